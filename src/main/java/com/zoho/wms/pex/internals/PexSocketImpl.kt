/*
 * Runs a PexSocket over a WebSocket: connect lazily builds one shared HttpClient, opens a session
 * with a query built from the token listener's current token, and loops over incoming message
 * batches until receiving fails. Each batch first goes through handleSystemMessages, which reads
 * zero and negative types to update connection state, session id, xa and domain and to set the
 * flags that stop reconnection. It then goes through publishMessages, which dispatches to the
 * listeners and emits the batch on messages. When the loop ends the state becomes Disconnected,
 * and handleDisconnect either retries after a growing delay or closes the client. While connected
 * with an OAuth token, a background job checks for a new token every 30 seconds and
 * re-authenticates over the session.
 */
package com.zoho.wms.pex.internals

import com.zoho.wms.pex.OAuthToken
import com.zoho.wms.pex.PexEvent
import com.zoho.wms.pex.PexMessage
import com.zoho.wms.pex.PexReAuthRequest
import com.zoho.wms.pex.PexSocket
import com.zoho.wms.pex.PexSocket.AppInfo
import com.zoho.wms.pex.PexSocket.ChatMessageListener
import com.zoho.wms.pex.PexSocket.ConnectionState
import com.zoho.wms.pex.PexSocket.MessageListener
import com.zoho.wms.pex.PexSocket.TokenListener
import com.zoho.wms.pex.PexSocket.Url
import com.zoho.wms.pex.PexToken
import com.zoho.wms.pex.RtcpToken
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.encodeURLPath
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.time.Duration
import kotlin.time.TimeSource
import unnamed.WmsConfig

/**
 * Holds all connection state in mutable fields shared by the session job, the token refresh job
 * and public calls; the two mutexes guard only client creation and session job start.
 */
