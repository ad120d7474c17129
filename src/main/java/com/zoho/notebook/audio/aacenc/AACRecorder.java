/*
 * Records mono 16-bit PCM from the microphone at 44100 Hz on a background thread and passes each
 * block to the native encoder, which is given the path from the constructor. The thread starts the
 * AudioRecord, initializes the encoder, then loops: it reads 1024 samples, updates an RMS
 * amplitude readable through getAmplitude, and encodes the block. stop clears a volatile flag that
 * ends the loop, after which the recorder is released, the encoder uninitialized, and the stop
 * listener called from a finally block.
 */
package com.zoho.notebook.audio.aacenc;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.zoho.notebook.aac_encoder.AudioRecorder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AACRecorder {

    AudioRecord audioRecord;
    short[] recordedBuffer;
    /**
     * stop() writes this flag on the caller's thread and the recording thread reads it on each
     * pass, which is why it is volatile.
     */
    volatile boolean isRecording = false;
    /**
     * Holds exactly one block: 1024 shorts at 2 bytes each is 2048 bytes.
     */
    byte[] outBuffer = new byte[2048];
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    private AudioRecorder.OnStopListener onStopListener;
    private boolean isFailed;
    private ProgressDialog pd;
    private Context mContext;
    private String aac_file;
    private String m4a_file;
    private double amplitude;
    private int mSampleRate = 44100;
    private AACEncoder encoder;
    private long speechStarted = 0;
    private boolean firstCallback = false;
    private boolean initialFilter = false;

    public AACRecorder(Context context, String aac, AudioRecorder.OnStopListener stopListener) {
        this.encoder = new AACEncoder();
        this.mContext = context;
        this.aac_file = aac;
        this.onStopListener = stopListener;
    }

    public boolean isFailed() {
        return isFailed;
    }

    private void stopRecording() {
        isRecording = false;
    }

    public void onBufferReceived(byte[] buffer) {
        if (speechStarted > 0) {
            try {
                baos.write(buffer);
            } catch (IOException io) {}
        }
    }

    public void startRecording(final AudioRecorder.OnStartListener listener) {
        // A call made while the flag is already set starts no second thread.
        if (!isRecording) {
            isRecording = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        int minBuffSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffSize);
                        recordedBuffer = new short[1024];
                        audioRecord.startRecording();
                        // The encoder uses 64000 bps, one channel, 44100 Hz and 16 bits per
                        // sample, matching the AudioRecord settings above.
                        encoder.init(64000, 1, 44100, 16, aac_file);
                        isFailed = false;
                        firstCallback = true;
                        initialFilter = true;

                        while (isRecording) {
                            int bufferReadResult = audioRecord.read(recordedBuffer, 0, recordedBuffer.length);
                            // A zero-length read counts as failure. It sets isFailed and ends the
                            // loop, so if the very first read is empty, onStarted is never called.
                            if (bufferReadResult == 0) {
                                isFailed = true;
                                isRecording = false;
                                firstCallback = false;
                                break;
                            }
                            if (firstCallback) {
                                listener.onStarted();
                                firstCallback = false;
                            }
                            // RMS amplitude of the samples read; the first block is ignored
                            double sum = 0;
                            for (int i = 0; i < bufferReadResult; i++) {
                                // Each product is at most 32768 squared, which is 1073741824 and
                                // fits an int before it is added to the double sum. For example,
                                // samples 3 and 4 give a sum of 25, and 25 / 2 = 12.5 gives an
                                // amplitude near 3.54.
                                sum += recordedBuffer[i] * recordedBuffer[i];
                            }
                            if (bufferReadResult > 0) {
                                if (initialFilter) {
                                    setAmplitude(0);
                                    initialFilter = false;
                                } else {
                                    setAmplitude(Math.sqrt(sum / bufferReadResult));
                                }
                            }

                            // Convert the 16-bit samples to little-endian bytes for the encoder
                            ByteBuffer byteBuffer = ByteBuffer.allocate(recordedBuffer.length * 2);
                            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            byteBuffer.rewind();
                            for (int i = 0; i < recordedBuffer.length; i++) {
                                byteBuffer.putShort(recordedBuffer[i]);
                            }
                            byteBuffer.rewind();
                            // Copies the 2048 little-endian bytes into outBuffer, which is reused
                            // for every block.
                            byteBuffer.get(outBuffer, 0, byteBuffer.capacity());
                            encoder.encode(outBuffer);
                        }
                        audioRecord.release();
                        encoder.uninit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        isRecording = false;
                        if (audioRecord != null)
                            audioRecord.release();
                    } finally {
                        // This runs after both a normal exit and an exception, and it runs on the
                        // recording thread.
                        if (onStopListener != null)
                            onStopListener.OnStop();
                    }
                }
            }.start();
        }
    }


    /**
     * This only clears the flag. The release and the stop callback happen later on the recording
     * thread, once its current read returns.
     */
    public void stop() {
        this.isRecording = false;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

}
