/*
 * Decides whether a string is an HTTP or HTTPS URL using Android's webkit URLUtil, after trimming
 * and removing newlines and tabs. isURLValid wraps the outcome in the inner URL holder, carrying
 * the caller's original, unmodified string either way. URL is a non-static inner class, so it is
 * created through a URLUtil instance.
 */
package com.zoho.notebook.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLUtil {

    private static String isValidURLByRegexCheck(String url){
        String result = "";
        Pattern p = Pattern.compile("(www[.])([a-zA-Z0-9]+).[a-zA-Z0-9]*[.][a-z]+.([a-z]+)");
        Matcher m = p.matcher(url);
        if (m.find()) {
            result = m.group();
        }
        if (!TextUtils.isEmpty(result) && url.lastIndexOf(result) == 0) {
            return "http://" + url;
        } else {
            return url;
        }
    }

    public static boolean isNativeURLValidCheck(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            // Removes embedded line breaks and tabs so a URL pasted across lines still passes the
            // scheme check.
            url = url.replaceAll("\n","").replaceAll("\t","");
            if (android.webkit.URLUtil.isHttpsUrl(url.trim()) || android.webkit.URLUtil.isHttpUrl(url.trim())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The stored string is the caller's original, not the trimmed one the check used.
     */
    public URL isURLValid(String url) {
        if (isNativeURLValidCheck(url)) {
            return new URL(url, true);
        } else {
            return new URL(url);
        }
    }

    /**
     * Holds a URL string and a validity flag that defaults to false, so the one-argument
     * constructor marks the string invalid.
     */
    public class URL {
        private String url;
        private boolean isValid = false;

        public URL() {

        }

        public URL(String url) {
            this.url = url;
        }

        public URL(String url, boolean isValid) {
            this.url = url;
            this.isValid = isValid;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public boolean isValid() {
            return isValid;
        }
        public void setValid(boolean valid) {
            isValid = valid;
        }
    }

}
