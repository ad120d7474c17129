/*
 * Extends the note editor fragment with helpers that drive its web editor and the flows around it:
 * block option popups and block deletion, text, highlight and note colours, file, gallery and
 * assistant results, printing, at-mention lookup and insertion, feature-limit alerts and
 * fold-aware colour picking. Most helpers read and write the fragment's own fields, such as
 * popups, colour mode and the sync flag, so the state they share lives on AddNoteFragment. Editor
 * content comes back from JavaScript calls as JSON-encoded strings, which are decoded before use.
 * Slow work such as reader contents, thumbnails, file resources and contact lookups runs on IO
 * dispatchers, and UI changes go back to the main thread. The at-mention flow pushes an unsynced
 * note, or first its notebook, to the cloud and reruns itself once the push succeeds.
 */
package com.zoho.notebook.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.AdminConsoleActivity
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.adapters.BaseRecyclerAdapter
import com.zoho.notebook.databinding.CollaboratorsListBinding
import com.zoho.notebook.databinding.SimplifyOptionsBinding
import com.zoho.notebook.editor.WebEditorHelper
import com.zoho.notebook.editor.web.deleteNonEditableBlock
import com.zoho.notebook.editor.web.getSanitizedHtmlForEditor
import com.zoho.notebook.editor.web.setSimplifiedContents
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.helper.FoldableHelper
import com.zoho.notebook.helper.processReaderContents
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.html.HtmlTagConverter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.api.CloudBroker
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts
import com.zoho.notebook.sharing.AccessLevelBottomSheet
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.paid_framework.isSubscribedToNotebookIA
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PrinterUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.utils.EditorUtils
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.views.FlexModeColorPickerView
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.zreaderview.ReaderViewUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.saket.cascade.CascadePopupWindow

import org.json.JSONObject
import org.jsoup.parser.Parser

/**
 * Adapter for the at-mention contact list. It is a top-level property, so one value is shared by
 * every fragment instance in the process. The popup's dismiss listener sets it back to null, so
 * the next popup builds a fresh adapter.
 */
internal var mCollaboratorsAdapter: BaseRecyclerAdapter<APIUserContacts>? = null

/**
 * Created on first use and then reused by both the thumbnail helper and the reader-content helper.
 */
private val mReaderViewUtils: ReaderViewUtils by lazy {
    ReaderViewUtils()
}

/**
 * Built on first access from the note data helper held by GuestVersionUtils.
 */
private val privateShareCloudBrokerHelper: PrivateShareCloudBrokerHelper by lazy {
    PrivateShareCloudBrokerHelper(GuestVersionUtils.zNoteDataHelper)
}

private val mainDispatcher by lazy {
    Dispatchers.Main
}

/**
 * A scope bound only to the main dispatcher, with no Job tied to the fragment's lifecycle.
 */
private val uiScope by lazy {
    CoroutineScope(mainDispatcher)
}

private val ioDispatcher by lazy {
    Dispatchers.IO
}

/**
 * Shows a small popup with a delete action for editor block blockId, placed at the anchor view and
 * offsets in popupParams. A popup is built only when none exists, and its dismiss listener clears
 * the field. After a dismiss, the next call rebuilds it with the blockId of that call. A call made
 * while the popup still exists keeps the earlier delete action.
 */
fun AddNoteFragment.showNBBlockOptions(blockId: String?, popupParams: PopupParams) {
    // Building and showing run on the UI thread, so callers on other threads can use this method.
    mActivity.runOnUiThread {
        // The binding is inflated on every call, but it is attached only when a new popup is
        // built.
        val viewRootBinding = SimplifyOptionsBinding.inflate(LayoutInflater.from(mActivity))
        if (simplifyOptionsPopup == null) {
            simplifyOptionsPopup = CascadePopupWindow(mActivity)
            simplifyOptionsPopup!!.isOutsideTouchable = true
            // A non-focusable popup does not take input focus, so the editor underneath keeps it.
            simplifyOptionsPopup!!.isFocusable = false
            simplifyOptionsPopup!!.setOnDismissListener {
                simplifyOptionsPopup = null
            }
            viewRootBinding.delete.setOnClickListener {
                simplifyOptionsPopup?.dismiss()
                // Delete does not remove the block here. It goes through onWriteMode with a
                // deleteNEBlock request that carries the block id.
                onWriteMode(mZNote, SharingParams("deleteNEBlock").also {
                    it.blockId = blockId
                })
            }
            // The width is fixed at 100dp in pixels. The height comes from measuring the content
            // with UNSPECIFIED specs of size 0, which gives its natural height.
            viewRootBinding.root.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val atMentionPopupWidth = DisplayUtils.dpToPx(mActivity, 100)
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            viewRootBinding.root.measure(widthMeasureSpec, widthMeasureSpec)
            (simplifyOptionsPopup!!.contentView as ViewGroup).addView(viewRootBinding.root, atMentionPopupWidth, viewRootBinding.root.measuredHeight)
        }

        // Shown only when not already on screen, so a repeated call leaves a visible popup in
        // place. popupParams.anchorView must be non-null, or the !! throws.
        if (simplifyOptionsPopup != null && !simplifyOptionsPopup!!.isShowing) {
            simplifyOptionsPopup!!.showAsDropDown(popupParams.anchorView!!,
                popupParams.horizontalOffset.toInt(),
                popupParams.verticalOffset.toInt(), Gravity.NO_GRAVITY)
        }
    }
}

/**
 * Applies a picked colour according to mColorPickerMode. Mode 2 highlights the selection, and
 * colour 0 removes the highlight instead of applying one. Mode 3 sets the text colour. Any other
 * mode stores the colour on the note and repaints its views without the analytics and flags of
 * applyNoteColorChanges. Example: mode 2 with colour 0 calls removeHighlight and never
 * highlightText.
 */
fun AddNoteFragment.applyColorChanges(color: Int) {
    when (mColorPickerMode) {
        // highlight color
        2 -> {
            isHighlightColorChanged = true
            mColor = color
            // Colour 0 stands for no highlight. Any other value is sent to the editor as a hex
            // string.
            if (color == 0) {
                mWebEditorView?.getNoteEditor()?.removeHighlight()
            } else {
                mWebEditorView?.getNoteEditor()?.highlightText(ColorUtil.getColorAsHex(color))
            }
        }
        // font color
        3 -> {
            mColor = color
            isFontColorChanged = true
            mWebEditorView?.getNoteEditor()?.setTextColor(color)
        }
        else -> {
            // In note-colour mode mZNote must be non-null, or the !! throws.
            mZNote!!.color = color
            applyColorToViews(color, false)
        }
    }
}

