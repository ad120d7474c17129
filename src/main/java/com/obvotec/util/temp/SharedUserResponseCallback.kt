/*
 * Applies a note's sharing list to the local note. Each public entry marks the note public, copies
 * its URL and optional expiry, and saves it. The share-detail action then runs on the main
 * dispatcher either way.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

internal class SharedUserResponseCallback(
    private val note: ZNote,
    private val util: APIUtil,
    private val adapter: APIUtil.APIUtilAdapter
) {

    operator fun invoke(response: SuccessResponse<*>) {
        // The cast throws ClassCastException if the payload is not a PrivateSharedUserResponse. A
        // null list goes straight to the share-detail step.
        if ((response.response as PrivateSharedUserResponse).sharedList != null) {
            for (sharedUser in (response.response as PrivateSharedUserResponse).sharedList!!) {
                // Null entries and any sharedType other than exactly "PUBLIC" are skipped. With
                // several public entries the last URL wins, and the note is saved once per entry.
                if (sharedUser?.sharedType?.equals("PUBLIC") == true) {
                    note.sharedPublic = true
                    note.publicShareUrl = sharedUser?.publicSharedUrl
                    //setting the expirtyTime
                    val expiryTime = sharedUser?.expiryTime
                    // Only positive values are used, as epoch milliseconds: 1700000000000 becomes
                    // a Date. A value of 0 or null keeps any expiry already on the note.
                    if (expiryTime != null && expiryTime.toLong() > 0) {
                        note.shareExpireDate = Date(expiryTime.toLong())
                    }
                    // Saving is skipped when noteDataHelper is null.
                    util.noteDataHelper?.saveNote(note)
                }
            }
        }
        // This runs even when no public entry was found.
        CoroutineScope(Dispatchers.Main).launch {
            ShareNoteShareDetailAction(adapter).invoke()
        }
    }
}
