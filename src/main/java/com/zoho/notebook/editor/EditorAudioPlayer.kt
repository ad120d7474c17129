/*
 * Draws the note editor's inline audio player in Compose. It holds no state of its own: the
 * loading and playing flags, the progress value and the label texts all come in as parameters.
 * Every tap or drag is passed out through nullable lambdas, and a null lambda makes that control
 * do nothing. While loading it shows only a spinner. Otherwise it shows a row with play/pause, a
 * seekable waveform and cancel, and below that a footer with two labels around a transcript
 * button.
 */
package com.zoho.notebook.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.views.ComposeAudioWaveView

/**
 * The colour parameters are packed ARGB Ints wrapped with Color(Int), so a value of
 * 0xFF000000.toInt() gives opaque black. The caller must flip isPlaying after onPlayPauseClick
 * fires, because the icon reads only that flag and a click does not change it.
 */
@Composable
fun EditorAudioPlayer(
        amplitudes: List<Float>,
        progress: Float,
        waveColor: Int,
        progressColor: Int,
        textColor: Int,
        leftText: String,
        rightText: String,
        isPlaying: Boolean,
        isLoading: Boolean,
        onPlayPauseClick: (() -> Unit)?,
        onCancelClick: (() -> Unit)?,
        onTranscriptClick: (() -> Unit)?,
        onSeek: ((Float) -> Unit)?,
        onSeekFinished: (() -> Unit)?
) {
    val textColorCompose = Color(textColor)
    val waveColorCompose = Color(waveColor)
    val progressColorCompose = Color(progressColor)
    // Dp.toSp divides by the current font scale, so the text is drawn at the dimension's dp size
    // and does not grow with the user's font-size setting.
    val txtSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.editor_audio_player_txt_size).toSp() }
    val btnPadding = dimensionResource(id = R.dimen.editor_audio_player_btn_padding)

    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // The early return skips the spacer and the footer row, so the loading state composes only
        // this fixed-height box. The column's bottom padding still applies.
        if (isLoading) {
            Box(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(72.dp),
                    contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                        color = textColorCompose,
                        strokeWidth = 2.dp
                )
            }
            // While loading only the progress indicator is shown
            return
        } else {
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
            ) {
                // The padding is placed outside IconButton's own touch target, so it widens the
                // gap between the controls rather than the clickable area.
                IconButton(onClick = { onPlayPauseClick?.invoke() }, modifier = Modifier.padding(btnPadding)) {
                    Icon(
                            painter = painterResource(
                                    id = if (isPlaying) R.drawable.ic_pause_black_24dp else R.drawable.ic_play_arrow_black_24dp
                            ),
                            contentDescription = null,
                            tint = textColorCompose
                    )
                }

                // The arguments are positional, so their order must match ComposeAudioWaveView's
                // parameter list. weight(1f) gives the waveform all the width the two buttons
                // leave over. onSeek and onSeekFinished are passed on unchanged, so seeking
                // behaviour depends on the caller.
                ComposeAudioWaveView(
                        Modifier
                                .weight(1f)
                                .height(60.dp),
                        amplitudes,
                        progress,
                        waveColorCompose,
                        progressColorCompose,
                        Color.Transparent,
                        false,
                        onSeek,
                        onSeekFinished,
                )

                IconButton(onClick = { onCancelClick?.invoke() }, modifier = Modifier.padding(btnPadding)) {
                    Icon(
                            painter = painterResource(id = R.drawable.ic_cancel_black_24dp),
                            contentDescription = null,
                            tint = textColorCompose
                    )
                }
            }
        }

        // This is reached only when not loading, because the loading branch has already returned.
        Spacer(modifier = Modifier.height(8.dp))

        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
        ) {
            // The left and right boxes share the same 56dp minimum width, and the middle box takes
            // the remaining weight. The transcript button stays centred while both labels fit in
            // 56dp. A longer label widens its side and shifts the button off centre.
            Box(
                    modifier = Modifier.widthIn(min = 56.dp),
                    contentAlignment = Alignment.CenterStart
            ) {
                Text(
                        text = leftText,
                        color = textColorCompose,
                        fontSize = txtSize
                )
            }

            Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
            ) {
                TranscriptButton(
                        textColor = textColorCompose,
                        onClick = onTranscriptClick
                )
            }

            Box(
                    modifier = Modifier.widthIn(min = 56.dp),
                    contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                        text = rightText,
                        color = textColorCompose,
                        fontSize = txtSize
                )
            }
        }
    }
}

/**
 * clickable comes before padding in the chain, so the padded area is part of the touch target and
 * a tap on the icon, the text or the gap around them calls onClick.
 */
@Composable
private fun TranscriptButton(
        textColor: Color,
        onClick: (() -> Unit)?
) {
    Row(
            modifier = Modifier
                    .clickable(onClick = { onClick?.invoke() })
                    .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
    ) {
        Icon(
                painter = painterResource(id = R.drawable.transcribe),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = textColor
        )
        // This fixed gap separates the 16dp icon from the label. The text size is a fixed 12.sp,
        // unlike the player's labels, so it scales with the user's font setting.
        Spacer(modifier = Modifier.width(6.dp))
        Text(
                text = stringResource(id = R.string.transcript),
                color = textColor,
                fontSize = 12.sp
        )
    }
}
