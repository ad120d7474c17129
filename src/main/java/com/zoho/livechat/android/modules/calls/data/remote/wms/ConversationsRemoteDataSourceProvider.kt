/*
 * Hands out ConversationsRemoteDataSource.getInstance() each time it is invoked, so the remote
 * data source can be passed around as a no-argument function.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

internal object ConversationsRemoteDataSourceProvider : () -> ConversationsRemoteDataSource {
    override fun invoke(): ConversationsRemoteDataSource {
        return ConversationsRemoteDataSource.getInstance()
    }
}
