/*
 * Stores the app's user settings as text rows in the ZUserPreference greenDAO table, one row per
 * string key, and gives typed getters and setters over them. Every setter turns its value into
 * text: booleans become mTrue or mFalse, and numbers go through String.valueOf. The setter builds
 * a row with a getObjectFor* helper and passes it to saveValueToDB, which reuses the id of a row
 * with the same key or picks a new id. Every getter goes through getValueFromDB, which returns the
 * stored text or an empty string, and then parses it or falls back to a default. Most settings
 * also keep a decoded copy in a nullable field: the getter fills it on the first read, and the
 * matching save sets it back to null before writing, so the next read goes to the database again.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.db.NoteConstants;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.utils.u1.UserPreferenceConstant;
import com.zoho.notebook.zmastermodel.DaoSession;
import com.zoho.notebook.zmastermodel.ZUserPreference;
import com.zoho.notebook.zmastermodel.ZUserPreferenceDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * getInstance builds a new object on every call, so cached fields live only as long as a caller
 * keeps that object. All instances share the one static ZAppDataHelper and therefore the same
 * database rows.
 */
public class UserPreferences {

    /**
     * These are the only texts written for booleans. Readers compare against mTrue alone, so any
     * other non-empty stored text reads as false.
     */
    private String mTrue = "true";
    private String mFalse = "false";
    /**
     * Holds the object most recently built by getInstance; invalidMe sets it back to null.
     */
    public static UserPreferences userPreferences;
    /**
     * Static, so every instance uses the single helper that getzAppDataHelper creates on first
     * use.
     */
    private static ZAppDataHelper zAppDataHelper;

    /**
     * Each cache field below is null until its getter first reads the database. The matching save
     * method resets it to null before writing, so a save made through this same object shows up on
     * the next read. A save made through another instance does not clear this object's copy.
     */
    private Long preferenceMaxStorageSize = null;
    private Long defaultCoverId = null;
    private Integer preferredImageNote = null;
    private Integer lastColor = null;
    private Integer audioHeadDialogState = null;
    private Boolean showDrawOverPermissionDialog = null;
    /**
     * String caches like this one are refilled whenever they are null or empty, because their
     * getters test them with TextUtils.isEmpty. An absent or empty setting therefore costs a
     * database query on every read.
     */
    private String defaultCoverIdString = null;
    private String defaultNotebookId = null;
    private Integer defaultColor = null;
    private Boolean sendUsageReports = null;
    private Boolean syncOnlyOnWifi = null;
    private Boolean saveToGallery = null;
    private Boolean compressImage = null;
    private Boolean audioHeadUsage = null;
    private Boolean audioContinueDialog = null;
    private Boolean showDialogOnBackPress = null;
    private Boolean downloadMediaOnWifi = null;
    private Boolean downloadPhotoOnWifi = null;
    private Boolean downloadAudioOnWifi = null;
    private Boolean downloadFilesOnWifi = null;
    private Boolean sendCrashReports = null;
    private Integer viewMode = null;
    private Integer storage = null;
    private String installationId = null;
    private Integer notebookOffset = null;
    private Integer allNotesOffset = null;
    private Integer allNotesMigrated = null;
    private Integer allRemindersOffset = null;
    private Integer notebookMigrated = null;
    private Integer trashOffset = null;
    private Long lastSyncTime = null;
    private Long lastSyncStartTime = null;
    private Long zuid = null;
    private Long zoid = null;
    private Long lastSyncTimeToShow = null;
    private Long accountCreatedDate = null;
    private Integer brushId = null;
    private Integer pencilColor = null;
    private Integer pencilStrokeWidth = null;
    private Integer penColor = null;
    private Integer penStrokeWidth = null;
    private Integer markerColor = null;
    private Integer markerStrokeWidth = null;
    private Integer eraserStrokeWidth = null;
    private String coverSelected = null;
    private String profilePicPath = null;
    private Boolean sentToServer = null;
    private String allNotesPath = null;
    private Boolean shakeEnabled = null;
    private Boolean syncEnabled = null;
    private Boolean onBoardingDone = null;
    private Boolean preferenceInit = null;
    private Boolean appWentBackground = null;
    private Boolean appMigration1_0_1 = null;
    private Boolean appMigration2_0_9 = null;
    private Boolean appMigration2_0_9fullFetch = null;
    private Boolean needNotebookTip = null;
    private Boolean needMultiSelectTip = null;
    private Boolean needGroupingTip = null;
    private String syncRegistrationId = null;
    private Boolean coversCopied = null;
    private Boolean migrationAttempt = null;
    private String referralCode = null;
    private String referralUrl = null;
    private String facebookRef = null;
    private String twitterRef = null;
    private String whatsappRef = null;
    private Boolean migrationRefetch = null;
    private Boolean createNoteViaShare = null;
    private Boolean showInfoScreen = null;
    /**
     * getPassphrase tests this field only for null, unlike most string caches, so an empty stored
     * value is cached after the first read.
     */
    private String passPhrase = null;
    private Boolean allNotesVisibleStatus = null;
    private Boolean lockSessionExpired = null;

    private Boolean eligibleToRefreshOnResume = null;
    private Boolean eligibleToStartSession = null;
    private Boolean needToShowEmailVerificationTip = null;
    private String defaultFont = null;
    private Boolean appLockCertainTime = null;
    private Boolean cameraResume = null;

    private Boolean useFingerPrint = null;

    private Boolean userProfileSynced = null;
    private Boolean userPasswordSynced = null;
    private Boolean userPasswordSettingsSynced = null;
    private Boolean fingerPrintAttemptExpired = null;
    private Boolean deepLinking = null;

    private Integer syncErroCode = null;

    private Boolean lockMode = null;
    private Boolean oneTimePasswordAsked = null;
    private Boolean appLock = null;
    private String hintQuestion = null;
    private String hintAnswer = null;
    private String passwordHint = null;
    private String passwordType = null;
    private String currentTimeForAppLock = null;
    private String lockUserSalt = null;
    private String lockServerSalt = null;
    private String lockHashPwd = null;

    private String oldHashPwd = null;
    /**
     * Like passPhrase, getKDP checks this only for null, so an empty result is kept after the
     * first read.
     */
    private String kdp = null;
    private String forceUpdateJson = null;
    private Integer lockSessionInterval = null;
    private Integer editorFontSize = null;
    private String editorFont = null;
    private Boolean showTimeOnNote = null;
    private Boolean gettingPermission = null;
    private Boolean showRecentNotesInWidget = null;
    private Boolean enableHyperLink = null;
    private Boolean enableSmartness = null;
    private Boolean enableSpellCheck = null;
    private Boolean enableNotifyViaEmail = null;
    private Boolean spaceNotAvailableInDocs = null;
    private Boolean dontShowAgainForTip = null;
    private Boolean dontShowAgainForAlert = null;
    private Boolean bottomBarTipShown = null;
    private String imageGrouping = null;
    private String clipBoardData = null;
    private String randomeCoverRemoteIds = null;
    private Long askSignUpTime = null;
    private Long appResumeTime = null;
    private Integer widgetPref = null;
    private Long widgetNotebookId = null;
    private Integer imageGroupSet = null;
    private Boolean savePDF = null;
    private Boolean nbCreateFromMoveCopy = null;
    private Boolean emailVerficationNotification = null;
    private Integer sortPref = null;
    private String sortPrefStr = null;
    private Boolean emailVerified = null;
    private Boolean userWithAaaserverScope = null;

    /**
     * Objects are created only through getInstance.
     */
    private UserPreferences() {
    }

    /**
     * Clears only the static reference. This object's cached fields, and any reference a caller
     * still holds, keep their values.
     */
    public void invalidMe(){
        userPreferences = null;
    }

    /**
     * Always builds a fresh object instead of reusing userPreferences, so two calls never share
     * cached values, though both read and write the same rows.
     */
    public static UserPreferences getInstance() {
        userPreferences = new UserPreferences();
        return userPreferences;
    }

    /**
     * The helper is built once from the application context and kept in the static field. Every
     * later call, from any instance, returns that same helper.
     */
    private ZAppDataHelper getzAppDataHelper() {
        if (zAppDataHelper == null) {
            zAppDataHelper = new ZAppDataHelper(NoteBookApplication.getContext());
        }
        return zAppDataHelper;
    }

    private void setInitialRecentColors() {
        ArrayList<Integer> initialRecentColors = new ArrayList<>();
        initialRecentColors.add(0, -1);
        saveRecentColors(initialRecentColors);
    }

    public void initializeDefaults(Context context) {
        if (!isPreferenceInitialized()) {
        }
    }

    /**
     * Clears the cache before writing so that getMaxStorageSpace reads the new value. When nothing
     * is stored, the getter returns 100.
     */
    public void saveMaxStorageSpace(long maxSpace){
        this.preferenceMaxStorageSize = null;
        setLongPreference("maxStorageSize", maxSpace);
    }

    public long getMaxStorageSpace(){
        if (this.preferenceMaxStorageSize == null){
            this.preferenceMaxStorageSize = getLongPreference("maxStorageSize", 100);
        }
        return this.preferenceMaxStorageSize;
    }

    /**
     * Deletes every row in the table, so each getter that later reads the database returns its
     * default. Values already cached in this object are not reset and keep being returned until a
     * save clears them.
     */
    public void clearPreferences(){
        DaoSession daoSession = getzAppDataHelper().getDao();
        daoSession.getZUserPreferenceDao().deleteAll();
    }

    /**
     * Stores the list as a count under colorSize plus one key per entry: color0, color1 and so on.
     * For example, [red, blue] writes colorSize=2, color0=red and color1=blue. Each entry's old
     * row is deleted first, so saveValueToDB finds no match and gives the row a new id. Keys past
     * the new count, left over from a longer earlier list, stay in the table, but getRecentColors
     * reads only up to colorSize.
     */
    public void saveRecentColors(ArrayList<Integer> colorCodes) {
        setIntPreference("colorSize", colorCodes.size());
        for(int i = 0; i < colorCodes.size(); i++) {
            removeObject("color" + i);
            setIntPreference("color" + i, colorCodes.get(i));
        }
    }

