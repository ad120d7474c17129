package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult{
    private PrivateShareDataHelper privateShareDataHelper;
    private ZNoteHelper zNoteHelper;
    private ZNotebookHelper zNotebookHelper;
    public ZNotegroupHelper zNotegroupHelper;
    private final UserPreferences userPreferences;

    /**
     * A cover counts as pending creation when its remote id is null or empty; both are checked
     * because either can mark an unsynced row.
     */
    public List<ZCover> getPendingCoversWithoutRemoteId() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZCoverDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.whereOr(ZCoverDao.Properties.REMOTE_ID.isNull(), ZCoverDao.Properties.REMOTE_ID.eq(""));
        return queryBuilder.list();
    }

    public List<ZNote> getPendingCreateSyncsForNote() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZNoteDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        // Status 19 is treated as the settled state; any other constructive status on a live note
        // means it still has work to push.
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19));
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(whereCondition);
        return queryBuilder.list();

    }

    public List<ZCover> getPendingDestructiveSyncsForCover() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZCoverDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        WhereCondition whereCondition = ZCoverDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(19);
        queryBuilder.where(whereCondition);
        return queryBuilder.list();
    }

    public List<ZNote> getPendingDestructiveSyncsForNote() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZNoteDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(19));
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(whereCondition);
        return queryBuilder.list();
    }

    public List<ZNotebook> getPendingDestructiveSyncsForNoteBook() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZNotebookDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(19));
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(whereCondition);
        return queryBuilder.list();
    }

    public List<ZNoteGroup> getPendingDestructiveSyncsForNoteGroup() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZNoteGroupDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNoteGroupDao.Properties.REMOVED.eq(false), ZNoteGroupDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(19));
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(whereCondition);
        return queryBuilder.list();
    }

    public List<ZReminder> getPendingDestructiveSyncsForReminder() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZReminderDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        WhereCondition whereCondition = ZReminderDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(19);
        queryBuilder.where(whereCondition);
        return queryBuilder.list();
    }

    public List<ZCover> getPendingDownloadSyncsForCover() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZCoverDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        // 8002 on STATUS is the value this class treats as already downloaded, and the same value
        // filters ready stock covers in getRandomNoteBookCover.
        WhereCondition whereCondition = ZCoverDao.Properties.STATUS.notEq(8002);
        queryBuilder.where(whereCondition);
        return queryBuilder.list();
    }

    public List<ZNote> getPendingDownloadSyncsForNote() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZNoteDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        // Removed or trashed notes are left out, so only visible notes still waiting for download
        // are returned.
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.TRASHED.eq(false), ZNoteDao.Properties.STATUS.notEq(8002));
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(whereCondition);
        return queryBuilder.list();
    }

    public ArrayList<PendingSyncModel> getPendingSyncItemIdBySyncType(int[] syncTypes) {
        // Every failure, including SQL errors and missing columns, ends as an empty list rather
        // than an exception, so callers cannot tell "no pending items" from "query failed".
        try {
            if (syncTypes == null || syncTypes.length == 0) {
                return new ArrayList<>();
            }
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT MODEL_ID, STATUS, ERROR_CODE, SYNC_TYPE FROM ");
            sql.append("ZSYNC_CAPSULE");
            sql.append(" ZSP");
            sql.append(" WHERE");
            // Each sync type becomes an OR clause wrapped in one outer pair of parentheses. For
            // example, types {3, 7} give "WHERE ((ZSP.SYNC_TYPE = '3') OR (ZSP.SYNC_TYPE = '7'))
            // ". The empty-array guard above is needed, because without it the closing parenthesis
            // would follow a bare WHERE.
            for (int i = 0; i < syncTypes.length; i++) {
                if (i == 0) {
                    sql.append(" (");
                    sql.append("(ZSP.").append(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName).append(" = '").append(syncTypes[i]).append("')");
                } else {
                    sql.append(" OR (ZSP.").append(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName).append(" = '").append(syncTypes[i]).append("')");
                }
            }
            sql.append(") ");
            // The raw query and cursor walk run while holding this helper's monitor, so two calls
            // on the same instance never read sync capsules at the same time.
            synchronized (this) {
                Cursor cursor = executeRawSQL(sql.toString());
                if (cursor != null) {
                    ArrayList<PendingSyncModel> pendingSyncModels = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        PendingSyncModel syncModel = new PendingSyncModel();
                        syncModel.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.MODEL_ID.columnName)));
                        syncModel.setSyncStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.STATUS.columnName)));
                        syncModel.setErrorCode(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ERROR_CODE.columnName)));
                        syncModel.setSyncType(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName)));
                        pendingSyncModels.add(syncModel);
                    }
                    // The cursor is closed only on the normal path; if a column lookup throws, the
                    // exception is logged and an empty list is returned.
                    cursor.close();
                    return pendingSyncModels;
                }
            }
        } catch (Exception exception) {
            Log.logException(exception);
        }
        return new ArrayList<>();
    }

    public ArrayList<PendingSyncModel> getPendingSyncItemIdBySyncTypeAndModelId(int[] syncTypes, long itemId) {
        try {
            if (syncTypes == null || syncTypes.length == 0) {
                return new ArrayList<>();
            }
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT MODEL_ID, STATUS, ERROR_CODE, SYNC_TYPE FROM ");
            sql.append("ZSYNC_CAPSULE");
            sql.append(" ZSP");
            sql.append(" WHERE");
            // This builds the same grouped OR of sync types as getPendingSyncItemIdBySyncType.
            for (int i = 0; i < syncTypes.length; i++) {
                if (i == 0) {
                    sql.append(" (");
                    sql.append("(ZSP.").append(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName).append(" = '").append(syncTypes[i]).append("')");
                } else {
                    sql.append(" OR (ZSP.").append(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName).append(" = '").append(syncTypes[i]).append("')");
                }
            }
            // The model-id filter is ANDed outside the grouped OR list, so it applies to every
            // sync type in the array.
            sql.append(") AND ZSP.").append(ZSyncCapsuleDao.Properties.MODEL_ID.columnName).append(" = ").append(itemId);
            synchronized (this) {
                Cursor cursor = executeRawSQL(sql.toString());
                if (cursor != null) {
                    ArrayList<PendingSyncModel> pendingSyncModels = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        PendingSyncModel syncModel = new PendingSyncModel();
                        syncModel.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.MODEL_ID.columnName)));
                        syncModel.setSyncStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.STATUS.columnName)));
                        syncModel.setErrorCode(cursor.getLong(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.ERROR_CODE.columnName)));
                        syncModel.setSyncType(cursor.getInt(cursor.getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.SYNC_TYPE.columnName)));
                        pendingSyncModels.add(syncModel);
                    }
                    cursor.close();
                    return pendingSyncModels;
                }
            }
        } catch (Exception exception) {
            Log.logException(exception);
        }
        return new ArrayList<>();
    }

    public List<ZNote> getPendingSyncPasswordNote(long id) {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZNoteDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        // A note counts here when it was never created remotely (null or empty remote id) or its
        // constructive status is 4, and it is not removed. The id argument does not narrow the
        // query.
        WhereCondition whereCondition = abstractDao.queryBuilder()
                .or(ZNoteDao.Properties.REMOTE_ID.isNull(), ZNoteDao.Properties.REMOTE_ID.eq(""), ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(4));
        WhereCondition whereCondition1 = abstractDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), whereCondition);
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(whereCondition1);
        return queryBuilder.list();
    }

    public List<Long> getPinnedNotes() {
        return zNoteHelper.getPinnedNotes();
    }

    public List<ZCover> getPremiumNoteBookCovers() {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZCoverDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        WhereCondition whereCondition = ZCoverDao.Properties.TRASHED.eq(false);
        WhereCondition whereCondition2 = ZCoverDao.Properties.FEATURE_ID.isNotNull();
        queryBuilder.where(whereCondition, whereCondition2);
        // The "DESC" ordering on ID returns the newest premium covers first; only covers with a
        // feature id count as premium.
        queryBuilder.orderAscOrDesc(" DESC", ZCoverDao.Properties.ID);
        return queryBuilder.list();
    }

    public ZNote getPreviousNoteForAllNotesNoteId(long noteId) {
        return zNoteHelper.getPreviousNoteForAllNotesNoteId(noteId);
    }

    public ZNote getPreviousNoteForNoteId(long id, Long noteGroupId, ZNoteGroup zNoteGroup) {
        // A collection group passes its own id as the extra scope for navigation; any other or
        // null group passes null.
        if (zNoteGroup == null || !zNoteGroup.isCollection()) {
            return zNoteHelper.getPreviousNoteForNoteId(id, noteGroupId, null);
        }
        return zNoteHelper.getPreviousNoteForNoteId(id, noteGroupId, zNoteGroup.getId());
    }

    public ZNoteGroup getPreviousNoteGroupForNoteGroupId(ZNoteGroup zNoteGroup) {
        // The group is dereferenced without a null check, so a null argument throws. Collections
        // are scoped by parent id, other groups only by notebook.
        if (zNoteGroup.isCollection()) {
            return zNotegroupHelper.getPreviousNoteGroupForNoteGroupId(zNoteGroup.getId(), zNoteGroup.getNotebookId(), zNoteGroup.getParentId());
        }
        return zNotegroupHelper.getPreviousNoteGroupForNoteGroupId(zNoteGroup.getId(), zNoteGroup.getNotebookId(), null);
    }

    public ZNotebook getPreviousNotebookForBookId(long bookId) {
        return zNotebookHelper.getPreviousNotebookForBookId(bookId);
    }

    /**
     * Created lazily on first use and then reused; this is not synchronized.
     */
    public PrivateShareDataHelper getPrivateShareDataHelper() {
        if (privateShareDataHelper == null) {
            privateShareDataHelper = new PrivateShareDataHelper(this);
        }
        return privateShareDataHelper;
    }

    /**
     * Unlike the pending queries, this dereferences getDao() without a null check.
     */
    public List<ZNote> getPublicSharedNotesForNoteBookId(long noteBookId) {
        List<ZNote> zNoteList = new ArrayList<>();
        QueryBuilder queryBuilder = getDao().getZNoteDao().queryBuilder();
        WhereCondition whereCondition = queryBuilder.and(ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.IS_SHARED_PUBLIC.eq(true),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(noteBookId));
        QueryBuilder queryBuilder2 = getDao().getZNoteDao().queryBuilder();
        queryBuilder2.where(whereCondition);
        return queryBuilder2.list();
    }

    public int getRandomColor() {
        List<Integer> stockNoteColors = getStockNoteColors();
        // The last color is removed by value (boxed Integer), not by index, so the next pick never
        // repeats it as long as the stock list holds at least two colors. If the list holds only
        // that color, the list is empty after removal and the pick throws.
        stockNoteColors.remove(new Integer(userPreferences.getLastColor()));
        userPreferences.setLastColor(stockNoteColors.get(KtExtensions.INSTANCE.nextInt(stockNoteColors.size())));
        return userPreferences.getLastColor();
    }

    // Picks covers in turn, keeping the used remote ids so each cover is handed out once before the cycle restarts.
    public ZCover getRandomNoteBookCover() {
        QueryBuilder queryBuilder = getDao().getZCoverDao().queryBuilder();
        WhereCondition whereCondition = ZCoverDao.Properties.STOCK.eq(true);
        WhereCondition whereCondition2 = ZCoverDao.Properties.TRASHED.eq(false);
        queryBuilder.where(whereCondition, whereCondition2, ZCoverDao.Properties.STATUS.eq(8002));
        List<ZCover> lstCovers = queryBuilder.list();
        // The second query drops the STATUS = 8002 filter, so once covers have been copied, stock
        // covers with any status become candidates.
        if (lstCovers.size() == 0 || !userPreferences.isCoverCopied()) {
            copyPublicCovers();
            queryBuilder = getDao().getZCoverDao().queryBuilder();
            queryBuilder.where(whereCondition, whereCondition2);
            lstCovers = queryBuilder.list();
        }
        // The default cover is only a fallback when no stock, untrashed cover exists; it is still
        // subject to the feature check below.
        if (lstCovers.size() == 0) {
            ZCover zCover = getDefaultCover();
            if (zCover != null)
                lstCovers.add(zCover);
        }
        ArrayList<ZCover> arrayList = new ArrayList<>();
        // Covers without a feature id are always eligible; covers with one are eligible only when
        // the paid plan enables that feature.
        for (ZCover zCover: lstCovers){
            if(TextUtils.isEmpty(zCover.getFeatureId())){
                arrayList.add(zCover);
                continue;
            }
            if(getPaidPlanHelper().isFeatureEnabled(zCover.getFeatureId())){
                arrayList.add(zCover);
            }
        }
        if(arrayList.size()> 0){
            String usedCovers = userPreferences.getRandomCoverRemoteIds();
            // With no stored history, the remote ids of covers already on existing notebooks seed
            // the used list, so a new notebook prefers a cover not yet in use.
            if (TextUtils.isEmpty(usedCovers)) {
                List<ZNotebook> lstNotebooks = getNoteBooks();
                if (lstNotebooks != null) {
                    for (ZNotebook zNotebook: lstNotebooks){
                        ZCover zCover = zNotebook.getZCover();
                        if(zCover != null && !TextUtils.isEmpty(zCover.getRemoteId())){
                            if(TextUtils.isEmpty(usedCovers)){
                                usedCovers = zCover.getRemoteId();
                            } else {
                                if(!usedCovers.contains(zCover.getRemoteId())){
                                    usedCovers += ","+zCover.getRemoteId();
                                }
                            }
                        }
                    }
                }
            }
            // An empty list here means neither stored history nor any notebook cover existed, so
            // the first pick is random instead of taking the first cover in order.
            if(TextUtils.isEmpty(usedCovers)){
                ZCover zCover = arrayList.get(new SecureRandom().nextInt(arrayList.size()));
                userPreferences.setRandomCoverRemoteIds(zCover.getRemoteId());
                return zCover;
            } else {
                // The used-cover list is a comma-joined string of remote ids; when its count
                // equals the number of eligible covers, every cover has been handed out once, so
                // the list is cleared and the cycle starts over with the first eligible cover.
                String []coversArray = usedCovers.split(",");
                if(arrayList.size() == coversArray.length){
                    userPreferences.setRandomCoverRemoteIds(null);
                    usedCovers = null;
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ZCover z = arrayList.get(i);
                    // The check is a substring test on the joined string, not an exact id match,
                    // so an id that appears inside another stored id counts as already used.
                    if(!TextUtils.isEmpty(usedCovers) && !usedCovers.contains(z.getRemoteId())){
                        usedCovers += ","+z.getRemoteId();
                        userPreferences.setRandomCoverRemoteIds(usedCovers);
                        return z;
                    } else {
                        if(TextUtils.isEmpty(usedCovers)){
                            userPreferences.setRandomCoverRemoteIds(z.getRemoteId());
                            return z;
                        }
                    }
                }
            }
        }
        // Reached only when every eligible cover is already in the used list without the counts
        // matching; this returns the first eligible cover and leaves the stored list as it is. If
        // no cover is eligible at all, get(0) throws IndexOutOfBoundsException.
        return arrayList.get(0);
    }

    public List<ZNotebook> getRecentNotebooks(int limit) {
        DaoSession realDaoSession = getDao();
        if (realDaoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao abstractDao = realDaoSession.getZNotebookDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        WhereCondition whereCondition = queryBuilder.and(ZNotebookDao.Properties.TRASHED.eq(false), ZNotebookDao.Properties.REMOVED.eq(false));
        QueryBuilder queryBuilder1 = abstractDao.queryBuilder();
        queryBuilder1.where(whereCondition);
        // Most recently used notebooks come first, and at most limit rows are returned.
        queryBuilder1.orderAscOrDesc(" DESC", ZNotebookDao.Properties.LAST_USED_DATE);
        queryBuilder1.limit(limit);
        return queryBuilder1.list();
    }

    public List<ZNote> getRecentNotesForWatch(int limit) {
        return zNoteHelper.getRecentNotesForWatch(limit);
    }

    public List<ZNote> getRecentNotesForWidget(int limit) {
        List<ZNote> zNoteList = new ArrayList<>();
        // getDao() is called again below, so the null check holds only if the session stays the
        // same between these calls.
        if (getDao() == null || getDao().getZNoteDao() == null) {
            return zNoteList;
        }
        WhereCondition whereCondition = getNotesWhereConditionWidget();
        QueryBuilder queryBuilder = getDao().getZNoteDao().queryBuilder();
        queryBuilder.where(whereCondition);
        // The inner join keeps only notes whose group is neither trashed nor removed, so notes
        // without a matching group row are left out.
        Join groupJoin = queryBuilder.join(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID);
        groupJoin.where(ZNoteGroupDao.Properties.TRASHED.eq(false), ZNoteGroupDao.Properties.REMOVED.eq(false));
        // Sort field and direction follow the user's note sort preference, so the widget shows the
        // same order as the main list.
        int noteSortType = NoteBookBaseApplication.getInstance().userPreferences.getNoteSortBy();
        Property sortByProperty = getNoteSortingProperty(noteSortType);
        queryBuilder.limit(limit);
        if (isSortByAscOrder(noteSortType)) {
            queryBuilder.orderAscOrDesc(" ASC", sortByProperty);
        } else {
            queryBuilder.orderAscOrDesc(" DESC", sortByProperty);
        }
        return queryBuilder.list();
    }

    public List<ZNote> getRecentOpenedNotes(int limit) {
        return zNoteHelper.getRecentlyOpenedNotes(limit);
    }

}
