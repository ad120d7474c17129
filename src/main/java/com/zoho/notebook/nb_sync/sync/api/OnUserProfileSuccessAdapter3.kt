/*
 * An InitialSyncUtil.Adapter whose onFailed override just calls the base version.
 */
package com.zoho.notebook.nb_sync.sync.api

class OnUserProfileSuccessAdapter3 : InitialSyncUtil.Adapter() {

    override fun onFailed(errorCode: Int) {
        super.onFailed(errorCode)
    }
}
