/*
 * Keeps one binding to SyncManager plus a reply thread. bindService starts the asynchronous bind;
 * the ServiceConnection stores the service Messenger and then calls onServiceBound. Every outgoing
 * command is a Bundle that goes through send, which stamps it with screenName and the response
 * flag and delivers it only while that Messenger is set. unbindService releases the binding and
 * quits the thread, and a later bindService builds a new thread, handler and reply Messenger.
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

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;

import java.io.Serializable;

/**
 * Client side of the sync service (SyncManager). It binds within this app's package and exchanges
 * Messages; replies are handled on a dedicated HandlerThread, so onMessage runs off the main
 * thread.
 */
public class SyncCommunicator {

    /**
     * Used only for its application context, so bind and unbind always go through the same
     * Context.
     */
    private final Context mCtx;
    private HandlerThread handlerThread;
    private ComClientHandler handler;
    /**
     * Set by unbindService and read by bindService; a quit HandlerThread cannot be started again,
     * so binding anew needs a new thread.
     */
    private boolean handlerThreadQuit;
    /**
     * Fixed at construction and copied into every outgoing Bundle under LISTEN_FOR_RESPONSE.
     */
    private boolean listenForResponse;

    public interface ComListener {
        void onServiceBound();

        void onMessage(Message msg);
    }

    /**
     * Null until onServiceConnected runs and null again after onServiceDisconnected; send uses
     * this null check to decide whether it can deliver.
     */
    Messenger comServiceMessenger = null;
    Messenger comClientMessenger = null;
    private ComListener comListener;

    /**
     * Starts the reply thread straight away, so a reply Messenger exists before any bind.
     */
    public SyncCommunicator(Context mCtx, ComListener listener, boolean listenForResponse) {
        this.mCtx = mCtx;
        handlerThread = new HandlerThread("IPChandlerThread");
        handlerThread.start();
        handler = new ComClientHandler(handlerThread);
        comClientMessenger = new Messenger(handler);
        comListener = listener;
        this.listenForResponse = listenForResponse;
    }

    /**
     * The last value given to bindService or unbindService; send puts it into every message and
     * the connection logs it.
     */
    private String screenName;

    public boolean bindService(String screenName) {
        this.screenName = screenName;
        if (handlerThreadQuit) {
            handlerThread = new HandlerThread("IPChandlerThread");
            handlerThread.start();
            handler = new ComClientHandler(handlerThread);
            comClientMessenger = new Messenger(handler);
            handlerThreadQuit = false;
        }
        Intent comService = new Intent(mCtx.getApplicationContext(), SyncManager.class);
        // A true result means only that the bind was requested; sends fail until
        // onServiceConnected sets the Messenger.
        return mCtx.getApplicationContext().bindService(comService, comServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(String screenName) {
        this.screenName = screenName;
        if (comServiceBound) {
            mCtx.getApplicationContext().unbindService(comServiceConnection);
            comServiceBound = false;
        }
        // Runs even if no binding was made. quitSafely still delivers replies that are already
        // due, and replies queued after it are dropped.
        handlerThread.quitSafely();
        handlerThreadQuit = true;
    }

    public boolean sendSyncCommand(int syncType, long id, int startFrom, boolean robot, int priority, String value) {
        // Uses null for the object, and -1 for both sessionToken and associateId.
        return sendSyncCommand(syncType, id, startFrom, robot, priority, value, null, -1, -1);
    }

    public boolean sendSyncCommand(int syncType, long id, int startFrom, boolean robot, int priority, String value,
                                   Serializable object, long sessionToken, long associateId) {
        Bundle b = new Bundle();
        b.putInt("syncType", syncType);
        b.putLong("id", id);
        b.putInt("startIndex", startFrom);
        b.putBoolean("robot", robot);
        b.putInt("priority", priority);
        b.putString("stringValue", value);
        b.putSerializable("object", object);
        b.putLong("sessionToken", sessionToken);
        b.putLong("associateId", associateId);
        return send(ComType.TYPE_SYNC_COMMAND, b);
    }

    public boolean sendSyncCommand(CloudSyncPacket sp) {
        // Only this overload checks the binding up front; the others rely on the null check in
        // send.
        if (!comServiceBound) {
            return false;
        }
        Bundle b = new Bundle();
        b.putSerializable("syncItem", sp);
        return send(ComType.TYPE_SYNC_COMMAND, b);
    }

    public void sendStatusCheck(boolean isLogout) {
        Bundle b = new Bundle();
        b.putBoolean("isLogout", isLogout);
        // The result of send is ignored, so a status check sent before the service is connected is
        // lost without notice.
        send(ComType.TYPE_STATUS_CHECK, b);
    }

    public void sendPingReq(int level) {
        Bundle b = new Bundle();
        // The ping requests differ only in the syncType code put under the same key, plus a level
        // or a packet id.
        b.putInt("syncType", 908);
        b.putInt("level", level);
        send(ComType.TYPE_PING, b);
    }

    public void sendPingClear() {
        Bundle b = new Bundle();
        b.putInt("syncType", 912);
        send(ComType.TYPE_PING, b);
    }

    public void sendPingDelete(String packetId) {
        Bundle b = new Bundle();
        b.putInt("syncType", 909);
        b.putString("id", packetId);
        send(ComType.TYPE_PING, b);
    }

    public void sendRemoveMessagesCommand() {
        send(ComType.TYPE_REMOVE_MESSAGES, new Bundle());
    }

    /**
     * Messages sent before onServiceConnected sets comServiceMessenger are dropped and reported as
     * not sent.
     */
    private boolean send(int what, Bundle b) {
        Message msg = Message.obtain(null, what, 0, 0);
        // These two keys are written after the caller's keys, so they overwrite any value the
        // caller put under the same names.
        b.putString("screenName", screenName);
        b.putBoolean("LISTEN_FOR_RESPONSE", listenForResponse);
        msg.setData(b);
        try {
            // Lets the service answer onto this instance's reply thread.
            msg.replyTo = comClientMessenger;
            if (comServiceMessenger != null) {
                comServiceMessenger.send(msg);
                return true;
            }
        } catch (RemoteException ex) {
            Log.logException(ex);
        }
        return false;
    }

    /**
     * what codes shared with SyncManager.ComServiceHandler; the service answers a status check
     * with TYPE_STATUS_RESPONSE and sync results with TYPE_SYNC_RESPONSE.
     */
    public class ComType {
        public static final int TYPE_STATUS_CHECK = 1;
        public static final int TYPE_PING = 2;
        public static final int TYPE_SYNC_COMMAND = 3;
        public static final int TYPE_STATUS_RESPONSE = 4;
        public static final int TYPE_SYNC_RESPONSE = 5;
        public static final int TYPE_REMOVE_MESSAGES = 6;
    }

    public class ComClientHandler extends Handler {

        public ComClientHandler(HandlerThread ht) {
            super(ht.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // With no listener, replies are received but discarded.
            if (comListener != null) {
                comListener.onMessage(msg);
            }
        }

    }

    /**
     * True from onServiceConnected until either onServiceDisconnected or unbindService.
     */
    private boolean comServiceBound = false;
    private ServiceConnection comServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("Notes", "SyncService bind: " + screenName);
            comServiceMessenger = new Messenger(service);
            comServiceBound = true;
            if (comListener != null) {
                comListener.onServiceBound();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("Notes", "SyncService unbind: " + screenName);
            // After a disconnect, sends return false until onServiceConnected runs again.
            comServiceMessenger = null;
            comServiceBound = false;
        }
    };

}
