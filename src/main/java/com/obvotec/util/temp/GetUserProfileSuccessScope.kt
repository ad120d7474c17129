/*
 * Hands the whole profile object to the callback's success handler.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ZNUserProfile

internal fun getUserProfileSuccessScope(apiUtilCallback: APIUtil.APIUtilAdapter, profile: ZNUserProfile) {
    apiUtilCallback.onSuccess(profile)
}
