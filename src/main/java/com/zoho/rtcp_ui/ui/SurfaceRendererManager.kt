/*
 * Keeps a pool of eight WebRTC SurfaceViewRenderer instances and lends them out by user ID.
 * initialize fills the pool. getRendererAsync moves a renderer from the available set into the
 * occupied map, or queues the caller with a CompletableDeferred when the pool is empty. The
 * release paths pass each freed renderer through onRendererReleased, which gives it to the oldest
 * waiter before returning it to the pool. The set, map and queue are shared state guarded by the
 * availableRenderers monitor. initialize must run before the launching methods, which use the
 * lateinit scope; removeAllRenderers tears everything down.
 */
package com.zoho.rtcp_ui.ui

import android.content.Context
import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

object SurfaceRendererManager {

    private const val TAG = "SurfaceRendererManager"
    private lateinit var surfaceRendererManagerScope : CoroutineScope
    /**
     * mutableSetOf keeps insertion order, so first() in getRendererAsync hands out the renderer
     * that has been in the pool longest.
     */
    internal val availableRenderers = mutableSetOf<SurfaceViewRenderer>()
    /**
     * Each user holds at most one renderer, because getRendererAsync and onRendererReleased reuse
     * an existing entry instead of adding a second.
     */
    internal val occupiedRenderers = mutableMapOf<String, SurfaceViewRenderer>()
    /**
     * Logs failures of coroutines launched in surfaceRendererManagerScope; with the SupervisorJob,
     * one failed job does not cancel the others.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(TAG, "Exception in Webrtc SessionHandler " + exception.stackTraceToString())
        }
    }

    /**
     * First in, first out: each entry pairs a user ID with the deferred its getRendererAsync call
     * is awaiting.
     */
    internal val waitingQueue = mutableListOf<Pair<String,  CompletableDeferred<SurfaceViewRenderer>>>()

    private const val maxRendererInstances = 8

    // Hands a released renderer to the oldest waiting user, or returns it to the pool.
    internal fun onRendererReleased(renderer: SurfaceViewRenderer) {
        // Every shown caller invokes this while holding the availableRenderers lock, which it
        // relies on for its unguarded reads and writes.
        if(waitingQueue.isNotEmpty()) {
            val waitingCallback = waitingQueue.removeAt(0)
            // A waiter that already holds a renderer is completed with that one, and the freed
            // renderer is pooled. For example, user a holds R1 and is queued; when R2 is freed, a
            // receives R1 and R2 returns to the pool.
            if(occupiedRenderers.containsKey(waitingCallback.first)) {
                availableRenderers.add(renderer)
            }
            else {
                occupiedRenderers[waitingCallback.first] = renderer
            }
            waitingCallback.second.complete(occupiedRenderers[waitingCallback.first]!!)
        }else {
            availableRenderers.add(renderer)
        }
    }

    /**
     * Both getters return copies, so callers can iterate without holding the lock.
     */
    @Synchronized
    fun getAvailableRenderers(): List<SurfaceViewRenderer> = synchronized(availableRenderers) { availableRenderers.toList() }

    @Synchronized
    fun getOccupiedRenderers():List<SurfaceViewRenderer> = synchronized(availableRenderers) { occupiedRenderers.values.toList() }

    suspend fun getRendererAsync(userId: String): SurfaceViewRenderer? {
        // The deferred stays uncompleted when the pool is empty, so the caller suspends at await
        // until onRendererReleased completes it; a waiter dropped from the queue by
        // onRendererVisibilityChanged is cancelled, so its await throws.
        var allocated = CompletableDeferred<SurfaceViewRenderer>(null)
        // All mutations of the pool, the occupied map and the waiting queue lock on
        // availableRenderers; the getters lock on it as well.
        synchronized(availableRenderers) {
            if(availableRenderers.isNotEmpty()) {
                allocated = CompletableDeferred<SurfaceViewRenderer>(null)
                // A repeated call by the same user returns the renderer it already holds, so the
                // pool shrinks only once per user.
                if(!occupiedRenderers.containsKey(userId)) {
                    occupiedRenderers[userId] = availableRenderers.first()
                    availableRenderers.remove(occupiedRenderers[userId])
                }
                allocated.complete(occupiedRenderers[userId]!!)

            }else {
                waitingQueue.add(Pair(userId, allocated))
            }
        }
        return allocated.await()
    }

