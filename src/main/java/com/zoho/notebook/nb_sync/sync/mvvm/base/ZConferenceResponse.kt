/*
 * Wraps the JSON "conferences" array as a list of ZConference records.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

data class ZConferenceResponse(@SerializedName("conferences") val conferences: List<ZConference>) : BaseResponseAPI()
