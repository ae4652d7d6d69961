package com.tj.wifi.omnipotentkey.ui.main

import android.view.View
import androidx.fragment.app.Fragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.toolkit.base.common.click.ClickBinder
import com.toolkit.base.common.util.checkPermissions
import com.toolkit.base.common.util.performAction
import com.toolkit.base.common.util.permissionList
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Every listener keeps a reference to this fragment and calls requireActivity() only when its
 * event fires, which throws if the fragment is no longer attached to an activity.
 */
class WifiJZFragment : Fragment() {

    class SafeSpeedClickListener(private val target: WifiJZFragment) : ClickBinder.OnClick {
        override fun onSafeSpeedClick() {
            target.requireActivity().performAction {
                // The empty pair array starts the activity with no extras.
                AnkoInternals.internalStartActivity(target.requireActivity(), SafeSpeedJZActivity::class.java, arrayOf<Pair<String, Any?>>())
            }
        }
    }

    class PasswordClickListener(private val target: WifiJZFragment) : ClickBinder.OnClick {
        /**
         * Each ClickBinder listener here overrides onSafeSpeedClick, whatever screen it opens.
         */
        override fun onSafeSpeedClick() {
            target.requireActivity().performAction {
                AnkoInternals.internalStartActivity(target.requireActivity(), WifiPasswordJZActivity::class.java, arrayOf<Pair<String, Any?>>())
            }
        }
    }

    class RefreshListener(private val target: WifiJZFragment) : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            target.requireActivity().performAction {
                target.registerConnectionReceiverFor()
                // Runs only after registerConnectionReceiverFor returns, inside the same
                // performAction block.
                refreshLayout.ここままぶまだ()
            }
        }

        /**
         * Load-more does nothing; only pull-to-refresh reloads.
         */
        override fun onLoadMore(refreshLayout: RefreshLayout) {
        }

    }

    // Checks the permissions with request code 1, then switches location on and reloads.
    class LocationClickListener(private val target: WifiJZFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            target.requireActivity()
                .checkPermissions(permissionList(), 1) {
                    target.requireActivity().performAction {
                        // Location is switched on first so registerConnectionReceiverFor runs with
                        // it already on.
                        target.setLocationOn(true)
                        target.registerConnectionReceiverFor()
                    }
                }
        }

    }

    class UnknownWifiClickListener(private val target: WifiJZFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            target.requireActivity().performAction {
                target.showUnknownWifiDetailFor()
            }
        }

    }

    class MainSettingClickListener(private val target: WifiJZFragment) : ClickBinder.OnClick {
        override fun onSafeSpeedClick() {
            target.requireActivity().performAction {
                AnkoInternals.internalStartActivity(target.requireActivity(), MainSettingActivity::class.java, arrayOf<Pair<String, Any?>>())
            }
        }
    }
}
