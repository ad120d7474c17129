/*
 * Repairs local account data for the signed-in IAM user, unless a stored preference says this has
 * already run. Control passes through three asynchronous steps in a fixed order: doPatchup fetches
 * an OAuth token, getUserProfile calls the profile API with it, and saveUserDetails stores the
 * returned zuid, email and username. Only after that does copyData scan the app's SQLite files and
 * move note data into the stored user's database. Each step runs only when the previous one
 * succeeded. Failures are logged and end the chain without retrying.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.zoho.notebook.db.app.entity.ZUser
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.api.RestClient
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import okhttp3.Headers
import retrofit2.Call

class PatchUtil {

    companion object {
        const val TAG = "PATCH"
    }

    /**
     * Finds every database that holds note tables and migrates one of them into the database
     * recorded for the single local user. It runs only after saveUserDetails has filled in the
     * user's zuid.
     */
    private fun copyData() {
        val filelist = NoteBookApplication.getContext().databaseList()
        if (filelist != null && filelist.isNotEmpty()){
            val dbList = ArrayList<String>()
            for (s in filelist) {
                // Journal side files and short names are dropped. For example, "x-wal" is skipped,
                // and so is any 20-character name; only names longer than 30 characters are kept.
                if (s != null && !TextUtils.isEmpty(s) && s.length > 30 && !s.contains("-shm") && !s.contains("-wal") && !s.contains("-journal")) {
                    dbList.add(s)
                }
            }
            if (dbList.size > 0){
                val userDBList = ArrayList<String>()
                for (dbName in dbList){
                    // Each file is opened and queried in its own try, so one unreadable database
                    // is logged and skipped while the scan goes on.
                    try {
                        val path = NoteBookApplication.getContext().getDatabasePath(dbName).absolutePath
                        val db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
                        db?.use {
                            val cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
                            cursor?.use {
                                while (cursor.moveToNext()) {
                                    val tableName = cursor.getString(0)
                                    // Any one of these three tables marks the file as a user
                                    // database. The contains check keeps a file from being added
                                    // twice when it has more than one of them.
                                    if (tableName == "ZNOTE" || tableName == "ZNOTEBOOK" || tableName == "ZNOTE_GROUP") {
                                        if (!userDBList.contains(dbName)) {
                                            userDBList.add(dbName)
                                        }
                                    }
                                }
                                cursor.close()
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("DB Patch Migration", "Exception : "+e.message)
                    }
                }

                val userList = NoteBookApplication.getInstance().appDataHelper.getAllUsers()
                Log.d("DB Patch Migration", "User DB Size : " + userDBList.size)
                // If the user list is null or empty, nothing is migrated and control falls through
                // to set the success flag below.
                if (userList != null && userList.isNotEmpty()){
                    Log.d("DB Patch Migration", "User List Size : " + userList.size)
                    // Migration only happens with exactly one local user. With two or more, the
                    // method aborts, because it cannot tell which user a database belongs to.
                    if (userList.size == 1){
                        for (dbName in userDBList){
                            // Only the first user database whose name differs from the user's own
                            // is migrated. The return then exits before the flag below is set.
                            if (userList[0].dbName != dbName){
                                MigrationHelper().migrateData(dbName, userList[0].dbName)
                                return
                            }
                        }
                    } else {
                        Log.d("DB Patch Migration", "More than 1 entry, Abort ")
                    }
                }
            }
        }
        // Reached when no migration ran: there were no candidate files, no differing database, or
        // the user list was empty or too large.
        NoteBookBaseApplication.getInstance().userPreferences.isPatchSuccess_528 = true
    }

    /**
     * Builds a cloud REST client from the user's DCL location, base domain and prefix setting,
     * authenticated with the token. It then queues the profile request, whose result arrives on
     * the callback below.
     */
    private fun getUserProfile(iamToken: IAMToken?, currentUser: UserData) {
        val dclData = currentUser.getDCLData()
        val restClient = RestClient.cloud(
            dclData.getLocation(), dclData.getBaseDomain(),
            dclData.isPrefixed(), iamToken?.token
        )
        val call = restClient.getUserProfile("")

        call.enqueue(object : APICallback<APIUserProfileResponse>(null) {
            // Network-level failures and API errors, handled in failure below, are only logged.
            // The patch then stops without saving anything.
            override fun onFailure(call: Call<APIUserProfileResponse>, t: Throwable) {
                Log.d(TAG, "User profile fetch failed")
                t.printStackTrace()
            }

            override fun success(
                userProfileResponse: APIUserProfileResponse,
                response: Headers,
                statusCode: Int
            ) {
                Log.d(TAG, "User profile fetch success")
                processAPIUserProfile(userProfileResponse)
            }

            override fun failure(error: APIError) {
                Log.d(TAG, "User profile fetch failed - API ERROR")
            }

            // Only an active account goes on to saveUserDetails; an inactive one ends the chain
            // here.
            private fun processAPIUserProfile(response: APIUserProfileResponse) {
                Log.d(TAG, "User profile response not null")
                if (response.isActive_account) {
                    Log.d(TAG, "Active account")
                    saveUserDetails(response)
                } else {
                    Log.d(TAG, "Account not active")
                }
            }
        })
    }

    /**
     * Writes the profile's zuid into the single local user record and into AccountUtil, then
     * starts copyData. Nothing happens unless there is exactly one stored user.
     */
    private fun saveUserDetails(response: APIUserProfileResponse?) {
        if (response == null) return

        val appDataHelper = NoteBookApplication.getInstance().appDataHelper

        val users = appDataHelper.getAllUsers() as ArrayList<ZUser>
        if (users.size == 1) {
            // An empty zuid or "-1" counts as unset. A user whose zuid is already set is left
            // alone, and copyData is not run.
            if (TextUtils.isEmpty(users[0].zuid) || users[0].zuid == "-1") {
                Log.d("DB Patch Migration", "ZUID is empty|-1 ")
                users[0].zuid = response.zuid
                // The user row is saved with the new zuid before copyData runs, so the migration
                // reads the updated user list.
                appDataHelper.insertOrUpdate(users[0])

                val accountUtil = AccountUtil()
                accountUtil.isLoggedIn = true
                accountUtil.setZUID(response.zuid)
                accountUtil.setUserEmail(response.email)
                accountUtil.setUsername(response.username)

                copyData()

            } else {
                Log.d("DB Patch Migration", "ZUID is not empty|-1 ")
            }
        }
    }

    /**
     * Entry point of the patch chain. It returns at once if the patch is recorded as done.
     * Otherwise it fetches a token, and the rest runs in callbacks.
     */
    fun doPatchup(context: Context) {
        val patchSuccess = NoteBookBaseApplication.getInstance().userPreferences.getBooleanValue("patchSuccess", false)
        if (patchSuccess){
            Log.d(TAG, "Patch already done!")
            return
        }
        // Requires a signed-in IAM user: the !! throws if currentUser is null.
        val currentUser = IAMOAuth2SDK.getInstance(context).currentUser!!
        val accountUtil = AccountUtil()
        accountUtil.getOAuthToken(currentUser.zuid, object : ExtendedIamCallback() {
            override fun onTokenFetchInitiated() {
                Log.d(TAG, "Token fetch Initiated")
            }

            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                // A completed fetch with a null token ends the chain silently.
                if (iamToken != null){
                    getUserProfile(iamToken, currentUser)
                }
            }

            override fun onTokenFetchFailed(code: IAMErrorCodes?) {
                Log.logException(code?.trace)
                Log.d(TAG, "Token fetch failed")
            }

        })

    }

}
