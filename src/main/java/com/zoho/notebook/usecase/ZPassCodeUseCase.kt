/*
 * Manages the app-lock passcode: it stores a salted hash of a new passcode, checks an entered
 * passcode against what was stored, and counts failed attempts to work out a lockout wait.
 * Passcode data and counters go through ZUserPreferencesUseCase, and the biometric flag comes from
 * UserPreferences. For the lockout, increaseRetryByOne raises the attempt count and
 * saveResetErrorTimestamp records a time. getRetryTimeDifference then combines both into the
 * milliseconds left to wait.
 */
package com.zoho.notebook.usecase

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.EncryptionUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZPassCodeUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepoHelper: UserDBRepoHelper,
    private val userPreferences: UserPreferences,
    private val userPreferencesUseCase: ZUserPreferencesUseCase,
) : BasePreferenceUseCase(userRepoHelper.zUserPreferenceRepo) {

    fun getBiometricLockStatus(): Boolean {
        return userPreferences.isUseFingerPrintEnable(false)
    }

    fun getResetPasswordLink() {
        // Runs on the IO dispatcher in a new scope that is not tied to any lifecycle; the
        // remaining time is only logged, and only when it is positive.
        CoroutineScope(Dispatchers.IO).launch {
            var remainingTime = getRetryTimeDifference()
            if (remainingTime > 0) {
                Log.d("PasscodeLockHelper", "getResetPasswordLink: $remainingTime")
            }
        }
    }

    //return passcode as string
    fun convertArrayValueToString(passcode: Array<Char>): String {
        // Joins the characters with no separator, so ['1','2','3','4'] becomes "1234".
        return passcode.joinToString(separator = "")
    }

    /**
     * Hashes the entry with the stored user salt. With no server salt it compares that hash to the
     * saved hash, and an empty hash never matches. With a server salt it derives a KDP from the
     * hash and compares it to the saved KDP; on a match it also stores the hash locally.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    suspend fun isValidPasscode(currentPasscode:String,zUserPreferencesUseCase: ZUserPreferencesUseCase): Boolean{
        val userSalt = zUserPreferencesUseCase.getLockUserSalt()
        val savedHash = zUserPreferencesUseCase.getLockHashPassword()
        val serverSalt: String = zUserPreferencesUseCase.getLockServerSalt()
        val savedKDP = zUserPreferencesUseCase.getKdp()
        val hashedPassword = EncryptionUtils.getHashedPassword(currentPasscode, userSalt)
        if (TextUtils.isEmpty(serverSalt)) {
            if (!TextUtils.isEmpty(hashedPassword) && savedHash.equals(hashedPassword)) {
                return true
            }
        } else {
            val kdp = EncryptionUtils.getKDP(hashedPassword, serverSalt)
            if (kdp == savedKDP) {
                zUserPreferencesUseCase.setLockHashPassword(hashedPassword)
                return true
            }
        }
        return false
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    suspend fun saveEncryptedPassword(passcode: String, zUserPreferencesUseCase: ZUserPreferencesUseCase, hint:String, passwordType: String) {
        val salt = EncryptionUtils.generateSalt()
        val userSalt: String = EncryptionUtils.toBase64(salt)
        val hashPassword: String = EncryptionUtils.getHashedPassword(passcode, userSalt)
        zUserPreferencesUseCase.setLockUserSalt(userSalt)
        zUserPreferencesUseCase.setLockHashPassword(hashPassword)
        // The old hash is written only when none exists yet, so it keeps the first hash ever
        // saved.
        if (!TextUtils.isEmpty(hashPassword)) {
            var oldHash = zUserPreferencesUseCase.getOldHashPassword()
            if (TextUtils.isEmpty(oldHash)) {
                zUserPreferencesUseCase.setOldHashPassword(hashPassword)
            }
        }
        zUserPreferencesUseCase.setLockUserSalt(userSalt)
        zUserPreferencesUseCase.setLockHashPassword(hashPassword)
        zUserPreferencesUseCase.setPasswordHint(hint)
        zUserPreferencesUseCase.setPasswordType(passwordType)
        // An empty server salt sends later isValidPasscode calls down the local-hash branch.
        zUserPreferencesUseCase.setLockServerSalt("")
        zUserPreferencesUseCase.setIsLockModeEnable(true)
    }

    suspend fun getPasscodeDestination(): String {
        return userPreferencesUseCase.getPasswordType()
    }

    private suspend fun getFailedLockIntervalInMilliSec(): Long {
        return TimeUnit.MINUTES.toMillis(getFailedLockIntervalMinutes().toLong())
    }

    /**
     * Up to 5 attempts gives 1 minute. Above that it is (attempts − 5) × 5 minutes, capped at 30:
     * 7 attempts give 10 and 12 give 30.
     */
    suspend fun getFailedLockIntervalMinutes(): Int {
        val retryCount = userPreferencesUseCase.getPasswordAttempt()
        var interval = 1
        if (retryCount > 5) {
            interval = (retryCount - 5) * 5
            if (interval > 30) {
                interval = 30
            }
        }
        return interval
    }

    suspend fun saveRetryCount(count: Int) {
        userPreferencesUseCase.setPasswordAttempt(count)
    }

    suspend fun getRetryCount(): Int {
        return userPreferencesUseCase.getPasswordAttempt()
    }

    suspend fun getRetryTimeDifference(): Long {
        val failedInterval = getFailedLockIntervalInMilliSec()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val timeStamp = userPreferencesUseCase.getResetErrorTime()
        // A positive value means the user is still locked out. For example, a 60000 ms interval
        // with 20000 ms elapsed since the timestamp leaves 40000 ms. The stored timestamp is
        // compared with SystemClock.elapsedRealtime, so only a value taken from that clock gives a
        // meaningful difference.
        val remaining = failedInterval - (elapsedRealtime - timeStamp)
        return remaining
    }

    suspend fun saveResetErrorTimestamp(timeStamp: Long) {
        userPreferencesUseCase.saveResetErrorTime(timeStamp)
    }

    suspend fun increaseRetryByOne() {
        // Reads the attempt count, the same value that saveRetryCount writes.
        var increaseCount: Int = getRetryCount()
        increaseCount += 1
        // The new value is written in a separate call from the read, so it is one more than
        // whatever count was read.
        userPreferencesUseCase.setPasswordAttempt(increaseCount)
    }

}
