/*
 * Opens a per-user messaging connection as soon as the object is built: init registers a message
 * handler, then calls connectToWMS. Every registration and connect call uses one key,
 * wmsService.prd joined to the current user's ZUID by an underscore, so they all refer to the same
 * connection. Signed-in users connect only inside an asynchronous OAuth token callback, with a
 * token that can refresh itself later. Other users connect at once as anonymous users named by
 * their ZUID. When the connection comes up, the handler joins the project's chat with the session
 * id, and failures are logged, not thrown.
 */
package com.zoho.whiteboardeditor.deltahandler.api

import android.content.Context
import android.util.Log
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.messenger.api.PEXLibrary
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.config.WmsConfig
import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.messenger.api.handler.MessageHandler
import com.zoho.messenger.api.handler.OauthUpdateHandler
import com.zoho.whiteboardeditor.network.EditorNetworkServiceApi
import com.zoho.wms.common.WmsService
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.wms.common.pex.credentials.WMSAnnonUser
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.Hashtable
import java.util.StringTokenizer

class DocsDeltaHandlerImpl(authTokenProvider: OAuthTokenProvider, val docsUrl : String, val wmsService : WmsService, val context : Context, val networkRequestApi: EditorNetworkServiceApi, val projectId: String,val clientParams:String?) : DocsDeltaHandlerApi {

    override var reconnectListener = PublishSubject.create<Unit>()
    override var docsEventDispatcher = PublishSubject.create<DocumentAction>()
    /**
     * The connection key is rebuilt from this provider's currentUserZUID on every use, so
     * replacing the provider makes later calls address a different key.
     */
    override var oAuthTokenProvider = authTokenProvider

    /**
     * The message handler is registered before connecting so that it is already in place when the
     * connection starts; because connectToWMS runs here, construction also carries out the whole
     * connect path.
     */
    init {
        reconnectListener = PublishSubject.create()
        connectWmsCrossProductMessage()
        connectToWMS()
    }

    private fun connectWmsCrossProductMessage() {
        // Cross Product Message handling
        System.setProperty("wmsserver", "wss://"+(if (docsUrl.contains("local")) "wms-local.example" else "wms.example"))
        // Registered under the same key that connectToWMS uses, so the handler belongs to this
        // user's connection.
        ZohoMessenger.setMessageHandler(wmsService.prd + "_" + oAuthTokenProvider.currentUserZUID, object : MessageHandler() {

            // Only logs the message and then defers to the base handler; no message is turned into
            // a DocumentAction here.
            override fun onMessage(mtype: Int?, msg: Any?) {
                Log.e("WMS-onMessage", "WMS-onMessage")
                super.onMessage(mtype, msg)
            }
        })
    }

