/*
 * Keeps the login session's values (auth tokens, domains, URL prefixes, user identity and login
 * flags) as key-value entries through the BasePreference helpers over the injected
 * ZLoginPreferenceRepo. Most members are one-line getters, setters and removers for a fixed key
 * string. The email and user name differ: they are encrypted with KeyHelper when written and
 * decrypted when read. A companion boolean key records whether the stored text really is
 * encrypted, so each getter reads that flag first.
 */
package com.zoho.notebook.db.app.helper

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo
import com.zoho.notebook.db.platform.KeyHelper
import javax.inject.Inject

/**
 * AppPreferences is kept only to get a KeyHelper instance for the email and user name encryption.
 */
class LoginPreferences @Inject constructor(loginRepo: ZLoginPreferenceRepo, private val appPreferences: AppPreferences) : BasePreference(loginRepo) {

    fun getAgentTicket(): String {
        return getStringValue("agentTicket")
    }

    fun setAgentTicket(agentTicket: String) {
        setStringValue("agentTicket", agentTicket)
    }

    fun getAuthToken(): String {
        return getStringValue("authToken")
    }

    fun setAuthToken(authToken: String) {
        setStringValue("authToken", authToken)
    }

    fun getBaseDomain(): String {
        return getStringValue("baseDomain")
    }

    fun setBaseDomain(baseDomain: String) {
        setStringValue("baseDomain", baseDomain)
    }

    fun getEmailFieldEncrypted(): Boolean {
        return getBooleanValue("emailFieldEncrypted")
    }

    fun setEmailFieldEncrypted(isEncrypted: Boolean) {
        setBooleanValue("emailFieldEncrypted", isEncrypted)
    }

    /**
     * Unlike the other getters, this one passes an explicit empty-string default to
     * getStringValue.
     */
    fun getMdmAuthToken(): String {
        return getStringValue("mdmAuthToken", "")
    }

    fun setMdmAuthToken(authToken: String) {
        setStringValue("mdmAuthToken", authToken)
    }

    /**
     * The orphan domain, prefix and token use their own keys, so setting or removing them leaves
     * baseDomain, urlPrefix and authToken untouched.
     */
    fun getOrphanBaseDomain(): String {
        return getStringValue("orphanBaseDomain")
    }

    fun setOrphanBaseDomain(baseDomain: String) {
        setStringValue("orphanBaseDomain", baseDomain)
    }

    fun getOrphanPrefix(): String {
        return getStringValue("orphanPrefix")
    }

    fun setOrphanPrefix(orphanPrefix: String) {
        setStringValue("orphanPrefix", orphanPrefix)
    }

    /**
     * Reads the key "orphanAuthToken", the same key that removeOrphanAuthToken deletes.
     */
    fun getOrphanToken(): String {
        return getStringValue("orphanAuthToken")
    }

    fun setOrphanToken(orphanToken: String) {
        setStringValue("orphanAuthToken", orphanToken)
    }

    fun getUrlPrefix(): String {
        return getStringValue("urlPrefix")
    }

    fun setUrlPrefix(urlPrefix: String) {
        setStringValue("urlPrefix", urlPrefix)
    }

