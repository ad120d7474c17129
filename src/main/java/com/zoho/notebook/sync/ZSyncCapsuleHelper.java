/*
 * Keeps a queue of sync work items, stored as ZSyncCapsule rows in the notes database of the
 * current account, and builds the CloudSyncPacket objects that report sync results. The
 * getSyncCapsule factories create capsules and store them at once through saveSyncCapsule, which
 * fills in default values. The query methods read the queue back in priority order, or filter it
 * by error code, priority or sync type. checkForPendingSyncsOutOfSyncTable adds missing queue
 * entries by scanning local covers, notebooks, notes, note groups and reminders for unsynced
 * status values. Every database access opens a fresh session through getDao, and saveSyncCapsule
 * and delete act only while an account is logged in.
 */
package com.zoho.notebook.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ResourceDetail;
import com.zoho.notebook.sync.models.APISearchResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.zusermodel.DaoMaster;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class is to Add new Sync Capsule Entry,
 * Delete Old Sync Capsule Entry
 * and return Packets from existing Entry Object
 */

public class ZSyncCapsuleHelper {

    /**
     * Used to build the AccountUtil instances for login checks and database lookup, and the
     * ZNoteDataHelper used in the pending-sync scan.
     */
    private final Context context;

    public ZSyncCapsuleHelper(Context context){
        this.context = context;
    }

