/*
 * Builds the settings screen. initView loads a banner, styles the title bar and shows the app
 * version. It binds each row to an activity launch, an update check or the logout dialog, and it
 * binds a checkbox that mirrors JZSourceConfig. The update row only asks MainViewModel to check,
 * and the answer arrives through observeUpdateData, which parses the response and either opens an
 * UpdateDialog or shows a toast saying the app is current. After logout is confirmed, exitRunnable
 * is posted on the shared main-thread handler; three seconds later it marks the account inactive
 * and calls popAllActivity.
 */
package com.tj.wifi.omnipotentkey.ui.mine

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.androidx.utilcode.CoreAppActivityUtil
import com.google.gson.Gson
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.JZUpdateBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateInfoBean
import com.tj.wifi.omnipotentkey.dialog.DeleteDialogJZ
import com.tj.wifi.omnipotentkey.dialog.DeleteUserDialogJZ
import com.tj.wifi.omnipotentkey.ui.base.BaseJZVMFragment
import com.tj.wifi.omnipotentkey.viewmodel.MainViewModel
import com.umeng.analytics.MobclickAgent

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.base.common.core.dialog.UpdateDialog
import app.base.common.core.util.ClickBinder
import app.base.common.core.util.LayoutHelper
import app.base.common.core.util.ToastHelper
import app.base.common.core.util.AppUtils
import app.base.common.core.util.SharedPrefs
import app.base.common.core.util.VersionUtil
import app.base.common.core.ad.AdHelper
import app.base.common.core.config.AccountState
import app.base.common.core.config.JZSourceConfig

class MineJZFragment : BaseJZVMFragment<MainViewModel>() {

    /**
     * Rebuilt from the parsed update info each time a newer version is reported, so it reflects
     * the latest check.
     */
    private var updateDialog: UpdateDialog? = null
    private var deleteAccountDialog: DeleteDialogJZ? = null
    /**
     * Created lazily on the first logout tap and reused for later taps.
     */
    private var logoutDialog: DeleteDialogJZ? = null
    private var cancelDialog: DeleteUserDialogJZ? = null


    override fun getLayoutId(): Int {
        return R.layout.jz_fragment_mine
    }

