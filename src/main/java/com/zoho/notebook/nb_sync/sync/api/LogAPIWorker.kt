package com.zoho.notebook.nb_sync.sync.api

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.APILog
import com.zoho.notebook.zlog.entities.ZLog
import com.zoho.notebook.zlog.repositry.ZLogRepositry
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * WorkManager coroutine worker that uploads stored log entries (ZLog rows) to the cloud log
 * endpoint and deletes each entry once the server confirms it.
 */
class LogAPIWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Context handed to the worker, used for the IAM SDK calls and for the log repository.
     */
    var c: Context = context

    companion object {
        /**
         * Number of logs grouped into one upload request; with 1, every log is sent in its own
         * request and deleted independently of the others.
         */
        const val BATCH_LIMIT = 1
    }

    private val appVersion: String get() = "6.1.4"

    /**
     * Turns the callback-based IAM token fetch into a suspend call: the coroutine resumes with the
     * token string on success, or with an empty string when the fetch fails, so the caller gets a
     * value back rather than an exception.
     */
    private suspend fun getToken(): String? {
        return suspendCoroutine { cont ->
            IAMOAuth2SDK.getInstance(c).invalidateTokenCache()
            IAMOAuth2SDK.getInstance(c).getToken(object :
                ExtendedIamCallback() {
                override fun onTokenFetchInitiated() {
                    Log.d("Notes", "Token fetch init")
                }

                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    cont.resume(iamToken?.token!!)
                }

                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                    Log.logException(iamErrorCodes?.trace)
                    Analytics.logEvent("APIUtil", "ERROR", "OAUTH_FETCH")
                    Log.e("APIUtil", "OAuth Token Fetch failed: " + iamErrorCodes?.description + ", " + iamErrorCodes)
                    // The empty string is returned to doWork, which passes it on to
                    // RestClient.cloud as the token.
                    cont.resume("")
                }
            })
        }
    }


    /**
     * Runs on the IO dispatcher and returns success on every path, including skipped and failed
     * uploads, so WorkManager does not retry this run; entries that were not deleted stay in the
     * repository for the next run.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Honors the user's crash-report opt-out before touching the repository or the
            // network.
            if (!NoteBookBaseApplication.getInstance().userPreferences.sendCrashReports) {
                Log.d("Notes", "User had opt-out of crash report send")
                return@withContext Result.success()
            }

            if (!NetworkUtil.isUserLoggedIn()) {
                Log.d("Notes", "User not logged in")
                return@withContext Result.success()
            }

            val logRepositry = ZLogRepositry(c)
            // Counting first means no token is requested when there is nothing to send.
            if (logRepositry.getLogCount() <= 0) {
                Log.d("Notes", "No Logs found to send")
                return@withContext Result.success()
            }

            val token = getToken()
            val logs = logRepositry.getLogs()
            val deviceId = NetworkUtil.getDeviceId()
            val context = NoteBookBaseApplication.getInstance().getApplicationContext()
            val zuid = NoteBookBaseApplication.getInstance().getLoginPreferences().zuid

            // Logs are sent in batches of BATCH_LIMIT
            var logBatch = arrayListOf<ZLog>()
            // Each log is added to the batch; when the batch reaches BATCH_LIMIT it is serialized,
            // uploaded and then reset. Logs left in a partial batch when the loop ends are not
            // sent in this run, though with a limit of 1 none are left.
            for (log in logs) {
                logBatch.add(log)

                if (logBatch.size >= BATCH_LIMIT) {
                    if (logBatch.isEmpty()) {
                        Log.d("Notes", "No Logs to send")
                    }

                    // Maps each stored log into the API shape, adding the platform "android", the
                    // device id (or a placeholder when it is null) and the app version.
                    val apiLogs = arrayListOf<APILog>()
                    for (item in logBatch) {
                        apiLogs.add(APILog(
                            "android",
                            deviceId ?: "device_id",
                            item.timestamp!!,
                            item.comment!!,
                            item.tag!!,
                            item.type!!,
                            item.method,
                            item.error,
                            item.requestUrl,
                            appVersion))
                    }

                    val jsonStr = Gson().toJson(apiLogs)
                    // The JSON array is sent as a "text/json" body under the key "JSONString" in
                    // the map passed to sendLog.
                    val body = jsonStr.toRequestBody("text/json".toMediaTypeOrNull())
                    val uploadProgressNotifierWrapper = HashMap<String, RequestBody>()
                    uploadProgressNotifierWrapper["JSONString"] = body
                    // The user for the stored zuid supplies the data-center details used to pick
                    // the cloud host.
                    val user = IAMOAuth2SDK.getInstance(context).getUser(zuid)
                    try {
                        val dcl = user!!.dclData

                        // RestClient.cloud builds a client from the user's DC location, base
                        // domain and prefix flag, together with the fetched token.
                        val response = RestClient.cloud(dcl.location, dcl.baseDomain, dcl.isPrefixed, token)?.sendLog(uploadProgressNotifierWrapper)

                        // Deletion needs both an HTTP success and a code of 200 in the JSON body;
                        // any other outcome leaves the batch stored so a later run can send it
                        // again.
                        if (response?.isSuccessful == true) {
                            val jsonResponse = Gson().fromJson(response.body() as JsonElement?, APIJSONResponse::class.java)
                            if (jsonResponse?.code == 200) {
                                for (item in logBatch) {
                                    ZLogRepositry(context).deleteLog(item)
                                }
                            } else {
                                Log.d("Notes", "response " + jsonResponse?.code + ":" + jsonResponse?.message)
                            }
                        } else {
                            Log.d("Notes", "response failed")
                        }
                    } catch (exception: Exception) {
                        // Any exception during the upload is logged and swallowed, so the loop
                        // goes on to the next batch.
                        Log.d("Notes", exception.message)
                    }
                    // A new list for each batch keeps the logs just handled from being sent again
                    // with the next one.
                    logBatch = arrayListOf()
                }
            }

            return@withContext Result.success()
        }
    }
}
