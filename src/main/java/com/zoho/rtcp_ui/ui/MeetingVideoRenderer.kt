/*
 * Jetpack Compose renderers that show a meeting participant's WebRTC video track inside native
 * Android views hosted by AndroidView. Each renderer keeps a remembered isStreaming flag, which
 * the sink's onFrameReceivedState callback sets. It derives a showVideo flag from isStreaming and
 * cameraEnabled, and composes noVideoContent over the view while showVideo is false.
 * MeetingVideoRenderer creates its own texture views, plus an optional background view.
 * MeetingVideoRendererV2 and V3 fetch a view per userId from a pool off the main thread and pass
 * it to SurfaceViewRenderer or TextureViewRenderer, while MeetingZoomLayout wraps a texture view
 * in a pinch and double-tap zoom container. Every renderer attaches the sink to the track when it
 * enters composition and removes the sink in a Unit-keyed DisposableEffect when it leaves.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.viewinterop.AndroidView
import com.otaliastudios.zoom.ZoomLayout
import com.zoho.rtcp_core.connection.WebRtc
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView
import com.zoho.rtcplatform.webrtc.VideoRendererListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon
import org.webrtc.RendererCommon.ScalingType
import org.webrtc.SurfaceViewRenderer

/**
 * Creates a new RTCPVideoTextureView in each AndroidView factory rather than taking one from a
 * pool. When showBackgroundVideo is true it stacks a fill-scaled background view and a grey veil
 * under the main view. isVideoDownstreamReconnecting is read only as an effect key, so flipping it
 * re-registers the frame callback.
 */
