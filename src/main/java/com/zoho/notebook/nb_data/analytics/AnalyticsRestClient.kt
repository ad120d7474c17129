package com.zoho.notebook.nb_data.analytics

import android.os.Build
import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Builds the Retrofit client for the internal analytics endpoint. The host follows the notebook
 * API pattern "https://{region}notebook.{dc}/api/v1/"; an empty dc domain means zoho.com and the
 * region prefix is used only when isPrefix is true. One client is kept and rebuilt only when the
 * region, domain or prefix flag changes.
 */
object AnalyticsRestClient {

    private const val TAG = "AnalyticsRestClient"
    private const val DEFAULT_DC_DOMAIN = "zoho.com"
    private const val TIMEOUT_SECONDS = 30L

    private var analyticsCloud: AnalyticsCloud? = null
    private var baseUrl: String? = null

    /**
     * Manufacturer and model, for example "Google Pixel 7"; a model name that already starts with
     * the manufacturer is used alone.
     */
    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER ?: ""
            val model = Build.MODEL ?: ""
            return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
        }

    /**
     * Returns the analytics service for the given region and domain, or null when the client could
     * not be built (a malformed base URL).
     */
    @JvmStatic
    @Synchronized
    fun cloud(cloudDomain: String?, dcDomain: String?, isPrefix: Boolean): AnalyticsCloud? {
        val domain = if (TextUtils.isEmpty(dcDomain)) DEFAULT_DC_DOMAIN else dcDomain
        val prefix = if (isPrefix) cloudDomain ?: "" else ""
        val url = "https://${prefix}notebook.$domain/api/v1/"
        if (analyticsCloud != null && url == baseUrl) {
            return analyticsCloud
        }
        return try {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(JSONObjectConverterFactory)
                .addCallAdapterFactory(DeferredCallAdapterFactory)
                .build()
            baseUrl = url
            analyticsCloud = retrofit.create(AnalyticsCloud::class.java)
            analyticsCloud
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, e.message)
            null
        }
    }

    /**
     * Reads a response body as a JSONObject; an empty body gives an empty object.
     */
    private object JSONObjectConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            if (type != JSONObject::class.java) {
                return null
            }
            return Converter<ResponseBody, JSONObject> { body ->
                body.use {
                    val text = it.string()
                    if (text.isBlank()) JSONObject() else JSONObject(text)
                }
            }
        }
    }

    /**
     * Adapts a call to a Deferred that completes with the body, or exceptionally with an
     * HttpException for a non-2xx response. Cancelling the Deferred cancels the call.
     */
    private object DeferredCallAdapterFactory : CallAdapter.Factory() {
        override fun get(
            returnType: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): CallAdapter<*, *>? {
            if (getRawType(returnType) != Deferred::class.java) {
                return null
            }
            check(returnType is ParameterizedType) { "Deferred return type must be parameterized" }
            return BodyCallAdapter<Any>(getParameterUpperBound(0, returnType))
        }
    }

    private class BodyCallAdapter<T : Any>(private val responseType: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        deferred.complete(body)
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }
            })
            return deferred
        }
    }
}
