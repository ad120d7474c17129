package com.obvotec.extension

import com.obvotec.usecase.ZEntityUCHelper
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_data.zusermodel.APIShareUser

/**
 * Persists the users returned by a successful share against the model given by modelId and
 * modelType.
 */
class ShareTypesBrokerAdapter(
    private val zEntityUCHelper: ZEntityUCHelper,
    private val modelId: Long,
    private val modelType: Int
) : PrivateSharingCloudBroker.Adapter() {

    override fun onShareSuccess(users: List<APIShareUser>?) {
        super.onShareSuccess(users)
        users?.forEach {
            zEntityUCHelper.zSharedUseCase.createOrUpdateApiShareUser(it, modelId, modelType)
        }
        // Runs after the loop, so the full list is checked once, even when empty; a null list skips
        // both steps.
        users?.let {
            zEntityUCHelper.zSharedUseCase.checkAndRemoveDeletedUsers(it.toMutableList(), modelId, modelType)
        }
    }
}
