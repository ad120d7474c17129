/*
 * Wraps one required VersionNote under the notes key for serialization.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class VersionNoteRequest(
    val notes:VersionNote
)
