/*
 * Handles a successful resource mind-map response by serializing its payload back to JSON. The
 * JSON is written into a mindMapFile directory inside a storage folder named after the note. Only
 * after writing does it report the file's path to the callback on the main thread.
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

class ResourceSuccessTask(private val note: ZNote,
                          private val resource: ZResource,
                          private val apiUtilCallback: APIUtil.APIUtilAdapter) :
    suspend (SuccessResponse<MindMapResponse>) -> Unit {

    override suspend operator fun invoke(response: SuccessResponse<MindMapResponse>) {
        val storageInstance = StorageUtils.getInstance()
        val jsonResponse = Json.encodeToString(response.response)
        val path = storageInstance.storagePath+File.separator+note.name
        if(path.isNotEmpty()) {
            val dirPath = storageInstance.createDirIn("mindMapFile", path)
            // The file name uses the resource's local id, so id 7 gives resource_7_mindMapJson.
            // Repeated fetches for one resource therefore target the same path.
            val file = File(dirPath, "resource_"+resource.id+"_mindMapJson")
            storageInstance.writeTextFile(jsonResponse, file.absolutePath)
            withContext(Dispatchers.Main) {
                ResourceSuccessNotifyTask(apiUtilCallback, file)()
            }
        }
    }

}
