package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.models.EditorTool
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.bottomsheets.EditorAttachmentBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jsoup.parser.Parser

class WebNoteEditor(context: Context) : RelativeLayout(context), NoteOptionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {

    private var noteEditor: RichEditor? = null
    private var noteEditorToolbar: RecyclerView? = null
    private var optionsAdapter: EditorOptionsAdapter? = null
    private var noteOptionsList: ArrayList<EditorTool>? = null
    private var mZNote: ZNote? = null
    private var isReadMode: Boolean = false
    private var isReadOnlyMode: Boolean = false
    private var showEditAlert = false
    private var noteEditorListener: NoteEditorListener? = null
    private var activity: FragmentActivity? = null

    private var styleOptionsList: RecyclerView? = null
    private var styleOptionsAdapter: EditorOptionsAdapter? = null
    private var closeStyleOptions: ImageView? = null
    private var attachmentBottomSheet: EditorAttachmentBottomSheet? = null

    /**
     * This is created on first use, so the application instance must exist before any image
     * thumbnail request.
     */
    private val privateShareDataHelper: PrivateShareDataHelper by lazy {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper()
    }

    /**
     * The toolbar order follows insertion order below. The assistant entry appears only for
     * logged-in users with the assistant available, and the colour entry is left out for
     * colourless notes.
     */
    private fun populateNoteOptionsToolbar() {
        noteOptionsList = ArrayList<EditorTool>()

        // Dark mode uses the background colour for icons so they contrast with the dark toolbar.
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
        if (!NoteBookBaseApplication.getInstance().preferenceCache.isColorLessNote) {
            contentDescList.add(EditorTool(R.drawable.ic_format_color_fill_black_24dp, R.drawable.ic_format_color_fill_black_24dp, 37, 1, iconColor, context.getString(R.string.COM_NOTEBOOK_COLOR)))
        }

        // Unsupported or hidden options are still kept when they are of type 3
        for (noteOption in contentDescList) {
            // The optionId values passed to EditorTool are the ids that NoteOptions checks for
            // support and visibility.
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
     * Formats the raw note HTML and, unless the content is flagged large, parses it with jsoup so
     * tags can be checked against the note before the body HTML is returned. Large content skips
     * parsing entirely and only gets the formatting pass.
     */
    private fun prepareEditorContents(newNoteContent: String, isLargeContent: Boolean): String {
        var newNoteContent = newNoteContent
        newNoteContent = formatEditorContents(newNoteContent)
        // An empty or invalid result after formatting is returned unchanged, without parsing.
        if (newNoteContent.isValidString() && !isLargeContent) {
            val editorDocument = Parser.parse(newNoteContent, "")
            // Pretty printing is turned off so the reserialised body keeps the original whitespace
            // and line structure of the note.
            editorDocument.outputSettings().prettyPrint(false)
            // This requires mZNote to be set with a non-null id; otherwise the non-null assertion
            // throws.
            WebEditorHelper.checkForTags(mZNoteDataHelper, editorDocument, mZNote?.id!!)
            newNoteContent = editorDocument.body().html()
        }
        return newNoteContent
    }

    /**
     * Each element with class "tag" is turned back into plain text: its prefix is put back in
     * front of the text and the wrapper element is dropped, leaving only the text in place.
     */
    private fun removeAllTags(editorDocument: org.jsoup.nodes.Document) {
        val allTags = editorDocument.getElementsByClass("tag")
        for (tag in allTags) {
            val tagValue = tag.text()
            var tagPrefix = tag.attr("data-prefix")
            // A missing or empty data-prefix falls back to "#", so a tag "work" with no prefix
            // becomes "#work".
            if (tagPrefix == null || tagPrefix.isEmpty()) {
                tagPrefix = "#"
            }
            tag.text(tagPrefix + tagValue)
            tag.unwrap()
        }
    }

    /**
     * This blocks the calling thread until the resource lookup finishes. It returns an empty
     * string when no resource exists for zrId. An inline base64 payload is preferred over the
     * marker web path.
     */
    internal fun processWebAudioMarker(zrId: Long): String = runBlocking {
        var markerWebPath: String? = ""

        val resource = mZNoteDataHelper.getResourceWithRid(zrId)
        if (resource != null) {
            if (resource.base64string.isValidString()) {
                markerWebPath = resource.base64string
            } else markerWebPath = NBUtil.getMarkerWebPath(resource)

        }
        return@runBlocking markerWebPath!!
    }

    /**
     * This blocks the caller while reading webFileBase64String on the Default dispatcher, then
     * returns that value.
     */
    internal fun processWebFileMarker(): String {
        return runBlocking {
            val base64String = withContext(Dispatchers.Default) {
                this@WebNoteEditor.webFileBase64String
            }
            base64String
        }
    }

    /**
     * The resource is looked up and the thumbnail is built on the IO dispatcher. The callback is
     * invoked on that background thread, not the main thread, and it always fires, with an empty
     * string when the resource or image data is missing. A stored base64string is passed through
     * as is and is not resized to the requested width and height.
     */
    private fun processWebImageDownloadThump(thumpWidth: Int, thumpHeight: Int, resourceClass: String, resourceId: Long, callback: (String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            var thumpBase64 = ""
            val correspondingResource = privateShareDataHelper.getResourceWithRid(resourceId)
            if (correspondingResource != null) {
                if (correspondingResource.base64string.isNullOrEmpty()) {
                    var imageBase64 = NBUtil.getMarkerWebPath(correspondingResource)
                    if (imageBase64.isValidString()) {
                        thumpBase64 = NBUtil.generateThump(thumpWidth, thumpHeight, imageBase64)
                    }
                } else {
                    thumpBase64 = correspondingResource.base64string
                }
            }
            callback(thumpBase64)
        }
    }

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
     * In read-only mode no focus listener is installed, so losing focus never closes popups or
     * edit controls.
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

    private fun setStyleOptionStatusInTablet(optionId: Int, state: Boolean) {
        // This is posted to the UI thread because it may be called from a non-UI thread, and the
        // adapter must be updated on the main thread.
        activity?.runOnUiThread { optionsAdapter?.setEnabledStatus(optionId, state) }
    }

    private fun showEditModeAlert() {
        // This throws if activity is null. The dialog is shown only when showEditAlert is already
        // true. Choosing Edit clears the flag, and Cancel keeps it set so the alert returns next
        // time.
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

    private fun showEditorAttachmentBottomsheet() {
        // Once the sheet is dismissed, the keyboard is reopened after 500 ms, giving the dismissal
        // time to finish first.
        val listener = DialogInterface.OnDismissListener { postDelayed({ KeyBoardUtil.showSoftKeyboard(context, this@WebNoteEditor) }, 500) }
        attachmentBottomSheet = EditorAttachmentBottomSheet()
        attachmentBottomSheet?.setClickListener(this)
        attachmentBottomSheet?.setDismissListener(listener)
        // Showing a fragment after state is saved or the manager is destroyed would throw, so the
        // sheet is only shown while the activity is alive.
        if (activity != null && !activity!!.isFinishing && !activity!!.supportFragmentManager.isDestroyed && !activity!!.supportFragmentManager.isStateSaved) {
            attachmentBottomSheet?.show(activity?.supportFragmentManager!!, attachmentBottomSheet?.tag)
        }
    }

    private fun showFormatStylesList() {
        // The style options are initialised lazily on first open. Each open scrolls back to the
        // first style.
        if (styleOptionsAdapter == null) {
            initializeStyleOptions()
        }
        styleOptionsList?.scrollToPosition(0)
        styleOptionsList?.visibility = View.VISIBLE
        closeStyleOptions?.visibility = View.VISIBLE
    }
}
