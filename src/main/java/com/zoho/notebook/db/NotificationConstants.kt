/*
 * Channel id, channel name and two distinct notification ids for data-export downloads, so a
 * failure notice does not replace the other.
 */
package com.zoho.notebook.db

object NotificationConstants {
    const val DOWNLOAD_EXPORT_CHANNEL_ID = "DOWNLOAD_EXPORT"
    const val DOWNLOAD_EXPORT_CHANNEL_NAME = "Download Notebook data"
    const val DOWNLOAD_EXPORT_NOTIFICATION_ID = 200
    const val DOWNLOAD_EXPORT_FAILED_NOTIFICATION_ID = 201
}
