/*
 * Stores login details in a Tray preference module as string values under fixed keys, with one
 * save, get and remove method per key. Reads go through helpers that supply a default when a key
 * is absent, so callers get an empty string for a key that was never saved or was removed.
 * isLoggedIn builds on this by testing whether the auth token read back is non-empty.
 */
package com.zoho.notebook.accounts;

import android.content.Context;
import android.text.TextUtils;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.TrayStorage;

@Deprecated
public class OldLoginPreferences extends TrayPreferences {

    public OldLoginPreferences(Context context, String module, int version, TrayStorage.Type type) {
        super(context, module, version, type);
    }

    public OldLoginPreferences(Context context, String module, int version) {
        super(context, module, version);
    }

    /**
     * The one-argument constructor fixes the module name "LoginPreferences" and version 1, so any
     * other code reading these values has to open the same module name.
     */
    public OldLoginPreferences(Context context) {
        super(context, "LoginPreferences", 1);
    }

    /**
     * Defaults when the key is missing are false here, an empty string for strings and -1 for int
     * and long, so a missing int or long cannot be told apart from a stored -1.
     */
    private boolean getBoolPreference(String key) {
        return getBoolean(key, false);
    }

    private String getStringPreference(String key) {
        return getString(key, "");
    }

    private int getIntPreference(String key) {
        return getInt(key, -1);
    }

    private long getLongPreference(String key) {
        return getLong(key, -1);
    }

    private void setBoolPreference(String key, boolean value) {
        put(key, value);
    }

    private void setStringPreference(String key, String value) {
        put(key, value);
    }

    private void setIntPreference(String key, int value) {
        put(key, value);
    }

    private void setLongPreference(String key, long value) {
        put(key, value);
    }

    /**
     * A removed or never-saved token reads back as an empty string, as does a token saved as an
     * empty string, and each of these counts as logged out.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getStringPreference("authToken"));
    }

    /**
     * The orphan token lives under its own key, so saving or removing it leaves authToken and
     * isLoggedIn untouched.
     */
    public void saveOrphanAuthToken(String token) {
        setStringPreference("orphanAuthToken", token);
    }

    public String getOrphanAuthToken() {
        return getStringPreference("orphanAuthToken");
    }

    public void removeOrphanAuthToken() {
        remove("orphanAuthToken");
    }

    public void saveAuthToken(String token) {
        setStringPreference("authToken", token);
    }

    public String getAuthToken() {
        return getStringPreference("authToken");
    }

    public void removeAuthToken() {
        remove("authToken");
    }

    public void saveUserId(String token) {
        setStringPreference("userId", token);
    }

    public String getUserId() {
        return getStringPreference("userId");
    }

    public void removeUserId() {
        remove("userId");
    }

    public void saveAgentTicket(String token) {
        setStringPreference("agentTicket", token);
    }

    public String getAgentTicket() {
        return getStringPreference("agentTicket");
    }

    public void removeAgentTicket() {
        remove("agentTicket");
    }

    public void saveUserName(String token) {
        setStringPreference("userName", token);
    }

    public String getUserName() {
        return getStringPreference("userName");
    }

    public void removeUserName() {
        remove("userName");
    }

    public void saveTFATicket(String token) {
        setStringPreference("tfaTicket", token);
    }

    public String getTFATicket() {
        return getStringPreference("tfaTicket");
    }

    public void removeTFATicket() {
        remove("tfaTicket");
    }

    public void saveUserEmail(String token) {
        setStringPreference("userEmail", token);
    }

    public String getUserEmail() {
        return getStringPreference("userEmail");
    }

    public void removeUserEmail() {
        remove("userEmail");
    }

    public void saveUrlPrefix(String token) {
        setStringPreference("urlPrefix", token);
    }

    public String getUrlPrefix() {
        return getStringPreference("urlPrefix");
    }

    public void removeUrlPrefix() {
        remove("urlPrefix");
    }

}
