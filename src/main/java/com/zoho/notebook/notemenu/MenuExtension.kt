/*
 * Builds the item list for a note's bottom-sheet menu from three inputs: the note's type, the
 * hosting fragment's access mode, and account, lock, sharing and size checks. showMenuBasedOnNote
 * picks a per-type handler, and most handlers pass through showMenuBasedOnAccessMode. That
 * function maps the access mode onto a chain of builders in which each wider level first calls the
 * narrower one: owner calls co-owner, which calls read-write, which calls read-and-comment, which
 * calls read, which calls showDefaultMenu. Every item goes into the sheet's shared menuItems list
 * through setVisible, which ignores an item id already present, so the order of calls decides each
 * item's label and icon. Several builders also read the fragment's arguments, where actionType
 * 1010 suppresses delete, versions, picture-in-picture and the version-mode items.
 */
package com.zoho.notebook.notemenu

import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.fragments.isNoteGroupSharedWithMe
import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe
import com.zoho.notebook.fragments.isNoteSharedWithMe

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.editor.isUserLoggedIn
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.fragments.AudioResourceFragment
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.pip.isEligibleForPip
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import java.util.Locale

/**
 * Entry point. It only appends to menuItems and never clears it, so items already in the list keep
 * their place and block later items with the same id. A note the data helper reports as smart
 * takes the smart-template branch and stops there. Otherwise the type template picks the handler,
 * and a type with no case here, such as note/text, adds nothing.
 */
fun ZNoteMenuBottomSheet.showMenuBasedOnNote() {
    // Falls back to the application-wide data helper when the sheet has no fragment, so the
    // smart-data check still runs.
    val zNoteDataHelper = fragment?.getZNoteDataHelper() ?: NoteBookApplication.getInstance().getzNoteDataHelper()

    if (zNoteDataHelper.isSmartDataSupported(mZNote)) {
        val zSmartTypeTemplate = zNoteDataHelper.getZSmartTypeTemplateForId(mZNote.getSmartTemplateId())
        when (zSmartTypeTemplate!!.type) {
            "flightreservation" -> showFlightCardMenu()
            "bookmark" -> {
                showSmartCardMenu()
            }
            "recipe" -> {
                showSmartCardMenu()
            }
        }
        // Smart notes never reach the type switch below, even when their type template matches one
        // of its cases. A smart template type other than the three listed leaves the menu empty.
        return
    }
    when (mZNote.zNoteTypeTemplate?.type) {
        "note/audio" -> showAudioCardMenu()
        "note/checklist" -> showCheckListCardMenu()
        "note/contact" -> showContactCardMenu()
        "note/document" -> showDocumentCardMenu()
        "note/image" -> showImageCardMenu()
        "note/mixed" -> {
            // The audio-resource screen of a mixed note gets only the two items from
            // showMixedCardAudioMenu, with no access-mode handling.
            if (fragment is AudioResourceFragment) {
                showMixedCardAudioMenu()
            } else {
                showMixedCardMenu()
            }
        }
        "note/bookmark" -> {
            showSmartCardMenu()
        }
        "note/file" -> {
            showFileCardMenu()
        }
        "note/sketch" -> {
            showSketchCardMenu()
        }
        "note/video" -> {
            showVideoCardMenu()
        }
        // A password card opens only after its lock screen, always in access mode 16777216
        // (UIOpenUtil.openSelectedNote), which the access-mode menus read as a smart card's read-only
        // view (Fork only); the card stays its owner's to edit, so it gets the owner menu.
        "note/password" -> showOwnerMenuBasedOnNote()
    }
}


/**
 * Base items for every access level, since showReadMenuBasedOnNote calls this and each wider level
 * reaches it through that chain. On the owner path it runs before showLockMenu, so any
 * add-or-remove-lock item it adds fixes that item's label.
 */
private fun ZNoteMenuBottomSheet.showDefaultMenu() {
    setVisibleExportMenu(true)
    // File notes get their reminder later in showReadMenuBasedOnNote instead, after the
    // type-specific read items.
    if (mZNote.zNoteTypeTemplate?.type != "note/file" && fragment?.isNeedToShowReminderMenu() == true) {
        addReminderMenu()
    }
    addShortcutMenu()
    showFavouriteMenu()
    addInfoMenu()
    addTagsMenu()
    // Picture-in-picture is requested for these types. A file note qualifies only when
    // FileCardUtils treats it as a video card, and addPipMenu then applies its own read-mode,
    // eligibility and lock checks.
    if (setOf("note/audio", "note/checklist", "note/mixed", "note/file", "note/video").contains(mZNote.zNoteTypeTemplate?.type))
    {
        if (mZNote.zNoteTypeTemplate?.type == "note/file") {
            if (FileCardUtils.isVideoCard(mZNote)) {
                addPipMenu()
            }
        } else {
            addPipMenu()
        }
    }

    // A note shared with the user gets collaborators, plus unshare when the note itself (not only
    // its parent) is shared, and no lock item. For the user's own notes: with lock mode on, the
    // item appears only on a locked note, labelled remove_lock_text; with lock mode off, it
    // appears labelled with the lock title.
    if (fragment?.zPrivateShareDataHelper?.isNoteOrParentSharedWithMe(mZNote.id) == true) {
        if (fragment?.zPrivateShareDataHelper?.isNoteSharedWithMe(mZNote.id) == true) {
            addUnShareMenu()
        }
        setVisibleCollaboratorsMenu(true)
    } else {
        setVisibleCollaboratorsMenu(false)
        if (NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable) {
            if (mZNote.isLocked) {
                addAddOrRemoveLockMenu(R.string.remove_lock_text)
            }
        } else {
            addAddOrRemoveLockMenu(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK)
        }
    }
}

