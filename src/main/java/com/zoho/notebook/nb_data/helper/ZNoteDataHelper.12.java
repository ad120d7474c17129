package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZBoard;
import com.zoho.notebook.nb_data.zusermodel.ZBoardDao;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private ZBoardHelper zBoardHelper;
    private ZNotebookHelper zNotebookHelper;
    private ZNoteHelper zNoteHelper;
    public CoverHelper coverHelper;
    public ZNotegroupHelper zNotegroupHelper;
    public ZResourceHelper zResourceHelper;

    public int getNoteBookCount() {
        DaoSession daoSession = getDaoSession();

        if(daoSession == null) {
            return 0;
        }

        AbstractDao abstractDao = daoSession.getZNotebookDao();
        if (abstractDao == null) {
            return 0;
        }

        return (int) abstractDao.count();
    }

    public List<ZNotebook> getNoteBooksForCoverId(long coverId) {
        if (coverId <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZNotebook, Long> abstractDao = daoSession.getZNotebookDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNotebook> queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(ZNotebookDao.Properties.COVER_ID.eq(coverId));
        return queryBuilder.list();
    }

    public ZNoteGroup getNoteGroupForRemoteId(final String remoteid) {
        return getNotegroupByProperty(ZNoteGroupDao.Properties.REMOTE_ID, remoteid);
    }

    public ZNoteGroup getNoteGroupForId(Long noteGroupId) {
        return zNotegroupHelper.getNoteGroupForId(noteGroupId);
    }

    /**
     * Returns at most 100 notebooks that are neither trashed nor removed, newest sort order first,
     * starting at row start; callers page by passing 0, 100, 200 and so on. An empty list also
     * comes back when the session or DAO is missing.
     */
    public List<ZNotebook> getNoteBooks(int start) {
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao abstractDao = daoSession.getZNotebookDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }

        WhereCondition condition = abstractDao.queryBuilder()
                .and(ZNotebookDao.Properties.TRASHED.eq(false),
                        ZNotebookDao.Properties.REMOVED.eq(false));

        QueryBuilder qb = abstractDao.queryBuilder();
        qb.where(condition);
        // The direction string is appended after the column name, so the leading space keeps the
        // generated clause as "SORT_ORDER DESC".
        qb.orderAscOrDesc(" DESC", ZNotebookDao.Properties.SORT_ORDER);
        // Offset and limit work together: with start 200 this reads rows 201 to 300 of the ordered
        // result.
        qb.offset(start);
        qb.limit(100);

        return qb.list();
    }

    /**
     * Returns non-trashed notebooks whose title contains the given text anywhere. The text goes
     * into the LIKE pattern as given, so % or _ inside it act as wildcards.
     */
    public List<ZNotebook> getNoteBookForDefaultList(String title) {
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao abstractDao = daoSession.getZNotebookDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }

        WhereCondition condition = abstractDao.queryBuilder()
                .and(ZNotebookDao.Properties.TRASHED.eq(false),
                        ZNotebookDao.Properties.TITLE.like("%" + title + "%"));

        QueryBuilder qb = abstractDao.queryBuilder();
        qb.where(condition);
        qb.orderAscOrDesc(" DESC", ZNotebookDao.Properties.SORT_ORDER);

        return qb.list();
    }

    /**
     * Lists notebooks in trash that are not yet removed. Unlike the other lookups it does not
     * guard against a missing session or DAO.
     */
    public List<ZNotebook> getNoteBooksInTrash() {
        WhereCondition condition = getDao().getZNotebookDao().queryBuilder()
                .and(ZNotebookDao.Properties.TRASHED.eq(true),
                        ZNotebookDao.Properties.REMOVED.eq(false));
        QueryBuilder<ZNotebook> qb = getDao().getZNotebookDao().queryBuilder();
        qb.where(condition);
        qb.orderAscOrDesc(" DESC", ZNotebookDao.Properties.SORT_ORDER);
        return qb.list();
    }

    public List<ZNotebook> getNoteBooksForSortOrder(double sortOrder) {
        return zNotebookHelper.getNoteBooksForSortOrder(sortOrder);
    }

    public ZNotebook getNoteBookForId(long notebookId) {
        return zNotebookHelper.getNoteBookForId(notebookId);
    }

    public ZNotebook getNoteBookForName(String name) {
        return zNotebookHelper.getNoteBookForName(name);
    }

    public ZNotebook getNoteBookForRemoteId(String remoteId) {
        return getNotebookByProperty(ZNotebookDao.Properties.REMOTE_ID, remoteId);
    }

    public ZCover getNoteBookCoverForId(Long coverId) {
        return coverHelper.getNoteBookCoverForId(coverId);
    }

    public ZCover getNoteBookCoverForRemoteId(String remoteId) {
        return getCoverBasedOnColumn(ZCoverDao.Properties.REMOTE_ID.columnName, remoteId);
    }

    /**
     * Covers whose constructive sync status is 2 are the ones still waiting to be created on the
     * server.
     */
    public List<ZCover> getNoteCoversToCreateOnCloud() {
        QueryBuilder<ZCover> qb = getDao().getZCoverDao().queryBuilder();
        qb.where(ZCoverDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(2));
        return qb.list();
    }

    /**
     * Covers whose destructive sync status is 10 are the ones still waiting to be deleted on the
     * server.
     */
    public List<ZCover> getNoteCoversToDeleteOnCloud() {
        QueryBuilder<ZCover> qb = getDao().getZCoverDao().queryBuilder();
        qb.where(ZCoverDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(10));
        return qb.list();
    }

    public ZBoard getNoteBoardForId(long boardId) {
        return zBoardHelper.getNoteBoardForId(boardId);
    }

    public ZBoard getNoteBoardForRemoteId(String remoteId) {
        return getNoteboardByProperty(ZBoardDao.Properties.REMOTE_ID, remoteId);
    }

    public String getNoteBoardTitleForId(long boardId) {
        return zBoardHelper.getNoteBoardTitleForId(boardId);
    }

    public List<ZStructuredContent> getNotCreatedOCRStructureContents() {
        return zResourceHelper.getNotCreatedOCRStructureContents();
    }

    public List<ZResource> getNotCreatedResources() {
        return zResourceHelper.getNotCreatedResources();
    }

    public List<ZResource> getNotDownloadedResources() {
        return zResourceHelper.getNotDownloadedResources();
    }

    /**
     * Ids of zero or below are treated as absent and give an empty list without touching the
     * database. The deep load closes the cursor it reads.
     */
    public ArrayList<ZNoteGroup> getNoteGroupByParentId(long parentId) {
        if (parentId <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        ZNoteGroupDao zNoteGroupDao = daoSession.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return new ArrayList<>();
        }

        return (ArrayList<ZNoteGroup>) zNoteGroupDao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getNoteGroupByParentId(parentId)));
    }

    public ZNote getNoteForRemoteId(final String remoteId) {
        return zNoteHelper.getNoteForRemoteId(remoteId);
    }

    /**
     * Tries the note helper first; on a miss, a positive id is retried through a raw query, and a
     * null or non-positive id just yields null.
     */
    public ZNote getNoteForId(Long noteId) {
        ZNote note = zNoteHelper.getNoteForId(noteId);
        // Fall back to a raw query when the helper does not find the note
        if (note == null && noteId != null && noteId > 0) {
            Log.d("Debug", "getNoteForId note is null, get from raw query");
            note = getNoteByIdInRawQuery(noteId);
        }
        return note;
    }

    public ZNote getNoteForIdForWatch(Long noteId) {
        return zNoteHelper.getNoteForIdForWatch(noteId);
    }

    public ZNote getNoteForName(String name) {
        return zNoteHelper.getNoteForName(name);
    }

    /**
     * Matches notes whose content contains the text anywhere; wildcards in the text are not
     * escaped.
     */
    public List<ZNote> getNoteByContent(String content) {
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return new ArrayList<>();
        }

        QueryBuilder zNoteBuilder = zNoteDao.queryBuilder();
        zNoteBuilder.where(ZNoteDao.Properties.CONTENT.like("%" + content + "%"));

        return zNoteBuilder.list();
    }

    public List<ZNote> getNoteByTitle(String title) {
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return new ArrayList<>();
        }

        QueryBuilder zNoteBuilder = zNoteDao.queryBuilder();
        zNoteBuilder.where(ZNoteDao.Properties.TITLE.like("%" + title + "%"));

        return zNoteBuilder.list();
    }

    public List<ZViewProxyPojo> getNoteBookViewPojoBasedOnId(List<Long> modelIdList) {
        if(modelIdList == null || modelIdList.size() == 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        // Builds one raw query joining the view proxy, search proxy and notebook tables, so each
        // row carries the search title plus the notebook's modification date and lock flag. The
        // column list and the cursor reads below must stay in step.
        StringBuilder sb = new StringBuilder("SELECT ZVP.*, ZSP.TITLE, ZN.LAST_MODIFIED_DATE, ZN.IS_LOCKED FROM ZVIEWPROXYPOJO ZVP INNER JOIN ZSEARCHPROXYPOJO ZSP ON ZVP.");
        sb.append(ZViewProxyPojoDao.Properties.ID.columnName);
        sb.append(" =  ZSP.");
        sb.append(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName);

        sb.append(" INNER JOIN ZNOTEBOOK ZN ON ZN.");
        sb.append(ZNotebookDao.Properties.ID.columnName);
        sb.append(" =  ZVP.");
        sb.append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName);

        // Appends the model ids as one parenthesised OR group, so ids [4, 9] become "AND ( ZVP.col
        // = '4' OR ZVP.col = '9')". The closing parenthesis is added only after the last id, which
        // is why an empty list is rejected earlier.
        for(int i = 0; i < modelIdList.size(); i++) {
            sb.append(i == 0 ? " AND ( ZVP." : " OR ZVP.");
            sb.append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName).append(" = '").append(modelIdList.get(i).longValue()).append("'");
            if(i == modelIdList.size() - 1) {
                sb.append(")");
            }
        }

        // Only rows with model type 3 and status 0 are returned; both values are compared as
        // quoted text.
        sb.append(" AND ").append("( ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = '").append("3").append("') ");
        sb.append("AND").append(" ( ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName).append(" = '").append("0").append("') ");
        sb.append("ORDER BY ");
        sb.append(ZNotebookDao.Properties.LAST_MODIFIED_DATE.columnName);
        sb.append(" DESC ");

        // The raw query and cursor walk run under the helper's monitor, so calls on the same
        // instance that also lock it do not interleave their cursor work.
        synchronized (this) {
            Cursor searchCursor = daoSession.getDatabase().rawQuery(sb.toString(), null);

            if (searchCursor != null) {
                ArrayList<ZViewProxyPojo> searchListRaw = new ArrayList<>();

                while (searchCursor.moveToNext()) {
                    ZViewProxyPojo viewProxyPOJO = new ZViewProxyPojo();

                    viewProxyPOJO.setId(searchCursor.getLong(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                    viewProxyPOJO.setModelType(searchCursor.getInt(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)));
                    viewProxyPOJO.setModelId(searchCursor.getLong(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)));
                    viewProxyPOJO.setParentModelType(searchCursor.getInt(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)));
                    viewProxyPOJO.setParentModelId(searchCursor.getLong(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)));
                    viewProxyPOJO.setPretendModelType(searchCursor.getInt(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                    viewProxyPOJO.setPretendModelId(searchCursor.getLong(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                    viewProxyPOJO.setModelName(searchCursor.getString(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)));
                    viewProxyPOJO.setSnapPath(searchCursor.getString(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)));
                    viewProxyPOJO.setNoteTemplateId(searchCursor.getLong(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)));
                    viewProxyPOJO.setSmartTemplateId(searchCursor.getLong(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)));
                    viewProxyPOJO.setStatus(searchCursor.getInt(searchCursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)));
                    viewProxyPOJO.setNoteBookTitle(searchCursor.getString(searchCursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.TITLE.columnName)));
                    // The lock flag is stored as an integer, and only the value 1 counts as
                    // locked.
                    int isLocked = searchCursor.getInt(searchCursor.getColumnIndexOrThrow(ZNotebookDao.Properties.IS_LOCKED.columnName));
                    viewProxyPOJO.setLocked(isLocked == 1);

                    searchListRaw.add(viewProxyPOJO);
                }
                searchCursor.close();
                return searchListRaw;
            }
        }
        return new ArrayList<>();
    }

    public ArrayList<ZNoteGroup> getNoteGroupsByNotebookId(long notebook_id) {
        if(notebook_id <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        ZNoteGroupDao zNoteGroupDao = daoSession.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return new ArrayList<>();
        }

        return (ArrayList<ZNoteGroup>) zNoteGroupDao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getNoteGroupsByNotebookId(notebook_id)));
    }

    public ArrayList<ZNoteGroup> getNoteGroupForMoveCopyByBookId(long notebook_id, String hintText) {
        if(notebook_id <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        ZNoteGroupDao zNoteGroupDao = daoSession.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return new ArrayList<>();
        }
        return (ArrayList<ZNoteGroup>) zNoteGroupDao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getNoteGroupForMoveCopyByBookId(notebook_id, hintText)));
    }

    public List<ZNote> getNonOfflineNotesFromSharedNotebook(long shared_notebook_id) {
        if (shared_notebook_id <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao<ZNote, Long> abstractDao = daoSession.getZNoteDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }

        WhereCondition condition = abstractDao.queryBuilder()
                .and(ZNoteDao.Properties.IS_OFFLINE.eq(false),
                        ZNoteDao.Properties.NOTEBOOK_ID.eq(shared_notebook_id));
        QueryBuilder<ZNote> qb = abstractDao.queryBuilder();
        qb.where(condition);
        return qb.list();
    }

    public List<ZNote> getNonOfflineNotesFromSharedNoteGroup(long shared_note_group_id) {
        if (shared_note_group_id <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao<ZNote, Long> abstractDao = daoSession.getZNoteDao();
        if (abstractDao == null) {
            return new ArrayList<>();
        }

        WhereCondition condition = abstractDao.queryBuilder()
                .and(ZNoteDao.Properties.IS_OFFLINE.eq(false),
                        ZNoteDao.Properties.NOTEGROUP_ID.eq(shared_note_group_id));
        QueryBuilder<ZNote> qb = abstractDao.queryBuilder();
        qb.where(condition);
        return qb.list();
    }

    /**
     * Loads a single note through a raw query and deep load. Returns the first row, or null when
     * the cursor, session or DAO is missing, or when nothing matches, logging which case occurred.
     */
    public ZNote getNoteByIdInRawQuery(long id) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNoteById(id));
        if(cursor != null) {
            DaoSession daoSession = getDao();
            if(daoSession == null) {
                Log.d("Debug", "getNoteByIdInRawQuery daoSession is null");
                return null;
            }
            ZNoteDao zNoteDao = daoSession.getZNoteDao();
            if (zNoteDao == null) {
                Log.d("Debug", "getNoteByIdInRawQuery dao is null");
                return null;
            }
            List<ZNote> notes = zNoteDao.loadDeepAllAndCloseCursor(cursor);
            if(notes != null) {
                if (notes.size() > 0) {
                    return notes.get(0);
                }
                Log.d("Debug", "getNoteByIdInRawQuery note-list size is 0");
            } else {
                Log.d("Debug", "getNoteByIdInRawQuery note-list is null");
            }
        } else {
            Log.d("Debug", "getNoteByIdInRawQuery cursor is null");
        }
        return null;
    }

    /**
     * Returns 0 when the id is not positive, when no row matches, or when the query throws; the
     * exception is logged, not rethrown. The cursor is closed on the normal path.
     */
    public long getNoteBookIdByNoteId(long noteId) {
        long notebook_id = 0L;

        if (noteId > 0) {
            try {
                synchronized (this) {

                    Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNotebookIdByNoteId(noteId));
                    if (cursor != null) {
                        // A cursor starts before its first row, so it must be moved before
                        // reading; the count check skips this when there is no row.
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            notebook_id = cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.NOTEBOOK_ID.columnName));
                        }
                        cursor.close();
                    }
                }
            } catch (Exception ex) {
                Log.logException(ex);
            }
        }
        return notebook_id;
    }

    /**
     * Same contract as the notebook lookup: 0 means the id was not positive, nothing matched, or
     * the query failed.
     */
    public long getNoteGroupIdByNoteId(long noteId) {
        long notegroup_id = 0L;

        if (noteId > 0) {
            try {
                StringBuilder sb = new StringBuilder("SELECT NOTEGROUP_ID FROM ZNOTE ZNB WHERE  ZNB.")
                        .append(ZNoteDao.Properties.ID.columnName).append(" = '").append(noteId).append("'");
                synchronized (this) {

                    Cursor cursor = executeRawSQL(sb.toString());
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            notegroup_id = cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.NOTEGROUP_ID.columnName));
                        }
                        cursor.close();
                    }
                }
            } catch (Exception ex) {
                Log.logException(ex);
            }
        }
        return notegroup_id;
    }

    /**
     * Returns the deep-loaded capsules from the raw query, or an empty list if the cursor, session
     * or DAO is missing or nothing matched.
     */
    public ArrayList<ZSyncCapsule> getNonErrorSyncCapsuleBySyncType(int syncType, int isOffline, int limit) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNonErrorSyncCapsuleBySyncType(syncType, isOffline, limit));

        if(cursor != null) {
            DaoSession daoSession = getDao();
            if(daoSession == null) {
                return new ArrayList<>();
            }
            ZSyncCapsuleDao zSyncCapsuleDao = daoSession.getZSyncCapsuleDao();
            if (zSyncCapsuleDao == null) {
                return new ArrayList<>();
            }

            List<ZSyncCapsule> zSyncCapsules = zSyncCapsuleDao.loadDeepAllAndCloseCursor(cursor);
            if(zSyncCapsules != null && zSyncCapsules.size() > 0) {
                // The cast assumes the deep load returns an ArrayList.
                return (ArrayList<ZSyncCapsule>) zSyncCapsules;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Joins the ids into an IN list, so [3, 7] becomes "IN(3,7)", and concatenates every matching
     * CONTENT value with no separator, in whatever order the database returns rows.
     */
    public String getNoteContentByNoteIds(List<Long> noteIds) {
        String values = TextUtils.join(",", noteIds);
        StringBuilder sb = new StringBuilder("SELECT CONTENT FROM ").append("ZNOTE ZN WHERE ");
        sb.append(" ").append("ZN").append(".").append(ZNoteDao.Properties.ID.columnName);
        sb.append(" IN(").append(values).append(")");
        synchronized (this) {
            Cursor cursor = executeRawSQL(sb.toString());
            StringBuilder result_string = new StringBuilder();
            // A cursor with no rows is not closed here, and an empty string is returned as for no
            // match.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    result_string.append(cursor.getString(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.CONTENT.columnName)));
                }
                cursor.close();
                return result_string.toString();
            }
        }
        return "";
    }
}
