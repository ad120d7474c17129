/*
 * Started service that raises the app-lock certain-time preference on every start. After the
 * failed-lock interval it lowers the preference again. The delay runs on a private `HandlerThread`
 * created in `onCreate` and quit in `onDestroy`. When the delay ends, the handler clears the flag,
 * sends a local broadcast with the result action, and stops the service for that start.
 */
package com.zoho.notebook.lock;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.utils.PasswordUtil;

public class AppLockService extends Service {

    private ServiceHandler mServiceHandler;


    @Override
    public void onCreate() {
        HandlerThread thread = new HandlerThread("appLockServiceArguments");
        thread.start();
        Looper mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onDestroy() {
        // `quit` discards messages still waiting, so a timer pending at destruction never runs its
        // handler.
        mServiceHandler.getLooper().quit();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NoteBookBaseApplication.getInstance().getUserPreferences().setAppLockCertainTime(true);
        Message msg = mServiceHandler.obtainMessage();
        // Each start schedules its own delayed message carrying its start id, so overlapping
        // starts each fire their own timer.
        msg.arg1 = startId;
        mServiceHandler.sendMessageDelayed(msg, PasswordUtil.INSTANCE.getFailedLockInterval());
        return START_STICKY;
    }

    public final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            NoteBookBaseApplication.getInstance().getUserPreferences().setAppLockCertainTime(false);
            Intent intent = new Intent("com.zoho.notebook.applock.session.resultBroadcast");
            LocalBroadcastManager.getInstance(NoteBookBaseApplication.getContext()).sendBroadcast(intent);
            // `stopSelf(int)` stops only if this id is the latest start, so an earlier timer
            // finishing does not end the service while a newer one is pending.
            stopSelf(msg.arg1);
        }
    }

}
