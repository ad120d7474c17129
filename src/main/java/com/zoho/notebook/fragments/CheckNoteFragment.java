package com.zoho.notebook.fragments;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.WindowLayoutInfo;
import com.google.android.material.snackbar.Snackbar;
import com.obvotec.util.temp.APIUtil;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts;
import com.zoho.notebook.sharing.models.CollaboratorsPopupAdapter;
import com.zoho.notebook.tags.TagsPopupAdapter;
import com.zoho.notebook.tags.ZTagSuggestion;
import com.zoho.notebook.utils.AnalyticsUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;
import java.util.ArrayList;
import java.util.List;

public class CheckNoteFragment extends BaseCardFragmentKotlin implements CheckRecycleItemChangedListener, View.OnClickListener, ColorChangeListener, RatingListener, OnStartDragListener, RecyclerListAdapter.ChecklistListener {

    /**
     * The screen name and tag set here match the strings used in the analytics calls below.
     */
    public CheckNoteFragment() {
        titleChangeHasEditMode = true;
        mScreenName = "CHECK_NOTE";
        mTag = "NOTE_CHECK";
    }

    private static final int EXPORT_AS_IMAGE_MAX_FULL_HEIGHT = 50000;
    boolean firstImeBackPress = true;
    boolean isSearch = false;
    int previousPosition = -1;
    int nextPosition = 1;
    ZNote mCommitedNote;
    VersionNote mVersionNote;
    MenuItem mActionCloseSearch;
    MenuItem mActionShare;
    View mSearchContainer;
    View mToolContainer;
    CustomEditText mSearchText;
    TextView mSearchResultCount;
    ImageView findNext;
    ImageView findPrevious;

    private boolean isTagDeepLink = false;

    private final Handler autoSaveHandler = new Handler();
    private boolean autoSaveRunning = false;

