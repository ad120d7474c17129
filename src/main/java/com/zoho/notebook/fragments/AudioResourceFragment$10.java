/*
 * Listener for a streaming audio controller that moves the prepared, playback-ended and error
 * events onto the activity's UI thread, then updates shared state on the owning fragment. Each
 * event is dropped when the activity is missing or finishing. Preparation records the duration,
 * applies any pending resume seek and may start playback. An error while offline during stream
 * playback keeps a resume position and defers the stream until the network returns; any other
 * error clears pending state and shows a toast.
 */
package com.zoho.notebook.fragments;

import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.audio.AudioPlaybackHelper;
import com.zoho.notebook.mediaplayer.StreamableAudioPlaybackController;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

class AudioResourceFragment$10 extends StreamableAudioPlaybackController.PrepareListener {
    final AudioResourceFragment audioFragment;

    public static void $r8$lambda$IzNrwEtJYWi49677ccUHAQlHW04(AudioResourceFragment$10 listener, long totalMillisecs) {
        listener.handlePrepared(totalMillisecs);
    }

    public static void $r8$lambda$ZhkXTXrV_48pOdKZMYeeH0yG_x8(AudioResourceFragment$10 listener) {
        listener.handleError();
    }

    public static void $r8$lambda$zWMqyZ_I5bvZa8hOjtDvKAS4wjw(AudioResourceFragment$10 listener) {
        listener.handlePlaybackEnded();
    }

    public AudioResourceFragment$10(AudioResourceFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override // com.zoho.notebook.mediaplayer.StreamableAudioPlaybackController.PrepareListener
    public void onPrepared(final long totalMillisecs) {
        if (this.audioFragment.mActivity != null && !this.audioFragment.mActivity.isFinishing()) {
            this.audioFragment.mActivity.runOnUiThread(() -> handlePrepared(totalMillisecs));
        }
    }

    private void handlePrepared(long totalMillisecs) {
        this.audioFragment.hideAudioLoadingState();
        this.audioFragment.mediaPlayerReady = true;
        // A duration of 0 or below leaves the stored total and its label as they were.
        if (totalMillisecs > 0) {
            this.audioFragment.totalMillisecs = totalMillisecs;
            this.audioFragment.totalDurationTxt.setText(AudioPlaybackHelper.formatDurationMillis(totalMillisecs));
        }
        this.audioFragment.updateSkipButtonsState();
        // -1 means no pending seek. The field is reset before seeking so one position is applied
        // once: a pending 42000 ms seeks there and then becomes -1.
        if (this.audioFragment.pendingResumePositionMs >= 0) {
            long seekMs = this.audioFragment.pendingResumePositionMs;
            this.audioFragment.pendingResumePositionMs = -1L;
            if (this.audioFragment.streamController != null) {
                this.audioFragment.streamController.seekTo(seekMs);
            }
            // The wave and time text move to the resume point even when no controller exists, so
            // the display matches the position that will be used.
            this.audioFragment.updateWaveProgress(seekMs);
            this.audioFragment.updateDurationTextForPosition(seekMs);
        }
        // The flag is cleared before playAudio, so a later prepare event does not start playback a
        // second time.
        if (this.audioFragment.pendingAutoPlayAfterReconnect) {
            this.audioFragment.pendingAutoPlayAfterReconnect = false;
            this.audioFragment.playAudio();
        }
    }

    @Override // com.zoho.notebook.mediaplayer.StreamableAudioPlaybackController.PrepareListener
    public void onPlaybackEnded() {
        if (this.audioFragment.mActivity != null && !this.audioFragment.mActivity.isFinishing()) {
            this.audioFragment.mActivity.runOnUiThread(new AudioResourceFragment$10$$ExternalSyntheticLambda0(this, 1));
        }
    }

    private void handlePlaybackEnded() {
        this.audioFragment.isPlaying = false;
        this.audioFragment.setPlayBtnImg();
        // Removing the time-update task stops the progress display from advancing past the end.
        this.audioFragment.mHandler.removeCallbacks(this.audioFragment.mUpdateTimeTask);
        this.audioFragment.updateSkipButtonsState();
    }

    @Override // com.zoho.notebook.mediaplayer.StreamableAudioPlaybackController.PrepareListener
    public void onError(Exception e) {
        if (e != null) {
            Log.logException(e);
        }
        if (this.audioFragment.mActivity != null && !this.audioFragment.mActivity.isFinishing()) {
            this.audioFragment.mActivity.runOnUiThread(new AudioResourceFragment$10$$ExternalSyntheticLambda0(this, 0));
        }
    }

    private void handleError() {
        this.audioFragment.hideAudioLoadingState();
        if (!NetworkUtil.isOnline() && this.audioFragment.isStreamPlayback) {
            long safeResume = this.audioFragment.getStreamResumePositionMs();
            long pendingSeek = this.audioFragment.pendingResumePositionMs;
            // A pending seek that was never applied wins over the current stream position: pending
            // 30000 with a current 12000 resumes at 30000.
            if (pendingSeek >= 0) {
                safeResume = pendingSeek;
            }
            this.audioFragment.isPlaying = false;
            this.audioFragment.setPlayBtnImg();
            ZResource resource;
            // The resource already waiting for reconnection is preferred over the fragment's
            // current one.
            if (this.audioFragment.deferredStreamResource != null) {
                resource = this.audioFragment.deferredStreamResource;
            } else {
                resource = this.audioFragment.mZResource;
            }
            this.audioFragment.deferStreamUntilOnline(resource, safeResume);
            return;
        }
        // Both are cleared so a later successful prepare neither seeks nor auto-plays because of
        // this failed attempt.
        this.audioFragment.pendingAutoPlayAfterReconnect = false;
        this.audioFragment.pendingResumePositionMs = -1L;
        Toast.makeText(this.audioFragment.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
    }
}
