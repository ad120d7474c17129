/*
 * A function object that builds a new UpdateCallActivityUseCase on each call, reading
 * ZSIQAVCallHelper's calls repository at that time.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallActivityUseCase

internal object UpdateCallActivityUseCaseProvider : () -> UpdateCallActivityUseCase {
    override fun invoke(): UpdateCallActivityUseCase {
        return UpdateCallActivityUseCase(ZSIQAVCallHelper.callsRepository)
    }
}
