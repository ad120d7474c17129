package com.zoho.notebook.activities;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.fragments.SupportNoteGroupGridKt;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.info.NoteCardInfoBottomSheet;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.tags.TagsInfoBottomSheet;
import com.zoho.notebook.tags.TagsInfoView;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.util.List;

/**
 * Acts as its own click, undo, rating, info-sheet and notebook-event listener, so those callbacks
 * all reach this one activity instance.
 */
public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener, RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    private Toolbar toolbar;
    public NoteGroupGridAdapter noteCardGridAdapter;
    public AnimatedExpandableAdapter animatedExpandableAdapter;
    public List<ZNoteGroup> noteCardList;
    public ZNoteGroup noteGroup;
    public int noteGroupPosition;
    private ZNoteDataHelper noteDataHelper;
    protected SupportNoteGroupGridKt supportNoteGroupGrid;

    FloatingActionButton mNewNoteFAB;
    private View mNoNotesView;
    public ZNGridView gridView;
    public AnimatedExpandableListView animatedExpandableListView;
    /**
     * These menu item fields start as null and stay null until assigned, so any code reading them
     * must cope with null.
     */
    public MenuItem mCopyOption, mMoveOption, mDeleteOption, mViewOption,
            mAddLockOption, mRemoveLockOption, mGroupOption, mGroupDeleteOption,
            mFilterOption, mSelectOption, mSortByOption, mExportOption,
            mActionSearch,mActionShare,mActionUnShare,mActionShowCollaborators,mActionAddTags;

    private View mBottomBarView;
    private View mBottomBarShadowView;
    private RecyclerView mBottomBarRecycleView;
    private CustomTextView mSelectionView;
    private CustomTextView mActionView;
    private NonAdapterTitleTextView mTitle;
    private Snackbar mSnackbarSync;
    private ScreenHelper mScreenHelper;
    private StorageUtils mStorageUtils;
    private FunctionalHelper mFunctionalHelper;
    private NoteCardInfoBottomSheet mInfoBottomSheet;
    private Snackbar snackbar;
    private CoordinatorLayout coordinatorLayout;
    private int deletedPosition;
    public ZNoteGroup deletedNoteGroup;
    private ZNote deletedNote;
    long notebookId;
    /**
     * The TAG_ constants must keep distinct values, or one tag could not be told from another.
     */
    private static final int DEFAULT_POSITION = 0;
    private static final int TAG_SELECT = 1;
    private static final int TAG_CANCEL = 2;
    private static final int TAG_UNGROUP = 3;
    private static final int TAG_SELECTALL = 4;
    private static final int TAG_DESELECTALL = 5;
    private int mLockedNoteSelectedPos;

    /**
     * These flags all start as false until set.
     */
    private boolean isGroupMoved, isGroupCopied, isUngrouped,
            isMoreOptionMove, isGroupDelete, isNoteDeleted, isNotebookCoverGen, isGroupDeleteFromSync,
            isCollapseAnimation, isBottomBarReordered, isGroupEmpty;
    boolean isDataChanged, mFirstTimeProcess, isViewModeChanged, areOptionsVisible;
    public boolean isFetching;
    private int mNumberOfColumns;
    public int mViewMode;
    private int mSelectedPosition;
    private Bundle mLockSelectedNoteBundle;
    private ZNote mLockSelectedNote;
    /**
     * Boxed Long, so it starts as null rather than 0, and unboxing it before it is assigned throws
     * NullPointerException.
     */
    private Long mLastModifiedNoteId;
    private BroadcastReceiver darkThemeBroadcastReceiver;

    private BroadcastReceiver mLockSessionBroadCast;
    private BroadcastReceiver audioHeadBroadcastReceiver;
    public long mNoteBookId;

    private PrivateShareDataHelper mPrivateShareDataHelper;
    private boolean isNotegroupOrParentShared;
    private boolean isOpenedFromGroup;
    private SnapshotUtil mSnapshotUtil;
    public PaidFrameworkUtils mPaidFrameworkUtils;
    int iconColor;
    public FilterModel mFilterModel;
    public TagsInfoBottomSheet mTagsBottomSheet;
    /**
     * Declared final with no initializer, so every constructor must assign it exactly once, and it
     * cannot be reassigned later.
     */
    private final TagsInfoView.TagsInfoListener mTagsInfoListener;
    private CloudAdapter cloudAdapter;

    private Intent mImageNoteData;
    public boolean mLockStatus;
    private NoteCardGridViewListener mNoteCardListener;
    private NoteCardListListener mNoteCardListListener;

}
