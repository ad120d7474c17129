package com.zoho.notebook.activities

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.MenuItemConfig
import com.zoho.notebook.composeviews.NoteCreateOptionsDialogHelper
import com.zoho.notebook.fragments.NotegroupFragmentExtension
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.RootUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.html.ShortDescUtil
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CustomBannerParams
import org.jsoup.parser.Parser

/**
 * File-level holder for the note-create options dialog. It lets each new showing dismiss the
 * previous one, so only one stays open.
 */
private var contextMenuDialog: Dialog? = null

fun showCustomBanner(
    context: Context,
    container: ViewGroup,
    bannerParams: CustomBannerParams,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {
    // Each call adds a new ComposeView, so calling this twice on the same container stacks two
    // banners.
    container.addView(ComposeView(context).apply {
        setContent {
            ShowCustomBlue(
                bannerParams = bannerParams,
                isDarkMode = isDarkMode,
                clickListener = clickListener
            )
        }
    })
    container.visible()
}

fun NoteBookActivity.showPauseSubscriptionBanner() {
        val paidPlanHelper = PaidPlanHelper(zNoteDataHelper)
        val paidPlan = paidPlanHelper.getCurrentPlan("NoteBook")
        // Shown only once, for a logged-in user whose "NoteBook" plan is paused.
        if (isUserLoggedIn() && paidPlan?.plan_status == "paused" && !userPreferences.isPauseSubscriptionBannerShown) {
            if (isNoteBookFragmentVisible()) {
                noteBookGridFragment.showPauseSubscriptionBanner()
            } else if (isNoteGroupFragmentVisible()) {
                mNoteGroupFragment.showPauseSubscriptionBanner()
            }
        }
    }

fun NoteBookActivity.showNoteFromUsBanner() {
        // Only show the Note From Us banner if:
        // OS permission not granted for push notification OR not connected to FCM server
        // user is logged in
        if ((!userPreferences.isPushTokenSentToServer || !ZNotificationUtils.isNotificationsEnabled(this)) && isLoggedIn() && !userPreferences.isNoteFromUsShown) {
            val paidPlanHelper = PaidPlanHelper(zNoteDataHelper)
            // With a current plan, the banner is skipped unless the plan has a source other than "PAID"
            if (paidPlanHelper.getCurrentPlan("NoteBook") != null && PaidPlanHelper(zNoteDataHelper).getCurrentPlan("NoteBook")?.source?.equals("PAID") != false) {
                return
            }
            if (isNoteBookFragmentVisible()) {
                noteBookGridFragment.showNoteFromUs()
            } else if(isNoteGroupFragmentVisible()) {
                mNoteGroupFragment.showNoteFromUs()
            }
        }
    }

fun NoteBookActivity.showNotebookSuggestion() {
        // -1 marks an unset suggestion, so both the note and the target notebook ids must be set.
        if (userPreferences.suggestedNoteId != -1L &&
            userPreferences.suggestedNotebookId != -1L) {
            val note = zNoteDataHelper.getNoteForId(userPreferences.suggestedNoteId)
            val suggestedNotebook =
                zNoteDataHelper.getNoteBookForId(userPreferences.suggestedNotebookId)
            if (note != null && suggestedNotebook != null) {
                // The note's current notebook must still exist, or no suggestion is shown.
                val noteNotebook = zNoteDataHelper.getNoteBookForId(note.notebookId) ?: return
                // Trimming with `<= ' '` removes ASCII control characters as well as spaces.
                var noteTitle = (note.title).trim { it <= ' ' }
                // Titleless notes fall back to text taken from their content. The content is
                // wrapped in <content><div> before the short description is built, and the result
                // is parsed with Jsoup so only plain text remains.
                if (TextUtils.isEmpty(noteTitle) && !TextUtils.isEmpty(note.content)) {
                    val shortDesc = ShortDescUtil.getShortDesc(
                        "<content>"
                                + "<div>" + note.content + "</div>"
                                + "</content>"
                    ).trim { it <= ' ' }

                    val shortdescDoc = Parser.parse(shortDesc, "")
                    shortdescDoc.outputSettings().prettyPrint(false)
                    noteTitle = shortdescDoc.text()
                }
                // Keeps at most 20 characters plus an ellipsis. For example, a 25-character title
                // becomes its first 20 characters followed by "...", 23 characters in all.
                if (noteTitle.length > 20) noteTitle = noteTitle.substring(0, 20) + "..."
                val notebookTitle = noteNotebook.title
                val suggestedNotebookTitle = suggestedNotebook.title
                // Both notebooks need titles and must not be trashed or removed, and the target
                // must allow moves into it.
                if (!TextUtils.isEmpty(notebookTitle) && !TextUtils.isEmpty(suggestedNotebookTitle)
                    && !isNotebookTrashedOrRemoved(noteNotebook) && !isNotebookTrashedOrRemoved(suggestedNotebook) && isMoveAllowedInNotebook(suggestedNotebook)) {

                    if (isNoteBookFragmentVisible()) {
                        noteBookGridFragment?.showNotebookSuggestion(noteTitle, suggestedNotebookTitle, noteNotebook)
                    } else {
                        mNoteGroupFragment?.showNotebookSuggestion(noteTitle, suggestedNotebookTitle, noteNotebook)
                    }
                }
            }
        }
    }

fun NoteBookActivity.showInAppNotification(inAppNotification: ZNNotification) {
        if (isLoggedIn()) {
            if (isNoteBookFragmentVisible()) {
                noteBookGridFragment.showInAppNotification(inAppNotification)
            } else if (isNoteGroupFragmentVisible()) {
                mNoteGroupFragment.showInAppNotification(inAppNotification)
            }
        }
    }

fun NoteBookActivity.showNoteCreateOptions() {
    // Marks the options as open. The dismiss callback passed below sets the flag back to false.
    areOptionsVisible = true
    animAddButtonToClose()
    val isNotebookShared = isSharedWithMeFragmentVisible() || NotegroupFragmentExtension.isNoteBookSharedWithMe(mNoteBookId)
    val bottomNoteTypeTemplates = functionalHelper.getBottomBarModels(isNotebookShared)
    val bottomBarItems = ArrayList<BottomBarItem>()
    if (bottomNoteTypeTemplates != null && bottomNoteTypeTemplates.size > 0) {
        for (model in bottomNoteTypeTemplates) {
            with (BottomBarItem()) {
                zNoteTypeTemplate = model
                when (model.type) {
                    "note/mixed" -> { iconId = R.drawable.icn_text_card; description = getString(R.string.write) }
                    "note/image" -> { iconId = R.drawable.ic_camera_alt_black_24dp; description = getString(R.string.capture) }
                    "note/sketch" -> { iconId = R.drawable.icn_sketch_note; description = getString(R.string.draw) }
                    "note/audio" -> { iconId = R.drawable.ic_mic_black_24dp; description = getString(R.string.record) }
                    "note/file" -> { iconId = R.drawable.icn_file_note; description = getString(R.string.attach) }
                    "note/checklist" -> { iconId = R.drawable.ic_check_box_white_24dp; description = getString(R.string.todo) }
                    "note/video" -> { iconId = R.drawable.baseline_videocam_24; description = getString(R.string.caption_video) }
                }
                // The video card is flagged as new only until its intro has been marked shown in
                // preferences.
                if (model.type == "note/video" && !userPreferences.isVideoCardIntroShown) isNew = true
                bottomBarItems.add(this)
            }
        }
    }
    // A plain notebook means a specific notebook (id not -1) that the user owns and is viewing
    // outside the notebook grid, trash, shared, tags and noteboards screens.
    val isPlainNotebook = !isNoteBookFragmentVisible() && !isTrashFragmentVisible() && !isSharedWithMeFragmentVisible() && !isTagsFragmentVisible() && !isNoteboardsFragmentVisible() && mNoteBookId != -1L && !NotegroupFragmentExtension.isNoteBookSharedWithMe(mNoteBookId)
    val isNotebookIAAvailable = IAUtils.isNotebookIAAvailable()
    val isDualAppSupportedDevice = RootUtil.isSamsungDevice() && PaidUtils.isBusinessOrZohoOneUser()
    // The description is mapped again here as a string resource id rather than a resolved string.
    // Unknown types fall back to R.string.write, while the loop above leaves such items with no
    // icon or description.
    val items = bottomBarItems.map { item ->
        val description = when (item.zNoteTypeTemplate?.type) {
            "note/mixed" -> R.string.write
            "note/image" -> R.string.capture
            "note/sketch" -> R.string.draw
            "note/audio" -> R.string.record
            "note/file" -> R.string.attach
            "note/checklist" -> R.string.todo
            "note/video" -> R.string.caption_video
            else -> R.string.write
        }
        MenuItemConfig(
            icon = item.iconId,
            description = description,
            isEnabled = true,
            onClick = { onOptionItemClick(item) },
            type = item.zNoteTypeTemplate?.type
        )
    }

    // Dismiss any earlier options dialog before a new one is stored here. Otherwise the old dialog
    // would stay on screen with no reference left to close it.
    safeDismissDialog(contextMenuDialog, this)

    contextMenuDialog = NoteCreateOptionsDialogHelper.showDialog(
        activity = this,
        items = items,
        isNotebookIAAvailable = isNotebookIAAvailable,
        isPlainNotebook = isPlainNotebook,
        isDualAppSupportedDevice = isDualAppSupportedDevice,
        false,
        onToggleFolderClick = ::toggleFolderClick,
        onNewNotebookClick = ::onNewNotebookClick,
        onDismiss = { areOptionsVisible = false },
        onTemplateClick = ::onTemplateClick,
        onCreateInDualApp = ::onCreateInDualApp,
        anchorView = mNewNoteFAB
    )
}
