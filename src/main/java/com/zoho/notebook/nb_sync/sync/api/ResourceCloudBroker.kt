/*
 * Uploads a note's local attachment to the cloud by one of two routes. The two-step route first
 * asks the notebook service for an upload descriptor (getUploadIdForResource), then streams the
 * file to the service that descriptor names (uploadFileToUDS). The single-step route sends a
 * multipart upload straight to the notebook service (uploadResourceToNB). Each method checks the
 * ZResource, its note and notebook, and reports a failed precondition through the caller's
 * CallbackAdapter with code -1; otherwise it enqueues an asynchronous Retrofit call whose result
 * reaches the same adapter. Between the two steps the descriptor travels as a Gson JSON string,
 * and on success the resource is saved with sync status 19 and the identifiers the server
 * returned.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.text.TextUtils

import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.DCLData
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.CountingRequestBody
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIResourceResponse
import com.zoho.notebook.nb_sync.sync.models.APIUploadIdRequest
import com.zoho.notebook.nb_sync.sync.models.APIUploadIdResponse
import com.zoho.notebook.nb_sync.sync.util.SyncUtils

import java.io.File
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Tag shared by every log call in this class.
 */
private const val TAG = "SyncManager"

/**
 * Holds no fields: each call reads the application singleton, the data helper and the signed-in
 * user afresh, so one instance can serve any number of uploads.
 */
class ResourceCloudBroker {

    /**
     * Results of the three operations. On onFailure, statusCode is -1 for local precondition
     * failures, transport errors and unexpected bodies. obj is set only when APICallback supplies
     * an APIError, and call is null when no request was sent or the result had no call attached.
     */
    interface Callback {
        fun onGetUploadId(uploadIdObj: String)
        fun onUploadProgress(progress : Int)
        fun onUploadSuccess()
        fun onFailure(statusCode : Int?, obj : APIError?, call: Call<*>?)
    }

    /**
     * Empty default bodies let callers override only the events they need; every method here takes
     * this type rather than Callback.
     */
    abstract class CallbackAdapter: Callback {
        override fun onGetUploadId(uploadIdObj: String) {}
        override fun onUploadProgress(progress: Int) {}
        override fun onUploadSuccess() {}
        override fun onFailure(statusCode: Int?, obj: APIError?, call: Call<*>?) {}
    }

