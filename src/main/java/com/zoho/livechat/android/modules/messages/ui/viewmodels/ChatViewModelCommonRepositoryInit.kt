/*
 * Function object producing CommonRepository.getInstance for the application held by
 * MobilistenInitProvider; the !! throws NullPointerException when that application is null.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal data object ChatViewModelCommonRepositoryInit : () -> CommonRepository {
    override fun invoke(): CommonRepository {
        return CommonRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
