/*
 * Click listener that captures a Handler instead of an activity. It passes that Handler and the
 * clicked View to a static helper on NoteBookActivity for selector 0, or on NoteCardActivity for
 * any other value.
 */
package com.zoho.notebook.activities

import android.os.Handler
import android.view.View

class `NoteBookActivity$$ExternalSyntheticLambda57`(handler: Handler, i: Int) : View.OnClickListener {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: Handler = handler

    override fun onClick(view: View?) {
        when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$Ie9s4VXjNOHBhmObcNQrUzsCD3o`(`f$0`, view)
            else -> NoteCardActivity.`$r8$lambda$Qe8m8N4CaluzqVVcHWD9yazi9_c`(`f$0`, view)
        }
    }
}
