/*
 * A texture-view video renderer that binds once to an EGL context and passes first-frame and
 * resolution events to a listener. It attaches itself to a VideoSink as either the primary or the
 * secondary target. initRenderer sets the scaling and binds the view. release clears the bound
 * flag so the view can be bound again. setBackground and setTarget move the view from its previous
 * sink to a new one.
 */
package com.zoho.rtcplatform.webrtc

import android.content.Context
import android.util.AttributeSet
import com.zoho.rtcp_core.rtcp.VideoSink
import org.webrtc.EglBase
import org.webrtc.RendererCommon

class RTCPVideoTextureView(
    context: Context?,
    attrs: AttributeSet? = null
) : RTCPTextureViewRenderer(context, attrs) {

    var initiated: Boolean = false
    private var videoSink: VideoSink? = null

    fun initRenderer(
        eglBaseContext: EglBase.Context?,
        rendererListener: VideoRendererListener? = null,
        scalingType: RendererCommon.ScalingType? = RendererCommon.ScalingType.SCALE_ASPECT_FILL
    ) {
        if (!initiated) {
            this.scalingType = scalingType
            // With a null EGL context the renderer is not bound and initiated stays unset, so a
            // later call can still bind it.
            eglBaseContext?.let {
                initiated = true
                this.init(it, object : RendererCommon.RendererEvents {
                    override fun onFirstFrameRendered() {
                        rendererListener?.onFirstFrameReceived()
                    }

                    override fun onFrameResolutionChanged(
                        videoWidth: Int,
                        videoHeight: Int,
                        rotation: Int
                    ) {
                        rendererListener?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
                    }
                })
            }
        }
        else {
            // The view is already bound and no new RendererEvents is registered, so the listener
            // is told of a first frame at once.
            rendererListener?.onFirstFrameReceived()
        }
        // The frame rate reduction and the hardware scaler are set again on every call, whether or
        // not binding happened.
        fpsReduction = 30f
        this.enableHardwareScaler = true
    }

    override fun release() {
        // Clearing the flag lets a later initRenderer call bind the view again.
        initiated = false
        super.release()
    }

    fun setBackground(proxySink: VideoSink) {
        videoSink?.androidSecondaryTarget = null
        // The old sink's primary target is kept if the sink is the same one, so one sink can hold
        // this view as both primary and secondary target.
        if (videoSink !== proxySink) videoSink?.androidTarget = null
        videoSink = proxySink
        proxySink.androidSecondaryTarget = this
    }

    fun setTarget(proxySink: VideoSink?) {
        videoSink?.androidTarget = null
        // This mirrors setBackground: the secondary target survives only when the sink is
        // unchanged.
        if (videoSink !== proxySink) videoSink?.androidSecondaryTarget = null
        videoSink = proxySink
        proxySink?.androidTarget = this
    }
}
