/*
 * Supplies a MessagesRemoteDataSource from getInstance through a no-argument function object
 * usable as a provider lambda.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.messages.data.remote.MessagesRemoteDataSource

internal object MessagesRemoteDataSourceProvider : () -> MessagesRemoteDataSource {
    override fun invoke(): MessagesRemoteDataSource = MessagesRemoteDataSource.getInstance()
}
