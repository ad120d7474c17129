/*
 * Reports the result of an API request made before the mind map opens. Both callbacks hide the
 * transcript progress first. Failure then shows a short toast, and success opens MindMapActivity
 * for the stored note and resource.
 */
package com.zoho.notebook.transcript

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.activities.MindMapActivity
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

class MindMapLaunchAdapter(
    private val zSmartTranscriptCallback: ZSmartTranscriptCallback,
    private val context: Context,
    private val note: ZNote,
    private val zResource: ZResource
) : APIUtil.APIUtilAdapter() {

    override fun onFailure(errorCode: Int, errorMessage: String) {
        zSmartTranscriptCallback.hideProgress()
        var message = errorMessage
        // Only error 6515 shows the server's message; everything else gets a generic one.
        if (errorCode != 6515) {
            message = context.getString(R.string.something_wrong)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The response itself is ignored. Only the note and resource ids captured at construction go
     * into the intent, as Long extras under the keys noteId and resourceId.
     */
    override fun onSuccess(response: Any?) {
        zSmartTranscriptCallback.hideProgress()
        val intent = Intent(context, MindMapActivity::class.java)
        val noteId: Long = note.id
        intent.putExtra("noteId", noteId)
        val resourceId: Long = zResource.id
        intent.putExtra("resourceId", resourceId)
        context.startActivity(intent)
    }
}
