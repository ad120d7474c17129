/*
 * Writes a fetched mind map as JSON into a file named from the note title. The file sits in a
 * folder made by createDirIn under a directory named from the note name. The note's mind-map path
 * and flag are saved on the main thread, and the callback then receives the path. If either path
 * resolves outside its base, handleMindMapFailure runs and nothing is written.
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

internal suspend fun APIUtil.handleMindMapSuccess(
    response: SuccessResponse<MindMapResponse>,
    note: ZNote,
    callback: APIUtil.APIUtilAdapter
) {
    val storageUtils = StorageUtils.getInstance()
    val responseTxt = Json.encodeToString(response.response)

    val localDirName = "${storageUtils.storagePath}${File.separator}${note.name}"
    if (localDirName.isNotEmpty()) {
        // Canonical paths resolve ".." segments, so a note name such as "../x" that climbs out of
        // the storage path fails here.
        if (!File(localDirName).isInside(File("${storageUtils.storagePath}"))) {
            withContext(Dispatchers.Main) {
                handleMindMapFailure(callback)
            }
            return
        }
        val folder = storageUtils.createDirIn("mindMapFile", localDirName)
        val newFile = File(folder, "${note.title}_mindMapJson")
        if (!newFile.isInside(File("$folder"))) {
            withContext(Dispatchers.Main) {
                handleMindMapFailure(callback)
            }
            return
        }
        storageUtils.writeTextFile(responseTxt, newFile.absolutePath)

        withContext(Dispatchers.Main) {
            note.mindMapPath = newFile.path
            note.setIsMindMapAvailable(true)
            noteDataHelper.saveNote(note)
            callback.onSuccess(newFile.path)
        }
    }
}

/**
 * Compares path elements rather than text, so /a/bc does not count as inside /a/b.
 */
private fun File.isInside(base: File): Boolean {
    return canonicalFile.toPath().startsWith(base.canonicalFile.toPath())
}
