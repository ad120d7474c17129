/*
 * Turns a downloaded audio resource into a waveform picture and saves it as the resource's
 * thumbnail, in the background. onHandleIntent finds the resource: for an audio note it is the
 * note's first resource, otherwise it is looked up by name. It then decodes the file with
 * SoundFile and calls setSoundFile. setSoundFile smooths and normalizes the per-frame gains into
 * five zoom levels and picks a level from the frame count. prepareChart then expands that level
 * into pixel bar heights and draws them as vertical lines into sourceBitmap. All of this state
 * lives in instance fields shared between the methods, so setSoundFile must run before
 * sourceBitmap is read.
 */
package com.zoho.notebook.service;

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
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.SnapshotUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * As an IntentService, it handles each start intent in turn on one worker thread.
 */
public class AudioBitmapIntentService extends IntentService {
    public AudioBitmapIntentService() {
        super(AudioBitmapIntentService.class.getName());
    }
    public static final int STATUS_FINISHED = 1;

    public long totalMillisecs;
    public int parentHeight;
    public long note_id;
    /**
     * Selects the bitmap format in drawlineChart: 0 gives ARGB_4444 and 1 gives ALPHA_8; as a
     * field it starts at 0.
     */
    public int type;
    public ZNoteDataHelper noteDataHelper;
    public String audioResourceName;
    public ZResource audioResource;
    public Bitmap sourceBitmap;
    public SoundFile mSoundFile;
    public int mSamplesPerFrame;
    /**
     * Half-heights in pixels, one per bar, including random filler bars; null until
     * computeIntsForThisZoomLevel fills it for the current sound file.
     */
    public int[] mHeightsAtThisZoomLevel;
    /**
     * Holds gains in 0..1 per level: level 0 has two entries per frame, level 1 has one, and each
     * later level has half as many as the one before.
     */
    public double[][] mValuesByZoomLevel;
    public int[] mLenByZoomLevel;
    public double[] mZoomFactorByZoomLevel;
    public int mZoomLevel;
    public Paint paint = new Paint();

    public Bitmap bitmap;
    public Canvas drawCanvas;

    /**
     * Horizontal step in pixels between bars, which is the bitmap width divided by the bar count.
     */
    public float widthFactor;

    public int waveColor;
    /**
     * Set once a chart has been drawn so prepareChart does not draw again for the same sound file.
     */
    public boolean isPrepareFinished = false;

