/*
 * Turns content shared into the app into notes: text becomes a text note, a URL becomes a
 * bookmark, and streamed files become image, audio, contact or file notes. onCreate classifies the
 * intent, then either shows a preview sheet or, for several files, sorts the URIs into four lists,
 * gets media permissions and opens the notebook picker. onClick (the preview's Next) and
 * onActivityResult resolve the target into mNotebookId and mNoteGroupId, which most creators read,
 * and then dispatch on note type. Creators save through zNoteDataHelper, attach preview tags,
 * queue sync via syncNote and usually finish. Some run on IO coroutines or delayed handlers, so
 * toasts go through runOnUiThread.
 */
package com.zoho.notebook.activities

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.processReaderContents
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.html.EditorHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.html.HtmlTagConverter
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.tags.ChooseTagsActivity
import com.zoho.notebook.utils.AppMigrationUtil
import com.zoho.notebook.utils.PermissionUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.SmartCardAlertDialog
import com.zoho.notebook.widgets.bottomsheets.ISharePreviewBottomSheet
import com.zoho.notebook.widgets.bottomsheets.SharePreviewBottomSheet
import com.zoho.notebook.widgets.bottomsheets.SharePreviewComposeBottomSheet
import com.zoho.zreaderview.ReaderViewUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

class ExplicitShareActivity : BaseActivity(), View.OnClickListener {

    /**
     * Action types passed to the notebook picker under the actionType extra. onActivityResult
     * matches the returned value to pick the pending creation to run. ACTION_TYPE_CREATE_SINGLE
     * creates nothing and only updates the preview's notebook.
     */
    companion object {
        val ACTION_TYPE_CREATE_MULTIPLE = 1
        val ACTION_TYPE_CREATE_SINGLE = 2
        val ACTION_TYPE_CREATE_SINGLE_AUDIO = 3
        val ACTION_TYPE_CREATE_SINGLE_CONTACT = 4
    }

    /**
     * Target collection for new notes. It stays 0 until a selection is resolved, and any value of
     * 0 or less means no collection, which notifyCollectionOfNewNote and validatedNoteGroupId both
     * skip.
     */
    private var mNoteGroupId: Long = 0
    /**
     * Target notebook. init sets it to the default notebook, and resolveNotebookAndNoteGroup
     * replaces it once the preview or picker returns.
     */
    private var mNotebookId: Long
    /**
     * Set by processDataForNotes when EXTRA_TEXT parses as a valid URL. onCreate then takes the
     * bookmark route, and the bookmark creator falls back to a text note while it is false.
     */
    private var isURLData = false
    private var url: URLUtil.URL? = null
    /**
     * True whenever the intent carries EXTRA_STREAM, whatever its type. In that case onCreate
     * calls processStream instead of showing a text preview.
     */
    private var hasStream = false
    /**
     * URI and path held for a single audio or contact share while the notebook picker is open.
     * onActivityResult reads them back for the single audio and single contact action types.
     */
    private var mFileUri: Uri? = null
    private var mFilePath: String? = null
    /**
     * Preview sheet currently shown. On Next its title, contents, description, notebook and file
     * data are read. Creators cast it to SharePreviewComposeBottomSheet to read tag labels and get
     * none if it is another type.
     */
    var sharePreviewBottomSheet: ISharePreviewBottomSheet? = null
    /**
     * Path of the single image passed to createImageNote. It is turned into a file URI whenever
     * imageUri is empty.
     */
    private var imageFilePath: String = ""

    /**
     * Values copied from the preview on Next and reused later, including after the photo size
     * setting returns. finishAfterCreate likewise survives that round trip.
     */
    private var noteTitle: String = ""
    private var noteDescription: String = ""
    private var finishAfterCreate: Boolean = false
    private var textNoteContents: String = ""

    private val mainDispatcher = Dispatchers.Main
    private val ioDispatcher = Dispatchers.IO

    /**
     * Stream URIs that checkMimeAndCreateLists sorts into images, audio, vCard contacts and
     * everything else. createSupportiveNotes and createNotesFromStream consume these four lists.
     */
    private val imageUri = arrayListOf<Uri>()

    private val audioUri = arrayListOf<Uri>()

    private val contactUri = arrayListOf<Uri>()

    private val otherUri = arrayListOf<Uri>()

    init {
        mNotebookId = zNoteDataHelper.defaultNotebookId
    }

    /**
     * Helpers are built lazily on first use, so they are only constructed once the activity is
     * running.
     */
    internal val mFunctionalHelper by lazy {
        FunctionalHelper(this)
    }

    private val mStorageUtils by lazy {
        StorageUtils.getInstance()
    }

    private val mReaderViewUtils by lazy {
        ReaderViewUtils()
    }

    private val mNoteEditorHelper by lazy {
        EditorHelper(this, zNoteDataHelper)
    }

    private val mHtmlHelper by lazy {
        HtmlHelper()
    }

    /**
     * Adapter that executeSyncResponse always passes to the superclass. Downloaded HTML becomes a
     * mixed note through createHTMLContentTextNote, and both callbacks return true.
     */
    private val cloudAdapter: CloudAdapter = object : CloudAdapter() {

        override fun onDownloadHtmlFromUrl(htmlValue: String): Boolean {

            createHTMLContentTextNote(htmlValue)
            return true
        }

        override fun onError(code: Int, sourceType: Int, `object`: Any?): Boolean {
            when (sourceType) {
                // Only source type 802 is handled: it shows a generic error and finishes. Errors
                // from any other source are ignored.
                802 -> {
                    showToast(R.string.unknown_error)
                    finish()
                }
            }
            return true
        }
    }

