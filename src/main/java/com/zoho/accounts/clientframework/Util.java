/*
 * Provides static helpers that URL-encode single values and whole query strings, look up Android
 * resource IDs by name in the calling app's package, and map error-name strings to IAMErrorCodes.
 * encodeParams calls encode for each value. The resource lookups and the error mapping keep no
 * state and do not depend on each other.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class Util {

    static final String RESOURCE_TYPE_DRAWABLE = "drawable";
    static final String RESOURCE_TYPE_ID = "id";
    static final String RESOURCE_TYPE_LAYOUT = "layout";
    static final String RESOURCE_TYPE_STRING = "string";
    static final String RESOURCE_TYPE_COLOR = "color";
    static final String RESOURCE_TYPE_STRING_ARR = "array";
    private static final String SHARED_PREF = "iamlib.properties";

    public Util() {
    }

    /**
     * Returns null for null input. Otherwise it form-encodes the value as UTF-8, so a space
     * becomes "+" and "&" becomes "%26".
     */
    public static String encode(String value) {
        String updatedValue = null;
        try {
            if (null != value)
                updatedValue = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return updatedValue;
    }

    /**
     * Splits on "&", then splits each pair on its first "=" only, encodes just the value and
     * appends "&" after every pair. For example, "q=a b&x=1=2" becomes "q=a+b&x=1%3D2&". A pair
     * with no "=" makes the value index fail; that is caught and the whole result becomes null.
     */
    public static String encodeParams(String params) {
        String[] splittedParams = params.split("&");
        StringBuilder parameterEncoded = new StringBuilder();

        try {
            for (String splittedParam : splittedParams) {
                String[] paramKeyValue = splittedParam.split("=", 2);

                parameterEncoded.append(paramKeyValue[0]).append("=").append(Util.encode(paramKeyValue[1])).append("&");
            }
        } catch (Exception e) {
            Log.e("Exception while url encoding");
            e.printStackTrace();
            return null;
        }
        return parameterEncoded.toString();
    }

    /**
     * Each of these lookups returns 0 when the app's package has no resource of that name and
     * type.
     */
    public static int getColorID(String id, Context context) {
        return context.getResources().getIdentifier(id, RESOURCE_TYPE_COLOR, context.getPackageName());
    }

    private static int getDrawableID(String id, Context context) {
        return context.getResources().getIdentifier(id, RESOURCE_TYPE_DRAWABLE, context.getPackageName());
    }

    public static int getID(String id, Context context) {
        return context.getResources().getIdentifier(id, RESOURCE_TYPE_ID, context.getPackageName());
    }

    public static int getLayoutID(String id, Context context) {
        return context.getResources().getIdentifier(id, "layout", context.getPackageName());
    }

    private static int getStringArrayID(String id, Context context) {
        return context.getResources().getIdentifier(id, RESOURCE_TYPE_STRING_ARR, context.getPackageName());
    }

    public static int getStringID(String id, Context context) {
        return context.getResources().getIdentifier(id, RESOURCE_TYPE_STRING, context.getPackageName());
    }

    /**
     * Compares each enum constant's name without regard to case. A null or unmatched string falls
     * through to general_error.
     */
    public static IAMErrorCodes getErrorCode(String errorCode) {
        for (IAMErrorCodes iamErrorCode :
                IAMErrorCodes.values()) {
            if (iamErrorCode.getName().equalsIgnoreCase(errorCode)) {
                return iamErrorCode;
            }
        }
        return IAMErrorCodes.general_error;
    }

}
