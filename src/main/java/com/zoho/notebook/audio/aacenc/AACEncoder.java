/*
 * Loads the native aac-encoder library when the class loads and exposes its init, encode and
 * uninit entry points.
 */
package com.zoho.notebook.audio.aacenc;

public class AACEncoder {

    static {
        System.loadLibrary("aac-encoder");
    }

    public native void init(int bitrate, int channel, int sampleRate, int bitSample, String aacRawPath);

    public native void encode(byte[] buffer);

    public native void uninit();

}
