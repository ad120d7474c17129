package com.zoho.accounts.zohoaccounts

/**
 * The SDK's logging; debug and network lines are written only when logs are turned on in init.
 */
object Log {
    private const val TAG = "IAMOAuth2SDK"

    @JvmStatic
    var isDebug = false

    @JvmStatic
    fun d(message: String?) {
        if (isDebug) android.util.Log.d(TAG, message ?: "")
    }

    @JvmStatic
    fun networkLog(message: String?) {
        if (isDebug) android.util.Log.d("$TAG-Network", message ?: "")
    }

    @JvmStatic
    fun e(message: String?, throwable: Throwable?) {
        android.util.Log.e(TAG, message ?: "", throwable)
    }
}
