/*
 * Function object returning CommonPreferencesRepository.getInstance for the application
 * MobilistenInitProvider holds.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object CommonPreferencesRepositoryProvider : () -> CommonPreferencesRepository {
    /**
     * A null application makes the non-null assertion throw here.
     */
    override fun invoke(): CommonPreferencesRepository =
        CommonPreferencesRepository.getInstance(application = MobilistenInitProvider.application()!!)
}
