/*
 * Extension functions on VideoResourceFragment start transcript generation for a video resource
 * and keep its stored status and the screen in step. initTranscript picks the raw or smart path by
 * TranscriptType, sends the request through APIUtil, and maps the server's response code to a
 * status that is saved through zNoteDataHelper before the UI is refreshed. A raw success fetches
 * the transcript file if it isn't on disk yet; a smart success marks the owning note for
 * re-download and asks the sync layer for it. Smart failures reset the resource's smart-transcript
 * fields and show an error alert.
 */
package com.zoho.notebook.videocard

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.transcript.TranscriptType
import com.zoho.notebook.widgets.CustomAlert

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Wait between asking the sync layer for note details and running the smart-transcript success
 * callback.
 */
private const val SMART_TRANSCRIPT_SYNC_REFRESH_DELAY_MS = 3000L

/**
 * Refreshes at once when a TRANSCRIPT_JSON structured content already points at an existing file;
 * otherwise it requests the transcript and refreshes whether that request fails or succeeds.
 */
private fun VideoResourceFragment.fetchRawTranscriptAndRefresh(zResource: ZResource) {
    val zStructuredContent: ZStructuredContent? = zNoteDataHelper.getStructuredContentForResource(zResource.id, "TRANSCRIPT_JSON")
    if (zStructuredContent != null && !zStructuredContent.path.isNullOrEmpty() && File(zStructuredContent.path).exists()) {
        refreshTranscriptUI()
        return
    }
    APIUtil(context, zNoteDataHelper).getTranscript(zResource, object : APIUtil.APIUtilAdapter() {
        override fun onFailure(code: Int) {
            refreshTranscriptUI()
        }

        override fun onSuccess() {
            refreshTranscriptUI()
        }
    })
}

fun VideoResourceFragment.initTranscript(zResource: ZResource, type: TranscriptType, isReinitiate: Boolean) {
    // A detached fragment has no context, so nothing is sent and no status changes.
    val context = this.context ?: return
    val durMilliSec = DisplayUtils.getDurationOfAudio(zResource.path)
    // Whole seconds are sent with the request, truncated: 90500 ms becomes 90.
    val duration = TimeUnit.MILLISECONDS.toSeconds(durMilliSec)
    if (type == TranscriptType.RAW) {
        APIUtil(context, zNoteDataHelper).initTranscript(zResource, object : APIUtil.APIUtilAdapter() {
            override fun onFailure(code: Int) {
                // A failed raw request is stored as status 3, the same status as the listed error
                // codes and any unknown code.
                zResource.transcriptStatus = 3
                zNoteDataHelper.saveResource(zResource)
                refreshTranscriptUI()
            }

            override fun onSuccess(response: Any?) {
                // The server's response code decides the stored transcript status
                when ((Gson().fromJson(java.lang.String.valueOf(response), APIJSONResponse::class.java) as APIJSONResponse).code) {
                    2301, 2351 -> {
                        zResource.transcript = true
                        zResource.transcriptStatus = 2
                        zNoteDataHelper.saveResource(zResource)
                        // Only this branch fetches the transcript itself; the other branches just
                        // refresh.
                        fetchRawTranscriptAndRefresh(zResource)
                    }
                    4559, 2302, 2304, 2352 -> {
                        zResource.transcriptStatus = 3
                        zNoteDataHelper.saveResource(zResource)
                        refreshTranscriptUI()
                    }
                    2300, 2303, 2350, 2353 -> {
                        zResource.transcriptStatus = 1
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
        }, isReinitiate, duration)
    } else {
        APIUtil(context, zNoteDataHelper).initSmartTranscript(zResource, object : APIUtil.APIUtilAdapter() {
            override fun onFailure(code: Int) {
                // The failure code is ignored; every smart failure goes through the same reset and
                // alert.
                showSmartTranscriptErrorAlertAndRefresh(this@initTranscript, zResource, zNoteDataHelper)
            }

            override fun onSuccess(response: Any?) {
                when ((Gson().fromJson(java.lang.String.valueOf(response), APIJSONResponse::class.java) as APIJSONResponse).code) {
                    200, 2301, 2351 -> {
                        zResource.isSmartTranscript = true
                        zResource.smartTranscriptStatus = 2
                        zNoteDataHelper.saveResource(zResource)
                        // Only this branch passes a callback, so the UI refresh waits for the
                        // delayed post in triggerSmartTranscriptDownload and is skipped if the
                        // fragment has been removed by then.
                        triggerSmartTranscriptDownload(zNoteDataHelper, zResource) {
                            if (isAdded) {
                                refreshTranscriptUI()
                            }
                        }
                    }
                    2300, 2303, 2350, 2353 -> {
                        zResource.smartTranscriptStatus = 1
                        zNoteDataHelper.saveResource(zResource)
                        // No callback here: the UI is refreshed right away with status 1 while the
                        // note details are still being requested.
                        triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                        refreshTranscriptUI()
                    }
                    else -> {
                        showSmartTranscriptErrorAlertAndRefresh(this@initTranscript, zResource, zNoteDataHelper)
                    }
                }
            }
        })
    }
}

internal fun showSmartTranscriptErrorAlertAndRefresh(fragment: VideoResourceFragment, zResource: ZResource, zNoteDataHelper: ZNoteDataHelper) {
    // The reset is saved before the activity check, so it persists even when the fragment is
    // detached and no alert can be shown.
    zResource.smartTranscriptStatus = 0
    zResource.isSmartTranscript = false
    zNoteDataHelper.saveResource(zResource)
    val activity = fragment.activity ?: return
    activity.runOnUiThread {
        // The fragment may be removed between posting and running, so the alert is built only
        // while it is still added.
        if (!fragment.isAdded) return@runOnUiThread
        val customAlert = CustomAlert(fragment.requireActivity())
        customAlert.setCustomMessage(fragment.getString(R.string.transcript_generation_error))
        customAlert.setCancelable(true)
        customAlert.setDialogCancelable(true)
        customAlert.setPositiveBtnCaption(fragment.getString(R.string.COM_NOTEBOOK_OK))
        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            // Only the OK button refreshes; cancel, dismiss and the negative button leave the
            // screen as it is.
            override fun onPositiveBtnClicked() {
                fragment.refreshTranscriptUI()
            }

            override fun onNegativeBtnClicked() {
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
            }
        })
        customAlert.showAlertDialog(fragment.requireActivity())
    }
}

/**
 * The callback is tied to the fixed delay, not to completion of the details request; if the note
 * or its id is missing, or any step throws, the callback is never scheduled and the exception is
 * only logged.
 */
internal fun VideoResourceFragment.triggerSmartTranscriptDownload(zNoteDataHelper: ZNoteDataHelper, zResource: ZResource, onDownloadSuccess: (() -> Unit)? = null) {
    try {
        val zNote = zResource.zNote ?: return
        zNoteDataHelper.refreshNote(zNote)
        zNote.status = 8004
        zNoteDataHelper.saveNote(zNote)
        zNoteDataHelper.markNoteAsNotDownloaded(zNote)
        val noteID = zNote.id ?: return
        NoteBookApplication.getInstance().getUiSyncUseCase()?.getNoteDetails(noteID)
        if (onDownloadSuccess != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                // Skips the callback if the fragment was removed during the delay.
                if (isAdded) {
                    onDownloadSuccess()
                }
            }, SMART_TRANSCRIPT_SYNC_REFRESH_DELAY_MS)
        }
    } catch (e: Exception) {
        Log.logException(e)
    }
}