/**
 * Uses the same mode switch as the single-argument overload. The note-colour branch instead goes
 * through applyNoteColorChanges, which also records whether the colour came from the recent list
 * or the custom picker.
 */
fun AddNoteFragment.applyColorChanges(color: Int, isColorPicker: Boolean, isRecent: Boolean) {
    when (mColorPickerMode) {
        // highlight color
        2 -> {
            isHighlightColorChanged = true
            mColor = color
            if (color == 0) {
                mWebEditorView?.getNoteEditor()?.removeHighlight()
            } else {
                mWebEditorView?.getNoteEditor()?.highlightText(ColorUtil.getColorAsHex(color))
            }
        }
        // font color
        3 -> {
            mColor = color
            isFontColorChanged = true
            mWebEditorView?.getNoteEditor()?.setTextColor(color)
        }
        else -> {
            applyNoteColorChanges(color, isColorPicker, isRecent)
        }
    }

}

/**
 * Logs where a note colour came from and then applies it. isRecent takes priority: a recent colour
 * logs the RECENT event even when isColorPicker is true. A colour that is neither recent nor from
 * the picker logs STOCK. A custom picker colour logs neither source event nor COLOR_CHANGE.
 */
fun AddNoteFragment.applyNoteColorChanges(color: Int,
                                         isColorPicker: Boolean,
                                         isRecent: Boolean) {
    if (isRecent) {
        Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_RECENT", color.toString())
    } else if (!isColorPicker) {
        Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_STOCK", color.toString())
    }
    if (isRecent || !isColorPicker) {
        Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "COLOR_CHANGE")
    }
    // refreshColor runs before the fields change. onColorChooserChange runs last, after mColor,
    // mIsRecent and isColorChanged hold the new values.
    refreshColor(color)
    mColor = color
    mIsRecent = isRecent
    isColorChanged = true
    onColorChooserChange(color)

}

/**
 * Runs getEditorContents(isLinkify) in the web editor; %b writes true or false into the script.
 * The reply comes back later in a callback and is decoded from its JSON-encoded form before it
 * reaches onContentsFetched. Throws if the web editor has no note editor.
 */
fun AddNoteFragment.getEditorContentsFromJS(isLinkify: Boolean = false,
                                            onContentsFetched: (content: String) -> Unit) {
    val script = String.format("javascript:getEditorContents(%b)", isLinkify)
    val noteEditor = mWebEditorView.getNoteEditor()!!
    noteEditor.executeJavascript(script) {
        onContentsFetched(WebEditorHelper.parseJSONEncodedContents(it))
    }
}

/**
 * Returns null when data is null. Otherwise it returns whatever canAddNewFileCard returns for the
 * intent. Results are applied through frag, not through the receiver.
 */
fun AddNoteFragment.processFileCardResult(frag: AddNoteFragment, data: Intent?): Unit? {
    return data?.let { intent ->
        functionalHelper.canAddNewFileCard(
            mActivity,
            intent,
            "",
            object : ProcessStatusListener {
                // The picked file comes back as a path: an image goes in inline, any other file
                // as an attachment. A size-exceeded error has shown its own alert.
                override fun onProcessFinished(result: Any?) {
                    val path = result as? String ?: return
                    // An empty path, or the FILE_SIZE_EXCEED marker in any letter case, ends here
                    // and adds nothing.
                    if (!path.isValidString() || "FILE_SIZE_EXCEED".equals(path, ignoreCase = true)) return
                    if (FileCardUtils.isImageFile(path)) {
                        frag.performGalleryResult(arrayListOf(path))
                    } else {
                        DataHelper(frag.mActivity).addFileAttachmentResourcesToTextNote(arrayListOf(path), frag.mZNote, frag.onSavedEditorFileResourceListener)
                    }
                }

                override fun onError(error: String) {
                    // Any other error text, including an empty one, shows the generic failure
                    // toast.
                    if (error != "FILE_SIZE_EXCEED") {
                        with(KtExtensions) { frag.mActivity.toast(R.string.something_wrong) }
                    }
                }
            })
    }
}


/**
 * Asks the server for a simplified version of one editor block and puts it in place of that block.
 * Nothing happens unless note exists and blockId is non-empty. The progress dialog shown before
 * the request is hidden on every success and failure path.
 */
fun AddNoteFragment.fetchSimplifiedContents(blockId: String?) {
    val application = NoteBookApplication.getInstance()
    if (note != null && blockId != null && blockId.isNotEmpty()) {
        showProgressDialog()
        APIUtil(application.applicationContext, application.getzNoteDataHelper()).getSanitizedContent(note!!, blockId, object : APIUtil.APIUtilAdapter() {

            // A null result counts as failure, with a toast and the failure event. Any non-null
            // result logs success, even one that is not a string or is empty; in that case the
            // editor is left unchanged.
            override fun onSuccess(any: Any?) {
                any?.let {
                    Analytics.logEvent(ZAEvents.NOTE_TEXT.ZNE_SIMPLIFY_EDIT_SUCCESS)
                    if (it is String) {
                        val formattedContents = it
                        if (formattedContents.isValidString() && mZNote?.id != null) {
                            mActivity?.let { activity ->
                                var formattedHTML: String? = null
                                // The returned ZNML is converted to HTML for this note's id and
                                // passed through the editor's own formatting before it replaces
                                // the block.
                                val converter = HtmlTagConverter(activity, getZNoteDataHelper())
                                formattedHTML = converter.znmlToHTML(formattedContents, mZNote!!.id, getZNoteDataHelper())
                                formattedHTML = mWebEditorView?.formatEditorContents(formattedHTML)
                                mWebEditorView?.getNoteEditor()?.apply {
                                    this.setSimplifiedContents(blockId, formattedHTML)
                                }
                            }
                        }
                    }
                    hideProgressDialog()
                } ?: kotlin.run {
                    with(KtExtensions) { application.applicationContext.toast(R.string.something_wrong) }
                    Analytics.logEvent(ZAEvents.NOTE_TEXT.ZNE_SIMPLIFY_EDIT_FAILURE)
                    hideProgressDialog()
                }
            }

            override fun onFailure(code: Int) {
                Analytics.logEvent(ZAEvents.NOTE_TEXT.ZNE_SIMPLIFY_EDIT_FAILURE)
                hideProgressDialog()
                with(KtExtensions) { application.applicationContext.toast(R.string.something_wrong) }
            }
        })
    }
}

/**
 * On an IO coroutine, looks up a thumbnail for url. When one is found, it becomes the note's grid
 * source and both list snapshot sources, the note is marked dirty and flagged for snapshot
 * generation, and it is saved. The note is loaded again by noteId, so the stored copy is changed,
 * not mZNote. When no thumbnail is found, the note is untouched.
 */
