/*
 * Passes a media id, which may be null, straight to the calls repository's status check and
 * returns that result unchanged, adding no side effects.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class CheckCallStatusUseCase(private val repository: BaseCallsRepository) {

    suspend operator fun invoke(mediaId: String?): SalesIQResult<CallStatus> {
        return repository.checkStatus(mediaId)
    }
}
