/*
 * Wraps the app's server calls behind one class. Public methods that take a note, notebook or
 * resource first check that it has the ids the call needs. A failed check is reported at once
 * through onFailure(-1) on the caller's thread; otherwise a coroutine starts on the IO dispatcher
 * and runs a matching work routine with the callback. Results come back through APIUtilAdapter, an
 * all-no-op base that callers override only in part. The few suspend methods wait on the sync
 * manager's success or failure lambdas and return what those lambdas captured. The companion holds
 * the shared dispatcher, a main-thread helper, the large-file hand-off to WorkManager and the
 * sort-order mapping.
 */
package com.obvotec.util.temp

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.gson.Gson
import com.obvotec.extension.ConversionExtension.toApiFeatureStatus
import com.obvotec.extension.ConversionExtension.toApiKitApiPriceDetails
import com.obvotec.extension.ConversionExtension.toResourceActivities
import com.obvotec.helper.DownloadResourceWorker
import com.obvotec.usecase.ZEntityUCHelper
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.nb_sync.sync.models.APIExportStatus
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import com.zoho.notebook.nb_sync.sync.models.APIMicsLog
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.APIPriceDetails
import com.zoho.notebook.nb_sync.sync.models.APISubscription
import com.zoho.notebook.nb_sync.sync.models.APIUDSRequest
import com.zoho.notebook.nb_sync.sync.models.ResourceActivities
import com.zoho.notebook.nb_sync.sync.models.APIUserStorageResponse
import com.zoho.notebook.nb_sync.sync.models.GuestFreeDetails
import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook.paid_framework.model.APIFeatureConsumption
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate
import com.zoho.notebook.paid_framework.model.APIPlanDetailResponse
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.notebook_api_kit.response.AIPromptResponse
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.CollaboratorsResponse
import com.zoho.syncmanager.ApiFeedBackAttachments

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Keeps a nullable Context, which is read for package info, the cache directory and the tablet
 * check, and the note data helper used for local lookups, refreshes and shared-with-me checks.
 */
class APIUtil(val c: Context?, noteDataHelper: ZNoteDataHelper) {
    /**
     * Wraps the constructor argument in a lazy holder; the noteDataHelper property below reads the
     * same object that was passed in.
     */
    private val noteDataHelperDelegate = lazy { noteDataHelper }
    /**
     * Both preference objects are read once from the application instance when this object is
     * built. loginPreference supplies the zuid in getVersionNote, and userPreferences supplies the
     * stored download domain server.
     */
    val loginPreference: LoginPreferences = NoteBookBaseApplication.getInstance().loginPreferences
    val userPreferences: UserPreferences = NoteBookBaseApplication.getInstance().userPreferences
    /**
     * AccountUtil is built on first use; in this class that is only the guest check in
     * getIAPPageUrl.
     */
    private val accountUtilsDelegate = lazy { AccountUtil() }
    private val zUiSyncUseCaseDelegate = lazy { ZUiSyncUseCase() }

    /**
     * The instance's own ZUiSyncUseCase, created on first access. The suspend methods below reach
     * the sync manager through it, not through the companion's property of the same name.
     */
    val zUiSyncUseCase: ZUiSyncUseCase by zUiSyncUseCaseDelegate

    val noteDataHelper: ZNoteDataHelper
        get() = noteDataHelperDelegate.value

    /*
       -------------------------API CALLS-------------------------
    */
    fun getUserProfile(apiUtilCallback: APIUtilAdapter) {
        // Every launch in this class makes a new CoroutineScope and does not keep its job, so
        // nothing here can cancel or await the work. The outcome reaches the caller only through
        // the callback.
        CoroutineScope(ioDispatcher).launch {
            getUserProfileBlock(this@APIUtil, apiUtilCallback)
        }
    }

