/*
 * Keeps one PlayerStateHolder per ComposeView, stored in the view's tag, so repeated calls update
 * Compose state rather than rebuilding content. The first call for a view creates the holder, tags
 * the view and installs EditorAudioPlayer content that reads every state field. Later calls write
 * new values into those MutableStates, which recomposes the player. Callbacks are plain fields, so
 * a version counter read during composition forces a recomposition whenever one is swapped.
 */
package com.zoho.notebook.editor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.zoho.notebook.R
import kotlin.jvm.JvmStatic

/**
 * Bridge that delegates audio waveform + playback UI to the Jetpack Compose
 * implementation ([EditorAudioPlayer]) via a [ComposeView].
 *
 * Call [setContent] every time the player state needs to be (re-)rendered; the function handles
 * the lazy-initialisation of the [androidx.compose.runtime.MutableState] container so callers do
 * not need to manage Compose state directly.
 */
object EditorAudioPlayerComposeProvider {

    /**
     * JvmStatic exposes this as a static method, so Java view code can call it without going
     * through the object's INSTANCE.
     */
    @JvmStatic
    fun setContent(
        composeView: ComposeView,
        waveData: List<Float>,
        progress: Float,
        waveColor: Int,
        progressColor: Int,
        textColor: Int,
        currentDuration: String,
        totalDuration: String,
        isPlaying: Boolean,
        isDownloading: Boolean,
        onPlayPause: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onTranscript: (() -> Unit)?,
        onWaveClick: ((Float) -> Unit)?,
        onWaveLoaded: (() -> Unit)?
    ) {
        // A missing tag, or one holding another type, creates a fresh holder. On that first call
        // the writes below repeat the seed values, and because mutableStateOf defaults to
        // structural equality, writing an equal value schedules no recomposition.
        val holder = (composeView.getTag(R.id.compose_wave_state) as? PlayerStateHolder)
            ?: createHolder(
                composeView, waveData, progress, waveColor, progressColor, textColor,
                currentDuration, totalDuration, isPlaying, isDownloading,
                onPlayPause, onCancel, onTranscript, onWaveClick, onWaveLoaded
            )
        
        // The list is copied so later changes to the caller's list cannot alter the rendered
        // state; an equal copy, such as the same 40 amplitudes sent again, compares equal and
        // triggers no recomposition.
        holder.waveData.value = if (waveData.isEmpty()) emptyList() else ArrayList(waveData)
        holder.progress.value = progress
        holder.waveColor.value = waveColor
        holder.progressColor.value = progressColor
        holder.textColor.value = textColor
        holder.currentDuration.value = currentDuration
        holder.totalDuration.value = totalDuration
        holder.isPlaying.value = isPlaying
        holder.isDownloading.value = isDownloading
        // Callbacks are plain fields, not state. Replacing one bumps callbackVersion, so the
        // content recomposes and passes the new callback down.
        if (holder.onPlayPause !== onPlayPause || holder.onCancel !== onCancel || holder.onTranscript !== onTranscript ||
            holder.onWaveClick !== onWaveClick || holder.onWaveLoaded !== onWaveLoaded) holder.callbackVersion.value++
        holder.onPlayPause = onPlayPause
        // These writes come after the identity check so that it compares against the previous
        // callbacks, and the recomposition it schedules reads the new ones later. A caller that
        // passes a new lambda instance each time bumps the version on every call.
        holder.onCancel = onCancel
        holder.onTranscript = onTranscript
        holder.onWaveClick = onWaveClick
        holder.onWaveLoaded = onWaveLoaded
    }

    private fun createHolder(
        view: ComposeView,
        waveData: List<Float>,
        progress: Float,
        wc: Int,
        pc: Int,
        tc: Int,
        cd: String,
        td: String,
        play: Boolean,
        dl: Boolean,
        pp: (() -> Unit)?,
        cl: (() -> Unit)?,
        tr: (() -> Unit)?,
        wv: ((Float) -> Unit)?,
        wl: (() -> Unit)?
    ): PlayerStateHolder {
        return PlayerStateHolder(
            mutableStateOf(if (waveData.isEmpty()) emptyList() else ArrayList(waveData)),
            mutableStateOf(progress),
            mutableStateOf(wc),
            mutableStateOf(pc),
            mutableStateOf(tc),
            mutableStateOf(cd),
            mutableStateOf(td),
            mutableStateOf(play),
            mutableStateOf(dl),
            pp, cl, tr, wv, wl
        ).also {
            // Tagging before setContent lets every later call on this view find this holder
            // instead of installing a second composition.
            view.setTag(R.id.compose_wave_state, it)
            view.setContent {
                // Reading the counter subscribes this composition to it; without the read,
                // incrementing callbackVersion would not recompose, and the player would keep the
                // old callbacks.
                it.callbackVersion.value
                EditorAudioPlayer(
                    amplitudes = it.waveData.value,
                    progress = it.progress.value,
                    waveColor = it.waveColor.value,
                    progressColor = it.progressColor.value,
                    textColor = it.textColor.value,
                    leftText = it.currentDuration.value,
                    rightText = it.totalDuration.value,
                    isPlaying = it.isPlaying.value,
                    isLoading = it.isDownloading.value,
                    onPlayPauseClick = it.onPlayPause,
                    onCancelClick = it.onCancel,
                    onTranscriptClick = it.onTranscript,
                    // The player hands these to the wave view as its tap and wave-loaded callbacks.
                    onSeek = it.onWaveClick,
                    onSeekFinished = it.onWaveLoaded
                )
            }
        }
    }

    /**
     * The MutableStates are fixed for the holder's lifetime and only their values change, while
     * the callbacks are vars so setContent can replace them in place.
     */
    data class PlayerStateHolder(
        val waveData: MutableState<List<Float>>,
        val progress: MutableState<Float>,
        val waveColor: MutableState<Int>,
        val progressColor: MutableState<Int>,
        val textColor: MutableState<Int>,
        val currentDuration: MutableState<String>,
        val totalDuration: MutableState<String>,
        val isPlaying: MutableState<Boolean>,
        val isDownloading: MutableState<Boolean>,
        var onPlayPause: (() -> Unit)?,
        var onCancel: (() -> Unit)?,
        var onTranscript: (() -> Unit)?,
        var onWaveClick: ((Float) -> Unit)?,
        var onWaveLoaded: (() -> Unit)?
    ) {
        // Read during composition; bumped when a callback is replaced.
        val callbackVersion: MutableState<Int> = mutableStateOf(0)
    }
}
