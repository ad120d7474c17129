/*
 * Serializable holder for an OCR resource's name, timestamps and edited flag, all nullable and
 * null by default.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OcrResourceRequest {
    var name:String? = null
    @SerialName("created_time")
    var createdTime:String? = null
    @SerialName("modified_time")
    var modifiedTime:String? = null
    @SerialName("is_ocr_edited")
    var isOcrEdited:Boolean? = null
}
