/*
 * Collects the values for a SalesIQMessage through chained setters and makes one with
 * createMessage. The constructors fix the chat id, type, sender, the two times and the status.
 * Each setter returns this so calls can be chained, and anything not set stays null, 0 or false.
 */
package com.zoho.livechat.android.models;

import java.util.Hashtable;

public class SalesIQMessageBuilder {
	private String convID;
	private String chid;
	private int mtype;
	private String msgid;
	private String dname;
	private String sender;
	private long stime;
	private long ctime;
	private int status;
	private SalesIQMessageAttachment attachment;
    private SalesIQMessageMeta metaInfo;
    private Hashtable respondedValue;
	
	private String text;

	private boolean is_bot;
	
	/**
	 * convID stays null with this constructor.
	 */
	public SalesIQMessageBuilder(String chid, int mtype, String sender, long stime, long ctime, int status){
		this.chid = chid;
		this.mtype = mtype;
		this.sender = sender;
		this.stime = stime;
		this.ctime = ctime;
		this.status = status;
	}
	
	public SalesIQMessageBuilder(String convID, String chid, int mtype, String sender, long stime, long ctime, int status){
		this.convID = convID;
		this.chid = chid;
		this.mtype = mtype;
		this.sender = sender;
		this.stime = stime;
		this.ctime = ctime;
		this.status = status;
	}
	public SalesIQMessageBuilder setText(String text){
		this.text = text;
		return this;
	}
	
	public SalesIQMessageBuilder setDname(String dname){
		this.dname = dname;
		return this;
	}
	
	public SalesIQMessageBuilder setMsgid(String msgid){
		this.msgid = msgid;
		return this;
	}
	
	public SalesIQMessageBuilder setAttachment(SalesIQMessageAttachment attachment){
		this.attachment = attachment;
		return this;
	}

    public SalesIQMessageBuilder setMetaInfo(SalesIQMessageMeta metaInfo){
        this.metaInfo = metaInfo;
        return this;
    }

	public SalesIQMessageBuilder setRespondedValue(Hashtable respondedValue){
		this.respondedValue = respondedValue;
		return this;
	}

	public SalesIQMessageBuilder setIsBot(boolean is_bot){
		this.is_bot = is_bot;
		return this;
	}

	/**
	 * Each call makes a new message, but the attachment, meta info and responded-value table are
	 * passed by reference, so messages made from one builder share them. The new message's id
	 * stays -1.
	 */
	public SalesIQMessage createMessage(){
		return new SalesIQMessage(convID, chid, sender, dname, msgid, stime, ctime, mtype, text, status, is_bot, respondedValue,attachment, metaInfo);
	}
}
