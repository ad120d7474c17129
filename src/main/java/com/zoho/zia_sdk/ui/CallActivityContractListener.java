/*
 * Receives the result of the client contract request started in onPrepared. On success it caches
 * the response string in shared preferences, sets the welcome message, refreshes the help text on
 * the UI thread, notifies the handler and turns off ring looping. Errors only notify the handler.
 * Failures also stop the player, show the voice-unavailable message and set ZIA_STATE to 3, which
 * the completion and speech-done handlers treat as a reason to end the call.
 */
package com.zoho.zia_sdk.ui;

import android.content.SharedPreferences;

import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R$string;
import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.handlers.ZiaHandler;
import com.zoho.zia_sdk.networking.ZiaResponse;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;

/**
 * On successful response, the user data is stored
 * and the welcome text is updated from it.
 */
class CallActivityContractListener extends ZiaTask.Listener {

    /**
     * Package-visible so the contract runnable can reach the activity through
     * preparedListener.initListener.
     */
    final CallActivityPreparedListener preparedListener;

    CallActivityContractListener(CallActivityPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void completed(ZiaResponse response) {
        String result = (String) response.data;
        SharedPreferences preferences = ChatMessageAdapterUtil.getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // This is the key that onPrepared checks, so after one success the request is skipped
            // on later calls.
            editor.putString("ziasdk_current_user_data", result);
            editor.apply();
        }
        ChatMessageAdapterUtil.setWelcomeMessage(result);
        // The help text update touches views, so it is posted to the UI thread.
        preparedListener.initListener.callActivity.runOnUiThread(new CallActivityContractRunnable(this));

        ZiaHandler ziaHandler = Zia.ziaHandler;
        if (ziaHandler != null) {
            ziaHandler.didZiaInitialized(response.code);
        }
        // onPrepared set looping while the request was pending; clearing it lets the current ring
        // pass finish and fire the completion listener.
        preparedListener.initListener.callActivity.mediaPlayer.setLooping(false);
    }

    @Override
    public void error(ZiaResponse response) {
        if (InternalAccess.getZiaHandler() != null) {
            Zia.ziaHandler.didZiaInitialized(response.code);
        }
    }

    @Override
    public void failed(ZiaResponse response) {
        preparedListener.initListener.callActivity.mediaPlayer.stop();
        CallActivity callActivity = preparedListener.initListener.callActivity;
        callActivity.showErrorMessage(callActivity.getString(R$string.zia_sdk_voice_unavailable));
        // State 3 makes the completion listener and the done runnable disconnect.
        preparedListener.initListener.callActivity.ZIA_STATE = 3;
        if(InternalAccess.getZiaHandler() != null){
            InternalAccess.getZiaHandler().didZiaInitialized(response.code);
        }
    }
}