/**
 * When lock mode is on and isLocked is exactly true, adds a lock/unlock toggle. An expired lock
 * session gives the unlock label and icon, and a live session gives the lock label and icon. The
 * add-or-remove-lock calls here are dropped when showDefaultMenu already added that id. Example:
 * lock mode on and note unlocked, so the default menu added nothing and the else branch here adds
 * the lock title.
 */
private fun ZNoteMenuBottomSheet.showLockMenu() {
    if (NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable && mZNote.isLocked == true) {
        if (NoteBookBaseApplication.getInstance().userPreferences.isLockSessionExpired) {
            addLockOrUnLockMenu(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK, R.drawable.ic_unlock_black)
        } else {
            addLockOrUnLockMenu(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK, R.drawable.ic_lock_black)
        }
        addAddOrRemoveLockMenu(R.string.remove_lock_text)
    } else {
        addAddOrRemoveLockMenu(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK)
    }
}

private fun ZNoteMenuBottomSheet.addAddOrRemoveLockMenu(resourceId: Int) {
    setVisible(resourceId, R.drawable.ic_lock_black, R.id.action_add_or_remove_lock)
}

private fun ZNoteMenuBottomSheet.addLockOrUnLockMenu(resourceId: Int, iconResourceId: Int) {
    setVisible(resourceId, iconResourceId, R.id.action_lock_or_unlock)
}

/**
 * Adds refresh, browser, search, fork, narrator and bookmark-notes items. Returns with nothing
 * when the fragment's non-empty mNoteType equals note/image, ignoring case.
 */
private fun ZNoteMenuBottomSheet.showReaderViewMenu() {
    if (!TextUtils.isEmpty(fragment?.mNoteType) && fragment?.mNoteType.equals("note/image", ignoreCase = true)) {
        return
    }
    addRefreshMenu()
    addOpenInBrowserMenu()
    addSearchInNoteMenu()
    addForkMenu()
    addNarratorMenu()
    addBookmarkNotesMenu()
}

/**
 * Unlike showReaderViewMenu, this check is exact and case-sensitive. The smart-card lambda runs
 * only when the access mode matches none of the mapped values.
 */
private fun ZNoteMenuBottomSheet.showSmartCardMenu() {
    if (fragment?.mNoteType == "note/image") {
        return
    }
    showMenuBasedOnAccessMode(this::showSmartCardMenuLambda)
}

/**
 * Reads the note's structured content, trying BOOKMARK_JSON before RECIPE_JSON, and parses it with
 * SmartCardUtils to learn the card type. A recipe gets browser, share, export-as-note and the full
 * owner menu in any view. A bookmark, or a card with no readable type, gets items only when the
 * fragment has reader-view content or its screen name is READER_VIEW. Any other type adds nothing.
 */
private fun ZNoteMenuBottomSheet.showSmartCardMenuLambda() {

    // Without a fragment there is no helper to query, so the card is handled as having no
    // structured content.
    val chunkSmartContent: ZStructuredContent? = if (fragment == null) {
        null
    } else {
        fragment?.getZNoteDataHelper()?.getStructuredContentByNoteIdAndType(mZNote, "BOOKMARK_JSON")
            ?: fragment?.getZNoteDataHelper()?.getStructuredContentByNoteIdAndType(mZNote, "RECIPE_JSON")
    }

    if (chunkSmartContent != null) {
        val template = SmartCardUtils().getBookmarkSmartContent(chunkSmartContent.getStructureObject(requireActivity()).toString())
        // An unparsed or untyped template gets the reader-view items only, without the owner menu
        // the bookmark branch adds.
        if (template == null || TextUtils.isEmpty(template.type)) {
            if (fragment?.getReaderViewContent() != null) {
                showReaderViewMenu()
            } else if (fragment?.mScreenName == "READER_VIEW") {
                showReaderViewMenu()
            }
        } else if (template.type.lowercase(Locale.ROOT) == "recipe") {
            addOpenInBrowserMenu()
            setVisibleShareMenu(true)
            addExportAsZNoteMenu()
            showOwnerMenuBasedOnNote()
        } else if (template.type.lowercase(Locale.ROOT) == "bookmark") {
            if (fragment?.getReaderViewContent() != null) {
                showReaderViewMenu()
                showOwnerMenuBasedOnNote()
            } else if (fragment?.mScreenName == "READER_VIEW") {
                showReaderViewMenu()
                showOwnerMenuBasedOnNote()
            }
        }
    } else {
        // No structured content at all behaves like an untyped card: reader-view items only, and
        // only in reader view.
        if (fragment?.getReaderViewContent() != null) {
            showReaderViewMenu()
        } else if (fragment?.mScreenName == "READER_VIEW") {
            showReaderViewMenu()
        }
    }
}

private fun ZNoteMenuBottomSheet.showSketchCardMenu() {
    showMenuBasedOnAccessMode(this::showSketchCardMenuLambda)
}

private fun ZNoteMenuBottomSheet.showSketchCardMenuLambda() {
    showOwnerMenuBasedOnNote()
}

/**
 * Flight cards get nothing inside image or sketch screens (case-insensitive match on mNoteType).
 * They get only fork when opened with actionType 1065. Otherwise they use the access-mode mapping
 * with the owner menu as fallback.
 */
private fun ZNoteMenuBottomSheet.showFlightCardMenu() {
    if (!TextUtils.isEmpty(fragment?.mNoteType) && (fragment?.mNoteType.equals("note/image", ignoreCase = true) || fragment?.mNoteType.equals("note/sketch", ignoreCase = true))) {
        return;
    }

    if (fragment?.arguments?.getInt("actionType", 0) == 1065) {
        addForkMenu();
    } else {
        showMenuBasedOnAccessMode(this::showFlightCardMenuLambda)
    }
}

private fun ZNoteMenuBottomSheet.showFlightCardMenuLambda() {
    showOwnerMenuBasedOnNote()
}

