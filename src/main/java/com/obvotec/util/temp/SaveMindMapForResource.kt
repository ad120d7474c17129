/*
 * Serializes a successful mind map response to JSON, writes it into a mindMapFile folder in the
 * note's storage directory, and reports the file path to the adapter on the main thread.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import java.io.File
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Saves the mind map JSON for a resource to a file.
 */
internal suspend fun APIUtil.Companion.saveMindMapForResource(
    zNote: ZNote,
    zResource: ZResource,
    adapter: APIUtilAdapter?,
    successResponse: SuccessResponse<MindMapResponse>
) {
    val storageUtils = StorageUtils.getInstance()
    val mindMapJson = Json.encodeToString(successResponse.response)
    val noteDir = "${storageUtils.storagePath}${File.separator}${zNote.name}"

    // A missing note folder ends the call silently, with no file written and no success or failure
    // callback.
    if (File(noteDir).exists().not()) return

    val mindMapDir = storageUtils.createDirIn("mindMapFile", noteDir)
    // The file is named by resource id, so repeat saves for one resource use the same path.
    val mindMapFile = File(mindMapDir, "resource_${zResource.id}_mindMapJson")

    storageUtils.writeTextFile(mindMapJson, mindMapFile.absolutePath)
    reportMindMapFileSuccess(adapter, mindMapFile)
}
