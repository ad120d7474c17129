/*
 * Builds a success handler that sets the shared BooleanRef flag to true and ignores the response
 * body.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import kotlin.jvm.internal.Ref

fun enableEmailInOnSuccess(responseObj: Ref.BooleanRef): suspend (SuccessResponse<NetworkResponse>) -> Unit =
    { _ ->
        responseObj.element = true
    }