    /**
     * Uses the same layout as saveRecentColors under sketchColorSize and sketchColor0,
     * sketchColor1 and so on; getSketchRecentColors reads it back.
     */
    public void saveSketchRecentColors(ArrayList<Integer> colorCodes) {
        setIntPreference("sketchColorSize", colorCodes.size());
        for(int i = 0; i < colorCodes.size(); i++) {
            removeObject("sketchColor" + i);
            setIntPreference("sketchColor" + i, colorCodes.get(i));
        }
    }
    /**
     * Falls back to 1 when no cover id is stored. The result stays cached until saveDefaultCoverID
     * clears it.
     */
    public long getDefaultCoverID(){
        if (this.defaultCoverId == null){
            this.defaultCoverId = getLongPreference("defaultCoverID", 1);
        }
        return this.defaultCoverId;
    }

    /**
     * Returns 111 when no image-note type has been saved, and caches it until
     * savePreferredImageNote.
     */
    public int getPreferredImageNote(){
        if (preferredImageNote == null) {
            preferredImageNote = getIntPreference("preferredImageNote", 111);
        }
        return preferredImageNote;
    }

    /**
     * Not cached: each call queries the database and yields -1 when no count has been saved.
     */
    public int getLastCoverCount(){
        return getIntPreference("lastCoverCount");
    }

    /**
     * Yields -1 when no colour was saved, because the one-argument getIntPreference uses -1 as its
     * fallback.
     */
    public int getLastColor(){
        if (lastColor == null) {
            lastColor = getIntPreference("lastColor");
        }
        return lastColor;
    }

    /**
     * Yields -1 until saveAudioHeadDialogState has stored a state.
     */
    public int getAudioHeadDialogState(){
        if (audioHeadDialogState == null) {
            audioHeadDialogState = getIntPreference("audioHeadPermissionDialog");
        }
        return audioHeadDialogState;
    }

    public void saveAudioHeadDialogState(int state){
        audioHeadDialogState = null;
        setIntPreference("audioHeadPermissionDialog", state);
    }

    /**
     * Defaults to true, so this reads true until saveShowDrawOverPermissionDialog(false) is
     * stored.
     */
    public boolean getPreferredShowDrawOverPermissionDialog(){
        if (showDrawOverPermissionDialog == null) {
            showDrawOverPermissionDialog = getBoolPreference("drawOverPermission", true);
        }
        return showDrawOverPermissionDialog;
    }

    public void saveShowDrawOverPermissionDialog(boolean show){
        showDrawOverPermissionDialog = null;
        setBoolPreference("drawOverPermission", show);
    }

    public void saveLastCoverCount(int coverCount){
        setIntPreference("lastCoverCount", coverCount);
    }

    public void saveLastColor(int color){
        lastColor = null;
        setIntPreference("lastColor", color);
    }

    public void saveDefaultCoverID(long id){
        defaultCoverId = null;
        setLongPreference("defaultCoverID", id);
    }

    /**
     * Kept apart from the long value that saveDefaultCoverID writes; the two keys are not kept in
     * step.
     */
    public void saveDefaultCoverIDAsString(String id){
        defaultCoverIdString = null;
        setStringPreference("defaultCoverIDString", id);
    }

    /**
     * Returns an empty string when unset, and queries again on each call while the value is empty.
     */
    public String getDefaultCoverIDAsString(){
        if (TextUtils.isEmpty(defaultCoverIdString)) {
            defaultCoverIdString = getStringPreference("defaultCoverIDString");
        }
        return defaultCoverIdString;
    }

    /**
     * Cleared before the write so that getDefaultNotebookID picks up the new id on its next call.
     */
    public void saveDefaultNotebookId(String defaultNotebookId){
        this.defaultNotebookId = null;
        setStringPreference("defaultNoteBookID", defaultNotebookId);
    }

    public void saveDefaultColor(int defaultColor){
        this.defaultColor = null;
        setIntPreference("defaultNoteColor", defaultColor);
    }

    /**
     * Unset means true, so usage reports read as enabled until
     * savePreferredSendUsageReports(false) is called.
     */
    public boolean getPreferredSendUsageReports(){
        if (sendUsageReports == null) {
            sendUsageReports = getBoolPreference("usageReports", true);
        }
        return sendUsageReports;
    }

    /**
     * Unset means false, so this reads false until savePreferredSyncOnlyOnWifi(true) is stored.
     */
    public boolean getPreferredSyncOnlyOnWifi(){
        if (syncOnlyOnWifi == null) {
            syncOnlyOnWifi = getBoolPreference("syncOnlyOnWifi", false);
        }
        return syncOnlyOnWifi;
    }

    public boolean getPreferredSaveToGallery(){
        if (saveToGallery == null) {
            saveToGallery = getBoolPreference("saveToGallery", false);
        }
        return saveToGallery;
    }

    public boolean getPreferredCompressImage(){
        if(compressImage == null) {
            compressImage = getBoolPreference("compressImage", false);
        }
        return compressImage;
    }

    /**
     * Uses the one-argument getBoolPreference, so an unset value reads as false.
     */
    public boolean getPreferredAudioHeadUsage() {
        if (audioHeadUsage == null) {
            audioHeadUsage = getBoolPreference("useAudioHead");
        }
        return audioHeadUsage;
    }

    /**
     * Reads the always_continue_recording key, and gives false when unset.
     */
    public boolean getContinueDialogPreference() {
        if(audioContinueDialog == null) {
            audioContinueDialog = getBoolPreference("always_continue_recording");
        }
        return audioContinueDialog;
    }

    /**
     * Gives false when unset. savePreferredAudioHeadUsage(false) is the public path in this class
     * that sets this key to true.
     */
    public boolean getShowDialogOnBackPress() {
        if(showDialogOnBackPress == null) {
            showDialogOnBackPress = getBoolPreference("show_dialog_on_back_press");
        }
        return showDialogOnBackPress;
    }
    /**
     * Unset means true for the media setting; the photo and audio keys below also default to true,
     * and the files key defaults to false.
     */
    public boolean getPreferredDownloadMediaOnWifi() {
        if (downloadMediaOnWifi == null) {
            downloadMediaOnWifi = getBoolPreference("downloadMediaOnWifi", true);
        }
        return downloadMediaOnWifi;
    }

    /**
     * Reads the downloadPhotoOnWifi key, which savePhotoOnData writes, and gives true when unset.
     */
    public boolean getPreferredDownloadPhotoOnData() {
        if (downloadPhotoOnWifi == null) {
            downloadPhotoOnWifi = getBoolPreference("downloadPhotoOnWifi", true);
        }
        return downloadPhotoOnWifi;
    }

    /**
     * Reads the downloadAudioOnWifi key, which saveAudioOnData writes, and gives true when unset.
     */
    public boolean getPreferredDownloadAudioOnData() {
        if (downloadAudioOnWifi == null) {
            downloadAudioOnWifi = getBoolPreference("downloadAudioOnWifi", true);
        }
        return downloadAudioOnWifi;
    }

    /**
     * Reads the downloadFilesOnWifi key, which saveFilesOnData writes, and gives false when unset.
     */
    public boolean getPreferredDownloadFilesOnData() {
        if (downloadFilesOnWifi == null) {
            downloadFilesOnWifi = getBoolPreference("downloadFilesOnWifi", false);
        }
        return downloadFilesOnWifi;
    }


    /**
     * Unset means true, so crash reports read as enabled until
     * savePreferredSendCrashReports(false) is stored.
     */
    public boolean getPreferredSendCrashReports(){
        if (sendCrashReports == null) {
            sendCrashReports = getBoolPreference("crashReports", true);
        }
        return sendCrashReports;
    }

    /**
     * Returns an empty string while no notebook id is stored, and queries again on each such call.
     */
    public String getDefaultNotebookID(){
        if (TextUtils.isEmpty(defaultNotebookId)) {
            defaultNotebookId = getStringPreference("defaultNoteBookID");
        }
        return defaultNotebookId;
    }

