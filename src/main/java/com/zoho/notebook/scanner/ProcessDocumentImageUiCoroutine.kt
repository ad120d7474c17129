package com.zoho.notebook.scanner

import com.zoho.notebook.imagecard.PhotoCardImageModel

fun addDocumentImageToList(activity: ScannerPhotocardActivityKotlin,imageModel:PhotoCardImageModel) {
    activity.horizontalImageList.add(imageModel)
    // The new item is always last, so it is notified and scrolled to at size minus one.
    activity.imageAdapter?.notifyItemInserted(activity.horizontalImageList.size - 1)
    // Throws if imageAdapter is null.
    activity.horizontalRecyclerview?.scrollToPosition(activity.imageAdapter?.itemCount!!.minus(1))
}
