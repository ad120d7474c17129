/*
 * Routes each menu action of a check-note screen to the enclosing CheckNoteFragment held in
 * this$0. Most handlers first call the MenuFunctionalListener handler, then log an analytics
 * event, call a fragment method, or both. Editing actions (colour change, merge, uncheck all,
 * delete completed items) all enter write mode through onWriteMode with a SharingParams tag.
 * Search is a pair of calls: onSearchInNote sets isSearch and shows the search UI, and
 * onHomeBackpressed undoes that or leaves the screen. Several handlers read mZNote directly, so
 * they expect a note to be loaded.
 */
package com.zoho.notebook.fragments;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.views.ExportNoteView;

import kotlin.Unit;

/**
 * Keeps no state of its own besides the fragment reference; everything it changes lives on the
 * fragment.
 */
class CheckNoteFragment$4 extends MenuFunctionalListener {
    final CheckNoteFragment this$0;

    public CheckNoteFragment$4(CheckNoteFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Used as a Kotlin function value returning Unit; it opens the assistant options and hands
     * back null as its result.
     */
    private Unit showAssistantOptionsForAskZia() {
        this.this$0.showAssistantOptions();
        return null;
    }

    public void onActivityResultSuccess(@Nullable Intent data, int requestCode) {
        super.onActivityResultSuccess(data, requestCode);
        // Runs after the base class has seen the result, then passes the data and request code on
        // with the fragment as receiver.
        CheckNoteFragmentExtensionKt.handleActivitySuccessResult(this.this$0, data, requestCode);
    }

    public void onAddLock() {
        super.onAddLock();
        this.this$0.performAddLock();
    }

    public void onAddShortcut() {
        // Unlike most handlers here, it skips the superclass call.
        this.this$0.showShortcutOptions();
    }

    public void onAskZia() {
        super.onAskZia();
        // The method reference is passed on, not run here, so the assistant options open only if
        // onAskZiaCTA invokes it.
        this.this$0.onAskZiaCTA(this::showAssistantOptionsForAskZia);
    }

    public void onCollaboratorsTap(long noteId) {
        super.onCollaboratorsTap(noteId);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.OWNER_INFO_TAP);
        this.this$0.showCollaboratorBottomSheet();
    }

    public void onColorPick() {
        super.onColorPick();
        // Colour change uses the same write-mode path as merge and uncheck-all; only the
        // SharingParams tag differs.
        this.this$0.onWriteMode(this.this$0.mZNote, new SharingParams("colorChange"));
    }

    public void onCopy() {
        super.onCopy();
        // The event name depends on isLinkCard; for example, a link card logs LINK_CARD_COPY_OPEN
        // and any other note logs COPY_OPEN.
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", this.this$0.isLinkCard ? "LINK_CARD_COPY_OPEN" : "COPY_OPEN");
    }

    public void onDelete() {
        super.onDelete();
        this.this$0.performNoteDelete();
    }

    public void onDeleteCheckedItems() {
        // No superclass call and no analytics event; write mode is entered with the
        // "deleteAllCompletedItems" tag.
        this.this$0.onWriteMode(this.this$0.mZNote, new SharingParams("deleteAllCompletedItems"));
    }

    public void onDeleteReminder() {
        super.onDeleteReminder();
        this.this$0.hideCurrentReminder();
    }

    public void onEditTitle() {
        super.onEditTitle();
        this.this$0.editTitle();
    }

