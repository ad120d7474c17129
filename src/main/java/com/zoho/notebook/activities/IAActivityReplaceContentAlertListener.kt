/*
 * Alert listener that, on confirmation, returns the item's response to the caller as a replacement
 * and closes the activity. Its other callbacks do nothing.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.content.Intent
import com.zoho.notebook.widgets.CustomAlert

class IAActivityReplaceContentAlertListener(
    private val item: IAActivity.IAModel,
    private val iaActivity: IAActivity
) : CustomAlert.CustomAlertListener {
    override fun onDismiss() {

    }

    override fun onCancel() {

    }

    override fun onPositiveBtnClicked() {
        val intent = Intent()
        // Throws if iaResponse is null.
        intent.putExtra("stringValue", item.iaResponse!!.html)
        // True when the response is flagged as a checklist or the item is a response list. A null
        // flag counts as false.
        intent.putExtra(
            "isChecklist",
            item.iaResponse?.isChecklist?.takeIf { it != null } ?: false || item.type == IAActivity.IAModel.Type.RESPONSE_LIST
        )
        intent.putExtra("isReplace", true)
        intent.putExtra("noteCopied", iaActivity.isCopied)
        iaActivity.setResult(Activity.RESULT_OK, intent)
        iaActivity.finish()
    }

    override fun onNegativeBtnClicked() {
    }
}
