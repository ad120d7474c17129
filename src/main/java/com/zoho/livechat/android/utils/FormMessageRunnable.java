/*
 * Shows a typing placeholder, waits about 1.5 seconds, then replaces it with a stored DELIVERED
 * message and broadcasts refreshes so the chat list and the chat reload. For name, email and phone
 * forms, it copies a saved visitor value into the conversation's draft. Two sleeps block the
 * running thread for about three seconds in total.
 */
package com.zoho.livechat.android.utils;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

public class FormMessageRunnable implements Runnable {
	private String msg, convID, chid, dname, formType, sender;
	private SalesIQMessageMeta messageMeta;
	private int mtype;
	private long mtime;
	private boolean bot;

	public FormMessageRunnable(String msg, long mtime, String convID, String chid, String dname, SalesIQMessageMeta messageMeta, int mtype, String formType, boolean isBot, String sender) {
		this.msg = msg;
		this.mtime = mtime;
		this.convID = convID;
		this.chid = chid;
		this.dname = dname;
		this.messageMeta = messageMeta;
		this.mtype = mtype;
		this.formType = formType;
		this.bot = isBot;
		this.sender = sender;
	}

	@Override
	public void run() {
		// Inserts the typing placeholder and tells the chat list to refresh, so the placeholder
		// appears before the delay.
		LiveChatUtil.addTypingMessage(convID, chid, mtime, sender, dname, messageMeta, bot);
		Intent intent = new Intent("receivelivechat");
		intent.putExtra("message", "refreshchatlist");
		intent.putExtra("chid", chid);
		LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
		try {
			// If the sleep is interrupted, the error is only logged and the message is stored
			// right away.
			Thread.sleep(1500);
		} catch (InterruptedException e1) {
			LiveChatUtil.log(e1);
		}
		LiveChatUtil.deleteTypingMessage(chid);
		// The message id is the send time as a string, and both time fields use mtime.
		SalesIQMessage sMessage = new SalesIQMessageBuilder(convID, chid, mtype, sender, mtime, mtime, ZohoLDContract.MSGSTATUS.DELIVERED.value()).setText(msg).setDname(dname).setIsBot(bot).setMsgid(String.valueOf(mtime)).setMetaInfo(messageMeta).createMessage();
		ContentResolver cr = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
		CursorUtility.INSTANCE.insertMessage(cr, sMessage);

		// Form types are compared ignoring case: visitor_name reads livechatname, visitor_email
		// reads livechatemail and visitor_phone reads livechatphone. Any other type leaves name
		// null, so no draft is set.
		if (this.formType != null) {
			String name = null;
			String pref_key = null;
			if (this.formType.equalsIgnoreCase("visitor_name")) {
				pref_key = "livechatname";
				name = DeviceConfig.getPreferences().getString(pref_key, null);
				// A saved name that LiveChatUtil treats as anonymous is not used as a draft.
				if(LiveChatUtil.isAnnonVisitorbyName(name)){
					name = null;
				}
			} else if (this.formType.equalsIgnoreCase("visitor_email")) {
				pref_key = "livechatemail";
				name = DeviceConfig.getPreferences().getString(pref_key, null);
			} else if (this.formType.equalsIgnoreCase("visitor_phone")) {
				pref_key = "livechatphone";
				name = DeviceConfig.getPreferences().getString(pref_key, null);
			}
			if(name!=null){
				SalesIQChat liveChat = LiveChatUtil.getChat(chid);
				// The draft is written only if the chat exists, and it is saved through
				// syncConversation.
				if(liveChat!=null){
					liveChat.setDraft(name);
					CursorUtility.INSTANCE.syncConversation(cr,liveChat);
					LiveChatUtil.log("Form Draft | Updated draft in Runnable");
				}
			}
		}

		intent = new Intent("receivelivechat");
		intent.putExtra("message", "refreshchat");
		intent.putExtra("chid", chid);
		LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
		try {
			// Holds the thread a further 1.5 seconds after the final refresh before returning.
			Thread.sleep(1500);
		} catch (InterruptedException e1) {
			LiveChatUtil.log(e1);
		}
	}
}
