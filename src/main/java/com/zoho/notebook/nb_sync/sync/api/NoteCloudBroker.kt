/*
 * Creates and updates notes on the server through multipart REST calls and reports each outcome
 * through a Callback. The two companion functions, createFileCard and updateFileCard, work the
 * same way. Each loads the note by id from the application's ZNoteDataHelper and checks
 * preconditions, reporting a broken one as onFailure(-1, null, null). It then builds a JSON
 * metadata part and an XML content part, gets a RestClient from the signed-in IAM user's
 * data-center details, and picks an endpoint by whether the note, notebook or note group is shared
 * with the user. After the enqueued call succeeds, the note is refreshed, gets its remote id and
 * sync status 19, and is saved before the callback fires.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.DCLData
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.saveNoteSize
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.UpdateNoteInputParams
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call

class NoteCloudBroker(private var context: Context, private var cloudBroker: CloudBroker, private var syncCapsuleHelper: ZSyncCapsuleHelper) {
    
    fun pushNote(mZNote: ZNote) {

    }

    /**
     * Listener for one create or update. onFailure gets code -1 for local checks, transport
     * errors, empty bodies and unexpected body codes, and the APIError code otherwise. call is
     * null when the failure happened before any request was built.
     */
    interface Callback {
        fun onNoteCreated(mZNote: ZNote)
        fun onNoteUpdated(mZNote: ZNote)
        fun onFailure(code: Int?, apiError: APIError?, call: Call<*>?)
    }

    /**
     * No-op base class, so callers override only the events they need; both companion functions
     * take this type, not Callback.
     */
    abstract class CallbackAdapter: Callback {
        override fun onNoteCreated(mZNote: ZNote) {}
        override fun onNoteUpdated(mZNote: ZNote) {}
        override fun onFailure(code: Int?, apiError: APIError?, call: Call<*>?) {}
    }

    companion object {
        /**
         * Builds the client and device descriptor sent with every create and update. Device
         * strings are URL-encoded as UTF-8. If encoding throws UnsupportedEncodingException, the
         * exception is logged and the remaining encoded fields stay unset.
         */
        private fun getVersionNote(): VersionNote {
            val mVersionNote = VersionNote()
            mVersionNote.appName = "Notebook"
            mVersionNote.appVersion = "6.9.5"

            val mContext = NoteBookBaseApplication.getInstance().applicationContext
            // Resolved from the application context, not the broker's context field, because this
            // runs in the companion object.
            mVersionNote.deviceType = if(DisplayUtils.isTablet(mContext)) "TABLET" else "PHONE"

            val deviceManufacturer = Build.MANUFACTURER
            val deviceModel = Build.MODEL
            val deviceName = Build.PRODUCT

            try {
                mVersionNote.manufacturer = URLEncoder.encode(deviceManufacturer, "utf-8")
                mVersionNote.model = URLEncoder.encode(deviceModel, "utf-8")
                mVersionNote.deviceName = URLEncoder.encode(deviceModel, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                Log.logException(e)
            }

            mVersionNote.platform = "Android"
            mVersionNote.platformVersion = Build.VERSION.RELEASE

            // An empty ZUID preference becomes 0, and any other value is parsed as a Long. For
            // example, "12345" gives 12345, while a non-numeric value throws NumberFormatException
            // out of this function.
            val zuid = NoteBookBaseApplication.getInstance().loginPreferences.getZuid()
            if (TextUtils.isEmpty(zuid)) {
                mVersionNote.zuid = 0
            } else {
                mVersionNote.zuid = java.lang.Long.valueOf(zuid).toLong()
            }
            return mVersionNote
        }

        /**
         * Uploads a note that has no remote id yet. Returns the enqueued call, or null when
         * nothing was sent because a check failed or the note already exists remotely.
         */
        fun createFileCard(noteId: Long, iamToken: String, callbackAdapter: CallbackAdapter): Call<APINoteCard>? {
            val mZNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
            var mNote: ZNote?

            mNote = mZNoteDataHelper.getNoteForId(noteId)

            if (mNote == null) {
                Log.d("SyncManager", "createFileCard : ZNote is null")
                callbackAdapter.onFailure(-1, null, null)
                return null
            }

            val helper = PrivateShareDataHelper(mZNoteDataHelper)
            // A note whose parent is shared with the user may have no local notebook, so this flag
            // relaxes the notebook checks below.
            val isShareWithMe: Boolean = helper.isNoteParentSharedWithMe(mNote)

            // errorMsg is saved on the note so the reason for the failure persists past this call.
            if (mNote.zNotebook == null && !isShareWithMe) {
                Log.d("SyncManager", "ZNotebook is null")
                mNote.errorMsg = "ZNotebook is null"
                mZNoteDataHelper.saveNote(mNote)
                callbackAdapter.onFailure(-1, null, null)
                return null
            } else if (!isShareWithMe && TextUtils.isEmpty(mNote.zNotebook.remoteId)) {
                Log.e("SyncManager", "ZNotebook ID is empty")
                mNote.errorMsg = "ZNotebook ID is empty"
                mZNoteDataHelper.saveNote(mNote)
                callbackAdapter.onFailure(-1, null, null)
                return null
            }

            // A remote id means the note was already created. Status 2 is moved to 19, and
            // onNoteCreated is reported as a success without a network call; any other status is
            // left as it is.
            if (!TextUtils.isEmpty(mNote.remoteId)) {
                val syncStatus = mNote.constructiveSyncStatus
                val remoteId = mNote.remoteId
                Log.d("SyncManager", "ZNote Already Created.: $syncStatus : $remoteId")
                if (mNote.constructiveSyncStatus == 2) {
                    mNote.constructiveSyncStatus = 19
                    mZNoteDataHelper.saveNote(mNote)
                }
                callbackAdapter.onNoteCreated(mNote)

                return null
            } else if (PaidFrameworkUtils.getInstance().isNoteSizeExceeded(mNote)) {
                Log.d("SyncManager", "Note size exceeded. Cannot sync")
                callbackAdapter.onFailure(-1, null, null)
                return null
            }

            val mVersionNote = NoteCloudBroker.getVersionNote()
            // Built by hand with String.format; the string values "notes" and "client_id" are
            // quoted through JSONObject.quote. The version info is sent as a JSON string nested
            // inside this object, not as an object.
            val json = String.format("{\"created_time\":%s,\"notes\":%s,\"is_locked\":%s," + "\"client_id\":%s,\"favorite\":%s,\"parse_smart\":%s,\"is_conflict\":%s}",
                    mNote.createdDate.time,
                    JSONObject.quote(Gson().toJson(mVersionNote)),
                    mNote.isLocked,
                    JSONObject.quote(if (mNote.name == "helpcard_text") StorageUtils.getFileName() else mNote.name),
                    mNote.favorite,
                    mNote.canParse,
                    mNote.actionConflict)
            // The content is force-unwrapped, so a null result throws NullPointerException before
            // any request is built.
            val mZContent = mZNoteDataHelper.getZContent(mNote,null)

            // The note body travels as a text/xml part and the metadata as a text/json part.
            val attachment = mZContent!!.toRequestBody("text/xml".toMediaType())
            val jsonString = json.toRequestBody("text/json".toMediaType())

            // Sends "true" only when the note is flagged for notebook prediction and the user has
            // Zia suggestions enabled; otherwise it sends "false".
            val predictNotebookValue = if (mNote.isPredictNotebook && NoteBookBaseApplication.getInstance().userPreferences.isEnableZiaSuggestion) "true" else "false"
            val predictNotebook = predictNotebookValue.toRequestBody("text/xml".toMediaType())

            // The parts are keyed by the form names the server reads: JSONString, attachment and
            // predict_notebook.
            val body: MutableMap<String, RequestBody> = HashMap()
            body["JSONString"] = jsonString
            body["attachment"] = attachment
            body["predict_notebook"] = predictNotebook

            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext)
            // The user for the current ZUID is force-unwrapped, so a missing account throws before
            // any request. Its DCL location, base domain and prefix flag choose the server host
            // for this token.
            val dclUser = iamOAuth2SDK.getUser(AccountUtil().getZUID())!!
            val dclData: DCLData = dclUser.dclData
            val restClient = RestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed,iamToken)

            var call: Call<APINoteCard>
            // Endpoint choice runs in order. If the notebook is shared and the note group has a
            // remote id, the shared-group call is used; if the notebook is shared otherwise, the
            // shared-notebook call is used; if only the group is shared, the shared-group call is
            // used; anything else uses the user's own notebook. Every shared branch marks the note
            // offline and saves it before sending.
            if (mNote.zNotebook != null && helper.isNotebookSharedWithMe(mNote.notebookId)) {
                if (mNote.zNoteGroup != null && !TextUtils.isEmpty(mNote.zNoteGroup.remoteId)) {
                    mNote.offline = true
                    mZNoteDataHelper.saveNote(mNote)
                    call = restClient.createNoteInsideSharedNoteGroup(mNote.zNoteGroup.remoteId,
                            body,NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
                } else {
                    mNote.offline = true
                    mZNoteDataHelper.saveNote(mNote)
                    call = restClient.createNoteInsideSharedNoteBook(mNote.zNotebook.remoteId,
                            body,NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)!!
                }
            } else if (mNote.zNoteGroup != null && helper.isNoteGroupSharedWithMe(mNote.notegroupId)) {
                mNote.offline = true
                mZNoteDataHelper.saveNote(mNote)
                call = restClient.createNoteInsideSharedNoteGroup(mNote.zNoteGroup.remoteId,
                        body,NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
            } else {
                call = restClient.createNote(mNote.zNotebook.remoteId,
                        body,NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)!!
            }
            // The URL is logged before enqueueing; the request is then sent asynchronously and
            // this function returns at once.
            Log.logUrl(call.request().url.toString())
            // Transport errors and APIError responses only call onFailure and leave the note's
            // status unchanged.
            call.enqueue(object : APICallback<APINoteCard>(NoteBookBaseApplication.getInstance().applicationContext) {

                override fun onFailure(call: Call<APINoteCard>, t: Throwable) {
                    callbackAdapter.onFailure(-1,null, call)
                }

                override fun failure(restError: APIError) {
                    callbackAdapter.onFailure(restError.code,restError, call)
                }

                override fun success(mInnerNoteCard: APINoteCard?, headers: Headers?, responseCode: Int) {
                    if (mInnerNoteCard == null) {
                        callbackAdapter.onFailure(-1, null, call)
                        return
                    }

                    // Success is judged by the code inside the response body, not the HTTP
                    // responseCode. Both 201 and 200 count as created.
                    if (mInnerNoteCard.code == 201 || mInnerNoteCard.code == 200) {
                        // The captured note is refreshed before its status and remote id are set
                        // and saved, and the size is stored after that save.
                        mZNoteDataHelper.refreshNote(mNote)

                        mNote.constructiveSyncStatus = 19
                        mNote.remoteId = mInnerNoteCard.id
                        mZNoteDataHelper.saveNote(mNote)

                        // A size of 0 is treated as absent, so no size record is written.
                        if (mInnerNoteCard.size != 0L) {
                            mZNoteDataHelper.saveNoteSize(mNote.id, mInnerNoteCard.size)
                        }
                        callbackAdapter.onNoteCreated(mNote)

                    } else {
                        // Any other body code is a failure. The note is not modified, so it keeps
                        // no remote id and can be created again.
                        callbackAdapter.onFailure(-1, null, call)
                    }
                }
            })
            return call
        }

        /**
         * Uploads changes to a note that already has a remote id. It returns null on every path,
         * including after the request is enqueued, so the outcome arrives only through
         * callbackAdapter.
         */
        fun updateFileCard(noteId: Long, iamToken: String, callbackAdapter: CallbackAdapter): Call<APINoteCard>? {
            val mZNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
            var mNote: ZNote?
            mNote = mZNoteDataHelper.getNoteForId(noteId)

            if (mNote == null) {
                Log.d("SyncManager", "ZNote is null")
                callbackAdapter.onFailure(-1, null, null)

                return null
            }
            // Status 4 is accepted. Status 2 is accepted only with a remote id, because the note
            // was created but its status was not moved on. Any other status saves errorMsg and
            // fails without a request.
            if (mNote.constructiveSyncStatus == 4
                    || (mNote.constructiveSyncStatus == 2
                            && !TextUtils.isEmpty(mNote.remoteId))) {
                if (mNote.constructiveSyncStatus == 2) {
                    Log.d("SyncManager", "Note created but status not cleared, hence proceeding to update")
                }
            } else {
                Log.e("SyncManager", "ZNote does not have update status: ${mNote.constructiveSyncStatus}")
                mNote.errorMsg = "ZNote does not have update status: ${mNote.constructiveSyncStatus}"
                mZNoteDataHelper.saveNote(mNote)

                callbackAdapter.onFailure(-1, null, null)

                return null
            }

            // The remote id is part of the update URL, so an empty id stops here even when the
            // status check passed.
            if (TextUtils.isEmpty(mNote.remoteId)) {
                Log.d("SyncManager", "ZNote remoteId empty")
                callbackAdapter.onFailure(-1, null, null)
                return null
            }

            val helper = PrivateShareDataHelper(mZNoteDataHelper)
            // Notes not shared with the user need a local notebook with a remote id, since the
            // unshared endpoint addresses the notebook. Shared notes skip both checks.
            if (!helper.isNoteOrParentSharedWithMe(mNote.id) && mNote.zNotebook == null) {
                Log.e("SyncManager", "ZNotebook is null")
                callbackAdapter.onFailure(-1, null, null)
                return null
            } else if (!helper.isNoteOrParentSharedWithMe(mNote.id)
                    && TextUtils.isEmpty(mNote.zNotebook.remoteId)) {
                Log.e("SyncManager", "ZNotebook ID is empty")
                mNote.errorMsg = "ZNotebook ID is empty"
                mZNoteDataHelper.saveNote(mNote)
                callbackAdapter.onFailure(-1, null, null)
                return null
            }

            if (PaidFrameworkUtils.getInstance().isNoteSizeExceeded(mNote)) {
                Log.d("SyncManager", "Note size exceeded. Cannot sync")
                callbackAdapter.onFailure(-1, null, null)
                return null
            }

            val mVersionNote = this.getVersionNote()
            // Unlike create, the version descriptor goes in as a nested object serialized by Gson,
            // not as a quoted string.
            val mUpdateNoteInputParams = UpdateNoteInputParams()
            mUpdateNoteInputParams.modified_time = mNote.lastModifiedDate.time
            mUpdateNoteInputParams.last_accessed_time = mNote.lastViewedDate.time
            mUpdateNoteInputParams.notes = mVersionNote
            mUpdateNoteInputParams.is_locked = mNote.isLocked()
            mUpdateNoteInputParams.favorite = mNote.favorite
            mUpdateNoteInputParams.parse_smart = mNote.canParse
            // data_conflict is set only when the note is conflicted; otherwise it keeps whatever
            // default UpdateNoteInputParams gives it.
            if (mNote.conflicted) {
                mUpdateNoteInputParams.data_conflict = mNote.conflicted
            }
            val innerJson = Gson().toJson(mUpdateNoteInputParams)

            val data = mZNoteDataHelper.getZContent(mNote, null)

            val attachment = data!!.toRequestBody("text/xml".toMediaType())
            val jsonString = innerJson!!.toRequestBody("text/json".toMediaType())

            val body: MutableMap<String, RequestBody> = HashMap()
            body["JSONString"] = jsonString
            body["attachment"] = attachment


            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext)
            val dclUser = iamOAuth2SDK.getUser(AccountUtil().getZUID())!!
            val dclData: DCLData = dclUser.dclData
            val restClient = RestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed,iamToken)

            val call: Call<APINoteCard>
            // Unshared notes are updated under their notebook's remote id. Shared notes use the
            // shared-with-me endpoint, which takes only the note's remote id.
            if (!helper.isNoteOrParentSharedWithMe(mNote.id)) {
                call = restClient.updateNote(mNote.zNotebook.remoteId,
                        mNote.remoteId, body,NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
            } else {
                call = restClient.updateSharedWithMeNote(mNote.remoteId , body,NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
            }
            Log.logUrl(call.request().url.toString())
            call.enqueue(object : APICallback<APINoteCard>(NoteBookBaseApplication.getInstance().applicationContext) {
                override fun onFailure(call: Call<APINoteCard>, t: Throwable) {
                    callbackAdapter.onFailure(-1, null, call)
                }

                override fun failure(restError: APIError) {
                    callbackAdapter.onFailure(restError.code, restError, call)
                }

                override fun success(mInnerNoteCard: APINoteCard?, headers: Headers?, responseCode: Int) {
                    if (mInnerNoteCard == null) {
                        callbackAdapter.onFailure(-1, null, call)
                        return
                    }

                    // Only body code 200 counts as updated; 201 is not accepted here. The note
                    // takes the returned id, status 19 and any nonzero size, then is saved before
                    // onNoteUpdated.
                    if (mInnerNoteCard.code == 200) {
                        mZNoteDataHelper.refreshNote(mNote)
                        mNote.remoteId = mInnerNoteCard.id
                        mNote.constructiveSyncStatus = 19
                        if (mInnerNoteCard.size != 0L) {
                            mZNoteDataHelper.saveNoteSize(mNote.id, mInnerNoteCard.size)
                        }
                        mZNoteDataHelper.saveNote(mNote)
                        callbackAdapter.onNoteUpdated(mNote)
                    } else {
                        // On any other body code, status is set back to 4, which this function
                        // accepts, so a later call can retry the update.
                        mZNoteDataHelper.refreshNote(mNote)
                        mNote.constructiveSyncStatus = 4
                        mZNoteDataHelper.saveNote(mNote)
                        callbackAdapter.onFailure(-1, null, call)
                    }
                }
            })
            return null
        }
    }
  
}