    override fun initView() {
        // 共用数据
        SharedPrefs.put("isFirst",true)
        SharedPrefs.put("isFirst1",true)
        // This analytics event fires on every view initialization, not only on the first open.
        MobclickAgent.onEvent(requireActivity(), "setting")

        // 更新标题栏
        AdHelper.loadBanner(requireActivity(),requireView().findViewById(R.id.fl_g_a))
        LayoutHelper.adaptTitleBar(requireActivity(),requireView().findViewById(R.id.rl_top))
        LayoutHelper.applyWindowStyle(requireActivity())
        requireView().findViewById<TextView>(R.id.tv_title).text="设置"
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                requireActivity().finish()
            }
        })

        // Shown as "V " plus the version name, for example "V 1.2.0" when the version name is
        // 1.2.0.
        requireView().findViewById<TextView>(R.id.tv_version).text="V "+AppUtils.getVersionName()


        // 初始化关于布局
        ClickBinder.bind(requireView().findViewById(R.id.rl_about)){
            startActivity(Intent(requireContext(), AboutUsJZActivity::class.java))
        }


        //隐私政策
        ClickBinder.bind(requireView().findViewById(R.id.rl_ys)) {
            startActivity(Intent(requireContext(), JZPrivacyPolicy::class.java).putExtra("type", "privacy"))
        }

        // 用户规则
        ClickBinder.bind(requireView().findViewById(R.id.rl_user)){
            startActivity(Intent(requireContext(), JZPrivacyPolicy::class.java).putExtra("type", "user"))
        }
        
        
        // 用户反馈
        ClickBinder.bind(requireView().findViewById(R.id.rl_fb)) {
            // 添加点击事件
            startActivity(Intent(requireContext(), FeedbackJZActivity::class.java))
        }

        // 检查版本更新，弹窗提示
        ClickBinder.bind(requireView().findViewById(R.id.rl_update)) {
            // Only starts the check; the result is delivered asynchronously to the observer in
            // observeUpdateData. The !! requires the view model to exist by the time the row is
            // tapped.
            getViewModelOrNull()!!.checkUpdate()
        }

        //第三方SDK
        ClickBinder.bind(requireView().findViewById(R.id.rl_sdk)) {
            startActivity(Intent(requireContext(), JZPrivacyPolicy::class.java).putExtra("type", "sdk"))
        }

        //注销账号

        ClickBinder.bind(requireView().findViewById(R.id.rl_delete)) {
            // 添加点击注销事件
            showLogoutDialog()
        }

        //注销用户

        ClickBinder.bind(requireView().findViewById(R.id.rl_delete_user)) {
            // 添加点击注销事件
            startActivity(Intent(requireContext(), JZPrivacyPolicy::class.java).putExtra("type", "delete_user"))
        }
        //个人信息收集清单
        ClickBinder.bind(requireView().findViewById(R.id.rl_detailed)) {
            startActivity(Intent(requireContext(), JZPrivacyPolicy::class.java).putExtra("type", "detailed"))
        }


        //首次获取配置
        requireView().findViewById<CheckBox>(R.id.cb_switch).setChecked(JZSourceConfig.getInstance().isEnabled())


        //用户更改配置
        requireView().findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {//当CheckBox状态发生改变时，调用
                // The new value is written only from inside the block handed to
                // AdHelper.showAdThen, so when and whether it is saved depends on that helper.
                AdHelper.showAdThen(requireActivity()) {
                    JZSourceConfig.getInstance().setEnabled(isChecked)
                }
            }
        })


    }
    /**
     * Main-looper handler shared by the logout flow, so the exit task runs on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private val exitRunnable = Runnable {
        // Clears every pending callback and message on this handler before the account is marked
        // inactive. This includes duplicate exit tasks posted by repeated confirms.
        handler.removeCallbacksAndMessages(null)
        AccountState.setActive(false);
        //退出应用
        CoreAppActivityUtil.getInstance().popAllActivity()
    }
    fun showLogoutDialog(){
        if (logoutDialog == null) {
            logoutDialog = DeleteDialogJZ(requireActivity(), 1);
        }
        // The listener is set again on each show, which keeps a single confirm callback on the
        // reused dialog.
        logoutDialog!!.setSureListen(object : DeleteDialogJZ.OnClickListen {
            override fun onConfirm() { // 点击了确定按钮的情况
                Toast.makeText(requireActivity(), "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show();
                // The 3000 ms delay matches the "3s" promised by the toast.
                handler.postDelayed(exitRunnable, 3000L);
            }
        })
        logoutDialog!!.show()
    }
    override fun observeUpdateData() {
        // Bound to the fragment's own lifecycle through this, so results arrive only while the
        // fragment is at least started.
        getViewModelOrNull()?.getUpdateData()?.observe(this,object : Observer<JZUpdateBean> {
            override fun onChanged(t: JZUpdateBean) {
                val updateInfoBean =
                    Gson().fromJson(t.configValue, JZUpdateInfoBean::class.java)
                // Only status 1 carries update data, and any other status is reported as already
                // up to date. When status is 1 but the info or versionId is null, nothing is
                // shown.
                if(t.status==1){
                    if (null != updateInfoBean) {
                        if (null != updateInfoBean!!.versionId) {
                            // The installed version name is compared with versionId by
                            // VersionUtil.needUpdate. A true result opens the dialog, and false
                            // shows the up-to-date toast.
                            if (VersionUtil.needUpdate(
                                    AppUtils.getVersionName(),
                                    updateInfoBean!!.versionId!!
                                )
                            ) {
                                // versionBody, downloadUrl and mustUpdate are unwrapped with !!,
                                // so each must be present in the JSON whenever an update is
                                // offered.
                                updateDialog = UpdateDialog(
                                    requireActivity(), updateInfoBean.versionId!!,
                                    updateInfoBean.versionBody!!,
                                    updateInfoBean.downloadUrl!!, updateInfoBean.mustUpdate!!
                                )
                                updateDialog!!.show()
                            }else{
                                ToastHelper.show("您已是最新版本")
                            }
                        }
                    }
                }else{
                    ToastHelper.show("您已是最新版本")
                }

            }

        })
    }

    override fun createViewModel(): MainViewModel {
        // Resolved through Koin's getViewModel extension on this fragment.
        return getViewModel<MainViewModel>()
    }




    override fun initData() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
