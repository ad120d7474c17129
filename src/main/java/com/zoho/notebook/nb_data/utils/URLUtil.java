/*
 * Decides whether text is an http or https address and wraps the answer in a URL holder;
 * isURLValid runs the native check and picks the holder's constructor from its result.
 */
package com.zoho.notebook.nb_data.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLUtil {

    public static boolean isNativeURLValidCheck(String mUrl) {
        // Null or empty text is rejected before trimming, so it never reaches the string calls
        // below.
        if(TextUtils.isEmpty(mUrl)) {
            return false;
        }
        mUrl = mUrl.trim().replaceAll("\n", "").replaceAll("\t", "");
        if (android.webkit.URLUtil.isHttpsUrl(mUrl.trim()) || android.webkit.URLUtil.isHttpUrl(mUrl.trim())) {
            return true;
        } else {
            return false;
        }
    }

    // Prepends "http://" when the text starts with a "www." host
    private static String isValidURLByRegexCheck(String mURL) {
        String regexForWWW = "(www[.])([a-zA-Z0-9]+).[a-zA-Z0-9]*[.][a-z]+.([a-z]+)";
        Pattern compilePwww = Pattern.compile(regexForWWW);
        Matcher matchUrl = compilePwww.matcher(mURL);
        String extractedWWWURL = "";
        String finalUrl = mURL;
        if (matchUrl.find())
            extractedWWWURL = matchUrl.group();
        if (!TextUtils.isEmpty(extractedWWWURL) && mURL.lastIndexOf(extractedWWWURL) == 0) {
            finalUrl = "http://" + mURL;
        }
        return finalUrl;
    }

    /**
     * Keeps the caller's original string rather than the cleaned text, so a valid result may still
     * hold spaces or line breaks.
     */
    public URL isURLValid(String url){
        if(isNativeURLValidCheck(url)) {
            return new URL(url, true);
        }else {
            return new URL(url);
        }
    }

    public class URL{
        private String url;
        private boolean isValid = false;

        public URL(String url, boolean isValid) {
            this.url = url;
            this.isValid = isValid;
        }

        public URL(String url) {
            this.url = url;
        }

        public URL(){
        }

        public String getUrl() {
            return url;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }
    }
}
