/*
 * Opens the image viewer at the given position in the adapter's list; a null adapter or list
 * throws.
 */
package com.zoho.notebook.scanner

fun onItemClickImageView(activity: ScannerPhotocardActivityKotlin, position: Int) {
    activity.startImageViewActivity(activity.imageAdapter?.currentItemList!!, position)
}
