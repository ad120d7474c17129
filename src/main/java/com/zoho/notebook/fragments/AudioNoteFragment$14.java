/*
 * Receives preparation, error and end-of-playback events from the streaming audio controller and
 * applies them to the owning audio note fragment. Each callback first drops the event if the
 * fragment's activity is null or finishing, then posts the real work to the UI thread with
 * runOnUiThread, so views are touched on the main thread whichever thread the controller calls
 * from. Preparation and error handling share two pieces of fragment state:
 * pendingResumePositionMs, where -1 means no pending seek, and pendingAutoPlayAfterReconnect. A
 * successful preparation consumes both, and an error that is not an offline stream failure clears
 * both.
 */
package com.zoho.notebook.fragments;

import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.audio.AudioPlaybackHelper;
import com.zoho.notebook.mediaplayer.StreamableAudioPlaybackController;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.NetworkUtil;

class AudioNoteFragment$14 extends StreamableAudioPlaybackController.PrepareListener {
    final AudioNoteFragment audioNoteFragment;

    public AudioNoteFragment$14(AudioNoteFragment audioNoteFragment) {
        this.audioNoteFragment = audioNoteFragment;
    }

    @Override
    public void onPrepared(long durationMs) {
        if (this.audioNoteFragment.mActivity == null || this.audioNoteFragment.mActivity.isFinishing()) {
            return;
        }
        this.audioNoteFragment.mActivity.runOnUiThread(() -> handlePrepared(durationMs));
    }

    @Override
    public void onError(Exception e) {
        // The exception is logged before the activity check, so the failure is recorded even when
        // the UI can no longer react to it.
        if (e != null) {
            Log.logException(e);
        }
        if (this.audioNoteFragment.mActivity == null || this.audioNoteFragment.mActivity.isFinishing()) {
            return;
        }
        this.audioNoteFragment.mActivity.runOnUiThread(() -> handleError());
    }

    @Override
    public void onPlaybackEnded() {
        if (this.audioNoteFragment.mActivity == null || this.audioNoteFragment.mActivity.isFinishing()) {
            return;
        }
        this.audioNoteFragment.mActivity.runOnUiThread(() -> handlePlaybackEnded());
    }

    private void handlePrepared(long durationMs) {
        // The loading state is hidden and the player marked ready before anything else, so
        // transcript taps and the skip buttons can use the player from here on.
        this.audioNoteFragment.hideAudioLoadingState();
        this.audioNoteFragment.mediaPlayerReady = true;
        // A duration of zero or less leaves the previously known total and its label untouched.
        if (durationMs > 0) {
            this.audioNoteFragment.totalMillisecs = durationMs;
            this.audioNoteFragment.totalDurationTxt.setText(AudioPlaybackHelper.formatDurationMillis(durationMs));
        }
        this.audioNoteFragment.updateSkipButtonsState();
        // The pending position is reset to -1 before seeking so it is applied only once; for
        // example, a pending 30000 ms seeks there and moves the wave and the time label to that
        // point.
        if (this.audioNoteFragment.pendingResumePositionMs >= 0) {
            long resumeMs = this.audioNoteFragment.pendingResumePositionMs;
            this.audioNoteFragment.pendingResumePositionMs = -1;
            if (this.audioNoteFragment.streamController != null) {
                this.audioNoteFragment.streamController.seekTo(resumeMs);
            }
            this.audioNoteFragment.updateWaveProgress(resumeMs);
            this.audioNoteFragment.updateDurationTextForPosition(resumeMs);
        }
        // Auto-play runs after the seek so playback starts from the restored position, and the
        // flag is cleared first so a later preparation does not start playing again.
        if (this.audioNoteFragment.pendingAutoPlayAfterReconnect) {
            this.audioNoteFragment.pendingAutoPlayAfterReconnect = false;
            this.audioNoteFragment.playAudio();
        }
    }

    private void handleError() {
        this.audioNoteFragment.hideAudioLoadingState();
        // Offline stream failures are deferred rather than reported. The resume point is the
        // pending position if one is set, else the stream's current resume position; for example,
        // pending -1 with a stream position of 45000 defers at 45000.
        if (!NetworkUtil.isOnline() && this.audioNoteFragment.isStreamPlayback) {
            long fallbackResumePositionMs = this.audioNoteFragment.getStreamResumePositionMs();
            long deferredResumePositionMs = this.audioNoteFragment.pendingResumePositionMs;
            if (deferredResumePositionMs < 0) {
                deferredResumePositionMs = fallbackResumePositionMs;
            }
            this.audioNoteFragment.isPlaying = false;
            this.audioNoteFragment.setPlayBtnImg();
            this.audioNoteFragment.deferStreamUntilOnline(
                    this.audioNoteFragment.resolveCurrentStreamResource(),
                    this.audioNoteFragment.resolveCurrentStreamUrl(),
                    deferredResumePositionMs);
            return;
        }
        // Any other error drops the pending seek and auto-play so a later successful preparation
        // does not act on them, then shows a generic error message.
        this.audioNoteFragment.pendingAutoPlayAfterReconnect = false;
        this.audioNoteFragment.pendingResumePositionMs = -1;
        Toast.makeText(this.audioNoteFragment.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
    }

    private void handlePlaybackEnded() {
        this.audioNoteFragment.isPlaying = false;
        this.audioNoteFragment.setPlayBtnImg();
        // Removing the update task stops the periodic position refresh now that nothing is
        // playing.
        this.audioNoteFragment.mHandler.removeCallbacks(this.audioNoteFragment.mUpdateTimeTask);
        this.audioNoteFragment.updateSkipButtonsState();
    }
}
