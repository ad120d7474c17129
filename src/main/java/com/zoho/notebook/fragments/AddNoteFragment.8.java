package com.zoho.notebook.fragments;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.obvotec.util.temp.APIUtil;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.editor.WebEditorHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_data.APIResult;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.rating.RatingListener;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener,
        NoteEditorListener, ColorChangeListener, RatingListener {

    protected int mColor;
    protected boolean mIsRecent;
    protected boolean isColorChanged;

    boolean isReadOnlyMode = false;
    private boolean isNeedToSendSyncCommand = false;

    protected WebNoteEditor mWebEditorView;
    private CustomEditText mSearchText;

    private Timer autoSaveTimer;
    int actionType;

    private Toolbar toolBar;
    private View container;
    private LinearLayout mColorPickerContainer;

    /**
     * Set when the auto save has written changes, so that the update is logged once on save.
     */
    private boolean isAutoSaveUpdateAvailable = false;

    private void renderPhase1() {
        if (actionType == 1010) {
            refreshColor(mZNote.getColor());
            mTitle.setVisibility(View.VISIBLE);
            applyColorToViews(mZNote.getColor(), false);
        } else if (actionType == 1013) {
            if (mZNote != null) {
                Log.d("NoteContents Empty", "" + TextUtils.isEmpty(mZNote.getContent()));
                Log.d("Note Structure Empty",""+ TextUtils.isEmpty(mZNote.getStructureJSON()));
                Log.d("Web Content Available",""+ mZNote.getHasWebContent());
                Log.d("Is Note Downloaded",""+ mZNote.isDownloaded());
                createGuestVersionForExistingNote();
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(mZNote.getTitle());
                applyColorToViews(mZNote.getColor(), false);
                if (mZNote.isDownloaded()) {
                    // A downloaded note with empty content is fetched again from the server, but
                    // only when it has a remote id and the device is online; status 8004 is saved
                    // before the sync command is sent.
                    if (TextUtils.isEmpty(mZNote.getContent()) || isNoteContentsEmpty(mZNote.getContent())) {
                        isBackupVersionExists();
                        if (!TextUtils.isEmpty(mZNote.getRemoteId()) && isOnline()) {
                            showProgressDialog();
                            mZNote.setStatus(8004);
                            getZNoteDataHelper().saveNote(mZNote);
                            sendSyncCommand(309, mZNote.getId(), false);
                        }
                    }
                } else {
                    Log.d("Notes", "Current Note Status : " + mZNote.getStatus());
                    showProgressDialog();
                    downloadNoteAsync(cloudAdapter);
                }

                if (mZNote.getResources().size() > 0) {
                    for (ZResource resource: mZNote.getResources()) {
                        // Missing resources are downloaded, except those that are only URLs.
                        if (!resource.isDownloaded() && !ZResource.isUrl(resource)) {
                            sendSyncCommand(getFunctionalHelper().getResourceDownloadSyncType(resource.getId()), resource.getId(), false);
                        } else if (resource.isDownloaded() && !TextUtils.isEmpty(resource.getPath())) {
                            File file = new File(resource.getPath());
                            try {
                                // A local file at least as large as the recorded size is taken as
                                // complete; a shorter or missing file is downloaded again when
                                // signed in and the resource has a remote id.
                                if (file.exists() && file.length() >= resource.getFileSize()) {
                                    continue;
                                }
                            } catch (Exception e) {
                                // The file could not be checked, so it is downloaded again
                            }
                            if (isLoggedIn() && !TextUtils.isEmpty(resource.getRemoteId())) {
                                resource.setStatus(8004);
                                getZNoteDataHelper().saveResource(resource);
                                sendSyncCommand(getFunctionalHelper().getResourceDownloadSyncType(resource.getId()), resource.getId(), false);
                            }
                        }
                    }
                }

                if (mZNote.getConflicted()) {
                    showDataConflictAlert();
                }

            }
        } else if (actionType == 1032) {
            isReadMode = true;
            enableOnBoardingView();
        } else if (actionType == 1065) {
            isReadMode = true;
        }
        mNoteColorView = (NoteColorView) container.findViewById(R.id.noteColorView1);
        setColorPickerParams(mColorPickerContainer, mNoteColorView, false);
        setFields("note/mixed", mMenuFunctionalListener);
    }

    private void renderPhase2() {
        boolean isEdit = getArguments().getBoolean("edit", false);
        if (mWebEditorView.getNoteEditorView() != null) {
            mWebEditorView.getNoteEditorView().setmNoteEditorListener(this);
        }
        if (mZNote != null && mZNote.getColor() != null) {
            applyThemeToEditor(mZNote.getColor());
        }

        if (actionType == 1010) {
            if (isWebEditor()) {
                if (mWebEditorView.getNoteEditorView() != null) {
                    mWebEditorView.setNote(mZNote);
                    mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
                    showWebEditor();
                    mWebEditorView.getNoteEditorView().setHtml("<div><br></div>", isBrightColor(), true, mActivity);
                    // Focus and the keyboard are requested 300 ms later, after the new empty
                    // content has loaded in the editor.
                    new Handler().postDelayed(() -> {
                        mWebEditorView.getNoteEditorView().focusAndShowKeyboard();
                    }, 300);
                }
            }
        } else if (actionType == 1013) {
            // The access mode chooses the view state only when the note is not opened for editing;
            // 273 shows the read-only view without setting isReadOnlyMode.
            if (!isEdit) {
                if (mAccessMode == 256) {
                    isReadOnlyMode = true;
                    initializeReadOnlyMode();
                } else if (mAccessMode == 273) {
                    initializeReadOnlyMode();
                } else if (mAccessMode == 65536) {
                    isReadOnlyMode = true;
                    initializeReadOnlyMode();
                } else if (mAccessMode == 16777216) {
                    showUpdateAppSnackbar();
                    isReadOnlyMode = true;
                    initializeReadOnlyMode();
                } else {
                    isReadMode = true;
                }
            }
            // Notes with smart content open as a non-clickable card with the action bar hidden,
            // and take priority over the download and edit paths below.
            if (mZNote != null && mZNote.getSmartContentAvailable()) {
                isReadMode = true;
                mWebEditorView.getNoteEditorView().setClickable(false);
                mWebEditorView.setClickable(false);
                hideActionBar();
                initializeFlightCardMode();
                sendSyncCommand(318, mZNote.getId(), true);
            } else if (mZNote != null && !mZNote.isDownloaded()) {
                Log.d("Notes", "Current Note Status : " + mZNote.getStatus());
                showProgressDialog();
                sendSyncCommand(309, mZNote.getId(), false);
            } else if (mZNote != null) {
                setEditableContent();
            }
        } else if (actionType == 1065) {
                isReadMode = true;
                mWebEditorView.getNoteEditorView().setClickable(false);
                mWebEditorView.setClickable(false);
                hideActionBar();
                initializeFlightCardMode();
        }
    }

    private void restoreExportAsImageUi(View layout, Drawable mToolBarBg, View mUnlockView, int unlockViewVisibility,
                                        Drawable navigationIcon, Menu menu, ArrayList<Integer> visible, int gravity, int maxLines) {
        if (mTitle != null) {
            mTitle.setGravity(gravity);
            mTitle.setMaxLines(maxLines);
            // A single line is set when maxLines is 1, and only then is the end ellipsized, so the
            // title returns to the layout it had before export.
            mTitle.setSingleLine(maxLines == 1);
            mTitle.setEllipsize(maxLines == 1 ? TextUtils.TruncateAt.END : null);
        }

        layout.setBackground(mToolBarBg);

        if (mUnlockView != null) {
            mUnlockView.setVisibility(unlockViewVisibility);
        }

        restoreToolbarForExport(navigationIcon, menu, visible);
    }

    /**
     * Restores the navigation icon and the visibility of each menu item from the saved flags,
     * where 1 means visible; extra items or flags are ignored because the loop stops at the
     * shorter list.
     */
    private void restoreToolbarForExport(Drawable mToolBarBg, Menu menu, ArrayList<Integer> visible) {
        if (toolBar != null) {
            toolBar.setNavigationIcon(mToolBarBg);

            if (menu != null && visible != null) {
                for (int i = 0; i < menu.size() && i < visible.size(); i++) {
                    menu.getItem(i).setVisible(visible.get(i) == 1);
                }
            }
        }
    }

    MenuFunctionalListener mMenuFunctionalListener = new MenuFunctionalListener() {
        @Override
        public void switchNote(Long noteId) {
            initializeWebViewEditorInterface();
            String content = mWebEditorView.getEditorContents();
            String title = mTitle.getText().toString().trim();
            // An empty note is discarded; a read-mode note with valid content is returned
            // unchanged without saving; anything else is saved before switching.
            if (isContentsAndTitleEmpty(content, title)) {
                setResultNoteCancel();
            } else if (isReadMode && StringExtensionsKt.isValidString(content)) {
                setResultNote();
                callActivityFinish(true, false);
            } else {
                saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), true);
            }
        }

        @Override
        public void saveMenuClicked() {
            saveMixedNote();
        }
    };

    private void saveChangedColor(boolean generateSnapshot) {
        if (isColorChanged) {
            if (mZNote != null) {
                setUpdateNoteScore(mZNote);
                mZNote.setShouldGenerateSnapshot(true);
                mZNote.setLastModifiedDate(new Date());
                setNoteGroupLastModifiedDate(mZNote);
                getZNoteDataHelper().saveNote(mZNote);
                // The snapshot is regenerated only when the caller or the launch arguments request
                // it.
                if (getArguments().getBoolean("setGenerateSnap", false) || generateSnapshot) {
                    ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
                }
            }
        } else if (mZNote != null && mZNote.isShouldGenerateSnapshot()
                && (getArguments().getBoolean("setGenerateSnap", false) || generateSnapshot)) {
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
        }
    }

    private void saveChangesOnPause() {
        if (isWebEditor() && mZNote != null) {
            saveEditorChanges(false, false);
        }
    }

    final void saveMixedNote() {
        // Nothing is saved while versions are shown, since the editor then holds version content
        // rather than the note's.
        if (mWebEditorView.isVersions()){
            return;
        }
        // The auto save timer is stopped first so no tick saves over the final save below.
        cancelAutoSaveTimer();
        // Passing true requests a snapshot refresh whenever the colour changed or a snapshot is
        // pending.
        saveChangedColor(true);

        initializeWebViewEditorInterface();
        String htmlContents = mWebEditorView.getEditorContents();
        htmlContents = preprocessEditorContents(htmlContents);
        String title = mTitle.getText().toString();

        if (actionType == 1013) {
            if (isReadMode && isColorChanged){
                getZNoteDataHelper().setUpdateSyncStatus(mZNote);
                isColorChanged = false;
            }
            // An existing note left with no title and no content is not saved; its stored copy is
            // reloaded instead and the screen closes.
            if (isContentsAndTitleEmpty(htmlContents, title)) {
                if (mZNote != null){
                    // Reload the stored note and keep its current sync status
                    getZNoteDataHelper().refreshNote(mZNote);
                    ZNote refreshedNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
                    if (refreshedNote != null) {
                        // Only the sync status is copied back, so the pending sync state in the
                        // database wins over the in-memory note.
                        mZNote.setConstructiveSyncStatus(refreshedNote.getConstructiveSyncStatus());
                    }
                }
                // A colour change made in read mode sets this flag, and the sync command is sent
                // only once before it is cleared.
                if (isNeedToSendSyncCommand && mZNote != null) {
                    if (isGuest()) {
                        GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                    } else if (!TextUtils.isEmpty(mZNote.getContent())) {
                        GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), true);
                    }
                    sendSyncCommand(338, mZNote.getId());
                    isNeedToSendSyncCommand = false;
                }
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CLOSE");
                callActivityFinish(true, false);
            } else {
                saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), true);
            }
        } else if (actionType == 1010) {
            // A new note left empty is discarded rather than saved.
            if (isContentsAndTitleEmpty(htmlContents, title)) {
                setResultNoteCancel();
            } else {
                saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), true);
            }
        }

        // Update analytics are logged once per save, and only when an auto save actually wrote
        // changes.
        if (isAutoSaveUpdateAvailable){
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UPDATE");
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UPDATE_ANDROID");
            isAutoSaveUpdateAvailable = false;
        }
    }

    final void saveToWriter() {
        if (mZNote != null) {
            getFunctionalHelper().saveToWriter(mActivity, aBoolean -> {
                return null;
            });
        }
    }

    private void scheduleAutoSave() {
        // Runs first at once and then every 5000 ms until the timer is cancelled; saveMixedNote
        // cancels it before its own save so a tick cannot run alongside that save.
        autoSaveTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The Timer thread must not touch views or the editor, so every check and save is
                // posted to the main looper; the content callback is posted again because it may
                // arrive off the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebEditorView.getNoteEditorView() != null) {
                            mWebEditorView.getNoteEditorView().isContentChanged(content -> mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mZNote != null) {
                                        // Only a real difference from the stored content triggers
                                        // a save, compared case-insensitively, so a tick with no
                                        // edits writes nothing; a null content is skipped.
                                        if (content != null && !content.equalsIgnoreCase(mZNote.getContent())) {
                                            // Marks that changes were written so saveMixedNote
                                            // logs the update events once, however many ticks
                                            // saved.
                                            isAutoSaveUpdateAvailable = true;
                                            String title = mTitle.getText().toString().trim();
                                            Log.e("AUTO SAVE", "STARTED");
                                            saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), false);
                                            // The in-memory note is updated after the save so the
                                            // next tick compares against what was just written and
                                            // does not save the same content again.
                                            mZNote.setContent(content);
                                            mZNote.setTitle(title);
                                        }
                                    }
                                }
                            }));
                        }
                    }
                });
            }
        }, 0, 5000);
    }

    private void sendSyncCommandForReadModeColorChange() {
        // Read-mode colour changes have no editor save, so the note is stamped, saved and synced
        // here directly.
        if(isReadMode && isColorChanged) {
            mNoteColorView.setRecentColors(mColor, mIsRecent);
            mNoteColorView.refreshRecentColors();
            if(mZNote != null) {
                mZNote.setShouldGenerateSnapshot(true);
                mZNote.setLastModifiedDate(new Date());
                setNoteGroupLastModifiedDate(mZNote);
                setOffLine(mZNote);
                // A note that is still only created keeps the created status 4; any other note is
                // marked as updated with 2.
                if (mZNote.isCreated()) {
                    mZNote.setConstructiveSyncStatus(4);
                } else {
                    mZNote.setConstructiveSyncStatus(2);
                }
                getZNoteDataHelper().saveNote(mZNote);

                if (isGuest()) {
                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                } else if (!TextUtils.isEmpty(mZNote.getContent())) {
                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), true);
                }
                sendSyncCommand(338, mZNote.getId());
                refreshNoteMergeOptionVisibility();
            }
        }
    }

    //Offline feature
    private void setOffLine(ZNote zNote) {
        // Notes shared with the user, or inside a shared parent, are kept available offline once
        // modified.
        if (zNote.getId() != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(zNote.getId())) {
            zNote.setOffline(true);
        }
    }

    private void setActionBar(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.tool_bar);
        if(ThemeUtils.isDarkMode()) {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }
        AppCompatActivity activity = mActivity;
        activity.setSupportActionBar(toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setElevation(0.0F);
            View customActionBarView = actionBar.getCustomView();
            mTitle = (NonAdapterTitleTextView) customActionBarView.findViewById(R.id.note_card_action_bar_title_edittext);
            setEditTextMaxLength(getResources().getInteger(R.integer.note_title_character_limit), mTitle);

            mSearchText = (CustomEditText) customActionBarView.findViewById(R.id.search_txt);

            if(mSearchText != null) {
                mSearchText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        mWebEditorView.searchTextInsideNote(charSequence.toString());
                        // Clearing the search text also clears the shown results.
                        if (TextUtils.isEmpty(charSequence.toString())) {
                            mWebEditorView.populateSearchResults("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                mSearchText.setmOnImeBack(aVoid -> {
                    if (mSearchText.isShown()) {
                        setShowSearchView(false);
                    }
                    return null;
                });

                // Adds this flag to the title's IME options while leaving the existing options in
                // place.
                mTitle.setImeOptions(mTitle.getImeOptions() | 268435456);
            }
            ((BaseActivity)mActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener);
        }
    }

    private void setActualNoteContents() {
        if(mZNote != null) {
            applyColorToViews(mZNote.getColor(), false);
            mTitle.setText(mZNote.getTitle());
            mWebEditorView.setActualNoteContents(mZNote);
        }
    }

    private void setEditorMode(boolean readMode) {
        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null){
            if (readMode) {
                mWebEditorView.getNoteEditorView().enableReadMode();
            } else {
                mWebEditorView.getNoteEditorView().enableWriteMode();
            }
        }
    }

    final void setGuestVersionContent() {
        if (mGuestVersionNote != null) {
            applyColorToViews(mGuestVersionNote.getColor(), false);
            if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
                String html = mWebEditorView.formatEditorContents(mGuestVersionNote.getContent());
                String data = html;
                if(StringExtensionsKt.isValidString(data)) {
                    // The version HTML is parsed without pretty printing so whitespace in the
                    // content stays as it was, and tags are checked against the current note
                    // before the body is shown.
                    Document doc = Parser.parse(data, "");
                    doc.outputSettings().prettyPrint(false);
                    WebEditorHelper.checkForTags(getZNoteDataHelper(), doc, mZNote.getId());
                    data = doc.body().html();
                }
                showWebEditor();
                mWebEditorView.setEditorContents(data);
            }
            if (mTitle != null) {
                mTitle.setText(mGuestVersionNote.getTitle());
            }
        }
    }

    private void setMenuItemTextColor(TempNote note) {
        if (note != null) {
            int color = note.getColor();
            boolean isBrightColor = ColorUtil.isBrightColor(color);
            // Bright note colours get black menu text and a black back arrow; dark ones get white.
            setRevertTextColor(isBrightColor ? Color.BLACK : Color.WHITE);
            setHomeUpIndicator(isBrightColor ? R.drawable.ic_arrow_back_black_24dp : R.drawable.ic_arrow_back_white_24dp);
        }
    }

    private void setResultNoteCancel() {
        // A note id of null or 0 means nothing was stored yet, so only the cancel result is set.
        if(mZNote != null && mZNote.getId() != null && mZNote.getId().longValue() != 0) {
            // A note already known to the server is kept and returned as a normal result instead
            // of being deleted.
            if (!TextUtils.isEmpty(mZNote.getRemoteId())) {
                setResultNote();
                callActivityFinish(true, false);
                return;
            } else if(isOnline() && isLoggedIn()) {
                APIUtil apiUtil = new APIUtil(mActivity, getZNoteDataHelper());
                apiUtil.deleteCommittedNote(mZNote, new APIUtil.APIUtilAdapter() {
                    @Override
                    public void deleteNoteCard(@NotNull ZNote note) {
                        getZNoteDataHelper().markNoteDeleted(note);
                        note.setDestructiveSyncStatus(6);
                        getZNoteDataHelper().saveNote(note);
                        sendSyncCommand(303, note.getId());
                    }
                });
            }

            // Guest notes are removed from the local store directly; signed-in notes go through
            // DataHelper.
            if (isGuest()) {
                getZNoteDataHelper().removeNote(mZNote);
            } else {
                DataHelper dataHelper = new DataHelper(NoteBookApplication.getContext());
                dataHelper.deleteNote(mZNote);
            }
        }

        Intent returnIntent = new Intent();
        mActivity.setResult(Activity.RESULT_CANCELED, returnIntent);
        callActivityFinish(true, false);
    }

    private void setShowSearchView(boolean enable) {
        if (mSearchText != null && mTitle != null) {
            if (enable) {
                mSearchText.setVisibility(View.VISIBLE);
                mSearchText.setText("");
                mTitle.setVisibility(View.GONE);
                mWebEditorView.showSearchResults();
            } else {
                mSearchText.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mWebEditorView.hideSearchResults();
            }
        }
    }

    private CloudAdapter cloudAdapter = new CloudAdapter() {
        @Override
        public void downloadNoteSuccess(@NotNull ZNote note, @NotNull APIResult result) {
            hideProgressDialog();
            note.setDownloaded(true);
            getZNoteDataHelper().setSyncStatusClean(note);
            getZNoteDataHelper().updateDownloadStatus(note);
            // Contents are refreshed only when the downloaded note is the one on screen, compared
            // by reference.
            if (mZNote == note) {
                setActualNoteContents();
            }
            if(result.getActivityFinish()) {
                callActivityFinish(true, false);
            }
        }

        @Override
        public void downloadNoteFailed(@NotNull ZNote note, @NotNull APIResult result) {
            hideProgressDialog();
            Log.d("Notes", "Downloading Failed");
            if(result.getActivityFinish()) {
                callActivityFinish(true, false);
            }
        }
    };

}
