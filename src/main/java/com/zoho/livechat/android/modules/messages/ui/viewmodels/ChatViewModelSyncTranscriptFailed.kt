/*
 * Reports a failed transcript sync by passing false to the optional callback.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal fun syncTranscriptFailed(onComplete: ((Boolean) -> Unit)?) {
    onComplete?.invoke(false)
}
