/*
 * Retrofit interface for the internal analytics POST; the JSON text is form-encoded, and the reply
 * comes back as a Deferred JSONObject.
 */
package com.zoho.notebook.nb_data.analytics

import kotlinx.coroutines.Deferred
import org.json.JSONObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AnalyticsCloud {
    @FormUrlEncoded
    @POST("internal/analytics")
    fun sendAnalytics(@Field("JSONString") jsonString: String): Deferred<JSONObject>
}
