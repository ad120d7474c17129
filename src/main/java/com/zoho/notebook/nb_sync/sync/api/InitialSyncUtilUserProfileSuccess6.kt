/*
 * Adapter whose only override passes failure codes to the base handler.
 */
package com.zoho.notebook.nb_sync.sync.api

class InitialSyncUtilUserProfileSuccess6 : InitialSyncUtil.Adapter() {
    override fun onFailed(errorCode: Int) {
        super.onFailed(errorCode)
    }
}
