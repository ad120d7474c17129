/*
 * Wraps ConversationsRemoteDataSource.getInstance() in a function object, so a dependency can be
 * given as a () -> ConversationsRemoteDataSource and called later.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

internal object ConversationsRemoteDataSourceProvider : () -> ConversationsRemoteDataSource {
    override fun invoke(): ConversationsRemoteDataSource {
        return ConversationsRemoteDataSource.getInstance()
    }
}
