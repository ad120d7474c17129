/*
 * Extension functions on AudioResourceFragment run the transcript lifecycle for one audio
 * resource. They ask the server to start a raw or smart transcript, map the returned code to a
 * status stored on the ZResource, and then fetch or re-download the result before calling
 * refreshTranscriptUI. Raw transcripts are looked for as a TRANSCRIPT_JSON structured-content file
 * and fetched with APIUtil.getTranscript. Smart transcripts are looked for as a RICHTEXT_HTML file
 * and obtained by marking the owning note not downloaded and requesting its details again.
 * loadContent is the entry point that reports readiness as a Boolean, and one file-level Compose
 * state holds the transcript edit-mode flag.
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
import com.obvotec.usecase.ZUiSyncUseCase
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.transcript.TranscriptType
import com.zoho.notebook.widgets.CustomAlert
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Wait before onDownloadSuccess runs after a note-details request; that request is not awaited, so
 * this is a fixed delay, not a completion signal.
 */
private const val SMART_TRANSCRIPT_SYNC_REFRESH_DELAY_MS = 3000L

/**
 * Top-level, so one flag is shared by every AudioResourceFragment in the process; Compose readers
 * of the returned state recompose when setIsInTranscriptEditMode changes its value.
 */
private var isInTranscriptEditModeResource = mutableStateOf(false)

/**
 * Skips the network when a TRANSCRIPT_JSON record already points at an existing file; otherwise it
 * asks APIUtil for the transcript. refreshTranscriptUI runs on both the success and the failure
 * callback, so a failed fetch leaves whatever status the caller saved beforehand.
 */
private fun AudioResourceFragment.fetchRawTranscriptAndRefresh(zResource: ZResource) {
    val existing: ZStructuredContent? =
        zNoteDataHelper.getStructuredContentForResource(
            zResource.id,
            "TRANSCRIPT_JSON",
        )
    // The path emptiness check comes first, so a record whose file was deleted still falls through
    // to the fetch.
    if (existing != null && existing.path.isNotEmpty() && File(existing.path).exists()) {
        refreshTranscriptUI()
        return
    }
    APIUtil(this.context, zNoteDataHelper).getTranscript(
        zResource,
        object : APIUtil.APIUtilAdapter() {
            override fun onFailure(code: Int) {
                refreshTranscriptUI()
            }

            override fun onSuccess() {
                refreshTranscriptUI()
            }
        },
    )
}

/**
 * Returns the shared state object itself rather than its current value, so callers can observe
 * later changes.
 */
fun AudioResourceFragment.getIsInTranscriptEditMode(): MutableState<Boolean> =
    isInTranscriptEditModeResource

fun AudioResourceFragment.setIsInTranscriptEditMode(isEditMode: Boolean) {
    isInTranscriptEditModeResource.value = isEditMode
}

/**
 * Starts transcription on the server and stores the outcome on zResource. The RAW type sends
 * isReinitiate and the audio length in whole seconds, and it writes transcriptStatus. Any other
 * type calls initSmartTranscript and writes smartTranscriptStatus and isSmartTranscript.
 * isReinitiate and duration are used only on the RAW path.
 */
