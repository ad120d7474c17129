/*
 * Signs the current user out of the account SDK and out of the app, then wipes that user's local
 * data. signOutUser builds a listener and passes it to logout. On the IO dispatcher, logout copies
 * the auth token, base domain and URL prefix into orphan fields, clears the login fields and asks
 * the SDK to log out. The listener then runs invalidateStuffs on a new IO coroutine and posts
 * onFinished to the main thread. After the listener, checkAndProcessOrphanTokens sends the saved
 * orphan token through HTTPAsyncTaskKt when the device is online.
 */
package com.zoho.notebook.usecase

import android.content.Context
import android.text.TextUtils
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountOptions
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.helper.HTTPAsyncTaskKt
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected context is the application context, so it can be passed to IAMOAuth2SDK.getInstance
 * and deleteDatabase without holding an activity.
 */
class ZAccountUseCase @Inject constructor(@ApplicationContext private val context: Context,
                                          private val userPreferences: UserPreferences,
                                          val userRepo: UserDBRepoHelper,
                                          private val repoHelper: RepoAppDataHelper) : BaseUseCase() {


    /**
     * Does nothing when offline or when no orphan token is stored. Otherwise it hands the orphan
     * token, prefix and base domain saved by logout, plus the prefix flag, to HTTPAsyncTaskKt and
     * executes it with mode, which is 2 when the call comes from signOutUser.
     */
    private fun checkAndProcessOrphanTokens(mode: Int, isPrefix: Boolean) {
        val orphanToken = userPreferences.loginPreferences.getOrphanToken()
        if (NetworkUtil.isOnline() && !TextUtils.isEmpty(orphanToken)) {
            HTTPAsyncTaskKt(userPreferences.loginPreferences, userPreferences.loginPreferences.getOrphanToken(),
                    userPreferences.loginPreferences.getOrphanPrefix(), userPreferences.loginPreferences.getOrphanBaseDomain(), isPrefix).execute(mode)
        }
    }

    /**
     * Returns an empty string, never null, when no user is signed in, when the SDK user has no
     * zuid, or when the zuid equals "-999". For example, a zuid of "-999" comes back as "".
     */
    fun getZuid() : String {
        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        val currentUser = if (iamOAuth2SDK.isUserSignedIn) iamOAuth2SDK.currentUser else null

        var zuid = currentUser?.zuid ?: ""
        if (TextUtils.isEmpty(zuid) || zuid.equals("-999")) {
            zuid = ""
        }
        return zuid
    }

    /**
     * The SDK logout here is asynchronous and its callbacks only log, so file, preference and
     * database cleanup goes ahead without waiting for it.
     */
    suspend fun invalidateStuffs(username: String?, zuid: String?) {
        val mIAMOAuth2SDK = IAMOAuth2SDK.getInstance(context)

        if (mIAMOAuth2SDK.isUserSignedIn) {
            val mCurrentUser = mIAMOAuth2SDK.getUser(zuid)

            if (mCurrentUser != null) {
                mIAMOAuth2SDK.logoutAndRemove(mCurrentUser, object : IAMOAuth2SDK.OnLogoutListener {
                    override fun onLogoutSuccess() {
                        com.zoho.notebook.nb_core.log.Log.d("Notes", "Logged user from OAuth - DONE")
                    }

                    override fun onLogoutFailed() {
                        com.zoho.notebook.nb_core.log.Log.d("Notes", "Logged user from OAuth failed")
                    }
                })
            }
        }

        // The cached profile picture and all-notes files are deleted before the preferences that
        // hold their paths are cleared.
        StorageUtils.getInstance().deleteFile(userPreferences.profilePicPath)
        StorageUtils.getInstance().deleteFile(userPreferences.allNotesPath)

        userPreferences.loginPreferences.setLoggedIn(false)
        // Storage is read before clearPreferences and written back afterwards, so it survives the
        // wipe. If any of these steps throws, the exception is logged and the database cleanup
        // still runs.
        try {
            val storage = userPreferences.storage
            userPreferences.clearPreferences()
            userPreferences.storage = storage
        } catch (e: Exception) {
            com.zoho.notebook.nb_core.log.Log.logException(e)
        }

        val zUserRepo = repoHelper.zUserRepo
        // zuid must be non-null here, and username must be non-null whenever the zuid lookup finds
        // no database name. For example, an empty zuid finds no name, so the database found by the
        // email is deleted instead.
        var dbName: String? = zUserRepo.getUserDBNameByZuid(zuid!!)
        if (!TextUtils.isEmpty(dbName)) {
            context.deleteDatabase(dbName)
            zUserRepo.deleteUserByZuid(zuid)
        } else {
            dbName = zUserRepo.getUserDBNameByUserName(username!!)
            context.deleteDatabase(dbName)
            zUserRepo.deleteUserByName(username)
        }
        com.zoho.notebook.nb_core.log.Log.d("Accounts", "DB Reference Deleted")
        // After the signed-out user's record is handled, every remaining user record is also
        // deleted by its zuid, and each stored zuid must be non-null.
        val userDbNames = zUserRepo.getAllUsers()
        userDbNames.forEach {
            zUserRepo.deleteUserByZuid(it.zuid!!)
            com.zoho.notebook.nb_core.log.Log.d("Accounts", "DB Reference for other user Deleted")
        }
    }

    private suspend fun logout(listenter :(email: String, zuid: String) -> Unit, accountOptions: AccountOptions) {
        withContext(Dispatchers.IO) {
            // A missing email becomes "" so that the listener always receives a non-null string.
            val userEmail = userPreferences.loginPreferences.getUserEmail(NoteBookBaseApplication.getContext())?:""
            val zuid = getZuid()
            // The orphan fields are written before the remove calls below, so the token can still
            // be sent after the login fields are gone.
            userPreferences.loginPreferences.setOrphanToken(userPreferences.loginPreferences.getAuthToken())
            userPreferences.loginPreferences.setOrphanBaseDomain(userPreferences.loginPreferences.getBaseDomain())
            userPreferences.loginPreferences.setOrphanPrefix(userPreferences.loginPreferences.getUrlPrefix())
            // The prefix flag is removed below too, so it is kept here for the revoke request.
            val isPrefix = userPreferences.loginPreferences.isPrefix()
            userPreferences.loginPreferences.removeAuthToken()
            userPreferences.loginPreferences.removeUserId()
            userPreferences.loginPreferences.removeUserName()
            userPreferences.loginPreferences.removeZUID()
            userPreferences.loginPreferences.removeUserEmail()
            userPreferences.loginPreferences.removeAgentTicket()
            userPreferences.loginPreferences.removeUrlPrefix()
            userPreferences.loginPreferences.removeBaseDomain()
            userPreferences.loginPreferences.removeIsPrefix()
            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
            // With no SDK user, the listener runs at once. Otherwise it runs after the SDK
            // logout completes, whether or not that logout succeeds.
            if (iamOAuth2SDK.currentUser == null) {
                // The listener runs before the orphan token is processed, in this branch and in
                // both callbacks below.
                listenter(userEmail, zuid)
                checkAndProcessOrphanTokens(accountOptions.mode, isPrefix)
            } else {
                iamOAuth2SDK.logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
                    override fun onLogoutSuccess() {
                        listenter(userEmail, zuid)
                        checkAndProcessOrphanTokens(accountOptions.mode, isPrefix)
                    }

                    override fun onLogoutFailed() {
                        listenter(userEmail, zuid)
                        checkAndProcessOrphanTokens(accountOptions.mode, isPrefix)
                    }
                })
            }
        }
    }

    suspend fun signOutUser(onFinished :(email: String, zuid: String) -> Unit){

        // This runs after logout() has removed the login fields, so it uses the email and zuid
        // captured before removal.
        val listener :(email: String, zuid: String) -> Unit = { email, zuid ->
            val userName: String? = email
            CoroutineScope(Dispatchers.IO).launch {
                invalidateStuffs(userName?:"", zuid)
                // This flag is set only after invalidateStuffs has returned.
                userPreferences.appPreferences.setMustShowOnBoarding(true)
                launch(Dispatchers.Main) {
                    // onFinished is called on the main thread with the email and zuid captured
                    // before the login fields were removed.
                    onFinished(email,zuid)
                }
            }
        }

        // Mode 2 is passed unchanged through logout to HTTPAsyncTaskKt.execute.
        logout(listener, AccountOptions().apply { mode = 2 })

    }

    fun checkToDeleteHelpNote(defaultNBId: String) {

    }


}
