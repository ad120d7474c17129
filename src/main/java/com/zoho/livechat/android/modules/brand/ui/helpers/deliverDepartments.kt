/*
 * Passes a department-list SalesIQResult unchanged to the callback's onComplete exactly once.
 * Because of @PublishedApi, public inline functions can call this internal function.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.SIQDepartment
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

@PublishedApi
internal fun deliverDepartments(
    callback: ZohoSalesIQResultCallback<List<SIQDepartment>>,
    result: SalesIQResult<List<SIQDepartment>>,
) {
    callback.onComplete(result)
}
