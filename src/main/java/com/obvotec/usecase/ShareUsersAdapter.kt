package com.obvotec.usecase

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_data.zusermodel.APIShareUser

/**
 * Stores each shared user returned for one notebook; the constant 3 is passed to both calls as is.
 */
class ShareUsersAdapter(private val useCase: ZNoteBookSyncUseCase,
                        private val notebookId: Long) : PrivateSharingCloudBroker.Adapter() {

    override fun onShareSuccess(users: List<APIShareUser>?) {
        super.onShareSuccess(users)
        if (users != null) {
            for (apiShareUser in users) {
                useCase.zSharedUseCase.createOrUpdateApiShareUser(apiShareUser, notebookId, 3)
            }
            // Runs once after the loop with the full list, also when it is empty; a null list
            // skips removal.
            useCase.zSharedUseCase.checkAndRemoveDeletedUsers(users.toMutableList<APIShareUser?>(), notebookId, 3)

        }
    }
}
