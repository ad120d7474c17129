/*
 * Holds one library image entry, with each property bound by Gson to the JSON key of the same
 * upper-case name.
 */
package com.zoho.whiteboardeditor

import com.google.gson.annotations.SerializedName

data class LibraryImageResponse(
    @SerializedName("WIDTH") val WIDTH: Int = 0,
    @SerializedName("IMAGE_FILE_NAME") val IMAGE_FILE_NAME: String = "",
    @SerializedName("LIBRARY_IMAGE_ID") val LIBRARY_IMAGE_ID: Long = 0,
    @SerializedName("UNIQUE_KEY_ID") val UNIQUE_KEY_ID: Long = 0,
    @SerializedName("HEIGHT") val HEIGHT: Int = 0
)
