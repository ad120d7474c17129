/*
 * These extension functions on FunctionalHelper gate file-card creation behind media or storage
 * permission checks, chosen by Android version and MIME type. They also create file and link
 * (bookmark) notes, and store reader-view HTML for a note. A link card is saved first; an IO
 * coroutine then fetches its thumbnail and readerable status. When that status is 1 and the user
 * preference allows, it loads reader contents into processReaderContents, which may fill the title
 * and writes the HTML body to a file recorded as READER_VIEW_HTML structured content. Lazily built
 * helpers are shared across calls, and several functions cast the context or the given activity to
 * BaseActivity.
 */
package com.zoho.notebook.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.editor.touchLastModified
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.html.EditorHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.utils.PermissionUtils
import com.zoho.zreaderview.ReaderViewData
import com.zoho.zreaderview.ReaderViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser

/**
 * Built on first access and then reused; link creation calls it for the thumbnail path, the
 * readerable status and the reader contents.
 */
private val mReaderViewUtils: ReaderViewUtils by lazy {
    ReaderViewUtils()
}

private val mApiUtils : APIUtil by lazy{
    APIUtil(NoteBookApplication.getContext(),NoteBookApplication.getInstance().getzNoteDataHelper())
}

/**
 * Used by handleImageResources to turn an img source into a saved ZResource for the note, either
 * from a remote address or from inline base64 data.
 */
private val mNoteEditorHelper : EditorHelper by lazy {
    EditorHelper(NoteBookApplication.getContext() , NoteBookApplication.getInstance().getzNoteDataHelper())
    }

/**
 * Asks for whatever read permission the MIME type needs, then continues to
 * getFileCardContentFromIntent. If the permission is refused, a redirect dialog is shown and the
 * listener gets onProcessFinished(null), so the caller still receives a completion callback.
 * mActivity must be a BaseActivity, or the cast throws.
 */
