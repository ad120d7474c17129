package com.zoho.notebook.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.CheckNoteActivity;
import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.ia.GeminiNanoUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PaidPlanHelper;
import com.zoho.notebook.nb_data.zusermodel.FeatureLimit;
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.tags.TagUtils;
import com.zoho.notebook.tags.TagsPopupAdapter;
import com.zoho.notebook.tags.ZTagSuggestion;
import com.zoho.notebook.utils.ActivityResultRepositoryKt;
import com.zoho.notebook.utils.AnalyticsUtil;
import com.zoho.notebook.utils.FreePlanUtils;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CheckNoteFragment extends BaseCardFragmentKotlin
        implements CheckRecycleItemChangedListener, View.OnClickListener,
        ColorChangeListener, RatingListener, OnStartDragListener
        , RecyclerListAdapter.ChecklistListener {

    private NoteColorView noteColorView;
    protected CheckListRecycleView checkListView;
    protected int mColor;
    private Snackbar snackbarSync;
    private Snackbar backupVersionSnackbar;
    private ArrayList<ZTagSuggestion> tagsList;
    private ListPopupWindow tagsPopup;
    private int tagStart;
    private int tagEnd;
    private TagsPopupAdapter tagsPopupAdapter;

    private String tagPattern;
    private boolean isCommitAvailable;
    private boolean mIsTagAssociationLimitExceeded;
    int mCommitCount;

    @Override
    public void updateTagSuggestions(String tagText, int tagStart, int tagEnd) {
        this.tagStart = tagStart;
        this.tagEnd = tagEnd;
        if (tagsPopup == null || tagsList == null) {
            return;
        }
        tagsList.clear();
        // strip the leading '#'
        String tagPattern = !TextUtils.isEmpty(tagText) & tagText.length() > 1
                ? tagText.subSequence(1, tagText.length()).toString() : "";
        this.tagPattern = tagPattern;
        // With the association limit exceeded, no new suggestions are built; the open popup is
        // kept unless the typed text stops being a valid tag, so an empty pattern here leaves it
        // as is.
        if (TextUtils.isEmpty(tagPattern) || mIsTagAssociationLimitExceeded) {
            if (mIsTagAssociationLimitExceeded) {
                if (!TextUtils.isEmpty(tagPattern)
                        && !TagUtils.isValidTagPattern(tagText)) {
                    dismissTagSuggestions();
                }
            } else {
                dismissTagSuggestions();
            }
            return;
        }
        // The pattern is checked with its '#' restored, because isValidTagPattern is called with
        // the full "#tag" form everywhere in this class.
        if (!TagUtils.isValidTagPattern("#".concat(tagPattern))) {
            dismissTagSuggestions();
            addTagAnalytics("INVALID_TAG_ENTERED");
            return;
        }
        // Set when an existing tag already equals the typed text ignoring case, so "Work" typed
        // against a stored "work" offers no duplicate new-tag entry.
        boolean exactMatch = false;
        List<ZTag> zTags = getZNoteDataHelper().getTagsBasedOnPattern(tagPattern);
        for (ZTag tag : zTags) {
            if (!TextUtils.isEmpty(tag.getLabel()) && tag.getLabel().equalsIgnoreCase(tagPattern)) {
                exactMatch = true;
            }
            tagsList.add(new ZTagSuggestion(tag.getLabel(), true, tag.getId(), ZTagSuggestion.TYPE_TAG));
        }
        // Without an exact match, the typed text is offered first as a new tag (unsaved, id -1).
        // If five matches were listed, the fifth is dropped so the list stays at five, e.g. five
        // matches become four matches plus the new entry.
        if (!exactMatch && !TextUtils.isEmpty(tagPattern)) {
            if (tagsList.size() == 5) {
                tagsList.remove(4);
            }
            if(TagUtils.isValidTagPattern("#".concat(tagPattern))) {
                tagsList.add(0, new ZTagSuggestion(tagPattern, false, -1, ZTagSuggestion.TYPE_TAG));
            }
        }
        tagsPopupAdapter.setTagsList(tagsList);
        // The offset is negated so the popup is shifted upward by the computed amount rather than
        // down.
        int verticalOffset = getTagPopupVerticalOffset();
        tagsPopup.setVerticalOffset(verticalOffset * -1);
        // An empty list leaves the popup unshown; it is only updated, not dismissed, here.
        if (tagsList.size() > 0) {
            tagsPopup.show();
        }
    }

    boolean isReadMode;
    private boolean isReadOnlyMode;

    /**
     * Only logs an analytics event for each item longer than 400 characters, on a pool thread so
     * long lists do not block the UI; null or empty lists and items log nothing.
     */
    public void sendAnalytics(List<Check> checks){
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                if (checks!=null && checks.size()>0){
                    for (Check check:checks){
                        if (check!=null && check.getText()!=null){
                            if (!TextUtils.isEmpty(check.getText()) && (check.getText().length())>400){
                                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CHECKLIST_ITEM_CHAR_COUNT");
                            }
                        }
                    }
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The argument is ignored: this fragment always registers for sync updates.
     */
    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegister) {
        super.setCanRegisterSyncCommunicator(true);
    }

    /**
     * Full screen makes the picker fill its parent; otherwise it uses the shared color-view
     * height. The note's current color is preselected only when one is set.
     */
    public void setColorPickerParams(LinearLayout colorPickerContainer, NoteColorView colorView, boolean isFullScreen) {
        colorView.setColorChangeListener(this);
        if (mZNote != null && mZNote.getColor() != null) {
            colorView.setViewContent(mActivity, mZNote.getColor(), false);
        }
        int colorViewHeight = BaseFragment.getColorViewHeight(mActivity);
        int height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : colorViewHeight;
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        colorPickerContainer.setLayoutParams(lparams);
        colorPickerContainer.setBackgroundColor(Color.BLACK);
    }

    /**
     * Populates the editor from an unsaved TempNote: title and color first, then the checklist
     * items, so the list is built with the note's color already applied.
     */
    public void setNote(TempNote zNote) {
        setTitle();
        mTitle.setText(zNote.getTitle());
        applyColorToViews(zNote.getColor(),false);
        List<Check> checks=zNote.getChecks();

        if (null != mColorPickerContainer) {
            setNoteColorView(mColorPickerContainer);
        }
        prepareChecklistNote(checks, zNote.getColor());
    }

    /**
     * For a saved note the color is cached in mColor before the list is loaded, since item loading
     * is handed to the Kotlin extension.
     */
    public void setNote(ZNote note) {
        setTitle();
        applyColorToViews(note.getColor(), true);
        mColor = note.getColor();
        CheckNoteFragmentExtensionKt.fetchDataAndPopulateList(this, note);
    }

    public void setNoteColorView(View contentView) {
        int colorViewHeight = BaseFragment.getColorViewHeight(mActivity);
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,colorViewHeight);
        parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        noteColorView = (NoteColorView) contentView.findViewById(R.id.noteColorView1);
        setColorPickerParams(mColorPickerContainer, noteColorView, false);
    }

    /**
     * The current reminder is shown only in read mode while no version is being viewed; leaving
     * read mode also hides any pending backup-version prompt.
     */
    public void setReadMode(boolean isReadMode) {
        this.isReadMode = isReadMode;
        setActionControlVisible(isReadMode);
        showEditModeControls();
        if (isReadMode && !isVersionVisible) {
            showCurrentReminder();
        } else {
            hideCurrentReminder();
            if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
                backupVersionSnackbar.dismiss();
            }
        }
    }

    /**
     * Read-only applies to both the checklist and the title; the reminder is refreshed unless a
     * version is being viewed.
     */
    public void setReadOnlyMode(boolean isReadOnlyMode) {
        this.isReadOnlyMode = isReadOnlyMode;
        checkListView.setReadOnlyMode(isReadOnlyMode);
        if (mTitle != null) {
            mTitle.setEnabled(!this.isReadOnlyMode);
        }
        if (!isVersionVisible) {
            showCurrentReminder();
        }
    }

    /**
     * Runs only while the fragment is attached and views exist. Each call adds another TextWatcher
     * and listeners to mTitle, so every edit restarts auto-save through each registered watcher.
     */
    public void setTitle() {
        if (isAdded() && mTitle != null && mActivity != null) {
            if (mZNote != null) {
                mTitle.setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_bold_default));
                mTitle.setText(mZNote.getTitle());
            }
            mTitle.setOnClickListener(this);
            mTitle.allowEmoji(true);
            mTitle.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            mTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    startAutoSave();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mTitle.setmOnImeBack(new NonAdapterTitleTextView.OnImeBack() {
                @Override
                public void onImeBack(NonAdapterTitleTextView ctl) {
                    titleFocusChange();
                }
            });
            mTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Next, Done or a hardware Enter key-down all end title editing; returning
                    // true consumes the event so no newline or focus jump follows.
                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                            || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        titleFocusChange();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void showAssistantOptions() {
        // The assistant needs either an on-device model or a network connection; with neither,
        // only a toast is shown.
        if (!GeminiNanoUtils.INSTANCE.isGeminiModelAvailable() && !NetworkUtil.isOnline()) {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        PaidPlanHelper helper = new PaidPlanHelper(getZNoteDataHelper());
        // The ZUID string must parse as a long; a non-numeric value throws here.
        FeatureMetaData metaData = helper.getFeatureMetaForFeatureId("com.zoho.notebook.askzia.cg", Long.parseLong(getMAccountUtil().getZUID()));
        String userType = null;

        // userType stays null when no feature metadata or TEXT/ALLOWED limit exists, and is passed
        // on as null to the usage check.
        if(metaData!=null && metaData.getId() != null) {
            List<FeatureLimit> limits = helper.getLimitByMetaIdAndName(metaData.getId(), "TEXT", "ALLOWED");
            if(limits != null && !limits.isEmpty()) {
                userType = limits.get(0).getUser_type();
            }
        }

        // Enabled feature: open the assistant unless the usage count is used up. Org admins and
        // individual users get an upgrade prompt; other org members are told to ask their admin.
        // Disabled feature: show the purchase sheet, which opens the assistant after a successful
        // purchase.
        if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.cg")) {
            if (!PaidFrameworkUtils.getInstance().isCountBasedFeatureExceeded("com.zoho.notebook.askzia.cg", "TEXT", null, userType)) {
                showNotebookIA();
            } else {
                if (AccountUtil.isOrgUser()) {
                    if (AccountUtil.isOrgAdmin()) {
                        AddNoteFragmentExtensionKt.showQueryLimitExceededAlert(mActivity, () -> FreePlanUtils.INSTANCE.showUpgradeBottomSheet("Ask Zia", mActivity.getSupportFragmentManager()));
                    } else {
                        AddNoteFragmentExtensionKt.showQueryLimitExceededAlert(mActivity, () -> Toast.makeText(getContext(), R.string.label_notify_admin_for_increasing_usage_limit, Toast.LENGTH_SHORT).show());
                    }
                } else {
                    AddNoteFragmentExtensionKt.showQueryLimitExceededAlert(mActivity, () -> FreePlanUtils.INSTANCE.showUpgradeBottomSheet("Ask Zia", mActivity.getSupportFragmentManager()));
                }
            }
        } else {
            PaidUtils.showPaidFeaturesBottomSheet(
                    mActivity,
                    mActivity.getSupportFragmentManager(),
                    "com.zoho.notebook.askzia.cg",
                    null,
                    new PaidUtils.PaidUtilImpl() {
                        @Override
                        public void onPurchaseSuccess(@Nullable Bundle bundle) {
                            super.onPurchaseSuccess(bundle);
                            showNotebookIA();
                        }
                    },
                    true,
                    "PURCHASE",
                    "NoteBookIA"
            );
        }
    }

    public void showBackupVersionSnackbar() {
        // Only one backup-version snackbar is shown at a time; a visible one is left in place.
        if (!(backupVersionSnackbar != null && backupVersionSnackbar.isShown())) {
            Snackbar snackbar = Snackbar.make(R.string.backup_version_found, Snackbar.LENGTH_INDEFINITE,
                    ((CheckNoteActivity) mActivity).getSyncCoordinatorView());
            snackbar.setAction(R.string.note_editor_version_confirm_notebook,
                    view -> {
                        isVersionVisible = false;
                        showHideVersionsContainer();
                        onBackPressed();
                    });
            backupVersionSnackbar = snackbar;
            snackbar.show();
        }
    }

    public void showNotebookIA() {
        String selectedText = "";

        final EditTextMultiLineNoEnterRecycleView currentEditText = checkListView.getCurrentEditText();
        if (currentEditText != null && currentEditText.getText() != null) {
            CharSequence text = currentEditText.getText();
            int start = currentEditText.getSelectionStart();
            int end = currentEditText.getSelectionEnd();
            // Negative selection bounds mean no cursor, so an empty selection is sent; a collapsed
            // cursor also gives an empty string.
            selectedText = (start < 0 || end < 0) ? "" : text.subSequence(start, end).toString();
        }
        AnalyticsUtil.addAskZiaAnalytics("list_choice", "note/checklist");
        // mZNote is dereferenced here before the null check below.
        Log.d("CheckNoteFragment", "Note Content: "+mZNote.getChecks());
        Log.d("CheckNoteFragment", "Selected text for Zia: "+selectedText);

        // Each checklist item's text is passed in list order; with no note the list stays empty.
        ArrayList<String> checkListItems = new ArrayList<>();
        if (mZNote != null) {
            checkListItems = mZNote.getChecks()
                    .stream()
                    .map(Check::getText)
                    .collect(Collectors.toCollection(ArrayList::new));
        }

        ActivityResultRepositoryKt.launchIntelligentAssistant(
            this,
            3,
            "list_choice",
            selectedText,
            "",
            mAccessMode,
            checkListItems
        );
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is forced open only if the view actually took focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void titleFocusChange() {
        if (mTitle != null) {
            // Making the title unfocusable drops its focus, so the keyboard closes and the cursor
            // leaves the title.
            mTitle.setFocusable(false);
        }
        KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle);
    }

    private void showSyncSnackBar(ZNote note) {
        // At most one sync snackbar at a time. While it shows, the note is read-only; dismissing
        // it any way other than tapping reload closes the screen.
        if (!(snackbarSync != null && snackbarSync.isShown())) {
            Snackbar snackbar = Snackbar.make(R.string.snackbar_sync_update_notebook, Snackbar.LENGTH_INDEFINITE, ((CheckNoteActivity)mActivity).getSyncCoordinatorView());
            snackbar.setAction(R.string.snackbar_action_reload_notebook, view -> {
                fetchNote(note.getID());
            });
            snackbarSync = snackbar;
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onShown(Snackbar snackbar) {
                    super.onShown(snackbar);
                    setReadOnlyMode(true);
                }

                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                        // if user didn't tap on reload, simply leave this page
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }
                }
            });
            snackbar.show();
        }
    }

    /**
     * After the write lock is gained the commit state is reset and the note is refreshed from
     * storage before being shown again in read mode.
     */
    @Override
    public void onWriteLockAcquired(ZNote note) {
        super.onWriteLockAcquired(note);
        hideProgressDialog();
        isCommitAvailable = false;
        mCommitCount = 0;
        setReadMode(true);
        getZNoteDataHelper().refreshNote(note);
        mZNote = note;
        setNote(note);
    }

    @Override
    public void onAlphaChange(int value) {

    }

    @Override
    public void onColorPickerDestroy(boolean z, boolean z1) {

    }

    @Override
    public void showRating() {

    }

    /**
     * Saves the note contents off the main thread; the save is done with the flag set to true.
     */
    public class AutoSaveTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            saveNoteContents(true);
            return null;
        }
    }

}
