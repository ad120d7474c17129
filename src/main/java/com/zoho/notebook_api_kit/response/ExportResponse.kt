/*
 * Progress and result of an export: its id, an Int status, when it was started and finished, the
 * file size, the completion percent as a Double and the download expiry time. Every field is
 * nullable, so an export still in progress can leave the finished time and size unset.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ExportResponse : BaseResponse() {
    @SerialName("export_id") var exportedId: String? = null
    @SerialName("export_status") var exportStatus: Int? = null
    @SerialName("export_initiated_time") var exportInitiatedTime: Long? = null
    @SerialName("exported_time") var exportedTime: Long? = null
    @SerialName("exported_file_size") var exportedFileSize: Long? = null
    @SerialName("completion_percent") var completionPercentage: Double? = null
    @SerialName("download_expires_time") var downloadExpiresTime: Long? = null
}
