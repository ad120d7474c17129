/*
 * Exposes typed app-wide settings as getters and setters that delegate storage to the
 * BasePreference helpers built on the injected ZAppPreferenceRepo. Each setting is read and
 * written under one literal string key, so changing a key string stops it reaching values already
 * saved under the old one. A few keys embed a parameter, such as an app version or a widget id,
 * which gives one entry per value. Location is kept as Gson JSON, and database names build up as a
 * comma-separated list.
 */
package com.zoho.notebook.db.app.helper

import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.notebook.db.LocationInfo
import com.zoho.notebook.db.app.repository.ZAppPreferenceRepo
import javax.inject.Inject

/**
 * Preference manager for the app.
 */
class AppPreferences @Inject constructor(repo: ZAppPreferenceRepo): BasePreference(repo) {

    /**
     * Each app version gets its own key, so version "5.6" is tracked under "appUpdateDialog_5.6",
     * and marking it shown leaves the entries for other versions untouched.
     */
    fun setUpdateDialogStatusWithAppVersion(appVersion: String, shown: Boolean) {
        setBooleanValue("appUpdateDialog_$appVersion", shown)
    }

    fun getAppUpdateDialogStatusWithAppVersion(appVersion: String): Boolean {
        // Returns false when no entry exists for that version, so a newly seen version starts as
        // not shown.
        return getBooleanValue("appUpdateDialog_$appVersion", false)
    }

    // Stores currentCode on first call; afterwards returns the stored code.
    fun getAppVersionCode(currentCode: Int): Int {
        var code = currentCode
        val old = getIntValue("appVersionCode")
        // A stored value of zero or below counts as absent. With 0 stored and currentCode 42, 42
        // is saved and returned; a later call with 50 still returns 42 until setAppVersionCode
        // overwrites it.
        if (old <= 0) {
            setIntValue("appVersionCode", code)
        } else {
            code = old
        }
        return code
    }

    fun setAppVersionCode(value: Int) {
        // Overwrites without a check, unlike getAppVersionCode, which writes only when no positive
        // code is stored.
        setIntValue("appVersionCode", value)
    }

    fun getAppUpdatedTime(): Long {
        return getLongValue("appUpdatedTime")
    }

    fun setAppUpdatedTime(value: Long) {
        setLongValue("appUpdatedTime", value)
    }

    fun getAppUpdateSkipped(): Boolean {
        // No default is passed here, so the result for a missing key is whatever BasePreference
        // supplies, unlike the getters further down that pass false explicitly.
        return getBooleanValue("appUpdateSkipped")
    }

    fun setAppUpdateSkipped(value: Boolean) {
        setBooleanValue("appUpdateSkipped", value)
    }

    fun setIapPageUrlDeleted(value: Boolean) {
        setBooleanValue("isIapPageUrlDeleted", value)
    }

    fun isIapPageUrlDeleted(): Boolean {
        return getBooleanValue("isIapPageUrlDeleted")
    }

    fun setIapPageUrl(value: String) {
        setStringValue("iapPageUrl", value)
    }

    fun getIapPageUrl(): String {
        return getStringValue("iapPageUrl")
    }

    fun getCurrentAppIcon(): String {
        // Returns "default" when no icon name has been saved.
        return getStringValue("currentAppIcon", "default")
    }

    fun setCurrentAppIcon(value: String) {
        setStringValue("currentAppIcon", value)
    }

    fun setLastIapPageSaved(value: Long) {
        setLongValue("lastIapPageSaved", value)
    }

    fun getLastIapPageSaved(): Long {
        return getLongValue("lastIapPageSaved")
    }

    fun setLastRecipeListSync(value: Long) {
        setLongValue("recipeListSync", value)
    }

    fun getLastRecipeListSync(): Long {
        return getLongValue("recipeListSync")
    }

    fun getPreviousSessionCrashed(): Boolean {
        return getBooleanValue("previousSessionCrashed")
    }

    fun setPreviousSessionCrashed(value: Boolean) {
        setBooleanValue("previousSessionCrashed", value)
    }

    fun setBaiduRegistrationId(value: String) {
        setStringValue("BIADU_registration_id", value)
    }

    fun getBaiduRegistrationId(): String{
        return getStringValue("BIADU_registration_id")
    }

    fun setAppMigrationVersion(value: Int){
        setIntValue("appMigrationVersion", value)
    }

    fun getAppMigrationVersion(): Int {
        return getIntValue("appMigrationVersion")
    }

    fun setLastCoverSync(value: Long) {
        setLongValue("lastCoverSync", value)
    }

    fun getLastCoverSync(): Long {
        return getLongValue("lastCoverSync")
    }

    fun setLastFontSync(value: Long) {
        setLongValue("lastFontSync", value)
    }

    fun getLastFontSync(): Long {
        return getLongValue("lastFontSync")
    }


