package com.zoho.notebook.fragments;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.obvotec.util.temp.APIUtil;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.export_import.ZNELParser;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.ia.GeminiNanoUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;
import com.zoho.notebook_api_kit.response.NetworkResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public class CheckNoteFragment extends BaseCardFragmentKotlin implements CheckRecycleItemChangedListener,
        View.OnClickListener, ColorChangeListener, RatingListener,
        OnStartDragListener, RecyclerListAdapter.ChecklistListener {

    protected int actionType;
    protected int mColor;
    protected CheckListRecycleView checkListView;
    protected PopupWindow colorPopup;
    boolean firstImeBackPress = true;
    RecyclerListAdapter listAdapter;
    MenuItem mActionShare;
    MenuItem mActionCloseSearch;
    ImageView findNext;
    ImageView findPrevious;
    boolean isSearch = false;
    int currentPosition = 0;
    private AlertDialog mUpdateAlert;
    CustomEditText mSearchText;
    View mToolContainer;
    View mSearchContainer;
    TextView mSearchResultCount;
    int mCommitCount;
    boolean isReadMode;
    MenuFunctionalListener mMenuFunctionalListener;
    private Check deletedCheck;
    private boolean isTagDeepLink;
    boolean isUpdateOnVersions;
    private NoteColorView noteColorView;
    private final CloudAdapter cloudAdapter;

    /**
     * While searching, the first back press only hides the keyboard. The next press leaves search
     * mode, restores the title and clears the highlight. Outside search mode, back is handled as
     * normal.
     */
    private void onActionBarNavigationClick(View v) {
        if (isSearch) {
            if (firstImeBackPress) {
                hideSoftKeyboard(mSearchText);
                firstImeBackPress = false;
            } else {
                if (listAdapter != null) {
                    listAdapter.setWordToHighlight(null, 0);
                }
                mActionShare.setVisible(true);
                mActionCloseSearch.setVisible(false);
                hideSearchInNoteMenu();
                if (isSearch) {
                    mSearchText.setVisibility(View.GONE);
                    mTitle.setVisibility(View.VISIBLE);
                    mToolContainer.setVisibility(View.GONE);
                    mSearchContainer.setVisibility(View.GONE);
                    isSearch = false;
                } else {
                    backPressed(false);
                }
            }
        } else {
            backPressed(false);
        }
    }

    /**
     * When not searching, a click while the title is focused commits the title and puts both the
     * fragment and the list into read mode.
     */
    private void onTitleClick(View v) {
        if (isSearch) {
            mSearchText.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
            mToolContainer.setVisibility(View.VISIBLE);
            isSearch = false;
        } else {
            mActionShare.setVisible(true);
            if (isTitleFocused()) {
                titleFocusChange();
                setReadMode(true);
                if (checkListView != null) {
                    checkListView.setReadMode(true);
                }
            }

        }

    }

    /**
     * IME "next" on the title switches to edit mode and moves focus to the first item with the
     * cursor at its end. Returning true consumes the action.
     */
    private boolean onTitleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            titleFocusChange();
            setReadMode(false);
            if (checkListView != null) {
                checkListView.setReadMode(false);
            }
            EditTextMultiLineNoEnterRecycleView firstET = checkListView.getFirstEditText();
            if (firstET != null) {
                firstET.setFocusable(true);
                firstET.setFocusableInTouchMode(true);
                firstET.requestFocus();
                firstET.setSelection(firstET.getText().length());
                KeyBoardUtil.showSoftKeyboard(mActivity, firstET);
            }
            return true;
        }
        return false;
    }

    /**
     * These return null because the Kotlin caller expects a Unit result.
     */
    private Unit assistantOptionNotebookIa2() {
        showNotebookIA();
        return null;
    }

    private Unit assistantOptionNotebookIa3() {
        showNotebookIA();
        return null;
    }

    private Unit assistantOptionNotebookIa4() {
        showNotebookIA();
        return null;
    }

    /**
     * Builds a path like <storage>/<note name>/GuestVersions/<note name>_1.znel. Nothing is
     * restored unless the check on this path passes.
     */
    private void onRestoreBackupClick(View v) {
        String versionPath = getStorageUtils().getStoragePath() + File.separator + mZNote.getName() + File.separator +
                "GuestVersions" + File.separator + mZNote.getName() + "_1"
                + ".znel";
        if (AlbumBox$$ExternalSyntheticOutline0.m(versionPath)) {
            String fileContent = StorageUtils.getInstance().readContentFromFile(versionPath);
            restoreBackupVersion(ZNELParser.Companion.getNoteFromZNEL(fileContent, "", mZNote.getId()));
            setNote(mZNote);
            // Sent only after the restored note is shown, so the sync command acts on the replaced
            // content.
            sendSyncCommand(338, mZNote.getId().longValue());
        }
    }

    /**
     * Resets the commit counter and saves the note with status 8004 before the download starts.
     * The progress dialog is shown even when there is no note.
     */
    private void onCommitUpdateConfirm(DialogInterface d, int s) {
        mCommitCount = 0;
        if (mZNote != null) {
            mZNote.setStatus(8004);
            getZNoteDataHelper().saveNote(mZNote);
            downloadNoteAsync(cloudAdapter);
        }
        showProgressDialog();
    }

    // 37 opens the color picker, 40 opens the AI assistant
    private boolean onEditModeKey(View v, int s, int k) {
        switch (s) {
            case 37:
                mToolContainer.setVisibility(View.GONE);
                CheckNoteFragmentExtensionKt.showColorPicker(this, mColor);
                return true;
            case 40:
                // The assistant needs either the on-device model or a network connection. Feature
                // flags are checked in order: first the "ia.cg" flag, then the "askzia.cg" flag,
                // then organisation or trial eligibility.
                if (GeminiNanoUtils.INSTANCE.isGeminiModelAvailable() || NetworkUtil.isOnline()) {
                    if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ia.cg")) {
                        ZiaAnnouncementBottomSheet ziaAnnouncementBottomSheet = new ZiaAnnouncementBottomSheet();
                        ziaAnnouncementBottomSheet.setIsExistingBYOK(true);
                        ziaAnnouncementBottomSheet.show(mActivity.getSupportFragmentManager(), ziaAnnouncementBottomSheet.getTag());
                    } else if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.cg")) {
                        if (PaidFrameworkUtils.getInstance().isFeatureMarkedAsDisabled("com.zoho.notebook.askzia.cg")) {
                            AddNoteFragmentExtensionKt.showFeatureDisabledAlert(mActivity);
                        } else {
                            showAssistantOptions();
                        }
                    } else {
                        if (AccountUtil.isOrgUser()) {
                            if (!AddNoteFragmentExtensionKt.showFeatureDisabledAlert(mActivity)) {
                                showAssistantOptions();
                            }
                        } else {
                            // Non-organisation users are asked whether a trial is allowed. A 200
                            // response shows the announcement sheet. Any other code, or a failure,
                            // shows the paid-features sheet.
                            new APIUtil(requireContext(), getZNoteDataHelper()).isTrialAllowed(new APIUtilCallbackImpl() {
                                @Override
                                public void onFailure(int i) {
                                    super.onFailure(i);
                                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_CG");
                                    PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.askzia.cg", null, new PaidUtils.PaidUtilImpl() {
                                        @Override
                                        public void onBannerCancel() {
                                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_CG");
                                        }

                                        @Override
                                        public void onPurchaseSuccess(Bundle data) {
                                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_CG");
                                        }
                                    }, true, "PURCHASE", "NoteBookIA");
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    super.onSuccess(result);
                                    if (result instanceof NetworkResponse) {
                                        if (((NetworkResponse) result).getCode().intValue() == 200) {
                                            ZiaAnnouncementBottomSheet ziaAnnouncementBottomSheet = new ZiaAnnouncementBottomSheet();
                                            ziaAnnouncementBottomSheet.show(requireActivity().getSupportFragmentManager(), ziaAnnouncementBottomSheet.getTag());
                                        } else {
                                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_CG");
                                            PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.askzia.cg", null, new PaidUtils.PaidUtilImpl() {
                                                @Override
                                                public void onBannerCancel() {
                                                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_CG");
                                                }

                                                @Override
                                                public void onPurchaseSuccess(Bundle data) {
                                                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_CG");
                                                }
                                            }, true, "PURCHASE", "NoteBookIA");
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                return true;
        }
        return true;
    }

    /**
     * Undo works once per delete because deletedCheck is cleared afterwards. When the list holds a
     * single unchecked item at index 0, that slot is replaced rather than a second row being
     * added.
     */
    private void onDeleteUndoClick(int position, View view) {
        if (deletedCheck != null) {
            // Captured before the insert so the action controls return to the mode that was active
            // before the undo.
            boolean isReadModeOld = isReadMode;
            if (position == 0 && listAdapter.isSingleUncheckedItem()) {
                listAdapter.setItems(deletedCheck, position);
            } else {
                checkListView.addItem(deletedCheck, position);
            }
            setActionControlVisible(isReadModeOld);
            deletedCheck = null;
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CHECK_ITEM_DELETE_UNDO");
        }
    }

    private void onSyncRetryClick(ZNote zNote, View v) {
        getZNoteDataHelper().refreshNote(zNote);
        mZNote = zNote;
        setNote(mZNote);
        setReadOnlyMode(false);
    }

    private void onUncheckAllConfirm(DialogInterface dialog, int which) {
        uncheckAll();
    }

    private void onUpdateContinueEditing(DialogInterface dialog, int which) {
        mUpdateAlert.dismiss();
        if (mZNote.getConflicted()) {
            addDataConflictContinueEditingAnalytics();
        } else {
            addNoteUpdateContinueEditingAnalytics();
        }
    }

    /**
     * When offline this returns before isUpdateOnVersions is set, so no save is triggered.
     */
    private void onUpdateViewVersions(DialogInterface dialog, int which) {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "VIEW_VERSIONS");
        if (!isOnline()) {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mZNote.getConflicted()) {
            handleDataConflict();
            addDataConflictAlertGoToVersionAnalytics();
        } else {
            addNoteUpdateGoToVersionAnalytics();
        }
        // Set before saveNote so that the save path can tell the save came from the versions
        // choice.
        isUpdateOnVersions = true;
        saveNote(false, false);
        if (mActivity.getCurrentFocus() != null) {
            mActivity.getCurrentFocus().clearFocus();
        }
    }

    /**
     * Saves first so the snapshot is replaced using the current content, and only when the note
     * asks for a snapshot.
     */
    private void moveCheck() {
        saveNote(false, false);
        if (mZNote != null && mZNote.isShouldGenerateSnapshot()) {
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
        }
    }

    /**
     * Reverting asks once. When the constructive sync status is 4, a second overwrite confirmation
     * is needed before reverting.
     */
    final void onVersionsConfirmation() {
        new DeleteAlert(mActivity, mActivity.getString(R.string.version_dialog_message),
                mActivity.getString(R.string.GENERAL_TEXT_YES), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL),
                true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                if (mZNote != null && mZNote.getConstructiveSyncStatus().intValue() == 4) {
                    new DeleteAlert(mActivity, mActivity.getString(R.string.overwrite_version),
                            mActivity.getString(R.string.GENERAL_TEXT_YES), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL),
                            true, new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onYes() {
                            revertNote();
                        }

                        @Override
                        public void onNo() {
                        }
                    });
                } else {
                    revertNote();
                }
            }

            @Override
            public void onNo() {
            }
        });

    }

    final void performNoteDelete() {
        // The winning score uses 5004 for a copied note and 5003 otherwise.
        mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004 : 5003);
        deleteCheck();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
        privateShareTrashAnalytics("CHECK_NOTE");
    }

    /**
     * Searches a snapshot of the adapter items, case-insensitively, for the trimmed word. The
     * counter shows "current/total" and always starts at 1. The first match becomes
     * currentPosition.
     */
    final void performSearch(String word) {
        if(listAdapter == null){
            return;
        }
        // The next and previous listeners capture this copy, so edits to the list after the search
        // are not seen by them until performSearch runs again.
        List<Check> items = new ArrayList<>();
        items.addAll(listAdapter.getItems());
        int count = 0;
        // AtomicInteger lets the next and previous listeners below change the shared "current"
        // counter from their inner classes.
        AtomicInteger totalCount = new AtomicInteger(1);

        if (word != null && !word.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                Check check = items.get(i);
                if (check != null && check.getText() != null &&
                        check.getText().toLowerCase().contains(word.toLowerCase().trim())) {
                    if (count == 0) {
                        currentPosition = i;
                    }
                    count++;
                    // Rewritten on every match. After the loop it reads "1/N", where N is the full
                    // match count. For example, three matches give "1/3".
                    mSearchResultCount.setText(String.valueOf(totalCount.get()) + "/" + String.valueOf(count));
                    listAdapter.setWordToHighlight(word, currentPosition);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) checkListView.getLayoutManager();
                    if (mLayoutManager != null) {
                        // The offset of -5 leaves about five rows above the match on screen, so
                        // the match is not pinned to the top edge.
                        mLayoutManager.scrollToPositionWithOffset(currentPosition - 5, 0);
                    }
                }
            }
        }
        // A non-empty word with no hits shows "0/0". An empty search box shows the generic results
        // label and clears the highlight.
        if (count == 0 && word != null && !word.isEmpty()) {
            mSearchResultCount.setText("0/0");
            if (listAdapter != null) {
                listAdapter.setWordToHighlight(null, 0);
            }
        } else if (mSearchText.getText().toString().isEmpty()) {
            mSearchResultCount.setText(R.string.results);
            if (listAdapter != null)
                listAdapter.setWordToHighlight(null, 0);
        }
        // A final copy so both listeners can capture the total found by this search.
        final int matchCount = count;
        findNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks forward to the next matching item. Past the last index it wraps to
                // position 0 and sets the counter back to 1.
                if (currentPosition + 1 < items.size()) {
                    while (currentPosition + 1 < items.size()) {
                        currentPosition++;
                        Check check = items.get(currentPosition);
                        if (check != null && check.getText() != null &&
                                check.getText().toLowerCase().contains(word.toLowerCase().trim())) {
                            totalCount.getAndIncrement();
                            break;
                        }
                    }
                } else {
                    currentPosition = 0;
                    totalCount.set(1);
                }
                mSearchResultCount.setText(String.valueOf(totalCount.get()) + "/" + String.valueOf(matchCount));
                listAdapter.setWordToHighlight(word, currentPosition);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) checkListView.getLayoutManager();
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(currentPosition - 5, 0);
                }
            }
        });

        findPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks backward to the previous matching item. Before index 0 it wraps to the
                // last index and sets the counter to the total.
                if (currentPosition - 1 >= 0) {
                    while (currentPosition - 1 >= 0) {
                        currentPosition--;
                        Check check = items.get(currentPosition);
                        if (check != null && check.getText() != null &&
                                check.getText().toLowerCase().contains(word.toLowerCase().trim())) {
                            totalCount.getAndDecrement();
                            break;
                        }
                    }
                } else {
                    currentPosition = items.size() - 1;
                    totalCount.set(matchCount);
                }
                mSearchResultCount.setText(String.valueOf(totalCount.get()) + "/" + String.valueOf(matchCount));
                listAdapter.setWordToHighlight(word, currentPosition);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) checkListView.getLayoutManager();
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(currentPosition - 5, 0);
                }
            }
        });
    }




    private void popupShow() {
        noteColorView.setColor(mColor);
        colorPopup.showAtLocation(colorPopup.getContentView(), Gravity.CENTER, 0, 0);
    }

    /**
     * A new session token is created for each render. Conflicted notes show the conflict alert
     * before the content loads.
     */
    private void renderNote() {
        mSessionToken = ContentUtil$$ExternalSyntheticOutline0.m();
        setProgressDialogCancel(new AddNoteFragment$$ExternalSyntheticLambda1(3));
        if (mZNote != null && mZNote.getConflicted()) {
            showDataConflictAlert();
        }

        // Action type 1013 applies the note's stored colour to the views without further side
        // effects.
        if (mZNote != null && actionType == 1013) {
            applyColorToViews(mZNote.getColor(), false);
        }

        // Notes that are not downloaded yet are fetched, with progress shown, unless the action
        // type is 1010. In every other case the local note is shown directly.
        if (mZNote != null && !mZNote.isDownloaded() && actionType != 1010) {
            showProgressDialog();
            Handler handler = new Handler();
            downloadNoteAsync(cloudAdapter);
        } else {
            setNote(mZNote);
        }

        setFields("note/checklist", mMenuFunctionalListener);
        if (isTagDeepLink) {
            showTagInfo();
        }
    }

    /**
     * Restores the layout that was altered for export, putting the adapter's caption and hint rows
     * back before the shared view restore runs.
     */
    private void restoreCheckNoteExportUi(Drawable background, Menu menu, ArrayList<Integer> menuVisibility, int titleVisibility, int helpIconVisibility, View addToCardView, int gravity){
        if (mTitle != null) {
            mTitle.setGravity(gravity);
        }
        if (listAdapter != null) {
            listAdapter.restoreCaptionItemAfterExport();
            listAdapter.restoreHintItemAfterExport();
        }
        restoreCheckNoteViewsForExport(background, menu, menuVisibility, titleVisibility, helpIconVisibility, addToCardView);
    }

    // Serialises the items as "text|checked|" pairs and drops the trailing separator
    private String saveCheckList() {
        checkListView.saveCheckItem();
        String itemsToSave = "";
        if (checkListView.getmItems() != null) {
            for (Check item : checkListView.getmItems()) {
                if (item.getText() != null && !TextUtils.isEmpty(item.getText().replace(" ", ""))) {
                    itemsToSave = itemsToSave + item.getText().replaceAll("\\|", "\\\\\\\\|") + "|";
                    itemsToSave = itemsToSave + (item.isChecked() ? "1" : "0") + "|";
                }
            }
        }

        // Strips the final "|" only when at least one item was written. An empty list returns "".
        if (itemsToSave.length() != 0) {
            itemsToSave = itemsToSave.substring(0, itemsToSave.length() - 1);
        }
        return itemsToSave;
    }

    /**
     * Unlike saveCheckList, only null or empty text is skipped here, so an item made only of
     * spaces still becomes a ZTodo.
     */
    private List<ZTodo> saveChecks() {
        List<ZTodo> zTodos = new ArrayList<>();
        // Flushes pending edits from the list view into its items before they are read.
        checkListView.saveCheckItem();
        if (checkListView.getmItems() != null) {
            for (Check item : checkListView.getmItems()) {
                if (!TextUtils.isEmpty(item.getText())) {
                    ZTodo zTodo = new ZTodo();
                    zTodo.setZNote(mZNote);
                    zTodo.setChecked(item.isChecked());
                    zTodo.setContent(item.getText());
                    zTodos.add(zTodo);
                }
            }
        }
        return zTodos;
    }
}
