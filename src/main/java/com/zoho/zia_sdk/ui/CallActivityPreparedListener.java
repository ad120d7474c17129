/*
 * Starts the ring once the media player is ready. If no user data is cached under
 * ziasdk_current_user_data, it loops the ring and submits the client contract request to the
 * shared task pool. The contract listener stores the data and turns looping off when the request
 * succeeds. Playback starts in both cases.
 */
package com.zoho.zia_sdk.ui;

import android.media.MediaPlayer;

import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.networking.GetClientContractTask;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;

class CallActivityPreparedListener implements MediaPlayer.OnPreparedListener {

    final CallActivityInitListener initListener;

    CallActivityPreparedListener(CallActivityInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!ChatMessageAdapterUtil.containsKey("ziasdk_current_user_data", false)) {
            mp.setLooping(true);
            ZiaTask task = new GetClientContractTask(InternalAccess.getSkillName());
            task.listener = new CallActivityContractListener(this);
            ZiaTask.threadPoolExecutor.submit(task);
        }
        mp.start();
    }
}
