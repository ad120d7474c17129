/*
 * On each call, returns whatever CommonRemoteDataSource.getInstance() gives, so code can accept it
 * as a plain supplier function.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource

internal object CommonRemoteDataSourceProvider : () -> CommonRemoteDataSource {
    override fun invoke(): CommonRemoteDataSource {
        return CommonRemoteDataSource.getInstance()
    }
}
