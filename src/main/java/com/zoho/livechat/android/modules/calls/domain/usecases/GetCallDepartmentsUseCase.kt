/*
 * Fetches call departments from the calls repository and returns that result unchanged.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel

internal class GetCallDepartmentsUseCase(private val repository: BaseCallsRepository) {

    /**
     * Unlike the suspend use cases beside it, this runs synchronously on the caller's thread, and
     * a bare invoke() passes false.
     */
    operator fun invoke(ignoreCustomApiCache: Boolean = false): SalesIQResult<List<Channel.Department>> {
        return repository.getDepartments(ignoreCustomApiCache)
    }
}
