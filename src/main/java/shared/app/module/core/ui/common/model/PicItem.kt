/*
 * One row of the multi-type adapter for a picture URI. url() returns the constructor's string,
 * which cannot be null even though the return type allows it.
 */
package shared.app.module.core.ui.common.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One picture of the selector: its Uri, drawn as item type 1. */
class PicItem(private val uri: String, override val itemType: Int = 1) : MultiItemEntity {
    fun url(): String? = uri
}
