/*
 * Supplies ConversationsLocalDataSource.getInstance() through a no-argument function object, so
 * callers can depend on a plain function type.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal object ConversationsLocalDataSourceGetter : () -> ConversationsLocalDataSource {
    override fun invoke(): ConversationsLocalDataSource =
        ConversationsLocalDataSource.getInstance()
}
