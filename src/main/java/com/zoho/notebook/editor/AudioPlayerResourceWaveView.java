package com.zoho.notebook.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.zoho.notebook.widgets.AudioPlayerWaveView;

/**
 * Wave of an audio attachment in the editor: type 0 is the player, which seeks on touch; type 1
 * is the still picture drawn into a note snapshot.
 */
public class AudioPlayerResourceWaveView extends AudioPlayerWaveView {

    public AudioPlayerResourceWaveView(Context context) {
        super(context);
    }

    public AudioPlayerResourceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        isSeekable = type == 0;
    }
}
