package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ActionMode
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.FragmentActivity
import com.zoho.notebook.R
import com.zoho.notebook.audio.AudioBitmapIntentService
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.editor.web.appendContentToSelection
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.EditorUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.html.EditorHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.widgets.bottomsheets.TableBottomSheet
import java.io.File
import java.util.Locale
import org.json.JSONObject
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser
import org.jsoup.select.Collector
import org.jsoup.select.Evaluator

class WebNoteEditor : RelativeLayout, NoteOptionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {

    constructor(context: Context) : super(context)

    companion object

    private var activity: FragmentActivity? = null
    private var mZNote: ZNote? = null
    private var mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener? = null
    private var noteEditor: RichEditor? = null
    private var tableBottomSheet: TableBottomSheet? = null

    private var optionsPopup: ListPopupWindow? = null
    /**
     * Builds and shows an options popup anchored to the editor. fromWhere 2 lists the link
     * choices, 3 lists font sizes, and any other value lists the table choices. A new
     * ListPopupWindow replaces the field on each call.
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
            val currentFontSize = NoteBookBaseApplication.getInstance().userPreferences.newFontSize
            val fontSizes = EditorUtils.EDITOR_FONT_SIZES.toMutableList()
            // The user's current size is added when it is missing, so the list always shows it;
            // sorting afterwards keeps it in ascending order among the standard sizes.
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
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val measureParent = FrameLayout(context)
        // One row is measured before the adapter is attached so that the loop below can reuse this
        // view as convertView instead of inflating a new one for each position.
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
        // The width of the widest row is capped at the screen width, so a long caption never makes
        // the popup wider than the display.
        if (maxWidth > screenWidth) {
            maxWidth = screenWidth
        }

        optionsPopup?.width = maxWidth
        // Height is one measured row per option plus 20 px; it uses the height of the last row
        // measured, so it is exact only when every row has the same height.
        optionsPopup?.height = itemHeight * count + 20

        optionsPopup?.verticalOffset = getListPopupVerticalOffset(yOffSet, 2)
        optionsPopup?.horizontalOffset = xOffSet
        optionsPopup?.show()
    }

    // Shows the table bottom sheet when the editor allows a table here, otherwise a toast
    private fun onTableInsertCheck(result: String) {
        // isAllowed defaults to true, so when the JSON is missing or malformed the exception is
        // only logged and the table sheet is still offered.
        val contents = WebEditorHelper.parseJSONEncodedContents(result)
        var isAllowed = true
        try {
            val json = JSONObject(contents)
            // cellIndex and rowIndex are read and then discarded; the reads only make a key with
            // the wrong type throw into the catch below.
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
                tableBottomSheet?.setClickListener(this)
                // The sheet is shown only while the activity is alive and its fragment manager has
                // not saved state, because a fragment transaction committed after state save
                // throws.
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
                    // The format string takes two arguments, so the same lowercased table word is
                    // passed twice.
                    val tableAgain = context.getString(R.string.table).lowercase(Locale.getDefault())
                    KtExtensions.toast(ctx, String.format(alert, table, tableAgain))
                }
            }
        }
    }


    /**
     * Finds the resource's element in the current editor HTML by remote id, falling back to the
     * resource name, points its src at a local file, and reloads the whole document into the
     * editor.
     */
    private fun updateDownloadedResourceInEditor(resource: ZResource?) {
        if (resource != null) {
            if (!TextUtils.isEmpty(noteEditor?.html)) {
                val doc = Parser.parse(noteEditor?.html, "")
                // Pretty printing is off so that re-serializing the document does not add
                // whitespace to the note's HTML.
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
                    // For audio the preview is preferred, then the thumbnail, then a generated
                    // snapshot inlined as base64, so the element always gets some src. For GIF,
                    // SVG and other images src changes only when the file exists on disk.
                    if (ZResource.isAudio(resource.mimeType)) {
                        if (!TextUtils.isEmpty(resource.previewPath) && java.io.File(resource.previewPath).exists()) {
                            resourceElement.attr("src", resource.previewPath)
                        } else if (!TextUtils.isEmpty(resource.thumbPath) && java.io.File(resource.thumbPath).exists()) {
                            resourceElement.attr("src", resource.thumbPath)
                        } else {
                            resourceElement.attr("src", EditorHelper.getBase64Bitmap(getMSnapshotUtil().getSnapShotForAudioAttachment(resource)))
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
                // The note's colour must be set here; a null colour throws. Its brightness is
                // passed along with the HTML.
                noteEditor?.setHtml(doc.body().html(), ColorUtil.isBrightColor(mZNote?.color!!), context)
            }
        }
    }
    private fun updateImageDownloadStatusInEditor(resourceId: String,path: String) {
        noteEditor?.updateDownloadedImage(resourceId, path)
    }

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

    fun addTableFromString(html: String?) {
        if (!TextUtils.isEmpty(html)) {
            var html = html

            // The document wrapper tags are stripped so that only the table markup is inserted
            // into the note body.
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
     * Checks a resource element from the note. When its file path is invalid and it is not the
     * resource being recorded right now, a logged-in user's resource is marked with status 8004,
     * saved, and handed to the download listener. Guest users only get a log line.
     */
    fun checkForValidResource(resource: Element){
        if (resource.hasAttr("id")){
            val resourceId = resource.attr("id")
            val zResource:ZResource? =  getResourceForId(resourceId)
            if (zResource != null){
                if (!zResource.path.isValidFilePath()){
                    // A recording writes its file while it is in progress, so a missing path for
                    // the resource currently being recorded is expected and is not treated as a
                    // broken file.
                    if (NoteBookBaseApplication.getInstance().userPreferences.currentRecordingResourceId.isValidString()
                            && NoteBookBaseApplication.getInstance().userPreferences.currentRecordingResourceId == zResource.name){
                        Log.d("Editor", "Recording in progress")
                    } else {
                        Log.d("Editor", "File invalid resource")
                        if (isLoggedIn()) {
                            Log.d("Editor", "Redownloading resource")
                            zResource.status = 8004
                            getMZNoteDataHelper().saveResource(zResource)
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

    fun addTableRow(row: Int) {
        // The table operations below are posted to the UI thread because they drive the editor
        // view. When no activity is set, each call does nothing.
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(row, 2)
        }}
    }

    fun addTableColumn(column: Int) {
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(column, 3)
        }}
    }

    fun deleteTable() {
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(8)
        }}
    }

    fun deleteRow(row: Int) {
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(row, 0)
        }}
    }

    fun deleteColumn(column: Int) {
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(column, 1)
        }}
    }

    fun addColumnBefore() {
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(0)
        }}
    }

    fun addColumnAfter() {
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(8)
        }}
    }

    fun addRowBefore() {
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(0, 0)
        }}
    }

    fun addRowAfter() {
        activity?.runOnUiThread {run {
            noteEditor?.manipulateTable(7)
        }}
    }

    fun deleteImages(imageIds: ArrayList<String>) {
        for (id in imageIds) {
            noteEditor?.deleteImagesInEditor(id)
        }
    }
}
