/*
 * Alert listener holding the transactions and restore arguments captured when the confirmation
 * alert was built. Only the positive button acts: it passes everything to PaidUtils.restoreHandle,
 * replacing a null serviceId with -1. Declining, dismissing or cancelling does nothing.
 */
package com.zoho.notebook.utils

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.android.billing.TransactionDetail
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.widgets.CustomAlert

class PaidUtilsRestorePurchase1B1OnTransactionSuccess1(private val transactionDetails: List<TransactionDetail>,
                                                        private val activity: AppCompatActivity?,
                                                        private val bundle: Bundle?,
                                                        private val service: String?,
                                                        private val serviceId: Long?,
                                                        private val paidUtilCallback: PaidUtils.PaidUtilCallback?,
                                                        private val triggeredByUser: Boolean,
                                                        private val plans: Array<APIPaymentPlanGroup>?): CustomAlert.CustomAlertListener {
    override fun onPositiveBtnClicked() {
        PaidUtils.restoreHandle(transactionDetails, activity, bundle, service, serviceId ?: -1, paidUtilCallback, triggeredByUser, plans)
    }

    /**
     * No paidUtilCallback method runs on these paths, so the caller hears neither success nor
     * failure when the user declines.
     */
    override fun onNegativeBtnClicked() {

    }

    override fun onDismiss() {

    }

    override fun onCancel() {

    }
}
