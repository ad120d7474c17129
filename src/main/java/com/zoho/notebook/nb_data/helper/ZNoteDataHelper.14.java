package com.zoho.notebook.nb_data.helper;

import android.database.Cursor;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionDao;
import com.zoho.notebook.nb_data.zusermodel.PaidPlan;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotification;
import com.zoho.notebook.nb_data.zusermodel.ZNotificationDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.jetbrains.annotations.Nullable;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

/**
 * This is a data-access facade over the greenDAO session. Most readers return an empty list rather
 * than null when the session or DAO is unavailable, but several sync queries assume the session
 * exists.
 */
public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private final UserPreferences userPreferences;
    public PaidPlanHelper paidPlanHelper;
    private ZNoteHelper zNoteHelper;

    public List<ZNoteGroup> getNotegroupsForNb(long notebookId) {
        DaoSession daoSession = getDao();
        if (daoSession != null) {
            AbstractDao<ZNoteGroup, Long> zNoteGroupDao = daoSession.getZNoteGroupDao();
            if (zNoteGroupDao != null) {
                QueryBuilder<ZNoteGroup> mainQueryBuilder = zNoteGroupDao.queryBuilder();
                QueryBuilder queryBuilder = zNoteGroupDao.queryBuilder();
                mainQueryBuilder.where(queryBuilder.and(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(notebookId),
                        ZNoteGroupDao.Properties.REMOVED.eq(false),ZNoteGroupDao.Properties.TRASHED.eq(false)));
                return mainQueryBuilder.list();
            }
        }
        return new ArrayList<>();
    }

    public List<ZNote> getNotesByFilterModel(FilterModel filterModel){
        int noteSortBy = userPreferences.getNoteSortBy();
        // Passing zeros and -1 asks the query helper for notes across all groups with the user's
        // saved sort. With a title sort, the rows are then re-sorted in memory.
        String sortedNoteQuery = ZQueryHelper.INSTANCE.getSortedNoteQuery(0, 0, -1, noteSortBy, filterModel);
        Cursor cursor = executeRawSQL(sortedNoteQuery);
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null)
                return new ArrayList<ZNote>();
            ZNoteDao dao = daoSession.getZNoteDao();
            if (dao != null) {
                // This loads every row and closes the cursor. The cursor must not be reused after
                // this call.
                List<ZNote> zNotes = dao.loadDeepAllAndCloseCursor(cursor);
                // A title sort is done in Java, not SQL. Sort mode 0 selects the first ordering
                // flag, and created/modified dates serve as the secondary keys.
                if (isTitleSort(noteSortBy))
                    zNotes = CommonUtils.sortByTitle(zNotes, noteSortBy == 0,
                            note -> ((ZNote) note).getCreatedDate(),
                            note -> ((ZNote) note).getModifiedDate());
                return zNotes;
            }
        }
        return new ArrayList<>();
    }

    public List<ZNote> getNotesByKeyPairId(long keyPairId){
        String notesByKeyPairId = ZQueryHelper.INSTANCE.getNotesByKeyPairId(keyPairId);
        Cursor cursor = executeRawSQL(notesByKeyPairId);
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null)
                return new ArrayList<ZNote>();
            ZNoteDao dao = daoSession.getZNoteDao();
            if (dao != null) {
                return dao.loadDeepAllAndCloseCursor(cursor);
            }
        }
        return new ArrayList<>();
    }

    public List<ZNote> getNotesByNoteTemplateId(long noteTypeTemplateId) {
        // Template ids of zero or below never match a stored template, so the query is skipped and
        // an empty list is returned.
        if(noteTypeTemplateId <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
        if(zNoteDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNote> queryBuilder = zNoteDao.queryBuilder();
        queryBuilder.where(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(noteTypeTemplateId));
        return queryBuilder.list();
    }

    public List<ZNote> getNotesByRemoteId(String remoteNoteId) {
        return zNoteHelper.getNoteListByProperty(ZNoteDao.Properties.REMOTE_ID, remoteNoteId);
    }

    public int getNotesCountBasedOnNoteGroupId(long notegroupId) {
        try {
            // This runs under the instance lock, so the raw count query cannot overlap other
            // synchronized raw queries on this helper.
            synchronized (this) {
                // The group id is quoted as a string literal and compared against a numeric
                // column. The database's type affinity still lets the count match. Any exception,
                // including a null cursor, is logged and reported as a count of 0.
                return getCountValue(executeRawSQL("SELECT COUNT(*) FROM ZNOTE ZN" +
                        " WHERE  ZN." + ZNoteDao.Properties.NOTEGROUP_ID.columnName + " = '" + notegroupId + "'"));
            }
        } catch (Exception e) {
            Log.logException(e);
            return 0;
        }
    }

    public int getNotesCountFromNoteBooKId(long notebookId) {
        try {
            synchronized (this) {
                // This counts rows in ZNOTE_GROUP, not ZNOTE. A group holding several notes
                // therefore adds one, not one per note. Failures are logged and give 0.
                return getCountValue(executeRawSQL("SELECT COUNT(*) FROM ZNOTE_GROUP" +
                        " WHERE " + ZNoteGroupDao.Properties.NOTEBOOK_ID.columnName + " = '" + notebookId + "'"));
            }
        } catch (Exception e) {
            Log.logException(e);
            return 0;
        }
    }

    public List<ZNote> getNotesForAllNotesSortOrder(double sortOrder) {
        return zNoteHelper.getNotesForAllNotesSortOrder(sortOrder);
    }

    public List<ZNote> getNotesForNoteBookId(long notebookId) {
        List<ZNote> notes = new ArrayList<>();

        // Unlike most queries here, this does not check the session or DAO for null. A missing
        // session throws a NullPointerException to the caller.
        AbstractDao<ZNote, Long> zNoteDao = getDao().getZNoteDao();
        QueryBuilder<ZNote> mainQueryBuilder = zNoteDao.queryBuilder();
        QueryBuilder<ZNote> queryBuilder = zNoteDao.queryBuilder();

        // The query keeps only live notes of the notebook: not trashed and not removed.
        WhereCondition whereCondition = queryBuilder.and(
                ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId)
        );

        mainQueryBuilder.where(whereCondition);

        notes = mainQueryBuilder.list();

        return notes;
    }

    public List<ZNote> getNotesForNoteBookIdWithEmptyRemoteId(long notebookId) {
        List<ZNote> notes = new ArrayList<>();

        AbstractDao<ZNote, Long> zNoteDao = getDao().getZNoteDao();
        QueryBuilder<ZNote> mainQueryBuilder = zNoteDao.queryBuilder();
        QueryBuilder<ZNote> queryBuilder = zNoteDao.queryBuilder();

        WhereCondition whereCondition = queryBuilder.and(
                ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId),
                ZNoteDao.Properties.REMOTE_ID.isNull()
        );

        mainQueryBuilder.where(whereCondition);

        notes = mainQueryBuilder.list();

        return notes;
    }

    public List<ZNote> getNotesForNoteGroup(long noteGroupId) {
        try {
            // If the group id is unknown, an empty list is returned. Errors are logged and also
            // give an empty list.
            ZNoteGroup zNoteGroup = getDao().getZNoteGroupDao().load(noteGroupId);
            if (null != zNoteGroup) {
                List<ZNote> notes = zNoteGroup.getNotes();
                Iterator<ZNote> iterator = notes.iterator();
                // Trashed notes are dropped from the list returned by getNotes(). Removed flags
                // are not checked here.
                while (iterator.hasNext()) {
                    ZNote note = iterator.next();
                    if (note.getTrashed())
                        iterator.remove();
                }
                return notes;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    public List<ZNote> getNotesForNotegroupIdWithEmptyRemoteId(long notegroupId) {
        List<ZNote> notes = new ArrayList<>();

        AbstractDao<ZNote, Long> zNoteDao = getDao().getZNoteDao();
        QueryBuilder<ZNote> mainQueryBuilder = zNoteDao.queryBuilder();
        QueryBuilder<ZNote> queryBuilder = zNoteDao.queryBuilder();

        WhereCondition whereCondition = queryBuilder.and(
                ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEGROUP_ID.eq(notegroupId),
                ZNoteDao.Properties.REMOTE_ID.isNull()
        );

        mainQueryBuilder.where(whereCondition);

        notes = mainQueryBuilder.list();

        return notes;
    }

    public List<ZNote> getNotesForSortOrder(double sortOrder, @Nullable Long notebookId,@Nullable ZNoteGroup noteGroup) {
        // The group id narrows the lookup only for collection groups. For any other group, or for
        // null, notes are matched by notebook alone.
        if (noteGroup != null && noteGroup.isCollection()) {
            return zNoteHelper.getNotesForSortOrder(sortOrder, notebookId, noteGroup.getId());
        } else {
            return zNoteHelper.getNotesForSortOrder(sortOrder, notebookId, null);
        }
    }

    public ArrayList<ZNote> getNotesInNotegroup(long notegroupId, int sortBy,FilterModel filterModel) {
        // Title sorts take a separate paged path with its own column set. Only the non-title path
        // loads every row through the DAO.
        if (isTitleSort(sortBy)) {
            String sortedTitleNoteQuery = ZQueryHelper.INSTANCE.getSortedNoteQuery(notegroupId, 0, -1, sortBy, filterModel, ZQueryHelper.NOTE_TITLE_SORT_COLUMNS);
            return getTitleSortedNotesPage(sortedTitleNoteQuery, 0, sortBy);
        } else {
            String sortedNoteQuery = ZQueryHelper.INSTANCE.getSortedNoteQuery(notegroupId, 0, 0, sortBy, filterModel);
            Cursor cursor = executeRawSQL(sortedNoteQuery);
            if (cursor != null) {
                DaoSession daoSession = getDao();
                if (daoSession == null)
                    return new ArrayList<ZNote>();
                ZNoteDao dao = daoSession.getZNoteDao();
                if (dao == null)
                    return new ArrayList<ZNote>();
                // This cast relies on the DAO returning an ArrayList from
                // loadDeepAllAndCloseCursor.
                return (ArrayList<ZNote>) dao.loadDeepAllAndCloseCursor(cursor);
            }
        }
        return new ArrayList<>();
    }

    public List<ZNote> getNotesInTrash() {
        List<ZNote> zNotes = new ArrayList<>();

        DaoSession daoSession = getDao();
        if (daoSession == null)
            return zNotes;
        AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return zNotes;
        }
        QueryBuilder<ZNote> queryBuilder = zNoteDao.queryBuilder();

        // A note shows in trash when it is trashed but not yet removed. Removed notes wait in the
        // purge query below.
        WhereCondition trashedCondition = queryBuilder.and(ZNoteDao.Properties.TRASHED.eq(true), ZNoteDao.Properties.REMOVED.eq(false));

        QueryBuilder<ZNote> mainQueryBuilder = daoSession.getZNoteDao().queryBuilder();
        mainQueryBuilder.where(trashedCondition);
        return mainQueryBuilder.list();
    }

    public String getNotesSortBy(int noteSortBy, int noteSortOrder) {
        return ZQueryHelper.INSTANCE.getNoteSortingColumnNameForWatch(noteSortBy, noteSortOrder);
    }

    public List<ZNote> getNotesToBeDeletedFromTrash() {
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        WhereCondition removedWhereCondition = queryBuilder.and(
                ZNoteDao.Properties.REMOVED.eq(true),
                ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(10)
        );
        QueryBuilder<ZNote> mainQuerybuilder = getDao().getZNoteDao().queryBuilder();
        mainQuerybuilder.where(removedWhereCondition);
        return mainQuerybuilder.list();
    }

    public List<ZNote> getNotesToBeDownloadedFromCloud() {
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        queryBuilder.where(
                ZNoteDao.Properties.STATUS.eq(8004)
        );
        return queryBuilder.list();
    }

    public List<ZNote> getNotesToBeUpdateLastAccessedTime() {
        List<ZNote> notes = zNoteHelper.getOutdatedAccessNotes();
        return notes == null ? new ArrayList<ZNote>(): notes;
    }

    public List<ZNote> getNotesToCreateOnCloud() {
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        queryBuilder.where(
                ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(2)
        );
        return queryBuilder.list();
    }

    public List<ZNote> getNotesToDeleteOnCloud() {
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        queryBuilder.where(
                ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(6)
        );
        return queryBuilder.list();
    }

    public List<ZNote> getNotesToUpdateOnCloud() {
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        queryBuilder.where(
                ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(4)
        );
        return queryBuilder.list();
    }

    public List<ZNote> getNotesWithStatus(int status) {
        AbstractDao<ZNote, Long> mDao;
        DaoSession daoSession = getDao();
        if (daoSession == null)
            return new ArrayList<ZNote>();
        mDao = daoSession.getZNoteDao();
        if (mDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNote> queryBuilder = mDao.queryBuilder();
        queryBuilder.where(ZNoteDao.Properties.STATUS.eq(status));
        return queryBuilder.list();
    }

    public List<ZNote> getNotesWithWrongSortingColumn() {
        List<ZNote> notes = new ArrayList<>();
        AbstractDao<ZNote, Long> mDao;
        DaoSession daoSession = getDao();
        if (daoSession == null)
            return notes;
        mDao = daoSession.getZNoteDao();
        if (mDao == null) {
            return notes;
        }
        QueryBuilder<ZNote> queryBuilder = mDao.queryBuilder();
        // This matches mixed notes with no short content, or any checklist note. Both template
        // lookups must return non-null, or getId throws.
        WhereCondition where1 = queryBuilder.and(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(getZNoteTypeTemplate("note/mixed").getId()), ZNoteDao.Properties.SHORT_CONTENT.isNull());
        WhereCondition where2 = mDao.queryBuilder().or(where1, ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(getZNoteTypeTemplate("note/checklist").getId()));
        QueryBuilder<ZNote> mainQueryBuilder = mDao.queryBuilder();
        mainQueryBuilder.where(where2);
        notes = mainQueryBuilder.list();
        return notes != null ? notes : new ArrayList<>();
    }

    public List<ZNote> getNotesWithoutRemoteId() {
        // This builds a new ZNoteHelper each time instead of using the zNoteHelper field.
        return new ZNoteHelper(this).getNotesWithoutRemoteId();
    }


    public ZNotification getNotification(int modelType, long modelId) {
        try {
            // Non-positive type or id values return null without touching the database.
            if (modelType <= 0 || modelId <= 0 || getDao() == null || getDao().getzNotificationDao() == null) {
                return null;
            }
            QueryBuilder<ZNotification> queryBuilder = getDao().getzNotificationDao().queryBuilder();
            queryBuilder.where(ZNotificationDao.Properties.MODEL_TYPE.eq(modelType),
                    ZNotificationDao.Properties.MODEL_ID.eq(modelId));
            // unique() throws if more than one notification matches. That exception is caught, so
            // the method returns null.
            ZNotification notification = queryBuilder.unique();
            return notification;
        } catch (Exception e) {
            Log.logException(e);
            return null;
        }
    }

    public long getOldestNotebook(){
        DaoSession daoSession = getDao();
        if(daoSession != null) {
            AbstractDao<ZNotebook, Long> notebookDao = daoSession.getZNotebookDao();
            if(notebookDao != null) {
                QueryBuilder<ZNotebook> queryBuilder = notebookDao.queryBuilder();
                queryBuilder.limit(1);
                // The query is ascending by creation date with limit 1, so it returns the earliest
                // row. It gives 0 when no row exists or the date is null.
                queryBuilder.orderAscOrDesc(" ASC", ZNotebookDao.Properties.CREATED_DATE);
                List<ZNotebook> notebooks = queryBuilder.list();
                if (notebooks != null && !notebooks.isEmpty() && notebooks.get(0).getCreatedDate() != null)
                    return notebooks.get(0).getCreatedDate().getTime();
            }
        }
        return 0;
    }

    public long getOldestNotecard() {
        DaoSession daoSession = getDao();
        if(daoSession != null) {
            AbstractDao<ZNote, Long> noteDao = daoSession.getZNoteDao();
            if(noteDao != null) {
                QueryBuilder<ZNote> queryBuilder = noteDao.queryBuilder();
                queryBuilder.limit(1);
                // As above, this gives the creation time of the earliest note in epoch
                // milliseconds, or 0.
                queryBuilder.orderAscOrDesc(" ASC", ZNoteDao.Properties.CREATED_DATE);
                List<ZNote> notes = queryBuilder.list();
                if (notes != null && !notes.isEmpty() && notes.get(0).getCreatedDate() != null)
                    return notes.get(0).getCreatedDate().getTime();
            }
        }
        return 0;
    }

    public int getOldestVersionForNoteId(long noteId) {
        StringBuilder queryPart = new StringBuilder();
        int version = 0;
        // MIN over zero rows still returns one row holding NULL, and getInt on NULL reads as 0. So
        // a note with no versions gives 0, while a missing session gives 1.
        queryPart.append("SELECT MIN(VERSION_NUMBER)");
        queryPart.append(" FROM " + GuestVersionDao.TABLENAME);
        queryPart.append(" WHERE ");
        queryPart.append(GuestVersionDao.Properties.NOTE_ID.columnName + " = ");
        queryPart.append(noteId);
        try {
            AbstractDaoSession dao = getDao();
            if(dao == null) {
                return 1;
            }
            Database database = dao.getDatabase();
            // The raw query runs under the instance lock shared with the count methods. The cursor
            // is closed on both branches inside the lock.
            synchronized (this) {
                Cursor cursor = database.rawQuery(queryPart.toString(), null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        version = cursor.getInt(0);
                        cursor.close();
                    } else {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return version;
    }

    public PaidPlan getPaidPlanForPlanId(String planId) {
        return getPaidPlanHelper().getPaidPlanForPlanId(planId);
    }

    /**
     * The helper is created lazily on first use and cached. There is no locking, so concurrent
     * first calls may each build one.
     */
    public PaidPlanHelper getPaidPlanHelper() {
        if (paidPlanHelper == null) {
            paidPlanHelper = new PaidPlanHelper(ZNoteDataHelper.this);
        }
        return paidPlanHelper;
    }

    public String getPasswordCardStructuredContent(ZPassword zPassword) {
        if (zPassword != null) {
            try {
                // The password card is serialized to XML with annotation-driven converters.
                // removeUnwantedTags then trims the output. Any failure gives null, and a null
                // password also gives null.
                StringWriter strWriter = new StringWriter();
                Persister persister = new Persister(new AnnotationStrategy());
                persister.write(zPassword, strWriter);
                String cardContent = String.valueOf(strWriter.getBuffer());
                cardContent = zPassword.removeUnwantedTags(cardContent);
                return cardContent;
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        return null;
    }

    public List<ZCover> getPendingConstructiveSyncsForCover() {
        DaoSession daoSession = getDao();
        if (daoSession == null)
            return new ArrayList<ZCover>();
        AbstractDao<ZCover, Long> zCoverDao = daoSession.getZCoverDao();
        if (zCoverDao == null) {
            return new ArrayList<ZCover>();
        }
        QueryBuilder<ZCover> queryBuilder = zCoverDao.queryBuilder();
        // 19 is the constructive status treated as fully synced. Every other value counts as
        // pending. Covers and tags are not filtered by a removed flag.
        queryBuilder.where(ZCoverDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19));
        return queryBuilder.list();
    }

    public List<ZNotebook> getPendingConstructiveSyncsForNoteBook() {
        DaoSession daoSession = getDao();
        if (daoSession == null)
            return new ArrayList<ZNotebook>();
        AbstractDao<ZNotebook, Long> zNotebookDao = daoSession.getZNotebookDao();
        if (zNotebookDao == null) {
            return new ArrayList<ZNotebook>();
        }
        QueryBuilder<ZNotebook> queryBuilder = zNotebookDao.queryBuilder();
        // Removed notebooks are left out, so only live ones with unsynced changes are returned.
        WhereCondition whereCondition = queryBuilder.and(ZNotebookDao.Properties.REMOVED.eq(false),
                ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19));
        QueryBuilder mainQueryBuilder = zNotebookDao.queryBuilder();
        mainQueryBuilder.where(whereCondition);
        return mainQueryBuilder.list();
    }

    public List<ZNote> getPendingConstructiveSyncsForNoteByNotebookId(Long notebookId) {
        DaoSession daoSession = getDao();
        if (daoSession == null)
            return new ArrayList<ZNote>();
        AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
        if (zNoteDao == null) {
            return new ArrayList<ZNote>();
        }
        QueryBuilder<ZNote> queryBuilder = zNoteDao.queryBuilder();
        // This adds the notebook id to the same pending filter. A null notebookId is passed
        // directly to eq.
        WhereCondition whereCondition = queryBuilder.and(ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId));
        QueryBuilder mainQueryBuilder = zNoteDao.queryBuilder();
        mainQueryBuilder.where(whereCondition);
        return mainQueryBuilder.list();
    }

    public List<ZNoteGroup> getPendingConstructiveSyncsForNoteGroup() {
        DaoSession daoSession = getDao();
        if (daoSession == null)
            return new ArrayList<ZNoteGroup>();
        AbstractDao<ZNoteGroup, Long> zNoteGroupDao = daoSession.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return new ArrayList<ZNoteGroup>();
        }
        QueryBuilder<ZNoteGroup> queryBuilder = zNoteGroupDao.queryBuilder();
        // Removed note groups are excluded. Any non-19 constructive status counts as pending.
        WhereCondition whereCondition = queryBuilder.and(ZNoteGroupDao.Properties.REMOVED.eq(false),
                ZNoteGroupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19));
        QueryBuilder mainQueryBuilder = zNoteGroupDao.queryBuilder();
        mainQueryBuilder.where(whereCondition);
        return mainQueryBuilder.list();
    }

    public List<ZReminder> getPendingConstructiveSyncsForReminder(ZReminder reminder) {
        // A null reminder gives an empty list. Otherwise the result has at most the one reminder
        // with that id, and only if it is still unsynced.
        if (reminder == null) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null)
            return new ArrayList<ZReminder>();
        AbstractDao<ZReminder, Long> zReminderDao = daoSession.getZReminderDao();
        if (zReminderDao == null) {
            return new ArrayList<ZReminder>();
        }
        QueryBuilder<ZReminder> queryBuilder = zReminderDao.queryBuilder();
        queryBuilder.where(ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19),
                ZReminderDao.Properties.ID.eq(reminder.getId()));
        return queryBuilder.list();
    }

    public List<ZTag> getPendingConstructiveSyncsForTag() {
        DaoSession daoSession = getDao();
        if (daoSession == null)
            return new ArrayList<ZTag>();
        AbstractDao<ZTag, Long> zTagDao = daoSession.getzTagDao();
        if (zTagDao == null) {
            return new ArrayList<ZTag>();
        }
        QueryBuilder<ZTag> queryBuilder = zTagDao.queryBuilder();
        queryBuilder.where(ZTagDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19));
        return queryBuilder.list();
    }

}
