/*
 * Serves as the shared base for the app's screens, tying each screen's lifecycle to the sync
 * layer, the app-lock and lock-session services, a paired watch and a push connection. onCreate
 * builds the UIOpenUtil that most sync, note-opening and status methods forward to, so those
 * methods are only usable after it runs. onStart and onStop bind and unbind the sync communicator
 * and two lock communicators by class name; onResume and onPause register the watch receiver,
 * resume or pause the watch link and reconnect the push link. The foreground and background
 * callbacks decide whether the app-lock screen appears, start or expire lock sessions, capture
 * lock snapshots and log session analytics. Incoming push messages pass through triggerSync, which
 * turns them into sync commands, banners or notifications. The remaining methods are helpers for
 * permissions, fragments, dialogs, shortcuts, reveal animations, multi-window drag and drop, and
 * image-to-PDF export.
 */
package com.zoho.notebook.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvotec.usecase.ZUiSyncUseCase;
import com.obvotec.util.temp.APIUtil;
import com.obvotec.viewmodel.ZSyncVM;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.ZohoMessenger;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.messenger.api.handler.OauthUpdateHandler;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activityResult.RegisterationActivityResultContract;
import com.zoho.notebook.appwidget.ChecklistWidgetConfigureActivity;
import com.zoho.notebook.appwidget.WidgetConfigureActivityKotlin;
import com.zoho.notebook.bookmarkcard.activity.BookmarkNotesActivity;
import com.zoho.notebook.db.LocationInfo;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.extensions.PaidFeaturesBottomSheetExtensionKt;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.helper.ShareEventProcessor;
import com.zoho.notebook.helper.ZMeetingProcessor;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.interfaces.RequestPermissionListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.lock.AppLockServiceCommunicator;
import com.zoho.notebook.lock.LockUtils;
import com.zoho.notebook.lock.SessionServiceCommunicator;
import com.zoho.notebook.utils.u1.AndroidUtil;
import com.zoho.notebook.nb_common.MarkAllNotesDirtyService;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.utils.Utils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Label;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.utils.URLUtil;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_reminder.reminder.service.ZCancelAllReminderService;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.converter.SyncItemPropertyDeserializer;
import com.zoho.notebook.nb_sync.sync.converter.SyncItemsDeserializer;
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacketProperty;
import com.zoho.notebook.nb_sync.sync.util.SyncUtils;
import com.zoho.notebook.nb_watch_comms.WatchCommunicator;
import com.zoho.notebook.onboarding.OnboardingBottomSheet;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.pex.PexConnectionHandler;
import com.zoho.notebook.pip.PipConstants;
import com.zoho.notebook.service.ChecklistWidgetProvider;
import com.zoho.notebook.service.PatchService;
import com.zoho.notebook.service.UpdateSnapServiceKt;
import com.zoho.notebook.service.WidgetProvider;
import com.zoho.notebook.service.WidgetProviderNotes;
import com.zoho.notebook.spaces.ZSpaceViewModel;
import com.zoho.notebook.utils.AccountHelper;
import com.zoho.notebook.utils.BannerUtils;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.DynamicIconManager;
import com.zoho.notebook.utils.DynamicModuleManager;
import com.zoho.notebook.utils.Foreground;
import com.zoho.notebook.utils.HandoffPayload;
import com.zoho.notebook.utils.IAMUtils;
import com.zoho.notebook.utils.LockBgSaveUtil;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.NUtils;
import com.zoho.notebook.utils.PdfGenerator;
import com.zoho.notebook.utils.SamsungHandoffHelper;
import com.zoho.notebook.utils.ShortcutUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.UIOpenUtil;
import com.zoho.notebook.utils.UIOpenUtilExtensionKt;
import com.zoho.notebook.utils.u1.RatingUtils;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.SmartCardAlertDialog;
import com.zoho.wms.common.WmsService;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.OauthToken;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

@AndroidEntryPoint
@SuppressLint("Registered")
public class BaseActivity extends Hilt_BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, Foreground.Listener, View.OnDragListener {

    /**
     * Holds the adapter most recently passed to executeSyncResponse. onResume publishes it to the
     * application again so the screen now on top is the one the application treats as current; a
     * null value is kept here but never published.
     */
    private CloudAdapter currentScreenCloudAdapter;
    /**
     * Null means the size class has not been computed yet. isTablet fills it on first use, and
     * refreshValue resets it to null on every configuration change so the next call reads the new
     * screen layout.
     */
    private Boolean isTablet;
    public ZSpaceViewModel zSpaceViewModel;
    protected ProgressDialog mProgressDialog;
    /**
     * Only one pending permission callback is kept. Each request method overwrites it, so if two
     * requests overlap, onRequestPermissionsResult reports both results to the listener set last.
     */
    private RequestPermissionListener listener;
    private boolean isGravityTop;
    /**
     * Receives the drag callbacks from onDrag. It is set only through setMultiwindowDragItem, and
     * only when a non-null view is given.
     */
    private MultiWindowAbstractDragListener mMultiWindowDragListener;
    protected RatingUtils mRatingUtils;
    private AccountUtil accountUtil;
    public SamsungHandoffHelper samsungHandoffHelper;

    @Inject
    AppPreferences appPreferences;

    @Inject
    LoginPreferences loginPreferences;

    @Inject
    AccountHelper accountHelper;

    @Inject
    UserPreferences userPreferences;

    @Inject
    ZAppDataHelper appDataHelper;

    public ZSyncVM zSyncVM;

    private UIOpenUtil uiOpenUtil;
    public static boolean isShowNotebookSuggestion;
    private WatchCommunicator mWatchCommunicator;
    /**
     * Static, so every instance shares it. The registration launcher's callback reaches whichever
     * listener was set last through setActivityResultListener, from any screen.
     */
    public static IAMUtils.ActivityResultListener activityResultListener;

    /**
     * Both flags are cached on first read and cleared only by resetIsLoginInstance, so a login or
     * logout on this screen is not reflected until that reset is called.
     */
    private Boolean isLoggedIn;
    private Boolean isLoggedInOrGuest;
    private ZNoteDataHelper mNoteDataHelper;
    private View bottomBarTipView;
    private SessionServiceCommunicator sessionServiceCommunicator;
    private AppLockServiceCommunicator appLockServiceCommunicator;

    /**
     * Created as a field initializer, so the launcher is registered before the activity reaches
     * the started state, which the activity result API requires. The contract's result is handed
     * to the shared static listener.
     */
    private final ActivityResultLauncher<APIUserProfileResponse> registrationResultContract =
            registerForActivityResult(new RegisterationActivityResultContract(), response ->
                    activityResultListener.onDeviceUnregistered(response));

    public ActivityResultLauncher<APIUserProfileResponse> getRegistrationActivityResultContract() {
        return registrationResultContract;
    }