fun AudioResourceFragment.initTranscript(
    zResource: ZResource,
    type: TranscriptType,
    isReinitiate: Boolean
) {
    val durationOfAudio = DisplayUtils.getDurationOfAudio(zResource.path)
    // toSeconds truncates, so a 2,999 ms clip is sent as 2 and a sub-second clip as 0.
    val duration = TimeUnit.MILLISECONDS.toSeconds(durationOfAudio)
    if (type == TranscriptType.RAW) {
        APIUtil(this.context, zNoteDataHelper).initTranscript(
            zResource,
            object : APIUtil.APIUtilAdapter() {
                override fun onFailure(code: Int) {
                    // A request failure gets the same status 3 as the rejected codes below.
                    zResource.transcriptStatus = 3
                    zNoteDataHelper.saveResource(zResource)
                    refreshTranscriptUI()
                }

                override fun onSuccess(response: Any?) {
                    // The response object is turned back into text with toString() and parsed into
                    // APIJSONResponse to read its numeric code.
                    val apiResponse = Gson().fromJson(
                        response.toString(), APIJSONResponse::class.java
                    )
                    val code = apiResponse.code
                    // Code 4559 is handled before the when block and ends in status 3, the same
                    // outcome as the else branch.
                    if (code == 4559) {
                        zResource.transcriptStatus = 3
                        zNoteDataHelper.saveResource(zResource)
                        refreshTranscriptUI()
                        return
                    }
                    when (code) {
                        // These codes store status 1 and refresh without fetching anything.
                        2300, 2303, 2350, 2353 -> {
                            zResource.transcriptStatus = 1
                            zNoteDataHelper.saveResource(zResource)
                            refreshTranscriptUI()
                        }
                        // Only these codes mark the resource as having a transcript. Status 2 is
                        // saved before the fetch, so the refresh inside
                        // fetchRawTranscriptAndRefresh sees it.
                        2301, 2351 -> {
                            zResource.transcript = true
                            zResource.transcriptStatus = 2
                            zNoteDataHelper.saveResource(zResource)
                            fetchRawTranscriptAndRefresh(zResource)
                        }
                        2302, 2304, 2352 -> {
                            zResource.transcriptStatus = 3
                            zNoteDataHelper.saveResource(zResource)
                            refreshTranscriptUI()
                        }
                        else -> {
                            zResource.transcriptStatus = 3
                            zNoteDataHelper.saveResource(zResource)
                            refreshTranscriptUI()
                        }
                    }
                }
            },
            isReinitiate,
            duration,
        )
    } else {
        // The smart when block below has no else branch, so an unlisted code changes nothing and
        // triggers no refresh.
        APIUtil(this.context, zNoteDataHelper).initSmartTranscript(
            zResource,
            object : APIUtil.APIUtilAdapter() {
                // The failure path resets the smart fields to 0 and false, so a later loadContent
                // call treats the resource as never started and initiates again.
                override fun onFailure(errorCode: Int) {
                    showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                }

                override fun onSuccess(responseObject: Any?) {
                    val response = Gson().fromJson(responseObject.toString(), APIJSONResponse::class.java)
                    when (response.code) {
                        200, 2301, 2351 -> {
                            // Transcript is ready: mark it and refresh once the note is downloaded again
                            zResource.isSmartTranscript = true
                            zResource.smartTranscriptStatus = 2
                            zNoteDataHelper.saveResource(zResource)
                            // The refresh waits for the delayed callback. If the resource has no
                            // zNote or the note has no id, the callback is never scheduled and no
                            // refresh happens.
                            triggerSmartTranscriptDownload(zNoteDataHelper, zResource) {
                                refreshTranscriptUI()
                            }
                        }
                        4559 -> {
                            showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                        }

                        // Pending codes still request a note re-download, with no callback, and
                        // refresh at once with status 1.
                        2300, 2303, 2350, 2353 -> {
                            zResource.smartTranscriptStatus = 1
                            zNoteDataHelper.saveResource(zResource)
                            triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                            refreshTranscriptUI()
                        }

                        2302, 2352, 2304 -> {
                            showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                        }
                    }
                }
            },
        )
    }
}

/**
 * Uses the same request and code mapping as the smart branch of initTranscript, but reports
 * through onResult instead of refreshing the UI, and it builds APIUtil with the application
 * context. On a ready code it sets the note's status to 8004 directly, so no note re-download is
 * requested from here.
 */
fun AudioResourceFragment.initiateSmartTranscript(
    zResource: ZResource,
    zNoteDataHelper: ZNoteDataHelper,
    onResult: (Boolean) -> Unit,
) {
    APIUtil(NoteBookApplication.getContext(), zNoteDataHelper).initSmartTranscript(
        zResource,
        object : APIUtil.APIUtilAdapter() {
            override fun onSuccess(any: Any?) {
                val response = Gson().fromJson(any.toString(), APIJSONResponse::class.java)
                when (response.code) {
                    200, 2301, 2351 -> {
                        zResource.isSmartTranscript = true
                        zResource.smartTranscriptStatus = 2
                        zNoteDataHelper.saveResource(zResource)
                        val zNote = zResource.zNote
                        zNote.status = 8004
                        zNoteDataHelper.saveNote(zNote)
                        onResult(true)
                    }

                    2300, 2303, 2350, 2353 -> {
                        zResource.smartTranscriptStatus = 1
                        zNoteDataHelper.saveResource(zResource)
                        onResult(true)
                    }

                    else -> {
                        // Every other code, including 4559 and 2302, resets the smart fields and
                        // shows the error alert before reporting false.
                        showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                        onResult(false)
                    }
                }
            }

            override fun onFailure(code: Int) {
                showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                onResult(false)
            }
        },
    )
}

/**
 * Reports whether the requested transcript is ready, starting or fetching it when it is not.
 * Offline, it shows only a toast and never calls onResult; a null zResource also returns without
 * calling it. Example: SMART with isSmartTranscript true but no RICHTEXT_HTML file requests a
 * re-download and reports false at once.
 */
