/*
 * Installs the Ktor WebSockets plugin and opens a WSS session wrapped in WmsWebSocketSession.
 * wmsSession builds the request, runs it in a launched coroutine that hands the session back
 * through a CompletableDeferred, and keeps that coroutine suspended until the session reports
 * closing.
 */
package com.zoho.wms.pex.internals

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.URLProtocol
import io.ktor.util.logging.KtorSimpleLogger

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

import org.slf4j.Logger

val WmsLogger: Logger = KtorSimpleLogger("WmsWebSockets")

fun HttpClientConfig<*>.WmsWebSockets(config: WebSockets.Config.() -> Unit = {}) {
    install(WebSockets, config)
}

suspend fun HttpClient.wmsSession(block: HttpRequestBuilder.() -> Unit): WmsWebSocketSession {
    // Fails at once if the WebSockets plugin, for example via WmsWebSockets, was not installed on
    // this client.
    plugin(WebSockets)
    val session = CompletableDeferred<WmsWebSocketSession>()
    val builder = HttpRequestBuilder().apply {
        url {
            protocol = URLProtocol.WSS
            // Set after the protocol so it resolves to the WSS default, 443.
            port = protocol.defaultPort
        }
    }
    // Runs after the defaults, so the caller's block can override protocol, host or port.
    block(builder)
    val statement = HttpStatement(builder, this)
    // The request stays open in this coroutine until the session is closed.
    val job = launch {
        try {
            statement.execute { execution ->
                val s = WmsWebSocketSession(execution.call.body<DefaultClientWebSocketSession>())
                session.complete(s)
                // Suspending here keeps execute from returning and releasing the connection while
                // the session is in use.
                CompletableDeferred<Unit>().also { job ->
                    s.invokeOnClose { if (it != null) job.completeExceptionally(it) else job.complete(Unit) }
                }.await()
            }
        } catch (e: Throwable) {
            // Failures before the session exists, such as a failed handshake, reach the caller via
            // session.await; later ones leave the already completed deferred unchanged.
            session.completeExceptionally(e)
        }
    }
    try {
        return session.await()
    } catch (e: CancellationException) {
        // Stops the request coroutine when the caller is cancelled while waiting.
        job.cancel()
        throw e
    }
}
