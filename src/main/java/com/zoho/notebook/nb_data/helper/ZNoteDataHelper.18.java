package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentDao;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao;
import com.zoho.notebook.nb_data.zusermodel.ZTodoDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoardDao;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private ZStructureContentHelper zStructureContentHelper;
    private final UserPreferences userPreferences;

    public List<ZStructuredContent> getStrucuturedContentByNoteId(Long noteId) {
        return zStructureContentHelper.getStrucuturedContentByNoteId(noteId);
    }

    public ZStructuredContent getStructuredContentForResource(Long resourceId, String structureType) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return null;
        }
        AbstractDao<ZStructuredContent, Long> dao = daoSession.getzStructuredContentDao();
        if (dao == null) {
            return null;
        }
        // Matches structured content whose model type is 2, whose model id is the resource and
        // whose structure type matches; when several rows match, the first returned wins.
        WhereCondition whereCondition = dao.queryBuilder().and(ZStructuredContentDao.Properties.MODEL_TYPE
                .eq(2L), ZStructuredContentDao.Properties.MODEL_ID.eq(resourceId),
                ZStructuredContentDao.Properties.STRUCTURE_TYPE.eq(structureType));
        QueryBuilder builder = dao.queryBuilder();
        builder.where(whereCondition);
        List<ZStructuredContent> strCtnts = builder.list();
        return strCtnts.size() > 0 ? strCtnts.get(0) : null;
    }

    public List<ZStructuredContent> getStrucuturedContentListByTypeForNote(ZNote zNote, String structureContentType) {
        return zStructureContentHelper.getStrucuturedContentListByTypeForNote(zNote, structureContentType);
    }

    /**
     * Reads the first column of the first row, as produced by a SUM or COUNT query, and closes the
     * cursor only when it has rows; a null or empty cursor yields 0 and an empty cursor is left
     * open.
     */
    public long getSumValueFromCursor(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            long sum = cursor.getLong(0);
            cursor.close();
            return sum;
        }
        return 0;
    }

    public ArrayList<ZSyncCapsule> getSyncCapsuleBySyncType(int syncType, long noteId) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSyncCapsuleBySyncType(syncType, noteId));
        if (cursor != null) {

            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }

            ZSyncCapsuleDao dao = daoSession.getZSyncCapsuleDao();
            if (dao == null) {
                return new ArrayList<>();
            }

            // loadDeepAllAndCloseCursor closes the cursor, but the early returns above leave it
            // open when no session or dao is available.
            List<ZSyncCapsule> zSyncCapsules = dao.loadDeepAllAndCloseCursor(cursor);
            if (zSyncCapsules != null && zSyncCapsules.size() > 0) {
                // The cast relies on greenDAO building this result as an ArrayList.
                return (ArrayList<ZSyncCapsule>) zSyncCapsules;
            }
        }
        return new ArrayList<>();
    }

    public int getTagCountForNoteId(long noteId) {
        // Unlike most methods here, this does not check getDao() for null, so a missing session
        // throws.
        WhereCondition whereCondition = getDao().getzTagLookupDao().queryBuilder().and(
                ZTagLookupDao.Properties.MODEL_ID.eq(noteId),
                ZTagLookupDao.Properties.MODEL_TYPE.eq(1),
                ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(19));
        QueryBuilder<ZTagLookup> builder = getDao().getzTagLookupDao().queryBuilder();
        builder.where(whereCondition);
        return (int) builder.count();
    }

    public ZTag getTagForId(long id) {
        return getDao().getzTagDao().load(id);
    }


    public ZTag getTagForName(String tagName) {
        ZTagDao tagDao = getDao().getzTagDao();
        QueryBuilder<ZTag> qb = tagDao.queryBuilder();
        // like() is given the name without wildcards, so it matches the whole label, with SQLite's
        // LIKE treating ASCII letters case-insensitively; a % or _ inside the name still acts as a
        // wildcard.
        qb.where(ZTagDao.Properties.LABEL.like(tagName), ZTagDao.Properties.REMOVED.eq(false));
        List<ZTag> tags = qb.list();
        return tags.size() > 0 ? tags.get(0) : null;
    }

    public List<ZTag> getTagForNameWithoutRemoteId(String tagName, String removeId) {
        ZTagDao tagDao = getDao().getzTagDao();
        QueryBuilder<ZTag> qb = tagDao.queryBuilder();
        // Returns every tag with a matching label except the one carrying the given remote id,
        // regardless of its removed flag.
        qb.where(ZTagDao.Properties.LABEL.like(tagName), ZTagDao.Properties.REMOTE_ID.notEq(removeId));
        return qb.list();
    }

    public ZTag getTagForRemoteId(String remoteId) {
        ZTagDao tagDao = getDao().getzTagDao();
        QueryBuilder<ZTag> qb = tagDao.queryBuilder();
        qb.where(ZTagDao.Properties.REMOTE_ID.eq(remoteId));
        List<ZTag> tags = qb.list();
        return tags.size() > 0 ? tags.get(0) : null;
    }

    public ZTagLookup getTagLookup(long tagId, long noteId) {
        QueryBuilder<ZTagLookup> qb = getDao().getzTagLookupDao().queryBuilder();
        // Model type 1 restricts the lookup to notes; only the first matching link is returned.
        qb.where(ZTagLookupDao.Properties.TAG_ID.eq(tagId), ZTagLookupDao.Properties.MODEL_ID.eq(noteId), ZTagLookupDao.Properties.MODEL_TYPE.eq(1));
        List<ZTagLookup> tagLookups = qb.list();
        return tagLookups.size() > 0 ? tagLookups.get(0) : null;
    }

    public List<ZNote> getTagModelsForTagId(long tagId, FilterModel filterModel) {

        // The note order follows the user's current sort preference, and the filter model is
        // passed through to the query text.
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getTagNoteQuery(tagId, userPreferences.getNoteSortBy(), filterModel));
        if (cursor != null) {

            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }

            ZNoteDao dao = daoSession.getZNoteDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            return dao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }

    public List<ZTag> getTagsBasedOnPattern(String pattern) {
        ArrayList<ZTag> tags = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return tags;
        }

        AbstractDao<ZTag, Long> dao = daoSession.getzTagDao();
        if (dao == null) {
            return tags;
        }
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition whereCondition = qb.
                and(ZTagDao.Properties.REMOVED.eq(false),
                        ZTagDao.Properties.LABEL.like(pattern + "%"));
        QueryBuilder builder = dao.queryBuilder();
        builder.where(whereCondition);
        builder.limit(5);
        builder.orderAscOrDesc(" ASC", ZTagDao.Properties.LABEL);
        return builder.list();
    }

    public List<Long> getTagsIdForModelTypeAndId(int modelType, long modelId) {
        ArrayList<Long> tagIds = new ArrayList<>();
        AbstractDaoSession dao = getDao();
        if (dao == null) {
            return tagIds;
        }
        Cursor cursor = null;
        try {
            // The query and cursor walk hold this helper's monitor, so concurrent calls on the
            // same instance run one at a time.
            synchronized (this) {
                String removed = ZTagDao.Properties.REMOVED.columnName;
                String model_id = ZTagLookupDao.Properties.MODEL_ID.columnName;
                String model_type = ZTagLookupDao.Properties.MODEL_TYPE.columnName;
                String destructive_sync_status = ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName;

                // The ids are concatenated into the SQL text rather than bound, which is only
                // possible because both are numeric; the removed flag is compared as 0, so only
                // tags with the flag cleared and lookups whose destructive sync status is 19 are
                // returned.
                String sql = "SELECT T._id FROM ZTAG T INNER JOIN ZTAGLOOKUP L ON T._id = L.TAG_ID" +
                        " WHERE T." + removed + " = 0" +
                        " AND L." + model_id + " = " + modelId +
                        " AND L." + model_type + " = " + modelType +
                        " AND L." + destructive_sync_status + " = 19";
                cursor = dao.getDatabase().rawQuery(sql, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The only selected column is T._id, which equals L.TAG_ID through the join
                        long id = cursor.getLong(0);
                        tagIds.add(id);

                    }
                    // The cursor is closed here on the normal path; the finally block only closes
                    // it when an exception left it open, which avoids a second close.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            // Any failure discards the ids collected so far and yields an empty list, so callers
            // never see a partial result.
            return new ArrayList<>();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return tagIds;
    }

    public List<ZTag> getTagsListForModelTypeAndId(int modelType, long modelId) {
        ArrayList<ZTag> zTags = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ZTAG");
        sb.append(" T INNER JOIN ZTAGLOOKUP");
        sb.append(" L ON T._id = L.TAG_ID WHERE T.");
        sb.append(ZTagDao.Properties.REMOVED.columnName + " = 0 AND L.");
        sb.append(ZTagLookupDao.Properties.MODEL_ID.columnName + " = " + modelId + " AND L.");
        sb.append(ZTagLookupDao.Properties.MODEL_TYPE.columnName + " = " + modelType + " AND L.");
        sb.append(ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName + " = 19");
        sb.append(" ORDER BY T.LABEL");

        AbstractDaoSession dao = getDao();
        if (dao == null) {
            return zTags;
        }
        Cursor cursor = null;
        try {
            synchronized (this) {
                // Only lookups with destructive sync status 19 and tags with the removed flag
                // cleared are mapped, ordered by label; getColumnIndexOrThrow makes a missing
                // column fall into the catch and return an empty list.
                cursor = dao.getDatabase().rawQuery(sb.toString(), null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ZTag zTag = new ZTag();
                        // The id is read from the lookup's TAG_ID column; the join condition makes
                        // it equal to the tag's own _id, and SELECT * returns both columns.
                        zTag.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZTagLookupDao.Properties.TAG_ID.columnName)));
                        // Dates are stored as epoch milliseconds, so each long is wrapped directly
                        // in a Date.
                        zTag.setCreatedDate(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZTagDao.Properties.CREATED_DATE.columnName))));
                        zTag.setModifiedDate(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZTagDao.Properties.MODIFIED_DATE.columnName))));
                        // The removed flag is stored as a number; any non-zero value maps to true.
                        zTag.setRemoved(cursor.getShort(cursor.getColumnIndexOrThrow(ZTagDao.Properties.REMOVED.columnName)) != 0);
                        zTag.setRemoteId(cursor.getString(cursor.getColumnIndexOrThrow(ZTagDao.Properties.REMOTE_ID.columnName)));
                        zTag.setConstructiveSyncStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZTagDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName)));
                        zTag.setDestructiveSyncStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName)));
                        zTag.setLabel(cursor.getString(cursor.getColumnIndexOrThrow(ZTagDao.Properties.LABEL.columnName)));
                        zTag.setCount(cursor.getInt(cursor.getColumnIndexOrThrow(ZTagDao.Properties.COUNT.columnName)));
                        zTags.add(zTag);
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            return new ArrayList<>();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return zTags;
    }

    public List<ZNote> getTextNotesWithSmartContentAvailable() {
        QueryBuilder qb = getDao().getZNoteDao().queryBuilder();
        qb.where(ZNoteDao.Properties.IS_SMART_CONTENT_AVAILABLE.eq(true),
                ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(getZNoteTypeTemplate("note/mixed").getId()));
        return qb.list();
    }

    public int getTodoCountByNoteIds(List<Long> noteIds) {
        try {
            synchronized (this) {
                // The ids are joined with commas into the IN clause, so an empty list produces
                // "IN()", and any resulting failure is logged and reported as zero.
                String noteIdsString = TextUtils.join(",", noteIds);
                // getCountValue receives the cursor from executeRawSQL, which may be null.
                return getCountValue(executeRawSQL("SELECT COUNT(*) FROM ZTODO" +
                        " ZN WHERE " + " ZN." + ZTodoDao.Properties.NOTE_ID.columnName + " IN(" + noteIdsString + ")"));
            }
        } catch (Exception e) {
            Log.logException(e);
            return 0;
        }
    }

    public long getTotalLocalResourceFileSizeBytes() {
        long sizeBytes = 0;
        try {
            // Notes that are removed or trashed are skipped; notes without resources contribute
            // nothing, and any exception returns the total summed before the failure.
            if (getDao() != null && getDao().getZNoteDao() != null) {
                QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
                queryBuilder.where(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.TRASHED.eq(false));
                List<ZNote> zNotes = queryBuilder.list();
                for (ZNote zNote : zNotes) {
                    List<ZResource> zResources = zNote.getResources();
                    if (zResources == null) {
                        continue;
                    }
                    for (ZResource zResource : zResources) {
                        sizeBytes += getLocalResourceFileSizeBytes(zResource);
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return sizeBytes;
    }

    public int getTotalTagCount() {
        if (getDao() == null) {
            return 0;

        }
        WhereCondition whereCondition = getDao().getzTagDao().queryBuilder().and(
                ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(19),
                ZTagDao.Properties.REMOVED.eq(0));
        QueryBuilder<ZTag> builder = getDao().getzTagDao().queryBuilder();
        builder.where(whereCondition);
        return (int) builder.count();
    }

    /**
     * The result mixes notebooks and note groups in one raw list: trashed notebooks first, by sort
     * order descending, then trashed groups, by last modified date descending.
     */
    public List getTrashList() {
        List groupList = new ArrayList();
        QueryBuilder builder = getDao().getZNotebookDao().queryBuilder();
        builder.where(getDao().getZNotebookDao().queryBuilder().and(ZNotebookDao.Properties.TRASHED.eq(true),
                ZNotebookDao.Properties.REMOVED.eq(false)));
        builder.orderAscOrDesc(" DESC", ZNotebookDao.Properties.SORT_ORDER);
        groupList.addAll(builder.list());

        builder = getDao().getZNoteGroupDao().queryBuilder();
        builder.where(ZNoteGroupDao.Properties.TRASHED.eq(true), ZNoteGroupDao.Properties.REMOVED.eq(false));
        builder.orderAscOrDesc(" DESC", ZNoteGroupDao.Properties.LAST_MODIFIED_DATE);
        groupList.addAll(builder.list());
        return groupList;
    }

    public List getTrashedWhiteBoards() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }

        AbstractDao dao = daoSession.getWhiteBoardDao();
        if (dao == null) {
            return new ArrayList();
        }

        QueryBuilder whiteboardBuilder = dao.queryBuilder();
        // Only whiteboards that are trashed but not removed are listed, most recently modified
        // first.
        whiteboardBuilder.where(dao.queryBuilder().and(ZWhiteBoardDao.Properties.REMOVED.eq(false),
                ZWhiteBoardDao.Properties.TRASHED.eq(true)));
        whiteboardBuilder.orderAscOrDesc(" DESC", ZWhiteBoardDao.Properties.LAST_MODIFIED_DATE);
        return whiteboardBuilder.list();
    }

    public List getTrashedNotebook(String searchQuery) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }
        AbstractDao<ZNotebook, Long> dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList();
        }
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.TRASHED.eq(true),
                ZNotebookDao.Properties.TITLE.like("%" + searchQuery + "%")));
        // Newest status change first.
        queryBuilder.orderAscOrDesc(" DESC", ZNotebookDao.Properties.STATUS_CHANGED_TIME);
        return queryBuilder.list();
    }

    public List<ZNote> getTrashedNotes() {
        QueryBuilder qb = getDao().getZNoteDao().queryBuilder();
        // Unlike the other trash queries, removed notes are not excluded; results are in ascending
        // id order.
        qb.where(ZNoteDao.Properties.TRASHED.eq(true));
        qb.orderAscOrDesc(" ASC", ZNoteDao.Properties.ID);
        return qb.list();
    }

    public List<ZNote> getTrashedNotesForNoteBookId(long notebookId) {
        new ArrayList<>();
        // Only notes that are trashed but not yet removed, within the given notebook.
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder().and(
                ZNoteDao.Properties.TRASHED.eq(true),
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId));
        QueryBuilder qb = getDao().getZNoteDao().queryBuilder();
        qb.where(whereCondition);
        return qb.list();
    }

    /**
     * Get note group trash from trashed/removed status. and filter by title
     */
    public List getTrashedNotegroup(String text) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }
        AbstractDao<ZNoteGroup, Long> dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList();
        }
        QueryBuilder groupBuilder = dao.queryBuilder();
        groupBuilder.where(dao.queryBuilder().and(ZNoteGroupDao.Properties.REMOVED.eq(false), ZNoteGroupDao.Properties.TRASHED.eq(true),
                ZNoteGroupDao.Properties.TITLE.like("%" + text + "%")));
        // Groups whose status changed most recently come first.
        groupBuilder.orderAscOrDesc(" DESC", ZNoteGroupDao.Properties.STATUS_CHANGED_TIME);
        return groupBuilder.list();
    }

}
