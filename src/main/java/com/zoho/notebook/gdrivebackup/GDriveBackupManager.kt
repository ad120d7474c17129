/*
 * Backs up local notebook data to the Drive app-data space and restores it, by way of Google
 * sign-in, a Drive client and a set of per-model operation handlers. A sign-in result arrives
 * through onActivityResult, which checks or stores a salted email hash and enables backup. It then
 * scans the app-data folders for an Android backup's meta file, and a match leads to a restore
 * prompt. Uploads drain pending sync capsules from the local data helper in ascending sync type
 * order and pass each to a handler chosen by type, with further rounds while items remain.
 * Restores page through the device folder, reading named data files before covers and notebooks.
 * Long work runs in WorkManager jobs that are unique by name and need a network connection.
 */
package com.zoho.notebook.gdrivebackup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.gson.Gson
import com.nb.db.app.helper.BasePreference
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.export_import.model.Meta
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.resetDriveBackupItems
import com.zoho.notebook.nb_data.utils.EncryptionUtils
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.SyncCommandUtils
import com.zoho.notebook.widgets.ProgressDialog

import java.io.File
import java.io.IOException
import java.util.Comparator
import java.util.Date
import java.util.HashSet
import java.util.PriorityQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.getStackTraceString
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread
import org.json.JSONException

/**
 * mContext is cast to Activity in the recoverable auth catch and in the different-account confirm
 * path, so those paths need an Activity context; the other paths use it only as a Context.
 */
class GDriveBackupManager(private var mContext: Context?) {
    /**
     * Null until initializeDriveService succeeds. The listing loops reach it only through safe
     * calls, so a null client gives null listings, which those loops treat as an empty result
     * rather than an error.
     */
    private var mDriveService: Drive? = null

    /**
     * These four are written by isBackupExists for each Android meta it finds, so after a scan
     * they hold the last match; showRestoreAlert reads the folder and meta ids to point the
     * preferences at that backup.
     */
    private var existingBackupFolderId: String? = null
    private var existingMetaJsonId: String? = null
    private var existingBackupDeviceId: String? = null
    private var existingBackupMeta: Meta? = null
    private val driveHelper by lazy { GDriveHelper() }
    private val zNoteDataHelper by lazy { ZNoteDataHelper.getInstance() }
    /**
     * Each handler is built on first use with whatever mDriveService holds at that moment, so a
     * later initializeDriveService call does not reach a handler that already exists.
     */
    private val mDriveNoteOperationsHandler by lazy { DriveNoteOperationsHandler(mDriveService) }
    private val mDriveNotebookOperationsHandler by lazy { DriveNotebookOperationsHandler(mDriveService) }
    private val mDriveNotegroupOperationsHandler by lazy { DriveNotegroupOperationsHandler(mDriveService) }
    private val mGeneralDriveOperationsHandler by lazy { GeneralDriveOperationsHandler(mDriveService) }
    private val mDriveRestoreOperationsHandler by lazy { RestoreOperationHandler(mDriveService) }
    private val mDriveResourceOperationsHandler by lazy {
        DriveResourceOperationsHandler(mDriveService)
    }
    private val mSyncCapsuleHelper by lazy {
        ZSyncCapsuleHelper(NoteBookBaseApplication.getContext(), zNoteDataHelper)
    }
    /**
     * Asks for every scope in GoogleDriveBackupConstants.SCOPES plus the email, which
     * handleFirstTimeSignIn hashes; it is built from mContext on first use, so mContext must be
     * non-null by then.
     */
    private val googleSignInClient by lazy {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        for (scope in GoogleDriveBackupConstants.SCOPES)
            gso.requestScopes(scope)
        gso.requestEmail()
        GoogleSignIn.getClient(mContext!!, gso.build())
    }
    /**
     * Written only by initializeDriveBackup.
     */
    var signInAccount: GoogleSignInAccount? = null

