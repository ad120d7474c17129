/*
 * Maps numeric status codes to readable messages. INIT_ERROR holds positive codes for setup and
 * licensing failures, and REC_ERROR holds negative codes for recognition failures.
 */
package com.zoho.scanner.ocr.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared abstract and holding only static maps, so it serves as a constant holder and is never
 * instantiated directly.
 */
abstract public class ErrorInformation {
    /**
     * Raw Map built with double-brace initialization, which creates an anonymous HashMap subclass.
     * Int keys autobox to Integer, so get(102) finds the APP Key message while get(102L) returns
     * null, as does any code not listed.
     */
    public static final Map INIT_ERROR = new HashMap() {{
        put(102, "APP Key Error, APP Key is invalid.");
        put(101, "Invalid Android package name or signature.");
        put(103, "The APP_KEY is expired.");
        put(201, "Signature error, it’s not the same signature bound to the granted APP_KEY.");
        put(104, "Device number reaches the limitation of the configuration in the granted APP Key.");
        put(202, "Error in ocr detection");
        put(203, "Error in server side");
        put(205, "Error in the application");
        put(204, "Internet permission error. Make sure the APP is granted the internet permission.");
    }};

    public static final Map REC_ERROR = new HashMap() {{
        put(-17, "Unknown Language not detected");
        put(-1, "Memory pointer Error");
        put(-2, "Memory alignment Error");
        put(-3, "Memory allocation Error");
        put(-4, "Lose Focus when taking image");
        put(-5, "Light is too weak when taking image");
        put(-6, "Illegal Point or Rect");
        put(-7, "It’s not a Business Card image");
        put(-8, "No text line in the image");
        put(-9, "initialization failed");
        put(-10, "Bad input data, it’s not a image format");
        put(-200, "Internet error, it’s required to be authorized for the first\ntime usage via Internet. Make sure the internet is\navailable");
    }};


}
