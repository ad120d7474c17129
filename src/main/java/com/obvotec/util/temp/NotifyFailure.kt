/*
 * Reports failures to callbacks, either from an IAResponse or as an adapter failure with no
 * details.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse

internal fun notifyFailure(impl: APIUtilCallbackImpl?, iaResponse: IAResponse) {
    // A missing code falls back to -1.
    impl?.onFailure(iaResponse.code ?: -1, iaResponse.message ?: "")
}

internal fun PrivateSharingCloudBroker.notifyFailure() {
    adapter?.onFailure(null)
}