fun FunctionalHelper.checkStoragePermissionForFile(mActivity: Activity,
                                                   intent: Intent,
                                                   mimeType: String,
                                                   listener: ProcessStatusListener?) {
    val activity = mActivity as BaseActivity
    // Android 13 only: one granular media permission per matching type, so for an image MIME type
    // the list holds only READ_MEDIA_IMAGES.
    if (Utils.isAndroid13OrAbove() && !Utils.isAndroid14OrAbove()) {
        val permissions = ArrayList<String>()
        if (ZResource.isImage(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        }
        if (ZResource.isAudio(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
        }
        if (ZResource.isVideo(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        }
        // An empty list means the type is not image, audio or video (for example a PDF), so the
        // file is read without asking for any permission.
        if (permissions.isEmpty()) {
            getFileCardContentFromIntent(mActivity, intent, mimeType, listener)
        } else {
            // Request code 11; the first lambda handles refusal and the second continues with the
            // file.
            PermissionUtils.ifHasPermissions(activity,
                permissions.toTypedArray(),
                11, {
                    activity.showPermissionRedirectDialog(mActivity.resources.getString(R.string.media_permission_rationale_notebook), false)
                    listener?.onProcessFinished(null)
                }, {
                    getFileCardContentFromIntent(mActivity, intent, mimeType, listener)
                })
        }
    } else if (Utils.isAndroid14OrAbove()) {
        // From Android 14, image and video types also ask for READ_MEDIA_VISUAL_USER_SELECTED
        // alongside the full media permission, so a video type yields two entries.
        val permissions = ArrayList<String>()
        if (ZResource.isImage(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }
        if (ZResource.isAudio(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
        }
        if (ZResource.isVideo(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }
        if (permissions.isEmpty()) {
            getFileCardContentFromIntent(mActivity, intent, mimeType, listener)
        } else {
            PermissionUtils.ifHasPermissions(activity,
                permissions.toTypedArray(),
                11, {
                    activity.showPermissionRedirectDialog(mActivity.resources.getString(R.string.media_permission_rationale_notebook), false)
                    listener?.onProcessFinished(null)
                }, {
                    getFileCardContentFromIntent(mActivity, intent, mimeType, listener)
                })
        }
    } else {
        // Below Android 13 the read check decides; if it fails, WRITE_EXTERNAL_STORAGE is
        // requested with request code 1.
        if (BaseActivity.checkReadExternalStoragePermissions()) {
            getFileCardContentFromIntent(mActivity, intent, mimeType, listener)
        } else {
            PermissionUtils.ifHasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1, {
                    activity.showPermissionRedirectDialog(mActivity.resources.getString(R.string.storage), false)
                    listener?.onProcessFinished(null)
                }, {
                    getFileCardContentFromIntent(mActivity, intent, mimeType, listener)
                })
        }
    }
}

/**
 * Builds bookmark content for url and creates the note in the given notebook and group. It stamps
 * location through the context, which must be a BaseActivity.
 */
fun FunctionalHelper.createLinkCardAndGenerateReaderContents(url: String, notebookId: Long, notegroupId: Long) {
    val structureContent = SmartCardUtils().getSmartContentBase(url, "")
    val note = zNoteDataHelper
            .createBookmarkNote(structureContent, notebookId, notegroupId)
    (context as BaseActivity).setLatandLong(note)
    // The create sync is sent before the thumbnail and reader fields are known; those later
    // changes reach the store through saveNote, and reader contents through sync command 305.
    mSyncListener?.sendSyncCommandForNoteCreate(note.id)
    var genContents = false
    val recipesSiteLinks = NoteBookActivity.getRecipeSiteLinks()
    if (recipesSiteLinks != null) {
        // A match is a plain substring test: any listed entry that occurs anywhere in url counts.
        // A null list leaves genContents false, so the reader path runs.
        genContents = recipesSiteLinks.any { url.contains(it) }
    }
    if (genContents) {
        // Recipe-site links skip the thumbnail and reader work entirely; the status is saved here.
        note.readerableStatus = 2L
        zNoteDataHelper.saveNote(note)
    } else {
        // The note is saved before the thumbnail and reader checks start on IO; the values set
        // inside the coroutine are saved again there once they are known.
        zNoteDataHelper.saveNote(note)
        CoroutineScope(Dispatchers.IO).launch {
            val thumbnailPath = mReaderViewUtils.getThumbnailPath(context as BaseActivity, url)
            // Only a valid thumbnail path marks the note dirty and asks for a snapshot; otherwise
            // the grid snapshot fields stay as created.
            if (thumbnailPath.isValidString()) {
                note.snapshotSourceForGrid = thumbnailPath
                note.dirty = true
                note.isShouldGenerateSnapshot = true
            }
            val readerStatus = mReaderViewUtils.isReaderable(context as BaseActivity, url)
            note.readerableStatus = readerStatus
            zNoteDataHelper.saveNote(note)
            // Reader contents are fetched only when the status is exactly 1 and the preference is
            // on; any other status stays saved as the final value.
            if (readerStatus != 1L ||
                    !NoteBookBaseApplication.getInstance().userPreferences.isGenerateReaderContents) {
                return@launch
            }
            // A null result ends the coroutine after the status save, with no analytics event and
            // no sync.
            val readerViewData = mReaderViewUtils
                    .getReaderContents(context as BaseActivity, url) ?: return@launch
            Analytics.logEvent(ZAEvents.NOTE_READER_VIEW.CREATE)
            // processReaderContents suspends until the title, structured content and HTML file are
            // written, so sync 305 is sent only after that.
            processReaderContents(note, readerViewData)
            (context as BaseActivity)
                    .sendSyncCommand(305, note.id)
        }
    }
}

/**
 * The note is created on IO and the callbacks run on Main. A null note and a thrown exception both
 * end in onError with an empty message, and the exception is also logged.
 */
fun FunctionalHelper.handleFileNoteCardCreation(noteTitle: String,
                                                mNoteBookId: Long,
                                                notegroupId: Long,
                                                data: Intent,
                                                processStatus : ProcessStatusListener?) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val note = withContext(Dispatchers.IO) {
                DataHelper(NoteBookApplication.getContext()).createFileNoteCard(noteTitle,mNoteBookId, notegroupId, data)
            }
            if(note != null) {
                // The new-note sync is issued before the listener hears of success.
                newNoteSyncCmd(note)
                processStatus?.onProcessFinished(note)
            }else{
                processStatus?.onError("")
            }
        } catch (error: Exception) {
            Log.logException(error)
            processStatus?.onError("")
        }
    }

}
/**
 * Normalises each img in document, turns its source into a ZResource for note, and removes any img
 * whose source cannot become one. Remote resources are then sent for download through the
 * activity.
 */
private fun FunctionalHelper.handleImageResources(document: Document, note: ZNote){

    val imgElements = document.getElementsByTag("img")
    var c = 0
    val resources = ArrayList<ZResource>()
    for (img in imgElements) {
        c++

        if (img.hasAttr("class")) {
            // The classes sketch, image and audio are kept; any other class, or no class at all,
            // becomes image, so class="photo" ends up as image.
            when (img.attr("class")) {
                "sketch" -> img.attr("class", "sketch") // PreProcessing for sketch
                "image" -> img.attr("class", "image") // PreProcessing for images
                "audio" -> img.attr("class", "audio") // PreProcessing for audio
                else -> img.attr("class", "image")
            }
        }else{
            img.attr("class", "image")
        }

        var resource: ZResource? = null

        // A src beginning with http (https included) goes to the image loader with c, the 1-based
        // position of the img in the list. A data:image base64 URI is decoded and saved. Any other
        // src, such as a relative path, leaves resource null and the img is removed.
        if(img.attr("src").startsWith("http")){
            resource = mNoteEditorHelper.addImageLoaderForWebEditorBrowserImage(note, img, c)
        }else if(img.attr("src").matches("data:image.*base64.*".toRegex())){
            val source = img.attr("src")
            resource = mNoteEditorHelper.onSaveBrowserEncodedImageWebEditor(note, source)
        }

        if (resource != null) {
            resources.add(resource)
            img.attr("id", resource.name)
            img.attr("width", resource.imageWidth.toString())
            img.attr("height", resource.imageHeight.toString())

            // Audio elements carry the resource path in data-resourcePath and lose the width and
            // height set just above.
            if (img.hasAttr("class") && img.attr("class")
                            .equals("audio", ignoreCase = true)) {
                if (resource.path != null) {
                    img.removeAttr("data-resourcePath")
                    img.attr("data-resourcePath", resource.path)
                    img.removeAttr("width")
                    img.removeAttr("height")
                }
            }
        } else {
            img.remove()
        }
    }
    // This loop runs once after the img loop, so each remote resource gets sync command 801 once.
    for (resource in resources) {
        val path = resource.path
        // Only resources whose stored path is still a remote address get sync command 801.
        if (path.startsWith("http")) {
            val activity = context as BaseActivity
            activity.sendSyncCommand(801, resource.id, false)
        }
    }
}


/**
 * Fills the note title from the reader title, trimmed, only when the reader has one and the note
 * has none. Either way, it then writes the reader HTML through the String overload.
 */
suspend fun FunctionalHelper.processReaderContents(note: ZNote, readerViewData: ReaderViewData) {

    if(readerViewData.title.isValidString() && !note.title.isValidString()){
        withContext(Dispatchers.IO) {
            note.title = readerViewData.title!!.trim()
            note.touchLastModified()
            // A constructiveSyncStatus of 2 is kept; any other value becomes 4. The String
            // overload applies the same rule.
            if (note.constructiveSyncStatus != 2) {
                note.constructiveSyncStatus = 4
            }

            zNoteDataHelper.saveNote(note)
        }
    }

    processReaderContents(note, readerViewData.content)
}

/**
 * Strips src from every img element in the reader document, leaving the elements themselves in
 * place.
 */
private fun FunctionalHelper.removeSourceForImageResources(readerDocument: Document){
    val imgElementsList = readerDocument.getElementsByTag("img")
    imgElementsList.forEach {
        it.removeAttr("src")
    }
}


/**
 * Returns early, with nothing saved, when the contents are not a valid string. Otherwise it parses
 * them once and then, on IO, saves the structured-content record, then the note, then the HTML
 * file.
 */
suspend fun FunctionalHelper.processReaderContents(note: ZNote, readerContents: String?) {
    if (!readerContents.isValidString())
        return
    val readerDocument = Parser.parse(readerContents,"")
    // With pretty printing off, the body HTML is written with its whitespace as parsed, not
    // reformatted.
    readerDocument.outputSettings().prettyPrint(false)

    withContext(Dispatchers.IO) {
        val htmlName: String? = StorageUtils.getFileName()
        // If no file is returned, the structured content is still saved with a null path and no
        // HTML is written.
        val file = StorageUtils.getInstance().getHtmlFile(note.name, htmlName)

        val structuredContent = ZStructuredContent().apply {
            path = file?.absolutePath
            structureType = "READER_VIEW_HTML"
            zNote = note
            noteId = note.id
        }

        zNoteDataHelper.saveZStructureContent(structuredContent)

        // Only the inner HTML of body is stored; head content from the parsed input is dropped.
        val readerContentsStr = readerDocument.body().html()

        if (note.constructiveSyncStatus != 2) {
            note.constructiveSyncStatus = 4
        }

        note.touchLastModified()

        zNoteDataHelper.saveNote(note)

        file?.let {
            if (readerContentsStr != null) {
                it.writeText(readerContentsStr)
            }
        }
    }
}



/**
 * Chooses the same permissions as the listener overload and runs onSuccess once they are
 * available. On refusal it only shows the redirect dialog, and the caller gets no callback.
 */
fun FunctionalHelper.checkStoragePermissionForFile(mActivity: Activity , mimeType: String ,onSuccess: () -> Unit) {
    val activity = mActivity as BaseActivity
    if (Utils.isAndroid13OrAbove() && !Utils.isAndroid14OrAbove()) {
        val permissions = ArrayList<String>()
        if (ZResource.isImage(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        }
        if (ZResource.isAudio(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
        }
        if (ZResource.isVideo(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        }
        if (permissions.isEmpty()) {
            onSuccess()
        } else {
            PermissionUtils.ifHasPermissions(activity,
                permissions.toTypedArray(),
                11, {
                    activity.showPermissionRedirectDialog(mActivity.resources.getString(R.string.media_permission_rationale_notebook), false)
                }, {
                    onSuccess()
                })
        }
    } else if (Utils.isAndroid14OrAbove()) {
        val permissions = ArrayList<String>()
        if (ZResource.isImage(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }
        if (ZResource.isAudio(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
        }
        if (ZResource.isVideo(mimeType)) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }
        if (permissions.isEmpty()) {
            onSuccess()
        } else {
            PermissionUtils.ifHasPermissions(activity,
                permissions.toTypedArray(),
                11, {
                    activity.showPermissionRedirectDialog(mActivity.resources.getString(R.string.media_permission_rationale_notebook), false)
                }, {
                    onSuccess()
                })
        }
    } else {
        if (BaseActivity.checkReadExternalStoragePermissions()) {
            onSuccess()
        } else {
            PermissionUtils.ifHasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1, {
                    activity.showPermissionRedirectDialog(mActivity.resources.getString(R.string.storage), false)
                }, {
                    onSuccess()
                })
        }
    }
}

/**
 * After a note card is handed to another screen: the soft keyboard of [activity] is closed, and
 * the notebook screens are told to refresh when they resume (the preference the download
 * receiver sets when a note changes behind them).
 */
fun FunctionalHelper.closeKeyBoardNotifyNoteBook(activity: Activity) {
    // Uses the focused view, or the window's decor view when nothing has focus, as the token for
    // hiding the keyboard.
    KeyBoardUtil.hideSoftKeyboard(activity, activity.currentFocus ?: activity.window?.decorView)
    NoteBookBaseApplication.getInstance().userPreferences.setEligibleToRefreshAtOnResume(true)
}
