/*
 * Main-thread handler for fetch results: an AppUpdateAlertData, an Exception or an
 * AppUpdateNotSupportedFallbackData in msg.obj makes handleMessage throw NullPointerException, and
 * any other object is ignored.
 */
package com.zoho.zanalytics.inappupdates;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class AppUpdateMessageHandler extends Handler {
    @Override
    public void handleMessage(@NonNull Message msg) {
        if(msg.obj instanceof AppUpdateAlertData){
            AppUpdateAlertData data=(AppUpdateAlertData)msg.obj;
            throw new NullPointerException();
        }
        else if(msg.obj instanceof Exception){
            throw new NullPointerException();
        }
        else if(msg.obj instanceof AppUpdateNotSupportedFallbackData){
            AppUpdateNotSupportedFallbackData data=(AppUpdateNotSupportedFallbackData)msg.obj;
            throw new NullPointerException();
        }
    }
}
