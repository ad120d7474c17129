/*
 * Exposes Zia's static state and handlers to other classes in the library group, and the
 * RestrictTo annotation limits its use to that group. Every method forwards straight to a static
 * method of Zia and keeps no state of its own, so reads and writes here act on the same values Zia
 * holds.
 */
package com.zoho.zia;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.zoho.zia.handlers.ZiaHandler;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.theme.ZiaVoiceTheme;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class InternalAccess extends Zia {
    public static String getSkillName() {
        return Zia.getSkillName();
    }

    public static Context getContext() {
        return Zia.getContext();
    }

    public static int getCurrentMode() {
        return Zia.getCurrentMode();
    }

    public static void setCurrentMode(int currentMode) {
        Zia.setCurrentMode(currentMode);
    }

    public static ZiaVoiceTheme getVoiceTheme() {
        return Zia.getVoiceTheme();
    }

    public static String getPortalId() {
        return Zia.getPortalId();
    }

    public static Zia.OnItemClickListener getOnItemClickListener(){
        return Zia.getOnItemClickListener();
    }

    public static ZiaHandler getZiaHandler() {
        return Zia.getZiaHandler();
    }

    public static CustomDataHandler getCustomDataHandler() {
        return Zia.getCustomDataHandler();
    }

    /**
     * The name differs from the target: this returns Zia's vcard image loading handler.
     */
    public static VcardImageLoadingHandler getImageLoadingHandler() {
        return Zia.getVcardImageLoadingHandler();
    }

    public static void setInitializationStatus(ZiaResponse.Code code){
        Zia.setInitializationStatus(code);
    }

    public static OnBoardingSentenceHandler getOnBoardingSentenceHandler(){
        return Zia.getOnBoardingSentenceHandler();
    }
}
