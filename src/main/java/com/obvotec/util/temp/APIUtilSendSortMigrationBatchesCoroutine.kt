/*
 * Sends one 500-item slice of the custom-order list to the sync manager, with success chaining
 * into the next slice and failure going to the error handler. The request object is turned into
 * JSON with Gson, then decoded with kotlinx serialization into the API kit's request type.
 */
package com.obvotec.util.temp

import com.google.gson.Gson
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.models.CustomOrder
import com.zoho.notebook.nb_sync.sync.models.APICustomOrderRequest
import kotlin.math.min
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun sendSortMigrationBatchesCoroutine(batchIndex: Int, data: ArrayList<CustomOrder>, util: APIUtil) {

    // For 1200 items, batch 2 covers indexes 1000 to 1200 and, reaching the end, is flagged
    // completed; an empty list gives an empty batch that is already flagged completed.
    val start = batchIndex * 500
    val end = min(start + 500, data.size)
    val batch = data.subList(start, end)
    val migrationStatus = if (end == data.size) "completed" else null

    val sendObject = APICustomOrderRequest(batch, migrationStatus)
    val jsonObject = Gson().toJson(sendObject)
    val json = Json
    val apiObject = json.decodeFromString<com.zoho.notebook_api_kit.response.APICustomOrderRequest>(jsonObject)

    val requestBody = Gson().toJson(sendObject).toRequestBody("application/json".toMediaTypeOrNull())
    // Setup ZSyncCapsuleHelper
    val context = NoteBookBaseApplication.getInstance().applicationContext
    val noteDataHelper = util.noteDataHelper
    // A new helper is built for each batch and passed to both callbacks for capsule removal.
    val helper = ZSyncCapsuleHelper(context, noteDataHelper)

    try {
        util.zUiSyncUseCase.syncManager.updateSortOrderDataDeferred(
            apiObject,
            {
                sendSortMigrationBatchesCallback1(end, data, util, batchIndex, helper)
            },
            {
                sendSortMigrationBatchesErrorCallback(it, helper)
            }
        )
    } catch (e: Exception) {
        Log.logException(e)
    }

}
