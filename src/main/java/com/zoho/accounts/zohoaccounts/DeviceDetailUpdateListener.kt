/*
 * Records how a device-detail update ended: a failure sets the token's launch sync count to 10 and
 * logs the error trace, while a success resets the count to 0 and logs the returned message.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener

class DeviceDetailUpdateListener(private val context: Context,
                                 private val iamToken:IAMToken,
                                 private val impl:IAMOAuth2SDKImpl):UpdateDeviceDetailListener {

    override fun onFailure(errorCodes: IAMErrorCodes) {
        Util.updateLaunchSyncCount(
            context,
            iamToken,
            10
        )
        // The failure path passes the SDK's own context to the logger, while the success path
        // passes none.
        LogUtil.sendLogs(
            java.lang.Exception(errorCodes.trace),
            impl.mContext
        )
    }

    override fun onSuccess(message: String) {
        Util.updateLaunchSyncCount(context, iamToken, 0)
        LogUtil.sendLogs(java.lang.Exception(message))
    }
}
