package com.zoho.notebook.fragments;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.utils.URLUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.tags.TagUtils;
import com.zoho.notebook.tags.TagsPopupAdapter;
import com.zoho.notebook.tags.ZTagSuggestion;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CheckNoteFragment extends BaseCardFragmentKotlin implements CheckRecycleItemChangedListener,
        View.OnClickListener, ColorChangeListener, RatingListener, OnStartDragListener, RecyclerListAdapter.ChecklistListener {

    protected boolean colorChooser;
    private boolean mIsRecent;
    private int color;
    private boolean isColorChanged;
    private Snackbar backupVersionSnackbar;
    private NoteColorView noteColorView;
    protected int actionType;

    protected PopupWindow colorPopup;
    protected View v;
    protected int mColor;
    protected int itemLineHeight;
    protected int itemBottom;
    protected int tagPopupX, tagPopupY;
    protected CheckListRecycleView checkListView;
    private Check deletedCheck;
    private Snackbar snackbar;
    private boolean mIsTagCreationLimitExceeded, mIsTagAssociationLimitExceeded;
    private int tagStart, tagEnd;
    private EditTextMultiLineNoEnterRecycleView taggedItem;
    private ListPopupWindow tagsPopup;
    private TagsPopupAdapter tagsPopupAdapter;
    private ArrayList<ZTagSuggestion> tagsList;

    protected boolean isStatusBarTransparent;
    boolean isReadMode;
    int mCommitCount;
    View mToolContainer;
    MenuItem mActionShare, mActionCloseSearch;
    View mSearchContainer;
    CustomEditText mSearchText;
    RecyclerListAdapter listAdapter;
    boolean isSearch = false;
    private boolean isCommitAvailable;

    public void hideColorChooser() {

        // Returns at once if the chooser is not showing, so calling this again is harmless.
        if (!colorChooser) return;

        if (isFlexMode) {
            hideFlexMode();
            isFlexMode = false;
        } else {
            final int orientation = this.mActivity.getResources().getConfiguration().orientation;

            // Phones in portrait use the sliding bottom panel. Tablets and landscape use the
            // popup, which mirrors onColorPickerShow.
            if (!isTablet() && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
                mColorPickerContainer.setVisibility(View.GONE);
                mColorPickerContainer.startAnimation(animation);
            } else {
                if (colorPopup != null) {
                    colorPopup.dismiss();
                }
            }
        }
        colorChooser = false;
        // The colour is written to the note only when the chooser closes, not on every change.
        // Closing without a change leaves the note untouched.
        if (isColorChanged) {
            if (noteColorView != null) {
                noteColorView.setRecentColors(mColor, mIsRecent);
                noteColorView.refreshRecentColors();
            }

            if (mZNote != null) {
                // Saves color, not mColor, which holds the colour from onColorChange.
                mZNote.setColor(color);
                mZNote.setConflicted(false);
                mZNote.setConstructiveSyncStatus(4);
                getZNoteDataHelper().saveNote(mZNote);
                isColorChanged = false;

                if (isGuest()) {
                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                } else {
                    if (mZNote.getZTodos() != null && mZNote.getZTodos().size() > 0) {
                        GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), true);
                    }
                }

                sendSyncCommand(338, mZNote.getId());
                refreshNoteMergeOptionVisibility();
            }
        }
        // The picker took over the screen, so the keyboard comes back for whichever field still
        // has focus.
        if (mTitle != null && mTitle.isShown() && mTitle.hasFocus()) {
            KeyBoardUtil.showSoftKeyboard(mActivity, mTitle);
        }
        if (checkListView.getCurrentEditText() != null) {
            checkListView.getCurrentEditText().showKeyboard();
        }

        showCurrentReminder();
    }

    public void hideSnackBar() {
        if (this.snackbar != null && this.snackbar.isShown()) {
            this.snackbar.dismiss();
        }
    }

    public void hideSoftKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void hideVersionsView(boolean restoreNote) {
        hideVersionsViewAction();

        //re-load the note from db
        getZNoteDataHelper().refreshNote(mZNote);

        // The note is reloaded from the database either way. Only a restore pushes it back into
        // the views and makes it editable.
        if (restoreNote) {
            setNote(mZNote);
            setReadOnlyMode(false);
        }
    }

    @Override
    public void initializeAtMentions(EditTextMultiLineNoEnterRecycleView editText, int position, int selectionEnd) {
        CheckNoteFragmentExtensionKt.intializeAtMentions(this, editText, position, selectionEnd);
    }

    @Override
    public void initializeTagSuggestionsPopup(EditTextMultiLineNoEnterRecycleView editText, int position, int selectionEnd) {

        taggedItem = editText;
        tagStart = position;
        tagEnd = selectionEnd;
        int tagIndex = editText.getSelectionStart();
        // A missing layout means the view has not been laid out yet. It is forced here so the line
        // metrics below can be read.
        if (editText.getLayout() == null) {
            editText.onPreDraw();
        }
        Layout lay = editText.getLayout();
        int currentLine = lay.getLineForOffset(tagIndex);
        int baseline = lay.getLineBaseline(currentLine);
        int ascent = lay.getLineAscent(currentLine);
        int[] editTextLoc = new int[2];
        editText.getLocationOnScreen(editTextLoc);
        itemLineHeight = editText.getLineHeight();
        itemBottom = editTextLoc[1] + editText.getHeight();

        tagPopupX = (int) lay.getPrimaryHorizontal(tagIndex);
        // The popup's vertical position is the top of the cursor's line in screen coordinates,
        // adjusted for the view's own scroll. The ascent is negative, so adding it moves up from
        // the baseline.
        tagPopupY = baseline + ascent + editTextLoc[1] - editText.getScrollY();
        boolean isEmptyQuery = false;

        if (tagsPopupAdapter == null) {
            if (tagsList == null) {
                tagsList = new ArrayList<>();
            }
            tagsPopupAdapter = new TagsPopupAdapter(mActivity, tagsList);
        }

        List<ZTag> zTagList = new ArrayList<>();

        if(mZNote != null && mZNote.getId() != null) {
            // A note can hold up to 100 tags, and up to 100000 tags can exist in total. Reaching
            // either limit changes what the popup offers below. When the note has no id, both
            // flags keep their earlier values.
            mIsTagAssociationLimitExceeded = (getZNoteDataHelper().getTagCountForNoteId(mZNote.getId())) >= 100;
            mIsTagCreationLimitExceeded = (getZNoteDataHelper().getTotalTagCount()) >= 100000;
        }

        final int width = (int) mActivity.getResources().getDimension(R.dimen.tag_popup_width);

        if (tagsPopup == null) {

            tagsPopup = new ListPopupWindow(mActivity);
            tagsPopup.setModal(false);
            tagsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tagsPopup.setWidth(width);
            tagsPopupAdapter.setTagSuggestionListener(zTagSuggestion -> {

                if(zTagSuggestion.getType() != ZTagSuggestion.TYPE_ERROR) {

                    String suggestedTagText = zTagSuggestion.getTagText();
                    String suggestedTag = "#" + suggestedTagText + " ";
                    // taggedItem is cleared by the dismiss listener, so this reads the item
                    // captured at the latest popup opening. The popup and its listeners are built
                    // once and then reused.
                    String noteText = taggedItem.getText().toString();
                    // Replaces the characters from tagStart up to tagEnd with the chosen tag plus
                    // a trailing space. Indices are those captured when the popup was opened, so
                    // edits made while it is showing can shift the text under them.
                    String finalText = noteText.substring(0, tagStart) + suggestedTag + noteText.substring(tagEnd);
                    checkListView.setCompoundText(finalText);
                    checkListView.setEditing(false);

                    tagsPopup.dismiss();
                    checkListView.setSelection(finalText.length());

                    if (mZNote.getTextTags() == null) {
                        mZNote.setTextTags(new ArrayList<>());
                    }

                    if (!mZNote.getTextTags().contains(suggestedTagText)) {
                        mZNote.getTextTags().add(suggestedTagText);
                    }

                    saveTextTags();

                    updateZTagWithNoteImpact(mZNote, zTagSuggestion, false);
                }
            });

            tagsPopup.setOnDismissListener(() -> {

                if(mActivity != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(checkListView.getWindowToken(), 0);
                }
                taggedItem = null;
            });
        }

        String query = "";
        if (!TextUtils.isEmpty(editText.getText()) && editText.getText().length() > 1) {
            // Skips the character at tagStart, expected to be the leading '#', and takes the text
            // after it up to the cursor. Text of length zero or one leaves the query empty.
            query = editText.getText().subSequence(tagStart + 1, tagEnd).toString();
        }

        // A query that is empty once every '#' is removed counts as empty. It lists all tags and
        // later suppresses the offer to create a new one.
        if(TextUtils.isEmpty(query.replaceAll("#", ""))) {
            isEmptyQuery = true;
            zTagList = getZNoteDataHelper().getAllTagsForPopup();
        } else if (TagUtils.isValidTagPattern("#" +query)) {
            zTagList = getZNoteDataHelper().getTagsBasedOnPattern(query.replaceAll("#", ""));
        }

        tagsList.clear();

        boolean shouldContinue = true;
        boolean isTagAvailable = false;
        // When the note is at its tag limit, the popup shows only the error row, with no
        // suggestions. Its width grows to three quarters of the display width so the message fits.
        if(mIsTagAssociationLimitExceeded) {
            shouldContinue = false;
            tagsList.add(0, new ZTagSuggestion(mActivity.getString(R.string.notecard_tag_limit), false, -1, ZTagSuggestion.TYPE_ERROR));

            float multiplier = 0.75f;
            int displayWidth = (int) (DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(mActivity)) * multiplier);
            tagsPopup.setWidth(displayWidth);
        }

        if(shouldContinue) {
            for (ZTag zTag : zTagList) {
                // The match is case-insensitive. If the typed text already names a tag, no
                // create-new entry is added.
                if (!TextUtils.isEmpty(zTag.getLabel()) && zTag.getLabel().equalsIgnoreCase(query)) {
                    isTagAvailable = true;
                }

                if (!TextUtils.isEmpty(zTag.getLabel())) {
                    tagsList.add(new ZTagSuggestion(zTag.getLabel(), true, zTag.getId(), ZTagSuggestion.TYPE_TAG));
                }
            }

            // make room for the new-tag suggestion when the list already holds 5 entries
            if (!isEmptyQuery && !isTagAvailable && !mIsTagCreationLimitExceeded) {
                // Drops the fifth match so the create-new entry can take its place. This only
                // trims a list of exactly five, so longer lists are left as they are.
                if (tagsList.size() == 5) {
                    tagsList.remove(4);
                }

                if (TagUtils.isValidTagPattern("#" + query)) {
                    tagsList.add(new ZTagSuggestion(query, false, -1, ZTagSuggestion.TYPE_TAG));
                }
            }

            // Restores the normal width after an earlier call may have widened the popup for the
            // limit error.
            tagsPopup.setWidth(width);
        }

        tagsPopupAdapter.setTagsList(tagsList);
        tagsPopup.setAdapter(tagsPopupAdapter);
        tagsPopup.setAnchorView(editText);

        int verticalOffset = getTagPopupVerticalOffset();

        tagsPopup.setHorizontalOffset(tagPopupX);
        tagsPopup.setVerticalOffset(-1 * verticalOffset);

        // Nothing is shown when no suggestion, error or new-tag row was produced.
        if (tagsList.size() > 0) {
            tagsPopup.show();
        }
    }

    public boolean isColorChooser() {
        return this.colorChooser;
    }

    public boolean isContentEmpty() {
        String content = saveCheckList();
        // The note counts as empty only when both the checklist content and the title are empty. A
        // missing title view counts as an empty title.
        String title = mTitle != null ? mTitle.getText().toString() : null;
        return TextUtils.isEmpty(content) && TextUtils.isEmpty(title);
    }

    public boolean isTitleFocused() {
        return mTitle.isShown() && mTitle.hasFocus();
    }

    @Override
    public boolean isValidateNote() {
        return !saveChecks().isEmpty();
    }

    public void moveActivity() {
        moveCheck();
        isGroupNotes(mZNote);
        moveActivity(mZNote);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAtMentionClick(String atMentionText) {
        CheckNoteFragmentExtensionKt.onAtMentionClick(this, atMentionText);
    }

    @Override
    public void onBookmark(String url) {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CONVERT_AS_BOOKMARK");
        URLUtil urlUtil = new URLUtil();
        URLUtil.URL url1 = urlUtil.isURLValid(url);
        if (url1.isValid()) {
            isConvertAsBookmark = true;
            SmartCardUtils smartCardUtils = new SmartCardUtils();
            // The bookmark note goes into the same notebook and group as this note. The group is
            // then marked and synced so it picks up the new member.
            ZNote note = getZNoteDataHelper().createBookmarkNote(smartCardUtils.getSmartContentBase(url1
                    .getUrl()), mZNote.getZNotebook().getId(), mZNote.getZNoteGroup().getId());
            sendSyncCommand(301, note.getId(), true);
            ((BaseActivity) mActivity).setLatandLong(note);
            Toast.makeText(mActivity, R.string.bookmark_note_created_notebook, Toast.LENGTH_SHORT)
                    .show();
            mZNote.getZNoteGroup().setConstructiveSyncStatus(2);
            getZNoteDataHelper().saveNoteGroup(mZNote.getZNoteGroup());
            sendSyncCommand(700, mZNote.getZNoteGroup().getId(), false);
        } else {
            Toast.makeText(mActivity, R.string.url_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckItemChanged(Check check) {
        // The checked and unchecked menu state is refreshed only in read mode.
        if (isReadMode) {
            letShowUnCheck(this.listAdapter.getItems());
            showDeleteCheckedMenu(this.listAdapter.getItems());
        }
    }

    @Override
    public void onCheckItemDeleted(int position, Check check) {
        hideSnackBar();
        // Only the most recent deleted item is kept for undo. An earlier snackbar is dismissed
        // first.
        this.deletedCheck = check;
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CHECK_ITEM_DELETE");
        showSnackBar(position);
    }

    @Override
    public void onCheckItemTap() {
        setReadMode(false);
        if (this.checkListView != null) {
            this.checkListView.setReadMode(false);
        }
        if (this.colorChooser) {
            hideColorChooser();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doneBtn:
            case R.id.add_note_color_picker_done_btn:
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "COLOR_PICKER", "COLOR_PICKER_HIDE");
                hideColorChooser();
                showCurrentReminder();
                showEditModeControls();
                break;
            case R.id.note_card_action_bar_title_edittext:
                // Pending commits take priority over the lock check. Either one stops the title
                // edit from going ahead.
                if (mCommitCount > 0) {
                    showCommitUpdateAlert();
                    return;
                } else if (mZNote.isLocked() && isEligiblePrefForShowLock()) {
                    showAppLockActivityForResult(mActivity, 1040, mZNote, 28);
                    return;
                }

                SharingParams sharingParams = new SharingParams("updateSharedTitle");
                onWriteMode(mZNote, sharingParams);
                break;
            case R.id.locked_view_container:
            case R.id.locked_view:
                if (isNeedToShowLockActivity(mZNote)) {
                    showAppLockActivityForResult(mActivity, 1040, mZNote, 20);
                } else {
                    performUnlockProcess();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onColorChange(int color, boolean isPresetColor, boolean isRecentColor, boolean isBackground) {
        this.mColor = color;
        this.mIsRecent = isRecentColor;
        // The change is only recorded here. hideColorChooser saves it to the note later.
        this.isColorChanged = true;
        setUpdateNoteScore(mZNote);
        if (mZNote != null) {
            mZNote.setShouldGenerateSnapshot(true);
        }
        refreshColor(color);
        applyColorToViews(color, false);
        if (isRecentColor) {
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_RECENT", String.valueOf(color));
        } else if (!isPresetColor) {
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_STOCK", String.valueOf(color));
        }
        // This generic event fires for recent or custom colours but not for presets.
        if (isRecentColor || !isPresetColor) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "COLOR_CHANGE");
        }

    }

    @Override
    public void onColorFocus(boolean isColorPaged, int type) {
        if (noteColorView != null) {
            noteColorView.setPagingAction(isColorPaged);
            if (!isColorPaged) {
                noteColorView.removeGridColorSelect();
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "COLOR_PICKER", "WHEEL", String.valueOf(type));
            }
        }
        if (mFlexModeColorPickerView != null) {
            mFlexModeColorPickerView.removeGridColorSelect();
        }
    }

    public void onColorPickerShow() {
        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
            backupVersionSnackbar.dismiss();
        }
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "COLOR_PICKER", "COLOR_PICKER_SHOW");
        // Calling this again while the picker is open closes it instead.
        if (!colorChooser) {
            final int orientation = this.mActivity.getResources().getConfiguration().orientation;
            if (!isTablet() && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                KeyBoardUtil.hideSoftKeyboard(mActivity, checkListView);
                noteColorView.setColor(mColor);
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_from_bottom);
                mColorPickerContainer.setVisibility(View.VISIBLE);
                mColorPickerContainer.startAnimation(animation);
            } else {
                showPopupMenu();
            }
            colorChooser = true;
        } else {
            hideColorChooser();
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status bar is transparent only on tablets in landscape.
        isStatusBarTransparent = isTablet() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (mZNote != null) {
            setStatusBarColor(mZNote.getColor(), isStatusBarTransparent);
        }

        dismissColorChooser();
        if (noteColorView != null) {
            noteColorView.onConfigChanged(newConfig.orientation);
        }
        // Drops a popup that is no longer showing, so the next open builds a new one for the new
        // configuration.
        if (colorPopup == null || !colorPopup.isShowing()) {
            colorPopup = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mActionShare = menu.findItem(R.id.action_share);
        mActionShare.setVisible(true);
        if (actionType == 1013) {
            mToolContainer.setVisibility(View.GONE);
        }
        mActionCloseSearch = menu.findItem(R.id.action_clear);
        mActionCloseSearch.setOnMenuItemClickListener(item -> {
            // The first tap clears the search text and keeps search open. A tap with empty text
            // closes search and restores the title.
            if (mSearchText.getText().toString().isEmpty()) {
                mSearchText.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mToolContainer.setVisibility(View.GONE);
                mSearchContainer.setVisibility(View.GONE);
                if (listAdapter != null) {
                    listAdapter.setWordToHighlight(null, 0);

                }
                mActionShare.setVisible(true);
                mActionCloseSearch.setVisible(false);
                hideSearchInNoteMenu();
                hideSoftKeyboard(mSearchText);
                isSearch = false;
                return false;
            } else {
                mSearchText.setText("");
                return true;
            }
        });
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.check_list_fragment_layout1, container, false);
        return v;
    }

    @Override
    public void onDeleteAllCheckItems() {
        hideSnackBar();
        letShowUnCheck(this.listAdapter.getItems());
        showDeleteCheckedMenu(this.listAdapter.getItems());
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CHECK_ITEM_CLEAR");
    }

    @Override
    public void onEditStart() {
        setReadMode(false);
        startAutoSave();
        if (this.checkListView != null) {
            this.checkListView.setReadMode(false);
        }
        if (isCommitAvailable) {
            showCommitUpdateAlert();
        }
    }

    @Override
    public void onKeyBoardHide() {
        if (this.checkListView != null) {
            this.checkListView.setReadMode(true);
        }

        // Saves as soon as the keyboard hides, so typed text is written before the pin state.
        saveNote(false, false);
        int delay = 0;
        // Action type 1010 waits 300 ms before saving the pin status. The saved-state check skips
        // it if the fragment's state has been saved meanwhile.
        if (actionType == 1010) {
            delay = 300;
        }
        new Handler().postDelayed(() -> {
            if (!CheckNoteFragment.this.isStateSaved()) {
                savePinStatus();
            }
        }, delay);

    }
}
