package com.tj.wifi.omnipotentkey.ui.clean

import app.base.common.util.click.ClickBinder
import app.base.common.util.helper.showConfirm
import app.base.common.util.helper.showAdThen
import org.jetbrains.anko.intentFor

class BatteryClick(private val fragment: CleanFragment) : ClickBinder.Listener {
    override fun onClick() {
        // The alert step is skipped here; request code 999 is shared with OptimiseClick's launch.
        fragment.requireActivity().showConfirm {
            fragment.requireActivity().showAdThen {
                fragment.startActivityForResult(fragment.requireActivity().intentFor<BatteryEQLOptActivity>(), 999)
            }
        }
    }
}