fun AddNoteFragment.generateThumbPathForBookmark(url: String, noteId: Long) {
    CoroutineScope(Dispatchers.IO).launch {
        val thumbUrl = mReaderViewUtils.getThumbnailPath(mActivity, url)
        val zNote = GuestVersionUtils.zNoteDataHelper.getNoteForId(noteId)
        if (thumbUrl.isValidString()) {
            zNote.snapshotSourceForGrid = thumbUrl
            zNote.snapshotSourceForListLandscape = thumbUrl
            zNote.snapshotSourceForListPortrait = thumbUrl
            zNote.setDirty(true)
            zNote.setShouldGenerateSnapshot(true)
            getZNoteDataHelper().saveNote(zNote)
        }
    }
}

/**
 * On IO, stores on the note whether url can be shown in reader view and sends sync command 301 for
 * it. Reader contents are fetched only when the user preference allows it and the status is
 * exactly 1. When fetched, they are processed into the note and command 305 is sent. Example:
 * status 0 stops right after the first sync command.
 */
fun AddNoteFragment.generateReaderContents(note: ZNote, url: String) {
    CoroutineScope(ioDispatcher).launch {
        val isReaderable = mReaderViewUtils.isReaderable(mActivity, url)
        note.readerableStatus = isReaderable
        sendSyncCommand(301, note.id.toLong(), true)
        if (!NoteBookBaseApplication.getInstance().userPreferences.isGenerateReaderContents || isReaderable != 1L) return@launch
        val readerViewData = mReaderViewUtils.getReaderContents(mActivity, url)
        Analytics.logEvent(ZAEvents.NOTE_READER_VIEW.CREATE)
        // A null result ends the coroutine here, after the create event has already been logged.
        readerViewData ?: return@launch
        functionalHelper.processReaderContents(note, readerViewData.content)
        sendSyncCommand(305, note.id.toLong())
    }
}

/**
 * Shows progress and reads the image paths on IO, using an empty list when data is null. The paths
 * then go to performGalleryResult on the main thread. An exception from either step is logged, and
 * the dialog is hidden in every case.
 */
fun AddNoteFragment.handleGalleryImageFilePaths(data: Intent?) {
    showProgressDialog()
    CoroutineScope(Dispatchers.Main).launch {
        try {
            // withContext suspends the main coroutine until the paths are ready, without blocking
            // the UI thread.
            val composedPaths = withContext(ioDispatcher) {
                if (data != null) getGalleryImagePaths(data) else ArrayList()
            }
            performGalleryResult(composedPaths)
        } catch (e: Exception) {
            Log.logException(e)
        } finally {
            hideProgressDialog()
        }
    }
}

/**
 * Offers two copy formats for the current selection. Choice 0 passes mode 1 to the editor's
 * copyAs, and choice 1 passes mode 2.
 */
fun AddNoteFragment.copyAs(actionMode: ActionMode) {
    val options = arrayOf<CharSequence>(requireContext().getString(R.string.copy_as_markdown), requireContext().getString(R.string.copy_as_plaintext));
    val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(context));
    builder.setItems(options) { dialog, which ->
        when (which) {
            // markdown
            0 -> mWebEditorView.copyAs(actionMode, 1);
            // plain text
            1 -> mWebEditorView.copyAs(actionMode, 2);
        }
    }
    var copyAsDialog = builder.create();
    copyAsDialog.show()
}

/**
 * Entry point for an @ typed in the editor at x, y, with the text typed so far. Guests never get
 * the popup. For a note, or a note whose parent is shared with the user, a null id also ends the
 * call. The popup work itself runs on the UI thread.
 */
