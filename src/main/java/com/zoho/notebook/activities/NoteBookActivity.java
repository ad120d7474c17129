/*
 * Hosts the app's main screens in one container: the notebooks grid stays added and is hidden
 * under whichever other screen (notes, favourites, tags, noteboards, trash, devices) is swapped
 * in, so going back shows it again without rebuilding it. onCreate picks onboarding, a fresh start
 * screen or the restored fragments; onStartedAsUser then runs the startup work and
 * handleLaunchIntent, which turns intent extras and app links into screen changes and removes most
 * of them afterwards. mNoteBookId and the two fragment references are shared state that the screen
 * switches reset and the back key, result routing and drawer check read. Drawer taps are stored
 * and acted on after the drawer closes, and the AllFragInterface callbacks let the child screens
 * drive the toolbar, drawer and note-create bar.
 */
package com.zoho.notebook.activities;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.obvotec.util.temp.APIUtil;
import com.zoho.notebook.BuildConfig;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.BottomBarAdapter;
import com.zoho.notebook.databinding.DrawerHeaderLayoutBinding;
import com.zoho.notebook.favourite.fragment.ZFavouriteFragment;
import com.zoho.notebook.fragments.NoteBookGridFragmentKt;
import com.zoho.notebook.fragments.NoteGroupFragmentKt;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.fragments.RegisteredDeviceListFragment;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.interfaces.AllFragInterface;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.models.BottomBarItem;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.utils.ZFileUtils;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PaidPlanHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.PaidPlan;
import com.zoho.notebook.nb_data.zusermodel.ZBoard;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;
import com.zoho.notebook.nb_reminder.reminder.ReminderManager;
import com.zoho.notebook.nb_sync.sync.models.ZNNotification;
import com.zoho.notebook.noteboards.NoteboardsFragment;
import com.zoho.notebook.onboarding.fragment.OnBoardingFragment;
import com.zoho.notebook.service.ChecklistWidgetProvider;
import com.zoho.notebook.service.WidgetProviderNotes;
import com.zoho.notebook.spaces.ZSpaceViewModel;
import com.zoho.notebook.spaces.ZWhiteboardExtensionKt;
import com.zoho.notebook.tags.TagsFragment;
import com.zoho.notebook.trash.fragment.ZTrashFragment;
import com.zoho.notebook.utils.BannerUtils;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The main screen: notebooks grid, notes of a notebook, favourites, tags, noteboards and trash in
 * one container, with the drawer, the toolbar and the note-create bar around them. Until the user
 * is signed in or a guest it shows the onboarding screen in place.
 */
