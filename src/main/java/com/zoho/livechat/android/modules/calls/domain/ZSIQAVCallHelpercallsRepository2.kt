/*
 * Factory that returns whatever CallsRepository.getInstance() provides, for use as
 * ZSIQAVCallHelper's calls repository.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal object ZSIQAVCallHelpercallsRepository2 : Function0<CallsRepository> {
    public override fun invoke(): CallsRepository {
        return CallsRepository.getInstance()
    }
}