    /**
     * Fetches a WMS token for the current user asynchronously and calls onSuccess from inside the
     * callback, not before this method returns. onSuccess runs only when the user exists and a
     * token string came back; if the fetch fails or either check fails, nothing happens, so no
     * signed-in connection is made.
     */
    private fun webSocketConnectionHandler(onSuccess: (OauthToken) -> Unit) {
        try {
            IAMOAuth2SDK.getInstance(context).getTokenForWMS(
                IAMOAuth2SDK.getInstance(context)
                    .getUser(oAuthTokenProvider.currentUserZUID),
                object : IAMTokenCallback() {
                    override fun onTokenFetchInitiated() {}
                    override fun onTokenFetchComplete(token: IAMToken) {
                        if (token.status != IAMErrorCodes.no_user) {
                            val accToken = token.token
                            if (accToken != null) {
                                try {
                                    // Hands on an OauthToken that carries its own refresh
                                    // callback, so the messaging library can ask for new tokens
                                    // without going through this class again.
                                    onSuccess.invoke(
                                        // Refreshes the token whenever the WMS library asks for a new one
                                        OauthToken.getInstance(accToken) { listener: OauthUpdateHandler.OauthTokenListener ->
                                            try {
                                                // Runs whenever the messaging library asks for a
                                                // fresh token; a failed fetch answers the listener
                                                // with no token, so the library retries later.
                                                IAMOAuth2SDK.getInstance(context)
                                                    .getTokenForWMS(
                                                        IAMOAuth2SDK.getInstance(context)
                                                            .getUser(
                                                                oAuthTokenProvider.currentUserZUID
                                                            ),
                                                        object :
                                                            IAMTokenCallback() { override fun onTokenFetchInitiated() {}

                                                            override fun onTokenFetchComplete(token: IAMToken) {
                                                                listener.onTokenGot(
                                                                    oAuthTokenProvider.currentUserZUID,
                                                                    OauthToken(
                                                                        token.token,
                                                                        token.expiresIn
                                                                    )
                                                                )
                                                            }

                                                            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
                                                                Log.e("WMS", "WMS token refresh failed: $errorCode")
                                                                listener.onTokenGot(oAuthTokenProvider.currentUserZUID, null)
                                                            }
                                                        })
                                            } catch (e: Exception) {
                                                Log.e("WMS", Log.getStackTraceString(e))
                                            }
                                        }.apply {
                                            // The first three "."-separated pieces of this string
                                            // become the org, user and operation scopes, in that
                                            // order.
                                            val scopeTokenizer = StringTokenizer(
                                                "Whiteboard.projects.ALL,WhiteBoard.documents.ALL",
                                                "."
                                            )
                                            this?.setOrgscope(scopeTokenizer.nextToken())
                                            this?.setUserscope(scopeTokenizer.nextToken())
                                            this?.setOprscope(scopeTokenizer.nextToken())
                                            // Tags the token with the same ZUID that forms the
                                            // connection key.
                                            this?.userId = oAuthTokenProvider.currentUserZUID
                                        }
                                    )
                                } catch (e: PEXException) {
                                    // Connect errors raised from inside the token callback are
                                    // logged here, because they happen on the callback and cannot
                                    // reach connectToWMS's own catch blocks.
                                    Log.e("WMS", Log.getStackTraceString(e))
                                } catch (e: WMSCommunicationException) {
                                    Log.e("WMS", Log.getStackTraceString(e))
                                }
                            }
                        }
                    }

                    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {}
                })
        } catch (e: Exception) {
            // Catches synchronous failures from the SDK lookup itself, such as getInstance or
            // getUser throwing before any callback runs.
            Log.e("WMS", Log.getStackTraceString(e))
        }
    }

    /**
     * Sets up the connection only when none is active under this user's key, so repeated calls do
     * not register a second connection handler or connect twice.
     */
    override fun connectToWMS() {
        try {
            Log.e("WMS", "PEX connection Initiated")
            val wmsConfig = WmsConfig(76)
             if (!PEXLibrary.isConnected(wmsService.prd + "_" + oAuthTokenProvider.currentUserZUID)) {
                PEXLibrary.setConnectionHandler(wmsService.prd + "_" + oAuthTokenProvider.currentUserZUID, object : ConnectionHandler() {
                    fun getRequestConnectionHeaders(): HashMap<String, String> {
                        return hashMapOf()
                    }

                    // Domain and subdomain are read from the provider each time the library asks
                    // for them, so they follow the provider's current values.
                    override fun getDomain(): String {
                        return oAuthTokenProvider.wmsDomain
                    }
                    override fun getSubDomain(): String {
                        return oAuthTokenProvider.wmsSubDomain
                    }

                    override fun onDisconnect(isforcedisconnect: Boolean) {
                        Log.e("WMS-onDisconnect", "WMS-onDisconnect")
                        super.onDisconnect(isforcedisconnect)
                    }

                    // Runs once the socket is up: it joins the project's chat with the new session
                    // id, passing the ZUID only for guests and null for signed-in users, then
                    // hands control back to the base handler.
                    @Throws(IOException::class)
                    override fun onConnect(wmsid: String?, orgid: String?, rsid: String?, sid: String?, xa: String?, addinfo: Hashtable<*, *>?) {
                        Log.e("WMS-INFO", "wmsid $wmsid, orgid $orgid, rsid $rsid, sid $sid, xa $xa, addinfo $addinfo")
                        Log.e("WMS-onConnect", "WMS-onConnect")
                        networkRequestApi.joinChat(projectId, sid, "JOIN", if(oAuthTokenProvider.isUserSignedIn) null else oAuthTokenProvider.currentUserZUID,clientParams)
                        super.onConnect(wmsid, orgid, rsid, sid, xa, addinfo)
                    }
                })


                // Signed-in users take the asynchronous token path, so the connect call happens
                // later on the token callback; everyone else connects straight away.
                if (oAuthTokenProvider.isUserSignedIn) {
                    webSocketConnectionHandler {
                        ZohoMessenger.connect(
                            wmsService.prd + "_" + oAuthTokenProvider.currentUserZUID,
                            null,
                            it,
                            wmsService,
                            wmsConfig,
                            null,
                            null
                        )
                    }
                    Log.e("WMS", "PEX connected")
                } else {
                    // Guests are identified to the server by their ZUID alone, with no token.
                    val wmsAnnonUser = WMSAnnonUser(oAuthTokenProvider.currentUserZUID)
                    ZohoMessenger.connect(wmsService.prd + "_" + oAuthTokenProvider.currentUserZUID, null, wmsAnnonUser, wmsService, wmsConfig, null, null)
                    // Blocks the calling thread for two seconds after a guest connect; when
                    // reached through init, this also delays construction.
                    Thread.sleep(2000L)
                    Log.e("WMS", "PEX connected as Guest")
                }
            }
        } catch (e : PEXException) {
            e.printStackTrace()
            Log.e("WMS", "PEX connection failed")
        }
        catch (e: Exception) {
            e.printStackTrace()
            Log.e("WMS", "PEX connection failed")
        }
    }

}
