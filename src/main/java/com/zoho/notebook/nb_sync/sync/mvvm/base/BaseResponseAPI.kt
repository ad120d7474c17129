/*
 * Common envelope fields read by Gson from the code, status and message keys; all are nullable and
 * default to null when absent.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

abstract class BaseResponseAPI(
        @SerializedName(value = ("code")) val code: Int? = null,
        @SerializedName(value = ("status")) val status: String? = null,
        @SerializedName(value = ("message")) val message: String? = null
)
