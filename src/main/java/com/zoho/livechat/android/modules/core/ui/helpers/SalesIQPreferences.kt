package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataFromSharedPreferencesUseCases
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCases
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.orFalse

/**
 * Handles processing of salesiq preferences
 */
internal object SalesIQPreferences {
    /**
     * Repository instance used for salesiq preferences operations.
     * Initialized once using [CommonPreferencesRepository.getInstance].
     */
    private val commonPreferencesRepository by lazy {
        // Resolved on first use, not when the object loads. The `!!` throws if no application is
        // available yet, so nothing here may run before the init provider has one. The repository
        // is then reused for the life of the process.
        CommonPreferencesRepository.getInstance(MobilistenInitProvider.application()!!)
    }

    /**
     * Use case responsible for retrieving data from shared preferences.
     * This class abstracts the logic for reading various types of data
     * (such as Boolean, Int, Long, String, String Set, etc.) from
     * [CommonPreferencesRepository].
     *
     * It allows features to fetch preference values without directly
     * depending on the repository implementation.
     */
    @JvmStatic
    val dataUseCase by lazy {
        // Created once and cached. By contrast, saveDataUseCase has only a getter, so every access
        // builds a new save use case over the same repository. contains treats a null result as
        // false, and the getLong, getBoolean and getInt readers fall back to their default when
        // the repository gives no data.
        GetDataFromSharedPreferencesUseCases(commonPreferencesRepository)
    }

    /**
     * Use case responsible for saving data to shared preferences.
     * This class abstracts the logic for writing various types of data
     * (such as Boolean, Int, Long, String, String Set, etc.) to
     * [CommonPreferencesRepository].
     *
     * It allows features to save preference values without directly
     * depending on the repository implementation.
     */
    @JvmStatic
    val saveDataUseCase
        get() = SaveDataToSharedPreferencesUseCases(commonPreferencesRepository)

    /** Checks whether the key exists in SharedPreferences */
    @JvmStatic
    fun contains(preferenceKey: PreferenceKey) =
        dataUseCase.contains(preferenceKey).data.orFalse()

    /** Gets long value in SharedPreferences. Default returns 0 */
    @JvmStatic
    @JvmOverloads
    fun getLong(preferenceKey: PreferenceKey, defaultValue: Long = 0) =
        commonPreferencesRepository.getLong(preferenceKey, defaultValue).data ?: defaultValue

    /** Gets boolean value in SharedPreferences. Default return false */
    @JvmStatic
    @JvmOverloads
    fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean = false) =
        commonPreferencesRepository.getBoolean(preferenceKey, defaultValue).data ?: defaultValue

    /** Gets integer value in SharedPreferences. Default return 0 */
    @JvmStatic
    @JvmOverloads
    fun getInt(preferenceKey: PreferenceKey, defaultValue: Int = 0) =
        commonPreferencesRepository.getInt(preferenceKey, defaultValue).data ?: defaultValue

    /** Gets String value in SharedPreferences. Default return null */
    @JvmStatic
    @JvmOverloads
    fun getString(preferenceKey: PreferenceKey, defaultValue: String? = null) =
        commonPreferencesRepository.getString(preferenceKey, defaultValue).data

    /** Gets StringSet value in SharedPreferences. Default return null */
    @JvmStatic
    @JvmOverloads
    fun getStringSet(preferenceKey: PreferenceKey, defaultValue: Set<String>? = null) =
        commonPreferencesRepository.getStringSet(preferenceKey, defaultValue).data

    /** Sets a Boolean value to SharedPreferences. */
    @JvmStatic
    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean) =
        saveDataUseCase.putBoolean(preferenceKey, value)

    /** Sets a integer value to SharedPreferences. */
    @JvmStatic
    fun putInt(preferenceKey: PreferenceKey, value: Int) =
        saveDataUseCase.putInt(preferenceKey, value)

    /** Sets a long value to SharedPreferences. */
    @JvmStatic
    fun putLong(preferenceKey: PreferenceKey, value: Long) =
        saveDataUseCase.putLong(preferenceKey, value)

    /** Sets string value to SharedPreferences. */
    @JvmStatic
    fun putString(preferenceKey: PreferenceKey, value: String?) =
        saveDataUseCase.putString(preferenceKey, value)

    /** Sets string set value to SharedPreferences. */
    @JvmStatic
    fun putStringSet(preferenceKey: PreferenceKey, value: Set<String>?) =
        saveDataUseCase.putStringSet(preferenceKey, value)

    /** Remove specific key value from SharedPreferences */
    @JvmStatic
    fun remove(preferenceKey: PreferenceKey) =
        commonPreferencesRepository.remove(preferenceKey)

    /**
     * Clears the encrypted preferences data for the current repository.
     */
    @JvmStatic
    fun clearEncryptedData() =
        saveDataUseCase.clearEncryptedData()
}
