/*
 * Export job status; every field defaults to -1, -1.0 or an empty string, so an instance can be
 * built without arguments.
 */
package com.zoho.notebook.nb_sync.sync.models

class APIExportStatus(
        val code: Int? = -1,
        val download_expires_time: Long = -1,
        val export_id: String? = "",
        val export_initiated_time: Long = -1,
        val export_status: Int = -1,
        val exported_file_size: Int = -1,
        val completion_percent: Double = -1.0,
        val exported_time: Long = -1,
        val message: String = "",
        val status: String = "")
