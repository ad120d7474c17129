/*
 * An immutable record whose fields are all nullable and default to null.
 */
package com.zoho.syncmanager

/**
 * Named arguments can set only the known fields, and data-class equality compares all thirteen
 * fields, nulls included.
 */
data class ApiSyncItem(
    val id: Long? = null,
    val syncType: Long? = null,
    val modelId: Long? = null,
    val priority: Long? = null,
    val startIndex: Long? = null,
    val robot: Boolean? = null,
    val addedOn: String? = null,
    val errorCode: Long? = null,
    val associateId: Long? = null,
    val stringExtra: String? = null,
    val status: Long? = null,
    val lastAttemptedOn: Long? = null,
    val inProgress: Boolean? = null
)