    /**
     * Creates a file note in the given notebook. With a notebook and a non-empty path,
     * showLoadingView saves or creates the collection and then hands the saved group to the nested
     * finisher. Otherwise it toasts that the file is missing and finishes. Exceptions thrown while
     * starting are logged, not rethrown.
     */
    private fun addFileProcess(noteTitle: String, noteBook: ZNotebook?, noteGroup: ZNoteGroup?, filePath: String?, data: Intent?, isFinishAfterCreate: Boolean) {
        // Final step. validateFileCardToAdd needs both the share data and a path. Without data the
        // type is reported as unsupported. With an empty path the file is reported missing, plus
        // an access error when the URI uses the content scheme.
        fun addFileProcessFinished(data: Intent?, filePath: String?, noteTitle: String, noteGroup: ZNoteGroup?, isFinishAfterCreate: Boolean) {
            if (data != null && !TextUtils.isEmpty(filePath)) {
                mFunctionalHelper.validateFileCardToAdd(this, Intent(), data.data, filePath!!, noteTitle, noteGroup, null, isFinishAfterCreate)
            } else if (data == null) {
                showToast(R.string.filecard_unsuppported)
            } else if (TextUtils.isEmpty(filePath)) {
                showToast(R.string.file_not_exist)
                if (data.data != null && data.data!!.scheme != null && data.data!!.scheme!!.equals("content", ignoreCase = true)) {
                    showToast(R.string.access_error)
                }
            }
        }
        try {
            if (noteBook != null && !TextUtils.isEmpty(filePath)) {
                showLoadingView(noteBook, noteGroup, object : ProcessStatusListener {
                    override fun onProcessFinished(obj: Any?) {
                        // The collection passed on is the one showLoadingView saved, which is a
                        // new one when noteGroup was null.
                        addFileProcessFinished(data, filePath, noteTitle, obj as ZNoteGroup?, isFinishAfterCreate)
                    }

                    override fun onError(error: String?) {
                    }
                })
            } else {
                toast(R.string.file_not_exist)
                finish()
            }
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
    }

    /**
     * Stamps the current latitude and longitude only when the location feature is not marked
     * disabled and location permission is held. The note is then saved again with the coordinates,
     * and any exception is logged.
     */
    internal fun applyLocationToNoteIfPermitted(note: ZNote) {
        try {
            if (!PaidFrameworkUtils.getInstance().isFeatureMarkedAsDisabled("com.zoho.notebook.location") && checkLocationPermissions()) {
                val latLng = zNoteDataHelper!!.getCurrentLatitudeLongitude(this)
                note.latitude = latLng.latitude
                note.longitude = latLng.longitude
                zNoteDataHelper.saveNote(note)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Links each label to the note. A tag found by name is reused; otherwise a new tag is created,
     * saved and synced. One sync command for the note follows the loop, and only if at least one
     * label was given, so an empty list does nothing.
     */
    internal fun associateTagsWithNote(noteId: Long, tagLabels: ArrayList<String>) {
        for (labels in tagLabels) {
            val zTag = zNoteDataHelper.getTagForName(labels)
            if (zTag != null && zTag.id != null) {
                zNoteDataHelper.associateTagWithNote(zTag.id.toLong(), noteId, false)
            } else {
                val tag = zNoteDataHelper.createTag(labels)
                val tagId = zNoteDataHelper.saveTag(tag)
                zNoteDataHelper.associateTagWithNote(tagId, noteId, false)
                sendSyncCommand(10000, tagId)
            }
        }
        if (tagLabels.isNotEmpty()) {
            sendSyncCommand(330, noteId)
        }
    }

    /**
     * Single shares defer creation: the URI and path are stored and the notebook picker opens, and
     * onActivityResult later calls createAudioCard with finish enabled. Multi-item shares create
     * the card at once.
     */
    internal fun createAudio(uri: Uri, fileString: String, isFinishAfterCreate: Boolean, isSingle: Boolean) {
        if (isSingle) {
            mFileUri = uri
            mFilePath = fileString
            showNotebookSelectionActivity(ACTION_TYPE_CREATE_SINGLE_AUDIO)
        } else {
            createAudioCard(uri, fileString, isFinishAfterCreate)
        }
    }

    /**
     * Builds an audio note. It copies the audio into note storage, registers it as a resource and
     * uses its preview as the snapshot when none exists. It then picks a title, saves, refreshes
     * view and search data and queues sync.
     */
    private fun createAudioCard(uri: Uri, fileString: String?, isFinishAfterCreate: Boolean) {
        var name = intent.getStringExtra(Intent.EXTRA_SUBJECT)
        if (name == null) name = ""

        // createEmptyNote has already saved the note with the subject as its title, so the title
        // logic below only overrides that.
        val note = createEmptyNote("note/audio")

        val previewPath = getAudioResource(uri.toString(), note, fileString).previewPath

        if (TextUtils.isEmpty(note.snapshotSourceForGrid)) {
            note.snapshotSourceForGrid = previewPath
            note.snapshotSourceForListLandscape = previewPath
            note.snapshotSourceForListPortrait = previewPath
        }

        // The title comes from EXTRA_SUBJECT, or else from the file name without its last
        // extension. For example, /music/song.mp3 gives song, and a.tar.gz gives a.tar.
        if (!TextUtils.isEmpty(name)) {
            note.title = name
        } else if (!TextUtils.isEmpty(fileString)) {
            try {
                name = fileString!!.substring(fileString.lastIndexOf("/") + 1)
                if (name.contains(".")) {
                    name = name.substring(0, name.lastIndexOf("."))
                }
                if (!TextUtils.isEmpty(name)) {
                    note.title = name
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        // The status is set before saving so the stored record carries it. View data is updated
        // synchronously, and then again together with search data asynchronously.
        note.constructiveSyncStatus = 2
        zNoteDataHelper.saveNote(note)
        zNoteDataHelper.updateViewPojo(note)
        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
        sendSyncCommand(301, note.id, false)
        note.updateNewNoteInGroup(this)
        applyLocationToNoteIfPermitted(note)

        if (isFinishAfterCreate) {
            toast(R.string.audio_note_created_notebook)
            finish()
        }
    }

    /**
     * Creates one audio note per URI, each straight into the current notebook. The duration is
     * read with MediaMetadataRetriever, which is released even when reading fails. When no
     * duration is found, the note is created without a limit check.
     */
    private fun createAudioNotes(uriList: List<Uri>?) {
        if (uriList != null && uriList.isNotEmpty()) {
            for ((count, uri) in uriList.withIndex()) {
                val audioUri = Uri.parse(uri.toString())
                val mmr = MediaMetadataRetriever()
                val durationStr = try {
                    mmr.setDataSource(this, uri)
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                } catch (e: Exception) {
                    Log.logException(e)
                    null
                } finally {
                    mmr.release()
                }
                if (durationStr.isValidString()) {
                    val durationMS = durationStr?.toLong()
                    if (durationMS != null) {
                        // Minutes are truncated. With a limit of 3, a 239999 ms clip gives 3
                        // minutes and passes, while 240000 ms gives 4 and is rejected with a toast
                        // showing the limit.
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMS)
                        val audioDurationLimit = NoteBookApplication.getInstance().paidFrameworkUtils.getAudioDurationLimit()
                        if (minutes > audioDurationLimit) {
                            Analytics.logEvent(ZAEvents.NOTE_AUDIO.AUDIO_DURATION_LIMIT)
                            val message = getString(R.string.audio_card_max_duration_alert)
                            val toastMessage = String.format(message, audioDurationLimit)
                            showToast(toastMessage)
                        } else {
                            // The URI's path is passed as fileString, which is handed to
                            // getNewAudioFile and used for the title. The audio itself is read
                            // from the URI string in getAudioResource.
                            createAudio(uri, uri.path!!, false, false)
                        }
                    }
                } else {
                    createAudio(uri, uri.path!!, false, false)
                }
            }
            // A null or empty list shows the failure message instead of the created message.
            showToast(R.string.audio_note_created_notebook)
        } else {
            showToast(R.string.action_fof_notebook)
        }
    }

    /**
     * Same split as createAudio. A single share stores the URI and opens the picker, and
     * onActivityResult creates the card with finish enabled. Otherwise the private overload
     * creates it now.
     */
    internal fun createContactCard(uri: Uri?, isFinishAfterCreate: Boolean, isSingle: Boolean) {
        if (isSingle) {
            mFileUri = uri
            showNotebookSelectionActivity(ACTION_TYPE_CREATE_SINGLE_CONTACT)
        } else {
            createContactCard(uri, isFinishAfterCreate)
        }
    }

    /**
     * Creates each contact note without finishing, because createNotesFromStream finishes once all
     * creators are done.
     */
    private fun createContactCards(uriList: List<Uri>?) {
        if (uriList != null && uriList.isNotEmpty()) {
            for (uri in uriList) {
                createContactCard(uri, false, false)
            }
        }
    }

    /**
     * Creates a note of the given type in the current notebook and collection. It is titled with
     * EXTRA_SUBJECT, which is null when absent, and saved with an order value before it is
     * returned.
     */
    private fun createEmptyNote(noteType: String): ZNote {
        val content = intent.getStringExtra(Intent.EXTRA_SUBJECT)
        val note = zNoteDataHelper.createEmptyNote(mNotebookId, mNoteGroupId, noteType)
        note.title = content
        zNoteDataHelper.setOrderNSaveNote(note)
        return note
    }

    /**
     * Asks FunctionalHelper whether a file card may be added for this URI and type. The callback
     * passes null to stop silently, true to continue and false to report that the card cannot be
     * made. FileCardHelper.mAllowCreateFileCard is cleared before continuing, so a callback only
     * proceeds while the flag is set, and this method never sets it.
     */
    private fun createFileCard(uri: Uri?, mimeType: String?, isSingle: Boolean, isFinishAfterCreate: Boolean = false) {
        if (uri != null) {
            val intent = Intent()
            intent.data = uri
            val name = FileCardSupportUtils.getFileName(this, uri)
            mFunctionalHelper.canAddNewFileCard(this, intent, mimeType) {
                if (it == null) {
                    return@canAddNewFileCard
                }
                if (FileCardHelper.mAllowCreateFileCard) {
                    FileCardHelper.mAllowCreateFileCard = false
                    if (it) {
                        // The file's path is resolved (a content URI copied out) and its type picks the note.
                        mFunctionalHelper.getFileCardContentFromIntent(this, intent, mimeType, FileCardStatusListener(this, isFinishAfterCreate, intent, name, isSingle, uri))
                    } else {
                        showToast(R.string.cannot_create_file_card_english)
                    }
                }
            }
        }
    }

    /**
     * Single shares add type, path, name and URI to the intent's extras and show the file preview,
     * whose Next calls addFileProcess. Multi-item shares skip the preview and add the file to the
     * current notebook and collection with an empty title.
     */
    internal fun createFileCardNote(mFilePath: String?, intent: Intent, mFileName: String?, isSingle: Boolean, isFinishAfterCreate: Boolean) {
        if (isSingle) {
            var bundle = this.intent.extras
            if (bundle == null) {
                bundle = Bundle()
            }

            bundle.putString("noteType", "note/file")
            bundle.putString("filePath", mFilePath)
            bundle.putString("fileName", mFileName)
            bundle.putParcelable("fileUri", intent.data)
            showSharePreview("note/file", bundle)
        } else {
            val noteBook = zNoteDataHelper.getNoteBookForId(mNotebookId)
            val noteGroup = zNoteDataHelper?.getNoteGroupForId(mNoteGroupId)
            addFileProcess("", noteBook, noteGroup, mFilePath, intent, isFinishAfterCreate)
        }
    }

    /**
     * Each URI goes through createFileCard with an empty MIME type, as a non-single share that
     * does not finish.
     */
    private fun createFileCards(uriList: List<Uri>?) {
        if (uriList != null && uriList.isNotEmpty()) {
            for (uri in uriList) {
                createFileCard(uri, "", false)
            }
        }
    }

    /**
     * Builds a mixed note from downloaded HTML in the default notebook with collection 0, whatever
     * the current selection. The HTML is cleaned on the calling thread and a JSON form is built on
     * IO. Saving, sync and finish happen on the main thread.
     */
    private fun createHTMLContentTextNote(content: String) {
        val name = intent.getStringExtra(Intent.EXTRA_SUBJECT)
        val note = zNoteDataHelper.createEmptyNote(zNoteDataHelper.defaultNotebookId, 0, "note/mixed")
        val cleanedHtmlForEditor = mHtmlHelper.getCleanedHtmlForEditor(content)
        note.title = name
        GlobalScope.launch(Dispatchers.IO) {
            val jsonForHtml = HtmlHelper.getJSONForHTML(this@ExplicitShareActivity, cleanedHtmlForEditor, note.id ?: -1, zNoteDataHelper)
            launch(Dispatchers.Main) {
                zNoteDataHelper.saveContent(note, cleanedHtmlForEditor)
                syncNote(note, true)
                finish()
            }
        }
    }

    /**
     * Remembers the path for the later Next or photo-setting step, then opens the image preview
     * with that single path.
     */
    internal fun createImageNote(uriPath: String) {
        imageFilePath = uriPath
        var bundle = intent.extras
        if (bundle == null) {
            bundle = Bundle()
        }

        bundle.putString("noteType", "note/image")
        val imagePaths = java.util.ArrayList<String>()
        imagePaths.add(uriPath)
        bundle.putStringArrayList("photoCardImagePaths", imagePaths)
        showSharePreview("note/image", bundle)
    }

    /**
     * When the upload setting is to be shown, only the title and finish flag are stored and the
     * setting screen opens; creation resumes in onActivityResult. Otherwise several URIs go
     * through createImageNoteFromList, one URI becomes one tagged and synced image note, and an
     * empty list toasts failure. Every branch honours the finish flag.
     */
    private fun createImageNoteAfterShowSettings(title: String, uriList: List<Uri>, isFinishAfterCreate: Boolean = false) {
        if (NoteBookBaseApplication.getInstance().userPreferences.isShowImageUploadSetting) {
            noteTitle = title
            mFunctionalHelper.startPhotoSizeSetting(this, false)
            finishAfterCreate = isFinishAfterCreate
        } else {
            if (uriList.isNotEmpty()) {
                if (uriList.size > 1) {
                    createImageNoteFromList(uriList)
                    showToast(R.string.image_note_created_notebook)
                    if (isFinishAfterCreate) {
                        finish()
                    }
                } else {
                    val notebookId = mNotebookId
                    val noteGroupId = mNoteGroupId
                    Log.d("ExplicitShareActivity", "Creating image note in notebook: $notebookId, noteGroup: $noteGroupId")
                    val note = zNoteDataHelper.createEmptyNote(mNotebookId, mNoteGroupId, "note/image")
                    note.title = title
                    integrateResourceWithNote(uriList[0], note)

                    val tags = (sharePreviewBottomSheet as? SharePreviewComposeBottomSheet)?.getAssociatedTagLabels()
                    if (!tags.isNullOrEmpty()) {
                        associateTagsWithNote(note.id, tags)
                    }

                    syncNote(note, false)
                    Analytics.logEvent("EXTERNAL_SHARE", "NOTE_IMAGE", "CREATE", Source.SHARE_INTENT)
                    showToast(R.string.image_note_created_notebook)
                    if (isFinishAfterCreate) {
                        finish()
                    }
                }
            } else {
                showToast(R.string.action_fof_notebook)
                if (isFinishAfterCreate) {
                    finish()
                }
            }
        }
    }

    /**
     * imageGroupSetting 0 puts every image in one note, and 1 gives each image its own note. Any
     * other value creates nothing. The title comes from noteTitle.
     */
    private fun createImageNoteFromList(sublist: List<Uri>) {
        val cR = contentResolver
        val mime = MimeTypeMap.getSingleton()
        when (NoteBookBaseApplication.getInstance().userPreferences.imageGroupSetting) {
            0 -> createSingleImageNote(noteTitle, mime, cR, sublist)
            1 -> createMultipleImageNote(noteTitle, mime, cR, sublist)
        }
    }

    /**
     * Creates one note per image after getValidUri filtering, and gif files are also skipped here.
     * Each note gets the preview's tags, is synced, and has its view and search data updated.
     */
    private fun createMultipleImageNote(title: String, mime: MimeTypeMap, cR: ContentResolver, uriList: List<Uri>) {
        val validUri = getValidUri(mime, cR, uriList)
        if (validUri.isNotEmpty()) {
            for (uri in validUri) {
                val type = cR.getType(uri)
                val extension = mime.getExtensionFromMimeType(type)
                // A null extension never equals any of these strings, so files of unknown type are
                // kept.
                if (!TextUtils.isEmpty(extension) && extension.equals("tiff", ignoreCase = true) || extension.equals("gif", ignoreCase = true) || extension.equals("svg", ignoreCase = true)) {
                    Log.d("ExplicitShareActivity", "Unsupported image extension $extension")
                    continue
                }
                val note = zNoteDataHelper.createEmptyNote(mNotebookId, mNoteGroupId, "note/image")
                note.title = title
                integrateResourceWithNote(uri, note)
                val tags = (sharePreviewBottomSheet as? SharePreviewComposeBottomSheet)?.getAssociatedTagLabels()
                if (!tags.isNullOrEmpty()) {
                    associateTagsWithNote(note.id, tags)
                }
                syncNote(note, false)
                zNoteDataHelper.updateViewPojo(note)
                zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
            }
        }
    }

    /**
     * Runs every creator on IO in a fixed order: contacts, audio, files, then images. The dialog
     * is dismissed on the main thread afterwards, and the activity is finished there unless the
     * image upload-size setting is opened.
     */
    private fun createNotesFromStream() {
        progressDialog.show()
        GlobalScope.launch(Dispatchers.IO) {

            if (contactUri.isNotEmpty()) {
                createContactCards(contactUri)
            }
            if (audioUri.isNotEmpty()) {
                createAudioNotes(audioUri)
            }
            if (otherUri.isNotEmpty()) {
                createFileCards(otherUri)
            }
            // This is worked out before image creation. When the upload setting will be shown,
            // image creation hands finishing to onActivityResult, so the main-thread step only
            // dismisses the dialog. With no images it is false, and the activity finishes here.
            val showsUploadSetting = imageUri.isNotEmpty() && NoteBookBaseApplication.getInstance().userPreferences.isShowImageUploadSetting
            if (imageUri.isNotEmpty()) {
                createImageNoteAfterShowSettings(noteTitle, imageUri, showsUploadSetting)
            }

            launch(Dispatchers.Main) {
                progressDialog.dismiss()
                if (!showsUploadSetting) {
                    finish()
                }
            }
        }
    }

    /**
     * Puts every valid image into one new note, and gif files are kept. Tags, sync and view
     * updates run once for that note. If filtering leaves no URI, no note is created.
     */
    private fun createSingleImageNote(title: String, mime: MimeTypeMap, cR: ContentResolver, uriList: List<Uri>) {
        val validUri = getValidUri(mime, cR, uriList)
        if (validUri.isNotEmpty()) {
            val note = zNoteDataHelper.createEmptyNote(mNotebookId, mNoteGroupId, "note/image")
            note.title = title
            for (uri in validUri) {
                val type = cR.getType(uri)
                val extension = mime.getExtensionFromMimeType(type)
                if (!TextUtils.isEmpty(extension) && extension.equals("tiff", ignoreCase = true) || extension.equals("svg", ignoreCase = true)) {
                    Log.d("ExplicitShareActivity", "Unsupported image extension $extension")
                    continue
                }
                integrateResourceWithNote(uri, note)
            }

            val tags = (sharePreviewBottomSheet as? SharePreviewComposeBottomSheet)?.getAssociatedTagLabels()
            if (!tags.isNullOrEmpty()) {
                associateTagsWithNote(note.id, tags)
            }

            syncNote(note, false)
            zNoteDataHelper.updateViewPojo(note)
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
        }
    }

    /**
     * Creates the text note from textNoteContents and noteTitle. Non-empty contents are wrapped in
     * a div, converted from ZNML to HTML and linkified. The note is saved with ordering and tags
     * first, and its content is saved 200 ms later on the main thread.
     */
    private fun createTextNote(notebookId: Long, noteGroupId: Long) {
        mNotebookId = notebookId
        mNoteGroupId = noteGroupId
        Log.d("ExplicitShareActivity", "Creating text note in notebook: $notebookId, noteGroup: $noteGroupId")
        val note = zNoteDataHelper.createEmptyNote(mNotebookId, mNoteGroupId, "note/mixed")
        val title = noteTitle
        var contents = textNoteContents
        note.title = title
        if (!TextUtils.isEmpty(contents)) {
            contents = HtmlHelper.encloseWithDiv(contents)
        } else {
            Log.w("ExplicitShareActivity", "Content is EMPTY!")
        }
        note.hasWebContent = true
        val htmlFromZNML = HtmlTagConverter(this, zNoteDataHelper)
        val noteContents = htmlFromZNML.znmlToHTML(contents,-1, zNoteDataHelper)
        val linkifyContent = linkifyContent(noteContents)
        note.constructiveSyncStatus = 2
        zNoteDataHelper.setOrderNSaveNote(note)
        val tags = (sharePreviewBottomSheet as? SharePreviewComposeBottomSheet)?.getAssociatedTagLabels()
        if (!tags.isNullOrEmpty()) {
            associateTagsWithNote(note.id, tags)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            zNoteDataHelper.saveContent(note, linkifyContent)
            // The collection order is the notebook's noteGroupMaxOrder plus one, or 1 when the
            // notebook or its maximum is missing. A maximum of 4 gives 5.
            note.zNoteGroup.order = (if (note.zNotebook != null && note.zNotebook.noteGroupMaxOrder != null) note.zNotebook.noteGroupMaxOrder else 0) + 1
            note.zNotebook?.let {
                zNoteDataHelper.saveNoteBook(note.zNotebook)
            }
            zNoteDataHelper.saveNoteGroup(note.zNoteGroup)
            syncNote(note, true)
            Analytics.logEvent("EXTERNAL_SHARE", "SHARE_INTENT", "TEXT_NOTE_CREATE")
            zNoteDataHelper.updateViewPojo(note)
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
            toast(R.string.text_note_created_notebook)
            NoteBookBaseApplication.getInstance().userPreferences.isNoteCreateViaShare = true
            finish()
        }, 200)
    }

    /**
     * Copies the audio behind the URI string into a new file named from the note and a fresh asset
     * name, then registers it as an audio resource of the note.
     */
    private fun getAudioResource(uri: String, note: ZNote, fileStr: String?): ZResource {
        val assetName = StorageUtils.getFileName()
        val audioStr = mStorageUtils.getAudioFromUri(uri, mStorageUtils.getNewAudioFile(note.name, assetName, fileStr).absolutePath)
        return zNoteDataHelper.addAudioResource(audioStr, assetName, 0, note)
    }

    /**
     * Copies an image into note storage and registers it with order values 0. A URI string that is
     * not a valid file path is resolved through FileCardSupportUtils.getPath. The note gets a
     * generated name when it has none, because that name is passed into the file lookup.
     */
    private fun getImageResource(uriString: String, note: ZNote, uri: Uri): ZResource {
        var uriString = uriString
        val seconds = StorageUtils.getFileName()
        if (TextUtils.isEmpty(note.name)) {
            note.name = StorageUtils.getFileName()
        }

        if (!isValidFilePath(uriString)) {
            uriString = FileCardSupportUtils.getPath(this, uri, "")!!
        }

        // Only a path ending in gif keeps .gif. Every other image is stored with a .png extension.
        val isGifFormat = uriString.endsWith("gif")
        val fileExtension = if (isGifFormat) ".gif" else ".png"
        val imageResource = mStorageUtils.getImageResourceFileByExtension(note.name, seconds, seconds, fileExtension)
        val assetName = mStorageUtils.getImageFromGalleryUri(uriString, imageResource.absolutePath)

        try {
            // Decodes the stored file with itself as both source and target. A failure is logged,
            // and the resource is still registered.
            mFunctionalHelper.decodeSampledBitmapFromFile(File(assetName), File(assetName))
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }

        return zNoteDataHelper.addImageResourceForNoteWithOrder(note, assetName, assetName, seconds, 0, 0)
    }

    /**
     * EXTRA_STREAM may arrive as a String or a Uri. An empty string, or any other type, yields
     * null.
     */
    private fun getUriFromIntent(): Uri? {
        if (intent != null && intent.extras != null && intent.extras!!.get(Intent.EXTRA_STREAM) != null) {
            val streamExtra = intent.extras!!.get(Intent.EXTRA_STREAM)
            if (streamExtra is String) {
                if (!TextUtils.isEmpty(streamExtra)) {
                    return Uri.parse(streamExtra as String?)
                }
            } else if (streamExtra is Uri) {
                return streamExtra
            }
        }

        return null
    }

    /**
     * Keeps URIs whose type is neither tiff nor svg and whose resolved file passes
     * FileCardUtils.isValidFileSize. An empty list is returned as it is.
     */
    private fun getValidUri(mime: MimeTypeMap, cR: ContentResolver, uriList: List<Uri>): List<Uri> {
        if (uriList.isNotEmpty()) {
            val validList = arrayListOf<Uri>()
            for (uri in uriList) {
                val type = cR.getType(uri)
                val extension = mime.getExtensionFromMimeType(type)

                // Skip creation of images with Tiff and Svg extensions
                if (!TextUtils.isEmpty(extension) && extension.equals("tiff", ignoreCase = true) || extension.equals("svg", ignoreCase = true)) {
                    continue
                }

                val filePath = FileCardSupportUtils.getPath(this, uri, "")
                if (FileCardUtils.isValidFileSize(File(filePath))) {
                    validList.add(uri)
                }
            }
            return validList
        }
        return uriList
    }

    /**
     * Handles a single streamed item. If the intent has no MIME type, nothing happens. Otherwise a
     * single file card is started, and the activity finishes after creation.
     */
    private fun handleStreamForOtherNotes() {

        if (intent == null) return

        if (!TextUtils.isEmpty(intent.type)) {
            createFileCard(getUriFromIntent(), intent.type, true, true)
        }
    }

    /**
     * Imports a note file into the current notebook and toasts the outcome. The activity finishes
     * only when asked to.
     */
    internal fun importZNote(filePath: String, uri: Uri, isFinishAfterCreate: Boolean) {
        val noteCreated = ZNELEngine.importNote(filePath, uri, this, mNotebookId, null)
        if (noteCreated) {
            showToast(R.string.note_imported)
        } else {
            showToast(R.string.action_fof_notebook)
        }

        if (isFinishAfterCreate) {
            finish()
        }
    }

    /**
     * Only the first image added fills the snapshot fields; later images leave them as they are.
     */
    private fun integrateResourceWithNote(uri: Uri, note: ZNote) {
        val previewPath = getImageResource(uri.toString(), note, uri).previewPath
        if (TextUtils.isEmpty(note.snapshotSourceForGrid)) {
            note.snapshotSourceForGrid = previewPath
            note.snapshotSourceForListLandscape = previewPath
            note.snapshotSourceForListPortrait = previewPath
        }
    }

    /**
     * Wraps bare URLs in text nodes with anchors and returns the body HTML, or an empty string for
     * empty input. Text directly inside an a element is skipped. Each text node's escaped HTML is
     * scanned with Patterns.WEB_URL, and the rewritten markup replaces the node.
     */
    private fun linkifyContent(noteContents: String?): String {
        if (TextUtils.isEmpty(noteContents)) {
            return ""
        }

        val document = Parser.parse(noteContents!!, "")
        // Pretty printing is off so that no whitespace is added around the existing markup.
        document.outputSettings().prettyPrint(false)
        val body = document.body()
        for (e in body.getAllElements()) {
            for (textNode in e.textNodes()) {
                val parent = textNode.parentNode()
                if (parent != null && parent.nodeName() == "a") {
                    continue
                }
                val html = textNode.outerHtml()
                val p = Patterns.WEB_URL
                val m = p.matcher(html)
                val urlStrings = ArrayList<String>()
                if (m.find()) {
                    urlStrings.add(m.group())
                    while (m.find()) {
                        urlStrings.add(m.group())
                    }
                }
                if (urlStrings.size > 0) {

                    var finalHtml = html
                    // distinct() keeps a repeated URL from being wrapped once per match, since
                    // each replace already covers every occurrence of it.
                    for (url in urlStrings.distinct()) {
                        if (!TextUtils.isEmpty(url)) {
                            if (!url.startsWith("http")) {
                                finalHtml = finalHtml.replace(Regex("(?<![:>])" + Pattern.quote(url)), "<a href='http://${url.replace("'", "&#39;")}'>$url</a>")
                            } else {
                                finalHtml = finalHtml.replace(Regex("(?<![:>])" + Pattern.quote(url)), "<a href='${url.replace("'", "&#39;")}'>$url</a>")
                            }
                        }
                    }
                    // Parsing finalHtml into a temporary div and then unwrapping it leaves the
                    // text and the new anchors as siblings in the text node's original place.
                    val output = Element("div")
                    output.html(finalHtml)
                    textNode.replaceWith(output)
                    output.unwrap()
                }
            }
        }

        val newHtml = document.body().html()

        return newHtml
    }

    /**
     * Only collections with createdBy 1 are touched: the group is marked dirty, given status 22,
     * saved, and a sync command is queued. Ids of 0 or less, and ids with no stored collection, do
     * nothing.
     */
    internal fun notifyCollectionOfNewNote(note: ZNote, noteGroupId: Long) {
        if (noteGroupId <= 0) return
        val noteGroup = zNoteDataHelper.getNoteGroupForId(noteGroupId) ?: return@notifyCollectionOfNewNote
        val noteGroupCreatedType = noteGroup.createdBy
        if (noteGroupCreatedType != null && noteGroupCreatedType == 1) {
            // Note has been created in a user created Collection
            // Mark the collection as dirty so it will be synced
            zNoteDataHelper.markAsDirty(noteGroup)
            noteGroup.constructiveSyncStatus = 22
            zNoteDataHelper.saveNoteGroup(noteGroup)
            sendSyncCommand(712, noteGroupId)
        }
    }

    /**
     * Scans every extra. EXTRA_STREAM sets hasStream, and a non-empty EXTRA_TEXT is checked with
     * URLUtil and sets isURLData when valid. Both flags can be set at once, and onCreate then
     * gives the URL precedence.
     */
    private fun processDataForNotes() {
        if (intent != null && intent.extras != null) {
            for (key in intent.extras!!.keySet()) {
                val extraValue = intent.extras!!.get(key)
                if (key == Intent.EXTRA_STREAM) {
                    hasStream = true
                } else if (key == Intent.EXTRA_TEXT && extraValue != null && !TextUtils.isEmpty(extraValue.toString())) {
                    val urlUtils = URLUtil()
                    url = urlUtils.isURLValid(extraValue.toString())
                    if (url?.isValid!!) {
                        isURLData = true
                    }
                }
            }
        }
        Analytics.logEvent("EXTERNAL_SHARE", "SHARE_INTENT", "OPEN")
    }

    /**
     * Routes stream shares. An ArrayList EXTRA_STREAM with items goes through
     * checkMimeAndCreateLists, and any other non-null stream is treated as one item. For one item,
     * the media permissions needed depend on intent.type and the Android version.
     * handleStreamForOtherNotes runs directly, or through PermissionUtils.ifHasPermissions.
     */
    private fun processStream() {
        //if file exists as multiple reach here to create multiple notes with given notebook and notegroup of this note
        fun checkMimeAndCreateLists(intent: Intent?) {

            // Each URI is resolved to a file path using the intent's type. URIs with no path, no
            // resolvable file or no detectable MIME type are dropped. The rest fill the four
            // lists, and a video in the last group is remembered for the permission step.
            var isVideoFile = false
            for (uri in intent!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!) {
                if (TextUtils.isEmpty(uri.path)) {
                    continue
                }

                val filePath = FileCardSupportUtils.getPath(this, uri, getIntent().type!!)
                if (filePath == null || TextUtils.isEmpty(filePath)) {
                    continue
                }

                val file = File(filePath)
                val mimeType = FileCardSupportUtils.getMimeType(file)

                if (TextUtils.isEmpty(mimeType)) {
                    continue
                }

                if (ZResource.isImage(mimeType) || ZResource.isGif(mimeType)) {
                    imageUri.add(uri)
                } else if (FileCardUtils.isSupportedAudioMimeType(file)) {
                    audioUri.add(uri)
                } else if (FileCardUtils.isVcardFile(mimeType)) {
                    contactUri.add(uri)
                } else {
                    if (ZResource.isVideo(mimeType)) {
                        isVideoFile = true
                    }
                    otherUri.add(uri)
                }
            }

            // Android 13 asks for the media permission of each type present. Android 14 and above
            // also asks for READ_MEDIA_VISUAL_USER_SELECTED when there are images or video. Older
            // versions request storage permission with a rationale, and a denial there creates
            // nothing. With nothing to ask for, createSupportiveNotes runs directly.
            if (Utils.isAndroid13OrAbove() && !Utils.isAndroid14OrAbove()) {
                val permissions = ArrayList<String>()
                if (imageUri.isNotEmpty()) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                if (audioUri.isNotEmpty()) {
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                }
                if (isVideoFile) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                }

                if (permissions.isEmpty()) {
                    createSupportiveNotes()
                } else {
                    PermissionUtils.ifHasPermissions(this, permissions.toTypedArray(), 5) { createSupportiveNotes() }
                }
            } else if (Utils.isAndroid14OrAbove()) {
                val permissions = ArrayList<String>()
                if (imageUri.isNotEmpty()) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                    permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
                if (audioUri.isNotEmpty()) {
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                }
                if (isVideoFile) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                    permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
                if (permissions.isEmpty())
                    createSupportiveNotes()
                else
                    PermissionUtils.ifHasPermissions(this, permissions.toTypedArray(), 5) { createSupportiveNotes() }
                return
            }

            else {
                if (checkStoragePermissions()) {
                    createSupportiveNotes()
                } else {
                    requestPermissionWithRationale(object : RequestPermissionListener {
                        override fun onRequestResult(isGranted: Boolean) {
                            if (isGranted) {
                                createSupportiveNotes()
                            }
                        }

                    }, Manifest.permission.READ_EXTERNAL_STORAGE, 5)
                }
            }
        }



        if (intent != null && intent.extras != null) {
            val arrayList = intent?.extras?.get(Intent.EXTRA_STREAM)
            if (arrayList != null && arrayList is ArrayList<*> && getIntent().getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM) != null) {
                if (getIntent().getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)!!.isNotEmpty()) {

                    checkMimeAndCreateLists(intent)
                }
            } else if (arrayList != null) {
                if (Utils.isAndroid14OrAbove()) {
                    val permissions = ArrayList<String>()
                    if (ZResource.isImage(intent.type)) {
                        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                        permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    }
                    if (ZResource.isAudio(intent.type)) {
                        permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                    }
                    if (ZResource.isVideo(intent.type)) {
                        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                        permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    }
                    if (permissions.isEmpty())
                        handleStreamForOtherNotes()
                    else
                        PermissionUtils.ifHasPermissions(this, permissions.toTypedArray(), 5) { handleStreamForOtherNotes() }
                } else if (Utils.isAndroid13OrAbove()) {
                    val permissions = ArrayList<String>()
                    if (ZResource.isImage(intent.type)) {
                        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                    if (ZResource.isAudio(intent.type)) {
                        permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                    }
                    if (ZResource.isVideo(intent.type)) {
                        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                    }
                    if (permissions.isEmpty()) {
                        handleStreamForOtherNotes()
                    } else {
                        PermissionUtils.ifHasPermissions(this, permissions.toTypedArray(), 5) { handleStreamForOtherNotes() }
                    }
                } else handleStreamForOtherNotes()
            }
        }
    }

    /**
     * Makes notebook and collection agree. An existing collection id above 0 overrides the
     * notebook with its own; a missing one becomes -1. A notebook id of 0 or less falls back to
     * the default, and validatedNoteGroupId then drops a collection from another notebook.
     * Example: (-1, 5) with collection 5 in notebook 3 gives (3, 5).
     */
    private fun resolveNotebookAndNoteGroup(notebookId: Long, noteGroupId: Long): Pair<Long, Long> {
        var resolvedNotebookId = notebookId
        var resolvedNoteGroupId = noteGroupId

        if (resolvedNoteGroupId > 0) {
            val noteGroup = zNoteDataHelper.getNoteGroupForId(resolvedNoteGroupId)
            if (noteGroup == null) {
                resolvedNoteGroupId = -1
            } else {
                val groupNotebookId = noteGroup.notebookId
                if (groupNotebookId != null && groupNotebookId > 0) {
                    resolvedNotebookId = groupNotebookId
                }
            }
        }

        if (resolvedNotebookId <= 0) {
            resolvedNotebookId = zNoteDataHelper.defaultNotebookId
        }

        val validatedGroupId = validatedNoteGroupId(resolvedNotebookId, resolvedNoteGroupId)
        return Pair(resolvedNotebookId, validatedGroupId)
    }

    /**
     * Runs on a new thread. After a 50 ms pause it calls setLowRatingScore. Then, on the UI
     * thread, it builds a new untrashed collection in noteBook when ng is null, saves the
     * collection either way and reports it. An interrupt is logged, and the listener is then never
     * called.
     */
    private fun showLoadingView(noteBook: ZNotebook, ng: ZNoteGroup?, processStatusListener: ProcessStatusListener?) {
        Thread(Runnable {
            try {
                Thread.sleep(50)
                setLowRatingScore()
                runOnUiThread {
                    var noteGroup = ng
                    if (noteGroup == null) {
                        noteGroup = ZNoteGroup()
                        noteGroup.name = StorageUtils.getFileName()
                        noteGroup.zNotebook = noteBook
                        noteGroup.trashed = false
                        noteGroup.removed = false
                        noteGroup.notebookId = noteBook.id
                    }
                    zNoteDataHelper.saveNoteGroup(noteGroup)
                    processStatusListener?.onProcessFinished(noteGroup)
                }
            } catch (e: InterruptedException) {
                NoteBookApplication.logException(e)
            }
        }).start()
    }

    /**
     * Opens the notebook picker with request code 1049. onActivityResult reads actionType back
     * from the result to decide what to create.
     */
    private fun showNotebookSelectionActivity(actionType: Int) {
        val intent = Intent(this, ZNoteBookSelectionActivity::class.java)
        intent.putExtra("isFromSearch", false)
        intent.putExtra("actionType", actionType)
        startActivityForResult(intent, 1049)
    }


    /**
     * The bundle used is the given one, else the intent's extras, else a new one, and noteType is
     * always overwritten. This activity is the click listener, so the sheet's buttons land in
     * onClick, and cancelling the sheet finishes the activity. The sheet is shown only if it is a
     * BaseBottomSheetDialogFragment.
     */
    private fun showSharePreview(noteType: String, bundle: Bundle? = null) {
        var bundleValue = bundle ?: this.intent.extras ?: Bundle()
        bundleValue.putString("noteType", noteType)
        sharePreviewBottomSheet = SharePreviewComposeBottomSheet.newInstance(bundleValue)
        sharePreviewBottomSheet?.clickListener = this
        sharePreviewBottomSheet?.mCancelListener = object : SharePreviewBottomSheet.CancelListener {
            override fun onDialogCancelled() {
                finish()
            }
        }

        (sharePreviewBottomSheet as? BaseBottomSheetDialogFragment)?.show(supportFragmentManager, sharePreviewBottomSheet?.javaClass?.simpleName)
    }

    /**
     * Opens tag selection for a note not yet created (id -1), passing the current tag count.
     * Result 1070 adds the chosen labels to the preview's chips.
     */
    private fun showTagSelectionForShare() {
        val associatedTagLabels = (sharePreviewBottomSheet as? SharePreviewComposeBottomSheet)?.getAssociatedTagLabels() ?: arrayListOf()
        val bundle = bundleOf(
            "noteId" to -1L,
            "tagCount" to associatedTagLabels.size,
            "isTagCreateEnabled" to true
        )
        val intent = Intent(this, ChooseTagsActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivityForResult(intent, 1070)
    }

    /**
     * Toasts go through runOnUiThread because creators such as createAudioNotes run inside the IO
     * coroutine started by createNotesFromStream.
     */
    internal fun showToast(stringId: Int) {
        runOnUiThread {
            toast(stringId)
        }
    }

    /**
     * Shared final step for created notes. It sets the status, saves with ordering, queues a text
     * or non-text sync command, applies location, sets the share flag and notifies the collection.
     * The collection notified is mNoteGroupId, not the note's own group.
     */
    private fun syncNote(note: ZNote, isTextNote: Boolean) {
        note.constructiveSyncStatus = 2
        zNoteDataHelper.setOrderNSaveNote(note)
        if (isTextNote) {
            sendSyncCommand(338, note.id)
        } else {
            sendSyncCommand(301, note.id)
        }
        applyLocationToNoteIfPermitted(note)
        NoteBookBaseApplication.getInstance().userPreferences.isNoteCreateViaShare = true
        notifyCollectionOfNewNote(note, mNoteGroupId)
    }

    /**
     * Returns the id unchanged when it is 0 or less. Returns -1 when the collection is missing or
     * belongs to a notebook other than notebookId.
     */
    private fun validatedNoteGroupId(notebookId: Long, noteGroupId: Long): Long {
        if (noteGroupId <= 0) return noteGroupId
        val noteGroup = zNoteDataHelper.getNoteGroupForId(noteGroupId) ?: return -1
        val groupNotebookId = noteGroup.notebookId
        return if (groupNotebookId != null && groupNotebookId == notebookId) noteGroupId else -1
    }

    /**
     * Before the bookmark preview, a logged-in user who has not seen the smart card alert is shown
     * it once. Either choice records the alert as shown, turns smartness on or off, queues a sync
     * command and then opens the preview.
     */
    fun createBookmarkNote() {
        // check if user has seen Smartcard Drawer Alert. If not, show Smart card Alert drawer
        if(!NoteBookBaseApplication.getInstance().userPreferences.isSmartCardAlertShown && isLoggedIn()) {

            showSmartCardAlert(object : SmartCardAlertDialog.SmartCardAlertListener {
                override fun onEnableClick() {
                    NoteBookBaseApplication.getInstance().userPreferences.apply {
                        isSmartnessEnabled = true
                        isSmartCardAlertShown = true
                    }
                    sendSyncCommand(601, -1)
                    showSharePreview("note/bookmark")
                }

                override fun onNotNowClick() {
                    NoteBookBaseApplication.getInstance().userPreferences.apply {
                        isSmartnessEnabled = false
                        isSmartCardAlertShown = true
                    }
                    sendSyncCommand(601, -1)
                    showSharePreview("note/bookmark")
                }

            })
        } else {
            showSharePreview("note/bookmark")
        }
    }

    /**
     * Images alone go to the image preview with their resolved paths. Any audio, contact or other
     * file sends all the lists through the notebook picker, whose result runs
     * createNotesFromStream.
     */
    fun createSupportiveNotes() {
        var isOtherCasePresent = false

        if (audioUri.isNotEmpty() || contactUri.isNotEmpty() || otherUri.isNotEmpty()) {
            isOtherCasePresent = true
        }

        if (imageUri.isNotEmpty() && !isOtherCasePresent) {
            var bundle = intent.extras
            if (bundle == null) {
                bundle = Bundle()
            }
            bundle.putString("noteType", "note/image")
            val imagePaths = ArrayList<String>()

            for (uri in imageUri) {
                val imageFilePath = FileCardSupportUtils.getPath(this, uri, "")!!
                imagePaths.add(imageFilePath)

                val imageFile = File(imageFilePath)
                val fileSize = FileCardUtils.getFileSizeInBytes(imageFile)
            }
            bundle.putStringArrayList("photoCardImagePaths", imagePaths)
            showSharePreview("note/image", bundle)
        } else {
            showNotebookSelectionActivity(ACTION_TYPE_CREATE_MULTIPLE)
        }
    }

    /**
     * Ignores the adapter and level passed in, and always gives the superclass this activity's
     * cloudAdapter with level 1.
     */
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(this.cloudAdapter, 1)
    }

    /**
     * Every finish, including the cancel paths, plays the slide-to-bottom exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_to_bottom, R.anim.stay)
    }

    /**
     * These accessors return the live lists, not copies, so changes made by callers affect what
     * createSupportiveNotes and createNotesFromStream see.
     */
    fun getAudioUri(): ArrayList<Uri> {
        return audioUri
    }

    fun getContactUri(): ArrayList<Uri> {
        return contactUri
    }

    fun getHasStream(): Boolean {
        return hasStream
    }

    fun getImageUri(): ArrayList<Uri> {
        return imageUri
    }

    fun getOtherUri(): ArrayList<Uri> {
        return otherUri
    }

    fun getUrl(): URLUtil.URL? {
        return url
    }

    fun isURLData(): Boolean {
        return isURLData
    }

    /**
     * Cancelled results return early. A cancelled notebook pick finishes the activity when no
     * preview sheet exists, because nothing else from this flow is open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 1049 && sharePreviewBottomSheet == null) {
                finish()
            }
            return
        }

        if (requestCode == 1049) {
            // Missing ids default to -1 and are resolved the same way as the preview's selection.
            // A missing actionType, or ACTION_TYPE_CREATE_SINGLE, creates nothing and only updates
            // the preview's notebook.
            val actionType = data?.getIntExtra("actionType", -1) ?: -1
            val notebookIdFromIntent = data?.extras?.getLong("notebookId", -1L) ?: -1L
            val noteGroupIdFromIntent = data?.extras?.getLong("noteGroupId", -1L) ?: -1L
            val result = resolveNotebookAndNoteGroup(notebookIdFromIntent, noteGroupIdFromIntent)
            val notebookId = result.first
            val noteGroupId = result.second
            mNotebookId = notebookId
            mNoteGroupId = noteGroupId


            if (actionType == ACTION_TYPE_CREATE_MULTIPLE) {
                createNotesFromStream()
            } else if (actionType == ACTION_TYPE_CREATE_SINGLE_AUDIO) {
                // mFileUri and mFilePath were stored by createAudio before the picker opened.
                createAudioCard(mFileUri!!, mFilePath!!, true)
            } else if (actionType == ACTION_TYPE_CREATE_SINGLE_CONTACT) {
                createContactCard(mFileUri, true)
            }

            sharePreviewBottomSheet?.setNotebookId(mNotebookId, mNoteGroupId)

        } else if (requestCode == 1077) {
            if (imageUri.isEmpty()) {
                val imageUriList = arrayListOf<Uri>()
                val file = File(imageFilePath)
                val uri = Uri.fromFile(file)
                imageUriList.add(uri)
                createImageNoteAfterShowSettings(noteTitle, imageUriList, finishAfterCreate)
            } else {
                createImageNoteAfterShowSettings(noteTitle, imageUri, finishAfterCreate)
            }
        } else if (requestCode == 1070) {
            val associatedTagLabels = data?.getStringArrayListExtra("associatedTags")
            if (data?.getBooleanExtra("isTagAssociated", false) == true && associatedTagLabels != null) {
                (sharePreviewBottomSheet as? SharePreviewComposeBottomSheet)?.addTagsToChipGroup(associatedTagLabels)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.next -> {
                (sharePreviewBottomSheet as? BaseBottomSheetDialogFragment)?.dismiss()
                // Preview values are copied before any creator runs, because the text, bookmark
                // and image creators read noteTitle, textNoteContents and noteDescription instead
                // of the sheet.
                textNoteContents = sharePreviewBottomSheet?.noteContents ?: ""
                noteTitle = sharePreviewBottomSheet?.noteTitle ?: ""
                noteDescription = sharePreviewBottomSheet?.noteDescription ?: ""
                val noteType = sharePreviewBottomSheet?.mNoteType
                // The sheet's selection, or else the current ids, is resolved and stored so that
                // every creator sees the same ids.
                val notebookIdFromSelection = sharePreviewBottomSheet?.mNotebookId ?: mNotebookId
                val noteGroupIdFromSelection = sharePreviewBottomSheet?.mNoteGroupId ?: mNoteGroupId
                val result = resolveNotebookAndNoteGroup(notebookIdFromSelection, noteGroupIdFromSelection)
                val notebookId = result.first
                val noteGroupId = result.second
                mNotebookId = notebookId
                mNoteGroupId = noteGroupId

                // note/text and note/mixed both become text notes. note/file needs an existing
                // notebook and otherwise does nothing. Any unknown type does nothing.
                noteType?.let {
                    when (it) {
                        "note/bookmark" -> {
                            createBookmarkNote(notebookId, noteGroupId)
                        }
                        "note/file" -> {
                            val intent = Intent()
                            intent.putExtra("filePath", sharePreviewBottomSheet?.mFilePath)
                            intent.putExtra("fileName", sharePreviewBottomSheet?.mFileName)
                            val intentData = sharePreviewBottomSheet?.uri
                            intent.data = intentData
                            val noteBook = zNoteDataHelper.getNoteBookForId(notebookId)
                            noteBook?.let {
                                val noteGroup = zNoteDataHelper?.getNoteGroupForId(noteGroupId)
                                addFileProcess(noteTitle, it, noteGroup, sharePreviewBottomSheet?.mFilePath!!, intent, true)
                            }
                        }
                        "note/text" -> {
                            createTextNote(notebookId, noteGroupId)
                        }
                        "note/mixed" -> {
                            createTextNote(notebookId, noteGroupId)
                        }
                        "note/image" -> {
                            // With no collected URIs, the single path from createImageNote is
                            // converted to a file URI. The activity finishes after creation.
                            if (imageUri.isEmpty()) {
                                val imageUriList = arrayListOf<Uri>()
                                val file = File(imageFilePath)
                                val uri = Uri.fromFile(file)
                                imageUriList.add(uri)
                                createImageNoteAfterShowSettings(noteTitle, imageUriList, true)
                            } else {
                                createImageNoteAfterShowSettings(noteTitle, imageUri, true)
                            }
                        }
                    }
                }
            }
            R.id.chooseTagContainer -> showTagSelectionForShare()
            R.id.cancel -> finish()
            R.id.close_btn -> {
                Analytics.logEvent("EXTERNAL_SHARE", "SHARE_INTENT", "CLOSE")
                finish()
            }
            R.id.notebookInfo -> showNotebookSelectionActivity(ACTION_TYPE_CREATE_SINGLE)
        }
    }

    /**
     * Applies the dark theme when needed, reads daoSession inside a try so that any exception is
     * logged rather than thrown, and runs migration. Logged-in users and guests continue; anyone
     * else gets a login toast and the activity finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }

        try {
            zNoteDataHelper.daoSession
        } catch (e: Exception) {
            Log.logException(e)
        }

        AppMigrationUtil(this).migrateApp()
        if (isLoggedInOrGuest()) {
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)

            if (intent != null && !TextUtils.isEmpty(intent.action)) {
                // A CREATE_NOTE assistant action, or ACTION_SEND with categories, is offered to
                // handleGoogleNowIntent first. When that returns true, the activity finishes.
                if (intent.action == "com.google.android.gms.actions.CREATE_NOTE" || Intent.ACTION_SEND == intent.action && intent.categories != null) {
                    if (mFunctionalHelper.handleGoogleNowIntent(intent)) {
                        finish()
                        return
                    }
                }
            }

            processDataForNotes()
            setForTabletDevices()

            // Over the storage limit, the notebook screen opens with its storage sheet and this
            // activity finishes. Otherwise a URL takes precedence over a stream, and a share with
            // neither shows a mixed note preview.
            if (paidFrameworkUtils.isStorageSizeExceeded()) {
                openNotebookActivity()
                finish()
            } else {
                if (!isURLData) {
                    if (!hasStream) {
                        showSharePreview("note/mixed")
                    } else {
                        if (hasStream && intent != null) {
                            processStream()
                        }
                    }
                } else {
                    createBookmarkNote()
                }
            }
        } else {
            toast(R.string.login_to_app_notebook)
            finish()
        }
    }

    /**
     * Brings an existing notebook activity to the front, clears activities above it, and asks it
     * to show the storage sheet.
     */
    fun openNotebookActivity() {
        val intent = Intent(this, NoteBookActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        intent.putExtra("isShowStorageSheet", true)
        startActivityForResult(intent, 1034)
    }

    /**
     * Registration is always requested, whatever value is passed.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    fun setHasStream(hasStream: Boolean) {
        this.hasStream = hasStream
    }

    fun setURLData(isURLData: Boolean) {
        this.isURLData = isURLData
    }

    fun setUrl(url: URLUtil.URL?) {
        this.url = url
    }

    internal fun showToast(string: String) {
        runOnUiThread {
            toast(string)
        }
    }

    /**
     * Copies the contact stream to the temporary storage path, then creates the contact note in
     * the current notebook and collection, syncs it and logs the event. Only IOException is caught
     * and logged, and the activity then stays open.
     */
    private fun createContactCard(uri: Uri?, isFinishAfterCreate: Boolean) {
        if (uri != null) {
            try {
                val filePath = StorageUtils.getInstance().temporaryStoragePath
                FileCardUtils.copyFileStream(File(filePath), uri, this)
                val note = mFunctionalHelper.createContactCard(filePath, mNotebookId, mNoteGroupId)
                syncNote(note, false)
                Analytics.logEvent("EXTERNAL_SHARE", "NOTE_CONTACT", "CREATE", Source.SHARE_INTENT)
                if (isFinishAfterCreate) {
                    finish()
                }
            } catch (e: IOException) {
                NoteBookApplication.logException(e)
            }
        }
    }

    /**
     * Shows progress, then works on IO. Without URL data or a bookmark template, it falls back to
     * createTextNote on the main thread. Otherwise it builds the bookmark from the URL and
     * subject, applies the preview title and trimmed description, and saves and tags it. Sync and
     * finish are posted to the main thread while this coroutine keeps enriching the saved note.
     */
    private fun createBookmarkNote(notebookId: Long, noteGroupId: Long) {
        showProgressDialog()

        CoroutineScope(ioDispatcher).launch {
            val bookmarkTemplate = zNoteDataHelper.getZSmartTypeTemplateBasedOnType("bookmark")
            if (!isURLData() || bookmarkTemplate == null) {
                // Fall back to a text note and return
                CoroutineScope(mainDispatcher).launch {
                    createTextNote(mNotebookId, mNoteGroupId)
                }

                return@launch
            }

            mNotebookId = notebookId
            mNoteGroupId = noteGroupId
            val notebookIdToUse = mNotebookId
            val noteGroupIdToUse = mNoteGroupId
            Log.d("ExplicitShareActivity", "Creating bookmark note in notebook: $notebookIdToUse, noteGroup: $noteGroupIdToUse")

            val note = zNoteDataHelper.createBookmarkNote(SmartCardUtils().getSmartContentBase(url!!.url.toString(), intent.getStringExtra(Intent.EXTRA_SUBJECT)), notebookIdToUse, noteGroupIdToUse)
            if (noteTitle.isValidString()) {
                note.title = noteTitle
            }

            val descriptionText = noteDescription.trim()
            if (descriptionText.isValidString()) {
                note.additionalNotes = descriptionText
            }

            zNoteDataHelper.saveNote(note)

            val tags = (sharePreviewBottomSheet as? SharePreviewComposeBottomSheet)?.getAssociatedTagLabels()
            if (!tags.isNullOrEmpty()) {
                associateTagsWithNote(note.id, tags)
            }

            CoroutineScope(mainDispatcher).launch {
                syncNote(note, false)
                finish()
            }

            // check for reader content
            // yes => get reader content => save in file system, update note
            // no => get preview path => update note
            // check readable or not readable

            var recipeMatched = false
            // A URL containing any recipe site link (case-sensitive) is given readerable status 2
            // and saved, with no thumbnail or reader work.
            val recipeLinks = NoteBookActivity.getRecipeSiteLinks()
            recipeLinks?.forEach { link ->
                if (url!!.url.toString().contains(link, false)) {
                    recipeMatched = true
                }
            }

            if (recipeMatched) {
                note.readerableStatus = 2L
                zNoteDataHelper.saveNote(note)
                return@launch
            }

            // A valid thumbnail becomes the grid snapshot, and the note is marked dirty with
            // snapshot generation requested.
            val thumbnail = mReaderViewUtils.getThumbnailPath(this@ExplicitShareActivity, url!!.url)
            if (thumbnail.isValidString()) {
                note.snapshotSourceForGrid = thumbnail
                note.setDirty(true)
                note.setShouldGenerateSnapshot(true)
            }
            val readerable = mReaderViewUtils.isReaderable(this@ExplicitShareActivity, url!!.url)
            note.readerableStatus = readerable

            // Reader content is fetched only for status 1 with the preference on. A null result
            // saves the note as it is. Otherwise the content is processed into the note and a sync
            // command is queued before the final save.
            if (readerable == 1L &&
                    NoteBookBaseApplication.getInstance().userPreferences.isGenerateReaderContents) {
                // get reader contents
                val readerViewData = mReaderViewUtils.getReaderContents(this@ExplicitShareActivity, url!!.url)
                Analytics.logEvent(ZAEvents.NOTE_READER_VIEW.CREATE)
                if (readerViewData == null) {
                    zNoteDataHelper.saveNote(note)
                    return@launch
                }

                mFunctionalHelper.processReaderContents(note, readerViewData)
                sendSyncCommand(305, note.id)
            }
            zNoteDataHelper.saveNote(note)
        }
    }

}
