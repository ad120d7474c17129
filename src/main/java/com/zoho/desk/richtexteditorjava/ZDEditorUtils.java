package com.zoho.desk.richtexteditorjava;

import androidx.annotation.Nullable;

public class ZDEditorUtils {
    public interface EditorListener{
        void atMentioned(String text);
        void validateThreadContent(@Nullable String text);
        void onContentChanged(String text);
        void reply(String htmlContent,boolean isHTML);
        void onEnterKey();
        void saveDraft(String htmlContent);
        void editDraft(String htmlContent);
    }
    public interface OnPageFinishedListener{
        void onPageFinished();
    }

    public class ZDMentionedName{
     String name = "";
     String id = "";
     String type = "";
     @Nullable String photoUrl = "";
     String zuid = "";
    }
    /**
     * Cuts the first two hex digits, the alpha byte. For example, 0xFF336699 gives "ff336699",
     * which becomes "#336699". The input needs an alpha of at least 0x10 to produce eight digits.
     */
    public static String convertColorToHex(int color)
    {
        String argb = Integer.toHexString(color);
        return  "#"+argb.substring(2);
    }
    /**
     * Returns the text between the last "." and the last "&amp". It returns "*" if there is no dot
     * past index 0 or the dot is not before "&amp", including when "&amp" is absent (index -1).
     */
    public String getImageFormat(String url)
    {
        int index = url.lastIndexOf(".");
        int nextIndex = url.lastIndexOf("&amp");

        if(index<1 || index>=nextIndex)
        {
            return "*";
        }
        else
        {
            return url.substring(index+1,nextIndex);
        }


    }

    String oAuthHeaderPrefix = "Zoho-oauthtoken ";


}
