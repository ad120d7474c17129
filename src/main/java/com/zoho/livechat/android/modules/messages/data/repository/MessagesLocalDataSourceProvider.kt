/*
 * Supplies a MessagesLocalDataSource from getInstance through a no-argument function object usable
 * as a provider lambda.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

internal object MessagesLocalDataSourceProvider : () -> MessagesLocalDataSource {
    override fun invoke(): MessagesLocalDataSource = MessagesLocalDataSource.getInstance()
}
