/*
 * Keeps the signed-in account's login values (tokens, user id, name, email, domains, URL prefixes
 * and two boolean flags) as key/value rows in a database table reached through ZAppDataHelper's
 * DaoSession. Each value has a save, a get and a remove method, and each of them funnels into one
 * of three private database routines: saveLoginPrefrence, getLoginPrefrenceValue and removeObject.
 * Values are kept as strings; booleans are stored as "true" or "false". Each getter keeps what it
 * read in a field, and every save or remove clears that field so the next get reads the table
 * again.
 */
package com.zoho.notebook.accounts;

import android.text.TextUtils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.zmastermodel.DaoSession;
import com.zoho.notebook.zmastermodel.ZLoginPreference;
import com.zoho.notebook.zmastermodel.ZLoginPreferenceDao;

import java.util.List;

public class LoginPreferences {

    /**
     * Set by getInstance and cleared by invalidMe; nothing in this class reads it.
     */
    private static LoginPreferences loginPreferences;
    private ZAppDataHelper zAppDataHelper;
    /**
     * The exact strings written for booleans; getBoolPreference compares against mTrue.
     */
    private String mTrue = "true";
    private String mFalse = "false";
    /**
     * Read caches for the getters below; null means "not read yet". Every save and remove resets
     * its own field.
     */
    private String orphanToken = null;
    private String authToken = null;
    private String userId = null;
    private String agentTicket = null;
    private String userName = null;
    private String tfaTicket = null;
    private String userEmail = null;
    private String urlPrefix = null;
    private String baseDomain = null;
    private String orphanBaseDomain = null;
    private String orphanPrefix = null;
    /**
     * Boolean rather than boolean, so null can mean "not read yet" while a stored false can still
     * be cached.
     */
    private Boolean prefix = null;
    private Boolean loggedIn = null;
    private String zuid = null;

    private LoginPreferences() {

    }

    public static void invalidMe() {
        loginPreferences = null;
    }

    /**
     * Builds a new object on every call, so cached values and the data helper are never shared
     * between two calls.
     */
    public static LoginPreferences getInstance() {
        loginPreferences = new LoginPreferences();
        return loginPreferences;
    }

    /**
     * Creates the helper on first use with the application context, so a database connection is
     * only set up once a value is read or written.
     */
    private ZAppDataHelper getzAppDataHelper() {
        if (zAppDataHelper == null) {
            zAppDataHelper = new ZAppDataHelper(NoteBookApplication.getContext());
        }
        return zAppDataHelper;
    }


    /**
     * Only the exact stored string "true" gives true; a missing row, an empty value, a failed read
     * or any other text gives false.
     */
    private boolean getBoolPreference(String key) {
        String value = getStringPreference(key);
        if (!TextUtils.isEmpty(value) && value.equals(mTrue)) {
            return true;
        }
        return false;
    }

    private String getStringPreference(String key) {
        return getLoginPrefrenceValue(key);
    }

    private int getIntPreference(String key) {
        String value = getStringPreference(key);
        // A missing or empty value gives -1; non-numeric text makes parseInt throw
        // NumberFormatException.
        return (TextUtils.isEmpty(value)) ? -1 : Integer.parseInt(value);
    }

    private long getLongPreference(String key) {
        String value = getStringPreference(key);
        return (TextUtils.isEmpty(value)) ? -1 : Long.parseLong(value);
    }

    private void setBoolPreference(String key, boolean value) {
        saveLoginPrefrence(getObjectForBooleanValue(key, value));
    }

    private void setStringPreference(String key, String value) {
        saveLoginPrefrence(getObjectForStringValue(key, value));
    }

    private void setIntPreference(String key, int value) {
        saveLoginPrefrence(getObjectForIntValue(key, value));
    }

    private void setLongPreference(String key, long value) {
        saveLoginPrefrence(getObjectForLongValue(key, value));
    }

    public void saveOrphanAuthToken(String token) {
        orphanToken = null;
        setStringPreference("orphanAuthToken", token);
    }

    /**
     * The read is repeated on every call while the stored value is missing or empty, because the
     * empty result is never treated as cached. The other string getters work the same way.
     */
    String getOrphanAuthToken() {
        if (TextUtils.isEmpty(orphanToken)) {
            orphanToken = getStringPreference("orphanAuthToken");
        }
        return orphanToken;
    }

