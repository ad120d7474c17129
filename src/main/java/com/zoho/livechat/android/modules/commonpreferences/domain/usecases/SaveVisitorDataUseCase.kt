/*
 * Writes the visitor location through the repository and returns its SalesIQResult. Null is
 * accepted, and RetrieveVisitorDataUseCase calls the matching getter.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.SIQVisitorLocation
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class SaveVisitorDataUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    fun setLocation(siqVisitorLocation: SIQVisitorLocation?) = commonPreferencesRepository.setLocation(siqVisitorLocation)
}
