/*
 * Serializable OCR resource record that maps snake_case JSON keys onto mutable properties, each of
 * which has a default.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OcrResourceDetails : BaseResponse() {
    var name:String?=null
    @SerialName("created_time") var createdTime:String?=null
    @SerialName("modified_time") var modifiedTime:String?=null
    @SerialName("ocr_resource_id") var ocrResourceId:String?=null
    /**
     * Stays false when is_ocr_edited is missing from the payload.
     */
    @SerialName("is_ocr_edited") var isOcrEdited:Boolean=false
    @SerialName("content_type") var contentType:String?=null
}
