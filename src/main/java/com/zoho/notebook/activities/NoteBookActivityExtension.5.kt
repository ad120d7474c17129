package com.zoho.notebook.activities

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.extensions.isValidUrl
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao
import com.zoho.notebook.notification.NotificationActivity
import com.zoho.notebook.notification.ZColorlessBannerBottomSheet
import com.zoho.notebook.usecase.helper.copyFileStream
import com.zoho.notebook.utils.BannerUtils
import com.zoho.notebook.widgets.CustomBanner
import com.zoho.notebook.widgets.CustomBannerParams
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private var contextMenuDialog: Dialog? = null

private var storageAlert: ComposeView? = null

fun removeDuplicateTagsInDb() {
    // Runs on the IO dispatcher in a fresh scope, so the caller returns at once and is never told
    // of failure; errors are only logged.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            Log.d("Debug", "removeDuplicateTagsInDb")
            val zNoteDataHelper = NoteBookApplication.getInstance().zNoteDataHelper
            val zTagDao = zNoteDataHelper.dao.zTagDao
            val zTagLookupDao = zNoteDataHelper.dao.zTagLookupDao

            val allTags = zNoteDataHelper.allTags!!
            // Tags without a remoteId are never grouped, so local-only tags with matching names
            // are not merged.
            val tagsWithRemoteId = allTags.filter { !it.remoteId.isNullOrEmpty() }

            val groupedByRemoteId = tagsWithRemoteId.groupBy { it.remoteId }
            // Only remoteIds shared by two or more tags need work; single entries are skipped.
            val duplicatesToProcess = groupedByRemoteId.filter { it.value.size > 1 }

            for ((remoteId, tags) in duplicatesToProcess) {
                // Sorting by id makes the lowest-id tag the survivor, so repeated runs always keep
                // the same row for a given remoteId.
                val sortedTags = tags.sortedBy { it.id }
                val tagToKeep = sortedTags[0]
                val tagsToDelete = sortedTags.drop(1)

                val idToKeep = tagToKeep.id
                for (tagToDelete in tagsToDelete) {
                    val queryBuilder = zTagLookupDao.queryBuilder()
                    queryBuilder.where(ZTagLookupDao.Properties.TAG_ID.eq(tagToDelete.id))
                    val lookups = queryBuilder.list()

                    // Lookups are repointed before the duplicate tag is deleted, so no lookup row
                    // is left referring to a missing tag id.
                    for (lookup in lookups) {
                        lookup.tagId = idToKeep
                        zTagLookupDao.insertOrReplace(lookup)
                    }

                    zTagDao.delete(tagToDelete)
                    Log.d("Debug", "Deleted duplicate tag with id=${tagToDelete.id} remoteId=$remoteId, moved lookups to $idToKeep")
                }
            }

            Log.d("Debug", "removeDuplicateTagsInDb finished")
        } catch (e: Exception) {
            Log.c("Debug", "Error in removeDuplicateTagsInDb: ${e.message}")
            Log.logException(e)
        }
    }
}

fun removeUnNecessarySyncItemsInSyncDB() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            Log.d("Debug", "removeUnNecessarySyncItemsInSyncDB")
            val zNoteDataHelper = NoteBookApplication.getInstance().zNoteDataHelper
            val syncManager = NoteBookApplication.getInstance().uiSyncUseCase.syncManager
            val syncItems = syncManager.getAllPendingSyncItems()
            // Only sync types 403 and 410 are examined; every other pending item is left
            // untouched.
            val iterator = syncItems.filter { it.sync_type == 403L || it.sync_type == 410L }.iterator()
            while (iterator.hasNext()) {
                val syncItem = iterator.next()
                val resource = zNoteDataHelper.getResourceForId(syncItem.model_id)
                // An item is dropped when its resource is neither an image nor a PDF, or when the
                // resource no longer exists; image and PDF resources keep their pending item.
                if (resource != null && !ZResource.isImage(resource.mimeType) && !ZResource.isPdf(resource.mimeType)) {
                    Log.d("Debug", "Removing unnecessary sync item: ${syncItem.id} for model_id: ${syncItem.model_id} because it's mimeetype is ${resource.mimeType}")
                    syncManager.deleteSyncItem(syncItem)
                } else if (resource == null) {
                    Log.d("Debug", "Removing unnecessary sync item: ${syncItem.id} for model_id: ${syncItem.model_id} because resource is null")
                    syncManager.deleteSyncItem(syncItem)
                }
            }
        } catch (e: Exception) {
            Log.c("Debug", "Error in removeUnNecessarySyncItemsInSyncDB: ${e.message}")
            Log.logException(e)
        }
    }
}

private fun NoteBookActivity.resolveDemoNoteId(): Long {
    val savedDemoNoteId = userPreferences.smpAudioDemoNoteId
    // A saved id of zero or less means none was stored, so the lookup is skipped.
    if (savedDemoNoteId > 0L) {
        val existingNote = zNoteDataHelper.getNoteForId(savedDemoNoteId)
        if (existingNote != null) return savedDemoNoteId
    }

    // When the saved note is gone, falls back to the first live note with this title, ignoring
    // removed and trashed notes; returns -1 if none matches.
    val fallbackNote = zNoteDataHelper.allNotes.firstOrNull {
        !it.removed && !it.trashed && it.title.equals("Kitchen Renovation", ignoreCase = true)
    }

    return fallbackNote?.id ?: -1L
}

