/*
 * Reads single preference values by PreferenceKey and hands each read to the repository with the
 * given or default fallback. contains and the Boolean and Int reads return the SalesIQResult as
 * is. The String and String-set reads unwrap it to its data.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class GetDataFromSharedPreferencesUseCases(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    fun contains(preferenceKey: PreferenceKey): SalesIQResult<Boolean> {
        return commonPreferencesRepository.contains(preferenceKey)
    }

    @JvmOverloads
    fun getBoolean(preferenceKey: PreferenceKey, defaultValue : Boolean = false): SalesIQResult<Boolean> {
        return commonPreferencesRepository.getBoolean(preferenceKey, defaultValue)
    }

    @JvmOverloads
    fun getInt(preferenceKey: PreferenceKey, defaultValue : Int = 0): SalesIQResult<Int> {
        return commonPreferencesRepository.getInt(preferenceKey, defaultValue)
    }

    @JvmOverloads
    fun getString(preferenceKey: PreferenceKey, defaultValue : String? = null): String? {
        // Returns only .data, so the caller gets the value without the status of the read.
        return commonPreferencesRepository.getString(preferenceKey, defaultValue).data
    }

    @JvmOverloads
    fun getStringSet(preferenceKey: PreferenceKey, defaultValue : Set<String>? = null): Set<String>? {
        return commonPreferencesRepository.getStringSet(preferenceKey, defaultValue).data
    }
}
