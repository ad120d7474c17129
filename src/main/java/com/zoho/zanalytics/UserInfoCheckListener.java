/*
 * Passes a compound button's checked state straight to the current user's share-user-info setting,
 * so the switch and the stored choice match.
 */
package com.zoho.zanalytics;

import android.widget.CompoundButton;

class UserInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            ZAnalytics.getUserInstance().setShareUserInfo(true);
        } else {
            ZAnalytics.getUserInstance().setShareUserInfo(false);
        }
    }
}
