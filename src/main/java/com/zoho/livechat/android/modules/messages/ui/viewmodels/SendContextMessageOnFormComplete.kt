package com.zoho.livechat.android.modules.messages.ui.viewmodels

/**
 * Invokes the form-complete callback, if one was given
 */
internal suspend fun sendContextMessageOnFormComplete(onFormComplete: (() -> Unit)?): Unit? {
    // Returns null when no callback was given, so a null result means nothing ran.
    return onFormComplete?.invoke()
}
