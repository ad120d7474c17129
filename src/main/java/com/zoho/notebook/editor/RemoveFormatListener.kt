/*
 * When the delete alert is confirmed, the current contents are fetched through JavaScript,
 * stripped of formatting and written back into the editor; declining does nothing.
 */
package com.zoho.notebook.editor

import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.widgets.DeleteAlert

class RemoveFormatListener(private var editor: WebNoteEditor) : DeleteAlert.DeleteAlertListener{

    override fun onYes() {
        val value = false
        // With %b and false, the script is called with the literal false.
        val js = String.format("javascript:getEditorContents(%b)", value)
        editor.noteEditor?.executeJavascript(js) {
            onYesCallback(editor,it)
        }
    }

    override fun onNo() {
    }

    companion object{
        private fun onYesCallback(editor: WebNoteEditor, webContent: String){
            var html: String? = WebEditorHelper.parseJSONEncodedContents(webContent)
            html = editor.mHtmlHelper.getUnformattedHtmlContents(html)
            // The note and its color must be set here; that color's brightness goes along with the
            // unformatted HTML.
            editor.noteEditor?.setHtml(html, ColorUtil.isBrightColor(editor.note?.color!!), editor.context)
        }
    }
}
