/*
 * Requests a mind map for a note's resource from the sync manager. On success it serializes the
 * response to JSON, writes it into a "mindMapFile" folder under the note's storage directory and
 * passes the file path to the adapter. The adapter always hears back on the main dispatcher: the
 * file path on success, -1 for an invalid directory, the server's error code for a failed request,
 * or -1 if starting the request throws.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

suspend fun APIUtil.createResourceMindMap(
    note: ZNote,
    resource: ZResource,
    apiUtilAdapter: APIUtil.APIUtilAdapter
) {
    // The !! on both remote ids throws if either is null, and the catch below turns that into
    // onFailure(-1).
    try {
        zUiSyncUseCase.syncManager.createResourceMindMapDeferred(
            note.remoteId!!,
            resource.remoteId!!, success = {
                val storageUtils = StorageUtils.getInstance()
                val nativeMindMapString = Json.encodeToString(it.response)
                val fileDirPath = storageUtils.storagePath + File.separator + note.name
                if (isValidFilePath(fileDirPath)) {
                    val nativeMindMapFileDir = storageUtils.createDirIn(
                        "mindMapFile",
                        fileDirPath
                    )
                    // The file name comes from the local resource id, so id 42 gives
                    // "resource_42_mindMapJson".
                    val nativeMindMapFileName =
                        "resource_" + resource.id + "_mindMapJson"
                    val nativeMindMapFile = File(nativeMindMapFileDir, nativeMindMapFileName)
                    storageUtils.writeTextFile(nativeMindMapString, nativeMindMapFile.absolutePath)
                    // When the note's storage path is not valid, nothing is written and the
                    // failure callback runs with -1.
                    withContext(Dispatchers.Main) {
                        apiUtilAdapter.onSuccess(nativeMindMapFile.path)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        apiUtilAdapter.onFailure(-1)
                    }
                }
            },
            error = {
                withContext(Dispatchers.Main) {
                    // If the error has no code, this falls back to -1, the same value used for
                    // local failures.
                    apiUtilAdapter.onFailure(it.code ?: -1)
                }
            })

    }  catch (e : Exception) {
        Log.logException(e)
        withContext(Dispatchers.Main) {
            apiUtilAdapter?.onFailure(-1)
        }
    }
}
