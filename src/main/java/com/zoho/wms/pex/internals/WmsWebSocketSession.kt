package com.zoho.wms.pex.internals

import com.zoho.wms.pex.PexEvent
import com.zoho.wms.pex.PexMessage
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * A WMS socket session over a ktor client web socket (written from its callers, PexSocketImpl and
 * wmsSession): each text frame carries a batch of PEX messages, a "-" frame is a ping answered with
 * a pong, and every batch's sequence numbers are acknowledged. Replies to sent events go to the
 * event handler; the other messages reach the socket through [messages].
 */
class WmsWebSocketSession internal constructor(private val session: DefaultClientWebSocketSession) {

    internal val messages = Channel<List<PexMessage>>(Channel.UNLIMITED)

    private val responses = Channel<List<PexMessage>>(Channel.UNLIMITED)

    private val eventHandler = PexEventHandler(session, responses, session.outgoing)

    init {
        session.launch {
            for (frame in session.incoming) {
                if (frame !is Frame.Text) continue
                val text = frame.readText()
                if (text == WmsFrames.Ping.readText()) {
                    session.outgoing.send(WmsFrames.Pong)
                    continue
                }
                val batch = PexJson.decodeFromString<List<PexMessage>>(text)
                batch.map { it.sequence }.filter { it >= 0 }.takeIf { it.isNotEmpty() }?.let {
                    session.outgoing.send(WmsFrames.Acknowledgement(it))
                }
                batch.filter { it.eventId != null }.takeIf { it.isNotEmpty() }?.let { responses.send(it) }
                batch.filter { it.eventId == null }.takeIf { it.isNotEmpty() }?.let { messages.send(it) }
            }
            messages.close()
        }
    }

    suspend fun send(request: PexEvent.Request): Result<PexEvent> = eventHandler.sendEvent(request)

    suspend fun hold() = session.outgoing.send(WmsFrames.Hold)

    suspend fun resume() = session.outgoing.send(WmsFrames.Resume)

    suspend fun close() = session.close()

    fun invokeOnClose(handler: (Throwable?) -> Unit) {
        session.coroutineContext[Job]?.invokeOnCompletion(handler)
    }
}
