/*
 * Runs the transcript lifecycle for an audio note fragment. It starts raw or smart transcription
 * on the server and maps each response code to a status value saved on the resource. It then
 * fetches or re-downloads the content and refreshes the transcript UI. Each APIUtil adapter
 * callback parses an APIJSONResponse code and saves the resource before any refresh. Content
 * counts as present when a structured-content record ("TRANSCRIPT_JSON" for raw, "RICHTEXT_HTML"
 * for smart) points at an existing file, or when the resource flag is set. loadContent is the
 * entry point that picks between starting, fetching and reporting.
 */
package com.zoho.notebook.fragments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.extensions.getSmartTranscriptPlainText
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.transcript.SmartTranscriptViewProvider
import com.zoho.notebook.transcript.TranscriptType
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.syncmanager.DbUtil
import java.io.File
import java.util.concurrent.TimeUnit

fun AudioNoteFragment.initTranscript(zResource: ZResource, type: TranscriptType, isReinitiate: Boolean) {
    // The duration is in milliseconds and is sent, truncated to whole seconds, only with the raw
    // request; for example, 90500 ms becomes 90.
    val time = DisplayUtils.getDurationOfAudio(zResource.path)
    val timeInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(time)
    // Keeps a reference to the fragment so the nested lambdas can name it explicitly, because
    // inside the adapter object `this` means the adapter.
    val adapterCallBack = this
    if (type == TranscriptType.RAW) {
        APIUtil(context, zNoteDataHelper).initTranscript(zResource, object : APIUtil.APIUtilAdapter() {
            override fun onSuccess(response: Any?) {
                val gson = Gson()
                val statusResponse = gson.fromJson(response.toString(), APIJSONResponse::class.java)
                val statusCode = statusResponse.code
                // Raw mapping: 2300, 2303, 2350 and 2353 set status 1. Codes 2301 and 2351 set the
                // flag and status 2, then fetch. Every other code, including 2352, 2302, 2304 and
                // 4559, sets status 3.
                when (statusCode) {
                    2300, 2303 -> {
                        zResource.transcriptStatus = 1
                        zNoteDataHelper.saveResource(zResource)
                        refreshTranscriptUI()
                    }
                    2352, 2302, 2304, 4559 -> {
                        zResource.transcriptStatus = 3
                        zNoteDataHelper.saveResource(zResource)
                        refreshTranscriptUI()
                    }
                    2350, 2353 -> {
                        zResource.transcriptStatus = 1
                        zNoteDataHelper.saveResource(zResource)
                        refreshTranscriptUI()
                    }
                    2301, 2351 -> {
                        zResource.transcript = true
                        zResource.transcriptStatus = 2
                        zNoteDataHelper.saveResource(zResource)
                        // No refresh happens here, because fetchRawTranscriptAndRefresh refreshes
                        // once the content is local or the fetch ends.
                        fetchRawTranscriptAndRefresh(zResource)
                    }
                    else -> {
                        zResource.transcriptStatus = 3
                        zNoteDataHelper.saveResource(zResource)
                        refreshTranscriptUI()
                    }
                }
            }

            // A request failure is handled like a failure code: status 3 is saved and the UI is
            // refreshed.
            override fun onFailure(code: Int) {
                zResource.transcriptStatus = 3
                zNoteDataHelper.saveResource(zResource)
                refreshTranscriptUI()
            }
        }, isReinitiate, timeInSeconds)
    } else {
        APIUtil(context, zNoteDataHelper).initSmartTranscript(zResource, object : APIUtil.APIUtilAdapter() {
            override fun onSuccess(response: Any?) {
                val gson = Gson()
                val statusResponse = gson.fromJson(response.toString(), APIJSONResponse::class.java)
                val statusCode = statusResponse.code
                // Smart mapping has no else branch, so a code not listed here leaves the resource
                // untouched and triggers no refresh.
                when (statusCode) {
                    200 -> {
                        zResource.isSmartTranscript = true
                        zResource.smartTranscriptStatus = 2
                        zNoteDataHelper.saveResource(zResource)
                        // The UI refresh happens only through the delayed callback, and only if
                        // the fragment is still added by then.
                        triggerSmartTranscriptDownload(zNoteDataHelper, zResource) {
                            adapterCallBack.refreshTranscriptUI()
                        }
                    }
                    2300, 2303 -> {
                        zResource.smartTranscriptStatus = 1
                        zNoteDataHelper.saveResource(zResource)
                        // The download starts without a callback, and the UI refreshes at once to
                        // show status 1.
                        triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                        refreshTranscriptUI()
                    }
                    2350, 2353 -> {
                        zResource.smartTranscriptStatus = 1
                        zNoteDataHelper.saveResource(zResource)
                        triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                        refreshTranscriptUI()
                    }
                    2301, 2351 -> {
                        zResource.isSmartTranscript = true
                        zResource.smartTranscriptStatus = 2
                        zNoteDataHelper.saveResource(zResource)
                        triggerSmartTranscriptDownload(zNoteDataHelper, zResource) {
                            adapterCallBack.refreshTranscriptUI()
                        }
                    }
                    // The alert helper resets the smart flag and status before any UI change.
                    2352, 2302, 2304, 4559 -> {
                        // Transcript failed
                        showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                    }
                }
            }

            override fun onFailure(code: Int) {
                showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
            }
        })
    }
}

