/*
 * Shows an audio player view inside a container frame above the note editor, and hides it again,
 * in response to play, download and version-playback requests. Each entry point reads the editor's
 * audio-playing flag, then builds or reuses an AudioPlayerView, attaches a finish listener and
 * slides the container in. When playback finishes, the listener slides the container out, and
 * hideWebAudioPlayer then clears it and sends a thumbnail back to the editor. setNoteEditorView
 * and setAudioPlayerContainer must be called before any playback method, because the container is
 * used directly and the editor supplies the playing flag.
 */
package com.zoho.notebook.editor;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zoho.notebook.R;
import com.zoho.notebook.audio.AudioPlaybackHelper;
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.html.EditorHelper;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.SnapshotUtil;

import java.io.File;

public class AudioResourcePlayerHelper {
    private Context mContext;
    private FrameLayout mAudioPlayerContainer;
    private WebNoteEditor mNoteEditorView;
    private StorageUtils mStorageUtils;
    /**
     * Ordinary plays reuse this one player, but processDownloadedVersionWebAudioResponses replaces
     * it with a new instance.
     */
    private AudioPlayerView audioPlayerView;

    public AudioResourcePlayerHelper(Context context) {
        mContext = context;
    }

    public void setNoteEditorView(WebNoteEditor editor) {
        this.mNoteEditorView = editor;
    }

    public void setAudioPlayerContainer(FrameLayout audioPlayerContainer) {
        this.mAudioPlayerContainer = audioPlayerContainer;
    }

    /**
     * The existing player is reused by handing it the new resource and duration rather than
     * building another view. A fresh listener is attached on every call, and the view is added to
     * the container before the slide-in starts.
     */
    private void processWebAudioActions(ZResource audio, long duration) {
        if (audioPlayerView == null) {
            audioPlayerView = new AudioPlayerView(mContext, audio, duration);
        } else {
            audioPlayerView.setWebAudioPlayer(audio, duration);
        }
        AudioPlayerView.AudioWebPlayerListener listener = getWebAudioPlayerListener();
        if (audioPlayerView != null) {
            audioPlayerView.setWebAudioPlayerListener(listener);
            // Depends on hideWebAudioPlayer having emptied the container after the previous
            // playback, because an Android view can have only one parent at a time.
            mAudioPlayerContainer.addView(audioPlayerView);
        }
        setAudioPlayerEnterAnimation();
    }

    /**
     * Does nothing when no player has been created yet.
     */
    public void stopAudioPlay() {
        if (audioPlayerView != null) {
            audioPlayerView.stopAudio();
        }
    }

    /**
     * The download is carried out by whatever listener the editor exposes, which receives only the
     * resource id; if the editor has no listener, nothing happens.
     */
    private void sendDownloadWebAudioResourceCommand(ZResource audioResource) {
        MixedNoteResourceDownloadListener mDownloadListener = mNoteEditorView.getMixedNoteResourceDownloadListener();
        if (mDownloadListener != null) {
            mDownloadListener.onResourceDownload(audioResource.getId());
        }
    }