    /**
     * Opens a new session on each call, for the database that the application returns for the
     * values of getUserEmail and getZUID. Returns null when there is no database helper for that
     * account. Most queries below call this twice, once to test for null and once to query, so
     * each of them opens two sessions.
     */
    private DaoSession getDao(){
        DaoMaster.DevOpenHelper dbHandler = NoteBookApplication.getInstance().getNotesDbHelper(
                new AccountUtil(context).getUserEmail(), new AccountUtil(context).getZUID());
        DaoSession daoSession = null;
        if(dbHandler != null){
            // A writable handle lets the same session serve the queries as well as the
            // insertOrReplace and delete calls below.
            SQLiteDatabase db = dbHandler.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * Returns queued capsules whose error code is 0, with the lowest priority value first.
     * saveSyncCapsule stores 0 when no error code is set, so newly saved work shows up here.
     * Returns an empty list when there is no session.
     */
    public List<ZSyncCapsule> getAllNonErrorPendingSyncs(){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
        if(getDao()!=null) {
            zSyncCapsuleList = getDao().getZSyncCapsuleDao().queryBuilder().where(
                    ZSyncCapsuleDao.Properties.ERROR_CODE.eq(0))
                    .orderAsc(ZSyncCapsuleDao.Properties.PRIORITY).list();
        }
        return zSyncCapsuleList;
    }

    /**
     * First collects queued capsules with a non-zero error code, in priority order. It then keeps
     * only those whose code is in Status.getErrorCodesToBeMarkedAsSeriousErrors(); other failed
     * capsules stay in the table but are left out. Example: if capsules with codes 5 and 7 are
     * queued and only 7 is in that set, the result holds just the capsule with code 7.
     */
    public List<ZSyncCapsule> getAllErrorPendingSyncs(){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
        if(getDao()!=null) {
            zSyncCapsuleList = getDao().getZSyncCapsuleDao().queryBuilder().where(
                    ZSyncCapsuleDao.Properties.ERROR_CODE.notEq(0))
                    .orderAsc(ZSyncCapsuleDao.Properties.PRIORITY).list();
        }

        List<ZSyncCapsule> zSyncCapsules = new ArrayList<>();
        for (ZSyncCapsule zSyncCapsule : zSyncCapsuleList){
            if(Status.getErrorCodesToBeMarkedAsSeriousErrors().contains(zSyncCapsule.getErrorCode().intValue())){
                zSyncCapsules.add(zSyncCapsule);
            }
        }
        return zSyncCapsules;
    }

    /**
     * Returns true exactly when getAllErrorPendingSyncs finds at least one capsule with an error
     * code from the serious-error set. It runs the full query and filter on every call.
     */
    public boolean canShowErrorUI(){
        int size = getAllErrorPendingSyncs().size();
        if(size > 0){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns every queued capsule, whatever its error code, in ascending priority order, or an
     * empty list when there is no session. checkForPendingSyncsOutOfSyncTable takes this as its
     * snapshot of the queue.
     */
    public List<ZSyncCapsule> getAllPendingSyncs(){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
        if(getDao()!=null) {
            zSyncCapsuleList = getDao().getZSyncCapsuleDao().
                    queryBuilder().orderAsc(ZSyncCapsuleDao.Properties.PRIORITY).list();
        }
        return zSyncCapsuleList;
    }

    /**
     * Queries the stored capsules that share both the model id and the sync type of the argument.
     * The argument does not have to be saved itself.
     */
    public boolean isSyncCapsuleAlreadyExist(ZSyncCapsule zSyncCapsule){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
        if(getDao()!=null) {
            zSyncCapsuleList = getDao().getZSyncCapsuleDao().queryBuilder().where(
                    ZSyncCapsuleDao.Properties.MODEL_ID.eq(zSyncCapsule.getModelId()),
                    ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(zSyncCapsule.getSyncType())).list();
        }
        return zSyncCapsuleList.size() > 1;
    }

    /**
     * Looks for rows with priority 3, the value getFirstTimeSyncCapsule assigns. It returns true
     * once no first-time entries remain, for example after deleteAllFirstTimeSyncEntries has run.
     */
    public boolean isFirstSyncDone(){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
            zSyncCapsuleList = getDao().getZSyncCapsuleDao().queryBuilder().where(
                    ZSyncCapsuleDao.Properties.PRIORITY.eq(3)).list();
        return zSyncCapsuleList.size() == 0;
    }

    /**
     * Returns true when the queue holds no capsule of sync type 901, which is the type
     * getCheckSyncCapsule writes.
     */
    public boolean isSyncCheckNotInQueue(){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
        zSyncCapsuleList = getDao().getZSyncCapsuleDao().queryBuilder().where(
                ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(901)).list();
        return zSyncCapsuleList.size() == 0;
    }

    /**
     * Each getSyncCapsule overload builds a capsule from the given fields, saves it through
     * saveSyncCapsule and returns it. saveSyncCapsule fills in defaults for start index, robot,
     * added-on time and error code; other fields that are not passed, such as the model id here or
     * there, stay null. When no account is logged in, the capsule is still returned but is never
     * written.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, boolean robot, int priority){
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(robot);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Same as the four-argument form, and also stores the given session token on the capsule.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, boolean robot, int priority, long sessionToken){
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(robot);
        zSyncCapsule.setSessionToken(sessionToken);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Attaches the model as an object through setSyncObject and leaves the model id unset.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, Object modelObject, boolean robot, int priority){
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setSyncObject(modelObject);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(robot);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Sets both the object and the model id, so checks that match on model id, such as
     * doesSyncQueueHasThis, still find this capsule.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, Object modelObject, boolean robot, int priority){
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setSyncObject(modelObject);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(robot);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Leaves robot unset, so saveSyncCapsule stores true. The pending-sync scan below uses this
     * form, always with priority 1.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, int priority){
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Sets only the type and the priority, so the model id stays null. The scan uses this form for
     * the profile, password and password-settings entries.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, int priority){
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setPriority(priority);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Priority 3 marks first-time entries. isFirstSyncDone and deleteAllFirstTimeSyncEntries both
     * select on that value, so changing it here means changing them too. The error code is set to
     * 0 here, the same value saveSyncCapsule would supply.
     */
    public ZSyncCapsule getFirstTimeSyncCapsule(int syncType){
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setErrorCode(0L);
        zSyncCapsule.setPriority(3);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Creates a check entry with sync type 901 and priority 7; isSyncCheckNotInQueue looks for
     * that same type.
     */
    public ZSyncCapsule getCheckSyncCapsule(){
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(901);
        zSyncCapsule.setPriority(7);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Writes the capsule only while an account is logged in. It first fills any unset fields:
     * start index -1, robot true, added-on the current time, error code 0. Fields that are already
     * set are kept, so saving a loaded capsule again keeps its original added-on time and error
     * code.
     */
    public void saveSyncCapsule(ZSyncCapsule zSyncCapsule){
        if(new AccountUtil(context).isLoggedIn()) {
            if (zSyncCapsule.getStartIndex() == null) {
                zSyncCapsule.setStartIndex(-1);
            }
            if (zSyncCapsule.getRobot() == null) {
                zSyncCapsule.setRobot(true);
            }
            if (zSyncCapsule.getAddedOn() == null) {
                zSyncCapsule.setAddedOn(new Date());
            }
            if (zSyncCapsule.getErrorCode() == null) {
                zSyncCapsule.setErrorCode(0L);
            }
            // insertOrReplace writes a new row for a capsule that has no id, and replaces the row
            // with the same key otherwise. Saving a capsule again therefore updates its row rather
            // than adding a second one.
            getDao().getZSyncCapsuleDao().insertOrReplace(zSyncCapsule);
        }
    }

    /**
     * Deletes only while logged in, and only capsules that have an id. A capsule that was never
     * stored, such as one built while logged out, is left alone.
     */
    public void delete(ZSyncCapsule zSyncCapsule){
        if(new AccountUtil(context).isLoggedIn()){
            if(zSyncCapsule.getId()!=null){
                getDao().getZSyncCapsuleDao().delete(zSyncCapsule);
            }
        }
    }

    /**
     * Each packet factory below builds a fresh CloudSyncPacket. Every success packet, including
     * the search and HTML ones, carries status 200. Download-started packets carry 8000,
     * in-progress packets 8008 and finished packets 8002.
     */
    public CloudSyncPacket getSuccessPacket(String resourceId, String operation, String resourceType){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(resourceId);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /**
     * Same as the three-argument form, and also stores a session token, the same kind of long
     * value the session-token overload of getSyncCapsule puts on a capsule.
     */
    public CloudSyncPacket getSuccessPacket(String resourceId, String operation, String resourceType, long sessionToken){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(resourceId);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        cloudSyncPacket.setSessionToken(sessionToken);
        return cloudSyncPacket;
    }

    /**
     * Search results have no resource id. Both the operation and the resource type are the literal
     * SEARCH, and the response object travels inside the packet.
     */
    public CloudSyncPacket getSearchPacket(APISearchResponse apiSearchResponse){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setOperationName("SEARCH");
        cloudSyncPacket.setResourceType("SEARCH");
        cloudSyncPacket.setStatus(200);
        cloudSyncPacket.setApiSearchResponse(apiSearchResponse);
        return cloudSyncPacket;
    }

    /**
     * Carries the HTML content in place of a resource id.
     */
    public CloudSyncPacket getHtmlSuccessPacket(String htmlContent, String operation, String resourceType){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setHtmlResponse(htmlContent);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /**
     * Identifies the resource by its id. The overload below carries a ResourceDetail instead, and
     * neither one sets a progress value.
     */
    public CloudSyncPacket getDownloadStartedPacket(String resourceId, String operation, String resourceType){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(resourceId);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8000);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getDownloadStartedPacket(ResourceDetail resourceDetail, String operation, String resourceType){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceDetail(resourceDetail);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8000);
        return cloudSyncPacket;
    }

    /**
     * Stores the given progress value unchanged, with no range check, together with status 8008.
     */
    public CloudSyncPacket getDownloadInProgressPacket(ResourceDetail resourceDetail, String operation, String resourceType, int progress){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceDetail(resourceDetail);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setProgress(progress);
        cloudSyncPacket.setStatus(8008);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getDownloadInProgressPacket(String resourceId, String operation, String resourceType, int progress){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(resourceId);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setProgress(progress);
        cloudSyncPacket.setStatus(8008);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getDownloadFinishedPacket(String resourceId, String operation, String resourceType){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(resourceId);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8002);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getDownloadFinishedPacket(ResourceDetail resourceDetail, String operation, String resourceType){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceDetail(resourceDetail);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8002);
        return cloudSyncPacket;
    }

    /**
     * Reports success for several records at once through a list of ids instead of a single
     * resource id.
     */
    public CloudSyncPacket getSuccessPacket(List<Long> ids, String operation, String resourceType){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setIds(ids);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /**
     * Sets the resource type to ERROR and puts the error code in the status field. The capsule's
     * sync type is stored as the source, so the failed operation can be identified. Example:
     * getErrorPacket(500, 301) gives status 500 and source sync type 301.
     */
    public CloudSyncPacket getErrorPacket(int errorCode, int syncType){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceType("ERROR");
        cloudSyncPacket.setSourceSyncType(syncType);
        cloudSyncPacket.setStatus(errorCode);
        return cloudSyncPacket;
    }

    /**
     * Unlike the other factories, this one takes the status from the caller and stores it
     * unchanged.
     */
    public CloudSyncPacket getReflexPacket(String resourceId, String operation, String resourceType, int status){
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(resourceId);
        cloudSyncPacket.setOperationName(operation);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(status);
        return cloudSyncPacket;
    }

    /**
     * Adds queue entries for local records whose sync status shows unsent changes, and returns
     * only the capsules created in this call. Each returned capsule is already saved by
     * getSyncCapsule with priority 1. Without forceSync, an entry is skipped when the snapshot
     * taken at the start already holds the same sync type and model id; with forceSync it is
     * created anyway. Status values that no switch below lists add nothing.
     */
    public List<ZSyncCapsule> checkForPendingSyncsOutOfSyncTable(boolean forceSync){
        // The snapshot is read once here; capsules created later in this method are not added to
        // it.
        List<ZSyncCapsule> pendingSyncs = getAllPendingSyncs();
        List<ZSyncCapsule> pendingItemsSyncs = new ArrayList<>();

        ZNoteDataHelper helper = new ZNoteDataHelper(context);

        // The profile, password and password-settings entries depend only on preference flags.
        // They are added without checking the queue, even when forceSync is false.
        if(!UserPreferences.getInstance().isUserProfileSynced()){
            pendingItemsSyncs.add(getSyncCapsule(601, 1));
        }

        if(!UserPreferences.getInstance().isUserPasswordSynced()){
            // TextUtils.isEmpty is true for null or an empty string. Type 614 is queued when no
            // old hashed password is stored, and 615 when one is.
            if (TextUtils.isEmpty(UserPreferences.getInstance().getOldHashedPassword())) {
                pendingItemsSyncs.add(getSyncCapsule(614, 1));
            } else {
                pendingItemsSyncs.add(getSyncCapsule(615, 1));
            }
        }

        if(!UserPreferences.getInstance().isUserPasswordSettingsSynced()){
            pendingItemsSyncs.add(getSyncCapsule(618, 1));
        }

        // Add unsynced Covers - Start
        List<ZCover> pendingCoverConstructiveSyncs = helper.getPendingConstructiveSyncsForCover();
        // Covers: constructive status 2 maps to sync type 206, and destructive status 10 maps to
        // 208. Example: cover id 12 with status 2, forceSync false and no (206, 12) entry in the
        // snapshot gets a new type-206 capsule for model 12.
        for(ZCover zCover : pendingCoverConstructiveSyncs){
            switch(zCover.getConstructiveSyncStatus()){
                case 2:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(206, zCover.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zCover.getId().longValue(), 206, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(206, zCover.getId().longValue(), 1));
                    }
                    break;
            }
        }
        List<ZCover> pendingCoverDestructiveSyncs = helper.getPendingDestructiveSyncsForCover();
        for(ZCover zCover : pendingCoverDestructiveSyncs){
            switch(zCover.getDestructiveSyncStatus()){
                case 10:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(208, zCover.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zCover.getId().longValue(), 208, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(208, zCover.getId().longValue(), 1));
                    }
                    break;
            }
        }
        // Add unsynced Covers - End

        // Add unsynced Notebook- Start
        List<ZNotebook> pendingNotebookConstructiveSyncs = helper.getPendingConstructiveSyncsForNoteBook();
        // Notebooks: constructive status 2 maps to type 104 and status 4 to 105.
        for(ZNotebook zNotebook : pendingNotebookConstructiveSyncs){
            switch(zNotebook.getConstructiveSyncStatus()){
                case 2:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(104, zNotebook.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNotebook.getId().longValue(), 104, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(104, zNotebook.getId().longValue(), 1));
                    }
                    break;
                case 4:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(105, zNotebook.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNotebook.getId().longValue(), 105, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(105, zNotebook.getId().longValue(), 1));
                    }
                    break;
            }
        }
        List<ZNotebook> pendingNoteBookDestructiveSyncs = helper.getPendingDestructiveSyncsForNoteBook();
        // Destructive notebook statuses 6, 8 and 10 map to 106, 504 and 507. Example: notebook id
        // 42 with status 8 and forceSync false gets a new type-504 capsule for model 42, unless
        // the snapshot already holds (504, 42).
        for(ZNotebook zNotebook : pendingNoteBookDestructiveSyncs){
            switch(zNotebook.getDestructiveSyncStatus()){
                case 6:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(106, zNotebook.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNotebook.getId().longValue(), 106, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(106, zNotebook.getId().longValue(), 1));
                    }
                    break;
                case 8:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(504, zNotebook.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNotebook.getId().longValue(), 504, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(504, zNotebook.getId().longValue(), 1));
                    }
                    break;
                case 10:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(507, zNotebook.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNotebook.getId().longValue(), 507, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(507, zNotebook.getId().longValue(), 1));
                    }
                    break;
            }
        }
        // Add unsynced Notebook- End
        
        // Add unsynced Notes - Start        
        List<ZNote> pendingNoteConstructiveSyncs = helper.getPendingConstructiveSyncsForNote();
        // Notes: constructive statuses 2, 4 and 20 map to sync types 301, 305 and 319.
        for(ZNote zNote : pendingNoteConstructiveSyncs){
            switch(zNote.getConstructiveSyncStatus()){
                case 2:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(301, zNote.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNote.getId().longValue(), 301, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(301, zNote.getId().longValue(), 1));
                    }
                    break;
                case 4:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(305, zNote.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNote.getId().longValue(), 305, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(305, zNote.getId().longValue(), 1));
                    }
                    break;
                case 20:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(319, zNote.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNote.getId().longValue(), 319, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(319, zNote.getId().longValue(), 1));
                    }
                    break;
            }
        }