/**
 * Starts a smart transcript and reports a boolean. It returns true when the transcript is complete
 * or still pending, and false after the error alert. It uses the application context and refreshes
 * no UI itself.
 */
fun AudioNoteFragment.initiateSmartTranscript(
    zResource: ZResource,
    zNoteDataHelper: ZNoteDataHelper,
    onResult: (Boolean) -> Unit
) {
    APIUtil(
        NoteBookApplication.getContext(),
        zNoteDataHelper
    ).initSmartTranscript(zResource, object : APIUtil.APIUtilAdapter() {
         override fun onSuccess(any: Any?) {
             val gson = Gson()
             val statusResponse = gson.fromJson(any.toString(), APIJSONResponse::class.java)
             val statusCode = statusResponse.code
             when (statusCode) {
                 // Completed codes also give the parent note status 8004 and save it, but trigger
                 // no download here.
                 200, 2301, 2351 -> {
                     zResource.isSmartTranscript = true
                     zResource.smartTranscriptStatus = 2
                     zNoteDataHelper.saveResource(zResource)

                     val zNote = zResource.zNote
                     zNote.status = 8004
                     zNoteDataHelper.saveNote(zNote)
                     onResult(true)
                 }
                 // Pending codes save status 1 only; the note is not touched.
                 2300, 2303, 2350, 2353 -> {
                     zResource.smartTranscriptStatus = 1
                     zNoteDataHelper.saveResource(zResource)
                     onResult(true)
                 }
                 else -> {
                     showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                     onResult(false)
                 }
             }
         }

         override fun onFailure(code: Int) {
             showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
             onResult(false)
        }
    })
}

/**
 * Wait before the post-download callback, in milliseconds.
 */
private const val SMART_TRANSCRIPT_SYNC_REFRESH_DELAY_MS = 3000L

/**
 * Re-downloads the note that holds a smart transcript. It reloads the note, gives it status 8004,
 * saves it, marks it as not downloaded, queues a deferred download, and asks the UI sync use case
 * for note details and a sync check.
 */
private fun AudioNoteFragment.triggerSmartTranscriptDownload(
    zNoteDataHelper: ZNoteDataHelper,
    zResource: ZResource,
    onDownloadSuccess: (() -> Unit)? = null
) {
    try {
        // With no parent note the function returns at once, and onDownloadSuccess never runs.
        val zNote = zResource.zNote ?: return
        zNoteDataHelper.refreshNote(zNote)
        zNote.status = 8004
        zNoteDataHelper.saveNote(zNote)
        zNoteDataHelper.markNoteAsNotDownloaded(zNote)
        APIUtil(
            NoteBookApplication.getContext(),
            zNoteDataHelper
        ).downloadNoteDeferred(zNote, object : APIUtil.APIUtilAdapter() {
            // The download result is ignored; callers learn of progress only through the timed
            // callback below.
            override fun onFailure(code: Int) {}

            override fun onSuccess() {}
        })
        val uiSyncUseCase = NoteBookApplication.getInstance().getUiSyncUseCase()
        // When the use case is null, only the deferred download is queued.
        if (uiSyncUseCase != null) {
            uiSyncUseCase.getNoteDetails(zNote.id)
            uiSyncUseCase.syncManager.getSyncItems(DbUtil.Priority.CHECK_FOR_SYNC_CHANGES)
        }
        // The callback runs after a fixed 3000 ms, whether or not the download has finished, and
        // is skipped if the fragment is no longer added.
        onDownloadSuccess?.let { callback ->
            Handler(Looper.getMainLooper()).postDelayed({
                if (this@triggerSmartTranscriptDownload.isAdded) {
                    callback()
                }
            }, SMART_TRANSCRIPT_SYNC_REFRESH_DELAY_MS)
        }
    } catch (e: Exception) {
        // Any exception is logged and swallowed; if it is thrown before posting, the callback
        // never runs.
        Log.logException(e)
    }
}

