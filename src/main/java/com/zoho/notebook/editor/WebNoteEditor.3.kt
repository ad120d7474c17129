package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.EditorHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.SnapshotUtil
import kotlin.Lazy
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

@Suppress("NAME_SHADOWING")
@StabilityInferred(parameters = 0)
class WebNoteEditor(context: Context?) : RelativeLayout(context),
    NoteOptionListener,
    View.OnClickListener,
    DatePickerDialog.OnDateSetListener,
    PopupOptionsAdapter.PopupOptionListener,
    ComposeClickListener
{

    private var noteEditor: RichEditor? = null
    private var styleOptionsAdapter: EditorOptionsAdapter? = null
    private var mZNote: ZNote? = null
    private var mEditorHelper: EditorHelper? = null
    private lateinit var mFunctionalHelperDelegate: Lazy<FunctionalHelper>
    private lateinit var mHtmlHelperDelegate: Lazy<HtmlHelper>
    private lateinit var privateShareDataHelperDelegate: Lazy<PrivateShareDataHelper>
    private lateinit var mSnapshotUtilDelegate: Lazy<SnapshotUtil>
    private var noteEditorListener: NoteEditorListener? = null
    private lateinit var mZNoteDataHelperDelegate: Lazy<ZNoteDataHelper>
    private var isNoteSizeExceeded = false

    private var isReadMode = false
    private var isReadOnlyMode = false
    private var associatedTags: List<ZTag>? = null
    private var isVersions = false

    // Does nothing in versions or read-only mode. Leaving read mode closes search and switches the
    // listener to edit controls before the editor takes focus.
    private fun enableWriteMode() {
        if (isVersions || isReadOnlyMode) return
        if (isReadMode) {
            isReadMode = false
            noteEditorListener?.let {
                it.closeSearch()
                it.setSearch(false)
                it.onWebViewStateChanged(false)
                showEditModeControls()
            }

            // Focus is requested 20 ms later, after the mode switch has been posted. A note over
            // the size limit never gets focus, so it never gets a keyboard.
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

    // Puts the Base64 data inline, so the image needs no file or network access.
    private fun setImageSource(element: Element, base64: String) {
        element.attr("src", "data:image/bmp;base64,$base64")
    }

    // Parses the HTML and swaps matching notebook-resource img tags for their images. Returns only
    // the inner HTML of body, so any head content is dropped.
    private fun formatLargeEditorContents(content: String?): String {
        val document = Parser.parse(content, "")
        // Pretty printing stays off so jsoup does not reindent or add whitespace to the serialized
        // note.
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

    private fun getAudioPlaceholder(type: Int) : String {
        // Requires the note and its colour to be set. The colour's brightness picks the
        // placeholder's light or dark variant.
        return mSnapshotUtil.getBase64SnapShotForPlaceholderAudio(type, ColorUtil.isBrightColor(mZNote?.getColor()!!))!!
    }

    // Built on first use and reused afterwards.
    private fun getEditorHelper(): EditorHelper? {
        if (mEditorHelper == null) {
            mEditorHelper = EditorHelper(context, mZNoteDataHelper)
        }
        return mEditorHelper
    }

    private fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(context)
    }

    // Moves the popup up by 56dp for each item. For example, yOff 1000 with 3 items at 2 px per dp
    // gives 1000 - 336 = 664.
    private fun getListPopupVerticalOffset(yOff: Int, size: Int): Int {
        val editorLocation = IntArray(2)
        noteEditor?.getLocationOnScreen(editorLocation)
        val editorHeight = noteEditor?.height!!
        return yOff - DisplayUtils.dpToPx(context, 56) * size
    }

    private val mFunctionalHelper: FunctionalHelper
        get() = mFunctionalHelperDelegate.value

    internal val mHtmlHelper: HtmlHelper
        get() = mHtmlHelperDelegate.value
    private val mSnapshotUtil: SnapshotUtil
        get() = mSnapshotUtilDelegate.value

    private val mZNoteDataHelper: ZNoteDataHelper
        get() = mZNoteDataHelperDelegate.value

    // Like the audio placeholder, this needs a non-null note colour.
    private val placeholderForFile: String
        get() = mSnapshotUtil.getBase64SnapShotForPlaceholderFile(ColorUtil.isBrightColor(mZNote?.getColor()!!))

    private fun getPlaceholderForImage(resource: Element?, placeholderType: String): String {
        // Falls back to 400 when there is no height attribute or it cannot be parsed. A value like
        // "120.5" becomes 120.
        var height = 400
        try {
            if (resource?.hasAttr("height")!!) {
                val h = resource.attr("height")
                height = h!!.toFloat().toInt()
            }
        } catch (e: NumberFormatException) {
            NoteBookApplication.logException(e)
        }

        // Only the three known placeholder types get their own snapshot. Any other value is drawn
        // as a broken image.
        return when (placeholderType) {
            "sdCardResourceNotFound", "placeholderDownloadImage", "placeholderDownloadingImage" -> mSnapshotUtil.getBase64SnapshotForPlaceholderImage(height, placeholderType, ColorUtil.isBrightColor(mZNote?.getColor()!!))
            else -> mSnapshotUtil.getBase64SnapshotForPlaceholderImage(height, "placeholderBrokenImage", ColorUtil.isBrightColor(mZNote?.getColor()!!))
        }
    }

    // Width is capped at 85% of the display width in portrait and 85% of the display height in
    // landscape. Images narrower than that cap are scaled up to it, keeping the aspect ratio.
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

        // For example, with a cap of 900 px, 300x200 becomes 900x600. With 2 px per dp the first
        // pair is then capped at 600x400, and the second pair stays 900x600.
        var scaleFactor = maxWidth / tempW.toFloat()
        if (tempW < maxWidth) {
            tempW = (tempW * scaleFactor).toInt()
            tempH = (tempH * scaleFactor).toInt()
        }

        // The second pair always holds the size before the 300dp cap, and the first pair holds the
        // size after it.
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

    private val privateShareDataHelper: PrivateShareDataHelper
        get() = privateShareDataHelperDelegate.value

    // A null or empty id gives null. Otherwise the remote id is tried first, then a resource of
    // that name in the current note.
    private fun getResourceForId(resourceId: String?): ZResource? {
        return if (resourceId == null || resourceId.isEmpty()) {
            null
        } else {
            var sketchResource = mZNoteDataHelper.getResourceForRemoteId(resourceId)
            if (sketchResource == null) {
                if (mZNote!!.id != null) {
                    sketchResource = mZNoteDataHelper.getResourceForName(resourceId, mZNote?.id!!)
                } else {
                    // A note without an id is searched under -1.
                    sketchResource = mZNoteDataHelper.getResourceForName(resourceId, -1)
                }
            }
            sketchResource
        }
    }

    // Draws a loading bitmap at the sketch's stored size and returns it as Base64. Both dimensions
    // must be non-null.
    private fun getSketchPlaceholder(sketchResource: ZResource): String {
        val context = context
        val width = sketchResource.getImageWidth()!!
        val height = sketchResource.getImageHeight()!!
        val bitmap = BitmapUtils.drawLoadingBitmap(context, width, height, "Sketch")
        val drawable = BitmapUtils(context).getImageDrawable(bitmap)
        drawable!!.setBounds(0, 0, sketchResource.getImageWidth()!!, sketchResource.getImageHeight()!!)
        return EditorHelper.getBase64Bitmap(bitmap)
    }

    // Matching ignores case, and the first matching tag wins. With no associated tags, the result
    // is null.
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

}
