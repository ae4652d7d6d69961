/*
 * Wraps one drawable resource id; imageRes returns the same id as resId.
 */
package lib.shared.core.common.feature.notebook

/** A note's picture: one of the app's picture resources. */
class PictureBean(val resId: Int) {
    val imageRes: Int get() = resId
}
