/*
 * Builds and stores a waveform image for an audio resource when the service receives an intent.
 * onHandleIntent finds the resource either as the first resource of a note or by name. If the file
 * is downloaded and present, it picks a wave colour, generates a bitmap and saves it as the
 * thumbnail. It also saves the resource and either marks the note dirty or writes a preview
 * snapshot. A second path, setSoundFile then prepareChart, smooths frame gains into five zoom
 * levels, turns one level into pixel bar heights and draws vertical bars into a bitmap. That path
 * passes its data through the shared fields rather than through return values.
 */
package com.zoho.notebook.audio;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.aac_encoder.soundfile.SoundFile;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.AudioWaveBitmapGenerator;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.SnapshotUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AudioBitmapIntentService extends IntentService {

    public static final int STATUS_FINISHED = 1;

    private String audioResourceName;
    private ZResource audioResource;
    private long note_id;

    private Paint paint = new Paint();
    private Bitmap sourceBitmap;
    private Bitmap bitmap;
    private Canvas drawCanvas;
    private int waveColor;
    private int parentHeight;
    /**
     * Index into the three per-zoom arrays below; computeDoublesForAllZoomLevels sets it to 0 to 3
     * from the frame count.
     */
    private int mZoomLevel;
    private int mSamplesPerFrame;
    /**
     * The three arrays are parallel with five entries each: sample count, scale relative to one
     * value per frame, and the normalized 0..1 values.
     */
    private int[] mLenByZoomLevel;
    private double[] mZoomFactorByZoomLevel;
    private double[][] mValuesByZoomLevel;
    /**
     * Half-heights in pixels of each bar to draw, above and below the vertical centre.
     */
    private int[] mHeightsAtThisZoomLevel;
    private ZNoteDataHelper noteDataHelper;
    /**
     * Makes prepareChart a one-shot: once set, later calls do nothing.
     */
    private boolean isPrepareFinished = false;
    /**
     * Horizontal pixels per bar, used only when there are fewer bars than pixels.
     */
    private float widthFactor;
    private SoundFile mSoundFile;
    private long totalMillisecs;
    /**
     * 0 draws into an ARGB_4444 bitmap and 1 into an ALPHA_8 one; any other value creates no new
     * bitmap.
     */
    private int type;
    public AudioBitmapIntentService() {
        // The name is passed to IntentService, which uses it for its worker thread.
        super(AudioBitmapIntentService.class.getName());
    }

    /**
     * Runs on the IntentService worker thread, which handles queued intents one at a time, so this
     * long disk and bitmap work stays off the main thread.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            boolean isNoteAudio = intent.getBooleanExtra("audio_note", false);
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
            // Fields persist between intents handled by the same instance, so the resource and
            // note id are cleared before each lookup.
            audioResource = null;
            note_id = 0;
            if (isNoteAudio) {
                // The -1 default fails the positive check below, leaving audioResource null so
                // nothing is written.
                note_id = intent.getLongExtra("note_id", -1);
                if (note_id > 0) {
                    ZNote note = noteDataHelper.getNoteForId(note_id);
                    if (note != null && note.getResources() != null && !note.getResources().isEmpty()) {
                        // Only the first resource of the note is treated as its audio.
                        audioResource = note.getResources().get(0);
                    }
                }
            } else {
                audioResourceName = intent.getStringExtra("audio_resource_name");
                if (!TextUtils.isEmpty(audioResourceName)) {
                    // note_id is still 0 here from the reset above, so the lookup is by name
                    // alone.
                    audioResource = noteDataHelper.getResourceForName(audioResourceName, note_id);
                }
            }
            // Work is skipped unless the resource exists and is downloaded; a missing file on disk
            // is logged further down.
            if (audioResource != null && audioResource.isDownloaded()) {
                String audioPath = audioResource.getPath();
                if (!TextUtils.isEmpty(audioPath) && new File(audioPath).exists()) {
                    if (!new File(audioPath).exists()) {
                        return;
                    }
                    // Becomes 0 when the duration metadata cannot be read.
                    totalMillisecs = getDurationOfAudio(audioPath);
                    int bitmapWidth = DisplayUtils.getAudioWaveBitmapWidth(getApplicationContext(), isNoteAudio, NBUtil.isMultiWindow(getApplicationContext()));
                    int bitmapHeight = DisplayUtils.getAudioWaveBitmapHeight(getApplicationContext(), isNoteAudio, NBUtil.isMultiWindow(getApplicationContext()));
                    // This local shadows the waveColor field, which this method leaves unchanged.
                    int waveColor = 0;
                    // Bright base colours get a shade and dark ones a tint; non-note audio uses
                    // light grey as its base.
                    if (isNoteAudio) {
                        ZNote note = noteDataHelper.getNoteForId(note_id);
                        if (note == null) {
                            return;
                        }
                        if (ColorUtil.isBrightColor(note.getColor())) {
                            waveColor = ColorUtil.getShadeColorForAudioWaveView(note.getColor());
                        } else {
                            waveColor = ColorUtil.getTintForAudioWaveColor(note.getColor());
                        }
                    } else {
                        if (ColorUtil.isBrightColor(Color.LTGRAY)) {
                            waveColor = ColorUtil.getShadeColorForAudioWaveView(Color.LTGRAY);
                        } else {
                            waveColor = ColorUtil.getTintForAudioWaveColor(Color.LTGRAY);
                        }
                    }
                    // The wave bitmap is requested at twice the display width and height.
                    Bitmap waveBitmap = AudioWaveBitmapGenerator.generateWaveBitmap(null, bitmapWidth * 2, bitmapHeight * 2, waveColor, 0);
                    StorageUtils storageUtils = StorageUtils.getInstance();
                    if (isNoteAudio) {
                        ZNote note = noteDataHelper.getNoteForId(note_id);
                        if (note == null) {
                            return;
                        }
                        // For example, storage root S, note "n1" and resource "r1" give
                        // S/n1/r1_thumb.png.
                        String thumbPath = storageUtils.getStoragePath() + File.separator + note.getName() + File.separator + audioResource.getName() + "_thumb.png";
                        audioResource.setThumbPath(thumbPath);
                        if (waveBitmap != null) {
                            // The resource record is saved below even when no bitmap was produced.
                            storageUtils.saveImageToPath(waveBitmap, audioResource.getThumbPath());
                        }
                        audioResource.setDeservedFeaturePoked(false);
                        noteDataHelper.saveResource(audioResource);
                        // The note is re-read and flagged dirty so its changed resource is picked
                        // up as a modified note.
                        ZNote note1 = noteDataHelper.getNoteForId(note_id);
                        note1.setDirty(true);
                        noteDataHelper.saveNote(note1);
                    } else {
                        if (waveBitmap != null) {
                            // Standalone audio keeps whatever thumb path the resource already
                            // holds.
                            storageUtils.saveImageToPath(waveBitmap, audioResource.getThumbPath());
                        }
                        SnapshotUtil snapshotUtil = new SnapshotUtil(getApplicationContext());
                        // Standalone audio also gets a preview snapshot saved at the resource's
                        // preview path.
                        Bitmap previewBitmap = snapshotUtil.getSnapShotForAudioAttachment(audioResource);
                        storageUtils.saveImageToPath(previewBitmap, audioResource.getPreviewPath());
                        audioResource.setDeservedFeaturePoked(false);
                        noteDataHelper.saveResource(audioResource);
                    }
                } else {
                    // Reached when the path is empty or the file is absent.
                    NoteBookApplication.logException(new Exception("Audio Resource not found, path : " + audioPath));

                }
            }
        }
    }

    /**
     * Fills the per-zoom arrays from mSoundFile's frame gains: smoothing, scaling to 0..255,
     * clipping the quietest and loudest tails, normalizing to 0..1 and then building the zoom
     * levels.
     */
    private void computeDoublesForAllZoomLevels() {
        int numFrames = mSoundFile.getNumFrames();
        int[] frameGains = mSoundFile.getFrameGains();
        double[] smoothedGains = new double[numFrames];
        if (numFrames == 1) {
            smoothedGains[0] = frameGains[0];
        } else if (numFrames == 2) {
            smoothedGains[0] = frameGains[0];
            smoothedGains[1] = frameGains[1];
        } else if (numFrames > 2) {
            // Interior frames use a 3-point average and the two ends a 2-point one; gains
            // [3,6,9,12] smooth to [4.5,6,9,10.5].
            smoothedGains[0] = (
                    (frameGains[0] / 2.0) +
                            (frameGains[1] / 2.0));
            for (int i = 1; i < numFrames - 1; i++) {
                smoothedGains[i] = (
                        (frameGains[i - 1] / 3.0) +
                                (frameGains[i] / 3.0) +
                                (frameGains[i + 1] / 3.0));
            }
            smoothedGains[numFrames - 1] = (
                    (frameGains[numFrames - 2] / 2.0) +
                            (frameGains[numFrames - 1] / 2.0));
        }
        // maxGain starts at 1.0, so scaling only happens when the peak exceeds 255; a peak of 510
        // gives scaleFactor 0.5.
        double maxGain = 1.0;
        for (int i = 0; i < numFrames; i++) {
            if (smoothedGains[i] > maxGain) {
                maxGain = smoothedGains[i];
            }
        }
        double scaleFactor = 1.0;
        if (maxGain > 255.0) {
            scaleFactor = 255 / maxGain;
        }
        // Counts frames per integer gain level 0..255, while currentHistogramValue tracks the
        // highest level reached.
        int[] histogram = new int[256];
        double currentHistogramValue = 0;
        for (int i = 0; i < numFrames; i++) {
            int smoothedScaledGain = (int) (smoothedGains[i] * scaleFactor);
            if (smoothedScaledGain < 0)
                smoothedScaledGain = 0;
            if (smoothedScaledGain > 255)
                smoothedScaledGain = 255;
            double frameValue = smoothedScaledGain;
            if (frameValue > currentHistogramValue)
                currentHistogramValue = frameValue;
            histogram[smoothedScaledGain]++;
        }
        // value becomes the low cut-off: buckets are summed upward until about 5% of the frames
        // (numFrames / 20) are counted. Fewer than 20 frames leave it at 0.
        double value = 0;
        for (int i = 0; value < 255 && i < numFrames / 20; value++) {
            i += histogram[(int) value];
        }
        // Walks down from the peak until about 1% of the frames are counted, never below 2. Fewer
        // than 100 frames leave the high cut-off at the peak.
        for (int i = 0; currentHistogramValue > 2 && i < numFrames / 100;
             currentHistogramValue--) {
            i += histogram[(int) currentHistogramValue];
        }
        double[] gainBuffer = new double[numFrames];
        double range = currentHistogramValue - value;
        for (int i = 0; i < numFrames; i++) {
            // Maps the band between the cut-offs onto 0..1 and squares it. Low 10, high 110 and
            // gain 60 give 0.5, stored as 0.25.
            double frameGain = (smoothedGains[i] * scaleFactor - value) / range;
            if (frameGain < 0)
                frameGain = 0;
            if (frameGain > 1)
                frameGain = 1;
            gainBuffer[i] = frameGain * frameGain;
        }
        mLenByZoomLevel = new int[5];
        mZoomFactorByZoomLevel = new double[5];
        mValuesByZoomLevel = new double[5][];
        // Level 0 has two entries per frame: a midpoint with the previous frame, then the frame
        // itself. The first midpoint uses half the first gain.
        mLenByZoomLevel[0] = numFrames * 2;
        mZoomFactorByZoomLevel[0] = 2.0;
        mValuesByZoomLevel[0] = new double[mLenByZoomLevel[0]];
        if (numFrames > 0) {
            mValuesByZoomLevel[0][0] = gainBuffer[0] * 0.5;
            mValuesByZoomLevel[0][1] = gainBuffer[0];
        }
        for (int i = 1; i < numFrames; i++) {
            mValuesByZoomLevel[0][2 * i] = 0.5 * (gainBuffer[i - 1] + gainBuffer[i]);
            mValuesByZoomLevel[0][2 * i + 1] = gainBuffer[i];
        }
        // Level 1 holds exactly one normalized value per frame.
        mLenByZoomLevel[1] = numFrames;
        mValuesByZoomLevel[1] = new double[mLenByZoomLevel[1]];
        mZoomFactorByZoomLevel[1] = 1.0;
        System.arraycopy(
                gainBuffer, 0, mValuesByZoomLevel[1], 0, mLenByZoomLevel[1]);

        // Average pairs of frames to get the 1/2-scale curve
        for (int i = 2; i < 5; i++) {
            // Integer halving drops an odd trailing sample; 5 frames give level lengths 10, 5, 2,
            // 1, 0.
            mLenByZoomLevel[i] = mLenByZoomLevel[i - 1] / 2;
            mValuesByZoomLevel[i] = new double[mLenByZoomLevel[i]];
            mZoomFactorByZoomLevel[i] = mZoomFactorByZoomLevel[i - 1] / 2.0;
            for (int j = 0; j < mLenByZoomLevel[i]; j++) {
                mValuesByZoomLevel[i][j] = (
                        0.5 * (mValuesByZoomLevel[i - 1][2 * j] +
                                mValuesByZoomLevel[i - 1][2 * j + 1]));
            }
        }
        // Longer audio starts at a coarser level; 2000 frames pick level 2, which holds 500
        // values.
        if (numFrames > 5000) {
            mZoomLevel = 3;
        } else if (numFrames > 1000) {
            mZoomLevel = 2;
        } else if (numFrames > 300) {
            mZoomLevel = 1;
        } else {
            mZoomLevel = 0;
        }
    }

    /**
     * Converts the values at mZoomLevel into bar half-heights, inserting zoomNo filler bars
     * between neighbours so the bars roughly fill half the width.
     */
    private void computeIntsForThisZoomLevel(int width, int height) {
        int halfHeight = (height / 2) - 1;
        int mChartWidth = width / 2;
        mHeightsAtThisZoomLevel = new int[mLenByZoomLevel[mZoomLevel]];
        // For example, width 400 gives a chart width of 200; with 50 values, (200 - 50) / 49 = 3
        // fillers per gap, so the array grows to 50 + 3 * 49 = 197.
        int zoomNo = (mChartWidth - mHeightsAtThisZoomLevel.length) > 0 ? (mChartWidth - mHeightsAtThisZoomLevel.length) / (mHeightsAtThisZoomLevel.length - 1) : 0;
        if (zoomNo > 0)
            mHeightsAtThisZoomLevel = new int[mLenByZoomLevel[mZoomLevel] + (zoomNo * (mHeightsAtThisZoomLevel.length - 1))];
        int index = 0;
        for (int i = 0; i < mLenByZoomLevel[mZoomLevel]; i++) {
            mHeightsAtThisZoomLevel[index++] = (int) (mValuesByZoomLevel[mZoomLevel][i] * halfHeight);
            // Bars under 5 pixels are replaced by randInt(10, 20) so quiet stretches still show a
            // visible bar.
            if (mHeightsAtThisZoomLevel[index - 1] < 5) {
                mHeightsAtThisZoomLevel[index - 1] = randInt(10, 20);
            }
            if (zoomNo > 0 && i != mLenByZoomLevel[mZoomLevel] - 1) {
                // Filler bars take random heights between 0 and the next real sample's height, and
                // get the same minimum as real bars.
                int nextHeight = (int) (mValuesByZoomLevel[mZoomLevel][i + 1] * halfHeight);
                for (int j = 0; j < zoomNo; j++) {
                    mHeightsAtThisZoomLevel[index++] = randInt(0, nextHeight);
                    if (mHeightsAtThisZoomLevel[index - 1] < 5) {
                        mHeightsAtThisZoomLevel[index - 1] = randInt(10, 20);
                    }
                }
            }
        }
    }

    public static int randInt(int min, int max) {
        // Bounds handling, including whether max is inclusive, is decided by KtExtensions.nextInt.
        return KtExtensions.INSTANCE.nextInt(min, max);
    }

    /**
     * Copies the stream in 10 KB chunks until read returns a non-positive count; the stream is not
     * closed here, so the caller keeps ownership of it.
     */
    public static byte[] convertStreamToByteArray(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[10240];
        int i;
        while ((i = is.read(buff, 0, buff.length)) > 0) {
            baos.write(buff, 0, i);
        }
        return baos.toByteArray();
    }

    public void prepareChart(int width, int parentHeight) {
        // Returns early until computeDoublesForAllZoomLevels has filled the zoom arrays. Heights
        // are recomputed only when null, which setSoundFile arranges.
        if (isPrepareFinished)
            return;
        if (mLenByZoomLevel == null) {
            return;
        }
        if (mHeightsAtThisZoomLevel == null)
            computeIntsForThisZoomLevel(width, parentHeight);
        // parentHeight must be stored before setChartData because drawlineChart sizes and centres
        // the bitmap with it.
        this.parentHeight = parentHeight;
        setChartData(width);
        isPrepareFinished = true;
    }

    // Reads len bits from builder, most significant bit first
    public int readBits(int len, byte[] builder) {
        if (len == 0)
            return 0;

        // Bytes are consumed from index 0. For len 12 and bytes 0xAB, 0xCD, the loop yields 0xAB0;
        // the remaining 4 bits take 0xCD >> 4 = 0xC, giving 0xABC.
        int value = 0;
        int bitsLeft = 8;
        int bytePointer = 0;
        while (len >= bitsLeft) {
            byte b = builder[bytePointer++];
            value |= ((b & 0xFF) << (len - bitsLeft));
            len -= bitsLeft;
        }
        if (len > 0) {
            byte mask = (byte) (255 >> (8 - len));
            byte b = builder[bytePointer];
            int part;
            if (len > 8) {
                part = (b & 0xFF) << (len - 8);
                bytePointer++;
                byte b2 = builder[bytePointer];
                part |= (b2 & 0xFF) >> (16 - len);
            } else {
                part = (b & 0xFF) >> (8 - len);
            }
            value |= part & mask;
        }
        return value;
    }

    public void setChartData(int width) {
        // With no bars there is nothing to draw, and the widthFactor division below is skipped.
        if (mHeightsAtThisZoomLevel.length == 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) 5);
        paint.setColor(waveColor);
        paint.setAntiAlias(true);
        // For example, 197 bars across 400 pixels give about 2.03 pixels per bar.
        widthFactor = width / (float) mHeightsAtThisZoomLevel.length;
        drawlineChart(width);
    }

    /**
     * Draws each bar as a vertical line centred on parentHeight / 2, extending its half-height up
     * and down.
     */
    private void drawlineChart(int width) {
        if (type == 0) {
            bitmap = Bitmap.createBitmap(width, parentHeight, Bitmap.Config.ARGB_4444);
            drawCanvas = new Canvas(bitmap);
        } else if (type == 1) {
            bitmap = Bitmap.createBitmap(width, parentHeight, Bitmap.Config.ALPHA_8);
            drawCanvas = new Canvas(bitmap);
        }
        // When there are fewer bars than pixels, they are spread by widthFactor; otherwise each
        // bar takes one pixel column, and bars past the width fall outside the bitmap.
        if (mHeightsAtThisZoomLevel.length < width) {
            for (int i = 0; i < mHeightsAtThisZoomLevel.length; i++) {
                if (i == 0) {
                    drawCanvas.drawLine(widthFactor * i, parentHeight / 2 + mHeightsAtThisZoomLevel[i], widthFactor * i, parentHeight / 2 - mHeightsAtThisZoomLevel[i], paint);
                } else {
                    // Every bar after the first is shifted 3 pixels to the right.
                    drawCanvas.drawLine(widthFactor * i + 3, parentHeight / 2 + mHeightsAtThisZoomLevel[i], widthFactor * i + 3, parentHeight / 2 - mHeightsAtThisZoomLevel[i], paint);
                }
            }
        } else {
            for (int i = 0; i < mHeightsAtThisZoomLevel.length; i++) {
                if (i == 0) {
                    drawCanvas.drawLine(i, parentHeight / 2 + mHeightsAtThisZoomLevel[i], i, parentHeight / 2 - mHeightsAtThisZoomLevel[i], paint);
                } else {
                    drawCanvas.drawLine(i + 3, parentHeight / 2 + mHeightsAtThisZoomLevel[i], i + 3, parentHeight / 2 - mHeightsAtThisZoomLevel[i], paint);
                }
            }
        }
        // The finished drawing is exposed through sourceBitmap.
        sourceBitmap = bitmap;
    }

    /**
     * The order matters: frame data first, then the zoom levels, then clearing the heights so
     * prepareChart rebuilds them, then the colour that drawing uses.
     */
    public void setSoundFile(SoundFile soundFile, long durationMillis, int waveColor, int width, int height) {
        mSoundFile = soundFile;
        mSamplesPerFrame = mSoundFile.getSamplesPerFrame();
        computeDoublesForAllZoomLevels();
        mHeightsAtThisZoomLevel = null;
        totalMillisecs = durationMillis;
        setWaveColor(waveColor);
        prepareChart(width, height);
    }

    /**
     * Uses the same bright or dark rule as onHandleIntent and pushes the result into the shared
     * paint.
     */
    public void setWaveColor(int color) {
        if (ColorUtil.isBrightColor(color)) {
            waveColor = ColorUtil.getShadeColorForAudioWaveView(color);
            getApplicationContext().getResources().getColor(R.color.wave_play_view_color_bright);
        } else {
            waveColor = ColorUtil.getTintForAudioWaveColor(color);
            getApplicationContext().getResources().getColor(R.color.wave_play_view_color_dark);
        }
        paint.setColor(waveColor);
    }

    /**
     * Returns the duration in milliseconds from the file's metadata, or 0 if the data source or
     * parsing throws, including when the key is absent and parseLong receives null.
     */
    public static long getDurationOfAudio(String filePath) {
        long durationStr = 0l;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationStr = Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released even after a failure, and a failing release is only
            // printed.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return durationStr;
    }

}
