/*
 * Shows trashed notebooks and note groups in a grid and carries out put-back, delete and
 * empty-trash on them. loadTrash rebuilds the list from ZNoteDataHelper, creates or refreshes the
 * TrashAdapter, and then isTrashEmpty and refreshTrashControls sync the empty message and the host
 * TrashFragment's buttons; that pair of calls is repeated after deletes and put-backs. Taps toggle
 * the adapter selection, and the fragment's buttons route through onClick either to putBack or to
 * a confirmation dialog that leads to deleteOrEmptyTrash. setTrashFragment and setTrashListener
 * must be called before those actions, because they use mTrashFragment and trashViewListener
 * directly. Paging from the cloud is tracked with isFetching and mIsEligibleForNextFetch, and
 * addNewTrashList merges each fetched page into the list.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.TrashActivity;
import com.zoho.notebook.adapters.TrashAdapter;
import com.zoho.notebook.fragments.TrashFragment;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.utils.MathUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ShortcutUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.ShadowImageView;
import com.zoho.notebook.widgets.gridview.ZNGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrashView extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * Items backing the grid; loadTrashItems replaces it with a new list and addNewTrashList
     * appends fetched pages to it.
     */
    private List<Object> trashList = new ArrayList<>();
    private ZNGridView trashGridView;
    private CustomTextView noInfoView;
    /**
     * Card margin percentage read from resources in init and passed to each TrashAdapter this view
     * creates.
     */
    private int mMarginPerc = 0;
    private TrashAdapter trashAdapter;
    private TrashViewListener trashViewListener;
    private ZNoteDataHelper noteDataHelper;
    /**
     * Set by addNewTrashList from the size of the last fetched page; gates paging in
     * onReachedLastItem and starts out true so the first page may be requested.
     */
    private boolean mIsEligibleForNextFetch = true;
    /**
     * True from the moment fetchNotesFromCloud sends a sync command until addNewTrashList or
     * setDefaultValueForFetching clears it, so a second fetch is not started while one is pending.
     */
    private boolean isFetching = false;
    /**
     * Set when the user confirms a delete or puts items back; the host reads it through
     * isDataModified.
     */
    private boolean isDataModified = false;

    private View mLoaderView;

    /**
     * Becomes true once putBack has run and is not reset anywhere in this class.
     */
    private boolean isPutBack;
    /**
     * Set when onShuffleEnd arrives before the snapshot task has finished, so that task's
     * onPostExecute applies its bitmap and clears the cached snapshot.
     */
    private boolean mIsShuffleEnd;
    /**
     * Card view passed to onShuffleEnd whose fake_image is refreshed when the snapshot task
     * completes; cleared after use.
     */
    private View mShuffledView;
    /**
     * False while the shuffle snapshot task runs and true once it has finished; onShuffleEnd uses
     * it to decide who clears the cache.
     */
    private boolean mIsSavedCache;
    private View mTrashMainContainer;
    private View mTrashContainer;
    private TrashFragment mTrashFragment = null;

    public TrashView(Context context) {
        super(context);
        init(context);
    }

    public TrashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent and attached to this FrameLayout by the addView call at the
        // end of init.
        View contentView = LayoutInflater.from(context).inflate(R.layout.trash_layout, null);
        mTrashMainContainer = contentView.findViewById(R.id.trash_view_main_layout);
        mTrashContainer = contentView.findViewById(R.id.trash_container);
        mLoaderView = contentView.findViewById(R.id.loading_container);
        mLoaderView.setVisibility(View.GONE);
        mMarginPerc = getResources().getInteger(R.integer.note_card_margin_perc);
        this.mContext = context;
        trashGridView = (ZNGridView) contentView.findViewById(R.id.trash_grid_view);
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        trashGridView.setIsNeedToDisplayToast(false);
        trashGridView.setFlingToShowControlsNeeded(false);
        trashGridView.setNoteCardGridViewListener(mNoteCardGridViewListener);
        // Tablets override the grid's column count with the portrait tablet default.
        if (DisplayUtils.isTablet(context)) {
            trashGridView.setNumColumns(DisplayUtils.mDefaultPoraitColumnForTablet);
        }
        // Half of the note card margin becomes the top and bottom padding, so a card margin of 16
        // gives 8 above and 8 below the grid content.
        int margin = DisplayUtils.getNoteCardMargin(context, NBUtil.isMultiWindow(mContext)) / 2;
        trashGridView.setPadding(0, margin, 0, margin);
        noInfoView = (CustomTextView) contentView.findViewById(R.id.no_info_text_view);
        addView(contentView);
    }

    /**
     * Recomputes card sizes from the grid's current width after a configuration change; nothing
     * happens until an adapter exists.
     */
    public void onConfigChanged() {
        if (trashAdapter != null)
            trashAdapter.setWidthAndHeight(trashGridView == null ? 0 : trashGridView.getWidth());
    }

    public boolean isPutBack() {
        return isPutBack;
    }

    /**
     * Order matters: loadTrashItems rebuilds trashList first, then the adapter is created on the
     * first call or handed the new list on later calls, and only then are the empty message and
     * buttons updated, since both read the adapter.
     */
    public void loadTrash() {
        loadTrashItems();
        if (trashAdapter == null) {
            trashAdapter = new TrashAdapter(mContext, trashList, getResources().getInteger(R.integer.note_card_column_counts), mMarginPerc, trashGridView.getWidth());
            trashGridView.setAdapter(trashAdapter);
        } else {
            trashAdapter.setListItems(trashList);
        }
        isTrashEmpty();
        refreshTrashControls();
    }


    /**
     * Deletes the selected items. With exactly one selected item the cell is removed with an
     * animation and the data removed when it ends; with more, each item gets its own AsyncTask
     * that removes its data in the background and then drops its adapter position on the main
     * thread.
     */
    public void delete() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext(), R.style.AppProgressDialogTheme);
        progressDialog.setCancelable(false);
        final AccountUtil accountUtil = new AccountUtil();
        // Positions are sorted highest first so removing one never shifts a position still
        // waiting; a selection of [2, 5] becomes [5, 2], and after index 5 is removed index 2
        // still names the same item.
        Collections.sort(trashAdapter.getSelectedList(), Collections.reverseOrder());
        try {
            final int size = trashAdapter.getSelectedList().size();
            for (final int position : trashAdapter.getSelectedList()) {

                // The adapter item's model type decides whether the notebook or the note group
                // data calls are used.
                if (trashAdapter.getItem(position).getModelObj() instanceof ZNotebook) {
                    final ZNotebook noteBook = trashAdapter.getNoteBook(position);
                    if (size == 1) {
                        removeGridCell(accountUtil, position, noteBook);
                        trashViewListener.onDelete(noteBook.getId(), TrashViewListener.TYPE_NOTEBOOK);
                        Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTEBOOK");
                        isTrashEmpty();
                        refreshTrashControls();
                    } else {
                        // One dialog is shared by all tasks started in this call; the isShowing
                        // check keeps it from being shown again for each item, and each task's
                        // onPostExecute dismisses it if it is still showing.
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            public Void doInBackground(Void... params) {
                                // Logged-in accounts use the FromTrash removal call and other
                                // accounts the plain removal call; the same split is used for
                                // notebooks and note groups everywhere in this class.
                                if (accountUtil.isLoggedIn()) {
                                    getZNoteDataHelper().removeNoteBookFromTrash(noteBook);
                                } else {
                                    getZNoteDataHelper().removeNotebook(noteBook);
                                }
                                return null;
                            }

                            @Override
                            public void onPostExecute(Void aVoid) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                trashViewListener.onDelete(noteBook.getId(), TrashViewListener.TYPE_NOTEBOOK);
                                Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTEBOOK");
                                if (size > 1) {
                                    trashAdapter.remove(position);
                                }
                                isTrashEmpty();
                                refreshTrashControls();
                            }
                        }.execute();
                    }
                } else {
                    final ZNoteGroup noteGroup = trashAdapter.getNoteGroup(position);
                    if (size == 1) {
                        removeGridCell(accountUtil, position, noteGroup);
                        setAnalytics(accountUtil, noteGroup, size, position);
                        isTrashEmpty();
                        refreshTrashControls();
                    } else {
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            public Void doInBackground(Void... params) {
                                if (accountUtil.isLoggedIn()) {
                                    getZNoteDataHelper().removeNoteGroupFromTrash(trashAdapter.getNoteGroup(position));
                                } else {
                                    getZNoteDataHelper().removeNoteGroup(trashAdapter.getNoteGroup(position));
                                }
                                return null;
                            }

                            @Override
                            public void onPostExecute(Void aVoid) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                setAnalytics(accountUtil, noteGroup, size, position);
                                isTrashEmpty();
                                refreshTrashControls();
                            }
                        }.execute();
                    }
                }
            }
            // The selection is cleared as soon as the loop has started the tasks, not when they
            // finish.
            trashAdapter.emptySelectedList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a note-group deletion only for logged-in accounts: as the group id when the group
     * holds more than one trashed note, otherwise as the id of its single trashed note. The
     * adapter position is removed only when more than one item was being deleted; the single-item
     * path goes through removeGridCell instead.
     */
    private void setAnalytics(AccountUtil accountUtil, ZNoteGroup noteGroup, int size, int position) {
        if (accountUtil.isLoggedIn()) {
            if (noteGroup.getTrashedNotes().size() > 1) {
                trashViewListener.onDelete(noteGroup.getId(), TrashViewListener.TYPE_NOTEGROUP);
                Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTE_GROUP");
            } else {
                trashViewListener.onDelete(noteGroup.getTrashedNotes().get(0).getId(), TrashViewListener.TYPE_NOTE);
                Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTE_CARD");
            }
        }
        if (size > 1) {
            trashAdapter.remove(position);
        }
    }

    /**
     * Animates the cell at position out of the grid and removes the group's data only when the
     * animation ends, then refreshes the empty message and buttons; callers therefore notify the
     * listener and log analytics before the data is actually gone.
     */
    private void removeGridCell(final AccountUtil accountUtil, int position, final ZNoteGroup noteGroup) {
        trashGridView.removeGridCell(position, new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (accountUtil.isLoggedIn()) {
                    getZNoteDataHelper().removeNoteGroupFromTrash(noteGroup);
                } else {
                    getZNoteDataHelper().removeNoteGroup(noteGroup);
                }
                isTrashEmpty();
                refreshTrashControls();
            }
        });
    }

    /**
     * Notebook counterpart of the method above, with the same order: animation first, data removal
     * and UI refresh in onAnimationEnd.
     */
    private void removeGridCell(final AccountUtil accountUtil, int position, final ZNotebook noteBook) {
        trashGridView.removeGridCell(position, new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (accountUtil.isLoggedIn()) {
                    getZNoteDataHelper().removeNoteBookFromTrash(noteBook);
                } else {
                    getZNoteDataHelper().removeNotebook(noteBook);
                }
                isTrashEmpty();
                refreshTrashControls();
            }
        });
    }

    /**
     * Returns nothing; it shows the nothing-in-trash text and hides the grid container when the
     * adapter has zero items, and does the reverse otherwise. trashAdapter must already exist.
     */
    public void isTrashEmpty() {

        if (trashAdapter.getCount() == 0) {
            noInfoView.setVisibility(View.VISIBLE);
            mTrashContainer.setVisibility(View.GONE);
            noInfoView.setText(mContext.getString(R.string.nothing_in_trash));
        } else {
            noInfoView.setVisibility(View.GONE);
            mTrashContainer.setVisibility(View.VISIBLE);
        }
    }

    public ZNGridView getTrashGridView() {
        return trashGridView;
    }

    public void clearSelectedList() {
        if (trashAdapter != null) {
            trashAdapter.emptySelectedList();
        }
    }

    /**
     * Callbacks the host receives for each put-back or delete; the TYPE constants tell whether the
     * long id passed is a note, notebook or note group id.
     */
    public interface TrashViewListener {
        int TYPE_NOTE = 1;
        int TYPE_NOTEBOOK = 2;
        int TYPE_NOTEGROUP = 3;

        void onPutBack(long object, int type);

        void onDelete(long object, int type);

        /**
         * Sent once after the whole trash has been emptied, in place of per-item onDelete calls.
         */
        void onEmptyTrash();
    }

    /**
     * Restores the selected items: each is reported to the listener, logged, restored through
     * ZNoteDataHelper and removed from the adapter, and all restored notebooks and notes are then
     * handed to ShortcutUtils together.
     */
    public void putBack() {

        // Returns early only when an adapter exists and holds no items.
        if (trashAdapter != null && trashAdapter.getCount() <= 0) return;
        // Requires setTrashFragment to have supplied the fragment before any put-back.
        mTrashFragment.setMediumRatingScore();
        setDataModified(true);
        // Highest positions first, for the same reason as in delete, since each position is
        // removed inside the loop.
        Collections.sort(trashAdapter.getSelectedList(), Collections.reverseOrder());
        try {
            // Holds both notebooks and notes restored from trash
            List notes = new ArrayList<>();
            for (int position : trashAdapter.getSelectedList()) {
                if (trashAdapter.getItem(position).getModelObj() instanceof ZNotebook) {
                    trashViewListener.onPutBack(trashAdapter.getNoteBook(position).getId(), TrashViewListener.TYPE_NOTEBOOK);
                    notes.add(trashAdapter.getNoteBook(position));
                    getZNoteDataHelper().putBackNoteBook(trashAdapter.getNoteBook(position));
                    Analytics.INSTANCE.logEvent("TRASH", "TRASH", "PUTBACK", "NOTEBOOK");
                } else {
                    // The group's notes still in trash are read fresh from the data helper and
                    // decide the report: exactly one note is reported as TYPE_NOTE with that
                    // note's id, zero or several as TYPE_NOTEGROUP with the group id. The same
                    // list is set on the group before it is passed to putBackNoteGroup.
                    List<ZNote> trashedNotes = getZNoteDataHelper().getNotesInTrash(trashAdapter.getNoteGroup(position).getId());
                    if (trashedNotes.size() == 0 || trashedNotes.size() > 1) {
                        trashViewListener.onPutBack(trashAdapter.getNoteGroup(position).getId(), TrashViewListener.TYPE_NOTEGROUP);
                        Analytics.INSTANCE.logEvent("TRASH", "TRASH", "PUTBACK", "NOTE_GROUP");
                    } else {
                        trashViewListener.onPutBack(trashedNotes.get(0).getId(), TrashViewListener.TYPE_NOTE);
                        Analytics.INSTANCE.logEvent("TRASH", "TRASH", "PUTBACK", "NOTE_CARD");
                    }
                    notes.addAll(trashedNotes);
                    trashAdapter.getNoteGroup(position).setNotes(trashedNotes);
                    getZNoteDataHelper().putBackNoteGroup(trashAdapter.getNoteGroup(position), true);
                }
                trashAdapter.remove(position);
            }
            trashAdapter.emptySelectedList();
            // Every notebook and note collected in the loop is passed to ShortcutUtils in a single
            // call.
            ShortcutUtils.enableMultipleShortcut(mContext, notes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the try block, so the flag, empty message and buttons are updated even when an
        // exception stopped the loop partway.
        isPutBack = true;
        isTrashEmpty();
        refreshTrashControls();
    }

    public void setTrashListener(TrashViewListener trashViewListener) {
        this.trashViewListener = trashViewListener;
    }

    /**
     * Re-reads the helper from the application when the field is null and a context is present;
     * otherwise it returns whatever the field holds, which may be null.
     */
    public ZNoteDataHelper getZNoteDataHelper() {
        if (noteDataHelper == null) {
            if (mContext != null) {
                noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
            }
        }
        return noteDataHelper;
    }

    /**
     * Replaces trashList with a fresh list from the data helper, sorted by MathUtils.quickSort,
     * and records its size in the grid through setPreLast. An empty local trash asks for a cloud
     * fetch, but fetchNotesFromCloud returns without fetching while trashAdapter is null, which is
     * the case during the first loadTrash call.
     */
    public void loadTrashItems() {
        trashList = new ArrayList<>();
        trashList.addAll(getZNoteDataHelper().getTrashList());
        MathUtils.quickSort(trashList);
        trashGridView.setPreLast(trashList.size());
        if (trashList.size() == 0) {
            fetchNotesFromCloud();
        }
    }

    /**
     * Clears the pending-fetch flag, re-enables paging and sets the grid's pre-last marker to
     * zero.
     */
    public void setDefaultValueForFetching() {
        setIsFetching(false);
        setIsEligibleForNextFetch(true);
        trashGridView.setPreLast(0);
    }

    /**
     * Merges one page from a cloud sync. It clears isFetching, hides the loader and decides
     * whether another page may follow: a combined size of 20 or more keeps paging on, so 15 notes
     * plus 5 deleted notes allows another fetch while 12 in total stops it.
     */
    public void addNewTrashList(List<?> notes, List<?> deletedNotes) {
        setIsFetching(false);
        getLoaderView().setVisibility(GONE);
        int size = 0;
        if (notes != null) {
            size += notes.size();
        }
        if (deletedNotes != null) {
            size += deletedNotes.size();
        }

        if (size >= 20) {
            setIsEligibleForNextFetch(true);
        } else {
            setIsEligibleForNextFetch(false);
        }

        if (trashList != null) {
            if (notes != null && notes.size() > 0) {
                // The local trashList here shadows the field; each incoming list is passed with
                // the field through NBUtil.removeDuplicateElements, and only a non-empty result is
                // appended to this.trashList.
                List trashList = NBUtil.removeDuplicateElements(this.trashList, notes);
                if (trashList!= null && trashList.size() > 0)
                this.trashList.addAll(trashList);
            }
        }

        if (trashList != null) {
            if (deletedNotes != null && deletedNotes.size() > 0) {
                List trashList = NBUtil.removeDuplicateElements(this.trashList, deletedNotes);
                if (trashList != null && trashList.size() > 0)
                this.trashList.addAll(trashList);
            }
        }

        // An existing adapter gets the merged list; otherwise an adapter is created only when the
        // list has something to show.
        if (trashAdapter != null) {
            trashAdapter.setListItems(trashList);
        } else {
            if (trashList != null && trashList.size() > 0) {
                trashAdapter = new TrashAdapter(mContext, trashList, getResources().getInteger(R.integer.note_card_column_counts), mMarginPerc, trashGridView.getWidth());
                trashGridView.setAdapter(trashAdapter);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The delete button deletes the selection and the empty-trash button empties the trash,
        // both only after confirmation in showDeleteDialog; put back runs at once without a
        // dialog.
        switch (view.getId()) {
            case R.id.empty_trash_btn:
                showDeleteDialog(false);
                break;
            case R.id.delete_btn:
                showDeleteDialog(true);
                break;
            case R.id.trash_put_back_btn:
                putBack();
                break;

        }
    }

    /**
     * Reads both counts from the adapter, so trashAdapter must exist.
     */
    private void refreshTrashControls() {
        initControls(trashAdapter.getCount(), trashAdapter.getSelectedList().size());
    }

    /**
     * size is the item count and selectedCount the selection count. The second block runs after
     * the first and sets put back's clickability again, so put back ends up clickable only when
     * something is selected; with 3 items and 0 selected, empty-trash is active and visible,
     * delete is hidden, and put back is grey and not clickable.
     */
    private void initControls(int size, int selectedCount) {
        if (mTrashFragment != null) {
            if (size == 0) {
                mTrashFragment.getTrashEmptyBtn().setTextColor(getResources().getColor(R.color.inactive_text_color));
                mTrashFragment.getTrashEmptyBtn().setClickable(false);
                mTrashFragment.getTrashPutbackBtn().setClickable(false);
            } else {
                mTrashFragment.getTrashEmptyBtn().setTextColor(getResources().getColor(R.color.active_text_color));
                mTrashFragment.getTrashEmptyBtn().setClickable(true);
                mTrashFragment.getTrashPutbackBtn().setClickable(true);

            }
            if (selectedCount == 0) {
                mTrashFragment.getTrashPutbackBtn().setTextColor(getResources().getColor(R.color.inactive_text_color));
                mTrashFragment.getTrashEmptyBtn().setVisibility(View.VISIBLE);
                mTrashFragment.getDeleteBtn().setVisibility(View.GONE);
                mTrashFragment.getTrashPutbackBtn().setClickable(false);
            } else {
                mTrashFragment.getTrashPutbackBtn().setTextColor(getResources().getColor(R.color.active_text_color));
                mTrashFragment.getTrashEmptyBtn().setVisibility(View.GONE);
                mTrashFragment.getDeleteBtn().setVisibility(View.VISIBLE);
                mTrashFragment.getTrashPutbackBtn().setClickable(true);
            }
        }
    }

    public void setDarkorLightTheme() {
        if (mTrashMainContainer != null) {
            // Uses the theme's colorPrimary attribute for the background, with the application
            // container color as the fallback.
            mTrashMainContainer.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(mContext, R.attr.colorPrimary, ContextCompat.getColor(mContext, R.color.application_container_background_color))));
        }
    }

    /**
     * Routes the fragment's three buttons to onClick; does nothing until setTrashFragment has
     * supplied the fragment.
     */
    public void setControlsListener() {
        if (mTrashFragment != null) {
            mTrashFragment.getTrashPutbackBtn().setOnClickListener(this);
            mTrashFragment.getTrashEmptyBtn().setOnClickListener(this);
            mTrashFragment.getDeleteBtn().setOnClickListener(this);
        }
    }

    public boolean isFetching() {
        return isFetching;
    }

    public void setIsFetching(boolean isFetching) {
        this.isFetching = isFetching;
    }

    /**
     * Requests the next page only when the grid, adapter and fragment all exist and the fragment
     * allows a cloud fetch. The current adapter count is stored as the grid's pre-last marker and
     * passed to sendSyncCommand, and isFetching stays true until addNewTrashList or
     * setDefaultValueForFetching clears it.
     */
    private void fetchNotesFromCloud() {
        if (trashGridView == null || trashAdapter == null || mTrashFragment == null)
            return;

        if (mTrashFragment.isEligibleToFetchFromCloud()) {
            setIsFetching(true);
            trashGridView.setPreLast(trashAdapter.getCount());
            mTrashFragment.sendSyncCommand(trashAdapter.getCount());
        }
    }

    public boolean isIsEligibleForNextFetch() {
        return mIsEligibleForNextFetch;
    }

    public void setIsEligibleForNextFetch(boolean isEligibleForNextFetch) {
        this.mIsEligibleForNextFetch = isEligibleForNextFetch;
    }

    /**
     * Grid callbacks: paging at the end of the list, selection on tap, and the snapshot handshake
     * around shuffling a note group.
     */
    private NoteCardGridViewListener mNoteCardGridViewListener = new NoteCardGridViewListener() {

        @Override
        public void onReachedLastItem() {
            // A fetch is tried only when no fetch is pending, paging is still eligible and the
            // list is larger than the sync limit CommonUtils computes for the current window mode.
            if (trashList != null && !isFetching() && isIsEligibleForNextFetch()) {
                if (trashList.size() > CommonUtils.INSTANCE.getSyncLimit(2, 500, mContext, NBUtil.isMultiWindow(mContext))) {
                    if (mTrashFragment.isEligibleToFetchFromCloud()) {
                        fetchNotesFromCloud();
                    }
                }
            }
        }

        @Override
        public void onTap(int position, Bundle animationBundle) {
            // Search focus in TrashActivity, or the soft keyboard in other hosts, is dismissed
            // before the selection changes.
            if (mContext instanceof TrashActivity) {
                ((TrashActivity) mContext).setSearchFocusOff();
            } else {
                KeyBoardUtil.hideSoftKeyboard(mContext, TrashView.this);
            }
            // The tapped position goes to the adapter's setSelection, then the buttons are
            // refreshed to match the new selection count.
            trashAdapter.setSelection(position);
            refreshTrashControls();
        }

        @Override
        public void onShuffleStart(final List<? extends ZNote> notes, final ZNoteGroup group) {
            Analytics.INSTANCE.logEvent("TRASH", "TRASH", "SHUFFLE");
            group.setShouldInvalidateCache(false);
            final SnapshotUtil snapshotUtil = new SnapshotUtil(getContext());
            new AsyncTask<Void, Void, Bitmap>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    mIsSavedCache = false;
                }

                @Override
                public Bitmap doInBackground(Void... params) {
                    return snapshotUtil.generateSnapshotForGroup(group, null);
                }

                @Override
                public void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    // onShuffleEnd has already run: the new snapshot replaces the card's
                    // fake_image and the cached snapshot for the group's current layout is
                    // cleared.
                    if (mIsShuffleEnd) {
                        if (bitmap != null && mShuffledView != null) {
                            ShadowImageView imageView = (ShadowImageView) mShuffledView.findViewById(R.id.fake_image);
                            imageView.setVisibility(VISIBLE);
                            imageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
                            mShuffledView = null;
                        }
                        ImageCacheUtils.Companion.clearCache(snapshotUtil.getSnapshotPath(group, snapshotUtil.getCurrentGridLayout()));
                    }
                    // Marks the snapshot as done so a later onShuffleEnd clears the cache itself,
                    // and resets the shuffle-end flag for the next shuffle.
                    mIsSavedCache = true;
                    mIsShuffleEnd = false;
                }
            }.execute();
            getZNoteDataHelper().saveNoteGroup(group);
            getZNoteDataHelper().notesShuffleReOrder((List) notes);
        }

        @Override
        public void onShuffleEnd(Bitmap bitmap, View view, ZNoteGroup zNoteGroup) {
            if (bitmap != null && view != null) {
                mShuffledView = view;
                ShadowImageView imageView = (ShadowImageView) view.findViewById(R.id.fake_image);
                imageView.setVisibility(VISIBLE);
                imageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
            }
            if (mIsSavedCache) {
                SnapshotUtil snapshotUtil = new SnapshotUtil(mContext);
                ImageCacheUtils.Companion.clearCache(snapshotUtil.getSnapshotPath(zNoteGroup, snapshotUtil.getCurrentGridLayout()));
                mIsShuffleEnd = false;
                mShuffledView = null;
            } else {
                mIsShuffleEnd = true;
            }
        }
    };


    public void setTrashFragment(TrashFragment trashFragment) {
        mTrashFragment = trashFragment;
    }

    /**
     * isNoteDelete is true for the delete button and confirming passes its negation, so the delete
     * button deletes the selection and the empty-trash button empties the trash. Returns early
     * when an adapter exists with no items; cancelling does nothing.
     */
    private void showDeleteDialog(final boolean isNoteDelete) {
        if (trashAdapter != null && trashAdapter.getCount() <= 0) return;

        new DeleteAlert(mContext, getResources().getString(R.string.COM_NOTEBOOK_DELETE), getResources().getString(R.string.COM_NOTEBOOK_TRASH_ERASE_ALERT), getResources().getString(R.string.COM_NOTEBOOK_DELETE), getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                TrashView.this.setDataModified(true);
                deleteOrEmptyTrash(!isNoteDelete);
            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * Deletes the selection or empties the whole trash. A single selected item takes the animated
     * single-cell path on the main thread; anything else runs in one AsyncTask that deletes the
     * data in the background and then updates the adapter, listener and controls in onPostExecute.
     */
    private void deleteOrEmptyTrash(final boolean isEmptyTrash) {

        final AccountUtil accountUtil = new AccountUtil();
        final boolean isLoggedIn = accountUtil.isLoggedIn();

        final List<Integer> savedSelectedList = trashAdapter.getSelectedList();

        // Sorted highest first so the per-position removals in onPostExecute leave the lower
        // positions pointing at the same items.
        Collections.sort(savedSelectedList, Collections.reverseOrder());

        // Both modes take the selection count here, so exactly one selected item uses the
        // single-cell path even when emptying, while any other count, including an empty
        // selection, uses the background task.
        int trashSize = isEmptyTrash ? trashAdapter.getSelectedList().size() : savedSelectedList.size();

        if (trashSize == 1) {
            int position = trashAdapter.getSelectedList().get(0);
            // The model object's type decides between the notebook and note group removal; for a
            // group, more than one trashed note is reported as the group id, otherwise the single
            // note's id is reported.
            Object object = trashAdapter.getItem(position).getModelObj();
            if (object instanceof ZNotebook) {
                final ZNotebook noteBook = (ZNotebook) object;
                removeGridCell(accountUtil, position, noteBook);
                trashViewListener.onDelete(noteBook.getId(), TrashViewListener.TYPE_NOTEBOOK);
                Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTEBOOK");
            } else {
                final ZNoteGroup noteGroup = (ZNoteGroup)object;
                removeGridCell(accountUtil, position, noteGroup);
                if (noteGroup.getTrashedNotes().size() > 1) {
                    trashViewListener.onDelete(noteGroup.getId(), TrashViewListener.TYPE_NOTEGROUP);
                    Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTE_GROUP");
                } else {
                    trashViewListener.onDelete(noteGroup.getTrashedNotes().get(0).getId(), TrashViewListener.TYPE_NOTE);
                    Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTE_CARD");
                }
            }
            trashAdapter.emptySelectedList();
            isTrashEmpty();
            refreshTrashControls();
        } else {
            // Not cancelable, and shown in onPreExecute before the background deletion starts.
            final ProgressDialog progressDialog = new ProgressDialog(getContext(), R.style.AppProgressDialogTheme);
            progressDialog.setCancelable(false);
            new AsyncTask<Void, Void, Void>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }

                @Override
                public Void doInBackground(Void... params) {
                    // An exception stops the loop, but onPostExecute still runs and updates the
                    // adapter and controls.
                    try {
                        // Either the whole trash or the selected adapter positions
                        List<?> trashItems = isEmptyTrash ? getZNoteDataHelper().getTrashList() : savedSelectedList;
                        for (Object obj : trashItems) {
                            // When deleting a selection each element is an adapter position and is
                            // mapped to its model object first; emptying iterates model objects
                            // directly.
                            if (!isEmptyTrash) {
                                obj = trashAdapter.getItem((Integer) obj).getModelObj();
                            }
                            deleteObject(isEmptyTrash, isLoggedIn, obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                // Removes one notebook or note group with the logged-in or logged-out call.
                // Per-item onDelete and analytics happen only when deleting a selection; emptying
                // reports once through onEmptyTrash in onPostExecute.
                private void deleteObject(boolean isEmptyTrash, boolean isLoggedIn, Object obj) {

                    if (obj instanceof ZNotebook) {
                        if (isLoggedIn) {
                            getZNoteDataHelper().removeNoteBookFromTrash((ZNotebook) obj);
                        } else {
                            getZNoteDataHelper().removeNotebook((ZNotebook) obj);
                        }
                        if (!isEmptyTrash) {
                            trashViewListener.onDelete(((ZNotebook) obj).getId(), TrashViewListener.TYPE_NOTEBOOK);
                            Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTEBOOK");
                        }
                    } else {
                        ZNoteGroup zNoteGroup = (ZNoteGroup) obj;
                        if (isLoggedIn) {
                            getZNoteDataHelper().removeNoteGroupFromTrash(zNoteGroup);
                        } else {
                            getZNoteDataHelper().removeNoteGroup(zNoteGroup);
                        }
                        if (!isEmptyTrash) {
                            if (zNoteGroup.getTrashedNotes().size() > 1) {
                                trashViewListener.onDelete(zNoteGroup.getId(), TrashViewListener.TYPE_NOTEGROUP);
                                Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTE_GROUP");
                            } else {
                                trashViewListener.onDelete(zNoteGroup.getTrashedNotes().get(0).getId(), TrashViewListener.TYPE_NOTE);
                                Analytics.INSTANCE.logEvent("TRASH", "TRASH", "DELETE", "NOTE_CARD");
                            }
                        }
                    }
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Emptying clears the whole adapter and notifies the listener once; deleting a
                    // selection removes the saved positions, highest first.
                    if (isEmptyTrash) {
                        trashAdapter.removeAll();
                        trashViewListener.onEmptyTrash();
                        Analytics.INSTANCE.logEvent("TRASH", "TRASH", "EMPTY");
                    } else {
                        for (int deleteIndex : savedSelectedList) {
                            trashAdapter.remove(deleteIndex);
                        }
                    }

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Clearing the selection before the refresh lets initControls switch back to
                    // the empty-trash button.
                    trashAdapter.emptySelectedList();
                    isTrashEmpty();
                    refreshTrashControls();
                }
            }.execute();

        }

    }

    public TrashAdapter getTrashAdapter() {
        return trashAdapter;
    }

    public void setDataModified(boolean dataModified) {
        this.isDataModified = dataModified;
    }

    public boolean isDataModified() {
        return isDataModified;
    }

    public View getLoaderView() {
        return mLoaderView;
    }

    /**
     * Returns true when the back press was used to clear a non-empty selection, and false to let
     * the caller handle it.
     */
    public boolean backPress() {
        if (trashAdapter != null && trashAdapter.getSelectedList() != null && trashAdapter.getSelectedList().size() >= 1) {
            trashAdapter.emptySelectedList();
            return true;
        }
        return false;
    }
}
