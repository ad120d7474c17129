package com.zoho.notebook.scanner

import com.zoho.notebook.nb_core.utils.ImageUtil

/**
 * Adds each path to the gallery in list order; an empty list does nothing.
 */
fun saveCameraImages(arrPaths: ArrayList<String>, activity: ScannerPhotocardActivityKotlin) {
    for (path in arrPaths) {
        ImageUtil.addImageToGallery(path, activity)
    }
}
