/*
 * Passes a whole IAResponse to the callback's success handler, and does nothing when the callback
 * is null.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse

internal fun notifySuccess(impl: APIUtilCallbackImpl?, iaResponse: IAResponse) {
    impl?.onSuccess(iaResponse)
}
