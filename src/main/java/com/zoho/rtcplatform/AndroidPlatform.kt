/*
 * Reports "ANDROID" as the OS code and builds a user-agent from device build info.
 */
package com.zoho.rtcplatform

import android.os.Build

class AndroidPlatform : Platform {
    override val osCode: String
        get() = "ANDROID"
    /**
     * For appName "App" on release 14, model X, this returns "App(Android 14;X)".
     */
    override fun userAgent(appName: String) =
        "${appName}(Android ${Build.VERSION.RELEASE};${Build.MODEL})"
}
