package com.zoho.scanner.card.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PrefUtils {
    private final Context mContext;

    /**
     * SharedPreference for MyPrefs
     */
    public static final String MYPREFERENCES = "MyPrefs";

    /**
     * SharedPreference key prefix for Languages
     */
    public static final String LANGUAGES = "Languages";

    /**
     * SharedPreference key for the number of stored Languages
     */
    public static final String PREFERENCE_LANGUAGE_SIZE = "Languages_size";

    /**
     * Constructor of PrefUtils
     *
     * @param context Context to get SharedPreferences
     */
    public PrefUtils(Context context) {
        mContext = context;
    }

    /**
     * Get Int value from shared preference
     *
     * @param context        context to get SharedPreferences
     * @param preferenceName preference key
     * @return int - stored value, or -1 if not present
     */
    private static int getIntPreference(Context context, String preferenceName) {
        SharedPreferences preferences = context.getSharedPreferences(MYPREFERENCES, Context.MODE_PRIVATE);
        return preferences.getInt(preferenceName, -1);
    }

    /**
     * Set Int value to shared preference
     *
     * @param context        context to get SharedPreferences
     * @param preferenceName preference key
     * @param value          value to store
     */
    private static void setIntPreference(Context context, String preferenceName, int value) {
        SharedPreferences preferences = context.getSharedPreferences(MYPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(preferenceName, value);
        editor.apply();
    }

    /**
     * Returns List of Selected languages
     *
     * @return int[] - Returns array of languages
     */
    public int[] getLanguages() {
        ArrayList<Integer> list = new ArrayList<>();
        // Returns -1 when the key is missing, so a fresh install takes the default branch.
        int savedLanguageSize = getIntPreference(mContext, PREFERENCE_LANGUAGE_SIZE);
        if (savedLanguageSize <= 0) {
            // When no size has been saved, or it is zero or negative, the result is a single
            // default entry instead of an empty array.
            list.add(11); // Default language
        }
        for (int index = 0; index < savedLanguageSize; index++) {
            // An index slot that was never written reads back as -1 and is returned as is.
            list.add(getIntPreference(mContext, LANGUAGES + index));
        }
        int[] languages = new int[list.size()];
        for (int idx = 0; idx < languages.length; idx++) {
            languages[idx] = list.get(idx);
        }
        return languages;
    }

    /**
     * Store selected languages
     *
     * @param languages    languages to store
     * @param languageSize number of languages to store
     */
    public void setLanguages(int[] languages, int languageSize) {
        // The stored size is languageSize capped at the array's length, so every counted slot is
        // written here.
        setIntPreference(mContext, PREFERENCE_LANGUAGE_SIZE, Math.min(languageSize, languages.length));  // size of the languages array
        for (int idx = 0; idx < languageSize; idx++) {
            // Skips indices past the array's end instead of throwing.
            if (idx < languages.length) {
                setIntPreference(mContext, LANGUAGES + idx, languages[idx]);
            }
        }
    }
}
