/*
 * Runnable that forwards the stored utils and profile response to one of seven handlers chosen by
 * classId. Values 0 to 5 each pick a specific handler, and any other value falls through to the
 * subscription-sync handler.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse

internal class IAMUtilsLambda1(private val utils: IAMUtils, private val
        response: APIUserProfileResponse, private val classId: Int) : Runnable {

    override fun run() {
        when(classId) {
            0 -> { IAMUtils.handleProfileOnUi(utils, response) }
            1 -> { IAMUtils.applyProfileOnUi(utils, response) }
            2 -> { IAMUtils.processProfileOnUi(utils, response) }
            3 -> { IAMUtils.finishProfileOnUi(utils, response) }
            4 -> { IAMUtilsCheckCurrentPlanAndLogin2.onGetCurrentPlanAlert(utils, response) }
            5 -> { IAMUtilsRegisterForSync1.handleProfileOnUi(utils, response) }
            else -> { IAMUtilsSyncSubscriptionAndLogin1.handleProfileOnUi(utils, response) }
        }
    }
}