/**
 * Refreshes at once when the raw JSON file is already on disk; otherwise it requests the
 * transcript and refreshes afterwards.
 */
private fun AudioNoteFragment.fetchRawTranscriptAndRefresh(zResource: ZResource) {
    // Check if transcript JSON already exists locally
    val jsonStructuredContent =
        zNoteDataHelper.getStructuredContentForResource(zResource.id, "TRANSCRIPT_JSON")
    if (jsonStructuredContent != null && !jsonStructuredContent.path.isNullOrEmpty()
        && File(jsonStructuredContent.path).exists()
    ) {
        refreshTranscriptUI()
        return
    }
    // Fetch from API
    val adapterCallBack = this
    // Success and failure both refresh, so the UI shows whatever ended up stored.
    APIUtil(context, zNoteDataHelper).getTranscript(zResource, object : APIUtil.APIUtilAdapter() {
        override fun onSuccess() {
            adapterCallBack.refreshTranscriptUI()
        }

        override fun onFailure(code: Int) {
            adapterCallBack.refreshTranscriptUI()
        }
    })
}

/**
 * Clears the smart transcript state and, when the fragment is attached, shows an error alert.
 */
private fun AudioNoteFragment.showSmartTranscriptErrorAlertAndRefresh(
    zResource: ZResource,
    zNoteDataHelper: ZNoteDataHelper
) {
    zResource.smartTranscriptStatus = 0
    zResource.isSmartTranscript = false
    // The reset is saved before the activity check, so it persists even when no alert can be
    // shown.
    zNoteDataHelper.saveResource(zResource)
    // The API callbacks may arrive off the main thread, and the dialog must be built there.
    // A detached fragment has no activity, so no alert is shown.
    val hostActivity = activity ?: return
    hostActivity.runOnUiThread {
        val customAlert = CustomAlert(hostActivity)
        customAlert.setCustomMessage(hostActivity.getString(R.string.transcript_generation_error))
        customAlert.setCancelable(true)
        customAlert.setDialogCancelable(true)
        customAlert.setPositiveBtnCaption(hostActivity.getString(R.string.COM_NOTEBOOK_OK))
        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onNegativeBtnClicked() {}
            // Only the OK button refreshes the UI; cancelling or dismissing the alert leaves it as
            // it is.
            override fun onPositiveBtnClicked() {
                refreshTranscriptUI()
            }

            override fun onCancel() {}
            override fun onDismiss() {}
        })
        customAlert.showAlertDialog(hostActivity)
    }
}

/**
 * Returns true if either the flag or the local HTML file is present. A true flag with no file
 * still gives true, and a file with a false flag also gives true.
 */
fun ZResource.hasSmartTranscriptContent(
    zNoteDataHelper: ZNoteDataHelper
): Boolean {
    val flagSet = isSmartTranscript == true
    // Check if Smart Transcript HTML file exists locally
    val smartTranscriptHtmlContent =
        zNoteDataHelper.getStructuredContentForResource(id, "RICHTEXT_HTML")
    val htmlExists = smartTranscriptHtmlContent != null && !TextUtils.isEmpty(
        smartTranscriptHtmlContent.path
    ) && File(smartTranscriptHtmlContent.path).exists()

    return htmlExists || flagSet
}

/**
 * Returns true when any raw or smart content is present: the raw flag, an existing JSON file, or
 * the smart result.
 */
fun ZResource.hasTranscriptContent(
    zNoteDataHelper: ZNoteDataHelper
): Boolean {
    val flagSet = transcript == true

    // Check if Transcript JSON file exists locally
    val transcriptJsonContent =
        zNoteDataHelper.getStructuredContentForResource(id, "TRANSCRIPT_JSON")
    val jsonExists = transcriptJsonContent != null && !TextUtils.isEmpty(
        transcriptJsonContent.path
    ) && File(transcriptJsonContent.path).exists()

    val rawExists = jsonExists || flagSet
    val smartExists = hasSmartTranscriptContent(zNoteDataHelper)
    return smartExists || rawExists
}

