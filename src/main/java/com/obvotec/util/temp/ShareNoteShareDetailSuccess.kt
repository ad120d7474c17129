/*
 * Signals share-detail success to the adapter without passing on any response data.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter

internal fun shareNoteShareDetailSuccess(callback: APIUtilAdapter) {
    callback.onSuccess()
}