private fun ZNoteMenuBottomSheet.showVideoCardMenu() {
    showMenuBasedOnAccessMode(this::showVideoCardMenuLambda)
}

private fun ZNoteMenuBottomSheet.showVideoCardMenuLambda() {
    showOwnerMenuBasedOnNote()
}

/**
 * Image cards map the access mode themselves instead of using showMenuBasedOnAccessMode, so they
 * never get the resource-activities item. A sketch screen inside an image card gets only the save
 * item.
 */
private fun ZNoteMenuBottomSheet.showImageCardMenu() {
    if (!TextUtils.isEmpty(fragment?.mNoteType) && fragment?.mNoteType.equals("note/sketch", ignoreCase = true)) {
        showSketchCardMenuForImageCard()
        return
    }

    // Same values as showMenuBasedOnAccessMode. A mode of 0, or any value not listed, falls to the
    // owner menu.
    when (fragment?.mAccessMode) {
        65536 -> showReadAndCommentMenuBasedOnNote()
        16777216 -> showReadOnlyMenuForSmartCards()
        256 -> showReadMenuBasedOnNote()
        1048832 -> showReadWriteMenuBasedOnNote()
        268435456 -> showReadWriteAndDeleteMenuBasedOnNote()
        536870912 -> showCoOwnerMenuBasedOnNote()
        16 -> showVersionModeMenu()
        else -> {
            showOwnerMenuBasedOnNote()
        }
    }
}

/**
 * Used by the image, mixed and document handlers when the fragment's note type is note/sketch; it
 * adds the save item and nothing else.
 */
private fun ZNoteMenuBottomSheet.showSketchCardMenuForImageCard() {
    addSaveMenu()
}

private fun ZNoteMenuBottomSheet.showNewSketchCardMenu() {
}

private fun ZNoteMenuBottomSheet.showFileCardMenu() {
    showMenuBasedOnAccessMode(this::showFileCardMenuLambda)
}

private fun ZNoteMenuBottomSheet.showFileCardMenuLambda() {
    showOwnerMenuBasedOnNote()
}

/**
 * Contact cards add nothing when the fragment was opened with a resourceListIds argument. This
 * mapping has no 16777216 case, so that mode gets the owner menu here, and contact cards never get
 * resource activities.
 */
private fun ZNoteMenuBottomSheet.showContactCardMenu() {
    if (fragment?.arguments?.get("resourceListIds") != null) {
        return
    }
    when (fragment?.mAccessMode) {
        65536 -> showReadAndCommentMenuBasedOnNote()
        256 -> showReadMenuBasedOnNote()
        1048832 -> showReadWriteMenuBasedOnNote()
        268435456 -> showReadWriteAndDeleteMenuBasedOnNote()
        536870912 -> showCoOwnerMenuBasedOnNote()

        16 -> showVersionModeMenu()
        else -> {
            showOwnerMenuBasedOnNote()
        }
    }
}

private fun ZNoteMenuBottomSheet.showCheckListCardMenu() {
    // Added before any access-level check, so every mode gets this item whenever IAUtils reports
    // the feature available.
    addAskZiaMenu()
    showMenuBasedOnAccessMode(this::showCheckListCardMenuLambda)
}

private fun ZNoteMenuBottomSheet.showCheckListCardMenuLambda() {
    // actionType 1010 with no note id yet gives only the reminder, through showNewCheckNoteMenu. A
    // saved note, or any other action type, gets the owner menu.
    if (fragment?.arguments?.getInt("actionType", 0) == 1010) {
        if (mZNote.id != null) {
            showOwnerMenuBasedOnNote()
        } else {
            showNewCheckNoteMenu()
        }
    } else {
        showOwnerMenuBasedOnNote()
    }
}

private fun ZNoteMenuBottomSheet.showAudioCardMenu() {
    showMenuBasedOnAccessMode(this::showAudioCardMenuLambda)
}

private fun ZNoteMenuBottomSheet.showAudioCardMenuLambda() {
    showOwnerMenuBasedOnNote()
}

private fun ZNoteMenuBottomSheet.showMixedCardAudioMenu() {
    addAskZiaMenu()
    addExportViaOtherAppsMenu()
}

/**
 * Early exits run in order: image or bookmark screens get nothing, sketch screens get only save,
 * and actionType 1039 gets nothing further.
 */
private fun ZNoteMenuBottomSheet.showMixedCardMenu() {
    if (fragment?.mNoteType in setOf("note/image", "note/bookmark")) {
        return
    }
    if (!TextUtils.isEmpty(fragment?.mNoteType) && fragment?.mNoteType.equals("note/sketch", ignoreCase = true)) {
        showSketchCardMenuForImageCard()
        return
    }

    // Reads the sheet's own arguments, not the fragment's arguments as the other handlers do.
    val actionType = arguments?.getInt("actionType", 0)

    if (actionType == 1039 /* action new sketch */) {
        showNewSketchCardMenu()
        return
    }

    addAskZiaMenu()
    showMenuBasedOnAccessMode(this::showMixedCardMenuLambda)

    // Requires a saved note (a null id counts as 0) and an activity not in multi-window.
    // addOpenInNewWindow repeats both checks and also requires a tablet.
    if ((mZNote.id ?: 0L) > 0L && !NBUtil.isMultiWindow(requireActivity())) {
        addOpenInNewWindow()
    }
}

private fun ZNoteMenuBottomSheet.showMixedCardMenuLambda() {
    showOwnerMenuBasedOnNote()
}

private fun ZNoteMenuBottomSheet.showNewCheckNoteMenu() {
    if (fragment?.arguments?.getInt("actionType", 0) == 1010) {
        addReminderMenu()
    }
}

