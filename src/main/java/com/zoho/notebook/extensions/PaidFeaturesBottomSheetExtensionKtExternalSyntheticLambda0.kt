/*
 * Wraps one payment plan and a number into a no-argument function; calling it passes the plan to
 * one of eight paidFeatureLambda functions and returns that result.
 */
package com.zoho.notebook.extensions

import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlan

class PaidFeaturesBottomSheetExtensionKtExternalSyntheticLambda0(
    private val plan: APIPaymentPlan,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {

          // classId 0 to 6 picks the matching function, while any other value, including negatives
          // or 7 and above, falls through to paidFeatureLambda7.
          when (classId) {
            0 -> return paidFeatureLambda0(plan)
            1 -> return paidFeatureLambda1(plan)
            2 -> return paidFeatureLambda2(plan)
            3 -> return paidFeatureLambda3(plan)
            4 -> return paidFeatureLambda4(plan)
            5 -> return paidFeatureLambda5(plan)
            6 -> return paidFeatureLambda6(plan)
            else -> return paidFeatureLambda7(plan)
        }

    }
}
