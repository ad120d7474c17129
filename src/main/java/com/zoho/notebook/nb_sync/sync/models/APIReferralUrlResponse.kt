package com.zoho.notebook.nb_sync.sync.models

data class APIReferralUrlResponse(val code: Int, val message: String?, val status: String?)
