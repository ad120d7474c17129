/*
 * Plays one audio message at a time through a single static MediaPlayer, tracks the active item by
 * pkid, and keeps its progress in AudioSeekbarHandler. initMediaPlayer works on a new thread and
 * either toggles the current player or replaces it with a newly prepared one. While audio plays, a
 * Timer fires every 10 ms, adds 10 to the stored progress, and posts the value to the item's
 * listener on the main thread. Player and timer changes are serialized on LOCK.
 */
package com.zoho.livechat.android.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static MediaPlayer audioPlayer;
    /**
     * Holds the pkid the player was last started for. closeMediaPlayer and pause leave it set; the
     * posted timer callback clears it once the player is gone.
     */
    private static String currentlyPlaying;

    private static TimerTask timerTask;
    private static Timer timer;
    private static final Object LOCK = new Object();

    /**
     * The timer is stopped before release so stopTimer can still query isPlaying on a live player;
     * -1 is then stored as progress for the current pkid.
     */
    public static void closeMediaPlayer() {
        synchronized (LOCK) {
            if (audioPlayer != null) {
                stopTimer();
                audioPlayer.reset();
                audioPlayer.release();
                updateSeekbarProgress(-1);
                audioPlayer = null;
                audioMessageId = null;
            }
        }
    }

    public static String getCurrentlyPlaying() {
        return currentlyPlaying;
    }

    /**
     * starttime is a seek position in milliseconds. -1 means pause if this pkid is already loaded,
     * and start from 0 otherwise.
     */
    public static void initMediaPlayer(final String messageID, final String pkid, final Uri uri, final int starttime) {
        new Thread() {
            public void run() {
                synchronized (LOCK) {
                    if (pkid.equals(currentlyPlaying) && audioPlayer != null) {
                        // if playing - pause
                        if (starttime == -1) {
                            audioPlayer.pause();
                            stopTimer();
                        } else {
                            // else - start
                            audioPlayer.seekTo(starttime);
                            audioPlayer.start();
                            stopTimer();
                            startTimer();
                        }
                    } else {
                        // A different item replaces the current one, so the old player is released
                        // and -1 progress is written under the old pkid first.
                        closeMediaPlayer();

                        try {
                            audioPlayer = new MediaPlayer();
                            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            audioPlayer.setDataSource(MobilistenInitProvider.application(), uri);
                            // currentlyPlaying is set only once the source is prepared, so until
                            // then it may still hold the previous pkid.
                            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                public void onPrepared(MediaPlayer player) {
                                    player.seekTo(starttime == -1 ? 0 : starttime);
                                    player.start();
                                    // start play
                                    currentlyPlaying = pkid;
                                    audioMessageId = messageID;
                                    startTimer();
                                }
                            });
                            audioPlayer.prepareAsync();
                        } catch (Exception e) {
                            LiveChatUtil.log(e);
                            if (audioPlayer != null) {
                                audioPlayer.release();
                                audioPlayer = null;
                            }
                            final AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler.getListener(pkid);
                            if (listener != null) {
                                final int progress = AudioSeekbarHandler.getProgress(pkid);
                                HANDLER.post(() -> listener.onProgress(progress, true));
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * While audio plays, each tick advances the stored progress by 10, so 500 becomes 510. Once
     * playback has stopped, the tick stores -1 and closes the player.
     */
    private static void initTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        AudioSeekbarHandler.updateSeekProgress(currentlyPlaying, AudioSeekbarHandler.getProgress(currentlyPlaying) + 10);
                    } else {
                        // pause
                        AudioSeekbarHandler.updateSeekProgress(currentlyPlaying, -1);
                        closeMediaPlayer();
                    }
                }
                // The UI update runs on the main thread outside LOCK. If audioPlayer is null by
                // then, it reports pause=true and clears both current ids.
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioSeekbarHandler.SeekBarListener listener = null;
                        if (currentlyPlaying != null) {
                            listener = AudioSeekbarHandler.getListener(currentlyPlaying);
                        } else {
                            closeMediaPlayer();
                        }
                        if (listener != null) {
                            listener.onProgress(AudioSeekbarHandler.getProgress(currentlyPlaying), audioPlayer == null);
                        }
                        if (audioPlayer == null) {
                            currentlyPlaying = null;
                            audioMessageId = null;
                        }
                    }
                });
            }
        };
    }

    /**
     * Returns true only for the last started pkid, and only while the player is actually playing.
     */
    public static boolean isPlaying(String pkid) {
        if (pkid.equals(currentlyPlaying)) {
            return audioPlayer != null && audioPlayer.isPlaying();
        } else {
            return false;
        }
    }

    static String audioMessageId = null;
    
    /**
     * Closes playback only when the deleted message is the one whose audio was started, matched by
     * message id rather than by pkid.
     */
    public static void onAudioMessageDeleted(String messageId) {
    	if(audioMessageId != null && audioMessageId.equals(messageId)) {
    		closeMediaPlayer();
    	}
    }

    /**
     * Unlike closeMediaPlayer this neither resets the player nor writes -1 progress; it releases
     * and drops the reference after pausing.
     */
    public static void pause() {
        synchronized (LOCK) {
            if (audioPlayer != null) {
                audioPlayer.pause();
                stopTimer();
                audioPlayer.release();
                audioPlayer = null;
                audioMessageId = null;
            }
        }
    }

    /**
     * Schedules a new task with no delay and a 10 ms period. It overwrites the timer reference,
     * which is why callers run stopTimer first.
     */
    private static void startTimer() {
        synchronized (LOCK) {
            timer = new Timer();
            initTimerTask();
            timer.schedule(timerTask, 0, 10);
        }
    }

    /**
     * Before cancelling, posts the current progress with pause set to the inverse of isPlaying, so
     * the listener matches the player's state at the moment it stops.
     */
    private static void stopTimer() {
        synchronized (LOCK) {
            if (currentlyPlaying != null && audioPlayer != null) {
                AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler.getListener(currentlyPlaying);
                if (listener != null) {
                    final boolean playing = audioPlayer.isPlaying();
                    final int progress = AudioSeekbarHandler.getProgress(currentlyPlaying);
                    HANDLER.post(() -> listener.onProgress(progress, !playing));
                }
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timerTask.cancel();
                timer = null;
            }
        }
    }

    private static void updateSeekbarProgress(int progress) {
        AudioSeekbarHandler.updateSeekProgress(currentlyPlaying, progress);
    }
}