private fun ZNoteMenuBottomSheet.showDocumentCardMenu() {
    if (!TextUtils.isEmpty(fragment?.mNoteType) && fragment?.mNoteType.equals("note/sketch", ignoreCase = true)) {
        showSketchCardMenuForImageCard()
        return
    }

    // Camera is added for any mode numerically at least 1048576, so 1048832, 16777216, 268435456
    // and 536870912 qualify. The values 16, 256, 65536 and a missing or 0 mode do not. The camera
    // is added before the access-level items, so it comes first in menuItems.
    if ((fragment?.mAccessMode ?: 0) >= 1048576) {
        addCameraMenu()
    }
    showMenuBasedOnAccessMode(this::showDocumentCardMenuLambda)
}

private fun ZNoteMenuBottomSheet.showDocumentCardMenuLambda() {
    showOwnerMenuBasedOnNote()
}

// Picks the menu set for the fragment's access mode, falling back to defaultMenu
private fun ZNoteMenuBottomSheet.showMenuBasedOnAccessMode(defaultMenu: () -> Unit) {
    // Each mapped value reaches a different builder. 0 and unknown values fall to defaultMenu,
    // which for most callers ends in the owner menu.
    when (fragment?.mAccessMode) {
        16 -> showVersionModeMenu()
        256 -> showReadMenuBasedOnNote()
        536870912 -> showCoOwnerMenuBasedOnNote()
        1048832 -> showReadWriteMenuBasedOnNote()
        16777216 -> showReadOnlyMenuForSmartCards()
        65536 -> showReadAndCommentMenuBasedOnNote()
        268435456 -> showReadWriteAndDeleteMenuBasedOnNote()
        else -> defaultMenu()
    }

    // A mode of 0 is replaced by the fragment's accessMode argument, defaulting to 256. This
    // applies only to the resource-activities check below; the mapping above already used the raw
    // 0.
    val accessMode = if (fragment?.mAccessMode == 0) {
        fragment?.arguments?.getInt("accessMode", 256)
    } else {
        fragment?.mAccessMode
    }

    // Resource activities need a logged-in user, one of these four modes, and a note that is
    // shared with the user, directly or through its parent. Example: mAccessMode 0 with no
    // accessMode argument resolves to 256, which is not in the list, so the item is skipped.
    if (fragment?.isLoggedIn() == true && (accessMode == 268435456 || accessMode == 1048832
                    || accessMode == 1048576 || accessMode == 536870912)) {
        mZNote.id?.let {
            if (it.isNoteOrParentSharedWithMe()) {
                addActionResourceActivitiesMenu()
            }
        }
    }
}

/**
 * This mode adds only fork; none of the default items are added.
 */
private fun ZNoteMenuBottomSheet.showReadOnlyMenuForSmartCards() {
    addForkMenu()
}

/**
 * Adds exactly the read-level items.
 */
private fun ZNoteMenuBottomSheet.showReadAndCommentMenuBasedOnNote() {
    showReadMenuBasedOnNote()

}

/**
 * Read level: the default items plus type-specific read actions, then reminder for file notes and
 * save-offline for notes reached through a shared parent.
 */
private fun ZNoteMenuBottomSheet.showReadMenuBasedOnNote() {
    showDefaultMenu()
    when (mZNote.zNoteTypeTemplate?.type) {
        "note/image" -> {
            addPrintMenu()
            // When the photoCardViewMode preference is 2 the item is labelled grid_view_notebook;
            // otherwise it is labelled gallery_view.
            addViewMenu(if (NoteBookBaseApplication.getInstance().userPreferences.photoCardViewMode == 2) R.string.grid_view_notebook else R.string.gallery_view)
        }
        "note/checklist" -> {
            addSearchInNoteMenu()
        }
        "note/sketch" -> {
            addSaveImageToGalleryMenu()
            addPrintMenu()
            addSetAsNotebookCoverMenu()
        }
        "note/contact" -> {
            addSaveContactMenu()
        }
        "note/mixed", "note/text" -> {
            // An == false comparison also fails when the fragment or its helper is null, and in
            // that case no items are added here.
            if (fragment?.getZNoteDataHelper()?.isSmartDataSupported(mZNote) == false) {
                addPrintMenu()
                addSearchInNoteMenu()
                showConvertToBookmarkMenu()
            }
        }
        else -> {
            // For types without their own case, smart templates get print, plus view-original for
            // flight reservations. File and video notes are judged by their first resource.
            if (fragment?.getZNoteDataHelper()?.isSmartDataSupported(mZNote) == true) {
                val zSmartTypeTemplate = fragment?.getZNoteDataHelper()?.getZSmartTypeTemplateForId(mZNote.getSmartTemplateId())
                when (zSmartTypeTemplate!!.type) {
                    "flightreservation" -> {
                        addPrintMenu()
                        addViewOriginalMenu()
                    }
                    "bookmark" -> {
                        addPrintMenu()
                    }
                }
            } else if (mZNote.zNoteTypeTemplate?.type == "note/file" || mZNote.zNoteTypeTemplate?.type == "note/video") {
                val resources = mZNote.resources
                if (resources != null && resources.isNotEmpty()) {
                    val resource = resources[0]
                    // Only the first resource is inspected. Print and Annotate are hidden for
                    // password-protected PDFs, while open-in-other-app and download remain.
                    if (resource != null && resource.path.isValidFilePath() && ZResource.isPdf(resource.mimeType)) {
                        if (!FileCardUtils.isPasswordProtectedFile(resource.path)) {
                            addPrintMenu()
                            addPdfAnnotateMenu()
                        }
                        addOpenInOtherAppMenu()
                        addDownloadMenu()
                    }
                }
            } else if (mZNote.zNoteTypeTemplate?.type == "note/audio") {
                if (mZNote.zNoteTypeTemplate?.type == "note/bookmark") {
                    if (fragment?.getReaderViewContent() != null || fragment?.mScreenName == "READER_VIEW") {
                        addNarratorMenu()
                    }
                }
            } else {
                addPrintMenu()
            }
        }
    }

    // File notes take their reminder here, since showDefaultMenu skips it for them.
    if (mZNote.zNoteTypeTemplate?.type == "note/file") {
        if (fragment?.isNeedToShowReminderMenu() == true) {
            addReminderMenu()
        }
    }

    // Save offline needs offline to be exactly false (null skips). The note must also reach the
    // user through a shared parent rather than a direct share.
    if (mZNote.offline == false) {
        if (fragment?.zPrivateShareDataHelper?.isNoteParentSharedWithMe(mZNote) == true &&
            fragment?.zPrivateShareDataHelper?.isNoteSharedWithMe(mZNote.id) == false) {
            addSaveOfflineMenu()
        }
    }
}

