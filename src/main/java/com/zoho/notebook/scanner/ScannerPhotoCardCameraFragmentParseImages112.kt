/*
 * Forwards a non-null edited image to the host activity's crop-result handler; a null model does
 * nothing.
 */
package com.zoho.notebook.scanner

import com.zoho.notebook.imagecard.EditImageModel

internal fun ScannerPhotoCardCameraFragment.handleDocumentCrop(
    imageModel: EditImageModel?,
) {
    if (imageModel != null) {
        (requireActivity() as ScannerPhotocardActivityKotlin).handleDocumentCropResult(imageModel)
    }
}
