/*
 * Supplies a CommonRemoteDataSource from getInstance through a no-argument function object usable
 * as a provider lambda.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource

internal object CommonRemoteDataSourceProvider : () -> CommonRemoteDataSource {
    override fun invoke(): CommonRemoteDataSource = CommonRemoteDataSource.getInstance()
}
