/*
 * Failure code of photo loading; its trace keeps the latest cause.
 */
package com.zoho.accounts.zohoutil.coillib

enum class ImageErrorCodes(val description: String) {
    PHOTO_FETCH_FAILED("Photo fetch failed");

    var trace: Throwable? = null
}
