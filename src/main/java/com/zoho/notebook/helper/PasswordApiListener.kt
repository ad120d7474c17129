/*
 * Callbacks reporting a password request's progress, outcome and requested sync.
 */
package com.zoho.notebook.helper

interface PasswordApiListener {
    fun onSuccess()
    fun onFailure()
    fun onFailure(errorCode: Int)
    fun onLoading()
    fun sendSyncCommand(type: Int)
}
