/*
 * Writes recovered exceptions to the error log, tagged with the caller's package name, or "SDK"
 * without a context.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

/**
 * Reports exceptions the SDK recovers from.
 */
object LogUtil {
    @JvmStatic
    @JvmOverloads
    fun sendLogs(throwable: Throwable?, context: Context? = null) {
        val source = context?.packageName ?: "SDK"
        Log.e("Recovered in $source", throwable)
    }
}
