/*
 * Turns a failed resource lookup from the common result type into a failed UI result for the
 * caller's callback.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError

internal suspend fun reportResourceError(
    callback: ZohoSalesIQResultCallback<Unit>?,
    resourceResponse: SalesIQResult<Boolean>
) {
    // The output type is fully qualified because the input's SalesIQResult import takes the short
    // name.
    callback?.onComplete(
        com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
            resourceResponse.error?.code?.let {
                SalesIQError.DynamicError(
                    code = resourceResponse.error!!.code!!,
                    message = resourceResponse.error!!.message
                )
            } ?: run {
                SalesIQError.InvalidResourceId
            }
        )
    )

}
