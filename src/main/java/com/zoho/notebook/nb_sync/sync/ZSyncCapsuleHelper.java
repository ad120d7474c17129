/*
 * Manages the local queue of sync capsules, the rows of the ZSYNC_CAPSULE table that each carry a
 * sync type, an optional model id, a priority and an error code. Capsules enter through the
 * getSyncCapsule family and the other builders, which all end in saveSyncCapsule: it drops a new
 * capsule when checkAndGetExistingSyncCapsule finds a match and otherwise hands it to
 * optimizeSyncItems with insertCapsuleLocked as the insert step. Readers pull batches by priority,
 * split into capsules with error code 0 and capsules in error, and
 * checkForPendingSyncsOutOfSyncTable rebuilds capsules from the sync status fields of the model
 * rows. The class also builds CloudSyncPacket result objects that carry a status, an operation
 * name and a resource type. Database access goes through the DaoSession of the ZNoteDataHelper
 * given to the constructor, and the raw reads and inserts lock on this helper instance.
 */
package com.zoho.notebook.nb_sync.sync;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.sync.Status;
import com.zoho.notebook.nb_core.sync.SyncType;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PendingSyncModel;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZQueryHelper;
import com.zoho.notebook.nb_data.helper.ZResourceHelper;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_sync.sync.helper.SyncOptimizerKt;
import com.zoho.notebook.nb_sync.sync.models.APISearchResponse;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The synchronized blocks below lock on the instance itself, so they order only calls made through
 * the same helper object, not calls made through other instances.
 */
public class ZSyncCapsuleHelper {
    private final Context context;
    /**
     * Created on first use by getZResourceHelper; only getFirstPendingSyncResourceIdForNoteId
     * reads it.
     */
    private ZResourceHelper mZResourceHelper;
    /**
     * Source of the DaoSession for every query; when it returns no session, most methods return an
     * empty list, null, false or 0.
     */
    private final ZNoteDataHelper mZNoteDataHelper;

    public ZSyncCapsuleHelper(Context context, ZNoteDataHelper ZNoteDataHelper) {
        this.context = context;
        this.mZNoteDataHelper = ZNoteDataHelper;
    }

    /**
     * Counts every capsule of one sync type, in error or not, with a raw COUNT(*) query. Returns 0
     * when there is no session, when the cursor is null or empty, or when the query throws; the
     * exception is logged, not passed on. writePendindSyncLogs calls it once for each CUD sync
     * type.
     */
    private int countCapsule(int syncType) {
        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return 0;
            }

            StringBuilder selectQuery = new StringBuilder();
            // The sync type is an int appended straight into the SQL, so no bind arguments are
            // passed to rawQuery.
            selectQuery.append("SELECT COUNT(*) FROM ZSYNC_CAPSULE WHERE ")
                    .append(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName).append("=")
                    .append(syncType);

            // Locking on this helper keeps the raw read from running while insertCapsuleLocked
            // writes through the same instance.
            synchronized (this) {
                Cursor cursor = daoSession.getDatabase().rawQuery(selectQuery.toString(), null);
                if (cursor != null) {

                    // COUNT(*) yields a single row, so getInt(0) is the count; the empty branch
                    // only closes the cursor and falls through to return 0.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int result = cursor.getInt(0);
                        cursor.close();
                        return result;
                    } else {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }

        return 0;
    }

    /**
     * Same as countCapsule with ERROR_CODE != 0 added to the filter. In SQL a NULL error code
     * fails that comparison, so rows without a code are not counted here.
     */
    private int countErrorCapsule(int syncType) {
        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return 0;
            }

            StringBuilder selectQuery = new StringBuilder();
            selectQuery.append("SELECT COUNT(*) FROM ZSYNC_CAPSULE WHERE ")
                    .append(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName).append("=")
                    .append(syncType).append(" AND ").append(ZSyncCapsuleDao.Properties.ERROR_CODE.columnName).append("!=0");

            synchronized (this) {
                Cursor cursor = daoSession.getDatabase().rawQuery(selectQuery.toString(), null);
                if (cursor != null) {

                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int result = cursor.getInt(0);
                        cursor.close();
                        return result;
                    } else {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }

        return 0;
    }