fun AddNoteFragment.initializeAtMentionPopup(x: Int, y: Int, pattern: String) {
    if (isGuest) return
    if ((mZNote?.id).isNoteOrParentSharedWithMe()) {
        val noteId = mZNote?.id ?: return
        // shared notes allow mentions only with comment access and the sharing feature enabled
        if (getAccessMode(noteId, 1) != 536870912 ||
            !PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.sharing")) return
    }
    mActivity.runOnUiThread {
        initAtMentions(x, y, pattern)
    }
}

/**
 * Reads the selection HTML and the note HTML from the editor through getNotebookIAInfo. Each is
 * reduced to plain text with jsoup, and the assistant options list opens with them. An empty
 * reply, a missing key or a parse error leaves that value empty, and the list still opens. Nothing
 * happens when there is no note editor.
 */
fun AddNoteFragment.openOptionsList() {
    if(mWebEditorView.getNoteEditor() != null) {
        val jsScript = "javascript:getNotebookIAInfo()"
        val noteEditor = mWebEditorView.getNoteEditor()!!
        noteEditor.executeJavascript(jsScript) { jsonStr: String ->
            var selectedText = ""
            var noteTitle = ""
            // The raw JavaScript result for an empty string is the two-character quoted literal,
            // so it is treated like no data.
            if (jsonStr.isValidString() && jsonStr != "\"\"") {
                val jsonContent = WebEditorHelper.parseJSONEncodedContents(jsonStr)
                try {
                    val `object` = JSONObject(jsonContent)
                    if (`object`.has("selectionHTML"))
                        // body().text() keeps only the visible text. Example: <b>Hi</b> there
                        // becomes Hi there.
                        selectedText  = Parser.parse(`object`.getString("selectionHTML"), "").body().text()
                    if (`object`.has("noteHTML")) {
                        noteTitle = Parser.parse(`object`.getString("noteHTML"), "").body().text()
                    }
                } catch (e: Throwable) {
                    Log.logException(e)
                }
            }
            showZiaAssistantOptionsList(null, noteTitle, false, selectedText)
        }
    }
}

/**
 * Asks for confirmation before removing the non-editable block blockId. Cancel only closes the
 * block options popup. Delete logs the event, removes the block through the note editor and then
 * closes the popup.
 */
fun AddNoteFragment.performNEBlockDelete(blockId: String) {
    mActivity?.runOnUiThread {
        // The dialog is rebuilt whenever it is not showing, so its delete action uses the blockId
        // of the current call.
        if (simplifiedContentsDeleteAlert == null || !simplifiedContentsDeleteAlert!!.isShowing) {
            simplifiedContentsDeleteAlert = AlertDialog.Builder(NBUtil.getContextThemeWrapper(context))
                .setMessage(mActivity.getString(R.string.simplify_delete_desc))
                .setCancelable(true)
                .setNegativeButton(R.string.COM_NOTEBOOK_CANCEL) { _, _ ->
                    simplifyOptionsPopup?.dismiss()
                }
                .setPositiveButton(R.string.COM_NOTEBOOK_DELETE) { _, _ ->
                    Analytics.logEvent(ZAEvents.NOTE_TEXT.ZNE_DELETE_CONFIRM)
                    mWebEditorView?.getNoteEditor()?.let {
                        it.deleteNonEditableBlock(blockId)
                    }
                    simplifyOptionsPopup?.dismiss()
                }.create()
        }
        // Keeps a dialog that is already on screen from being shown twice. This happens when a
        // call arrives while the earlier dialog is still open.
        if (!simplifiedContentsDeleteAlert!!.isShowing) {
            simplifiedContentsDeleteAlert!!.show()
        }
    }
}

/**
 * Prints only notes that have web content. The editor contents are read first, the note is
 * exported to PDF, and the contents are put back. The PDF is then printed under the note title, or
 * the Untitled string when the title is null. An empty PDF path shows the generic failure toast
 * instead.
 */
fun AddNoteFragment.performPrint() {
    if (mZNote != null && mZNote!!.hasWebContent) {
        // The dialog is shown only while the activity is alive. It is hidden later only if it is
        // showing and the activity is still alive.
        if (mActivity != null && !mActivity.isFinishing) {
            showProgressDialog()
        }
        getEditorContentsFromJS { contents ->
            // The export may change what the editor shows, so its contents are put back; the PDF
            // is then sent to the printer under the note title.
            exportTextNoteAsPdf(mZNote) { pdfPath, noteTitle ->
                if (isDialogShowing() && mActivity != null && !mActivity.isFinishing) {
                    hideProgressDialog()
                }
                mWebEditorView.setEditorContents(contents)
                if (pdfPath.isValidString()) {
                    PrinterUtils(mActivity, pdfPath, null).printPdf(noteTitle ?: getString(R.string.COM_NOTEBOOK_UNTITLED))
                } else {
                    with(KtExtensions) { mActivity.toast(R.string.something_wrong) }
                }
            }
        }
    }
}

/**
 * Saves the note and then builds the file resource for it on IO. If creation throws, fileResource
 * stays null. setFileResource still receives that null after the dialog is hidden, so it is called
 * on both outcomes.
 */
fun AddNoteFragment.processFileResource(data: Intent, filePath: String) {
    showProgressDialog()
    getZNoteDataHelper().saveNote(mZNote)
    var fileResource: ZResource? = null

    CoroutineScope(mainDispatcher).launch {
        try {
            withContext(ioDispatcher) {
                fileResource = createFileResource(mActivity,
                    mZNote,
                    data.data,
                    null,
                    filePath)
            }
        } catch (e: Exception) {
            Log.logException(e)
        } finally {
            hideProgressDialog()
            setFileResource(fileResource)
        }
    }
}

/**
 * Builds a file resource for noteObj through DataHelper. A null uri or a file-scheme uri uses
 * mFilePath, plus fileName when it is non-empty. Any other scheme, such as content, passes the uri
 * itself with fileName. Example: a file uri with fileName null calls saveFileResource(noteObj, 0,
 * mFilePath). A null result makes the trailing !! throw.
 */
fun createFileResource(mActivity: AppCompatActivity,
                       noteObj: ZNote?,
                       uri: Uri?,
                       fileName: String?,
                       mFilePath: String): ZResource {
    return when {
        uri == null -> {
            when {
                TextUtils.isEmpty(fileName) -> {
                    DataHelper(mActivity).saveFileResource(noteObj, 0, mFilePath)
                }
                else -> {
                    DataHelper(mActivity).saveFileResource(noteObj, 0, mFilePath, fileName!!)
                }
            }
        }
        uri.scheme == "file" -> {
            when {
                TextUtils.isEmpty(fileName) -> {
                    DataHelper(mActivity).saveFileResource(noteObj, 0, mFilePath)
                }
                else -> {
                    DataHelper(mActivity).saveFileResource(noteObj, 0, mFilePath, fileName!!)
                }
            }
        }
        else -> {
            DataHelper(mActivity).saveFileResource(noteObj, 0, uri, fileName)
        }
    }!!
}


/**
 * Applies the result of the assistant screen. The flags are checked in a fixed order and the first
 * match wins: tag generation, then note copied, then translation, then inserted content. A
 * translation replaces the whole editor content.
 */
fun AddNoteFragment.handleAssistantResult(data: Intent) {

    val isNoteCopied = data.getBooleanExtra("noteCopied", false)
    val isTag = data.getBooleanExtra("isGenerateTags", false)
    val translation = data.getStringExtra("translation") ?: ""
    if (isTag) {
        showTagInfo("generate_tags")
    } else if (isNoteCopied) {
        isRefreshNoteList = true
    } else if (translation.isValidString()) {
        mWebEditorView.setEditorContents(translation)
    } else {
        val stringValue = data.getStringExtra("stringValue")
        val isChecklist = data.getBooleanExtra("isChecklist", false)
        val isImage = data.getBooleanExtra("isImage", false)
        val isReplace = data.getBooleanExtra("isReplace", false)
        val title = data.getStringExtra("title") ?: ""
        // With the image upload setting on, the intent is kept in mImageNoteData and the
        // photo-size screen opens. Otherwise the picture result is processed at once.
        if (isImage) {
            if (mActivity != null && NoteBookBaseApplication.getInstance().userPreferences.isShowImageUploadSetting) {
                mImageNoteData = data
                functionalHelper.startPhotoSizeActivity(this, false);
            } else {
                processPictureTakenResult(data)
            }
        } else if (stringValue.isValidString() && mWebEditorView != null) {
            // A checklist result is rebuilt as an editor checklist: each element with a checkbox
            // attribute becomes an li whose data-checked comes from its checked attribute.
            // Example: <p checkbox checked='true'>Milk</p> becomes <li
            // data-checked='true'>Milk</li>. Any checked value other than true, in any letter
            // case, reads as false.
            if (isChecklist) {
                val document = Parser.parse(stringValue, "")
                // Turning off pretty printing stops jsoup from reformatting whitespace in the
                // parsed text.
                document.outputSettings().prettyPrint(false)
                val elements = document.getElementsByAttribute("checkbox")
                val jsonList: StringBuilder = StringBuilder()
                jsonList.append("<ul class='checklist'>")
                for (element in elements) {
                    var isChecked = false;
                    try {
                        isChecked = element.attr("checked").toBoolean()
                    } catch (e: Throwable) {
                        Log.logException(e)
                    }
                    jsonList.append("<li data-checked='").append(if (isChecked) "true" else "false").append("'>").append(element.text()).append("</li>");
                }
                jsonList.append("</ul>")
                // Replace swaps out the current selection and stays in the current mode. Otherwise
                // the list is inserted at the selection and the editor switches to write mode.
                if (isReplace) {
                    mWebEditorView.replaceSelection(jsonList.toString())
                } else {
                    mWebEditorView.appendContentToSelection(jsonList.toString())
                    mWebEditorView.enterWriteMode()
                }
            } else if (mWebEditorView.getNoteEditor() != null) {
                // Other text is first sanitized into HTML the editor accepts.
                var editorContents = mWebEditorView.getNoteEditor()!!.getSanitizedHtmlForEditor(stringValue, 0, "", true)
                if (isReplace) {
                    mWebEditorView.replaceSelection(editorContents)
                    // 16777216: comment-only access mode
                    if(!BaseCardFragmentKotlin.readOnlyAccessModes.contains(mAccessMode) &&
                            mAccessMode != 16777216) {
                        // Write mode follows a replace only when the access mode is neither one of
                        // the read-only modes nor comment-only.
                        mWebEditorView.enterWriteMode()
                    }
                } else {
                    // This check runs when the JavaScript reply arrives, so it does not hold up
                    // the append below. The title is filled only when the editor contents are
                    // empty and the title field is blank.
                    getEditorContentsFromJS {
                        if (title.isValidString() && !it.isValidString()) {
                            if (mTitle?.text == null || !mTitle?.text.toString().isValidString()) {
                                mTitle!!.setText(title)
                            }
                        }
                    }
                    mWebEditorView.appendContentToSelection(editorContents)
                    mWebEditorView.enterWriteMode()
                }
            }
        }
    }
}

fun AddNoteFragment.initAtMentions(x: Int, y: Int, pattern: String) {
    atMentionPattern = pattern
    if (atMentionPattern.isNotEmpty()) {
        if (atMentionPattern.substring(0, 1) == "@") atMentionPattern = atMentionPattern.substring(1)
    }

    if (atMentionPattern.contains(" ")) {
        /**
         * Putting a space after @ will close the popup
         * Once the popup is closed, any new pattern should be considered as new @.
         * Show popup again only if atMentionPopup is null i.e., before showing, & @ is deleted before the pattern.
         */
        atMentionsPopup?.dismiss()
        return
    }
    // Records the editor's top from its on-screen location, its bottom from its visible rectangle
    // and the caret y. These values place the popup.
    if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
        var location = IntArray(2)
        mWebEditorView.getNoteEditor()!!.getLocationOnScreen(location)
        editorAnchorTop = location[1]
        val bounds = Rect()
        mWebEditorView.getNoteEditor()!!.getGlobalVisibleRect(bounds)
        editorAnchorBottom = bounds.bottom
        tagPopupY = y
    }
    val atMentionPopupWidth = mActivity.resources.getDimension(R.dimen.collaborators_popup_width).toInt()
    // Created once per showing. Its dismiss listener resets all at-mention state, including the
    // shared adapter, and tells the editor, so the next @ starts fresh.
    if (atMentionsPopup == null) {
        atMentionsPopup = CascadePopupWindow(mActivity)
        atMentionsPopup!!.isOutsideTouchable = false
        atMentionsPopup!!.isFocusable = false
        atMentionsPopup!!.setOnDismissListener {
            atMentionsPopup = null
            mCollaboratorsBinding = null
            mCollaboratorsAdapter = null
            isBeyondBounds = false
            atMentionPattern = ""
            mWebEditorView.onAtMentionsDismiss()
            atMentionSuggestions = null
        }
    }
    // Contacts found by the lookup are collected here. The list is shared by the sharing listener
    // and, when it is built in this call, by the adapter.
    var mCollabrators = arrayListOf<ZShareEntity>()

    // popup offsets, shared with the contacts callback and the adapter
    val finalX = Ref.IntRef()
    val finalY = Ref.IntRef()
    // Suggestions persist across calls until the popup is dismissed.
    if (atMentionSuggestions == null) {
        atMentionSuggestions = arrayListOf()
    }
    val privateSharingBrokerCallback = PrivateSharingListener(mCollabrators, this, finalX, x, finalY, atMentionPopupWidth, pattern)

    val privateSharingCloudBroker = getPrivateSharingCloudBroker(privateSharingBrokerCallback)

    // Inflated and shown only when no binding exists, so later calls for the same popup only
    // refresh its data. Example: x 40 becomes 40dp in pixels, and y comes from tagPopupY and the
    // number of suggestions.
    if (mCollaboratorsBinding == null) {
        mCollaboratorsBinding = CollaboratorsListBinding.inflate(LayoutInflater.from(mActivity))
        val viewRoot = mCollaboratorsBinding!!.root
        mCollaboratorsBinding!!.collaboratorList.layoutManager = LinearLayoutManager(mActivity)
        if (mCollaboratorsAdapter == null) {
            mCollaboratorsAdapter = AtMentionsAdapter(this, privateSharingCloudBroker, mCollabrators, finalX, finalY, viewRoot, atMentionSuggestions!!)
            mCollaboratorsBinding!!.collaboratorList.adapter = mCollaboratorsAdapter
        }
        finalX.element = DisplayUtils.dpToPx(mActivity, x)
        finalY.element = getAtMentionPopupVerticalOffset(tagPopupY, atMentionSuggestions!!.size)
        (atMentionsPopup?.contentView as? ViewGroup)?.addView(viewRoot)
        atMentionsPopup?.showAsDropDown(mWebEditorView.getNoteEditor()!!, finalX.element, finalY.element, Gravity.NO_GRAVITY)
    }
    // An empty pattern, as after a lone @, closes the popup that was just shown.
    if (!atMentionPattern.isValidString()) {
        atMentionsPopup?.dismiss()
        return
    }
    // While online, a spinner replaces the list until the lookup answers.
    if (isOnline()) {
        mCollaboratorsBinding?.progress?.visible()
        mCollaboratorsBinding?.collaboratorList?.gone()
    }
    // A note without a remote id is not looked up yet. If it has content, it is saved and pushed,
    // after its notebook when that also lacks a remote id, and the sync handler calls this method
    // again. An empty note, or a push already under way, stops here.
    if (!mZNote?.remoteId.isValidString()) {
            if(isSyncInProgress) return
            val editorContents = mWebEditorView.getEditorContents()
            if(!TextUtils.isEmpty(editorContents) && !isNoteContentsEmpty(preprocessEditorContents(editorContents))) {
                saveEditorChanges(false, false)
                getZNoteDataHelper().saveNote(mZNote)
                if(!mZNote!!.zNotebook.remoteId.isValidString()) {
                    // the notebook has to reach the cloud before the note
                    val syncItem = ZSyncCapsule().apply {
                        this.syncType = 104
                        this.modelId = mZNote!!.notebookId
                    }
                    syncNotebook(syncItem, x, y, pattern)
                } else {
                    val syncItem = ZSyncCapsule().apply {
                        this.syncType = 338
                        this.modelId = mZNote!!.id
                    }
                    syncNewNote(syncItem, x, y, pattern)
                }
            }
    } else {
        // Contacts matching the pattern are fetched on IO, and the answer comes back through the
        // sharing listener.
        GlobalScope.launch(Dispatchers.IO) {
            if (isOnline()) {
                privateSharingCloudBroker.getUserContacts(atMentionPattern)
            }
        }
    }

}