@Composable
fun MeetingVideoRenderer(
    modifier: Modifier = Modifier,
    meetingVideo: RTCPMeetingVideo,
    cameraEnabled: MutableState<Boolean>,
    isVideoDownstreamReconnecting: State<Boolean> = remember {
        mutableStateOf(false)
    },
    showBackgroundVideo: Boolean = false,
    scaleType: MutableState<ScalingType> = remember {
        mutableStateOf(ScalingType.SCALE_ASPECT_FILL)
    },
    mirrorVideo: MutableState<Boolean?> = remember {
        // A null value means "use meetingVideo.mirrorVideo"; a non-null value overrides it in
        // every update block below.
        mutableStateOf(null)
    },
    dispatchBitmap: (Bitmap) -> Unit = {},
    noVideoContent: @Composable () -> Unit
) {
    // Plain locals rather than remembered state, assigned inside the factory and update lambdas
    // and read by the scaleType effect and the onDispose block.
    var textureView: RTCPVideoTextureView? = null
    var backgroundTextureView: RTCPVideoTextureView? = null

    Log.d("MeetingVideoRenderer", "Recomposition ${meetingVideo.videoSink.streamId}")

    // Keyed on streamId, so switching to another stream starts again from false until that stream
    // reports frames.
    val isStreaming = remember(meetingVideo.videoSink.streamId) {
        mutableStateOf(false)
    }

    // Installs the sink callback again whenever the stream id or the reconnecting flag changes,
    // replacing any earlier callback on the same sink; the callback writes the state only when the
    // reported value differs from the stored one.
    LaunchedEffect(meetingVideo.videoSink.streamId, isVideoDownstreamReconnecting.value) {

        meetingVideo.videoSink.onFrameReceivedState = { received ->
                if(isStreaming.value != received) {
                    isStreaming.value = received
                }
        }
    }

    val showVideo = remember(meetingVideo.videoSink.streamId) {
        mutableStateOf(false)
    }

    // Restarts whenever either key changes and recomputes showVideo from scratch: for example,
    // isStreaming=true with cameraEnabled=false leaves showVideo false, so the placeholder stays
    // visible over the running view.
    LaunchedEffect(
        key1 = isStreaming.value,
        key2 = cameraEnabled.value
    ) {
        Log.d("MeetingVideoRenderer", "Recomposition ${meetingVideo.videoSink.streamId} LE ${isStreaming.value} ${cameraEnabled.value}")
        RTCPUi.logger?.logD(
            "MeetingVideoRenderer",
            "LaunchedEffect streamId=${meetingVideo.videoSink.streamId}, isStreaming=${isStreaming.value}, cameraEnabled=${cameraEnabled.value}"
        )
        showVideo.value = false
        if (isStreaming.value && cameraEnabled.value) showVideo.value = true
    }

    // Pushes a new scale type into a view that already exists; if textureView is still null the
    // call does nothing, and the factory reads scaleType.value itself when it creates the view.
    LaunchedEffect(key1 = scaleType.value) {
        textureView?.scalingType = scaleType.value
    }

    if (showBackgroundVideo) {
        // Each update first takes a 100x75 snapshot from the background view for dispatchBitmap
        // and then re-points it at the sink; the view is always fill-scaled and non-opaque.
        AndroidView(
            factory = { context ->
                val view = RTCPVideoTextureView(context)
                try {
                    // The sink is attached to the track before the renderer is initialised, so the
                    // view has a source as soon as it can draw.
                    with(meetingVideo) {
                        videoTrack.addSink(videoSink)
                        view.initRenderer(
                            WebRtc.rootEglBase.eglBaseContext,
                            BackgroundTextureViewFrameListener(view),
                            ScalingType.SCALE_ASPECT_FILL
                        )
                        view.isOpaque = false
                    }
                } catch (e: Exception) {
                    // Initialisation errors are only logged; the view is still assigned and
                    // returned so the layout keeps its place.
                    Log.e("MeetingVideoRenderer", "Exception due to ${e.message}", e)
                    RTCPUi.logger?.logE(
                        "MeetingVideoRenderer",
                        "BackgroundTextureView streamId=${meetingVideo.videoSink.streamId}, errorTrace=${e.stackTraceToString()}"
                    )
                }
                backgroundTextureView = view
                view
            },
            modifier = modifier.fillMaxSize(),
            update = { rtcpVideoTextureView ->
                rtcpVideoTextureView.getBitmap(100, 75)?.let { dispatchBitmap(it) }
                with(meetingVideo) {
                    videoTrack.addSink(videoSink)
                    // Binds the background view to the same sink that feeds the main view.
                    rtcpVideoTextureView.setBackground(videoSink)
                    // The caller's override wins; otherwise the meeting video's own mirror setting
                    // is used.
                    rtcpVideoTextureView.mirror = mirrorVideo.value ?: this.mirrorVideo
                }
            }
        )
        // A grey layer at 0.94 alpha covers the background video, and Color.Transparent keeps the
        // Surface from painting a second colour over it.
        Surface(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Gray.copy(alpha = 0.94f), RectangleShape),
            color = Color.Transparent,
            content = {}
        )
    }

    // The main view is opaque and starts with the current scaleType.value. Its update block runs
    // on each recomposition and re-applies scaling, the sink target and mirroring, so state
    // changes reach the existing view.
    AndroidView(
        factory = { context ->
            Log.d("MeetingVideoRenderer", "TextureView: factory ${meetingVideo.videoSink.streamId}")
            val view = RTCPVideoTextureView(context)
            try {
                with(meetingVideo) {
                    videoTrack.addSink(videoSink)
                    view.initRenderer(
                        WebRtc.rootEglBase.eglBaseContext,
                        TextureViewFrameListener(view),
                        scaleType.value
                    )
                    view.isOpaque = true
                }
            } catch (e: Exception) {
                Log.e("MeetingVideoRenderer", "Exception due to ${e.message}", e)
                RTCPUi.logger?.logE(
                    "MeetingVideoRenderer",
                    "TextureView streamId=${meetingVideo.videoSink.streamId}, errorTrace=${e.stackTraceToString()}"
                )
            }
            textureView = view
            view
        },
        modifier = modifier,
        update = {
            Log.d("MeetingVideoRenderer", "TextureView: updated ${meetingVideo.videoSink.streamId}")
            if (scaleType.value != ScalingType.SCALE_ASPECT_FIT) {
                // Snapshots are skipped in ASPECT_FIT mode; in any other mode every update sends a
                // 100x75 bitmap to dispatchBitmap.
                it.getBitmap(100, 75)?.let { dispatchBitmap(it) }
            }
            with(meetingVideo) {
                videoTrack.addSink(videoSink)
                it.scalingType = scaleType.value
                // setTarget binds the view to this composable's sink and is called again on every
                // update.
                it.setTarget(videoSink)
                it.mirror = mirrorVideo.value ?: this.mirrorVideo
            }
            textureView = it
        }
    )
    // Composed after the views so the placeholder is drawn on top of them while showVideo is
    // false.
    if (!showVideo.value) {
        noVideoContent()
    }

    // Keyed on Unit, so setup runs once when the composable enters composition. Disposal first
    // detaches the sink from the track and clears the flag and callback, so no late frame writes
    // stale state. It then unbinds each view from the sink before releasing it and recycling its
    // bitmap.
    DisposableEffect(Unit) {
        with(meetingVideo) {
            videoTrack.addSink(videoSink)

            onDispose {
                videoTrack.removeSink(videoSink)
                isStreaming.value = false
                videoSink.onFrameReceivedState = null
                // Unbinding before release() means the view no longer references the sink while
                // its resources are freed.
                textureView?.setTarget(null)
                textureView?.onDisposeSurfaceTexture()
                textureView?.release()
                textureView?.bitmap?.recycle()
                textureView = null

                backgroundTextureView?.setTarget(null)
                backgroundTextureView?.onDisposeSurfaceTexture()
                backgroundTextureView?.release()
                backgroundTextureView?.bitmap?.recycle()
                backgroundTextureView = null
            }
        }
    }
}

