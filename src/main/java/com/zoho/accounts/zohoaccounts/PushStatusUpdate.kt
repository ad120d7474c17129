/*
 * Gson maps these fields to the JSON keys expire_in and push_type.
 */
package com.zoho.accounts.zohoaccounts

import com.google.gson.annotations.SerializedName

data class PushStatusUpdate(
    @SerializedName("expire_in") val expireIn: Int,
    @SerializedName("push_type") val pushType: String
)
