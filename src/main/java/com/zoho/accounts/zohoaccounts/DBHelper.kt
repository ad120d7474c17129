/*
 * Wraps one Room database of users, tokens and cached MICS payloads behind a singleton, and turns
 * rows into UserData and InternalIAMToken values. A user is made inactive by status, or deleted
 * together with its tokens and payload; getUser and allUsers skip inactive rows. Token writes keep
 * one row per user and type inside a transaction. Most single-field user updates go through a
 * find, change and update helper that does nothing when the user is missing.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import androidx.room.Room
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.accounts.zohoaccounts.database.AppDatabase
import com.zoho.accounts.zohoaccounts.database.MicsTable
import com.zoho.accounts.zohoaccounts.database.TokenTable

/**
 * The SDK's store of users, their tokens and the cached MICS payloads.
 */
class DBHelper private constructor(context: Context) {

    /**
     * Queries are allowed on the main thread, so callers may read the database from the UI thread;
     * the application context keeps the database from holding an activity.
     */
    private val database: AppDatabase = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
        .allowMainThreadQueries()
        .build()

    /**
     * Users that are stored and active, signed in or not.
     */
    val allUsers: List<UserData>
        get() = database.userDao().getAll().filter { it.isActive }.map { toUserData(it) }

    /**
     * An inactive row reads as no user, the same as a null or unknown zuid.
     */
    fun getUser(zuid: String?): UserData? {
        val userTable = zuid?.let { database.userDao().find(it) } ?: return null
        return if (userTable.isActive) toUserData(userTable) else null
    }

    /**
     * Unlike getUser, this does not check the active status.
     */
    fun getZohoUser(zuid: String?): ZohoUser? {
        return zuid?.let { database.userDao().getUserWithToken(it) }
    }

    /**
     * The stored profile and photo update times are kept when an existing user is updated.
     */
    fun updateOrAddUser(userData: UserData) {
        // The lookup decides between insert and update at the end, so a second call with the same
        // zuid updates the row instead of adding another.
        val existing = database.userDao().find(userData.zuid)
        val userTable = existing ?: UserTable().apply {
            ZUID = userData.zuid
            profilePicUpdatedTime = ""
            profileUpdatedTime = ""
        }
        userTable.email = userData.email
        userTable.displayName = userData.displayName
        // The SSO flag and signed-in state are stored as 1 or 0.
        userTable.isOneAuth = if (userData.isSSOAccount) 1 else 0
        userTable.location = userData.location
        userTable.currentScopes = userData.currScopes
        userTable.baseUrl = userData.accountsBaseURL
        userTable.signedIn = if (userData.isSignedIn) 1 else 0
        // Every write marks the user active, so saving a user that was made inactive reactivates
        // it.
        userTable.status = IAMConstants.ACTIVE_USER
        userTable.locale = userData.locale
        userTable.gender = userData.gender
        userTable.firstName = userData.firstName
        userTable.lastName = userData.lastName
        userTable.timeZone = userData.timeZone
        userTable.appLockStatus = userData.appLockStatus
        userTable.mfaWithBioMetricConfigured = userData.isMfaWithBioMetricConfigured
        userTable.mfaSetupCompleted = userData.isMfaSetupCompleted
        userTable.locationMeta = userData.locationMetaString
        if (existing == null) {
            database.userDao().insert(userTable)
        } else {
            database.userDao().update(userTable)
        }
    }

    /**
     * Marks the user inactive and signed out, and drops the user's tokens.
     */
    fun ChangeUserToInActive(zuid: String) {
        // When no row exists the status update is skipped, but the tokens are still deleted.
        updateUser(zuid) {
            status = IAMConstants.INACTIVE_USER
            signedIn = 0
        }
        deleteAllToken(zuid)
    }

    fun updateIsUserSignedIn(zuid: String, signedIn: Int) {
        updateUser(zuid) { this.signedIn = signedIn }
    }

    fun updateTimeZone(zuid: String, timeZone: String?) {
        updateUser(zuid) { this.timeZone = timeZone }
    }

    fun getProfileUpdateTime(zuid: String): String {
        // An empty string when the user is missing.
        return database.userDao().find(zuid)?.profileUpdatedTime ?: ""
    }