    private void computeDoublesForAllZoomLevels() {
        int numFrames = mSoundFile.getNumFrames();
        int[] frameGains = mSoundFile.getFrameGains();
        double[] smoothedGains = new double[numFrames];
        int i;
        if (numFrames == 1) {
            smoothedGains[0] = frameGains[0];
        } else if (numFrames == 2) {
            smoothedGains[0] = frameGains[0];
            smoothedGains[1] = frameGains[1];
        } else if (numFrames > 2) {
            // Each inner frame is averaged with its two neighbours and each end frame with its
            // single neighbour; for example, gains 3, 6, 9 become 4.5, 6, 7.5.
            smoothedGains[0] = (
                    (frameGains[0] / 2.0) +
                            (frameGains[1] / 2.0));
            for (i = 1; i < numFrames - 1; i++) {
                smoothedGains[i] = (
                        (frameGains[i - 1] / 3.0) +
                                (frameGains[i] / 3.0) +
                                (frameGains[i + 1] / 3.0));
            }
            smoothedGains[numFrames - 1] = (
                    (frameGains[numFrames - 2] / 2.0) +
                            (frameGains[numFrames - 1] / 2.0));
        }
        // Starts at 1.0 so that quiet audio is never scaled up.
        double maxGain = 1.0;
        for (i = 0; i < numFrames; i++) {
            if (smoothedGains[i] > maxGain) {
                maxGain = smoothedGains[i];
            }
        }
        double scaleFactor = 1.0;
        // Scaling is applied only when the peak exceeds 255, so every value fits a histogram bin
        // 0..255; for example, a peak of 510 gives a factor of 0.5.
        if (maxGain > 255.0) {
            scaleFactor = 255 / maxGain;
        }
        int[] histogram = new int[256];
        int j;
        // From here on maxGain tracks the largest scaled gain
        maxGain = 0;
        for (i = 0; i < numFrames; i++) {
            int smoothedScaledGain = (int) (smoothedGains[i] * scaleFactor);
            if (smoothedScaledGain < 0)
                smoothedScaledGain = 0;
            if (smoothedScaledGain > 255)
                smoothedScaledGain = 255;
            if (smoothedScaledGain > maxGain) {
                maxGain = smoothedScaledGain;
            }
            histogram[smoothedScaledGain]++;
        }

        // Walks up the bins until they cover numFrames/20 frames, so the quietest 5% sit at or
        // below minGain. With 1000 frames that is 50; with fewer than 20 frames the target is 0
        // and minGain stays 0.
        double minGain = 0;
        int sum = 0;
        while (minGain < 255 && sum < numFrames / 20) {
            sum += histogram[(int) minGain];
            minGain++;
        }
        sum = 0;

        // Walks down from the loudest bin until numFrames/100 frames are covered, but never below
        // 2, so rare peaks do not flatten everything else.
        while (maxGain > 2 && sum < numFrames / 100) {
            sum += histogram[(int) maxGain];
            maxGain--;
        }

        double[] gains = new double[numFrames];
        double range = maxGain - minGain;
        for (i = 0; i < numFrames; i++) {
            double value = (smoothedGains[i] * scaleFactor - minGain) / range;
            if (value < 0.0)
                value = 0.0;
            if (value > 1.0)
                value = 1.0;
            // Squaring the clamped 0..1 value pushes quiet parts down further; for example, 0.5
            // becomes 0.25.
            gains[i] = value * value;
        }
        mLenByZoomLevel = new int[5];
        mZoomFactorByZoomLevel = new double[5];
        mValuesByZoomLevel = new double[5][];
        // Level 0 puts a midpoint before each gain; gains [0.2, 0.6] become [0.1, 0.2, 0.4, 0.6].
        mLenByZoomLevel[0] = numFrames * 2;
        mZoomFactorByZoomLevel[0] = 2.0;
        mValuesByZoomLevel[0] = new double[mLenByZoomLevel[0]];
        if (numFrames > 0) {
            mValuesByZoomLevel[0][0] =
                    0.5 * gains[0];
            mValuesByZoomLevel[0][1] =
                    gains[0];
        }
        for (i = 1; i < numFrames; i++) {
            mValuesByZoomLevel[0][2 * i] =
                    0.5 * (gains[i - 1] + gains[i]);
            mValuesByZoomLevel[0][2 * i + 1] = gains[i];
        }
        mLenByZoomLevel[1] = numFrames;
        mValuesByZoomLevel[1] = new double[mLenByZoomLevel[1]];
        mZoomFactorByZoomLevel[1] = 1.0;
        for (i = 0; i < mLenByZoomLevel[1]; i++) {
            mValuesByZoomLevel[1][i] = gains[i];
        }
        // Level 2 and up
        for (j = 2; j < 5; j++) {
            // Each level averages neighbouring pairs of the level below and drops an odd last
            // element; for example, a length of 7 becomes 3.
            mLenByZoomLevel[j] = mLenByZoomLevel[j - 1] / 2;
            mValuesByZoomLevel[j] = new double[mLenByZoomLevel[j]];
            mZoomFactorByZoomLevel[j] = mZoomFactorByZoomLevel[j - 1] / 2.0;
            for (i = 0; i < mLenByZoomLevel[j]; i++) {
                mValuesByZoomLevel[j][i] =
                        0.5 * (mValuesByZoomLevel[j - 1][2 * i] +
                                mValuesByZoomLevel[j - 1][2 * i + 1]);
            }
        }
        // Longer audio uses a coarser level. For 6000 frames level 3 is chosen, whose length is
        // 6000/2/2 = 1500.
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
     * Fills mHeightsAtThisZoomLevel for the chosen level. When there are fewer values than half
     * the width, it puts the same number of random filler bars between every pair of real values.
     * For example, w = 500 with 100 values gives an addition of 400, 400/99 = 4 extras per gap,
     * and 100 + 4*99 = 496 bars.
     */
    private void computeIntsForThisZoomLevel(int width, int height) {
        // Bars reach this far above and below the vertical centre, one pixel short of half the
        // height.
        int halfHeight = (height / 2) - 1;
        int w = width / 2;
        mHeightsAtThisZoomLevel = new int[mLenByZoomLevel[mZoomLevel]];
        int additionInBetweenForWide = w - mHeightsAtThisZoomLevel.length;
        int averageExtraForInternalSpace = 0;
        if (additionInBetweenForWide > 0) {
            averageExtraForInternalSpace = additionInBetweenForWide / (mHeightsAtThisZoomLevel.length - 1);
            if (averageExtraForInternalSpace > 0) {
                mHeightsAtThisZoomLevel = new int[mLenByZoomLevel[mZoomLevel] + averageExtraForInternalSpace * (mHeightsAtThisZoomLevel.length - 1)];
            }
        }
        int averageExtraPerPoint = averageExtraForInternalSpace;
        int loop = 0;
        int tempLoop = 0;
        for (int i = 0; i < mLenByZoomLevel[mZoomLevel]; i++) {
            mHeightsAtThisZoomLevel[tempLoop++] = (int) (halfHeight * mValuesByZoomLevel[mZoomLevel][i]);
            // Bars shorter than 5 px get a random height from 10 to 20, so silent stretches still
            // show a visible wave.
            if (mHeightsAtThisZoomLevel[tempLoop -1] < 5) {
                mHeightsAtThisZoomLevel[tempLoop -1] = randInt(10, 20);
            }
            if (averageExtraPerPoint > 0 && i != mLenByZoomLevel[mZoomLevel] - 1) {
                // Filler bars take a random height between 0 and the next real bar's height, and
                // are then held to the same 5 px floor.
                int next = (int) (halfHeight * mValuesByZoomLevel[mZoomLevel][i + 1]);
                for (loop = 0; loop < averageExtraPerPoint; loop++) {
                    mHeightsAtThisZoomLevel[tempLoop++] = randInt(0, next);
                    if (mHeightsAtThisZoomLevel[tempLoop -1] < 5) {
                        mHeightsAtThisZoomLevel[tempLoop -1] = randInt(10, 20);
                    }
                }
            }
        }
    }

    /**
     * Both bounds are inclusive: randInt(10, 20) calls nextInt(11) + 10 and gives 10..20. It needs
     * max >= min.
     */
    public static int randInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    @Override
    public void onHandleIntent(Intent workIntent) {
        // Reads the extras "audio_note", "note_id" and "audio_resource_name".
        if (workIntent == null) {
            return;
        }
        boolean isAudioNote = workIntent.getBooleanExtra("audio_note", false);
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        audioResource = null;
        // Reset on every intent, so the lookup by resource name passes note id 0.
        note_id = 0;
        if (isAudioNote) {
            note_id = workIntent.getLongExtra("note_id", -1);
            if (note_id > 0) {
                ZNote note = noteDataHelper.getNoteForId(note_id);
                if (note != null && note.getResources() != null && !note.getResources().isEmpty()) {
                    audioResource = note.getResources().get(0);
                }
            }
        } else {
            audioResourceName = workIntent.getStringExtra("audio_resource_name");
            if (!TextUtils.isEmpty(audioResourceName)) {
                audioResource = noteDataHelper.getResourceForName(audioResourceName, note_id);
            }
        }
        // A resource that is missing or not yet downloaded ends the intent with nothing logged.
        if (audioResource == null || !audioResource.isDownloaded()) {
            return;
        }
        String filePath = audioResource.getPath();
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            NoteBookApplication.logException(new Exception("Audio Resource not found, path : "+filePath));
            return;
        }
        totalMillisecs = getDurationOfAudio(filePath);
        // Both dimensions are doubled when passed to setSoundFile, so the bitmap is drawn at twice
        // this size.
        int width = DisplayUtils.getAudioWaveBitmapWidth(getApplicationContext(), isAudioNote, NBUtil.isMultiWindow(getApplicationContext()));
        int height = DisplayUtils.getAudioWaveBitmapHeight(getApplicationContext(), isAudioNote, NBUtil.isMultiWindow(getApplicationContext()));
        try {
            SoundFile soundFile = SoundFile.create(filePath, new SoundFile.ProgressListener() {
                @Override
                public boolean reportProgress(double fractionComplete) {
                    return fractionComplete != 1.0;
                }
            });
            StorageUtils storageUtils = StorageUtils.getInstance();
            if (isAudioNote) {
                ZNote note = noteDataHelper.getNoteForId(this.note_id);
                if (note == null){
                    return;
                }
                // The wave colour comes from the note's colour.
                setSoundFile(soundFile, totalMillisecs,note.getColor(), width * 2, height * 2);
                // The path takes the form storagePath/noteName/resourceName_thumb.png.
                StringBuilder thumbPathBuilder = new StringBuilder();
                thumbPathBuilder.append(storageUtils.getStoragePath());
                thumbPathBuilder.append(File.separator);
                thumbPathBuilder.append(note.getName());
                thumbPathBuilder.append(File.separator);
                thumbPathBuilder.append(audioResource.getName());
                thumbPathBuilder.append("_thumb.png");
                audioResource.setThumbPath(thumbPathBuilder.toString());
                // Saving is skipped when no bitmap has been drawn.
                if (sourceBitmap != null){
                    storageUtils.saveImageToPath(sourceBitmap, audioResource.getThumbPath());
                }
                audioResource.setDeservedFeaturePoked(false);
                noteDataHelper.saveResource(audioResource);
                note = noteDataHelper.getNoteForId(note_id);
                note.setDirty(true);
                noteDataHelper.saveNote(note);
            } else {
                // Attachments always use light grey. The thumbnail goes to the resource's existing
                // thumb path, and a separate preview snapshot goes to its preview path.
                setSoundFile(soundFile, totalMillisecs, Color.LTGRAY, width * 2, height* 2);
                storageUtils.saveImageToPath(sourceBitmap, audioResource.getThumbPath());
                SnapshotUtil snapshotUtil = new SnapshotUtil(getApplicationContext());
                Bitmap bitmap = snapshotUtil.getSnapShotForAudioAttachment(audioResource);
                storageUtils.saveImageToPath(bitmap, audioResource.getPreviewPath());
                audioResource.setDeservedFeaturePoked(false);
                noteDataHelper.saveResource(audioResource);
            }
        } catch (Exception e) {
        	NoteBookApplication.logException(e);
        }
    }

