/*
 * Replaces the first horizontalImageList entry whose imageId matches imageModel's with that model.
 * It then finds the first entry whose imageId equals imageListModelId, sets that entry's
 * systemPath to imageModel.path, and stores it back at the first index carrying its id. The
 * adapter is notified after each replacement, and when nothing matches the list is left unchanged.
 */
package com.zoho.notebook.scanner

import com.zoho.notebook.imagecard.PhotoCardImageModel

internal suspend fun PhotocardActivityKotlin.updateImageListEntry(imageModel: PhotoCardImageModel, imageListModelId: Long) {
    val horizontalImageListSize = horizontalImageList.size
    for (j in 0 until horizontalImageListSize)
        if (horizontalImageList[j].imageId == imageModel.imageId) {
            horizontalImageList[j] = imageModel
            imageAdapter?.notifyDataSetChanged()
            break
        }
    // Point the matching list entry's system path at the updated image
    var modelToModify: PhotoCardImageModel? = null
    for (model in horizontalImageList) {
        if (model.imageId == imageListModelId) {
            modelToModify = model
            modelToModify.systemPath = imageModel.path
            break
        }
    }
    if (modelToModify != null) {
        for (k in 0 until horizontalImageList.size)
            if (horizontalImageList[k].imageId == modelToModify.imageId) {
                horizontalImageList[k] = modelToModify
                imageAdapter?.notifyDataSetChanged()
                break
            }
    }
}