    fun setShowPrivacyPolicyDialog(value: Boolean) {
        setBooleanValue("privacyPolicyDialog", value)
    }

    fun isShowPrivacyPolicyDialog(): Boolean {
        return getBooleanValue("privacyPolicyDialog")
    }


    fun setGcmRegistrationId(value: String) {
        setStringValue("GCM_registration_id", value)
    }

    fun getGcmRegistrationId(): String {
        return getStringValue("GCM_registration_id")
    }

    fun setSnapMigrationVersion(value: Int) {
        setIntValue("snapMigrationVersion", value)
    }

    fun getSnapMigrationVersion(): Int {
        return getIntValue("snapMigrationVersion")
    }

    fun setLatitudeLongitude(locationInfo: LocationInfo) {
        // The whole LocationInfo is stored as one JSON string, which getLatitudeLongitude parses
        // back into the same class.
        setStringValue("latLong", Gson().toJson(locationInfo))
    }

    fun getLatitudeLongitude(): LocationInfo? {
        val locJson = getStringValue("latLong")
        try {
            // An empty stored string means no location was saved, and it yields null without any
            // parsing.
            if (!TextUtils.isEmpty(locJson)) {
                return Gson().fromJson(locJson, LocationInfo::class.java)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    fun setSortByFix(value: Boolean) {
        setBooleanValue("SORT_BY_FIX", value)
    }

    fun getSortByFix(): Boolean {
        return getBooleanValue("SORT_BY_FIX")
    }

    fun getEncryptedKey(): String {
        return getStringValue("encryptedKey")
    }

    fun setEncryptedKey(value: String) {
        setStringValue("encryptedKey", value)
    }

    fun getDbNames(): String {
        // Returns the raw comma-separated list built by setDbNames; it is not split or trimmed
        // here.
        return getStringValue("db_names")
    }

    fun setSignedInAtleastOnce(value: Boolean) {
        setBooleanValue("signedInAtleastOnce", value)
    }

    fun getSignedInAtleastOnce(): Boolean {
        return getBooleanValue("signedInAtleastOnce")
    }

    fun getLastAppUsageTime(): Long {
        return getLongValue("lastAppUsage")
    }

    fun setLastAppUsageTime(value: Long) {
        setLongValue("lastAppUsage", value)
    }

    fun setPatch_note_miss_5_5_3(value: Boolean) {
        setBooleanValue("patch_note_miss_5_5_3", value)
    }

    fun getPatch_note_miss_5_5_3(): Boolean {
        return getBooleanValue("patch_note_miss_5_5_3")
    }

    fun setAppOpenReminderDontRemindMe(value: Boolean) {
        setBooleanValue("appOpenReminderDontRemindMe", value)
    }

    fun getAppOpenReminderDontRemindMe(): Boolean {
        return getBooleanValue("appOpenReminderDontRemindMe")
    }

    fun setAppInstallKey(value: String) {
        setStringValue("appInstallKey", value)
    }

    fun getAppInstallKey(): String {
        return getStringValue("appInstallKey")
    }

    fun setDbCopyMigration4_2_3(value: Boolean) {
        // Each DB copy migration has its own key, so setting one of these flags does not mark the
        // other migration as done.
        setBooleanValue("DBCopyMigration4_2_3", value)
    }

    fun getDbCopyMigration4_2_3(): Boolean {
        return getBooleanValue("DBCopyMigration4_2_3")
    }

    fun setDbCopyMigration4_3_2(value: Boolean) {
        setBooleanValue("DBCopyMigration4_3_2", value)
    }

    fun getDbCopyMigration4_3_2(): Boolean {
        return getBooleanValue("DBCopyMigration4_3_2")
    }

    // Appends value to the comma-separated list unless it is already contained.
    fun setDbNames(value: String) {
        // Each comma-separated entry is compared whole, so "db1" is not treated as present when
        // only "db10" is stored; with names "a,b" and value "c" the result is "a,b,c".
        var dbname = value
        val names = getDbNames()
        // When nothing is stored yet, value is written on its own, so the first name has no
        // leading comma.
        if (!TextUtils.isEmpty(names)) {
            dbname = if (!names.split(",").contains(value)) {
                "$names,$value"
            } else {
                names
            }
        }
        setStringValue("db_names", dbname)
    }

    fun getEditorFontJson(): String {
        return getStringValue("fontJson")
    }

    fun saveEditorFontJson(json: String?) {
        setStringValue("fontJson", json)
    }

    fun setRrIntroShown(value: Boolean) {
        setBooleanValue("RR_INTRO", value)
    }

    fun getRrIntroShown(): Boolean {
        return getBooleanValue("RR_INTRO", false)
    }

    fun setLocationDialog(value: Boolean) {
        setBooleanValue("locPermDialog", value)
    }

    fun getLocationDialog(): Boolean {
        return getBooleanValue("locPermDialog")
    }

    fun setGeminiModelSupported(value: Boolean){
        setBooleanValue("isGeminiModelSupported", value)
    }

    /**
     * Defaults to false until setGeminiModelSupported records a value.
     */
    fun isGeminiModelSupported() = getBooleanValue("isGeminiModelSupported", false)

    fun setGeminiModelDownloaded(value: Boolean){
        setBooleanValue("isGeminiModelDownloaded", value)
    }

    fun isGeminiModelDownloaded() = getBooleanValue("isGeminiModelDownloaded", false)

    fun setAttachFilesAccessedAtLeastOnce(value: Boolean){
        // The stored key is "isAttachFilesAccessAtleastOneTime", which differs from the method
        // name. The key string, not the method name, decides which saved value is read.
        setBooleanValue("isAttachFilesAccessAtleastOneTime", value)
    }

    fun isAttachFilesAccessedAtLeastOnce() = getBooleanValue("isAttachFilesAccessAtleastOneTime", false)

    fun setAskZiaAccessedAtLeastOneTime(value: Boolean){
        setBooleanValue("isAskZiaAccessedAtLeastOneTime", value)
    }

    fun isAskZiaAccessedAtLeastOneTime() = getBooleanValue("isAskZiaAccessedAtLeastOneTime", false)

    fun setVideoCardCreatedOnce(value: Boolean){
        setBooleanValue("isVideoCardCreatedOnce", value)
    }

    fun isVideoCardCreatedOnce() = getBooleanValue("isVideoCardCreatedOnce", false)

    fun setMustShowOnBoarding(value: Boolean) {
        setBooleanValue("mustShowOnBoarding", value)
    }

    fun isMustShowOnBoarding() : Boolean {
        // Defaults to true, unlike the other flags here, so onboarding counts as required until it
        // is explicitly set to false.
        return getBooleanValue("mustShowOnBoarding", true)
    }

    fun setPublicIvForEncryption(value: String){
        // Stored as a plain string under "publicIv"; getPublicIvForEncryption returns it
        // unchanged.
        setStringValue("publicIv", value)
    }

    fun getPublicIvForEncryption() : String {
        return getStringValue("publicIv")
    }

    fun setWhatsNew_5_4_showed(value: Boolean){
        setBooleanValue("whatsNew_5_4_showed", value)
    }

    fun getWhatsNew_5_4_showed() : Boolean {
        return getBooleanValue("whatsNew_5_4_showed")
    }

    fun setExternalPrivateShareTipShown(value: Boolean){
        // Written with setBoolPreference rather than setBooleanValue, and read back with the
        // matching getBoolPreference, so both sides must change together.
        setBoolPreference("isExternalShareTipShown", value)
    }

    fun isExternalPrivateShareTipShown() : Boolean {
        return getBoolPreference("isExternalShareTipShown", false)
    }

    fun setColorlessBannerShown(value: Boolean) {
        setBooleanValue("isColorlessBannerShown", value)
    }

    fun isColorlessBannerShown() : Boolean {
        return getBooleanValue("isColorlessBannerShown", false)
    }

    fun setShapeRecognizationBannerShown(value: Boolean) {
        setBooleanValue("isShapeRecognizationBannerShown", value)
    }

    fun isShapeRecognizationBannerShown() : Boolean {
        return getBooleanValue("isShapeRecognizationBannerShown", false)
    }

    fun setKeepMigrationBannerShown(value: Boolean){
        setBooleanValue("isKeepBannerShown", value)
    }

    fun isKeepMigrationBannerShown() : Boolean{
        return getBooleanValue("isKeepBannerShown", false)
    }

    fun setOnenoteMigrationBannerShown(value: Boolean) {
        setBooleanValue("isOnenoteBannerShown", value)
    }

    fun isOnenoteMigrationBannerShown() : Boolean {
        return getBooleanValue("isOnenoteBannerShown", false)
    }

    fun setEvernoteMigrationBannerShown(value: Boolean) {
        setBooleanValue("isEvernoteBannerShown", value)
    }

    fun isEvernoteMigrationBannerShown() : Boolean {
        return getBooleanValue("isEvernoteBannerShown", false)
    }

    fun getNotebookIdBasedOnWidgetId(appwidgetId : Int): Long{
        // Each widget id maps to its own key: widget 7 reads "widgetNotebookId_7". An id never
        // passed to setWidgetIdWithNotebookId gets getLongValue's default.
        return getLongValue("widgetNotebookId_$appwidgetId")
    }

    fun setWidgetIdWithNotebookId(appWidgetId: Int, notebookId: Long){
        // Calling this again with the same widget id replaces the earlier notebook id, because the
        // key depends only on the widget id.
        setLongValue("widgetNotebookId_$appWidgetId", notebookId)
    }

}
