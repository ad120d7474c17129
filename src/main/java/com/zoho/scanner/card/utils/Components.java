/*
 * Holds the location of the card engine's data folder and two code-to-message tables, one for
 * recognition status codes and one for engine initialization codes. The tables are instance
 * fields, so each lookup site builds a new Components.
 */
package com.zoho.scanner.card.utils;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Components {

    public static File getBcrSdkFolder(Context context) {
        // Resolves to filesDir/bcrsdk. The folder is not created here.
        return new File(context.getFilesDir().getAbsolutePath() + File.separator + "bcrsdk");
    }

    /**
     * Keyed by the negative status codes from card recognition. RecognitionThread also reuses the
     * text for -8 when on-device OCR fails.
     */
    public final Map recError = new HashMap<Integer, String>() {
        {
            put(-1, "Memory pointer Error");
            put(-2, "Memory alignment Error");
            put(-3, "Memory allocation Error");
            put(-4, "Lose Focus when taking image");
            put(-5, "Light is too weak when taking image");
            put(-6, "Illegal Point or Rect");
            put(-7, "It’s not a Business Card image");
            put(-8, "No text line in the image");
            put(-9, "initialization failed");
            put(-10, "Bad input data, it’s not a JPG image");
            put(-11, "Internet error, it’s required to be authorized for the first\n" +
                    "time usage via Internet. Make sure the internet is\n" +
                    "available");
            put(-12, "Server error");
            put(-13, "Inner Error");
            put(-90, "Language conflict");
            put(-100, "Set recognition language is not supported");
        }
    };

    /**
     * Keyed by the engine initialization result. 101 and 207 are also produced locally, for a
     * missing API key and an unlinkable native library.
     */
    public final Map initError = new HashMap<Integer, String>() {
        {
            put(101, "APP Key Error, APP Key is granted by PelroFen.");
            put(201, "APP Key Error, APP Key is invalid.");
            put(103, "auth time expire");
            put(106, "wrong sub app key, unused now");
            put(204, "auth info un-reachable, network error");
            put(205, "construct resource error, unused now");
            put(207, "BCR native library not found. Ensure the app includes libBCREngine.so for your device ABI.");
        }
    };

}
