package com.zoho.notebook.nb_data.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZSearch;
import com.zoho.notebook.nb_data.zusermodel.ZSearchDao;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private ZNoteHelper zNoteHelper;
    private ZReminderHelper zReminderHelper;
    public ZResourceHelper zResourceHelper;

    public List<ZNote> getRecentOpenedNotesForCollection(long id, int limit) {
        return zNoteHelper.getRecentlyOpenedNotesForCollection(id, limit);
    }

    public List<ZNote> getRecentOpenedNotesForNotebook(long id, int limit) {
        return zNoteHelper.getRecentlyOpenedNotesForNotebook(id, limit);
    }

    public List<ZReminder> getReminderForSpecificNote(long id) {
        return zReminderHelper.getReminderForSpecificNote(id);
    }

    public ZReminder getReminderForId(Long id) {
        return zReminderHelper.getReminderForId(id);
    }

    /**
     * Returns the first reminder with this REMOTE_ID, or null when none exists or the session or
     * DAO is unavailable.
     */
    public ZReminder getReminderForRemoteId(String remoteId) {
        ZReminder zReminder = null;
        if(getDao() == null || getDao().getZReminderDao() == null)
            return zReminder;
        QueryBuilder<ZReminder> queryBuilder = getDao().getZReminderDao().queryBuilder();
        queryBuilder.where(ZReminderDao.Properties.REMOTE_ID.eq(remoteId));
        List<ZReminder> zReminders = queryBuilder.list();
        if(zReminders.size() > 0)
            zReminder = zReminders.get(0);

        return zReminder;
    }

    /**
     * Returns the first reminder that is not removed, with MODEL_TYPE 5 and MODEL_ID equal to
     * structureId. Returns null when none matches.
     */
    public ZReminder getReminderForStructureId(long structureId) {
        ZReminder zReminder = null;
        if(getDao() == null || getDao().getZReminderDao() == null)
            return zReminder;
        QueryBuilder<ZReminder> queryBuilder = getDao().getZReminderDao().queryBuilder();
        queryBuilder.where(ZReminderDao.Properties.MODEL_ID.eq(structureId), ZReminderDao.Properties.MODEL_TYPE.eq(5), ZReminderDao.Properties.REMOVED.eq(false));
        List<ZReminder> zReminders = queryBuilder.list();
        if(zReminders.size() > 0)
            zReminder = zReminders.get(0);

        return zReminder;
    }

    /**
     * Type 1 selects the reminder notification query and type 2 the upcoming one. Any other type
     * runs no query. The result is never null: a missing session, DAO or cursor gives an empty
     * list.
     */
    public List<ZNote> getReminderNotificationNote(int type, FilterModel filterModel) {
        Cursor cursor = null;
        List<ZNote> zNotes = null;
        if (type == 1) {
            cursor = executeRawSQL(ZQueryHelper.INSTANCE.getReminderNotificationNoteQuery(filterModel));
        } else if (type == 2) {
            cursor = executeRawSQL(ZQueryHelper.INSTANCE.getUpcomingReminderNotificationNoteQuery(filterModel));
        }

        if (cursor != null) {
            if (getDao() == null) {
                return new ArrayList<>();
            }
            if (getDao().getZNoteDao() == null) {
                return new ArrayList<>();
            }
            // loadDeepAllAndCloseCursor closes the cursor itself, so it is not closed here.
            zNotes = getDao().getZNoteDao().loadDeepAllAndCloseCursor(cursor);
        }

        return zNotes != null ? zNotes : new ArrayList<>();
    }

    /**
     * Looks up a note's REMOTE_ID by local id. Returns "" for ids of 0 or below, and null when no
     * row matches or the query fails. Callers therefore have to handle both "" and null.
     */
    public String getRemoteIdForNote(long id) {
        try {
            if (id <= 0)
                return "";
            StringBuilder noteSqlBuilder = new StringBuilder();
            noteSqlBuilder.append("SELECT ");
            noteSqlBuilder.append(ZNoteDao.Properties.REMOTE_ID.columnName);
            noteSqlBuilder.append(" FROM " + "ZNOTE" + " ZNB WHERE ");
            noteSqlBuilder.append(" ZNB.").append(ZNoteDao.Properties.ID.columnName);
            noteSqlBuilder.append(" = '").append(id).append("'");

            Cursor cursor;
            // The query and cursor reading run while holding this instance's lock. The cursor is
            // closed on both the found and the empty path before the lock is released.
            synchronized (this) {
                cursor = executeRawSQL(noteSqlBuilder.toString());
                if (cursor!=null){
                    if (cursor.getCount() > 0){
                        cursor.moveToFirst();
                        String remoteId = cursor.getString(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.REMOTE_ID.columnName));
                        cursor.close();
                        return remoteId;
                    } else
                        cursor.close();
                }
            }

        } catch (Exception ex){
            Log.logException(ex);
        }

        return null;
    }

    /**
     * Same lookup for notebooks. Unlike the note variant, there is no guard for ids of 0 or below,
     * so such ids run the query and return null when nothing is found.
     */
    public String getRemoteIdForNotebook(long id) {
        try {
            StringBuilder notebookSqlBuilder = new StringBuilder();
            notebookSqlBuilder.append("SELECT ");
            notebookSqlBuilder.append(ZNotebookDao.Properties.REMOTE_ID.columnName);
            notebookSqlBuilder.append(" FROM " + "ZNOTEBOOK" + " ZNB WHERE ");
            notebookSqlBuilder.append(" ZNB.").append(ZNotebookDao.Properties.ID.columnName);
            notebookSqlBuilder.append(" = '").append(id).append("'");

            Cursor cursor;
            synchronized (this) {
                cursor = executeRawSQL(notebookSqlBuilder.toString());
                if (cursor!=null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String remoteId = cursor.getString(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.REMOTE_ID.columnName));
                        cursor.close();
                        return remoteId;
                    } else
                    cursor.close();
                }
            }
        } catch (Exception ex){
            Log.logException(ex);
        }

        return null;
    }

    /**
     * Same lookup for note groups. It returns null when nothing is found or the query fails.
     */
    public String getRemoteIdForNotegroup(long id) {
        try {
            StringBuilder notegroupSqlBuilder = new StringBuilder();
            notegroupSqlBuilder.append("SELECT ");
            notegroupSqlBuilder.append(ZNoteGroupDao.Properties.REMOTE_ID.columnName);
            notegroupSqlBuilder.append(" FROM " + "ZNOTE_GROUP" + " ZNB WHERE ");
            notegroupSqlBuilder.append(" ZNB.").append(ZNoteGroupDao.Properties.ID.columnName);
            notegroupSqlBuilder.append(" = '").append(id).append("'");

            Cursor cursor;
            synchronized (this) {
                cursor = executeRawSQL(notegroupSqlBuilder.toString());
                if (cursor!=null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String remoteId = cursor.getString(cursor.getColumnIndexOrThrow(ZNoteGroupDao.Properties.REMOTE_ID.columnName));
                        cursor.close();
                        return remoteId;
                    } else
                        cursor.close();
                }
            }
        } catch (Exception ex){
            Log.logException(ex);
        }

        return null;
    }

    /**
     * Counts the resources with this name in the given note. It uses getDao() without a null
     * check, unlike the neighbouring methods.
     */
    public int getResourceCountForName(String fileName, long currentNoteId) {
        QueryBuilder<ZResource> queryBuilder = getDao().getZResourceDao().queryBuilder();
        queryBuilder.where(ZResourceDao.Properties.NAME.eq(fileName),
                ZResourceDao.Properties.NOTE_ID.eq(currentNoteId));
        List<ZResource> resources = queryBuilder.list();
        return resources.size();
    }

    public ZResource getResourceForId(Long id) {
        return zResourceHelper.getResourceForId(id);
    }

    /**
     * A noteId above 0 restricts the name lookup to that note. Otherwise the name is matched
     * across all notes. Only the first loaded resource is returned, and null is returned when
     * there is none or on failure.
     */
    public ZResource getResourceForName(String name, long noteId) {
        try {
            Cursor cursor;
            List<ZResource> zResources;
            synchronized (this) {

                if (noteId > 0) {
                    cursor = executeRawSQL(ZQueryHelper.INSTANCE.getResourceByNameAndNoteId(name, noteId));
                } else {
                    cursor = executeRawSQL(ZQueryHelper.INSTANCE.getResourceByName(name));
                }

                if (cursor != null) {
                    if (getDao() == null) {
                        return null;
                    }
                    if (getDao().getZResourceDao() == null) {
                        return null;
                    }
                    zResources = getDao().getZResourceDao().loadDeepAllAndCloseCursor(cursor);
                    if (zResources.size() > 0)
                        return zResources.get(0);
                }
            }
        } catch (Exception ex) {
            Log.logException(ex);
        }

        return null;
    }

    public ZResource getResourceForPath(String path) {
        return zResourceHelper.getResourceForPath(path);
    }

    public ZResource getResourceForPathOrPreviewOrThumb(String path) {
        ZResource zResource = null;
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return null;
        }
        AbstractDao dao = daoSession.getZResourceDao();
        if (dao == null) {
            return null;
        }
        // A resource matches if the path equals its main, preview or thumbnail path. The first
        // match is returned.
        WhereCondition whereCondition = dao.queryBuilder()
                .or(ZResourceDao.Properties.PATH.eq(path),
                        ZResourceDao.Properties.PREVIEW_PATH.eq(path),
                        ZResourceDao.Properties.THUMB_PATH.eq(path));
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(whereCondition);
        List<ZResource> models = queryBuilder.list();
        if (models.size() > 0)
            zResource = models.get(0);

        return zResource;
    }

    public ZResource getResourceForRemoteId(String id) {
        return zResourceHelper.getResourceForRemoteId(id);
    }

    public ZResource getResourceForURL(String url, Long noteId) {
        return zResourceHelper.getResourceForURL(url, noteId);
    }

    /**
     * An empty uploadId returns null before any query runs. LIKE without wildcards matches the
     * whole value, though SQLite compares ASCII letters case-insensitively.
     */
    public ZResource getResourceForUploadId(String uploadId) {
        if (TextUtils.isEmpty(uploadId))
            return null;
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return null;
        }
        AbstractDao dao = daoSession.getZResourceDao();
        if (dao == null) {
            return null;
        }
        ZResource zResource = null;
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZResourceDao.Properties.UPLOAD_ID.like(uploadId));
        List<ZResource> models = queryBuilder.list();
        if (models.size() > 0)
            zResource = models.get(0);

        return zResource;
    }

    /**
     * Unlike the other remote-id lookups, this one returns "" rather than null for a missing row,
     * an invalid id or a failure.
     */
    public String getResourceRemoteId(long id) {
        if (id > 0) {
            try {
                synchronized (this) {
                    Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getRemoteIdByResourceIdQuery(id));
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            String remoteId = cursor.getString(cursor.getColumnIndexOrThrow(ZResourceDao.Properties.REMOTE_ID.columnName));
                            cursor.close();
                            return remoteId;
                        } else
                            cursor.close();
                    }
                }
            } catch (Exception ex) {
                Log.logException(ex);
            }
        }
        return "";
    }

    /**
     * Returns the combined file size of the resources attached to the given notes, leaving out
     * rows whose RESOURCE_TYPE is 1 and rows marked removed. It returns 0 when no row matches or
     * the cursor is null.
     */
    public int getResourceSizeByNoteIds(List<Long> noteIds) {
        int resourceSize = 0;

        // The ids are joined with commas into the IN list, e.g. [4, 9, 12] becomes "4,9,12". An
        // empty list yields "IN()".
        String joinedNoteIds = TextUtils.join(",", noteIds);

        StringBuilder resourceSqlBuilder = new StringBuilder();
        resourceSqlBuilder.append("SELECT ");
        resourceSqlBuilder.append(ZResourceDao.Properties.FILE_SIZE_IN_LONG.columnName);
        resourceSqlBuilder.append(" FROM " + "ZRESOURCE" + " ZN WHERE ");
        resourceSqlBuilder.append(" ZN.").append(ZResourceDao.Properties.NOTE_ID.columnName);
        resourceSqlBuilder.append(" IN(").append(joinedNoteIds).append(") AND ");
        resourceSqlBuilder.append(ZResourceDao.Properties.RESOURCE_TYPE.columnName).append(" != ").append(1).append(" AND ");
        resourceSqlBuilder.append(ZResourceDao.Properties.REMOVED.columnName).append(" = 0");

        synchronized (this) {
            Cursor cursor = executeRawSQL(resourceSqlBuilder.toString());
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // FILE_SIZE_IN_LONG is read with getInt and summed into an int, so the
                        // total is only as wide as an int. Rows are walked with moveToNext from
                        // the initial position before the first row, so every matching row is
                        // counted once.
                        int fileSize = cursor.getInt(cursor.getColumnIndexOrThrow(ZResourceDao.Properties.FILE_SIZE_IN_LONG.columnName));
                        resourceSize += fileSize;
                    }
                    cursor.close();
                } else
                    cursor.close();
            }
        }

        return resourceSize;
    }

    /**
     * An empty mime type returns an empty list, as do a missing session or DAO.
     */
    public List<ZResource> getResourcesForMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZResourceDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZResourceDao.Properties.MIME_TYPE.eq(mimeType));
        return queryBuilder.list();
    }

    /**
     * Pages through notebook search entries. Rows come from joining view proxies with search
     * proxies on the view proxy id and with notebooks on MODEL_ID. Only rows with MODEL_TYPE 3 and
     * STATUS 0 are kept, newest LAST_MODIFIED_DATE first. Returns an empty list when there is no
     * session, when the cursor is null, or on any exception.
     */
    public List<ZViewProxyPojo> getSearchNoteBookViewPojo(String searchString, int limit, int offset, ArrayList<Date> dateList) {
        AbstractDaoSession daoSession = getDao();
        if (daoSession == null)
            return new ArrayList<>();
        try {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("SELECT ZVP.*")
                    .append(", ZSP.").append(ZSearchProxyPojoDao.Properties.TITLE.columnName)
                    .append(", ZN.").append(ZNotebookDao.Properties.LAST_MODIFIED_DATE.columnName)
                    .append(", ZN.").append(ZNotebookDao.Properties.IS_LOCKED.columnName)
                    .append(" FROM ")
                    .append("ZVIEWPROXYPOJO").append(" ZVP ")
                    .append("INNER JOIN ")
                    .append("ZSEARCHPROXYPOJO").append(" ZSP ON")
                    .append(" ZVP.").append(ZViewProxyPojoDao.Properties.ID.columnName)
                    .append(" = ").append(" ZSP.").append(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName)
                    .append(" INNER JOIN ")
                    .append("ZNOTEBOOK").append(" ZN ON")
                    .append(" ZN.").append(ZNotebookDao.Properties.ID.columnName)
                    .append(" = ").append(" ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName);
            // The search filter is appended as extra ON terms of the notebook join. Because the
            // join is INNER, this filters rows just as a WHERE clause would. The text passes
            // through handleSqlQueryString before it is placed inside the quoted LIKE patterns.
            if (!TextUtils.isEmpty(searchString)) {
                String searchStr = handleSqlQueryString(searchString);
                sqlBuilder.append(" AND ")
                        .append("( ZSP.").append(ZSearchProxyPojoDao.Properties.SEARCH_CONTENT.columnName).append(" LIKE '%").append(searchStr).append("%'")
                        .append(" OR ")
                        .append("ZSP.").append(ZSearchProxyPojoDao.Properties.TITLE.columnName).append(" LIKE '%").append(searchStr).append("%'")
                        .append(")");
            }
            sqlBuilder.append(" AND ")
                    .append("( ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = ").append("'").append(3).append("'").append(")");
            sqlBuilder.append(" AND ")
                    .append("( ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName).append(" = ").append("'").append(0).append("'").append(")");

            // Each date adds a created-on-that-day range, and the ranges are ORed together inside
            // one outer parenthesis. For two dates this gives "AND ( (d1 range) OR (d2 range))".
            // The outer ")" is closed only on the last index, so an empty list adds nothing.
            if (dateList != null) {
                for (int i = 0; i < dateList.size(); i++) {
                    Date date = dateList.get(i);
                    if (i == 0) {
                        sqlBuilder.append(" AND ").append("( (ZN.");
                    } else {
                        sqlBuilder.append(" OR ").append("(ZN.");
                    }
                    Property property = ZNotebookDao.Properties.CREATED_DATE;
                    sqlBuilder.append(property.columnName)
                            .append(" >= ").append(DateUtils.atStartOfDay(date).getTime())
                            .append(" AND ")
                            .append(property.columnName)
                            .append(" < ").append(DateUtils.atEndOfDay(date).getTime())
                            .append(")");
                    if (dateList.size() - 1 == i) {
                        sqlBuilder.append(")");
                    }
                }
            }
            // SQLite's "LIMIT offset,count" form puts the offset first. For example, offset 20 and
            // limit 10 returns rows 21 to 30.
            sqlBuilder.append(" ORDER BY ")
                    .append(ZNotebookDao.Properties.LAST_MODIFIED_DATE.columnName).append(" DESC ")
                    .append(" LIMIT ")
                    .append(offset).append(",").append(limit);
            Cursor cursor;
            synchronized (this) {
                cursor = daoSession.getDatabase().rawQuery(sqlBuilder.toString(), null);
                if (cursor != null) {
                    List<ZViewProxyPojo> zViewProxyPojos = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        ZViewProxyPojo zViewProxyPojo = new ZViewProxyPojo();
                        zViewProxyPojo.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                        zViewProxyPojo.setModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)));
                        zViewProxyPojo.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)));
                        zViewProxyPojo.setParentModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)));
                        zViewProxyPojo.setParentModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)));
                        zViewProxyPojo.setPretendModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                        zViewProxyPojo.setPretendModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                        zViewProxyPojo.setModelName(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)));
                        zViewProxyPojo.setSnapPath(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)));
                        zViewProxyPojo.setNoteTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)));
                        zViewProxyPojo.setSmartTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)));
                        zViewProxyPojo.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)));
                        // The notebook title comes from the search proxy's TITLE column selected
                        // next to ZVP.*, not from the view proxy's own MODEL_NAME.
                        zViewProxyPojo.setNoteBookTitle(cursor.getString(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.TITLE.columnName)));
                        // IS_LOCKED is stored as an integer, and only the value 1 counts as
                        // locked.
                        zViewProxyPojo.setLocked(cursor.getInt(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.IS_LOCKED.columnName)) == 1);
                        zViewProxyPojos.add(zViewProxyPojo);
                    }
                    cursor.close();
                    return zViewProxyPojos;
                }
            }
        } catch (Exception ex) {
            Log.logException(ex);
        }

        return new ArrayList<>();
    }

    /**
     * Finds note groups whose title contains the text, excluding trashed or removed groups. The
     * notebooks they belong to must also be neither trashed nor removed. A linkedId above 0
     * narrows the result to that notebook. linkedId is unboxed, so it must not be null.
     */
    public List<ZNoteGroup> getSearchNoteGroups(String text, Long linkedId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = dao.queryBuilder();
        // The join limits groups to those whose notebook passes the notebook conditions. The
        // group's own conditions are added separately below.
        queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                .where(ZNotebookDao.Properties.TRASHED.eq(false), ZNotebookDao.Properties.REMOVED.eq(false));
        WhereCondition whereCondition = dao.queryBuilder()
                .and(ZNoteGroupDao.Properties.REMOVED.eq(false), ZNoteGroupDao.Properties.TRASHED.eq(false), ZNoteGroupDao.Properties.TITLE.like("%" + text + "%"));
        // The notebook restriction is ANDed onto the existing condition, so the title and state
        // filters still apply.
        if (linkedId > 0) {
            whereCondition = dao.queryBuilder()
                    .and(whereCondition, ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(linkedId));
        }
        queryBuilder.where(whereCondition);
        queryBuilder.orderAscOrDesc(" DESC",
                ZNoteGroupDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }

    /**
     * Returns null when no search record has this id. This lookup and the path lookup use getDao()
     * without a null check.
     */
    public ZSearch getSearchRecordForId(Long id) {
        return getDao().getZSearchDao().load(id);
    }

    public ZSearch getSearchRecordForPath(String path) {
        QueryBuilder<ZSearch> queryBuilder = getDao().getZSearchDao().queryBuilder();
        queryBuilder.where(ZSearchDao.Properties.PATH.eq(path));
        List<ZSearch> zSearches = queryBuilder.list();
        ZSearch zSearch = null;

        if(zSearches.size() > 0){
            zSearch = zSearches.get(0);
        }

        return zSearch;
    }

}
