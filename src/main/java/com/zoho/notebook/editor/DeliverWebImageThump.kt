/*
 * Renders a Base64 placeholder thumbnail on the default dispatcher, then hands it to the callback
 * after resuming in the caller's context.
 */
package com.zoho.notebook.editor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebNoteEditor.deliverWebImageThump(callback: (String) -> Unit, resourceClass: String?, duration: Long, thumpWidth: Int, thumpHeight: Int) {
    var thumbImage:String ?= null
    withContext(Dispatchers.Default) {
        thumbImage = getWebThumbBase64(
            resourceClass,
            duration,
            thumpWidth,
            thumpHeight
        )
    }
    // The callback runs after withContext returns, not on the background thread.
    callback(thumbImage!!)
}
