/*
 * Handles custom-tab broadcasts: a "feedback" extra closes the SDK's open ChromeTabActivity with a
 * user-feedback error, otherwise the CN setting is flipped and ChromeTabActivity is relaunched.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomTabReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent newIntent = new Intent(context, ChromeTabActivity.class);
        if (intent.getBooleanExtra("feedback", false)) {
            ChromeTabActivity chromeTabActivity = IAMOAuth2SDK.chromeTabActivity;
            // Without an open tab activity, feedback is dropped.
            if (chromeTabActivity != null) {
                chromeTabActivity.finishActivityWithErrorCode(IAMErrorCodes.user_feedback);
            }
        } else {
            // Switch between the CN and the global setup, then relaunch the tab
            IAMConfig.Builder.builder.setIsCNSetup(!IAMConfig.instance.isCNSetup);
            // NEW_TASK is required when starting an activity from a receiver's non-activity
            // context.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            new ChromeTabUtil().startActivityOfChromeTab(newIntent, context);
        }
    }
}