    /**
     * Runs once per sound file, because setSoundFile resets isPrepareFinished. It needs the zoom
     * levels computed first; without them it returns and draws nothing.
     */
    public void prepareChart(int width, int parentHeight){
        if (isPrepareFinished){
            return;
        }
        if (mLenByZoomLevel == null) {
            return;
        } else if (mHeightsAtThisZoomLevel == null) {
            // Heights are recomputed only when they are null; setSoundFile clears them so each new
            // file gets fresh heights.
            computeIntsForThisZoomLevel(width, parentHeight);
        }
        this.parentHeight = parentHeight;
        setChartData(width);
        isPrepareFinished = true;
    }

    /**
     * Draws one vertical line per height, centred on parentHeight/2 and reaching that height both
     * up and down. With fewer bars than pixels they are spaced by widthFactor; otherwise they are
     * spaced one pixel apart, so bars beyond the width fall off the canvas. Every bar after the
     * first is moved 3 px right; for example, with width 1000 and 496 bars, bar 10 sits at about x
     * = 23.2.
     */
    private void drawlineChart(int width) {
        if (type == 0){
            bitmap = Bitmap.createBitmap(width, parentHeight, Bitmap.Config.ARGB_4444);
            drawCanvas = new Canvas(bitmap);
        } else if (type == 1){
            bitmap = Bitmap.createBitmap(width, parentHeight, Bitmap.Config.ALPHA_8);
            drawCanvas = new Canvas(bitmap);
        }
        if (mHeightsAtThisZoomLevel.length < width) {
            for (int i = 0; i < mHeightsAtThisZoomLevel.length; i++) {
                if (i == 0) {
                    drawCanvas.drawLine(i * widthFactor,
                            parentHeight / 2 + mHeightsAtThisZoomLevel[i],
                            i * widthFactor,
                            parentHeight / 2 - mHeightsAtThisZoomLevel[i],
                            paint);
                } else {
                    drawCanvas.drawLine(i * widthFactor + 3,
                            parentHeight / 2 + mHeightsAtThisZoomLevel[i],
                            i * widthFactor + 3,
                            parentHeight / 2 - mHeightsAtThisZoomLevel[i],
                            paint);
                }
            }
        } else {
            for (int i = 0; i < mHeightsAtThisZoomLevel.length; i++) {
                if (i == 0) {
                    drawCanvas.drawLine(i,
                            parentHeight / 2 + mHeightsAtThisZoomLevel[i],
                            i,
                            parentHeight / 2 - mHeightsAtThisZoomLevel[i],
                            paint);
                } else {
                    drawCanvas.drawLine(i + 3,
                            parentHeight / 2 + mHeightsAtThisZoomLevel[i],
                            i + 3,
                            parentHeight / 2 - mHeightsAtThisZoomLevel[i],
                            paint);
                }
            }
        }

        sourceBitmap = bitmap;
    }

