/*
 * Supplies the CommonPreferencesRepository instance obtained from LauncherUtil.application each
 * time it is invoked.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository

private object CommonPreferencesRepositoryProvider : () -> CommonPreferencesRepository {
    override fun invoke(): CommonPreferencesRepository = CommonPreferencesRepository.getInstance(LauncherUtil.application)
}
