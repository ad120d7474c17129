/*
 * Token callback whose initiated, complete and failed handlers all have empty bodies, so every
 * event passed to it is ignored.
 */
package com.zoho.accounts.zohoaccounts

class TempTokenCallBack : IAMTokenCallback() {
    override fun onTokenFetchInitiated() {

    }

    override fun onTokenFetchComplete(iamToken: IAMToken?) {

    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {

    }
}
