/*
 * Status reply for a migration from Evernote: code, status, message and auth_status are always
 * required, while the progress counts and percentage default to null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIEvernoteMigrationStatusResponse(val code: Int,
                                              val status: String,
                                              val message: String,
                                              val migration_status: Int? = null,
                                              val data_compatibility: Int? = null,
                                              val migratedPercentage: String? = null,
                                              val migrated_notebooks: Int? = null,
                                              val migrated_notecards: Int? = null,
                                              val embed_resources_yet_to_download: Int? = null,
                                              val total_notebooks: Int? = null,
                                              val auth_status: Boolean) {
}
