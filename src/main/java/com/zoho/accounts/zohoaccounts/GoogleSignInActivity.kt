/*
 * Runs a native Google sign-in through Credential Manager and turns the result into a server auth
 * code for the accounts handler. doSignInSignOut is the entry point: it stores the client ID and
 * creates the credential manager, clears stored credential state first when a Google account was
 * last signed in, then calls signIn. signIn shows the credential picker in a main-thread coroutine
 * and passes the response to handleSignIn, which asks the Google authorization client for the
 * profile scope with offline access. Outcomes are reported through the shared
 * googleNativeSIgnInCallback, either as an error code or by handing the auth code to
 * getAuthTokenForGoogleNative.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity

import androidx.activity.result.IntentSenderRequest
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the activity that hosts the Google UI and the server client ID used both for the ID token
 * request and for offline access.
 */
internal class GoogleSignInActivity(val activity: Activity, val googleClientId:String) {
    private lateinit var credentialManager:CredentialManager
    /**
     * Copied from googleClientId in doSignInSignOut; the non-null assertion in signIn throws if
     * signIn runs before that copy.
     */
    private var clientId:String? = null
    /**
     * Request code passed to startIntentSenderForResult, so the hosting activity receives the
     * consent result under this number in onActivityResult.
     */
    private val requestAuth = 1099

    /**
     * Only a Google ID token credential goes on to authorization; a non-custom credential reports
     * google_sign_in_failed as a completed token carrying the error, and a custom credential of
     * another type produces no callback at all.
     */
    private fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential

        when (credential) {

            // GoogleIdToken credential
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Request authorization for the profile scope to obtain a server auth code
                        val authorizationRequest = createAuthorizationRequest()
                        // The authorization result either needs user consent, signalled by a
                        // pending intent, or already carries the server auth code, and the two
                        // branches below handle those cases.
                        Identity.getAuthorizationClient(activity)
                            .authorize(authorizationRequest).addOnSuccessListener {
                                val pendingIntent = it.pendingIntent
                                if (pendingIntent != null) {
                                    val intentSender = it.pendingIntent?.intentSender
                                    if(intentSender != null) {
                                        // Launches the consent screen; the auth code then arrives
                                        // in the activity result for requestAuth, not in this
                                        // listener.
                                        activity.startIntentSenderForResult(intentSender,requestAuth,null,0,0,0)
                                        val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                                    }
                                }else{
                                    val code = it.serverAuthCode
                                    if(code != null) {
                                        // Exchanges the server auth code for tokens, with the
                                        // shared callback receiving the outcome.
                                        AccountsHandler.getInstance(activity).getAuthTokenForGoogleNative(activity,
                                            IAMOAuth2SDKImpl.googleNativeSIgnInCallback,code)
                                    }else{
                                        // A result that needs no consent but has no auth code is
                                        // treated as a sign-in failure.
                                        val error = IAMErrorCodes.google_sign_in_failed
                                        IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchFailed(error)
                                    }
                                }
                        }.addOnFailureListener { e ->
                            val error = IAMErrorCodes.google_sign_in_failed
                            // The task failure's stack trace is attached to the error code before
                            // it is reported.
                            error.setTrace(e.fillInStackTrace())
                            IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchFailed(error)
                        }

                    } catch (e: GoogleIdTokenParsingException) {
                        // Unlike the other failures here, this path reports through
                        // onTokenFetchComplete with an IAMToken wrapping the error.
                        val error = IAMErrorCodes.google_sign_in_authCode_failed
                        error.setTrace(e.fillInStackTrace())
                        IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchComplete(IAMToken(error))
                    }
                } else {
                    // Unrecognized custom credential types are ignored.
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchComplete(IAMToken(IAMErrorCodes.google_sign_in_failed))
            }
        }
    }

    private fun createAuthorizationRequest(): AuthorizationRequest {
        // Only the profile scope is requested; offline access with the server client ID makes the
        // result include a server auth code, and false means a refresh token is not forced.
        val requestedScopes = listOf(Scope(Scopes.PROFILE))
        return AuthorizationRequest.builder()
            .setRequestedScopes(requestedScopes)
            .requestOfflineAccess(clientId ?: "", false)
            .build()
    }
    private fun signIn() {
        // Turning off the authorized-accounts filter lets the picker list every Google account on
        // the device, not just ones that previously authorized this app.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(clientId!!)
            .build()

        // Create the Credential Manager request
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        // getCredential suspends while the picker is shown, so it runs inside a coroutine on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Launch Credential Manager UI
                val result =credentialManager.getCredential(
                    activity,
                    request
                )

                // Extract credential from the result returned by Credential Manager
                handleSignIn(result)
            } catch (e: NoCredentialException) {
                // NoCredentialException is caught before its parent GetCredentialException so that
                // having no usable Google account gets its own error code.
                val error = IAMErrorCodes.no_google_credentials_found
                error.setTrace(e.fillInStackTrace())
                IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchFailed(error)
            }catch (e: GetCredentialException){
                // Every other credential failure, including the user dismissing the picker, is
                // reported as user_cancelled.
                val error = IAMErrorCodes.user_cancelled
                error.setTrace(e.fillInStackTrace())
                IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchFailed(error)
            }catch (e: Exception){
                // Any remaining exception, such as one thrown from handleSignIn, maps to
                // google_sign_in_failed.
                val error = IAMErrorCodes.google_sign_in_failed
                error.setTrace(e.fillInStackTrace())
                IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchFailed(error)
            }
        }
    }


    /**
     * Suspends until the credential state is cleared, and creates the manager if needed so it also
     * works before doSignInSignOut has set it.
     */
    private suspend fun signOut() {
        // When a user chooses to sign out of your app, you should call the
        // clearCredentialState API to sign the user out of all credential providers
        // of your app. This lets each provider know that all credentials associated
        // with this user are no longer valid.
        if (!::credentialManager.isInitialized) {
            credentialManager = CredentialManager.create(activity)
        }
        credentialManager.clearCredentialState(
            ClearCredentialStateRequest()
        )
    }
      /**
       * Sets clientId and credentialManager, which signIn depends on, before any sign-in step
       * runs.
       */
      internal fun doSignInSignOut() {
            clientId = googleClientId
            credentialManager = CredentialManager.create(activity)
            val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
          if (lastSignedInAccount != null) {
              // Sign-out and sign-in share one coroutine so sign-in starts only after clearing has
              // finished.
              CoroutineScope(Dispatchers.Main).launch {
                  signOut()
                  signIn()
              }
          }else{
              signIn()
          }
      }

    companion object {
        /**
         * Hands a result of the Google sign-in APIs to the step waiting for it.
         */
        fun handleGoogleResult(data: Any?, handler: (Any?) -> Unit) {
            // Passes data through unchanged and synchronously, null included.
            handler(data)
        }
    }
}
