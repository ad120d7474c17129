/*
 * Shows the cards inside one note group as a grid (view mode 500, gridView with
 * NoteGroupGridAdapter) or an expandable list (501, animatedExpandableListView), both fed from
 * noteCardList, which populateList rebuilds with the current filter and sort. onCreate loads the
 * group named by the "noteGroupId" extra and finishes at once when it is missing; most later
 * methods read noteGroup without a null check. Card actions save through ZNoteDataHelper and queue
 * numbered sync commands. Actions behind the app lock go out as request 1040 with an action type
 * and resume in handleLockResult. finish() hands the accumulated flags back to the caller as
 * result extras.
 */
package com.zoho.notebook.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.obvotec.util.temp.PrivateSharingCloudBroker;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.BottomBarAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.dialog.PasswordAlertDialog;
import com.zoho.notebook.export_import.DataExportManager;
import com.zoho.notebook.export_import.ZNELEngine;
import com.zoho.notebook.filter.ZFilterBottomSheetListener;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.fragments.NotesFragment;
import com.zoho.notebook.fragments.SupportNoteGroupGrid;
import com.zoho.notebook.db.NoteConstants;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.helper.FunctionalHelperExtensionKt;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.helper.SyncActivityHelper;
import com.zoho.notebook.helper.bottombar.SimpleItemTouchHelperCallback;
import com.zoho.notebook.info.NoteCardInfoActivity;
import com.zoho.notebook.info.NoteCardInfoBottomSheet;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.BottomMenuListener;
import com.zoho.notebook.interfaces.ISyncActivtyHelper;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.interfaces.OnEventListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.models.BottomBarItem;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.CompressUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.AnalyticsActions;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils;
import com.zoho.notebook.nb_sync.sync.api.CloudBroker;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.search.activities.RecentSearchActivity;
import com.zoho.notebook.sharing.ShareBottomSheet;
import com.zoho.notebook.sharing.ShareView;
import com.zoho.notebook.sharing.ZNotegroupOptionBS;
import com.zoho.notebook.sharing.ZNotegroupOptionBS.OptionClickListener;
import com.zoho.notebook.sort.ZSortByBottomSheetListener;
import com.zoho.notebook.tags.TagsInfoActivity;
import com.zoho.notebook.tags.TagsInfoBottomSheet;
import com.zoho.notebook.tags.TagsInfoView;
import com.zoho.notebook.utils.DragAndDropExtensionKt;
import com.zoho.notebook.utils.AppConstants;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.PanelUtils;
import com.zoho.notebook.utils.PasswordUtil;
import com.zoho.notebook.utils.ShortcutUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.SortUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
/**
 * The activity is its own click listener for the title, add button, select and selection captions
 * and the snackbar undo, and it also takes the bottom popup undo, rating, info sheet and
 * notebook-event callbacks. Card events from the grid and the list arrive through the two listener
 * fields mNoteCardListener and mNoteCardListListener. Both route to the same handlers, such as
 * handleOnTap, showMoreOptions and onDeleteNoteFromSwipe.
 */
