/*
 * Runs on the UI thread after a successful contract response and refreshes the call help text, but
 * only for the STANDARD call theme.
 */
package com.zoho.zia_sdk.ui;

import com.zoho.zia_sdk.utils.ZiaTheme;

class CallActivityContractRunnable implements Runnable {

    private final CallActivityContractListener contractListener;

    CallActivityContractRunnable(CallActivityContractListener contractListener) {
        this.contractListener = contractListener;
    }

    @Override
    public void run() {
        // A null theme returns early, and non-STANDARD themes do nothing.
        if (ZiaTheme.getInstance().callTheme == null) {
            return;
        } else if (ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD) {
            contractListener.preparedListener.initListener.callActivity.setCallHelpText();
        }
    }
}
