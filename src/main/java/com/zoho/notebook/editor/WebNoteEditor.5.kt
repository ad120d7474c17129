package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.NewNoteEditorViewBinding
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.formatFontSize
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.EditorTool
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.utils.SnapshotUtil
import com.zoho.notebook.utils.ThemeUtils
import java.util.Locale
import org.json.JSONObject
import org.jsoup.nodes.Element

/**
 * Hosts the rich-text WebView editor and its horizontal style toolbar, and turns toolbar and
 * button clicks into editor commands or NoteEditorListener callbacks. Most insert actions first
 * ask the page whether the caret position allows the insert.
 */
class WebNoteEditor : RelativeLayout, NoteOptionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {
    var activity: FragmentActivity? = null

    private var editorView: ConstraintLayout? = null
    private var styleOptionsList: RecyclerView? = null
    private var noteEditor: RichEditor? = null
    private var noteEditorListener: NoteEditorListener? = null
    private var styleOptionsAdapter: EditorOptionsAdapter? = null
    private var pendingLongContentAlert: Boolean = false
    private var onLongContentReadyListener: Runnable? = null
    private lateinit var editorViewBinding: NewNoteEditorViewBinding
    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().zNoteDataHelper }
    private val mHtmlHelper: HtmlHelper by lazy { HtmlHelper() }
    private val mSnapshotUtil: SnapshotUtil by lazy { SnapshotUtil(context) }
    private val mFunctionalHelper by lazy { FunctionalHelper(activity) }

    constructor(context: Context) : super(context) {
        initEditor()
    }

    private fun initEditor() {
        initializeView()
        styleOptionsList = editorViewBinding.styleOptions
        noteEditor = editorViewBinding.noteEditor
        initializeRichEditor()
        Log.d("Editor", "initEditor")
        noteEditor?.setEditorListener(object : EditorListener {
            override fun onScrollUp() {}

            override fun onScrollDown(oldscrollY: Int) {
                noteEditorListener?.onScroll(oldscrollY)
            }

            override fun onAutoScrollChanged(isScrollOn: Boolean) {
                noteEditorListener?.onAutoScrollChanged(isScrollOn)
            }
        })
        // Runs the pending long content alert once the content is ready
        noteEditor?.setOnContentLoadListener { isLoaded ->
            if (isLoaded && pendingLongContentAlert) {
                // The flag is cleared and the runnable dropped before and after it runs, so later
                // load events never fire the alert again. It only fires if an alert was pending
                // when a successful load arrives.
                pendingLongContentAlert = false
                onLongContentReadyListener?.run()
                onLongContentReadyListener = null
            }
        }
    }

    private fun initializeStyleOptions() {
        // The toolbar is built once. Later calls keep the existing adapter, so a theme or
        // font-size change made after the first build is not reflected.
        if (styleOptionsAdapter == null) {
            val options = ArrayList<EditorTool>()
            // In dark mode the active-state foreground uses the app background colour, so it stays
            // readable against the highlighted button.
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
            // The same separator instance is added twice. Anything that mutates one entry also
            // changes the other.
            val separator = EditorTool(3)
            options.add(separator)
            options.add(EditorTool(R.drawable.baseline_format_color_text_24, R.drawable.baseline_format_color_text_24, 38, 4, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_attach_resource)))
            options.add(EditorTool(3))
            // The font-size entry shows the current preference, for example 16 becomes "16 px". It
            // is read only when the toolbar is first built.
            options.add(EditorTool(2, 39, NoteBookBaseApplication.getInstance().userPreferences.newFontSize.toString().formatFontSize() + " px"))
            options.add(EditorTool(3))
            options.add(EditorTool(R.drawable.ic_horizontal_line_black_24px, R.drawable.ic_horizontal_line_black_24px, 19, 1, backgroundEnabledForegroundColor, context.getString(R.string.accessiblity_ruler)))
            options.add(separator)
            // Left is passed 1 where the other alignments pass 0, marking it as the default
            // selected alignment.
            options.add(EditorTool(R.drawable.ic_format_align_left_white_24dp, R.drawable.ic_format_align_left_white_24dp, 5, 0, 1,
                backgroundEnabledForegroundColor, 1, context.getString(R.string.caption_align_left)))
            options.add(EditorTool(R.drawable.ic_format_align_center_white_24dp, R.drawable.ic_format_align_center_white_24dp, 6, 0, 1,
                backgroundEnabledForegroundColor, 0, context.getString(R.string.caption_align_center)))
            options.add(EditorTool(R.drawable.ic_format_align_right_white_24dp, R.drawable.ic_format_align_right_white_24dp, 7, 0, 1,
                backgroundEnabledForegroundColor, 0, context.getString(R.string.caption_align_right)))
            options.add(EditorTool(R.drawable.ic_format_align_justify_white_24dp, R.drawable.ic_format_align_justify_white_24dp, 26, 0, 1,
                backgroundEnabledForegroundColor, 0, context.getString(R.string.caption_justify)))

            // This view is the option listener, so taps arrive in onOptionSelect.
            styleOptionsAdapter = EditorOptionsAdapter(context, options, this)
            styleOptionsList?.let {
                // A horizontal list, so the toolbar scrolls sideways when the tools overflow.
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                it.layoutManager = layoutManager
                it.adapter = styleOptionsAdapter
            }
        }
    }

    private fun isNotebookResourceElement(resource: Element): Boolean {
        var isNotebookElement = false
        // Without an id the element cannot refer to a stored resource.
        if (!resource.hasAttr("id")) return false
        val resourceId = resource.attr("id")
        // An id containing "http" points to outside content, so it is never treated as a notebook
        // resource.
        if (resourceId.contains("http")) return false
        // An element with an id but no class attribute counts as a notebook resource. With a
        // class, only the listed resource kinds qualify.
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

    private fun isValidPhoneNumber(match: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val country = Locale.getDefault().country
            // The number is parsed against the device locale's region. A bare local number like
            // "9876543210" therefore validates only for the user's own country. Parse failures are
            // logged and treated as invalid.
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

    private fun initializeView() {
        editorViewBinding = NewNoteEditorViewBinding.inflate(this@WebNoteEditor.layoutInflater, this@WebNoteEditor, false)
        editorView = editorViewBinding.root
        addView(editorView)
    }

    private fun insertStyleIfAllowed(applyStyle: () -> Unit) {
        noteEditor?.executeJavascript("javascript:isNearChip()") { responseString ->
            activity?.runOnUiThread {
                val responseJson = WebEditorHelper.parseJSONEncodedContents(responseString)
                // The style is skipped only when the page answers exactly "true". An empty,
                // unparsable or "false" reply still applies it.
                if (responseJson.isValidString() && responseJson == "true") {
                    Log.d("Editor", "Chip present in selection")
                } else {
                    applyStyle()
                }
            }
        }
    }

    private fun isLoggedIn(): Boolean {
        return NoteBookBaseApplication.getInstance().userPreferences.isUserLoggedIn()
    }

    companion object WithLargeContentAlert {
        /**
         * Character count, not bytes, above which editor content is treated as large.
         */
        private const val LARGE_CONTENT_CHAR_THRESHOLD = 30000
    }

    private fun isLargeEditorContent(content: String?): Boolean {
        // A null content counts as length 0, so it is never large. The check is strictly greater,
        // so exactly 30000 characters is not large.
        return (content?.length ?: 0) > LARGE_CONTENT_CHAR_THRESHOLD
    }

    override fun onOptionSelect(styleId: Int, contentDescription: String?) {
        // Editor commands are posted to the UI thread, and none run while activity is null.
        activity?.runOnUiThread {
            when (styleId) {
                Constants.STYLE_BOLD -> noteEditor?.setBold()
                Constants.STYLE_UNDERLINE -> noteEditor?.setUnderline()
                Constants.STYLE_ITALIC -> noteEditor?.setItalic()
                Constants.STYLE_STRIKETHROUGH -> noteEditor?.setStrikeThrough()
                // Colour and font entries do nothing here. Unknown ids are ignored too.
                Constants.STYLE_COLOR -> {

                }
                Constants.STYLE_HIGHLIGHT -> noteEditor?.setHighlight()
                Constants.STYLE_FONT -> {

                }
                Constants.STYLE_RULER -> noteEditor?.setHorizontalRule()
                Constants.STYLE_ALIGN_LEFT -> {
                    noteEditor?.setAlignLeft()
                }
                Constants.STYLE_ALIGN_CENTER -> {
                    noteEditor?.setAlignCenter()
                }
                Constants.STYLE_ALIGN_RIGHT -> {
                    noteEditor?.setAlignRight()
                }
                Constants.STYLE_ALIGN_JUSTIFY -> {
                    noteEditor?.justifyContentAlignment()
                }
                else -> {

                }
            }
        }
    }

    fun registerNoteEditorListener(noteEditorListener: NoteEditorListener) {
        this.noteEditorListener = noteEditorListener
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.done_btn -> noteEditorListener?.onDoneClicked()
            R.id.delete -> noteEditorListener?.onDeleteClicked()
            // A checklist is inserted only when the caret is not next to a chip.
            R.id.add_check_list -> insertStyleIfAllowed(onAddCheckListToEditor)
            R.id.add_blockquote -> onAddBlockQuoteToEditor()
            R.id.add_audio -> onAddAudioToEditor()
            R.id.add_attachment -> onAddAttachment()
        }
    }

    private fun onAddAttachment() {
        // The page replies with JSON holding isAllowed and element. Element names the block type,
        // such as Blockquotes, List or Codeblocks, that blocks the insert.
        noteEditor?.executeJavascript("javascript:isImageAllowed();") {responseString ->
            kotlin.run {
                val responseJson = WebEditorHelper.parseJSONEncodedContents(responseString)
                // A reply that is not valid JSON throws here, because this handler has no
                // try/catch.
                val jsonObject = JSONObject(responseJson)
                var isImageAllowed = false
                var currentStyle = ""
                if (jsonObject.has("isAllowed")) {
                    // A value that is missing or not a boolean counts as not allowed.
                    isImageAllowed = jsonObject["isAllowed"] as? Boolean ?: false
                }
                if (jsonObject.has("element")) {
                    currentStyle = jsonObject["element"] as? String ?: ""
                }

                if (isImageAllowed) {
                    showEditorAttachmentBottomsheet()
                } else {
                    val imageLabel = context.getString(R.string.GENERAL_TEXT_IMAGE)
                    // Any unknown block type gives an empty name in the alert text.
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
                    // The alert is filled as (resource kind, block kind).
                    val toastMessage = context.getString(R.string.resource_insert_alert, imageLabel, formattedStyle)
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onAddDateToEditor() {
        noteEditorListener?.onDatePicker()
    }

    private fun onAddFileToEditor() {
        // The same permission check as attachments, but a malformed reply is caught and printed
        // instead of thrown.
        noteEditor?.executeJavascript("javascript:isImageAllowed();") { responseString ->
            kotlin.run {
                try {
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
                        noteEditorListener?.onFileAdded()
                    } else {
                        val imageLabel = context.getString(R.string.resource_attach_dialog_file)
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
                } catch (exception: Exception) {
                    println("Exception - $exception")
                }
            }
        }
    }

    private fun onAddAudioToEditor() {
        // Audio recording follows the same permission check. Only the label in the alert differs.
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

                // A blockquote may go inside an existing blockquote even when resource inserts are
                // not allowed there.
                if (isImageAllowed || currentStyle == "Blockquotes") {
                    noteEditor?.insertBlockQuote()
                } else {
                    // When refused, the alert names blockquotes as the item that cannot be
                    // inserted.
                    val formattedMessage = String.format(context.getString(R.string.resource_insert_alert), context.getString(R.string.blockquotes), formattedStyle)
                    context?.toast(formattedMessage)
                }
            }
        }
    }
}
