/*
 * Client side of the app-lock bound service. It binds through an action intent limited to this
 * app's package and talks to the service over Messengers. The constructor starts a `HandlerThread`
 * whose handler receives the service's replies and hands each one to `ComListener.onMessage` on
 * that background thread. On connection it sends one session request with `replyTo` pointing at
 * that handler, then calls `onServiceBound`. `unbindService` releases the binding and quits the
 * thread, so replies arriving afterwards are no longer dispatched.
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

public class AppLockServiceCommunicator {

    private final Context mCtx;
    private String screenName;
    private ComListener comListener;
    private Messenger comServiceMessenger = null;
    private Messenger comClientMessenger = null;
    private boolean comServiceBound = false;
    /**
     * Records whether `bindService` succeeded; unbinding happens only then, because
     * `unbindService` throws for a connection that was never registered.
     */
    private boolean comServiceRegistered = false;
    private HandlerThread handlerThread;

    public AppLockServiceCommunicator(Context mCtx,ComListener comListener) {
        this.mCtx=mCtx;
        // If this block fails, the exception is only logged and the instance is still built, with
        // `comListener` and `comClientMessenger` possibly null.
        try {
            handlerThread = new HandlerThread("IPChandlerThreadAppLock");
            handlerThread.start();
            ComClientHandler comClientHandler = new ComClientHandler(handlerThread);
            comClientMessenger = new Messenger(comClientHandler);

            this.comListener = comListener;

        }catch (Exception e){
            Log.logException(e);
        }

    }

    private void sendReqCommand() {
        // what = 1 is the request code; both arg values are unused zeros.
        Message msg = Message.obtain(null, ComType.TYPE_SESSION_REQUEST, 0, 0);
        try {
            // `replyTo` is how the service learns where to send its responses.
            msg.replyTo = comClientMessenger;
            // Before a connection exists the request is silently dropped; it is sent from
            // `onServiceConnected` instead.
            if(comServiceMessenger!=null){
                comServiceMessenger.send(msg);
            }
        } catch (RemoteException e) {
            NoteBookApplication.logException(e);
        }
    }


    public boolean bindService(String screenName) {
        this.screenName = screenName;
        Intent intent = new Intent("com.zoho.notebook.applockservice.ACTION_BIND");
        // Limiting the intent to this package makes it explicit, which `bindService` requires on
        // current Android versions.
        intent.setPackage(NoteBookApplication.getContext().getPackageName());
        // Binding through the application context keeps the connection independent of the calling
        // component's context.
        comServiceRegistered = mCtx.getApplicationContext().bindService(intent, comServiceConnection, Context.BIND_AUTO_CREATE);
        return comServiceRegistered;
    }


    public void unbindService(String screenName) {
        this.screenName = screenName;
        if (comServiceRegistered) {
            mCtx.getApplicationContext().unbindService(comServiceConnection);
            comServiceBound = false;
            comServiceRegistered = false;
        }
        if(handlerThread!=null){
            // `quitSafely` lets messages already due finish, then rejects later ones.
            handlerThread.quitSafely();
            handlerThread=null;
        }

    }

    private ServiceConnection comServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("Notes", "AppLock bind: " + screenName);
            comServiceMessenger = new Messenger(service);
            comServiceBound = true;
            // The request goes out before the listener is told the service is bound.
            sendReqCommand();
            if (comListener != null) {
                comListener.onServiceBound();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("Notes", "AppLock unbind: " + screenName);
            // The connection stays registered, so `comServiceRegistered` is left true and the
            // system may reconnect and call `onServiceConnected`, which sends a new request.
            comServiceMessenger = null;
            comServiceBound = false;
        }
    };


    public class ComClientHandler extends Handler {
        public ComClientHandler(HandlerThread handlerThread) {
            super(handlerThread.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on `handlerThread`, not the main thread.
            if (comListener != null) {
                comListener.onMessage(msg);
            }
        }
    }

    public interface ComListener {
        public void onMessage(Message msg);

        public void onServiceBound();

    }

    public class ComType {
        public static final int TYPE_SESSION_REQUEST = 1;
        public static final int TYPE_SESSION_RESPONSE = 2;
    }
}
