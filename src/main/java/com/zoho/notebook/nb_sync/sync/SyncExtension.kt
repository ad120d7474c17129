package com.zoho.notebook.nb_sync.sync

import android.text.TextUtils
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import okio.source
import retrofit2.Response

fun <T> Response<T>.getRequestUrl() = raw().request.url.toString()

/**
 * The receiver is the notebook id. Only notes that are shared with the user are moved to notebook
 * id 0; other notes are left as they are. A null helper does nothing.
 */
fun Long.handleSharedNoteBoardDelete(zNoteDataHelper: ZNoteDataHelper?) =
    zNoteDataHelper?.let {
        val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
        val zNotes = zNoteDataHelper.getNotesForNoteBookId(this)
        zNotes.forEach { zNote ->
            zNote?.run{
                if(privateShareDataHelper.isNoteSharedWithMe(id)){
                    zNoteDataHelper.updateNotebookIdInNoteTable(id, 0)
                }
            }
        }
    }

/**
 * Works like the board version, then also moves note groups that are shared with the user to
 * notebook id 0.
 */
fun Long.handleSharedNoteBookDelete(zNoteDataHelper: ZNoteDataHelper?) =
    zNoteDataHelper?.let {
        val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
        val zNotes = zNoteDataHelper.getNotesForNoteBookId(this)
        zNotes.forEach { zNote ->
            zNote?.run{
                if(privateShareDataHelper.isNoteSharedWithMe(id)){
                    zNoteDataHelper.updateNotebookIdInNoteTable(id, 0)
                }
            }
        }
        val zNoteGroups = zNoteDataHelper.getNotegroupsForNb(this)
        zNoteGroups.forEach { zNoteGroups ->
            zNoteGroups?.run{
                if(privateShareDataHelper.isNoteGroupSharedWithMe(id)){
                    zNoteDataHelper.updateNotebookIdInNoteGroupTable(id, 0)
                }
            }
        }
    }

/**
 * Queries notes by notebook id using the receiver, so it behaves the same as
 * handleSharedNoteBoardDelete.
 */
fun Long.handleSharedNoteGroupDelete(zNoteDataHelper: ZNoteDataHelper?) =
    zNoteDataHelper?.let {
        val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
        val zNotes = zNoteDataHelper.getNotesForNoteBookId(this)
        zNotes.forEach { zNote ->
            zNote?.run{
                if(privateShareDataHelper.isNoteSharedWithMe(id)){
                    zNoteDataHelper.updateNotebookIdInNoteTable(id, 0)
                }
            }
        }
    }

/**
 * Returns false only when all four hold: the user is not a guest, the URL lacks "userprofile", and
 * both zoid and zsoid are negative. For example, zoid -1 and zsoid 5 give true. The profile
 * request itself always passes, so the profile can still be fetched.
 */
fun Request.isUserProfileFetched(userPreference: UserPreferences, accountUtil: AccountUtil) : Boolean {
    if (!accountUtil.isGuest && !url.toString().contains("userprofile") &&
        userPreference.zoid<0 && userPreference.zsoid<0){
        Log.d("Notes","User profile is still note fetched url : "+url)
        return false
    }
    return true
}

/**
 * HashSet.add returns false for an id already seen, so only the first capsule with each id is kept
 * and the order is preserved. For example, ids 3, 5, 3 give 3, 5.
 */
fun ArrayList<ZSyncCapsule>.removeDuplicateElements():List<ZSyncCapsule>{
    val usedItems = HashSet<Any>()
    return this.filter { usedItems.add(it.id) }
}

fun IAMToken.setMdmToken(accountUtil: AccountUtil){
    // Cleared first, so a missing, non-String or empty header leaves an empty token rather than
    // the previous one.
    accountUtil.mdmAuthToken = ""
    if (requiredHeaderTokens.isNotEmpty()) {
        val iamToken = requiredHeaderTokens.get("X-MDM-Token")
        if (iamToken is String && !TextUtils.isEmpty(iamToken)) {
            accountUtil.mdmAuthToken = iamToken
        }
    }
}

// Local placeholder response with a custom status code, used while the user profile is not yet fetched
fun Request.userProfileErrorResponse():okhttp3.Response{
    // Built locally without any network call, and it carries the original request so callers can
    // tell which call was held back.
    return okhttp3.Response.Builder()
        .request(this).code(9876).protocol(Protocol.HTTP_1_0)
        .body(object : ResponseBody() {

            override fun contentType(): MediaType? {
                return null
            }

            override fun contentLength(): Long {
                // Uses the same UTF-8 bytes that source() serves, so the reported length matches
                // what is read.
                return "User profile is still note fetched".toByteArray(StandardCharsets.UTF_8).size.toLong()
            }

            override fun source(): BufferedSource {
                // A fresh stream is made on each call, so every source() call reads the message
                // from its start.
                val readBytes = ByteArrayInputStream("User profile is still note fetched".toByteArray(StandardCharsets.UTF_8))
                return readBytes.source().buffer()
            }
        }).message("User Profile").build()
}
