/*
 * Carries a key and a numeric type, plus name fields and a table of extra values keyed by name.
 * Some setters fill both a field and the table, and others fill only one of them.
 */
package com.zoho.livechat.android.messaging.wms.common.pex.credentials;

import java.util.Hashtable;

public class PEXCredentials {

    /**
     * Hashtable rejects null names and values, so addInfo and the setters that use it throw
     * NullPointerException on null.
     */
    private Hashtable info;
    private String key;
    private int type;
    private String dname;
    private String useragent;
    private String username;
    private String userId;

    public PEXCredentials(String key, int type) {
        this.info = new Hashtable();
        this.key = key;
        this.type = type;
    }

    public void addInfo(String name, Object value) {
        info.put(name, value);
    }

    /**
     * Returns null for a name never added.
     */
    public Object getAddInfo(String key) {
        return info.get(key);
    }

    public String getDisplayName() {
        return dname;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getUserAgent() {
        return useragent;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return username;
    }

    public void setDisplayName(String dname) {
        this.dname = dname;
    }

    /**
     * Stored only in the table, under "ip".
     */
    public void setIP(String ipaddr) {
        addInfo("ip", ipaddr);
    }

    /**
     * Later addInfo calls write into the passed table; a null here makes them throw.
     */
    public void setInfo(Hashtable info) {
        this.info = info;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * On a null value, put throws before the field changes.
     */
    public void setUserAgent(String useragent) {
        addInfo("useragent", useragent);
        this.useragent = useragent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String username) {
        this.username = username;
    }
}