/**
 * Pooled variant that obtains a SurfaceViewRenderer for userId from SurfaceViewRendererPool and
 * renders nothing until one arrives.
 */
@Composable
fun MeetingVideoRendererV2(
    modifier: Modifier = Modifier,

    userId: String,

    meetingVideo: RTCPMeetingVideo,

    cameraEnabled: MutableState<Boolean>,

    scaleType: ScalingType? = ScalingType.SCALE_ASPECT_FIT,
    mirrorVideo: MutableState<Boolean?> = remember {
        mutableStateOf(null)
    },
    dispatchBitmap: (Bitmap) -> Unit = {},

    noVideoContent: @Composable () -> Unit
) {
    // Holds the pooled renderer; it stays null until the pool lookup completes, and while it is
    // null the key block composes no view at all.
    val renderer = remember { mutableStateOf<SurfaceViewRenderer?>(null) }

    LaunchedEffect(
        key1 = meetingVideo.videoSink.streamId,
    ){
        // The lookup runs on Dispatchers.IO, and the assignment to state triggers the
        // recomposition that composes SurfaceViewRenderer.
        launch(Dispatchers.IO) {
            renderer.value = SurfaceViewRendererPool.getSurfaceViewRenderer(
                userId
            )

        }
    }

    // Returns whatever renderer was last obtained (null if the lookup never finished) to the pool
    // when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            SurfaceViewRendererPool.releaseSurfaceViewRenderer(
                userId,
                renderer = renderer.value,

            )
        }
    }


    // When userId, the track or the renderer instance changes, key discards the child composition
    // with its remembered state and effects. The child's Unit-keyed DisposableEffect then cleans
    // up for the old values and sets up again for the new ones.
    key(
        userId,
        meetingVideo.videoTrack,
        renderer.value
    ){
        renderer.value?.let {
            SurfaceViewRenderer(
                modifier = modifier,
                meetingVideo = meetingVideo,
                surfaceViewRenderer = it,
                cameraEnabled = cameraEnabled,
                scaleType = scaleType,
                mirrorVideo = mirrorVideo,
                dispatchBitmap = dispatchBitmap,
                noVideoContent = noVideoContent
            )
        }
    }

}
/**
 * Same flow as MeetingVideoRendererV2, but it uses a pooled RTCPVideoTextureView from
 * TextureViewManager.
 */
