/*
 * Shows and edits one checklist note. onViewCreated reads the arguments through getDataToRender,
 * which either creates an empty note or loads one by id. The first global layout then runs
 * getViewReferences and renderNote, and setNote fills a RecyclerListAdapter with the items. Edits
 * are saved by saveNote and saveNoteContents on pause, on back, when the keyboard hides and every
 * 5 seconds while editing. An auto save that reaches the database is followed by commitNote when
 * the device is online and logged in. Most methods share mZNote, isReadMode, listAdapter and
 * checkListView, and also in-note search, tag and mention popups, colour picking, image export,
 * version and conflict alerts, picture-in-picture and shared-note write-lock actions.
 */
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
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.nb_watch_comms.WatchCommunicator;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.zoho.notebook.export_import.ZNELParser;
import com.zoho.notebook.ia.GeminiNanoUtils;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet;
import com.zoho.notebook_api_kit.response.NetworkResponse;
import kotlin.Unit;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewStub;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.CheckNoteActivity;
import com.zoho.notebook.databinding.EditorToolsLayoutBinding;
import com.zoho.notebook.editor.EditorOptionsAdapter;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.models.EditorTool;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.IAUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.checklistView.SimpleItemTouchHelperCallback;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.tags.CustomTagAnnotation;
import com.zoho.notebook.tags.TagUtils;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NotNull;
import android.content.res.Configuration;
import android.text.Layout;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import androidx.annotation.NonNull;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.utils.URLUtil;
import org.jetbrains.annotations.Nullable;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.widget.EditText;
import androidx.lifecycle.Lifecycle;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.pip.PipConstants;
import java.util.Date;
import com.zoho.notebook.nb_data.helper.PaidPlanHelper;
import com.zoho.notebook.nb_data.zusermodel.FeatureLimit;
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData;
import com.zoho.notebook.utils.ActivityResultRepositoryKt;
import com.zoho.notebook.utils.FreePlanUtils;
import java.util.stream.Collectors;

public class CheckNoteFragment extends BaseCardFragmentKotlin implements CheckRecycleItemChangedListener, View.OnClickListener, ColorChangeListener, RatingListener, OnStartDragListener, RecyclerListAdapter.ChecklistListener {

    /**
     * Sets the screen name and tag the base class reports under. It also sets the final
     * titleChangeHasEditMode, and this constructor is the only place that assigns it.
     */
    public CheckNoteFragment() {
        titleChangeHasEditMode = true;
        mScreenName = "CHECK_NOTE";
        mTag = "NOTE_CHECK";
    }

    /**
     * Pixel cap on the height of a full export. exportSnapshotsAsImage applies the same value of
     * 50000 as a literal.
     */
    private static final int EXPORT_AS_IMAGE_MAX_FULL_HEIGHT = 50000;
    /**
     * In search mode the first navigation tap only hides the keyboard; once this is false, later
     * taps close the search.
     */
    boolean firstImeBackPress = true;
    /**
     * True while the search field replaces the title; it changes how the navigation and title
     * clicks behave.
     */
    boolean isSearch = false;
    /**
     * Search navigation state: previousPosition and nextPosition hold the last results of
     * findPreviousPosition and findNextPosition.
     */
    int previousPosition = -1;
    int nextPosition = 1;
    /**
     * The note as of the last finished commit, set by ContentHolder.commitToMainThread.
     */
    ZNote mCommitedNote;
    /**
     * The version being looked at in the versions view, if any.
     */
    VersionNote mVersionNote;
    MenuItem mActionCloseSearch;
    MenuItem mActionShare;
    View mSearchContainer;
    View mToolContainer;
    /**
     * Search field in the action bar's custom view. Each text change runs performSearch.
     */
    CustomEditText mSearchText;
    /**
     * Shows "current/total" while searching, "0/0" when nothing matches and the results hint when
     * the field is empty.
     */
    TextView mSearchResultCount;
    ImageView findNext;
    ImageView findPrevious;

    /**
     * Read from the arguments; when set, renderNote opens the tag info after the note is shown.
     */
    private boolean isTagDeepLink = false;

    /**
     * Created on the thread that builds the fragment, so the auto-save runnable runs on that
     * thread's looper.
     */
    private final Handler autoSaveHandler = new Handler();
    /**
     * Guards against posting the auto-save runnable twice. It also stops a run that is already in
     * progress from posting itself again once stopAutoSave has cleared it.
     */
    private boolean autoSaveRunning = false;

    // Saves the checklist every 5 seconds while it is being edited.
    private final Runnable autoSaveRunnable = new Runnable() {
        @Override
        public void run() {
            // In read mode the save is skipped, but the loop keeps posting itself, so saving
            // resumes as soon as editing starts.
            if (!isReadMode) {
                Log.d("Notes", "Check List Auto Save attempted");
                saveNote(true, false);
            }
            // stopAutoSave clears this flag and removes any pending callback. The check here
            // covers the run that was already executing at that moment.
            if (autoSaveRunning) {
                autoSaveHandler.postDelayed(this, 5000L);
            }
        }
    };

    /**
     * Colour last picked in the picker. hideColorChooser passes it to the recent-colours list.
     */
    protected int mColor;
    private NoteColorView noteColorView;
    /**
     * Set by onColorChange and cleared by hideColorChooser once the new colour has been stored on
     * the note.
     */
    private boolean isColorChanged;
    /**
     * Colour last applied by applyColorToViews. hideColorChooser stores this value on the note,
     * and isNoteContentsChanged compares it with the note's colour.
     */
    private int color;
    /**
     * Undo snackbar shown after an item is deleted.
     */
    private Snackbar snackbar;
    /**
     * Indefinite "note updated" snackbar. Only one is shown at a time.
     */
    private Snackbar snackbarSync;
    /**
     * Snackbar offering a backup version. It is dismissed whenever another alert, the colour
     * picker or edit mode takes over.
     */
    private Snackbar backupVersionSnackbar;
    protected boolean isStatusBarTransparent = false;
    private View mToolBarView;
    private RecyclerView mNoteEditorToolbar;
    private Toolbar toolBar;
    protected View v;
    protected ConstraintLayout rootView;
    protected PopupWindow colorPopup;
    /**
     * Both link and text drops are passed to handleDragText, which accepts only drops on the title
     * editor.
     */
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
    /**
     * Cleared on every pause.
     */
    boolean isAlreadyReceivedBroadcast = false;
    private final boolean versionViewShown = false;
    private Bundle extras;
    /**
     * Line count of the tagged item, read in getTagPopupVerticalOffset to decide whether the popup
     * has to move up.
     */
    private int itemLineCount;
    /**
     * tagStart and tagEnd bound the typed "#..." token inside taggedItem. handleTagInsert and the
     * suggestion click replace exactly that range.
     */
    private int tagStart;
    protected int atMentionStart;
    protected int atMentionEnd;
    private int tagEnd;
    private boolean isTagInsert = false;
    private boolean isAtMentionInsert = false;
    /**
     * Query text after the '#', kept by updateTagSuggestions and cleared when the suggestions
     * close.
     */
    private String tagPattern = "";
    protected String atMentionPattern = "";
    /**
     * Item editor the tag popup is anchored to. The popup's dismiss listener clears it.
     */
    private EditTextMultiLineNoEnterRecycleView taggedItem;
    protected EditTextMultiLineNoEnterRecycleView atMentionItem;
    /**
     * One list shared by the popup adapter and both suggestion builders; it is cleared and
     * refilled on every update.
     */
    private ArrayList<ZTagSuggestion> tagsList = null;
    /**
     * Computed when the popup opens: 100 tags per note and 100000 tags in all. When the per-note
     * limit is reached, only an error row is offered.
     */
    private boolean mIsTagAssociationLimitExceeded = false;
    private boolean mIsTagCreationLimitExceeded = false;
    private ListPopupWindow tagsPopup;
    protected ListPopupWindow atMentionsPopup;
    private TagsPopupAdapter tagsPopupAdapter;
    protected boolean colorChooser;
    protected int actionType;
    protected CollaboratorsPopupAdapter collaboratorsPopupAdapter;
    protected ArrayList<APIUserContacts> atMentionSuggestions;

    /**
     * Popup anchor point. The x value is the cursor's horizontal position in the line, and y is
     * the top of the cursor's line on screen.
     */
    protected int tagPopupX = 0, tagPopupY;
    boolean isUpdateOnVersions = false;
    protected boolean isNeedToSendSyncCommand = false;
    /**
     * isFirstCommit marks the first commit of the session; isCommitAvailable is true while a newer
     * commit exists and makes onEditStart show the update alert.
     */
    boolean isFirstCommit = true;
    boolean isCommitAvailable = false;
    RecyclerListAdapter listAdapter;
    /**
     * Counts commits finished in this session. While it is above zero, title taps and menu items
     * show the update alert instead of acting.
     */
    int mCommitCount = 0;
    /**
     * Starts in read mode. setReadMode is the one place that switches it and updates the menu,
     * tools and reminder to match.
     */
    boolean isReadMode = true;

