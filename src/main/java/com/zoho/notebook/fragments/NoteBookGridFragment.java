/*
 * Shows the user's notebooks in a grid and keeps the grid, its in-memory list and the local
 * database in step with user actions and sync callbacks. Notebooks load a page at a time from the
 * database into noteBookList, which NoteBookAdapter renders in ZNGridView. When the grid reaches
 * its last item, more pages come from the database until mLocalNotesCount is reached, and after
 * that from the cloud through sync command 100, whose answer arrives in cloudAdapter. Taps,
 * swipes, multi-select and menu items route through mNoteCardGridViewListener and
 * onOptionsItemSelected, and actions on locked content detour through the lock screen and resume
 * in handleLockResultCode with the action code that was sent. Swipe deletion waits behind an undo
 * snackbar, while notes created from this screen are handed to the data helper and queued for
 * sync.
 */
package com.zoho.notebook.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.AddNoteActivity;
import com.zoho.notebook.activities.AskSignUpActivity;
import com.zoho.notebook.activities.AudioNoteActivity;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.CheckNoteActivity;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.adapters.NoteBookAdapter;
import com.zoho.notebook.audio.AudioHeadService;
import com.zoho.notebook.dialog.MemoryCleanDialog;
import com.zoho.notebook.dialog.PasswordAlertDialog;
import com.zoho.notebook.export_import.DataExportManager;
import com.zoho.notebook.export_import.ZNELEngine;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.info.NotebookInfoActivity;
import com.zoho.notebook.info.NotebookInfoBottomSheet;
import com.zoho.notebook.info.NotebookInfoView;
import com.zoho.notebook.interfaces.AllFragInterface;
import com.zoho.notebook.interfaces.MemoryCleanEndListener;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.interfaces.RequestPermissionListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.db.LocationInfo;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.CompressUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.preference.AppPreferences;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.utils.PasswordUtil;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_sync.sync.CloudAdapter;
import com.zoho.notebook.nb_sync.sync.SyncManager;
import com.zoho.notebook.nb_sync.sync.models.VersionNote;
import com.zoho.notebook.search.activities.RecentSearchActivity;
import com.zoho.notebook.utils.KeyBoardUtil;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ServiceUtils;
import com.zoho.notebook.utils.ShortcutUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.ZIAIntegrationUtils;
import com.zoho.notebook.utils.ZNAnimationUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.gridview.ZNGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class NoteBookGridFragment extends BaseNotesFragment implements NoteBookEventListener, BottomPopup.UndoListener, BottomPopup.BottomBarListener, View.OnClickListener, RatingListener {

    /**
     * Log tag for the sign-in and sign-up taps handled in onClick.
     */
    public static final String ACCOUNT_TAG = "ACCOUNTS_LOGS";

    public ActionBar actionBar;
    public AllFragInterface mAllFragInterface;

    /**
     * Margin percentage read from the note_book_margin_perc integer resource in onCreate; it feeds
     * the grid spacing, the tip and link view margins, and the adapter.
     */
    public int marginPerc = 0;
    /**
     * Current column count, recomputed by getNoteBookColumns on load, on configuration change and
     * on multi-window change, then pushed to both the grid view and the adapter.
     */
    public int mNumberOfColumns = 0;

    /**
     * Position of the notebook last tapped, pinched, swiped for delete or opened for info.
     * handleLockResultCode case 3 deletes at this position after the lock screen returns, so it
     * must still point at the same item by then.
     */
    public int selectedPosition;

    /**
     * Notebooks loaded so far, in display order. Several helpers point this field at a new list
     * instead of mutating it, so re-read the field rather than holding an instance, and push
     * changes to the adapter with set or setAndNotify.
     */
    public List<ZNotebook> noteBookList = new ArrayList<>();
    /**
     * Notebooks reported as created by sync that wait for the user to tap the notifier banner.
     * Each create event first passes this list through NBUtil.removeDuplicateElements with the new
     * notebook before appending it, and onClick empties it once the entries are inserted.
     */
    public List<ZNotebook> mNewNoteBookList = new ArrayList<>();

    public NoteBookAdapter noteBookGridAdapter;
    public ZNGridView noteBookGridView;

    public ZNotebook noteBook;

    public LinearLayout mTipView;
    public RelativeLayout mLinkCardTipView;

    /**
     * Receives audio note results as a local broadcast; it is created and registered in onCreate
     * and unregistered in onDestroy.
     */
    public BroadcastReceiver audioHeadBroadcastReceiver;

    /**
     * Indefinite snackbar that offers a reload after sync deletes, trashes or restores a notebook;
     * showStaticSnackBar shows at most one at a time.
     */
    public Snackbar snackbarSync;
    /**
     * Delete that was requested while an earlier undo snackbar was still up. The snackbar's
     * dismiss callback sends it a message after committing the earlier delete, and the delete
     * clears it.
     */
    public Handler.Callback callback;

    /**
     * Set while a swipe delete is animating or pending; taps and menu items are ignored until the
     * removal animation ends and deleteSnackBar or performNoteBookDeleteOperation clears it.
     */
    public boolean isNoteBookBeingDeleted = false;

    public View rootView;
    public View mLoaderView;
    public View mNotifierView;
    /**
     * Grid position of the notebook removed behind the undo snackbar. The undo tap reinserts the
     * notebook there and resets this to -1, so a second undo tap does nothing.
     */
    public int deletedPositionSnackBar;

    // Menu Items
    public MenuItem actionDelete, mActionExport, mSelectOption;
    /**
     * These menu items are looked up in onCreateOptionsMenu; the methods that toggle their
     * visibility dereference them directly, so they must not run before the menu exists.
     */
    public MenuItem actionAdd, actionSearch, mActionSortBy;
    public NonAdapterTitleTextView mTitle;
    /**
     * Count of untrashed notebooks in the database, taken in loadNoteBooks. While noteBookList is
     * shorter than this, paging reads from the database rather than the cloud.
     */
    public int mLocalNotesCount;
    public Snackbar snackbar;
    /**
     * Turns false once a cloud page comes back with fewer than 20 notebooks or the fetch fails,
     * which stops further cloud paging in fetchNotesFromCloud.
     */
    public boolean mIsEligibleForNextFetch = true;
    /**
     * True from the moment a cloud page request is sent until addNextPatchToList or
     * onErrorForGetListOfNotebooks runs; while it is set, fetchNotesFromCloud sends nothing more.
     */
    public boolean isFetching = false;
    /**
     * True while a deleted notebook waits behind the undo snackbar; fetchNotesFromLocalDB does
     * nothing meanwhile. The snackbar's dismiss callback or the undo animation clears it.
     */
    public boolean isOperationProcess = false;
    /**
     * Guards the loader slide so showLoading and hideLoading don't start one animation while
     * another is still running.
     */
    public boolean isAnimationPlaying = false;
    /**
     * Set when a sync callback changed a notebook while this fragment was not visible, so a later
     * caller can check isRefreshProcessNeeded and run refreshProcess, which clears it.
     */
    public boolean refreshProcessNeeded = false;
    public MenuItem mAddLockOption;
    public MenuItem mRemoveLockOption;
    public MenuItem mActionNotification;
    /**
     * False while a new notebook cell is animating in; createNoteBook returns early until the
     * animation ends, so rapid taps add one notebook at a time.
     */
    public boolean isNoteBookAddAnimEnd = true;
    /**
     * Set by hideBookTitleFocus when a touch cleared focus from a notebook title; handleOnTap then
     * ignores the tap instead of opening a notebook, until onDisableNbTitleFocus resets it.
     */
    public boolean isTitleFocused = false;

    /**
     * Camera or gallery result held while the photo size setting screen is shown; request 1077 in
     * onActivityResult replays these three values through processImageCardResult.
     */
    public Intent mImageNoteData;
    public int mImageNoteRequestCode;
    public int mImageNoteResultCode;
    public ZNoteDataHelper noteDataHelper;

    /**
     * Ignores its arguments and passes this fragment's own cloudAdapter with message 1 to the base
     * class.
     */
    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter, int message) {
        super.executeSyncResponse(getCloudAdapter(), 1);
    }

    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }

    /**
     * Sync callbacks for notebooks. Note and group callbacks are acknowledged without work. The
     * notebook callbacks reload the notebook from the database with refreshNotebook before it
     * replaces an entry in the list, so the grid shows stored state.
     */
    public CloudAdapter cloudAdapter = new CloudAdapter() {
        @Override
        public boolean onNoteBookCreate(ZNotebook noteBook) {
            // A null notebook, or one whose id is already in the grid, is acknowledged without
            // change.
            if (noteBook == null) {
                return true;
            }

            if (isDuplicateAvailable(noteBook)) {
                return true;
            }

            getNoteDataHelper().refreshNotebook(noteBook);
            mNewNoteBookList = (List<ZNotebook>) NBUtil.removeDuplicateElements(mNewNoteBookList, noteBook);
            mNewNoteBookList.add(noteBook);

            // The notifier banner is inflated from its ViewStub on first use and parked 50 dp
            // above its slot; a click on it is handled by onClick.
            if(mNotifierView == null && getView() != null) {
                mNotifierView = ((ViewStub) getView().findViewById(R.id.notifierViewStub)).inflate();
                mNotifierView.setTranslationY(DisplayUtils.dpToPx(mActivity, -50));
                mNotifierView.setOnClickListener(NoteBookGridFragment.this);
            }
            if(mNotifierView != null) {
                // Slides the banner to +50 dp to announce pending notebooks; onClick later slides
                // it back to -50 dp before inserting them.
                ObjectAnimator.ofFloat(mNotifierView, "translationY", DisplayUtils.dpToPx(mActivity, 50)).start();
            }
            return true;
        }

        @Override
        public boolean onNoteBookDelete(ZNotebook noteBook, String guid) {
            // Without a notebook the whole grid is rebuilt from the database; with one, the
            // matching entry is swapped in place.
            if(noteBook == null) {
                loadNotebookGridView();
            } else {
                getNoteDataHelper().refreshNotebook(noteBook);
                replaceNoteBook(noteBook);
                // When this fragment is hidden, no snackbar appears and the reload is deferred
                // through refreshProcessNeeded instead.
                if (isVisible()){
                    showStaticSnackBar(new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            refreshProcess();
                            return false;
                        }
                    }), R.string.NOTEBOOK_TEXT_NOTEBOOK_DELETED);
                } else {
                    refreshProcessNeeded = true;
                }
            }
            return true;
        }

        @Override
        public boolean onNoteBookFetch(List<ZNotebook> noteBookList) {
            if (noteBookList == null) {
                return true;
            }

            // A non-null page is appended by addNextPatchToList, which also clears the in-flight
            // flag set by fetchNotesFromCloud.
            addNextPatchToList(noteBookList);

            return true;
        }

        @Override
        public boolean onNoteBookRestore(ZNotebook noteBook) {

            // The restored notebook is not inserted directly; only the user's reload tap runs
            // refreshProcess, which rebuilds the list from the database.
            showStaticSnackBar(new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    refreshProcess();
                    return false;
                }
            }), R.string.notebook_restored_notebook);

            return true;
        }

        @Override
        public boolean onNoteBookTrash(ZNotebook noteBook) {
            getNoteDataHelper().refreshNotebook(noteBook);
            replaceNoteBook(noteBook);
            if (isVisible()){
                showStaticSnackBar(new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        refreshProcess();
                        return false;
                    }
                }), R.string.notebook_trashed_notebook);
            } else {
                refreshProcessNeeded = true;
            }
            return true;
        }

        @Override
        public boolean onNoteBookUpdate(ZNotebook noteBook) {
            getNoteDataHelper().refreshNotebook(noteBook);
            replaceNoteBook(noteBook);
            // A change to a non-deletable notebook also asks the host to refresh the header image.
            if (!noteBook.getDeletable() && mAllFragInterface != null) {
                mAllFragInterface.onRefreshHeaderImage();
            }
            return true;
        }

        @Override
        public boolean onNoteCreate(ZNote note) {
            return true;
        }

        @Override
        public boolean onNoteDelete(ZNote note,String guid) {
           return true;
        }

        @Override
        public boolean onNoteDownload(int progress, ZNote note) {
            return true;
        }

        @Override
        public boolean onThumbDownloaded(int progress, ZNote note) {
            return true;
        }

        @Override
        public boolean onResourceDownload(int progress, ZResource resource, int status) {
            return true;
        }

        @Override
        public boolean onGroupCreate(ZNoteGroup group) {
            return false;
        }

        @Override
        public boolean onGroupPutBack(ZNoteGroup group) {
            return false;
        }

        @Override
        public boolean onGroupTrash(ZNoteGroup group) {
            return false;
        }

        @Override
        public boolean onNotebookSuggestion(ZNote pojo, List<ZNotebook> notebookList) {
            // Only the first suggested notebook is passed on, and only when the host interface
            // exists and the list is not empty.
            if (mAllFragInterface != null && notebookList != null && !notebookList.isEmpty()) {
                mAllFragInterface.showZiaSuggestion("NOTEBOOK_GRID", pojo, notebookList.get(0));
            }
            return true;
        }

        @Override
        public boolean onNoteTrash(ZNote note) {
            return true;
        }

        @Override
        public boolean onNoteUpdate(ZNote note,VersionNote version) {
            return true;
        }
    };

    /**
     * Chooses which lock item the selection menu shows. If every selected notebook is locked, only
     * remove lock shows; if every one is unlocked, only add lock shows; a mix or an empty
     * selection hides both. Example: positions 0 and 2 selected, 0 locked and 2 unlocked; the
     * first loop clears isAllLocked at 2, the second clears isAllUnLocked at 0, so both items
     * hide.
     */
    private void setVisibleLockOptionAtMultiselect() {
        ArrayList<Integer> multiselectedList = new ArrayList<>();
        multiselectedList.addAll(noteBookGridAdapter.getMultiSelectedPositionList());
        if (multiselectedList.size() > 0) {
            boolean isAllLocked = true;
            Iterator<Integer> iterator = multiselectedList.iterator();
            while (iterator.hasNext()) {
                int key = iterator.next();
                // Positions at or beyond the size of noteBookList are skipped.
                if (key < noteBookList.size()) {
                    if (!noteBookGridAdapter.getNoteBookList().get(key).isLocked()) {
                        isAllLocked = false;
                        break;
                    }
                }

            }
            if (!isAllLocked) {
                boolean isAllUnLocked = true;
                iterator = multiselectedList.iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    if (key < noteBookList.size()) {
                        if (noteBookGridAdapter.getNoteBookList().get(key).isLocked()) {
                            isAllUnLocked = false;
                            break;
                        }
                    }

                }
                if (isAllUnLocked) {
                    mAddLockOption.setVisible(true);
                    mRemoveLockOption.setVisible(false);
                } else {
                    mAddLockOption.setVisible(false);
                    mRemoveLockOption.setVisible(false);
                }
            } else {
                mAddLockOption.setVisible(false);
                mRemoveLockOption.setVisible(true);
            }
        } else {
            mAddLockOption.setVisible(false);
            mRemoveLockOption.setVisible(false);
        }
    }

    /**
     * Lock session changes rebuild and redraw the grid on the UI thread, but only while this
     * fragment is not hidden; onResume registers this receiver and onPause unregisters it.
     */
    public BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override public void onReceive(Context context,Intent intent) {
            mActivity.runOnUiThread(() -> {
                if (!isHidden() && NoteBookGridFragment.this.noteBookGridAdapter != null) {
                    refreshAllNotes();
                    noteBookGridAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Content dropped from another window becomes a new note: links as bookmark notes and plain
     * text as text notes, both through handleDragText.
     */
    public MultiWindowAbstractDragListener multiWindowAbstractDragListener = new MultiWindowAbstractDragListener() {
        @Override
        public void onDragLink(View v, String url) {
            super.onDragLink(v, url);
            handleDragText(v, url, true);
        }

        @Override
        public void onDragText(View v, String text) {
            super.onDragText(v, text);
            handleDragText(v, text, false);
        }
    };

    /**
     * Reminder broadcasts refresh the notification menu item; registered in onResume and
     * unregistered in onPause.
     */
    public BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showOrHideNotificationOptions();
        }
    };

    /**
     * Bottom sheet shown on phones by showInfoActivity; request 1071 and image crop results are
     * forwarded to it while it exists and is not hidden.
     */
    public NotebookInfoBottomSheet notebookInfoBottomSheet = null;

    /**
     * Receives gestures from ZNGridView and turns them into navigation, selection, reordering,
     * paging and deletion on this fragment.
     */
    public NoteCardGridViewListener mNoteCardGridViewListener = new NoteCardGridViewListener() {
        @Override
        public boolean onNotobookTitleFocused() {
            // Tells the grid view whether a title edit was just dismissed by a touch.
            return isTitleFocused;
        }

        @Override
        public void onShowLockActivity(int position) {
            // Positions outside noteBookList are ignored. When PasswordUtil.isNewPassword is true
            // the lock screen always opens with action 1. Otherwise isNeedToDoReverseAction may
            // toggle the lock directly, a locked notebook needs the lock screen, and an unlocked
            // one goes straight to performNoteLockedOperation with false.
            if (mAllFragInterface != null && noteBookList != null && position < noteBookList.size()) {
                ZNotebook noteBook = noteBookList.get(position);
                if (PasswordUtil.isNewPassword()){
                    mAllFragInterface.onShowLockActivity(noteBook, 1);
                } else {
                    if (isNeedToDoReverseAction(noteBook)) {
                        performNoteLockedOperation(noteBook, !noteBook.isLocked());
                        bettPerformanceOperation();
                    } else {
                        if (noteBook.isLocked()) {
                            mAllFragInterface.onShowLockActivity(noteBook, 1);
                        } else {
                            performNoteLockedOperation(noteBook, noteBook.isLocked());
                            bettPerformanceOperation();
                        }
                    }
                }
            }
        }

        @Override
        public void onEligibleToShowLoading(boolean isEligible) {
            // The loader shows only while a cloud fetch is in flight; any other report hides it.
            if (isEligible && isFetching()) {
                showLoading(null);
            } else {
                hideLoading();
            }
        }

        @Override
        public void onDisableNbTitleFocus() {
            isTitleFocused = false;
        }

        @Override
        public void onMultiSelectStart(int position) {
            // Position -1 is ignored. Drag reordering works only under sort option 6, so any other
            // sort option warns with a toast before multi-select starts; the pressed notebook then
            // becomes the first selection through handleOnTap.
            if (position != -1) {
                int sortBy = UserPreferences.getInstance().getNoteBookSortBy();
                if (sortBy != 6) {
                    Toast.makeText(mActivity, R.string.restrict_reorder_for_notebooks, Toast.LENGTH_SHORT).show();
                }
                startMultiSelectionProcess();
                handleOnTap(position, null);
            }
        }

        @Override
        public void onTouchDown() {
            hideBookTitleFocus();
        }

        // Collapses the host's bottom bar first and hides the tip only in its completion callback.
        @Override
        public void onTipHide() {
            ((NoteBookActivity)mActivity).collapseBottomBar(() -> {

                hideTipView(-1);
            });
        }

        @Override
        public void onScrollUp() {
        }

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onTap(int position, Bundle bundle) {
            handleOnTap(position, bundle);
        }

        // Add and search are disabled for the duration of a drag; handleOnDragEnd re-enables them
        // when onDragEnded fires.
        @Override
        public void onDragStart() {
            if (actionAdd != null) {
                actionAdd.setEnabled(false);
            }
            if (actionSearch != null) {
                actionSearch.setEnabled(false);
            }
            hideBottomBar();
        }

        @Override
        public void onReorder(int fromPos, int toPos) {
            // While dragging, only the adapter's order changes; noteBookList and the database are
            // updated in onReorderComplete.
            noteBookGridAdapter.reorderItems(fromPos, toPos);
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "REORDER", Source.NOTEBOOK_GRID);
        }

        // Copies the adapter's final order into noteBookList, then persists the moved range on a
        // background task.
        @Override
        public void onReorderComplete(int fromPos, int toPos) {
            setLowRatingScore();
            ArrayList<ZNotebook> reorderedList = new ArrayList<>();
            for (Object item : noteBookGridAdapter.getItems()) {
                reorderedList.add((ZNotebook) item);
            }
            noteBookList = new ArrayList<>(reorderedList);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... arg0) {
                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "REORDER");
                    // The moved range is normalised so that startPos is not after endPos, and
                    // order records the direction. Example: moving from 5 to 2 gives startPos 2,
                    // endPos 5 and order false; the sublist of positions 2 through 5 (endPos + 1
                    // because subList excludes its end) goes to notebookReOrder with the order
                    // values of its first and last notebooks.
                    int startPos = fromPos;
                    int endPos = toPos;
                    boolean order = true;
                    if (startPos > endPos) {
                        order = false;
                        int temp = startPos;
                        startPos = endPos;
                        endPos = temp;
                    }
                    getNoteDataHelper().notebookReOrder(reorderedList.subList(startPos, endPos + 1), order,
                            reorderedList.get(startPos).getOrder(), reorderedList.get(endPos).getOrder());

                    return null;
                }
            }.execute();

        }

        @Override
        public void pinchOut(int position) {
            KeyBoardUtil.hideSoftKeyboard(mActivity, noteBookGridView);
            hideSnackBar();
            // A pinch is ignored while the grid animates or an undo snackbar is up; only position
            // 0 reacts, opening the note group view with id -1.
            if (noteBookGridView.isAnimationPlaying()) {
                return;
            }
            if (snackbar != null && snackbar.isShown()){
                return;
            }
            if (position == 0) {
                selectedPosition = position;
                mAllFragInterface.onShowNoteGroupFragment(-1L);
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "ALL_NOTES", "EXPAND", "PINCH_ACTION");
            }
        }

        @Override
        public void onReachedLastItem() {
            // Pages from the database while it holds more notebooks than are loaded, and otherwise
            // asks the cloud. Example: 45 in the database and 30 loaded reads the next page
            // locally; 45 and 45 goes to fetchNotesFromCloud.
            if (noteBookList != null) {
                if (mLocalNotesCount > noteBookList.size()) {
                    fetchNotesFromLocalDB();
                } else {
                    fetchNotesFromCloud();
                }
            }
        }

        @Override
        public void onShuffleStart(List<? extends ZNote> noteList, ZNoteGroup zNoteGroup) {
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "ALL_NOTES", "SHUFFLE");
        }

        @Override
        public void onShuffleEnd(Bitmap bitmap, View view, ZNoteGroup zNoteGroup) {
        }

        @Override
        public void onDragEnded() {
            handleOnDragEnd();
        }

        // Queues sync command 106 for a notebook object that has an id; any other object is
        // ignored.
        @Override
        public void onMultiSelectDelete(Object object) {
            if (object instanceof ZNotebook) {
                ZNotebook notebook = (ZNotebook) object;
                if (notebook.getId() != null){
                    sendSyncCommand(106, notebook.getId(), false);
                }
            }
        }

        @Override
        public void onInfoClick(int position) {
            // The position is checked against the adapter's list. Locked notebooks go through the
            // lock screen with action 2, whose result re-opens the info view in
            // handleLockResultCode.
            removeNotebookTitleFocus();
            hideSnackBar();
            if (position < noteBookGridAdapter.getNoteBookList().size()) {
                selectedPosition = position;
                ZNotebook noteBook = noteBookGridAdapter.getNoteBookList().get(position);
                if (isNeedToShowLockActivity(noteBook)) {
                    mAllFragInterface.onShowLockActivity(noteBook, 2);
                } else {
                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "VIEW_INFO", Source.SWIPE_OPTIONS);
                    showInfoActivity(noteBook, selectedPosition);
                }
            }
        }

        @Override
        public void onDoubleTap(int position) {
            KeyBoardUtil.hideSoftKeyboard(mActivity, noteBookGridView);
            hideSnackBar();
        }

        @Override
        public void onDoubleTapWithDoubleFinger() {
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "ZIA_VOICE", "ASK_ZIA_DOUBLE_TAP");
            // The chat starts only when the default locale's language is English; the analytics
            // event is logged either way.
            if(Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                ZIAIntegrationUtils.Companion.startChat(1, mActivity);
            }
        }

        @Override
        public void onDelete(int position) {

            // Non-deletable notebooks are refused with a toast. Otherwise the notebook is kept in
            // noteBook and its position in selectedPosition, which the lock path (action 3) and
            // the undo tap read later.
            if (!((ZNotebook)noteBookGridAdapter.getItem(position)).getDeletable()){
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "NOTEBOOK_DEFAULT_DELETE");
                Toast.makeText(mActivity, NoteBookApplication.getContext().getResources().getString(R.string.default_notebook_delete_msg), Toast.LENGTH_LONG).show();
                return;
            }

            selectedPosition = position;
            noteBook = (ZNotebook) noteBookGridAdapter.getItem(position);
            if (isNeedToShowLockActivity(noteBook)) {
                mAllFragInterface.onShowLockActivity(noteBook, 3);
            } else {
            performNoteBookDeleteFromSwipeOption(position);
            }
        }
    };

    /**
     * Runs after a direct lock toggle: ends the lock session, marks the first notebook's leading
     * tiles dirty and redraws, then marks locked notes dirty with the arguments shown.
     */
    private void bettPerformanceOperation() {
        expireLockSessionOnly();
        setInitialNotesAsDirty();
        markDirtyForLockedNotes(true, 10, -1);
    }

    /**
     * Undoes onDragStart: re-enables add and search and shows the bottom bar again.
     */
    private void handleOnDragEnd() {
        if (actionAdd != null) {
            actionAdd.setEnabled(true);
        }
        if (actionSearch != null) {
            actionSearch.setEnabled(true);
        }
        showBottomBar();
    }

    /**
     * Every tap first hides the tip. While a delete is pending, or for position -1, nothing else
     * happens. In multi-select mode the tap toggles the item and refreshes the menu; otherwise,
     * unless a title edit was just dismissed, it opens the notebook.
     */
    private void handleOnTap(int position, Bundle bundle) {
        hideTipView(-1);

        if (isNoteBookBeingDeleted) {
            return;
        }

        if (position == -1) {
            return;
        }

        if (noteBookGridView.isMultiSelectEnable()) {
            noteBookGridView.addOrRemoveItemForMultiselect(position);
            refreshMenu();
        } else {
            if(isTitleFocused)
                return;

            selectedPosition = position;
            hideSnackBar();
            hideBookTitleFocus();
            openNoteBook(position);
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
    }

    private void setInitialNotesAsDirty() {
        // Marks the first notebook and up to five of its notes as dirty.
        if (noteBookGridAdapter != null && noteBookGridAdapter.getNoteBookList().size() > 0) {
            List<ZNotebook> list = noteBookGridAdapter.getNoteBookList();
            ZNotebook firstNoteBook = list.get(0);
            if (firstNoteBook != null && firstNoteBook.getAllNotes() != null && firstNoteBook.getAllNotes().size() > 0) {
                // Example: a first notebook with 8 notes marks 5 tiles, one with 3 notes marks all
                // 3; the adapter is redrawn even when the first notebook has no notes.
                int howManyTilesToInvalidate = firstNoteBook.getAllNotes().size() > 5 ? 5 : firstNoteBook.getAllNotes().size();
                for (int i = 0; i < howManyTilesToInvalidate; i++) {
                    firstNoteBook.getAllNotes().get(i).setDirty(true);
                }
                firstNoteBook.setDirty(true);
                noteBookGridAdapter.notifyDataSetChanged();
            } else {
                noteBookGridAdapter.notifyDataSetChanged();
            }
        }
    }

    private boolean isIsEligibleForNextFetch() {
        return mIsEligibleForNextFetch;
    }

    private void setIsEligibleForNextFetch(boolean mIsEligibleForNextFetch) {
        this.mIsEligibleForNextFetch = mIsEligibleForNextFetch;
    }

    public boolean isFetching() {
        return isFetching;
    }

    public void setIsFetching(boolean isFetching) {
        this.isFetching = isFetching;
    }

    private boolean isOperationProcess() {
        return isOperationProcess;
    }

    final void setIsOperationProcess(boolean isOperationProcess) {
        this.isOperationProcess = isOperationProcess;
    }

    /**
     * Cloud paging needs all of: no request in flight, the last page full,
     * isEligibleToFetchFromCloud true, and more loaded notebooks than CommonUtils.getSyncLimit
     * returns for these arguments. The request is sent only when the loader animation ends;
     * setPreLast records the current item count, which is sent with sync command 100.
     */
    private void fetchNotesFromCloud() {
        if (!isFetching() && isIsEligibleForNextFetch()) {
            if (isEligibleToFetchFromCloud()) {
                if (noteBookList.size() > CommonUtils.INSTANCE.getSyncLimit(1, 500, mActivity, NBUtil.isMultiWindow(mActivity))) {
                    showLoading(new ZNAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            setIsFetching(true);
                            noteBookGridView.setPreLast(noteBookGridAdapter.getItems().size());
                            sendSyncCommand(100, -1, noteBookGridView.getPreLastCount(), false);
                        }
                    });
                }
            }
        }
    }

    public void addNextPatchToList(List<ZNotebook> noteBookList) {
        hideLoading();
        setIsFetching(false);
        // A full page of 20 or more keeps cloud paging open: 20 received allows another request,
        // 12 received stops further ones.
        setIsEligibleForNextFetch(noteBookList.size() >= 20 ? true : false);
        if (noteBookGridAdapter != null) {
            // Whatever NBUtil.removeDuplicateElements returns for the current adapter list and the
            // batch is appended after the existing items; a null or empty result leaves the grid
            // untouched. The combined list becomes both noteBookList and the adapter's data.
            List<ZNotebook> diffList = NBUtil.removeDuplicateElements(noteBookGridAdapter.getNoteBookList(), noteBookList);
            if (diffList != null && diffList.size() > 0) {
                ArrayList<ZNotebook> noteBookArrayList = new ArrayList<>();
                noteBookArrayList.addAll(noteBookGridAdapter.getNoteBookList());
                noteBookArrayList.addAll(diffList);
                this.noteBookList.clear();
                this.noteBookList = noteBookArrayList;
                noteBookGridAdapter.set(this.noteBookList);
            }
        }
    }

    private void fetchNotesFromLocalDB() {
        // Skipped while a deleted notebook waits behind the undo snackbar. The next page is read
        // with the size of noteBookList as offset and the current sort option, then appended like
        // a cloud page.
        if (!isOperationProcess()) {
            noteBookGridView.setPreLast(noteBookGridAdapter.getItems().size());

            List<ZNotebook> noteBookDiffList = NBUtil.removeDuplicateElements(noteBookGridAdapter.getItems(),
                    getNoteDataHelper().getSortedNoteBooksList(noteBookList.size(),
                            UserPreferences.getInstance().getNoteBookSortBy()));
            if (noteBookDiffList != null && noteBookDiffList.size() > 0) {
                ArrayList<ZNotebook> noteBookArrayList = new ArrayList<>();
                noteBookArrayList.addAll(noteBookGridAdapter.getNoteBookList());
                noteBookArrayList.addAll(noteBookDiffList);
                noteBookList.clear();
                noteBookList = noteBookArrayList;

                noteBookGridAdapter.set(noteBookList);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retains the fragment instance across configuration changes, so fields such as
        // noteBookList and the adapter outlive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Falls back to loading the next animation resource when the base class supplies none;
        // when an enter animation ends, this fragment becomes the rating listener.
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(mActivity, nextAnim);
        }
        if (anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (enter) {
                        if (mRatingUtils != null) {
                            mRatingUtils.setRatingListener(NoteBookGridFragment.this);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return anim;
    }

    /**
     * Sets the grid listener and window background, then builds the adapter over the first page of
     * notebooks.
     */
    private void initBookFragment() {
        noteBookGridView.setNoteCardGridViewListener(mNoteCardGridViewListener);
        final int pastelGreyColor = NoteBookApplication.getContext().getResources().getColor(R.color.application_container_background_color);
        setWindowBackgroundColor(pastelGreyColor);
        loadNotebookGridView();
    }

    @Override
    public void onAddImage() {
        // Each add action first checks storage; when space is short the memory clean dialog runs,
        // and the create step follows only after a successful clear.
        if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, UserPreferences.getInstance().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity,
                    new MemoryCleanEndListener() {
                        @Override
                        public void onSuccessfulClear() {
                            handleImageNoteCreate();
                        }
                    });
        } else {
            handleImageNoteCreate();
        }
    }

    @Override
    public void onAddAudio() {
        if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, UserPreferences.getInstance().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity,
                    new MemoryCleanEndListener() {
                        @Override
                        public void onSuccessfulClear() {
                            handleAudioNoteCreate();
                        }
                    });
        } else {
            handleAudioNoteCreate();
        }
    }

    @Override
    public void onAddText() {
        if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, UserPreferences.getInstance().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity,
                    new MemoryCleanEndListener() {
                        @Override
                        public void onSuccessfulClear() {
                            handleTextNoteCreate();
                        }
                    });
        } else {
            handleTextNoteCreate();
        }
    }

    @Override
    public void onAddCheck() {

        if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, UserPreferences.getInstance().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity,
                    new MemoryCleanEndListener() {
                        @Override
                        public void onSuccessfulClear() {
                            handleCheckNoteCreate();
                        }
                    });
        } else {
            handleCheckNoteCreate();
        }
    }

    private void handleTextNoteCreate() {
        // Creation is refused once the default notebook holds 2500 notes: 2499 still opens the
        // editor, 2500 shows the toast. The editor starts with notebookId -1 and actionType 1010,
        // and its result returns as request 1004.
        if (getNoteDataHelper().getNotesCountForDefaultNoteBook() >= 2500) {
            Toast.makeText(mActivity, R.string.notecard_limit_exceed, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(mActivity, AddNoteActivity.class);
            intent.putExtra("notebookId", (long) -1);
            intent.putExtra("actionType", 1010);

            startActivityForResult(intent, 1004);
            mActivity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
        }
    }

    private void handleCheckNoteCreate() {
        if (getNoteDataHelper().getNotesCountForDefaultNoteBook() >= 2500) {
            Toast.makeText(mActivity, R.string.notecard_limit_exceed, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(mActivity, CheckNoteActivity.class);
            intent.putExtra("notebookId", (long) -1);
            intent.putExtra("actionType", 1010);
            startActivityForResult(intent, 1004);
            mActivity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
        }
    }

    private void handleImageNoteCreate() {
        if (getNoteDataHelper().getNotesCountForDefaultNoteBook() >= 2500) {
            Toast.makeText(mActivity, R.string.notecard_limit_exceed, Toast.LENGTH_SHORT).show();
        } else {
            // Opens the camera; its result arrives in onActivityResult.
            NBUtil.openCameraIntent(mActivity, true, false, false, 0, false, false, "", -1L, false);
        }
    }

    private void handleAudioNoteCreate() {
        if (getNoteDataHelper().getNotesCountForDefaultNoteBook() >= 2500) {
            Toast.makeText(mActivity, R.string.notecard_limit_exceed, Toast.LENGTH_SHORT).show();
        } else {
            showAudioRecordDialog();
        }
    }

    private void handleAudioNoteResultCode(Intent intent) {
        // Acts only when the result carries noteAudioRecord true. The new note is reloaded,
        // announced with the default notebook's title, queued with sync command 301 and stamped
        // with the location.
        long noteId = intent.getLongExtra("noteId", 0);
        if (intent.getBooleanExtra("noteAudioRecord", false)) {
            ((BaseActivity) mActivity).showLoginOption();
            refreshAllNotes();
            setAndNotify();
            ZNote note = getNoteDataHelper().getNoteForId(noteId);
            getNoteDataHelper().refreshNote(note);
            Toast.makeText(mActivity, NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_SAVED_TO_NOTEBOOK, getNoteDataHelper().getDefaultNotebookTitle()), Toast.LENGTH_LONG).show();
            sendSyncCommand(301, noteId, false);
            ((BaseActivity) mActivity).setLatandLong(note);
        }
    }

    private void showAudioRecordDialog() {

        // Recording is refused while AudioHeadService is running; otherwise the recorder opens
        // with notebookId -1 and its result returns as request 1004.
        if (ServiceUtils.isServiceRunning(AudioHeadService.class, mActivity)) {
            Toast.makeText(mActivity, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(mActivity, AudioNoteActivity.class);
            intent.putExtra("notebookId", (long) -1).putExtra("noteAudioRecord", true);
            startActivityForResult(intent, 1004);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Notes", "Notebook fragment onCreate");
        // Enables the options menu so onCreateOptionsMenu runs for this fragment.
        setHasOptionsMenu(true);

        marginPerc = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_book_margin_perc);

        // Results are handled only while this fragment is visible; otherwise the broadcast is
        // dropped.
        audioHeadBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(isVisible()) {
                    handleAudioNoteResultCode(intent);
                }
            }
        };
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(audioHeadBroadcastReceiver, new IntentFilter("com.zoho.notebook.audiohead.resultBroadcast"));


        if(mAllFragInterface != null){
            mAllFragInterface.onShowDrawer(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is printed and swallowed so onDestroy completes.
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(audioHeadBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.INSTANCE.logScreen("NOTEBOOK_GRID");

        // Both receivers are paired with unregister calls in onPause.
        registerForLockResponse(mLockSessionBroadCast);
        registerReminderNotification(mNotificationReceiver);

        // A note created through sharing is reflected in the grid; the preference flag is cleared
        // only while this fragment is visible, so a hidden instance leaves it set for a later
        // resume.
        if (UserPreferences.getInstance().isCreateNoteViaShare()){
            refreshAllNotes();
            setAndNotify();
            if (isVisible()){
                UserPreferences.getInstance().saveCreateNoteViaShare(false);
            }
        }

        AccountUtil accountUtil = new AccountUtil();
        // The link suggestion appears when the clipboard holds a link and the user is logged in or
        // a guest.
        if (((BaseActivity)mActivity).isClipboardHavingLink() && (accountUtil.isLoggedIn() || accountUtil.isGuest())){
            showLinkCardCreateView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Columns, spacing and cell sizes are recomputed 300 ms after the change rather than
        // immediately, and any title focus is dropped.
        new Handler().postDelayed(() -> {
            getNoteBookColumns();
            noteBookGridView.setNumColumns(mNumberOfColumns);
            if (noteBookGridAdapter != null){
                noteBookGridAdapter.setColumnCount(mNumberOfColumns);
                noteBookGridAdapter.setWidthAndHeight(true);
            }
            hideBookTitleFocus();
        }, 300);
    }

    /**
     * Same recomputation as onConfigurationChanged, but done at once.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        getNoteBookColumns();
        noteBookGridView.setNumColumns(mNumberOfColumns);
        if (noteBookGridAdapter != null) {
            noteBookGridAdapter.setColumnCount(mNumberOfColumns);
            noteBookGridAdapter.setWidthAndHeight(true);
        }
        hideBookTitleFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.note_book_grid_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here: the grid view must be found and given its listener before
        // initBookFragment, which builds the adapter and sets columns on it, and initTipView needs
        // the tip layouts from the inflated view.
        setActionBar();
        ((BaseActivity) mActivity).setStatusBarTranslucent(true);
        rootView = view.findViewById(R.id.note_book_fragment_relative_layout);
        ((BaseActivity)mActivity).setMultiwindowDragItem(rootView, multiWindowAbstractDragListener);

        mLoaderView = view.findViewById(R.id.loading_container);
        mLoaderView.setVisibility(View.GONE);

        noteBookGridView = (ZNGridView) view.findViewById(R.id.note_book_grid_view);
        noteBookGridView.setNoteCardGridViewListener(mNoteCardGridViewListener);
        noteBookGridView.setReorderNeeded(true);
        noteBookGridView.setPreLast(0);
        mRatingUtils.setRatingListener(this);
        initBookFragment();

        initTipView(view);
    }

    /**
     * Called when a cloud page request fails: stops further cloud paging, clears the in-flight
     * flag and hides the loader.
     */
    public void onErrorForGetListOfNotebooks() {
        setIsEligibleForNextFetch(false);
        setIsFetching(false);
        hideLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AllFragInterface; otherwise this cast throws
        // ClassCastException.
        mAllFragInterface = (AllFragInterface) getActivity();
    }

    private ZNoteDataHelper getNoteDataHelper() {
        // Fetched lazily from the application on first use and cached in noteDataHelper.
        if(noteDataHelper == null)
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        return noteDataHelper;
    }

    private void getNoteBookColumns() {
        mNumberOfColumns = DisplayUtils.getColumnCount(mActivity, NBUtil.isMultiWindow(getContext()));
        // Half of the computed vertical spacing is used for the top padding, the bottom padding
        // and the gap between rows; for example a spacing of 24 gives 12 for each.
        int verticalSpacePerc = DisplayUtils.getVerticalSpacing(marginPerc, mActivity, NBUtil.isMultiWindow(getContext())) / 2;
        noteBookGridView.setPadding(0, verticalSpacePerc, 0, verticalSpacePerc);
        noteBookGridView.setVerticalSpacing(verticalSpacePerc);
    }

    private void initTipView(View view) {
        // The local marginPerc is derived from the field of the same name; it sets the side
        // margins of the tip and link views and the top margin of the link view.
        int marginPerc = DisplayUtils.getMargin(this.marginPerc, mActivity, ((BaseActivity) mActivity).isInMultiWindowModeActive());
        mTipView = (LinearLayout) view.findViewById(R.id.note_book_tip_layout);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTipView.getLayoutParams();
        layoutParams.setMargins(marginPerc, 0, marginPerc, 0);

        View closeBtn = view.findViewById(R.id.tip_close_btn);
        closeBtn.setOnClickListener(this);

        mTipView.setLayoutParams(layoutParams);
        mTipView.setVisibility(View.GONE);

        View addLinkLayout = view.findViewById(R.id.add_link_opt);
        addLinkLayout.setOnClickListener(this);
        View copiedLinkLayout = view.findViewById(R.id.copied_link);
        copiedLinkLayout.setOnClickListener(this);
        View tipLinkCloseBtn = view.findViewById(R.id.tip_link_close_btn);
        tipLinkCloseBtn.setOnClickListener(this);

        mLinkCardTipView = (RelativeLayout) view.findViewById(R.id.tip_link_card_container);
        mLinkCardTipView.setOnClickListener(this);
        LinearLayout.LayoutParams linkLayoutParams = (LinearLayout.LayoutParams) mLinkCardTipView.getLayoutParams();
        linkLayoutParams.setMargins(marginPerc, marginPerc, marginPerc, 0);

        mLinkCardTipView.setLayoutParams(linkLayoutParams);
    }

    private void loadNotebookGridView() {
        loadNoteBooks();
        getNoteBookColumns();

        // A new adapter is built each time over the freshly loaded list; loadNoteBooks and
        // getNoteBookColumns must run first because the adapter takes both the list and the column
        // count.
        noteBookGridAdapter = new NoteBookAdapter(mActivity, noteBookList, this, mNumberOfColumns, marginPerc);

        noteBookGridView.setNumColumns(mNumberOfColumns);
        noteBookGridView.setAdapter(noteBookGridAdapter);
    }

    private void loadNoteBooks() {
        // Records the sort option for later comparison in checkAndSortNotebooks and request 1026,
        // loads the first page from offset 0, and enables drag reordering only under sort option
        // 6.
        mLocalNotesCount = getNoteDataHelper().getUnTrashedNotobookCount();
        setCurrentSortOption(UserPreferences.getInstance().getNoteBookSortBy());
        noteBookList  = getNoteDataHelper().getSortedNoteBooksList(0, UserPreferences.getInstance().getNoteBookSortBy());
        if (noteBookGridView != null) {
            if (UserPreferences.getInstance().getNoteBookSortBy() != 6) {
                noteBookGridView.setReorderNeeded(false);
            } else {
                noteBookGridView.setReorderNeeded(true);
            }
        }
    }

    /**
     * Puts the notebook held in noteBook back into the database.
     */
    @Override
    public void onUndo() {
        getNoteDataHelper().putBackNoteBook(noteBook);
    }

    private void deleteNoteBook(final int position) {
        deleteSnackBar(position);
    }

    /**
     * Confirm-first delete: the database delete runs only on Yes, through
     * performNoteBookDeleteOperation, and No leaves everything unchanged.
     */
    private void deleteNoteBookWithAlert(final int position) {
        new DeleteAlert(mActivity,
                NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_DELETE),
                NoteBookApplication.getContext().getResources().getString(R.string.delete_message),
                NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_DELETE),
                NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true,
                new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        performNoteBookDeleteOperation(position);
                    }

                    @Override
                    public void onNo() {

                    }
                });
    }

    /**
     * Blocks local paging and animates the cell out; only then are the undo snackbar shown and the
     * item dropped from the list. showSnackBar must run before removeItemToList because it reads
     * the notebook at that position from noteBookList. Shortcuts for the notebook and its notes
     * are disabled right away, while the database delete waits for the snackbar to close.
     */
    private void deleteSnackBar(final int position) {

        setIsOperationProcess(true);
        noteBookGridView.removeGridCell(position, new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                showSnackBar(position);
                ZNotebook deletedNotebook = removeItemToList(position);
                ArrayList objects = new ArrayList<>();
                objects.add(deletedNotebook);
                objects.addAll(deletedNotebook.getNotes());
                ShortcutUtils.disableMultipleShortcut(mActivity, objects);
                setAndNotify();
                isNoteBookBeingDeleted = false;
                removeNotebookTitleFocus();
            }
        });
    }

    /**
     * Removes by index from a copy. The previous list object is cleared before the field moves to
     * the copy, so anything still holding the old instance sees it empty. Returns the removed
     * notebook.
     */
    private ZNotebook removeItemToList(int indextoDelete) {
        ArrayList<ZNotebook> tmpNoteBookList = new ArrayList<>();
        tmpNoteBookList.addAll(noteBookList);
        ZNotebook noteBookToReturn = tmpNoteBookList.remove(indextoDelete);
        this.noteBookList.clear();
        this.noteBookList  = tmpNoteBookList;
        return noteBookToReturn;
    }

    /**
     * Inserts at index into a copy, with the same clear-then-replace pattern as removeItemToList.
     */
    final void addItemToList(int index, ZNotebook zNotebook) {
        ArrayList<ZNotebook> tmpNoteBookList = new ArrayList<>();
        tmpNoteBookList.addAll(noteBookList);
        tmpNoteBookList.add(index, zNotebook);
        this.noteBookList.clear();
        this.noteBookList  = tmpNoteBookList;
    }

    private void addItemToList(ZNotebook zNotebook) {
        addItemToList(noteBookList.size(), zNotebook);
    }

    /**
     * Any change of editor focus saves the title typed so far.
     */
    @Override
    public void onEditorFocus(String title, int pos, boolean isEditorFocus, boolean isDrawing) {
        saveBookTitle(title, pos);
    }

    /**
     * Saves the title, returns focus to the grid and, on tablets, shows the bottom bar after a
     * short delay.
     */
    @Override
    public void onBackPress(String title, int pos, boolean check) {
        saveBookTitle(title, pos);
        noteBookGridView.requestFocus();
        showBottomBarWithTimeLag();
    }

    /**
     * Action 19 comes back to handleLockResultCode, which runs the adapter's title click step.
     */
    @Override
    public void onShowLockActivityForTitleSelection() {
        mAllFragInterface.onShowLockActivity(null, 19);
    }

    @Override
    public void onTitleClick(int position) {
    }

    private void saveBookTitle(String title, int pos) {
        // A blank title becomes the localized Untitled text and is saved even if unchanged; a
        // non-blank title is saved only when it differs from the current one. Each save reloads
        // the notebook, updates its view and search records, logs and queues sync command 105.
        String noteBookTitle = parseTitle(title);
        ZNotebook noteBook = (ZNotebook) noteBookGridAdapter.getItem(pos);
        if (TextUtils.isEmpty(noteBookTitle)) {
            getNoteDataHelper().refreshNotebook(noteBook);
            noteBook.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
            getNoteDataHelper().updateNotebook(noteBook);
            getNoteDataHelper().updateViewPojoAndSearchPojo(noteBook);
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "UPDATE_TITLE");
            sendSyncCommand(105, noteBook.getId(), false);
            noteBookGridAdapter.notifyDataSetChanged();

        } else if (!TextUtils.isEmpty(noteBookTitle) && !noteBookTitle.equals(noteBook.getTitle())) {
            getNoteDataHelper().refreshNotebook(noteBook);
            noteBook.setTitle(noteBookTitle);
            getNoteDataHelper().updateNotebook(noteBook);
            getNoteDataHelper().updateViewPojoAndSearchPojo(noteBook);
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "UPDATE_TITLE");
            sendSyncCommand(105, noteBook.getId(), false);
            noteBookGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mixed and checklist notes are not queued with command 301 here; any non-null note still gets
     * its location stamped when an activity is attached.
     */
    private void sendSyncCommandForNewNote(ZNote note) {
        if (note != null) {
            if (!note.getZNoteTypeTemplate().getType().equals("note/mixed") && !note.getZNoteTypeTemplate().getType().equals("note/checklist")){
                sendSyncCommand(301, note.getId(), false);
            }
            if (mActivity != null) {
                ((BaseActivity) mActivity).setLatandLong(note);
            }
        }
    }

    private void updateSnap(ZNote note) {
        getNoteDataHelper().refreshNote(note);
        setAndNotify();
    }

    private void openNoteBook(int position) {
        // Positions outside noteBookList are ignored. Locked notebooks go through the lock screen
        // with action 10, which opens the group view afterwards in handleLockResultCode.
        if (position < noteBookList.size()) {
            ZNotebook noteBook = noteBookList.get(position);
            if (noteBook != null) {
                if (isNeedToShowLockActivity(noteBook)) {
                    mAllFragInterface.onShowLockActivity(noteBook, 10);
                } else {
                    mAllFragInterface.onShowNoteGroupFragment(noteBook.getId());
                }
            }
        }
    }

    public boolean showOrHideAllNotes() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is rebuilt from scratch and every menu field is re-read, so the fields always
        // refer to the current menu. Selection items start hidden, and refreshMenu then applies
        // whatever the grid's selection state needs.
        menu.clear();
        inflater.inflate(R.menu.notebook_menu, menu);
        mAllFragInterface.onListenMenuItem(menu, () -> mAllFragInterface.onAnimateMenuItems(null));

        actionAdd = menu.findItem(R.id.action_add);
        actionSearch = menu.findItem(R.id.action_search);

        actionDelete = menu.findItem(R.id.action_delete);
        mActionExport = menu.findItem(R.id.action_export);
        mSelectOption = menu.findItem(R.id.action_select);
        mActionSortBy = menu.findItem(R.id.action_sort_by);
        mAddLockOption = menu.findItem(R.id.action_add_lock);
        mRemoveLockOption = menu.findItem(R.id.action_remove_lock);
        mActionNotification = menu.findItem(R.id.action_notification);
        showOrHideNotificationOptions();
        hideMultiSelectOption();

        if (mActivity != null) {
            setActionBarTitle(NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_NOTEBOOKS));
        }
        refreshMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // While the grid animates or a swipe delete is pending, items are consumed without effect.
        if (noteBookGridView != null &&  noteBookGridView.isAnimationPlaying()) {
            return true;
        }

        if (isNoteBookBeingDeleted) {
            return true;
        }

        removeNotebookTitleFocus();
        hideBookTitleFocus();
        hideSnackBar();
        mActivity.closeOptionsMenu();
        // Actions run only after the bottom bar collapses and the grid controls finish hiding; the
        // deletion flag is checked again because a delete may have started in between. This method
        // returns before the chosen action runs.
        ZNAnimationListener zListener = new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (isNoteBookBeingDeleted) {
                    return;
                }
                switch (item.getItemId()) {
                    case android.R.id.home:
                        hideTipView(-1);
                        break;
                    case R.id.action_add:
                        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "CREATE", Source.NOTEBOOK_GRID);
                        createNoteBook();
                        setLowRatingScore();
                        break;

                    case R.id.action_sort_by:
                        handleSortBy();
                        break;

                    case R.id.action_search:
                        searchAction();
                        break;

                    case R.id.action_select:
                        performSelection();
                        break;

                    case R.id.action_delete:
                        performMultiSelectDeleteOperation();
                        break;

                    case R.id.action_export:
                        performMultiSelectExportOperation();
                        break;

                    case R.id.action_add_lock:
                        // Add lock waits 200 ms, then either opens the lock screen with action 21
                        // or locks the selection directly.
                        new Handler().postDelayed(() -> {
                            if(PasswordUtil.isNewPassword()){
                                mAllFragInterface.onShowLockActivity(null, 21);
                            } else {
                                performMultiSelectLockOperation(true);
                            }
                        }, 200);
                        break;

                    case R.id.action_sync:
                        sendSyncCommand(901, -1, false);
                        break;

                    case R.id.action_notification:
                        if (mAllFragInterface != null){
                            mAllFragInterface.onShowNotificationFragment(1, 0L);
                        }
                        break;

                    case R.id.action_remove_lock:
                        mAllFragInterface.onShowLockActivity(null, 22);
                        break;
                }
            }
        };
        ((NoteBookActivity)mActivity).collapseBottomBar(() -> {
            hideGridControls(zListener);
        });
        return super.onOptionsItemSelected(item);
    }

    private void createNoteBook() {
        // Ignored while a previous add animation runs, and refused with a toast when
        // FunctionalHelper reports the notebook limit.
        if(!isNoteBookAddAnimEnd) {
            return;
        } else if(!FunctionalHelper.isEligibleToCreateNoteBook()) {
            Toast.makeText(mActivity, R.string.notebook_limit_exceed_notebook, Toast.LENGTH_SHORT).show();
            return;
        }

        ZNotebook noteBookToAdd = getNoteDataHelper().createAnUntitledNotebook();
        addNewNoteBook(noteBookToAdd);

        // With location permission the coordinates are stored at once. Without it, and only when
        // both the GPS and network providers are enabled, permission is requested once; a grant
        // stores coordinates later, while a denial without rationale shows the settings redirect
        // dialog unless that dialog was disabled.
        if (((BaseActivity) mActivity).checkLocationPermissions()) {
            LocationInfo locationInfo = getNoteDataHelper().getCurrentLatitudeLongitude(mActivity);
            noteBookToAdd.setLatitude(locationInfo.latitude);
            noteBookToAdd.setLongitude(locationInfo.longitude);
            getNoteDataHelper().saveNoteBook(noteBookToAdd);
            getZNoteDataHelper().updateViewPojoAndSearchPojo(noteBookToAdd);
        } else {
            // verifies if Location Service is enabled on device or not
            LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                ((BaseActivity) mActivity).requestPermissionOnce(new RequestPermissionListener() {
                    @Override
                    public void onRequestResult(boolean result) {
                        if (result) {
                            LocationInfo locationInfo = getNoteDataHelper().getCurrentLatitudeLongitude(mActivity);
                            noteBookToAdd.setLatitude(locationInfo.latitude);
                            noteBookToAdd.setLongitude(locationInfo.longitude);
                            getNoteDataHelper().saveNoteBook(noteBookToAdd);
                            getZNoteDataHelper().updateViewPojoAndSearchPojo(noteBookToAdd);
                        } else {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                                    && !AppPreferences.getInstance().getLocPermDialogDisabled()) {
                                AppPreferences.getInstance().setLocPermDialogVisibility(true);
                                ((BaseActivity) mActivity).showPermissionRedirectDialog(getResources().getString(R.string.location), false);
                            }
                        }
                    }
                }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
            }
        }
        // Sync command 104 is sent immediately, before any asynchronous permission answer arrives.
        sendSyncCommand(104, noteBookToAdd.getId(), false);
    }

    private void addNewNoteBook(ZNotebook noteBookToAdd) {
        // Scrolls to the top and animates a cell in at index 0. noteBookList gets the notebook
        // prepended, as a new list, only when the animation ends, and the add guard is released at
        // the same time.
        isNoteBookAddAnimEnd = false;
        noteBookGridView.smoothScrollToPositionFromTop(0, 0);
        noteBookGridView.addNoteCardGridCell(noteBookToAdd, new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                ArrayList<ZNotebook> tempNoteBookList = new ArrayList<>();
                tempNoteBookList.addAll(noteBookList);
                tempNoteBookList.add(0, noteBookToAdd);
                noteBookList = tempNoteBookList;
                isNoteBookAddAnimEnd = true;
                callShowNoteBookTip(noteBookList.size(), true);
            }
        }, 0);
        removeNotebookTitleFocus();
    }

    private void callShowNoteBookTip(int noteBookSize, Boolean isCreateNoteBook) {
        // The tip is shown once per user. After a create it shows when the count reaches 2,
        // otherwise when it is exactly 1. Example: creating the second notebook triggers it;
        // creating a third does not.
        if (isCreateNoteBook) {
            if (UserPreferences.getInstance().isNeedNotebookTip() && noteBookSize == 2) {
                UserPreferences.getInstance().showNotebookTipDone();
                showTipView();
            }
        } else {
            if (UserPreferences.getInstance().isNeedNotebookTip() && noteBookSize == 1) {
                UserPreferences.getInstance().showNotebookTipDone();
                showTipView();
            }
        }
    }

    private void performSelection() {
        if (mSelectOption != null) {
            // The menu title doubles as the toggle state: Select all selects everything and
            // switches the title to Deselect all, and the reverse. The action bar then shows the
            // count, for example 3 selected.
            String title = (String) mSelectOption.getTitle();
            if (title.equals(NoteBookApplication.getContext().getResources().getString(R.string.selectall_caption_notebook))) {
                noteBookGridView.selectAllItemsForNoteBook();
                mSelectOption.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.deselect_all_notebook));
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "MULTI_SELECT_ALL");

            } else if (title.equals(NoteBookApplication.getContext().getResources().getString(R.string.deselect_all_notebook))) {
                noteBookGridView.deselectAllItems();
                mSelectOption.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.selectall_caption_notebook));
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "MULTI_DESELECT_ALL");
            }
            int multiselectSize = noteBookGridAdapter.getMultiSelectedPositionList().size();
            setActionBarTitle(multiselectSize + " " + NoteBookApplication.getContext().getResources().getString(R.string.selected_notebook));
            if (multiselectSize > 0) {
                showMultiSelectOption();
            } else {
                hideMultiSelectOption();
            }
        }
    }

    /**
     * Requires the menu to have been created, since every item here is dereferenced without a null
     * check.
     */
    private void hideMultiSelectOption() {
        actionDelete.setVisible(false);
        mSelectOption.setVisible(false);
        mAddLockOption.setVisible(false);
        mRemoveLockOption.setVisible(false);
        mActionExport.setVisible(false);
    }

    private void setActionBar() {
        getActionBar();
        // The title view belongs to the activity's toolbar and is kept non-focusable.
        mTitle.setFocusable(false);
        mTitle.setCustomFont(mActivity, NoteBookApplication.getContext().getResources().getString(R.string.font_notebook_bold_default));
        setActionBarTitle(NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_NOTEBOOKS));
        actionBar.setElevation(0);
    }

    @Override
    public void onPause() {
        super.onPause();

        Analytics.INSTANCE.logScreenOut("NOTEBOOK_GRID");

        unRegisterForLockResponse(mLockSessionBroadCast);
        unRegisterReminderBrodcast(mNotificationReceiver);
        hideBookTitleFocus();
        BaseActivity.isShowNotebookSuggestion = false;
    }

    /**
     * Pushes the current noteBookList into the adapter and redraws; does nothing before the
     * adapter exists.
     */
    final void setAndNotify() {
        if (noteBookGridAdapter != null) {
            noteBookGridAdapter.set(noteBookList);
            noteBookGridAdapter.notifyDataSetChanged();
        }
    }

    private void getActionBar() {
        actionBar = ((NoteBookActivity) mActivity).getmActionBar();
        mTitle = ((NoteBookActivity) mActivity).getToolBookTitle();
    }

    private void performMultiSelectDeleteOperation() {
        // If any selected notebook is the non-deletable default, only an informational alert
        // naming it appears and nothing is deleted, whichever button is pressed.
        if (isDefaultNBSelected()) {
            String message = mActivity.getString(R.string.default_nb_multiselect, getDefaultNoteBookTitle());
            new DeleteAlert(mActivity, message, mActivity.getString(R.string.COM_NOTEBOOK_OK), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {

                }

                @Override
                public void onNo() {

                }
            });
        } else {
            setLowRatingScore();
            deleteMultiSelectItem();
        }
    }

    private boolean isDefaultNBSelected(){

        // Any exception while scanning is printed and treated as no default selected;
        // getDefaultNoteBookTitle below scans the same way and returns null in that case.
        try{
            if(noteBookGridAdapter != null){
                ArrayList<Integer> selectedItems = noteBookGridAdapter.getMultiSelectedPositionList();
                for (int key : selectedItems){
                    if (key < noteBookGridAdapter.getNoteBookList().size()){
                        if (!((ZNotebook) noteBookGridAdapter.getItem(key)).getDeletable()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private String getDefaultNoteBookTitle(){

        try{
            if(noteBookGridAdapter != null){
                ArrayList<Integer> selectedItems = noteBookGridAdapter.getMultiSelectedPositionList();
                for (int key : selectedItems){
                    if (key < noteBookGridAdapter.getNoteBookList().size()){
                        ZNotebook noteBook = (ZNotebook) noteBookGridAdapter.getItem(key);
                        if (!noteBook.getDeletable()) {
                            return noteBook.getTitle();
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True if any selected notebook is locked or holds a locked note; positions beyond the list
     * are skipped.
     */
    private boolean isLockedNotesAvailableInSelectedList() {
        if (noteBookGridAdapter != null) {
            ArrayList<ZNotebook> noteBooks = new ArrayList<>();
            noteBooks.addAll(noteBookGridAdapter.getNoteBookList());
            ArrayList<Integer> selectedItems = new ArrayList<>();
            selectedItems.addAll(noteBookGridAdapter.getMultiSelectedPositionList());
            for (int key : selectedItems) {
                if (key < noteBooks.size()) {
                    ZNotebook noteBook = noteBooks.get(key);
                    if (noteBook.isLocked()) {
                        return true;
                    }
                    if (new DataHelper(mActivity).isAnyNotesAreLockedInNotebook(noteBook.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void performMultiSelectExportOperation() {

        // Locked content while the lock preference applies sends the user to the lock screen with
        // action 61, which re-enters here afterwards. Otherwise the zip is built on a background
        // task behind a progress dialog, and the user then chooses to protect it with a password
        // or send it as is.
        if(isLockedNotesAvailableInSelectedList() && isEligiblePrefForShowLock()){
            mAllFragInterface.onShowLockActivity(null, 61);
        } else {

            final ProgressDialog progressDialog = new ProgressDialog(mActivity, R.style.AppProgressDialogTheme, false);
            progressDialog.show();
            new AsyncTask<Void, Void, Void>() {

                String path;
                @Override protected Void doInBackground(Void... voids) {
                     path = getExportedZip();
                     return null;
                }

                @Override protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    new DeleteAlert(mActivity, "",getContext().getResources().getString(R.string.znote_password_prompt), getContext().getResources().getString(R.string.GENERAL_TEXT_YES),
                            getContext().getResources().getString(R.string.GENERAL_TEXT_NO),
                            true, new DeleteAlert.DeleteAlertListener() {
                        @Override public void onYes() {
                            presentPasswordInputDialog(path);
                        }

                        @Override public void onNo() {
                            // The attachment name is the last path segment; a path ending in
                            // exports/notes.zip gives notes.zip.
                            String[] strings = path.split(File.separator);
                            ShareHelper.emailZNoteExport(getContext(), path,strings[strings.length - 1]);
                        }
                    });
                    // Selection mode ends as soon as the question is shown, not after it is
                    // answered.
                    revertMultiSelectOption();
                    refreshAllNotes();
                }
            }.execute();

            Analytics.INSTANCE.logEvent("NOTE_GRID", "NOTEBOOK", "MULTI_SELECT_EXPORT");
        }
    }

    /**
     * Collects the selected notebooks in selection order and exports them through
     * DataExportManager; it runs on the export task's background thread.
     */
    private String getExportedZip(){
        ArrayList<ZNotebook> noteBooks = new ArrayList<>();
        for (int key : noteBookGridAdapter.getMultiSelectedPositionList()){
            noteBooks.add(noteBookGridAdapter.getNoteBookList().get(key));
        }

        return DataExportManager.Companion.exportNotebooks(noteBooks);
    }

    private void presentPasswordInputDialog(final String zipPath) {
        new PasswordAlertDialog(mActivity, new PasswordAlertDialog.PasswordAlertDialogListener() {
            @Override public void onSetPasswordClick(String password) {

                // The zip is compressed again with the password into the export folder and emailed
                // under the name ZNELEngine builds for that folder.
                String folderPath = StorageUtils.getExportFolderName();

                String path = CompressUtil.Companion.compress(zipPath, folderPath,password);
                ShareHelper.emailZNoteExport(mActivity, path, ZNELEngine.Companion.getZipFileName(folderPath));
            }

            @Override public void onCancel() {

            }
        });
    }

    private void performMultiSelectLockOperation(boolean isLocked) {
        // noteBookList is first refilled from the adapter so positions match. Locking touches
        // every selected notebook, while unlocking touches only those that are locked. Each
        // changed notebook keeps constructive sync status 2 or gets 4, is stamped with the current
        // time, saved in one bulk call and queued with sync command 105.
        noteBookList.clear();
        noteBookList.addAll(noteBookGridAdapter.getNoteBookList());
        setLowRatingScore();
        if (isLocked){
            // Locking also expires the lock session with argument 10.
            setLockSessionIsExpire(10);
        }
        ArrayList<Integer> multiselectedList = new ArrayList<>();
        multiselectedList.addAll(noteBookGridAdapter.getMultiSelectedPositionList());
        if (multiselectedList.size() > 0) {
            ArrayList<ZNotebook> updateNoteBookList = new ArrayList<>();
            Iterator<Integer> iterator = multiselectedList.iterator();
            while (iterator.hasNext()) {
                int key = iterator.next();
                if (key < noteBookList.size()) {
                    ZNotebook noteBook = noteBookList.get(key);
                    if (isLocked || noteBook.isLocked()) {
                        noteBook.setLocked(isLocked);
                        if (noteBook.getConstructiveSyncStatus() != 2){
                            noteBook.setConstructiveSyncStatus(4);
                        }
                        noteBook.setLastModifiedDate(new Date());
                        updateNoteBookList.add(noteBook);
                    }
                }
            }
            if (updateNoteBookList.size() > 0) {
                getNoteDataHelper().saveBulkNoteBook(updateNoteBookList);
                for (ZNotebook noteBook : updateNoteBookList) {
                    sendSyncCommand(105, noteBook.getId(), false);
                }
            }
            revertMultiSelectOption();
            noteBookGridAdapter.set(noteBookList);
        }
    }

    /**
     * With isLock true, only the first notebook's tiles are marked dirty and the lock is logged.
     * With isLock false, and only if the stored copy is not locked, the notebook is set locked,
     * replaced in the list, saved, queued with sync command 105, and its notes are marked dirty in
     * the background.
     */
    private void performNoteLockedOperation(ZNotebook noteBook, boolean isLock) {
        if (noteBook != null) {
            if (isLock) {
                if (noteBookGridAdapter != null) {
                    setInitialNotesAsDirty();
                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "LOCK", Source.SWIPE_OPTIONS);
                }
            } else if (!getNoteDataHelper().getNoteBookForId(noteBook.getId()).isLocked()) {
                getNoteDataHelper().refreshNotebook(noteBook);
                noteBook.setLocked(true);
                updateParticularNoteBook(noteBook);
                getNoteDataHelper().updateNotebook(noteBook);
                sendSyncCommand(105, noteBook.getId(), false);
                lockOrUnlockNotes(noteBook);
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "UNLOCK", Source.SWIPE_OPTIONS);
            }
        }
    }

    /**
     * Marks every note of every non-empty group in the notebook dirty, and those groups as well,
     * then saves both in bulk; the grid redraws on the main thread afterwards.
     */
    private void lockOrUnlockNotes(ZNotebook noteBook) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<ZNoteGroup> noteGroups = getNoteDataHelper().getNoteGroupsForNoteBookIdOrder(noteBook.getId());
                if (noteGroups != null && noteGroups.size() > 0) {
                    ArrayList<ZNote> dirtyNotes = new ArrayList<>();
                    for (ZNoteGroup noteGroup : noteGroups) {
                        if (noteGroup.getNotes() != null && noteGroup.getNotes().size() > 0) {
                            for (ZNote note : noteGroup.getNotes()) {
                                note.setDirty(true);
                                dirtyNotes.add(note);
                            }
                            noteGroup.setDirty(true);
                        }
                    }
                    getNoteDataHelper().saveBulkNotes(dirtyNotes);
                    getNoteDataHelper().saveBulkNoteGroup(noteGroups);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                refreshAllNotes();
                noteBookGridAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Replaces the first entry with the same id in place and pushes the list to the adapter; a
     * notebook that is not listed, or null, is ignored.
     */
    public void replaceNoteBook(ZNotebook noteBook) {
        if (noteBook != null){
            for (int i = 0; i < noteBookList.size(); i++) {
                ZNotebook notebookObj = noteBookList.get(i);
                if (noteBook.getId().equals(notebookObj.getId())) {
                    noteBookList.set(i, noteBook);
                    noteBookGridAdapter.set(noteBookList);
                    return;
                }
            }
        }
    }

    /**
     * Unlike replaceNoteBook, this rebuilds the list through removeItemToList and addItemToList,
     * keeping the same index.
     */
    private void updateParticularNoteBook(ZNotebook noteBook) {
        for (int i = 0; i < noteBookList.size(); i++) {
            ZNotebook notebookObj = noteBookList.get(i);
            if (noteBook.getId().equals(notebookObj.getId())) {
                removeItemToList(notebookObj);
                addItemToList(i, noteBook);
                noteBookGridAdapter.set(noteBookList);
                break;
            }
        }
    }

    /**
     * Ids of 0 or below are ignored; the notebook is reloaded from the database before it replaces
     * the listed copy.
     */
    private void updateParticularNoteBook(long noteBookId) {
        if (noteBookId > 0) {
            if (getNoteDataHelper() != null) {
                ZNotebook notebook = getNoteDataHelper().getNoteBookForId(noteBookId);
                getNoteDataHelper().refreshNotebook(notebook);
                updateParticularNoteBook(notebook);
            }
        }
    }

    private void removeItemToList(ZNotebook nBook) {
        ArrayList<ZNotebook> tmpNoteBookList = new ArrayList<>();
        tmpNoteBookList.addAll(noteBookList);
        tmpNoteBookList.remove(nBook);
        this.noteBookList.clear();
        this.noteBookList  = tmpNoteBookList;
    }

    private void performMultiDelete() {
        // The grid animates the selection out with argument 2; when that ends, noteBookList is
        // taken from the adapter's remaining items before selection mode ends.
        noteBookGridView.deleteMultiSelectItem(new ZNAnimationListener() {
            @Override public void onAnimationEnd() {
                ArrayList<ZNotebook> noteBooks = new ArrayList<>();
                noteBooks.addAll(noteBookGridAdapter.getNoteBookList());
                noteBookList = noteBooks;
                revertMultiSelectOption();
                refreshAllNotes();
                noteBookGridAdapter.set(noteBookList);
            }
        }, 2);
    }

    /**
     * Finds the notebook by id among the adapter's items and runs the swipe delete path at that
     * position; no match does nothing.
     */
    public void performNoteBookDelete(ZNotebook noteBook) {

        if(noteBookGridAdapter != null && noteBook != null){
            for(int position = 0; position < (noteBookGridAdapter.getItems().size()); position++){
                ZNotebook notebook = (ZNotebook) noteBookGridAdapter.getItem(position);
                if (notebook.getId().equals(noteBook.getId())){
                    this.noteBook = noteBook;
                    performNoteBookDeleteFromSwipeOption(position);
                    break;
                }
            }
        }
    }

    private void performNoteBookDeleteFromSwipeOption(final int position) {

        // The same default-notebook refusal as onDelete, since this path is also reached from the
        // lock screen and from performNoteBookDelete.
        if (!((ZNotebook)noteBookGridAdapter.getItem(position)).getDeletable()){
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "NOTEBOOK_DEFAULT_DELETE", Source.SWIPE_OPTIONS);
            Toast.makeText(mActivity, NoteBookApplication.getContext().getResources().getString(R.string.default_notebook_delete_msg), Toast.LENGTH_LONG).show();
            return;
        }
        isNoteBookBeingDeleted = true;
        setLowRatingScore();
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "TRASH", Source.SWIPE_OPTIONS);
        removeNotebookTitleFocus();
        // If an undo snackbar is already up, the earlier delete is committed by dismissing it
        // manually. The new delete is parked in callback: the dismiss handler sends it a message,
        // which shows the bottom bar and deletes at this position 300 ms later. Without a snackbar
        // the delete starts at once.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
            callback = new Handler.Callback() {

                @Override
                public boolean handleMessage(Message message) {
                    mAllFragInterface.onShowBottomBar();
                    final Handler deleteHandle = new Handler();
                    deleteHandle.postDelayed(new Runnable() {
                        @Override public void run() {
                            deleteNoteBook(position);
                            callback = null;
                        }
                    }, 300);
                    return false;
                }
            };
        } else {
            callback = null;
            deleteNoteBook(position);
        }
    }

    private void performNoteBookDeleteOperation(final int position) {
        // Deletes from the database before animating; the note count is read afterwards and, when
        // positive, the notes view is refreshed. The item is removed and sync command 106 queued
        // once the cell is gone.
        getNoteDataHelper().deleteNoteBook(noteBook);
        final int deletedNotesCount = getNoteDataHelper().getNotesCountFromNoteBooKId(noteBook.getId());
        noteBookGridView.removeGridCell(position, new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (deletedNotesCount > 0) {
                    refreshAllNotes();
                }
                removeItemToList(position);
                setAndNotify();
                sendSyncCommand(106, noteBook.getId(), false);
                isNoteBookBeingDeleted = false;
                removeNotebookTitleFocus();
            }
        });
    }

    private int getPositionForUndo(int position, ZNotebook deletedNoteBook) {
        // When all notes are not in the menu but are visible, and the first adapter item has no
        // all-notes list while the deleted notebook holds notes, the undo position moves one back;
        // 4 becomes 3. Otherwise the position is unchanged.
        if (!NoteBookApplication.isAllNotesNeedInMenu && UserPreferences.getInstance().isAllNotesVisible()) {
            List<ZNote> allNotes = ((ZNotebook) noteBookGridAdapter.getItem(0)).getAllNotes();
            int notesCount = getNoteDataHelper().getNotesCountFromNoteBooKId(deletedNoteBook.getId());
            if (allNotes == null && notesCount > 0) {
                position--;
            }
        }
        return position;
    }

    public void setRefreshProcessNeeded(boolean refreshProcessNeeded) {
        this.refreshProcessNeeded = refreshProcessNeeded;
    }

    public boolean isRefreshProcessNeeded() {
        return refreshProcessNeeded;
    }

    public boolean isMultiSelectEnabled() {
        return noteBookGridView != null && noteBookGridView.isMultiSelectEnable();
    }

    private void processForNewNote(ZNote note) {
        setLowRatingScore();
        if (note != null) {
            sendSyncCommandForNewNote(note);
        }
    }

    /**
     * Tablets open the info activity with request 1000 from the host activity. Phones show the
     * bottom sheet, whose dismissal reloads this notebook from the database and refreshes the
     * header image.
     */
    private void showInfoActivity(ZNotebook zNotebook, final int position) {

        if (isTablet()) {
            Intent intent = new Intent(mActivity, NotebookInfoActivity.class);
            intent.putExtra("notebookId", zNotebook.getId());
            mActivity.startActivityForResult(intent, 1000);
            mActivity.overridePendingTransition(-1, -1);
        } else {
            notebookInfoBottomSheet = new NotebookInfoBottomSheet();
            Bundle mBundle  = new Bundle();
            mBundle.putLong("notebookId", zNotebook.getId());
            notebookInfoBottomSheet.setArguments(mBundle);
            notebookInfoBottomSheet.setNotebookInfoListener(new NotebookInfoView.NotebookInfoListener() {
                @Override
                public void onRemoveLock() {
                    if (mAllFragInterface != null) {
                        mAllFragInterface.onShowLockActivity(null, 22);
                    }
                }

                @Override
                public void onDismiss() {
                    updateParticularNoteBook(zNotebook.getId());
                    if (mAllFragInterface != null) {
                        mAllFragInterface.onRefreshHeaderImage();
                    }
                }
            });
            notebookInfoBottomSheet.show(mActivity.getSupportFragmentManager(), "notebookInfoBottomSheet");
        }
    }

    private void showSnackBar(int positionDeleted) {
        // Remembers the position for undo, hides the bottom bar and locks the drawer while the
        // long snackbar shows. The notebook is captured now, before the caller removes it from the
        // list.
        deletedPositionSnackBar = positionDeleted;
        mAllFragInterface.onHideBottomBarWithAnimation(null);
        snackbar = Snackbar.make(((NoteBookActivity)mActivity).getCoordinatorView(), R.string.notebook_trashed_notebook, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.snackbar_action_undo_notebook, NoteBookGridFragment.this);
        ZNotebook notebook = noteBookList.get(positionDeleted);
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                mAllFragInterface.onShowBottomBar();
                // Event 1 is Snackbar's DISMISS_EVENT_ACTION, the undo tap. Every other dismissal
                // (timeout, swipe, manual) commits the delete and then runs any parked delete in
                // callback. The bottom bar returns and the drawer is unlocked in every case.
                if (event != 1){
                    setIsOperationProcess(false);
                    performNoteBookDeleteWithSnackBar(notebook);
                    if (callback != null){
                        new Handler(callback).sendEmptyMessage(-1);
                    }
                }
                if (mAllFragInterface != null) {
                    mAllFragInterface.onUnLockDrawer();
                }
            }
        });
        snackbar.show();
        if (mAllFragInterface != null) {
            mAllFragInterface.onLockDrawer();
        }
    }

    private void showStaticSnackBar(final Handler handler, int messageRes) {
        // Ignored while a sync snackbar is already shown. Reload sends an empty message to the
        // given handler, whose callback does the refresh; the bottom bar returns on dismissal.
        if (snackbarSync == null || !snackbarSync.isShown()) {
            mAllFragInterface.onHideBottomBarWithAnimation(null);
            snackbarSync = Snackbar.make(((NoteBookActivity) mActivity).getSyncCoordinatorView(), messageRes, Snackbar.LENGTH_INDEFINITE);
            snackbarSync.setAction(NoteBookApplication.getContext().getResources().getString(R.string.snackbar_action_reload_notebook), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.sendEmptyMessage(-1);
                }
            });
            snackbarSync.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    mAllFragInterface.onShowBottomBar();
                }
            });
            snackbarSync.show();
        }
    }

    private void performNoteBookDeleteWithSnackBar(ZNotebook notebook) {
        // Only deletable notebooks are deleted and queued with sync command 106.
        if (notebook.getDeletable()) {
            getNoteDataHelper().deleteNoteBook(notebook);
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "TRASH_CONFIRM");
            sendSyncCommand(106, notebook.getId(), false);
        }
    }

    private void setActionBarTitle(String title){
        setTitleVisibility();
        mTitle.setText(title);
        mTitle.setFocusable(false);
    }

    /**
     * Shows this fragment's title view and asks the host to hide its own toolbar title.
     */
    private void setTitleVisibility() {
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }

        mAllFragInterface.onHideToolTitle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the drawer and, after 300 ms, opens the sign-up screen in mode 2 with request
            // 1036 on the host activity; both offline buttons do the same and differ only in
            // logging.
            case R.id.sign_in_offline:
                mAllFragInterface.onCloseDrawer();
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent(mActivity, AskSignUpActivity.class);
                    intent.putExtra("mode", 2);
                    mActivity.startActivityForResult(intent, 1036);
                    mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
                }, 300);
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NAVIGATION", "SIGN_IN");
                Log.i(NoteBookGridFragment.ACCOUNT_TAG, "Sign In Tapped from offline");
                break;
            case R.id.sign_up_offline:
                mAllFragInterface.onCloseDrawer();
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent(mActivity, AskSignUpActivity.class);
                    intent.putExtra("mode", 2);
                    mActivity.startActivityForResult(intent, 1036);
                    mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
                }, 300);
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NAVIGATION", "ASK_SIGN_UP");
                Log.i(NoteBookGridFragment.ACCOUNT_TAG, "Sign Up Tapped from offline");
                break;

            case R.id.detail_layout:
                mAllFragInterface.onSetNavigationMenu();
                break;

            // Undo action of the delete snackbar. The database was not touched, because the undo
            // dismissal skips the commit in showSnackBar's callback. After the grid controls hide,
            // noteBook is re-added at the adjusted position; the list is updated and local paging
            // re-enabled when that animation ends.
            case R.id.snackbar_action:
                hideGridControls(new ZNAnimationListener() {
                    @Override public void onAnimationEnd() {
                        if(deletedPositionSnackBar!=-1) {
                            int positionForUndo = getPositionForUndo(deletedPositionSnackBar, noteBook);
                            noteBookGridView.addNoteCardGridCell(noteBook, new ZNAnimationListener() {
                                @Override public void onAnimationEnd() {
                                    setIsOperationProcess(false);
                                    addItemToList(positionForUndo, noteBook);
                                }
                            }, positionForUndo);
                            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "TRASH_UNDO");
                            deletedPositionSnackBar = -1;
                        }
                    }
                });
                break;

            case R.id.tip_close_btn:
                hideTipView(R.id.tip_close_btn);
                break;

            // Every link card control dismisses the card; hideLinkCardView decides from the id
            // whether a link note is created.
            case R.id.add_link_opt:
            case R.id.tip_link_card_container:
            case R.id.tip_link_close_btn:
            case R.id.copied_link:
                hideLinkCardView(view.getId());
                break;

            // Notifier banner: it slides up, then each pending notebook that is not already in the
            // grid is reloaded from the database and added, and the pending list is emptied.
            // Without a banner view the same is done at once.
            case R.id.notifierViewStub:
                hideSnackBar();
                if (mNotifierView != null) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mNotifierView, "translationY", DisplayUtils.dpToPx(mActivity, -50));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            for (ZNotebook notebook : mNewNoteBookList){
                                getNoteDataHelper().refreshNotebook(notebook);
                                if (!isDuplicateAvailable(notebook)) {
                                    addNewNoteBook(notebook);
                                }
                            }
                            mNewNoteBookList.clear();
                        }
                    });
                    animator.start();
                } else {
                    for (ZNotebook notebook : mNewNoteBookList){
                        getNoteDataHelper().refreshNotebook(notebook);
                        if (!isDuplicateAvailable(notebook)) {
                            addNewNoteBook(notebook);
                        }
                    }
                    mNewNoteBookList.clear();
                }
                break;
        }
    }

    /**
     * Matches by id against the adapter's list. A null entry or a null argument stops the scan and
     * reports no duplicate.
     */
    private boolean isDuplicateAvailable(ZNotebook zNotebook) {

        boolean isDuplicate = false;

        for (ZNotebook items : noteBookGridAdapter.getNoteBookList()) {
            if (items == null || zNotebook == null) {
                break;
            }
            if(items.getId() != null && items.getId().equals(zNotebook.getId())) {
                isDuplicate = true;
                break;
            }
        }

        return isDuplicate;
    }

    /**
     * Also hides the suggestion snackbar. A visible card slides up by its height plus the margin
     * and is then hidden. For every id except the close button, the clipboard text becomes a
     * bookmark note through handleDragText, preceded by the smart card alert when it has not been
     * shown and a further condition holds.
     */
    private void hideLinkCardView(int id) {
        if (mAllFragInterface != null) {
            mAllFragInterface.onHideZiaSuggestionSnackBar();
        }
        if (mLinkCardTipView != null && mLinkCardTipView.getVisibility() == View.VISIBLE) {
            int marginPerc = DisplayUtils.getMargin(this.marginPerc, mActivity, NBUtil.isMultiWindow(mActivity));
            ObjectAnimator animator =  ZNAnimationUtils.createYTranslationAnimations(mLinkCardTipView, 0.0f, -(mLinkCardTipView.getHeight() + marginPerc));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLinkCardTipView.setVisibility(View.GONE);
                    if (id == R.id.add_link_opt || id == R.id.copied_link || id == R.id.tip_link_card_container) {
                        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_BOOKMARK", "CREATE", "SUGGESTION");
                        if (!UserPreferences.getInstance().isSmartCardAlertShown() && GeneratedOutlineSupport.outline118()) {
                            ((BaseActivity) mActivity).showSmartCardAlert();
                        }
                        handleDragText(mLinkCardTipView, UserPreferences.getInstance().getClipboardData(), true);
                    }
                }
            });
            animator.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Each request code is matched to the screen started with it; codes without a case are
        // ignored after the base class has seen them.
        switch (requestCode) {
            // Search results update only the notebooks the search touched.
            case 1019:
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    searchCallBackProcess(intent);
                    removeNotebookTitleFocus();
                    if (noteBookGridAdapter != null)
                    noteBookGridAdapter.notifyDataSetChanged();
                }
                break;

            case 1025:
                // A result other than OK closes the host activity.
                if (resultCode == Activity.RESULT_OK) {
                    refreshProcess();
                    AllFragInterface allFragInterface = mAllFragInterface;
                    if (allFragInterface != null) {
                        allFragInterface.onRefreshHeaderImage();
                    }
                } else {
                    mActivity.finish();
                }
                break;

            case 1026:
                // The list is reloaded when the stored sort option differs from the one used for
                // the last load; default notebook and all-notes menu changes are then applied from
                // the extras.
                if (getCurrentSortOption() != UserPreferences.getInstance().getNoteBookSortBy()) {
                    refreshProcess();
                    getNoteDataHelper().setDirtyForNoteGroupsWithMultipleNotes();
                }
                if (intent != null) {
                    updateDefaultNoteBook(intent);
                    if (!UserPreferences.getInstance().isAllNotesVisible()) {
                        mAllFragInterface.onHideAllNotesNavMenu();
                    } else if (NoteBookApplication.isAllNotesNeedInMenu) {
                        mAllFragInterface.onShowAllNotesNavMenu();
                    }
                    if (intent.getBooleanExtra("refreshAllNotes", false)) {
                        refreshProcess();
                    }
                }
                break;

            case 1004:
                if (intent != null) {
                    // A nonzero noteId means a note was created; it is queued for sync and the
                    // save snackbar is shown.
                    long newNoteId = intent.getLongExtra("noteId", 0);
                    if (newNoteId != 0) {
                        processForNewNote(getNoteDataHelper().getNoteForId(newNoteId));
                        if (mAllFragInterface != null){
                            mAllFragInterface.onShowSaveSnackbar();
                        }
                    }
                }
                hideBookTitleFocus();
                break;

            case 1015:
                if (intent != null) {
                    long noteId = intent.getLongExtra("noteId", 0);
                    // lockStatus forces a redraw; a nonzero noteId goes through
                    // processForUpdateNote, and sketchCoverGen reloads the whole list.
                    boolean showLoginOption = intent.getBooleanExtra("lockStatus", false);
                    if (showLoginOption) {
                        refreshAllNotes();
                        noteBookGridAdapter.notifyDataSetChanged();
                    }
                    boolean isSketchCoverGen = intent.getBooleanExtra("sketchCoverGen", false);
                    if (noteId != 0) {
                        processForUpdateNote(intent, noteId);
                    } else {
                        noteBookGridAdapter.notifyDataSetChanged();
                    }
                    if (isSketchCoverGen) {
                        refreshProcess();
                    }
                }
                break;

            case 1016:
                if (intent != null) {
                    if (intent.getBooleanExtra("lockStatus", false)) {
                        refreshAllNotes();
                        noteBookGridAdapter.notifyDataSetChanged();
                    }
                    long noteId = intent.getLongExtra("noteId", -1);
                    if (noteId != -1) {
                        processForUpdateNote(intent, noteId);
                    }
                }
                break;

            case 1006:
                // A cancelled camera screen returns no intent, so nothing is processed.
                if (intent == null) {
                    break;
                }
                // restartActivity creates a fresh image note instead. When the image upload
                // setting is on, the result is stored and replayed later as request 1077;
                // otherwise it is processed now.
                if (intent.getBooleanExtra("restartActivity", false)){
                    getFunctionalHelper().createNewNote(mActivity, -1L, "note/image", 0L);
                } else {
                    if (UserPreferences.getInstance().isShowImageUploadSetting()) {
                        mImageNoteData = intent;
                        mImageNoteRequestCode = requestCode;
                        mImageNoteResultCode = resultCode;
                        getFunctionalHelper().startPhotoSizeSetting(mActivity, false);
                    } else {
                        processImageCardResult(intent, requestCode, resultCode);
                    }
                }
                break;

            case 1008:
                // Gallery picks follow the same store-and-replay choice; without the setting,
                // images are processed directly with fromCamera true.
                if (UserPreferences.getInstance().isShowImageUploadSetting()) {
                    mImageNoteData = intent;
                    mImageNoteRequestCode = requestCode;
                    mImageNoteResultCode = resultCode;
                    getFunctionalHelper().startPhotoSizeSetting(mActivity, true);
                } else {
                    imageProcessFromGallery(intent, true);
                }
                break;

            case 1033:
                imageProcessForSketchNote(intent);
                if (mAllFragInterface != null){
                    mAllFragInterface.onShowSaveSnackbar();
                }
                break;

            case 1077:
                // Replays the intent and codes stored by case 1006 or 1008.
                processImageCardResult(mImageNoteData, mImageNoteRequestCode, mImageNoteResultCode);
                break;

            case 1003:
            case 1018:
                refreshProcess();
                hideBookTitleFocus();
                break;

            case 1048:
                processFileCardResult(intent);
                break;

            case 1000:
                if (intent != null) {
                    // The refreshAllNotes extra pushes the whole list to the adapter when no
                    // notebook id came back; with an id, only that notebook is reloaded and the
                    // header image refreshed.
                    long noteBookId = intent.getLongExtra("notebookId", -1);
                    if (intent.getBooleanExtra("refreshAllNotes", false)) {
                        refreshAllNotes();
                        if (noteBookId == -1)
                        noteBookGridAdapter.set(noteBookList);
                    }
                    if (noteBookId != -1) {
                        updateParticularNoteBook(noteBookId);
                        if (mAllFragInterface != null){
                            mAllFragInterface.onRefreshHeaderImage();
                        }
                    }
                }
                break;

            case 1040:
                // Lock screen result: the pending action runs first, then markDirtyBasedOnAction
                // from the base class.
                handleLockResultCode(intent);
                markDirtyBasedOnAction(intent);
                break;

            case 1029:
                if (intent != null) {
                    if (intent.getBooleanExtra("lockStatus", false)) {
                        refreshAllNotes();
                        noteBookGridAdapter.notifyDataSetChanged();
                    }
                    long noteId = intent.getLongExtra("noteId", 0);
                    // An audio save is treated as a new note; otherwise a nonzero noteId is
                    // treated as an update.
                    boolean isAudioSave = intent.getBooleanExtra("noteAudioRecord", false);
                    if (isAudioSave) {
                        processForNewNote(getNoteDataHelper().getNoteForId(noteId));
                        if (mAllFragInterface != null){
                            mAllFragInterface.onShowSaveSnackbar();
                        }
                    } else if (noteId != 0) {
                        processForUpdateNote(intent, noteId);
                    }
                }
                break;

            case 1071:
                if (notebookInfoBottomSheet != null && !notebookInfoBottomSheet.isHidden())
                    notebookInfoBottomSheet.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Decides by extras in this order: contact card, save as PDF, crop result, plain photos. The
     * save snackbar is shown at the end for any result that has extras.
     */
    private void processImageCardResult(final Intent data, int requestCode, int resultCode) {
        if (data != null && data.getExtras() != null) {
            if (data.getExtras().getBoolean("isContactCard", false)) {
                // Contact cards count as new notes only with actionType 1010 and a nonzero noteId.
                if (data.getExtras().getInt("actionType") == 1010) {
                    long noteId = data.getExtras().getLong("noteId", 0);
                    if (noteId != 0) {
                        processForNewNote(getNoteDataHelper().getNoteForId(noteId));
                        if (mAllFragInterface != null) {
                            mAllFragInterface.onShowSaveSnackbar();
                        }
                    }
                }
            } else if (data.getExtras().getBoolean("saveAsPdf", false)) {
                ArrayList<String> imagePaths = data.getExtras().getStringArrayList("photoCardImagePaths");
                String noteTitle = data.getExtras().getString("noteTitle", "");
                // Photos are merged into a PDF, titled Document when no title came back, and the
                // PDF then follows the file card path as if picked from storage.
                exportImageNoteAsPdf(imagePaths, 15, TextUtils.isEmpty(noteTitle) ? "Document" : noteTitle, new PdfConversionListener() {
                    @Override
                    public void pdfConversionCompleted(String path, String selectedNotebookId) {
                        Intent pdfIntent = new Intent();
                        pdfIntent.setData(Uri.fromFile(new File(path)));
                        processFileCardResult(pdfIntent);
                    }
                });
            } else if (data.getExtras().getBoolean("imageCropEnabled", false)) {
                if (notebookInfoBottomSheet != null && !notebookInfoBottomSheet.isHidden()) {
                    notebookInfoBottomSheet.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                // Plain photos are wrapped as ClipData and saved on the thread pool executor, off
                // the main thread.
                ArrayList<String> imagePaths = data.getExtras().getStringArrayList("photoCardImagePaths");
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        data.setClipData(CommonUtils.INSTANCE.createClipDataFromImagePaths(imagePaths));
                        imageProcessFromGallery(data, false);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            if (mAllFragInterface != null) {
                mAllFragInterface.onShowSaveSnackbar();
            }
        }
    }

    private void processForUpdateNote(Intent data, long noteId) {
        // The score extra is mapped to an action by CommonUtils, with -1 when absent; only action
        // 5001 leads to a sync.
        int score = data.getIntExtra("score", -1);
        int currentAction = CommonUtils.INSTANCE.getCurrentActionFromScore(score);
        if (currentAction == 5001) {
            updateNoteInAllNotes(noteId);
        }
    }

    private void updateNoteInAllNotes(long noteId) {
        // Mixed and checklist notes are skipped; other notes are queued with sync command 305 and
        // the flag true.
        String noteType = getNoteDataHelper().getNoteForId(noteId).getZNoteTypeTemplate().getType();
        if (noteType.equals("note/mixed") || noteType.equals("note/checklist")) {
            return;
        }
        sendSyncCommand(305, noteId, true);
    }

    /**
     * Replaces the entry with the matching id by a freshly loaded copy; id -1 or an unknown id
     * skips that step, but the grid is redrawn in every case.
     */
    public void refreshSingleNoteBook(long noteBookId) {
        if (noteBookId != -1) {
            ZNotebook noteBook = getNoteDataHelper().getNoteBookForId(noteBookId);
            if (noteBook != null) {
                getNoteDataHelper().refreshNotebook(noteBook);

                for (int index = 0; index < noteBookList.size(); index++) {
                    ZNotebook iterationVariable = noteBookList.get(index);
                    if (iterationVariable != null && iterationVariable.getId() != null && iterationVariable.getId().equals(noteBook.getId())) {
                        noteBookList.set(index, noteBook);
                        break;
                    }
                }
            }
        }
        refreshAllNotes();
        setAndNotify();
    }

    final void refreshAllNotes() {
    }

    private void sortAllNotes(List<ZNote> abstractList) {
        Collections.sort(abstractList, new Comparator<ZNote>() {

            @Override
            public int compare(ZNote first, ZNote second) {
                if (first.getLastModifiedDate() != null && second.getLastModifiedDate() != null) {
                    return second.getLastModifiedDate().compareTo(first.getLastModifiedDate());
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * The old default becomes deletable and the new one non-deletable; -1 stands for an absent
     * extra. The adapter is updated only when one of them was found.
     */
    private void updateDefaultNoteBook(Intent intent) {

        if (intent != null) {
            long oldDefaultId = intent.getLongExtra("oldDefaultNoteBookId", -1);
            long newDefaultId = intent.getLongExtra("newDefaultNoteBookId", -1);
            boolean dirty = false;
            for (int index = 0; index < noteBookList.size(); index++) {
                ZNotebook noteBook = noteBookList.get(index);
                if (noteBook.getId() != null) {
                    if (oldDefaultId != -1 && oldDefaultId == noteBook.getId()) {
                        noteBook.setDeletable(true);
                        dirty = true;
                    } else if (newDefaultId != -1 && newDefaultId == noteBook.getId()) {
                        noteBook.setDeletable(false);
                        dirty = true;
                    }
                }
            }
            if (!showOrHideAllNotes() && dirty) {
                noteBookGridAdapter.set(noteBookList);
            }
        }
    }

    /**
     * The helper returns one note or a list of notes; each is saved and processed as a new note,
     * and anything else, null included, is ignored.
     */
    private void imageProcessFromGallery(Intent intent, boolean fromCamera) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE", "CREATE");
        Object noteOrArray = getFunctionalHelper().imageProcessFromPhotocard(intent, getNoteDataHelper().getDefaultNotebookId(), 0L, false, mActivity, fromCamera);
        if (noteOrArray != null) {
            if (noteOrArray instanceof ZNote) {
                getNoteDataHelper().saveNote((ZNote) noteOrArray);
                processForNewNote((ZNote) noteOrArray);
            } else if (noteOrArray instanceof ArrayList<?>){
                for (ZNote note : ((ArrayList<ZNote>) noteOrArray)){
                    getNoteDataHelper().saveNote(note);
                    processForNewNote(note);
                }
            }
        }
    }

    private void imageProcessForSketchNote(Intent intent) {
        if (intent != null) {
            long noteId = intent.getLongExtra("noteId", 0);
            if (noteId != 0) {
                ZNote note = getNoteDataHelper().getNoteForId(noteId);
                processForNewNote(note);
            }
        }
    }

    private void openNote(Bundle extra) {
    }

    private void hideEmailNoteVerifiedView(int whichTab) {
    }

    private void processGalleryData() {
    }

    /**
     * Resumes the action that needed the lock screen. Each action code this class passes to
     * onShowLockActivity (1, 2, 3, 10, 18, 19, 21, 22, 61) has a case here, and 5 to 9 forward
     * note creation to the host. Missing extras give id -1 and actionType -1, which matches no
     * case.
     */
    private void handleLockResultCode(Intent intent) {

        if (intent != null) {
            long id = intent.getLongExtra("id", -1);
            int actionType = intent.getIntExtra("actionType", -1);
            boolean isLock = intent.getBooleanExtra("isLock", false);
            switch (actionType) {
                case 1:
                    if (id != -1) {
                        performNoteLockedOperation(getNoteDataHelper().getNoteBookForId(id), isLock);
                    }
                    break;

                case 2:
                    if (id != -1) {
                        setInitialNotesAsDirty();
                        showInfoActivity(getNoteDataHelper().getNoteBookForId(id), selectedPosition);
                    }
                    break;

                case 22:
                    // With an empty selection the lock is removed through the info bottom sheet,
                    // if one exists; otherwise the selection is unlocked.
                    if (noteBookGridAdapter.getMultiSelectedPositionList().size() == 0) {
                        if (notebookInfoBottomSheet != null) {
                            notebookInfoBottomSheet.removeLockForNotebook();
                        }
                    } else {
                        performMultiSelectLockOperation(false);
                    }
                    break;

                case 21:
                    performMultiSelectLockOperation(true);
                    break;

                case 5:
                    this.mAllFragInterface.onCreateNewTextNote();
                    break;

                case 6:
                    this.mAllFragInterface.onCreateNewAudioNote();
                    break;
                case 7:
                    this.mAllFragInterface.onCreateNewImageNote();
                    break;

                case 8:
                    this.mAllFragInterface.onCreateNewCheckNote();
                    break;

                case 9:
                    this.mAllFragInterface.onCreateNewSketchNote();
                    break;

                case 3:
                    performNoteBookDeleteFromSwipeOption(this.selectedPosition);
                    break;

                case 18:
                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "MULTI_SELECT_DELETE", Source.NOTEBOOK_GRID);
                    performMultiDelete();
                    break;

                case 61:
                    performMultiSelectExportOperation();
                    break;

                case 19:
                    if(noteBookGridAdapter != null){
                        noteBookGridAdapter.performTitleClickProcess();
                    }
                    break;
                case 10:
                    if (id != -1){
                        // Marks the first notebook dirty before opening the note group for the
                        // returned id.
                        if (noteBookGridAdapter != null && noteBookGridAdapter.getNoteBookList().size() > 0){
                            noteBookGridAdapter.getNoteBookList().get(0).setDirty(true);
                        }
                        mAllFragInterface.onShowNoteGroupFragment(id);
                    }
            }
        }
    }

    /**
     * In multi-select mode the title shows the count, for example 2 selected, and the lock items
     * follow the selection; outside it, the normal menu is restored.
     */
    public void refreshMenu() {
        if (noteBookGridView.isMultiSelectEnable()) {
            if (noteBookGridAdapter.getMultiSelectedPositionList().size() > 0) {
                showMultiSelectMenu();
            } else {
                hideMultiSelectOption();
            }
            setActionBarTitle(noteBookGridAdapter.getMultiSelectedPositionList().size() + " " + NoteBookApplication.getContext().getResources().getString(R.string.selected_notebook));
            setVisibleLockOptionAtMultiselect();
        } else {
            revertMultiSelectOption();
        }
    }

    /**
     * Restores the drawer, bottom bar, title and normal menu items and turns selection off on both
     * grid and adapter; requires the menu to exist.
     */
    public void revertMultiSelectOption() {
        mAllFragInterface.onShowDrawer(true);
        mAllFragInterface.onUnLockDrawer();
        mAllFragInterface.onShowBottomBar();
        showBottomBar();
        setActionBarTitle(NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_NOTEBOOKS));
        noteBookGridView.setMultiSelectStauts(false);
        noteBookGridAdapter.setMultiSelectEnabled(false);
        actionAdd.setVisible(true);
        actionAdd.setEnabled(true);
        actionSearch.setVisible(true);
        actionSearch.setEnabled(true);
        mActionSortBy.setVisible(true);
        hideMultiSelectOption();
        showOrHideNotificationOptions();
    }

    /**
     * The bottom bar is hidden or shown by reporting a dragging state to the host.
     */
    private void hideBottomBar() {
        mAllFragInterface.onSetDraggingState(true);
    }

    private void showBottomBar() {
        mAllFragInterface.onSetDraggingState(false);
    }

    private void showBottomBarWithTimeLag() {
        if (isTablet()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAllFragInterface.onShowBottomBar();
                }
            }, 250);
        }
    }

    /**
     * Locks the drawer, hides the bottom bar, enables selection on grid and adapter and shows the
     * selection menu; the hamburger turns into an arrow over 300 ms, after which the drawer icon
     * hides and home-up is set.
     */
    public void startMultiSelectionProcess() {
        mAllFragInterface.onLockDrawer();
        hideBottomBar();
        mAllFragInterface.onHideBottomBarWithAnimation(null);
        noteBookGridView.setMultiSelectStauts(true);
        noteBookGridAdapter.setMultiSelectEnabled(true);
        showMultiSelectMenu();
        mAllFragInterface.onDisplayHamburgerToArrow(() -> {
            mAllFragInterface.onHideDrawerIcon();
            mAllFragInterface.onSetHomeUp();
        },300);
    }

    private void showMultiSelectMenu() {
        actionAdd.setVisible(false);
        actionSearch.setVisible(false);
        mActionSortBy.setVisible(false);
        mActionNotification.setVisible(false);
        // The select option always starts as Select all; performSelection reads this title to know
        // the current state.
        mSelectOption.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.selectall_caption_notebook));
        showMultiSelectOption();
    }

    private void showMultiSelectOption() {
        // Lock items are decided only when lock mode is enabled, and export appears only for guest
        // accounts.
        if (UserPreferences.getInstance().isLockModeEnable()) {
            setVisibleLockOptionAtMultiselect();
        }
        actionDelete.setVisible(true);
        mSelectOption.setVisible(true);
        if(new AccountUtil().isGuest()){
            mActionExport.setVisible(true);
        }
    }

    /**
     * Hides the link card, then slides the tip and the grid down together from one tip height
     * above; does nothing if the tip is already visible.
     */
    private void showTipView() {
        if (mTipView != null && mTipView.getVisibility() == View.GONE) {
            mLinkCardTipView.setVisibility(View.GONE); //Hiding linkCardTipView if visible
            mTipView.setVisibility(View.VISIBLE);
            ObjectAnimator trAnimation = ZNAnimationUtils.createYTranslationAnimations(mTipView, -(mTipView.getHeight()), 0f);
            ObjectAnimator zeroAnimation = ZNAnimationUtils.createYTranslationAnimations(noteBookGridView, -(mTipView.getHeight()), 0f);
            AnimatorSet tipAnimationSet = new AnimatorSet();
            tipAnimationSet.playTogether(zeroAnimation, trAnimation);
            tipAnimationSet.start();
        }
    }

    /**
     * A visible tip slides up and is hidden, then the action named by id runs: action_add creates
     * a notebook and action_search opens search, while -1 and other ids do nothing more. When the
     * tip is not visible, the id goes to hideLinkCardView instead.
     */
    public void hideTipView(int id) {
        if (mTipView != null && mTipView.getVisibility() == View.VISIBLE) {
            ObjectAnimator tipAnimation = ZNAnimationUtils.createYTranslationAnimations(mTipView, 0f, -(mTipView.getHeight()));
            AnimatorSet tipAnimationSet = new AnimatorSet();
            tipAnimationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTipView.setVisibility(View.GONE);
                    if (id == R.id.action_add) {
                        createNoteBook();
                    } else if (id == R.id.action_search) {
                        initiateSearch();
                    }
                }
            });
            tipAnimationSet.play(tipAnimation);
            tipAnimationSet.start();
        } else if (mLinkCardTipView != null) {
            hideLinkCardView(id);
        }
    }

    private void showLinkCardCreateView() {
        if (mAllFragInterface != null) {
            mAllFragInterface.onShowLinkSuggestionSnackBar();
        }
    }

    /**
     * The loader appears only when fewer items are loaded than two screens' worth; with 3 columns
     * and 4 rows the bound is 24, so 20 items show it and 30 do not. In every branch a non-null
     * listener is called, after the slide when one runs and at once otherwise, so
     * fetchNotesFromCloud can rely on it to send its request.
     */
    private void showLoading(final ZNAnimationListener animationListener) {
        if (mLoaderView != null && !isAnimationPlaying && mLoaderView.getVisibility() != View.VISIBLE) {
            int columnCount = DisplayUtils.getColumnCount(mActivity, NBUtil.isMultiWindow(mActivity));
            int rowCount = DisplayUtils.getRowCount(mActivity, NBUtil.isMultiWindow(mActivity));
            if (noteBookGridAdapter.getItems().size() < rowCount * columnCount * 2) {
                mLoaderView.setVisibility(View.VISIBLE);
                isAnimationPlaying = true;
                ObjectAnimator loaderAnimator = ObjectAnimator.ofFloat(mLoaderView, "translationY", 300f, -50f);
                loaderAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isAnimationPlaying = false;
                        if (animationListener != null) {
                            animationListener.onAnimationEnd();
                        }
                    }
                });
                loaderAnimator.start();
            } else if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        } else if (animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    public void hideLoading() {
        // Does nothing while a loader animation runs or while the loader is not visible; otherwise
        // it slides the loader down by 300 and hides it.
        if (mLoaderView != null && mLoaderView.getVisibility() == View.VISIBLE && !isAnimationPlaying) {
            isAnimationPlaying = true;
            ObjectAnimator loaderAnimator = ObjectAnimator.ofFloat(mLoaderView, "translationY", 0f, 300f);
            loaderAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimationPlaying = false;
                    mLoaderView.setVisibility(View.GONE);
                }
            });
            loaderAnimator.start();
        }
    }

    /**
     * A manual dismiss counts as a commit in showSnackBar's callback, so hiding the undo snackbar
     * finalises the pending delete.
     */
    public void hideSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
        }
    }

    /**
     * Reloads only when the stored sort option differs from the one used for the current list.
     */
    public void checkAndSortNotebooks() {
        if (getCurrentSortOption() != UserPreferences.getInstance().getNoteBookSortBy()) {
            refreshProcess();
        }
    }

    /**
     * Reloads from offset 0 with the current sort option, pushes the result to the adapter and
     * clears refreshProcessNeeded.
     */
    public void refreshProcess() {
        loadNoteBooks();
        setAndNotify();
        refreshProcessNeeded = false;
    }

    private void runSyncNowCommands() {
        SyncManager.start(mActivity, null);
        getUiOpenUtil().bindSyncCommunicator(NoteBookGridFragment.class.getName());
        sendSyncCommand(901, -1, false);
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegister) {
        super.setCanRegisterSyncCommunicator(true);
    }

    /**
     * The icon follows dark or light mode, and visibility comes from isNeedToShowNotification.
     */
    public void showOrHideNotificationOptions() {
        if (mActionNotification != null) {
            mActionNotification.setIcon(ThemeUtils.isDarkMode() ? R.drawable.ic_alarm_white_red_dot_24px : R.drawable.ic_alarm_black_red_dot_24px);
            mActionNotification.setVisible(isNeedToShowNotification());
        }
    }

    /**
     * Uses the theme's colorPrimary attribute, falling back to the container background colour,
     * and redraws the cells.
     */
    public void setDarkorLightTheme() {
        ColorDrawable backgroundDrawable = new ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, R.color.application_container_background_color));
        if (rootView != null) {
            rootView.setBackground(backgroundDrawable);
        }
        noteBookGridAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the sorting order for notebooks.
     */
    private void handleSortBy() {
        // Opens the sort screen with arguments 2 and 0; its completion callback reloads the grid.
        getFunctionalHelper().showSortByActivity(requireActivity(), 2, 0, () -> {
                    refreshProcess();
                });
    }

    /**
     * A visible tip is hidden first, and the search starts when that animation ends.
     */
    public void searchAction() {
        if (mTipView.getVisibility() == View.VISIBLE) {
            hideTipView(R.id.action_search);
        } else {
            initiateSearch();
        }
    }

    /**
     * Clears title focus first; results come back as request 1019.
     */
    private void initiateSearch() {
        removeNotebookTitleFocus();
        hideBookTitleFocus();
        Intent startSearch = new Intent(mActivity, RecentSearchActivity.class);
        startSearch.putExtra("action", 0);
        startActivityForResult(startSearch, 1019);
        mActivity.overridePendingTransition(R.anim.abc_fade_in, R.anim.stay);
    }

    /**
     * For each notebook id in the ScreenHelper, the trashed state is read before reloading. A
     * listed notebook is replaced at the same index, or removed if trashed; a notebook not listed
     * is appended at the end. Example: a renamed notebook listed at index 3 is reinserted at 3.
     */
    private void searchCallBackProcess(Intent data) {

        ScreenHelper screenHelper = data.getParcelableExtra("screenHelper");
        for (int i = 0; i < screenHelper.getNoteBookIdList().size(); i++) {
            long noteBookId = screenHelper.getNoteBookIdList().get(i);
            ZNotebook noteBook = getNoteDataHelper().getNoteBookForId(noteBookId);
            boolean isTrashed = noteBook.getTrashed();
            getNoteDataHelper().refreshNotebook(noteBook);
            boolean addedToList = false;
            for (int index = 0; index < noteBookList.size(); index++) {
                ZNotebook iterationObject = noteBookList.get(index);
                if (noteBook.getId().equals(iterationObject.getId())) {
                    removeItemToList(iterationObject);
                    if (!isTrashed) {
                        addItemToList(index, noteBook);
                    }
                    addedToList = true;
                    break;
                }
            }
            if (!addedToList)
            noteBookList.add(noteBook);
        }
        noteBookGridAdapter.set(noteBookList);
    }

    /**
     * Selections with locked content need the lock screen (action 18, continued in
     * handleLockResultCode), and declining ends selection mode. Otherwise a plain confirmation
     * leads to performMultiDelete.
     */
    public void deleteMultiSelectItem() {

        if(isLockedNotesAvailableInSelectedList() && isEligiblePrefForShowLock()){
            new DeleteAlert(mActivity, mActivity.getString(R.string.unlock_msg_for_notebook), mActivity.getString(R.string.COM_NOTEBOOK_OK), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {
                    mAllFragInterface.onShowLockActivity(null, 18);
                }

                @Override
                public void onNo() {
                    revertMultiSelectOption();
                }
            });
        } else {
            new DeleteAlert(mActivity, NoteBookApplication.getContext().getResources().getString(R.string.delete_message), NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_OK), NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {
                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "MULTI_SELECT_DELETE", Source.NOTEBOOK_GRID);
                    performMultiDelete();
                }

                @Override
                public void onNo() {

                }
            });
        }
    }

    /**
     * Hides the keyboard, removes title focus through the adapter, redraws and returns focus to
     * the grid; does nothing before the view and adapter exist.
     */
    public void removeNotebookTitleFocus() {
        if (noteBookGridView != null && noteBookGridAdapter != null) {
            KeyBoardUtil.hideSoftKeyboard(mActivity, noteBookGridView);
            noteBookGridAdapter.removeFocus(-1);
            noteBookGridAdapter.notifyDataSetChanged();
            noteBookGridView.requestFocus();
        }
    }

    /**
     * isTitleFocused ends up true only if a child held focus, which makes the next handleOnTap
     * ignore its tap. On tablets outside multi-select mode the bottom bar comes back.
     */
    public void hideBookTitleFocus() {
        if (noteBookGridView != null) {
            KeyBoardUtil.hideSoftKeyboard(mActivity, noteBookGridView);
            isTitleFocused = false;
            if(noteBookGridView.getFocusedChild() != null){
                isTitleFocused = true;
                noteBookGridView.getFocusedChild().clearFocus();
            }

            noteBookGridView.requestFocus();
            if (isTablet() && !noteBookGridView.isMultiSelectEnable()) {
                mAllFragInterface.onShowBottomBar();
            }
        }
    }

    /**
     * Forwards to the grid view, which calls the listener once its controls are hidden; before the
     * view exists the listener is never called.
     */
    public void hideGridControls(ZNAnimationListener animationListener) {
        if(noteBookGridView != null){
            noteBookGridView.hideGridControls(animationListener);
        }
    }

    /**
     * Clears the toolbar title and leaves multi-select mode.
     */
    public void onAndroidHome(Toolbar toolbar) {
        toolbar.setTitle("");
        revertMultiSelectOption();
    }

    /**
     * Offers the notebook tip when exactly one notebook is loaded.
     */
    public void showReturnNoteBookTip() {
        callShowNoteBookTip(noteBookList.size(), false);
    }

    /**
     * Empty text is ignored. Links become bookmark notes built from SmartCardUtils content and
     * other text becomes a text note, both in the default notebook; a positive note id marks
     * success, after which the note is queued and the save snackbar shown.
     */
    public void handleDragText(View view, String text, boolean isLink) {
        if (!TextUtils.isEmpty(text)) {
            ZNote note;
            if (isLink) {
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_BOOKMARK", "ADD", "DRAG");
                SmartCardUtils smartCardUtils = new SmartCardUtils();
                note = getZNoteDataHelper().createBookmarkNote(smartCardUtils.getSmartContentBase(text), getZNoteDataHelper().getDefaultNotebookId(), 0L);
            } else {
                note = getFunctionalHelper().createTextNote(getZNoteDataHelper().getDefaultNotebookId(), 0L, text);
            }
            long noteId = note.getId();
            if (noteId > 0) {
                processForNewNote(getNoteDataHelper().getNoteForId(noteId));
                if (mAllFragInterface != null) {
                    mAllFragInterface.onShowSaveSnackbar();
                }
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "DRAG_AND_DROP_CONTENT");
            }
        }
    }

    @Override
    public void showRating() {
        NBUtil.showRatingAlert(mActivity,"", false, true);
    }

    /**
     * The helper validates the picked file and reports a path; a null result, an empty path or the
     * FILE_SIZE_EXCEED marker stops here. Images, contact files and audio become their own note
     * types, and anything else becomes a file card.
     */
    private void processFileCardResult(Intent intent) {
        if (intent == null) {
            return;
        }
        getFunctionalHelper().canAddNewFileCard(mActivity, intent, new ProcessStatusListener() {
            @Override
            public void onProcessFinished(Object object) {

                if(object != null) {
                    String filePath = (String) object;
                    if (!TextUtils.isEmpty(filePath) && !filePath.equalsIgnoreCase("FILE_SIZE_EXCEED")) {
                        if (FileCardUtils.isImageFile(filePath)) {
                            // A single image without ClipData is wrapped in one, so the gallery
                            // path receives the image as ClipData.
                            if (intent.getClipData() == null || intent.getClipData().getItemCount() == 0){
                                ArrayList<String> imagePathList = new ArrayList<>();
                                imagePathList.add(filePath);
                                ClipData clipData = CommonUtils.INSTANCE.createClipDataFromImagePaths(imagePathList);
                                intent.setClipData(clipData);
                            }
                            imageProcessFromGallery(intent, true);
                            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE", "CREATE");
                        }
                        else if (FileCardUtils.isVcfFile(filePath)) {
                            ZNote note = getFunctionalHelper().createContactCard(filePath, 0L, 0L);
                            processForNewNote(note);
                            if (mAllFragInterface != null) {
                                mAllFragInterface.onShowSaveSnackbar();
                            }
                            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID","NOTE_CONTACT","CREATE");
                        }
                        else if (FileCardUtils.isSupportedAudioFile(filePath)) {
                            ZNote note = getFunctionalHelper().createAudioNote(0L, 0L, filePath);
                            processForNewNote(note);
                            if (mAllFragInterface != null) {
                                mAllFragInterface.onShowSaveSnackbar();
                            }
                            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID","NOTE_AUDIO","CREATE");
                        }
                        else {
                            addFileProcess(filePath, intent);
                            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID","NOTE_FILE","CREATE");
                        }
                    }
                }
            }
        });
    }
    /**
     * A note group in the default notebook is created first, then the file card is saved into it
     * with the path added to the intent as filePath. Exceptions are printed and swallowed.
     */
    private void addFileProcess(String fileToProcess, final Intent fileData) {
        try {
            if (!TextUtils.isEmpty(fileToProcess)) {
                showLoadingView(new ProcessStatusListener() {
                    @Override
                    public void onProcessFinished(Object object) {
                        ZNoteGroup noteGroup = (ZNoteGroup) object;
                        long groupId = noteGroup.getId();
                        fileData.putExtra("filePath", fileToProcess);
                        getFunctionalHelper().saveFileCard(fileData, new ProcessStatusListener() {
                                    @Override
                                    public void onProcessFinished(Object object) {
                                        if (object != null) {
                                            setLowRatingScore();
                                            if (mAllFragInterface != null) {
                                                mAllFragInterface.onShowSaveSnackbar();
                                            }
                                        } else {
                                            Log.d("FileCard", "Note is null");
                                        }
                                    }
                                },
                                groupId, noteGroup.getNotebookId());
                    }
                });
            } else {
                Log.d("FileCard", "File path is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Waits 50 ms on a new thread, then on the UI thread creates and saves an untrashed note group
     * named by StorageUtils.getFileName in the default notebook and hands it to the listener.
     */
    private void showLoadingView(final ProcessStatusListener processStatusListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    setLowRatingScore();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZNoteGroup noteGroup = new ZNoteGroup();
                            noteGroup.setName(StorageUtils.getFileName());
                            noteGroup.setTrashed(false);
                            noteGroup.setRemoved(false);
                            noteGroup.setNotebookId(getNoteDataHelper().getDefaultNotebookId());
                            getNoteDataHelper().saveNoteGroup(noteGroup);
                            if (processStatusListener != null) {
                                processStatusListener.onProcessFinished(noteGroup);
                            }
                        }
                    });
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }).start();
    }
}
