/*
 * Runnable that holds a BaseActivity and an integer selector and, when run, forwards the activity
 * to one of five static invokeLambda methods.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.helper.ExportUserDataHelperExportDataAPI1
import com.zoho.notebook.helper.ExportUserDataHelperVerifyDeviceAndCreateToken1
import com.zoho.notebook.helper.ExportUserDataHelperVerifyDeviceAndCreateToken1DeviceVerified1

// Shared Runnable for several activity-only lambdas; classId selects which one runs
class PaidUtilsShowUpgradeToProAlert2ExternalSyntheticLambda0(@JvmField val activity: BaseActivity,
                                                               @JvmField val classId: Int) : Runnable {
    override fun run() {
        // Ids 0 to 3 map to fixed targets; any other value, including a negative one, falls
        // through to ProfilePicCaptureUtilHandleProfilePicUpload11.
        when (classId) {
            0 -> PaidUtilsShowUpgradeToProAlert2.invokeLambda(activity)
            1 -> ExportUserDataHelperExportDataAPI1.invokeLambda(activity)
            2 -> ExportUserDataHelperVerifyDeviceAndCreateToken1.invokeLambda(activity)
            3 -> ExportUserDataHelperVerifyDeviceAndCreateToken1DeviceVerified1.invokeLambda(activity)
            else -> ProfilePicCaptureUtilHandleProfilePicUpload11.invokeLambda(activity)
        }
    }
}
