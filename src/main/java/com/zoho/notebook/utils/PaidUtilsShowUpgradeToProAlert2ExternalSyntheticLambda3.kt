/*
 * Runnable that keeps an activity plus the purchase-success and logout functions, and when run
 * passes all three to the target chosen by classId.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.activities.BaseActivity

// Shared Runnable for the upgrade alert lambdas; classId selects which one runs
class PaidUtilsShowUpgradeToProAlert2ExternalSyntheticLambda3(@JvmField val activity: BaseActivity,
                                                               @JvmField val purchaseSuccess: () -> Unit,
                                                               @JvmField val onLogout: () -> Unit,
                                                               @JvmField val classId: Int) : Runnable {
    override fun run() {
        // Only 0 selects PaidUtilsShowUpgradeToProAlert2; every other id reaches the invokeLambda
        // of PaidUtilsShowUpgradeToProAlert2OnPositiveBtnClicked21, which reopens the upgrade
        // alert.
        when (classId) {
            0 -> PaidUtilsShowUpgradeToProAlert2.invokeLambda(activity, purchaseSuccess, onLogout)
            else -> PaidUtilsShowUpgradeToProAlert2OnPositiveBtnClicked21.invokeLambda(activity, purchaseSuccess, onLogout)
        }
    }
}
