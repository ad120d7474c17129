/*
 * Resets Drive backup state for a newly chosen Google account. Existing backup data is cleared,
 * the account email is hashed with a fresh random salt, and both hash and salt are saved to user
 * preferences. After that the device folder is created and the listener is told of success. Each
 * listener callback is posted through a new main-dispatcher scope.
 */
package com.zoho.notebook.gdrivebackup

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_data.utils.EncryptionUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class DifferentAccountAlertAction(
        private val manager: GDriveBackupManager,
        private val account: GoogleSignInAccount,
        private val statusListener: ProcessStatusListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.clearExistingBackupData()
        // A new salt is made on every call, so the stored hash for the same email changes each
        // time; the salt is saved next to it under driveEmailSalt.
        val base64Salt: String = EncryptionUtils.toBase64(EncryptionUtils.generateSalt())
        // Any failure while hashing or saving is reported to the listener as unsuccessful, and
        // the folder creation below is skipped.
        try {
            val hashedPassword: String = EncryptionUtils.getHashedPassword(account.email, base64Salt)
            NoteBookApplication.getInstance().userPreferences.setStringValue(
                    "driveBackupEmailId",
                    hashedPassword
            )
            NoteBookApplication.getInstance().userPreferences.setStringValue(
                    "driveEmailSalt"
                    , base64Salt
            )
        } catch (e: Throwable) {
            CoroutineScope(Dispatchers.Main).launch { statusListener?.onProcessFinished(false) }
            return
        }
        // Reached only after both preferences were written; exceptions from here on are not caught
        // in this method.
        manager.mGeneralDriveOperationsHandler.createDeviceFolder()
        manager.driveBackupItemsOutOfSyncTable
        CoroutineScope(Dispatchers.Main).launch { statusListener?.onProcessFinished(true) }
    }
}
