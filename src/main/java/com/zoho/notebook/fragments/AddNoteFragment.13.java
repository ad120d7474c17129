package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.AudioResourcePlayerHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.PhotocardOptions;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.html.Tags$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.utils.AppConstants;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.utils.u1.RatingListener;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener,
        NoteEditorListener, ColorChangeListener, RatingListener {
    @Override
    public void onResume() {

        // The lock receiver is registered before super.onResume(), so a lock result broadcast
        // during resume is not missed.
        registerForLockResponse(mLockSessionBroadCast);
        super.onResume();
        if (mWebEditorView != null) {
            mWebEditorView.resumeEditorWebView();
        }
        Analytics.INSTANCE.logScreen("TEXT_NOTE");
        // For this action type the resume stops here: the open-note id is not recorded, and no
        // read-only setup, recorder check, or connectivity receiver is run.
        if(actionType==1032){
            return;
        }
        if(mZNote!=null && actionType==1013){
            NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(mZNote.getId());
        }

        if (isReadOnlyMode || BaseCardFragmentKotlin.Companion.getReadOnlyAccessModes().contains(mAccessMode) || mAccessMode == 16777216) {
            initializeReadOnlyMode();
        }
        checkForRecorderServiceUsage();
        // The null check keeps the connectivity receiver from being registered twice when the
        // fragment resumes again.
        if (connectionReceiver == null) {
            connectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A connectivity change commits only an edit that was saved while offline and
                    // is still pending.
                    if (isOnline() && haveToCommit) {
                        commitNote();
                    }
                }
            };
            mActivity.registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onScanTable() {
        if (mZNote != null) {
            Bundle bundle = getArguments();
            // A missing notebookId reads as 0.
            long mSelectedNotebookId = bundle.getLong("notebookId");
            PhotocardOptions options = new PhotocardOptions();
            options.setTableScannerNeeded(true);
            options.setNoteBookId(mSelectedNotebookId);
            getFunctionalHelper().startCamera(this, options);
        }
    }

    @Override
    public void onSetLowRatingScore() {
        setLowRatingScore();
    }

    @Override
    public void onShowOwnerNotPaidAlert() {
        NotegroupFragmentExtension.onShowOwnerNotPaidAlert(this, mZNote.getId(), 1);
    }

    @Override
    public void onShowProgressDialog() {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> showProgressDialog(getString(R.string.please_wait), false));
        }
    }

    @Override
    public void onShowPurchaseBanner() {
        PaidUtils.showPaidFeaturesBottomSheet(mActivity, getChildFragmentManager(), "com.zoho.notebook.sharing", null, null);
    }

    @Override
    public void onShowReceiverNotPaidAlert() {
        NotegroupFragmentExtension.onShowReceiverNotPaidAlert(this);
    }

    @Override
    public void onShowReminder() {
        showReminderView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read-mode notes get no auto-save timer until a write lock is acquired.
        if (!isReadMode) {
            initAutoSave();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is cancelled on stop so no save runs while the fragment is not visible.
        cancelAutoSaveTimer();
        if (mWebEditorView != null) {
            mWebEditorView.pauseEditorWebView();
        }
        com.zoho.notebook.nb_core.log.Log.d("Text note", "Stop");
    }

    @Override
    public void onStopAudioPlay() {
        if(audioPlayerHelper!=null){
            audioPlayerHelper.stopAudioPlay();
        }
    }

    @Override
    public void onUnsupportedImageOpen(ZResource zResource) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        File file = new File(zResource.getPath());

        // Setting datatype manually
        String mimetype = zResource.getMimeType();
        // The stored MIME type is set explicitly so the chooser lists apps for that type and does
        // not depend on the file's extension.
        intent.setDataAndType(Uri.fromFile(file), mimetype);
        mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.open_using)));
    }

    @Override
    public void onVersionContentDownloaded(TempNote tempNote, long sToken) {
        super.onVersionContentDownloaded(tempNote, sToken);

        // Results requested by another window carry a different session token and are ignored.
        if (sToken != mSessionToken) {
            com.zoho.notebook.nb_core.log.Log.d("Notes", "Data not belong to this window");
            return;
        }
        if (mZNote != null) {
            // Content downloaded for a different note is ignored, even when the session token
            // matches.
            if (!tempNote.getRemoteId().equals(mZNote.getRemoteId())) {
                return;
            }
            hideProgressDialog();
            if (mVersionsAdapter != null && mVersionsAdapter.getSelectedList() == 0 && mZNote != null) {
                String originalContent = mZNote.getContent();
                // The version confirmation is shown only when the stored content is non-empty and
                // the version differs from it in content hash, color, or title. Titles are
                // compared only when both of them are present.
                if (!TextUtils.isEmpty(originalContent) && (originalContent.hashCode() != tempNote.getHash() || tempNote.getColor() != mZNote.getColor().intValue() || (mZNote.getTitle() != null && tempNote.getTitle() != null && !tempNote.getTitle().equals(mZNote.getTitle())))) {
                    setVersionConfirmVisibility(true);
                }
            }
            setVersionsContent(tempNote);
            setMenuItemTextColor(tempNote);
        }
    }

    @Override
    public void onVersionWebAudioPlay(@NonNull String s, @NonNull String versionContent) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(versionContent)) {
            Toast.makeText(getContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
        } else {
            ZResource zResource = new ZResource();
            zResource.setRemoteId(s);
            zResource.setPath(versionContent);
            // A ZResource is built in memory here only to play the version's audio; its duration
            // is read from the file at the given path.
            zResource.setStatus(8002);
            zResource.setMimeType("audio/m4a");
            zResource.setMediaDuration(DisplayUtils.getDurationOfAudio(zResource.getPath()));
            mActivity.runOnUiThread(() -> {
                startVersionPreviewAudioPlay(zResource);
            });
        }
    }

    @Override
    public void onVersionsBtnClicked() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "VIEW_VERSIONS");
        showVersionsBottomSheet();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh token is taken per view, so version downloads started before the view was
        // recreated are discarded in onVersionContentDownloaded.
        mSessionToken = ContentUtil$$ExternalSyntheticOutline0.m();
        getDataToRender();
        getViewReferences(container);
        ((BaseActivity)mActivity).setMultiwindowDragItem(dropView, multiWindowAbstractDragListener);
        // The open-note id is recorded here and again in onResume, so it is set again each time
        // the fragment returns to the foreground.
        if(mZNote!=null && actionType==1013){
            NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(mZNote.getId());
        }
    }

    @Override
    public void onViewFile(@NonNull String fileId) {
        startFileNoteActivity(fileId);
    }

    @Override
    public void onViewHandDrawImg(@NotNull String handDrawResourceId) {
        // When the note is over its size limit, the size check handles it and the drawing is not
        // opened.
        if (checkForNoteSize(mZNote, 0, null)) {
            return;
        }
        startHandDrawNoteActivity(handDrawResourceId, 1037, 1013);
    }

    @Override
    public void onViewImage(int resId) {
        if (checkForNoteSize(mZNote, 0, null)) {
            return;
        }
        startImageNoteActivity(resId);
    }

    @Override
    public void onWebAudioDownload(@NotNull ZResource zResource) {
        // audioPlayerHelper is used without a null check here, unlike onStopAudioPlay.
        if (mZNote != null)
            audioPlayerHelper.webAudioDownloadActions(zResource, mZNote.getId());
    }

    @Override
    public void onWebAudioPlay(@NotNull String resourceId) {
        if (TextUtils.isEmpty(resourceId) || mZNote == null) return;
        ZResource zResource = Tags$$ExternalSyntheticOutline0.m(getZNoteDataHelper(), mZNote, resourceId);
        // An unknown resource id does nothing.
        if (zResource == null) return;

        // Resources that are not audio are offered to an external app through a chooser instead of
        // the built-in player.
        if (ZResource.isAudio(zResource.getMimeType())) {
            mActivity.runOnUiThread(() -> {
                startAudioPlay(zResource);
            });
        } else {
            com.zoho.notebook.nb_core.log.Log.d("Notes", "Unsupported audio : " + zResource.getMimeType());
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(mActivity.getString(R.string.unsupported_audio));
            builder.setPositiveButton(R.string.GENERAL_TEXT_OPEN, (dialog, which) -> {
                onUnsupportedImageOpen(zResource);
            });
            builder.show();
        }
    }

    @Override
    public void onWebViewStateChanged(boolean b) {
        if (b) {
            onReadMode(mZNote, new SharingParams("editSharedContent"));
            // Read mode turns auto-save off; write mode turns it back on and dismisses the
            // performance snackbar.
            isAutoSaveNeeded = false;
        } else {
            onWriteMode(mZNote, new SharingParams("editSharedContent"));
            if (performanceSnackbar != null && performanceSnackbar.isShown()) {
                performanceSnackbar.dismiss();
            }
            isAutoSaveNeeded = true;
        }
    }

    @Override
    public void onWriteLockAcquired(ZNote note, SharingParams params) {
        super.onWriteLockAcquired(note, params);

        // When storage is exceeded the paid-features sheet is shown and the requested action does
        // not run, even though the write lock was acquired.
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
            return;
        }

        // An oversized note is forced into read mode, and the requested action is dropped.
        if (checkForNoteSize(mZNote, params.getAllowedNoteSize(), params)) {
            mWebEditorView.setNoteSizeExceeded(true);
            mWebEditorView.setReadMode(true);
            return;
        } else {
            mWebEditorView.setNoteSizeExceeded(false);
        }
        if (params.getActionType() != null && !TextUtils.isEmpty(params.getActionType())) {
            switch (params.getActionType()) {
                case "updateSharedTitle":
                    editTitle();
                    break;
                case "colorChange":
                    editNoteColor();
                    break;
                // Focus is set up before the soft keyboard is shown, so the keyboard attaches to
                // the editor; the title is made unfocusable so typing goes to the body.
                case "editSharedContent":
                    isReadMode = false;
                    if (mWebEditorView != null) {
                        mWebEditorView.setReadMode(isReadMode);
                        setEditorMode(isReadMode);
                        mWebEditorView.getNoteEditorView().setFocusable(true);
                        mWebEditorView.getNoteEditorView().setFocusableInTouchMode(true);
                        mWebEditorView.getNoteEditorView().requestFocus();
                        mWebEditorView.getNoteEditorView().focusAfterWriteLock();
                        mWebEditorView.showEditModeControls();
                        KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditor().getContext(), mWebEditorView.getNoteEditor());
                        mTitle.setFocusable(false);
                        // Auto-save restarts here because onStart only starts it when the note
                        // opened in write mode.
                        initAutoSave();
                        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
                            backupVersionSnackbar.dismiss();
                        }
                        if (audioRecorderView != null) {
                            audioRecorderView.dismissAudioSnackBar();
                        }
                    }
                    setActionControlVisible(true);
                    hideReminderView();
                    setShowSearchView(false);
                    break;
                // A default label placed before other cases still matches only unknown action
                // types, because switch order does not affect which case is chosen.
                default:
                    break;
                case "simplify":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.ZNE_SIMPLIFY_EDIT);
                    performFetchSimplifiedContents(params.getBlockId());
                    break;
                case "deleteNEBlock":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.ZNE_DELETE);
                    AddNoteFragmentExtensionKt.performNEBlockDelete(this, params.getBlockId());
                    break;
                case "merge":
                    startNoteMergeActivity(1);
                    break;
                case "checkTodo":
                    if (mWebEditorView != null) {
                        mWebEditorView.performCheckTodo();
                    }
                    break;
            }
        }

    }

    public void pasteWithoutFormat() {
        if (mWebEditorView != null) {
            mWebEditorView.pasteWithoutFormat();
        }
    }

    public void performAutoSaveProcess() {
        if (mZNote == null || !isWebEditor()) {
            return;
        }
        // Auto-save is skipped while a paste or recording is in progress, while versions are
        // shown, or after the editor switched to read mode, which clears isAutoSaveNeeded.
        if (mWebEditorView == null || mWebEditorView.isPasteInProgress() || mWebEditorView.isAudioRecorder() || isVersions() || !isAutoSaveNeeded) {
            return;
        }

        String mNoteTitleText = mTitle.getText().toString();
        String editorContents = mWebEditorView.getEditorContents();

        // An empty editor is never saved, so auto-save can never overwrite a note with blank
        // content.
        if (isNoteContentsEmpty(editorContents)) {
            return;
        }

        String content = preprocessEditorContents(editorContents);
        boolean contentChanged = isContentChanged(content, mNoteTitleText);
        // A title edit alone is enough to save, even when the body is unchanged.
        if (contentChanged || isTitleModified) {
            updateMixedNoteContents(mNoteTitleText, content, true);
            // While offline or logged out the commit is deferred; connectionReceiver commits it
            // once connectivity returns and haveToCommit is still set.
            if (isOnline() && isLoggedIn()) {
                haveToCommit = false;
                setNoteCommited(true);
                commitNote();
            } else {
                haveToCommit = true;
            }
        }
    }

    public void performFetchSimplifiedContents(String blockId) {
        mActivity.runOnUiThread(()-> AddNoteFragmentExtensionKt.fetchSimplifiedContents(AddNoteFragment.this, blockId));
    }

    public void performGalleryResult(ArrayList<String> uri) {
        ArrayList<String> uriList = new ArrayList<>();
        long totalNoteSize = 0;
        if (uri != null && !uri.isEmpty()) {
            for (int i = 0; i < uri.size(); i++) {
                if (FileCardUtils.isValidFileSize(new File(uri.get(i)))) {
                    uriList.add(uri.get(i));
                    totalNoteSize = totalNoteSize + FileCardUtils.getFileSizeInBytes(new File(uri.get(i)));
                }
            }
        }
        // Files that fail isValidFileSize are skipped silently, and their size is not counted
        // toward the total.
        long allowedNoteSize = getPaidFrameworkUtils().getAllowedNoteCardSize(mZNote);
        // mZNote is used without a null check here, so a note must already be loaded.
        long noteSize = ZNoteDataHelperExtensionKt.computeNoteSize(getZNoteDataHelper(), mZNote);

        // The size limit is enforced only for notes shared with the user. For example, with a 5 MB
        // allowance, a 4 MB note plus 2 MB of new images is rejected as a whole, and none of the
        // images are added.
        if (getPrivateShareDataHelper().isSharedWithMe(mZNote.getId(), 1)) {
            if (noteSize + totalNoteSize > allowedNoteSize) {
                Toast.makeText(mActivity, R.string.note_size_exceeded, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        dispatchGalleryResourcesToTextNote(uriList);
    }

    public void performSearchInNote(String searchText) {
        isSearch = true;
        setShowSearchView(true);
        hideReminderView();
        // Given search text is filled in directly; otherwise the empty field is focused and the
        // keyboard is opened.
        if (!TextUtils.isEmpty(searchText)) {
            mSearchText.setText(searchText);
        } else {
            mSearchText.requestFocus();
            // The short delay lets the focus change settle before the keyboard is requested.
            mSearchText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyBoardUtil.showSoftKeyboard(mActivity, mSearchText);
                }
            }, 200);
        }
        // The action controls are hidden after the search view is shown, so the two changes do not
        // run in the same frame.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setActionControlVisible(false);
            }
        }, 150);
    }

    @Override
    public void populateSearchResults(@NonNull String searchStr) {
        if (!TextUtils.isEmpty(searchStr)) {
            mWebEditorView.populateSearchResults(searchStr);
        }
    }

    // Strips editor-only markup from the HTML before it is saved.
    public String preprocessEditorContents(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Document document = Parser.parse(content, "");
            if (document != null) {
                // Pretty printing is off so no whitespace is added to the saved HTML, which would
                // change the content that isContentChanged compares.
                document.outputSettings().prettyPrint(false);
                Elements tags = document.getElementsByClass("tag");
                for (Element e : tags) {
                    String text = e.text();
                    String dataPrefix = e.attr("data-prefix");
                    // An empty or missing data-prefix falls back to "#", so a tag with text "work"
                    // and no prefix is saved as "#work".
                    String prefix = TextUtils.isEmpty(dataPrefix) ? "#" : dataPrefix;
                    e.text(prefix + text);
                    // unwrap() keeps the rewritten text in place and drops the surrounding tag
                    // element.
                    e.unwrap();
                }
                Elements profileIcon = document.getElementsByClass("profileIcon");
                for (Element e : profileIcon) {
                    e.remove();
                }
                Elements zShare = document.getElementsByClass("zShare");
                for (Element e : zShare) {
                    String text = e.text();
                    String href = e.attr("data-href");
                    // The element is renamed to an anchor and its href is taken from data-href, so
                    // the mention is saved as a normal link; the text gains "@", so "Sam" becomes
                    // "@Sam".
                    e.tagName("a");
                    e.removeAttr("src");
                    e.attr("href", href);
                    e.text("@" + text);
                }
                Elements preview = document.getElementsByClass("zLinkPreview");
                for (Element e : preview) {
                    // The parent is read before remove(), because the element no longer has a
                    // parent afterwards. The parent's whole text is then replaced by its own href,
                    // so any other text inside that parent is also lost.
                    Element parent = (Element) e.parentNode();
                    e.remove();
                    if (parent != null) {
                        parent.text(parent.attr("href"));
                        parent.removeClass("preview");
                        parent.removeAttr("contenteditable");
                    }
                }
                Elements tableImages = document.getElementsByTag("img");
                for (Element e : tableImages) {
                    e.removeAttr("onerror");
                    // An image-marker whose src points to an http address keeps its src; every
                    // other img loses src and data-resourcepath, so local file paths are not saved
                    // into the note.
                    if (e.attr("class").equals("image-marker") && e.attr("src").contains("http")) continue;
                    e.removeAttr("src");
                    e.removeAttr("data-resourcepath");
                }
                Elements tableWrapper = document.select(".ztablewrapper");
                for (Element element : tableWrapper) {
                    element.unwrap();
                }
                Elements divs = new Elements();
                divs.addAll(document.select("div"));
                divs.addAll(document.select("blockquote"));
                divs.addAll(document.select("pre"));

                for(Element div: divs) {
                    div.removeAttr("dir");
                }
                Elements neContainers = document.select(".ne-container");
                for (Element element : neContainers) {
                    element.unwrap();
                }
                Elements neEditContainer = document.select(".ne-edit-container");
                for (Element element : neEditContainer) {
                    element.remove();
                }
                Elements highlights = document.select(".zHighlight");
                for (Element element : highlights) {
                    element.removeClass("zHighlight");
                }
                // Only the body's inner HTML is returned, without the html and head wrappers that
                // the parser adds.
                return document.body().html();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return "";
    }

    public void processPictureTakenResult(Intent intent) {
        // Camera results arriving without a loaded note are dropped.
        if (mZNote == null)
            return;
        if (intent != null && intent.getExtras() != null) {
            ArrayList<String> pathFiles = new ArrayList<>();
            // Only paths that pass the per-file size check are added. The shared-note limit then
            // applies to their combined size, as in performGalleryResult.
            ArrayList<String> resultArrayList = intent.getExtras().getStringArrayList("photoCardImagePaths");
            long totalNoteSize = 0;

            if (resultArrayList != null && resultArrayList.size() > 0) {
                for (int i = 0; i < resultArrayList.size(); i++) {
                    if (FileCardUtils.isValidFileSize(new File(resultArrayList.get(i)))) {
                        pathFiles.add(resultArrayList.get(i));
                        totalNoteSize = totalNoteSize + FileCardUtils.getFileSizeInBytes(new File(resultArrayList.get(i)));
                    }
                }
            }
            long allowedNoteSize = getPaidFrameworkUtils().getAllowedNoteCardSize(mZNote);
            long noteSize = ZNoteDataHelperExtensionKt.computeNoteSize(getZNoteDataHelper(), mZNote);
            if (getPrivateShareDataHelper().isSharedWithMe(mZNote.getId(), 1)) {
                if (noteSize + totalNoteSize > allowedNoteSize) {
                    Toast.makeText(mActivity, R.string.note_size_exceeded, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            dispatchGalleryResourcesToTextNote(pathFiles);
        }
    }

    @Override
    public void reloadNoteContents() {
        reloadUpdatedNoteContents();
    }

    int actionType;
    protected FrameLayout dropView;
    private View container;
    protected WebNoteEditor mWebEditorView;

    Snackbar performanceSnackbar;
    Snackbar backupVersionSnackbar;



    private boolean isSearch = false;
    private CustomEditText mSearchText;
    boolean isReadOnlyMode = false;


    private AudioResourcePlayerHelper audioPlayerHelper;
    private AudioRecorderView audioRecorderView;
    private boolean isTitleModified = false;
    private boolean isAutoSaveNeeded = false;

    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // mZNote is read without a null check, so this receiver needs a loaded note. Both the
            // action id and the remote id must match before the lock result is applied.
            if (!TextUtils.isEmpty(mZNote.getRemoteId()) && intent.getStringExtra("id").equals(AppConstants.LOCK_BROADCAST_ACQUIRE)
                    && intent.getStringExtra("remoteId").equals(mZNote.getRemoteId())) {
                // A missing lockType reads as -1, which matches neither lock type, so the
                // broadcast is ignored.
                if (intent.getIntExtra("lockType", -1) == AppConstants.LOCK_TYPE_EDIT) {
                    onWriteLockAcquired(mZNote, new SharingParams(intent.getStringExtra("fromWhere"), intent.getStringExtra("incomingRequest")));
                } else if (intent.getIntExtra("lockType", -1) == AppConstants.LOCK_TYPE_READ) {
                    onReadLockAcquired(mZNote, new SharingParams.Builder().buildForBroadcast());
                }
            }
        }
    };
    private BroadcastReceiver connectionReceiver;
    private boolean haveToCommit = false;

}
