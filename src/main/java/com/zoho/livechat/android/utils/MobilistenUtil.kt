/*
 * Static helpers that read the stored app and access keys, report the host package name and layout
 * direction, show short toasts, push queue updates into a stored chat and resolve MIME types for
 * URIs. Helpers that need the running app get it from MobilistenInitProvider.application() and
 * return null or do nothing when it yields no application.
 */
package com.zoho.livechat.android.utils

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.text.TextUtilsCompat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.util.Hashtable
import java.util.Locale

object MobilistenUtil {

    @JvmStatic
    val appKey: String?
        get() = SalesIQPreferences.getString(PreferenceKey.AppKey)

    @JvmStatic
    val accessKey: String?
        get() = SalesIQPreferences.getString(PreferenceKey.AccessKey)

    @JvmStatic
    fun getPackageName(): String? = MobilistenInitProvider.application()?.packageName

    @JvmStatic
    fun getAppPackageName(): String? = getPackageName()

    @JvmStatic
    fun isRtl(): Boolean = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun showToast(@StringRes messageId: Int) {
        // The resource is resolved here; with no application the message is null and the string
        // overload returns without showing anything.
        showToast(MobilistenInitProvider.application()?.getString(messageId))
    }

    @JvmStatic
    fun showToast(message: String?) {
        val application = MobilistenInitProvider.application() ?: return
        // A null or empty message shows no toast.
        if (TextUtils.isEmpty(message)) return
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Takes the queue position and waiting time of a queue update into the stored chat.
     */
    @JvmStatic
    fun updateChatQueueDetails(chid: String?, queueData: Hashtable<*, *>?) {
        // An unknown chat id leaves storage untouched.
        val chat: SalesIQChat = LiveChatUtil.getChat(chid) ?: return
        chat.setQueueData(queueData)
        // The chat is synced only after the queue data is set on it, so the synced copy carries
        // the new queue details.
        CursorUtility.syncConversation(chat)
    }

    object File {
        @JvmStatic
        fun getMimeType(uri: Uri?): String? {
            uri ?: return null
            val application = MobilistenInitProvider.application()
            // Content URIs ask the content resolver; any other scheme falls back to the extension,
            // e.g. a path ending "Photo.JPG" gives "jpg" and then "image/jpeg".
            return if (uri.scheme == "content") {
                application?.contentResolver?.getType(uri)
            } else {
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.lowercase(Locale.ROOT)?.let {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                }
            }
        }
    }
}
