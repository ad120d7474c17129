/*
 * Holds a file-private MessagesLocalDataSource instance, obtained lazily on first access.
 */
package com.zoho.livechat.android.modules.conversations.data.uts.handlers

import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

private val messageLocalDS: MessagesLocalDataSource by lazy {
    MessagesLocalDataSource.getInstance()
}
