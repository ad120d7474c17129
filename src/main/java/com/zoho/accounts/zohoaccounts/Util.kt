package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import org.json.JSONException
import java.io.IOException
import javax.net.ssl.SSLException

object Util {

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Maps a server error string to its code, ignoring case; unknown or null strings give
     * general_error carrying the string as its trace.
     */
    @JvmStatic
    fun getErrorCode(error: String?): IAMErrorCodes {
        val errorCode = IAMErrorCodes.values().firstOrNull { it.getName().equals(error, ignoreCase = true) }
        if (errorCode != null) return errorCode
        return IAMErrorCodes.general_error.apply { trace = Throwable(error) }
    }

    @JvmStatic
    fun getErrorCode(throwable: Throwable): IAMErrorCodes {
        val errorCode = when (throwable) {
            is SSLException -> IAMErrorCodes.SSL_ERROR
            is IOException -> IAMErrorCodes.NETWORK_ERROR
            is JSONException -> IAMErrorCodes.invalid_json_response
            is NullPointerException -> IAMErrorCodes.null_pointer_exception
            else -> IAMErrorCodes.general_error
        }
        errorCode.trace = throwable
        return errorCode
    }

    @JvmStatic
    fun getNoUserErrorCode(reason: String): IAMErrorCodes {
        return IAMErrorCodes.no_user.apply { trace = Throwable(reason) }
    }

    /**
     * Headers every accounts request carries: the device id once the server has given one.
     */
    @JvmStatic
    fun getHeaderParam(context: Context): HashMap<String, String> {
        val headers = HashMap<String, String>()
        DeviceIDHelper.getDeviceId(context)?.let { headers[IAMConstants.X_DEVICE_ID] = it }
        return headers
    }

    /**
     * A header map built for a failed token fetch carries header_error instead of the
     * authorization.
     */
    @JvmStatic
    fun isValidHeader(headers: Map<String, String>?): Boolean {
        return headers != null && !headers.containsKey(IAMConstants.HEADER_ERROR)
    }

    @JvmStatic
    fun isValidToken(internalIAMToken: InternalIAMToken?): Boolean {
        return internalIAMToken != null && !internalIAMToken.hasExpired(false)
    }

    /**
     * Clears the current user when it is the one removed.
     */
    @JvmStatic
    fun removeCurrentUser(zohoUser: ZohoUser, context: Context) {
        val sdk = IAMOAuth2SDKImpl.getInstance(context)
        if (sdk.currentUser?.zuid == zohoUser.user.ZUID) {
            sdk.currentUser = null
        }
    }

    /**
     * A count of 0 restarts the launch sync interval; any other count is kept as the failures so
     * far.
     */
    @JvmStatic
    fun updateLaunchSyncCount(context: Context, iamToken: IAMToken, count: Int) {
        val key = IAMConstants.LAUNCH_SYNC_START_TIME + "_" + (iamToken.zuid ?: "")
        PreferenceHelper.setIntIntoStoredPref(context, key + "_count", count)
        if (count == IAMConstants.LAUNCH_SYNC_INIT_COUNT) {
            PreferenceHelper.setLongIntoStoredPref(context, key, System.currentTimeMillis())
        }
    }

    @JvmStatic
    fun checkForPayloadExpiry(payloadExpiry: Long): Boolean {
        return payloadExpiry > System.currentTimeMillis()
    }

    /**
     * Parses "k1=v1&k2=v2", as the login params are stored; null for null text.
     */
    @JvmStatic
    fun getParamMap(params: String?): HashMap<String?, String?>? {
        if (params == null) return null
        val paramMap = HashMap<String?, String?>()
        val uri = Uri.parse("?$params")
        for (name in uri.queryParameterNames) {
            paramMap[name] = uri.getQueryParameter(name)
        }
        return paramMap
    }

    @JvmStatic
    fun getParamString(params: Map<String, String>?): String? {
        if (params == null) return null
        val builder = Uri.Builder()
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder.build().encodedQuery
    }
}
