/*
 * Holds the library image load status; it starts as YetToFetch.
 */
package com.zoho.whiteboardeditor.viewmodel

import com.zoho.whiteboardeditor.LibraryImageResponse
import com.zoho.whiteboardeditor.util.LCE

data class LibraryImagesState(
    val libraryImages: LCE<List<LibraryImageResponse>> = LCE.YetToFetch
)
