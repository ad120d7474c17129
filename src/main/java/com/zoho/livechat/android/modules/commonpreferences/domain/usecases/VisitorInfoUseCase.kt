/*
 * Forwards each visitor info add, remove and read straight to the injected common preferences
 * repository and returns that call's result unchanged.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class VisitorInfoUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    /**
     * No checks happen here, so empty or repeated keys are left entirely to addVisitorInfo.
     */
    fun add(key: String, value: String) =
        commonPreferencesRepository.addVisitorInfo(key, value)

    fun remove(key: String) =
        commonPreferencesRepository.removeVisitorInfo(key)

    fun getMap() =
        commonPreferencesRepository.getVisitorInfo()
}
