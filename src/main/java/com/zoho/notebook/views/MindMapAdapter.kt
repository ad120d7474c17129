/*
 * Turns the result of a mind map request into Compose state. A successful result is a file path.
 * The file's text is read, then on the main thread the path is stored and the text is parsed as
 * JSON into the created time, the mind map tree, the display date and the raw content. A failure
 * clears the loading flag and shows a toast.
 */
package com.zoho.notebook.views

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.extensions.zNoteDataHelper
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIMindmapResponse
import com.zoho.notebook.nb_sync.sync.models.MindMapNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MindMapAdapter(
    private val zResource: ZResource?,
    private val isLoading: MutableState<Boolean>,
    private val mindMapFilePath: MutableState<String>,
    private val createdTimeState: MutableState<Long?>,
    private val mindMapObject: MutableState<MindMapNode?>,
    private val dateState: MutableState<String>,
    private val contentState: MutableState<String>,
    private val currentZNote: MutableState<ZNote?>,
    private val context: Context
) : APIUtil.APIUtilAdapter() {
    override fun onFailure(code: Int, message: String) {
        super.onFailure(code)
        CoroutineScope(Dispatchers.Main).launch {
            setIsLoading(isLoading, false)
            // For this code the server message is shown as is
            if (code == 6515) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                return@launch
            }
            Toast.makeText(context, context.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccess(any: Any?) {
        super.onSuccess(any)
        // Results that are not a String return here without clearing the loading flag.
        if (any !is String) {
            return
        }
        // The file is read on the calling thread, before the switch to Main.
        val content = StorageUtils.getInstance().readTextNote(any)
        CoroutineScope(Dispatchers.Main).launch {
            setIsLoading(isLoading, false)
            setMindMapFilePath(mindMapFilePath, any)
            // The path is stored even when the file is empty, but then the other states keep their
            // old values.
            if (content.isNullOrEmpty()) {
                return@launch
            }
            val response = Gson().fromJson(content, APIMindmapResponse::class.java)
            setCreatedTime(createdTimeState, response.createdTime?.toLong())
            setMindMapObject(mindMapObject, response.mindmap)
            // The date is read back from the created-time state set just above, so this call must
            // come after that one.
            setDate(dateState, DateUtils.getDateForMindMap(getCreatedTime(createdTimeState)))
            setContent(contentState, content)
            if (zResource == null) {
                // With no resource, the current note is reloaded by its id. The !! throws if
                // currentZNote holds null.
                val note = zNoteDataHelper?.getNoteForId(getCurrentZNote(currentZNote)!!.id)
                if (null != note) {
                    setCurrentZNote(currentZNote, note)
                }
            }
        }
    }


}
