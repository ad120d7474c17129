/*
 * Sends HTTP requests for the accounts SDK through two stacks: blocking OkHttp calls that return
 * an IAMNetworkResponse holding parsed JSON, headers or an error code, and Volley queue requests
 * that report back through listeners. Every public method first merges the shared User-agent
 * header into the caller's headers through injectUserAgentInto. That header map lives in the
 * companion and is rebuilt on each getInstance call that passes a context. The private
 * postWithRequest and putWithRequest, like the blocking get, map an SSLException to SSL_ERROR and
 * any other failure, including a body that is not a JSON object, to NETWORK_ERROR.
 */
package com.zoho.accounts.zohoaccounts.networking

import android.content.Context
import android.os.Build
import com.android.volley.RequestQueue
import com.android.volley.Response.ErrorListener
import com.android.volley.toolbox.HttpStack
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.PushStatusUpdate
import com.zoho.accounts.zohoaccounts.PushVerifyRequest
import com.zoho.accounts.zohoaccounts.constants.ImageSize
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import kotlin.jvm.JvmStatic
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

/**
 * The context decides whether a Volley queue exists: with null, only the blocking OkHttp methods
 * do anything.
 */
class NetworkingUtil(context: Context?) {
    /**
     * Every blocking call goes through client?.let, so a null client leaves the body null;
     * requireNonNull then throws, and the call ends in the NETWORK_ERROR branch.
     */
    private var client: OkHttpClient? = getNewHttpClient()
    /**
     * Used by post(json) and put(JSONObject); the push-status put uses "application/json" without
     * a charset instead.
     */
    private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
    /**
     * Stays null without a context; the listener-based get and put use ?.add, so their request is
     * dropped and neither listener is ever called.
     */
    private var requestQueue: RequestQueue? = null

    init {
        client = getNewHttpClient()
        val hurlStack: HttpStack = try {
            HurlStack()
        } catch (e: Exception) {
            HurlStack()
        }
        if (context != null) {
            // Volley.newRequestQueue with an explicit stack also starts the queue's worker
            // threads, so requests added later are dispatched right away.
            requestQueue = Volley.newRequestQueue(context, hurlStack)
        }
    }

