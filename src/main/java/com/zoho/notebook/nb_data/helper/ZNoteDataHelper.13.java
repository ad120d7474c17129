package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZBoard;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLinkDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplateDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.jetbrains.annotations.Nullable;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private ZNoteHelper zNoteHelper;
    public ZNotegroupHelper zNotegroupHelper;
    private ZBoardHelper zBoardHelper;
    private ZNotebookHelper zNotebookHelper;
    private TypeTemplateHelper typeTemplateHelper;

    public ZNoteGroup getNotegroupByProperty(Property property, String value) {
        return zNotegroupHelper.getNotegroupByProperty(property, value);
    }

    /**
     * Returns the notebook's untrashed groups created at or after the given date, highest sort
     * order first. Groups with no notes are left out. It returns an empty list when there is no
     * session or no group DAO.
     */
    public List<ZNoteGroup> getNotegroupBasedonCreatedDate(Date date, long notebookId) {
        DaoSession session = getDao();
        if (session == null) return new ArrayList<>();
        AbstractDao abstractDao = session.getZNoteGroupDao();
        if (abstractDao == null) return new ArrayList<>();
        QueryBuilder<ZNoteGroup> qb = abstractDao.queryBuilder();
        // The date is compared by its millisecond value against CREATED_DATE, so a group created
        // exactly at that instant is included.
        qb.where(qb.and(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(notebookId),
                new WhereCondition.PropertyCondition(ZNoteGroupDao.Properties.CREATED_DATE, ">=?", date.getTime()),
                ZNoteGroupDao.Properties.TRASHED.eq(Boolean.FALSE)));
        qb.orderAscOrDesc(" DESC", ZNoteGroupDao.Properties.SORT_ORDER);
        List<ZNoteGroup> groups = qb.list();
        ArrayList<ZNoteGroup> list = new ArrayList<>();
        for (ZNoteGroup group : groups) {
            // Only groups holding at least one note are returned. The first note is what the group
            // is checked against below.
            if (group.getNotes().size() != 0) {
                // Keep the first note's notebook in line with its group
                if (!group.getNotebookId().equals(group.getNotes().get(0).getNotebookId())) {
                    // This writes the corrected notebook id to storage, so a read here can change
                    // persisted notes.
                    group.getNotes().get(0).setNotebookId(group.getNotebookId());
                    saveNote(group.getNotes().get(0));
                }

                // The group's last modified date is only ever moved forward, to the first note's
                // date. It is never moved back. The group itself is not saved here, so the change
                // lives only in the returned object.
                if (group.getLastModifiedDate().before(group.getNotes().get(0).getLastModifiedDate())) {
                    group.setLastModifiedDate(group.getNotes().get(0).getLastModifiedDate());
                }

                list.add(group);
            }
        }
        return list;
    }


    public List<ZNoteGroup> getNoteGroupsForSortOrder(double sortOrder, @Nullable Long notebookId, @Nullable Long ziaId) {
        return zNotegroupHelper.getNoteGroupsForSortOrder(sortOrder, notebookId, ziaId);
    }

    public List<ZNoteGroup> getNoteGroupsForNoteBookIdOrder(long notebookId) {
        // Unlike the other lookups, this calls the session and DAO directly with no null guard.
        // Trashed groups are included and no order is applied.
        QueryBuilder queryBuilder = getDao().getZNoteGroupDao().queryBuilder();
        queryBuilder.where(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(notebookId));
        return queryBuilder.list();
    }

    public ZBoard getNoteboardByProperty(Property property, String value) {
        return zBoardHelper.getNoteboardByProperty(property, value);
    }

    public List<ZNoteGroup> getNoteGroupsToBeUpdateLastAccessedTime() {
        List<ZNoteGroup> outdatedAccessNoteGroups = zNotegroupHelper.getOutdatedAccessNoteGroups();
        // Callers always get a list, never null.
        return (outdatedAccessNoteGroups == null) ? new ArrayList<ZNoteGroup>() : outdatedAccessNoteGroups;
    }

    public List<ZNoteGroup> getNoteGroupsWithoutRemoteId() {
        DaoSession session = getDao();
        if (session == null) return new ArrayList<>();
        AbstractDao abstractDao = session.getZNoteGroupDao();
        if (abstractDao == null) return new ArrayList<>();
        // Matches groups that are not removed and whose REMOTE_ID is exactly the empty string.
        // Rows with a null REMOTE_ID do not satisfy an equality test in SQL.
        WhereCondition where = abstractDao.queryBuilder().and(ZNoteGroupDao.Properties.REMOVED.eq(Boolean.FALSE), ZNoteGroupDao.Properties.REMOTE_ID.eq(""));
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(where);
        return queryBuilder.list();
    }


    public int getNoteTemplateCount(String type) {
        return typeTemplateHelper.getNoteTemplateCount(type);
    }


    /**
     * Returns ZVIEWPROXYPOJO row ids, not ZNOTE ids, for view entries of model type 1 whose
     * template has the given type. It returns an empty list when there is no session or when the
     * query throws.
     */
    public List<Long> getNoteIds(String type) {
        try {
            AbstractDaoSession session = getDao();
            if(session == null) {
                return new ArrayList<>();
            }

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("SELECT ZVP._id FROM ZVIEWPROXYPOJO ZVP INNER JOIN ZNOTE_TYPE_TEMPLATE ZNT ON ZVP.");
            queryBuilder.append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName);
            queryBuilder.append(" = '1'");

            queryBuilder.append(" AND ZNT.");
            queryBuilder.append(ZNoteTypeTemplateDao.Properties.ID.columnName);
            queryBuilder.append(" =  ZVP.");
            queryBuilder.append(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName);

            queryBuilder.append(" AND ZNT.");
            queryBuilder.append(ZNoteTypeTemplateDao.Properties.TYPE.columnName);
            queryBuilder.append(" = ?");
            // Raw cursor work in this class is serialized on this instance, so two such queries
            // never iterate at the same time through the same helper.
            synchronized (this) {
                Cursor cursor = session.getDatabase().rawQuery(queryBuilder.toString(),
                        type != null ? new String[]{type} : null);
                if (cursor != null) {
                    List<Long> noteIds = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        noteIds.add(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                    }
                    // The cursor is closed before returning so it is not leaked. If reading a row
                    // throws, the catch below logs the error and an empty list is returned.
                    cursor.close();
                    return noteIds;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Returns an empty list for a null group or a group with no notes. Notes whose id is still
     * null are skipped, so the result can be shorter than the note list.
     */
    public ArrayList<Long> getNoteIdsInGroup(ZNoteGroup zNoteGroup) {
        ArrayList<Long> noteIdsInGroup = new ArrayList<>();
        if (zNoteGroup != null && zNoteGroup.getNotes().size() > 0) {
            Iterator iterator = zNoteGroup.getNotes().iterator();
            while (iterator.hasNext()) {
                ZNote tmp = (ZNote) iterator.next();
                if (tmp.getId() != null) {
                    noteIdsInGroup.add(tmp.getId());
                }
            }
        }
        return noteIdsInGroup;
    }

    /**
     * Returns the ZNOTELINK row ids linking the parent to any of the given children. Any failure
     * is logged and yields an empty list.
     */
    public List<Long> getNoteLinkId(long parentNoteId, List<Long> childNoteIds) {
        try {
            // The ids are inlined into the SQL as a comma list. For example, [3, 7] becomes "3,7",
            // giving IN(3,7).
            String ids = TextUtils.join(",", childNoteIds);

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("SELECT _id FROM ZNOTELINK ZN WHERE ");

            queryBuilder.append(" ZN.");
            queryBuilder.append(ZNoteLinkDao.Properties.PARENT_NOTE_ID.columnName);
            queryBuilder.append(" = '");
            queryBuilder.append(parentNoteId);
            queryBuilder.append("'");

            queryBuilder.append(" AND ZN.");
            queryBuilder.append(ZNoteLinkDao.Properties.CHILD_NOTE_ID.columnName);
            queryBuilder.append(" IN(");
            queryBuilder.append(ids);
            queryBuilder.append(")");
            synchronized (this) {
                Cursor cursor = executeRawSQL(queryBuilder.toString());
                if (cursor != null) {
                    List<Long> ids2 = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        ids2.add(cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteLinkDao.Properties.ID.columnName)));
                    }
                    cursor.close();
                    return ids2;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Collects notes tagged with tagId from lookups of model type 1 that match both sync-status
     * conditions. A lookup whose note can no longer be loaded is dropped rather than returned as
     * null.
     */
    public List<ZNote> getNoteListForTagId(long tagId) {
        QueryBuilder zTagLookupQueryBuilder = getDao().getzTagLookupDao().queryBuilder();
        zTagLookupQueryBuilder.where(ZTagLookupDao.Properties.TAG_ID.eq(tagId),
                ZTagLookupDao.Properties.MODEL_TYPE.eq(1),
                ZTagLookupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19),
                ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(19));
        List<ZTagLookup> tagLookups = zTagLookupQueryBuilder.list();
        ArrayList<ZNote> notes = new ArrayList<>();
        for (ZTagLookup tagLookup : tagLookups) {
            ZNote zNote = getNoteForId(tagLookup.getModelId());
            if (zNote != null) {
                notes.add(zNote);
            }
        }
        return notes;
    }

    public List<ZNote> getNoteListForSearchQuery(String query) {

        return zNoteHelper.getNotesForSearchQuery(query);
    }

    public List<ZNotebook> getNotebooksExceptId(long notebookId) {
        String sql = ZQueryHelper.INSTANCE.getNotebooksExceptId(notebookId);
        // On the normal path the cursor is handed to the DAO, and the DAO closes it while loading
        // the notebooks.
        Cursor cursor = executeRawSQL(sql);
        if (cursor != null) {
            DaoSession session = getDao();
            if (session == null) return new ArrayList<>();
            AbstractDao abstractDao = session.getZNotebookDao();
            if (abstractDao == null) return new ArrayList<>();
            return ((ZNotebookDao) abstractDao).loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }

    public List<ZNotebook> getNotebooksThatUseThisCover(ZCover cover) {
        // Unlike the methods above, this calls the session and DAO directly with no null guard. A
        // null cover throws here.
        QueryBuilder queryBuilder = getDao().getZNotebookDao().queryBuilder();
        queryBuilder.where(ZNotebookDao.Properties.COVER_ID.eq(cover.getId()));
        return queryBuilder.list();
    }

    public List<ZNotebook> getNotebookToBeDeletedFromTrash() {
        QueryBuilder queryBuilder = getDao().getZNotebookDao().queryBuilder();
        queryBuilder.where(ZNotebookDao.Properties.REMOVED.eq(Boolean.TRUE));
        return queryBuilder.list();
    }

    public List<ZNotebook> getNotebooksToTrashOnCloud() {
        QueryBuilder queryBuilder = getDao().getZNotebookDao().queryBuilder();
        queryBuilder.where(ZNotebookDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(6));
        return queryBuilder.list();
    }

    public List<ZNotebook> getNotebooksToUpdateOnCloud() {
        QueryBuilder queryBuilder = getDao().getZNotebookDao().queryBuilder();
        queryBuilder.where(ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(4));
        return queryBuilder.list();
    }

    /**
     * The list holds at most the notebook with this id, and only while its constructive sync
     * status is 2.
     */
    public List<ZNotebook> getNotebookToCreateOnCloud(long notebookId) {
        WhereCondition where = getDao().getZNotebookDao().queryBuilder().and(ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(2),
                ZNotebookDao.Properties.ID.eq(notebookId));
        QueryBuilder queryBuilder = getDao().getZNotebookDao().queryBuilder();
        queryBuilder.where(where);
        return queryBuilder.list();
    }

    public List<ZNotebook> getNotebooksToBeUpdateLastAccessedTime() {
        List<ZNotebook> outdatedAccessNotebooks = zNotebookHelper.getOutdatedAccessNotebooks();
        return (outdatedAccessNotebooks == null) ? new ArrayList<ZNotebook>() : outdatedAccessNotebooks;
    }

    public List<ZNotebook> getNotebookListByRemoteId(String remoteId) {
        return zNotebookHelper.getNotebookListByProperty(ZNotebookDao.Properties.REMOTE_ID, remoteId);
    }

    public ZNotebook getNotebookByName(String name) {
        return getNotebookByProperty(ZNotebookDao.Properties.NAME, name);
    }

    public ZNotebook getNotebookByProperty(Property property, String value) {
        return zNotebookHelper.getNotebookByProperty(property, value);
    }

    public ZCover getNotebookCoverForName(String coverName) {
        return getCoverBasedOnColumn(ZCoverDao.Properties.NAME.columnName, coverName);
    }

    /**
     * Returns the localized "untitled" string when no row matches or the query fails. It never
     * returns an empty string for a missing notebook.
     */
    public String getNotebookTitle(long notebookId) {
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("SELECT TITLE FROM ZNOTEBOOK ZNB WHERE ");
            queryBuilder.append(" ZNB.");
            queryBuilder.append(ZNotebookDao.Properties.ID.columnName);
            queryBuilder.append(" = '");
            queryBuilder.append(notebookId);
            queryBuilder.append("'");
            synchronized (this) {
                Cursor cursor = executeRawSQL(queryBuilder.toString());
                if (cursor != null) {
                    // Only the first row is read, and the cursor is closed on every path that
                    // opened it.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String toReturn = cursor.getString(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.TITLE.columnName));
                        cursor.close();
                        return toReturn;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        // This path needs the application instance, so it depends on the app having been
        // initialised.
        return NoteBookBaseApplication.getInstance().getApplicationContext().getString(R.string.COM_NOTEBOOK_UNTITLED);
    }

    /**
     * Loads view entries for the given note ids, joined with each note's search title and its
     * dirty, locked and date columns. Only entries of model type 1 with status 0 are kept. A null
     * or empty id list returns an empty list before any query runs.
     */
    public List<ZViewProxyPojo> getNoteViewPojoBaseOnID(List<Long> ids) {
        if (ids == null || ids.size() == 0) {
            return new ArrayList<>();
        }

        DaoSession session = getDao();
        if (session == null) return new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ZVP.*, ZSP.TITLE, ZN.DIRTY, ZN.LAST_MODIFIED_DATE, ZN.IS_LOCKED FROM ZVIEWPROXYPOJO ZVP");

        builder.append(" INNER JOIN ZSEARCHPROXYPOJO ZSP ON ZVP.");
        builder.append(ZViewProxyPojoDao.Properties.ID.columnName);
        builder.append(" =  ZSP.");
        builder.append(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName);

        builder.append(" INNER JOIN ZNOTE ZN ON ZN.");
        builder.append(ZNotebookDao.Properties.ID.columnName);
        builder.append(" =  ZVP.");
        builder.append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName);

        // Builds one OR group from the ids. For example, [5, 9] adds " AND ( ZVP.<model id> = '5'
        // OR ZVP.<model id> = '9')".
        for (int i = 0; i < ids.size(); i++) {
            long id = ids.get(i);
            builder.append((i == 0) ? " AND ( ZVP." : " OR ZVP.");
            builder.append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName);
            builder.append(" = '");
            builder.append(id);
            builder.append("'");
            // The group's closing parenthesis is added only after the last id. The empty-list
            // guard above ensures an opening parenthesis never goes without one.
            if (i == ids.size() - 1) {
                builder.append(")");
            }
        }
        builder.append(" AND ( ZVP.");
        builder.append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName);
        builder.append(" = '1')");

        builder.append(" AND ( ZVP.");
        builder.append(ZViewProxyPojoDao.Properties.STATUS.columnName);
        builder.append(" = '0')");

        // Sorts newest first by the note's last modified date.
        builder.append(" ORDER BY ");
        builder.append(ZNoteDao.Properties.LAST_MODIFIED_DATE.columnName);
        builder.append(" DESC ");

        synchronized (this) {
            Cursor cursor = session.getDatabase().rawQuery(builder.toString(), null);
            if (cursor != null) {
                List<ZViewProxyPojo> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ZViewProxyPojo viewProxyPojo = new ZViewProxyPojo();
                    viewProxyPojo.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                    viewProxyPojo.setModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)));
                    viewProxyPojo.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)));
                    viewProxyPojo.setParentModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)));
                    viewProxyPojo.setParentModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)));
                    viewProxyPojo.setPretendModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                    viewProxyPojo.setPretendModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                    viewProxyPojo.setModelName(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)));
                    viewProxyPojo.setSnapPath(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)));
                    viewProxyPojo.setNoteTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)));
                    viewProxyPojo.setSmartTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)));
                    viewProxyPojo.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)));
                    // TITLE comes from ZSEARCHPROXYPOJO in the join. It is stored here as the
                    // notebook title.
                    viewProxyPojo.setNoteBookTitle(cursor.getString(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.TITLE.columnName)));
                    // Any nonzero DIRTY value counts as dirty, but a note counts as locked only
                    // when IS_LOCKED is exactly 1.
                    viewProxyPojo.setDirty(cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.DIRTY.columnName)) != 0);
                    viewProxyPojo.setLocked(cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.IS_LOCKED.columnName)) == 1);
                    list.add(viewProxyPojo);
                }
                cursor.close();
                return list;
            }
        }
        return new ArrayList<>();
    }

    public String getNoteNameForId(long noteId) {
        return zNoteHelper.getNoteNameForId(noteId);
    }

    /**
     * Looks up the template type through the note's NOTE_TYPE_TEMPLATE_ID. Returns "" when the
     * note or template is missing, or when the query fails.
     */
    public String getNoteTemplateType(long noteId) {
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("SELECT TYPE FROM ZNOTE_TYPE_TEMPLATE ZNB WHERE ");
            queryBuilder.append(" ZNB.");
            queryBuilder.append(ZNoteTypeTemplateDao.Properties.ID.columnName);
            queryBuilder.append(" = (SELECT NOTE_TYPE_TEMPLATE_ID FROM ZNOTE WHERE _id = '");
            queryBuilder.append(noteId);
            queryBuilder.append("'");
            queryBuilder.append(")");
            synchronized (this) {
                Cursor cursor = executeRawSQL(queryBuilder.toString());
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String toReturn = cursor.getString(cursor.getColumnIndexOrThrow(ZNoteTypeTemplateDao.Properties.TYPE.columnName));
                        cursor.close();
                        return toReturn;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return "";
    }

    /**
     * Ids of zero or less are not queried and give "". The same applies when no notebook row
     * matches.
     */
    public String getNotebookRemoteIdById(long id) {
        try {
            if (id > 0) {
                synchronized (this) {
                    Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNotebookRemoteIdById(id));
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            String toReturn = cursor.getString(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.REMOTE_ID.columnName));
                            cursor.close();
                            return toReturn;
                        }
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return "";
    }

    /**
     * Returns 0 when the remote id is empty, when no notebook matches, or when the query fails.
     * Callers cannot tell these cases apart.
     */
    public long getNotebookIdByRemoteId(String remoteId) {
        try {
            if (!TextUtils.isEmpty(remoteId)) {
                synchronized (this) {
                    Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNotebookIdByRemoteId(remoteId));
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            long toReturn = cursor.getLong(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.ID.columnName));
                            cursor.close();
                            return toReturn;
                        }
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return 0L;
    }

    /**
     * Returns the remote id of a notebook using this cover, read from the first matching row only.
     * Ids of zero or less give "".
     */
    public String getNotebookRemoteIdByCoverId(long id) {
        if (id > 0) {
            try {
                synchronized (this) {
                    Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNotebookRemoteIdByCoverId(id));
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            String toReturn = cursor.getString(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.REMOTE_ID.columnName));
                            cursor.close();
                            return toReturn;
                        }
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return "";
    }

}
