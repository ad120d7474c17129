/*
 * The class is abstract but has no abstract methods, so a subclass, which can be anonymous,
 * overrides only what it needs. Callers can call any action on any screen. An action the screen
 * does not override does nothing and gives no error.
 */
package com.zoho.notebook.interfaces;

import android.content.Intent;

import com.zoho.notebook.views.ExportNoteView;

/**
 * Actions of a note's menu. Every action does nothing here; each note screen overrides the ones
 * its menu offers.
 */
public abstract class MenuFunctionalListener {
    /**
     * addReminder, onReminder and onSetReminder are separate methods. A screen must override the
     * exact one its menu calls, because overriding a similar name has no effect.
     */
    public void addReminder() {
    }

    public void cancel() {
    }

    /**
     * deleteNote and onDelete are separate hooks, and a menu calls only one of them.
     */
    public void deleteNote() {
    }

    public void duplicate() {
    }

    public void editTitle() {
    }

    public void exportDocumentAsPdf() {
    }

    /**
     * The default never calls the listener, so a caller waiting for the PDF result gets nothing
     * from a screen that does not override this. The same is true of every method here that takes
     * a listener.
     */
    public void exportPdf(PdfConversionListener listener) {
    }

    public void favourite() {
    }

    /**
     * lock, onLock, onAddLock, unlock, onUnLock and onRemoveLock are six separate methods, and
     * each must be overridden on its own.
     */
    public void lock() {
    }

    public void moveTo() {
    }

    /**
     * The activity result is split into success and failure hooks. The request code identifies
     * which request the intent answers.
     */
    public void onActivityResultFailed(Intent data, int requestCode) {
    }

    public void onActivityResultSuccess(Intent data, int requestCode) {
    }

    public void onAddLock() {
    }

    public void onAddShortcut() {
    }

    public void onAskZia() {
    }

    public void onChangeView() {
    }

    public void onCloseSearch() {
    }

    public void onCollaboratorsTap(long id) {
    }

    public void onColorPick() {
    }

    public void onConvertToBookMark() {
    }

    public void onCopied() {
    }

    public void onCopy() {
    }

    public void onDelete() {
    }

    public void onDeleteCheckedItems() {
    }

    public void onDeleteReminder() {
    }

    public void onDownload() {
    }

    public void onDuplicateSketch() {
    }

    public void onEditTitle() {
    }

    public void onExport() {
    }

    public void onExportAsHtml() {
    }

    public void onExportAsImage() {
    }

    public void onExportAsMarkdown() {
    }

    public void onExportAsPasswordProtected() {
    }

    public void onExportAsPdf() {
    }

    public void onExportAsTxt() {
    }

    /**
     * The flag chooses the password-protected export inside this hook. onExportAsPasswordProtected
     * is a different method.
     */
    public void onExportAsZnote(boolean isPasswordProtected) {
    }

    public void onExportCheckNoteAsImage(ImageConversionListener listener) {
    }

    public void onExportContactCard() {
    }

    public void onExportMixedNoteAsImage(ImageConversionListener listener) {
    }

    public void onExportMixedNoteAsPdf(PdfConversionListener listener) {
    }

    public void onExportNote(ExportNoteView.ExportNoteViewListener listener) {
    }

    public void onExportPasswordCard() {
    }

    public void onFavourite() {
    }

    public void onFindNext() {
    }

    public void onFindPrevious() {
    }

    public void onForkNote() {
    }

    public void onGuestVersionFetch() {
    }

    public void onGuestVersionRevert() {
    }

    public void onHideLockedViews() {
    }

    public void onHideProgress() {
    }

    public void onHomeBackpressed() {
    }

    public void onInfo(long id) {
    }

    public void onLinkedNotes() {
    }

    public void onLock() {
    }

    public void onMarkAsDone() {
    }

    public void onMergeNotes(long id) {
    }

    public void onMerged() {
    }

    public void onMove() {
    }

    public void onMoved() {
    }

    public void onNoteCardMore() {
    }

    public void onOcr() {
    }

    public void onOpenInOtherApp() {
    }

    public void onOpenMindMap() {
    }

    public void onPdfAnnotate() {
    }

    public void onOpenNote() {
    }

    public void onOpenPasswordNote(Intent data) {
    }

    public void onOpenWithSketch() {
    }

    public void onPinNote() {
    }

    public void onPipMode() {
    }

    public void onPrint() {
    }

    public void onPrintMixedNote() {
    }

    public void onRedo() {
    }

    public void onReminder() {
    }

    public void onReminderAdded() {
    }

    public void onRemoveLock() {
    }

    public void onRotate() {
    }

    public void onSave() {
    }

    public void onSaveContact() {
    }

    public void onSaveToWriter() {
    }

    public void onScanBackCard(Intent data) {
    }

    public void onSearchInNote() {
    }

    public void onSetReminder() {
    }

    public void onShareLink() {
    }

    public void onShareNote(long id) {
    }

    public void onShowProgress() {
    }

    public void onSortBy() {
    }

    public void onTags() {
    }

    public void onTagsChangedFromInfo() {
    }

    public void onTakeImage() {
    }

    public void onTranscripted() {
    }

    public void onUnFavourite() {
    }

    public void onUncheckAll() {
    }

    public void onUnLock() {
    }

    public void onUnShareNote(long id) {
    }

    public void onUndo() {
    }

    public void onUnpinNote() {
    }

    public void onVersion() {
    }

    public void onVersionRevert() {
    }

    public void onViewOriginal() {
    }

    public void openInNewWindow() {
    }

    public void printDocumentCard() {
    }

    public void restoreThisVersion() {
    }

    public void saveMenuClicked() {
    }

    public void saveOffline() {
    }

    /**
     * The id is a boxed Long, so callers can pass null, and an override must handle that.
     */
    public void switchNote(Long noteId) {
    }

    public void unlock() {
    }

    public void update() {
    }
}
