/*
 * One note, held in memory and as one JSON record of NotebookStore; Gson keys that JSON by these
 * property names, so renaming a property drops its value from notes already stored.
 */
package lib.shared.core.common.feature.notebook

import java.util.Calendar

/** One note: the editor sets position, title, content and picture; the list row reads times and subtitle. */
class NotebookBean {
    var position: Int = 0
    var pictureIndexes: IntArray? = null
    var title: String? = null
    var content: String? = null
    var picture: PictureBean? = null

    /** When the note was made: year, month, day, hour of day, hour on the 12-hour clock, minute. */
    var times: IntArray? = Calendar.getInstance().run {
        // MONTH counts from 0, hence the +1; the fifth slot turns hour 0 into 12 and hour 13 into
        // 1, since (13+11)%12+1 = 1.
        intArrayOf(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH),
            get(Calendar.HOUR_OF_DAY), (get(Calendar.HOUR_OF_DAY) + 11) % 12 + 1, get(Calendar.MINUTE))
    }

    val subtitle: String? get() = content
}
