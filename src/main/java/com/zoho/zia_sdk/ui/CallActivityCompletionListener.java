/*
 * Handles the end of media playback by ending the call or by clearing the permission flag and
 * speaking a welcome line, which mIsWelcomeSentenceSpoken limits to the first completion.
 */
package com.zoho.zia_sdk.ui;

import android.media.MediaPlayer;

import com.zoho.zia_sdk.utils.ZiaTheme;

class CallActivityCompletionListener implements MediaPlayer.OnCompletionListener {

    private final CallActivityInitListener initListener;

    CallActivityCompletionListener(CallActivityInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // ZIA_STATE 3, which the contract failure path also sets, makes playback completion end
        // the call.
        if (initListener.callActivity.ZIA_STATE == 3) {
            initListener.callActivity.disconnectCall();
        } else {
            initListener.callActivity.mIsAskingPermission = false;
            if (!initListener.callActivity.mIsWelcomeSentenceSpoken) {
                initListener.callActivity.mIsWelcomeSentenceSpoken = true;
                // STANDARD speaks the activity's welcomeSentence; other themes speak a fixed
                // greeting.
                if (ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD) {
                    initListener.callActivity.speak(initListener.callActivity.welcomeSentence);
                } else {
                    initListener.callActivity.speak("Thanks for calling Zia. how can i help you today");
                }
            }
        }
    }
}
