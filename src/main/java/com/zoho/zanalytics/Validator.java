/*
 * Groups the SDK's input checks behind one shared instance, INSTANCE. It covers per-key length
 * limits for request fields and bodies, a numeric check for api ids, email matching for guest
 * addresses, the anonymous test for a user, success detection for server replies (status 2000) and
 * image file extensions. Every length check goes through isWithinLimits, which is strict, so a
 * limit of N admits at most N-1 characters. For a map, the first failing key decides the result.
 * Unknown keys pass in both validate overloads.
 */
package com.zoho.zanalytics;

import android.util.Patterns;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

class Validator {
    /**
     * Both this field and SingletonHelper.INSTANCE refer to the one object built when the helper
     * class is initialised.
     */
    public static Validator INSTANCE = SingletonHelper.INSTANCE;

    public Validator() {
        // the compiled pattern is not kept
        Pattern.compile("[A-z0-9_~`#%&amp;^*(){}\\[\\]+|=\\-.$@?,:'/!\\P{InBasicLatin}\\s]+");
    }

    /**
     * Strict comparison: "abc" with max 3 returns false, and "ab" returns true.
     */
    public final boolean isWithinLimits(String value, int max) {
        if (value.length() < max) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holds the single instance; it is created when this nested class is first initialised.
     */
    public static class SingletonHelper {
        public static final Validator INSTANCE = new Validator();

        private SingletonHelper() {
        }
    }

    /**
     * An empty map or one with only unrecognised keys returns true. The loop exits on the first
     * failure, so HashMap iteration order never changes the answer.
     */
    public boolean validate(HashMap<String, String> map) {
        String key = null;
        String value = null;
        boolean isValid = true;

        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext() && isValid) {

            Map.Entry<String, String> entry = iterator.next();
            key = entry.getKey();
            value = entry.getValue();

            switch (key) {
                case "method":
                    // A method must be non-empty and at most 9 characters long.
                    isValid = value != null && !value.isEmpty() && isWithinLimits(value, 10);
                    break;
                case "apiid":
                    boolean isValidType = false;
                    try {
                        // A null value or a non-numeric value such as "12a" makes Long.valueOf
                        // throw, leaving isValidType false. A signed value such as "-5" passes.
                        Long.valueOf(value);
                        isValidType = true;
                    } catch (Exception exception) {
                    }
                    isValid = value != null && !value.isEmpty() && isValidType;
                    break;
                case "event":
                case "eventgroup":
                    // Event and group names must be non-empty and at most 224 characters long.
                    isValid = value != null && !value.isEmpty() && isWithinLimits(value, 225);
                    break;
                case "crashinfo":
                    isValid = isWithinLimits(value, 9975);
                    break;
                case "url":
                    // An absent or empty url is accepted; otherwise it must be under 2023
                    // characters.
                    isValid = value == null || value.isEmpty() || isWithinLimits(value, 2023);
                    break;
                default:
                    break;
            }
        }
        return isValid;
    }

    /**
     * Keys not listed below return true, so a misspelt key silently passes.
     */
    public boolean validate(String key, String value) {
        boolean isValid = true;
        switch (key) {
            case "screenname":
                isValid = value != null && !value.isEmpty() && isWithinLimits(value, 225);
                break;
            case "sessionBody":
                isValid = isWithinLimits(value, 99975);
                break;
            case "screenBody":
                isValid = isWithinLimits(value, 99975);
                break;
            case "apiBody":
                // Unlike the other body keys, an empty api body is rejected.
                isValid =  !value.isEmpty() && isWithinLimits(value, 999975);
                break;
            case "eventBody":
                isValid = isWithinLimits(value, 999975);
                break;
            case "deviceBody":
                isValid = isWithinLimits(value, 9975);
                break;
            case "mam":
                // Null is rejected but an empty string passes, up to 199 characters.
                isValid = value != null && isWithinLimits(value, 200);
                break;
            case "feedinfo":
                isValid = isWithinLimits(value, 9975);
                break;
            case "crashinfo":
                isValid = isWithinLimits(value, 9975);
                break;
            case "guestmam":
                // Requires the whole string to match Android's email pattern, not just a
                // substring.
                isValid = value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
                break;
            case "report":
                isValid = value != null && !value.isEmpty() && isWithinLimits(value, 975);
                break;
        }
        return isValid;
    }

    /**
     * Only null returns false; any non-null path, even an empty one, returns true.
     */
    public boolean shouldRemoveRecord(String path) {
        if (path == null) {
            return false;
        }
        return true;
    }

    /**
     * A missing user counts as anonymous. Otherwise only the exact, case-sensitive string "true"
     * does.
     */
    public boolean isTrackingAnonymous(UInfo uInfo) {
        if (uInfo == null || uInfo.anonymous.equals("true")) {
            return true;
        }
        return false;
    }

    /**
     * Success needs status exactly 2000. A missing or non-numeric status throws inside getInt and
     * falls through to false, while a numeric string such as "2000" is coerced by getInt and
     * passes.
     */
    public boolean isSuccessfulResponse(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");
            if (status == 2000) {
                return true;
            }
        } catch (JSONException exception) {

        }
        return false;
    }

    /**
     * The suffix match is case-sensitive, so "photo.jpg" passes but "photo.JPG" and "photo.webp"
     * do not.
     */
    public boolean isValidImagePath(String imagePath) {
        if (imagePath.endsWith(".png") || imagePath.endsWith(".jpg") || imagePath.endsWith(".jpeg") ||
                imagePath.endsWith(".jpe") || imagePath.endsWith(".bmp") || imagePath.endsWith(".gif")) {
            return true;
        }
        return false;
    }
}