    /**
     * Only the exact text "true" gives true. An absent row, an empty value, or any other text such
     * as "TRUE" or "1" gives false.
     */
    public boolean getBoolPreference(String key){
        String boolString = getStringPreference(key);
        if (!TextUtils.isEmpty(boolString)){
            if (boolString.equals(mTrue)){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Returns defValue only when nothing, or an empty value, is stored; a stored "false" still
     * returns false when defValue is true. For example, an unset usageReports with defValue true
     * gives true, and after savePreferredSendUsageReports(false) it gives false.
     */
    public boolean getBoolPreference(String key, boolean defValue){
        String boolString = getStringPreference(key);
        if (!TextUtils.isEmpty(boolString)){
            return (boolString.equals(mTrue));
        }else{
            return defValue;
        }
    }


    /**
     * Every read passes through here. An absent key gives an empty string rather than null.
     */
    private String getStringPreference(String key){
        return getValueFromDB(key);
    }

    /**
     * Puts defValue in place of an absent or empty value. Callers that pass null, such as
     * getClipboardData, get null back when nothing is stored.
     */
    private String getStringPreference(String key, String defValue){
        String st = getStringPreference(key);
        if (!TextUtils.isEmpty(st)) return st;
        else return defValue;
    }

    /**
     * Returns -1 for an absent or empty value. Stored text that is not a decimal int makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getIntPreference(String key){
        String intString = getStringPreference(key);
        if (!TextUtils.isEmpty(intString)){
            return Integer.parseInt(intString);
        }else{
            return -1;
        }
    }

    /**
     * Parses the same way as the one-argument form, with defValue in place of -1.
     */
    public int getIntPreference(String key, int defValue){
        String intString = getStringPreference(key);
        if (!TextUtils.isEmpty(intString)){
            return Integer.parseInt(intString);
        }else{
            return defValue;
        }
    }

    /**
     * Private counterpart that returns -1 when unset. It parses with Long.parseLong, which throws
     * NumberFormatException on non-numeric text.
     */
    private long getLongPreference(String key){
        String longString = getStringPreference(key);
        if (!TextUtils.isEmpty(longString)){
            return Long.parseLong(longString);
        }else{
            return -1;
        }
    }

    /**
     * Gives defaultValue for an absent or empty row. getMaxStorageSpace and getDefaultCoverID
     * depend on this for their 100 and 1 fallbacks.
     */
    public long getLongPreference(String key, long defaultValue) {
        String longString = getStringPreference(key);
        if (!TextUtils.isEmpty(longString)) {
            return Long.parseLong(longString);
        } else {
            return defaultValue;
        }
    }

    /**
     * Setters only convert and hand off: the getObjectFor* helper turns the value into text, and
     * saveValueToDB decides whether the row is new or replaces the row with the same key. Public
     * setters like this one write no cache field, so a cached getter on the same key keeps its old
     * value until its own save method clears it.
     */
    public void setBoolPreference(String key, boolean value){
        ZUserPreference object = getObjectForBooleanValue(key, value);
        saveValueToDB(object);
    }

    private void setStringPreference(String key, String value){
        ZUserPreference object = getObjectForStringValue(key, value);
        saveValueToDB(object);
    }

    public void setIntPreference(String key, int value){
        ZUserPreference object = getObjectForIntValue(key, value);
        saveValueToDB(object);
    }

    public void setLongPreference(String key, long value){
        ZUserPreference object = getObjectForLongValue(key, value);
        saveValueToDB(object);
    }

    /**
     * An unset mode reads as 500, the same value setGridAsDefaultViewMode writes, so a fresh
     * install reports the grid value. setListAsDefaultViewMode writes 501.
     */
    public int getViewMode(){
        if (viewMode == null) {
            viewMode = getIntPreference("viewMode", 500);
        }
        return viewMode;
    }

    public void setGridAsDefaultViewMode(){
        viewMode = null;
        setIntPreference("viewMode", 500);
    }


    public void setListAsDefaultViewMode() {
        viewMode = null;
        setIntPreference("viewMode", 501);
    }

    /**
     * Gives 0 when no default note colour was saved through saveDefaultColor.
     */
    public int getDefaultNoteColor() {
        if (defaultColor == null) {
            defaultColor = getIntPreference("defaultNoteColor", 0);
        }
        return defaultColor;
    }

    /**
     * Gives -1 when no storage choice was saved.
     */
    public int getPreferredStorage() {
        if (storage == null) {
            storage = getIntPreference("preferredStorage");
        }
        return storage;
    }

    public void savePreferredStorage(int stor) {
        storage = null;
        setIntPreference("preferredStorage", stor);
    }
    public void savePreferredImageNote(int imageNoteType){
        preferredImageNote = null;
        setIntPreference("preferredImageNote", imageNoteType);
    }

    public void savePreferredSendCrashReports(boolean toSend){
        sendCrashReports = null;
        setBoolPreference("crashReports", toSend);
    }

    public void savePreferredSendUsageReports(boolean toSend){
        sendUsageReports = null;
        setBoolPreference("usageReports", toSend);
    }

    public void savePreferredSyncOnlyOnWifi(boolean toSync){
        syncOnlyOnWifi = null;
        setBoolPreference("syncOnlyOnWifi", toSync);
    }

    public void savePreferredSaveToGallery(boolean toSave){
        saveToGallery = null;
        setBoolPreference("saveToGallery", toSave);
    }

    public void savePreferredCompressImage(boolean toCompress){
        compressImage = null;
        setBoolPreference("compressImage", toCompress);
    }

    /**
     * Turning the audio head off also stores show_dialog_on_back_press as true, before the
     * useAudioHead flag is written. Turning it on leaves that dialog flag as it was.
     */
    public void savePreferredAudioHeadUsage(boolean useHead) {
        audioHeadUsage = null;
        if(!useHead) {
            saveShowDialogOnBackPress(true);
        }
        setBoolPreference("useAudioHead", useHead);
    }

    private void saveContinueDialogPreference(boolean alwaysContinueRecording) {
        audioContinueDialog = null;
        setBoolPreference("always_continue_recording", alwaysContinueRecording);
    }

    private void saveShowDialogOnBackPress(boolean showDialog) {
        showDialogOnBackPress = null;
        setBoolPreference("show_dialog_on_back_press", showDialog);
    }
    public void savePreferredDownloadMediaOnWifi(boolean description) {
        downloadMediaOnWifi = null;
        setBoolPreference("downloadMediaOnWifi", description);
    }

    public void savePhotoOnData(boolean photo) {
        downloadPhotoOnWifi = null;
        setBoolPreference("downloadPhotoOnWifi", photo);
    }

    public void saveAudioOnData(boolean audio) {
        downloadAudioOnWifi = null;
        setBoolPreference("downloadAudioOnWifi", audio);
    }

    public void saveFilesOnData(boolean files) {
        downloadFilesOnWifi = null;
        setBoolPreference("downloadFilesOnWifi", files);
    }

    /**
     * Reads the count under colorSize, which defaults to 1 when unset. A fresh install therefore
     * returns a single entry, because each missing colorN falls back to
     * UserPreferenceConstant.UP_DEFAULT_COLOR. A stored count of 0 gives one opaque white entry
     * instead of an empty list. With colorSize=2 the result is [color0, color1].
     */
    public ArrayList<Integer> getRecentColors() {
        ArrayList<Integer> colorSet = new ArrayList<>();
        int colorSize = getIntPreference("colorSize", 1);
        if(colorSize == 0) {
            colorSet.add(Color.parseColor("#FFFFFFFF"));
        }
        for(int i = 0; i < colorSize; i++) {
            colorSet.add(getIntPreference("color" + i, UserPreferenceConstant.UP_DEFAULT_COLOR));
        }
        return colorSet;
    }


    /**
     * An unset or zero count returns the three defaults: black, gray and green. Otherwise it
     * returns sketchColor0 up to sketchColor(n-1), with 0 for any missing entry.
     */
    public ArrayList<Integer> getSketchRecentColors() {
        ArrayList<Integer> colorSet = new ArrayList<>();
        int colorSize = getIntPreference("sketchColorSize", 0);
        if(colorSize == 0) {
            colorSet.add(Color.parseColor("#000000"));
            colorSet.add(Color.GRAY);
            colorSet.add(Color.GREEN);
        }
        for(int i = 0; i < colorSize; i++) {
            colorSet.add(getIntPreference("sketchColor" + i, 0));
        }
        return colorSet;
    }

    public void saveInstallationId(String id){
        this.installationId = null;
        setStringPreference("installationId", id);
    }

    /**
     * Returns an empty string until saveInstallationId stores an id.
     */
    public String getInstallationId(){
        if (TextUtils.isEmpty(installationId)){
            installationId = getStringPreference("installationId");
        }
        return installationId;
    }

    /**
     * Works as a counter. Passing 0 resets the stored offset to 0; any other value is added to the
     * current one, which getNotebookOffset re-reads because the cache was just cleared. For
     * example, with 40 stored, saveNotebookOffset(20) stores 60, and a negative argument
     * subtracts.
     */
    public void saveNotebookOffset(int offset) {
        notebookOffset = null;
        if(offset == 0) {
            setIntPreference("notebookOffset", offset);
        } else {
            int old = getNotebookOffset();
            setIntPreference("notebookOffset", old + offset);
        }
    }

    /**
     * Gives -1 until an offset has been stored.
     */
    public int getNotebookOffset() {
        if (notebookOffset == null) {
            notebookOffset = getIntPreference("notebookOffset");
        }
        return notebookOffset;
    }

    /**
     * Same reset-or-add counter as saveNotebookOffset, on the allnotesOffset key.
     */
    public void saveAllNotesOffset(int offset) {
        allNotesOffset = null;
        if(offset == 0) {
            setIntPreference("allnotesOffset", offset);
        } else {
            int old = getAllNotesOffset();
            setIntPreference("allnotesOffset", old + offset);
        }
    }

    public int getAllNotesOffset() {
        if (allNotesOffset == null) {
            allNotesOffset = getIntPreference("allnotesOffset");
        }
        return allNotesOffset;
    }

    /**
     * Same reset-or-add counter, on the allnotesMigrated key; getAllNotesMigratedCount supplies
     * the current value.
     */
    public void saveAllNotesMigrated(int offset) {
        allNotesMigrated = null;
        if(offset == 0) {
            setIntPreference("allnotesMigrated", offset);
        } else {
            int old = getAllNotesMigratedCount();
            setIntPreference("allnotesMigrated", old + offset);
        }
    }

    public int getAllRemindersOffset() {
        if (allRemindersOffset == null) {
            allRemindersOffset = getIntPreference("reminderOffset");
        }
        return allRemindersOffset;
    }

    /**
     * Same reset-or-add counter, on the reminderOffset key; getAllRemindersOffset supplies the
     * current value.
     */
    public void saveAllRemindersOffset(int offset) {
        allRemindersOffset = null;
        if(offset == 0) {
            setIntPreference("reminderOffset", offset);
        } else {
            int old = getAllRemindersOffset();
            setIntPreference("reminderOffset", old + offset);
        }
    }

    public int getAllNotesMigratedCount() {
        if (allNotesMigrated == null) {
            allNotesMigrated = getIntPreference("allnotesMigrated");
        }
        return allNotesMigrated;
    }

    /**
     * Same reset-or-add counter, on the notebookMigrated key.
     */
    public void saveNotebookMigrated(int offset) {
        notebookMigrated = null;
        if(offset == 0) {
            setIntPreference("notebookMigrated", offset);
        } else {
            int old = getNotebookMigratedCount();
            setIntPreference("notebookMigrated", old + offset);
        }
    }

    public int getNotebookMigratedCount() {
        if (notebookMigrated == null) {
            notebookMigrated = getIntPreference("notebookMigrated");
        }
        return notebookMigrated;
    }

    /**
     * Unlike the other counters, any value of 0 or below resets the offset to 0, so a negative
     * argument never decreases it. Positive values are added: 30 stored plus 10 gives 40.
     */
    public void saveTrashOffset(int offset) {
        trashOffset = null;
        if(offset <= 0) {
            setIntPreference("trashOffset", 0);
        } else {
            int old = getTrashOffset();
            setIntPreference("trashOffset", old + offset);
        }
    }

    public int getTrashOffset() {
        if (trashOffset == null) {
            trashOffset = getIntPreference("trashOffset");
        }
        return trashOffset;
    }


    /**
     * Gives -1 when no sync time has been stored. Otherwise it returns the long the caller saved,
     * cached until saveLastSyncTime.
     */
    public long getLastSyncTime(){
        if (lastSyncTime == null) {
            lastSyncTime = getLongPreference("syncLastSyncTime");
        }
        return lastSyncTime;
    }

    public void saveLastSyncTime(long time){
        lastSyncTime = null;
        setLongPreference("syncLastSyncTime", time);
    }

    /**
     * Gives -1 until saveLastSyncStartTime has run, and is kept separate from the finished-sync
     * time above.
     */
    public long getLastSyncStartTime(){
        if (lastSyncStartTime == null) {
            lastSyncStartTime = getLongPreference("syncLastSyncStartTime");
        }
        return lastSyncStartTime;
    }

    public void saveLastSyncStartTime(long time){
        lastSyncStartTime = null;
        setLongPreference("syncLastSyncStartTime", time);
    }

    /**
     * Gives -1 when no ZUID has been saved; getZOID behaves the same on its own key.
     */
    public long getZUID() {
        if (zuid == null) {
            zuid = getLongPreference("ZUID");
        }
        return zuid;
    }

    public void saveZUID(long id){
        zuid = null;
        setLongPreference("ZUID", id);
    }

    public long getZOID() {
        if (zoid == null) {
            zoid = getLongPreference("ZOID");
        }
        return zoid;
    }

    public void saveZOID(long id){
        zoid = null;
        setLongPreference("ZOID", id);
    }

    /**
     * Holds whatever long saveAccountCreatedDate received, and gives -1 when unset.
     */
    public long getAccountCreatedDate(){
        if (accountCreatedDate== null){
            accountCreatedDate=getLongPreference("accountCreatedDate");
        }
        return accountCreatedDate;
    }

    public void saveAccountCreatedDate(long id){
        accountCreatedDate=null;
        setLongPreference("accountCreatedDate", id);
    }

    /**
     * Kept separate from syncLastSyncTime, so the displayed time and the stored sync time can
     * differ. Gives -1 when unset.
     */
    public long getLastSyncTimeToShow(){
        if (lastSyncTimeToShow == null) {
            lastSyncTimeToShow = getLongPreference("syncLastSyncTimeShow");
        }
        return lastSyncTimeToShow;
    }

    public void saveLastSyncTimeToShow(long time){
        lastSyncTimeToShow = null;
        setLongPreference("syncLastSyncTimeShow", time);
    }

    /**
     * Falls back to 33 when no brush was saved.
     */
    public int getSavedBrushId() {
        if (brushId == null) {
            brushId = getIntPreference("brushId", 33);
        }
        return brushId;
    }

    public void saveBrushId(int brushId) {
        this.brushId = null;
        setIntPreference("brushId", brushId);
    }

    /**
     * Defaults to Color.GRAY. The pen and marker colours below default to Color.BLACK and
     * Color.GREEN, with stroke widths of 0, 0 and 50; the eraser width also defaults to 50.
     */
    public int getSavedPencilColor() {
        if (pencilColor == null) {
            pencilColor = getIntPreference("pencilColor", Color.GRAY);
        }
        return pencilColor;
    }

    public void savePencilColor(int pencilColor) {
        this.pencilColor = null;
        setIntPreference("pencilColor", pencilColor);
    }

    public int getSavedPencilStrokeWidth() {
        if (pencilStrokeWidth == null) {
            pencilStrokeWidth = getIntPreference("pencilWidth", 0);
        }
        return pencilStrokeWidth;
    }

    public void savePencilStrokeWidth(int pencilStrokeWidth) {
        this.pencilStrokeWidth = null;
        setIntPreference("pencilWidth", pencilStrokeWidth);
    }

    public int getSavedPenColor() {
        if (penColor == null) {
            penColor = getIntPreference("penColor", Color.BLACK);
        }
        return penColor;
    }

    public void savePenColor(int penColor) {
        this.penColor = null;
        setIntPreference("penColor", penColor);
    }

    public int getSavedPenStrokeWidth() {
        if (penStrokeWidth == null) {
            penStrokeWidth = getIntPreference("penWidth", 0);
        }
        return penStrokeWidth;
    }

    public void savePenStrokeWidth(int penStrokeWidth) {
        this.penStrokeWidth = null;
        setIntPreference("penWidth", penStrokeWidth);
    }

    public int getSavedMarkerColor() {
        if (markerColor == null) {
            markerColor = getIntPreference("markerColor", Color.GREEN);
        }
        return markerColor;
    }

    public void saveMarkerColor(int markerColor) {
        this.markerColor = null;
        setIntPreference("markerColor", markerColor);
    }

    public int getSavedMarkerStrokeWidth() {
        if (markerStrokeWidth == null) {
            markerStrokeWidth = getIntPreference("markerWidth", 50);
        }
        return markerStrokeWidth;
    }

    public void saveMarkerStrokeWidth(int markerStrokeWidth) {
        this.markerStrokeWidth = null;
        setIntPreference("markerWidth", markerStrokeWidth);
    }

    public int getSavedEraserStrokeWidth() {
        if (eraserStrokeWidth == null) {
            eraserStrokeWidth = getIntPreference("eraserWidth", 50);
        }
        return eraserStrokeWidth;
    }

    public void saveEraserStrokeWidth(int eraserStrokeWidth) {
        this.eraserStrokeWidth = null;
        setIntPreference("eraserWidth", eraserStrokeWidth);
    }
    /**
     * Returns an empty string until saveCoverSelectedOnBoard stores a path.
     */
    public String getCoverSelectedOnBoard(){
        if (TextUtils.isEmpty(coverSelected)){
            coverSelected = getStringPreference("boardCover");
        }
        return coverSelected;
    }

    public void saveCoverSelectedOnBoard(String path){
        coverSelected = null;
        setStringPreference("boardCover", path);
    }

    public void saveProfilePicPath(String path){
        profilePicPath = null;
        setStringPreference("profilePic", path);
    }

    public String getProfilePicPath(){
        if (TextUtils.isEmpty(profilePicPath)){
            profilePicPath = getStringPreference("profilePic");
        }
        return profilePicPath;
    }

    /**
     * Writes the sentToServer key that getSentToServer reads, and clears its cache first.
     */
    public void savePushTokenSentToServer(boolean b){
        sentToServer = null;
        setBoolPreference("sentToServer", b);
    }

    /**
     * Reads false when unset.
     */
    public boolean getSentToServer(){
        if (sentToServer == null) {
            sentToServer = getBoolPreference("sentToServer");
        }
        return sentToServer;
    }

    public void saveAllNotesPath(String filePath){
        allNotesPath = null;
        setStringPreference("allNotes", filePath);
    }

    public String getAllNotesPath(){
        if (TextUtils.isEmpty(allNotesPath)){
            allNotesPath=  getStringPreference("allNotes");
        }
        return allNotesPath;
    }

    public void saveShakeEnabled(boolean b){
        shakeEnabled = null;
        setBoolPreference("rage_shake_enabled", b);
    }

    /**
     * Defaults to true, so this reads as enabled until saveShakeEnabled(false) is stored.
     */
    public boolean isShakeEnabled(){
        if (shakeEnabled == null) {
            shakeEnabled = getBoolPreference("rage_shake_enabled", true);
        }
        return shakeEnabled;
    }

    public void saveSyncEnabled(boolean b){
        syncEnabled = null;
        setBoolPreference("sync_enabled", b);
    }

    /**
     * Defaults to true; only a stored "false" turns it off.
     */
    public boolean isSyncEnabled(){
        if (syncEnabled == null) {
            syncEnabled = getBoolPreference("sync_enabled", true);
        }
        return syncEnabled;
    }

    public void saveOnBoardDone(boolean b){
        onBoardingDone = null;
        setBoolPreference("onBoarding", b);
    }

    /**
     * Reads false until saveOnBoardDone(true) is stored.
     */
    public boolean isOnBoardingDone(){
        if (onBoardingDone == null) {
            onBoardingDone = getBoolPreference("onBoarding");
        }
        return onBoardingDone;
    }

    private void preferenceInitialized(){
        preferenceInit = null;
        setBoolPreference("initialized", true);
    }

    /**
     * Defaults to true, so an install that never wrote the initialized key is still reported as
     * initialized.
     */
    public boolean isPreferenceInitialized(){
        if (preferenceInit == null) {
            preferenceInit = getBoolPreference("initialized", true);
        }
        return preferenceInit;
    }

    /**
     * Reads false when unset; setAppWentToBackground writes it.
     */
    public boolean isAppWentToBackground() {
        if (appWentBackground == null) {
            appWentBackground = getBoolPreference("AppWentToBackground");
        }
        return appWentBackground;
    }

    public void setAppWentToBackground(boolean appWentBackground) {
        this.appWentBackground = null;
        setBoolPreference("AppWentToBackground", appWentBackground);
    }

    /**
     * Reads false until preferenceAppMigration1_0_1 stores true.
     */
    public boolean isAppMigration1_0_1(){
        if (appMigration1_0_1 == null) {
            appMigration1_0_1 = getBoolPreference("appMigration_1_0_1");
        }
        return appMigration1_0_1;
    }

    /**
     * Writes only true. No method in this class stores false for this key, so the flag stays set
     * until the row is deleted, for example by clearPreferences.
     */
    public void preferenceAppMigration1_0_1(){
        appMigration1_0_1 = null;
        setBoolPreference("appMigration_1_0_1", true);
    }

    public boolean isAppMigration2_0_9(){
        if (appMigration2_0_9 == null) {
            appMigration2_0_9 = getBoolPreference("appMigration_2_0_9");
        }
        return appMigration2_0_9;
    }

    /**
     * Writes only true, like the 1_0_1 marker. The full-fetch variant below takes a status and can
     * store false.
     */
    public void preferenceAppMigration2_0_9(){
        appMigration2_0_9 = null;
        setBoolPreference("appMigration_2_0_9", true);
    }

    public boolean isAppMigration2_0_9FullFetch(){
        if (appMigration2_0_9fullFetch == null) {
            appMigration2_0_9fullFetch = getBoolPreference("appMigration_2_0_9FullFetch");
        }
        return appMigration2_0_9fullFetch;
    }

    public void preferenceAppMigration2_0_9FullFetch(boolean status){
        appMigration2_0_9fullFetch = null;
        setBoolPreference("appMigration_2_0_9FullFetch", status);
    }

    /**
     * Returns false until showNotebookTipDone stores true.
     */
    public boolean isNeedNotebookTip() {
        if (needNotebookTip == null) {
            needNotebookTip = getBoolPreference("tipNewNoteBook", false);
        }
        return needNotebookTip;
    }

    public void showNotebookTipDone() {
        needNotebookTip = null;
        setBoolPreference("tipNewNoteBook", true);
    }

    /**
     * Package-private, like the other multi-select and grouping tip methods. It returns false
     * until showMultiSelectTipDone stores true.
     */
    boolean isNeedMultiSelectTip() {
        if (needMultiSelectTip == null) {
            needMultiSelectTip = getBoolPreference("tipMultiSelect", false);
        }
        return needMultiSelectTip;
    }

    void showMultiSelectTipDone() {
        needMultiSelectTip = null;
        setBoolPreference("tipMultiSelect", true);
    }

    /**
     * Returns false until showNoteGroupingTipDone stores true.
     */
    boolean isNeedGroupingNoteTip() {
        if (needGroupingTip == null) {
            needGroupingTip = getBoolPreference("tipGroupNoteCard", false);
        }
        return needGroupingTip;
    }

    void showNoteGroupingTipDone() {
        needGroupingTip = null;
        setBoolPreference("tipGroupNoteCard", true);
    }

    /**
     * Returns an empty string while no registration id is stored.
     */
    public String getSyncRegistrationId(){
        if (TextUtils.isEmpty(syncRegistrationId)){
            syncRegistrationId = getStringPreference("sync_registration_id");
        }
        return syncRegistrationId;
    }

    public void saveSyncRegistrationId(String registrationId){
        syncRegistrationId = null;
        setStringPreference("sync_registration_id", registrationId);
    }

    public void saveCoversCopied(boolean status){
        coversCopied = null;
        setBoolPreference("coverCopied", status);
    }

    /**
     * Reads false when unset.
     */
    public boolean isCoversCopied(){
        if (coversCopied == null) {
            coversCopied = getBoolPreference("coverCopied");
        }
        return coversCopied;
    }

    public void saveMigrationAttempted(boolean status){
        migrationAttempt = null;
        setBoolPreference("migrationAttempt", status);
    }
    public boolean isMigrationAttempted(){
        if (migrationAttempt == null) {
            migrationAttempt = getBoolPreference("migrationAttempt");
        }
        return migrationAttempt;
    }
    private Boolean migrationEligible;
    public void saveMigrationElligible(boolean status){
        migrationEligible = null;
        setBoolPreference("migrationElligible", status);
    }

    /**
     * Reads the migrationElligible key, spelled as saveMigrationElligible writes it, and gives
     * false when unset.
     */
    public boolean isMigrationElligible(){
        if (migrationEligible == null) {
            migrationEligible = getBoolPreference("migrationElligible");
        }
        return migrationEligible;
    }
    public void saveReferralCode(String code){
        referralCode = null;
        setStringPreference("referralCode", code);
    }

    /**
     * The referral getters here all return an empty string when unset and query again while the
     * value stays empty.
     */
    public String getReferralCode(){
        if (TextUtils.isEmpty(referralCode)){
            referralCode = getStringPreference("referralCode");
        }
        return referralCode;
    }

    public void saveReferralUrl(String url){
        referralUrl = null;
        setStringPreference("referralUrl", url);
    }

    public String getReferralUrl(){
        if (TextUtils.isEmpty(referralUrl)){
            referralUrl = getStringPreference("referralUrl");
        }
        return referralUrl;
    }

    public void saveFacebookReferral(String url){
        facebookRef = null;
        setStringPreference("facebookReferral", url);
    }

    public String getFacebookReferral(){
        if (TextUtils.isEmpty(facebookRef)){
            facebookRef = getStringPreference("facebookReferral");
        }
        return facebookRef;
    }

    public void saveTwitterReferral(String url){
        twitterRef = null;
        setStringPreference("twitterReferral", url);
    }

    public String getTwitterReferral(){
        if (TextUtils.isEmpty(twitterRef)){
            twitterRef = getStringPreference("twitterReferral");
        }
        return twitterRef;
    }

    public void saveWhatsappReferral(String url){
        whatsappRef = null;
        setStringPreference("whatsappReferral", url);
    }

    public String getWhatsappReferral(){
        if (TextUtils.isEmpty(whatsappRef)){
            whatsappRef = getStringPreference("whatsappReferral");
        }
        return whatsappRef;
    }

    public void saveMigrationReFetch(boolean status){
        migrationRefetch = null;
        setBoolPreference("migrationRefetch", status);
    }
    /**
     * Reads false until saveMigrationReFetch(true) is stored.
     */
    public boolean isMigrationRefetch(){
        if (migrationRefetch == null) {
            migrationRefetch = getBoolPreference("migrationRefetch");
        }
        return migrationRefetch;
    }

    public void saveCreateNoteViaShare(boolean status){
        createNoteViaShare = null;
        setBoolPreference("createNoteViaShare", status);
    }
    /**
     * Reads false when unset.
     */
    public boolean isCreateNoteViaShare(){
        if (createNoteViaShare == null) {
            createNoteViaShare = getBoolPreference("createNoteViaShare");
        }
        return createNoteViaShare;
    }

    public void setAlreadyInfoScreenShown(){
        showInfoScreen = null;
        setBoolPreference("showInfoScreen", true);
    }

    /**
     * Reads false until setAlreadyInfoScreenShown stores true.
     */
    public boolean isAlreadyInfoScreenShown(){
        if (showInfoScreen == null) {
            showInfoScreen = getBoolPreference("showInfoScreen");
        }
        return showInfoScreen;
    }

    /**
     * Package-private; it clears the cache first so that getPassphrase re-reads.
     */
    void savePassphrase(String passPhrase){
        this.passPhrase = null;
        setStringPreference("passphrase", passPhrase);
    }

    /**
     * Tests only for null, so once read, even an empty value is returned without another query
     * until savePassphrase clears the cache.
     */
    String getPassphrase(){
        if (passPhrase == null) {
            passPhrase = getStringPreference("passphrase");
        }
        return passPhrase;
    }

    public void setAllNotesVisibleStatus(boolean allNotesVisibleStatus){
        this.allNotesVisibleStatus = null;
        setBoolPreference("showAllNotes", allNotesVisibleStatus);
    }

    /**
     * Defaults to true, so all notes read as visible until setAllNotesVisibleStatus(false).
     */
    public boolean isAllNotesVisible(){
        if (allNotesVisibleStatus == null) {
            allNotesVisibleStatus = getBoolPreference("showAllNotes", true);
        }
        return allNotesVisibleStatus;
    }

    /**
     * Defaults to true, so the lock session counts as expired until setLockSessionStatus stores
     * false.
     */
    public boolean isLockSessionExpired(){
        if (lockSessionExpired == null) {
            lockSessionExpired = getBoolPreference("PREFERENCE_LOCK_SESSION_STATUS", true);
        }
        return lockSessionExpired;
    }

    /**
     * Defaults to false, so this reads false until setEligibleToRefreshAtOnResume(true).
     */
    public boolean isEligibleToRefreshAtOnResume(){
        if (eligibleToRefreshOnResume == null) {
            eligibleToRefreshOnResume = getBoolPreference("PREF_REFRESH_ONRESUME", false);
        }
        return eligibleToRefreshOnResume;
    }

    public void setEligibleToRefreshAtOnResume(boolean b){
        eligibleToRefreshOnResume = null;
        setBoolPreference("PREF_REFRESH_ONRESUME", b);
    }

    /**
     * Defaults to false; setEligibleToStartSession writes it.
     */
    public boolean isEligibleToStartSession(){
        if (eligibleToStartSession == null) {
            eligibleToStartSession = getBoolPreference("PREF_START_SESSION", false);
        }
        return eligibleToStartSession;
    }

    public void setEligibleToStartSession(boolean b){
        eligibleToStartSession = null;
        setBoolPreference("PREF_START_SESSION", b);
    }

    /**
     * Stores false. Because isNeeToShowEmailVerificationTip defaults to true, the tip is reported
     * as needed until this is called.
     */
    public void setNoNeedToShowEmailVerificationTip(){
        needToShowEmailVerificationTip = null;
        setBoolPreference("PREF_EMAIL_VERIFICATION_TIPS", false);
    }

    public boolean isNeeToShowEmailVerificationTip(){
        if (needToShowEmailVerificationTip == null) {
            needToShowEmailVerificationTip = getBoolPreference("PREF_EMAIL_VERIFICATION_TIPS", true);
        }
        return needToShowEmailVerificationTip;
    }

    public void setLockSessionStatus(boolean status){
        lockSessionExpired = null;
        setBoolPreference("PREFERENCE_LOCK_SESSION_STATUS", status);
    }

    /**
     * Returns an empty string when no default font is stored.
     */
    public String getDefaultFont(){
        if (TextUtils.isEmpty(defaultFont)){
            defaultFont = getStringPreference("defaultFont");
        }
        return defaultFont;
    }

    /**
     * Reads false when unset.
     */
    public boolean isAppLockCertainTime(){
        if (appLockCertainTime == null) {
            appLockCertainTime = getBoolPreference("APP_LOCK_CERTAIN_SESSION");
        }
        return appLockCertainTime;
    }

    public void setAppLockCertainTime(boolean status){
        appLockCertainTime = null;
        setBoolPreference("APP_LOCK_CERTAIN_SESSION", status);
    }

    /**
     * setCameraPauseState writes the same key that this reads; it reads false when unset.
     */
    public boolean isCameraResume(){
        if (cameraResume == null) {
            cameraResume = getBoolPreference("PREF_RESUME_CAMERA_ACTIVITY");
        }
        return cameraResume;
    }

    public void setCameraPauseState(boolean status){
        cameraResume = null;
        setBoolPreference("PREF_RESUME_CAMERA_ACTIVITY", status);
    }

    /**
     * While nothing is cached, PasswordUtils.canUseFingerPrintInThisDevice(context) is evaluated
     * as the default argument, whether or not a value is stored; a stored value still wins. The
     * result is then cached, so later calls ignore the context passed in.
     */
    public boolean isUseFingerPrintEnable(Context context){
        if (useFingerPrint == null) {
            useFingerPrint = getBoolPreference("PREF_USE_FINGER_PRINT", PasswordUtils.canUseFingerPrintInThisDevice(context));
        }
        return useFingerPrint;
    }

    public void setUseFingerPrintStatus(boolean status){
        useFingerPrint = null;
        setBoolPreference("PREF_USE_FINGER_PRINT", status);
    }

    /**
     * The three synced flags here default to true, so each reads as synced until its setter stores
     * false.
     */
    public boolean isUserProfileSynced(){
        if (userProfileSynced == null) {
            userProfileSynced = getBoolPreference("PREF_USER_PROFILE_SYNCED", true);
        }
        return userProfileSynced;
    }

    public void setUserProfileSynced(boolean status){
        userProfileSynced = null;
        setBoolPreference("PREF_USER_PROFILE_SYNCED", status);
    }

    public boolean isUserPasswordSynced(){
        if (userPasswordSynced == null) {
            userPasswordSynced = getBoolPreference("PREF_USER_PASSWORD_SYNCED", true);
        }
        return userPasswordSynced;
    }

    public void setUserPasswordSynced(boolean status){
        userPasswordSynced = null;
        setBoolPreference("PREF_USER_PASSWORD_SYNCED", status);
    }

    public boolean isUserPasswordSettingsSynced(){
        if (userPasswordSettingsSynced == null) {
            userPasswordSettingsSynced = getBoolPreference("PREF_USER_PASSWORD_SETTINGS_SYNCED", true);
        }
        return userPasswordSettingsSynced;
    }

    public void setUserPasswordSettingsSynced(boolean status){
        userPasswordSettingsSynced = null;
        setBoolPreference("PREF_USER_PASSWORD_SETTINGS_SYNCED", status);
    }

    /**
     * Defaults to false.
     */
    public boolean isFingerPrintAttemptExpired(){
        if (fingerPrintAttemptExpired == null) {
            fingerPrintAttemptExpired = getBoolPreference("PREF_FINGER_PRINT_ATTEMPT_EXPIRED", false);
        }
        return fingerPrintAttemptExpired;
    }

    public void setFingerPrintAttemptExpired(boolean status){
        fingerPrintAttemptExpired = null;
        setBoolPreference("PREF_FINGER_PRINT_ATTEMPT_EXPIRED", status);
    }

    /**
     * Defaults to false until setDeeplinking(true).
     */
    public boolean isDeeplinking() {
        if (deepLinking == null) {
            deepLinking = getBoolPreference("PREF_DEEP_LINKING", false);
        }
        return deepLinking;
    }

    public void setDeeplinking(boolean status) {
        deepLinking = null;
        setBoolPreference("PREF_DEEP_LINKING", status);
    }

    /**
     * Gives 0 when no error code was saved.
     */
    public int getSyncErrorCode(){
        if (syncErroCode == null) {
            syncErroCode = getIntPreference("PREF_SYNC_ERROR_CODE", 0);
        }
        return syncErroCode;
    }

    public void saveSyncErrorCode(int errorCode){
        syncErroCode = null;
        setIntPreference("PREF_SYNC_ERROR_CODE", errorCode);
    }

    /**
     * Reads false when unset.
     */
    public boolean isLockModeEnable(){
        if (lockMode == null) {
            lockMode = getBoolPreference("PREF_LOCK_MODE_STATUS");
        }
        return lockMode;
    }

    public void setLockModeStatus(boolean status){
        lockMode = null;
        setBoolPreference("PREF_LOCK_MODE_STATUS", status);
    }

    public boolean isOneTimePasswordAsked(){
        if (oneTimePasswordAsked == null) {
            oneTimePasswordAsked = getBoolPreference("oneTimePassword");
        }
        return oneTimePasswordAsked;
    }

    /**
     * Writes only true, so once set, isOneTimePasswordAsked stays true for as long as the row
     * exists.
     */
    public void setOneTimePasswordAsked(){
        oneTimePasswordAsked = null;
        setBoolPreference("oneTimePassword", true);
    }

    /**
     * Reads false when unset.
     */
    public boolean isAppLockEnable(){
        if (appLock == null) {
            appLock = getBoolPreference("APP_LOCK_STATUS");
        }
        return appLock;
    }

    public void setAppLockStatus(boolean status){
        appLock = null;
        setBoolPreference("APP_LOCK_STATUS", status);
    }

    /**
     * The hint question and answer are stored as plain text rows in the same table as every other
     * setting. Each getter returns an empty string when unset.
     */
    public String getHintQuestion(){
        if (TextUtils.isEmpty(hintQuestion)){
            hintQuestion = getStringPreference("PREF_APP_LOCK_HINT_QUESTION");
        }
        return hintQuestion;
    }

    public void setHintQuestion(String question){
        hintQuestion = null;
        setStringPreference("PREF_APP_LOCK_HINT_QUESTION", question);
    }

    public String getHintAnswer(){
        if (TextUtils.isEmpty(hintAnswer)){
            hintAnswer = getStringPreference("PREF_APP_LOCK_HINT_ANSWER");
        }
        return hintAnswer;
    }

    public void setHintAnswer(String answer){
        hintAnswer = null;
        setStringPreference("PREF_APP_LOCK_HINT_ANSWER", answer);
    }

    public void savePasswordHint(String passwordHint ){
        this.passwordHint = null;
        setStringPreference("passwordHint",passwordHint);
    }
    public String getPasswordHint(){
        if (TextUtils.isEmpty(passwordHint)){
            passwordHint = getStringPreference("passwordHint");
        }
        return passwordHint;
    }

    public void savePasswordType(String passwordType){
        this.passwordType = null;
        setStringPreference("passwordType",passwordType);
    }
    public String getPasswordType(){
        if (TextUtils.isEmpty(passwordType)){
            passwordType = getStringPreference("passwordType");
        }
        return passwordType;
    }
    /**
     * Writes the text exactly as the caller formatted it; getAppLockime returns it unchanged.
     */
    public void setCurrentTimeForAppLock(String time){
        currentTimeForAppLock = null;
        setStringPreference("lockCertainTimeStart",time);
    }
    /**
     * Reads the lockCertainTimeStart text that setCurrentTimeForAppLock writes, and returns an
     * empty string when unset.
     */
    public String getAppLockime(){
        if (TextUtils.isEmpty(currentTimeForAppLock)){
            currentTimeForAppLock = getStringPreference("lockCertainTimeStart");
        }
        return currentTimeForAppLock;
    }

    /**
     * The salts and password hashes below are stored as text rows like every other setting, each
     * under its own key. Each getter returns an empty string when unset.
     */
    public void saveLockUserSalt(String userSalt){
        lockUserSalt = null;
        setStringPreference("lockUserSalt",userSalt);
    }
    public String getLockUserSalt(){
        if (TextUtils.isEmpty(lockUserSalt)){
            lockUserSalt = getStringPreference("lockUserSalt");
        }
        return lockUserSalt;
    }

    public void saveLockServerSalt(String serverSalt){
        lockServerSalt = null;
        setStringPreference("lockServerSalt",serverSalt);
    }
    public String getLockServerSalt(){
        if (TextUtils.isEmpty(lockServerSalt)){
            lockServerSalt = getStringPreference("lockServerSalt");
        }
        return lockServerSalt;
    }

    public void saveLockHashPwd(String hashPassword){
        lockHashPwd = null;
        setStringPreference("lockHashPassword",hashPassword);
    }

    public String getLockHashPwd(){
        if (TextUtils.isEmpty(lockHashPwd)){
            lockHashPwd = getStringPreference("lockHashPassword");
        }
        return lockHashPwd;
    }

    /**
     * Kept under a separate key from lockHashPassword, so the current and old hashes can be read
     * side by side.
     */
    public void saveOldHashedPassword(String oldPassword){
        oldHashPwd = null;
        setStringPreference("lockOldHashPassword",oldPassword);
    }

    public String getOldHashedPassword(){
        if (TextUtils.isEmpty(oldHashPwd)){
            oldHashPwd = getStringPreference("lockOldHashPassword");
        }
        return oldHashPwd;
    }

    public void saveKDP(String kdpPass){
        kdp = null;
        setStringPreference("keyDerivedPassword",kdpPass);
    }
    /**
     * Tests only for null, so an empty result is kept after the first read until saveKDP clears
     * the cache.
     */
    public String getKDP (){
        if(kdp==null){
            kdp = getStringPreference("keyDerivedPassword");
        }
        return kdp;
    }

    public void saveForceUpdateJson(String json){
        forceUpdateJson = null;
        setStringPreference("forceUpdateJson", json);
    }

    /**
     * Returns the JSON text exactly as saved, or an empty string when unset; this method does no
     * parsing.
     */
    public String getForceUpdateJson(){
        if (TextUtils.isEmpty(forceUpdateJson)){
            forceUpdateJson = getStringPreference("forceUpdateJson");
        }
        return forceUpdateJson;
    }

    public void saveSessionIntervals(int intervals){
        lockSessionInterval = null;
        setIntPreference("lockSessionIntervals", intervals);
    }

    /**
     * Gives 0 when no interval was saved.
     */
    public int getSessionIntervals(){
        if (lockSessionInterval == null) {
            lockSessionInterval = getIntPreference("lockSessionIntervals", 0);
        }
        return lockSessionInterval;
    }

    /**
     * Sizes outside 6..16 are replaced by 9 before storing. For example, 20 or 3 become 9, while
     * 6, 12 and 16 are stored as given.
     */
    public void saveEditorFontSize(int fontSize){
        if (fontSize<6 || fontSize>16){
            fontSize = 9;
        }
        editorFontSize = null;
        setIntPreference("editorFontSize", fontSize);
    }

    /**
     * Applies the same 6..16 range on read. An unset value (default 9), or one written outside the
     * range through setIntPreference, still yields 9. The out-of-range number stays in the cache,
     * and the check repeats on every call.
     */
    public int getEditorFontSize(){
        if (editorFontSize == null) {
            editorFontSize = getIntPreference("editorFontSize", 9);
        }
        if ((editorFontSize<6 || editorFontSize>16)){
            return 9;
        }else{
            return editorFontSize;
        }
    }

    public void saveEditorFont(String font){
        editorFont = null;
        setStringPreference("editorFont", font);
    }

    /**
     * Falls back to the default_editor_font resource string when unset. A stored font that is not
     * in NoteConstants.SUPPORTED_FONT_NAMES also returns that default, but the unsupported name
     * stays stored and cached.
     */
    public String getEditorFont(){
        if (TextUtils.isEmpty(editorFont)){
            editorFont = getStringPreference("editorFont", NoteBookApplication.getContext().getString(R.string.default_editor_font));
        }
        if (!NoteConstants.SUPPORTED_FONT_NAMES.contains(editorFont)){
            return NoteBookApplication.getContext().getString(R.string.default_editor_font);
        }
        return editorFont;
    }

    public void saveShowOnTimeOnNote(boolean b){
        showTimeOnNote = null;
        setBoolPreference("showTimeOnNote", b);
    }

    /**
     * Reads false when unset.
     */
    public boolean isShowTimeOnNote(){
        if (showTimeOnNote == null) {
            showTimeOnNote = getBoolPreference("showTimeOnNote");
        }
        return showTimeOnNote;
    }

    public void savePermissionGetting(boolean b){
        gettingPermission = null;
        setBoolPreference("gettingPermission", b);
    }

    public boolean isGettingPermission(){
        if (gettingPermission == null) {
            gettingPermission = getBoolPreference("gettingPermission");
        }
        return gettingPermission;
    }

    public void saveShowRecentNotesInWidgets(boolean b){
        showRecentNotesInWidget = null;
        setBoolPreference("showRecentNotesInWidgets", b);
    }

    /**
     * Reads false until saveShowRecentNotesInWidgets(true) is stored.
     */
    public boolean isShowRecentNotesInWidgets(){
        if (showRecentNotesInWidget == null) {
            showRecentNotesInWidget = getBoolPreference("showRecentNotesInWidgets");
        }
        return showRecentNotesInWidget;
    }

    public void saveEnableHyperlink(boolean b){
        enableHyperLink = null;
        setBoolPreference("enableHyperlink", b);
    }

    /**
     * Hyperlinks, smartness and spell check each default to true; notify-via-email defaults to
     * false.
     */
    public boolean isEnableHyperlink(){
        if (enableHyperLink == null) {
            enableHyperLink = getBoolPreference("enableHyperlink", true);
        }
        return enableHyperLink;
    }

    public void saveEnableSmartness(boolean b){
        enableSmartness = null;
        setBoolPreference("enableSmartness", b);
    }

    public boolean isEnableSmartness(){
        if (enableSmartness == null) {
            enableSmartness = getBoolPreference("enableSmartness", true);
        }
        return enableSmartness;
    }

    public boolean isEnableSpellCheck(){
        if (enableSpellCheck == null) {
            enableSpellCheck = getBoolPreference("enableSpellCheck", true);
        }
        return enableSpellCheck;
    }

    public boolean isEnableNotifyViaEmail(){
        if (enableNotifyViaEmail == null) {
            enableNotifyViaEmail = getBoolPreference("enableNotifyViaEmail", false);
        }
        return enableNotifyViaEmail;
    }

    public void saveEnableNotifyViaEmail(boolean b){
        enableNotifyViaEmail = null;
        setBoolPreference("enableNotifyViaEmail", b);
    }

    public void saveEnableSpellCheck(boolean b){
        enableSpellCheck = null;
        setBoolPreference("enableSpellCheck", b);
    }

    public void saveSpaceNotAvailableInDocs(boolean b){
        spaceNotAvailableInDocs = null;
        setBoolPreference("spaceNotAvailableInDocs", b);
    }

    /**
     * Returns the flag that saveSpaceNotAvailableInDocs stores under spaceNotAvailableInDocs, and
     * gives true when unset.
     */
    public boolean isSpaceAvailableInDocs(){
        if (spaceNotAvailableInDocs == null) {
            spaceNotAvailableInDocs = getBoolPreference("spaceNotAvailableInDocs", true);
        }
        return spaceNotAvailableInDocs;
    }

    /**
     * Writes the spaceNotAvailableDontShowAgain key. The alert variant below uses its own key, so
     * the two choices are independent.
     */
    public void enableDontShowAgainForTip(boolean b){
        dontShowAgainForTip = null;
        setBoolPreference("spaceNotAvailableDontShowAgain", b);
    }

    public boolean isDontShowAgainEnableForTip(){
        if (dontShowAgainForTip == null) {
            dontShowAgainForTip = getBoolPreference("spaceNotAvailableDontShowAgain", false);
        }
        return dontShowAgainForTip;
    }

    public void enableDontShowAgainForAlert(boolean b){
        dontShowAgainForAlert = null;
        setBoolPreference("spaceNotAvailableDontShowAgainAlert", b);
    }

    public boolean isDontShowAgainEnableForAlert(){
        if (dontShowAgainForAlert == null) {
            dontShowAgainForAlert = getBoolPreference("spaceNotAvailableDontShowAgainAlert", false);
        }
        return dontShowAgainForAlert;
    }

    /**
     * Defaults to true, so an account reads as verified until setEmailVerified(false).
     */
    public boolean isEmailVerified(){
        if (emailVerified == null) {
            emailVerified = getBoolPreference("emailVerified", true);
        }
        return emailVerified;
    }

    public void setEmailVerified(boolean isVerified){
        emailVerified = null;
        setBoolPreference("emailVerified", isVerified);
    }

    /**
     * Reads false until setBottombarTipShowed stores true.
     */
    public boolean isBottomBarTipShowed() {
        if (bottomBarTipShown == null) {
            bottomBarTipShown = getBoolPreference("showBottombarTip");
        }
        return bottomBarTipShown;
    }

    public void setBottombarTipShowed() {
        bottomBarTipShown = null;
        setBoolPreference("showBottombarTip", true);
    }

    public void saveImageGrouping(String grouping){
        imageGrouping = null;
        setStringPreference("imageGrouping", grouping);
    }

    /**
     * Returns "SINGLE" when no grouping was saved.
     */
    public String getImageGrouping(){
        if (TextUtils.isEmpty(imageGrouping)){
            imageGrouping = getStringPreference("imageGrouping", "SINGLE");
        }
        return imageGrouping;
    }

    public void saveClipboardData(String clipboardData){
        clipBoardData = null;
        setStringPreference("clipBoardData", clipboardData);
    }

    /**
     * Passes null as the default, so this returns null rather than an empty string when nothing is
     * stored. The isEmpty check then queries again on the next call.
     */
    public String getClipboardData(){
        if (TextUtils.isEmpty(clipBoardData)){
            clipBoardData = getStringPreference("clipBoardData", null);
        }
        return clipBoardData;
    }

    /**
     * Splits the stored text on "|", which is escaped because split takes a regex, into a new
     * mutable ArrayList. An absent or empty value gives an empty list. For example, "a|b|c"
     * becomes [a, b, c], and because split drops trailing empty strings, "a|b|" becomes [a, b].
     */
    private List<String> getStringPrefList(String key) {
        String st = getStringPreference(key);
        List<String> stringList = Arrays.asList(st.split("\\|"));
        if (TextUtils.isEmpty(st)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(stringList);
    }

    /**
     * Joins with "|" and trims the final separator, so [a, b] becomes "a|b" and an empty list
     * becomes an empty string. Elements that themselves contain "|" come back as several elements.
     */
    private void setStringPrefList(String key, List<String> stringList) {
        StringBuilder st = new StringBuilder();
        for (String stMem : stringList) {
            st.append(stMem).append("|");
        }
        if (st.length() > 0) {
            st = new StringBuilder(st.substring(0, st.length() - 1));
        }
        setStringPreference(key, st.toString());
    }

    /**
     * Decoded copy of the autoCountKeys list; null means it has not been read yet.
     */
    private List<String> autoCounterList;
    /**
     * The returned list is the cached object itself. Changes a caller makes to it show up in later
     * calls on this object, but they reach the database only through saveAutoCounterKeys.
     */
    public List<String> getAutoCounterKeys () {
        if (autoCounterList == null) {
            autoCounterList = getStringPrefList("autoCountKeys");
        }
        return autoCounterList;
    }

    public void saveAutoCounterKeys(List<String> autoCounterStringList){
        autoCounterList = null;
        setStringPrefList("autoCountKeys", autoCounterStringList);
    }
    private List<String> counterList;
    /**
     * Caches the countKeys list the same way getAutoCounterKeys caches its list.
     */
    public List<String> getCounterKeys () {
        if (counterList == null) {
            counterList = getStringPrefList("countKeys");
        }
        return counterList;
    }

    public void saveCounterKeys(List<String> counterStringList){
        counterList = null;
        setStringPrefList("countKeys", counterStringList);
    }

    public void saveRandomCoverRemoteIds(String coverRemoteIds){
        randomeCoverRemoteIds = null;
        setStringPreference("randomCoverRemoteId", coverRemoteIds);
    }

    /**
     * Returns null rather than an empty string when unset, because of the null default passed in.
     */
    public String getRandomCoverRemoteIds(){
        if (TextUtils.isEmpty(randomeCoverRemoteIds)){
            randomeCoverRemoteIds = getStringPreference("randomCoverRemoteId", null);
        }
        return randomeCoverRemoteIds;
    }

    public void saveAskSignUpSkipTime(long time){
        askSignUpTime = null;
        setLongPreference("signUpSkipTime", time);
    }

    /**
     * Stores the current wall-clock time, in milliseconds since the epoch, taken from new
     * Date().getTime().
     */
    public void setAppResumeTime() {
        appResumeTime = null;
        setLongPreference("appResumeTime", new Date().getTime());
    }

    /**
     * Wraps the cached millisecond value in a new Date on each call. When unset, the fallback is
     * -1, which gives a Date one millisecond before the epoch.
     */
    public Date getAppResumeTime() {
        if (appResumeTime == null) {
            appResumeTime = getLongPreference("appResumeTime");
        }
        return new Date(appResumeTime);
    }

    /**
     * Reads the signUpSkipTime written by saveAskSignUpSkipTime and, like getAppResumeTime, yields
     * Date(-1) when unset.
     */
    public Date getAskSignUpSkipTime(){
        if (askSignUpTime == null) {
            askSignUpTime = getLongPreference("signUpSkipTime");
        }
        return new Date(askSignUpTime);
    }

    /**
     * Gives -1 when no widget filter has been saved.
     */
    public int getWidgetPreference() {
        if (widgetPref == null) {
            widgetPref = getIntPreference("widgetFilter");
        }
        return widgetPref;
    }

    public void setWidgetPreference(int widgetPreference) {
        widgetPref = null;
        setIntPreference("widgetFilter", widgetPreference);
    }

    /**
     * Gives -1 when no widget notebook id has been saved.
     */
    public long getWidgetNotebookId() {
        if (widgetNotebookId == null) {
            widgetNotebookId = getLongPreference("widgetNotebookId");
        }
        return widgetNotebookId;
    }

    public void setWidgetNotebookId(long widgetNotebookId) {
        this.widgetNotebookId = null;
        setLongPreference("widgetNotebookId", widgetNotebookId);
    }

    /**
     * Maps the unset fallback -1 to 0, so callers never see -1. Any other stored value, including
     * other negatives, is returned unchanged.
     */
    public int getImageGroupingSetting() {
        if (imageGroupSet == null) {
            imageGroupSet = getIntPreference("imageGroupingSetting");
        }
        return imageGroupSet == -1 ? 0 : imageGroupSet;
    }

    public void setImageGroupingSetting(int imageGroupingSetting) {
        imageGroupSet = null;
        setIntPreference("imageGroupingSetting", imageGroupingSetting);
    }

/*

    get and set methods to ZUserPreferences
*/

    private ZUserPreference getObjectForStringValue(String key, String value) {
        // Every row object starts with id 1. saveValueToDB replaces that id with the existing
        // row's id, or with a newly chosen one, before inserting.
        return new ZUserPreference(1L, key, value);
    }

    /**
     * Turns the int into decimal text; for example, 42 becomes "42", which getIntPreference parses
     * back.
     */
    private ZUserPreference getObjectForIntValue(String key, int value) {
        String intValue = String.valueOf(value);
        return new ZUserPreference(1L, key, intValue);
    }

    private ZUserPreference getObjectForBooleanValue(String key, boolean value) {
        // Writes mTrue or mFalse, the same strings that getBoolPreference compares against.
        String boolValue = (value) ? mTrue : mFalse;
        return new ZUserPreference(1L, key, boolValue);
    }

    /**
     * Takes a boxed Long. Callers pass primitive longs, which are autoboxed, and String.valueOf
     * produces the decimal text.
     */
    private ZUserPreference getObjectForLongValue(String key, Long value) {
        String longValue = String.valueOf(value);
        return new ZUserPreference(1L, key, longValue);
    }

    private void saveValueToDB(ZUserPreference userPreference) {
        DaoSession daoSession = getzAppDataHelper().getDao();
        // Works as an upsert by key: it first looks for rows whose KEY equals the new row's key.
        QueryBuilder<ZUserPreference> queryBuilder = daoSession.getZUserPreferenceDao().queryBuilder().where(ZUserPreferenceDao.Properties.KEY.eq(userPreference.getKey()));
        List<ZUserPreference> userPrefList = queryBuilder.list();
        // No row has this key yet. The new id is the id of the last element returned by an
        // unfiltered query, plus one; for example, a last id of 57 gives 58. On an empty table the
        // row keeps the id 1 it was built with.
        if (userPrefList.size() == 0) {
            List<ZUserPreference> NoteList = daoSession.getZUserPreferenceDao().queryBuilder().list();
            if (NoteList.size() > 0) {
                Long id = NoteList.get(NoteList.size() - 1).getId();
                userPreference.setId(id + 1);
            }
        } else if (userPrefList.size() == 1) {
            userPreference.setId(userPrefList.get(0).getId());
        }
        // insertOrReplace writes by primary key. clear() then empties the session's identity
        // scope, so later queries build fresh entities instead of returning ones held from earlier
        // calls.
        daoSession.getZUserPreferenceDao().insertOrReplace(userPreference);
        daoSession.clear();
    }

    /**
     * Returns the value of the first row matching the key, or an empty string when none matches.
     * The session is cleared right after the query so that no entities stay in the identity scope
     * between calls.
     */
    private String getValueFromDB(String key) {
        DaoSession daoSession = getzAppDataHelper().getDao();
        QueryBuilder<ZUserPreference> queryBuilder = daoSession.getZUserPreferenceDao().queryBuilder().where(ZUserPreferenceDao.Properties.KEY.eq(key));
        List<ZUserPreference> userPrefList = queryBuilder.list();
        daoSession.clear();
        if(userPrefList.size() > 0) {
            return userPrefList.get(0).getValue();
        }
        // default value
        return "";
    }

    /**
     * Tells a stored key apart from an absent one, which the typed getters cannot do because both
     * fall back to defaults. A row that holds an empty string still counts as existing.
     */
    public boolean isPrefExist(String key){
        boolean value = false;
        DaoSession daoSession = getzAppDataHelper().getDao();
        QueryBuilder<ZUserPreference> queryBuilder = daoSession.getZUserPreferenceDao().queryBuilder().where(ZUserPreferenceDao.Properties.KEY.eq(key));
        List<ZUserPreference> userPrefList = queryBuilder.list();
        daoSession.clear();
        if(userPrefList.size() > 0){
            value = true;
        }
        return value;
    }

    /**
     * Deletes only the first row matching the key and then clears the session. A missing key is a
     * no-op.
     */
    private void removeObject(String key) {
        DaoSession daoSession = getzAppDataHelper().getDao();
        List<ZUserPreference> userPrefList = daoSession.getZUserPreferenceDao().queryBuilder().where(ZUserPreferenceDao.Properties.KEY.eq(key)).list();
        if(userPrefList.size() > 0) {
            daoSession.getZUserPreferenceDao().delete(userPrefList.get(0));
        }
        daoSession.clear();
    }

    public void setSaveAsPdfPreference(boolean saveAsPdf) {
        savePDF = null;
        setBoolPreference("savePdf", saveAsPdf);
    }
    /**
     * Defaults to true, so saving as PDF reads as on until setSaveAsPdfPreference(false).
     */
    public boolean getSaveASPdfPreference() {
        if(savePDF == null) {
            savePDF = getBoolPreference("savePdf", true);
        }
        return savePDF;
    }
    /**
     * Reads the notebookCreated key, and gives false when unset.
     */
    public boolean isNBCreateFromMoveCopy() {
        if(nbCreateFromMoveCopy == null) {
            nbCreateFromMoveCopy = getBoolPreference("notebookCreated", false);
        }
        return nbCreateFromMoveCopy;
    }

    public void setNBCreateFromMoveCopy(boolean nbCreateFromMoveCopy) {
        this.nbCreateFromMoveCopy = null;
        setBoolPreference("notebookCreated", nbCreateFromMoveCopy);
    }

    /**
     * Defaults to false until setEmailVerificationNotificationScheduled(true).
     */
    public boolean getIsEmailVerificationNotificationScheduled() {
        if (emailVerficationNotification == null) {
            emailVerficationNotification = getBoolPreference("isEmailVerificationNotificationScheduled", false);
        }
        return emailVerficationNotification;
    }
    public void setEmailVerificationNotificationScheduled(boolean isEmailVerificationNotificationScheduled) {
        emailVerficationNotification = null;
        setBoolPreference("isEmailVerificationNotificationScheduled",isEmailVerificationNotificationScheduled);
    }

    public void saveUserWithAaaServerScope(boolean isUserWithAaaServerScope) {
        userWithAaaserverScope = null;
        setBoolPreference("userWithAaaserverScope", isUserWithAaaServerScope);
    }

    /**
     * Defaults to false when unset.
     */
    public boolean getIsUserWithAaaServerScope() {
        if (userWithAaaserverScope == null) {
            userWithAaaserverScope = getBoolPreference("userWithAaaserverScope", false);
        }
        return userWithAaaserverScope;
    }

    /**
     * Gives 6 when no sort choice was saved, and caches it until setSortByUserPreference.
     */
    public int getSortByUserPreference() {
        if (sortPref == null) {
            sortPref = getIntPreference("sortBy", 6);
        }
        return sortPref;
    }

    public void setSortByUserPreference(int sortByUserPreference) {
        sortPref = null;
        setIntPreference("sortBy", sortByUserPreference);
    }

    /**
     * Returns an empty string when unset. This key is independent of the numeric sortBy value.
     */
    public String getSortByUserPreferenceString() {
        if (TextUtils.isEmpty(sortPrefStr)){
            sortPrefStr = getStringPreference("sortByString");
        }
        return sortPrefStr;
    }

    public void setSortByUserPreferenceString(String sortByUserPreferenceString) {
        sortPrefStr = null;
        setStringPreference("sortByString", sortByUserPreferenceString);
    }

    /**
     * The readers from here to the end keep no cache, so each call queries the database.
     * canShareToOrg, enableNightmode, loggedIn and smartCardAlertShown read as false when unset.
     * Within this class, the only way to write them is the public setBoolPreference or
     * setIntPreference with the same key string.
     */
    public boolean getCanShareToOrg() {
        return getBoolPreference("canShareToOrg");
    }

    /**
     * Gives 0 when unset, as does getNoteBookSortBy.
     */
    public int getNoteSortBy() {
        return getIntPreference("sortByNote", 0);
    }

    public int getNoteBookSortBy() {
        return getIntPreference("sortByNotebook", 0);
    }

    public boolean isDarkModeEnabled() {
        return getBoolPreference("enableNightmode");
    }

    public boolean isLoggedIn() {
        return getBoolPreference("loggedIn");
    }

    /**
     * Defaults to true, so the setting reads as shown until the key stores "false".
     */
    public boolean isShowImageUploadSetting() {
        return getBoolPreference("SHOW_IMAGE_UPLOAD_SETTING", true);
    }

    public boolean isSmartCardAlertShown() {
        return getBoolPreference("smartCardAlertShown");
    }

    /**
     * Returns an empty string when no language code has been saved.
     */
    public String getLanguageCode() {
        return getStringPreference("LanguageCode");
    }

    /**
     * Not cached, so there is no field to clear before the write.
     */
    public void saveLanguageCode(String languageCode) {
        setStringPreference("LanguageCode", languageCode);
    }
}
