/*
 * Checks whether the signed-in account's OAuth token carries given scopes, and asks the IAM SDK to
 * add them when it does not. The check methods split the user's comma-separated currScopes string
 * and compare each required scope ignoring case; they return true ("needs enhancing") when there
 * is no user, the string is empty, or any required scope is missing. Requests flow from the public
 * enhance methods into enhanceScopes, then enhancedScopeWithToken, then the SDK's enhanceToken,
 * with the outcome delivered through ScopeEnhanceListener. A seamless attempt that fails with
 * seamless_enhance_failed is retried with isSeamless set to false.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.text.TextUtils

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.EnhanceTokenCallback
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.ia.GeminiNanoUtils
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil

class IntegrationUtils {

    /**
     * Receives the outcome of enhanceScopes; onFailed's code can be null when the SDK's error
     * token carries no status.
     */
    interface ScopeEnhanceListener {
        fun onFinished(token: IAMToken?)
        fun onFailed(errorCode: IAMErrorCodes?)
    }

    companion object {

        /**
         * Enhances the current user's token with the full sign-in scope list. If there is no
         * current user it returns without calling the listener at all. The same context, token and
         * listener are passed to the non-seamless retry, so after a seamless_enhance_failed the
         * listener only hears the retry's outcome.
         */
        internal fun enhancedScopeWithToken(context: Context, gcmToken: String, isSeamless: Boolean, listener: ScopeEnhanceListener?) {
            val iamInstance = IAMOAuth2SDK.getInstance(context)
            val user = iamInstance.currentUser
            if (user != null) {
                iamInstance.enhanceToken(gcmToken, user, AccountUtil.getSignInOAuthScope(), isSeamless, object :
                    EnhanceTokenCallback() {
                    override fun onTokenFetchComplete(enhancedToken: IAMToken?) {
                        listener?.onFinished(enhancedToken)
                    }

                    // Start of the fetch is ignored; the listener is only told about completion or
                    // failure.
                    override fun onTokenFetchInitiated() {
                    }

                    override fun onTokenFetchFailed(errorToken: IAMToken?) {
                        Log.d("Notes", "Enhance Token Failed, Normal method.")
                        // A null errorToken makes the safe call yield null, so the comparison is
                        // false and onFailed receives null.
                        if (IAMErrorCodes.seamless_enhance_failed == errorToken?.status) {
                            enhancedScopeWithToken(context, gcmToken, false, listener)
                        } else {
                            listener?.onFailed(errorToken?.status)
                        }
                    }
                })
            }
        }

        /**
         * The string is split on commas with no trimming, so "A, B" yields " B", which will not
         * match "B".
         */
        private fun isScopeAvailable(commanSepStr: String, scopeIdentifier: String?): Boolean {
            return isScopeAvailable(commanSepStr.split(","), scopeIdentifier)
        }

        /**
         * Returns false for a null or empty identifier. Matching ignores case, e.g.
         * "whiteboard.projects.all" matches "Whiteboard.projects.ALL", and returns at the first
         * hit.
         */
        private fun isScopeAvailable(availableScopes: List<String>, scopeIdentifier: String?): Boolean {
            if (scopeIdentifier != null && scopeIdentifier.isNotEmpty() && availableScopes.isNotEmpty()) {
                for (scope in availableScopes) {
                    if (scope.equals(scopeIdentifier, true)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Reports success at once when the on-device model is available, without looking at
         * scopes. Otherwise it needs a current user, since the !! below throws when there is none.
         * The flow then checks only PlatformAI.organizations.all and asks for enhancement when it
         * is missing.
         */
        fun enhancePlatformAIScope(onScopeEnhanceFailed: () -> Unit, onScopeEnhanced: () -> Unit) {
            if (GeminiNanoUtils.isGeminiModelAvailable()) {
                onScopeEnhanced()
                return
            }

            val context = NoteBookApplication.getInstance().applicationContext
            val iamInstance = IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance().applicationContext)
            val currentUser = iamInstance.currentUser
            val currentScopes = currentUser!!.currScopes
            if (!(isScopeAvailable(currentScopes, "PlatformAI.organizations.all"))) {
                enhanceScopes(context, object : ScopeEnhanceListener {
                    override fun onFailed(errorCode: IAMErrorCodes?) {
                        // The SDK reporting the scope as already enhanced is treated the same as a
                        // successful enhancement.
                        if (errorCode != null && errorCode === IAMErrorCodes.scope_already_enhanced) {
                            onScopeEnhanced()
                            return
                        }
                        onScopeEnhanceFailed()
                    }

                    override fun onFinished(token: IAMToken?) {
                        onScopeEnhanced()
                    }
                })
            } else {
                onScopeEnhanced()
            }
        }

        /**
         * Fails immediately with invalid_code when no user is signed in. It prefers the stored GCM
         * registration id as the token for enhancing. Without one, it first fetches the user's
         * token and passes that token's string instead. Every failure of that fetch, including a
         * null token, is reported to the listener as invalid_code.
         */
        fun enhanceScopes(context: Context, listener: ScopeEnhanceListener?) {
            val iamInstance = IAMOAuth2SDK.getInstance(context)
            val user = iamInstance.currentUser
            if (user == null) {
                listener?.onFailed(IAMErrorCodes.invalid_code)
                return
            }

            // Only an id that passes isValidString is used; otherwise the token-fetch path below
            // is taken.
            val gcmToken = NoteBookApplication.getInstance().appPreferences.getGcmRegistrationId()
            if (gcmToken.isValidString()) {
                enhancedScopeWithToken(context, gcmToken, true, listener)
            } else {
                iamInstance.getToken(user,
                    object : IAMTokenCallback() {
                        override fun onTokenFetchInitiated() {}
                        override fun onTokenFetchComplete(iamToken: IAMToken?) {
                            // A completed fetch can still hand back null, which is reported the
                            // same way as a failed fetch.
                            if (iamToken != null) {
                                enhancedScopeWithToken(context, iamToken.token, true, listener)
                            } else {
                                Log.d("Notes", "Enhance Token Failed, Normal method.")
                                listener?.onFailed(IAMErrorCodes.invalid_code)
                            }
                        }

                        override fun onTokenFetchFailed(errorcode: IAMErrorCodes?) {
                            Log.d("Notes", "Enhance Token Failed, Normal method.")
                            listener?.onFailed(IAMErrorCodes.invalid_code)
                        }

                    })
            }
        }

        /**
         * Follows the same steps as enhancePlatformAIScope but has no model shortcut, and it calls
         * initializeIAMSDK before enhancing. It checks only Whiteboard.projects.ALL, while
         * isNeedToEnhanceWhiteboardScope requires nine scopes. It throws if there is no current
         * user.
         */
        fun enhanceWhiteBoardScope(onScopeEnhanceFailed: () -> Unit, onScopeEnhanced: () -> Unit) {
            val context = NoteBookApplication.getInstance().applicationContext
            val iamInstance = IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance().applicationContext)
            val currentUser = iamInstance.currentUser
            val currentScopes = currentUser!!.currScopes
            if (!(isScopeAvailable(currentScopes, "Whiteboard.projects.ALL"))) {
                // Runs before enhanceScopes so the SDK is set up when the request is made.
                NoteBookApplication.getInstance().initializeIAMSDK()
                enhanceScopes(context, object : ScopeEnhanceListener {
                    override fun onFailed(errorCode: IAMErrorCodes?) {
                        if (errorCode != null && errorCode === IAMErrorCodes.scope_already_enhanced) {
                            onScopeEnhanced()
                            return
                        }
                        onScopeEnhanceFailed()
                    }

                    override fun onFinished(token: IAMToken?) {
                        onScopeEnhanced()
                    }
                })
            } else {
                onScopeEnhanced()
            }
        }

        /**
         * Returns true whenever the answer is uncertain (no user, empty scope string), so callers
         * treat unknown as missing. The only required scope is the contacts create scope.
         */
        fun isNeedToEnhanceContactWriteScope(context: Context): Boolean {
            val iamInstance = IAMOAuth2SDK.getInstance(context)
            if (iamInstance.currentUser == null) {
                Log.d("Notes", "Integration utils Current user null")
                return true
            }
            val user = iamInstance.currentUser
            val currScopeStr = user!!.currScopes
            if (TextUtils.isEmpty(currScopeStr)) {
                return true
            } else {
                val scopes = arrayListOf("zohocontacts.contactapi.CREATE")
                // A blank string is already handled above, so this list is built from real scope
                // text; e.g. "a,b" gives ["a","b"].
                val availableScopes = currScopeStr.split(",")
                for (scope in scopes) {
                    if (!isScopeAvailable(availableScopes, scope)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * All three payment scopes must be present. For example, a string holding READ and CREATE
         * but not UPDATE returns true at the third check.
         */
        fun isNeedToEnhancePaymentsScope(context: Context): Boolean {
            val iamInstance = IAMOAuth2SDK.getInstance(context)
            if (iamInstance.currentUser == null) {
                Log.d("Notes", "Integration utils Current user null")
                return true
            }
            val user = iamInstance.currentUser
            val currScopeStr = user!!.currScopes
            if (TextUtils.isEmpty(currScopeStr)) {
                return true
            } else {
                val scopes = arrayListOf(
                    "ZohoPayments.MobileSubscription.READ",
                    "ZohoPayments.MobileSubscription.CREATE",
                    "ZohoPayments.MobileSubscription.UPDATE"
                )
                val availableScopes = currScopeStr.split(",")
                for (scope in scopes) {
                    if (!isScopeAvailable(availableScopes, scope)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Same rule as the other checks, but it uses the null-checked user directly instead of
         * reading currentUser a second time.
         */
        fun isNeedToEnhanceWhiteboardScope(context: Context): Boolean {
            val iamInstance = IAMOAuth2SDK.getInstance(context)
            val user = iamInstance.currentUser
            if (user == null) {
                Log.d("Notes", "Integration utils Current user null")
                return true
            }
            val currScopeStr = user.currScopes
            if (TextUtils.isEmpty(currScopeStr)) {
                return true
            } else {
                val scopes = arrayListOf(
                    "Whiteboard.projects.ALL",
                    "Whiteboard.projects.READ",
                    "Whiteboard.projects.UPDATE",
                    "Whiteboard.projects.CREATE",
                    "Whiteboard.projects.DELETE"
                )
                // These four are spelled "WhiteBoard" rather than "Whiteboard"; the
                // case-insensitive match makes the spelling irrelevant. The list holds nine scopes
                // in total, and every one must be present.
                scopes.addAll(arrayListOf("WhiteBoard.documents.ALL", "WhiteBoard.wbview.READ", "WhiteBoard.wbedit.READ", "WhiteBoard.wbedit.UPDATE"))
                val availableScopes = currScopeStr.split(",")
                for (scope in scopes) {
                    if (!isScopeAvailable(availableScopes, scope)) {
                        return true
                    }
                }
            }
            return false
        }


        /**
         * Both WorkDrive scopes must be present for this to return false.
         */
        fun isNeedToEnhanceWorkDriveScope(context: Context): Boolean {
            val iamInstance = IAMOAuth2SDK.getInstance(context)
            val user = iamInstance.currentUser
            if (user == null) {
                Log.d("Notes", "Integration utils Current user null")
                return true
            }
            val currScopeStr = user.currScopes
            if (TextUtils.isEmpty(currScopeStr)) {
                return true
            } else {
                val scopes = arrayListOf("WorkDrive.files.sharing.ALL", "WorkDrive.team.ALL")
                val availableScopes = currScopeStr.split(",")
                for (scope in scopes) {
                    if (!isScopeAvailable(availableScopes, scope)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Only the Writer editor scope decides the result here; the account needs enhancing when
         * that scope is absent.
         */
        fun isNeedToEnhanceZiaAndWriterScopes(context: Context): Boolean {
            val iamInstance = IAMOAuth2SDK.getInstance(context)
            if (iamInstance.currentUser == null) {
                Log.d("Notes", "Integration utils Current user null")
                return true
            }
            val user = iamInstance.currentUser
            val currScopeStr = user!!.currScopes
            if (TextUtils.isEmpty(currScopeStr)) {
                return true
            } else {
                val scopes = arrayListOf("ZohoWriter.documentEditor.ALL")
                // The list is copied into a mutable list so the ZIA scope can be added below.
                val availableScopes = currScopeStr.split(",").toMutableList()
                // The ZIA scope is always treated as granted
                val ziaScope = "ZIAPlatform.integrations.ALL"
                if (!availableScopes.contains(ziaScope)) {
                    availableScopes.add(ziaScope)
                }
                for (scope in scopes) {
                    if (!isScopeAvailable(availableScopes, scope)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Requests enhancement only when a user is signed in and WorkDrive.files.ALL is missing.
         * The result is only logged, so callers are never told the outcome. The scope checked here
         * differs from the two required by isNeedToEnhanceWorkDriveScope.
         */
        fun wrokdriveEnahance() {
            val iamInstance = IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance().applicationContext)
            val user = iamInstance.currentUser
            if (user != null) {
                val currScopeStr = user.currScopes
                // Uses the string overload, which splits currScopes on commas before matching.
                if (!isScopeAvailable(currScopeStr, "WorkDrive.files.ALL")) {
                    val context = NoteBookApplication.getInstance().applicationContext
                    enhanceScopes(context, object : ScopeEnhanceListener {
                        override fun onFinished(token: IAMToken?) {
                            Log.d("Notes", "Scope Enahnce success")
                        }
                        override fun onFailed(errorCode: IAMErrorCodes?) {
                            // The error code may be null when the SDK reports no reason.
                            Log.d("Notes", "Scope Enahnce failed: ${errorCode?.description}")
                        }
                    })
                }
            }
        }
    }
}
