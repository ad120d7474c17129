package com.zoho.livechat.android.modules.brand.ui.helpers

/**
 * Invokes the completion callback, if any.
 */
@PublishedApi
internal fun invokeOnComplete(onComplete: (() -> Unit)?) {
    // A null callback makes this a no-op.
    onComplete?.invoke()
}
