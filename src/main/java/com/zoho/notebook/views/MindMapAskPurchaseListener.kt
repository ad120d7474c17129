/*
 * After a successful purchase, opens IAActivity with the note's content and a mind-map prompt
 * built from the given text, marked as coming from the mind map.
 */
package com.zoho.notebook.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.zoho.notebook.activities.IAActivity
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.PaidUtils

class MindMapAskPurchaseListener(private val text: String,
                                 private val context: Context,
                                 private val currentZNote: MutableState<ZNote>) : PaidUtils.PaidUtilImpl() {
    override fun onPurchaseSuccess(bundle: Bundle?) {
        // The base class's success handling runs before the activity is launched.
        super.onPurchaseSuccess(bundle)
        val promptForMindMapAction = IAUtils.getPromptForMindMapAction(text)
        // For example, text Photosynthesis gives the title Discover more on "Photosynthesis".
        val queryTitle = "Discover more on \"$text\""
        val intent = Intent(context, IAActivity::class.java)
        intent.putExtra("actionType", "ask_with_content")
        // Read from the state when the purchase succeeds, so it includes edits made after this
        // listener was created.
        intent.putExtra("noteContents", currentZNote.value.content)
        intent.putExtra("selectionText", promptForMindMapAction)
        intent.putExtra("IS_FROM_MIND_MAP", true)
        intent.putExtra("QUERY_TITLE", queryTitle)
        context.startActivity(intent)
    }
}
