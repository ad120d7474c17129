package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResourceDao;
import com.zoho.notebook.nb_data.zusermodel.PaidPlan;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZSearch;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult{

    public CoverHelper coverHelper;
    private ZNoteHelper zNoteHelper;
    public ZNotegroupHelper zNotegroupHelper;
    private ZNotebookHelper zNotebookHelper;
    private ZReminderHelper zReminderHelper;
    private GDriveHelper gDriveHelper;
    public ZResourceHelper zResourceHelper;
    private final UserPreferences userPreferences;

    /**
     * Drops the cached note helper.
     */
    public void invalidateHelpers() {
        // Only the note helper is dropped here; the others stay as they are. Calls that go through
        // zNoteHelper throw until it is set again.
        zNoteHelper = null;
    }

    public boolean isNoteBookPresent(long id) {
        return zNotebookHelper.isNoteBookPresent(id);
    }

    public boolean isNoteGroupPresentByRemoteId(String idString) {
        return zNotegroupHelper.isNoteGroupPresentByRemoteId(idString);
    }

    public boolean isNotePresent(long id) {
        return zNoteHelper.isNotePresent(id);
    }

    public boolean isNoteBookPresentByRemoteId(String idString) {
        return zNotebookHelper.isNoteBookPresentByRemoteId(idString);
    }

    public boolean isNotePresentByRemoteId(String idString) {
        return zNoteHelper.isNotePresentByRemoteId(idString);
    }

    public boolean isResourcePresentByRemoteId(String localResourceId) {
        return zResourceHelper.isResourcePresentByRemoteId(localResourceId);
    }

    public boolean isNotePinned(long noteId) {
        synchronized(this) {
            try {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.isNotePinned(noteId));
                // The cursor is closed on both the found and the empty path; an exception before
                // close leaves it open and falls to false.
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        boolean isPin;
                        cursor.moveToFirst();
                        // Any positive value in the first column counts as pinned.
                        isPin = (cursor.getInt(0) > 0);

                        cursor.close();
                        return isPin;
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return false;
    }

    public boolean isResourcePresent(long id) {
        synchronized(this) {
            try {
                // The numeric id is quoted; only the count is read, through getCountValue.
                Cursor cursor = executeRawSQL("SELECT COUNT(*) FROM ZRESOURCE WHERE " + ZResourceDao.Properties.ID.columnName + " = '" + id + "'");
                return (getCountValue(cursor) > 0);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return false;
    }

    public boolean isSharedWithMeNote(long id) {
        synchronized (this) {
            try {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.isSharedNote(id));
                // Same read pattern as the pin check: the first column of the first row, positive
                // meaning shared.
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        boolean isSharedNote = (cursor.getInt(0) > 0);
                        cursor.close();
                        return isSharedNote;
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return false;
    }

    /**
     * Resets the user database connection.
     */
    public void invalidateDataBaseHelper() {
        // Only the user database connection is reset; the helper fields are kept.
        resetUserDatabaseConnection();
    }

    public boolean isNoteTrashed(long id) {
        return zNoteHelper.isNoteTrashed(id);
    }

    public boolean isNoteGroupRemovedOrTrashed(long id) {
        return zNotegroupHelper.isNoteGroupRemovedOrTrashed(id);
    }

    public boolean isNoteLocked(long id) {
        return zNoteHelper.isNoteLocked(id);
    }

    public boolean isNotebookLocked(long id) {
        return zNotebookHelper.isNotebookLocked(id);
    }


    public boolean isNotebookTrashed(long id) {
        return zNotebookHelper.isNotebookTrashed(id);
    }

    public boolean isNotebookRemovedOrTrashed(long localNoteBookId) {
        return zNotebookHelper.isNotebookRemovedOrTrashed(localNoteBookId);
    }

    public boolean isNoteGroupTrashed(long id) {
        return zNotegroupHelper.isNoteGroupTrashed(id);
    }

    public void insertOrUpdateDriveItemJsonIdByModelId(int modelType, long modelId, String jsonId) {
        gDriveHelper.insertOrUpdateDriveItemJsonIdByModelId(modelType, modelId, jsonId);
    }

    public void insertOrUpdateDriveItemJsonIdByModelName(int modelType, String modelName, String jsonId) {
        gDriveHelper.insertOrUpdateDriveItemJsonIdByModelName(modelType, modelName, jsonId);
    }

    public boolean isReminderAvailable() {
        return zReminderHelper.isReminderAvailable();
    }

    public boolean isNoteExtra() {
        // The base count of storage entries that are not note files.
        int profile = 6;
        // The null check must come first; TextUtils.isEmpty already covers the empty string, so
        // the equals test adds nothing.
        if (userPreferences.getProfilePicPath() != null && !TextUtils.isEmpty(userPreferences.getProfilePicPath()) && !userPreferences.getProfilePicPath().equals("")) {
            profile = 7;
        }
        DaoSession daoSession = getDao();
        if (daoSession != null) {
            // A missing note DAO is reported as extra, the same as a missing session.
            if (getDao().getZNoteDao() == null) {
                return true;
            }
            File file = new File(getStorageUtils().getStoragePath());
            // File.list() returns null on an I/O error, so a directory that cannot be listed
            // reports false rather than extra.
            if (file.isDirectory() && file.exists() && file.list() != null) {
                // Expects one storage entry per note plus a fixed count of other entries, 6, or 7
                // when a profile picture path is set; e.g. 40 notes with a picture expects 47
                // entries.
                return (getDao().getZNoteDao().count() + profile) != (long) file.list().length;
            }
            return false;
        }
        return true;
    }

    public boolean isCoverExtra() {
        DaoSession daoSession = getDao();

        if (daoSession != null) {
            if (getDao().getZCoverDao() == null) {
                return true;
            }
            File file = new File(getStorageUtils().getStoragePath() + File.separator + "covers");
            if (file.isDirectory() && file.exists() && file.list() != null) {
                // Expects two files per cover row in the covers folder, e.g. 10 covers should
                // leave 20 files.
                return (getDao().getZCoverDao().count() * 2) != (long) file.list().length;
            } else {
                return false;
            }
        }
        return true;

    }

    public boolean isSyncCapsulePresentByTypeAndId(int syncType, long modelId) {
        synchronized(this) {
            try {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSyncCapsuleCountBySyncType(syncType, modelId));
                return (getCountValue(cursor) > 0);
            } catch (Exception e){
                Log.logException(e);
            }
        }
        return false;
    }

    public Boolean isSameSizeCoverExistsForCustomCovers(Long coverId) {
        return coverHelper.isSameSizeCoverExistsForCustomCovers(coverId);
    }

    public boolean isNoteAssociatedWithKeyPair(long keyPairId) {
        try {
            // The lock is taken inside the try, so an exception releases it before being logged.
            synchronized(this) {
                // Feeds the cursor straight into getCountValue, which also reads the count for
                // every other raw check here.
                return getCountValue(executeRawSQL(ZQueryHelper.INSTANCE.getNoteCountByKeyPairId(keyPairId))) > 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isAnyNoteIsPublicShareInNotegroup(long id) {
        // Ids of 0 or below cannot match a group and return false without a query.
        if (id <= 0) {
            return false;
        }
        try {
            String sql = "SELECT COUNT(*)" +
                    " FROM ZNOTE ZN" +
                    " WHERE " +
                    ZNoteDao.Properties.NOTEGROUP_ID.columnName + " = " + id +
                    " AND " +
                    ZNoteDao.Properties.IS_SHARED_PUBLIC.columnName + " = 1";
            // Raw queries run under this object's lock, so they never overlap with the other
            // synchronized checks in this class.
            synchronized(this) {
            Cursor cursor = executeRawSQL(sql);
            return getCountValue(cursor) > 0 ? true : false;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isNoteGroupLocked(long id) {
        return zNotegroupHelper.isNoteGroupLocked(id);
    }

    public Boolean isSelectedNoteBookAvailable(Long localNoteBookId) {
        synchronized (this) {
            try {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.isSelectedNoteBookAvailable(localNoteBookId));
                if (getCountValue(cursor) > 0) {
                    // Returns the boxed constants so callers never receive null, even after a
                    // caught exception.
                    return Boolean.TRUE;
                }
            } catch (Exception e) {
                Log.logException(e);
            }
            return Boolean.FALSE;
        }
    }

    public boolean isGuestResourceActive(ZResource zResource) {
        try {
            synchronized (this) {
                // A null name is concatenated as the text null inside quotes, so it only matches a
                // resource literally named that.
                String name = zResource.getName();
                // Quotes are doubled so the name stays inside the SQL string literal
                String sql = "SELECT COUNT(*) FROM " + GuestVersionResourceDao.TABLENAME +
                        " WHERE " + GuestVersionResourceDao.Properties.RESOURCE_NAME.columnName + " = '" + (name == null ? null : name.replace("'", "''")) + "'";
                Cursor cursor = executeRawSQL(sql);
                // Any count other than zero means the resource still has a guest version row.
                return getCountValue(cursor) != 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isPasswordCardAvailable(List<Long> localNotesIds) {
        try {
            synchronized(this) {
            Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.isPasswordCardAvailable(localNotesIds));
            return getCountValue(cursor) > 0 ? true : false;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isUnsyncedNoteInGroup(long noteGroupId) {
        try {
            synchronized(this) {
                String sql = "SELECT COUNT(*)" +
                        " FROM ZNOTE ZN" +
                        " WHERE " +
                        ZNoteDao.Properties.NOTEGROUP_ID.columnName + " = " + noteGroupId +
                        " AND " +
                        ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName + " = 19";
                Cursor cursor = executeRawSQL(sql);
                return getCountValue(cursor) > 0 ? true : false;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    /**
     * Just get all the notes without showing exception or condition...
     **/
    public List<ZNote> justGetAllNotes() {
        // Failures are logged and turned into an empty list, so callers never receive null from
        // these loaders.
        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            // The DAO is held as a raw AbstractDao, so loadAll returns an unchecked list cast to
            // the declared element type.
            AbstractDao zNoteDao = daoSession.getZNoteDao();
            if (zNoteDao == null) {
                return new ArrayList<>();
            }
            return zNoteDao.loadAll();
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Just get all the notebooks without showing exception or condition...
     **/
    public List<ZNotebook> justGetAllNotebooks() {
        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            AbstractDao zNoteDao = daoSession.getZNotebookDao();
            if (zNoteDao == null) {
                return new ArrayList<>();
            }
            return zNoteDao.loadAll();
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Just get all the note groups without showing exception or condition...
     **/
    public List<ZNoteGroup> justGetAllNoteGroups() {
        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            AbstractDao zNoteDao = daoSession.getZNoteGroupDao();
            if (zNoteDao == null) {
                return new ArrayList<>();
            }
            return zNoteDao.loadAll();
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Just get all the reminders without showing exception or condition...
     **/
    public List<ZReminder> justGetAllReminders() {
        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            AbstractDao zReminderDao = daoSession.getZReminderDao();
            if (zReminderDao == null) {
                return new ArrayList<>();
            }
            return zReminderDao.loadAll();
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Just get all the resources without showing exception or condition...
     **/
    public List<ZResource> justGetAllResources() {
        try {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            AbstractDao zReminderDao = daoSession.getZResourceDao();
            if (zReminderDao == null) {
                return new ArrayList<>();
            }
            return zReminderDao.loadAll();
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Just get all the search records.
     **/
    public List<ZSearch> justGetAllSearchRecords() {
        // Unlike the other loaders this has no null checks or catch, so a missing session throws
        // to the caller.
        return getDao().getZSearchDao().loadAll();
    }


    public boolean isOfflineNotesInGroup(long noteGroupId) {
        try {
            synchronized(this) {
            Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getOfflineNoteCountsInGroup(noteGroupId));
            return getCountValue(cursor) > 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isActivePasswordCardAvailable() {
        try {
            synchronized(this) {
            Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getPasswordCardNoteCount());
            return getCountValue(cursor) > 0 ? true : false;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isGroupHasChildGroup(long noteGroupId) {
        try {
            synchronized (this) {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getChildGroupCountByGroupId(noteGroupId));
                return getCountValue(cursor) > 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isAnyNotesAreLocked(List<Long> noteIds) {
        try {
            synchronized(this) {
            Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.isAnyNoteisLocked(noteIds));
            return getCountValue(cursor) > 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isAllNotesAreFavourites(List<Long> noteIds) {
        return isAllNotesAreFavOrUnFav(noteIds, true);
    }

    public boolean isAllNotesAreUnFavourites(List<Long> noteIds) {
        return isAllNotesAreFavOrUnFav(noteIds, false);
    }

    public boolean isAllNotesAreLocked(List<Long> noteIds) {
        return isAllNotesAreLockOrUnLock(noteIds, true);
    }

    public boolean isAllNotesAreUnLocked(List<Long> noteIds) {
        return isAllNotesAreLockOrUnLock(noteIds, false);
    }

    public boolean isHavingAnyLinkedNote(long noteId) {
        return zNoteHelper.isHavingAnyLinkedNote(noteId);
    }

    public boolean isNoteIsSameNoteTypeByResourceId(long noteId, String resourceId) {
        // Returns early only when both the id and the resource id are unusable; either one alone
        // still runs the query.
        if (noteId <= 0 && TextUtils.isEmpty(resourceId)) {
            return false;
        }
        try {
            synchronized (this) {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.noteIsSameNoteTypeByResourceIdQuery(noteId, resourceId));
                return getCountValue(cursor) > 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isPlanAvailable(String userId, String planId) {
        PaidPlan currentPlan = getCurrentPlan(userId);
        // Objects.equals treats two null plan ids as equal, so a plan with no id matches a null
        // planId.
        return currentPlan != null && Objects.equals(currentPlan.getNotebook_plan_id(), planId);
    }

    public boolean isGroupHasOfflineNotes(long noteGroupId) {
        // Ids of 0 or below return false without a query; unlike the raw SQL checks this one is
        // not synchronized or guarded by a catch.
        if(noteGroupId <= 0){
            return false;
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return false;
        }
        AbstractDao zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return false;
        }
        WhereCondition whereCondition = zNoteDao.queryBuilder().and(ZNoteDao.Properties.IS_OFFLINE.eq(true),
                ZNoteDao.Properties.NOTEGROUP_ID.eq(noteGroupId));
        QueryBuilder queryBuilder = zNoteDao.queryBuilder();
        queryBuilder.where(whereCondition);
        List creators = queryBuilder.list();
        // Any one offline note in the group is enough; the whole list is loaded only to test that
        // it is non-empty.
        if (creators != null && creators.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isNotesNotAssociateWithNotegroup() {
        synchronized(this){
            try {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getAllNotesNotAssociateWithNotegroupCount());
                int count = getCountValue(cursor);
                return count > 0;
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return false;
    }


    public boolean isNoteHaveAnyPendingSync(long noteId, int [] syncTypes) {
        try {
            // An id of 0 or no sync types returns false without building the query, which would
            // otherwise end in an empty "AND ()".
            if(noteId == 0 || syncTypes == null || syncTypes.length == 0) {
                return false;
            }
            synchronized (this) {
                StringBuilder query = new StringBuilder();
                query.append("SELECT COUNT(*) FROM ");
                query.append("ZSYNC_CAPSULE");
                query.append(" ZSP");
                query.append(" WHERE");
                query.append(" ZSP.");
                query.append(ZSyncCapsuleDao.Properties.MODEL_ID.columnName);
                // The model id is compared as a quoted literal; SQLite column affinity lets a
                // numeric column still match it.
                query.append(" = '").append(noteId).append("'");
                query.append(" AND (");
                // Builds "( (SYNC_TYPE = 'a') OR (SYNC_TYPE = 'b') ...)", so a capsule matching
                // any one of the given types counts.
                for (int i = 0; i < syncTypes.length; i++) {
                    if (i == 0) {
                        query.append(" (ZSP.");
                        query.append(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName);
                        query.append(" = '").append(syncTypes[i]).append("'").append(")");
                    } else {
                        query.append(" OR (ZSP.");
                        query.append(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName);
                        query.append(" = '").append(syncTypes[i]).append("'").append(")");
                    }
                }
                query.append(")");
                Cursor cursor = executeRawSQL(query.toString());
                return getCountValue(cursor) > 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isSameTypeOfCard(ArrayList<Long> noteIdsInsideSelectedGroups) {
        try {
            String ids = TextUtils.join(",", noteIdsInsideSelectedGroups);
            String sql = "SELECT NOTE_TYPE_TEMPLATE_ID" +
                    " FROM ZNOTE ZNB" +
                    " WHERE  ZNB." +
                    ZNoteDao.Properties.ID.columnName + " IN(" + ids + ")";
            synchronized(this) {
            Cursor cursor = executeRawSQL(sql);
            if (cursor != null) {
                ArrayList<Long> ids2 = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // Looked up by column name, so the SELECT above must keep
                    // NOTE_TYPE_TEMPLATE_ID under that exact name.
                    long noteTypeTemplateId = cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName));
                    ids2.add(noteTypeTemplateId);
                }
                cursor.close();
                // Only non-null when the cursor opened; an empty id list yields invalid SQL and an
                // empty cursor makes ids2.get(0) throw, and both cases fall to the catch and
                // return false.
                return Collections.frequency(ids2, ids2.get(0)) == ids2.size();
            }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isAnyNoteHavePublicShare(List<Long> noteIds) {
        // Null or empty lists return false before the IN list is built.
        if (noteIds == null || noteIds.size() == 0) {
            return false;
        }
        try {
            synchronized (this) {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.isAnyNoteHavePublicShare(noteIds));
                return getCountValue(cursor) > 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    /*For Watch*/

    public String isSortByAscOrderForWatch(int typeId) {
        // Returns the sort order as a String produced by ZQueryHelper, not a boolean.
        return ZQueryHelper.INSTANCE.isSortByAscOrderForWatch(typeId);
    }

    public boolean isPublicSharedNote(long noteId){
        try {
            String sql = "SELECT IS_SHARED_PUBLIC FROM ZNOTE" +
                    " ZN WHERE " +
                    " ZN." + ZNoteDao.Properties.ID.columnName + " = '" + noteId + "'";
            synchronized(this) {
            Cursor cursor = executeRawSQL(sql);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The column is read by name, so the SELECT must return IS_SHARED_PUBLIC under
                    // that name.
                    boolean isNoteShared = cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.IS_SHARED_PUBLIC.columnName)) > 0;
                    cursor.close();
                    return isNoteShared;
                }
                cursor.close();
            }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isAnyNotesAreLockedInNotebook(Long localNoteBookId) {
        try {
            synchronized(this) {
            String sql = "SELECT COUNT(*)" +
                    " FROM ZNOTE ZN WHERE "
                    + " ZN." + ZNoteDao.Properties.NOTEBOOK_ID.columnName
                    + " ='" + localNoteBookId + "'"
                    + " AND " + ZNoteDao.Properties.IS_LOCKED.columnName + " = 1";
            Cursor cursor = executeRawSQL(sql);
            return getCountValue(cursor) > 0;
            }

        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isAnyNotesAreLockedInNoteGroup(Long noteGroupId) {
        try {
            // Only ids above 1 are queried; null, 0 and 1 return false without touching the
            // database.
            if (noteGroupId != null && noteGroupId > 1) {
                synchronized(this) {
                    String sql = "SELECT COUNT(*)" +
                            " FROM ZNOTE ZN WHERE "
                            + " ZN." + ZNoteDao.Properties.NOTEGROUP_ID.columnName
                            + " ='" + noteGroupId + "'"
                            + " AND " + ZNoteDao.Properties.IS_LOCKED.columnName + " = 1";
                    Cursor cursor = executeRawSQL(sql);
                    return getCountValue(cursor) > 0;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public boolean isAllTagAssociationsSynced(ZNote zNote) {
        QueryBuilder<ZTagLookup> zTagLookupQueryBuilder = getDao().getzTagLookupDao().queryBuilder();
        zTagLookupQueryBuilder.where(ZTagLookupDao.Properties.MODEL_ID.eq(zNote.getId()),
                ZTagLookupDao.Properties.MODEL_TYPE.eq(1),
                ZTagLookupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19));
        List<ZTagLookup> associationsList = zTagLookupQueryBuilder.list();
        // A note with no tag associations at all also counts as synced.
        return associationsList.size() == 0;
    }

    /**
     * Checks whether the note's group holds more than one note.
     **/
    public boolean isGroupNotes(ZNote zNote) {
        // A note loaded without its group relation is reloaded by id; with neither a group nor an
        // id the next line throws.
        if(zNote.getZNoteGroup() == null && zNote.getId() != null){
            zNote = getNoteForId(zNote.getId());
        }
        // Throws if the note, even after reloading, has no group.
        long noteGroupId = zNote.getZNoteGroup().getId();

        List<ZNote> notes = getNotesForNoteGroup(noteGroupId);
        // More than one note, so a group holding only this note is not counted as grouped.
        return notes.size() > 1;
    }

    /**
     * This method checks whether the note has a smart template of a supported smart type.
     **/
    public boolean isSmartDataSupported(ZNote note) {
        // A smart template id of 0 means the note has no smart template, so no lookup is made.
        if (note.getSmartTemplateId() == 0) {
            return false;
        } else {
            // Throws if no template exists for a non-zero id.
            return ZSmartType.isSmartTypeSupported(getZSmartTypeTemplateForId(note.getSmartTemplateId()).getType());
        }
    }
}
