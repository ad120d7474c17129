/*
 * Extension functions on VideoFragment that ask the server to make a transcript for a video
 * resource, store the reply as status fields on the resource, and then redraw the transcript area.
 * A RAW type goes through initTranscript; on codes 2301 and 2351 it fetches the transcript file
 * unless a local copy exists. Any other type goes through initSmartTranscript. On success it marks
 * the owning note for download and asks the sync use case for its details, and it may refresh
 * after a delay. Smart failures clear the smart flags and show an alert.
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
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.transcript.TranscriptType
import com.zoho.notebook.widgets.CustomAlert
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Wait between requesting note details and redrawing the transcript, in milliseconds (3000 ms is 3
 * s).
 */
private const val SMART_TRANSCRIPT_SYNC_REFRESH_DELAY_MS = 3000L

/**
 * Refreshes at once when a TRANSCRIPT_JSON entry exists with a non-empty path to an existing file;
 * otherwise it downloads with getTranscript and refreshes on success or failure alike.
 */
private fun VideoFragment.fetchRawTranscriptAndRefresh(zResource: ZResource) {
    val transcriptRrfStructure = zNoteDataHelper.getStructuredContentForResource(zResource.id, "TRANSCRIPT_JSON")
    if (transcriptRrfStructure != null && transcriptRrfStructure.path.isNotEmpty() && File(transcriptRrfStructure.path).exists()){
        refreshTranscriptUI()
    } else APIUtil(context, zNoteDataHelper).getTranscript(zResource, object : APIUtil.APIUtilAdapter() {
        override fun onFailure(code: Int) { refreshTranscriptUI() }
        override fun onSuccess() { refreshTranscriptUI() }
    })
}

/**
 * Returns without doing anything when the fragment has no context. The RAW path uses isReinitiate
 * and the media duration.
 */