    void removeOrphanAuthToken() {
        orphanToken = null;
        removeObject("orphanAuthToken");
    }

    public void saveAuthToken(String token) {
        authToken = null;
        setStringPreference("authToken", token);
    }

    public String getAuthToken() {
        if (TextUtils.isEmpty(authToken)) {
            authToken = getStringPreference("authToken");
        }
        return authToken;
    }

    void removeAuthToken() {
        authToken = null;
        removeObject("authToken");
    }

    public void saveUserId(String Id) {
        userId = null;
        setStringPreference("userId", Id);
    }

    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = getStringPreference("userId");
        }
        return userId;
    }

    void removeUserId() {
        userId = null;
        removeObject("userId");
    }

    void saveAgentTicket(String Id) {
        agentTicket = null;
        setStringPreference("agentTicket", Id);
    }

    String getAgentTicket() {
        if (TextUtils.isEmpty(agentTicket)) {
            agentTicket = getStringPreference("agentTicket");
        }
        return agentTicket;
    }

    void removeAgentTicket() {
        agentTicket = null;
        removeObject("agentTicket");
    }

    public void saveUserName(String name) {
        userName = null;
        setStringPreference("userName", name);
    }

    String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = getStringPreference("userName");
        }
        return userName;
    }

    void removeUserName() {
        userName = null;
        removeObject("userName");
    }


    void saveTFATicket(String ticket) {
        tfaTicket = null;
        setStringPreference("tfaTicket", ticket);
    }

    String getTFATicket() {
        if (TextUtils.isEmpty(tfaTicket)) {
            tfaTicket = getStringPreference("tfaTicket");
        }
        return tfaTicket;
    }

    public void removeTFATicket() {
        tfaTicket = null;
        removeObject("tfaTicket");
    }

    /**
     * An empty or null email is ignored, so the earlier value and its cache stay in place.
     * saveZUID behaves the same way.
     */
    public void saveUserEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            userEmail = null;
            setStringPreference("userEmail", email);
        }
    }

    public String getUserEmail() {
        if (TextUtils.isEmpty(userEmail)) {
            userEmail = getStringPreference("userEmail");
        }
        return userEmail;
    }

    void removeUserEmail() {
        userEmail = null;
        removeObject("userEmail");
    }

    public void saveUrlPrefix(String prefix) {
        urlPrefix = null;
        setStringPreference("urlPrefix", prefix);
    }

    String getUrlPrefix() {
        if (TextUtils.isEmpty(urlPrefix)) {
            urlPrefix = getStringPreference("urlPrefix");
        }
        return urlPrefix;
    }

    void removeUrlPrefix() {
        urlPrefix = null;
        removeObject("urlPrefix");
    }

    void saveBaseDomain(String domain) {
        baseDomain = null;
        setStringPreference("baseDomain", domain);
    }

    String getBaseDomain() {
        if (TextUtils.isEmpty(baseDomain)) {
            baseDomain = getStringPreference("baseDomain");
        }
        return baseDomain;
    }

    void removeBaseDomain() {
        baseDomain = null;
        removeObject("baseDomain");
    }

    void saveOrphanBaseDomain(String domain) {
        orphanBaseDomain = null;
        setStringPreference("orphanBaseDomain", domain);
    }

    String getOrphanBaseDomain() {
        if (TextUtils.isEmpty(orphanBaseDomain)) {
            orphanBaseDomain = getStringPreference("orphanBaseDomain");
        }
        return orphanBaseDomain;
    }

    void removeOrphanBaseDomain() {
        orphanBaseDomain = null;
        removeObject("orphanBaseDomain");
    }

    void saveOrphanPrefix(String domain) {
        orphanPrefix = null;
        setStringPreference("orphanPrefix", domain);
    }

    String getOrphanPrefix() {
        if (TextUtils.isEmpty(orphanPrefix)) {
            orphanPrefix = getStringPreference("orphanPrefix");
        }
        return orphanPrefix;
    }

    void removeOrphanPrefix() {
        orphanPrefix = null;
        removeObject("orphanPrefix");
    }


    /**
     * The first call reads the table and caches the result, false included; a save or remove
     * resets it to null so the next call reads again.
     */
    boolean isPrefix() {
        if (prefix == null) {
            prefix = getBoolPreference("isPrefix");
        }
        return prefix;
    }

    void removeIsPrefix() {
        prefix = null;
        removeObject("isPrefix");
    }

    void saveIsPrefix(boolean isPrefix) {
        prefix = null;
        setBoolPreference("isPrefix", isPrefix);
    }

    public boolean isLoggedIn() {
        if (loggedIn == null) {
            loggedIn = getBoolPreference("loggedIn");
        }
        return loggedIn;
    }

    public void removeIsLoggedIn() {
        loggedIn = null;
        removeObject("loggedIn");
    }

    void saveIsLoggedIn(boolean loggedIn) {
        this.loggedIn = null;
        setBoolPreference("loggedIn", loggedIn);
    }

    public void saveZUID(String zuid) {
        if (!TextUtils.isEmpty(zuid)) {
            this.zuid = null;
            setStringPreference("ZUID", zuid);
        }
    }

    public String getZUID() {
        if (TextUtils.isEmpty(zuid)) {
            zuid = getStringPreference("ZUID");
        }
        return zuid;
    }

    void removeZUID() {
        zuid = null;
        removeObject("ZUID");
    }

    /**
     * Every row starts with id 1; saveLoginPrefrence replaces it with the key's real id before
     * writing.
     */
    private ZLoginPreference getObjectForStringValue(String key, String value) {
        return new ZLoginPreference(1l, key, value);
    }

    private ZLoginPreference getObjectForIntValue(String key, int value) {
        return new ZLoginPreference(1l, key, String.valueOf(value));
    }

    private ZLoginPreference getObjectForBooleanValue(String key, boolean value) {
        return new ZLoginPreference(1l, key, (value) ? mTrue : mFalse);
    }

    private ZLoginPreference getObjectForLongValue(String key, Long value) {
        return new ZLoginPreference(1l, key, String.valueOf(value));
    }

    /**
     * Chooses the row id so that insertOrReplace overwrites an existing key rather than adding a
     * second row. If the key exists once, its id is reused. If the key is new, the id becomes one
     * more than the id of the last row the unfiltered query returns. For example, with rows 1, 2
     * and 3 the new key gets id 4. On an empty table the id stays at 1.
     */
    private void saveLoginPrefrence(ZLoginPreference preference) {
        DaoSession session = getzAppDataHelper().getDao();
        List<ZLoginPreference> data = session.getZLoginPreferenceDao().queryBuilder()
                .where(ZLoginPreferenceDao.Properties.M_KEY.eq(preference.getKey())).list();
        if (data.size() == 0) {
            List<ZLoginPreference> datas = session.getZLoginPreferenceDao().queryBuilder().list();
            if (datas.size() > 0) {
                preference.setId(datas.get(datas.size() - 1).getId() + 1);
            }
        } else if (data.size() == 1) {
            preference.setId(data.get(0).getId());
        }
        session.getZLoginPreferenceDao().insertOrReplace(preference);
        // Clears the session's cached entities after the write, so later queries return fresh rows
        // from the table.
        session.clear();
    }

    /**
     * Returns an empty string both when no row matches and when the query throws. Callers
     * therefore treat "" as "absent" through TextUtils.isEmpty.
     */
    private String getLoginPrefrenceValue(String key) {
        String value = "";
        try {
            DaoSession session = getzAppDataHelper().getDao();
            List<ZLoginPreference> data = session.getZLoginPreferenceDao().queryBuilder()
                    .where(ZLoginPreferenceDao.Properties.M_KEY.eq(key)).list();
            session.clear();
            if (data.size() > 0) {
                value = data.get(0).getValue();
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Deletes only the first matching row. A key with no row is left alone, and nothing fails.
     */
    private void removeObject(String key) {
        DaoSession session = getzAppDataHelper().getDao();
        List<ZLoginPreference> data = session.getZLoginPreferenceDao().queryBuilder()
                .where(ZLoginPreferenceDao.Properties.M_KEY.eq(key)).list();
        if (data.size() > 0) {
            session.getZLoginPreferenceDao().delete(data.get(0));
        }
        session.clear();
    }
}
