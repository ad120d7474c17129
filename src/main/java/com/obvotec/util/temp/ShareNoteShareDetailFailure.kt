/*
 * Reports a failed share-detail request to the adapter with code -1.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter

internal fun shareNoteShareDetailFailure(callback: APIUtilAdapter) {
    callback.onFailure(-1)
}
