package com.zoho.notebook.utils

/**
 * Callback for a permission request outcome; each request reports onGranted or onDenied.
 */
interface PermissionListener {
    /*
     * Called when the user gets the permission.
     */
    fun onGranted()

    /*
     * Called when the user denied permission.
     */
    fun onDenied()
}
