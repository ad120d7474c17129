/*
 * After the base sync-state success handler runs, requests sync events; failures only reach the
 * base handler.
 */
package com.zoho.notebook.nb_sync.sync.api

class InitialSyncUtilUserProfileSuccess4(private val util: InitialSyncUtil) : InitialSyncUtil.Adapter() {

    override fun onSyncStateSuccess() {
        super.onSyncStateSuccess()
        util.getSyncEvents(OnSyncStateSuccessAdapter())
    }

    override fun onFailed(errorCode: Int) {
        super.onFailed(errorCode)
    }
}
