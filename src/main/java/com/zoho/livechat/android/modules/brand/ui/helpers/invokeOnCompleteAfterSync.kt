/*
 * Calls the completion lambda once if one is given, and does nothing when it is null.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

@PublishedApi
internal fun invokeOnCompleteAfterSync(onComplete: (() -> Unit)?) {
    onComplete?.invoke()
}