/**
 * Reports through onResult whether the requested transcript can be shown now. It may start a
 * transcript, fetch one, or queue a download, calling back false meanwhile.
 */
fun AudioNoteFragment.loadContent(context: Context, transcriptType: TranscriptType,zResource : ZResource ?,
    zNoteDataHelper: ZNoteDataHelper,onResult: (Boolean) -> Unit

) {
    // Offline, only a toast is shown; onResult is not called. A null resource online also gets no
    // callback.
    if (NetworkUtil.isOnline()) {
        if (transcriptType == TranscriptType.RAW && zResource != null) {
            // A raw transcript not yet made is started, and false is reported at once; completion
            // shows up later through refreshTranscriptUI.
            if(!zResource.transcript) {
                initTranscript(zResource, TranscriptType.RAW, false)
                onResult(false)
                return
            }

            // Check if transcript JSON already exists locally
            val transcriptJsonContent =
                zNoteDataHelper.getStructuredContentForResource(zResource.id, "TRANSCRIPT_JSON")
            // TextUtils.isEmpty(null) is true, so the !! is reached only when the record and its
            // path are non-null.
            val jsonExists = !TextUtils.isEmpty(
                transcriptJsonContent?.path
            ) && File(transcriptJsonContent!!.path).exists()
            // The fetch runs asynchronously, so onResult is reported from onSuccess or onFailure
            // only.
            if (!jsonExists) {
                APIUtil(context, zNoteDataHelper).getTranscript(zResource, object : APIUtil.APIUtilAdapter() {
                    override fun onSuccess() {
                        // Status 2 is saved, then loadContent runs again; if getTranscript stored
                        // the file, that second pass reports true.
                        zResource.transcriptStatus = 2
                        zNoteDataHelper.saveResource(zResource)
                        // Recursively call loadContent after transcript is ready
                        loadContent(context, transcriptType, zResource, zNoteDataHelper,onResult)
                    }
                    override fun onFailure(code: Int) {
                        onResult(false)
                    }
                })
                return
            }
            // The record and its file are both present here, so the result is reported at once.
            if (transcriptJsonContent != null) {
                onResult(true)
            }else{
                onResult(false)
            }
        } else if (transcriptType == TranscriptType.SMART && zResource != null && !zResource.isSmartTranscript) {
            initiateSmartTranscript(zResource, zNoteDataHelper, onResult)
        } else if(transcriptType == TranscriptType.SMART && zResource != null){
            // Check if Smart Transcript HTML file exists locally
            val smartTranscriptHtmlContent = zNoteDataHelper.getStructuredContentForResource(zResource.id,
                "RICHTEXT_HTML")
            val htmlExists = !TextUtils.isEmpty(
                smartTranscriptHtmlContent?.path
            ) && File(smartTranscriptHtmlContent!!.path).exists()
            // A missing HTML file queues a re-download with no callback, so the caller must ask
            // again later.
            if (!htmlExists) {
                // Trigger download if HTML file doesn't exist
                triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                onResult(false)
                return
            }else{
                onResult(true)
                return
            }
        }
    } else {
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
    }
}


/**
 * A single top-level value shared by every AudioNoteFragment instance, not held per fragment.
 */
private val transcriptEditModeState = mutableStateOf(false)

/**
 * Every call returns the same state object, so Compose readers of it recompose when
 * setIsInTranscriptEditMode changes its value.
 */
val AudioNoteFragment.isInTranscriptEditMode: MutableState<Boolean>
    get() = transcriptEditModeState

fun AudioNoteFragment.setIsInTranscriptEditMode(isEditMode: Boolean) {
    transcriptEditModeState.value = isEditMode
}
/**
 * Takes plain text from the source that matches the transcript type now shown: HTML for smart,
 * JSON for any other type. If the record is missing, null is passed on as is.
 */
fun AudioNoteFragment.showZiaAssistantOptionsListForAudio(resource: com.zoho.notebook.nb_data.zusermodel.ZResource) {
    val currentType = SmartTranscriptViewProvider.currentTranscriptType
    val transcriptText = if (currentType == TranscriptType.SMART) {
        zNoteDataHelper.getStructuredContentForResource(resource.id, "RICHTEXT_HTML")
            ?.getSmartTranscriptPlainText()
    } else {
        zNoteDataHelper.getStructuredContentForResource(resource.id, "TRANSCRIPT_JSON")
            ?.getAudioTranscriptContent()
    }
    showZiaAssistantOptionsList(null, transcriptText, true)
}
