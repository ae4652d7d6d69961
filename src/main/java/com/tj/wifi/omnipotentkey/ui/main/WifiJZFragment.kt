/*
 * Drives the Wi-Fi tab: a scanned network list in a RecyclerView, a header for the first network,
 * and panels for connected, disconnected, Wi-Fi off and location off, plus buttons that open other
 * screens. Scan results reach the fragment through `ConnectionRouter.register(context,
 * connectionListener)`, where `connectionListener` is the same object as `wifiListCallback`; its
 * callbacks fill the adapter, set the flags and choose a panel. Status changes and Wi-Fi being
 * switched on go through `refreshWifiListDelayed`, which reads `WifiStateHolder` 500 ms later,
 * marks the connected item and redraws. The `isUserVisible` and `isLocationOn` flags are shared by
 * the callbacks and decide what `updateConnectionLayout` shows. `initView` must run before any
 * callback, because the callbacks use `wifiAdapter!!`; it also starts the update check and
 * registers on EventBus.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jz.wifi.common.connect.LoadingDialog
import com.jz.wifi.common.connect.ConnectionListener
import com.jz.wifi.common.connect.ConnectionRouter
import com.jz.wifi.common.connect.DetailedState
import com.jz.wifi.common.connect.StatusListener
import com.jz.wifi.common.connect.WifiStateHolder
import com.jz.wifi.common.connect.WifiSwitchCallback
import com.jz.wifi.common.net.JZApiClient
import com.jz.wifi.common.overlay.OverlayHelper
import com.jz.wifi.common.status.TopStatusNotifier
import com.jz.wifi.common.update.UpdateDialog
import com.jz.wifi.common.util.ClickBinder
import com.jz.wifi.common.util.JZSourceConfig
import com.jz.wifi.common.util.LayoutHelper
import com.jz.wifi.common.util.SharedPrefs
import com.jz.wifi.common.util.UpdateVersionHolder
import com.jz.wifi.common.util.VersionComparer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.adapter.JZWifiAdapter
import com.tj.wifi.omnipotentkey.bean.JZUpdateInfoBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateRequest
import com.tj.wifi.omnipotentkey.bean.MessageWrap
import com.tj.wifi.omnipotentkey.ui.base.BaseJZFragment
import com.tj.wifi.omnipotentkey.wificore.WiFiSwitchPresenter
import com.tj.wifi.omnipotentkey.wificore.WifiInfo

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.wifi.common.common.callback.WifiListCallback
import app.wifi.common.common.permission.LocationPermission
import app.wifi.common.common.refresh.RefreshTrigger
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.toolkit.base.common.click.ClickBinder as ToolClickBinder
import com.toolkit.base.common.util.checkPermissions
import com.toolkit.base.common.util.performAction
import com.toolkit.base.common.util.permissionList
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Implementing `StatusListener` is what routes `onWifiStatusChanged` into the delayed list
 * refresh.
 */
class WifiJZFragment : BaseJZFragment(), StatusListener {

    /**
     * Opens `SafeSpeedJZActivity` with no extras inside the activity's `performAction` wrapper;
     * `requireActivity` throws if the fragment is detached when the click arrives.
     */
    class SafeSpeedClickListener(private val target: WifiJZFragment) : ToolClickBinder.OnClick {
        override fun onClick() {
            target.requireActivity().performAction {
                AnkoInternals.internalStartActivity(target.requireActivity(), SafeSpeedJZActivity::class.java, arrayOf<Pair<String, Any?>>())
            }
        }
    }

    /**
     * Same pattern as `SafeSpeedClickListener`, opening `WifiPasswordJZActivity`.
     */
    class PasswordClickListener(private val target: WifiJZFragment) : ToolClickBinder.OnClick {
        override fun onClick() {
            target.requireActivity().performAction {
                AnkoInternals.internalStartActivity(target.requireActivity(), WifiPasswordJZActivity::class.java, arrayOf<Pair<String, Any?>>())
            }
        }
    }