    /**
     * When emailFieldEncrypted is set, an empty stored value or any decryption exception yields an
     * empty string rather than the stored ciphertext. When it is not set, the stored text is
     * returned as is.
     */
    fun getUserEmail(context: Context): String? {
        return if (getEmailFieldEncrypted()) {
            var decrypt = ""
            try {
                if (!TextUtils.isEmpty(getStringValue("userEmail"))) {
                    decrypt = KeyHelper.getInstance(context, appPreferences)
                            .decrypt(getStringValue("userEmail"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This return exits the whole function from inside the if expression.
            return decrypt
        } else {
            getStringValue("userEmail")
        }
    }

    /**
     * A null email returns null, and an empty one writes nothing, so the old value and flag
     * remain. If encryption throws, the email is stored as plain text with the flag cleared.
     */
    fun setUserEmail(email: String?, context: Context): Unit? {
        return email?.let {
            if (!TextUtils.isEmpty(it)) {
                try {
                    setStringValue("userEmail", KeyHelper.getInstance(context, appPreferences).encrypt(it))
                    // The flag is set only after the encrypted value is written, so a failed
                    // encryption never marks plain text as encrypted.
                    setEmailFieldEncrypted(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    setStringValue("userEmail", it)
                    setEmailFieldEncrypted(false)
                }
            }
        }
    }

    fun getUserId(): String {
        return getStringValue("userId")
    }

    fun setUserId(userId: String) {
        setStringValue("userId", userId)
    }

    /**
     * Same scheme as getUserEmail, using the userName and usernameFieldEncrypted keys.
     */
    fun getUserName(context: Context): String? {
        return if (getUserNameFieldEncrypted()) {
            var decrypt = ""
            try {
                if (!TextUtils.isEmpty(getStringValue("userName"))) {
                    decrypt = KeyHelper.getInstance(context, appPreferences)
                            .decrypt(getStringValue("userName"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return decrypt
        } else {
            getStringValue("userName")
        }
    }

    /**
     * Unlike setUserEmail, an empty name is not skipped and is encrypted too; only null writes
     * nothing. If encryption throws, the name is stored as plain text and the flag is cleared.
     */
    fun setUserName(token: String?, context: Context): Unit? {
        return token?.let {
            try {
                setStringValue("userName", KeyHelper.getInstance(context, appPreferences).encrypt(it))
                setUserNameFieldEncrypted(true)
            } catch (e: Exception) {
                e.printStackTrace()
                setStringValue("userName", it)
                setUserNameFieldEncrypted(false)
            }
        }
    }

    fun getUserNameFieldEncrypted(): Boolean {
        return getBooleanValue("usernameFieldEncrypted")
    }

    fun setUserNameFieldEncrypted(isEncrypted: Boolean) {
        setBooleanValue("usernameFieldEncrypted", isEncrypted)
    }

    /**
     * Alias of getZuid; both read the "ZUID" key.
     */
    fun getZUID(): String {
        return getZuid()
    }

    fun getZuid(): String {
        return getStringValue("ZUID")
    }

    fun setZuid(value: String) {
        setStringValue("ZUID", value)
    }

    fun isLoggedIn(): Boolean {
        return getBooleanValue("loggedIn")
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        setBooleanValue("loggedIn", isLoggedIn)
    }

    fun isPrefix(): Boolean {
        return getBooleanValue("isPrefix")
    }

    fun setPrefix(isPrefix: Boolean) {
        setBooleanValue("isPrefix", isPrefix)
    }

    fun removeAgentTicket() {
        deleteByKey("agentTicket")
    }

    fun removeAuthToken() {
        deleteByKey("authToken")
    }

    fun removeBaseDomain() {
        deleteByKey("baseDomain")
    }

    fun removeOrphanBaseDomain() {
        deleteByKey("orphanBaseDomain")
    }

    fun removeOrphanAuthToken() {
        deleteByKey("orphanAuthToken")
    }

    fun removeOrphanPrefix() {
        deleteByKey("orphanPrefix")
    }

    fun removeUrlPrefix() {
        deleteByKey("urlPrefix")
    }

    /**
     * The value and its encryption flag are deleted together, so the flag never outlives the text
     * it describes.
     */
    fun removeUserEmail() {
        deleteByKey("userEmail")
        deleteByKey("emailFieldEncrypted")
    }

    fun removeUserId() {
        deleteByKey("userId")
    }

    fun removeUserName() {
        deleteByKey("userName")
        deleteByKey("usernameFieldEncrypted")
    }

    fun removeZUID() {
        deleteByKey("ZUID")
    }

    fun removeIsPrefix() {
        deleteByKey("isPrefix")
    }

    /**
     * Same write as setAuthToken, under the authToken key.
     */
    fun saveAuthToken(authToken: String) {
        setAuthToken(authToken)
    }

    fun saveZUID(ZUID: String) {
        setZuid(ZUID)
    }

    /**
     * Reads the loggedIn and ZUID keys and discards the results. PreferenceWarmup.warmStartup
     * calls it right after UserPreferences.warmHotKeys.
     */
    fun warmHotKeys(){
        isLoggedIn()
        getZuid()
    }
}
