/*
 * Service used both as a started timer and as a bound message hub. Each start clears the
 * lock-session status and schedules a message on a private background looper after the user's
 * session interval. When that message fires, the status is set to locked. If a new session is not
 * allowed, locked notes are marked dirty and, after a 200 ms pause, every registered client is
 * notified. Clients register by sending any message to the bound Messenger; a copy is kept so its
 * `replyTo` can be used later.
 */
package com.zoho.notebook.lock;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.Nullable;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SessionLockService extends Service {
    private ServiceHandler mServiceHandler;
    /**
     * The no-argument `Handler` constructor binds this handler to the looper of the thread
     * creating the service, the main thread, so registrations are handled there.
     */
    final Messenger sessionServiceMessenger = new Messenger(new SessionServiceHandler());
    /**
     * Only the main-looper handler adds to this list, but the background handler iterates over it,
     * so both lock on the service instance while touching it.
     */
    private List<Message> sessionClientMessages = new ArrayList<>();

    @Override
    public void onCreate() {
        HandlerThread thread = new HandlerThread("sessionLockServiceArguments");
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        Looper mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onDestroy() {
        // Quitting discards any session timer still pending.
        mServiceHandler.getLooper().quit();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns the Messenger's binder so clients can send registration messages.
        return sessionServiceMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NoteBookBaseApplication.getInstance().getUserPreferences().setLockSessionStatus(false);
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        // The delay is in milliseconds. Each start schedules its own message, so earlier timers
        // still fire after later starts.
        mServiceHandler.sendMessageDelayed(msg,NoteBookBaseApplication.getInstance().getUserPreferences().getSessionIntervals());
        return START_STICKY;
    }

    public final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            NoteBookBaseApplication.getInstance().getUserPreferences().setLockSessionStatus(true);
            // The dirty-marking and client notification happen only when the preferences report
            // that a new session is not allowed.
            if(!NoteBookBaseApplication.getInstance().getUserPreferences().isEligibleToStartSession()){
                beforeLockSeesionOperation();

                try {
                    // Pause on the background looper between marking notes dirty and notifying
                    // clients.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                sendUpdateBroadCast();
            }

            // Stops only if this start id is the latest, so a newer pending timer keeps the
            // service alive.
            stopSelf(msg.arg1);
        }
    }

    private void beforeLockSeesionOperation(){
        try{
            // Any failure here is printed and swallowed, so clients are still notified.
            NoteBookApplication.getInstance().getzNoteDataHelper().setDirtyForLockedNotes();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * `synchronized` on the service instance matches the block in `SessionServiceHandler`, so no
     * client is added while this loop iterates.
     */
    private synchronized void sendUpdateBroadCast(){
        // what = 2 matches `TYPE_SESSION_RESPONSE` in the communicators; the bundle carries
        // `broadCastType` = 1001.
        Message msg = Message.obtain(null, 2, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("broadCastType",1001);
        msg.setData(bundle);
        Messenger messenger;
        Iterator<Message> iterator = sessionClientMessages.iterator();
        while(iterator.hasNext()){
            Message message = iterator.next();
            if(message != null){
                try{
                    messenger = message.replyTo;
                    if(messenger != null){
                        messenger.send(Message.obtain(msg));
                    }
                }catch (Exception e){
                    // A client whose send fails is dropped and will not be notified again. Each
                    // client is sent its own copy of the message.
                    iterator.remove();
                }
            }
        }
    }

    public class SessionServiceHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Keep a copy, the looper recycles the original after dispatch
            synchronized (SessionLockService.this) {
                // Every incoming message is stored without a duplicate check, so a client that
                // sends twice is notified twice.
                sessionClientMessages.add(Message.obtain(msg));
            }
        }
    }

}
