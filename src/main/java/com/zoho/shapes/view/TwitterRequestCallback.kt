/*
 * Callback through which a network request hands its JSON reply back to the caller.
 */
package com.zoho.shapes.view

import java.text.ParseException

import org.json.JSONException
import org.json.JSONObject

interface TwitterRequestCallback {
    @Throws(ParseException::class, JSONException::class)
    fun onResponse(jsonObject: JSONObject)
}
