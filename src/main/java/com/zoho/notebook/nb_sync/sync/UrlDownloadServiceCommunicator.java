/*
 * Client side of the messenger link to the URL download service. bindService binds by action
 * inside this app's package. On connection it sends an initial command, so the service records its
 * reply messenger when listenForResponse is true, and then tells the listener. Replies arrive on a
 * private HandlerThread and reach ComListener.onMessage on that thread, not the main thread.
 * Commands sent before the connection are dropped while the service messenger is still null.
 */
package com.zoho.notebook.nb_sync.sync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;

public class UrlDownloadServiceCommunicator {

    private final Context mCtx;
    private final HandlerThread handlerThread;
    private final ComClientHandler handler;
    private boolean listenForResponse;

    public interface ComListener {
        void onServiceBound();

        void onMessage(Message msg);
    }

    Messenger comServiceMessenger = null;
    Messenger comClientMessenger = null;
    private ComListener comListener;

    /**
     * Starts the thread and binds the handler to its looper. listenForResponse is fixed for this
     * instance and written into every command.
     */
    public UrlDownloadServiceCommunicator(Context mCtx, ComListener listener, boolean listenForResponse) {
        this.mCtx = mCtx;
        handlerThread = new HandlerThread("IPChandlerThreadURL");
        handlerThread.start();
        handler = new ComClientHandler(handlerThread);
        comClientMessenger = new Messenger(handler);
        comListener = listener;
        this.listenForResponse = listenForResponse;
    }

    private String screenName;

    public boolean bindService(String screenName) {
        this.screenName = screenName;
        Intent comService = new Intent("com.zoho.notebook.urlDownload.ACTION_BIND");
        comService.setPackage(NoteBookBaseApplication.getInstance().getApplicationContext().getPackageName());
        // Flags 0 omit BIND_AUTO_CREATE, so the connection completes only while the service is
        // running from a start. The request flag is set whatever the result, so unbindService will
        // still release it.
        boolean result = mCtx.getApplicationContext().bindService(comService, comServiceConnection, 0);
        comServiceBindRequested = true;
        return result;
    }

    public void unbindService(String screenName) {
        this.screenName = screenName;
        // The guard keeps a repeated or unmatched call from reaching Context.unbindService, which
        // throws IllegalArgumentException for a connection that is not registered.
        if (comServiceBindRequested) {
            mCtx.getApplicationContext().unbindService(comServiceConnection);
            comServiceBindRequested = false;
            comServiceBound = false;
        }
    }


    /**
     * The service's handler reads only LISTEN_FOR_RESPONSE and replyTo from this message. Before
     * connection the message is silently dropped, and a RemoteException is only logged.
     */
    public void sendSyncCommand(int syncType, long id, int startFrom, boolean internetRequired, int attempt, String value) {
        Message msg = Message.obtain(null, UrlDownloadServiceCommunicator.ComType.TYPE_SYNC_COMMAND, 0, 0);
        Bundle b = new Bundle();
        b.putInt("syncType", syncType);
        b.putLong("id", id);
        b.putInt("startIndex", startFrom);
        b.putBoolean("robot", internetRequired);
        b.putInt("priority", attempt);
        b.putString("stringValue", value);
        b.putBoolean("LISTEN_FOR_RESPONSE", listenForResponse);
        msg.setData(b);
        try {
            msg.replyTo = comClientMessenger;
            if (comServiceMessenger != null) {
                comServiceMessenger.send(msg);
            }
        } catch (RemoteException ex) {
            Log.logException(ex);
        }
    }

    /**
     * Same as the variant above, with a session token added to the bundle.
     */
    public void sendSyncCommand(int syncType, long id, int startFrom, boolean internetRequired, int attempt, String value, long mSessionToken) {
        Message msg = Message.obtain(null, UrlDownloadServiceCommunicator.ComType.TYPE_SYNC_COMMAND, 0, 0);
        Bundle b = new Bundle();
        b.putInt("syncType", syncType);
        b.putLong("id", id);
        b.putInt("startIndex", startFrom);
        b.putBoolean("robot", internetRequired);
        b.putInt("priority", attempt);
        b.putString("stringValue", value);
        b.putLong("sessionToken", mSessionToken);
        b.putBoolean("LISTEN_FOR_RESPONSE", listenForResponse);
        msg.setData(b);
        try {
            msg.replyTo = comClientMessenger;
            if (comServiceMessenger != null) {
                comServiceMessenger.send(msg);
            }
        } catch (RemoteException ex) {
            Log.logException(ex);
        }
    }
    public void sendSyncCommand(CloudSyncPacket sp) {
        // Unlike the other variants, this one also returns silently when the connection has not
        // completed.
        if(!comServiceBound){
            return;
        }
        Message msg = Message.obtain(null, UrlDownloadServiceCommunicator.ComType.TYPE_SYNC_COMMAND, 0, 0);
        Bundle b = new Bundle();
        b.putSerializable("syncItem", sp);
        b.putBoolean("LISTEN_FOR_RESPONSE", listenForResponse);
        msg.setData(b);
        try {
            msg.replyTo = comClientMessenger;
            if (comServiceMessenger != null) {
                comServiceMessenger.send(msg);
            }
        } catch (RemoteException ex) {
            Log.logException(ex);
        }
    }

    /**
     * Values for Message.what. The service's replies use TYPE_SYNC_RESPONSE.
     */
    public class ComType {
        public static final int TYPE_SYNC_COMMAND = 1;
        public static final int TYPE_SYNC_RESPONSE = 2;
    }

    public class ComClientHandler extends Handler {

        public ComClientHandler(HandlerThread ht) {
            super(ht.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on handlerThread. With no listener, the reply is discarded.
            if (comListener != null) {
                comListener.onMessage(msg);
            }
        }

    }

    /**
     * comServiceBound tracks a live connection, while comServiceBindRequested tracks whether
     * bindService was called and so whether unbinding is needed.
     */
    private boolean comServiceBound = false;
    private boolean comServiceBindRequested = false;
    private ServiceConnection comServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("Notes", "URLService bind: " + screenName);
            comServiceMessenger = new Messenger(service);
            comServiceBound = true;
            // This first command carries the LISTEN_FOR_RESPONSE flag, so the service registers
            // comClientMessenger before any result is sent.
            sendSyncCommand(915, -1, -1, true, 30, "");
            if (comListener != null) {
                comListener.onServiceBound();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("Notes", "URLService unbind: " + screenName);
            // Later commands are dropped until a reconnect. comServiceBindRequested stays true, so
            // unbindService still releases the binding.
            comServiceMessenger = null;
            comServiceBound = false;
        }
    };

}