/**
 * Co-owner level: read-write items, then share, then delete for co-owner mode. Share is added for
 * recipe smart cards and for every type other than note/bookmark; when both apply, setVisible
 * drops the second call. setVisibleShareMenu withholds share from guest accounts.
 */
private fun ZNoteMenuBottomSheet.showCoOwnerMenuBasedOnNote() {
    showReadWriteMenuBasedOnNote()

    if (fragment?.getZNoteDataHelper()?.isSmartDataSupported(mZNote) == true) {
        val chunkSmartContent: ZStructuredContent? = fragment?.getZNoteDataHelper()?.getStructuredContentByNoteIdAndType(mZNote, "BOOKMARK_JSON")
            ?: fragment?.getZNoteDataHelper()?.getStructuredContentByNoteIdAndType(mZNote, "RECIPE_JSON")

        SmartCardUtils().getBookmarkSmartContent(chunkSmartContent?.getStructureObject(requireActivity()).toString())
            .takeIf { !TextUtils.isEmpty(it?.type) }
            ?.let {
                if (it.type.lowercase(Locale.ROOT) == "recipe") {
                    setVisibleShareMenu(true)
                }
            }
    }

    if (mZNote.zNoteTypeTemplate?.type != "note/bookmark") {
        setVisibleShareMenu(true)
    }

    // Delete is added here only in co-owner mode, for a note whose notebook or note group is
    // shared with the user while the note itself is not shared directly. The owner builder calls
    // addDeleteMenu without this check.
    if (fragment?.mAccessMode == 536870912) {
        if ((mZNote.notebookId?.let { it.isNoteBookSharedWithMe() } == true
                        || mZNote.notegroupId?.let { it.isNoteGroupSharedWithMe() } == true)
                && mZNote.id?.let { !it.isNoteSharedWithMe() } == true) {
            addDeleteMenu()
        }
    }
}

/**
 * Owner level: co-owner items, type-specific items, then delete, move and lock items.
 * showDefaultMenu already ran through the chain, so pip calls here are dropped where it already
 * added pip, and setVisible also drops a repeated delete.
 */
private fun ZNoteMenuBottomSheet.showOwnerMenuBasedOnNote() {
    showCoOwnerMenuBasedOnNote()

    when (mZNote.zNoteTypeTemplate?.type) {
        "note/audio", "note/video" -> addPipMenu()
        "note/checklist" -> {
            if (fragment?.showMergeOption() == true) {
                addMergeNoteMenu()
            }
            refreshLinkedNoteOptionVisibility()
            if (fragment?.isLoggedIn() == true) {
                addMagicWandMenu()
            }
            addPipMenu()
            addSortByMenu()
        }
        "note/image", "note/mixed"
        -> {

            if (fragment?.showMergeOption() == true) {
                addMergeNoteMenu()
            }
            refreshLinkedNoteOptionVisibility()

            if (mZNote.zNoteTypeTemplate?.type == "note/mixed" || mZNote.zNoteTypeTemplate?.type == "note/checklist") {
                addPipMenu()
            }
        }
        "note/file" -> {

            // File notes get pip when FileCardUtils reports a video card or an AMR file.
            if (FileCardUtils.isVideoCard(mZNote)) {
                addPipMenu()
            } else if (FileCardUtils.isAmrFile(mZNote)) {
                addPipMenu()
            }
        }

    }

    addDeleteMenu()
    addMoveMenu()
    // Runs after showDefaultMenu, so any add-or-remove-lock label chosen there is kept.
    showLockMenu()
}

private fun ZNoteMenuBottomSheet.showReadWriteAndDeleteMenuBasedOnNote() {
    showReadWriteMenuBasedOnNote()
}

/**
 * Read-write level: read items, copy, then colour, checklist and version items by type.
 */
private fun ZNoteMenuBottomSheet.showReadWriteMenuBasedOnNote() {
    showReadAndCommentMenuBasedOnNote()
    addCopyMenu()
    when (mZNote.zNoteTypeTemplate?.type) {
        "note/contact", "note/audio", "note/password" -> {
            addColorPickerMenu()
            enableVersion()
        }
        "note/image" -> {
            addCameraMenu()
            enableVersion()
        }
        "note/checklist" -> {
            addColorPickerMenu()
            letShowUnCheck()
            showDeleteCheckedMenu()
            enableVersion()
        }
        "note/bookmark" -> {
            if (fragment?.getReaderViewContent() != null || fragment?.mScreenName == "READER_VIEW") {
                addRefreshMenu()
                addForkMenu()
            }
        }
        "note/mixed", "note/text" -> {
            if (fragment?.getZNoteDataHelper()?.isSmartDataSupported(mZNote) == false) {
                addColorPickerMenu()
                if (isUserLoggedIn()) {
                    addSaveToWriterMenu()
                }
                enableVersion()
            }
        }
        "note/file" -> {
            var mimeType: String? = null
            val resources = mZNote.resources
            if (resources != null) {
                val resource = resources.firstOrNull()
                if (resource != null) {
                    mimeType = resource.mimeType
                }
            }
            // A missing resource or missing MIME type counts as non-PDF, so versions are enabled.
            // addVersionsMenu repeats the PDF check.
            if ((mimeType.isNullOrEmpty() || !ZResource.isPdf(mimeType))) {
                enableVersion()
            }
        }
        else -> {
            if (mZNote.zNoteTypeTemplate?.type != "note/bookmark") {
                enableVersion()
            }
        }
    }
}

