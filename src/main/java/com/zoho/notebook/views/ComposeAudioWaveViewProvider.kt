/*
 * Connects a ComposeView to the ComposeAudioWaveViewWrapper composable through a
 * WaveViewStateHolder kept in the view's tag. Each setContent call reuses the holder stored under
 * R.id.compose_wave_state, or creates one on the first call. It then writes the new values into
 * the holder and installs content that reads them. Because the composable reads these states
 * during composition, later writes schedule a recomposition with the new data.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.zoho.notebook.R

/**
 * Holds no state of its own; all per-view state lives in each ComposeView's tag, so one object can
 * serve many views.
 */
object ComposeAudioWaveViewProvider {

    /**
     * Holds one MutableState per drawn value so each can be updated in place; the two callbacks
     * are plain vars, so changing only them does not notify Compose.
     */
    data class WaveViewStateHolder(
        val waveData: MutableState<List<Float>>,
        val progress: MutableState<Float>,
        val waveColor: MutableState<Int>,
        val progressColor: MutableState<Int>,
        val backgroundColor: MutableState<Int>,
        val isRecording: MutableState<Boolean>,
        var onWaveClick: ((Float) -> Unit)?,
        var onWaveLoaded: (() -> Unit)?
    )

    /**
     * JvmStatic and JvmOverloads let Java callers invoke this statically and leave out
     * isRecording, which then defaults to false.
     */
    @JvmStatic
    @JvmOverloads
    fun setContent(
        composeView: ComposeView,
        waveData: List<Float>,
        progress: Float,
        waveColor: Int,
        progressColor: Int,
        backgroundColor: Int,
        onWaveClick: ((progress: Float) -> Unit)?,
        onWaveLoaded: (() -> Unit)?,
        isRecording: Boolean = false
    ) {
        // Copy non-empty data into a new list
        val newWaveData = if (waveData.isEmpty()) emptyList() else ArrayList<Float>(waveData)
        // Try to get existing state holder from tag
        val stateHolderTag = composeView.getTag(R.id.compose_wave_state)
        /**
         * A missing tag, or a tag of any other type, counts as a first call and gets a fresh
         * holder.
         */
        val stateHolder = if (stateHolderTag is WaveViewStateHolder) {
            stateHolderTag
        } else {
            WaveViewStateHolder(
                mutableStateOf(newWaveData),
                mutableStateOf(progress),
                mutableStateOf(waveColor),
                mutableStateOf(progressColor),
                mutableStateOf(backgroundColor),
                mutableStateOf(isRecording),
                onWaveClick,
                onWaveLoaded
            ).also {
                // Storing the holder before setContent ties it to this view, so the next call for
                // the same view takes the reuse branch.
                composeView.setTag(R.id.compose_wave_state, it)
                composeView.setContent {
                    ComposeAudioWaveViewWrapper(
                        context = composeView.context,
                        modifier = Modifier,
                        waveData = it.waveData.value,
                        progress = it.progress.value,
                        waveColor = it.waveColor.value,
                        progressColor = it.progressColor.value,
                        backgroundColor = it.backgroundColor.value,
                        isRecording = it.isRecording.value,
                        onWaveClick = it.onWaveClick,
                        onWaveLoaded = it.onWaveLoaded
                    )
                }
            }
        }
        // Update state values (this will trigger recomposition if changed)
        stateHolder.waveData.value = newWaveData
        /**
         * Writing a value equal to the current one triggers no recomposition, since mutableStateOf
         * compares by structural equality by default.
         */
        stateHolder.progress.value = progress
        stateHolder.waveColor.value = waveColor
        stateHolder.progressColor.value = progressColor
        stateHolder.backgroundColor.value = backgroundColor
        stateHolder.isRecording.value = isRecording
        /**
         * Callbacks are replaced by reference, and passing null stores null.
         */
        stateHolder.onWaveClick = onWaveClick
        stateHolder.onWaveLoaded = onWaveLoaded

        // Always call setContent, also right after the first setup
        composeView.setContent {
            ComposeAudioWaveViewWrapper(
                context = composeView.context,
                modifier = Modifier,
                waveData = stateHolder.waveData.value,
                progress = stateHolder.progress.value,
                waveColor = stateHolder.waveColor.value,
                progressColor = stateHolder.progressColor.value,
                backgroundColor = stateHolder.backgroundColor.value,
                isRecording = stateHolder.isRecording.value,
                onWaveClick = stateHolder.onWaveClick,
                onWaveLoaded = stateHolder.onWaveLoaded
            )
        }
    }
}