    /**
     * Handles the two local broadcasts registered in registerOpenLockedNoteReceiver. The first
     * opens a note by id with origin "WATCH"; the second marks a watch as detected and installed,
     * then opens the watch settings screen.
     */
    BroadcastReceiver wearAppActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zoho.notebook.action.open_locked_note_from_watch".equals(intent.getAction())) {
                // A missing extra reads as 0, which is treated as "no note". An id with no
                // matching note is ignored as well, so neither case opens anything.
                long noteId = intent.getLongExtra("noteId", 0);
                if (noteId != 0) {
                    ZNote zNote = getZNoteDataHelper().getNoteForId(noteId);
                    if (zNote != null) {
                        openNote(zNote, null, "WATCH");
                    }
                }
            } else if ("com.zoho.notebook.action.open_watch_settings".equals(intent.getAction())) {
                // The preferences are written before the settings screen starts so that it already
                // sees a detected, installed watch. Reorder-to-front together with clear-top
                // brings an existing settings screen forward instead of stacking a new copy.
                userPreferences.setWatchDetectionStatus(true);
                userPreferences.setWatchAppInstalled(true);
                Intent settingsIntent = new Intent(context, WatchSettingsActivity.class);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(settingsIntent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        }
    };

    /**
     * Created lazily and reused for the life of this activity instance, so resume, pause and the
     * delayed wear updates all talk to the same communicator.
     */
    public WatchCommunicator getWatchCommunicator() {
        if (this.mWatchCommunicator == null)
            mWatchCommunicator = new WatchCommunicator();
        return this.mWatchCommunicator;
    }

    /**
     * On Android O and later the shortcut is created through ShortcutUtils and the method ends
     * there. Older launchers take the legacy install broadcast built below. The name falls back to
     * the notebook title when noteBookName is empty.
     */
    public void addShortcut(ZNotebook zNotebook, String noteBookName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutUtils.createShortcut(this, zNotebook);
            return;
        }
        // Any legacy shortcut with the same name is removed first, so creating a shortcut again
        // for the same notebook replaces it instead of adding a duplicate icon.
        removeShortcut(zNotebook, TextUtils.isEmpty(noteBookName) ? zNotebook.getTitle() : noteBookName);
        // The shortcut intent carries the notebook id, the account id and isFromShortcut.
        // Background lock snapshots look for isFromShortcut so they skip screens opened from a
        // shortcut.
        Intent shortcutIntent = new Intent(getApplicationContext(), NoteBookActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.putExtra("notebookId", zNotebook.getId());
        shortcutIntent.putExtra("userId", getAccountUtil().getZUID());
        shortcutIntent.putExtra("isFromShortcut", true);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        if (NUtils.hasLollipop()) {
            Toast.makeText(this, String.format(getResources().getString(R.string.shortcut_created), "\"" + (TextUtils.isEmpty(noteBookName) ? zNotebook.getTitle() : noteBookName) + "\""), Toast.LENGTH_SHORT).show();
        }
        Intent addIntent = new Intent();
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, TextUtils.isEmpty(noteBookName) ? zNotebook.getTitle() : noteBookName);
        // The cover is looked up again through the application's data helper so the icon path
        // stored with it is current.
        ZCover coverForId = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteBookCoverForId(zNotebook.getZCover().getId());
        String iconPath = coverForId.getIconPath();
        // The icon file is generated and saved only once per cover. Its path is stored on the
        // cover so later shortcuts for any notebook using that cover reuse the saved file.
        if (TextUtils.isEmpty(iconPath)) {
            iconPath = StorageUtils.getInstance().saveCoverIcon(BitmapUtils.getCoverIcon(this, coverForId.getPath()), coverForId.getName());
            coverForId.setIconPath(iconPath);
            NoteBookApplication.getInstance().getzNoteDataHelper().saveCover(coverForId);
        }
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, StorageUtils.getInstance().getImageFromPath(iconPath));
        getApplicationContext().sendBroadcast(addIntent);
    }

    /**
     * The uninstall broadcast matches by shortcut name and by an ACTION_MAIN intent for
     * NoteBookActivity, mirroring how the install broadcast in addShortcut is built.
     */
    private void removeShortcut(ZNotebook zNotebook, String noteBookName) {
        Intent shortcutIntent = new Intent(getApplicationContext(), NoteBookActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, noteBookName);
        intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * The shortcut name is worked out as it would have been when the shortcut was created: the
     * title, else the short content, else "Untitled". For example, an empty title with content
     * "Buy milk" uninstalls the shortcut named "Buy milk".
     */
    private void removeShortcut(ZNote zNote) {
        Intent shortcutIntent = new Intent(getApplicationContext(), NoteBookActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        String title;
        if (!TextUtils.isEmpty(zNote.getTitle())) {
            title = zNote.getTitle();
        } else {
            title = zNote.getShortContent();
        }
        String shortcutName = TextUtils.isEmpty(title) ? "Untitled" : title;
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);
    }

    public PaidFrameworkUtils getPaidFrameworkUtils() {
        return PaidFrameworkUtils.getInstance();
    }

    /**
     * The overflow button is found by its content description because it has no public id. The
     * search runs on each global layout until the button exists; then its icon is swapped and the
     * listener removes itself.
     */
    public static void setOverflowButtonColor(final Activity activity, final boolean isLight) {
        final String overflowDescription = activity.getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<>();
                decorView.findViewsWithText(outViews, overflowDescription,
                        View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (outViews.isEmpty()) {
                    return;
                }
                ImageView overflow = (ImageView) outViews.get(0);
                overflow.setImageResource(isLight ? R.drawable.ic_more_vert_black_24dp : R.drawable.ic_more_vert_white_24dp);
                removeOnGlobalLayoutListener(decorView, this);
            }
        });
    }

    /**
     * Returns the text of the first clip item. It returns null when there is no clipboard service,
     * no clip, no item or empty text, and when reading the clip throws; the exception is logged
     * first.
     */
    public String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null) {
                    ClipData.Item clipDataItem = clipData.getItemAt(0);
                    if (clipDataItem != null) {
                        CharSequence text = clipDataItem.getText();
                        if (!TextUtils.isEmpty(text)) {
                            return clipDataItem.getText().toString();
                        }
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return null;
    }

    public void requestPermissionWithRationale(RequestPermissionListener listener, String androidPermission, int requestCode) {
        // The getting-permission flag tells onBecameForeground that the app is coming back from
        // the system permission dialog, so the lock screen is not raised for it.
        userPreferences.setGettingPermission(true);
        this.listener = listener;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, androidPermission)) //Denied case
            ActivityCompat.requestPermissions(this, new String[]{androidPermission}, requestCode);
        else //Never Ask Again is possible
            ActivityCompat.requestPermissions(this, new String[]{androidPermission}, requestCode);
    }

    public void requestMultiplePermissionsWithRationale(RequestPermissionListener listener, String[] androidPermissions, int requestCode) {
        userPreferences.setGettingPermission(true);
        this.listener = listener;

        ArrayList<String> permissions = new ArrayList<>(Arrays.asList(androidPermissions));
        // Granted entries are removed while walking by index. Removing an entry shifts the next
        // one into index i, so the index steps back to check it. The call below therefore
        // requests only the permissions not yet granted.
        for (int i = 0; i < permissions.size(); i++){
            if (ContextCompat.checkSelfPermission(BaseActivity.this, permissions.get(i))
                    == PackageManager.PERMISSION_GRANTED){
                permissions.remove(i);
                i--;
            }
        }

        // When every permission is already granted, no request is made and the listener is not
        // called at all, so callers have to check permissions first or handle this case
        // themselves.
        if (permissions.size() == 0){
            return;
        }

        String[] requestedPermissions = permissions.toArray(new String[0]);

        // The rationale is checked against the full input list, while the request itself contains
        // only the permissions that are still missing.
        for (String androidPermission : androidPermissions){
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, androidPermission)){ //Denied case
                ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
                return;
            }
        }
        //Never Ask Again is possible.
        ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
    }

    /**
     * Requests every listed permission as given, without filtering out the ones already granted.
     */
    public void requestPermissionOnce(RequestPermissionListener listener, String[] androidPermissions, int requestCode) {
        userPreferences.setGettingPermission(true);
        this.listener = listener;
        ActivityCompat.requestPermissions(this, androidPermissions, requestCode);
    }

    @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (listener != null) {
                boolean grantedAllPermissions = false;
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        grantedAllPermissions = grantResult == PackageManager.PERMISSION_GRANTED;
                        if (!grantedAllPermissions) {
                            listener.onRequestResult(false);
                            break;
                        }
                    }
                    if (grantedAllPermissions) {
                        listener.onRequestResult(true);
                    }
                } else {
                    listener.onRequestResult(false);
                }
            }
        }

    /**
     * mutate gives this drawable its own state, so the colour filter does not tint other views
     * that share the same resource.
     */
    public void setActionbarMenuItemColor(Drawable icon, int color) {
        if (icon != null) {
            icon.mutate();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The adapter and ping level always reach UIOpenUtil, even when the adapter is null. The
     * application's current adapter is replaced only when a non-null one is given, so a null call
     * keeps the previous one there.
     */
    public void executeSyncResponse(CloudAdapter cloudAdapter, int ping) {
        uiOpenUtil.setCloudAdapter(cloudAdapter);
        uiOpenUtil.setPingLevel(ping);
        this.currentScreenCloudAdapter = cloudAdapter;
        if (currentScreenCloudAdapter != null) {
            NoteBookBaseApplication.getInstance().setCurrentScreenCA(currentScreenCloudAdapter);
        }
    }

    public void sendSyncCommandInNormalPriority(int syncCommand, long options, boolean shouldLog) {
        uiOpenUtil.sendSyncCommandInNormalPriority(syncCommand, options, shouldLog);
        Log.d("HAND_HOLD_LOG_SYNC", "17 -> " + syncCommand);
    }

    /**
     * When not logged in, the command is sent with this screen's class name, and the response is
     * reset with a null adapter and ping level 1.
     */
    public void sendSyncCommand(int syncCommand, String message) {
        if (getAccountUtil().isLoggedIn()) {
            uiOpenUtil.sendSyncCommand(syncCommand, message);
            Log.d("HAND_HOLD_LOG_SYNC", "14 a -> " + syncCommand);
        } else {
            uiOpenUtil.sendSyncCommand(syncCommand, message, getLocalClassName());
            executeSyncResponse(null, 1);
            Log.d("HAND_HOLD_LOG_SYNC", "14 b -> " + syncCommand);

        }
    }

    public void sendSyncCommand(int syncCommand, String message, boolean shouldLog) {
        uiOpenUtil.sendSyncCommand(syncCommand, message, shouldLog);
        Log.d("HAND_HOLD_LOG_SYNC", "9 -> " + syncCommand);
    }

    /**
     * Returns the cached value from the first call. Several sync methods call
     * getAccountUtil().isLoggedIn() directly instead, so they see a fresh state even while this
     * cache is stale.
     */
    public boolean isLoggedIn() {
        if (isLoggedIn == null) {
            isLoggedIn = getAccountUtil().isLoggedIn();
        }
        return isLoggedIn;
    }

    /**
     * Created lazily and dropped by resetIsLoginInstance, so the next call after a reset builds a
     * new AccountUtil.
     */
    public AccountUtil getAccountUtil() {
        if (accountUtil == null) {
            accountUtil = new AccountUtil();
        }
        return accountUtil;
    }

    public void setCanRegisterSyncCommunicator(boolean canRegister) {
        uiOpenUtil.setCanRegisterSyncCommunicator(canRegister);
    }

    public void sendSyncCommand(int syncCommand, long options, String message) {
        uiOpenUtil.sendSyncCommand(syncCommand, options, message);
        Log.d("HAND_HOLD_LOG_SYNC", "15 -> " + syncCommand);
    }

    public void sendSyncCommand(CloudSyncPacket cloudSyncPacket) {
        uiOpenUtil.sendSyncCommand(cloudSyncPacket);
        Log.d("HAND_HOLD_LOG_SYNC", "11 -> ");
    }

    /**
     * Both branches follow command 301 with a wear update of type 1000 for the same options,
     * posted 1.5 seconds later on the main looper. Any other command sends nothing to the watch.
     */
    public void sendSyncCommand(int syncCommand, long options, boolean shouldLog) {
        if (getAccountUtil().isLoggedIn()) {
            uiOpenUtil.sendSyncCommand(syncCommand, options, shouldLog);
            Log.d("HAND_HOLD_LOG_SYNC", "18 a -> " + syncCommand);
            if (syncCommand == 301) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWatchCommunicator().sendSyncDataToWear(1000, options);

                    }
                }, 1500);
            }
        } else {
            uiOpenUtil.sendSyncCommand(syncCommand, options, shouldLog, getLocalClassName());
            executeSyncResponse(null, 1);
            Log.d("HAND_HOLD_LOG_SYNC", "18 b -> " + syncCommand);
            if (syncCommand == 301) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWatchCommunicator().sendSyncDataToWear(1000, options);

                    }
                }, 1500);
            }
        }

    }

    public void sendSyncCommand(int syncCommand, long options, int priority, boolean shouldLog) {
        uiOpenUtil.sendSyncCommand(syncCommand, options, priority, shouldLog);
        Log.d("HAND_HOLD_LOG_SYNC", "19 -> " + syncCommand);
    }

    public void sendSyncCommandWithObj(int syncCommand, Serializable options, boolean shouldLog) {
        uiOpenUtil.sendSyncCommandWithObj(syncCommand, options, shouldLog);
        Log.d("HAND_HOLD_LOG_SYNC", "16 -> " + syncCommand);

    }

    /**
     * Unlike the other sync senders, this one does nothing while uiOpenUtil is still null.
     */
    public void sendSyncCommandForTag(int syncCommand, long options1, long options2) {
        if (uiOpenUtil != null) {
            uiOpenUtil.sendSyncCommandForTag(syncCommand, options1, options2);
            Log.d("HAND_HOLD_LOG_SYNC", "Tag -> " + syncCommand);

        }
    }

    /**
     * For command 108, when the application has a UI sync use case, a full notebook fetch is
     * forced before the command goes out. The command is then sent through the long overload,
     * which may also schedule a watch update.
     */
    public void sendSyncCommandForceSync(int syncCommand, long options) {
        ZUiSyncUseCase zUiSyncUseCase = NoteBookApplication.getInstance().getUiSyncUseCase();
        if (zUiSyncUseCase != null && syncCommand == 108) {
            // in Case if UI Sync Manager is there
            zUiSyncUseCase.getSyncManager().forceNotebookFullFetch();
        }
        sendSyncCommand(syncCommand, options);
    }

    public void sendSyncCommandWithAssociation(int syncCommand, Long options, boolean shouldLog, Long associationId) {
        uiOpenUtil.sendSyncCommandWithAssociation(syncCommand, options, shouldLog, associationId);
        Log.d("HAND_HOLD_LOG_SYNC", "13 -> " + syncCommand);
    }

    /**
     * Every call posts a runnable 1.5 seconds later. Only commands 305, 322 and 601 produce a wear
     * update, with types 1001, 1003 and 1004; for any other command the runnable does nothing.
     */
    public void sendSyncCommand(int syncCommand, long options) {
        uiOpenUtil.sendSyncCommand(syncCommand, options);
        Log.d("HAND_HOLD_LOG_SYNC", "10 -> " + syncCommand);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (syncCommand == 305) {
                    getWatchCommunicator().sendSyncDataToWear(1001, options);
                } else if (syncCommand == 322) {
                    getWatchCommunicator().sendSyncDataToWear(1003, options);
                } else if (syncCommand == 601) {
                    getWatchCommunicator().sendSyncDataToWear(1004, options);
                }
            }
        }, 1500);
    }

    /**
     * options is unboxed right away, so a null Long throws before anything is sent. After the same
     * delay, commands 314 and 511 each send wear update type 1001.
     */
    public void sendSyncCommand(int syncCommand, Long options) {
        uiOpenUtil.sendSyncCommand(syncCommand, options.longValue());
        Log.d("HAND_HOLD_LOG_SYNC", "12 -> " + syncCommand);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (syncCommand == 314) {
                    getWatchCommunicator().sendSyncDataToWear(1001, options);
                } else if (syncCommand == 511) {
                    getWatchCommunicator().sendSyncDataToWear(1001, options);
                }
            }
        }, 1500);
    }

    public void sendSyncCommandWithImmediatePriority(int syncCommand, long options) {
        uiOpenUtil.sendSyncCommandWithImmediatePriority(syncCommand, options);
    }

    public void triggerSyncSendSyncCommand(int syncCommand, long options) {
        uiOpenUtil.triggerSyncSendSyncCommand(syncCommand, options);
    }

    /**
     * The pending intent's request code and the notification id are both 0, so each new message
     * replaces the previous notification instead of adding another. The intent is one-shot and
     * immutable and reopens NoteBookActivity with clear-top.
     */
    public void sendNotification(String message) {
        Intent intent = new Intent(this, NoteBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, (String) null)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle("Notebook")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Registers a counter under the key "COUNTER_FORCE_UPDATE" with 4 as its limit argument and
     * counts once. When AndroidUtil reports the limit reached, the listener gets the key, and
     * returning true signals that the limit case was handled.
     */
    public void forceUpdateCounter(final ProcessStatusListener listener) {
        AndroidUtil util = new AndroidUtil(this);
        util.addCounter("COUNTER_FORCE_UPDATE", 4, false, 0, 0, false);
        util.count("COUNTER_FORCE_UPDATE", new AndroidUtil.CountListener() {
            @Override
            public boolean onLimitReached(String key) {
                if (listener != null) {
                    listener.onProcessFinished(key);
                }
                return true;
            }
        });
    }

    /*
        comparing at Tablet Case

         result of this method will be Tablet or not
    */
    public boolean isTablet() {
        // The size bits of screenLayout are compared with 4, the extra-large value, and with the
        // large constant. For example, size bits 3 (large) give true and 2 (normal) give false.
        // The result is cached until refreshValue runs.
        if (isTablet == null) {
            boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
            boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
            isTablet = (xlarge || large);
        }
        return isTablet;
    }

    /*
        result of this method will be Chromebook or not
        if return value is true => chromebook,
        return value is false => not chromebook
    */
    public boolean isChromebook() {
        return getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered on every pause.
        try {
            registerOpenLockedNoteReceiver();
        } catch (IntentFilter.MalformedMimeTypeException ignored) {

        }
        if (isFinishing())
            return;
        // The push check is posted so it runs after onResume returns, keeping the resume itself
        // short.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                checkAndConnectPex();
            }
        });

        sendCurrentScreen();
        if (currentScreenCloudAdapter != null) {
            NoteBookBaseApplication.getInstance().setCurrentScreenCA(currentScreenCloudAdapter); // setting current screen
        }

        if (getAccountUtil().isLoggedIn() || getAccountUtil().isGuest()) {
            getWatchCommunicator().resume();
        }

        // The icon update runs on its own thread after a one-second pause, off the main thread and
        // after the screen has settled. Any failure is logged and does not reach the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    DynamicIconManager.INSTANCE.updateAppIcon(BaseActivity.this, appPreferences);
                } catch (Exception e) {
                    NoteBookApplication.logException(e);
                }
            }
        }).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterOpenLockedNoteReceiver();
        if (isLoggedInOrGuest()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    NoteBookActivity.updateWidget();
                }
            });
            getWatchCommunicator().pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFinishing())
            return;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setCanRegisterSyncCommunicator(false);
                uiOpenUtil.bindSyncCommunicator(getLocalClassName());
                executeSyncResponse(null, 1);

                // Messages from the session service are re-sent as a local broadcast of type 1001
                // on the lock-session action, which registerForLockResponse listens for.
                sessionServiceCommunicator = new SessionServiceCommunicator(BaseActivity.this, new SessionServiceCommunicator.ComListener() {
                    @Override
                    public void onMessage(Message msg) {
                        Intent intent = new Intent("com.zoho.notebook.lock.session.resultBroadcast");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("broadCastType", 1001);
                        LocalBroadcastManager.getInstance(NoteBookApplication.getContext())
                                .sendBroadcast(intent);
                    }

                    @Override
                    public void onServiceBound() {

                    }
                });
                sessionServiceCommunicator.bindService(getLocalClassName());
                // Messages from the app-lock service become a local broadcast on the app-lock
                // action, which registerForAppLockResponse listens for.
                appLockServiceCommunicator = new AppLockServiceCommunicator(BaseActivity.this, new AppLockServiceCommunicator.ComListener() {
                    @Override
                    public void onMessage(Message msg) {
                        Intent intent = new Intent("com.zoho.notebook.applock.session.resultBroadcast");
                        LocalBroadcastManager.getInstance(BaseActivity.this)
                                .sendBroadcast(intent);

                    }

                    @Override
                    public void onServiceBound() {
                    }
                });
                appLockServiceCommunicator.bindService(getLocalClassName());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                uiOpenUtil.unBindSyncCommunicator(getLocalClassName());

                if (sessionServiceCommunicator != null) {
                    sessionServiceCommunicator.unbindService(getLocalClassName());
                }
                if (appLockServiceCommunicator != null) {
                    appLockServiceCommunicator.unbindService(getLocalClassName());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The handoff helper is created in onCreate, so by now it exists; its content observers
        // are released with the activity.
        super.onDestroy();
        samsungHandoffHelper.unregisterContentObservers();
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("handoff", false)) {
            samsungHandoffHelper.checkReceivedData();
        }
    }

    /**
     * The view becomes visible whatever happens, but the reveal only starts when both cx and cy
     * are non-zero; with a zero coordinate the view simply appears without animation.
     */
    public void enterReveal(final View myView, int cx, int cy, int rectSize) {
        // final radius that covers the whole view
        int hypo = (int) Math.hypot(myView.getMeasuredWidth(), myView.getMeasuredHeight());
        // create the animator for this view (the start radius is zero)
        Animator animator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, hypo);
        myView.setVisibility(View.VISIBLE);

        // make the view visible and start the animation
        animator.setDuration(500);
        if (cx != 0 && cy != 0) {
            animator.start();
        }

    }

    /**
     * The activity always ends through supportFinishAfterTransition. That happens when the
     * shrinking reveal ends, or at once when either coordinate is zero, in which case no animation
     * plays.
     */
    public void exitReveal(final View myView, int cx, int cy, int rectSize) {
        // start radius that covers the whole view
        int hypot = (int) Math.hypot(myView.getWidth(), myView.getHeight());

        // create the animation (the final radius is zero)
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, hypot, 0);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                myView.setVisibility(View.INVISIBLE);
                supportFinishAfterTransition();
            }
        });
        // start the animation
        anim.setDuration(500);
        if (cx != 0 && cy != 0) {
            anim.start();
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * The widget receiver is enabled only if the package manager knows it. A NameNotFoundException
     * leaves the state unchanged. DONT_KILL_APP keeps the running process alive while the
     * component state changes.
     */
    public void setWidget() {
        ComponentName receiver = new ComponentName(this, WidgetProvider.class);
        PackageManager pm = this.getPackageManager();
        try {
            pm.getReceiverInfo(receiver, 0);
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    /**
     * The application's data helper is cached per activity; clearZNoteDataHelper drops the cached
     * reference so the next call fetches it again.
     */
    public ZNoteDataHelper getZNoteDataHelper() {
        if (mNoteDataHelper == null) {
            mNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mNoteDataHelper;
    }

    public void clearZNoteDataHelper() {
        mNoteDataHelper = null;
    }

    public UIOpenUtil getUiOpenUtil() {
        return uiOpenUtil;
    }

    public boolean openNote(ZNote zNote,
                            Bundle bundle, String origin) {
        Log.d("HAND_HOLD_LOG_SYNC", "20 -> ");
        return uiOpenUtil.openNote(zNote, bundle, origin);
    }

    /**
     * The group opens in NoteCardActivity for a result with request code 1002 and no transition
     * animation.
     */
    public void openNoteGroup(ZNoteGroup zNoteGroup, boolean isFromShortcut) {
        Intent intent = new Intent(this, NoteCardActivity.class);
        intent.putExtra("isFromShortcut", isFromShortcut);
        intent.putExtra("noteGroupId", zNoteGroup.getId());
        startActivityForResult(intent, 1002);
        overridePendingTransition(-1, -1);
    }

    /**
     * Only hides the indicator when the stub's id still resolves to a view; otherwise the call has
     * no effect.
     */
    public void hideReadOnlyBottomView() {
        View readOnlyViewVS = findViewById(R.id.readOnlyViewVS);
        if (readOnlyViewVS != null) {
            View viewById = readOnlyViewVS.findViewById(R.id.read_only_indicator);
            if (viewById != null) {
                viewById.setVisibility(View.GONE);
            }

        }
    }

    public void showReadOnlyBottomView(String message) {
        View viewStub = findViewById(R.id.readOnlyViewVS);
        // A view that is still a ViewStub is inflated here, on first use. On later calls the
        // inflated indicator is looked up directly. Colours follow dark mode each time, so a theme
        // change shows up the next time this method runs.
        View view = viewStub instanceof ViewStub ? ((ViewStub) viewStub).inflate() : findViewById(R.id.read_only_indicator);
        if (view != null) {
            View readOnlyIndicator = view.findViewById(R.id.read_only_indicator);
            if (readOnlyIndicator != null) {
                readOnlyIndicator.setVisibility(View.VISIBLE);
                CustomTextView readOnlyContent = readOnlyIndicator.findViewById(R.id.read_only_content);
                if (readOnlyContent != null) {
                    if (ThemeUtils.isDarkMode()) {
                        readOnlyContent.setTextColor(getResources().getColor(R.color.readOnlyBottomBarTextColorDark));
                        readOnlyIndicator.setBackgroundColor(getResources().getColor(R.color.readOnlyBottomBarBackgroundDark));
                    } else {
                        readOnlyContent.setTextColor(getResources().getColor(R.color.readOnlyBottomBarTextColor));
                        readOnlyIndicator.setBackgroundColor(getResources().getColor(R.color.readOnlyBottomBarBackground));
                    }
                    readOnlyContent.setText(message);
                }

            }

        }

    }

    /**
     * Used by setOverflowButtonColor so its listener can detach itself once the overflow button is
     * found.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    @Override
    public void onBecameBackground(Activity activity) {
        if (!isLoggedInOrGuest()) return;
        Foreground.get().validateBecameBackground(activity, userPreferences.getAppLockSessionStatus());
        userPreferences.setAppResumeTime(new Date().getTime());
    }

    @Override
    public void onBecameForeground(Activity activity) {
        if (!isLoggedInOrGuest()) return;
        checkAndConnectPex();
        boolean isOpenFromAppOpenReminder = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            isOpenFromAppOpenReminder = getIntent().getExtras().getBoolean("isAppOpenReminder", false);
        }
        // Unique-session analytics fire at most once per day. For example, a last usage one day
        // ago gives a difference of 1, so the event is logged under the user type, the checklist
        // open count resets to 0 and the last usage time becomes now.
        if (DateUtils.getDayDifference1(new Date(appPreferences.getLastAppUsageTime()), new Date()) >= 1) {
            if (isLoggedIn()) {
                Analytics.INSTANCE.logAppSessionEvent("NOTEBOOK_GRID", "APP_UNIQUE_SESSION", isOpenFromAppOpenReminder ? "OPEN_FROM_APP_OPEN_REMINDER" : "OPEN", Label.UserType.LOGGED_IN, appPreferences.getAppInstallKey());
            } else if (getAccountUtil().isGuest()) {
                Analytics.INSTANCE.logAppSessionEvent("NOTEBOOK_GRID", "APP_UNIQUE_SESSION", isOpenFromAppOpenReminder ? "OPEN_FROM_APP_OPEN_REMINDER" : "OPEN", Label.UserType.GUEST, appPreferences.getAppInstallKey());
            } else {
                Analytics.INSTANCE.logAppSessionEvent("NOTEBOOK_GRID", "APP_UNIQUE_SESSION", isOpenFromAppOpenReminder ? "OPEN_FROM_APP_OPEN_REMINDER" : "OPEN", Label.UserType.NEITHER_GUEST_NOR_LOGGEDIN, appPreferences.getAppInstallKey());
            }
            userPreferences.setChecklistOpenCount(0);
            appPreferences.setLastAppUsageTime(new Date().getTime());
        }
        // The background flag is read on the main thread before the task starts, because this
        // method may clear it a few lines further down.
        boolean tempAppWentToBackground = userPreferences.isAppWentToBackground();

        boolean finalIsOpenFromAppOpenReminder = isOpenFromAppOpenReminder;
        // When the app had gone to the background, a logged-in user's pending sync logs are
        // written, commands 901 and 919 are sent and a session event is logged. Guests and others
        // only get the event. Network-status analytics are sent every time.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                if (tempAppWentToBackground) {
                    if (isLoggedIn()) {
                        try {
                            new ZSyncCapsuleHelper(BaseActivity.this, getZNoteDataHelper()).writePendindSyncLogs(isOnline());
                        } catch (Exception e) {
                            Log.logException(e);
                        }
                        sendSyncCommand(901, -1L);
                        sendSyncCommand(919, -1L);
                        Analytics.INSTANCE.logAppSessionEvent("NOTEBOOK_GRID", "APP_SESSION", finalIsOpenFromAppOpenReminder ? "OPEN_FROM_APP_OPEN_REMINDER" : "OPEN", Label.UserType.LOGGED_IN, appPreferences.getAppInstallKey());
                    } else if (getAccountUtil().isGuest()) {
                        Analytics.INSTANCE.logAppSessionEvent("NOTEBOOK_GRID", "APP_SESSION", finalIsOpenFromAppOpenReminder ? "OPEN_FROM_APP_OPEN_REMINDER" : "OPEN", Label.UserType.GUEST, appPreferences.getAppInstallKey());
                    } else {
                        Analytics.INSTANCE.logAppSessionEvent("NOTEBOOK_GRID", "APP_SESSION", finalIsOpenFromAppOpenReminder ? "OPEN_FROM_APP_OPEN_REMINDER" : "OPEN", Label.UserType.NEITHER_GUEST_NOR_LOGGEDIN, appPreferences.getAppInstallKey());
                    }

                }
                FunctionalHelper.sendNetworkStatusAnalytics(BaseActivity.this, "NOTEBOOK_GRID");
                return null;
            }

        }.execute();

        // Only NoteBookActivity passes its intent data on to the lock screen as the action.
        // Activities other than NoteBookActivity and the share screen clear the background flag
        // here.
        String action = null;
        if (activity instanceof NoteBookActivity) {
            Uri intentData = activity.getIntent().getData();
            if (intentData != null)
                action = intentData.toString();
        } else if (!(activity instanceof ExplicitShareActivity))
            userPreferences.setAppWentToBackground(false);

        // A return from a permission dialog clears the flag. If that return comes within 1000 ms
        // of the recorded resume time, the method ends before the lock check. For example, a
        // resume time 400 ms ago skips the lock; one 3 seconds ago does not.
        if (userPreferences.getGettingPermission()){
            userPreferences.setGettingPermission(false);
            if (Math.abs(userPreferences.getAppResumeTime() - new Date().getTime()) <= 1000L)
                return ;
        }
        // validateAndShowAppLockActivity returns false only in the camera-resume case inside one
        // second, and then nothing after it runs.
        if (!validateAndShowAppLockActivity(activity, action)) {
            return;
        }

        // The eligibility flag is set when the app goes to the background under lock mode; it is
        // consumed once here to refresh locked notes with a callback and foreground update.
        if (userPreferences.getEligibleToRefreshOnResume() && getUiOpenUtil().isEligiblePrefForShowLock()) {
            userPreferences.setEligibleToRefreshOnResume(false);
            markDirtyForLockedNotes(true, true, -1);
        }
        getWatchCommunicator().sendUserPrefToWear();
        getWatchCommunicator().refreshContentAndSyncToWear();

        // Only when lock mode is on, the interval is zero or negative and the screen is not in
        // multi-window mode is an expired session actually closed through setLockSessionIsExpire.
        if (userPreferences.isLockModeEnable() && userPreferences.getLockSessionIntervals() <= 0 && !isInMultiWindowModeActive()) {
            if (userPreferences.isLockSessionExpired()) {
                setLockSessionIsExpire();
            }
        }
    }

    /**
     * The mode travels to the bottom sheet in its arguments bundle; showLoginOption uses mode 2.
     */
    private void showOnboardingBottomsheet(int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        OnboardingBottomSheet onboardingBottomSheet = OnboardingBottomSheet.newInstance(this, bundle);
        onboardingBottomSheet.show(getSupportFragmentManager(), onboardingBottomSheet.getTag());
    }

    @Override
    public void onApplicationGoPause(Activity activity) {
    }

    @Override
    public void onBecameBackgroundAfterValidation(Activity activity) {

        if (!isLoggedInOrGuest()) return;

        if (UIOpenUtilExtensionKt.isMultiInstance(this) && !(activity instanceof AddNoteActivity)) {
            return;
        }
        holdPex();

        // When picture-in-picture is active and app lock is on, the PiP screen is told through a
        // local broadcast of type 1003.
        if (PipConstants.Companion.getIS_PIP_ACTIVE()) {
            if (userPreferences.isAppLockEnable()) {
                sendAppBackgroundBroadCast();
            }
        }

        // The share screen and an open bookmark card do not count as leaving the app, so they
        // neither set the background flag nor move the resume time.
        if ((!(activity instanceof ExplicitShareActivity)) && !isShowingInAppBookmarkCard(activity)) {
            userPreferences.setAppWentToBackground(true);
            userPreferences.setAppResumeTime(new Date().getTime());
        }

        boolean needToLockSnap = (userPreferences.isLockModeEnable());
        // The lock screen is never snapshotted and is closed here, so it does not stay behind in
        // the background.
        if (activity instanceof AppLockActivity) {
            needToLockSnap = false;
            activity.finish();
        }

        if (isShowingInAppBookmarkCard(activity)) {
            return;
        }

        // Traces: interval 0 with app lock on sets session status true and marks the session
        // expired. Interval 5 with start eligibility starts the session service and marks it not
        // expired. Interval 5 without eligibility leaves it expired.
        if (userPreferences.isLockModeEnable()) {
            boolean isLockSessionExpired = true;
            int lockSessionIntervals = userPreferences.getLockSessionIntervals();
            if (lockSessionIntervals == 0 && userPreferences.isAppLockEnable()) {
                userPreferences.setAppLockSessionStatus(true);
                //No session
            } else if (userPreferences.isEligibleToStartSession()) {
                //start session service
                isLockSessionExpired = false;
                LockUtils.INSTANCE.setSessionLockService();
            }
            // A zero interval always ends with the session expired and start eligibility cleared,
            // even when the first branch did not match.
            if (lockSessionIntervals == 0) {
                userPreferences.setEligibleToStartSession(false);
                isLockSessionExpired = true;
            }

            userPreferences.setEligibleToRefreshOnResume(true);

            userPreferences.setLockSessionExpired(isLockSessionExpired);
        }
        // The patch job is enqueued only when some notes are not attached to a note group.
        if (isLoggedInOrGuest() && getZNoteDataHelper().isNotesNotAssociateWithNotegroup()) {
            OneTimeWorkRequest patchServiceRequest = new OneTimeWorkRequest.Builder(PatchService.class)
                    .build();
            WorkManager.getInstance(this).enqueue(patchServiceRequest);
        }

        // Screens opened from a shortcut and the widget launch screen are not snapshotted. When
        // the content has no width yet, capture waits for the first layout pass and then removes
        // its listener, so it runs once.
        if (needToLockSnap && !activity.getIntent().getBooleanExtra("isFromShortcut", false) && !(activity instanceof WidgetLaunchActivity)) {
            if (userPreferences.isLockModeEnable()) {
                View content = activity.findViewById(android.R.id.content);
                if (content.getWidth() > 0)
                    new LockBgSaveUtil(this).captureAndSaveBg(content, (activity instanceof NoteBookActivity), true);
                else {
                    content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            new LockBgSaveUtil(BaseActivity.this).captureAndSaveBg(content, (activity instanceof NoteBookActivity), true);
                        }
                    });
                }
            }
            NoteBookActivity.updateWidget();
        }
    }

    /**
     * Action type -1 with the broadcast callback, the foreground update and the lock flag all off.
     */
    public void markDirtyForAllNotes() {
        Data data = new Data.Builder()
                .putInt("actionType", -1)
                .putBoolean("needBroadCastCallBack", false)
                .putBoolean("updateAtForeground", false)
                .putBoolean("isLock", false)
                .build();
        OneTimeWorkRequest updateServiceRequest = new OneTimeWorkRequest.Builder(UpdateSnapServiceKt.class)
                .setInputData(data)
                .build();
        WorkManager.getInstance(this).enqueue(updateServiceRequest);
    }

    /**
     * Unlike markDirtyForAllNotes, this request carries no isLock value, and the caller chooses
     * the action, the callback and the foreground update.
     */
    public void markDirtyForLockedNotes(boolean needBroadCastCallBack, boolean updateAtForeground, int action) {
        Data data = new Data.Builder()
                .putInt("actionType", action)
                .putBoolean("needBroadCastCallBack", needBroadCastCallBack)
                .putBoolean("updateAtForeground", updateAtForeground)
                .build();

        OneTimeWorkRequest updateServiceRequest = new OneTimeWorkRequest.Builder(UpdateSnapServiceKt.class)
                .setInputData(data)
                .build();
        WorkManager.getInstance(this).enqueue(updateServiceRequest);
    }

    public void markDirtyBasedOnAction(Intent intent) {
        if (intent != null) {
            // Without an actionType extra the action is -1, which falls to the default branch and
            // keeps the callback on.
            int actionType = intent.getIntExtra("actionType", -1);
            // actions not listed here keep the callback enabled
            boolean needBroadCastCallBack = true;
            switch (actionType) {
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
                    // For these actions LockUtils decides whether a callback is needed; actions
                    // 16, 17, 29 and 30 never get one.
                    needBroadCastCallBack = LockUtils.INSTANCE.isNeedCallBack(actionType);
                    break;
                case 16:
                case 17:
                case 29:
                case 30:
                    needBroadCastCallBack = false;
                    break;
                default:
                    break;
            }
            markDirtyForLockedNotes(needBroadCastCallBack, false, actionType);
        }
    }

    /**
     * A bookmark card counts as showing when the smart card screen holds its fragment, or when the
     * bookmark notes screen has a fragment tagged "BookmarkFragment".
     */
    private static boolean isShowingInAppBookmarkCard(Activity activity) {
        boolean showing = false;
        if (activity instanceof SmartCardActivity) {
            showing = ((SmartCardActivity) activity).getBookmarkCardFragment() != null;
        } else if (activity instanceof BookmarkNotesActivity) {
            showing = ((BookmarkNotesActivity) activity).getSupportFragmentManager().findFragmentByTag("BookmarkFragment") != null;
        }
        return showing;
    }

    public void sendAppBackgroundBroadCast() {
        Intent intent = new Intent("com.zoho.notebook.pip.session.resultBroadcast");
        intent.putExtra("broadCastType", 1003);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Only for logged-in users who have a current account. A held connection is resumed; a
     * disconnected one starts connectWithPex; a connection that is already live is left alone.
     */
    private void checkAndConnectPex() {
        if (getAccountUtil().isLoggedIn()) {
            if (IAMOAuth2SDK.getInstance(this).getCurrentUser() == null) return;
            System.setProperty("wmsserver", "wss://push-server.example");
            if (PEXLibrary.isHold(IAMOAuth2SDK.getInstance(this).getCurrentUser().getZuid())) {
                Log.d("Notification", "PEX resume called");
                PEXLibrary.resume(IAMOAuth2SDK.getInstance(this).getCurrentUser().getZuid());
            } else if (!PEXLibrary.isConnected(IAMOAuth2SDK.getInstance(this).getCurrentUser().getZuid())) {
                connectWithPex();
            }
        }
    }

    /**
     * Returns true when there is no current user or no live connection. For a live one, it returns
     * true only when the last domain fetch is at least 10 minutes old or was never recorded. For
     * example, 4 minutes gives false and 12 gives true.
     */
    private boolean canConnectPex() {
        NoteBookBaseApplication instance = NoteBookBaseApplication.getInstance();
        UserData userData = IAMOAuth2SDK.getInstance(instance).getCurrentUser();
        boolean canConnect = userData == null || !PEXLibrary.isConnected(userData.getZuid());
        if (!canConnect) {
            long lastFetchedWmsDomainTime = instance.getUserPreferences().getLastFetchedWmsDomainTime();
            if (lastFetchedWmsDomainTime > 0) {
                long minuteDifference = DateUtils.getMinuteDifference(new Date(lastFetchedWmsDomainTime), new Date());
                canConnect = minuteDifference >= 10;
            } else {
                canConnect = true;
            }
        }
        return canConnect;
    }

    /**
     * Called when the app goes to the background, so checkAndConnectPex can later resume the held
     * connection instead of reconnecting.
     */
    private void holdPex() {
        if (getAccountUtil().isLoggedIn()) {
            if (IAMOAuth2SDK.getInstance(this).getCurrentUser() == null) return;
            Log.d("Notification", "PEX hold called");
            PEXLibrary.hold(IAMOAuth2SDK.getInstance(this).getCurrentUser().getZuid());
        }
    }

    private void connectWithPex() {
        if (getAccountUtil().isLoggedIn()) {
            if (IAMOAuth2SDK.getInstance(this).getCurrentUser() == null) return;
            try {
                // The message handler is installed again on every attempt. Backslashes are removed
                // from each custom message before triggerSync parses it.
                ZohoMessenger.setMessageHandler(IAMOAuth2SDK.getInstance(this).getCurrentUser().getZuid(), new MessageHandler() {
                    @Override
                    public void onCustomMessage(Object message) {
                        super.onCustomMessage(message);
                        triggerSync(String.valueOf(message).replace("\\", ""));
                    }
                });
                final NoteBookBaseApplication noteBookApplication = NoteBookBaseApplication.getInstance();

                // The in-progress flag lives on the application, so screens cannot start attempts
                // at the same time. Every failure path and the end of connectPexWithDomain clear
                // it again.
                if (!noteBookApplication.isPexConnectionAttemptInProgress() && canConnectPex()) {
                    noteBookApplication.setPexConnectionAttemptInProgress(true);
                    IAMOAuth2SDK.getInstance(this).getTokenForWMS(IAMOAuth2SDK.getInstance(this).getCurrentUser(), new IAMTokenCallback() {
                        @Override
                        public void onTokenFetchInitiated() {

                        }

                        @Override
                        public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                            Log.logException(iamErrorCodes.getTrace());
                            NoteBookBaseApplication.getInstance().setPexConnectionAttemptInProgress(false);
                        }

                        @Override
                        public void onTokenFetchComplete(final IAMToken iamToken) {
                            // A stored domain and subdomain are reused; otherwise they are
                            // fetched, saved to preferences and then used, so later attempts skip
                            // the fetch.
                            String wmsDomain = userPreferences.getWmsDomain();
                            String wmsSubDomain = userPreferences.getWmsSubDomain();
                            if (!TextUtils.isEmpty(wmsDomain) && !TextUtils.isEmpty(wmsSubDomain)) {
                                Log.d("Notes", "PEX Connection: WMS Domain already available");
                                connectPexWithDomain(iamToken, wmsDomain, wmsSubDomain);
                            } else {
                                Log.d("Notes", "PEX Connection: Fetching WMS Domain from server");
                                APIUtil apiUtil = new APIUtil(BaseActivity.this, getZNoteDataHelper());
                                apiUtil.getWMSDomain(new APIUtil.APIUtilAdapter() {
                                    @Override
                                    public void onGetWMSDomain(@NonNull String wmsDomain, @NonNull String wmsSubDomain) {
                                        super.onGetWMSDomain(wmsDomain, wmsSubDomain);
                                        userPreferences.setWmsDomain(wmsDomain);
                                        userPreferences.setWmsSubDomain(wmsSubDomain);
                                        connectPexWithDomain(iamToken, wmsDomain, wmsSubDomain);
                                    }

                                    @Override
                                    public void onFailure(int code) {
                                        super.onFailure(code);
                                        Log.d("Notes", "Setting up PEX failed: " + code);
                                        noteBookApplication.setPexConnectionAttemptInProgress(false);
                                    }
                                });
                            }
                        }

                        // The connection handler is set first, so a failure there is logged and
                        // the connect still goes ahead. The fetch time is recorded and the flag
                        // cleared even when the connect call throws.
                        private void connectPexWithDomain(final IAMToken iamToken, String wmsDomain, String wmsSubDomain) {
                            try {
                                PEXLibrary.setConnectionHandler(IAMOAuth2SDK.getInstance(BaseActivity.this).getCurrentUser().getZuid(), new PexConnectionHandler(wmsDomain, wmsSubDomain));
                            } catch (Exception e) {
                                Log.logException(e);
                            }

                            // The library calls fetchToken when it needs a new token. Each call
                            // fetches a fresh WMS token for the current user. A failure there is
                            // logged and answered with no token, so the library tries again later.
                            OauthToken oauthToken = OauthToken.getInstance(iamToken.getToken(), new OauthUpdateHandler() {
                                @Override
                                public void fetchToken(final OauthTokenListener oauthTokenListener) {
                                    IAMOAuth2SDK.getInstance(BaseActivity.this).getTokenForWMS(IAMOAuth2SDK.getInstance(BaseActivity.this).getCurrentUser(), new IAMTokenCallback() {
                                        @Override
                                        public void onTokenFetchInitiated() {

                                        }

                                        @Override
                                        public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                                            Log.logException(iamErrorCodes.getTrace());
                                            oauthTokenListener.onTokenGot(null, null);
                                        }

                                        @Override
                                        public void onTokenFetchComplete(IAMToken iamToken) {
                                            try {
                                                OauthToken oauthToken = new OauthToken(iamToken.getToken(), iamToken.getExpiresIn());
                                                oauthTokenListener.onTokenGot(IAMOAuth2SDK.getInstance(BaseActivity.this).getCurrentUser().getZuid(), oauthToken);
                                            } catch (Exception e) {
                                                Log.logException(e);
                                            }
                                        }
                                    });
                                }
                            });


                            // set scope as notebook
                            oauthToken.setOrgscope("Notebook");
                            oauthToken.setUserscope("notebook");
                            oauthToken.setOprscope("ALL");
                            try {
                                PEXLibrary.connect(IAMOAuth2SDK.getInstance(BaseActivity.this).getCurrentUser().getZuid(), null, oauthToken, WmsService.NOTEBOOK, new WmsConfig(111), null, null);
                            } catch (PEXException | WMSCommunicationException e) {
                                Log.logException(e);
                            }
                            noteBookApplication.getUserPreferences().setLastFetchedWmsDomainTime(new Date().getTime());
                            noteBookApplication.setPexConnectionAttemptInProgress(false);
                        }
                    });
                } else {
                    Log.d("Notes", "Pex Connection attempt already in progress");
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }

    }

    private void triggerSync(String message) {
        // Messages are told apart by substrings, checked in order: a sync type, a notification
        // type, the word "Migration", then conference events with properties. Anything else sends
        // command 901.
        if (!TextUtils.isEmpty(message) && message.contains("\"type\":\"sync\"")) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(CloudSyncPacket.class, new SyncItemsDeserializer());
            gsonBuilder.registerTypeAdapter(CloudSyncPacketProperty.class, new SyncItemPropertyDeserializer());
            Gson gson = gsonBuilder.create();
            CloudSyncPacket cloudSyncPacket = gson.fromJson(message, CloudSyncPacket.class);
            // Example: a sync packet with resource type SUBSCRIPTION and operation UPDATE
            // refreshes the supported plans, and ORG_PREFERENCE_UPDATE sends command 632 at
            // immediate priority.
            if (cloudSyncPacket.getOperationName().equals("SHOW_NOTIFICATION")) {
                if (cloudSyncPacket.getResourceType().equals("IN_APP_NOTIFICATION")) {
                    BannerUtils.sendLocalBroadcastForInAppNotification(BaseActivity.this);
                }
            } else if (cloudSyncPacket.getResourceType().equals("SUBSCRIPTION")
                    && (cloudSyncPacket.getOperationName().equals("CREATE") || cloudSyncPacket.getOperationName().equals("DELETE") || cloudSyncPacket.getOperationName().equals("UPDATE"))) {
                PaidFeaturesBottomSheetExtensionKt.getSupportedPlans(this, null);
            } else if (cloudSyncPacket.getResourceType().equals("ORG_PREFERENCE")
                    && cloudSyncPacket.getOperationName().equals("ORG_PREFERENCE_UPDATE")) {
                sendSyncCommandWithImmediatePriority(632, -1L);
            } else if (!TextUtils.isEmpty(cloudSyncPacket.getRegistration_id())
                    && (TextUtils.isEmpty(cloudSyncPacket.getRegistration_id()) || cloudSyncPacket.getRegistration_id().contains(userPreferences.getSyncRegistrationId()))
                    && !cloudSyncPacket.getOperationName().equals("UPLOAD_UDS") && !cloudSyncPacket.getOperationName().equals("UPLOAD_UDS_ERROR")) {
                // event raised by this device itself
                if (cloudSyncPacket.getResourceType().equals("EXPORT") && cloudSyncPacket.getOperationName().equals("COMPLETED")) {
                    NoteBookApplication.getInstance().getUserPreferences().setExportCompleted(true);
                    NoteBookApplication.getInstance().getUserPreferences().setShowExportBanner(true);
                } else {
                    Log.d("Notes", "Event create on Self,... Ignoring.");
                }
            } else {
                // Packets from other devices are marked HTTP 200 and offered to
                // ShareEventProcessor first. Only when it does not process them is command 901
                // triggered.
                cloudSyncPacket.setStatus(HttpURLConnection.HTTP_OK);
                if (!new ShareEventProcessor().process(cloudSyncPacket))
                    triggerSyncSendSyncCommand(901, -1L);
            }
        } else if (!TextUtils.isEmpty(message) && message.contains("\"type\":\"notification\"")) {
            sendNotification(message);
        } else if (!TextUtils.isEmpty(message) && message.contains("Migration")) {
            // A migration message builds a local packet, MIGRATION with operation FINISHED and
            // status 200, and sends it straight to sync.
            CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
            cloudSyncPacket.setResourceType("MIGRATION");
            cloudSyncPacket.setOperationName("FINISHED");
            cloudSyncPacket.setStatus(HttpURLConnection.HTTP_OK);
            sendSyncCommand(cloudSyncPacket);
        } else if (!TextUtils.isEmpty(message) && message.contains("\"resource_type\":\"CONFERENCE\"") && message.contains("properties")) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(CloudSyncPacket.class, new SyncItemsDeserializer());
            gsonBuilder.registerTypeAdapter(CloudSyncPacketProperty.class, new SyncItemPropertyDeserializer());
            Gson gson = gsonBuilder.create();
            CloudSyncPacket cloudSyncPacket = gson.fromJson(message, CloudSyncPacket.class);
            // Only conference CREATE events raise a meeting notification; any other operation on a
            // conference is ignored.
            if (cloudSyncPacket.getOperationName().equals("CREATE")) {
                ZMeetingProcessor meetingProcessor = new ZMeetingProcessor();
                meetingProcessor.showNotification(cloudSyncPacket);
            }
        } else {
            sendSyncCommand(901, -1L);
        }
    }

    /**
     * This and the other fragment helpers do nothing while finishing. They commit allowing state
     * loss, so a commit after state is saved does not throw, but that change may be lost if the
     * activity is recreated.
     */
    public void replaceFragment(Fragment fragment, int containerId) {
        if (isFinishing()) return;
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment.setMenuVisibility(true);
            fragmentTransaction.replace(containerId, fragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Both a fragment and a non-empty tag are required, otherwise nothing is added. Pop animations
     * are zero, so only enter and exit animate.
     */
    public void attachNewFragment(Fragment fragment, int enterAnim, int exitAnim, int containerId, String tag) {
        if (isFinishing()) return;
        if (fragment != null && !TextUtils.isEmpty(tag)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
            fragment.setMenuVisibility(true);
            fragmentTransaction.add(containerId, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The new fragment is added on top and the current one is hidden, not removed, so it keeps its
     * state and can be shown again.
     */
    public void attachNewFragment(Fragment fragment, Fragment currentDisplayingFragment, int enterAnim, int exitAnim, int containerId, String tag) {
        if (isFinishing()) return;
        if (fragment != null && !TextUtils.isEmpty(tag)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
            fragment.setMenuVisibility(true);
            fragmentTransaction.add(containerId, fragment, tag);
            if (currentDisplayingFragment != null) {
                fragmentTransaction.hide(currentDisplayingFragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void addFragmentOnly(Fragment fragment, int containerId, String tag) {
        if (isFinishing()) return;
        if (fragment != null && !TextUtils.isEmpty(tag)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment.setMenuVisibility(true);
            fragmentTransaction.add(containerId, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * This helper uses commit, not commitAllowingStateLoss, so it must run before the activity
     * saves its state or the commit throws. exitAnim is not applied.
     */
    public void showFragment(Fragment fragment, int enterAnim, int exitAnim) {
        if (isFinishing()) return;
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(enterAnim, 0, 0, 0);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }

    }

    /**
     * A tag with no matching fragment is ignored.
     */
    public void hideFragment(String tag, int enterAnim, int exitAnim) {
        if (isFinishing()) return;
        if (!TextUtils.isEmpty(tag)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
                fragmentTransaction.hide(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    public void removeFragment(Fragment fragment) {
        if (isFinishing()) return;
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Removal by tag; an empty tag or a tag that is not found leaves the fragments untouched.
     */
    public void removeFragment(String tag) {
        if (isFinishing()) return;
        if (!TextUtils.isEmpty(tag)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    public void showBottomBarTip() {
    }

    /**
     * The stub is inflated once and the result cached, so later calls return the same view.
     * Without the stub the result is null.
     */
    private View getBottomBarTipView() {
        if (bottomBarTipView == null) {
            if (findViewById(R.id.bottomBarTipVS) != null) {
                ViewStub readOnlyViewVS = findViewById(R.id.bottomBarTipVS);
                bottomBarTipView = readOnlyViewVS.inflate();
            }
        }
        return bottomBarTipView;
    }

    /**
     * No animation runs; the listener is told the animation ended straight away.
     */
    public void hideBottomBarTip(final ZNAnimationListener listener) {
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    public void refreshZiaToken(final AppCompatActivity context, final Runnable onSuccess, final Runnable onFailure) {
        // The whole flow runs only while the token preference is off; when it is on, neither
        // callback is called. Offline, a toast is shown and onFailure runs.
        if (!NoteBookApplication.getInstance().getUserPreferences().isAskZiaTokenEnabled()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            if (NetworkUtil.isOnline()) {
                APIUtil apiUtil = new APIUtil(BaseActivity.this, getZNoteDataHelper());
                apiUtil.getFeatureStatus(new APIUtil.APIUtilAdapter() {
                    @Override
                    public void onGetFeatureStatus(@NonNull APIFeatureStatus featureStatus) {
                        super.onGetFeatureStatus(featureStatus);
                        // HTTP 200 from the feature status means no web step is needed: the
                        // preference is set and onSuccess runs. Any other code goes through a
                        // signed-in web session.
                        if (featureStatus.getCode() == HttpURLConnection.HTTP_OK) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                }
                            });
                            NoteBookBaseApplication.getInstance().getUserPreferences().setAskZiaTokenEnabled(true);
                            onSuccess.run();
                            return;
                        }
                        IAMOAuth2SDK iamAuthSdk = IAMOAuth2SDK.getInstance(context);
                        UserData currentUser = iamAuthSdk.getCurrentUser();
                        // The base URL comes from the current user's data-centre domain, prefix
                        // and location, and the refresh endpoint is appended to it.
                        String preFix = NBUtil.getCurrentBaseUrl(currentUser.getDCLData().getBaseDomain(), currentUser.getDCLData().isPrefixed(), currentUser.getDCLData().getLocation(), false, false);
                        final String endPoint = preFix + "askziaRefreshToken.do";
                        WebView webView = new WebView(context);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setUserAgentString(SyncUtils.INSTANCE.getUserAgentString());
                        iamAuthSdk.openWebSessionUrl(endPoint, currentUser, new IAMTokenCallback() {

                            @Override
                            public void onTokenFetchInitiated() {
                            }

                            @Override
                            public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                                Log.d("Notes", "OAuth Issue: " + iamErrorCodes.getDescription());
                                Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                    }
                                });
                                onFailure.run();
                            }

                            @Override
                            public void onTokenFetchComplete(IAMToken iamToken) {

                            }
                        }, webView);
                        // The result is read from redirect URLs: "status=success" sets the
                        // preference and runs onSuccess, "status=failure" shows the support alert
                        // and runs onFailure. Other URLs load normally.
                        webView.setWebViewClient(new WebViewClient() {

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                String url = request.getUrl().toString();
                                if (url.contains("status=success")) {
                                    NoteBookBaseApplication.getInstance().getUserPreferences().setAskZiaTokenEnabled(true);
                                    Log.d("Notes", "Zia Token Created Successfully");
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideProgressDialog();
                                        }
                                    });
                                    onSuccess.run();
                                    return true;
                                } else if(url.contains("status=failure")){
                                    showContactSupportAlert(context);
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideProgressDialog();
                                        }
                                    });
                                    onFailure.run();
                                    return true;
                                }
                                return false;
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errCode) {
                        super.onFailure(errCode);
                        Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                            }
                        });
                        Log.d("Notes", "Failed to get Zia token " + errCode);
                        onFailure.run();
                    }
                });

            } else {
                Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });
                onFailure.run();
            }
        }
    }

    /**
     * Only the positive button acts, opening help and feedback with its title; the other callbacks
     * are left empty.
     */
    private void showContactSupportAlert(final AppCompatActivity mActivity) {

        CustomAlert customAlert = new CustomAlert(mActivity);
        customAlert.setCustomMessage(mActivity.getResources().getString(R.string.something_wrong));
        customAlert.setPositiveBtnCaption(mActivity.getResources().getString(R.string.contact_support));
        customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
            @Override
            public void onPositiveBtnClicked() {
                Intent intent = new Intent(mActivity, HelpFeedbackActivity.class);
                intent.putExtra("title", mActivity.getResources().getString(R.string.COM_NOTEBOOK_HELP_FEEDBACK));
                mActivity.startActivity(intent);
            }

            @Override
            public void onNegativeBtnClicked() {
                // NOT OVERRIDE
            }

            @Override
            public void onCancel() {
                // NOT OVERRIDE
            }

            @Override
            public void onDismiss() {
                // NOT OVERRIDE
            }
        });
        customAlert.showAlertDialog(mActivity);

    }

    /**
     * Created lazily and shared by showProgressDialog and hideProgressDialog, so both work on the
     * same dialog.
     */
    public ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.AppProgressDialogTheme);
        }
        return mProgressDialog;
    }

    /**
     * isShowing is checked on the calling thread and show runs on the UI thread, so background
     * callbacks can call this. Showing errors are logged, not thrown.
     */
    public void showProgressDialog() {
        if (isFinishing()) return;
        if (!getProgressDialog().isShowing()) {
            runOnUiThread(() -> {
                try {
                    getProgressDialog().show();
                } catch (Exception e) {
                    Log.logException(e);
                }
            });
        }
    }

    public boolean isInMultiWindowModeActive() {
        return isInMultiWindowMode();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Mirrors showProgressDialog: dismiss is posted to the UI thread and failures are logged.
     * Nothing happens while finishing.
     */
    public void hideProgressDialog() {
        try {
            if (isFinishing()) return;
            if (getProgressDialog().isShowing()) {
                runOnUiThread(() -> {
                    try {
                        getProgressDialog().dismiss();
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                });
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void sendStatusCheck(boolean force) {
        uiOpenUtil.sendStatusCheck(force);
    }

    public void sendPingClear() {
        uiOpenUtil.sendPingClear();
    }

    /**
     * Only trims, so a null title throws here; saveTitle relies on this before checking for an
     * empty title.
     */
    public String parseTitle(String title) {
        title = title.trim();
        return title;
    }

    public boolean isGuest() {
        return getAccountUtil().isGuest();
    }

    /**
     * Cached like isLoggedIn; resetIsLoginInstance clears both.
     */
    public boolean isLoggedInOrGuest() {
        if (isLoggedInOrGuest == null)
            isLoggedInOrGuest = isLoggedIn() || getAccountUtil().isGuest();
        return isLoggedInOrGuest;
    }

    public void setSearchFilterConfiguration(Configuration config, View searchSuggestion) {
        // setting layout parameters for search Filter suggestion
        int dialogWidthPercent = 85;
        int dialogHeightPercent = 75;
        if (config.orientation != Configuration.ORIENTATION_PORTRAIT) {
            dialogWidthPercent = 50;
            dialogHeightPercent = 80;
        }
        int screenWidth = DisplayUtils.getDisplayPixelWidth(this, isInMultiWindowModeActive()) * dialogWidthPercent / 100;
        int screenHeight = DisplayUtils.getDisplayPixelHeight(this, isInMultiWindowModeActive()) * dialogHeightPercent / 100;

        // Only coordinator and frame parents get new centred params; other parent types keep their
        // layout unchanged.
        if (searchSuggestion.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(screenWidth, screenHeight);
            params.gravity = Gravity.CENTER;
            searchSuggestion.setLayoutParams(params);

        } else if (searchSuggestion.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            params.gravity = Gravity.CENTER;
            searchSuggestion.setLayoutParams(params);

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // refreshValue runs first so isTablet re-reads the new screen size. With the system theme
        // on, a change in night-mode bits broadcasts a dark-theme change, and colourless notes are
        // all marked dirty.
        refreshValue();
        super.onConfigurationChanged(newConfig);
        if (userPreferences.isUseSystemTheme()) {
            final int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // The previous mode starts at -1, so the first configuration change always broadcasts.
            // For example, -1 against night bits 0x20 differs and triggers it.
            if (mPreviousUIMode != newUiMode) {
                Intent intent = new Intent("com.zoho.notebook.darktheme.resultBroadcast");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                if(NoteBookApplication.getInstance().getPreferenceCache().isColorLessNote()){
                    startService(new Intent(this, MarkAllNotesDirtyService.class));
                }
            }
            mPreviousUIMode = newUiMode;
        }
    }

    public void refreshValue() {
        isTablet = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is added before super.onCreate, so the window content is kept out of
        // screenshots and recents while app lock is enabled.
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }

        boolean isHandoffReceived = getIntent().getBooleanExtra("handoff", false);

        // uiOpenUtil is created here, and most sync, open and status methods forward to it, so
        // they depend on onCreate having run. This activity also becomes the application's
        // foreground listener.
        mRatingUtils = new RatingUtils(this);
        NoteBookApplication.setForegroundListener(this);
        uiOpenUtil = new UIOpenUtil(this);
        setCanRegisterSyncCommunicator(false);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.bottombar_color));
        View decorView = getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        // The sync view model is always created; the space view model only for logged-in users, so
        // it stays null for guests.
        zSyncVM = new ViewModelProvider(this).get(ZSyncVM.class);
        if (isLoggedIn()) {
            zSpaceViewModel = new ViewModelProvider(this).get(ZSpaceViewModel.class);
        }
        samsungHandoffHelper = new SamsungHandoffHelper(this, new SamsungHandoffHelper.SamsungHandoffHelperListener() {
            @Override
            public void onChange() {

            }

            @Override
            public void onDataReceived(@NonNull String dataString) {
                // Handoff data is parsed from JSON, and only the whiteboard feature is handled;
                // other features are ignored.
                HandoffPayload handoffPayload = new Gson().fromJson(dataString, HandoffPayload.class);
                switch (handoffPayload.getFeature()) {
                    case "com.zoho.notebook.whiteboard":
                        populateWhiteboardHandoff(handoffPayload);
                        break;
                    default:
                }
            }

            @Override
            public void onDataSent() {
                Log.d("HandoffLog", "Data Sent");
            }
        });
        // A launch that carries the handoff extra checks for received data at once; later intents
        // go through onNewIntent instead.
        if (isHandoffReceived) {
            samsungHandoffHelper.checkReceivedData();
        }
    }

    private void showHandoffMeetingDialog(HandoffPayload handoffPayload) {
        // The dialog is shown only when the payload's account id matches the signed-in account.
        if (!handoffPayload.getZuid().equals(new AccountUtil().getZUID()))
            return;
        View view = LayoutInflater.from(this).inflate(R.layout.handoff_continue_meeting, null);
        AlertDialog handoffDialog = new MaterialAlertDialogBuilder(this, R.style.RoundedDialog).setView(view).create();
        Button cancel = view.findViewById(R.id.cancelButton);
        Button handoffButton = view.findViewById(R.id.startButton);
        cancel.setOnClickListener((v) -> {
            handoffDialog.dismiss();
        });

        handoffButton.setOnClickListener((v) -> {
            startWhiteboardMeeting(handoffPayload);
            handoffDialog.dismiss();
        });

        handoffDialog.show();
    }

    private void populateWhiteboardHandoff(HandoffPayload handoffPayload) {
        switch (handoffPayload.getAction()) {
            case DIALOG:
                showHandoffMeetingDialog(handoffPayload);
                break;
            case TOAST:
                // The confirmation toast appears only on the device whose ANDROID_ID matches the
                // payload, and handoff is then disabled there.
                if (handoffPayload.getDeviceId().equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))) {
                    Object deviceName = handoffPayload.getData().get("deviceName");
                    showToast(getString(R.string.meeting_confirmation_toast, deviceName));
                    samsungHandoffHelper.disableHandoff();
                }
                break;
            default:
        }
    }

    /**
     * Join starts the meeting and closes the dialog; cancel only closes it.
     */
    public void showJoinMeetingDialog(String meetingId, String tokenId, String tokenUrl) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_join_meeting, null);
        AlertDialog joinDialog = new MaterialAlertDialogBuilder(this, R.style.RoundedDialog).setView(view).create();
        Button cancel = view.findViewById(R.id.cancelButton);
        Button joinButton = view.findViewById(R.id.joinButton);
        cancel.setOnClickListener((v) -> {
            joinDialog.dismiss();
        });

        joinButton.setOnClickListener((v) -> {
            startJoinMeeting(meetingId, tokenId, tokenUrl);
            joinDialog.dismiss();
        });

        joinDialog.show();
    }

    public void startJoinMeeting(String meetingId, String tokenId, String tokenUrl) {
        DynamicModuleManager dynamicModuleManager = new DynamicModuleManager(this);
        // The whiteboard code lives in a dynamic module and is reached by reflection. When the
        // module is missing it is installed and this method is called again, which then takes the
        // installed branch.
        if (dynamicModuleManager.isModuleInstalled("Whiteboard")) {
            try {
                Class<?> whiteboard = Class.forName("com.zoho.notebook.whiteboard.ZMeetingExtensionKt");
                Method whiteboardMethod = whiteboard.getDeclaredMethod("joinMeeting", BaseActivity.class, String.class, String.class, String.class);
                whiteboardMethod.invoke(null, BaseActivity.this, meetingId, tokenId, tokenUrl);
            } catch (Exception e) {
                Log.logException(e);
            }
        } else {
            NoteBookActivityExtensionKt.installWhiteboardModule(this, () -> {
                startJoinMeeting(meetingId, tokenId, tokenUrl);
                return null;
            });
        }
    }

    /**
     * Follows the same install-then-retry path as startJoinMeeting, calling the module's
     * startMeeting with the payload.
     */
    public void startWhiteboardMeeting(HandoffPayload handoffPayload) {
        DynamicModuleManager dynamicModuleManager = new DynamicModuleManager(this);
        if (dynamicModuleManager.isModuleInstalled("Whiteboard")) {
            try {
                Class<?> whiteboard = Class.forName("com.zoho.notebook.whiteboard.ZMeetingExtensionKt");
                Method whiteboardMethod = whiteboard.getDeclaredMethod("startMeeting", BaseActivity.class, HandoffPayload.class);
                whiteboardMethod.invoke(null, BaseActivity.this, handoffPayload);
            } catch (Exception e) {
                Log.logException(e);
            }
        } else {
            NoteBookActivityExtensionKt.installWhiteboardModule(this, () -> {
                startWhiteboardMeeting(handoffPayload);
                return null;
            });
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes no module check, so when the module is absent the reflective lookup fails and the
     * exception is only logged.
     */
    public void callGetActiveConference(BaseActivity baseActivity) {
        try {
            Class<?> whiteboard = Class.forName("com.zoho.notebook.whiteboard.ZMeetingExtensionKt");
            Method whiteboardMethod = whiteboard.getDeclaredMethod("getActiveConference", BaseActivity.class);
            whiteboardMethod.invoke(null, baseActivity);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public boolean isNeedToShowOnBoarding() {
        // Onboarding is due only while the preference asks for it and nobody is logged in.
        return appPreferences.isMustShowOnBoarding() && !getAccountUtil().isLoggedIn();
    }

    /**
     * Called from onResume; the matching unregister happens in onPause, so the receiver is active
     * only while the screen is in the foreground.
     */
    public void registerOpenLockedNoteReceiver() throws IntentFilter.MalformedMimeTypeException {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zoho.notebook.action.open_locked_note_from_watch");
        intentFilter.addAction("com.zoho.notebook.action.open_watch_settings");
        LocalBroadcastManager.getInstance(this).registerReceiver(wearAppActionReceiver, intentFilter);
    }

    public void unRegisterOpenLockedNoteReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wearAppActionReceiver);
    }

    /**
     * Stops at the first permission that is not granted. An empty array returns true, because the
     * flag starts true and the loop never runs.
     */
    private static boolean checkPermissions(String[] permissions) {
        boolean flag = true;
        for (String permission : permissions) {
            flag = ContextCompat.checkSelfPermission(NoteBookBaseApplication.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    /**
     * Before Marshmallow overlay drawing needs no runtime grant, so the check passes.
     */
    public boolean checkDrawOverPermissions(){
        return !NUtils.hasMarshmallow() || Settings.canDrawOverlays(this);
    }

    public boolean checkCameraAndReadImagePermissionForA13(){
        return checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES});
    }

    public boolean checkCameraAndReadImagePermissionForA14(){
        return checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED});
    }

    /**
     * Returns false whenever the device is offline, even if the package is installed; online, it
     * reports whether the package manager knows it.
     */
    public boolean checkAppInstallation(String pkg_name) {
        if (NetworkUtil.isOnline()) {
            PackageManager packageManager = this.getPackageManager();
            try {
                Log.i("Notes", "checkPlayServices called : checkAppInstallation");
                packageManager.getPackageInfo(pkg_name, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    public boolean checkCameraPermissions() {
        return !NUtils.hasMarshmallow() || checkPermissions(new String[]{Manifest.permission.CAMERA});
    }

    public boolean checkWriteContactPermission() {
        return !NUtils.hasMarshmallow() || checkPermissions(new String[]{Manifest.permission.WRITE_CONTACTS});
    }

    /**
     * Unlike the neighbouring checks, this one has no Marshmallow shortcut and always asks the
     * permission state.
     */
    public boolean checkVideoPermissions() {
        return checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public boolean checkCameraAndStoragePermissions() {
        return !NUtils.hasMarshmallow() || checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public boolean checkStoragePermissions() {
        return !NUtils.hasMarshmallow() || checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Passes outright before Marshmallow and on Android 13 and later; only the versions in between
     * check the grant.
     */
    public static boolean checkReadExternalStoragePermissions() {
        return !Utils.hasMarshmallow() || Utils.isAndroid13OrAbove() || Utils.isAndroid14OrAbove() || checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public boolean checkMicrophonePermissions() {

        return !NUtils.hasMarshmallow() || checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO});

    }

    public boolean checkReadContactPermissions() {

        return !NUtils.hasMarshmallow() || checkPermissions(new String[]{Manifest.permission.READ_CONTACTS});

    }

    public boolean checkLocationPermissions() {

        return !NUtils.hasMarshmallow() || checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * -1 is outside the night-mode bit values, so the first comparison in onConfigurationChanged
     * always counts as a change.
     */
    private int mPreviousUIMode = -1;

    public boolean isNeedToShowPrint(boolean isShow) {
        return isShow;
    }

    /**
     * Request codes 1004, 1006 and 1033 always count towards the login prompt. 1029, the audio
     * screen's code from showAudioRecordDialog, counts only when its result says audio was
     * recorded.
     */
    public void verifyIsNeedToAddCount(int requestCode, Intent data) {
        if (requestCode == 1004 || requestCode == 1006) {
            showLoginOption();
            return;
        }
        if (requestCode == 1029) {
            if (data == null) {
                return;
            }
            boolean isRecord = data.getBooleanExtra("noteAudioRecord", false);
            if (isRecord)
                showLoginOption();
            return;
        }
        if (requestCode == 1033) {
            showLoginOption();
        }
    }

    public void showLoginOption() {
        // Shown at most once per guest; the flag set below stops all later counting.
        if (userPreferences.getShowedLoginBottomSheetForGuest())
            return;
        AndroidUtil util = new AndroidUtil(this);
        util.addCounter("COUNTER_NOTE", 4, false, 0, 0, false);
        util.count("COUNTER_NOTE", new AndroidUtil.CountListener() {
            @Override
            public boolean onLimitReached(String s) {
                // Returning false means the limit is not handled yet: the prompt waits while the
                // user skipped it today or is logged in. Otherwise the sheet shows in mode 2
                // unless guest storage is exceeded, and is marked shown.
                boolean can = DateUtils.getDayDifference1(new Date(), new Date(userPreferences.getAskSignUpSkipTime())) == 0 || getAccountUtil().isLoggedIn();
                if (can) return false;
                if (!PaidFrameworkUtils.getInstance().isStorageSizeExceededForGuest()) {
                    showOnboardingBottomsheet(2);
                }
                userPreferences.setShowedLoginBottomSheetForGuest(true);
                return true;
            }
        });
    }

    /**
     * The status and navigation bar backgrounds are excluded from the fade, so they stay fixed
     * during enter and exit transitions.
     */
    public void removeStatusBarFromView() {
        Transition fadeTransition = new Fade();
        fadeTransition.excludeTarget(android.R.id.statusBarBackground, true);
        fadeTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setExitTransition(fadeTransition);
        getWindow().setEnterTransition(fadeTransition);
    }

    /**
     * Clears all three cached login values so the next reads reflect the account state after a
     * login or logout.
     */
    public void resetIsLoginInstance() {
        isLoggedIn = null;
        accountUtil = null;
        isLoggedInOrGuest = null;
    }

    /**
     * Creates a new note of the given type in the note group this screen was opened with (its
     * "noteGroupId" extra), in that group's notebook; without a stored group it is a card of its
     * own in the "notebookId" extra's notebook (-1: the default one). The shared-notebook and
     * shared-group access checks run as for the bottom bar's new notes.
     */
    public void onSelectedNewNote_(String noteType) {
        // Example: extra noteGroupId 5 for a group in notebook 12 gives notebook 12 and group 5.
        // If group 5 is missing or has no notebook, the group becomes 0 and the notebookId extra
        // is used.
        Intent intent = getIntent();
        long noteGroupId = intent != null ? intent.getLongExtra("noteGroupId", 0L) : 0L;
        long notebookId = intent != null ? intent.getLongExtra("notebookId", -1L) : -1L;
        ZNoteGroup group = noteGroupId > 0 ? getZNoteDataHelper().getNoteGroupForId(noteGroupId) : null;
        if (group != null && group.getNotebookId() != null) {
            notebookId = group.getNotebookId();
        } else {
            noteGroupId = 0L;
        }
        new FunctionalHelper(this).createNewNote(this, notebookId, noteType, noteGroupId,
                NoteBookActivityExtensionKt.showPaidBannerOrAlert(this, "com.zoho.notebook.sharing", null));
    }

    public boolean saveNoteTitleForBookmark(ZNote zNote, String displayingTitle) {
        return saveTitle(zNote, displayingTitle);
    }

    public void setForTabletDevices() {
        // On tablets the window becomes a dimmed dialog whose width and height both come from the
        // dialog width, so it is square. Top gravity applies only in landscape with isGravityTop
        // set; touching outside finishes the screen.
        if (isTablet()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.dimAmount = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.width = DisplayUtils.getDialogWidth(this, isInMultiWindowModeActive());
            lp.height = DisplayUtils.getDialogWidth(this, isInMultiWindowModeActive());
            if (isGravityTop && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.gravity = Gravity.TOP;
            } else {
                lp.gravity = Gravity.CENTER;
            }
            setFinishOnTouchOutside(true);
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                if (!DisplayUtils.Companion.isDragFromOurApp()) {
                    if (mMultiWindowDragListener != null) {
                        mMultiWindowDragListener.onDragStart(view);
                    }
                }
                break;
            case DragEvent.ACTION_DROP:
            case DragEvent.ACTION_DRAG_ENDED: {
                requestDragAndDropPermissions(event);
                if (DisplayUtils.Companion.isDragFromOurApp()) {
                    DisplayUtils.Companion.setDragFromOurApp(false);
                } else {
                    if (mMultiWindowDragListener != null) {
                        mMultiWindowDragListener.onDragEnd(view);
                    }
                    ClipData dragData = event.getClipData();
                    if (dragData != null && dragData.getItemCount() > 0) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        // One item: its URI goes out as a file, otherwise its text as a link when
                        // URLUtil finds a valid URL, else as plain text. Several items are all
                        // sent as URIs together.
                        if (dragData.getItemCount() == 1) {
                            ClipData.Item item = dragData.getItemAt(0);
                            Uri uri = item.getUri();
                            if (uri != null) {
                                uris.add(uri);
                                mMultiWindowDragListener.onDragFile(view, uris);
                            } else if (!TextUtils.isEmpty(item.getText())) {
                                if (mMultiWindowDragListener != null) {
                                    URLUtil.URL url = new URLUtil().isURLValid(item.getText().toString());
                                    if (url.isValid()) {
                                        mMultiWindowDragListener.onDragLink(view, url.getUrl());
                                    } else {
                                        mMultiWindowDragListener.onDragText(view, item.getText().toString());
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < dragData.getItemCount(); i++) {
                                uris.add(dragData.getItemAt(i).getUri());
                            }
                            mMultiWindowDragListener.onDragFile(view, uris);
                        }
                    }
                }

            }
            break;
        }
        return true;
    }

    /**
     * A null view leaves both the drag hook and the stored listener unchanged.
     */
    public void setMultiwindowDragItem(View view, MultiWindowAbstractDragListener mMultiWindowDragListener) {
        if (view != null) {
            view.setOnDragListener(this);
            this.mMultiWindowDragListener = mMultiWindowDragListener;
        }
    }

    public void setHighRatingScore() {
        if (mRatingUtils != null) {
            mRatingUtils.setHighScore();
        }
    }

    public void setMediumRatingScore() {
        if (mRatingUtils != null) {
            mRatingUtils.setMediumScore();
        }
    }


    public void setLowRatingScore() {
        if (mRatingUtils != null) {
            mRatingUtils.setLowScore();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Analytics.INSTANCE.logEvent("MULTI_WINDOW", "SCREEN_MULTI_WINDOW", isInMultiWindowMode ? "MULTI_WINDOW_SELECT" : "MULTI_WINDOW_DESELECT");
    }

    public boolean validateAndShowAppLockActivity(Activity activity, String action) {
        // Widget configuration screens never get the lock screen. The lock shows when app lock is
        // on and either a session status is set, or over a second has passed with no session
        // eligible to start.
        boolean isOnboardingActivity = (activity instanceof WidgetConfigureActivityKotlin);
        boolean isEitherOnBoarding = ((activity instanceof ChecklistWidgetConfigureActivity) || isOnboardingActivity);
        long timeDifference = Math.abs(userPreferences.getAppResumeTime() - new Date().getTime());
        if ((userPreferences.getAppLockSessionStatus() || ((timeDifference > 1000) && !userPreferences.isEligibleToStartSession())) && userPreferences.isAppLockEnable()) {
            //AppLock Screen
            if (userPreferences.getCameraResume()) {
                // Returning from the camera consumes the flag, and within one second of the resume
                // time returns false so the lock is skipped. Every other path returns true.
                userPreferences.setCameraResume(false);
                if (timeDifference <= 1000) {
                    return false;
                }
            }
            if (!isEitherOnBoarding) {
                showAppLockActivity(action);
                // For multiple instances under lock mode, the session is marked expired and other
                // instances are told 500 ms later.
                if (UIOpenUtilExtensionKt.isMultiInstance(this) && userPreferences.isLockModeEnable()) {
                    userPreferences.setLockSessionExpired(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UIOpenUtilExtensionKt.sendMultiInstanceBroadCast(BaseActivity.this);
                        }
                    }, 500);
                }
            }
        }
        return true;
    }

    public void setActivityResultListener(IAMUtils.ActivityResultListener activityResultListener) {
        BaseActivity.activityResultListener = activityResultListener;
    }

    public void sendCurrentScreen() {
        if (uiOpenUtil != null) {
            uiOpenUtil.setCurrentScreen();
        }
    }

    public void showAppLockActivity(String action) {
        Analytics.INSTANCE.logEvent("APP_LOCK", "APPLOCK", "OPEN");
        // With the certain-time setting the lock screen starts plainly; otherwise it reuses an
        // existing instance, brings it forward and stays out of recents.
        if (userPreferences.getAppLockCertainTime()) {
            Intent intent = new Intent(this, AppLockActivity.class);
            intent.putExtra("isAppLock", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AppLockActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("isAppLock", true);
            startActivity(intent);
        }
    }

    public void refreshWidgetView() {
        // refreshes the note and checklist widgets
        int[] mAppWidgetIds = new int[]{getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)};
        Intent intent = new Intent(this, WidgetProviderNotes.class);
        intent.putExtra("isFromWidget", true);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
        sendBroadcast(intent);

        Intent checklistWidgetIntent = new Intent(this, ChecklistWidgetProvider.class);
        checklistWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(NoteBookApplication.getContext(), ChecklistWidgetProvider.class));
        checklistWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(checklistWidgetIntent);
    }

    public void setStatusBarColor(int color, boolean isCustomLaunch) {
        // Landscape tablets always use the fixed tablet colour. The bar shows a darker shade of
        // the chosen colour, drawn by the window after translucency is cleared.
        if (isTablet() && DisplayUtils.isLandscape(this))
            color = getResources().getColor(R.color.tablet_status_bar_color);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ColorUtil.getDarkerColor(color));
    }

    public void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setWindowBackgroundColor(int color) {
        // Skipped on tablets, where setForTabletDevices turns the window into a dialog;
        // setWindowBackgroundColorForAll applies the colour on every device.
        if (!isTablet()) {
            getWindow().setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    public void setWindowBackgroundColorForAll(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    public void showPermissionRedirectDialog(String title, boolean isFromWidget) {
        // The positive button opens this app's system settings page. When opened from a widget,
        // choosing either button or dismissing the dialog finishes the screen.
        AlertDialog alertDialog = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(this))
                .setMessage(title)
                .setPositiveButton(R.string.goto_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        if (isFromWidget) {
                            finish();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.COM_NOTEBOOK_CANCEL), (dialog, which) -> {
                    if (isFromWidget) {
                        finish();
                    }
                })
                .create();

        // Button text colours are set once the dialog is shown, because the buttons only exist
        // then: white in dark mode, black otherwise.
        alertDialog.setOnShowListener(dialogInterface -> {
            AlertDialog dialog = (AlertDialog) dialogInterface;
            int buttonColor;
            if (ThemeUtils.isDarkMode()) {
                buttonColor = Color.WHITE;
            } else {
                buttonColor = Color.BLACK;
            }
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(buttonColor);
            }
            if (negativeButton != null) {
                negativeButton.setTextColor(buttonColor);
            }
        });

        alertDialog.setOnDismissListener(dialogInterface -> {
            if (isFromWidget) {
                finish();
            }

        });
        alertDialog.show();


    }

    public void showAppLockActivityForResult(int requestCode, Object object, int action) {
        Analytics.INSTANCE.logEvent("APP_LOCK", "APPLOCK", "OPEN");
        boolean isLocked = false;
        // Without a recognised object, id stays -1 and nothing counts as locked. isLock is sent
        // only when the object is locked and lock mode is on.
        Long id = Long.valueOf(-1);
        if (object != null) {
            if (object instanceof ZNotebook) {
                ZNotebook zNotebook = (ZNotebook) object;
                id = zNotebook.getId();
                isLocked = zNotebook.isLocked();
            } else if (object instanceof ZNote) {
                ZNote zNote = (ZNote) object;
                id = zNote.getId();
                isLocked = zNote.isLocked();
            } else if (object instanceof ZNoteGroup) {
                ZNoteGroup zNoteGroup = (ZNoteGroup) object;
                id = zNoteGroup.getId();
                isLocked = zNoteGroup.getIsLocked();
            }
        }
        if (userPreferences.getAppLockCertainTime()) {
            Intent intent = new Intent(this, AppLockActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("isLock", isLocked && userPreferences.isLockModeEnable());
            intent.putExtra("actionType", action);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, requestCode);
        } else {
            // Without the certain-time setting, the screen is snapshotted before the lock opens.
            // When content has no width yet, the snapshot and launch wait for the first layout.
            View content = findViewById(android.R.id.content);
            if (content.getWidth() > 0) {
                new LockBgSaveUtil(this).captureAndSaveBg(content, false, false);
                Intent intent = new Intent(this, AppLockActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isLock", isLocked && userPreferences.isLockModeEnable());
                intent.putExtra("actionType", action);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, requestCode);
            } else {
                Long finalId = id;
                boolean finalIsLocked = isLocked;
                content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        new LockBgSaveUtil(BaseActivity.this).captureAndSaveBg(content, false, false);
                        Intent intent = new Intent(BaseActivity.this, AppLockActivity.class);
                        intent.putExtra("id", finalId);
                        intent.putExtra("isLock", finalIsLocked && userPreferences.isLockModeEnable());
                        intent.putExtra("actionType", action);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivityForResult(intent, requestCode);
                    }
                });
            }
        }
    }

    public void showAudioRecordDialog(long notebookId, long noteGroupId) {
        // Without a microphone, or while the audio head service is recording, a toast is shown
        // instead. The result uses request code 1029, which verifyIsNeedToAddCount reads.
        if (NUtils.hasMicrophone(this)) {
            if (NoteBookApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
                Toast.makeText(this, getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, AudioNoteActivity.class);
                intent.putExtra("notebookId", notebookId);
                intent.putExtra("noteGroupId", noteGroupId);
                intent.putExtra("noteAudioRecord", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 1029);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            }
        } else {
            Toast.makeText(this, R.string.no_mic_found, Toast.LENGTH_SHORT).show();
        }
    }

    public void showSmartCardAlert(SmartCardAlertDialog.SmartCardAlertListener listener) {
        new SmartCardAlertDialog(this, listener);
    }

    /**
     * Receives the type 1001 broadcasts that onStart's session communicator sends on this action.
     */
    public void registerForLockResponse(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter("com.zoho.notebook.lock.session.resultBroadcast"));
    }

    /**
     * Unregistering a receiver that was never registered is caught and logged, not thrown.
     */
    public void unRegisterForLockResponse(BroadcastReceiver receiver) {
        try {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void registerForAppLockResponse(BroadcastReceiver receiver) {

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter("com.zoho.notebook.applock.session.resultBroadcast"));
    }

    public void unRegisterForAppLockResponse(BroadcastReceiver receiver) {
        try {


            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Start eligibility is always cleared. The service is cancelled and locked notes refreshed,
     * action -1 with callback, only if the session was not already expired, so repeated calls do
     * nothing further.
     */
    public void setLockSessionIsExpire() {
        userPreferences.setEligibleToStartSession(false);
        if (!userPreferences.isLockSessionExpired()) {
            LockUtils.INSTANCE.cancelSessionService();
            userPreferences.setLockSessionExpired(true);
            markDirtyForLockedNotes(true, false, -1);
        }
    }

    /**
     * Same as setLockSessionIsExpire, but the refresh uses action 1 and no broadcast callback.
     */
    public void setLockSessionIsExpireWithoutCallBack() {
        userPreferences.setEligibleToStartSession(false);
        if (!userPreferences.isLockSessionExpired()) {
            LockUtils.INSTANCE.cancelSessionService();
            userPreferences.setLockSessionExpired(true);
            markDirtyForLockedNotes(false, false, 1);
        }
    }

    public void setLatandLong(ZNote zNote) {
        // Nothing happens when the location feature is disabled or the note is null.
        if (PaidFrameworkUtils.getInstance().isFeatureMarkedAsDisabled("com.zoho.notebook.location")) {
            return;
        }
        if (zNote == null) {
            return;
        }
        try {
            if (checkLocationPermissions()) {
                setLocationAndSaveTheNote(zNote);
            } else {
                // The permission is asked only if the dialog has never been shown and both GPS and
                // network providers are on. A denial shows the settings dialog once and records
                // that it was shown.
                if (appPreferences.getLocationDialog()) {
                    Log.d("TAG", "Already showed permission dialog");
                } else {
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        requestPermissionOnce(new RequestPermissionListener() {
                            @Override
                            public void onRequestResult(boolean granted) {
                                if (granted) {
                                    setLocationAndSaveTheNote(zNote);

                                } else {
                                    if (!appPreferences.getLocationDialog()) {
                                        appPreferences.setLocationDialog(true);
                                        showPermissionRedirectDialog(getResources().getString(R.string.location), false);
                                    }
                                }
                            }
                        }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Reads the current position through the data helper and saves the note with it at once.
     */
    private void setLocationAndSaveTheNote(ZNote zNote) {
        LocationInfo locationInfo = getZNoteDataHelper().getCurrentLatitudeLongitude((Activity) this);
        zNote.setLatitude(locationInfo.latitude);
        zNote.setLongitude(locationInfo.longitude);
        getZNoteDataHelper().saveNote(zNote);
    }

    public boolean saveTitle(ZNote zNote, String displayingTitle) {
        // Empty titles on either side become the untitled string before comparing. For example,
        // old "" and new "  " both become untitled, so nothing is saved and false is returned.
        String newTitle = parseTitle(displayingTitle);
        if (TextUtils.isEmpty(newTitle)) {
            newTitle = getResources().getString(R.string.COM_NOTEBOOK_UNTITLED);
        }
        String oldTitle = zNote.getTitle();
        if (TextUtils.isEmpty(oldTitle)) {
            oldTitle = getResources().getString(R.string.COM_NOTEBOOK_UNTITLED);
        }

        if (TextUtils.isEmpty(oldTitle) || (!TextUtils.isEmpty(oldTitle) && !oldTitle.equals(newTitle))) { //saves notetitle if content has changed
            zNote.setTitle(newTitle);
            // A constructive sync status of 2 is kept; any other becomes 4. The note is marked
            // dirty, its snapshot regenerated, and view and search data updated asynchronously.
            if (zNote.getConstructiveSyncStatus() != 2) {
                zNote.setConstructiveSyncStatus(4);
            }
            zNote.setDirty(true);
            zNote.setShouldGenerateSnapshot(true);
            getZNoteDataHelper().saveNote(zNote);
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(),zNote);
            return true;
        } else {
            return false;
        }
    }

    public void cancelAllReminders() {
        // Starts the cancel service only when it is not already running, so repeated calls do not
        // start a second copy.
        if (!isMyServiceRunning(ZCancelAllReminderService.class)) {
            startService(new Intent(this, ZCancelAllReminderService.class));
        }
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            // A match needs both the class name and this app's uid, so a service with the same
            // name in another process does not count.
            if (serviceClass.getName().equals(serviceInfo.service.getClassName()) && serviceInfo.uid == getApplicationInfo().uid) {
                return true;
            }
        }
        return false;
    }

    public boolean isNeedToDoReverseAction(Object object) {
        boolean isLocked;
        if (object instanceof ZNotebook) {
            isLocked = ((ZNotebook) object).isLocked();
        } else if (object instanceof ZNote) {
            isLocked = ((ZNote) object).isLocked();
        } else if (object instanceof ZNoteGroup) {
            isLocked = ((ZNoteGroup) object).getIsLocked();
        } else {
            isLocked = false;
        }
        // True only for a locked object that UIOpenUtil says needs no lock screen; objects of
        // other types are treated as unlocked.
        return isLocked && !uiOpenUtil.isNeedToShowLockActivity(object);
    }

    public boolean isImageAccessAvailable(Intent intent) {
        if (!NUtils.hasMarshmallow()) {
            return true;
        }
        // With clip data, the first URI that opens returns true and one that fails returns false.
        // A null item ends the scan; no readable URI returns false without a toast.
        if (intent.getClipData() != null) {
            ClipData clipData = intent.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                if (item == null) {
                    break;
                }
                Uri uri = item.getUri();
                if (uri != null) {
                    InputStream inputStream;
                    try {
                        inputStream = getContentResolver().openInputStream(uri);
                    } catch (Exception e) {
                        return false;
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            Log.logException(e);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        try {
            // When cropping was on, the data is replaced with the temporary storage file before
            // opening. An unreadable or null stream shows a toast and returns false.
            if (intent.getExtras() != null && intent.getExtras().getBoolean("imageCropEnabled", false)) {
                intent.setData(Uri.fromFile(StorageUtils.getInstance().getFileFromTemporaryStoragePath()));
            }
            InputStream inputStream = getContentResolver().openInputStream(intent.getData());
            if (inputStream != null) {
                inputStream.close();
                return true;
            }
            Toast.makeText(this, R.string.unable_to_access_image, Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception e) {
            Log.logException(e);
            Toast.makeText(this, R.string.unable_to_access_image, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void exportImageNoteAsPdf(ArrayList<String> pathList, int option, String noteTitle, PdfConversionListener conversionListener) {
        // A null list exports nothing. Without storage permission, the export runs once read
        // access is granted; a denial shows the settings dialog.
        if (pathList == null) {
            return;
        }
        if (checkStoragePermissions()) {
            exportSingleImagePerPageAsPdf(pathList, option, noteTitle, conversionListener);
        } else {
            requestPermissionWithRationale(granted -> {
                if (granted) {
                    exportSingleImagePerPageAsPdf(pathList, option, noteTitle, conversionListener);
                } else {
                    showPermissionRedirectDialog(getResources().getString(R.string.storage), false);
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, 1);
        }
    }

    private void exportSingleImagePerPageAsPdf(ArrayList<String> pathList, int option, String noteTitle, PdfConversionListener conversionListener) {
        // The dialog stays up during generation and closes in onPostExecute before the listener
        // gets the path, which is null when generation failed.
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppProgressDialogTheme, false);
        progressDialog.show();
        PdfGenerator pdfGenerator = new PdfGenerator(this);
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                String pdfPath = null;
                try {
                    // The PDF is named after the note title in the storage root. On failure, a
                    // null path is returned.
                    pdfPath = StorageUtils.getInstance().getStoragePath() + File.separator + noteTitle + ".pdf";
                    pdfGenerator.generatePDF(pathList, new File(pdfPath));
                } catch (Exception e) {
                    Log.logException(e);
                    pdfPath = null;
                }
                return pdfPath;
            }

            @Override
            public void onPostExecute(String pdfPath) {
                progressDialog.dismiss();
                if (conversionListener != null) {
                    conversionListener.pdfConversionCompleted(pdfPath, noteTitle);
                }
                super.onPostExecute(pdfPath);
            }
        }.execute();
    }

    private Bitmap decodeFile(File file, int requiredWidth, int requiredHeight) {
        // Decoding happens in two passes: a bounds-only pass reads the size, and the sample size
        // from ImageUtil, rounded by BitmapUtils, downsamples the real decode. A missing file logs
        // and returns null.
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            boundsOptions.inMutable = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, boundsOptions);
            for (int scale = 1; boundsOptions.outWidth / scale / 2 >= requiredWidth && boundsOptions.outHeight / scale / 2 >= requiredHeight; scale *= 2) {
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = BitmapUtils.getNearestInSampleSize(ImageUtil.calculateInSampleSize(boundsOptions, requiredWidth, requiredHeight));
            decodeOptions.inMutable = true;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, decodeOptions);
        } catch (FileNotFoundException e) {
            NoteBookApplication.logException(e);
            return null;
        }
    }

}
