/*
 * Groups the UDStatus enum that is stored as text in ud_status.
 */
package com.zoho.syncmanager.data

interface TableColumnValues {
    enum class UDStatus {
        UPLOAD,
        DOWNLOAD,
        FILE_UPLOAD_BY_SERVER,
        FILE_UPLOAD_BY_CLIENT
    }
}
