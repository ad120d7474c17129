/*
 * Receives menu and activity-result callbacks for the note editor and routes each one to the
 * owning AddNoteFragment. Most handlers call the superclass first, log an analytics event under
 * "TEXT_NOTE"/"NOTE_TEXT", and then delegate to a fragment method. The listener keeps no state of
 * its own: the note, editor view, read-mode flags and access mode are all read from, and written
 * to, the fragment. A few handlers carry real logic. Ask Zia switches the editor into edit mode,
 * failed results clean up sketch placeholders or retry audio recording, back press hides the
 * keyboard from whichever view has focus, and switchNote chooses between cancelling, finishing and
 * saving.
 */
package com.zoho.notebook.fragments;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.Utils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.pip.PipExtensionKt;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.utils.UIOpenUtil;
import com.zoho.notebook.views.ExportNoteView;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

class AddNoteFragmentMenuListener extends MenuFunctionalListener {

    /**
     * Fragment whose fields and methods every callback works through.
     */
    private final AddNoteFragment addNoteFragment;

    public AddNoteFragmentMenuListener(AddNoteFragment addNoteFragment) {
        this.addNoteFragment = addNoteFragment;
    }

    @Override
    public void onAddLock() {
        super.onAddLock();
        addNoteFragment.performAddLock();
    }

    @Override
    public void onAddShortcut() {
        super.onAddShortcut();
        addNoteFragment.showShortcutOptions();
    }

    @Override
    public void onAskZia() {
        super.onAskZia();
        // The fragment receives lambdaOnAskZia as the callback for the assistant action.
        addNoteFragment.onAskZiaCTA(this::lambdaOnAskZia);
    }

    /**
     * Edit mode is entered only when the note is writable. That means the read-only flag is off,
     * the access mode is not in the companion's read-only set and it is not 16777216, and both the
     * editor view and its inner note view exist. The assistant options are shown in every case.
     */
    private Unit lambdaOnAskZia() {
        if (!addNoteFragment.isReadOnlyMode && !BaseCardFragmentKotlin.Companion.getReadOnlyAccessModes().contains(addNoteFragment.mAccessMode) && addNoteFragment.mAccessMode != 16777216) {
            if (addNoteFragment.mWebEditorView != null && addNoteFragment.mWebEditorView.getNoteEditorView() != null) {
                // The read-mode flags are cleared before the view is focused, and the keyboard is
                // shown last so that it attaches to the now-focused editor.
                addNoteFragment.isReadMode = false;
                addNoteFragment.mWebEditorView.setReadMode(false);
                addNoteFragment.setEditorMode(false);
                addNoteFragment.mWebEditorView.getNoteEditorView().setFocusable(true);
                addNoteFragment.mWebEditorView.getNoteEditorView().setFocusableInTouchMode(true);
                addNoteFragment.mWebEditorView.getNoteEditorView().requestFocus();
                addNoteFragment.mWebEditorView.showEditModeControls();
                KeyBoardUtil.showSoftKeyboard(addNoteFragment.mWebEditorView.getNoteEditor().getContext(), addNoteFragment.mWebEditorView.getNoteEditor());
            }
        }
        addNoteFragment.showAssistantOptions();

        return null;
    }

