/*
 * Refreshes two locally cached data sets, AI prompts and transcript languages, as a WorkManager
 * coroutine worker running on the IO dispatcher. doWork reads a last-refresh timestamp from user
 * preferences and returns early if it is recent. Otherwise it runs two suspend helpers one after
 * the other, each turning a callback-style API call into a Boolean through suspendCoroutine. When
 * a helper returns true, the matching manager's cache is cleared. The timestamp is written at the
 * end of every run that is not skipped, whichever helpers succeeded.
 */
package com.zoho.notebook.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.IAApiUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.ia.AiPromptsManager
import com.zoho.notebook.ia.TranscriptLanguagesManager
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse
import com.zoho.notebook_api_kit.response.AIPromptResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker that runs at most once in 24 hours and keeps the local AI prompts
 * and transcript languages cache up to date.
 *
 * - Fetches AI prompts and writes them as JSON to internal storage.
 * - Fetches supported transcript languages and writes the response as JSON to internal storage.
 * - Then clears the caches in AiPromptsManager and TranscriptLanguagesManager for each
 *   successful refresh.
 */
class CacheRefreshWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    companion object {
        private const val TAG = "CacheRefreshWorker"
        /**
         * Evaluates as 86,400,000 ms; the Long literal on the last factor makes the final product
         * a Long.
         */
        private const val REFRESH_INTERVAL_MS = 24 * 60 * 60 * 1000L // 24 hours
    }

    private val userPreferences by lazy {
        NoteBookBaseApplication.getInstance().userPreferences
    }

    private val storageUtils by lazy { StorageUtils.getInstance() }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val now = System.currentTimeMillis()
            val lastRefresh = userPreferences.lastCacheRefreshTime

            // Example: a run 10 hours after the last gives 36,000,000, which is below 86,400,000,
            // so nothing is fetched. A stored value of 0 never skips because of the second
            // condition. A clock set backwards gives a negative difference, which also skips.
            if (now - lastRefresh < REFRESH_INTERVAL_MS && lastRefresh > 0L) {
                Log.d(TAG, "Skipping refresh: last run was less than 24h ago")
                return@withContext Result.success()
            }

            Log.d(TAG, "Running cache refresh (AI prompts + transcript languages)")

            val apiUtil = APIUtil(
                applicationContext,
                NoteBookApplication.getInstance().getzNoteDataHelper()
            )
            val iaApiUtil = IAApiUtil()

            // 1) Refresh AI prompts: fetch via API and write to internal storage
            val promptsSuccess = fetchAndSaveAiPrompts(apiUtil)
            if (promptsSuccess) {
                AiPromptsManager.clearCache()
            } else {
                Log.e(TAG, "AI prompts fetch/save failed")
            }

            // 2) Refresh transcript languages: fetch via API and write to internal storage
            val languagesSuccess = fetchAndSaveTranscriptLanguages(iaApiUtil)
            if (languagesSuccess) {
                TranscriptLanguagesManager.clearCache()
            } else {
                Log.e(TAG, "Transcript languages fetch/save failed")
            }

            // Stored even when both refreshes failed, so the next attempt waits another full
            // interval.
            userPreferences.lastCacheRefreshTime = now
            Log.d(TAG, "Cache refresh finished (prompts=$promptsSuccess, languages=$languagesSuccess)")
            Result.success()
        } catch (e: Exception) {
            Log.logException(e)
            Log.e(TAG, "Cache refresh error: ${e.message}")
            // Only exceptions thrown directly in this block reach here. Helper failures are turned
            // into false and still end in success.
            Result.failure()
        }
    }

    /**
     * Suspends until one of the two overrides resumes the continuation. Each path resumes it
     * exactly once, including the catch branch.
     */
    private suspend fun fetchAndSaveAiPrompts(apiUtil: APIUtil): Boolean =
        suspendCoroutine { cont ->
            apiUtil.getAiPrompts(object : APIUtil.APIUtilAdapter() {
                override fun onGetAIPrompts(aiPromptsResponse: AIPromptResponse) {
                    try {
                        val json = Gson().toJson(aiPromptsResponse)
                        val saved = storageUtils.writeAiPromptsFileInInternalStorage(json)
                        // Any non-null result from the storage write counts as a successful save.
                        cont.resume(saved != null)
                    } catch (e: Exception) {
                        Log.logException(e)
                        cont.resume(false)
                    }
                }

                override fun onFailure(code: Int) {
                    Log.e(TAG, "getAiPrompts failed: $code")
                    cont.resume(false)
                }
            })
        }

    private suspend fun fetchAndSaveTranscriptLanguages(iaApiUtil: IAApiUtil): Boolean =
        suspendCoroutine { cont ->
            iaApiUtil.getTranscriptLanguage(object : APIUtilCallbackImpl() {
                override fun onSuccess(any: Any?) {
                    try {
                        // The safe cast turns a null payload or a payload of another type into
                        // null, which then takes the empty-list branch below.
                        val response = any as? IAResponse
                        val locales = response?.supportedLanguages
                        // Nothing is saved when no languages came back
                        if (locales.isNullOrEmpty()) {
                            cont.resume(false)
                            return
                        }
                        // The whole response is serialized, not just the language list that was
                        // checked.
                        val json = Gson().toJson(response)
                        val saved = storageUtils.writeTranscriptLanguagesFileInInternalStorage(json)
                        cont.resume(saved != null)
                    } catch (e: Exception) {
                        Log.logException(e)
                        cont.resume(false)
                    }
                }

                // A failed request resolves to false rather than throwing, so doWork still goes on
                // and records the timestamp.
                override fun onFailure(code: Int) {
                    Log.e(TAG, "getTranscriptLanguage failed: $code")
                    cont.resume(false)
                }
            })
        }
}