    /**
     * Linear check used by deleteDuplicates: true when the list already holds a capsule with equal
     * boxed sync type and model id. When the probe has sync type or model id -1, or the entry
     * reached in the loop has sync type -1, the loop stops and false is returned, and no entry
     * after that point is compared.
     */
    private boolean doesListContainsThis(ZSyncCapsule capsule, List<ZSyncCapsule> zSyncCapsules) {

        for (ZSyncCapsule zSyncCapsule : zSyncCapsules) {
            if (capsule.getSyncType() == -1 ||
                    zSyncCapsule.getSyncType() == -1 ||
                    capsule.getModelId() == -1 ||
                    zSyncCapsule.getSyncType() == -1) {
                break;
            }

            if (capsule.getSyncType().equals(zSyncCapsule.getSyncType()) &&
                    capsule.getModelId().equals(zSyncCapsule.getModelId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unboxed comparison of type and model id against an in-memory list.
     * checkForPendingSyncsOutOfSyncTable passes the snapshot read at its start, so capsules it
     * creates later in the same call are not found here.
     */
    private boolean doesSyncQueueHasThis(long modelId, int syncType, List<ZSyncCapsule> capsules) {
        for (ZSyncCapsule capsule : capsules) {
            if (capsule.getSyncType() == syncType && capsule.getModelId() == modelId) {
                return true;
            }
        }
        return false;
    }

    private DaoSession getDao() {
        return getZNoteDataHelper().getDaoSession();
    }

    /**
     * Built from the same ZNoteDataHelper this class holds, and kept for later calls.
     */
    private ZResourceHelper getZResourceHelper() {
        if (mZResourceHelper == null) {
            mZResourceHelper = new ZResourceHelper(mZNoteDataHelper);
        }
        return mZResourceHelper;
    }

    /**
     * Builds a model-bound capsule and passes it to saveSyncCapsule; when an existing capsule
     * matches, nothing is written and the returned object has no database id.
     */
    public ZSyncCapsule addSyncCapsuleForHost(int syncType, long modelId, int priority, String stringExtra) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Like addSyncCapsuleForHost plus the associate id. checkAndGetExistingSyncCapsule ignores the
     * associate id, so a second capsule for the same type and model with a different associate id
     * is dropped rather than stored.
     */
    public ZSyncCapsule addSyncCapsuleForHostForAssociation(int syncType, long modelId, int priority, String stringExtra, long associateId) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setAssociateId(associateId);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * True when getAllErrorPendingSyncs keeps at least one capsule after its sync type filter, not
     * merely when some row has a non-zero error code.
     */
    public boolean canShowErrorUI() {
        List<ZSyncCapsule> zSyncCapsules = getAllErrorPendingSyncs();
        return zSyncCapsules.size() > 0;
    }

    /**
     * Looks for a stored capsule that makes the given one redundant and returns the first match,
     * or null when there is none or no session or DAO. The rule depends on the model id: with -1
     * only a few sync types are looked up, each with its own key; otherwise model id plus sync
     * type decide. saveSyncCapsule uses this to skip new capsules.
     */
    public ZSyncCapsule checkAndGetExistingSyncCapsule(ZSyncCapsule zSyncCapsule) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return null;
        }
        AbstractDao zSyncCapsuleDao = daoSession.getZSyncCapsuleDao();
        if (zSyncCapsuleDao == null) {
            return null;
        }

        QueryBuilder<ZSyncCapsule> queryBuilder;
        ZSyncCapsule returnCapsule = null;

        // Capsules without a model: any sync type not listed in this branch leaves returnCapsule
        // null, so such capsules are never treated as already stored.
        if (zSyncCapsule.getModelId() == -1) {
            if (zSyncCapsule.getSyncType() == 313) {
                queryBuilder = zSyncCapsuleDao.queryBuilder();
                // Type 313 is matched by range: a stored 313 whose start index is at or below the
                // new one counts. A stored start index of 20 blocks a new capsule with start index
                // 50, but not one with start index 10.
                queryBuilder.where(ZSyncCapsuleDao.Properties.START_INDEX.le(zSyncCapsule.getStartIndex()),
                        ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(zSyncCapsule.getSyncType()));
                List<ZSyncCapsule> capsules = queryBuilder.list();
                if (capsules.size() >= 1) {
                    returnCapsule = capsules.get(0);
                }
            } else if (zSyncCapsule.getSyncType() == 901 ||
                    zSyncCapsule.getSyncType() == 200 ||
                    zSyncCapsule.getSyncType() == 919) {
                queryBuilder = zSyncCapsuleDao.queryBuilder();
                queryBuilder.where(ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(zSyncCapsule.getSyncType()));
                List<ZSyncCapsule> capsules = queryBuilder.list();
                if (capsules.size() >= 1) {
                    returnCapsule = capsules.get(0);
                }
            } else if (zSyncCapsule.getSyncType() == 622){
                queryBuilder = zSyncCapsuleDao.queryBuilder();
                queryBuilder.where(ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(zSyncCapsule.getSyncType()),
                        ZSyncCapsuleDao.Properties.STRING_EXTRA.eq(zSyncCapsule.getStringExtra()));
                List<ZSyncCapsule> capsules = queryBuilder.list();
                if (capsules.size() >= 1) {
                    returnCapsule = capsules.get(0);
                }
            } else if (zSyncCapsule.getSyncType() == 602) {
                queryBuilder = zSyncCapsuleDao.queryBuilder();
                queryBuilder.where(ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(zSyncCapsule.getSyncType()));
                List<ZSyncCapsule> capsules = queryBuilder.list();
                if (capsules.size() >= 1) {
                    returnCapsule = capsules.get(0);
                }
            }
        } else {
            // The 301 and 338 branches build the same query as the general branch below, with the
            // type written as a literal.
            if (zSyncCapsule.getSyncType() == 301) {
                queryBuilder = zSyncCapsuleDao.queryBuilder();
                queryBuilder.where(ZSyncCapsuleDao.Properties.MODEL_ID.eq(zSyncCapsule.getModelId()), ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(301));
                List<ZSyncCapsule> capsules = queryBuilder.list();
                if (capsules.size() >= 1) {
                    returnCapsule = capsules.get(0);
                }
            } else if (zSyncCapsule.getSyncType() == 338) {
                queryBuilder = zSyncCapsuleDao.queryBuilder();
                queryBuilder.where(ZSyncCapsuleDao.Properties.MODEL_ID.eq(zSyncCapsule.getModelId()), ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(338));
                List<ZSyncCapsule> capsules = queryBuilder.list();
                if (capsules.size() >= 1) {
                    returnCapsule = capsules.get(0);
                }
            } else {
                queryBuilder = zSyncCapsuleDao.queryBuilder();
                queryBuilder.where(ZSyncCapsuleDao.Properties.MODEL_ID.eq(zSyncCapsule.getModelId()), ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(zSyncCapsule.getSyncType()));
                List<ZSyncCapsule> capsules = queryBuilder.list();
                if (capsules.size() >= 1) {
                    returnCapsule = capsules.get(0);
                }
            }
        }

        return returnCapsule;
    }

    /**
     * Rebuilds capsules from the sync status fields stored on the model rows. Each getSyncCapsule
     * call here saves at once at priority 20, so the method both writes capsules and returns what
     * it built. With online true every pending row is added and duplicates are left to
     * saveSyncCapsule's existence check; with online false each is first checked against the
     * snapshot, and the download passes for covers, notes and resources run only in that case.
     */
    public List<ZSyncCapsule> checkForPendingSyncsOutOfSyncTable(boolean online) {
        // Snapshot read once at the start; it is consulted only when online is false.
        List<ZSyncCapsule> zSyncCapsulesPending = getAllPendingSyncs();
        List<ZSyncCapsule> zSyncCapsules = new ArrayList<>();
        ZNoteDataHelper dataHelper = getZNoteDataHelper();

        // Account-level capsules carry no model id; whether profile, password and password
        // settings still need syncing comes from user preferences.
        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isUserProfileSynced()) {
            zSyncCapsules.add(getSyncCapsule(601, 20));
        }

        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isUserPasswordSynced()) {
            // The password capsule is 614 when no old hash password is stored and 615 when one is.
            if (TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getOldHashPassword())) {
                zSyncCapsules.add(getSyncCapsule(614, 20));
            } else {
                zSyncCapsules.add(getSyncCapsule(615, 20));
            }
        }

        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isUserPasswordSettingsSynced()) {
            zSyncCapsules.add(getSyncCapsule(618, 20));
        }

        // Each switch maps one status value to one sync type and adds nothing for other values.
        // For covers, constructive status 2 maps to 206 and destructive status 10 to 208.
        List<ZCover> zCoverList = dataHelper.getPendingConstructiveSyncsForCover();
        for (ZCover zCover : zCoverList) {
            switch (zCover.getConstructiveSyncStatus()) {
                case 2:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(206, zCover.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zCover.getId(), 206, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(206, zCover.getId(), 20));
                        }
                    }
                    break;
            }
        }

        List<ZCover> zCoverPendingDestructiveSyncList = dataHelper.getPendingDestructiveSyncsForCover();
        for (ZCover zCover : zCoverPendingDestructiveSyncList) {
            switch (zCover.getDestructiveSyncStatus()) {
                case 10:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(208, zCover.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zCover.getId(), 208, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(208, zCover.getId(), 20));
                        }
                    }
                    break;
            }
        }

        // Covers with an empty local path get a 202 capsule, with no check against the snapshot.
        if (!online) {
            List<ZCover> downloadSyncsForCover = dataHelper.getPendingDownloadSyncsForCover();
            for (ZCover zCover : downloadSyncsForCover) {
                if (TextUtils.isEmpty(zCover.getPath())) {
                    zSyncCapsules.add(getSyncCapsule(202, zCover.getId(), 20));
                }
            }
        }

        // Notebook
        List<ZNotebook> pendingConstructiveSyncsForNotebook = dataHelper.getPendingConstructiveSyncsForNoteBook();
        // Notebook constructive status 2 maps to 104 and 4 to 105; the destructive loop below maps
        // 10, 8 and 6 to 507, 504 and 106.
        for (ZNotebook zNotebook : pendingConstructiveSyncsForNotebook) {
            switch (zNotebook.getConstructiveSyncStatus()) {
                case 2:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(104, zNotebook.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNotebook.getId(), 104, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(104, zNotebook.getId(), 20));
                        }
                    }
                    break;
                case 4:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(105, zNotebook.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNotebook.getId(), 105, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(105, zNotebook.getId(), 20));
                        }
                    }
                    break;
            }
        }

        List<ZNotebook> pendingDestructiveSyncsForNotebook = dataHelper.getPendingDestructiveSyncsForNoteBook();
        for (ZNotebook zNotebook : pendingDestructiveSyncsForNotebook) {
            switch (zNotebook.getDestructiveSyncStatus()) {
                case 10:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(507, zNotebook.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNotebook.getId(), 507, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(507, zNotebook.getId(), 20));
                        }
                    }
                    break;
                case 8:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(504, zNotebook.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNotebook.getId(), 504, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(504, zNotebook.getId(), 20));
                        }
                    }
                    break;
                case 6:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(106, zNotebook.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNotebook.getId(), 106, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(106, zNotebook.getId(), 20));
                        }
                    }
                    break;
            }
        }
        // Notebook

        // Note
        List<ZNote> notePendingCreateSyncList = dataHelper.getPendingCreateSyncsForNote();
        // Note constructive status 20 maps to 319, 4 to 305 and 2 to 301.
        for (ZNote zNote : notePendingCreateSyncList) {
            switch (zNote.getConstructiveSyncStatus()) {
                case 20:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(319, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 319, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(319, zNote.getId(), 20));
                        }
                    }
                    break;
                case 4:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(305, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 305, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(305, zNote.getId(), 20));
                        }
                    }
                    break;
                case 2:
                    // The 301 capsule is built and passed to saveSyncCapsule before the online
                    // test, so that call runs even when the snapshot already holds it; the
                    // existence check then finds the stored row and writes nothing.
                    ZSyncCapsule syncCapsule = getSyncCapsule(301, zNote.getId(), 20);
                    if (online) {
                        zSyncCapsules.add(syncCapsule);
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 301, zSyncCapsulesPending)) {
                            zSyncCapsules.add(syncCapsule);
                        }
                    }

                    Log.d("SyncManager", "Adding note create packet");
                    break;
            }
        }

        // Notes without a remote id are queued for 301 as well, so a note with constructive status
        // 2 and no remote id can appear twice in the returned list.
        List<ZNote> noteWithoutRemoteId = dataHelper.getNotesWithoutRemoteId();
        for (ZNote note : noteWithoutRemoteId) {
            if (online) {
                zSyncCapsules.add(getSyncCapsule(301, note.getId(), 20));
            } else {
                if (!doesSyncQueueHasThis(note.getId(), 301, zSyncCapsulesPending)) {
                    zSyncCapsules.add(getSyncCapsule(301, note.getId(), 20));
                }
            }

            Log.d("SyncManager", "Adding note create packet1");
        }

        // Note destructive status 10, 8 and 6 map to 506, 502 and 303.
        List<ZNote> notePendingDestructiveSyncList = dataHelper.getPendingDestructiveSyncsForNote();
        for (ZNote zNote : notePendingDestructiveSyncList) {
            switch (zNote.getDestructiveSyncStatus()) {
                case 10:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(506, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 506, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(506, zNote.getId(), 20));
                        }
                    }
                    break;
                case 8:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(502, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 502, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(502, zNote.getId(), 20));
                        }
                    }
                    break;
                case 6:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(303, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 303, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(303, zNote.getId(), 20));
                        }
                    }
                    break;
            }
        }

        if (!online) {
            // Only mixed, audio, checklist, contact and bookmark notes are queued for a 308
            // download, and a note with status 8015 is left out.
            List<ZNote> zNotes = dataHelper.getPendingDownloadSyncsForNote();
            for (ZNote zNote : zNotes) {
                if (!zNote.getZNoteTypeTemplate().getType().equals("note/mixed") && !zNote.getZNoteTypeTemplate().getType().equals("note/audio") && !zNote.getZNoteTypeTemplate().getType().equals("note/checklist") && !zNote.getZNoteTypeTemplate().getType().equals("note/contact") && !zNote.getZNoteTypeTemplate().getType().equals("note/bookmark")){
                    continue;
                }
                if (zNote.getStatus() != 8015) {
                    zSyncCapsules.add(getSyncCapsule(308, zNote.getId(), 20));
                }
            }
        }


        if (!online) {
            // A resource is a download candidate when it has a remote id and either no local path
            // or the downloaded flag unset. Resources with status 8009 or 8000 get no capsule; the
            // rest get status 8004 when their path is empty and are collected for one bulk save.
            List<ZResource> notSyncedResources = dataHelper.getNotDownloadedResources();
            List<ZResource> resourcesToBeSaved = new ArrayList<>();
            for (ZResource resource : notSyncedResources) {
                if (!TextUtils.isEmpty(resource.getRemoteId()) && (TextUtils.isEmpty(resource.getPath()) || !resource.isDownloaded())) {
                    if (resource.getStatus() == 8009) {
                        continue;
                    }
                    // A resource whose note no longer exists is skipped, like in the upload loop
                    // below.
                    if (resource.getZNote() == null || resource.getZNote().getTrashed() || resource.getZNote().getRemoved() || resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file") || resource.getZNote().getZNoteTypeTemplate().getType().equals("note/video")) {
                        continue;
                    }
                    Log.d("SyncManager", "Resource download added for: " + resource.getRemoteId());
                    if (resource.getStatus() != 8000) {
                        if (TextUtils.isEmpty(resource.getPath())) {
                            resource.setStatus(8004);
                        }
                        resourcesToBeSaved.add(resource);
                    }
                }
            }
            // The bulk save runs before the capsules are made, and each 400 capsule is built from
            // the saved list, so every one refers to a resource whose status was already written.
            if (resourcesToBeSaved.size() > 0) {
                dataHelper.saveBulkResources(resourcesToBeSaved);
                for (int i = 0; i < resourcesToBeSaved.size(); i++) {
                    zSyncCapsules.add(getSyncCapsule(400, resourcesToBeSaved.get(i).getId(), 20));
                }
            }
        }


        // Upload candidates have no remote id, a local path whose file exists on disk, are not
        // removed, belong to a note that is neither trashed nor removed, and have constructive
        // status other than 13. Each is set to constructive status 2 and saved in bulk before its
        // 401 capsule is made; unlike the download pass this runs online and offline.
        List<ZResource> notCreatedResources = dataHelper.getNotCreatedResources();
        List<ZResource> resourcesToBeSaved = new ArrayList<>();

        for (ZResource resource : notCreatedResources) {
            if (TextUtils.isEmpty(resource.getRemoteId()) && !TextUtils.isEmpty(resource.getPath()) && new File(resource.getPath()).exists() && !resource.getRemoved() &&
                    resource.getZNote() != null && !resource.getZNote().getTrashed() && !resource.getZNote().getRemoved() && resource.getConstructiveSyncStatus() != 13) {
                resource.setConstructiveSyncStatus(2);
                resourcesToBeSaved.add(resource);
            }
        }

        if (resourcesToBeSaved.size() > 0) {
            dataHelper.saveBulkResources(resourcesToBeSaved);
            for (int i = 0; i < resourcesToBeSaved.size(); i++) {
                if (online) {
                    zSyncCapsules.add(getSyncCapsule(401, resourcesToBeSaved.get(i).getId(), 20));
                } else {
                    if (!doesSyncQueueHasThis(resourcesToBeSaved.get(i).getId(), 401, zSyncCapsulesPending)) {
                        zSyncCapsules.add(getSyncCapsule(401, resourcesToBeSaved.get(i).getId(), 20));
                    }
                }
            }
        }


        // notegroup

        List<ZNoteGroup> zNoteGroupList = dataHelper.getPendingConstructiveSyncsForNoteGroup();
        // Only groups with constructive status 2 get a 700 capsule; any other status is skipped.
        for (ZNoteGroup zNoteGroup : zNoteGroupList) {
            if (zNoteGroup.getConstructiveSyncStatus() != 2) {
                continue;
            }

            if (online) {
                zSyncCapsules.add(getSyncCapsule(700, zNoteGroup.getId(), 20));
            } else {
                if (!doesSyncQueueHasThis(zNoteGroup.getId(), 700, zSyncCapsulesPending)) {
                    zSyncCapsules.add(getSyncCapsule(700, zNoteGroup.getId(), 20));
                }
            }
        }


        // Groups without a remote id are queued for 700 too, so a group in both lists can appear
        // twice in the returned list.
        List<ZNoteGroup> noteGroupWithoutRemoteId = dataHelper.getNoteGroupsWithoutRemoteId();

        for (ZNoteGroup noteGroup : noteGroupWithoutRemoteId) {

            if (online) {
                zSyncCapsules.add(getSyncCapsule(700, noteGroup.getId(), 20));
            } else {
                if (!doesSyncQueueHasThis(noteGroup.getId(), 700, zSyncCapsulesPending)) {
                    zSyncCapsules.add(getSyncCapsule(700, noteGroup.getId(), 20));
                }
            }

        }

        List<ZNoteGroup> pendingDestructiveSyncsForNoteGroup = dataHelper.getPendingDestructiveSyncsForNoteGroup();

        for (ZNoteGroup zNote : pendingDestructiveSyncsForNoteGroup) {

            // Groups with no remote id get no destructive capsule; for the rest, destructive
            // status 10, 6 and 8 map to 508, 704 and 503.
            if(TextUtils.isEmpty(zNote.getRemoteId())){
                continue;
            }
            switch (zNote.getDestructiveSyncStatus()) {
                case 10:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(508, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 508, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(508, zNote.getId(), 20));
                        }
                    }
                    break;
                case 6:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(704, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 704, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(704, zNote.getId(), 20));
                        }
                    }
                    break;
                case 8:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(503, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 503, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(503, zNote.getId(), 20));
                        }
                    }
                    break;
            }
        }

        // reminder

        List<ZReminder> reminders = dataHelper.getPendingConstructiveSyncsForReminder();
        // Reminder constructive status 2 maps to 8000 and 4 to 8001; the destructive loop below
        // maps status 10 to 8002.
        for (ZReminder zNote : reminders) {
            switch (zNote.getConstructiveSyncStatus()) {
                case 2:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(8000, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 8000, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(8000, zNote.getId(), 20));
                        }
                    }
                    break;
                case 4:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(8001, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 8001, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(8001, zNote.getId(), 20));
                        }
                    }
                    break;
            }
        }

        List<ZReminder> reminderPendingDestructiveSyncList = dataHelper.getPendingDestructiveSyncsForReminder();
        for (ZReminder zNote : reminderPendingDestructiveSyncList) {
            switch (zNote.getDestructiveSyncStatus()) {
                case 10:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(8002, zNote.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zNote.getId(), 8002, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(8002, zNote.getId(), 20));
                        }
                    }
                    break;
            }
        }

        // Tags have only a constructive pass, mapping status 2 to 10000.
        List<ZTag> tags = dataHelper.getPendingConstructiveSyncsForTag();
        for (ZTag zTag : tags) {
            switch (zTag.getConstructiveSyncStatus()) {
                case 2:
                    if (online) {
                        zSyncCapsules.add(getSyncCapsule(10000, zTag.getId(), 20));
                    } else {
                        if (!doesSyncQueueHasThis(zTag.getId(), 10000, zSyncCapsulesPending)) {
                            zSyncCapsules.add(getSyncCapsule(10000, zTag.getId(), 20));
                        }
                    }
                    break;
            }
        }

        return zSyncCapsules;
    }

    /**
     * Removes one stored capsule only while an account is logged in or a guest has signed up;
     * otherwise, or with a null id or no session, it logs and returns. Every delete in this class
     * except deleteAllSyncCapsules goes through this method and its checks.
     */
    public void delete(ZSyncCapsule zSyncCapsule) {
        AccountUtil accountUtil = new AccountUtil();
        if (accountUtil.isLoggedIn() || accountUtil.isGuestSignedUp()) {
            // A capsule that was never inserted has no key, and greenDAO cannot delete an entity
            // without one, so this case is only logged.
            if (zSyncCapsule.getId() == null) {
                Log.d("SyncManager", "SyncItem Not deleted, id is null");
                return;
            }
            DaoSession daoSession = getDao();
            if (daoSession != null) {
                daoSession.getZSyncCapsuleDao().delete(zSyncCapsule);
            } else {
                Log.d("SyncManager", "SyncItem Not deleted, daosession is null");
            }
        } else {
            Log.d("SyncManager", "SyncItem Not deleted, not loggedIn");
        }

    }

    /**
     * Priority 60 is the level getFirstTimeSyncCapsule assigns, so this clears the first-time
     * items one row at a time through delete; isFirstSyncDone reports true once none remain.
     */
    public void deleteAllFirstTimeSyncEntries() {
        List<ZSyncCapsule> zSyncCapsules = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return;
        }
        if (daoSession.getZSyncCapsuleDao() != null) {
            QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
            qb.where(ZSyncCapsuleDao.Properties.PRIORITY.eq(60));
            zSyncCapsules = qb.list();
        }
        for (ZSyncCapsule zSyncCapsule : zSyncCapsules) {
            delete(zSyncCapsule);
        }
    }

    /**
     * Clears the whole table in one call, without the login check and per-row logging that delete
     * applies.
     */
    public void deleteAllSyncCapsules() {
        DaoSession daoSession = getDao();
        if (daoSession != null) {
            AbstractDao zSyncCapsuleDao = daoSession.getZSyncCapsuleDao();
            if (zSyncCapsuleDao != null) {
                zSyncCapsuleDao.deleteAll();
            }
        }
    }

    /**
     * Keeps the first capsule of each sync type and model id pair in loadAll order and deletes
     * each later one through delete, so nothing is removed while no account is signed in. The scan
     * is quadratic in the row count. Rows (301, 7), (305, 7), (301, 7) keep the first two and
     * delete the third.
     */
    public void deleteDuplicates() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return;
        }
        AbstractDao zSyncCapsuleDao = daoSession.getZSyncCapsuleDao();
        if (zSyncCapsuleDao == null) {
            return;
        }

        List<ZSyncCapsule> sourceSyncCapsules = zSyncCapsuleDao.loadAll();
        List<ZSyncCapsule> iteratedCapsules = new ArrayList<>();
        for (ZSyncCapsule sourceCapsule : sourceSyncCapsules) {
            if (!doesListContainsThis(sourceCapsule, iteratedCapsules)) {
                iteratedCapsules.add(sourceCapsule);
            } else {
                delete(sourceCapsule);
                Log.d("Sync", "Deleted duplicate:" + sourceCapsule.getModelId() + ", " + sourceCapsule.getSyncType());
            }
        }
    }

    public void deleteForceResumeEntry() {
        DaoSession daoSession = getDao();
        if (daoSession != null) {
            QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
            qb.where(ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(907));
            List<ZSyncCapsule> capsules = qb.list();
            for (ZSyncCapsule syncCapsule : capsules) {
                delete(syncCapsule);
            }
        }
    }

    /**
     * dataType picks the family of sync types to delete for the model id, tested through SyncType:
     * 1 notes, 2 groups, 3 notebooks, 4 resources, 6 tags; any other value deletes nothing. The
     * query filters on model id alone, so this test keeps capsules of other families that carry
     * the same number.
     */
    public void deleteSyncCapsulesForModelId(long modelId, int dataType) {
        List<ZSyncCapsule> zSyncCapsules = new ArrayList<>();
        List<ZSyncCapsule> capsules = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return;
        }
        if (daoSession.getZSyncCapsuleDao() != null) {
            QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
            qb.where(ZSyncCapsuleDao.Properties.MODEL_ID.eq(modelId));

            zSyncCapsules = qb.list();
        }
        for (ZSyncCapsule zSyncCapsule : zSyncCapsules) {
            if (dataType == 3 && SyncType.isNotebookSyncType(zSyncCapsule.getSyncType())) {
                capsules.add(zSyncCapsule);
            } else if (dataType == 1 && SyncType.isNoteSyncType(zSyncCapsule.getSyncType())) {
                capsules.add(zSyncCapsule);
            } else if (dataType == 2 && SyncType.isGroupSyncType(zSyncCapsule.getSyncType())) {
                capsules.add(zSyncCapsule);
            } else if (dataType == 6 && SyncType.isTagSyncType(zSyncCapsule.getSyncType())) {
                capsules.add(zSyncCapsule);
            } else if(dataType == 4 && SyncType.isResourceSyncType(zSyncCapsule.getSyncType())){
                capsules.add(zSyncCapsule);
            }
        }
        for (ZSyncCapsule zSyncCapsule : capsules) {
            delete(zSyncCapsule);
        }

    }

    /**
     * Deletes every capsule of one type, model-bound or not, one row at a time through delete.
     */
    public void deleteSyncCapsulesForSyncType(int syncType) {
        List<ZSyncCapsule> zSyncCapsules = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return;
        }
        if (daoSession.getZSyncCapsuleDao() != null) {
            QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
            qb.where(ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(syncType));
            zSyncCapsules = qb.list();
        }

        for (ZSyncCapsule zSyncCapsule : zSyncCapsules) {
            delete(zSyncCapsule);
        }
    }

    /**
     * Shares checkAndGetExistingSyncCapsule's per-type rules, so it returns false for model-less
     * types that method does not look up.
     */
    public boolean doesSyncCapsuleAlreadyExist(ZSyncCapsule zSyncCapsule) {
        ZSyncCapsule existingCapsule = checkAndGetExistingSyncCapsule(zSyncCapsule);
        return existingCapsule != null;
    }

    /**
     * Error batch for getAllPendingSyncs: rows last attempted before lastAttemptTime or never
     * attempted, which also pass the OR of a non-null error code, a non-zero error code or
     * priority 10. The result is ordered by priority descending and capped at maxCount.
     */
    public List<ZSyncCapsule> getAllErrorPendingSyncs(int maxCount, long lastAttemptTime) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao zSyncCapsuleDao = daoSession.getZSyncCapsuleDao();
        if (zSyncCapsuleDao == null) {
            return new ArrayList<>();
        }

        WhereCondition whereCondition = zSyncCapsuleDao.queryBuilder()
                .or(ZSyncCapsuleDao.Properties.LAST_ATTEMPTED_ON.lt(lastAttemptTime), ZSyncCapsuleDao.Properties.LAST_ATTEMPTED_ON.isNull());

        // The three tests are ORed, so a row passes when any one of them holds.
        WhereCondition whereCondition1 = zSyncCapsuleDao.queryBuilder().or(ZSyncCapsuleDao.Properties.ERROR_CODE.isNotNull(), ZSyncCapsuleDao.Properties.ERROR_CODE.notEq(0), ZSyncCapsuleDao.Properties.PRIORITY.eq(10));
        WhereCondition errorCondition = zSyncCapsuleDao.queryBuilder().and(whereCondition, whereCondition1);
        QueryBuilder<ZSyncCapsule> queryBuilder = zSyncCapsuleDao.queryBuilder();
        queryBuilder.where(errorCondition);
        queryBuilder.orderDesc(ZSyncCapsuleDao.Properties.PRIORITY);
        queryBuilder.limit(maxCount);
        return queryBuilder.list();
    }

    /**
     * Walks the priority levels from highest to lowest and collects non-error capsules until the
     * limit is reached. Each level is asked only for the rows still missing, so the list does not
     * pass the limit. lastAttemptTime is not used.
     */
    public List<ZSyncCapsule> getAllNonErrorPendingSyncs(int limit, long lastAttemptTime) {
        // Levels are tried from 60 down to 20 and then -1, so priority 60 items fill the batch
        // before any lower level is read.
        List<Integer> priorities = new ArrayList<>();

        priorities.add(60);
        priorities.add(50);
        priorities.add(40);
        priorities.add(30);
        priorities.add(20);

        priorities.add(-1);


        List<ZSyncCapsule> list = new ArrayList<>();
        for (Integer priority : priorities) {
            // Each level is asked only for the rows still needed. For a limit of 10, if level 60
            // yields 4 rows level 50 is asked for 6, and if it yields those 6 the loop stops.
            list.addAll(getAllNonErrorPendingSyncs(limit - list.size(), priority));

            if (list.size() >= limit) {
                break;
            }
        }

        list = SyncExtensionKt.removeDuplicateElements(new ArrayList<>(list));

        return list;
    }

    /**
     * Fills a batch of up to maxCount with error-free capsules first and tops it up with error
     * capsules only when room is left. The error query's conditions also admit rows with error
     * code 0, so the two results can overlap before they pass through removeDuplicateElements.
     */
    public List<ZSyncCapsule> getAllPendingSyncs(int maxCount, long lastAttemptTime) {

        List<ZSyncCapsule> zSyncCapsules = new ArrayList<>();
        List<ZSyncCapsule> allNonErrorPendingSyncs = new ArrayList<>(getAllNonErrorPendingSyncs(maxCount, lastAttemptTime));

        if (allNonErrorPendingSyncs.size() < maxCount) {
            // The remainder is maxCount minus the error-free count; for maxCount 20 and 15
            // error-free rows at most 5 error rows are asked for.
            zSyncCapsules.addAll(getAllErrorPendingSyncs(maxCount - allNonErrorPendingSyncs.size(), lastAttemptTime));
        }

        allNonErrorPendingSyncs.addAll(zSyncCapsules);
        allNonErrorPendingSyncs = SyncExtensionKt.removeDuplicateElements(new ArrayList<>(allNonErrorPendingSyncs));

        return allNonErrorPendingSyncs;
    }

    /**
     * Reads the whole table with a raw query ordered by priority descending and maps each column
     * by hand into new ZSyncCapsule objects; LAST_ATTEMPTED_ON is not read. Returns an empty list
     * when there is no session, the cursor is null or an exception is thrown.
     * checkForPendingSyncsOutOfSyncTable and writePendindSyncLogs use it.
     */
    public List<ZSyncCapsule> getAllPendingSyncs() {
        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            StringBuilder selectQuery = new StringBuilder();
            selectQuery.append("SELECT * FROM ZSYNC_CAPSULE ORDER BY ")
                    .append(ZSyncCapsuleDao.Properties.PRIORITY.columnName)
                    .append(" DESC");

            synchronized (this) {
                final Cursor cursor = daoSession.getDatabase().rawQuery(selectQuery.toString(), null);
                if (cursor != null) {
                    final List<ZSyncCapsule> list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                        // getColumnIndexOrThrow throws for a missing column; that lands in the
                        // catch below and the method returns an empty list.
                        zSyncCapsule.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ID.columnName)));
                        zSyncCapsule.setSyncType(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName)));
                        zSyncCapsule.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.MODEL_ID.columnName)));
                        zSyncCapsule.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.PRIORITY.columnName)));
                        zSyncCapsule.setStartIndex(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.START_INDEX.columnName)));
                        // ROBOT is stored as an integer; any non-zero value maps to true.
                        zSyncCapsule.setRobot(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ROBOT.columnName)) != 0);
                        // ADDED_ON is read as epoch milliseconds into a Date.
                        zSyncCapsule.setAddedOn(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ADDED_ON.columnName))));
                        zSyncCapsule.setErrorCode(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ERROR_CODE.columnName)));
                        zSyncCapsule.setAssociateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ASSOCIATE_ID.columnName)));
                        zSyncCapsule.setStringExtra(cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.STRING_EXTRA.columnName)));
                        zSyncCapsule.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.STATUS.columnName)));
                        list.add(zSyncCapsule);
                    }
                    cursor.close();
                    return list;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }

        return new ArrayList<>();
    }

    /**
     * Model-less capsule with an extra string, saved through saveSyncCapsule, so the existence
     * check still applies: which branch of checkAndGetExistingSyncCapsule is taken depends on the
     * model id, which this method leaves unset.
     */
    public ZSyncCapsule getAlwaysNewSyncCapsule(int syncType, int priority, String extraData) {
        ZSyncCapsule sourceCapsule = new ZSyncCapsule();
        sourceCapsule.setSyncType(syncType);
        sourceCapsule.setPriority(priority);
        sourceCapsule.setStringExtra(extraData);
        saveSyncCapsule(sourceCapsule);
        return sourceCapsule;
    }

    /**
     * Queues a 927 capsule at priority 50; isRecentlyAccessSyncCheckNotInQueue looks for this
     * type.
     */
    public ZSyncCapsule getCheckRecentlyAccessSyncCapsule() {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(927);
        zSyncCapsule.setPriority(50);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Queues a 901 capsule at priority 50; isSyncCheckNotInQueue looks for this type, and with
     * model id -1 the existence check matches 901 on type alone.
     */
    public ZSyncCapsule getCheckSyncCapsule() {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(901);
        zSyncCapsule.setPriority(50);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Download packets come in pairs: one overload names the resource by a string id, the other by
     * a ResourceDetail. Started, in-progress and finished packets differ only in status (8000,
     * 8008, 8002), and the in-progress ones also carry progress.
     */
    public CloudSyncPacket getDownloadFinishedPacket(String string, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8002);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getDownloadFinishedPacket(ResourceDetail resourceDetail, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceDetail(resourceDetail);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8002);
        return cloudSyncPacket;
    }

    /**
     * progress is stored as given; no range is enforced here.
     */
    public CloudSyncPacket getDownloadInProgressPacket(ResourceDetail resourceDetail, String operationName, String resourceType, int progress) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceDetail(resourceDetail);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setProgress(progress);
        cloudSyncPacket.setStatus(8008);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getDownloadInProgressPacket(String resourceRemoteId, String operationName, String resourceType, int progress) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(resourceRemoteId);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setProgress(progress);
        cloudSyncPacket.setStatus(8008);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getDownloadStartedPacket(String string, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8000);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getDownloadStartedPacket(ResourceDetail resourceDetail, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceDetail(resourceDetail);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8000);
        return cloudSyncPacket;
    }

    /**
     * Error packets use the resource type ERROR, carry the sync type that failed and use the error
     * status as the packet status.
     */
    public CloudSyncPacket getErrorPacket(int errorStatus, int sourceSyncType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceType("ERROR");
        cloudSyncPacket.setSourceSyncType(sourceSyncType);
        cloudSyncPacket.setStatus(errorStatus);
        return cloudSyncPacket;
    }

    /**
     * Same column mapping as getAllPendingSyncs, capped at the 100 highest-priority rows by the
     * LIMIT in the SQL.
     */
    public List<ZSyncCapsule> getFirstHundredPendingSyncs() {

        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            StringBuilder selectQuery = new StringBuilder();
            selectQuery.append("SELECT * FROM ZSYNC_CAPSULE ORDER BY ")
                    .append(ZSyncCapsuleDao.Properties.PRIORITY.columnName)
                    .append(" DESC LIMIT 100");

            synchronized (this) {
                final Cursor cursor = daoSession.getDatabase().rawQuery(selectQuery.toString(), null);
                if (cursor != null) {
                    final List<ZSyncCapsule> list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                        zSyncCapsule.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ID.columnName)));
                        zSyncCapsule.setSyncType(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName)));
                        zSyncCapsule.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.MODEL_ID.columnName)));
                        zSyncCapsule.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.PRIORITY.columnName)));
                        zSyncCapsule.setStartIndex(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.START_INDEX.columnName)));
                        zSyncCapsule.setRobot(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ROBOT.columnName)) != 0);
                        zSyncCapsule.setAddedOn(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ADDED_ON.columnName))));
                        zSyncCapsule.setErrorCode(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ERROR_CODE.columnName)));
                        zSyncCapsule.setAssociateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ASSOCIATE_ID.columnName)));
                        zSyncCapsule.setStringExtra(cursor.getString(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.STRING_EXTRA.columnName)));
                        zSyncCapsule.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.STATUS.columnName)));
                        list.add(zSyncCapsule);
                    }
                    cursor.close();
                    return list;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }

        return new ArrayList<>();
    }

    /**
     * Returns the first pending 401 item among the note's resource ids, or null when there is
     * none.
     */
    public PendingSyncModel getFirstPendingSyncResourceIdForNoteId(long noteId) {
        List<Long> resourceIds = getZResourceHelper().getResourceIdsForNoteId(noteId);
        int[] syncTypes = {401};
        // The resources of the note are looked up in order until one has a pending upload
        Iterator<Long> iterator = resourceIds.iterator();
        while (iterator.hasNext()) {
            Long id = iterator.next();
            // The array holds only 401, so only pending uploads count; the first resource in the
            // order returned for the note that has one wins.
            ArrayList<PendingSyncModel> pendingSyncModels = mZNoteDataHelper.getPendingSyncItemIdBySyncTypeAndModelId(syncTypes, id);
            if (pendingSyncModels.size() > 0) {
                return pendingSyncModels.get(0);
            }
        }
        return null;
    }

    /**
     * Priority 60 is the top level in getAllNonErrorPendingSyncs and the level
     * deleteAllFirstTimeSyncEntries and isFirstSyncDone look for; error code 0 matches the
     * ERROR_CODE = 0 test of the non-error queries.
     */
    public ZSyncCapsule getFirstTimeSyncCapsule(int syncType) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setErrorCode(0L);
        zSyncCapsule.setPriority(60);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * HTML result packet, always with status 200.
     */
    public CloudSyncPacket getHtmlSuccessPacket(String htmlValue, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setHtmlResponse(htmlValue);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /**
     * Loads the row a capsule refers to, picking the DAO by sync type: 418 and 419 structured
     * content, 104 to 106 notebooks, the listed 7xx types groups, the listed 3xx types notes and
     * 400 to 403 resources. A null capsule, an unlisted type or any exception gives null, and load
     * gives null when no row has that id.
     */
    public Object getObjectFromSynccapsule(ZSyncCapsule zSyncCapsule) {
        try {
            if (zSyncCapsule == null) {
                return null;
            }
            Long modelId = zSyncCapsule.getModelId();
            int syncType = zSyncCapsule.getSyncType();
            switch (syncType) {
                case 418:
                case 419:
                    return getDao().getzStructuredContentDao().load(modelId);
                case 104:
                case 105:
                case 106:
                    return getDao().getZNotebookDao().load(modelId);
                case 700:
                case 702:
                case 703:
                case 704:
                case 707:
                case 708:
                    return getDao().getZNoteGroupDao().load(modelId);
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
                    return getDao().getZNoteDao().load(modelId);
                case 400:
                case 401:
                case 402:
                case 403:
                    return getDao().getZResourceDao().load(modelId);
            }

        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }

    /**
     * Priority 10 capsules, the level the error queries treat as errors whatever their error code.
     */
    public List<ZSyncCapsule> getPendingErrorPackets() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
        qb.where(ZSyncCapsuleDao.Properties.PRIORITY.eq(10));
        return qb.list();
    }

    /**
     * The message travels in the resource id field, with the caller's status.
     */
    public CloudSyncPacket getReflexPacket(String message, String operationName, String resourceType, int status) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(message);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(status);
        return cloudSyncPacket;
    }

    /**
     * Reverted packet: the resource id with status 8011.
     */
    public CloudSyncPacket getRevertedPacket(String string, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8011);
        return cloudSyncPacket;
    }

    /**
     * Search results are wrapped with operation and resource type SEARCH and status 200.
     */
    public CloudSyncPacket getSearchPacket(APISearchResponse notecardSearchResponse) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setOperationName("SEARCH");
        cloudSyncPacket.setResourceType("SEARCH");
        cloudSyncPacket.setStatus(200);
        cloudSyncPacket.setApiSearchResponse(notecardSearchResponse);
        return cloudSyncPacket;
    }

    /**
     * Success packets store id lists under fixed keys; this overload uses notecards and notebooks.
     */
    public CloudSyncPacket getSuccessPacket(List<Long> listIds, List<Long> listIds2, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setIdList("notecards", listIds);
        cloudSyncPacket.setIdList("notebooks", listIds2);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /**
     * Adds a third list under collections.
     */
    public CloudSyncPacket getSuccessPacket(List<Long> listIds, List<Long> listIds2, List<Long> listIds3, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setIdList("notecards", listIds);
        cloudSyncPacket.setIdList("notebooks", listIds2);
        cloudSyncPacket.setIdList("collections", listIds3);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /**
     * Here the second list goes under collections rather than notebooks, and id is stored as the
     * notebook id for note fetch.
     */
    public CloudSyncPacket getSuccessPacket(List<Long> listIds, List<Long> listIds2, long id, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setIdList("notecards", listIds);
        cloudSyncPacket.setIdList("collections", listIds2);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setNotebookIdForNoteFetch(id);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getSuccessPacket(List<Long> listIds, long id, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setIds(listIds);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setNotebookIdForNoteFetch(id);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /**
     * Sets the notebook id for note fetch to -1, where the overload taking an id stores that id.
     */
    public CloudSyncPacket getSuccessPacket(List<Long> listIds, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setIds(listIds);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setNotebookIdForNoteFetch(-1L);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getSuccessPacket(String string, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /** Same form as getSuccessPacket(String, String, String), carrying the failure status code instead of 200. */
    public CloudSyncPacket getFailurePacket(String string, String operationName, String resourceType, int status) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(status);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getSuccessPacket(String string, String operationName, String resourceType, String htmlResponse) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setHtmlResponse(htmlResponse);
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    /**
     * The timestamp is stored as the packet's session token.
     */
    public CloudSyncPacket getSuccessPacket(String string, String operationName, String resourceType, long timestamp) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(200);
        cloudSyncPacket.setSessionToken(timestamp);
        return cloudSyncPacket;
    }

    /**
     * checkForPendingSyncsOutOfSyncTable uses this overload for all its model-bound capsules; the
     * existence check makes a repeat call for the same type and model write nothing.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, int priority) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * isRobot is set explicitly; when it is left unset, insertCapsuleLocked defaults robot to
     * true.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, boolean isRobot, int priority) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(isRobot);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * timeStamp becomes the capsule's session token.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, boolean isRobot, int priority, long timeStamp) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(isRobot);
        zSyncCapsule.setSessionToken(timeStamp);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, boolean isRobot, int priority, long timeStamp, long associateId) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(isRobot);
        zSyncCapsule.setSessionToken(timeStamp);
        zSyncCapsule.setAssociateId(associateId);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Object-only capsule with no model id set; whether it is deduplicated depends on its sync
     * type and model id as in checkAndGetExistingSyncCapsule.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, Object syncObject, boolean isRobot, int priority) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setSyncObject(syncObject);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(isRobot);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, Serializable syncObject, boolean isRobot, int priority) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setSyncObject(syncObject);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setRobot(isRobot);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Updates in place: an existing capsule with the same type and model id is loaded and its
     * priority and extra string overwritten. Because it already has an id, saveSyncCapsule skips
     * the existence check for it. With no match a new capsule takes the normal path.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, int priority, String extraData) {
        ZSyncCapsule zSyncCapsule = getSyncCapsuleForModelIdAndType(syncType, modelId);
        if (zSyncCapsule == null) {
            zSyncCapsule = new ZSyncCapsule();
        }
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setStringExtra(extraData);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Same update in place as the overload above, also setting the robot flag.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, long modelId, int priority, String extraData, boolean isRobot) {
        ZSyncCapsule zSyncCapsule = getSyncCapsuleForModelIdAndType(syncType, modelId);
        if (zSyncCapsule == null) {
            zSyncCapsule = new ZSyncCapsule();
        }
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setModelId(modelId);
        zSyncCapsule.setPriority(priority);
        zSyncCapsule.setStringExtra(extraData);
        zSyncCapsule.setRobot(isRobot);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * Capsule with type and priority only; checkForPendingSyncsOutOfSyncTable uses it for the
     * account-level items.
     */
    public ZSyncCapsule getSyncCapsule(int syncType, int priority) {
        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
        zSyncCapsule.setSyncType(syncType);
        zSyncCapsule.setPriority(priority);
        saveSyncCapsule(zSyncCapsule);
        return zSyncCapsule;
    }

    /**
     * First stored capsule with this type and model id, or null when none exists or there is no
     * session or DAO. No order is set, so with several matches the pick follows database order.
     */
    public ZSyncCapsule getSyncCapsuleForModelIdAndType(int syncType, long modelId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return null;
        }
        if (daoSession.getZSyncCapsuleDao() == null) {
            return null;
        }

        QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
        qb.where(ZSyncCapsuleDao.Properties.MODEL_ID.eq(modelId),
                ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(syncType));
        List<ZSyncCapsule> zSyncCapsules = qb.list();
        if (zSyncCapsules.size() > 0) {
            return zSyncCapsules.get(0);
        } else {
            return null;
        }
    }

    public CloudSyncPacket getSyncFinishedPacket(String string, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8014);
        return cloudSyncPacket;
    }

    public CloudSyncPacket getSyncStartedPacket(String string, String operationName, String resourceType) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(string);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setStatus(8013);
        return cloudSyncPacket;
    }

    /**
     * Write-lock rejection is reported as a NOTE packet with status 200 and the message in the
     * resource id field.
     */
    public CloudSyncPacket getWriteLockExpiredPacket(String message) {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceType("NOTE");
        cloudSyncPacket.setResourceId(message);
        cloudSyncPacket.setOperationName("WRITE_LOCK_REJECTED");
        cloudSyncPacket.setStatus(200);
        return cloudSyncPacket;
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        return mZNoteDataHelper;
    }

    /**
     * Reports the inProgress flag of the first capsule matching type and item, and false when none
     * is stored or there is no session or DAO.
     */
    public Boolean isAlreadyInProgress(int syncType, long itemId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return false;
        }
        if (daoSession.getZSyncCapsuleDao() == null) {
            return false;
        }

        QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
        qb.where(ZSyncCapsuleDao.Properties.MODEL_ID.eq(itemId),
                ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(syncType));
        List<ZSyncCapsule> zSyncCapsules = qb.list();
        boolean result = false;

        // Only the first match is read; a second capsule for the same type and item is ignored.
        if (!zSyncCapsules.isEmpty()) {
            result = zSyncCapsules.get(0).getInProgress();
        }

        return result;
    }

    /**
     * Counts through a full list query rather than COUNT; an empty table also gives true.
     */
    public boolean isFirstSyncDone() {
        QueryBuilder<ZSyncCapsule> qb = getDao().getZSyncCapsuleDao().queryBuilder();
        qb.where(ZSyncCapsuleDao.Properties.PRIORITY.eq(60));
        return qb.list().size() == 0;
    }

    /**
     * Media capsules are types 202, 204 and 400; 202 and 400 are the cover and resource download
     * capsules queued in checkForPendingSyncsOutOfSyncTable.
     */
    public boolean isMediaCapsule(ZSyncCapsule zSyncCapsule) {
        return zSyncCapsule.getSyncType() == 202
                || zSyncCapsule.getSyncType() == 204
                || zSyncCapsule.getSyncType() == 400;
    }

    /**
     * True only when a session exists and no 927 capsule is stored; with no session it returns
     * false.
     */
    public boolean isRecentlyAccessSyncCheckNotInQueue() {
        DaoSession daoSession = getDao();
        boolean result = false;
        if (daoSession != null) {
            QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
            qb.where(ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(927));
            List<ZSyncCapsule> capsules = qb.list();
            if (capsules.size() == 0) {
                result = true;
            }
        }

        return result;
    }

    public boolean isSyncCapsuleExists(int syncType, long itemId) {
        return getSyncCapsuleForModelIdAndType(syncType, itemId) != null;
    }

    /**
     * Same check for type 901: false when there is no session.
     */
    public boolean isSyncCheckNotInQueue() {
        DaoSession daoSession = getDao();
        boolean result = false;
        if (daoSession != null) {
            QueryBuilder<ZSyncCapsule> qb = daoSession.getZSyncCapsuleDao().queryBuilder();
            qb.where(ZSyncCapsuleDao.Properties.SYNC_TYPE.eq(901));
            List<ZSyncCapsule> capsules = qb.list();
            if (capsules.size() == 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Every capsule written by this class passes through here. A capsule with a null id or id -1
     * counts as new and is dropped when checkAndGetExistingSyncCapsule finds a match; one with an
     * id skips that check, which is how the update-in-place getSyncCapsule overloads save again.
     * Any exception is logged and swallowed, so callers cannot tell whether a row was written.
     */
    public void saveSyncCapsule(ZSyncCapsule zSyncCapsule) {
        try {
            if ((zSyncCapsule.getId() == null || zSyncCapsule.getId() == -1) && doesSyncCapsuleAlreadyExist(zSyncCapsule)) {
                return;
            }
            // The insert is passed as a callback, so the row is written only if and when
            // optimizeSyncItems invokes it.
            SyncOptimizerKt.optimizeSyncItems(this, zSyncCapsule, () -> {
                return insertCapsuleLocked(zSyncCapsule);
            });
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Changes one row's priority with SQL built by ZQueryHelper; nothing happens without a session
     * or database.
     */
    public void updatePriority(long id, int priority) {
        DaoSession daoSession = getDao();
        if (daoSession != null) {
            Database db = daoSession.getDatabase();
            if (db != null) {
                String query = ZQueryHelper.INSTANCE.updateSyncCapsulePriority(id, priority);
                db.execSQL(query);
            }
        }
    }

    /**
     * Logs counts for each type in SyncType.CUD_OPERATIONS, but only when getAllPendingSyncs
     * returns rows; with an empty table it logs only when online. Each type costs two COUNT
     * queries, and types without a case below are counted but not logged.
     */
    public void writePendindSyncLogs(boolean isOnline) {
        int count;
        int errorCount;
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return;
        }
        if (daoSession.getZSyncCapsuleDao() == null) {
            return;
        }


        List<ZSyncCapsule> zSyncCapsules = getAllPendingSyncs();
        if (zSyncCapsules.size() > 0) {
            Log.d("SyncManager", "Sync Status");
            Log.d("SyncManager", "Device is" + (isOnline ? "Online" : "Offline"));
            // The counts come from separate queries, so they can differ from the list read above
            // if capsules change in between.
            for (int syncType : SyncType.CUD_OPERATIONS) {
                count = countCapsule(syncType);
                errorCount = countErrorCapsule(syncType);

                switch (syncType) {
                    case 301:
                        if (count > 0) {
                            Log.d("SyncManager", "Pending Create Notes: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Create Notes: " + errorCount);
                        }

                        break;
                    case 303:
                        if (count > 0) {
                            Log.d("SyncManager", "Pending Trash Notes: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Trash Notes: " + errorCount);
                        }

                        break;
                    case 305:
                        if (count > 0) {
                            Log.d("SyncManager", "Pending Update Notes: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Update Notes: " + errorCount);
                        }

                        break;
                    case 104:

                        if (count > 0) {
                            Log.d("SyncManager", "Pending Create Notebooks: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Create Notebooks: " + errorCount);
                        }

                        break;
                    case 105:

                        if (count > 0) {
                            Log.d("SyncManager", "Pending Update Notebooks: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Update Notebooks: " + errorCount);
                        }

                        break;
                    case 106:

                        if (count > 0) {
                            Log.d("SyncManager", "Pending Trash Notebooks: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Trash Notebooks: " + errorCount);
                        }

                        break;
                    case 700:
                        if (count > 0) {
                            Log.d("SyncManager", "Pending Create Groups: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Create Groups: " + errorCount);
                        }

                        break;
                    case 710:
                        if (count > 0) {
                            Log.d("SyncManager", "Pending Update Groups: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Update Groups: " + errorCount);
                        }

                        break;
                    case 704:
                        if (count > 0) {
                            Log.d("SyncManager", "Pending Trash Groups: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Trash Groups: " + errorCount);
                        }

                        break;
                    case 401:
                        if (count > 0) {
                            Log.d("SyncManager", "Pending Create Resources: " + count);
                        }

                        if (errorCount > 0) {
                            Log.d("SyncManager", "Failed Create Resources: " + errorCount);
                        }

                        break;
                }
            }


        } else if (isOnline) {
            Log.d("SyncManager", "No Pending Syncs");
        }
    }

    /**
     * Per-priority query behind the public overload. It first asks for error-free rows at this
     * priority that were never attempted (LAST_ATTEMPTED_ON 0 or null), and only when that finds
     * nothing asks again without the attempt test. The results are not combined: with 3
     * unattempted and 10 attempted rows and maxCount 5, the 3 are returned and the attempted rows
     * wait. No order is set.
     */
    private List<ZSyncCapsule> getAllNonErrorPendingSyncs(int maxCount, int priority) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao zSyncCapsuleDao = daoSession.getZSyncCapsuleDao();
        if (zSyncCapsuleDao == null) {
            return new ArrayList<>();
        }

        WhereCondition lastAttemptedOnCondition = zSyncCapsuleDao.queryBuilder()
                .or(ZSyncCapsuleDao.Properties.LAST_ATTEMPTED_ON.eq(0), ZSyncCapsuleDao.Properties.LAST_ATTEMPTED_ON.isNull());


        WhereCondition whereCondition = zSyncCapsuleDao.queryBuilder().and(ZSyncCapsuleDao.Properties.ERROR_CODE.eq(0), ZSyncCapsuleDao.Properties.PRIORITY.eq(priority), lastAttemptedOnCondition);
        QueryBuilder<ZSyncCapsule> queryBuilder = zSyncCapsuleDao.queryBuilder();
        queryBuilder.where(whereCondition);
        queryBuilder.limit(maxCount);
        List<ZSyncCapsule> list = queryBuilder.list();
        // A non-empty first result returns at once; an empty or null one falls through to the
        // broader query.
        if (list != null && list.size() > 0) {
            return list;
        }
        // Fallback with the same error and priority tests, now including rows that were already
        // attempted.
        whereCondition = zSyncCapsuleDao.queryBuilder().and(ZSyncCapsuleDao.Properties.ERROR_CODE.eq(0), ZSyncCapsuleDao.Properties.PRIORITY.eq(priority));
        queryBuilder = zSyncCapsuleDao.queryBuilder();
        queryBuilder.where(whereCondition);
        queryBuilder.limit(maxCount);
        list = queryBuilder.list();
        return list;
    }

    /**
     * Insert callback from saveSyncCapsule, run under the same lock as the raw reads. It writes
     * only when a session and DAO exist and isLoggedIn is true; delete also accepts
     * isGuestSignedUp, but this method tests isLoggedIn alone. Unset fields get defaults before
     * the write. Unit.INSTANCE satisfies the Kotlin callback's return type.
     */
    private Object insertCapsuleLocked(ZSyncCapsule zSyncCapsule) {
        synchronized (this) {
            DaoSession daoSession = getDao();
            if (daoSession != null) {
                AbstractDao dao = daoSession.getZSyncCapsuleDao();
                if (dao != null && new AccountUtil().isLoggedIn()) {
                    // Defaults are start index -1, robot true, added-on now and error code 0; the
                    // error code default places new capsules in the ERROR_CODE = 0 queries.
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

                    // insertOrReplace turns a save of a capsule that already has an id into a
                    // replacement of that row.
                    dao.insertOrReplace(zSyncCapsule);

                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * All error-free capsules outside priority 10, highest priority first, with no limit and no
     * attempt filter.
     */
    public List<ZSyncCapsule> getAllNonErrorPendingSyncs() {
        DaoSession daoSession = getDao();

        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao zSyncCapsuleDao = daoSession.getZSyncCapsuleDao();
        if (zSyncCapsuleDao == null) {
            return new ArrayList<>();
        }


        WhereCondition whereCondition = zSyncCapsuleDao.queryBuilder().and(ZSyncCapsuleDao.Properties.ERROR_CODE.eq(0), ZSyncCapsuleDao.Properties.PRIORITY.notEq(10));
        QueryBuilder<ZSyncCapsule> queryBuilder = zSyncCapsuleDao.queryBuilder();
        queryBuilder.where(whereCondition);
        queryBuilder.orderDesc(ZSyncCapsuleDao.Properties.PRIORITY);
        return queryBuilder.list();
    }

    /**
     * Collects capsules with a non-zero error code or priority 10, highest priority first, then
     * keeps only those whose sync type equals one of the values from
     * Status.getErrorCodesToBeMarkedAsSeriousErrors. A capsule is added once for each matching
     * value, and canShowErrorUI depends on the size of the filtered list.
     */
    private List<ZSyncCapsule> getAllErrorPendingSyncs() {

        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao zSyncCapsuleDao = daoSession.getZSyncCapsuleDao();
        if (zSyncCapsuleDao == null) {
            return new ArrayList<>();
        }


        WhereCondition whereCondition = zSyncCapsuleDao.queryBuilder().or(ZSyncCapsuleDao.Properties.ERROR_CODE.notEq(0), ZSyncCapsuleDao.Properties.PRIORITY.eq(10));
        QueryBuilder<ZSyncCapsule> queryBuilder = zSyncCapsuleDao.queryBuilder();
        queryBuilder.where(whereCondition);
        queryBuilder.orderDesc(ZSyncCapsuleDao.Properties.PRIORITY);
        List<ZSyncCapsule> list = queryBuilder.list();

        ArrayList<ZSyncCapsule> filteredList = new ArrayList<ZSyncCapsule>();

        if (list != null) {
            Log.i("ACCOUNT_TAG", "Error pending sync item count : " + list.size());
            ArrayList<Integer> errorCodeList = (ArrayList<Integer>) Status.getErrorCodesToBeMarkedAsSeriousErrors();
            Log.i("ACCOUNT_TAG", "SeriousErrors : " + errorCodeList);

            for (ZSyncCapsule zSyncCapsule : list) {
                for (int errorCode : errorCodeList) {
                    if (zSyncCapsule.getSyncType() == errorCode) {
                        filteredList.add(zSyncCapsule);
                        Log.i("ACCOUNT_TAG", "Error pending sync item type : " + zSyncCapsule.getSyncType() + " errorCode : " + errorCode);
                    }
                }
            }
        }
        return filteredList;
    }
}
