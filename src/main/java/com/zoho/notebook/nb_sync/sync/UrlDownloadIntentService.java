/*
 * Runs queued downloads one at a time, either a resource looked up by id or HTML for a string
 * value, and reports results to bound clients. Each start intent goes through onStartCommand into
 * resumeSync. resumeSync queues a capsule and, when nothing is running, polls the next one and
 * hands it to a CloudBroker, with this service as the SyncHandler. The broker's callbacks clear
 * isCloudBrokerBusy and call resumeSync again, so the flag and the queue keep at most one download
 * in flight. Clients register through the Messenger handler and get a copy of each success
 * message.
 */
package com.zoho.notebook.nb_sync.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.Nullable;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.api.CloudBroker;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class UrlDownloadIntentService extends Service implements SyncHandler {

    /**
     * Created by resumeSync only after the online check passes. Callbacks append to the tail and
     * resumeSync polls from the head.
     */
    private Deque<ZSyncCapsule> syncQueue;
    private CloudBroker cloudBroker;
    /**
     * Set when a capsule is handed to the broker and cleared by a callback. While it is true,
     * resumeSync only queues and returns.
     */
    private boolean isCloudBrokerBusy = false;
    final Messenger comServiceMessenger = new Messenger(new UrlDownloadIntentService.ComServiceHandler());
    /**
     * Copies of client messages, kept only for their replyTo messengers. sendResponse walks this
     * list and onUnbind empties it.
     */
    private List<Message> comClientMessageList = new ArrayList<>();

    /**
     * Callbacks pass a null intent to only advance the queue. When offline it returns before
     * queuing anything, so the intent's item is lost and the service is not stopped.
     */
    private void resumeSync(Intent intent){
        if(!isOnline()){
            Log.d("UrlDownload", "Not online, Skipping URL Download...");
            return;
        }
        if(syncQueue == null){
            syncQueue = new LinkedList<>();
        }
        if(intent != null) {
            ZSyncCapsule capsule;
            // An unknown or missing syncType queues nothing. For a URL download a missing id (-1)
            // queues nothing, and the resource is loaded at queue time and carried in the capsule.
            int syncType = intent.getIntExtra("syncType", -1);
            switch (syncType) {
                case SyncType.SYNC_DOWNLOAD_URL:
                    long id = intent.getLongExtra("id", -1);
                    if (id != -1) {
                        ZResource resource = ((ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper()).getResourceForId(id);
                        capsule = new ZSyncCapsule();
                        capsule.setSyncType(intent.getIntExtra("syncType", -1));
                        capsule.setModelId(id);
                        capsule.setSyncObject(resource);
                        syncQueue.add(capsule);
                    }
                    break;
                case SyncType.SYNC_DOWNLOAD_HTML:
                    capsule = new ZSyncCapsule();
                    capsule.setSyncType(intent.getIntExtra("syncType", -1));
                    capsule.setSyncObject(intent.getStringExtra("stringValue"));
                    syncQueue.add(capsule);
                    break;
            }
        }
        // An empty queue with no download running ends the service, even when clients are still
        // bound and waiting for responses.
        if(syncQueue.size() == 0 && !isCloudBrokerBusy){
            stopSelf();
            Log.d("UrlDownload","Queue Empty");
            return;
        }
        if(isCloudBrokerBusy){
            return;
        }
        isCloudBrokerBusy = true;
        // The size check above means the queue is non-empty here, so poll returns its head. The
        // broker reports back later through the SyncHandler callbacks.
        ZSyncCapsule capsule = syncQueue.poll();
        if(capsule != null){
            switch (capsule.getSyncType()){
                case SyncType.SYNC_DOWNLOAD_URL:
                    cloudBroker.downloadResourceFromAlienCloud(capsule, this);
                    break;
                case SyncType.SYNC_DOWNLOAD_HTML:
                    cloudBroker.downloadHtmlFromUrl(capsule, this);
                    break;
            }
        }

    }

    /**
     * Connecting counts as online. With no active network the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Every registered client gets its own copy of the result message. A client whose replyTo
     * send throws is dropped from the list for good.
     */
    private void sendResponse(ZSyncCapsule capsule, boolean success){
        // Built once, then copied per client with Message.obtain(msg), because a Message that has
        // been sent cannot be enqueued again.
        Message msg = Message.obtain(null, UrlDownloadServiceCommunicator.ComType.TYPE_SYNC_RESPONSE, 0, 0);
        Bundle b = new Bundle();
        b.putBoolean("status", success);
        b.putInt("syncType", capsule.getSyncType());
        if(capsule.getCloudSyncPacket() != null){
            // Attached only when the broker set a packet, so clients must handle its absence.
            b.putSerializable("syncPacket", (CloudSyncPacket) capsule.getCloudSyncPacket());
        }
        msg.setData(b);
        Iterator listenerListItr = comClientMessageList.iterator();
        while (listenerListItr.hasNext()){
            Message message = (Message) listenerListItr.next();
            if(message != null){
                try {
                    if(message.replyTo != null){
                        message.replyTo.send(Message.obtain(msg));
                    }
                } catch (Exception e) {
                    listenerListItr.remove();
                }
            }
        }
    }

    /**
     * True only when the adapter is on and the active network is Wi-Fi and connected or
     * connecting. Wi-Fi on while mobile data is the active network gives false.
     */
    public boolean isOnlineOnWifi() {
        Context ctx = NoteBookBaseApplication.getInstance().getApplicationContext();
        WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr.isWifiEnabled()) { // Wi-Fi adapter is ON
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return networkInfo.isConnectedOrConnecting();
            }
        } else{
            return false; // Wi-Fi adapter is OFF
        }
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding only opens the message channel. Downloads are queued only from start intents.
        return comServiceMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Android calls onUnbind only after every client has unbound, so clearing the whole list
        // matches that point.
        comClientMessageList.clear();
        return super.onUnbind(intent);
    }

    /**
     * Messenger equality compares the underlying binders, so messages from the same client
     * messenger match.
     */
    private boolean isRegistered(Messenger replyTo){
        for(Message m : comClientMessageList){
            if(m != null && (m.replyTo == null ? replyTo == null : m.replyTo.equals(replyTo))){
                return true;
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command replaces the broker. START_NOT_STICKY means the service is not
        // recreated after being killed unless starts are pending.
        cloudBroker = new CloudBroker(this,(ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper());
        resumeSync(intent);
        return START_NOT_STICKY;
    }


    @Override
    public void addNewSyncItem(ZSyncCapsule capsule) {
        // Takes back a capsule from the broker, puts it at the tail and starts the next item.
        isCloudBrokerBusy = false;
        syncQueue.add(capsule);
        resumeSync(null);
    }

    @Override
    public void holdOn(boolean hold, ZSyncCapsule capsule) {

    }

    @Override
    public void addOrUpdateNewSyncItem(ZSyncCapsule capsule) {
        isCloudBrokerBusy = false;
        syncQueue.add(capsule);
        resumeSync(null);
    }

    @Override
    public void resume(ZSyncCapsule capsule, boolean success) {
        // Removes any queued entry equal to the finished capsule. A result with success false
        // sends clients nothing, and the queue still advances.
        isCloudBrokerBusy = false;
        syncQueue.remove(capsule);
        if(success){
            sendResponse(capsule, true);
        }
        resumeSync(null);
    }

    @Override
    public void resumeWithFailure(ZSyncCapsule capsule) {
        isCloudBrokerBusy = false;
        // After retried(), the capsule is re-queued only while getAttempted() is below 10. A
        // capsule reporting 10 is dropped without any response.
        capsule.retried();
        if(capsule.getAttempted()<10){
            syncQueue.add(capsule);
        }
        resumeSync(null);
    }

    @Override
    public void forceResume() {

    }

    @Override
    public void markError(ZSyncCapsule capsule) {

    }

    @Override
    public void checkAndaddNewSyncItem(ZSyncCapsule capsule) {

    }

    @Override
    public void notify(ZSyncCapsule capsule) {
        // Sends a success response without clearing the busy flag or advancing the queue.
        sendResponse(capsule, true);
    }

    @Override
    public void executeSyncItem(ZSyncCapsule capsule) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("UrlDownload", "Download service Ended");
    }

    public class ComServiceHandler extends Handler{
        @Override
        public void handleMessage(Message message) {
            // Only registers clients. Replies of type TYPE_SYNC_RESPONSE are ignored, and any
            // other message, including a sync command, adds its sender when LISTEN_FOR_RESPONSE is
            // set but queues no work.
            switch (message.what) {
                case UrlDownloadServiceCommunicator.ComType.TYPE_SYNC_RESPONSE:
                    break;
                default:
                    Bundle b = message.getData();
                    if(b.getBoolean("LISTEN_FOR_RESPONSE") && !isRegistered(message.replyTo)){
                        // Registration is kept once per client messenger, so a client sending
                        // several commands gets a single entry.
                        Message response=new Message();//Creating a new message and not using the existing message, because existing message is recycled at end of the message processing in looper
                        response.copyFrom(message);
                        comClientMessageList.add(response);
                        Log.d("Notes", "Message added in queue:" + comClientMessageList.size() + "," + message.what);
                    }
                    break;
            }
        }
    }

}