    fun initialize(context: Context, eglBaseContext: EglBase.Context) {

        // Of the two dispatchers, Dispatchers.IO is added later, so it is the one that takes
        // effect.
        surfaceRendererManagerScope = CoroutineScope((SupervisorJob()+Dispatchers.Default + Dispatchers.IO+ exceptionHandler))

        // Filling only when both collections are empty stops a repeated initialize from growing
        // the pool past maxRendererInstances, though the scope is still replaced.
        if(availableRenderers.isEmpty() && occupiedRenderers.isEmpty()) {
            for(i in 0 until maxRendererInstances) {
                Log.d(TAG, "create renderer with egl context index "+i)
                val renderer = SurfaceViewRenderer(context)
                renderer.release()
                renderer.init(
                    eglBaseContext,
                    object : RendererCommon.RendererEvents {
                        override fun onFirstFrameRendered() {
                            /* Do nothing */
                        }

                        override fun onFrameResolutionChanged(
                            p0: Int,
                            p1: Int,
                            p2: Int,
                        ) {
                            /* Do nothing */
                        }
                    }
                )

                availableRenderers.add(renderer)

            }
            val availableList = availableRenderers.map { it.hashCode() }
            val occupiedList = occupiedRenderers.map { "${it.key}, ${it.hashCode()}" }
            Log.d(
                TAG, buildString {
                    append("init renderers: ")
                    append("available list ")
                    append(availableList)
                    append(" occupiedList ")
                    append(occupiedList)
                }
            )
        }
    }
    fun onRendererVisibilityChanged(visibleItems: List<String>) {
        surfaceRendererManagerScope.launch {
            synchronized(availableRenderers) {
                // Example: visible [a], occupied {a, b}, queue [c, a]. c is cancelled and b's
                // renderer is freed. Because a already holds a renderer, the freed one goes to the
                // pool, and a's waiter completes with its own renderer.
                var isQueueItemsNotVisible  = occupiedRenderers.map { it.key }.toMutableList()
                isQueueItemsNotVisible  = isQueueItemsNotVisible.filter { userId ->
                    !visibleItems.contains(userId)
                }.toMutableList()
                var waitingMembers  = waitingQueue.map { it.first }.toMutableList()
                waitingMembers  = waitingMembers.filter { userId ->
                    !visibleItems.contains(userId)
                }.toMutableList()
                // Hidden waiters are dropped first so released renderers only go to visible users.
                // Walks backwards so removeAt does not shift the indices still to be visited.
                for(index in waitingQueue.size-1 downTo 0) {
                    if(waitingMembers.contains(waitingQueue[index].first)) {
                        waitingQueue.removeAt(index).second.cancel()
                    }
                }

                isQueueItemsNotVisible.forEach {
                    occupiedRenderers.remove(it)?.let {
                        onRendererReleased(it)
                    }
                }               }
        }
    }

    fun releaseAllRenderersAsync() {

        surfaceRendererManagerScope.launch {
                    synchronized(availableRenderers){
                        // Clearing the map hands every renderer to waiting users first, and
                        // returns the rest to the pool.
                        if(occupiedRenderers.isNotEmpty()) {
                            // The values are copied first because onRendererReleased writes into
                            // occupiedRenderers, which must not change while it is being iterated.
                            val occupiedRenderer = occupiedRenderers.map { it.value }.toMutableList()
                            occupiedRenderers.clear()
                            occupiedRenderer.forEach { onRendererReleased(it) }
                        }
                    }
                }
    }

    fun releaseRendererAsync(userId: String) {

        surfaceRendererManagerScope.launch {
                    synchronized(availableRenderers) {
                        // An unknown user ID is ignored, so a second release for the same user
                        // does nothing.
                        if(occupiedRenderers.containsKey(userId)) {
                            val rendererReleaseFor = occupiedRenderers.remove(userId)
                            onRendererReleased(rendererReleaseFor!!)
                        }
                    }
                }
    }

    /**
     * Unlike the other release methods, this runs on the caller's thread and calls release on
     * every renderer. Afterwards both collections are empty, so a later initialize creates eight
     * new renderers and a new scope.
     */
    fun removeAllRenderers() {
        synchronized(availableRenderers) {
            occupiedRenderers.forEach {
                Log.d(TAG, "occupiedRenderers actual release ${it.key}, ${it.hashCode()}")
                it.value.release()
            }
            occupiedRenderers.clear()

            availableRenderers.forEach{
                Log.d(TAG, "availableRenderers actual release ${it.hashCode()}")
                it.release()
            }
            availableRenderers.clear()
            // Each cancelled waiter's await in getRendererAsync throws instead of suspending
            // forever.
            waitingQueue.forEach { it.second.cancel() }
            waitingQueue.clear()
            // The check lets teardown run even if initialize was never called.
            if(::surfaceRendererManagerScope.isInitialized) {
                surfaceRendererManagerScope.cancel()
            }
        }
    }
}