    /**
     * Validates the resource and its note and notebook, derives a resource type, then posts a JSON
     * request for an upload descriptor. The descriptor comes back through onGetUploadId as a JSON
     * string, which is the uploadIdObj that uploadFileToUDS later parses.
     */
    fun getUploadIdForResource(resourceId : Long,
                               iamToken : String,
                               callbackAdapter: CallbackAdapter){
        val zNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        val resource : ZResource? = zNoteDataHelper.getResourceForId(resourceId)
        if(resource == null){
            Log.d(TAG,"Resource is null")
            callbackAdapter.onFailure(-1,null, null)
            return
        }

        // A deleted resource is saved with sync status 19 before failure is reported, so the
        // change persists even though nothing is uploaded.
        if(resource.isDeleted){
            Log.d(TAG,"Resource is deleted")
            resource.constructiveSyncStatus = 19
            zNoteDataHelper.saveResource(resource)
            callbackAdapter.onFailure(-1,null, null)
            return
        }

        // If already ID Uploaded, skip processing
        if(!TextUtils.isEmpty(resource.uploadIdResponse)){
            Log.d(TAG,"Uploaded Already and waiting for sync event")
            val uploadIdObj = resource.uploadIdResponse
            // A descriptor already stored on the resource is returned unchanged and no request is
            // sent, so repeated calls do not request a second descriptor.
            callbackAdapter.onGetUploadId(uploadIdObj)
            return
        }

        if(resource.zNote == null) {
            Log.d(TAG, "ZNote is null")
            callbackAdapter.onFailure(-1, null, null)
            return
        }
        // A removed note also flags its resource as removed, with status 19, and saves it.
        if(resource.zNote.removed){
            Log.e(TAG, "ZNote is removed")
            resource.removed = true
            resource.constructiveSyncStatus = 19
            zNoteDataHelper.saveResource(resource)
            callbackAdapter.onFailure(-1,null, null)
            return
        }
        if(resource.zNote.zNotebook == null) {
            Log.e(TAG, "Notebook is null")
            callbackAdapter.onFailure(-1, null, null)
            return
        }
        if(TextUtils.isEmpty(resource.zNote.remoteId)){
            Log.e(TAG,"ZNote ID empty")
            callbackAdapter.onFailure(-1,null, null)
            return
        }
        if(TextUtils.isEmpty(resource.zNote.zNotebook.remoteId)){
            Log.e(TAG,"Notebook ID empty")
            callbackAdapter.onFailure(-1,null, null)
            return
        }

        if(TextUtils.isEmpty(resource.path)){
            Log.e(TAG,"Resource path is empty")
            callbackAdapter.onFailure(-1,null, null)
            return
        }

        // This passes either an existing local file or a path that URLUtil accepts as a native
        // URL; the next check then turns the URL case into a saved status 19 and a failure.
        if(!File(resource.path).exists() && !URLUtil.isNativeURLValidCheck(resource.path)){
            Log.e(TAG, "Resource file doesn't exist")
            callbackAdapter.onFailure(-1,null, null)
            return
        }

        if (URLUtil.isNativeURLValidCheck(resource.path)) {
            Log.e(TAG, "Resource is from alien cloud and not yet downloaded")
            resource.constructiveSyncStatus = 19
            zNoteDataHelper.saveResource(resource)
            callbackAdapter.onFailure(-1,null, null)
            return
        }

        var resourceType = ""
        // Images and GIFs map to "image" and audio maps to "audio". Anything else becomes "file"
        // only when the resource's note has type "note/file". For example, a PDF in a "note/mixed"
        // note leaves resourceType empty here.
        if(ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType)){
            resourceType = "image"
        }
        else if(ZResource.isAudio(resource.mimeType)){
            resourceType = "audio"
        }
        else if(zNoteDataHelper.isNoteIsSameNoteTypeByResourceId(resource.id,
                        "note/file")) {
            resourceType = "file"
        }

        // The recovery below handles an empty type or an empty mimeType. In a "note/mixed" note
        // the request is forced to "image", so the PDF example above is requested as an image;
        // this happens even when mimeType itself is empty. Other note types fail, and the log
        // lines only record diagnostics.
        if(TextUtils.isEmpty(resourceType) || TextUtils.isEmpty(resource.mimeType)){
            Log.e(TAG,"resourceType or mimeType empty")
            Log.e(TAG, "resourceType: $resourceType")
            Log.e(TAG, "mimeType: ${resource.mimeType}")
            Log.e(TAG, "new mimeType: ${SyncUtils.getMimeType(File(resource.path))}")
            Log.e(TAG, "Note Id: ${resource.zNote.remoteId}")
            if(resource.zNote.zNoteTypeTemplate.type == "note/mixed"){
                Log.e(TAG,"processing as image")
                resourceType = "image"
            }
            else{
                Log.e(TAG,"noteType: ${resource.zNote.zNoteTypeTemplate.type}")
                callbackAdapter.onFailure(-1,null, null)
                return
            }
        }

        // The request carries the remote IDs of both notebook and note, which the empty-ID checks
        // above guarantee are present.
        val uploadIdRequest = APIUploadIdRequest()
        uploadIdRequest.resource_type = resourceType
        uploadIdRequest.content_type = resource.mimeType
        uploadIdRequest.file_name = resource.fileName
        uploadIdRequest.notebook_id = resource.zNote.zNotebook.remoteId
        uploadIdRequest.notecard_id = resource.zNote.remoteId

        // The request is serialized to a JSON string and passed to getUploadId as a plain
        // argument.
        val request = Gson().toJson(uploadIdRequest)

