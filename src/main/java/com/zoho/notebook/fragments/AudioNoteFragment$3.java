/*
 * Maps each note-menu action for an audio note onto an operation of the fragment and, for many
 * actions, an analytics event. Most overrides call the base listener first, then log and/or
 * delegate to a single fragment method. The listener holds no state beyond the fragment reference.
 * A few actions inspect mZNote, its first resource or the fragment's link-card flag to decide
 * whether to act or which event name to log.
 */
package com.zoho.notebook.fragments;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.views.ExportNoteView;

import kotlin.Unit;

class AudioNoteFragment$3 extends MenuFunctionalListener {
    final AudioNoteFragment audioNoteFragment;

    public AudioNoteFragment$3(AudioNoteFragment fragment) {
        this.audioNoteFragment = fragment;
    }

    @Override
    public void onAddShortcut() {
        audioNoteFragment.showShortcutOptions();
    }

    @Override
    public void onPipMode() {
        audioNoteFragment.startPipMode();
    }

    @Override
    public void saveOffline() {
        // Saving offline here only records the analytics event.
        Analytics.INSTANCE.logEvent(ZAEvents.notecard.SAVE_AS_OFFLINE);
    }

    @Override
    public void onCollaboratorsTap(long noteId) {
        // Opening collaborators logs the owner-info event and then shows the collaborator sheet.
        super.onCollaboratorsTap(noteId);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_AUDIO.OWNER_INFO_TAP);
        audioNoteFragment.showCollaboratorBottomSheet();
    }

    @Override
    public void onAskZia() {
        super.onAskZia();
        // The assistant is offered only when the note has at least one resource and the first one
        // has a transcript. In that case the fragment gets a callback that lists the assistant
        // options for that resource; otherwise only the base call runs.
        if (audioNoteFragment.mZNote != null
                && audioNoteFragment.mZNote.getResources() != null
                && !audioNoteFragment.mZNote.getResources().isEmpty()) {
            ZResource attachedAudio = audioNoteFragment.mZNote.getResources().get(0);
            if (attachedAudio.getTranscript()) {
                audioNoteFragment.onAskZiaCTA(() -> handleAskZia(attachedAudio));
            }
        }
    }

    @Override
    public void onExport() {
        super.onExport();
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "EXPORT_VIA_APPS");
    }

    @Override
    public void onExportAsHtml() {
        // HTML and Markdown exports are delegated to shared card-fragment export extension
        // functions.
        BaseCardFragmentExportExtensionKt.performExportAsHtml(audioNoteFragment);
    }

    @Override
    public void onExportAsMarkdown() {
        BaseCardFragmentExportExtensionKt.performExportAsMarkdown(audioNoteFragment);
    }

    @Override
    public void onExportAsTxt() {
    }

    @Override
    public void onExportAsZnote(boolean isTypeConfirmed) {
        super.onExportAsZnote(isTypeConfirmed);
        // The confirmation flag picks the event label: true logs PASSWORD_PROTECTED and false logs
        // NOT_PASSWORD_PROTECTED.
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "EXPORT_AS_ZNOTE", isTypeConfirmed ? "PASSWORD_PROTECTED" : "NOT_PASSWORD_PROTECTED");
    }

    @Override
    public void onExportAsPasswordProtected() {
        super.onExportAsPasswordProtected();
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "EXPORT_AS_PASSWORD_PROTECTED");
    }

    @Override
    public void onExportAsPdf() {
        super.onExportAsPdf();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_AUDIO", "EXPORT_AS_PDF");
    }

    @Override
    public void onEditTitle() {
        audioNoteFragment.editTitle();
    }

    @Override
    public void onHomeBackpressed() {
        super.onHomeBackpressed();
        // An open color chooser is hidden first, and then the fragment handles back with false.
        if (audioNoteFragment.colorChooser) {
            audioNoteFragment.onColorChooserHide();
        }
        audioNoteFragment.backPressed(false);
    }

    @Override
    public void onShareNote(long shareCount) {
        super.onShareNote(shareCount);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_OPTION_TAP);
        // The share sheet receives the current share count passed in by the menu.
        audioNoteFragment.showShareNoteBottomSheet(shareCount);
    }

    @Override
    public void onUnShareNote(long myshareId) {
        super.onUnShareNote(myshareId);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_AUDIO.PRIVATE_UNSHARE);
        audioNoteFragment.performUnShareReceivedEntity(myshareId, 1);
    }

    @Override
    public void onInfo(long noteId) {
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "VIEW_INFO");
        // An extra event is logged when the note is shared with the current user; this reads
        // mZNote's id, so a note must be loaded.
        if (new PrivateShareDataHelper(audioNoteFragment.getZNoteDataHelper()).isNoteSharedWithMe(audioNoteFragment.mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO);
        }
        audioNoteFragment.showInfoBottomSheet(noteId);
    }

    @Override
    public void onTranscripted() {
        super.onTranscripted();
        // Transcription and color change both enter write mode for the note, told apart by the tag
        // given to SharingParams.
        audioNoteFragment.onWriteMode(audioNoteFragment.mZNote, new SharingParams("transcripedText"));
    }

    @Override
    public void onPinNote() {
        audioNoteFragment.pinNoteToNotification();
    }

    @Override
    public void onExportNote(ExportNoteView.ExportNoteViewListener listener) {
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "EXPORT");
        audioNoteFragment.showExportNoteBottomSheet(listener);
    }

    @Override
    public void onMove() {
        // The event name depends on whether the fragment shows a link card; the cast reads
        // isLinkCard through the BaseCardFragmentKotlin type, as in onMoved, onCopy and onCopied.
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO",
                ((BaseCardFragmentKotlin) audioNoteFragment).isLinkCard ? "LINK_CARD_MOVE_OPEN" : "MOVE_OPEN");
    }

    @Override
    public void onMoved() {
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO",
                ((BaseCardFragmentKotlin) audioNoteFragment).isLinkCard ? "LINK_CARD_MOVE" : "MOVE");
    }

    @Override
    public void onReminder() {
        super.onReminder();
        audioNoteFragment.setReminder();
    }

    @Override
    public void onShareLink() {
        super.onShareLink();
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "PUBLIC_SHARE");
        audioNoteFragment.performShareLink();
    }

    @Override
    public void onTags() {
        super.onTags();
        audioNoteFragment.showTagInfo();
    }

    @Override
    public void onForkNote() {
        // Forking acts on the currently loaded note.
        audioNoteFragment.performForkNoteOperation(audioNoteFragment.mZNote);
    }

    @Override
    public void onFavourite() {
        super.onFavourite();
        audioNoteFragment.performFavourite("AUDIO_NOTE", "NOTE_AUDIO");
    }

    @Override
    public void onLock() {
        super.onLock();
        audioNoteFragment.performLockProcess();
    }

    @Override
    public void onUnFavourite() {
        super.onUnFavourite();
        audioNoteFragment.performUnfavourite("AUDIO_NOTE", "NOTE_AUDIO");
    }

    @Override
    public void onDelete() {
        super.onDelete();
        audioNoteFragment.performDeleteNote();
    }

    @Override
    public void onPrint() {
        super.onPrint();
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "PRINT");
        // As with info, printing a note shared with the current user logs an extra event, and
        // mZNote must be loaded.
        if (new PrivateShareDataHelper(audioNoteFragment.getZNoteDataHelper()).isNoteSharedWithMe(audioNoteFragment.mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT);
        }
    }

    @Override
    public void onCopy() {
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO",
                ((BaseCardFragmentKotlin) audioNoteFragment).isLinkCard ? "LINK_CARD_COPY_OPEN" : "COPY_OPEN");
    }

    @Override
    public void onCopied() {
        if (audioNoteFragment.mZNote != null) {
            // A copy marks the note to generate a new snapshot before the event is logged; nothing
            // is marked when no note is loaded.
            audioNoteFragment.mZNote.setShouldGenerateSnapshot(true);
        }
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO",
                ((BaseCardFragmentKotlin) audioNoteFragment).isLinkCard ? "LINK_CARD_COPY" : "COPY");
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();
        // Progress requests from the menu drive the fragment's own progress dialog, after the base
        // listener's handling.
        audioNoteFragment.showProgressDialog();
    }

    @Override
    public void onHideProgress() {
        super.onHideProgress();
        audioNoteFragment.hideProgressDialog();
    }

    @Override
    public void onHideLockedViews() {
        audioNoteFragment.hideLockViews();
    }

    @Override
    public void onVersion() {
        super.onVersion();
        audioNoteFragment.onVersionsBtnClickedAction();
    }

    @Override
    public void onAddLock() {
        super.onAddLock();
        audioNoteFragment.performAddLock();
    }

    @Override
    public void onRemoveLock() {
        super.onRemoveLock();
        audioNoteFragment.performRemoveLock();
    }

    @Override
    public void onColorPick() {
        super.onColorPick();
        // Color picking enters write mode with the colorChange tag instead of changing the color
        // here.
        audioNoteFragment.onWriteMode(audioNoteFragment.mZNote, new SharingParams("colorChange"));
    }

    @Override
    public void onExportMixedNoteAsPdf(PdfConversionListener listener) {
        audioNoteFragment.performExportAsPdf(listener);
    }

    @Override
    public void onUnLock() {
        super.onUnLock();
        audioNoteFragment.performUnlockProcess();
    }

    @Override
    public void onNoteCardMore() {
        // The more action is forwarded to the info sheet's onUnlock only while that sheet exists.
        if (audioNoteFragment.getInfoBottomSheet() != null) {
            audioNoteFragment.getInfoBottomSheet().onUnlock();
        }
    }

    @Override
    public void onOpenMindMap() {
        audioNoteFragment.onOpenMindMapClicked();
    }

    @Override
    public void onUnpinNote() {
        audioNoteFragment.unpinNote();
    }

    /**
     * Runs as the callback handed to the fragment by the ask-assistant action and opens the
     * assistant options for the given audio resource.
     */
    private Unit handleAskZia(ZResource res) {
        AudioNoteFragmentExtensionKt.showZiaAssistantOptionsListForAudio(audioNoteFragment, res);
        return null;
    }
}
