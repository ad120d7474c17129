/*
 * Reports an API error's status code to the callback's onFailure. A missing code becomes -1 and
 * 204 is sent as 404; any other code passes through unchanged.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

class ResourceErrorNotifyTask(private val errorResponse: ErrorResponse, private val apiUtilCallback: APIUtil.APIUtilAdapter) {

    suspend operator fun invoke() {
        val statusCode = errorResponse.code ?: -1
        if(statusCode == 204) {
            apiUtilCallback.onFailure(404)
        } else apiUtilCallback.onFailure(statusCode)
    }

}