@Composable
fun MeetingVideoRendererV3(
    modifier: Modifier = Modifier,
    userId: String,
    meetingVideo: RTCPMeetingVideo,
    cameraEnabled: MutableState<Boolean>,
    scaleType: ScalingType? = ScalingType.SCALE_ASPECT_FIT,
    mirrorVideo: MutableState<Boolean?> = remember {
        mutableStateOf(null)
    },
    dispatchBitmap: (Bitmap) -> Unit = {},
    noVideoContent: @Composable () -> Unit
) {
    // Texture-view counterpart of the renderer state in MeetingVideoRendererV2, filled from
    // TextureViewManager instead of the surface pool.
    val rtcpVideoTextureView = remember {
        mutableStateOf<RTCPVideoTextureView?>(
            null
        ) 
    }
    
    LaunchedEffect(
       key1 = meetingVideo.videoSink.streamId,
    ){
        launch(Dispatchers.IO) {
            // Asked again on Dispatchers.IO each time the stream id changes; the returned view
            // replaces the current one and so restarts the key block.
            rtcpVideoTextureView.value = TextureViewManager.getRendererAsync(
                userId
            )
        
        }
    }
    
    DisposableEffect(
       key1 = Unit,
    ) { 
        // Release is identified by userId alone; the view instance held in state is not passed
        // back.
        onDispose { TextureViewManager.releaseRendererAsync(
            userId
        )
            
        }
    }
    
    // Unlike MeetingVideoRendererV2, the stream id is also a key, so a new stream on the same
    // track and view still rebuilds TextureViewRenderer and its effects.
    key(
        userId,
        meetingVideo.videoTrack,
        meetingVideo.videoSink.streamId,
        rtcpVideoTextureView.value
    ) {
        rtcpVideoTextureView.value?.let {
            TextureViewRenderer(
                modifier = modifier,
                meetingVideo = meetingVideo,
                rtcpVideoTextureView = it,
                cameraEnabled = cameraEnabled,
                scaleType = scaleType,
                mirrorVideo = mirrorVideo,
                dispatchBitmap = dispatchBitmap,
                noVideoContent = noVideoContent
            )
        }
    }

}
/**
 * Full-screen zoomable view of the video with fit scaling and mirroring forced off. A single tap
 * calls showControlsAction, and a double tap toggles between 1x and 2x zoom.
 */
@Composable
fun MeetingZoomLayout(
    modifier: Modifier,
    meetingVideo: RTCPMeetingVideo ,
    showControlsAction: () -> Unit
) {
    Log.d("MeetingZoomLayout", "Recomposition ${meetingVideo.videoSink.streamId}")
    RTCPUi.logger?.logD(
        "MeetingZoomLayout",
        "Texture view called streamId=${meetingVideo.videoSink.streamId}"
    )
    HideSystemBars()
    var zoomLayout: ZoomLayout? = null
    // Frame size reported by the renderer, starting at 0x0. The update block copies it into the
    // child's layout params, so a 1280x720 frame sizes the child at 1280 by 720 pixels inside the
    // zoom container.
    val landScapeWidth = remember {
        mutableStateOf(0)
    }

    val landScapeHeight = remember {
        mutableStateOf(0)
    }
    AndroidView(
        factory = { context ->
            val zoomLayoutView = ZoomLayout(context)
            val rtcpVideoTextureView = RTCPVideoTextureView(context)

            meetingVideo.videoTrack.addSink(meetingVideo.videoSink)

            rtcpVideoTextureView.initRenderer(
                WebRtc.rootEglBase.eglBaseContext, object : VideoRendererListener {
                    override fun onFirstFrameReceived() {

                    }

                    // Writing these states from the resolution callback causes a recomposition,
                    // which re-runs update with the new size.
                    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                        landScapeWidth.value = videoWidth
                        landScapeHeight.value = videoHeight
                    }

                }, ScalingType.SCALE_ASPECT_FIT
            )
            zoomLayoutView.setAlignment(Gravity.TOP or Gravity.LEFT)
            if (zoomLayoutView.childCount == 0) {
                // The detector receives every touch on the zoom container through the listener set
                // below and turns taps into control toggling and zoom steps.
                val detector = GestureDetector(
                    context,
                    object : GestureDetector.SimpleOnGestureListener() {

                        // Returning true consumes the tap after showing the controls.
                        override fun onSingleTapUp(event: MotionEvent): Boolean {
                            showControlsAction()
                            return true
                        }

                        override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
                            return true
                        }

                        override fun onDoubleTap(event: MotionEvent): Boolean {

                            // Toggle threshold: at realZoom 1.0 a double tap animates to 2x using
                            // the tap coordinates, while at 2.0 or at 3.0 after pinching it
                            // animates back to 1x at 0,0.
                            if (zoomLayoutView.realZoom < 1.5f) {
                                zoomLayoutView.moveTo(
                                    2.0f,
                                    event.x,
                                    event.y,
                                    true
                                )
                            } else
                                zoomLayoutView.moveTo(
                                    1.0f,
                                    0.0f,
                                    0.0f,
                                    true
                                )

                            return true


                        }
                    }
                )
                // The texture view is the only child, which is why update and onDispose can reach
                // it as getChildAt(0).
                zoomLayoutView.addView(rtcpVideoTextureView)
                zoomLayoutView.setOverPinchable(false)
                // Pinch zoom is limited to the range 1x to 5x and cannot overshoot those limits.
                zoomLayoutView.setMaxZoom(5.0f)
                zoomLayoutView.setMinZoom(1.0f)
                zoomLayoutView.setHasClickableChildren(true)

                // The listener returns the detector's result, so a touch counts as consumed only
                // when one of the gesture callbacks returns true.
                zoomLayoutView.setOnTouchListener { _, motionEvent ->
                    detector.onTouchEvent(motionEvent)

                }
                zoomLayoutView.setAlignment(Gravity.TOP or Gravity.LEFT)

            }
            zoomLayout = zoomLayoutView
            zoomLayoutView
        },
        modifier = modifier,
        update = { rtcpVideoTextureView ->
            Log.d("MeetingZoomLayout", "MeetingZoomLayout() update called")
            meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
            with(rtcpVideoTextureView) {
                // Casting child 0 to RTCPVideoTextureView depends on the factory having added
                // exactly that view first.
                getChildAt(0).layoutParams.width = landScapeWidth.value
                getChildAt(0).layoutParams.height = landScapeHeight.value
                getChildAt(0).foregroundGravity = Gravity.CENTER
                (getChildAt(0) as RTCPVideoTextureView).setTarget(meetingVideo.videoSink)
                (getChildAt(0) as RTCPVideoTextureView).mirror = false
            }
        }
    )

    // On leave, releases the texture view, clears the zoom engine and detaches the sink. The sink
    // is removed last, after the view has stopped using it.
    DisposableEffect(Unit) {
        Log.d("MeetingZoomLayout", "MeetingZoomLayout() disposable called")
        meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
        onDispose {
            (zoomLayout?.getChildAt(0) as? RTCPVideoTextureView)?.release()
            zoomLayout?.engine?.clear()
            zoomLayout = null
            meetingVideo.videoTrack.removeSink(meetingVideo.videoSink)
        }
    }
}

