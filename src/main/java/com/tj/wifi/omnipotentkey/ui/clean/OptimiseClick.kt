/*
 * Handles a tap on the clean screen's optimise entry by nesting an alert, a confirm dialog and an
 * ad, then opening ClearOptActivity for a result.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import app.base.common.util.click.ClickBinder
import app.base.common.util.helper.alertOptions
import app.base.common.util.helper.showAlert
import app.base.common.util.helper.showConfirm
import app.base.common.util.helper.showAdThen
import org.jetbrains.anko.intentFor

class OptimiseClick(private val fragment: CleanFragment) : ClickBinder.Listener {
    override fun onClick() {
        fragment.requireActivity().showAlert(alertOptions()) {
            fragment.requireActivity().showConfirm {
                fragment.requireActivity().showAdThen {
                    // Launching through the fragment, not the activity, sends the result to the
                    // fragment's onActivityResult.
                    fragment.startActivityForResult(fragment.requireActivity().intentFor<ClearOptActivity>(), 999)
                }
            }
        }
    }
}
