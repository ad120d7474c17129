/*
 * Receives the result of a mind-map creation request. On success, it reads the returned local
 * file, parses it as an APIMindmapResponse, and fills the path, content, created time, node tree
 * and date state on the main thread. When no resource is involved, the note is reloaded by id so
 * currentZNoteState reflects the note after creation. On failure, the loading flag is cleared and
 * a toast shows either the passed message or a generic error.
 */
package com.zoho.notebook.views

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIMindmapResponse
import com.zoho.notebook.nb_sync.sync.models.MindMapNode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotebookMindMapPositiveAdapter(
    private val zResource: ZResource?,
    private val isLoadingState: MutableState<Boolean>,
    private val mindMapFilePathState: MutableState<String?>,
    private val createdTimeState: MutableState<Long?>,
    private val mindMapObjectState: MutableState<MindMapNode?>,
    private val dateState: MutableState<String?>,
    private val contentState: MutableState<String?>,
    private val currentZNoteState: MutableState<ZNote>,
    private val context: Context
) : APIUtil.APIUtilAdapter() {

    /**
     * This overrides the two-argument failure callback but passes only the code to super.
     */
    override fun onFailure(code: Int, message: String) {
        super.onFailure(code)
            CoroutineScope(Dispatchers.Main).launch {
                isLoadingState.value = false
                // Only code 6515 shows the message received; every other code shows the generic
                // string resource.
                if (code == 6515) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            }
    }

    override fun onSuccess(any: Any?) {
        super.onSuccess(any)
        if (any is String) {
            // The file is read before the switch to Main; a non-String payload leaves all state as
            // it was.
            val newContent = any?.let { StorageUtils.getInstance().readTextNote(it) }
            CoroutineScope(Dispatchers.Main).launch {
                isLoadingState.value = false
                mindMapFilePathState.value = any
                if (!newContent.isNullOrEmpty()) {
                    val response =
                        Gson().fromJson(newContent, APIMindmapResponse::class.java)
                    createdTimeState.value = response.createdTime?.toLong()
                    mindMapObjectState.value = response.mindmap
                    dateState.value = DateUtils.getDateForMindMap(createdTimeState.value)
                    contentState.value = newContent
                    // A note-level mind map changes the note itself, so it is fetched again by the
                    // current id. If the lookup returns null, the existing note is kept.
                    if (zResource == null) {
                        val note =
                            getZNoteDataHelper()?.getNoteForId(currentZNoteState.value.id)
                        if (note != null) {
                            currentZNoteState.value = note
                        }
                    }
                }
            }
        }
    }
}
