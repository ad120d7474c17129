/*
 * Runnable that lets a delayed Handler post call one of the sheet actions: classId 0 finishes a
 * purchase, 1 runs the first RestoreFromStoreOnGetSupportedPlans1 lambda, and any other value runs
 * the second.
 */
package com.zoho.notebook.widgets

import android.os.Bundle

class BillingRunnable(private val sheet: PaidFeaturesBottomSheet, private val bundle: Bundle?, private val classId: Int): Runnable {
    // classId selects which of the shared sheet actions to run
    override fun run() {
        when(classId) {
            0 -> BillingListener.finishPurchase(sheet, bundle)
            1 -> RestoreFromStoreOnGetSupportedPlans1.onGetSupportedPlansLambda1(sheet, bundle)
            else -> RestoreFromStoreOnGetSupportedPlans1.onGetSupportedPlansLambda2(sheet, bundle)
        }
    }
}
