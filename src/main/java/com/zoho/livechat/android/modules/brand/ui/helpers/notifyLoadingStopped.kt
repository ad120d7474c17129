package com.zoho.livechat.android.modules.brand.ui.helpers

/**
 * Notifies the loading listener, if any, that loading has stopped.
 */
@PublishedApi
internal fun notifyLoadingStopped(loadingListener: ((Boolean) -> Unit)?) {
    // A null listener makes this a no-op; false signals stop.
    loadingListener?.invoke(false)
}
