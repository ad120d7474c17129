package com.zoho.notebook.utils;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;

/**
 * Audio capability of the device: audio is supported when the device has a microphone.
 */
public class AudioController {

    private static AudioController instance;

    public static synchronized AudioController getInstance() {
        if (instance == null) {
            instance = new AudioController();
        }
        return instance;
    }

    public boolean isAudioSupport() {
        return NUtils.hasMicrophone(NoteBookBaseApplication.getContext());
    }
}
