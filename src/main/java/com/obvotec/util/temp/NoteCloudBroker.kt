package com.obvotec.util.temp

import android.os.Build
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook_api_kit.response.VersionNote
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class NoteCloudBroker {

interface Callback

abstract class CallbackAdapter : Callback

companion object {

    /**
     * Builds the app and device metadata for version requests. Manufacturer, model and deviceName
     * are URL-encoded as UTF-8; if encoding throws, those three stay unset and the remaining
     * fields are still filled.
     */
    fun getVersionNote(): VersionNote {
        return VersionNote().apply {
            appName = "Notebook"
            appVersion = "6.9.5"
            deviceType = if (DisplayUtils.isTablet(NoteBookBaseApplication.getInstance().applicationContext)) "TABLET" else "PHONE"
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val product = Build.PRODUCT
            try {
                this.manufacturer = URLEncoder.encode(manufacturer, "utf-8")
                this.model = URLEncoder.encode(model, "utf-8")
                // deviceName is taken from the model as well; the product value is read but not
                // used here.
                this.deviceName = URLEncoder.encode(model, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                Log.logException(e)
            }
            platform = "Android"
            platformVersion = Build.VERSION.RELEASE
            val zuid = NoteBookBaseApplication.getInstance().loginPreferences.getZuid()
            // A null or empty zuid is sent as 0 instead of being passed to toLong.
            if (TextUtils.isEmpty(zuid)) {
                this.zuid = 0L
            } else {
                this.zuid = zuid.toLong()
            }
        }
    }
}

}
