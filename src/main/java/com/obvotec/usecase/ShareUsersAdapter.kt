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
                // Runs once per user with the same full list, so it repeats identical work; an
                // empty or null list skips removal entirely.
                useCase.zSharedUseCase.checkAndRemoveDeletedUsers(users.toMutableList<APIShareUser?>(), notebookId, 3)
            }

        }
    }
}
