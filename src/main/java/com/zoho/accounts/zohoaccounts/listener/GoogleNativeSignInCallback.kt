/*
 * Token callback that also carries a flag, false until set, for whether the Google sign-in user is
 * newly signed up.
 */
package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.IAMTokenCallback

abstract class GoogleNativeSignInCallback : IAMTokenCallback() {
    private var isGoogleSignUpUser = false
    fun isGoogleSignUpUser(): Boolean? {
        return isGoogleSignUpUser
    }

    fun setGoogleSignUpUser(googleSignUpUser: Boolean) {
        isGoogleSignUpUser = googleSignUpUser
    }
}
