/*
 * Maps an agreement key to the short type the page screen expects, then starts that screen with
 * the type and the title as extras.
 */
package app.base.common.core.web.page

import android.app.Activity
import android.content.Intent
import com.tj.wifi.omnipotentkey.ui.mine.JZPrivacyPolicy

/** Opens the page screen for an agreement key. */
object WebPages {
    /**
     * An unknown key is passed through unchanged: "user_agreement" sends type "user", while "faq"
     * sends "faq".
     */
    private val types = mapOf(
        "privacy_agreement" to "privacy", "user_agreement" to "user",
        "sdk_list_agreement" to "sdk", "detailed_list_agreement" to "detailed"
    )

    fun open(activity: Activity, key: String, title: String) = activity.startActivity(
        Intent(activity, JZPrivacyPolicy::class.java).putExtra("type", types[key] ?: key).putExtra("title", title)
    )
}
