/*
 * Delivers a bot trigger message on the thread that runs it, but only when the payload has a
 * non-null meta entry. run optionally shows a typing row for the meta's delay, then hands off to
 * processMessage. processMessage stores a delivered bot message under a fixed temporary chat id,
 * raises unread and badge counts, and posts an in-app notification when one is allowed. It then
 * broadcasts a chat refresh. Both methods read the same data table.
 */
package com.zoho.salesiqembed.android.tracking;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.NotificationService;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public class BotTriggerRunnable implements Runnable{
    /**
     * Raw trigger payload; the keys read are sender, dname, msg, msgid and meta.
     */
    private Hashtable data ;
    private String convID;
    public BotTriggerRunnable(Hashtable data, String convID){
        this.data = data;
        this.convID = convID;
    }

    /**
     * chatid becomes the message sender, and message type 2 is kept unless meta returns another
     * from getMessageType.
     */
    private void processMessage(SalesIQMessageMeta meta, String chid, String convID, String chatid, long time) {
        ContentResolver resolver = ZohoLiveChat.getApplicationManager().getContentResolver();
        String msg = LiveChatUtil.getString(data.get("msg"));
        String dname = LiveChatUtil.getString(data.get("dname"));
        String sender = chatid;
        String msgid = LiveChatUtil.getString(data.get("msgid"));

        int messageType = 2;
        if (meta != null) {
            messageType = meta.getMessageType(messageType);
        }

        // Sent and received times are both the time taken in run before any wait, so a delayed
        // message carries the earlier timestamp.
        SalesIQMessageBuilder salesIQMessageBuilder = new SalesIQMessageBuilder(convID, chid, messageType, sender, time, time, ZohoLDContract.MSGSTATUS.DELIVERED.value());
        salesIQMessageBuilder.setDname(dname);
        salesIQMessageBuilder.setText(msg);
        salesIQMessageBuilder.setMsgid(msgid);
        salesIQMessageBuilder.setIsBot(true);
        if (meta != null) {
            salesIQMessageBuilder.setMetaInfo(meta);
        }
        CursorUtility.INSTANCE.syncMessage(resolver, salesIQMessageBuilder.createMessage());
        SalesIQChat chat = LiveChatUtil.getChat(chid);
        // Unread count and badge rise by one only when a chat already exists for chid; the message
        // itself is stored either way.
        if (chat != null) {
            chat.setUnreadCount(chat.getUnreadCount() + 1);
            LiveChatUtil.updateBadgeListener(ZohoLiveChat.getApplicationManager().getCurrentActivity(), ZohoLiveChat.Notification.getBadgeCount() + 1);
            CursorUtility.INSTANCE.syncConversation(resolver, chat);
        }

        // The notification work is posted to the application's handler and runs there after the
        // message and chat have been synced.
        ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (LiveChatUtil.canShowInAppNotification()) {
                    CursorUtility.INSTANCE.insertPushNotification(ZohoLiveChat.getApplicationManager().getContentResolver(), chid, sender, LiveChatUtil.unescapeHtml(dname), ZohoLDContract.NOTTYPE.WMS, null, null, LiveChatUtil.unescapeHtml(msg), null, null, time);
                    NotificationService.createNotification(ZohoLiveChat.getApplicationManager().getApplication(), chid, convID, LiveChatUtil.unescapeHtml(dname), LiveChatUtil.unescapeHtml(msg), String.valueOf(ZohoLiveChat.Notification.getBadgeCount()));
                }
            }
        });

        // refreshchat with the chid lets listening screens reload this chat.
        Intent it = new Intent("receivelivechat");
        it.putExtra("message", "refreshchat");
        it.putExtra("chid", chid);
        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(it);
    }

    @Override
    public void run() {
        String chatid = LiveChatUtil.getString(data.get("sender"));
        String dname = LiveChatUtil.getString(data.get("dname"));
        long time = LDChatConfig.getServerTime();
        // Every trigger uses this same fixed chid, so the typing row and the message land in one
        // temporary chat.
        String chid = "trigger_temp_chid";

        if (data.containsKey("meta")) {
            Hashtable metaTable = (Hashtable) data.get("meta");
            if (metaTable != null) {
                SalesIQMessageMeta meta = new SalesIQMessageMeta(metaTable);
                // The meta delay is in seconds: 3 gives 3000 ms of typing before the message and a
                // 1500 ms wait after it.
                int wait_msecs = meta.getMessageDelay() * 1000;

                if (wait_msecs > 0) {
                    LiveChatUtil.addTypingMessage(convID, chid, time, chatid, dname, meta, true);

                    // refreshchatlist lets listeners show the typing row before the wait starts.
                    Intent it = new Intent("receivelivechat");
                    it.putExtra("message", "refreshchatlist");
                    it.putExtra("chid", chid);
                    LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(it);

                    // An interrupted sleep is only logged, so the typing row is still removed and
                    // the message still stored.
                    try {
                        Thread.sleep(wait_msecs);
                    } catch (InterruptedException e) {
                        LiveChatUtil.log(e);
                    }

                    LiveChatUtil.deleteTypingMessage(chid);

                    processMessage(meta, chid, convID, chatid, time);

                    try {
                        // The thread waits half the delay again after the message before run
                        // returns.
                        Thread.sleep(wait_msecs / 2);
                    } catch (InterruptedException e) {
                        LiveChatUtil.log(e);
                    }
                } else {
                    processMessage(meta, chid, convID, chatid, time);
                }
            }
        }
    }
}
