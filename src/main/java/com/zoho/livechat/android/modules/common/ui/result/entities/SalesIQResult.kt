package com.zoho.livechat.android.modules.common.ui.result.entities

import androidx.annotation.Keep

/**
 * Result handed to the app through public APIs: data on success, a [SalesIQError] otherwise.
 */
@Keep
class SalesIQResult<out T> private constructor(
    val data: T?,
    val error: SalesIQError?,
) {
    val isSuccess: Boolean
        get() = error == null

    companion object {
        @JvmStatic
        fun <T> success(data: T?): SalesIQResult<T> = SalesIQResult(data, null)

        @JvmStatic
        fun <T> failure(error: SalesIQError): SalesIQResult<T> = SalesIQResult(null, error)
    }
}
