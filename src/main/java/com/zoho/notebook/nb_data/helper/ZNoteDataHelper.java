package com.zoho.notebook.nb_data.helper;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.db.NoteConstants;
import com.zoho.notebook.db.app.entity.ZPublicCover;
import com.zoho.notebook.db.app.entity.ZUser;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoMaster;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivot;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;

import java.io.File;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private static final String TAG_RESOURCE_CLEANUP = "RESOURCE_CLEANUP";
    private static final String ACCOUNT_TAG = "ACCOUNTS_LOGS";

    private static final double BYTES_PER_MB = 1048576d;
    private static final double BYTES_PER_GB = 1024d * 1024d * 1024d;
    private static final int SYNC_STATUS_SYNCED = 19;
    private static final int DOWNLOAD_NOT_YET_STARTED_STATUS = 8004;

    private AccountUtil accountUtil;
    private DaoSession cachedDaoSession;
    public CoverHelper coverHelper;
    private DaoMaster daoMaster1;
    private GDriveHelper gDriveHelper;
    private GuestVersionHelper guestVersionHelper;
    private DaoMaster.DevOpenHelper helper1;
    private ZUser mCurrentUser;
    public PaidPlanHelper paidPlanHelper;
    private PrivateShareDataHelper privateShareDataHelper;
    private StorageUtils storageUtils;
    private TypeTemplateHelper typeTemplateHelper;
    private ZBoardHelper zBoardHelper;
    private ZKeyStoreHelper zKeyStoreHelper;
    private ZNoteHelper zNoteHelper;
    private ZNotebookHelper zNotebookHelper;
    public ZNotegroupHelper zNotegroupHelper;
    private ZReminderHelper zReminderHelper;
    public ZResourceHelper zResourceHelper;
    private ZStructureContentHelper zStructureContentHelper;
    public ZWhiteBoardDBHelper zWhiteBoardDBHelper;
    private final ZAppDataHelper zAppDataHelper;
    private final UserPreferences userPreferences;
    private final AppPreferences appPreferences;
    private LoginPreferences loginPreferences;
    private final Context context;
    private final boolean useParam;
    private String dbName;

    public ZNoteDataHelper() {
        zAppDataHelper = NoteBookBaseApplication.getInstance().getAppDataHelper();
        userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        appPreferences = NoteBookBaseApplication.getInstance().getAppPreferences();
        loginPreferences = NoteBookBaseApplication.getInstance().getLoginPreferences();
        context = NoteBookBaseApplication.getContext();
        useParam = false;
        initHelpers();
    }

    private ZResource addImageResourceForNote(ZNote note, String path, String thumbnailImagePath, String nameWithExt, int origWidth, int origHeight) {
        ZResource imageResource = new ZResource();

        imageResource.setConstructiveSyncStatus(2);
        imageResource.setName(nameWithExt);
        imageResource.setPath(path);
        imageResource.setPreviewPath(thumbnailImagePath);
        imageResource.setImageWidth(origWidth);
        imageResource.setImageHeight(origHeight);
        imageResource.setStatus(8002);
        imageResource.setNoteName(note.getName());
        // The checks run in order on the whole path, so a path containing both "png" and "jpeg"
        // gets image/png. Any path matching none of them, including one with no extension, falls
        // back to image/jpg.
        if ((path.contains(".png")) || path.contains("image/png")) {
            imageResource.setMimeType("image/png");
        } else if (path.contains("jpeg")) {
            imageResource.setMimeType("image/jpeg");
        } else if ((path.contains("jpg"))) {
            imageResource.setMimeType("image/jpg");
        } else if ((path.contains("gif"))) {
            imageResource.setMimeType("image/gif");
        } else {
            imageResource.setMimeType("image/jpg");
        }
        imageResource.setRemoved(false);
        // The note must have a database id before the resource can reference it, so an unsaved
        // note is saved here first.
        if (note.getId() == null) {    // Saving note first if note.getId() is null
            saveNote(note);
        }
        imageResource.setZNote(note);
        saveResource(imageResource);

        // The note's in-memory resource list is updated after the save so callers holding this
        // note see the new resource without reloading it.
        List<ZResource> imageResources = note.getResources();
        imageResources.add(imageResource);
        note.setResources(imageResources);

        return imageResource;
    }

    /**
     * Moves the resource's original and preview files to the garbage list and clears both paths,
     * so the resource must be fetched again before use. Returns false when the resource is
     * ineligible, when the guard refuses it, or when it had no path to clear. A null guard skips
     * the guard check.
     */
    private boolean addResourceToGarbage(ZNote note, ZResource resource, OfflineResourceEvictionGuard evictionGuard) {
        if (!isResourceEligibleForOfflineCleanup(resource)) {
            return false;
        }
        if (evictionGuard != null && !evictionGuard.canEvictResource(note, resource)) {
            return false;
        }

        // The total size is computed before any path is cleared, so the logged figure still
        // includes this resource's files.
        Log.d(TAG_RESOURCE_CLEANUP,
                "Proceeding eviction noteId=" + note.getId() + " resourceId=" + resource.getId()
                + " noteRemoteId=" + note.getRemoteId() + " resourceRemoteId=" + resource.getRemoteId()
                + " hasPath=" + !TextUtils.isEmpty(resource.getPath()) + " hasPreview="
                + !TextUtils.isEmpty(resource.getPreviewPath()) + " overallLocalResourceSize="
                + formatOverallLocalResourceSizeForLog(getTotalLocalResourceFileSizeBytes()));
        Analytics.INSTANCE.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE", "ADD_RESOURCE_TO_GARBAGE");

        boolean garbageAdded = false;
        if (!TextUtils.isEmpty(resource.getPath())) {
            zAppDataHelper.putInGarbage(resource.getPath());
            resource.setPath(null);
            garbageAdded = true;
        }
        if (!TextUtils.isEmpty(resource.getPreviewPath())) {
            zAppDataHelper.putInGarbage(resource.getPreviewPath());
            resource.setPreviewPath(null);
            garbageAdded = true;
        }

        // Files moved to garbage: mark the resource for a fresh download
        if (garbageAdded) {
            resource.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
            resource.setErrorMsg("STALE_RESOURCE_CLEANUP");
            saveResource(resource);
        }
        return garbageAdded;
    }

    /**
     * Subtracts one from the stored count in a single SQL update, so the value never passes
     * through Java. Nothing stops it going below zero, and an unknown tag id updates no rows.
     */
    private void decrementTagAssociationCount(long tagId) {
        StringBuilder queryBuilder = new StringBuilder();

        queryBuilder.append("UPDATE ");
        queryBuilder.append("ZTAG");
        queryBuilder.append(" SET ");
        queryBuilder.append(ZTagDao.Properties.COUNT.columnName);
        queryBuilder.append(" = ");
        queryBuilder.append(ZTagDao.Properties.COUNT.columnName);
        queryBuilder.append(" - 1");
        queryBuilder.append(" WHERE ");
        queryBuilder.append(ZTagDao.Properties.ID.columnName);
        queryBuilder.append(" = ");
        queryBuilder.append(tagId);

        executeSQL(queryBuilder.toString());
    }

    /**
     * Returns 0 for resources that are not eligible for cleanup, so the total reflects only the
     * bytes cleanup could reclaim. The original and the preview file sizes are added together.
     */
    private long getLocalResourceFileSizeBytes(ZResource resource) {
        if (!isResourceEligibleForOfflineCleanup(resource)) {
            return 0L;
        }

        long resourceSize = 0L;

        if (!TextUtils.isEmpty(resource.getPath())) {
            resourceSize += StorageUtils.getFileSize(resource.getPath());
        }

        if (!TextUtils.isEmpty(resource.getPreviewPath())) {
            resourceSize += StorageUtils.getFileSize(resource.getPreviewPath());
        }

        return resourceSize;
    }

    /**
     * A directory, or a path that does not exist, counts as 0 bytes here; only a plain file's
     * length is returned.
     */
    private long getFileOrDirectorySize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }

        long size = 0L;
        if (file.isFile()) {
            size += file.length();
        }

        return size;
    }

    /**
     * A negative input is treated as 0. Sizes of 1 GB or more are shown in GB, and smaller ones in
     * MB. For example, 1610612736 bytes gives "1.50 GB" and 5242880 bytes gives "5.00 MB".
     * Locale.US keeps the decimal point a dot.
     */
    private static String formatOverallLocalResourceSizeForLog(long sizeBytes) {
        long safeSizeBytes = sizeBytes >= 0 ? sizeBytes : 0;
        if (safeSizeBytes >= BYTES_PER_GB) {
            return String.format(Locale.US, "%.2f GB", safeSizeBytes / BYTES_PER_GB);
        }
        return String.format(Locale.US, "%.2f MB", safeSizeBytes / BYTES_PER_MB);
    }

    private boolean deleteResourcesInNotes(List<ZNote> zNoteList) {
        boolean garbageCleared = false;
        for (ZNote note : zNoteList) {
            int noteConstructiveSyncStatus = note.getConstructiveSyncStatus();
            int noteDestructiveSyncStatus = note.getDestructiveSyncStatus();
            // Notes with any pending sync change are skipped entirely, so their resources keep
            // their local files.
            if (noteConstructiveSyncStatus != SYNC_STATUS_SYNCED
                    || noteDestructiveSyncStatus != SYNC_STATUS_SYNCED) {
                continue;
            }

            for (ZResource resource : note.getResources()) {
                // Only files of resources synced both ways are evicted; unsynced ones may exist
                // only on this device and could not be downloaded again.
                if (resource.getPath() != null && !TextUtils.isEmpty(resource.getPath())
                        && resource.getConstructiveSyncStatus() == SYNC_STATUS_SYNCED
                        && resource.getDestructiveSyncStatus() == SYNC_STATUS_SYNCED) {
                    // The result of addResourceToGarbage is ignored, so the flag is set even when
                    // the resource was refused by the eligibility check.
                    addResourceToGarbage(note, resource, null);
                    garbageCleared = true;
                }
            }

            // The flag carries over between notes once set, so every later note in the loop is
            // also marked for download and saved, even if none of its own resources were evicted.
            if (garbageCleared) {
                note.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
                saveNote(note);
                // Eviction stops at the first point where the free-space check at 0.8 of the
                // configured maximum passes; the remaining notes keep their files.
                if (getStorageUtils().isSpaceAvailable(0.8F, (int) userPreferences.getMaxStorageSize())) {
                    break;
                }
            }
        }
        return garbageCleared;
    }

    private void deleteStructureContentPivot(ZStructuredContentPivot structuredContentPivot) {
        getDao().getzStructuredContentPivotDao().delete(structuredContentPivot);
    }

    /**
     * The template name and id are escaped for &, <, > and the double quote, so they cannot break
     * out of the attribute value. The ampersand is replaced first so the entities added afterwards
     * are not escaped again. Null or empty values leave out their attribute.
     */
    private String buildZSmartTranscriptOpenTag(String customTemplateName, String customTemplateId) {
        StringBuilder attributes = new StringBuilder();

        if (customTemplateName != null && !customTemplateName.isEmpty()) {
            String boldTagTitle = customTemplateName.replace("&", "&amp;").replace("<", "&lt;").
                    replace(">", "&gt;").replace("\"", "&quot;");
            attributes.append(" template=\"");
            attributes.append(boldTagTitle);
            attributes.append("\"");
        }
        if (customTemplateId != null && !customTemplateId.isEmpty()) {
            String customTemplateId_ = customTemplateId.replace("&", "&amp;").replace("<", "&lt;").
                    replace(">", "&gt;").replace("\"", "&quot;");
            attributes.append(" template-id=\"");
            attributes.append(customTemplateId_);
            attributes.append("\"");
        }

        if (attributes.length() == 0) {
            return "<zsmarttranscript>";
        }
        return "<zsmarttranscript" + attributes + ">";
    }

    private AccountUtil getAccountUtil() {
        if (accountUtil == null) {
            accountUtil = new AccountUtil();
        }
        return accountUtil;
    }

    /**
     * The title is the first name followed directly by the last name with no separator. Any
     * failure is logged and an empty string is returned.
     */
    private String getContactCardTitle(ZNote zNote) {
        String title = "";
        try {
            ZStructuredContent vCard = getStructuredContentByNoteIdAndType(zNote, "CONTACT_XML");
            if (vCard != null) {
                Object structureObj = vCard.getStructureObject(context);
                if (structureObj != null) {
                    String xmlContent = structureObj.toString();
                    if (!TextUtils.isEmpty(xmlContent)) {
                        ZContact contact = getZContactObj(xmlContent);
                        if (contact != null) {
                            if (!TextUtils.isEmpty(contact.getFirstname())) {
                                title = contact.getFirstname();
                            }
                            if (!TextUtils.isEmpty(contact.getLastname())) {
                                title += contact.getLastname();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return title;
    }

    private ZCover getCoverBasedOnColumn(String columnName, String value) {
        return coverHelper.getCoverBasedOnColumn(columnName, value);
    }

    /**
     * A non-positive id returns "" without querying the database. The same empty string is
     * returned when no row matches or an error occurs.
     */
    private String getCoverPath(long noteID) {
        try {

            if (noteID <= 0) {
                return "";
            }
            Cursor cursor = null;

            StringBuilder query = new StringBuilder();
            query.append("SELECT path FROM ");
            query.append("ZCOVER ZNB");
            query.append(" WHERE  ");
            query.append("ZNB.");
            query.append(ZCoverDao.Properties.ID.columnName);
            query.append(" = ");
            query.append(noteID);

            // Query and cursor handling run under this object's lock, which
            // getNoteGroupIdsWithMultipleNotes also takes around its own raw query.
            synchronized(this) {
                cursor = executeRawSQL(query.toString());
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String coverPath = cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.PATH.columnName)
                        );
                        cursor.close();
                        return coverPath;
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
     * The first user found is cached and returned on every later call, whatever zuid is passed
     * after that.
     */
    private ZUser getCurrentUserByZUID(String zuid) {
        if (mCurrentUser == null) {
            mCurrentUser = zAppDataHelper.getUserByZuid(zuid);
        }
        return mCurrentUser;
    }

    /**
     * Picks a random public cover and reuses the local cover with the same remote id if one
     * exists. Otherwise it creates and saves a new stock cover marked as synced. Returns null when
     * there are no public covers or on any error.
     */
    private ZCover getDefaultCover() {
        ZCover noteBookCover = null;
        try {
            List<ZPublicCover> publicCoverList = zAppDataHelper.getAllPublicCovers();
            if (publicCoverList != null && publicCoverList.size() > 0) {
                SecureRandom random = new SecureRandom();
                int index = random.nextInt(publicCoverList.size());

                if (index >= publicCoverList.size()) {
                    index = 0;
                }
                ZPublicCover publicCover = publicCoverList.get(index);
                noteBookCover = getNoteBookCoverForRemoteId(publicCover.getRemoteId());
                if (noteBookCover == null) {
                    noteBookCover = new ZCover();
                    noteBookCover.setRemoteId(publicCover.getRemoteId());
                    noteBookCover.setStatus(8002);
                    noteBookCover.setName(publicCover.getName());
                    noteBookCover.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
                    noteBookCover.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
                    noteBookCover.setPath(publicCover.getPath());
                    noteBookCover.setPreviewPath(publicCover.getPreviewPath());
                    noteBookCover.setStock(true);
                    noteBookCover.setTrashed(false);
                    noteBookCover.setFeatureId(publicCover.getFeatureId());
                    saveCover(noteBookCover);
                }
                return noteBookCover;
            }
        } catch (Exception e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
        return null;
    }

    /**
     * With lock mode on, each branch also excludes locked notebooks. Every branch excludes trashed
     * and removed notebooks. The favourites branch adds its filter to the note query itself, not
     * to the join.
     */
    private Join<ZNote, ZNotebook> getNotebookQuery(QueryBuilder<ZNote> queryBuilder, int widgetId) {
        Join<ZNote, ZNotebook> notbookjoin = null;

        long notebookId = appPreferences.getNotebookIdBasedOnWidgetId(widgetId);
        if (!userPreferences.isLockModeEnable()) {
            if (notebookId == NoteConstants.WIDGET_FAVOURITES) {
                queryBuilder = queryBuilder.where(ZNoteDao.Properties.IS_FAVORITE.eq(true));
                notbookjoin = queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID);
                notbookjoin.where(ZNotebookDao.Properties.TRASHED.eq(false), ZNotebookDao.Properties.REMOVED.eq(false));
            } else if (notebookId == NoteConstants.WIDGET_ALL_NOTES) {
                notbookjoin = queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID);
                notbookjoin.where(ZNotebookDao.Properties.TRASHED.eq(false), ZNotebookDao.Properties.REMOVED.eq(false));

            } else {
                notbookjoin = queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID);
                notbookjoin.where(ZNotebookDao.Properties.TRASHED.eq(false), ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.ID.eq(notebookId));
            }
        } else {
            if (notebookId == NoteConstants.WIDGET_FAVOURITES) {
                queryBuilder = queryBuilder.where(ZNoteDao.Properties.IS_FAVORITE.eq(true));
                notbookjoin = queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID);
                notbookjoin.where(ZNotebookDao.Properties.TRASHED.eq(false), ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.IS_LOCKED.eq(false));
            } else if (notebookId == NoteConstants.WIDGET_ALL_NOTES) {
                notbookjoin = queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID);
                notbookjoin.where(ZNotebookDao.Properties.TRASHED.eq(false), ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.IS_LOCKED.eq(false));

            } else {
                notbookjoin = queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID);
                notbookjoin.where(ZNotebookDao.Properties.TRASHED.eq(false), ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.ID.eq(notebookId), ZNotebookDao.Properties.IS_LOCKED.eq(false));
            }
        }
        return notbookjoin;
    }

    /**
     * Returns null for trashed or removed notes, for an unknown id, or when no DAO is available.
     */
    private ZNote getNoteBasedOnId(long noteId) {
        if (getDao() == null || getDao().getZNoteDao() == null) {
            return null;
        }

        List<ZNote> zNoteList = getDao().getZNoteDao()
                .queryBuilder().where(ZNoteDao.Properties.TRASHED.eq(false),
                        ZNoteDao.Properties.REMOVED.eq(false),
                        ZNoteDao.Properties.ID.eq(noteId))
                .build()
                .list();
        ZNote parentNote = null;
        if (zNoteList != null && zNoteList.size() > 0) {
            parentNote = zNoteList.get(0);
        }
        return parentNote;
    }

    /**
     * Returns a comma-separated list of group ids that have more than one note, for example "3,7".
     * A single match returns just that id. No matches give an empty string, and an error or a null
     * cursor returns null.
     */
    private String getNoteGroupIdsWithMultipleNotes() {
        try {
            synchronized(this) {
                StringBuilder groupIds = new StringBuilder();
                Cursor cursor = executeRawSQL("SELECT NOTEGROUP_ID, count(*) as c from ZNOTE group by NOTEGROUP_ID having c > 1 ");
                if (cursor != null) {
                    if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                        String groupID = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("NOTEGROUP_ID")));
                        cursor.close();
                        return groupID;
                    } else {
                        while (cursor.moveToNext()) {
                            int groupID = cursor.getInt(cursor.getColumnIndexOrThrow("NOTEGROUP_ID"));
                            if (TextUtils.isEmpty(groupIds)) {
                                groupIds.append(groupID);
                            } else {
                                groupIds.append(",");
                                groupIds.append(groupID);
                            }
                        }
                        cursor.close();
                    }
                    return groupIds.toString();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }

    /**
     * Each pair of preference values, which appear to be the ascending and descending forms,
     * shares one column; any other value sorts by SORT_ORDER.
     */
    private Property getNoteGroupSortingProperty(int sortOrderPref) {
        switch (sortOrderPref) {
            case 0:
            case 1:
                return ZNoteGroupDao.Properties.TITLE;
            case 2:
            case 3:
                return ZNoteGroupDao.Properties.LAST_MODIFIED_DATE;
            case 4:
            case 5:
                return ZNoteGroupDao.Properties.CREATED_DATE;
        }
        return ZNoteGroupDao.Properties.SORT_ORDER;
    }

    private Property getNoteSortingProperty(int sortOrderPref) {
        switch (sortOrderPref) {
            case 0:
            case 1:
                return ZNoteDao.Properties.TITLE;
            case 2:
            case 3:
                return ZNoteDao.Properties.LAST_MODIFIED_DATE;
            case 4:
            case 5:
                return ZNoteDao.Properties.CREATED_DATE;
        }
        return ZNoteDao.Properties.SORT_ORDER;
    }

    /**
     * Returns note groups that are in the trash but not removed, ordered by SORT_ORDER from
     * highest to lowest.
     */
    private List<ZNoteGroup> getNoteGroupsInTrash() {
        ZNoteGroupDao zNoteGroupDao = getDao().getZNoteGroupDao();

        WhereCondition noteGroupCondition = zNoteGroupDao.queryBuilder().and(ZNoteGroupDao.Properties.TRASHED.eq(true),
                ZNoteGroupDao.Properties.REMOVED.eq(false));
        QueryBuilder<ZNoteGroup> noteGroupQueryBuilder = getDao().getZNoteGroupDao().queryBuilder();
        noteGroupQueryBuilder.where(noteGroupCondition);
        noteGroupQueryBuilder.orderAscOrDesc(" DESC", ZNoteGroupDao.Properties.SORT_ORDER);
        return noteGroupQueryBuilder.list();
    }

}
