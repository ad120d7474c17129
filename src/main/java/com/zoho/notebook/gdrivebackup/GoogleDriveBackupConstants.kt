/*
 * Shared Drive backup constants: activity request codes, file and folder names on Drive, MIME
 * types, and the Google sign-in scopes.
 */
package com.zoho.notebook.gdrivebackup

import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope

object GoogleDriveBackupConstants {

    const val REQUEST_CODE_DRIVE_SIGN_IN = 0x01
    const val REQUEST_CODE_DRIVE_AUTHORISATION = 0x02
    const val TAG = "DriveBackup"
    const val driveFolderMimeType = "application/vnd.google-apps.folder"
    const val coverFolderName = "coverFolder"

    const val metaFileName = "meta"
    const val filesCountFileName = "filesCount"
    const val keyStoreFileName = "keystore"
    const val userPreferenceFileName = "userpreferences"
    const val reminderFileName = "reminder"
    const val tagsFileName = "tags"

    /**
     * Despite the Extension names, these three hold MIME type strings.
     */
    const val noteContentExtension = "text/html"
    const val jsonExtension = "text/json"
    const val imageExtension = "image/jpeg"

    /**
     * appDataFolder is the Drive API alias for the app's hidden data folder.
     */
    const val appDataParentFolder = "appDataFolder"

    /**
     * The two Drive scopes: per-file access, plus access to the app data folder.
     */
    val SCOPES: List<Scope> = mutableListOf<Scope>(Scope(Scopes.DRIVE_FILE), Scope(Scopes.DRIVE_APPFOLDER))

}
