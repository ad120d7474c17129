/*
 * Groups HTTP status codes into sets, so success can be checked with one membership test.
 */
package com.zoho.notebook_api_kit.util

internal object HttpStatusCodes {
    const val SUCCESS = 200
    const val SUCCESS_CREATE = 201
    val SUCCESS_STATUS_CODES = setOf(SUCCESS, SUCCESS_CREATE)
    const val NO_CONTENT = 204
    val SUCCESS_FOR_SHAREDLIST = setOf(SUCCESS, NO_CONTENT)
    const val SSL_EXCEPTION = 60000
}
