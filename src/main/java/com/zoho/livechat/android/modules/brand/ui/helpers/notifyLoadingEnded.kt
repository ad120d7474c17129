/*
 * Tells the loading listener, if one is set, that loading is over by passing false.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

@PublishedApi
internal fun notifyLoadingEnded(loadingListener: ((Boolean) -> Unit)?) {
    loadingListener?.invoke(false)
}