@AndroidEntryPoint
public class NoteBookActivity extends Hilt_NoteBookActivity implements AllFragInterface,
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public static boolean isTagDeepLinkSession = false;
    public static boolean isZiaDeepLinkSession = false;
    public static long selectedNoteId = -1L;
    public static String commitedVersion;

    /**
     * Fragments are found again by these tags, both by the visibility checks and after recreation
     * in restoreFragments; renaming one loses fragments saved under the old tag.
     */
    private static final String TAG_NOTEBOOK_GRID = "NoteBookGridFragment";
    private static final String TAG_NOTE_GROUP = "NoteGroupFragment";
    private static final String TAG_ONBOARDING = "OnBoardingFragment";
    private static final String TAG_FAVOURITE = "ZFavouriteFragment";
    private static final String TAG_TAGS = "TagsFragment";
    private static final String TAG_NOTEBOARDS = "NoteboardsFragment";
    private static final String TAG_TRASH = "ZTrashFragment";
    private static final String TAG_SHARED_WITH_ME = "SharedWithMeFragment";
    private static final String TAG_REGISTERED_DEVICES = "RegisteredDeviceListFragment";

    /**
     * -1 stands for all notes or for no notebook screen. loadNoteGroupFragment stores the id
     * before any lock check, so the lock result (request 10) can open that notebook; the grid and
     * the other screens reset it to -1.
     */
    public long mNoteBookId = -1L;
    /**
     * Set by the note-create options code outside this class; while true, the back key and the
     * new-note button close the options instead of doing their usual action.
     */
    public boolean areOptionsVisible = false;
    public boolean isMenuInflated = false;
    public boolean isUserMenu = false;
    /**
     * Kept so the drawer toggle can run the tapped item's action once the drawer has finished
     * closing.
     */
    public MenuItem mCurrentMenuItem;
    public DrawerLayout mDrawer;
    public NavigationView mDrawerView;
    public FloatingActionButton mNewNoteFAB;
    /**
     * Other screens hide this fragment instead of removing it, so it survives screen switches; it
     * is null before the first grid is added and after onboarding clears the container.
     */
    public NoteBookGridFragmentKt noteBookGridFragment;
    /**
     * Set when a notes list opens and cleared by the grid, favourites, tags, noteboards and trash
     * switches. The visibility check also tests the fragment's tag, so a reference to a removed
     * fragment does not count as shown.
     */
    public NoteGroupFragmentKt mNoteGroupFragment;

    /**
     * Written only through setAppLockContentGateActive; this class reads it nowhere else.
     */
    private boolean appLockContentGateActive = false;
    /**
     * These two keep the animation and shortcut flag of the last open request, because
     * loadNoteGroupFragmentAfterNotebookLocked may run later, after the lock screen returns, and
     * must still use them.
     */
    private int mNoteGroupEnterAnim = 0;
    private boolean isNoteGroupFromShortcut = false;
    private Toolbar toolBar;
    private ActionBar mActionBar;
    private NoteBookActivityDrawerToggle mDrawerToggle;
    private NonAdapterTitleTextView toolTitle;
    private NonAdapterTitleTextView toolBookTitle;
    private CustomEditText mSearch;
    private CustomTextView selectInfo;
    private FrameLayout moreOptionsLayout;
    private LinearLayout moreOptionsView;
    private TextView moreOptionsTitleView;
    private View mBottomBarView;
    private View mBottomBarShadowView;
    private RecyclerView mBottomBarRecycleView;
    private View coordinatorView;
    private View syncCoordinatorView;
    private FunctionalHelper mFunctionalHelper;
    private DrawerHeaderLayoutBinding drawerHeaderBinding;
    private Snackbar mConflictSnackbar;
    private Snackbar mStaticSnackbar;
    /**
     * Starts at 1, the idle state of setSyncNowButtonState.
     */
    private int mSyncButtonState = 1;
    /**
     * Made with the activity and passed to executeSyncResponse in onCreate, so sync results reach
     * this instance.
     */
    private final NoteBookActivityCloudListener cloudListener = new NoteBookActivityCloudListener(this);

    public static List<String> getRecipeSiteLinks() {
        // The recipe sites' domains of the last fetch, which RecipeLinksCoroutine keeps as the list's string form "[a, b]".
        String sites = ZFileUtils.readFile(StorageUtils.getInstance().getInternalStoragePath() + File.separator + "recipe_sites.json");
        // The whole text must be bracketed with at least one character inside: "[a.org, b.com]"
        // loses its brackets and splits on ", " into a.org and b.com, while "[]" or any
        // unbracketed text gives null. The result comes from Arrays.asList, so it has a fixed
        // size.
        return sites.matches("\\[.+\\]") ? Arrays.asList(sites.substring(1, sites.length() - 1).split(", ")) : null;
    }

    /**
     * Asks the note and checklist widgets on the home screen to redraw from the current data.
     */
    public static void updateWidget() {
        // The application context lets this static method run without an activity.
        Context context = NoteBookApplication.getContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetManager == null) {
            return;
        }
        // Each provider gets its own broadcast holding just its own widget ids, and a provider
        // with no widget placed gets none.
        Class<?>[] providers = new Class<?>[]{WidgetProviderNotes.class, ChecklistWidgetProvider.class};
        for (Class<?> provider : providers) {
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, provider));
            if (ids != null && ids.length > 0) {
                Intent intent = new Intent(context, provider);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                // The intent names the provider class, so only that provider receives the update.
                context.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notebook);
        // Views must exist before the receiver, the content gate or any fragment load touches
        // them.
        initViews();
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(inAppNotificationReceiver, new IntentFilter(BuildConfig.IN_APP_NOTIFICATION_BROADCAST));
        // The gate goes up before any content is shown; onStartedAsUser and onResume lower it
        // again when allowed.
        NoteBookActivityExtensionKt.applyAppLockContentGate(this);
        executeSyncResponse(cloudListener, 1);
        // Any one of the three conditions puts onboarding in place of the notes screens: no
        // signed-in or guest user, onboarding never finished, or onboarding asked for again.
        if (!isLoggedInOrGuest() || !userPreferences.isOnBoardingDone() || isNeedToShowOnBoarding()) {
            Bundle bundle = new Bundle();
            bundle.putInt("mode", OnBoardingFragment.Mode.MODE_ON_BOARDING);
            showOnBoardingFragment(bundle);
        } else if (savedInstanceState == null) {
            showStartScreen();
            onStartedAsUser();
        } else {
            restoreFragments();
            onStartedAsUser();
        }
    }

    private void initViews() {
        toolBar = findViewById(R.id.tool_bar);
        // Must come before getSupportActionBar, which returns the action bar set here.
        setSupportActionBar(toolBar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // The toolbar's own title stays off because toolTitle and toolBookTitle show the
            // titles.
            mActionBar.setDisplayShowTitleEnabled(false);
        }
        toolTitle = findViewById(R.id.tool_title);
        toolBookTitle = findViewById(R.id.tool_book_title);
        mSearch = findViewById(R.id.tool_search);
        selectInfo = findViewById(R.id.tool_select_info);
        coordinatorView = findViewById(R.id.snackbarPosition);
        syncCoordinatorView = findViewById(R.id.sync_snackbar_position);
        moreOptionsLayout = findViewById(R.id.more_options_layout);
        moreOptionsView = findViewById(R.id.more_options_view);
        moreOptionsTitleView = findViewById(R.id.group_title);
        mBottomBarView = findViewById(R.id.bottom_bar_view);
        mBottomBarShadowView = findViewById(R.id.bottom_bar_divider);
        mNewNoteFAB = findViewById(R.id.newNoteFAB);
        mNewNoteFAB.setOnClickListener(this);
        findViewById(R.id.bottom_more_options_view).setOnClickListener(this);

        mDrawer = findViewById(R.id.drawer_layout);
        mDrawerView = findViewById(R.id.drawer_view);
        mDrawerView.setNavigationItemSelectedListener(this);
        // Without a header view the binding stays null, and every header method below returns
        // early on that.
        if (mDrawerView.getHeaderCount() > 0) {
            drawerHeaderBinding = DrawerHeaderLayoutBinding.bind(mDrawerView.getHeaderView(0));
        }
        mDrawerToggle = new NoteBookActivityDrawerToggle(this, this, mDrawer, toolBar, R.string.app_name, R.string.app_name);
        mDrawer.addDrawerListener(mDrawerToggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        mDrawerToggle.syncState();
        // The note-create bar is built once here from the note-type templates in the database.
        setScrolledBottomBar();
    }

    /**
     * Runs once the user is signed in or a guest and has passed onboarding: the startup work, the
     * drawer header and the content gate.
     */
    private void onStartedAsUser() {
        setUserInfo();
        updateLastSyncText();
        // The content gate is lowered here for the first time after startup; onResume repeats the
        // check.
        NoteBookActivityExtensionKt.releaseAppLockContentGateIfNeeded(this);
        NoteBookActivityExtensionKt.fetchRecipeLinks(this);
        if (isLoggedIn()) {
            // The download host of the account's resources, fetched once and kept.
            new APIUtil(this, getZNoteDataHelper()).getDownloadDomainServer();
            // The editor's common fonts and their files, fetched again after a day or while one is missing.
            if (NoteBookActivityExtensionKt.isNeedToDownloadCommonFonts(this)) new APIUtil(this, getZNoteDataHelper()).getCommonFonts();
            // The server's in-app notification, asked for once an app start (the application sets the flag).
            if (userPreferences.getCanHitInAppNotificationApi()) {
                BannerUtils.sendLocalBroadcastForInAppNotification(this);
            }
        }
        NoteBookActivityExtensionKt.ensureGeminiModelDownloaded(this);
        new NoteBookActivityStartupTask(this).execute();
        // Runs last, after the start or restored screen is in place, so a screen opened by the
        // intent goes on top of it.
        handleLaunchIntent(getIntent());
    }

    private void showStartScreen() {
        // 2 opens all notes and 3 the favourites; anything else the notebooks grid.
        switch (userPreferences.getStartWithScreen()) {
            case 2:
                // The grid is loaded first in every case so that it sits hidden underneath: case 2
                // adds the grid, then loadNoteGroupFragment(-1, 0, false) hides it and adds all
                // notes with no animation, and back returns to the grid.
                loadNoteBookFragment();
                loadNoteGroupFragment(-1L, 0, false);
                break;
            case 3:
                loadNoteBookFragment();
                showFavouriteFragment(false);
                break;
            default:
                loadNoteBookFragment();
                break;
        }
    }

    /**
     * Reattaches the fields to the fragments the fragment manager restored; a missing grid is
     * created anew, while a missing notes list just leaves mNoteGroupFragment null.
     */
    private void restoreFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment grid = fragmentManager.findFragmentByTag(TAG_NOTEBOOK_GRID);
        if (grid instanceof NoteBookGridFragmentKt) {
            noteBookGridFragment = (NoteBookGridFragmentKt) grid;
        } else {
            loadNoteBookFragment();
        }
        Fragment group = fragmentManager.findFragmentByTag(TAG_NOTE_GROUP);
        if (group instanceof NoteGroupFragmentKt) {
            mNoteGroupFragment = (NoteGroupFragmentKt) group;
        }
    }

    // Search and favourites start this screen for a result on one notebook; leaving that notebook hands it back.
    private boolean isNotebookForResult;

    private void handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A note id above 0 whose note belongs to a notebook refreshes the grid, but only while
        // the grid is the screen on show.
        long noteId = intent.getLongExtra("NoteId", -1L);
        if (noteId > 0) {
            ZNote note = getZNoteDataHelper().getNoteForId(noteId);
            if (note != null && note.getNotebookId() != null && isNoteBookFragmentVisible()) {
                noteBookGridFragment.refreshProcess();
            }
        }
        // A shortcut, a widget, search or favourites open a notebook (-1: all notes) or the favourites.
        boolean isFromShortcut = intent.getBooleanExtra("isFromShortcut", false);
        // 0 is the default for a missing extra, so only a positive id or -1 (all notes) opens a
        // notes list; 0 and other negative values open nothing.
        long notebookId = intent.getLongExtra("notebookId", 0L);
        if (intent.getBooleanExtra("openFavouritesFromWidget", false)) {
            showFavouriteFragment(isFromShortcut);
        } else if (notebookId > 0 || notebookId == -1L) {
            // getCallingActivity is non-null only for a start through startActivityForResult; in
            // that case leaving the notebook finishes this screen with a result instead of showing
            // the grid.
            isNotebookForResult = getCallingActivity() != null;
            loadNoteGroupFragment(notebookId, 0, isFromShortcut);
        }
        // An app link (zohonotebook://HOST from the browser, a notification or an offer) opens its screen.
        Uri link = intent.getData();
        // Only the zohonotebook scheme with a host is handled; an unknown host does nothing. The
        // menu actions get a null item.
        if (link != null && "zohonotebook".equals(link.getScheme()) && link.getHost() != null) {
            switch (link.getHost()) {
                case "allnotes":
                    onPerformMenuSelected(R.id.nav_all_notes, null);
                    break;
                case "tags":
                    onPerformMenuSelected(R.id.nav_tags, null);
                    break;
                case "settings":
                    onPerformMenuSelected(R.id.nav_settings, null);
                    break;
                case "feedback":
                    NoteBookActivityExtensionKt.showFeedbackScreen(this, "");
                    break;
                case "purchase":
                    PaidUtils.showPaidFeaturesBottomSheetForPro(this, getSupportFragmentManager(), null, null, true);
                    break;
                default:
                    break;
            }
        }
        // A widget's or a share's new note, over the storage limit, comes here for the storage plans.
        if (intent.getBooleanExtra("isShowStorageSheet", false)) {
            PaidUtils.showPaidFeaturesBottomSheet(this, getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
        }
        // A share notification opens the noteboard, whiteboard or note stack shared with the user.
        if (intent.hasExtra("noteboard_id")) {
            ZBoard board = getZNoteDataHelper().getNoteBoardForId(intent.getLongExtra("noteboard_id", 0L));
            if (board != null) {
                NotegroupFragmentExtension.openNoteBoardActivity(this, board, true);
            }
        } else if (intent.hasExtra("WHITE_BOARD_ID")) {
            ZWhiteBoard whiteBoard = getZNoteDataHelper().getWhiteBoardForId(intent.getLongExtra("WHITE_BOARD_ID", 0L));
            // A whiteboard without a remote id is not opened, since the list screen is started by
            // that id.
            if (whiteBoard != null && whiteBoard.getRemoteId() != null) {
                ZWhiteboardExtensionKt.startWhiteBoardListActivity(whiteBoard.getRemoteId(), this, true, false, "");
            }
        } else if (intent.hasExtra("noteGroupId")) {
            ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForId(intent.getLongExtra("noteGroupId", 0L));
            if (noteGroup != null) {
                openNoteGroup(noteGroup, isFromShortcut);
            }
        } else if (intent.hasExtra("conferenceKey")) {
            // A meeting notification offers to join the meeting on its whiteboard.
            showJoinMeetingDialog(intent.getStringExtra("conferenceKey"), intent.getStringExtra("userId"), intent.getStringExtra("resourceId"));
        }
        // Opened once: a recreated screen restores what the user went on to.
        intent.removeExtra("noteboard_id");
        intent.removeExtra("WHITE_BOARD_ID");
        intent.removeExtra("noteGroupId");
        intent.removeExtra("conferenceKey");
        intent.removeExtra("isShowStorageSheet");
        intent.removeExtra("openFavouritesFromWidget");
        intent.removeExtra("notebookId");
        // Clearing the data keeps the app link from reopening its screen when this intent is
        // handled again.
        intent.setData(null);
        // The notification's message is shown once, and its flag is removed right after.
        if (intent.getBooleanExtra("openFromNotification", false)) {
            NoteBookActivityExtensionKt.showNotificationMessage(this, intent.getStringExtra("notificationTitle"),
                    intent.getStringExtra("notificationMessage"), intent.getStringExtra("notificationUrl"), intent.getStringExtra("notificationType"));
            intent.removeExtra("openFromNotification");
        }
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // While onboarding is still on screen, a new intent is ignored instead of opening a screen
        // over it.
        if (isLoggedInOrGuest() && userPreferences.isOnBoardingDone()) {
            handleLaunchIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(inAppNotificationReceiver);
        super.onDestroy();
    }

    /** Shows the in-app notification that BannerUtils fetched and announced, as a banner on the notebooks or notes. */
    private final BroadcastReceiver inAppNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The notification is read from the application, not from the broadcast intent;
            // nothing is shown when none is stored.
            ZNNotification notification = NoteBookApplication.getInAppNotification();
            if (notification != null) {
                NoteBookActivityExtensionKt.showInAppNotification(NoteBookActivity.this, notification);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The gate is checked on every return to the screen, not only at startup.
        NoteBookActivityExtensionKt.releaseAppLockContentGateIfNeeded(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes things in this order: the drawer, the note-create options, the expanded
        // note-create bar, then whatever the tags or favourites screen handles itself; after that
        // any screen other than the grid and onboarding goes back to the grid, and only the grid
        // itself leaves the activity.
        if (mDrawer != null && mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
            return;
        }
        if (areOptionsVisible) {
            NoteBookActivityExtensionKt.closeOptions(this);
            return;
        }
        if (getFunctionalHelper().isBottomBarExpand()) {
            collapseBottomBar(null);
            return;
        }
        // The tags and favourites screens return true when they used the back press, such as to
        // leave a nested view.
        if (isTagsFragmentVisible() && ((TagsFragment) getSupportFragmentManager().findFragmentByTag(TAG_TAGS)).onBackPressed()) {
            return;
        }
        if (isFragmentVisible(TAG_FAVOURITE) && ((ZFavouriteFragment) getSupportFragmentManager().findFragmentByTag(TAG_FAVOURITE)).onBackPresses()) {
            return;
        }
        // On the trash screen with the grid hidden underneath, this calls
        // onShowNBFragFromNGFrag(mNoteBookId, false): the trash is removed and the grid shown
        // again, or, for a for-result start, the screen finishes with a result.
        if (!isNoteBookFragmentVisible() && !isFragmentVisible(TAG_ONBOARDING) && noteBookGridFragment != null) {
            onShowNBFragFromNGFrag(mNoteBookId, false);
            return;
        }
        super.onBackPressed();
    }

    // ---------------------------------------------------------------- onboarding

    public void showOnBoardingFragment(Bundle bundle) {
        // The action bar, note-create bar and drawer are shut off so onboarding fills the screen
        // alone.
        if (mActionBar != null) {
            mActionBar.hide();
        }
        hideBottomBar();
        onLockDrawer();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Every other fragment is removed, each in its own transaction, and the references are
        // dropped below, so back handling and the visibility checks find no grid afterwards.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (!(fragment instanceof OnBoardingFragment)) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        noteBookGridFragment = null;
        mNoteGroupFragment = null;
        OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
        onBoardingFragment.setArguments(bundle);
        // commitAllowingStateLoss lets this run after the state is saved, as from the sign-out
        // callback; the change may then be missing after a recreation.
        fragmentManager.beginTransaction()
                .replace(R.id.container2, onBoardingFragment, TAG_ONBOARDING)
                .commitAllowingStateLoss();
        findViewById(R.id.container2).setVisibility(View.VISIBLE);
    }

    /**
     * Called by the onboarding screen once the user chose: mode 0 is "try it" as a guest, the
     * error mode carries the signed-in user's profile.
     */
    public void performOperationAfterOnBoarding(Intent intent) {
        // A missing intent gives mode -1, which skips both the guest setup and the signed-in setup
        // below.
        int mode = intent != null ? intent.getIntExtra("mode", -1) : -1;
        userPreferences.setOnBoardingDone(true);
        appPreferences.setMustShowOnBoarding(false);
        // The guest is made only when there is no signed-in or guest user yet, so a second call
        // does not make another guest.
        if (mode == 0 && !getAccountUtil().isLoggedIn() && !getAccountUtil().isGuest()) {
            getZNoteDataHelper().createGuest();
            getZNoteDataHelper().createStockTypeTemplates();
            // The guest's plan limits (owner -2, source GUEST), as sign-in prepares the free plan's.
            getPaidFrameworkUtils().prepareGuestPlanFeatures();
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "AS_GUEST", "STARTED");
        }
        resetIsLoginInstance();
        Fragment onBoardingFragment = getSupportFragmentManager().findFragmentByTag(TAG_ONBOARDING);
        if (onBoardingFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(onBoardingFragment).commitAllowingStateLoss();
        }
        if (mActionBar != null) {
            mActionBar.show();
        }
        onUnLockDrawer();
        isMenuInflated = false;
        // The grid comes back before onStartedAsUser, so handleLaunchIntent can put its screen on
        // top of it.
        loadNoteBookFragment();
        if (mode != 0 && isLoggedIn()) {
            // The space view model, which BaseActivity makes only for a user signed in when the screen is made.
            zSpaceViewModel = new ViewModelProvider(this).get(ZSpaceViewModel.class);
            // The signed-in user's note types, as OnBoardingActivity's sign-in makes them.
            getZNoteDataHelper().createStockTypeTemplates();
            // The signed-in user's profile starts the first sync (600); without it a plain sync
            // is asked for.
            Serializable userResponse = intent != null ? intent.getSerializableExtra("userResponse") : null;
            if (userResponse != null) {
                sendSyncCommandWithObj(600, userResponse, true);
            } else {
                sendSyncCommand(901, -1L);
            }
            // The sync worker runs the queue and fetches the account's changes.
            NoteBookApplication.getInstance().getPlatformSM().initWorker();
        }
        onStartedAsUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1036 with an OK result carries the onboarding outcome handled by
        // performOperationAfterOnBoarding.
        if (requestCode == 1036 && resultCode == Activity.RESULT_OK) {
            performOperationAfterOnBoarding(data);
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK && mNoteBookId != -1L) {
            loadNoteGroupFragmentAfterNotebookLocked(false);
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null && data.getLongExtra("id", -1L) != -1L) {
            // A locked notebook tapped on the grid (onShowLockActivity, 10) opens on the right PIN, as NoteBookGridFragment's handleLockResultCode did.
            onShowNoteGroupFragment(data.getLongExtra("id", -1L));
        } else if (requestCode == 1035) {
            // Request 1035 sends sync command 911 whatever the result code is.
            sendSyncCommand(911, -1L);
        } else if (isNoteGroupFragmentVisible()) {
            // What the screens started for the notes, favourites, tags, noteboards or notebooks on show (editors, pickers, lock, a tag's notes, a whiteboard's pages) return goes to that screen.
            mNoteGroupFragment.onActivityResult(requestCode, resultCode, data);
        } else if (isFragmentVisible(TAG_FAVOURITE)) {
            getSupportFragmentManager().findFragmentByTag(TAG_FAVOURITE).onActivityResult(requestCode, resultCode, data);
        } else if (isTagsFragmentVisible()) {
            getSupportFragmentManager().findFragmentByTag(TAG_TAGS).onActivityResult(requestCode, resultCode, data);
        } else if (isNoteboardsFragmentVisible()) {
            getSupportFragmentManager().findFragmentByTag(TAG_NOTEBOARDS).onActivityResult(requestCode, resultCode, data);
        } else if (isNoteBookFragmentVisible()) {
            noteBookGridFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---------------------------------------------------------------- content gate

    public boolean isAppLockContentGateActive() {
        return appLockContentGateActive;
    }

    public void setAppLockContentGateActive(boolean isActive) {
        appLockContentGateActive = isActive;
    }

    // ---------------------------------------------------------------- fragments

    private boolean isFragmentVisible(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is added but hidden does not count as visible: with trash on show, the
        // grid is hidden underneath and isNoteBookFragmentVisible returns false.
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    public boolean isNoteBookFragmentVisible() {
        // Both the field and the tagged fragment must be present; either one alone is not enough.
        return noteBookGridFragment != null && isFragmentVisible(TAG_NOTEBOOK_GRID);
    }

    public boolean isNoteGroupFragmentVisible() {
        return mNoteGroupFragment != null && isFragmentVisible(TAG_NOTE_GROUP);
    }

    public boolean isTrashFragmentVisible() {
        return isFragmentVisible(TAG_TRASH);
    }

    public boolean isSharedWithMeFragmentVisible() {
        return isFragmentVisible(TAG_SHARED_WITH_ME);
    }

    public boolean isTagsFragmentVisible() {
        return isFragmentVisible(TAG_TAGS);
    }

    public boolean isNoteboardsFragmentVisible() {
        return isFragmentVisible(TAG_NOTEBOARDS);
    }

    /**
     * Shows the notebooks grid; any other screen in the container is removed, the grid itself is
     * kept and shown again.
     */
    public void loadNoteBookFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Everything else in the container goes, onboarding included, and all the removals
            // share one transaction with showing the grid.
            if (!TAG_NOTEBOOK_GRID.equals(fragment.getTag()) && fragment.getId() == R.id.container2) {
                transaction.remove(fragment);
            }
        }
        // With the grid on show there is no current notebook or notes list.
        mNoteGroupFragment = null;
        mNoteBookId = -1L;
        // The first call adds the grid; later calls only show it again, since the other screens
        // hide it.
        if (noteBookGridFragment == null) {
            noteBookGridFragment = new NoteBookGridFragmentKt();
            transaction.add(R.id.container2, noteBookGridFragment, TAG_NOTEBOOK_GRID);
        } else {
            transaction.show(noteBookGridFragment);
        }
        transaction.commitAllowingStateLoss();
        toolBookTitle.setVisibility(View.GONE);
        toolTitle.setVisibility(View.VISIBLE);
        toolTitle.setText(R.string.GENERAL_TEXT_NOTEBOOKS);
        // The toolbar icon goes back to the hamburger that opens the drawer.
        onSetNavigationMenu();
        showBottomBar();
    }

    /**
     * Swaps a screen into the container while keeping the grid: every other fragment there, any
     * earlier notes list included, is removed, the grid is hidden, and the new fragment is added,
     * all in one transaction.
     */
    private void showInContainer(Fragment fragment, String tag, int enterAnim) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 0 means no enter animation; the exit animation is always 0.
        if (enterAnim != 0) {
            transaction.setCustomAnimations(enterAnim, 0);
        }
        for (Fragment added : fragmentManager.getFragments()) {
            if (added.getId() != R.id.container2 || added == noteBookGridFragment) {
                continue;
            }
            transaction.remove(added);
        }
        if (noteBookGridFragment != null) {
            transaction.hide(noteBookGridFragment);
        }
        transaction.add(R.id.container2, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens the notes of a notebook; -1 opens all notes. A locked notebook asks for the app lock
     * first (request 10).
     */
    public void loadNoteGroupFragment(long noteBookId, int enterAnim, boolean isFromShortcut) {
        mNoteBookId = noteBookId;
        mNoteGroupEnterAnim = enterAnim;
        isNoteGroupFromShortcut = isFromShortcut;
        // All notes have no lock, so they open directly; any other id goes through
        // loadNoteGroupFragmentAfter with the fields stored above.
        if (noteBookId == -1L) {
            loadNoteGroupFragmentAfterNotebookLocked(false);
        } else {
            NoteBookActivityExtensionKt.loadNoteGroupFragmentAfter(this, noteBookId, isFromShortcut);
        }
    }

    public void loadNoteGroupFragmentAfterNotebookLocked(boolean isNotebookLocked) {
        // The lock screen is shown only for a locked notebook when the lock preference allows it
        // and the notebook is found; its OK result (request 10) comes back through
        // onActivityResult, which calls this method again with false.
        if (isNotebookLocked && getUiOpenUtil().isEligiblePrefForShowLock()) {
            ZNotebook notebook = getZNoteDataHelper().getNoteBookForId(mNoteBookId);
            if (notebook != null) {
                onShowLockActivity(notebook, 10);
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("notebookId", mNoteBookId);
        bundle.putBoolean("isFromShortcut", isNoteGroupFromShortcut);
        // The search flag comes from the intent that started this activity, not from the caller.
        bundle.putBoolean("isFromSearch", getIntent().getBooleanExtra("isFromSearch", false));
        // A new notes fragment is made on every open; showInContainer removes the previous one.
        mNoteGroupFragment = new NoteGroupFragmentKt();
        mNoteGroupFragment.setArguments(bundle);
        showInContainer(mNoteGroupFragment, TAG_NOTE_GROUP, mNoteGroupEnterAnim);
        toolTitle.setVisibility(View.GONE);
        toolBookTitle.setVisibility(View.VISIBLE);
        // -1 shows the all-notes title; a notebook that is not found leaves the title empty.
        if (mNoteBookId == -1L) {
            toolBookTitle.setText(R.string.ALLNOTES_TEXT_ALL_NOTES);
        } else {
            ZNotebook notebook = getZNoteDataHelper().getNoteBookForId(mNoteBookId);
            toolBookTitle.setText(notebook != null ? notebook.getTitle() : "");
        }
        showBottomBar();
    }

    public void showFavouriteFragment(boolean isFromShortcut) {
        // The resets keep the back key, the drawer check and note creation from treating this
        // screen as a notebook's notes.
        mNoteBookId = -1L;
        mNoteGroupFragment = null;
        showInContainer(new ZFavouriteFragment(), TAG_FAVOURITE, 0);
        setToolTitle(getString(R.string.favourites_text));
    }

    public void showTagsFragment(boolean isFromShortcut) {
        mNoteBookId = -1L;
        mNoteGroupFragment = null;
        showInContainer(new TagsFragment(), TAG_TAGS, 0);
        setToolTitle(getString(R.string.tags));
    }

    public void showNoteboardsFragment(boolean isFromShortcut) {
        mNoteBookId = -1L;
        mNoteGroupFragment = null;
        showInContainer(new NoteboardsFragment(), TAG_NOTEBOARDS, 0);
        setToolTitle(getString(R.string.noteboard_caption));
    }

    public void showTrashFragment() {
        mNoteBookId = -1L;
        mNoteGroupFragment = null;
        showInContainer(new ZTrashFragment(), TAG_TRASH, 0);
        setToolTitle(getString(R.string.CONSTANTS_TRASH));
        // Must come after setToolTitle, which shows the bar; in the other order the new-note
        // button would stay visible on the trash screen.
        hideBottomBar();
    }

    public void showRegisteredDeviceListFragment() {
        showInContainer(new RegisteredDeviceListFragment(), TAG_REGISTERED_DEVICES, 0);
        hideBottomBar();
    }

    private void setToolTitle(String title) {
        toolBookTitle.setVisibility(View.GONE);
        toolTitle.setVisibility(View.VISIBLE);
        toolTitle.setText(title);
        showBottomBar();
    }

    /**
     * The first sync after sign-in: the sync button spins and the grid shows its loader until the
     * notebooks arrive.
     */
    public void onShowSyncFragment(int mode, Bundle bundle) {
        // State 0 puts the syncing caption in the drawer header.
        setSyncNowButtonState(0);
        if (isNoteBookFragmentVisible()) {
            noteBookGridFragment.showLoading();
        }
    }

    // ---------------------------------------------------------------- banners

    public boolean canShowEvernoteMigrationBanner() {
        // Each banner may be shown to a signed-in user until its own shown flag is stored; guests
        // get no migration banners.
        return isLoggedIn() && !appPreferences.isEvernoteMigrationBannerShown();
    }

    public boolean canShowOnenoteMigrationBanner() {
        return isLoggedIn() && !appPreferences.isOnenoteMigrationBannerShown();
    }

    public boolean canShowKeepMigrationBanner() {
        return isLoggedIn() && !appPreferences.isKeepMigrationBannerShown();
    }

    /**
     * Called off the main thread once the storage use is known; the alert goes above the visible
     * notebooks grid.
     */
    public void showStorageInfoBanner(StorageInfoBottomSheet.StorageParams storageParams) {
        // The work is moved to the main thread; when the screen is finishing or the grid is not on
        // show, the banner is dropped.
        runOnUiThread(() -> {
            if (!isFinishing() && isNoteBookFragmentVisible()) {
                noteBookGridFragment.showStorageInfoBanner(storageParams);
            }
        });
    }

    /**
     * A note may be moved into a notebook that is not trashed and, when it is shared with the
     * user, may be edited.
     */
    public boolean isMoveAllowedInNotebook(ZNotebook notebook) {
        if (notebook == null || FunctionalHelper.isNotebookTrashedOrRemoved(notebook)) {
            return false;
        }
        // An own notebook is never shared, so it passes; a notebook shared with the user passes
        // only if it may be edited.
        return !NotegroupFragmentExtension.isNoteBookSharedWithMe(notebook.getId())
                || NotegroupFragmentExtension.isNoteBookEditable(notebook.getId());
    }

    // ---------------------------------------------------------------- toolbar and views

    public Toolbar getToolBar() {
        return toolBar;
    }

    public ActionBar getmActionBar() {
        return mActionBar;
    }

    public NonAdapterTitleTextView getToolTitle() {
        return toolTitle;
    }

    public NonAdapterTitleTextView getToolBookTitle() {
        return toolBookTitle;
    }

    public CustomEditText getmSearch() {
        return mSearch;
    }

    public CustomTextView getSelectInfo() {
        return selectInfo;
    }

    public View getCoordinatorView() {
        return coordinatorView;
    }

    public View getSyncCoordinatorView() {
        return syncCoordinatorView;
    }

    public FrameLayout getMoreOptionsLayout() {
        return moreOptionsLayout;
    }

    public LinearLayout getMoreOptionsView() {
        return moreOptionsView;
    }

    public TextView getMoreOptionsTitleView() {
        return moreOptionsTitleView;
    }

    public View getEditNoteGroupTitleBtn() {
        return findViewById(R.id.edit_note_group_title_btn);
    }

    public View getCopyNoteBtn() {
        return findViewById(R.id.note_group_copy_btn);
    }

    public View getMoveNoteBtn() {
        return findViewById(R.id.note_group_move_btn);
    }

    public View getDeleteNoteBtn() {
        return findViewById(R.id.note_group_delete_btn);
    }

    public View getShareNoteGroupBtn() {
        return findViewById(R.id.share_note_group_btn);
    }

    public FunctionalHelper getFunctionalHelper() {
        // Made on first use and kept for the rest of the activity's life.
        if (mFunctionalHelper == null) {
            mFunctionalHelper = new FunctionalHelper(this);
        }
        return mFunctionalHelper;
    }

    public ZNoteDataHelper getNoteDataHelper() {
        return getZNoteDataHelper();
    }

    public void hideAndChangeFocusForTitle() {
        if (toolBookTitle != null) {
            toolBookTitle.clearFocus();
        }
        if (mSearch != null) {
            mSearch.clearFocus();
        }
    }

    // ---------------------------------------------------------------- snackbars

    public void showConflictBar() {
        if (coordinatorView == null) {
            return;
        }
        // Each call makes a new snackbar and keeps only the newest one, which is the one
        // hideActionConflictSnackbar dismisses.
        mConflictSnackbar = Snackbar.make(coordinatorView, R.string.something_wrong, Snackbar.LENGTH_INDEFINITE);
        mConflictSnackbar.setAction(R.string.COM_NOTEBOOK_OK, view -> hideActionConflictSnackbar());
        mConflictSnackbar.show();
    }

    public void hideActionConflictSnackbar() {
        if (mConflictSnackbar != null && mConflictSnackbar.isShown()) {
            mConflictSnackbar.dismiss();
        }
    }

    /**
     * A snackbar that stays until tapped; the tap sends an empty message to the handler.
     */
    public void showStaticSnackBar(Handler handler) {
        if (syncCoordinatorView == null) {
            return;
        }
        mStaticSnackbar = Snackbar.make(syncCoordinatorView, R.string.snackbar_action_reload_notebook, Snackbar.LENGTH_INDEFINITE);
        // The same string serves as the message and the action label; a tap sends a message with
        // what = 0.
        mStaticSnackbar.setAction(R.string.snackbar_action_reload_notebook, view -> handler.sendEmptyMessage(0));
        mStaticSnackbar.show();
    }

    // ---------------------------------------------------------------- drawer

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The action runs once the drawer has closed (see NoteBookActivityDrawerToggle).
        mCurrentMenuItem = item;
        onCloseDrawer();
        // Returning true marks the tapped item as selected.
        return true;
    }

    /**
     * The item argument is not read; the id alone picks the action, which lets app links call this
     * with null.
     */
    public void onPerformMenuSelected(int itemId, MenuItem item) {
        if (itemId == R.id.nav_notebooks) {
            loadNoteBookFragment();
        } else if (itemId == R.id.nav_all_notes) {
            // The grid is loaded before all notes so that back from all notes returns to it.
            loadNoteBookFragment();
            loadNoteGroupFragment(-1L, R.anim.activity_zoom_in, false);
        } else if (itemId == R.id.nav_noteboards) {
            showNoteboardsFragment(false);
        } else if (itemId == R.id.nav_favourites) {
            showFavouriteFragment(false);
        } else if (itemId == R.id.nav_tags) {
            showTagsFragment(false);
        } else if (itemId == R.id.nav_trash) {
            showTrashFragment();
        } else if (itemId == R.id.nav_support) {
            startActivity(new Intent(this, HelpFeedbackActivity.class));
        } else if (itemId == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsNavBarActivity.class));
        } else if (itemId == R.id.sync_btn) {
            sendSyncCommand(901, -1L);
        }
        // Runs after every action; for help, settings or sync the screen on show stays the same,
        // so its entry stays checked.
        setCheckForVisibleFragment();
    }

    /**
     * Checks the drawer entry of the screen on show.
     */
    public void setCheckForVisibleFragment() {
        if (mDrawerView == null) {
            return;
        }
        int checkedId;
        // Only the all-notes list has its own entry: a specific notebook's notes, say notebook 5,
        // fails the first test and falls through to the notebooks entry.
        if (isNoteGroupFragmentVisible() && mNoteBookId == -1L) {
            checkedId = R.id.nav_all_notes;
        } else if (isFragmentVisible(TAG_FAVOURITE)) {
            checkedId = R.id.nav_favourites;
        } else if (isTagsFragmentVisible()) {
            checkedId = R.id.nav_tags;
        } else if (isNoteboardsFragmentVisible()) {
            checkedId = R.id.nav_noteboards;
        } else if (isTrashFragmentVisible()) {
            checkedId = R.id.nav_trash;
        } else {
            checkedId = R.id.nav_notebooks;
        }
        MenuItem menuItem = mDrawerView.getMenu().findItem(checkedId);
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
    }

    public void setDropImage() {
        if (drawerHeaderBinding != null) {
            drawerHeaderBinding.drawerDropImg.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationMenu() {
        isUserMenu = false;
        isMenuInflated = false;
        setCheckForVisibleFragment();
    }

    public void setUserInfo() {
        if (drawerHeaderBinding == null) {
            return;
        }
        // A guest sees the try-it text with no email; a signed-in user with an empty name sees the
        // email in both lines.
        if (getAccountUtil().isGuest()) {
            drawerHeaderBinding.name.setText(R.string.try_it_now);
            drawerHeaderBinding.email.setText("");
        } else {
            String userName = getAccountUtil().getUserName();
            drawerHeaderBinding.name.setText(TextUtils.isEmpty(userName) ? getAccountUtil().getUserEmail() : userName);
            drawerHeaderBinding.email.setText(getAccountUtil().getUserEmail());
        }
    }

    public void setUpPremiumBtn() {
        if (drawerHeaderBinding == null) {
            return;
        }
        PaidPlan currentPlan = new PaidPlanHelper(getZNoteDataHelper()).getCurrentPlan("NoteBook");
        // A missing plan counts as not paid, so the upgrade button shows; only a plan whose source
        // is "PAID" hides it.
        boolean isPaid = currentPlan != null && "PAID".equals(currentPlan.getSource());
        drawerHeaderBinding.premiumBtnGroupGuest.setVisibility(View.GONE);
        drawerHeaderBinding.premiumBtnGroup.setVisibility(isPaid ? View.GONE : View.VISIBLE);
        // The click listener is set again on every call, replacing the earlier one.
        drawerHeaderBinding.premiumBtnGroup.setOnClickListener(view ->
                PaidUtils.showPaidFeaturesBottomSheetForPro(this, getSupportFragmentManager(), null, null, true));
    }

    public void setUpGuestPremiumBtn() {
        if (drawerHeaderBinding == null) {
            return;
        }
        drawerHeaderBinding.premiumBtnGroup.setVisibility(View.GONE);
        drawerHeaderBinding.premiumBtnGroupGuest.setVisibility(View.VISIBLE);
        drawerHeaderBinding.premiumBtnGroupGuest.setOnClickListener(view ->
                NoteBookActivityExtensionKt.showOnboardingBottomsheet(this, OnBoardingFragment.Mode.MODE_ASK_FOR_GUEST));
    }

    /**
     * Error 1001: the account's email is not confirmed yet; the drawer header says so.
     */
    public void setAccountNotConformMsg() {
        if (drawerHeaderBinding != null) {
            drawerHeaderBinding.email.setText(R.string.meeting_email_not_verified);
        }
    }

    public void updateLastSyncText() {
        // The sync state returns to idle even for guests, before the early return.
        setSyncNowButtonState(1);
        if (drawerHeaderBinding == null || !isLoggedIn()) {
            return;
        }
        long lastSyncTime = userPreferences.getLastSyncTimeToShow();
        // A time of 0 leaves the header text as it was; otherwise it shows medium date and short
        // time in the device's locale.
        if (lastSyncTime > 0) {
            drawerHeaderBinding.storageInfo.setText(getString(R.string.last_synced_on,
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(lastSyncTime))));
        }
    }

    /**
     * 0: a sync is running, 1: idle, 2: the last sync failed. The drawer's sync row spins while a
     * sync runs.
     */
    public void setSyncNowButtonState(int state) {
        mSyncButtonState = state;
        // State 1 leaves the text alone for updateLastSyncText: after a failure (2) the header
        // shows the failure text until updateLastSyncText sets 1 and writes the last sync time.
        if (drawerHeaderBinding != null && state != 1) {
            drawerHeaderBinding.storageInfo.setText(state == 0 ? R.string.sync_caption : R.string.sync_failed_description);
        }
    }

    public void showOrHidePendingSync() {
        if (drawerHeaderBinding != null) {
            // The offline dot shows only for a signed-in user with no connection.
            drawerHeaderBinding.circleViewOffline.setVisibility(isLoggedIn() && !isOnline() ? View.VISIBLE : View.GONE);
        }
    }

    // ---------------------------------------------------------------- account

    public void showEmailNotVerifiedActivity() {
        startActivity(new Intent(this, ZEmailNotVerifiedActivity.class));
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
    }

    /**
     * Signs out; with isForce the session is already gone on the server, so no confirmation is
     * asked.
     */
    public void signOut(boolean isForce) {
        Log.c("ACCOUNTS_LOGS", "Sign out, forced: " + isForce);
        // The progress dialog stays until the logout callback dismisses it.
        getProgressDialog().show();
        Handler logoutHandler = new Handler(message -> {
            getProgressDialog().dismiss();
            // The flag is set before onboarding is shown; performOperationAfterOnBoarding clears
            // it again.
            appPreferences.setMustShowOnBoarding(true);
            showOnBoardingFragment(new Bundle());
            return false;
        });
        // Sync command 914 is sent one second after the logout starts, from the main thread's
        // queue.
        new Handler().postDelayed(() -> sendSyncCommand(914, -1L), 1000);
        NoteBookApplication.getInstance().logout(this, getAccountUtil().getUserEmail(), getAccountUtil().getZUID(), logoutHandler);
        userPreferences.setPayloadEncryptionEnabled(false);
        zSyncVM.getZSyncUseCase().getSyncManager().clearActionsForLogout();
    }

    public void signOutNExit() {
        Handler exitHandler = new Handler(message -> {
            // Once logout has finished, every activity of this task is closed.
            finishAffinity();
            return false;
        });
        NoteBookApplication.getInstance().logout(this, getAccountUtil().getUserEmail(), getAccountUtil().getZUID(), exitHandler);
    }

    /**
     * Schedules the four "open the app" reminders, one, two, three and four weeks ahead on a
     * weekday morning, unless the user turned them off.
     */
    public void setupAppOpenNotification() {
        if (appPreferences.getAppOpenReminderDontRemindMe()) {
            Log.d("Notes", "Can't set app open reminders, settings off");
            return;
        }
        ReminderManager reminderManager = new ReminderManager(this);
        // Offsets in milliseconds: 604800000 = 7 × 24 × 60 × 60 × 1000, one week, and the others
        // are two, three and four weeks.
        long[] offsets = new long[]{604800000L, 1209600000L, 1814400000L, 2419200000L};
        for (int i = 0; i < offsets.length; i++) {
            ZReminder reminder = new ZReminder();
            reminder.setModelType(6);
            // Each time is now plus its offset, moved to the morning of the next weekday.
            reminder.setReminder_time(DateUtils.getMorningOfNextWeekDay(new Date(new Date().getTime() + offsets[i])));
            // The ids 1 to 4 and model type 6 are fixed, so every call produces the same four
            // reminder ids.
            reminder.setId((long) (i + 1));
            reminder.setType("reminder/time");
            reminderManager.handleReminder(reminder);
        }
    }

    // ---------------------------------------------------------------- note create bar

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.newNoteFAB) {
            // The new-note button toggles the note-create options.
            if (areOptionsVisible) {
                NoteBookActivityExtensionKt.closeOptions(this);
            } else {
                NoteBookActivityExtensionKt.showNoteCreateOptions(this);
            }
        } else if (id == R.id.bottom_more_options_view) {
            // The more button's icon changes only after the bar has finished expanding or
            // collapsing.
            expandOrCollapseBottomBar(this::changeBottomBarIcon);
        }
    }

    private void setScrolledBottomBar() {
        mBottomBarRecycleView = findViewById(R.id.horizontal_recycler_view);
        // Tablets show every note type in one horizontal row and have no more button; phones use a
        // four-column grid.
        if (isTablet()) {
            mBottomBarRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            findViewById(R.id.bottom_more_options_view).setVisibility(View.GONE);
        } else {
            mBottomBarRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        List<BottomBarItem> bottomBarItems = new ArrayList<>();
        for (ZNoteTypeTemplate template : getZNoteDataHelper().getAllZNoteTypeTemplate()) {
            // Only note types that are both supported and visible get an entry.
            if (ZNoteType.isNoteTypeSupported(template.getType()) && ZNoteType.isNoteTypeVisible(template.getType())) {
                BottomBarItem item = new BottomBarItem();
                item.setZNoteTypeTemplate(template);
                // The video type carries a new badge until its intro has been shown.
                if ("note/video".equals(template.getType()) && !userPreferences.isVideoCardIntroShown()) {
                    item.setNew(true);
                }
                bottomBarItems.add(item);
            }
        }
        mBottomBarRecycleView.setAdapter(new BottomBarAdapter(this, bottomBarItems, new NoteBookActivityBottomMenuListener(this)));
    }

    public View getBottomBar() {
        return mBottomBarView;
    }

    public void showBottomBar() {
        // Without a signed-in or guest user nothing is shown; with one, only the new-note button
        // shows, and the bar itself stays as it was.
        if (!isLoggedInOrGuest()) {
            return;
        }
        if (mNewNoteFAB != null) {
            mNewNoteFAB.setVisibility(View.VISIBLE);
        }
    }

    public void hideBottomBar() {
        // Unlike showBottomBar, this hides the bar and its shadow as well as the button.
        if (mBottomBarShadowView != null) mBottomBarShadowView.setVisibility(View.GONE);
        if (mBottomBarView != null) mBottomBarView.setVisibility(View.GONE);
        if (mNewNoteFAB != null) mNewNoteFAB.setVisibility(View.GONE);
    }

    public void showOrHideBottomBar() {
        if (getFunctionalHelper().isBottomBarExpand()) {
            collapseBottomBar(this::changeBottomBarIcon);
        } else {
            showBottomBar();
        }
    }

    public void changeBottomBarIcon() {
        ImageView imageView = findViewById(R.id.bottom_more_options_view);
        if (imageView != null) {
            imageView.setImageResource(getFunctionalHelper().isBottomBarExpand() ? R.drawable.icn_down_arrow : R.drawable.ic_more_vert_white_24dp);
        }
    }

    public void collapseBottomBar(ZNAnimationListener listener) {
        // The listener runs after the tip is hidden, or at once when the bar is already collapsed,
        // so callers get it either way; the analytics event is logged before the animation ends.
        if (getFunctionalHelper().isBottomBarExpand()) {
            hideBottomBarTip(() -> {
                getFunctionalHelper().setBottomBarExpandState(false);
                mBottomBarView.setVisibility(View.GONE);
                mBottomBarShadowView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            });
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "BOTTOMBAR", "BOTTOMBAR_COLLAPSED");
        } else if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    public void expandOrCollapseBottomBar(ZNAnimationListener listener) {
        if (getFunctionalHelper().isBottomBarExpand()) {
            collapseBottomBar(listener);
        } else {
            // Expanding shows the bar and its tip and hands the listener to setBottomBarAction.
            mBottomBarView.setVisibility(View.VISIBLE);
            mBottomBarShadowView.setVisibility(View.VISIBLE);
            showBottomBarTip();
            getFunctionalHelper().setBottomBarAction(mBottomBarView, mBottomBarRecycleView, listener);
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "BOTTOMBAR", "BOTTOMBAR_EXPAND");
        }
    }

    public void animAddButtonToClose() {
        // The button turns 45 degrees around its centre, and fillAfter keeps it turned, drawn as a
        // close mark.
        Animation rotate = new RotateAnimation(0f, 45f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        mNewNoteFAB.startAnimation(rotate);
    }

    public void animCloseButtonToAdd() {
        // Without fillAfter the button ends in its unturned drawing once this reverse turn is
        // done.
        Animation rotate = new RotateAnimation(45f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        mNewNoteFAB.startAnimation(rotate);
    }

    /**
     * Creates a note of the given type in the notebook on show; over the storage limit the paid
     * sheet comes first and the note is created after a purchase.
     */
    public void onSelectedNewNote(String noteType) {
        // Over the storage limit the paid sheet opens with a purchase listener that holds the note
        // type, and no note is made now.
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "STORAGE_ALERT");
            PaidUtils.showPaidFeaturesBottomSheet(this, getSupportFragmentManager(), "com.zoho.notebook.storage", null,
                    new NoteBookActivityPurchaseListener(this, noteType));
            return;
        }
        // A notes list on show supplies its notebook; any other screen gives -1, which overwrites
        // the stored id.
        mNoteBookId = isNoteGroupFragmentVisible() ? mNoteGroupFragment.getNoteBookId() : -1L;
        // Creation waits until the note-create bar has collapsed; when it is already collapsed,
        // the note is made at once.
        collapseBottomBar(() -> {
            getFunctionalHelper().createNewNote(this, mNoteBookId, noteType, 0L,
                    NoteBookActivityExtensionKt.showPaidBannerOrAlert(this, "com.zoho.notebook.ocr", null));
            if (isNoteBookFragmentVisible()) {
                noteBookGridFragment.hideTipView(-1);
            }
        });
    }

    // ---------------------------------------------------------------- AllFragInterface

    @Override
    public void onShowSaveSnackbar() {
        if (coordinatorView != null) {
            Snackbar.make(coordinatorView, R.string.GENERAL_TEXT_SAVED_TO_NOTEBOOK, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShowLockActivity(Object noteBook, int requestCode) {
        if (isNoteGroupFragmentVisible()) {
            // The notes screen's lock actions (1 note lock, 15 delete, 21/22 add/remove lock, 52 info, 61 export, ...)
            // come back as the lock result (1040) whose actionType SupportNoteGroupGrid.processLockResult switches on.
            getUiOpenUtil().showAppLockActivityForResult(this, 1040, noteBook, requestCode);
            return;
        }
        // Outside the notes list, the caller's request code is the request and 2 the action, so
        // the grid's locked notebook (request 10) comes back to the request-10 branches of
        // onActivityResult.
        getUiOpenUtil().showAppLockActivityForResult(this, requestCode, noteBook, 2);
    }

    @Override
    public void onHideConflictSnackBar() {
        hideActionConflictSnackbar();
    }

    @Override
    public void onLockDrawer() {
        if (mDrawer != null) {
            // Locked closed, the drawer can't be swiped open during onboarding or a drag.
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onUnLockDrawer() {
        if (mDrawer != null) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void onShowDrawer(boolean needToAnimate) {
        // The hamburger navigation comes back, but the drawer is not opened here.
        onSetNavigationMenu();
    }

    @Override
    public void onCloseDrawer() {
        if (mDrawer != null) {
            mDrawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onHideDrawerIcon() {
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
        }
    }

    @Override
    public void onSetHomeUp() {
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
        }
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolBar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onDisplayHamburgerToArrow(ZNAnimationListener animationListener, int delay) {
        onSetHomeUp();
        if (animationListener != null) {
            // No animation runs here: the listener is called after the given delay in
            // milliseconds.
            new Handler().postDelayed(animationListener::onAnimationEnd, delay);
        }
    }

    @Override
    public void onShowBottomBar() {
        showBottomBar();
    }

    @Override
    public void onHideBottomBar() {
        hideBottomBar();
    }

    @Override
    public void onHideBottomBarWithAnimation(ZNAnimationListener animationListener) {
        // The bar collapses first and everything is hidden afterwards, then the caller's listener
        // runs.
        collapseBottomBar(() -> {
            hideBottomBar();
            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        });
    }

    @Override
    public void onRefreshHeaderImage() {
        setUserInfo();
    }

    @Override
    public void onHideToolBookTitle() {
        toolBookTitle.setVisibility(View.GONE);
    }

    @Override
    public void onHideToolTitle() {
        toolTitle.setVisibility(View.GONE);
    }

    @Override
    public void onSetDraggingState(boolean isDragging) {
        // While an item is dragged the drawer is locked, so the drag can't pull it open.
        if (isDragging) {
            onLockDrawer();
        } else {
            onUnLockDrawer();
        }
    }

    @Override
    public void onSetNavigationMenu() {
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.syncState();
        }
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }
        if (mDrawerToggle != null) {
            // The hamburger tap opens the drawer; the listener is set only when the toggle exists.
            toolBar.setNavigationOnClickListener(view -> mDrawer.openDrawer(GravityCompat.START));
        }
    }

    @Override
    public void onShowAllNotesNavMenu() {
        setMenuItemVisible(R.id.nav_all_notes, true);
    }

    @Override
    public void onHideAllNotesNavMenu() {
        setMenuItemVisible(R.id.nav_all_notes, false);
    }

    private void setMenuItemVisible(int itemId, boolean isVisible) {
        if (mDrawerView != null) {
            MenuItem item = mDrawerView.getMenu().findItem(itemId);
            if (item != null) {
                item.setVisible(isVisible);
            }
        }
    }

    @Override
    public void onListenMenuItem(Menu menu, ZNAnimationListener animationListener) {
        // Both menu callbacks end the caller's animation at once; no menu animation runs here.
        if (animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    @Override
    public void onAnimateMenuItems(ZNAnimationListener animationListener) {
        if (animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    @Override
    public void onShowNoteBookFragAndDeleteNoteBookBook(ZNotebook noteBook, boolean isDataModified) {
        // For a for-result start the grid is not loaded; the notebook is deleted, sync 106 is sent
        // with its id, and the screen finishes with the id and a delete flag. Otherwise the grid
        // shows again, then the notebook is deleted and the grid refreshed.
        if (!isNotebookForResult) {
            loadNoteBookFragment();
        }
        if (noteBook != null && (isNotebookForResult || noteBookGridFragment != null)) {
            getZNoteDataHelper().deleteNoteBook(noteBook);
            sendSyncCommand(106, noteBook.getId());
            if (isNotebookForResult) {
                setResult(RESULT_OK, new Intent().putExtra("notebookId", noteBook.getId()).putExtra("KEY_NOTEBOOK_DELETE", true));
                finish();
                return;
            }
            noteBookGridFragment.refreshProcess();
        }
    }

    @Override
    public void onShowNBFragFromNGFrag(long noteBookId, boolean isDataModified) {
        // For a for-result start, the notebook id and whether its data changed go back to the
        // caller and the screen closes.
        if (isNotebookForResult) {
            setResult(RESULT_OK, new Intent().putExtra("notebookId", noteBookId).putExtra("dataModified", isDataModified));
            finish();
            return;
        }
        loadNoteBookFragment();
        // The grid is loaded first, then the changed notebook's tile is updated in place; a
        // notebook that is not found leaves the grid as it is.
        if (isDataModified && noteBookGridFragment != null) {
            ZNotebook notebook = getZNoteDataHelper().getNoteBookForId(noteBookId);
            if (notebook != null) {
                noteBookGridFragment.replaceNoteBook(notebook);
            }
        }
    }

    @Override
    public void onShowNoteGroupFragment(long noteBookId) {
        loadNoteGroupFragment(noteBookId, R.anim.activity_zoom_in, false);
    }

    @Override
    public void onShowNotificationFragment(int mode, long noteBookId) {
        // The reminders screen opens whatever the mode and notebook are.
        startActivity(new Intent(this, ReminderActivity.class));
    }

    @Override
    public void onCreateNewTextNote() {
        // Each create callback passes a fixed note type to onSelectedNewNote.
        onSelectedNewNote("note/mixed");
    }

    @Override
    public void onCreateNewAudioNote() {
        onSelectedNewNote("note/audio");
    }

    @Override
    public void onCreateNewImageNote() {
        onSelectedNewNote("note/image");
    }

    @Override
    public void onCreateNewCheckNote() {
        onSelectedNewNote("note/checklist");
    }

    @Override
    public void onCreateNewSketchNote() {
        onSelectedNewNote("note/sketch");
    }

    @Override
    public void onCreateNewPasswordNote() {
        onSelectedNewNote("note/password");
    }

    @Override
    public void onAddNBShortCut(ZNotebook noteBook, String title) {
        addShortcut(noteBook, title);
    }

    @Override
    public void onSyncMerge(Object deletedObject) {
        // Only a grid on show is refreshed; a hidden grid keeps its old content.
        if (isNoteBookFragmentVisible()) {
            noteBookGridFragment.refreshProcess();
        }
    }

    @Override
    public void onDeviceUnRegistered() {
        // A device removed from the account signs out with isForce set.
        signOut(true);
    }

    @Override
    public void refreshAllNoteBooks(boolean isNotebookCoverUpdated) {
        // Reloads the grid even while it is hidden under another screen.
        if (noteBookGridFragment != null) {
            noteBookGridFragment.loadNotebookGridView();
        }
    }

    @Override
    public void showZiaSuggestion(String mode, ZNote zNote, ZNotebook suggestedNoteBook) {
        // Both ids are kept in the user preferences for showNotebookSuggestion; the note and the
        // notebook must not be null, since both are dereferenced.
        userPreferences.setSuggestedNoteId(zNote.getId());
        userPreferences.setSuggestedNotebookId(suggestedNoteBook.getId());
        NoteBookActivityExtensionKt.showNotebookSuggestion(this);
    }

    @Override
    public void onHideZiaSuggestionSnackBar() {
        if (isNoteBookFragmentVisible()) {
            noteBookGridFragment.hideSnackBar();
        }
    }

    @Override
    public void onShowLinkSuggestionSnackBar() {
        if (coordinatorView != null) {
            // The link message shows briefly above the snackbar position; nothing is shown before
            // the views are bound.
            Snackbar.make(coordinatorView, R.string.link_card, Snackbar.LENGTH_LONG).show();
        }
    }
}
