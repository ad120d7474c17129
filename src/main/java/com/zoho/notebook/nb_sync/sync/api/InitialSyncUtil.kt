/*
 * Runs the start-up sync sequence for the signed-in user. It gets an OAuth token and a Cloud
 * client from the SDK's current user. Each public step starts its own coroutine on the IO
 * dispatcher, and several switch to Main before making their request. Each step reports back
 * through a Listener, usually an Adapter. initialSync fetches the profile first and starts the
 * other steps only after the profile succeeds. All steps share the context, data helper and
 * preferences taken from the application instance when the object is built.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.helper.UserProfileProcessor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitialSyncUtil() {

    var mContext: Context? = NoteBookBaseApplication.getInstance().applicationContext
    /**
     * Read once at construction; initialSync dereferences it with !!, so a null here throws when
     * the profile succeeds.
     */
    var noteDataHelper: ZNoteDataHelper? = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper?
    private var loginPreference: LoginPreferences? = NoteBookBaseApplication.getInstance().loginPreferences
    var userPreferences: UserPreferences? = NoteBookBaseApplication.getInstance().userPreferences

    /**
     * Returns null when the token is null or empty, or when the SDK has no current user. Otherwise
     * it builds the client from that user's location, base domain and prefix flag.
     */
    fun getCloud(token: String?): Cloud? {
        var cloud: Cloud? = null
        if (token == null || token.isEmpty()) {
            Log.e("Notes", "getCloud: Token null")
            return null
        }
        val currentUser = IAMOAuth2SDK.getInstance(mContext).currentUser
        if (currentUser != null) {
            val dclData = currentUser.dclData
            cloud = RestClient.cloud(
                dclData.location,
                dclData.baseDomain,
                dclData.isPrefixed,
                token
            )
        } else {
            Log.e("Notes", "getCloud: Current user null")
        }

        return cloud
    }

    /**
     * One success callback per step, plus a shared failure callback that carries a code.
     */
    interface Listener {
        fun onUserProfileSuccess()
        fun onRegisterSyncSuccess()
        fun onSyncStateSuccess()
        fun onInitialSyncSuccess()
        fun onFailed(code: Int)
    }

    /**
     * Gives empty defaults for every callback, so callers override only the ones they need;
     * initialSync's profile adapter overrides just two.
     */
    abstract class Adapter : Listener {
        override fun onUserProfileSuccess() {

        }

        override fun onRegisterSyncSuccess() {

        }

        override fun onSyncStateSuccess() {

        }

        override fun onInitialSyncSuccess() {

        }

        override fun onFailed(code: Int) {

        }

    }

    /**
     * Produces a token only when the SDK returns a token whose status is IAMErrorCodes.OK. A
     * missing user, a null token or any other status is logged and gives null.
     */
    suspend fun getToken(): String? {
        var token: String? = null

        val instance = IAMOAuth2SDK.getInstance(mContext)
        val currentUser = instance.currentUser

        if (currentUser == null) {
            Log.e("Notes", "OAuth Token Fetch failed: Current user null")
            return null
        }

        val iamToken: IAMToken? = instance.getToken(currentUser)

        if (iamToken != null) {
            if (iamToken.status === IAMErrorCodes.OK){
                token = iamToken.token
            } else {
                Log.e("Notes", "OAuth Token Fetch failed: " + iamToken.status)
            }
        } else {
            Log.e("Notes", "OAuth Token Fetch failed: IAM token null")
        }


        return token
    }

    fun getUserProfile(adapter: Adapter, userProfileProcessorListener: UserProfileProcessor.Listener) {
        // Each call builds its own scope, so nothing shown here cancels the launched work. The
        // profile request itself runs on the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) { getUserProfileRequest(userProfileProcessorListener, adapter) }
        }
    }

    fun getSyncEvents(adapter: Adapter) {
        CoroutineScope(Dispatchers.IO).launch {
            // Unlike the profile, password and email steps, this one calls its request directly on
            // the IO dispatcher.
            fetchSyncEvents(adapter, this@InitialSyncUtil)
        }
    }

    fun registerSync(adapter: Adapter) {
        CoroutineScope(Dispatchers.IO).launch {
            // The step object is built and then invoked at once.
            InitialSyncUtilRegisterSync(adapter, this@InitialSyncUtil)()
        }
    }

    fun getSyncState(adapter: Adapter) {
        CoroutineScope(Dispatchers.IO).launch {
            getSyncStateMain(adapter)
        }
    }

    fun getUserPassword(adapter: Adapter) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) { getUserPasswordRequest(adapter) }
        }
    }

    fun getUserOrgPreference(adapter: Adapter) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) { getUserOrgPreferenceRequest(adapter) }
        }
    }

    fun getEmailList(adapter: Adapter) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) { fetchEmailList(this@InitialSyncUtil, adapter) }
        }
    }

    fun getEmailPreference(adapter: Adapter) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) { fetchEmailPreference(this@InitialSyncUtil, adapter) }
        }
    }

    // The user profile is fetched first; the remaining sync calls start once it succeeds.
    fun initialSync(adapter: Adapter, userProfileProcessorListener: UserProfileProcessor.Listener) {

        getUserProfile(object : Adapter() {
            // A profile failure is passed on to the caller's adapter through onFailed, and no
            // onInitialSyncSuccess follows.
            override fun onFailed(code: Int) {
                super.onFailed(code)
                adapter.onFailed(code)
            }

            override fun onUserProfileSuccess() {
                super.onUserProfileSuccess()
                // Builds a new APIUtil for each of the two calls; if noteDataHelper is null, the
                // !! throws before any later step starts.
                com.obvotec.util.temp.APIUtil(mContext, noteDataHelper!!).getCurrentPlan(OnUserProfileSuccessAdapter1())
                com.obvotec.util.temp.APIUtil(mContext, noteDataHelper!!).getFeatureTemplate(OnUserProfileSuccessAdapter2())
                // These steps are launched one after another and none waits for another to finish.
                // Each reports only to its own adapter, so their failures never reach the caller's
                // adapter.
                registerSync(OnUserProfileSuccessAdapter3())
                getSyncState(InitialSyncUtilUserProfileSuccess4(this@InitialSyncUtil))
                getUserPassword(InitialSyncUtilUserProfileSuccess5())
                getUserOrgPreference(InitialSyncUtilUserProfileSuccess6())
                getEmailList(InitialSyncUtilUserProfileSuccess7())
                getEmailPreference(InitialSyncUtilUserProfileSuccess8())
                // Called right after the steps are launched, before any of their adapters has
                // reported.
                adapter.onInitialSyncSuccess()
            }
        }, userProfileProcessorListener)
    }

}