private fun ZNoteMenuBottomSheet.showVersionModeMenu() {
    if (fragment?.arguments?.getInt("actionType", 0) == 1010) {
        return
    }
    // The revert item appears only when mAccessMode equals 805306368.
    if (fragment?.mAccessMode == 805306368) {
        addVersionRevertMenu()
    }
}

private fun ZNoteMenuBottomSheet.addVersionRevertMenu() {
    setVisible(R.string.note_editor_version_confirm_notebook, R.drawable.ic_share_grey600_24dp, R.id.action_version_revert)

}


private fun ZNoteMenuBottomSheet.letShowUnCheck() {
    if (fragment?.isShowUnCheckAll() == true) {
        addUnCheckAllMenu()
    }
}

private fun ZNoteMenuBottomSheet.showDeleteCheckedMenu() {
    // The item appears only when at least one check is ticked; a null or empty list adds nothing.
    if (mZNote.checks != null && mZNote.checks.any { it.isChecked }) {
        addDeleteCheckedItemsMenu()
    }
}

private fun ZNoteMenuBottomSheet.showFavouriteMenu() {
    // favorite null counts as not favourite, so the item is labelled favourite_text.
    addFavOrUnFavMenu(if (mZNote.favorite == true) R.string.un_favourite_text else R.string.favourite_text)
}

private fun ZNoteMenuBottomSheet.addFavOrUnFavMenu(resourceId: Int) {
    setVisible(resourceId, R.drawable.ic_favourite, R.id.action_fav_or_unfav)

}

private fun ZNoteMenuBottomSheet.enableVersion() {
    // && binds tighter than ||, so versions are requested either for a logged-in account on a note
    // with a remote id, or for a guest when isSaveGuestVersions is on.
    if (fragment?.mAccountUtil?.isLoggedIn == true &&
            !TextUtils.isEmpty(mZNote.remoteId) || (fragment?.isGuest == true &&
                    NoteBookBaseApplication.getInstance().userPreferences.isSaveGuestVersions)) {
        addVersionsMenu()
    }
}

private fun ZNoteMenuBottomSheet.refreshLinkedNoteOptionVisibility() {
    if (fragment?.showLinkedNoteOption() == true) {
        addLinkedNotesMenu()
    }
}

/**
 * Returns without adding versions for actionType 1010, a null or non-positive id, or a file note
 * whose first resource is a PDF.
 */
private fun ZNoteMenuBottomSheet.addVersionsMenu() {
    if (fragment?.arguments?.getInt("actionType", 0) == 1010) {
        return
    }
    if ((mZNote.id ?: 0L) <= 0L) {
        return
    }
    if (mZNote.zNoteTypeTemplate?.type == "note/file") {
        var mimeType: String? = null
        val resources = mZNote.resources
        if (resources != null) {
            val resource = resources.firstOrNull()
            if (resource != null) {
                mimeType = resource.mimeType
            }
        }

        if (!TextUtils.isEmpty(mimeType) && ZResource.isPdf(mimeType)) {
            return
        }
    }
    setVisible(R.string.GENERAL_TEXT_VERSIONS, R.drawable.ic_versions, R.id.action_versions)
}

private fun ZNoteMenuBottomSheet.addUnShareMenu() {
    setVisible(R.string.un_share, R.drawable.ic_unshare, R.id.action_unshare)
}

private fun ZNoteMenuBottomSheet.addPipMenu() {
    if (fragment?.arguments?.getInt("actionType", 0) == 1010) {
        return
    }

    // != false is true when read mode is on and also when there is no fragment.
    if (fragment?.isReadMode() != false) {
        (requireActivity() as? AppCompatActivity)?.takeIf { it.isEligibleForPip() }?.let { context ->
            mZNote.id?.takeIf { it.isNoteOrParentSharedWithMe() }?.let {
                setVisible(R.string.pip, R.drawable.pip, R.id.action_pip)
            } ?: run {
                // Both flags must be exactly false. Example: an unshared note with isLocked false
                // but a null zNotebook gets no pip, because null == false is false.
                if (mZNote.isLocked == false && mZNote.zNotebook?.isLocked == false) {
                    setVisible(R.string.pip, R.drawable.pip, R.id.action_pip)
                }
            }
        }
    }
}

private fun ZNoteMenuBottomSheet.addAskZiaMenu() {
    if (!IAUtils.isNotebookIAAvailable()) {
        return
    }
    setVisible(R.string.ask_zia_title, R.drawable.zia_icon, R.id.action_askZia)
}

private fun ZNoteMenuBottomSheet.addBookmarkNotesMenu() {
    setVisible(R.string.bookmark_notes, R.drawable.ic_edit_black_24dp, R.id.action_bookmark_notes)

}

private fun ZNoteMenuBottomSheet.addNarratorMenu() {
    setVisible(R.string.narrator, R.drawable.ic_narrator, R.id.action_narrator)

}

private fun ZNoteMenuBottomSheet.addForkMenu() {
    setVisible(R.string.fork_note, R.drawable.ic_share_grey600_24dp, R.id.action_fork)

}

private fun ZNoteMenuBottomSheet.addMergeNoteMenu() {
    setVisible(R.string.merge_notes, R.drawable.ic_merge, R.id.action_merge_notes)

}

