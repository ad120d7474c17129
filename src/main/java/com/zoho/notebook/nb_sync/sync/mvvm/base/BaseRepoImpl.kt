/*
 * Runs Retrofit requests for subclasses and turns each outcome into an Either. handleRequest
 * checks connectivity and login before invoking the supplied suspend request, then passes the
 * Response to handleResponse. A 2xx response becomes Right with its headers, code and body.
 * Failures become Left with a fixed APIError code (700 offline, 9999 logged out, 502, 777, 9998
 * when reading the response throws), or with an APIError that parseError builds from the server's
 * error text.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import android.text.TextUtils

import com.google.gson.Gson
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor

import org.apache.commons.lang3.StringEscapeUtils

import retrofit2.Response

abstract class BaseRepoImpl (private val connectivityInterceptor: ConnectivityInterceptor)  {

    /**
     * Created on first use and kept for the repository's lifetime; both login checks read this one
     * instance.
     */
    private val accountUtil: AccountUtil by lazy {
        AccountUtil()
    }

    private fun <T : Any> handleResponse(resp: Response<T>): Either<APIError, SuccessResponse> {
        try {
            // Checked again after the request has run, so a response that arrives after logout is
            // dropped as 9999 instead of being passed on.
            if (!accountUtil.isLoggedIn) {
                Log.d("Notes", "APICallback omitted as the user is not logged in.")
                return Either.Left(APIError(9999))
            } else if (resp.raw().isSuccessful) {
                Log.i("APICallback", "Success:" + resp.raw().code)
                return Either.Right(SuccessResponse(resp.raw().headers, resp.raw().code, resp.body()))
            } else {
                // 502 and 777 skip header and body parsing and return bare codes without any
                // server message.
                if (resp.raw().code == 502) {
                    Log.e("APICallback", "Bad Gateway: 502")
                    return Either.Left(APIError(502))
                } else if (resp.raw().code == 777) {
                    Log.e("APICallback", "Socket Timeout: 777")
                    return Either.Left(APIError(777))
                } else {
                    // The server message comes in the x-msg header, otherwise in the error body
                    var error: String? = resp.raw().headers["x-msg"]
                    // A null error body throws here and is caught below, which gives 9998.
                    if (TextUtils.isEmpty(error)) error = resp.errorBody()!!.string()
                    // The parsed result is returned, so every non-502, non-777 failure carries
                    // the server-reported error.
                    return parseError(error)
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the response is logged, sent to analytics as a sync
            // exception, then mapped to 9998.
            Log.logException(e)
            Analytics.logEvent("APICallback", "SyncException")
            return Either.Left(APIError(9998))
        }
        return Either.Left(APIError(9999))
    }

    private fun parseError(errorStr: String?): Either<APIError, SuccessResponse> {
        try {
            Log.e("APICallback", StringEscapeUtils.ESCAPE_HTML4.translate(errorStr))
            // A null string throws on the non-null assertion and lands in the catch. Text that is
            // not valid JSON becomes 400. Valid JSON is deserialized by Gson into APIError as it
            // stands.
            return if (CommonUtils.isJSONValid(errorStr!!)) {
                val errorResponse = Gson().fromJson(errorStr, APIError::class.java)
                Either.Left(errorResponse)
            } else {
                Either.Left(APIError(400))
            }
        } catch (e: Exception) {
            Log.logException(e)
            return Either.Left(APIError(400))
        }
    }


    /**
     * Checks run offline first, so a device that is offline while logged out gets 700. requestFunc
     * is invoked only when both checks pass, and exceptions it throws reach the caller uncaught.
     */
    suspend fun<T : Any> handleRequest(requestFunc: suspend () -> Response<T>): Either<APIError, SuccessResponse> {
        if (!connectivityInterceptor.isOnline) {
          return  Either.Left(APIError(700))
        } else if (!accountUtil.isLoggedIn) {
            Log.d("Notes", "APICallback omitted as the user is not logged in.")
            return Either.Left(APIError(9999))
        }
        return handleResponse(requestFunc())
    }
}
