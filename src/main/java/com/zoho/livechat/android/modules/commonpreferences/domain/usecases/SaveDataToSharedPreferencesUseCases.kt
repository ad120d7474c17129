/*
 * Collects preference writes in a map through chained put calls, then hands the whole map to the
 * repository in one applyPreferences call. A later put for the same key replaces the earlier
 * value, so putInt(k, 1).putInt(k, 2) sends only 2.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class SaveDataToSharedPreferencesUseCases(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    /**
     * Holds this instance's pending writes. Nothing here clears it, so each apply sends every
     * entry put since construction.
     */
    private val preferenceMap : MutableMap<PreferenceKey, Any?> = mutableMapOf()

    /**
     * Goes straight to the repository and leaves the pending map as it is.
     */
    fun clearEncryptedData(): SalesIQResult<Unit> {
        return commonPreferencesRepository.clearEncryptedData()
    }

    /**
     * apply with a lambda resolves to Kotlin's scope function, not to the member apply below,
     * which takes a Boolean; it runs the assignment and returns this instance. Values are stored
     * as Any?, so a null from putString or putStringSet is kept as an entry.
     */
    fun putBoolean(preferenceKey: PreferenceKey, value : Boolean) = apply { preferenceMap[preferenceKey] = value }
    fun putFloat(preferenceKey: PreferenceKey, value : Float) = apply { preferenceMap[preferenceKey] = value }
    fun putInt(preferenceKey: PreferenceKey, value : Int) = apply { preferenceMap[preferenceKey] = value }
    fun putLong(preferenceKey: PreferenceKey, value : Long) = apply { preferenceMap[preferenceKey] = value }
    fun putString(preferenceKey: PreferenceKey, value : String?) = apply { preferenceMap[preferenceKey] = value }
    fun putStringSet(preferenceKey: PreferenceKey, value : Set<String>?) = apply { preferenceMap[preferenceKey] = value }

    @JvmOverloads
    fun apply(shouldCommit : Boolean = false) : SalesIQResult<Unit> {
        // Passes the live map, not a copy, with shouldCommit false by default; @JvmOverloads also
        // gives Java callers apply() with no argument.
        return commonPreferencesRepository.applyPreferences(preferenceMap, shouldCommit)
    }
}