/**
 * Inserts a mention of user zuid, labelled title, into the editor, with the contact photo when it
 * can be fetched. The account token is fetched first. The photo is then loaded through Glide with
 * authenticated headers and no disk cache and embedded as a base64 data URI. The progress dialog
 * is hidden on every path.
 */
fun AddNoteFragment.insertAtMention(zuid: String, title: String) {
    showProgressDialog()
    val contactUri = "https://contacts.${AccountUtil().baseDomain}/file/download?t=user&fs=thumb&ID=${zuid}"
    // Requires a current user in the account SDK; a null user makes the !! throw.
    IAMOAuth2SDK.getInstance(mActivity).getToken(IAMOAuth2SDK.getInstance(mActivity).currentUser!!, object : ExtendedIamCallback() {
        override fun onTokenFetchComplete(result: IAMToken?) {
            Log.d("Notes", contactUri)
            Glide.with(mActivity).asBitmap().load(Headers.getUrlWithAuthenticatedHeaders(contactUri, mActivity, result?.token!!)).diskCacheStrategy(DiskCacheStrategy.NONE).into(
                    object : CustomTarget<Bitmap>() {
                        // The mention goes in with the contact photo when it loads, and without it
                        // when it does not.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            hideProgressDialog()
                            val noteEditor = mWebEditorView.getNoteEditor() ?: return
                            noteEditor.insertAtMention(zuid, title, zuid, "user", "")
                            // The mention is inserted first and its image is then replaced, both
                            // keyed by zuid.
                            noteEditor.replaceAtMentionImage(zuid, zuid, zuid, "data:image/bmp;base64," + EditorUtils.toBase64(resource))
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            hideProgressDialog()
                            mWebEditorView.getNoteEditor()?.insertAtMention(zuid, title, zuid, "user", "")
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    }
            )
        }

        override fun onTokenFetchFailed(error: IAMErrorCodes?) {
            Log.logException(error?.trace)
            // Without a token, the plain mention is inserted and the dialog is hidden on the UI
            // thread.
            mActivity?.runOnUiThread {
                hideProgressDialog()
                mWebEditorView.getNoteEditor()?.insertAtMention(zuid, title, zuid, "user", "")
            }
        }

        override fun onTokenFetchInitiated() {
        }

    })

}