    // Saves the checklist every 5 seconds while it is being edited.
    private final Runnable autoSaveRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isReadMode) {
                Log.d("Notes", "Check List Auto Save attempted");
                saveNote(true, false);
            }
            // The flag is checked after the save, so a run already in progress finishes its save
            // even if the flag was cleared.
            if (autoSaveRunning) {
                autoSaveHandler.postDelayed(this, 5000L);
            }
        }
    };

    protected int mColor;
    private NoteColorView noteColorView;
    private boolean isColorChanged;
    private int color;
    private Snackbar snackbar;
    private Snackbar snackbarSync;
    private Snackbar backupVersionSnackbar;
    protected boolean isStatusBarTransparent = false;
    private View mToolBarView;
    private RecyclerView mNoteEditorToolbar;
    private Toolbar toolBar;
    protected View v;
    protected ConstraintLayout rootView;
    protected PopupWindow colorPopup;
    private final MultiWindowAbstractDragListener multiWindowAbstractDragListener = new MultiWindowAbstractDragListener() {
        @Override
        public void onDragLink(View v, String content) {
            super.onDragLink(v, content);
            handleDragText(v, content);
        }

        @Override
        public void onDragText(View v, String content) {
            super.onDragText(v, content);
            handleDragText(v, content);
        }
    };
    boolean isAlreadyReceivedBroadcast = false;
    private final boolean versionViewShown = false;
    private Bundle extras;
    private int itemLineCount;
    private int tagStart;
    protected int atMentionStart;
    protected int atMentionEnd;
    private int tagEnd;
    private boolean isTagInsert = false;
    private boolean isAtMentionInsert = false;
    private String tagPattern = "";
    protected String atMentionPattern = "";
    private EditTextMultiLineNoEnterRecycleView taggedItem;
    protected EditTextMultiLineNoEnterRecycleView atMentionItem;
    private ArrayList<ZTagSuggestion> tagsList = null;
    private boolean mIsTagAssociationLimitExceeded = false;
    private boolean mIsTagCreationLimitExceeded = false;
    private ListPopupWindow tagsPopup;
    protected ListPopupWindow atMentionsPopup;
    private TagsPopupAdapter tagsPopupAdapter;
    protected boolean colorChooser;
    protected int actionType;
    protected CollaboratorsPopupAdapter collaboratorsPopupAdapter;
    protected ArrayList<APIUserContacts> atMentionSuggestions;

    protected int tagPopupX = 0, tagPopupY;
    boolean isUpdateOnVersions = false;
    protected boolean isNeedToSendSyncCommand = false;
    boolean isFirstCommit = true;
    private boolean isCommitAvailable = false;
    RecyclerListAdapter listAdapter;
    int mCommitCount = 0;
    boolean isReadMode = true;

    private final BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A note is treated as read only when it has expired or the fragment is in read-only
            // mode; a null note alone does not make it read only.
            boolean isReadOnly = (mZNote != null && mZNote.isExpired()) || isReadOnlyMode;
            if (mNoteEditorToolbar != null) {
                mNoteEditorToolbar.setVisibility(View.GONE);
            }
            if (checkListView != null) {
                checkListView.setReadOnly(isReadOnly);
                checkListView.setZNote(mZNote);
            }
            if (listAdapter != null) {
                // Refreshes every row so each one redraws with the new read-only state.
                listAdapter.notifyItemRangeChanged(0, listAdapter.getItems().size());
            }
        }
    };

    /**
     * Every event is logged under NOTE_CHECK. Creating and associating a tag is also split into
     * two TAG events; any other event is logged under TAG unchanged. The campaign event is added
     * in either branch during a tag deep-link session.
     */
    private void addTagAnalytics(String event) {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", event, Source.TAGS_POPUP);
        if (event.equals("CREATE_AND_ASSOCIATE_TAG")) {
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "TAG", "CREATE_TAG", Source.TAGS_POPUP);
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "TAG", "ASSOCIATE_TAG", Source.TAGS_POPUP);
            if (NoteBookActivity.isTagDeepLinkSession) {
                AnalyticsUtil.addTagEmailCampaignAnalytics("CHECK_NOTE");
            }
        } else {
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "TAG", event, Source.TAGS_POPUP);
            if (NoteBookActivity.isTagDeepLinkSession) {
                AnalyticsUtil.addTagEmailCampaignAnalytics("CHECK_NOTE");
            }
        }
    }

    private final boolean titleChangeHasEditMode;
    private boolean isReadOnlyMode;
    private boolean mIsRecent;
    private ItemTouchHelper mItemTouchHelper;
    MenuFunctionalListener mMenuFunctionalListener = new MenuFunctionalListener() {
    };
    private final CloudAdapter cloudAdapter = new CloudAdapter() {
    };
    protected int itemLineHeight;
    protected int itemBottom;
    protected int listBottom;
    private CustomTextView mVersionTitle;
    private CustomTextView pipTitleView;
    private AlertDialog mUpdateAlert;
    int currentPosition = 0;
    private boolean isQuickNote = false;
    private int mWidgetType = -1;
    protected boolean isRefetchNote = true;
    protected FrameLayout flexLayout;
    protected WindowLayoutInfo currentLayoutInfo;
    private boolean isTitleUpdated;
    protected CheckListRecycleView checkListView;
    private Check deletedCheck;
    private boolean haveToCommit = false;
    private BroadcastReceiver connectionReceiver;

    private void addCreateAnalytics() {
        // The private-share event is logged in addition to the create event below, not instead of
        // it.
        if (mZNote != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.PRIVATE_SHARE_NOTE_CREATE);
        }
        // Quick notes take priority over the widget type. Widget type 1 is logged as the widget
        // toolbar and 2 as the widget; -1 or any other value logs a create with no source.
        if (isQuickNote) {
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CREATE", Source.QUICK_NOTES);
        } else if (mWidgetType == 1) {
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CREATE", Source.WIDGET_TOOL_BAR);
        } else if (mWidgetType == 2) {
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CREATE", Source.WIDGET);
        } else {
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CREATE");
        }
    }

    /**
     * The note is saved before deletion so the snapshot and delete act on its latest content. The
     * snapshot is replaced only when the note asks for one. getArguments() must not be null at
     * that point.
     */
    private void deleteCheck() {
        saveNote(false, false);
        if (mZNote != null && mZNote.isShouldGenerateSnapshot()) {
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
        }
        onDeleteNote(mZNote, isLinkCard, getScreenHelper());
    }

    private void colorPopupDismissListener() {
        // Clears colorChooser whenever the popup closes, however it was dismissed, so editTitle
        // does not try to hide a chooser that is already gone.
        colorPopup.setOnDismissListener(() -> colorChooser = false);
    }

    /**
     * Wraps around: it searches after position to the end, then from the start up to position.
     * Returns position itself when no other item matches, so a single match stays put. Null checks
     * and checks with null text are skipped.
     */
    private int findNextPosition(List<Check> checks, int position, String query) {

        for (int i = position + 1; i < checks.size(); i++) {
            Check check = checks.get(i);
            // The query is lowercased and trimmed on every comparison; the item text is lowercased
            // but not trimmed, so "  milk " matches "Buy milk".
            if ((check != null) && (check.getText() != null)
                    && check.getText().toLowerCase().contains(query
                    .toLowerCase().trim())) {
                return i;
            }
        }

        // Stops before position, so the current item is never reported as its own next match.
        for (int i = 0; i < position; i++) {

            Check check = checks.get(i);
            if ((check != null) && (check.getText() != null)
                    && check.getText().toLowerCase().contains(query
                    .toLowerCase().trim())) {
                return i;
            }
        }
        return position;
    }

    /**
     * Any open color chooser is closed and the action controls are hidden before title editing
     * starts.
     */
    final void editTitle() {
        if (colorChooser) {
            hideColorChooser();
        }
        setActionControlVisible(false);
        if (mTitle != null) {
            mTitle.onclick();
        }
    }

    /**
     * Does nothing without a note. An empty remote id is passed as true, so the commit is flagged
     * as one for a note not yet on the server.
     */
    private void commitNote() {
        if (mZNote == null) {
            return;
        }
        APIUtil.CommitCallback commitCallback = new APIUtil.CommitCallback() {
            @Override
            public void onCommitDone(final String version) {
                // Callbacks can arrive after the fragment is gone; each one returns early when it
                // is no longer active, before touching the activity or views.
                if (!isActive()) {
                    return;
                }
                // The counter update and the commit to the content holder are posted through a
                // Handler so they run in a later message rather than inside the callback.
                new Handler().post(() -> {
                    if (getContentHolder() != null) {
                        // The count rises by one per finished commit, and its string form ("1",
                        // "2", ...) is what is handed to commitToMainThread.
                        mCommitCount++;
                        getContentHolder().commitToMainThread(mCommitCount + "");
                    }
                    // The global committed version is updated only when this fragment's note is
                    // the one currently selected.
                    if (NoteBookActivity.selectedNoteId == noteId) {
                        NoteBookActivity.commitedVersion = version;
                    }
                });
            }

            @Override
            public void onVersionConflict() {
                if (!isActive()) {
                    return;
                }
                Toast.makeText(mActivity.getApplicationContext(), R.string.version_conflict, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAuthTokenError() {
                if (!isActive()) {
                    return;
                }
                Toast.makeText(mActivity.getApplicationContext(), R.string.commit_will_do_later_text, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onApiNetworkError() {
                if (!isActive()) {
                    return;
                }
                Toast.makeText(mActivity.getApplicationContext(), R.string.commit_will_do_later_text, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRemoteIdCreated() {
                if (getContentHolder() != null && listAdapter != null) {
                    getContentHolder().commitNote();
                }
            }
        };
        APIUtil apiUtil = new APIUtil(mActivity, getZNoteDataHelper());
        apiUtil.commitNote(mZNote, TextUtils.isEmpty(mZNote.getRemoteId()), commitCallback);
    }

    private void changeTheme(boolean state) {
        setHomeUpIndicator();
        setColorPickerIcon();
        BaseFragment.setOverflowButtonColor(mActivity, state);
    }

}
