/*
 * Holds one push notification payload as a Gson-mapped data class, with each property bound to the
 * snake_case JSON key named in its SerializedName annotation.
 */
package com.zoho.accounts.zohoaccounts

import com.google.gson.annotations.SerializedName

/**
 * Only sessionToken, time, country and city are nullable. title, declineMsg, pushType, device,
 * country and city are var, so they can be changed after parsing. The generated equals and
 * hashCode compare all fifteen properties.
 */
data class IAMNotification (
                            @SerializedName("session_token") val sessionToken : String?,
                            @SerializedName("push_msg") val pushMessage : String,
                            @SerializedName("watch_title") var title :String,
                            @SerializedName("decline_msg") var declineMsg : String,
                            @SerializedName("random_numbers") val randomNumbers : String,
                            @SerializedName("push_type") var pushType : String,
                            @SerializedName("category") val category : String,
                            @SerializedName("device") var device : String,
                            @SerializedName("browser") val browser : String,
                            @SerializedName("time") val time : Long?,
                            @SerializedName("country") var country : String?,
                            @SerializedName("city") var city : String?,
                            @SerializedName("ip") val ip : String,
                            @SerializedName("unique_id") val uniqueId : Int,
                            @SerializedName("zuid") val zuid : String)
