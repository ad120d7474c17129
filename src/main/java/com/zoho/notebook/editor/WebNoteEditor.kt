/*
 * Hosts a WebView-based RichEditor for one note, turning stored note HTML into page content and
 * turning taps, toolbar picks and dialogs into page-script commands or NoteEditorListener calls.
 * Content flows through setActualNoteContents, setNote and showEditor, then prepareEditorContents
 * and formatEditorContents on an IO coroutine. There each img is pointed at a local file, a drawn
 * placeholder or a queued download before the page loads on Main. Taps reach handleClickEvent
 * through a gesture detector and either open a resource or link or go through enterWriteMode,
 * gated by the read, read-only, versions and sharing flags. inflateEditor must run before content
 * is shown, and most paths need an activity and a note with a colour.
 */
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
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import java.io.File
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser
import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.NBUtil
import kotlin.Lazy
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.zoho.apptics.analytics.ZAEvents
import org.jsoup.nodes.Document
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.zoho.notebook.nb_core.extensions.formatFontSize
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.utils.ThemeUtils
import java.util.Locale
import org.json.JSONObject
import android.webkit.ValueCallback
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.KtExtensions
import java.net.URLDecoder
import android.content.DialogInterface
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.widgets.DeleteAlert
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import android.util.Patterns
import com.zoho.notebook.editor.web.deleteNonEditableBlock
import com.zoho.notebook.editor.web.getLastClickedElementId
import com.zoho.notebook.editor.web.getSimplifiedContentsForBlock
import com.zoho.notebook.nb_core.extensions.isValidUrl
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BrowserLinkUtil
import android.view.ActionMode
import android.widget.FrameLayout
import com.zoho.notebook.audio.AudioBitmapIntentService
import com.zoho.notebook.editor.web.appendContentToSelection
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.EditorUtils
import org.jsoup.select.Collector
import org.jsoup.select.Evaluator
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.editor.web.getFontColor
import com.zoho.notebook.editor.web.getHighlightColor
import com.zoho.notebook.fragments.showFeatureDisabledAlert
import com.zoho.notebook.ia.GeminiNanoUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet
import java.text.SimpleDateFormat
import java.util.Calendar
import com.zoho.notebook.editor.web.replaceSelection
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.utils.ClipBoardUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.isReceiverCanAccessAtMention
import java.util.ArrayList
import android.graphics.Color
import android.widget.TextView
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.widgets.ProgressDialog
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.core.graphics.drawable.toBitmap
import com.zoho.notebook.utils.fetchProfileImage
import com.zoho.notebook.utils.getAtMentionBitmap
import kotlin.jvm.JvmOverloads
import org.jsoup.nodes.TextNode
import org.jsoup.parser.ParseSettings
import org.jsoup.parser.Tag
import org.jsoup.select.Elements
import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.annotation.ColorInt
import java.util.regex.Pattern
import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe
import com.zoho.notebook.fragments.isReceiverCanEdit
import com.zoho.notebook.fragments.isWriteMode
import com.zoho.notebook.fragments.getAccessMode

/**
 * Every constructor inflates the layout through initializeView; the RichEditor itself is added
 * later by inflateEditor. The view is its own listener for toolbar buttons and bottom sheets
 * (onClick), the option adapters (onItemClick), the date picker (onDateSet), the popup list
 * (onOptionClick) and compose clicks, so each user action arrives through one of these methods
 * before it reaches the page or the host.
 */
