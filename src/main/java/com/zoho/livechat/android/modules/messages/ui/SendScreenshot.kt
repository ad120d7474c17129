/*
 * Shares a file as a JPEG through the open chat screen, but only when the current activity is a
 * ChatActivity whose first fragment is a ChatFragment; otherwise it returns without doing
 * anything.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.ui.activities.ChatActivity

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendScreenshot(
    fileName: Ref.ObjectRef<String>,
    file: File,
    messageTime: Long?
) {
    val currentActivity = SalesIQApplicationManager.getCurrentActivity()
    if (currentActivity is ChatActivity) {
        // Only the first fragment is checked, and an empty fragment list gives null, which skips
        // sharing.
        val currentFragment = currentActivity.supportFragmentManager.fragments.firstOrNull()
        if (currentFragment is ChatFragment) {
            // The file size is read on the IO dispatcher; File.length() returns 0 for a missing
            // file.
            currentFragment.shareFile(
                file = file,
                type = "image/jpeg",
                fileName = fileName.element,
                fileSize = withContext(Dispatchers.IO) { file.length() },
                messageTime = messageTime
            )
        }
    }
}
