/*
 * Static registry keyed by pkid that holds each audio item's progress listener and last progress
 * value, shared by the player and the views. getProgress returns -1 for unknown keys, a null pkid
 * is never stored, and clearHandler removes both entries for an item.
 */
package com.zoho.livechat.android.utils;

import java.util.Hashtable;

public class AudioSeekbarHandler {
    private static Hashtable<String, SeekBarListener> listeners = new Hashtable<>();
    private static Hashtable<String, Integer> seekprogress = new Hashtable<>();

    public static void clearHandler(String pkid) {
        listeners.remove(pkid);
        seekprogress.remove(pkid);
    }

    public static SeekBarListener getListener(String pkid) {
        return listeners.get(pkid);
    }

    public static int getProgress(String pkid) {
        if (seekprogress.containsKey(pkid)) {
            return seekprogress.get(pkid);
        } else {
            return -1;
        }
    }

    /**
     * A null listener is ignored, so any earlier listener for that pkid stays in place.
     */
    public static void setListener(String pkid, SeekBarListener listener) {
        if (listener != null) {
            listeners.put(pkid, listener);
        }
    }

    public static void updateSeekProgress(String pkid, int progress) {
        if (pkid != null) {
            seekprogress.put(pkid, progress);
        }
    }

    public interface SeekBarListener {
        void onProgress(int progress, boolean pause);
    }
}
