/*
 * Opens the image viewer on the adapter's current items at position.
 */
package com.zoho.notebook.imagecard

internal fun PhotocardActivityKotlin.openImageViewAt(position: Int) {
    startImageViewActivity(imageAdapter?.getCurrentItemList()!!, position)
}
