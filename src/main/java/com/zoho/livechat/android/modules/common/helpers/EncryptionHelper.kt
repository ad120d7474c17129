/*
 * Supplies the passphrase for the encrypted database. It reuses the one stored in shared
 * preferences, or creates a random AES-256 key when none is stored, and writes the result back on
 * every call. The preference repository and use cases are built once, when the object is first
 * accessed.
 */
package com.zoho.livechat.android.modules.common.helpers

import android.app.Application
import android.os.Build
import android.util.Base64
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataFromSharedPreferencesUseCases
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCases
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.KeyGenerator

internal object EncryptionHelper {
    /**
     * If the application is not yet available, the whole object fails to initialize with a
     * NullPointerException.
     */
    private val context: Application = MobilistenInitProvider.application()!!
    private val commonPreferencesRepository = CommonPreferencesRepository.getInstance(context)
    private val saveDataToSharedPreferencesUseCases =
        SaveDataToSharedPreferencesUseCases(commonPreferencesRepository)
    private val getDataFromSharedPreferencesUseCase =
        GetDataFromSharedPreferencesUseCases(commonPreferencesRepository)

    @Throws(NoSuchAlgorithmException::class)
    private fun generateDatabasePassword(): String {
        // SecureRandom.getInstanceStrong exists only from API 26, so older devices fall back to
        // the default SecureRandom.
        val secureRandom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecureRandom.getInstanceStrong()
        } else {
            SecureRandom()
        }

        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(256, secureRandom)
        // A 256-bit key is 32 bytes, which NO_WRAP encodes as one 44-character Base64 string with
        // no line breaks.
        return Base64.encodeToString(keyGenerator.generateKey().encoded, Base64.NO_WRAP)
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun getDatabasePassword(): String {
        var databasePassword = getDataFromSharedPreferencesUseCase.getString(
            PreferenceKey.DatabaseEncryptionPassPhrase,
            null
        )

        // Null and empty stored values both count as missing, so an empty passphrase is never
        // returned.
        if (databasePassword.isNullOrEmpty()) {
            databasePassword = generateDatabasePassword()
        }

        // This runs even when the value was just read from preferences, so the stored value is
        // rewritten unchanged.
        saveDatabasePassword(databasePassword)
        return databasePassword
    }

    private fun saveDatabasePassword(password: String) {
        val saveDataToSharedPreference = saveDataToSharedPreferencesUseCases.putString(
            PreferenceKey.DatabaseEncryptionPassPhrase,
            password
        )

        saveDataToSharedPreference.apply(true)
    }
}