/**
 * Binds a caller-owned SurfaceViewRenderer to the meeting video. The view is not created here but
 * reused across compositions, so it may still be attached elsewhere or initialised from earlier
 * use.
 */
@Composable
fun SurfaceViewRenderer(
    modifier: Modifier = Modifier,
    meetingVideo: RTCPMeetingVideo,
    surfaceViewRenderer: SurfaceViewRenderer,
    cameraEnabled: MutableState<Boolean>,
    scaleType: ScalingType? = ScalingType.SCALE_ASPECT_FIT,
    mirrorVideo: MutableState<Boolean?> = remember {
        mutableStateOf(null)
    },
    dispatchBitmap: (Bitmap) -> Unit= {},
    noVideoContent: @Composable () -> Unit
) {
    Log.d("SurfaceViewRenderer", "Recomposition ${meetingVideo.videoSink.streamId}")
    // Same streaming and visibility logic as in MeetingVideoRenderer, except that the frame
    // callback is keyed only on the stream id.
    val isStreaming = remember(meetingVideo.videoSink.streamId) {
        mutableStateOf(false)
    }

    LaunchedEffect(meetingVideo.videoSink.streamId) {
        meetingVideo.videoSink.onFrameReceivedState = { received ->
                if(isStreaming.value != received) {
                    isStreaming.value = received
                }
        }
    }
    val showVideo = remember(meetingVideo.videoSink.streamId) {
        mutableStateOf(false)
    }
    // showVideo becomes true only when frames are arriving and the camera is enabled; any other
    // combination shows noVideoContent.
    LaunchedEffect(
        key1 = isStreaming.value,
        key2 = cameraEnabled.value
    ) {
        Log.d("SurfaceViewRenderer", "Recomposition ${meetingVideo.videoSink.streamId} LE ${isStreaming.value} ${cameraEnabled.value}")
        RTCPUi.logger?.logD(
            "SurfaceViewRenderer",
            "LaunchedEffect streamId=${meetingVideo.videoSink.streamId}, isStreaming=${isStreaming.value}, cameraEnabled=${cameraEnabled.value}"
        )
        showVideo.value = false
        if (isStreaming.value && cameraEnabled.value) showVideo.value = true
    }


    // Keyed on the track: initialises the pooled renderer with no event callback. It applies the
    // caller's scaling and mirroring, then attaches the renderer and the sink. The remove-then-add pairs
    // keep each sink attached once even when it was already attached.
    LaunchedEffect(
        key1 = meetingVideo.videoTrack,

        ) {
        // This runs on the main thread after the AndroidView factory, and applies the same
        // scaleType and mirror values.
        launch(Dispatchers.Main) {
            surfaceViewRenderer.apply {
                with(meetingVideo) {
                    with(videoTrack) {
                        // release() precedes init() so that each track change starts from a
                        // freshly initialised renderer.
                        this@apply.release()
                        this@apply.init(
                            WebRtc.rootEglBase.eglBaseContext,
                            null
                        )
                        this@apply.setEnableHardwareScaler(true)
                        this@apply.setScalingType(scaleType)
                        this@apply.setMirror(mirrorVideo.value ?: meetingVideo.mirrorVideo)
                        removeSink(this@apply)
                        addSink(this@apply)
                        // The meeting sink is detached and reattached next to the renderer, so
                        // both receive the track's frames.
                        removeSink(meetingVideo.videoSink)
                        addSink(meetingVideo.videoSink)
                        Log.d(
                            "SurfaceViewRenderer",
                            "TextureView: surfaceViewRenderer added ${videoSink.streamId} later"
                        )
                    }

                }

            }

        }
    }

    AndroidView(
        factory = { _ ->
            surfaceViewRenderer.apply {
                // A pooled view may still belong to an earlier parent, and Android throws when
                // adding a child that already has a parent, so it is detached first.
                if (parent != null) (parent as ViewGroup).removeView(this)

                    setEnableHardwareScaler(true)
                    setScalingType(scaleType)
                    setMirror(mirrorVideo.value ?: meetingVideo.mirrorVideo)
                    with(meetingVideo) {
                        videoTrack.removeSink(this@apply)
                        videoTrack.addSink(this@apply)

                }
            }
        },
        modifier = modifier
            .clipToBounds(),
        update = { view ->
            view.setEnableHardwareScaler(true)
            view.setScalingType(scaleType)
            view.setMirror(mirrorVideo.value ?: meetingVideo.mirrorVideo)
            with(meetingVideo) {
                // Every update repeats the remove-then-add pairs, so recompositions re-apply
                // settings without attaching a sink a second time.
                videoTrack.removeSink(view)

                videoTrack.addSink(view)

                videoTrack.removeSink(meetingVideo.videoSink)
                videoTrack.addSink(meetingVideo.videoSink)


            }

        })
    // The placeholder is composed after the AndroidView so that it covers the surface.
    if (!showVideo.value) {
        noVideoContent()
    }

    // Detaches the renderer and the sink from the track and clears the callback, but leaves the
    // renderer itself initialised; MeetingVideoRendererV2's onDispose returns it to the pool.
    DisposableEffect(Unit) {

        onDispose {
            with(meetingVideo) {
                videoTrack.removeSink(surfaceViewRenderer)
                videoTrack.removeSink(meetingVideo.videoSink)
                isStreaming.value = false
                videoSink.onFrameReceivedState = null
            }

        }

    }
}

