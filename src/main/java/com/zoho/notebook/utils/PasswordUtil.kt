/*
 * Manages the app-lock passcode kept in user preferences: it hashes a passcode with a fresh salt
 * and stores both, checks an entered passcode, and clears the lock from preferences, notes and
 * notebooks. Checking has two modes. With no server salt stored, the salted hash of the entry is
 * compared with the stored hash. With a server salt, a KDP value is derived from that hash and
 * compared with the stored kdp. Saving and clearing copy the previous hash into oldHashPassword
 * only while that field is empty. The file also works out the wait after failed attempts and
 * decides whether fingerprint unlock may be offered.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.text.TextUtils

import androidx.biometric.BiometricManager

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.EncryptionUtils

object PasswordUtil {

    @JvmStatic
    fun canUseFingerPrintInThisDevice(context: Context, isNecessity: Boolean = false): Boolean {
        // The result is false whenever isNecessity is false, whatever the hardware supports.
        // Because it defaults to false, callers must pass true to get a real biometric check.
        return isNecessity && BiometricManager.from(context).canAuthenticate() ==
                androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
    }

    @JvmStatic
    fun clearPasscode() {
        val preferences = NoteBookBaseApplication.getInstance().userPreferences
        preferences.lockUserSalt = ""
        // The field is written only when it is empty, so the earliest replaced hash survives
        // repeated clears and saves.
        if (TextUtils.isEmpty(preferences.oldHashPassword)) {
            preferences.oldHashPassword = preferences.lockHashPassword
        }
        preferences.lockHashPassword = ""
        preferences.lockServerSalt = ""
        preferences.kdp = ""
        preferences.isLockModeEnable = false
        preferences.isAppLockEnable = false
        preferences.appLockCertainTime = false
        preferences.passwordAttempt = 0
        preferences.currentKeyPairId = 0
        val zNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        // The lock flags on every note and notebook are removed only after the preference fields
        // have been reset.
        zNoteDataHelper.removeLockInAllNotes()
        zNoteDataHelper.removeLockInAllNoteBooks()
    }

    fun getFailedLockInterval(): Int {
        // Converts the minute value to milliseconds; for example, 10 attempts give 25 minutes,
        // which is 1,500,000 ms.
        return getFailedLockIntervalMinutes() * 60 * 1000
    }

    fun getFailedLockIntervalMinutes(): Int {
        val cnt = NoteBookBaseApplication.getInstance().userPreferences.passwordAttempt
        // Up to five attempts the wait is 1 minute. After that it grows by 5 minutes for each
        // extra attempt: 6 gives 5, 8 gives 15, and 11 gives 30. From 12 upward the raw value of
        // 35 or more is capped at 30.
        if (cnt > 5) {
            val interval = (cnt - 5) * 5
            return if (interval > 30) {
                30
            } else {
                interval
            }
        } else {
            return 1
        }
    }

    @JvmStatic
    fun getUserHashPassword(pwd: String, userSalt: String): String {
        return EncryptionUtils.getHashedPassword(pwd, userSalt)
    }

    @JvmStatic
    fun getUserSalt(): String {
        // Each call makes a new salt, encoded with toBase64 so it can be stored as a preference
        // string.
        return EncryptionUtils.toBase64(EncryptionUtils.generateSalt())
    }

    @JvmStatic
    fun isNewPassword(): Boolean {
        try {
            // A stored server salt means an existing passcode. So does having both a user salt and
            // a hash. Anything else, including an exception while reading, counts as new.
            if (!TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.lockServerSalt)) {
                return false
            } else if (!TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.lockUserSalt) && !TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.lockHashPassword)) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    @JvmStatic
    fun isValidPasscode(currentPwd: String): Boolean {
        try {
            if (!TextUtils.isEmpty(currentPwd)) {
                val oldSalt: String? = NoteBookBaseApplication.getInstance().userPreferences.lockUserSalt
                val oldPwd: String? = NoteBookBaseApplication.getInstance().userPreferences.lockHashPassword
                // Both checking modes start from the entry hashed with the stored user salt.
                val newHashedPwd: String? = EncryptionUtils.getHashedPassword(currentPwd , oldSalt)
                if (TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.lockServerSalt)) {
                    // An empty hash never matches, even if the stored hash is also empty.
                    if (!TextUtils.isEmpty(newHashedPwd) && oldPwd.equals(newHashedPwd)) {
                        return true
                    }
                } else {
                    // In server-salt mode the stored hash is not compared. On a match the freshly
                    // computed hash is written back as lockHashPassword.
                    val kdp: String? = EncryptionUtils.getKDP(newHashedPwd, NoteBookBaseApplication.getInstance().userPreferences.lockServerSalt)
                    if (kdp == NoteBookBaseApplication.getInstance().userPreferences.kdp) {
                        NoteBookBaseApplication.getInstance().userPreferences.lockHashPassword = newHashedPwd
                        return true
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception makes the check fail rather than pass.
            e.printStackTrace()
        }
        return false
    }

   @JvmStatic
   fun savePassword(pwd : String) {
       try {
            if (!TextUtils.isEmpty(pwd)) {
                val appPreferences = NoteBookBaseApplication.getInstance().userPreferences
                // The current hash is kept as the old one before it is overwritten, but only if no
                // old hash has been saved yet.
                if (!TextUtils.isEmpty(appPreferences.lockHashPassword) && TextUtils.isEmpty(appPreferences.oldHashPassword)) {
                    appPreferences.oldHashPassword = appPreferences.lockHashPassword
                }
                // A new salt on each save means the same passcode gives a different stored hash
                // every time.
                val saltStr: String? = EncryptionUtils.toBase64(EncryptionUtils.generateSalt())
                val newHashedPwd = EncryptionUtils.getHashedPassword(pwd, saltStr)
                appPreferences.lockUserSalt = saltStr
                appPreferences.lockHashPassword = newHashedPwd
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun savePasswordForLoggedInUser(userSalt: String, hashedPassword: String, hint: String, passwordType: String) {
       val appPreferences = NoteBookBaseApplication.getInstance().userPreferences
        // Unlike savePassword, the incoming hash, not the one being replaced, fills
        // oldHashPassword when that field is empty.
        if (!TextUtils.isEmpty(hashedPassword) && TextUtils.isEmpty(appPreferences.oldHashPassword)) {
            appPreferences.oldHashPassword = hashedPassword
        }
        appPreferences.lockUserSalt = userSalt
        appPreferences.lockHashPassword = hashedPassword
        appPreferences.savePasswordHint(hint)
        appPreferences.savePasswordType(passwordType)
        // Clearing the server salt makes isValidPasscode use the direct hash comparison for this
        // passcode.
        appPreferences.saveLockServerSalt("")
        appPreferences.setLockModeStatus(true)
    }
}
