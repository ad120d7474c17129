/*
 * Implements every listener callback as an empty body, so subclasses override only the callbacks
 * they need.
 */
package com.zoho.notebook.helper

abstract class PasswordCloudAdapter: PasswordApiListener {

    override fun onSuccess() {
    }

    override fun onFailure() {
    }

    override fun onFailure(errorCode: Int) {
    }

    override fun onLoading() {
    }

    override fun sendSyncCommand(type: Int) {
    }


}