private fun ZNoteMenuBottomSheet.addRefreshMenu() {
    setVisible(R.string.refresh, R.drawable.ic_refresh, R.id.action_refresh)

}

private fun ZNoteMenuBottomSheet.addOpenInBrowserMenu() {
    setVisible(R.string.open_in_browser, R.drawable.ic_browser, R.id.action_open_in_browser)

}

private fun ZNoteMenuBottomSheet.addCameraMenu() {
    setVisible(R.string.COM_NOTEBOOK_TODAYEXTENSION_CAMERA, R.drawable.ic_camera_alt_white_24dp, R.id.action_camera)

}

private fun ZNoteMenuBottomSheet.addColorPickerMenu() {
    // The colour picker is hidden when the colourless-note preference is set.
    if (NoteBookBaseApplication.getInstance().preferenceCache.isColorLessNote()) {
        return
    }
    setVisible(R.string.COM_NOTEBOOK_COLOR, R.drawable.ic_format_color_fill_black_24dp, R.id.action_color_picker)

}

private fun ZNoteMenuBottomSheet.addCopyMenu() {
    // Copy is hidden once PaidFrameworkUtils reports either the note size or the storage size as
    // exceeded.
    PaidFrameworkUtils.getInstance().let {
        if (!it.isNoteSizeExceeded(mZNote) && !it.isStorageSizeExceeded()) {
            setVisible(R.string.COM_NOTEBOOK_COPY, R.drawable.ic_content_copy_black_24dp, R.id.action_copy)
        }
    }
}

private fun ZNoteMenuBottomSheet.addSaveToWriterMenu() {
    // Requires a saved note (id above 0, null counting as 0) that also has a non-empty remoteId.
    if ((mZNote.id ?: 0L) > 0L && !TextUtils.isEmpty(mZNote.remoteId)) {
        setVisible(R.string.copy_to_writer, R.drawable.ic_copy_to_writer, R.id.action_save_to_writer)
    }
}

private fun ZNoteMenuBottomSheet.addMoveMenu() {
    setVisible(R.string.COM_NOTEBOOK_MOVE, R.drawable.ic_content_move_black_24dp, R.id.action_move)

}

private fun ZNoteMenuBottomSheet.addDeleteMenu() {
    // Delete is skipped for actionType 1010 and for a note without a positive id.
    if (fragment?.arguments?.getInt("actionType", 0) == 1010) {
        return;
    }
    if ((mZNote.id ?: 0L) > 0L) {
        setVisible(R.string.COM_NOTEBOOK_DELETE, R.drawable.ic_delete_black_24dp, R.id.action_delete)
    }

}

private fun ZNoteMenuBottomSheet.addShortcutMenu() {
    setVisible(R.string.action_shortcut_notebook, R.drawable.ic_shortcut, R.id.action_add_shortcut)

}

private fun ZNoteMenuBottomSheet.addSetAsNotebookCoverMenu() {
    setVisible(R.string.set_as_notebook_cover, R.drawable.ic_set_as_notebook_cover, R.id.action_set_as_notebook_cover)
}


private fun ZNoteMenuBottomSheet.addReminderMenu() {
    setVisible(R.string.reminder_caption, R.drawable.icn_reminder_black_preview, R.id.action_reminder)
}

private fun ZNoteMenuBottomSheet.addInfoMenu() {
    setVisible(R.string.GENERAL_TEXT_INFO, R.drawable.ic_menu_info, R.id.action_info)
}

private fun ZNoteMenuBottomSheet.addTagsMenu() {
    setVisible(R.string.tags, R.drawable.ic_tag, R.id.action_tags)
}

private fun ZNoteMenuBottomSheet.addSortByMenu() {
    setVisible(R.string.sort_by, R.drawable.ic_sort_black_24dp, R.id.action_sort_by)
}

private fun ZNoteMenuBottomSheet.addShowMindMapMenu() {
    if (!IAUtils.isNotebookIAAvailable()) {
        return
    }
    // Returns early for a null id and for a note shared with the user directly or through its
    // parent. The availability flag comes from a fresh lookup by id, not from mZNote.
    if (mZNote.id?.let { !it.isNoteOrParentSharedWithMe() } != true) {
        return
    }
    if (getZNoteDataHelper()?.getNoteForId(mZNote.id)?.isMindMapAvailable == true) {
        setVisible(R.string.open_mind_map_option, R.drawable.mindmap_icon_2px, R.id.action_mind_map)
    }
}

private fun ZNoteMenuBottomSheet.addTranscriptMenu() {
    // Needs the transcript feature key not hidden by PaidFrameworkUtils and IAUtils reporting
    // availability.
    if (!PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.askzia.transcript") && IAUtils.isNotebookIAAvailable()) {
        setVisible(R.string.transcript, R.drawable.transcribe, R.id.action_transcripted)
    }
}

private fun ZNoteMenuBottomSheet.addDownloadMenu() {
    setVisible(R.string.download, R.drawable.icn_media_download, R.id.action_download)

}

private fun ZNoteMenuBottomSheet.addPrintMenu() {
    // The fragment decides; with no fragment, print is never added.
    if (fragment?.isNeedToShowPrint() == true) {
        setVisible(R.string.print, R.drawable.ic_menu_print, R.id.action_print)
    }
}

private fun ZNoteMenuBottomSheet.addUnCheckAllMenu() {
    setVisible(R.string.uncheck_all, R.drawable.ic_uncheck_all, R.id.action_uncheck_all)

}

private fun ZNoteMenuBottomSheet.addDeleteCheckedItemsMenu() {
    setVisible(R.string.delete_checked_items, R.drawable.ic_delete_all_checked_items, R.id.action_delete_checked_items)
}

