/*
 * Passes the looked-up user's id, name, full name, email id, display name and zuId to the
 * callback, in that order.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserForIdResponse

internal fun getUserForIdSuccessScope(apiUtilCallback: APIUtil.APIUtilAdapter, response: SuccessResponse<UserForIdResponse>) {
    apiUtilCallback.onSuccess(response.data.id, response.data.name, response.data.fullName, response.data.emailId, response.data.displayName, response.data.zuId)
}
