/*
 * Provides one InitiateCallUseCase, created on first access over the helper's calls repository and
 * reused afterwards.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase

/**
 * Lazily created use case for initiateCall.
 */
internal val ZSIQAVCallHelper.initiateCallUseCase: InitiateCallUseCase by lazy {
    InitiateCallUseCase(ZSIQAVCallHelper.callsRepository)
}
