package com.zoho.wms.pex.internals

import com.zoho.wms.pex.PexEvent
import com.zoho.wms.pex.PexMessage
import io.ktor.util.date.getTimeMillis
import io.ktor.websocket.Frame
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel

internal class PexEventHandler(private val coroutineScope: CoroutineScope,
                               val incoming: Channel<List<PexMessage>>,
                               private val outgoing: SendChannel<Frame>,
) {
    private val events: MutableMap<String,PexEvent> = mutableMapOf()
    private val eventResponseChannel = mutableMapOf<String,Channel<Unit>>()
    private var lastId = 0L

    init {
        // Hands each incoming response to its event and wakes up the sender waiting for it
        coroutineScope.launch {
            for (messages in incoming) {
                messages.forEach { message ->
                    val event = events[message.eventId]
                    if (event != null) event.response = message
                    val channel = eventResponseChannel.remove(message.eventId)
                    channel?.send(Unit)
                }
            }
        }
    }

    @Throws(PexEventTimeoutException::class, CancellationException::class)
    suspend fun sendEvent(
        request: PexEvent.Request
    ): Result<PexEvent> {
        // The id is the current time in milliseconds, moved past the last id so two events sent
        // in the same millisecond never share an id.
        val id = maxOf(getTimeMillis(), lastId + 1).also { lastId = it }.toString()
        val event = PexEvent(id,request).also { events[id] = it }
        return kotlin.runCatching {
            val timeout = event.request.timeOut
            // Capacity 1 lets the reader loop send without suspending even if the sender has not
            // reached receive yet.
            val responseChannel = Channel<Unit>(1)
                .also { eventResponseChannel[id] = it }
            // A negative timeout waits for a response with no limit.
            val timedOut = if (timeout < 0L) {
                outgoing.send(Frame.Text(event.buildRequestData()))
                responseChannel.receive()
                false
            } else {
                // withTimeoutOrNull yields null on expiry; receive returns Unit otherwise, so null
                // means the timeout was hit.
                withTimeoutOrNull(timeout) {
                    outgoing.send(Frame.Text(event.buildRequestData()))
                    responseChannel.receive()
                } == null
            }

            // The event is removed whether or not a response came; its channel is removed from
            // eventResponseChannel once the call ends.
            val event2 = events.remove(id)!!
            if (timeout >= 0L && timedOut){
                // A response that arrived just after the deadline is dropped so a timed-out event
                // never carries one.
                event2.response = null
                throw PexEventTimeoutException(event2)
            }
            return@runCatching event2
        }.also {
            events.remove(id)
            eventResponseChannel.remove(id)
        }.onFailure { if (it is CancellationException && it !is PexEventTimeoutException) throw it }
    }
}