@SuppressLint("ClickableViewAccessibility", "RestrictedApi", "SetJavaScriptEnabled")
class WebNoteEditor : RelativeLayout, NoteOptionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener,
        PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {

    private var extras: Bundle? = null
    /**
     * Both showEditor's background coroutine and the blocking audio-marker step in
     * formatEditorContents run on this IO dispatcher.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Set by initializeView, which every constructor calls, so it is bound before any other method
     * can run; its stubs for the editor, the toolbar and the find bar are inflated on demand by
     * other methods.
     */
    private lateinit var editorViewBinding: NewNoteEditorViewBinding
    /**
     * Bound only when showEditModeControls first inflates the toolbar stub; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var editorToolsBinding: EditorToolsLayoutBinding
    /**
     * The page editor, set by inflateEditor or setNoteEditor and nulled by destroyEditorWebView.
     * Calls go through ?. so after teardown they do nothing instead of reaching a destroyed
     * WebView.
     */
    internal var noteEditor: RichEditor? = null
    /**
     * Recreated on every showPopupOptions call; onOptionClick dismisses it once a choice is made.
     */
    private var optionsPopup: ListPopupWindow? = null
    /**
     * Adapter of the main tool row, built in populateNoteOptionsToolbar;
     * setStyleOptionStatusInTablet and onConfigChanged update it.
     */
    private var optionsAdapter: EditorOptionsAdapter? = null
    /**
     * Adapter of the formatting row, built once by initializeStyleOptions; setStyleOptionsStatus
     * and handleAlignmentOption change its toggles.
     */
    private var styleOptionsAdapter: EditorOptionsAdapter? = null
    private var noteOptionsList: ArrayList<EditorTool>? = null
    private var closeStyleOptions: ImageView? = null
    private var mNetworkUtil: NetworkUtil? = null
    /**
     * Owning activity, used for runOnUiThread, dialogs and the fragment manager. Work posted
     * through activity?.runOnUiThread is dropped while it is null, so setActivity or
     * setActivityRef must be called before script-driven actions can take effect.
     */
    internal var activity: FragmentActivity? = null
    /**
     * Kept so showLinkOptions can refuse to open a second link dialog while this one is showing.
     */
    private var mLinkAlertDialog: AlertDialog? = null
    private var mLinkAlertDialogBuilder: AlertDialog.Builder? = null
    private var webEditorLinkPopup: PopupWindow? = null
    /**
     * Dialog for a non-editable block; rebuilt each time showNonEditableBlockOptions runs.
     */
    private var mNonEditableAlertDialog: AlertDialog? = null
    private var mNonEditableBlockOptions: AlertDialog.Builder? = null
    /**
     * Resolved on first use; resource lookups, resource saves and note lookups here go through
     * this one helper.
     */
    private val mZNoteDataHelper by lazy {
        ZNoteDataHelper.getInstance()
    }
    /**
     * Backing note. Placeholder drawing and every setHtml call force-unwrap its colour, and
     * resource lookups force-unwrap the note itself, so a note must be set before content is
     * formatted or reloaded.
     */
    private var mZNote: ZNote? = null
    /** The note shown in the editor. */
    var note: ZNote?
        @JvmName("getNoteField") get() = mZNote
        /**
         * The JvmName renames keep these accessors from clashing on the JVM with getNote() and
         * setNote(). Unlike setNote, this setter does not pass the note on to the RichEditor.
         */
        @JvmName("setNoteField") set(value) { mZNote = value }
    /**
     * Null until the toolbar stub is inflated; showEditModeControls uses that null as its
     * inflate-once flag.
     */
    private var noteEditorToolbar: RecyclerView? = null
    private var isAudioRecorder: Boolean = false
    private var mEditorHelper: EditorHelper? = null
    private var isNewNote: Boolean = false
    /**
     * Root of the inflated layout; onApplyEditorStyle ignores every option while it is null.
     */
    private var editorView: ConstraintLayout? = null
    /**
     * Together with onLongContentReadyListener and isLongContentReady this forms a once-only
     * handshake: the callback runs when a listener is pending and the page has reported ready, in
     * whichever order those two happen.
     */
    private var pendingLongContentAlert = false
    private var onLongContentReadyListener: Runnable? = null
    /** Whether the loaded page is ready for the long-content alert. */
    private var isLongContentReady = false
    /**
     * Lazily created; pasteWithoutFormat uses it to strip formatting from clipboard HTML.
     */
    internal val mHtmlHelper by lazy { HtmlHelper() }
    private var mSearchString = ""
    /**
     * The find bar and its binding are inflated from a stub on the first showSearchResults call
     * and reused after that.
     */
    private var searchView: View? = null
    private var editorSearchBinding: FindTextEditorLayoutBinding? = null
    /**
     * While true, undo and redo from the tool row are ignored, and starting another audio first
     * restores the image of currentAudioResource.
     */
    private var isAudioPlaying = false
    /**
     * Guards pause, resume and destroy against a torn-down WebView; inflateEditor clears it again.
     */
    private var isWebViewDestroyed: Boolean = false
    /**
     * Tags searched by getTagForLabel; null or empty means no match.
     */
    private var associatedTags: List<ZTag>? = null
    private var clickEvent: MotionEvent? = null
    /**
     * Audio most recently started from the editor; its name and preview are sent back to the page
     * before a different one starts.
     */
    private var currentAudioResource: ZResource? = null
    /**
     * Draws the placeholder and snapshot bitmaps used for resources, markers and mentions.
     */
    private val mSnapshotUtil by lazy { SnapshotUtil(context) }
    /**
     * Starts true; enableWriteMode turns it false on entering write mode, and setReadMode can set
     * it either way.
     */
    private var isReadMode: Boolean = true
    /**
     * When true, enterWriteMode shows the commit alert and does not enter write mode.
     */
    private var isNoteCommitAvailable = false

    /**
     * Host callbacks; every use is null-safe, so without a listener those reports are skipped,
     * including showing the toolbar in enableWriteMode.
     */
    internal var noteEditorListener: NoteEditorListener? = null
    /**
     * Version view: write mode is refused, and images or audio missing from the local database are
     * fetched as temporary downloads.
     */
    private var isVersions: Boolean = false

    /**
     * Created in onTableInsertCheck; onClick reads its selected row and column when the insert
     * button is tapped, so the sheet must exist by then.
     */
    private var tableBottomSheet: TableBottomSheet? = null
    /**
     * Picking Edit in the marker alert turns this false, which keeps the alert from showing again
     * for this view; Cancel leaves it true.
     */
    private var showEditAlert = true
    /**
     * When true, write mode neither shows the toolbar nor focuses the editor.
     */
    private var isNoteSizeExceeded = false
    /**
     * Blocks write mode and the focus listener; initReadOnlyMode also makes the WebView
     * unfocusable and unclickable, while setReadOnlyMode only sets this flag.
     */
    private var isReadOnlyMode = false
    /**
     * Recreated each time showEditorAttachmentBottomsheet runs; onClick dismisses it after an
     * attach option starts.
     */
    private var attachmentBottomSheet: EditorAttachmentBottomSheet? = null

    /**
     * The formatting row and its close button come from the toolbar stub and stay null until it is
     * inflated; hideStyleOptions and showFormatStylesList only switch their visibility.
     */
    private var styleOptionsList: RecyclerView? = null
    /**
     * Dismissed by handleEditorOptionsPopup whenever it is showing.
     */
    private var stylesPopup: PopupWindow? = null
    private val mFunctionalHelper by lazy { FunctionalHelper(context) }
    private var isPasteInProgress = false
    /**
     * Receives download requests. Resource status is still saved when it is null, but no download
     * is started.
     */
    private var mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener? = null
    /**
     * Built on the same data helper as the rest of this view.
     */
    private val privateShareDataHelper by lazy { PrivateShareDataHelper(mZNoteDataHelper) }

    /**
     * Only a single tap does anything; it returns false so the GestureDetector does not consume
     * the tap and the touch still reaches the WebView's own handling.
     */
    private val customGestureDetector = object : WebEditorGestureDetector() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // eventView was set by the touch listener in initEditor just before the detector saw
            // this event.
            handleClickEvent(eventView, e)
            return false
        }
    }

    /**
     * Each constructor calls initializeView so the binding exists from construction on;
     * inflateEditor adds the WebView later.
     */
    constructor(context: Context?) : super(context) {
        initializeView()
    }

    /**
     * Table edits go straight to the page editor; with no RichEditor they do nothing. Row and
     * column indexes are passed through unchanged.
     */
    fun addTableRow(row: Int) {
        noteEditor?.addRowInTable(row)
    }

    fun addTableColumn(col: Int) {
        noteEditor?.addColumnInTable(col)
    }

    fun addColumnBefore() {
        noteEditor?.addColumnBefore()
    }

    fun addColumnAfter() {
        noteEditor?.addColumnAfter()
    }

    fun addRowBefore() {
        noteEditor?.addRowBefore()
    }

    fun addRowAfter() {
        noteEditor?.addRowAfter()
    }

    /**
     * Constants for the editor; the private helpers below route table commands to a given editor
     * instance.
     */
    companion object {

        private const val TAG = "Web Editor"
        const val DARK_THEME = 1
        const val LIGHT_THEME = 0
        /**
         * formatEditorContents passes the literal "BROKEN_IMG" to getPlaceholderForImage, whose
         * when has no branch for it, so it gets the broken-image placeholder like any unknown
         * type.
         */
        private const val PLACEHOLDER_TYPE_BROKEN_IMG = "BROKEN_IMG"
        /**
         * Content strictly longer than this many characters is large: 30001 characters takes the
         * lighter formatLargeEditorContents path, 30000 does not. showEditor makes the same 30000
         * comparison to decide on the progress dialog and on skipping the tag pass.
         */
        private const val LARGE_CONTENT_CHAR_THRESHOLD = 30000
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

    /**
     * Chooses the src of one audio img. With a local record: both files present use the stored
     * preview; the resource being recorded keeps the recording placeholder; an audio file without
     * preview gets a freshly drawn snapshot; a missing audio file, or a never-downloaded record
     * with a remote id for a logged-in user, is marked 8004, saved and queued for download. The
     * element id is then replaced by the resource name. Without a record, version views queue a
     * temporary download and other views show placeholder 8.
     */
    private fun attachAudioToEditor(resource: Element?) {
        val resourceId: String? = resource?.attr("id")
        var zResource: ZResource? = getResourceForId(resourceId)
        if (zResource != null) {
            // Both the preview image and the audio file must exist on disk before the stored
            // preview is shown and the audio path recorded for playback.
            if (zResource.isDownloaded() && !TextUtils.isEmpty(zResource.getPreviewPath()) && File(zResource.getPreviewPath()).exists()
                    && !zResource.getPath().isNullOrEmpty() && File(zResource.getPath()).exists()) {
                resource?.attr("src", zResource.getPreviewPath())
                resource?.attr("data-resourcepath", zResource.getPath())
            } else if (zResource.isDownloaded()) {
                // The resource currently being recorded is matched by name; it keeps recording
                // placeholder 1 and returns early, so its id attribute is left as stored.
                val currentRecordingResourceId = NoteBookBaseApplication.getInstance().getUserPreferences().currentRecordingResourceId
                if (isValidString(currentRecordingResourceId) && currentRecordingResourceId == zResource.getName()) {
                    resource?.attr("src", getAudioPlaceholder(1))
                    return
                } else if (!zResource.getPath().isNullOrEmpty() && File(zResource.getPath()).exists()) {
                    // Reached when the audio file exists but the preview is missing: a snapshot is
                    // drawn so the page has an image at once, and AudioBitmapIntentService is
                    // started with the resource name.
                    if (!zResource.getPath().isNullOrEmpty() && File(zResource.getPath()).exists()
                            && (zResource.getPreviewPath().isNullOrEmpty() || !File(zResource.getPreviewPath()).exists())) {
                        // The audio file is there but its preview is missing, so draw a snapshot and regenerate the preview
                        val base64Bitmap = EditorHelper.getBase64Bitmap(mSnapshotUtil.getSnapShotForAudioAttachment(zResource))
                        startAudioBitmapIntentService(zResource)
                        resource?.attr("src", base64Bitmap)
                        resource?.attr("data-resourcepath", zResource.getPath())
                    } else if (isLoggedIn() && !TextUtils.isEmpty(zResource.getRemoteId())) {
                        Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "SD_CARD_AUDIO_REDOWNLOAD")
                        zResource.status = 8004
                        mZNoteDataHelper.saveResource(zResource)
                        mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                        resource?.attr("src", getAudioPlaceholder(5))
                    } else {
                        if (!zResource.getPreviewPath().isNullOrEmpty() && StorageUtils.isSDCardMounted(zResource.getPreviewPath())) {
                            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "SD_CARD_AUDIO_NOT_FOUND")
                            resource?.attr("src", getAudioPlaceholder(9))
                        } else {
                            resource?.attr("src", getAudioPlaceholder(8))
                        }
                    }
                } else {
                    // The record says downloaded but the audio file is gone, so it is marked 8004,
                    // saved and handed to the download listener; the page shows placeholder 5
                    // meanwhile.
                    zResource.status = 8004
                    mZNoteDataHelper.saveResource(zResource)
                    mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                    resource?.attr("src", getAudioPlaceholder(5))
                }
            } else {
                // A never-downloaded resource is only fetched for a logged-in user and when it has
                // a remote id; otherwise placeholder 8 is shown without a download.
                if (isLoggedIn() && !zResource.getRemoteId().isNullOrEmpty()) {
                    zResource.status = 8004
                    mZNoteDataHelper.saveResource(zResource)
                    mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                    resource?.attr("src", getAudioPlaceholder(5))
                } else {
                    resource?.attr("src", getAudioPlaceholder(8))
                }
            }
            // Page elements are keyed by resource name from here on, whatever id the stored HTML
            // used, such as a remote id.
            resource?.attr("id", zResource.getName())
        } else {
            // No local record: a version view asks for a temporary download using the element id
            // and its type attribute, empty when absent.
            if (isVersions) {
                mixedNoteResourceDownloadListener?.onTempResourceDownload(resourceId, resource?.attr("type") ?: "")
                resource?.attr("src", getAudioPlaceholder(5))
            } else {
                resource?.attr("src", getAudioPlaceholder(8))
            }
        }
    }

    /**
     * Sets the src of a file card to a drawn snapshot carrying the file-name and file-size
     * attributes, then renames the id to the resource name. With a local record the snapshot is
     * drawn when both files exist or when the preview is missing; if the preview exists but the
     * file does not, src stays as stored. Without a record, the snapshot is drawn from the
     * attributes alone.
     */
    private fun attachFileToEditor(resource: Element?) {
        val resourceId = resource?.attr("id")
        // jsoup's attr returns an empty string for a missing attribute, so fileName and fileSize
        // are null only when the element itself is null; that is the only way to reach
        // placeholderForFile below.
        val fileName: String? = resource?.attr("file-name")
        val fileSize: String? = resource?.attr("file-size")
        val zResource = getResourceForId(resourceId)
        if (zResource != null) {
            if (!TextUtils.isEmpty(zResource.getPreviewPath()) && File(zResource.getPreviewPath()).exists()
                    && !zResource.getPath().isNullOrEmpty() && File(zResource.getPath()).exists()) {
                resource?.attr("src", EditorHelper.getBase64Bitmap(mSnapshotUtil.getSnapShotForTextNoteFileAttachment(zResource, fileName, fileSize)))
                // The same preview service used for audio is started for file resources too, keyed
                // by resource name.
                startAudioBitmapIntentService(zResource)
                resource?.attr("data-resourcepath", zResource.getPath())
            } else if (zResource.getPreviewPath().isNullOrEmpty() || !File(zResource.getPreviewPath()).exists()) {
                resource?.attr("src", EditorHelper.getBase64Bitmap(mSnapshotUtil.getSnapShotForTextNoteFileAttachment(zResource, fileName, fileSize)))
                startAudioBitmapIntentService(zResource)
                resource?.attr("data-resourcepath", zResource.getPath())
            }
            resource?.attr("id", zResource.getName())
        } else {
            if (fileName != null && fileSize != null) {
                if (isVersions) {
                    resource?.attr("src", EditorHelper.getBase64Bitmap(mSnapshotUtil.getSnapShotForTextNoteFileAttachment(null, fileName, fileSize)))
                } else {
                    resource?.attr("src", EditorHelper.getBase64Bitmap(mSnapshotUtil.getSnapShotForTextNoteFileAttachment(null, fileName, fileSize)))
                }
            } else {
                resource?.attr("src", placeholderForFile)
            }
        }
    }

    /**
     * Resolves the src of an image or sketch img. Local image, GIF or SVG records prefer files on
     * disk, then a download, an SD-card placeholder or a broken placeholder; URL records load the
     * remote address when online; anything else gets a broken placeholder, or in a version view a
     * temporary download.
     */
    private fun attachImageToEditor(resource: Element?) {
        val resourceId = resource?.attr("id")
        val resourceClass = resource?.attr("class") ?: ""
        val zResource = getResourceForId(resourceId)
        if (ZResource.isImage(zResource?.getMimeType())
                || ZResource.isGif(zResource?.getMimeType())
                || ZResource.isSvg(zResource?.getMimeType())) {
            // The MIME type is copied into a missing type attribute, so later clicks and temporary
            // downloads can read it from the element.
            if (resource != null && !resource.hasAttr("type")) {
                resource.attr("type", zResource?.getMimeType())
            }
            var resourcePath: String? = zResource?.getResourcePath()
            if (zResource != null
                    && isValidFilePath(resourcePath)
                    && zResource.isDownloaded()) {
                // Raster images other than sketches show the preview first and fall back to the
                // full file; GIFs, SVGs and sketches use the full file path.
                if (zResource.getMimeType() != "image/gif"
                        && zResource.getMimeType() != "image/svg+xml"
                        && resourceClass != "sketch") {
                    // Example: preview on disk gives the preview path; preview missing but full
                    // file present gives the full path; neither gives a download when logged in
                    // with a remote id, else the SD-card placeholder when the path lies on a
                    // mounted SD card, else a broken image.
                    if (!TextUtils.isEmpty(zResource.getPreviewPath()) && File(zResource.getPreviewPath()).exists()) {
                        resource?.attr("src", zResource.getPreviewPath())
                    } else if (!TextUtils.isEmpty(resourcePath) && File(resourcePath).exists()) {
                        resource?.attr("src", resourcePath)
                    } else {
                        if (isLoggedIn() && !zResource.getRemoteId().isNullOrEmpty()) {
                            zResource.status = 8004
                            mZNoteDataHelper.saveResource(zResource)
                            mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                            resource?.attr("src", getPlaceholderForImage(resource, "placeholderDownloadingImage"))
                        } else if (!resourcePath.isNullOrEmpty() && StorageUtils.isSDCardMounted(resourcePath)) {
                            resource?.attr("src", getPlaceholderForImage(resource, "sdCardResourceNotFound"))
                        } else {
                            resource?.attr("src", getPlaceholderForImage(resource, "placeholderBrokenImage"))
                        }
                    }
                } else {
                    // Same fallback order as the raster branch without the preview step, with
                    // analytics for the download and SD-card cases.
                    if (File(resourcePath).exists()) {
                        resource?.attr("src", resourcePath)
                    } else {
                        if (isLoggedIn() && !zResource.getRemoteId().isNullOrEmpty()) {
                            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "SD_CARD_IMAGE_REDOWNLOAD")
                            zResource.status = 8004
                            mZNoteDataHelper.saveResource(zResource)
                            mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                            resource?.attr("src", getPlaceholderForImage(resource, "placeholderDownloadingImage"))
                        } else if (!resourcePath.isNullOrEmpty() && StorageUtils.isSDCardMounted(resourcePath)) {
                            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "SD_CARD_IMAGE_NOT_FOUND")
                            resource?.attr("src", getPlaceholderForImage(resource, "sdCardResourceNotFound"))
                        } else {
                            resource?.attr("src", getPlaceholderForImage(resource, "placeholderBrokenImage"))
                        }
                    }
                }
                resource?.attr("id", zResource.getName())
            } else {
                // Not downloaded or no valid path: a logged-in user with a remote id queues a
                // download; everyone else sees a broken image.
                if (zResource != null && isLoggedIn() && !zResource.getRemoteId().isNullOrEmpty()) {
                    val placeholderDownloadingImage = getPlaceholderForImage(resource, "placeholderDownloadingImage")
                    zResource.status = 8004
                    mZNoteDataHelper.saveResource(zResource)
                    mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                    resource?.attr("src", placeholderDownloadingImage)
                } else {
                    resource?.attr("src", getPlaceholderForImage(resource, "placeholderBrokenImage"))
                }
            }
        } else if (zResource != null && ZResource.isUrl(zResource)) {
            // URL resources are never downloaded: online they load from the remote address,
            // offline they show the broken placeholder.
            val placeholderBrokenImage = getPlaceholderForImage(resource, "placeholderBrokenImage")
            if (isOnline()) {
                resource?.attr("src", zResource.getUrl())
            } else {
                resource?.attr("src", placeholderBrokenImage)
            }
            // If the remote image fails to load, the handler clears itself before painting the
            // placeholder as background, so a failure can only trigger it once.
            resource?.attr("onerror", "this.onerror=null;this.style.backgroundImage = 'url(" + placeholderBrokenImage + ")'")
        } else {
            // Unknown or non-image record: a version view prefers the record's remote id and MIME
            // type for the temporary download, falling back to the element's id and type
            // attribute.
            if (isVersions) {
                if (zResource != null && !zResource.getRemoteId().isNullOrEmpty()) {
                    mixedNoteResourceDownloadListener?.onTempResourceDownload(zResource.getRemoteId(), zResource.getMimeType())
                } else {
                    mixedNoteResourceDownloadListener?.onTempResourceDownload(resourceId, resource?.attr("type") ?: "")
                }
                resource?.attr("src", getPlaceholderForImage(resource, "placeholderDownloadingImage"))
            } else {
                resource?.attr("src", getPlaceholderForImage(resource, "placeholderBrokenImage"))
            }
        }
    }

    /**
     * Per-image step of the large-content path. checkForValidResource may queue a redownload
     * first. An img without a class just gets its resource path and name when a path exists and is
     * left untouched otherwise; a classed one goes to the matching attach method.
     */
    private fun attachNotebookResourceImage(resource: Element) {
        checkForValidResource(resource)
        val resourceClass = if (resource.hasAttr("class")) {
            resource.attr("class")
        } else {
            val zResource = getResourceForId(resource.attr("id"))
            val resourcePath = zResource?.getResourcePath()
            if (TextUtils.isEmpty(resourcePath)) {
                return
            }
            resource.attr("src", resourcePath)
            resource.attr("id", zResource?.getName())
            return
        }
        when (resourceClass) {
            "image", "sketch" -> attachImageToEditor(resource)
            "audio" -> attachAudioToEditor(resource)
            "file", "file-marker" -> attachFileToEditor(resource)
            "audio-marker" -> {
                // Audio markers are drawn asynchronously: width and height are this view's own
                // size, data-duration must parse as a Long (an empty attribute throws), and the
                // callback sets src later from the background coroutine.
                processWebImageDownloadThump(width, height, resource.attr("class"), resource.attr("data-duration").toLong()) {
                    resource.attr("src", "data:image/bmp;base64," + it)
                }
            }
        }
    }

    /**
     * Parses the current page HTML and shows the edit-mode alert when it holds marker images but
     * no zne-block. An image-marker counts only if its id lacks "WEB-APP-"; any sketch-marker or
     * audio-marker counts. Example: one sketch-marker and no zne-block shows the alert; the same
     * note with one zne-block does not.
     */
    private fun checkMarkerAndShowAlert() {
        val htmlContent = noteEditor?.getHtml()
        if (!TextUtils.isEmpty(htmlContent)) {
            val doc = Parser.parse(noteEditor?.getHtml(), "")
            doc.outputSettings().prettyPrint(false)

            val imgMarker = doc.getElementsByClass("image-marker")
            val imgSrcMarker = imgMarker.iterator()
            var closeOldAppImagesFound = false
            while (imgSrcMarker.hasNext()) {
                val imgSrc = imgSrcMarker.next()
                if (imgSrc.hasAttr("id")) {
                    val id = imgSrc.id()
                    if (!id.contains("WEB-APP-")) {
                        closeOldAppImagesFound = true
                        break
                    }
                }
            }
            val zneBlockSrc = doc.getElementsByClass("zne-block")
            val sketchSrc = doc.getElementsByClass("sketch-marker")
            val audioSrc = doc.getElementsByClass("audio-marker")

            // Markers present without any zne-block need the edit mode alert.
            if (zneBlockSrc.size <= 0 && ((imgMarker.size > 0 && closeOldAppImagesFound) || sketchSrc.size > 0
                    || audioSrc.size > 0)) {
                showEditModeAlert()
            }
        }
    }

    private fun chooseBrowserToOpenLink(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uriUrl = Uri.parse(url).toString()
        if (uriUrl.contains("file://")) {
            Toast.makeText(context, R.string.error_invalid_url, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.text_open_link_browser_choose)))
        if (url.startsWith("tel:")) {
            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "MAKE_CALL")
        } else {
            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_LINK")
        }

    }

    private lateinit var mFunctionalHelperDelegate: Lazy<FunctionalHelper>

    private lateinit var mHtmlHelperDelegate: Lazy<HtmlHelper>

    private lateinit var privateShareDataHelperDelegate: Lazy<PrivateShareDataHelper>

    private lateinit var mSnapshotUtilDelegate: Lazy<SnapshotUtil>

    private lateinit var mZNoteDataHelperDelegate: Lazy<ZNoteDataHelper>

    /**
     * Leaves read mode once: it flips isReadMode, closes search, reports the editable state and
     * shows the toolbar, then focuses the WebView 20 ms later unless the note is too large. A call
     * while already editing only hides the colour chooser. Version and read-only views never enter
     * write mode.
     */
    private fun enableWriteMode() {
        if (isVersions || isReadOnlyMode) return
        if (isReadMode) {
            isReadMode = false
            noteEditorListener?.let {
                it.closeSearch()
                it.setSearch(false)
                it.onWebViewStateChanged(false)
                // The toolbar is shown from inside the listener block, so without a registered
                // listener write mode starts with no toolbar.
                showEditModeControls()
            }

            // Focus is requested on a 20 ms post rather than inline; the size check is read when
            // that post runs.
            noteEditor?.postDelayed({
                noteEditor?.let {
                    if (!isNoteSizeExceeded) {
                        it.isFocusable = true
                        it.isFocusableInTouchMode = true
                        it.requestFocus()
                    }
                }
            }, 20)
        } else {
            hideColorChooser()
        }
    }

    private fun deleteTableInEditor(editor: WebNoteEditor) {
        editor.noteEditor?.deleteTable()
    }

    private fun deleteColumnInEditor(editor: WebNoteEditor, pos: Int) {
        editor.noteEditor?.deleteColumn(pos)
    }

    private fun deleteRowInEditor(editor: WebNoteEditor, pos: Int) {
        editor.noteEditor?.deleteRow(pos)
    }

    /**
     * Wraps raw Base64 as a BMP data URI; callers must pass bare Base64 without a prefix.
     */
    private fun setImageSource(element: Element, base64: String) {
        element.attr("src", "data:image/bmp;base64,$base64")
    }

    /**
     * Light formatting for content over the character threshold: only imgs that
     * isNotebookResourceElement accepts are resolved, and the div, table, zne-block, direction,
     * mention and link-preview steps of formatEditorContents are skipped. Returns the body's inner
     * HTML.
     */
    private fun formatLargeEditorContents(content: String?): String {
        val document = Parser.parse(content, "")
        document.outputSettings().prettyPrint(false)

        val imgTags = document.getElementsByTag("img")
        Log.d("Editor", "Large content img tag count : ${imgTags.size}")

        imgTags.forEach { resource ->
            if (isNotebookResourceElement(resource)) {
                attachNotebookResourceImage(resource)
            }
        }

        return document.body().html().toString()
    }

    /**
     * The type value is passed straight to SnapshotUtil, with the brightness of the note colour
     * choosing the palette; a note without a colour throws here.
     */
    private fun getAudioPlaceholder(type: Int) : String {
        return mSnapshotUtil.getBase64SnapShotForPlaceholderAudio(type, ColorUtil.isBrightColor(mZNote?.getColor()!!))!!
    }

    /**
     * Created on first call and reused.
     */
    private fun getEditorHelper(): EditorHelper? {
        if (mEditorHelper == null) {
            mEditorHelper = EditorHelper(context, mZNoteDataHelper)
        }
        return mEditorHelper
    }

    private fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(context)
    }

    /**
     * Moves the popup up by 56 dp per row from the given screen y. Example: y 800 px, three rows
     * and density 2.0 give 800 − 3 × 112 = 464.
     */
    private fun getListPopupVerticalOffset(yOff: Int, size: Int): Int {
        val editorLocation = IntArray(2)
        noteEditor?.getLocationOnScreen(editorLocation)
        val editorHeight = noteEditor?.height!!
        return yOff - DisplayUtils.dpToPx(context, 56) * size
    }

    private val placeholderForFile: String
        get() = mSnapshotUtil.getBase64SnapShotForPlaceholderFile(ColorUtil.isBrightColor(mZNote?.getColor()!!))

    /**
     * Builds a placeholder whose height comes from the element's height attribute, defaulting to
     * 400; decimals are truncated ("250.7" gives 250) and an unparsable value is logged with 400
     * kept. The element must not be null. Only sdCardResourceNotFound, placeholderDownloadImage
     * and placeholderDownloadingImage keep their own picture; any other string gives the broken
     * one.
     */
    private fun getPlaceholderForImage(resource: Element?, placeholderType: String): String {
        var height = 400
        try {
            if (resource?.hasAttr("height")!!) {
                val h = resource.attr("height")
                height = h!!.toFloat().toInt()
            }
        } catch (e: NumberFormatException) {
            NoteBookApplication.logException(e)
        }

        return when (placeholderType) {
            "sdCardResourceNotFound", "placeholderDownloadImage", "placeholderDownloadingImage" -> mSnapshotUtil.getBase64SnapshotForPlaceholderImage(height, placeholderType, ColorUtil.isBrightColor(mZNote?.getColor()!!))
            else -> mSnapshotUtil.getBase64SnapshotForPlaceholderImage(height, "placeholderBrokenImage", ColorUtil.isBrightColor(mZNote?.getColor()!!))
        }
    }

    /**
     * Fits a placeholder to the screen: the limit is 85% of the display width in portrait or of
     * the display height in landscape, narrower sizes are scaled up to that limit keeping the
     * ratio, and the result is [w, h, w, h] with the first pair then capped at 300 dp wide.
     * Example: limit 850 px, input 425×300, density 2: scaled to 850×600, cap 600 px, so [600,
     * 423, 850, 600].
     */
    internal fun getPlaceholderWidthAndHeight(tempW: Int, tempH: Int): IntArray {
        var tempW = tempW
        var tempH = tempH
        var maxWidth: Int
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            maxWidth = (DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context)) * 0.85).toInt()
            DisplayUtils.getDisplayHeight(context)
        } else {
            maxWidth = (DisplayUtils.getDisplayHeight(context) * 0.85).toInt()
            DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context))
        }

        // Sizes already at or above the limit keep their original value; only narrower ones are
        // scaled up.
        var scaleFactor = maxWidth / tempW.toFloat()
        if (tempW < maxWidth) {
            tempW = (tempW * scaleFactor).toInt()
            tempH = (tempH * scaleFactor).toInt()
        }

        val ar = intArrayOf(tempW, tempH, tempW, tempH)

        // Caps the first pair at 300dp wide, keeping the aspect ratio
        val minWidth = DisplayUtils.dpToPx(context, 300)
        if (tempW > minWidth) {
            scaleFactor = tempW / minWidth.toFloat()
            ar[0] = minWidth
            ar[1] = (tempH / scaleFactor).toInt()
        }
        return ar
    }

    /**
     * Looks up by remote id first, then by resource name within this note, or within note -1 when
     * the note has no id yet. Null or empty ids return null. mZNote must be set, since it is
     * force-unwrapped.
     */
    private fun getResourceForId(resourceId: String?): ZResource? {
        return if (resourceId == null || resourceId.isEmpty()) {
            null
        } else {
            var sketchResource = mZNoteDataHelper.getResourceForRemoteId(resourceId)
            if (sketchResource == null) {
                if (mZNote!!.id != null) {
                    sketchResource = mZNoteDataHelper.getResourceForName(resourceId, mZNote?.id!!)
                } else {
                    sketchResource = mZNoteDataHelper.getResourceForName(resourceId, -1)
                }
            }
            sketchResource
        }
    }

    /**
     * Draws a loading box of the resource's stored image size labelled "Sketch" and returns it as
     * Base64; both dimensions must be stored on the resource.
     */
    private fun getSketchPlaceholder(sketchResource: ZResource): String {
        val context = context
        val width = sketchResource.getImageWidth()!!
        val height = sketchResource.getImageHeight()!!
        val bitmap = BitmapUtils.drawLoadingBitmap(context, width, height, "Sketch")
        val drawable = android.graphics.drawable.BitmapDrawable(context.resources, bitmap)
        drawable!!.setBounds(0, 0, sketchResource.getImageWidth()!!, sketchResource.getImageHeight()!!)
        return EditorHelper.getBase64Bitmap(bitmap)
    }

    /**
     * Returns the first associated tag whose label matches ignoring case, or null when there are
     * no tags or no match.
     */
    private fun getTagForLabel(tagLabel: String?): ZTag? {
        if (associatedTags?.isNotEmpty() == true) {
            associatedTags?.forEach { tag ->
                if (tag.getLabel().equals(tagLabel, ignoreCase = true)) {
                    return tag
                }
            }
        }
        return null
    }

    // Selecting one alignment option clears the toggles of the other alignment options
    private fun handleAlignmentOption(selectedPosition: Int) {
        // Ids are those of the alignment row: 5 left, 6 center, 7 right, 26 justify, as
        // onApplyEditorStyle maps them. Example: choosing 7 clears 5, 6 and 26; the chosen
        // option's own toggle is not set here.
        when (selectedPosition) {
            26 -> {
                styleOptionsAdapter?.setToggleStatus(
                    5,
                    0
                )
                styleOptionsAdapter?.setToggleStatus(
                    6,
                    0
                )
                styleOptionsAdapter?.setToggleStatus(
                    7,
                    0
                )
            }

            7 -> {
                styleOptionsAdapter?.setToggleStatus(
                    5,
                    0
                )
                styleOptionsAdapter?.setToggleStatus(
                    6,
                    0
                )
                styleOptionsAdapter?.setToggleStatus(
                    26,
                    0
                )
            }

            5 -> {
                styleOptionsAdapter?.setToggleStatus(
                    7,
                    0
                )
                styleOptionsAdapter?.setToggleStatus(
                    6,
                    0
                )
                styleOptionsAdapter?.setToggleStatus(
                    26,
                    0
                )
            }

            6 -> {
                styleOptionsAdapter?.setToggleStatus(
                    5,
                    0
                )
                styleOptionsAdapter?.setToggleStatus(
                    7,
                    0
                )
                styleOptionsAdapter?.setToggleStatus(
                    26,
                    0
                )
            }
        }
    }

    /**
     * Method to handle audio clicks in editor
     */
    private fun handleAudioClickInEditor(clickedResource: Element) {
        // Resolves the clicked audio element against its local record. A record not yet downloaded
        // is fetched when online; a downloaded one plays, after a refresh if its element still
        // shows a drawn image. In a version view, elements without a record play from their
        // data-resourcePath or fetch a temporary copy.
        val resourceId = clickedResource.attr("id")
        val dataSource = clickedResource.attr("src")
        var dataResourcePath = clickedResource.attr("data-resourcePath")

        if (!TextUtils.isEmpty(resourceId)) {
            val resourceForId: ZResource? = getResourceForId(resourceId)
            if (resourceForId != null) {
                // Falls back to the record's path when the element carries no data-resourcePath.
                if (dataResourcePath.isNullOrEmpty()) {
                    dataResourcePath = resourceForId!!.getPath()
                }
                // The element switches to placeholder 5 before the download is requested; offline
                // only a toast is shown.
                if (!resourceForId!!.isDownloaded) {
                    if (!isOnline()) {
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        val placeHolderStr = getAudioPlaceholder(5) //For online resource
                        updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                        mixedNoteResourceDownloadListener?.onResourceDownload(resourceForId!!.id.toLong())
                    }
                } else {
                    // A Base64 src means the element still shows a drawn image rather than a
                    // stored preview file.
                    if (!TextUtils.isEmpty(dataSource) && dataSource.contains("base64")) {
                        // Downloaded per the record but the audio file is missing: the record is
                        // set back to 8004, saved and downloaded again.
                        if (dataResourcePath.isNullOrEmpty() || !File(dataResourcePath).exists()) {
                            //Invalid audio resource found -- Resource downloaded but not the actual audio data
                            resourceForId?.status = 8004
                            mZNoteDataHelper.saveResource(resourceForId)
                            val placeHolderStr = getAudioPlaceholder(5) //For online resource
                            updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                            mixedNoteResourceDownloadListener?.onResourceDownload(resourceForId!!.id.toLong())
                        } else {
                            // The element is refreshed from the files on disk before playback,
                            // which reloads the whole page HTML through setHtml.
                            updateDownloadedResourceInEditor(resourceForId!!)
                            // No playback while any resource is being recorded; a toast explains
                            // instead.
                            if (NoteBookBaseApplication.getInstance().userPreferences.currentRecordingResourceId.isValidString()) {
                                Toast.makeText(context, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show()
                            } else {
                                // One audio at a time: the previously started resource gets its
                                // name and preview sent back to the page, then placeholder 2 marks
                                // the new one and the host is asked to play it.
                                if (isAudioPlaying) {
                                    noteEditor?.updateAudioStatus(currentAudioResource?.name, currentAudioResource?.previewPath)
                                }
                                val placeHolderStr = getAudioPlaceholder(2) //Audio placeholder to be used once the audio is played.
                                updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                                currentAudioResource = resourceForId
                                noteEditorListener?.onWebAudioPlay(resourceForId.name)
                            }
                        }
                    } else {
                        if (NoteBookBaseApplication.getInstance().userPreferences.currentRecordingResourceId.isValidString()) {
                            Toast.makeText(context, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show()
                        } else {
                            if (isAudioPlaying) {
                                noteEditor?.updateAudioStatus(currentAudioResource?.name, currentAudioResource?.previewPath)
                            }
                            val placeHolderStr = getAudioPlaceholder(2) //Audio placeholder to be used once the audio is played.
                            updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                            currentAudioResource = resourceForId
                            noteEditorListener?.onWebAudioPlay(resourceForId.name)
                        }
                    }
                }
            } else if (isVersions) {
                // Version audio without a record plays from the element's own file path; if that
                // file is missing and a drawn image is showing, a temporary download is requested
                // with the element's type attribute as MIME type.
                if (!dataResourcePath.isNullOrEmpty() && File(dataResourcePath).exists()) {
                    noteEditorListener?.onVersionWebAudioPlay(resourceId, dataResourcePath)
                    val placeHolderStr = getAudioPlaceholder(2) //Audio placeholder to be used once the audio is played.
                    updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                } else {
                    if (!TextUtils.isEmpty(dataSource) && dataSource.contains("base64")) {
                        Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "VERSION_AUDIO_DOWNLOAD")
                        val placeHolderStr = getAudioPlaceholder(5) //For online resource
                        updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                        val mimeType = clickedResource.attr("type")
                        mixedNoteResourceDownloadListener?.onTempResourceDownload(resourceId, mimeType)
                    }
                }
            }
        }
    }

    /**
     * Method to handle file resource click from Editor
     */
    private fun handleFileClickInEditor(clickedResource: Element) {
        // Opens a file resource by name through the host; URL records and version views open
        // nothing, and unknown ids are ignored.
        val fileResourceId = clickedResource.attr("id").trim()
        val resourceForId: ZResource? = getResourceForId(fileResourceId)
        if (resourceForId != null) {
            if (ZResource.isUrl(resourceForId)) return;
            if (!isVersions)
                noteEditorListener?.onViewFile(resourceForId.name)
        }
    }

    /**
     * Method to handle image clicks in editor
     */
    private fun handleImageClickInEditor(clickedResource: Element, isSketch: Boolean) {
        // SVG records are refused with a toast. A Base64 src means a placeholder is showing: the
        // element is refreshed if the file is on disk, otherwise downloaded when online. Any other
        // src opens the viewer, sketches by resource name and images by order number. Version
        // views never open the viewer but fetch unknown elements as temporary downloads.
        val imageResourceId = clickedResource.attr("id").trim()
        val dataSource = clickedResource.attr("src").trim()
        val resourceForId: ZResource? = getResourceForId(imageResourceId)
        if (resourceForId != null) {
            if (ZResource.isUrl(resourceForId)) return
            if (ZResource.isSvg(resourceForId?.mimeType)) {
                Toast.makeText(context, R.string.text_note_choose_image_alert, Toast.LENGTH_SHORT).show()
                return
            }
            if (!TextUtils.isEmpty(dataSource) && dataSource.contains("base64")) {
                val imagePath = resourceForId.resourcePath
                // A stored path whose file exists means the data is at hand, so the element is
                // refreshed in place rather than downloaded.
                if (!TextUtils.isEmpty(imagePath) && File(imagePath).exists()) {
                    updateDownloadedResourceInEditor(resourceForId)
                } else {
                    if (!isOnline()) {
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        // A stored path holding a remote URL goes through the browser download;
                        // any other case runs the plain download.
                        if (!TextUtils.isEmpty(imagePath) && imagePath!!.startsWith("http")) {
                            // Resource path holding a remote URL instead of a local storage path
                            mixedNoteResourceDownloadListener?.onBrowserImageResourceDownload(resourceForId!!.id.toLong())
                        } else {
                            mixedNoteResourceDownloadListener?.onResourceDownload(resourceForId!!.id.toLong())
                        }
                    }
                }
            } else {
                // The order is force-unwrapped on the image path, so image records must carry one.
                val orderNo: Int? = resourceForId?.order
                if (!isVersions) {
                    if (isSketch)
                        noteEditorListener?.onViewHandDrawImg(resourceForId.name)
                    else
                        noteEditorListener?.onViewImage(orderNo!!)
                }
            }
        } else {
            if (isVersions) {
                if (!TextUtils.isEmpty(dataSource) && dataSource.contains("base64")) {
                    val placeHolderStr = getPlaceholderForImage(clickedResource, "placeholderDownloadingImage")
                    updateImageDownloadStatusInEditor(imageResourceId, placeHolderStr)
                    val mimeType = clickedResource.attr("type")
                    mixedNoteResourceDownloadListener?.onTempResourceDownload(imageResourceId, mimeType.trim())
                }
            }
        }
    }

    /**
     * Method to open the link Card
     */
    private fun handleLinkCardOpen(linkNoteName: String, isLinkURL: Boolean) {
        // Finds the linked note: with isLinkURL the name is tried as a remote id first, otherwise
        // as a note name, and both fall back to lookup by name. Example: openLink on a redirect
        // URL ending in /abc tries remote id abc, then name abc. An empty name does nothing; no
        // match logs a broken-link event and shows a toast.
        if (!TextUtils.isEmpty(linkNoteName)) {
            var linkedNote: ZNote? = null
            if (isLinkURL)
                linkedNote = mZNoteDataHelper.getNoteForRemoteId(linkNoteName)
            else
                linkedNote = mZNoteDataHelper.getNoteForName(linkNoteName)
            if (linkedNote == null)
                linkedNote = mZNoteDataHelper.getNoteForName(linkNoteName)
            if (linkedNote != null) {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_LINK_NOTE")
                openLinkedCard(linkedNote)
            } else {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_BROKEN_LINK_NOTE")
                Toast.makeText(context, R.string.cant_open_link_note, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Method to handle resource clicks in the editor
     */
    private fun handleResourceClickInEditor(resourceId: String?) {
        // Re-parses the page to find the element by id and routes on its class, in order: any
        // class containing "audio", then "sketch", then "file", else image. As it is a substring
        // test, audio-marker goes to audio, file-marker to file and sketch-marker to sketch. An
        // empty id shows the unavailable toast; an id with no element does nothing.
        if (TextUtils.isEmpty(resourceId)) {
            Analytics.logEvent(ZAEvents.NOTE_TEXT_FILE.RESOURCE_UNAVAILABLE)
            Toast.makeText(context, context.getString(R.string.file_unavailable), Toast.LENGTH_SHORT).show()
            return;
        }

        if (!TextUtils.isEmpty(noteEditor?.html)) {
            val doc: Document = Parser.parse(noteEditor?.html, "")
            doc.outputSettings().prettyPrint(false)
            val elementById = doc.getElementById(resourceId)
            if (elementById != null) {
                if (elementById.attr("class").contains("audio")) {
                    handleAudioClickInEditor(elementById)
                } else if (elementById.attr("class").contains("sketch")) {
                    handleImageClickInEditor(elementById, true)
                } else if (elementById.attr("class").contains("file")) {
                    Analytics.logEvent(ZAEvents.NOTE_TEXT_FILE.OPEN)
                    handleFileClickInEditor(elementById)
                } else {
                    handleImageClickInEditor(elementById, false)
                }
            }
        }
    }

    /**
     * Method to handle Popups
     */
    private fun handlePopUpDialogs() {
        // Closes whichever options popup is open, then the host's colour chooser.
        handleEditorOptionsPopup()
        if (noteEditorListener != null) {
            if (noteEditorListener != null) {
                noteEditorListener!!.onColorChooserHide()
            }
        }
    }

    /**
     * Method to hide the color chooser
     */
    private fun hideColorChooser() {
        if (noteEditorListener != null) {
            if (noteEditorListener != null) {
                noteEditorListener!!.onColorChooserHide()
            }
        }
    }

    /**
     * Method to hide the style options
     */
    private fun hideStyleOptions() {
        // Hides without destroying, so showFormatStylesList can show the same list again.
        styleOptionsList?.visibility = GONE
        closeStyleOptions?.visibility = GONE
    }

    /**
     * Prepares a freshly inflated editor: focusable, spell check off when the preference disables
     * it, transparent background, the focus listener, the gesture detector on touches and the
     * initial-load listener. It runs once per inflateEditor, before content is loaded.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initEditor() {
        noteEditor?.layoutParams
        noteEditor?.isFocusable = true
        noteEditor?.isFocusableInTouchMode = true
        if (!NoteBookBaseApplication.getInstance().userPreferences.isEnableSpellCheck) {
            noteEditor?.disableSpellCheck()
        }
        noteEditor?.setEditorBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        noteEditor?.viewTreeObserver?.addOnGlobalLayoutListener {
            noteEditor?.visibility
        }
        setEditorFocusChangedListener()
        val doubleTapListener = customGestureDetector as GestureDetector.OnDoubleTapListener
        val gestureDetector = GestureDetector(context, customGestureDetector)
        gestureDetector.setOnDoubleTapListener(doubleTapListener)
        // Each touch records its view on the gesture object, then the detector sees the event and
        // its result is returned; as the callbacks here return false, the touch is normally not
        // consumed.
        noteEditor?.setOnTouchListener { v, event ->
            customGestureDetector.eventView = v
            return@setOnTouchListener gestureDetector.onTouchEvent(event)
        }
        // Runs when the page finishes its first load; nothing happens if the editor has been
        // hidden by then.
        noteEditor?.setOnInitialLoadListener {
            if (noteEditor?.visibility == VISIBLE) {
                // A long note showed a progress dialog before loading; the loaded page ends it and
                // releases a waiting long-content alert.
                noteEditorListener?.onHideProgressDialog()
                onLongContentReady(true)
            }
        }
    }


    /**
     * Builds the formatting row once; later calls do nothing while the adapter exists. Order: bold
     * 2, italic 3, underline 4, strike 22, highlight 20, font colour 38, font size 39, ruler 19,
     * then left 5, center 6, right 7, justify 26, with EditorTool(3) entries between groups. The
     * foreground colour is the application background colour in dark mode and black otherwise.
     */
    private fun initializeStyleOptions() {
        if (styleOptionsAdapter == null) {
            val options = ArrayList<EditorTool>()
            var backgroundEnabledForegroundColor: Int = if (ThemeUtils.isDarkMode()) {
                ContextCompat.getColor(context, R.color.application_background_color)
            } else {
                ContextCompat.getColor(context, R.color.black)
            }
            options.add(EditorTool(R.drawable.ic_format_bold_white_24dp, R.drawable.ic_format_bold_white_24dp, 2, 0, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_bold)))
            options.add(EditorTool(R.drawable.ic_format_italic_white_24dp, R.drawable.ic_format_italic_white_24dp, 3, 0, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_italic)))
            options.add(EditorTool(R.drawable.ic_format_underline_white_24dp, R.drawable.ic_format_underline_white_24dp, 4, 0, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_underline)))
            options.add(EditorTool(R.drawable.ic_strikethrough_s_white_24dp,R.drawable.ic_strikethrough_s_white_24dp, 22, 0, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_strikethrough)))
            options.add(EditorTool(R.drawable.ic_highlight_white_24px, R.drawable.ic_highlight_white_24px, 20, 1, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_highlight)))
            val separator = EditorTool(3)
            options.add(separator)
            options.add(EditorTool(R.drawable.baseline_format_color_text_24, R.drawable.baseline_format_color_text_24, 38, 4, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_attach_resource)))
            options.add(EditorTool(3))
            // The font-size entry shows the user's preferred size as text, formatted and followed
            // by " px"; setStyleOptionsStatus(39, text) replaces that text later.
            options.add(EditorTool(2, 39, NoteBookBaseApplication.getInstance().userPreferences.newFontSize.toString().formatFontSize() + " px"))
            options.add(EditorTool(3))
            options.add(EditorTool(R.drawable.ic_horizontal_line_black_24px, R.drawable.ic_horizontal_line_black_24px, 19, 1, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_ruler)))
            options.add(separator)
            options.add(EditorTool(R.drawable.ic_format_align_left_white_24dp, R.drawable.ic_format_align_left_white_24dp, 5, 0, 1,
                backgroundEnabledForegroundColor, 1, context.getString(R.string.caption_align_left)))
            options.add(EditorTool(R.drawable.ic_format_align_center_white_24dp, R.drawable.ic_format_align_center_white_24dp, 6, 0, 1,
                backgroundEnabledForegroundColor, 0, context.getString(R.string.caption_align_center)))
            options.add(EditorTool(R.drawable.ic_format_align_right_white_24dp, R.drawable.ic_format_align_right_white_24dp, 7, 0, 1,
                backgroundEnabledForegroundColor, 0, context.getString(R.string.caption_align_right)))
            options.add(EditorTool(R.drawable.ic_format_align_justify_white_24dp, R.drawable.ic_format_align_justify_white_24dp, 26, 0, 1,
                backgroundEnabledForegroundColor, 0, context.getString(R.string.caption_justify)))

            // The adapter reports taps to this view's onItemClick.
            styleOptionsAdapter = EditorOptionsAdapter(context, options, this)
            styleOptionsList?.let {
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                it.layoutManager = layoutManager
                it.adapter = styleOptionsAdapter
            }
        }
    }

    /**
     * Decides whether an img is a note resource. It needs an id; ids containing "http" are web
     * images and excluded; an id with no class counts; otherwise only the six resource classes
     * count. Example: class "image-marker" returns false, class "file-marker" true.
     */
    private fun isNotebookResourceElement(resource: Element): Boolean {
        var isNotebookElement = false
        if (!resource.hasAttr("id")) return false
        val resourceId = resource.attr("id")
        if (resourceId.contains("http")) return false
        if (!resource.hasAttr("class")) return true
        val classAttr = resource.attr("class")
        when (classAttr) {
            "sketch", "file", "audio", "image", "file-marker", "audio-marker" -> {
                isNotebookElement = true
            }
        }
        return isNotebookElement
    }

    private fun isOnline(): Boolean {
        return NetworkUtil.isOnline()
    }

    private fun isTagPresentInList(tagLabels: ArrayList<String>, label: String): Boolean {
        for (tagLabel in tagLabels) {
            if (label.equals(tagLabel, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Parses the match for the region of the default locale and returns libphonenumber's validity
     * result; any parse error is logged and counts as invalid. The same digits may therefore link
     * on one device and not on another with a different locale.
     */
    private fun isValidPhoneNumber(match: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val country = Locale.getDefault().country
            val number = phoneUtil.parse(match, country)
            for (char in match) {
                char.isDigit()
            }
            phoneUtil.isValidNumber(number)
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    /**
     * Inflates the layout without attaching, then adds its root explicitly; the WebView inside it
     * stays a stub until inflateEditor.
     */
    private fun initializeView() {
        editorViewBinding = NewNoteEditorViewBinding.inflate(LayoutInflater.from(context), this@WebNoteEditor, false)
        editorView = editorViewBinding.root
        addView(editorView)
    }

    /**
     * Asks the page whether the caret is next to a chip and runs the style only when the answer is
     * not "true". The answer is handled on the UI thread through the activity, so with no activity
     * the style is never applied.
     */
    private fun insertStyleIfAllowed(applyStyle: () -> Unit) {
        noteEditor?.executeJavascript("javascript:isNearChip()") { responseString ->
            activity?.runOnUiThread {
                val responseJson = WebEditorHelper.parseJSONEncodedContents(responseString)
                if (responseJson.isValidString() && responseJson == "true") {
                    Log.d("Editor", "Chip present in selection")
                } else {
                    applyStyle()
                }
            }
        }
    }

    private fun isLoggedIn(): Boolean {
        return AccountUtil().isUserLoggedIn
    }

    /**
     * Null counts as length 0. Example: 30000 characters is not large, 30001 is.
     */
    private fun isLargeEditorContent(content: String?): Boolean {
        return (content?.length ?: 0) > LARGE_CONTENT_CHAR_THRESHOLD
    }

    /**
     * Same effect as setNoteEditorListener, but takes a non-null listener.
     */
    fun registerNoteEditorListener(noteEditorListener: NoteEditorListener) {
        this.noteEditorListener = noteEditorListener
    }

    /**
     * Clicks from the editor's own buttons and from the attachment and table bottom sheets, which
     * set this view as their click listener. Attach options start their action and then dismiss
     * the sheet.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.done_btn -> noteEditorListener?.onDoneClicked()
            R.id.delete -> noteEditorListener?.onDeleteClicked()
            // The checklist is inserted only when the caret is not next to a chip.
            R.id.add_check_list -> insertStyleIfAllowed { noteEditor?.insertTodo() }
            R.id.add_blockquote -> onAddBlockQuoteToEditor()
            R.id.add_audio -> onAddAudioToEditor()
            R.id.add_attachment -> onAddAttachment()
            R.id.closeStyleOptionsBtn -> {
                hideStyleOptions()
            }
            R.id.attachFile -> {
                Analytics.logEvent(ZAEvents.NOTE_TEXT.INSERT_FILE)
                NoteBookApplication.getInstance().appPreferences.setAttachFilesAccessedAtLeastOnce(true)
                this.onAddFileToEditor()
                attachmentBottomSheet?.dismiss()
            }
            R.id.attachPhotoFromGallery -> {
                this.onAddImageToEditor(true)
                attachmentBottomSheet?.dismiss()
            }
            R.id.attachPhoto -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CAMERA")
                this.onAddImageToEditor(false)
                attachmentBottomSheet?.dismiss()
            }
            R.id.attachAudio -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_AUDIO_RECORD")
                this.onAddAudioToEditor()
                attachmentBottomSheet?.dismiss()
            }
            R.id.attachSketch -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_SKETCH", "TOOLS_HAND_DRAW")
                this.onAddSketchToEditor()
                attachmentBottomSheet?.dismiss()
            }
            // Insert from the table sheet: a 0 × 0 selection only shows a toast; otherwise the
            // sheet closes, the table is inserted and the editor regains focus 50 ms later. The
            // sheet must exist, since its selection is force-unwrapped.
            R.id.insertCaption -> {
                val row = tableBottomSheet?.selectedRow!!
                val column = tableBottomSheet?.selectedColumn!!
                if (row == 0 && column == 0) {
                    context?.toast(R.string.alert_table_row_column)
                } else {
                    tableBottomSheet?.dismiss()
                    Analytics.logEvent(ZAEvents.NOTE_TEXT.TOOLS_TABLE)
                    noteEditor?.insertTable(row, column)
                    noteEditor?.postDelayed({
                        noteEditor?.requestFocus()
                    }, 50)
                }
            }
            R.id.cancelCaption -> {
                tableBottomSheet?.dismiss()
                noteEditor?.postDelayed({
                    noteEditor?.requestFocus()
                }, 50)
            }
            // Scan closes the sheet first, then runs the table check in onScanTable.
            R.id.scanTableOption -> {
                tableBottomSheet?.dismiss()
                onScanTable()
            }
        }
    }

    /**
     * The page answers isImageAllowed with JSON holding isAllowed and element. Allowed opens the
     * attachment sheet; otherwise a toast names the image and the block the caret is in,
     * translated for Blockquotes, List and Codeblocks and blank for any other value. A missing or
     * non-Boolean isAllowed counts as not allowed.
     */
    private fun onAddAttachment() {
        noteEditor?.executeJavascript("javascript:isImageAllowed();") {responseString ->
            kotlin.run {
                val responseJson = WebEditorHelper.parseJSONEncodedContents(responseString)
                val jsonObject = JSONObject(responseJson)
                var isImageAllowed = false
                var currentStyle = ""
                if (jsonObject.has("isAllowed")) {
                    isImageAllowed = jsonObject["isAllowed"] as? Boolean ?: false
                }
                if (jsonObject.has("element")) {
                    currentStyle = jsonObject["element"] as? String ?: ""
                }

                if (isImageAllowed) {
                    showEditorAttachmentBottomsheet()
                } else {
                    val imageLabel = context.getString(R.string.GENERAL_TEXT_IMAGE)
                    val formattedStyle = when (currentStyle) {
                        "Blockquotes" -> {
                            context.getString(R.string.blockquotes)
                        }
                        "List" -> {
                            context.getString(R.string.lists)
                        }
                        "Codeblocks" -> {
                            context.getString(R.string.codeblocks)
                        }
                        else -> {
                            ""
                        }
                    }
                    val toastMessage = context.getString(R.string.resource_insert_alert, imageLabel, formattedStyle)
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onAddDateToEditor() {
        noteEditorListener?.onDatePicker()
    }

    /**
     * Same check as images but through the page's isFileAllowed; when allowed the host is asked to
     * pick a file.
     */
    private fun onAddFileToEditor() {
        noteEditor?.executeJavascript("javascript:isFileAllowed();") context@{
            val result = WebEditorHelper.parseJSONEncodedContents(it)
            val json = JSONObject(result)
            // A missing key or a value of the wrong type falls back to not allowed and an empty
            // element.
            val isAllowed = if (json.has("isAllowed")) json.get("isAllowed") as? Boolean ?: false else false
            val elementType = if (json.has("element")) json.get("element") as? String ?: "" else ""
            if (isAllowed) {
                noteEditorListener?.onAddFile()
            } else {
                val resource = context.getString(R.string.GENERAL_TEXT_IMAGE)
                val elementName = when (elementType) {
                    "List" -> { context.getString(R.string.lists) }
                    "Blockquotes" -> { context.getString(R.string.blockquotes) }
                    "Codeblocks" -> { context.getString(R.string.codeblocks) }
                    else -> { "" }
                }

                val formattedStringNotAllowed = String.format(context.getString(R.string.resource_insert_alert), resource, elementName)
                Toast.makeText(context, formattedStringNotAllowed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses the image check for audio too; when allowed the host starts recording, otherwise the
     * toast names audio and the current block.
     */
    private fun onAddAudioToEditor() {
        noteEditor?.executeJavascript("javascript:isImageAllowed();") { responseString ->
            kotlin.run {
                val responseJson = WebEditorHelper.parseJSONEncodedContents(responseString)
                val jsonObject = JSONObject(responseJson)
                var isImageAllowed = false
                var currentStyle = ""
                if (jsonObject.has("isAllowed")) {
                    isImageAllowed = jsonObject["isAllowed"] as? Boolean ?: false
                }
                if (jsonObject.has("element")) {
                    currentStyle = jsonObject["element"] as? String ?: ""
                }
                if (isImageAllowed) {
                    noteEditorListener?.onAudioRecord()
                } else {
                    val imageLabel = context.getString(R.string.audio_broken_notebook)
                    val formattedStyle = when (currentStyle) {
                        "Blockquotes" -> {
                            context.getString(R.string.blockquotes)
                        }
                        "List" -> {
                            context.getString(R.string.lists)
                        }
                        "Codeblocks" -> {
                            context.getString(R.string.codeblocks)
                        }
                        else -> {
                            ""
                        }
                    }
                    val toastMessage = String.format(context.getString(R.string.resource_insert_alert), imageLabel, formattedStyle)
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A blockquote is allowed where images are, and also when the caret is already in a
     * blockquote, so insertBlockQuote runs there too; anywhere else a toast names the current
     * block.
     */
    private fun onAddBlockQuoteToEditor() {
        noteEditor?.executeJavascript("javascript:isImageAllowed();") { responseString ->
            kotlin.run {
                val responseJson = WebEditorHelper.parseJSONEncodedContents(responseString)
                val jsonObject = JSONObject(responseJson)
                var isImageAllowed = false
                var currentStyle = ""
                if (jsonObject.has("isAllowed")) {
                    isImageAllowed = jsonObject["isAllowed"] as? Boolean ?: false
                }
                if (jsonObject.has("element")) {
                    currentStyle = jsonObject["element"] as? String ?: ""
                }

                val formattedStyle = when (currentStyle) {
                    "Blockquotes" -> {
                        context.getString(R.string.blockquotes)
                    }
                    "List" -> {
                        context.getString(R.string.lists)
                    }
                    "Codeblocks" -> {
                        context.getString(R.string.codeblocks)
                    }
                    else -> {
                        ""
                    }
                }

                if (isImageAllowed || currentStyle == "Blockquotes") {
                    noteEditor?.insertBlockQuote()
                } else {
                    val formattedMessage = String.format(context.getString(R.string.resource_insert_alert), context.getString(R.string.blockquotes), formattedStyle)
                    context?.toast(formattedMessage)
                }
            }
        }
    }

    /**
     * Toolbar options
     */

    private fun onAddImageToEditor(isFromGallery: Boolean) {
        // Same image check; when allowed the host opens either the gallery or the camera.
        noteEditor?.executeJavascript("javascript:isImageAllowed();") {
            val result = WebEditorHelper.parseJSONEncodedContents(it)
            val json = JSONObject(result)
            val isAllowed = if (json.has("isAllowed")) json.get("isAllowed") as? Boolean ?: false else false
            val elementType = if (json.has("element")) json.get("element") as? String ?: "" else ""
            if (isAllowed) {
                if (isFromGallery) {
                    noteEditorListener?.onAddImageFromGallery()
                } else {
                    noteEditorListener?.onImageCapture()
                }
            } else {
                val resource = context.getString(R.string.GENERAL_TEXT_IMAGE)
                val elementName = when (elementType) {
                    "List" -> { context.getString(R.string.lists) }
                    "Blockquotes" -> { context.getString(R.string.blockquotes) }
                    "Codeblocks" -> { context.getString(R.string.codeblocks) }
                    else -> { "" }
                }

                val formattedStringNotAllowed = String.format(context.getString(R.string.resource_insert_alert), resource, elementName)
                Toast.makeText(context, formattedStringNotAllowed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reads the selection's text and link from the page. The answer is URL-decoded and its outer
     * quotes cut. A note link (noteName or linkId) opens the link editor in note mode, a URL in
     * URL mode, and plain text shows the link-type popup at the tapped view's screen position. Any
     * parse error, including a missing text key, is logged and nothing happens.
     */
    private fun onAddLinkToEditor(view: View) {
        noteEditor?.executeJavascript("javascript:getSelectionTextAndLink()",
                object : ValueCallback<String>{
                    override fun onReceiveValue(value: String?) {
                        try{

                            // An empty answer or the quoted word null is ignored.
                            if(!value.isNullOrEmpty() && !value.equals("\"null\"",ignoreCase = true)) {
                                var link: String? = null
                                // Example: a quoted %7B%22text%22%3A%22hi%22%7D decodes to a
                                // quoted {"text":"hi"}, and cutting the first quote and everything
                                // from the last one leaves the JSON. URLDecoder also turns any +
                                // into a space.
                                val unescapedJSON = URLDecoder.decode(value,"UTF-8")
                                val removedPrefix = unescapedJSON.replaceFirst("\"".toRegex(), "")
                                val removedPostfix = removedPrefix.subSequence(0, removedPrefix.lastIndexOf('\"')).toString()

                                val json = JSONObject(removedPostfix)
                                val text = json.getString("text")

                                if(json.has("url")) {
                                    link = json.getString("url")
                                }

                                var linkNoteId: String? = null
                                if(json.has("linkId")){
                                    val noteId = json.getString("linkId")
                                    linkNoteId = noteId
                                }

                                var noteName: String? = null
                                if(json.has("noteName")){
                                    val name = json.getString("noteName")
                                    noteName = name
                                }

                                if(noteName.isValidString() || linkNoteId.isValidString()) {
                                    noteEditorListener?.onAddLink(true, link, text)
                                } else if(link.isValidString()) {
                                    noteEditorListener?.onAddLink(false, link, text)
                                } else {
                                    val getLocationInWindow = intArrayOf(0, 0)
                                    view.getLocationOnScreen(getLocationInWindow)
                                    showPopupOptions(getLocationInWindow[0], getLocationInWindow[1], 2)
                                }
                            }

                        }catch(e: Exception){
                            NoteBookApplication.logException(e)
                            Log.logException(e)
                        }
                    }
                })
    }

    /**
     * Maps list option ids to commands: 8 checklist, 9 bullets, 10 numbers; other ids do nothing.
     */
    private fun onAddListToEditor(option: Int) {
        when(option) {
            8 -> noteEditor?.insertTodo()
            9 -> noteEditor?.setBullets()
            10 -> noteEditor?.setNumbers()
        }
    }

    /**
     * When allowed, a sketch resource is created for the note at once and its placeholder inserted
     * at 300 × 300 under the resource name, then the host opens the drawing by that name. The
     * helper's result is force-unwrapped, so it must return a resource.
     */
    private fun onAddSketchToEditor() {
        noteEditor?.executeJavascript("javascript:isImageAllowed();") {
            val result = WebEditorHelper.parseJSONEncodedContents(it)
            val json = JSONObject(result)
            val isAllowed = if (json.has("isAllowed")) json.get("isAllowed") as? Boolean ?: false else false
            val elementType = if (json.has("element")) json.get("element") as? String ?: "" else ""
            if (isAllowed) {
                val resource = mZNoteDataHelper.addSketchResourceForTextNote(noteEditor?.note, NBUtil.isMultiWindow(context))!!
                        .apply {
                            val sketchPlaceholder = getSketchPlaceholder(this)
                            noteEditor?.insertSketchPlaceholder(sketchPlaceholder,
                                    this.name,
                                    "300",
                                    "300")
                        }
                noteEditorListener?.onHandDrawWebEditor(resource.name)
            } else {
                val resource = context.getString(R.string.sketch_text)
                val elementName = when (elementType) {
                    "List" -> { context.getString(R.string.lists) }
                    "Blockquotes" -> { context.getString(R.string.blockquotes) }
                    "Codeblocks" -> { context.getString(R.string.codeblocks) }
                    else -> { "" }
                }

                val formattedStringNotAllowed = context.getString(R.string.resource_insert_alert, resource, elementName)
                Toast.makeText(context, formattedStringNotAllowed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Logs the scan, asks the page isTableAllowed and handles the answer on the UI thread. Here a
     * missing isAllowed counts as allowed; refused shows a toast filling both blanks of the alert
     * with the lower-cased word table.
     */
    private fun onScanTable() {
        Analytics.logEvent(ZAEvents.NOTE_TEXT.SCAN_TABLE)
        Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_TABLE_SCAN")

        noteEditor?.executeJavascript("javascript:isTableAllowed()") context@{ it ->
            val result = WebEditorHelper.parseJSONEncodedContents(it)
            activity?.runOnUiThread {
                val json = JSONObject(result)
                val isAllowed = if (json.has("isAllowed")) json.getBoolean("isAllowed") else true
                if(isAllowed) {
                    noteEditorListener?.onScanTable()
                } else {
                    if (context != null) {
                        with(KtExtensions) {
                            val alertFormat = context.getString(R.string.resource_insert_alert)
                            val format = String.format(alertFormat, context.getString(R.string.table).lowercase(Locale.getDefault()), context.getString(R.string.table).lowercase(Locale.getDefault()))
                            context.toast(format)
                        }
                        return@runOnUiThread
                    }
                }
            }
        }
    }

    /**
     * Parses the page's table answer; both indexes default to -1 and a parse failure is logged
     * with isAllowed left true. Allowed shows the table options popup at the tapped view, which
     * must then not be null; refused hands the row and cell indexes to the host's onEditTable.
     */
    private fun handleTableResponse(view: View?, value: String?) {
        val result = WebEditorHelper.parseJSONEncodedContents(value)

        var rowIndex = -1
        var cellIndex = -1

        var isAllowed = true
        try {
            val json = JSONObject(result)
            if (json.has("cellIndex")) {
                cellIndex = json.getInt("cellIndex")
            }
            if (json.has("isAllowed")) {
                isAllowed = json.getBoolean("isAllowed")
            }
            if (json.has("rowIndex")) {
                rowIndex = json.getInt("rowIndex")
            }

        } catch (ignore: Throwable) {
            Log.logException(ignore)
        }
        activity?.runOnUiThread {
            if(isAllowed) {
                showTableOptions(view!!)
            } else {
                noteEditorListener?.onEditTable(rowIndex, cellIndex)
            }
        }
    }

    private fun openIntelligentAssistant(triggeredFrom: Int, invokingActionType: String) {
        noteEditorListener?.launchNotebookIA(triggeredFrom, invokingActionType)
    }

    private fun openLinkedCard(linkedNote: ZNote) {
        noteEditorListener?.onOpenLinkedCard(linkedNote)
    }

    private fun openAtMentionOptionsDone(){
    }

    private fun showKeyboardForEditor() {
        KeyBoardUtil.showSoftKeyboard(noteEditor!!.context, noteEditor)
    }

    /**
     * An empty colour string reports -999 to the host, and -999 is also the second argument given
     * to ColorUtil.parseColor.
     */
    private fun applyHighlightColor(value: String) {
        val highlightColor = WebEditorHelper.parseJSONEncodedContents(value)
        noteEditorListener?.onApplyHighlightColor(if (highlightColor.isValidString()) ColorUtil.parseColor(highlightColor, -999) else -999)
    }

    private fun applyFontColor(value: String) {
        val fontColor = WebEditorHelper.parseJSONEncodedContents(value)
        val color = if (fontColor.isValidString()) ColorUtil.parseColor(fontColor, -999) else -999
        Analytics.logEvent(ZAEvents.NOTE_TEXT.TOOLS_FONT_COLOR)
        noteEditorListener?.onApplyFontColor(color)
    }

    /**
     * These wrappers reuse the option ids of onAddListToEditor: 8 checklist, 9 bullets, 10
     * numbers.
     */
    private fun applyTodoList() = onAddListToEditor(8)

    private fun applyBulletList() = onAddListToEditor(9)

    private fun applyNumberList() = onAddListToEditor(10)

    private fun applyIndent() { noteEditor?.applyIndent() }

    private fun applyOutdent() { noteEditor?.applyOutdent() }

    private fun applyBlockQuote() = onAddBlockQuoteToEditor()

    private fun applyCode() { noteEditor?.insertCode() }

    /**
     * Builds the main tool row. The assistant entry (40) comes first, only for logged-in users
     * with the assistant available; the note colour entry (37) is left out when
     * preferenceCache.isColorLessNote() is true. The row reports taps through onItemClick.
     */
    private fun populateNoteOptionsToolbar() {
        noteOptionsList = ArrayList<EditorTool>()

        val iconColor: Int
        if (ThemeUtils.isDarkMode()) {
            iconColor = ContextCompat.getColor(context, R.color.application_background_color)
        } else {
            iconColor = ContextCompat.getColor(context, R.color.black)
        }
        val contentDescList = ArrayList<EditorTool>()
        if (isLoggedIn() && IAUtils.isNotebookIAAvailable()) {
            contentDescList.add(EditorTool(R.drawable.zia_icon, R.drawable.zia_icon, 40, 1, iconColor, context.getString(R.string.accessiblity_assistant)))
        }
        contentDescList.add(EditorTool(R.drawable.ic_add_black_24dp, R.drawable.ic_add_black_24dp, 33, 1, iconColor, context.getString(R.string.accessiblity_attach_resource)))
        contentDescList.add(EditorTool(R.drawable.ic_text_format_black_24dp, R.drawable.ic_text_format_black_24dp, 18, 1, iconColor, context.getString(R.string.accessiblity_formatting_options)))
        contentDescList.add(EditorTool(R.drawable.ic_format_list_bulleted_black_24dp, R.drawable.ic_format_list_bulleted_grey_24dp, 9, 1, iconColor, context.getString(R.string.caption_unordered_list)))
        contentDescList.add(EditorTool(R.drawable.ic_format_list_numbered_black_24dp, R.drawable.ic_format_list_numbered_grey_24dp, 10, 1, iconColor, context.getString(R.string.caption_ordered_list)))
        contentDescList.add(EditorTool(R.drawable.ic_check_box_black_stroke_24dp, R.drawable.ic_check_box_grey_stroke_24dp, 8, 1, iconColor, context.getString(R.string.todo)))
        contentDescList.add(EditorTool(R.drawable.ic_format_indent_increase_black_24dp, R.drawable.ic_format_indent_increase_black_24dp, 24, 1, iconColor, context.getString(R.string.accessiblity_indent)))
        contentDescList.add(EditorTool(R.drawable.ic_format_indent_decrease_black_24dp, R.drawable.ic_format_indent_decrease_black_24dp, 25, 1, iconColor, context.getString(R.string.accessiblity_decrease_indent)))
        contentDescList.add(EditorTool(R.drawable.ic_grid_on_black_24dp, R.drawable.ic_grid_on_black_24dp, 32, 1, iconColor, context.getString(R.string.accessiblity_table)))
        contentDescList.add(EditorTool(R.drawable.ic_hash_black_24px, R.drawable.ic_hash_black_24px, 29, 1, iconColor, context.getString(R.string.tags)))
        contentDescList.add(EditorTool(R.drawable.ic_format_quote_black_24dp, R.drawable.ic_format_quote_black_24dp, 30, 1, iconColor, context.getString(R.string.blockquotes)))
        contentDescList.add(EditorTool(R.drawable.ic_code_block_24px, R.drawable.ic_code_block_24px, 31, 1, iconColor, context.getString(R.string.codeblocks)))
        contentDescList.add(EditorTool(R.drawable.ic_insert_link_black_24dp, R.drawable.ic_insert_link_black_24dp, 13, 1, iconColor, context.getString(R.string.accessiblity_insert_link)))
        contentDescList.add(EditorTool(R.drawable.ic_date_range_black_24dp, R.drawable.ic_date_range_black_24dp, 27, 1, iconColor, context.getString(R.string.date_text)))
        contentDescList.add(EditorTool(R.drawable.ic_remove_formatting_24px, R.drawable.ic_remove_formatting_24px, 34, 1, iconColor, context.getString(R.string.accessiblity_remove_formatting)))
        if (!NoteBookBaseApplication.getInstance().preferenceCache.isColorLessNote()) {
            contentDescList.add(EditorTool(R.drawable.ic_format_color_fill_black_24dp, R.drawable.ic_format_color_fill_black_24dp, 37, 1, iconColor, context.getString(R.string.COM_NOTEBOOK_COLOR)))
        }

        // Unsupported or hidden options are still kept when they are of type 3
        for (noteOption in contentDescList) {
            // An option that NoteOptions marks unsupported or hidden is dropped unless its type is
            // 3; supported, visible options are kept.
            if (!NoteOptions.isNoteOptionSupported(noteOption.optionId) || !NoteOptions.isNoteOptionVisible(noteOption.optionId)) {
                if (noteOption.type == 3)
                    noteOptionsList?.add(noteOption)
            } else noteOptionsList?.add(noteOption)
        }

        optionsAdapter = EditorOptionsAdapter(context, noteOptionsList, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        noteEditorToolbar?.setLayoutManager(layoutManager)
        noteEditorToolbar?.setAdapter(optionsAdapter)
    }

    /**
     * Formats the content, then, for non-empty content at or below the size threshold, runs
     * WebEditorHelper's tag detection with this note's id, which must be set; large content skips
     * the tag pass. Called from showEditor's background coroutine.
     */
    private fun prepareEditorContents(newNoteContent: String, isLargeContent: Boolean): String {
        var newNoteContent = newNoteContent
        newNoteContent = formatEditorContents(newNoteContent)
        if (newNoteContent.isValidString() && !isLargeContent) {
            val editorDocument = Parser.parse(newNoteContent, "")
            editorDocument.outputSettings().prettyPrint(false)
            WebEditorHelper.checkForTags(mZNoteDataHelper, editorDocument, mZNote?.id!!)
            newNoteContent = editorDocument.body().html()
        }
        return newNoteContent
    }

    /**
     * Turns every tag element back into plain text with its prefix, "#" when data-prefix is empty,
     * and removes the element. Example: a tag element with text work becomes the text #work, which
     * checkForTags can detect again.
     */
    private fun removeAllTags(editorDocument: org.jsoup.nodes.Document) {
        val allTags = editorDocument.getElementsByClass("tag")
        for (tag in allTags) {
            val tagValue = tag.text()
            var tagPrefix = tag.attr("data-prefix")
            if (tagPrefix == null || tagPrefix.isEmpty()) {
                tagPrefix = "#"
            }
            tag.text(tagPrefix + tagValue)
            tag.unwrap()
        }
    }

    /**
     * This blocks the caller while the audio marker snapshot for the given duration is encoded on
     * the Default dispatcher, then returns it as Base64.
     */
    internal fun processWebAudioMarker(duration: Long): String {
        return runBlocking {
            com.zoho.notebook.editor.processWebAudioMarker(duration)
        }
    }

    /**
     * This blocks the caller while the file marker snapshot is encoded on the Default dispatcher,
     * then returns that value.
     */
    internal fun processWebFileMarker(): String {
        return runBlocking {
            val base64String = withContext(Dispatchers.Default) {
                this@WebNoteEditor.getWebFileMarkerBase64()
            }
            base64String
        }
    }

    /**
     * The placeholder for the marker class is built off the main thread (audio and file markers
     * get their snapshot, image and sketch a loading box). The callback is invoked from that
     * background coroutine, not on the main thread.
     */
    private fun processWebImageDownloadThump(thumpWidth: Int, thumpHeight: Int, resourceClass: String, duration: Long, callback: (String) -> Unit) {
        // GlobalScope is not tied to this view, so the coroutine keeps running if the view is
        // detached before it finishes.
        GlobalScope.launch(Dispatchers.IO) {
            deliverWebImageThump(callback, resourceClass, duration, thumpWidth, thumpHeight)
        }
    }

    /**
     * Asks for confirmation first; formatting is removed only when the user confirms.
     */
    private fun removeFormat() {
        DeleteAlert(activity, activity?.getString(R.string.remove_format_alert)
                , activity?.getString(R.string.COM_NOTEBOOK_OK) , activity?.getString(R.string.COM_NOTEBOOK_CANCEL), true
            , object: DeleteAlert.DeleteListener {
                override fun onActionDone(isDelete: Boolean) {
                    if(isDelete) {
                        noteEditor?.removeFormat()
                    }
                }
            })
    }

    /**
     * Installed from initEditor and skipped entirely when read-only at that point. Gaining focus
     * outside read mode reports the editable state; losing focus closes popups and the colour
     * chooser and hides the toolbar.
     */
    private fun setEditorFocusChangedListener() {
        if (isReadOnlyMode)
            return
        noteEditor?.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
            if (view == noteEditor && hasFocus && !isReadMode) {
                noteEditorListener?.onWebViewStateChanged(false)
            } else if (view == noteEditor && !hasFocus) {
                handlePopUpDialogs()
                hideColorChooser()
                hideEditModeControls()
            }
        })
    }

    /**
     * Updates the main tool row on the UI thread; used for the indent options 24 and 25.
     */
    private fun setStyleOptionStatusInTablet(optionId: Int, state: Boolean) {
        activity?.runOnUiThread { optionsAdapter?.setEnabledStatus(optionId, state) }
    }

    /**
     * Shows the marker alert unless the user already picked Edit. Neither button changes the mode,
     * since callers enter write mode right after this call. The activity must be set, and
     * setCancelable(false) keeps back and outside taps from closing it, so a button must be
     * chosen.
     */
    private fun showEditModeAlert() {
        if (!activity?.isFinishing!!) {
            val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(activity))
            builder.setMessage(R.string.note_editor_edit_alert)
            builder.setPositiveButton(R.string.GENERAL_TEXT_EDIT) {
                    dialog, _ ->
                showEditAlert = false
            }
            builder.setNegativeButton(R.string.COM_NOTEBOOK_CANCEL) { dialog, _ ->
                showEditAlert = true
            }
            builder.setCancelable(false)
            if (showEditAlert) {
                builder.show()
            }
        }
    }

    /**
     * The sheet is shown only while the activity is alive and its fragment manager neither
     * destroyed nor state-saved, since committing a fragment after state save throws. On dismiss
     * the keyboard is shown again after 500 ms.
     */
    private fun showEditorAttachmentBottomsheet() {
        val listener = DialogInterface.OnDismissListener { postDelayed({ KeyBoardUtil.showSoftKeyboard(context, this@WebNoteEditor) }, 500) }
        attachmentBottomSheet = EditorAttachmentBottomSheet()
        attachmentBottomSheet?.clickListener = this
        attachmentBottomSheet?.dismissListener = listener
        if (activity != null && !activity!!.isFinishing && !activity!!.supportFragmentManager.isDestroyed && !activity!!.supportFragmentManager.isStateSaved) {
            attachmentBottomSheet?.show(activity?.supportFragmentManager!!, attachmentBottomSheet?.tag)
        }
    }

    /**
     * Builds the list if needed, scrolls it back to the first option and shows it with its close
     * button.
     */
    private fun showFormatStylesList() {
        if (styleOptionsAdapter == null) {
            initializeStyleOptions()
        }
        styleOptionsList?.scrollToPosition(0)
        styleOptionsList?.visibility = View.VISIBLE
        closeStyleOptions?.visibility = View.VISIBLE
    }

    /**
     * Options for a link card: Open looks the linked note up by its data-linkNoteName, Delink runs
     * the page's delinkCard, Edit passes the element to the host. The activity must be set.
     */
    private fun showLinkCardOpenPopup(linkedCard: Element?) {
        mLinkAlertDialogBuilder = AlertDialog.Builder(
            NBUtil.getContextThemeWrapper(context)
        )
        mLinkAlertDialogBuilder?.setTitle(linkedCard?.text())
        val titles = arrayOf(
            context.resources.getString(R.string.GENERAL_TEXT_OPEN),
            context.resources.getString(R.string.GENERAL_TEXT_DELINK),
            context.resources.getString(R.string.GENERAL_TEXT_EDIT)
        )
        mLinkAlertDialogBuilder?.setItems(titles) { dialog: DialogInterface?, which: Int ->
            when (which) {
                0 -> { handleLinkCardOpen(linkedCard?.attr("data-linkNoteName") ?: "", false) }
                1 -> {
                    Analytics.logEvent(
                        "TEXT_NOTE",
                        "EDITOR_LINK_POP_UP",
                        "DELINK_LINK_NOTE"
                    )
                    noteEditor?.delinkCard()
                }
                2 -> {
                    Analytics.logEvent(
                        "TEXT_NOTE",
                        "EDITOR_LINK_POP_UP",
                        "EDIT_LINK_NOTE"
                    )
                    if (noteEditorListener != null)
                        noteEditorListener?.onEditLinkedCard(linkedCard)
                }
            }
        }
        mLinkAlertDialog = mLinkAlertDialogBuilder?.create()
        if (!activity?.isFinishing!!) {
            mLinkAlertDialog?.window?.attributes?.windowAnimations = R.style.FileCardSelectionDialogTheme
            mLinkAlertDialog?.show()
        }
    }

    /**
     * Builds the action list for a tapped link, titled by the link with a tel: or mailto: prefix
     * removed. A null or empty URI shows nothing. The first item is Call for tel:, the email label
     * for anything starting with mail, and Open otherwise.
     */
    private fun showLinkDialog(linkURI: String?, linkText: String?) {
        var titles: Array<String>?
        val option: String
        if (linkURI != null && linkURI.isNotEmpty()) {
            option = if (linkURI.startsWith("tel:")) {
                context.resources.getString(R.string.GENERAL_TEXT_CALL)
            } else if (linkURI.startsWith("mail")) {
                context.resources.getString(R.string.email_text)
            } else {
                context.resources.getString(R.string.GENERAL_TEXT_OPEN)
            }
            // Map links get no convert-as-bookmark entry when the default maps provider is not
            // allowed, which moves the copy and delink items down by one.
            val isMapsLink = BrowserLinkUtil.isMapUrl(linkURI) && !PaidFrameworkUtils.getInstance().isDefaultMapsProviderAllowed()
            val isUrl = !isMapsLink
            val zId = mZNote?.id
            // Editable sharing means the note or a parent is shared with this user and
            // getAccessMode for it returns 256; such notes in read mode get the read-mode list and
            // the read-mode click handler.
            val isEditableSharing = zId != null && (zId).isNoteOrParentSharedWithMe() &&
                    getAccessMode(zId, 1) == 256
            // Read-only, or read mode on an editable share: phone and mail links offer only their
            // action; web URLs get Open, Edit, bookmark, Copy and Delink; anything else only its
            // action.
            titles =
                if ((isReadOnlyMode || (isReadMode && isEditableSharing))) {
                    if (linkURI.startsWith("tel:") || linkURI.startsWith(
                            "mail"
                        )
                    ) {
                        arrayOf(option)
                    } else {
                        if (Patterns.WEB_URL.matcher(linkURI).matches()) {
                            listOfNotNull(
                                option,
                                context.resources.getString(R.string.GENERAL_TEXT_EDIT),
                                if (isUrl) context.resources.getString(R.string.convert_as_bookmark) else null,
                                context.resources.getString(R.string.copy_link),
                                context.resources.getString(R.string.GENERAL_TEXT_DELINK)
                            ).toTypedArray() // Read Only mode
                        } else {
                            arrayOf(option)
                        }
                    }
                } else if (linkURI.startsWith("tel:") || linkURI.startsWith(
                        "mail"
                    )
                ) {
                    arrayOf(
                        option,
                        context.resources.getString(R.string.GENERAL_TEXT_EDIT)
                    )
                } else {
                    // Write-mode web URL: when the link text is itself a URL the Delink entry is
                    // left out. Example for a map link with plain-word text and maps not allowed:
                    // Open, Edit, Copy, Delink, so index 2 copies and index 3 delinks.
                    if (Patterns.WEB_URL.matcher(linkURI).matches()) {
                        if (linkText.isValidUrl()) {
                            listOfNotNull(
                                option,
                                context.resources.getString(R.string.GENERAL_TEXT_EDIT),
                                if (isUrl) context.resources.getString(R.string.convert_as_bookmark) else null,
                                context.resources.getString(R.string.copy_link)
                            ).toTypedArray()
                        } else {
                            listOfNotNull(
                                option,
                                context.resources.getString(R.string.GENERAL_TEXT_EDIT),
                                if (isUrl) context.resources.getString(R.string.convert_as_bookmark) else null,
                                context.resources.getString(R.string.copy_link),
                                context.resources.getString(R.string.GENERAL_TEXT_DELINK)
                            ).toTypedArray()
                        }
                    } else {
                        // A link that is neither phone, mail nor a web URL offers Open and Delete
                        // link; the write handler spots Delete at index 1 by comparing its label.
                        arrayOf(option, context.resources.getString(R.string.delete_link))
                    }
                }
            val contextThemeWrapper = NBUtil.getContextThemeWrapper(context)
            mLinkAlertDialogBuilder =
                AlertDialog.Builder(contextThemeWrapper)
            val title =
                if (linkURI.startsWith("tel:")) {
                    linkURI.replaceFirst("tel:", "")
                } else if (linkURI.startsWith("mailto:")) linkURI.replaceFirst("mailto:", "") else linkURI
            mLinkAlertDialogBuilder?.setTitle(title)
            // The two handlers differ only in the Delete link check at index 1; in both, indexes
            // above 1 shift by one when the bookmark entry is absent (isUrl false).
            if (!isReadOnlyMode && !isReadMode && !isEditableSharing) {
                mLinkAlertDialogBuilder?.setItems(titles,
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        if (which == 0) {
                            // Links containing the redir_url string resource open the linked note
                            // card instead of a browser, taking the text after the last slash as
                            // its remote id.
                            if (linkURI != null && linkURI.isNotEmpty()) {
                                val noteId = context.getString(R.string.redir_url)
                                if (linkURI.contains(noteId)) {
                                    val url = linkURI.substring(linkURI.lastIndexOf("/") + 1)
                                    handleLinkCardOpen(url, true)
                                    return@OnClickListener
                                }
                            }
                            val util = BrowserLinkUtil(getContext())
                            util.openURL(linkURI, true)
                            hideEditModeControls()
                            dialog?.dismiss()
                        } else if (which == 1 && titles?.getOrNull(1) == context.resources.getString(R.string.delete_link)) {
                            noteEditor?.delinkCard()
                        } else if (which == 1) {
                            noteEditorListener?.onEditHyperlink(linkURI, linkText)
                        } else if (isUrl && which == 2) {
                            Analytics.logEvent(
                                "TEXT_NOTE",
                                "EDITOR_LINK_POP_UP",
                                "CONVERT_AS_BOOKMARK"
                            )
                            noteEditorListener?.bookmarkOnEditor(linkURI)
                            dialog?.dismiss()
                        } else if (isUrl && which == 3 || !isUrl && which == 2) {
                            Analytics.logEvent(ZAEvents.NOTE_TEXT.COPY_LINK)
                            if (noteEditorListener != null) {
                                noteEditorListener?.copyLink(linkURI)
                                dialog?.dismiss()
                            }
                        } else if (isUrl && which == 4 || !isUrl && which == 3) {
                            Analytics.logEvent(ZAEvents.category_link.delink_url)
                            noteEditor?.delinkCard()
                        }
                    })
            } else {
                // Read-mode handler: index 1 always edits the hyperlink.
                mLinkAlertDialogBuilder?.setItems(titles,
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        if (which == 0) {
                            if (linkURI != null && linkURI.isNotEmpty()) {
                                val noteId = context.getString(R.string.redir_url)
                                if (linkURI.contains(noteId)) {
                                    val url = linkURI.substring(linkURI.lastIndexOf("/") + 1)
                                    handleLinkCardOpen(url, true)
                                    return@OnClickListener
                                }
                            }
                            val util = BrowserLinkUtil(getContext())
                            util.openURL(linkURI, true)
                            hideEditModeControls()
                            dialog?.dismiss()
                        } else if (which == 1) {
                            noteEditorListener?.onEditHyperlink(linkURI, linkText)
                        } else if (isUrl && which == 2) {
                            Analytics.logEvent(
                                "TEXT_NOTE",
                                "EDITOR_LINK_POP_UP",
                                "CONVERT_AS_BOOKMARK"
                            )
                            noteEditorListener?.bookmarkOnEditor(linkURI)
                            dialog?.dismiss()
                        } else if (isUrl && which == 3 || !isUrl && which == 2) {
                            Analytics.logEvent(ZAEvents.NOTE_TEXT.COPY_LINK)
                            if (noteEditorListener != null) {
                                noteEditorListener?.copyLink(linkURI)
                                dialog?.dismiss()
                            }
                        } else if (isUrl && which == 4 || !isUrl && which == 3) {
                            Analytics.logEvent(ZAEvents.category_link.delink_url)
                            noteEditor?.delinkCard()
                        }
                    })
            }
            mLinkAlertDialog = mLinkAlertDialogBuilder?.create()
            if (!activity?.isFinishing!!) {
                mLinkAlertDialog?.window?.attributes?.windowAnimations = R.style.FileCardSelectionDialogTheme
                mLinkAlertDialog?.show()
            }
        }
    }

    /**
     * Both Edit and Delete first ask the page which element was clicked last; its JSON-decoded id
     * names the block to simplify or delete, and an empty id does nothing. The activity must be
     * set.
     */
    private fun showNonEditableBlockOptions() {
        mNonEditableBlockOptions = AlertDialog.Builder(NBUtil.getContextThemeWrapper(context))
        val options = arrayOf(
            context.resources.getString(R.string.simplify_edit),
            context.resources.getString(R.string.COM_NOTEBOOK_DELETE)
        )
        mNonEditableBlockOptions?.setItems(options) { _: DialogInterface?, which: Int ->
            when (which) {
                0 -> { // Edit
                    noteEditor?.getLastClickedElementId { result ->
                        val selectedFileName = WebEditorHelper.parseJSONEncodedContents(result)
                        if (selectedFileName.isValidString())
                            noteEditor?.getSimplifiedContentsForBlock(selectedFileName)
                    }
                }
                1 -> { // Delete
                    noteEditor?.getLastClickedElementId { result ->
                        val selectedFileName = WebEditorHelper.parseJSONEncodedContents(result)
                        if (selectedFileName.isValidString())
                            noteEditor?.deleteNonEditableBlock(selectedFileName)
                    }
                }

            }
        }
        mNonEditableAlertDialog = mNonEditableBlockOptions?.create()
        if (!activity?.isFinishing()!!) {
            mNonEditableAlertDialog?.window?.attributes?.windowAnimations = R.style.FileCardSelectionDialogTheme
            mNonEditableAlertDialog?.show()
        }
    }

    /**
     * Shows a list popup anchored to the editor: fromWhere 2 offers URL or note link, 3 the font
     * sizes, anything else table insert plus scan when CommonUtils.isPsVariant("ps") is true.
     * Width is the widest measured row capped at the screen width, height the last row's height
     * times the count plus 20 px. The values match the PopupOptions constants.
     */
    private fun showPopupOptions(xOffSet: Int, yOffSet: Int, fromWhere: Int) {
        optionsPopup = ListPopupWindow(context)
        optionsPopup?.anchorView = noteEditor

        optionsPopup?.height = ListPopupWindow.WRAP_CONTENT
        val optionList = ArrayList<PopupOption>()
        if (fromWhere == 2) {
            val option = PopupOption()
            option.setOptionCaption(activity?.resources?.getString(R.string.link_url) ?: "")
            option.setOptionId(R.id.link_url)
            optionList.add(option)

            val linkNoteOption = PopupOption()
            linkNoteOption.setOptionCaption(activity?.resources?.getString(R.string.bookmark_note) ?: "")
            linkNoteOption.setOptionId(R.id.link_note)
            optionList.add(linkNoteOption)
        } else if (fromWhere == 3) {
            // The user's preferred size is merged into the standard list and sorted. Example: with
            // standard sizes 10, 13 and 16 and a preferred 14, the list shows 10, 13, 14, 16, and
            // 14 gets option id 8, which onOptionClick applies as the preferred pixel size.
            val currentFontSize = NoteBookBaseApplication.getInstance().userPreferences.newFontSize
            val fontSizes = EditorUtils.EDITOR_FONT_SIZES.toMutableList()
            if (!fontSizes.contains(currentFontSize)) {
                fontSizes.add(currentFontSize)
            }
            fontSizes.sort()
            for (fontSize in fontSizes) {
                val option = PopupOption()
                option.setOptionCaption(fontSize.toString())
                // Sizes outside the editor's own list fall back to option id 8
                option.setOptionId(if (EditorUtils.EDITOR_FONT_SIZES.contains(fontSize)) EditorUtils.getFontSize(fontSize.toString()) else 8)
                optionList.add(option)
            }
        } else {
            val option = PopupOption()
            option.setOptionCaption(activity?.resources?.getString(R.string.caption_insert_table) ?: "")
            option.setOptionId(R.id.insert_table)
            optionList.add(option)

            if (CommonUtils.isPsVariant("ps")) {
                val option = PopupOption()
                option.setOptionCaption(activity?.resources?.getString(R.string.scan_table) ?: "")
                option.setOptionId(R.id.scan_table)
                optionList.add(option)
            }
        }

        val popupOptionsAdapter = PopupOptionsAdapter(context, optionList, this)
        // Rows are measured with unspecified specs inside a throwaway FrameLayout parent, reusing
        // one view as convertView, to size the popup before it is shown.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val measureParent = FrameLayout(context)
        var itemView = popupOptionsAdapter.getView(0, null, measureParent)
        itemView.measure(spec, spec)

        optionsPopup?.setAdapter(popupOptionsAdapter)

        val count = popupOptionsAdapter.count
        var maxWidth = 0
        var itemHeight = 0
        for (i in 0 until count) {
            itemView = popupOptionsAdapter.getView(i, itemView, measureParent)
            itemView.measure(spec, spec)
            val itemWidth = itemView.measuredWidth
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
            itemHeight = itemView.measuredHeight
        }

        val screenWidth = DisplayUtils.getDisplayPixelWidth(context, false)
        if (maxWidth > screenWidth) {
            maxWidth = screenWidth
        }

        optionsPopup?.width = maxWidth
        // Example: three rows 48 px tall give 48 × 3 + 20 = 164 px.
        optionsPopup?.height = itemHeight * count + 20

        optionsPopup?.verticalOffset = getListPopupVerticalOffset(yOffSet, count)
        optionsPopup?.horizontalOffset = xOffSet
        optionsPopup?.show()
    }

    // Shows the table bottom sheet when the editor allows a table here, otherwise a toast
    private fun onTableInsertCheck(result: String) {
        // A response that fails to parse is logged and counts as allowed, because isAllowed starts
        // true.
        val contents = WebEditorHelper.parseJSONEncodedContents(result)
        var isAllowed = true
        try {
            val json = JSONObject(contents)
            if (json.has("cellIndex")) {
                json.getInt("cellIndex")
            }
            if (json.has("isAllowed")) {
                isAllowed = json.getBoolean("isAllowed")
            }
            if (json.has("rowIndex")) {
                json.getInt("rowIndex")
            }
        } catch (e: Throwable) {
            Log.logException(e)
        }
        activity?.runOnUiThread {
            if (isAllowed) {
                tableBottomSheet = TableBottomSheet.newInstance()
                tableBottomSheet?.clickListener = this
                // Same fragment-manager guard as the attachment sheet.
                if (activity != null && !activity!!.isFinishing
                        && !activity!!.supportFragmentManager.isDestroyed
                        && !activity!!.supportFragmentManager.isStateSaved) {
                    tableBottomSheet?.show(activity?.supportFragmentManager!!, tableBottomSheet?.tag)
                }
            } else {
                val ctx = context
                if (ctx != null) {
                    val alert = context.getString(R.string.resource_insert_alert)
                    val table = context.getString(R.string.table).lowercase(Locale.getDefault())
                    val tableAgain = context.getString(R.string.table).lowercase(Locale.getDefault())
                    ctx.toast(String.format(alert, table, tableAgain))
                }
            }
        }
    }

    /**
     * Updates one element after its file arrives and reloads the page. The element is found by
     * remote id, else by name, taking the first match. Audio prefers preview, then thumbnail, then
     * a drawn snapshot; GIF and SVG use the full file; images use the preview only if it exists.
     * The page is reloaded through setHtml even when no element matched.
     */
    private fun updateDownloadedResourceInEditor(resource: ZResource?) {
        if (resource != null) {
            if (!TextUtils.isEmpty(noteEditor?.html)) {
                val doc = Parser.parse(noteEditor?.html, "")
                doc.outputSettings().prettyPrint(false)
                var resourceElement: Element? = null
                if (!TextUtils.isEmpty(resource.remoteId)) {
                    val eval = Evaluator.AttributeWithValue("id", resource.remoteId)
                    resourceElement = Collector.collect(eval, doc).firstOrNull()
                }
                if (resourceElement == null) {
                    val eval = Evaluator.AttributeWithValue("id", resource.name)
                    resourceElement = Collector.collect(eval, doc).firstOrNull()
                }
                if (resourceElement != null) {
                    if (ZResource.isAudio(resource.mimeType)) {
                        if (!TextUtils.isEmpty(resource.previewPath) && java.io.File(resource.previewPath).exists()) {
                            resourceElement.attr("src", resource.previewPath)
                        } else if (!TextUtils.isEmpty(resource.thumbPath) && java.io.File(resource.thumbPath).exists()) {
                            resourceElement.attr("src", resource.thumbPath)
                        } else {
                            resourceElement.attr("src", EditorHelper.getBase64Bitmap(mSnapshotUtil.getSnapShotForAudioAttachment(resource)))
                        }
                    } else if (ZResource.isGif(resource.mimeType) || ZResource.isSvg(resource.mimeType)) {
                        val path = resource.resourcePath
                        if (!TextUtils.isEmpty(path) && File(path).exists()) {
                            resourceElement.attr("src", path)
                        }
                    } else if (ZResource.isImage(resource.mimeType)) {
                        if (!TextUtils.isEmpty(resource.previewPath) && java.io.File(resource.previewPath).exists()) {
                            resourceElement.attr("src", resource.previewPath)
                        }
                    }
                }
                noteEditor?.setHtml(doc.body().html(), ColorUtil.isBrightColor(mZNote?.color!!), context)
            }
        }
    }

    /**
     * Swaps one element's src through the page without reparsing or reloading the HTML.
     */
    private fun updateImageDownloadStatusInEditor(resourceId: String,path: String) {
        noteEditor?.updateDownloadedImage(resourceId, path)
    }

    /**
     * Starts AudioBitmapIntentService with ACTION_SYNC, audio_note false and the resource name;
     * callers use it for audio and file resources alike.
     */
    private fun startAudioBitmapIntentService(audioResource: ZResource) {
        val preview = Intent(Intent.ACTION_SYNC, null, context, AudioBitmapIntentService::class.java)
        preview.putExtra("audio_note", false)
        preview.putExtra("audio_resource_name", audioResource.name)
        context.startService(preview)
    }

    fun appendContentToSelection(html: String?) {
        noteEditor?.appendContentToSelection(html)
    }

    fun convertZLinkToHyperlink(zLinkId: String,href: String,description: String) {
        noteEditor?.convertZLinkToHyperlink(zLinkId, href, description)
    }

    fun convertHyperlinkToZLink(zLinkId: String,noteName: String, href: String,description: String){
        noteEditor?.convertHyperlinkToZLink(zLinkId,noteName,href,description)
    }

    /**
     * Removes only these exact lowercase wrapper tags from the scanned HTML before inserting.
     * Example: <!DOCTYPE html><html><table>…</table></html> inserts <table>…</table>. Null or
     * empty input does nothing.
     */
    fun addTableFromString(html: String?) {
        if (!TextUtils.isEmpty(html)) {
            var html = html

            html = html?.replace("<!DOCTYPE html>", "")
            html = html?.replace("<html>", "")
            html = html?.replace("</html>", "")

            noteEditor?.insertScannedTable(html)
        }
    }

    fun copyAs(actionMode: ActionMode, mode: Int) {
        noteEditor?.copyAs(actionMode, mode)
    }

    /**
     * Checks the record behind an element's id and only acts when its path fails isValidFilePath:
     * the resource being recorded is left alone, logged-in users get it marked 8004, saved and
     * queued for download, guests only get a log line. The element itself is not changed.
     */
    fun checkForValidResource(resource: Element){
        if (resource.hasAttr("id")){
            val resourceId = resource.attr("id")
            val zResource:ZResource? =  getResourceForId(resourceId)
            if (zResource != null){
                if (!zResource.path.isValidFilePath()){
                    if (NoteBookBaseApplication.getInstance().userPreferences.currentRecordingResourceId.isValidString()
                            && NoteBookBaseApplication.getInstance().userPreferences.currentRecordingResourceId == zResource.name){
                        Log.d("Editor", "Recording in progress")
                    } else {
                        Log.d("Editor", "File invalid resource")
                        if (isLoggedIn()) {
                            Log.d("Editor", "Redownloading resource")
                            zResource.status = 8004
                            mZNoteDataHelper.saveResource(zResource)
                            mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id.toLong())
                        } else {
                            Log.d("Editor", "Guest user file not found")
                        }
                    }
                } else {
                    Log.d("Editor", "Valid Resource")
                }
            } else {
                Log.d("Editor", "Resource not found : $resourceId")
            }
        } else {
            Log.d("Editor", "Resource ID Not found")
        }
    }

    /**
     * Posted to the UI thread through the activity; with no activity nothing is deleted.
     */
    fun deleteTable() {
        activity?.runOnUiThread {run {
            noteEditor?.deleteTable()
        }}
    }

    fun deleteRow(row: Int) {
        activity?.runOnUiThread {run {
            noteEditor?.deleteRow(row)
        }}
    }

    fun deleteColumn(column: Int) {
        activity?.runOnUiThread {run {
            noteEditor?.deleteColumn(column)
        }}
    }

    /**
     * One page command per id, in list order.
     */
    fun deleteImages(imageIds: ArrayList<String>) {
        for (id in imageIds) {
            noteEditor?.deleteImagesInEditor(id)
        }
    }

    /**
     * Runs a formatting command by option id, logging each. Ids 9, 10, 24, 25, 30 and 31 first
     * check for a chip next to the caret. 20 only logs, as the colour arrives through onItemClick;
     * 32 asks the page whether a table fits; 39 opens the size popup and needs a non-null view.
     * Unknown ids, and every id while editorView is null, do nothing.
     */
    fun onApplyEditorStyle(view: View?, editorOption: Int) {
        if (editorView != null) {
            when (editorOption) {
                2 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BOLD")
                    noteEditor?.setBold()
                }
                3 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ITALIC")
                    noteEditor?.setItalic()
                }
                4 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_UNDERLINE")
                    noteEditor?.setUnderline()
                }
                5 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_LEFT")
                    noteEditor?.setAlignLeft()
                }
                6 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_CENTER")
                    noteEditor?.setAlignCenter()
                }
                7 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "ALIGN_RIGHT")
                    noteEditor?.setAlignRight()
                }
                9 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_SYMBOL")
                    insertStyleIfAllowed { noteEditor?.setBullets() }
                }
                10 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_NUMBERING")
                    insertStyleIfAllowed { noteEditor?.setNumbers() }
                }
                22 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_STRIKE_THROUGH")
                    noteEditor?.applyStrikeThrough()
                }
                19 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_RULER")
                    noteEditor?.insertRuler()
                }
                20 -> Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_HIGHLIGHT")
                24 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_INDENT")
                    insertStyleIfAllowed{ noteEditor?.applyIndent() }
                }
                25 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_OUTDENT")
                    insertStyleIfAllowed{ noteEditor?.applyOutdent() }
                }
                26 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_JUSTIFY")
                    noteEditor?.applyJustify() }
                29 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_HASH")
                    noteEditor?.insertHash()
                }
                30 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BLOCK_QUOTE")
                    insertStyleIfAllowed { noteEditor?.insertBlockQuote() }
                }
                31 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CODE")
                    insertStyleIfAllowed { noteEditor?.insertCode() }
                }
                32 -> {
                    // Whether a table may go at the cursor is decided by the page script. Its
                    // JSON result is handled by handleTableResponse.
                    noteEditor?.executeJavascript(
                        "javascript:isTableAllowed()"
                    ) { isAllowed ->
                        handleTableResponse(view, isAllowed)
                    }
                }
                34 -> {
                    Analytics.logEvent(ZAEvents.NOTE_TEXT.TOOLS_REMOVE_FORMAT)
                    removeFormat()
                }
                39 ->{
                    showFontSizeOptions(view!!)
                }
            }
        }
    }

    private var pendingCommand: String? = null

    fun getNoteEditor(): RichEditor? = noteEditor

    fun isAudioPlaying(): Boolean = isAudioPlaying

    fun isAudioRecorder(): Boolean = isAudioRecorder

    fun isPasteInProgress(): Boolean = isPasteInProgress

    fun isVersions(): Boolean = isVersions

    /** A page command kept until the editor can take it, for example while it is read-only. */
    fun getPendingCommand(): String? = pendingCommand

    /**
     * Clears the command before running it, so it runs at most once even if the callback asks
     * again; with nothing pending this returns at once.
     */
    fun executePendingCommand(callback: ValueCallback<String>?) {
        val command = pendingCommand ?: return
        pendingCommand = null
        noteEditor?.executeJavascript(command, callback)
    }

    /** Closes the tag suggestions and tells the page the tag being typed is done. */
    fun dismissTagSuggestions() {
        noteEditorListener?.handleTagPopup()
        noteEditor?.onTagsPopupDismiss()
    }

    /**
     * Closes the host's mention list and tells the page; onAtMentionsDismiss below only tells the
     * page.
     */
    fun dismissAtMentions() {
        noteEditorListener?.handleAtMentionPopup()
        noteEditor?.onAtMentionsDismiss()
    }

    /** Lets the page's body take keyboard focus, so hardware keyboards can tab into it. */
    fun setBodyTabIndex() {
        noteEditor?.executeJavascript("javascript:document.body.setAttribute('tabindex', '0');", null)
    }

    /** Puts the images just saved as resources of the note into the editor at the caret. */
    fun savedResourceImages(resources: Array<ZResource?>?) {
        // Null entries are skipped, and a null file size is sent as 0.
        for (resource in resources.orEmpty().filterNotNull()) {
            noteEditor?.insertImage(resource.getResourcePath(), resource.getName(), resource.getMimeType(), (resource.getFileSize() ?: 0L).toString())
        }
    }

    fun onAtMentionsDismiss() {
        noteEditor?.onAtMentionsDismiss()
    }

    /**
     * Updates the toolbar option width for the given orientation and refreshes the options.
     */
    fun onConfigChanged(orientation: Int) {
        optionsAdapter?.let {
            it.setItemWidth(orientation)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Calendar months are zero-based, so the picker's month index 2 prints as 03 in the dd/MM/yyyy
     * text inserted at the caret.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        c.set(year, month, dayOfMonth)
        noteEditor?.let {
            it.insertDate(sdf.format(c.time))
        }
    }

    /**
     * Tap handler for both option rows, by option id. Alignment ids also clear the other alignment
     * toggles, 20 and 38 read the current colour from the page before reporting it to the host,
     * and 35 and 36 undo and redo only while no audio plays. Always returns true, even for unknown
     * ids.
     */
    override fun onItemClick(view: View, id: Int, state: Int): Boolean {
        when (id) {
            2 -> {
                onApplyEditorStyle(view, 2)
            }
            3 -> {
                onApplyEditorStyle(view, 3)
            }
            4 -> {
                onApplyEditorStyle(view, 4)
            }
            22 -> {
                onApplyEditorStyle(view, 22)
            }
            5 -> {
                onApplyEditorStyle(view, 5)
                handleAlignmentOption(5)
            }
            6 -> {
                onApplyEditorStyle(view, 6)
                handleAlignmentOption(6)
            }
            7 -> {
                onApplyEditorStyle(view, 7)
                handleAlignmentOption(7)
            }
            26 -> {
                onApplyEditorStyle(view, 26)
                handleAlignmentOption(26)
            }
            8 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CHECKLIST")
                insertStyleIfAllowed { noteEditor?.insertTodo() }
            }
            24 -> {
                onApplyEditorStyle(view, 24)
            }
            25 -> {
                onApplyEditorStyle(view, 25)
            }
            39 -> {
                onApplyEditorStyle(view, 39)
            }
            // The highlight colour under the caret is read from the page and passed to the host
            // through onApplyHighlightColor.
            20 -> {
                Analytics.logEvent(ZAEvents.NOTE_TEXT.tools_highlight)
                noteEditor?.getHighlightColor { color -> applyHighlightColor(color) }
            }
            38 -> {
                noteEditor?.getFontColor { color -> applyFontColor(color) }
            }
            27 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_DATE")
                onAddDateToEditor()
            }
            30 -> {
                onApplyEditorStyle(view, 30)
            }
            31 -> {
                onApplyEditorStyle(view, 31)
            }
            19 -> {
                onApplyEditorStyle(view, 19)
            }
            29 -> {
                onApplyEditorStyle(view, 29)
            }
            9 -> {
                onApplyEditorStyle(view, 9)
            }
            10 -> {
                onApplyEditorStyle(view, 10)
            }
            33 -> {
                onAddAttachment()
            }
            // Popups are closed before the selection is read for the link.
            13 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_LINK")
                handlePopUpDialogs()
                onAddLinkToEditor(view)
            }
            35 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "UNDO")
                if (!isAudioPlaying) {
                    noteEditor?.undo()
                }
            }
            36 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "REDO")
                if (!isAudioPlaying) {
                    noteEditor?.redo()
                }
            }
            32 -> {
                onApplyEditorStyle(view, 32)
            }
            34 -> {
                onApplyEditorStyle(view, 34)
            }
            37 -> {
                noteEditorListener?.onColorChooseBtnClicked()
            }
            // Closes any open popup and shows the formatting row.
            18->{
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "EDITOR_OPTIONS_POPUP")
                handlePopUpDialogs()
                showFormatStylesList()
            }
            // Assistant entry. When the first feature key is off: a second feature key decides
            // between a disabled alert and the assistant options; org users get the options unless
            // the disabled alert shows; others go through the trial check. When the first key is
            // on, the announcement sheet opens with setIsExistingBYOK(true), provided the fragment
            // manager can take it.
            40 ->{
                // Without the on-device model, Zia needs a network connection
                if(!GeminiNanoUtils.isGeminiModelAvailable() && !NetworkUtil.isOnline()){
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    return true;
                }
                if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ia.cg")) {
                    if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.cg")) {
                        if (PaidFrameworkUtils.getInstance().isFeatureMarkedAsDisabled("com.zoho.notebook.askzia.cg")) {
                            showFeatureDisabledAlert(activity as AppCompatActivity)
                            return true
                        }
                        noteEditorListener?.showZiaAssistantOptions()
                        return true
                    }
                    if (AccountUtil.isOrgUser()) {
                        if (!showFeatureDisabledAlert(activity as AppCompatActivity)) {
                            noteEditorListener?.showZiaAssistantOptions()
                        }
                        return true
                    }
                    // The trial check is asynchronous; WebNoteEditorOnItemClick3 shows the Zia
                    // announcement on a 200 answer and the paid-features sheet otherwise. The click
                    // is already reported as handled before the callback runs.
                    APIUtil(context, mZNoteDataHelper).isTrialAllowed(WebNoteEditorOnItemClick3(this))
                } else {
                    if (activity != null && !activity!!.isFinishing && !activity!!.supportFragmentManager.isDestroyed && !activity!!.supportFragmentManager.isStateSaved) {
                        val ziaAnnouncementBottomSheet = ZiaAnnouncementBottomSheet()
                        ziaAnnouncementBottomSheet.setIsExistingBYOK(true)
                        ziaAnnouncementBottomSheet.show(activity!!.supportFragmentManager, ziaAnnouncementBottomSheet.tag)
                    }
                }
            }
        }
        // Every branch reports the tap handled.
        return true
    }

    /**
     * Handles a pick in the list popup. Ids other than the link, table and scan ids fall through
     * to the font-size branch, so popup ids must not collide with those.
     */
    override fun onOptionClick(optionId: Int) {
        when (optionId) {
            R.id.link_note -> {
                optionsPopup?.dismiss()
                noteEditorListener?.onAddLink(true, null, null)
            }
            R.id.link_url -> {
                noteEditorListener?.onAddLink(false, null, null)
                optionsPopup?.dismiss()
            }
            // Insert table goes through the page check in showTableBottomsheet before the sheet
            // opens.
            R.id.insert_table -> {
                showTableBottomsheet()
                optionsPopup?.dismiss()

            }
            // Scan needs the table-scan feature; otherwise the paid-features sheet opens, and a
            // successful purchase runs the scan.
            R.id.scan_table ->{
                optionsPopup?.dismiss()
                if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.table.scan")){
                    onScanTable()
                }else{
                    Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE","SCAN_TABLE")
                    PaidUtils.showPaidFeaturesBottomSheet(activity as AppCompatActivity,activity!!.supportFragmentManager,
                        "com.zoho.notebook.table.scan",null,object :PaidUtils.PaidUtilImpl(){
                            override fun onPurchaseSuccess(result: Bundle?) {
                                onScanTable()
                                Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE_SUCCESS", "SCAN_TABLE")
                            }
                            override fun onBannerCancel() {
                                Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE_CANCEL", "SCAN_TABLE")
                            }
                        },serviceName = "NoteBookIA")
                }
            }
            else -> {
                var normalizedFontSize: String
                optionsPopup?.dismiss()
                // Id 8 is the user's own pixel size from preferences; any other id is a standard
                // size applied through setFontSize and converted to px for the label. Example: a
                // preferred size 14 applies 14 px and labels option 39 as 14px.
                if (optionId == 8) {
                    val userFontSize: Int = NoteBookBaseApplication.getInstance().userPreferences.newFontSize
                    noteEditor?.setFontSizePx(userFontSize)
                    normalizedFontSize = "$userFontSize" + "px"
                    setStyleOptionsStatus(39, normalizedFontSize)
                } else {
                    noteEditor?.setFontSize(optionId)
                    normalizedFontSize = EditorUtils.getFontSizeInPx(optionId.toString())
                    setStyleOptionsStatus(39, normalizedFontSize)
                }

                // Only the listed standard sizes are logged; others, such as a custom preferred
                // size, log nothing.
                when (normalizedFontSize) {
                    "10px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_10_PX)
                    "13px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_13_PX)
                    "16px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_16_PX)
                    "18px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_18_PX)
                    "24px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_24_PX)
                    "32px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_32_PX)
                    "48px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_48_PX)
                }
            }
        }
    }

    fun onTagsPopupDismiss() {
        noteEditor?.onTagsPopupDismiss()
    }

    /**
     * For a note shared with this user, mentions open only when getAccessMode with flag 1 returns
     * 536870912, never for the user's own id, and only with the sharing feature enabled; otherwise
     * isReceiverCanAccessAtMention runs instead. Then a known profile on this note's share list
     * gets its permission from the share look-up and is passed as an entity; otherwise the host
     * gets the bare id.
     */
    fun openAtMentionOptions(zuid: String, x: Int, y: Int) {
        if (privateShareDataHelper.isNoteOrParentSharedWithMe(mZNote?.id)) {
            val noteId = mZNote?.id ?: return
            if (getAccessMode(noteId, 0x00000001) != 536870912) return
            val currentZuid = AccountUtil().zuid
            // check to block to access same user permission
            if(currentZuid != null && currentZuid == zuid) {
                Log.d("Notes","try to change permission for same user")
                return
            }

            if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.sharing")){
                Log.d("Notes","Paid receiver @ mention")
            }else{
                Log.d("Notes","Free receiver @ mention")
                activity?.let {
                    mZNote?.let { it1 ->
                        it1.isReceiverCanAccessAtMention(it as AppCompatActivity) {}
                    }
                }
                return
            }
        }

        val profileUser: ZShareEntity? = privateShareDataHelper.getSharedEntityForEntityId(zuid, "USER")
        if (profileUser != null) {
            val shareEntity: ZShareEntity? = privateShareDataHelper.getSharedNoteUserList(mZNote!!.id!!).firstOrNull { it.entityId == zuid }
            if (shareEntity != null) {
                val shareLookUp: ZSharedLookUp? = PrivateShareDataHelper(mZNoteDataHelper).getShareLookUpForUserIdAndModelId(shareEntity.id, mZNote!!.id!!, 1)
                shareLookUp?.let {
                    profileUser.permission = it.permission
                }
                noteEditorListener?.onAtMentionTap(profileUser, x, y)
            } else {
                noteEditorListener?.onAtMentionTap(zuid, x, y)
            }
        } else {
            noteEditorListener?.onAtMentionTap(zuid, x, y)
        }
    }

    fun openLink(url: String) {
        if(url.isNotEmpty() && url.contains(context.getString(R.string.redir_url))){
            // Example: a redirect URL ending in /abc opens the card for remote id abc; other URLs
            // open in the browser and the toolbar is hidden.
            val linkId = url.substring(url.lastIndexOf("/")+1)
            handleLinkCardOpen(linkId, true)
        }else{
            val brwLinkUtil = BrowserLinkUtil(context)
            brwLinkUtil .openURL(url, true)
            hideEditModeControls()

        }
    }

    /**
     * Pastes the clipboard as plain text. Object-replacement characters are dropped, and CRLF, LF
     * and &#10; become <br/>. Example: a, CRLF, b pastes as a<br/>b. Empty clipboard data does
     * nothing.
     */
    fun pasteWithoutFormat() {
        val clipboardData = ClipBoardUtil.getClipBoardData(context)
        val data = clipboardData.data
        if(data != null && data.isNotEmpty()) {
            var plainText = mHtmlHelper.getUnformattedHtmlContents(data)!!
            plainText = plainText.replace("(\ufffc)".toRegex(), "")
            plainText = plainText.replace("(\r\n|\n)".toRegex(), "<br/>")
            plainText = plainText.replace("&#10;".toRegex(), "<br/>")
            // Pastes the plain text into the note
            noteEditor?.pastePlaintextData(plainText)
        }
    }

    /**
     * called to Pause Editor WebView
     */
    fun pauseEditorWebView() {
        // Does nothing without an editor or after teardown; exceptions from WebView.onPause are
        // logged.
        val webView:WebView ?= noteEditor?: return
        if(isWebViewDestroyed) return
        try {webView?.onPause()
        }catch (e:Exception){Log.logException(e)}
    }

    fun performCheckTodo() {
        noteEditor?.performCheckTodo()
    }

    /**
     * 0/0 and 1/1 leave nothing to move to, so both buttons are disabled; any other count, such as
     * 2/5, enables them. Does nothing before the find bar has been inflated.
     */
    fun populateSearchResults(text: String) {
        editorSearchBinding?.let {
            it.searchResults.text = text
            if (text.equals("0/0", ignoreCase = true) || text.equals("1/1", ignoreCase = true)) {
                it.findNext.isEnabled = false
                it.findPrevious.isEnabled = false
            } else {
                it.findNext.isEnabled = true
                it.findPrevious.isEnabled = true
            }
        }
    }

    /**
     * Draws the audio snapshot, writes it as a PNG named after the resource in the note's folder
     * under storage, saves that as the preview path, starts the preview service and sends name,
     * preview and audio path to the page.
     */
    fun processDownloadedAudio(audioResource: ZResource) {
        val bitmap = mSnapshotUtil.getSnapShotForAudioAttachment(audioResource)
        val previewPath = StorageUtils.getInstance().storagePath + File.separator + audioResource.zNote.name + File.separator + audioResource.name + ".png"
        BitmapUtils.writeBitmapIntoFile(bitmap, File(previewPath))
        audioResource.previewPath = previewPath
        mZNoteDataHelper.saveResource(audioResource)
        startAudioBitmapIntentService(audioResource)
        noteEditor?.updateDownloadedAudio(audioResource.name, previewPath, audioResource.path)
    }

    /**
     * Applies a temporary download in a version view. Imgs whose id equals the remote id ignoring
     * case are collected, and only status 8002 changes them. Audio uses the preview file if it
     * exists, else a snapshot drawn from a throw-away record with the file's duration, plus
     * data-resourcePath for playback; sketches and images use the path when the file exists. The
     * page is reloaded once per matched element.
     */
    fun processTempDownloadedResources(mixedNoteContents: String, resourceDetail: ResourceDetail, status: Int) {
        if (!TextUtils.isEmpty(mixedNoteContents)) {
            val document = Parser.parse(mixedNoteContents, "")
            document.outputSettings().prettyPrint(false)
            val images = document.getElementsByTag("img")
            val attachment = ArrayList<Element>()
            for (image in images) {
                if (!TextUtils.isEmpty(resourceDetail.remoteId) && image.hasAttr("id") && image.attr("id").equals(resourceDetail.remoteId, ignoreCase = true)) {
                    attachment.add(image)
                }
            }

            for (image in attachment) {
                if (image.attr("class").contains("audio")) {
                    if (status == 8002) {
                        if (!TextUtils.isEmpty(resourceDetail.previewPath) && File(resourceDetail.previewPath).exists()) {
                            image.attr("src", resourceDetail.previewPath)
                        } else {
                            val resource = ZResource()
                            resource.remoteId = resourceDetail.remoteId
                            resource.path = resourceDetail.path
                            resource.mimeType = "audio/m4a"
                            resource.mediaDuration = DisplayUtils.getDurationOfAudio(resourceDetail.path)
                            resource.status = 8002
                            image.attr("src", EditorHelper.getBase64Bitmap(mSnapshotUtil.getSnapShotForAudioAttachment(resource)))
                            image.attr("data-resourcePath", resourceDetail.path)
                        }
                    }
                } else if (image.attr("class").contains("sketch")) {
                    if (status == 8002 && !TextUtils.isEmpty(resourceDetail.path) && File(resourceDetail.path).exists()) {
                        image.attr("src", resourceDetail.path)
                    }
                } else {
                    if (status == 8002 && !TextUtils.isEmpty(resourceDetail.path) && File(resourceDetail.path).exists()) {
                        image.attr("src", resourceDetail.path)
                    }
                }
                noteEditor?.setHtml(document.body().html(), ColorUtil.isBrightColor(mZNote?.color!!), context)
            }
        }
    }

    fun redo() {
        noteEditor?.redo()
    }

    /**
     * Unwraps every tag to prefixed text, reruns tag detection with this note's id and reloads; an
     * empty result leaves the page as it was.
     */
    fun refreshTagsInEditor() {
        val editorContents = noteEditor?.html
        if (!TextUtils.isEmpty(editorContents)) {
            val document = Parser.parse(editorContents, "")
            document.outputSettings().prettyPrint(false)
            removeAllTags(document)
            WebEditorHelper.checkForTags(mZNoteDataHelper, document, mZNote?.id!!)
            val refreshedEditorData = document.body().html() ?: return
            if (refreshedEditorData.isEmpty()) return
            noteEditor?.setHtml(refreshedEditorData, ColorUtil.isBrightColor(mZNote?.color!!), context)

        }
    }

    /**
     * Unwraps every anchor whose href contains tel:, keeping its text, the reverse of
     * linkifyPhoneNumbersInEditor. Example: an anchor to tel:123 with text 123 becomes plain 123.
     * Empty input returns an empty string.
     */
    fun removePhoneLinks(contents: String?):String {
        if (!TextUtils.isEmpty(contents)) {
            val document = Parser.parse(contents, "")
            document.outputSettings().prettyPrint(false)
            val telLinks = document.getElementsByAttributeValueContaining("href", "tel:")
            for (telLink in telLinks) {
                telLink.unwrap()
            }
            return document.body().html()
        } else {
            return ""
        }
    }

    fun replaceSelection(html: String?) {
        noteEditor?.let {
            it.replaceSelection(html)
        }
    }

    /**
     * called to Resume Editor WebView
     */
    fun resumeEditorWebView() {
        // Mirror of pauseEditorWebView for WebView.onResume.
        val webView:WebView ?= noteEditor?: return
        if(isWebViewDestroyed) return
        try {webView?.onResume()
        }catch (e:Exception){Log.logException(e)}
    }

    fun searchTextInsideNote(searchPattern: String) {
        noteEditor?.searchTextInsideNote(searchPattern)
    }

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    /**
     * With the audio head service running, a progress dialog is shown and an ordered broadcast
     * asks it for its current resource; this method then returns without setting or showing the
     * note, handing the note, this view, the dialog and the one-slot content array to
     * SetActualNoteContentsReceiver. Otherwise the note is set and shown at once.
     */
    fun setActualNoteContents(zNote: ZNote) {
        val editorContent = arrayOf<String?>("")
        if (NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) {
            // The audio head service is asked for its current resource before the note is shown
            val validateDialog =
                ProgressDialog(context, R.style.AppProgressDialogTheme)
            validateDialog.show()
            val action = "com.zoho.notebook.audiohead.textNote.clientCommand"
            val broadcastIntent = Intent(action)
            broadcastIntent.putExtra("audioHeadQueryCurrentResource", true)
            context.sendOrderedBroadcast(
                broadcastIntent,
                null,
                SetActualNoteContentsReceiver(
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
        editorContent[0] = ""
        // setNote already passes the note to the RichEditor; showEditor then formats and loads the
        // note's content.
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

    /**
     * Inserts recording placeholder 1 under the resource name; attachAudioToEditor shows the same
     * placeholder for the resource being recorded when the note reloads.
     */
    fun setAudioRecorderPlaceholder(audioResource: ZResource) {
        val placeHolderText =
            getAudioPlaceholder(1)
        val richEditor = noteEditor
        richEditor?.insertAudioPlaceholder(audioResource.name, placeHolderText)
    }

    fun setClickEvent(clickEvent: MotionEvent?) {
        this.clickEvent = clickEvent
    }

    /**
     * Replaces the page HTML as given, with no resource formatting; the note must have a colour.
     */
    fun setEditorContents(editorContent: String) {
        val richEditor = noteEditor
        richEditor?.setHtml(editorContent, ColorUtil.isBrightColor(mZNote?.color!!), context)
    }

    fun setEditorTheme(themeColor: Int, type: Int) {
        noteEditor?.setTheme(themeColor, type)
    }

    /**
     * Toggle updates are moved to the UI thread through the activity.
     */
    fun setEditorToolState(toolId: Int, isAdd: Boolean) {
        activity?.runOnUiThread { setStyleOptionsStatus(toolId, isAdd) }
    }

    fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    fun getMixedNoteResourceDownloadListener(): MixedNoteResourceDownloadListener? = mixedNoteResourceDownloadListener

    fun setMixedNoteResourceDownloadListener(
        mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener?
    ) {
        this.mixedNoteResourceDownloadListener = mixedNoteResourceDownloadListener
    }

    fun setNewNote(newNote: Boolean) {
        isNewNote = newNote
    }

    /**
     * Unlike the note property setter, this also passes the note to the RichEditor.
     */
    fun setNote(value: ZNote?) {
        mZNote = value
        noteEditor?.setNote(mZNote)
    }

    fun setNoteCommitAvailable(noteCommitAvailable: Boolean) {
        isNoteCommitAvailable = noteCommitAvailable
    }

    /**
     * Replaces the editor without running initEditor, so listeners and gesture handling are not
     * set up for it here.
     */
    fun setNoteEditor(noteEditor: RichEditor?) {
        this.noteEditor = noteEditor
    }

    fun setNoteEditorListener(noteEditorListener: NoteEditorListener?) {
        this.noteEditorListener = noteEditorListener
    }

    fun setNoteSizeExceeded(noteSizeExceeded: Boolean) {
        isNoteSizeExceeded = noteSizeExceeded
    }

    /**
     * Stored as given; setOnLongContentReady wraps its callback to run once, this does not.
     */
    fun setOnLongContentReadyListener(onLongContentReadyListener: Runnable?) {
        this.onLongContentReadyListener = onLongContentReadyListener
    }

    fun setPasteInProgress(pasteInProgress: Boolean) {
        isPasteInProgress = pasteInProgress
    }

    fun setPendingLongContentAlert(pendingLongContentAlert: Boolean) {
        this.pendingLongContentAlert = pendingLongContentAlert
    }

    /**
     * Sets the flag only; focus and toolbar are left as they are.
     */
    fun setReadMode(readMode: Boolean) {
        this.isReadMode = readMode
    }

    /**
     * Flag only; initReadOnlyMode also updates the page and the WebView's focus and click state.
     */
    fun setReadOnlyMode(readOnlyMode: Boolean) {
        this.isReadOnlyMode = readOnlyMode
    }

    fun setSearchMode(searchString: String) {
        noteEditor?.setSearchMode(searchString)
    }

    /**
     * Example: bold (2) selected sets its toggle to 1 and cleared sets it to 0.
     */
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

    /**
     * Shows the toolbar except for version, read-only and oversized notes. The first call inflates
     * the stub, colours it black or white by theme, hooks the close button to onClick and builds
     * both option rows; later calls only make the container visible.
     */
    fun showEditModeControls() {
        if (isVersions || isReadOnlyMode || isNoteSizeExceeded) {
            return
        }
        val viewStub = editorViewBinding.toolBarStub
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
            populateNoteOptionsToolbar()
            initializeStyleOptions()
        }
        editorViewBinding.toolsContainer.visible()
    }

    /**
     * Loads note content: the editor becomes visible, readiness is reset, and content over 30000
     * characters shows a progress dialog. Formatting and document building run on the IO
     * dispatcher and loading on Main. Any exception, including one from a note without a colour,
     * hides the dialog and shows an error toast.
     */
    fun showEditor(editorContent: String?) {
        noteEditor?.visibility = View.VISIBLE
        isLongContentReady = false
        val isLongContent = (editorContent?.length ?: 0) > 30000
        if (isLongContent) {
            noteEditorListener?.onShowProgressDialog()
        }
        GlobalScope.launch(ioDispatcher) {
            try {
                var content = prepareEditorContents(editorContent ?: "", isLongContent)
                // note is the property backed by mZNote, read here on the background thread.
                val isBrightColor = ColorUtil.isBrightColor(note?.color!!)
                val modifiedHtml = noteEditor?.buildEditorDocumentHtml(content, isBrightColor, false)
                withContext(Dispatchers.Main) {
                    noteEditor?.loadEditorDocumentHtml(modifiedHtml, content, isBrightColor, false, context)
                    if (isLongContent) noteEditorListener?.onHideProgressDialog()
                }
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) {
                    if (isLongContent) noteEditorListener?.onHideProgressDialog()
                    context.toast(R.string.something_wrong)
                }
            }
        }
    }

    /**
     * Anchors the font-size popup (fromWhere 3) at the tapped view's screen position.
     */
    fun showFontSizeOptions(clickView: View) {
        val xy = IntArray(2)
        clickView.getLocationOnScreen(xy)
        showPopupOptions(xy[0], xy[1], 3)
    }

    /**
     * Routes a tapped link. Nothing happens for an empty URL or while a link dialog is showing. An
     * element with class zlink opens its note at once in read or read-only mode and offers the
     * card options while editing; class tag goes to the host by its id parsed as a number;
     * everything else gets the link dialog.
     */
    fun showLinkOptions(url: String?, title: String?, id: String?) {
        val document: Document = Parser.parse(noteEditor?.html, "")
        document.outputSettings().prettyPrint(false)
        var element: Element? = null
        if (isValidString(id)) {
            element = document.getElementById(id)
        }
        if (url == null || url.isEmpty() || mLinkAlertDialog != null && mLinkAlertDialog!!.isShowing) {
            return
        }
        if (isValidString(id) && isValidString(noteEditor?.html)) {
            if (element != null && element.hasClass("zlink")) {
                if (isReadMode || isReadOnlyMode) {
                    handleLinkCardOpen(element.attr("data-linkNoteName"), false)
                } else {
                    showLinkCardOpenPopup(element)
                }
                return
            }
            if (element != null && element.hasClass("tag")) {
                // The tag element's id must be numeric, since toLong throws otherwise.
                noteEditorListener?.handleTagClick(element.id().toLong())
                return
            }
        }
        showLinkDialog(url, title)
    }

    /**
     * Inflates the find bar once, then shows it, rebinds next and previous to moveToSearchResult
     * and clears the result count.
     */
    fun showSearchResults() {
        if (searchView == null) {
            val viewStub = editorViewBinding.findViewStub
            val searchInflate = viewStub.inflate()
            searchView = searchInflate
            editorSearchBinding = FindTextEditorLayoutBinding.bind(searchInflate)
        }
        editorViewBinding.findViewContainer.visibility = View.VISIBLE
        searchView?.let {
            it.visibility = View.VISIBLE
            editorSearchBinding?.findNext?.setOnClickListener { v ->
                moveToSearchResult(true)
            }
            editorSearchBinding?.findPrevious?.setOnClickListener { v ->
                moveToSearchResult(false)
            }
            val textView = it.findViewById<TextView>(R.id.search_results)
            textView.text = ""
        }
    }

    /**
     * Asks the page whether a table fits at the caret; onTableInsertCheck then opens the sheet or
     * shows a toast.
     */
    fun showTableBottomsheet() {
        noteEditor?.executeJavascript(
            "javascript:isTableAllowed()",
            { onTableInsertCheck(it) }
        )
    }

    /**
     * Anchors the table popup (fromWhere 1) at the tapped view.
     */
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

    /**
     * Looks the new resource up by name in this note and sends the old id, the new id and a path
     * to the page: the full file for GIFs, the preview otherwise. Without a note id or a match
     * nothing changes.
     */
    fun updateImageResource(oldResourceId: String, newResourceId: String) {
        val resource = mZNote?.id?.let {
            mZNoteDataHelper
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

    fun updateSketch(oldResourceName: String, newResourceName: String, resourcePath: String) {
        noteEditor?.updateSketchInEditor(oldResourceName,newResourceName,resourcePath)
    }

    fun updateZLink(noteName: String, href: String, description: String) {
        noteEditor?.updateZLink(noteName, href, description)
    }

    /**
     * Inserts a link card to another note from its link JSON (title; id, the note's local id;
     * SNKBK, its notebook's remote id; resType "Note"). The card carries the linked note's name,
     * which is how a tap on it finds the note again; an unknown note inserts nothing.
     */
    fun linkNote(noteLinkJson: String) {
        try {
            val json = org.json.JSONObject(noteLinkJson)
            val linkedNote = mZNoteDataHelper.getNoteForId(json.optLong("id", -1L)) ?: return
            val name = linkedNote.name ?: return
            // The title falls back from the JSON title, to the note's title, to its name;
            // malformed JSON is logged and nothing is inserted.
            val title = json.optString("title").takeIf { it.isNotEmpty() } ?: linkedNote.title ?: name
            noteEditor?.insertLinkCard(name, null, title)
        } catch (e: org.json.JSONException) {
            com.zoho.notebook.nb_core.log.Log.logException(e)
        }
    }

    /**
     * Only onSingleTapUp acts; every Boolean method returns false, so none of these gestures
     * consume the touch. customGestureDetector overrides the tap with the same body.
     */
    open inner class WebEditorGestureDetector : GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {
        /**
         * The view that received the current touch, set by initEditor's touch listener.
         */
        var eventView: View? = null

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            handleClickEvent(eventView, e)
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {

        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }
    }

    @JvmOverloads
    fun formatEditorContents(content: String?, isVersions: Boolean = false): String {
        // The isVersions parameter shadows the field: it decides the zne-block controls and link
        // previews below, while the attach methods read the field.
        if (mZNote == null || TextUtils.isEmpty(content)) {
            return ""
        }

        if(isLargeEditorContent(content)) {
           return formatLargeEditorContents(content!!)
        }

        val document: Document = Parser.parse(content, "")
        document.outputSettings().prettyPrint(false)
        val imgTags: Elements = document.getElementsByTag("img")
        Log.d("Editor","Img tag count : "+imgTags.size)
        // Each img first gets checkForValidResource, which may queue a redownload, before its src
        // is chosen.
        for (imgTag in imgTags) {
            checkForValidResource(imgTag)
            var filePath: String?
            if(imgTag.hasAttr("id")) {
                // Ids containing http are web images and keep their src.
                if (imgTag.attr("id").contains("http", false)) {
                    continue
                }
            } else {
                Log.d("Web Editor","Resource Not found")
                // An img without an id cannot be matched to a resource, so it gets the broken
                // placeholder.
                imgTag.attr("src", getPlaceholderForImage(imgTag,"placeholderBrokenImage"))
                continue
            }
            if (imgTag.hasAttr("class")) {
                when(imgTag.attr("class")) {
                    "image" -> {
                        attachImageToEditor(imgTag)
                        continue
                    }
                    "sketch" -> {
                        attachImageToEditor(imgTag)
                        continue
                    }
                    "audio" -> {
                        attachAudioToEditor(imgTag)
                        continue
                    }
                    "file" -> {
                        attachFileToEditor(imgTag)
                        continue
                    }
                    "audio-marker" -> {
                        Log.d("Web Editor","Audio Marker")
                        val attr = imgTag.attr("class")
                        val duration = imgTag.attr("data-duration").toLong()
                        // runBlocking holds this thread until deliverWebImageThump returns,
                        // whereas the large-content path does not wait; data-duration must be
                        // numeric.
                        runBlocking(ioDispatcher) {
                            deliverWebImageThump({ imgTag.attr("src", it) }, attr, duration, width, height)
                        }
                        continue
                    }
                    "file-marker" -> {
                        Log.d("Web Editor","File Marker")
                        attachFileToEditor(imgTag)
                        continue
                    }
                }

                // Any other class, such as image-marker or sketch-marker, is resolved to its
                // resource path by id, else the broken placeholder.
                val resource: ZResource? = getResourceForId(imgTag.attr("id"))
                filePath = resource?.resourcePath
                if(TextUtils.isEmpty(filePath)) {
                    imgTag.attr("src", getPlaceholderForImage(imgTag,"BROKEN_IMG"))
                    Log.d("Web Editor","Image Marker")
                }else {
                    imgTag.attr("src", filePath)
                    imgTag.attr("id", resource?.name)
                }
            } else {
                val resource: ZResource? = getResourceForId(imgTag.attr("id"))
                filePath = resource?.resourcePath
                if(TextUtils.isEmpty(filePath)) {
                    imgTag.attr("src", getPlaceholderForImage(imgTag,"placeholderBrokenImage"))
                    Log.d("Web Editor","Resource Not found")
                }else {
                    imgTag.attr("src", filePath)
                    imgTag.attr("id", resource?.name)
                }
            }
        }
        Log.d("Web Editor","Resources Attached")
        //HTML Formatting Chores
        val elements = document.select("div")
        // A div with no child nodes at all gets a br; a div holding only whitespace text has a
        // child node and is left alone.
        for (div in elements) {
            if (!div.hasText() && div.tag().isBlock && div.childNodes().size == 0) {
                div.appendChild(Element("br"))
            }
        }

        val tables: Elements = document.select("table")
        for (table in tables) {
            if(!table.parents().hasClass("")) {
                table.wrap("<div class='ztablewrapper'></div>")
            }
        }

        // Each zne-block is wrapped in an ne-container. In an editable, non-version call, an edit
        // image and a delete image are also placed before the block inside that container;
        // read-only and version calls get the bare wrapper.
        val zneBlocks: Elements = document.select(".zne-block")
        for(zneBlock in zneBlocks) {
            val wrapper = document.createElement("div")
            wrapper.attr("class", "ne-container")
            if(!isReadOnlyMode && !isVersions) {
                val wrapperChildren = document.createElement("div")
                wrapperChildren.attr("class", "ne-edit-container")
                val textDiv = document.createElement("div")
                textDiv.attr("class", "ne-simplify-container")
                var header = document.createElement("img")
                header.attr("src", "file:///android_res/drawable/ic_edit_white_24dp.webp")

                header.attr("class", "ne-edit-image")
                textDiv.appendChild(header)
                val deleteDiv = document.createElement("div")
                deleteDiv.attr("class", "ne-more-container")
                val deleteImg = document.createElement("img")
                deleteImg.attr("src", "file:///android_res/drawable/ic_delete_white_24dp.webp")
                deleteImg.attr("class", "ne-more-image")
                deleteDiv.appendChild(deleteImg)
                wrapperChildren.appendChild(textDiv)
                wrapperChildren.appendChild(deleteDiv)
                zneBlock.wrap(wrapper.outerHtml())
                // The controls go just before the block, inside the new container.
                zneBlock.before(wrapperChildren.outerHtml())
            }else {
                zneBlock.wrap(wrapper.outerHtml())
            }
        }
        // dir=auto lets the browser pick each block's text direction from its content; blocks
        // whose direct parent is an li are skipped.
        val divsARP: Elements = Elements()
        divsARP.addAll(document.select("div"))
        divsARP.addAll(document.select("blockquote"))
        divsARP.addAll(document.select("pre"))
        for (div in divsARP) {
            if (div != null) {
                val parentNode = div.parentNode()
                if (parentNode != null) {
                    if (!parentNode.nodeName().lowercase(Locale.ROOT).equals("li")) {
                        div.attr("dir", "auto")
                    }
                } else {
                    div.attr("dir", "auto")
                }
            }
        }
        // Each mention becomes a non-editable div chip holding an avatar img and a name span. The
        // name drops a leading @, its drawn bitmap sets the chip size, the avatar starts as the
        // default picture at 96 × 96, and the href moves to data-href. The profile image is
        // fetched asynchronously and swapped in through replaceAtMentionImage by zuid.
        val zShareNodes = document.select(".zShare")

        for (zShareNode in zShareNodes) {
            zShareNode.tagName("div")
            var mention = zShareNode.text()
            if (mention.startsWith("@")) {
                mention = mention.substring(1)
            }
            // draw at mention and return bitmap
            val atMentionBitmap = mSnapshotUtil.getAtMentionBitmap(context, mention)
            val placeHolderBitmap = ContextCompat.getDrawable(context, R.drawable.profile_avatar)!!.toBitmap()
            mSnapshotUtil.fetchProfileImage(zShareNode.attr("data-zuid"), mention, object : EditorWebViewInterface {
                override fun onProfileImageLoaded(zuid: String, bitmap: Bitmap) {
                    val bitmapString = "data:image/bmp;base64," + EditorUtils.toBase64(bitmap)
                    noteEditor?.replaceAtMentionImage(zuid, bitmap.height.toString(), bitmap.width.toString(), bitmapString)
                }

                override fun onClose() {
                }
            })
            val placeHolderBitmapString = "data:image/bmp;base64,"+ EditorUtils.toBase64(placeHolderBitmap)
            zShareNode.attr("data-href", zShareNode.attr("href"))
            zShareNode.text("")
            zShareNode.attr("height", atMentionBitmap.height.toString())
            zShareNode.attr("width", atMentionBitmap.width.toString())
            zShareNode.attr("class", "zShare")
            zShareNode.attr("spellcheck", "false")
            zShareNode.attr("contenteditable", "false")
            val tempTextNode = TextNode("\u00a0")

            val spanNode = Element(Tag.valueOf("span", ParseSettings.preserveCase), "")
            spanNode.text(mention)
            spanNode.attr("class", "mentionTitle")


            val imgNode = Element(Tag.valueOf("img", ParseSettings.preserveCase), "")
            imgNode.attr("class", "profileIcon")
            imgNode.attr("src", placeHolderBitmapString)
            imgNode.attr("height", "96")
            imgNode.attr("width", "96")
            zShareNode.appendChild(imgNode)
            zShareNode.appendChild(spanNode)
            zShareNode.removeAttr("href")
        }

        // Link previews need the preference on, a non-version call and a non-null editor.
        if (NoteBookBaseApplication.getInstance().userPreferences.isShowLinkPreview && isVersions.not()) {
            WebEditorHelper.handleLinkPreviews(context, document, noteEditor!!)
        }

        return document.body().html()
    }

    /**
     * Sets a text state such as 14px on an option, used for the font-size label 39; null is
     * ignored.
     */
    fun setStyleOptionsStatus(optionId: Int, state: String?) {
        state?.let {
            styleOptionsAdapter?.setFormatOptionStatus(optionId, it)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initializeView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initializeView()
    }

    override fun onClick(viewId: String) {
        when (viewId) {
            "TRANSLATE" -> {}
            "GENERATE_CHECKLIST" -> {}
            "GENERATE_CONTENT" -> {}
            "GENERATE_IMAGE" -> {}
        }
    }

    interface EditorShortcutListener {
        fun handleFormat(optionId: Int)

        fun showZiaOptions()
    }

    /**
     * Callback for profile images fetched for mention chips in formatEditorContents.
     */
    interface EditorWebViewInterface {
        fun onClose()

        fun onProfileImageLoaded(zuid: String, bitmap: Bitmap)
    }

    /**
     * Values of the fromWhere argument of showPopupOptions: 1 table, 2 link, 3 font size.
     */
    object PopupOptions {
        const val TABLE_OPTIONS = 1
        const val LINK_OPTIONS = 2
        const val FONT_SIZE_OPTIONS = 3
    }

    /**
     * Tears the WebView down once: stop loading, remove the WebEditor JavaScript interface, clear
     * the chrome client and replace the client, drop queued handler work, detach from the parent,
     * remove children, then destroy. The flag is set first and the field nulled in finally, so
     * even a failure part way leaves every later call a no-op.
     */
    fun destroyEditorWebView() {
        val editor = noteEditor ?: return
        if (isWebViewDestroyed) return

        isWebViewDestroyed = true
        try {
            editor.stopLoading()
            editor.removeJavascriptInterface("WebEditor")
            editor.webChromeClient = null
            editor.webViewClient = WebViewClient()
            editor.handler.removeCallbacksAndMessages(null)

            val parentView = editor.parent
            if (parentView is ViewGroup) {
                parentView.removeView(editor)
            }

            editor.removeAllViews()
            // WebView.destroy runs only after the view has been detached from its parent.
            editor.destroy()

        } catch (e: Exception) {
            Log.logException(e)
        } finally {
            noteEditor = null
        }
    }
    

    /**
     * Entry to editing from a tap. A pending commit shows its alert and stops. A conflicted note
     * is reloaded and enters write mode without share checks. Shared notes check
     * isReceiverCanEdit: 1000 and 1001 show the receiver or owner alert; otherwise write access
     * clears read-only first, and without it only a view that is not read-only enters write mode.
     * Unshared notes enter write mode unless read-only.
     */
    fun enterWriteMode(){
        if (this.isNoteCommitAvailable) {
            noteEditorListener?.showNoteCommitAlert()
        } else {
            if (mZNote?.conflicted == true) {
                noteEditorListener?.reloadNoteContents()
                enableWriteMode()
            } else {
                val isSharedWithMe = mZNote?.id?.let {
                    (it).isNoteOrParentSharedWithMe()
                } == true
                if (isSharedWithMe) {
                    when (mZNote?.let { it1 -> it1.isReceiverCanEdit() }) {
                        1000 -> {
                            noteEditorListener?.onShowReceiverNotPaidAlert()
                        }
                        1001 -> {
                            noteEditorListener?.onShowOwnerNotPaidAlert()
                        }
                        else -> {
                            val accessMode = mZNote?.id?.let {
                                getAccessMode(it, 1)
                            }?: -1
                            when {
                                accessMode.isWriteMode() -> {
                                    isReadOnlyMode = false
                                    checkMarkerAndShowAlert()
                                    enableWriteMode()
                                }
                                isReadOnlyMode && accessMode.isWriteMode() -> {
                                    noteEditorListener?.onShowPurchaseBanner()
                                }
                                !isReadOnlyMode -> {
                                    checkMarkerAndShowAlert()
                                    enableWriteMode()
                                }
                            }
                        }
                    }
                } else {
                    if (!isReadOnlyMode) {
                        checkMarkerAndShowAlert()
                        enableWriteMode()
                    }
                }
            }
        }
    }
    

    fun executeJavascript(script: String, callback: ValueCallback<String>?) {
        noteEditor?.executeJavascript(script, callback)
    }

    /**
     * The editor must exist, as the size is force-unwrapped.
     */
    fun getAttachmentsSize(): Int {
        return noteEditor?.editorAttachmentSize!!
    }

    fun getEditModeControls(): RecyclerView? {
        return noteEditorToolbar
    }

    fun getEditorContents(): String? {
        return noteEditor?.getHtml()
    }

    @JvmName("getNote")
    fun getNote(): ZNote? {
        return mZNote
    }

    fun getNoteEditorView(): RichEditor? {
        return noteEditor
    }

    /**
     * Inflates the editor stub into a RichEditor, clears the destroyed flag and runs initEditor. A
     * ViewStub inflates only once, so a second call fails; any failure is rethrown wrapped in
     * Exception.
     */
    @Throws(Exception::class)
    fun inflateEditor() {
        try {
            noteEditor = editorViewBinding.editorStub.inflate() as RichEditor
            isWebViewDestroyed = false
            initEditor()
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * Sets the read-only flag, tells the page and makes the WebView unfocusable and unclickable.
     */
    fun initReadOnlyMode() {
        isReadOnlyMode = true
        noteEditor?.let {
            it.setReadOnlyStatus(true)
            it.isFocusable = false
            it.isFocusableInTouchMode = false
            it.isClickable = false
        }
    }

    /**
     * Reverses initReadOnlyMode; isReadMode is untouched, so editing still goes through
     * enterWriteMode.
     */
    fun initReadWriteMode() {
        isReadOnlyMode = false
        noteEditor?.let {
            it.setReadOnlyStatus(false)
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.isClickable = true
        }
    }

    /**
     * Handles a single tap: it records the event, closes mentions and reads the WebView's hit
     * test. Images open their resource; phone, email and link hits go to the host after a short
     * delay; anything else, or no view, goes to handleClickOutside. The view must be a RichEditor.
     */
    fun handleClickEvent(view: View?, event: MotionEvent) {
        clickEvent = event

        noteEditorListener?.dismissAtMentions()

        val handler = Handler()
        if (view != null) {
            val webView = view as RichEditor
            val hr = webView.hitTestResult
            val hitType = hr.type
            // Image hits open the resource whose id the page reported for the tapped element, and
            // post onClicked, after 30 ms; they skip write-mode entry.
            if (hitType == WebView.HitTestResult.IMAGE_TYPE) {
                postDelayed({
                    handleResourceClickInEditor(noteEditor?.clickedElementId)
                    noteEditorListener?.onClicked()
                }, 30)
                return
            }
            // Only phone, e-mail and link hits are handled here; everything else counts as an outside click
            if (hitType == WebView.HitTestResult.PHONE_TYPE || hitType == WebView.HitTestResult.EMAIL_TYPE || hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val hrExtra = hr.extra
                // A link hit without extra data is reported as a plain content view after 200 ms.
                if (hrExtra == null || hrExtra.isEmpty()) {
                    handler.postDelayed({
                        noteEditorListener?.onViewEditorContent()
                    }, 200)
                } else {
                    val type = hr.type
                    when (type) {
                        WebView.HitTestResult.PHONE_TYPE -> handler.postDelayed({
                            noteEditorListener?.onViewDial(hrExtra)
                        }, 100)
                        WebView.HitTestResult.EMAIL_TYPE -> handler.postDelayed({
                            noteEditorListener?.onViewEmail(hrExtra)
                        }, 100)
                        // The href and title are read from the data bundle of the message that
                        // requestFocusNodeHref fills.
                        WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                            val message = handler.obtainMessage()
                            noteEditor?.requestFocusNodeHref(message)
                            val url = message.data.getString("url")
                            val title = message.data.getString("title")
                            handler.postDelayed({
                                noteEditorListener?.onViewLink(url, title)
                            }, 100)
                        }
                        WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                            val imgAnchorMessage = Handler().obtainMessage()
                            noteEditor?.requestFocusNodeHref(imgAnchorMessage)
                            val url = imgAnchorMessage.data.getString("url")
                            val title = imgAnchorMessage.data.getString("title")
                            // Image links open the viewer with the URL, or with null when only a
                            // title exists; with neither nothing opens.
                            handler.postDelayed({
                                if (url != null && !TextUtils.isEmpty(url)) {
                                    noteEditorListener?.onViewImage(url)
                                } else if (title != null && !TextUtils.isEmpty(title)) {
                                    noteEditorListener?.onViewImage(null)
                                }
                            }, 200)
                        }
                    }
                }
            } else {
                handleClickOutside()
            }
        } else {
            handleClickOutside()
        }
    }

    /**
     * A tap that is not on a resource or link tries to enter write mode.
     */
    fun handleClickOutside() {
        enterWriteMode()
    }

    /**
     * Returns true when it closed a popup, so the caller knows the action was used up; at most one
     * popup is closed per call.
     */
    fun handleEditorOptionsPopup(): Boolean {
        if (stylesPopup?.isShowing == true) {
            stylesPopup?.dismiss()
            return true
        } else if (webEditorLinkPopup?.isShowing == true) {
            webEditorLinkPopup?.dismiss()
            return true
        }
        return false
    }

    /**
     * Hides the toolbar but keeps it inflated for showEditModeControls.
     */
    fun hideEditModeControls() {
        editorViewBinding.toolsContainer.visibility = View.GONE
    }

	/**
	 * Hides the find bar and its container; it stays inflated for the next search.
	 */
	fun hideSearchResults() {
        editorViewBinding.findViewContainer.visibility = View.GONE
        searchView?.visibility = View.GONE
    }

    /** Returns editor theme */
    fun getEditorTheme(): Int {
        return noteEditor?.currentTheme!!
    }

    fun insertHtml(html: String?) {
        noteEditor?.insertHTML(html)
    }

    /**
     * Method to insert tag/link to editor
     * @param tagId tagId
     * @param title tag title
     * @param url tag url
     */
    fun insertTag(tagId: Long, title: String, url: String) {
        noteEditor?.insertTag(tagId, title, url)
    }

    fun isTablet(): Boolean {
        return DisplayUtils.isTablet(context)
    }

    /**
     * Links valid phone numbers in text that is not inside an anchor. Each text node's HTML is
     * matched with Patterns.PHONE, each number libphonenumber accepts for the default region is
     * wrapped in a tel: anchor, and the node is replaced by the parsed result. A number that fails
     * validation stays plain text. Returns the input unchanged when nothing was linked.
     */
    fun linkifyPhoneNumbersInEditor(contents: String?): String {
        var formattedContents = contents ?: ""
        if (!TextUtils.isEmpty(formattedContents)) {
            val document: Document = Parser.parse(formattedContents, "")
            document.outputSettings().prettyPrint(false)
            var hasPhoneNumber = false
            val body = document.body()

            // Text nodes are gathered from every element first, so replacing them below does not
            // disturb the walk.
            val textNodes = Collector.collect(Evaluator.AllElements(), body).flatMap {
                it.textNodes()
            }
            for (textNode in textNodes) {
                var nodeValue = textNode.outerHtml()
                val parentNode = textNode.parentNode()

                // Text whose direct parent is an anchor is left alone, which also keeps existing
                // tel: links from being wrapped again.
                if(parentNode?.nodeName() == "a")
                    continue

                val phoneNumberMatcher = Patterns.PHONE.matcher(nodeValue)
                val phoneNumbersInText: MutableList<String> = mutableListOf()

                if (phoneNumberMatcher.find()) {
                    phoneNumbersInText.add(phoneNumberMatcher.group())  // add first matched phone number in the list
                    while (phoneNumberMatcher.find()) {
                        phoneNumbersInText.add(phoneNumberMatcher.group())
                    }
                }

                if (phoneNumbersInText.size > 0) {
                    for (phoneNumberInText in phoneNumbersInText) {
                        if (!phoneNumberInText.isNullOrEmpty() && isValidPhoneNumber(phoneNumberInText)) {
                            val quotedNumber = Pattern.quote(phoneNumberInText)
                            // The look-behind skips a number right after : or >, so a number
                            // listed twice is not wrapped again inside the anchor just written for
                            // it: the second pass sees only tel:digits and >digits and changes
                            // nothing.
                            val exclusion = Pattern.compile("(?<![:>])$quotedNumber")
                            nodeValue = exclusion.toRegex().replace(nodeValue, "<a href='tel:$phoneNumberInText'>$phoneNumberInText</a>")
                            hasPhoneNumber = true
                        }
                    }

                    // The new HTML is parsed inside a temporary div, which is then unwrapped so
                    // its children sit where the text node was.
                    val newElement = Element("div")
                    newElement.html(nodeValue)
                    textNode.replaceWith(newElement)
                    newElement.unwrap()
                }
            }

            // The body is serialised again only when a number was linked, so unlinked input is
            // returned exactly as given.
            if (hasPhoneNumber) {
                formattedContents = document.body().html()
            }
        }
        return formattedContents
    }

    fun moveToSearchResult(isForward: Boolean) {
        noteEditor?.findNext(isForward)
    }

    fun setActivityRef(activity: FragmentActivity) {
        this.activity = activity
    }

    /** Records readiness; when ready, a waiting long-content callback runs once. */
    fun onLongContentReady(ready: Boolean) {
        // The readiness is stored even when false; the listener runs only while an alert is
        // pending.
        isLongContentReady = ready
        if (ready && pendingLongContentAlert) {
            onLongContentReadyListener?.run()
        }
    }

    /**
     * Registers a once-only callback: the wrapper runs it, then clears the pending flag and
     * itself, and it runs right away if the page is already ready. Null removes the listener but
     * leaves pendingLongContentAlert as it was. Example: showEditor resets readiness, the host
     * registers, the first load calls onLongContentReady(true) and the callback runs; a later
     * ready call finds nothing pending.
     */
    fun setOnLongContentReady(callback: Runnable?) {
        if (callback == null) {
            onLongContentReadyListener = null
            return
        }
        pendingLongContentAlert = true
        onLongContentReadyListener = Runnable {
            callback.run()
            pendingLongContentAlert = false
            onLongContentReadyListener = null
        }

        if (isLongContentReady) {
            onLongContentReady(true)
        }
    }

}
