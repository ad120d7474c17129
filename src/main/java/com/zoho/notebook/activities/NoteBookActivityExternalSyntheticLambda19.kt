/*
 * Click listener that passes the clicked View, which may be null, together with a captured
 * NoteBookActivity to one of three static handlers; selectors 0 and 1 have their own and anything
 * else reaches the third.
 */
package com.zoho.notebook.activities

import android.view.View

class `NoteBookActivity$$ExternalSyntheticLambda19`(noteBookActivity: NoteBookActivity, i: Int) : View.OnClickListener {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity

    override fun onClick(view: View?) {
        when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$Fl7AP7wdYDe4RZDDynSIFHs0T3Q`(`f$0`, view)
            1 -> NoteBookActivity.`$r8$lambda$cg_qPiqdAVMm1v8F0ZI2gqHdPJg`(`f$0`, view)
            else -> NoteBookActivity.`$r8$lambda$R299caZ3UV1MV06alSgfyWRgjow`(`f$0`, view)
        }
    }
}
