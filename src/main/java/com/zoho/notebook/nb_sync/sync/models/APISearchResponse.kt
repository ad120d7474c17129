package com.zoho.notebook.nb_sync.sync.models

import java.io.Serializable

/**
 * Serializable because CloudSyncPacket carries it.
 */
data class APISearchResponse(val code: Int, val message: String?, val status: String?) : Serializable
