/*
 * Maps one transcript word and its start and end times from snake_case JSON, all nullable.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class Word(
    @SerializedName("end_time")
    val endTime: Double?,

    @SerializedName("start_time")
    val startTime: Double?,

    @SerializedName("word")
    val word: String?
)
