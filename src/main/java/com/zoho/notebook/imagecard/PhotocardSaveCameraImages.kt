/*
 * Passes each path, in order, to ImageUtil.addImageToGallery with this activity.
 */
package com.zoho.notebook.imagecard

import com.zoho.notebook.nb_core.utils.ImageUtil

internal fun PhotocardActivityKotlin.saveCameraImages(arrPaths: ArrayList<String>) {
    for (path in arrPaths) {
        ImageUtil.addImageToGallery(path, this)
    }
}