    fun deleteEmailInStatus(adapter: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            // The action object is built and then invoked as a function inside the coroutine.
            DeleteEmailInStatusAction(this@APIUtil, adapter)()
        }

    }

    fun getRegisteredDevices(apiUtilCallback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            fetchRegisteredDevices(this@APIUtil, apiUtilCallback)
        }
    }

    /**
     * Suspends on the sync manager and returns the flag its lambdas last set. The flag is true
     * after the success lambda and false after the failure lambda. It is also false if neither
     * lambda has run by the time enableEmailIn returns.
     */
    suspend fun enableEmailIn(): Boolean {
        var enabled = false

        zUiSyncUseCase.syncManager.enableEmailIn({ enabled = true }, { enabled = false })

        return enabled
    }

    /**
     * @param [isDarkMode] indicate whether enable the dark mode for detailtals
     */
    fun getIAPPageUrl(apiPriceDetails: APIPriceDetails, apiUtilCallback: APIUtilAdapter, isDarkMode: Boolean, guestFreeDetails: GuestFreeDetails?) {
        try {
            // Guests get guestFreeDetails written out, and a null value serialises as the JSON
            // text null. Everyone else gets apiPriceDetails written. The converted details sent
            // with the request always come from apiPriceDetails, whatever the account type.
            val jsonApiPriceDetails = Gson().toJson(if (accountUtilsDelegate.value.isGuest()) guestFreeDetails else apiPriceDetails)
            Log.d("IAPURL", "JSON: $jsonApiPriceDetails")
            // The JSON is stored as planPriceDetails.json before the request starts. A failure
            // while serialising, writing or converting is caught below and reported as
            // onFailure(-1), and in that case nothing is launched.
            StorageUtils.getInstance().writeIapFileInInternalStorage(jsonApiPriceDetails, "planPriceDetails.json")
            val apiKitPriceDetails = apiPriceDetails.toApiKitApiPriceDetails()
            CoroutineScope(ioDispatcher).launch {
                getIAPPageUrlWork(isDarkMode, apiKitPriceDetails, apiUtilCallback)
            }
        }
        catch (e: Exception) {
            Log.logException(e)
            apiUtilCallback.onFailure(-1)
        }
    }

    fun createSubscription(apiSubscription: APISubscription, apiUtilCallback: APIUtilAdapter, serviceId: String, zsoid: String) {
        CoroutineScope(ioDispatcher).launch {
            createSubscriptionWork(apiSubscription, serviceId, zsoid, apiUtilCallback)
        }
    }

    fun createSubscriptionForGuest(apiSubscription: APISubscription, apiUtilCallback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            createSubscriptionForGuestWork(apiSubscription, apiUtilCallback)
        }
    }

    fun exportData(
        apiUtilCallback: APIUtilAdapter,
        exportType: String
    ) {
        CoroutineScope(ioDispatcher).launch {
            exportDataWork(exportType, apiUtilCallback)
        }
    }

    fun mergeNotes(targetNote: ZNote, sourceNotes: ArrayList<ZNote>,
        mergeNotesCallback: APIUtilAdapter) {
        // The target note and its notebook must both already have remote ids. If either is
        // missing, the call fails at once with -1 and no merge request is made.
        if (TextUtils.isEmpty(targetNote.remoteId)) {
            Log.d("APIUtil", "Note Remote Id is empty")
            mergeNotesCallback.onFailure(-1)
            return
        }
        if (targetNote.zNotebook == null || TextUtils.isEmpty(targetNote.zNotebook.remoteId)) {
            Log.d("APIUtil", "Notebook null or notebook Remote Id is empty")
            mergeNotesCallback.onFailure(-1)
            return
        }
        val noteRemoteIds = arrayListOf<String>()
        // Source notes without a remote id are dropped silently. For example, three sources of
        // which one is unsynced yield two ids, and if no source has an id an empty array is still
        // sent.
        sourceNotes.forEach { if(!TextUtils.isEmpty(it.remoteId)) noteRemoteIds.add(it.remoteId) }
        val ids = noteRemoteIds.toTypedArray()
        ids.joinToString { it }
        Date().time
        CoroutineScope(ioDispatcher).launch {
            // The merge runs with the filtered source ids; the target note itself is passed whole.
            mergeNotesWork(targetNote, ids, mergeNotesCallback)
        }
    }

    /*
       -------------------------TAGS-------------------------
    */

    fun editTag(newName: String, tag: ZTag, apiUtilCallback: APIUtilCallbackImpl) {
        // Only the tag's current remote id and label are checked; newName is passed on unchecked,
        // even when empty.
        if (TextUtils.isEmpty(tag.remoteId)) {
            Log.d("APIUtils", "Tag remoteId is null or empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (TextUtils.isEmpty(tag.label)) {
            Log.d("APIUtils", "Tag label is null or empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            // The call has four arguments, so it resolves to a separate editTag routine and not
            // back to this three-parameter method.
            editTag(newName, this@APIUtil, tag, apiUtilCallback)
        }
    }

    /*
        -------------------------NOTE ACTIVTIES-------------------------
     */
    suspend fun getNoteActivities(note: ZNote, from : Int, limit : Int, isShareToMe: Boolean): List<ResourceActivities?> {
        // Notes shared with the user are looked up by note id alone, and owned notes by notebook
        // id and note id. A null response or action list, the failure lambda and any thrown
        // exception all give an empty list. An empty result can therefore mean either no activity
        // or a failed fetch.
        return try {
            var activities: List<ResourceActivities?> = emptyList()
            if(isShareToMe) {
                zUiSyncUseCase.syncManager.getNoteActivitiesFromNoteShareToMe(note.remoteId, from, limit,
                    { activities = it?.response?.actions?.map { action -> action.toResourceActivities() } ?: emptyList() }, { activities = emptyList() })
            } else {
                zUiSyncUseCase.syncManager.getNoteActivities(note.zNotebook.remoteId, note.remoteId, from, limit,
                    { activities = it?.response?.actions?.map { action -> action.toResourceActivities() } ?: emptyList() }, { activities = emptyList() })
            }
            // Holds whatever the lambdas set before the sync manager call returned. from and limit
            // are passed through unchanged for paging.
            activities
        }
        catch (e: Exception) {
            Log.logException(e)
            emptyList()
        }
    }

    fun getSanitizedContent(note: ZNote, divId: String, callback: APIUtilAdapter) {
        // The note remote id is required for every note, whether it is shared or owned.
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.d("Notes", "Note id is null")
            callback.onFailure(-1)
            return
        }
        val privateHelper = PrivateShareDataHelper(noteDataHelper)
        // The notebook checks run only when neither the note nor a parent is shared with the user.
        // The same helper is then handed to the work routine.
        if (!privateHelper.isNoteOrParentSharedWithMe(note.id)) {
            if (note.zNotebook == null) {
                Log.d("Notes", "Notebook is null")
                callback.onFailure(-1)
                return
            }
            if (TextUtils.isEmpty(note.zNotebook.remoteId)) {
                Log.d("Notes", "Notebook id is null")
                callback.onFailure(-1)
                return
            }
        }

        CoroutineScope(ioDispatcher).launch {
            getSanitizedContentWork(privateHelper, note, this@APIUtil, divId, callback)
        }
    }

    fun revertNote(note: ZNote?, version: String, o: APIUtilAdapter) {
        if (note == null) {
            Log.d("SyncManager", "ZNote is null")
            o.onFailure(-1)
            return
        }
        // refreshNote runs before the checks, so they read the note after any update that call
        // makes.
        noteDataHelper.refreshNote(note)
        // Checks run in a fixed order: note remote id, notebook present, notebook remote id, then
        // a non-empty version. Each one fails with -1 before any work starts.
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.e("SyncManager", "ZNote not yet created on remote.")
            o.onFailure(-1)
            return
        }
        if (note.zNotebook == null) {
            Log.d("SyncManager", "ZNotebook is null")
            o.onFailure(-1)
            return
        }
        if (TextUtils.isEmpty(note.zNotebook.remoteId)) {
            Log.e("SyncManager", "ZNotebook ID is empty")
            o.onFailure(-1)
            return
        }
        if (version.isEmpty()) {
            Log.e("SyncManager", "Version null")
            o.onFailure(-1)
            return
        }
        // The app and device descriptor from getVersionNote is passed with the revert request.
        val versionNote = getVersionNote()
        val contentFormat = "{\"notes\":%s}"
        String.format(contentFormat, JSONObject.quote(Gson().toJson(versionNote)))
        CoroutineScope(ioDispatcher).launch {
            revertNote(this@APIUtil, note, version, versionNote, o)
        }
    }

    fun getNoteDetail(note: ZNote, apiUtilCallback: APIUtilAdapter) {
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.e("SyncManager", "ZNote ID is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            getNoteDetailWork(note, apiUtilCallback)
        }
    }

    fun downloadResourceDeferred(resourceId: String?, apiUtilCallback: APIUtilAdapter, context: Context,
                                 zEntityUCHelper: ZEntityUCHelper, storageUtils: StorageUtils) {
        // The resource is found in local data by its remote id, and an unknown id fails with -1. A
        // null resourceId goes into the lookup as it is.
        val zResource = noteDataHelper.getResourceForRemoteId(resourceId)
        if (zResource == null) {
            apiUtilCallback.onFailure(-1)
            return
        }
        val request = APIUDSRequest()
        request.resource_type = "resource"

        val privateHelper = PrivateShareDataHelper(noteDataHelper)
        // If the resource's note, or a parent of it, is shared with the user, the request is
        // marked shared and carries that note's remote id.
        if (privateHelper.isNoteOrParentSharedWithMe(zResource.noteId)) {
            request.shared = true
            request.notecardId = zResource.zNote?.remoteId
        }

        val gson = Gson()
        val json = gson.toJson(request)
        // The target path is built from the note name, the resource name and the file name, with
        // an empty last argument.
        val filePath = storageUtils.getResourceFile(zResource.zNote.name, zResource.name, zResource.fileName, "").absolutePath
        // Above the size limit in checkFileSizeExceedPreferedSize, the block is not run.
        // WorkManager downloads the file instead, and this method's callback receives nothing from
        // that path.
        checkFileSizeExceedPreferedSize(zResource, context){
            CoroutineScope(ioDispatcher).launch {
                DownloadResourceDeferredTask(this@APIUtil, zResource.remoteId, filePath, zResource, context, zEntityUCHelper, storageUtils, apiUtilCallback)()
            }
        }
    }

    fun downloadNoteVersion(note: ZNote?, version: String, o: APIUtilAdapter) {
        if (note == null) {
            Log.d("SyncManager", "ZNote is null")
            o.onFailure(-1)
            return
        }
        // Same refresh followed by the same checks, in the same order, as revertNote; only the
        // launched task differs.
        noteDataHelper.refreshNote(note)
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.e("SyncManager", "ZNote not yet created on remote.")
            o.onFailure(-1)
            return
        }
        if (note.zNotebook == null) {
            Log.d("SyncManager", "ZNotebook is null")
            o.onFailure(-1)
            return
        }
        if (TextUtils.isEmpty(note.zNotebook.remoteId)) {
            Log.e("SyncManager", "ZNotebook ID is empty")
            o.onFailure(-1)
            return
        }
        if (version.isEmpty()) {
            Log.e("SyncManager", "Version null")
            o.onFailure(-1)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            DownloadNoteVersionTask(this@APIUtil, note, version, o)()
        }
    }

    /*
        VERSIONS
     */

    fun getNoteVersions(note: ZNote?, fromVersion: Int, o: APIUtilAdapter) {
        if (note == null) {
            Log.d("SyncManager", "ZNote is null")
            o.onFailure(-1)
            return
        }
        // Same refresh-then-check sequence as revertNote, without the version check.
        noteDataHelper.refreshNote(note)
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.e("SyncManager", "ZNote not yet created on remote.")
            o.onFailure(-1)
            return
        }
        if (note.zNotebook == null) {
            Log.d("SyncManager", "ZNotebook is null")
            o.onFailure(-1)
            return
        }
        if (TextUtils.isEmpty(note.zNotebook.remoteId)) {
            Log.e("SyncManager", "ZNotebook ID is empty")
            o.onFailure(-1)
            return
        }

        // A start of zero or below is clamped to 0: fromVersion -3 gives 0, while 5 stays 5.
        var startVersion = fromVersion
        if (fromVersion <= 0) {
            startVersion = 0
        }
        CoroutineScope(ioDispatcher).launch {
            getNoteVersionsSuspended(note, startVersion, o)
        }
    }

    fun downloadResourceVersion(resource: ZResource, version: String, mimeType: String,
                                apiUtilCallback: APIUtilAdapter) {
        // Checks walk up from the resource: its remote id, its note, the note's remote id, the
        // notebook, the notebook's remote id, and then the version. The first missing value fails
        // with -1; mimeType is not checked here.
        if (TextUtils.isEmpty(resource.remoteId)) {
            Log.e("SyncManager", "Resource ID empty.")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (resource.zNote == null) {
            Log.e("SyncManager", "ZNote null.")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (TextUtils.isEmpty(resource.zNote.remoteId)) {
            Log.e("SyncManager", "ZNote not yet created on remote.")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (resource.zNote.zNotebook == null) {
            Log.d("SyncManager", "ZNotebook is null")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (TextUtils.isEmpty(resource.zNote.zNotebook.remoteId)) {
            Log.e("SyncManager", "ZNotebook ID is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (version.isEmpty()) {
            Log.e("SyncManager", "Version null")
            apiUtilCallback.onFailure(-1)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            downloadResourceVersion(this@APIUtil, resource, version, mimeType, apiUtilCallback)
        }
    }

    fun migrateSortOrderData() {
        CoroutineScope(ioDispatcher).launch {
            migrateSortOrderDataWork()
        }
    }

    fun getPlanDetailForPlanName(o: APIUtilAdapter, planGroup: String) {
        CoroutineScope(ioDispatcher).launch {
            getPlanDetailForPlanNameSuspended(planGroup, o)
        }
    }

    fun getPlanDetailForPlanNameAndFeatureId(o: APIUtilAdapter, featureName: String) {
        CoroutineScope(ioDispatcher).launch {
            // A PlanDetailCoroutine is built for each call, and its fetchPlanDetail runs inside
            // the launched coroutine.
            PlanDetailCoroutine(this@APIUtil, featureName, o).fetchPlanDetail()
        }
    }

    fun pushMicsLogs(o: APIUtilAdapter, logs: List<APIMicsLog>) {
        CoroutineScope(ioDispatcher).launch {
            pushMicsLogsWork(logs, o)
        }
    }

    fun getGuestFeatureTemplate(adapter: APIUtilAdapter, planName: String) {
        CoroutineScope(ioDispatcher).launch {
            getGuestFeatureTemplateWork(planName, adapter)
        }
    }

    fun getFeatureTemplate(adapter: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            getFeatureTemplateWork(adapter)
        }
    }

    fun getFeatureConsumptions(apiUtilCallback: APIUtilAdapter, saveFeatures: Boolean) {
        CoroutineScope(ioDispatcher).launch {
            fetchFeatureConsumptions(saveFeatures, apiUtilCallback)
        }
    }

    fun getCommonFonts() {
        CoroutineScope(ioDispatcher).launch {
            getCommonFontsWork()
        }
    }

    fun getSupportedPlans(adapter: APIUtilAdapter, currencyCode: String) {
        // launch is given the same IO dispatcher that the scope already has, so the block runs on
        // IO like the others.
        CoroutineScope(ioDispatcher).launch(ioDispatcher) {
            supportedPlans(this@APIUtil, currencyCode, adapter)
        }
    }

    fun getCurrentPlan(adapter: APIUtilAdapter, serviceName: String = "NoteBook") {
        CoroutineScope(ioDispatcher).launch {
            getCurrentPlanCoroutine(adapter)
        }
    }

    /*
        MIND MAP Start
     */
    fun createMindMap(note: ZNote, apiUtilCallback: APIUtilAdapter){
        // Only the note's remote id is required here; notebook ids are not checked on this path.
        if(TextUtils.isEmpty(note.remoteId)) {
            apiUtilCallback.onFailure(-1)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            createMindMapForNote(apiUtilCallback, note)
        }
    }

    fun getMindMaps(note: ZNote, callback: APIUtilAdapter) {
        val privateHelper = PrivateShareDataHelper(noteDataHelper)
        // Notes shared with the user go to the shared mind-map routine, and owned notes go to
        // GetMindMapsTask. No id is checked before either path.
        if(privateHelper.isNoteOrParentSharedWithMe(note.id)) {
            CoroutineScope(ioDispatcher).launch {
                getSharedMindMapsWork(note, callback)
            }
        } else {
            CoroutineScope(ioDispatcher).launch {
                GetMindMapsTask(this@APIUtil, note, callback)()
            }
        }
    }

    fun createMindMapForResource(note: ZNote, resource: ZResource, apiUtilCallback: APIUtilAdapter){
        // The note and the resource must both have remote ids. The shared check then picks the
        // shared or the owned creation routine.
        if(TextUtils.isEmpty(note.remoteId) || TextUtils.isEmpty(resource.remoteId)) {
            apiUtilCallback.onFailure(-1)
            return
        }

        val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
        if(privateShareDataHelper.isNoteOrParentSharedWithMe(note.id)) {
            CoroutineScope(ioDispatcher).launch {
                createSharedResourceMindMap(note, resource, apiUtilCallback)
            }
        }
        else {
            CoroutineScope(ioDispatcher).launch {
                createResourceMindMap(note, resource, apiUtilCallback)
            }
        }

    }

    fun getMindMapsForResource(note: ZNote, resource: ZResource, callback: APIUtilAdapter) {
        if(TextUtils.isEmpty(note.remoteId) || TextUtils.isEmpty(resource.remoteId)) {
            callback.onFailure(-1)
            return
        }

        val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
        // Shared notes use GetMindMapsForResourceTask. Owned notes use MindMapFetchTask, which
        // receives the launching coroutine's scope as its argument.
        if(privateShareDataHelper.isNoteOrParentSharedWithMe(note.id)) {
            CoroutineScope(ioDispatcher).launch {
                GetMindMapsForResourceTask(this@APIUtil, note, resource, callback)()
            }
        }
        else {
            CoroutineScope(ioDispatcher).launch {
                MindMapFetchTask(this@APIUtil, note, resource, callback)(this)
            }
        }


    }

    fun cancelTrial(apiUtilCallback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            cancelTrialWork(apiUtilCallback)
        }
    }

    fun commitNote(note: ZNote, commitFlag: Boolean, apiUtilCallback: APIUtilAdapter) {
        try {
            CoroutineScope(ioDispatcher).launch {
                // The coroutine's own scope is passed in along with the callback, this instance,
                // the note and the flag.
                commitNoteCoroutine(this, apiUtilCallback, this@APIUtil, note, commitFlag)
            }
        } catch (e: Exception) {
            Log.logException(e)
            apiUtilCallback.onFailure(-1)
        }
    }

    /**
     * Commit for screens that follow each step (CommitCallback). A first commit (commitFlag) gives
     * the note its remote id, which is stored before onRemoteIdCreated, so the screen can commit
     * its content again against that id; a commit of a note already on the server ends in
     * onCommitDone with the modified time the commit carried as its version. A refused write
     * (4021, 4050) is a version conflict, authentication codes are token errors, and any other
     * failure is left for a later commit (onApiNetworkError).
     */
    fun commitNote(note: ZNote, commitFlag: Boolean, commitCallback: CommitCallback) {
        // Read before the commit starts, so onCommitDone reports the version this commit carried
        // even if the note's date is replaced meanwhile. For example, a date 1500 ms after the
        // epoch gives "1500"; a note with no date gives the empty string.
        val committedVersion = note.lastModifiedDate?.time?.toString() ?: ""
        commitNote(note, commitFlag, object : APIUtilAdapter() {
            override fun onNoteCreate(id: String) {
                if (commitFlag) {
                    // When commitFlag is false, the id passed in is not stored; the screen gets
                    // only the version captured above.
                    note.remoteId = id
                    noteDataHelper.saveNote(note)
                    commitCallback.onRemoteIdCreated()
                } else {
                    commitCallback.onCommitDone(committedVersion)
                }
            }

            override fun onFailure(code: Int) {
                // Any code not listed, including the -1 used by local input checks, ends in
                // onApiNetworkError.
                when (code) {
                    4021, 4050 -> commitCallback.onVersionConflict()
                    1002, 1009, 1013, 1021, 1026 -> commitCallback.onAuthTokenError()
                    else -> commitCallback.onApiNetworkError()
                }
            }
        })
    }

    /**
     * Commit whose file the screen prepares itself (APIPreCommitCallBack): doAsyncTask runs off
     * the main thread and hands the prepared CommitFile to doCommit, which commits that file's
     * note (commitFlag: a first commit of a note not yet on the server). A failed commit is only
     * logged; the next save commits again.
     */
    fun commitNote(note: ZNote, commitFlag: Boolean, preCommitCallBack: APIPreCommitCallBack) {
        // commitAction is set before doAsyncTask is launched, so a doCommit call from that task
        // finds it. The file's own note wins, and the method's note is the fallback when
        // commitFile.note is null.
        preCommitCallBack.commitAction = { commitFile ->
            commitNote(commitFile.note ?: note, commitFlag, object : APIUtilAdapter() {
                override fun onFailure(code: Int) {
                    Log.d("Notes", "Commit of prepared note file failed: $code")
                }
            })
        }
        // An exception from doAsyncTask is only logged. No commit follows unless doCommit had
        // already been called.
        CoroutineScope(ioDispatcher).launch {
            try {
                preCommitCallBack.doAsyncTask()
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    fun createInactiveToken(apiUtilCallback: APIUtilAdapter, token: String) {
        CoroutineScope(ioDispatcher).launch {
            createInactiveTokenCoroutine(token, apiUtilCallback)
        }
    }

    fun deleteCommittedNote(note: ZNote, apiUtilCallback: APIUtilAdapter) {
        // Only notes without a remote id go on. A note that has one returns here without the
        // callback ever being invoked.
        if (!TextUtils.isEmpty(note.remoteId)) {
            Log.d("Notes", "Note is already created.")
            return
        }
        // Uncommitted notes are addressed by a temporary id built from their name
        val tempId = "t-" + note.name
        // For example, a note named n42 is deleted under the id t-n42.
        CoroutineScope(ioDispatcher).launch {
            deleteCommittedNoteWork(tempId, apiUtilCallback, note)
        }
    }

    fun downloadNoteDeferred(note: ZNote, apiUtilCallback: APIUtilAdapter) {
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.e("SyncManager", "ZNote ID is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        // The notebook must exist and have a valid remote id; otherwise control falls through to
        // the failure below.
        if (note.zNotebook != null && note.zNotebook.remoteId.isValidString()) {
            CoroutineScope(ioDispatcher).launch {
                NoteDeferredDownload(apiUtilCallback, this@APIUtil, note).run()
            }
            return
        }
        Log.e("SyncManager", "Notebook remote ID is empty")
        apiUtilCallback.onFailure(-1)
    }

    fun downloadResourceActivityAsFile(targetNote: ZNote, callback: APIUtilAdapter) {
        if (TextUtils.isEmpty(targetNote.remoteId)) {
            Log.d("APIUtil", "Note Remote Id is empty")
            callback.onFailure(-1)
            return
        }
        // Same note and notebook requirements as mergeNotes, with the same immediate -1 failure.
        if (targetNote.zNotebook == null || TextUtils.isEmpty(targetNote.zNotebook.remoteId)) {
            Log.d("APIUtil", "Notebook null or notebook Remote Id is empty")
            callback.onFailure(-1)
            return
        }
        try {
            CoroutineScope(ioDispatcher).launch {
                DownloadResourceActivityTask(this@APIUtil, targetNote, callback)()
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    fun downloadResourceForVersionNote(resourceId: String, mimeType: String, apiUtilCallback: APIUtilAdapter) {
        if (resourceId.isEmpty()) {
            Log.e("APIUtil", "resource id is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (mimeType.isEmpty()) {
            Log.e("APIUtil", "mime type is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        // Only the temp file's path is reused as the download target
        val file = File.createTempFile(resourceId, "_temp", c!!.cacheDir)
        // The empty temp file is deleted so that the download creates a new file at the same cache
        // path. File.createTempFile requires a prefix of at least three characters, so a shorter
        // resourceId throws IllegalArgumentException here.
        val filePath = file.absolutePath
        if (file.exists()) {
            file.delete()
        }
        val request = APIUDSRequest()
        request.resource_type = "resource"
        Gson().toJson(request)
        Log.d("SyncManager", "Temp Resource download attempt: $resourceId")
        CoroutineScope(ioDispatcher).launch {
            VersionResourceDownloadTask(apiUtilCallback, this@APIUtil, resourceId, filePath, mimeType).run()
        }
    }

    fun downloadResourceNBForVersionNote(notebookId: String, noteId: String, resourceId: String,
                                         version: String?, mimeType: String, apiUtilCallback: APIUtilAdapter) {
        // All three ids must be non-empty. version may be null and is passed through as it is.
        if (notebookId.isEmpty() || noteId.isEmpty() || resourceId.isEmpty()) {
            Log.e("APIUtil", "resource id is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (mimeType.isEmpty()) {
            Log.e("APIUtil", "mime type is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        Log.d("SyncManager", "Temp Resource download attempt: $resourceId")
        CoroutineScope(ioDispatcher).launch {
            downloadResourceNBForVersionNoteWork(this, notebookId, noteId, resourceId, version, mimeType, apiUtilCallback)
        }
    }

    fun enableTrial(trialType: String?, callback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            enableTrialTask(trialType, callback)
        }
    }

    fun getAiPrompts(callback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            getAiPromptsWork(callback)
        }
    }

    fun getAppVersion(appId: String, callback: APIUtilCallbackImpl) {
        CoroutineScope(ioDispatcher).launch {
            getAppVersionWork(appId, callback)
        }
    }

    fun getAppVersionDetail(appId: String, appVersion: String?, callback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            getAppVersionDetailWork(appId, appVersion, callback)
        }
    }

    fun getCollaborators(apiUtilCallback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            getCollaboratorsWork(apiUtilCallback)
        }
    }

    fun getDownloadDomainServer() {
        // The server is fetched only while the stored value is empty; once it is set, later calls
        // return at once.
        val downloadDomainServer = userPreferences.downloadDomainServer
        if (!TextUtils.isEmpty(downloadDomainServer)) {
            Log.d("APIUtils", "Download domain server already downloaded : $downloadDomainServer")
            return
        }
        try {
            CoroutineScope(ioDispatcher).launch {
                downloadDomainServerCoroutine()
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    fun getEvernoteMigrationStatus(apiUtilCallback: APIUtilCallbackImpl) {
        CoroutineScope(ioDispatcher).launch {
            evernoteMigrationStatusCoroutine(this@APIUtil, apiUtilCallback)
        }
    }

    fun getExportStatus(apiUtilCallback: APIUtilCallbackImpl) {
        CoroutineScope(ioDispatcher).launch {
            exportStatusCoroutine(this@APIUtil, apiUtilCallback)
        }
    }

    fun getFeatureStatus(adapter: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            fetchFeatureStatus(adapter)
        }
    }

    fun getGoogleKeepMigrationStatus(apiUtilCallback: APIUtilCallbackImpl) {
        CoroutineScope(ioDispatcher).launch {
            getGoogleKeepMigrationStatusWork(apiUtilCallback)
        }
    }

    fun getInAppNotifications(callback: APIUtilCallbackImpl) {
        try {
            CoroutineScope(ioDispatcher).launch {
                getInAppNotificationsWork(callback)
            }
        } catch (e: Exception) {
            callback.onFailure(-1)
            Log.logException(e)
        }
    }

    fun getOnenoteMigrationStatus(apiUtilCallback: APIUtilCallbackImpl) {
        CoroutineScope(ioDispatcher).launch {
            getOnenoteMigrationStatusSuspended(apiUtilCallback)
        }
    }

    fun getPhoneNumber(adapter: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            getPhoneNumberSuspended(adapter)
        }
    }

    fun getPromoOffers(promoGroup: String?, promoPlatform: String?, callback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            // A null promo group becomes the empty string, while a null platform is passed on as
            // null.
            PromoOffersCoroutine(this@APIUtil, promoGroup.orEmpty(), promoPlatform, callback).fetchPromoOffers()
        }
    }

    fun getRecipeLinks(appPreferences: AppPreferences) {
        // The fetch is skipped when a sync time is on record and its day difference from now is
        // below 1. A stored -1 always lets the fetch run.
        if (DateUtils.getDayDifference1(Date(appPreferences.getLastRecipeListSync()), Date()) < 1
            && appPreferences.getLastRecipeListSync() != -1L) {
            Log.d("RecipeListSync", "Attempting on same day")
            return
        }
        CoroutineScope(ioDispatcher).launch {
            RecipeLinksCoroutine(this@APIUtil, appPreferences).fetchRecipeLinks()
        }
    }

    fun getShareNoteShareDetail(mZNote: ZNote, callback: APIUtilAdapter) {
        if (TextUtils.isEmpty(mZNote.remoteId)) {
            callback.onFailure(-1)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            shareNoteShareDetail(this@APIUtil, mZNote, callback)
        }
    }

    fun getTranscript(zResource: ZResource?, apiUtilCallback: APIUtilAdapter) {
        // The resource id is checked only for null, while the note and notebook ids below are also
        // rejected when empty.
        if (zResource == null || zResource.remoteId == null) {
            Log.d("APIUtils", "Resource is null")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (zResource.zNote == null || TextUtils.isEmpty(zResource.zNote.remoteId)) {
            Log.e("APIUtils", "Note/Note RemoteId is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (zResource.zNote.zNotebook == null || TextUtils.isEmpty(zResource.zNote.zNotebook.remoteId)) {
            Log.e("APIUtils", "Notebook/Notebook RemoteId is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        try {
            CoroutineScope(ioDispatcher).launch {
                transcript(this@APIUtil, zResource, apiUtilCallback)
            }
        } catch (e: Exception) {
            Log.logException(e)
            apiUtilCallback.onFailure(-1)
            Log.logException(e)
        }
    }

    fun getVersionNote(): VersionNote {
        var info: PackageInfo? = null
        val packageManager = c?.packageManager
        // Package info is looked up only when a Context with a package manager is present, and a
        // missing package is logged.
        if (packageManager != null) {
            try {
                info = packageManager.getPackageInfo(c?.packageName!!, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.logException(e)
            }
        }
        val versionName = info!!.versionName
        val versionNote = VersionNote()
        versionNote.appName = "Notebook"
        versionNote.appVersion = versionName
        // The device type is TABLET or PHONE, as DisplayUtils decides for the Context.
        versionNote.deviceType = if (DisplayUtils.isTablet(c)) "TABLET" else "PHONE"
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        try {
            // Manufacturer and model are URL-encoded as UTF-8, so a model "Phone X" is sent as
            // "Phone+X". The device name is the same encoded model, not a separate value.
            versionNote.manufacturer = URLEncoder.encode(manufacturer, "utf-8")
            versionNote.model = URLEncoder.encode(model, "utf-8")
            versionNote.deviceName = URLEncoder.encode(model, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            Log.logException(e)
        }
        versionNote.platform = "Android"
        versionNote.platformVersion = Build.VERSION.RELEASE
        val zuid = loginPreference.getZuid()
        // An empty stored zuid becomes 0; any other value is parsed as a Long.
        versionNote.zuid = if (TextUtils.isEmpty(zuid)) 0L else zuid.toLong()
        return versionNote
    }

    fun getWMSDomain(apiUtilCallback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            fetchWMSDomain(this@APIUtil, apiUtilCallback)
        }
    }

    /**
     * Runs the feature-status lookup on the IO dispatcher and returns the converted status. It
     * returns null when the failure lambda runs, when the response is null, or when neither lambda
     * has run by the time the call returns.
     */
    suspend fun hasInactiveRefreshToken(token: String): APIFeatureStatus? {
        NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
        var hasInactiveToken: APIFeatureStatus? = null
        withContext(ioDispatcher) {
            hasInactiveToken = hasInactiveRefreshTokenWork(token)
        }
        return hasInactiveToken
    }

    private suspend fun hasInactiveRefreshTokenWork(token: String): APIFeatureStatus? {
        var featureStatus: APIFeatureStatus? = null
        zUiSyncUseCase.syncManager.getFeatureStatusDeferred(token, { featureStatus = it?.toApiFeatureStatus() }, { featureStatus = null })
        return featureStatus
    }

    fun initSmartTranscript(zResource: ZResource?, apiUtilCallback: APIUtilAdapter) {
        if (zResource == null || zResource.remoteId == null) {
            Log.d("APIUtils", "Resource is null")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (zResource.zNote == null || TextUtils.isEmpty(zResource.zNote.remoteId)) {
            Log.e("APIUtils", "Note/Note RemoteId is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (zResource.zNote.zNotebook == null || TextUtils.isEmpty(zResource.zNote.zNotebook.remoteId)) {
            Log.e("APIUtils", "Notebook/Notebook RemoteId is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        // The transcript starts in the resource's stored language, or in "en" when it has none.
        // The checks above match getTranscript's.
        val language = zResource.transcriptLanguage ?: "en"
        try {
            CoroutineScope(ioDispatcher).launch {
                startSmartTranscript(this@APIUtil, zResource, language, apiUtilCallback)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Same checks as getTranscript; isReinitiate and duration are passed to the coroutine
     * unchanged.
     */
    fun initTranscript(zResource: ZResource?, apiUtilCallback: APIUtilAdapter, isReinitiate: Boolean, duration: Long) {
        if (zResource == null || zResource.remoteId == null) {
            Log.d("APIUtils", "Resource is null")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (zResource.zNote == null || TextUtils.isEmpty(zResource.zNote.remoteId)) {
            Log.e("APIUtils", "Note/Note RemoteId is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        if (zResource.zNote.zNotebook == null || TextUtils.isEmpty(zResource.zNote.zNotebook.remoteId)) {
            Log.e("APIUtils", "Notebook/Notebook RemoteId is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        try {
            CoroutineScope(ioDispatcher).launch {
                initTranscriptCoroutine(zResource, this@APIUtil, isReinitiate, duration, apiUtilCallback)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    fun isTrialAllowed(callback: APIUtilCallbackImpl) {
        CoroutineScope(ioDispatcher).launch {
            isTrialAllowedCoroutine(this@APIUtil, callback)
        }
    }

    fun publicShareLinkDeleteByCoOwner(mZNote: ZNote, callback: APIUtilAdapter) {
        if (TextUtils.isEmpty(mZNote.remoteId)) {
            Log.e("APIUtil", "ZNote Remote id is empty")
            callback.onFailure(-1)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            publicShareLinkDeleteByCoOwnerWork(mZNote, callback)
        }
    }

    fun publicShareLinkUpdateByCoOwner(mZNote: ZNote, expiryTime: Long, callback: APIUtilAdapter) {
        if (TextUtils.isEmpty(mZNote.remoteId)) {
            Log.e("APIUtil", "ZNote Remote id is empty")
            callback.onFailure(-1)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            publicShareLinkUpdateByCoOwnerWork(mZNote, expiryTime, callback)
        }
    }

    fun searchResources(appSearchModel: AppSearchModel, apiUtilCallback: APIUtilAdapter) {
        CoroutineScope(ioDispatcher).launch {
            searchResourcesCoroutine(this@APIUtil, appSearchModel, apiUtilCallback)
        }
    }

    fun sendFeedback(feedbackRequest: FeedbackRequest, feedbackAttachmentList: ArrayList<ApiFeedBackAttachments>,
                     apiUtilCallback: APIUtilCallbackImpl) {
        CoroutineScope(ioDispatcher).launch {
            sendFeedbackCoroutine(this@APIUtil, feedbackRequest, feedbackAttachmentList, apiUtilCallback)
        }
    }

    fun shareNoteToPublic(mZNote: ZNote, isSharedWithMe: Boolean, callback: APIUtilAdapter) {
        if (TextUtils.isEmpty(mZNote.remoteId)) {
            Log.e("APIUtil", "ZNote Remote id is empty")
            callback.onFailure(-1)
            return
        }
        // The notebook checks apply only to notes the user owns. For a note shared with the user,
        // only the note remote id is required.
        if (!isSharedWithMe && mZNote.zNotebook == null) {
            Log.d("APIUtil", "ZNotebook is null")
            callback.onFailure(-1)
            return
        }
        if (!isSharedWithMe && TextUtils.isEmpty(mZNote.zNotebook.remoteId)) {
            Log.e("APIUtil", "ZNotebook ID is empty")
            callback.onFailure(-1)
            return
        }
        val content = String.format("{\"is_shared_public\":true,\"shared_time\":%s,\"permission\":\"1\"}", Date().time)
        val body = content.toRequestBody("text/json".toMediaTypeOrNull())
        HashMap<String, RequestBody>()["JSONString"] = body
        CoroutineScope(ioDispatcher).launch {
            shareNoteToPublic(this@APIUtil, callback, mZNote, isSharedWithMe)
        }
    }

    fun unregisterSync(adapter: APIUtilAdapter, deviceId: String) {
        // An empty device id is reported through onUnRegisterSyncFailed with that id, not through
        // onFailure.
        if (TextUtils.isEmpty(deviceId)) {
            Log.e("APIUtil", "Device ID empty")
            adapter.onUnRegisterSyncFailed(deviceId)
            return
        }
        CoroutineScope(ioDispatcher).launch {
            unregisterSync(this@APIUtil, deviceId, adapter)
        }
    }

    fun updateNotificationReadStatus(notificationId: String, apiUtilCallback: APIUtilCallbackImpl) {
        try {
            CoroutineScope(ioDispatcher).launch {
                updateNotificationReadStatus(this@APIUtil, notificationId, apiUtilCallback)
            }
        } catch (e: Exception) {
            Log.logException(e)
            apiUtilCallback.onFailure(-1)
        }
    }

    companion object {
        /**
         * Every coroutine in this file is started on this dispatcher.
         */
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

        /**
         * A separate, lazily built use case that is visible module-wide. Inside an APIUtil
         * instance, the unqualified name refers to the instance property instead.
         */
        internal val zUiSyncUseCase by lazy { ZUiSyncUseCase() }

        /**
         * Suspends until function has run on the main thread, so a routine working on IO can run a
         * callback there and then resume.
         */
        suspend fun callInMain(function: () -> Unit){
            withContext(Dispatchers.Main) {
                function.invoke()
            }
        }

        // Large files are handed to a unique background work; smaller ones run the block directly
        fun checkFileSizeExceedPreferedSize(resource: ZResource, context: Context, block: () -> Unit) {
            // For example, a fileSize of 60,000,000 is queued, while exactly 50,000,000 runs the
            // block in place.
            if (resource.fileSize > 50_000_000) {
                // The worker receives the local resource id, while the work name and the tag are
                // built from the remote id.
                val data = workDataOf("RESOURCE_ID" to resource.id)
                val request = OneTimeWorkRequestBuilder<DownloadResourceWorker>()
                    .setInputData(data)
                    .addTag("DOWNLOAD_RESOURCE_WORKER-${resource.remoteId}")
                    .build()
                // KEEP leaves an existing unique work of the same name in place and drops this new
                // request, so each remote resource has at most one such work at a time.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "DOWNLOAD_RESOURCE_WORKER-${resource.remoteId}",
                    ExistingWorkPolicy.KEEP, request
                )
            } else {
                block()
            }
        }

        fun downloadPremiumMov() {
            // Being in the companion, this starts downloadPremiumMovWork without needing an
            // APIUtil instance.
            CoroutineScope(ioDispatcher).launch(ioDispatcher) {
                downloadPremiumMovWork()
            }
        }

        // Falls back to the saved sort order, or last modified descending, when nothing specific maps
        fun getSortingValue(sortPref: Int): String {
            var sortOrder = ""
            // Values 7 to 9, and any other unmapped number, leave the string empty. For example, 3
            // returns "LastModifiedTime.Desc" directly, and 6 returns "CustomOrder" unchanged,
            // since only an exact "custom" in any case triggers the fallback.
            when (sortPref) {
                0 -> sortOrder = "Alphabet.Asc"
                1 -> sortOrder = "Alphabet.Desc"
                2 -> sortOrder = "LastModifiedTime.Asc"
                3 -> sortOrder = "LastModifiedTime.Desc"
                4 -> sortOrder = "CreatedTime.Asc"
                5 -> sortOrder = "CreatedTime.Desc"
                6 -> sortOrder = "CustomOrder"
                11 -> sortOrder = "LastAccessed.Desc"
                10 -> sortOrder = "LastAccessed.Asc"
                else -> {}
            }

            // The saved preference replaces the default only when it is non-empty and not
            // "custom". It is returned as stored, not checked against the mapped names: sortPref 8
            // with a saved "Alphabet.Asc" returns "Alphabet.Asc".
            if (sortOrder.equals("custom", ignoreCase = true) || TextUtils.isEmpty(sortOrder)) {
                sortOrder = "LastModifiedTime.Desc"
                val prevSortOrder = NoteBookBaseApplication.getInstance().userPreferences.sortByString?: ""
                if (!TextUtils.isEmpty(prevSortOrder) && !prevSortOrder.equals("custom", ignoreCase = true)) {
                    sortOrder = prevSortOrder
                }
            }
            return sortOrder
        }
    }

    /**
     * Every member here is a no-op, so a caller overrides only the results it expects, and the
     * rest are dropped. The two-argument onFailure does not forward to the one-argument one.
     */
    abstract class APIUtilAdapter : APIUtilCallback {
        override fun onFailure(code: Int) {}

        override fun onSuccess() {}

        open fun onFailure(code: Int, message: String) {}

        override fun onSuccess(any: Any?) {}

        override fun deleteNoteCard(note: ZNote) {}

        open fun onCollaboratorsFetched(collaboratorsResponse: CollaboratorsResponse) {}

        open fun onExportDownloadCompleted(filePath: String) {}

        open fun onExportStatusFetched(exportStatus: APIExportStatus?) {}

        open fun onFetchAppVersion(appVersionResponse: APIAppVersionResponse?) {}

        open fun onFetchAppVersionDetail(appVersionDetailResponse: APIAppVersionDetailResponse?) {}

        open fun onFetchPromoOffers(promoOffers: List<PromoOffer>) {}

        open fun onFlightDetailFetched(flightName: String, dominantColor: String) {}

        open fun onGetAIPrompts(aiPromptsResponse: AIPromptResponse) {}

        open fun onGetClientZId(clientZId: String) {}

        open fun onGetCurrentPlan(paidPlan: List<PaidPlan>?) {}

        open fun onGetEmailInStatus(status: Boolean) {}

        open fun onGetFeature(apiFeatureTemplate: APIFeatureTemplate?) {}

        open fun onGetFeatureConsumptions(apiFeatureConsumptions: Array<APIFeatureConsumption>?) {}

        open fun onGetFeatureStatus(apiFeatureStatus: APIFeatureStatus) {}

        open fun onGetFeatures(apiFeatureTemplates: Array<APIFeatureTemplate>?) {}

        open fun onGetPlanDetail(apiPlanDetailResponse: APIPlanDetailResponse, planPlatformCode: String) {}

        open fun onGetRecipeLinks() {}

        open fun onGetSupportedPlans(plans: Array<APIPaymentPlanGroup>) {}

        open fun onGetWMSDomain(domain: String, subDomain: String) {}

        open fun onGuestPaidPlanFeatureTemplate(any: Any?) {}

        override fun onNoteCreate(id: String) {}

        open fun onNoteDetail(apiNoteCard: APINoteCard) {}

        open fun onNoteVersionsDownload(tempNote: TempNote) {}

        open fun onRegisterDevicesFetch(apiSyncDevices: List<APISyncDevice>) {}

        open fun onStorageDetailsFetched(storageDetails: APIUserStorageResponse?) {}

        /**
         * Forwards to onFailure with the response code, or with -1 when there is no response or no
         * code.
         */
        open fun onDownloadResourceVersionErrorCallback(apiJsonResponse: APIJSONResponse?) {
            onFailure(apiJsonResponse?.code ?: -1)
        }

        open fun onUDSResourceDownloadProgress(progress: Int) {}

        open fun onUnRegisterSyncFailed(deviceId: String) {}

        open fun onUnRegisterSyncSuccess(deviceId: String) {}

        open fun onUserFetch(zuid: String) {}

        open fun onVersionResourceDownload(resourceDetail: ResourceDetail) {}

        open fun onVersionRevert(note: ZNote) {}

        open fun onVersionsFetch(apiVersionResponse: APIVersionResponse) {}
    }

    /**
     * Pre-commit step of commitNote(note, commitFlag, APIPreCommitCallBack): doAsyncTask (run off
     * the main thread) prepares the note's CommitFile and passes it to doCommit, which sends it.
     */
    abstract class APIPreCommitCallBack {
        /**
         * Set by commitNote before doAsyncTask starts. A doCommit call before that, or on an
         * instance never passed to commitNote, does nothing.
         */
        internal var commitAction: ((CommitFile) -> Unit)? = null

        abstract fun doAsyncTask()

        /**
         * Hands the prepared file to the commit that commitNote installed; it can be called from
         * any thread, since the commit itself launches on IO.
         */
        fun doCommit(commitFile: CommitFile) {
            commitAction?.invoke(commitFile)
        }
    }

    /** Steps of a note commit, for commitNote(note, commitFlag, CommitCallback). */
    interface CommitCallback {
        /**
         * Receives the last-modified time, in milliseconds as text, that commitNote captured
         * before the commit, or the empty string.
         */
        fun onCommitDone(version: String)

        /**
         * Called for failure codes 4021 and 4050.
         */
        fun onVersionConflict()

        /**
         * Called for failure codes 1002, 1009, 1013, 1021 and 1026.
         */
        fun onAuthTokenError()

        /**
         * Called for every other failure code, including -1.
         */
        fun onApiNetworkError()

        /**
         * Called on a first commit, after the new remote id has been set on the note and saved.
         */
        fun onRemoteIdCreated()
    }

    /**
     * Base contract behind every callback here; APIUtilAdapter supplies no-op bodies for all five
     * members.
     */
    interface APIUtilCallback {
        fun deleteNoteCard(note: ZNote)

        /**
         * The synchronous input checks in this class report -1 here, before any request is made.
         */
        fun onFailure(code: Int)

        /**
         * Receives the remote id a commit produced; the CommitCallback bridge in commitNote stores
         * it on a first commit.
         */
        fun onNoteCreate(id: String)

        fun onSuccess()

        fun onSuccess(any: Any?)
    }
}
