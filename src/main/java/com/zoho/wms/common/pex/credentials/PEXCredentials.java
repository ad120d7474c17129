/*
 * Carries a credential's key and numeric type plus user details and an extra info table. setIP and
 * setUserAgent write into that table under "ip" and "useragent"; the other setters only set
 * fields.
 */
package com.zoho.wms.common.pex.credentials;

import java.util.Hashtable;

public class PEXCredentials {

    private Hashtable info = new Hashtable();
    private String key;
    private int type;
    private String userId;
    private String username;
    private String useragent;
    private String dname;

    public PEXCredentials(String key, int type) {

        this.key = key;
        this.type = type;
    }

    /**
     * A later put with the same key replaces the earlier value; Hashtable throws
     * NullPointerException on a null key or value.
     */
    public void addInfo(String key, Object value) {

        info.put(key, value);
    }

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

    public void setIP(String IP) {
        addInfo("ip", IP);
    }

    /**
     * Replaces the whole table, so earlier entries, ip and useragent included, are dropped.
     */
    public void setInfo(Hashtable info) {
        this.info = info;
    }

    public void setKey(String key) {

        this.key = key;

    }

    public void setUserAgent(String useragent) {
        // The agent is kept twice, in the info table and in the field returned by getUserAgent.
        addInfo("useragent", useragent);
        this.useragent = useragent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String name) {
        this.username = name;
    }
}
