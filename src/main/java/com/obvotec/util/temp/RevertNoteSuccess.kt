/*
 * Tells the callback on the main thread that the note was reverted, and passes the same note back.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun revertNoteSuccess(callback: APIUtil.APIUtilAdapter, note: ZNote){
        withContext(Dispatchers.Main) {
            callback.onVersionRevert(note)
        }
    }
