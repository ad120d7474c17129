/*
 * Defines integer codes for seventeen recognition languages and a map from each code to an English
 * display name.
 */
package com.zoho.scanner.card.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZRecognitionLanguage {
    /**
     * The codes are not contiguous (11 jumps to 22, 50 to 52), so they serve only as map keys and
     * never as array indexes.
     */
    public static final int CHINESE_SIMPLE = 5;
    public static final int CHINESE_TRADITION = 6;
    public static final int ENGLISH = 11;
    public static final int JAPANESE = 22;
    public static final int KOREAN = 23;
    public static final int DANISH = 46;
    public static final int DUTCH = 47;
    public static final int FINNISH = 48;
    public static final int FRENCH = 49;
    public static final int GERMAN = 50;
    public static final int ITALIAN = 52;
    public static final int NORWEGIAN = 53;
    public static final int PORTUGUESE = 54;
    public static final int SPANISH = 55;
    public static final int SWEDISH = 56;
    public static final int RUSSIAN = 59;
    public static final int HUNGARIAN = 61;

    /**
     * LinkedHashMap keeps insertion order, so iterating Z_LANG yields the languages in the order
     * put below, Chinese(Simplified) first and Hungarian last; the double-brace initializer fills
     * this anonymous subclass once, when the class loads.
     */
    public static final Map<Integer, String> Z_LANG = new LinkedHashMap<Integer, String>(){
        {
            put(CHINESE_SIMPLE, "Chinese(Simplified)");
            put(CHINESE_TRADITION, "Chinese(Traditional)");
            put(ENGLISH, "English");
            put(JAPANESE, "Japanese");
            put(KOREAN, "Korean");
            put(DANISH, "Danish");
            put(DUTCH, "Dutch");
            put(FINNISH, "Finnish");
            put(FRENCH, "French");
            put(GERMAN, "German");
            put(ITALIAN, "Italian");
            put(NORWEGIAN, "Norwegian");
            put(PORTUGUESE, "Portuguese");
            put(SPANISH, "Spanish");
            put(SWEDISH, "Swedish");
            put(RUSSIAN, "Russian");
            put(HUNGARIAN, "Hungarian");
        }
    };

}
