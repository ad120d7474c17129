/*
 * Starts the given intent from the given activity; nothing here suspends.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import android.app.Activity
import android.content.Intent

internal suspend fun startChatActivity(
    activity: Activity, intent: Intent
) {
    activity.startActivity(intent)
}
