/*
 * Holds one chat message, built either from explicit values (as SalesIQMessageBuilder does) or
 * from the current row of a database Cursor. The Cursor path reads plain columns directly and
 * decodes three text columns with HttpDataWraper into the responded value, the attachment and the
 * meta info. Setters let callers change most fields after creation, and two checks look into the
 * meta info to classify the message.
 */
package com.zoho.livechat.android.models;

import android.database.Cursor;
import android.text.TextUtils;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public class SalesIQMessage {
	/**
	 * Stays -1 for messages made with the value constructor; only the Cursor constructor sets it,
	 * from the _id column.
	 */
	private int id = -1;
	private String chid;
	private String sender;
	private String dname;
	private String msgid;
	private long stime;
	private long ctime;
	private int mtype;
	private int status;
	private String text;
	private String convID;
	private boolean is_bot;
	private Hashtable respondedValue;
	private SalesIQMessageAttachment attachment;
	private SalesIQMessageMeta metaInfo;

	/**
	 * Stores every argument as given, including the table and object references, so later changes
	 * to those objects show through this message.
	 */
	public SalesIQMessage(String convID, String chid, String sender, String dname, String msgid, long stime, long ctime,
	                      int mtype, String text, int status, boolean is_bot, Hashtable respondedValue, SalesIQMessageAttachment attachment, SalesIQMessageMeta metaInfo) {
		this.convID = convID;
		this.chid = chid;
		this.sender = sender;
		this.dname = dname;
		this.msgid = msgid;
		this.stime = stime;
		this.ctime = ctime;
		this.mtype = mtype;
		this.text = text;
		this.status = status;
		this.is_bot = is_bot;
		this.respondedValue = respondedValue;
		this.attachment = attachment;
		this.metaInfo = metaInfo;
	}

	@SuppressWarnings("unchecked")
	public SalesIQMessage(Cursor mCursor) {
		this.id = mCursor.getInt(mCursor.getColumnIndex("_id"));
		this.chid = mCursor.getString(mCursor.getColumnIndex("CHATID"));
		this.convID = mCursor.getString(mCursor.getColumnIndex("CONVID"));
		this.sender = mCursor.getString(mCursor.getColumnIndex("SENDER"));
		this.dname = mCursor.getString(mCursor.getColumnIndex("DNAME"));
		this.msgid = mCursor.getString(mCursor.getColumnIndex("MSGID"));
		this.stime = mCursor.getLong(mCursor.getColumnIndex("STIME"));
		this.ctime = mCursor.getLong(mCursor.getColumnIndex("CTIME"));
		this.mtype = mCursor.getInt(mCursor.getColumnIndex("TYPE"));
		this.status = mCursor.getInt(mCursor.getColumnIndex("STATUS"));
		this.text = mCursor.getString(mCursor.getColumnIndex("TEXT"));
		// Only the stored value 1 counts as bot; 0 or any other number gives false.
		this.is_bot = mCursor.getInt(mCursor.getColumnIndex("IS_BOT")) == 1;
		String respondedValueString = mCursor.getString(mCursor.getColumnIndex("RESPONDED_VALUE"));
		// Each encoded column is decoded in its own try block, so a bad value in one is logged and
		// leaves only that field null while the others still load.
		try {
			// An empty or null column skips decoding and leaves the field null.
			if(!TextUtils.isEmpty(respondedValueString)) {
				this.respondedValue = (Hashtable)HttpDataWraper.getObject(respondedValueString);
			}
		} catch (Exception e) {
			LiveChatUtil.log(e);
		}

		// The META column supplies the attachment, not the meta info; MSGMETA below supplies that.
		String meta = mCursor.getString(mCursor.getColumnIndex("META"));
		try {
			if(!TextUtils.isEmpty(meta)) {
				Hashtable hashtable = (Hashtable)HttpDataWraper.getObject(meta);
				if (hashtable != null) {
					this.attachment = new SalesIQMessageAttachment(hashtable);
				}
			}
		} catch (Exception e) {
			LiveChatUtil.log(e);
		}

		String msgMetaInfo = mCursor.getString(mCursor.getColumnIndex("MSGMETA"));
		try {
			if(!TextUtils.isEmpty(msgMetaInfo)) {
				Hashtable hashtable = (Hashtable)HttpDataWraper.getObject(msgMetaInfo);
				if (hashtable != null) {
					this.metaInfo = new SalesIQMessageMeta(hashtable);
				}
			}
		} catch (Exception e) {
			LiveChatUtil.log(e);
		}
	}

	public int getID() {
		return id;
	}

	public String getChid() {
		return chid;
	}

	public String getSender() {
		return sender;
	}

	public String getDname() {
		return dname;
	}

	public String getMsgid() {
		return msgid;
	}

	public long getStime() {
		return stime;
	}

	public long getCtime() {
		return ctime;
	}

	public int getMtype() {
		return mtype;
	}

	public String getText() {
		return text;
	}

	public String getConvID() {
		return convID;
	}

	public int getStatus() {
		return status;
	}

	public boolean isBot() {
		return is_bot;
	}

	public Hashtable getRespondedValue() {
		return respondedValue;
	}

	public void setChid(String chid) {
		this.chid = chid;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public void setStime(long stime) {
		this.stime = stime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setMtype(int mtype) {
		this.mtype = mtype;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setConvID(String convID) {
		this.convID = convID;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRespondedValue(Hashtable respondedValue) {
		this.respondedValue = respondedValue;
	}

	public SalesIQMessageAttachment getAttachmentInfo() {
		return attachment;
	}
	
	public void setAttachmentInfo(SalesIQMessageAttachment attachmentInfo) {
		this.attachment = attachmentInfo;
	}

	public SalesIQMessageMeta getMetaInfo() {
		return metaInfo;
	}

	public void setMetaInfo(SalesIQMessageMeta metaInfo) {
		this.metaInfo = metaInfo;
	}

	/**
	 * True only for a bot message whose meta holds an input card with a non-null type; a non-bot
	 * message gives false whatever its meta.
	 */
	public boolean isInputCard(){
		if(isBot()){
			SalesIQMessageMeta salesIQMeta = getMetaInfo();
			if(salesIQMeta != null && salesIQMeta.getInputCard() != null && salesIQMeta.getInputCard().getType() != null){
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike isInputCard, this does not check the bot flag; it needs meta marked as a form message
	 * that also has suggestions.
	 */
	public boolean isFormDepartment(){
		SalesIQMessageMeta salesIQMeta = getMetaInfo();
		if(salesIQMeta!=null && salesIQMeta.isFormMsg() && salesIQMeta.getSuggestions()!=null){
			return true;
		}
        return false;
    }
}
