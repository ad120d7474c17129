/*
 * Holds the call activity for the edit text's keyboard-dismiss callback and declares no methods of
 * its own.
 */
package com.zoho.zia_sdk.ui;

import com.zoho.zia_sdk.ui.views.ChatEditText;

class CallActivityKeyboardDismissListener implements ChatEditText.KeyBoardDismissListener {

    private final CallActivity callActivity;

    CallActivityKeyboardDismissListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }
}
