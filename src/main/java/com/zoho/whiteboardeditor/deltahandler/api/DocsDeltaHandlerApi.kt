/*
 * Contract exposing a token provider, reconnect and document-action subjects, and a WMS connect
 * call.
 */
package com.zoho.whiteboardeditor.deltahandler.api

import io.reactivex.subjects.PublishSubject

interface DocsDeltaHandlerApi {
    var oAuthTokenProvider: OAuthTokenProvider
    var reconnectListener : PublishSubject<Unit>
    val docsEventDispatcher: PublishSubject<DocumentAction>
    fun connectToWMS()
}
