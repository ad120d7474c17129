/*
 * Maps UDStatus to the text stored in the ud_status column and back. Decoding accepts two legacy
 * strings and any unknown string, turning them into UPLOAD instead of throwing.
 */
package com.zoho.syncmanager.db

import app.cash.sqldelight.ColumnAdapter
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Custom adapter for UD_STATUS enum that handles unknown values gracefully
 * This prevents crashes when the database contains enum values that no longer exist
 */
class SafeUDStatusAdapter : ColumnAdapter<TableColumnValues.UDStatus, String> {
    
    override fun decode(databaseValue: String): TableColumnValues.UDStatus {
        return when (databaseValue) {
            "UPLOAD" -> TableColumnValues.UDStatus.UPLOAD
            "DOWNLOAD" -> TableColumnValues.UDStatus.DOWNLOAD
            "FILE_UPLOAD_BY_SERVER" -> TableColumnValues.UDStatus.FILE_UPLOAD_BY_SERVER
            "FILE_UPLOAD_BY_CLIENT" -> TableColumnValues.UDStatus.FILE_UPLOAD_BY_CLIENT
            // Handle legacy/unknown values
            "UPLOAD_NOTE" -> {
                // Legacy rows read as UPLOAD. On the next write, encode stores "UPLOAD", so the
                // old text does not survive a rewrite.
                println("SafeUDStatusAdapter: Found legacy enum value 'UPLOAD_NOTE', mapping to UPLOAD")
                TableColumnValues.UDStatus.UPLOAD
            }
            "CREATE" -> {
                println("SafeUDStatusAdapter: Found legacy enum value 'CREATE', mapping to UPLOAD")
                TableColumnValues.UDStatus.UPLOAD
            }
            else -> {
                // Any other text, including different casing such as "upload", falls through to
                // here and is logged. It is decoded as UPLOAD rather than failing.
                println("SafeUDStatusAdapter: Found unknown enum value '$databaseValue', mapping to UPLOAD")
                // Default fallback
                TableColumnValues.UDStatus.UPLOAD
            }
        }
    }
    
    override fun encode(value: TableColumnValues.UDStatus): String {
        // Writes the enum constant's name, which matches the first four decode branches. Every
        // current value therefore round-trips unchanged.
        return value.name
    }
}
