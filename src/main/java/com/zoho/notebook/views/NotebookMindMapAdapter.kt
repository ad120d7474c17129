/*
 * Handles the result of loading a mind map and feeds it into shared Compose state. On success, the
 * returned string is read as a local file path. The text is parsed as an APIMindmapResponse, and
 * the path, raw text, created time, node tree and formatted date are published on the main thread.
 * A 404 failure clears the loading flag and asks APIUtil to create a mind map. It passes a
 * NotebookMindMapPositiveAdapter built from the same state holders, so the creation result updates
 * the same screen. Any other failure code clears loading and shows a generic error toast.
 */
package com.zoho.notebook.views

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIMindmapResponse
import com.zoho.notebook.nb_sync.sync.models.MindMapNode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotebookMindMapAdapter(
    private val isLoadingState: MutableState<Boolean>,
    private val mindMapFilePathState: MutableState<String?>,
    private val contentState: MutableState<String?>,
    private val createdTimeState: MutableState<Long?>,
    private val mindMapObjectState: MutableState<MindMapNode?>,
    private val dateState: MutableState<String?>,
    private val zResource: ZResource?,
    private val apiUtil: APIUtil,
    private val currentZNoteState: MutableState<ZNote>,
    private val context: Context
) : APIUtil.APIUtilAdapter() {

    override fun onFailure(code: Int) {
        super.onFailure(code)
        // Only 404 starts creation; every other code is reported as an error.
        if (code == 404) {
            // No mind map exists yet, so create one
            CoroutineScope(Dispatchers.Main).launch {
                isLoadingState.value = false
            }
            // apiUtil is non-null, so let only binds it as it for the calls below.
            apiUtil.let {
                val adapter = NotebookMindMapPositiveAdapter(
                    zResource 
                   , isLoadingState, mindMapFilePathState, createdTimeState, mindMapObjectState, dateState, contentState, currentZNoteState, context 
                )
                // With a resource, the mind map is created against that resource. Without one, it
                // is created for the current note.
                if (zResource != null) {
                    it.createMindMapForResource(currentZNoteState.value 
                                               , zResource , adapter)
                } else {
                    it.createMindMap(currentZNoteState.value 
                                                 , adapter)
                }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                isLoadingState.value = false
                Toast.makeText(context, context.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSuccess(any: Any?) {
        super.onSuccess(any)
        // Only a String payload is handled; any other payload leaves every state holder unchanged.
        if (any is String) {
            // The file is read on the callback's own thread before switching to Main, so only the
            // state writes run on the UI thread.
            val newContent = any?.let { StorageUtils.getInstance().readTextNote(it) }
            CoroutineScope(Dispatchers.Main).launch {
                isLoadingState.value = false
                mindMapFilePathState.value = any
                // If the file is empty or unreadable, only the path and loading flag change; the
                // earlier content, time, tree and date stay.
                if (!newContent.isNullOrEmpty()) {
                    contentState.value = newContent
                    val response = Gson().fromJson(newContent, APIMindmapResponse::class.java)
                    if (response != null) {
                        // A null createdTime stays null. The date is formatted from the value just
                        // stored, so both always agree.
                        createdTimeState.value = response.createdTime?.toLong()
                        mindMapObjectState.value = response.mindmap
                        dateState.value = DateUtils.getDateForMindMap(createdTimeState.value)
                    } else {
                        Log.e("MindMap", "Failed to parse API response: $newContent")
                    }
                }
            }
        }
    }
}
