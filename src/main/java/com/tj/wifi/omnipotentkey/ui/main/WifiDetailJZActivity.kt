/*
 * Shows the details of one Wi-Fi network and reports connection outcomes back through a
 * WifiStatusCallback. The companion's start stores the network and callback in shared companion
 * fields and then launches the screen. initView wires the title bar, the back button and the
 * connect button, and initData fills in the name, strength and encryption type, plus link speed
 * and IP for a network that is already connected. Once bindWifiReceiver registers it, an inner
 * receiver follows network-state and supplicant broadcasts. It reports CONNECTED or DISCONNECTED
 * and finishes, or reacts to authentication errors according to errorCode, which other code sets
 * through the companion accessors.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.wificore.WifiInfo

import app.module.lib.common.helper.WifiPasswordStore
import app.module.lib.common.helper.WifiStatusCallback
import app.module.lib.common.helper.ConnectionInfoHelper
import com.tj.wifi.omnipotentkey.ui.main.ToastUtil
import app.module.lib.common.tools.SharedPrefs
import app.module.lib.common.tools.LayoutHelper
import app.module.lib.common.router.NativeAdHelper

/**
 * @describe Wifi详情界面
 */
class WifiDetailJZActivity : BaseJZActivity() {
    private val TAG = "WifiDetailActivity"

    /**
     * Created lazily by getWifiReceiver, so registration and unregistration both act on this one
     * instance.
     */
    private var wifiReceiver: BroadcastReceiver? = null
    /**
     * Set to true by the receiver when an authentication error arrives while errorCode is 0; other
     * code reads it through isAutoConnect.
     */
    private var autoConnect: Boolean = false
    /**
     * Latest state taken from network-state broadcasts; a null or unlisted state is stored as
     * IDLE.
     */
    private var detailedState:NetworkInfo.DetailedState? = NetworkInfo.DetailedState.IDLE
    /**
     * Stays -1 until setErrorCode changes it; the supplicant handler acts only when it is 0 or 1.
     */
    private var errorCode = -1

