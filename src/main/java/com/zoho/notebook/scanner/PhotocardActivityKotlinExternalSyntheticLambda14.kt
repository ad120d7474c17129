/*
 * Runnable that passes its stored id and bitmap to a setImage1Lambda1 handler. classId 0 targets
 * PhotocardActivityKotlin; any other value targets ScannerPhotocardActivityKotlin.
 */
package com.zoho.notebook.scanner

import android.graphics.Bitmap

import com.zoho.notebook.activities.BaseActivity

class PhotocardActivityKotlinExternalSyntheticLambda14(
    val activity: BaseActivity,
    val id: Long,
    val bitmap: Bitmap?,
    val classId: Int
) : Runnable {

    override fun run() {
        when (classId) {
            // The activity is cast to match the branch, so an activity of the other type throws
            // ClassCastException when run.
            0 -> PhotocardActivityKotlin.setImage1Lambda1(activity as PhotocardActivityKotlin, id, bitmap)
            else -> ScannerPhotocardActivityKotlin.setImage1Lambda1(activity as ScannerPhotocardActivityKotlin, id, bitmap)
        }
    }
}
