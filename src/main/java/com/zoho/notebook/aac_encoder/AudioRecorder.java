/*
 * Drives a state machine (ready, recording, paused, failed) around Android's MediaRecorder. start
 * opens a fresh recorder that writes to a sibling ".part" file. pause stops and releases that
 * recorder, then merges the part into the target. The merge renames the part into place when the
 * target is missing or empty. Otherwise it remuxes both files' audio samples into a ".join" file,
 * with the part's timestamps shifted past the first file's end, and renames that over the target.
 * Recorder errors, and each pause of a running part, post onStop to the RecorderListener on the
 * main thread.
 */
package com.zoho.notebook.aac_encoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zoho.notebook.nb_core.log.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the microphone into one AAC (.m4a) file that can be paused and resumed. Each run between
 * start and pause goes to its own part file; on pause the part is appended to the target file.
 */
public class AudioRecorder {

    private static final String TAG = "AudioRecorder";

    public interface OnStartListener {
        void onStarted();

        void onException(Exception e);
    }

    public interface OnPauseListener {
        void onPaused(String activeRecordFileName);

        void onException(Exception e);
    }

    public interface OnStopListener {
        void OnStop();
    }

    public interface RecorderListener {
        void onStop();
    }

    private enum Status {
        STATUS_READY_TO_RECORD,
        STATUS_RECORDING,
        STATUS_RECORD_PAUSED,
        STATUS_FAILED
    }

    private final Context mContext;
    private final String mTargetRecordFileName;
    /**
     * Lets notifyStop deliver onStop on the main thread, whichever thread triggered it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mMediaRecorder;
    private File mPartFile;
    /**
     * Starts as ready. Only start moves it to recording, only a successful pause moves it to
     * paused, and any exception or recorder error moves it to failed; nothing resets it to ready.
     */
    private Status mStatus = Status.STATUS_READY_TO_RECORD;
    private boolean isResuming;
    private RecorderListener mRecorderListener;

    private AudioRecorder(Context context, String targetRecordFileName) {
        mContext = context;
        mTargetRecordFileName = targetRecordFileName;
    }

    public static AudioRecorder build(Context context, String targetFileName) {
        return new AudioRecorder(context, targetFileName);
    }

    /**
     * When set, a target file left by an earlier recorder is continued instead of replaced.
     */
    public void setResuming(boolean resuming) {
        isResuming = resuming;
    }

    public void setRecorderListener(RecorderListener recorderListener) {
        mRecorderListener = recorderListener;
    }

    public void start(OnStartListener listener) {
        // A second start while recording is ignored, and neither listener callback fires.
        if (mStatus == Status.STATUS_RECORDING) {
            return;
        }
        try {
            File target = new File(mTargetRecordFileName);
            // The old target is deleted only on the very first start of a recorder not set to
            // resume; starts after a pause or after a failure keep what is already there.
            if (mStatus == Status.STATUS_READY_TO_RECORD && !isResuming && target.exists()) {
                target.delete();
            }
            // Every run reuses one part path, for example a.m4a.part next to a.m4a, which a
            // successful pause either renames or deletes.
            mPartFile = new File(target.getParentFile(), target.getName() + ".part");
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 128 kbit/s AAC at 44.1 kHz. The join in appendPart copies only the first file's
            // track format, so parts are expected to share these settings.
            mMediaRecorder.setAudioEncodingBitRate(128000);
            mMediaRecorder.setAudioSamplingRate(44100);
            mMediaRecorder.setOutputFile(mPartFile.getAbsolutePath());
            // A runtime recorder error marks the recorder failed and releases it. A later pause
            // then only reports the target name without merging this part.
            mMediaRecorder.setOnErrorListener((mr, what, extra) -> {
                Log.d(TAG, "recorder error " + what + "/" + extra);
                mStatus = Status.STATUS_FAILED;
                releaseRecorder();
                notifyStop();
            });
            // MediaRecorder requires prepare after all setters and before start; a failure at any
            // step lands in the catch below.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mStatus = Status.STATUS_RECORDING;
            listener.onStarted();
        } catch (Exception e) {
            mStatus = Status.STATUS_FAILED;
            releaseRecorder();
            listener.onException(e);
        }
    }

    /**
     * Stops the running part and appends it to the target file.
     */
    public void pause(OnPauseListener listener) {
        // When nothing is recording (ready, paused or failed), the caller still gets onPaused with
        // the target name, and no onStop is posted.
        if (mStatus != Status.STATUS_RECORDING) {
            listener.onPaused(mTargetRecordFileName);
            return;
        }
        try {
            // stop finalizes the part file, so it has to run before release and before appendPart
            // reads the part.
            mMediaRecorder.stop();
            releaseRecorder();
            // The status becomes paused only after the merge succeeds; if stop or the merge
            // throws, the status is failed and onException is called instead.
            appendPart();
            mStatus = Status.STATUS_RECORD_PAUSED;
            listener.onPaused(mTargetRecordFileName);
        } catch (Exception e) {
            mStatus = Status.STATUS_FAILED;
            releaseRecorder();
            listener.onException(e);
        }
        // Runs after both outcomes, so the RecorderListener hears onStop after every pause of a
        // running part, whether it succeeded or not.
        notifyStop();
    }

