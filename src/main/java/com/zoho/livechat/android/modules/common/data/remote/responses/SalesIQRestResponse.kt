/*
 * Gson-mapped envelope of a REST reply holding the url, the object kind, a typed data payload, and
 * paging and sync fields that default to false and null.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SalesIQRestResponse<ResultType>(
    @SerializedName("url")
    var url: String,

    @SerializedName("object")
    var responseObject: String,

    @SerializedName("data")
    var data: ResultType,

    @SerializedName("more_data_available")
    var moreDataAvailable: Boolean = false,

    @SerializedName("sync_time")
    var syncTime: Long? = null
)
