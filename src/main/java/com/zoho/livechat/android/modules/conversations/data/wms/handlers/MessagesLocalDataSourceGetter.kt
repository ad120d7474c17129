/*
 * Supplies MessagesLocalDataSource.getInstance() through a no-argument function object wherever a
 * () -> MessagesLocalDataSource is expected.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

internal object MessagesLocalDataSourceGetter : () -> MessagesLocalDataSource {
    override fun invoke(): MessagesLocalDataSource =
        MessagesLocalDataSource.getInstance()
}
