package com.zoho.notebook.activities

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.zoho.notebook.R
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.utils.BannerUtils.Banners
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CustomBannerParams
import org.json.JSONObject

/**
 * Resets the toolbar to its non-selection state: selection actions are hidden, move, copy and
 * group delete are shown, and list-dependent actions follow whether notes exist. Any exception is
 * logged and swallowed, leaving the menu partly updated.
 */
fun NoteCardActivity.showDefaultMenu() {
    try {
        this.mSelectOption?.isVisible = false
        this.mDeleteOption?.isVisible = false
        this.mGroupOption?.isVisible = false
        this.mAddLockOption?.isVisible = false
        this.mRemoveLockOption?.isVisible = false
        this.mExportOption?.isVisible = false
        // The bottom bar and lock option are refreshed before the default actions are made
        // visible.
        showBottomBar()
        setVisibleLockOption()
        this.mMoveOption?.isVisible = true
        this.mCopyOption?.isVisible = true
        this.mGroupDeleteOption?.isVisible = true
        val isNoteAvailable: Boolean
        // True only when at least one note card is in the list; an empty list hides sort, view and
        // search.
        isNoteAvailable = if (this.noteCardList.size > 0) {true
        } else {false
        }
        this.mSortByOption?.isVisible = isNoteAvailable
        this.mViewOption?.isVisible = isNoteAvailable
        this.mActionSearch?.isVisible = isNoteAvailable
        // Filter stays visible on an empty list while a filter is applied, so the user can still
        // clear a filter that matched no notes.
        this.mFilterOption?.isVisible = (if ((this.mFilterModel.isApplied() || isNoteAvailable)) {true
        } else {false
        })
        showAddToCalendar()
        showOrHideShareMenu()
    } catch (e: Exception) {
        Log.logException(e)
    }
}
fun showCustomSortMigrationBanner(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    // The light drawable is used when dark mode is off; the plain one is the dark variant.
    val bannerImage = if (((!isDarkMode.value))) {R.drawable.banner_nested_colleciton_light} else {R.drawable.banner_nested_colleciton}
    val customParam = CustomBannerParams().also {
        it.bannerTitle = "Start Migration"
        // Reordering notes is blocked once migration starts until it completes.
        it.bannerDesc = "Click Migrate button to start migration, once migration started, you will not be able to reorder notes until migration completes."
        it.bannerIcon = bannerImage
        it.bannerPositiveBtn = "Migrate"
        it.bannerNegativeBtn = "Cancel"
        it.bannerType = Banners.CUSTOM_SORT_MIGRATION_BANNER
    }
    // Not dismissable, so the user must pick Migrate or Cancel.
    showCustomBanner(context, container, customParam, isDarkMode, clickListener, dismissable = false, alignment = Alignment.Start)
}
fun showDriveAccessRevokedAlert(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.caption_gdrive_backup_and_restore)
        it.bannerDesc = context.getString(R.string.drive_access_revoked_error)
        it.bannerIcon = R.drawable.ic_sync_error
        it.bannerPositiveBtn = context.getString(R.string.COM_NOTEBOOK_SIGNIN)
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener)
}
fun showDriveBackupErrorAlert(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.caption_gdrive_backup_and_restore)
        it.bannerDesc = context.getString(R.string.error_drive_backup)
        it.bannerIcon = R.drawable.ic_sync_error
        it.bannerPositiveBtn = context.getString(R.string.caption_backup_now)
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener)
}
/**
 * Only the restore alert offers a second action, starting a new backup instead of restoring.
 */
fun showDriveRestoreAlert(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.caption_gdrive_backup_and_restore)
        it.bannerDesc = context.getString(R.string.alert_restore_backup)
        it.bannerIcon = R.drawable.ic_sync
        it.bannerPositiveBtn = context.getString(R.string.caption_restore_backup)
        it.bannerNegativeBtn = context.getString(R.string.start_new_backup)
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener)
}
fun showDriveStorageExceededAlert(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.caption_gdrive_backup_and_restore)
        it.bannerDesc = context.getString(R.string.error_drive_storage_exceeded)
        it.bannerIcon = R.drawable.ic_sync_error
        it.bannerPositiveBtn = context.getString(R.string.caption_backup_now)
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener)
}
/**
 * Positive button opens the "know more" text and the negative button carries the migrate caption.
 */
