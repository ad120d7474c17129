/*
 * Returns CallsRepository.getInstance() on every call, so callers can take the repository through
 * a plain no-argument function type.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal object CallsRepositoryProvider : () -> CallsRepository {
    override fun invoke(): CallsRepository {
        return CallsRepository.getInstance()
    }
}
