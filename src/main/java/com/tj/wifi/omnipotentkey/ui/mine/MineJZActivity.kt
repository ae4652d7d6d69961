/*
 * Runs the settings screen. It binds each row to a web agreement page, the about or feedback
 * screen, an update check, or one of two confirm-then-exit flows. The update check is split: a row
 * click sends a request through the view model, and the observer set up in initObserver handles
 * the reply by parsing its JSON config and either showing an UpdateDialog or a toast. Both the
 * account-deletion flow and the revocation flow end by posting the shared exitRunnable on the
 * main-looper handler with a 3000 ms delay. A checkbox mirrors the isEnabled flag of
 * JZSourceConfig in both directions.
 */
package com.tj.wifi.omnipotentkey.ui.mine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.base.common.core.config.ExitState
import app.base.common.core.config.JZSourceConfig
import app.base.common.core.dialog.UpdateDialog
import app.base.common.core.util.ChannelHelper
import app.base.common.core.util.ClickBinder
import app.base.common.core.util.LayoutHelper
import app.base.common.core.util.ToastHelper
import app.base.common.core.util.VersionComparator
import app.base.common.core.util.VersionInfo
import app.base.common.core.web.page.WebPages
import com.androidx.utilcode.CoreAppActivityUtil
import com.google.gson.Gson
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.JZUpdateBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateInfoBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateRequest
import com.tj.wifi.omnipotentkey.dialog.DeleteDialogJZ
import com.tj.wifi.omnipotentkey.dialog.DeleteUserDialogJZ
import com.tj.wifi.omnipotentkey.ui.base.BaseJZVMActivity
import com.tj.wifi.omnipotentkey.viewmodel.MainViewModel
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MineJZActivity : BaseJZVMActivity<MainViewModel>() {
    private var logoutDialog: DeleteDialogJZ? = null
    private var cancelDialog: DeleteUserDialogJZ? = null
    private var updateDialog: UpdateDialog? = null
    private var deleteAccountDialog: DeleteDialogJZ? = null
    /**
     * Bound to the main looper, so exitRunnable runs on the UI thread where popping activities is
     * allowed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler. If both
     * confirmation flows posted the runnable, the first run cancels the second, so the exit steps
     * run only once.
     */
    private val exitRunnable: Runnable = object : Runnable {
        override fun run() {
            handler.removeCallbacksAndMessages(null)
            ExitState.setExiting(false)
            CoreAppActivityUtil.getInstance().popAllActivity()
        }
    }

    override fun initObserver() {
        // Registered with this activity as lifecycle owner, so replies are only delivered while
        // the screen is at least started.
        viewModel?.updateLiveData()?.observe(this, object : Observer<JZUpdateBean> {
            override fun onChanged(it: JZUpdateBean) {
                // Parsing happens before the status check. Gson returns null for a null
                // configValue, which leaves updateBean null. Malformed JSON throws a
                // JsonSyntaxException here.
                val updateBean: JZUpdateInfoBean? = Gson().fromJson(it.configValue, JZUpdateInfoBean::class.java)
                // Only status 1 can lead to an update dialog, and any other status falls through
                // to the latest-version toast. With status 1, a null bean or null versionId shows
                // nothing at all, not even the toast.
                if (it.status == 1) {
                    updateBean?.let { bean ->
                        bean.versionId?.let { versionId ->
                            val currentVersion: String = VersionInfo.currentVersion()
                            // The current version is passed first and the remote versionId second.
                            // A dialog appears only when isNewer returns true for that pair;
                            // otherwise the latest-version toast is shown.
                            if (VersionComparator.isNewer(currentVersion, versionId)) {
                                // The !! assertions require versionBody, downloadUrl and
                                // mustUpdate to be present whenever versionId is. A missing one
                                // throws NullPointerException inside the observer. Each qualifying
                                // reply builds a new dialog and overwrites the field.
                                updateDialog = UpdateDialog(
                                    this@MineJZActivity,
                                    bean.versionId!!,
                                    bean.versionBody!!,
                                    bean.downloadUrl!!,
                                    bean.mustUpdate!!
                                )
                                updateDialog!!.show()
                            } else {
                                ToastHelper.show("您已是最新版本")
                            }
                        }

                    }

                } else {
                    ToastHelper.show("您已是最新版本")
                }
            }

        })
    }

    override fun createViewModel(): MainViewModel {
        return getViewModel<MainViewModel>()
    }

    override fun getLayoutId(): Int {
        // layout of the settings screen
        return R.layout.jz_activity_mine
    }

    override fun initData() {
    }

    override fun initView(saveInstanceState: Bundle?) {
        // Records the "setting" analytics event every time the view is initialised.
        MobclickAgent.onEvent(this, "setting")
        // Pads the top bar and adjusts the status bar so the title row is laid out below the
        // system status area.
        LayoutHelper.applyPadding(this@MineJZActivity, findViewById(R.id.rl_top))
        LayoutHelper.applyStatusBar(this@MineJZActivity)
        val titleText: TextView = findViewById(R.id.tv_title)
        titleText.text = "设置"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        ClickBinder.bind(
            findViewById(R.id.rl_about),
            object : ClickBinder.Listener {
                override fun onClick() {
                    MobclickAgent.onEvent(this@MineJZActivity, "gywm")
                    startActivity<AboutUsJZActivity>()
                }
            })
        ClickBinder.bind(
            findViewById(R.id.rl_ys),
            object : ClickBinder.Listener {
                override fun onClick() {
//                    隐私协议  privacy_agreement
                    WebPages.open(
                        this@MineJZActivity,
                        "privacy_agreement",
                        "隐私政策"
                    )
                }
            })
        ClickBinder.bind(
            findViewById(R.id.rl_user),
            object : ClickBinder.Listener {
                override fun onClick() {
//                    协议
                    WebPages.open(
                        this@MineJZActivity,
                        "user_agreement",
                        "用户协议"
                    )
                }
            })
        ClickBinder.bind(
            findViewById(R.id.rl_fb),
            object : ClickBinder.Listener {
                override fun onClick() {
                    MobclickAgent.onEvent(this@MineJZActivity, "yjfk")
                    startActivity<FeedbackJZActivity>()
                }
            })
        ClickBinder.bind(
            findViewById(R.id.iv_back),
            object : ClickBinder.Listener {
                override fun onClick() {
                    finish()
                }
            })
        ClickBinder.bind(
            findViewById(R.id.rl_update),
            object : ClickBinder.Listener {
                // A fresh request is built on each click from a fixed appSource, the install
                // channel and the config key. The result does not come back here; it arrives
                // through updateLiveData.
                override fun onClick() {//检查更新
//                    主动检查更新，获取版本信息
                    MobclickAgent.onEvent(this@MineJZActivity, "jcgx")
                    val request = JZUpdateRequest()
                    request.appSource = "wfwlys"
                    request.channelName = ChannelHelper.getChannel(this@MineJZActivity)
                    request.configKey = "version_message_info"
                    viewModel.requestUpdate(request)
                }
            })
        ClickBinder.bind(
            findViewById(R.id.rl_sdk),
            object : ClickBinder.Listener {
                override fun onClick() {
//                    SDK列表
                    WebPages.open(
                        this@MineJZActivity,
                        "sdk_list_agreement",
                        "第三方SDK列表"
                    )
                }
            })
        ClickBinder.bind(
            findViewById(R.id.rl_detailed),
            object : ClickBinder.Listener {
                override fun onClick() {
                    WebPages.open(
                        this@MineJZActivity,
                        "detailed_list_agreement",
                        "收集个人信息明示清单"
                    )
                }
            })
        ClickBinder.bind(
            findViewById(R.id.rl_delete),
            object : ClickBinder.Listener {
                override fun onClick() {
                    // The dialog is created once with mode 0 and then reused. Its confirm listener
                    // is replaced on every click, so only the latest listener is active.
                    // Confirming opens showLogoutDialog, which means deleting the account takes
                    // two confirmations.
                    if (deleteAccountDialog == null) deleteAccountDialog = DeleteDialogJZ(
                        this@MineJZActivity, 0
                    )
                    deleteAccountDialog!!.setSureListen(object :
                        DeleteDialogJZ.OnClickListen {
                        override fun onConfirm() {
                            showLogoutDialog()
                        }
                    })
                    deleteAccountDialog!!.show()
                }
            })
        ClickBinder.bind(
            findViewById(R.id.rl_delete_user),
            object : ClickBinder.Listener {
                override fun onClick() {
                    // Created lazily and reused like the deletion dialog. Confirming shows a toast
                    // and then schedules the app exit.
                    if (cancelDialog == null) cancelDialog = DeleteUserDialogJZ(this@MineJZActivity)
                    cancelDialog!!.setSureListen(object :
                        DeleteUserDialogJZ.OnClickListen {
                        override fun onClick() {
                            Toast.makeText(
                                this@MineJZActivity,
                                "已撤销协议，3s后将自动退出应用",
                                Toast.LENGTH_SHORT
                            ).show()
                            // The 3000 ms delay matches the "3s" in the toast. Until it fires the
                            // user is still in the app, and leaving this screen does not cancel
                            // the post.
                            handler.postDelayed(exitRunnable, 3000)
                        }
                    })
                    cancelDialog!!.show()
                }
            })

        // The stored value is applied before the change listener is attached, so this initial
        // setChecked does not write back to JZSourceConfig.
        findViewById<CheckBox>(R.id.cb_switch).setChecked(JZSourceConfig.getInstance().isEnabled)

        // Each toggle writes straight to the shared config, with no confirmation or undo.
        findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener { _, isChecked ->
            JZSourceConfig.getInstance().isEnabled = isChecked
        }


    }

    /**
     * This is the second confirmation step of account deletion, reached only from the mode-0
     * dialog's confirm. It reuses a single mode-1 dialog and schedules the same delayed exit as
     * the revocation flow.
     */
    fun showLogoutDialog() {
        if (logoutDialog == null) logoutDialog = DeleteDialogJZ(
            this@MineJZActivity,
            1
        )
        logoutDialog!!.setSureListen(object : DeleteDialogJZ.OnClickListen {
            override fun onConfirm() {
                Toast.makeText(this@MineJZActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT)
                    .show()
                // Posts the same runnable instance used by the revocation flow, so whichever post
                // runs first clears the other.
                handler.postDelayed(exitRunnable, 3000)
            }
        })
        logoutDialog!!.show()
    }
}
