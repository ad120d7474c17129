/*
 * Wraps a boolean and a target object as a Runnable that, when run, picks one of eleven actions by
 * flag and hands the boolean to it. Most flags cast the target to one type and forward to a static
 * helper. Flag 1 changes a Camera2CameraControl's active state inline, and flag 2 reports a
 * skip-silence change to an audio listener. Any flag outside 0–9 falls to the EditableArea branch.
 * The target must have the type its flag expects, or the cast throws ClassCastException when run.
 */
package com.zoho.notebook.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.ZslControlImplLambda0
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.work.ListenableFutureKtLambda4
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.notebook.fragments.AddNoteFragment
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.fragments.NoteGroupFragmentKt
import com.zoho.notebook.fragments.SupportNoteGroupGridKt
import com.zoho.notebook.imagecard.PhotoCardCameraFragment
import com.zoho.notebook.imagecard.PhotoCardCameraFragmentOnCreateAnimation1
import com.zoho.notebook.mediaplayer.Media3ExoPlaybackEngine
import com.zoho.shapes.editor.EditableArea

/**
 * The value is passed to whichever action the flag selects, and the target is cast inside each
 * branch.
 */
public class PaidUtilsLambda3(@JvmField val value: Boolean, @JvmField val target: Any, @JvmField val flag: Int) : Runnable {
    override final fun run() {
        when (this.flag) {
            0 -> PaidUtils.lambdaZ7u9(this.value, this.target as AppCompatActivity)
            1 -> {
                val control = this.target as Camera2CameraControl
                // Setting the same state twice does nothing, so a repeated activate or deactivate
                // leaves pending work and the completer untouched.
                if (control.mIsActive != this.value) {
                    control.mIsActive = this.value
                    if (this.value) {
                        // An update deferred while inactive is sent only once the control becomes
                        // active again.
                        if (control.mPendingUpdate) {
                            val camera2CameraControlImpl: Camera2CameraControlImpl = control.mCamera2CameraControlImpl
                            // nonCancellationPropagating keeps a cancel on the returned future
                            // from reaching the future built from the control implementation; the
                            // listener runs on the control's executor.
                            Futures.nonCancellationPropagating(
                                CallbackToFutureAdapter.getFuture(ZslControlImplLambda0(camera2CameraControlImpl, 8))
                            ).addListener(ListenableFutureKtLambda4(control, 1), control.mExecutor)
                            // Clearing the flag keeps the next activation from resending the same
                            // deferred update.
                            control.mPendingUpdate = false
                        }
                    } else {
                        // Going inactive fails any outstanding request rather than leaving its
                        // caller waiting.
                        val exception = CameraControl.OperationCanceledException("The camera control has became inactive.")
                        val completer = control.mCompleter
                        if (completer != null) {
                            completer.setException(exception)
                            // Dropping the completer after failing it keeps it from being
                            // completed a second time.
                            control.mCompleter = null
                        }
                    }
                }
            }
            2 -> {
                val dispatcher = this.target as AudioRendererEventListener.EventDispatcher
                Util.SDK_INT
                dispatcher.listener.onSkipSilenceEnabledChanged(this.value)
            }
            3 -> PrechatFormFragment.lambdaEYPa(this.target as PrechatFormFragment, this.value)
            4 -> AddNoteFragment.lambdaVi36(this.target as AddNoteFragment, this.value)
            5 -> NoteBookGridFragmentKt.lambdaWpcM(this.target as NoteBookGridFragmentKt, this.value)
            6 -> NoteGroupFragmentKt.lambdaF2M7(this.target as NoteGroupFragmentKt, this.value)
            7 -> SupportNoteGroupGridKt.lambdaZzqy(this.target as SupportNoteGroupGridKt, this.value)
            8 -> PhotoCardCameraFragmentOnCreateAnimation1.lambdaUS4E(this.target as PhotoCardCameraFragment, this.value)
            9 -> Media3ExoPlaybackEngine.lambdaQLP0(this.target as Media3ExoPlaybackEngine, this.value)
            else -> EditableArea.lambdaCfxd(this.target as EditableArea, this.value)
        }
    }

    /**
     * Takes the target first and reorders the arguments into the primary constructor, with the
     * same flag meaning.
     */
    public constructor(target: Any, value: Boolean, flag: Int) : this(value, target, flag)
}
