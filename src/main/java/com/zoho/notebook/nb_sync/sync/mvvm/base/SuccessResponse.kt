/*
 * Carries a successful HTTP result as OkHttp headers, status code and model, each nullable.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import okhttp3.Headers

data class SuccessResponse(
    val headers: Headers?,
    val responseCode: Int?,
    val model: Any?
)
