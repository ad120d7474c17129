/*
 * Shared base for the app's fragments: it caches the host activity on attach, builds a UIOpenUtil
 * in onCreate, and binds and unbinds the sync communicator around onStart and onStop. It
 * re-announces the current screen whenever the fragment resumes or becomes visible again. Most
 * sync work goes through the sendSyncCommand wrappers, which forward to UIOpenUtil and for some
 * ids post a delayed message to the wearable. Lock-session methods update UserPreferences and
 * queue an UpdateSnapServiceKt job through WorkManager. The rest are helpers for the progress
 * dialog, title saving, stroke widths and sort labels, most of which need the host activity to be
 * attached.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvotec.viewmodel.ZSyncVM;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.AppLockActivity;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.NoteCardMoveCopyActivity;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.lock.LockUtils;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_watch_comms.WatchCommunicator;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.service.UpdateSnapServiceKt;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.tags.TagUtils;
import com.zoho.notebook.utils.LockBgSaveUtil;
import com.zoho.notebook.utils.UIOpenUtil;
import com.zoho.notebook.utils.UIOpenUtilExtensionKt;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.utils.u1.RatingUtils;
import com.zoho.notebook.widgets.ProgressDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BaseFragment extends BaseAbstractFragment {

    /**
     * Log tag shared by every sync wrapper below; each wrapper adds its own short prefix so the
     * log shows which overload sent a given id.
     */
    private static final String HAND_HOLD_LOG_SYNC = "HAND_HOLD_LOG_SYNC";
    /**
     * Set in onAttach and again in onCreate from getActivity(); it stays null until the fragment
     * is attached.
     */
    public AppCompatActivity mActivity;
    public BaseActivity mBaseActivity;
    public RatingUtils mRatingUtils;

    /**
     * Created lazily by getProgressDialog so every show, hide and cancel call works on one dialog
     * per fragment.
     */
    private ProgressDialog mProgressDialog = null;
    /**
     * Built in onCreate; most wrappers null-check it so calls made before onCreate do nothing,
     * while executeSyncResponse, sendSyncCommandWithAssociation, sendPingCommand and
     * sendStatusCheck call it directly and need onCreate to have run.
     */
    private UIOpenUtil uiOpenUtil;
    /**
     * Last adapter passed to executeSyncResponse; onResume publishes it again as the application's
     * current-screen adapter, so coming back to this fragment restores it.
     */
    private CloudAdapter currentScreenCloudAdapter;
    private TagUtils mTagUtils;
    private PrivateShareDataHelper mPrivateShareDataHelper;
    private ZNoteDataHelper mZNoteDataHelper;

    public ZSyncVM zSyncVM;
    /**
     * Read and written only through isNoteCommited and setNoteCommited; nothing in this class
     * changes it on its own.
     */
    private boolean noteCommited;


    /**
     * These four are read from the application singleton when the fragment object is constructed,
     * so the application must be initialized before any fragment is instantiated.
     */
    protected AppPreferences appPreferences = NoteBookApplication.getInstance().getAppPreferences();
    protected UserPreferences userPreferences = NoteBookApplication.getInstance().getUserPreferences();
    protected LoginPreferences loginPreferences = NoteBookApplication.getInstance().getLoginPreferences();
    protected ZAppDataHelper appDataHelper = NoteBookApplication.getInstance().getAppDataHelper();

    public BaseFragment() {
    }

    /**
     * Returns the host activity instead of the attach context, so it is null before attach and
     * after detach.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The casts require the host to be both an AppCompatActivity and a BaseActivity; any other
        // host throws ClassCastException here.
        mActivity = (AppCompatActivity) getActivity();
        mBaseActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mActivity from onAttach, because the reflection hack needs a ViewConfiguration
        // for the activity.
        makeActionOverflowMenuShown();
        setHasOptionsMenu(true);
        // Every later sync wrapper goes through this instance, so it has to exist before
        // onViewCreated calls executeSyncResponse.
        uiOpenUtil = new UIOpenUtil(mActivity);
        mRatingUtils = new RatingUtils(NoteBookApplication.getContext());
        mActivity = (AppCompatActivity) getActivity();
        // Scoped to this fragment, so the ZSyncVM lasts as long as the fragment and is not shared
        // with the activity or with sibling fragments.
        zSyncVM = new ViewModelProvider(this).get(ZSyncVM.class);
        // Runs after uiOpenUtil exists so the call actually reaches it; subclasses that want sync
        // callbacks must turn this back on themselves.
        setCanRegisterSyncCommunicator(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the adapter and sets ping level 0 each time a view is created; subclasses then
        // call executeSyncResponse with their own adapter and screen value.
        executeSyncResponse(null, 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again it re-announces itself as the current screen; when
        // hidden it asks UIOpenUtil to drop pending messages.
        if (!hidden) {
            sendCurrentScreen();
        } else {
            if (uiOpenUtil != null) {
                uiOpenUtil.sendRemoveMessagesCommand();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (uiOpenUtil != null) {
            // The binding is keyed by class name and onStop unbinds with the same key, so start
            // and stop must stay paired.
            uiOpenUtil.bindSyncCommunicator(getClass().getName());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        sendCurrentScreen();
        if (currentScreenCloudAdapter != null) {
            NoteBookBaseApplication.getInstance().setCurrentScreenCA(currentScreenCloudAdapter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (uiOpenUtil != null) {
            uiOpenUtil.unBindSyncCommunicator(getClass().getName());
        }
    }

    /**
     * Empty default for this sync callback and the ones below it; subclasses override only the
     * ones they handle.
     */
    @Override
    public void requestNoteDownload() {

    }

    @Override
    public void onWriteMode(ZNote note, SharingParams sharingParams) {

    }

    @Override
    public void onVersionContentDownloaded(TempNote tempNote, long selectedVersion) {

    }

    @Override
    public void onWriteLockRevoked(ZNote note) {

    }

    @Override
    public void onWriteLockAcquired(ZNote note) {

    }

    @Override
    public void onWriteLockAcquired(ZNote note, SharingParams sharingParams) {

    }

    @Override
    public void onReadMode(ZNote note, SharingParams sharingParams) {

    }

    @Override
    public void onAppWentBackground() {

    }

    /**
     * Does nothing before onCreate has built uiOpenUtil.
     */
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        if (uiOpenUtil != null) {
            uiOpenUtil.setCanRegisterSyncCommunicator(canRegisterSyncCommunicator);
        }
    }

    public void sendCurrentScreen() {
        if (uiOpenUtil != null) {
            uiOpenUtil.setCurrentScreen();
        }
    }

    public boolean isLoggedIn() {
        // Needs both an attached host and a logged-in user.
        return (mActivity != null) && (WebNoteEditorOutline.isUserLoggedIn());
    }

    public void executeSyncResponse(CloudAdapter cloudAdapter, int currentScreen) {
        // Needs uiOpenUtil from onCreate; a null adapter is passed through to UIOpenUtil but
        // leaves the application's current-screen adapter unchanged, because only non-null
        // adapters are published.
        uiOpenUtil.setCloudAdapter(cloudAdapter);
        uiOpenUtil.setPingLevel(currentScreen);

        currentScreenCloudAdapter = cloudAdapter;
        if (currentScreenCloudAdapter != null) {
            NoteBookBaseApplication.getInstance().setCurrentScreenCA(currentScreenCloudAdapter);
        }
    }

    public boolean isOnline() {
        boolean isOnline = false;
        if (mActivity != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting treats a connection that is still being set up as online;
            // without a host activity the result is false.
            isOnline = networkInfo != null && networkInfo.isConnectedOrConnecting();

        }
        return isOnline;
    }

    public boolean isTablet() {
        return DisplayUtils.isTablet(mActivity);
    }

    public boolean isChromebook() {
        return DisplayUtils.isChromebook(mActivity);
    }

    /**
     * Calling this creates the dialog if none exists yet, which needs mActivity.
     */
    public Boolean isDialogShowing() {
        return getProgressDialog().isShowing();
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) NoteBookApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lets the system return every running service; a match needs the same
        // fully qualified class name and this app's uid, so a same-named service in another
        // process owner does not count.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if (service.uid == NoteBookApplication.getContext().getApplicationInfo().uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isInMultiWindowModeActive() {
        // Needs an attached host; mActivity is dereferenced without a check.
        return mActivity.isInMultiWindowMode();
    }

    // Forces the overflow menu button to show even on devices with a hardware menu key
    public void makeActionOverflowMenuShown() {
        try {
            ViewConfiguration configuration = ViewConfiguration.get(mActivity);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                // The static field is written through this instance after making it accessible;
                // when the field cannot be found, the exception is caught and logged and the menu
                // keeps the platform default.
                menuKeyField.setBoolean(configuration, false);
            }
        } catch (Exception e) {
            Log.d("Notes", e.getLocalizedMessage());
        }
    }

    public boolean isNoteCommited() {
        return noteCommited;
    }

    public void setNoteCommited(boolean isCommited) {
        noteCommited = isCommited;
    }

    public boolean saveTitle(ZNote note, String title) {
        // Leading and trailing whitespace is dropped, and a blank result becomes the localized
        // untitled string.
        String newTitle = parseTitle(title);

        if (TextUtils.isEmpty(newTitle)) {
            newTitle = mActivity.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED);
        }
        String oldTitle;
        // An empty stored title is treated as the untitled string too, so a note stored with ""
        // and retyped as "   " compares equal and nothing is saved.
        if (TextUtils.isEmpty(note.getTitle())) {
            oldTitle = mActivity.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED);
        } else {
            oldTitle = note.getTitle();
        }
        // Notes that are shared with the user, or whose parent is, get the offline flag on the
        // object before the comparison; saveNote below runs only when the title changed.
        if (note.getId() != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(note.getId())) {
            note.setOffline(true);
        }
        // The comparison is exact and case-sensitive, so "Draft" and "draft" count as a change.
        if (TextUtils.isEmpty(oldTitle) || !oldTitle.equals(newTitle)) {
            note.setTitle(newTitle);
            // Status 2 is kept as it is, and every other status becomes 4 before the note is
            // marked dirty and flagged for a new snapshot.
            if (note.getConstructiveSyncStatus() != 2)
                note.setConstructiveSyncStatus(4);
            note.setDirty(true);
            note.setShouldGenerateSnapshot(true);
            getZNoteDataHelper().saveNote(note);
            // After the local save, the view and search records are refreshed asynchronously, so
            // they can lag behind the returned true for a moment.
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), note);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Only trims, so a null title throws NullPointerException.
     */
    public String parseTitle(String title) {
        title = title.trim();
        return title;
    }

    public static int getColorViewHeight(Context context) {
        // Base height is one third of a screen side: portrait uses heightPixels and landscape
        // widthPixels, so a 1920x1080 portrait phone starts at 640.
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels / 3;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels / 3;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenHeight = context.getResources().getDisplayMetrics().widthPixels / 3;
        }

        // Tablets without a navigation bar subtract the toolbar height and tablets with one keep
        // the base; phones add it, so with a 56px toolbar the 640 phone case returns 696.
        if (DisplayUtils.isTablet(context)){
            if (!DisplayUtils.isNavigationBarPresent(context)){
                int toolbarHeight = (int) context.getResources().getDimension(R.dimen.note_editor_tool_bar_height);
                screenHeight = screenHeight - toolbarHeight;
            }
        }else {
            int toolbarHeight = (int) context.getResources().getDimension(R.dimen.note_editor_tool_bar_height);
            screenHeight = screenHeight + toolbarHeight;
        }

        return screenHeight;
    }

    public static int getVersionsViewHeight(Context context) {
        return (int) context.getResources().getDimension(R.dimen.versions_view_height);
    }

    public void hideAllMenu(Menu menu) {
        // Items are hidden, not removed, so a later pass can make them visible again.
        if (menu != null && menu.size() > 0) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
        }
    }

    /**
     * The overflow button exists only after the toolbar has been laid out, so this waits for
     * global layout and finds the button by the AppCompat overflow content description.
     */
    public static void setOverflowButtonColor(final Activity activity, final boolean isBright) {
        final String overflowDescription = activity.getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<View>();
                decorView.findViewsWithText(outViews, overflowDescription,
                        View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                // When no button is found yet the listener stays registered and tries again on the
                // next layout pass.
                if (outViews.isEmpty()) {
                    return;
                }
                ImageView overflow = (ImageView) outViews.get(0);
                overflow.setImageResource(isBright ? R.drawable.ic_more_vert_black_24dp : R.drawable.ic_more_vert_white_24dp);
                // Removes itself only after the icon has been swapped, so the swap happens once
                // per call.
                removeOnGlobalLayoutListener(decorView, this);
            }
        });
    }

    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public void setTextColorBasedOnTheme(TextView textView) {
        if (textView != null){
            // Falls back to black when the current theme does not define commonTextColor.
            int textColor = ColorUtil.getColorByThemeAttr(mActivity, R.attr.commonTextColor, Color.BLACK);
            textView.setTextColor(textColor);
        }
    }

    public boolean isEligiblePrefForShowLock() {
        // A lock prompt is due only when the session has expired and lock mode is on.
        return (userPreferences.isLockSessionExpired() && userPreferences.isLockModeEnable());
    }

    /**
     * Same network test as isOnline plus a login check, but it dereferences mActivity without a
     * null check.
     */
    public boolean isEligibleToFetchFromCloud() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnectedOrConnecting())
                && WebNoteEditorOutline.isUserLoggedIn();
    }

    public void copyActivity(ZNote note) {
        // Acts only on a saved note with a non-zero id inside a notebook that has an id; anything
        // else returns silently.
        if (note != null && note.getId() != null && note.getId() != 0 &&
                note.getZNotebook() != null && note.getZNotebook().getId() != null) {
            // With no other notebook to copy into, a toast is shown instead of opening the picker.
            if (getZNoteDataHelper().getNotebooksExceptId(note.getZNotebook().getId()).size() <= 0) {
                Toast.makeText(mActivity, getString(R.string.no_notes_to_copy_notebook), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(mActivity, NoteCardMoveCopyActivity.class);
                intent.putExtra("noteId", note.getId());
                intent.putExtra("noteIsMove", false);
                // Copy and move both use request code 1014 and differ only in the noteIsMove
                // extra, so a result handler has to read that extra to tell them apart.
                startActivityForResult(intent, 1014);
                // New screen slides in from the bottom while the current one stays in place.
                mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            }
        }
    }

    public void moveActivity(ZNote note) {
        // Same flow as copyActivity with noteIsMove true; here note itself is not null-checked
        // before getId().
        if (note.getId() != null && note.getId() != 0 &&
                note.getZNotebook() != null && note.getZNotebook().getId() != null) {
            if (getZNoteDataHelper().getNotebooksExceptId(note.getZNotebook().getId()).size() <= 0) {
                Toast.makeText(mActivity, getString(R.string.no_notes_to_move_notebook), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(mActivity, NoteCardMoveCopyActivity.class);
                intent.putExtra("noteId", note.getId());
                intent.putExtra("noteIsMove", true);
                startActivityForResult(intent, 1014);
                mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            }
        }
    }

    public UIOpenUtil getUiOpenUtil() {
        return uiOpenUtil;
    }

    public void sendSyncCommand(int id, String tag) {
        if (uiOpenUtil != null) {
            // A logged-in user gets the plain command; otherwise the command carries this class
            // name and the screen state is reset with executeSyncResponse(null, 0).
            if (isLoggedIn()) {
                uiOpenUtil.sendSyncCommand(id, tag);
                Log.d(HAND_HOLD_LOG_SYNC, "6a -> " + id);
            } else {
                uiOpenUtil.sendSyncCommand(id, tag, getClass().getName());
                executeSyncResponse(null, 0);
                Log.d(HAND_HOLD_LOG_SYNC, "6b -> " + id);
            }
        }
    }

    public void sendSyncCommand(int id, long colorId, boolean resetCount) {
        if (uiOpenUtil != null) {
            uiOpenUtil.sendSyncCommand(id, colorId, resetCount);
            Log.d(HAND_HOLD_LOG_SYNC, "3 a -> " + id);
            // 1500 ms after forwarding, the main thread sends a wearable message: id 303 sends
            // 1002 and id 106 sends 1006, and any other id sends nothing.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (id == 303){
                        new WatchCommunicator().sendSyncDataToWear(1002, colorId);
                    }else if (id == 106){
                        new WatchCommunicator().sendSyncDataToWear(1006, colorId);
                    }

                }
            }, 1500);
        }
    }

    /**
     * Forwards only when uiOpenUtil exists; the log prefix tells this overload apart from the
     * others with the same id.
     */
    public void sendSyncCommand(int id, long noteId, int subType, boolean flag) {
        if (uiOpenUtil != null) {
            uiOpenUtil.sendSyncCommand(id, noteId, subType, flag);
            Log.d(HAND_HOLD_LOG_SYNC, "1 -> " + id);
        }
    }

    public void sendSyncCommand(int id, long noteId, String data) {
        if (uiOpenUtil != null) {
            uiOpenUtil.sendSyncCommand(id, noteId, data);
            Log.d(HAND_HOLD_LOG_SYNC, "2 -> " + id);
        }
    }

    public void sendSyncCommand(int id, long noteId, boolean flag, long otherId) {
        if (uiOpenUtil != null) {
            uiOpenUtil.sendSyncCommand(id, noteId, flag, otherId);
            Log.d(HAND_HOLD_LOG_SYNC, "4 -> " + id);
        }
    }

    /**
     * Unlike the other wrappers this has no null check, so it needs onCreate to have run.
     */
    public void sendSyncCommandWithAssociation(int id, long noteId, boolean flag, long associationId) {
        uiOpenUtil.sendSyncCommandWithAssociation(id, noteId, flag, associationId);
        Log.d(HAND_HOLD_LOG_SYNC, "8 with association -> " + id);
    }

    public void sendSyncCommandForTag(int id, long userId, long noteId) {
        if (uiOpenUtil != null) {
            uiOpenUtil.sendSyncCommandForTag(id, userId, noteId);
            Log.d(HAND_HOLD_LOG_SYNC, "Tag -> " + id);
        }
    }

    /**
     * Forwards the command, then after 1500 ms maps it to a wearable message: 303 sends 1002, 338
     * and 502 send 1000, and 322 sends 1003, with the log labels shown beside each; other ids send
     * nothing.
     */
    public void sendSyncCommand(int id, long colorId) {
        if (uiOpenUtil != null) {
            Log.d(HAND_HOLD_LOG_SYNC, "5 -> " + id + " note id " + colorId + " SYNC");
            uiOpenUtil.sendSyncCommand(id, colorId);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The sleep runs on the main thread inside the posted runnable, so the
                        // wearable message goes out about 1600 ms after the command.
                        Thread.sleep(100);
                        if (id == 303) {
                            Log.d(HAND_HOLD_LOG_SYNC, "5 -> " + id + " note id " + colorId + " DELETE");
                            new WatchCommunicator().sendSyncDataToWear(1002, colorId);

                        } else if (id == 338) {
                            Log.d(HAND_HOLD_LOG_SYNC, "5 -> " + id + " note id " + colorId + " CREATE");
                            new WatchCommunicator().sendSyncDataToWear(1000, colorId);
                        } else if (id == 322) {
                            new WatchCommunicator().sendSyncDataToWear(1003, colorId);
                            Log.d(HAND_HOLD_LOG_SYNC, "5 -> " + id + " note id " + colorId + " FAV");
                        } else if (id == 502) {
                            Log.d(HAND_HOLD_LOG_SYNC, "5 -> " + id + " note id " + colorId + " CREATE");
                            new WatchCommunicator().sendSyncDataToWear(1000, colorId);
                        }
                    } catch (InterruptedException e) {
                        Log.logException(e);
                    }
                }
            }, 1500);
        }

    }


    public void sendSyncCommand(int id, String appVersion, boolean flag) {
        if (uiOpenUtil != null) {
            uiOpenUtil.sendSyncCommand(id, appVersion, flag);
            Log.d(HAND_HOLD_LOG_SYNC, "7 -> " + id);
        }
    }

    /**
     * Forwards without logging, unlike the other wrappers.
     */
    public void sendSyncCommandWithImmediatePriority(int id, long position) {
        if (uiOpenUtil != null) {
            uiOpenUtil.sendSyncCommandWithImmediatePriority(id, position);
        }
    }

    /**
     * These two call uiOpenUtil without a null check and so need onCreate to have run.
     */
    public void sendPingCommand(int position) {
        uiOpenUtil.sendPingCommand(position);
    }

    public void sendStatusCheck(boolean isConnected) {
        uiOpenUtil.sendStatusCheck(isConnected);
    }

    public boolean isNeedToShowLockActivity(Object object) {
        boolean shouldShowLock = false;
        // Returns false for null objects, for types other than notebook, note or note group, and
        // whenever the lock prompt is not due.
        if (object != null && isEligiblePrefForShowLock()) {
            if (object instanceof ZNotebook) {
                shouldShowLock = ((ZNotebook) object).isLocked();
            } else if (object instanceof ZNote) {
                shouldShowLock = ((ZNote) object).isLocked();
                if (!shouldShowLock) {
                    // A note that is unlocked itself still needs the lock when its notebook is
                    // locked.
                    shouldShowLock = isNoteBookLocked(((ZNote) object));
                }
            } else if (object instanceof ZNoteGroup) {
                shouldShowLock = ((ZNoteGroup) object).getIsLocked();
            }
        }
        return shouldShowLock;
    }

    public boolean isConsiderAsLockState(ZNote note) {
        if (note != null){
            // Unlike isNeedToShowLockActivity, this ignores session state and asks only whether
            // the note or its notebook is locked.
            return note.isLocked() || isNoteBookLocked(note);
        }
        return false;
    }

    public boolean isNeedToShowLockInMultiInstance() {
        // True only in multi-instance mode while a lock prompt is due.
        return UIOpenUtilExtensionKt.isMultiInstance(this) && isEligiblePrefForShowLock();
    }


    public void setLockSessionIsExpire(boolean isSwitchFalse) {
        // Starting a new session is always disallowed, even when the session had already expired.
        userPreferences.setEligibleToStartSession(false);
        boolean needSend = UIOpenUtilExtensionKt.isMultiInstance(this);
        // A job is queued when the session was still active or when running multi-instance; a
        // single instance whose session had already expired queues nothing.
        if (!userPreferences.isLockSessionExpired()) {
            userPreferences.setLockSessionExpired(true);
            needSend = true;
        }

        if (needSend) {
            // When isSwitchFalse is true the job is told to send its callback; otherwise it does
            // so only in multi-instance mode.
            markDirtyForLockedNotes(isSwitchFalse ? true : UIOpenUtilExtensionKt.isMultiInstance(this), -1);
        }
    }

    /**
     * Unlike setLockSessionIsExpire, this queues a job only in multi-instance mode and then always
     * with needSend true.
     */
    public void expireLockSessionOnly() {
        userPreferences.setEligibleToStartSession(false);
        if (!userPreferences.isLockSessionExpired()) {
            userPreferences.setLockSessionExpired(true);
        }
        if (UIOpenUtilExtensionKt.isMultiInstance(this)) {
            markDirtyForLockedNotes(true, -1);
        }
    }

    public void markDirtyForLockedNotes(boolean needSend, int actionType) {
        // needSend fills both needBroadCastCallBack and updateAtForeground; the expire methods
        // pass actionType -1.
        Data inputData = new Data.Builder()
                .put("actionType", actionType)
                .put("needBroadCastCallBack", needSend)
                .put("updateAtForeground", needSend)
                .build();
        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UpdateSnapServiceKt.class)
                .setInputData(inputData)
                .build();
        Context context = NoteBookApplication.getContext();
        // Enqueued with the application context so the work outlives this fragment; the request
        // has no unique name, so each call queues a separate job.
        WorkManager.getInstance(context)
                .enqueue(uploadWorkRequest);
    }

    public void markDirtyBasedOnAction(Intent intent) {
        if (intent != null) {
            // A missing extra reads as -1, which falls to the default branch and so sends the
            // callback; a null intent queues nothing.
            int sentCallBackActionType = intent.getIntExtra("actionType", -1);
            boolean needSend;
            // Some action types let LockUtils decide, a few never send the callback, all others always do
            switch (sentCallBackActionType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 10:
                case 11:
                case 15:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 28:
                    needSend = LockUtils.INSTANCE.isNeedCallBack(sentCallBackActionType);
                    break;
                case 16:
                case 17:
                case 29:
                case 30:
                    needSend = false;
                    break;
                default:
                    needSend = true;
            }
            markDirtyForLockedNotes(needSend, sentCallBackActionType);
        }
    }

    public void showProgressDialog(String message) {
        // Skipped while the host is finishing; if the dialog is already showing, the new message
        // is not applied.
        if (!mActivity.isFinishing()) {
            if (!getProgressDialog().isShowing()) {
                getProgressDialog().show();
                getProgressDialog().setLoadingText(message);
            }
        }
    }

    /** As showProgressDialog(String); cancelable says whether back or a tap outside dismisses it. */
    public void showProgressDialog(String message, boolean cancelable) {
        if (!mActivity.isFinishing()) {
            // Cancelability is set even when the dialog is already showing, though the message is
            // then left unchanged.
            getProgressDialog().setCancelable(cancelable);
            showProgressDialog(message);
        }
    }

    public void showProgressDialog() {
        // Same as the message version but clears the loading text.
        if (!mActivity.isFinishing()) {
            if (!getProgressDialog().isShowing()) {
                getProgressDialog().show();
                getProgressDialog().setLoadingText("");
            }
        }
    }

    public void hideProgressDialog() {
        // Skipped while the host is finishing; it creates the dialog if none exists yet before
        // dismissing it.
        if (!mActivity.isFinishing()) {
            getProgressDialog().dismiss();
        }
    }

    public ProgressDialog getProgressDialog() {
        // Bound to mActivity as it was on the first call and kept for the fragment's lifetime.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity, R.style.AppProgressDialogTheme);
        }
        return mProgressDialog;
    }

    public void setProgressDialogCancel(final ProgressDialogCancelListener listener) {
        // Replaces any earlier cancel listener and only fires when the dialog is cancelable.
        getProgressDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The caller's listener runs first, then the host activity finishes with
                // RESULT_CANCELED and an empty intent, so cancelling ends the whole screen.
                listener.onCancel();
                mActivity.setResult(Activity.RESULT_CANCELED, new Intent());
                mActivity.finish();
            }
        });
    }

    public interface ProgressDialogCancelListener {
        void onCancel();
    }


    public void registerForLockResponse(BroadcastReceiver receiver) {
        // The receiver is registered in-process through LocalBroadcastManager, and any failure is
        // logged instead of thrown; pass the same receiver to unRegisterForLockResponse.
        try {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver,
                    new IntentFilter("com.zoho.notebook.lock.session.resultBroadcast"));
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void unRegisterForLockResponse(BroadcastReceiver receiver) {
        try {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void registerReminderNotification(BroadcastReceiver receiver) {
        // Same pattern as the lock receiver, on the reminder-notification action; it pairs with
        // unRegisterReminderBrodcast.
        try {
            LocalBroadcastManager.getInstance(mActivity)
                    .registerReceiver(receiver, new IntentFilter("com.zoho.notebook.reminder.notification.resultBroadcast"));
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void unRegisterReminderBrodcast(BroadcastReceiver receiver) {
        try {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void showAppLockActivityForResult(final Activity activity, final int requestCode, Object object, final int actionTypeValue) {
        // Delegates with isNeedToStartFromNewInstance set to false.
        showAppLockActivityForResult(activity, requestCode, object, actionTypeValue, false);
    }

    public void showAppLockActivityForResult(final Activity activity, final int requestCode, Object object, final int actionTypeValue, boolean isNeedToStartFromNewInstance) {
        Analytics.INSTANCE.logEvent("APP_LOCK", "APPLOCK", "OPEN");
        // The id stays -1 and the locked flag false when object is null or of another type.
        Long id = -1L;
        boolean isLock = false;
        if (object != null) {
            if (object instanceof ZNotebook) {
                id = ((ZNotebook) object).getId();
                isLock = ((ZNotebook) object).isLocked();
            } else if (object instanceof ZNote) {
                id = ((ZNote) object).getId();
                isLock = ((ZNote) object).isLocked();
            } else if (object instanceof ZNoteGroup) {
                id = ((ZNoteGroup) object).getId();
                isLock = ((ZNoteGroup) object).getIsLocked();
            }
        }
        // With this preference set, the lock screen opens at once with no background capture.
        if (userPreferences.getAppLockCertainTime()) {
            Intent intent = new Intent(activity, AppLockActivity.class);
            intent.putExtra("id", id);
            // isLock is sent as true only when the item is locked and lock mode is enabled.
            intent.putExtra("isLock", isLock && userPreferences.isLockModeEnable());
            intent.putExtra("actionType", actionTypeValue);
            intent.putExtra("isNewInstance", isNeedToStartFromNewInstance);
            // These flags bring an existing lock screen forward instead of stacking a second one,
            // and suppress the transition animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivityForResult(intent, requestCode);
            return;
        }

        final View content = activity.findViewById(android.R.id.content);
        // A zero width means the content is not laid out yet, so it cannot be captured as the lock
        // background.
        if (content.getWidth() > 0) {
            new LockBgSaveUtil(activity).captureAndSaveBg(content,false, false);
            Intent intent = new Intent(activity, AppLockActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("isLock", isLock && userPreferences.isLockModeEnable());
            intent.putExtra("actionType", actionTypeValue);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("isNewInstance", isNeedToStartFromNewInstance);
            activity.startActivityForResult(intent, requestCode);
        } else {
            final Long finalId = id;
            final boolean finalIsLock = isLock;
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the capture and launch happen once, on
                    // the first layout pass.
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    new LockBgSaveUtil(activity).captureAndSaveBg(content,false, false);
                    Intent intent = new Intent(activity, AppLockActivity.class);
                    intent.putExtra("id", finalId);
                    intent.putExtra("isLock", finalIsLock && userPreferences.isLockModeEnable());
                    intent.putExtra("actionType", actionTypeValue);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("isNewInstance", isNeedToStartFromNewInstance);
                    activity.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    public boolean isNoteBookLocked(ZNote zNote) {
        // Looks the lock state up by the note's notebook id; it returns false when the note or
        // that id is null.
        if (zNote != null && zNote.getNotebookId() != null) {
            return getZNoteDataHelper().isNotebookLocked(zNote.getNotebookId());
        } else {
            return false;
        }
    }

    public boolean isNoteBookLocked(long notebookId) {
        // Non-positive ids return false without a lookup.
        if (notebookId > 0) {
            return getZNoteDataHelper().isNotebookLocked(notebookId);
        } else {
            return false;
        }
    }

    public boolean isNeedToDoReverseAction(Object object) {
        boolean isNeedToDoReverse = false;
        if (object != null) {
            if (object instanceof ZNotebook) {
                isNeedToDoReverse = ((ZNotebook) object).isLocked();
            } else if (object instanceof ZNote) {
                isNeedToDoReverse = ((ZNote) object).isLocked();
            } else if (object instanceof ZNoteGroup) {
                isNeedToDoReverse = ((ZNoteGroup) object).getIsLocked();
            }
        }
        // True when the item is locked but no lock prompt is due, that is, while the session is
        // still active or lock mode is off.
        return isNeedToDoReverse && !isEligiblePrefForShowLock();

    }

    public void setHighRatingScore() {
        // mRatingUtils is created in onCreate, so these three calls do nothing before that.
        if (mRatingUtils != null) {
            mRatingUtils.setHighScore();
        }
    }

    public void setLowRatingScore() {
        if (mRatingUtils != null) {
            mRatingUtils.setLowScore();
        }
    }

    public void setMediumRatingScore() {
        if (mRatingUtils != null) {
            mRatingUtils.setMediumScore();
        }
    }

    public TagUtils getTagUtils() {
        // Each fragment gets its own TagUtils, created on first use.
        if (mTagUtils == null) {
            mTagUtils = new TagUtils();
        }
        return mTagUtils;
    }

    public PrivateShareDataHelper getPrivateShareDataHelper() {
        // The application-wide helper is cached after the first call.
        if (mPrivateShareDataHelper == null) {
            mPrivateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper();
        }
        return mPrivateShareDataHelper;
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mZNoteDataHelper;
    }

    public PaidFrameworkUtils getPaidFrameworkUtils() {
        return PaidFrameworkUtils.getInstance();
    }

    public void setLockSessionIsExpire() {
        // Passing true means a job is always told to send its callback when one is queued; then
        // other instances are notified. requireActivity throws if the fragment is detached, and
        // the cast needs a BaseActivity host.
        setLockSessionIsExpire(true);
        UIOpenUtilExtensionKt.sendMultiInstanceBroadCast((BaseActivity) requireActivity());
    }

    public void setEditTextMaxLength(int maxLength, EditText et) {
        // Replaces every filter already set on the EditText, not just an earlier length filter.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void startFileBrowser() {
        // The chooser result comes back under request code 1048.
        FileCardUtils.openDefaultFileChooser(mActivity, 1048);
    }

    public int getMarkerStrokeWidth(int thickness) {
        // Example: thickness 40 gives 40/8+1 = 6 dp. The result is clamped to 1..13 dp, so 96 and
        // above give 13 and negative input gives 1.
        int width = (thickness / 8) + 1;
        return DisplayUtils.dpToPx(getContext(), width >= 1 ? width > 13 ? 13 : width : 1);
    }

    public int getPenStrokeWidth(int thickness) {
        int width = (thickness / 11) + 1;

        // Sizes 50, 75, 100 and 125 use the pencil table scaled for the screen; any other size
        // uses the division above, e.g. 60 gives 60/11+1 = 6 dp, clamped to 1..10.
        int pencilStrokeWidth = getDiscreteStrokeWidthPx(thickness, SketchNoteFragment.PENCIL_PEN_THICKNESS_PX);
        if (pencilStrokeWidth >= 0) {
            return scaleStrokeSizeForPaintView(pencilStrokeWidth);
        }

        return DisplayUtils.dpToPx(getContext(), width >= 1 ? width > 10 ? 10 : width : 1);
    }

    public int getPencilStrokeWidth(int thickness) {
        // Same table and fallback as getPenStrokeWidth, so the two return equal values for every
        // input.
        int discreteWidth = getDiscreteStrokeWidthPx(thickness, SketchNoteFragment.PENCIL_PEN_THICKNESS_PX);
        if (discreteWidth >= 0) {
            return scaleStrokeSizeForPaintView(discreteWidth);
        }

        int fallbackWidth = (thickness / 11) + 1;
        return DisplayUtils.dpToPx(getContext(), fallbackWidth >= 1 ? fallbackWidth > 10 ? 10 : fallbackWidth : 1);
    }

    public int getEraserStrokeWidth(int thickness) {
        // Example: thickness 50 gives 50/5+10 = 20 dp; the result is clamped to 10..30, so 100 and
        // above give 30.
        int width = (thickness / 5) + 10;
        return DisplayUtils.dpToPx(getContext(), width > 30 ? 30 : (width >= 10 ? width : 10));
    }

    public String getNoteBookSortByText() {
        // Values 0 to 5 map to fixed labels and any other value gives the custom label;
        // requireContext throws when detached.
        int sortByValue = userPreferences.getNoteBookSortBy();
        switch (sortByValue){
            case 0:
                return requireContext().getResources().getString(R.string.title_a_to_z);
            case 1:
                return requireContext().getResources().getString(R.string.title_z_to_a);
            case 2:
                return requireContext().getResources().getString(R.string.date_modified_oldest_first);
            case 3:
                return requireContext().getResources().getString(R.string.date_modified_newest_first);
            case 4:
                return requireContext().getResources().getString(R.string.date_created_oldest_first);
            case 5:
                return requireContext().getResources().getString(R.string.date_created_newest_first);
            default:
                return requireContext().getResources().getString(R.string.custom);
        }
    }

    private int getDiscreteStrokeWidthPx(int size, int[] thicknessValues) {
        // The table needs at least four entries, with 50 mapping to index 0 and 125 to index 3;
        // any other size returns -1 so callers fall back to the formula.
        switch (size) {
            case 50:
                return thicknessValues[0];
            case 75:
                return thicknessValues[1];
            case 100:
                return thicknessValues[2];
            case 125:
                return thicknessValues[3];
            default:
                return -1;
        }
    }

    private int scaleStrokeSizeForPaintView(int basePx) {
        // Without a context, or with a non-positive screen modifier, the base size is returned
        // unscaled; every path returns at least 1.
        if (getContext() == null) {
            return Math.max(1, basePx);
        }
        float modifier = DisplayUtils.getCurrentScreenSize(getContext());
        if (modifier <= 0f) {
            return Math.max(1, basePx);
        }
        // Example: base 4 px with modifier 1.5 rounds to 6 px.
        return Math.max(1, Math.round(basePx * modifier));
    }

    public String getNoteSortByText() {
        // Same mapping as getNoteBookSortByText but reads the note sort preference.
        int sortByValue = userPreferences.getNoteSortBy();
        switch (sortByValue){
            case 0:
                return requireContext().getResources().getString(R.string.title_a_to_z);
            case 1:
                return requireContext().getResources().getString(R.string.title_z_to_a);
            case 2:
                return requireContext().getResources().getString(R.string.date_modified_oldest_first);
            case 3:
                return requireContext().getResources().getString(R.string.date_modified_newest_first);
            case 4:
                return requireContext().getResources().getString(R.string.date_created_oldest_first);
            case 5:
                return requireContext().getResources().getString(R.string.date_created_newest_first);
            default:
                return requireContext().getResources().getString(R.string.custom);
        }
    }


}
