/*
 * Turns the result of processing a shared file into the matching note in the share activity, or
 * into a toast or alert when the file cannot be used. onProcessFinished treats the result as a
 * path and picks one action by testing the file type in a fixed order. The order runs: size
 * marker, empty or private path, image or GIF, vCard, audio, recorded video, ZNote file, then a
 * generic file card. onError logs the error and always finishes the activity. Constructor values
 * come from the activity and are forwarded to whichever creation method is chosen.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.utils.filecard.FileCardUtils.getDurationInMilliseconds
import com.zoho.notebook.utils.filecard.FileCardUtils.getDurationInSeconds
import com.zoho.notebook.utils.filecard.FileCardUtils.isAudioFile
import com.zoho.notebook.utils.filecard.FileCardUtils.isGif
import com.zoho.notebook.utils.filecard.FileCardUtils.isImageFile
import com.zoho.notebook.utils.filecard.FileCardUtils.isPrivateFile
import com.zoho.notebook.utils.filecard.FileCardUtils.isSupportedAudioFile
import com.zoho.notebook.utils.filecard.FileCardUtils.isVcfFile
import com.zoho.notebook.utils.filecard.FileCardUtils.isVideoFile
import com.zoho.notebook.utils.filecard.FileCardUtils.isZNoteFile
import com.zoho.notebook.widgets.CustomAlert
import java.io.File

/**
 * uri is forwarded only to the ZNote import, and fileName must be non-null whenever a generic or
 * video file card is created.
 */
class FileCardStatusListener(private val activity: ExplicitShareActivity,
                             private val isFinishAfterCreate: Boolean,
                             private val intent: Intent,
                             private val fileName: String?,
                             private val isSingle: Boolean,
                             private val uri: Uri) : ProcessStatusListener {

    /**
     * Logs the size-exceeded event, then shows a cancellable alert with only an upgrade button;
     * its actions are handled by FileCardAlertListener.
     */
    private fun showFileSizeExceededAlert(activity: ExplicitShareActivity) {
        Analytics.logEvent(ZAEvents.NOTE_FILE.FILE_SIZE_EXCEEDED)
        val alert = CustomAlert(activity).apply {
            this.setTitle(NoteBookApplication.getContext().resources.getString(R.string.file_size_exceed_title))
            this.setCustomMessage(NoteBookApplication.getContext().resources.getString(R.string.file_size_exceed_text))
            this.setPositiveBtnCaption(NoteBookApplication.getContext().resources.getString(R.string.caption_upgrade))
            this.setOnActionCancel(false)
            this.setCustomAlertListener(FileCardAlertListener(activity))
            this.hideNegativeButton()
            this.setCancelOnTouchOutside(true)
            this.setCancelable(true)
            this.setDialogCancelable(true)

        }
        alert.showAlertDialog(activity)
    }

    /**
     * Duration is read in seconds from the file and formatted into the tip, e.g. a 95 second video
     * puts 95 in the message.
     */
    private fun showVideoPremiumTip(activity: ExplicitShareActivity, filePath: String) {
        val duration: Long = getDurationInSeconds(File(filePath))
        val videoPremiumTip = activity.resources.getString(R.string.video_premium_tip, duration.toString())
        Toast.makeText(activity, videoPremiumTip, Toast.LENGTH_SHORT).show()
    }

    private fun showSomethingWrongToast(activity: ExplicitShareActivity) {
        Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
    }

    /**
     * Any error closes the share activity; only FILE_SIZE_EXCEED also shows the size-exceeded
     * title as a toast first.
     */
    override fun onError(error: String) {
        Log.d("Error File card", error)
        if ((error.equals("FILE_SIZE_EXCEED"))) {
            activity.toast(activity.resources.getString(R.string.file_size_exceed_title))
        }
        activity.finish()
    }

    /**
     * The first matching branch wins, so a file that fits several checks is handled by the
     * earliest one. A null result only shows the something-wrong toast.
     */
    override fun onProcessFinished(filePath: Any?) {
        if (filePath != null) {
            // The cast throws if the result passed in is not a String.
            val filePathStr = filePath as String
            // The comparison ignores case, so any casing of the marker shows the alert;
            // runOnUiThread makes the dialog be built on the main thread.
            if (filePath.equals("FILE_SIZE_EXCEED", true)) {
                activity.runOnUiThread {
                    showFileSizeExceededAlert(activity)
                }
            } else if (filePath == "FILE_SIZE_EXCEED") {
                activity.finish()
            } else if (TextUtils.isEmpty(filePathStr) || isPrivateFile(filePathStr)) {
                activity.showToast(R.string.something_wrong)
                return
            } else if (isImageFile(filePathStr) || isGif(filePathStr)) {
                activity.createImageNote(filePathStr)
            } else if (isVcfFile(filePathStr)) {
                val uri = Uri.fromFile(File(filePathStr))
                activity.createContactCard(uri, isFinishAfterCreate, true);
            } else if (isAudioFile(filePathStr)) {
                // Supported audio becomes an audio note; unsupported audio only produces a message
                // and is never saved.
                if (isSupportedAudioFile(filePathStr)) {
                    val uri = Uri.fromFile(File(filePathStr))
                    activity.createAudio(uri, filePathStr, isFinishAfterCreate, true);
                } else {
                    val duration = getDurationInMilliseconds(File(filePathStr))
                    // The limit is compared in milliseconds and the tip shows that same
                    // millisecond value, e.g. 600000 for a file over the limit; shorter
                    // unsupported files get the generic error.
                    if (duration > NoteBookApplication.getInstance().getPaidFrameworkUtils().getAudioDurationLimit(true)) {
                        val audioPremiumTip = activity.resources.getString(R.string.audio_premium_tip, duration.toString())
                        activity.showToast(audioPremiumTip)
                    } else {
                        activity.showToast(R.string.something_wrong)
                    }
                }
            } else if (intent.getBooleanExtra("isRecordedVideo", false) && isVideoFile(filePathStr)) {
                if (FileCardUtils.isSupportedVideoFile(filePathStr)) {
                    Analytics.logEvent(ZAEvents.note_video.CREATE)
                    activity.createFileCardNote(filePathStr, intent, fileName!!, isSingle, isFinishAfterCreate)
                } else {
                    // This check uses milliseconds, while the tip it leads to reports the duration
                    // in seconds.
                    if (FileCardUtils.getDurationInMilliseconds(File(filePathStr)) > NoteBookApplication.getInstance().getPaidFrameworkUtils().getVideoDurationLimit(true)) {
                        activity.runOnUiThread {
                            showVideoPremiumTip(activity, filePathStr)
                        }
                    } else {
                        activity.runOnUiThread {
                            showSomethingWrongToast(activity)
                        }
                    }
                    // Returning here means an unsupported recorded video never becomes a note.
                    return
                }
            } else if (isZNoteFile(filePathStr)) {
                activity.importZNote(filePathStr, uri, isFinishAfterCreate)
            } else {
                // Every remaining type, including videos not marked as recorded, becomes a generic
                // file card note.
                activity.createFileCardNote(filePathStr, intent, fileName!!, isSingle, isFinishAfterCreate)
            }
        } else {
            activity.showToast(R.string.something_wrong)
        }
    }
}