    /**
     * Runs when a lock response arrives: it hides the editor tool bar and makes the list read-only
     * if the note has expired or the screen is read-only. Every row is then rebound so the rows
     * pick up the new state.
     */
    private final BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isReadOnly = (mZNote != null && mZNote.isExpired()) || isReadOnlyMode;
            if (mNoteEditorToolbar != null) {
                mNoteEditorToolbar.setVisibility(View.GONE);
            }
            if (checkListView != null) {
                checkListView.setReadOnly(isReadOnly);
                checkListView.setZNote(mZNote);
            }
            if (listAdapter != null) {
                listAdapter.notifyItemRangeChanged(0, listAdapter.getItems().size());
            }
        }
    };

    /**
     * Every tag event is logged twice: under the note category and under TAG. A
     * create-and-associate event becomes separate CREATE_TAG and ASSOCIATE_TAG events. In a tag
     * deep-link session a campaign event is added in either case.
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

    /**
     * Assigned in the constructor only.
     */
    private final boolean titleChangeHasEditMode;
    /**
     * While set, the list and title reject edits and auto save does not start.
     */
    private boolean isReadOnlyMode;
    /**
     * Whether the picked colour came from the recent list. hideColorChooser passes it on with
     * mColor.
     */
    private boolean mIsRecent;
    /**
     * Kept so shared-note reorders can start a drag through startDrag once the write lock is
     * granted.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Handed to setFields in renderNote for the card's menu functions.
     */
    MenuFunctionalListener mMenuFunctionalListener = new CheckNoteFragment$4(this);
    /**
     * Passed to every note download and to executeSyncResponse, so sync results for this screen
     * come back through one adapter.
     */
    private final CloudAdapter cloudAdapter = new CheckNoteFragment$5(this);
    /**
     * Set when the tag popup opens: itemLineHeight is one line of the item, itemBottom is its
     * bottom on screen, and listBottom is the bottom of the visible window frame.
     */
    protected int itemLineHeight;
    protected int itemBottom;
    protected int listBottom;
    private CustomTextView mVersionTitle;
    private CustomTextView pipTitleView;
    /**
     * The dialog currently shown for a remote update or a conflict. showUpdateAlert does not build
     * a second one while it is showing.
     */
    private AlertDialog mUpdateAlert;
    /**
     * Index of the current search match in the item list. The search arrows read and move it.
     */
    int currentPosition = 0;
    /**
     * isQuickNote and mWidgetType come from the arguments and pick the source logged for a create.
     * Type 1 is logged as the widget tool bar and type 2 as the widget.
     */
    private boolean isQuickNote = false;
    private int mWidgetType = -1;
    protected boolean isRefetchNote = true;
    /**
     * Flex-mode container of the layout.
     */
    protected FrameLayout flexLayout;
    protected WindowLayoutInfo currentLayoutInfo;
    private boolean isTitleUpdated;
    protected CheckListRecycleView checkListView;
    /**
     * Last deleted item, kept so onDeleteUndoClick can put it back. It is cleared after a restore,
     * so a second undo does nothing.
     */
    private Check deletedCheck;
    /**
     * Set when an auto save could not commit because the device was offline or logged out. The
     * connection receiver commits once it is online again.
     */
    private boolean haveToCommit = false;
    /**
     * Registered once in onResume and unregistered in onPause.
     */
    private BroadcastReceiver connectionReceiver;

    /**
     * The source is picked in order of priority: quick note, then widget type 1, then widget type
     * 2, then no source. Notes shared with the user also log a private-share create.
     */
    private void addCreateAnalytics() {
        if (mZNote != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.PRIVATE_SHARE_NOTE_CREATE);
        }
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
     * A save is started before the delete. The snapshot is replaced only when the note is flagged
     * for a new one, with isFromWidget taken from the arguments.
     */
    private void deleteCheck() {
        saveNote(false, false);
        if (mZNote != null && mZNote.isShouldGenerateSnapshot()) {
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
        }
        onDeleteNote(mZNote, isLinkCard, getScreenHelper());
    }

    /**
     * Any dismissal, such as a touch outside the popup, clears colorChooser, so the next picker
     * tap opens the picker instead of closing it.
     */
    private void colorPopupDismissListener() {
        colorPopup.setOnDismissListener(() -> colorChooser = false);
    }

    /**
     * Circular search for the next item containing the query. It ignores case and trims the query
     * but not the item text. It scans position+1 to the end, then 0 to position-1, and returns
     * position itself when no other item matches. Example: items "milk", "bread", "milk tea" at
     * position 2 with query "milk": the first loop is empty and the second returns 0. With
     * position -1 the whole list is scanned once, and -1 comes back when nothing matches.
     */
    private int findNextPosition(List<Check> checks, int position, String query) {

        for (int i = position + 1; i < checks.size(); i++) {
            Check check = checks.get(i);
            if ((check != null) && (check.getText() != null)
                    && check.getText().toLowerCase().contains(query
                    .toLowerCase().trim())) {
                return i;
            }
        }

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
     * Any open colour picker is closed first. The menu is then switched to edit mode and the
     * title's editing is started.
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

    /** Id of the note the last commit was started for; compared with the note selected in the notebook screen. */
    private long noteId = -1L;

    private final ContentHolder contentHolder = new ContentHolder();

    /**
     * Where the steps of a commit land on this screen: a finished commit keeps the note as
     * committed (mCommitedNote), and a note that has just got its remote id is committed again
     * against it.
     */
    private final class ContentHolder {
        void commitToMainThread(String commitCount) {
            mCommitedNote = mZNote;
            Log.d("Notes", "Check list commit " + commitCount + " done");
        }

        void commitNote() {
            CheckNoteFragment.this.commitNote();
        }
    }

    /** The commit steps only reach a screen that is still attached. */
    private ContentHolder getContentHolder() {
        return isAdded() ? contentHolder : null;
    }

    /** Attached to a live activity: commit callbacks arriving later than that are dropped. */
    private boolean isActive() {
        return isAdded() && mActivity != null && !mActivity.isFinishing();
    }

    /**
     * Does nothing without a note. The second argument to commitNote is true when the note has no
     * remote id yet. Every user-facing callback checks isActive, because a commit can finish after
     * the screen has gone.
     */
    private void commitNote() {
        if (mZNote == null) {
            return;
        }
        // Recorded so onCommitDone can check whether the notebook screen still has this note
        // selected.
        noteId = mZNote.getId() != null ? mZNote.getId() : -1L;
        APIUtil.CommitCallback commitCallback = new APIUtil.CommitCallback() {
            @Override
            public void onCommitDone(final String version) {
                if (!isActive()) {
                    return;
                }
                // The counter and the committed copy are updated in a posted task, after the
                // callback has returned.
                new Handler().post(() -> {
                    if (getContentHolder() != null) {
                        mCommitCount++;
                        getContentHolder().commitToMainThread(mCommitCount + "");
                    }
                    // The commit version is published only if the user has not selected another
                    // note in the meantime.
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

            // This callback skips isActive and relies on getContentHolder, which is null once the
            // fragment is detached.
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

    /**
     * state means the note colour is bright. It picks the overflow button colour, and the home and
     * colour-picker icons are refreshed with it.
     */
    private void changeTheme(boolean state) {
        setHomeUpIndicator();
        setColorPickerIcon();
        BaseFragment.setOverflowButtonColor(mActivity, state);
    }


    /**
     * Backward circular search. It scans currentPosition-1 down to 0, then wraps from the last
     * item down to currentPosition inclusive, so -1 comes back only when nothing matches. Example:
     * matches at 1 and 4 with currentPosition 1: index 0 fails, then the wrap returns 4. Called
     * with currentPosition equal to the list size, the first loop covers every item and the second
     * is empty.
     */
    private int findPreviousPosition(final List<Check> filteredList, int currentPosition, String s) {
        for (int index = currentPosition -1; index >= 0; index--) {
            Check check = filteredList.get(index);
            if (check != null && check.getText() != null && check.getText().toLowerCase().contains(s.toLowerCase().trim())) {
                return index;
            }
        }

        for (int index = filteredList.size() -1; index >= currentPosition; index--) {
            Check check = filteredList.get(index);
            if (check != null && check.getText() != null && check.getText().toLowerCase().contains(s.toLowerCase().trim())) {
                return index;
            }
        }
        return -1;
    }


    /**
     * The arguments must be present. Action type 1010 creates an empty checklist note in the given
     * notebook, or in the default notebook when the id is -1. Action type 1013 loads the note with
     * the given id and makes a guest version of it. Any other action type leaves mZNote as it was.
     * Secure settings are applied in every case.
     */
    private void getDataToRender() {
        extras = getArguments();
        actionType = extras.getInt("actionType", 0);
        isLinkCard = extras.getBoolean("isLinkCard", false);
        isTagDeepLink = extras.getBoolean("isTagDeepLink", false);
        isQuickNote = getArguments().getBoolean("isQuickNote", false);
        mWidgetType = getArguments().getInt("widgetType", -1);
        if (actionType == 1010) {
            long id = extras.getLong("notebookId", -1L);
            long noteGroupId = extras.getLong("noteGroupId", 0L);
            if (id == -1) {
                id = getZNoteDataHelper().getDefaultNotebookId();
            }
            mZNote = getZNoteDataHelper().createEmptyNote(id, noteGroupId,
                    "note/checklist");

        } else if (actionType == 1013) {
            long noteId = extras.getLong("id", -1L);
            mZNote = getZNoteDataHelper().getNoteForId(noteId);

            createGuestVersionForExistingNote();
        }

        applySecureSettings();
    }


    /**
     * Joins each item's content and checked flag with no separator; it is used only to compare old
     * and new lists for equality. Example: ("a", true), ("b", false) gives "atruebfalse". A null
     * or empty list gives "".
     */
    private String getStructuredDataFromZTodo(List<ZTodo> checkModels) {
        if (checkModels == null || checkModels.isEmpty()){
            return "";
        }

        StringBuilder structuredData = new StringBuilder();

        for (ZTodo todo : checkModels){
            structuredData.append(todo.getContent());
            structuredData.append(todo.getChecked());
        }

        return structuredData.toString();
    }


    /**
     * The tool bar is set up last, because setActionBar creates mTitle and the search field that
     * later methods use.
     */
    private void getViewReferences(View view) {
        checkListView = (CheckListRecycleView) view.findViewById(R.id.check_list);
        flexLayout = (FrameLayout) view.findViewById(R.id.flexLayout);
        rootView = (ConstraintLayout) view.findViewById(R.id.container);
        mRootView = rootView;
        pipTitleView = (CustomTextView) view.findViewById(R.id.pip_title);
        mColorPickerContainer = (LinearLayout) view.findViewById(R.id.add_note_color_picker_container);
        mToolContainer = view.findViewById(R.id.tools_container);
        mSearchContainer = view.findViewById(R.id.search_container);
        mSearchResultCount = (TextView) view.findViewById(R.id.search_results);
        findPrevious = (ImageView) view.findViewById(R.id.find_previous);
        findNext = (ImageView) view.findViewById(R.id.find_next);

        view.findViewById(R.id.add_note_color_picker_done_btn).setOnClickListener(this);

        setNoteColorView(mColorPickerContainer);

        // One-shot listener: after the list's first layout it hides the progress dialog if the
        // note is already downloaded, then removes itself.
        checkListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mZNote != null && mZNote.isDownloaded()) {
                    hideProgressDialog();
                }
                checkListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        setActionBar(view);
    }


    /**
     * Events for other notes are ignored. For events 8002 and 8011 the note is reloaded and shown
     * again. It becomes editable unless it, or its parent, is shared with the user. The watch is
     * then told to sync it.
     */
    final void handleDownloadNote(ZNote note, int event) {
        if (!note.getId().equals(mZNote.getId())) {
            return;
        }
        if (event == 8002 || event == 8011) {
            getZNoteDataHelper().refreshNote(note);
            this.mZNote = note;
            setNote(mZNote);
            if (!NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
                setReadOnlyMode(false);
            }
            new WatchCommunicator().sendSyncDataToWear(1000,mZNote.getId());
            hideProgressDialog();
        }
    }


    /**
     * Only drops on the title editor count. Empty text and drops on other views are ignored.
     */
    private void handleDragText(View view, String text) {
        if (view == null || TextUtils.isEmpty(text)
                || view.getId() != R.id.note_card_action_bar_title_edittext) {
            return;
        }
        // Dropped text becomes the title, cut to 40 characters
        if (text.length() > 40) {
            text = text.substring(0, 40);
        }
        if (mTitle != null) {
            mTitle.setText(text);
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "DRAG_AND_DROP_TITLE");
        }
    }


    /**
     * Clears the bottom margin that showCurrentReminder adds. This happens only when the root uses
     * RelativeLayout parameters.
     */
    final void hideCurrentReminder() {
        if (mRootView != null && mRootView.getLayoutParams() != null
                && mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mRootView.setLayoutParams(layoutParams);
        }
        hideReminderView();
    }


    /**
     * Reports a change whenever the title view or the note is missing, so the caller goes on to
     * save. Otherwise a difference in title text, in the two structured strings or between the
     * applied colour and the note's colour counts as a change.
     */
    private boolean isNoteContentsChanged(String content, String structuredData) {
        return !(mTitle != null && mZNote != null) || !mTitle.getText().toString().equals(mZNote.getTitle())
            || !content.equals(structuredData)
            || color != mZNote.getColor();
    }


    /**
     * The status bar's transparency follows isStatusBarTransparent, which is set for landscape
     * tablets.
     */
    private void applyStatusBarColor(int color) {
        setStatusBarColor(color, isStatusBarTransparent);
    }


    /**
     * A null item counts as empty text, while a null text sorts after any non-null text; two null
     * texts compare as equal.
     */
    private static int compareChecksForAToZ(Check check1, Check check2) {
            String text1 = check1 != null ? check1.getText() : "";
            String text2 = check2 != null ? check2.getText() : "";

            if (text1 == null && text2 == null) {
                return 0;
            }
            if (text1 == null) {
                return 1;
            }
            if (text2 == null) {
                return -1;
            }

            return text2.compareToIgnoreCase(text1);

    }


    /**
     * Same null rules as compareChecksForAToZ. The texts are then compared in argument order,
     * ignoring case.
     */
    private static int compareChecksForZToA(Check check1, Check check2) {
        String text1 = check1 != null ? check1.getText() : "";
        String text2 = check2 != null ? check2.getText() : "";

        if (text1 == null && text2 == null) {
            return 0;
        }
        if (text1 == null) {
            return 1;
        }
        if (text2 == null) {
            return -1;
        }

        return text1.compareToIgnoreCase(text2);
    }


    private void switchToReadMode() {
        setReadMode(true);
    }


    /**
     * Works only for rows that are bound on screen. An off-screen position gives no holder, and
     * nothing happens.
     */
    private void clickEditTextAt(final int position) {
        RecyclerListAdapter.ItemViewHolder holder
            = (RecyclerListAdapter.ItemViewHolder) checkListView.findViewHolderForAdapterPosition(position);

        if (holder != null && holder.getEditText() != null) {
            holder.getEditText().onclick();
        }
    }


    /**
     * Returns null for callers that expect a value back.
     */
    private Object closeOnPipChange() {
        backPressed(false);
        return null;
    }


    /**
     * A null listener is ignored. The "Done" helpers report a path and a name, while the "None"
     * helpers report (null, null) as a failure.
     */
    private static void notifySingleImageDone(
            com.zoho.notebook.interfaces.ImageConversionListener listener,
            String path,
            String displayName) {
        if (listener != null) {
            listener.imageConversionCompleted(path, displayName);
        }
    }


    private static void notifySingleImageNone(
            com.zoho.notebook.interfaces.ImageConversionListener listener) {
        if (listener != null) {
            listener.imageConversionCompleted(null, null);
        }
    }


    private static void notifyMultipleImagesDone(
            com.zoho.notebook.interfaces.ImageConversionListener listener,
            java.util.List<String> paths,
            String displayName) {
        if (listener != null) {
            listener.imageConversionCompletedMultiple(paths, displayName);
        }
    }


    /**
     * A failed multi-part export is reported through the single-image callback with (null, null).
     */
    private static void notifyMultipleImagesNone(
            com.zoho.notebook.interfaces.ImageConversionListener listener) {
        if (listener != null) {
            listener.imageConversionCompleted(null, null);
        }
    }


    /**
     * Runs on a background thread. The PNG is written with the quality hint 100, which PNG
     * compression ignores, and the bitmap is recycled once written. The result reaches the UI
     * thread only while the activity is alive.
     */
    private void writeSingleImageAndNotify(
            final String filePath,
            final Bitmap bitmap,
            final com.zoho.notebook.interfaces.ImageConversionListener listener,
            final String displayName) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            bitmap.recycle();

            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifySingleImageDone(listener, filePath, displayName));
            }
        } catch (Exception e) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifySingleImageNone(listener));
            }
        }
    }


    /**
     * Each bitmap is written as <name>_part<n>.png with n counting from 1. For example, title file
     * name "Groceries" and three bitmaps give Groceries_part1.png to Groceries_part3.png in the
     * folder. Paths are added in order, and each bitmap is recycled as soon as it is written.
     */
    private void writeMultiplePartsAndNotify(
            final String folderPath,
            final java.util.List<Bitmap> bitmaps,
            final String validFileName,
            final java.util.List<String> imagePaths,
            final com.zoho.notebook.interfaces.ImageConversionListener listener,
            final String displayName) {
        try {
            new File(folderPath).mkdirs();

            for (int i = 0; i < bitmaps.size(); i++) {
                String imagePath = folderPath + File.separator + validFileName
                        + "_part" + (i + 1) + ".png";
                FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
                bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                bitmaps.get(i).recycle();
                imagePaths.add(imagePath);
            }

            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() ->
                        notifyMultipleImagesDone(listener, imagePaths, displayName));
            }
        } catch (Exception e) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifyMultipleImagesNone(listener));
            }
        }
    }


    /**
     * Same reporting as notifySingleImageDone, used by writeSnapshotImageAndNotify.
     */
    private static void notifySingleImageDoneFallback(
            com.zoho.notebook.interfaces.ImageConversionListener listener,
            String path,
            String displayName) {
        if (listener != null) {
            listener.imageConversionCompleted(path, displayName);
        }
    }


    private static void notifySingleImageNoneFallback(
            com.zoho.notebook.interfaces.ImageConversionListener listener) {
        if (listener != null) {
            listener.imageConversionCompleted(null, null);
        }
    }


    /**
     * Same write-and-report sequence as writeSingleImageAndNotify. Both export paths use it for
     * the on-screen snapshot.
     */
    private void writeSnapshotImageAndNotify(
            final String filePath,
            final Bitmap bitmap,
            final com.zoho.notebook.interfaces.ImageConversionListener listener,
            final String displayName) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            bitmap.recycle();

            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifySingleImageDoneFallback(listener, filePath, displayName));
            }
        } catch (Exception e) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifySingleImageNoneFallback(listener));
            }
        }
    }


    /**
     * Must run on the main thread, after the export UI changes have been laid out. A root with no
     * size restores the UI and reports failure at once. Up to 8 items, the visible root is
     * captured as it is. Above 8, the items are split into segments of 8, and each segment is
     * rebuilt as its own view and captured separately. The UI is restored after all captures, and
     * the files are then written on a new thread.
     */
    private void exportSnapshotsAsImage(
            final Drawable previousBackground,
            final Menu menu,
            final ArrayList<Integer> visibleItems,
            final int originalHeight,
            final int originalY,
            final View originalParent,
            final int originalWidth,
            final com.zoho.notebook.interfaces.ImageConversionListener listener,
            final String title) {

        int contentWidth = rootView.getWidth();
        int contentHeight = rootView.getHeight();

        if (contentWidth <= 0 || contentHeight <= 0) {
            restoreCheckNoteExportUi(
                    previousBackground,
                    menu,
                    visibleItems,
                    originalHeight,
                    originalY,
                    originalParent,
                    originalWidth);

            if (listener != null) {
                listener.imageConversionCompleted(null, null);
            }
            return;
        }

        // The tool bar height is passed to the segment builder so each segment's header matches
        // the screen.
        int toolbarHeight = toolBar != null ? toolBar.getHeight() : 0;

        int recyclerContentHeight = 0;
        if (checkListView != null) {
            recyclerContentHeight = Math.max(
                    checkListView.computeVerticalScrollRange(),
                    checkListView.getHeight()
            );
        }

        int actualHeight = recyclerContentHeight + toolbarHeight;
        int maxHeight = 50000;

        actualHeight = Math.min(actualHeight, maxHeight);

        final int MAX_ITEMS_PER_SEGMENT = 8;

        // Copies the items, so later changes to the adapter do not move the segment bounds.
        java.util.List<com.zoho.notebook.nb_core.models.Check> allItems =
                listAdapter != null
                        ? new java.util.ArrayList<>(listAdapter.getItems())
                        : new java.util.ArrayList<>();

        int totalItems = allItems.size();

        if (totalItems > MAX_ITEMS_PER_SEGMENT) {

            int colorValue = mZNote.getColor();

            // Ceiling division. For example, 20 items give (20+7)/8 = 3 segments, covering items
            // 0-7, 8-15 and 16-19.
            int totalSegments = (totalItems + MAX_ITEMS_PER_SEGMENT - 1) / MAX_ITEMS_PER_SEGMENT;
            if (totalSegments <= 0) totalSegments = 1;

            java.util.List<Bitmap> segmentBitmaps = new java.util.ArrayList<>();

            for (int segmentIndex = 0; segmentIndex < totalSegments; segmentIndex++) {

                int startIndex = segmentIndex * MAX_ITEMS_PER_SEGMENT;
                int endIndex = Math.min(startIndex + MAX_ITEMS_PER_SEGMENT, totalItems);

                if (startIndex >= totalItems) {
                    break;
                }

                java.util.List<com.zoho.notebook.nb_core.models.Check> sublist =
                        allItems.subList(startIndex, endIndex);

                // Only the first segment gets the full header with the title.
                boolean showFullHeader = (segmentIndex == 0);

                android.view.View segmentView =
                        com.zoho.notebook.helper.CheckNoteExportViewBuilder.buildExportView(
                                mActivity,
                                colorValue,
                                title,
                                toolbarHeight,
                                contentWidth,
                                sublist,
                                showFullHeader
                        );

                android.widget.FrameLayout wrapper = new android.widget.FrameLayout(mActivity);
                wrapper.addView(segmentView);

                // The segment is measured at the screen width with an unspecified height, so it
                // grows to fit its items. It is then laid out at that size so it can be drawn off
                // screen.
                int widthSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                        contentWidth,
                        android.view.View.MeasureSpec.EXACTLY
                );
                int heightSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                        0,
                        android.view.View.MeasureSpec.UNSPECIFIED
                );

                wrapper.measure(widthSpec, heightSpec);

                int measuredHeight = wrapper.getMeasuredHeight();

                wrapper.layout(0, 0, contentWidth, measuredHeight);

                com.zoho.notebook.utils.SnapshotUtil snapshotUtil =
                        new com.zoho.notebook.utils.SnapshotUtil(mActivity);

                Bitmap bitmap = snapshotUtil.getSnapshot(
                        wrapper,
                        contentWidth,
                        measuredHeight,
                        Bitmap.Config.ARGB_8888
                );

                // A segment that fails to capture is skipped, so the files may have fewer parts
                // than there are segments.
                if (bitmap != null) {
                    segmentBitmaps.add(bitmap);
                }
            }

            restoreCheckNoteExportUi(
                    previousBackground,
                    menu,
                    visibleItems,
                    originalHeight,
                    originalY,
                    originalParent,
                    originalWidth);

            if (segmentBitmaps.isEmpty()) {
                if (listener != null) {
                    listener.imageConversionCompleted(null, null);
                }
                return;
            }

            // A single captured segment is saved as one <name>.png, like the short-list path.
            if (segmentBitmaps.size() == 1) {
                String validFileName =
                        com.zoho.notebook.nb_core.utils.CommonUtils.INSTANCE
                                .getValidFileName(title);

                String imagePath =
                        com.zoho.notebook.nb_core.utils.StorageUtils.getInstance().getStoragePath()
                                + File.separator
                                + validFileName
                                + ".png";

                Bitmap finalBitmap = segmentBitmaps.get(0);

                new Thread(() -> writeSingleImageAndNotify(
                        imagePath,
                        finalBitmap,
                        listener,
                        title
                )).start();

            } else {
                String validFileName =
                        com.zoho.notebook.nb_core.utils.CommonUtils.INSTANCE
                                .getValidFileName(title);

                // Parts go into a new folder named temp_export_ followed by the current time in
                // milliseconds, so repeated exports do not overwrite each other.
                String folderPath =
                        com.zoho.notebook.nb_core.utils.StorageUtils.getInstance().getStoragePath()
                                + File.separator
                                + "temp_export_"
                                + System.currentTimeMillis();

                java.util.List<String> imagePaths = new java.util.ArrayList<>();

                new Thread(() -> writeMultiplePartsAndNotify(
                        folderPath,
                        segmentBitmaps,
                        validFileName,
                        imagePaths,
                        listener,
                        title
                )).start();
            }

        } else {
            // Short list: the on-screen root is captured at its current size.
            com.zoho.notebook.utils.SnapshotUtil snapshotUtil =
                    new com.zoho.notebook.utils.SnapshotUtil(mActivity);

            Bitmap bitmap = snapshotUtil.getSnapshot(
                    rootView,
                    contentWidth,
                    contentHeight,
                    Bitmap.Config.ARGB_8888
            );

            restoreCheckNoteExportUi(
                    previousBackground,
                    menu,
                    visibleItems,
                    originalHeight,
                    originalY,
                    originalParent,
                    originalWidth);

            if (bitmap == null) {
                if (listener != null) {
                    listener.imageConversionCompleted(null, null);
                }
                return;
            }

            String validFileName =
                    com.zoho.notebook.nb_core.utils.CommonUtils.INSTANCE
                            .getValidFileName(title);

            String imagePath =
                    com.zoho.notebook.nb_core.utils.StorageUtils.getInstance().getStoragePath()
                            + File.separator
                            + validFileName
                            + ".png";

            new Thread(() -> writeSnapshotImageAndNotify(
                    imagePath,
                    bitmap,
                    listener,
                    title
            )).start();
        }
    }


    /**
     * Posts the export to the root's queue, so it runs after the layout requested by the export
     * preparation.
     */
    private void postExport(
            final Drawable previousBackground,
            final Menu menu,
            final ArrayList<Integer> visibleItems,
            final int originalHeight,
            final int originalY,
            final View originalParent,
            final int originalWidth,
            final ImageConversionListener listener,
            final String title) {

        rootView.post(() ->
                exportSnapshotsAsImage(
                        previousBackground,
                        menu,
                        visibleItems,
                        originalHeight,
                        originalY,
                        originalParent,
                        originalWidth,
                        listener,
                        title
                )
        );
    }


    /**
     * Same as postExport, but waits 200 ms so slower re-layouts can finish before the capture.
     */
    private void postExportWithDelay(
            final Drawable previousBackground,
            final Menu menu,
            final ArrayList<Integer> visibleItems,
            final int originalHeight,
            final int originalY,
            final View originalParent,
            final int originalWidth,
            final ImageConversionListener listener,
            final String title) {

        int delayMillis = 200;

        rootView.postDelayed(() ->
                exportSnapshotsAsImage(
                        previousBackground,
                        menu,
                        visibleItems,
                        originalHeight,
                        originalY,
                        originalParent,
                        originalWidth,
                        listener,
                        title
                ), delayMillis);
    }


    /**
     * Moves to the next match after currentPosition. When that search returns the same index, it
     * restarts from -1, which yields the first match, or -1 when there is none. The shown counter
     * goes up by one and wraps to 1 past the total. Scrolling to currentPosition-5 leaves the
     * match about five rows below the top.
     */
    private void moveToNextMatch(
            List<Check> filteredList,
            String query,
            AtomicInteger counter,
            int total,
            View view){

        previousPosition = currentPosition;
        nextPosition = findNextPosition(filteredList, currentPosition, query);
        if (nextPosition == currentPosition) {
            nextPosition = findNextPosition(filteredList, -1, query);
        }
        currentPosition = nextPosition;

        if (listAdapter != null) {
            listAdapter.setWordToHighlight(query, currentPosition);
        }

        counter.set(counter.get() + 1);
        if (counter.get() > total)
            counter.set(1);

        LinearLayoutManager layoutManager =
                (LinearLayoutManager) checkListView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(
                    currentPosition - 5, 0);
        }

        mSearchResultCount.setText(counter.get() + "/" + total);

    }


    /**
     * Mirror of moveToPreviousMatch's forward version. When the backward search returns the same
     * index, it retries from the list size, which starts at the last item. The counter goes down
     * and wraps to the total below 1.
     */
    private void moveToPreviousMatch(
            List<Check> filteredList,
            String query,
            AtomicInteger counter,
            int total,
            View view){

        previousPosition = currentPosition;
        // The first assignment is replaced at once by the search result.
        previousPosition = findPreviousPosition(filteredList, currentPosition, query);
        if (previousPosition == currentPosition) {
            previousPosition = findPreviousPosition(filteredList, filteredList.size(), query);
        }
        currentPosition = previousPosition;

        if (listAdapter != null) {
            listAdapter.setWordToHighlight(query, currentPosition);
        }

        counter.set(counter.get() - 1);
        if (counter.get() < 1)
            counter.set(total);

        LinearLayoutManager layoutManager =
                (LinearLayoutManager) checkListView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(
                    currentPosition - 5, 0);
        }

        mSearchResultCount.setText(counter.get() + "/" + total);

    }


    /**
     * While searching, the first tap only hides the keyboard. Later taps clear the highlight,
     * restore the share and close items and the read menu, and leave search. Outside search the
     * tap is a back press.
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
     * While searching, a tap leaves search and shows the tools again. Otherwise, if the title is
     * being edited, editing ends and the screen returns to read mode.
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
     * The IME "next" action ends title editing and moves into the list. The cursor goes to the end
     * of the first item, and the keyboard is shown for it. True consumes the action.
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
     * Callback forms that open the assistant and return null in place of Unit.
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
     * Restores the first guest backup, stored at <storage>/<name>/GuestVersions/<name>_1.znel. A
     * note named n1 reads n1/GuestVersions/n1_1.znel under the storage path. When the file is
     * missing nothing happens. Otherwise the parsed note keeps this note's id, is shown again and
     * is queued for sync.
     */
    private void onRestoreBackupClick(View v) {
        String versionPath = getStorageUtils().getStoragePath() + File.separator + mZNote.getName() + File.separator +
                "GuestVersions" + File.separator + mZNote.getName() + "_1"
                + ".znel";
        if (new File(versionPath).exists()) {
            String fileContent = StorageUtils.getInstance().readContentFromFile(versionPath);
            restoreBackupVersion(ZNELParser.Companion.getNoteFromZNEL(fileContent, "", mZNote.getId()));
            setNote(mZNote);
            sendSyncCommand(338, mZNote.getId().longValue());
        }
    }


    /**
     * Clears the commit count, then marks the note with status 8004, saves it and downloads it
     * again. The progress dialog is shown even when there is no note.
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


    /**
     * The Zia tool (40) of the edit tool bar: the assistant's options, behind the same network,
     * paid-feature and trial checks as the tool key.
     */
    private void openZiaImageDropDialog(androidx.fragment.app.FragmentActivity activity) {
        if (activity != null && isAdded()) {
            onEditModeKey(null, 40, 0);
        }
    }


    // 37 opens the color picker, 40 opens the AI assistant
    private boolean onEditModeKey(View v, int s, int k) {
        switch (s) {
            case 37:
                mToolContainer.setVisibility(View.GONE);
                CheckNoteFragmentExtensionKt.showColorPicker(this, mColor);
                return true;
            case 40:
                // The assistant can be reached with the on-device model or a network connection;
                // otherwise a no-internet toast is shown.
                if (GeminiNanoUtils.INSTANCE.isGeminiModelAvailable() || NetworkUtil.isOnline()) {
                    // Feature keys are checked in order. The first key opens the announcement
                    // sheet in its existing-key form. The second key opens the options, or an
                    // alert if that feature is marked disabled. With neither key, org users get
                    // the disabled alert, and the options open only when no alert was shown.
                    // Everyone else goes through the trial check.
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
                            // Trial check: a failure opens the paid-features sheet, and a response
                            // with code 200 opens the announcement sheet. Any other code also
                            // opens the paid sheet, and a result that is not a network response
                            // does nothing.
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
        // Other keys are also reported as handled.
        return true;
    }


    /**
     * When the item is put back at position 0 and the adapter holds a single unchecked item, that
     * item is set in place instead of inserting a new row. The menu mode in use before the undo is
     * restored.
     */
    private void onDeleteUndoClick(int position, View view) {
        if (deletedCheck != null) {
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


    /**
     * Reloads the note from the database, shows it again and makes it editable.
     */
    private void onSyncRetryClick(ZNote zNote, View v) {
        getZNoteDataHelper().refreshNote(zNote);
        mZNote = zNote;
        setNote(mZNote);
        setReadOnlyMode(false);
    }


    private void onUncheckAllConfirm(DialogInterface dialog, int which) {
        uncheckAll();
    }


    /**
     * Closes the alert. The analytics event differs for a data conflict and for a plain remote
     * update.
     */
    private void onUpdateContinueEditing(DialogInterface dialog, int which) {
        mUpdateAlert.dismiss();
        if (mZNote.getConflicted()) {
            addDataConflictContinueEditingAnalytics();
        } else {
            addNoteUpdateContinueEditingAnalytics();
        }
    }


    /** The note's text as reloaded goes into the note object (its structured content file when it has one). */
    private void setNoteContentToNoteObject(String content, ZNote note) {
        if (note != null && content != null) {
            note.setContent(content, note.getStructuredContentByType("RICHTEXT_HTML"));
        }
    }


    /**
     * The host activity keeps the shown note: its intent, which becomes this fragment's arguments
     * when the screen is recreated, carries the note id.
     */
    private void setNoteToActivity() {
        if (mZNote != null && mZNote.getId() != null) {
            noteId = mZNote.getId();
            if (mActivity != null && mActivity.getIntent() != null) {
                mActivity.getIntent().putExtra("id", noteId);
            }
        }
    }


    /**
     * The reloaded note is marked dirty (a new snapshot is made) and saved, and its reminder is
     * read again and shown the way read mode shows it.
     */
    private void setDirtyStateAndAlarmToContent() {
        if (mZNote == null) {
            return;
        }
        mZNote.setDirty(true);
        mZNote.setShouldGenerateSnapshot(true);
        getZNoteDataHelper().saveNote(mZNote);
        mZNote.resetReminders();
        if (isReadMode && !isVersionVisible) {
            showCurrentReminder();
        } else {
            hideCurrentReminder();
        }
    }


    /** The note's colour over the whole screen: root, tool bar, status bar and window. */
    private void setFullScreenColor(Integer color) {
        if (color != null) {
            applyColorToViews(color, false);
        }
    }


    /**
     * Every tag typed into the note's text has a tag of its own: missing ones are created (within
     * the total tag limit) and queued for sync.
     */
    private void saveTextTags() {
        if (mZNote == null || mZNote.getTextTags() == null) {
            return;
        }
        for (String label : mZNote.getTextTags()) {
            // Empty labels and labels that already have a tag are skipped.
            if (TextUtils.isEmpty(label) || getZNoteDataHelper().getTagForName(label) != null) {
                continue;
            }
            // The total tag limit stops the loop at the first new label, so labels after it are
            // not created.
            if (getZNoteDataHelper().getTotalTagCount() >= 100000) {
                Toast.makeText(mActivity, R.string.max_tag_limit, Toast.LENGTH_SHORT).show();
                addTagAnalytics("TAG_LIMIT_REACHED");
                return;
            }
            ZTag zTag = getZNoteDataHelper().createTag(label);
            // The saved row id is set on the object and then queued for sync.
            long tagId = getZNoteDataHelper().saveTag(zTag);
            zTag.setId(tagId);
            sendSyncCommand(10000, tagId);
            addTagAnalytics("CREATE_TAG");
        }
    }


    /**
     * The chosen tag's link to the note: associated (isRemoved false, within the 100 tags of a
     * note) or dissociated, and the change queued for sync.
     */
    private void updateZTagWithNoteImpact(ZNote note, ZTagSuggestion zTagSuggestion, boolean isRemoved) {
        if (note == null || zTagSuggestion == null) {
            return;
        }
        // An unsaved note is stored first so it has an id to associate with.
        if (note.getId() == null) {
            getZNoteDataHelper().saveNote(note);
        }
        // A stock suggestion is looked up by its tag id, and a typed one by its label.
        ZTag zTag = zTagSuggestion.isStock() ? getZNoteDataHelper().getTagForId(zTagSuggestion.getTagId())
                : getZNoteDataHelper().getTagForName(zTagSuggestion.getLabel());
        if (zTag == null || zTag.getId() == null) {
            return;
        }
        long tagId = zTag.getId();
        boolean isAssociated = TagUtils.isTagAssociatedWithNote(note.getId(), tagId);
        if (isRemoved) {
            if (isAssociated) {
                getZNoteDataHelper().dissociateTagFromNote(tagId, note.getId());
                sendSyncCommand(330, note.getId());
                addTagAnalytics("DISSOCIATE_TAG");
            }
        } else if (!isAssociated) {
            if (getZNoteDataHelper().getTagCountForNoteId(note.getId()) >= 100) {
                Toast.makeText(mActivity, R.string.notecard_tag_limit, Toast.LENGTH_SHORT).show();
                addTagAnalytics("ASSOCIATION_LIMIT_REACHED");
                return;
            }
            getZNoteDataHelper().associateTagWithNote(tagId, note.getId(), false);
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "ASSOCIATE_TAG");
            sendSyncCommand(330, note.getId());
            addTagAnalytics("ASSOCIATE_TAG");
        } else {
            // Already associated: only the tag's access time is refreshed, which keeps it near the
            // top of the suggestions.
            getZNoteDataHelper().updateTagAccessTime(tagId);
        }
    }


    /**
     * The conflict alert's choice: SAVED_VERSION goes to the versions of the note, and
     * SAVED_VERSION_UPDATE keeps editing.
     */
    private void setVersionFragment(VersionFragment.VersionMode versionMode) {
        if (versionMode == VersionFragment.VersionMode.SAVED_VERSION) {
            onUpdateViewVersions(mUpdateAlert, DialogInterface.BUTTON_NEGATIVE);
        } else {
            onUpdateContinueEditing(mUpdateAlert, DialogInterface.BUTTON_POSITIVE);
        }
    }


    /**
     * Offline, nothing but the toast happens. Otherwise the note is saved with isUpdateOnVersions
     * set, and focus is cleared so no editor keeps the keyboard.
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
        isUpdateOnVersions = true;
        saveNote(false, false);
        if (mActivity.getCurrentFocus() != null) {
            mActivity.getCurrentFocus().clearFocus();
        }
    }


    /**
     * Same save and snapshot replacement as deleteCheck, without the delete.
     */
    private void moveCheck() {
        saveNote(false, false);
        if (mZNote != null && mZNote.isShouldGenerateSnapshot()) {
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
        }
    }


    /**
     * Asks once before reverting. When the note's constructive sync status is 4, a second
     * overwrite warning must also be confirmed. Either "no" leaves the note as it is.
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


    /**
     * The score update uses a different action code for a copied note. The delete then runs
     * through deleteCheck, which saves first.
     */
    final void performNoteDelete() {
        mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004 : 5003);
        deleteCheck();
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
        privateShareTrashAnalytics("CHECK_NOTE");
    }


    /**
     * Works on a copy of the items made now, and the arrow listeners keep that copy and this
     * query. Edits made later reach the arrows only after the next text change runs this method
     * again. totalCount is the 1-based index of the current match, so the label ends as
     * "1/<matches>", with the first match highlighted and scrolled to. The arrow listeners are
     * rebound on every call.
     */
    final void performSearch(String word) {
        if(listAdapter == null){
            return;
        }
        List<Check> items = new ArrayList<>();
        items.addAll(listAdapter.getItems());
        int count = 0;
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
                    mSearchResultCount.setText(String.valueOf(totalCount.get()) + "/" + String.valueOf(count));
                    listAdapter.setWordToHighlight(word, currentPosition);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) checkListView.getLayoutManager();
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPositionWithOffset(currentPosition - 5, 0);
                    }
                }
            }
        }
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
        final int matchCount = count;
        findNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks forward to the next matching item. Past the last match it wraps to the
                // first match and sets the counter back to 1.
                boolean found = false;
                // Scanning starts just past the current match, so the current one is never counted
                // twice.
                if (currentPosition + 1 < items.size()) {
                    while (currentPosition + 1 < items.size()) {
                        currentPosition++;
                        Check check = items.get(currentPosition);
                        if (check != null && check.getText() != null &&
                                check.getText().toLowerCase().contains(word.toLowerCase().trim())) {
                            totalCount.getAndIncrement();
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    int first = findNextPosition(items, -1, word);
                    // With no match at all, findNextPosition(items, -1, word) returns -1, so the
                    // position falls back to 0.
                    currentPosition = first >= 0 ? first : 0;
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
                // Walks backward to the previous matching item. Before the first match it wraps
                // to the last match and sets the counter to the total.
                boolean found = false;
                if (currentPosition - 1 >= 0) {
                    while (currentPosition - 1 >= 0) {
                        currentPosition--;
                        // Moves back one item at a time, so currentPosition ends on the match it
                        // finds, or on 0 when none is found before it.
                        Check check = items.get(currentPosition);
                        if (check != null && check.getText() != null &&
                                check.getText().toLowerCase().contains(word.toLowerCase().trim())) {
                            totalCount.getAndDecrement();
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    // findPreviousPosition from the list size scans everything from the end. The
                    // result is -1 only without any match, and the position then falls back to the
                    // last item.
                    int last = findPreviousPosition(items, items.size(), word);
                    currentPosition = last >= 0 ? last : items.size() - 1;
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





    /**
     * Sets the current colour on the picker before showing it centred on the screen.
     */
    private void popupShow() {
        noteColorView.setColor(mColor);
        colorPopup.showAtLocation(colorPopup.getContentView(), Gravity.CENTER, 0, 0);
    }


    /**
     * The session token stamps this render, and version downloads carrying another token are
     * ignored. A conflicted note shows the conflict alert first. An existing note (action type
     * 1013) gets its colour at once. A note that is not downloaded, other than a new one, is shown
     * once its download completes; anything else is shown now.
     */
    private void renderNote() {
        mSessionToken = System.currentTimeMillis();
        setProgressDialogCancel(new AddNoteFragment$$ExternalSyntheticLambda1(3));
        if (mZNote != null && mZNote.getConflicted()) {
            showDataConflictAlert();
        }

        if (mZNote != null && actionType == 1013) {
            applyColorToViews(mZNote.getColor(), false);
        }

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
     * The last argument is the title gravity to restore. The hint and caption rows removed for the
     * export go back into the adapter before the other views are restored.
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
        // Stores the text of the item being edited before the list is read.
        checkListView.saveCheckItem();
        String itemsToSave = "";
        if (checkListView.getmItems() != null) {
            for (Check item : checkListView.getmItems()) {
                // Items that are blank or only spaces are left out.
                if (item.getText() != null && !TextUtils.isEmpty(item.getText().replace(" ", ""))) {
                    // Each '|' in the text becomes two backslashes followed by '|'. For example,
                    // "milk" checked and "a|b" unchecked give "milk|1|a\\|b|0" once the trailing
                    // separator is removed.
                    itemsToSave = itemsToSave + item.getText().replaceAll("\\|", "\\\\\\\\|") + "|";
                    itemsToSave = itemsToSave + (item.isChecked() ? "1" : "0") + "|";
                }
            }
        }

        if (itemsToSave.length() != 0) {
            itemsToSave = itemsToSave.substring(0, itemsToSave.length() - 1);
        }
        return itemsToSave;
    }


    /**
     * Stores the item being edited first, then builds a ZTodo for each item with non-empty text.
     * Unlike saveCheckList, items made only of spaces are kept.
     */
    private List<ZTodo> saveChecks() {
        List<ZTodo> zTodos = new ArrayList<>();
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


    /**
     * Makes the tool bar the support action bar and loads the custom view that holds the title and
     * the search field. The title's length limit comes from resources. Each search text change
     * runs performSearch, and IME back on the search field calls setShowSearchView with whether
     * the field has text. The title becomes a drop target for drags from other windows.
     */
    private void setActionBar(View rootView) {
        toolBar = rootView.findViewById(R.id.tool_bar);
        if (ThemeUtils.isDarkMode()) {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }
        AppCompatActivity appCompatActivity = mActivity;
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

                mSearchText.setmOnImeBack(ctrl -> setShowSearchView(!mSearchText.getText().toString().equals("")));
                int inputType = mTitle.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
                mTitle.setImeOptions(inputType);
            }
            ((BaseActivity) mActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener);
        }

    }


    /**
     * Java evaluates && before ||, so the card menu appears in read mode for a saved note, or for
     * a new note (action type 1010) with content. Otherwise every read-mode item is hidden. In
     * edit mode an existing note (action type 1013) keeps the card menu, and anything else gets
     * the create-mode menu.
     */
    private void setActionControlVisible(boolean isActionBarVisible) {
        if (isActionBarVisible) {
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


    /** Search closed: the read-mode card menu comes back, as in AddNoteFragment. */
    void hideSearchInNoteMenu() {
        setActionControlVisible(true);
    }


    /** Search opened: the read-mode card menu is hidden while the search field is shown. */
    void showSearchInNoteMenu() {
        setActionControlVisible(false);
    }


    /** An existing checklist gets its card menu back; the menu is rebuilt from note_card_menu. */
    private void showCheckListCardMenu() {
        if (mActivity != null) {
            mActivity.invalidateOptionsMenu();
        }
    }


    /** While the checklist is being written the action-bar items are hidden except those the
     * note itself calls for (reminder, lock, colour picker). */
    private void showCreateModeMenu() {
        hideAllMenuOptions();
        showMenuBasedOnNote();
    }


    /**
     * Shows the guest version read-only, with the title disabled and the menu colours matched to
     * its colour.
     */
    final void setGuestVersionContent() {
        if (mGuestVersionNote != null) {
            setNote(mGuestVersionNote);
            if (mTitle != null) {
                mTitle.setEnabled(false);
            }
            checkListView.setReadOnlyMode(true);
            setMenuItemTextColor(mGuestVersionNote);
        }
    }


    /**
     * On a bright colour the revert text and back arrow are black, and on a dark colour they are
     * white.
     */
    private void setMenuItemTextColor(ZNote note) {
        if (note != null && note.getColor() != null) {
            boolean isMenuBrightColor = ColorUtil.isBrightColor(note.getColor());
            setRevertTextColor(isMenuBrightColor ? Color.BLACK : Color.WHITE);
            setHomeUpIndicator(isMenuBrightColor ? R.drawable.ic_arrow_back_black_24dp : R.drawable.ic_arrow_back_white_24dp);
        }
    }


    private void setMenuItemTextColor(TempNote mContent) {
        if (mContent != null) {
            int color = mContent.getColor();
            boolean isMenuBrightColor = ColorUtil.isBrightColor(color);
            setRevertTextColor(isMenuBrightColor ? Color.BLACK : Color.WHITE);
            setHomeUpIndicator(isMenuBrightColor ? R.drawable.ic_arrow_back_black_24dp : R.drawable.ic_arrow_back_white_24dp);
        }
    }


    /**
     * fieldCount grows by 2 per item, so the check against 20 keeps ten items. For example, ("a",
     * true) and ("b", false) give "a|1|b|0". The list must not be empty, since the
     * trailing-separator cut needs at least one character; saveNoteContents calls this only when
     * there is content.
     */
    private void setNoteStructure(List<ZTodo> checks) {
        String structure = "";
        int fieldCount = 0;
        for (ZTodo check : checks) {
            // only the first ten items go into the short structure
            if (fieldCount < 20) {
                structure += check.getContent() + "|";
                structure += (check.getChecked() ? "1" : "0") + "|";
            }
            fieldCount += 2;
        }
        mZNote.setShortStructure(structure.substring(0, structure.length() - 1));
    }


    /**
     * More than 30 items show the progress dialog while the list is built. Notes shared with the
     * user take their permission mode from the share, and others get the fixed mode 805306368. The
     * touch helper gives rows drag and swipe, and it is kept in mItemTouchHelper for shared
     * reorders.
     */
    private void setRecycleViewAdapter(List<Check> checks, int maxChecks) {
        if (checks.size() > 30) {
            showProgressDialog();
        }
        listAdapter = new RecyclerListAdapter(mActivity, checks, maxChecks, this, this, actionType);
        listAdapter.setTagListener(this);
        if (mZNote != null && mZNote.getId() != null) {
            if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(mZNote.getId())) {
                listAdapter.setActualSharePermissionMode(NotegroupFragmentExtension.getAccessMode(mZNote.getId(), 1));
            } else {
                listAdapter.setActualSharePermissionMode(805306368);
            }

        } else {
            listAdapter.setActualSharePermissionMode(805306368);
        }
        checkListView.setAdapter(listAdapter);
        // Keeps 17 rows cached off screen and draws from a high-quality cache, so scrolling back
        // does not rebind them.
        checkListView.setItemViewCacheSize(17);
        checkListView.setDrawingCacheEnabled(true);
        checkListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        checkListView.setHasFixedSize(true);
        checkListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(listAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(checkListView);

    }



    /**
     * A new note with content is saved and refreshed first, so the reminder attaches to a stored
     * note. An existing note goes straight to the reminder. A new empty note gets nothing.
     */
    final void setReminder() {
        if (mZNote != null) {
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


    /**
     * Showing search clears the field and hides the title and tools. Hiding it brings them back.
     * Nothing happens before the action bar views exist.
     */
    void setShowSearchView(boolean status) {

        if (mSearchText == null || mTitle == null) {
            return;
        }
        if (status) {
            mSearchText.setVisibility(View.VISIBLE);
            mSearchText.isFocused();
            mSearchText.setText("");
            mTitle.setVisibility(View.GONE);
            mToolContainer.setVisibility(View.GONE);
        } else {
            mSearchText.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
            mToolContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only for a new note that is flagged for a snapshot. If the note has not been created yet its
     * status becomes 2, and the note is saved either way.
     */
    private void setSyncStatusCreate() {
        if (mZNote != null && mZNote.isShouldGenerateSnapshot() && actionType == 1010) {
            if (!mZNote.isCreated()) {
                mZNote.setConstructiveSyncStatus(2);
            }
            getZNoteDataHelper().saveNote(mZNote);
        }
    }


    /**
     * While a version is shown only the revert item is offered; otherwise every item is hidden.
     */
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
                    getZNoteDataHelper().refreshNote(mZNote);
                    ZNote dataBaseZNote = mZNote;
                    List<Check> checks = NBUtil.getZCheckListFromZTodoAsArrayList(dataBaseZNote.getZTodos());
                    isCommitAvailable = false;
                    mCommitCount = 0;
                    String newContent = dataBaseZNote.getContent();
                    setActionControlVisible(true);
                    setNoteContentToNoteObject(newContent, mZNote);
                    setNoteToActivity();
                    setDirtyStateAndAlarmToContent();
                    String titleText = dataBaseZNote.getTitle();
                    mTitle.setText(titleText);
                    mZNote.setTitle(titleText);
                    mZNote.setCreatedDate(dataBaseZNote.getCreatedDate());
                    mZNote.setLastModifiedDate(dataBaseZNote.getLastModifiedDate());
                    mZNote.setColor(dataBaseZNote.getColor());
                    checkListView.removeAllViews();
                    setRecycleViewAdapter(checks, 100);
                    setMenuItemTextColor(dataBaseZNote);
                    setFullScreenColor(mZNote.getColor());
            }).create();

        mUpdateAlert.show();

    }


    /**
     * A bottom margin makes room for the banner only when the root uses RelativeLayout parameters
     * and the note has a live time reminder. The reminder view is asked to show in every case.
     */
    private void showCurrentReminder() {
        if (mRootView != null && mRootView.getLayoutParams() != null) {
            if ((mRootView.getLayoutParams()) instanceof RelativeLayout.LayoutParams && getReminderForCurrentNote() != null) {
                RelativeLayout.LayoutParams rootViewLP = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
                rootViewLP.setMargins(0, 0, 0, DisplayUtils.dpToPx(mActivity, (int) mActivity.getResources().getDimension(R.dimen.reminder_negative_shadow_margin)));
                mRootView.setLayoutParams(rootViewLP);
            }
        }
        showReminderView();
    }


    /** The note's first time reminder that is not removed, read after the cached list is reset. */
    private ZReminder getReminderForCurrentNote() {
        if (mZNote == null) {
            return null;
        }
        mZNote.resetReminders();
        if (mZNote.getReminders() != null) {
            for (ZReminder reminder : mZNote.getReminders()) {
                if ("reminder/time".equals(reminder.getType()) && !Boolean.TRUE.equals(reminder.getRemoved())) {
                    return reminder;
                }
            }
        }
        return null;
    }


    /**
     * Read mode hides the tools and search bar. In edit mode the editor tool bar stub is inflated
     * only the first time, because a ViewStub can be inflated once. It then offers the assistant
     * (40) when logged in and available, and the colour tool (37) unless notes are colourless.
     * Both are rebuilt on every call.
     */
    private void showEditModeControls() {
        if (isReadMode) {
            mToolContainer.setVisibility(View.GONE);
            mSearchContainer.setVisibility(View.GONE);
        } else {

            mToolContainer.setVisibility(View.VISIBLE);
            mSearchContainer.setVisibility(View.GONE);
            mSearchText.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);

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
                tools.add(new EditorTool(R.drawable.zia_icon, R.drawable.zia_icon, 40, 1, color, textStyle));
            }
            if (!NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
                String textStyle = requireContext().getResources().getString(R.string.COM_NOTEBOOK_COLOR);
                tools.add(new EditorTool(R.drawable.ic_format_color_fill_black_24dp, R.drawable.ic_format_color_fill_black_24dp, 37, 1, color, textStyle));
            }

            EditorOptionsAdapter adapter = new EditorOptionsAdapter(requireContext(),
                    tools, (view, value, isController) -> {
                if (value == 40) {
                    openZiaImageDropDialog(requireActivity());
                } else if (value == 37) {
                    showPopupMenu();
                }
                return true;
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
            if (mNoteEditorToolbar != null) {
                mNoteEditorToolbar.setLayoutManager(linearLayoutManager);
                mNoteEditorToolbar.setAdapter(adapter);
            }
        }
    }


    /**
     * The popup is built once, on first use, with a background drawable so outside touches can
     * dismiss it. onConfigurationChanged drops a popup that is not showing, so it is rebuilt after
     * a configuration change.
     */
    private void showPopupMenu() {
        if (colorPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.color_picker_popup, null);
            colorPopup = new PopupWindow(getContext());
            colorPopup.setContentView(popupView);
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


    /**
     * The undo action restores the item through the adapter's own backup at that position.
     */
    private void showSnackBar(int position) {
        snackbar = Snackbar.make(((CheckNoteActivity) mActivity).getCoordinatorView(), R.string.snackbar_check_text, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.snackbar_action_undo_notebook, v -> {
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


    /**
     * Only one sync snackbar at a time, and it replaces the backup snackbar. While it is shown the
     * note is read-only and the menu is hidden. Any dismissal other than tapping its action closes
     * the activity.
     */
    final void showSyncSnackBar(ZNote zNote, boolean isUpdated) {
        if (snackbarSync != null && snackbarSync.isShown()) {
            return;
        }
        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
            backupVersionSnackbar.dismiss();
        }

        snackbarSync = Snackbar.make(((CheckNoteActivity) mActivity).getSyncCoordinatorView(),
                R.string.snackbar_sync_update_notebook, Snackbar.LENGTH_INDEFINITE);
        snackbarSync.setAction(R.string.snackbar_action_reload_notebook, v -> {
            // For a remote update: the note gets status 8004, is saved and downloaded again, and
            // the progress dialog is shown. The screen returns to read mode with the commit state
            // cleared, and the note is saved dirty with a snapshot due.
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
                // Otherwise the stored note is reloaded, shown again and made editable.
                getZNoteDataHelper().refreshNote(mZNote);
                setNote(mZNote);
                setReadOnlyMode(false);
            }
        });
        snackbarSync.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION && mActivity != null) {
                    mActivity.finish();
                }
            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                setReadOnlyMode(true);
                hideAllMenuOptions();

            }
        });
        addNoteUpdateTapAnalytics();
        snackbarSync.show();
    }


    /**
     * OK unchecks the entries through the adapter and clears the checked views in the list.
     */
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
            // A device name stored as the text "null" is treated as no name.
            if (versionNote.getDeviceName() != null && !versionNote.getDeviceName().equals("null")) {
                device = versionNote.getDeviceName();
            }
            String latestDateWithoutYear = DateUtils.getModifiedDateWithYear(mZNote.getLastModifiedDate());
            String latestTime = DateUtils.getModifiedTime(mZNote.getLastModifiedDate());
            if (!isNoteContentsChanged(modifiedStructure, restoredStructure)) {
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

    /**
     * Starts only in edit mode on an editable note, and not while both the title and the list are
     * empty. The first run is posted with no delay, then every 5 seconds. A loop already running
     * is not started again, so the many callers are harmless.
     */
    private void startAutoSave() {
        if (!isReadMode && !isReadOnlyMode) {
            if (mTitle != null && TextUtils.isEmpty(mTitle.getText()) &&
                    TextUtils.isEmpty(saveCheckList())) {
                return;
            }
            if (autoSaveHandler != null && !autoSaveRunning) {
                autoSaveRunning = true;
                autoSaveHandler.postDelayed(autoSaveRunnable, 0);
            }
        }
    }


    /**
     * Clears the flag before removing the callback, so a run in progress does not post again.
     */
    private void stopAutoSave() {
        if (autoSaveRunning && autoSaveHandler != null) {
            autoSaveRunning = false;
            autoSaveHandler.removeCallbacks(autoSaveRunnable);
        }
    }


	/**
	 * Recomputed by letShowUnCheck from the current items.
	 */
	private boolean showUnCheckAll;

	/** The note menu sheet offers "uncheck all" (isShowUnCheckAll) while any real item is checked. */
	private void letShowUnCheck(List<Check> checks) {
		showUnCheckAll = false;
		if (checks != null) {
			for (Check check : checks) {
				if (!check.isHint() && !check.isCaption() && check.isChecked()) {
					showUnCheckAll = true;
					break;
				}
			}
		}
	}


	/**
	 * Read when the note menu sheet is built.
	 */
	@Override
	public boolean isShowUnCheckAll() {
		return showUnCheckAll;
	}


	/** The delete-checked entry of the note menu sheet is decided from the note's checks when the
	 * sheet opens; here the action-bar menu is refreshed for the changed list. */
	private void showDeleteCheckedMenu(List<Check> checks) {
		if (mActivity != null && checks != null) {
			mActivity.invalidateOptionsMenu();
		}
	}


	/**
	 * Every item that is not a hint or a caption is unchecked. Only those items are handed back to
	 * the adapter as its new list. The menu flags are then recomputed from that list.
	 */
	private void uncheckAll() {
		Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "UNCHECK_ALL");
		if (listAdapter != null) {
			ArrayList<Check> checks = new ArrayList<>(listAdapter.getItems());
			if (checks.size() > 0) {
				ArrayList<Check> unchecks = new ArrayList<>();
				for (Check check : checks) {
                    if (!check.isHint() && !check.isCaption()) {
                        check.setChecked(false);
                        unchecks.add(check);
                    }
				}
				listAdapter.setCheckList(unchecks);
				listAdapter.notifyDataSetChanged();
				letShowUnCheck(unchecks);
				showDeleteCheckedMenu(unchecks);
			}
		}
	}


	/**
	 * On the main thread runOnUiThread runs at once, so isTitleUpdated is set before
	 * saveNoteContents reads it. Called from another thread, the work is posted and may run after
	 * that check. The title loses focus before it is saved and gets the bold font again.
	 */
	private void updateTitle(boolean hideKeyBoard) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hideKeyBoard) {
                    KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle);
                }
                if (mTitle != null) {
                    mTitle.setFocusable(false);
                    isTitleUpdated = saveTitle(mZNote, mTitle.getText().toString());
                }
                mTitle.setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_bold_default));
            }
        });

	}


	/**
	 * Auto save is started before the attached check. On a landscape tablet the status bar becomes
	 * transparent. An animated change refreshes the colour first and sets the status bar 500 ms
	 * later. A bright colour gives a light navigation bar from API 26 and black title text;
	 * otherwise the flags are reset to LAYOUT_STABLE and the text is white. The hint is drawn at
	 * 30% alpha.
	 */
	public void applyColorToViews(int color, boolean animate) {
        startAutoSave();
		if (!isAdded()) {
			return;
		}
		boolean isBrightColor = ColorUtil.isBrightColor(color);

		if (isTablet() && DisplayUtils.isLandscape(getContext())) {
			isStatusBarTransparent = true;
		}

		if (animate) {
			refreshColor(color);
			new Handler().postDelayed(() -> setStatusBarColor(color, isStatusBarTransparent), 500);
		} else {
			setStatusBarColor(color, isStatusBarTransparent);
		}

		this.color = color;
		mRootView.setBackgroundColor(color);

		toolBar.setBackgroundColor(color);

		// The window background follows the note colour only when the transition resource is
		// "NORMAL".
		if (mActivity.getResources().getString(R.string.scene_transition).equals("NORMAL")) {
			setWindowBackgroundColor(color);
		}

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        mActivity.getWindow().setNavigationBarColor(color);
        View decor = getActivity().getWindow().getDecorView();
        if (ColorUtil.isBrightColor(color)) {
            if (currentapiVersion >= Build.VERSION_CODES.O) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        if (mLockedView != null && mZNote != null) {
            // During an animated change the locked view keeps the note's stored colour.
            mLockedView.setBackgroundColor(animate ? mZNote.getColor() : color);
        }
        mTitle.setTextColor(isBrightColor ? Color.BLACK : Color.WHITE);
        mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(isBrightColor ? Color.BLACK : Color.WHITE, 0.3f));
        if (listAdapter != null) {
            listAdapter.setTheme(color);
        }

		setLockOrUnLockIcon();
		changeTheme(isBrightColor);
	}


	/**
	 * For action type 1032 it returns an OK result and leaves: a tablet finishes with a slide, and
	 * a phone uses a reveal at the intent's x, y and radius. An open versions view is closed
	 * instead. An empty new note without a remote id is deleted, and the activity finishes with a
	 * cancelled result. An empty existing note is deleted through deleteCheck. Otherwise the
	 * contents are saved before auto save stops and the final save runs.
	 */
	public void backPressed(boolean deleteNote) {
		Log.d("Check Note Fragment ", "Back press");
		if (actionType == 1032) {
			mActivity.setResult(Activity.RESULT_OK, new Intent());
			setStatusBarColor(mActivity.getResources().getColor(R.color.actionbar_statusbar_color), isStatusBarTransparent);
			setWindowBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
			if (isTablet()) {
				setStatusBarColor(mActivity.getResources().getColor(R.color.transparent), true);
				mActivity.finish();
				mActivity.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
			} else {
				((BaseActivity) mActivity).exitReveal(v.findViewById(R.id.container),
						mActivity.getIntent().getIntExtra("x", 0),
						mActivity.getIntent().getIntExtra("y", 0),
						mActivity.getIntent().getIntExtra("radius", 0));
			}
			return;
		}
		if (isVersionVisible) {
			hideVersionsView(true);
			return;
		} else if ((isContentEmpty())) {
			if (actionType == 1010 && TextUtils.isEmpty(mZNote.getRemoteId())) {
                if (mZNote != null &&  mZNote.getId() != null && mZNote.getId() != 0) {
                    // Online and logged in, the server copy is deleted as well. Its callback marks
                    // the note deleted with destructive status 6 and queues the delete.
                    if (isOnline() && isLoggedIn()) {
                        APIUtil moduleApiUtil = new APIUtil(mActivity, getZNoteDataHelper());
                        moduleApiUtil.deleteCommittedNote(mZNote, new APIUtil.APIUtilAdapter() {
                            @Override
                            public void deleteNoteCard(@NotNull ZNote note) {
                                getZNoteDataHelper().markNoteDeleted(note);
                                note.setDestructiveSyncStatus(6);
                                getZNoteDataHelper().saveNote(note);
                                sendSyncCommand(303, note.getId());
                            }
                        });
                    }
                    new DataHelper(NoteBookApplication.getContext()).deleteNote(mZNote);
                }
                mActivity.setResult(Activity.RESULT_CANCELED, new Intent());
                mActivity.finish();
                return;
            } else if (actionType == 1013) {
				if (mZNote != null) {
					mZNote.setDirty(true);
					getZNoteDataHelper().saveNote(mZNote);
				}
				deleteCheck();
				return;
			}
		} else {
			saveNoteContents(false);
		}

        stopAutoSave();
		KeyBoardUtil.hideSoftKeyboard(mActivity, checkListView);

        if (!deleteNote) {
            saveNote(false, true);
        } else {
            // When deleteNote is set, the action is recorded and the screen closes through the
            // extension after saving.
            getScreenHelper().addNoteAction(mZNote.getId(), 5003);
            CheckNoteFragmentExtensionKt.closeNoteAfterSave(this, true);
        }

	}



	/**
	 * Reloads the note. The conflict alert appears only when the note is conflicted and
	 * showUpdateAlert asked for the alert to be shown later.
	 */
	@Override
	public void checkForDataConflict() {
        getZNoteDataHelper().refreshNote(mZNote);
		if (mZNote != null) {
			if (mZNote.getConflicted()) {
				if (isNeedToShowConflictAlert()) {
					showDataConflictAlert();
				}
			}
		}
	}


	@Override
	public void getWriteLock(SharingParams sharingParams) {
		onWriteMode(mZNote, sharingParams);

	}


	/**
	 * Always passes this screen's own cloud adapter and tag 3, whatever the arguments.
	 */
	@Override
	public void executeSyncResponse(CloudAdapter zohoNoteRestApi, int syncTag) {
		super.executeSyncResponse(cloudAdapter, 3);
	}


	/**
	 * Leaves picture-in-picture: the list returns to normal, the tool bar comes back, the small
	 * title is hidden and the reminder is shown.
	 */
	public void exitPipMode() {
		checkListView.setPipMode(false);
		if (toolBar != null) {
			toolBar.setVisibility(View.VISIBLE);
		}
		if (pipTitleView != null) {
			pipTitleView.setVisibility(View.GONE);
		}
		showReminderView();

	}


	/**
	 * In picture-in-picture the tool bar is replaced by a small title, shown only when the note
	 * has one, and the reminder is hidden.
	 */
	public void enterPipMode() {
		checkListView.setPipMode(true);
		if (toolBar != null) {
			toolBar.setVisibility(View.GONE);
		}
		if (pipTitleView != null) {
			if (mZNote != null && !TextUtils.isEmpty(mZNote.getTitle())) {
				pipTitleView.setText(mZNote.getTitle());
				pipTitleView.setVisibility(View.VISIBLE);
			}
		}
		hideReminderView();
	}


	/**
	 * Sorts a copy of the items by their raw text. The comparison is case-sensitive, and a null
	 * text counts as empty. Uppercase sorts before lowercase, so "Banana" comes before "apple".
	 * Collections.sort is stable, so hint and caption rows keep their order at the top.
	 */
	public void handleSortA_Z() {
		ArrayList<Check> checks = new ArrayList<>(listAdapter.getItems());
		Collections.sort(checks, new Comparator<Check>() {
			@Override
			public int compare(Check lhs, Check rhs) {
				// Hint and caption rows compare as smaller than any other row, so they sort to the
				// top; two such rows compare as equal.
				boolean lhsTop = lhs.isHint() || lhs.isCaption();
				boolean rhsTop = rhs.isHint() || rhs.isCaption();
				if (lhsTop || rhsTop) {
					return lhsTop == rhsTop ? 0 : (lhsTop ? -1 : 1);
				}
				return sortTextOf(lhs).compareTo(sortTextOf(rhs));
			}
		});
		listAdapter.setCheckList(checks);
		listAdapter.notifyDataSetChanged();
	}


	private static String sortTextOf(Check check) {
		return check.getText() != null ? check.getText() : "";
	}


	/**
	 * Same top rule as handleSortA_Z, with the texts compared in reverse, so "apple" comes before
	 * "Banana".
	 */
	public void handleSortZ_A() {
		ArrayList<Check> checks = new ArrayList<>(listAdapter.getItems());
		Collections.sort(checks, new Comparator<Check>() {
			@Override
			public int compare(Check lhs, Check rhs) {
                boolean lhsTop = lhs.isHint() || lhs.isCaption();
                boolean rhsTop = rhs.isHint() || rhs.isCaption();
                if (lhsTop || rhsTop) {
                    return lhsTop == rhsTop ? 0 : (lhsTop ? -1 : 1);
                }
				return sortTextOf(rhs).compareTo(sortTextOf(lhs));
			}
		});
		listAdapter.setCheckList(checks);
		listAdapter.notifyDataSetChanged();
	}


	/**
	 * After confirmation the adapter removes every checked item.
	 */
	public void clearAllCheckedItems() {
		new DeleteAlert(mActivity, mActivity.getResources().getString(R.string.delete_completed_items),
				NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_DELETE),
				NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_CANCEL),
				true, new DeleteAlert.DeleteAlertListener() {
			@Override
			public void onYes() {
				if (listAdapter != null) {
					listAdapter.deleteAllCheckedItems();
				}
			}

			@Override
			public void onNo() {
			}
		});
	}


	/**
	 * Closes the popup and the bottom container without storing the colour, unlike
	 * hideColorChooser.
	 */
	public void dismissColorChooser() {
		colorChooser = false;
		if (colorPopup != null) {
			colorPopup.dismiss();
		}
		if (mColorPickerContainer != null) {
			Animation slideAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
			mColorPickerContainer.setVisibility(View.GONE);
			mColorPickerContainer.startAnimation(slideAnimation);
		}
	}


	@Override
	public void checkForTags(EditTextMultiLineNoEnterRecycleView view) {
		Editable text = view.getText();

		if (TextUtils.isEmpty(text)) return;
		if ((mZNote == null) || (mZNote.getId() == null)) return;

		List<ZTag> noteTags = getZNoteDataHelper().getTagsListForModelTypeAndId(1,
				mZNote.getId());
		ArrayList<String> tags = new ArrayList<>();
		for (ZTag tag : noteTags) {
			tags.add("#" + tag.getLabel());
		}

		SpannableStringBuilder content = new SpannableStringBuilder(text);

		Pattern tagPattern = Pattern.compile("(?<=\\s|^)" + TagUtils.TAG_REGEX + "(?=$|\\s|\\p{Punct})", Pattern.CASE_INSENSITIVE);
		Matcher matchedPattern = tagPattern.matcher(text);

		while (matchedPattern.find()) {
			if (TagUtils.isTagPresentInList(tags, matchedPattern.group().trim())) {

				int start = matchedPattern.start();
				int end = matchedPattern.end();
				String value = content.subSequence(start, end).toString();
				String prefix = value.substring(0, 1);
				if (TextUtils.isEmpty(prefix)) {
					prefix = "#";
				}
				value = value.replace(prefix, "\u00A0");

				Annotation annotation = new CustomTagAnnotation("tag", "rounded");
				content.replace(start, end, value);
				content.setSpan(annotation, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
		}
		view.setText(content);
	}


	public void copyActivity() {
		copyActivity(mZNote);
	}


	/**
	 * The popup's anchor is the item being edited. An error row does nothing. A typed suggestion
	 * becomes a new tag, within the total limit, and a stock one keeps its id. Below the 100 tags
	 * a note can hold, the typed token is rebuilt as a spaced, spanned tag and the note is
	 * associated with it. Either way the suggestions close.
	 */
	@Override
	public void handleTagInsert(int position) {
		final EditTextMultiLineNoEnterRecycleView edit = (EditTextMultiLineNoEnterRecycleView) tagsPopup.getAnchorView();
		if (edit == null) {
			dismissTagSuggestions();
			return;
		}
		ZTagSuggestion item = tagsPopupAdapter.getItem(position);
		if (item != null) {
			if (item.getItemType() == ZTagSuggestion.TYPE_ERROR) {
				return;
			}
		}
		boolean isNewTag = false;
		long tagId = -1;
		if (item != null && !item.isStock()) {
            if (getZNoteDataHelper().getTotalTagCount() >= 100000) {
                Toast.makeText(mActivity, R.string.max_tag_limit, Toast.LENGTH_SHORT).show();
                addTagAnalytics("TAG_LIMIT_REACHED");
                dismissTagSuggestions();
                return;
            }
            ZTag zTag = getZNoteDataHelper().createTag(item.getLabel());
            tagId = getZNoteDataHelper().saveTag(zTag);
            sendSyncCommand(10000, tagId);
            zTag.setId(tagId);
            isNewTag = true;
            addTagAnalytics("CREATE_TAG");
        } else {
            if (item != null) {
                tagId = item.getTagId();
            }
        }

        // A new note is saved first so it has an id to count tags against.
        if (mZNote != null && mZNote.getId() == null) {
            getZNoteDataHelper().saveNote(mZNote);
        }
        int count = getZNoteDataHelper().getTagCountForNoteId(mZNote.getId());
        if (count < 100) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(edit.getText());
            // Older tag spans in the token's range are removed, so only the new one remains.
            Annotation[] annotations = ssb.getSpans(tagStart, tagEnd, Annotation.class);

            for (Annotation annotation : annotations) {
                ssb.removeSpan(annotation);
            }
            String nbspCharacter = "\u00A0";
            String tagText = nbspCharacter + item.getLabel();
            String prefix = ssb.subSequence(tagStart, tagStart + 1).toString();
            // pad the tag with spaces before and after it
            ssb.insert(tagStart, "  ");
            ssb.replace(tagStart + 2, tagEnd + 2, tagText);
            Annotation annotation = new CustomTagAnnotation("tag", "rounded");
            if (!TextUtils.isEmpty(prefix)) {
                ((CustomTagAnnotation) annotation).setPrefix(prefix);
            }
            ssb.setSpan(annotation, tagStart + 2, tagStart + 2 + tagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.insert(tagStart + 2 + tagText.length(), "   ");
            edit.setText(ssb);
            edit.setSelection(tagStart + 5 + tagText.length());
            if (!TagUtils.isTagAssociatedWithNote(mZNote.getId(), tagId)) {
                getZNoteDataHelper().associateTagWithNote(tagId, mZNote.getId(), false);
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "ASSOCIATE_TAG");
                sendSyncCommand(330, mZNote.getId());
                if (isNewTag) {
                    addTagAnalytics("CREATE_AND_ASSOCIATE_TAG");
                }
                addTagAnalytics("ASSOCIATE_TAG");
            }
            getZNoteDataHelper().updateTagAccessTime(tagId);
        } else {
            Toast.makeText(mActivity, R.string.notecard_tag_limit, Toast.LENGTH_SHORT).show();
            addTagAnalytics("ASSOCIATION_LIMIT_REACHED");
        }
        dismissTagSuggestions();
    }


	/**
	 * Returns true only when a popup was actually closed, so a back press can be consumed by it.
	 */
	@Override
	public boolean dismissTagSuggestions() {
		isTagInsert = false;
		tagPattern = "";
		if (listAdapter != null) {
			listAdapter.resetTagPopup();
		}
		if (tagsPopup != null && tagsPopup.isShowing()) {
			tagsPopup.dismiss();
			return true;
		}
		return false;
	}


	/**
	 * Same contract as dismissTagSuggestions, for the mention popup.
	 */
	@Override
	public boolean dismissAtMentionSuggestions() {
		isAtMentionInsert = false;
		atMentionPattern = "";
		if (listAdapter != null) {
			listAdapter.resetAtMentionPopup();
		}
		if (atMentionsPopup != null && atMentionsPopup.isShowing()) {
			atMentionsPopup.dismiss();
			return true;
		}
		return false;
	}


	public CloudAdapter getCloudAdapter() {
		return cloudAdapter;
	}


    public int getTagPopupVerticalOffset() {
        int offset;
        int maxLineCount = 1;
        int ITEM_HEIGHT = 40;
        int tagCount = 0;
        offset = ((itemBottom) - (tagPopupY)) - itemLineHeight;
        // measured from the item bottom known before the refresh below
        int anchorBottom = (itemBottom) - (offset);

        EditTextMultiLineNoEnterRecycleView view = taggedItem;
        // The item's bottom, line count and the visible frame are read again, since the item may
        // have grown or scrolled since the popup opened.
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int anchorTop = location[1];
            itemBottom = anchorTop + view.getHeight();
            Rect visibleFrame = new Rect();
            view.getWindowVisibleDisplayFrame(visibleFrame);
            itemLineCount = view.getLineCount();
            listBottom = visibleFrame.bottom;
        }
        if (tagsList != null) {
            tagCount = DisplayUtils.dpToPx(mActivity, ITEM_HEIGHT) * (tagsList.size());
        }
        if (listBottom < anchorBottom + tagCount && itemLineCount > maxLineCount) {
            double TAG_POPUP_FACTOR = 1.5;
            offset = (int) (itemLineHeight * TAG_POPUP_FACTOR + (offset + tagCount));
        }
        return offset;
    }


    /**
     * Does nothing unless the picker is open. Flex mode closes its own picker; a phone in portrait
     * slides the container down, and anything else closes the popup. A changed colour is stored,
     * along with the recent-colour list. The note is saved unconflicted with status 4, a guest
     * version is made and a sync is queued. The keyboard then returns to a focused title or to the
     * current item, and the reminder is shown.
     */
    public void hideColorChooser() {

        if (!colorChooser) return;

        if (isFlexMode) {
            hideFlexMode();
            isFlexMode = false;
        } else {
            final int orientation = this.mActivity.getResources().getConfiguration().orientation;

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
        if (isColorChanged) {
            if (noteColorView != null) {
                noteColorView.setRecentColors(mColor, mIsRecent);
                noteColorView.refreshRecentColors();
            }

            if (mZNote != null) {
                mZNote.setColor(color);
                mZNote.setConflicted(false);
                mZNote.setConstructiveSyncStatus(4);
                getZNoteDataHelper().saveNote(mZNote);
                isColorChanged = false;

                // Guests always get a guest version; other users get one only when the note has
                // items.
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


    /**
     * Hides the keyboard for whatever window holds the given view.
     */
    public void hideSoftKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /** Shows the versions panel while isVersionVisible is set and closes it otherwise. */
    private void showHideVersionsContainer() {
        if (isVersionVisible) {
            enableVersionsViewAction();
        } else {
            disableVersionsViewAction();
        }
    }


    /** The screen's own back: the same path as the activity's back and the home button. */
    private void onBackPressed() {
        backPressed(false);
    }


    /** Reloads the note from the database after a sync changed it and shows it editable again. */
    private void fetchNote(Long noteId) {
        if (noteId == null) {
            return;
        }
        ZNote note = getZNoteDataHelper().getNoteForId(noteId);
        if (note != null) {
            mZNote = note;
            setNote(mZNote);
            setReadOnlyMode(false);
        }
    }


    /**
     * When restoreNote is set, the reloaded note is shown and editable again. revertNote passes
     * false, because it waits for the sync instead.
     */
    public void hideVersionsView(boolean restoreNote) {
        hideVersionsViewAction();

        //re-load the note from db
        getZNoteDataHelper().refreshNote(mZNote);

        if (restoreNote) {
            setNote(mZNote);
            setReadOnlyMode(false);
        }
    }


    @Override
    public void initializeAtMentions(EditTextMultiLineNoEnterRecycleView editText, int position, int selectionEnd) {
        CheckNoteFragmentExtensionKt.intializeAtMentions(this, editText, position, selectionEnd);
    }


    /**
     * Records the anchor item and the token range. If the item has no layout yet, onPreDraw builds
     * one so line metrics can be read. The adapter and popup are created once. The list is then
     * rebuilt for the current query: an empty query lists every tag, and a valid pattern lists
     * matching tags. When the per-note limit is reached, only an error row is shown. The popup
     * opens only when the list has rows.
     */
    @Override
    public void initializeTagSuggestionsPopup(EditTextMultiLineNoEnterRecycleView editText, int position, int selectionEnd) {

        taggedItem = editText;
        tagStart = position;
        tagEnd = selectionEnd;
        int tagIndex = editText.getSelectionStart();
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
            mIsTagAssociationLimitExceeded = (getZNoteDataHelper().getTagCountForNoteId(mZNote.getId())) >= 100;
            mIsTagCreationLimitExceeded = (getZNoteDataHelper().getTotalTagCount()) >= 100000;
        }

        final int width = (int) mActivity.getResources().getDimension(R.dimen.tag_popup_width);

        if (tagsPopup == null) {

            tagsPopup = new ListPopupWindow(mActivity);
            tagsPopup.setModal(false);
            tagsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tagsPopup.setWidth(width);
            // Replaces the token with "#label " and leaves the cursor at the end. The label is
            // added to the note's text tags, missing tags are created, and the note is associated
            // with the chosen tag.
            tagsPopupAdapter.setTagSuggestionListener(itemPosition -> {
                ZTagSuggestion zTagSuggestion = tagsPopupAdapter.getItem(itemPosition);

                if(zTagSuggestion != null && zTagSuggestion.getItemType() != ZTagSuggestion.TYPE_ERROR) {

                    String suggestedTagText = zTagSuggestion.getLabel();
                    String suggestedTag = "#" + suggestedTagText + " ";
                    String noteText = taggedItem.getText().toString();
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

            // Closing the popup hides the keyboard and drops the anchor item.
            tagsPopup.setOnDismissListener(() -> {

                if(mActivity != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(checkListView.getWindowToken(), 0);
                }
                taggedItem = null;
            });
        }

        String query = "";
        // The query is the text after the '#' up to tagEnd. It is read only when the item holds
        // more than one character.
        if (!TextUtils.isEmpty(editText.getText()) && editText.getText().length() > 1) {
            query = editText.getText().subSequence(tagStart + 1, tagEnd).toString();
        }

        if(TextUtils.isEmpty(query.replaceAll("#", ""))) {
            isEmptyQuery = true;
            zTagList = getZNoteDataHelper().getAllTagsForPopup();
        } else if (TagUtils.isValidTagPattern("#" +query)) {
            zTagList = getZNoteDataHelper().getTagsBasedOnPattern(query.replaceAll("#", ""));
        }

        tagsList.clear();

        boolean shouldContinue = true;
        boolean isTagAvailable = false;
        if(mIsTagAssociationLimitExceeded) {
            shouldContinue = false;
            tagsList.add(0, new ZTagSuggestion(mActivity.getString(R.string.notecard_tag_limit), false, -1, ZTagSuggestion.TYPE_ERROR));

            // The error row gets a popup three quarters as wide as the display, so the message
            // fits.
            float multiplier = 0.75f;
            int displayWidth = (int) (DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(mActivity)) * multiplier);
            tagsPopup.setWidth(displayWidth);
        }

        if(shouldContinue) {
            for (ZTag zTag : zTagList) {
                if (!TextUtils.isEmpty(zTag.getLabel()) && zTag.getLabel().equalsIgnoreCase(query)) {
                    isTagAvailable = true;
                }

                if (!TextUtils.isEmpty(zTag.getLabel())) {
                    tagsList.add(new ZTagSuggestion(zTag.getLabel(), true, zTag.getId(), ZTagSuggestion.TYPE_TAG));
                }
            }

            // make room for the new-tag suggestion when the list already holds 5 entries
            if (!isEmptyQuery && !isTagAvailable && !mIsTagCreationLimitExceeded) {
                if (tagsList.size() == 5) {
                    tagsList.remove(4);
                }

                if (TagUtils.isValidTagPattern("#" + query)) {
                    tagsList.add(new ZTagSuggestion(query, false, -1, ZTagSuggestion.TYPE_TAG));
                }
            }

            tagsPopup.setWidth(width);
        }

        tagsPopupAdapter.setTagsList(tagsList);
        tagsPopup.setAdapter(tagsPopupAdapter);
        tagsPopup.setAnchorView(editText);

        int verticalOffset = getTagPopupVerticalOffset();

        tagsPopup.setHorizontalOffset(tagPopupX);
        tagsPopup.setVerticalOffset(-1 * verticalOffset);

        if (tagsList.size() > 0) {
            tagsPopup.show();
        }
    }


    public boolean isColorChooser() {
        return this.colorChooser;
    }


    /**
     * Reads the list through saveCheckList, which flushes the item being edited and ignores items
     * made only of spaces. The title is not trimmed, so a title of spaces still counts as content.
     */
    public boolean isContentEmpty() {
        String content = saveCheckList();
        String title = mTitle != null ? mTitle.getText().toString() : null;
        return TextUtils.isEmpty(content) && TextUtils.isEmpty(title);
    }


    public boolean isTitleFocused() {
        return mTitle.isShown() && mTitle.hasFocus();
    }


    /**
     * At least one item has text; the title does not count.
     */
    @Override
    public boolean isValidateNote() {
        return !saveChecks().isEmpty();
    }


    /**
     * Saves, then checks grouping before the note is moved.
     */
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


    /**
     * A valid URL becomes a bookmark note in the same notebook and group, which is queued for sync
     * and given the location. The group is then marked with status 2 and queued as well. An
     * invalid URL only shows a toast.
     */
    @Override
    public void onBookmark(String url) {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CONVERT_AS_BOOKMARK");
        URLUtil urlUtil = new URLUtil();
        URLUtil.URL url1 = urlUtil.isURLValid(url);
        if (url1.isValid()) {
            isConvertAsBookmark = true;
            SmartCardUtils smartCardUtils = new SmartCardUtils();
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


    /**
     * The uncheck-all and delete-checked options are recomputed only in read mode.
     */
    @Override
    public void onCheckItemChanged(Check check) {
        if (isReadMode) {
            letShowUnCheck(this.listAdapter.getItems());
            showDeleteCheckedMenu(this.listAdapter.getItems());
        }
    }


    /**
     * Any earlier undo snackbar is dismissed, so only the newest deletion can be undone.
     */
    @Override
    public void onCheckItemDeleted(int position, Check check) {
        hideSnackBar();
        this.deletedCheck = check;
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CHECK_ITEM_DELETE");
        showSnackBar(position);
    }


    /**
     * A tap on an item starts edit mode and closes any open colour picker.
     */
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


    /**
     * The done buttons close the picker, show the reminder and refresh the edit tools. A title tap
     * shows the update alert while commits are pending. A locked note opens the lock screen when
     * the preference asks for it. Otherwise the tap asks for write mode with "updateSharedTitle",
     * and onWriteLockAcquired turns that into editTitle. The locked view opens the lock screen or
     * unlocks directly.
     */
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


    /**
     * The colour is applied at once. It is stored on the note only when the picker closes, through
     * isColorChanged. A recent colour logs a recent change and a non-preset colour a stock change,
     * and either also logs a text-note colour change.
     */
    @Override
    public void onColorChange(int color, boolean isPresetColor, boolean isRecentColor, boolean isBackground) {
        this.mColor = color;
        this.mIsRecent = isRecentColor;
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
        if (isRecentColor || !isPresetColor) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "COLOR_CHANGE");
        }

    }


    /**
     * Paging the palette disables paging actions on the colour view. A wheel pick clears the grid
     * selection and logs the wheel type. The flex-mode picker also loses its grid selection.
     */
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


    /**
     * Toggles the picker. A phone in portrait hides the keyboard and slides the bottom container
     * up; a tablet or landscape uses the popup.
     */
    public void onColorPickerShow() {
        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
            backupVersionSnackbar.dismiss();
        }
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "COLOR_PICKER", "COLOR_PICKER_SHOW");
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


    /**
     * The status bar is transparent only on a landscape tablet. The picker is closed, and a popup
     * that is not showing is dropped, so the next one is built for the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isStatusBarTransparent = isTablet() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (mZNote != null) {
            setStatusBarColor(mZNote.getColor(), isStatusBarTransparent);
        }

        dismissColorChooser();
        if (noteColorView != null) {
            noteColorView.onConfigChanged(newConfig.orientation);
        }
        if (colorPopup == null || !colorPopup.isShowing()) {
            colorPopup = null;
        }
    }


    /**
     * Share is always visible, and an existing note (action type 1013) hides the tools. The
     * close-search item leaves search fully when the field is empty and returns false. With text
     * in the field it only clears the text, which runs performSearch again with an empty query,
     * and returns true.
     */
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


    /**
     * The root view is kept in v for the tool bar stub and the exit reveal.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.check_list_fragment_layout1, container, false);
        return v;
    }


    /**
     * The undo snackbar is dismissed and the menu flags are recomputed after the checked items are
     * cleared.
     */
    @Override
    public void onDeleteAllCheckItems() {
        hideSnackBar();
        letShowUnCheck(this.listAdapter.getItems());
        showDeleteCheckedMenu(this.listAdapter.getItems());
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "CHECK_ITEM_CLEAR");
    }


    /**
     * Starting an edit turns on auto save. It shows the update alert when a newer commit is
     * waiting.
     */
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


    /** A note pinned to the notification is pinned again, so the notification shows the saved list. */
    private void savePinStatus() {
        if (mZNote != null && mZNote.getId() != null && getZNoteDataHelper().isNotePinned(mZNote.getId())) {
            pinNoteToNotification();
        }
    }


    /**
     * The list returns to read mode and a save starts. For a new note the pin refresh waits 300
     * ms; otherwise it runs on the next loop. It is skipped once the fragment's state has been
     * saved.
     */
    @Override
    public void onKeyBoardHide() {
        if (this.checkListView != null) {
            this.checkListView.setReadMode(true);
        }

        saveNote(false, false);
        int delay = 0;
        if (actionType == 1010) {
            delay = 300;
        }
        new Handler().postDelayed(() -> {
            if (!CheckNoteFragment.this.isStateSaved()) {
                savePinStatus();
            }
        }, delay);

    }


    /**
     * Arguments are read at once. View lookups and the first render wait for the first global
     * layout, which removes its listener so they run once. An existing note is recorded as the
     * open note.
     */
    @Override
    public void onViewCreated(@NotNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getDataToRender();
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getViewReferences(v);
                renderNote();
                if (mZNote != null && actionType == 1013) {
                    NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(mZNote.getId());
                }
            }
        });
    }


    /**
     * The write lock is released only for a saved note.
     */
    @Override
    public void onReadMode(ZNote note, @Nullable SharingParams sharingParams) {
        super.onReadMode(note, sharingParams);
        setReadMode(true);
        if(mZNote != null && mZNote.getId() != null) {
            revokeWriteLock();
        }
    }


    /**
     * When storage is full the paid-features sheet is shown and the requested action is dropped.
     * Otherwise the action type names what the user asked for before the lock was requested, and
     * it is carried out now.
     */
    @Override
    public void onWriteLockAcquired(@Nullable ZNote note, @Nullable SharingParams params) {
        super.onWriteLockAcquired(note, params);
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
            return;
        }

        if (params != null && !TextUtils.isEmpty(params.getActionType())) {
            switch (params.getActionType()) {
                case "updateSharedTitle":
                    editTitle();
                    break;
                case "deleteAllCompletedItems":
                    clearAllCheckedItems();
                    break;
                case "uncheckAll":
                    showUncheckAllAlert();
                    break;
                case "addCheckItem":
                    listAdapter.addItemAndRefresh(params.getCheck(), params.getItemPosition());
                    break;
                case "toggleSharedCheckItem":
                    listAdapter.checkToDo((RecyclerListAdapter.ItemViewHolder) params.getViewHolder(), params.getCheck().isChecked());
                    // falls through: the toggled item is then dragged as when reordering
                case "reorderSharedItem":
                    if (mItemTouchHelper != null) {
                        RecyclerView.ViewHolder viewHolder = params.getViewHolder();
                        if (viewHolder != null) {
                            mItemTouchHelper.startDrag(viewHolder);
                        }
                    }
                    break;
                case "swiptToDelete":
                    listAdapter.performOnItemDismiss(params.getViewHolder());
                    break;
                case "editSharedContent":
                    listAdapter.enableWriteMode(
                            (EditTextMultiLineNoEnterRecycleView) params.getView(), params.getItemPosition());
                    break;
                case "colorChange":
                    CheckNoteFragmentExtensionKt.showColorPicker(this, mColor);
                    break;
                case "merge":
                    startNoteMergeActivity(3);
                    break;
            }
        }
    }


    /**
     * The row may not be bound right after the scroll; then no editor is clicked.
     */
    @Override
    public void onRequestFocus(final int positon) {
        setReadMode(false);
        if (checkListView != null) {
            checkListView.setReadMode(false);
            checkListView.scrollToPosition(positon);
            final RecyclerListAdapter.ItemViewHolder itemHolder = (RecyclerListAdapter.ItemViewHolder)
                    checkListView.findViewHolderForAdapterPosition(positon);
            if (itemHolder != null && itemHolder.getEditText() != null) {
                itemHolder.getEditText().onclick();
            }
        }
    }


    /**
     * Focus moves to the next row after 25 ms, giving the new row time to be added and bound.
     */
    @Override
    public void onNewLineItemEdited(final int position) {
        if (checkListView != null) {
            checkListView.scrollToPosition(position);
            setReadMode(false);
            checkListView.setReadMode(false);
            checkListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRequestFocus(position + 1);
                }
            }, 25);
        }
    }


    /**
     * Unless the access mode is 16777216, a drag first asks for write mode; onWriteLockAcquired
     * then starts it through mItemTouchHelper.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        if (mAccessMode != 16777216) {
            onWriteMode(mZNote, new SharingParams("reorderSharedItem", holder));
        }
    }


    /**
     * Runs a full auto save of the contents on a background thread.
     */
    public class AutoSaveTask extends AsyncTask<Void, Void, Void>{
        @Override
        public Void doInBackground(Void... params) {
            saveNoteContents(true);
            return null;
        }
    }


    @Override
    public void onSwipe() {
        startAutoSave();
    }


    /**
     * Results from another render session are ignored. A version of this note is shown read-only
     * with its own menu colours. With the first list selected, the revert confirmation appears
     * when the version's hash differs from the hash of the note's content. A different colour, or
     * a different title when both exist, does the same.
     */
    @Override
    public void onVersionContentDownloaded(TempNote tempNote, long token) {
        super.onVersionContentDownloaded(tempNote, token);
        if (mSessionToken != token) {
            Log.d("Notes", "Data not belong to this window");
            return;
        }
        if (mZNote != null && tempNote.getRemoteId().equals(mZNote.getRemoteId())) {
            hideProgressDialog();
            setNote(tempNote);
            if (mVersionsAdapter != null && mVersionsAdapter.getSelectedList() == 0) {
                if (mZNote != null) {
                    if (mVersionsAdapter != null && mVersionsAdapter.getSelectedList() == 0) {
                        String currentTitle = mZNote.getContent();
                        if (!TextUtils.isEmpty(currentTitle)) {
                            if (currentTitle.hashCode() != tempNote.getHash()
                                    || tempNote.getColor() != mZNote.getColor()
                                    || ((mZNote.getTitle() != null && tempNote.getTitle() != null) && !tempNote.getTitle().equals(mZNote.getTitle()))) {
                                setVersionConfirmVisibility(true);
                            }
                        }
                    }
                }
            }
            if (mTitle != null) {
                mTitle.setEnabled(false);
            }
            checkListView.setReadOnlyMode(true);
            setMenuItemTextColor(tempNote);
        }
    }


    /**
     * Saves before the versions sheet opens, so the current list is part of what is compared.
     */
    public void onVersionsBtnClicked() {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "VIEW_VERSIONS");
        saveNote(false, false);
        showVersionsBottomSheet();
    }


    /**
     * The first call builds the adapter; later calls only replace its items. count is passed as
     * the adapter's maximum number of items.
     */
    public void prepareChecklistNote(List<Check> checkList, int count){
        if(listAdapter == null){
            setRecycleViewAdapter(checkList, count);
        }else{
            listAdapter.setCheckList(checkList);
        }
    }


    /**
     * A download request also shows the sync snackbar in its update form.
     */
    @Override
    public void requestNoteDownload() {
        super.requestNoteDownload();
        showSyncSnackBar(mZNote, true);
    }


    /**
     * Starts auto save and listens for lock responses. An existing note is recorded as the open
     * note. The connection receiver is registered once and commits a pending save when the device
     * comes back online.
     */
    @Override
    public void onResume() {
        super.onResume();

        Analytics.INSTANCE.logScreen("CHECK_NOTE");
        startAutoSave();
        registerForLockResponse(mLockSessionBroadCast);
        if (mZNote != null && actionType == 1013) {
            NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(mZNote.getId());
        }
        if (connectionReceiver == null) {
            connectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isOnline()) {
                        if (haveToCommit) {
                            commitNote();
                        }
                    }
                }
            };
            mActivity.registerReceiver(connectionReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }


    /**
     * While commits are pending, every menu item shows the update alert instead of acting.
     */
    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        KeyBoardUtil.hideSoftKeyboard(mActivity, checkListView);
        hideSnackBar();
        if (mCommitCount > 0) {
            showCommitUpdateAlert();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Auto save stops first. The picker closes, storing a changed colour, and the note is saved
     * unless the list is in view mode or the note is an onboarding note. The open-note id is
     * cleared and the connection receiver is unregistered. Failures are logged so the pause can
     * finish.
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("CHECK_NOTE");
        stopAutoSave();
        try {
            isAlreadyReceivedBroadcast = false;
            hideColorChooser();
            unRegisterForLockResponse(mLockSessionBroadCast);
            if (mZNote != null && !checkListView.isViewMode() && !mZNote.isOnboarding()) {
                saveNoteContents(false);
                saveNote(false, false);
            }
            setSyncStatusCreate();
            KeyBoardUtil.hideSoftKeyboard(mActivity, checkListView);
            NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(-1L);
            if (connectionReceiver != null) {
                mActivity.unregisterReceiver(connectionReceiver);
                connectionReceiver = null;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * fromXml runs the auto save on the calling thread, since it reads the list views; otherwise
     * the async save is started from the extension with fromAutoSave passed through.
     */
    public void saveNote(boolean fromXml, boolean fromAutoSave) {
        if (checkListView == null) {
            return;
        }
        // Notes shared with the user are marked offline before saving.
        if (mZNote != null && mZNote.getId() != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
            mZNote.setOffline(true);
        }
        if (fromXml) {
            saveNoteContents(true);
        } else {
            CheckNoteFragmentExtensionKt.saveNoteAsync(this, false, fromAutoSave);
        }
    }


    public void saveNoteContents(boolean isFromAutoSave) {
        ZNote dbNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
        if (dbNote != null && !dbNote.isDownloaded()) {
            return;
        }
        List<ZTodo> checkList = saveChecks();
        String checkListContent = getStructuredDataFromZTodo(checkList);
        String oldContent = getStructuredDataFromZTodo(mZNote.getZTodos());
        if (!isFromAutoSave) {
            // A manual save also stores the title and hides the keyboard.
            updateTitle(true);
        }
        getZNoteDataHelper().refreshNote(mZNote);
        String modifiedTitle=null;
        if(mTitle != null){
            modifiedTitle = ((EditText)mTitle).getText().toString();
        }
        if (isContentEmpty()) {
            return;
        }
        if (!isNoteContentsChanged(oldContent, checkListContent) && !isTitleUpdated) {
            return;
        }
        if (TextUtils.isEmpty(checkListContent) && TextUtils.isEmpty(modifiedTitle) && actionType != 1013) {
            return;
        }
        modifiedTitle = parseTitle(modifiedTitle);
        if (mZNote != null) {
            mZNote.setTitle(modifiedTitle);
        }

        if (!TextUtils.isEmpty(checkListContent)) {
            setNoteStructure(checkList);
        } else if (TextUtils.isEmpty(checkListContent)) {
            if (actionType == 1013) {
                mZNote.setShortStructure(checkListContent);
            }
        }

        mZNote.setColor(mZNote.getActualColor());
        // Status 2 is kept; every other status becomes 4.
        if (mZNote.getConstructiveSyncStatus() != 2) {
            mZNote.setConstructiveSyncStatus(4);
        }
        WebNoteEditorOutline.touchLastModified(mZNote);
        setNoteGroupLastModifiedDate(mZNote);

        mZNote.setLastViewedDate(new Date());
        if (extras.getInt("actionType", 0) == 1013 || mZNote.getId() != null) {
            getZNoteDataHelper().deleteAllTodo(mZNote.getId());
            getZNoteDataHelper().saveBulkTodo(checkList);
            setUpdateNoteScore(mZNote);
            mZNote.setShouldGenerateSnapshot(true);
            mZNote.setShouldInvalidateCache(true);
            getZNoteDataHelper().saveNote(mZNote);
            if (!isFromAutoSave) {
                if (mZNote != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.PRIVATE_SHARE_NOTE_UPDATE);
                }
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "UPDATE");
                addUniqueUpdateEvent(ZAEvents.NOTE_CHECK.UNIQUE_UPDATE);
            } else {
                ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), mZNote);
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "AUTO_SAVE");
                // An auto save commits at once when online and logged in; otherwise the commit
                // waits for the connection receiver.
                if (isOnline() && isLoggedIn()) {
                    setNoteCommited(true);
                    haveToCommit = false;
                    commitNote();
                } else {
                    haveToCommit = true;
                }
            }
        } else {
            if (!isFromAutoSave) {
                addCreateAnalytics();
            }
            if (!TextUtils.isEmpty(mZNote.getTitle()) || !TextUtils.isEmpty(checkListContent)) {
                mZNote.setShouldGenerateSnapshot(true);
                getZNoteDataHelper().setOrderNoteGroup(mZNote.getZNoteGroup());
                mZNote = getZNoteDataHelper().setOrderNSaveNote(mZNote);
            }
            getZNoteDataHelper().deleteAllTodo(mZNote.getId());
        }
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), mZNote);
        if (!isFromAutoSave) {
            isNeedToSendSyncCommand = false;
            if(mZNote != null && mZNote.getId() != null) {
                if(isGuest()) {
                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                } else {
                    List<ZTodo> lists = mZNote.getZTodos();
                    if(lists != null && lists.size() > 0) {
                        GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), true);
                    }
                }
                sendSyncCommand(338, mZNote.getId());
            }
        } else {
            isNeedToSendSyncCommand = true;
        }
    }


    /**
     * Without a note, root or live activity the listener gets (null, null) at once. Otherwise the
     * menu items, back icon, tools and reminder banner are hidden, and their previous visibility
     * is recorded. The title is centred, and the hint and caption rows are removed. The root is
     * captured after a post so the new layout is used, then restored, and the PNG is written on a
     * new thread.
     */
    public void performExportAsImageForCheckNote(final ImageConversionListener conversionListener) {
        if (mZNote != null && rootView != null && mActivity != null && !mActivity.isFinishing()) {
            final String mNoteExportTitle;
            if (TextUtils.isEmpty(mZNote.getTitle())) {
                mNoteExportTitle = mActivity.getString(com.zoho.notebook.R.string.COM_NOTEBOOK_UNTITLED);
            } else {
                mNoteExportTitle = mZNote.getTitle();
            }
            Drawable navigationIcon = toolBar != null ? toolBar.getNavigationIcon() : null;
            Menu menu = toolBar != null ? toolBar.getMenu() : null;
            final ArrayList<Integer> visibilities = new ArrayList<>();
            if (menu != null) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    // 1 marks a visible item and 0 a hidden one, in menu order, so the restore can
                    // match them by index.
                    visibilities.add(item.isVisible() ? 1 : 0);
                    item.setVisible(false);
                }
            }
            if (toolBar != null) {
                toolBar.setNavigationIcon(null);
            }
            final int toolContainerVisibility;
            if (mToolContainer != null) {
                toolContainerVisibility = mToolContainer.getVisibility();
                mToolContainer.setVisibility(View.GONE);
            } else {
                toolContainerVisibility = View.GONE;
            }
            View reminderBottomBannerLayout = rootView.findViewById(com.zoho.notebook.R.id.reminder_bottom_parent);
            final int reminderViewVisibility;
            if (reminderBottomBannerLayout != null) {
                reminderViewVisibility = reminderBottomBannerLayout.getVisibility();
                reminderBottomBannerLayout.setVisibility(View.GONE);
            } else {
                reminderViewVisibility = View.GONE;
            }

            final int prevTitleGravity;
            if (mTitle != null) {
                prevTitleGravity = mTitle.getGravity();
            } else {
                prevTitleGravity = 0;
            }
            if (mTitle != null) {
                mTitle.setGravity(Gravity.CENTER);
            }

            if (listAdapter != null) {
                listAdapter.removeHintItemForExport();
                listAdapter.removeCaptionItemForExport();
            }
            if (checkListView != null) {
                checkListView.requestLayout();
            }

            rootView.post(new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = null;
                            if (!mActivity.isFinishing()) {
                                bitmap = new com.zoho.notebook.utils.SnapshotUtil(mActivity).getSnapshot(
                                        rootView, rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                            }
                            restoreCheckNoteViewsForExport(navigationIcon, menu, visibilities,
                                    toolContainerVisibility, reminderViewVisibility, reminderBottomBannerLayout);
                            if (mTitle != null) {
                                mTitle.setGravity(prevTitleGravity);
                            }
                            // The listener takes a file path: the snapshot is written as a PNG off
                            // the main thread, and (null, null) reports a failed capture.
                            if (bitmap == null) {
                                if (conversionListener != null) {
                                    conversionListener.imageConversionCompleted(null, null);
                                }
                            } else {
                                final Bitmap snapshot = bitmap;
                                final String imagePath = com.zoho.notebook.nb_core.utils.StorageUtils.getInstance().getStoragePath()
                                        + File.separator + com.zoho.notebook.nb_core.utils.CommonUtils.INSTANCE.getValidFileName(mNoteExportTitle)
                                        + ".png";
                                new Thread(() -> writeSnapshotImageAndNotify(imagePath, snapshot, conversionListener, mNoteExportTitle)).start();
                            }
                        }
                    });
                }
            });
        } else {
            if (conversionListener != null) {
                conversionListener.imageConversionCompleted(null, null);
            }
        }
    }


    /**
     * Menu items and recorded visibilities are matched by index, stopping at the shorter of the
     * two.
     */
    public void restoreCheckNoteViewsForExport(Drawable navigationIcon, Menu menu, ArrayList<Integer> visibilities,
                                                  int toolContainerVisibility, int reminderBannerVisibility, View reminderBottomBannerLayout) {
        if (toolBar != null) {
            toolBar.setNavigationIcon(navigationIcon);
            if (menu != null && visibilities != null) {
                for (int i = 0; i < menu.size() && i < visibilities.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    item.setVisible(visibilities.get(i) == 1);
                }
            }
        }
        if (mToolContainer != null) {
            mToolContainer.setVisibility(toolContainerVisibility);
        }
        if (reminderBottomBannerLayout != null) {
            reminderBottomBannerLayout.setVisibility(reminderBannerVisibility);
        }
    }


    /**
     * The picture-in-picture flags are always updated. The layout switches only while the screen
     * is started. Entering picture-in-picture registers a one-time receiver that opens the
     * keyboard on the focused view. The superclass is called last, even after a failure.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        try {
            PipConstants.Companion.setIS_PIP_ACTIVE(isInPictureInPictureMode);
            setPipMode(isInPictureInPictureMode);
            if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                if (isInPictureInPictureMode) {
                    enterPipMode();
                    registerForPipResponse(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            KeyBoardUtil.openKeyBoard(checkListView.findFocus());
                            unRegisterForPipResponse();
                        }
                    });
                } else {
                    exitPipMode();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }


    /**
     * A guest with a guest version reverts locally and closes the versions view, with no progress
     * dialog. Other users mark the note with status 8004, save it and queue a revert sync, then
     * wait on the progress dialog. A guest without a guest version only closes the versions view
     * and shows the progress dialog.
     */
    public void revertNote() {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "REVERT_VERSION");
        if (isGuest()) {
            if (mGuestVersionNote != null) {
                revertToGuestVersion();
                hideVersionsView(false);
                return;
            }
        } else {
            mZNote.setStatus(8004);
            setUpdateNoteScore(mZNote);
            getZNoteDataHelper().saveNote(mZNote);
            mZNote.setShouldGenerateSnapshot(true);
            sendSyncCommand(311, mZNote.getId(), true);
        }
        hideVersionsView(false);
        showProgressDialog();
    }


    /**
     * The range is stored before the popup check, so a later insert uses the newest token. An
     * empty query closes the popup. So does an invalid one, which is also logged. At the per-note
     * limit the error row stays unless the typed text is not a valid tag. A new-tag suggestion
     * goes first in the list, after the fifth match is dropped.
     */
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
        if (!TagUtils.isValidTagPattern("#".concat(tagPattern))) {
            dismissTagSuggestions();
            addTagAnalytics("INVALID_TAG_ENTERED");
            return;
        }
        boolean exactMatch = false;
        List<ZTag> zTags = getZNoteDataHelper().getTagsBasedOnPattern(tagPattern);
        for (ZTag tag : zTags) {
            if (!TextUtils.isEmpty(tag.getLabel()) && tag.getLabel().equalsIgnoreCase(tagPattern)) {
                exactMatch = true;
            }
            tagsList.add(new ZTagSuggestion(tag.getLabel(), true, tag.getId(), ZTagSuggestion.TYPE_TAG));
        }
        if (!exactMatch && !TextUtils.isEmpty(tagPattern)) {
            if (tagsList.size() == 5) {
                tagsList.remove(4);
            }
            if(TagUtils.isValidTagPattern("#".concat(tagPattern))) {
                tagsList.add(0, new ZTagSuggestion(tagPattern, false, -1, ZTagSuggestion.TYPE_TAG));
            }
        }
        tagsPopupAdapter.setTagsList(tagsList);
        int verticalOffset = getTagPopupVerticalOffset();
        tagsPopup.setVerticalOffset(verticalOffset * -1);
        if (tagsList.size() > 0) {
            tagsPopup.show();
        }
    }


    /**
     * Logs one event for each item longer than 400 characters, on the thread pool.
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
     * Registration is always allowed, whatever the caller passes.
     */
    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegister) {
        super.setCanRegisterSyncCommunicator(true);
    }


    /**
     * The picker fills its parent in full screen; otherwise it takes the colour view height. It
     * has a black background and starts at the note's colour.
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
     * Shows a version without animation. The picker is rebuilt, and the items go through
     * prepareChecklistNote.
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
     * Applies the colour with animation, keeps it as the picker colour, and lets the extension
     * load and fill the list.
     */
    public void setNote(ZNote note) {
        setTitle();
        applyColorToViews(note.getColor(), true);
        mColor = note.getColor();
        CheckNoteFragmentExtensionKt.fetchDataAndPopulateList(this, note);
    }


    /**
     * Finds the picker view inside the container and gives it the non-full-screen parameters.
     */
    public void setNoteColorView(View contentView) {
        int colorViewHeight = BaseFragment.getColorViewHeight(mActivity);
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,colorViewHeight);
        parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        noteColorView = (NoteColorView) contentView.findViewById(R.id.noteColorView1);
        setColorPickerParams(mColorPickerContainer, noteColorView, false);
    }


    /**
     * The menu and tools follow the mode. The reminder shows in read mode when no version is open.
     * Entering edit mode hides the reminder and the backup snackbar.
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
     * The list and title follow the flag. The reminder is shown again unless a version is open.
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
     * Runs only while attached with a title view. Each title change starts auto save. IME back,
     * next, done or an Enter key-down ends title editing.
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
            mTitle.setmOnImeBack(ctl -> titleFocusChange());
            mTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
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


    /**
     * Without the on-device model and offline, only a toast is shown. The user type comes from the
     * first allowed TEXT limit of the feature. Under the count limit the assistant opens. Over it,
     * org admins and individual users get an upgrade sheet and other org members get a
     * notify-admin toast. Without the feature the paid sheet opens, and the assistant starts after
     * a purchase.
     */
    @Override
    public void showAssistantOptions() {
        if (!GeminiNanoUtils.INSTANCE.isGeminiModelAvailable() && !NetworkUtil.isOnline()) {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        PaidPlanHelper helper = new PaidPlanHelper(getZNoteDataHelper());
        FeatureMetaData metaData = helper.getFeatureMetaForFeatureId("com.zoho.notebook.askzia.cg", Long.parseLong(getMAccountUtil().getZUID()));
        String userType = null;

        if(metaData!=null && metaData.getId() != null) {
            List<FeatureLimit> limits = helper.getLimitByMetaIdAndName(metaData.getId(), "TEXT", "ALLOWED");
            if(limits != null && !limits.isEmpty()) {
                userType = limits.get(0).getUser_type();
            }
        }

        if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.cg")) {
            if (!PaidFrameworkUtils.getInstance().isCountBasedFeatureExceeded("com.zoho.notebook.askzia.cg", "TEXT", null, userType)) {
                showNotebookIA();
            } else {
                if (AccountUtil.isOrgUser()) {
                    if (AccountUtil.isOrgAdmin()) {
                        AddNoteFragmentExtensionKt.showQueryLimitExceededAlert(mActivity, () -> {
                        FreePlanUtils.INSTANCE.showUpgradeBottomSheet("Ask Zia", mActivity.getSupportFragmentManager());
                        return Unit.INSTANCE;
                    });
                    } else {
                        AddNoteFragmentExtensionKt.showQueryLimitExceededAlert(mActivity, () -> {
                            Toast.makeText(getContext(), R.string.label_notify_admin_for_increasing_usage_limit, Toast.LENGTH_SHORT).show();
                            return Unit.INSTANCE;
                        });
                    }
                } else {
                    AddNoteFragmentExtensionKt.showQueryLimitExceededAlert(mActivity, () -> {
                        FreePlanUtils.INSTANCE.showUpgradeBottomSheet("Ask Zia", mActivity.getSupportFragmentManager());
                        return Unit.INSTANCE;
                    });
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


    /**
     * One backup snackbar at a time. Its action closes the versions view and leaves the screen
     * through backPressed.
     */
    public void showBackupVersionSnackbar() {
        if (!(backupVersionSnackbar != null && backupVersionSnackbar.isShown())) {
            Snackbar snackbar = Snackbar.make(((CheckNoteActivity) mActivity).getSyncCoordinatorView(),
                    R.string.backup_version_found, Snackbar.LENGTH_INDEFINITE);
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


    /**
     * The selected text of the current item is sent, or "" when a selection end is negative. All
     * item texts are passed to the assistant along with the access mode.
     */
    public void showNotebookIA() {
        String selectedText = "";

        final EditTextMultiLineNoEnterRecycleView currentEditText = checkListView.getCurrentEditText();
        if (currentEditText != null && currentEditText.getText() != null) {
            CharSequence text = currentEditText.getText();
            int start = currentEditText.getSelectionStart();
            int end = currentEditText.getSelectionEnd();
            selectedText = (start < 0 || end < 0) ? "" : text.subSequence(start, end).toString();
        }
        AnalyticsUtil.addAskZiaAnalytics("list_choice", "note/checklist");
        Log.d("CheckNoteFragment", "Note Content: "+mZNote.getChecks());
        Log.d("CheckNoteFragment", "Selected text for Zia: "+selectedText);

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


    /**
     * The keyboard is forced open only if the view accepted focus.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    /**
     * Ends title editing and hides the keyboard.
     */
    public void titleFocusChange() {
        if (mTitle != null) {
            mTitle.setFocusable(false);
        }
        KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle);
    }


    /**
     * Only one at a time. Reload fetches the note again by id, the note stays read-only while
     * shown, and any other dismissal closes the activity.
     */
    private void showSyncSnackBar(ZNote note) {
        if (!(snackbarSync != null && snackbarSync.isShown())) {
            Snackbar snackbar = Snackbar.make(((CheckNoteActivity)mActivity).getSyncCoordinatorView(), R.string.snackbar_sync_update_notebook, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.snackbar_action_reload_notebook, view -> {
                fetchNote(note.getId());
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
     * The lock comes with the latest note. The commit state is cleared, read mode is restored, and
     * the note is reloaded and shown.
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
    public void onColorPickerDestroy(boolean reset, boolean isForManualShape) {

    }


    @Override
    public void showRating() {

    }
}