    /**
     * Hashes the signed-in email with the stored salt and compares it with the stored hash. A
     * stored hash that differs hands control to showDifferentAccountAlert. Otherwise a fresh salt
     * and hash replace the stored pair. An account with no email skips the check entirely and goes
     * straight to enabling backup.
     */
    private fun handleFirstTimeSignIn(activity: Activity, account: GoogleSignInAccount, listener: ProcessStatusListener?) {
        initializeDriveService(account)
        val email = account.email
        if (email != null) {
            val currentEmailHash = EncryptionUtils.getHashedPassword(email, NoteBookApplication.getInstance().userPreferences.getStringValue("driveEmailSalt", null))
            val existingEmailHash = NoteBookApplication.getInstance().userPreferences.getStringValue("driveBackupEmailId", null)
            // A missing or blank stored hash counts as a match, so the first sign-in just writes a
            // new hash.
            if (existingEmailHash?.isValidString() == true && currentEmailHash != existingEmailHash) {
                showDifferentAccountAlert(account, activity, listener = listener)
                return
            } else {
                // A new salt is generated on every matching sign-in, so the stored hash changes
                // each time even for the same email, and the next comparison uses the new salt.
                val newEmailSalt = EncryptionUtils.toBase64(EncryptionUtils.generateSalt())
                val newEmailHash =  EncryptionUtils.getHashedPassword(email, newEmailSalt)
                NoteBookApplication.getInstance().userPreferences.setStringValue("driveBackupEmailId", newEmailHash)
                NoteBookApplication.getInstance().userPreferences.setStringValue("driveEmailSalt", newEmailSalt)
            }
        }
        // Backup is marked enabled and the existing backup search starts only when no different
        // account alert is showing; the alert starts them itself once confirmed.
        NoteBookApplication.getInstance().userPreferences.setBooleanValue("isDriveBackupEnabled", true)
        isBackupExists(activity = activity,listener = listener)
    }

    /**
     * The granted scopes are copied into a HashSet before containsAll, so the result is true only
     * when every scope in SCOPES has been granted to the last signed-in account.
     */
    private fun hasValidScopes(): Boolean {
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(mContext!!)
        return lastSignedInAccount?.let{HashSet(it.grantedScopes).containsAll(GoogleDriveBackupConstants.SCOPES)}!!
    }