    @NonNull
    private AudioPlayerView.AudioWebPlayerListener getWebAudioPlayerListener() {
        return new AudioPlayerView.AudioWebPlayerListener() {
            @Override
            public void onFinished(final ZResource audio) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = AnimationUtils.loadAnimation(mContext,
                                R.anim.slide_to_top);
                        if (animation != null) {
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    hideWebAudioPlayer(audio);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            mAudioPlayerContainer.startAnimation(animation);
                        }
                    }
                }, 50);


            }

        };
    }

    /**
     * The container is made visible before the slide-in starts, so the animation is shown on a
     * view that is no longer GONE.
     */
    private void setAudioPlayerEnterAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_from_top);
        mAudioPlayerContainer.setVisibility(View.VISIBLE);
        mAudioPlayerContainer.startAnimation(animation);
    }

    /**
     * Does nothing for a null resource. Otherwise it clears the container, resets the editor's
     * playing flag and picks a thumbnail in this order: the preview file if it exists, then the
     * thumb file if it exists, then a base64 snapshot rendered for the attachment. The same
     * updateAudioStatus argument can therefore carry either a file path or inline base64 data.
     */
    public void hideWebAudioPlayer(ZResource audio) {
        if (audio != null) {
            mAudioPlayerContainer.setVisibility(View.GONE);
            if (mAudioPlayerContainer.getChildCount() > 0) {
                mAudioPlayerContainer.removeAllViews();
            }
            if (mNoteEditorView != null) {
                mNoteEditorView.setAudioPlaying(false);
                if (mNoteEditorView.getNoteEditorView() != null) {
                    String audioThumbPath = null;
                    if (!TextUtils.isEmpty(audio.getPreviewPath()) && new File(audio.getPreviewPath()).exists()) {
                        audioThumbPath = audio.getPreviewPath();
                    } else if (!TextUtils.isEmpty(audio.getThumbPath()) && new File(audio.getThumbPath()).exists()) {
                        audioThumbPath = audio.getThumbPath();
                    } else {
                        // Line breaks are stripped so the base64 data reaches the editor as a
                        // single unbroken string.
                        String base64Image = EditorHelper.getBase64Bitmap(new SnapshotUtil(mContext).getSnapShotForAudioAttachment(audio)).replace("\n", "");
                        audioThumbPath = base64Image;
                    }

                    // The editor is updated only when the resource has a name and a thumbnail
                    // value was produced.
                    if (!TextUtils.isEmpty(audio.getName()) && !TextUtils.isEmpty(audioThumbPath)) {
                        mNoteEditorView.getNoteEditorView().updateAudioStatus(audio.getName(), audioThumbPath);
                    }
                }
            }
        }
    }

    /**
     * Acts as a toggle on the editor's flag. While audio is playing, it asks the current player to
     * stop with this resource and offset. Otherwise it starts playback only for a playable local
     * file or a streamable recording, and any other resource is silently ignored. The offset is
     * passed on as the player's duration argument.
     */
    public void webAudioPlayActions(ZResource audio, long offset) {
        if (mNoteEditorView != null) {
            if (mNoteEditorView.isAudioPlaying()) {
                audioPlayerView.stopWebAudio(audio, offset);
            } else {
                if (AudioPlaybackHelper.hasPlayableLocalFile(audio) ||
                        AudioPlaybackHelper.shouldStreamRecording(audio)) {
                    processWebAudioActions(audio, offset);
                    mNoteEditorView.setAudioPlaying(true);
                }
            }
        }
    }

    /**
     * The player is shown before the download request is sent, so it appears even while the file
     * is not yet local. If audio is already playing, only the download is requested and the
     * current player stays.
     */
    public void webAudioDownloadActions(ZResource audio, long offset) {
        if (mNoteEditorView != null) {
            if (mNoteEditorView.isAudioPlaying()) {
                sendDownloadWebAudioResourceCommand(audio);
            } else {
                processWebAudioActions(audio, offset);
                mNoteEditorView.setAudioPlaying(true);
                sendDownloadWebAudioResourceCommand(audio);
            }
        }
    }

    /**
     * Fetches the StorageUtils singleton on first use and caches it in the field.
     */
    public StorageUtils getStorageUtils() {
        if (mStorageUtils == null) {
            mStorageUtils = StorageUtils.getInstance();
        }
        return mStorageUtils;
    }

    public void processDownloadedVersionWebAudioResponses(ZResource audioResource, long offset) {
        // The event is logged on every call, including calls with a null resource.
        Analytics.INSTANCE.logEvent("AUDIO_HELPER", "NOTE_TEXT", "VERSION_AUDIO_PLAY");
        if (audioResource != null) {
            if (AudioPlaybackHelper.hasPlayableLocalFile(audioResource) ||
                    AudioPlaybackHelper.shouldStreamRecording(audioResource)) {
                // release, not stopAudio: its finish listener would hide the new player.
                if (audioPlayerView != null) {
                    audioPlayerView.release();
                }
                // The old view is cleared out of the container before the new instance is created,
                // so the container ends up holding only the new player.
                mAudioPlayerContainer.removeAllViews();
                audioPlayerView = new AudioPlayerView(mContext, audioResource, offset);
                AudioPlayerView.AudioWebPlayerListener listener = getWebAudioPlayerListener();
                audioPlayerView.setWebAudioPlayerListener(listener);
                mAudioPlayerContainer.addView(audioPlayerView);
                setAudioPlayerEnterAnimation();
                mNoteEditorView.setAudioPlaying(true);
            } else {
                // Unplayable resources and null resources both end in the same short error toast.
                Toast.makeText(mContext, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, R.string.something_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
