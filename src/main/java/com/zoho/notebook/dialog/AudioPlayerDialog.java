/*
 * Plays one audio file in a dialog and shows elapsed time, total length and a waveform with
 * progress. The caller sets the mode, size and note before the dialog is shown, because onCreate
 * reads them to pick a layout, create the MediaPlayer and load the note's first resource through
 * playAudioFromPath. playAudioFromPath prepares the player through setAudioPath and sizes the
 * waveform. When the wave view reports it has loaded, onWaveLoaded starts playback if auto-start
 * is on. While audio plays, mUpdateTimeTask keeps reposting itself on mHandler to refresh the
 * timer and the wave. Pausing, completion and release remove that task, and dismiss releases the
 * player and notifies the listener.
 */
package com.zoho.notebook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.AudioPlayerResourceWaveView;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioPlayerDialog extends Dialog implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, AudioPlayerResourceWaveView.AudioWaveListener{

    public AudioPlayerResourceWaveView mWaveView;
    public ImageView playBtn;
    public TextView mDurationTxt,totalDuration;
    /**
     * Every timer tick is posted here, so removeCallbacks on this handler is what ends the update
     * loop.
     */
    public Handler mHandler = new Handler();
    public AudioPlayerListener audioPlayerListener;
    public MediaPlayer mediaPlayer;
    /**
     * mode decides the layout and the icon set and defaults to PLAYER_MODE_NOTE (0). width and
     * height are applied to the root view only in resource mode.
     */
    public int width, height, mode;
    public static final int PLAYER_MODE_NOTE = 0, PLAYER_MODE_RESOURCE = 1;
    /**
     * Null or empty means there is nothing to play; setAudioPath sets it back to null when
     * preparation fails, so the play button shows a toast instead.
     */
    public String path;
    /**
     * When true, playback starts on its own once the waveform has loaded.
     */
    public boolean mStartPlaying = true;
    /**
     * Length from DisplayUtils, handed to the wave view each time its layout changes.
     */
    public long totalMillisecs;

    /**
     * Only the first resource of this note is loaded in onCreate.
     */
    public ZNote mNote;
    // Accepts a raw resource id, a file path or a File
    private int getDurationOfAudio(Context context, Object filePath) {
        MediaPlayer mp = new MediaPlayer();
        try {
            if (filePath.getClass() == Integer.class) {
                AssetFileDescriptor afd = context.getResources().openRawResourceFd((int) filePath);
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else if (filePath.getClass() == String.class) {
                mp.setDataSource((String) filePath);
            } else if (filePath.getClass() == File.class) {
                mp.setDataSource(((File)filePath).getAbsolutePath());
            }

            mp.prepare();
            return mp.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mp.release();
        }
        return 0;
    }

    // Updates the elapsed time and wave progress while playing
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long currentMillisecs = (long) mediaPlayer.getCurrentPosition();
            long minutes = TimeUnit.MILLISECONDS.toMinutes(currentMillisecs);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(currentMillisecs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentMillisecs));
            mDurationTxt.setText(String.format("%02d : %02d", minutes, seconds));
            mWaveView.reDrawWithProgress(currentMillisecs);
            mHandler.postDelayed(this, 1);
        }
    };

    /**
     * Removing the task freezes the timer text at the paused position.
     */
    private void pauseAudio() {
        if(mode == PLAYER_MODE_NOTE) {
            playBtn.setImageResource(R.drawable.ic_action_play);
        } else {
            playBtn.setImageResource(R.drawable.ic_audio_play);
        }
        mediaPlayer.pause();
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * The icon pair depends on mode, and updateProgressBar starts the tick loop.
     */
    private void playAudio() {
        if(mode == PLAYER_MODE_NOTE) {
            playBtn.setImageResource(R.drawable.ic_action_pause);
        } else {
            playBtn.setImageResource(R.drawable.ic_audio_pause);
        }
        mediaPlayer.start();
        updateProgressBar();
    }

    private void stopAudio() {
        if(mode == PLAYER_MODE_NOTE) {
            playBtn.setImageResource(R.drawable.ic_action_play);
        } else {
            playBtn.setImageResource(R.drawable.ic_audio_play);
        }
        // The stop happens only while audio is playing, so pressing cancel on a paused player only
        // swaps the icon.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            updateProgressBar();
        }
    }

    @Override
    public void onClick(View v) {
        // The play button toggles on isPlaying. The cancel button is wired only in note mode, in
        // onCreate.
        switch (v.getId()) {
            case R.id.editor_audio_player_btn:
                if (!TextUtils.isEmpty(path)) {
                    if (mediaPlayer.isPlaying()) {
                        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_PAUSE");
                        pauseAudio();
                    } else {
                        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_PLAY");
                        playAudio();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_audio_found, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.editor_audio_player_cancel_btn:
                stopAudio();
                dismiss();
                break;
        }
    }

    /**
     * release runs first so the tick loop and player stop before the listener hears the dialog is
     * finished.
     */
    @Override
    public void dismiss() {
        release();
        if(audioPlayerListener!=null)
            audioPlayerListener.onFinished();
        super.dismiss();
    }

    /**
     * Returns the button, timer text and wave to their start state; the player itself is left as
     * it is.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(mode == PLAYER_MODE_NOTE) {
            playBtn.setImageResource(R.drawable.ic_action_play);
        } else {
            playBtn.setImageResource(R.drawable.ic_audio_play);
        }
        mHandler.removeCallbacks(mUpdateTimeTask);
        mDurationTxt.setText("00 : 00");
        if(mWaveView!=null)
            mWaveView.resetProgress();

    }

    /**
     * Returning false tells MediaPlayer the error was not handled, which makes it call
     * onCompletion, so the UI resets the same way.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public interface AudioPlayerListener {
        void onFinished();
    }

    public void updateProgressBar() {
        // The first tick runs after 1 ms and then keeps reposting itself.
        mHandler.postDelayed(mUpdateTimeTask, 1);
    }

    /**
     * The soft keyboard stays hidden and the screen stays on while the dialog is up; mStartPlaying
     * keeps its default of true.
     */
    public AudioPlayerDialog(Context context) {
        super(context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public AudioPlayerDialog(Context context, int theme, boolean mStartPlaying) {
        super(context, theme);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.mStartPlaying = mStartPlaying;
    }

    /**
     * setMode, setWidth, setHeight and setNotebook must be called before show, because this method
     * reads them once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Resource mode drops the dimmed background, and note mode is the only layout whose cancel
        // button is wired.
        if (getMode() == PLAYER_MODE_RESOURCE) {
            setContentView(R.layout.dialog_editor_audio_player);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            setContentView(R.layout.dialog_audio_player);
            ImageView cancelBtn = (ImageView) findViewById(R.id.editor_audio_player_cancel_btn);
            cancelBtn.setOnClickListener(this);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        View mRoot = findViewById(R.id.audio_player_dialog);
        mRoot.setFocusable(true);
        mRoot.setFocusableInTouchMode(true);

        // The size comes from setWidth and setHeight and is 0 by 0 if they were never called.
        if (getMode() == PLAYER_MODE_RESOURCE) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth(), getHeight());
            mRoot.setLayoutParams(params);
        }

        mWaveView = (AudioPlayerResourceWaveView) findViewById(R.id.editor_audio_player_wave_view);
        mWaveView.setAudioWaveListener(this);
        mWaveView.setWaveColor(getContext().getResources().getColor(R.color.audio_note_wave_light_color));
        mWaveView.setType(0);
        playBtn = (ImageView) findViewById(R.id.editor_audio_player_btn);
        mDurationTxt = (TextView) findViewById(R.id.editor_audio_player_duration);
        mDurationTxt.setText(String.format("%02d : %02d", 0,0));
        totalDuration = (TextView) findViewById(R.id.editor_audio_player_total_duration);
        playBtn.setOnClickListener(this);

        // mediaPlayer and mWaveView are created here, so setAudioPath and playAudioFromPath can be
        // used only after onCreate.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);

        if (mNote != null) {
            if (mNote.getResources() != null) {
                ZResource zResource = mNote.getResources().get(0);
                playAudioFromPath(zResource.getPath());
            }
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onWaveLoaded() {
        // Auto-start needs both the flag and a path that prepared without error.
        if (mStartPlaying && !TextUtils.isEmpty(path)) {
            playAudio();
        }
    }

    /**
     * The waveform is re-prepared for its new pixel width after every layout change. The total
     * shown is computed separately with getDurationOfAudio, e.g. 61000 ms shows "01 : 01", and
     * only note mode shows it.
     */
    public void playAudioFromPath(String path){
        totalMillisecs = DisplayUtils.getDurationOfAudio(path);
        mWaveView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int newWidth = right - left;
                mWaveView.prepareChart(newWidth, totalMillisecs);
            }
        });
        setAudioPath(path);
        long millis = getDurationOfAudio(getContext(), path);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        if (mode == PLAYER_MODE_NOTE) {
            totalDuration.setText(String.format("%02d : %02d", minutes,seconds));
        }
    }

    @Override
    public void onSeekPositionChange(int seekPos) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(seekPos);
        }
    }

    public void release() {
        // The callbacks are removed before release so no pending tick reads a released player.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mediaPlayer.release();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setAudioPath(String audioPath) {
        // The path is stored before the emptiness check, so an empty value still replaces an
        // earlier one. reset lets the player take a new source after an earlier one.
        path = audioPath;
        if (TextUtils.isEmpty(path)) return;

        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here; clearing path makes the play button show the
            // no-audio toast.
            path = null;
        }
    }

    public void setAudioPlayerListener(AudioPlayerListener audioPlayerListener) {
        this.audioPlayerListener = audioPlayerListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setNotebook(ZNote note) {
        mNote = note;
    }
}