    private fun initializeDriveService(account: GoogleSignInAccount) {
        // The credential carries the drive.file and drive.appdata scopes and the signed-in
        // account, and the client is named after the app's label. A recoverable auth error
        // launches its resolution intent with request code 2, which onActivityResult handles the
        // same way as a sign-in.
        try {
            // Use the authenticated account to sign in to the Drive service.
            val credential = GoogleAccountCredential.usingOAuth2(mContext, setOf(Scope("https://www.googleapis.com/auth/drive.file").scopeUri, Scope("https://www.googleapis.com/auth/drive.appdata").scopeUri))
            val applicationName: String = NoteBookApplication.getContext().applicationInfo.loadLabel(NoteBookApplication.getContext().packageManager).toString()
            credential.selectedAccount = account.account ?: null
            mDriveService = Drive.Builder(NetHttpTransport(), GsonFactory(), credential)
                    .setApplicationName(applicationName)
                    .build()
        } catch (userRecoverableException: UserRecoverableAuthIOException) {
            (mContext as Activity).startActivityForResult(userRecoverableException.cause!!.intent, 2)
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then on a background thread pages through every
     * folder in the app-data space and opens each folder's meta file. Only a meta whose platform
     * is Android is considered. The listener gets onProcessFinished(isBackupFound) or onError on
     * the UI thread, and a found backup then opens the restore prompt.
     */
    private fun isBackupExists(activity: Activity,listener: ProcessStatusListener?) {
        var pageToken: String? = null
        var isBackupFound = false
        val progressDialog = ProgressDialog(mContext!!, R.style.AppProgressDialogTheme)
        progressDialog.setCancelable(false)
        progressDialog.show()
        doAsync {
            try {
            do {
                val folderList = mDriveService?.files()?.list()
                        ?.setQ("'appDataFolder' in parents and mimeType = 'application/vnd.google-apps.folder'")
                        ?.setSpaces("appDataFolder")
                        ?.setPageToken(pageToken)
                        ?.execute()
                // FileList is a JSON map, so its size counts response fields rather than files;
                // the files list is therefore checked on its own.
                if (folderList != null && folderList.size > 0 && folderList.files != null && folderList.files.size > 0) {
                    for (file in folderList.files) {
                        // Only the first page of each folder's meta query is read, and only its
                        // first match is used.
                        val metaList = mDriveService?.files()?.list()
                                ?.setQ("'" + file.id + "' in parents and name = 'meta' and mimeType = 'text/json'")
                                ?.setSpaces("appDataFolder")
                                ?.execute()
                        if (metaList != null && metaList.files.size > 0) {
                            val meta = Gson().fromJson(mGeneralDriveOperationsHandler.downloadFileContents(metaList.files[0]), Meta::class.java)
                            if (meta.platform == "Android") {
                                existingMetaJsonId = metaList.files[0].id
                                existingBackupMeta = meta
                                existingBackupFolderId = file.id
                                existingBackupDeviceId = meta.deviceId
                                // There are three outcomes. A stored device id that differs from
                                // the meta's triggers signOut, a stored id equal to the meta's
                                // only logs, and an unset stored id with a set meta id marks the
                                // backup as found.
                                val deviceId = NoteBookApplication.getInstance().userPreferences.driveDeviceId
                                if (deviceId.isValidString()) {
                                    if (existingBackupDeviceId != deviceId) {
                                        Log.d("DriveBackup", "Resignin - Active device changed")
                                        // The scan carries on after signOut, so later folders are
                                        // still read and can overwrite the existing backup fields.
                                        signOut(activity)
                                    } else {
                                        Log.d("DriveBackup", "Same device resign-in restore not allowed")
                                    }
                                } else if (existingBackupDeviceId.isValidString()) {
                                    isBackupFound = true
                                }
                            }
                        }
                    }
                }
                // A null client or the last page gives a null token, which ends the loop.
                pageToken = folderList?.nextPageToken
            } while (pageToken != null)
            } catch (e: Exception) {
                // Any failure, including a meta that fails to parse, aborts the whole scan; the
                // return below skips the success path, so the listener hears onError and never
                // onProcessFinished.
                Log.logException(e)
                uiThread {
                    progressDialog.dismiss()
                    listener?.onError(e.message)
                }
                return@doAsync
            }
            uiThread {
                progressDialog?.dismiss()
                listener?.onProcessFinished(isBackupFound)
                if (isBackupFound) {
                    showRestoreAlert(
                            object : ProcessStatusListener {
                                // Accepting shows a toast and queues the restore job (type 2);
                                // declining calls updateUserPreferences with no capsule.
                                override fun onProcessFinished(isSuccess: Any?) {
                                    if (isSuccess == true) {
                                        Toast.makeText(mContext, R.string.downloading_content_from_drive, Toast.LENGTH_SHORT).show()
                                        // startBackupWorkerTask uses ExistingWorkPolicy.KEEP, so
                                        // this request is ignored while a restore job of the same
                                        // name is still pending or running.
                                        startBackupWorkerTask(mContext!!, 2, listener = null)
                                    } else {
                                        mGeneralDriveOperationsHandler.updateUserPreferences(null)
                                    }
                                }

                                override fun onError(error: String?) {}
                            }
                    )
                }
            }
        }
    }

    /**
     * Sets the in-progress flag, hands the worker to the restore handler, then loops over pages of
     * subfolders of the device folder. On each non-empty page, covers are restored first and every
     * other folder is then restored as a notebook. IOException or JSONException escapes to
     * restoreFiles. Only a finished loop clears the flag, resets isRestoreFailed and dismisses the
     * notification.
     */
    @Throws(IOException::class, JSONException::class)
    private fun restoreAllFiles(manager: GDriveWorkManager) {
        Log.d("DriveBackup", "Restore started")
        NoteBookApplication.getInstance().userPreferences.isBackupInProgress = true
        mDriveRestoreOperationsHandler.restoreWorker = manager
        var pageToken: String? = null
        do {
            // The notification is posted again on every folder page, not only once.
            driveHelper.showRestoreNotification(mContext!!, mContext!!.getString(R.string.caption_restore), mContext!!.getString(R.string.initializing_restore), true)
            // Data files are paged with their own token, and listed only on the first folder page.
            if (pageToken == null) {
            var filePageToken: String? = null
            do {
            val fileList = mDriveService?.files()?.list()
                    ?.setQ("'" + mGeneralDriveOperationsHandler.getDriveDeviceFolderId() + "' in parents and mimeType = 'text/json'")
                    ?.setSpaces("appDataFolder")
                    ?.setPageToken(filePageToken)
                    ?.execute()
            if (fileList != null && fileList.size > 0 && fileList.files != null && fileList.files.size > 0) {
                for (file in fileList.files) {
                    // Files with other names are ignored, and each named file is restored when it
                    // comes up, in listing order.
                    when (file.name) {
                        "userpreferences" -> {
                            mDriveRestoreOperationsHandler.restoreUserPreferences(file)
                        }
                        "filesCount" -> {
                            mDriveRestoreOperationsHandler.restoreFileCount(file)
                        }

                        "tags" -> {
                            mDriveRestoreOperationsHandler.restoreTags(file)
                        }
                        "keystore" -> {
                            mDriveRestoreOperationsHandler.restoreKeyStore(file)
                        }
                    }
                }
            }
            filePageToken = fileList?.nextPageToken
            } while (filePageToken != null)
            }

            val fileList = mDriveService?.files()?.list()
                    ?.setQ("'" + mGeneralDriveOperationsHandler.getDriveDeviceFolderId() + "' in parents and mimeType = 'application/vnd.google-apps.folder'")
                    ?.setSpaces("appDataFolder")
                    ?.setPageToken(pageToken)
                    ?.execute()

            // restore notebook and notes
            if (fileList != null && fileList.size > 0 && fileList.files != null && fileList.files.size > 0) {
                // With a device folder id of X, the query becomes 'X' in parents and name =
                // 'coverFolder' and mimeType = 'application/vnd.google-apps.folder'. It runs again
                // on every non-empty folder page.
                val coverFolderName = "coverFolder"
                val coverParentClause = "'" + mGeneralDriveOperationsHandler.getDriveDeviceFolderId() + "' in parents"
                val folderCoverNameClause = "name = '" + coverFolderName + "'"
                val query = coverParentClause + " and " + folderCoverNameClause + " and mimeType = 'application/vnd.google-apps.folder'"

                val coverFolderList = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute()

                if (coverFolderList != null && coverFolderList.files.size > 0) {
                    // Only the first cover folder that matches is restored.
                    mDriveRestoreOperationsHandler.restoreAllCovers(coverFolderList.files[0].id)
                }

                for (file in fileList.files) {
                    // The cover folder sits beside the notebook folders, so it is skipped here
                    // because restoreAllCovers above already handled it.
                    if (file.name != coverFolderName) {
                        mDriveRestoreOperationsHandler.restoreAllNotebooks(file)
                    }
                }
            }

            // The page token comes from the folder listing only; data files are paged separately
            // above.
            pageToken = fileList?.nextPageToken
        } while (pageToken != null)
        Log.d("DriveBackup", "Restore ended")
        NoteBookApplication.getInstance().userPreferences.isBackupInProgress = false
        NoteBookApplication.getInstance().userPreferences.setBooleanValue("isRestoreFailed", false)
        driveHelper.dismissNotification()
    }

    /**
     * Warns that the new account differs from the one that was backed up. OK runs on an IO
     * coroutine: it wipes all preferences and local data, calls performAGAfterReset, rebuilds the
     * client, stores a fresh salt and hash for the new email, enables backup and then rescans on
     * the main thread. Cancel signs out, revokes access and reports false.
     */
    private fun showDifferentAccountAlert(account: GoogleSignInAccount, activity: Activity, listener: ProcessStatusListener?) {
        val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(mContext))
        val warning = String.format(activity.getString(R.string.diff_account_drive_backup_alert), account.email)
        builder.setMessage(Html.fromHtml(warning))
        builder.setPositiveButton(R.string.COM_NOTEBOOK_OK) {dialog, which ->
            CoroutineScope(Dispatchers.IO).launch {
                BasePreference.removeAllPreferences()
                zNoteDataHelper.deleteAllLocalDatas()
                mSyncCapsuleHelper.performAGAfterReset()
                initializeDriveService(account)
                // The salt, hash and enabled flag are written only after removeAllPreferences,
                // since writing them earlier would let the wipe erase them.
                val newEmailSalt = EncryptionUtils.toBase64(EncryptionUtils.generateSalt())
                NoteBookApplication.getInstance().userPreferences.setStringValue("driveBackupEmailId", EncryptionUtils.getHashedPassword(account.email, newEmailSalt))
                NoteBookApplication.getInstance().userPreferences.setStringValue("driveEmailSalt", newEmailSalt)
                NoteBookApplication.getInstance().userPreferences.setBooleanValue("isDriveBackupEnabled", true)
                withContext(Dispatchers.Main) {
                    // The rescan uses mContext cast to Activity, not the activity argument, so the
                    // manager must have been built with an Activity.
                    isBackupExists(activity = mContext as Activity ,listener = listener)
                }
            }
        }

        builder.setCancelable(false)

        builder.setNegativeButton(R.string.COM_NOTEBOOK_CANCEL) { dialog, which ->
            signOutGoogleAccount(activity, OnCompleteListener {
                listener?.onProcessFinished(false)
            })
        }
        builder.show()
    }

    /**
     * On restore, the prompt points driveDeviceFolderId and driveDeviceMetaJsonId at the found
     * backup, starts a background upload that includes broken items and queues the restore job. It
     * then re-queues all local items and reports true. Cancel runs a full backup in the background
     * and reports false.
     */
    private fun showRestoreAlert(listener: ProcessStatusListener?) {
        val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(mContext))
        builder.setMessage(mContext?.getString(R.string.alert_restore_backup))
        builder.setPositiveButton(R.string.caption_restore_backup) { dialog, which ->
            if (existingBackupMeta != null && existingBackupFolderId?.isValidString() == true) {
                NoteBookApplication.getInstance().userPreferences.setStringValue("driveDeviceFolderId", existingBackupFolderId!!)
                NoteBookApplication.getInstance().userPreferences.setStringValue("driveDeviceMetaJsonId", existingMetaJsonId!!)
                // The Future from doAsyncResult is not awaited, so the restore job is queued while
                // this upload may still be running.
                doAsyncResult {
                    uploadAllSyncedItems(true)
                }

                driveHelper.startBackupWorkerTask(mContext!!, 2)
            }
            getDriveBackupItemsOutOfSyncTable()

            listener?.onProcessFinished(true)
        }
        builder.setCancelable(false)
        builder.setNegativeButton(R.string.COM_NOTEBOOK_CANCEL) { dialog, which ->
            doAsyncResult {
                doCompleteBackup(false)
            }
            listener?.onProcessFinished(false)
        }
        builder.show()
    }

