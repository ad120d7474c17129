package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

/**
 * The sort position of one notebook, collection or note; the keys are those of the API kit's
 * CustomOrder, so either model reads the other's JSON.
 */
data class CustomOrder(
    @SerializedName("resource_id") val remoteId: String?,
    @SerializedName("order") val sortOrder: Double?,
    @SerializedName("all_notes_order") val allNoteOrder: Double?
)