    /**
     * A pull-down re-registers `connectionListener` with `ConnectionRouter` instead of refreshing
     * the adapter directly, so new data arrives through the normal callbacks.
     */
    class RefreshListener(private val target: WifiJZFragment) : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            target.requireActivity().performAction {
                target.registerConnectionReceiver()
                // Runs only after registerConnectionReceiver returns, inside the same
                // performAction block.
                refreshLayout.ここままぶまだ()
            }
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
        }

    }

    // Checks the permissions with request code 1, then switches location on and reloads.
    class LocationClickListener(private val target: WifiJZFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            target.requireActivity()
                .checkPermissions(permissionList(), 1) {
                    target.requireActivity().performAction {
                        // Location is switched on first so registerConnectionReceiver runs with
                        // it already on.
                        target.setLocationOn(true)
                        target.registerConnectionReceiver()
                    }
                }
        }

    }

    /**
     * Opens the detail screen for the placeholder network that `showUnknownWifiDetail` builds, not
     * for a scanned one.
     */
    class UnknownWifiClickListener(private val target: WifiJZFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            target.requireActivity().performAction {
                target.showUnknownWifiDetail()
            }
        }

    }

    /**
     * Opens `MainSettingActivity` with no extras, through the same `performAction` wrapper as the
     * other screen links.
     */
    class MainSettingClickListener(private val target: WifiJZFragment) : ToolClickBinder.OnClick {
        override fun onClick() {
            target.requireActivity().performAction {
                AnkoInternals.internalStartActivity(target.requireActivity(), MainSettingActivity::class.java, arrayOf<Pair<String, Any?>>())
            }
        }
    }


    /**
     * Used only by `lazyLoad`; nothing runs unless `LocationPermission.checkPermission` calls its
     * block, so without permission the icon does not spin and no scan is registered.
     */
    private val refreshListener = object : RefreshTrigger.RefreshListener {

        override fun startRefreshAnimation() {
            LocationPermission.checkPermission(requireActivity()){
                val animation =  AnimationUtils.loadAnimation(context, R.anim.wifi_refresh_rotate)!!
                animation.interpolator= LinearInterpolator()
                requireView().findViewById<ImageView>(R.id.iv_wifi_refresh).startAnimation(animation)
                // The listener is attached right after `startAnimation` in the same main-thread
                // call, before any frame runs the animation, so `onAnimationEnd` still fires and
                // starts the scan.
                animation.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationEnd(p0: Animation?) {
                        Log.e("wifi list ","animation end")
                        registerConnectionReceiver()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    override fun onAnimationStart(p0: Animation?) {
                    }

                })

            }

        }
    }

    private val wifiListCallback = object : WifiListCallback {

        // `isLocationOn` is cleared before the view check, so even with the view gone, later
        // `updateConnectionLayout` calls show the location-off panel until `setLocationOn(true)`
        // runs.
        override fun showEmptyState() {
             isLocationOn = false
            if (view?.findViewById<LinearLayout>(R.id.ll_wifi_list)==null){
                return
            }
            requireView().findViewById<LinearLayout>(R.id.ll_wifi_no_open).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_wifi_list).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_wifi_no_loca).visibility=View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_xh).setOnClickListener(
                UnknownWifiClickListener(this@WifiJZFragment)
            )
            // Until a non-empty list arrives, the header opens the placeholder network;
            // `updateWifiList` replaces this listener with one for the first scanned item.
            requireView().findViewById<LinearLayout>(R.id.ll_connect).setOnClickListener {

                LocationPermission.checkPermission(requireActivity()){


                    showUnknownWifiDetail()
                }
            }
            requireView().findViewById<TextView>(R.id.tv_wifi_loca).setOnClickListener(LocationClickListener(this@WifiJZFragment))
        }

        // A null or empty list changes nothing, so the previous list and header stay. The adapter
        // is updated before the view check, so it stays current even when the view is gone. The
        // header shows entry 0: strength 72 gives the text "72%" and progress 72.
        override fun updateWifiList(wifiList: List<WifiInfo>?) {

            if (wifiList!= null && wifiList.isNotEmpty()){
                wifiAdapter!!.ぶまだこぶだ(wifiList)
                updateTopStatus(wifiList)
                wifiAdapter!!.notifyDataSetChanged()
                if (view?.findViewById<TextView>(R.id.tv_wifi_strength)==null){
                    return
                }

                requireView().findViewById<TextView>(R.id.tv_wifi_name).text=wifiList[0].ssid
                requireView().findViewById<TextView>(R.id.tv_wifi_strength).text=wifiList[0].strength.toString()+"%"
                requireView().findViewById<ProgressBar>(R.id.progressBar_wifi_strength).progress=wifiList[0].strength
                // Both listeners capture this `wifiList`, so a tap opens whichever network was
                // first at the last non-empty update, after the location permission check passes.
                requireView().findViewById<LinearLayout>(R.id.ll_connect).setOnClickListener {
                    LocationPermission.checkPermission(requireActivity()){

                    openWifiDetail(wifiList[0])
                }}
                requireView().findViewById<LinearLayout>(R.id.ll_xh).setOnClickListener {
                    LocationPermission.checkPermission(requireActivity()){
                    openWifiDetail(wifiList[0])
                }}

            }
        }



        // The flag that gates `updateConnectionLayout` is set here; while Wi-Fi is off, connection
        // updates leave the panels alone and the off layout stays up.
        override fun setWifiEnabled(enabled:Boolean){
            isUserVisible=enabled
            if (enabled){
                   refreshWifiListDelayed()
            }else{
                showWifiOffLayout()
            }
        }

        // `showLoadingDialog` reuses one dialog, so repeated refresh signals do not stack dialogs.
        override fun setRefreshing() {
            showLoadingDialog()
        }
    }



    /**
     * Every status change goes through the same 500 ms delayed refresh rather than redrawing at
     * once.
     */
    override fun onWifiStatusChanged(status: String) {
        Log.e("wifi connect status = ", status)
        refreshWifiListDelayed()
    }

    /**
     * When false, `updateConnectionLayout` returns without touching any panel; it is set by
     * `setWifiEnabled` and `setUserVisible`.
     */
    @JvmField
    var isUserVisible = false
    @JvmField
    var loadingDialog: LoadingDialog? = null
    @JvmField
    var updateDialog: UpdateDialog? = null
    @JvmField
    var wifiAdapter: JZWifiAdapter? = null
    /**
     * Starts true; only `showEmptyState` clears it and only `setLocationOn` restores it.
     */
    @JvmField
    var isLocationOn = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Pairs with the `register` in `initView`; after this, `onEvent` is no longer delivered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; only the "update_net_speed" message is handled and any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {
        when (messageWrap.message) {
            "update_net_speed" -> {
                onNetSpeedUpdate()
            }
        }
    }


    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Created on first use by `getViewById`; an id whose lookup found nothing is stored as null
     * and looked up again on the next call.
     */
    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi
    }

    // Looks a view up once and caches it by id
    fun getViewById(id: Int): View? {
        if (null == viewCache) {
            viewCache = hashMapOf()
        }
        var view: View? = viewCache!![id]
        if (null == view) {
            // With no root view (before the view exists or after it is destroyed) this returns
            // null without caching, which is what the null guards in the layout methods rely on.
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Clearing here keeps views from a destroyed hierarchy from being returned once the view is
     * created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun onSpeedRefresh() {
        onNetSpeedUpdate()
    }

    /**
     * Sets "isFirst1" to true on every `initView`, so `onResume` shows the overlay once after each
     * view creation. The adapter is created before `ConnectionRouter.register`, because a callback
     * delivered right away would dereference `wifiAdapter!!`.
     */
    override fun initView() {
        SharedPrefs.put("isFirst1", true)
        EventBus.getDefault().register(this)
        LayoutHelper.attach(requireActivity(), (getViewById(R.id.rl_main_top) as LinearLayout))

        wifiAdapter = JZWifiAdapter(requireActivity(), this)
        ConnectionRouter.register(context!!, connectionListener)
        // RecyclerView 设置布局管理器和适配器
        (getViewById(R.id.rv_wifi_list) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (getViewById(R.id.rv_wifi_list) as RecyclerView).adapter = wifiAdapter

        ClickBinder.bind(getViewById(R.id.ll_password)!!, object : ClickBinder.Listener {
            override fun onClick() {
                PasswordClickListener(this@WifiJZFragment).onClick()
            }
        })
        ClickBinder.bind(getViewById(R.id.ll_rubbing_net)!!, object : ClickBinder.Listener {
            override fun onClick() {
                SafeSpeedClickListener(this@WifiJZFragment).onClick()
                // The badge is only hidden in the current view; the fragment does not persist
                // this, so a recreated view shows it again.
                run {
                    (getViewById(R.id.iv_ios_safe_center) as ImageView).visibility = View.GONE
                }
            }
        })
        ClickBinder.bind(getViewById(R.id.ll_net_speed)!!, object : ClickBinder.Listener {
            override fun onClick() {
                mContext?.let {
                    // The speed screen opens only when usage-stats access is granted; otherwise
                    // the permission request is started. When `mContext` is null, nothing happens.
                    if (PermissionUtils.checkUsageStatsPermission(requireContext())) {
                        startActivity(Intent(it, MainNetSpeedActivity::class.java))
                    } else {
                        PermissionUtils.requestUsageStatsPermission(it)
                    }
                }
            }
        })
        ClickBinder.bind(getViewById(R.id.iv_setting)!!, object : ClickBinder.Listener {
            override fun onClick() {
                MainSettingClickListener(this@WifiJZFragment).onClick()
            }
        })
        updateVersion()
        // 下拉刷新控件
        (getViewById(R.id.refreshLayout) as SmartRefreshLayout).だこぶぶだぶこぶだぶ(RefreshListener(this))

        ClickBinder.bind(getViewById(R.id.iv_wifi_refresh)!!, object : ClickBinder.Listener {
            override fun onClick() {
                // 刷新按钮旋转起来
                val rotationAnimator = ObjectAnimator.ofFloat(
                    getViewById(R.id.iv_wifi_refresh) as ImageView, View.ROTATION, 0f, 360f
                )?.apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                }
                rotationAnimator?.start()
                // The first callback also reveals the list panel; the second only stops the spin.
                viewModel.refreshAllSSid(false, {
                    getViewById(R.id.ll_wifi_list)?.visibility = View.VISIBLE
                    rotationAnimator?.end()
                },
                {
                    rotationAnimator?.end()
                })
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the overlay is shown, so the overlay appears only once each
        // time it is armed.
        if (SharedPrefs.get("isFirst1")) {
            SharedPrefs.put("isFirst1", false)
            OverlayHelper.showOverlay(requireActivity(), getViewById(R.id.fl_g_a) as FrameLayout)
        }
    }

    fun onNetSpeedUpdate() {

    }

    /**
     * The dialog is created once and reused; `show` is skipped while it is already showing.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireActivity(), R.style.LoadingDialogStyle)
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show() // 显示对话框
        }
    }

    fun getWifiAdapter(): JZWifiAdapter? {
        return wifiAdapter
    }

    /**
     * Must stay below `wifiListCallback`: properties initialize in declaration order, and if this
     * moved above, it would hold null when `initView` registers it.
     */
    @JvmField
    val connectionListener: ConnectionListener = wifiListCallback

    // Rescans through the same engine that the list listens to.
    private val viewModel = ConnectionRouter

    // The refresh icon spins once when the tab first shows; the scan starts when it stops.
    override fun lazyLoad() = refreshListener.startRefreshAnimation()

    /**
     * Called from the pull-down, the location button, the animation end and the Wi-Fi switch
     * callback; `context!!` throws if the fragment is detached at that moment.
     */
    fun registerConnectionReceiver() {
        ConnectionRouter.register(context!!, connectionListener)
    }

    /**
     * The posted block is never cancelled, so it can run after the view is destroyed;
     * `getViewById` then returns null and `updateConnectionLayout` returns early, while the
     * adapter items are still updated.
     */
    fun refreshWifiListDelayed() {

        Handler(Looper.getMainLooper()).postDelayed({
            val connection = WifiStateHolder.current()
            updateConnectionLayout(connection)
            wifiAdapter?.getWifiInfos()?.let { list ->
                list.forEach { item ->
                    item.isConnected = if (connection.isConnected) {
                        // The connection SSID has its quotes stripped before comparing: a reported
                        // `"Home"` becomes Home and matches an item whose ssid is Home, and every
                        // other item gets false. When not connected, every item gets false.
                        if (!connection.getSsid()
                                .isNullOrEmpty() && connection.getSsid()!!
                                .replace("\"", "") == item.ssid
                        ) {
                            true
                            // 连接上wifi的状态
                        } else {
                            false
                            // 其他wifi的状态
                        }
                    } else {
                        false
                        // 未连接wifi的状态
                    }
                }
                // The header name comes from the `isSelected` flag, not from the `isConnected`
                // values just set.
                updateTopStatus(list)
                wifiAdapter?.notifyDataSetChanged()
            }
        }, 500) // 延迟 500 毫秒
    }

    fun setUserVisible(visible: Boolean) {
        this.isUserVisible = visible
    }

    /**
     * Returns at once when the view is gone. It shows the Wi-Fi-off panel and binds both open
     * buttons to the same action.
     */
    fun showWifiOffLayout() {
        if (getViewById(R.id.rl_wifi_connected) == null) {
            return
        }
        getViewById(R.id.rl_wifi_connected)!!.visibility = View.GONE
        getViewById(R.id.rl_wifi_disconnect)!!.visibility = View.GONE
        getViewById(R.id.ll_wifi_list)!!.visibility = View.GONE
        getViewById(R.id.rl_no_wifi)!!.visibility = View.VISIBLE
        getViewById(R.id.ll_wifi_no_open)!!.visibility = View.VISIBLE
        getViewById(R.id.ll_wifi_no_loca)!!.visibility = View.GONE
        ClickBinder.bind(getViewById(R.id.tv_wifi_open)!!, object : ClickBinder.Listener {
            override fun onClick() {
                // The switch presenter is created before Wi-Fi is enabled, so its callback can
                // re-register the connection listener once the switch happens.
                startWifiSwitch()
                (context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.isWifiEnabled = true
            }
        })
        ClickBinder.bind(getViewById(R.id.tv_wifi_open2)!!, object : ClickBinder.Listener {
            override fun onClick() {
                startWifiSwitch()
                (context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.isWifiEnabled = true
            }
        })
    }

    /**
     * The presenter is not stored; its callback re-registers `connectionListener`, so a fresh scan
     * follows the switch.
     */
    fun startWifiSwitch() {
        WiFiSwitchPresenter(context, object : WifiSwitchCallback {
            override fun onSwitched() {
                registerConnectionReceiver()
            }
        })
    }

    /**
     * A selected item with ssid "Cafe" sends "Cafe" to `TopStatusNotifier`; when no item is
     * selected, or its ssid is null or empty, the fixed fallback label is sent instead.
     */
    fun updateTopStatus(list: List<WifiInfo>) {
        // 查找isSelected为true的项
        val selectedItem = list.find { it.isSelected }
        val ssid = if (selectedItem != null && !selectedItem.ssid.isNullOrEmpty()) {
            selectedItem.ssid
        } else {
            "未知"
        }
        TopStatusNotifier.getInstance().notify(ssid)
    }

    /**
     * Builds a placeholder network marked as connected, with fixed values; its ssid is the same
     * "unknown ssid" string that `updateConnectionLayout` refuses to put in the header.
     */
    fun showUnknownWifiDetail() {
        var wifiInfo = WifiInfo()
        wifiInfo.ssid = "unknown ssid"
        wifiInfo.signal = 99
        wifiInfo.security = "WPA/WPA2"
        wifiInfo.isConnected = true
        WifiDetailJZActivity.start(requireActivity(), wifiInfo, this)
    }

    /**
     * Runs in a `Dispatchers.Main` coroutine that is not tied to the fragment's lifecycle, and any
     * exception is dropped. The dialog appears only when code is 200, `configValue` is non-empty,
     * status is 1, `versionId` is present and `VersionComparer.isNewer` accepts it.
     */
    fun updateVersion() {
        val updateRequest = JZUpdateRequest()
        updateRequest.appSource = "wfwlys"
        updateRequest.channelName = JZSourceConfig.channelName(requireActivity())
        updateRequest.configKey = "version_message_info"
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val update = JZApiClient(1).getApiService().checkUpdate(updateRequest)
                if (update.code == 200 && update.data != null && !update.data?.configValue.isNullOrEmpty()) {
                    val response = update.data!!
                    // `configValue` carries the update details as a JSON string, which Gson turns
                    // into `JZUpdateInfoBean`; a `null` result skips the dialog.
                    val updateInfo = Gson().fromJson(
                        response.configValue as String, JZUpdateInfoBean::class.java
                    )
                    if (response.status == 1 && updateInfo != null && updateInfo.versionId != null) {
                        var currentVersionName = UpdateVersionHolder.version()
                        // 判断是否可以更新
                        var versionIdStr = updateInfo.versionId!!
                        var oldVersionStr = currentVersionName as String
                        // The installed version is passed first and the offered `versionId`
                        // second.
                        if (VersionComparer.isNewer(oldVersionStr, versionIdStr)) {
                            // 进行更新操作
                            updateDialog = UpdateDialog(
                                requireActivity(),
                                updateInfo.versionId,
                                updateInfo.versionBody,
                                updateInfo.downloadUrl,
                                updateInfo.mustUpdate
                            )
                            updateDialog!!.show()

                        }
                    }
                }
            } catch (e: Exception) {
                // a failed update check is ignored
            }
        }
    }

    fun openWifiDetail(wifiInfo: WifiInfo) {
        WifiDetailJZActivity.start(requireActivity(), wifiInfo, this)
    }

    fun setLocationOn(on: Boolean) {
        this.isLocationOn = on
    }

    /**
     * The first guard skips everything when the view is gone; the second skips it while Wi-Fi is
     * off. The connected and disconnected branches each show the list panel, then the location
     * check can override them. For example, connected with `isLocationOn` false leaves
     * `rl_wifi_connected` visible, hides the list and shows the location-off panel.
     */
    fun updateConnectionLayout(connection: DetailedState) {
        if (getViewById(R.id.rl_no_wifi) == null) {
            return
        }

        if (!isUserVisible) {
            return
        }
        // 连接成功
        if (connection.isConnected) {
            getViewById(R.id.rl_no_wifi)!!.visibility = View.GONE
            getViewById(R.id.ll_wifi_no_open)!!.visibility = View.GONE
            getViewById(R.id.ll_wifi_no_loca)!!.visibility = View.GONE
            getViewById(R.id.rl_wifi_disconnect)!!.visibility = View.GONE
            getViewById(R.id.ll_wifi_list)!!.visibility = View.VISIBLE
            getViewById(R.id.rl_wifi_connected)!!.visibility = View.VISIBLE

            // For the placeholder SSID, the header keeps the name that `updateWifiList` set from
            // the scan.
            if (connection.getSsid() != "unknown ssid") {
                (getViewById(R.id.tv_wifi_name) as TextView).text = connection.getSsid()
            }
        } else {
            getViewById(R.id.rl_no_wifi)!!.visibility = View.GONE
            getViewById(R.id.rl_wifi_connected)!!.visibility = View.GONE
            getViewById(R.id.ll_wifi_no_open)!!.visibility = View.GONE
            getViewById(R.id.ll_wifi_no_loca)!!.visibility = View.GONE
            getViewById(R.id.ll_wifi_list)!!.visibility = View.VISIBLE
            getViewById(R.id.rl_wifi_disconnect)!!.visibility = View.VISIBLE
        }
        // 定位是否关闭
        if (!isLocationOn) {
            getViewById(R.id.ll_wifi_no_open)!!.visibility = View.GONE
            getViewById(R.id.ll_wifi_list)!!.visibility = View.GONE
            getViewById(R.id.ll_wifi_no_loca)!!.visibility = View.VISIBLE
            (getViewById(R.id.tv_wifi_loca) as TextView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    getViewById(R.id.ll_wifi_no_open)?.visibility = View.VISIBLE
                    getViewById(R.id.ll_wifi_list)?.visibility = View.VISIBLE
                    getViewById(R.id.ll_wifi_no_loca)?.visibility = View.GONE
                }
            })
        }
    }
}
