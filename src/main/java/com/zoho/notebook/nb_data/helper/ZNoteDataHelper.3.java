package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.text.TextUtils;
import com.zoho.notebook.db.LocationInfo;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    public static final class TitleRow {
        private final Long id;
        private final String title;

        public TitleRow(Long id, String title) {
            this.id = id;
            this.title = title;
        }

        public Long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public ZNotegroupHelper zNotegroupHelper;
    private ZNoteHelper zNoteHelper;
    public CoverHelper coverHelper;
    private TypeTemplateHelper typeTemplateHelper;
    private ZKeyStoreHelper zKeyStoreHelper;
    private ZNotebookHelper zNotebookHelper;
    private ZBoardHelper zBoardHelper;
    private ZReminderHelper zReminderHelper;
    public ZResourceHelper zResourceHelper;
    private ZStructureContentHelper zStructureContentHelper;
    private GuestVersionHelper guestVersionHelper;
    private GDriveHelper gDriveHelper;
    public PaidPlanHelper paidPlanHelper;
    public ZWhiteBoardDBHelper zWhiteBoardDBHelper;
    private final UserPreferences userPreferences;

    /**
     * Walks the whole cause chain, so a read-only or moved-database error wrapped in another
     * exception is still recognised; a message match counts even when the exception type differs.
     */
    public static boolean isStaleDatabaseException(Throwable throwable) {
        while (throwable != null) {
            if (throwable instanceof SQLiteReadOnlyDatabaseException) {
                return true;
            }
            String message = throwable.getMessage();
            if (message != null
                    && (message.contains("SQLITE_READONLY")
                    || message.contains("DBMOVED")
                    || message.contains("1032"))) {
                return true;
            }
            throwable = throwable.getCause();
        }
        return false;
    }

    private ArrayList<ZNote> getTitleSortedNotesPage(String sql, int page, int pageSize) {
        // The id list is ordered by the title column and cut to one page before any note entity is
        // loaded, so only that page's notes are loaded deep; an out-of-range page yields an empty
        // list and returns early.
        List<Long> pageIds = getTitleSortedIdPage(readTitleRows(sql, ZNoteDao.Properties.ID.columnName,
                ZNoteDao.Properties.SORTING_COLUMN.columnName, null, null), page, pageSize);
        if (pageIds.isEmpty()) {
            return new ArrayList<>();
        }
        DaoSession session = getDao();
        ZNoteDao noteDao = session == null ? null : session.getZNoteDao();
        if (noteDao == null) {
            return new ArrayList<>();
        }
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNotesByIds(pageIds));
        if (cursor == null) {
            return new ArrayList<>();
        }
        // The query does not keep the page order, so restore it from the id list
        return reorderByIds(noteDao.loadDeepAllAndCloseCursor(cursor), pageIds, ZNote::getId);
    }

    private List<TitleRow> readTitleRows(String sql, String idColumnName, String titleColumnName,
                                         String useTitleColumnName, String titleExistsColumnName) {
        Cursor cursor = executeRawSQL(sql);
        if (cursor == null) {
            return new ArrayList<>();
        }

        ArrayList<TitleRow> rows = new ArrayList<>();
        try {
            int idIndex = cursor.getColumnIndex(idColumnName);
            if (idIndex < 0) {
                return rows;
            }

            int titleIndex = cursor.getColumnIndex(titleColumnName);
            // A null column name maps to index -1, which turns the display-title override below
            // off entirely.
            int useTitleIndex = useTitleColumnName == null ? -1 : cursor.getColumnIndex(useTitleColumnName);
            int titleExistsIndex = titleExistsColumnName == null
                    ? -1 : cursor.getColumnIndex(titleExistsColumnName);
            while (cursor.moveToNext()) {
                String title = stringOrNull(cursor, titleIndex);
                // The display title replaces the raw title only when the flag column holds exactly
                // 1 and the display value is not blank; otherwise the raw title, possibly null, is
                // kept.
                if (useTitleIndex >= 0 && titleExistsIndex >= 0
                        && cursor.getInt(titleExistsIndex) == 1) {
                    String displayTitle = stringOrNull(cursor, useTitleIndex);
                    if (displayTitle != null && !displayTitle.trim().isEmpty()) {
                        title = displayTitle;
                    }
                }
                // The id column is read without a null check, so a null id comes back as 0 from
                // the cursor.
                rows.add(new TitleRow(cursor.getLong(idIndex), title));
            }
        } finally {
            // Closes the cursor on every path, including the early return when the id column is
            // absent.
            cursor.close();
        }

        return rows;
    }

    private static String stringOrNull(Cursor cursor, int columnIndex) {
        // A missing column (-1) and an SQL NULL both come back as null rather than throwing.
        if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    private static <T> ArrayList<T> reorderByIds(List<T> items, List<Long> orderedIds,
                                                 Function<T, Long> idExtractor) {
        // Items without an id are dropped here; if two items share an id, the later one wins.
        HashMap<Long, T> byId = new HashMap<>(items.size());
        for (T item : items) {
            Long id = idExtractor.apply(item);
            if (id != null) {
                byId.put(id, item);
            }
        }

        ArrayList<T> ordered = new ArrayList<>(orderedIds.size());
        // Ids with no loaded item are skipped, so the result can be shorter than the id list but
        // never reorders it; for ids [7, 3, 9] with only 3 and 7 loaded, the result is [note 7,
        // note 3].
        for (Long id : orderedIds) {
            T item = byId.get(id);
            if (item != null) {
                ordered.add(item);
            }
        }
        return ordered;
    }

    private void initHelpers() {
        zNotegroupHelper = new ZNotegroupHelper(this);
        zNoteHelper = new ZNoteHelper(this);
        coverHelper = new CoverHelper(this);
        typeTemplateHelper = new TypeTemplateHelper(this);
        zKeyStoreHelper = new ZKeyStoreHelper(this);
        zNotebookHelper = new ZNotebookHelper(this);
        zBoardHelper = new ZBoardHelper(this);
        zReminderHelper = new ZReminderHelper(this);
        zResourceHelper = new ZResourceHelper(this);
        zStructureContentHelper = new ZStructureContentHelper(this);
        guestVersionHelper = new GuestVersionHelper(this);
        gDriveHelper = new GDriveHelper(this);
        paidPlanHelper = new PaidPlanHelper(this);
        zWhiteBoardDBHelper = new ZWhiteBoardDBHelper(this);

    }


    private boolean isColorLessNoteEnabled() {
        // Java precedence reads this as (cache present and cache flag) or user preference, so the
        // user preference alone can enable it when the cache is null.
        return NoteBookBaseApplication.getInstance().getPreferenceCache() != null
                && NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote() || userPreferences.isColorLessNote();
    }

    // True once at least three whole minutes have passed since the request
    private boolean isRequestLocationExceedsTime(long requestTime) {
        // Integer division floors the elapsed time, so 2 minutes 59 seconds gives 2 and is false;
        // exactly 180000 ms gives 3 and is true.
        return (int) ((new Date().getTime() - requestTime) / 60000) >= 3;
    }

    private boolean isResourceEligibleForOfflineCleanup(ZResource resource) {
        // Only resources not yet removed, with both sync statuses equal to 19 and at least one
        // local file path, qualify; a null status fails the check instead of throwing on unboxing.
        return resource != null && !Boolean.TRUE.equals(resource.getRemoved())
                && resource.getConstructiveSyncStatus() != null && resource.getConstructiveSyncStatus() == 19
                && resource.getDestructiveSyncStatus() != null && resource.getDestructiveSyncStatus() == 19
                && (!TextUtils.isEmpty(resource.getPath()) || !TextUtils.isEmpty(resource.getPreviewPath()));
    }

    private void logResourceCleanupMics(String action, String details) {
        Log.mics("RESOURCE_CLEANUP", action, details);
    }


    private String handleSqlQueryString(String sqlQueryString) {
        // Doubles single quotes so the value can sit inside a quoted SQL literal, e.g. O'Neil
        // becomes O''Neil; null and empty strings come back unchanged.
        return TextUtils.isEmpty(sqlQueryString) ? sqlQueryString : sqlQueryString.replaceAll("'", "''");
    }


    private int getZNoteTypeTemplateCount() {
        return typeTemplateHelper.getZNoteTypeTemplateCount();
    }

    private boolean isZNoteTypeTemplateAvailable(String templateName) {
        return typeTemplateHelper.isZNoteTypeTemplateAvailable(templateName);
    }

    private boolean isZNoteSmartTemplateAvailable(String templateName) {
        return typeTemplateHelper.isZNoteSmartTemplateAvailable(templateName);
    }

    private long saveNoteTypeTemplate(ZNoteTypeTemplate zNoteTypeTemplate) {
        return typeTemplateHelper.saveNoteTypeTemplate(zNoteTypeTemplate);
    }

    private long saveSmartTypeTemplate(ZSmartTypeTemplate zSmartTypeTemplate) {
        return typeTemplateHelper.saveSmartTypeTemplate(zSmartTypeTemplate);
    }

    private void revertPublicShareForNoteFromNoteGroups(long id) {
        zNotegroupHelper.revertPublicShareForNoteFromNoteGroups(id);
    }

    private void markNoteGroupAsActiveByNoteId(long noteId) {
        try {
            Property noteIdProperty = ZNoteDao.Properties.ID;
            // Both statements find the group through the note's NOTEGROUP_ID subquery; if the note
            // has no group the subquery yields NULL and no row is updated.
            executeSQL("UPDATE ZNOTE_GROUP SET " + ZNoteGroupDao.Properties.TRASHED.columnName + " = 0, "
                    + ZNoteGroupDao.Properties.REMOVED.columnName + " = 0 WHERE " + ZNoteGroupDao.Properties.ID.columnName
                    + " = (SELECT NOTEGROUP_ID FROM ZNOTE WHERE " + noteIdProperty.columnName + " = " + noteId + ")");
            // The proxy row is matched by model id plus model type 2, so proxies of other model
            // types sharing the same id are left alone.
            executeSQL("UPDATE ZVIEWPROXYPOJO SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = 0 WHERE "
                    + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = (SELECT NOTEGROUP_ID FROM ZNOTE WHERE "
                    + noteIdProperty.columnName + " = " + noteId + ") AND " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName
                    + " = 2");
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    private void markNoteGroupAsRemovedByNoteId(long noteId) {
        try {
            Property noteIdProperty = ZNoteDao.Properties.ID;
            executeSQL("UPDATE ZNOTE_GROUP SET " + ZNoteGroupDao.Properties.TRASHED.columnName + " = 1, "
                    + ZNoteGroupDao.Properties.REMOVED.columnName + " = 1 WHERE " + ZNoteGroupDao.Properties.ID.columnName
                    + " = (SELECT NOTEGROUP_ID FROM ZNOTE WHERE " + noteIdProperty.columnName + " = " + noteId + ")");
            executeSQL("UPDATE ZVIEWPROXYPOJO SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = 3 WHERE "
                    + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = (SELECT NOTEGROUP_ID FROM ZNOTE WHERE "
                    + noteIdProperty.columnName + " = " + noteId + ") AND " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName
                    + " = 2");
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    private void markNoteGroupAsTrashedByNoteId(long noteId) {
        try {
            Property noteIdProperty = ZNoteDao.Properties.ID;
            // Unlike the removed variant, this keeps REMOVED at 0 and also sets the destructive
            // sync status to 6 while trashing.
            executeSQL("UPDATE ZNOTE_GROUP SET " + ZNoteGroupDao.Properties.TRASHED.columnName + " = 1, "
                    + ZNoteGroupDao.Properties.REMOVED.columnName + " = 0, "
                    + ZNoteGroupDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName + " = 6 WHERE "
                    + ZNoteGroupDao.Properties.ID.columnName + " = (SELECT NOTEGROUP_ID FROM ZNOTE WHERE "
                    + noteIdProperty.columnName + " = " + noteId + ")");
            executeSQL("UPDATE ZVIEWPROXYPOJO SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = 1 WHERE "
                    + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = (SELECT NOTEGROUP_ID FROM ZNOTE WHERE "
                    + noteIdProperty.columnName + " = " + noteId + ") AND " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName
                    + " = 2");
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    private void multiSelectLockSubQuery(String ids) {
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("UPDATE ");
            // Notes whose constructive status is 2 keep that status; every other listed note is
            // set to 21.
            queryBuilder.append("ZNOTE SET " + ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName + " = 21");
            queryBuilder.append(" WHERE " + ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName + " != 2");
            queryBuilder.append(" AND " + ZNoteDao.Properties.ID.columnName);
            // The ids string is inserted into the SQL as given, so it must already be a
            // comma-separated list of numeric ids.
            queryBuilder.append(" IN(" + ids + ")");
            String query = queryBuilder.toString();
            executeSQL(query);
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    private boolean isAllNotesAreFavOrUnFav(List<Long> ids, boolean isFavorite) {
        // An empty or null list counts as "not all", never as vacuously true.
        if (ids == null || ids.size() == 0) return false;
        boolean isAll = false;
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("SELECT COUNT(*) FROM ZNOTE ZN WHERE (");
            for (int i = 0; i < ids.size(); i++) {
                // Ids are joined with OR; each id adds one term to the statement, so very long
                // lists make very long SQL.
                queryBuilder.append(ZNoteDao.Properties.ID.columnName + " = " + ids.get(i));
                if (i < (ids.size() - 1)) {
                    queryBuilder.append(" OR ");
                }
            }
            queryBuilder.append(" ) AND " + ZNoteDao.Properties.IS_FAVORITE.columnName + (isFavorite ? " = 1" : " = 0"));
            String query = queryBuilder.toString();
            synchronized (this) {
                Cursor cursor = executeRawSQL(query);
                // All notes match only if the count equals the list size; a duplicate id or an id
                // with no row makes the count smaller, so the result is false.
                if (getCountValue(cursor) == ids.size()) {
                    isAll = true;
                }
            }
        } catch (Exception ex) {
            Log.logException(ex);
        }
        return isAll;
    }

    private boolean isAllNotesAreLockOrUnLock(List<Long> ids, boolean isLocked) {
        if (ids == null || ids.size() == 0) return false;
        boolean isAll = false;
        DaoSession session = getDao();
        if (session == null)
            return false;
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("SELECT COUNT(*) FROM ZNOTE ZN WHERE (");
            for (int i = 0; i < ids.size(); i++) {
                queryBuilder.append(ZNoteDao.Properties.ID.columnName + " = " + ids.get(i));
                if (i < (ids.size() - 1)) {
                    queryBuilder.append(" OR ");
                }
            }
            queryBuilder.append(" ) AND " + ZNoteDao.Properties.IS_LOCKED.columnName + (isLocked ? " = 1" : " = 0"));
            String query = queryBuilder.toString();
            synchronized (this) {
                // Queries the session database directly instead of going through executeRawSQL,
                // and returns false early when no session exists.
                Cursor cursor = session.getDatabase().rawQuery(query, null);
                if (ids.size() == getCountValue(cursor)) {
                    isAll = true;
                }
            }
        } catch (Exception ex) {
            Log.logException(ex);
        }
        return isAll;
    }

    private int releaseTrashedNoteLocalResourcesInternal(ZNote note, boolean shouldLog) {
        // Reloads the note first so the resource list reflects the database rather than a possibly
        // stale in-memory copy.
        refreshNote(note);
        List<ZResource> resources = note.getResources();
        if (resources == null || resources.isEmpty()) {
            return 0;
        }
        if (shouldLog) {
            Log.d("RESOURCE_CLEANUP", "trashed-note release start noteId=" + note.getId());
        }
        int releasedCount = 0;
        for (ZResource resource : resources) {
            // Already removed resources and those addResourceToGarbage rejects are not counted.
            if (Boolean.TRUE.equals(resource.getRemoved()) || !addResourceToGarbage(note, resource, null)) {
                continue;
            }
            releasedCount++;
        }
        // The note status changes to 8004 and is saved only if at least one resource was released;
        // otherwise the note is left untouched.
        if (releasedCount > 0) {
            note.setStatus(8004);
            saveNote(note);
        }
        return releasedCount;
    }


    public void EmptyNoteBookTrash() {
        List<ZNotebook> notebookList = getNoteBooksInTrash();
        for (ZNotebook notebook : notebookList) {
            removeNoteBookFromTrash(notebook);
        }
    }

    public void EmptyNoteTrash() {
        List<ZNote> notes = getNotesInTrash();
        for (ZNote note : notes) {
            deleteNoteTrash(note);
        }
    }

    private void setCleanForParticularNotes(long noteId) {
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("UPDATE ");
            queryBuilder.append("ZNOTE SET " + ZNoteDao.Properties.DIRTY.columnName + " = 0");
            queryBuilder.append(" WHERE ");
            queryBuilder.append(ZNoteDao.Properties.ID.columnName);
            queryBuilder.append(" IN(" + noteId + ")");
            String query = queryBuilder.toString();
            executeSQL(query);
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }




    private void setCleanForParticularNoteGroup(long groupId) {
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("UPDATE ");
            queryBuilder.append("ZNOTE_GROUP SET " + ZNoteGroupDao.Properties.DIRTY.columnName + " = 0");
            queryBuilder.append(" WHERE ");
            queryBuilder.append(ZNoteGroupDao.Properties.ID.columnName);
            queryBuilder.append(" IN(" + groupId + ")");
            String query = queryBuilder.toString();
            executeSQL(query);
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    // Fills in the location of notebooks created from three minutes before the fix on that still have none
    private void updateEmptyLocationForAllNotebooks(LocationInfo info) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        ZNotebookDao notebookDao = session.getZNotebookDao();
        if (notebookDao == null) {
            return;
        }
        // The window starts 180000 ms (three minutes) before the fix was created, e.g. a fix
        // stamped 1000000 covers notebooks created at 820000 or later.
        long fromTime = info.createdTimeStamp - 180000L;
        QueryBuilder<ZNotebook> conditionBuilder = notebookDao.queryBuilder();
        // "No location" means both coordinates stored as the string "0.0"; any other stored form
        // of zero is not matched.
        WhereCondition condition = conditionBuilder.and(ZNotebookDao.Properties.LATITUDE.eq("0.0"),
                ZNotebookDao.Properties.LONGITUDE.eq("0.0"),
                ZNotebookDao.Properties.CREATED_DATE.ge(new Date(fromTime)));
        QueryBuilder<ZNotebook> queryBuilder = notebookDao.queryBuilder();
        queryBuilder.where(condition);
        for (ZNotebook notebook : queryBuilder.list()) {
            notebook.setLatitude(String.valueOf(info.latitude));
            notebook.setLongitude(String.valueOf(info.longitude));
            saveNoteBook(notebook);
        }
    }

    // Fills in the location of notes created from three minutes before the fix on that still have none
    private void updateEmptyLocationForAllNotes(LocationInfo info) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        ZNoteDao noteDao = session.getZNoteDao();
        if (noteDao == null) {
            return;
        }
        // Same three-minute window as for notebooks: 180000 ms before the fix's creation time.
        long fromTime = info.createdTimeStamp - 180000L;
        QueryBuilder<ZNote> conditionBuilder = noteDao.queryBuilder();
        WhereCondition condition = conditionBuilder.and(ZNoteDao.Properties.LATITUDE.eq("0.0"),
                ZNoteDao.Properties.LONGITUDE.eq("0.0"),
                ZNoteDao.Properties.CREATED_DATE.ge(new Date(fromTime)));
        QueryBuilder<ZNote> queryBuilder = noteDao.queryBuilder();
        queryBuilder.where(condition);
        for (ZNote note : queryBuilder.list()) {
            note.setLatitude(String.valueOf(info.latitude));
            note.setLongitude(String.valueOf(info.longitude));
            saveNote(note);
        }
    }

    private void updateNoteGroupMaxOrderInNotebook(long notebookId, int maxOrder) {
        // Non-positive ids are ignored, so unsaved notebooks never trigger an update.
        if (notebookId <= 0) {
            return;
        }
        try {
            executeSQL("UPDATE ZNOTEBOOK SET " + ZNotebookDao.Properties.NOTE_GROUP_MAX_ORDER.columnName + " = " + maxOrder
                    + " WHERE " + ZNotebookDao.Properties.ID.columnName + " = " + notebookId);
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    private void updateNotebookLastModified(long notebookId) {
        if (notebookId <= 0) {
            return;
        }
        try {
            // The id is compared as a quoted string literal here, while the max-order update
            // compares it as a number.
            executeSQL("UPDATE ZNOTEBOOK SET " + ZNotebookDao.Properties.LAST_MODIFIED_DATE.columnName + " = "
                    + new Date().getTime() + " WHERE " + ZNotebookDao.Properties.ID.columnName + " = '" + notebookId + "'");
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }




    public ZResource addAudioResource(String path, String name, long duration, ZNote note) {

        ArrayList<ZResource> models = new ArrayList<>();
        ZResource model = new ZResource();
        // A new audio resource starts with constructive sync status 2 and status 8002, matching
        // the text-note variant below.
        model.setConstructiveSyncStatus(2);
        model.setZNote(note);
        model.setStatus(8002);
        model.setPath(path);
        model.setMediaDuration(duration);
        model.setMimeType("audio/m4a");
        model.setDeservedFeaturePoked(true);
        model.setName(name);
        model.setOrder(1);
        saveResource(model);
        models.add(model);
        // This replaces the note's in-memory resource list with a list holding only this resource.
        note.setResources(models);
        return model;
    }

    public ZResource addAudioResourceForTextNote(ZNote note, String previewPath, String thumbPath, String path, long duration, String name) {
        ZResource resource = new ZResource();
        resource.setName(name);
        resource.setConstructiveSyncStatus(2);
        resource.setPath(path);
        resource.setStatus(8002);
        resource.setPreviewPath(previewPath);
        resource.setThumbPath(thumbPath);
        resource.setMediaDuration(duration);
        resource.setMimeType("audio/m4a");
        // The note is saved first when it has no id yet, so the resource is linked to a stored
        // note.
        if (note.getId() == null) {
            saveNote(note);
        }
        resource.setZNote(note);
        saveResource(resource);
        return resource;
    }

}
