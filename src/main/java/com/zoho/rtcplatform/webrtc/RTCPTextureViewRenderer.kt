/*
 * Renders WebRTC video frames into a TextureView. The view is its own surface texture listener:
 * the EglRenderer gets an EGL surface from init when the texture already exists, or from
 * onSurfaceTextureAvailable, and loses it when the texture is destroyed. onFrame tracks the
 * rotated frame size and, on a change, posts a buffer update and relayout to the UI thread. There,
 * onMeasure fits the view to the frame by the scaling type, and onLayout gives the renderer the
 * view's aspect ratio. init supplies the shared EGL context and the listener for first-frame and
 * resolution events.
 */
package com.zoho.rtcplatform.webrtc

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.GlRectDrawer
import org.webrtc.RendererCommon
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import java.util.concurrent.CountDownLatch

/**
 * A video sink drawn on a TextureView: frames go to an EglRenderer on the view's surface texture, laid out by the
 * scaling type; the renderer events report the first frame and each change of the frame size.
 */
open class RTCPTextureViewRenderer(context: Context?, attrs: AttributeSet? = null) :
    TextureView(context!!, attrs), TextureView.SurfaceTextureListener, VideoSink {

    private val eglRenderer = EglRenderer(javaClass.simpleName)
    private val videoLayoutMeasure = RendererCommon.VideoLayoutMeasure()
    private var rendererEvents: RendererCommon.RendererEvents? = null
    private var isFirstFrameRendered = false
    private var rotatedFrameWidth = 0
    private var rotatedFrameHeight = 0
    /**
     * These hold the last frame's rotated size and rotation. The sizes are zero until a frame
     * arrives, so updateBufferSize leaves the buffer alone until then.
     */
    private var frameRotation = 0

    var scalingType: RendererCommon.ScalingType? = RendererCommon.ScalingType.SCALE_ASPECT_FIT
        set(value) {
            field = value
            videoLayoutMeasure.setScalingType(value ?: RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            // The relayout is posted to the UI thread, where onMeasure applies the new scaling.
            post { requestLayout() }
        }

    var mirror: Boolean = false
        set(value) {
            field = value
            eglRenderer.setMirror(value)
        }

    /** With the hardware scaler on, the surface texture's buffer takes the frame's size instead of the view's. */
    var enableHardwareScaler: Boolean = false
        set(value) {
            field = value
            updateBufferSize()
        }

    /**
     * Positive infinity leaves the renderer's frame rate unreduced.
     */
    var fpsReduction: Float = Float.POSITIVE_INFINITY
        set(value) {
            field = value
            eglRenderer.setFpsReduction(value)
        }

    init {
        surfaceTextureListener = this
    }

    fun init(sharedContext: EglBase.Context, rendererEvents: RendererCommon.RendererEvents?) {
        this.rendererEvents = rendererEvents
        // Zeroing the size makes the next frame count as a change, so its resolution is reported
        // and the layout redone.
        rotatedFrameWidth = 0
        rotatedFrameHeight = 0
        eglRenderer.init(sharedContext, EglBase.CONFIG_PLAIN, GlRectDrawer())
        surfaceTexture?.let { eglRenderer.createEglSurface(it) }
    }

    open fun release() {
        eglRenderer.release()
    }

    /** Detaches the renderer from the view's surface texture, waiting until it has let go of it. */
    fun onDisposeSurfaceTexture() {
        val released = CountDownLatch(1)
        eglRenderer.releaseEglSurface { released.countDown() }
        // Blocks until the render thread's callback counts the latch down, so the caller returns
        // only after the EGL surface is gone.
        released.await()
    }

    override fun onFrame(frame: VideoFrame) {
        if (!isFirstFrameRendered) {
            isFirstFrameRendered = true
            rendererEvents?.onFirstFrameRendered()
        }
        // A rotation change alone also counts. For example, a 640x480 buffer turning from 0 to 90
        // degrees gives a rotated size of 480x640, so the listener is told and the view
        // re-measures.
        if (frame.rotatedWidth != rotatedFrameWidth || frame.rotatedHeight != rotatedFrameHeight || frame.rotation != frameRotation) {
            rotatedFrameWidth = frame.rotatedWidth
            rotatedFrameHeight = frame.rotatedHeight
            frameRotation = frame.rotation
            // Reports the unrotated buffer size plus the rotation, not the rotated size stored
            // above.
            rendererEvents?.onFrameResolutionChanged(frame.buffer.width, frame.buffer.height, frame.rotation)
            // onFrame runs on the thread that delivers frames, so buffer and layout work is posted
            // to the view's thread.
            post {
                updateBufferSize()
                requestLayout()
            }
        }
        eglRenderer.onFrame(frame)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val size = videoLayoutMeasure.measure(widthSpec, heightSpec, rotatedFrameWidth, rotatedFrameHeight)
        setMeasuredDimension(size.x, size.y)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // coerceAtLeast(1) keeps a zero-height layout from dividing by zero; a 1280x720 layout
        // gives about 1.78.
        eglRenderer.setLayoutAspectRatio((right - left) / (bottom - top).coerceAtLeast(1).toFloat())
        updateBufferSize()
    }

    private fun updateBufferSize() {
        // Before the first frame both sizes are zero, and surfaceTexture is null until the view's
        // texture exists; either case leaves the buffer untouched.
        if (enableHardwareScaler && rotatedFrameWidth > 0 && rotatedFrameHeight > 0) {
            surfaceTexture?.setDefaultBufferSize(rotatedFrameWidth, rotatedFrameHeight)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        eglRenderer.createEglSurface(surface)
        updateBufferSize()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        onDisposeSurfaceTexture()
        // Returning true lets the TextureView release the texture; by then the EGL surface on it
        // has already been released.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
