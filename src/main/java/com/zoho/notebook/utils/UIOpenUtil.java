/*
 * Turns requests to open notes, note groups, tags and links into Android activity launches, and
 * passes sync work either to the application's sync use case or to a bound sync service. A note
 * opens through a chain of calls: openNote reloads the note and checks trash, lock and format
 * support; it works out an access mode from sharing records; performOpenNote records the view,
 * queues a sync and decrypts if needed; performAction logs analytics before the extension
 * functions in UIOpenUtilExtensionKt open the card. Each instance holds the host activity, lazily
 * built helpers, a cloud adapter that receives sync responses and a list of commands held until
 * the sync service binds. Commands sent through the communicator can only go out directly after
 * bindSyncCommunicator has run with registration enabled. Until then, failed sends wait in
 * pendingCommands and are flushed in onServiceBound.
 */
package com.zoho.notebook.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obvotec.usecase.ZUiSyncUseCase;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.AddNoteActivity;
import com.zoho.notebook.activities.AppLockActivity;
import com.zoho.notebook.activities.AudioNoteActivity;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.CheckNoteActivity;
import com.zoho.notebook.activities.FileCardActivity;
import com.zoho.notebook.activities.FlightCardActivity;
import com.zoho.notebook.activities.ImageNoteActivity;
import com.zoho.notebook.activities.ReminderActivity;
import com.zoho.notebook.activities.SmartCardActivity;
import com.zoho.notebook.activities.WidgetLaunchActivityNotes;
import com.zoho.notebook.bookmarkcard.activity.BookmarkNotesActivity;
import com.zoho.notebook.contactcard.activities.ContactCardActivity;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.handdraw.HandDrawActivity;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType;
import com.zoho.notebook.nb_core.sync.SyncType;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.DecryptionEndListener;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp;
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncCommunicator;
import com.zoho.notebook.nb_sync.sync.UrlDownloadIntentService;
import com.zoho.notebook.nb_sync.sync.UrlDownloadServiceCommunicator;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import com.zoho.notebook.passwordcard.PasswordCardActivity;
import com.zoho.notebook.pip.PipConstants;
import com.zoho.notebook.tags.TagGroupActivity;
import com.zoho.notebook.traincard.TrainCardActivity;
import com.zoho.notebook.unsupportednote.UnsupportedNoteActivity;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.syncmanager.DbUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class UIOpenUtil {
    /**
     * Host activity used for every launch, toast and result in this class. It stays null with the
     * no-argument constructor, so any method that starts an activity, shows a toast or reads a
     * view needs an instance built with an activity.
     */
    protected Activity mActivity;
    /**
     * Receives status responses and incoming sync packets from the sync and download services.
     * Until setCloudAdapter supplies one, message codes 2, 4 and 5 are received but ignored.
     */
    private CloudAdapter cloudAdapter;
    private AccountUtil mAccountUtil;
    private ZNoteDataHelper mNoteDataHelper;
    private ZSyncCapsuleHelper mSyncCapsuleHelper;
    private SyncCommunicator syncCommunicator;
    /**
     * Gate for bindSyncCommunicator and setCurrentScreen. It is false by default, so nothing binds
     * or pings until setCanRegisterSyncCommunicator(true) is called.
     */
    private boolean canRegisterSyncCommunicator;
    /**
     * Set to the operation name on each bindSyncCommunicator call. openSelectedNote later passes
     * it as the screen name for analytics, so it is null if no bind has happened yet.
     */
    private String screenName;
    /**
     * Access level sent in ping requests, both when the service binds and from setCurrentScreen.
     * It is 0 until setPingLevel changes it.
     */
    private int pingLevel;
    /**
     * Capsules that could not be sent through the communicator because it was missing or reported
     * failure. Only sendSyncCommand(CloudSyncPacket) and sendSyncCommandForTag add to it.
     * onServiceBound drains it in insertion order.
     */
    private final List<ZSyncCapsule> pendingCommands = new ArrayList<>();

    /**
     * Registers this instance with the application through setUiOpenUtils as soon as it is built.
     * This includes the extra instance that openNoteInNewWindow creates for the same activity.
     */
    public UIOpenUtil(final Activity activity) {
        this.mActivity = activity;
        NoteBookBaseApplication.getInstance().setUiOpenUtils(this);
    }

    /**
     * Leaves the activity null and does not register with the application. Only the sync paths
     * that never touch the activity are usable from such an instance.
     */
    public UIOpenUtil() {}

    /**
     * Common sink for almost every logged-in sync request in this class. If the application has no
     * sync use case yet, the capsule is dropped here and is not added to pendingCommands.
     */
    private void addNewSyncItem(ZSyncCapsule zSyncCapsule) {
        ZUiSyncUseCase uiSyncUseCase = NoteBookApplication.getInstance().getUiSyncUseCase();
        if (uiSyncUseCase != null) {
            uiSyncUseCase.addNewSyncItem(zSyncCapsule);
        }
    }

    /**
     * Builds the extras for a brand-new note: id 0, the target group and notebook, and a fixed
     * access mode. Only the five editor types in the switch get actionType and REQUEST_CODE. For
     * example, "note/audio" gets neither, so startNoteActivity reads REQUEST_CODE as the Bundle
     * default of 0.
     */
    private Bundle getNewNoteBundle(String noteType, long noteGroupId, long notebookId) {
        Bundle mBundle = new Bundle();
        mBundle.putLong("noteGroupId", noteGroupId);
        mBundle.putLong("notebookId", notebookId);
        mBundle.putInt("accessMode", 805306368);
        mBundle.putLong("id", 0);
        // A switch on a null String throws NullPointerException, so noteType must be non-null.
        switch (noteType) {
            case "note/text":
            case "note/mixed":
            case "note/checklist":
            case "note/sketch":
            case "note/password":
                mBundle.putInt("actionType", 1010);
                mBundle.putInt("REQUEST_CODE", 1004);
                break;

        }
        return mBundle;
    }

    /**
     * Created on first use and then reused for every login check in the sync methods.
     */
    public AccountUtil getAccountUtil() {
        if (mAccountUtil == null) {
            mAccountUtil = new AccountUtil();
        }
        return mAccountUtil;
    }

    /**
     * Fetched from the application once and cached. If the application returns null, the next call
     * asks again.
     */
    public ZNoteDataHelper getZNoteDataHelper() {
        if (mNoteDataHelper == null) {
            mNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mNoteDataHelper;
    }

    /**
     * Built on first use with whatever mActivity holds at that moment, together with the shared
     * note data helper.
     */
    public ZSyncCapsuleHelper getSyncCapsuleHelper() {
        if (mSyncCapsuleHelper == null) {
            mSyncCapsuleHelper = new ZSyncCapsuleHelper(mActivity, getZNoteDataHelper());
        }
        return mSyncCapsuleHelper;
    }

    /**
     * Works out the mode a shared note opens with. It gathers share records for the note itself
     * (first argument 1 with the note id), for its group and every ancestor group (2 with group
     * ids) and for its notebook (3 with the notebook id). Each permission is mapped to an integer
     * code and the largest code is returned.
     */
    private int getNoteOpenAccessMode(ZNote zNote) {
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        ArrayList<ZSharedLookUp> sharedLookUpsForAccessMode = new ArrayList<>();

        List<ZSharedLookUp> listForModelId = privateShareDataHelper.getShareLookUpForModelId(1, zNote.getId());
        if (listForModelId != null) {
            sharedLookUpsForAccessMode.addAll(listForModelId);
        }

        // The note's own group is looked up before the loop, because the loop only adds the
        // parents it climbs to.
        listForModelId = privateShareDataHelper.getShareLookUpForModelId(2, zNote.getNotegroupId());
        if (listForModelId != null && !listForModelId.isEmpty()) {
            sharedLookUpsForAccessMode.addAll(listForModelId);
        }
        long currentNoteGroupId = zNote.getNotegroupId();
        // Climbs parent links until a group is missing or has no positive parent id. For example,
        // a note in group 7 whose parent is 3, and 3 has parent 0: group 7 is read above, 3 is
        // read in the loop, then the loop breaks at group 3.
        while (currentNoteGroupId > 0) {
            ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForId(currentNoteGroupId);
            if (noteGroup != null && noteGroup.getParentId() > 0) {
                currentNoteGroupId = noteGroup.getParentId();
            } else {
                break;
            }
            listForModelId = privateShareDataHelper.getShareLookUpForModelId(2, currentNoteGroupId);
            if (listForModelId != null && !listForModelId.isEmpty()) {
                sharedLookUpsForAccessMode.addAll(listForModelId);
            }
        }

        listForModelId = privateShareDataHelper.getShareLookUpForModelId(3, zNote.getNotebookId());
        if (listForModelId != null) {
            sharedLookUpsForAccessMode.addAll(listForModelId);
        }
        // With no share records at all, the note gets the same code that unknown permissions get
        // below.
        if (sharedLookUpsForAccessMode.isEmpty()) {
            return 256;
        } else {
            ArrayList<Integer> mPermitList = new ArrayList<>();
            for (ZSharedLookUp zSharedLookUp : sharedLookUpsForAccessMode) {
                switch (zSharedLookUp.getPermission()) {
                    case "READ_AND_COMMENT":
                        mPermitList.add(4096);
                        break;
                    case "READ_WRITE":
                        mPermitList.add(1048832);
                        break;
                    case "WRITE_DELETE":
                        mPermitList.add(268435456);
                        break;
                    case "CO_OWNER":
                        mPermitList.add(536870912);
                        break;
                    // Any permission string not listed falls back to the lowest code, the same one
                    // used when there is no sharing.
                    default:
                        mPermitList.add(256);
                        break;
                }
            }
            // Collections.max uses natural integer order, so the numerically largest code wins.
            // For example, READ_AND_COMMENT on the note plus CO_OWNER on its notebook gives
            // max(4096, 536870912) = 536870912.
            return Collections.max(mPermitList);
        }
    }

    /**
     * Fallback screen for notes that fail validation even when smart types are ignored. It is
     * started with plain startActivity, so no result comes back to the host.
     */
    private void openUnknownNoteType(long id) {
        Intent intent = new Intent(mActivity, UnsupportedNoteActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    /**
     * Both conditions are needed: lock mode must be on and the lock session must have expired.
     * While the session is still valid, locked items open without a prompt.
     */
    public boolean isEligiblePrefForShowLock() {
        return NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()
                && NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable();
    }

    /**
     * Checks only the note's notebook. It returns false when the note has no notebook id or the
     * notebook cannot be found.
     */
    public boolean isNoteBookLocked(ZNote zNote) {
        if (zNote.getNotebookId() != null) {
            ZNotebook zNotebook = getZNoteDataHelper().getNoteBookForId(zNote.getNotebookId());
            if (zNotebook != null) {
                return zNotebook.isLocked();
            }
        }
        return false;
    }

    /**
     * Takes the lock flag from the object itself. A note also inherits a lock from its notebook,
     * but not from its group. Null or any other type counts as unlocked. The result is true only
     * when the preferences also call for a lock screen.
     */
    public boolean isNeedToShowLockActivity(Object object) {
        boolean isLock = false;
        if (object != null) {
            if (object instanceof ZNotebook) {
                ZNotebook zNotebook = (ZNotebook) object;
                isLock = zNotebook.isLocked();
            } else if (object instanceof ZNote) {
                ZNote zNote = (ZNote) object;
                isLock = zNote.isLocked();

                if (!isLock) {
                    isLock = isNoteBookLocked(zNote);
                }
            } else if(object instanceof ZNoteGroup) {
                ZNoteGroup zNoteGroup = (ZNoteGroup) object;
                isLock = zNoteGroup.getIsLocked();
            }
        }
        return isLock && isEligiblePrefForShowLock();
    }

    /**
     * Returns false at the first check that fails, in this order: note type unknown to this build,
     * ZNML version above 1, note type version newer than its template, and finally (only when
     * validateSmartNotes is set) an unsupported smart template. openNote calls it with true and
     * then false, so a note that fails only the smart check still opens as a plain note.
     */
    private boolean validateNoteForCurrentVersion(ZNote zNote, boolean validateSmartNotes) {
        if (!ZNoteType.isNoteTypeSupported(zNote.getZNoteTypeTemplate().getType())) {
            Log.d("Notes", "Note Type not compatible: " + zNote.getZNoteTypeTemplate().getType());
            // Besides rejecting the note, an unsupported type triggers a request for the note's
            // details through the sync use case.
            NoteBookApplication.getInstance().getUiSyncUseCase().getNoteDetails(zNote.getId());
            return false;
        } else if (zNote.getZnmlVersion() > 1L) {
            Log.d("Notes", "ZNML version not compatible");
            return false;
        } else if (zNote.getTypeVersion() > zNote.getZNoteTypeTemplate().getVersion()) {
            Log.d("Notes", "Note Type version not compatible");
            return false;
        } else if (validateSmartNotes && zNote.getSmartTemplateId() != 0) {
            // A non-zero smartTemplateId whose template is missing counts as unsupported.
            ZSmartTypeTemplate zSmartTypeTemplate = getZNoteDataHelper().getZSmartTypeTemplateForId(zNote.getSmartTemplateId());
            return zSmartTypeTemplate != null && ZSmartType.isSmartTypeSupported(zSmartTypeTemplate.getType());
        }
        return true;
    }

    /**
     * Starts the app lock screen for a result on the given activity; the intent is built with the
     * application context. isFromWidget is true when the launcher is the widget or reminder
     * activity. isLock reaches the lock screen as true only while lock mode is enabled. The
     * clear-top, single-top and reorder flags are added only on request, and NO_ANIMATION is
     * always added.
     */
    private void startAppLockActivityForResult(BaseActivity activity,
                                               Long id,
                                               boolean isLock,
                                               boolean isNeedClearTop,
                                               int actionType,
                                               int requestCode) {
        Intent lockIntent = new Intent(NoteBookApplication.getInstance().getApplicationContext(), AppLockActivity.class);
        lockIntent.putExtra("id", id);
        lockIntent.putExtra("shup", "");
        lockIntent.putExtra("actionType", actionType);
        lockIntent.putExtra("isFromWidget", activity instanceof WidgetLaunchActivityNotes ||
                activity instanceof ReminderActivity);
        lockIntent.putExtra("isLock", isLock && NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable());
        if (isNeedClearTop) {
            lockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(lockIntent, requestCode);
    }

    /**
     * Short form that asks for the clear-top flags and treats the caller as something other than
     * the export screen.
     */
    public void showAppLockActivityForResult(final BaseActivity activity, final int requestCode, Object object,
                                             final int actionType) {
        showAppLockActivityForResult(activity, requestCode, object, actionType, true, false);
    }

    /**
     * Resolves the object's id and lock flag (id -1 and unlocked for null or other types), then
     * launches AppLockActivity. When getAppLockCertainTime is set, it launches at once. Otherwise
     * LockBgSaveUtil.captureAndSaveBg first runs on the content view off the main thread, and the
     * launch happens in onPostExecute. An analytics event is logged on every call.
     */
    public void showAppLockActivityForResult(final BaseActivity activity, final int requestCode,  Object object,
                                             final int actionType, final boolean isNeedClearTop, final boolean isFromExportScreen) {
        Analytics.INSTANCE.logEvent("APP_LOCK", "APPLOCK", "OPEN");
        Long objId = -1L;
        final boolean isLock;
        if (object != null) {
            if (object instanceof ZNotebook) {
                ZNotebook zNotebook = (ZNotebook) object;
                isLock = zNotebook.isLocked();
                objId = zNotebook.getId();
            } else if (object instanceof ZNote) {
                ZNote zNote = (ZNote) object;
                isLock = zNote.isLocked();
                objId = zNote.getId();
            } else if(object instanceof ZNoteGroup) {
                ZNoteGroup noteGroup = (ZNoteGroup) object;
                isLock = noteGroup.getIsLocked();
                objId = noteGroup.getId();
            }else {
                isLock = false;
            }
        } else {
            isLock = false;
        }

        if (NoteBookBaseApplication.getInstance().getUserPreferences().getAppLockCertainTime()) {
            startAppLockActivityForResult(activity, objId, isLock, isNeedClearTop, actionType, requestCode);
        } else {
            final Long id = objId;
            // The content view comes from mActivity, not from the activity argument; only the
            // launch itself uses the argument.
            final View content = mActivity.findViewById(android.R.id.content);
            int width = content.getWidth();
            // A width above zero means the content view has been laid out, so the capture step can
            // run now.
            if (width > 0) {
                // onPostExecute runs on the main thread after the background step, so the lock
                // screen always starts after the capture has finished.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... o) {
                        // From the export screen the capture is skipped, but the launch still goes
                        // through the AsyncTask.
                        if (!isFromExportScreen) {
                            LockBgSaveUtil util = new LockBgSaveUtil(activity);
                            util.captureAndSaveBg(content, false, false);
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        startAppLockActivityForResult(activity, id, isLock, isNeedClearTop, actionType, requestCode);
                    }
                }.execute();
            } else {
                // Before the first layout the view has no size, so the work waits for the next
                // global layout pass.
                content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the capture and launch happen
                        // once, not on every later layout pass.
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... o) {
                                if (!isFromExportScreen) {
                                    LockBgSaveUtil util = new LockBgSaveUtil(activity);
                                    util.captureAndSaveBg(content, false, false);
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                startAppLockActivityForResult(activity, id, isLock, isNeedClearTop, actionType, requestCode);
                            }
                        }.execute();
                    }
                });
            }
        }
    }

    /**
     * Maps a note type string to the activity that shows it; any unlisted type maps to
     * UnsupportedNoteActivity. A null return means no activity can be started yet, and
     * startNoteActivity answers that with an error toast.
     */
    public Class<?> getNoteClassName(String type) {
        switch (type) {
            case "note/checklist": {
                return CheckNoteActivity.class;
            }
            case "note/text":
            case "note/mixed": {
                return AddNoteActivity.class;
            }
            case "note/audio": {
                return AudioNoteActivity.class;
            }
            case "note/image": {
                return ImageNoteActivity.class;
            }
            case "note/sketch": {
                return HandDrawActivity.class;
            }
            case "note/password": {
                return PasswordCardActivity.class;
            }

            case "note/video":
            case "note/file": {
                return FileCardActivity.class;
            }

            // Document notes live in the "Scanner" dynamic module, so the class is loaded by name
            // only when that module is installed.
            case "note/document": {
                try {
                    if (new DynamicModuleManager(mActivity).isModuleInstalled("Scanner")) {
                        return Class.forName("com.zoho.notebook.scanner.documentcard.DocumentActivity");
                    } else {
                        // The install runs asynchronously while this call returns null. On
                        // completion, the host finishes with RESULT_OK and a restartActivity extra
                        // so that its caller can reopen it. Errors show the message only when it
                        // is non-empty.
                        new DynamicModuleManager(mActivity).installModule("Scanner", new DynamicModuleManager.ModuleInstallationListener() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent();
                                intent.putExtra("restartActivity", true);
                                mActivity.setResult(Activity.RESULT_OK, intent);
                                mActivity.finish();
                            }

                            @Override
                            public void onError(@NonNull String msg) {
                                if (!TextUtils.isEmpty(msg)) {
                                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, false);
                        return null;
                    }
                } catch (ClassNotFoundException e) {
                    Log.logException(e);
                    return null;
                }
            }

            case "note/contact": {
                return ContactCardActivity.class;
            }

            case "note/bookmark": {
                return BookmarkNotesActivity.class;
            }

            default: {
                return UnsupportedNoteActivity.class;
            }
        }
    }

    /**
     * Maps a smart template type to its activity. Any type not listed, including null-free but
     * unknown strings, maps to UnsupportedNoteActivity.
     */
    public Class<?> getSmartClassName(String type) {
        switch (type) {
            case "recipe": {
                return SmartCardActivity.class;
            }

            case "flightreservation": {
                return FlightCardActivity.class;
            }

            case "trainreservation": {
                return TrainCardActivity.class;
            }

            case "bookmark": {
                return BookmarkNotesActivity.class;
            }

            default: {
                return UnsupportedNoteActivity.class;
            }
        }
    }

    /**
     * Does nothing until bindSyncCommunicator has created the communicator.
     */
    public void sendRemoveMessagesCommand() {
        if (syncCommunicator != null) {
            syncCommunicator.sendRemoveMessagesCommand();
        }
    }

    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        this.canRegisterSyncCommunicator = canRegisterSyncCommunicator;
    }

    /**
     * Sends sync type 918 through the (int, long) overload, with pingLevel widened to the model
     * id, and then a ping at the same level. Both happen only when registration is enabled.
     */
    public void setCurrentScreen() {
        if (canRegisterSyncCommunicator) {
            sendSyncCommand(918,pingLevel);
            sendPingCommand(pingLevel);
        }
    }

    public void sendStatusCheck(boolean sendCheck) {
        if (syncCommunicator != null) {
            syncCommunicator.sendStatusCheck(sendCheck);
        }
    }

    /**
     * An empty operation name does not send anything. Instead it asks the sync manager for items
     * at CHECK_FOR_SYNC_CHANGES priority. Otherwise the packet is sent directly. If there is no
     * communicator or the send returns false, the packet is wrapped in a capsule and kept for
     * onServiceBound.
     */
    public void sendSyncCommand(CloudSyncPacket cloudSyncPacket) {
        if (TextUtils.isEmpty(cloudSyncPacket.getOperationName())) {
            NoteBookApplication.getInstance().getUiSyncUseCase().getSyncManager().getSyncItems(DbUtil.Priority.CHECK_FOR_SYNC_CHANGES);
            return;
        }

        boolean syncSuccess = false;
        if (syncCommunicator != null) {
            syncSuccess = syncCommunicator.sendSyncCommand(cloudSyncPacket);
        }

        if (!syncSuccess) {
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
            pendingCommands.add(zSyncCapsule);
        }
    }

    /**
     * When logged in, types found in SERVICE_OPERATIONS or ONLY_ONLINE_OPERATIONS return without
     * doing anything. Any other type becomes a capsule with start index -1 and priority 40, queued
     * through the sync use case. When logged out, every type, even a listed one, goes to
     * SyncCommandUtils.sendDriveSyncCommand.
     */
    public void sendSyncCommand(int type, long id, boolean isRobot) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(isRobot);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject("");
            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
        }
    }

    /**
     * Same logged-in path as the three-argument form. When logged out, types 801 and 802 start
     * UrlDownloadIntentService with the type and id, and then bind a download communicator under
     * operationName to receive its replies. Any other type goes to the drive sync command.
     */
    public void sendSyncCommand(int type, long id, boolean isRobot, String operationName) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(isRobot);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject("");
            addNewSyncItem(zSyncCapsule);
        } else {
            if (type == 801 || type == 802) {
                Intent intent = new Intent(mActivity, UrlDownloadIntentService.class);
                intent.putExtra("syncType", type);
                intent.putExtra("id", id);
                mActivity.startService(intent);
                UrlDownloadServiceCommunicator communicator = new UrlDownloadServiceCommunicator(mActivity, new UrlDownloadServiceCommunicator.ComListener() {
                    @Override
                    public void onMessage(Message message) {
                        // Only message code 2 is handled. It carries a sync packet that is passed
                        // to the UI packet handler together with the current cloud adapter and
                        // sync communicator. The capsule built here just carries the packet from
                        // the bundle into the handler. Without a cloud adapter, the message is
                        // ignored.
                        switch (message.what) {
                            case 2: {
                                if (cloudAdapter != null) {
                                    Bundle bundle = message.getData();
                                    int type = bundle.getInt("syncType", -1);
                                    long id = bundle.getLong("id", -1);
                                    Serializable serializable = bundle.getSerializable("object");
                                    CloudSyncPacket cloudSyncPacket = (CloudSyncPacket) bundle.getSerializable("syncPacket");
                                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                    zSyncCapsule.setSyncType(type);
                                    zSyncCapsule.setModelId(id);
                                    zSyncCapsule.setSyncObject(serializable);
                                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                    if (cloudAdapter != null) {
                                        NoteBookApplication.getInstance().getCloudSyncPacketHandlerForUI()
                                                .handle(mActivity, cloudAdapter, (CloudSyncPacket) zSyncCapsule.getCloudSyncPacket(), syncCommunicator);
                                    }
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onServiceBound() {

                    }
                }, true);
                communicator.bindService(operationName);
            } else {
                SyncCommandUtils.sendDriveSyncCommand(type, id);
            }
        }
    }

    /**
     * Packs the launch properties for a note screen. additionalBundle is merged last, so its keys
     * override the values above. For example, if the caller's bundle holds accessMode 4096 and 256
     * is passed in, the result keeps 4096.
     */
    public Bundle getExtraPropBundle(boolean setGenerateSnap, boolean isFromWidget, String screenName, int fromX, int fromY, int radius, int accessMode, Bundle additionalBundle) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("setGenerateSnap", setGenerateSnap);
        mBundle.putBoolean("isFromWidget", isFromWidget);
        mBundle.putString("screenName", screenName);
        mBundle.putInt("x", fromX);
        mBundle.putInt("y", fromY);
        mBundle.putInt("radius", radius);
        mBundle.putInt("accessMode", accessMode);
        if (additionalBundle != null) {
            mBundle.putAll(additionalBundle);
        }
        return mBundle;
    }

    /**
     * Builds the extras for opening a stored note. The caller's bundle is merged after the
     * explicit copies, so any key it holds wins. The accessMode default of 1048832 matters only
     * when mBundle lacks that key. A null notebook id is simply left out.
     */
    public Bundle getExistingNoteBundle(ZNote zNote, Bundle mBundle) {
        Bundle bundle = new Bundle();
        bundle.putLong("noteGroupId", zNote.getNotegroupId());
        if (zNote.getNotebookId() != null) {
            bundle.putLong("notebookId", zNote.getNotebookId());
        }
        bundle.putLong("id", zNote.getId());
        bundle.putLong("structuredContentid", zNote.getStructuredContentId());
        bundle.putBoolean("setGenerateSnap", mBundle.getBoolean("setGenerateSnap"));
        bundle.putBoolean("isFromWidget", mBundle.getBoolean("isFromWidget"));
        bundle.putInt("x", mBundle.getInt("x"));
        bundle.putInt("y", mBundle.getInt("y"));
        bundle.putInt("radius", mBundle.getInt("radius"));
        bundle.putBoolean("isLinkCard", mBundle.getBoolean("isLinkCard", false));
        bundle.putInt("accessMode", mBundle.getInt("accessMode", 1048832));
        bundle.putAll(mBundle);
        // Smart notes get a single request code whatever their base type. Other notes get an
        // action type and request code per type. An unlisted type such as "note/bookmark" gets
        // neither, unless mBundle already carries them.
        if (getZNoteDataHelper().isSmartDataSupported(zNote)) {
            bundle.putInt("REQUEST_CODE", 1050);
        } else {
            switch (zNote.getZNoteTypeTemplate().getType()) {
                case "note/text":
                    bundle.putInt("actionType", 1013);
                    bundle.putInt("REQUEST_CODE", 1015);
                    break;
                case "note/mixed":
                    bundle.putInt("actionType", 1013);
                    bundle.putInt("REQUEST_CODE", 1015);
                    break;
                case "note/audio":
                    bundle.putInt("REQUEST_CODE", 1029);
                    break;
                case "note/image":
                    bundle.putInt("REQUEST_CODE", 1016);
                    break;
                case "note/checklist":
                    bundle.putInt("actionType", 1013);
                    bundle.putInt("REQUEST_CODE", 1015);
                    break;
                case "note/sketch":
                    bundle.putInt("actionType", 1013);
                    bundle.putInt("REQUEST_CODE", 1015);
                    break;
                case "note/video":
                case "note/file":
                    bundle.putInt("REQUEST_CODE", 1048);
                    break;
                case "note/document":
                    bundle.putInt("REQUEST_CODE", 1016);
                    break;
                case "note/contact":
                    bundle.putInt("actionType", 1013);
                    bundle.putInt("REQUEST_CODE", 1059);
                    break;
                case "note/password":
                    bundle.putInt("actionType", 1013);
                    bundle.putInt("REQUEST_CODE", 1015);
                    // Only password notes carry their shup value into the launch.
                    bundle.putString("shup", zNote.getShup());
                    break;
            }
        }
        return bundle;
    }

    /**
     * The new-note bundle and the activity class are chosen from the same type string. No note
     * object exists yet, so null is passed as the note.
     */
    public void openNewNote(String type, long noteGroupId, long noteBookId) {
        Bundle mBundle = getNewNoteBundle(type, noteGroupId, noteBookId);
        Class<?> className = getNoteClassName(type);
        startNoteActivity(null, mBundle, className);
    }

    /**
     * Launches by intent action instead of by class, with the same reorder rule and request code
     * lookup as the class-based form below.
     */
    private void startNoteActivity(Bundle bundle, String action) {
        Intent intent = new Intent(action);
        intent.putExtras(bundle);
        if (!bundle.getBoolean("isLinkCard") && !bundle.getBoolean("isDeepLink", false)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        mActivity.startActivityForResult(intent, bundle.getInt("REQUEST_CODE"));
        startOverridePendingAnimation();
    }

    /**
     * Launches the note screen for a result. A null class shows an error toast and stops. File
     * cards that are video cards switch to the video activity from the "videocard" dynamic module.
     * Window flags are then set from multi-window state and isNewInstance, and link or deep-link
     * launches skip reordering.
     */
    public void startNoteActivity(ZNote zNote, Bundle mBundle, Class<?> className) {

        if (className == null) {
            Log.d("Notes", "Classname is null, probably dynamic module is not downloaded yet.");
            Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show();
            return;
        }

        // If the video module is missing, its install starts and this call does not wait. It goes
        // on to launch FileCardActivity. When the install completes, the callback runs this method
        // again, which now finds the module installed and loads the video activity.
        if (className == FileCardActivity.class) {
            if (FileCardUtils.isVideoCard(zNote)) {
                if (new DynamicModuleManager(mActivity).isModuleInstalled("videocard")) {
                    try {
                        className = Class.forName("com.zoho.notebook.videocard.VideoActivity");
                    } catch (ClassNotFoundException e) {
                        Log.logException(e);
                    }
                } else {
                    new DynamicModuleManager(mActivity).installModule("videocard", new DynamicModuleManager.ModuleInstallationListener() {
                        @Override
                        public void onComplete() {
                            startNoteActivity(zNote, mBundle, FileCardActivity.class);
                        }

                        @Override
                        public void onError(@NotNull String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, false);
                }
            }
        }

        Intent intent = new Intent(mActivity, className);
        intent.putExtras(mBundle);
        boolean isNewInstance = mBundle.getBoolean("isNewInstance", false);
        // The cast requires the host to be a BaseActivity; any other activity type throws
        // ClassCastException here.
        if (((BaseActivity) mActivity).isInMultiWindowModeActive()) {
            // In multi-window mode, a note that is already open in another window is launched into
            // a fresh task that clears the old one. This takes precedence over isNewInstance.
            if (zNote != null && UIOpenUtilExtensionKt.isNoteAlreadyOpenedInNewWindow(this, zNote)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                if (isNewInstance) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        } else if (isNewInstance) {
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (zNote != null) {
            // Before the note shown in picture-in-picture is opened again, the host sends its
            // app-background broadcast.
            if (PipConstants.Companion.getPIP_ACTIVE_NOTE_ID() == zNote.getId().longValue()) {
                ((BaseActivity) mActivity).sendAppBackgroundBroadCast();
            }
        }

        // Ordinary opens bring an existing instance to the front. Link cards and deep links do
        // not. Deep-link launches are also kept out of the recents list.
        if (!mBundle.getBoolean("isLinkCard") && !mBundle.getBoolean("isDeepLink", false)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        if (mBundle.getBoolean("isDeepLink", false)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        // A bundle without REQUEST_CODE gives request code 0.
        mActivity.startActivityForResult(intent, mBundle.getInt("REQUEST_CODE"));
        startOverridePendingAnimation();
    }

    /**
     * Chooses the launch animation from the scene_transition string resource. "ZOOM" passes -1 for
     * both animations, and any other value leaves the system default in place.
     */
    private void startOverridePendingAnimation() {
        switch (mActivity.getResources().getString(R.string.scene_transition)) {
            case "REVEAL":
                mActivity.overridePendingTransition(R.anim.stay, R.anim.stay);
                break;
            case "NORMAL":
                mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
                break;
            case "ZOOM":
                mActivity.overridePendingTransition(-1, -1);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the count, adds one and writes it back. Two calls at once can lose an increment.
     */
    private void updateChecklistOpenCount() {
        int openCount = NoteBookBaseApplication.getInstance().getUserPreferences().getChecklistOpenCount() + 1;
        NoteBookBaseApplication.getInstance().getUserPreferences().setChecklistOpenCount(openCount);
    }

    /**
     * Opens a web link tapped on the screen named screenName in the browser (the in-app browser
     * when the user chose it). Nothing happens without an activity or a link.
     */
    public void openURL(String url, String screenName) {
        if (mActivity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Log.d("UIOpenUtil", "Opening link from " + screenName);
        new BrowserLinkUtil(mActivity).openURL(url, true);
    }


    /**
     * Results come back to the host's onActivityResult under request code 1072.
     */
    public void openTagGroup(long tagId) {
        Intent tagGroupIntent = new Intent(mActivity, TagGroupActivity.class);
        tagGroupIntent.putExtra("tagId", tagId);
        mActivity.startActivityForResult(tagGroupIntent, 1072);
    }

    /**
     * Returns true only when the group still exists, is not trashed and needs no lock prompt, so
     * that the caller can navigate itself. A missing group and a trashed group show the same
     * toast. A locked group launches the lock screen with request 1040 and action 93, with the
     * clear-top flags, and returns false.
     */
    public boolean openGroup(ZNoteGroup zNoteGroup) {
        ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForId(zNoteGroup.getId());
        if (noteGroup == null) {
            Toast.makeText(mActivity, mActivity.getString(R.string.notes_trash_check_notebook), Toast.LENGTH_LONG).show();
            return false;
        } else if (noteGroup.getTrashed()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.notes_trash_check_notebook), Toast.LENGTH_LONG).show();
            return false;
        } else {
            if (isNeedToShowLockActivity(noteGroup)) {
                showAppLockActivityForResult((BaseActivity)mActivity, 1040, noteGroup, 93);
                return false;
            }
        }
        return true;
    }

    public boolean openNote(ZNote zNote, Bundle mBundle, String screenName) {
        // The caller's copy is replaced with a fresh read by id, so the checks below see the
        // stored state rather than a possibly stale object.
        zNote = getZNoteDataHelper().getNoteForId(zNote.getId());
        if (zNote == null) {
            Toast.makeText(mActivity, mActivity.getString(R.string.notes_trash_check_notebook), Toast.LENGTH_LONG).show();
            return false;
        } else if (zNote.getTrashed() || getZNoteDataHelper().isNoteGroupTrashed(zNote.getNotegroupId())) {
            Toast.makeText(mActivity, mActivity.getString(R.string.notes_trash_check_notebook), Toast.LENGTH_LONG).show();
            Analytics.INSTANCE.logEvent(screenName, "NOTE_TRASHED", "ATTEMPT_TO_OPEN");
            return false;
        } else {
            // A note with no group opens only when it is shared with the user. Otherwise it
            // returns false with no message.
            if (zNote.getZNoteGroup() == null && !NotegroupFragmentExtension.isNoteSharedWithMe(zNote.getId())) {
                return false;
            }

            // Password notes always go through the lock screen (action 85), even when
            // isNeedToShowLockActivity would say no. Other locked notes use action 4. Both launch
            // without clear-top flags.
            if (zNote.getZNoteTypeTemplate() != null && zNote.getZNoteTypeTemplate().getType().equals("note/password")) {
                showAppLockActivityForResult((BaseActivity) mActivity, 1040, zNote, 85, false, false);
            } else if (isNeedToShowLockActivity(zNote)) {
                showAppLockActivityForResult((BaseActivity) mActivity, 1040, zNote, 4, false, false);
            } else {
                if (validateNoteForCurrentVersion(zNote, true)) {
                    PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
                    // Notes shared with the user, directly or through a parent, clear their share
                    // notification and open with the mode computed from share records. Notes owned
                    // by the user open with the same fixed mode that new notes get.
                    if (privateShareDataHelper.isNoteOrParentSharedWithMe(zNote.getId())) {
                        FunctionalHelper functionalHelper = new FunctionalHelper(mActivity);
                        functionalHelper.removeShareItemFromNotification(mActivity, zNote.getId(), 8);
                        int mode = getNoteOpenAccessMode(zNote);
                        performOpenNote(zNote, mBundle, screenName, mode);
                    } else {
                        performOpenNote(zNote, mBundle, screenName, 805306368);
                    }
                } else if (validateNoteForCurrentVersion(zNote, false)) { // If smart note is not supported open note as normal note
                    int mode = getNoteOpenAccessMode(zNote);
                    performOpenNote(zNote, mBundle, screenName, mode);
                } else {
                    openUnknownNoteType(zNote.getId());
                }
            }
        }
            // true is also returned when the lock screen or the unsupported-note screen was
            // launched in place of the note.
            return true;
    }

    /**
     * Marks the bundle as a new instance, so startNoteActivity adds the launch-adjacent and
     * new-task flags. It then opens the note through a separate instance bound to the same
     * activity and finishes the current activity. finish runs even when openNote returns false.
     * Exceptions are logged and not rethrown.
     */
    public void openNoteInNewWindow(Bundle bundle, ZNote note) {
        try {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean("isNewInstance", true);
            UIOpenUtil util = new UIOpenUtil(mActivity);
            util.openNote(note, bundle, "NOTE_GROUP_GRID");
            mActivity.finish();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Acts only when full validation passes. A note shared with the user only has its share
     * notification cleared here and is not opened. Any other note opens with a fixed mode and with
     * the screen name saved by the last bindSyncCommunicator call.
     */
    public void openSelectedNote(ZNote note, Bundle bundle) {
        if (validateNoteForCurrentVersion(note, true)) {
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
            if (privateShareDataHelper.isNoteSharedWithMe(note.getId())) {
                FunctionalHelper functionalHelper = new FunctionalHelper(mActivity);
                functionalHelper.removeShareNoteFromNotification(mActivity, note);
            } else if (validateNoteForCurrentVersion(note, false)) {
                performOpenNote(note, bundle, screenName, 16777216);
            } else {
                openUnknownNoteType(note.getId());
            }
        }
    }

    /**
     * Records the view and then opens the note. It uses the mNoteDataHelper field directly, so a
     * getZNoteDataHelper call must come first. Both callers in this class make that call before
     * reaching here.
     */
    private void performOpenNote(final ZNote zNote, final Bundle bundle, final String screenName, final int mode) {
        Date date = new Date();
        zNote.setLastViewedDate(date);
        // When no recently-accessed sync time exists yet, it is set 10 ms before the view time so
        // that the view is strictly newer. For example, a view at 1000 ms gets a sync time of 990
        // ms.
        if (zNote.getRecentlyAccessedLastSyncedTime() == null) {
            Date time = new Date(date.getTime() - 10);
            zNote.setRecentlyAccessedLastSyncedTime(time);
        }
        mNoteDataHelper.saveNote(zNote);
        if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getId() != null) {
            ZNoteGroup noteGroup = mNoteDataHelper.getNoteGroupForId(zNote.getZNoteGroup().getId());
            // Group last-access dates are updated only for groups whose creator value is not 1.
            if (noteGroup != null && noteGroup.getCreatedBy() != 1) {
                noteGroup.setLastAccessDate(date);
                mNoteDataHelper.saveNoteGroup(noteGroup);
            }
        }
        // Queues sync type 928 with model id 0 at the immediate priority, on every open.
        sendSyncCommandWithImmediatePriority(928, 0);
        if (zNote.getIsEncrypted()) {
            // An encrypted note opens only after a successful password prompt. The decrypted note
            // is marked dirty, flagged for cache invalidation and saved first. On failure a toast
            // is shown and nothing opens.
            NBUtil.promptForPassword(mActivity, zNote, false, new DecryptionEndListener() {
                @Override
                public void onDecryptionEnd() {
                    zNote.setDirty(true);
                    zNote.setShouldInvalidateCache(true);
                    getZNoteDataHelper().saveNote(zNote);
                    // Both the snapshot and widget flags are passed as true and the position
                    // values as 0. Keys in the caller's bundle are merged last and override all of
                    // these, including the mode.
                    performAction(zNote, getExtraPropBundle(true, true, screenName, 0, 0, 0, mode, bundle));
                }

                @Override
                public void onDecryptionFailed() {
                    Toast.makeText(mActivity, "Decryption Failed!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            performAction(zNote, getExtraPropBundle(true, true, screenName, 0, 0, 0, mode, bundle));
        }
    }

    /**
     * Logs an open event for the note's kind, with Source.WIDGET when the screen name is "WIDGET",
     * and then opens it. Smart notes open through openSmartCard and all others through
     * openNotecard. The bookmark branches can stop before opening in order to show the reader-view
     * intro.
     */
    private void performAction(ZNote zNote, Bundle bundle) {
        boolean readerViewTipShown = NoteBookBaseApplication.getInstance().getUserPreferences().isReaderViewTipShown();

        String screenName = bundle.getString("screenName");
        if (getZNoteDataHelper().isSmartDataSupported(zNote)) {
            // Smart types without a case here, such as "trainreservation", log nothing but still
            // reach openSmartCard.
            switch (getZNoteDataHelper().getZSmartTypeTemplateForId(zNote.getSmartTemplateId()).getType()) {
                case "recipe":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_RECIPE", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_RECIPE", "OPEN");
                    }
                    break;

                case "flightreservation":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_FLIGHT", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_FLIGHT", "OPEN");
                    }
                    break;

                case "bookmark":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_BOOKMARK", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_BOOKMARK", "OPEN");
                    }
                    // The reader-view intro appears once: the tip has not been shown, the note can
                    // be shown in reader view, reader content generation is off, and the note is
                    // not shared with the user. Showing it marks the tip as shown and returns,
                    // leaving the opening to the intro.
                    if (!readerViewTipShown && zNote.isReaderable() && !NoteBookBaseApplication.getInstance().getUserPreferences().isGenerateReaderContents()) {
                        PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
                        if (!helper.isNoteOrParentSharedWithMe(zNote.getId())) {
                            UIOpenUtilExtensionKt.showReaderViewIntro(this, zNote, bundle);
                            NoteBookBaseApplication.getInstance().getUserPreferences().setReaderViewTipShown(true);
                            return;
                        }
                    }
                    break;
            }

            UIOpenUtilExtensionKt.openSmartCard(this, zNote, bundle);
        } else {
            // "note/text" and "note/mixed" both log NOTE_TEXT, and "note/file" and "note/video"
            // both log NOTE_FILE. Types with no case, such as "note/password" or "note/document",
            // log a debug line and still open.
            switch (zNote.getZNoteTypeTemplate().getType()) {
                case "note/mixed":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_TEXT", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_TEXT", "OPEN");
                    }
                    break;

                case "note/audio":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_AUDIO", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_AUDIO", "OPEN");
                    }
                    break;

                case "note/image":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_IMAGE", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_IMAGE", "OPEN");
                    }
                    break;

                case "note/checklist":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_CHECK", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_CHECK", "OPEN");
                    }
                    // Checklists are the only kind that also bump a stored open counter.
                    updateChecklistOpenCount();
                    break;

                case "note/sketch":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_SKETCH", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_SKETCH", "OPEN");
                    }
                    break;

                case "note/file":
                case "note/video":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_FILE", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_FILE", "OPEN");
                    }
                    break;

                case "note/text":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_TEXT", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_TEXT", "OPEN");
                    }
                    break;

                case "note/contact":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_CONTACT", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_CONTACT", "OPEN");
                    }
                    break;

                case "note/bookmark":
                    if (!TextUtils.isEmpty(screenName) && screenName.equals("WIDGET")) {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_BOOKMARK", "OPEN", Source.WIDGET);
                    } else {
                        Analytics.INSTANCE.logEvent(screenName, "NOTE_BOOKMARK", "OPEN");
                    }
                    if (!readerViewTipShown && zNote.isReaderable() && !NoteBookBaseApplication.getInstance().getUserPreferences().isGenerateReaderContents()) {
                        PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
                        if (!helper.isNoteOrParentSharedWithMe(zNote.getId())) {
                            UIOpenUtilExtensionKt.showReaderViewIntro(this, zNote, bundle);
                            NoteBookBaseApplication.getInstance().getUserPreferences().setReaderViewTipShown(true);
                            return;
                        }
                    }

                    break;

                default:
                    Log.d("Notes", "Unknown Note type");
            }

            UIOpenUtilExtensionKt.openNotecard(this, zNote, bundle);
        }
    }

    /**
     * Same as the three-argument form, except that the caller chooses the start index and does not
     * get the fixed -1.
     */
    public void sendSyncCommand(int type, long id, int startIndex, boolean isRobot) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(startIndex);
            zSyncCapsule.setRobot(isRobot);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject("");
            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
        }
    }

    /**
     * The login test is turned around compared with the other overloads. While logged out, every
     * type except 914 goes to the drive sync command, and 914 takes the capsule path after the
     * same list filtering. Capsules are always robot. Types 108, 718 and 313 get INITIAL_SYNC
     * priority and everything else gets 40.
     */
    public void sendSyncCommand(int type, long id) {
        if (!getAccountUtil().isLoggedIn() && type != 914) {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
        } else {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(true);
            Set<Integer> initialSyncList = Set.of(108, 718, 313);

            if (initialSyncList.contains(type)) {
                zSyncCapsule.setPriority(DbUtil.Priority.INITIAL_SYNC.getLevel());
            } else {
                zSyncCapsule.setPriority(40);
            }
            zSyncCapsule.setSyncObject("");

            addNewSyncItem(zSyncCapsule);
        }
    }

    /**
     * Like the robot form, with extraString carried as the capsule's sync object.
     */
    public void sendSyncCommand(int type, long id, String extraString) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(true);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject(extraString);

            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
        }
    }

    /**
     * Skips the SERVICE_OPERATIONS and ONLY_ONLINE_OPERATIONS filtering, so any type is queued, at
     * priority 30. performOpenNote uses this for type 928.
     */
    public void sendSyncCommandWithImmediatePriority(int type, long id) {
        if (getAccountUtil().isLoggedIn()) {
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(true);
            zSyncCapsule.setPriority(30);
            zSyncCapsule.setSyncObject("");

            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
        }
    }

    /**
     * Same filtering as the other overloads, but the capsule gets priority 20 instead of 40.
     */
    public void sendSyncCommandInNormalPriority(int type, long id, boolean isRobot) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(isRobot);
            zSyncCapsule.setPriority(20);
            zSyncCapsule.setSyncObject("");

            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
        }
    }

    /**
     * Adds a session token of -1 and the associate id to the capsule. While logged out, two drive
     * commands are sent: the plain one and one that carries the association.
     */
    public void sendSyncCommandWithAssociation(int type, long id, boolean isRobot, long associateId) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(isRobot);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject("");
            zSyncCapsule.setSessionToken(-1L);
            zSyncCapsule.setAssociateId(associateId);

            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
            SyncCommandUtils.sendDriveSyncCommandWithAssociation(type, id, associateId);
        }
    }

    /**
     * No model id is set; the capsule carries only the object. While logged out, the drive command
     * is sent with id -1.
     */
    public void sendSyncCommandWithObj(int type, Serializable syncObject, boolean isRobot) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(isRobot);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject(syncObject);

            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, -1);
        }
    }

    /**
     * Sends straight through the communicator, not through the sync use case, and does not filter
     * against the service or online-only lists. If that send fails or there is no communicator, an
     * equal capsule is kept in pendingCommands, and onServiceBound replays it with the
     * argument-list form.
     */
    public void sendSyncCommandForTag(int type, long id, long associateId) {
        if (getAccountUtil().isLoggedIn()) {
            boolean syncSuccess = false;
            if (syncCommunicator != null) {
                syncSuccess = syncCommunicator.sendSyncCommand(type, id, -1, false, 40, "", null, -1, associateId);
            }
            if (!syncSuccess) {
                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                zSyncCapsule.setSyncType(type);
                zSyncCapsule.setModelId(id);
                zSyncCapsule.setStartIndex(-1);
                zSyncCapsule.setRobot(false);
                zSyncCapsule.setPriority(40);
                zSyncCapsule.setSyncObject("");
                zSyncCapsule.setAssociateId(associateId);
                pendingCommands.add(zSyncCapsule);
            }
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
        }
    }

    /**
     * Same as the robot form, with the caller's session token stored on the capsule.
     */
    public void sendSyncCommand(int type, long id, boolean isRobot, long sessionToken) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setModelId(id);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(isRobot);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject("");
            zSyncCapsule.setSessionToken(sessionToken);

            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, id);
        }
    }

    /**
     * The string becomes the sync object and no model id is set. While logged out, the drive
     * command uses id -1.
     */
    public void sendSyncCommand(int type, String extraString, boolean isRobot) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(isRobot);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject(extraString);

            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, -1);
        }
    }

    /**
     * Unlike the other string overloads, the string is stored both as sync object and as string
     * extra, and the capsule is always robot.
     */
    public void sendSyncCommand(int type, String extraString) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(true);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject(extraString);
            zSyncCapsule.setStringExtra(extraString);

            addNewSyncItem(zSyncCapsule);
        } else {
            SyncCommandUtils.sendDriveSyncCommand(type, -1);
        }
    }


    /**
     * Same logged-in path as the other string forms. While logged out, only type 802 goes to
     * UrlDownloadIntentService, with the string as "stringValue" and no id, and replies come back
     * through a download communicator bound under operationName.
     */
    public void sendSyncCommand(int type, String extraString, String operationName) {
        if (getAccountUtil().isLoggedIn()) {
            for (int service : SyncType.SERVICE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            for (int service : SyncType.ONLY_ONLINE_OPERATIONS) {
                if (type == service) {
                    return;
                }
            }
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(type);
            zSyncCapsule.setStartIndex(-1);
            zSyncCapsule.setRobot(true);
            zSyncCapsule.setPriority(40);
            zSyncCapsule.setSyncObject(extraString);

            addNewSyncItem(zSyncCapsule);
        } else {
            if (type == 802) {
                Intent intent = new Intent(mActivity, UrlDownloadIntentService.class);
                intent.putExtra("stringValue", extraString);
                intent.putExtra("syncType", type);
                mActivity.startService(intent);
                UrlDownloadServiceCommunicator communicator = new UrlDownloadServiceCommunicator(mActivity, new UrlDownloadServiceCommunicator.ComListener() {
                    @Override
                    public void onMessage(Message message) {
                        switch (message.what) {
                            case 2: {
                                if (cloudAdapter != null) {
                                    Bundle bundle = message.getData();
                                    int type = bundle.getInt("syncType", -1);
                                    long id = bundle.getLong("id", -1);
                                    Serializable serializable = bundle.getSerializable("object");
                                    CloudSyncPacket cloudSyncPacket = (CloudSyncPacket) bundle.getSerializable("syncPacket");
                                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                    zSyncCapsule.setSyncType(type);
                                    zSyncCapsule.setModelId(id);
                                    zSyncCapsule.setSyncObject(serializable);
                                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                    if (cloudAdapter != null) {
                                        NoteBookApplication.getInstance().getCloudSyncPacketHandlerForUI()
                                                .handle(mActivity, cloudAdapter, (CloudSyncPacket) zSyncCapsule.getCloudSyncPacket(), syncCommunicator);
                                    }
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onServiceBound() {

                    }
                }, true);
                communicator.bindService(operationName);
            } else {
                SyncCommandUtils.sendDriveSyncCommand(type, -1);
            }
        }
    }


    /**
     * Stores the operation name for analytics and, only when registration is enabled, binds to the
     * sync service. The communicator is created once with the application context and reused, so
     * later calls only rebind. The listeners below hold this instance for as long as the
     * communicator lives.
     */
    public void bindSyncCommunicator(String operationName) {
        screenName = operationName;
        if (canRegisterSyncCommunicator) {
            if (syncCommunicator == null) {
                syncCommunicator = new SyncCommunicator(NoteBookApplication.getContext(), new SyncCommunicator.ComListener() {
                    @Override
                    public void onMessage(final Message message) {
                        // The incoming Message is copied before it leaves the callback, because
                        // Android recycles a Message after its handler returns. The background
                        // task then works on the copy.
                        final Message serviceMessage = new Message();
                        serviceMessage.copyFrom(message);
                        new AsyncTask<Void, Void, Void>() {

                            @Override
                            protected Void doInBackground(Void... params) {

                                processMessage(serviceMessage);

                                return null;
                            }
                        }.execute();
                    }

                    // After each bind, a ping goes out at the current level. The queued commands
                    // are then replayed oldest first: capsules holding a packet use the packet
                    // form and all others use the argument-list form. Each entry is removed once
                    // it has been handed to the communicator.
                    @Override
                    public void onServiceBound() {
                        sendPingCommand(pingLevel);
                        Iterator<ZSyncCapsule> iterator = pendingCommands.iterator();
                        while (iterator.hasNext()) {
                            ZSyncCapsule zSyncCapsule = iterator.next();
                            if (zSyncCapsule != null && syncCommunicator != null) {
                                if (zSyncCapsule.getCloudSyncPacket() != null) {
                                    syncCommunicator.sendSyncCommand((CloudSyncPacket) zSyncCapsule.getCloudSyncPacket());
                                } else {
                                syncCommunicator.sendSyncCommand(zSyncCapsule.getSyncType(), zSyncCapsule.getModelId(), zSyncCapsule.getStartIndex(), zSyncCapsule.getRobot(),
                                        zSyncCapsule.getPriority(), zSyncCapsule.getStringExtra(),
                                        zSyncCapsule.getSyncObject() == null ? null : (Serializable) zSyncCapsule.getSyncObject(),
                                        zSyncCapsule.getSessionToken(),
                                        zSyncCapsule.getAssociateId());
                                }
                                iterator.remove();
                            }
                        }
                    }
                }, true);
            }
            syncCommunicator.bindService(operationName);
        }
    }

    /**
     * Runs on the AsyncTask background thread. Code 4 carries a status bundle, passed to the cloud
     * adapter on the UI thread and only while the activity is neither destroyed nor finishing.
     * Code 5 carries a sync packet, handled on this background thread. Other codes and a missing
     * cloud adapter are ignored.
     */
    private void processMessage(Message serviceMessage) {
        Bundle bundle;
        switch (serviceMessage.what) {
            case 4:
                if(!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (cloudAdapter != null) {
                                cloudAdapter.onStatusResponse(serviceMessage.getData());
                            }
                        }
                    });
                }
                break;
            case 5:
                if (cloudAdapter != null) {
                    bundle = serviceMessage.getData();
                    int type = bundle.getInt("syncType", -1);
                    long id = bundle.getLong("id", -1);
                    Serializable serializable = bundle.getSerializable("object");
                    CloudSyncPacket cloudSyncPacket = (CloudSyncPacket) bundle.getSerializable("syncPacket");
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setSyncType(type);
                    zSyncCapsule.setModelId(id);
                    zSyncCapsule.setSyncObject(serializable);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    if (cloudAdapter != null) {
                        NoteBookApplication.getInstance().getCloudSyncPacketHandlerForUI()
                                .handle(mActivity, cloudAdapter, (CloudSyncPacket) zSyncCapsule.getCloudSyncPacket(), syncCommunicator);
                    }
                }
                break;
        }
    }

    /**
     * Pings at the caller's level; the no-argument form always uses level 1. Both are ignored
     * until a communicator exists.
     */
    public void sendPingCommand(int accessLevel) {
        if (syncCommunicator != null) {
            syncCommunicator.sendPingReq(accessLevel);
        }
    }

    public void sendPingCommand() {
        if (syncCommunicator != null) {
            syncCommunicator.sendPingReq(1);
        }
    }

    /**
     * Ignored until a communicator exists.
     */
    public void sendPingClear() {
        if (syncCommunicator != null) {
            syncCommunicator.sendPingClear();
        }
    }

    /**
     * Takes effect at the next bind and the next setCurrentScreen call. A ping that was already
     * sent is not repeated.
     */
    public void setPingLevel(int pingValue) {
        pingLevel = pingValue;
    }

    /**
     * Unbinds but keeps the communicator, so the next bindSyncCommunicator reuses the same
     * instance and listener.
     */
    public void unBindSyncCommunicator(String operationName) {
        if (syncCommunicator != null) {
            syncCommunicator.unbindService(operationName);
        }
    }

    /**
     * Passing null stops delivery of status responses and sync packets to the UI.
     */
    public void setCloudAdapter(CloudAdapter cloudAdapter) {
        this.cloudAdapter = cloudAdapter;
    }

    /**
     * Queues a robot capsule at priority 40, tagged with the "PEX_TRIGGER_SYNC" string extra.
     * Unlike the sendSyncCommand overloads, it has no login check and no list filtering.
     */
    public void triggerSyncSendSyncCommand(int syncType, long id) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(id);
        zSyncCapsule.setStartIndex(-1);
        zSyncCapsule.setRobot(true);
        zSyncCapsule.setPriority(40);
        zSyncCapsule.setSyncObject("");
        zSyncCapsule.setStringExtra("PEX_TRIGGER_SYNC");
        addNewSyncItem(zSyncCapsule);
    }
}
