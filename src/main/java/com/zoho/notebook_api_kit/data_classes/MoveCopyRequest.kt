/*
 * Serializable request body carrying the target notebook id, written to JSON as to_notebook_id.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoveCopyRequest(
    @SerialName("to_notebook_id")
    val toNotebookId: String
)
