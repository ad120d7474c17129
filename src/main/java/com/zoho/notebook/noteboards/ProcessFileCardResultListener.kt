/*
 * Routes the file path returned by a file-card process step to the matching note creator on
 * BoardlistActivity. onProcessFinished checks the path's type in a fixed order: image, contact
 * card, audio, recorded video, ZNote, then any other file, and the first match wins. The intent
 * passed in is both read (its data Uri and isRecordedVideo flag) and given extras before it goes
 * back to the activity.
 */
package com.zoho.notebook.noteboards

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
import java.io.File
import java.util.ArrayList

class ProcessFileCardResultListener(private val data: Intent,private val activity:BoardlistActivity) : ProcessStatusListener {
    override fun onError(error: String) {
        // FILE_SIZE_EXCEED is logged but gets no toast; every other error gets both.
        if (error != "FILE_SIZE_EXCEED") {
            activity.toast(R.string.something_wrong)
        }
        Log.d("Error File card",error)
    }

    override fun onProcessFinished(result: Any?) {
        if (result != null) {
            val imagePath = result as String
            // An empty path, or the FILE_SIZE_EXCEED marker in any letter case, falls through with
            // no toast and no note.
            if (!TextUtils.isEmpty(imagePath) && !"FILE_SIZE_EXCEED".equals(imagePath, ignoreCase = true)) {
                if (FileCardUtils.isImageFile(imagePath)) {
                    // The image is passed as a one-element list under photoCardImagePaths,
                    // together with selectImageFromFile and its extension, before
                    // imageProcessFromGallery receives the same intent.
                    data.putExtra("selectImageFromFile", true)
                    data.putExtra("fileExtension", FileCardUtils.getExtensionFromPath(imagePath))
                    val imagePaths: ArrayList<String> = ArrayList()
                    imagePaths.add(imagePath)
                    data.putStringArrayListExtra("photoCardImagePaths", imagePaths)
                    activity.imageProcessFromGallery(data, true, false)
                } else if (FileCardUtils.isVcfFile(imagePath)) {
                    // functionalHelper is nullable, so processForNewNote receives null when it is
                    // absent.
                    activity.processForNewNote(activity.functionalHelper?.createContactCard(imagePath, 0L, 0L))
                } else if (FileCardUtils.isAudioFile(imagePath)) {
                    if (FileCardUtils.isSupportedAudioFile(imagePath)) {
                        activity.processForNewNote(activity.functionalHelper?.createAudioNote(0L, 0L, imagePath))
                    } else {
                        // Files longer than the allowed duration get the premium tip instead of a generic error
                        val audioDuration = FileCardUtils.getDurationInMilliseconds(File(imagePath))
                        // The duration in milliseconds is compared with
                        // getAudioDurationLimit(true). For example, with a limit of 300000 and a
                        // file lasting 400000 ms, the tip shows "400000". At or below the limit, a
                        // generic error is shown.
                        if (audioDuration > NoteBookApplication.getInstance().paidFrameworkUtils.getAudioDurationLimit(true)) {
                            // Toasts in the audio and video branches go through runOnUiThread,
                            // unlike the toast in onError.
                            activity.runOnUiThread {
                                Toast.makeText(activity, activity.resources.getString(R.string.audio_premium_tip, audioDuration.toString()), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            activity.runOnUiThread { Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show() }
                        }
                    }
                } else if (data.getBooleanExtra("isRecordedVideo", false) && FileCardUtils.isVideoFile(imagePath)) {
                    if (FileCardUtils.isSupportedVideoFile(imagePath)) {
                        activity.addFileProcess(imagePath, data)
                        // The video-create analytics event is logged only for supported recorded
                        // videos.
                        Analytics.logEvent(ZAEvents.note_video.CREATE)
                    } else {
                        val videoDuration = FileCardUtils.getDurationInMilliseconds(File(imagePath))
                        if (videoDuration > NoteBookApplication.getInstance().paidFrameworkUtils.getVideoDurationLimit(true)) {
                            // Unlike the audio tip, this tip shows the duration in seconds, while
                            // the check above still compares milliseconds.
                            activity.runOnUiThread { Toast.makeText(activity, activity.resources.getString(R.string.video_premium_tip, FileCardUtils.getDurationInSeconds(File(imagePath)).toString()), Toast.LENGTH_SHORT).show() }
                        } else {
                            activity.runOnUiThread { Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show() }
                        }
                    }
                } else if (FileCardUtils.isZNoteFile(imagePath)) {
                    val uri: Uri? = data.data
                    // ZNote imports need a non-null data Uri on the intent; otherwise the !!
                    // throws a NullPointerException.
                    activity.importZNote(imagePath, uri!!)
                } else {
                    // Any remaining file type goes to addFileProcess along with the unchanged
                    // intent.
                    activity.addFileProcess(imagePath, data)
                }
            }
        }
    }
}