private fun ZNoteMenuBottomSheet.addSaveContactMenu() {
    setVisible(R.string.save_to_contact, R.drawable.ic_save_to_contacts, R.id.action_save_contact)
}

private fun ZNoteMenuBottomSheet.addSaveOfflineMenu() {
    setVisible(R.string.menu_save_offline, R.drawable.ic_save_offline, R.id.action_save_offline)
}

private fun ZNoteMenuBottomSheet.addViewMenu(resourceId: Int) {
    setVisible(resourceId, R.drawable.ic_grid, R.id.action_view)

}

private fun ZNoteMenuBottomSheet.addSaveMenu() {
    setVisible(R.string.save_notebook, R.drawable.icn_tick, R.id.action_save)

}

private fun ZNoteMenuBottomSheet.addExportMenu() {
    setVisible(R.string.export_caption, R.drawable.ic_share_grey600_24dp, R.id.action_export)

}

private fun ZNoteMenuBottomSheet.addExportAsZNoteMenu() {
    setVisible(R.string.export_as_znote, R.drawable.ic_export_as_znote, R.id.action_export_as_znote)
}

private fun ZNoteMenuBottomSheet.addExportViaOtherAppsMenu() {
    setVisible(R.string.export_via_other_apps, R.drawable.ic_share_grey600_24dp, R.id.action_export_via_other_apps)

}

private fun ZNoteMenuBottomSheet.addPdfAnnotateMenu() {
    setVisible(R.string.pdf_annotate_menu_title, R.drawable.ic_edit, R.id.action_pdf_annotate)
}

private fun ZNoteMenuBottomSheet.addOpenInOtherAppMenu() {
    setVisible(R.string.open_in_other_app, R.drawable.ic_open_in_other_apps, R.id.action_open_in_other_apps)

}

private fun ZNoteMenuBottomSheet.addViewOriginalMenu() {
    setVisible(R.string.view_original, R.drawable.ic_view_original, R.id.action_view_original)
}

private fun ZNoteMenuBottomSheet.setVisibleExportMenu(needToShow : Boolean) {
    if (needToShow) {
        addExportMenu()
    }
}

private fun ZNoteMenuBottomSheet.addMagicWandMenu() {
}

private fun ZNoteMenuBottomSheet.addLinkedNotesMenu() {
    setVisible(R.string.linked_notes, R.drawable.ic_linked_notes, R.id.action_linked_notes)

}

private fun ZNoteMenuBottomSheet.setVisibleShareMenu(needToShow: Boolean) {
    if (needToShow) {
        if (!isGuestAccount()) {
            addShareMenu()
        }
    }
}

private fun ZNoteMenuBottomSheet.addShareMenu() {
    setVisible(R.string.share, R.drawable.ic_person_add_black_24px, R.id.action_share)

}

private fun ZNoteMenuBottomSheet.setVisibleCollaboratorsMenu(needToShow: Boolean) {
    if (needToShow) {
        addCollaboratorsMenu()
    }
}

private fun ZNoteMenuBottomSheet.addCollaboratorsMenu() {
    setVisible(R.string.collaborators_caption, R.drawable.ic_people_black_24px, R.id.action_collaborators)

}

private fun ZNoteMenuBottomSheet.addSaveImageToGalleryMenu() {
    setVisible(R.string.action_save_image, R.drawable.icn_media_download, R.id.action_save_image)

}

private fun ZNoteMenuBottomSheet.addConvertToBookMarkMenu() {
    setVisible(R.string.convert_as_bookmark, R.drawable.ic_create_link_card, R.id.action_convert_to_bookmark)
}

private fun ZNoteMenuBottomSheet.showConvertToBookmarkMenu() {
    if (!TextUtils.isEmpty(mZNote.content)) {
        // The item appears only when the whole note content passes URLUtil's URL check.
        if (URLUtil().isURLValid(mZNote.content).isValid) {
            addConvertToBookMarkMenu()
        }
    }
}

private fun ZNoteMenuBottomSheet.addSearchInNoteMenu() {
    setVisible(R.string.search_in_note, R.drawable.ic_search_black_24dp, R.id.action_search_in_note)
}

private fun ZNoteMenuBottomSheet.addOpenInNewWindow() {
    if ((mZNote.id ?: 0L) > 0L) {
        if(DisplayUtils.isTablet(requireContext())){
            if (!NBUtil.isMultiWindow(requireActivity())) {
                setVisible(R.string.open_in_new_window, R.drawable.ic_open_in_new_window, R.id.action_open_in_new_window)

            }
        }
    }
}

private fun ZNoteMenuBottomSheet.addV2Editor() {
    if ((mZNote.id ?: 0L) > 0L) {
        // When isEnableEditorV2 is on the item carries disable_v2_editor, otherwise
        // enable_v2_editor.
        setVisible(if (NoteBookApplication.getInstance().userPreferences.isEnableEditorV2) R.string.disable_v2_editor else R.string.enable_v2_editor, R.drawable.ic_edit_black_24dp, R.id.action_enable_experimental_editor)
    }
}

private fun ZNoteMenuBottomSheet.addActionResourceActivitiesMenu() {
    setVisible(R.string.resource_activities, R.drawable.ic_resource_activity, R.id.action_resource_activities)

}

/**
 * Every add* helper ends here. Each itemId appears at most once in menuItems, in first-added
 * order, and the first call for an id fixes its label and icon.
 */
private fun ZNoteMenuBottomSheet.setVisible(data: Int, iconResourceId: Int, itemId: Int) {
    if (menuItems.any { it.itemId == itemId }) {
        return
    }

    // The label is resolved through the fragment's activity resources. Without a fragment it falls
    // back to an empty label while the icon and id are kept.
    menuItems.add(MenuItemData(fragment?.requireActivity()?.resources?.getString(data)
            ?: "", iconResourceId, itemId))
}
