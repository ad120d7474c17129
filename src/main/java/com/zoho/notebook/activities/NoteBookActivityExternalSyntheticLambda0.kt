/*
 * Adapts a NoteBookActivity to Handler.Callback. The int given at construction picks which of five
 * static NoteBookActivity helpers gets each Message along with the activity, and that helper's
 * Boolean becomes the callback's result.
 */
package com.zoho.notebook.activities

import android.os.Handler
import android.os.Message

class `NoteBookActivity$$ExternalSyntheticLambda0`(noteBookActivity: NoteBookActivity, i: Int) : Handler.Callback {
    /**
     * Selectors other than 0 to 3, negative values included, all reach the last helper.
     */
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity

    override fun handleMessage(message: Message): Boolean {
        return when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$lQtnU4Eg5_rpSIwRYLQATVksrl8`(`f$0`, message)
            1 -> NoteBookActivity.`$r8$lambda$GZ4vmPVky8OQCj_7kDuIBVa8z94`(`f$0`, message)
            2 -> NoteBookActivity.`$r8$lambda$tHkF_w4n89zwvZVE1gacagduhgk`(`f$0`, message)
            3 -> NoteBookActivity.`$r8$lambda$xtBjXvVvcw5TvTWB5lm_gPEkZ6A`(`f$0`, message)
            else -> NoteBookActivity.`$r8$lambda$fL87d57IshfRO_h4h4BJfi2cvxs`(`f$0`, message)
        }
    }
}