        List<ZNote> pendingNotesWithoutRemoteId = helper.getNotesWithoutRemoteId();
        // Notes without a remote id are also queued as type 301, whatever their status flags,
        // using the same snapshot check.
        for(ZNote zNote : pendingNotesWithoutRemoteId){
            if(forceSync){
                pendingItemsSyncs.add(getSyncCapsule(301, zNote.getId().longValue(), 1));
            }else if(!doesSyncQueueHasThis(zNote.getId().longValue(), 301, pendingSyncs)){
                pendingItemsSyncs.add(getSyncCapsule(301, zNote.getId().longValue(), 1));
            }
        }

        List<ZNote> pendingNoteDestructiveSyncs = helper.getPendingDestructiveSyncsForNote();
        // Destructive note statuses 6, 8 and 10 map to 303, 502 and 506.
        for(ZNote zNote : pendingNoteDestructiveSyncs){
            switch(zNote.getDestructiveSyncStatus()){
                case 6:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(303, zNote.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNote.getId().longValue(), 303, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(303, zNote.getId().longValue(), 1));
                    }
                    break;
                case 8:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(502, zNote.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNote.getId().longValue(), 502, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(502, zNote.getId().longValue(), 1));
                    }
                    break;
                case 10:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(506, zNote.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNote.getId().longValue(), 506, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(506, zNote.getId().longValue(), 1));
                    }
                    break;
            }
        }
        // Add unsynced Notes - End

        // Add unsynced NoteGroup - Start
        List<ZNoteGroup> pendingNoteGroupConstructiveSyncs = helper.getPendingConstructiveSyncsForNoteGroup();
        // Note groups: constructive status 2 maps to type 700. At present the switch lists no
        // other status.
        for(ZNoteGroup zNoteGroup : pendingNoteGroupConstructiveSyncs){
            switch(zNoteGroup.getConstructiveSyncStatus()){
                case 2:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(700, zNoteGroup.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zNoteGroup.getId().longValue(), 700, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(700, zNoteGroup.getId().longValue(), 1));
                    }
                break;
            }
        }

        List<ZNoteGroup> pendingNoteGroupWithoutRemoteId = helper.getNoteGroupsWithoutRemoteId();
        // Note groups without a remote id are queued as type 700 as well, using the same snapshot
        // check.
        for(ZNoteGroup zNoteGroup : pendingNoteGroupWithoutRemoteId){
            if(forceSync){
                pendingItemsSyncs.add(getSyncCapsule(700, zNoteGroup.getId().longValue(), 1));
            }else if(!doesSyncQueueHasThis(zNoteGroup.getId().longValue(), 700, pendingSyncs)){
                pendingItemsSyncs.add(getSyncCapsule(700, zNoteGroup.getId().longValue(), 1));
            }
        }

        List<ZNoteGroup> pendingNoteGroupDestructiveSyncs = helper.getPendingDestructiveSyncsForNoteGroup();
        for(ZNoteGroup zNoteGroup : pendingNoteGroupDestructiveSyncs){
            // Destructive entries are added only for groups that already have a remote id; a group
            // whose remote id is null or empty gets nothing here. Statuses 6, 8 and 10 map to 704,
            // 503 and 508.
            if(!TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
                switch (zNoteGroup.getDestructiveSyncStatus()) {
                    case 6:
                        if (forceSync) {
                            pendingItemsSyncs.add(getSyncCapsule(704, zNoteGroup.getId().longValue(), 1));
                        } else if (!doesSyncQueueHasThis(zNoteGroup.getId().longValue(), 704, pendingSyncs)) {
                            pendingItemsSyncs.add(getSyncCapsule(704, zNoteGroup.getId().longValue(), 1));
                        }
                        break;
                    case 8:
                        if (forceSync) {
                            pendingItemsSyncs.add(getSyncCapsule(503, zNoteGroup.getId().longValue(), 1));
                        } else if (!doesSyncQueueHasThis(zNoteGroup.getId().longValue(), 503, pendingSyncs)) {
                            pendingItemsSyncs.add(getSyncCapsule(503, zNoteGroup.getId().longValue(), 1));
                        }
                        break;
                    case 10:
                        if (forceSync) {
                            pendingItemsSyncs.add(getSyncCapsule(508, zNoteGroup.getId().longValue(), 1));
                        } else if (!doesSyncQueueHasThis(zNoteGroup.getId().longValue(), 508, pendingSyncs)) {
                            pendingItemsSyncs.add(getSyncCapsule(508, zNoteGroup.getId().longValue(), 1));
                        }
                        break;
                }
            }
        }
        // Add unsynced NoteGroup - End

        // Add unsynced Reminder - Start
        List<ZReminder> pendingReminderConstructiveSyncs = helper.getPendingConstructiveSyncsForReminder();
        // Reminders: constructive status 2 maps to type 8000 and status 4 to 8001.
        for(ZReminder zReminder : pendingReminderConstructiveSyncs){
            switch(zReminder.getConstructiveSyncStatus()){
                case 2:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(8000, zReminder.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zReminder.getId().longValue(), 8000, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(8000, zReminder.getId().longValue(), 1));
                    }
                    break;
                case 4:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(8001, zReminder.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zReminder.getId().longValue(), 8001, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(8001, zReminder.getId().longValue(), 1));
                    }
                    break;
            }
        }
        List<ZReminder> pendingReminderDestructiveSyncs = helper.getPendingDestructiveSyncsForReminder();
        // Destructive reminder status 10 maps to type 8002; other destructive statuses are
        // ignored.
        for(ZReminder zReminder : pendingReminderDestructiveSyncs){
            switch(zReminder.getDestructiveSyncStatus()){
                case 10:
                    if(forceSync){
                        pendingItemsSyncs.add(getSyncCapsule(8002, zReminder.getId().longValue(), 1));
                    }else if(!doesSyncQueueHasThis(zReminder.getId().longValue(), 8002, pendingSyncs)){
                        pendingItemsSyncs.add(getSyncCapsule(8002, zReminder.getId().longValue(), 1));
                    }
                    break;
            }
        }
        // Add unsynced Reminder- End

        return pendingItemsSyncs;
    }

    /**
     * Scans the given list in order and stops at the first capsule that has both the given sync
     * type and the given model id. The type is compared first, so getModelId is unboxed only for
     * capsules of the requested type.
     */
    private boolean doesSyncQueueHasThis(long modelId, int syncType, List<ZSyncCapsule> existingSynCapsules){
        boolean result = false;
        for (ZSyncCapsule zSyncCapsule : existingSynCapsules){
            if(zSyncCapsule.getSyncType().intValue() == syncType && zSyncCapsule.getModelId().longValue() == modelId){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Removes every queued capsule with priority 3, the first-time priority, one row at a time;
     * afterwards isFirstSyncDone returns true. It checks that the session and the DAO are not
     * null, but does not check the login state.
     */
    public void deleteAllFirstTimeSyncEntries(){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
        if(getDao() != null && getDao().getZSyncCapsuleDao() != null ) {
            zSyncCapsuleList = getDao().getZSyncCapsuleDao().queryBuilder().where(
                    ZSyncCapsuleDao.Properties.PRIORITY.eq(3)).list();
        }
        for(ZSyncCapsule zSyncCapsule : zSyncCapsuleList){
            deleteSyncCapsule(zSyncCapsule);
        }
    }

    /**
     * Deletes without the login and id checks that delete applies.
     */
    private void deleteSyncCapsule(ZSyncCapsule zSyncCapsule){
        getDao().getZSyncCapsuleDao().delete(zSyncCapsule);
    }

    /**
     * Removes every queued capsule of sync type 907, one row at a time.
     */
    public void deleteForceResumeEntry(){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
            zSyncCapsuleList = getDao().getZSyncCapsuleDao().queryBuilder().where(
                    ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(907)).list();
        for(ZSyncCapsule zSyncCapsule : zSyncCapsuleList){
            deleteSyncCapsule(zSyncCapsule);
        }
    }

    /**
     * Returns true only for sync types 202, 204 and 400. The switch unboxes the Integer type, so a
     * capsule with no sync type throws NullPointerException.
     */
    public boolean isMediaCapsule(ZSyncCapsule zSyncCapsule){
        switch (zSyncCapsule.getSyncType()){
            case 202:
            case 204:
            case 400:
                return true;
        }
        return false;
    }

    /**
     * Returns the capsules stored with priority 4. The query sets no ordering.
     */
    public List<ZSyncCapsule> getPendingErrorPackets(){
        List<ZSyncCapsule> zSyncCapsuleList = new ArrayList<>();
        zSyncCapsuleList = getDao().getZSyncCapsuleDao().queryBuilder().where(
                ZSyncCapsuleDao.Properties.PRIORITY.eq(4)).list();
        return zSyncCapsuleList;
    }

    /**
     * Loads the local record a capsule points to: the sync type picks the DAO, and the model id is
     * the key. Any type not listed below, including 319 and the 5xx types queued by the scan,
     * leaves the result null. A null capsule also gives null.
     */
    public Object getObjectFromSynccapsule(ZSyncCapsule zSyncCapsule){
        Object modelObject = null;
        if(zSyncCapsule!=null){
            try {
                Long modelId = zSyncCapsule.getModelId();
                switch (zSyncCapsule.getSyncType()){
                    case 104:
                    case 105:
                    case 106:
                        modelObject = getDao().getZNotebookDao().load(modelId);
                        break;
                    case 301:
                    case 303:
                    case 305:
                    case 308:
                    case 309:
                    case 310:
                    case 311:
                    case 312:
                    case 314:
                    case 315:
                    case 316:
                    case 317:
                        modelObject = getDao().getZNoteDao().load(modelId);
                        break;
                    case 400:
                    case 401:
                    case 402:
                    case 403:
                        modelObject = getDao().getZResourceDao().load(modelId);
                        break;
                    case 700:
                    case 702:
                    case 703:
                    case 704:
                    case 707:
                    case 708:
                    case 709:
                        modelObject = getDao().getZNoteGroupDao().load(modelId);
                        break;
                }
            }catch (Exception e){
                // Any exception, such as one thrown when getDao returns null, is logged through
                // the application, and the method then returns null.
                NoteBookApplication.logException(e);
            }
        }
        return modelObject;
    }
}
