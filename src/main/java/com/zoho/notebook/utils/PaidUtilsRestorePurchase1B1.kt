/*
 * Billing listener that restores store purchases. The arrival of product details triggers a
 * restore, and the restored transactions come back through onTransactionSuccess. With confirmation
 * on, it shows an alert naming the first transaction whose product maps to a known plan, and
 * restores only if the user confirms. Otherwise it restores the list at once. The billing client
 * is ended after a failure and at the end of every success callback.
 */
package com.zoho.notebook.utils

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.zoho.android.billing.BillingProcessor
import com.zoho.android.billing.IBillingListener
import com.zoho.android.billing.ResponseType
import com.zoho.android.billing.TransactionDetail
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.widgets.CustomAlert
import kotlin.jvm.internal.Ref

/**
 * The processor sits in a Ref.ObjectRef, so each callback reads whatever element holds at that
 * moment, and every call is skipped if it is null.
 */
class PaidUtilsRestorePurchase1B1(private val billingProcessor: Ref.ObjectRef<BillingProcessor?>,
                                   private val isNeedToShowConfirmation: Boolean,
                                   private val activity: AppCompatActivity,
                                   private val bundle: Bundle?,
                                   private val service: String?,
                                   private val serviceId: Long?,
                                   private val paidUtilCallback: PaidUtils.PaidUtilCallback?,
                                   private val triggeredByUser: Boolean,
                                   private val plans: Array<APIPaymentPlanGroup>?): IBillingListener {
    override fun onReceive(skuDetails: MutableList<ProductDetails>?) {
        // The product details are not inspected; their arrival only starts the restore.
        billingProcessor.element?.restorePurchase()
        Log.d("Notes", "OnReceive called for restore check")
    }

    override fun onTransactionFailed(responseCode: ResponseType, debugMessage: String) {
        billingProcessor.element?.endBillingClient()
        Log.d("Notes", "Transaction Failed on restore: $responseCode : $debugMessage")
    }

    override fun onTransactionSuccess(transactionDetails: List<TransactionDetail>) {
        Log.d("Notes", "onTransactionSuccess called for restore check - isNeedToShowConfirmation === $isNeedToShowConfirmation")

        if (isNeedToShowConfirmation) {
            if (transactionDetails.isNotEmpty()) {
                // Ask for confirmation only for the first transaction with a supported plan
                for (trans in transactionDetails) {
                    // An empty plan name marks an unsupported product id. If every transaction is
                    // unsupported, no alert appears and nothing is restored.
                    val planName = PaidUtils.getPlanNameForProductId(trans.productId)
                    if (planName.isEmpty()) {
                        Log.d("Notes", "Unsupported plan found during restore: ${trans.productId}")
                        continue
                    }
                    val alert = CustomAlert(activity)
                    alert.setPositiveBtnCaption(activity.resources.getString(R.string.restore_caption))
                    alert.setNegativeBtnCaption(activity.resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                    alert.setCustomMessage(activity.resources.getString(R.string.already_purchased_alert_message, planName))
                    // The listener gets the full transaction list, not only the one named in the
                    // message, so confirming passes every transaction to restoreHandle.
                    alert.setCustomAlertListener(PaidUtilsRestorePurchase1B1OnTransactionSuccess1(transactionDetails, activity, bundle, service, serviceId, paidUtilCallback, triggeredByUser, plans))
                    alert.showAlertDialog(activity)
                    break
                }
            } else {
                Log.d("Notes", "No transactions found during restore with confirmation")
            }
        } else {
            if (transactionDetails.isNotEmpty()) {
                // A null serviceId is passed as -1.
                PaidUtils.restoreHandle(transactionDetails, activity, bundle, service, serviceId
                        ?: -1, paidUtilCallback, triggeredByUser, plans)
            } else {
                Log.d("Notes", "No transactions found during restore without confirmation")
            }
        }
        // Reached on every path, including right after the alert is shown and before the user
        // answers it.
        billingProcessor.element?.endBillingClient()
    }

}
