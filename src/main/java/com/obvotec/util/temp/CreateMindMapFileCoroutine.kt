/*
 * Saves a mind map response as JSON in the note's storage folder and then records it on the note.
 * The response is encoded to a string, written to a file named from the note title under a
 * mindMapFile directory, and handed to createMindMapSaveCoroutine on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun createMindMapFileCoroutine(
    it: SuccessResponse<MindMapResponse>,
    apiUtilCallback: APIUtil.APIUtilAdapter,
    util: APIUtil,
    note: ZNote
) {
    val jsonString = Json.encodeToString(it.response)
    val mindMapFolderPath =
        StorageUtils.getInstance().storagePath + File.separator + note.getName()
    // When the note's folder is missing, nothing is written and the failure callback fires with -1.
    if (File(mindMapFolderPath).exists()) {
        val mindMapJsonDir =
            StorageUtils.getInstance().createDirIn("mindMapFile", mindMapFolderPath)
        val mindMapJsonFileName: String = note.title + "_mindMapJson"
        val mindMapJsonFile = File(mindMapJsonDir, mindMapJsonFileName)
        val mindMapJsonDirPath = File(mindMapJsonDir.toString()).canonicalPath
        // The file's canonical path must lie inside the mindMapFile directory; a title holding
        // separators or ".." that resolves elsewhere reports onFailure(-1) with nothing written.
        if (!mindMapJsonFile.canonicalPath.startsWith(mindMapJsonDirPath + File.separator)) {
            apiUtilCallback.onFailure(-1)
            return
        }
        StorageUtils.getInstance().writeTextFile(jsonString, mindMapJsonFile.absolutePath)
        // Saving the note and calling onSuccess happen on the main thread, after the file is
        // written.
        withContext(Dispatchers.Main) {
            createMindMapSaveCoroutine(note, mindMapJsonFile, util, apiUtilCallback)
        }
    } else {
        apiUtilCallback.onFailure(-1)
    }
}
