/*
 * Supplies ConversationsLocalDataSource.getInstance() on every invocation, so the lookup can be
 * passed around as a () -> ConversationsLocalDataSource.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal object ConversationsLocalDataSourceProvider : () -> ConversationsLocalDataSource {
    override fun invoke(): ConversationsLocalDataSource {
        return ConversationsLocalDataSource.getInstance()
    }
}