private fun safeDismissDialog(dialog: Dialog?, activity: Activity?) {
    try {
        // Dismissing on a finishing or destroyed activity can throw, so each state is checked
        // first and any remaining exception is swallowed.
        if (dialog == null || activity == null) return

        // Check if activity is in a valid state using Android's built-in method
        if (activity.isFinishing) return

        if (activity is androidx.appcompat.app.AppCompatActivity) {
            if (activity.isDestroyed) return
        }

        if (dialog.isShowing) {
            dialog.dismiss()
        }
    } catch (_: Exception) {
    }
}

fun NoteBookActivity.saveLogsInLocalStorage() {
    try {
        val logUri = Log.getLogUri(this)
        val externalPublicDir: File? =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(externalPublicDir, "NBlogs.txt")
        // Success is judged afterwards from the file itself, since a missing or empty file means
        // the copy did not write anything.
        file.copyFileStream(logUri, this)

        if (file.exists() && file.length() > 0) {
            Log.c("NoteBookActivity", "Logs saved successfully at: ${file.absolutePath}")
        } else {
            Log.c("NoteBookActivity", "Failed to save logs: File not written")
        }
    } catch (e: Exception) {
        Log.c("NoteBookActivity", "Error saving logs in local storage: ${e.message}")
        Log.logException(e)
    }
}

fun setContextMenuDialog(dialog: Dialog?) {
    contextMenuDialog = dialog
}

fun setStorageAlert(alert: ComposeView?) {
    storageAlert = alert
}

fun showAnnouncement(
    activity: FragmentActivity,
    notificationType: String = "",
    url: String
) {
    // Invalid URLs are ignored silently, so no screen opens and no transition runs.
    if (url.isValidUrl()) {
        activity.startActivity(
            Intent(
                activity,
                NotificationActivity::class.java
            ).putExtra("notificationUrl", url)
                .putExtra("notificationType", notificationType)
        )
        // Must follow startActivity so the bottom-up animation applies to the transition just
        // started.
        activity.overridePendingTransition(R.anim.bottom_up, R.anim.stay)

    }
}

fun showAppUpdateBanner(
    context: Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    isForceUpdate: Boolean,
    clickListener: ComposeClickListener
) {
    val bannerParams = CustomBannerParams().apply {
        bannerIcon = R.drawable.ic_launcher_foreground
        bannerTitle = context.getString(R.string.update_available)
        bannerDesc = context.getString(R.string.update_app_description)
        bannerPositiveBtn = context.getString(R.string.update_text)
        bannerType = BannerUtils.Banners.APP_UPDATE
    }
    showCustomBanner(
        context,
        container,
        bannerParams,
        isDarkMode,
        clickListener,
        isDismissAllowed = !isForceUpdate,
        buttonAlignment = Alignment.Start
    )
}

fun NoteBookActivity.showBanners() {
    showColorlessBanner()
    showSmartTranscriptBanner()
    showMigrateFromEvernoteBanner()
    showNotebookSuggestion()
    showTrialExpiryAlert()
    showNoteFromUsBanner()
    checkForValidEmailAccount()
    showPauseSubscriptionBanner()
}

fun NoteBookActivity.showColorlessBanner() {
    // Showing a fragment after state is saved throws, so the sheet is only shown while the
    // activity is live and its state not yet saved.
    if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved && !appPreferences.isColorlessBannerShown) {
        val colorlessBannerBottomSheet = ZColorlessBannerBottomSheet()
        colorlessBannerBottomSheet.setOnBannerDismissed {
            // The flag is set only on dismissal, so the banner shows again on each call until the
            // user dismisses it once.
            appPreferences.isColorlessBannerShown = true
        }
        colorlessBannerBottomSheet.show(supportFragmentManager, "colorlessBannerBottomSheet")
    }
}

fun showCustomBanner(
    context: Context,
    container: ViewGroup?,
    bannerParams: CustomBannerParams,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener,
    isDismissAllowed: Boolean,
    buttonAlignment: Alignment.Horizontal
) {
    // A null container makes this a no-op.
    container?.let {
        // Cancel any ongoing animation
        val existingAnimator = container.tag as? Animator
        existingAnimator?.cancel()
        container.tag = null
        container.animate().cancel()

        // Clear any transformations
        container.clearAnimation()
        // A cancelled slide-out animation may leave the container shifted off-screen, so the
        // offset is reset.
        container.translationY = 0f // Reset translationY to show banner

        // Create and set up the new banner
        val composeView = ComposeView(context).apply {
            setContent {
                CustomBanner(
                    context,
                    bannerParams,
                    isDarkMode,
                    clickListener,
                    isDismissAllowed,
                    buttonAlignment
                )
            }
        }
        // Old views are removed first so the container only ever holds one banner.
        container.removeAllViews()
        container.addView(composeView)
        container.visible()
    }
}
