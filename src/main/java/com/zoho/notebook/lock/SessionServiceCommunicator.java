/*
 * Client side of the session-lock bound service, structured like the app-lock communicator. A
 * private `HandlerThread` receives the service's replies and passes each to
 * `ComListener.onMessage` on that thread. On connection the client sends one request with
 * `replyTo` set to that handler, which registers it for the service's lock notifications, then
 * calls `onServiceBound`. Here `comServiceBound` both records the `bindService` result and decides
 * whether `unbindService` must release the binding.
 */
package com.zoho.notebook.lock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_core.log.Log;

public class SessionServiceCommunicator {

    private Context mCtx;
    private String screenName;
    private ComListener comListener;
    private Messenger comServiceMessenger = null;
    private Messenger comClientMessenger = null;
    private boolean comServiceBound = false;
    private HandlerThread handlerThread;

    public SessionServiceCommunicator(Context mCtx,ComListener comListener) {
        try {
            // Assigned inside the `try`, so if thread setup fails the context is still kept while
            // the listener and messenger may stay null.
            this.mCtx = mCtx;
            handlerThread = new HandlerThread("IPChandlerThreadSession");
            handlerThread.start();

            ComClientHandler comClientHandler = new ComClientHandler(handlerThread);
            comClientMessenger = new Messenger(comClientHandler);

            this.comListener = comListener;

        }catch (Exception e){
            Log.logException(e);
        }

    }

    public class ComClientHandler extends Handler {
        public ComClientHandler(HandlerThread handlerThread) {
            super(handlerThread.getLooper());
        }
        @Override
        public void handleMessage(Message msg) {
            // Called on `handlerThread`, not the main thread.
            if (comListener != null) {
                comListener.onMessage(msg);
            }
        }
    }

    public interface ComListener {
        public void onMessage(Message msg);

        public void onServiceBound();

    }

    /**
     * Codes shared with the service: 1 is the client's request, 2 is the service's notification.
     */
    public class ComType {
        public static final int TYPE_SESSION_REQUEST = 1;
        public static final int TYPE_SESSION_RESPONSE = 2;
    }


    private void sendReqCommand() {
        // The request's only purpose is to hand the service `replyTo`; the service stores any
        // message it receives.
        Message msg = Message.obtain(null, ComType.TYPE_SESSION_REQUEST, 0, 0);
        try {
            // Without `replyTo` the service would have no Messenger to notify.
            msg.replyTo = comClientMessenger;
            if(comServiceMessenger!=null){
                comServiceMessenger.send(msg);
            }
        } catch (RemoteException e) {
            NoteBookApplication.logException(e);
        }
    }


    public boolean bindService(String screenName) {
        this.screenName = screenName;
        Intent intent = new Intent("com.zoho.notebook.sessionlockservice.ACTION_BIND");
        // Limiting the intent to this package makes it explicit, which `bindService` requires.
        intent.setPackage(NoteBookApplication.getContext().getPackageName());
        // Holds whether registration succeeded; `unbindService` relies on it to avoid unbinding a
        // connection the system never registered.
        comServiceBound = mCtx.getApplicationContext().bindService(intent, comServiceConnection, Context.BIND_AUTO_CREATE);
        return comServiceBound;
    }


    public void unbindService(String screenName) {
        this.screenName = screenName;
        // `onServiceDisconnected` leaves the flag set, so a binding that lost its service is still
        // released here.
        if (comServiceBound) {
            mCtx.getApplicationContext().unbindService(comServiceConnection);
            comServiceBound = false;
        }
        if(handlerThread!=null){
            // `quitSafely` finishes messages already due and rejects later replies.
            handlerThread.quitSafely();
            handlerThread=null;
        }

    }

    private ServiceConnection comServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("Notes", "Session bind: " + screenName);
            comServiceMessenger = new Messenger(service);
            comServiceBound = true;
            // Sent on every connection, including reconnections, so the service always holds a
            // current `replyTo`.
            sendReqCommand();
            if (comListener != null) {
                comListener.onServiceBound();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("Notes", "Session unbind: " + screenName);
            // Clearing the Messenger makes `sendReqCommand` a no-op until the next connection.
            comServiceMessenger = null;
            // The binding stays registered; the system may reconnect later, which sends a fresh request.
        }
    };
}
