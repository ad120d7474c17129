/*
 * Android Platform that names itself by SDK level and keeps process-wide context and
 * encryption-availability settings in its companion.
 */
package com.zoho.notebook_api_kit

import android.content.Context
import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"

    companion object {
        @JvmStatic
        var context: Context? = null

        @JvmStatic
        var encryptionLibraryAvailable: Boolean = true
    }
}
