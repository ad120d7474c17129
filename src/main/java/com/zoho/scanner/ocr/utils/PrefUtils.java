package com.zoho.scanner.ocr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference class to save languages.
 */
public class PrefUtils {
    private final Context mContext;

    /**
     * Constructor method for PrefUtils
     *
     * @param context - context
     */
    public PrefUtils(Context context) {
        mContext = context;
    }

    /**
     * Preference keys
     */
    public static final String LANGUAGES = "Languages";
    public static final String PREFERENCE_LANGUAGE_SIZE = "Languages_size";

    /**
     * Preference file name
     */
    public static final String MYPREFERENCES = "MyOcrPrefs";


    private static int getIntPreference(Context context, String key) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MYPREFERENCES, Context.MODE_PRIVATE);
        // A missing key reads as -1.
        return sharedpreferences.getInt(key, -1);
    }

    private static void setIntPreference(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MYPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Method for get language array to show list of languages
     */
    public int[] getLanguages() {
        List<Integer> languages = new ArrayList<>();
        int size = getIntPreference(mContext, PREFERENCE_LANGUAGE_SIZE);
        // A missing or non-positive count gives the one-element array {11}. The loop below then
        // does not run.
        if (size <= 0) {
            languages.add(11);
        }

        for (int index = 0; index < size; index++) {
            // A slot that was never written reads as -1.
            languages.add(getIntPreference(mContext, LANGUAGES + index));
        }
        int[] languagesInt = new int[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            languagesInt[i] = languages.get(i);
        }
        return languagesInt;
    }

    /**
     * Method for save language array to SharedPreference
     *
     * @param languages - languages
     * @param size      - maximum size
     */
    public void setLanguages(int[] languages, int size) {
        // The stored count is size, capped at the array's length, so every counted slot is
        // written here.
        setIntPreference(mContext, PREFERENCE_LANGUAGE_SIZE, Math.min(size, languages.length));

        for (int index = 0; index < size; index++) {
            if (index < languages.length) {
                setIntPreference(mContext, LANGUAGES + index, languages[index]);
            }
        }
    }
}