fun VideoFragment.initTranscript(zResource: ZResource, type: TranscriptType, isReinitiate: Boolean){
    val ctx = context ?: return

    val audioDuration = DisplayUtils.getDurationOfAudio(zResource.path)
    // Conversion truncates, so a duration of 90500 ms is sent as 90 seconds.
    val audioDurationInSeconds = TimeUnit.MILLISECONDS.toSeconds(audioDuration)

    if (type === TranscriptType.RAW) {
        APIUtil(ctx, zNoteDataHelper).apply {
            initTranscript(zResource, object : APIUtil.APIUtilAdapter() {
                override fun onFailure(code: Int) {
                    // A failed request gets status 3, the same value as the error codes below.
                    zResource.transcriptStatus = 3
                    zNoteDataHelper.saveResource(zResource)
                    refreshTranscriptUI()
                }

                override fun onSuccess(response: Any?) {
                    // The response's string form is parsed as APIJSONResponse, and only its code
                    // chooses the branch.
                    val apiJsonResponse = Gson().fromJson(response.toString(), APIJSONResponse::class.java) as APIJSONResponse
                    when (apiJsonResponse.code) {
                        // Codes 2300, 2303, 2350 and 2353 set status 1. Codes 2302, 2304, 4559,
                        // 2352 and any unlisted code set status 3. Only 2301 and 2351 set status 2
                        // and go on to fetch the transcript.
                        2300,
                        2303 -> {
                            zResource.transcriptStatus = 1
                            zNoteDataHelper.saveResource(zResource)
                            refreshTranscriptUI()
                        }

                        2302,
                        2304,
                        4559 -> {
                            zResource.transcriptStatus = 3
                            zNoteDataHelper.saveResource(zResource)
                            refreshTranscriptUI()
                        }

                        2301,
                        2351 -> {
                            // The resource is saved with transcript = true before the fetch, so
                            // the stored state is updated even if the download then fails.
                            zResource.transcript = true
                            zResource.transcriptStatus = 2
                            zNoteDataHelper.saveResource(zResource)
                            fetchRawTranscriptAndRefresh(zResource)
                        }

                        2350,
                        2353 -> {
                            zResource.transcriptStatus = 1
                            zNoteDataHelper.saveResource(zResource)
                            refreshTranscriptUI()
                        }

                        2352 -> {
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
            }, isReinitiate, audioDurationInSeconds)
        }
    } else {
        // Smart path: the duration and isReinitiate are not passed, and every error outcome goes
        // through showSmartTranscriptErrorAlertAndRefresh.
        APIUtil(ctx, zNoteDataHelper).initSmartTranscript(zResource, object : APIUtil.APIUtilAdapter() {
                override fun onFailure(code: Int) {
                    showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                }

                override fun onSuccess(response: Any?) {
                    val apiJsonResponse = Gson().fromJson(response.toString(), APIJSONResponse::class.java) as APIJSONResponse
                    when (apiJsonResponse.code) {
                        // Codes 200, 2301 and 2351 set status 2 and refresh only after the note
                        // download delay. The refresh is skipped if the fragment has been detached
                        // by then.
                        200,
                        2301,
                        2351 -> {
                            zResource.isSmartTranscript = true
                            zResource.smartTranscriptStatus = 2
                            zNoteDataHelper.saveResource(zResource)
                            triggerSmartTranscriptDownload(zNoteDataHelper, zResource, onDownloadSuccess = { if (isAdded) refreshTranscriptUI() })
                        }

                        2300,
                        2303,
                        2350,
                        2353 -> {
                            // Status 1 still triggers the note download, but without a callback,
                            // so the UI is refreshed right away instead of after the delay.
                            zResource.smartTranscriptStatus = 1
                            zNoteDataHelper.saveResource(zResource)
                            triggerSmartTranscriptDownload(zNoteDataHelper, zResource, null)
                            refreshTranscriptUI()
                        }

                        else -> {
                            showSmartTranscriptErrorAlertAndRefresh(zResource, zNoteDataHelper)
                        }
                    }
                }
            })
    }
}

/**
 * Resets smartTranscriptStatus to 0 and isSmartTranscript to false and saves them before any
 * alert, so the reset persists even when no activity is available.
 */
private fun VideoFragment.showSmartTranscriptErrorAlertAndRefresh(
    zResource: ZResource,
    zNoteDataHelper: ZNoteDataHelper
) {
    zResource.smartTranscriptStatus = 0
    zResource.isSmartTranscript = false
    zNoteDataHelper.saveResource(zResource)

    // Callbacks may arrive off the main thread, so the dialog is built inside runOnUiThread;
    // a fragment that is no longer attached has no activity, so no alert is shown.
    val hostActivity = activity ?: return
    hostActivity.runOnUiThread {
        val customAlert = CustomAlert(hostActivity)
        customAlert.setCustomMessage(hostActivity.getString(R.string.transcript_generation_error))
        customAlert.setCancelable(true)
        customAlert.setDialogCancelable(true)
        customAlert.setPositiveBtnCaption(hostActivity.getString(R.string.COM_NOTEBOOK_OK))
        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onCancel() {
            }

            override fun onDismiss() {
            }

            override fun onNegativeBtnClicked() {
            }

            // Only the OK button redraws the transcript; cancelling or dismissing leaves the view
            // as it was.
            override fun onPositiveBtnClicked() {
                refreshTranscriptUI()
            }
        })
        customAlert.showAlertDialog(hostActivity)
    }
}

/**
 * Returns quietly when the resource has no note or the note has no id, in which case no callback
 * is scheduled. Any exception is logged and swallowed, which also skips the callback.
 */
private fun VideoFragment.triggerSmartTranscriptDownload(
    zNoteDataHelper: ZNoteDataHelper,
    zResource: ZResource,
    onDownloadSuccess: (() -> Unit)? = null
) {
    try {
        val zNote = zResource.zNote ?: return
        // Called before the status is changed and saved.
        zNoteDataHelper.refreshNote(zNote)
        // Mark the note so its details are fetched again
        zNote.status = 8004
        zNoteDataHelper.saveNote(zNote)
        zNoteDataHelper.markNoteAsNotDownloaded(zNote)
        val noteId = zNote.id ?: return
        val uiSyncUseCase = NoteBookApplication.getInstance().getUiSyncUseCase()
        // If getUiSyncUseCase returns null, no details are requested, but the callback is still
        // scheduled.
        uiSyncUseCase?.getNoteDetails(noteId)
        onDownloadSuccess?.let { callback ->
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded) callback.invoke()
            }, SMART_TRANSCRIPT_SYNC_REFRESH_DELAY_MS)
        }
    } catch (e: Exception) {
        Log.logException(e)
    }
}
