/*
 * Maps a large set of application settings onto typed Kotlin properties, each backed by a fixed
 * string key in the storage that BasePreference builds from the injected ZUserPreferenceRepo. Most
 * accessors pass straight through to the base class's typed get and set calls, and this class
 * keeps no copy of any value, so whatever the base class does on a read or write happens on every
 * property access. A few accessors add behaviour of their own: encryption through KeyHelper for
 * selected strings, "|"-joined and comma-joined string lists, pagination offsets whose setters add
 * to the stored value, and colour lists stored as a count key plus one key per index. The key
 * strings, not the property names, decide which stored values are found, so a property can be
 * renamed freely but changing its key string leaves earlier values unread.
 */
package com.zoho.notebook.db.app.helper

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepo
import com.zoho.notebook.db.platform.KeyHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class UserPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    repo: ZUserPreferenceRepo,
    val loginPreferences: LoginPreferences,
    val appPreferences: AppPreferences
) : BasePreference(repo) {


    /**
     * The stored string is split on "|". An empty stored value yields an empty list.
     */
    private fun getStringPrefList(key: String): MutableList<String> {
        val counterKeysString = getStringValue(key)
        val keys = counterKeysString.split("|")
        // Splitting "" gives a single empty element, so without the isEmpty check an unset key
        // would come back as a list holding "" instead of an empty list; a stored "a|b" comes back
        // as a mutable list of "a" and "b".
        return if (counterKeysString.isEmpty()) mutableListOf() else mutableListOf(*keys.toTypedArray())
    }


    /**
     * Writes the list as one "|"-joined string, the inverse of getStringPrefList. The round trip
     * only holds when no item contains "|": an item "x|y" is stored as "x|y" and reads back as two
     * items. An empty list and a list holding one empty string both store "", which reads back as
     * an empty list.
     */
    private fun setStringPrefList(key: String, list: MutableList<String>) {
        val builder = StringBuilder()
        // Each item is followed by a separator, so a list of "a" and "b" builds "a|b|" and the
        // final character is cut before storing.
        for (keyPair in list) {
            builder.append(keyPair)
            builder.append("|")
        }
        // Drop the trailing separator
        setStringValue(key, if (builder.isEmpty()) "" else builder.substring(0, builder.length - 1))
    }


    /**
     * Stored as a raw Long with no conversion; the unit is whatever callers write, and the
     * one-argument getter supplies the value for an unset key.
     */
    var accountCreatedDate: Long
        get() = getLongValue("accountCreatedDate")
        set(value) {
            setLongValue("accountCreatedDate", value)
        }

    var appResumeTime: Long
        get() = getLongValue("appResumeTime")
        set(appShownResumeTime) {
            setLongValue("appResumeTime", appShownResumeTime)
        }


    /**
     * Stored in the "|"-joined format; an unset value reads as an empty list.
     */
    var autoCounterKeys: MutableList<String>
        get() = getStringPrefList("autoCountKeys")
        set(itemKey) = setStringPrefList("autoCountKeys", itemKey)

    /**
     * Stored under "sortByBoardlist"; the number is a sort code chosen by callers, with 0 passed
     * as the fallback for an unset key.
     */
    var boardListSortBy: Int
        get() = getIntValue("sortByBoardlist", 0)
        set(preferredSortBy) {
            setIntValue("sortByBoardlist", preferredSortBy)
        }

    var brushId: Int
        get() = getIntValue("brushId", 33)
        set(value) {
            setIntValue("brushId", value)
        }

    /**
     * Key is "PREF_RESUME_CAMERA_ACTIVITY"; the getter passes no fallback, so an unset value is
     * whatever the one-argument getBooleanValue returns.
     */
    var cameraResume: Boolean
        get() = getBooleanValue("PREF_RESUME_CAMERA_ACTIVITY")
        set(value) {
            setBooleanValue("PREF_RESUME_CAMERA_ACTIVITY", value)
        }

    /**
     * Unlike most flags here this one passes true as its fallback, so it reads true until some
     * caller stores false.
     */
    var canHitInAppNotificationApi: Boolean
        get() = getBooleanValue("canHitInAppNotificationApi", true)
        set(value) {
            setBooleanValue("canHitInAppNotificationApi", value)
        }

    /**
     * Reads true before any write. The stored key is longer than the property name and must be
     * kept exactly as written for existing values to be found.
     */
    var canRetryIACreateSubscription: Boolean
        get() = getBooleanValue("retryIACreateSubscriptionToZohoStore", true)
        set(value) {
            setBooleanValue("retryIACreateSubscriptionToZohoStore", value)
        }

    /**
     * Of the three sharing flags only canShareToPublic passes true as its fallback; canShareToOrg
     * and canShareOutsideOrg use the one-argument getter, and the three are written independently.
     */
    var canShareToOrg: Boolean
        get() = getBooleanValue("canShareToOrg")
        set(canShareToOrg) {
            setBooleanValue("canShareToOrg", canShareToOrg)
        }

    var canShareToPublic: Boolean
        get() = getBooleanValue("canShareToPublic", true)
        set(canShareToPublic) {
            setBooleanValue("canShareToPublic", canShareToPublic)
        }

    var canShareOutsideOrg: Boolean
        get() = getBooleanValue("canShareOutsideOrg")
        set(canShareOutsideOrg) {
            setBooleanValue("canShareOutsideOrg", canShareOutsideOrg)
        }

    var checklistOpenCount: Int
        get() = getIntValue("checklistOpenCount")
        set(count) = setIntValue("checklistOpenCount", count)
    /**
     * The setter accepts null and hands it to setStringValue unchanged, while the getter returns
     * whatever getStringValue yields for the key.
     */
    var clipBoardData: String?
        get() = getStringValue("clipBoardData")
        set(data) = setStringValue("clipBoardData", data)

    /**
     * Read side of the "countKeys" list; writes go through setCounterKeys. Though declared
     * nullable, getStringPrefList returns a list in every path, empty when unset. This key is
     * separate from the "autoCountKeys" list behind autoCounterKeys, so the two lists never share
     * entries.
     */
    val counterKeys: MutableList<String>?
        get() = getStringPrefList("countKeys")

    /**
     * Replaces the whole "countKeys" list; there is no append, so callers read counterKeys, modify
     * the list and pass it back in full.
     */
    fun setCounterKeys(list: MutableList<String>) {
        setStringPrefList("countKeys", list)
    }

    /**
     * Stored under "boardCover", not under the property name.
     */
    var coverSelectedOnboard: String?
        get() = getStringValue("boardCover")
        set(value) {
            setStringValue("boardCover", value)
        }

    /**
     * Key is "currentApackId". Assigning null stores -1L, so a cleared id is kept as -1L rather
     * than removed; what the getter then returns depends on getLongPreference.
     */
    var currentKeyPairId: Long?
        get() = getLongPreference("currentApackId")
        set(currentKeyPairId) {
            setLongValue("currentApackId", currentKeyPairId ?: -1L)
        }

    var currentOpenNoteId: Long
        get() = getLongValue("CURRENT_OPEN_NOTE_ID")
        set(noteId) {
            setLongValue("CURRENT_OPEN_NOTE_ID", noteId)
        }

    /**
     * Expression-bodied accessors under the key "currentRecordingResource"; the value is a
     * non-null String on both sides.
     */
    var currentRecordingResourceId: String
        get() = getStringValue("currentRecordingResource")
        set(resourceID) = setStringValue("currentRecordingResource", resourceID)
    var currentTimeZone: String?
        get() = getStringValue("CURRENT_TIME_ZONE")
        set(preferredSortBy) {
            setStringValue("CURRENT_TIME_ZONE", preferredSortBy)
        }

    /**
     * Shares the "defaultNoteColor" key with the read-only alias defaultNoteColor and with
     * saveDefaultColor, so all three see and change the same value.
     */
    var defaultColor: Int
        get() = getIntValue("defaultNoteColor", 0)
        set(value) {
            setIntValue("defaultNoteColor", value)
        }

    /**
     * defaultCoverId (a Long with 1L as fallback) and defaultCoverIdString use the different keys
     * "defaultCoverID" and "defaultCoverIDString"; writing one does not change the other.
     */
    var defaultCoverId: Long
        get() = getLongValue("defaultCoverID", 1L)
        set(value) {
            setLongValue("defaultCoverID", value)
        }

    var defaultCoverIdString: String?
        get() = getStringValue("defaultCoverIDString")
        set(value) {
            setStringValue("defaultCoverIDString", value)
        }

    /**
     * Read-only alias of defaultColor with no logic of its own.
     */
    val defaultNoteColor: Int
        get() = defaultColor

    /**
     * Key is "defaultNoteBookID", with its exact capitalisation, which must be kept for stored
     * values to be found.
     */
    var defaultNotebookID: String?
        get() = getStringValue("defaultNoteBookID")
        set(value) {
            setStringValue("defaultNoteBookID", value)
        }

    /**
     * Stored as an Int code; the meaning of each number is decided by callers.
     */
    var docsDomain: Int
        get() = getIntValue("docsDomain")
        set(value) = setIntValue("docsDomain", value)

    /**
     * The setter parameter name differs, but the value goes straight to "downloadDomainServer"
     * unchanged.
     */
    var downloadDomainServer: String?
        get() = getStringValue("downloadDomainServer")
        set(sever) {
            setStringValue("downloadDomainServer", sever)
        }


    /**
     * The drive backup identifiers from here on are plain non-null String entries, each under the
     * key shown beside it, with no transformation on read or write.
     */
    var driveBackupEmailId: String
        get() = getStringValue("driveBackupEmailId")
        set(email) {
            setStringValue("driveBackupEmailId", email)
        }

    /**
     * Key is "driveEmailSalt", shorter than the property name.
     */
    var driveBackupEmailSalt: String
        get() = getStringValue("driveEmailSalt")
        set(salt) {
            setStringValue("driveEmailSalt", salt)
        }

    var driveCoverFolderId: String
        get() = getStringValue("driveCoverFolderId")
        set(folderId) {
            setStringValue("driveCoverFolderId", folderId)
        }

    var driveDefaultNotebookFolderId: String
        get() = getStringValue("driveDefaultNotebookFolderId")
        set(folderId) {
            setStringValue("driveDefaultNotebookFolderId", folderId)
        }

    var driveDefaultNotebookId: String
        get() = getStringValue("driveDefaultNotebookId")
        set(notebookId) {
            setStringValue("driveDefaultNotebookId", notebookId)
        }

    var driveDeviceFolderId: String
        get() = getStringValue("driveDeviceFolderId")
        set(folderId) {
            setStringValue("driveDeviceFolderId", folderId)
        }

    var driveDeviceId: String
        get() = getStringValue("driveDeviceId")
        set(deviceId) {
            setStringValue("driveDeviceId", deviceId)
        }

    var driveDeviceMetaJsonId: String
        get() = getStringValue("driveDeviceMetaJsonId")
        set(driveDeviceMetaJsonId) {
            setStringValue("driveDeviceMetaJsonId", driveDeviceMetaJsonId)
        }

    var driveFilesCountFileId: String
        get() = getStringValue("driveFilesCountFileId")
        set(fileId) {
            setStringValue("driveFilesCountFileId", fileId)
        }

    /**
     * Stored under "keyStoreFileId" without the "drive" prefix its neighbours use.
     */
    var driveKeyStoreFileId: String
        get() = getStringValue("keyStoreFileId")
        set(fileId) {
            setStringValue("keyStoreFileId", fileId)
        }

    /**
     * Kept as a String rather than a Long, so any parsing into a time is left to callers.
     */
    var driveLastSyncedTime: String
        get() = getStringValue("driveLastSyncedTime")
        set(driveLastSyncedTime) {
            setStringValue("driveLastSyncedTime", driveLastSyncedTime)
        }

    var drivePaymentReceiptFileId: String
        get() = getStringValue("drivePaymentReceiptFileId")
        set(drivePaymentReceiptFileId) {
            setStringValue("drivePaymentReceiptFileId", drivePaymentReceiptFileId)
        }

    var drivePaymentReceiptFolderId: String
        get() = getStringValue("drivePaymentReceiptFolderId")
        set(drivePaymentReceiptFolderId) {
            setStringValue("drivePaymentReceiptFolderId", drivePaymentReceiptFolderId)
        }

    var drivePreferenceFileId: String
        get() = getStringValue("drivePreferenceFileId")
        set(filedId) {
            setStringValue("drivePreferenceFileId", filedId)
        }

    /**
     * One string under "restoredFolderIds"; this class never splits or joins it, so its internal
     * format is set by callers.
     */
    var driveRestoredFolderIds: String
        get() = getStringValue("restoredFolderIds")
        set(folderIds) {
            setStringValue("restoredFolderIds", folderIds)
        }

    /**
     * Count kept under "restoredObjectCount" with 0 as fallback; nothing here increments it,
     * callers write the full value each time.
     */
    var driveRestoredObjectCount: Int
        get() = getIntPreference("restoredObjectCount", 0)
        set(objectCount) {
            setIntValue("restoredObjectCount", objectCount)
        }

    var driveTagsFileId: String
        get() = getStringValue("driveTagsFileId")
        set(fileId) {
            setStringValue("driveTagsFileId", fileId)
        }

    /**
     * The caller supplies the fallback returned when "dynamicShortcuts" is unset;
     * saveDynamicShortcuts writes the same key.
     */
    fun getDynamicShortcuts(defaultShortcuts: String?): String? {
        return getStringValue("dynamicShortcuts", defaultShortcuts)
    }

    /**
     * Read-only here; saveEditorFont writes the "editorFont" key, and "Roboto" is passed as the
     * fallback for an unset key.
     */
    val editorFont: String
        get() = getStringValue("editorFont", "Roboto")

    var editorFontSize: Int
        get() {
            // The value 9 is used both as the fallback when nothing is stored and as the
            // replacement for stored values outside 6..16.
            var size = getIntValue("editorFontSize", 9)
            // A stored 20 or 3 reads back as 9, while 6 and 16 pass through unchanged.
            size = if (size < 6 || size > 16) 9 else size
            return size
        }
        set(size) {
            var size = size
            // Clamps before storing: 5 is stored as 10, 60 as 48, and 24 as 24.
            size = if (size < 10) 10 else if (size > 48) 48 else size
            setIntValue("editorFontSize", size)
        }

    /**
     * Also written through setEligibleToRefreshAtOnResume, which assigns this property.
     */
    var eligibleToRefreshOnResume: Boolean
        get() = getBooleanValue("PREF_REFRESH_ONRESUME")
        set(value) {
            setBooleanValue("PREF_REFRESH_ONRESUME", value)
        }

    var eligibleToShowPrivacyPolicy: Boolean
        get() = getBooleanValue("eligibleToShowPrivacyPolicy", false)
        set(value) {
            setBooleanValue("eligibleToShowPrivacyPolicy", value)
        }

    var emailInToAddress: String?
        get() = getStringValue("EMAIL_IN_TO_ADDRESS")
        set(address) {
            setStringValue("EMAIL_IN_TO_ADDRESS", address)
        }

    var emailList: String
        get() {
            // Starts as "" so that an unset key and a decryption that throws both yield an empty
            // string.
            var emailList = ""
            // Decryption is attempted only for a non-empty stored value; any exception from
            // KeyHelper is swallowed silently and the getter returns "".
            if (getStringValue("emailList").isNotEmpty()) {
                try {
                    emailList = KeyHelper.getInstance(context, appPreferences).decrypt(getStringValue("emailList"))
                } catch (e: Exception) {
                }
            }
            return emailList
        }
        set(addressList) {
            // An empty value is stored as "" without encryption, which matches the getter skipping
            // decryption for an empty stored value; any other value passes through
            // KeyHelper.encrypt first.
            if (addressList.isNotEmpty()) {
                setStringValue("emailList", KeyHelper.getInstance(context, appPreferences).encrypt(addressList))
            } else {
                setStringValue("emailList", "")
            }

        }

    var eraserStrokeWidth: Int
        get() = getIntValue("eraserWidth", 50)
        set(value) {
            setIntValue("eraserWidth", value)
        }

    /**
     * The two-argument getter passes "" as the fallback, whereas most string properties here use
     * the one-argument form.
     */
    var expiredPlanName: String
        get() {
            return getStringValue("expiredPlanName", "")
        }
        set(planName) {
            setStringValue("expiredPlanName", planName)
        }

    var exportPassword: String
        get() {
            // Reads the raw stored text first; it is returned unchanged when empty, and also when
            // decryption throws, in which case the encrypted text itself comes back to the caller.
            val password = getStringValue("exportedPassword")
            if (!TextUtils.isEmpty(password)) {
                try {
                    return KeyHelper.getInstance(
                        context,
                        appPreferences
                    ).decrypt(password)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return password
        }
        set(exportPassword) {
            // Every write is encrypted, an empty password included. If KeyHelper.getInstance or
            // encrypt throws, the stack trace is printed and setStringValue is never reached, so
            // the previously stored value stays.
            try {
                setStringValue(
                    "exportedPassword",
                    KeyHelper.getInstance(
                        context,
                        appPreferences
                    ).encrypt(exportPassword))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    /**
     * Key is "facebookReferral"; fbReferralUrl, twitterReferralUrl, whatsAppReferralUrl and
     * referralUrl each keep their own key, so setting one leaves the others as they were.
     */
    var fbReferralUrl: String?
        get() = getStringValue("facebookReferral")
        set(referralUrl) {
            setStringValue("facebookReferral", referralUrl)
        }

    var gettingPermission: Boolean
        get() = getBooleanValue("gettingPermission")
        set(gettingPermission) {
            setBooleanValue("gettingPermission", gettingPermission)
        }

    var guestAccountCreatedTime: Long
        get() = getLongValue("guestAccountCreatedTime")
        set(createdTime) {
            setLongValue("guestAccountCreatedTime", createdTime)
        }

    var guestPaidPlan: String
        get() = getStringValue("guestPaidPlan")
        set(userPaidPlan) {
            setStringValue("guestPaidPlan", userPaidPlan)
        }

    /**
     * Holds a String although the setter parameter is named like a flag; whatever text callers
     * pass is stored as is.
     */
    var guestProPaidPlan: String
        get() = getStringValue("guestProPaidPlan")
        set(isProPlan) {
            setStringValue("guestProPaidPlan", isProPlan)
        }

    /**
     * The property is nullable, but the setter turns null into false through autoBackup == true,
     * so null is never stored and null and false are written alike.
     */
    var guestAutoBackup: Boolean?
        get() = getBooleanValue("guestAutoBackup")
        set(autoBackup) {
            setBooleanValue("guestAutoBackup", autoBackup == true)
        }

    /**
     * Same null handling as guestAutoBackup: null and false both end up stored as false.
     */
    var guestCollaborateForGuest: Boolean?
        get() = getBooleanValue("guestCollaborateForGuest")
        set(collaborate) {
            setBooleanValue("guestCollaborateForGuest", collaborate == true)
        }

    var hasExpiredPlan: Boolean
        get() = getBooleanValue("hasExpiredPlan")
        set(value) {
            setBooleanValue("hasExpiredPlan", value)
        }

    /**
     * Key "PREF_APP_LOCK_HINT_ANSWER"; hintQuestion beside it uses the matching question key, and
     * both store text as passed.
     */
    var hintAnswer: String?
        get() = getStringValue("PREF_APP_LOCK_HINT_ANSWER")
        set(password) {
            setStringValue("PREF_APP_LOCK_HINT_ANSWER", password)
        }

    var hintQuestion: String?
        get() = getStringValue("PREF_APP_LOCK_HINT_QUESTION")
        set(question) {
            setStringValue("PREF_APP_LOCK_HINT_QUESTION", question)
        }

    /**
     * Separate key from purchaseReceipt; writing one receipt leaves the other untouched.
     */
    var iaPurchaseReceipt: String
        get() = getStringValue("iaPurchaseReceipt")
        set(iaPurchaseReceipt) {
            setStringValue("iaPurchaseReceipt", iaPurchaseReceipt)
        }

    /**
     * The setter parameter is named preferredSortBy, but the value lands under
     * "imageGroupingSetting", with 0 as the fallback.
     */
    var imageGroupSetting: Int
        get() = getIntValue("imageGroupingSetting", 0)
        set(preferredSortBy) {
            setIntValue("imageGroupingSetting", preferredSortBy)
        }

    var installationId: String?
        get() = getStringValue("installationId")
        set(installId) = setStringValue("installationId", installId)

    /**
     * Explicit getter and setter functions rather than a property; both use the "isSameDevice"
     * key, and reads fall back to true.
     */
    fun getIsSameDevice(): Boolean {
        return getBooleanValue("isSameDevice", true)
    }

    fun setIsSameDevice(sameDevice: Boolean) {
        setBooleanValue("isSameDevice", sameDevice)
    }

    /**
     * Paired functions on the "isSameDeviceDialog" key; reads fall back to false.
     */
    fun getIsSameDeviceDialogShow(): Boolean {
        return getBooleanValue("isSameDeviceDialog", false)
    }

    fun setIsSameDeviceDialogShow(show: Boolean) {
        setBooleanValue("isSameDeviceDialog", show)
    }

    /**
     * Stored as given under "keyDerivedPassword", a key that differs from the property name.
     */
    var kdp: String?
        get() = getStringValue("keyDerivedPassword")
        set(value) {
            setStringValue("keyDerivedPassword", value)
        }

    /**
     * Three separate language-code keys follow: contact card, OCR and table scan each keep their
     * own value, so setting one leaves the others unchanged.
     */
    var languageCodeForContactCard: String?
        get() = getStringValue("LanguageCode")
        set(value) {
            setStringValue("LanguageCode", value)
        }

    var languageCodeForOCR: String?
        get() = getStringValue("ocrLanguageCode")
        set(value) {
            setStringValue("ocrLanguageCode", value)
        }

    var languageCodeForTableScan: String?
        get() = getStringValue("TableScanLanguageCode")
        set(value) {
            setStringValue("TableScanLanguageCode", value)
        }

    /**
     * Passes -1L as the fallback, so a read before any write returns -1L rather than a time.
     */
    var lastCacheClearedTime: Long
        get() = getLongPreference("lastCacheClearTime", -1L)
        set(value) {
            setLongValue("lastCacheClearTime", value)
        }

    var lastCacheRefreshTime: Long
        get() = getLongValue("lastCacheRefreshTime")
        set(value) {
            setLongValue("lastCacheRefreshTime", value)
        }

    var lastColor: Int
        get() = getIntValue("lastColor")
        set(value) {
            setIntValue("lastColor", value)
        }

    var lastCoverCount: Int
        get() = getIntValue("lastCoverCount")
        set(value) {
            setIntValue("lastCoverCount", value)
        }

    /**
     * Same -1L fallback convention as lastCacheClearedTime.
     */
    var lastFetchedWmsDomainTime: Long
        get() = getLongPreference("lastFetchedWmsDomainTime", -1L)
        set(value) {
            setLongValue("lastFetchedWmsDomainTime", value)
        }

    /**
     * The lock hash and the two salts below are plain string entries; this class only stores them
     * and computes nothing from them.
     */
    var lockHashPassword: String?
        get() = getStringValue("lockHashPassword")
        set(value) {
            setStringValue("lockHashPassword", value)
        }

    var lockServerSalt: String?
        get() = getStringValue("lockServerSalt")
        set(value) {
            setStringValue("lockServerSalt", value)
        }

    /**
     * Also read through sessionIntervals and written through saveSessionIntervals, which share
     * this "lockSessionIntervals" key.
     */
    var lockSessionIntervals: Int
        get() = getIntValue("lockSessionIntervals", 0)
        set(value) {
            setIntValue("lockSessionIntervals", value)
        }

    var lockUserSalt: String?
        get() = getStringValue("lockUserSalt")
        set(value) {
            setStringValue("lockUserSalt", value)
        }

    /**
     * Fallback colours come from android.graphics.Color, so values here are ARGB ints such as
     * Color.GREEN.
     */
    var markerColor: Int
        get() = getIntValue("markerColor", Color.GREEN)
        set(value) {
            setIntValue("markerColor", value)
        }

    /**
     * Marker and eraser widths both fall back to 50, while the pen and pencil widths further down
     * fall back to 0.
     */
    var markerStrokeWidth: Int
        get() = getIntValue("markerWidth", 50)
        set(value) {
            setIntValue("markerWidth", value)
        }

    var migrationAttempt: Boolean
        get() = getBooleanValue("migrationAttempt")
        set(value) {
            setBooleanValue("migrationAttempt", value)
        }

    /**
     * Key "tipGroupNoteCard"; isNeedGroupingNoteTip reads it and showNoteGroupingTipDone writes
     * true to it.
     */
    var needGroupingTip: Boolean
        get() = getBooleanValue("tipGroupNoteCard")
        set(value) {
            setBooleanValue("tipGroupNoteCard", value)
        }

    /**
     * Key "tipMultiSelect"; isNeedMultiSelectTip reads it and showMultiSelectTipDone writes true
     * to it.
     */
    var needMultiSelectTip: Boolean
        get() = getBooleanValue("tipMultiSelect")
        set(value) {
            setBooleanValue("tipMultiSelect", value)
        }

    /**
     * Separate from editorFontSize and not clamped; any Int is stored as given, with 18 as
     * fallback.
     */
    var newFontSize: Int
        get() = getIntValue("newFontSize", 18)
        set(size) {
            setIntValue("newFontSize", size)
        }

    var isDeepLinking: Boolean
        get() = getBooleanValue("PREF_DEEP_LINKING")
        set(isDeepLinking) {
            setBooleanValue("PREF_DEEP_LINKING", isDeepLinking)
        }

    var isImageGenerateDisclaimerShown: Boolean
        get() = getBooleanValue("isImageGenerateDisclaimerShown", false)
        set(disclaimerShown) {
            setBooleanValue("isImageGenerateDisclaimerShown", disclaimerShown)
        }

    /**
     * The setter parameter is named isDownloading, but the value is stored under "showInfoScreen".
     */
    var isInfoScreenShown: Boolean
        get() = getBooleanValue("showInfoScreen")
        set(isDownloading) {
            setBooleanValue("showInfoScreen", isDownloading)
        }

    var isLinkifyURL: Boolean
        get() = getBooleanValue("IS_LINKIFY_URL", true)
        set(flag) {
            setBooleanValue("IS_LINKIFY_URL", flag)
        }

    var isLiveChatEnabled: Boolean
        get() = getBooleanValue("liveChatEnabled")
        set(isEnabled) {
            setBooleanValue("liveChatEnabled", isEnabled)
        }

    var isMultiUserOrg: Boolean
        get() = getBooleanValue("IS_MULTI_USER_ORG")
        set(isMultiUserOrg) {
            setBooleanValue("IS_MULTI_USER_ORG", isMultiUserOrg)
        }

    var isNotebookPrivateShareTipShown: Boolean
        get() = getBooleanValue("notebookPrivateShareTipShown", false)
        set(isTipShown) {
            setBooleanValue("notebookPrivateShareTipShown", isTipShown)
        }

    var isNotificationEnableMsgShown: Boolean
        get() = getBooleanValue("isNotificationEnableMsgShown")
        set(isShown) {
            setBooleanValue("isNotificationEnableMsgShown", isShown)
        }

    var isNotificationPermissionAskedAlert: Boolean
        get() = getBooleanValue("isNotificationPermissionAskedAlert")
        set(flag) {
            setBooleanValue("isNotificationPermissionAskedAlert", flag)
        }

    var isPauseSubscriptionBannerShown: Boolean
        get() = getBooleanValue("isPauseSubscriptionBannerShown", false)
        set(shown) {
            setBooleanValue("isPauseSubscriptionBannerShown", shown)
        }

    var isPrivacyPolicyAgreed: Boolean
        get() = getBooleanValue("isPrivacyPolicyAgreed", false)
        set(flag) {
            setBooleanValue("isPrivacyPolicyAgreed", flag)
        }

    var isPrivateShareBannerShown: Boolean
        get() = getBooleanValue("privateShareBannerShown")
        set(isTipShown) {
            setBooleanValue("privateShareBannerShown", isTipShown)
        }

    var isPrivateShareTipShown: Boolean
        get() = getBooleanValue("isPrivateShareTipShown")
        set(isTipShown) {
            setBooleanValue("isPrivateShareTipShown", isTipShown)
        }

    var isRestoreCompleted: Boolean
        get() = getBooleanValue("isRestoreCompleted", false)
        set(isCompleted) {
            setBooleanValue("isRestoreCompleted", isCompleted)
        }

    var isRestoreFailed: Boolean
        get() = getBooleanValue("isRestoreFailed")
        set(isFailed) {
            setBooleanValue("isRestoreFailed", isFailed)
        }

    /**
     * Key "SHOW_SIGNIN_BOTTOM_SHEET", with true as fallback before any write.
     */
    var isSignInOptionShowed: Boolean
        get() = getBooleanValue("SHOW_SIGNIN_BOTTOM_SHEET", true)
        set(showed) {
            setBooleanValue("SHOW_SIGNIN_BOTTOM_SHEET", showed)
        }

    var isSmartnessEnabled: Boolean
        get() = getBooleanValue("enableSmartness", true)
        set(isEnabled) {
            setBooleanValue("enableSmartness", isEnabled)
        }

    var isSmartCardAlertShown: Boolean
        get() = getBooleanValue("smartCardAlertShown")
        set(isShown) {
            setBooleanValue("smartCardAlertShown", isShown)
        }

    var isSmpAudio: Boolean
        get() = getBooleanValue("smp_audio", false)
        set(flag) {
            setBooleanValue("smp_audio", flag)
        }

    var isSyncTableMigrated: Boolean
        get() = getBooleanValue("isSyncTableMigrated")
        set(isMigrated) {
            setBooleanValue("isSyncTableMigrated", isMigrated)
        }

    var isTextCopyEnabled: Boolean
        get() = getBooleanValue("textCopy", true)
        set(isEnabled) {
            setBooleanValue("textCopy", isEnabled)
        }

    var isTrialExpiryAlertShown: Boolean
        get() = getBooleanValue("isTrialExpiredAlertShown", false)
        set(isShown) {
            setBooleanValue("isTrialExpiredAlertShown", isShown)
        }

    var isUpdateSecurityAlertShown: Boolean
        get() = getBooleanValue("updateSecurityQuestionAlert")
        set(isShown) {
            setBooleanValue("updateSecurityQuestionAlert", isShown)
        }

    var isUseSystemTheme: Boolean
        get() = getBooleanValue("useSystemTheme")
        set(isSystemTheme) {
            setBooleanValue("useSystemTheme", isSystemTheme)
        }

    /**
     * The three sync-status flags from here fall back to true, so they read as synced until a
     * caller stores false.
     */
    var isUserProfileSynced: Boolean
        get() = getBooleanValue("PREF_USER_PROFILE_SYNCED", true)
        set(isSynced) {
            setBooleanValue("PREF_USER_PROFILE_SYNCED", isSynced)
        }

    var isUserPasswordSynced: Boolean
        get() = getBooleanValue("PREF_USER_PASSWORD_SYNCED", true)
        set(isSynced) {
            setBooleanValue("PREF_USER_PASSWORD_SYNCED", isSynced)
        }

    var isUserPasswordSettingsSynced: Boolean
        get() = getBooleanValue("PREF_USER_PASSWORD_SETTINGS_SYNCED", true)
        set(isSynced) {
            setBooleanValue("PREF_USER_PASSWORD_SETTINGS_SYNCED", isSynced)
        }

    var isUserWithAaaServerScope: Boolean
        get() = getBooleanValue("userWithAaaserverScope")
        set(isUserWithAaaServer) {
            setBooleanValue("userWithAaaserverScope", isUserWithAaaServer)
        }

    var lastPromptFetchedTime: Long
        get() = getLongValue("lastPromptFetchedTime")
        set(time) {
            setLongValue("lastPromptFetchedTime", time)
        }

    /**
     * The sync timestamps that follow use distinct "sync..." keys; lastSyncTime and
     * lastSyncTimeToShow are separate values, so updating one does not update the other.
     */
    var lastSyncStartTime: Long
        get() = getLongValue("syncLastSyncStartTime")
        set(syncStartTime) {
            setLongValue("syncLastSyncStartTime", syncStartTime)
        }

    var lastSyncTime: Long
        get() = getLongValue("syncLastSyncTime")
        set(syncTime) {
            setLongValue("syncLastSyncTime", syncTime)
        }

    var lastSyncTimeToShow: Long
        get() = getLongValue("syncLastSyncTimeShow")
        set(syncTime) {
            setLongValue("syncLastSyncTimeShow", syncTime)
        }

    var lastShareSyncTime: Long
        get() = getLongValue("syncLastShareSyncTime")
        set(shareSyncTime) {
            setLongValue("syncLastShareSyncTime", shareSyncTime)
        }

    /**
     * The recently accessed sync times have their own keys and are independent of
     * lastSyncStartTime and lastSyncTime.
     */
    var recentlyAccessedLastSyncStartTime: Long
        get() = getLongValue("recentlyAccessedSyncLastSyncStartTime")
        set(syncStartTime) {
            setLongValue("recentlyAccessedSyncLastSyncStartTime", syncStartTime)
        }

    var recentlyAccessedLastSyncTime: Long
        get() = getLongValue("recentlyAccessedSyncLastSyncTime")
        set(syncTime) {
            setLongValue("recentlyAccessedSyncLastSyncTime", syncTime)
        }

    /**
     * Pagination counter read under "conflictsOffset"; the getter turns any negative stored value
     * into 0.
     */
    var conflictsOffset: Int
        get() {
            var conflictsOffset = getIntValue("conflictsOffset")
            if (conflictsOffset < 0) {
                conflictsOffset = 0
            }
            return conflictsOffset
        }
        set(offset) {
            // The setter does not replace the value: a positive argument is added to what is
            // stored, and zero or a negative argument resets it to 0. With 40 stored, assigning 20
            // stores 60; assigning 0 stores 0. The same rule applies to notebookOffset,
            // sharedByMeNotesOffset, sharedWithMeNotesOffset, trashOffset, whiteBoardOffset,
            // allRemindersOffset and allNoteGroupsOffset.
            if (offset <= 0) {
                setIntValue("conflictsOffset", 0)
            } else {
                // The sum is not range-checked, so a stored value near Int.MAX_VALUE plus a
                // positive offset wraps to a negative Int, which the getter then reads back as 0.
                val newValue = getIntValue("conflictsOffset") + offset
                setIntValue("conflictsOffset", newValue)
            }
        }

    /**
     * maxStorageSpace is a read-only alias of this value, with 100L as the fallback.
     */
    var maxStorageSize: Long
        get() = getLongValue("maxStorageSize", 100L)
        set(size) {
            setLongValue("maxStorageSize", size)
        }

    val maxStorageSpace: Long
        get() = maxStorageSize

    var noteBoardSortBy: Int
        get() = getIntValue("sortByNoteboard", 0)
        set(preferredSortBy) {
            setIntValue("sortByNoteboard", preferredSortBy)
        }

    /**
     * Builds a per-widget key, so widget 7 reads "widgetNoteId_7"; setWidgetIdWithNoteId writes
     * the same key through setLongPreference.
     */
    fun getNoteIdBasedOnWidgetId(appWidgetId: Int): Long {
        return getLongPreference("widgetNoteId_$appWidgetId")
    }

     var noteSortBy: Int
        get() = getIntValue("sortByNote", 0)
        set(preferredSortBy) {
            setIntValue("sortByNote", preferredSortBy)
        }
    var noteBookSortBy: Int
        get() = getIntValue("sortByNotebook", 0)
        set(preferredSortBy) {
            setIntValue("sortByNotebook", preferredSortBy)
        }
    /**
     * Per-widget key "widgetNotebookId_<id>", written by setWidgetIdWithNotebookId; it is a
     * different key from the unsuffixed one behind widgetNotebookId.
     */
    fun getNotebookIdBasedOnWidgetId(appWidgetId: Int): Long {
        return getLongValue("widgetNotebookId_$appWidgetId")
    }

    /**
     * Uses the accumulate-or-reset rule described at conflictsOffset, under the "notebookOffset"
     * key.
     */
    var notebookOffset: Int
        get() {
            var conflictsOffset = getIntValue("notebookOffset")
            if (conflictsOffset < 0) {
                conflictsOffset = 0
            }
            return conflictsOffset
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("notebookOffset", 0)
            } else {
                val newValue = getIntValue("notebookOffset") + offset
                setIntValue("notebookOffset", newValue)
            }
        }
    /**
     * Stored as a String with "-1" as fallback; the key is spelled "offlineStroageLimit" and must
     * stay spelled that way to match entries already written.
     */
    var offlineStorageLimit: String
        get() = getStringValue("offlineStroageLimit", "-1")
        set(size) {
            setStringValue("offlineStroageLimit", size)
        }

    /**
     * Key "lockOldHashPassword"; oldHashedPassword below is a read-only alias of this property.
     */
    var oldHashPassword: String?
        get() = getStringValue("lockOldHashPassword")
        set(password) {
            setStringValue("lockOldHashPassword", password)
        }

    val oldHashedPassword: String?
        get() = oldHashPassword

    var passPhrase: String?
        get() = getStringValue("passphrase")
        set(phrase) {
            setStringValue("passphrase", phrase)
        }

    /**
     * Plain count; incrementing and resetting are left to callers, which write the full value.
     */
    var passwordAttempt: Int
        get() = getIntValue("passwordAttempt", 0)
        set(passwordAttempt) {
            setIntValue("passwordAttempt", passwordAttempt)
        }

    var passwordHint: String?
        get() {
            var password = getStringValue("passwordHint")

            // Decryption runs only when the "passworHintEncrypted" flag is true; otherwise the
            // stored text is returned as is.
            if(getBoolPreference("passworHintEncrypted", false)){
                try {
                    // An empty stored hint becomes "" without calling KeyHelper; if decryption
                    // throws, the stack trace is printed and the encrypted text is returned
                    // unchanged.
                    password = if (TextUtils.isEmpty(password)) "" else KeyHelper.getInstance(context, appPreferences).decrypt(password)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            return password
        }
        set(question) {
            // A null hint is encrypted as "". The flag is set only after setStringValue has run,
            // so if encryption throws, neither the hint nor the flag changes.
            try {
                setStringValue(
                        "passwordHint",
                        KeyHelper.getInstance(
                            context,
                            appPreferences
                        ).encrypt(question ?: ""))
                // Setting this flag is what makes the getter decrypt; a hint stored while the flag
                // is false is returned raw.
                setBooleanValue("passworHintEncrypted", true)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

    var passwordType: String?
        get() = getStringValue("passwordType")
        set(password) {
            setStringValue("passwordType", password)
        }

    var payloadEncryptionEnabled: Boolean
        get() = getBooleanValue("payloadEncryptionEnabled", false)
        set(enabled) {
            setBooleanValue("payloadEncryptionEnabled", enabled)
        }

    /**
     * Stores the last highlight colour as an ARGB int; the pencil colour beside it falls back to
     * Color.BLACK instead of Color.YELLOW.
     */
    var pdfAnnotationLastHighlightColorArgb: Int
        get() = getIntValue("pdfAnnotLastHiColor", Color.YELLOW)
        set(value) {
            setIntValue("pdfAnnotLastHiColor", value)
        }

    var pdfAnnotationLastPencilColorArgb: Int
        get() = getIntValue("pdfAnnotLastPencilColor", Color.BLACK)
        set(value) {
            setIntValue("pdfAnnotLastPencilColor", value)
        }

    var pdfAnnotationLongPressColorTipShown: Boolean
        get() = getBooleanValue("pdfAnnotLongPressColorTipShown")
        set(shown) {
            setBooleanValue("pdfAnnotLongPressColorTipShown", shown)
        }

    var pdfAnnotationRecentHighlightColors: ArrayList<Int>
        get() {
            val rColorCodes = ArrayList<Int>()
            // Recent highlight colours are kept as a count under "pdfAnnotRecentHiSize" plus one
            // key per index, "pdfAnnotRecentHi0", "pdfAnnotRecentHi1" and so on.
            val colorSize: Int =
                getIntPreference("pdfAnnotRecentHiSize", 0)
            // A count of 0 yields three preset colours instead of an empty list, so a first read
            // gives three entries.
            if (colorSize == 0) {
                rColorCodes.add(Color.YELLOW)
                rColorCodes.add(Color.GREEN)
                rColorCodes.add(Color.CYAN)
            } else {
                // Reads exactly the stored count of indexed keys, each falling back to 0; a stored
                // count of 4 reads indices 0 to 3.
                for (i in 0 until colorSize) rColorCodes.add(
                    getIntPreference(
                        "pdfAnnotRecentHi$i", 0
                    )
                )
            }
            return rColorCodes
        }
        set(rColorCodes) {
            // The count is written first, then each index is deleted and rewritten. Shrinking from
            // 5 to 2 leaves indices 2 to 4 stored, but the getter stops at the new count so they
            // are not read. An empty list stores count 0, which makes the getter return the
            // presets again.
            setIntPreference("pdfAnnotRecentHiSize", rColorCodes.size)
            val size: Int = rColorCodes.size
            for (i in 0 until size) {
                deleteByKey("pdfAnnotRecentHi$i")
                setIntPreference(
                    "pdfAnnotRecentHi$i",
                    rColorCodes[i]
                )
            }
        }

    var pdfAnnotationRecentPencilColors: ArrayList<Int>
        get() {
            // Pencil colours use the same count-plus-index layout under "pdfAnnotRecentPencil"
            // keys, with black, dark grey and red as the presets when the count is 0.
            val rColorCodes = ArrayList<Int>()
            val colorSize: Int =
                getIntPreference("pdfAnnotRecentPencilSize", 0)
            if (colorSize == 0) {
                rColorCodes.add(Color.BLACK)
                rColorCodes.add(Color.DKGRAY)
                rColorCodes.add(Color.RED)
            } else {
                for (i in 0 until colorSize) rColorCodes.add(
                    getIntPreference(
                        "pdfAnnotRecentPencil$i", 0
                    )
                )
            }
            return rColorCodes
        }
        set(rColorCodes) {
            // Same write order as the highlight setter: count first, then delete and rewrite each
            // index from 0 to size - 1.
            setIntPreference("pdfAnnotRecentPencilSize", rColorCodes.size)
            val size: Int = rColorCodes.size
            for (i in 0 until size) {
                deleteByKey("pdfAnnotRecentPencil$i")
                setIntPreference("pdfAnnotRecentPencil$i", rColorCodes[i])
            }
        }

    /**
     * Pen falls back to black and pencil to grey, and both widths fall back to 0.
     */
    var penColor: Int
        get() = getIntValue("penColor", Color.BLACK)
        set(value) {
            setIntValue("penColor", value)
        }

    var penStrokeWidth: Int
        get() = getIntValue("penWidth", 0)
        set(value) {
            setIntValue("penWidth", value)
        }

    var pencilColor: Int
        get() = getIntValue("pencilColor", Color.GRAY)
        set(value) {
            setIntValue("pencilColor", value)
        }

    var pencilStrokeWidth: Int
        get() = getIntValue("pencilWidth", 0)
        set(value) {
            setIntValue("pencilWidth", value)
        }

    /**
     * Int view mode code with 2 as fallback; the numbers are interpreted by callers.
     */
    var photoCardViewMode: Int
        get() = getIntValue("photocardViewMode", 2)
        set(viewMode) {
            setIntValue("photocardViewMode", viewMode)
        }

    var preferredImageNote: Int
        get() = getIntValue("preferredImageNote", 111)
        set(preferredSize) {
            setIntValue("preferredImageNote", preferredSize)
        }

    var profilePicPath: String?
        get() = getStringValue("profilePic")
        set(path) {
            setStringValue("profilePic", path)
        }

    /**
     * Receipt text stored as given, independent of iaPurchaseReceipt.
     */
    var purchaseReceipt: String
        get() = getStringValue("purchaseReceipt")
        set(purchaseReceipt) {
            setStringValue("purchaseReceipt", purchaseReceipt)
        }

    var purchaseSyncedToZohoStore: Boolean
        get() = getBooleanValue("purchaseSyncedToZohoStore")
        set(syncedPurchase) {
            setBooleanValue("purchaseSyncedToZohoStore", syncedPurchase)
        }

    /**
     * Null is stored as "", so a cleared value reads back as an empty string rather than null.
     */
    var randomCoverRemoteIds: String?
        get() = getStringValue("randomCoverRemoteId")
        set(value) {
            setStringValue("randomCoverRemoteId", value ?: "")
        }

    /**
     * Reader view font and size pass no fallback, so unset values come from the one-argument
     * getters.
     */
    var readerViewFont: String
        get() = getStringValue("readerViewFont")
        set(readerViewFont) {
            setStringValue("readerViewFont", readerViewFont)
        }

    var readerViewFontSize: Int
        get() = getIntValue("readerViewFontSize")
        set(size) {
            setIntValue("readerViewFontSize", size)
        }

    val recentColors: ArrayList<Int>?
        get() {
            // Count under "colorSize" plus keys "color0", "color1" and so on.
            val rColorCodes = ArrayList<Int>()
            val colorSize = getIntValue("colorSize", 0)
            // A count of 0 or less yields a one-element list holding the colour parsed from
            // "#FFFFFFFF"; a missing index falls back to that same colour.
            if (colorSize <= 0) {
                rColorCodes.add(Color.parseColor("#FFFFFFFF"))
            } else {
                for (i in 0 until colorSize) {
                    rColorCodes.add(getIntValue("color$i", Color.parseColor("#FFFFFFFF")))
                }
            }
            return rColorCodes
        }

    fun setRecentColors(rColorCodes: ArrayList<Int>) {
        // At most 10 recent colors are kept
        val colorSize = if (rColorCodes.size <= 10) rColorCodes.size else 10
        // At most 10 are recorded: a list of 12 stores colorSize 10, and the getter then reads
        // only color0 through color9.
        setIntValue("colorSize", colorSize)
        for (colorCode in rColorCodes) {
            deleteByKey("color$colorCode")
        }
        // count is colorSize + 1 because the range 0..colorSize is inclusive; the i < size check
        // keeps the loop from indexing past the list, so a 3-element list writes color0 to color2.
        val count = (0..colorSize).count()
        for (i in 0 until count) {
            if (i < rColorCodes.size) {
                setIntValue("color$i", rColorCodes[i])
            }
        }
    }

    /**
     * Kept as one string; any list format inside it is up to callers.
     */
    var recentSearches: String?
        get() = getStringValue("recentSearches")
        set(list) {
            setStringValue("recentSearches", list)
        }
    var referralCode: String?
        get() = getStringValue("referralCode")
        set(referrralCode) {
            setStringValue("referralCode", referrralCode)
        }
    var referralUrl: String?
        get() = getStringValue("referralUrl")
        set(referralUrl) {
            setStringValue("referralUrl", referralUrl)
        }

    var resetAttemptCount: Int
        get() = getIntValue("resetAttempt", 0)
        set(count) {
            setIntValue("resetAttempt", count)
        }
    /**
     * Comma-separated service names maintained by retrySubscriptionForService and
     * markSubscriptionAsSynced; a single service is stored as its bare name and "" means none are
     * pending.
     */
    var retryCreateSubscriptionsList: String
        get() = getStringValue("retryCreateSubscriptionServicesList", "")
        set(list) {
            setStringValue("retryCreateSubscriptionServicesList", list)
        }

    var saveContactToZohoContact: Boolean
        get() = getBooleanValue("saveContactToZohoContacts")
        set(isSave) {
            setBooleanValue("saveContactToZohoContacts", isSave)
        }

    var searchSortBy: String
        get() = getStringValue("searchSortBy", "")
        set(sortByType) {
            setStringValue("searchSortBy", sortByType)
        }

    /**
     * The three answer and three question keys that follow are stored as given; answers are
     * nullable and questions non-null, with securitySalt kept alongside.
     */
    var securityAnswer1: String?
        get() = getStringValue("securityAnswer1")
        set(answer1) {
            setStringValue("securityAnswer1", answer1)
        }

    var securityAnswer2: String?
        get() = getStringValue("securityAnswer2")
        set(answer2) {
            setStringValue("securityAnswer2", answer2)
        }

    var securityAnswer3: String?
        get() = getStringValue("securityAnswer3")
        set(answer3) {
            setStringValue("securityAnswer3", answer3)
        }

    var securityQuestion1: String
        get() = getStringValue("securityQuestion1")
        set(question1) {
            setStringValue("securityQuestion1", question1)
        }

    var securityQuestion2: String
        get() = getStringValue("securityQuestion2")
        set(question2) {
            setStringValue("securityQuestion2", question2)
        }

    var securityQuestion3: String
        get() = getStringValue("securityQuestion3")
        set(question3) {
            setStringValue("securityQuestion3", question3)
        }

    var securitySalt: String?
        get() = getStringValue("securitySalt")
        set(salt) {
            setStringValue("securitySalt", salt)
        }

    /**
     * The three reporting flags fall back to true, so they read as enabled until a caller stores
     * false.
     */
    var sendAnonymous: Boolean
        get() = getBooleanValue("sendAnonymous", true)
        set(value) {
            setBooleanValue("sendAnonymous", value)
        }

    var sendCrashReports: Boolean
        get() = getBooleanValue("crashReports", true)
        set(value) {
            setBooleanValue("crashReports", value)
        }

    var sendUsageReports: Boolean
        get() = getBooleanValue("usageReports", true)
        set(isSending) {
            setBooleanValue("usageReports", isSending)
        }

    /**
     * Read-only alias of lockSessionIntervals.
     */
    val sessionIntervals: Int
        get() = lockSessionIntervals

    var sessionLockStartedTime: String
        get() {
            val startedTime = getStringValue("sessionLockStartedTime")
            // An unset or empty value reads as "0", so callers that parse it as a number get 0
            // instead of parsing an empty string.
            return if (TextUtils.isEmpty(startedTime)) "0" else startedTime
        }
        set(value) {
            setStringValue("sessionLockStartedTime", value)
        }

    /**
     * Accumulate-or-reset rule from conflictsOffset, under "shareByMeNoteOffset".
     */
    var sharedByMeNotesOffset: Int
        get() {
            var conflictsOffset = getIntValue("shareByMeNoteOffset")
            if (conflictsOffset < 0) {
                conflictsOffset = 0
            }
            return conflictsOffset
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("shareByMeNoteOffset", 0)
            } else {
                val newValue = getIntValue("shareByMeNoteOffset") + offset
                setIntValue("shareByMeNoteOffset", newValue)
            }
        }

    /**
     * Accumulate-or-reset rule from conflictsOffset, under "shareWithMeNoteOffset".
     */
    var sharedWithMeNotesOffset: Int
        get() {
            var conflictsOffset = getIntValue("shareWithMeNoteOffset")
            if (conflictsOffset < 0) {
                conflictsOffset = 0
            }
            return conflictsOffset
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("shareWithMeNoteOffset", 0)
            } else {
                val newValue = getIntValue("shareWithMeNoteOffset") + offset
                setIntValue("shareWithMeNoteOffset", newValue)
            }
        }

    var sharedWithMeSortBy: Int
        get() = getIntValue("sharedWithMeSortBy", 8)
        set(sortType) {
            setIntValue("sharedWithMeSortBy", sortType)
        }

    var showDrawOverPermissionDialog: Boolean
        get() = getBooleanValue("drawOverPermission", true)
        set(value) {
            setBooleanValue("drawOverPermission", value)
        }

    var showedLoginBottomSheetForGuest: Boolean
        get() = getBooleanValue("SHOWED_BOTTOMSHEET_FOR_GUEST", false)
        set(showed) {
            setBooleanValue("SHOWED_BOTTOMSHEET_FOR_GUEST", showed)
        }

    var signInDate: Long
        get() = getLongValue("signInDate")
        set(signInDate) {
            setLongValue("signInDate", signInDate)
        }

    var singleDeviceCommitBlockTime: Long
        get() = getLongValue("singleDeviceCommitBlockTime")
        set(blockedTime) {
            setLongValue("singleDeviceCommitBlockTime", blockedTime)
        }

    val sketchRecentColors: ArrayList<Int>?
        get() {
            // Same count-plus-index layout, under "sketchColorSize" and "sketchColor<index>".
            val rColorCodes = ArrayList<Int>()
            val colorSize = getIntPreference("sketchColorSize", 0)
            // A count of 0 adds black, grey and green; the loop that follows then runs zero times,
            // so the presets are the whole result.
            if (colorSize == 0) {
                rColorCodes.add(Color.parseColor("#000000"))
                rColorCodes.add(Color.GRAY)
                rColorCodes.add(Color.GREEN)
            }
            // With a stored count of 4 this reads sketchColor0 to sketchColor3, each falling back
            // to 0.
            for (i in 0 until colorSize) rColorCodes.add(getIntPreference("sketchColor$i", 0))
            return rColorCodes
        }

    fun setSketchRecentColors(rColorCodes: ArrayList<Int>) {
        // Writes the count and then deletes and rewrites each index; indices past a shorter new
        // list remain stored but fall outside the count the getter reads.
        setIntPreference("sketchColorSize", rColorCodes.size)
        val size: Int = rColorCodes.size
        for (i in 0 until size) {
            deleteByKey("sketchColor$i")
            setIntPreference("sketchColor$i", rColorCodes[i])
        }
    }

    /**
     * -1L fallback marks that no demo note id has been stored.
     */
    var smpAudioDemoNoteId: Long
        get() = getLongValue("smpAudioDemoNoteId", -1L)
        set(value) {
            setLongValue("smpAudioDemoNoteId", value)
        }

    /**
     * Stored under "todayDate", a key that differs from the property name.
     */
    var snapLastUpdateDate: Long
        get() = getLongValue("todayDate")
        set(date) {
            setLongValue("todayDate", date)
        }

    /**
     * sortBy (an Int under "sortBy") and sortByString (a String under "sortByString") are
     * independent entries; warmHotKeys reads sortBy.
     */
    var sortBy: Int
        get() = getIntValue("sortBy", 0)
        set(preferredSortBy) {
            setIntValue("sortBy", preferredSortBy)
        }
    var sortByString: String?
        get() = getStringValue("sortByString")
        set(preferredSortBy) {
            setStringValue("sortByString", preferredSortBy)
        }

    var spaceNotAvailableDontShowAgainAlert: Boolean
        get() = getBooleanValue("spaceNotAvailableDontShowAgainAlert")
        set(isSet) {
            setBooleanValue("spaceNotAvailableDontShowAgainAlert", isSet)
        }

    var startWithScreen: Int
        get() {
            var startWith = getIntValue("startWithScreen")
            // A negative stored value reads as 1; zero and positive values pass through, with no
            // upper bound.
            if (startWith < 0) startWith = 1
            return startWith
        }
        set(screen) {
            setIntValue("startWithScreen", screen)
        }

    /**
     * Stored under "preferredStorage"; warmHotKeys reads this property.
     */
    var storage: Int
        get() = getIntValue("preferredStorage")
        set(preferredStorage) {
            setIntValue("preferredStorage", preferredStorage)
        }

    /**
     * Both suggested ids fall back to -1, so -1 is what callers see before any suggestion is
     * stored.
     */
    var suggestedNoteId: Long
        get() = getLongValue("suggestedNoteId", -1)
        set(noteId) {
            setLongValue("suggestedNoteId", noteId)
        }

    var suggestedNotebookId: Long
        get() = getLongValue("suggestedNotebookId", -1)
        set(noteId) {
            setLongValue("suggestedNotebookId", noteId)
        }

    var supportPhoneNumber: String?
        get() = getStringValue("SUPPORT_PHONE_NUMBER")
        set(supportPhoneNumber) {
            setStringValue("SUPPORT_PHONE_NUMBER", supportPhoneNumber)
        }

    var supportPhoneNumberTollFree: Boolean
        get() = getBooleanValue("SUPPORT_PHONE_NUMBER_TOLL_FREE")
        set(tollFree) {
            setBooleanValue("SUPPORT_PHONE_NUMBER_TOLL_FREE", tollFree)
        }

    /**
     * Falls back to 0; one of the keys read by warmHotKeys.
     */
    var syncErrorCode: Int
        get() = getIntValue("PREF_SYNC_ERROR_CODE", 0)
        set(value) {
            setIntValue("PREF_SYNC_ERROR_CODE", value)
        }

    /**
     * Falls back to -1 before any write; the unit is set by callers.
     */
    var syncExponentialHours: Long
        get() = getLongValue("syncExponentialHours", -1)
        set(hours) {
            setLongValue("syncExponentialHours", hours)
        }

    var syncRegistrationId: String?
        get() = getStringValue("sync_registration_id")
        set(regId) = setStringValue("sync_registration_id", regId)

    /**
     * Code and name are stored under separate keys; updating one leaves the other as it was.
     */
    var translateDestinationLanguageCode: String?
        get() = getStringValue("translateDestinationLanguageCode")
        set(value) {
            setStringValue("translateDestinationLanguageCode", value)
        }

    var translateDestinationLanguageName: String?
        get() = getStringValue("translateDestinationLanguageName")
        set(value) {
            setStringValue("translateDestinationLanguageName", value)
        }

    /**
     * Accumulate-or-reset rule from conflictsOffset, under "trashOffset".
     */
    var trashOffset: Int
        get() {
            var conflictsOffset = getIntValue("trashOffset")
            if (conflictsOffset < 0) {
                conflictsOffset = 0
            }
            return conflictsOffset
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("trashOffset", 0)
            } else {
                val newValue = getIntValue("trashOffset") + offset
                setIntValue("trashOffset", newValue)
            }
        }

    /**
     * The key is "usedFileStorageSize", not a name based on the property.
     */
    var trashStorage: Long
        get() = getLongValue("usedFileStorageSize")
        set(size) {
            setLongValue("usedFileStorageSize", size)
        }

    /**
     * Four trial alert flags follow, each with false as fallback and its own key, so each is set
     * separately.
     */
    var trialThreeDayAlert: Boolean
        get() = getBooleanValue("trialThreeDayAlert", false)
        set(isShown) {
            setBooleanValue("trialThreeDayAlert", isShown)
        }

    var trialTwoDayAlert: Boolean
        get() = getBooleanValue("trialTwoDayAlert", false)
        set(isShown) {
            setBooleanValue("trialTwoDayAlert", isShown)
        }

    var trialOneDayAlert: Boolean
        get() = getBooleanValue("trialOneDayAlert", false)
        set(isShown) {
            setBooleanValue("trialOneDayAlert", isShown)
        }

    var trialZeroDayAlert: Boolean
        get() = getBooleanValue("trialZeroDayAlert", false)
        set(isShown) {
            setBooleanValue("trialZeroDayAlert", isShown)
        }

    var twitterReferralUrl: String?
        get() = getStringValue("twitterReferral")
        set(referralUrl) {
            setStringValue("twitterReferral", referralUrl)
        }

    var uploadImageQuality: String?
        get() {
            var imageSize = getStringValue("uploadImageSize", "")
            // Older size codes are migrated to the original quality
            if (!TextUtils.isEmpty(imageSize) && (imageSize.equals(
                            "s", ignoreCase = true) || imageSize.equals("m", ignoreCase = true)
                            || imageSize.equals("l", ignoreCase = true) || imageSize.equals("o", ignoreCase = true))) {
                imageSize = "original"
                // Assigning through the setter persists "original", so the rewrite happens on the
                // first read only: "M" is returned as "original" now and read as "original" next
                // time.
                uploadImageQuality = imageSize
            }
            return imageSize
        }
        set(imageSize) {
            setStringValue("uploadImageSize", imageSize ?: "")
        }

    var viewMode: Int
        get() = getIntValue("viewMode", 500)
        set(viewMode) {
            setIntValue("viewMode", viewMode)
        }

    var whatsAppReferralUrl: String?
        get() = getStringValue("whatsappReferral")
        set(referralUrl) {
            setStringValue("whatsappReferral", referralUrl)
        }

    /**
     * Accumulate-or-reset rule from conflictsOffset, under "whiteBoardOffset".
     */
    var whiteBoardOffset: Int
        get() {
            var conflictsOffset = getIntValue("whiteBoardOffset")
            if (conflictsOffset < 0) {
                conflictsOffset = 0
            }
            return conflictsOffset
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("whiteBoardOffset", 0)
            } else {
                val newValue = getIntValue("whiteBoardOffset") + offset
                setIntValue("whiteBoardOffset", newValue)
            }
        }

    var whiteBoardSortBy: Int
        get() = getIntValue("whiteBoardSortBy", 0)
        set(preferredSortBy) {
            setIntValue("whiteBoardSortBy", preferredSortBy)
        }

    /**
     * Reads the unsuffixed "widgetNotebookId" key, not the per-widget "widgetNotebookId_<id>"
     * keys; this class has no setter for it.
     */
    val widgetNotebookId: Long
        get() = getLongPreference("widgetNotebookId")

    var widgetPreference: Int
        get() = getIntValue("widgetFilter")
        set(widgetPreference) {
            setIntValue("widgetFilter", widgetPreference)
        }

    /**
     * Domain and subdomain use separate keys, each with "" as fallback.
     */
    var wmsDomain: String
        get() = getStringValue("wmsDomain", "")
        set(wmsDomain) {
            setStringValue("wmsDomain", wmsDomain)
        }

    var wmsSubDomain: String
        get() = getStringValue("wmsSubDomain", "")
        set(wmsDomain) {
            setStringValue("wmsSubDomain", wmsDomain)
        }

    /**
     * Function form of the zoid property declared below, which reads the "ZOID" key.
     */
    fun getZOID(): Long {
        return zoid
    }

    /**
     * Key "SERVICE_ID", with -1L as fallback before any write.
     */
    var zServiceId: Long
        get() = getLongValue("SERVICE_ID", -1L)
        set(value) {
            setLongValue("SERVICE_ID", value)
        }

    /**
     * Delegates to the injected loginPreferences instead of reading this class's storage.
     */
    fun getZUID(): String {
        return loginPreferences.getZuid()
    }

    var ziaVVAInfoShown: Boolean
        get() = getBooleanValue("ziaVVAInfoShown")
        set(value) {
            setBooleanValue("ziaVVAInfoShown", value)
        }

    var zohoOneAccessLink: String
        get() = getStringValue("PREF_ZOHO_ONE_ERROR_MESSAGE", "")
        set(accessLink) {
            setStringValue("PREF_ZOHO_ONE_ERROR_MESSAGE", accessLink)
        }

    /**
     * Key "ZOID" through the one-argument getter; zsoid below falls back to -1L instead.
     */
    var zoid: Long
        get() = getLongValue("ZOID")
        set(value) {
            setLongValue("ZOID", value)
        }

    var zsoid: Long
        get() = getLongValue("ZSOID", -1L)
        set(value) {
            setLongValue("ZSOID", value)
        }

    /**
     * Falls back to true, so new items read as going to the bottom until a caller stores false.
     */
    var isAddNewItemsToBottom: Boolean
        get() = getBooleanValue("addNewItemsToBottom", true)
        set(addNewItemsToBottom) {
            setBooleanValue("addNewItemsToBottom", addNewItemsToBottom)
        }

    var isAdmin: Boolean
        get() = getBooleanValue("IS_ADMIN")
        set(isAdmin) {
            setBooleanValue("IS_ADMIN", isAdmin)
        }

    var isAllNotesVisible: Boolean
        get() = getBooleanValue("showAllNotes", true)
        set(showAllNotes) {
            setBooleanValue("showAllNotes", showAllNotes)
        }

    /**
     * Also written by setAppLockStatus, which assigns this property.
     */
    var isAppLockEnable: Boolean
        get() = getBooleanValue("APP_LOCK_STATUS")
        set(status) {
            setBooleanValue("APP_LOCK_STATUS", status)
        }

    var isAppMigration2_0_9: Boolean
        get() = getBooleanValue("appMigration_2_0_9", true)
        set(status) {
            setBooleanValue("appMigration_2_0_9", status)
        }

    var isAppMigration2_0_9FullFetch: Boolean
        get() = getBooleanValue("appMigration_2_0_9FullFetch")
        set(status) {
            setBooleanValue("appMigration_2_0_9FullFetch", status)
        }

    var isAppWentToBackground: Boolean
        get() = getBooleanValue("AppWentToBackground")
        set(isBackground) {
            setBooleanValue("AppWentToBackground", isBackground)
        }

    var isAskPassCode: Boolean
        get() = getBooleanValue("askPassCode", false)
        set(isAskPassCode) {
            setBooleanValue("askPassCode", isAskPassCode)
        }

    var isAskZiaTokenEnabled: Boolean
        get() = getBooleanValue("isAskZiaTokenEnabled")
        set(disclaimerShown) {
            setBooleanValue("isAskZiaTokenEnabled", disclaimerShown)
        }

    var isBackupInProgress: Boolean
        get() = getBooleanValue("backupInProgress")
        set(isProgressing) {
            setBooleanValue("backupInProgress", isProgressing)
        }

    var isBackupOverWifiOnly: Boolean
        get() = getBooleanValue("isBackupOverWifiOnly", false)
        set(wifiOnly) {
            setBooleanValue("isBackupOverWifiOnly", wifiOnly)
        }

    var isChatCompleteDisclaimerShown: Boolean
        get() = getBooleanValue("isChatCompleteDisclaimerShown", false)
        set(disclaimerShown) {
            setBooleanValue("isChatCompleteDisclaimerShown", disclaimerShown)
        }

    var isColorLessNote: Boolean
        get() = getBooleanValue("isColorLessNote", false)
        set(value) {
            setBooleanValue("isColorLessNote", value)
        }

    var isCompressImage: Boolean
        get() = getBooleanValue("compressImage")
        set(shouldCompress) {
            setBooleanValue("compressImage", shouldCompress)
        }

    var isContentMigrationDone: Boolean
        get() = getBooleanValue("isContentMigrationDone")
        set(status) {
            setBooleanValue("isContentMigrationDone", status)
        }

    var isConvertedAsFlightCardAlertShown: Boolean
        get() = getBooleanValue("isFlightCardFirstTimeOpen")
        set(isShown) {
            setBooleanValue("isFlightCardFirstTimeOpen", isShown)
        }

    var isCoverCopied: Boolean
        get() = getBooleanValue("coverCopied")
        set(status) {
            setBooleanValue("coverCopied", status)
        }

    /**
     * Stored under "enableNightmode"; read by warmHotKeys together with isUseSystemTheme.
     */
    var isDarkModeEnabled: Boolean
        get() = getBooleanValue("enableNightmode")
        set(isDarkEnabled) {
            setBooleanValue("enableNightmode", isDarkEnabled)
        }

    var isDefaultBoardCreated: Boolean
        get() = getBooleanValue("default_noteboard_created")
        set(isCreated) {
            setBooleanValue("default_noteboard_created", isCreated)
        }

    var isDontShowAgainEnableForTip: Boolean
        get() = getBooleanValue("spaceNotAvailableDontShowAgain")
        set(isSet) {
            setBooleanValue("spaceNotAvailableDontShowAgain", isSet)
        }

    /**
     * Of the wifi-only download flags, audio, media and photo fall back to true while files uses
     * the one-argument default.
     */
    var isDownloadAudioOnWifi: Boolean
        get() = getBooleanValue("downloadAudioOnWifi", true)
        set(downloadOverWifiOnly) {
            setBooleanValue("downloadAudioOnWifi", downloadOverWifiOnly)
        }

    var isDownloadFilesOnWifi: Boolean
        get() = getBooleanValue("downloadFilesOnWifi")
        set(downloadOverWifiOnly) {
            setBooleanValue("downloadFilesOnWifi", downloadOverWifiOnly)
        }

    var isDownloadMediaOnWifi: Boolean
        get() = getBooleanValue("downloadMediaOnWifi", true)
        set(downloadOverWifiOnly) {
            setBooleanValue("downloadMediaOnWifi", downloadOverWifiOnly)
        }

    var isDownloadOriginalImage: Boolean
        get() = getBooleanValue("downloadOriginalImage")
        set(isOriginal) {
            setBooleanValue("downloadOriginalImage", isOriginal)
        }

    var isDownloadPhotoOnWifi: Boolean
        get() = getBooleanValue("downloadPhotoOnWifi", true)
        set(downloadOverWifiOnly) {
            setBooleanValue("downloadPhotoOnWifi", downloadOverWifiOnly)
        }

    var isDriveAccessRevoked: Boolean
        get() = getBooleanValue("isDriveAccessRevoked", false)
        set(isDriveAccessRevoked) {
            setBooleanValue("isDriveAccessRevoked", isDriveAccessRevoked)
        }

    var isDriveBackupActiveDeviceChanged: Boolean
        get() = getBoolPreference("isDriveBackupActiveDeviceChanged")
        set(isChanged) {
            setBooleanValue("isDriveBackupActiveDeviceChanged", isChanged)
        }

    var isDriveBackupEnabled: Boolean
        get() = getBooleanValue("isDriveBackupEnabled")
        set(isEnabled) {
            setBooleanValue("isDriveBackupEnabled", isEnabled)
        }

    var isDriveBackupEnabledAtleastOnce: Boolean
        get() = getBooleanValue("isDriveBackupEnabledOnce")
        set(isOnce) {
            setBooleanValue("isDriveBackupEnabledOnce", isOnce)
        }

    var isDriveBackupError: Boolean
        get() = getBooleanValue("isDriveBackupError", false)
        set(isError) {
            setBooleanValue("isDriveBackupError", isError)
        }

    var isDriveStorageLimitExceeded: Boolean
        get() = getBooleanValue("isDriveStorageLimitExceeded", false)
        set(isError) {
            setBooleanValue("isDriveStorageLimitExceeded", isError)
        }

    var isEarlyAccess: Boolean
        get() = getBooleanValue("EARLY_ACCESS")
        set(signedIn) {
            setBooleanValue("EARLY_ACCESS", signedIn)
        }

    var isEightyFivePercentAlertShown: Boolean
        get() = getBooleanValue("isEightyFivePercentAlertShown")
        set(isShown) {
            setBooleanValue("isEightyFivePercentAlertShown", isShown)
        }

    var isEightyPercentAlertShown: Boolean
        get() = getBooleanValue("isEightyPercentAlertShown")
        set(isShown) {
            setBooleanValue("isEightyPercentAlertShown", isShown)
        }

    var isEligibleToStartSession: Boolean
        get() = getBooleanValue("PREF_START_SESSION")
        set(status) {
            setBooleanValue("PREF_START_SESSION", status)
        }

    var isEmailTip1Shown: Boolean
        get() = getBooleanValue("emailInTip1")
        set(isShown) {
            setBooleanValue("emailInTip1", isShown)
        }

    /**
     * Falls back to true and is one of the keys read by warmHotKeys.
     */
    var isEmailVerified: Boolean
        get() = getBooleanValue("emailVerified", true)
        set(status) {
            setBooleanValue("emailVerified", status)
        }

    var isEmailVerifyNotificationScheduled: Boolean
        get() = getBooleanValue("isEmailVerificationNotificationScheduled")
        set(status) {
            setBooleanValue("isEmailVerificationNotificationScheduled", status)
        }

    var isEnableAutoTranscribe: Boolean
        get() = getBooleanValue("enableAutoTranscribe", false)
        set(isEnabled) {
            setBooleanValue("enableAutoTranscribe", isEnabled)
        }

    var isEnableEditorV2: Boolean
        get() = getBooleanValue("enableExperimentalEditor")
        set(status) {
            setBooleanValue("enableExperimentalEditor", status)
        }

    var isEnableEmailIn: Boolean
        get() = getBooleanValue("emailInEnabled")
        set(isEnabled) {
            setBooleanValue("emailInEnabled", isEnabled)
        }

    var isEnableHyperlink: Boolean
        get() = getBooleanValue("enableHyperlink", true)
        set(isEnabled) {
            setBooleanValue("enableHyperlink", isEnabled)
        }

    var isEnableNotifyViaEmail: Boolean
        get() = getBooleanValue("enableNotifyViaEmail")
        set(isEnabled) {
            setBooleanValue("enableNotifyViaEmail", isEnabled)
        }

    var isEnableOnDeviceAI: Boolean
        get() = getBooleanValue("enableOnDeviceAI", false)
        set(isEnabled) {
            setBooleanValue("enableOnDeviceAI", isEnabled)
        }

    var isEnableQuickNotes: Boolean
        get() = getBooleanValue("enableQuickNotes")
        set(showQuickNotes) {
            setBooleanValue("enableQuickNotes", showQuickNotes)
        }

    var isEnableSmartTranscript: Boolean
        get() = getBooleanValue("enableSmartTranscript", false)
        set(status) {
            setBooleanValue("enableSmartTranscript", status)
        }

    var isEnableSpellCheck: Boolean
        get() = getBooleanValue("enableSpellCheck", true)
        set(isSpellCheck) {
            setBooleanValue("enableSpellCheck", isSpellCheck)
        }

    var isEnableZiaSuggestion: Boolean
        get() = getBooleanValue("zia_suggestion", true)
        set(isEnabled) {
            setBooleanValue("zia_suggestion", isEnabled)
        }

    var isExpandBottomBarOnUpdate: Boolean
        get() = getBooleanValue("EXPAND_BOTTOM_BAR", false)
        set(expandBottomBarOnLayoutUpdate) {
            setBooleanValue("EXPAND_BOTTOM_BAR", expandBottomBarOnLayoutUpdate)
        }

    var isExportCompleted: Boolean
        get() = getBooleanValue("EXPORT_COMPLETED", false)
        set(isCompleted) {
            setBooleanValue("EXPORT_COMPLETED", isCompleted)
        }

    var isExportInProgress: Boolean
        get() = getBooleanValue("EXPORT_IN_PROGRESS", false)
        set(isProgressing) {
            setBooleanValue("EXPORT_IN_PROGRESS", isProgressing)
        }

    var isFacilitateFingerPrintForPasswordCard: Boolean
        get() = getBooleanValue("facilitateFingerPrintForPC")
        set(isFacilitated) {
            setBooleanValue("facilitateFingerPrintForPC", isFacilitated)
        }

    var isFingerPrintAttemptExpired: Boolean
        get() = getBooleanValue("PREF_FINGER_PRINT_ATTEMPT_EXPIRED")
        set(isExpired) {
            setBooleanValue("PREF_FINGER_PRINT_ATTEMPT_EXPIRED", isExpired)
        }

    var isGenerateReaderContents: Boolean
        get() = getBooleanValue("generateReaderContents", false)
        set(generateReaderContents) {
            setBooleanValue("generateReaderContents", generateReaderContents)
        }

    /**
     * Falls back to true, so grouping reads as dirty before any write.
     */
    var isGroupDirty: Boolean
        get() = getBooleanValue("groupDirty", true)
        set(groupDirty) {
            setBooleanValue("groupDirty", groupDirty)
        }

    var isGuestPurchaseSynced: Boolean
        get() = getBooleanValue("guestPurchaseSynced")
        set(purchaseSynced) {
            setBooleanValue("guestPurchaseSynced", purchaseSynced)
        }

    var isGuestUnregisterFailed: Boolean
        get() = getBooleanValue("GUEST_UNREGISTER_FAILED")
        set(isSet) {
            setBooleanValue("GUEST_UNREGISTER_FAILED", isSet)
        }

    var isInAppOfferShownAtleastOnce: Boolean
        get() = getBooleanValue("isInAppOfferBannerShownOnce", false)
        set(isShown) {
            setBooleanValue("isInAppOfferBannerShownOnce", isShown)
        }

    /**
     * Also written by setLockModeStatus.
     */
    var isLockModeEnable: Boolean
        get() = getBooleanValue("PREF_LOCK_MODE_STATUS")
        set(status) {
            setBooleanValue("PREF_LOCK_MODE_STATUS", status)
        }

    /**
     * Falls back to true, so the session reads as expired until a caller stores false;
     * setLockSessionStatus writes the same key, and warmHotKeys reads it.
     */
    var isLockSessionExpired: Boolean
        get() = getBooleanValue("PREFERENCE_LOCK_SESSION_STATUS", true)
        set(status) {
            setBooleanValue("PREFERENCE_LOCK_SESSION_STATUS", status)
        }

    var isLockedNoteSearchIndexScrubbed: Boolean
        get() = getBooleanValue("lockedNoteSearchIndexScrubbed")
        set(isScrubbed) {
            setBooleanValue("lockedNoteSearchIndexScrubbed", isScrubbed)
        }

    var isMigrateLongContent: Boolean
        get() = getBooleanValue("isMigrateLongContent")
        set(status) {
            setBooleanValue("isMigrateLongContent", status)
        }

    var isMigrationEligible: Boolean
        get() = getBooleanValue("migrationElligible")
        set(status) {
            setBooleanValue("migrationElligible", status)
        }

    var isMigrationRefetch: Boolean
        get() = getBooleanValue("migrationRefetch")
        set(status) {
            setBooleanValue("migrationRefetch", status)
        }

    var isNBCreateFromMoveCopy: Boolean
        get() = getBooleanValue("notebookCreated")
        set(isCreated) {
            setBooleanValue("notebookCreated", isCreated)
        }

    var isNBRemoteIdRemoved: Boolean
        get() = getBooleanValue("readyToRemove")
        set(isRemoved) {
            setBooleanValue("readyToRemove", isRemoved)
        }

    var isNbAiAllowed: Boolean
        get() = getBooleanValue("nbAIAllowed", true)
        set(allowed) {
            setBooleanValue("nbAIAllowed", allowed)
        }

    var isNbAiEnable: Boolean
        get() = getBooleanValue("nbAIEnabled", true)
        set(enabled) {
            setBooleanValue("nbAIEnabled", enabled)
        }

    var isNeedNotebookTip: Boolean
        get() = getBooleanValue("tipNewNoteBook", true)
        set(isNeeded) {
            setBooleanValue("tipNewNoteBook", isNeeded)
        }

    var isNeedToShowSmartTranscriptBanner: Boolean
        get() = getBooleanValue("smartTranscriptBanner", false)
        set(status) {
            setBooleanValue("smartTranscriptBanner", status)
        }

    var isNeedToShowWhatsNewAlert: Boolean
        get() = getBooleanValue("isNeedToShowWhatsNewAlert")
        set(status) {
            setBooleanValue("isNeedToShowWhatsNewAlert", status)
        }

    var isNinetyPercentAlertShown: Boolean
        get() = getBooleanValue("isNinetyPercentAlertShown")
        set(isShown) {
            setBooleanValue("isNinetyPercentAlertShown", isShown)
        }

    var isNoteCreateViaShare: Boolean
        get() = getBooleanValue("createNoteViaShare")
        set(isShare) {
            setBooleanValue("createNoteViaShare", isShare)
        }

    var isNoteFromUsShown: Boolean
        get() = getBooleanValue("noteFromUsShown", true)
        set(isShown) {
            setBooleanValue("noteFromUsShown", isShown)
        }

    var isNotebookAIAvailable: Boolean
        get() = getBooleanValue("isNotebookAIAvailable", true)
        set(status) {
            setBooleanValue("isNotebookAIAvailable", status)
        }

    var isNotebookAIAvailableOrg: Boolean
        get() = getBooleanValue("isNotebookAIAvailableOrg", true)
        set(status) {
            setBooleanValue("isNotebookAIAvailableOrg", status)
        }

    var isOnBoardingDone: Boolean
        get() = getBooleanValue("onBoarding")
        set(show) {
            setBooleanValue("onBoarding", show)
        }

    var isOneTimePasswordAsked: Boolean
        get() = getBooleanValue("oneTimePassword", true)
        set(isAsked) {
            setBooleanValue("oneTimePassword", isAsked)
        }

    var isPatchSuccess_528: Boolean
        get() = getBooleanValue("patchSuccess")
        set(status) {
            setBooleanValue("patchSuccess", status)
        }

    /**
     * Key "initialized", with true as fallback before any write.
     */
    var isPreferenceInitialized: Boolean
        get() = getBooleanValue("initialized", true)
        set(status) {
            setBooleanValue("initialized", status)
        }

    var isPushTokenSentToServer: Boolean
        get() = getBooleanValue("sentToServer")
        set(status) {
            setBooleanValue("sentToServer", status)
        }

    var isReaderViewTipShown: Boolean
        get() = getBooleanValue("reaederViewTip", false)
        set(isSet) {
            setBooleanValue("reaederViewTip", isSet)
        }

    var isRestorePromptShown: Boolean
        get() = getBooleanValue("showRestorePrompt", false)
        set(isShown) {
            setBooleanValue("showRestorePrompt", isShown)
        }

    var isSaveGuestVersions: Boolean
        get() = getBooleanValue("saveGuestVersions", true)
        set(isSave) {
            setBooleanValue("saveGuestVersions", isSave)
        }

    var isSaveToGallery: Boolean
        get() = getBooleanValue("saveToGallery")
        set(isSave) {
            setBooleanValue("saveToGallery", isSave)
        }

    var isSaveToZohoContactAlertShowed: Boolean
        get() = getBooleanValue("saveToZohoContactsAlert")
        set(isShown) {
            setBooleanValue("saveToZohoContactsAlert", isShown)
        }

    var isShakeEnabled: Boolean
        get() = getBooleanValue("rage_shake_enabled", true)
        set(isEnabled) {
            setBooleanValue("rage_shake_enabled", isEnabled)
        }

    var isShowChecklistWidgetTip: Boolean
        get() = getBooleanValue("checklistWidgetTip", true)
        set(flag) {
            setBooleanValue("checklistWidgetTip", flag)
        }

    /**
     * Also set to true as a side effect whenever isUseAudioHead is assigned false.
     */
    var isShowDialogOnBackPress: Boolean
        get() = getBooleanValue("show_dialog_on_back_press")
        set(isTrue) {
            setBooleanValue("show_dialog_on_back_press", isTrue)
        }

    var isShowExportBanner: Boolean
        get() = getBooleanValue("IS_SHOW_EXPORT_BANNER", false)
        set(isVisible) {
            setBooleanValue("IS_SHOW_EXPORT_BANNER", isVisible)
        }

    var isShowImageUploadSetting: Boolean
        get() = getBooleanValue("SHOW_IMAGE_UPLOAD_SETTING", true)
        set(isShow) {
            setBooleanValue("SHOW_IMAGE_UPLOAD_SETTING", isShow)
        }

    var isShowLinkPreview: Boolean
        get() = getBooleanValue("showLinkPreview", false)
        set(status) {
            setBooleanValue("showLinkPreview", status)
        }

    var audioHeadDialogState: Int
        get() = getIntValue("audioHeadPermissionDialog")
        set(state) {
            setIntValue("audioHeadPermissionDialog", state)
        }

    var isShowPrivacyPolicyDialog: Boolean
        get() = getBooleanValue("privacyPolicyDialog")
        set(status) {
            setBooleanValue("privacyPolicyDialog", status)
        }

    var isShowRecentNotesInWidgets: Boolean
        get() = getBooleanValue("showRecentNotesInWidgets")
        set(status) {
            setBooleanValue("showRecentNotesInWidgets", status)
        }

    var isShowSmartSearchBanner: Boolean
        get() = getBooleanValue("SHOW_SMART_SEARCH_BANNER", true)
        set(status) {
            setBooleanValue("SHOW_SMART_SEARCH_BANNER", status)
        }

    var isShowTimeOnNote: Boolean
        get() = getBooleanValue("showTimeOnNote")
        set(isSet) {
            setBooleanValue("showTimeOnNote", isSet)
        }

    var isShowTrialExpiredAlert: Boolean
        get() = getBooleanValue("showExpiredTrialAlert", false)
        set(status) {
            setBooleanValue("showExpiredTrialAlert", status)
        }

    var isShowZiaPopup: Boolean
        get() = getBooleanValue("ziaPopup", true)
        set(show) {
            setBooleanValue("ziaPopup", show)
        }

    var isSpaceAvailableInDocs: Boolean
        get() = getBooleanValue("spaceNotAvailableInDocs", true)
        set(isAvailable) {
            setBooleanValue("spaceNotAvailableInDocs", isAvailable)
        }

    /**
     * Falls back to true; isSyncOnlyOnWifi below is also written by savePreferredSyncOnlyOnWifi.
     */
    var isSyncEnabled: Boolean
        get() = getBooleanValue("sync_enabled", true)
        set(prefState) {
            setBooleanValue("sync_enabled", prefState)
        }

    var isSyncOnlyOnWifi: Boolean
        get() = getBooleanValue("syncOnlyOnWifi")
        set(prefState) {
            setBooleanValue("syncOnlyOnWifi", prefState)
        }

    var isTextCompleteDisclaimerShown: Boolean
        get() = getBooleanValue("isTextCompleteDisclaimerShown", false)
        set(disclaimerShown) {
            setBooleanValue("isTextCompleteDisclaimerShown", disclaimerShown)
        }

    var isUploadFilesOnWifi: Boolean
        get() = getBooleanValue("uploadFilesOnWifi", true)
        set(downloadOverWifiOnly) {
            setBooleanValue("uploadFilesOnWifi", downloadOverWifiOnly)
        }

    var isUseAudioHead: Boolean
        get() = getBooleanValue("useAudioHead")
        set(isUse) {
            // Turning audio head use off also forces isShowDialogOnBackPress to true before the
            // new value is stored; turning it on leaves that flag as it was.
            if (!isUse) isShowDialogOnBackPress = true
            setBooleanValue("useAudioHead", isUse)
        }

    var isVideoCardIntroShown: Boolean
        get() = getBooleanValue("IS_VIDEO_CARD_INTRO_SHOWN", true)
        set(isShown) {
            setBooleanValue("IS_VIDEO_CARD_INTRO_SHOWN", isShown)
        }

    var isWhatsNewAlertShown: Boolean
        get() = getBooleanValue("whatsNewAlertShown")
        set(showned) {
            setBooleanValue("whatsNewAlertShown", showned)
        }

    var isZiaGPTBannerShown: Boolean
        get() = getBooleanValue("isZiaGPTBannerShown", true)
        set(flag) {
            setBooleanValue("isZiaGPTBannerShown", flag)
        }


    /**
     * The argument is the fallback for an unset "PREF_USE_FINGER_PRINT" key, not a value to store;
     * setUseFingerPrintStatus writes that key.
     */
    fun isUseFingerPrintEnable(status: Boolean): Boolean { return getBooleanValue("PREF_USE_FINGER_PRINT", status) }

    /**
     * Read-only aliases so callers can use either name for the two tip flags.
     */
    val isNeedGroupingNoteTip: Boolean
        get() = needGroupingTip

    val isNeedMultiSelectTip: Boolean
        get() = needMultiSelectTip

    /**
     * Marks the given service to retry later
     * @param serviceName
     */
    fun retrySubscriptionForService(serviceName: String?) {
        // Names made only of spaces, such as "  ", pass this check, get appended, and are then
        // dropped by the trim filter below.
        if (serviceName.isNullOrEmpty()) {
            return
        }
        val pendingServices = ArrayList<String>()
        // Existing entries are split on "," without trimming, so " a" and "a" count as different
        // services.
        if (!retryCreateSubscriptionsList.isNullOrEmpty()) {
            val pendingSubscriptionsList =
                retryCreateSubscriptionsList.split(",")
            if (pendingSubscriptionsList.isNotEmpty()) {
                pendingServices.addAll(pendingSubscriptionsList)
            }
        }
        // Adding a name already present changes nothing, which keeps each service listed once
        // across repeated retries.
        if (!pendingServices.contains(serviceName)) {
            pendingServices.add(serviceName)
        }
        if (pendingServices.isNotEmpty()) {
            val omittedBlankServices = ArrayList<String>()
            // Entries whose trimmed form is empty are dropped, but kept entries are stored
            // untrimmed: "a,,b" plus "c" becomes "a,b,c".
            for (service in pendingServices) {
                val trimmedService = service.trim()
                if (trimmedService.isNotEmpty()) {
                    omittedBlankServices.add(service)
                }
            }
            pendingServices.clear()
            pendingServices.addAll(omittedBlankServices)
            // If every entry turned out blank, nothing is written and the stored list stays as it
            // was.
            if (pendingServices.isNotEmpty()) {
                // A single service is stored as its bare name, which is the same text
                // TextUtils.join would produce for one element.
                retryCreateSubscriptionsList = if (pendingServices.size > 1) {
                    val sublistString = TextUtils.join(",", pendingServices)
                    sublistString
                } else {
                    pendingServices[0]
                }
            }
        }
    }

    /**
     * Marks the given service as success
     * @param serviceName
     */
    fun markSubscriptionAsSynced(serviceName: String?) {
        // Null or empty names return without touching the list.
        if (serviceName.isNullOrEmpty()) {
            return
        }
        val pendingServices = ArrayList<String>()
        val pendingSubscriptionsList = retryCreateSubscriptionsList
        if (!pendingSubscriptionsList.isNullOrEmpty()) {
            val list = pendingSubscriptionsList.split(",")
            if (list.isNotEmpty()) {
                // ArrayList.remove removes only the first exact match, so a stored " a" is not
                // removed by "a".
                pendingServices.addAll(list)
                //Removing service name from the list
                pendingServices.remove(serviceName)
            }
        }
        // Remaining entries go through the same blank filter as in retrySubscriptionForService.
        // With "a,b" stored, marking "a" leaves "b"; marking "b" after that leaves "".
        if (pendingServices.isNotEmpty()) {
            val omittedBlankServices = ArrayList<String>()
            for (service in pendingServices) {
                val trimmedService = service.trim()
                if (trimmedService.isNotEmpty()) {
                    omittedBlankServices.add(service)
                }
            }
            pendingServices.clear()
            pendingServices.addAll(omittedBlankServices)
            if (pendingServices.isNotEmpty()) {
                retryCreateSubscriptionsList = if (pendingServices.size > 1) {
                    val sublistString = TextUtils.join(",", pendingServices)
                    sublistString
                } else {
                    pendingServices[0]
                }
            } else {
                //If the list is empty then clearing the key
                retryCreateSubscriptionsList = ""
            }
        } else {
            // Reached when nothing was stored or the only entry was removed; the key is written as
            // "" in both cases.
            retryCreateSubscriptionsList = ""
        }
    }
    /**
     * Writes -1L to the four watch listing and notebook values and "0" to watchId. Because
     * explicit values are stored, later reads return these rather than the fallbacks the getters
     * pass, such as NoteConstants.WATCH_ALL_NOTES or 1L.
     */
    fun resetWatchPreferenceForRePairing() {
        watchNoteListingPref = -1L
        watchSelectNotebookId = -1L
        lastWatchNoteListingPref = -1L
        lastWatchSelectNotebookId = -1L
        watchId = "0"
    }

    /**
     * The save and set helpers from here each assign one property or key and add no logic; for
     * example saveEditorFont writes the key that editorFont reads.
     */
    fun saveDefaultColor(color: Int) {
        defaultColor = color
    }

    fun saveDynamicShortcuts(shortcutOrder: String?) {
        setStringValue("dynamicShortcuts", shortcutOrder)
    }

    fun saveEditorFont(fontName: String?) {
        setStringValue("editorFont", fontName)
    }

    fun saveLockServerSalt(salt: String) {
        lockServerSalt = salt
    }

    /**
     * Goes through passwordHint's setter, so the hint is encrypted and the encrypted flag set.
     */
    fun savePasswordHint(hint: String) {
        passwordHint = hint
    }

    fun savePasswordType(value: String) {
        passwordType = value
    }

    /**
     * Goes through isUseAudioHead's setter, so passing false also sets isShowDialogOnBackPress to
     * true.
     */
    fun savePreferredAudioHeadUsage(isUsingAudioHead: Boolean) {
        isUseAudioHead = isUsingAudioHead
    }

    fun savePreferredSyncOnlyOnWifi(syncOnWifiOnly: Boolean) {
        isSyncOnlyOnWifi = syncOnWifiOnly
    }

    fun saveSessionIntervals(interval: Int) {
        lockSessionIntervals = interval
    }

    fun saveShowDrawOverPermissionDialog(showDrawOverPermissionDialog: Boolean) {
        this.showDrawOverPermissionDialog = showDrawOverPermissionDialog
    }

    fun setAppLockStatus(status: Boolean) {
        isAppLockEnable = status
    }

    /**
     * Writes the "lockCertainTimeStart" key behind appLockTime.
     */
    fun setCurrentTimeForAppLock(time: String) {
        appLockTime = time
    }

    fun setEligibleToRefreshAtOnResume(isEligible: Boolean) {
        eligibleToRefreshOnResume = isEligible
    }

    fun setLockModeStatus(status: Boolean) {
        isLockModeEnable = status
    }

    fun setLockSessionStatus(status: Boolean) {
        isLockSessionExpired = status
    }

    fun setUpdateSecurityQuestionAlertShown(isShown: Boolean) {
        isUpdateSecurityAlertShown = isShown
    }

    /**
     * Writes the key read by isUseFingerPrintEnable.
     */
    fun setUseFingerPrintStatus(useFingerPrint: Boolean) {
        setBooleanValue("PREF_USE_FINGER_PRINT", useFingerPrint)
    }

    /**
     * Pairs with getNoteIdBasedOnWidgetId: widget 7 with note 42 stores 42 under "widgetNoteId_7".
     */
    fun setWidgetIdWithNoteId(appWidgetId: Int, noteId: Long) {
        setLongPreference("widgetNoteId_$appWidgetId", noteId)
    }

    /**
     * Pairs with getNotebookIdBasedOnWidgetId through the "widgetNotebookId_<id>" key.
     */
    fun setWidgetIdWithNotebookId(appWidgetId: Int, notebookId: Long) {
        setLongValue("widgetNotebookId_$appWidgetId", notebookId)
    }

    /**
     * Stores true in needMultiSelectTip, so isNeedMultiSelectTip reads true afterwards.
     */
    fun showMultiSelectTipDone() {
        needMultiSelectTip = true
    }

    /**
     * Stores true in needGroupingTip, so isNeedGroupingNoteTip reads true afterwards.
     */
    fun showNoteGroupingTipDone() {
        needGroupingTip = true
    }

    /**
     * Evaluates each listed getter and discards the result; nothing is written. The list includes
     * appLockSessionStatus, declared further down, which Kotlin allows because members can be used
     * before their declaration.
     */
    fun warmHotKeys() {
        isUseSystemTheme
        isDarkModeEnabled
        storage
        sortBy
        isColorLessNote
        isShowTimeOnNote
        isLockSessionExpired
        appLockSessionStatus
        isEmailVerified
        syncErrorCode
    }

    /**
     * appLockSessionStatus and isLockSessionExpired use different keys and different fallbacks,
     * false and true, so they are separate values.
     */
    var appLockSessionStatus: Boolean
        get() = getBooleanValue("PREFERENCE_APPLOCK_SESSION_STATUS", false)
        set(started) {
            setBooleanValue("PREFERENCE_APPLOCK_SESSION_STATUS", started)
        }

    /**
     * appLockCertainTime is the flag and appLockTime the start timestamp, kept as a String and
     * also written by setCurrentTimeForAppLock.
     */
    var appLockCertainTime: Boolean
        get() = getBooleanValue("APP_LOCK_CERTAIN_SESSION")
        set(started) {
            setBooleanValue("APP_LOCK_CERTAIN_SESSION", started)
        }
    var appLockTime: String?
        get() = getStringValue("lockCertainTimeStart")
        set(timestamp) {
            setStringValue("lockCertainTimeStart", timestamp)
        }


    var audioPremiumTipShown: Boolean
        get() = getBooleanValue("PREF_AUDIO_PREMIUM_TIP_SHOWN", false)
        set(isShown) {
            setBooleanValue("PREF_AUDIO_PREMIUM_TIP_SHOWN", isShown)
        }

    var askSignUpSkipTime: Long
        get() = getLongValue("signUpSkipTime")
        set(time) {
            setLongValue("signUpSkipTime", time)
        }

    /**
     * Key "reminderOffset", with the accumulate-or-reset rule from conflictsOffset.
     */
    var allRemindersOffset: Int
        get() {
            var conflictsOffset = getIntValue("reminderOffset")
            if (conflictsOffset < 0) {
                conflictsOffset = 0
            }
            return conflictsOffset
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("reminderOffset", 0)
            } else {
                val newValue = getIntValue("reminderOffset") + offset
                setIntValue("reminderOffset", newValue)
            }
        }

    /**
     * Key "allCollectionOffset", with the same accumulate-or-reset rule.
     */
    var allNoteGroupsOffset: Int
        get() {
            var noteGroups = getIntValue("allCollectionOffset")
            if (noteGroups < 0) {
                noteGroups = 0
            }
            return noteGroups
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("allCollectionOffset", 0)
            } else {
                val newValue = getIntValue("allCollectionOffset") + offset
                setIntValue("allCollectionOffset", newValue)
            }
        }

    var allNotesPath: String?
        get() = getStringValue("allNotes")
        set(path) {
            setStringValue("allNotes", path)
        }

    var allNotesOffset: Int
        get() {
            var allNotesOffset = getIntValue("allnotesOffset")
            if (allNotesOffset < 0) {
                allNotesOffset = 0
            }
            return allNotesOffset
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("allnotesOffset", 0)
            } else {
                // Unlike the other offsets, a positive argument replaces the stored value: with 40
                // stored, assigning 20 stores 20.
                val newValue = offset
                setIntValue("allnotesOffset", newValue)
            }
        }

    var allNotesSortBy: Int
        get() = getIntValue("sortByAllNotes", 0)
        set(preferredSortBy) {
            setIntValue("sortByAllNotes", preferredSortBy)
        }

    /**
     * Accumulates like conflictsOffset: each positive assignment adds to the migrated count, and 0
     * or less resets it to 0.
     */
    var allNotesMigratedCount: Int
        get() {
            var allNotesMigratedCount = getIntValue("allnotesMigrated")
            if (allNotesMigratedCount < 0) {
                allNotesMigratedCount = 0
            }
            return allNotesMigratedCount
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("allnotesMigrated", 0)
            } else {
                val newValue = getIntValue("allnotesMigrated") + offset
                setIntValue("allnotesMigrated", newValue)
            }
        }

    /**
     * Same accumulate-or-reset rule under "notebookMigrated".
     */
    var notebookMigratedCount: Int
        get() {
            var notebookMigratedCount = getIntValue("notebookMigrated")
            if (notebookMigratedCount < 0) {
                notebookMigratedCount = 0
            }
            return notebookMigratedCount
        }
        set(offset) {
            if (offset <= 0) {
                setIntValue("notebookMigrated", 0)
            } else {
                val newValue = getIntValue("notebookMigrated") + offset
                setIntValue("notebookMigrated", newValue)
            }
        }

    /**
     * The getter clamps negatives to 0, but the setter stores its argument as given, negatives
     * included, without adding.
     */
    var groupMigratedResourceCount: Int
        get() {
            var groupMigratedResCount = getIntValue("groupMigratedResourceCount")
            if (groupMigratedResCount < 0) {
                groupMigratedResCount = 0
            }
            return groupMigratedResCount
        }
        set(groupMigratedResCount) {
            setIntValue("groupMigratedResourceCount", groupMigratedResCount)
        }

    /**
     * Three custom-order migration values follow, status, starting device and start time, each
     * under its own key with no fallback argument.
     */
    var customOrderMigrationStatus: String
        get() = getStringValue("customOrderMigrationStatus")
        set(status) {
            setStringValue("customOrderMigrationStatus", status)
        }

    var customOrderMigrationStartedDevice: String
        get() = getStringValue("customOrderMigrationStartedDevice")
        set(device) {
            setStringValue("customOrderMigrationStartedDevice", device)
        }

    var customOrderMigrationStartTime: Long
        get() = getLongValue("customOrderMigrationStartTime")
        set(time) {
            setLongValue("customOrderMigrationStartTime", time)
        }

    /**
     * The last-listing value shares NoteConstants.WATCH_ALL_NOTES as fallback with
     * watchNoteListingPref, but the last notebook id falls back to -1L while watchSelectNotebookId
     * falls back to 1L.
     */
    var lastWatchNoteListingPref: Long
        get() = getLongValue("watchLastNoteListing", NoteConstants.WATCH_ALL_NOTES) //All Note
        set(value) {
            setLongValue("watchLastNoteListing", value)
        }
    var lastWatchSelectNotebookId: Long
        get() = getLongValue("watchLastNoteBookSelectId", -1L)
        set(value) {
            setLongValue("watchLastNoteBookSelectId", value)
        }

    var watchAppInstalled: Boolean
        get() = getBooleanValue("watchAppInstalled", false)
        set(watchAppInstalled) {
            setBooleanValue("watchAppInstalled", watchAppInstalled)
        }
    /**
     * Long status with NoteConstants.CONNECTION_STATUS_DISCONNECTED as fallback before any write.
     */
    var watchConnectionStatus: Long
        get() = getLongValue(
            "watchConnectionStatus",
            NoteConstants.CONNECTION_STATUS_DISCONNECTED
        )
        set(connectionStatus) {
            setLongValue("watchConnectionStatus", connectionStatus)
        }

    var watchDetectionDialogShow: Boolean
        get() = getBooleanValue("watchDetectionDialog", false)
        set(detected) {
            setBooleanValue("watchDetectionDialog", detected)
        }

    var watchDetectionStatus: Boolean
        get() = getBooleanValue("watchDetectionStatus", false)
        set(watchDetectionStatus) {
            setBooleanValue("watchDetectionStatus", watchDetectionStatus)
        }

    var watchNoteListingPref: Long
        get() = getLongValue("watchNoteListing", NoteConstants.WATCH_ALL_NOTES) //All Note
        set(value) {
            setLongValue("watchNoteListing", value)
        }

    var watchSelectNotebookId: Long
        get() = getLongValue("watchNoteBookSelectId", 1L)
        set(value) {
            setLongValue("watchNoteBookSelectId", value)
        }

    /**
     * Falls back to "0", the same value resetWatchPreferenceForRePairing writes.
     */
    var watchId: String
        get() = getStringValue("watchId", "0")
        set(watchId) {
            setStringValue("watchId", watchId)
        }
}