    /**
     * Returns the first n bits of data as a big-endian int. Whole bytes are shifted in first, then
     * the leftover bits are taken from the top of the next byte. For n = 12 and bytes 0xAB, 0xCD,
     * the loop gives 0xAB0, the remainder 0xCD >> 4 = 0xC is masked with 0xF, and the result is
     * 0xABC.
     */
    public int readBits(int n, byte[] data) {
        int j = 0;
        if (n == 0)
            return 0;
        int k = n / 8;
        int bit = 0;
        for (int i = 0; i < k; i++) {
            bit |= ((data[j++] & 0xFF) << (n -= 8));
        }
        if (n > 0) {
            int bitOffset = n;
            int mask = 0xFF >> (8 - n);
            int value;
            if (bitOffset > 8) {
                value = (data[j++] & 0xFF) << (bitOffset - 8);
                value |= (data[j] & 0xFF) >> (16 - bitOffset);
            } else {
                value = (data[j] & 0xFF) >> (8 - bitOffset);
            }
            bit |= value & mask;
        }
        return bit;
    }

    public void setChartData(int width) {

        // An empty height array draws nothing and leaves sourceBitmap as it was.
        if (mHeightsAtThisZoomLevel.length == 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(waveColor);
        paint.setAntiAlias(true);
        widthFactor = (float) width /
                (float) mHeightsAtThisZoomLevel.length;

        drawlineChart(width);
    }

    /**
     * The order matters. The zoom levels must exist before prepareChart runs, and clearing the
     * heights and the finished flag makes it draw again at the given width and height.
     */
    public void setSoundFile(SoundFile soundFile, long totalMillisecs,int color, int width, int height) {
        mSoundFile = soundFile;
        mSamplesPerFrame = mSoundFile.getSamplesPerFrame();
        computeDoublesForAllZoomLevels();
        mHeightsAtThisZoomLevel = null;
        isPrepareFinished = false;
        this.totalMillisecs = totalMillisecs;
        setWaveColor(color);
        prepareChart(width, height);

    }

    /**
     * Bright colours get a darker shade for the wave; other colours get a tint.
     */
    public void setWaveColor(int color){
        if (ColorUtil.isBrightColor(color)){
            waveColor = ColorUtil.getShadeColorForAudioWaveView(color);
            getApplicationContext().getResources().getColor(R.color.wave_play_view_color_bright);
        } else {
            waveColor = ColorUtil.getTintForAudioWaveColor(color);
            getApplicationContext().getResources().getColor(R.color.wave_play_view_color_dark);
        }
        paint.setColor(waveColor);
    }

    public static byte[] convertStreamToByteArray(InputStream is) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[10240];
        int i;
        // Copies 10 KB at a time until read returns 0 or -1.
        while ((i = is.read(buff, 0, buff.length)) > 0) {
            baos.write(buff, 0, i);
        }
        return baos.toByteArray(); // be sure to close InputStream in calling function
    }

    /**
     * Get duration of a audio
     * @param filePath Path of Audio
     */
    public static long getDurationOfAudio(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
