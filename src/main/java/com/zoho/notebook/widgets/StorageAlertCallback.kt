package com.zoho.notebook.widgets

/**
 * Callbacks of the storage alert on the notebooks screen; onAlertHeightChanged passes the height
 * of the drawn alert.
 */
interface StorageAlertCallback {
    fun onAlertHeightChanged(height: Int)
    fun onViewDetailsClick()
    fun onDismiss()
}
