/*
 * Creates a subscription for a signed-in account. When a current user exists, it fills the
 * subscription's customer data from that user's zuid and display name, the receipt's product id,
 * the given serviceId and zsoid, and the device locale's country. It then sends the subscription
 * through the sync manager with the create_subscription action, and the caller learns the result
 * only through the adapter's onSuccess or onFailure.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.obvotec.extension.ConversionExtension.toNBSyncApiSubscription
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.sync.models.APISubscription
import com.zoho.notebook.nb_sync.sync.models.APISubscriptionCustomerData

suspend fun APIUtil.createSubscriptionWork(
        apiSubscription: APISubscription,
        serviceId : String,
        zsoid: String,
        apiUtilCallback: APIUtilAdapter
) {
        val currentUser = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext).currentUser
        // Without a signed-in user this block is skipped, and whatever customer data the caller
        // already set is used below.
        if (currentUser != null) {
                val iamoAuth2SDK = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext)
                val zuid = iamoAuth2SDK.currentUser!!.zuid
                val productId = apiSubscription.subscriptionData.receiptJson.productId
                val iamoAuth2SDK1 = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext)
                val displayName = iamoAuth2SDK1.currentUser!!.displayName
                val iamoAuth2SDK2 = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext)
                val displayName1 = iamoAuth2SDK2.currentUser!!.displayName
                val country = NoteBookBaseApplication.getInstance().applicationContext.resources.configuration.locale.country

                apiSubscription.customerData = APISubscriptionCustomerData(zuid,productId,serviceId,zsoid,displayName,displayName1,country,"NA")
        }
        val customerData = apiSubscription.customerData!!
        // An empty customId stops here with -1, and no request is sent.
        if(customerData.customId.isEmpty()) {
                apiUtilCallback.onFailure(-1)
                return
        }
        // A missing error code from the sync layer is reported as -1, the same value used by the
        // local check above.
        zUiSyncUseCase.syncManager.IAPPlans("create_subscription",apiSubscription.toNBSyncApiSubscription(),
                { apiSubscriptionData ->
                        apiUtilCallback.onSuccess()
                }, { errorCode ->
                apiUtilCallback.onFailure(errorCode.code ?: -1)
        })
}