/**
 * Tells the user the assistant query limit has been reached. Subscribers are offered support,
 * which opens the feedback screen. Others are offered an upgrade through the paid-features sheet,
 * and onSuccessPurchase runs after a purchase. The subscription is checked again on click, so the
 * action follows the state at that moment.
 */
fun showQueryLimitExceededAlert(mActivity: AppCompatActivity, onSuccessPurchase: () -> Unit) {
    var customAlert = CustomAlert(mActivity)
    if (isSubscribedToNotebookIA()) {
        customAlert.customMessage = mActivity.resources.getString(R.string.query_limit_exceeded_contact)
        customAlert.positiveBtnCaption = mActivity.resources.getString(R.string.contact_support)
    } else {
        customAlert.customMessage = mActivity.resources.getString(R.string.upgrade_to_ask_questions)
        customAlert.positiveBtnCaption = mActivity.resources.getString(R.string.caption_upgrade)
    }
    customAlert.negativeBtnCaption = mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL)
    customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
        override fun onDismiss() {

        }

        override fun onPositiveBtnClicked() {
            if (isSubscribedToNotebookIA()) {
                val intent = Intent(mActivity, ZFeedbackActivity::class.java)
                mActivity.startActivity(intent)
            } else {
                PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.supportFragmentManager, null, null, object : PaidUtils.PaidUtilImpl() {
                    override fun onPurchaseSuccess(bundle: Bundle?) {
                        onSuccessPurchase.invoke()
                    }
                }, false, "PURCHASE", "NoteBookIA")
            }
        }

        override fun onNegativeBtnClicked() {

        }

        override fun onCancel() {

        }
    })
    customAlert.showAlertDialog(mActivity)
}

/**
 * The token is fetched first because the push needs it; on a failed fetch the flag set here is
 * cleared and nothing is pushed.
 */
fun AddNoteFragment.syncNewNote(syncItem: ZSyncCapsule, x: Int, y: Int, pattern: String) {
    // Set before the token request, so initAtMentions returns early while this push is pending.
    isSyncInProgress = true
    IAMOAuth2SDK.getInstance(context).getToken(IAMOAuth2SDK.getInstance(context).currentUser!!, object : ExtendedIamCallback() {
        override fun onTokenFetchComplete(iamToken: IAMToken?) {
            syncItem.setoAuthToken(iamToken!!.token)
            // The push counts as reaching the cloud once the refreshed note has a remote id.
            CloudBroker(mActivity, getZNoteDataHelper()).pushNote(syncItem, atMentionSyncHandler(x, y, pattern) { mZNote?.remoteId.isValidString() })
        }

        override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
            Log.logException(iamErrorCodes?.trace)
            mActivity?.runOnUiThread { isSyncInProgress = false }
        }

        override fun onTokenFetchInitiated() {
        }
    })
}

/**
 * Sync handler for the push that an at-mention lookup waits on: the push flag is cleared whatever
 * the outcome, and once the pushed item reached the cloud ([isSynced] reads the refreshed note)
 * the lookup is run again for the same x, y and pattern. Items the push queues go to the app's
 * sync.
 */
