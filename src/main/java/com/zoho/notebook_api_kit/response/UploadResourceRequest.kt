package com.zoho.notebook_api_kit.response

/**
 * This `UploadResourceRequest` contains a set of properties and values,
 * providing metadata for a file being uploaded as a resource.
 * @property mimeType MIME (Multipurpose Internet Mail Extensions) type specifies the nature and format of the file to be uploaded.
 * @property attachmentPath Path of the attachment of the resource that is to be uploaded.
 * @property streamMode Mode of transmission the stream uses
 * @property service The name of the service
 * @property xContentType X content type
 * @property fileName Name of the file
 * @property parentId Parent container of the resource.
 * @property connection Network connection of the device.
 * @property charset Character set of the resource.
 * @property zuid ZUID of the user.
 * @property deviceId Identification number specific to the device.
 * @property resourceType Resource type of the file.
 * @property assureResponse Denotes whether response is accepted or not.
 */
data class UploadResourceRequest(
    var mimeType: String,
    var attachmentPath: String?,
    var streamMode: String,
    var service: String,
    var fileName: String,
    var parentId: String,
    var connection: String,
    var charset: String,
    var zuid: String,
    var deviceId: String,
    var resourceType: String,
    var assureResponse: Boolean,
    var xContentType: String? = null
)
