/*
 * Acts as a one-argument callback that pairs a captured activity and CircleImageView with the
 * incoming value. Depending on the selector, that value is treated as a Bitmap or as an
 * ErrorResponse, so one class can handle both kinds of result.
 */
package com.zoho.notebook.activities

import android.graphics.Bitmap
import com.zoho.notebook.widgets.CircleImageView
import com.zoho.notebook_api_kit.response.ErrorResponse

class `NoteBookActivity$$ExternalSyntheticLambda40`(noteBookActivity: NoteBookActivity, circleImageView: CircleImageView, i: Int) : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity
    @JvmField val `f$1`: CircleImageView = circleImageView

    override fun invoke(obj: Any?): Any? {
        when (`$r8$classId`) {
            // Selector 0 expects a Bitmap. A null or differently typed argument makes the non-null
            // cast throw before the helper runs.
            0 -> {
                val noteBookActivity = `f$0`
                val circleImageView = `f$1`
                return NoteBookActivity.`$r8$lambda$EysAtZnAaRz2nTTwJEJKuEHuzpw`(noteBookActivity, circleImageView, obj as Bitmap)
            }
            else -> {
                val noteBookActivity2 = `f$0`
                val circleImageView2 = `f$1`
                return NoteBookActivity.`$r8$lambda$nqEhJ7KCdjerC7qe9mn_XEVmtNc`(noteBookActivity2, circleImageView2, obj as ErrorResponse)
            }
        }
    }
}