    /**
     * Returns false without uploading when an active device change is already flagged. It also
     * returns false when a meta id is stored and Drive names another active device, and then sets
     * the flag. Otherwise it fetches pending capsules, with broken ones included when asked and
     * after re-queuing all local items, and runs them lowest sync type first. If items remain
     * afterwards it starts another round with uploadBrokenItems false.
     */
    private fun uploadAllSyncedItems(uploadBrokenItems : Boolean): Boolean {
        try {
            // if active device changed before sync starts
            if (NoteBookApplication.getInstance().userPreferences.getBooleanValue("isDriveBackupActiveDeviceChanged", false)) {
                Log.d("DriveBackup", "Active device not valid")
                return false
            } else if (NoteBookApplication.getInstance().userPreferences.getStringValue("driveDeviceMetaJsonId", null).isValidString()) {
                // A null or blank active device id skips the comparison and lets the upload go
                // ahead.
                val  metaId = mGeneralDriveOperationsHandler.getActiveDeviceId()
                if (metaId?.isValidString() ==true && metaId != NoteBookApplication.getInstance().userPreferences.driveDeviceId) {
                    // active device moved or changed
                    NoteBookApplication.getInstance().userPreferences.setBooleanValue("isDriveBackupActiveDeviceChanged", true)
                    Log.d("DriveBackup", "Drive backup active device changed")
                    return false
                }
            }
            Log.d("DriveBackup", "Upload Started")
            NoteBookApplication.getInstance().userPreferences.isBackupInProgress = true
            if (uploadBrokenItems) {
                getDriveBackupItemsOutOfSyncTable()
            }
            val driveBackupItems = zNoteDataHelper.getUnsyncedGDriveItems(uploadBrokenItems, 5)
            Log.d("DriveBackup", "Pending items : " + driveBackupItems.size)
            if (driveBackupItems.size >= 1) {
                // execute syncItem
                val syncQueue = PriorityQueue(1, SyncQueueComparator())
                syncQueue.addAll(driveBackupItems)
                do {
                    val syncItem = syncQueue.poll()!!
                    Log.d("DriveBackup", "Executing Item : " + syncItem.syncType)
                    when (syncItem.syncType) {
                        601,
                        614,
                        615,
                        616
                        -> {
                            mGeneralDriveOperationsHandler.updateUserPreferences(syncItem)
                        }
                        206 -> {
                            mGeneralDriveOperationsHandler.createCover(syncItem)
                        }
                        208 -> {
                            mGeneralDriveOperationsHandler.deleteCover(syncItem)
                        }
                        105, 106, 504 -> {
                            mDriveNotebookOperationsHandler.updateNotebook(syncItem)
                        }
                        104 -> {
                            mDriveNotebookOperationsHandler.createNotebook(syncItem)
                        }
                        507 -> {
                            mDriveNotebookOperationsHandler.deleteNotebook(syncItem)
                        }
                        301, 338, 305 -> {
                            mDriveNoteOperationsHandler.createOrUpdateNote(syncItem)
                        }

                        502, 303, 322 -> {
                            mDriveNoteOperationsHandler.updateNotePatch(syncItem)
                        }
                        314 -> {
                            mDriveNoteOperationsHandler.moveNote(syncItem)
                        }
                        506 -> {
                            mDriveNoteOperationsHandler.deleteNote(syncItem)
                        }
                        401 -> {
                            mDriveResourceOperationsHandler.createResource(syncItem)
                        }
                        402 -> {
                            mDriveResourceOperationsHandler.deleteResource(syncItem)
                        }
                        700, 710, 704 -> {
                            mDriveNotegroupOperationsHandler.createOrUpdateNotegroup(syncItem)
                        }
                        707 -> {
                            mDriveNotegroupOperationsHandler.moveNotegroup(syncItem)
                        }
                        508 -> {
                            mDriveNotegroupOperationsHandler.deleteNotegroup(syncItem)
                        }
                        8000, 8001 -> {
                            mGeneralDriveOperationsHandler.createOrUpdateReminder(syncItem)
                        }
                        8002 -> {
                            mGeneralDriveOperationsHandler.deleteReminder(syncItem)
                        }
                        10000, 10002 -> {
                            mGeneralDriveOperationsHandler.createOrDeleteTag(syncItem)
                        }
                        330, 331 -> {
                            mGeneralDriveOperationsHandler.associateOrDissociateTags(syncItem)
                        }
                        418, 419 -> {
                            mDriveResourceOperationsHandler.createOrUpdateOCRResource(syncItem)
                        }
                        else -> {
                            zNoteDataHelper.deleteSyncedGDriveItem(syncItem)
                        }
                    }
                } while (!syncQueue.isEmpty())
            }

            // A fresh fetch without broken items decides whether the upload is complete: an empty
            // result ends it, and anything left starts another round.
            val error = zNoteDataHelper.getUnsyncedGDriveItems(false, 5)
            if (error.isEmpty()) {
                NoteBookApplication.getInstance().userPreferences.isBackupInProgress = false
                Log.d("DriveBackup", "Upload ended")
                return true
            } else {
                // The recursive result is returned, so callers see failure when later rounds stop
                // early for an active device change.
                return uploadAllSyncedItems(false)
            }
        } catch (e: Exception) {
            // The exception clears the in-progress flag and falls through to the false return
            // below.
            NoteBookApplication.getInstance().userPreferences.isBackupInProgress = false
            Log.logException(e)
        }
        // Reached only after an exception, so doCompleteBackup skips updating the file count and
        // last synced time.
        return false
    }

