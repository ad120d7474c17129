package com.zoho.notebook.fragments;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.DefaultNoteColorActivity;
import com.zoho.notebook.databinding.CollaboratorsListBinding;
import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.dialog.MemoryCleanDialog;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.AudioResourcePlayerHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.OnSavedEditorFileResourceListener;
import com.zoho.notebook.nb_data.OnSavedEditorImageResourceListener;
import com.zoho.notebook.nb_data.html.EditorHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.utils.u1.RatingListener;

import me.saket.cascade.CascadePopupWindow;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener,
        ColorChangeListener, RatingListener {
    int actionType;
    protected CollaboratorsListBinding mCollaboratorsBinding;
    protected PopupWindow colorPopup;
    protected CascadePopupWindow simplifyOptionsPopup;

    private AudioRecorderView audioRecorderView;
    protected WebNoteEditor mWebEditorView;
    protected int mColorPickerMode;
    private AudioResourcePlayerHelper audioPlayerHelper;
    private View container;
    private boolean isTagDeepLink;
    private EditorHelper mEditorHelper;
    private ListPopupWindow tagsPopup;
    private String selectedText = "";
    protected Boolean colorChooser = Boolean.FALSE;
    private boolean sendPingCommand = false;
    private boolean isSearch = false;
    boolean isReadOnlyMode = false;
    protected int editorAnchorTop = 0;
    protected int editorAnchorBottom = 0;
    protected int tagPopupY = 0;
    private boolean mIsTagAssociationLimitExceeded = false;
    private boolean mIsTagCreationLimitExceeded = false;
    private CloudAdapter cloudAdapter = new CloudAdapter() {
        @Override
        public void onDataSetChanged() {

        }

        @Override
        public void onImagesItemClick(int position, String resourceId) {
        }

        @Override
        public void onVideoItemClick(int position, String resourceId) {
        }

        @Override
        public void onWebLinkItemClick(String url) {
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(urlIntent);
        }

        @Override
        public void onContactItemClick(ZNote zNote, String resourceId) {

        }
    };

    /**
     * Vertical offset for the tag suggestions popup, built from the stored font size, tagPopupY
     * and the editor bounds cached by initializeTagSuggestionsPopup. With both bounds still 0 the
     * space left is negative, so the first branch is taken.
     */
    public int getTagPopupVerticalOffset(int heightCount) {
        int oldFontSize = NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize();
        // The font size is taken as dp, so a font of 10 gives a 17dp gap between the cursor line
        // and the popup.
        int verticalOffset = DisplayUtils.dpToPx(mActivity, oldFontSize * 1.7f);
        int tagCursorTopValue = DisplayUtils.dpToPx(mActivity, oldFontSize * 2 + tagPopupY);
        int itemHeight = DisplayUtils.dpToPx(mActivity, 40f) * heightCount;
        // Space left below the tag cursor inside the editor, in pixels: editor bottom minus the
        // cursor's top minus the editor's top on screen.
        int finalVerticalOffset = editorAnchorBottom - tagCursorTopValue - editorAnchorTop;
        // When the list of heightCount rows, each 40dp, does not fit below the cursor, the offset
        // grows by the list height plus the font-based gap plus 10px; otherwise only the
        // font-based gap is taken off.
        if (finalVerticalOffset < itemHeight) {
            finalVerticalOffset = finalVerticalOffset + itemHeight + verticalOffset + 10;
        } else {
            finalVerticalOffset = finalVerticalOffset - verticalOffset;
        }
        return finalVerticalOffset;
    }

    /**
     * Vertical offset for the at-mention popup at cursor y. As a side effect it also sets the
     * popup and binding root height to the computed popup height.
     */
    public int getAtMentionPopupVerticalOffset(int y, int count) {
        int oldFontSize = NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize();
        int verticalOffset = DisplayUtils.dpToPx(mActivity, oldFontSize * 1.7f);
        int atMentionCursorTopValue = DisplayUtils.dpToPx(mActivity, oldFontSize * 2 + y);
        int popupHeight = 0;
        // With no entries a fixed 100dp height is used so the empty popup still has room;
        // otherwise each entry takes 72dp, so 3 entries give 216dp.
        if (count == 0) {
            popupHeight = DisplayUtils.dpToPx(mActivity, 100);
        } else {
            popupHeight = count * DisplayUtils.dpToPx(mActivity, 72);
        }

        int withToolBarPadding = DisplayUtils.dpToPx(mActivity, 56);
        int finalVerticalOffset = atMentionCursorTopValue + verticalOffset + 10;

        // A bottom of 0 means initializeTagSuggestionsPopup has not cached the editor bounds yet,
        // so the visible rect of the editor is read once and kept for later calls.
        if (editorAnchorBottom == 0) {
            Rect rect = new Rect();
            mWebEditorView.getNoteEditor().getGlobalVisibleRect(rect);
            editorAnchorBottom = rect.bottom;
        }

        // Show the popup above the cursor when it would run past the bottom of the editor
        if ((finalVerticalOffset + popupHeight + withToolBarPadding) > editorAnchorBottom) {
            // After the extra 10px the gap is taken off twice, once to clear the cursor line and
            // once as spacing, together with the full popup height.
            verticalOffset += 10;
            finalVerticalOffset = finalVerticalOffset - (popupHeight + verticalOffset * 2);
        }

        if (atMentionsPopup != null) {
            if (mCollaboratorsBinding != null && mCollaboratorsBinding.getRoot_2().getLayoutParams() != null)
                mCollaboratorsBinding.getRoot_2().getLayoutParams().height = popupHeight;
            atMentionsPopup.setHeight(popupHeight);
        }
        return finalVerticalOffset;
    }

    @Override
    public void onAtMentionTap(ZShareEntity zShareEntity, int cursorPosX, int cursorPosY) {
        PopupParams popupParams = new PopupParams(mWebEditorView.getNoteEditorView());
        popupParams.setHorizontalOffset(cursorPosX);
        // The tap always sizes the popup for 3 entries.
        popupParams.setVerticalOffset(getAtMentionPopupVerticalOffset(cursorPosY, 3));
        popupParams.setShareEntity(zShareEntity);
        showCollaboratorInfo(zShareEntity, popupParams);
    }

    @Override
    public void initializeAtMention(int contentOffset, int popupWindowX, String queryString) {
        AddNoteFragmentExtensionKt.initializeAtMentionPopup(this, contentOffset, popupWindowX, queryString);
    }

    @Override
    public void onAddImageFromGallery() {
        // Attachments need at least 0.8 of the configured space to be free. Otherwise the memory
        // clean dialog runs first and the image is only added from its callback.
        if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, NoteBookApplication.getInstance().getUserPreferences().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity, () -> {
                handleImageCreate(true);
            });
        } else {
            handleImageCreate(true);
        }
    }

    public void onApplyEditorStyle(int style) {
        if (mWebEditorView != null) {
            mWebEditorView.onApplyEditorStyle(null, style);
        }
    }

    public void hideVersionsView() {
        if (mVersionContainer.getVisibility() == View.VISIBLE) {
            Animation slide = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
            mVersionContainer.setVisibility(View.GONE);
            mVersionContainer.startAnimation(slide);
            setVersionsActionBar(false);
            disableVersionsView();
            if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                mWebEditorView.getNoteEditorView().setFocusable(true);
                mWebEditorView.getNoteEditorView().setFocusableInTouchMode(true);
            }
        }
    }

    public ZNote getNote() {
        return mZNote;
    }

    public WebNoteEditor getmWebEditorView() {
        return mWebEditorView;
    }

    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }

    public void getNoteColorActivity() {
        if (!NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
            Intent colorIntent = new Intent(mActivity, DefaultNoteColorActivity.class);
            colorIntent.putExtra("isDefault", false);
            // -1 is sent when the note has no actual colour. Nothing opens when colourless notes
            // are set.
            colorIntent.putExtra("noteColorCode", mZNote.getActualColor() != null ? mZNote.getActualColor() : -1);
            getFunctionalHelper().startResultHandleActivity(this, colorIntent, 1022);
            mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);
        }
    }

    public void moveActivity() {
        isGroupNotes(mZNote);
        moveActivity(mZNote);
    }

    @NonNull
    public OnSavedEditorImageResourceListener getOnSavedEditorImageResourceListener() {
        // The path is set on the image before the editor is told of it.
        return (zImage, localImagePath, absolutePath) -> {
            zImage.setImagePath(localImagePath);
            mWebEditorView.savedResourceImage(zImage, localImagePath, absolutePath);
        };
    }

    @NonNull
    public OnSavedEditorFileResourceListener getOnSavedEditorFileResourceListener() {
        return (zFile, localFilePath, absolutePath) -> mWebEditorView.savedResourceFile(zFile, localFilePath, absolutePath);
    }

    @Override
    public void getSimplifiedContents(@Nullable String blockId) {
        // Run on the UI thread, since the call can come from a non-UI thread.
        mActivity.runOnUiThread(() -> {
            SharingParams simplifyParams = new SharingParams("simplify");
            simplifyParams.setBlockId(blockId);
            onWriteMode(mZNote, simplifyParams);
        });
    }

    @Override
    public boolean handleAtMentionPopup() {
        if (atMentionsPopup != null && atMentionsPopup.isShowing()) {
            atMentionsPopup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleColorPopup() {
        if (colorPopup != null && colorPopup.isShowing()) {
            colorPopup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onApplyFontColor(int color) {
        // The mode is stored so the picker result can be told apart: 3 for font colour, 2 for
        // highlight.
        mColorPickerMode = 3;
        AddNoteFragmentExtensionKt.showColorPicker(this, 3, color);

    }

    @Override
    public void onApplyHighlightColor(int color) {
        mColorPickerMode = 2;
        AddNoteFragmentExtensionKt.showColorPicker(this, 2, color);
    }

    /**
     * A note is empty when it has neither text nor images.
     */
    public boolean isNoteContentsEmpty(String contents) {
        if (TextUtils.isEmpty(contents)) {
            return true;
        }
        Document document = Parser.parse(contents, "");
        document.outputSettings().prettyPrint(false);
        Elements images = document.getElementsByTag("img");
        return TextUtils.isEmpty(document.text()) && images.size() == 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            renderPhase1();
        }
        applySecureSettings();
        // The editor is inflated once the container has been laid out
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // An inflate failure is logged and the render still goes on. The toast is shown
                // only when the message mentions "webview".
                try {
                    mWebEditorView.inflateEditor();
                } catch (Exception e) {
                    if (e.getMessage() != null && e.getMessage().contains("webview")) {
                        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                    }
                    NoteBookApplication.logException(e);
                }
                // showTagInfo is called after renderPhase2, once the editor exists.
                renderPhase2();
                if (isTagDeepLink) {
                    showTagInfo();
                }
            }
        });
    }

    @Override
    public void onAddLink(boolean checkForContext, String hyperLink, String selectionText) {
        // With a link already given, the dialog opens at once: actionType 4 when the link is a
        // valid string, else 2. With no link, the selection is first read from the page through
        // JavaScript and handled in its callback.
        if (isWebEditor() && mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            if (!TextUtils.isEmpty(hyperLink)) {
                // Kept on the field so the dialog callback can use it; null becomes "".
                this.selectedText = selectionText == null ? "" : selectionText;
                AddLinkDialog.LinkDialogParams addLinkParams = new AddLinkDialog.LinkDialogParams();
                if (StringExtensionsKt.isValidString(hyperLink)) {
                    addLinkParams.setActionType(4);
                    addLinkParams.setHyperLink(hyperLink);
                } else {
                    addLinkParams.setActionType(2);
                }
                addLinkParams.setSelectionText(this.selectedText);
                showLinkNotePopup(addLinkParams);
            } else {
                mWebEditorView.getNoteEditorView().executeJavascript("javascript:getSelectionTextAndLink()",
                        value -> AddNoteFragmentExtensionKt.onSelectionTextAndLink(this, checkForContext, value));
            }
        } else {
            showAddLinkPopUp(null, null, null, null);
        }
    }

    @Override
    public void onAudioRecord() {
        // Recording is refused while the audio head service runs.
        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.cannot_record_audio_msg),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Other players are asked to pause through the music service broadcast, but only when
        // music is active.
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            if (am.isMusicActive()) {
                NoteBookApplication.getContext().sendBroadcast(i);
            }
        }
        // Without permission, the request callback calls handleAudioRecord directly, skipping the
        // recorder-open and storage checks of the granted path.
        if (((BaseActivity) mActivity).checkMicrophonePermissions()) {
            // Nothing happens when a recorder is already shown in the editor.
            if (isWebEditor() && !mWebEditorView.isAudioRecorder()) {
                if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, NoteBookBaseApplication.getInstance().getUserPreferences().getMaxStorageSpace())) {
                    MemoryCleanDialog.handleMemoryClean(mActivity, () -> {
                        handleAudioRecord();
                    });
                } else {
                    handleAudioRecord();
                }
            }
        } else {
            ((BaseActivity) mActivity).requestPermissionWithRationale(() -> {
                handleAudioRecord();
            }, "android.permission.RECORD_AUDIO", 2);
        }
    }

    @Override
    public void onAudioRecorderHide(@NotNull AudioRecorderView.AudioRecorderFinishListener audioRecorderFinishListener) {
        if (mWebEditorView.isAudioRecorder()) {
            if (audioRecorderView != null) {
                audioRecorderView.stopAndAddAudioAttachment(audioRecorderFinishListener);
            }
        }
    }

    @Override
    public void onAudioPlayerHide() {
        if (mWebEditorView.isAudioPlaying()) {
            if (audioPlayerHelper != null) {
                audioPlayerHelper.stopAudioPlay();
            }
        }
    }

    @Override
    public void onBackPress() {
        if (actionType == 1032) {
            callActivityFinish(true, true);
            return;
        }
        if (mWebEditorView != null) {
            if (mWebEditorView.handleEditorOptionsPopup()) {
                return;
            }
            if (mWebEditorView.isAudioPlaying() && audioPlayerHelper != null) {
                audioPlayerHelper.stopAudioPlay();
                return;
            }
        }
        if (isSearch) {
            hideSearchInNoteView(true);
            isSearch = false;
            return;
        }
        if (colorChooser) {
            onColorChooserHide();
            return;
        }
        // Leaving edit mode clears focus, hides the keyboard and switches the editor to read mode,
        // rather than closing the note.
        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null
                && mWebEditorView.getNoteEditorView().isFocused() && !isReadMode && !isReadOnlyMode
                && !mWebEditorView.isVersions()) {
            mWebEditorView.getNoteEditorView().clearFocusEditor();
            mWebEditorView.getNoteEditorView().clearFocus();
            KeyBoardUtil.hideSoftKeyboard(mActivity, mWebEditorView.getNoteEditorView());
            mWebEditorView.setReadMode(true);
            onWebViewStateChanged(true);
            return;
        }
        if (mTitle.isFocused()) {
            KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle);
            return;
        }
        onBackPressed();
    }

    /**
     * Handles the rest of a back press. Actions 1032 and 1065 finish at once; otherwise overlays
     * are closed one per press, and only after that is the note saved.
     */
    public void onBackPressed() {
        Log.d("Text Note Fragment ", "Back press");
        if (actionType == 1032 || actionType == 1065) {
            callActivityFinish(true, true);
            return;
        }
        if (isReadMode && colorChooser) {
            onColorChooserHide();
            showReminderView();
            return;
        }
        if (isSearch) {
            hideSearchInNoteView(true);
            isSearch = false;
            return;
        }
        // In read mode playback is stopped without consuming the press, so the checks below still
        // run.
        if (isReadMode) {
            onAudioPlayerHide();
        }
        if (simplifyOptionsPopup != null && simplifyOptionsPopup.isShowing()) {
            simplifyOptionsPopup.dismiss();
            return;
        }
        // Closing the versions view puts back the current note contents and sends the ping before
        // the reminder view is shown again.
        if (mVersionContainer != null && mVersionContainer.getVisibility() == View.VISIBLE) {
            hideVersionsView();
            setActualNoteContents();
            sendPingCommand();
            showReminderView();
            return;
        }
        // Nothing is saved while the editor shows versions.
        if (mWebEditorView != null && !mWebEditorView.isVersions()) {
            checkAudioRecorderAndSaveNote();
        }
    }

    @Override
    public void onCheckTodo() {
        SharingParams checkTodo = new SharingParams("checkTodo");
        onWriteMode(mZNote, checkTodo);
    }

    public EditorHelper getEditorHelper() {
        // Created lazily on first use and then reused.
        if (mEditorHelper == null) {
            mEditorHelper = new EditorHelper(mActivity, getZNoteDataHelper());
        }
        return mEditorHelper;
    }

    @Override
    public boolean handleTagPopup() {
        if (tagsPopup != null && tagsPopup.isShowing()) {
            tagsPopup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void handleTagClick(long accessTime) {
        getZNoteDataHelper().updateTagAccessTime(accessTime);
    }

    @Override
    public boolean isValidateNote() {
        return isValidNote();
    }

    @Override
    public void onAddFile() {
        if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, NoteBookApplication.getInstance().getUserPreferences().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity, () -> {
                handleFileAttachment();
            });
        } else {
            handleFileAttachment();
        }
    }

    @Override
    public void initializeTagSuggestionsPopup(int editorTopMargin, int toolBarBottomMargin, @NotNull String TagName) {
        if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
            // The editor's screen bounds are cached here, and the popup offset methods use them
            // later.
            int[] workcell = new int[2];
            mWebEditorView.getNoteEditor().getLocationOnScreen(workcell);
            editorAnchorTop = workcell[1];
            editorAnchorBottom = workcell[1] + mWebEditorView.getNoteEditor().getHeight();
            tagPopupY = toolBarBottomMargin;
        }
        // The limits are checked only for a saved note with an id: 100 tags per note and 100000
        // tags in all. Without an id the previous flags stay as they were.
        if (mZNote != null && mZNote.getId() != null) {
            mIsTagAssociationLimitExceeded = getZNoteDataHelper().getTagCountForNoteId(mZNote.getId()) >= 100;
            mIsTagCreationLimitExceeded = getZNoteDataHelper().getTotalTagCount() >= 100000;
        }
        // Posted to the UI thread, since the call may come from the editor's JavaScript bridge.
        mActivity.runOnUiThread(() -> AddNoteFragmentExtensionKt.showTagSuggestionsPopup(this, editorTopMargin, TagName));
    }

}