private fun AddNoteFragment.atMentionSyncHandler(x: Int, y: Int, pattern: String, isSynced: () -> Boolean): SyncHandler =
    object : SyncHandler {
        // Runs on the UI thread. On success, the note and its notebook are reloaded from storage
        // before isSynced reads them, so the check sees what the push stored.
        private fun finish(success: Boolean) {
            mActivity?.runOnUiThread {
                isSyncInProgress = false
                if (success && mZNote != null) {
                    getZNoteDataHelper().refreshNote(mZNote)
                    mZNote?.zNotebook?.let { getZNoteDataHelper().refreshNotebook(it) }
                    if (isSynced()) initAtMentions(x, y, pattern)
                }
            }
        }

        // A null capsule or a null sync type is dropped. A missing model id is sent as -1.
        private fun queue(capsule: ZSyncCapsule?) {
            val type = capsule?.syncType ?: return
            sendSyncCommand(type, capsule.modelId ?: -1L)
        }

        override fun holdOn(isUploadInProgress: Boolean, capsule: ZSyncCapsule?) {}
        // resume counts as success only when clientNotification is true. markError,
        // resumeWithFailure and forceResume all count as failure.
        override fun resume(capsule: ZSyncCapsule?, clientNotification: Boolean) = finish(clientNotification)
        override fun markError(capsule: ZSyncCapsule?) = finish(false)
        override fun notify(capsule: ZSyncCapsule?) {}
        override fun resumeWithFailure(capsule: ZSyncCapsule?) = finish(false)
        override fun forceResume() = finish(false)
        override fun addNewSyncItem(capsule: ZSyncCapsule?) = queue(capsule)
        override fun addOrUpdateNewSyncItem(capsule: ZSyncCapsule?) = queue(capsule)
        override fun checkAndaddNewSyncItem(capsule: ZSyncCapsule?) = queue(capsule)
        override fun executeSyncItem(capsule: ZSyncCapsule?) = queue(capsule)
    }

/**
 * Pushes the note's notebook to the cloud with the same token and flag steps as syncNewNote. The
 * push counts as done once the notebook has a remote id. The rerun of initAtMentions then finds
 * the note still unsynced and the notebook synced, so it pushes the note itself.
 */
fun AddNoteFragment.syncNotebook(syncItem: ZSyncCapsule, x: Int, y: Int, pattern: String) {
    isSyncInProgress = true
    IAMOAuth2SDK.getInstance(context).getToken(IAMOAuth2SDK.getInstance(context).currentUser!!, object : ExtendedIamCallback() {
        override fun onTokenFetchComplete(iamToken: IAMToken?) {
            syncItem.setoAuthToken(iamToken!!.token)
            CloudBroker(mActivity, getZNoteDataHelper()).createNotebook(syncItem, atMentionSyncHandler(x, y, pattern) { mZNote?.zNotebook?.remoteId.isValidString() })
        }

        override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
            Log.logException(iamErrorCodes?.trace)
            mActivity?.runOnUiThread { isSyncInProgress = false }
        }

        override fun onTokenFetchInitiated() {
        }
    })
}

/**
 * Returns false only when the user belongs to an organisation and the assistant feature is both
 * enabled and not marked disabled. In every other case it shows an alert and returns true. Users
 * outside an organisation always get the alert, worded by admin role.
 */
fun showFeatureDisabledAlert(mActivity: AppCompatActivity): Boolean {
    val isAssistantEnabled = PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.cg")
    val featureMarkedAsDisabled = PaidFrameworkUtils.getInstance().isFeatureMarkedAsDisabled("com.zoho.notebook.askzia.cg")
    if (AccountUtil.isOrgUser()) {
        if (isAssistantEnabled && !featureMarkedAsDisabled) return false
        var customAlert = CustomAlert(mActivity)
        val isOrgAdmin = AccountUtil.isOrgAdmin()
        // For organisation users, message and buttons depend on which feature check failed and on
        // the admin role. Only the enable offer has a cancel button. When the feature is not
        // enabled, admins go to help and feedback. When it is enabled but marked disabled, admins
        // go to the admin console.
        if (!isAssistantEnabled) {
            if (isOrgAdmin) {
                customAlert.customMessage = mActivity.resources.getString(R.string.multi_org_msg)
                customAlert.positiveBtnCaption = mActivity.resources.getString(R.string.contact_support)
            } else {
                customAlert.customMessage = mActivity.resources.getString(R.string.multi_org_msg_non_admin)
                customAlert.positiveBtnCaption = mActivity.resources.getString(R.string.GENERAL_STRING_OK_GOT_IT)
            }
        } else if (isOrgAdmin) {
            customAlert.customMessage = mActivity.resources.getString(R.string.feature_disabled_admin)
            customAlert.positiveBtnCaption = mActivity.resources.getString(R.string.enable)
            customAlert.negativeBtnCaption = mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL)
        } else {
            customAlert.customMessage = mActivity.resources.getString(R.string.feature_disabled_user)
            customAlert.positiveBtnCaption = mActivity.resources.getString(R.string.GENERAL_STRING_OK_GOT_IT)
        }
        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onDismiss() {

            }

            override fun onPositiveBtnClicked() {
                if (!isAssistantEnabled) {
                    if (isOrgAdmin) {
                        Analytics.logEvent("NOTEBOOK_GRID", "HELP_FEEDBACK", "OPEN")
                        val intent = Intent(mActivity, HelpFeedbackActivity::class.java)
                        intent.putExtra("title", mActivity.resources.getString(R.string.COM_NOTEBOOK_HELP_FEEDBACK))
                        mActivity.startActivity(intent)
                    } else {
                        customAlert.cancelDialog()
                    }
                } else if (isOrgAdmin) {
                    val intent = Intent(mActivity, AdminConsoleActivity::class.java)
                    mActivity.startActivity(intent)
                } else {
                    customAlert.cancelDialog()
                }
            }

            override fun onNegativeBtnClicked() {

            }

            override fun onCancel() {

            }
        })
        customAlert.showAlertDialog(mActivity)
        return true
    }
    // Reached only for users outside an organisation. The admin role is read again when the button
    // is clicked.
    var customAlert = CustomAlert(mActivity)
    if (AccountUtil.isOrgAdmin()) {
        customAlert.customMessage = mActivity.resources.getString(R.string.feature_disabled_admin)
        customAlert.positiveBtnCaption = mActivity.resources.getString(R.string.enable)
        customAlert.negativeBtnCaption = mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL)
    } else {
        customAlert.customMessage = mActivity.resources.getString(R.string.feature_disabled_user)
        customAlert.positiveBtnCaption = mActivity.resources.getString(R.string.GENERAL_STRING_OK_GOT_IT)
    }
    customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
        override fun onDismiss() {

        }

        override fun onPositiveBtnClicked() {
            if (AccountUtil.isOrgAdmin()) {
                val intent = Intent(mActivity, AdminConsoleActivity::class.java)
                mActivity.startActivity(intent)
            } else {
                customAlert.cancelDialog()
            }
        }

        override fun onNegativeBtnClicked() {

        }

        override fun onCancel() {

        }
    })
    customAlert.showAlertDialog(mActivity)
    return true
}

/**
 * Hides the keyboard, then waits 300 ms and picks between the fold-aware inline picker and the
 * popup picker. In table-top posture, the fold position goes to ConstraintLayout's shared value
 * R.id.fold and the picker inside flexLayout is wired to this fragment. Otherwise the popup picker
 * opens, after a further 100 ms when the title has focus.
 */