    @Override
    public void onActivityResultFailed(@Nullable Intent data, int resultCode) {

        // For result codes 1037 and 1038, a non-empty "oldResourceName" extra identifies a sketch
        // placeholder, which is removed from the editor. This needs a loaded note and an existing
        // editor view.
        if (resultCode == 1038 || resultCode == 1037){
            if (data != null && data.getExtras() != null){
                String oldResourceName = data.getExtras().getString("oldResourceName", null);
                if (!TextUtils.isEmpty(oldResourceName)){
                    if (!(addNoteFragment.mZNote == null)){
                        addNoteFragment.getZNoteDataHelper().getResourceForName(oldResourceName, addNoteFragment.mZNote.getId());
                        if (addNoteFragment.mWebEditorView != null && addNoteFragment.mWebEditorView.getNoteEditorView() != null){
                            addNoteFragment.mWebEditorView.getNoteEditorView().removeSketchPlaceholder(oldResourceName);
                        }
                    }
                }
            }
            // A revoked share saves the mixed note and returns early, which skips the audio check
            // below.
            if (data != null && data.getBooleanExtra("isShareRevoked", false)){
                addNoteFragment.saveMixedNote();
                return;
            }
        }

        // Result code 1030 turns off the preferred audio head usage. Recording is retried only
        // when one is pending, the device is below Oreo and no recording resource id is currently
        // stored.
        if (resultCode == 1030) {
            NoteBookBaseApplication.getInstance().getUserPreferences().savePreferredAudioHeadUsage(false);
            if (addNoteFragment.isAudioRecordPending && !Utils.hasOreo() && !StringExtensionsKt.isValidString(NoteBookBaseApplication.getInstance().getUserPreferences().getCurrentRecordingResourceId())) {
                addNoteFragment.handleAudioRecord();
            }
        }
    }

    @Override
    public void onActivityResultSuccess(@Nullable Intent data, int resultCode) {
        // Every successful result, whatever its code, is handled by the fragment.
        addNoteFragment.onHandleSuccessResult(resultCode, data);
    }

