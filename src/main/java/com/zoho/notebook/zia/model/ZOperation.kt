package com.zoho.notebook.zia.model

import java.io.Serializable

/** One operation of a Zia response: its name ("search", "list", "remind", "share") and schema version. */
data class ZOperation(var operationName: String? = null, var operationSchemaVersion: Int = 0) : Serializable
