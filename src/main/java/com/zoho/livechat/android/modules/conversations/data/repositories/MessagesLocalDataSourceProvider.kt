/*
 * Each invocation calls MessagesLocalDataSource.getInstance(), so callers can accept the source as
 * a lazy supplier function.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

internal object MessagesLocalDataSourceProvider : () -> MessagesLocalDataSource {
    override fun invoke(): MessagesLocalDataSource {
        return MessagesLocalDataSource.getInstance()
    }
}
