/*
 * Forwards a call's media action and optional extra JSON info, which may be null, to the calls
 * repository's activity update. It returns that result unchanged and touches no other state.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class UpdateCallActivityUseCase(private val repository: BaseCallsRepository) {

    suspend operator fun invoke(
        mediaId: String,
        mediaAction: MediaAction,
        addInfo: JsonObject?
    ): SalesIQResult<Unit> {
        return repository.updateActivity(
            mediaId = mediaId,
            mediaAction = mediaAction,
            addInfo = addInfo
        )
    }
}
