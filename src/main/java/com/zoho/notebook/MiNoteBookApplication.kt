/*
 * On startup, and only in a China locale, passes the application context and the push key to the
 * push setup step, but only while no Baidu registration id has been stored.
 */
package com.zoho.notebook

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.CommonUtils

open class MiNoteBookApplication : NoteBookApplication() {

    override fun onCreate() {
        super.onCreate()
        if (CommonUtils.isChinaLocale()) {
            initBaiduPush(NoteBookBaseApplication.context)
        }
    }

    private fun initBaiduPush(context: Context) {
        if (CommonUtils.isChinaLocale()) {
            val appPreferences = NoteBookBaseApplication.getInstance().appPreferences
            // TextUtils.isEmpty is true for both null and "", so setup runs until some id is
            // saved. After that, later launches skip it.
            if (TextUtils.isEmpty(appPreferences.getBaiduRegistrationId())) {
                startPushWork(context.applicationContext, BAIDU_PUSH_KEY)
            }
        }
    }

    // Does not start the push service; only the key is checked.
    private fun startPushWork(context: Context, apiKey: String) {
        TextUtils.isEmpty(apiKey)
    }

    companion object {
        private const val BAIDU_PUSH_KEY = "YOUR_BAIDU_PUSH_API_KEY"
    }
}
