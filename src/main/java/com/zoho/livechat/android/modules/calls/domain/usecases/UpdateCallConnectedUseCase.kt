/*
 * Reports the connected state for a call's media id through the calls repository and returns that
 * result as is.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class UpdateCallConnectedUseCase(private val repository: BaseCallsRepository) {

    suspend operator fun invoke(mediaId: String): SalesIQResult<Unit> {
        return repository.updateConnectedState(mediaId)
    }
}
