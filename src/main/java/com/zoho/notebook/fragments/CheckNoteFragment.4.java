package com.zoho.notebook.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.CheckNoteActivity;
import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.databinding.EditorToolsLayoutBinding;
import com.zoho.notebook.editor.EditorOptionsAdapter;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.EditorTool;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.utils.IAUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.rating.RatingListener;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;
import com.zoho.notebook.widgets.checklistView.SimpleItemTouchHelperCallback;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class CheckNoteFragment extends BaseCardFragmentKotlin implements CheckRecycleItemChangedListener,View.OnClickListener
,ColorChangeListener,RatingListener,OnStartDragListener, RecyclerListAdapter.ChecklistListener {

    View mToolContainer;

    RecyclerListAdapter listAdapter;

    protected CheckListRecycleView checkListView;

    protected int actionType;

    protected PopupWindow colorPopup;

    private NoteColorView noteColorView;

    private ItemTouchHelper mItemTouchHelper;

    private View mToolBarView;

    private RecyclerView mNoteEditorToolbar;

    protected View v;

    View mSearchContainer;

    CustomEditText mSearchText;

    private Toolbar toolBar;

    boolean isReadMode = false;

    private Snackbar snackbar, snackbarSync, backupVersionSnackbar;
    private boolean isCommitAvailable;
    int mCommitCount = 0;

    private AlertDialog mUpdateAlert;

    private final CloudAdapter cloudAdapter;

    private final MultiWindowAbstractDragListener multiWindowAbstractDragListener;

    private void setActionBar(View rootView) {
        toolBar = rootView.findViewById(R.id.tool_bar);
        if (ThemeUtils.isDarkMode()) {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) mActivity;
        appCompatActivity.setSupportActionBar(toolBar);
        ActionBar mActionBar = appCompatActivity.getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowCustomEnabled(true);
            int layoutId = R.layout.actionbar_note_card_add;
            mActionBar.setCustomView(layoutId);
            mActionBar.setElevation(0.0f);
            View mCustomView = mActionBar.getCustomView();
            mTitle = (NonAdapterTitleTextView) mCustomView.findViewById(R.id.note_card_action_bar_title_edittext);
            setEditTextMaxLength(getResources().getInteger(R.integer.note_title_character_limit), mTitle);

            mSearchText = mCustomView.findViewById(R.id.search_txt);
            if (mSearchText != null) {
                mSearchText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String query = s.toString();
                        performSearch(query);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // On IME back, the search view stays open only while the query is non-empty.
                mSearchText.setmOnImeBack(() -> setShowSearchView(!mSearchText.getText().toString().equals("")));
                // The no-extract-UI flag keeps the title edited in place rather than in a
                // full-screen IME editor, including in landscape.
                int inputType = mTitle.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
                mTitle.setImeOptions(inputType);
            }
            ((BaseActivity) mActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener);
        }

    }

    private void setActionControlVisible(boolean isActionBarVisible) {
        if (isActionBarVisible) {
            // An existing note (one with an id) always gets the checklist menu. A note in action
            // type 1010 gets it only once it has content; otherwise all menu options are hidden.
            if ((mZNote != null && mZNote.getId() != null) || actionType == 1010 && !isContentEmpty()) {
                showCheckListCardMenu();
            } else {
                hideAllMenuOptions();
            }
        } else {
            if (actionType == 1013) {
                showCheckListCardMenu();
            } else {
                showCreateModeMenu();
            }
        }
    }

    final void setGuestVersionContent() {
        if (mGuestVersionNote != null) {
            setNote(mGuestVersionNote);
            if (mTitle != null) {
                // A guest version is view-only, so both the title and the list are locked.
                mTitle.setEnabled(false);
            }
            checkListView.setReadOnlyMode(true);
            setMenuItemTextColor(mGuestVersionNote);
        }
    }

    private void setMenuItemTextColor(TempNote mContent) {
        if (mContent != null) {
            int color = mContent.getColor();
            boolean isMenuBrightColor = ColorUtil.isBrightColor(color);
            // Menu text and the back arrow contrast with the note color: black on bright colors,
            // white on dark ones.
            setRevertTextColor(isMenuBrightColor ? Color.BLACK : Color.WHITE);
            setHomeUpIndicator(isMenuBrightColor ? R.drawable.ic_arrow_back_black_24dp : R.drawable.ic_arrow_back_white_24dp);
        }
    }

    private void setNoteStructure(List<ZTodo> checks) {
        String structure = "";
        int temp = 0;
        for (ZTodo check : checks) {
            // only the first ten items go into the short structure
            if (temp < 20) {
                structure += check.getContent() + "|";
                structure += (check.getChecked() ? "1" : "0") + "|";
            }
            temp += 2;
        }
        // Each kept item appends "content|flag|", so cutting the last character drops the trailing
        // separator. For example, two items "a" (checked) and "b" (unchecked) give "a|1|b|0".
        mZNote.setShortStructure(structure.substring(0, structure.length() - 1));
    }

    private void setRecycleViewAdapter(List<Check> checks, int maxChecks) {
        // Lists longer than 30 checks show a progress dialog while the adapter is built.
        if (checks.size() > 30) {
            showProgressDialog();
        }
        listAdapter = new RecyclerListAdapter((AppCompatActivity) mActivity, checks, maxChecks, this, this, actionType);
        listAdapter.setTagListener(this);
        if (mZNote != null && mZNote.getId() != null) {
            // Notes shared with the user take their permission mode from the share data. All other
            // notes, including unsaved ones, get the fixed default mode.
            if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(mZNote.getId())) {
                listAdapter.setActualSharePermissionMode(NotegroupFragmentExtension.getAccessMode(mZNote.getId(), 1));
            } else {
                listAdapter.setActualSharePermissionMode(805306368);
            }

        } else {
            listAdapter.setActualSharePermissionMode(805306368);
        }
        checkListView.setAdapter(listAdapter);
        checkListView.setItemViewCacheSize(17);
        checkListView.setDrawingCacheEnabled(true);
        checkListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        checkListView.setHasFixedSize(true);
        checkListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(listAdapter);
        // Drag-to-reorder is wired through the same adapter, so a new adapter needs a new
        // ItemTouchHelper.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(checkListView);

    }


    final void setReminder() {
        if (mZNote != null) {
            // In action type 1010, a note with content is saved and refreshed before the reminder
            // action runs. An existing note skips the save. A new empty note gets no reminder.
            if (actionType == 1010 && !isContentEmpty()) {
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "REMINDER", "NEW_NOTE");
                getZNoteDataHelper().saveNote(mZNote);
                mZNote.refresh();
                performReminderAction();
            } else if (mZNote.getId() != null) {
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "REMINDER");
                performReminderAction();
            }
        }
    }

    private void setShowSearchView(boolean status) {

        // Both views come from the custom action bar layout and may be absent. Without them there
        // is nothing to toggle.
        if (mSearchText == null || mTitle == null) {
            return;
        }
        if (status) {
            mSearchText.setVisibility(View.VISIBLE);
            mSearchText.isFocused();
            // Opening search always starts with an empty query.
            mSearchText.setText("");
            mTitle.setVisibility(View.GONE);
            mToolContainer.setVisibility(View.GONE);
        } else {
            mSearchText.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
            mToolContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setSyncStatusCreate() {
        // Only notes in action type 1010 that still need a snapshot are saved here. The sync
        // status is set to 2 only if the note is not yet created, so created notes keep their
        // status.
        if (mZNote != null && mZNote.isShouldGenerateSnapshot() && actionType == 1010) {
            if (!mZNote.isCreated()) {
                mZNote.setConstructiveSyncStatus(2);
            }
            getZNoteDataHelper().saveNote(mZNote);
        }
    }

    private void setVersionConfirmVisibility(boolean versionIsVisible) {
        if (versionIsVisible) {
            showRevertMenu();
        } else {
            hideAllMenuOptions();
        }
    }


    final void showCommitUpdateAlert() {
        mUpdateAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                .setMessage(mActivity.getString(R.string.snackbar_sync_update_notebook))
                .setCancelable(false)
                .setPositiveButton(R.string.update_text, (dialog, which) -> {
                    // Reloads the stored note and rebuilds the whole list from it, dropping local
                    // list state. The commit counters are reset so the refreshed content starts
                    // clean.
                    ZNote dataBaseZNote = getZNoteDataHelper().refreshNote(mZNote);
                    List<Check> checks = NBUtil.getZCheckListFromZTodoAsArrayList(dataBaseZNote.getZTodos());
                    isCommitAvailable = false;
                    mCommitCount = 0;
                    String newContent = dataBaseZNote.getContent();
                    setActionControlVisible(true);
                    setNoteContentToNoteObject(newContent, mZNote);
                    setNoteToActivity();
                    setDirtyStateAndAlarmToContent();
                    if (mZNote.getZNoteDetails() != null) {
                        if (dataBaseZNote.getZNoteDetails() != null) {
                            String titleText = dataBaseZNote.getZNoteDetails().getTitle();
                            mTitle.setText(titleText);
                            mZNote.getZNoteDetails().setTitle(titleText);
                            mZNote.getZNoteDetails().setCreatedTime(dataBaseZNote.getZNoteDetails().getCreatedTime());
                        }
                    }
                    mZNote.setLastModifiedDate(dataBaseZNote.getLastModifiedDate());
                    mZNote.setColor(dataBaseZNote.getColor());
                    // The old rows are cleared before a new adapter is attached, so stale views
                    // are not reused with the reloaded checks.
                    checkListView.removeAllViews();
                    setRecycleViewAdapter(checks, 100);
                    setMenuItemTextColor(dataBaseZNote);
                    // This reads getZNoteDetails() without a null check, unlike the title copy
                    // above.
                    setFullScreenColor(mZNote.getZNoteDetails().getColor());
            }).create();

        mUpdateAlert.show();

    }

    private void showCurrentReminder() {
        // The bottom margin is adjusted only for RelativeLayout parents and only when a reminder
        // exists. The reminder view is shown in either case.
        if (mRootView != null && mRootView.getLayoutParams() != null) {
            if ((mRootView.getLayoutParams()) instanceof RelativeLayout.LayoutParams && getReminderForCurrentNote() != null) {
                RelativeLayout.LayoutParams rootViewLP = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
                rootViewLP.setMargins(0, 0, 0, DisplayUtils.dpToPx(mActivity, (int) mActivity.getResources().getDimension(R.dimen.reminder_negative_shadow_margin)));
                mRootView.setLayoutParams(rootViewLP);
            }
        }
        showReminderView();
    }

    private void showEditModeControls() {
        if (isReadMode) {
            mToolContainer.setVisibility(View.GONE);
            mSearchContainer.setVisibility(View.GONE);
        } else {

            mToolContainer.setVisibility(View.VISIBLE);
            mSearchContainer.setVisibility(View.GONE);
            mSearchText.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);

            // The tool bar stub can be inflated only once. Later calls reuse the view kept from
            // the first inflate.
            if (mToolBarView == null) {
                EditorToolsLayoutBinding editorToolsLayoutBinding = EditorToolsLayoutBinding.bind(((ViewStub) v.findViewById(R.id.tool_bar_stub)).inflate());
                mToolBarView = editorToolsLayoutBinding.getRoot();
                mNoteEditorToolbar = editorToolsLayoutBinding.toolList;
            }

            View toolBarBackground = mToolBarView.findViewById(R.id.note_editor_options_toolbar);
            toolBarBackground.setBackgroundColor(ThemeUtils.isDarkMode() ? Color.BLACK : Color.WHITE);
            ArrayList<EditorTool> tools = new ArrayList<>();
            int color = ContextCompat.getColor(requireContext(), ThemeUtils.isDarkMode() ? R.color.application_background_color : R.color.black);

            if (isLoggedIn() && IAUtils.INSTANCE.isNotebookIAAvailable()) {
                String textStyle = requireContext().getResources().getString(R.string.accessiblity_assistant);
                // The tool ids 40 and 37 must match the values handled in the click callback
                // below.
                tools.add(new EditorTool(R.drawable.zia_icon, R.drawable.zia_icon, 40, 1, color, textStyle));
            }
            // The color tool is offered only when color-less notes are not enabled.
            if (!NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
                String textStyle = requireContext().getResources().getString(R.string.COM_NOTEBOOK_COLOR);
                tools.add(new EditorTool(R.drawable.ic_format_color_fill_black_24dp, R.drawable.ic_format_color_fill_black_24dp, 37, 1, color, textStyle));
            }

            EditorOptionsAdapter adapter = new EditorOptionsAdapter(requireContext(),
                    tools, (value, isController) -> {
                if (value == 40) {
                    openZiaImageDropDialog(requireActivity());
                } else if (value == 37) {
                    showPopupMenu();
                }
                return Unit.INSTANCE;
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
            if (mNoteEditorToolbar != null) {
                mNoteEditorToolbar.setLayoutManager(linearLayoutManager);
                mNoteEditorToolbar.setAdapter(adapter);
            }
        }
    }

    private void showPopupMenu() {
        // The popup is built and wired once, then reused on later calls. Its color view keeps the
        // color it was given at first build.
        if (colorPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.color_picker_popup, null);
            colorPopup = new PopupWindow(getContext());
            colorPopup.setContentView(popupView);
            // A background drawable is set together with outside-touchable so that taps outside
            // the popup dismiss it.
            colorPopup.setBackgroundDrawable(new BitmapDrawable());
            colorPopup.setOutsideTouchable(true);
            colorPopup.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
            colorPopup.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
            colorPopup.setAnimationStyle(R.style.alert_dialog_animation);
            noteColorView = popupView.findViewById(R.id.noteColorView1);
            noteColorView.setColorChangeListener(this);
            noteColorView.setViewContent(mActivity, mZNote.getColor(), false);
            popupShow();
            colorPopupDismissListener();
        } else {
            popupShow();
        }
    }

    private void showSnackBar(int position) {
        snackbar = Snackbar.make(R.string.snackbar_check_text, Snackbar.LENGTH_LONG, ((CheckNoteActivity) mActivity).getCoordinatorView());
        snackbar.setAction(R.string.snackbar_action_undo_notebook, v -> {
            // Undo restores the backed-up check at the position captured when this snackbar was
            // created.
            listAdapter.addBackedUpCheck(position);
            snackbar.dismiss();
        });
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
            }
        });
        snackbar.show();
    }

    final void showSyncSnackBar(ZNote zNote, boolean isUpdated) {
        // Only one sync snackbar is shown at a time. A repeat call while one is visible is ignored
        // rather than stacking another.
        if (snackbarSync != null && snackbarSync.isShown()) {
            return;
        }
        // The sync notice takes priority, so a visible backup-version snackbar is dismissed first.
        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
            backupVersionSnackbar.dismiss();
        }

        snackbarSync = Snackbar.make(R.string.snackbar_sync_update_notebook,
                Snackbar.LENGTH_INDEFINITE, ((CheckNoteActivity) mActivity).getSyncCoordinatorView());
        snackbarSync.setAction(R.string.snackbar_action_reload_notebook, v -> {
            // When isUpdated is true, the note is marked with status 8004, saved and downloaded
            // again. It is then flagged dirty with a snapshot pending and saved, and the pending
            // commit state is cleared. Otherwise the note is only reloaded from the local store
            // and made editable again.
            if (isUpdated) {

                if (mZNote != null) {
                    mZNote.setStatus(8004);
                    getZNoteDataHelper().saveNote(mZNote);
                    downloadNoteDeferred(cloudAdapter);
                    showProgressDialog();
                }
                mCommitCount = 0;
                setReadMode(true);
                if (mTitle != null) {
                    mTitle.setEnabled(true);
                }
                if (mZNote != null) {
                    mZNote.setDirty(true);
                    mZNote.setShouldGenerateSnapshot(true);
                    getZNoteDataHelper().saveNote(mZNote);

                }
                isCommitAvailable = false;
            } else {
                getZNoteDataHelper().refreshNote(mZNote);
                setNote(mZNote);
                setReadOnlyMode(false);
            }
        });
        snackbarSync.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Any dismissal other than tapping the reload action closes the activity, so a
                // swipe or a replacement snackbar ends the screen.
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION && mActivity != null) {
                    mActivity.finish();
                }
            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                // While the sync notice is up, the note is locked read-only and the menu is
                // hidden. Only the reload action restores editing.
                setReadOnlyMode(true);
                hideAllMenuOptions();

            }
        });
        addNoteUpdateTapAnalytics();
        snackbarSync.show();
    }

    private void showUncheckAllAlert() {
        new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                .setMessage(mActivity.getString(R.string.mark_as_incomplete))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    for (int i = 0; i < listAdapter.getItemCount(); i++) {
                        listAdapter.checkAllEntries(true);
                    }
                    checkListView.uncheckCheckedView(true);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                })
                .show();

    }

    final void showUpdateAlert(VersionNote versionNote) {
        List<ZTodo> checks = saveChecks();
        String modifiedStructure = getStructuredDataFromZTodo(mZNote.getZTodos());
        String restoredStructure = getStructuredDataFromZTodo(checks);
        if (versionNote != null) {
            String device = "";
            // Some device names arrive as the literal text "null". Those are shown as an empty
            // name.
            if (versionNote.getDeviceName() != null && !versionNote.getDeviceName().equals("null")) {
                device = versionNote.getDeviceName();
            }
            String latestDateWithoutYear = DateUtils.getModifiedDateWithYear(mZNote.getLastModifiedDate());
            String latestTime = DateUtils.getModifiedTime(mZNote.getLastModifiedDate());
            // The conflict dialog appears only when the edited and restored structures do not
            // differ. When they do differ, a conflicted note is instead flagged to show the
            // conflict alert later, and its conflicted flag is cleared and saved.
            if (!isNoteContentsChanged(modifiedStructure, restoredStructure)) {
                // An update dialog that is already on screen wins. No second one is stacked on top
                // of it.
                if (mUpdateAlert != null && mUpdateAlert.isShowing()) {
                    return;
                }

                if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
                    backupVersionSnackbar.dismiss();
                }

                getZNoteDataHelper().refreshNote(mZNote);
                mUpdateAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                        .setMessage(mActivity.getString(R.string.conflict_alert, device, latestTime, latestDateWithoutYear))
                        .setCancelable(false)
                        .setPositiveButton(R.string.continue_edit, (dialog, which)
                                -> setVersionFragment(VersionFragment.VersionMode.SAVED_VERSION_UPDATE)).
                                setNegativeButton(R.string.go_to_versions, (dialog, which) -> {
                                    setVersionFragment(VersionFragment.VersionMode.SAVED_VERSION);
                                }).create();
                addNoteUpdateDialogAnalytics();
                mUpdateAlert.show();
            } else {
                if (mZNote.getConflicted()) {
                    setNeedToShowConflictAlert(true);
                    mZNote.setConflicted(false);
                    getZNoteDataHelper().saveNote(mZNote);
                }
            }
        }
    }
}
