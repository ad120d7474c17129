/*
 * Requests a write lock on a note and reports the outcome to the adapter. On success the returned
 * raw note is stripped of its XML declaration, parsed, saved on an IO coroutine, and then
 * confirmed on the main thread. Error 4021 becomes a write-lock failure carrying a share user;
 * other errors become plain failures.
 */
package com.obvotec.util.temp

import com.obvotec.helper.ContentUtil
import com.obvotec.helper.DownloadNoteHandler
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.WriteLockClientDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

suspend fun PrivateSharingCloudBroker.writeLockRequest(
    note: ZNote
) {
    // A null or empty token ends the request before any network call.
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
        return
    }
    val deviceDetails = cloudBroker?.versionNote
    val details = String.format(
        "{\"deviceName\" : \"%s\",\"platformName\" : \"%s\"}",
        deviceDetails?.deviceName,
        deviceDetails?.platform
    )
    try {
        // The first lambda hands the response to writeLockResponseHandler, the second receives the
        // note's raw content, and the third receives an error object with a code.
        zUiSyncUseCase.syncManager.getWriteLockDeferred(
            note.remoteId,
            WriteLockClientDetails(deviceName = deviceDetails?.deviceName, platformName = deviceDetails?.platform,),
            { writeLockResponseHandler(it) },
            { response ->
                val rawData = response.response
                if (rawData.isValidString()) {
                    // Only this exact declaration text is removed; the stripped string is both
                    // parsed and saved.
                    val xmlString = rawData.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "")
                    val noteContent = noteDataHelper!!.getZNoteFromRawContent(xmlString)
                    if (noteContent == null) {
                        // -1 signals content that could not be parsed into a note, and an invalid
                        // raw string further down.
                        adapter?.onFailure(-1)
                    } else {
                        context?.let { ctx ->
                            CoroutineScope(Dispatchers.IO).launch {
                                DownloadNoteHandler(ContentUtil()).saveDownloadedContents(noteContent, note, xmlString, NoteBookBaseApplication.getInstance().zEntityUCHelper as ZEntityUCHelper, ctx, zStructureContentHelper)
                                // writeLockSuccessNote runs only after saving has finished, and on
                                // the main thread.
                                withContext(Dispatchers.Main) {
                                    writeLockSuccessNote(note)
                                }
                            }
                        }?: run {
                            // Without a context nothing is saved, and the lock is reported with -1
                            // as its id.
                            adapter?.onWriteLockSuccess(-1L, note)
                        }

                    }
                } else {
                    adapter?.onFailure(-1)
                }
            },
            {
                Log.d("SyncManager", "getWriteLock errorResponse: $it")
                if (it.code == 4021) {
                    // The error's lock details are encoded to JSON with kotlinx and read back with
                    // Gson as an APIShareUser.
                    val errorJson = Json.encodeToString(it.writeLockUserDetails)
                    val apiShareUser = gson.fromJson(errorJson, APIShareUser::class.java)
                    adapter?.onWriteLockFailure(apiShareUser, null)
                    Log.d("SyncManager", "getWriteLock apiShareUser: $apiShareUser")
                } else {
                    adapter?.onFailure(it.code)
                    Log.d("SyncManager", "getWriteLock errorResponse.code: ${it.code}")
                }
            }
        )
    }  catch (e: Exception) {
        // Exceptions that reach this handler are logged and reported as a failure with a null
        // code.
        Log.logException(e)
        adapter?.onFailure(null)
    }
}
