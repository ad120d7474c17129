package com.zoho.shapes

import com.google.gson.annotations.SerializedName

/******************
 * This data class is used for deserializing the JSON data
 *******************/
data class VideoStatusResponse(
        @SerializedName("code") val code: Int,
        @SerializedName("original_available") val originalAvailable: Boolean,
        @SerializedName("original_path") val originalPath: String,
        @SerializedName("preview_kind") val previewKind: String,
        @SerializedName("preview_path") val previewPath: String?,
        @SerializedName("status") val status: String,
        @SerializedName("video_duration") val videoDuration: Int,
        @SerializedName("parentMediaSpaceId") val parentMediaSpaceId: String? = null,
        @SerializedName("newMediaId") val newMediaId: String? = null
)
