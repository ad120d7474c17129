/*
 * Function object that supplies the CallsRepository from its getInstance, taking no application
 * context.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal data object ChatViewModelCallsRepositoryInit : () -> CallsRepository {
    override fun invoke(): CallsRepository {
        return CallsRepository.getInstance()
    }
}
