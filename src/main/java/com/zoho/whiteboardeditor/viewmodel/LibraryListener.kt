package com.zoho.whiteboardeditor.viewmodel

import com.zoho.whiteboardeditor.LibraryImageResponse

/**
 * This interface is used as callback to notify success/failure of loading library images
 *
 */
interface LibraryListener {
    /**
     * Called when library images could not be loaded.
     */
    fun onFailure()
    /**
     * Called with the loaded library images.
     */
    fun onSuccess(response: List<LibraryImageResponse>)
}
