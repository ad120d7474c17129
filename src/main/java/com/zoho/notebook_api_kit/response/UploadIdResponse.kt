/*
 * Holds the values decoded from an upload-id response body, mapping its hyphenated and underscored
 * JSON keys onto Kotlin properties through kotlinx.serialization.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a body missing any key still decodes; format
 * has no SerialName, so it is read from the key "format".
 */
@Serializable
data class UploadIdResponse (

    @SerialName("upload_id")
    var uploadId:String? = null,
    @SerialName("upload_url")
    var uploadUrl:String? = null,
    @SerialName("x-service")
    var xService:String?  = null,
    @SerialName("x-parent_id")
    var xParentId:String? = null,
    @SerialName("x-notify-to")
    var xNotifyTo:String? = null,
    @SerialName("x-cli-msg")
    var xCliMsg:String? = null,
    @SerialName("x-uploadto")
    var xUploadTo:String? = null,
    @SerialName("x-folderid")
    var xFolderId:String? = null,
    @SerialName("x-http_status")
    var xHttpStatus:String? = null,
    @SerialName("resource_id")
    var resourceId:String? = null,
    @SerialName("file-size")
    var fileSize:Long? = null,
    var format:String? = null
) :BaseResponse()
