/*
 * Downloads a user's export data from the UDS server into a temporary file and reports progress,
 * the file path or a failure through a callback. Construction reads the login and user preferences
 * from the application singleton, and the login zuid picks which IAM user's data-center details
 * the download uses. The download builds a JSON query, obtains an OAuth token from getToken,
 * creates a cloud client with a progress listener, and enqueues the request. A successful body is
 * streamed to a temp file on the IO dispatcher. APIUtilAdapter gives empty bodies for part of
 * APIUtilCallback, the broad set of result hooks API calls report through.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.content.Context
import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIExportStatus
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.APIUDSRequest
import com.zoho.notebook.nb_sync.sync.models.APIUserStorageResponse
import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook.paid_framework.model.APIFeatureConsumption
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate
import com.zoho.notebook.paid_framework.model.APIPlanDetailResponse
import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * c is passed to IAMOAuth2SDK.getInstance on every SDK lookup, both in the download and in
 * getToken.
 */
class APIUtil(var c: Context?) {
    var loginPreference: LoginPreferences
    private var userPreferences: UserPreferences

    companion object {
        /**
         * Service name sent as the first argument of every download request made here.
         */
        internal val xService: String
            get() = "notebook"

        /**
         * Maps the server's sort name to the stored sort code; an unknown or missing name sorts by
         * modified time.
         */
        fun getSortByType(sortValue: String?): Int = when (sortValue) {
            "CREATED_TIME" -> 1
            "MODIFIED_TIME" -> 2
            "NAME" -> 3
            "COLOR" -> 4
            "CUSTOM" -> 6
            else -> 2
        }
    }

    /**
     * Both preference objects come from the application singleton, so it must be initialized
     * before an APIUtil is built.
     */
    init {
        loginPreference = NoteBookBaseApplication.getInstance().loginPreferences
        userPreferences = NoteBookBaseApplication.getInstance().userPreferences
    }