public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener, RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    private Toolbar toolbar;
    /**
     * Grid adapter. It is built only when grid mode is set up (onCreate or setViewMode(500)), so
     * on a screen opened in list mode it stays null until the user switches to the grid; several
     * grid-only paths call it without a null check.
     */
    public NoteGroupGridAdapter noteCardGridAdapter;
    /**
     * List adapter. It is built only when list mode is set up (onCreate or setViewMode(501));
     * after a switch back to the grid the old instance is kept.
     */
    public AnimatedExpandableAdapter animatedExpandableAdapter;
    /**
     * The cards on screen, each a ZNoteGroup: either a one-note card (current view type 0) or a
     * nested group (type 1). Most code clears and refills this list in place. refreshNotes in grid
     * mode replaces it with a new list and hands that to the grid adapter.
     */
    public List<ZNoteGroup> noteCardList;
    /**
     * The group this screen opened, loaded in onCreate; its id is the parent id for every note or
     * card created here.
     */
    public ZNoteGroup noteGroup;
    /**
     * Position of the card tapped last; editor results use it to remove or trash that card
     * (onNoteMoved, showSnackBar(noteGroupPosition)).
     */
    public int noteGroupPosition;
    /**
     * Filled lazily by getNoteDataHelper. Code that reads the field directly relies on an earlier
     * getNoteDataHelper call, which onCreate makes.
     */
    private ZNoteDataHelper noteDataHelper;
    protected SupportNoteGroupGrid supportNoteGroupGrid;

    /**
     * The add button; a click shows or hides the note-create options, and showBottomBar decides
     * whether it is visible for shared groups.
     */
    FloatingActionButton mNewNoteFAB;
    /**
     * Empty-state view with a quote, shown by displayEmptyView when the list it is given is empty.
     */
    private View mNoNotesView;
    /**
     * Only one of the grid and the list is visible at a time; setViewMode and displayEmptyView
     * switch them by mViewMode.
     */
    public ZNGridView gridView;
    public AnimatedExpandableListView animatedExpandableListView;
    /**
     * Options-menu items, looked up in onCreateOptionsMenu; they are null until the menu has been
     * created, and menu code such as showMultiselectOption uses them without checks.
     */
    public MenuItem mCopyOption, mMoveOption, mDeleteOption, mViewOption,
            mAddLockOption, mRemoveLockOption, mGroupOption, mGroupDeleteOption,
            mFilterOption, mSelectOption, mSortByOption, mExportOption,
            mActionSearch,mActionShare,mActionUnShare,mActionShowCollaborators,mActionAddTags;

    /**
     * Bottom bar of note-type buttons; hideBottomBar and showBottomBar hide it whenever selection,
     * snackbars or title editing take the bottom of the screen.
     */
    private View mBottomBarView;
    private View mBottomBarShadowView;
    /**
     * Holds the note-type templates built in setScrolledBottomBar: a horizontal row on tablets and
     * a 4-column grid on phones.
     */
    private RecyclerView mBottomBarRecycleView;
    /**
     * Shows either "N selected" or a select-all or deselect-all caption; its tag (4 or 5) tells
     * onClick which of the two to do.
     */
    private CustomTextView mSelectionView;
    /**
     * Action-bar button whose tag (1 select, 2 cancel, 3 ungroup) decides what onClick does;
     * setSelect, setCancel and setUngroup set text and tag together.
     */
    private CustomTextView mActionView;
    /**
     * Editable group title in the action bar; it is focusable only while it is being edited, and
     * updateTitle and saveTitle save it.
     */
    private NonAdapterTitleTextView mTitle;
    /**
     * Indefinite sync-retry snackbar from showStaticSnackBar; only one is shown at a time.
     */
    private Snackbar mSnackbarSync;
    /**
     * Read from the "screenHelper" parcel of a child screen's result; its note action list maps
     * note ids to action codes that processScreenHelper and processLinkCardResults act on.
     */
    private ScreenHelper mScreenHelper;
    private StorageUtils mStorageUtils;
    private FunctionalHelper mFunctionalHelper;
    /**
     * Phone info sheet; it is kept so that delete and unlock results can dismiss it or notify it
     * (handleLockResult action 2).
     */
    private NoteCardInfoBottomSheet mInfoBottomSheet;
    /**
     * Trash-undo snackbar from showSnackBar. While it is shown, finish() and hideSnackBar only
     * dismiss it, and the dismiss callback commits the delete.
     */
    private Snackbar snackbar;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Position and card removed by the last showSnackBar; the undo paths (the snackbar_action
     * click and onUndo) put that card back at this position.
     */
    private int deletedPosition;
    public ZNoteGroup deletedNoteGroup;
    private ZNote deletedNote;
    /**
     * Notebook id taken from the group's notebook object, else from its notebookId, else -1; new
     * notes created here go into this notebook.
     */
    long notebookId;
    /**
     * Tag values of mActionView (1 select, 2 cancel, 3 ungroup) and mSelectionView (4 select all,
     * 5 deselect all); the setters and onClick use the same numbers as literals.
     */
    private static final int DEFAULT_POSITION = 0;
    private static final int TAG_SELECT = 1;
    private static final int TAG_CANCEL = 2;
    private static final int TAG_UNGROUP = 3;
    private static final int TAG_SELECTALL = 4;
    private static final int TAG_DESELECTALL = 5;
    /**
     * Position of the card whose info, lock or swipe-delete flow started, or -1. handleLockResult
     * action 16 and the info sheet's delete use it after the lock screen or sheet returns.
     */
    private int mLockedNoteSelectedPos = -1;

    /**
     * Outcome flags. finish() copies most of them into the result intent, for example isGroupMoved
     * as "isNotegroupMove" and isGroupDelete as "isNotegroupDelete".
     */
    private boolean isGroupMoved, isGroupCopied, isUngrouped,
            isMoreOptionMove, isGroupDelete, isNoteDeleted, isNotebookCoverGen, isGroupDeleteFromSync,
            isCollapseAnimation, isBottomBarReordered, isGroupEmpty;
    /**
     * isDataChanged goes back as "isUpdated" and also gates the trash commit in showSnackBar's
     * dismiss callback. mFirstTimeProcess marks the first event of a pinch on the list.
     * areOptionsVisible makes back and add-button clicks close the note-create options first.
     */
    boolean isDataChanged, mFirstTimeProcess, isViewModeChanged, areOptionsVisible;
    /**
     * Guards shared-group paging: a fetch starts only while it is false. It is set when a fetch
     * starts and cleared on failure and before a filter or sort refetch.
     */
    public boolean isFetching = false;
    private int mNumberOfColumns;
    /**
     * Read from user preferences in onCreate and written back by setViewMode, so the chosen mode
     * outlasts this screen.
     */
    public int mViewMode = 0;
    /**
     * Position of the card whose options sheet opened last; getOptionsGroup reads it, and a
     * request 1001 result with "isDelete" deletes that card.
     */
    private int mSelectedPosition = -1;
    /**
     * Note and open bundle kept while an open waits for the lock screen; handleLockResult action 4
     * reopens the note with them.
     */
    private Bundle mLockSelectedNoteBundle;
    private ZNote mLockSelectedNote;
    /**
     * Id of the note changed or created last; it goes back to the caller as "noteId".
     */
    private Long mLastModifiedNoteId;
    /**
     * Created and registered on the first onResume only (the null check prevents a second
     * registration), and unregistered and cleared in onDestroy.
     */
    private BroadcastReceiver darkThemeBroadcastReceiver = null;

    /**
     * Registered in onResume and unregistered in onPause, so the lock session expires only while
     * this screen is in front.
     */
    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setLockSessionIsExpire();
        }
    };
    /**
     * Registered in onCreate for a local broadcast; it hands the intent to
     * handleAudioNoteResultCode, the same handler a request 1029 result reaches.
     */
    private BroadcastReceiver audioHeadBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleAudioNoteResultCode(intent);
        }
    };
    /**
     * Notebook id taken from the group's notebookId alone (-1 when absent); adapters, editors and
     * snapshots are given this one, while notebookId is used for creating notes.
     */
    public long mNoteBookId = -1;

    /**
     * Number of notebook cover images offered free of charge. No count of free covers exists
     * elsewhere in the tree; this value is to be confirmed.
     */
    static final int NO_OF_FREE_COVER_IMAGES = 10;

    private ISyncActivtyHelper mISyncActivtyHelper;

    /*Private shared*/
    private PrivateShareDataHelper mPrivateShareDataHelper = null;
    /**
     * Set in onCreate when this group or its parent is shared with the user. When true, the delete
     * option is hidden, a swipe delete has no undo, and the cards are fetched from the server
     * instead of populated locally.
     */
    private boolean isNotegroupOrParentShared = false;
    /**
     * The "openFromGroup" extra, passed to the grid's collapse animation in finish().
     */
    private boolean isOpenedFromGroup = false;
    private SnapshotUtil mSnapshotUtil = null;
    public PaidFrameworkUtils mPaidFrameworkUtils = PaidFrameworkUtils.getInstance();
    /**
     * Fixed when the activity object is built: black in light mode, white in dark mode; used as
     * the tint and the fallback colour for the action-bar icons.
     */
    int iconColor = !ThemeUtils.isDarkMode() ? Color.BLACK : Color.WHITE;
    /**
     * The active filter; when isApplied(), a new note whose type the filter leaves out is saved
     * without adding a card (isDifferentNoteCreateInFilter).
     */
    public FilterModel mFilterModel = new FilterModel();
    public TagsInfoBottomSheet mTagsBottomSheet = new TagsInfoBottomSheet();
    /**
     * Tag sheet callbacks for multi-select: they map the selected positions of the current view to
     * note ids and then associate or dissociate the tag.
     */
    private final TagsInfoView.TagsInfoListener mTagsInfoListener = new TagsInfoView.TagsInfoListener() {
        @Override
        public void onChooseTags(int associationAction, boolean isLocked) {

        }

        @Override
        public void associateTagWithMultiSelectedNotes(long tagId) {
            // All selected notes are associated in one call and a single sync command 10006 is
            // queued for the tag id; an empty selection does nothing.
            List<Integer> selectedPositions = getSelectedPositions();
            List<ZNoteGroup> adapterItems = getAdapterItems();
            if (selectedPositions != null && !selectedPositions.isEmpty()) {
                List<Long> multiSelectedNoteIds = NBUtil.getNoteIdFromSelectedNoteGroupList(adapterItems, selectedPositions);
                if (!multiSelectedNoteIds.isEmpty()) {
                    getZNoteDataHelper().associateTagWithNotes(tagId, multiSelectedNoteIds, false);
                    sendSyncCommand(10006, tagId);
                }
            }
        }

        @Override
        public void onDismiss(boolean isActionTaken) {

        }

        @Override
        public void dissociateTagFromMultiSelectedNotes(long tagId) {
            // Unlike association, each note is dissociated separately, and each one queues sync
            // command 331 with both the note id and the tag id.
            List<Integer> selectedPositions = getSelectedPositions();
            List<ZNoteGroup> adapterItems = getAdapterItems();
            if (selectedPositions != null && !selectedPositions.isEmpty()) {
                List<Long> multiSelectedNoteIds = NBUtil.getNoteIdFromSelectedNoteGroupList(adapterItems, selectedPositions);
                if (!multiSelectedNoteIds.isEmpty()) {
                    for (Long noteId : multiSelectedNoteIds) {
                        getZNoteDataHelper().dissociateTagFromNote(tagId, noteId);
                        sendSyncCommandForTag(331, noteId, tagId);
                    }
                }
            }
        }

        @Override
        public void onSendSyncCommand(int command, long id) {
            sendSyncCommand(command, id);
        }

        @Override
        public void onSendSyncCommandWithAssociation(int command, long parentId, boolean isFromLock, long tagId) {

        }

        @Override
        public void onPremiumBadgeTap(int premiumFeatureType, @Nullable Object cbk) {

        }
    };
    /**
     * Given to the shared-group fetch and to executeSyncResponse. When a sync reports the group
     * empty it sets isGroupEmpty, which finish() returns as "isGroupEmpty".
     */
    private CloudAdapter cloudAdapter = new CloudAdapter() {
        @Override
        public void checkIfGroupIsEmpty() {
            super.checkIfGroupIsEmpty();
            isGroupEmpty = true;
        }
    };

    /**
     * Holds the camera result while the photo size setting screen is open; the request 1077 result
     * then passes it to processImageCardResult.
     */
    private Intent mImageNoteData;
    /**
     * Set by every lock change on this screen and returned as "lockStatus" so the caller refreshes
     * locked snapshots.
     */
    public boolean mLockStatus = false;
    private NoteCardGridViewListener mNoteCardListener = new NoteCardGridViewListener() {
        @Override
        public void onTipHide() {
            collapseBottomBar(null);
        }

        // Order of checks: a new-password state always goes to the lock screen (action 1).
        // Otherwise, when isNeedToDoReverseAction holds, the note's lock is toggled with the
        // inverted flag. Otherwise the lock screen opens if it is needed, and failing that
        // performNoteLockedOperation gets the note's current lock state as removeLock, so an
        // unlocked note takes the locking branch.
        @Override
        public void onShowLockActivity(int position) {
            // The position may be stale after an animated removal, so it is checked against the
            // adapter's count before getItem.
            if (noteCardGridAdapter != null && position < noteCardGridAdapter.getCount()) {
                ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
                if (zNoteGroup != null && zNoteGroup.getId() != null && zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    ZNote zNote = zNoteGroup.getNotes().get(0);
                    if (PasswordUtil.isNewPassword()) {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040, zNote, 1);
                    } else {
                        if (isNeedToDoReverseAction(zNote)) {
                            ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                            performNoteLockedOperation(zNote, !zNote.isLocked());
                            setLockSessionIsExpireWithoutCallBack();
                        } else if (getUiOpenUtil().isNeedToShowLockActivity(zNote)) {
                            getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040, zNote, 1);
                        } else {
                            ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                            performNoteLockedOperation(zNote, zNote.isLocked());
                            setLockSessionIsExpireWithoutCallBack();
                        }
                    }
                }
            }
        }

        @Override
        public void onTap(int pos, Bundle bundle) {
            // Bounds are checked against noteCardList, not the adapter; handleOnTap reads the
            // adapter of the current view.
            if (pos < noteCardList.size()) {
                handleOnTap(pos, bundle);
            }
        }

        @Override
        public void onDoubleTap(int pos) {

        }

        @Override
        public void onFavourite(int position) {
            // Toggles the favourite flag of the card's first note, marks it as a patch update,
            // saves it, redraws its snapshot and queues sync command 322.
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    ZNote zNote = zNoteGroup.getNotes().get(0);
                    zNote.setFavorite(!zNote.getFavorite());
                    getZNoteDataHelper().setConstructiveStatusAsPatchUpdate(zNote);
                    getZNoteDataHelper().saveNote(zNote);
                    updateSingleNoteSnap(zNote);
                    sendSyncCommand(322, zNote.getId());
                }
            }

        }

        @Override
        public void onDelete(int position) {

            // Three paths, all ending in onDeleteNoteFromSwipe with the card's first note. A
            // publicly shared note gets its own confirm alert and the method returns. A note the
            // user shares (or whose parent the user shares) gets a proceed/cancel alert. Any other
            // note is trashed at once.
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "TRASH", "IS_GROUP");
                    PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
                    final ZNote zNote = zNoteGroup.getNotes().get(0);
                    if (getZNoteDataHelper().isPublicSharedNote(zNote.getId())) {
                        getFunctionalHelper().showDeleteAlertForPublicSharedNote(NoteCardActivity.this, new DeleteAlert.DeleteAlertListener() {
                            @Override
                            public void onYes() {
                                onDeleteNoteFromSwipe(position, zNote);
                            }

                            @Override
                            public void onNo() {

                            }
                        });
                        return;
                    }
                    if (helper.isNoteOrParentSharedByMe(zNote.getId())) {
                        CustomAlert alert = new CustomAlert(NoteCardActivity.this);
                        alert.setPositiveBtnCaption(getResources().getString(R.string.proceed));
                        alert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                        alert.setCustomMessage(getResources().getString(R.string.shared_note_trash_attempt));
                        alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                            @Override
                            public void onPositiveBtnClicked() {
                                onDeleteNoteFromSwipe(position, zNote);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onNegativeBtnClicked() {

                            }
                        });
                        alert.showAlertDialog(NoteCardActivity.this);
                    } else {
                        onDeleteNoteFromSwipe(position, zNote);
                    }
                }
            }
        }

        @Override
        public void onMoreOptions(int position) {
            // The position is checked against the adapter before the card's options sheet opens,
            // since it can be stale.
            if (noteCardGridAdapter != null && position < noteCardGridAdapter.getCount()) {
                ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
                showMoreOptions(position, zNoteGroup);
            }
        }

        @Override
        public void onGroupCollapse() {
            // A pinch-close on the grid leaves the screen; finish() may only dismiss a pending
            // trash snackbar first.
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "COLLAPSE", "PINCH_ACTION");
            finish();
        }

        @Override
        public void onInfoClick(int position) {
            // Note and position are stored before the lock check, so that a lock-screen result
            // (action 2) or showInfoActivity can open the info screen for them.
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    ZNote zNote = zNoteGroup.getNotes().get(0);
                    mLockSelectedNote = zNote;
                    mLockedNoteSelectedPos = position;
                    if (getUiOpenUtil().isNeedToShowLockActivity(zNote)) {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this,
                                1040, mLockSelectedNote, 2);
                    } else {
                        showInfoActivity();
                    }
                }
            }
        }

        @Override
        public void onReachedLastItem() {
            // Paging is only for groups shared with the user; a non-full fetch keeps the stored
            // offset, so the next page is appended.
            if (noteGroup != null && getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                fetchNotesFromSharedNotegroup(false);
            }
        }

        @Override
        public void onMultiSelectStart(int position) {
            // In multi-window mode, a long press outside multi-select drags a single-note card to
            // other apps; the placeholder note with id 0 is never dragged. Otherwise the long
            // press turns on multi-select and toggles the pressed card through handleOnTap.
            if (position != -1) {
                if (!gridView.isMultiSelectEnable() && isInMultiWindowModeActive()) {
                    ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
                    if (zNoteGroup != null && zNoteGroup.getId() != null) {
                        if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() == 1) {
                            ZNote zNote = zNoteGroup.getNotes().get(0);
                            if (zNote.getId().longValue() != 0L) {
                                DragAndDropExtensionKt.dropNoteToOtherApps(zNote, gridView.findViewByPosition(position));
                            }
                        }
                    }
                } else {
                    gridView.setMultiSelectStauts(true);
                    refreshMenu();
                    handleOnTap(position, null);
                    KeyBoardUtil.hideSoftKeyboard(NoteBookApplication.getContext(), gridView);
                    gridView.requestFocus();
                }
            }
        }

        @Override
        public void onReorderComplete(int index, int itemPosition) {
            // The new order is saved first. A card that carries the open group's own id and holds
            // one note stands for a note placed directly here, and it syncs as command 925 with
            // the note id. Any other card syncs as 926 with its group id.
            Analytics.INSTANCE.logEvent(ZAEvents.REORDER.REORDER_INSIDE_COLLECTIONS);
            List<ZNoteGroup> noteGroupList = ((NoteGroupGridAdapter) gridView.getAdapter()).getNoteGroupList();
            getNoteDataHelper().noteGroupReOrderInsideCollection(noteGroupList,
                    itemPosition, noteGroup.getId());

            ZNoteGroup zNoteGroup = noteGroupList.get(itemPosition);
            if (Objects.equals(zNoteGroup.getId(), noteGroup.getId()) && zNoteGroup.getNotes().size() == 1) {
                sendSyncCommand(925, ((NoteGroupGridAdapter) gridView.getAdapter()).getNoteGroupList().get(itemPosition).getNotes().get(0).getId());
            } else {
                sendSyncCommand(926, ((NoteGroupGridAdapter) gridView.getAdapter()).getNoteGroupList().get(itemPosition).getId());
            }
            refreshAllNoteCards();
        }

        @Override
        public void onReorder(int index, int itemPosition) {
            // Called during the drag for each move; only the final drop (onReorderComplete) saves
            // the order.
            isDataChanged = true;
            ((NoteGroupGridAdapter) gridView.getAdapter()).reorderItems(index, itemPosition);
        }

        @Override
        public void onMultiSelectGroup(@Nullable Object objects) {
            // A group that has no remote id yet is queued as new (status 2, command 700); one that
            // already exists on the server is queued as an update (status 22, command 712).
            if (objects instanceof ZNoteGroup) {
                ZNoteGroup zNoteGroup = (ZNoteGroup) objects;
                if (TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
                    zNoteGroup.setConstructiveSyncStatus(2);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(700, zNoteGroup.getId());
                } else {
                    zNoteGroup.setConstructiveSyncStatus(22);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(712, zNoteGroup.getId());
                }
            }
        }

        @Override
        public void onMultiSelectUngroup(Object objects) {
            dispatchMultiSelectUngroupSync(objects);
        }

        @Override
        public void onMultiSelectDelete(Object objects) {
            // The sync is dispatched first, then the card is dropped from noteCardList by object
            // identity.
            if (objects instanceof ZNoteGroup) {
                dispatchMultiSelectDeleteSync(objects);
                noteCardList.remove(objects);
            }
        }
    };
    private NoteCardListListener mNoteCardListListener = new NoteCardListListener() {
        @Override
        public void onShowLockActivity(ZNoteGroup note, final int position) {
            // Same decision order as the grid's onShowLockActivity. refreshNotes runs after every
            // branch, including those that only open the lock screen.
            if (note != null && note.getId() != null && note.getNotes() != null && note.getNotes().size() > 0) {
                final ZNote zNote = note.getNotes().get(0);
                if (PasswordUtil.isNewPassword()) {
                    getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040, zNote, 1);
                } else {
                    if (isNeedToDoReverseAction(zNote)) {
                        ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                        performNoteLockedOperation(zNote, !zNote.isLocked());
                        setLockSessionIsExpireWithoutCallBack();
                    } else if (getUiOpenUtil().isNeedToShowLockActivity(zNote)) {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040, zNote, 1);
                    } else {
                        ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                        performNoteLockedOperation(zNote, zNote.isLocked());
                        setLockSessionIsExpireWithoutCallBack();
                    }
                }
                refreshNotes();
            }

        }

        @Override
        public void onTipHide() {
            collapseBottomBar(null);
        }

        @Override
        public void onTap(int pos, int groupPosition, int childPosition, @org.jetbrains.annotations.Nullable Bundle bundle) {
            // The list passes its flat position; handleOnTap reads the list adapter by that
            // position, the same as the grid.
            if (pos < noteCardList.size()) {
                handleOnTap(pos, bundle);
            }
        }

        @Override
        public void onDoubleTapItem(int position) {

        }

        @Override
        public void onDown() {

        }

        @Override
        public void onJoin(Bundle bundle) {

        }

        @Override
        public void onMoreOptions(int position, @org.jetbrains.annotations.Nullable View itemview) {
            if (animatedExpandableAdapter != null && position < animatedExpandableAdapter.getItems().size()) {
                ZNoteGroup zNoteGroup = animatedExpandableAdapter.getItem(position);
                showMoreOptions(position, zNoteGroup);
            }
        }

        @Override
        public void onItemLongClicked() {

        }

        @Override
        public void onMultiSelectGroup(@Nullable Object objects) {
            if (objects instanceof ZNoteGroup) {
                ZNoteGroup zNoteGroup = (ZNoteGroup) objects;
                if (TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
                    zNoteGroup.setConstructiveSyncStatus(2);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(700, zNoteGroup.getId());
                } else {
                    zNoteGroup.setConstructiveSyncStatus(22);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(712, zNoteGroup.getId());
                }
            }
        }

        @Override
        public void onUnGroup(long groupId, long noteId, boolean hasLastNote, boolean isGroupToBeMoved) {
        }

        @Override
        public void onMultiSelectStart(int position) {

            if (position != -1) {
                // The list's child rows start at the group's second note (child 0 is note 1),
                // hence childPos + 1. Outside multi-select in multi-window mode the note is
                // dragged out; otherwise multi-select starts and the row is toggled through onTap.
                if (!animatedExpandableListView.isMultiSelectEnable() && isInMultiWindowModeActive()) {
                    int groupId = animatedExpandableListView.getGroupPosition(position);
                    int childPos = animatedExpandableListView.getChildPosition(position);
                    ZNoteGroup zNoteGroup = animatedExpandableAdapter.getGroup(groupId);
                    ZNote zNote = zNoteGroup.getNotes().get(childPos + 1);
                    DragAndDropExtensionKt.dropNoteToOtherApps(zNote, animatedExpandableListView.findViewByPosition(position));
                } else {
                    animatedExpandableListView.setMultiSelectStauts(true);
                    int groupId = animatedExpandableListView.getGroupPosition(position);
                    int childPos = animatedExpandableListView.getChildPosition(position);
                    onTap(position, groupId, childPos, null);
                }
            }
        }

        @Override
        public void onShare(int position) {

        }

        @Override
        public void onDelete() {
            // The listener's delete carries no position: it deletes the item whose info or lock
            // flow saved mLockedNoteSelectedPos, as the list screen does with its saved position.
            if (mLockedNoteSelectedPos >= 0) {
                onDelete(-1, -1, mLockedNoteSelectedPos);
            }
        }

        @Override
        public void onDelete(int groupPosition, int childPosition, int index) {
            // The info sheet is closed before the confirm alerts so that they do not open over it.
            if (mInfoBottomSheet != null) {
                mInfoBottomSheet.dismiss();
            }
            // index is the list adapter position, the same position later given to
            // onDeleteNoteFromSwipe and showSnackBar.
            ZNoteGroup zNoteGroup = animatedExpandableAdapter.getItem(index);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "TRASH", "IS_GROUP");
                    PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
                    final ZNote zNote = zNoteGroup.getNotes().get(0);
                    if (getZNoteDataHelper().isPublicSharedNote(zNote.getId())) {
                        getFunctionalHelper().showDeleteAlertForPublicSharedNote(NoteCardActivity.this, new DeleteAlert.DeleteAlertListener() {
                            @Override
                            public void onYes() {
                                onDeleteNoteFromSwipe(index, zNote);
                            }

                            @Override
                            public void onNo() {

                            }
                        });
                        return;
                    }
                    if (helper.isNoteOrParentSharedByMe(zNote.getId())) {
                        CustomAlert alert = new CustomAlert(NoteCardActivity.this);
                        alert.setPositiveBtnCaption(getResources().getString(R.string.proceed));
                        alert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                        alert.setCustomMessage(getResources().getString(R.string.shared_note_trash_attempt));
                        alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                            @Override
                            public void onPositiveBtnClicked() {
                                onDeleteNoteFromSwipe(index, zNote);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onNegativeBtnClicked() {

                            }
                        });
                        alert.showAlertDialog(NoteCardActivity.this);
                    } else {
                        onDeleteNoteFromSwipe(index, zNote);
                    }
                }
            }
        }

        @Override
        public void onFavourite(ZNoteGroup noteGroup, int position) {
            if (noteGroup != null && noteGroup.getId() != null) {
                if (noteGroup.getNotes() != null && noteGroup.getNotes().size() > 0) {
                    ZNote zNote = noteGroup.getNotes().get(0);
                    zNote.setFavorite(!zNote.getFavorite());
                    getZNoteDataHelper().setConstructiveStatusAsPatchUpdate(zNote);
                    getZNoteDataHelper().saveNote(zNote);
                    updateSingleNoteSnap(zNote);
                    refreshNotes();
                    sendSyncCommand(322, zNote.getId());
                }
            }
        }

        @Override
        public void onInfoClick(ZNoteGroup noteGroup, int groupPosition, int childPosition, int index) {
            // Stores the note and index, then either asks for the lock screen (action 2, handled
            // in handleLockResult) or opens the info screen at once.
            ZNoteGroup zNoteGroup = animatedExpandableAdapter.getItem(index);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    ZNote zNote = zNoteGroup.getNotes().get(0);
                    mLockSelectedNote = zNote;
                    mLockedNoteSelectedPos = index;
                    if (getUiOpenUtil().isNeedToShowLockActivity(mLockSelectedNote)) {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this,
                                1040, mLockSelectedNote, 2);
                    } else {
                        showInfoActivity();
                    }
                }
            }
        }

        @Override
        public void onTouchListener(MotionEvent motionEvent) {

        }

        @Override
        public void onScroll(@NonNull AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onScrollUp() {
        }

        @Override
        public void onScrollStateChange(@NonNull AbsListView absListView, int scrollState) {
        }

        @Override
        public void onRefresh() {
            // A pull-to-refresh ends any pinch in progress, so the next multi-touch event starts a
            // new fold.
            mFirstTimeProcess = true;
        }

        @Override
        public void onReorderComplete(int fromGroupPos, int fromChildPos, int toGroupPos, int toChildPos) {
            Analytics.INSTANCE.logEvent(ZAEvents.REORDER.REORDER_INSIDE_COLLECTIONS);
            List<ZNoteGroup> noteGroupList = animatedExpandableAdapter.getItems();
            getNoteDataHelper().noteGroupReOrderInsideCollection(animatedExpandableAdapter.getItems(),
                    toGroupPos, noteGroup.getId());
            ZNoteGroup zNoteGroup = noteGroupList.get(toGroupPos);
            if (Objects.equals(zNoteGroup.getId(), noteGroup.getId()) && zNoteGroup.getNotes().size() == 1) {
                sendSyncCommand(925, animatedExpandableAdapter.getItems().get(toGroupPos).getNotes().get(0).getId());
            } else {
                sendSyncCommand(926, animatedExpandableAdapter.getItems().get(toGroupPos).getId());
            }
        }

        @Override
        public void onReorder(int fromI, int fromJ, int toI, int toJ) {
            isDataChanged = true;
        }

        @Override
        public void onDragEnded() {

        }

        @Override
        public void onMultiTouchOccur(int position, boolean actionStatus, float rawX, float rawY) {
            // The first event of a pinch sets up the fold from the group's state; later events
            // only move the fold by the raw touch point. An expanded group collapses at once. A
            // collapsed one is translated up by mDefaultHeight times the displayed child count (3
            // children give -3 × mDefaultHeight) and then redrawn.
            try {
                if (animatedExpandableAdapter.isAnimationPlaying()) {
                    return;
                }
                if (mFirstTimeProcess) {
                    /*Make automatic anim to false*/
                    mFirstTimeProcess = false;
                    animatedExpandableAdapter.setAutomaticAnim(false);

                    /*Set group position*/
                    animatedExpandableAdapter.setGroupPosition(position);
                    animatedExpandableAdapter.setListView(animatedExpandableListView);
                    animatedExpandableAdapter.setGroupExpanOrCollapseStatus(animatedExpandableListView.isGroupExpanded(position));
                    int childCount = animatedExpandableAdapter.getChildrenCount(position);
                    int displayChildCount = animatedExpandableAdapter.calcDisplayChildCount(childCount);

                    if (animatedExpandableListView.isGroupExpanded(position)) {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "COLLAPSE", "PINCH_ACTION");
                        animatedExpandableListView.setTranslation(0);
                        animatedExpandableAdapter.setFoldingTranslation(0);
                        animatedExpandableAdapter.setFolderViewContainerHeight(AnimatedExpandableAdapter.mDefaultHeight * displayChildCount);
                        getZNoteDataHelper().refreshNoteGroup(animatedExpandableAdapter.getItems().get(position));
                        animatedExpandableAdapter.getItems().get(position).setCollapsed(Boolean.TRUE);
                        animatedExpandableListView.collapseGroup(position);
                    } else {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "EXPAND", "PINCH_ACTION");
                        animatedExpandableListView.setHeight(AnimatedExpandableAdapter.mDefaultHeight * displayChildCount);
                        animatedExpandableListView.setTranslation(-(AnimatedExpandableAdapter.mDefaultHeight * displayChildCount));
                        animatedExpandableAdapter.setFoldingTranslation(AnimatedExpandableAdapter.mDefaultHeight * displayChildCount);
                        animatedExpandableAdapter.setFolderViewContainerHeight(10);
                        animatedExpandableAdapter.notifyDataSetChanged();
                    }
                } else {
                    animatedExpandableListView.updateFold(rawX, rawY);
                }
            } catch (Exception e) {
                // Any failure during the fold is logged and the pinch step is dropped.
                Log.logException(e);
            }
        }

        @Override
        public void onMultiTouchStart() {
        }

        @Override
        public void onMultiTouchRelease(int groupPos, boolean expNclapStatus) {
            // Ends the pinch: the next multi-touch event is treated as the first again, and the
            // adapter finishes the expand or collapse.
            mFirstTimeProcess = true;
            animatedExpandableAdapter.onMultiTouchReleaseAction(groupPos, expNclapStatus);
        }

        @Override
        public void onMultiTouchEnd() {
        }

        @Override
        public void showStorageLimitBottomsheet() {
        }

        @Override
        public void onHeightChangeListener(int mViewHeight) {

        }
    };


    /**
     * Returns a copy of the current note group holding a single dummy note.
     * @return zgroup, or null if the copy fails
     */
    final ZNoteGroup addDummyNote(){
        // The placeholder card is a clone of the open group whose only note has id 0. handleOnTap
        // ignores id 0, and updateDummyNote later swaps in the saved note. If the clone fails,
        // null is returned.
        ZNoteGroup group = null;
        try {
            ZNote note = new ZNote();
            note.setId( 0L);
            ArrayList<ZNote> dummyList = new ArrayList<ZNote>();
            dummyList.add(0, note);
            group = (ZNoteGroup) noteGroup.clone();
            group.setNotes(dummyList);
        }catch (Exception e){
            Log.logException(e);
            group = null;
        }
        return group;
    }

    /**
     * The extension argument is the file path: it is stored as the "filePath" extra.
     * showLoadingView first adds the placeholder card on a background thread. Its listener then
     * saves the file card into the group it received and replaces the placeholder through
     * performAfterSaveToDB. An empty path is only logged.
     */
    private void addFileProcess(String extension, Intent intent,String noteTypeTemplate) {
        try {
            if (!TextUtils.isEmpty(extension)){
                    showLoadingView(new ProcessStatusListener() {
                        @Override
                        public void onProcessFinished(@Nullable Object object) {
                            // The object is either the placeholder clone or noteGroup itself (see
                            // addGroupAndNotify); both carry the open group's id.
                            long groupId = ((ZNoteGroup)object).getId();
                            intent.putExtra("filePath",extension);
                            intent.putExtra("fileName",FileCardSupportUtils.getFileName(NoteCardActivity.this,intent.getData()));
                            getFunctionalHelper().saveFileCard(FileCardSupportUtils.getFileName(NoteCardActivity.this,intent.getData()), intent, new ProcessStatusListener() {
                                @Override
                                public void onProcessFinished(@Nullable Object object) {
                                    if(object != null) {
                                        refreshAllNoteCards();
                                        performAfterSaveToDB((ZNote)object, noteTypeTemplate);
                                    }else{
                                        Log.d("FileCard","Note is null");
                                    }
                                }

                                @Override
                                public void onError(@NotNull String error) {

                                }
                            }, groupId,notebookId);
                        }

                        @Override
                        public void onError(@NotNull String error) {

                        }
                    }, noteTypeTemplate);
            }else{
                Log.d("FileCard","File path is null");
            }
        }catch (Exception e){
            Log.logException(e);
        }
    }

    /**
     * Runs on the AsyncTask's background thread. The extension is the MIME type of the drop:
     * images become one image note from all image paths, a vCard becomes a contact card, and
     * anything else becomes a file card from the first non-image path.
     */
    private void dAdMultiFileSupport(String path, ArrayList<String> imagePathList, Uri DAD, String extension) {
        if (FileCardUtils.isImageMime(extension)){
            Intent intent = new Intent();
            intent.setData(DAD);
            intent.setAction("gallery_Image");
            intent.putExtra("selectImageFromFile", true);
            intent.putExtra("fileExtension",FileCardUtils.getExtensionFromPath(path));
            intent.putStringArrayListExtra("photoCardImagePaths",imagePathList);
            imageProcessFromCameraOrHandDraw(intent, "note/image", false, true);
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_IMAGE", "CREATE");
        }else if (FileCardUtils.isVcfMime(extension)){
            ZNote zNote = getFunctionalHelper().createContactCard(path,notebookId,noteGroup.getId());
            // The contact card is created on the background thread; only the list and grid update
            // moves to the UI thread.
            runOnUiThread(() -> addNoteToList(zNote));
        }else{
            Intent intent = new Intent();
            intent.setData(DAD);
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_FILE", "CREATE");
            addFileProcess(path,intent,"note/file");
        }
    }

    /**
     * The change is recorded even when the active filter leaves the note's type out; in that case
     * no card is added.
     */
    final void addNoteToList(ZNote note) {
        if (note!=null) {
            isDataChanged = true;
            setLowRatingScore();
            if (!isDifferentNoteCreateInFilter(note)) {
                noteCardList.add(0, note.getZNoteGroup());
                displayEmptyView(noteCardList);
                gridView.addNoteCardGridCell(note.getZNoteGroup(), null, 0);
            }
        }
    }

    /**
     * Grid only: clears the selection and sets the selection caption back to select all (tag 4).
     */
    private void deselectAll() {
        gridView.deselectAllItems();
        setSelectAll();
    }

    /**
     * The more-options button shows a down arrow while the bottom bar is expanded and the more
     * icon otherwise.
     */
    private void changeBottomBarIcon() {
        ImageView imgView = findViewById(com.zoho.notebook.R.id.bottom_more_options_view);
        imgView.setImageDrawable(getFunctionalHelper().isBottomBarExpand() ?
                        getResources().getDrawable(com.zoho.notebook.R.drawable.icn_down_arrow)
                        : getResources().getDrawable(com.zoho.notebook.R.drawable.ic_more_vert_white_24dp));
    }

    /**
     * After a collapse the more-options toggle takes clicks again; on tablets it is hidden and
     * left alone.
     */
    private void updateBottomPopViewToggleBtnClick() {
        // On tablets setScrolledBottomBar hides this toggle, so it is wired again only when it is
        // visible.
        View toggle = findViewById(R.id.bottom_more_options_view);
        if (toggle != null && toggle.getVisibility() == View.VISIBLE) {
            toggle.setOnClickListener(this);
        }
    }

    /**
     * A newly added note that is locked gets the locked snapshot on its card.
     */
    private void applyLockLayout(Long noteId) {
        // Called 300 ms after addNewNote. A missing id or note does nothing; only a locked note
        // gets the locked snapshot.
        ZNote note = noteId != null ? getNoteDataHelper().getNoteForId(noteId) : null;
        if (note != null && Boolean.TRUE.equals(note.isLocked())) {
            updateLockedNoteSnap(note);
        }
    }

    /**
     * Many menu actions are wrapped in this call so that they run after the collapse. If the bar
     * is expanded, the tip is hidden and the listener runs at the end of that; otherwise the
     * listener runs at once. With a null listener the collapsed state is still recorded, but the
     * toggle and icon are not reset.
     */
    private void collapseBottomBar(ZNAnimationListener listener) {
        if(getFunctionalHelper().isBottomBarExpand()) {
            hideBottomBarTip(() -> {
                getFunctionalHelper().setBottomBarExpandState(false);
                if (listener != null) {
                    listener.onAnimationEnd();
                    updateBottomPopViewToggleBtnClick();
                    changeBottomBarIcon();
                }
            });
            Analytics.INSTANCE.logEvent("NOTE_LIST", "BOTTOMBAR", "BOTTOMBAR_COLLAPSED");
        } else if (listener!=null){
            listener.onAnimationEnd();
        }
    }

    /**
     * A card that carries the open group's id stands for a note placed directly here, and its
     * first note is synced as 303. Another card syncs its group as 704 only when getCreatedBy() is
     * 1. Any other card sends nothing.
     */
    private void dispatchMultiSelectDeleteSync(Object obj) {
        if (!(obj instanceof ZNoteGroup)) {
            return;
        }
        ZNoteGroup zGroup = (ZNoteGroup) obj;
        if (noteGroup != null && Objects.equals(noteGroup.getId(), zGroup.getId())) {
            if (zGroup.getNotes().size() > 0) {
                sendSyncCommand(303, zGroup.getNotes().get(0).getId());
            }
        } else if (zGroup.getCreatedBy() == 1) {
            Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue NoteCardActivity.multiSelect id=" + zGroup.getId());
            sendSyncCommand(704, zGroup.getId());
        }
    }

    /**
     * Only a ZNote is dispatched; any other object, a ZNoteGroup included, is ignored.
     */
    private void dispatchMultiSelectUngroupSync(Object obj) {
        if (obj instanceof ZNote) {
            dispatchMultiSelectUngroupSync((ZNote) obj);
        }
    }

    /**
     * A note belongs to the open group when its group matches by local id, by parent id, by remote
     * id, or by the parent's remote id, tested in that order. Empty remote ids never match.
     */
    final boolean doesNoteBelongToOpenCollection(ZNote note) {
        if (noteGroup==null || note==null || note.getZNoteGroup()==null){
            return false;
        }
        ZNoteGroup noteGroupFromNote = note.getZNoteGroup();
        if (Objects.equals(noteGroupFromNote.getId(), noteGroup.getId())) {
            return true;
        } else if (noteGroupFromNote.getParentId() != null
                && Objects.equals(noteGroupFromNote.getParentId(), noteGroup.getId())) {
            return true;
        } else if (!TextUtils.isEmpty(noteGroupFromNote.getRemoteId())
                && noteGroupFromNote.getRemoteId().equals(noteGroup.getRemoteId())) {
            return true;
        } else if (noteGroupFromNote.getParentGroup() != null && !TextUtils.isEmpty(noteGroupFromNote.getParentGroup().getRemoteId())
                && noteGroupFromNote.getParentGroup().getRemoteId().equals(noteGroup.getRemoteId())) {
            return true;
        }
        return false;
    }

    /**
     * Confirmation only. On yes, every note the user shares in the group is unshared,
     * isGroupDelete is set and the screen closes; the caller learns of the delete through the
     * "isNotegroupDelete" extra.
     */
    private void groupDeleteProcess(List<ZNote> sharedNotes) {
        new DeleteAlert(this, getResources().getString(com.zoho.notebook.R.string.COM_NOTEBOOK_DELETE),
                getResources().getString(com.zoho.notebook.R.string.deleting_group_from_notebook),
                getResources().getString(com.zoho.notebook.R.string.COM_NOTEBOOK_DELETE),
                getResources().getString(com.zoho.notebook.R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
                for(ZNote sharesNote : sharedNotes){
                    shareDataHelper.unShareSentNote(sharesNote);
                }
                NoteCardActivity.this.isGroupDelete = true;
                finish();
                Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.TRASH_COLLECTION);
            }

            @Override
            public void onNo() {

            }
        });
    }

    /*
    Handle Audio Note result code
     */
    private void handleAudioNoteResultCode(Intent data) {
        // Three cases. A recorded audio note that belongs to this group is synced (301) and added.
        // Any other non-zero note id is refreshed, trashed or removed according to its extras. A
        // zero id with "isRefreshNoteList" reloads the list.
        long noteId = data.getLongExtra("noteId",0);
        if (data.getBooleanExtra("noteAudioRecord", false)) {
            try {
                showLoginOption();
                ZNote note = getNoteDataHelper().getNoteForId(data.getExtras().getLong("noteId"));
                setLatandLong(note);
                // A missing note or group throws here; the exception is logged and nothing is
                // added.
                if (note.getZNoteGroup().getId().equals(noteGroup.getId())) {
                    isDataChanged = true;
                    mLastModifiedNoteId = noteId;
                    setLowRatingScore();
                    sendSyncCommand(301, noteId, false);
                    addNewNote(note.getId());
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }else if (noteId!=0) {
                updateNoteIfEncrypted(noteId,data.getBooleanExtra("isEncryptedOrDecrypted",false));
                if (data.getBooleanExtra("isDelete",false)){
                    if (!data.getBooleanExtra("noteIsMove",false)){
                        // A deleted note gets the undo snackbar at noteGroupPosition; a moved
                        // note's card is removed without undo.
                        showSnackBar(noteGroupPosition);
                    }
                    else if (data.getBooleanExtra("noteIsMove",false)){
                        onNoteMoved();
                    }
                }
                else if (data.getBooleanExtra("isRefreshNoteList", false)){
                    isDataChanged = true;
                    refreshNotes();
                }
                else {
                    isDataChanged = true;
                    mLastModifiedNoteId = noteId;
                    refresh(mLastModifiedNoteId);
                }
        }else if (data.getBooleanExtra("isRefreshNoteList", false)){
            isDataChanged = true;
            refreshNotes();
        }
    }

    /**
     * Filter kind 2 with the open group's id. Both clear and apply refetch from the first page for
     * shared groups (isFetching is cleared so that the fetch can start) and rebuild the cards
     * locally otherwise.
     */
    private void handleFilter() {
        getFunctionalHelper().showFilterOption(this, mFilterModel,2,
                noteGroup.getId(), new ZFilterBottomSheetListener() {
                    @Override
                    public void onClear() {
                        setFilterIcon();
                        if(mFilterModel!=null) {
                            mFilterModel.refresh();
                        }
                        if(getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId())){
                            isFetching = false;
                            fetchNotesFromSharedNotegroup(true);
                        } else {
                            refreshAllNoteCards();
                        }
                    }

                    @Override
                    public void onFiltered(FilterModel filterModel) {
                        setFilterIcon();
                        mFilterModel = filterModel;
                        if(getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId())){
                            isFetching = false;
                            fetchNotesFromSharedNotegroup(true);
                        } else {
                            refreshAllNoteCards();
                        }
                    }
                });
    }

    /**
     * Created on first use with the application context.
     */
    private SnapshotUtil getSnapshotUtil() {
        if(mSnapshotUtil == null) {
            mSnapshotUtil = new SnapshotUtil(NoteBookApplication.getContext());
        }
        return mSnapshotUtil;
    }

    final StorageUtils getStorageUtils(){
        if(mStorageUtils==null){
            mStorageUtils = StorageUtils.getInstance();
        }
        return mStorageUtils;
    }

    /**
     * Id 0 means nothing was created. Unless the filter hides the note's type, a one-note clone of
     * its group is put at the top. In the grid, the cell's added-callback opens the new note's
     * editor. In the list, the card goes into noteCardList directly. The empty-view check uses a
     * copy that already holds the new card.
     */
    private void addNewNote(long mLastModifiedNoteId) {
        if (mLastModifiedNoteId != 0) {
            try {
                setLowRatingScore();
                this.mLastModifiedNoteId = mLastModifiedNoteId;
                isDataChanged = true;
                ZNote note = getNoteDataHelper().getNoteForId(mLastModifiedNoteId);
                if (!isDifferentNoteCreateInFilter(note)) {
                    ZNoteGroup zNoteGroup = (ZNoteGroup) note.getZNoteGroup().clone();
                    ArrayList<ZNote> notes = new ArrayList<ZNote>();
                    notes.add(note);
                    zNoteGroup.setNotes(notes);
                    ArrayList<ZNoteGroup> noteGroupArrayList = new ArrayList<ZNoteGroup>();
                    noteGroupArrayList.addAll(noteCardList);
                    noteGroupArrayList.add(0, zNoteGroup);
                    displayEmptyView(noteGroupArrayList);
                    if (mViewMode == 500) {
                        gridView.smoothScrollToPositionFromTop(0, 0);
                        // Runs once the animated cell is in place: the new note opens in its
                        // editor with the free cover image count.
                        gridView.addNoteCardGridCell(zNoteGroup, (o) -> {
                            navigateEditActivity(((ZNote) o).getZNoteGroup(), (ZNote) o, NO_OF_FREE_COVER_IMAGES, false, -1);
                        }, 0);
                    } else {
                        animatedExpandableListView.smoothScrollToPositionFromTop(0, 0);
                        noteCardList.add(0, zNoteGroup);
                        animatedExpandableAdapter.notifyDataSetChanged();
                    }
                }
                // The Handler is created on the calling thread (the main thread for activity
                // results); 300 ms later the encrypted snapshot and the locked layout are applied
                // to the new note.
                new Handler().postDelayed(() -> {
                    updateNoteIfEncrypted(mLastModifiedNoteId, false);
                    applyLockLayout(mLastModifiedNoteId);
                }, 300);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    final ZNoteDataHelper getNoteDataHelper() {
        if (noteDataHelper == null) {
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return noteDataHelper;
    }

    /**
     * Grid only: every note of each selected card, nested groups included, goes into one export;
     * the returned path is the exported file. It runs in doInBackground.
     */
    private String getExportedZip() {
        ArrayList<ZNote> exportZNoteList = new ArrayList<>();
        List<Integer> selectedPositionList = noteCardGridAdapter.getMultiSelectedPositionList();
        for (Integer position : selectedPositionList) {
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
            if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                for (int counter = 0; counter < zNoteGroup.getNotes().size(); counter++) {
                    exportZNoteList.add(zNoteGroup.getNotes().get(counter));
                }
            }
        }
        DataExportManager.Companion exportManager = DataExportManager.Companion;
        return exportManager.exportNotes(exportZNoteList);
    }

    /**
     * Grid: the cards at the selected positions. List: the selected rows, but only when the
     * selection is of group rows, not of notes inside an expanded group. Both lists are copied,
     * and out-of-range positions are skipped.
     */
    private List<ZNoteGroup> getSelectedNoteGroupsByCurrentView() {
        ArrayList<ZNoteGroup> selectedNotes = new ArrayList<>();
        if (mViewMode == 500 && noteCardGridAdapter != null) {
            ArrayList<ZNoteGroup> items = new ArrayList<>(noteCardGridAdapter.getNoteGroupList());
            ArrayList<Integer> positions = new ArrayList<>(noteCardGridAdapter.getMultiSelectedPositionList());
            for (Integer position : positions) {
                if (position < items.size()) {
                    selectedNotes.add(items.get(position));
                }
            }
        } else if (animatedExpandableAdapter != null && !animatedExpandableAdapter.isFirstSelectedItemIsChild()) {
            ArrayList<ZNoteGroup> items = new ArrayList<>(animatedExpandableAdapter.getItems());
            ArrayList<Integer> positions = new ArrayList<>(animatedExpandableAdapter.getMultiselectedList());
            for (Integer position : positions) {
                if (position < items.size()) {
                    selectedNotes.add(items.get(position));
                }
            }
        }
        return selectedNotes;
    }

    /**
     * Positions of the current view's selection; an empty list when that view's adapter does not
     * exist.
     */
    private List<Integer> getSelectedPositions() {
        List<Integer> selectedList = new ArrayList<>();
        if (mViewMode == 500) {
            if (noteCardGridAdapter != null) {
                selectedList = noteCardGridAdapter.getMultiSelectedPositionList();
            }
        } else if (animatedExpandableAdapter != null) {
            selectedList = animatedExpandableAdapter.getMultiselectedList();
        }
        return selectedList;
    }

    /**
     * Only for list mode with a selection inside one expanded group. Each selected child position
     * maps to note index position + 1, and a note is listed once by id, so positions 0 and 2 give
     * notes 1 and 3.
     */
    private List<ZNote> getSelectedNotesByCurrentView() {
        ArrayList<ZNote> selectedNotes = new ArrayList<>();
        if (mViewMode == 501
                && animatedExpandableAdapter != null
                && animatedExpandableAdapter.isFirstSelectedItemIsChild()) {
            ArrayList<ZNoteGroup> items = new ArrayList<>(animatedExpandableAdapter.getItems());
            int groupPosition = animatedExpandableAdapter.getSelectedGroupPosition();
            if (groupPosition < 0 || groupPosition >= items.size()) {
                return selectedNotes;
            }
            ZNoteGroup zGroup = items.get(groupPosition);
            if (zGroup == null || zGroup.getNotes() == null) {
                return selectedNotes;
            }
            ArrayList<Integer> positions = new ArrayList<>(animatedExpandableAdapter.getMultiselectedList());
            HashSet<Long> seenIds = new HashSet<>();
            for (Integer position : positions) {
                int noteIndex = position + 1;
                if (noteIndex < zGroup.getNotes().size()) {
                    ZNote zNote = zGroup.getNotes().get(noteIndex);
                    if (zNote != null && zNote.getId() != null && seenIds.add(zNote.getId())) {
                        selectedNotes.add(zNote);
                    }
                }
            }
        }

        return selectedNotes;
    }

    /**
     * A nested or null card counts if any note in it is shared by the user; a one-note card counts
     * if its first note is (type 1). Notes selected inside an expanded group are checked only when
     * no card matched.
     */
    final boolean getSharedNotesAvailableInSelectedList() {
        boolean isSharedNotes = false;
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());

        // Selected groups
        List<ZNoteGroup> selectedGroups = getSelectedNoteGroupsByCurrentView();
        for (ZNoteGroup zNoteGroup : selectedGroups) {
            if (zNoteGroup == null || zNoteGroup.getCurrentViewType() != 0) {
                if (ZNoteDataHelperExtensionKt.getSharedByMeNotes(getZNoteDataHelper(), zNoteGroup, privateShareDataHelper).size() > 0) {
                    isSharedNotes = true;
                    break;
                }
                continue;
            }
            if (zNoteGroup.getNotes() == null || zNoteGroup.getNotes().size() <= 0) {
                continue;
            }
            ZNote zNote = zNoteGroup.getNotes().get(0);
            if (zNote != null && zNote.getId() != null
                    && privateShareDataHelper.isSharedByMe(zNote.getId(), 1)) {
                isSharedNotes = true;
                break;
            }
        }

        // Selected notes inside an expanded group
        if (!isSharedNotes) {
            for (ZNote zNote : getSelectedNotesByCurrentView()) {
                if (zNote != null && zNote.getId() != null
                        && privateShareDataHelper.isSharedByMe(zNote.getId(), 1)) {
                    isSharedNotes = true;
                    break;
                }
            }
        }
        return isSharedNotes;
    }

    /**
     * Items of the current view: the grid adapter's list in mode 500, the list adapter's items
     * otherwise.
     */
    private List<ZNoteGroup> getAdapterItems(){
        if(mViewMode == 500){
            return noteCardGridAdapter.getNoteGroupList();
        }else {
            return animatedExpandableAdapter.getItems();
        }
    }

    /**
     * For each in-range position, the card's first note is reloaded. Unlocking changes only notes
     * that are locked; locking sets every note. A note keeping sync status 2 stays 2, and any
     * other status becomes 21 before the save and sync command 322. Multi-select then ends, and
     * the notebook date, the group save and the grid rebind follow.
     */
    private void applyLock(List<Integer> positions, boolean lockStatus) {
        for (Integer position : positions) {
            if (position < noteCardList.size()) {
                ZNote zNote;
                ZNoteGroup note = noteCardList.get(position);
                if (note != null && note.getNotes() != null && note.getNotes().size() > 0) {
                    zNote = note.getNotes().get(0);
                    noteDataHelper.refreshNote(zNote);
                    if (!lockStatus) {
                        if (zNote.isLocked()) {
                            zNote.setLocked(lockStatus);
                            zNote.setDirty(true);
                            if (zNote.getConstructiveSyncStatus() != 2) {
                                zNote.setConstructiveSyncStatus(21);

                            }
                            getZNoteDataHelper().saveNote(zNote);
                            sendSyncCommand(322, zNote.getId());
                        }
                    } else {//locking
                        zNote.setLocked(lockStatus);
                        zNote.setDirty(true);
                        if (zNote.getConstructiveSyncStatus() != 2) {
                            zNote.setConstructiveSyncStatus(21);
                        }
                        getZNoteDataHelper().saveNote(zNote);
                        sendSyncCommand(322, zNote.getId());
                    }
                }
            }
        }
        if (gridView.isMultiSelectEnable()) {
            revertMultiSelectOptions();
        }
        getNoteDataHelper().updateNotebookLastModifiedDate(noteGroup.getZNotebook());
        getNoteDataHelper().refreshNoteGroup(noteGroup);
        noteGroup.setDirty(true);
        getNoteDataHelper().saveNoteGroup(noteGroup);
        noteCardGridAdapter.set(noteCardList);
    }


    /**
     * Every lock-screen result marks the data and lock state as changed before the action type is
     * dispatched. The types this file sends: 1 lock toggle, 2 info unlock, 15 multi-select delete,
     * 16 swipe delete, 17 group delete, 21 and 22 add and remove group lock, 61 export.
     * markDirtyBasedOnAction runs after every case.
     */
    private void handleLockResult(Intent intent) {
        long selectedNoteId = intent.getLongExtra("id", -1L);
        isDataChanged = true;
        mLockStatus = true;
        int actionType = intent.getIntExtra("actionType", -1);
        boolean isLocked = intent.getBooleanExtra("isLock", false);
        switch (actionType) {
            case 1: {
                if (selectedNoteId != -1L) {
                    // The note is reloaded by id; isLock is passed as removeLock.
                    performNoteLockedOperation(getNoteDataHelper().getNoteForId(selectedNoteId), isLocked);
                }
                break;
            }
            case 21: {
                NoteCardActivityExtensionKt.performLockOperation(NoteCardActivity.this, true);
                break;
            }
            case 22: {
                NoteCardActivityExtensionKt.performLockOperation(NoteCardActivity.this, false);
                break;
            }
            case 15: {
                // After the unlock, the selected cards are deleted as operation 2 without a second
                // confirm.
                performToDelete(2);
                updateLockedNoteSnap(null);
                break;
            }
            case 16: {
                // Swipe delete after the unlock: the trash snackbar opens at the position saved in
                // onDeleteNoteFromSwipe.
                if (mLockedNoteSelectedPos != -1) {
                    setLowRatingScore();
                    updateLockedNoteSnap(null);
                    showSnackBar(mLockedNoteSelectedPos);
                }
                break;
            }
            case 17: {
                // An empty list is passed, so no notes are unshared on this path.
                groupDeleteProcess(new ArrayList<ZNote>());
                updateLockedNoteSnap(null);
                break;
            }
            case 4: {
                if (mLockSelectedNoteBundle != null && mLockSelectedNote != null) {
                    updateLockedNoteSnap(null);
                    openNote(mLockSelectedNote, mLockSelectedNoteBundle);
                }
                break;
            }
            case 61: {
                multiSelectExport();
                break;
            }
            case 85: {
                if (selectedNoteId != -1L) {
                    ZNote note = getZNoteDataHelper().getNoteForId(selectedNoteId);
                    // The "shup" extra returned by the lock screen is put on the note before the
                    // password card opens.
                    String shup = intent.getStringExtra("shup");
                    note.setShup(shup);
                    getFunctionalHelper().openPasswordCard(this, note);
                }
                break;
            }
            case 84: {
                onSelectedNote("note/password");
                break;
            }
            case 2: {
                updateLockedNoteSnap(null);
                if (mInfoBottomSheet != null) {
                    mInfoBottomSheet.onUnlock();
                }
                break;
            }
            default:
                break;
        }
        markDirtyBasedOnAction(intent);
    }

    /**
     * Outside multi-select, a one-note card opens its note, except the id-0 placeholder, and a
     * nested group opens in a new screen of this activity. Inside multi-select, the tap only
     * toggles the card and refreshes the selection menu.
     */
    private void handleOnTap(int noteGroupPosition, Bundle bundle) {
        this.noteGroupPosition = noteGroupPosition;
        if (!gridView.isMultiSelectEnable() && !animatedExpandableListView.isMultiSelectEnable()) {
            ZNoteGroup selectedGroup = (mViewMode == 500) ? noteCardGridAdapter.getItem(noteGroupPosition)
                                        : animatedExpandableAdapter.getItem(noteGroupPosition);

            if (null == selectedGroup || null == selectedGroup.getId()) {
                return;
            }
            if (selectedGroup.getCurrentViewType() == 0) {
                if (null != selectedGroup.getNotes() && selectedGroup.getNotes().size() > 0) {
                    ZNote selectedNote = selectedGroup.getNotes().get(0);
                    if (selectedNote.getId() == 0L) {
                        return;
                    }
                    this.mLockSelectedNote = selectedNote;
                    this.mLockSelectedNoteBundle = bundle;
                    openNote(selectedNote, bundle);
                }
            } else if (selectedGroup.getCurrentViewType() == 1) {
                this.noteGroupPosition = noteGroupPosition;
                // Opens this activity again for the nested group with openFromGroup set, so that
                // the new screen animates back into this one.
                NotegroupFragmentExtension.openNoteCardActivity(NoteCardActivity.this, noteGroupPosition, selectedGroup.getId(), true);
                Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.OPEN_COLLECTION);
            }
        } else {
            if(mViewMode == 500) {
                gridView.addOrRemoveItemForMultiselectForUngroup(noteGroupPosition);
            } else {
                animatedExpandableListView.addOrRemoveItemForMultiselectForUngroup(noteGroupPosition);
            }
            showMultiSelectMenu();
        }
    }

    /**
     * Groups shared with the user use sort kinds 3 and 4 and refetch from the server after a
     * change; other groups use 1 and 0 and rebuild locally.
     */
    private void handleSortBy() {
        boolean isSharedWithMe = getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId());
        int sortOrder = isSharedWithMe ? 3 : 1;
        int permanentSort = isSharedWithMe ? 4 : 0;
        getFunctionalHelper().showSortByActivity(this, sortOrder, permanentSort, new ZSortByBottomSheetListener() {
            @Override
            public void onSortPreferenceModified(int sortBy) {

            }

            @Override
            public void showPremiumBottomSheetForSort(@NotNull String message, @NotNull Function0<Unit> successCallback, @NotNull Function0<Unit> cancelCallback) {
                // Premium sorting: success and cancel of the paid sheet are passed straight to the
                // sort sheet's callbacks.
                PaidUtils.showPaidFeaturesBottomSheet(NoteCardActivity.this, getSupportFragmentManager(), message, null, new PaidUtils.PaidUtilImpl(){
                    @Override
                    public void onPurchaseSuccess(@Nullable Bundle bundle) {
                        successCallback.invoke();
                    }

                    @Override
                    public void onBannerCancel() {
                        cancelCallback.invoke();
                    }
                });

            }

            @Override
            public void onSortPreferenceModified() {
                if (isSharedWithMe) {
                    fetchNotesFromSharedNotegroup(true);
                } else {
                    refreshNotes();
                }
            }
        }, false, null);
    }

    private void imageProcessFromCameraOrHandDraw(Intent data, String noteTypeTemplate, boolean isDocumentImages, boolean isGalleryImages) {
        // A plain thread, so the 50 ms wait in delayedImageProcess does not block the UI; the work
        // itself returns to the UI thread.
        new Thread(() -> delayedImageProcess(data, isDocumentImages, noteTypeTemplate, isGalleryImages)).start();
    }

    final void importZNote(String filePath, Uri fileUri) {
        // On a successful import, the list is rebuilt from the data helper; a failed import
        // changes nothing.
        if (ZNELEngine.Companion.importNote(filePath, fileUri, this, notebookId, noteGroup.getId())) {
            Toast.makeText(getApplicationContext(), R.string.note_imported, Toast.LENGTH_SHORT).show();
            isDataChanged = true;
            refreshNotes();
        }
    }

    /**
     * Delete (type 2) of a selection holding locked notes needs the lock screen (action 15). When
     * the caller has already confirmed (isAppLockScreenPassed), it opens directly; otherwise the
     * user is asked first. Without locked notes the delete runs at once or after a confirm. Any
     * other type goes straight to performToDelete.
     */
    private void initMultiselectProcess(final int type, boolean isAppLockScreenPassed) {
        if (type == 2 && isLockedNotesAvailableInSelectedList()
                && getUiOpenUtil().isEligiblePrefForShowLock()) {
            if (isAppLockScreenPassed) {
                getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040,
                        null, 15);
            } else {
                new DeleteAlert(NoteCardActivity.this, getString(R.string.unlock_msg_for_note),
                        getString(R.string.COM_NOTEBOOK_OK),
                        getString(R.string.COM_NOTEBOOK_CANCEL),
                        true, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onNo() {
                        revertMultiSelectOptions();
                    }

                    @Override
                    public void onYes() {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040,
                                null, 15);
                    }
                });
            }
        } else if (type == 2) {
            if (isAppLockScreenPassed){
                performToDelete(type);
            } else {
                new DeleteAlert(NoteCardActivity.this, getString(R.string.deleting_multiple_items_from_notebook),
                        getString(R.string.COM_NOTEBOOK_OK),
                        getString(R.string.COM_NOTEBOOK_CANCEL),
                        true, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onNo() {
                        revertMultiSelectOptions();
                    }

                    @Override
                    public void onYes() {
                        performToDelete(type);
                    }
                });
            }
        } else {
            // Ungrouping every card is not allowed: the first entry of the selection is dropped,
            // so with 5 of 5 selected, 4 are ungrouped.
            if (type == 1 && noteCardGridAdapter.getCount() == noteCardGridAdapter.getMultiSelectedPositionList().size()) {
                noteCardGridAdapter.getMultiSelectedPositionList().remove(0);
            }
            performToDelete(type);
        }
    }

    /**
     * A locked notebook counts as locked notes even when no note in the group is locked.
     */
    private boolean isLockedNotesAvailableInGroup(ZNoteGroup group) {

        if (null == group) return false;

        if (null != group.getNotebookId() && (getNoteDataHelper().isNotebookLocked(group.getNotebookId()))) {
            return true;
        }

        return ZNoteDataHelperExtensionKt.isAnyNoteIsLocked(getZNoteDataHelper(), group);
    }

    /**
     * One-note cards are tested on their first note, nested groups on all their notes, and then
     * the notes selected inside an expanded group.
     */
    private boolean isLockedNotesAvailableInSelectedList() {
        for (ZNoteGroup group: getSelectedNoteGroupsByCurrentView()) {
            if (null != group && group.getCurrentViewType() == 0) {
                if (null != group.getNotes() && group.getNotes().size() > 0 &&
                        group.getNotes().get(0).isLocked()) {
                    return true;
                }
            } else {
                if (ZNoteDataHelperExtensionKt.isAnyNoteIsLocked(getZNoteDataHelper(), group)) {
                    return true;
                }
            }
        }
        for (ZNote zNote: getSelectedNotesByCurrentView()) {
            if (null != zNote && zNote.isLocked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on the first card or note with a public share. For nested groups all note ids
     * are collected first and checked in one call.
     */
    final boolean isSharedNotesAvailableInSelectedList() {
        for (ZNoteGroup group: getSelectedNoteGroupsByCurrentView()) {
            ArrayList<Long> noteIds = new ArrayList<>();
            if (null != group && group.getCurrentViewType() == 0) {
                if (null != group.getNotes() && group.getNotes().size() > 0) {
                    ZNote note = group.getNotes().get(0);
                    if (null != note && note.getId() != null) {
                        noteIds.add(note.getId());
                    }
                }
            } else {
                ZNoteDataHelperExtensionKt.getNoteIdsFromGroup(getZNoteDataHelper(), group, noteIds);
            }
            if (noteIds.size() > 0 && getZNoteDataHelper().isAnyNoteHavePublicShare(noteIds)) {
                return true;
            }
        }
        for (ZNote zNote: getSelectedNotesByCurrentView()) {
            if (null != zNote && zNote.getId() != null &&
                    getZNoteDataHelper().isPublicSharedNote(zNote.getId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Makes noteCardList match the grid adapter's current order and content.
     */
    private void refillNoteCardListFromAdapter() {
        noteCardList.clear();
        noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
    }

    private void addNoteInsideCurrentGroup(long tempNoteId) {
        getFunctionalHelper().addNoteInInsideGroup(tempNoteId, noteGroup.getId(), 0);
    }

    private void onBottomBarCollapsed(ZNAnimationListener zNAnimationListener) {
        if (zNAnimationListener != null) {
            zNAnimationListener.onAnimationEnd();
        }
        changeBottomBarIcon();
    }

    private void setBottomBarActionAfterCollapse(ZNAnimationListener zNAnimationListener) {
        getFunctionalHelper().setBottomBarAction(getBottomBar(), mBottomBarRecycleView,
                () -> onBottomBarCollapsed(zNAnimationListener));
    }

    /**
     * Returns Unit for a Kotlin caller. On a background task it collects every image path and the
     * first non-image path; the first URI and the MIME type of the drop (the parameter, shadowed
     * inside the loop) decide the kind of note.
     */
    private Unit processDraggedFiles(List components, String mimeType) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                ArrayList<String> images = new ArrayList<>();
                String filePath = "";
                for (int index = 0; index < components.size(); index++) {
                    // The MIME type here is each URI's own and decides only which list its path
                    // goes to.
                    Uri uri = (Uri) components.get(index);
                    String mimeType = KtExtensions.INSTANCE.getMimeType(uri, NoteCardActivity.this);
                    String path = FileCardSupportUtils.getPath(NoteCardActivity.this, uri, mimeType);
                    if (!TextUtils.isEmpty(path)) {
                        if (ZResource.isImage(mimeType)) {
                            images.add(path);
                        } else if (TextUtils.isEmpty(filePath)) {
                            filePath = path;
                        }
                    }
                }
                if (components.size() > 0) {
                    Uri sendUri = (Uri) components.get(0);
                    dAdMultiFileSupport(filePath, images, sendUri, mimeType);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                hideProgressDialog();
            }
        }.execute();
        return Unit.INSTANCE;
    }

    private void onMultiFileNoteCreated(ZNote note) {
        addNoteToList(note);
        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CONTACT", "CREATE");
        // A second analytics event is logged when the note or its parent is shared with the user.
        if (null != note && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(note.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_NOTE_CREATE);
        }
    }

    /**
     * A Handler.Callback form of closing: super.finish() skips this class's finish(), so neither
     * the snackbar check nor the result intent runs again.
     */
    private boolean onFinishMessage(Message msg) {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.activity_fade_out);
        return false;
    }

    private void delayedImageProcess(Intent data, boolean isDocumentImages, String noteTypeTemplate, boolean isGalleryImages) {
        try {
            // Runs on the thread started by imageProcessFromCameraOrHandDraw; an interrupt is only
            // logged and the processing still continues.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Log.logException(e);
        }
        runOnUiThread(() -> handleImageProcess(data, isDocumentImages, noteTypeTemplate, isGalleryImages));
    }

    private void saveImageFromCameraOrHandDraw(Intent data, String noteTypeTemplate, boolean isDocumentImages, boolean isGalleryImages) {
        saveImageToDatabase(data, noteTypeTemplate, isDocumentImages, isGalleryImages);
    }

    /**
     * Gallery results (except action type 1033) branch first. Document images are saved on a pool
     * thread with a progress dialog, and the method returns. Other gallery images stop here
     * without image access. A missing image file stops everything. Otherwise a placeholder card is
     * added and saved once it appears, or, when the filter hides the type, the image is saved
     * without a card.
     */
    private void handleImageProcess(Intent data, boolean isDocumentImages, String addType, boolean isGalleryImages) {
        if (data != null && data.getIntExtra("actionType", -1) != 1033 &&
                data.getAction() != null && data.getAction().equalsIgnoreCase("gallery_Image")) {

            if (isDocumentImages) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("photoCardImagePaths");
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showProgressDialog();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (imagePaths != null && !imagePaths.isEmpty()) {
                            saveImageToDatabase(data, addType, isDocumentImages, isGalleryImages);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        hideProgressDialog();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            } else if (!isImageAccessAvailable(data)) {
                return;
            }
        }
        if (!getStorageUtils().isImageFileExists(data, NoteBookBaseApplication.getInstance().getUserPreferences().isSaveToGallery())) {
            return;
        }
        setLowRatingScore();
        if (!isDifferentNoteCreateInFilter(addType)) {
            ZNoteGroup zNoteGroup = addDummyNote();
            gridView.smoothScrollToPositionFromTop(0, 0);
            gridView.addNoteCardGridCell(zNoteGroup,
                    () -> saveImageFromCameraOrHandDraw(data, addType, isDocumentImages, isGalleryImages), 0);
            noteCardList.add(0, zNoteGroup);
            displayEmptyView(noteCardList);
        } else {
            saveImageToDatabase(data, addType, isDocumentImages, isGalleryImages);
        }
    }

    private void refreshAfterActivityResult(Intent data, long currentTimeMillis) {
        // Saves the group's modified date, then applies the note update carried by the result.
        checkNotesInGroup();
        isNoteEmpty();
        processForUpdateNote(data, currentTimeMillis);
    }

    private Object onReadOnlyChanged(Boolean isEditable) {
        // Editable shows the add button. Read-only hides the bar and stretches the base container
        // between the toolbar and the read-only indicator before the indicator text is shown.
        if (isEditable) {
            showBottomBar();
            hideReadOnlyBottomView();
        } else {
            hideBottomBar();
            View baseContainer = findViewById(R.id.baseViewContainer);
            if (baseContainer != null) {
                RelativeLayout.LayoutParams baseContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                baseContainerLayoutParams.addRule(RelativeLayout.ABOVE, R.id.read_only_indicator);
                baseContainerLayoutParams.addRule(RelativeLayout.BELOW, R.id.tool_bar_layout);
                baseContainer.setLayoutParams(baseContainerLayoutParams);
            }
            showReadOnlyBottomView(getResources().getString(R.string.read_only_notegroup));
        }
        return Unit.INSTANCE;
    }

    private void onNoteMovedToUngrouped() {
        // Records the ungroup for the caller and saves the group's modified date.
        isUngrouped = true;
        checkNotesInGroup();
    }

    private Unit onGroupDeleteSelected() {
        // Reports the group as deleted and closes; returns Unit for a Kotlin caller.
        isGroupDelete = true;
        finish();
        return Unit.INSTANCE;
    }

    private void handleMenuItemClick(MenuItem item) {
        // A pending trash snackbar is dismissed first; its dismiss callback commits that delete
        // before the new action runs.
        hideSnackBar();
        switch (item.getItemId()) {
            case android.R.id.home:
                Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "COLLAPSE", "BACK_PRESS");
                updateTitle();
                onBackPressed();
                break;

            case R.id.action_search:
                initiateSearch();
                break;

            case R.id.action_copy:
                // The id comes from the launching intent, which is the open group; in multi-select
                // the selection is sent instead.
                performCopyProcess(getIntent().getLongExtra("noteGroupId", -1));
                break;

            case R.id.action_move:
                performMoveProcess(getIntent().getLongExtra("noteGroupId", -1));
                break;

            case R.id.action_unshare:
                Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", ZAEvents.notegroup.PRIVATE_SHARE_UNSHARE_BY_RECEIVER);
                NotegroupFragmentExtension.performUnShareReceivedEntity(this, noteGroup.getId(), 2);

                break;

            case R.id.action_view:
                // Toggles between list and grid and reports the change to the caller as
                // "viewModeChanged".
                isViewModeChanged = true;
                if (mViewMode == 501) {
                    setViewMode(500);
                } else {
                    setViewMode(501);
                }
                break;

            case R.id.action_filter:
                handleFilter();
                break;

            case R.id.action_sort_by:
                handleSortBy();
                break;

            case R.id.action_select:
                performSelection();
                break;

            case R.id.action_group:
                // A new group is created only inside a saved group (id > 0) that canCreateGroup
                // allows; otherwise the depth or upgrade alert appears.
                if(noteGroup != null && noteGroup.getId() > 0
                && NotegroupFragmentExtension.canCreateGroup(noteGroup)) {
                    performMultiSelectOperation(4);
                } else {
                    showMaximumReachedAlert();
                }
                break;

            case R.id.action_ungroup:
                // Resets the select caption, then ungroups the selection (operation 1).
                showSelectAllCaption();
                performMultiSelectOperation(1);
                break;

            case R.id.action_delete:
                performMultiSelectOperation(2);
                break;
            case R.id.action_export:
                multiSelectExport();
                break;

            case R.id.action_remove_lock:
                getUiOpenUtil().showAppLockActivityForResult(this, 1040,
                        null, 22);
                break;

            case R.id.action_add_lock:
                addLockToGroup();
                break;

            case R.id.action_add_to_calendar:
                // The calendar insert screen opens with the group title and the event marked busy.
                startActivity(new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, noteGroup.getTitle())
                        .putExtra(CalendarContract.Events.AVAILABILITY,
                                CalendarContract.Events.AVAILABILITY_BUSY));
                break;

            case R.id.action_group_delete:
                // In a notebook shared with the user, the group is trashed as a received entity
                // and the screen closes when that finishes. Otherwise the normal group delete
                // runs, logging an extra event when the user shares the group.
                if (NotegroupFragmentExtension.isNoteBookSharedWithMe(noteGroup.getNotebookId())) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notebook.PRIVATE_SHARE_NOTEGROUP_TRASH);
                    NotegroupFragmentExtension.performTrashReceivedEntity(this, noteGroup.getId(), 2,
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    finish();
                                    return Unit.INSTANCE;
                                }
                            });
                } else {
                    if (new PrivateShareDataHelper(getZNoteDataHelper()).isNotegroupSharedByMe(noteGroup.getId())) {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notegroup.PRIVATE_SHARE_TRASH);
                    }
                    performDeleteGroupProcess();
                }
                break;
            case R.id.action_collaborators:
                NotegroupFragmentExtension.showCollaboratorsBottomSheet(this,
                        getSupportFragmentManager(), noteGroup.getId(), 2, null);
                break;

            case R.id.action_add_tags:
                performMultiSelectAddTags();
                break;

            case R.id.action_share:
                showShareBottomSheet(noteGroup);
                break;

            default:
                break;
        }
    }

    private void performMultiSelectAddTags() {
        openTagsList();
    }

    /**
     * The "noteId" of -1 with "isMultiSelectNotes" asks the tag screen to work on the selection.
     * Tablets open an activity (request 1074); phones open a sheet whose listener applies the tags
     * here.
     */
    private void openTagsList() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultiSelectNotes", true);
        bundle.putLong("noteId", -1);
        if (DisplayUtils.isTablet(this)) {
            Intent tagsBottomSheetIntent = new Intent(this, TagsInfoActivity.class);
            tagsBottomSheetIntent.putExtras(bundle);
            startActivityForResult(tagsBottomSheetIntent, 1074);
        } else {
            mTagsBottomSheet = TagsInfoBottomSheet.getInstance(bundle);
            mTagsBottomSheet.setTagsInfoListener(mTagsInfoListener);
            mTagsBottomSheet.show(getSupportFragmentManager(), mTagsBottomSheet.getTag());
        }
    }

    private void createNewNoteInGroup(String notegroupTitle) {
        // Uses mNoteBookId, while createNoteIfAllowed uses notebookId; the paid banner callback
        // comes from the sharing feature check.
        getFunctionalHelper().createNewNote(this, mNoteBookId, notegroupTitle, noteGroup.getId(),
                NoteBookActivityExtensionKt.showPaidBannerOrAlert(this, "com.zoho.notebook.sharing", null));
    }

    private void createNoteIfAllowed(String notegroupTitle) {
        // isNeedToStartNoteActivity returns true, so the note is always created in the open group.
        if (isNeedToStartNoteActivity()) {
            getFunctionalHelper().createNewNote(this, notebookId, notegroupTitle, noteGroup.getId(),
                    NoteBookActivityExtensionKt.showPaidBannerOrAlert(this, "com.zoho.notebook.sharing", null));
        }
    }

    private void resetAfterMultiSelect() {
        // Resets the list's selection bookkeeping, then leaves multi-select and rebuilds the
        // cards.
        animatedExpandableListView.setDefaultValuesForMultiSelect();
        revertMultiSelectOptions();
        refreshNotes();
    }

    private Object resetAfterMultiSelectResult() {
        revertMultiSelectOptions();
        refreshNotes();
        return Unit.INSTANCE;
    }

    private void onMultiSelectDeleteClicked(int actionType) {
        // Every case marks notes deleted. Ungroup (1) also saves the group and reports the
        // ungroup; delete (2) saves the group and updates the empty view from the grid adapter.
        isNoteDeleted = true;
        switch (actionType) {
            case 1:
                updateGroupInDB();
                isUngrouped = true;
                break;
            case 2:
                updateGroupInDB();
                displayEmptyView(noteCardGridAdapter.getNoteGroupList());
                break;
        }
        revertMultiSelectOptions();
    }
    private void onTitleClicked(View view) {
        hideAndChangeFocusForTitle();
    }

    private boolean onTitleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard saves the title; returning false lets the editor also handle the
        // action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideAndChangeFocusForTitle();
        }
        return false;
    }

    private void showFabIfVisible(Boolean isFromLongPress) {
        if (isFromLongPress && mNewNoteFAB != null) {
            mNewNoteFAB.setVisibility(View.VISIBLE);
        }
    }

    private Object postShowBottomBar(final Boolean isFromLongPress) {
        // Called from another thread; the add button is made visible on the UI thread, and only
        // for a long press.
        runOnUiThread(() -> showFabIfVisible(isFromLongPress));
        return Unit.INSTANCE;
    }

    private static void notifyProcessFinished(ProcessStatusListener callback, ZNoteGroup group) {
        // Null-safe hand-over of the created card to the caller's listener.
        if (callback != null) {
            callback.onProcessFinished(group);
        }
    }

    private void addGroupAndNotify(String title, final ProcessStatusListener callback) {
        // The title is the note type name. When the filter shows that type, a placeholder card is
        // added at the top and the listener fires once its cell is in place. Otherwise the
        // listener gets the open group directly, so no card appears.
        if (!isDifferentNoteCreateInFilter(title)) {
            gridView.smoothScrollToPositionFromTop(0, 0);
            ZNoteGroup group = addDummyNote();
            gridView.addNoteCardGridCell(group,
                () -> notifyProcessFinished(callback, group), 0);

            noteCardList.add(0, group);
            displayEmptyView(noteCardList);
        } else if (callback != null) {
            callback.onProcessFinished(noteGroup);
        }
    }

    private void waitAndRefresh(final String noteTitle, final ProcessStatusListener callback) {
        // Runs on ToolView's background thread. After 50 ms the flags are set and the card work
        // moves to the UI thread; an interrupt skips it all.
        try {
            Thread.sleep(50);
            setLowRatingScore();
            isDataChanged = true;
            runOnUiThread(() -> addGroupAndNotify(noteTitle, callback));
        } catch (InterruptedException e) {
            Log.logException(e);
        }
    }

    private void checkEmptyAfterDelete() {
        // Counts migrated resources with the cards. For example, 1 card and 0 resources give 1 ≤
        // 1, so the group is reported as deleted.
        int count = NoteBookBaseApplication.getInstance().getUserPreferences().getGroupMigratedResourceCount();
        if ((noteCardGridAdapter.getItems().size() + count) <= 1) {
            isGroupDelete = true;
            isNoteEmpty();
        }
    }

    private static void onSnackBarAction(Handler undoHandler, View v) {
        // Sends -1 to the undo handler; the handler decides what undo does.
        undoHandler.sendEmptyMessage(-1);
    }

    private Object saveLockedNoteSnap(List<Integer> modPosList) {
        // Rebinds the grid, then saves the group as dirty; Unit is returned for a Kotlin caller.
        noteCardGridAdapter.set(modPosList);
        noteGroup.setDirty(true);
        getNoteDataHelper().saveNoteGroup(noteGroup);
        return Unit.INSTANCE;
    }

    private Object markDataChanged() {
        isDataChanged = true;
        return Unit.INSTANCE;
    }

    private Unit updateSingleSnap(List<Integer> modPosList) {
        noteCardGridAdapter.set(modPosList);
        return Unit.INSTANCE;
    }

    private static Object emptySnapResult() {
        return Unit.INSTANCE;
    }

    /**
     * Finds the grid positions of the cards whose id equals any id in either list. When it finds
     * some, they are removed with an animation and the listener fires at its end; with none, the
     * listener fires at once.
     */
    private void moveOrDeleteLinkedNotes(ArrayList<Long> inSameGroupList,
                                         ArrayList<Long> diffGroupList,
                                         final ZNAnimationListener zAnimListener) {
        ArrayList<Integer> posList = new ArrayList<>();
        List<ZNoteGroup> noteGroupList = noteCardGridAdapter.getNoteGroupList();
        for (Long ids : inSameGroupList) {
            for (int i = 0; i < noteGroupList.size(); i++) {
                if (ids.equals(noteGroupList.get(i).getId())) {
                    posList.add(i);
                }
            }
        }

        for (Long ids : diffGroupList) {
            for (int i = 0; i < noteGroupList.size(); i++) {
                if (ids.equals(noteGroupList.get(i).getId())) {
                    posList.add(i);
                }
            }
        }

        if (posList.size() > 0) {
            gridView.deleteMultipleLinkedCardsInsideNoteGroup(noteCardGridAdapter.getItems(), posList, zAnimListener);
        } else {
            if(zAnimListener != null) {
                zAnimListener.onAnimationEnd();
            }
        }
    }

    private void onDeleteNoteFromSwipe(int position, ZNote note) {
        // The position is saved first so that a lock-screen result (action 16) can still find the
        // card.
        mLockedNoteSelectedPos = position;
        if (getUiOpenUtil().isNeedToShowLockActivity(note)) {
            getUiOpenUtil().showAppLockActivityForResult(this, 1040,note, 16);
        } else {
            setLowRatingScore();
            showSnackBar(position);
        }
    }

    private void onNoteMoved() {
        // The list entry is removed only after the cell's removal animation, then the empty view
        // is updated.
        gridView.removeGridCell(noteGroupPosition,  () -> {
            noteCardList.remove(noteGroupPosition);
            displayEmptyView(noteCardList);
        });
    }

    private void onSelectedNote(String noteType) {
        // The bottom bar collapses first; the note of that type is created when the collapse ends.
        collapseBottomBar(() -> createNoteIfAllowed(noteType));
    }

    private void openNote(ZNote note, Bundle bundle) {
        openNote(note, bundle, "NOTE_GROUP");
    }

    /**
     * Opens a note's editor the way a tap on a one-note card does (handleOnTap: openNote with
     * origin "NOTE_GROUP", the note kept for reopening after the lock screen). isNewInstance is
     * the open bundle's "isNewInstance" (true opens the editor in a window of its own); position,
     * unless -1, is kept as the tapped card's position as a tap does. The free cover count fits
     * no extra of that path; it goes in the bundle as "noOfFreeCoverImages".
     */
    private void navigateEditActivity(ZNoteGroup zNoteGroup, ZNote zNote, int noOfFreeCoverImages,
                                      boolean isNewInstance, int position) {
        // Like handleOnTap: a note without an id (or id 0) or without a group is not opened.
        if (zNote == null || zNote.getId() == null || zNote.getId() == 0L
                || zNoteGroup == null || zNoteGroup.getId() == null) {
            return;
        }
        // -1 keeps the current noteGroupPosition.
        if (position != -1) {
            noteGroupPosition = position;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNewInstance", isNewInstance);
        bundle.putInt("noOfFreeCoverImages", noOfFreeCoverImages);
        mLockSelectedNote = zNote;
        mLockSelectedNoteBundle = bundle;
        openNote(zNote, bundle);
    }

    /**
     * Opens the note-group screen (this activity) for the group with that id, as openNoteGroup
     * does. The group's sync state and its notebook id go along as "isSyncedGroup" and
     * "notebookId" (the screen itself takes the notebook from the group).
     */
    static void startEditNoteGroupWithId(Activity activity, long noteGroupId, boolean isSyncedGroup,
                                         long notebookId) {
        // Request 1002; the result goes to NoteCardActivityExtensionKt.processNoteGroupResult and
        // may switch this screen's view mode.
        Intent intent = new Intent(activity, NoteCardActivity.class);
        intent.putExtra("noteGroupId", noteGroupId);
        intent.putExtra("isSyncedGroup", isSyncedGroup);
        intent.putExtra("notebookId", notebookId);
        activity.startActivityForResult(intent, 1002);
        activity.overridePendingTransition(-1, -1);
    }

    /** The card whose options sheet was opened last (as onGroupInfo reads it), or null. */
    private ZNoteGroup getOptionsGroup() {
        // Null for -1 or for a position past the end of noteCardList.
        if (mSelectedPosition < 0 || mSelectedPosition >= noteCardList.size()) {
            return null;
        }
        return noteCardList.get(mSelectedPosition);
    }

    /**
     * "Open as first note" of the group options: opens the first note of the card in its editor,
     * as a tap on a one-note card does. With custom sorting allowed the first note is the one with
     * the lowest sort order (notes without one come last); otherwise the first as the card lists
     * them.
     */
    private void openNoteOption(boolean isSortingAllowed) {
        ZNoteGroup group = getOptionsGroup();
        if (group == null || group.getNotes() == null || group.getNotes().isEmpty()) {
            return;
        }
        // Example with sort orders [null, 5, 2]: first starts as note 0 (null). Note 1 (5)
        // replaces it because first has none; note 2 (2) replaces it because 2 < 5. Note 2 opens.
        ZNote first = group.getNotes().get(0);
        if (isSortingAllowed) {
            for (ZNote note : group.getNotes()) {
                if (note.getSortOrder() != null
                        && (first.getSortOrder() == null || note.getSortOrder() < first.getSortOrder())) {
                    first = note;
                }
            }
        }
        navigateEditActivity(group, first, NO_OF_FREE_COVER_IMAGES, false, mSelectedPosition);
    }

    /**
     * "Open as top note group" of the group options: opens the card's group in a note-group
     * screen of its own as a top-level group (not as opened from this group). position is the
     * grid position that screen's open and close card animation is given ("position" extra).
     */
    private void openNoteOption(int position) {
        ZNoteGroup group = getOptionsGroup();
        if (group == null || group.getId() == null) {
            return;
        }
        // openFromGroup is false here, unlike a tap on a nested card.
        NotegroupFragmentExtension.openNoteCardActivity(this, position, group.getId(), false);
    }

    /**
     * Offers the move and delete actions of the selection (or of this group when nothing is
     * selected): move opens the move screen as the Move menu item does; delete runs the
     * multi-select delete, or the group delete outside multi-select, as Ctrl+Delete does.
     */
    private void moveOrDeleteNotes() {
        String[] actions = {getString(R.string.COM_NOTEBOOK_MOVE), getString(R.string.COM_NOTEBOOK_DELETE)};
        // Item 0 moves the open group or the selection; item 1 deletes the selection in
        // multi-select, or the whole open group otherwise.
        new AlertDialog.Builder(this).setItems(actions, (dialog, which) -> {
            if (which == 0) {
                performMoveProcess(getIntent().getLongExtra("noteGroupId", -1L));
            } else if (gridView.isMultiSelectEnable()) {
                performMultiSelectOperation(2);
            } else {
                performDeleteGroupProcess();
            }
        }).show();
    }

    /** Opens the product website (R.string.marketing_link) in the browser. */
    private void openMarketingLink() {
        getUiOpenUtil().openURL(getString(R.string.marketing_link), "NOTE_GROUP");
    }

    private ISyncActivtyHelper getISyncActivtyHelper() {
        if (mISyncActivtyHelper == null) {
            mISyncActivtyHelper = new SyncActivityHelper(this);
        }
        return mISyncActivtyHelper;
    }


    private void performAfterSaveToDB(ZNote note, String noteType) {
        if (note == null) {
            return;
        }
        // The note is synced as new (301); its group is then marked updated (status 22) and synced
        // (712).
        sendSyncCommand(301, note.getId(), false);
        note.getZNoteGroup().setConstructiveSyncStatus(22);
        getNoteDataHelper().saveNoteGroup(note.getZNoteGroup());
        sendSyncCommand(712, note.getZNoteGroup().getId(), false);
        isDataChanged = true;
        mLastModifiedNoteId = note.getId();
        setLatandLong(note);
        isNoteEmpty();

        // The placeholder was added only when the filter shows this type, so only then is it
        // swapped for the saved note.
        if (!isDifferentNoteCreateInFilter(noteType)) {
            updateDummyNote(note);
        }
    }

    private void performCopyProcess(long selectedNoteGroupId) {
        // -1 means the launching intent had no group id, and then no copy screen opens. Otherwise
        // the move/copy screen opens (request 1014); in multi-select it gets the selected note ids
        // and group ids, and outside it the open group's id.
        if(selectedNoteGroupId != -1) {
            Intent intent = new Intent(this, NoteCardMoveCopyActivity.class);
            intent.putExtra("isGroupView", true);
            if (gridView.isMultiSelectEnable()) {
                noteCardList.clear();
                noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
                setLowRatingScore();
                long[] noteIdList = NotegroupFragmentExtension.getSelectedNoteIds(noteCardList,
                        noteCardGridAdapter.getMultiSelectedPositionList());
                if (noteIdList.length > 0) {
                    intent.putExtra("noteIdList", noteIdList);
                }

                long noteGroupIdList[] = NotegroupFragmentExtension.getSelectedGroupIds(noteCardList,
                        noteCardGridAdapter.getMultiSelectedPositionList(), noteGroup.getId());
                if (noteGroupIdList.length > 0) {
                    intent.putExtra("noteGroupIdList", noteGroupIdList);
                }
            } else {
                intent.putExtra("noteGroupId", selectedNoteGroupId);
            }
            intent.putExtra("noteIsMove", false);
            startActivityForResult(intent, 1014);
            overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
        }
        // The selection is cleared at once, before the copy screen returns.
        if (noteCardGridAdapter != null
                && noteCardGridAdapter.getMultiSelectedPositionList().size() > 0) {
            noteCardGridAdapter.clearMultiSelectedList();
            revertMultiSelectOptions();
            refreshNotes();
        }
    }

    private void performDeleteGroupProcess() {
        // A group with locked notes (or in a locked notebook) needs the lock screen first (action
        // 17). Otherwise notes the user shares trigger a proceed alert before the delete confirm.
        if (isLockedNotesAvailableInGroup(noteGroup) && getUiOpenUtil().isEligiblePrefForShowLock()) {
            getUiOpenUtil().showAppLockActivityForResult(this, 1040,
                    null, 17);
        } else {
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
            List<ZNote> sharedNotes = ZNoteDataHelperExtensionKt.getSharedByMeNotes(getZNoteDataHelper(), noteGroup, privateShareDataHelper);
            if(sharedNotes.size() > 0) {
                CustomAlert alert = new CustomAlert(this);
                alert.setPositiveBtnCaption(getResources()
                        .getString(R.string.proceed));
                alert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                alert.setCustomMessage(getResources()
                        .getString(R.string.shared_note_multiselect_trash_attempt));
                alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        groupDeleteProcess(sharedNotes);
                    }

                    @Override
                    public void onNegativeBtnClicked() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                alert.showAlertDialog(this);
            } else {
                groupDeleteProcess(sharedNotes);
            }
        }
    }

    private void performMoveProcess(long selectedNoteGroupId) {
        // Like the copy path, but with "noteIsMove" true. Outside multi-select the open group
        // itself is moved, and processMoveCopyResult then closes the screen.
        if(selectedNoteGroupId != -1) {
            try {
                Intent intent = new Intent(this, NoteCardMoveCopyActivity.class);
                intent.putExtra("isGroupView", true);
                if (gridView.isMultiSelectEnable()) {
                    noteCardList.clear();
                    noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
                    setLowRatingScore();
                    long[] noteIdList = NotegroupFragmentExtension.getSelectedNoteIds(noteCardList,
                            noteCardGridAdapter.getMultiSelectedPositionList());
                    if(noteIdList.length > 0){
                        intent.putExtra("noteIdList", noteIdList);
                    }
                    long noteGroupIdList[] = NotegroupFragmentExtension.getSelectedGroupIds(noteCardList,
                            noteCardGridAdapter.getMultiSelectedPositionList(), noteGroup.getId());
                    if(noteGroupIdList.length > 0) {
                        intent.putExtra("noteGroupIdList", noteGroupIdList);
                    }
                } else {
                    intent.putExtra("noteGroupId", selectedNoteGroupId);
                    Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.MOVE_COLLECTION_FROM_COLLECTION);
                }
                intent.putExtra("noteIsMove", true);
                startActivityForResult(intent, 1014);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    private void performMultiSelectLockOperation(boolean addLock) {
        // Adding a lock expires the lock session first. Outside multi-select every card is taken;
        // selectedList.add(i, i) builds [0, 1, …, n-1].
        if (noteGroup == null){
            return;
        }
        if (addLock) {
            setLockSessionIsExpire();
        }
        List<Integer> selectedList = new ArrayList<>();
        mLockStatus = true;
        noteCardList.clear();
        noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
        if (gridView.isMultiSelectEnable()) {
            setLowRatingScore();
            selectedList.addAll(noteCardGridAdapter.getMultiSelectedPositionList());
        } else {
            for (int i = 0; i < noteCardGridAdapter.getItems().size(); i++) {
                selectedList.add(i, i);
            }
        }
        // The lock change below runs only when adding. Cards whose first note the user shares are
        // collected, and a proceed alert unshares them before applyLock.
        if(selectedList.size() > 0 && addLock) {
            List<ZNote> sharedNoteList = new ArrayList<>();
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
            for(int i: selectedList) {
                if(i < noteCardList.size()) {
                    ZNoteGroup selectedObj = noteCardList.get(i);
                    if (selectedObj != null && selectedObj.getNotes() != null && selectedObj.getNotes().size() > 0) {
                        ZNote firstNote = selectedObj.getAllNotes().get(0);
                        if (privateShareDataHelper.isNoteOrParentSharedByMe(firstNote.getId())) {
                            sharedNoteList.add(firstNote);
                        }
                    }
                }
            }
            if(sharedNoteList.size() > 0) {
                CustomAlert alert = new CustomAlert(this);
                alert.setPositiveBtnCaption(getResources()
                        .getString(R.string.proceed));
                alert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                alert.setCustomMessage(getResources()
                        .getString(R.string.shared_note_multiselect_lock_attempt));
                alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
                        for(ZNote note: sharedNoteList) {
                            if(privateShareDataHelper.isNoteOrParentSharedByMe(note.getId())) {
                                privateShareDataHelper.unShareSentNote(note);
                            }
                        }
                        applyLock(selectedList, addLock);
                    }

                    @Override
                    public void onNegativeBtnClicked() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                alert.showAlertDialog(this);
            } else {
                applyLock(selectedList, addLock);
            }
        }
        // The lock menu items are refreshed at once, whether or not the alert has been answered.
        setVisibleLockOption();
    }

    /**
     * This method is used process result of multi-select actions.
     *
     * @param operation - mode
     */
    private void performMultiSelectOperation(int operation) {
        // 4 groups the selection: the list animates its rows away first, the grid groups through
        // the extension, and both then call initMultiselectProcess(4). 2 deletes after the share
        // checks. Any other value goes straight on.
        if(operation == 4){
            if (mViewMode == 501) {
                animatedExpandableListView.deleteMultiSelectItem(() -> initMultiselectProcess(4, false), 4);
            } else {
                NotegroupFragmentExtension.performMultiselectGroup(gridView, () -> {
                    initMultiselectProcess(4, false);
                    return Unit.INSTANCE;
                });
            }
        } else  if (operation == 2) {
            // A public share gets its own alert; its yes passes true so that
            // initMultiselectProcess skips the plain confirm.
            if (isSharedNotesAvailableInSelectedList()) {
                getFunctionalHelper().showDeleteAlertForPublicSharedNote(this, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        initMultiselectProcess(operation, true);
                    }

                    @Override
                    public void onNo() {
                        revertMultiSelectOptions();
                    }
                }, true);
            } else if (getSharedNotesAvailableInSelectedList()) {
                CustomAlert customAlert = new CustomAlert(this);
                customAlert.setPositiveBtnCaption(getResources().getString(R.string.proceed));
                customAlert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                customAlert.setCustomMessage(getResources().getString(R.string.shared_note_multiselect_trash_attempt));
                customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        initMultiselectProcess(operation, false);
                    }

                    @Override
                    public void onNegativeBtnClicked() {
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                customAlert.showAlertDialog(this);
            } else {
                initMultiselectProcess(operation, false);
            }
        } else {
            initMultiselectProcess(operation, false);
        }
    }

    /**
     * This method is used to perform group locked operation
     *
     * @param zNote zNote
     * @param removeLock true when the lock is being removed
     */
    private void performNoteLockedOperation(ZNote zNote,boolean removeLock) {
        // Both paths mark the data and lock state changed. Removal only logs. For locking, the
        // note is reloaded, and only if it is still unlocked is the lock applied, after a proceed
        // alert when the user shares it. The snapshot and group save below run at once.
        mLockStatus = true;
        isDataChanged = true;
        if (zNote != null) {
            if (removeLock) {
                Analytics.INSTANCE.logEvent("NOTE_GROUP","NOTE_GROUP","REMOVE_LOCK");
            } else {
                ZNote tempNote = getNoteDataHelper().getNoteForId(zNote.getId());
                if (!tempNote.isLocked()) {
                    if (new PrivateShareDataHelper(getZNoteDataHelper()).isNoteOrParentSharedByMe(zNote.getId())) {
                        CustomAlert customAlert = new CustomAlert(this);
                        customAlert.setPositiveBtnCaption(getResources().getString(R.string.proceed));
                        customAlert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                        customAlert.setCustomMessage(getResources().getString(R.string.shared_note_lock_attempt));
                        customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                            @Override
                            public void onPositiveBtnClicked() {
                                applyLock(zNote);
                            }

                            @Override
                            public void onNegativeBtnClicked() {
                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        customAlert.showAlertDialog(this);
                    } else {
                        applyLock(zNote);
                    }
                }
            }
            zNote.setDirty(true);
            updateSingleNoteSnap(zNote);
            updateLockedNoteSnap(null);
            if(noteGroup != null) {
                noteGroup.setDirty(true);
                getNoteDataHelper().saveNoteGroup(noteGroup);
            }
        }
        setVisibleLockOption();
    }

    /**
     * This method is handle the menu item selection option
     */
    private void performSelection() {
        // The menu title decides the action. The select-all caption selects every card and shows
        // "N selected"; the other caption clears the selection and leaves multi-select. Both
        // select and deselect calls go to the grid and the list alike.
        if (mSelectOption != null) {
            if (((String) mSelectOption.getTitle()).equals(getResources().getString(R.string.selectall_caption_notebook))) {
                showMultiselectOption();
                showMenuDelete(true);
                int selectedItem = 0;
                String selectedText;
                if (mViewMode == 500) {
                    // The count shown is the card count of the current view, so 7 cards read "7
                    // selected".
                    selectedItem = noteCardGridAdapter.getCount();
                    selectedText = selectedItem + " " + getString(R.string.selected_notebook);
                } else {
                    selectedItem = animatedExpandableAdapter.getGroupCount();
                    selectedText = selectedItem + " " + getString(R.string.selected_notebook);
                }
                mTitle.setVisibility(View.GONE);
                mSelectionView.setVisibility(View.VISIBLE);
                mSelectionView.setText(selectedText);
                if (mViewMode == 500) {
                    gridView.setMultiSelectStauts(true);
                } else {
                    animatedExpandableListView.setMultiSelectStauts(true);
                }
                showDeselectAllCaption();

                gridView.selectAllItemsForUngroup();

                animatedExpandableListView.selectAllItemsForUngroup();
            } else {
                showMenuDelete(false);
                mTitle.setVisibility(View.VISIBLE);
                mSelectionView.setVisibility(View.GONE);
                if (mViewMode == 500) {
                    gridView.setMultiSelectStauts(false);
                } else {
                    animatedExpandableListView.setMultiSelectStauts(false);
                }
                hideMultiSelectOption();
                showSelectAllCaption();


                gridView.deselectAllItems();

                animatedExpandableListView.deselectAllItems();
            }
        }
    }

    /**
     * This method is used to perform the delete operation
     *
     * @param operation mode
     */
    private void performToDelete(int operation) {
        // Grid: noteCardList is refilled from the adapter. The selected positions are copied
        // before the adapter's selection is cleared, and the animated delete then updates the
        // empty view and leaves multi-select.
        noteCardList.clear();
        if (mViewMode == 500) {
            noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
            if (gridView.isMultiSelectEnable()) {
                setLowRatingScore();
            }

            ArrayList<Integer> selectedList = new ArrayList<>();
            selectedList.addAll(noteCardGridAdapter.getMultiSelectedPositionList());
            noteCardGridAdapter.clearMultiSelectedList();
            if (selectedList.size() > 0) {
                gridView.deleteMultipleItems(noteCardGridAdapter.getItems(), selectedList, new ZNAnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                            displayEmptyView(noteCardList);
                        revertMultiSelectOptions();
                    }
                }, operation, false);
            }

        } else {
            // List: the selected groups (delete) or the selected notes of the expanded group
            // (ungroup) are captured from a snapshot before the rows are removed, because the sync
            // calls need them after the animation.
            noteCardList.addAll(populateList());
            if (animatedExpandableListView.isMultiSelectEnable()) {
                setLowRatingScore();
            }

            ArrayList<Integer> selectedList = new ArrayList<>();
            selectedList.addAll(animatedExpandableAdapter.getMultiselectedList());
            final List<ZNoteGroup> selectedGroupsForSync = new ArrayList<>();
            final List<ZNote> selectedNotesForSync = new ArrayList<>();
            List<Object> snapList = new ArrayList<>(animatedExpandableAdapter.getObjectList());
            
            if (operation == 2) {
                // Collect the selected groups before they are removed from the adapter
                for (Integer pos : selectedList) {
                    if (pos < snapList.size() && snapList.get(pos) instanceof ZNoteGroup) {
                        selectedGroupsForSync.add((ZNoteGroup) snapList.get(pos));
                    }
                }
            } else if (operation == 1) {
                int parentGroupPos = animatedExpandableAdapter.getSelectedGroupPosition();
                if (parentGroupPos >= 0 && parentGroupPos < snapList.size() && snapList.get(parentGroupPos) instanceof ZNoteGroup) {
                    ZNoteGroup parentGroup = (ZNoteGroup) snapList.get(parentGroupPos);
                    List<ZNote> notes = parentGroup.getNotes();
                    if (notes != null) {
                        // Each note is collected once, by its id
                        Set<Long> addedNoteIds = new HashSet<>();
                        for (Integer pos : selectedList) {
                            // Selected positions are one less than the note's index
                            int noteIdx = pos + 1;
                            if (noteIdx < notes.size()) {
                                ZNote note = notes.get(noteIdx);
                                if (note != null
                                        && note.getId() != null
                                        && addedNoteIds.add(note.getId())) {
                                    selectedNotesForSync.add(note);
                                }
                            }
                        }
                    }
                }
            }

            animatedExpandableAdapter.clearMultiSelectedList();
            if (selectedList.size() > 0) {
                animatedExpandableListView.deleteMultipleItems(animatedExpandableAdapter.getObjectList(), selectedList, new ZNAnimationListener() {
                    private boolean isSyncDispatchDone = false;
                    @Override
                    public void onAnimationEnd() {
                        isNoteDeleted = true;

                        // isSyncDispatchDone makes this listener queue the syncs on its first
                        // onAnimationEnd only.
                        if (!isSyncDispatchDone) {
                            if (operation == 2) {
                                for (ZNoteGroup zNoteGroup : selectedGroupsForSync) {
                                    dispatchMultiSelectDeleteSync(zNoteGroup);
                                }
                            } else if (operation == 1) {
                                for (ZNote zNote : selectedNotesForSync) {
                                    dispatchMultiSelectUngroupSync(zNote);
                                }
                            }
                            isSyncDispatchDone = true;
                        }
                        
                        // Ungroup (1) saves the group and reports the ungroup; delete (2) saves
                        // the group and rebuilds the empty view from populateList. Multi-select
                        // ends in every case.
                        if (operation != 1) {
                            if (operation == 2) {
                                updateGroupInDB();
                                displayEmptyView(populateList());  
                            }
                        } else {
                            updateGroupInDB();
                            isUngrouped = true;
                        }
                        revertMultiSelectOptions();
                    }
                }, operation, animatedExpandableAdapter.getTouchPositionList(), false);
            }

        }
    }

    /**
     * Asks for a password, then zips the export with it and shares it by e-mail.
     *
     * @param path     - exported file path
     */
    private void presentPasswordInputDialog(String path) {
        new PasswordAlertDialog(this, new PasswordAlertDialog.PasswordAlertDialogListener() {
            @Override
            public void onSetPasswordClick(String pwd) {
                CompressUtil.Companion companion = CompressUtil.Companion;
                // The export is zipped once under a timestamped name, then zipped again with the
                // password under the export folder's name, and the protected file is e-mailed.
                String outputPath = companion.compress(path, ("TempExport_" + new Date().getTime()));
                String zipFileName = StorageUtils.getExportFolderName();
                String protectedZipPath = companion.compress(outputPath, zipFileName, pwd);
                ShareHelper.emailZNoteExport(NoteCardActivity.this, protectedZipPath, ZNELEngine.Companion.getZipFileName(zipFileName));
            }

            @Override
            public void onCancel() {
            }
        });
    }


    private void processFileCardResult(final Intent data) {
        // A null result does nothing. Id 0 means new files: after canAddNewFileCard accepts them,
        // their URIs go in as ClipData and the update runs with note id 0.
        if (data == null) return;
        final long noteId = data.getLongExtra("noteId", 0);
        if (noteId == 0) {
                getFunctionalHelper().canAddNewFileCard(this, data,"",
                        new OnEventListener() {
                    @Override
                    public void onSuccess(List filesList) {
                        ClipData clipData = CommonUtils.INSTANCE.createClipDataFromFileUris((List<Uri>) filesList);
                        Intent fileIntent = data;
                        fileIntent.setClipData(clipData);
                        processForUpdateNote(fileIntent,0);
                    }
                });
        } else {
                // An existing note first gets its lock state applied. A conversion to text card
                // adds the note's group as a card when noteCardList does not hold it yet; then the
                // update runs.
                if(data.getBooleanExtra("lockStatus",false)){
                    updateLockedStatus(noteId);
                }
                if(data.getBooleanExtra("convertToTextCard",false)){
                    ZNote note = noteDataHelper.getNoteForId(noteId);
                    if(note != null
                            && note.getNotegroupId() != null
                            && note.getNotegroupId() > 0){
                        ZNoteGroup group = getNoteDataHelper().getNoteGroupForId(note.getNotegroupId());
                        if (group != null
                                && group.getNotes() != null
                                && group.getNotes().size() > 0) {
                            List<ZNoteGroup> temp = (List<ZNoteGroup>) NBUtil.removeDuplicateElements(noteCardList,group);
                            if(temp.size() > 0){
                                noteCardList.addAll(temp);
                                noteCardGridAdapter.set(noteCardList);
                                noteCardGridAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                processForUpdateNote(data,noteId);
        }
    }


    private void processForUpdateNote(Intent data,long noteId){
        isDataChanged = true;

        // The "score" extra is turned into one action. 5000 and 5002 remove a moved card, 5001
        // refreshes the note's snapshot, and 5003 and 5004 show the trash snackbar. Afterwards
        // "isUpdateSnap" redraws the note's snapshot.
        int actionType = CommonUtils.INSTANCE.getCurrentActionFromScore(data.getIntExtra("score", -1));
        ZNote note = getZNoteDataHelper().getNoteForId(noteId);
        switch (actionType) {
            case 5000:
            case 5002:
                if (data.getBooleanExtra("noteIsMove", false)) {
                    onNoteMoved();
                }
                break;
            case 5001:
                if (noteId != 0) {
                    mLastModifiedNoteId = noteId;
                    isDataChanged = true;
                    // Sync command 305 is queued only when both checks against "note/mixed" and
                    // "note/checklist" return false.
                    if (!ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/mixed") &&
                            !ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/checklist")) {
                        sendSyncCommand(305, noteId);
                    }
                    refresh(noteId);
                }
                break;
            case 5003:
            case 5004:
                showSnackBar(noteGroupPosition);
                break;
        }
        Boolean isUpdatedSnap = data.getBooleanExtra("isUpdateSnap", false);
        if (isUpdatedSnap) {
            updateSingleNoteSnap(note);
        }
    }

    private void processImageCardResult(Intent data,String path) {
        if (data.getExtras() != null) {
            // A contact card with action 1010 is added as a new note; "saveAsPdf" makes a document
            // note. Any other result becomes image notes from "photoCardImagePaths", passed in as
            // ClipData.
            if (data.getExtras().getBoolean("isContactCard", false)) {
                int actionType = data.getExtras().getInt("actionType");
                if (actionType == 1010) {
                    addNewNote(data.getExtras().getLong("noteId"));
                }
            }else if (data.getExtras().getBoolean("saveAsPdf", false)) {
                imageProcessFromCameraOrHandDraw(data, path,true,false);
            }else {
                ArrayList<String> photoList = data.getExtras().getStringArrayList("photoCardImagePaths");
                data.setClipData(CommonUtils.INSTANCE.createClipDataFromImagePaths(photoList));
                imageProcessFromCameraOrHandDraw(data, path,false,false);
            }
        }
    }

    private void processLinkCardResults(Intent data, ZNAnimationListener onAnimationListener) {
        Map<Long, Integer> mNoteActionList;
        boolean isRefreshItem = false;
        ArrayList<Long> deletedItems = new ArrayList<>();
        ArrayList<Long> updatedMoveItems = new ArrayList<>();

        // Sorts the child screen's note actions: 5000 ids were moved, 5003 ids were deleted, 5002,
        // 5004 and 5008 need only a redraw, and 5001 refreshes and syncs (305) each note at once.
        mNoteActionList = mScreenHelper.getNoteActionList();

        if (mNoteActionList != null && mNoteActionList.size() > 0) {
            Iterator it = mNoteActionList.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();

                switch ((Integer) pair.getValue()) {
                    case 5000:
                        updatedMoveItems.add((long) pair.getKey());
                        break;
                    case 5002:
                    case 5004:
                    case 5008:
                        isRefreshItem = true;
                        break;
                    case 5003:
                        deletedItems.add((long) pair.getKey());
                        break;
                    case 5001:
                        isDataChanged = true;
                        sendSyncCommand(305, (Long) pair.getKey());
                        refresh((Long) pair.getKey());
                        break;
                }

            }
        }

        // After a move or delete, isEmpty stays true only if every note on the grid is in the
        // moved, deleted or returned ids. For example, cards {10} and {11} with deleted [10] and
        // note 11 give isEmpty, so 11 joins the deleted ids.
        if (data.getBooleanExtra("noteIsMove", false) ||
                data.getBooleanExtra("isDelete", false)) {
            long noteId = data.getLongExtra("noteId", -1);
            List<Long> itemList = new ArrayList<>();
            itemList.addAll(deletedItems);
            itemList.addAll(updatedMoveItems);
            itemList.add(noteId);
            boolean isEmpty = true;
            for (ZNoteGroup noteGroup : noteCardGridAdapter.getNoteGroupList()) {
                if (noteGroup.getNotes() != null && noteGroup.getNotes().size() > 0) {
                    for (int i = 0; i < noteGroup.getNotes().size(); i++) {
                        if (!itemList.contains(noteGroup.getNotes().get(i).getId())) {
                            isEmpty = false;
                        }
                    }
                }
            }

            if (isEmpty) {
                if (!deletedItems.contains(noteId) && !updatedMoveItems.contains(noteId)) {
                    deletedItems.add(noteId);
                }
            }

            // A delete also removes the note from its group through DataHelper.
            if (data.getBooleanExtra("isDelete", false)) {
                ZNote note = getNoteDataHelper().getNoteForId(noteId);
                DataHelper dataHelper = new DataHelper(NoteBookApplication.getContext());
                dataHelper.deleteNoteFromGroup(note);
            }
        }

        // A redraw-only result rebinds the grid and calls the listener at once; otherwise the
        // moved and deleted cards are removed first and the listener runs after their animation.
        if (isRefreshItem) {
            isDataChanged = true;
            noteCardGridAdapter.notifyDataSetChanged();
            if (onAnimationListener != null) {
                onAnimationListener.onAnimationEnd();
            }
        } else {
            moveOrDeleteLinkedNotes(deletedItems, updatedMoveItems, onAnimationListener);
            isDataChanged = true;
        }

    }

    private void processMoveCopyResult(Intent data) {
        // A move of a selection leaves multi-select and rebuilds the list. A move through
        // isMoreOptionMove rebuilds and reports the group moved. Any other move means the open
        // group itself moved, so the screen closes. A copy is only reported.
        if (mViewMode == 500) {
            if (data.getExtras().getBoolean("noteMoved")) {
                if (noteCardGridAdapter.getMultiSelectedPositionList().size() > 0) {
                    noteCardGridAdapter.clearMultiSelectedList();
                    revertMultiSelectOptions();
                    refreshNotes();
                    displayEmptyView(noteCardList);
                } else if (isMoreOptionMove) {
                    isGroupMoved = true;
                    isMoreOptionMove = false;
                    refreshNotes();
                    displayEmptyView(noteCardList);
                } else {
                    isGroupMoved = true;
                    finish();
                }
            } else if (data.getExtras().getBoolean("noteCopied", false)) {
                isGroupCopied = true;
            }
        } else {
            if (data.getExtras().getBoolean("noteMoved")) {
                if (animatedExpandableAdapter.getMultiselectedList().size() > 0) {
                    animatedExpandableAdapter.clearMultiSelectedList();
                    revertMultiSelectOptions();
                    refreshNotes();
                    displayEmptyView(populateList());
                } else if (isMoreOptionMove) {
                    isGroupMoved = true;
                    isMoreOptionMove = false;
                    refreshNotes();
                    displayEmptyView(populateList());
                } else {
                    isGroupMoved = true;
                    finish();
                }
                isMoreOptionMove = false;
            } else if (data.getExtras().getBoolean("noteCopied", false)) {
                isGroupCopied = true;
            }
        }
    }

    /**
     * This method is to process the Screen Helper operation.
     */
    private void processScreenHelper() {
        // Only action 5013 is handled here: that note's snapshot is regenerated.
        Map<Long, Integer> mNoteActionList;
        if (mScreenHelper != null) {
            mNoteActionList = mScreenHelper.getNoteActionList();

            if (mNoteActionList != null && mNoteActionList.size() > 0) {
                Iterator it = mNoteActionList.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();

                    switch ((Integer) pair.getValue()) {
                        case 5013:
                            refresh((Long) pair.getKey());
                            break;
                    }

                }
            }
        }
    }

    /**
     * This method is used to refresh the menu item.
     */
    private void refreshMenu() {
        // Follows the grid's multi-select state only, even in list mode.
        if (gridView != null && gridView.isMultiSelectEnable()) {
            showMultiSelectMenu();
        } else {
            hideMultiSelectOption();
        }
    }

    /**
     * resetNotes drops the group's cached notes so that populateList reloads them. In list mode
     * the same list object the list adapter was built with is refilled.
     */
    final void refreshNotes() {
        if (mViewMode == 500) {
            if(noteGroup != null){
                if (noteCardGridAdapter != null) {
                    noteGroup.resetNotes();
                    noteCardList = populateList();
                    noteCardGridAdapter.set((ArrayList) noteCardList);
                }
            }
        } else {
            if(noteGroup != null){
                if (animatedExpandableAdapter != null) {
                    noteGroup.resetNotes();
                    noteCardList.clear();
                    noteCardList.addAll(populateList());
                    animatedExpandableAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    final void refreshSharedCollectionAdapters() {
        // Rebinds whichever adapters exist to noteCardList, which the shared fetch fills.
        if (noteCardGridAdapter != null) {
            noteCardGridAdapter.set(noteCardList);
        }
        if (animatedExpandableAdapter != null) {
            animatedExpandableAdapter.setItems(noteCardList);
        }
    }

    private void registerDarkThemeReceiver(){
        if (darkThemeBroadcastReceiver == null) {
            darkThemeBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    setDarkOrLightTheme();
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(darkThemeBroadcastReceiver,
                    new IntentFilter("com.zoho.notebook.darktheme.resultBroadcast"));
        }
    }

    /**
     * An empty title becomes the "Untitled" resource; a title equal to the card's current one is
     * left alone. A change refreshes the card, sets status 4, saves it and queues sync command
     * 710.
     */
    private void saveGroupGridTitle(String rawTitle, int pos) {
        String title = parseTitle(rawTitle);
        ZNoteGroup card = noteCardGridAdapter.getItem(pos);
        if (TextUtils.isEmpty(title)) {
            noteDataHelper.refreshNoteGroup(card);
            card.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
            card.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_IN_PREVIEW);
            noteDataHelper.saveNoteGroup(card);
            sendSyncCommand(710, card.getId(), false);
            noteCardGridAdapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(title) && !title.equals(card.getTitle())) {
            noteDataHelper.refreshNoteGroup(card);
            card.setTitle(title);
            card.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_IN_PREVIEW);
            noteDataHelper.saveNoteGroup(card);
            sendSyncCommand(710, card.getId(), false);
            noteCardGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same title rules as saveGroupGridTitle, but the card comes from the list adapter and the
     * adapter of the current view is redrawn.
     */
    private void saveGroupListTitle(String rawTitle, int pos) {
        String title = parseTitle(rawTitle);
        ZNoteGroup card = animatedExpandableAdapter.getItem(pos);
        if (TextUtils.isEmpty(title)) {
            noteDataHelper.refreshNoteGroup(card);
            card.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
            card.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_IN_PREVIEW);
            noteDataHelper.saveNoteGroup(card);
            sendSyncCommand(710, card.getId(), false);
            if(mViewMode == 500) {
                noteCardGridAdapter.notifyDataSetChanged();
            } else {
                animatedExpandableAdapter.notifyDataSetChanged();
            }
        } else if (!TextUtils.isEmpty(title) && !title.equals(card.getTitle())) {
            noteDataHelper.refreshNoteGroup(card);
            card.setTitle(title);
            card.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_IN_PREVIEW);
            noteDataHelper.saveNoteGroup(card);
            sendSyncCommand(710, card.getId(), false);
            if(mViewMode == 500) {
                noteCardGridAdapter.notifyDataSetChanged();
            } else {
                animatedExpandableAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The note is created on a pool thread: a document note or image notes in the open group. A
     * single note replaces the placeholder; for a list of notes, each is post-processed, and their
     * groups not already in noteCardList are added at the top.
     */
    private void saveImageToDatabase(Intent data, final String noteType, final boolean isDocumentImages, final boolean isGalleryImages) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                if (data == null) {
                    return null;
                }
                if (noteGroup != null && NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_NOTE_CREATE);
                }
                if (isDocumentImages) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_DOCUMENT", "CREATE");
                    return getFunctionalHelper().createDocumentNote(data, notebookId, noteGroup.getId(), false, NoteCardActivity.this, isGalleryImages);
                }
                Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_IMAGE", "CREATE");
                return getFunctionalHelper().imageProcessFromPhotocard(data, notebookId, noteGroup.getId(), false, NoteCardActivity.this, isGalleryImages);
            }

            @Override
            protected void onPostExecute(Object note) {
                super.onPostExecute(note);
                if (note != null) {
                    if (note instanceof ZNote) {
                        performAfterSaveToDB((ZNote) note, noteType);
                    } else if (note instanceof ArrayList) {
                        ArrayList<ZNote> notes = (ArrayList<ZNote>) note;
                        ArrayList<ZNoteGroup> cards = new ArrayList<>();
                        for (ZNote zNote : notes) {
                            performAfterSaveToDB(zNote, noteType);
                            cards.add(noteDataHelper.getNoteGroupForId(zNote.getNotegroupId()));
                        }
                        ArrayList<ZNoteGroup> nonDuplicateGroups = (ArrayList<ZNoteGroup>) NBUtil.removeDuplicateElements(noteCardList, cards);
                        if (nonDuplicateGroups != null && nonDuplicateGroups.size() > 0) {
                            for (ZNoteGroup card : nonDuplicateGroups) {
                                noteCardList.add(0, card);
                            }
                            noteCardGridAdapter.set((noteCardList));
                        }
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setQuote() {
        List<String> quotes = DisplayUtils.getQuotesString(NoteCardActivity.this);
        // The first string is the quote and the second its author, so fewer than two strings leave
        // the view as it is.
        if (quotes.size() > 1) {
            CustomTextView quoteText = (CustomTextView) findViewById(R.id.quoteText);
            CustomTextView authorText = (CustomTextView) findViewById(R.id.author_text);
            if(quoteText != null && authorText != null){
                quoteText.setText(quotes.get(0));
                authorText.setText(quotes.get(1));
            }
        }
    }

    private void selectAll() {
        // Grid only: selects every card and switches the caption to deselect all (tag 5).
        gridView.selectAllItemsForUngroup();
        setDeSelectAll();
    }

    private void setBottomBar() {
        setScrolledBottomBar();
    }

    private void setSelect() {
        mActionView.setText(getString(R.string.COM_NOTEBOOK_SELECT));
        mActionView.setTag(1);
    }

    private void setCancel() {
        mActionView.setText(getString(R.string.COM_NOTEBOOK_CANCEL));
        mActionView.setTag(2);
    }

    private void setUngroup() {
        mActionView.setText(getString(R.string.COM_NOTEBOOK_UNGROUP));
        mActionView.setTag(3);
    }

    private void setSelectAll() {
        mTitle.setVisibility(View.GONE);
        mSelectionView.setVisibility(View.VISIBLE);
        mSelectionView.setText(getString(R.string.selectall_caption_notebook));
        mSelectionView.setTag(4);
    }

    private void setDeSelectAll() {
        mTitle.setVisibility(View.GONE);
        mSelectionView.setVisibility(View.VISIBLE);
        mSelectionView.setText( getString(R.string.deselect_all_notebook));
        mSelectionView.setTag(5);
    }

    private void setUpActionBar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setCustomView(R.layout.action_bar_note_card);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);

            mTitle = (NonAdapterTitleTextView) actionBar.getCustomView().findViewById(R.id.note_group_action_bar_title);
            mTitle.setOnClickListener(this);
            // Leaving the title with the keyboard's back or its Done both save it;
            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a full-screen editor.
            mTitle.setOnEditTextImeBackListener(ctrl -> {
                saveTitle(NoteCardActivity.this, mTitle.getText().toString(), true);
            });
            mTitle.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!saveTitle(NoteCardActivity.this, v.getText().toString(), true)) {
                        return false;
                    }
                }
                return false;
            });
            mTitle.setImeOptions(mTitle.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            mActionView = (CustomTextView) actionBar.getCustomView().findViewById(R.id.select_btn);
            mActionView.setTag(1);
            mActionView.setVisibility(View.GONE);
            mActionView.setOnClickListener(this);

            mSelectionView = (CustomTextView) actionBar.getCustomView().findViewById(R.id.selection);
            mSelectionView.setTypeface(mSelectionView.getTypeface(), Typeface.BOLD);
        }
    }

    private void setDarkOrLightTheme() {
        // Sets the theme and rebuilds the menu. It then recolours the toolbar, its icons, the
        // title, the selection caption, the background and the add button from theme attributes,
        // with iconColor as the fallback.
        boolean isDarkTheme = ThemeUtils.isDarkMode();
        int theme = isDarkTheme ? R.style.AppTheme_Dark : R.style.AppTheme;
        setTheme(theme);
        invalidateOptionsMenu();

        int textColor = ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor);
        ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.primaryBackground, Color.WHITE);

        if (toolbar != null) {
            toolbar.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.actionBarBgColor, R.color.actionbar_color)));
            setActionbarMenuItemColor(toolbar.getNavigationIcon(), ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor));
            setActionbarMenuItemColor(toolbar.getOverflowIcon(), ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor));
            if (mFilterOption != null) {
                setActionbarMenuItemColor(mFilterOption.getIcon(), ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor));
            }
        }
        if (mTitle != null) {
            mTitle.setTextColor(textColor);
            mTitle.setHintTextColor(ContextCompat.getColor(this, isDarkTheme ? R.color.alpha_white : R.color.alpha_black));
        }
        if (mSelectionView != null) {
            mSelectionView.setTextColor(ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor));
        }

        if (coordinatorLayout != null) {
            coordinatorLayout.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.colorPrimary, ContextCompat.getColor(NoteCardActivity.this, R.color.application_container_background_color))));
        }

        if (mNewNoteFAB != null) {
            mNewNoteFAB.setBackgroundTintList(ColorStateList.valueOf(isDarkTheme ? ContextCompat.getColor(NoteCardActivity.this, R.color.bottombar_color_dark) : Color.BLACK));
            mNewNoteFAB.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

    }

    private void setVerticalSpacing() {
        if (gridView != null) {
            // Half the card margin goes on each side. For example, a margin of 16 px gives 8 px
            // padding, so neighbouring cards are 16 px apart.
            int marginPixels = DisplayUtils.getNoteCardMargin(NoteCardActivity.this, isInMultiWindowModeActive());
            gridView.setPadding(marginPixels / 2, marginPixels / 2, marginPixels / 2, marginPixels / 2);
        }

    }

    private void setScrolledBottomBar() {
        mBottomBarRecycleView = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        // Tablets get a horizontal row and no more button. Phones get a non-scrolling 4-column
        // grid whose more button expands the bar.
        if (isTablet()) {
            mBottomBarRecycleView.setLayoutManager(new LinearLayoutManager(NoteCardActivity.this, LinearLayoutManager.HORIZONTAL, false));
            View bottomMoreOptionsView = findViewById(R.id.bottom_more_options_view);
            if(bottomMoreOptionsView != null){
                bottomMoreOptionsView.setVisibility(View.GONE);
            }
        } else {
            mBottomBarRecycleView.setLayoutManager(new GridLayoutManager(NoteCardActivity.this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            findViewById(R.id.bottom_more_options_view).setOnClickListener(NoteCardActivity.this);
        }
        // Only supported and visible note types are offered; file notes are left out when the
        // group or its parent is shared with the user.
        List<ZNoteTypeTemplate> allZNoteTypeTemplates = getNoteDataHelper().getAllZNoteTypeTemplate();
        List<ZNoteTypeTemplate> filteredtemplates = new ArrayList<>();
        boolean isNoteGroupOrParentSharedWithMe = getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId());
        for (int i = 0; i < allZNoteTypeTemplates.size(); i++) {
            ZNoteTypeTemplate template = allZNoteTypeTemplates.get(i);
            if (ZNoteType.isNoteTypeSupported(template.getType()) && ZNoteType.isNoteTypeVisible(template.getType())) {
                // File notes are not offered in collections shared with the user
                if (isNoteGroupOrParentSharedWithMe && template.getType().equals("note/file")) {
                    continue;
                }else {
                    filteredtemplates.add(template);
                }
            }
        }
        allZNoteTypeTemplates.clear();
        allZNoteTypeTemplates.addAll(filteredtemplates);

        List<BottomBarItem> bottomBarItems = new ArrayList<BottomBarItem>();
        if (allZNoteTypeTemplates.size() > 0) {
            for (ZNoteTypeTemplate templateItem : allZNoteTypeTemplates) {
                BottomBarItem item = new BottomBarItem();
                item.setZNoteTypeTemplate(templateItem);
                // The video type is flagged new until its intro has been shown.
                if (templateItem.getType().equals("note/video") && !NoteBookBaseApplication.getInstance().getUserPreferences().isVideoCardIntroShown()) {
                    item.setNew(true);
                }
                bottomBarItems.add(item);
            }
        }

        if (bottomBarItems.size() > 0) {
            final BottomBarAdapter adapter = new BottomBarAdapter(NoteCardActivity.this, bottomBarItems, new BottomMenuListener() {
                @Override
                public void onItemSelected(@Nullable Object selectedObj) {
                    if (selectedObj != null) {
                        BottomBarItem selectedItem = (BottomBarItem) selectedObj;
                        String type = selectedItem.getZNoteTypeTemplate().getType();
                        getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId());
                        onSelectedNote(type);
                    }
                }

                @Override
                public void onReordered(boolean hasReordered) {
                    // A drag reorder is reported to the caller as "isBottomBarReordered".
                    isBottomBarReordered = hasReordered;
                }
            });
            mBottomBarRecycleView.setAdapter(adapter);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mBottomBarRecycleView);
            // On phones the more button takes the width of one bar item and sits at the end of the
            // row.
            if(!isTablet()){
                int height = (int) getResources().getDimension(R.dimen.bottombar_height);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adapter.getItemWidth(), height);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                findViewById(R.id.bottom_more_options_view).setLayoutParams(params);
            }
        }
    }

    private void setFilterIcon() {
        if (mFilterOption != null && mFilterModel != null && mFilterModel.isApplied()) {
            mFilterOption.setIcon(R.drawable.ic_filter_selected);
        } else if(mFilterOption != null){
            mFilterOption.setIcon(R.drawable.ic_filter);
        }
        if(mFilterOption != null){
            setActionbarMenuItemColor(mFilterOption.getIcon(), ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.menuItemColor, iconColor));
        }
    }

    private void setViewMode(int viewMode) {
        // 501 is the list view, anything else the grid view (500)
        if (viewMode == 501) {
            mViewOption.setTitle(getResources().getString(R.string.grid_view_notebook));
            mViewOption.setIcon(R.drawable.ic_gridview_all_black__outline_24dp);
            setActionbarMenuItemColor(mViewOption.getIcon(), iconColor);
            mViewMode = 501;
            userPreferences.setViewMode(501);
            animatedExpandableListView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            // Each switch builds a new adapter over noteCardList. Drag reordering is on only when
            // custom sorting is allowed and the note sort preference equals 6.
            this.animatedExpandableAdapter = new AnimatedExpandableAdapter(this, mNoteBookId, noteCardList, mNoteCardListListener, this);
            animatedExpandableAdapter.setListView(animatedExpandableListView);
            animatedExpandableAdapter.isGroupView(true);
            animatedExpandableAdapter.setGroupId(noteGroup.getId());
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
            setVerticalSpacing();
            if (!SortUtils.INSTANCE.isSortingAllowed())
                animatedExpandableListView.setReorderNeeded(false);
            else
                animatedExpandableListView.setReorderNeeded(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() == 6);
            animatedExpandableListView.setAdapter(animatedExpandableAdapter);
            animatedExpandableListView.setNoteCardListListener(mNoteCardListListener);
            animatedExpandableListView.setData(mNoteCardListListener, animatedExpandableAdapter);
            setBottomBar();
        } else {
            mViewOption.setTitle(getResources().getString(R.string.list_view_notebook));
            mViewOption.setIcon(R.drawable.ic_listview_all_black_24dp);
            setActionbarMenuItemColor(mViewOption.getIcon(), iconColor);
            mViewMode = 500;
            userPreferences.setViewMode(500);
            noteCardGridAdapter = new NoteGroupGridAdapter(this, noteCardList, mNumberOfColumns, mNoteBookId, mNoteCardListener, this);
            noteCardGridAdapter.setGroupView(true);
            noteCardGridAdapter.setGroupId(noteGroup.getId());
            gridView.setNumColumns(mNumberOfColumns);
            gridView.setVisibility(View.VISIBLE);
            animatedExpandableListView.setVisibility(View.GONE);
            setVerticalSpacing();
            if (!SortUtils.INSTANCE.isSortingAllowed())
                gridView.setReorderNeeded(false);
            else
                gridView.setReorderNeeded(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() == 6);
            gridView.setAdapter(noteCardGridAdapter);
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
            setBottomBar();
        }
    }

    private void showMultiselectOption() {
        mSelectOption.setVisible(true);
        // Delete is hidden for groups shared with the user.
        mDeleteOption.setVisible(!isNotegroupOrParentShared);
        if (mViewMode == 500) {
            if (noteCardGridAdapter != null) {
                List<Integer> selectedPositions = noteCardGridAdapter.getMultiSelectedPositionList();
                // Grouping needs at least two selected cards;
                // NotegroupFragmentExtension.groupIsSelected chooses between the merge and
                // create-group captions.
                mGroupOption.setVisible(selectedPositions.size() > 1);
                if (NotegroupFragmentExtension.groupIsSelected(noteCardList, noteGroup.getId(), selectedPositions))
                    mGroupOption.setTitle(getResources().getString(R.string.merge_notes));
                else mGroupOption.setTitle(getResources().getString(R.string.text_create_group));

            }
        } else {
            mGroupOption.setVisible(animatedExpandableAdapter.getMultiselectedList().size() > 1);
            if (NotegroupFragmentExtension.groupIsSelected(noteCardList, noteGroup.getId(), animatedExpandableAdapter.getMultiselectedList()))
                mGroupOption.setTitle(getResources().getString(R.string.merge_notes));
            else mGroupOption.setTitle(getResources().getString(R.string.text_create_group));
        }
        if (noteCardGridAdapter != null && !NotegroupFragmentExtension.groupIsSelected(noteCardList, noteGroup.getId(), noteCardGridAdapter.getMultiSelectedPositionList())) {
            mActionAddTags.setVisible(true);
        }
        // Export is offered only for guest accounts.
        if (getAccountUtil().isGuest()) {
            mExportOption.setVisible(true);
        }
        mCopyOption.setVisible(true);
        mMoveOption.setVisible(true);
        // Sort, filter, group delete, view and share are hidden during multi-select, and so is the
        // bottom bar.
        mSortByOption.setVisible(false);
        mFilterOption.setVisible(false);
        mGroupDeleteOption.setVisible(false);
        mViewOption.setVisible(false);
        mActionShare.setVisible(false);
        hideBottomBar();
        setVisibleLockOption();
    }

    private void startNoteCardInfoActivity(long noteId, int position) {
        // Tablets open the info activity (request 1001) with the position; phones open the info
        // sheet with the same extras but no position, and this activity listens to the sheet.
        if (DisplayUtils.isTablet(this)) {
            Intent infoCardActivity = new Intent(this, NoteCardInfoActivity.class);
            infoCardActivity.putExtra("noteId", noteId);
            infoCardActivity.putExtra("position", position);
            infoCardActivity.putExtra("isSwipeOption", true);
            startActivityForResult(infoCardActivity, 1001);
            this.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
        } else {
            Intent infoCardActivity = new Intent(this, NoteCardInfoActivity.class);
            infoCardActivity.putExtra("noteId", noteId);
            infoCardActivity.putExtra("isSwipeOption", true);
            mInfoBottomSheet = new NoteCardInfoBottomSheet();
            mInfoBottomSheet.setArguments(infoCardActivity.getExtras());
            mInfoBottomSheet.setMInfoListener(this);
            mInfoBottomSheet.show(getSupportFragmentManager(), mInfoBottomSheet.getTag());
        }
    }

    private void showInfoActivity() {
        // Uses the note and position that the info click or lock flow stored.
        startNoteCardInfoActivity(mLockSelectedNote.getId(), mLockedNoteSelectedPos);
    }

    public void checkNotesInGroup() {
        // Saves the group with the current time as its modified date.
        noteGroup.setLastModifiedDate(new Date());
        getNoteDataHelper().saveNoteGroup(noteGroup);
    }

    private void showMenuDelete(boolean canShow) {
        mDeleteOption.setVisible(!isNotegroupOrParentShared && canShow);
    }

    final void showShareBottomSheet(final ZNoteGroup zNoteGroup) {
        // In a locked notebook with lock mode on, only an alert appears. Offline, only a toast.
        // Otherwise the share sheet opens for the group (model type 2).
        if (zNoteGroup != null && zNoteGroup.getNotebookId() != null
                && isLockModeEnabled() && getZNoteDataHelper().isNotebookLocked(zNoteGroup.getNotebookId())) {
            CustomAlert customAlert = new CustomAlert(this);
            customAlert.setCustomMessage(getResources().getString(R.string.lock_note_share_attempt));
            customAlert.setPositiveBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_OK));
            customAlert.hideNegativeButton();
            customAlert.showAlertDialog(this);
            return;
        }
        if (isOnline()) {
            Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notegroup.PRIVATE_SHARE_ACTION);
            Analytics.INSTANCE.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_OPEN);
            Bundle bundle = new Bundle();
            bundle.putLong("modelId", zNoteGroup.getId());
            bundle.putInt("modelType", 2);
            ShareBottomSheet shareBottomSheet = ShareBottomSheet.newInstance(new ShareView.ShareViewListener() {
                @Override
                public void hideProgress() {
                    hideProgressDialog();
                }

                @Override
                public void sendGetShareDetails() {

                }

                @Override
                public void onShareSuccess() {

                }

                @Override
                public void onPublicShareCreate(@NotNull ZNote zNote) {

                }

                @Override
                public void onPublicShareUpdate(@NotNull ZNote zNote, @NotNull String publicUrl) {

                }

                @Override
                public void onPublicShareDelete(@NotNull ZNote zNote) {

                }

                @Override
                public void onPublicLinkShareViaOtherApp(@NotNull String url) {
                    ShareHelper.shareUrlWithOtherApps(NoteCardActivity.this, url);
                }

                @Override
                public void showProgress() {
                    showProgressDialog();
                }

                @Override
                public void onDismiss() {
                    Analytics.INSTANCE.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_CLOSE);
                }

                @Override
                public void updateNoteSnap() {
                    // A change in sharing redraws every card so that share badges update.
                    isDataChanged = true;
                    refreshAllNoteCards();
                }

            });
            shareBottomSheet.setArguments(bundle);
            shareBottomSheet.show(getSupportFragmentManager(), shareBottomSheet.getTag());
        }else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    final void showStaticSnackBar(final Handler handler, int retryMsg, int retry) {
        // Only one sync snackbar at a time. Retry sends the success message and drops a pending
        // error message. Any dismissal shows the bottom bar again.
        if (mSnackbarSync == null || !mSnackbarSync.isShown()) {
            hideBottomBar();
            mSnackbarSync = Snackbar.make(getSyncCoordinatorView(), retryMsg, Snackbar.LENGTH_INDEFINITE);
            mSnackbarSync.setAction(retry, v -> {
                handler.sendEmptyMessage(AppConstants.HANDLER_UPDATE_MESSAGE_SUCCESS);
                if (handler.hasMessages(AppConstants.HANDLER_UPDATE_MESSAGE_ERROR)) {
                    handler.removeMessages(AppConstants.HANDLER_UPDATE_MESSAGE_ERROR);
                }
            });
            mSnackbarSync.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    switch (event) {
                        case Snackbar.Callback.DISMISS_EVENT_ACTION:
                            break;
                        default:
                            Log.d("Notes", "Dismiss called");
                            break;
                    }
                    showBottomBar();
                }
            });
            mSnackbarSync.show();
        }
    }

    final void updateTitle() {
        // Runs on pause and on home. The keyboard closes and the field stops taking focus; an
        // empty title becomes "Untitled".
        KeyBoardUtil.hideSoftKeyboard(this, mTitle);
        mTitle.setFocusable(false);
        String title = parseTitle(mTitle.getText().toString());
        mTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        if (title.equals("")) {
            title = getString(R.string.COM_NOTEBOOK_UNTITLED);
        }
        // Only a changed title is saved: status 4, the current date, a background save, and sync
        // command 710 queued for the group.
        if (title != null && !title.equals(noteGroup.getTitle())) {
            noteGroup.setTitle(title.trim());
            noteGroup.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_ON_OPEN);
            noteGroup.setLastModifiedDate(new Date());
            updateGroupInDB();
            isDataChanged = true;
            if (noteGroup.getConstructiveSyncStatus() == 4)
                sendSyncCommand(710, noteGroup.getId(), false);
            else if (noteGroup.getConstructiveSyncStatus() == 2)
                sendSyncCommand(700, noteGroup.getId(), false);
        }
        showBottomBar();
    }

    private void showDeselectAllCaption() {
        mSelectOption.setTitle(getResources().getString(R.string.deselect_all_notebook));
    }

    private void showSelectAllCaption() {
        mSelectOption.setTitle(getResources().getString(R.string.selectall_caption_notebook));
    }

    private void showMoreOptions(int position, ZNoteGroup noteGroup) {
        // The position is stored before the null check, so it changes even when no sheet opens.
        mSelectedPosition = position;

        if (noteGroup == null || noteGroup.getId() == null) {
            return;
        }

        // An empty or "Untitled" title is passed as hidden to the options sheet.
        boolean isHidden = TextUtils.isEmpty(noteGroup.getTitle()) || noteGroup.getTitle().equals("Untitled");
        boolean isSharedWithMe = NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId());
        ZNotegroupOptionBS bottomSheetDialogFragment = new ZNotegroupOptionBS(isHidden, noteGroup.getNotebookId(), new OptionClickListener() {
            @Override
            public void onMultiSelectClick() {
                // Starts multi-select and selects the card whose options were open.
                enterMultiSelectMode();
                if (mViewMode == 500) {
                    noteCardGridAdapter.selectNote(noteCardGridAdapter.getItem(mSelectedPosition));
                } else {
                    animatedExpandableAdapter.updateSelectedGroup(mSelectedPosition);
                }
            }

            @Override
            public void openGroup() {
                // Opens this activity for the card's group with its synced state and the open
                // group's notebook id (request 1002).
                startEditNoteGroupWithId(NoteCardActivity.this, noteGroup.getId(), noteGroup.getType() == NoteGroupType.SYNCED_GROUP, mNoteBookId);
            }

            @Override
            public void onGroupDeleteClick() {
                performDeleteGroupOperation(mSelectedPosition);
            }

            @Override
            public void onGroupShare() {
                showShareBottomSheet(noteGroup);
            }

            @Override
            public void onGroupExport() {
                // Exports the card's group as a PDF and offers the file to other apps.
                NoteCardActivityExtensionKt.onPdfExport(NoteCardActivity.this, new ExportWebView.ExportWebViewListener() {
                    @Override
                    public void onPdfDocSaved(@NotNull String path, long groupId) {
                        ShareHelper.shareFileActionWithOtherApps(NoteCardActivity.this, path);
                    }
                }, noteGroup);
            }

            @Override
            public void onGroupInfo() {
                // The info screen opens for the first note of the card stored at the tapped
                // position in noteCardList.
                ZNoteGroup group = getOptionsGroup();
                if (group != null && group.getNotes() != null && !group.getNotes().isEmpty()) {
                    mLockedNoteSelectedPos = mSelectedPosition;
                    startNoteCardInfoActivity(group.getNotes().get(0).getId(), mSelectedPosition);
                }
            }

            @Override
            public void openAsFirstOption() {
                String event;
                if (SortUtils.INSTANCE.isSortingAllowed()) {
                    openNoteOption(true);
                    event = ZAEvents.NOTE_GROUP.OPEN_AS_FIRST_NOTE_FOR_SORTING_ALLOWED;
                } else {
                    openNoteOption(false);
                    event = ZAEvents.NOTE_GROUP.OPEN_AS_FIRST_NOTE_FOR_SORTING_UNALLOWED;
                }
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_GROUP.NOTE_GROUP, event);

            }

            @Override
            public void openAsTopNoteGroup() {
                openNoteOption(mSelectedPosition);
            }

        }, isSharedWithMe, noteGroup);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "ZNotegroupOptionBS");
    }

    public void createDraggedFileFromExternalDrop(List<? extends Uri> uriList) {
        // Only the first URI's MIME type is checked. After the storage permission check, the
        // add-card screen opens with the group id, the MIME type, the drag flag and that URI.
        if (!uriList.isEmpty()) {
            String mimeType = KtExtensions.INSTANCE.getMimeType(uriList.get(0), this);
            if (!TextUtils.isEmpty(mimeType)) {
                FunctionalHelperExtensionKt.checkStoragePermissionForFile(getFunctionalHelper(), this, mimeType, () -> {
                    Intent intent = new Intent(this, AddNoteCardActivity.class);
                    intent.putExtra("noteGroupID", noteGroup.getId());
                    intent.putExtra(IntentConstants.MIME_TYPE, mimeType);
                    intent.putExtra(IntentConstants.DRAG_DATA, true);
                    intent.setData(uriList.get(0));
                    intent.setAction(Intent.ACTION_MAIN);
                    FunctionalHelper functionalHelper = getFunctionalHelper();
                    if (functionalHelper != null) {
                        functionalHelper.startActivityWithReloadNotebook(this, intent, RequestIds.REQUEST_ADD_NOTE_CARD_CAMERA_VIDEO_GALLERY);
                        FunctionalHelperExtensionKt.closeKeyBoardNotifyNoteBook(functionalHelper, this);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    public void addLockToGroup() {
        // A new-password state goes through the lock screen (action 21), whose result performs the
        // same lock operation.
        if (PasswordUtil.isNewPassword()) {
            getUiOpenUtil().showAppLockActivityForResult(this, 1040, null, 21);
        } else {
            NoteCardActivityExtensionKt.performLockOperation(this, true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keyboard shortcuts apply only while no text input has focus
        if (getCurrentFocus() instanceof EditText || getCurrentFocus() instanceof WebView) {
            return super.dispatchKeyEvent(event);
        }
        boolean result;
        // Ctrl+Shift+M moves the open group outside multi-select, and Ctrl+Shift+G groups the
        // selection inside it. Ctrl+Delete deletes the selection or the group, and Ctrl+L locks
        // the group; these two act on key down only.
        if (event.isCtrlPressed() && event.isShiftPressed()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_M:
                    if (!gridView.isMultiSelectEnable()) {
                        performMoveProcess(getIntent().getLongExtra("noteGroupId", -1L));
                        result = true;
                    } else {
                        result = super.dispatchKeyEvent(event);
                    }
                    break;
                case KeyEvent.KEYCODE_G:
                    if (gridView.isMultiSelectEnable()) {
                        performMultiSelectOperation(4);
                        result = true;
                    } else {
                        result = super.dispatchKeyEvent(event);
                    }
                    break;
                default:
                    result = super.dispatchKeyEvent(event);
            }
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.isCtrlPressed()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_FORWARD_DEL) {
                    if (gridView.isMultiSelectEnable()) {
                        performMultiSelectOperation(2);
                    } else {
                        performDeleteGroupProcess();
                    }
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_L) {
                    addLockToGroup();
                    return true;
                }
            }
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    private void showLoadingView(ProcessStatusListener processStatusListener, String noteTitle) {
        // The work runs on a new thread and only for a logged-in account; otherwise the listener
        // is never called and no card is added.
        new Thread(() -> {
            if (getAccountUtil().isLoggedIn()) {
                Log.d("Tool", "Start Thread");
                ToolView toolView = new ToolView(this, processStatusListener);
                toolView.sendReq(noteTitle);
            }
        }).start();
    }

    /**
     * The loading placeholder of a card being added: on the calling (background) thread
     * {@link #sendReq(String)} waits briefly, then puts the placeholder cell at the top of the grid
     * and hands the listener the group the new card goes into (see waitAndRefresh).
     */
    private final class ToolView {
        private final Context context;
        private final ProcessStatusListener listener;

        ToolView(Context context, ProcessStatusListener listener) {
            this.context = context;
            this.listener = listener;
        }

        void sendReq(String noteTitle) {
            Log.d("Tool", "Request from " + context.getClass().getSimpleName());
            waitAndRefresh(noteTitle, listener);
        }
    }

    private void updateDummyNote(ZNote zNote) {
        // Replaces the first grid card whose only note has id 0 with the saved note, then refills
        // noteCardList from the adapter and rebinds; any later placeholder is left.
        for (int i = 0; i < noteCardGridAdapter.getCount(); i++) {
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(i);
            if (zNoteGroup == null || zNoteGroup.getNotes() == null || zNoteGroup.getNotes().size() != 1 || !zNoteGroup.getNotes().get(0).getId().equals(0L)) {
                continue;
            }
            List<ZNote> nzNotes = new ArrayList<>();
            nzNotes.add(zNote);
            zNoteGroup.setNotes(nzNotes);
            noteCardList.clear();
            noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
            noteCardGridAdapter.set(noteCardList);
            break;
        }
    }

    private void updateLockedNoteSnap(ZNote zNote) {
        // Regenerates snapshots of locked notes across the grid's cards, then redraws every card.
        if (noteCardGridAdapter != null && noteCardGridAdapter.getNoteGroupList().size() > 0) {
            NotegroupFragmentExtension.updateLockedNoteSnap(this, zNote, noteCardGridAdapter.getNoteGroupList(), noteGroups -> {
                refreshAllNoteCards();
                return Unit.INSTANCE;
            });
        }
    }

    private void updateLockedStatus(long id) {
        // Marks the note dirty and redraws its snapshot, then every locked snapshot, then the lock
        // menu items.
        isDataChanged = true;
        mLockStatus = true;
        ZNote note = getNoteDataHelper().getNoteForId(id);
        if (note != null) {
            note.setDirty(Boolean.TRUE);
            updateSingleNoteSnap(note);
        }
        updateLockedNoteSnap(null);
        setVisibleLockOption();
    }

    private void updateSingleNoteSnap(ZNote zNote) {
        // Grid only: the note's card in the grid list is updated and the grid redrawn.
        if (noteCardGridAdapter != null) {
            NotegroupFragmentExtension.updateNote(noteCardGridAdapter.getNoteGroupList(), zNote, noteGroups -> {
                noteCardGridAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            });
        }
    }

    private void updateSnap(ZNote zNote) {
        // The note is reloaded, stamped now, flagged to invalidate its cached image and saved
        // before its snapshot is rebuilt.
        if (zNote == null) {
            return;
        }
        getNoteDataHelper().refreshNote(zNote);
        zNote.setLastModifiedDate(new Date());
        zNote.setShouldInvalidateCache(true);
        getNoteDataHelper().saveNote(zNote);
        NotegroupFragmentExtension.updateSnap(this, zNote, false, false, mNoteBookId, () -> Unit.INSTANCE);
    }

    private void updateNoteIfEncrypted(long id, boolean isEncrypted) {
        // Acts only on an encryption change; the snapshot is rebuilt and then the grid card
        // redrawn, and any failure is logged.
        if (!isEncrypted) {
            return;
        }
        try {
            ZNote note = getNoteDataHelper().getNoteForId(id);
            if (note == null) {
                return;
            }
            NotegroupFragmentExtension.updateSnap(this, note, false, false, mNoteBookId, () -> {
                updateSingleNoteSnap(note);
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void animAddButtonToClose() {
        float fromDegrees = 0f;
        float toDegrees = 45f;

        // Rotates the add button 45 degrees about its centre over 300 ms; fill-after keeps it
        // rotated.
        Animation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(300);
        rotate.setFillAfter(true);
        mNewNoteFAB.startAnimation(rotate);
    }

    public void animCloseButtonToAdd() {
        float fromDegrees = 45f;
        float toDegrees = 0f;

        // Turns back from 45 degrees to 0 over 300 ms; no fill-after is needed since the end state
        // is the button's own.
        Animation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(300);
        mNewNoteFAB.startAnimation(rotate);
    }

    public void displayEmptyView(List<ZNoteGroup> noteCardList) {
        // A non-empty list shows the view of mViewMode. An empty one shows the quote and hides
        // both views. Either way the multi-select options are hidden.
        if (noteCardList.size() > 0) {
            if (mNoNotesView != null) {
                mNoNotesView.setVisibility(View.GONE);
            }
            if (mViewMode == 500) {
                if (gridView != null)
                    gridView.setVisibility(View.VISIBLE);
                if (animatedExpandableListView != null)
                    animatedExpandableListView.setVisibility(View.GONE);
            } else if (mViewMode == 501) {
                if (animatedExpandableListView != null)
                    animatedExpandableListView.setVisibility(View.VISIBLE);
                if (gridView != null)
                    gridView.setVisibility(View.GONE);
            }
        } else {
            if (mNoNotesView != null) {
                setQuote();
                mNoNotesView.setVisibility(View.VISIBLE);
            }
            if (gridView != null)
                gridView.setVisibility(View.GONE);
            if (animatedExpandableListView != null)
                animatedExpandableListView.setVisibility(View.GONE);
        }
        hideMultiSelectOption();
    }

    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter, int mode) {
        // The adapter and mode given are replaced by this screen's cloudAdapter and mode 2.
        super.executeSyncResponse(this.cloudAdapter, 2);
    }

    public void fetchNotesFromSharedNotegroup(boolean fullSync) {
        // Online: a full sync resets the group's page offset to 0 and clears the cards before
        // fetching; the failure callback clears isFetching. Offline: whatever is listed is shown
        // and the loading view is hidden.
        if (isOnline()) {
            if (!isFetching) {
                isFetching = true;
                if (fullSync) {
                    getZNoteDataHelper().updateNoteOffsetForNotegroup(noteGroup.getId(), 0);
                    noteCardList.clear();
                    refreshSharedCollectionAdapters();
                }
                PrivateSharingCloudBroker privateSharingCloudBroker = new PrivateSharingCloudBroker(this, getZNoteDataHelper(), new PrivateSharingCloudBroker.Adapter() {
                    // The broker reports a failed fetch here; pages that arrive go to cloudAdapter.
                    @Override
                    public void onFailure(Integer r) {
                        isFetching = false;
                        refreshSharedCollectionAdapters();
                    }
                }, new CloudBroker(this, getZNoteDataHelper()));
                privateSharingCloudBroker.getNotesInSharedWithMeCollectionDeffered(noteGroup.getId(), mFilterModel, cloudAdapter);
            }
        } else {
            refreshSharedCollectionAdapters();
            findViewById(R.id.loadingView).setVisibility(View.GONE);
            displayEmptyView(this.noteCardList);
        }
    }

    public void handleDragText(View v, String scrapContent, boolean isBookmark) {
        // Plain text becomes a text note; a bookmark becomes a link note. Id 0 means nothing was
        // created. The card goes to the top when the filter shows the note, and the note is then
        // placed at position 0 of the group.
        if (!TextUtils.isEmpty(scrapContent)) {
            ZNote note;
            if (!isBookmark) {
                note = getFunctionalHelper().createTextNote(notebookId, noteGroup.getId(), scrapContent, "");
            } else {
                SmartCardUtils sc = new SmartCardUtils();
                com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase smartCardEndorsedUrl = sc.getSmartContentBase(scrapContent);
                note = noteDataHelper.createBookmarkNote(smartCardEndorsedUrl,notebookId,noteGroup.getId());
            }
            Long id = note.getId();
            if (id != 0) {
                setLowRatingScore();
                mLastModifiedNoteId = id;
                isDataChanged = true;
                ZNote zNote = getNoteDataHelper().getNoteForId(id);
                if (!isDifferentNoteCreateInFilter(zNote)) {
                    gridView.smoothScrollToPositionFromTop(0, 0);
                    gridView.addNoteCardGridCell(zNote.getZNoteGroup(), null, 0);
                    noteCardList.add(0, zNote.getZNoteGroup());
                    displayEmptyView(noteCardList);
                }
                getFunctionalHelper().addNoteInInsideGroup(id, noteGroup.getId(), 0);
                Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "DRAG_AND_DROP_CONTENT");
            }
        }
    }

    /**
     * Saves the typed action-bar title as the group's title (an empty one as "Untitled") and
     * queues its sync; returns whether the title changed. With closeKeyboard the keyboard goes and
     * the field stops taking focus first.
     */
    private boolean saveTitle(Activity activity, String text, boolean closeKeyboard) {
        // Returns false when the group is null or the trimmed title equals the current one;
        // otherwise the title is saved, status 4 set, and sync 710 queued.
        if (closeKeyboard) {
            KeyBoardUtil.hideSoftKeyboard(activity, mTitle);
            mTitle.setFocusable(false);
        }
        String title = parseTitle(text);
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.COM_NOTEBOOK_UNTITLED);
        }
        title = title.trim();
        if (noteGroup == null || title.equals(noteGroup.getTitle())) {
            return false;
        }
        noteGroup.setTitle(title);
        noteGroup.setConstructiveSyncStatus(4);
        Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_ON_OPEN);
        noteGroup.setLastModifiedDate(new Date());
        updateGroupInDB();
        isDataChanged = true;
        sendSyncCommand(710, noteGroup.getId(), false);
        return true;
    }

    public void hideAndChangeFocusForTitle() {
        // The title is focusable only while being edited, so this saves only an edit in progress.
        if (mTitle.isFocusable()) {
            updateTitle();
        }
    }

    public View getBottomBar() {
        return mBottomBarView;
    }

    public FunctionalHelper getFunctionalHelper(){
        // Created on first use with this activity.
        if(mFunctionalHelper == null){
            mFunctionalHelper = new FunctionalHelper(this);
        }
        return mFunctionalHelper;
    }

    public void hideBottomBar() {
        // Hides the bar, its divider and the add button, each only when present.
        if (mBottomBarShadowView != null) mBottomBarShadowView.setVisibility(View.GONE);
        if (getBottomBar() != null) getBottomBar().setVisibility(View.GONE);
        if (mNewNoteFAB != null) mNewNoteFAB.setVisibility(View.GONE);

    }

    public void hideMultiSelectOption() {
        // Puts the default menu back through the extension.
        NoteBookActivityExtensionKt.showDefaultMenu(this);
    }

    public void initiateSearch() {
        // Opens search scoped to the open group (action 0), with request 1019.
        Intent intent = new Intent(this, RecentSearchActivity.class);
        Long mNoteGroupId = noteGroup.getId();
        intent.putExtra("action", 0);
        intent.putExtra("noteGroupId", mNoteGroupId);
        startActivityForResult(intent, 1019);
    }

    public void expandOrCollapseBottomBar(ZNAnimationListener mZNAnimationListener) {
        // Toggles the bar. Expanding plays the grid layout animation on the template row, shows
        // the tip and runs the listener through setBottomBarAction.
        if (getFunctionalHelper().isBottomBarExpand()) {
            collapseBottomBar(mZNAnimationListener);
        } else {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(NoteBookApplication.getContext(), R.anim.grid_layout_animation);
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

            mBottomBarRecycleView.setLayoutAnimation(controller);
            showBottomBarTip();
            getFunctionalHelper().setBottomBarAction(getBottomBar(), mBottomBarRecycleView, mZNAnimationListener);
            Analytics.INSTANCE.logEvent("NOTE_LIST", "BOTTOMBAR", "BOTTOMBAR_EXPAND");
        }
    }

    public boolean isNestedCollectionsAvailable() {
        // Whether the nested collection feature is enabled for this user.
        return mPaidFrameworkUtils.isFeatureEnabled("com.zoho.notebook.nested_collection");
    }

    public boolean isDifferentNoteCreateInFilter(ZNote zNote) {
        // A null note is never filtered out; otherwise its template id is checked against the
        // filter.
        return zNote != null && isDifferentNoteCreateInFilter(zNote.getNoteTypeTemplateId().longValue());
    }

    public void multiSelectExport() {
        // An empty grid selection does nothing. With locked notes the lock screen comes first
        // (action 61 calls this again).
        if (noteCardGridAdapter != null && noteCardGridAdapter.getMultiSelectedPositionList().size() <= 0) {
            return;
        }
        if (isLockedNotesAvailableInGroup(noteGroup) && getUiOpenUtil().isEligiblePrefForShowLock()) {
            getUiOpenUtil().showAppLockActivityForResult(this, 1040, null, 61);
        } else {
            ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppProgressDialogTheme,false);
            progressDialog.show();
            // The export runs in the background; afterwards No e-mails the file under the last
            // segment of its path, and Yes asks for a password first.
            AsyncTask<Void,Void,Void> getExportedZipTask = new AsyncTask<Void,Void,Void>() {
                String path;

                @Override
                public Void doInBackground(Void... voids) {
                    path = getExportedZip();
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    new DeleteAlert(NoteCardActivity.this, "", getResources().getString(R.string.znote_password_prompt), getResources().getString(R.string.GENERAL_TEXT_YES), getResources().getString(R.string.GENERAL_TEXT_NO), true, new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onNo() {
                            String[] split = path.split(File.separator);
                            String key = split[split.length - 1];
                            ShareHelper.emailZNoteExport(NoteCardActivity.this, path, key);
                        }

                        @Override
                        public void onYes() {
                            presentPasswordInputDialog(path);
                        }
                    });
                    revertMultiSelectOptions();
                }
            };
            getExportedZipTask.execute();
        }
    }

    @Override
    public void onBackPress(@Nullable String title, int action, boolean isFromList) {
        // action is the edited card's position; the title is saved in the current view and focus
        // returns to that view.
        if (noteGroup.getId() != null) {
            if (mViewMode == 500) {
                saveGroupGridTitle(title, action);
                gridView.requestFocus();
            } else {
                saveGroupListTitle(title, action);
                animatedExpandableListView.requestFocus();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        verifyIsNeedToAddCount(requestCode, data);
        if (data != null) {
            mScreenHelper = data.getParcelableExtra("screenHelper");
        }
        processScreenHelper();
        // Info screen (1001): redraws locked snapshots or the lock state and the encrypted
        // snapshot, or deletes the card whose options opened last when "isDelete" is set.
        if (requestCode == 1001) {
            if (data != null) {
                if (data.getBooleanExtra("needToUpdate", false)) {
                    updateLockedNoteSnap(null);
                }
                long noteId = data.getLongExtra("noteId", 0);
                if (data.getBooleanExtra("lockStatus", false)) {
                    updateLockedStatus(noteId);
                }
                if (data.getBooleanExtra("isDelete", false)) {
                    if (mNoteCardListener != null) {
                        mNoteCardListener.onDelete(mSelectedPosition);
                    }
                }
                if (noteId != 0) {
                    updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
                }
            }
        } else if (requestCode == 1002) {
            if (data != null) {
                NoteCardActivityExtensionKt.processNoteGroupResult(this, data);
                if (data.getBooleanExtra("viewModeChanged", false)) {
                    setViewMode(userPreferences.getViewMode());
                }
            }
        } else if (requestCode == 1004) {
            if (data != null && data.getExtras() != null) {
                addNewNote(data.getExtras().getLong("noteId"));
            }
        } else if (requestCode == 1006) {
            if (data.getBooleanExtra("restartActivity", false)) {
                getFunctionalHelper().createNewNote(this, notebookId, "note/image", noteGroup.getId(), null);
            } else {
                boolean saveAsPdf = data.getBooleanExtra("saveAsPdf", false);
                if (data.getBooleanExtra("scanTable", false)) {
                    String scanTableData = data.getStringExtra("scanTableData");
                    String content = StringExtensionsKt.appendEmptyDiv(KtExtensions.INSTANCE.removeHtmlTag(scanTableData));
                    ZNote note = getFunctionalHelper().createTextNote(notebookId, noteGroup.getId(), content, "");
                    if (note != null) {
                        addNewNote(note.getId());
                    }
                } else if (NoteBookBaseApplication.getInstance().getUserPreferences().isShowImageUploadSetting() && !saveAsPdf) {
                    if (data.getBooleanExtra("saveAsPdf", false)) {
                        processImageCardResult(data, "note/image");
                    } else {
                        // kept until the photo size setting returns
                        mImageNoteData = data;
                        getFunctionalHelper().startPhotoSizeSetting(this, false);
                    }
                } else {
                    processImageCardResult(data, "note/image");
                }
            }
        } else if (requestCode == 1029) {
            long noteId = data.getLongExtra("noteId", 0);
            if (data.getBooleanExtra("lockStatus", false)) {
                updateLockedStatus(noteId);
            }
            handleAudioNoteResultCode(data);
        } else if (requestCode == 1033) {
            long noteId = data.getExtras().getLong("noteId");
            if (noteId != 0) {
                setLowRatingScore();
                ZNote note = getNoteDataHelper().getNoteForId(noteId);
                setLatandLong(note);
                mLastModifiedNoteId = noteId;
                isDataChanged = true;
                sendSyncCommand(301, note.getId(), false);
                addNewNote(note.getId());
            }
        } else if (requestCode == 1040) {
            if (data != null) {
                handleLockResult(data);
            }
        } else if (requestCode == 1048 || requestCode == 1050 || requestCode == 1059) {
            if (data != null) {
                processFileCardResult(data);
            }
        } else if (requestCode == 1077) {
            // the intent stored before the photo size setting was opened
            processImageCardResult(mImageNoteData, "note/image");
        } else if (requestCode == 1014) {
            if (data != null) {
                processMoveCopyResult(data);
                refreshAllNoteCards();
            }
        } else if (requestCode == 1016) {
            if (data.getBooleanExtra("noteMerged", false) || data.getBooleanExtra("isRefreshNoteList", false)) {
                isDataChanged = true;
                refreshNotes();
            } else {
                long childNoteId = data.getLongExtra("noteId", 0);
                boolean lockStatus = data.getBooleanExtra("lockStatus",false);
                if(lockStatus){
                    updateLockedStatus(childNoteId);
                }
                boolean isUpdateSnapforZGrid = data.getBooleanExtra("isUpdateSnap",false);
                if (isUpdateSnapforZGrid) {
                    updateSingleNoteSnap(getZNoteDataHelper().getNoteForId(childNoteId));
                    return;
                }
                if (childNoteId != 0) {
                    updateNoteIfEncrypted(childNoteId, data.getBooleanExtra("isEncryptedOrDecrypted",false));
                    if (data.getBooleanExtra("isDelete", false)) {
                        if(!data.getBooleanExtra("noteIsMove",false))
                            showSnackBar(noteGroupPosition);
                        else{
                            if(data.getBooleanExtra("noteIsMove",false))
                                onNoteMoved();
                        }
                    } else {
                        mLastModifiedNoteId = childNoteId;
                        isDataChanged = true;
                        refresh(childNoteId);
                    }
                }
            }
        } else if (requestCode == 1015 || requestCode == 1103) {
            if (requestCode == 1103 && data != null && data.getExtras() != null) {
                addNewNote(data.getExtras().getLong("id"));
            }
            if (!isNotebookCoverGen) {
                isNotebookCoverGen = data.getBooleanExtra("sketchCoverGen", false);
            }
            long mDeleteNoteId = data.getLongExtra("noteId", 0);
            if (mDeleteNoteId != 0) {
                if (data.getBooleanExtra("noteMerged", false) || data.getBooleanExtra("isRefreshNoteList", false)) {
                    isDataChanged = true;
                    refreshNotes();
                    return;
                }else{
                    boolean lockStatus = data.getBooleanExtra("lockStatus",false);
                    if(lockStatus){
                        updateLockedStatus(mDeleteNoteId);
                    }
                }
                boolean isUpdateSnapforZGrid = data.getBooleanExtra("isUpdateSnap",false);
                if (isUpdateSnapforZGrid) {
                    updateSingleNoteSnap(getZNoteDataHelper().getNoteForId(mDeleteNoteId));
                    return;
                }
                boolean isBookmarkNote = data.getBooleanExtra("convertAsBookmark", false);
                if(isBookmarkNote){
                    ZNote createdNote = noteDataHelper.getNoteForId(mDeleteNoteId);
                    if(createdNote != null && createdNote.getNotegroupId() != null && createdNote.getNotegroupId() > 0) {
                        ZNoteGroup noteGroup = getNoteDataHelper().getNoteGroupForId(createdNote.getNotegroupId());
                        if(noteGroup != null) {
                            List<ZNote> notes = noteGroup.getNotes();
                            if (notes != null && notes.size() > 0) {
                                List<ZNoteGroup> finalList = (List<ZNoteGroup>) NBUtil.removeDuplicateElements(noteCardList, noteGroup);
                                if (finalList.size() > 0) {
                                    noteCardList.addAll(finalList);
                                    noteCardGridAdapter.set(noteCardList);
                                    noteCardGridAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            mScreenHelper = data.getParcelableExtra("screenHelper");
            if (mScreenHelper != null && mScreenHelper.getNoteActionList().size() > 0) {
                processLinkCardResults(data, () -> {
                    processForUpdateNote(data, mDeleteNoteId);
                });
            } else {
                processForUpdateNote(data, mDeleteNoteId);
            }
        }
    }

    @Override
    public void finish() {
        // A shown trash snackbar is only dismissed; the screen stays open until finish() is called
        // again.
        if (hideSnackBar()) {
            return;
        }
        try {
            // Every flag the caller reads goes in the result, together with the group id when the
            // group exists.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("notebookId", notebookId);
            returnIntent.putExtra("lockStatus",mLockStatus);
            returnIntent.putExtra("isDelete", isNoteDeleted);
            returnIntent.putExtra("isUpdated", isDataChanged);
            returnIntent.putExtra("isUngrouped", isUngrouped);
            returnIntent.putExtra("isNotegroupMove", isGroupMoved);
            returnIntent.putExtra("noteId", mLastModifiedNoteId);
            returnIntent.putExtra("isNotegroupCopy", isGroupCopied);
            returnIntent.putExtra("isNotegroupDelete", isGroupDelete);
            returnIntent.putExtra("isNotegroupDeleteFromSync", isGroupDeleteFromSync);
            returnIntent.putExtra("sketchCoverGen", isNotebookCoverGen);
            returnIntent.putExtra("isGroupEmpty", isGroupEmpty);
            returnIntent.putExtra("viewModeChanged", isViewModeChanged);
            returnIntent.putExtra("isBottomBarReordered", isBottomBarReordered);
            if (noteGroup != null) {
                returnIntent.putExtra("noteGroupId", noteGroup.getId());
            }
            setResult(RESULT_OK, returnIntent);
            // super.finish() is reached only through this handler. With isCollapseAnimation in
            // grid mode, the grid animates toward the "position" extra and then sends the message;
            // otherwise it is sent at once.
            Handler.Callback mHandlerCallback = msg -> {
                super.finish();
                overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave_right);
                return true;
            };
            Handler mHandler = new Handler(mHandlerCallback);
            if(isCollapseAnimation && mViewMode == 500){
                gridView.collapseViewsToFirstPositionBm(getIntent().getIntExtra("position",-1),mHandler, isOpenedFromGroup);
            }else{
                mHandler.sendEmptyMessage(0);
            }
        }catch (Exception e){
            Log.logException(e);
        }
    }

    public boolean hideSnackBar() {
        // Returns whether a snackbar was dismissed; dismissing it fires its callback, which
        // commits the pending delete.
        if(snackbar != null && snackbar.isShown()){
            snackbar.dismiss();
            return true;
        }
        return false;
    }

    public PrivateShareDataHelper getPrivateShareDataHelper() {
        return NoteBookApplication.getInstance().getzPrivateShareDataHelper();
    }

    public View getSyncCoordinatorView() {
        return findViewById(R.id.activity_root);
    }

    @Override
    public void onBackPressed() {
        // Back closes, in order: the note-create options, grid multi-select, list multi-select.
        // Only then does it leave. A group shared with the user has its migrated count reset and
        // its non-offline notes removed, a shortcut launch closes the whole task, and anything
        // else finishes.
        if (areOptionsVisible) {
            NoteBookActivityExtensionKt.hideNoteCreateOptions(NoteCardActivity.this);
        } else if (gridView != null && gridView.isMultiSelectEnable()) {
            hideSnackBar();
            revertMultiSelectOptions();
        } else if (animatedExpandableListView != null && animatedExpandableListView.isMultiSelectEnable()) {
            hideSnackBar();
            revertMultiSelectOptions();
        } else {
            if (noteGroup != null && noteGroup.getId() != null) {
                if(NotegroupFragmentExtension.isNoteGroupSharedWithMe(noteGroup.getId())){
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notegroup.PRIVATE_SHARE_CLOSE);
                    NoteBookBaseApplication.getInstance().getUserPreferences().setGroupMigratedResourceCount(0);
                    NotegroupFragmentExtension.removeNonOfflineNotesFromSharedNoteGroup(noteGroup.getId());
                }
                else if(NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())){
                    NoteBookBaseApplication.getInstance().getUserPreferences().setGroupMigratedResourceCount(0);
                }
            }
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "COLLAPSE", "BACK_PRESS");
            if (getIntent().getBooleanExtra("isFromShortcut", false)) {
                finishAffinity();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_more_options_view:
                // The more button expands or collapses the bar with an empty listener.
                expandOrCollapseBottomBar(() -> {
                }); break;
            case R.id.newNoteFAB:
                if (areOptionsVisible) {
                    NoteBookActivityExtensionKt.hideNoteCreateOptions(NoteCardActivity.this);
                } else {
                    NoteBookActivityExtensionKt.showNoteCreateOptions(NoteCardActivity.this);
                }
                break;
            case R.id.note_group_action_bar_title:
                // Groups shared with the user have a title that cannot be edited.
                if (NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                    return;
                } else {
                    if (mTitle != null) {
                        hideBottomBar();
                        mTitle.onclick();
                    }
                }
                break;
            case R.id.select_btn:
                // Tag 2 cancels multi-select, 1 starts it, and 3 ungroups the selection; each
                // keeps the button's and caption's tags in step.
                int mTag = (int) v.getTag();
                switch (mTag) {
                    case 2:
                        gridView.setMultiSelectStauts(false);
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_SELECT_CANCEL");
                        setSelect();
                        mSelectionView.setVisibility(View.GONE);
                        deselectAll();
                        break;
                    case 1:
                        gridView.setMultiSelectStauts(true);
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_SELECT_ENABLE");
                        setCancel();
                        mSelectionView.setVisibility(View.VISIBLE);
                        setSelectAll();
                        break;
                    case 3:
                        setCancel();
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_SELECT_UNGROUP");
                        performMultiSelectOperation(1);
                        setSelectAll();
                        break;
                }
                break;
            case R.id.selection:
                int mTag1 = (int) v.getTag();
                switch (mTag1) {
                    case 4: {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_SELECT_ALL");
                        selectAll();
                    }
                    break;
                    case 5: {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_DESELECT_ALL");
                        deselectAll();
                    }
                    break;
                }
                // After a select or deselect, the button offers ungroup when something is selected
                // and cancel otherwise.
                if (noteCardGridAdapter != null && noteCardGridAdapter.getMultiSelectedPositionList().size() > 0) {
                    setUngroup();
                } else {
                    setCancel();
                }
                break;
            case R.id.snackbar_action:
                // Undo of a trash: the saved card goes back to its old position in the grid or the
                // list.
                if (mViewMode == 500) {
                    gridView.addNoteCardGridCell(deletedNoteGroup, null, deletedPosition);
                } else {
                    noteCardList.add(deletedPosition, deletedNoteGroup);
                    animatedExpandableAdapter.notifyDataSetChanged();
                }
                Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "TRASH_UNDO", "IS_GROUP");
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation or a resize, the snapshot paths, the column count, the padding and the
        // grid cell size are recomputed.
        if (noteCardList != null) {
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
        }
        mNumberOfColumns = DisplayUtils.getColumnCount(this, isInMultiWindowModeActive());
        gridView.setNumColumns(mNumberOfColumns);
        setVerticalSpacing();
        if (noteCardGridAdapter != null) {
            noteCardGridAdapter.setColumnCount(mNumberOfColumns);
            noteCardGridAdapter.setHeightAndWidth(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dark theme must be set before setContentView to style the inflated views.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.activity_note_card);
        setUpActionBar();
        NoteCardExternalDrop.attach(NoteCardActivity.this);
        mBottomBarView = findViewById(R.id.bottom_bar_view);
        mNoNotesView = findViewById(R.id.id_no_result_found);
        mBottomBarShadowView = findViewById(R.id.bottom_bar_divider);
        coordinatorLayout = findViewById(R.id.snackbarPosition);
        mNewNoteFAB = findViewById(R.id.newNoteFAB);
        mNewNoteFAB.setOnClickListener(this);

        // A missing group (bad or absent "noteGroupId") closes the screen before anything else is
        // set up.
        noteGroup = getNoteDataHelper().getNoteGroupForId(getIntent().getLongExtra("noteGroupId", -1));
        if(noteGroup == null){
            finish();
            return;
        }
        // Opening the group stamps its access time and queues sync command 928 with immediate
        // priority. Without a recent-access sync time one is set 10 ms earlier: an access at
        // 1,000,000 ms gives 999,990.
        if(noteGroup.getId() != null) {
            Date noteGroupAccessedDate = new Date();
            noteGroup.setLastAccessDate(noteGroupAccessedDate);
            if (noteGroup.getRecentlyAccessedLastSyncedTime() == null) {
                Date recentlyAccessedLastSyncTime = new Date((noteGroupAccessedDate.getTime() - 10));
                noteGroup.setRecentlyAccessedLastSyncedTime(recentlyAccessedLastSyncTime);
            }
            getNoteDataHelper().saveNoteGroup(noteGroup);
            sendSyncCommandWithImmediatePriority(928, 0);
        }
        animatedExpandableListView = findViewById(R.id.note_list_view);
        animatedExpandableListView.setIsInGroupView(true);
        animatedExpandableListView.setCurrentGroupId(noteGroup.getId());

        gridView = findViewById(R.id.grid_view);
        gridView.setIsInGroupView(true);
        gridView.setJoinNeeded(false);
        gridView.setCurrentGroupId(noteGroup.getId());
        gridView.setNoteCardGridViewListener(mNoteCardListener);

        isOpenedFromGroup = getIntent().getBooleanExtra("openFromGroup", false);
        // -1 when the group has no notebook id.
        mNoteBookId = noteGroup.getNotebookId() != null ? noteGroup.getNotebookId() : -1;
        NotegroupFragmentExtension.disableOptionForSharedNoteGroup(gridView,noteGroup.getId());
        getNoteDataHelper().refreshNoteGroup(noteGroup);
        // Groups shared with the user never show the dummy group snapshot, and the filter treats
        // shared groups (received or sent) as shared.
        isNotegroupOrParentShared = NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId());
        if (isNotegroupOrParentShared) {
            noteGroup.setShowDummyGroupSnap(false);
        }
        if (mFilterModel != null) {
            boolean isNotegroupShared = getPrivateShareDataHelper().isSharedByMe(noteGroup.getId(), 2);
            mFilterModel.setBookOrGroupShared(isNotegroupOrParentShared || isNotegroupShared);
        }
        notebookId = noteGroup.getZNotebook() != null?noteGroup.getZNotebook().getId():( noteGroup.getNotebookId() != null?noteGroup.getNotebookId():-1);
        LocalBroadcastManager.getInstance(this).registerReceiver(audioHeadBroadcastReceiver, new IntentFilter("com.zoho.notebook.audiohead.resultBroadcast"));
        noteCardList = populateList();

        if (isNotegroupOrParentShared) {
            NotegroupFragmentExtension.isNoteGroupEditable(noteGroup.getId(), readRestricted -> Unit.INSTANCE);
        }

        if(isChromebook()){
            mNumberOfColumns = DisplayUtils.getColumnCountForNote(this, isInMultiWindowModeActive());
        }
        else{
            mNumberOfColumns = DisplayUtils.getColumnCount(this, isInMultiWindowModeActive());
        }
        mViewMode = NoteBookBaseApplication.getInstance().getUserPreferences().getViewMode();

        // Builds the adapter of the saved view mode. Reordering is on only when sorting is allowed
        // and the sort preference equals 6.
        if (mViewMode == 500) {
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
            noteCardGridAdapter = new NoteGroupGridAdapter(this, noteCardList, mNumberOfColumns, mNoteBookId, mNoteCardListener,this);
            noteCardGridAdapter.setGroupView(true);
            noteCardGridAdapter.setGroupId(noteGroup.getId());
            gridView.setNumColumns(mNumberOfColumns);
            gridView.setVisibility(View.VISIBLE);
            animatedExpandableListView.setVisibility(View.GONE);
            setVerticalSpacing();
            if(!SortUtils.INSTANCE.isSortingAllowed()){
                gridView.setReorderNeeded(false);
            }else {
                gridView.setReorderNeeded(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() == 6);
            }
            gridView.setAdapter(noteCardGridAdapter);
            setBottomBar();
        } else {
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
            animatedExpandableListView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

            animatedExpandableAdapter = new AnimatedExpandableAdapter(this, mNoteBookId, noteCardList, mNoteCardListListener, this);
            animatedExpandableAdapter.setListView(animatedExpandableListView);
            animatedExpandableAdapter.isGroupView(true);
            animatedExpandableAdapter.setGroupId(noteGroup.getId());
            setVerticalSpacing();
            if(!SortUtils.INSTANCE.isSortingAllowed()){
                animatedExpandableListView.setReorderNeeded(false);
            }else {
                animatedExpandableListView.setReorderNeeded(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() == 6);
            }
            animatedExpandableListView.setAdapter(animatedExpandableAdapter);
            animatedExpandableListView.setNoteCardListListener(mNoteCardListListener);
            animatedExpandableListView.setData(mNoteCardListListener, animatedExpandableAdapter);
            setBottomBar();
        }

        // For an own group in grid mode, the first pre-draw expands the cards from the tapped
        // position of the parent screen. The listener removes itself so this runs once.
        if (!isNotegroupOrParentShared && mViewMode == 500) {
            ViewTreeObserver observer = gridView.getViewTreeObserver();
            if (observer != null) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        gridView.getViewTreeObserver().removeOnPreDrawListener(this);
                        int pos = getIntent().getIntExtra("position", -1);
                        gridView.expandViewsFromFirstPositionBm(pos);
                        gridView.setShrinkEnabled(true);
                        return true;
                    }
                });
            }
        }
        setStatusBarColor(getResources().getColor(R.color.transparent), true);
        removeStatusBarFromView();

        if (mRatingUtils != null) {
            mRatingUtils.setRatingListener(this);
        }
        if (mTitle != null) {
            // A real title is shown; an empty or "untitled" one appears only as the hint.
            if (!(TextUtils.isEmpty(noteGroup.getTitle()) || noteGroup.getTitle().equalsIgnoreCase("untitled"))) {
                mTitle.setText(noteGroup.getTitle());
            } else {
                mTitle.setHint(R.string.COM_NOTEBOOK_UNTITLED);
            }
        }

        // Shared groups fetch their cards from the server behind the loading view; own groups show
        // the local list.
        if (isNotegroupOrParentShared) {
            fetchNotesFromSharedNotegroup(true);
            findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        } else {
            displayEmptyView(noteCardList);
        }
        if (isNotegroupOrParentShared) {
            Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notegroup.PRIVATE_SHARE_OPEN);
        }

        // While the grid scrolls, snapshot regeneration is deferred. When it stops, the visible
        // cards are rebound so that their snapshots load.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (noteCardGridAdapter != null) {
                    boolean isScrolling = scrollState != SCROLL_STATE_IDLE;
                    noteCardGridAdapter.setScrolling(isScrolling);
                    ImageCacheUtils.setDeferSnapRegen(isScrolling);
                    if (!isScrolling) {
                        noteCardGridAdapter.rebindVisibleSnaps(gridView);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is rebuilt from scratch each time, so every cached item is looked up again and
        // its state reapplied.
        menu.clear();
        getMenuInflater().inflate(R.menu.ungroup_menu, menu);

        mMoveOption = menu.findItem(R.id.action_move);
        mCopyOption = menu.findItem(R.id.action_copy);
        mSelectOption = menu.findItem(R.id.action_select);
        mDeleteOption = menu.findItem(R.id.action_delete);
        mActionAddTags = menu.findItem(R.id.action_add_tags);
        mGroupOption = menu.findItem(R.id.action_group);
        mAddLockOption = menu.findItem(R.id.action_add_lock);
        mRemoveLockOption = menu.findItem(R.id.action_remove_lock);
        mGroupDeleteOption = menu.findItem(R.id.action_group_delete);
        mExportOption = menu.findItem(R.id.action_export);
        mSortByOption = menu.findItem(R.id.action_sort_by);
        mFilterOption = menu.findItem(R.id.action_filter);
        mViewOption = menu.findItem(R.id.action_view);
        if (mViewMode == 501) {
            mViewOption.setTitle(getResources().getString(R.string.grid_view_notebook));
            mViewOption.setIcon(R.drawable.ic_gridview_all_black__outline_24dp);
            setActionbarMenuItemColor(mViewOption.getIcon(), iconColor);
        } else {
            mViewOption.setTitle(getResources().getString(R.string.list_view_notebook));
            mViewOption.setIcon(R.drawable.ic_listview_all_black_24dp);
            setActionbarMenuItemColor(mViewOption.getIcon(), iconColor);
        }

        mActionShare = menu.findItem(R.id.action_share);
        mActionUnShare = menu.findItem(R.id.action_unshare);

        // Unsharing is offered only for a group shared with the user directly.
        if(NotegroupFragmentExtension.isNoteGroupSharedWithMe(noteGroup.getId())){
            mActionUnShare.setVisible(true);
        }

        mActionSearch = menu.findItem(R.id.action_search);
        setActionbarMenuItemColor(mActionSearch.getIcon(), iconColor);

        mActionShowCollaborators = menu.findItem(R.id.action_collaborators);
        setVisibleLockOption();
        refreshMenu();
        setFilterIcon();
        showAddToCalendar();
        showOrHideShareMenu();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dismisses the info sheet first, then deletes the card at the position saved when the info
     * sheet was opened, through the grid listener.
     */
    @Override
    public void onDelete() {
        if (mInfoBottomSheet != null) {
            mInfoBottomSheet.dismiss();
        }
        if (mNoteCardListener != null) {
            mNoteCardListener.onDelete(mLockedNoteSelectedPos);
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first. If unregistering throws, only the dark theme receiver is
        // cleared.
        super.onDestroy();
        try {
            if (darkThemeBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(darkThemeBroadcastReceiver);
                darkThemeBroadcastReceiver = null;
            }
            if (audioHeadBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(audioHeadBroadcastReceiver);
                audioHeadBroadcastReceiver = null;
            }
        } catch (Exception e) {
            darkThemeBroadcastReceiver = null;
        }
    }

    @Override
    public void onEditorFocus(@androidx.annotation.Nullable final String nCard, int index, boolean isCurrentlySaved, boolean isFromSave) {
        // Editing a card's title: index is its position in the current view.
        if (noteGroup.getId() != null) {
            if (mViewMode == 500) {
                saveGroupGridTitle(nCard, index);
            } else {
                saveGroupListTitle(nCard, index);
            }
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The column count is recomputed; only the grid uses it.
        mNumberOfColumns = DisplayUtils.getColumnCount(this, isInMultiWindowModeActive());
        if(mViewMode == 500){
            gridView.setNumColumns(mNumberOfColumns);
            setVerticalSpacing();
            noteCardGridAdapter.setColumnCount(mNumberOfColumns);
            noteCardGridAdapter.setHeightAndWidth(true);
        }
    }

    @Override
    public void onOpenTags(@NotNull Bundle args) {
        // Opens the tag screen with the sheet's arguments (request 1074).
        Intent intent = new Intent(this, TagsInfoActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 1074);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is handled after the bottom bar collapses (at once when it is not expanded);
        // the base result is returned without waiting.
        collapseBottomBar(() -> {
            switch (item.getItemId()) {
                case R.id.menu_add_lock:
                    // The lock items take the notes selected in the current view; see addLock and
                    // removeLock.
                    if(mViewMode != 500) {
                        addLock(animatedExpandableAdapter.getMultiSelectedNoteList());
                    } else if(gridView != null) {
                        addLock(noteCardGridAdapter.getMultiSelectedGroupNoteList());
                    }
                    break;
                case R.id.menu_remove_lock:
                    if(mViewMode != 500) {
                        removeLock(animatedExpandableAdapter.getMultiSelectedNoteList());
                    } else if(gridView != null) {
                        removeLock(noteCardGridAdapter.getMultiSelectedGroupNoteList());
                    }
                    break;
                case R.id.action_add_new_note:
                    onFABClick();
                    break;
                case R.id.action_deselect_all:
                    showHideDeselectCaption();
                    break;
                case R.id.action_search:
                    initiateSearch();
                    break;
                case R.id.menu_item_filter:
                    openFilterAdapter(false);
                    break;
                case R.id.menu_item_filter_clear:
                    openFilterAdapter(true);
                    break;
                case R.id.action_delete_note:
                    moveOrDeleteNotes();
                    break;
                case R.id.action_item_move_notebook:
                    moveOrDeleteNotes();
                    notifyDataChanged();
                    break;
                case R.id.action_star_selected:
                    starNotes(1);
                    break;
                case R.id.action_unstar_selected:
                    starNotes(0);
                    break;
                case R.id.action_replace_note_color:
                    replaceNoteColor();
                    break;
                case R.id.action_reminder_note:
                    addReminder();
                    break;
                case R.id.action_multi_select:
                    if(noteGroup != null) {
                        showBottomBar();
                        if(mViewMode == 500) {
                            gridView.setMultiSelectStauts(true);
                        } else {
                            animatedExpandableListView.setMultiSelectStauts(true);
                        }
                    }
                    break;
                case R.id.action_view_list:
                    rearrangeItemView(NoteConstants.VIEW_MODE_LIST);
                    break;
                case R.id.action_view_grid:
                    rearrangeItemView(500);
                    break;
                case R.id.menu_item_select_all:
                    List<ZNoteGroup> noteGroups = null;
                    // A second select-all tap clears the selection. In list mode the caption
                    // compares the selection against noteCardList, so 3 of 3 selected shows
                    // deselect all.
                    if(mViewMode == NoteConstants.VIEW_MODE_LIST) {
                        if(animatedExpandableAdapter.getMultiselectedList().size() != animatedExpandableAdapter.getItems().size()) {
                            animatedExpandableAdapter.selectAllMultiSelectList();
                            noteGroups = animatedExpandableAdapter.getItems();
                        } else {
                            if(animatedExpandableAdapter.getMultiSelectedNoteList() != null) {
                                animatedExpandableAdapter.getMultiSelectedNoteList().clear();
                            }
                            animatedExpandableAdapter.getMultiselectedList().clear();
                            showSelectAllCaption();
                        }
                        if(noteGroups != null) {
                            animatedExpandableAdapter.notifyDataSetChanged();
                            animatedExpandableAdapter.parentExpandedSelectionChanged();
                        }
                        if(animatedExpandableAdapter.getMultiselectedList().size() < noteCardList.size()) {
                            showSelectAllCaption();
                        } else {
                            showDeselectAllCaption();
                        }
                    } else if(mViewMode == 500) {
                        // Grid: anything short of all selected selects all; all selected clears.
                        if(noteCardGridAdapter.getMultiSelectedPositionList().size() != noteCardGridAdapter.getItems().size()) {
                            noteCardGridAdapter.selectAll();
                            noteGroups = (List<ZNoteGroup>) (List<?>) noteCardGridAdapter.getItems();
                        } else {
                            noteCardGridAdapter.clearMultiSelectedList();
                        }
                        if(noteGroups != null) {
                            noteCardGridAdapter.notifyDataSetChanged();
                            noteCardGridAdapter.selectionChanged();
                        }
                        if(noteCardGridAdapter.getMultiSelectedPositionList().size() < noteCardList.size()) {
                            showSelectAllCaption();
                        } else {
                            showDeselectAllCaption();
                        }
                    }
                    showMultiSelectMenu();
                    break;
                case R.id.action_marketing_link:
                    openMarketingLink();
                    break;
                case R.id.actions_refresh: {
                    // Refresh taps closer than 1000 ms to the last accepted one are ignored:
                    // accepted at T, then T+400 is dropped and T+1200 accepted.
                    if (Math.abs(System.currentTimeMillis() - lastClickTime) > minClickInterval) {
                        lastClickTime = System.currentTimeMillis();
                        getISyncActivtyHelper().onHostAction(false);
                        Analytics.INSTANCE.logAction(AnalyticsActions.NOTE_OVERFLOW_MENU_SYNC);
                        Analytics.INSTANCE.logAppticsAction(ZAEvents.NOTEBACK.NOTE_OVERFLOW_MENU_SYNC);
                    }
                    break;
                }
                default: // the items of the screen's own menu (ungroup_menu)
                    handleMenuItemClick(item);
                    break;
            }});
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Image memory goes back to normal when the screen leaves the front. The lock receiver is
        // unregistered, and a title still being edited is saved.
        Glide.get(this).setMemoryCategory(MemoryCategory.NORMAL);
        unRegisterForLockResponse(mLockSessionBroadCast);
        updateTitle();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this screen is in front, image caching uses the low memory category.
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);
        registerDarkThemeReceiver();
        registerForLockResponse(mLockSessionBroadCast);
        refreshFilterIfApplied();
    }

    final void isNoteEmpty() {
    }

    private boolean isNeedToStartNoteActivity() {
        return true;
    }

    public void onSelectedNewNote(String data) {
        // Over the storage limit, the paid sheet appears and no note is created.
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "STORAGE_ALERT");
            PaidUtils.showPaidFeaturesBottomSheet(this, getSupportFragmentManager(), "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                @Override
                public void onPurchaseSuccess(@Nullable Bundle result) {
                }
            });
            return;
        }
        collapseBottomBar(() -> {
            ((BaseActivity) NoteCardActivity.this).onSelectedNewNote_(data);
        });
    }

    private void applyLock(ZNote note) {
        // Any share the user made on the note is removed before it is locked. Sync status 2 is
        // kept and any other becomes 21; then the note is saved and sync command 322 queued.
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        if(privateShareDataHelper.isNoteOrParentSharedByMe(note.getId())) {
            privateShareDataHelper.unShareSentNote(note);
        }
        getNoteDataHelper().refreshNote(note);
        note.setLocked(true);
        getNoteDataHelper().updateNotebookLastModifiedDate(note.getZNotebook());
        int zNoteSyncStatus = note.getConstructiveSyncStatus();
        if (zNoteSyncStatus != 2) {
            note.setConstructiveSyncStatus(21);
        }
        getZNoteDataHelper().saveNote(note);
        sendSyncCommand(322, note.getId());

        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "ADD_LOCK");
    }

    public void revertMultiSelectOptions() {
        // Leaves multi-select in the current view: the selection is cleared, the title shown
        // again, the caption reset and the default menu back.
        if (mViewMode == 500) {
            gridView.setMultiSelectStauts(false);
            noteCardGridAdapter.clearMultiSelectedList();
            mTitle.setVisibility(View.VISIBLE);
            mSelectionView.setVisibility(View.GONE);
            showSelectAllCaption();
            noteCardGridAdapter.notifyDataSetChanged();
            hideMultiSelectOption();
        } else {
            animatedExpandableListView.setMultiSelectStauts(false);
            animatedExpandableAdapter.clearMultiSelectedList();
            mTitle.setVisibility(View.VISIBLE);
            mSelectionView.setVisibility(View.GONE);
            showSelectAllCaption();
            animatedExpandableAdapter.notifyDataSetChanged();
            hideMultiSelectOption();
        }
    }

    @Override
    public void showAppLockActivity() {
        // Asks the lock screen for the stored note with action 2, handled in handleLockResult.
        getUiOpenUtil().showAppLockActivityForResult(this, 1040, mLockSelectedNote, 2);
    }

    public void showBottomBar() {
        try {
            // Sets the bar and its divider to GONE and decides only the add button. In a group
            // shared with the user, the button shows only if the group is editable.
            if(mBottomBarShadowView != null) {
                mBottomBarShadowView.setVisibility(View.GONE);
            }
            if(getBottomBar() != null) {
                getBottomBar().setVisibility(View.GONE);
            }
            if(NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                NotegroupFragmentExtension.isNoteGroupEditable(noteGroup.getId(), isEditable -> {
                    if(isEditable) {
                        if(mNewNoteFAB != null) {
                            mNewNoteFAB.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if(mNewNoteFAB != null) {
                            mNewNoteFAB.setVisibility(View.GONE);
                        }
                    }
                    return Unit.INSTANCE;
                });
            } else {
                if(mNewNoteFAB != null) {
                    mNewNoteFAB.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    private boolean isDifferentNoteCreateInFilter(long noteGroupTypeId) {
        boolean status = false;
        // With an active filter, true when the given template id is not among the filtered types.
        if(mFilterModel != null && mFilterModel.isApplied()) {
            if(!mFilterModel.isNoteTemplateTypePresent(noteGroupTypeId)) {
                status = true;
            }
        }

        return status;
    }

    public boolean isDifferentNoteCreateInFilter(String noteGroupTypeName) {
        boolean status = false;
        if(mFilterModel != null && mFilterModel.isApplied()) {
            // An unknown type name is never filtered out.
            ZNoteTypeTemplate mNoteTemplate = getZNoteDataHelper().getZNoteTypeTemplate(noteGroupTypeName);
            if(mNoteTemplate == null) {
                return false;
            }
            if(!mFilterModel.isNoteTemplateTypePresent(mNoteTemplate.getId())) {
                status = true;
            }
        }

        return status;
    }

    public void refresh(long bookSqlId) {
        // Despite the parameter name, this is a note id: the note is marked dirty and its snapshot
        // regenerated.
        ZNote childNote = getNoteDataHelper().getNoteForId(bookSqlId);
        childNote.setDirty(true);
        updateSnap(childNote);
    }

    private void refreshFilterIfApplied() {
    }


    @SuppressLint ("StaticFieldLeak")
    public void updateGroupInDB() {

        // The group is saved on a background task, then the notebook date and the group's modified
        // date are stamped and the group saved again.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                noteGroup.setDirty(true);
                getNoteDataHelper().saveNoteGroup(noteGroup);
                getNoteDataHelper().updateNotebookLastModifiedDate(noteGroup.getZNotebook());
                noteGroup.setLastModifiedDate(new Date());
                getNoteDataHelper().saveNoteGroup(noteGroup);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }

        }.execute();

    }

    private void dispatchMultiSelectUngroupSync(@Nullable ZNote noteCard) {
        // A note without an id sends nothing; sync command 702 goes out with the flag set to true.
        if (noteCard == null || noteCard.getId() == null) return;
        sendSyncCommand(702, noteCard.getId(), true);
    }

    public ArrayList<ZNoteGroup> populateList() {
        // The cards of the open group, filtered and sorted by the extension.
        return NoteCardActivityExtensionKt.populateListWithSort(noteGroup, mFilterModel);
    }

    private NoteGroupsHelper mNoteGroupsHelper;

    /** Applies this screen's final data-set changes (a group delete after its undo window). */
    NoteGroupsHelper getNoteGroupsHelper() {
        // Created on first use; it applies a delete once the undo window has passed.
        if (mNoteGroupsHelper == null) {
            mNoteGroupsHelper = new NoteGroupsHelper(this);
        }
        return mNoteGroupsHelper;
    }

    public void showSnackBar(int deletedPosition) {
        // In a group shared with the user, the card is removed at once with no undo snackbar. The
        // toast fires when the card in deletedNoteGroup holds no notes.
        boolean shouldRemove = true;
        if(isNotegroupOrParentShared) {
            shouldRemove = false;
        } else if(noteGroup != null && noteGroup.getId() != null) {
            if(NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                shouldRemove = false;
            }
        }
        if(!shouldRemove) {
            ShortcutUtils.disableShortcut(this, deletedNoteGroup);
            gridView.removeGridCell(deletedPosition, () -> {
                if (deletedNoteGroup == null || deletedNoteGroup.getNotes() == null || deletedNoteGroup.getNotes().size() == 0) {
                    Toast.makeText(NoteCardActivity.this, R.string.note_group_is_not_available, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        // The position and card are saved for undo, the card leaves the view, and the bottom bar
        // makes room for the snackbar.
        this.deletedPosition = deletedPosition;
        if(mViewMode == 500) {
            deletedNoteGroup = noteCardGridAdapter.getItem(deletedPosition);
            gridView.removeGridCell(deletedPosition, null);
        } else {
            deletedNoteGroup = animatedExpandableAdapter.getItem(deletedPosition);
            noteCardList.remove(deletedPosition);
            animatedExpandableAdapter.notifyDataSetChanged();
        }
        hideBottomBar();
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.notecard_trashed, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.snackbar_action_undo_notebook, this);
        this.snackbar = snackbar;
        this.snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // The delete is committed only when the snackbar closes without its undo action
                // and isDataChanged is false; onUndo sets that flag to false.
                if(event != Snackbar.Callback.DISMISS_EVENT_ACTION && !isDataChanged) {
                    NotesFragment.DataSetState state = new NotesFragment.DataSetState();
                    state.setModified(true);
                    state.setModifiedType(NotesFragment.DataSetState.MODIFIED_TYPE_GRP_DELETED);
                    NoteCardActivity.this.getNoteGroupsHelper().refresh(state, new ZNotebook());
                    PanelUtils.getInstance().onWeightSumChanged(1.0f,700);
                    ShortcutUtils.disableShortcut(NoteCardActivity.this, deletedNoteGroup);
                }
            }

            @Override
            public void onShown(Snackbar transientBottomBar) {}
        });
        this.snackbar.show();
    }

    @Override
    public void onUndo() {
        // The card goes back into the grid at its old position and is added to noteCardList.
        noteCardList.add(deletedNoteGroup);
        gridView.addNoteCardGridCell(deletedNoteGroup, null, deletedPosition);
        isDataChanged = false;
    }

    public void showOrHideShareMenu() {
        NoteCardActivityExtensionKt.showOrHideShareMenuExt(this);
    }

    public void setVisibleLockOption() {
        // Example: a selection of an unlocked and a locked card hides both items. All selected
        // cards locked shows only remove lock. All unlocked shows only add lock. No selection
        // hides both.
        if(noteCardGridAdapter != null){
            ArrayList<Integer> multiSelectedList = new ArrayList<>(noteCardGridAdapter.getMultiSelectedPositionList());
            if (multiSelectedList.size() > 0) {
                for (Integer integer : multiSelectedList) {
                    if (integer.intValue() < noteCardGridAdapter.getNoteGroupList().size()) {
                        ZNoteGroup group = noteCardGridAdapter.getNoteGroupList().get(integer);
                        if (group != null && group.getNotes() != null && group.getNotes().size() != 0) {
                            if (!group.getNotes().get(0).isLocked()) {
                                // The lock can be added only when none of the selected groups is locked
                                boolean hasLockedGroup = false;
                                for (Integer i : multiSelectedList) {
                                    if (i.intValue() < noteCardGridAdapter.getNoteGroupList().size()) {
                                        group = noteCardGridAdapter.getNoteGroupList().get(i);
                                        if (group != null && group.getNotes() != null && group.getNotes().size() != 0) {
                                            if (group.getNotes().get(0).isLocked()) {
                                                hasLockedGroup = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (mAddLockOption != null) {
                                    mAddLockOption.setVisible(!hasLockedGroup);
                                }
                                if (mRemoveLockOption != null) {
                                    mRemoveLockOption.setVisible(false);
                                }
                                return;
                            }
                        }
                    }
                }
                if (mAddLockOption != null) {
                    mAddLockOption.setVisible(false);
                }
                if (mRemoveLockOption != null) {
                    mRemoveLockOption.setVisible(true);
                }
            } else {
                if (mAddLockOption != null) {
                    mAddLockOption.setVisible(false);
                }
                if (mRemoveLockOption != null) {
                    mRemoveLockOption.setVisible(false);
                }
            }
        }

    }

    public void showMaximumReachedAlert() {
        CustomAlert customAlert = new CustomAlert(this);

        // Paid users reach the depth limit and get an OK button. Others get cancel and an upgrade
        // button that opens the paid sheet.
        if (PaidUtils.INSTANCE.isPaidUser()) {
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.MAX_DEPTH_REACHED_ALERT_SHOWN);
            customAlert.setCustomMessage(getResources().getString(R.string.text_create_group_depth_reached_error));
            customAlert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_OK));
        } else {
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.UPGRADE_ALERT_SHOWN);
            customAlert.hideTitle();
            customAlert.setCustomMessage(getResources().getString(R.string.text_create_collection_error));
            customAlert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
            customAlert.setPositiveBtnCaption(getResources().getString(R.string.upgrade_now));
        }
        customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
            @Override
            public void onNegativeBtnClicked() {
                customAlert.cancelDialog();
            }

            @Override
            public void onPositiveBtnClicked() {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NESTED_COLLECTION");
                showNestedCollectionPaidFeatureBottomSheet();
            }

            @Override
            public void onCancel() {}

            @Override
            public void onDismiss() {}
        });
        customAlert.showAlertDialog(this);
    }

    @Override
    public void showPremiumDialog() {

    }


    public void showNestedCollectionPaidFeatureBottomSheet() {
        // Both outcomes are only logged.
        PaidUtils.showPaidFeaturesBottomSheet(this, getSupportFragmentManager(), "com.zoho.notebook.nested_collection", null, new PaidUtils.PaidUtilImpl() {
            @Override
            public void onBannerCancel() {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL","NESTED_COLLECTION");
            }

            @Override
            public void onPurchaseSuccess(@Nullable Bundle result) {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS","NESTED_COLLECTION");
            }
        });
    }

    public void refreshAllNoteCards() {
        // The filter's shared flag is recomputed, since sharing may have changed, before the cards
        // are rebuilt and rebound in the current view.
        if(noteGroup != null) {
            if(mFilterModel != null) {
                boolean noteGroupOrParentShared = NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId());
                boolean isShared = getPrivateShareDataHelper().isSharedByMe(noteGroup.getId(), 2);
                mFilterModel.setBookOrGroupShared(noteGroupOrParentShared || isShared);
            }
            ArrayList<ZNoteGroup> noteGroups = populateList();
            displayEmptyView(noteGroups);

            if(noteCardList != null) {
                noteCardList.clear();
                noteCardList.addAll(noteGroups);
                if(mViewMode == 500) {
                    if(noteCardGridAdapter != null) {
                        noteCardGridAdapter.set(noteCardList);
                    }
                } else {
                    if(animatedExpandableAdapter != null) {
                        animatedExpandableAdapter.setData((ArrayList<ZNoteGroup>) noteCardList);
                        animatedExpandableAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void showMultiSelectMenu() {
        // Shows or hides the selection menu and the "N selected" caption for the current view. The
        // caption offers deselect all only when every card is selected.
        if (mViewMode == 500) {
            if(noteCardGridAdapter != null){
                if (noteCardGridAdapter.getMultiSelectedPositionList().size() > 0) {
                    showMultiselectOption();
                } else {
                    hideMultiSelectOption();
                }
                String title = noteCardGridAdapter.getMultiSelectedPositionList().size() + " " +getString(R.string.selected_notebook);
                mTitle.setVisibility(View.GONE);
                mSelectionView.setText(title);
                mSelectionView.setVisibility(View.VISIBLE);
                mActionSearch.setVisible(false);
                if (noteCardGridAdapter.getMultiSelectedPositionList().size() == noteCardGridAdapter.getItems().size()) {
                    showDeselectAllCaption();
                } else {
                    showSelectAllCaption();
                }
            }else{
                hideMultiSelectOption();
            }
        } else {
            if (animatedExpandableAdapter.getMultiselectedList().size() > 0) {
                showMultiselectOption();
            } else {
                hideMultiSelectOption();
            }
            String title = animatedExpandableAdapter.getMultiselectedList().size() + " " + getString(R.string.selected_notebook);
            mTitle.setVisibility(View.GONE);
            mSelectionView.setText(title);
            mSelectionView.setVisibility(View.VISIBLE);
            mActionSearch.setVisible(false);
            if (animatedExpandableAdapter.getMultiselectedList().size() == animatedExpandableAdapter.getItems().size()) {
                showDeselectAllCaption();
            } else {
                showSelectAllCaption();
            }
        }
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        // Always registers, whatever the caller passes.
        super.setCanRegisterSyncCommunicator(true);
    }

    @Override
    public void hideMapView() {

    }

    @Override
    public void registerLockResponse(@NotNull BroadcastReceiver broadcastReceiver) {
        registerForLockResponse(broadcastReceiver);
    }

    @Override
    public void unregisterLockResponse(@NotNull BroadcastReceiver broadcastReceiver) {
        unRegisterForLockResponse(broadcastReceiver);
    }

    @Override
    public void onMarkDirty(@NotNull Intent dirtyIntent) {

    }

    @Override
    public void onShowLockActivityForTitleSelection() {

    }

    @Override
    public void onSendSyncCommand(int syncCommand, long sqlId) {
        sendSyncCommand(syncCommand, sqlId);
    }

    @Override
    public void onSendSyncCommandWithAssociation(int syncCommand, long assoiatedSqlId, boolean addAutoCloseNote, long sqlId) {
        // The auto-close flag is always passed as false.
        sendSyncCommandWithAssociation(syncCommand,assoiatedSqlId,false,sqlId);
    }

    @Override
    public void onTitleClick(int size) {

    }

    @Override
    public void onCancel() {

    }

    public void showAddToCalendar() {

    }

    @Override
    public void showRating() {

    }

    // Members the options-menu switch and the group option sheet call, done through this screen's
    // own menu, selection, lock and reminder paths.

    /** Last accepted refresh tap, for the repeat guard of the refresh menu item. */
    private long lastClickTime = 0L;
    /** A refresh tap within this many milliseconds of the last accepted one is ignored. */
    private final long minClickInterval = 1000L;

    /**
     * The notes behind the current selection: a single-note card gives its note, a group card all
     * of its notes (the same card rule as getSharedNotesAvailableInSelectedList), then the notes
     * selected inside an expanded group. Each note is listed once.
     */
    private List<ZNote> getSelectedNotesForMenu() {
        // One-note cards give their first note, nested groups all their notes, and then the notes
        // selected inside an expanded group follow; the id set keeps each note once.
        List<ZNote> notes = new ArrayList<>();
        Set<Long> seenIds = new HashSet<>();
        for (ZNoteGroup group : getSelectedNoteGroupsByCurrentView()) {
            if (group == null || group.getNotes() == null || group.getNotes().isEmpty()) {
                continue;
            }
            List<ZNote> cardNotes = group.getCurrentViewType() == 0
                    ? group.getNotes().subList(0, 1) : group.getNotes();
            for (ZNote note : cardNotes) {
                if (note != null && note.getId() != null && seenIds.add(note.getId())) {
                    notes.add(note);
                }
            }
        }
        for (ZNote note : getSelectedNotesByCurrentView()) {
            if (note != null && note.getId() != null && seenIds.add(note.getId())) {
                notes.add(note);
            }
        }
        return notes;
    }

    /**
     * Locks the selected notes the caller passes: the same path as the add-lock menu item, which
     * reads the selection from the adapter (lock screen first for a new password).
     */
    private void addLock(List<ZNote> notes) {
        // The list only gates an empty selection; the lock itself goes through addLockToGroup.
        if (notes == null || notes.isEmpty()) {
            return;
        }
        addLockToGroup();
    }

    /**
     * Unlocks the selected notes the caller passes: the same path as the remove-lock menu item,
     * the app lock screen first, then performLockOperation(false) through handleLockResult (22).
     */
    private void removeLock(List<ZNote> notes) {
        // Action 22 returns to handleLockResult, which removes the lock.
        if (notes == null || notes.isEmpty()) {
            return;
        }
        getUiOpenUtil().showAppLockActivityForResult(this, 1040, null, 22);
    }

    /** Same as a tap on the new-note button: shows or hides the note create options. */
    private void onFABClick() {
        if (areOptionsVisible) {
            NoteBookActivityExtensionKt.hideNoteCreateOptions(NoteCardActivity.this);
        } else {
            NoteBookActivityExtensionKt.showNoteCreateOptions(NoteCardActivity.this);
        }
    }

    /** Clears the selection of the current view and puts the menu caption back to select all. */
    private void showHideDeselectCaption() {
        // Clears the notes and positions selected in the list, or the grid's selection.
        if (mViewMode == 501) {
            if (animatedExpandableAdapter != null) {
                if (animatedExpandableAdapter.getMultiSelectedNoteList() != null) {
                    animatedExpandableAdapter.getMultiSelectedNoteList().clear();
                }
                animatedExpandableAdapter.getMultiselectedList().clear();
                animatedExpandableAdapter.notifyDataSetChanged();
            }
        } else if (noteCardGridAdapter != null) {
            noteCardGridAdapter.clearMultiSelectedList();
            noteCardGridAdapter.notifyDataSetChanged();
        }
        showSelectAllCaption();
        showMultiSelectMenu();
    }

    /**
     * Opens the filter sheet, or with clear set drops the applied filter and reloads the cards the
     * way the sheet's clear action does.
     */
    private void openFilterAdapter(boolean clear) {
        // Clear mirrors the filter sheet's own clear: the model is reset, the icon updated, and
        // the cards refetched or rebuilt.
        if (!clear) {
            handleFilter();
            return;
        }
        if (mFilterModel != null) {
            mFilterModel.refresh();
        }
        setFilterIcon();
        if (getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
            isFetching = false;
            fetchNotesFromSharedNotegroup(true);
        } else {
            refreshAllNoteCards();
        }
    }

    /** Redraws the current view's adapter and marks the group's data as changed for the caller. */
    private void notifyDataChanged() {
        // Only redraws; the data is not reloaded.
        isDataChanged = true;
        if (mViewMode == 501) {
            if (animatedExpandableAdapter != null) {
                animatedExpandableAdapter.notifyDataSetChanged();
            }
        } else if (noteCardGridAdapter != null) {
            noteCardGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stars (1) or unstars (0) the selected notes, saving each as a patch update and queueing sync
     * command 322, as the single-card favourite action does; then leaves multi-select.
     */
    private void starNotes(int star) {
        // 1 stars and 0 unstars; each note is saved as a patch update and queues sync command 322.
        boolean isFavorite = star == 1;
        for (ZNote note : getSelectedNotesForMenu()) {
            note.setFavorite(isFavorite);
            getZNoteDataHelper().setConstructiveStatusAsPatchUpdate(note);
            getZNoteDataHelper().saveNote(note);
            updateSingleNoteSnap(note);
            sendSyncCommand(322, note.getId());
        }
        isDataChanged = true;
        revertMultiSelectOptions();
    }

    /** Opens the reminder screen for the first selected note (-1: a reminder on the whole note). */
    private void addReminder() {
        // The reminder screen opens for the first note of the selection only, and multi-select
        // ends at once.
        List<ZNote> notes = getSelectedNotesForMenu();
        if (notes.isEmpty()) {
            return;
        }
        getFunctionalHelper().startReminderActivity(this, notes.get(0).getId(), -1L, false);
        revertMultiSelectOptions();
    }

    /** Switches the cards to the given view mode (500 grid, 501 list), as the view menu item does. */
    private void rearrangeItemView(int viewMode) {
        // Records the switch for the caller before applying it.
        isViewModeChanged = true;
        setViewMode(viewMode);
    }

    /**
     * The group option sheet's delete: the card at the given position goes through the same
     * delete path as a swipe on it.
     */
    private void performDeleteGroupOperation(int position) {
        // Goes through the grid listener's delete, so positions refer to the grid adapter.
        if (mNoteCardListener != null) {
            mNoteCardListener.onDelete(position);
        }
    }

    /**
     * Recolours the selected notes: a colour picker dialog (the note colour view the info sheet
     * uses) opens, and the picked colour is saved on each note as a patch update with sync command
     * 322, as the single-card favourite action saves; then multi-select ends.
     */
    private void replaceNoteColor() {
        // The picker starts at the first selected note's colour, or the data helper's default when
        // it has none; picking a colour applies it to every selected note and closes the dialog.
        final List<ZNote> notes = getSelectedNotesForMenu();
        if (notes.isEmpty()) {
            return;
        }
        com.zoho.notebook.views.NoteColorView colorView = new com.zoho.notebook.views.NoteColorView(this);
        Integer currentColor = notes.get(0).getColor();
        colorView.setViewContent(this, currentColor != null ? currentColor : getZNoteDataHelper().getColorForNote(), true);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(colorView)
                .setNegativeButton(R.string.COM_NOTEBOOK_CANCEL, null)
                .create();
        colorView.setColorChangeListener(new com.zoho.notebook.interfaces.ColorChangeListener() {
            @Override
            public void onColorChange(int color, boolean isColorPicker, boolean isRecent, boolean isForManualShape) {
                for (ZNote note : notes) {
                    note.setColor(color);
                    note.setLastModifiedDate(new Date());
                    getZNoteDataHelper().setConstructiveStatusAsPatchUpdate(note);
                    getZNoteDataHelper().saveNote(note);
                    updateSingleNoteSnap(note);
                    sendSyncCommand(322, note.getId());
                }
                isDataChanged = true;
                dialog.dismiss();
                revertMultiSelectOptions();
            }

            @Override
            public void onColorFocus(boolean isFocus, int color) {
            }

            @Override
            public void onAlphaChange(int alpha) {
            }

            @Override
            public void onColorPickerDestroy(boolean reset, boolean isForManualShape) {
            }
        });
        dialog.show();
    }

    /** Whether the app lock is on in the user's preferences. */
    private boolean isLockModeEnabled() {
        // Read from the user preferences.
        return userPreferences.isLockModeEnable();
    }

    /**
     * Starts multi-select on the current view (grid 500, else the list) the way a long press starts
     * it, and refreshes the menu for it.
     */
    private void enterMultiSelectMode() {
        // Unlike performSelection, nothing is selected here; the caller selects the card
        // afterwards.
        if (mViewMode == 500) {
            gridView.setMultiSelectStauts(true);
        } else {
            animatedExpandableListView.setMultiSelectStauts(true);
        }
        refreshMenu();
    }
}
