/*
 * Replaces the entry sharing the model's imageId with the model, then sets the systemPath of the
 * entry matching imageId to the model's path and writes it back, notifying the adapter after each
 * replacement.
 */
package com.zoho.notebook.imagecard

internal fun PhotocardActivityKotlin.updateImageList(
    imageModel: PhotoCardImageModel,
    imageId: Long
) {
    val len = horizontalImageList.size
    for (i in 0 until len) {
        if (horizontalImageList[i].imageId == imageModel.imageId) {
            horizontalImageList[i] = imageModel
            imageAdapter?.notifyDataSetChanged()
            break
        }
    }
    var matchedImageUrl: PhotoCardImageModel? = null
    // Only the first match in each loop is changed, and later duplicates keep their old values.
    for (model2 in horizontalImageList) {
        if (model2.imageId == imageId) {
            model2.systemPath = imageModel.path
            matchedImageUrl = model2
            break
        }
    }
    if (matchedImageUrl != null) {
        val count = horizontalImageList.size
        for (i in 0 until count) {
            if (horizontalImageList[i].imageId == matchedImageUrl.imageId) {
                horizontalImageList[i] = matchedImageUrl
                imageAdapter?.notifyDataSetChanged()
                break
            }
        }
    }
}
