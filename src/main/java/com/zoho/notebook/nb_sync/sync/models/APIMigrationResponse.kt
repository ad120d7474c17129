/*
 * Migration reply; migration_status and data_compatibility read as 0 when they are absent.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIMigrationResponse(val code: Int, val message: String?, val status: String?,
                                val migration_status: Int = 0, val data_compatibility: Int = 0)
