/*
 * Wraps one form message read from a table, with an optional meta part and an error flag that
 * callers can set. toHashtable writes the message, name and meta back under the keys the
 * constructor reads; the error flag is not written.
 */
package com.zoho.livechat.android.models;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class SalesIQFormMessage {
	private String msg;
	private String dname;
	private SalesIQFormMessageMeta meta;
	private boolean error = false;

	public SalesIQFormMessage(Hashtable data) {
		this.msg = (String)data.get("msg");
		this.dname = (String)data.get("dname");
		// Meta is built only when the key is present; otherwise getMeta returns null.
		if(data.containsKey("meta")) {
			this.meta = new SalesIQFormMessageMeta((Hashtable)data.get("meta"));
		}
	}

	public String getDname() {
		return dname;
	}

	public SalesIQFormMessageMeta getMeta() {
		return meta;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Hashtable toHashtable() {
		Hashtable hashtable = new Hashtable();
		if(msg != null) {
			hashtable.put("msg", msg);
		}
		if(dname != null) {
			hashtable.put("dname", dname);
		}
		if(meta != null) {
			hashtable.put("meta", meta.toHashtable());
		}
		return hashtable;
	}

	@Override
	public String toString() {
		return HttpDataWraper.getString(toHashtable());
	}
}
