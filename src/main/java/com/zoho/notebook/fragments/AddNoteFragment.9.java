package com.zoho.notebook.fragments;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.AddNoteActivity;
import com.zoho.notebook.activities.FileCardActivity;
import com.zoho.notebook.activities.LauncherActivity;
import com.zoho.notebook.audio.AudioHeadServiceCommunicator;
import com.zoho.notebook.audio.NewAudioHeadService;
import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.WebEditorHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.editor.ZZWebEditorCommand;
import com.zoho.notebook.handdraw.HandDrawActivity;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.layouts.AudioFrameLayout;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

/**
 * Card fragment for a text note backed by a web editor. It handles title editing, link dialogs,
 * in-note audio recording, the color picker popup, sync and conflict prompts, and launching file,
 * video and hand-draw activities for resources embedded in the note.
 */
public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener,
        NoteEditorListener, ColorChangeListener, RatingListener {

    int actionType;
    private AddLinkDialog addLinkDialog;
    Snackbar backupVersionSnackbar;
    private AlertDialog mUpdateAlert;
    private View container;
    int mCommitCount = 0;
    protected PopupWindow colorPopup;
    protected ConstraintLayout rootView;
    protected WebNoteEditor mWebEditorView;
    protected int mColorPickerMode;

    private AudioFrameLayout recorderFrameLayout;
    private AudioRecorderView audioRecorderView;
    private Snackbar snackBarSync;
    private AudioHeadServiceCommunicator audioHeadServiceCommunicator;
    private boolean isEditLinkCard = false;

    /**
     * Only action types 1010 and 1013 change sync state; any other action type leaves the note
     * untouched.
     */
    private void setSyncStatus() {
        if(actionType == 1010) {
            // A note that was never synced (no remote id) is marked with status 2, otherwise with
            // status 4. The stored copy is read by id, so the check follows the saved record
            // rather than the in-memory note.
            if(mZNote != null) {
                ZNote zNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
                // If the stored note cannot be found (zNote is null), control falls through to
                // status 4, the same as an already-synced note.
                if(zNote != null && TextUtils.isEmpty(zNote.getRemoteId())) {
                    mZNote.setConstructiveSyncStatus(2);
                } else {
                    mZNote.setConstructiveSyncStatus(4);
                }
                getZNoteDataHelper().saveNote(mZNote);
            }

        }else if(actionType == 1013){
            getZNoteDataHelper().setUpdateSyncStatus(mZNote);
        }

    }


    private void setTitle() {
        mTitle.allowEmoji(true);
        // The visible-password variation together with no-suggestions keeps the keyboard from
        // offering predictions or autocorrect in the title. Cap-words still capitalises each word.
        mTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mTitle.clearFocus();
        // With a null key listener, the title cannot be typed into until a key listener is set
        // again elsewhere. Tapping the title only reaches the click listener set below.
        mTitle.setKeyListener(null);
        mTitle.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        mTitle.setOnClickListener(this);
        mTitle.setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_bold_default));
        // IME "next" commits the title straight away: the note is created or saved before the
        // editor is hidden and focus is dropped.
        mTitle.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                createOrSaveNote(false);
                hideTitleEdit();
                mTitle.clearFocus();
                return true;
            }
            return false;
        });

        // On gaining focus, one snapshot is taken per undo cycle, and only when both the title and
        // the body are non-empty. An empty note therefore creates no undo point. mUndoAvailable
        // stops repeat focus events from taking more snapshots.
        mTitle.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!isReadOnlyMode() && mZNote != null && mZNote.getZNotebook() != null) {
                    if (!mUndoAvailable) {
                        String html = mWebEditorView != null ? mWebEditorView.getEditorContents() : null;
                        if (mTitle.getText() != null && mTitle.getText().toString().trim().length() > 0 && html != null && html.length() > 0) {
                            getContentManager(mActivity).createNoteSnapshot(mZNote.getId(), mExecutor);
                            markUndoOrRedoWebEditorView();
                            mUndoAvailable = true;
                        }
                    }
                }
            } else {
                // Losing focus finalises the title undo state before the keyboard is hidden.
                callNoteTitleUndo();
                hideSoftKeyboard();
                sendDimDragListenerEvent();
            }
        });

        // On IME back, any editor command queued while the title was being edited is run now.
        // isAdded guards against running it after the fragment has been detached.
        mTitle.setmOnImeBack(() -> {
            hideTitleEdit();
            mTitle.clearFocus();
            if (isAdded()) {
                if(mWebEditorView != null && !TextUtils.isEmpty(mWebEditorView.getPendingCommand())) {
                    mWebEditorView.executePendingCommand(null);
                }
            }
        });
    }

    private void setVersionConfirmVisibility(boolean versionConfirmVisibility) {
        if (versionConfirmVisibility) {
            showRevertMenu();
        } else {
            hideAllMenuOptions();
        }
    }

    private void setVersionsActionBar(boolean setVisible) {
        if (setVisible) {
            hideAllMenuOptions();
        } else {
            hideRevertMenu();
        }
    }

    /**
     * Loads a stored version into the editor. The content is formatted first, then parsed without
     * pretty-printing so the whitespace in the stored HTML is kept as it is. Only the body's inner
     * HTML is written back.
     */
    private void setVersionsContent(TempNote note) {
        applyColorToViews(note.getColor(), false);

        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
            String noteContent = note.getContent();
            noteContent = mWebEditorView.formatEditorContents(noteContent);
            // Tag checking and body extraction are skipped for content that fails isValidString.
            // That content is set in the editor unchanged.
            if (StringExtensionsKt.isValidString(noteContent)) {
                Document doc = Parser.parse(noteContent, "");
                Document.OutputSettings outputSettings = doc.outputSettings();
                outputSettings.prettyPrint(false);

                // mZNote is dereferenced here without a null check, so a note must already be
                // loaded before versions are shown.
                WebEditorHelper.checkForTags(getZNoteDataHelper(), doc, mZNote.getId());
                noteContent = doc.body().html();
            }
            showWebEditor();
            mWebEditorView.setEditorContents(noteContent);
        }
        if (mTitle != null) {
            mTitle.setText(note.getTitle());
        }
    }

    /**
     * The note is saved first when it has no id yet, because the dialog bundle needs
     * mZNote.getId(). Unboxing a null id into putLong would throw. mZNote itself must not be null
     * here.
     */
    private void showAddLinkPopUp(String linkName, String linkURL, String linkedNoteName, String zLinkId) {
        if(mZNote != null && mZNote.getId() == null){
            getZNoteDataHelper().saveNote(mZNote);
        }
        Bundle data = new Bundle();
        data.putLong("noteId", mZNote.getId());
        data.putString("linkURL", linkURL);
        addLinkDialog = AddLinkDialog.getInstance(data);

        // Precedence matters. A linked note name plus a link id makes this an edit of a link card.
        // Otherwise, a name plus a URL makes it an edit of a hyperlink. Anything else is a new
        // link. In the middle case isEditLinkCard is left at its previous value.
        if (!TextUtils.isEmpty(linkedNoteName) && !TextUtils.isEmpty(zLinkId)) {
            isEditLinkCard = true;
        } else if (!TextUtils.isEmpty(linkName) && !TextUtils.isEmpty(linkURL)) {
            addLinkDialog.setEditHyperlink(true);
        } else {
            isEditLinkCard = false;
            addLinkDialog.setEditHyperlink(false);
        }

        if(mZNote!=null && mZNote.getId()!=null){
            addLinkDialog.setNote(mZNote);
        }

        if(!TextUtils.isEmpty(linkName)) {
            addLinkDialog.isWebEditor(true);
            addLinkDialog.setLinkTextForWebView(linkName);
        }
        if (linkURL != null) {
            addLinkDialog.setLinkURL(linkURL);
        }

        if (isEditLinkCard) {
            addLinkDialog.setEditLinkCard(true);
            addLinkDialog.setZLinkId(zLinkId);
            ZNote zNote = getZNoteDataHelper().getNoteForName(linkedNoteName);
            if (zNote != null && zNote.getId() != null) {
                addLinkDialog.setLinkedNoteId(zNote.getId());
            }
        }

        addLinkDialog.setAddLinkDialogListener(new AddLinkDialog.AddLinkDialogListener() {
            @Override
            public void onCardLinkAdd(ZNoteLink zNoteLink) {
                String resultantLinkName = zNoteLink.getCardName();
                long mEditNoteId = zNoteLink.getLocalCardId();
                mNoteLink.setCardName(resultantLinkName);
                // A local card id of -1 means the link points to a URL rather than another note.
                // In that case the linked card id is reset to -1 and any screenshot preview URL is
                // kept.
                if (mEditNoteId != -1) {
                    mNoteLink.setLinkedCardId(mEditNoteId);
                    mNoteLink.setCategory(AddLinkDialog.CARD_LINK_CATEGORY_NOTE);
                    mNoteLink.setUrl(urlify(String.valueOf(mEditNoteId)));
                } else {
                    mNoteLink.setLinkedCardId(-1);
                    mNoteLink.setCategory(AddLinkDialog.CARD_LINK_CATEGORY_URL);
                    mNoteLink.setUrl(urlify(zNoteLink.getUrl()));
                    if (StringExtensionsKt.isValidString(zNoteLink.getScreenShotPreviewUrl())) {
                        mNoteLink.setScreenShotPreviewUrl(zNoteLink.getScreenShotPreviewUrl());
                    }
                }

                mNoteLink.setIsLinkUpdated(true);

                // The editor command is queued first. It runs right away only in read-write mode.
                // In read-only mode it stays pending, and the note is flagged as having content so
                // it is not treated as empty.
                if (isEditLinkCard) {
                    setPendingCommand(ZZWebEditorCommand.getZEditLinkCommand(mNoteLink.getCardName(), mNoteLink.getUrl(), mNoteLink.getZlinkId()));
                } else {
                    setPendingCommand(ZZWebEditorCommand.getZLinkCommand(mNoteLink.getCardName(), mNoteLink.getUrl()));
                }
                if (isReadOnlyMode()) {
                    isEmptyNoteContent = false;
                }
                if (!isReadOnlyMode()) {
                    mWebEditorView.executePendingCommand(null);
                }

                // The dialog reference and the edit flag are cleared after each use, so the next
                // popup starts from a fresh state.
                addLinkDialog = null;
                isEditLinkCard = false;
            }
        });
        addLinkDialog.show(mActivity.getSupportFragmentManager(), "dialog");
    }

    /**
     * Builds a recorder overlay the width of the fragment and adds it to the root view, then
     * starts recording immediately.
     */
    private void showAudioRecorderView(String audioName) {
        // Audio Frame Layout
        recorderFrameLayout = (AudioFrameLayout) LayoutInflater.from(mActivity).inflate(R.layout.add_note_audio_frame_layout, null);
        if (recorderFrameLayout != null) {
            int height = (int) getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
            int snapshotWidth = DisplayUtils.getFragmentWidth(mActivity, NBUtil.isMultiWindow(mActivity));
            recorderFrameLayout.setPaintColor("#ffffff");
            // The radius is half the width plus 100. For a 1080 px wide fragment that gives 640.
            recorderFrameLayout.setRadius((snapshotWidth /2) + 100);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(snapshotWidth, height);

            // audio recorder view
            audioRecorderView = new AudioRecorderView(mActivity, container, audioHeadServiceCommunicator);
            audioRecorderView.setMode(1);
            // The resource lookup uses -1 as the note id when no note is loaded.
            audioRecorderView.setAudioResource(getZNoteDataHelper().getResourceForName(audioName, mZNote == null ? -1L : mZNote.getId()));
            audioRecorderView.setAudioRecorderListener(new AudioRecorderView.AudioRecorderListener() {
                @Override
                public void onStarted(ZResource resource) {
                    // A recording start is both broadcast and handled locally, so the editor can
                    // insert a placeholder span for the audio.
                    Intent responseIntent = new Intent("com.zoho.notebook.audiohead.textNote.serviceResponse");
                    responseIntent.putExtra("textNoteCreateDummySpan", true);
                    responseIntent.putExtra("audioResourceName", resource.getName());
                    mActivity.sendBroadcast(responseIntent);
                    handleAudioHeadResponseForTextNote(responseIntent.getExtras());
                }

                @Override
                public void onFinished(ZResource audioResource, AudioRecorderView.AudioRecorderFinishListener audioRecorderFinishListener) {
                    // When the add-note activity is active or paused, the editor performs
                    // stop-and-save. Otherwise only the preview image is written to the resource's
                    // preview path. In both cases the audio head service is stopped and the
                    // overlay removed.
                    if(AddNoteActivity.isActive || AddNoteActivity.isPaused) {
                        Intent responseIntent = new Intent("com.zoho.notebook.audiohead.textNote.serviceResponse");
                        responseIntent.putExtra("textNoteStopAndSaveAudio", true);
                        responseIntent.putExtra("audioResourceName", audioResource.getName());
                        mActivity.sendBroadcast(responseIntent);
                        handleAudioHeadResponseForTextNote(responseIntent.getExtras());
                    } else {
                        SnapshotUtil snapshotUtil = new SnapshotUtil(AddNoteFragment.this.mActivity);
                        StorageUtils.getInstance().saveImageToPath(snapshotUtil.getSnapShotForAudioAttachment(audioResource),
                                audioResource.getPreviewPath());
                    }

                    Intent timerService = new Intent(AddNoteFragment.this.mActivity, NewAudioHeadService.class);
                    mActivity.stopService(timerService);
                    hideAudioRecorderView();
                }
            });

            recorderFrameLayout.addView(audioRecorderView);

            rootView.addView(recorderFrameLayout, layoutParams);
            audioRecorderView.startAudioRecording();

        }
    }

    /**
     * The dialog cannot be cancelled, and its only button has an empty handler, so pressing it
     * just closes the dialog.
     */
    final void showCommitUpdateAlert() {
        mUpdateAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                .setMessage(mActivity.getString(R.string.snackbar_sync_update_notebook))
                .setCancelable(false)
                .setPositiveButton(R.string.update_text, (dialog, which) -> {

                }).create();
        mUpdateAlert.show();
    }

    /**
     * The note is saved first when it has no id, so the launcher intent carries a real id.
     * Navigation runs on the UI thread and only when the params ask for the activity to finish.
     */
    private void showLinkNotePopup(AddLinkDialog.LinkDialogParams params) {
        if (mZNote != null && mZNote.getId() == null) {
            getZNoteDataHelper().saveNote(mZNote);
        }
        mActivity.runOnUiThread(() -> {
            if (params.getShouldFinishActivity()) {
                hideKeyBoard();
                Intent homeIntent = new Intent(mActivity, LauncherActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                homeIntent.putExtra("NoteId", mZNote.getId());
                startActivity(homeIntent);
            }
        });
    }

    private void showNoteCardInfoActivity() {

        Analytics.INSTANCE.logEvent("NOTECARD_INFO", "NOTE_CARD", "VIEW_INFO");

        startNoteCardInfoActivity(mZNote.getId(), -1);
    }

    /**
     * The popup is built once and reused. Later calls only update the picker mode before showing
     * it again. Taps outside the popup dismiss it explicitly, because outside-touchable is false
     * and the popup is focusable.
     */
    private void showPopupMenu(int colorPickerMode, int colorConfig) {
        if (colorPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If no layout inflater is available, nothing is shown and colorPopup stays null, so
            // the next call tries to build it again.
            if (layoutInflater == null)
                return;
            final View view = layoutInflater.inflate(R.layout.color_picker_popup, null);
            colorPopup = new PopupWindow(getContext());
            colorPopup.setContentView(view);
            colorPopup.setOutsideTouchable(false);
            colorPopup.setFocusable(true);
            colorPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            colorPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            colorPopup.setAnimationStyle(R.style.alert_dialog_animation);
            mNoteColorView = view.findViewById(R.id.noteColorView1);
            mNoteColorView.setColorChangeListener(this);
            mColorPickerMode = colorPickerMode;
            mNoteColorView.setColorPickerMode(mColorPickerMode);
            mNoteColorView.onConfigChanged(colorConfig);
            mNoteColorView.setViewContent(mActivity, mZNote.getColor(), false);
            colorPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                        colorPopup.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            popupShow();
            colorPopupDismissListener();
        } else {
            mColorPickerMode = colorPickerMode;
            mNoteColorView.setColorPickerMode(mColorPickerMode);
            popupShow();
        }
    }

    private void showReadOnlyAlert() {
        AlertDialog mAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext())).setCancelable(true).setMessage(mActivity.getString(R.string.alert_long_content))
                .setPositiveButton(R.string.COM_NOTEBOOK_OK, (dialogInterface, i) -> {
                }).create();
        mAlert.show();
    }

    /**
     * Only one sync snackbar is shown at a time. The backup and audio snackbars are dismissed
     * first so they do not stack. The snackbar is indefinite, and any dismissal other than its
     * action button finishes the activity.
     */
    private void showSyncSnackBar(ZNote note, boolean isFromNoteConflict) {
        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
            backupVersionSnackbar.dismiss();
        }
        if (audioRecorderView != null) {
            audioRecorderView.dismissAudioSnackBar();
        }
        if (snackBarSync != null && snackBarSync.isShown()) {
            return;
        }
        snackBarSync = Snackbar.make(R.string.snackbar_sync_update_notebook, Snackbar.LENGTH_INDEFINITE, ((AddNoteActivity) mActivity).getSyncCoordinatorView());
        snackBarSync.setAction(R.string.snackbar_action_reload_notebook, view -> {
            // For a note conflict, the action marks the note with status 8004, sends sync command
            // 309 and reopens the editor in read-write mode. The note is then marked dirty with a
            // snapshot requested, and mCommitCount is reset to 0. Otherwise the newer note
            // replaces mZNote and the contents are reloaded.
            if (isFromNoteConflict) {
                if (mZNote != null) {
                    mZNote.setStatus(8004);
                    getZNoteDataHelper().saveNote(mZNote);
                    sendSyncCommand(309, mZNote.getId(), false);
                    showProgressDialog();
                }
                mCommitCount = 0;
                mWebEditorView.initReadWriteMode();
                onWebViewStateChanged(true);
                if (mTitle != null) {
                    mTitle.setEnabled(true);
                }
                if (mZNote != null) {
                    mZNote.setDirty(Boolean.TRUE);
                    mZNote.setShouldGenerateSnapshot(true);
                    getZNoteDataHelper().saveNote(mZNote);
                }
                mWebEditorView.setNoteCommitAvailable(false);

            } else {
                mZNote = note;
                reloadUpdatedNoteContents();
            }
        });
        snackBarSync.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) callActivityFinish(true, false);
            }

            @Override
            public void onShown(Snackbar sb) {
                super.onShown(sb);
                // Once the snackbar is on screen, editing is locked and the menu is hidden until
                // the user picks the action.
                initializeReadOnlyMode();
                hideAllMenuOptions();
            }
        });
        addNoteUpdateTapAnalytics();
        snackBarSync.show();
    }

    /**
     * Local title and body edits are compared against the note before it is refreshed from
     * storage. Unchanged content gets an update dialog. Changed content is handled as a conflict
     * instead.
     */
    final void showUpdateAlert(VersionNote versionNote) {
        String content = mWebEditorView.getEditorContents();
        if (mZNote != null) {
            String conflictTitle = null;
            String conflictContent = null;
            String modifiedbyDevice = null;
            String modifiedDate = null;
            String modifiedtime = null;
            boolean foundConflict = false;
            if (mTitle != null && mTitle.getText() != null) {
                conflictTitle = mTitle.getText().toString();
                if (content!= null && content.length() > 0) {
                    content = preprocessEditorContents(content);
                    conflictContent = content;

                    if (hasEditorContentsChanged(conflictTitle, conflictContent)) {
                        foundConflict = true;
                    }
                }
            }

            getZNoteDataHelper().refreshNote(mZNote);

            if (versionNote != null) {
                // A device name stored as the literal string "null" is treated the same as a
                // missing name.
                if (versionNote.getDeviceName() != null && !versionNote.getDeviceName().equals("null")) {
                    modifiedbyDevice = versionNote.getDeviceName();
                } else {
                    modifiedbyDevice = "";
                }
                modifiedDate = DateUtils.getModifiedDateWithYear(mZNote.getLastModifiedDate());
                modifiedtime = DateUtils.getModifiedTime(mZNote.getLastModifiedDate());

                if (!foundConflict) {
                    // The update alert is not shown again while one is already showing.
                    if (!(mUpdateAlert != null && mUpdateAlert.isShowing())) {
                        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
                            backupVersionSnackbar.dismiss();
                        }
                        if (audioRecorderView != null) {
                            audioRecorderView.dismissAudioSnackBar();
                        }
                        mUpdateAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity))
                                .setCancelable(false)
                                .setMessage(mActivity.getString(R.string.conflict_alert, modifiedbyDevice, modifiedtime, modifiedDate))
                                .setPositiveButton(R.string.continue_edit, (dialogInterface, i) -> {
                                })
                                .setNegativeButton(R.string.go_to_versions, (dialogInterface, i) -> {
                                }).create();
                        addNoteUpdateDialogAnalytics();
                        mUpdateAlert.show();
                    }
                } else {
                    // The conflict flag is set and saved only when the refreshed note already
                    // reports a conflict.
                    if (mZNote.getConflicted()) {
                        mZNote.setConflicted(true);
                        setNeedToShowConflictAlert(true);
                        getZNoteDataHelper().saveNote(mZNote);
                    }
                }
            }
        }
    }

    private void showUpdateAppSnackbar() {
        Snackbar snackbar = Snackbar.make(R.string.smart_type_not_supported, Snackbar.LENGTH_INDEFINITE,
                ((AddNoteActivity) mActivity).getSyncCoordinatorView());
        snackbar.setAction(R.string.update_text, view -> {
            onBackPressed();
        });
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        if (textView != null) {
            textView.setMaxLines(3);
        }
        snackbar.show();
    }

    private void showWebEditor() {
        if(mWebEditorView != null) {
            mWebEditorView.setVisibility(View.VISIBLE);
        }
    }

    private void startFileCardActivityForResource(String resourceName) {
        if (mZNote != null) {
            Intent fileCardIntent = new Intent(mActivity, FileCardActivity.class);
            if (mZNote.getZNotebook() != null) {
                fileCardIntent.putExtra("notebookId", mZNote.getZNotebook().getId());
            }
            fileCardIntent.putExtra("id", mZNote.getId());
            fileCardIntent.putExtra("resourceName", resourceName);
            fileCardIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fileCardIntent.putExtra("accessMode", mAccessMode);
            startActivity(fileCardIntent);
        }
    }

    /**
     * Video resources open the video activity when that class can be found by name. Every other
     * case, including a missing class, opens the file card.
     */
    private void startFileNoteActivity(String resourceName) {
        Class<?> cls;

        if(mZNote == null) return;

        ZResource zResource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
        boolean isVideoActivityAvailable;
        if(zResource != null && ZResource.isVideo(zResource.getMimeType())) {
            // The video activity is looked up by name; without it the file card is opened instead
            try {
                cls = Class.forName("com.zoho.notebook.videocard.VideoActivity");
                isVideoActivityAvailable = true;
            } catch (ClassNotFoundException e) {
                cls = null;
                isVideoActivityAvailable = false;
                Log.logException(e);
            }
            if (isVideoActivityAvailable) {

                Intent videoIntent = new Intent(mActivity, cls);

                videoIntent.putExtra("id", mZNote.getId());
                videoIntent.putExtra("resourceId", zResource.getId());
                videoIntent.putExtra("from_editor", true);
                videoIntent.putExtra("accessMode", mAccessMode);

                if (mZNote.getZNotebook() != null)
                    videoIntent.putExtra("notebookId", mZNote.getZNotebook().getId());

                videoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(videoIntent);

            } else {
                startFileCardActivityForResource(resourceName);
            }
        } else {
            startFileCardActivityForResource(resourceName);
        }
    }

    private void startHandDrawNoteActivity(String handDrawNoteResourceName, int requestCode, int action) {
        if (mZNote != null) {
            int noteAccessMode = mAccessMode;
            // For action type 1010, the hand-draw screen receives access mode 1048832 instead of
            // the fragment's own access mode.
            if (actionType == 1010) {
                noteAccessMode = 1048832;
            }
            Intent handDrawIntent = new Intent(mActivity, HandDrawActivity.class);
            // The notebook id defaults to -1 when the note has no notebook.
            handDrawIntent.putExtra("notebookId", (mZNote.getZNotebook() != null ? mZNote.getZNotebook().getId().longValue() : -1L));
            handDrawIntent.putExtra("id", mZNote.getId());
            handDrawIntent.putExtra("accessMode", noteAccessMode);
            handDrawIntent.putExtra("actionType", action);
            if (handDrawNoteResourceName != null) {
                handDrawIntent.putExtra("handDrawImageResName", handDrawNoteResourceName);
            }
            handDrawIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getFunctionalHelper().startResultHandleActivity(this, handDrawIntent, requestCode);
        }
    }
}
