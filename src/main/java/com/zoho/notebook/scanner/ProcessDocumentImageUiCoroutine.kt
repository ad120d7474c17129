package com.zoho.notebook.scanner

import com.zoho.notebook.imagecard.PhotoCardImageModel

fun addDocumentImageToList(activity: ScannerPhotocardActivityKotlin,imageModel:PhotoCardImageModel) {
    // The cropped page joins the tray as a picked page does: the tray shows (with its Save) and the page is added last.
    activity.showPhotoContainer(null, imageModel, true, imageModel.imageId)
}