/**
 * Texture-view counterpart of SurfaceViewRenderer: it re-initialises the given
 * RTCPVideoTextureView per track and binds it both as a track sink and via setTarget. In non-fit
 * modes it also sends 100x75 snapshots to dispatchBitmap.
 */
@Composable
fun TextureViewRenderer(
    modifier: Modifier = Modifier,
    meetingVideo: RTCPMeetingVideo,
    rtcpVideoTextureView: RTCPVideoTextureView,
    cameraEnabled: MutableState<Boolean>,
    scaleType: ScalingType? = ScalingType.SCALE_ASPECT_FIT,
    mirrorVideo: MutableState<Boolean?> = remember {
        mutableStateOf(null)
    },
    dispatchBitmap: (Bitmap) -> Unit= {},
    noVideoContent: @Composable () -> Unit
) {
    Log.d("TextureViewRenderer", "Recomposition ${meetingVideo.videoSink.streamId}")
    // Resets to false whenever the stream id changes; the callback registered below is the only
    // writer while the composable is active.
    val isStreaming = remember(meetingVideo.videoSink.streamId) {
        mutableStateOf(false)
    }

    LaunchedEffect(meetingVideo.videoSink.streamId) {
        meetingVideo.videoSink.onFrameReceivedState = { received ->
                if(isStreaming.value != received) {
                    isStreaming.value = received
                }
        }
    }
    val showVideo = remember(meetingVideo.videoSink.streamId) {
        mutableStateOf(false)
    }
    // Recomputed from scratch each time either key changes, with the same rule as the other
    // renderers.
    LaunchedEffect(
        key1 = isStreaming.value,
        key2 = cameraEnabled.value
    ) {
        Log.d("TextureViewRenderer", "Recomposition ${meetingVideo.videoSink.streamId} LE ${isStreaming.value} ${cameraEnabled.value}")
        RTCPUi.logger?.logD(
            "TextureViewRenderer",
            "LaunchedEffect streamId=${meetingVideo.videoSink.streamId}, isStreaming=${isStreaming.value}, cameraEnabled=${cameraEnabled.value}"
        )
        showVideo.value = false
        if (isStreaming.value && cameraEnabled.value) showVideo.value = true
    }


    LaunchedEffect(
        key1 = meetingVideo.videoTrack,

        ) {
        launch(Dispatchers.Main) {
            rtcpVideoTextureView.apply {
                with(meetingVideo) {
                    with(videoTrack) {
                        // Initialised with no listener and ASPECT_FIT, then overridden straight
                        // away with the caller's scaleType and mirror setting.
                        this@apply.initRenderer(
                            WebRtc.rootEglBase.eglBaseContext,
                            null,

                            ScalingType.SCALE_ASPECT_FIT
                        )
                        this@apply.enableHardwareScaler = true
                        this@apply.scalingType = scaleType
                        this@apply.mirror = mirrorVideo.value ?: meetingVideo.mirrorVideo
                        removeSink(this@apply)
                        addSink(this@apply)
                        // Remove-then-add keeps the meeting sink attached to the track exactly
                        // once.
                        removeSink(meetingVideo.videoSink)
                        addSink(meetingVideo.videoSink)
                        Log.d(
                            "TextureViewRenderer",
                            "TextureView: rtcpVideoTextureView added ${videoSink.streamId} later"
                        )
                    }

                }

            }

        }
    }

    AndroidView(
        factory = { _ ->
            rtcpVideoTextureView.apply {
                // A pooled view may still have an earlier parent and must be detached before
                // AndroidView can adopt it.
                if (parent != null) (parent as ViewGroup).removeView(this)
                    enableHardwareScaler = true
                    // The factory and the update block both set this value, so it holds after
                    // every recomposition.
                    fpsReduction = 30.0f
                    scalingType = scaleType
                    mirror = mirrorVideo.value ?: meetingVideo.mirrorVideo
                    with(meetingVideo) {
                        videoTrack.removeSink(this@apply)
                        videoTrack.addSink(this@apply)
                        videoTrack.removeSink(meetingVideo.videoSink)
                        videoTrack.addSink(meetingVideo.videoSink)
                }
            }
        },
        modifier = modifier
            .clipToBounds(),
        update = { view ->
            if (scaleType != ScalingType.SCALE_ASPECT_FIT) {
                // Snapshots are skipped in ASPECT_FIT mode; in any other mode every update sends a
                // 100x75 bitmap to dispatchBitmap.
                view.getBitmap(100, 75)?.let { dispatchBitmap(it) }
            }
            view.enableHardwareScaler = true
            view.fpsReduction = 30.0f
            view.scalingType = scaleType
            view.mirror = mirrorVideo.value ?: meetingVideo.mirrorVideo
            with(meetingVideo) {
                videoTrack.removeSink(view)

                videoTrack.addSink(view)

                videoTrack.removeSink(meetingVideo.videoSink)
                videoTrack.addSink(meetingVideo.videoSink)

                // Besides being a direct sink of the track, the view is also pointed at the
                // meeting sink on every update.
                view.setTarget(videoSink)

            }

        })
    if (!showVideo.value) {
        noVideoContent()
    }

    // Runs once on leave: detaches the view and sink from the track and clears the frame callback.
    // The view is left for TextureViewManager, which MeetingVideoRendererV3's onDispose releases
    // by userId.
    DisposableEffect(Unit) {

        onDispose {
            with(meetingVideo) {
                videoTrack.removeSink(rtcpVideoTextureView)
                videoTrack.removeSink(meetingVideo.videoSink)
                isStreaming.value = false
                videoSink.onFrameReceivedState = null
            }

        }

    }
}
