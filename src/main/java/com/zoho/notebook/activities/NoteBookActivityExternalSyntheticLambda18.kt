/*
 * Runnable that hands a captured NoteBookActivity and CircleImageView to one of two static
 * NoteBookActivity helpers: selector 0 picks the first and any other value the second.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.widgets.CircleImageView

class `NoteBookActivity$$ExternalSyntheticLambda18`(noteBookActivity: NoteBookActivity, circleImageView: CircleImageView, i: Int) : Runnable {
    @JvmField val `f$1`: CircleImageView = circleImageView
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity

    override fun run() {
        when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$CIkT65Nneyl6zR7Qpn_HNElcPvQ`(`f$0`, `f$1`)
            else -> NoteBookActivity.`$r8$lambda$o6MoYtY2B4LiT67qq0a441STtHc`(`f$0`, `f$1`)
        }
    }
}
