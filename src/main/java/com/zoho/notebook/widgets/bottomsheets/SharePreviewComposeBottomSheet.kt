/*
 * newInstance stores the share bundle as the fragment arguments. onCreateView copies the shared
 * text, subject, note type and file details from them into the fields, then returns a ComposeView
 * that renders SharePreview. onViewCreated picks the target notebook, and setNotebookId resolves
 * the title shown for it. noteContents, noteTitle, notebookTitle and tagChips are Compose state,
 * so changing them from any method redraws the form. Tags arrive through addTagsToChipGroup and
 * can be read back through getAssociatedTagLabels.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.widgets.bottomsheets.sharepreview.ContentSection

/**
 * Compose form of the share preview: title, the shared content (ContentSection: text, link, file or
 * images), the target notebook and the tags to associate with the note. Clicks reach clickListener as views carrying the ids of
 * the view-based sheet (next, notebookInfo) and chooseTagContainer.
 */
class SharePreviewComposeBottomSheet : BaseBottomSheetDialogFragment(), ISharePreviewBottomSheet {

    companion object {
        /**
         * The bundle becomes the fragment arguments, so onCreateView and onViewCreated can read
         * it, and it is kept when the framework recreates the fragment.
         */
        @JvmStatic fun newInstance(bundle: Bundle?): SharePreviewComposeBottomSheet {
            val sheet = SharePreviewComposeBottomSheet()
            sheet.arguments = bundle
            return sheet
        }
    }

    override var clickListener: View.OnClickListener? = null
    override var mCancelListener: SharePreviewBottomSheet.CancelListener? = null
    override var mNoteGroupId: Long = 0
    override var uri: Uri? = null
    /**
     * Stays -1 until onViewCreated calls setNotebookId.
     */
    override var mNotebookId: Long = -1
    /**
     * These are backed by Compose state, so the title field and ContentSection recompose when they
     * change; the plain fields below do not trigger redraws.
     */
    override var noteContents by mutableStateOf("")
    override var noteTitle by mutableStateOf("")
    override var noteDescription = ""
    override var mNoteType = ""
    override var mFilePath = ""
    override var mFileName = ""

    /**
     * The tags are held twice. associatedTagLabels is the plain list handed out by
     * getAssociatedTagLabels, and tagChips is the state the chip row draws from;
     * addTagsToChipGroup appends to both in the same order.
     */
    private val associatedTagLabels: ArrayList<String> = arrayListOf()
    private val tagChips = mutableStateListOf<String>()
    private var notebookTitle by mutableStateOf("")

    /**
     * Looked up on first use rather than when the fragment is constructed.
     */
    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    /**
     * Returns the live list rather than a copy, so callers see later additions.
     */
    fun getAssociatedTagLabels(): ArrayList<String> = associatedTagLabels

    fun addTagsToChipGroup(tagLabels: ArrayList<String>) {
        // Labels already associated are skipped. For example, adding ["a", "b"] when "a" is
        // present appends only "b" to both lists.
        tagLabels.filterNot { associatedTagLabels.contains(it) }.forEach {
            associatedTagLabels.add(it)
            tagChips.add(it)
        }
    }

    /**
     * Hands clickListener a fresh, unattached View whose only set property is the id, so the
     * listener can branch on R.id values. Does nothing when no listener is set.
     */
    private fun performClick(id: Int) {
        clickListener?.onClick(View(requireContext()).apply { this.id = id })
    }

