/*
 * Manages the app-lock passcode held in user preferences. Passcodes are hashed with a salt that is
 * generated fresh on every save. A check compares the entry either against the stored local hash
 * or, when a server salt is present, against a stored key-derived value. Setup methods write the
 * salt and hash under string keys, and the check reads them back through the lockUserSalt,
 * lockHashPassword and lockServerSalt properties. The object also wipes all lock state, reports
 * biometric availability and turns the failed-attempt count into a lockout duration.
 */
package com.zoho.notebook.nb_data.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.biometric.BiometricManager

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

object PasswordUtil {
    @JvmStatic
    @TargetApi(Build.VERSION_CODES.M)
    fun canUseFingerPrintInThisDevice(context: Context): Boolean {
        // Below API 23 no biometric query is made and false is returned; otherwise only a
        // BIOMETRIC_SUCCESS result for weak biometrics counts, and any other status code gives
        // false.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            false
        } else {
            val biometricManager = BiometricManager.from(context)
            var canAuthenticate = false
            if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS)
                canAuthenticate = true

            canAuthenticate
        }
    }

    @JvmStatic
    fun clearPasscode() {
        // Blanks every salt, hash and key-derived value, turns off lock mode and app lock, and
        // resets the attempt counter to 0 so the lockout interval falls back to one minute; then
        // removes the lock from all notes and notebooks.
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        userPreferences.setStringValue("lockUserSalt", "")
        userPreferences.setStringValue("lockHashPassword", "")
        userPreferences.setStringValue("lockServerSalt", "")
        userPreferences.setStringValue("keyDerivedPassword", "")
        userPreferences.setBooleanValue("PREF_LOCK_MODE_STATUS", false)
        userPreferences.setBooleanValue("APP_LOCK_STATUS", false)
        userPreferences.setBooleanValue("APP_LOCK_CERTAIN_SESSION", false)
        userPreferences.setIntValue("passwordAttempt", 0)
        val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        zNoteDataHelper.removeLockInAllNotes()
        zNoteDataHelper.removeLockInAllNoteBooks()
    }

    @JvmStatic
    fun getUserHashPassword(pwd: String, userSalt: String): String {
        // The salt must be the one the passcode was saved with, or the hashes will not match.
        return EncryptionUtils.getHashedPassword(pwd, userSalt)
    }

    @JvmStatic
    fun getUserSalt(): String {
        // Encodes a freshly generated salt as Base64 so it can be stored as a string preference.
        return EncryptionUtils.toBase64(EncryptionUtils.generateSalt())
    }

    @JvmStatic
    fun isNewPassword(): Boolean {
        try {
            val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
            // True only when no server salt is stored and either the local salt or the local hash
            // is missing; for example, a stored user salt with an empty hash still counts as new.
            // An exception also yields true.
            return !(!TextUtils.isEmpty(userPreferences.lockServerSalt)
                    ||
                    (
                            !TextUtils.isEmpty(userPreferences.lockUserSalt)
                                    &&
                                    !TextUtils.isEmpty(userPreferences.lockHashPassword)
                            ))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return true
    }

    @JvmStatic
    fun isValidPasscode(currentPwd: String): Boolean {
        try {
            // An empty entry is rejected before any hashing.
            if (TextUtils.isEmpty(currentPwd)) {
                return false
            }
            val lockUserSalt = NoteBookBaseApplication.getInstance().userPreferences.lockUserSalt
            val lockHashPassword =
                NoteBookBaseApplication.getInstance().userPreferences.lockHashPassword
            val hashedPassword: String = EncryptionUtils.getHashedPassword(currentPwd, lockUserSalt)
            // With no server salt, the computed hash is compared directly with the stored one and
            // an empty hash never matches; with a server salt, the hash is passed through getKDP
            // with that salt and must equal the stored keyDerivedPassword.
            return if (TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.lockServerSalt)) {
                !TextUtils.isEmpty(hashedPassword) && lockHashPassword == hashedPassword
            } else if (EncryptionUtils.getKDP(hashedPassword, NoteBookBaseApplication.getInstance().userPreferences.lockServerSalt) != NoteBookBaseApplication.getInstance().userPreferences.getStringValue(
                    "keyDerivedPassword"
                )
            ) {
                false
            } else {
                // After a key-derived match, the freshly computed hash is stored as
                // lockHashPassword, so the local hash stays in step with the passcode just
                // verified.
                NoteBookBaseApplication.getInstance().userPreferences.setStringValue("lockHashPassword", hashedPassword)
                true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, which counts as a failed check.
        return false
    }

    @JvmStatic
    fun savePassword(pwd: String) {
        try {
            // An empty passcode leaves every stored value unchanged.
            if (!TextUtils.isEmpty(pwd)) {
                val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                // Copies the current hash to lockOldHashPassword only while a current hash exists
                // and oldHashPassword is still empty.
                if (!TextUtils.isEmpty(userPreferences.lockHashPassword) && TextUtils.isEmpty(
                        userPreferences.oldHashPassword
                    )
                ) {
                    userPreferences.setStringValue("lockOldHashPassword", userPreferences.lockHashPassword)
                }
                // A new salt is drawn on every save, so the same passcode yields a different
                // stored hash each time; salt and hash are written together so they stay paired.
                val userSalt: String = EncryptionUtils.toBase64(EncryptionUtils.generateSalt())
                val hashedPassword: String = EncryptionUtils.getHashedPassword(pwd, userSalt)
                userPreferences.setStringValue("lockUserSalt", userSalt)
                userPreferences.setStringValue("lockHashPassword", hashedPassword)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun savePasswordForLoggedInUser(
        userSalt: String,
        hashedPassword: String,
        hint: String,
        passwordType: String
    ) {
        val userPreferences =
            NoteBookBaseApplication.getInstance().userPreferences
        // Here the value recorded as the old hash is the incoming hashedPassword, not the hash
        // being replaced as in savePassword.
        if (!TextUtils.isEmpty(hashedPassword) && TextUtils.isEmpty(userPreferences.oldHashPassword)) {
            userPreferences.setStringValue("lockOldHashPassword", hashedPassword)
        }
        userPreferences.setStringValue("lockUserSalt", userSalt)
        userPreferences.setStringValue("lockHashPassword", hashedPassword)
        userPreferences.savePasswordHint(hint)
        userPreferences.setStringValue("passwordType", passwordType)
        // Blanking the server salt sends later isValidPasscode calls down the direct
        // hash-comparison branch.
        userPreferences.setStringValue("lockServerSalt", "")
        userPreferences.setBooleanValue("PREF_LOCK_MODE_STATUS", true)
    }

    val failedLockInterval: Int
        get() {
            // Converts minutes to milliseconds; 7 attempts give 10 minutes, so 10 * 60 * 1000 =
            // 600000.
            return failedLockIntervalMinutes * 60 * 1000
        }

    // Lockout grows by five minutes per failed attempt beyond five, capped at 30 minutes
    val failedLockIntervalMinutes: Int
        get() {
            // Five or fewer attempts keep the one-minute floor; 12 attempts give (12 - 5) * 5 =
            // 35, which is clipped to 30.
            var interval = 1
            val passwordAttempt = NoteBookBaseApplication.getInstance().userPreferences.passwordAttempt
            if (passwordAttempt > 5) {
                interval = (passwordAttempt - 5) * 5
                if (interval > 30) {
                    interval = 30
                }
            }
            return interval
        }
}
