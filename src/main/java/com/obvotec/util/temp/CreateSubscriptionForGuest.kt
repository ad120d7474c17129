/*
 * Creates a subscription for a guest by passing the converted subscription straight to the sync
 * manager, with no customer data step, and reports any failure as -1.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.obvotec.extension.ConversionExtension.toNBSyncApiSubscription
import com.zoho.notebook.nb_sync.sync.models.APISubscription

suspend fun APIUtil.createSubscriptionForGuestWork(
        apiSubscription: APISubscription,
        apiUtilCallback: APIUtilAdapter
) {
        zUiSyncUseCase.syncManager.createSubscriptionForGuest(apiSubscription.toNBSyncApiSubscription(),{
                apiUtilCallback.onSuccess()
        },{
                apiUtilCallback.onFailure(-1)
        })
}
