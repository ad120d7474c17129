package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.view.View
import android.webkit.ValueCallback
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.NBUtil
import java.net.URLDecoder
import java.util.Locale
import org.json.JSONObject

class WebNoteEditor: RelativeLayout, NoteOptionListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener,
        ComposeClickListener {

    private var activity: FragmentActivity? = null
    private var noteEditor: RichEditor? = null
    var noteEditorListener: NoteEditorListener? = null


    /**
     * Toolbar options
     */

    private fun onAddImageToEditor(isFromGallery: Boolean) {
        noteEditor?.executeJavascript("javascript:isImageAllowed();") {
            val result = WebEditorHelper.parseJSONEncodedContents(it)
            val json = JSONObject(result)
            // A missing key or a non-Boolean value counts as not allowed, so insertion is refused
            // unless the script explicitly answers true.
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
                // Only these three element kinds get a name in the alert; any other kind leaves
                // that slot of the message empty.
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

    private fun onAddLinkToEditor(view: View) {
        noteEditor?.executeJavascript("javascript:getSelectionTextAndLink()",
                object : ValueCallback<String>{
                    override fun onReceiveValue(value: String?) {
                        try{

                            // The bridge returns the quoted string "null" when there is no
                            // selection; in that case nothing happens, with no popup and no
                            // listener call.
                            if(!value.isNullOrEmpty() && !value.equals("\"null\"",ignoreCase = true)) {
                                var link: String? = null
                                // The result arrives URL-encoded and wrapped in one pair of JSON
                                // string quotes. It is decoded first, then the first quote and
                                // everything from the last quote on are stripped to leave the bare
                                // object text.
                                val unescapedJSON = URLDecoder.decode(value,"UTF-8")
                                val removedPrefix = unescapedJSON.replaceFirst("\"".toRegex(), "")
                                // If the decoded value has no closing quote, lastIndexOf returns
                                // -1 and subSequence throws. The catch below only logs this, so
                                // the tap does nothing.
                                val removedPostfix = removedPrefix.subSequence(0, removedPrefix.lastIndexOf('\"')).toString()

                                val json = JSONObject(removedPostfix)
                                // "text" is required; getString throws when it is absent, while
                                // url, linkId and noteName are optional.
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

                                // A note link takes precedence over a plain URL. Both open the
                                // link editor, with true meaning a note link, and a selection with
                                // neither shows the insert popup anchored at the tapped view's
                                // screen position.
                                if(noteName.isValidString() || linkNoteId.isValidString()) {
                                    noteEditorListener?.onAddLink(true)
                                } else if(link.isValidString()) {
                                    noteEditorListener?.onAddLink(false)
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
     * Option codes: 8 is to-do, 9 is bullets and 10 is numbers. Any other value is ignored.
     */
    private fun onAddListToEditor(option: Int) {
        when(option) {
            8 -> noteEditor?.insertTodo()
            9 -> noteEditor?.setBullets()
            10 -> noteEditor?.setNumbers()
        }
    }

    private fun onAddSketchToEditor() {
        noteEditor?.executeJavascript("javascript:isImageAllowed();") {
            val result = WebEditorHelper.parseJSONEncodedContents(it)
            val json = JSONObject(result)
            val isAllowed = if (json.has("isAllowed")) json.get("isAllowed") as? Boolean ?: false else false
            val elementType = if (json.has("element")) json.get("element") as? String ?: "" else ""
            if (isAllowed) {
                // The sketch resource is created and its placeholder inserted before the listener
                // is told the resource name, so the drawing screen opens for a resource that
                // already exists in the note. The !! throws if no resource is returned.
                val resource = mZNoteDataHelper.addSketchResourceForTextNote(noteEditor?.note, NBUtil.isMultiWindow(context))!!
                        .apply {
                            val sketchPlaceholder = getSketchPlaceholder(this)
                            // The placeholder is inserted at a fixed size of 300 by 300.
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

    private fun onAddFileToEditor() {
        noteEditor?.executeJavascript("javascript:isFileAllowed();") context@{
            val result = WebEditorHelper.parseJSONEncodedContents(it)
            val json = JSONObject(result)
            val isAllowed = if (json.has("isAllowed")) json.get("isAllowed") as? Boolean ?: false else false
            val elementType = if (json.has("element")) json.get("element") as? String ?: "" else ""
            if (isAllowed) {
                noteEditorListener?.onAddFile()
            } else {
                // The alert names the resource with the image string, so a refused file insert
                // reads the same as a refused image insert.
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

    private fun onScanTable() {
        Analytics.logEvent(ZAEvents.NOTE_TEXT.SCAN_TABLE)
        Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_TABLE_SCAN")

        noteEditor?.executeJavascript("javascript:isTableAllowed()") context@{ it ->
            val result = WebEditorHelper.parseJSONEncodedContents(it)
            // The JavaScript callback is not assumed to run on the UI thread, so the JSON check
            // and the toast are posted to it. Nothing runs if activity is null.
            activity?.runOnUiThread {
                val json = JSONObject(result)
                // Unlike the image and file checks, a missing "isAllowed" defaults to true here,
                // so scanning proceeds unless the script forbids it.
                val isAllowed = if (json.has("isAllowed")) json.getBoolean("isAllowed") else true
                if(isAllowed) {
                    noteEditorListener?.onScanTable()
                } else {
                    if (context != null) {
                        with(KtExtensions) {
                            val alertFormat = context.getString(R.string.resource_insert_alert)
                            // The table name fills both placeholders of the alert format.
                            val format = String.format(alertFormat, context.getString(R.string.table).lowercase(Locale.getDefault()), context.getString(R.string.table).lowercase(Locale.getDefault()))
                            context.toast(format)
                        }
                        return@runOnUiThread
                    }
                }
            }
        }
    }

    private fun handleTableResponse(view: View?, value: String?) {
        val result = WebEditorHelper.parseJSONEncodedContents(value)

        // -1 marks an index the script did not report. These values reach onEditTable only when
        // isAllowed is false.
        var rowIndex = -1
        var cellIndex = -1

        var isAllowed = true
        // Parse failures are logged and leave the defaults in place. With isAllowed still true,
        // the options menu is shown.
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
                // A true isAllowed opens the table options menu, while false hands the current
                // cell to the table editor. The view must be non-null on the true branch.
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
        // The noteEditor must be set before this is called, or the !! throws.
        KeyBoardUtil.showSoftKeyboard(noteEditor!!.context, noteEditor)
    }

    private fun applyHighlightColor(value: String) {
        val highlightColor = WebEditorHelper.parseJSONEncodedContents(value)
        // -999 is the sentinel passed on when the script returns no color or the color cannot be
        // parsed.
        noteEditorListener?.onApplyHighlightColor(if (highlightColor.isValidString()) ColorUtil.parseColor(highlightColor, -999) else -999)
    }

    private fun applyFontColor(value: String) {
        val fontColor = WebEditorHelper.parseJSONEncodedContents(value)
        val color = if (fontColor.isValidString()) ColorUtil.parseColor(fontColor, -999) else -999
        Analytics.logEvent(ZAEvents.NOTE_TEXT.TOOLS_FONT_COLOR)
        noteEditorListener?.onApplyFontColor(color)
    }

    private fun applyTodoList() = onAddListToEditor(8)

    private fun applyBulletList() = onAddListToEditor(9)

    private fun applyNumberList() = onAddListToEditor(10)

    private fun applyIndent() { noteEditor?.applyIndent() }

    private fun applyOutdent() { noteEditor?.applyOutdent() }

    private fun applyBlockQuote() = onAddBlockQuoteToEditor()

    private fun applyCode() { noteEditor?.insertCode() }
}
