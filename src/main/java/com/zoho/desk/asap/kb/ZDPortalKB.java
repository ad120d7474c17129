/*
 * Public entry points of the KB module: option setters that write into the KBSettings singleton,
 * init, and launchers that open KBActivity. Setters and launchers act only once isSdkReady is
 * true; otherwise they do nothing. A launcher first checks whether the initial fetch is done, then
 * tests visibility and access. If that test fails outside a sync callback, it runs
 * checkAndSyncASAPConfig and retries once after a successful sync. The permalink launchers add
 * extras that KBActivity reads to pick its first screen.
 */
package com.zoho.desk.asap.kb;

import android.app.Activity;
import android.content.Intent;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.ZDPortalConfiguration;
import com.zoho.desk.asap.kb.activities.KBActivity;
import com.zoho.desk.asap.kb.utils.KBSettings;

public class ZDPortalKB {

    /**
     * Each constant carries the string returned by getScopeVal; GLOABAL's value is "GLOBAL".
     */
    public enum SearchScope{
        GLOABAL("GLOBAL"),
        CATEGORY("CATEGORY"),
        SECTION("SECTION");
        private String scope;
        SearchScope(String scope){
            this.scope = scope;
        }
        public String getScopeVal() {
            return scope;
        }
    }

    /**
     * Like the other setters below, this is dropped rather than queued when the SDK is not ready,
     * so it has to be called after init.
     */
    public static void disableLanguageChooser(boolean isDisable) {
        if (KBSettings.getInstance().isSdkReady()) {
            KBSettings.getInstance().disableLanguageChooser = isDisable;
        }
    }

    public static void allowLocaleChangeOnLangChange(boolean isAllow) {
        if (KBSettings.getInstance().isSdkReady()) {
            KBSettings.getInstance().allowLocaleChange = isAllow;
        }
    }

    public static void hideRelatedArticles(boolean isHide) {
        if (KBSettings.getInstance().isSdkReady()) {
            KBSettings.getInstance().hideRelatedArticles = isHide;
        }
    }
    public static void setSearchScope(SearchScope searchScope) {
        if (KBSettings.getInstance().isSdkReady()) {
            KBSettings.getInstance().searchScope = searchScope;
        }
    }

    /**
     * Method used to initialise Desk KB module.
     */
    public static void init() {
        // Nothing happens unless checkInit passes; otherwise sdkInitialized stays unset, and the
        // setters and launchers stay inert.
        if (ZohoDeskAPIImpl.checkInit()) {
            ZDPortalConfiguration.init();
            KBSettings.getInstance().sdkInitialized = true;
            KBSettings.getInstance().registerCallBacks();
        }
    }

    /**
     * Method used to check if KB is visible to launch or not.
     *
     * @param context context.
     */
    public static void show(final Activity context) {
        if (KBSettings.getInstance().isSdkReady()) {
            final ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context.getApplicationContext());
            // When the initial fetch is done, the stored prefs are checked now; otherwise a sync
            // runs first and the check happens in its success callback.
            if (prefUtil.isInitFetchDone()) {
                startHelpCenterAfterCheck(context, false);
                return;
            }
            initSyncAndStartHelpCenter(context);
        }
    }

    private static void startHelpCenterAfterCheck(Activity context,boolean fromSyncCallback) {
        ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context.getApplicationContext());
        // Opens only if KB is visible and either the help center is public or a user is signed in;
        // for example, with KB visible, a private center and no user, the check fails.
        if (prefUtil.isKBVisisble() && (prefUtil.isHelpCenterPublic()  || prefUtil.isUserSignedIn())) {
            Intent intent = new Intent(context.getApplicationContext(), KBActivity.class);
            context.startActivity(intent);
        } else {
            String logMessage = !prefUtil.isKBVisisble()?"KB is disabled for your portal":"Help center is private. User is not set to SDK";
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(logMessage);
            // A failed check outside a sync triggers one sync whose callback passes true, so a
            // second failure only logs and cannot loop.
            if (!fromSyncCallback) {
                initSyncAndStartHelpCenter(context);
            }
        }
    }

    private static void initSyncAndStartHelpCenter(final Activity context) {
        // serverHitNeeded and onException are empty, so on a sync error nothing opens and nothing
        // is logged here.
        ZohoDeskAPIImpl.getInstance(context.getApplicationContext()).checkAndSyncASAPConfig(new ZDPortalCallback.ASAPSyncCallback() {
            @Override
            public void serverHitNeeded() {}

            @Override
            public void onASAPSyncSuccess() {
                startHelpCenterAfterCheck(context, true);
            }

            @Override
            public void onException(ZDPortalException exception) {}
        });
    }
    /**
     * Same flow as show, but it carries an article permalink with isCategory set to false.
     */
    public static void showArticleWithPermalink(final Activity context,String permalink) {
        if (KBSettings.getInstance().isSdkReady()) {
            final ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context.getApplicationContext());
            if (prefUtil.isInitFetchDone()) {
                startKBWithPermalinkAfterCheck(context, permalink, false,false);
                return;
            }
            initSyncAndStartKBWithPermalink(context, permalink,false);
        }

    }
    public static void showCategoryWithPermalink(final Activity context,String permalink){
        if (KBSettings.getInstance().isSdkReady()) {
            final ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context.getApplicationContext());
            if (prefUtil.isInitFetchDone()) {
                startKBWithPermalinkAfterCheck(context, permalink, true,false);
                return;
            }
            initSyncAndStartKBWithPermalink(context, permalink,true);
        }
    }

    private static void initSyncAndStartKBWithPermalink(final Activity context,String permalink, boolean isCategoryPermaLink) {
        ZohoDeskAPIImpl.getInstance(context.getApplicationContext()).checkAndSyncASAPConfig(new ZDPortalCallback.ASAPSyncCallback() {
            @Override
            public void serverHitNeeded() {}

            @Override
            public void onASAPSyncSuccess() {
                startKBWithPermalinkAfterCheck(context, permalink, isCategoryPermaLink, true);
            }

            @Override
            public void onException(ZDPortalException exception) {}
        });
    }

    private static void startKBWithPermalinkAfterCheck(Activity context, String permalink, boolean isCategoryPermaLink, boolean fromSyncCallback) {
        ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context.getApplicationContext());
        if (prefUtil.isKBVisisble() && (prefUtil.isHelpCenterPublic()  || prefUtil.isUserSignedIn())) {
            Intent intent = new Intent(context.getApplicationContext(), KBActivity.class);
            // These extra keys must match the names KBActivity reads in onCreate.
            intent.putExtra("kbPermaLink",permalink);
            intent.putExtra("isCategory",isCategoryPermaLink);
            context.startActivity(intent);
        } else {
            String logMessage = !prefUtil.isKBVisisble()?"KB is disabled for your portal":"Help center is private. User is not set to SDK";
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(logMessage);
            if (!fromSyncCallback) {
                initSyncAndStartKBWithPermalink(context, permalink,isCategoryPermaLink);
            }
        }
    }

}