    /**
     * signOut calls this before the account is signed out, so local backup items are reset even
     * when no account is signed in.
     */
    fun clearExistingBackupData() {
        zNoteDataHelper.resetDriveBackupItems()
    }

    /**
     * After a successful upload it updates the file count, stores the current time in remote date
     * format as driveLastSyncedTime, and writes the device folder JSON; a failed upload skips all
     * three. An exception thrown by those steps only clears the in-progress flag and logs the
     * stack trace.
     */
    fun doCompleteBackup(uploadBrokenItems: Boolean) {
        try {
            val isSuccess = uploadAllSyncedItems(uploadBrokenItems)
            if (isSuccess) {
                mGeneralDriveOperationsHandler.updateFileCount()
                val lastSync = DateUtils.convertRemoteDateToString(Date())
                NoteBookApplication.getInstance().userPreferences.setStringValue("driveLastSyncedTime", lastSync)
                mGeneralDriveOperationsHandler.createOrUpdateDeviceFolderJSON()
            }
        } catch (e: Exception) {
            NoteBookApplication.getInstance().userPreferences.isBackupInProgress = false
            val exception = e.getStackTraceString()
            Log.d("Drive Worker", "$exception")
        }
    }

    fun exportAndSignout(mActivity: Activity, progressDialog: ProgressDialog) {
        DataExportManager.exportUnsyncedDriveBackupData(mActivity,progressDialog)
    }

