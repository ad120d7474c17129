/*
 * Builds an error handler that sets the shared BooleanRef flag to false and ignores the error
 * details.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlin.jvm.internal.Ref

fun enableEmailInOnFailure(errorResponseObj: Ref.BooleanRef): suspend (errorResponse: ErrorResponse) -> Unit = { _: ErrorResponse ->
    errorResponseObj.element = false
}
