/*
 * Handles a failed note commit by reading the error as an APIJSONResponse and acting on its code.
 * Code 1126 still counts as a creation when a notecard id comes back. Code 1044 first moves the
 * note to the default notebook. Every other parsed code ends in onFailure, and a null parse
 * reaches no callback at all.
 */
package com.obvotec.util.temp

import com.google.gson.Gson
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class APIUtilCommitNote(
    private val scope: CoroutineScope,
    private val util: APIUtil,
    private val note: ZNote,
    private val callback: APIUtil.APIUtilAdapter
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(data: ErrorResponse) {
        // The kotlinx ErrorResponse is serialized and then parsed with Gson, so code, message and
        // notecard_id can be read as APIJSONResponse fields.
        val jsonObject = Json.encodeToString(data)
        val apiJson = Gson().fromJson(jsonObject, APIJSONResponse::class.java)
        when {
            apiJson?.code == 1126 -> {
                // response was successfull, but the Note Card was moved to DFS
                val notecardId = apiJson.notecard_id
                if (notecardId != null) {
                    callback.onNoteCreate(notecardId)
                } else {
                    Log.d("Notes", "ERROR_TEMP_NOTECARD_MOVED_TO_DFS but notecard_id is null")
                    callback.onFailure(apiJson.code)
                }
            }
            // Reached only for a non-null parse whose code isn't 1126.
            apiJson != null -> {
                if (apiJson.code == 1044) {
                    Log.d("Notes", "Moving the note to default notebook")
                    // With a null noteDataHelper the move is skipped, but onFailure still runs.
                    util.noteDataHelper?.moveNoteCard(
                        note,
                        util.noteDataHelper?.defaultNoteBook,
                        false
                    )
                    callback.onFailure(apiJson.code)
                } else callback.onFailure(apiJson.code)
            }
        }
        // Runs on every path, printing null:null when parsing gave nothing.
        Log.d("Notes", "response ${apiJson?.code}:${apiJson?.message}")
    }

}
