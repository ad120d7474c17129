/*
 * Saves a mind map response as a JSON text file inside the note's storage directory, then records
 * the file path on the note. The file is written on the caller's dispatcher, while the note
 * update, the save and the success callback run on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

suspend fun APIUtil.handleMindMapResponse(
    response: SuccessResponse<MindMapResponse>,
    note: ZNote,
    apiUtilCallback: APIUtil.APIUtilAdapter
) {

    val storageUtils = StorageUtils.getInstance()

    val json = Json.encodeToString(serializer(typeOf<MindMapResponse>()), response.response)

    val mindMapDirPath = "${storageUtils.storagePath}${File.separator}${note.name}"
    // If the note's directory is missing, nothing is written and the callback is never called.
    if (File(mindMapDirPath).exists()) {
        val absolutePath = storageUtils.createDirIn("mindMapFile", mindMapDirPath)
        val file = File(absolutePath, note.title + "_mindMapJson")
        storageUtils.writeTextFile(json, file.absolutePath)
        withContext(Dispatchers.Main) {
            note.mindMapPath = file.path
            note.isMindMapAvailable = true
            noteDataHelper.saveNote(note)
            apiUtilCallback.onSuccess(file.path)
        }
    }
}