    @Composable
    fun SharePreview() {
        // Text colour from the theme, also reused at lower alpha for the content background (0.08)
        // and the hint (0.5).
        val textColor = colorAttr(requireContext(), R.attr.commonTextColor)
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(colorAttr(requireContext(), R.attr.primaryBackground))
            .padding(16.dp)) {
            // Edits go straight into noteTitle, which is state, so the field redraws on each
            // keystroke.
            TextField(value = noteTitle, onValueChange = { noteTitle = it }, singleLine = true,
                modifier = Modifier.fillMaxWidth())
            Box(modifier = Modifier.padding(top = 8.dp)) {
                // ContentSection gets the current content and title as starting values, and its
                // edits come back through onContentChange into noteContents.
                ContentSection(noteType = mNoteType, initialContent = noteContents, initialTitle = noteTitle,
                    bundle = arguments, flags = 0, backgroundColor = textColor.copy(alpha = 0.08f),
                    textColor = textColor, hintColor = textColor.copy(alpha = 0.5f), onContentChange = { noteContents = it })
            }
            // Shows the title resolved by setNotebookId; a tap reports notebookInfo to
            // clickListener.
            Text(text = notebookTitle, color = textColor, fontSize = 16.sp, modifier = Modifier
                .fillMaxWidth()
                .clickable { performClick(R.id.notebookInfo) }
                .padding(vertical = 12.dp))
            // The whole row is clickable and reports chooseTagContainer; it scrolls sideways when
            // the chips are wider than the sheet.
            Row(modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .clickable { performClick(R.id.chooseTagContainer) }
                .padding(vertical = 8.dp)) {
                Text(text = stringResource(id = R.string.tags), color = textColor, modifier = Modifier.padding(end = 8.dp))
                // One bordered chip per label, in insertion order, redrawn whenever tagChips
                // changes.
                tagChips.forEach { label ->
                    Text(text = label, color = textColor, fontSize = 14.sp, modifier = Modifier
                        .padding(end = 6.dp)
                        .border(1.dp, textColor, RoundedCornerShape(16.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp))
                }
            }
            // Next only reports R.id.next; what happens afterwards is up to clickListener.
            Button(onClick = { performClick(R.id.next) }, modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.switch_color))) {
                Text(text = stringResource(id = R.string.next))
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The behaviour is configured in the show listener because the design_bottom_sheet frame
        // is looked up on the shown dialog. The sheet starts collapsed with a peek height of 80%
        // of the display, e.g. 1600 px on a 2000 px tall display.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior.peekHeight = (DisplayUtils.getDisplayHeight(requireActivity()) * 0.8).toInt()
            bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // Resizes the window for the keyboard so focused text fields stay above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
        // The cancel is passed to mCancelListener after the base handling.
        mCancelListener?.onDialogCancelled()
    }

    /**
     * Reads the shared data before the Compose view is built, so the first composition already
     * shows it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            if (it.containsKey(Intent.EXTRA_TEXT)) {
                noteContents = it[Intent.EXTRA_TEXT].toString()
            }
            // EXTRA_PROCESS_TEXT is checked after EXTRA_TEXT, so when both are present the
            // processed text wins.
            if (it.containsKey(Intent.EXTRA_PROCESS_TEXT)) {
                noteContents = it[Intent.EXTRA_PROCESS_TEXT].toString()
            }
            if (it.containsKey(Intent.EXTRA_SUBJECT)) {
                // getString gives null when the subject is not a String; the title then becomes
                // empty.
                noteTitle = it.getString(Intent.EXTRA_SUBJECT) ?: ""
            }
            // A missing noteType defaults to note/mixed, and only note/file reads the file fields
            // below.
            mNoteType = it.getString("noteType", "note/mixed") ?: "note/mixed"
            if (mNoteType == "note/file") {
                mFilePath = it.getString("filePath", "") ?: ""
                mFileName = it.getString("fileName", "") ?: ""
                uri = it.getParcelable("fileUri")
                if (mFileName.isEmpty()) {
                    // Without a file name, the text after the last slash is used:
                    // /sdcard/Download/report.pdf gives report.pdf. A path with no slash is taken
                    // whole, since lastIndexOf returns -1 and the substring starts at 0.
                    mFileName = mFilePath.substring(mFilePath.lastIndexOf("/") + 1)
                }
                if (noteTitle.isEmpty()) {
                    // A missing title comes from the file name minus its last extension:
                    // report.v2.pdf gives report.v2, while README stays README.
                    noteTitle = if (mFileName.contains(".")) mFileName.substring(0, mFileName.lastIndexOf(".")) else mFileName
                }
            }
        }
        return ComposeView(requireContext()).apply {
            setContent { SharePreview() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var notebook = mZNoteDataHelper.getDefaultNoteBook()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, the notebook named by the shortcut id replaces the default. If
            // that lookup finds nothing, the default notebook id is used on the next line.
            notebook = mZNoteDataHelper.getNoteBookForName(arguments?.getString(Intent.EXTRA_SHORTCUT_ID))
        }
        setNotebookId(notebook?.id ?: mZNoteDataHelper.getDefaultNotebookId(), -1)
    }

    /**
     * A positive noteGroupId takes precedence and shows the group's title, while 0 or -1 shows the
     * notebook's title. A record that cannot be found gives an empty title.
     */
    override fun setNotebookId(notebookId: Long, noteGroupId: Long) {
        mNotebookId = notebookId
        mNoteGroupId = noteGroupId
        notebookTitle = if (mNoteGroupId > 0) {
            mZNoteDataHelper.getNoteGroupForId(noteGroupId)?.title ?: ""
        } else {
            mZNoteDataHelper.getNoteBookForId(notebookId)?.title ?: ""
        }
    }
}
