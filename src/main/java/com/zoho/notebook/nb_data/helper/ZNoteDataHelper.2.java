package com.zoho.notebook.nb_data.helper;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.db.app.entity.ZUser;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoMaster;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivot;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivotDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private final Context context;
    private final ZAppDataHelper zAppDataHelper;
    private DaoMaster.DevOpenHelper helper1;
    private final UserPreferences userPreferences;
    private TypeTemplateHelper typeTemplateHelper;
    private LoginPreferences loginPreferences;

    public static final class TitleRow {
        private final Long id;
        private final String title;

        public TitleRow(Long id, String title) {
            this.id = id;
            this.title = title;
        }

        public final Long getId() {
            return id;
        }

        public final String getTitle() {
            return title;
        }
    }

    /**
     * Sort types come in pairs (0/1, 2/3, 4/5) sharing one column; any other value falls back to
     * SORT_ORDER.
     */
    private Property getNotebookSortingProperty(int sortType) {
        switch (sortType) {
            case 0:
            case 1:
                return ZNotebookDao.Properties.TITLE;
            case 2:
            case 3:
                return ZNotebookDao.Properties.LAST_MODIFIED_DATE;
            case 4:
            case 5:
                return ZNotebookDao.Properties.CREATED_DATE;
            default:
                return ZNotebookDao.Properties.SORT_ORDER;
        }
    }

    private DaoMaster.DevOpenHelper getNotesDbHelper(String zuid) {
        ZUser zUser;
        List<ZUser> zUserList = zAppDataHelper.getAllUsers();

        // With no stored users and no ZUID there is no database to open, so null is returned and
        // logged.
        if (zUserList.size() == 0) {
            if (TextUtils.isEmpty(zuid)) {
                Log.d("Notes", "ZUID is empty and userlist is 0");
                Log.c("ACCOUNTS_LOGS", "ZUID is Empty and userlist is 0");
                Log.logException(new Exception("ZUID is empty"));
                return null;
            } else {
                Log.d("Notes", "Creating New User... user list is 0");
                Log.c("ACCOUNTS_LOGS", "New User Created");
                zUser = new ZUser();
                // Each new user gets a random UUID as its database name, so every account keeps
                // its own database file.
                zUser.setDbName(String.valueOf(UUID.randomUUID()));
                zUser.setZuid(zuid);
                zUser.setDbVersion(46);
                zAppDataHelper.insertOrUpdate(zUser);
            }
        } else if (zUserList.size() == 1) {
            zUser = zUserList.get(0);
            // With a single stored user whose ZUID is empty or "-1", that record is claimed by the
            // ZUID passed in rather than creating a second user and database.
            if (TextUtils.isEmpty(zUser.getZuid()) || (!TextUtils.isEmpty(zUser.getZuid()) && zUser.getZuid().equals("-1"))) {
                zUser.setZuid(zuid);
                zAppDataHelper.insertOrUpdate(zUser);
            } else if (!TextUtils.isEmpty(zUser.getZuid()) && zUser.getZuid().equals("-2") && !zuid.equals("-2")) {
                // "-2" is the guest account's ZUID
                zUser.setZuid(zuid);
                zAppDataHelper.insertOrUpdate(zUser);
            }
        } else {
            // With several stored users an empty ZUID is resolved from the account: "-2" for the
            // guest email, otherwise the ZUID held in login preferences.
            if (TextUtils.isEmpty(zuid)) {
                if (getAccountUtil().getUserEmail().equalsIgnoreCase("guest")) {
                    zuid = "-2";
                } else {
                    zuid = loginPreferences.getZuid();
                }
            }

            // "-999" is treated like an empty ZUID here: no helper is returned and the caller gets
            // null.
            if (TextUtils.isEmpty(zuid) || zuid.equals("-999")) {
                Log.d("Notes", "ZUID is empty");
                Log.c("ACCOUNTS_LOGS", "ZUID is Empty");
                Log.logException(new Exception("ZUID is empty"));
                return null;
            }

            zUser = getCurrentUserByZUID(zuid);

            // When no user matches the ZUID, a stored user is matched by email instead and takes
            // over this ZUID, so its existing database is reused.
            if (zUser == null) {
                List<ZUser> zUsers = zAppDataHelper.getAllUsers();
                for (ZUser user : zUsers) {
                    if (CommonUtils.INSTANCE.validateEmail(user.getUsername()) && user.getUsername().equals(getAccountUtil().getUserEmail())) {
                        Log.d("Notes", "Using EMail for user query");
                        user.setZuid(zuid);
                        zAppDataHelper.insertOrUpdate(user);
                        zUser = user;
                        break;
                    } else if (getAccountUtil().getUserEmail().equalsIgnoreCase("guest") && !TextUtils.isEmpty(user.getUsername()) && user.getUsername().equals(getAccountUtil().getUserEmail())) {
                        Log.d("Notes", "Using Guest as value for user query");
                        user.setZuid("-2");
                        getAccountUtil().setZUID("-2");
                        zAppDataHelper.insertOrUpdate(user);
                        zUser = user;
                    }

                }
            } else if (zUser.getDbVersion() != 46) {
                zUser.setDbVersion(46);
                zAppDataHelper.insertOrUpdate(zUser);
            }
        }

        // The cached helper is reused only while it points at this user's database file; a
        // different DbName means the account changed and the old helper must be replaced.
        if (helper1 == null || !helper1.getDatabaseName().equals(zUser.getDbName())) {
            // The shared helper is invalidated before a new one is fetched, so later callers
            // cannot get a helper still bound to the previous user's database.
            if (helper1 != null && !helper1.getDatabaseName().equals(zUser.getDbName())) {
                DaoMaster.invalidDatabaseHelper();
            }
            helper1 = DaoMaster.getDatabaseHelper(context, zUser.getDbName(), null);
            Log.d("Notes", "New Helper Object Created");
        }
        return helper1;
    }

    /**
     * Opens by database name directly; an empty name leaves the current helper, possibly null,
     * unchanged.
     */
    private DaoMaster.DevOpenHelper getNotesDbHelperWithUser(String dbUsername) {
        if (!TextUtils.isEmpty(dbUsername)) {
            if (helper1 == null || !helper1.getDatabaseName().equals(dbUsername)) {
                if (helper1 != null && !helper1.getDatabaseName().equals(dbUsername)) {
                    DaoMaster.invalidDatabaseHelper();
                }
                helper1 = DaoMaster.getDatabaseHelper(context, dbUsername, null);
            }
        }
        return helper1;
    }

    private List<ZNote> getNotesForNoteBookIdQueryByLastViewed(long nBId) {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder().and(ZNoteDao.Properties.TRASHED.eq(false), ZNoteDao.Properties.NOTEBOOK_ID.eq(nBId));
        QueryBuilder<ZNote> qb = getDao().getZNoteDao().queryBuilder();
        qb.where(whereCondition);
        String str = " ASC";
        qb.orderAscOrDesc(str, ZNoteDao.Properties.LAST_VIEWED_DATE);
        return qb.list();
    }

    private List<ZNote> getNotesForNoteGroupQueryByLastViewed(long groupId, boolean isTrashed) {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder().and(ZNoteDao.Properties.TRASHED.eq(isTrashed), ZNoteDao.Properties.NOTEGROUP_ID.eq(groupId));
        QueryBuilder<ZNote> qb = getDao().getZNoteDao().queryBuilder();
        qb.where(whereCondition);
        String str = " ASC";
        qb.orderAscOrDesc(str, ZNoteDao.Properties.LAST_VIEWED_DATE);
        return qb.list();
    }

    private List<ZNote> getNotesInTrashQueryByLastViewed() {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder()
                .and(ZNoteDao.Properties.TRASHED.eq(true), ZNoteDao.Properties.REMOVED.eq(false));
        QueryBuilder<ZNote> qb = getDao().getZNoteDao().queryBuilder();
        qb.where(whereCondition);
        String str = " ASC";
        qb.orderAscOrDesc(str, ZNoteDao.Properties.LAST_VIEWED_DATE);
        return qb.list();
    }

    /**
     * Widget notes exclude trashed, removed and password-template notes; if no password template
     * exists the id stays 0 and the notEq filter is kept with 0.
     */
    private WhereCondition getNotesWhereConditionWidget() {
        long passTypeId = 0;
        ZNoteTypeTemplate zNoteTypeTemplate = getZNoteTypeTemplate("note/password");
        if (zNoteTypeTemplate != null) {
            passTypeId = zNoteTypeTemplate.getId();
        }
        // With lock mode on, locked notes are hidden from the widget as well.
        if (userPreferences.isLockModeEnable()) {
            return getDao().getZNoteDao().queryBuilder().and(ZNoteDao.Properties.TRASHED.eq(false), ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.IS_LOCKED.eq(false), ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.notEq(passTypeId));
        } else {
            return getDao().getZNoteDao().queryBuilder().and(ZNoteDao.Properties.TRASHED.eq(false), ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.notEq(passTypeId));
        }
    }

    /**
     * Returns an empty list, never null, when the session or DAO is missing.
     */
    private List<ZNote> getPendingCreateSyncsForNoteByGroupId(long tim) {
        final DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        final AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return new ArrayList<>();
        }
        // A note counts as not yet created remotely when its REMOTE_ID is null or an empty string.
        WhereCondition wComSidnnull = zNoteDao.queryBuilder().or(ZNoteDao.Properties.REMOTE_ID.isNull(), ZNoteDao.Properties.REMOTE_ID.eq(""));
        WhereCondition whereCondition = zNoteDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.NOTEGROUP_ID.eq(tim), wComSidnnull);
        QueryBuilder<ZNote> qb = zNoteDao.queryBuilder();
        qb.where(whereCondition);
        return qb.list();
    }

    private List<ZNote> getPendingMoveSyncsForNote(long notebookid) {
        final DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        final AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return new ArrayList<>();
        }
        // Notes whose move status is 19 are left out; every other status counts as a pending move.
        WhereCondition whereCondition = zNoteDao.queryBuilder()
                .and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.MOVE_SYNC_STATUS.notEq(19), ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookid));
        QueryBuilder<ZNote> qb = zNoteDao.queryBuilder();
        qb.where(whereCondition);
        return qb.list();
    }

    private List<ZNote> getPendingMoveSyncsForNoteByGroupId(long groupid) {
        final DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        final AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return new ArrayList<>();
        }
        WhereCondition whereCondition = zNoteDao.queryBuilder()
                .and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.MOVE_SYNC_STATUS.notEq(19), ZNoteDao.Properties.NOTEGROUP_ID.eq(groupid));
        QueryBuilder<ZNote> qb = zNoteDao.queryBuilder();
        qb.where(whereCondition);
        return qb.list();
    }

    private List<ZNote> getPendingUpdateSyncsForNote(long notebookid) {
        final DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        final AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return new ArrayList<>();
        }
        // Only notes whose constructive sync status is 4 are returned as pending updates.
        WhereCondition whereCondition = zNoteDao.queryBuilder()
                .and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookid), ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(4));
        QueryBuilder<ZNote> qb = zNoteDao.queryBuilder();
        qb.where(whereCondition);
        return qb.list();
    }

    private List<ZNote> getPendingUpdateSyncsForNoteByGroupId(long groupid) {
        final DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        final AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return new ArrayList<>();
        }
        WhereCondition whereCondition = zNoteDao.queryBuilder()
                .and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.NOTEGROUP_ID.eq(groupid), ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(4));
        QueryBuilder<ZNote> qb = zNoteDao.queryBuilder();
        qb.where(whereCondition);
        return qb.list();
    }

    private List<ZSearchProxyPojo> getSearchPojoByViewId(long viewProxyId) {
        QueryBuilder<ZSearchProxyPojo> queryBuilder = getDao().getzSearchProxyPojoDao().queryBuilder();
        queryBuilder.where(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.eq(viewProxyId), ZSearchProxyPojoDao.Properties.IS_SMART_CONTENTS.eq(0L));
        return queryBuilder.build().forCurrentThread().list();
    }

    private ZSearchProxyPojo getSearchRecord(Long id, int type) {
        // The raw search query and cursor reading run under this object's lock.
        synchronized (this) {
            // The id and type are concatenated directly into the SQL text.
            Cursor cursor = executeRawSQL("SELECT * FROM ZSEARCHPROXYPOJO WHERE " + ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName + " IN (SELECT _id FROM ZVIEWPROXYPOJO " +
                    "where " + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + "=" + id + " and " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + "=" + type + ")");
            if (cursor == null) return null;

            ZSearchProxyPojo zSearchProxyPojo = null;
            // When several rows match, each one overwrites the last, so the last row in the cursor
            // is returned.
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        zSearchProxyPojo = new ZSearchProxyPojo();
                        zSearchProxyPojo.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.ID.columnName)));
                        zSearchProxyPojo.setSearchContent(cursor.getString(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.SEARCH_CONTENT.columnName)));
                        zSearchProxyPojo.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.TITLE.columnName)));
                        zSearchProxyPojo.setViewProxyPojoId(cursor.getLong(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName)));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            return zSearchProxyPojo;
        }
    }

    private int getSmartTemplateCount() {
        return typeTemplateHelper.getSmartTemplateCount();
    }

    private ArrayList<ZNoteGroup> getSortedNoteGroupFromCusror(Cursor cursor, FilterModel filterModel) {
        ArrayList<ZNoteGroup> noteGroups = new ArrayList<>();
        if (cursor != null) {
            final DaoSession daoSession = getDao();
            if (daoSession == null) {
                return noteGroups;
            }
            final ZNoteGroupDao zNoteGroupDao = daoSession.getZNoteGroupDao();
            if (zNoteGroupDao != null) {
                List<ZNoteGroup> groups = zNoteGroupDao.loadDeepAllAndCloseCursor(cursor);
                for (ZNoteGroup ng : groups) {
                    // Groups with no notes are kept only when created by 1; other empty groups are
                    // dropped from the result.
                    if (ng.getNotes().size() != 0) {
                        // The group's notebook id is treated as correct, and its first note is
                        // corrected and saved to match it.
                        if (!ng.getNotebookId().equals(ng.getNotes().get(0).getNotebookId())) {
                            ng.getNotes().get(0).setNotebookId(ng.getNotebookId());
                            saveNote(ng.getNotes().get(0));
                        }
                        // A group's modified date is raised to its first note's if the note is
                        // newer, so the group never sorts older than that note.
                        if (ng.getLastModifiedDate().before(ng.getNotes().get(0).getLastModifiedDate())) {
                            ng.setLastModifiedDate(ng.getNotes().get(0).getLastModifiedDate());
                        }
                        // Filter ordering needs at least two notes; otherwise any previous filter
                        // state on the group is cleared.
                        if (ng.getNotes().size() > 1 && filterModel.isApplied()) {
                            ng.setFilterModel(filterModel);
                            ng.setRefreshFilterSnap(true);
                            // notes matching the filter go to the front
                            ArrayList<ZNote> sortedList = new ArrayList<>();
                            for (ZNote note : ng.getNotes()) {
                                if (filterModel.isNoteTemplateTypePresent(note.getNoteTypeTemplateId())) {
                                    // Matching notes are inserted at index 0, so they end up in
                                    // reverse order: notes A, B, C all matching become C, B, A.
                                    sortedList.add(0, note);
                                } else {
                                    sortedList.add(note);
                                }
                            }
                            ng.setNotes(sortedList);
                        } else {
                            ng.setFilterModel(null);
                            ng.setRefreshFilterSnap(false);
                        }
                        noteGroups.add(ng);
                    } else if (ng.getCreatedBy() == 1) {
                        noteGroups.add(ng);
                    }
                }
            }
        }
        return noteGroups;
    }

    private List<ZStructuredContentPivot> getStructuredContentPivotForStructureContent(Long structureContentId) {
        AbstractDao<ZStructuredContentPivot, Long> zStructuredContentPivotDao = getDao().getzStructuredContentPivotDao();
        QueryBuilder<ZStructuredContentPivot> qb = zStructuredContentPivotDao.queryBuilder();
        qb.where(ZStructuredContentPivotDao.Properties.STRUCTURE_ID.eq(structureContentId));
        return qb.list();
    }

    private List<Long> getTitleSortedIdPage(
            final List<TitleRow> titleRows, final int limit, final int sortType) {
        // Sort type 0 is passed as true for the title sort; every other type gives false.
        final List<TitleRow> sortedTitleRows = CommonUtils.sortByTitle(
                titleRows, sortType == 0, new ZNoteDataHelper$$ExternalSyntheticLambda5(0),
                new ZNoteDataHelper$$ExternalSyntheticLambda5(1));
        // A negative limit is clamped to start 0 so the subList below never gets a negative index;
        // a limit at or past the row count yields an empty page.
        int startIndex = Math.max(limit, 0);
        if (startIndex >= sortedTitleRows.size()) {
            return new ArrayList<>();
        }
        // a negative start returns every row, otherwise one page of 100
        int endIndex = limit < 0
                ? sortedTitleRows.size()
                : Math.min(startIndex + 100, sortedTitleRows.size());
        List<Long> ids = new ArrayList<>(endIndex - startIndex);
        for (final TitleRow titleRow : sortedTitleRows.subList(startIndex, endIndex)) {
            ids.add(titleRow.getId());
        }
        return ids;
    }

    private List<ZNotebook> getTitleSortedNoteBooksPage(final int limit, final int sortType) {
        final Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getAllNotebookQuery());
        if (cursor == null) {
            return new ArrayList<>();
        }
        final DaoSession daoSession = getDao();
        final ZNotebookDao notebookDao = daoSession == null ? null : daoSession.getZNotebookDao();
        // The cursor is closed here because loadDeepAllAndCloseCursor, which would close it, is
        // never reached.
        if (notebookDao == null) {
            cursor.close();
            return new ArrayList<>();
        }
        final List<ZNotebook> notebooks = notebookDao.loadDeepAllAndCloseCursor(cursor);
        final List<ZNotebook> sortedNotebooks = CommonUtils.sortByTitle(
                notebooks, sortType == 0, new ZNoteDataHelper$$ExternalSyntheticLambda5(5),
                new ZNoteDataHelper$$ExternalSyntheticLambda5(6));
        // A negative limit returns every notebook; otherwise limit is the start of a page of up to
        // 100.
        if (limit < 0) {
            return sortedNotebooks;
        }
        if (limit >= sortedNotebooks.size()) {
            return new ArrayList<>();
        }
        final int endIndex = Math.min(limit + 100, sortedNotebooks.size());
        return new ArrayList<>(sortedNotebooks.subList(limit, endIndex));
    }

    private ArrayList<ZNoteGroup> getTitleSortedNoteGroupsPage(
            final String noteGroupId, final int limit, final int sortType, final FilterModel filterModel) {
        final List<TitleRow> titleRows = readTitleRows(
                noteGroupId, ZNoteGroupDao.Properties.ID.columnName,
                ZNoteGroupDao.Properties.SORTING_COLUMN.columnName,
                ZNoteGroupDao.Properties.TITLE.columnName,
                ZNoteGroupDao.Properties.CREATED_BY.columnName);
        final List<Long> sortedIds = getTitleSortedIdPage(titleRows, limit, sortType);
        // An empty page returns early so no query is built with an empty id list.
        if (sortedIds.isEmpty()) {
            return new ArrayList<>();
        }
        // The groups are loaded by id in one query, so the title order is lost and must be
        // restored afterwards.
        final Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNoteGroupsByIds(sortedIds));
        final ArrayList<ZNoteGroup> noteGroups = getSortedNoteGroupFromCusror(cursor, filterModel);
        // Reordering by the id list puts the groups back in title-sorted order; groups dropped as
        // empty are simply absent.
        return reorderByIds(noteGroups, sortedIds, new ZNoteDataHelper$$ExternalSyntheticLambda5(2));
    }
}
