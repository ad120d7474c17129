/*
 * Reads the visitor location, which may be null, straight from the repository;
 * SaveVisitorDataUseCase calls the matching setter.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class RetrieveVisitorDataUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    fun getLocation() = commonPreferencesRepository.getLocation()
}
