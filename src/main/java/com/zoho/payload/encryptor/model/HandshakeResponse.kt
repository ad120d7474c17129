/*
 * Holds a handshake result as optional ErrorData, a JSONObject body and an integer status code
 * that defaults to zero.
 */
package com.zoho.payload.encryptor.model

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class HandshakeResponse(var error :ErrorData?=null,
                             @SerializedName("response_data")
                             var response:JSONObject?=null,
                             var statusCode:Int=0) {}
