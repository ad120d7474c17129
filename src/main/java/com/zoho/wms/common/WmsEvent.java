package com.zoho.wms.common;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSEventException;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * WMSEvent is used for transfer the message between the components. This class
 * has Hashtable which contains header and data details. The Message contains
 * header and data. basically header is room information (source, destination,
 * message id, etc). Data is used for to transfer the message between two
 * components.
 */
public class WmsEvent implements Serializable{
	/**
	 * The header holds String values read back with casts, except "bounce", which holds a
	 * Hashtable. The data may hold any value that HttpDataWraper can serialise.
	 */
	private Hashtable header = new Hashtable();
	private Hashtable data = new Hashtable();
	
	/**
	 * To add a response key
	 * 
	 * @param rKey
	 *            Response key
	 */
	
	public void addRKey(String rKey) {
		// The first key is stored as a plain string. Later calls read the current "rkey" text as a
		// table (or start one holding the plain key), add the new key with an empty value, and
		// store the re-serialised result.
		String currRKey = (String) header.get("rkey");
		if (currRKey == null) {
			header.put("rkey", rKey);
		} else {
			Object parsed;
			try {
				parsed = HttpDataWraper.getObject(currRKey);
			} catch (Exception e) {
				parsed = null;
			}
			Hashtable table;
			if (parsed instanceof Hashtable) {
				table = (Hashtable) parsed;
			} else {
				table = new Hashtable();
				table.put(currRKey, "");
			}
			table.put(rKey, "");
			header.put("rkey", HttpDataWraper.getString(table));
		}
	}

	/**
	 * To remove the response key.
	 */
	public void clearRKey() {
		removeHeader("rkey");
	}

	/**
	 * To get duplicate WMSEvent from same WMSEvent
	 * 
	 * @return WMSEvent
	 */
	public WmsEvent duplicate() {
		// This makes a deep copy through a JSON string. Values that are not Hashtable, ArrayList
		// or HashMap come back in their JSON form, not as the original objects.
		return new WmsEvent((Hashtable) HttpDataWraper.getObject(HttpDataWraper
				.getString(this.wrap())));
	}

	/**
	 * To enable trace logging
	 * 
	 */
	public void enableTrace() {
		this.header.put("tracelogging", "true");
	}

	/**
	 * To get bounce details for the WMSEvent
	 * 
	 * @return bounce Details
	 */
	public Hashtable getBounceDetails() {
		// This removes the "bounce" entry as well as returning it, so isBounced() is false
		// afterwards and a second call returns null.
		return (Hashtable) this.header.remove("bounce");
	}

	/**
	 * To get data from WMSEvent for the specified key
	 * 
	 * @param key
	 *            key
	 * @return Object value
	 */
	public Object getData(String key) {
		return this.data.get(key);
	}

	/**
	 * To get Long data for the specified key
	 * 
	 * @param key
	 *            key
	 * @return long value
	 */
	public long getDataAsLong(String key) {
		// This throws NumberFormatException if the value is null or not numeric, and
		// ClassCastException if the stored value is not a String.
		return new Long(this.getDataAsString(key)).longValue();
	}

	/**
	 * To get String data for the specified key
	 * 
	 * @param key
	 *            key
	 * @return String value
	 */
	public String getDataAsString(String key) {
		return (String) this.getData(key);
	}

	/**
	 * To get Header data for the specified key
	 * 
	 * @param key
	 *            key
	 * @return String header
	 */
	public String getHeader(String key) {
		return (String) this.header.get(key);
	}

	/**
	 * To get Message
	 * 
	 * @return Message
	 */
	public String getMessage() {
		// A Hashtable cannot hold null, so a missing "prd", "mtype" or "msg" makes put throw a
		// NullPointerException. Only "mdsessions" is optional.
		Hashtable message = new Hashtable();
		message.put("prd", getData("prd"));
		message.put("mtype", getData("mtype"));
		message.put("msg", getData("msg"));
		if (getData("mdsessions") != null) {
			message.put("mdsessions", getData("mdsessions"));
		}
		return HttpDataWraper.getString(message);
	}

	/**
	 * To get Message
	 * 
	 * @return Message
	 */
	public Hashtable getMessageObj() {
		return (Hashtable) HttpDataWraper.getObject(getMessage());
	}

	/**
	 * To get operation
	 * 
	 * @return String which has the operation
	 */
	public String getOpr() {
		return (String) this.header.get("opr");
	}

	/**
	 * To get RCV
	 * 
	 * @return RCV
	 */
	public String getRCV() {
		return (String) this.header.get("rcv");
	}

	/**
	 * To get current response key
	 * 
	 * @return RKey
	 */
	public String getRKey() {
		return (String) this.header.get("rkey");
	}

	/**
	 * To get the route path
	 * 
	 * @return RPath
	 */
	public String getRPath() {
		return (String) this.header.get("rpath");
	}

	/**
	 * To find the retry time duration
	 * 
	 * @return duration
	 */
	public long getRetryDuration() {
		String time = (String) this.header.get("retrytime");
		if (time == null) {
			return 0L;
		}
		// This is the time in milliseconds since updateRetryTime(); for example, a stored value of
		// 1000 read at clock 4000 gives 3000. An unset retry time gives 0.
		return System.currentTimeMillis() - Long.parseLong(time);
	}

