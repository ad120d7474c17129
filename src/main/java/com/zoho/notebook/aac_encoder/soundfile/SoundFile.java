/*
 * create builds an instance only through readFile. readFile runs a MediaExtractor and a MediaCodec
 * decoder in one loop that feeds compressed samples in and drains PCM out into a growing
 * ShortBuffer, then computes an RMS gain for each frame. The sample rate and channel count it
 * leaves behind drive all later frame arithmetic. WriteFile slices the same buffer by frame
 * numbers, feeds the slice to an AAC encoder, and muxes the encoder output into an MPEG-4 file,
 * starting the muxer only once the encoder reports its format.
 */
package com.zoho.notebook.aac_encoder.soundfile;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * An audio file decoded to 16-bit PCM, split into frames of {@link #getSamplesPerFrame()} samples with
 * one gain (loudness) value per frame. A range of frames can be written out again as an AAC .m4a file.
 */
public class SoundFile {

    public interface ProgressListener {
        /**
         * Returns false to stop the decoding.
         */
        boolean reportProgress(double fractionComplete);
    }

    private static final int SAMPLES_PER_FRAME = 1024;
    /**
     * A 10 ms wait for each codec buffer dequeue; a timeout just goes round the loop again.
     */
    private static final long TIMEOUT_US = 10000;

    private int mSampleRate;
    private int mChannels;
    private int mNumSamples;
    /**
     * Interleaved PCM: sample frame n occupies indexes n*channels to n*channels+channels-1,
     * starting from position 0 with the limit at the total number of shorts.
     */
    private ShortBuffer mDecodedSamples;
    private int mNumFrames;
    /**
     * One RMS level per frame, in 16-bit sample units, so at most 32768.
     */
    private int[] mFrameGains;

    private SoundFile() {
    }

    /**
     * A missing path throws FileNotFoundException up front; a file without an audio track fails in
     * readFile with an IOException.
     */
    public static SoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
        SoundFile soundFile = new SoundFile();
        soundFile.readFile(file, progressListener);
        return soundFile;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannels() {
        return mChannels;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumSamples() {
        return mNumSamples;
    }

    public int getNumFrames() {
        return mNumFrames;
    }

    public int[] getFrameGains() {
        return mFrameGains;
    }

    private void readFile(File inputFile, ProgressListener progressListener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(inputFile.getPath());
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = trackFormat;
                break;
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("No audio track found in " + inputFile);
        }
        // Taken from the container at first; an INFO_OUTPUT_FORMAT_CHANGED from the decoder below
        // overwrites both.
        mChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Without a known duration, the buffer estimate falls back to one frame and progress is
        // never reported.
        long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;

        MediaCodec codec = null;
        ShortBuffer pcm;
        try {
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();

            // Initial capacity from the duration plus one frame of slack: 10 s at 44,100 Hz gives
            // 441,000 + 1,024 = 442,024 samples per channel, multiplied by the channel count.
            int estimatedSamples = (int) Math.max(durationUs * mSampleRate / 1000000L + SAMPLES_PER_FRAME, SAMPLES_PER_FRAME);
            pcm = ShortBuffer.allocate(estimatedSamples * mChannels);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            boolean cancelled = false;
            // A false from the listener ends the loop early. The samples decoded so far are still
            // kept and split into frames, so create returns a shortened SoundFile instead of
            // failing.
            while (!outputDone && !cancelled) {
                // Input is fed while the extractor has samples. At its end one empty buffer
                // flagged end-of-stream is queued, and after that only output is drained.
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer inBuffer = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(inBuffer, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            if (progressListener != null && durationUs > 0) {
                                // The fraction is sample time over duration, so 2.5 s into 10 s
                                // reports 0.25.
                                cancelled = !progressListener.reportProgress((double) extractor.getSampleTime() / durationUs);
                            }
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    if (info.size > 0) {
                        ByteBuffer outBuffer = codec.getOutputBuffer(outIndex);
                        outBuffer.position(info.offset);
                        outBuffer.limit(info.offset + info.size);
                        // The view spans offset to offset+size in little-endian order, so
                        // samples.remaining() is size/2.
                        ShortBuffer samples = outBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                        if (pcm.remaining() < samples.remaining()) {
                            // Grows to twice the current capacity plus the incoming count and
                            // copies what was written, e.g. 442,024 full plus 2,048 incoming gives
                            // 888,144.
                            ShortBuffer bigger = ShortBuffer.allocate((pcm.capacity() + samples.remaining()) * 2);
                            pcm.flip();
                            bigger.put(pcm);
                            pcm = bigger;
                        }
                        pcm.put(samples);
                    }
                    // Every dequeued buffer goes back to the codec, empty or not, since the
                    // end-of-stream flag can arrive on a buffer of size 0.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    // These decoder values decide how the samples are split into frames and gains
                    // below.
                    mChannels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    mSampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                }
            }
            codec.stop();
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }

        // Flipping sets the limit to the shorts written and the position to 0, which is the layout
        // the gain loop and WriteFile index from.
        pcm.flip();
        mDecodedSamples = pcm;
        mNumSamples = pcm.limit() / mChannels;
        // Rounds up: 882,000 shorts in stereo give 441,000 samples and 431 frames, the last one
        // holding 680 samples.
        mNumFrames = (mNumSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        mFrameGains = new int[mNumFrames];
        for (int frame = 0; frame < mNumFrames; frame++) {
            long sumSquares = 0;
            int count = 0;
            // Offsets count shorts, so a frame spans SAMPLES_PER_FRAME * mChannels entries, and
            // the last frame is cut at the limit.
            int start = frame * SAMPLES_PER_FRAME * mChannels;
            int end = Math.min(start + SAMPLES_PER_FRAME * mChannels, pcm.limit());
            for (int i = start; i < end; i += mChannels) {
                int sample = 0;
                for (int c = 0; c < mChannels; c++) {
                    sample += Math.abs(pcm.get(i + c));
                }
                // Channels are averaged by absolute value, e.g. the stereo pair (-300, 500) gives
                // 400, so channels with opposite signs do not cancel out.
                sample /= mChannels;
                sumSquares += (long) sample * sample;
                count++;
            }
            // The gain is the root of the mean square: values 300 and 400 give sqrt((90,000 +
            // 160,000) / 2), which is about 353.
            mFrameGains[frame] = count > 0 ? (int) Math.sqrt((double) sumSquares / count) : 0;
        }
    }

    /**
     * Encodes numFrames frames starting at startFrame into outputFile as AAC in an MPEG-4 container.
     */
    public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
        // Frame numbers become short offsets: in stereo, startFrame 10 with numFrames 10 spans
        // shorts 20,480 to 40,960, clipped to the decoded data.
        int startOffset = Math.max(0, startFrame) * SAMPLES_PER_FRAME * mChannels;
        int endOffset = Math.min(mDecodedSamples.limit(), (startFrame + numFrames) * SAMPLES_PER_FRAME * mChannels);
        // An empty or inverted range, or a start past the data, throws before any codec or file is
        // touched.
        if (endOffset <= startOffset) {
            throw new IOException("Nothing to write between frames " + startFrame + " and " + (startFrame + numFrames));
        }
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, mSampleRate, mChannels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // 64 kbit/s per channel, so 128,000 for stereo.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * mChannels);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaMuxer muxer;
        try {
            muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            codec.release();
            throw e;
        }
        // Stays -1 until the encoder reports its output format, because the muxer can only start
        // once the track exists.
        int track = -1;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int position = startOffset;
        long writtenSamples = 0;
        boolean inputDone = false;
        boolean outputDone = false;
        try {
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer inBuffer = codec.getInputBuffer(inIndex);
                        inBuffer.clear();
                        // count is in shorts: half the input buffer's bytes, capped at what
                        // remains of the range.
                        int count = Math.min(inBuffer.remaining() / 2, endOffset - position);
                        // Timestamps restart at 0 for the written range: after 44,100 stereo
                        // sample frames (88,200 shorts), the next buffer is stamped 1,000,000 µs.
                        long timeUs = writtenSamples * 1000000L / mSampleRate;
                        if (count <= 0) {
                            // With the range used up, one empty end-of-stream buffer is queued,
                            // and the loop then drains output until the encoder returns the flag.
                            codec.queueInputBuffer(inIndex, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            ShortBuffer target = inBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                            for (int i = 0; i < count; i++) {
                                target.put(mDecodedSamples.get(position + i));
                            }
                            position += count;
                            writtenSamples += count / mChannels;
                            // The byte length is count * 2 because each short takes two bytes,
                            // written in the same little-endian order readFile decoded with.
                            codec.queueInputBuffer(inIndex, 0, count * 2, timeUs, 0);
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                // MediaCodec reports the output format before handing out encoded data, so the
                // track is added and the muxer started here.
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (outIndex >= 0) {
                    ByteBuffer outBuffer = codec.getOutputBuffer(outIndex);
                    // Codec-config buffers are skipped because the format from getOutputFormat
                    // already carries that setup data; empty buffers and any data arriving before
                    // the track exists are dropped too.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                        outBuffer.position(info.offset);
                        outBuffer.limit(info.offset + info.size);
                        muxer.writeSampleData(track, outBuffer, info);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                }
            }
            // The muxer can only be stopped after it was started, so stop is skipped when no track
            // was ever added; release in finally runs either way.
            if (track >= 0) {
                muxer.stop();
            }
        } finally {
            codec.stop();
            codec.release();
            muxer.release();
        }
    }
}
