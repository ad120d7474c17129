/*
 * Updates the activity's horizontal image list after an image changes. The entry with imageModel's
 * imageId is replaced by imageModel. Then the entry with the given imageId gets imageModel.path as
 * its systemPath. After each replacement, the adapter is notified if it is set, and each pass
 * changes only the first match.
 */
package com.zoho.notebook.scanner

import com.zoho.notebook.imagecard.PhotoCardImageModel

internal class UpdateImageListCoroutine(
    private val activity: ScannerPhotocardActivityKotlin,
    private val imageModel: PhotoCardImageModel,
    private val imageId: Long
) {
    fun run() {
        // If imageModel.imageId equals imageId, both passes reach the same entry, so imageModel
        // ends with systemPath equal to its own path.
        for (i in activity.horizontalImageList.indices) {
            if (activity.horizontalImageList[i].imageId == imageModel.imageId) {
                activity.horizontalImageList[i] = imageModel
                if (activity.imageAdapter != null) activity.imageAdapter!!.notifyDataSetChanged()
                break
            }
        }

        // The entry with the original id takes the new image's path as its system path
        var toBeReplaceModel: PhotoCardImageModel? = null
        for (model in activity.horizontalImageList) {
            if (model.imageId == imageId) {
                toBeReplaceModel = model
                toBeReplaceModel.systemPath = imageModel.path
                break
            }
        }
        // The write-back searches by the found model's own imageId, so it stops at the same index
        // the loop above matched.
        if (toBeReplaceModel != null) {
            for (i in activity.horizontalImageList.indices) {
                if (activity.horizontalImageList[i].imageId == toBeReplaceModel.imageId) {
                    activity.horizontalImageList[i] = toBeReplaceModel
                    if (activity.imageAdapter != null) activity.imageAdapter!!.notifyDataSetChanged()
                    break
                }
            }
        }
    }
}
