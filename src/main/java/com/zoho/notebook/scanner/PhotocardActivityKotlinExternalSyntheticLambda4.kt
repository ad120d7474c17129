/*
 * Runnable with three untyped slots whose meaning depends on classId, which also selects one of
 * five static handlers. Each branch casts the slots to the types its handler expects. A slot
 * holding the wrong type throws ClassCastException only when run is called, not at construction.
 */
package com.zoho.notebook.scanner

import android.graphics.Bitmap
import android.os.Parcelable

import com.zoho.notebook.imagecard.PhotoCardImageModel

class PhotocardActivityKotlinExternalSyntheticLambda4(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {

    /**
     * Stores the parcelable in first, the value in second and the activity in third, matching the
     * slot order read by branches 0 to 2.
     */
    constructor(activity: PhotocardActivityKotlin, parcelable: Parcelable?, value: Any?, classId: Int) :
            this(classId, parcelable, value, activity)

    /**
     * Fixes classId at 4, which reaches the else branch. The activity goes in first, the text in
     * second and the model in third.
     */
    constructor(activity: ScannerPhotocardActivityKotlin, model: PhotoCardImageModel?, text: String?) :
            this(4, activity, text, model)

    override fun run() {
        when (classId) {
            0 -> PhotocardActivityKotlin.getImageFromGallery1Lambda38Lambda33(
                first as Long?, second as String?, third as PhotocardActivityKotlin
            )
            1 -> PhotocardActivityKotlin.updateHistoryTray1Lambda5(
                third as PhotocardActivityKotlin, first as PhotoCardImageModel?, second as String?
            )
            // As in branch 1, the activity is read from third, while first and second carry the
            // handler's other arguments.
            2 -> PhotocardActivityKotlin.setImage1Lambda3(
                third as PhotocardActivityKotlin, first as Bitmap?, second as PhotoCardImageModel?
            )
            // Branch 3 has no dedicated secondary constructor, so callers must use the primary one
            // with the scanner activity in first.
            3 -> ScannerPhotocardActivityKotlin.takeShotLambda52(
                first as ScannerPhotocardActivityKotlin, second as Bitmap?, third as PhotoCardImageModel?
            )
            else -> ScannerPhotocardActivityKotlin.takeShotLambda27(
                first as ScannerPhotocardActivityKotlin, third as PhotoCardImageModel?, second as String?
            )
        }
    }
}
