/*
 * Supplies sync helpers that read device, file and preference state: a User-Agent-style string
 * built from build info and the logged-in zuid, a MIME type found by falling through several
 * lookups, and routines that wipe or rewrite passcode key material. The passcode routines write
 * through the shared user preferences and ZNoteDataHelper, so they change app-wide state instead
 * of returning values.
 */
package com.zoho.notebook.nb_sync.sync.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import eu.medsea.mimeutil.MimeUtil2
import java.io.File
import java.net.URLEncoder
import java.util.Locale

object SyncUtils {
    
    /**
     * Picks one of three forms: the model alone when it already begins with the manufacturer
     * (manufacturer "M", model "M 7" gives "M 7"), "HTC " plus the model for that maker, or
     * manufacturer and model joined by a space and URL-encoded as UTF-8, so "M" and "X 7" give
     * "M+X+7". Only the last form is encoded, and if encoding throws the joined text is returned
     * unencoded. The prefix test is case-sensitive, unlike the HTC check.
     */
    private val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            if (model.startsWith(manufacturer)) {
                return model
            }
            
            if (manufacturer.equals("HTC", ignoreCase = true)) {
                return "HTC $model"
            }
            var deviceName: String
            deviceName = manufacturer + " " + model
            try {
                deviceName = URLEncoder.encode("$manufacturer $model", "utf-8")
            } catch (e: Exception) {
                Log.logException(e)
            }
            return deviceName
        }
    
    /**
     * Returns the lowercased text after the last dot, or null for an empty path. With no dot,
     * lastIndexOf gives -1 and the start index 0, so "/x/Clip.M4A" gives "m4a" but "/x/README"
     * gives "/x/readme".
     */
    fun getExtensionFromPath(path: String): String? {
        return if (!TextUtils.isEmpty(path)) {
            val startIndex = path.lastIndexOf(".") + 1
            var extension = path.substring(startIndex)
            extension = extension.lowercase(Locale.ROOT)
            extension
        } else null
    }
    
    /**
     * Tries three sources in order and stops at the first usable one: the platform lookup on the
     * file's URI, then MimeUtil2 with magic, extension and Opendesktop detectors, then ZResource's
     * extension table. The extension table is consulted only when MimeUtil2 answers
     * "application/octet-stream", and an empty string is returned if it also finds nothing.
     */
    fun getMimeType(file: File): String? {
        var mimeType: String? = ""
        val fileUri = Uri.fromFile(file)
        val context = NoteBookBaseApplication.getInstance().applicationContext
        mimeType = getNativeMimeType(fileUri, context)
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType
        }
        // Medsea Library
        val mimeUtil = MimeUtil2()
        mimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector")
        mimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.ExtensionMimeDetector")
        mimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.OpendesktopMimeDetector")
        mimeType = MimeUtil2.getMostSpecificMimeType(mimeUtil.getMimeTypes(file)).toString()
        android.util.Log.d("Notes", "mimeType of file from medsea: $mimeType")
        if (mimeType == "application/octet-stream") {
            // using extension as last option
            val path = file.absolutePath
            val extension = getExtensionFromPath(path)
            mimeType = ZResource.getMimeTypeForExtension(extension, "getMimeTypeFileCard")
            if (!TextUtils.isEmpty(mimeType)) {
                android.util.Log.d("Notes", "mimeType of file from medsea setting using extension: $mimeType")
            } else {
                mimeType = ""
            }
        }
        return mimeType
    }
    
    /**
     * Content URIs are resolved by the ContentResolver; any other scheme goes through MimeTypeMap
     * with the extension parsed from the URI string, lowercased before lookup. Either path may
     * yield null.
     */
    fun getNativeMimeType(uri: Uri, context: Context): String? {
        var mimeType: String?
        mimeType = if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            context.contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
        }
        return mimeType
    }
    
    /**
     * Recomputed on every read as "NoteBook/<version> (Android <release>; <deviceName>;
     * zuid/<zuid>)" with the current login zuid.
     */
    val userAgentString: String
        get() {
            val androidVersion = Build.VERSION.RELEASE
            val deviceName = deviceName
            val zuid = NoteBookBaseApplication.getInstance().loginPreferences.getZuid()
            val version = "6.9.5"
            return ("NoteBook/" +
                    version +
                    " (Android " + androidVersion + "; " + deviceName + "; zuid/"
                    + zuid + ")")
        }
    
    /**
     * oldHashPassword takes lockHashPassword only when it is empty, and that copy must come before
     * the hash is blanked; a second call keeps the first saved hash. The lock is then removed from
     * every note and notebook.
     */
    @JvmStatic
    fun clearPasscode() {
        NoteBookBaseApplication.getInstance().userPreferences.apply {
            lockUserSalt = ""
            if (TextUtils.isEmpty(oldHashPassword)) {
                oldHashPassword = lockHashPassword
            }
            lockHashPassword = ""
            lockServerSalt = ""
            kdp = ""
            isLockModeEnable = false
            isAppLockEnable = false
            appLockCertainTime = false
            passwordAttempt = 0
            currentKeyPairId = 0
        }
        
        (NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper).let {
            it.removeLockInAllNotes()
            it.removeLockInAllNoteBooks()
        }
    }
    
    /**
     * A set of the three arguments contains null exactly when any argument is null, so that case
     * returns without change. Otherwise the key store for the current key pair id gets the new
     * salts and dhup with shup blanked; nothing is written when no key store matches.
     */
    fun updateDetails(serverSalt: String?, userSalt: String?, dhup: String?) {
        val nonNullSet = setOf(serverSalt, userSalt, dhup)
        if (null in nonNullSet) return
        nonNullSet.filterNotNull()
        val kpId = NoteBookBaseApplication.getInstance().userPreferences.currentKeyPairId
        if (kpId != null) {
            (NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper).getKeyStoreById(kpId)?.apply {
                this.userSalt = userSalt
                this.serverSalt = serverSalt
                this.dhup = dhup
                this.shup = ""
                (NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper).saveKeyStore(this)
            }
        }
    }
}