    fun updateProfileDataTime(zuid: String, updatedTime: String?) {
        // Writes through its own DAO query instead of the updateUser helper.
        database.userDao().updateProfileUpdatedTine(zuid, updatedTime)
    }

    fun getProfilePicUpdatedTime(zuid: String): String? {
        return database.userDao().find(zuid)?.profilePicUpdatedTime
    }

    fun updateProfilePicUpdateTime(zuid: String, updatedTime: String?) {
        updateUser(zuid) { profilePicUpdatedTime = updatedTime }
    }

    /**
     * Deletes the user row with the user's tokens and cached payload.
     */
    fun deleteUser(zuid: String) {
        // Tokens and the cached payload are removed before the user row.
        deleteAllToken(zuid)
        database.micsCacheDao().deleteAllOf(zuid)
        database.userDao().delete(zuid)
    }

    fun getToken(zuid: String?, type: String): InternalIAMToken? {
        val tokenTable = database.tokenDao().get(zuid, type) ?: return null
        return InternalIAMToken(tokenTable.token, tokenTable.expiry, tokenTable.scopes, tokenTable.type, tokenTable.ZUID, tokenTable.apiDomain)
    }

    /**
     * A user holds one token of each type, so an older one of the same type is replaced.
     */
    fun addToken(zuid: String, type: String, token: String, scopes: String?, expiry: Long, apiDomain: String? = "") {
        // The delete and the insert share one transaction, so a failed insert rolls back the
        // delete and the old token stays.
        database.runInTransaction {
            database.tokenDao().deleteAllOfForType(zuid, type)
            database.tokenDao().insert(TokenTable().apply {
                this.ZUID = zuid
                this.type = type
                this.token = token
                this.scopes = scopes
                this.expiry = expiry
                this.apiDomain = apiDomain
            })
        }
    }

    fun updateToken(zuid: String, type: String, token: String, expiry: Long, apiDomain: String?) {
        // Keeps the scopes of the token being replaced; with no earlier token of that type, the
        // scopes become null.
        val scopes = database.tokenDao().get(zuid, type)?.scopes
        addToken(zuid, type, token, scopes, expiry, apiDomain)
    }

    fun deleteToken(zuid: String, type: String) {
        database.tokenDao().deleteAllOfForType(zuid, type)
    }

    fun deleteAllToken(zuid: String) {
        database.tokenDao().deleteAllOf(zuid)
    }

    fun storePayloadInDB(payload: String, expiry: Long, userData: UserData) {
        // Does not delete an earlier payload first; what happens to an existing row depends on the
        // DAO insert.
        database.micsCacheDao().insert(MicsTable().apply {
            ZUID = userData.zuid
            payloadData = payload
            this.expiry = expiry
        })
    }

    /**
     * 0 when nothing is cached for the user.
     */
    fun getPayloadExpiry(userData: UserData): Long {
        return database.micsCacheDao().find(userData.zuid)?.expiry ?: 0L
    }

    fun getPayloadFromDB(userData: UserData): String {
        // An empty string when nothing is cached, the same as an empty cached payload.
        return database.micsCacheDao().find(userData.zuid)?.payloadData ?: ""
    }

    private fun updateUser(zuid: String, change: UserTable.() -> Unit) {
        // When the user is missing, nothing changes and no error is raised.
        val userTable = database.userDao().find(zuid) ?: return
        userTable.change()
        database.userDao().update(userTable)
    }

    companion object {
        private const val DB_NAME = "iam_accounts.db"
        private var dbHelper: DBHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): DBHelper {
            // The first call needs a non-null context or throws a NullPointerException; later
            // calls ignore the argument.
            return dbHelper ?: DBHelper(context!!).also { dbHelper = it }
        }

        @JvmStatic
        fun toUserData(userTable: UserTable): UserData {
            return UserData(
                userTable.ZUID, userTable.email, userTable.displayName, userTable.isSsoAccount, userTable.location,
                userTable.currentScopes, userTable.baseUrl, userTable.signedIn == 1, userTable.locale, userTable.gender,
                userTable.firstName, userTable.lastName, userTable.timeZone, userTable.profilePicUpdatedTime,
                userTable.profileUpdatedTime, userTable.appLockStatus, userTable.mfaWithBioMetricConfigured,
                userTable.mfaSetupCompleted, userTable.locationMeta
            )
        }
    }
}