    public void onExport() {
        super.onExport();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "EXPORT_VIA_APPS");
    }

    @Override
    public void onExportAsTxt() {
    }

    public void onExportAsHtml() {
        BaseCardFragmentExportExtensionKt.performExportAsHtml(this.this$0);
    }

    public void onExportAsImage() {
        super.onExportAsImage();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "EXPORT_AS_IMAGE");
    }

    public void onExportAsMarkdown() {
        BaseCardFragmentExportExtensionKt.performExportAsMarkdown(this.this$0);
    }

    public void onExportAsPasswordProtected() {
        super.onExportAsPasswordProtected();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "EXPORT_AS_PASSWORD_PROTECTED");
    }

    public void onExportAsPdf() {
        super.onExportAsPdf();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "EXPORT_AS_PDF");
    }

    public void onExportAsZnote(boolean isPasswordProtected) {
        super.onExportAsZnote(isPasswordProtected);
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "EXPORT_AS_ZNOTE", isPasswordProtected ? "PASSWORD_PROTECTED" : "NOT_PASSWORD_PROTECTED");
    }

    @Override
    public void onExportCheckNoteAsImage(ImageConversionListener imageConversionListener) {
        // Check notes build their image export in the fragment, which reports back through the
        // given listener.
        this.this$0.performExportAsImageForCheckNote(imageConversionListener);
    }

    public void onExportNote(ExportNoteView.ExportNoteViewListener exportNoteViewListener) {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "EXPORT");
        // Logs first, then shows the export sheet; the superclass handler is not called.
        this.this$0.showExportNoteBottomSheet(exportNoteViewListener);
    }

    public void onFavourite() {
        super.onFavourite();
        this.this$0.performFavourite("CHECK_NOTE", "NOTE_CHECK");
    }

    public void onForkNote() {
        this.this$0.performForkNoteOperation(this.this$0.mZNote);
    }

    public void onGuestVersionFetch() {
        this.this$0.setGuestVersionContent();
    }

    public void onGuestVersionRevert() {
        CheckNoteFragment checkNoteFragment = this.this$0;
        // Reloads the note from storage by its id so the fragment drops the guest version it was
        // showing; mZNote must be non-null for the id lookup.
        checkNoteFragment.mZNote = checkNoteFragment.getZNoteDataHelper().getNoteForId(this.this$0.mZNote.getId());
        checkNoteFragment = this.this$0;
        // Must follow the reload so setNote binds the fresh object, then read-only mode is lifted.
        checkNoteFragment.setNote(checkNoteFragment.mZNote);
        this.this$0.setReadOnlyMode(false);
    }

    public void onHideLockedViews() {
        this.this$0.hideLockViews();
    }

    public void onHideProgress() {
        super.onHideProgress();
        this.this$0.hideProgressDialog();
    }

    public void onHomeBackpressed() {
        super.onHomeBackpressed();
        // Share is shown and close-search hidden on both paths, before deciding whether to close
        // search or leave.
        this.this$0.mActionShare.setVisible(true);
        this.this$0.mActionCloseSearch.setVisible(false);
        this.this$0.hideSearchInNoteMenu();
        this.this$0.hideSoftKeyboard(this.this$0.mSearchText);
        // The adapter may not exist yet; passing null and 0 clears any search highlight.
        if (this.this$0.listAdapter != null) {
            this.this$0.listAdapter.setWordToHighlight(null, 0);
        }
        // With search open, only the search UI closes and the screen stays; for example, a second
        // back press finds isSearch false and calls backPressed(false).
        if (this.this$0.isSearch) {
            this.this$0.mSearchText.setVisibility(View.GONE);
            this.this$0.mTitle.setVisibility(View.VISIBLE);
            this.this$0.mToolContainer.setVisibility(View.GONE);
            this.this$0.mSearchContainer.setVisibility(View.GONE);
            this.this$0.isSearch = false;
            return;
        }
        this.this$0.backPressed(false);
    }

    public void onInfo(long noteId) {
        super.onInfo(noteId);
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "VIEW_INFO");
        // Logs a second event when the note was shared with the user; needs mZNote to be set.
        if (new PrivateShareDataHelper(this.this$0.getZNoteDataHelper()).isNoteSharedWithMe(this.this$0.mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO);
        }
        this.this$0.showInfoBottomSheet(noteId);
    }

    public void onLock() {
        super.onLock();
        this.this$0.performLockProcess();
    }

    public void onMagicWand() {
        this.this$0.showAssistantOptions();
    }

    public void onMergeNotes(long currentId) {
        super.onMergeNotes(currentId);
        this.this$0.onWriteMode(this.this$0.mZNote, new SharingParams("merge"));
        // Logged after write mode is requested, so the merge event follows the mode change.
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.MERGE);
    }

    public void onMerged() {
        // Rebinds the current note to show merged content, and does nothing when no note is
        // loaded.
        if (this.this$0.mZNote != null) {
            this.this$0.setNote(this.this$0.mZNote);
        }
    }

    public void onMove() {
        super.onMove();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", this.this$0.isLinkCard ? "LINK_CARD_MOVE_OPEN" : "MOVE_OPEN");
    }

    public void onNoteCardMore() {
        // Forwards to the info sheet only when one exists.
        if (this.this$0.getInfoBottomSheet() != null) {
            this.this$0.getInfoBottomSheet().onUnlock();
        }
    }

    public void onPinNote() {
        this.this$0.pinNoteToNotification();
    }

    public void onPipMode() {
        this.this$0.startPipMode(false, false, false);
    }

    @Override
    public void onPrint() {
        super.onPrint();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "PRINT");
        if (new PrivateShareDataHelper(this.this$0.getZNoteDataHelper()).isNoteSharedWithMe(this.this$0.mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT);
        }
    }

    public void onReminder() {
        super.onReminder();
        this.this$0.setReminder();
    }

    public void onRemoveLock() {
        super.onRemoveLock();
        this.this$0.performRemoveLock();
    }

    public void onSearchInNote() {
        super.onSearchInNote();
        // isSearch is set before performSearch(null) and the container shown, so onHomeBackpressed
        // later sees search as open.
        this.this$0.showSearchInNoteMenu();
        this.this$0.isSearch = true;
        this.this$0.performSearch(null);
        this.this$0.setShowSearchView(true);
        this.this$0.mSearchContainer.setVisibility(View.VISIBLE);
        this.this$0.mActionShare.setVisible(false);
        // Focus goes to the search field before the keyboard is requested so typing lands there.
        this.this$0.mSearchText.requestFocus();
        this.this$0.showSoftKeyboard(this.this$0.mSearchText);
    }

    public void onShareLink() {
        super.onShareLink();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "PUBLIC_SHARE");
        this.this$0.performShareLink();
    }

    public void onShareNote(long noteId) {
        super.onShareNote(noteId);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.PRIVATE_SHARE_OPTION_TAP);
        this.this$0.showShareNoteBottomSheet(noteId);
    }

    public void onShowProgress() {
        super.onShowProgress();
        this.this$0.showProgressDialog();
    }

    public void onSortBy() {
        CheckNoteFragmentExtensionKt.showSortByOptions(this.this$0);
    }

    public void onTags() {
        super.onTags();
        this.this$0.showTagInfo();
    }

    public void onTagsChangedFromInfo() {
        super.onTagsChangedFromInfo();
        // Redraws the list so tag changes made from the info sheet show; skipped when no adapter
        // exists.
        if (this.this$0.listAdapter != null) {
            this.this$0.listAdapter.notifyDataSetChanged();
        }
    }

    public void onUnFavourite() {
        super.onUnFavourite();
        this.this$0.performUnfavourite("CHECK_NOTE", "NOTE_CHECK");
    }

    public void onUnLock() {
        super.onUnLock();
        this.this$0.performUnlockProcess();
    }

    public void onUnShareNote(long noteId) {
        super.onUnShareNote(noteId);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.PRIVATE_UNSHARE);
        this.this$0.performUnShareReceivedEntity(noteId, 1);
    }

    public void onUncheckAll() {
        super.onUncheckAll();
        this.this$0.onWriteMode(this.this$0.mZNote, new SharingParams("uncheckAll"));
    }

    @Override
    public void onUnpinNote() {
        this.this$0.unpinNote();
    }

    public void onVersion() {
        super.onVersion();
        this.this$0.onVersionsBtnClicked();
    }

    public void onVersionRevert() {
        super.onVersionRevert();
        this.this$0.onVersionsConfirmation();
    }

    @Override
    public void saveOffline() {
        // Only logs the event; neither the superclass nor the fragment is called.
        Analytics.INSTANCE.logEvent(ZAEvents.notecard.SAVE_AS_OFFLINE);
    }
}