    /**
     * Every kind of failure is reported as onFailure(-1), so the callback cannot tell an empty id,
     * a missing user, a server error and a copy error apart by code.
     */
    fun downloadExportData(eventId: String, apiUtilCallback: APIUtilCallbackImpl) {
        // An empty id fails at once, before any coroutine or network work starts.
        if (eventId.isEmpty()) {
            Log.e("APIUtil", "event id is empty")
            apiUtilCallback.onFailure(-1)
            return
        }
        // The request object is marked with resource type "user_export" and serialized to JSON,
        // then passed as the query argument of the download call.
        val udsRequest = APIUDSRequest()
        udsRequest.resource_type = "user_export"

        val gson = Gson()
        val stringQuery = gson.toJson(udsRequest)

        @Suppress("OPT_IN_USAGE")
        CoroutineScope(Dispatchers.IO).launch {
            // The SDK lookup and client setup run on the Main dispatcher inside the IO-launched
            // coroutine; getToken is a suspend call made from here.
            withContext(Dispatchers.Main) {
                val iamService = IAMOAuth2SDK.getInstance(c)
                val user = iamService.getUser(loginPreference.getZuid())
                try {
                    // The !! throws when no user is stored for the zuid, and the catch below turns
                    // that into onFailure(-1).
                    val dcl = user!!.dclData
                    UDSRestClient.invalidateCloud()
                    // Used only to log how long the download took once it finishes.
                    val startTime = Date().time
                    val token = getToken()
                    if (token == null || token.isEmpty()) {
                        Log.e("APIUtil", "Token null")
                    }
                    val cloud = UDSRestClient.cloud(
                            dcl.location, dcl.baseDomain, dcl.isPrefixed, object : UDSRestClient.ProgressListener {
                        override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                            // The float conversion keeps the division from truncating: 512 of 2048
                            // bytes gives 0.25 × 100 = 25, where integer division would give 0.
                            val progress = (bytesRead / contentLength.toFloat() * 100.0f).toInt()
                            // The finish is logged when progress reaches 100 or the listener
                            // reports done, but progress is forwarded on every update either way.
                            if (progress >= 100 || done) {
                                Log.d("APIUtil", "Temp Resource Download finished. Took " + (Date().time - startTime) + "ms")
                            }
                            apiUtilCallback.onUDSResourceDownloadProgress(progress)
                        }

                        override fun onError() {
                            apiUtilCallback.onFailure(-1)
                            return
                        }
                    }, token, true)

                    // With a null client, fetchCall is null and nothing is enqueued.
                    val fetchCall = cloud?.downloadFromUDServer(xService, eventId, stringQuery)
                    fetchCall?.enqueue(object : APICallback<ResponseBody>(NoteBookBaseApplication.getContext()) {
                        // The APIError code and message are only logged; the callback still gets
                        // -1.
                        override fun failure(restError: APIError) {
                            apiUtilCallback.onFailure(-1)
                            Log.d("Notes", "response " + restError.code + ":" + restError.message)
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            apiUtilCallback.onFailure(-1)
                        }

                        override fun success(responseBodyResponse: ResponseBody?, headers: Headers?, responseCode: Int) {
                            // Only HTTP 200 with a body counts as success; any other code, such as
                            // 404, goes straight to onFailure(-1).
                            if (responseCode == 200 && responseBodyResponse != null) {
                                // The body is read in a separate coroutine on the IO dispatcher
                                // rather than on the thread that delivered the response, so
                                // onExportDownloadCompleted is called from that background
                                // coroutine.
                                GlobalScope.launch(Dispatchers.IO) {
                                    val inputStream = responseBodyResponse.byteStream()
                                    if (inputStream == null) {
                                        apiUtilCallback.onFailure(-1)
                                    }
                                    // The file goes in the default temp directory, named with a
                                    // "temp" prefix and suffix. It is deleted here only when the
                                    // copy fails; otherwise the receiver of the path owns it.
                                    val tmpFile = File.createTempFile("temp", "temp")
                                    try {
                                        // Both use blocks close their stream even when copyTo
                                        // throws, before the catch deletes the partial file.
                                        inputStream.use { input ->
                                            tmpFile.outputStream().use { output ->
                                                input.copyTo(output)
                                            }
                                        }
                                    } catch (ex: Exception) {
                                        tmpFile.delete()
                                        apiUtilCallback.onFailure(-1)
                                        Log.logException(ex)
                                        // Leaving the coroutine here keeps
                                        // onExportDownloadCompleted from firing after a failed
                                        // copy.
                                        return@launch
                                    }
                                    // The absolute path lets the receiver open the file without
                                    // knowing the temp directory.
                                    val exportDataFilePath = tmpFile.absolutePath
                                    apiUtilCallback.onExportDownloadCompleted(exportDataFilePath)
                                }
                            } else {
                                apiUtilCallback.onFailure(-1)
                            }
                        }
                    })
                } catch (ex: Exception) {
                    apiUtilCallback.onFailure(-1)
                    Log.logException(ex)
                }
            }
        }
    }

    @Suppress("UNLESS_ACTIVE_COROUTINE_MISUSE")
    suspend fun getToken(): String? {
        val IAM = IAMOAuth2SDK.getInstance(c)
        var iamToken: IAMToken?
        val currentUser = IAM.currentUser
        if (currentUser == null) {
            Log.e("APIUtil", "OAuth Token Fetch failed: Current user null")
            return null
        }
        iamToken = IAM.getToken(currentUser)

        if (iamToken != null) {
            when {
                iamToken.status == IAMErrorCodes.OK -> {
                    return iamToken!!.token
                }
                else -> {
                    Log.e("APIUtil", "OAuth Token Fetch failed: " + iamToken!!.status)
                }
            }
        } else {
            Log.e("APIUtil", "OAuth Token Fetch failed: IAM token null")
        }
        return null
    }

    /**
     * Gives empty bodies to only part of the callback methods and stays abstract, so a concrete
     * subclass must still implement the rest, such as onNoteCreate, onNoteDetail and
     * onGetFeatures.
     */
    abstract class APIUtilAdapter : APIUtilCallback {
        override fun onUserFetch(zuid: String) {
        }

        override fun onSuccess(any: Any?) {
        }

        override fun onSuccess() {
        }

        override fun onFailure(code: Int) {
        }

        override fun onExportDownloadCompleted(filePath: String) {
        }

        override fun onUDSResourceDownloadProgress(progress: Int) {
        }

        override fun onFailure(code: Int, message: String) {
        }

        override fun onFetchAppVersion(appVersionResponse: APIAppVersionResponse?) {
        }

        override fun onExportStatusFetched(exportStatus: APIExportStatus?) {
        }

        override fun onFetchAppVersionDetail(appVersionDetailResponse: APIAppVersionDetailResponse?) {
        }

        override fun onFetchPromoOffers(promoOffers: List<PromoOffer>) {
        }
    }

    /**
     * A single callback type shared by many API results; a given call invokes only the few hooks
     * that match its result.
     */
    interface APIUtilCallback {
        fun onUserFetch(zuid: String)
        fun onNoteCreate(id: String)
        fun onNoteDetail(apiNoteCard: APINoteCard)
        fun onVersionsFetch(apiVersionResponse: APIVersionResponse)
        fun onSuccess(any: Any?)
        fun onSuccess()
        fun onVersionResourceDownload(resourceDetail: ResourceDetail)
        fun onVersionRevert(note: ZNote)
        fun onGetWMSDomain(domain: String, subDomain: String)
        fun onFailure(code: Int)
        fun onFailure(code: Int, message: String)
        fun deleteNoteCard(note: ZNote)
        /**
         * The annotation declares the checked FileNotFoundException for Java implementers and
         * callers; Kotlin callers are not forced to catch it.
         */
        @Throws(FileNotFoundException::class)
        fun onExportDownloadCompleted(filePath: String)
        fun onUDSResourceDownloadProgress(progress: Int)
        fun onGetFeatures(apiFeatureTemplates: Array<APIFeatureTemplate>?)
        fun onGetFeature(apiFeatureTemplate: APIFeatureTemplate?)
        fun onGetFeatureConsumptions(apiFeatureConsumptions: Array<APIFeatureConsumption>?)
        fun onGetClientZId(clientZId: String)
        fun onGetCurrentPlan(paidPlan: MutableList<PaidPlan>?)
        fun onUnRegisterSyncSuccess(deviceId: String)
        fun onUnRegisterSyncFailed(deviceId: String)
        fun onGetSupportedPlans(plans: Array<APIPaymentPlanGroup>)
        fun onFlightDetailFetched(flightName: String, dominantColor: String)
        fun onGetFeatureStatus(apiFeatureStatus: APIFeatureStatus)
        fun onGetEmailInStatus(status: Boolean)
        fun onRegisterDevicesFetch(apiSyncDevices: MutableList<APISyncDevice>)
        fun onFetchAppVersion(appVersionResponse: APIAppVersionResponse?)
        fun onFetchAppVersionDetail(appVersionDetailResponse: APIAppVersionDetailResponse?)
        fun onExportStatusFetched(exportStatus: APIExportStatus?)
        fun onNoteVersionsDownload(tempNote: TempNote)
        fun onGetRecipeLinks()
        fun onFetchPromoOffers(promoOffers: List<PromoOffer>)
        fun onGetPlanDetail(apiPlanDetailResponse: APIPlanDetailResponse, planPlatformCode: String)
        fun onStorageDetailsFetched(storageDetails: APIUserStorageResponse?)
    }
}
