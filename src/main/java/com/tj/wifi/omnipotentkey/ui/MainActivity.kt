/*
 * Hosts a two-tab screen that swaps WifiJZFragment and CleanFragment inside one container, and
 * routes launch intents to other screens. initView creates the wifi fragment before initTabs puts
 * it in the container. Each tab click then hides all fragments, resets both tab styles, and adds
 * or shows the chosen fragment in a single transaction. handleIntent runs from both onCreate and
 * onNewIntent: it closes the splash activity, may request remote config, and starts the activity
 * named by the "intent" extra. Leaving by back takes two presses within two seconds.
 */
package com.tj.wifi.omnipotentkey.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.androidx.core.CoreManager
import com.androidx.core.listener.NetCallBack
import com.androidx.utilcode.CoreAppActivityUtil
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.immersionBar
import com.library.common.common.util.StringUtils
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.ui.clean.CleanFragment
import com.tj.wifi.omnipotentkey.ui.main.MainNetSpeedActivity
import com.tj.wifi.omnipotentkey.ui.main.SafeSpeedJZActivity
import com.tj.wifi.omnipotentkey.ui.main.WifiJZFragment
import com.tj.wifi.omnipotentkey.ui.splash.SplashActivityJZ
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseJZActivity() {

    // Time of the last back press that showed the exit toast; at 0 the first press always shows
    // it.
    private var lastBackPressTime = 0L

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // For example, a press at 10000 ms then one at 11500 ms gives 1500, which is not above
        // 2000, so the activity finishes; a second press at 12500 ms would instead show the toast
        // again and reset the time.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            // Closes the activity directly instead of running the default back handling.
            super.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {

    }
    private val handler = Handler()

        override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
            return super.onKeyUp(keyCode, event)
        }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun initView(savedInstanceState: Bundle?) {
        // initTabs dereferences wifiFragment with !!, so it has to exist before that call.
        if (wifiFragment == null) {
            wifiFragment = WifiJZFragment()
        }
        initTabs()
        ll_tab_bar.visibility = View.VISIBLE

        ll_one.setOnClickListener {
            // Clicking the tab that is already selected does nothing, so its fragment is neither
            // re-added nor re-shown.
            if (ll_one.isSelected) return@setOnClickListener
            val ft = supportFragmentManager.beginTransaction()
            // Hiding every created fragment and resetting both tabs first leaves exactly this tab
            // highlighted and its fragment the only one visible once the transaction commits.
            hideFragments(ft)
            deselectAllTabs()
            ImmersionBar.with(this@MainActivity).statusBarDarkFont(true).init()
            MobclickAgent.onEvent(this@MainActivity, "qlzq")
            // The fragment is added only when it is absent; otherwise the existing instance is
            // shown, so it keeps its state across tab switches.
            if (wifiFragment == null) {
                wifiFragment = WifiJZFragment()
                ft.add(R.id.fragmentContainer, wifiFragment!!)
            } else {
                ft.show(wifiFragment!!)
            }

            tv_one.setTextColor(resources.getColor(R.color.colorAccent))
            iv_one.setImageResource(R.mipmap.icon_tab_one_selected)
            ll_one.isSelected = true
            ft.commit()

        }
        ll_two.setOnClickListener {
            if (ll_two.isSelected) return@setOnClickListener
            val ft = supportFragmentManager.beginTransaction()
            hideFragments(ft)
            deselectAllTabs()
            ImmersionBar.with(this@MainActivity).statusBarDarkFont(true).init()
            MobclickAgent.onEvent(this@MainActivity, "qlzq")
            // The clean fragment is created and added the first time its tab is chosen, and only
            // shown after that.
            if (cleanFragment == null) {
                cleanFragment = CleanFragment()
                ft.add(R.id.fragmentContainer, cleanFragment!!)
            } else {
                ft.show(cleanFragment!!)
            }

            tv_two.setTextColor(resources.getColor(R.color.colorAccent))
            iv_two.setImageResource(R.mipmap.icon_tab_two_selected)
            ll_two.isSelected = true
            ft.commit()

        }

    }

    private fun hideFragments(ft: FragmentTransaction) {
        // Fragments not yet created are skipped.
        wifiFragment?.let { ft.hide(it) }
        cleanFragment?.let { ft.hide(it) }

    }

    // Value of the "intent" extra from the most recently handled intent.
    var intentAction: String? = null
    // Only the three known actions reassign this, so for any other action value the previous
    // target stays and is started again.
    var targetIntent: Intent? = null

    private fun handleIntent(intent: Intent?) {

        // A splash activity still alive is finished once this screen takes over.
        val splash =
            CoreAppActivityUtil.getInstance().getActivity(SplashActivityJZ::class.java)
        splash?.let {
            if (!it.isFinishing) {
                it.finish()
            }
        }
        intent?.let {
            // The config check runs for every non-null intent, before the extra is read.
            checkFromTag(it)
            intentAction = it.getStringExtra("intent")
            // When the extra is missing or empty, nothing is started and no extra is removed.
            if (StringUtils.isNotEmpty(intentAction)) {
                intentAction?.let { action ->

                    when (action) {
                        "anquanTest" -> {
                            targetIntent = Intent(this, SafeSpeedJZActivity::class.java)
                        }

                        "netTest" -> {
                            targetIntent = Intent(this, MainNetSpeedActivity::class.java)

                        }

                        "home" -> {
                            // "home" clears the target, so no other activity is started and this
                            // screen stays in front.
                            targetIntent = null
                        }
                    }
                }
                targetIntent?.let { intent ->
                    startActivity(intent)
                }

                // getIntent() is the intent the activity was started with unless setIntent was
                // called, so on onNewIntent the passed intent keeps its extra.
                getIntent().removeExtra("intent")
            }
        }
    }

    private fun checkFromTag(intent: Intent?) {
        if (intent == null) return
        // A missing extra reads as 0, so the config request goes ahead; only fromTag 1 skips it.
        val fromTag = intent.getIntExtra("fromTag", 0)
        if (fromTag == 1) return
        CoreManager.requestAllConfig(object : NetCallBack() {
            // The callback is empty, so the result of the request is ignored here.
            override fun finish() {

            }
        })
    }
    private var wifiFragment: WifiJZFragment? = null
    private var cleanFragment: CleanFragment? = null
    // Sets a light status bar font, while tab clicks switch it to dark.
    private fun initTabs() {
        immersionBar { statusBarDarkFont(false) }
            // Puts the first tab's fragment in place of any restored after a recreation, and marks
            // that tab selected, to match the click handler's selected state.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, wifiFragment!!)
                    .commit()
            ll_one.isSelected = true
            tv_one.setTextColor(resources.getColor(R.color.colorAccent))
            iv_one.setImageResource(R.mipmap.icon_tab_one_selected)

    }

    // Puts both tabs in their unselected look, with white text and normal icons, before a click
    // selects one.
    private fun deselectAllTabs() {
        ll_one.isSelected = false
        ll_two.isSelected = false

        tv_one.setTextColor(resources.getColor(R.color.white))
        tv_two.setTextColor(resources.getColor(R.color.white))

        iv_one.setImageResource(R.mipmap.icon_tab_one_normal)
        iv_two.setImageResource(R.mipmap.icon_tab_two_normal)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent(intent)
        if (CoreManager.isAppWallpaer(this)) {
            CoreManager.showCoreWallApp(this, true)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Intents delivered to an existing instance go through the same routing as the first
        // launch.
        handleIntent(intent)
    }
}
