package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.RestrictionsManager
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.accounts.zohoaccounts.database.TokenTable

/**
 * A stored user with the token rows read with it.
 */
class ZohoUser(val user: UserTable, val tokenTable: List<TokenTable>) {

    private var cachedToken: InternalIAMToken? = null

    val userData: UserData
        get() = DBHelper.toUserData(user)

    /**
     * The access token read last, or the stored one; a missing token comes back as an expired
     * placeholder.
     */
    fun getCachedTokenIfPresentOrGetFromDB(context: Context, forWMS: Boolean): InternalIAMToken {
        val token = cachedToken ?: DBHelper.getInstance(context).getToken(user.ZUID, "AT")
            ?: return InternalIAMToken(null, -1, null, "AT")
        cachedToken = token
        return token
    }

    fun invalidateCache() {
        cachedToken = null
    }

    fun getRefreshToken(context: Context): String? {
        return tokenTable.firstOrNull { it.type == "RT" }?.token
            ?: DBHelper.getInstance(context).getToken(user.ZUID, "RT")?.token
    }

    /**
     * A device policy that names the login id allowed on this device restricts every other user.
     */
    fun isRestrictedUser(context: Context): Boolean {
        val restrictionsManager = context.getSystemService(Context.RESTRICTIONS_SERVICE) as? RestrictionsManager
        val allowedLoginId = restrictionsManager?.applicationRestrictions?.getString(IAMConstants.RESTRICTED_EMAIL_ID_VALUE_PARAM)
        return !allowedLoginId.isNullOrEmpty() && !allowedLoginId.equals(user.email, ignoreCase = true)
    }
}