        // The `!!` throws if no user exists for the current zuid. The user's DCL data selects the
        // location, base domain and prefix that RestClient.cloud uses to address the service.
        val userObj: UserData = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext).getUser(AccountUtil().zuid)!!
        val dclData: DCLData = userObj.getDCLData()

        val restService = RestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed, iamToken)
        val uploadIdCall = restService.getUploadId(request, NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
        Log.logUrl(uploadIdCall.request().url.toString())
        // APICallback sends server-reported errors to failure with an APIError, transport
        // exceptions to onFailure, and parsed responses to success.
        uploadIdCall.enqueue(object : APICallback<APIUploadIdResponse>(NoteBookBaseApplication.getInstance().applicationContext){
            override fun failure(restError: APIError) {
                callbackAdapter.onFailure(restError.code, restError, uploadIdCall)
            }

            override fun onFailure(call: Call<APIUploadIdResponse>, t: Throwable) {
                Log.c(TAG, "Falling back to NB Create Resource.On Failure", call.request().method, call.request().url.toString(), t.message)
                callbackAdapter.onFailure(-1,null, call)
            }

            override fun success(data: APIUploadIdResponse?, headers: Headers?, code: Int) {
                // Only a body whose own code field is 200 counts as success; any other body, or
                // none, is reported as -1 with a null call.
                if(data == null || data.code != 200){
                    callbackAdapter.onFailure(-1,null, null)
                }
                else{
                    // The descriptor is re-serialized to JSON here and parsed back with Gson
                    // inside uploadFileToUDS.
                    val uploadIdObj = Gson().toJson(data)
                    callbackAdapter.onGetUploadId(uploadIdObj)
                }
            }
        })

    }

    /**
     * @Return UDS Upload Call
     */
    fun uploadFileToUDS(resource : ZResource?,
                                 uploadIdObj: String,
                                 iamToken : String,
                                 callbackAdapter: CallbackAdapter) : Call<ResponseBody>?  {
        // Returns the enqueued call so the caller can track or cancel it. Returns null, after
        // calling onFailure, when any check below fails.
        val zNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        if(resource == null){
            Log.d(TAG,"UploadService : Resource is null")
            callbackAdapter.onFailure(-1,null, null)
            return null
        }
        if(resource.zNote == null) {
            Log.d(TAG, "UploadService : ZNote is null")
            callbackAdapter.onFailure(-1, null, null)
            return null
        }
        if(resource.zNote.removed){
            Log.e(TAG, "UploadService : ZNote is removed")
            resource.removed = true
            resource.constructiveSyncStatus = 19
            zNoteDataHelper.saveResource(resource)
            callbackAdapter.onFailure(-1,null, null)
            return null
        }
        if(TextUtils.isEmpty(resource.zNote.remoteId)){
            Log.e(TAG,"UploadService : ZNote ID empty")
            callbackAdapter.onFailure(-1,null, null)
            return null
        }

        // Only resources with sync status 2 or 23 may upload; every other status fails without
        // changing the resource.
        if(resource.constructiveSyncStatus != 2 &&
                resource.constructiveSyncStatus != 23){
            Log.e(TAG,"UploadService : Resource does not have create status: ${resource.constructiveSyncStatus}")
            callbackAdapter.onFailure(-1,null, null)
            return null
        }

        // Deletion is checked after the status check, so a deleted resource whose status is not 2
        // or 23 fails without being updated to 19.
        if(resource.isDeleted){
            Log.e(TAG, "UploadService : Resource is deleted by user.")
            resource.constructiveSyncStatus = 19
            zNoteDataHelper.saveResource(resource)
            callbackAdapter.onFailure(-1,null, null)
            return null
        }

        if(TextUtils.isEmpty(resource.path)){
            Log.e(TAG,"UploadService : Resource does not have a path")
            callbackAdapter.onFailure(-1,null, null)
            return null
        }

        // Unlike the same case in getUploadIdForResource, this also saves the owning note with
        // status 4.
        if (URLUtil.isNativeURLValidCheck(resource.path)) {
            Log.e(TAG, "UploadService : Resource is from alien cloud and not yet downloaded")
            resource.constructiveSyncStatus = 19
            zNoteDataHelper.saveResource(resource)
            resource.zNote.constructiveSyncStatus = 4
            zNoteDataHelper.saveNote(resource.zNote)
            callbackAdapter.onFailure(-1,null, null)
            return null
        }

        // The default changes only the in-memory object. It reaches storage through a later
        // saveResource, such as the one on the success path.
        if(TextUtils.isEmpty(resource.mimeType)){
            Log.e(TAG,"UploadService : Resource does not have a mime Type, settings application/octet-stream")
            resource.mimeType = "application/octet-stream"
        }

        //Still the resource file exists ?
        if(!File(resource.path).exists()){
            Log.e(TAG,"UploadService : Resource  is not in the path, marking resource as synced.")
            resource.constructiveSyncStatus = 19
            zNoteDataHelper.saveResource(resource)
            callbackAdapter.onFailure(-1,null, null)
            return null
        }

        // The stored uploadIdResponse only gates the upload; the descriptor actually used is the
        // uploadIdObj argument parsed below.
        if(TextUtils.isEmpty(resource.uploadIdResponse)){
            Log.e(TAG, "UploadService : Upload ID empty")
            callbackAdapter.onFailure(-1,null, null)
            return null
        }

        val resourceType = "file"
        if(TextUtils.isEmpty(resourceType)){
            Log.e(TAG, "UploadService : Resource Type Empty")
            callbackAdapter.onFailure(-1,null, null)
            return null
        }

        // Gson throws on malformed JSON, and nothing in this method catches it.
        val uploadIdResponse = Gson().fromJson<APIUploadIdResponse>(uploadIdObj, APIUploadIdResponse::class.java)
        val body = RequestBody.create(resource.mimeType.toMediaType(), File(resource.path))
        // Holds the highest whole percent reported so far. For example, 512 of 2048 bytes gives
        // 100f*512/2048 = 25.0, which becomes 25. Only a value above the stored one is sent, so
        // repeated or lower readings never reach onUploadProgress.
        val uploadProgressInt = AtomicInteger()
        val progressBody = CountingRequestBody(body, object : CountingRequestBody.Listener {
            override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
                val progress = 100f * bytesWritten / contentLength
                val progressInt = progress.toInt()
                if (progressInt > uploadProgressInt.get()) {
                    uploadProgressInt.set(progressInt)
                    callbackAdapter.onUploadProgress(uploadProgressInt.get())
                }
            }
        })

        // Fallback for a missing name: mime type image/jpeg with extension "jpg" gives
        // "Untitled.jpg". When the mime type has no known extension, the path's extension is used
        // instead.
        var fileName = resource.fileName
        if (TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                fileName = "Untitled." + StorageUtils.getExtensionFromPath(resource.path)
            } else {
                fileName = "Untitled." + ZResource.getExtension(resource.mimeType)
            }
        }

        // No extension on the path: use the bare file name
        if(StorageUtils.getExtensionFromPath(resource.path) == "null"){
            // This replaces even a non-empty resource.fileName whenever the path's extension comes
            // back as the text "null".
            fileName = StorageUtils.getFilenameWithoutExtension(resource.path)
        }

        fileName = CommonUtils.getValidFileName(fileName)
        val userObj: UserData = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext).getUser(AccountUtil().zuid)!!
        val dclData: DCLData = userObj.getDCLData()

        UDSRestClient.invalidateCloud()
        // A descriptor with neither upload-to nor folder ID uses uploadFileUsingUS with the parent
        // ID. Otherwise uploadFileToDocsUsingUS receives the upload-to and folder IDs. Both send
        // the same file body, name, upload ID and fixed "1", "Keep-Alive" and "UTF-8" values.
        val uploadCall = if(uploadIdResponse.getxUploadTo() == null && uploadIdResponse.getxFolderId() == null) {
            UDSRestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed, iamToken, false)
                    .uploadFileUsingUS(uploadIdResponse.upload_url, progressBody, fileName,
                            uploadIdResponse.getxParentId(), uploadIdResponse.getxNotifyTo(), uploadIdResponse.upload_id,
                            false, "1", uploadIdResponse.getxService(), uploadIdResponse.getxCliMsg(), "Keep-Alive", "UTF-8")
        } else {
            UDSRestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed, iamToken, false)
                    .uploadFileToDocsUsingUS(uploadIdResponse.upload_url, progressBody, fileName,
                            uploadIdResponse.getxNotifyTo(), uploadIdResponse.upload_id,
                            "1", uploadIdResponse.getxService(), uploadIdResponse.getxUploadTo(),
                            uploadIdResponse.getxFolderId(), uploadIdResponse.getxCliMsg(), "Keep-Alive", "UTF-8")
        }
        Log.logUrl(uploadCall.request().url.toString())
        uploadCall.enqueue(object : APICallback<ResponseBody>(NoteBookBaseApplication.getInstance().applicationContext){
            override fun failure(restError: APIError) {
                callbackAdapter.onFailure(restError.code,restError, uploadCall)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.c(TAG, "Falling back to NB Create Resource.On Failure", call.request().method, call.request().url.toString(), t.message)
                callbackAdapter.onFailure(-1,null, call)
            }

            override fun success(data: ResponseBody?, headers: Headers?, code: Int) {
                // Only HTTP 200 counts. The resource then takes status 19 and the descriptor's
                // upload_id, and is saved before onUploadSuccess fires.
                if(code != 200){
                    callbackAdapter.onFailure(-1,null, uploadCall)
                }
                else{
                    resource.constructiveSyncStatus = 19
                    resource.uploadId = uploadIdResponse.upload_id
                    (NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper).saveResource(resource)
                    callbackAdapter.onUploadSuccess()
                }
            }
        })
        // The call is returned right after enqueue; its outcome arrives later through the adapter.
        return uploadCall
    }

    /**
     * @Return Upload Call
     */
    fun uploadResourceToNB(resource : ZResource, iamToken : String, callbackAdapter : CallbackAdapter): Call<APIResourceResponse>? {
        // Sends the file and a JSON name part as one multipart request to the notebook service.
        // Everything runs inside try, so an exception while building the request, such as the `!!`
        // below, is only logged: null is returned and the adapter is never called.
        try {
            val zNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
            val filePath = resource.path
            var fileName = resource.fileName
            if (TextUtils.isEmpty(fileName)) {
                fileName = if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                    "Untitled." + StorageUtils.getExtensionFromPath(filePath)
                } else {
                    "Untitled." + ZResource.getExtension(resource.mimeType)
                }
            }

            if (StorageUtils.getExtensionFromPath(filePath) == "null") {
                fileName = StorageUtils.getFilenameWithoutExtension(filePath)
            }

            // Built by concatenation: a name of "a.png" with no remoteId gives {"name":"a.png"}.
            // With remoteId "r1" it gives {"name":"a.png","resource_id":"r1"}.
            val resourceJSONString = if (TextUtils.isEmpty(resource.remoteId)) {
                "{\"name\":\"" + CommonUtils.getValidFileName(fileName) + "\"}"
            } else {
                "{\"name\":\"" + CommonUtils.getValidFileName(fileName) + "\",\"resource_id\":\"" + resource.remoteId + "\"}"
            }
            val body: RequestBody = RequestBody.create(resource.mimeType.toMediaType(), File(filePath))
            // Same monotonic percent reporting as in uploadFileToUDS.
            val uploadProgressInt = AtomicInteger()
            val progressBody = CountingRequestBody(body, object : CountingRequestBody.Listener {
                override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
                    val progress = 100f * bytesWritten / contentLength
                    val progressInt = progress.toInt()
                    if (progressInt > uploadProgressInt.get()) {
                        uploadProgressInt.set(progressInt)
                        callbackAdapter.onUploadProgress(uploadProgressInt.get())
                    }
                }
            })
            val jsonBody: RequestBody = RequestBody.create("text/json".toMediaType(), resourceJSONString)
            val requestBody = HashMap<String, RequestBody>()
            requestBody["JSONString"] = jsonBody
            // The key contains a quote so that, once wrapped in a quoted part name, it closes that
            // name and adds a filename. For "a.png" the disposition reads name="attachment";
            // filename="a.png".
            requestBody["attachment\"; filename=\"" + CommonUtils.getValidFileName(fileName)] = progressBody

            val userObj: UserData = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext).getUser(AccountUtil().zuid)!!
            val dclData: DCLData = userObj.getDCLData()

            val call : Call<APIResourceResponse>
            // Notes of type "note/file" use createFiles and all others use createResource, with
            // identical arguments.
            if (resource.zNote.zNoteTypeTemplate.type == "note/file") {
                val restService = RestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed, iamToken)
                call = restService.createFiles(resource.zNote.zNotebook.remoteId,
                        resource.zNote.remoteId, requestBody,
                        NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
            } else {
                val restService = RestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed, iamToken)
                call = restService.createResource(resource.zNote.zNotebook.remoteId,
                        resource.zNote.remoteId, requestBody,
                        NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
            }
            val resourceResponseAPICallback = object : APICallback<APIResourceResponse>(NoteBookBaseApplication.getInstance().applicationContext) {
                override fun failure(restError: APIError) {
                    callbackAdapter.onFailure(restError.code, restError, call)
                }

                override fun onFailure(call: Call<APIResourceResponse>, t: Throwable) {
                    Log.c(TAG, "On Failure", call.request().method, call.request().url.toString(), t.message)
                    callbackAdapter.onFailure(-1, null, call)
                }

                override fun success(data: APIResourceResponse?, headers: Headers?, code: Int) {
                    // Success needs a body code of 201. Anything else resets the resource to
                    // status 2, which uploadFileToUDS accepts, and saves it before reporting
                    // failure.
                    if (data == null || data.code != 201) {
                        resource.constructiveSyncStatus = 2
                        zNoteDataHelper.saveResource(resource)
                        callbackAdapter.onFailure(-1, null, call)
                    } else {
                        resource.constructiveSyncStatus = 19
                        resource.remoteId = data.resource_id
                        resource.fileSize = data.fileSize?.toLong()
                        if (resource.zNote.zNoteTypeTemplate.type == "note/file") {
                            // After a file note uploads, every note with status 1701 is set to
                            // status 0 and saved.
                            val notCompletedNotes = zNoteDataHelper.getNotesWithStatus(1701)
                            for (note in notCompletedNotes) {
                                note.status = 0
                                zNoteDataHelper.saveNote(note)
                            }
                        }
                        //If in-correct mime-type received from server.
                        if (data.format != resource.mimeType) {
                            // The mime type derived from the file's extension is preferred. The
                            // server's format is adopted, and logged to Analytics, only when no
                            // mapping exists. Either way the note is marked dirty and saved.
                            var mimeType = ZResource.getMimeTypeForExtension(StorageUtils.getExtensionFromPath(resource.path), "createResource")
                            if (!TextUtils.isEmpty(mimeType)) {
                                resource.mimeType = mimeType
                            } else {
                                resource.mimeType = data.format
                                Analytics.logEvent("SYNC_RESOURCE", "FILE_MIME_TYPE_SERVER", data.format)
                            }
                            resource.zNote.dirty = true
                            zNoteDataHelper.saveNote(resource.zNote)
                        }
                        // The resource is saved after the note changes, carrying status 19, remote
                        // ID, size and any corrected mime type.
                        zNoteDataHelper.saveResource(resource)
                        callbackAdapter.onUploadSuccess()
                    }
                }
            }
            Log.logUrl(call.request().url.toString())
            call.enqueue(resourceResponseAPICallback)
            return call
        } catch (e: Exception) {
            Log.logException(e)
        }
        // Reached only when an exception was caught above; the caller receives no call and no
        // callback.
        return null
    }
}
