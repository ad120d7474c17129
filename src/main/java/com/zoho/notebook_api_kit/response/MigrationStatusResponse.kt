/*
 * Holds a migration status reply decoded with kotlinx.serialization, carrying notebook and
 * notecard counts, a percentage string, and auth and retry flags on top of BaseResponse.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON decodes as null. migratedPercentage
 * has no SerialName, so its JSON key is the property name itself.
 */
@Serializable
data class MigrationStatusResponse (

    @SerialName("migration_status")
    val migrationStatus: Int? = null,

    @SerialName("data_compatibility")
    val dataCompatibility: Int? = null,

    val migratedPercentage: String? = null,

    @SerialName("migrated_notebooks")
    val migratedNotebooks:Int? = null,

    @SerialName("supported_notebooks")
    val supportedNotebooks: Int?=null,

    @SerialName("migrated_notecards")
    val migratedNotecards: Int? =null,

    @SerialName("embed_resources_yet_to_download")
    val embedResourcesYetToDownload: Int? =null,

    @SerialName("total_notebooks")
    val totalNotebooks: Int? = null,

    @SerialName("auth_status")
    val authStatus: Boolean? = null,

    @SerialName("retry_allowed")
    val retryAllowed: Boolean? = null,

): BaseResponse()
