/*
 * Registers itself with IAMClientSDK, then opens the intent's URL in a custom tab with the passed
 * toolbar colour, black when none is given. The first onResume arrives while the tab is opening. A
 * later onResume on an activity that is not finishing reports user_cancelled to the token
 * callback.
 */
package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens the sign-in page in a custom tab. The redirect reaches IAMClientSDK.handleRedirection,
 * which finishes this activity; coming back here without it counts as the user cancelling.
 */
public class ChromeTabActivity extends Activity {
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAMClientSDK.setChromeTabActivity(this);
        String url = getIntent().getStringExtra(IAMConstants.EXTRA_URL);
        int color = getIntent().getIntExtra(IAMConstants.EXTRA_COLOR, Color.BLACK);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).build())
                .build();
        try {
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            finishWithError(IAMErrorCodes.general_error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else if (!isFinishing()) {
            finishWithError(IAMErrorCodes.user_cancelled);
        }
    }

    private void finishWithError(IAMErrorCodes errorCode) {
        IAMTokenCallback tokenCallback = IAMClientSDK.getTokenCallback();
        // Without a registered callback the activity just closes and reports nothing.
        if (tokenCallback != null) {
            tokenCallback.onTokenFetchFailed(errorCode);
        }
        finishActivity();
    }

    public void finishActivity() {
        // The SDK's reference is cleared before finishing, so it no longer points at this
        // activity.
        IAMClientSDK.setChromeTabActivity(null);
        finish();
    }
}
