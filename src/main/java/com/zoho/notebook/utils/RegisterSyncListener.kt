package com.zoho.notebook.utils

/**
 * Result of registering this device for sync.
 */
interface RegisterSyncListener {

    fun onRegisterSyncSuccess()

    fun onFailed(code: Int)
}
