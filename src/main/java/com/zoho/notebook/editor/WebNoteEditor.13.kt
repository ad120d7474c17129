package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.EditorToolsLayoutBinding
import com.zoho.notebook.databinding.FindTextEditorLayoutBinding
import com.zoho.notebook.databinding.NewNoteEditorViewBinding
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.ProgressDialog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

class WebNoteEditor @JvmOverloads constructor(
    context: Context?,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RelativeLayout(context), NoteOptionListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener,
    ComposeClickListener {
    private var activity: FragmentActivity? = null
    private var clickEvent: MotionEvent? = null
    private var closeStyleOptions: ImageView? = null
    private var editorSearchBinding: FindTextEditorLayoutBinding? = null
    private lateinit var editorToolsBinding: EditorToolsLayoutBinding
    private lateinit var editorViewBinding: NewNoteEditorViewBinding
    private var extras: Bundle? = null
    private var isAudioPlaying = false
    private var isAudioRecorder = false
    private var isNewNote = false
    private var isNoteCommitAvailable = false
    private var isNoteSizeExceeded = false
    private var isPasteInProgress = false
    private var isReadMode = false
    private var isReadOnlyMode = false
    private var isVersions = false
    private var mLinkAlertDialog: AlertDialog? = null
    private var mZNote: ZNote? = null
    private var mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener? = null
    private var noteEditor: RichEditor? = null
    private var noteEditorListener: NoteEditorListener? = null
    private var noteEditorToolbar: RecyclerView? = null
    private var onLongContentReadyListener: Runnable? = null
    private var pendingLongContentAlert = false
    private var searchView: View? = null
    private var styleOptionsAdapter: EditorOptionsAdapter? = null
    private var styleOptionsList: RecyclerView? = null

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun setActualNoteContents(zNote: ZNote) {
        // A one-element array lets the receiver write the content back into a slot shared with
        // this method.
        val editorContent = arrayOf<String?>("")
        if (NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning) {
            // The audio head service is asked for its current resource before the note is shown
            val validateDialog =
                ProgressDialog(context, R.style.AppProgressDialogTheme)
            validateDialog.show()
            val action = "com.zoho.notebook.audiohead.textNote.clientCommand"
            val broadcastIntent = Intent(action)
            broadcastIntent.putExtra("audioHeadQueryCurrentResource", true)
            // The result reaches the editor only through ActualNoteContentsReceiver, so this
            // method must not go on to show the note itself; the early return below keeps the two
            // paths apart.
            context.sendOrderedBroadcast(
                broadcastIntent,
                null,
                ActualNoteContentsReceiver(
                    editorContent,
                    zNote,
                    this,
                    validateDialog
                ),
                null,
                -1,
                null,
                null
            )
            return
        }
        // Without the audio head service the stored note content is shown directly.
        editorContent[0] = ""
        setNote(zNote)
        val richEditor = noteEditor
        richEditor?.setNote(zNote)
        showEditor(zNote.content)
    }

    fun setAudioPlaying(audioPlaying: Boolean) {
        isAudioPlaying = audioPlaying
    }

    fun setAudioRecorder(audioRecorder: Boolean) {
        isAudioRecorder = audioRecorder
    }

    fun setAudioRecorderPlaceholder(audioResource: ZResource) {
        val placeHolderText =
            getAudioPlaceholder(1)
        val richEditor = noteEditor
        richEditor?.insertAudioPlaceholder(audioResource.name, placeHolderText)
    }

    fun setClickEvent(clickEvent: MotionEvent?) {
        this.clickEvent = clickEvent
    }

    fun setEditorContents(editorContent: String) {
        val richEditor = noteEditor
        // Throws if no note has been set or it has no color, so setNote must be called before
        // this.
        richEditor?.setHtml(editorContent, ColorUtil.isBrightColor(mZNote?.color!!), context)
    }

    fun setEditorTheme(themeColor: Int, type: Int) {
        noteEditor?.setTheme(themeColor, type)
    }

    fun setEditorToolState(toolId: Int, isAdd: Boolean) {
        // Tool state can be reported from outside the main thread, so the update is posted to the
        // UI thread; nothing happens when no activity is set.
        activity?.runOnUiThread { ToolStateUpdate(this, toolId, isAdd) }
    }

    fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    fun setMixedNoteResourceDownloadListener(
        mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener?
    ) {
        this.mixedNoteResourceDownloadListener = mixedNoteResourceDownloadListener
    }

    fun setNewNote(newNote: Boolean) {
        isNewNote = newNote
    }

    fun setNote(value: ZNote?) {
        mZNote = value
        noteEditor?.setNote(mZNote)
    }

    fun setNoteCommitAvailable(noteCommitAvailable: Boolean) {
        isNoteCommitAvailable = noteCommitAvailable
    }

    fun setNoteEditor(noteEditor: RichEditor?) {
        this.noteEditor = noteEditor
    }

    fun setNoteEditorListener(noteEditorListener: NoteEditorListener?) {
        this.noteEditorListener = noteEditorListener
    }

    fun setNoteSizeExceeded(noteSizeExceeded: Boolean) {
        isNoteSizeExceeded = noteSizeExceeded
    }

    fun setOnLongContentReadyListener(onLongContentReadyListener: Runnable?) {
        this.onLongContentReadyListener = onLongContentReadyListener
    }

    fun setPasteInProgress(pasteInProgress: Boolean) {
        isPasteInProgress = pasteInProgress
    }

    fun setPendingLongContentAlert(pendingLongContentAlert: Boolean) {
        this.pendingLongContentAlert = pendingLongContentAlert
    }

    fun setReadMode(readMode: Boolean) {
        this.isReadMode = readMode
    }

    fun setReadOnlyMode(readOnlyMode: Boolean) {
        this.isReadOnlyMode = readOnlyMode
    }

    fun setSearchMode(searchString: String) {
        noteEditor?.setSearchMode(searchString)
    }

    fun setStyleOptionsStatus(option: Int, isSelected: Boolean) {
        // Options 24 and 25 are shown outside the style options list on tablets
        if (option != 24) {
            if (option != 25) {
                styleOptionsAdapter?.setToggleStatus(option, if (isSelected) 1 else 0)
            } else {
                setStyleOptionStatusInTablet(25, isSelected)
            }
        } else {
            setStyleOptionStatusInTablet(24, isSelected)
        }
    }

    fun setVersions(versions: Boolean) {
        isVersions = versions
    }

    fun showEditModeControls() {
        // Versions, read-only notes and notes over the size limit never get the edit toolbar.
        if (isVersions || isReadOnlyMode || isNoteSizeExceeded) {
            return
        }
        val viewStub = editorViewBinding.toolBarStub
        // The toolbar stub is inflated only once; later calls just make the existing container
        // visible again.
        if (noteEditorToolbar == null) {
            val adapter = viewStub.inflate()
            editorToolsBinding = EditorToolsLayoutBinding.bind(adapter)
            noteEditorToolbar = editorToolsBinding.toolList
            styleOptionsList = adapter.findViewById(R.id.styleOptionsList)
            closeStyleOptions = adapter.findViewById(R.id.closeStyleOptionsBtn)
            val noteEditorOptions: View = adapter.findViewById(R.id.note_editor_options_toolbar)
            editorViewBinding.toolsContainer.setBackgroundColor(
                if (ThemeUtils.isDarkMode()) Color.BLACK else Color.WHITE
            )
            noteEditorOptions.setBackgroundColor(
                if (ThemeUtils.isDarkMode()) Color.BLACK else Color.WHITE
            )
            val closeStyleOptions = closeStyleOptions
            closeStyleOptions?.setImageResource(
                if (ThemeUtils.isDarkMode()) R.drawable.ic_close_white_24dp else R.drawable.ic_close_black_24dp
            )
            val closeStyleOptions2 = closeStyleOptions
            closeStyleOptions2?.setOnClickListener(this)
            val closeStyleOptions3 = closeStyleOptions
            closeStyleOptions3?.setBackgroundColor(
                if (ThemeUtils.isDarkMode()) Color.BLACK else Color.WHITE
            )
            // Both lists are filled only after the close button and backgrounds are set up, and
            // only on the first inflation.
            populateNoteOptionsToolbar()
            initializeStyleOptions()
        }
        visible(editorViewBinding.toolsContainer)
    }

    fun showEditor(editorContent: String?) {
        noteEditor?.visibility = View.VISIBLE
        // Content longer than 30000 characters counts as long: a progress dialog is shown first
        // and prepareEditorContents is told so.
        val isLongContent = (editorContent?.length ?: 0) > 30000
        if (isLongContent) {
            noteEditorListener?.onShowProgressDialog()
        }
        // Parsing and building the document HTML run on ioDispatcher; only the final display is
        // switched back to the main thread.
        GlobalScope.launch(ioDispatcher) {
            try {
                var content = prepareEditorContents(editorContent, isLongContent)
                // This throws if the note or its color is null; the exception is caught below and
                // reported through ShowEditorError instead of crashing.
                val isBrightColor = ColorUtil.isBrightColor(note?.color!!)
                val modifiedHtml = noteEditor?.buildEditorDocumentHtml(content, isBrightColor, false)
                withContext(Dispatchers.Main) { ShowEditorContents(modifiedHtml, content, isBrightColor) }
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { ShowEditorError() }
            }
        }
    }

    fun showFontSizeOptions(clickView: View) {
        val xy = IntArray(2)
        clickView.getLocationOnScreen(xy)
        showPopupOptions(xy[0], xy[1], 3)
    }

    fun showLinkOptions(url: String?, title: String?, id: String?) {
        // Pretty printing is turned off so that looking up the tapped element does not change
        // whitespace in the note HTML.
        val document: Document = Parser.parse(noteEditor?.html, "")
        document.outputSettings().prettyPrint(false)
        var element: Element? = null
        if (isValidString(id)) {
            element = document.getElementById(id)
        }
        // Nothing is shown for a null or empty URL, or while a link dialog is already open, which
        // stops taps from stacking dialogs.
        if (url == null || url.isEmpty() || mLinkAlertDialog != null && mLinkAlertDialog!!.isShowing) {
            return
        }
        if (isValidString(id) && isValidString(noteEditor?.html)) {
            // An element with class "zlink" is a note link card: it opens directly in read or
            // read-only mode, otherwise a popup offers the choice first.
            if (element != null && element.hasClass("zlink")) {
                if (isReadMode || isReadOnlyMode) {
                    handleLinkCardOpen(element.attr("data-linkNoteName"), false)
                } else {
                    showLinkCardOpenPopup(element)
                }
                return
            }
            if (element != null && element.hasClass("tag")) {
                // A "tag" element carries its tag id as its element id; an id that is not a number
                // throws here.
                noteEditorListener?.handleTagClick(element.id().toLong())
                return
            }
        }
        // Reached for plain links and whenever the id does not match a link card or tag element.
        showLinkDialog(url, title)
    }

    fun showSearchResults() {
        // The find bar is inflated from its stub only the first time; its click listeners are set
        // again on every call.
        if (searchView == null) {
            val viewStub = editorViewBinding.findViewStub
            val searchInflate = viewStub.inflate()
            searchView = searchInflate
            editorSearchBinding = FindTextEditorLayoutBinding.bind(searchInflate)
        }
        editorViewBinding.findViewContainer.visibility = View.VISIBLE
        searchView?.let {
            it.visibility = View.VISIBLE
            // Navigation direction is passed as 0 for next and 1 for previous.
            editorSearchBinding?.findNext?.setOnClickListener { v ->
                searchNavigationClick(0)
            }
            editorSearchBinding?.findPrevious?.setOnClickListener { v ->
                searchNavigationClick(1)
            }
            val textView = it.findViewById<TextView>(R.id.search_results)
            // Any previous result count is cleared each time the search bar is shown.
            textView.text = ""
        }
    }

    fun showTableBottomsheet() {
        // The table sheet opens only if the page script reports that a table is allowed at the
        // cursor.
        noteEditor?.executeJavascript(
            "javascript:isTableAllowed()",
            TableAllowedCallback(3)
        )
    }

    fun showTableOptions(clickView: View) {
        val xy = IntArray(2)
        clickView.getLocationOnScreen(xy)
        showPopupOptions(xy[0], xy[1], 1)
    }

    fun undo() {
        noteEditor?.undo()
    }

    fun updateHyperlink(linkUrl: String, currentText: String) {
        noteEditor?.updateHyperlink(linkUrl, currentText)
    }

    fun updateImageResource(oldResourceId: String, newResourceId: String) {
        // Without a note id no resource is looked up and the editor is left unchanged.
        val resource = mZNote?.id?.toLong()?.let {
            getMZNoteDataHelper()
                .getResourceForName(newResourceId, it)
        }
        resource?.let {
            noteEditor?.updateResource(
                oldResourceId,
                newResourceId,
                if (ZResource.isGif(it.mimeType)) it.path else it.previewPath
            )
        }
    }
}
