/*
 * Persists per-user settings in the Tray module "notesUserPreferences", version 1, through typed
 * private helpers whose defaults are false, an empty string, and -1 for int and long, so -1
 * doubles as "unset". initializeDefaults writes a first-run set guarded by the "initialized" flag
 * and then back-fills four keys that still read -1. Recent colours are stored as a count under
 * "colorSize" plus one key per index, "color0" upward. Three offset counters accumulate deltas and
 * are reset by saving 0.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Color;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;

import java.util.ArrayList;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.TrayStorage;

@Deprecated
public class OldUserPreferences extends TrayPreferences {

    public OldUserPreferences(Context context, String module, int version, TrayStorage.Type type) {
        super(context, module, version, type);
    }

    public OldUserPreferences(Context context, String module, int version) {
        super(context, module, version);
    }

    public OldUserPreferences() {
        super(NoteBookApplication.getContext(), "notesUserPreferences", 1);
    }

    /**
     * Same module as the no-argument constructor, but bound to the caller's context instead of the
     * application context.
     */
    public OldUserPreferences(Context context) {
        super(context, "notesUserPreferences", 1);
    }

    /**
     * Seeds the recent colour list with white only, giving colorSize 1 and color0 white.
     */
    private void setInitialRecentColors() {
        ArrayList<Integer> rColor = new ArrayList<Integer>();
        rColor.add(0, Color.WHITE);
        saveRecentColors(rColor);
    }

    /**
     * The first block runs only while "initialized" is false and sets it last, so a crash partway
     * leaves the flag unset and the whole block reruns next time. The four checks after it run on
     * every call and fill a key only while it reads -1.
     */
    public void initializeDefaults(Context context) {
        if(!isPreferenceInitialized()) {
            // saveDefaultColor(0) below writes the same key, so after this block defaultNoteColor
            // holds 0, not white.
            setIntPreference("defaultNoteColor", Color.parseColor("#FFFFFFFF"));
            saveDefaultFont(context.getString(R.string.font_notebook_editor));
            savePreferredSendCrashReports(true);
            savePreferredSendUsageReports(true);
            savePreferredSyncOnlyOnWifi(false);
            savePreferredSaveToGallery(false);
            savePreferredCompressImage(false);
            savePreferredDownloadMediaOnWifi(true);

            saveDefaultColor(0);
            saveSyncEnabled(true);
            saveShakeEnabled(true);
            setInitialRecentColors();
            // Kept as a long under "maxStorageSize"; getMaxStorageSpace returns -1 before this
            // runs.
            saveMaxStorageSpace(100);
            preferenceInitialized();
        }

        if (getLongPreference("defaultCoverID") == -1) {
            setLongPreference("defaultCoverID", 1L);
        }

        if (getIntPreference("viewMode") == -1) {
            // 500 is the value setGridAsDefaultViewMode writes, so the default view mode is grid.
            setIntPreference("viewMode", 500);
        }

        if (getIntPreference("preferredImageNote") == -1) {
            setIntPreference("preferredImageNote", 111);
        }

        if (getIntPreference("daysToDelete") == -1) {
            setIntPreference("daysToDelete", 30);
        }
    }

    public void saveMaxStorageSpace(long maxStorageSpace) {
        setLongPreference("maxStorageSize", maxStorageSpace);
    }

    public long getMaxStorageSpace() {
        return getLongPreference("maxStorageSize");
    }

    /**
     * Removes every key in this module, including "initialized", so the next initializeDefaults
     * call rewrites the first-run defaults.
     */
    public void clearPreferences(){
        clear();
    }

    /**
     * Writes the count first, then each index. Entries beyond the new size from a longer earlier
     * list stay stored but are ignored on read: saving [A, B, C] and then [D] leaves color1 and
     * color2 in place, yet colorSize is 1, so getRecentColors returns [D]. An empty list stores
     * colorSize 0, which reads back as white.
     */
    public void saveRecentColors(ArrayList<Integer> rColorCodes) {
        put("colorSize", rColorCodes.size());
        for (int i = 0; i < rColorCodes.size(); i++) {
            remove("color" + i);
            put("color" + i, rColorCodes.get(i));
        }
    }

    /**
     * Returns -1 until initializeDefaults or saveDefaultCoverID has stored a value.
     */
    public long getDefaultCoverID() {
        return getLongPreference("defaultCoverID");
    }

    public int getPreferredImageNote() {
        return getIntPreference("preferredImageNote");
    }

    /**
     * getLastCoverCount, getLastColor and getAudioHeadDialogState return -1 for a key never saved.
     */
    public int getLastCoverCount() {
        return getIntPreference("lastCoverCount");
    }

    public int getLastColor() {
        return getIntPreference("lastColor");
    }

    public int getAudioHeadDialogState() {
        return getIntPreference("audioHeadPermissionDialog");
    }

    public void saveAudioHeadDialogState(int state) {
        setIntPreference("audioHeadPermissionDialog",state);
    }

    public void saveLastCoverCount(int coverCount) {
        setIntPreference("lastCoverCount", coverCount);
    }

    public void saveLastColor(int color) {
        setIntPreference("lastColor", color);
    }

    public void saveDefaultCoverID(long defaultCoverID) {
        setLongPreference("defaultCoverID", defaultCoverID);
    }

    /**
     * Stored under a separate string key; it does not touch the long defaultCoverID.
     */
    public void saveDefaultCoverIDAsString(String defaultCoverID) {
        setStringPreference("defaultCoverIDString", defaultCoverID);
    }

    /**
     * The value goes to "defaultNoteBookID", read back by getDefaultNotebookID.
     */
    public void saveDefaultNotebookId(String defaultCoverID) {
        setStringPreference("defaultNoteBookID", defaultCoverID);
    }

    public void saveDefaultColor(int defaultColor) {
        setIntPreference("defaultNoteColor", defaultColor);
    }

    public void saveDefaultFont(String defaultFont) {
        setStringPreference("defaultFont", defaultFont);
    }

    /**
     * Boolean getters without an explicit default return false for an absent key.
     */
    public boolean getPreferredSendUsageReports() {
        return getBoolPreference("usageReports");
    }

    public boolean getPreferredSyncOnlyOnWifi() {
        return getBoolPreference("syncOnlyOnWifi");
    }

    public boolean getPreferredSaveToGallery() {
        return getBoolPreference("saveToGallery");
    }

    public boolean getPreferredCompressImage() {
        return getBoolPreference("compressImage");
    }

    public boolean getPreferredAudioHeadUsage() {
        return getBoolPreference("useAudioHead");
    }

    public boolean getContinueDialogPreference() {
        return getBoolPreference("always_continue_recording");
    }

    public boolean getShowDialogOnBackPress() {
        return getBoolPreference("show_dialog_on_back_press");
    }


    /**
     * Unlike the getters above, this and getPreferredSendCrashReports default to true when the key
     * is absent.
     */
    public boolean getPreferredDownloadMediaOnWifi() {
        return getBoolPreference("downloadMediaOnWifi", true);
    }

    public boolean getPreferredSendCrashReports() {
        return getBoolPreference("crashReports", true);
    }


    public String getDefaultNotebookID() {
        return getStringPreference("defaultNoteBookID");
    }

    private boolean getBoolPreference(String key){
        return getBoolean(key, false);
    }

    /**
     * Overload that lets a caller choose the default instead of false.
     */
    private boolean getBoolPreference(String key, boolean bool){
        return getBoolean(key, bool);
    }

    private String getStringPreference(String key) {
        return getString(key, "");
    }

    /**
     * Every int and long read through these helpers returns -1 when absent, which
     * initializeDefaults relies on to detect missing keys.
     */
    private int getIntPreference(String key){
        return getInt(key, -1);
    }

    private long getLongPreference(String key){
        return getLong(key, -1);
    }

    private void setBoolPreference(String key, boolean value){
        put(key, value);
    }

    private void setStringPreference(String key, String value){
        put(key, value);
    }

    private void setIntPreference(String key, int value){
        put(key, value);
    }

    private void setLongPreference(String key, long value){
        put(key, value);
    }

    /**
     * 500 is grid and 501 is list, as written by the two setters below; -1 means never set.
     */
    public int getViewMode() {
        return getIntPreference("viewMode");
    }

    public void setGridAsDefaultViewMode() {
        setIntPreference("viewMode", 500);
    }

    public void setListAsDefaultViewMode() {
        setIntPreference("viewMode", 501);
    }

    public int getDefaultNoteColor() {
        return getIntPreference("defaultNoteColor");
    }

    /**
     * -1 when no storage preference was saved.
     */
    public int getPreferredStorage() {
        return getIntPreference("preferredStorage");
    }

    public void savePreferredStorage(int value) {
        setIntPreference("preferredStorage", value);
    }

    public void savePreferredImageNote(int imageNoteSelect) {
        setIntPreference("preferredImageNote", imageNoteSelect);
    }

    public void savePreferredSendCrashReports(boolean sendCrashReports) {
        setBoolPreference("crashReports", sendCrashReports);
    }

    public void savePreferredSendUsageReports(boolean sendUsageReports) {
        setBoolPreference("usageReports", sendUsageReports);
    }

    public void savePreferredSyncOnlyOnWifi(boolean isSyncOnWifi) {
        setBoolPreference("syncOnlyOnWifi", isSyncOnWifi);
    }

    public void savePreferredSaveToGallery(boolean isSyncOnWifi) {
        setBoolPreference("saveToGallery", isSyncOnWifi);
    }

    public void savePreferredCompressImage(boolean isSyncOnWifi) {
        setBoolPreference("compressImage", isSyncOnWifi);
    }

    /**
     * Turning audio head usage off also sets show_dialog_on_back_press to true; turning it on
     * leaves that flag as it was.
     */
    public void savePreferredAudioHeadUsage(boolean flag){
        if(!flag){
            saveShowDialogOnBackPress(true);
        }
        setBoolPreference("useAudioHead", flag);
    }

    public void saveContinueDialogPreference(boolean flag){
        setBoolPreference("always_continue_recording", flag);
    }

    public void saveShowDialogOnBackPress(boolean flag){
        setBoolPreference("show_dialog_on_back_press", flag);
    }


    public void savePreferredDownloadMediaOnWifi(boolean isSyncOnWifi) {
        setBoolPreference("downloadMediaOnWifi", isSyncOnWifi);
    }

    /**
     * Reads colorSize with a default of 0 rather than through getIntPreference, so an absent count
     * gives no loop iterations. With count 0 the list is just white; otherwise each index is read,
     * and a missing colorN entry appears as 0.
     */
    public ArrayList<Integer> getRecentColors() {
        ArrayList<Integer> rColor = new ArrayList<Integer>();
        int size = getInt("colorSize", 0);
        if (size == 0) {
            rColor.add(Color.parseColor("#FFFFFFFF"));
        }
        for (int i = 0; i < size; i++) {
            rColor.add(getInt("color" + i, 0));

        }
        return rColor;
    }

    public void saveInstallationId(String response) {
        setStringPreference("installationId", response);
    }

    public String getInstallationId() {
        return getStringPreference("installationId");
    }

    /**
     * Saving 0 resets the counter; any other value is added to the stored one. Reset with 0 first,
     * since an unset key reads -1 and adding 20 to it stores 19.
     */
    public void saveNotebookOffset(int value) {
        if (value == 0) {
            setIntPreference("notebookOffset", value);
        } else {
            setIntPreference("notebookOffset", getNotebookOffset() + value);
        }
    }

    public int getNotebookOffset() {
        return getIntPreference("notebookOffset");
    }

    /**
     * Same reset-or-add rule as saveNotebookOffset, kept under "allnotesOffset".
     */
    public void saveAllNotesOffset(int value) {
        if (value == 0) {
            setIntPreference("allnotesOffset", value);
        } else {
            setIntPreference("allnotesOffset", getAllNotesOffset() + value);
        }
    }

    public int getAllNotesOffset() {
        return getIntPreference("allnotesOffset");
    }

    /**
     * Same reset-or-add rule, kept under "trashOffset".
     */
    public void saveTrashOffset(int value) {
        if (value == 0) {
            setIntPreference("trashOffset", 0);
        } else {
            setIntPreference("trashOffset", getTrashOffset() + value);
        }
    }

    public int getTrashOffset() {
        return getIntPreference("trashOffset");
    }

    /**
     * -1 until a sync time is saved; the time shown to the user is kept under the separate key
     * "syncLastSyncTimeShow".
     */
    public long getLastSyncTime() {
        return getLongPreference("syncLastSyncTime");
    }

    public void saveLastSyncTime(long lastSyncTime) {
        setLongPreference("syncLastSyncTime", lastSyncTime);
    }

    public long getLastSyncTimeToShow() {
        return getLongPreference("syncLastSyncTimeShow");
    }

    public void saveLastSyncTimeToShow(long lastSyncTime) {
        setLongPreference("syncLastSyncTimeShow", lastSyncTime);
    }

    public void saveProfilePicPath(String filePath) {
        setStringPreference("profilePic", filePath);
    }


    public String getCoverSelectedOnBoard() {
        return getStringPreference("boardCover");
    }

    public void saveCoverSelectedOnBoard(String id) {
        setStringPreference("boardCover",id);
    }

    public String getProfilePicPath() {
        return getStringPreference("profilePic");
    }

    public void savePushTokenSentToServer(boolean registeredToServer) {
        setBoolPreference("sentToServer", registeredToServer);
    }

    public boolean getSentToServer() {
        return getBoolPreference("sentToServer");
    }

    public void saveAllNotesPath(String allNotesPath) {
        setStringPreference("allNotes", allNotesPath);
    }

    public String getAllNotesPath() {
        return getStringPreference("allNotes");
    }

    public void saveShakeEnabled(boolean isShakeEnabled) {
        setBoolPreference("rage_shake_enabled", isShakeEnabled);
    }

    /**
     * Defaults to false when absent, but initializeDefaults stores true on first run.
     */
    public boolean isShakeEnabled() {
        return getBoolPreference("rage_shake_enabled");
    }

    public void saveSyncEnabled(boolean isShakeEnabled) {
        setBoolPreference("sync_enabled", isShakeEnabled);
    }

    /**
     * Likewise false when absent and true after first-run initialisation.
     */
    public boolean isSyncEnabled() {
        return getBoolPreference("sync_enabled");
    }

    public void saveOnBoardDone(boolean isOnBoardingDone) {
        setBoolPreference("onBoarding", isOnBoardingDone);
    }

    public boolean isOnBoardingDone() {
        return getBoolPreference("onBoarding");
    }

    /**
     * Written last by initializeDefaults; once set, its first-run block is skipped.
     */
    public void preferenceInitialized() {
        setBoolPreference("initialized", true);
    }

    public boolean isPreferenceInitialized() {
        return getBoolPreference("initialized");
    }

    /**
     * Stays false until preferenceAppMigration1_0_1 runs; this class only ever writes true to it.
     */
    public boolean isAppMigration1_0_1() {
        return getBoolPreference("appMigration_1_0_1");
    }

    public void preferenceAppMigration1_0_1() {
        setBoolPreference("appMigration_1_0_1", true);
    }

    /**
     * Returns the inverse of the stored flag, so it is true until showNotebookTipDone records that
     * the tip was shown.
     */
    public boolean isNeedNotebookTip() {
        return !getBoolPreference("tipNewNoteBook");
    }

    public void showNotebookTipDone() {
        setBoolPreference("tipNewNoteBook", true);
    }

    /**
     * isNeedMultiSelectTip and isNeedGroupingNoteTip follow the same inverted-flag pattern, each
     * with its own key.
     */
    public boolean isNeedMultiSelectTip() {
        return !getBoolPreference("tipMultiSelect");
    }

    public void showMultiSelectTipDone() {
        setBoolPreference("tipMultiSelect", true);
    }

    public boolean isNeedGroupingNoteTip() {
        return !getBoolPreference("tipGroupNoteCard");
    }

    public void showNoteGroupingTipDone() {
        setBoolPreference("tipGroupNoteCard", true);
    }

    public String getSyncRegistrationId(){
        return getStringPreference("sync_registration_id");
    }

    public void saveSyncRegistrationId(String value){
        setStringPreference("sync_registration_id", value);
    }

    public void saveCoversCopied(boolean isCopied) {
        setBoolPreference("coverCopied", isCopied);
    }

    public boolean isCoversCopied() {
        return getBoolPreference("coverCopied");
    }

    /**
     * Migration flags default to false when absent; clearPreferences resets them with everything
     * else.
     */
    public void saveMigrationAttempted(boolean isAttempted) {
        setBoolPreference("migrationAttempt", isAttempted);
    }

    public boolean isMigrationAttempted() {
        return getBoolPreference("migrationAttempt");
    }

    public void saveMigrationElligible(boolean value) {
        setBoolPreference("migrationElligible", value);
    }

    public boolean isMigrationElligible() {
        return getBoolPreference("migrationElligible");
    }

    public void saveReferralCode(String value) {
        setStringPreference("referralCode", value);
    }

    /**
     * Referral getters return an empty string for a value never saved.
     */
    public String getReferralCode() {
        return getStringPreference("referralCode");

    }

    public void saveReferralUrl(String value) {
        setStringPreference("referralUrl", value);

    }

    public String getReferralUrl() {
        return getStringPreference("referralUrl");

    }

    public void saveFacebookReferral(String value) {
        setStringPreference("facebookReferral", value);

    }

    public String getFacebookReferral() {
        return getStringPreference("facebookReferral");

    }

    public void saveTwitterReferral(String value) {
        setStringPreference("twitterReferral", value);

    }

    public String getTwitterReferral() {
        return getStringPreference("twitterReferral");

    }

    public void saveWhatsappReferral(String value) {
        setStringPreference("whatsappReferral", value);

    }

    public String getWhatsappReferral() {
        return getStringPreference("whatsappReferral");

    }

    public void saveMigrationReFetch(boolean value){
        setBoolPreference("migrationRefetch", value);
    }

    public boolean isMigrationRefetch(){
        return getBoolPreference("migrationRefetch");
    }

    public void saveCreateNoteViaShare(boolean value){
        setBoolPreference("createNoteViaShare", value);
    }

    public boolean isCreateNoteViaShare(){
        return getBoolPreference("createNoteViaShare");
    }

    /**
     * One-way setter: only true is written, so the screen counts as shown until the module is
     * cleared.
     */
    public void setAlreadyInfoScreenShown(){
        setBoolPreference("showInfoScreen", true);
    }

    public boolean isAlreadyInfoScreenShown(){
        return getBoolPreference("showInfoScreen");
    }

    /**
     * Holds the editor font resource string stored by initializeDefaults, or an empty string if
     * never set.
     */
    public String getDefaultFont() {
        return getStringPreference("defaultFont");
    }
}