internal class PexSocketImpl(private val url: Url, internal val wmsId: String,
                             internal val wmsProductId: String, internal val wmsConfig: WmsConfig, internal val insid: String?,
                             internal val displayName: String?, internal val appInfo: AppInfo?, private val tokenListener: TokenListener) : PexSocket {


    companion object {
        /**
         * Retries after a lost connection stop once reconnectionCount reaches this value; reaching
         * Connected resets the count to 0.
         */
        private const val MaxReconnectionCount = 3
        /**
         * Delays in milliseconds, indexed by the already incremented count, so retries one, two
         * and three wait 5000, 15000 and 30000 ms.
         */
        private val reconnectionTime = longArrayOf(3000, 5000, 15000, 30000)
    }

    /**
     * Session id from the server's sid field; it is sent back as the i parameter so a reconnect
     * can resume the session.
     */
    private var _sessionId: String? = null
    private var chatMessagesCallback: ChatMessageListener? = null
    internal var client: HttpClient? = null
    /**
     * Last message that produced Connected; resume reuses it to rebuild the Connected state.
     */
    private var connectedMessage: PexMessage? = null
    /**
     * Host domain override taken from a -25 message; while null, the domain from url is used.
     */
    private var domain:String? = null
    /**
     * Set by disconnect or a -5 message; it stops handleDisconnect from retrying and makes it
     * close the client. connect clears it.
     */
    private var isForceDisconnect: Boolean = false
    private var messagesCallback: MessageListener? = null
    private var reconnectionCount: Int = 0
    /**
     * Set by -11 and -25 messages, with the same effect as isForceDisconnect.
     */
    private var serverDisconnected: Boolean = false
    internal var session: WmsWebSocketSession? = null
    internal var sessionJob: Job? = null
    internal var token: PexToken? = null
    private var tokenRefreshJob: Job? = null
    internal var xa: String? = null
    /**
     * Starts Disconnected with zero duration; the HTTP pipeline interceptors, the session loop,
     * hold, resume and disconnect all write it.
     */
    internal val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected(Duration.ZERO))
    private var clientMutex = Mutex()
    /**
     * Time from the start of the last session attempt until its receive loop ended, reported in
     * Disconnected.
     */
    internal var connectionDuration: Duration = Duration.ZERO
    override val connectionState: StateFlow<ConnectionState>
        get() = _connectionState.asStateFlow()

    private var sessionMutex = Mutex()

    /**
     * Created with no replay and no buffer, so emit in publishMessages suspends the receive loop
     * until every active collector has taken the batch, and a batch emitted with no collector is
     * dropped.
     */
    private val _messages = MutableSharedFlow<List<PexMessage>>()
    override val messages: Flow<List<PexMessage>>
        get() = _messages.asSharedFlow()

    override val sessionId: String?
        get() = _sessionId

    /**
     * Forgets session id and xa so the next request opens a fresh session instead of resuming.
     */
    private fun clearSession() {
        _sessionId = null
        xa = null
    }

    /**
     * Fetches the token now and returns a builder that reads token, sessionId and xa only when it
     * is applied, so values set between the two calls are used. Host and path are captured up
     * front. A null token from the listener makes token!! throw when the builder runs.
     */
    internal suspend fun buildHttpRequest(): HttpRequestBuilder.() -> Unit {
        // For example, subdomain s and domain d.com give host s.d.com.
        val host = "${url.subdomain}.${domain ?: url.domain}"
        val path = url.path
        token = tokenListener.getToken()
        return {
            url {
                protocol = URLProtocol.WSS
                this.host = host
                port = url.port
                encodedPathSegments = listOf(path.encodeURLPath())
                // Current milliseconds make each request URL unique.
                parameters.append("nocache", System.currentTimeMillis().toString())
                parameters.append("prd", wmsProductId)
                parameters.append("config", wmsConfig.value.toString())
                parameters.append("oscode", getOsCode())
                parameters.append("wmsid", wmsId)
                parameters.append("useagent", "true")
                insid?.let {
                    parameters.append("insid", it)
                }
                displayName?.let {
                    parameters.append("dname", it)
                }
                appInfo?.version?.let {
                    parameters.append("appversion", it)
                }
                // A blank session id or xa is left out; a non-blank one asks the server to
                // continue the earlier session.
                sessionId?.let {
                    if (it.isNotBlank()) parameters.append("i", it)
                }
                xa?.let {
                    if (it.isNotBlank()) parameters.append("xa", it)
                }
                parameters.append("sessiontype", "64")
                when (val tkn = token!!) {
                    is RtcpToken -> {
                        parameters.append("ticket", tkn.value)
                        // For example, wmsId u1 and product p2 at 1700 ms give the tid u1_p2_1700.
                        val tid = "${wmsId}_${wmsProductId}_${System.currentTimeMillis()}"
                        parameters.append("tid", tid)
                    }
                    is OAuthToken -> {
                        parameters.append("ticket", tkn.value)
                        parameters.append("orgscope", tkn.scope.orgScope)
                        parameters.append("userscope", tkn.scope.userScope)
                        parameters.append("oprscope", tkn.scope.operationScope)
                    }
                }
                parameters.append("authtype", token!!.type)
            }
            // Connect, socket and request timeouts are all 30 seconds, enforced by the HttpTimeout
            // plugin installed in initClient.
            this.setCapability(HttpTimeoutCapability, HttpTimeoutConfig().apply {
                this.connectTimeoutMillis = 30000L
                this.socketTimeoutMillis = 30000
                this.requestTimeoutMillis = 30000
            })
            this.headers {
                // An app user agent is joined with a space, so App/2 becomes App/2
                // PexMobile/1.0.0-dev03; without one only the library part is sent.
                val userAgent = appInfo?.userAgent?.plus(" ") ?: ""
                this.append(
                    HttpHeaders.UserAgent,
                    userAgent + "PexMobile/1.0.0-dev03"
                )
            }
        }
    }

    /**
     * Called after each session loop ends. It cancels token refresh, then either closes and drops
     * the client so the next connect builds a new one, or waits and calls connect again.
     */
    internal suspend fun handleDisconnect() {
        tokenRefreshJob?.cancel()
        if (serverDisconnected || isForceDisconnect || reconnectionCount >= MaxReconnectionCount) {
            client?.close()
            client = null
            return
        }
        // The count is pre-incremented: 0 becomes 1 and waits reconnectionTime[1]. The count is
        // below 3 on arrival, so the index never passes 3.
        val time = reconnectionTime[++reconnectionCount]
        delay(time)
        connect()
    }

    /**
     * Runs before publishMessages for every batch, so state, session id and flags are current when
     * listeners see the batch. Types not listed here are ignored.
     */
    internal suspend fun handleSystemMessages(pexMessage: List<PexMessage>) {
        for (it in pexMessage) {
            // Types 0, -3 and -4 all carry connection data and mark the socket Connected.
            if (it.type == 0) {
                updateConnectionState(it)
                continue
            }
            // On -1 the current session is closed and connect is asked for a new one, unless the
            // socket is on hold.
            if (it.type == -1) {
                if (_connectionState.value != ConnectionState.Hold){
                    val session = session
                    session?.close()
                    tokenRefreshJob?.cancel()
                    connect()
                }
                continue
            }
            if (it.type == -3) {
                updateConnectionState(it)
                continue
            }
            if (it.type == -4) {
               updateConnectionState(it)
                continue
            }
            // The -5 and -11 types only set flags; these take effect in handleDisconnect when the
            // session ends.
            if (it.type == -5) {
                 isForceDisconnect = true
                continue
            }
            if (it.type == -11) {
                serverDisconnected = true
                continue
            }
            // A -25 message moves the socket to another domain: later requests use it, the old
            // session id is dropped, and this session is not retried automatically.
            if (it.type == -25) {
                it.data?.jsonObject?.let { data ->

                    if (data.containsKey("domain")) {
                        data["domain"]?.jsonPrimitive?.content?.let { domain ->
                            this.domain = domain
                            serverDisconnected = true
                            clearSession()
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the shared client once; the mutex keeps concurrent connect calls from building two.
     */
    private suspend fun initClient() {
        clientMutex.withLock {
            if (client != null) {
                return
            }

            client = HttpClient {
                install(HttpTimeout)
                // Logging runs at level ALL, but the logger drops every line.
                install(Logging) {
                    logger = object : io.ktor.client.plugins.logging.Logger {
                        override fun log(message: String) {
                            // log output is discarded
                        }

                    }
                    level = LogLevel.ALL
                }
                WmsWebSockets()
            }
            // Sending the handshake request sets Open and receiving its response sets Connecting;
            // the state moves on to Connected when a 0, -3 or -4 message arrives.
            client!!.requestPipeline.intercept(HttpRequestPipeline.Send) {
                _connectionState.value = ConnectionState.Open
            }
            client!!.responsePipeline.intercept(HttpResponsePipeline.Receive) {
                _connectionState.value = ConnectionState.Connecting
            }
        }
    }

    /**
     * Dispatches each message by type to the chat listener or the general listener, then emits the
     * whole batch, system messages included, on messages.
     */
    internal suspend fun publishMessages(pexMessage: List<PexMessage>) {

        pexMessage.forEach { msg ->
            try {
            when (msg.type) {
                12 -> chatMessagesCallback?.onMessage(msg)
                20 -> chatMessagesCallback?.onAttachment(msg)
                19 -> chatMessagesCallback?.onTitleChange(msg)
                21 -> chatMessagesCallback?.onInvite(msg)
                15 -> chatMessagesCallback?.onMembersDeleted(msg)
                10 -> chatMessagesCallback?.onJoin(msg)
                16 -> chatMessagesCallback?.onInfoMessage(msg)
                14 -> chatMessagesCallback?.onMembersAdded(msg)
                22 -> chatMessagesCallback?.onRemove(msg)
                13 -> chatMessagesCallback?.onUserStatusChanged(msg)
                104 -> chatMessagesCallback?.onTyping(msg)
                105 -> chatMessagesCallback?.onIdle(msg)
                110 -> chatMessagesCallback?.onTextEntered(msg)
                1 -> messagesCallback?.onZohoMessage(msg)
                2 -> messagesCallback?.onCustomMessage(msg)
                4 -> messagesCallback?.onCrossProductMessage(msg)
                102 -> messagesCallback?.onContactMessage(msg)
                43 -> messagesCallback?.onACSMessage(msg)
                250,
                251,
                252,
                253 -> messagesCallback?.onPresenceChange(msg)

                else -> messagesCallback?.onMessage(msg)
            }
            } catch (exception: Exception) {
                println("KMM Socket Listener Exception ===> ${exception.stackTraceToString()}")
            }

        }
        _messages.emit(pexMessage)

    }

    /**
     * Starts a refresh job only for OAuth tokens, replacing any earlier job; for other tokens it
     * only cancels the existing job.
     */
    private fun runOrCancelTokenRefreshJob() {
        tokenRefreshJob?.cancel()
        if (token !is OAuthToken) return

        tokenRefreshJob = client?.launch {
            while (isActive) {
                delay(30 * 1000L)
                try {
                    val tmpToken = tokenListener.getToken() as? OAuthToken
                    // A token equal to the current one sends nothing. A new one replaces token
                    // before sending, so a failed send is not repeated for that token.
                    if (isActive && tmpToken != token) {
                        token = tmpToken
                        val pexRequest = PexReAuthRequest(
                            mapOf(
                                "ticket" to tmpToken!!.value,
                                "oprscope" to tmpToken.scope.operationScope,
                                "userscope" to tmpToken.scope.userScope,
                                "orgscope" to tmpToken.scope.orgScope,
                                "authtype" to tmpToken.type
                            )
                        )
                        send(pexRequest)
                    }
                } catch (e: Exception) {
                    println("KMM Socket OAuth Token Refresh Exception ===> ${e.cause} ${e.stackTraceToString()}")
                }
            }
        }
    }

    /**
     * Called for 0, -3 and -4 messages. sid and xa are stored whenever present; only the first
     * such message while not Connected resets the retry count, switches to Connected and starts
     * token refresh.
     */
    private fun updateConnectionState(it: PexMessage) {
        connectedMessage = it
        val json = it.data?.jsonObject
        val sessionId = json?.get("sid")?.jsonPrimitive?.content
        val xa = json?.get("xa")?.jsonPrimitive?.content
        if (sessionId != null)
            _sessionId = sessionId
        if (xa != null)
            this.xa = xa
        if (_connectionState.value !is ConnectionState.Connected) {
            reconnectionCount = 0
            _connectionState.value = ConnectionState.Connected(it)
            runOrCancelTokenRefreshJob()
        }
    }

    /**
     * Clears the stop flags, builds the client if needed, and starts the session job unless one is
     * already active, so repeated calls while connected do nothing.
     */
    override suspend fun connect() {
        isForceDisconnect = false
        serverDisconnected = false
        initClient()
        sessionMutex.withLock {
            if (sessionJob != null && sessionJob!!.isActive) {
                return
            }
            // The job runs in the client's scope; runBlocking holds its thread until the whole
            // session is over.
            sessionJob = client!!.launch {
                runBlocking {
                    val request = buildHttpRequest()
                    val startTime = TimeSource.Monotonic.markNow()
                    // A null session skips the loop but still records the duration and goes
                    // through disconnect handling.
                    val wsSession = client?.wmsSession(block = request)
                    if (wsSession == null) {
                        connectionDuration = startTime.elapsedNow()
                        return@runBlocking
                    }

                    session = wsSession
                    _connectionState.value = ConnectionState.Connecting
                    try {
                        // The loop ends only when receive throws; an error in one batch is logged
                        // and the next batch is read.
                        while (true) {
                            val messages = session!!.messages.receive()
                            try {
                                try {
                                    handleSystemMessages(messages)
                                } catch (exception: Exception) {
                                    println("KMM Socket System Message Exception ===> ${exception.stackTraceToString()}")
                                }
                                publishMessages(messages)
                            } catch (exception: Exception) {
                                // a failing batch is logged, receiving goes on
                                println("KMM Socket Message Batch Exception ===> ${exception.stackTraceToString()}")
                            }
                        }
                    } catch (exception: Exception) {
                        // receiving failed, the session is over
                    }
                    connectionDuration = startTime.elapsedNow()
                }
                // Cleared before handleDisconnect so that the connect it may call can start a new
                // job.
                sessionJob = null
                session = null
                _connectionState.value = ConnectionState.Disconnected(connectionDuration)
                handleDisconnect()
            }
        }
    }

    /**
     * The force flag is set first so the ending session loop closes the client instead of
     * retrying.
     */
    override suspend fun disconnect(clearSession: Boolean) {
        isForceDisconnect = true
        if (clearSession) this.clearSession()
        session?.close()
        _connectionState.value = ConnectionState.Disconnected(connectionDuration)
    }

    /**
     * Only a Connected socket can go on hold.
     */
    override suspend fun hold() {
        if (_connectionState.value is ConnectionState.Connected) {
            session?.hold()
            _connectionState.value = ConnectionState.Hold
        }
    }

    /**
     * connectedMessage is non-null here because Hold is reached only from Connected, which
     * updateConnectionState sets after storing it.
     */
    override suspend fun resume() {
        if (_connectionState.value != ConnectionState.Hold) return
        session?.resume()
        _connectionState.value = ConnectionState.Connected(connectedMessage!!)
    }

    /**
     * Needs an open session; with none, session!! throws.
     */
    override suspend fun send(request: PexEvent.Request): Result<PexEvent> {
        return session!!.send(request)
    }

    override fun setOnChatMessageListener(callback: PexSocket.ChatMessageListener) {
        this.chatMessagesCallback = callback
    }

    override fun setOnMessageListener(callback: PexSocket.MessageListener) {
        this.messagesCallback = callback
    }




}