    private fun getNewHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // callTimeout caps the whole call (connect, write, read and redirects) at 60000 ms, that
        // is 60 seconds; redirects, including http/https switches, are followed automatically.
        return enableTls12OnPreLollipop(OkHttpClient.Builder().followRedirects(true).followSslRedirects(true).callTimeout(60000, TimeUnit.MILLISECONDS)).build()
    }

    /**
     * Mutates and returns the caller's own map when one is given, overwriting any "User-agent"
     * entry; with a null map it returns a fresh copy of the user-agent map. When no user agent has
     * been built yet, the input is returned untouched, possibly null. Map keys are case-sensitive,
     * so a caller's "User-Agent" survives beside "User-agent" and both are sent.
     */
    private fun injectUserAgentInto(heards : MutableMap<String, String>?) : MutableMap<String, String>?{
        val map = userAgent
        var headers = heards
        if (map != null) {
            headers = if (headers != null) {
                headers.putAll(map)
                headers
            } else {
                HashMap(map)
            }
        }

        return headers;
    }

    private fun postWithRequest(url: String, body: RequestBody?, headers: MutableMap<String, String>?): IAMNetworkResponse? {
        val headersMap = injectUserAgentInto(headers)
        val headersBuilder : Headers.Builder = Headers.Builder()

        val iamNetworkResponse = IAMNetworkResponse()
        // Headers.Builder.add throws IllegalArgumentException for names or values with characters
        // it rejects, such as a newline; here that becomes iam_network_response_error instead of
        // propagating.
        try {
            if (headersMap != null) {
                for(hd in headersMap.entries){
                    headersBuilder.add(hd.key, hd.value)
                }
            }
        } catch (e: Exception) {
            iamNetworkResponse.setSuccess(false)

            val iamErrorCode = IAMErrorCodes.iam_network_response_error
            iamErrorCode.setTrace(Exception(e.localizedMessage))
            iamNetworkResponse.setIamErrorCodes(iamErrorCode)
            iamNetworkResponse.setException(e)

            return iamNetworkResponse
        }

        // Precondition: body must be non-null; the !! throws outside any try, so a null body
        // escapes to the caller.
        val request = Request.Builder().url(url).headers(headersBuilder.build()).post(body!!).build()

        var response: Response? = null
        var responseBody : ResponseBody? = null
        try {
            // execute() blocks the calling thread until the response arrives or the call times
            // out, so these methods must be called off Android's main thread.
            responseBody = client?.let{
                response = it.newCall(request).execute()
                response?.body
            }
            // Any HTTP status, 4xx and 5xx included, is reported as success if the body parses as
            // a JSON object; an empty or non-JSON body throws JSONException and is reported as
            // NETWORK_ERROR.
            val responseData = Objects.requireNonNull(responseBody)?.string()
            val jsonResponseData = JSONObject(responseData)
            iamNetworkResponse.setHeaders(response?.headers)
            iamNetworkResponse.setSuccess(true)
            iamNetworkResponse.setResponse(jsonResponseData)
            iamNetworkResponse.setIamErrorCodes(IAMErrorCodes.OK)
        } catch (e: SSLException) {
            iamNetworkResponse.setSuccess(false)
            iamNetworkResponse.setException(e)
            val iamErrorCode = IAMErrorCodes.SSL_ERROR
            iamErrorCode.setTrace(e)
            iamNetworkResponse.setIamErrorCodes(iamErrorCode)
        } catch (e: Exception) {
            iamNetworkResponse.setSuccess(false)
            val iamErrorCode = IAMErrorCodes.NETWORK_ERROR
            iamErrorCode.setTrace(e)
            iamNetworkResponse.setIamErrorCodes(iamErrorCode)
            iamNetworkResponse.setException(e)
        }

        return iamNetworkResponse
    }

    /**
     * Same flow as postWithRequest, but header building sits outside the try, so a rejected header
     * throws to the caller instead of producing an error response.
     */
    private fun putWithRequest(url: String, requestBody: RequestBody?, headers: MutableMap<String, String>?): IAMNetworkResponse {
        val headersMap = injectUserAgentInto(headers)
        val headersBuilder : Headers.Builder = Headers.Builder()
        if (headersMap != null) {
            for(hd in headersMap.entries){
                headersBuilder.add(hd.key, hd.value)
            }
        }
        val request = Request.Builder().url(url).headers(headersBuilder.build()).put(requestBody!!).build()
        var response: Response? = null
        var responseBody : ResponseBody? = null
        val iamNetworkResponse = IAMNetworkResponse()
        try {
            responseBody = client?.let {
                response = it.newCall(request).execute()
                response?.body
            }
            val responseData = Objects.requireNonNull(responseBody)?.string()
            val jsonResponseData = JSONObject(responseData)
            iamNetworkResponse.setHeaders(response?.headers)
            iamNetworkResponse.setSuccess(true)
            iamNetworkResponse.setResponse(jsonResponseData)
            iamNetworkResponse.setIamErrorCodes(IAMErrorCodes.OK)
        } catch (e: SSLException) {
            iamNetworkResponse.setSuccess(false)
            iamNetworkResponse.setException(e)
            val iamErrorCode = IAMErrorCodes.SSL_ERROR
            iamErrorCode.setTrace(e)
            iamNetworkResponse.setIamErrorCodes(iamErrorCode)
        } catch (e: Exception) {
            iamNetworkResponse.setSuccess(false)
            val iamErrorCode = IAMErrorCodes.NETWORK_ERROR
            iamErrorCode.setTrace(e)
            iamNetworkResponse.setIamErrorCodes(iamErrorCode)
            iamNetworkResponse.setException(e)
        }

        return iamNetworkResponse
    }

    /**
     * Asynchronous: the outcome arrives through listener or errorListener on whatever thread
     * IAMAsyncRequest delivers on, not through a return value.
     */
    fun get(url: String?, params: HashMap<String, String>?, requestheaders: MutableMap<String, String>?, listener: SuccessListener?, errorListener: ErrorListener?) {
        val heaaders = injectUserAgentInto(requestheaders)
        requestQueue?.add(IAMAsyncRequest(com.android.volley.Request.Method.GET, url, params, heaaders, errorListener, listener))
    }

    /**
     * Sends "Authorization: Zoho-oauthtoken <token>" plus photo_size set to the name of
     * ImageSize.original; the user agent gets merged again inside get, which just overwrites the
     * same key.
     */
    fun getImage(url: String?, authToken: String, listener: SuccessListener?, errorListener: ErrorListener?) {
        val requestheaders = HashMap<String, String>()
        requestheaders["Authorization"] = "Zoho-oauthtoken " + authToken
        val params = HashMap<String, String>()
        params["photo_size"] = ImageSize.original.name
        get(url, params, injectUserAgentInto(requestheaders), listener, errorListener)
    }

    fun post(url: String, json: String, requestheaders: MutableMap<String, String>?): IAMNetworkResponse? {
        val body = json.toRequestBody(JSON)
        return postWithRequest(url, body, requestheaders)
    }

    /**
     * Uploads the raw bytes through the Volley queue; requestheaders is non-null here, so the
     * merged map passed on is never null.
     */
    fun put(url: String?, params: MutableMap<String, String>?, requestheaders: MutableMap<String, String>, bytes: ByteArray, listener: SuccessListener?, errorListener: ErrorListener?) {
        val heaaders = injectUserAgentInto(requestheaders)
        requestQueue?.add(IAMAsyncRequest(com.android.volley.Request.Method.PUT, url, params, heaaders, bytes, errorListener, listener))
    }

    /**
     * The image!! throws synchronously on a null image, before anything is queued; the !! on the
     * merged headers always holds, because requestheaders is a fresh non-null map.
     */
    fun putImage(url: String?, authToken: String, image: ByteArray?, listener: SuccessListener?, errorListener: ErrorListener?) {
        val requestheaders = HashMap<String, String>()
        requestheaders["Authorization"] = "Zoho-oauthtoken " + authToken
        requestheaders["X-PHOTO-VIEW-PERMISSION"] = "3"
        put(url, null, injectUserAgentInto(requestheaders)!!, image!!, listener, errorListener)
    }

    /**
     * Blocking GET with the same result handling as postWithRequest; a null url or a rejected
     * header throws to the caller rather than becoming an error response.
     */
    fun get(url: String?, requestheaders: MutableMap<String, String>?): IAMNetworkResponse? {
        val headersMap = injectUserAgentInto(requestheaders)
        val headersBuilder : Headers.Builder = Headers.Builder()
        if (headersMap != null) {
            for(hd in headersMap.entries){
                headersBuilder.add(hd.key, hd.value)
            }
        }

        val request = Request.Builder().url(url!!).headers(headersBuilder.build()).get().build()
        var response: Response? = null
        var responseBody : ResponseBody? = null
        val iamNetworkResponse = IAMNetworkResponse()
        try {
            responseBody = client?.let {
                response = it.newCall(request).execute()
                response?.body
            }
            val responseData = Objects.requireNonNull(responseBody)?.string()
            val jsonResponseData = JSONObject(responseData)
            iamNetworkResponse.setHeaders(response?.headers)
            iamNetworkResponse.setSuccess(true)
            iamNetworkResponse.setResponse(jsonResponseData)
            iamNetworkResponse.setIamErrorCodes(IAMErrorCodes.OK)
        } catch (e: SSLException) {
            iamNetworkResponse.setSuccess(false)
            iamNetworkResponse.setException(e)
            val iamErrorCode = IAMErrorCodes.SSL_ERROR
            iamErrorCode.setTrace(e)
            iamNetworkResponse.setIamErrorCodes(iamErrorCode)
        } catch (e: Exception) {
            iamNetworkResponse.setSuccess(false)
            val iamErrorCode = IAMErrorCodes.NETWORK_ERROR
            iamErrorCode.setTrace(e)
            iamNetworkResponse.setIamErrorCodes(iamErrorCode)
            iamNetworkResponse.setException(e)
        }

        return iamNetworkResponse
    }

    fun post(url: String?, requestheaders: MutableMap<String, String>?): IAMNetworkResponse? {
        // An empty FormBody is a zero-length form-urlencoded body, which gives OkHttp the non-null
        // body a POST requires.
        val body: RequestBody = FormBody.Builder().build()
        return postWithRequest(url!!, body, requestheaders)
    }

    fun put(url: String?, requestheaders: MutableMap<String, String>?, photo: ByteArray): IAMNetworkResponse {
        // The photo bytes are sent as-is; only the declared content type is text/html.
        val body: RequestBody = photo.toRequestBody("text/html".toMediaTypeOrNull())
        return putWithRequest(url!!, body, requestheaders)
    }

    fun put(url: String?, requestheaders: MutableMap<String, String>?, data: JSONObject): IAMNetworkResponse {
        val body: RequestBody = data.toString().toRequestBody(JSON)
        return putWithRequest(url!!, body, requestheaders)
    }

    /**
     * FormBody URL-encodes each key and value; null params yield an empty form body, and field
     * order follows HashMap iteration, so it is not guaranteed.
     */
    fun post(url: String?, params: HashMap<String, String>?, requestheaders: MutableMap<String, String>?): IAMNetworkResponse? {
        val formBody: FormBody.Builder = FormBody.Builder()
        if (params != null) {
            for (entry in params.entries) {
                formBody.add(entry.key, entry.value)
            }
        }
        val body: RequestBody = formBody.build()
        return postWithRequest(url!!, body, requestheaders)
    }

    /**
     * Gson serialises the nested PushVerifyRequest/PushStatusUpdate objects into the JSON body,
     * carrying expireIn and pushType.
     */
    fun put(url: String?, requestheaders: MutableMap<String, String>?, expireIn: Int, pushType: String): IAMNetworkResponse? {
        val data = PushVerifyRequest(PushStatusUpdate(expireIn, pushType))
        val gson = Gson()
        val json = gson.toJson(data)
        val body: RequestBody = json.toRequestBody("application/json".toMediaType())
        return putWithRequest(url!!, body, requestheaders)
    }

    private fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
        return client
    }

    companion object {
        /**
         * Created on the first getInstance call and reused afterwards; the context passed on that
         * first call decides for good whether a Volley queue exists.
         */
        var networkingUtil: NetworkingUtil? = null

        /**
         * The user agent is rebuilt on every call that passes a context, so a change of current
         * user shows up in later requests; calls with null keep the previous header.
         */
        @JvmStatic
        fun getInstance(context: Context?): NetworkingUtil? {
            if (networkingUtil == null) {
                networkingUtil = NetworkingUtil(context)
            }

            if(context != null) {
                userAgent = getUserAgent(context)
            }

            return networkingUtil
        }

        /**
         * Null until some getInstance call passes a context; until then injectUserAgentInto adds
         * no header at all.
         */
        private var userAgent : HashMap<String, String>? = null

        /**
         * Example output: "Z_IAMSDK/6.4.0 (SSO) com.example.app/2.1 (21) Android/33 (maker;
         * Model+7; en-US) (SSO/12345)". Fields that fail to resolve stay as empty strings, so the
         * format always gets all nine arguments.
         */
        private fun getUserAgent(context: Context): HashMap<String, String> {
            val userAgent = HashMap<String, String>()
            var appVersion = ""
            var sdkVersionSuffix = ""
            var locale = ""
            val osVersion = Build.VERSION.SDK_INT.toString()
            var deviceModel = ""
            var user = ""
            var device = ""
            var shortSDKVersion = "6.4.0"
            val packageName = context.packageName

            try {
                // Locale is filled inside the same try, so if the package lookup throws, both
                // appVersion and locale stay empty.
                val pInfo = context.packageManager.getPackageInfo(packageName, 0)
                appVersion = pInfo.versionName + " (" + pInfo.versionCode + ")"
                locale = Locale.getDefault().language + "-" + Locale.getDefault().country

            } catch (e: Exception) {

            }

            var currentUser = IAMOAuth2SDKImpl.getInstance(context).getCurrentUser();
            // Gives "SSO/<zuid>" or "GUEST/<zuid>" depending on isSSOAccount, and "NONE" when no
            // user is signed in.
            user = if(currentUser != null){
                val accountType = if(currentUser.isSSOAccount) "SSO" else "GUEST"
                "$accountType/${currentUser.zuid}"
            }else{
                "NONE"
            }

            try {
                if(shortSDKVersion.contains("-")){
                    // Only the first two parts are used: "6.4.0-beta" gives "6.4.0" with suffix "
                    // : beta", so the header shows "(SSO : beta)"; for "1-2-3" the "3" is dropped.
                    val arr = shortSDKVersion.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
                    shortSDKVersion = arr[0]
                    sdkVersionSuffix = " : " + arr[1]
                }

                // URLEncoder.encode with a Charset exists only from API 33; older devices use the
                // one-argument form. Both produce form encoding, so "Model 7" becomes "Model+7".
                device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    URLEncoder.encode(Build.MANUFACTURER, Charset.defaultCharset());
                }else{
                    URLEncoder.encode(Build.MANUFACTURER)
                }

                deviceModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    URLEncoder.encode(Build.MODEL, Charset.defaultCharset())
                }else{
                    URLEncoder.encode(Build.MODEL)
                }

            } catch (e: UnsupportedEncodingException) {

            }

            // The nine placeholders take, in order: SDK version, suffix, package name, app
            // version, OS API level, manufacturer, model, locale and user.
            val f = "Z_IAMSDK/%s (SSO%s) %s/%s Android/%s (%s; %s; %s) (%s)"
            userAgent["User-agent"] = String.format(f,
                shortSDKVersion, sdkVersionSuffix, packageName, appVersion, osVersion, device, deviceModel, locale, user)

            return userAgent
        }
    }

    interface testListner {
        fun onSuccess(test: String)
    }
}
