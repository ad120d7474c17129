/*
 * Defines integer language codes and a display-name table for them. The constants give names to
 * codes, while Z_LANG is a separate map from code to label whose iteration follows insertion
 * order.
 */
package com.zoho.scanner.ocr.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZOcrLanguage {
    /**
     * Codes are sparse rather than contiguous: 51, 57 and 84 have no constant, for example, so
     * code that steps through a numeric range has to allow for gaps.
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
    public static final int HUNGARIAN = 61;
    public static final int AFRIKAANS = 66;
    public static final int ALBANIAN = 67;
    public static final int CATALAN = 69;
    public static final int CROATIAN = 70;
    public static final int ESTONIAN = 71;
    public static final int LATVIAN = 73;
    public static final int LITHUANIAN = 74;
    public static final int POLISH = 75;
    public static final int SERBIANLATIN = 78;
    public static final int SERBIANCYRILLIC = 79;
    public static final int ROMANIAN = 80;
    public static final int SLOVAK = 81;
    public static final int SLOVENIAN = 82;
    public static final int TURKISH = 85;
    public static final int FILIPINO = 90;
    public static final int CZECH = 63;
    public static final int ICELANDIC = 64;
    public static final int INDONESIAN = 97;
    public static final int MALAY = 98;
    public static final int VIETNAMESE = 99;
    public static final int NEPALI = 100;
    public static final int MARATHI = 101;
    public static final int HINDI = 102;

    /**
     * LinkedHashMap keeps put order, so iteration yields 5, 6, 11, 22 and onward through 59, 61,
     * 57, 58, 60, 45, 100, 101, 102, 62, which is not ascending numeric order. get on any int not
     * put here, such as 84, returns null. The raw LinkedHashMap is assigned to a typed Map, so the
     * Integer key type holds only because every put uses an int.
     */
    public static final Map<Integer, String> Z_LANG = new LinkedHashMap() {{
        put(5, "Chinese(Simplified)");
        put(6, "Chinese(Traditional)");
        put(11, "English");
        put(22, "Japanese");
        put(23, "Korean");
        put(46, "Danish");
        put(47, "Dutch");
        put(48, "Finnish");
        put(49, "French");
        put(50, "German");
        put(52, "Italian");
        put(53, "Norwegian");
        put(54, "Portuguese");
        put(55, "Spanish");
        put(56, "Swedish");
        put(59, "Russian");
        put(61, "Hungarian");
        put(57, "Malaysian");
        put(58, "Indonesian");
        put(60, "Greek");
        put(45, "Vietnamese");
        // These three entries use the NEPALI, MARATHI and HINDI constants, so their keys are 100,
        // 101 and 102 and follow those constants if they change; every other entry uses a literal
        // number.
        put(NEPALI, "Nepali");
        put(MARATHI, "Marathi");
        put(HINDI, "Hindi");
        put(62, "Bulgarian");
        put(63, "Czech");
        put(64, "Iceclandic");
        put(65, "Irish");
        put(66, "African");
        put(67, "Albanian");
        put(68, "Basque");
        put(69, "Catalan");
        put(70, "Croatian");
        put(71, "Estonian");
        put(72, "Latin");
        put(73, "Latvian");
        put(74, "Lithuanian");
        put(75, "Polish");
        put(76, "Macedonian");
        put(77, "Ukrainian");
        put(78, "SerbianLatin");
        put(79, "SerbianCyrillic");
        put(80, "Romanian");
        put(81, "Slovak");
        put(82, "Slovenian");
        put(83, "Swanhili");
        put(85, "Turkish");
        put(86, "Welsh");
        put(87, "Maltese");
        put(88, "HaitianCreole");
        put(89, "Galician");
        put(90, "Filipino");
        put(91, "Belarussian Latin");
        put(92, "Belarussian Cyrillic");
        put(93, "AzerbaijaniLatin");
        put(94, "AzerbaijaniCyrillic");
        put(95, "Armenian");
        put(96, "Esperanto");

    }};

}
