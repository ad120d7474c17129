package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

/**
 * Told whether a knowledge base resource the app asked to open could be opened.
 */
interface OpenResourceListener {
    fun onSuccess()

    fun onFailure(errorCode: Int, errorMessage: String?)
}