	/**
	 * To get the last retry time
	 * 
	 * @return long value of time
	 */
	public long getRetryTime() {
		String time = (String) this.header.get("retrytime");
		if (time == null) {
			return 0L;
		}
		return Long.parseLong(time);
	}

	/**
	 * To check whether WMSEvent is bounced
	 * 
	 * @return true if yes otherwise false
	 */
	public boolean isBounced() {
		return this.header.containsKey("bounce");
	}

	/**
	 * To check whether the data is available for the specified key
	 * 
	 * @param key
	 *            key
	 * @return true if it contains otherwise false
	 */
	public boolean isDataExists(String key) {
		return this.data.containsKey(key);
	}

	/**
	 * To check whether trace logging is enabled
	 * 
	 * @return true if enabled otherwise false
	 */
	public boolean isTraceEnabled() {
		if (this.getHeader("tracelogging") == null) {
			return false;
		}
		return this.getHeader("tracelogging")
				.equals("true");
	}

	/**
	 * To check whether this is valid message
	 * 
	 * @return true if it is valid otherwise false
	 */
	public boolean isValidMessage() {
		// This checks the data table, not the header where setOpr stores "opr".
		return this.data.containsKey("opr")
				&& this.data.containsKey("prd")
				&& this.data.containsKey("msg");
	}

	/**
	 * To to put the data
	 * 
	 * @param key
	 *            key for the data
	 * @param value
	 *            value Object to put
	 */
	public void putData(String key, Object value) {
		this.data.put(key, value);
	}

	/**
	 * To to put the header
	 * 
	 * @param key
	 *            key for the header
	 * @param value
	 *            value to put
	 */
	public void putHeader(String key, String value) {
		this.header.put(key, value);
	}

	/**
	 * To remove the data for the specified key
	 * 
	 * @param key
	 *            key
	 * @return the removed value, or null if there was none
	 */
	public Object removeData(String key) {
		return this.data.remove(key);
	}

	/**
	 * To remove the specified header
	 * 
	 * @param key
	 *            key
	 * @return the removed value, or null if there was none
	 */
	public Object removeHeader(String key) {
		return this.header.remove(key);
	}

	/**
	 * To count a reroute of the Message
	 * @throws WMSEventException if the Message was already rerouted too often
	 */
	public void reroute() throws WMSEventException {
		// The counter is a String in the header. The first two calls store "1" and "2", and the
		// third call throws without storing anything.
		String count = (String) header.get("reroute");
		count = count == null?"0":count;
		int val = new Integer(count).intValue() + 1;
		if(val >= 3){
			throw new WMSEventException("Max Reroute exceeded");
		}
		header.put("reroute", "" + val);
	}

	/**
	 * To put bounce details
	 * 
	 * @param table
	 *            Hashtable which has the bounce details
	 */
	public void setBounceDetails(Hashtable table) {
		this.header.put("bounce", table);
	}

	/**
	 * To set operation
	 * 
	 * @param opr
	 *            operation name
	 */
	public void setOpr(String opr) {
		this.header.put("opr", opr);
	}

	/**
	 * To set RCV
	 * 
	 * @param rcv
	 *            RCV value
	 */
	public void setRCV(String rcv) {
		this.header.put("rcv", rcv);
	}

	/**
	 * To set response key
	 * 
	 * @param rkey
	 *            Response key
	 */
	public void setRKey(String rkey) {
		this.header.put("rkey", rkey);
	}

	/**
	 * To get String with header and data
	 * 
	 * @return header and data as String
	 */
	public String toString() {
		return "header=" + this.header + " data=" + this.data;
	}

	/**
	 * Set the current retry time
	 * 
	 */
	public void updateRetryTime() {
		this.header.put("retrytime", "" + System.currentTimeMillis());
	}

	/**
	 * To update the route value
	 * 
	 * @param value
	 *            to append
	 */
	public void updateRoute( String value ) {
		String oldValue = null;
		try {
			// When "rpath" is unset, the length() call throws a NullPointerException, which is
			// caught, and the value passed in is stored as is. When "rpath" is empty, it stays
			// empty and the value passed in is dropped.
			oldValue = (String) this.header.get("rpath");
			if(oldValue.length() > 0) {
				value = oldValue + "," + value;
			} else {
				value = oldValue;
			}
		} catch(NullPointerException ex) {}
		this.header.put("rpath", value);
	}

	/**
	 * To wrap data and header in HashTable
	 * 
	 * @return HashTable of data and header
	 */
	public Hashtable wrap() {
		// The wrapper holds the live header and data tables, not copies, so changes made through
		// it affect this event.
		Hashtable wrap = new Hashtable();
		wrap.put("header", this.header);
		wrap.put("data", this.data);
		return wrap;
	}
	/**
	 * create WmsEvent with Hashtable
	 * 
	 * @param table Hashtable
	 */
	public WmsEvent(Hashtable table) {
		// The header and data are taken by reference from the table passed in. If either key is
		// missing, that field becomes null and later calls on it fail.
		header = (Hashtable) table.get("header");
		data = (Hashtable) table.get("data");
	}
	public WmsEvent(){}
}
