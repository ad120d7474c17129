/*
 * Holds one application Context for the whole process; reading it before it has been set throws a
 * NullPointerException carrying a setup message.
 */
package com.zoho.rtcp_core.connection

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextManager {
    var applicationContext: Context
        get() = ctx ?: throw NullPointerException("Context not found! Please set the application context by invoking AppContextManager.setApplicationContext")
        set(context) {
            ctx = context
        }

    private var ctx : Context? = null

}
