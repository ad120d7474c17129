/*
 * Saves the used trash storage from a storage response into user preferences, but only when that
 * value is non-null and nonzero.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.StorageResponse

internal fun trashStorageSuccess(resp: SuccessResponse<StorageResponse>) {
    if (resp.response.usedStorage != null && resp.response.usedStorage != 0L) {
        NoteBookBaseApplication.getInstance().userPreferences.trashStorage = resp.response.usedStorage ?: 0L
    }
}
