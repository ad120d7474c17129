/*
 * Four nullable string fields, each taking its default when omitted from the constructor call.
 */
package com.zoho.notebook.export_import.model

data class Meta(
        var platform: String? = "",
        var lastSyncedTime: String? = "",
        var deviceId: String? = "",
        var manufacturer: String? = "")
