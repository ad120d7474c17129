package com.zoho.accounts.zohoaccounts

import com.google.gson.annotations.SerializedName

/**
 * Body of the push verification status update.
 */
data class PushVerifyRequest(@SerializedName("pushstatus") val pushStatusUpdate: PushStatusUpdate)
