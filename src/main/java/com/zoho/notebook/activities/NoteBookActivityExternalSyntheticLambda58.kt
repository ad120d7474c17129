/*
 * Animation-end listener that wraps another ZNAnimationListener. When its own animation ends, it
 * gives the captured activity and that wrapped listener to one of two static NoteBookActivity
 * helpers: 0 chooses the first and any other value the second.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.interfaces.ZNAnimationListener

class `NoteBookActivity$$ExternalSyntheticLambda58`(noteBookActivity: NoteBookActivity, i: Int, zNAnimationListener: ZNAnimationListener) : ZNAnimationListener {
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity
    @JvmField val `f$1`: ZNAnimationListener = zNAnimationListener
    @JvmField val `$r8$classId`: Int = i

    override fun onAnimationEnd() {
        when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$lvzaCe0i_BJ5fm_s9DuzKgNVJV8`(`f$0`, `f$1`)
            else -> NoteBookActivity.`$r8$lambda$CQrgUalgE2M1Fb5MJ8ns1mZNTwc`(`f$0`, `f$1`)
        }
    }
}