fun AddNoteFragment.showColorPicker(colorPickerMode: Int, currentColor: Int) {
    Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "COLOR_PICKER_SHOW")
    KeyBoardUtil.hideSoftKeyboard(mActivity, mWebEditorView)
    Handler().postDelayed({
        currentLayoutInfo?.let { layoutInfo ->
            for (displayFeature in layoutInfo.displayFeatures) {
                // Every display feature is cast to FoldingFeature. isFlexMode ends up matching the
                // last feature in the list.
                val foldingFeature = displayFeature as FoldingFeature
                var isTableTop = false
                if (FoldableHelper.isTableTopMode(foldingFeature)) {
                    val foldPosition = FoldableHelper.foldPosition(rootView, foldingFeature)
                    // Firing 0 before the position makes the new value differ from the last one,
                    // so listeners are told again even when the fold has not moved.
                    ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, 0)
                    ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, foldPosition)
                    isTableTop = true
                } else {
                    hideFlexMode()
                }
                isFlexMode = isTableTop
            }
        }
        if (isFlexMode) {
            flexLayout?.let { layout ->
                colorChooser = true
                layout.findViewById<View>(R.id.doneBtn).setOnClickListener(this)
                val clearHighlightBtn = layout.findViewById<View>(R.id.clearHighlightBtn)
                clearHighlightBtn?.setOnClickListener(this)
                mFlexModeColorPickerView = layout.findViewById<FlexModeColorPickerView>(R.id.flexModeColorPicker)
                mFlexModeColorPickerView?.setSelectedColor(currentColor)
                mColorPickerMode = colorPickerMode
                mFlexModeColorPickerView?.mColorPickerMode = colorPickerMode
                mFlexModeColorPickerView?.setColorChangeListener(this)
                mFlexModeColorPickerView?.setClickListener(this)
                // the clear button only applies to highlights
                if (colorPickerMode == 2) {
                    clearHighlightBtn.visible()
                } else {
                    clearHighlightBtn.gone()
                }
            }
        } else {
            if (mTitle?.hasFocus() == true) {
                Handler().postDelayed({
                    onColorPickerShow(colorPickerMode, currentColor)
                }, 100L)
            } else {
                onColorPickerShow(colorPickerMode, currentColor)
            }
        }
    }, 300L)
}

/**
 * Stores the new window layout and reacts to each fold in it. Table-top posture turns flex mode
 * on. Any other fold turns it off and moves the fold guideline to the full display height. An open
 * picker (colorChooser) is reopened for the new mode, and in table-top the popup picker is
 * dismissed. A layout with no display features changes only currentLayoutInfo.
 */
fun AddNoteFragment.updateCurrentLayout(newLayoutInfo: WindowLayoutInfo) {
    currentLayoutInfo = newLayoutInfo
    for (displayFeature in newLayoutInfo.displayFeatures) {
        if (FoldableHelper.isTableTopMode(displayFeature as FoldingFeature)) {
            isFlexMode = true
            if (colorChooser) {
                colorChooser = false
                showColorPicker(mColorPickerMode, mColor)
                colorPopup?.dismiss()
            }
        } else {
            val displayHeight = DisplayUtils.getDisplayHeight(requireContext())
            isFlexMode = false
            ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, displayHeight)
            if (colorChooser) {
                colorChooser = false
                showColorPicker(mColorPickerMode, mColor)
            }
        }
    }
}

/**
 * Shows an indefinite note-performance warning at the top of the sync coordinator view, 65dp down,
 * with up to five lines of 14sp text. A call while it is shown does nothing. mActivity must be an
 * AddNoteActivity, or the cast throws.
 */
fun AddNoteFragment.showPerformanceSnackbar() {
    if (performanceSnackbar != null && performanceSnackbar!!.isShown) {
        return
    }
    performanceSnackbar = Snackbar.make((mActivity as AddNoteActivity).getSyncCoordinatorView(), R.string.note_performance, Snackbar.LENGTH_INDEFINITE)
    performanceSnackbar!!.setAction(R.string.COM_NOTEBOOK_DISMISS) { performanceSnackbar!!.dismiss() }
    // The cast assumes the snackbar view sits in a FrameLayout, so that gravity and top margin
    // apply.
    val layoutParams = performanceSnackbar!!.view.layoutParams as FrameLayout.LayoutParams
    layoutParams.gravity = Gravity.TOP
    layoutParams.topMargin = DisplayUtils.dpToPx(NoteBookApplication.getContext(), 65)
    performanceSnackbar!!.view.layoutParams = layoutParams
    val performanceSnackbarTextView = performanceSnackbar!!.view.findViewById<TextView>(R.id.snackbar_text)
    performanceSnackbarTextView?.apply {
        maxLines = 5
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
    performanceSnackbar!!.show()
}

/**
 * Offers the access levels for an at-mentioned contact the note is not yet shared with; the level
 * picked (paid levels go through the plan check of the sheet) shares the note with the contact,
 * and the broker's adapter then mentions the users the share reached.
 */
fun AddNoteFragment.showShareOptions(
    broker: PrivateSharingCloudBroker,
    collaborator: APIUserContacts,
    sharedUserList: ArrayList<ZShareEntity>,
    params: PopupParams,
    anchor: View,
    horizontalOffset: Int,
    verticalOffset: Int
) {
    // The mention popup is closed before the access sheet opens.
    atMentionsPopup?.dismiss()
    // The sheet opens at READ_ONLY. The chosen level adds this contact to sharedUserList, and the
    // whole list is sent to the broker with mZNote, which must be non-null.
    val sheet = AccessLevelBottomSheet(object : AccessLevelBottomSheet.AccessLevelListener {
        override fun onAccessLevelChange(accessLevel: String) {
            val zShareEntity = ZShareEntity()
            zShareEntity.email = collaborator.email
            zShareEntity.display_name = collaborator.name
            zShareEntity.permission = accessLevel
            sharedUserList.add(zShareEntity)
            showProgressDialog()
            broker.shareNotePrivate(mZNote!!, sharedUserList)
        }
    }, "READ_ONLY", 1)
    sheet.show(mActivity.supportFragmentManager, "AccessLevelBottomSheet")
}


/**
 * The editor's selection (its text and link, as URL-encoded JSON) opens the link dialog: to edit
 * the link when the selection holds one, else to add one (checkForContext: the selection was
 * asked for from a context action).
 */
fun AddNoteFragment.onSelectionTextAndLink(checkForContext: Boolean, selectionJson: String?) {
    lambdaAddLink(checkForContext, selectionJson)
}

/** Shows the suggestions for the tag being typed in the editor, offset by the editor's top margin. */
fun AddNoteFragment.showTagSuggestionsPopup(editorTopMargin: Int, tagName: String) {
    lambdaInitializeTagSuggestionsPopup(tagName, editorTopMargin)
}
