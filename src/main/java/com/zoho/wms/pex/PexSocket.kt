/*
 * Declares the contract for a PEX socket client. Callers observe the connection as a StateFlow and
 * incoming traffic as a Flow, register separate listeners for general and chat events, and send
 * requests that come back as a Result. The lifecycle is driven through the connect, hold, resume
 * and disconnect suspend functions. Nested types describe the endpoint address, app details and
 * the supplier of auth tokens.
 */
package com.zoho.wms.pex

import io.ktor.http.URLProtocol
import kotlin.Result
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PexSocket {

    val sessionId: String?

    val connectionState: StateFlow<ConnectionState>

    /**
     * Each emission is a list, so messages arrive in batches rather than one at a time.
     */
    val messages: Flow<List<PexMessage>>

    sealed class ConnectionState {
        data object Open : ConnectionState()
        data object Connecting : ConnectionState()
        data object Hold : ConnectionState()
        // Connected carries the PexMessage tied to the established connection.
        data class Connected(val message: PexMessage) : ConnectionState()
        // Disconnected keeps the connection time as a Duration.
        data class Disconnected(val connectionTime: Duration) : ConnectionState()
    }

    fun setOnMessageListener(callback: MessageListener)
    fun setOnChatMessageListener(callback: ChatMessageListener)

    /**
     * The reply comes back as a PexEvent wrapped in a Result.
     */
    suspend fun send(request: PexEvent.Request): Result<PexEvent>

    suspend fun connect()

    suspend fun hold()

    suspend fun resume()

    suspend fun disconnect(clearSession: Boolean = false)

    /**
     * Port defaults to the standard WSS port, and path defaults to "/pconnect".
     */
    data class Url(val domain: String, val subdomain: String, val port: Int = URLProtocol.WSS.defaultPort, val path: String = "/pconnect")

    data class AppInfo(val version: String?, val userAgent: String?)

    /**
     * Queried for a token on demand; the return type allows null.
     */
    interface TokenListener {
        suspend fun getToken(): PexToken?
    }

    interface MessageListener {

        suspend fun onMessage(message: PexMessage)

        suspend fun onCrossProductMessage(message: PexMessage)

        suspend fun onACSMessage(message: PexMessage)

        suspend fun onZohoMessage(message: PexMessage)

        suspend fun onContactMessage(message: PexMessage)

        suspend fun onPresenceChange(message: PexMessage)

        suspend fun onCustomMessage(message: PexMessage)
    }

    interface ChatMessageListener {

        fun onMessage(message: PexMessage)

        fun onAttachment(message: PexMessage)

        fun onJoin(message: PexMessage)

        fun onInvite(message: PexMessage)

        fun onMembersAdded(message: PexMessage)

        fun onMembersDeleted(message: PexMessage)

        fun onTyping(message: PexMessage)

        fun onIdle(message: PexMessage)

        fun onRemove(message: PexMessage)

        fun onTextEntered(message: PexMessage)

        fun onTitleChange(message: PexMessage)

        fun onInfoMessage(message: PexMessage)

        fun onUserStatusChanged(message: PexMessage)
    }
}
