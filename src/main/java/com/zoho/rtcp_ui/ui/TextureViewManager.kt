/*
 * Keeps a pool of eight texture-view video renderers shared across user ids. initialize fills the
 * pool. getRendererAsync gives a user a free view or the one it already holds, and otherwise
 * queues the request until a view is released. Every release path goes through onRendererReleased,
 * which gives a freed view to the oldest queued request before it returns the view to the pool.
 * The pool, the occupied map and the queue are changed under a lock on availableRenderers. The
 * release and visibility calls run on a coroutine scope that initialize creates, so initialize
 * must run first.
 */
package com.zoho.rtcp_ui.ui

import android.content.Context
import android.util.Log

import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.webrtc.EglBase
import org.webrtc.RendererCommon

object TextureViewManager {

    private val TAG = "TextureViewManager"

    /**
     * Idle views ready to hand out. Its monitor is also the lock used for occupiedRenderers and
     * waitingQueue.
     */
    internal val availableRenderers = mutableSetOf<RTCPVideoTextureView>()
    /**
     * Maps each user id to the one view it holds, so a user who asks again gets the same view.
     */
    internal val occupiedRenderers = mutableMapOf<String, RTCPVideoTextureView>()

    private lateinit var textureViewManagerScope: CoroutineScope
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "Exception in Webrtc SessionHandler ${exception.stackTraceToString()}")
    }

    // Requests waiting for a renderer to become free, in arrival order
    internal val waitingQueue = mutableListOf<Pair<String, CompletableDeferred<RTCPVideoTextureView>>>()

    /**
     * Gives the freed view to the oldest queued request. If that user already holds a view, the
     * freed view goes back to the pool and the request completes with the held view. Every caller
     * shown calls this while holding the availableRenderers lock.
     */
    internal fun onRendererReleased(view: RTCPVideoTextureView) {
        if (waitingQueue.isNotEmpty()) {
            val (userId, deferred) = waitingQueue.removeAt(0)
            if (!occupiedRenderers.containsKey(userId))
                occupiedRenderers[userId] = view
            else
                availableRenderers.add(view)
            deferred.complete(occupiedRenderers[userId]!!)
        } else {
            availableRenderers.add(view)
        }
    }

    @Synchronized
    fun getAvailableRenderers(): List<RTCPVideoTextureView> {
        return synchronized(availableRenderers) { availableRenderers.toList() }
    }

    @Synchronized
    fun getOccupiedRenderers(): List<RTCPVideoTextureView> {
        return synchronized(availableRenderers) {
            ArrayList<RTCPVideoTextureView>(occupiedRenderers.size).apply {
                occupiedRenderers.forEach { (_, value) -> add(value) }
            }.toList()
        }
    }


    /**
     * For example, with an empty pool and user "a" holding nothing, the deferred is queued and
     * this call suspends until a release hands it a view. A user who already holds a view gets it
     * back at once, even when the pool is empty.
     */
    suspend fun getRendererAsync(userId: String): RTCPVideoTextureView {
        var deferred = CompletableDeferred<RTCPVideoTextureView>()

        synchronized(availableRenderers) {
            if (availableRenderers.isNotEmpty() || occupiedRenderers.containsKey(userId)) {
                deferred = CompletableDeferred()
                if (!occupiedRenderers.containsKey(userId))
                    // Moves one view out of the pool and into this user's slot.
                    occupiedRenderers[userId] = availableRenderers.first().also { availableRenderers.remove(it) }
                deferred.complete(occupiedRenderers[userId]!!)
            } else {
                waitingQueue.add(userId to deferred)
            }
        }

        // A queued request whose user is dropped by onRendererVisibilityChanged is cancelled, so
        // this await throws.
        return deferred.await()
    }

    fun initialize(context: Context, eglBaseContext: EglBase.Context) {
        // The SupervisorJob keeps one failed launched coroutine from cancelling the others, and
        // exceptionHandler only logs the failure.
        textureViewManagerScope = CoroutineScope(
            SupervisorJob() + Dispatchers.Default + Dispatchers.IO + exceptionHandler
        )
        // Views are created only when both collections are empty, so repeated initialize calls do
        // not grow the pool past eight.
        if (availableRenderers.isEmpty() && occupiedRenderers.isEmpty()) {
            for (index in 0 until 8) {
                Log.d(TAG, "create renderer with egl context index $index")
                val textureView = RTCPVideoTextureView(context).apply {
                    // Each view is released before init binds it to the shared EGL context with
                    // render callbacks that do nothing.
                    release()
                    init(eglBaseContext, object : RendererCommon.RendererEvents {
                        override fun onFirstFrameRendered() {
                        }

                        override fun onFrameResolutionChanged(p0: Int, p1: Int, p2: Int) {
                        }
                    })
                }
                availableRenderers.add(textureView)
            }

            Log.d(
                TAG, "init renderers: " +
                    "available list ${availableRenderers.map { it.hashCode() }} " +
                    "occupiedList ${occupiedRenderers.map { "${it.key}, ${it.hashCode()}" }}"
            )
        }
    }

    /**
     * Frees the views of users missing from visibleItems and cancels their queued requests. Queued
     * entries are dropped first, so a view freed here cannot be handed to a user just found
     * invisible.
     */
    fun onRendererVisibilityChanged(visibleItems: List<String>) {
        textureViewManagerScope.launch {
            synchronized(availableRenderers) {
                val occupiedList = occupiedRenderers.map { it.key }
                val toRelease = occupiedList.filter { !visibleItems.contains(it) }

                val pendingList = waitingQueue.map { it.first }
                val toClear = pendingList.filter { !visibleItems.contains(it) }

                // Walks backwards so that removeAt does not shift indices still to be visited.
                for (i in waitingQueue.size - 1 downTo 0) {
                    if (toClear.contains(waitingQueue[i].first))
                        waitingQueue.removeAt(i).second.cancel()
                    //removed from pending
                }
                toRelease.forEach { renderer -> occupiedRenderers.remove(renderer)?.let { onRendererReleased(it) } }
            }
        }
    }

    fun releaseAllRenderersAsync() {
        textureViewManagerScope.launch {
            synchronized(availableRenderers) {
                if (occupiedRenderers.isNotEmpty()) {
                    val toRelease = mutableListOf<RTCPVideoTextureView>().apply {
                        occupiedRenderers.forEach { (_, value) -> add(value) }
                    }
                    occupiedRenderers.clear()
                    // Freed views go to queued requests first, in arrival order.
                    toRelease.forEach { onRendererReleased(it) }
                }
            }
        }
    }

    fun releaseRendererAsync(userId: String) {
        textureViewManagerScope.launch {
            synchronized(availableRenderers) {
                if (occupiedRenderers.containsKey(userId)) {
                    // Has no effect when the user holds no view, so calling it twice does no harm.
                    onRendererReleased(occupiedRenderers.remove(userId)!!)
                }
            }
        }
    }

    /**
     * Unlike the other release calls, this runs synchronously. Views are released and dropped
     * rather than returned to the pool, so initialize must run again before renderers can be
     * requested.
     */
    fun removeAllRenderers() {
        synchronized(availableRenderers) {
            occupiedRenderers.forEach { entry ->
                Log.d(TAG, "occupiedRenderers actual release ${entry.key}, ${entry.hashCode()}")
                entry.value.release()
            }
            occupiedRenderers.clear()
            availableRenderers.forEach { view ->
                Log.d(TAG, "availableRenderers actual release ${view.hashCode()}")
                view.release()
            }
            availableRenderers.clear()
            waitingQueue.forEach { it.second.cancel() }
            waitingQueue.clear()
            // Checked because this can run before initialize has ever set the scope.
            if (::textureViewManagerScope.isInitialized)
                textureViewManagerScope.cancel()
        }
    }

}
