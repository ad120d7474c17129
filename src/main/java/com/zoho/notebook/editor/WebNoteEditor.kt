package com.zoho.notebook.editor

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.databinding.EditorToolsLayoutBinding
import com.zoho.notebook.databinding.FindTextEditorLayoutBinding
import com.zoho.notebook.databinding.NewNoteEditorViewBinding
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.models.EditorTool
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.EditorHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.utils.SnapshotUtil
import com.zoho.notebook.widgets.bottomsheets.EditorAttachmentBottomSheet
import com.zoho.notebook.widgets.bottomsheets.TableBottomSheet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@SuppressLint("ClickableViewAccessibility", "RestrictedApi", "SetJavaScriptEnabled")
class WebNoteEditor @JvmOverloads constructor(context: Context?)
    : RelativeLayout(context), NoteOptionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener,
        PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {

    private var extras: Bundle? = null
    /**
     * Kept as a field rather than used inline so background work in this class goes through one
     * dispatcher value.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private lateinit var editorViewBinding: NewNoteEditorViewBinding
    private lateinit var editorToolsBinding: EditorToolsLayoutBinding
    private var noteEditor: RichEditor? = null
    private var optionsPopup: ListPopupWindow? = null
    private var optionsAdapter: EditorOptionsAdapter? = null
    private var styleOptionsAdapter: EditorOptionsAdapter? = null
    private var noteOptionsList: ArrayList<EditorTool>? = null
    private var closeStyleOptions: ImageView? = null
    private var mNetworkUtil: NetworkUtil? = null
    private var activity: FragmentActivity? = null
    private var mLinkAlertDialog: AlertDialog? = null
    private var mLinkAlertDialogBuilder: AlertDialog.Builder? = null
    private var webEditorLinkPopup: PopupWindow? = null
    private var mNonEditableAlertDialog: AlertDialog? = null
    private var mNonEditableBlockOptions: AlertDialog.Builder? = null
    /**
     * Lazy so the data helper is only looked up on first use, by which point the view's context is
     * set by the superclass constructor.
     */
    private val mZNoteDataHelper by lazy {
        ZNoteDataHelper.getInstance(context)
    }
    private var mZNote: ZNote? = null
    private var noteEditorToolbar: RecyclerView? = null
    private var isAudioRecorder: Boolean = false
    private var mEditorHelper: EditorHelper? = null
    private var isNewNote: Boolean = false
    private var editorView: ConstraintLayout? = null
    /**
     * Paired with onLongContentReadyListener below: this flag holds whether a long-content alert
     * is still waiting to be shown.
     */
    private var pendingLongContentAlert = false
    private var onLongContentReadyListener: Runnable? = null
    private val mHtmlHelper by lazy { HtmlHelper() }
    private var mSearchString = ""
    private var searchView: View? = null
    private var editorSearchBinding: FindTextEditorLayoutBinding? = null
    private var isAudioPlaying = false
    private var isWebViewDestroyed: Boolean = false
    private var associatedTags: List<ZTag>? = null
    private var clickEvent: MotionEvent? = null
    private var currentAudioResource: ZResource? = null
    /**
     * Lazy because it takes this editor as its argument; building it on first use avoids handing a
     * half-initialised view over during construction.
     */
    private val mSnapshotUtil by lazy { SnapshotUtil(this) }
    /**
     * Starts true, so a freshly built editor is in read mode until something switches it.
     */
    private var isReadMode: Boolean = true
    private var isNoteCommitAvailable = false

    private var noteEditorListener: NoteEditorListener? = null
    private var isVersions: Boolean = false

    private var tableBottomSheet: TableBottomSheet? = null
    /**
     * Starts true, so the edit alert is shown unless it is turned off later.
     */
    private var showEditAlert = true
    private var isNoteSizeExceeded = false
    private var isReadOnlyMode = false
    private var attachmentBottomSheet: EditorAttachmentBottomSheet? = null

    private var styleOptionsList: RecyclerView? = null
    private var stylesPopup: PopupWindow? = null
    /**
     * Same reason as the snapshot helper: it holds a reference to this editor, so it is created on
     * first access rather than during field initialisation.
     */
    private val mFunctionalHelper by lazy { FunctionalHelper(this@WebNoteEditor) }
    private var isPasteInProgress = false
    private var mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener? = null
    private val privateShareDataHelper by lazy { PrivateShareDataHelper.getInstance(context) }

    /**
     * Returning false from onSingleTapUp leaves the tap unconsumed, so the same event can still
     * reach other handling after handleClickEvent has run.
     */
    private val customGestureDetector = object : WebEditorGestureDetector() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            handleClickEvent(getEventView(), e)
            // Must stay false; returning true would mark the single tap as consumed by this
            // detector.
            return false
        }
    }

    // Runs after every field above, so the gesture detector and the lazy helpers exist during view setup
    init {
        initializeView()
    }

    /**
     * Every table helper goes through a nullable editor, so each call does nothing if noteEditor
     * is not set.
     */
    private fun addTableRow(row: Int) {
        noteEditor?.addRowInTable(row)
    }

    private fun addTableColumn(col: Int) {
        noteEditor?.addColumnInTable(col)
    }

    private fun addColumnBefore() {
        noteEditor?.addColumnBefore()
    }

    private fun addColumnAfter() {
        noteEditor?.addColumnAfter()
    }

    private fun addRowBefore() {
        noteEditor?.addRowBefore()
    }

    private fun addRowAfter() {
        noteEditor?.addRowAfter()
    }

    companion object {

        private const val TAG = "Web Editor"
        const val DARK_THEME = 1
        const val LIGHT_THEME = 0
        private const val PLACEHOLDER_TYPE_BROKEN_IMG = "BROKEN_IMG"
        /**
         * Same null-safe table calls as the instance helpers, but these take the target editor
         * explicitly instead of using this.
         */
        private fun insertTableRow(editor: WebNoteEditor, row: Int) {
            editor.noteEditor?.addRowInTable(row)
        }

        private fun insertTableColumn(editor: WebNoteEditor, column: Int) {
            editor.noteEditor?.addColumnInTable(column)
        }

        private fun insertColumnBefore(editor: WebNoteEditor) {
            editor.noteEditor?.addColumnBefore()
        }

        private fun insertColumnAfter(editor: WebNoteEditor) {
            editor.noteEditor?.addColumnAfter()
        }

        private fun insertRowBefore(editor: WebNoteEditor) {
            editor.noteEditor?.addRowBefore()
        }

        private fun insertRowAfter(editor: WebNoteEditor) {
            editor.noteEditor?.addRowAfter()
        }
    }
}