fun AudioResourceFragment.loadContent(
    context: Context?,
    transcriptType: TranscriptType,
    zResource: ZResource?,
    zNoteDataHelper: ZNoteDataHelper,
    onResult: (Boolean) -> Unit,
) {
    if (NetworkUtil.isOnline()) {
        if (zResource != null) {
            if (transcriptType == TranscriptType.RAW) {
                // In the RAW branch a missing raw transcript starts a raw one.
                if (!zResource.transcript) {
                    // initTranscript refreshes the UI on its own later, while the caller is told
                    // false now.
                    initTranscript(zResource, TranscriptType.RAW, false)
                    onResult(false)
                } else {
                    val structuredContent: ZStructuredContent? =
                        zNoteDataHelper.getStructuredContentForResource(zResource.id, "TRANSCRIPT_JSON")
                    // This branch covers both a missing record and a record whose file is gone.
                    if (TextUtils.isEmpty(structuredContent?.path) || !File(structuredContent!!.path).exists()) {
                        // On success the recursive call below reports the result once.
                        APIUtil(context, zNoteDataHelper).getTranscript(
                            zResource,
                            object : APIUtil.APIUtilAdapter() {
                                override fun onSuccess() {
                                    // Status 2 is saved before the recursive call. That call
                                    // passes the online check and the file check again, so it
                                    // reports true only once the record's file exists.
                                    zResource.transcriptStatus = 2
                                    zNoteDataHelper.saveResource(zResource)
                                    // After a successful fetch this function calls itself, which
                                    // reports the result for this call.
                                    loadContent(context, transcriptType, zResource, zNoteDataHelper, onResult)
                                }

                                override fun onFailure(code: Int) {
                                    onResult(false)
                                }
                            },
                        )
                    } else {
                        // The record and its file are both present here, so the result is
                        // reported at once.
                        if (structuredContent != null) {
                            onResult(true)
                        } else {
                            onResult(false)
                        }
                    }
                }
            } else if (transcriptType == TranscriptType.SMART) {
                // The start result is passed straight through. initiateSmartTranscript also calls
                // onResult(true) for pending codes, so true here does not prove that the file
                // exists.
                if (!zResource.isSmartTranscript) {
                    initiateSmartTranscript(zResource, zNoteDataHelper, onResult)
                } else {
                    val structuredContent: ZStructuredContent? =
                        zNoteDataHelper.getStructuredContentForResource(zResource.id, "RICHTEXT_HTML")
                    if (!TextUtils.isEmpty(structuredContent?.path) && File(structuredContent!!.path).exists()) {
                        onResult(true)
                    } else {
                        // No callback is passed, so this call reports false without waiting for
                        // the download.
                        triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                        onResult(false)
                    }
                }
            }
        }
    } else {
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Resets the smart fields to 0 and false and saves them before touching the UI, so the reset
 * persists even when the fragment has no activity and no alert appears. runOnUiThread lets API
 * callbacks call this from any thread. Only the OK button refreshes the transcript UI; cancel and
 * dismiss leave the UI unchanged.
 */
private fun AudioResourceFragment.showSmartTranscriptErrorAlertAndRefresh(
    zResource: ZResource,
    zNoteDataHelper: ZNoteDataHelper,
) {
    zResource.smartTranscriptStatus = 0
    zResource.isSmartTranscript = false
    zNoteDataHelper.saveResource(zResource)
    val hostActivity = activity ?: return
    hostActivity.runOnUiThread {
        val alert = CustomAlert(hostActivity)
        alert.setCustomMessage(hostActivity.getString(R.string.transcript_generation_error))
        alert.setCancelable(true)
        alert.setDialogCancelable(true)
        alert.setPositiveBtnCaption(hostActivity.getString(R.string.COM_NOTEBOOK_OK))
        alert.setCustomAlertListener(
            object : CustomAlert.CustomAlertListener {
                override fun onPositiveBtnClicked() {
                    refreshTranscriptUI()
                }

                override fun onCancel() {
                }

                override fun onDismiss() {
                }

                override fun onNegativeBtnClicked() {
                }
            },
        )
        alert.showAlertDialog(hostActivity)
    }
}

fun AudioResourceFragment.showZiaAssistantOptionsListForAudio(resource: ZResource) {
    val structuredContent: ZStructuredContent? =
        zNoteDataHelper.getStructuredContentForResource(resource.id, "TRANSCRIPT_JSON")
    // A missing TRANSCRIPT_JSON record yields null content, and the first argument is always null
    // here.
    showZiaAssistantOptionsList(null, structuredContent?.getAudioTranscriptContent())
}

/**
 * Forces the note that holds the resource to be fetched again. It reloads the note, sets status
 * 8004, saves it, marks it not downloaded, then requests its details by id. It returns quietly
 * when the note or its id is null. Exceptions are logged and swallowed, so callers get no error
 * signal.
 */
private fun AudioResourceFragment.triggerSmartTranscriptDownload(
    zNoteDataHelper: ZNoteDataHelper,
    zResource: ZResource,
    onDownloadSuccess: (() -> Unit)? = null,
) {
    try {
        val zNote: ZNote = zResource.zNote ?: return
        zNoteDataHelper.refreshNote(zNote)
        zNote.status = 8004
        zNoteDataHelper.saveNote(zNote)
        zNoteDataHelper.markNoteAsNotDownloaded(zNote)
        val id = zNote.id ?: return
        val uiSyncUseCase: ZUiSyncUseCase? = NoteBookApplication.getInstance().getUiSyncUseCase()
        // With no sync use case available, no request is made, but the delayed callback is still
        // scheduled.
        uiSyncUseCase?.getNoteDetails(id)
        if (onDownloadSuccess != null) {
            // Give the note sync time to finish before notifying
            Handler(Looper.getMainLooper()).postDelayed({
                // isAdded stops the callback from running against a fragment that was detached
                // during the 3000 ms wait.
                if (isAdded) {
                    onDownloadSuccess()
                }
            }, SMART_TRANSCRIPT_SYNC_REFRESH_DELAY_MS)
        }
    } catch (e: Exception) {
        Log.logException(e)
    }
}