    @Override
    public void onCloseSearch() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CLOSE_SEARCH");
        addNoteFragment.hideSearchInNoteView(true);
    }

    @Override
    public void onCollaboratorsTap(long noteId) {
        super.onCollaboratorsTap(noteId);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.OWNER_INFO_TAP);
        addNoteFragment.showCollaboratorBottomSheet();
    }

    @Override
    public void onColorPick() {
        super.onColorPick();
        addNoteFragment.onWriteMode(addNoteFragment.mZNote, new SharingParams("colorChange"));
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onConvertToBookMark() {
        super.onConvertToBookMark();
    }

    @Override
    public void onCopy() {
        super.onCopy();
        // The event name differs for link cards; opening the copy flow and completing it are
        // logged as separate events.
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", addNoteFragment.isLinkCard ? "LINK_CARD_COPY_OPEN" : "COPY_OPEN");
    }

    @Override
    public void onCopied() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", addNoteFragment.isLinkCard ? "LINK_CARD_COPY" : "COPY");
    }

    @Override
    public void onDelete() {
        super.onDelete();
        addNoteFragment.performDeleteNote();
    }

    @Override
    public void onDeleteReminder() {
        // The options menu is invalidated before the superclass handles the reminder deletion.
        addNoteFragment.mActivity.invalidateOptionsMenu();
        super.onDeleteReminder();
    }

    @Override
    public void onEditTitle() {
        super.onEditTitle();
        addNoteFragment.editTitle();
    }

    @Override
    public void onExport() {
        super.onExport();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_VIA_APPS");
    }

    @Override
    public void onExportAsHtml() {
        // The HTML, Markdown and text exports skip the superclass and go straight to the export
        // extension functions.
        BaseCardFragmentExportExtensionKt.performExportAsHtml(addNoteFragment);
    }

    @Override
    public void onExportAsImage() {
        super.onExportAsImage();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_AS_IMAGE");
    }

    @Override
    public void onExportAsMarkdown() {
        BaseCardFragmentExportExtensionKt.performExportAsMarkdown(addNoteFragment);
    }

    @Override
    public void onExportAsPasswordProtected() {
        super.onExportAsPasswordProtected();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_AS_PASSWORD_PROTECTED");
    }

    @Override
    public void onExportAsPdf() {
        super.onExportAsPdf();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_AS_PDF");
    }

    @Override
    public void onExportAsTxt() {
        BaseCardFragmentExportExtensionKt.performExportAsTxt(addNoteFragment);
    }

    @Override
    public void onExportAsZnote(boolean withPassword) {
        super.onExportAsZnote(withPassword);
        // The password choice is sent as the fourth analytics argument.
        String eLabel = withPassword ? "PASSWORD_PROTECTED" : "NOT_PASSWORD_PROTECTED";
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_AS_ZNOTE", eLabel);
    }

    @Override
    public void onExportMixedNoteAsImage(ImageConversionListener listener) {
        // The mixed-note image and PDF exports pass the caller's listener through to the fragment,
        // which reports completion on it.
        addNoteFragment.performExportAsImage(listener);
    }

    @Override
    public void onExportMixedNoteAsPdf(PdfConversionListener listener) {
        addNoteFragment.performExportAsPdf(listener);
    }

    @Override
    public void onExportNote(ExportNoteView.ExportNoteViewListener exportNoteViewListener) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT");
        addNoteFragment.showExportNoteBottomSheet(exportNoteViewListener);
    }

    @Override
    public void onFavourite() {
        super.onFavourite();
        addNoteFragment.performFavourite("TEXT_NOTE", "NOTE_TEXT");
    }

    @Override
    public void onFindNext() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "FIND_NEXT");
        // Search navigation steps through results in the web editor: true moves forward, false
        // moves backward.
        addNoteFragment.mWebEditorView.moveToSearchResult(true);
    }

    @Override
    public void onFindPrevious() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "FIND_PREVIOUS");
        addNoteFragment.mWebEditorView.moveToSearchResult(false);
    }

    @Override
    public void onForkNote() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "FORK");
        addNoteFragment.performForkNoteOperation(addNoteFragment.mZNote);
    }

    @Override
    public void onGuestVersionFetch() {
        addNoteFragment.setGuestVersionContent();
    }

    @Override
    public void onGuestVersionRevert() {
        // The note is reloaded by id from the data helper before redisplay, so the reverted
        // content comes from storage and not from the in-memory object.
        addNoteFragment.mZNote = addNoteFragment.getZNoteDataHelper().getNoteForId(addNoteFragment.mZNote.getId());
        addNoteFragment.setDownloadedContent();
    }

    @Override
    public void onHideLockedViews() {
        super.onHideLockedViews();
        addNoteFragment.hideLockViews();
    }

    @Override
    public void onHideProgress() {
        super.onHideProgress();
        addNoteFragment.hideProgressDialog();
    }

    @Override
    public void onHomeBackpressed() {
        super.onHomeBackpressed();
        // Action type 1032 finishes the activity at once, skipping the colour chooser, keyboard
        // and back-press handling below.
        if (addNoteFragment.actionType == 1032) {
            addNoteFragment.callActivityFinish(true, true);
            return;
        }

        if (addNoteFragment.colorChooser) {
            addNoteFragment.onColorChooserHide();
        }
        // The keyboard is hidden from the title when the title has focus, otherwise from the
        // editor view. Both read-mode branches do the same thing.
        if (addNoteFragment.mTitle == null || !addNoteFragment.mTitle.isFocused()) {
            if (addNoteFragment.isReadMode) {
                KeyBoardUtil.hideSoftKeyboard(addNoteFragment.mActivity, addNoteFragment.mWebEditorView.getNoteEditorView());
            } else {
                KeyBoardUtil.hideSoftKeyboard(addNoteFragment.mActivity, addNoteFragment.mWebEditorView.getNoteEditorView());
            }
        } else {
            KeyBoardUtil.hideSoftKeyboard(addNoteFragment.mActivity, addNoteFragment.mTitle);
        }
        addNoteFragment.onBackPressed();
    }

    @Override
    public void onInfo(long id) {
        super.onInfo(id);
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "VIEW_INFO");
        // Notes shared with the user also log a separate shared-with-me event.
        if (addNoteFragment.getPrivateShareDataHelper().isNoteSharedWithMe(addNoteFragment.mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO);
        }
        addNoteFragment.showInfoBottomSheet(id);
    }

    @Override
    public void onLinkedNotes() {
        super.onLinkedNotes();
        addNoteFragment.startLinkedNotesActivity();
    }

    @Override
    public void onLock() {
        super.onLock();
        addNoteFragment.performLockProcess();
    }

    @Override
    public void onMergeNotes(long accessMode) {
        super.onMergeNotes(accessMode);
        addNoteFragment.onWriteMode(addNoteFragment.mZNote, new SharingParams("merge"));
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.MERGE);
    }

    @Override
    public void onMerged() {
        addNoteFragment.setDownloadedContent();
    }

    @Override
    public void onMove() {
        // Any pending colour change is saved before the move flow opens.
        addNoteFragment.saveChangedColor(true);
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", addNoteFragment.isLinkCard ? "LINK_CARD_MOVE_OPEN" : "MOVE_OPEN");
    }

    @Override
    public void onMoved() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", addNoteFragment.isLinkCard ? "LINK_CARD_MOVE" : "MOVE");
    }

    @Override
    public void onNoteCardMore() {
        // Only forwards the unlock when an info bottom sheet currently exists.
        if(addNoteFragment.getInfoBottomSheet() != null) {
            addNoteFragment.getInfoBottomSheet().onUnlock();
        }
    }

    @Override
    public void onOpenMindMap() {
        addNoteFragment.onOpenMindMapClicked();
    }

    @Override
    public void onOpenNote() {
        if (addNoteFragment.mLinkedNote != null) {
            addNoteFragment.onOpenLinkedCard(addNoteFragment.mLinkedNote);
        }
    }

    @Override
    public void onOpenPasswordNote(@Nullable Intent data) {
        if (data != null) {
            // -1 stands for a missing id. The note is loaded, given the "shup" extra from the
            // result and opened as a password card.
            long id = data.getLongExtra("id", -1);
            if (id != -1){
                ZNote note = addNoteFragment.getZNoteDataHelper().getNoteForId(id);
                note.setShup(data.getStringExtra("shup"));
                addNoteFragment.getFunctionalHelper().openPasswordCard(addNoteFragment.requireActivity(), note);
            }
        }
    }

    @Override
    public void onPinNote() {
        addNoteFragment.pinNoteToNotification();
    }

    @Override
    public void onPipMode() {
        // Picture-in-picture starts only when the activity reports that it is eligible.
        if (PipExtensionKt.isEligibleForPip((AppCompatActivity) addNoteFragment.requireActivity())) {
            addNoteFragment.startPipMode(false, false, false);
        }
    }

    @Override
    public void onPrint() {
        super.onPrint();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "PRINT");
        if (addNoteFragment.getPrivateShareDataHelper().isNoteSharedWithMe(addNoteFragment.mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT);
        }
    }

    @Override
    public void onPrintMixedNote() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "PRINT");
        if (addNoteFragment.getPrivateShareDataHelper().isNoteSharedWithMe(addNoteFragment.mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT);
        }
        // Mixed notes print through the extension function after the same analytics events as
        // onPrint.
        AddNoteFragmentExtensionKt.performPrint(addNoteFragment);
    }

    @Override
    public void onRedo() {
        addNoteFragment.performRedo();
    }

    @Override
    public void onReminder() {
        super.onReminder();
        // The reminder event is always labelled "NEW_NOTE".
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "REMINDER", "NEW_NOTE");
        addNoteFragment.performReminderAction();
    }

    @Override
    public void onRemoveLock() {
        super.onRemoveLock();
        addNoteFragment.performRemoveLock();
    }

    @Override
    public void onSaveToWriter() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_WITH_ZOHO_WRITER");
        addNoteFragment.saveToWriter();
    }

    @Override
    public void onSearchInNote() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "FIND_IN_NOTE");
        if (addNoteFragment.getPrivateShareDataHelper().isNoteSharedWithMe(addNoteFragment.mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.SEARCH_IN_NOTE);
        }
        // Search opens with an empty query.
        addNoteFragment.performSearchInNote("");
    }

    @Override
    public void onSetReminder() {
        // Reminder editing is ignored in read mode and in read-only mode.
        if (addNoteFragment.isReadMode || addNoteFragment.isReadOnlyMode) {
            return;
        }
        addNoteFragment.hideReminderView();
    }

    @Override
    public void onShareLink() {
        super.onShareLink();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "PUBLIC_SHARE");
        addNoteFragment.performShareLink();
    }

    @Override
    public void onShareNote(long accessMode) {
        super.onShareNote(accessMode);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.PRIVATE_SHARE_OPTION_TAP);
        addNoteFragment.showShareNoteBottomSheet(accessMode);
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();
        addNoteFragment.showProgressDialog();
    }
    @Override
    public void onTags() {
        super.onTags();
        addNoteFragment.showTagInfo();
    }

    @Override
    public void onTagsChangedFromInfo() {
        if (addNoteFragment.mWebEditorView != null) {
            addNoteFragment.mWebEditorView.refreshTagsInEditor();
        }
    }

    @Override
    public void onUnFavourite() {
        super.onUnFavourite();
        addNoteFragment.performUnfavourite("TEXT_NOTE", "NOTE_TEXT");
    }

    @Override
    public void onUnLock() {
        super.onUnLock();
        addNoteFragment.performUnlockProcess();
    }

    @Override
    public void onUnShareNote(long accessMode) {
        super.onUnShareNote(accessMode);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.PRIVATE_UNSHARE);
        // The received entity is unshared with the given access mode and a fixed second argument
        // of 1.
        addNoteFragment.performUnShareReceivedEntity(accessMode, 1);
    }

    @Override
    public void onUndo() {
        addNoteFragment.performUndo();
    }

    @Override
    public void onUnpinNote() {
        addNoteFragment.unpinNote();
    }

    @Override
    public void onVersion() {
        super.onVersion();
        addNoteFragment.onVersionsBtnClicked();
    }

    @Override
    public void onVersionRevert() {
        super.onVersionRevert();
        addNoteFragment.onVersionsConfirmation();
    }

    @Override
    public void saveOffline() {
        Analytics.INSTANCE.logEvent(ZAEvents.notecard.SAVE_AS_OFFLINE);
    }

    @Override
    public void openInNewWindow() {
        if (addNoteFragment.mZNote != null) {
            // The fragment's own arguments are forwarded with the note, so the new window opens in
            // the same setup.
            new UIOpenUtil(addNoteFragment.requireActivity())
                    .openNoteInNewWindow(addNoteFragment.getArguments(), addNoteFragment.mZNote);
        } else {
            Log.d("Notes", "OpenInNewWindow note is null");
        }
    }

    @Override
    public void switchNote(Long noteId) {
        // The editor interface is initialised first so that its contents can be read. Empty
        // content and title cancel the result, read mode with non-empty content sets the result
        // and finishes, and any other case saves the editor changes.
        addNoteFragment.initializeWebViewEditorInterface();
        String content = addNoteFragment.mWebEditorView.getEditorContents();
        String title = addNoteFragment.mTitle.getText().toString().trim();
        if (addNoteFragment.isContentsAndTitleEmpty(content, title)) {
            addNoteFragment.setResultNoteCancel();
        } else if (addNoteFragment.isReadMode && StringExtensionsKt.isValidString(content)) {
            addNoteFragment.setResultNote();
            addNoteFragment.callActivityFinish(true, false);
        } else {
            // Saving uses the stored linkify-URL preference.
            addNoteFragment.saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), true);
        }
    }

    @Override
    public void saveMenuClicked() {
        // The save menu item goes through the same mixed-note save that a revoked share uses.
        addNoteFragment.saveMixedNote();
    }
}
