/*
 * Callback that receives a public API's SalesIQResult; as a fun interface, it can be a lambda.
 */
package com.zoho.livechat.android.modules.common.ui.result.callbacks

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

fun interface ZohoSalesIQResultCallback<T> {
    fun onComplete(result: SalesIQResult<T>)
}
