/*
 * Holds a form read from a key-value table, turning each entry of its message list into a
 * SalesIQFormMessage. It writes itself back out as a table, or as a string made by HttpDataWraper.
 * The constructor and toHashtable use the same keys, so a table produced here can be passed back
 * into the constructor.
 */
package com.zoho.livechat.android.models;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

public class SalesIQForm {
	private String visitor_question;
	private String form_type;
	private String dname;
	private String title;
	private ArrayList<SalesIQFormMessage> msglist;

	public SalesIQForm(Hashtable data) {
		// Each value is cast directly, so a non-String under one of these keys throws
		// ClassCastException; a missing key gives null.
		visitor_question = (String)data.get("visitor_question");
		form_type = (String)data.get("form_type");
		dname = (String)data.get("dname");
		title = (String)data.get("title");
		ArrayList list = (ArrayList)data.get("msglist");
		// Without a msglist key the list stays null rather than empty, and getMsglist returns that
		// null.
		if(list != null) {
			msglist = new ArrayList<SalesIQFormMessage>();
			for (int i = 0; i < list.size(); i++) {
				// Every element of the list must itself be a Hashtable.
				Hashtable item = (Hashtable)list.get(i);
				SalesIQFormMessage message = new SalesIQFormMessage(item);
				msglist.add(message);
			}
		}
	}

	public String getDname() {
		return dname;
	}

	public String getFormType() {
		return form_type;
	}

	public ArrayList<SalesIQFormMessage> getMsglist() {
		return msglist;
	}

	public String getTitle() {
		return title;
	}

	public String getVisitorQuestion() {
		return visitor_question;
	}

	/**
	 * Null fields are left out, so a form rebuilt from this table gets the same nulls back. Each
	 * message goes in as its own table, so the output has the same shape the constructor reads.
	 */
	public Hashtable toHashtable() {
		Hashtable hashtable = new Hashtable();
		if(visitor_question != null) {
			hashtable.put("visitor_question", visitor_question);
		}
        if(form_type != null) {
			hashtable.put("form_type", form_type);
		}
        if(dname != null) {
			hashtable.put("dname", dname);
		}
		if(title != null) {
			hashtable.put("title", title);
		}
		if(msglist != null) {
			ArrayList list = new ArrayList();
			for (int i = 0; i < msglist.size(); i++) {
				list.add(msglist.get(i).toHashtable());
			}
			hashtable.put("msglist", list);
		}
		return hashtable;
	}

	@Override
	public String toString() {
		return HttpDataWraper.getString(toHashtable());
	}
}
