package com.zoho.livechat.android.modules.brand.ui.helpers

/**
 * Notifies the loading listener, if any, that loading has started.
 */
@PublishedApi
internal fun notifyLoadingStarted(loadingListener: ((Boolean) -> Unit)?) {
    // A null listener makes this a no-op; true signals start.
    loadingListener?.invoke(true)
}
