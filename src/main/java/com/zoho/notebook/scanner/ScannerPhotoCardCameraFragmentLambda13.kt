/*
 * Runnable that hands a fragment and a scanned image model to one of two upload callbacks on the
 * fragment, chosen when it is constructed.
 */
package com.zoho.notebook.scanner

import com.zoho.scanner.model.ImageBitmapModel

// The argument order of the public constructors decides which callback runs
class ScannerPhotoCardCameraFragmentLambda13 private constructor(private val classId: Int, private val fragment: ScannerPhotoCardCameraFragment, private val model: ImageBitmapModel) : Runnable {

    /**
     * Fragment first gives selector 0, so run calls the regular upload lambda.
     */
    constructor(fragment: ScannerPhotoCardCameraFragment, model: ImageBitmapModel) : this(0, fragment, model)

    /**
     * Model first gives selector 1, so run calls the forced upload lambda.
     */
    constructor(model: ImageBitmapModel, fragment: ScannerPhotoCardCameraFragment) : this(1, fragment, model)

    override fun run() {
        when (this.classId) {
            0 -> ScannerPhotoCardCameraFragment.uploadScannedImageLambda40(this.fragment, this.model)
            else -> ScannerPhotoCardCameraFragment.uploadScannedImageForcedLambda37(this.fragment, this.model)
        }
    }
}