    /**
     * Same as {@link #pause(OnPauseListener)}; the duration the caller counted, in seconds, is only logged.
     */
    public void pause(OnPauseListener listener, long durationInSeconds) {
        Log.d(TAG, "pause after " + durationInSeconds + " s");
        pause(listener);
    }

    public int getMaxAmplitude() {
        try {
            // Returns 0 unless actively recording, so paused, failed or not-yet-started recorders
            // read as silent; a recorder exception also yields 0.
            return mMediaRecorder != null && mStatus == Status.STATUS_RECORDING ? mMediaRecorder.getMaxAmplitude() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getRecordFileName() {
        return mTargetRecordFileName;
    }

    public boolean isRecording() {
        return mStatus == Status.STATUS_RECORDING;
    }

    public boolean isPaused() {
        return mStatus == Status.STATUS_RECORD_PAUSED;
    }

    public boolean isReady() {
        return mStatus == Status.STATUS_READY_TO_RECORD;
    }

    public boolean isFailed() {
        return mStatus == Status.STATUS_FAILED;
    }

    private void notifyStop() {
        if (mRecorderListener != null) {
            mainHandler.post(() -> {
                // Checked again inside the posted task, so clearing the listener before the task
                // runs drops the callback.
                if (mRecorderListener != null) {
                    mRecorderListener.onStop();
                }
            });
        }
    }

    /**
     * Can be called repeatedly: it nulls the field after release, so later calls and
     * getMaxAmplitude see no recorder. A failing release is only logged.
     */
    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
                Log.logException(e);
            }
            mMediaRecorder = null;
        }
    }

    private void appendPart() throws IOException {
        File target = new File(mTargetRecordFileName);
        // Without a part file there is nothing to merge, and the target stays as it is.
        if (mPartFile == null || !mPartFile.exists()) {
            return;
        }
        // On the first pause, or when the target is empty, the part simply becomes the target and
        // no remux is needed.
        if (!target.exists() || target.length() == 0) {
            if (!mPartFile.renameTo(target)) {
                throw new IOException("Cannot move " + mPartFile + " to " + target);
            }
            return;
        }
        // The merged output is written to a sibling such as a.m4a.join, so the target is replaced
        // only after the muxer has finished.
        File joined = new File(target.getParentFile(), target.getName() + ".join");
        MediaMuxer muxer = new MediaMuxer(joined.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaExtractor first = null;
        MediaExtractor second = null;
        try {
            first = audioExtractor(target);
            second = audioExtractor(mPartFile);
            // The output track takes the first file's format. getSampleTrackIndex gives the track
            // that audioExtractor selected, because nothing has been read yet.
            int track = muxer.addTrack(first.getTrackFormat(first.getSampleTrackIndex()));
            muxer.start();
            // Example: if the first file's last sample sits at 9,976,780 µs with 23,220 µs between
            // samples, copySamples returns 10,000,000, and the part's sample at 0 lands at 10 s.
            long offset = copySamples(first, muxer, track, 0);
            copySamples(second, muxer, track, offset);
            muxer.stop();
        } finally {
            if (first != null) {
                first.release();
            }
            if (second != null) {
                second.release();
            }
            muxer.release();
        }
        mPartFile.delete();
        // File.renameTo reports failure by returning false, which becomes an IOException here.
        if (!joined.renameTo(target)) {
            throw new IOException("Cannot move " + joined + " to " + target);
        }
    }

    /**
     * Selects the first track whose MIME type starts with audio/, so later reads return only that
     * track's samples. A file with no such track is released and rejected.
     */
    private static MediaExtractor audioExtractor(File file) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(file.getAbsolutePath());
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                return extractor;
            }
        }
        extractor.release();
        throw new IOException("No audio track in " + file);
    }

    /**
     * Writes every sample of the extractor shifted by offsetUs; returns the time just after the last one.
     */
    private static long copySamples(MediaExtractor extractor, MediaMuxer muxer, int track, long offsetUs) {
        // Reused for every sample; writeSampleData consumes it before the next read overwrites it.
        ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long lastUs = offsetUs;
        long frameUs = 0;
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            long time = extractor.getSampleTime() + offsetUs;
            // frameUs keeps the last positive gap between samples, which approximates the length
            // of the final sample. With a single sample it stays 0.
            if (time > lastUs) {
                frameUs = time - lastUs;
            }
            // Each sample keeps its own flags, and the data starts at 0 because readSampleData
            // wrote it there.
            info.set(0, size, time, extractor.getSampleFlags());
            muxer.writeSampleData(track, buffer, info);
            lastUs = time;
            extractor.advance();
        }
        // Example: samples at 0, 23,220 and 46,440 µs with offset 0 give 46,440 + 23,220 = 69,660
        // µs.
        return lastUs + frameUs;
    }
}
