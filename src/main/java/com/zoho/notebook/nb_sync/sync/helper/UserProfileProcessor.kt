/*
 * Applies a user-profile response from the sync API to local state. On code 200 it marks the
 * account logged in, copies the settings into user preferences, and copies identity data into the
 * account helper and login preferences. It also reconciles the default notebook with local
 * records, then calls onSuccess. Any other code only calls onFailure. Work that needs the network
 * or a wider refresh goes to the caller through Listener callbacks, which run synchronously inside
 * the same call and before onSuccess.
 */
package com.zoho.notebook.nb_sync.sync.helper

import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.api.APIUtil
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import kotlin.math.roundToInt

class UserProfileProcessor(val listener: Listener) {

    var accountUtil: AccountUtil = AccountUtil()
    /**
     * Resolved once, at construction, from the application singleton; the cast throws if that
     * helper is not a ZNoteDataHelper.
     */
    var noteDataHelper: ZNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper

    fun processUserProfileResponse(apiUserProfileResponse: APIUserProfileResponse) {
        // Only 200 counts as success; for any other code nothing is written.
        if(apiUserProfileResponse.code == 200) {
            accountUtil.setLoggedIn(true)
            val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
            // Mark the 2.0.9 migration as done without requesting a full fetch
            if (!userPreferences.getBooleanValue("appMigration_2_0_9", true)) {
                userPreferences.setBooleanValue("appMigration_2_0_9", true)
                userPreferences.setBooleanValue("appMigration_2_0_9FullFetch", false)
            }
            userPreferences.setStringValue("referralCode", apiUserProfileResponse.getReferral_code())
            userPreferences.setStringValue("referralUrl", apiUserProfileResponse.getInvite_url())
            // "RANDOM" is stored as 0; any other value is parsed as a colour.
            userPreferences.defaultColor = if ("RANDOM" == apiUserProfileResponse.getDefault_notecard_color()) 0 else ColorUtil.getColorAsInt(apiUserProfileResponse.getDefault_notecard_color())
            userPreferences.setStringValue("defaultCoverIDString", apiUserProfileResponse.getDefault_cover_image_id())
            userPreferences.setBooleanValue("showAllNotes", apiUserProfileResponse.isShowAllNotes())
            userPreferences.setBooleanValue("EARLY_ACCESS", apiUserProfileResponse.isEarlyAccess())
            if (!TextUtils.isEmpty(apiUserProfileResponse.getNote_content_font_size())) {
                // Parsed as a decimal, then rounded, so "14.6" becomes 15; a non-numeric string
                // throws here.
                userPreferences.newFontSize = apiUserProfileResponse.getNote_content_font_size()!!.toDouble().roundToInt()
            }
            userPreferences.setStringValue("editorFont", apiUserProfileResponse.getEditorFont())
            userPreferences.setBooleanValue("crashReports", apiUserProfileResponse.isSendCrashReports())
            userPreferences.setBooleanValue("usageReports", apiUserProfileResponse.isSendUsageReports())
            // Must compare before the write below; writing first would hide the change, and notes
            // would not be marked dirty.
            if (userPreferences.isShowTimeOnNote != apiUserProfileResponse.isShowTimeOnNote()) {
                listener.markNotesDirty()
            }
            userPreferences.setBooleanValue("showTimeOnNote", apiUserProfileResponse.isShowTimeOnNote())
            userPreferences.setBooleanValue("showRecentNotesInWidgets", apiUserProfileResponse.isShowRecentNotesInWidgets())
            userPreferences.setBooleanValue("enableHyperlink", apiUserProfileResponse.isEnableHyperlink())
            userPreferences.setBooleanValue("generateReaderContents", apiUserProfileResponse.isAllowReaderContent())
            userPreferences.setBooleanValue("showLinkPreview", apiUserProfileResponse.isShowLinkPreview())
            userPreferences.setBooleanValue("enableSmartness", apiUserProfileResponse.isEnableSmartness())
            userPreferences.setBooleanValue("zia_suggestion", apiUserProfileResponse.isZia_suggestions_enabled())
            userPreferences.setBooleanValue("saveContactToZohoContacts", apiUserProfileResponse.isAdd_zcontact())

            // A null or empty quality leaves both the stored quality and the setting flag
            // unchanged.
            if (apiUserProfileResponse.getUpload_image_quality() != null
                    && !TextUtils.isEmpty(apiUserProfileResponse.getUpload_image_quality())) {
                userPreferences.uploadImageQuality = apiUserProfileResponse.getUpload_image_quality()
                NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("SHOW_IMAGE_UPLOAD_SETTING", false)
            }

            // Only these two values map (0 and 1); anything else keeps the previous setting.
            if ("SINGLE" == apiUserProfileResponse.getImageGrouping()) {
                userPreferences.setIntValue("imageGroupingSetting", 0)
            } else if ("SEPARATE" == apiUserProfileResponse.getImageGrouping()) {
                userPreferences.setIntValue("imageGroupingSetting", 1)
            }

            // For the literal "Default", a general notebook is created only when none exists
            // locally, and its local id is handed to the listener for cloud creation.
            if ("Default" == apiUserProfileResponse.getDefault_notebook_id()) {
                if (noteDataHelper.getDefaultNoteBook() == null) {
                    val defaultNtbk = noteDataHelper.createGeneralNoteBook()
                    listener.createNotebookOnCloud(defaultNtbk.id)
                }
            } else {
                userPreferences.setStringValue("defaultNoteBookID", apiUserProfileResponse.getDefault_notebook_id())
                val remoteDefaultNoteBook = noteDataHelper.getNoteBookForRemoteId(apiUserProfileResponse.getDefault_notebook_id())
                // Not known locally yet: only its details are requested, and no local notebook is
                // changed in this pass.
                if (remoteDefaultNoteBook == null) {
                    listener.getNotebookDetail(apiUserProfileResponse.getDefault_notebook_id())
                } else {
                    val defNtbk = noteDataHelper.getDefaultNoteBook()
                    if (defNtbk == null) {
                        // No local default exists, so the remote one simply becomes the
                        // non-deletable default.
                        remoteDefaultNoteBook.setDeletable(false)
                        noteDataHelper.saveNoteBook(remoteDefaultNoteBook)
                    } else {
                        // Swaps the default when the current one has no remote id or points
                        // elsewhere: the old default becomes deletable and the remote one becomes
                        // non-deletable, untrashed and unremoved.
                        if (TextUtils.isEmpty(defNtbk.remoteId) || defNtbk.remoteId != remoteDefaultNoteBook.remoteId) {
                            defNtbk.setDeletable(true)
                            noteDataHelper.saveNoteBook(defNtbk)
                            remoteDefaultNoteBook.setDeletable(false)
                            remoteDefaultNoteBook.setTrashed(false)
                            remoteDefaultNoteBook.setRemoved(false)
                            remoteDefaultNoteBook.setDestructiveSyncStatus(19)
                            noteDataHelper.saveNoteBook(remoteDefaultNoteBook)
                        }
                    }
                }
            }

            // Only the value 1 enables it; any other value, including 0, disables it.
            val notify = apiUserProfileResponse.reminder_email == 1
            userPreferences.setBooleanValue("enableNotifyViaEmail", notify)

            // A stored sort of 6 is kept as is; any other value is replaced by the server's
            // sorting mapped through APIUtil.
            if (userPreferences.noteSortBy != 6) {
                val note_sort_value = apiUserProfileResponse.getNotes_sorting()
                userPreferences.noteSortBy = APIUtil.getSortByType(note_sort_value)
            }

            if (userPreferences.noteBookSortBy != 6) {
                val notebook_sort_value = apiUserProfileResponse.getNotebooks_sorting()
                userPreferences.noteBookSortBy = APIUtil.getSortByType(notebook_sort_value)
            }
            accountUtil.setUsername(apiUserProfileResponse.getUsername())
            accountUtil.setUserEmail(apiUserProfileResponse.getEmail())
            accountUtil.setZUID(apiUserProfileResponse.getZuid())
            NoteBookBaseApplication.getInstance().loginPreferences.setStringValue("ZUID", apiUserProfileResponse.getZuid())
            // The !! throws if zoid is null, after the earlier preferences have already been
            // written, so onSuccess is not reached.
            userPreferences.setLongValue("ZOID", apiUserProfileResponse.getZoid()!!.toLong())
            userPreferences.setLongValue("accountCreatedDate", apiUserProfileResponse.getCreated_time().time)
            userPreferences.setLongValue("ZSOID", apiUserProfileResponse.org_details.zsoid.toLong())
            // The service id is optional: it is stored only when non-empty and otherwise keeps its
            // old value.
            if(!apiUserProfileResponse.org_details.zoho_store_service_id.isNullOrEmpty()) {
                userPreferences.setLongValue("SERVICE_ID", apiUserProfileResponse.org_details.zoho_store_service_id!!.toLong())
            }
            userPreferences.setBooleanValue("IS_MULTI_USER_ORG", apiUserProfileResponse.org_details.is_multi_user_org)
            userPreferences.setBooleanValue("IS_ADMIN", apiUserProfileResponse.org_details.is_admin)
            // Stored inverted: the alert counts as shown when the server does not ask to show the
            // privacy card.
            userPreferences.setBooleanValue("smartCardAlertShown",!apiUserProfileResponse.isShow_smartcard_privacy)
            userPreferences.setBooleanValue("whatsNewAlertShown", true)
            userPreferences.setBooleanValue("isNeedToShowWhatsNewAlert",false)
            // Called last, after every preference and notebook write above.
            listener.onSuccess()
        } else {
            listener.onFailure()
        }
    }

    /**
     * Callbacks are made during processUserProfileResponse; markNotesDirty, createNotebookOnCloud
     * and getNotebookDetail may all fire before onSuccess.
     */
    interface Listener {
        fun markNotesDirty()
        fun createNotebookOnCloud(notebookId: Long)
        fun getNotebookDetail(notebookId: String)
        fun onSuccess()
        fun onFailure()
    }
}
