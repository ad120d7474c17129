/*
 * Handles a successful mind map response by encoding its payload as JSON and saving it under a
 * mindMapFile folder inside the note's cache folder. An instance is passed as a suspend success
 * callback. The JSON encoding and file writes run on the caller's dispatcher, and only the final
 * callback block switches to the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class MindMapSuccessHandler(
    private val note: ZNote,
    private val resource: ZResource,
    private val apiUtilCallback: APIUtil.APIUtilAdapter
) : suspend (SuccessResponse<MindMapResponse>) -> Unit {
    override suspend fun invoke(p1: SuccessResponse<MindMapResponse>) {
        val storageUtils = StorageUtils.getInstance()
        val string = Json.encodeToString(p1.response)
        // The cache folder path is the storage root joined with the note's name, e.g.
        // storagePath/MyNote.
        val notebookCacheDir = storageUtils.storagePath + File.separator + note.name
        // If the note's cache folder is missing, nothing is written and the failure callback runs
        // with -1 on the main thread.
        if (File(notebookCacheDir).exists()) {
            val mindMapDir = storageUtils.createDirIn("mindMapFile", notebookCacheDir)
            // The file name is keyed by resource id, e.g. resource_42_mindMapJson for id 42.
            val mindMapJson = File(mindMapDir, "resource_" + resource.id + "_mindMapJson")
            storageUtils.writeTextFile(string, mindMapJson.absolutePath)
            withContext(Dispatchers.Main) {
                MindMapPathCallbackBlock(mindMapJson, apiUtilCallback).invoke(this)
            }
        } else {
            withContext(Dispatchers.Main) {
                MindMapFailureBlock(apiUtilCallback).invoke(this)
            }
        }
    }
}