    companion object {
        /**
         * Companion fields outlive any single instance, so a second start call overwrites the
         * network and callback of the first.
         */
        private var currentWifiInfo:WifiInfo ? = null
        private var statusCallback:WifiStatusCallback ? = null

        /**
         * The fields are assigned before startActivity, so the new instance can already read them
         * in initView and initData.
         */
        fun start(activity:Activity, wifiInfo: WifiInfo, callback: WifiStatusCallback?){
            currentWifiInfo = wifiInfo
            statusCallback = callback
            activity.startActivity(Intent(activity,WifiDetailJZActivity::class.java))
        }
        fun getCurrentWifiInfo() = currentWifiInfo
        /**
         * The receiver is registered only through this call; nothing in the activity's own
         * lifecycle methods registers it.
         */
        fun bindWifiReceiver(activity:WifiDetailJZActivity){
            activity.registerReceiver()
        }
        fun isAutoConnect(activity:WifiDetailJZActivity):Boolean{
            return activity.autoConnect
        }
        fun setAutoConnect(activity:WifiDetailJZActivity, b:Boolean){
            activity.autoConnect = b
        }
        fun setErrorCode(activity:WifiDetailJZActivity, code:Int){
            activity.errorCode = code
        }
        fun getErrorCode(activity:WifiDetailJZActivity):Int{
            return activity.errorCode
        }
        fun getTag(activity:WifiDetailJZActivity):String{
            return activity.TAG
        }
        fun setDetailedState(activity:WifiDetailJZActivity,state:NetworkInfo.DetailedState){
            activity.detailedState = state
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_detail
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterWifiReceiver()
        // isFinishing is false when the activity is only being recreated, for example on rotation,
        // so the callback survives that case and is dropped only on a real exit.
        if (isFinishing) statusCallback = null
    }

    override fun initData() {
        //读取需要的参数
        val tv_wifi_name = findViewById<TextView>(R.id.tv_wifi_name)
        tv_wifi_name.text = currentWifiInfo?.getSsid()
        val tv_wifi_strength = findViewById<TextView>(R.id.tv_wifi_strength)
        // The signal level is shown as a percentage, so a level of 75 displays as 75%.
        tv_wifi_strength.text = "${currentWifiInfo?.getSignalLevel()}%"
        val tv_wifi_encryption_type = findViewById<TextView>(R.id.tv_wifi_encryption_type)
        tv_wifi_encryption_type.text = currentWifiInfo?.getEncryptionType()

        currentWifiInfo?.let { it ->
            if(it.isConnected()){//如果WIFI已经连接到手机
                val tv_connect_or_disconnect = findViewById<TextView>(R.id.tv_connect_or_disconnect)
                tv_connect_or_disconnect.text = "断开连接"
                val ll_wifi_ip = findViewById<LinearLayout>(R.id.ll_wifi_ip)
                ll_wifi_ip.visibility = View.VISIBLE
                val ll_wifi_speed = findViewById<LinearLayout>(R.id.ll_wifi_speed)
                ll_wifi_speed.visibility = View.VISIBLE
                // Speed and IP come from the device's current connection as reported by
                // WifiManager, not from the stored WifiInfo object.
                val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.getConnectionInfo()
                val speed = wifiInfo.getLinkSpeed()
                val tv_wifi_most_speed = findViewById<TextView>(R.id.tv_wifi_most_speed)
                // getLinkSpeed reports megabits per second, so 72 displays as 72Mbps.
                tv_wifi_most_speed.text = "${speed}Mbps"
                val tv_wifi_ip = findViewById<TextView>(R.id.tv_wifi_ip)
                // The IP arrives as a packed int, and ConnectionInfoHelper.formatIp turns it into display
                // text.
                val ip = wifiInfo.getIpAddress()
                tv_wifi_ip.text = ConnectionInfoHelper.formatIp(ip)
            }else{
                val tv_connect_or_disconnect = findViewById<TextView>(R.id.tv_connect_or_disconnect)
                tv_connect_or_disconnect.text = "立即连接"
            }
        }?: run {
            // This runs only when no network was passed in, because the let block ends in an if
            // whose value is Unit and never null.
            val tv_connect_or_disconnect = findViewById<TextView>(R.id.tv_connect_or_disconnect)
            tv_connect_or_disconnect.text = "立即连接"
        }

        //控制UI业务相关
        val fl_a_container = findViewById<FrameLayout>(R.id.fl_a_container)
        NativeAdHelper.showNativeAd(this,fl_a_container)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Writes the isFirst1 flag as true each time the view is initialised.
        SharedPrefs.put("isFirst1", true)

        //初始化标题栏视图
        val rl_com_title = findViewById<RelativeLayout>(R.id.rl_com_title)
        LayoutHelper.setupTitleBar(this,rl_com_title)

        val iv_com_back = findViewById<ImageView>(R.id.iv_com_back)
        iv_com_back.setOnClickListener {
            finish()
        }

        val tv_connect_or_disconnect = findViewById<TextView>(R.id.tv_connect_or_disconnect)
        // The button's click behaviour lives in ConnectClickListener, which receives this activity
        // so it can use the companion accessors.
        tv_connect_or_disconnect.setOnClickListener(ConnectClickListener(this))
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        // Both actions go to the same receiver instance, which tells them apart by the intent's
        // action.
        registerReceiver(getWifiReceiver(), filter)
    }

    fun unregisterWifiReceiver(){
        wifiReceiver?.let {
            // Any exception from unregisterReceiver is ignored, including the one Android throws
            // for a receiver that was never registered.
            try {
                unregisterReceiver(wifiReceiver)
            }catch (e:Exception){

            }
        }
    }

    fun getWifiReceiver():BroadcastReceiver{
        if(wifiReceiver == null){
            // Double-checked creation locked on the receiver class object means only one receiver
            // is ever built.
            synchronized(WiFiConnectReceiver::class.java){
                if(wifiReceiver == null){
                    wifiReceiver = WiFiConnectReceiver()
                }
            }
        }
        // The checks above guarantee a non-null value at this point.
        return wifiReceiver!!
    }

    /**
     * 监听WiFi网络状态变化与supplicant状态变化
     */
    inner class WiFiConnectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                try {
                    // Broadcasts without the network-info extra are only logged; any exception
                    // raised while handling the state is caught and printed below.
                    if (intent.hasExtra(WifiManager.EXTRA_NETWORK_INFO)) {
                        val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        val state = info.detailedState
                        Log.e(TAG, state.toString())
                        when (state) {
                            null -> {
                                detailedState = NetworkInfo.DetailedState.IDLE
                                Log.e(TAG,"Default")
                            }
                            DetailedState.IDLE -> {
                                detailedState = NetworkInfo.DetailedState.IDLE
                                Log.e(TAG,"DISCONNECTED")
                            }
                            DetailedState.SCANNING -> {
                                detailedState = NetworkInfo.DetailedState.SCANNING
                                Log.e(TAG,"DISCONNECTED")
                            }
                            DetailedState.DISCONNECTING -> {
                                detailedState = NetworkInfo.DetailedState.DISCONNECTING
                                Log.e(TAG,"DISCONNECTED")
                            }
                            DetailedState.DISCONNECTED -> {
                                detailedState = NetworkInfo.DetailedState.DISCONNECTED
                                Log.e(TAG,"DISCONNECTED")

                                // Relies on start having set currentWifiInfo. The screen closes
                                // only if the network it shows was connected when it opened, so
                                // drops of other networks are ignored.
                                if(currentWifiInfo!!.isConnected()){
                                    statusCallback?.onStatus("DISCONNECTED")
                                    finish()
                                }
                            }
                            DetailedState.FAILED -> {
                                detailedState = NetworkInfo.DetailedState.FAILED
                                Log.e(TAG,"FAILED")
                            }
                            DetailedState.BLOCKED -> {
                                detailedState = NetworkInfo.DetailedState.BLOCKED
                                Log.e(TAG,"BLOCKED")
                            }
                            DetailedState.CONNECTING -> {
                                detailedState = NetworkInfo.DetailedState.CONNECTING
                                Log.e(TAG,"CONNECTING")
                            }
                            DetailedState.AUTHENTICATING -> {
                                detailedState = NetworkInfo.DetailedState.AUTHENTICATING
                                Log.e(TAG,"AUTHENTICATING")
                            }
                            DetailedState.OBTAINING_IPADDR -> {
                                detailedState = NetworkInfo.DetailedState.OBTAINING_IPADDR
                                Log.e(TAG,"OBTAINING_IPADDR： 额外信息：" + info.extraInfo)
                            }
                            DetailedState.CONNECTED -> {
                                detailedState = NetworkInfo.DetailedState.CONNECTED
                                Log.e(TAG,"CONNECTED")
                                val ssid = ConnectionInfoHelper.getCurrentSsid()
                                // Success is reported only for a network that was not connected
                                // before, and only if its SSID matches the current one once double
                                // quotes are stripped, e.g. "\"Home\"" becomes Home.
                                if(!currentWifiInfo!!.isConnected() && ssid.replace("\"","") == currentWifiInfo!!.getSsid()){
                                    statusCallback?.onStatus("CONNECTED")
                                    ToastUtil.show("连接成功")
                                    finish()
                                }
                            }
                            DetailedState.SUSPENDED -> {
                                detailedState = NetworkInfo.DetailedState.SUSPENDED
                                Log.e(TAG,"SUSPENDED")
                            }
                            else -> {
                                detailedState = NetworkInfo.DetailedState.IDLE
                                Log.e(TAG,"Default")
                            }
                        }
                    }else{
                        Log.e(TAG,"广播中没有：WifiManager.EXTRA_NETWORK_INFO")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (intent?.action == WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) {
                // If the extra is missing the value defaults to -1, which matches no case, so the
                // broadcast is ignored.
                val supl_error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                when(supl_error){
                    // Only authentication errors get a response; any other supplicant error passes
                    // through without effect.
                    WifiManager.ERROR_AUTHENTICATING ->{//认证失败
                        when(getErrorCode(this@WifiDetailJZActivity)){
                            0->{//wifi无法连接
                                ToastUtil.show("该WiFi保留错误的记录,请前往系统设置页面清除")
                                // Marks the activity for auto-connect and relabels the button so
                                // the user's next click takes the clear-record path.
                                setAutoConnect(this@WifiDetailJZActivity,true)
                                val tv_connect_or_disconnect = findViewById<TextView>(R.id.tv_connect_or_disconnect)
                                tv_connect_or_disconnect.isEnabled = true
                                tv_connect_or_disconnect.text = "清除错误的WiFi记录"
                                // Both error branches save the SSID and password with the flag
                                // true, before any reconnect attempt.
                                WifiPasswordStore.getInstance().save(currentWifiInfo?.getSsid(),currentWifiInfo?.getPassword(),true)
                            }
                            1->{//密码错误
                                ToastUtil.show("密码错误")
                                val tv_connect_or_disconnect = findViewById<TextView>(R.id.tv_connect_or_disconnect)
                                // The button is enabled again so the user can retry with another
                                // password.
                                tv_connect_or_disconnect.isEnabled = true
                                tv_connect_or_disconnect.text = "立即连接"
                                WifiPasswordStore.getInstance().save(currentWifiInfo?.getSsid(),currentWifiInfo?.getPassword(),true)
                            }
                        }
                    }
                }
            }
        }
    }
}
