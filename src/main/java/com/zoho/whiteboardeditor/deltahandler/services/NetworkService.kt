/*
 * Sends and fetches document deltas over HTTP with the injected OkHttpClient, building each URL
 * from networkDetails.baseUrl plus a REST path the caller gives. fetchDeltasFromServer collects
 * query parameters and turns them into a GET URL with generateGetURL. It returns the raw body
 * bytes after a status check. sendDeltaToServer also puts its parameters in the query string, and
 * it posts the serialized delta as a multipart form file through makeMultiPartRequest. Both calls
 * run synchronously via execute() and block the calling thread.
 */
package com.zoho.whiteboardeditor.deltahandler.services

import com.zoho.collaboration.CollaborationProtos.DocumentDelta
import com.zoho.whiteboardeditor.deltahandler.api.NetworkDetails
import com.zoho.whiteboardeditor.deltahandler.api.OAuthTokenProvider
import com.zoho.wms.common.WmsService
import java.io.IOException
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class NetworkService(
    private val networkDetails: NetworkDetails,
    private val oAuthTokenProvider: OAuthTokenProvider,
    private val client: OkHttpClient,
    private val clientParams: String?
) {
    /**
     * Joins params in list order as query pairs, with '?' before the first and '&' before each
     * later one. Values are appended as given, so callers pass text that is already encoded.
     * Example: base /x with [(a,1),(b,2)] gives /x?a=1&b=2.
     */
    private fun generateGetURL(baseURL: String, params: ArrayList<PostParameter>): String {
        val sb = StringBuilder(baseURL)
        for (i in params.indices) {
            val pp = params[i]
            sb.append(if (i == 0) "?" else "&")
            sb.append(pp.param)
            sb.append("=")
            sb.append(pp.value)
        }
        return sb.toString()
    }

    @Throws(IOException::class)
    private fun makeGetRequest(restApi: String): Response {
        val request = Request.Builder().url(restApi).build()
        // The caller owns the returned Response and must close it or read its body.
        return client.newCall(request).execute()
    }

    @Throws(IOException::class)
    private fun makeMultiPartRequest(
        postParams: ArrayList<PostParameter>,
        restApi: String,
        delta: DocumentDelta
    ): Response {
        val parameterCount = postParams.size
        val multipartBuild = MultipartBody.Builder()
        multipartBuild.setType(MultipartBody.FORM)
        // Unlike generateGetURL, this method prefixes the base URL itself, and the trailing '?'
        // stays even when there are no parameters.
        var url = networkDetails.baseUrl + restApi + "?"
        var x = 0
        while (x < parameterCount) {
            val pp = postParams[x]
            if (x != 0) {
                url += "&" + pp.param + "=" + pp.value
            } else {
                url += pp.param + "=" + pp.value
            }
            x++
        }
        // The delta travels as a form file part named deltafile that holds the serialized protobuf
        // bytes.
        multipartBuild.addFormDataPart("deltafile", "deltafile", delta.toByteArray().toRequestBody("delta".toMediaTypeOrNull()))
        val request: Request = Request.Builder().url(url).post(multipartBuild.build()).build()
        return client.newCall(request).execute()
    }

    @Throws(IOException::class)
    fun fetchDeltasFromServer(
        rid: String,
        projectID: String,
        chatID: String,
        version: String,
        action: String,
        fetchType: String,
        date: String,
        restApi: String,
        wmsService: WmsService
    ): ByteArray {
        val postParams = ArrayList<PostParameter>()
        postParams.add(PostParameter("projectid", projectID))
        postParams.add(PostParameter("rid", rid))
        postParams.add(PostParameter("c_id", chatID))
        postParams.add(PostParameter("v", version))
        postParams.add(PostParameter("a_t", action))
        postParams.add(PostParameter("fetch_type", fetchType))
        postParams.add(PostParameter("serialize", "true"))
        // SHOW adds the date. STARTWITH adds an author filter as a pre-encoded literal with the
        // current user ZUID spliced in. Other services send neither, and date is then unused.
        if (wmsService == WmsService.SHOW) {
            postParams.add(PostParameter("DATE", date))
        } else if (wmsService == WmsService.STARTWITH) {
            postParams.add(
                PostParameter(
                    "extra_params",
                    "%7B%22author%22%3A%22" + oAuthTokenProvider.currentUserZUID + "%22%7D"
                )
            )
        }
        val restApiURL = networkDetails.baseUrl + restApi
        val getURL = generateGetURL(restApiURL, postParams)
        val response = makeGetRequest(getURL)
        if (!response.isSuccessful) {
            val code = response.code
            // Closing before throwing releases the connection, since the body is never read on
            // this path.
            response.close()
            throw IOException("Unexpected HTTP status $code")
        }
        // A missing body makes the !! throw NullPointerException; non-2xx responses throw
        // IOException above.
        val bytes = response.body?.bytes()
        return bytes!!
    }

    @Throws(IOException::class)
    fun sendDeltaToServer(
        delta: DocumentDelta,
        rid: String,
        chatID: String,
        restApi: String,
        length: String,
        req_num: String,
        projectID: String
    ): ByteArray {
        val postParams = ArrayList<PostParameter>()
        postParams.add(PostParameter("rid", rid))
        postParams.add(PostParameter("a_t", "APPLY"))
        postParams.add(PostParameter("delta", "dummy"))
        postParams.add(PostParameter("c_id", chatID))
        postParams.add(PostParameter("req_num", req_num))
        postParams.add(PostParameter("length", length))
        postParams.add(PostParameter("projectid", projectID))
        // clientParams is URL-encoded here, unlike the other values, which are passed as given.
        if (clientParams != null) {
            postParams.add(PostParameter("clientParams", URLEncoder.encode(clientParams)))
        }
        // The parameters go in the query string, while only the delta goes in the POST body.
        val response = makeMultiPartRequest(postParams, restApi, delta)
        // As with fetching, a null body throws NullPointerException; here HTTP status is not
        // inspected.
        val bytes = response.body?.bytes()
        return bytes!!
    }
}
