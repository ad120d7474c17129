package com.zoho.zia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zoho.zia.constants.ZiaSdkConstants;
import com.zoho.zia.handlers.ZiaHandler;
import com.zoho.zia.model.ZiaOnBoardingSentence;
import com.zoho.zia.networking.ZiaExecutor;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.authentication.Credential;
import com.zoho.zia.networking.handler.ZiaNetworkingHandler;
import com.zoho.zia.theme.ZiaVoiceTheme;
import com.zoho.zia.ui.CallActivity;
import com.zoho.zia.ui.ChatActivity;
import com.zoho.zia.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * The assistant SDK's entry point. init keeps what the app gives it (context, skill, portal, handler),
 * hands the SDK's network tasks their credentials through the handler, and fetches the client contract,
 * whose result the handler hears in didZiaInitialized. openChat and openVoice open the chat and call
 * screens for that skill.
 */
public class Zia {

    /** Receives one result of an SDK request. */
    public interface ResultHandler<T> {
        void onResult(T result);
    }

    /** Draws the views of replies that carry custom data (a function and its data). */
    public interface CustomDataHandler {
        boolean shouldProcessCustomHandling(String function, Hashtable data, int type);

        View getCustomView(String function, Hashtable data, int type);

        View handleMissed(String function, Hashtable data, int type);

        View handleError(String function, Hashtable data, int type);
    }

    /** Hears taps on card items and on links in messages. */
    public interface OnItemClickListener {
        void onItemClick(String function, Hashtable data, int position, int subPosition, String label);

        void onURLClickInMessage(String url);
    }

    /** Gives the request headers for a contact card's image. */
    public interface VcardImageLoadingHandler {
        HashMap<String, String> headersForUrl(String url);
    }

    /** Picks the sample sentences the screens offer. */
    public interface OnBoardingSentenceHandler {
        void handleSentences(ArrayList<ZiaOnBoardingSentence> sentences, ResultHandler<ArrayList<ZiaOnBoardingSentence>> resultHandler);
    }

    /** Hears the result of a permission the SDK asks for. */
    public interface OnRequestPermissionResultCallback {
        void onRequestPermissionFailed(String permission);

        void showRationale(Activity activity, String permission, Runnable request);

        void onRequestPermissionResult(Activity activity, String permission, int status);
    }

    private static Context context;
    private static String skillName;
    private static String portalId;
    private static ZiaHandler ziaHandler;
    private static ZiaResponse.Code initializationStatus;
    /** 0 when no screen is open, 1 while the chat is in front, 2 during a call. */
    private static int currentMode;
    private static final ZiaVoiceTheme voiceTheme = new ZiaVoiceTheme();

    public static void init(Context appContext, String skill, String portal, ZiaHandler handler) {
        context = appContext.getApplicationContext();
        skillName = skill;
        portalId = portal;
        ziaHandler = handler;
        ZiaExecutor.setZiaNetworkingHandler(new ZiaNetworkingHandler() {
            @Override
            public String getOAUTHToken() {
                return ziaHandler.getOAUTHToken();
            }

            @Override
            public Credential.Type getCredentialType() {
                return ziaHandler.getCredentialType();
            }

            @Override
            public String getUserAgent() {
                return context.getPackageName() + " (Android " + Build.VERSION.RELEASE + ")";
            }

            @Override
            public String getPortalId() {
                return portalId;
            }

            @Override
            public HashMap<String, String> getHeaders() {
                return ziaHandler.getRequestHeaders();
            }
        });
        CommonUtil.prepareZia(skill);
    }

    public static void openChat() {
        open(ChatActivity.class);
    }

    public static void openVoice() {
        open(CallActivity.class);
    }

    private static void open(Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(ZiaSdkConstants.EXTRA_SKILL_NAME, skillName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
    }

    public static ZiaResponse.Code getInitializationStatus() {
        return initializationStatus;
    }

    /** The chat loads the skill's past messages (the app turns no history off). */
    public static boolean isIsHistoryEnabled() {
        return true;
    }

    /** The app sets no table-cell listener, so table cells are not clickable. */
    public static boolean isIsTableCellClickEnabled() {
        return false;
    }

    /** The app sets no contact-card listener, so contact-card labels are not clickable. */
    public static boolean isIsVCardLabelClickEnabled() {
        return false;
    }

    static Context getContext() {
        return context;
    }

    static String getSkillName() {
        return skillName;
    }

    static String getPortalId() {
        return portalId;
    }

    static ZiaHandler getZiaHandler() {
        return ziaHandler;
    }

    static void setInitializationStatus(ZiaResponse.Code code) {
        initializationStatus = code;
    }

    static int getCurrentMode() {
        return currentMode;
    }

    static void setCurrentMode(int mode) {
        currentMode = mode;
    }

    static ZiaVoiceTheme getVoiceTheme() {
        return voiceTheme;
    }

    /** The app registers none of the optional handlers below. */
    static OnItemClickListener getOnItemClickListener() {
        return null;
    }

    static CustomDataHandler getCustomDataHandler() {
        return null;
    }

    static VcardImageLoadingHandler getVcardImageLoadingHandler() {
        return null;
    }

    static OnBoardingSentenceHandler getOnBoardingSentenceHandler() {
        return null;
    }
}
