/*
 * Turns the results of note-creation screens into saved notes, keyed by request code in
 * onActivityResult. File picks go through processFileCardResult, which sorts a returned path into
 * image, contact, audio, recorded video, imported note file or generic file card. Image results go
 * through processImageCardResult and imageProcessFromGallery, and most new notes finish in
 * processForNewNote. Generic file cards first get a fresh note group from showLoadingView before
 * the card is saved into it. The static mImageNoteData holds an image result while the photo size
 * screen is shown, and request code 1077 later consumes it.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.widget.Toast
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.extensions.appendEmptyDiv
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import java.io.File

/**
 * Several methods cast mActivity to BaseActivity without a check, so the activity passed in has to
 * be one. When mAllFragInterface is null, every save snackbar call is skipped.
 */
class CreateNoteHelper(private val mActivity: Activity,
                       private val userPreferences: UserPreferences,
                       private val mAllFragInterface: AllFragInterface? = null,
                       private val functionalHelper: FunctionalHelper) {

    /**
     * Taken from the application singleton once, when the helper is constructed.
     */
    private val zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    // Kept in the companion: each result is handled by a new helper, so the intent held back
    // for the photo size screen must outlive the helper that stored it.
    companion object {
        // Written under request codes 1006 and 1008 only when the image upload setting is on, and
        // read under 1077. It keeps the last stored intent until a later result replaces it.
        private var mImageNoteData: Intent? = null
    }

    /**
     * Creates and saves a new note group rather than showing a view. The wait and
     * setLowRatingScore run on a worker thread, then the group is saved on the UI thread. The
     * group is named by StorageUtils.getFileName, is not trashed or removed, and sits in the
     * default notebook. It is handed to the listener on the UI thread, and onError is never
     * called.
     */
    private fun showLoadingView(processStatusListener: ProcessStatusListener?) {
        Thread {
            try {
                Thread.sleep(50)
                (mActivity as BaseActivity).setLowRatingScore()
                mActivity.runOnUiThread {
                    val znoteGroup = ZNoteGroup()
                    znoteGroup.name = StorageUtils.getFileName()
                    znoteGroup.isTrashed = false
                    znoteGroup.isRemoved = false
                    znoteGroup.notebookId = zNoteDataHelper.defaultNotebookId
                    zNoteDataHelper.saveNoteGroup(znoteGroup)
                    processStatusListener?.onProcessFinished(znoteGroup)
                }
            } catch (e: InterruptedException) {
                // If the wait is interrupted, no group is created and the listener is never
                // called.
                Log.logException(e)
            }
        }.start()
    }

    /**
     * Returns null and does nothing for a null note. Otherwise it scores the rating, sets location
     * on the note and, for every type except note/mixed and note/checklist, sends sync command 301
     * with the note id. The id must be non-null here, or the !! throws.
     */
    private fun processForNewNote(noteObj: ZNote?): Unit? = noteObj?.let {
            (mActivity as BaseActivity).setLowRatingScore()
            mActivity.setLatandLong(noteObj)
            if (!noteObj.zNoteTypeTemplate.type.equals("note/mixed") &&
                    !noteObj.zNoteTypeTemplate.type.equals("note/checklist")) {
                mActivity.sendSyncCommand(301, it.id!!, false)
            }
        }

    /**
     * The toast shows the file's duration in whole seconds, read from the file at path s.
     */
    private fun showVideoPremiumTip(s : String ,helper: CreateNoteHelper){
        Toast.makeText(helper.mActivity, helper.mActivity.resources.getString(R.string.video_premium_tip,FileCardUtils.getDurationInSeconds(File(s)).toString()), Toast.LENGTH_SHORT).show()
    }

    private fun showSomethingWrong(helper: CreateNoteHelper){
        Toast.makeText(helper.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
    }

    /**
     * An empty path is only logged. Otherwise a new note group is created first, then the file
     * card is saved into that group and its notebook. data.data must be non-null. The try only
     * catches exceptions thrown before showLoadingView returns, not those raised later inside its
     * callbacks.
     */
    private fun addFileProcess(filePath: String, data: Intent) {
        try {
            if(!TextUtils.isEmpty(filePath)){
                showLoadingView(object : ProcessStatusListener {
                    override fun onProcessFinished(result: Any?) {
                        val znoteGroup = result as ZNoteGroup
                        val notegroupId = znoteGroup.id
                        data.putExtra("filePath", filePath)
                        // The file name is read from the intent's URI here and again for
                        // saveFileCard below.
                        data.putExtra("fileName", FileCardSupportUtils.getFileName(mActivity, data.data!!))
                        functionalHelper.saveFileCard(FileCardSupportUtils.getFileName(mActivity, data.data!!), data, object : ProcessStatusListener {
                            override fun onProcessFinished(result: Any?) {
                                // A non-null result counts as a saved card and shows the snackbar.
                                // A null result is only logged.
                                if (result != null) {
                                    (mActivity as BaseActivity).setLowRatingScore()
                                    mAllFragInterface?.onShowSaveSnackbar()
                                } else {
                                    Log.d("FileCard", "Note is null")
                                }
                            }

                            override fun onError(error: String) {
                            }
                        }, notegroupId!!, znoteGroup.notebookId.toLong())
                    }

                    override fun onError(error: String) {
                    }
                })
            }else{
                Log.d("FileCard","File path is null")
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

    }

    /**
     * Null data returns null. The helper reports the usable file path as a String result. A null,
     * empty or FILE_SIZE_EXCEED result (any case) is ignored. The checks run in order and the
     * first match wins. A video is taken as video only when the intent is flagged isRecordedVideo;
     * otherwise it falls through to the note file check and then to a generic file card.
     */
    private fun processFileCardResult(data: Intent?): Unit? = data?.let {
            functionalHelper.canAddNewFileCard(mActivity, data, "", object : ProcessStatusListener {
                @SuppressLint("StringFormatInvalid")
                override fun onProcessFinished(result: Any?) {
                    result?.let{
                        val filePath = result as String
                        if (!TextUtils.isEmpty(filePath) && !filePath.equals("FILE_SIZE_EXCEED",ignoreCase = true)) {
                            // A picked image is handled as a one-item gallery import, using the
                            // same intent with the path added as a list.
                            if (FileCardUtils.isImageFile(filePath)) {
                                data.putExtra("selectImageFromFile", true)
                                data.putExtra("fileExtension",FileCardUtils.getExtensionFromPath(filePath))
                                val photoCardImagePaths = arrayListOf(filePath)
                                data.putStringArrayListExtra("photoCardImagePaths", photoCardImagePaths)
                                imageProcessFromGallery(data, true)
                                mAllFragInterface?.onShowSaveSnackbar()
                                Analytics.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE", "CREATE")
                            } else if (FileCardUtils.isVcfFile(filePath)) {
                                // The shared-note analytics event is logged only when the new note
                                // has an id and that id reports it is shared with the user.
                                val note = functionalHelper.createContactCard(filePath, 0, 0)
                                processForNewNote(note)
                                note?.let {
                                    val id = it.id
                                    if (id != null && id.isNoteOrParentSharedWithMe()) {
                                        Analytics.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_NOTE_CREATE)
                                    }
                                }
                                mAllFragInterface?.onShowSaveSnackbar()
                                Analytics.logEvent("NOTEBOOK_GRID", "NOTE_CONTACT", "CREATE")
                            } else if (FileCardUtils.isSupportedAudioFile(filePath)) {
                                val note = functionalHelper.createAudioNote(0, 0, filePath)
                                processForNewNote(note)
                                note?.let {
                                    val id = it.id
                                    if (id != null && id.isNoteOrParentSharedWithMe()) {
                                        Analytics.logEvent(ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_NOTE_CREATE)
                                    }
                                }
                                mAllFragInterface?.onShowSaveSnackbar()
                                Analytics.logEvent("NOTEBOOK_GRID", "NOTE_AUDIO", "CREATE")
                            } else if (data.getBooleanExtra("isRecordedVideo", false) && FileCardUtils.isVideoFile(filePath)) {
                                // A supported recording becomes a file card. An unsupported one
                                // shows the premium tip when it runs longer than the paid video
                                // limit, and the generic error toast otherwise. Both toasts are
                                // posted through runOnUiThread.
                                if (FileCardUtils.isSupportedVideoFile(filePath)) {
                                    addFileProcess(filePath, data)
                                    Analytics.logEvent(ZAEvents.note_video.CREATE)
                                } else {
                                    if (FileCardUtils.getDurationInMilliseconds(File(filePath)) > NoteBookApplication.getInstance().paidFrameworkUtils.getVideoDurationLimit(true)) {
                                        mActivity.runOnUiThread(Runnable { showVideoPremiumTip(filePath, this@CreateNoteHelper)
                                        })
                                    } else {
                                        mActivity?.runOnUiThread(Runnable { showSomethingWrong(this@CreateNoteHelper) })
                                    }
                                }
                            } else if (FileCardUtils.isZNoteFile(filePath)) {
                                // The intent's URI must be non-null here, or the !! throws.
                                importZNote(filePath, data.data!!)
                            }else {
                                addFileProcess(filePath, data)
                                Analytics.logEvent("NOTEBOOK_GRID", "NOTE_FILE", "CREATE")
                            }
                        }
                    }

                }

                override fun onError(error: String) {
                    // Only the exact string FILE_SIZE_EXCEED skips the error toast, and every
                    // error is logged.
                    if(!error.equals("FILE_SIZE_EXCEED")) {
                        with(KtExtensions) { mActivity.toast(R.string.something_wrong) }
                    }
                    Log.d("Error File card",error)
                }
            })
        }

    /**
     * Does nothing for null data or null extras. Contact card results act only when actionType is
     * 1010, loading the note by noteId (default 0). PDF saves convert the image paths and feed the
     * PDF back through the file-card flow. Every other result imports the image paths as photo
     * card images on the thread pool.
     */
    private fun processImageCardResult(data: Intent?) {
        data?.let {
            val extras = data.extras
            if (extras != null) {
                if (extras.getBoolean("isContactCard", false)) {
                    if (extras.getInt("actionType") == 1010) {
                        val note = zNoteDataHelper.getNoteForId(extras.getLong("noteId", 0))
                        processForNewNote(note)
                        mAllFragInterface?.onShowSaveSnackbar()
                    }
                } else if (extras.getBoolean("saveAsPdf", false)) {
                    val photoCardImagesPaths = extras.getStringArrayList("photoCardImagePaths")
                    val noteTitle = extras.getString("noteTitle", "")
                    // For example, an empty or missing noteTitle gives a PDF titled "Document".
                    val title = if (TextUtils.isEmpty(noteTitle)) "Document" else noteTitle
                    (mActivity as BaseActivity).exportImageNoteAsPdf(photoCardImagesPaths, 15, title, object: PdfConversionListener{
                        override fun pdfConversionCompleted(filePath: String?, noteTitle: String?) {
                            filePath?.let {
                                val intent = Intent()
                                // The PDF file is wrapped as a file URI in a new intent, so it
                                // takes the same path as a file the user picked.
                                intent.data = Uri.fromFile(File(filePath))
                                processFileCardResult(intent)
                            }
                        }
                    })
                } else {
                    val photoCardImagesPaths = extras.getStringArrayList("photoCardImagePaths")
                    object : AsyncTask<Void, Void, Void>() {
                        override fun doInBackground(vararg voids: Void): Void? {
                            // The intent's clip data is replaced with one built from the stored
                            // paths before the import reads the intent.
                            data.clipData = CommonUtils.createClipDataFromImagePaths(photoCardImagesPaths)
                            imageProcessFromGallery(data, false)
                            return null
                        }

                        override fun onPostExecute(aVoid: Void?) {
                            super.onPostExecute(aVoid)
                            // Runs on the UI thread after the import finishes, so the snackbar
                            // follows the saves.
                            mAllFragInterface?.onShowSaveSnackbar()
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            }
        }
    }


    /**
     * The analytics event is logged before the import, even if no note is created. The import
     * returns null, one ZNote or an ArrayList of notes. Each note is saved, its view and search
     * data are updated asynchronously, and then processForNewNote runs on it.
     */
    private fun imageProcessFromGallery(data: Intent, isGalleryImages: Boolean) {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE", "CREATE")
        val note = functionalHelper.imageProcessFromPhotocard(data, zNoteDataHelper.defaultNotebookId, 0, false, mActivity, isGalleryImages)
        if (note != null) {
            if (note is ZNote) {
                zNoteDataHelper.saveNote(note)
                zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
                processForNewNote(note)
            } else if (note is ArrayList<*>) {
                for (noteObj in note) {
                    // Every list element must be a ZNote, or the cast throws.
                    zNoteDataHelper.saveNote(noteObj as ZNote)
                    zNoteDataHelper.updateViewPojoAndSearchPojoAsync(noteObj)
                    processForNewNote(noteObj)
                }
            }
        }
    }

    /**
     * The URI must be non-null. A failed import gives no message.
     */
    private fun importZNote(filePath: String, uri: Uri?){
        val result = ZNELEngine.importNote(filePath, uri!!, mActivity, null, null)
        if(result)
            Toast.makeText(mActivity,R.string.note_imported,Toast.LENGTH_SHORT).show()
    }

    /**
     * A null result intent is dropped for every request code, including 1077, which reads only the
     * isGalleryData flag from it.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (data == null) {
            return
        }
        // Request codes not listed below are ignored.
        when (requestCode) {
            1048 -> {
                processFileCardResult(data)
            }

            // Three outcomes: a restart request starts a new image note, scanned table data
            // becomes a text note, and anything else is treated as an image result. With the
            // upload setting on, PDF saves go straight through. Other image results are stored and
            // the photo size screen is opened, to be finished under 1077.
            1006 -> if (data.getBooleanExtra("restartActivity", false)) {
                functionalHelper.createNewNote(mActivity, -1, "note/image", 0, null)
            } else if (data.getBooleanExtra("scanTable", false)) {
                val mResultText = data.getStringExtra("scanTableData")
                if (mResultText != null) {
                    // HTML tags are stripped and an empty div is appended before the text note is
                    // created. A null scan result creates nothing.
                    val htmlNote = with(KtExtensions) { mResultText.removeHtmlTag() }.appendEmptyDiv()
                    functionalHelper.createTextNote(zNoteDataHelper.defaultNotebookId, 0, htmlNote, "")
                    mAllFragInterface?.onShowSaveSnackbar()
                }
            } else {
                if (userPreferences.isShowImageUploadSetting) {
                    if (data.getBooleanExtra("saveAsPdf", false)) {
                        processImageCardResult(data)
                    } else {
                        mImageNoteData = data
                        functionalHelper.startPhotoSizeSetting(mActivity, false)
                    }
                } else {
                    processImageCardResult(data)
                }
            }
            // Same hold-and-ask flow as 1006, but the photo size screen is opened with true. With
            // the setting off, the images are imported directly as gallery images.
            1008 -> if (userPreferences.isShowImageUploadSetting) {
                mImageNoteData = data
                functionalHelper.startPhotoSizeSetting(mActivity, true)
            } else {
                imageProcessFromGallery(data, true)
            }
            1029 -> if (data.getBooleanExtra("noteAudioRecord", false)) {
                // The note is looked up by noteId, default 0. processForNewNote skips a missing
                // note, but the snackbar still shows.
                val note = zNoteDataHelper.getNoteForId(data.getLongExtra("noteId", 0))
                processForNewNote(note)
                mAllFragInterface?.onShowSaveSnackbar()
            }
            // image data held back while the photo size setting was shown
            1077 -> if (data.getBooleanExtra("isGalleryData", false)) {
                // If nothing was stored, neither branch does anything: the let skips a null, and
                // processImageCardResult returns on null.
                mImageNoteData?.let { imageProcessFromGallery(it, true) }
            } else {
                processImageCardResult(mImageNoteData)
            }

            1004, 1033 -> {
                // Both request codes load the note by noteId, default 0, and act only when it
                // exists.
                val znote = zNoteDataHelper.getNoteForId(data.getLongExtra("noteId", 0))
                if (znote != null) {
                    processForNewNote(znote)
                    mAllFragInterface?.onShowSaveSnackbar()
                }
            }
        }
    }
}