    /**
     * Reuses the last signed-in account without any UI. The client is built and true returned only
     * when that account has been granted every scope in SCOPES; no account, or an account missing
     * any scope, gives false.
     */
    fun initializeDriveBackup(): Boolean {
        signInAccount = GoogleSignIn.getLastSignedInAccount(mContext!!)
        val granted = signInAccount?.grantedScopes?.let{HashSet(it).containsAll(GoogleDriveBackupConstants.SCOPES)}
        if (signInAccount != null && granted == true) {
            initializeDriveService(signInAccount!!)
            return true
        }
        return false
    }

    /**
     * Tests the client with a plain file listing; any exception is logged and gives false.
     */
    fun isDriveAuthenticationSuccess(): Boolean {
        return try {
            mDriveService?.files()?.list()?.execute()
            true
        }catch (e:Exception){
            Log.logException(e)
            Log.d("DriveBackup", "Drive Authentication Failure")
            false
        }
    }

    /**
     * Request code 1 comes from signIntoGoogle and code 2 from the recoverable auth catch in
     * initializeDriveService; both go through handleFirstTimeSignIn. Results other than RESULT_OK
     * are dropped without telling the listener.
     */
    fun onActivityResult(mActivity: Activity, requestCode: Int, resultCode: Int, data: Intent?, listener: ProcessStatusListener?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1, 2 -> {
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).result
                handleFirstTimeSignIn(mActivity, account!!, listener)
            }
        }
    }

    /**
     * Success stores the current time as driveLastSyncedTime. Failure clears the in-progress flag
     * and sets isRestoreFailed, which only a restoreAllFiles run that completes resets to false.
     */
    fun restoreFiles(restoreWorker: GDriveWorkManager) {
        try {
            restoreAllFiles(restoreWorker)
            val lastSync = DateUtils.convertRemoteDateToString(Date())
            NoteBookApplication.getInstance().userPreferences.setStringValue("driveLastSyncedTime", lastSync)
        } catch (e: Exception) {
            Log.logException(e)
            NoteBookApplication.getInstance().userPreferences.isBackupInProgress = false
            NoteBookApplication.getInstance().userPreferences.setBooleanValue("isRestoreFailed", true)
        }
    }

    /**
     * Posts to the UI thread, so it can be called from the background worker.
     */
    fun showAuthenticationFailed() {
        mContext?.runOnUiThread {
            mContext?.let {
                Toast.makeText(it, R.string.error_authentication_failure, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * With no signed-in account it launches sign-in with request code 1, and the flow continues in
     * onActivityResult. With an account it rebuilds the client only when the scopes suffice, and
     * otherwise does nothing, without prompting for the missing scopes.
     */
    fun signIntoGoogle(activity: Activity) {
        val googleAccount = GoogleSignIn.getLastSignedInAccount(mContext!!)
        if (googleAccount == null) {
            activity.startActivityForResult(googleSignInClient.signInIntent, 1)
        } else {
            Log.d("GDrive", "Already Signed In")
            if (hasValidScopes()) {
                initializeDriveService(googleAccount)
            }
        }
    }

    /**
     * Backup items are cleared straight away, but backup is disabled and the toast shown only in
     * the revoke callback, so with no signed-in account the enabled flag stays as it was.
     */
    fun signOut(mActivity: Activity) {
        clearExistingBackupData()
        signOutGoogleAccount(mActivity, OnCompleteListener<Void> {
            NoteBookApplication.getInstance().userPreferences.setBooleanValue("isDriveBackupEnabled", false)
            Toast.makeText(mActivity, R.string.caption_drive_backup_disable, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * revokeAccess starts only after signOut completes, and completeListener is attached to the
     * revoke task. With no signed-in account neither call runs and completeListener is never
     * invoked.
     */
    fun signOutGoogleAccount(activity: Activity, completeListener: OnCompleteListener<Void>) {
        val driveAccount = GoogleSignIn.getLastSignedInAccount(activity)
        if (driveAccount != null) {
            googleSignInClient.signOut().addOnCompleteListener {
                googleSignInClient.revokeAccess().addOnCompleteListener(completeListener)
            }
        }
    }

    companion object {
        /**
         * Enqueues a GDriveWorkManager job that needs a connected network and takes the sync type
         * and the error-item flag as input. With KEEP, a request made while a job of the same
         * unique name is pending or running is ignored. Only upload requests attach the observer,
         * and observeForever keeps it until the caller removes it.
         */
        @JvmStatic fun startBackupWorkerTask(context: Context, driveSyncType: Int, isIncludeErrorItems: Boolean = false, listener: Observer<WorkInfo>?) {
            try {
                val data  = Data.Builder()
                data.putInt("driveSyncType",driveSyncType)
                data.putBoolean("isIncludeErrorItems",isIncludeErrorItems)

                val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                // For example, type 1 gives driveSyncUploadWorker, while 2 or any other type gives
                // driveSyncRestoreWorker.
                val workName =  if (driveSyncType == 1) "driveSyncUploadWorker" else "driveSyncRestoreWorker"

                val sync_work = OneTimeWorkRequest.Builder(GDriveWorkManager::class.java)
                        .setInputData(data.build())
                        .setConstraints(constraints)
                        .addTag(workName)
                        .build()

                WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, sync_work)
                if (driveSyncType == 1 && listener != null) {
                    WorkManager.getInstance(context).getWorkInfoByIdLiveData(sync_work.id).observeForever(listener)
                }
            } catch (e: Exception) {
                val exception = e.getStackTraceString()
                Log.e("Drive Sync", "$exception")
            }
        }

        @JvmStatic fun startDriveBackup(context: Context) {
            startBackupWorkerTask(context, 1, listener = null)
        }

        @JvmStatic fun startDriveRestore(context: Context) {
            startBackupWorkerTask(context, 2, listener = null)
        }
    }

    /**
     * Re-queues sync commands by checking each local model against its backup item. Live models
     * whose backup item is missing or has no Drive id get a create command. Covers and reminders
     * get a delete only when a Drive id exists. Notebooks, notes, resources and groups get a
     * delete for every entry whose removed flag is not false. A preferences command (601, -1)
     * always goes first.
     */
    private fun getDriveBackupItemsOutOfSyncTable() {
        SyncCommandUtils.sendDriveSyncCommand(601,-1)

        zNoteDataHelper.allCustomCovers?.let {covers ->
            for (cover in covers) {
                if (cover.trashed == false) {
                    val item = zNoteDataHelper.getDriveBackupItemByName(cover.name)
                    // Covers are matched on driveFileId, while notebooks, notes and groups are
                    // matched on driveFolderId.
                    if (item == null || item.driveFileId.isNullOrEmpty()) {
                        SyncCommandUtils.sendDriveSyncCommand(206, cover.id)
                    }
                } else if (cover.trashed == true) {
                    zNoteDataHelper.getDriveBackupItemByName(cover.name)?.let { item->
                        if (item.driveFileId.isValidString()) {
                            SyncCommandUtils.sendDriveSyncCommand(208, cover.id)
                        }
                    }
                }
            }
        }


        zNoteDataHelper.allNotebooks?.let { notebooks ->
            for (notebook in notebooks) {
                if (notebook.removed == false) {
                    val item = zNoteDataHelper.getDriveBackupItemByName(notebook.name)
                    if (item == null || item.driveFolderId.isNullOrEmpty()) {
                        SyncCommandUtils.sendDriveSyncCommand(104, notebook.id)
                    }
                } else {
                    SyncCommandUtils.sendDriveSyncCommand(507, notebook.id)
                }
            }
        }

        for (note in zNoteDataHelper.allNotes) {

            val item = zNoteDataHelper.getDriveBackupItemByName(note.name)

            if (note.removed == false) {
                if (item == null || item.driveFolderId.isNullOrEmpty()) {
                    SyncCommandUtils.sendDriveSyncCommand(301, note.id)
                }
            } else {
                SyncCommandUtils.sendDriveSyncCommand(506, note.id)
            }
        }

        for (resource in zNoteDataHelper.justGetAllResources()) {

            if (resource.removed == false) {
                val item = zNoteDataHelper.getDriveBackupItemByName(resource.name)
                if (item == null || item.driveFileId.isNullOrEmpty()) {
                    // A resource is queued only when its path is non-empty and the file exists on
                    // disk.
                    if (!TextUtils.isEmpty(resource.path) && File(resource.path).exists() ) {
                        SyncCommandUtils.sendDriveSyncCommand(401, resource.id)
                    }
                }
            } else {
                SyncCommandUtils.sendDriveSyncCommand(402, resource.id)
            }
        }

        for (group in zNoteDataHelper.allNoteGroups) {

            val item = zNoteDataHelper.getDriveBackupItemByName(group.name)
            if (group.removed == false) {
                if (item == null || item.driveFolderId.isNullOrEmpty()) {
                    if (group.notes.size > 1) {
                        // only groups holding more than one note are backed up
                        SyncCommandUtils.sendDriveSyncCommand(700, group.id)
                    }
                }
            } else {
                SyncCommandUtils.sendDriveSyncCommand(508, group.id)
            }
        }
        for (reminder in zNoteDataHelper.allReminders) {
            if (reminder.removed == false) {
                // Reminders are found by type and model id rather than by name, and are matched on
                // driveJsonId.
                val item = zNoteDataHelper.getDriveBackupItemByTypeAndModelId(6, reminder.id)
                if (item == null || item.driveJsonId.isNullOrEmpty()) {
                    SyncCommandUtils.sendDriveSyncCommand(8000, reminder.id)
                }
            } else if (reminder.removed == true) {
                zNoteDataHelper.getDriveBackupItemByTypeAndModelId(6, reminder.id)?.let { item ->
                    if (item.driveJsonId.isValidString()) {
                        SyncCommandUtils.sendDriveSyncCommand(8002, reminder.id)
                    }
                }
            }
        }
        zNoteDataHelper.allTags.let { allTags ->
            if (allTags.isNotEmpty()) {
                // One command carrying the first tag's id is sent for all tags, and only when at
                // least one tag exists.
                SyncCommandUtils.sendDriveSyncCommand(10000, allTags[0].id)
            }
        }

        // An OCR command is sent only when the resource exists, its removed flag is explicitly
        // false, and its note exists with removed false; a null flag anywhere on that chain skips
        // the entry.
        val ocrContents = zNoteDataHelper.allOCRContent
        if (ocrContents.isNotEmpty()) {
            for (content in ocrContents) {
                val resource = zNoteDataHelper.getResourceForId(content.modelId)
                resource?.let {ocrResource ->
                    ocrResource.removed?.let {
                        if (!it) {
                            ocrResource.zNote?.let { imageNote ->
                                if (imageNote.removed == false) {
                                    SyncCommandUtils.sendDriveSyncCommand(418, content.modelId)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Orders capsules by syncType as an Int in ascending order; for example, comparing 700 with
     * 104 returns 1, so 104 polls first. Equal types compare as 0, and PriorityQueue does not keep
     * the insertion order among ties.
     */
    inner class SyncQueueComparator : Comparator<ZSyncCapsule> {

        override fun compare(s1: ZSyncCapsule, s2: ZSyncCapsule): Int {

            return if (s1.syncType.toInt() < s2.syncType.toInt()) {
                -1
            } else if (s1.syncType.toInt() > s2.syncType.toInt()) {
                1
            } else {
                return 0
            }
        }
    }

}