fun showEvernoteMigrationBanner(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.evernote_migration_caption)
        it.bannerDesc = context.getString(R.string.evernote_migration_desc)
        it.bannerIcon = R.drawable.banner_migrate_from_evernote
        it.bannerPositiveBtn = context.getString(R.string.referral_know_more)
        it.bannerNegativeBtn = context.getString(R.string.caption_migrate)
        it.bannerType = Banners.EVERNOTE_MIGRATE
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener, dismissable = true, alignment = Alignment.Start)
}
/**
 * Hint defaults to an empty string and may be null; either is put into the "feedbackHint" extra
 * unchanged.
 */
fun NoteBookActivity.showFeedbackScreen(hint: String? = "") {
    val feedbackIntent = Intent(this, ZFeedbackActivity::class.java)
    feedbackIntent?.putExtra("feedbackHint", hint)
    startActivity(feedbackIntent)
    // Called right after startActivity so the feedback screen slides up from the bottom while this
    // screen stays in place.
    overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}
fun showGoogleKeepMigrationBanner(context: Context, container: ViewGroup, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    val customParam = CustomBannerParams().also {
        it.bannerTitle = context.getString(R.string.keep_migration_caption)
        it.bannerDesc = context.getString(R.string.keep_migration_desc)
        it.bannerIcon = R.drawable.banner_migrate_from_keep
        it.bannerPositiveBtn = context.getString(R.string.referral_know_more)
        it.bannerNegativeBtn = context.getString(R.string.caption_migrate)
        // This uses the ONENOTE_MIGRATE banner type, not a Keep-specific one, so click handling
        // keyed on the type treats it like the OneNote banner.
        it.bannerType = Banners.ONENOTE_MIGRATE
    }
    showCustomBanner(context, container, customParam, isDarkMode, clickListener, dismissable = true, alignment = Alignment.Start)
}
/**
 * The container may be null here, unlike the other banner helpers, and is passed through to
 * showCustomBanner as is.
 */
fun showInAppNotification(inAppNotification: ZNNotification, context: Context, container: ViewGroup?, isDarkMode: MutableState<Boolean>, clickListener: ComposeClickListener) {
    val customParam = CustomBannerParams().also {
        it.bannerTitle = inAppNotification.title
        it.bannerDesc = inAppNotification.description
        it.iconUrl = inAppNotification.iconUrl
        it.bannerType = Banners.IN_APP_NOTIFICATION
        it.bannerPositiveBtn = inAppNotification.ctaTitle
    }
    // A null isDismissable from the notification is treated as dismissable.
    showCustomBanner(context, container, customParam, isDarkMode, clickListener, inAppNotification.isDismissable ?: true, alignment = Alignment.Start)
}
fun NoteBookActivity.showMigrateFromEvernoteBanner() {
    // Order matters: Evernote is checked before OneNote, which is checked before Keep, so an
    // earlier eligible migration hides the later ones for this call.
    val migrationConfigs = listOf(
            MigrationConfig(this::canShowEvernoteMigrationBanner, PaidUtils.mApiUtil::getEvernoteMigrationStatus, { appPreferences.setEvernoteMigrationBannerShown(it) }, {
                if (isNoteBookFragmentVisible()) {
                    noteBookGridFragment.showEvernoteMigrationBanner()
                } else if (isNoteGroupFragmentVisible()) {
                    mNoteGroupFragment.showEvernoteMigrationBanner()
                }
            }),
            MigrationConfig(this::canShowOnenoteMigrationBanner, PaidUtils.mApiUtil::getOnenoteMigrationStatus, { appPreferences.setOnenoteMigrationBannerShown(it) }, { showOnenoteMigrationBanner() }),
            MigrationConfig(this::canShowKeepMigrationBanner, PaidUtils.mApiUtil::getGoogleKeepMigrationStatus, { appPreferences.setKeepMigrationBannerShown(it) }, { showKeepMigrationBanner() })
    )
    // Only the first migration whose banner may be shown is checked against the server
    val config = migrationConfigs.firstOrNull { it.check() } ?: return
    // The banner is shown only after the status call succeeds; on error the shown flag is reset to
    // false so the banner stays eligible on a later call.
    config.getStatus(object : APIUtilCallbackImpl() {
        override fun onSuccess(result: JSONObject?) {
            config.showBanner()
        }
        override fun onError(data: JSONObject?) {
            config.setBannerShown(false)
        }
    })
}
