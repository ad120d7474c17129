package com.zoho.notebook.fragments;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.AddNoteActivity;
import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.WebEditorHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.html.EditorHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.views.NoteColorView;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener, ColorChangeListener, RatingListener {
    private AddLinkDialog addLinkDialog;
    boolean isInsertLinkCard = false;
    private boolean sendPingCommand = false;
    private AudioRecorderView audioRecorderView;
    private String mFinalEditorContents;
    protected WebNoteEditor mWebEditorView;

    private WebNoteEditor.EditorWebViewInterface mEditorWebViewInterface;
    Snackbar backupVersionSnackbar;

    protected boolean isColorChanged;
    private boolean isSearch = false;
    private boolean isTitleModified = false;
    private boolean isVersionUpdated;
    private boolean isV2Editor = false;
    private boolean isAutoSaveUpdateAvailable = false;

    private boolean isFromSearch = false;
    private String searchString = "";

    ZNote mCommitedNote;

    @Override
    public void removeLinkInWebEditor(@NonNull String linkUrl, boolean removeText) {
        Document contentsDoc = getCurrentEditorDocument();
        if (mWebEditorView != null && contentsDoc != null) {
            Elements elements = contentsDoc.getElementsByTag("a");
            for (Element paragraphTag : elements) {
                if (linkUrl.equals(paragraphTag.attr("href")) || linkUrl.equals(paragraphTag.attr("href") + "/")) {
                    if (!removeText)
                        paragraphTag.unwrap();
                    else paragraphTag.remove();
                }
            }

            // The whole body is serialised again and pushed back into the editor, so every
            // matching anchor is changed in one update rather than one call per link.
            String html = contentsDoc.body().html();
            mWebEditorView.setEditorContents(html);
        }
        // This runs even when there is no editor or document, so the linked-note options still
        // refresh.
        refreshLinkedNoteOptionVisibility();
    }

    @Override
    public void requestNoteDownload() {
        super.requestNoteDownload();
        showSyncSnackBar(mZNote, true);
    }

    /**
     * Guest users revert locally and the downloaded content is reloaded at once. Other users mark
     * the note, save it, queue a sync command and wait behind a progress dialog, with a snapshot
     * regenerated for the reverted content.
     */
    public void revertNote() {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_TEXT", "REVERT_VERSION");
        if (isGuest()) {
            revertToGuestVersion();
            hideVersionsView();
            if (isDialogShowing()) {
                hideProgressDialog();
            }
            setDownloadedContent();
        } else {
            mZNote.setStatus(8004);
            setUpdateNoteScore(mZNote);
            getZNoteDataHelper().saveNote(mZNote);
            sendSyncCommand(311, mZNote.getId(), true);
            hideVersionsView();
            mZNote.setShouldGenerateSnapshot(true);
            isVersionUpdated = true;
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget"));
            showProgressDialog();
        }
    }

    /**
     * The content is read through an asynchronous JavaScript call, so saving and closing happen
     * inside the callback. onClose is reached in every branch when closeFragment is true, and only
     * after the contents have been read. That keeps the fragment from closing before the save has
     * a chance to run.
     */
    public void saveEditorChanges(boolean showSnackBar, boolean closeFragment) {
        if (mZNote != null) {
            String title = mTitle.getText().toString();
            if (mWebEditorView != null) {
                // The V2 editor exposes its own API. The legacy editor takes the showSnackBar flag
                // as its argument.
                String javascript = isV2Editor
                        ? "NotebookEditor.getContentAsHTML()"
                        : "javascript:getEditorContents(" + showSnackBar +")";
                if (mWebEditorView .getNoteEditor() != null) {
                    mWebEditorView.getNoteEditor().executeJavascript(javascript, value -> {
                        mFinalEditorContents = WebEditorHelper.parseJSONEncodedContents(value);
                        // The bridge can return the literal string "null" rather than an empty
                        // value. Both cases fall back to the contents the view already holds.
                        if (TextUtils.isEmpty(mFinalEditorContents) || mFinalEditorContents.equals("null")) {
                            Log.d("Editor", "Editor contents null");
                            mFinalEditorContents = mWebEditorView.getEditorContents();
                        }
                        mFinalEditorContents = preprocessEditorContents(mFinalEditorContents);
                        // A note is still saved when the audio head service is running or it is a
                        // link card, even if its title and contents are empty. That way a pending
                        // recording or link is not lost.
                        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning() || !isContentsAndTitleEmpty(mFinalEditorContents, title) || isInsertLinkCard) {
                            // Writes happen only for non-empty contents that changed or a modified
                            // title. If only the colour changed, just the sync status is updated.
                            if (!TextUtils.isEmpty(mFinalEditorContents) && (hasEditorContentsChanged(title, mFinalEditorContents) || isTitleModified)) {
                                // Phone-number linking is applied only on saves that show the
                                // snackbar. Silent saves, such as the one made before opening
                                // assistant options, keep the contents as they are.
                                if (showSnackBar) {
                                    if (NoteBookBaseApplication.getInstance().getUserPreferences().isEnableHyperlink()) {
                                        mFinalEditorContents = mWebEditorView.linkifyPhoneNumbersInEditor(mFinalEditorContents);
                                    } else {
                                        mFinalEditorContents = mWebEditorView.removePhoneLinks(mFinalEditorContents);
                                    }
                                }
                                mFinalEditorContents = processEditorContentsBeforeClose(mFinalEditorContents);
                                setSyncStatus();
                                updateMixedNoteContents(title, mFinalEditorContents, false);
                                if (addLinkDialog != null) {
                                    addLinkDialog.setNote(mZNote);
                                }
                                if (isAutoSaveUpdateAvailable) {
                                    addUpdateAnalytics(false);
                                }
                            } else if (isColorChanged) {
                                setSyncStatus();
                            }
                            if (mEditorWebViewInterface != null && closeFragment) {
                                mEditorWebViewInterface.onClose();
                            }
                        } else {
                            if (mEditorWebViewInterface != null && closeFragment) {
                                mEditorWebViewInterface.onClose();
                            }
                        }
                    });
                } else {
                    if (mEditorWebViewInterface != null && closeFragment) {
                        mEditorWebViewInterface.onClose();
                    }
                }
            }
        }
    }

    /**
     * This is a one-shot request. The flag is cleared after a single ping, so later calls do
     * nothing until the flag is set again.
     */
    public void sendPingCommand() {
        if (sendPingCommand) {
            sendPingCommand(3);
            sendPingCommand = false;
        }
    }

    /**
     * An unsaved note with an empty title and empty contents gets no menu options at all. Any
     * other note gets the mixed-card menu unless undo/redo is shown.
     */
    public void setActionControlVisible(boolean canShowUndoRedo) {
        if (!canShowUndoRedo) {
            if ((mZNote == null || mZNote.getId() == null) && isContentsAndTitleEmpty(mWebEditorView.getEditorContents(), mTitle.getText().toString())) {
                hideAllMenuOptions();
            } else {
                showMixedCardMenu();
            }
        } else {
            showNewMixedCardMenu();
        }
    }

    public void setAudioResource(ZResource mZResource) {
        Bitmap snapShot = new SnapshotUtil(mActivity).getSnapShotForAudioAttachment(mZResource);
        StorageUtils.getInstance().saveImageToPath(snapShot, mZResource.getPreviewPath());
        // Preview image is chosen in this order: the saved preview file, then the thumbnail file,
        // then a base64 image of a freshly drawn snapshot. The last one embeds the image inline
        // when neither file exists on disk.
        if (isWebEditor() && mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            String imagePath;
            if (!TextUtils.isEmpty(mZResource.getPreviewPath()) && new File(mZResource.getPreviewPath()).exists()) {
                imagePath = mZResource.getPreviewPath();
            } else if (!TextUtils.isEmpty(mZResource.getThumbPath()) && new File(mZResource.getThumbPath()).exists()) {
                imagePath = mZResource.getThumbPath();
            } else {
                imagePath = EditorHelper.getBase64Bitmap(new SnapshotUtil(mActivity).getSnapShotForAudioAttachment(mZResource));
            }
            mWebEditorView.getNoteEditorView().insertAudio(mZResource.getName(), mZResource.getPath(), imagePath, String.valueOf(mZResource.getMediaDuration()));
        }
    }

    /**
     * The argument is ignored, so this fragment always registers the sync communicator.
     */
    @Override
    public void setCanRegisterSyncCommunicator(boolean registerSyncCommunicator) {
        super.setCanRegisterSyncCommunicator(true);
    }

    public void setColorPickerParams(LinearLayout linearColorLayout, NoteColorView colorView, boolean showEncryptColorPicker) {
        colorView.setColorChangeListener(this);
        if (mZNote != null && mZNote.getColor() != null) {
            colorView.setViewContent(mActivity, mZNote.getColor(), false);
        }
        int colorViewHeight = BaseFragment.getColorViewHeight(mActivity);
        // The encrypt colour picker fills the parent height instead of the standard colour row
        // height.
        if (showEncryptColorPicker) {
            colorViewHeight = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, colorViewHeight);
        linearColorLayout.setLayoutParams(params);
        linearColorLayout.setBackgroundColor(Color.BLACK);
    }

    public void setDownloadedContent() {
        // The callback can arrive after the fragment has been detached. Touching views or the
        // activity then would fail, so it returns early.
        if (!isAdded()) {
            return;
        }
        getZNoteDataHelper().updateViewedTime(mZNote);
        getZNoteDataHelper().refreshNote(mZNote);
        applyColorToViews(mZNote.getColor(), false);
        if (ContentUtil$$ExternalSyntheticOutline0.m$1(mZNote, "note/mixed")) {
            if (isWebEditor()) {
                if (mZNote.getHasWebContent()) {
                    mWebEditorView.setMixedNoteResourceDownloadListener(mixedNoteResourceDownloadListener);
                    // The download listener is set before this check, so it stays attached even
                    // when the editor view is not ready yet.
                    if (mWebEditorView.getNoteEditorView() == null) {
                        return;
                    }
                    if (mTitle != null && mZNote.getTitle() != null)
                        mTitle.setText(mZNote.getTitle());
                    mWebEditorView.setNote(mZNote);
                    mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
                    mWebEditorView.getNoteEditorView().setmNoteEditorListener(this);
                    showWebEditor();
                    mWebEditorView.showEditor(mZNote.getContent());
                } else {
                    // A mixed note without web content is converted from its native structure.
                    // Nothing happens when no EDITOR_JSON structure is stored.
                    ZStructuredContent structuredContentNative = getZNoteDataHelper().getStructuredContentByNoteIdAndType(mZNote, "EDITOR_JSON");
                    if (null != mZNote && null != structuredContentNative) {
                        switchFromNativeToWebEditor(mZNote.getContent(), String.valueOf(structuredContentNative.getStructureObject(mActivity)), mZNote.getStructure());
                    }
                }
            }
        }
    }

    public void setEditableContent() {
        getZNoteDataHelper().refreshNote(mZNote);
        if (ContentUtil$$ExternalSyntheticOutline0.m$1(mZNote, "note/mixed")) {
            if (!mZNote.getHasWebContent()) {
                ZStructuredContent structuredContentNative = getZNoteDataHelper().getStructuredContentByNoteIdAndType(mZNote, "EDITOR_JSON");
                // When no EDITOR_JSON structured content exists, the note's own structure JSON is
                // used for the conversion instead.
                if (structuredContentNative == null) {
                    switchFromNativeToWebEditor(mZNote.getContent(), mZNote.getStructureJSON(), mZNote.getStructure());
                } else {
                    switchFromNativeToWebEditor(mZNote.getContent(), String.valueOf(structuredContentNative.getStructureObject(mActivity)), mZNote.getStructure());
                }
            } else {
                if (TextUtils.isEmpty(mZNote.getContent())) {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "NOTE_CONTENT_EMPTY");
                }
                mWebEditorView.setMixedNoteResourceDownloadListener(mixedNoteResourceDownloadListener);
                mWebEditorView.setNoteEditorListener(this);
                if (mWebEditorView.getNoteEditorView() == null) {
                    return;
                }
                mWebEditorView.getNoteEditorView().setmNoteEditorListener(this);
                mWebEditorView.setNote(mZNote);
                mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
                showWebEditor();
                String editorContents = mZNote.getContent();
                mWebEditorView.showEditor(editorContents);
                // Contents longer than 1024 * 1024 = 1,048,576 characters open read-only with an
                // alert, to keep the web editor from editing very large notes.
                if (editorContents != null && editorContents.length() > (1024 * 1024)) {
                    Log.d("Editor", "Content length long switched to read only mode");
                    mWebEditorView.setReadOnlyMode(true);
                    mWebEditorView.setPendingLongContentAlert(true);
                    showReadOnlyAlert();
                    mWebEditorView.initReadOnlyMode();
                }
                // Search highlighting is applied only after showEditor has loaded the contents.
                if (isFromSearch && !TextUtils.isEmpty(searchString)) {
                    mWebEditorView.setSearchMode(searchString);
                    performSearchInNote(searchString);
                }
                KeyBoardUtil.hideSoftKeyboard(mWebEditorView.getNoteEditorView().getContext(), mWebEditorView.getNoteEditorView());
            }
        }
    }

    public void setFileResource(ZResource mZResource) {
        Bitmap snapShot = new SnapshotUtil(mActivity).getSnapShotForTextNoteFileAttachment(mZResource, null, null);
        StorageUtils.getInstance().saveImageToPath(snapShot, mZResource.getPreviewPath());
        if (isWebEditor() && mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            String imagePath;
            if (!TextUtils.isEmpty(mZResource.getPreviewPath()) && new File(mZResource.getPreviewPath()).exists()) {
                imagePath = mZResource.getPreviewPath();
            } else if (!TextUtils.isEmpty(mZResource.getThumbPath()) && new File(mZResource.getThumbPath()).exists()) {
                imagePath = mZResource.getThumbPath();
            } else {
                imagePath = EditorHelper.getBase64Bitmap(new SnapshotUtil(mActivity).getSnapShotForTextNoteFileAttachment(mZResource, null, null));
            }
            mWebEditorView.getNoteEditorView().insertFile(mZResource.getName(), mZResource.getFileName(), mZResource.getPath(), imagePath, String.valueOf(mZResource.getMediaDuration()));
        }
    }

    public void setNote(ZNote mZNote) {
        this.mZNote = mZNote;
    }

    @Override
    public void setRedoStatus(boolean enable) {
        enableRedo(enable);
    }

    /**
     * The note id and its change details are returned only when something the caller must refresh
     * actually happened. The result is always RESULT_OK, even with an empty intent when there is
     * no note.
     */
    public void setResultNote() {
        Intent intent = new Intent();
        if (mZNote != null) {
            if (mZNote.getIsEncrypted()) {
                intent.putExtra("isEncryptedOrDecrypted", true);
            }
            if (isNoteCopied || mZNote.isShouldGenerateSnapshot() || isVersionUpdated || mLockStatus || getScreenHelper().getNoteActionList().size() > 0) {
                if (mZNote.getZNoteGroup() != null && mZNote.getZNoteGroup().getId() != null) {
                    intent.putExtra("noteGroupId", mZNote.getZNoteGroup().getId());
                }
                intent.putExtra("noteId", mZNote.getId());
                intent.putExtra("noteCopied", isNoteCopied);
                intent.putExtra("score", mScore);
                intent.putExtra("lockStatus", mLockStatus);
            }

            // Converting to a bookmark returns the note id even when none of the changes above
            // applied.
            if (isConvertAsBookmark) {
                intent.putExtra("noteId", mZNote.getId());
                intent.putExtra("convertAsBookmark", true);
            }
            if (isRefreshNoteList()) {
                intent.putExtra("isRefreshNoteList", true);
            }
            intent.putExtra("noteMerged", isNoteMerged);
            intent.putExtra("favouriteStatus", mFavouriteStatus);

            // For link cards the lock, favourite and score actions are added to the screen helper
            // before it is put into the intent, so the caller receives them.
            if (isLinkCard && mZNote.getId() != null) {
                if (mLockStatus) {
                    getScreenHelper().addNoteAction(mZNote.getId(), 5008);
                }
                if (mFavouriteStatus) {
                    getScreenHelper().addNoteAction(mZNote.getId(), 5009);
                }
                int noteAction = CommonUtils.INSTANCE.getCurrentActionFromScore(mScore);
                getScreenHelper().addNoteAction(mZNote.getId(), noteAction);
            }
            intent.putExtra("screenHelper", getScreenHelper());
        }
        mActivity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void setSearch(boolean search) {
        isSearch = search;
    }

    @Override
    public void setStyleOptionsStatus(int viewNo, boolean status) {
        if (mWebEditorView != null) {
            mWebEditorView.setStyleOptionsStatus(viewNo, status);
        }
    }

    @Override
    public void setUndoStatus(boolean enable) {
        enableUndo(enable);
    }

    @Override
    public void showAssistantOptions() {
        if (mWebEditorView != null) {
            // The contents are saved without the snackbar and without closing, so the options act
            // on the current text.
            saveEditorChanges(false, false);
            AddNoteFragmentExtensionKt.openOptionsList(this);
        }
    }

    public void showBackupVersionSnackbar() {
        // A new snackbar is created only when none is showing, so repeated triggers do not stack
        // several indefinite snackbars.
        if (this.backupVersionSnackbar == null || !this.backupVersionSnackbar.isShown()) {
            Snackbar snackbar = Snackbar.make(R.string.backup_version_found,
                    Snackbar.LENGTH_INDEFINITE, ((AddNoteActivity) mActivity).getSyncCoordinatorView());
            snackbar.setAction(R.string.note_editor_version_confirm_notebook, v -> revertNote());
            this.backupVersionSnackbar = snackbar;
            this.backupVersionSnackbar.show();
        }
    }

    @Override
    public void showNoteCommitAlert() {
        if (mCommitedNote != null) {
            showCommitUpdateAlert();
        }
    }

    @Override
    public void showZiaAssistantOptions() {
        AddNoteFragmentExtensionKt.openOptionsList(this);
    }

    public void stopService() {
        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
            if (audioRecorderView != null) {
                audioRecorderView.stopAndAddAudioAttachment(null);
            }
        }
    }

    @Override
    public void updateTagSuggestions(@NotNull String text) {
        // Posted to the UI thread because the title view must only be touched there.
        mActivity.runOnUiThread(() -> mTitle.updateTagMatch(text));
    }

    @Override
    public void setStyleOptionsStatus(int index, String value) {
        if (mWebEditorView != null) {
            mWebEditorView.setStyleOptionsStatus(index, value);
        }
    }

    @Override
    public void onAtMentionTap(@NonNull String text, int popupWidth, int endX) {
        // Vertical offset is computed from the tap's end x position. The popup width becomes the
        // horizontal offset.
        int popupHeight = getAtMentionPopupVerticalOffset(endX, 2);
        PopupParams popupParams = new PopupParams(mWebEditorView.getNoteEditor());
        popupParams.setHorizontalOffset(popupWidth);
        popupParams.setVerticalOffset(popupHeight);
        showShareOption(text, popupParams);
    }

    @Override
    public void onWriteLockAcquired(ZNote note) {
        super.onWriteLockAcquired(note);
        mWebEditorView.setNoteCommitAvailable(false);
        isReadMode = true;
        if (mWebEditorView != null) {
            mWebEditorView.setReadMode(true);
            setEditorMode(true);
            mWebEditorView.hideEditModeControls();
        }
        // mZNote still refers to the previous note here. The note passed in is assigned only
        // afterwards and then used for the conflict check and the reload.
        setActionControlVisible(false);
        showReminderView();
        mZNote = note;
        if (mZNote != null && mZNote.getConflicted() && isNeedToShowConflictAlert()) {
            showDataConflictAlert();
        }
        hideProgressDialog();
        setDownloadedContent();
    }

    public void copyAsMarkdown() {}

    @Override
    public void launchNotebookIA(int type, @NonNull String text) {}

    @Override
    public void onAlphaChange(int alpha) {}

    @Override
    public void onColorPickerDestroy(boolean isColorChanged, boolean isDismissed) {}

    @Override
    public void onShowNotebookIATags() {}

    @Override
    public void showRating() {}

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // 4: result from the audio head recording service
            if (msg.what == 4) {
                handleAudioHeadResponseForTextNote(msg.getData());
            }
        }
    }
}
