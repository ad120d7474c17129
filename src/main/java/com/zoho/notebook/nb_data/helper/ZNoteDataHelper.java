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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivotDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import java.util.ArrayList;
import java.util.UUID;
import org.greenrobot.greendao.AbstractDao;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import com.zoho.notebook.db.LocationInfo;
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate;
import java.util.Date;
import java.util.HashMap;
import java.util.function.Function;
import android.content.res.Configuration;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.models.zn.ZImage;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.html.models.styles.ImageContent;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import java.util.Iterator;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.simpleframework.xml.core.Persister;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResource;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.utils.StaticUtils;
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItem;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionDao;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZNotification;
import com.zoho.notebook.nb_data.zusermodel.ZTodoDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;
import android.graphics.Bitmap;
import com.zoho.notebook.db.app.entity.ZGarbage;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import com.zoho.notebook.nb_core.models.zn.ZAudio;
import com.zoho.notebook.nb_core.models.zn.ZAudioMarker;
import com.zoho.notebook.nb_data.html.models.styles.Checkbox;
import com.zoho.notebook.nb_data.utils.StringUtil;
import com.zoho.notebook.nb_data.zusermodel.PaidPlan;
import com.zoho.notebook.nb_data.zusermodel.ZAssociation;
import com.zoho.notebook.nb_data.zusermodel.ZAssociationDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentDao;
import java.io.StringWriter;
import java.util.Collections;
import java.util.regex.Matcher;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.html.models.styles.CheckContent;
import com.zoho.notebook.nb_data.html.models.styles.CheckDiv;
import org.jsoup.select.Elements;
import com.zoho.notebook.nb_core.models.zn.ZFile;
import com.zoho.notebook.nb_core.models.zn.ZFileMarker;
import com.zoho.notebook.nb_core.models.zn.ZImageMarker;
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData;
import java.util.HashSet;
import java.util.Set;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplateDao;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZBoard;
import com.zoho.notebook.nb_data.zusermodel.ZBoardDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLinkDao;
import org.jetbrains.annotations.Nullable;
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword;
import com.zoho.notebook.nb_data.zusermodel.ZNotificationDao;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_data.zusermodel.ZSearch;
import com.zoho.notebook.nb_data.zusermodel.ZSearchDao;
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp;
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUpDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoardDao;
import android.location.Location;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.ZLocation;
import com.zoho.notebook.nb_core.models.zn.ZMeta;
import com.zoho.notebook.nb_core.models.zn.ZNResource;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.ZFileUtils;
import com.zoho.notebook.nb_data.utils.ContentHelper;
import com.zoho.notebook.nb_data.utils.PasswordCardUtils;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType;
import java.util.Objects;
import com.zoho.notebook.nb_data.utils.ShortcutUtil;
import com.zoho.notebook.nb_data.zusermodel.FeatureLimit;
import java.io.IOException;
import org.jetbrains.annotations.NotNull;
import java.util.Comparator;
import android.annotation.SuppressLint;
import android.os.AsyncTask;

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

    /** The application's shared helper. */
    public static ZNoteDataHelper getInstance() {
        return (ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper();
    }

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
        // note see the new resource without reloading it; a list first loaded here already holds it.
        List<ZResource> imageResources = note.getResources();
        if (!imageResources.contains(imageResource)) imageResources.add(imageResource);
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
        noteGroupQueryBuilder.orderDesc(ZNoteGroupDao.Properties.SORT_ORDER);
        return noteGroupQueryBuilder.list();
    }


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
        qb.orderAsc(ZNoteDao.Properties.LAST_VIEWED_DATE);
        return qb.list();
    }


    private List<ZNote> getNotesForNoteGroupQueryByLastViewed(long groupId, boolean isTrashed) {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder().and(ZNoteDao.Properties.TRASHED.eq(isTrashed), ZNoteDao.Properties.NOTEGROUP_ID.eq(groupId));
        QueryBuilder<ZNote> qb = getDao().getZNoteDao().queryBuilder();
        qb.where(whereCondition);
        qb.orderAsc(ZNoteDao.Properties.LAST_VIEWED_DATE);
        return qb.list();
    }


    private List<ZNote> getNotesInTrashQueryByLastViewed() {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder()
                .and(ZNoteDao.Properties.TRASHED.eq(true), ZNoteDao.Properties.REMOVED.eq(false));
        QueryBuilder<ZNote> qb = getDao().getZNoteDao().queryBuilder();
        qb.where(whereCondition);
        qb.orderAsc(ZNoteDao.Properties.LAST_VIEWED_DATE);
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
                .and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.MOVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED), ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookid));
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
                .and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.MOVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED), ZNoteDao.Properties.NOTEGROUP_ID.eq(groupid));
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
                titleRows, sortType == 0, TitleRow::getTitle,
                TitleRow::getId);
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
                notebooks, sortType == 0, ZNotebook::getTitle,
                ZNotebook::getId);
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
        return reorderByIds(noteGroups, sortedIds, ZNoteGroup::getId);
    }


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

    private static Date dateOrNull(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : new Date(cursor.getLong(columnIndex));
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
                && resource.getConstructiveSyncStatus() != null && resource.getConstructiveSyncStatus() == SYNC_STATUS_SYNCED
                && resource.getDestructiveSyncStatus() != null && resource.getDestructiveSyncStatus() == SYNC_STATUS_SYNCED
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
            note.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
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


    public void addContentToSearch(String content, ZNote note) {
        // The search record may not exist yet, so it is built first; the lookup is then repeated
        // because the first result was null.
        if(getSearchRecord(note.getId(), 1) == null){
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, note);
        }
        // If the record still is not there after the rebuild call, the content is silently not
        // added.
        ZSearchProxyPojo searchProxyPojo = getSearchRecord(note.getId(), 1);
        if (searchProxyPojo != null) {
            // Content is appended after a space, so repeated calls accumulate text and duplicates
            // are not filtered.
            searchProxyPojo.setSearchContent(searchProxyPojo.getSearchContent() + " " + content);
            saveSearchPojo(searchProxyPojo);
        }
    }


    public  ZResource addFileResourceToTextNote(ZNote zNote, String path,
                                                       String resourceName, String fileName, String mimetype) {
        ZResource zResource = new ZResource();
        zResource.setName(resourceName);
        zResource.setConstructiveSyncStatus(2);
        zResource.setPath(path);
        zResource.setFileName(fileName);
        zResource.setStatus(8002);
        zResource.setMimeType(mimetype);
        // The resource needs a persisted note to attach to, so an unsaved note is saved first to
        // obtain its id.
        if (zNote.getId() == null) {
            saveNote(zNote);
        }
        zResource.setZNote(zNote);
        saveResource(zResource);
        return zResource;
    }


    public  ZResource addImageResourceForNoteWithOrder(ZNote zNote, String path,
                                                       String imageName, String fileName, int imageWidth, int imageHeight) {
        ZResource zResource =  addImageResourceForNote(zNote, path, imageName, fileName, imageWidth, imageHeight);
        // The order is the note's resource count after the new resource was added, so with two
        // earlier resources the new one gets order 3, not 2.
        zResource.setOrder(zNote.getResources().size());
        // Saved a second time because the order is set only after addImageResourceForNote has
        // already saved it.
        saveResource(zResource);
        return zResource;
    }


    public ZResource addSketchResourceForTextNote(ZNote note, Boolean isTablet) {
        ZResource zResource = new ZResource();
        zResource.setConstructiveSyncStatus(2);
        zResource.setMimeType("image/png");
        if (note.getId() == null) {
            saveNote(note);
        }
        zResource.setZNote(note);
        zResource.setName(StorageUtils.getFileName());
        zResource.setNoteName(note.getName());
        // Both files are named after the resource name with a .jpg suffix even though the mime
        // type is image/png; the thumbnail adds _thumb.
        File mainFile = getStorageUtils().getResourceFile(note.getName(), zResource.getName(), zResource.getName() + ".jpg");
        File thumbFile = getStorageUtils().getResourceFile(note.getName(), zResource.getName(), zResource.getName() + "_thumb.jpg");
        zResource.setPath(mainFile.getAbsolutePath());
        zResource.setPreviewPath(thumbFile.getAbsolutePath());
        int width;
        int height;
        // The sketch canvas is 85% of the screen, with width and height swapped in landscape. For
        // example, a 1000x2000 display gives 850x1700 in portrait and 1700x850 in landscape.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = (int) (DisplayUtils.getDisplayWidth(this.context, isTablet) * 0.85);
            height = (int) (DisplayUtils.getDisplayHeight(this.context) * 0.85);

        } else {
            width = (int) (DisplayUtils.getDisplayHeight(this.context) * 0.85);
            height = (int) (DisplayUtils.getDisplayWidth(this.context, isTablet) * 0.85);
        }
        zResource.setImageHeight(height);
        zResource.setImageWidth(width);
        zResource.setStatus(8002);
        saveResource(zResource);
        // A new list is built so the note's cached resource list includes the new sketch without
        // reloading it from the database.
        ArrayList<ZResource> list = new ArrayList<>();
        list.addAll(note.getResources());
        list.add(zResource);
        note.setResources(list);
        return zResource;
    }


    public void addToGroup(ZNote movingNote, ZNoteGroup toGroup) {
        // Refreshed so the group and its note count reflect the database before deciding whether
        // to delete the old group.
        movingNote.refresh();
        // A group created by the system (createdBy == 1) is never deleted here
        if (movingNote.getZNoteGroup() != null && movingNote.getZNoteGroup().getCreatedBy().intValue() != 1) {
            // The old group is deleted only when this note is its last member; it is removed
            // before the note leaves it.
            if(movingNote.getZNoteGroup().getNotes().size() <= 1){
                getDao().getZNoteGroupDao().delete(movingNote.getZNoteGroup());
            }
        }
        movingNote.setZNoteGroup(toGroup);
        // The previous group is set to the destination too, so both fields point at the new group
        // after the move.
        movingNote.setPrevnotegroup(toGroup);
        saveNote(movingNote);
    }


    public ZResource addUrlResourceForNote(ZNote note, String url, String name, int width, int height, int order) {
        ZResource zResource = new ZResource();
        zResource.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        zResource.setName(name);
        zResource.setImageHeight(height);
        zResource.setImageWidth(width);
        zResource.setNoteName(note.getName());
        zResource.setOrder(order);
        zResource.setUrl(url);
        zResource.setMimeType("text/url");

        if (note.getId() == null) {
            saveNote(note);
        }

        zResource.setRemoved(false);
        zResource.setZNote(note);
        saveResource(zResource);

        // This mutates the note's own resource list in place, unlike the sketch path, which copies
        // it.
        List<ZResource> list = note.getResources();
        list.add(zResource);
        note.setResources(list);
        return zResource;
    }


    public void associateTagWithNote(long tagId, long modelId, boolean fromResponse) {

        // An existing lookup is reused so that associating the same tag twice updates one row
        // instead of adding a duplicate.
        ZTagLookup zTagLookup = getTagLookup(tagId, modelId);

        if(zTagLookup == null){
            zTagLookup = new ZTagLookup();
        }

        zTagLookup.setTagId(tagId);
        zTagLookup.setModelId(modelId);
        zTagLookup.setModelType(1);

        // Associations that came from a server response keep their existing constructive status so
        // they are not queued for upload again.
        if (!fromResponse) {
            zTagLookup.setConstructiveSyncStatus(8004);
        }
        zTagLookup.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        saveTagLookup(zTagLookup);
        updateTagAccessTimeAndAssociationCount(tagId);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, getNoteForId(modelId));
    }


    public void associateTagWithNotes(long tagId, List<Long> noteIds, boolean fromResponse) {

        for(Long noteId : noteIds){
            associateTagWithNote(tagId, noteId, fromResponse);
        }
    }


    /**
     * Ids of zero or below are ignored, so the current default is left unchanged.
     */
    public void changeDefaultNotebook(long notebookId) {

        if(notebookId <= 0){
            return;
        }

        try{
            Property deletableProperty = ZNotebookDao.Properties.DELETABLE;
            String columnName = deletableProperty.columnName;
            // All notebooks are first marked deletable, then only the chosen one is cleared. This
            // leaves exactly one non-deletable (default) notebook if the id exists; if it does
            // not, every notebook ends up deletable.
            executeSQL("UPDATE ZNOTEBOOK SET " + columnName + " = '" + 1 + "'" );
            executeSQL("UPDATE ZNOTEBOOK SET " + columnName + " = '" + 0 + "'" + " WHERE " + ZNotebookDao.Properties.ID.columnName + " = '" + notebookId + "'" );
        }catch (Exception e){
            Log.logException(e);
        }
    }


    public void changeLockStatusAtMultiselect(List<Long>noteIdsForLockOrUnLock, boolean lock) {

        try {
            if(noteIdsForLockOrUnLock == null){
                return;
            }
            if(noteIdsForLockOrUnLock.size() <= 0){
                return;
            }

            // Builds a quoted, comma-separated id list for an SQL IN clause. For example, ids 3
            // and 7 become '3' ,'7'.
            String ids = "";
            for(Iterator<Long> i = noteIdsForLockOrUnLock.iterator(); i.hasNext(); ) {
                Long item = i.next();
                ids = ids + "'" + item + "'";
                if (i.hasNext()) {
                    ids = ids + " ,";
                }
            }

            if(TextUtils.isEmpty(ids)){
                return;
            }

            Property isDirtyProperty = ZNoteDao.Properties.DIRTY;
            String isDirtyColumnName = isDirtyProperty.columnName;

            Property isLockedProperty = ZNoteDao.Properties.IS_LOCKED;
            String isLockedColumnName = isLockedProperty.columnName;

            Property lastModifiedDateProperty = ZNoteDao.Properties.LAST_MODIFIED_DATE;
            String lastModifiedDateColumnName = lastModifiedDateProperty.columnName;

            int intToSet = 0;
            if(lock){
                intToSet = 1;
            }
            // In one statement this sets every listed note dirty, sets its lock flag and stamps
            // the current time in milliseconds as the modification date.
            executeSQL("UPDATE ZNOTE SET " + isDirtyColumnName + " = " + 1 + ", " + isLockedColumnName + " = " + intToSet + ", "
                    + lastModifiedDateColumnName + " = " + new Date().getTime() + " WHERE " + ZNoteDao.Properties.ID.columnName + " IN(" + ids + ")");
            // Runs after the note update and receives the same id list.
            multiSelectLockSubQuery(ids);
        }catch (Exception e){
            Log.logException(e);
        }
    }


    public void checkAndresetNotegroupPropsToNoteProps(ZNoteGroup notegroup) {
        // Trashed groups, groups without a note list, and system-created groups (createdBy == 1)
        // are left untouched.
        if(notegroup.getTrashed()){
            return;
        }

        if(notegroup.getNotes() == null){
            return;
        }

        if(notegroup.getCreatedBy().intValue() == 1){
            return;
        }
        // The dates and sorting column are taken from the first note; an empty but non-null note
        // list would throw here.
        notegroup.setLastModifiedDate(notegroup.getNotes().get(0).getLastModifiedDate());
        notegroup.setCreatedDate(notegroup.getNotes().get(0).getCreatedDate());
        notegroup.setTitle("Untitled");
        notegroup.setSortingColumn(CommonUtils.INSTANCE.getSortingColumnContent(notegroup.getNotes().get(0).getTitle(), notegroup.getNotes().get(0).getShortContent()));
        saveNoteGroup(notegroup);
    }


    public Boolean checkNoteIsExistingOrNot(Long noteId) {
        try{
            // Synchronized on this helper so concurrent existence checks do not share the raw
            // query at the same time.
            synchronized(this){
                final ZQueryHelper zQueryHelper = ZQueryHelper.INSTANCE;
                String query = zQueryHelper.checkNoteIsExistingOrNot(noteId);
                Cursor cursor = executeRawSQL(query);
                boolean isContain = getCountValue(cursor) > 0;
                if(isContain){
                    return true;
                }
            }

        } catch(Exception e) {
            Log.logException(e);
        }
        // Any query failure is reported as "not existing".
        return false;
    }


    public void clearDBNoteContents(ZNote note) {
        zNoteHelper.clearDBNoteContents(note);
    }


    public void clearNoteRemoteId(ZNote note) {
        zNoteHelper.clearNoteRemoteId(note);
    }


    public void clearNotebookRemoteId(ZNotebook notebook) {
        zNotebookHelper.clearNotebookRemoteId(notebook);
    }


    public void clearNotegroupRemoteId(ZNoteGroup notegroup) {
        zNotegroupHelper.clearNotegroupRemoteId(notegroup);
    }


    public void clearReminderRemoteId(ZReminder reminder) {
        zReminderHelper.clearReminderRemoteId(reminder);
    }


    public void clearResourceRemoteId(ZResource resource) {
        resource.setRemoteId(null);
        getDao().getZResourceDao().insertOrReplace(resource);
    }


    public void cloneResource(ZResource src, ZResource dst) {
        // The copy gets a fresh resource name so its storage directory differs from the source's.
        dst.setName(StorageUtils.getFileName());
        dst.setRemoved(src.getRemoved());
        dst.setDeservedFeaturePoked(src.getDeservedFeaturePoked());
        // These source paths are overwritten below with paths under the new name; they remain only
        // if building the new paths fails.
        dst.setPath(src.getPath());
        dst.setPreviewPath(src.getPreviewPath());
        dst.setThumbPath(src.getThumbPath());
        dst.setMimeType(src.getMimeType());
        dst.setConstructiveSyncStatus(src.getConstructiveSyncStatus());
        dst.setDestructiveSyncStatus(src.getDestructiveSyncStatus());
        dst.setImageWidth(src.getImageWidth());
        dst.setImageHeight(src.getImageHeight());

        dst.setStatus(src.getStatus());
        dst.setOrder(src.getOrder());
        dst.setMediaDuration(src.getMediaDuration());
        dst.setNoteId(src.getNoteId());

        dst.setErrorMsg(src.getErrorMsg());

        dst.setFileName(src.getFileName());
        dst.setFileSize(src.getFileSize());
        dst.setUrl(src.getUrl());
        dst.setVersion(src.getVersion());
        dst.setContent(src.getContent());

        // The note name comes from the source's note, so the source must be attached to a note.
        dst.setNoteName(src.getZNote().getName());
        dst.setOriginalResourceId(src.getOriginalResourceId());
        dst.setResourceType(src.getResourceType());

        try {
            File file = getStorageUtils().getResourceFile(dst.getNoteName(),dst.getName(), dst.getFileName());
            String prevResourceName = dst.getFileName();
            // The file name must contain a dot; without one, substring throws and the catch leaves
            // dst pointing at the source files.
            String dstResourceName = prevResourceName.substring(0, prevResourceName.lastIndexOf("."));
            String ext = StorageUtils.getExtensionFromPath(dst.getFileName());
            // The thumbnail is named <base>_thumb.<ext>. For example, photo.png gives
            // photo_thumb.png.
            File thumbFile = getStorageUtils().getResourceFile(dst.getNoteName(), dst.getName(),dstResourceName + "_thumb" + "." + ext);
            dst.setPath(file.getAbsolutePath());
            dst.setPreviewPath(thumbFile.getAbsolutePath());

            StorageUtils.copyFile(src.getPath(), dst.getPath());
            StorageUtils.copyFile(src.getPreviewPath(), dst.getPreviewPath());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void configureDocumentResources(ZNote zNote, String content) {
        Persister persister = new Persister();
        ImageContent imageContent = null;
        try{
            // Content that fails to parse is logged and leaves imageContent null, so no resources
            // are changed.
            imageContent = persister.read(ImageContent.class, content);
        }catch (Exception e){
            Log.logException(e);
        }

        if(imageContent != null && imageContent.getDivList() != null) {
            for(ZImage zImage : imageContent.getDivList()){
                ZResource zResource;
                String originalRemoteId = zImage.getOriginalResourceId();

                if (!TextUtils.isEmpty(originalRemoteId)) {
                    zResource = getResourceForRemoteId(originalRemoteId);
                    if(zResource != null) {
                        // Resources referenced as originals are marked with resource type 1.
                        zResource.setResourceType(1);
                        saveResource(zResource);
                        if(!TextUtils.isEmpty(zImage.getResource_id())){
                            ZResource originalResource = getResourceForRemoteId(zImage.getResource_id());
                            if(originalResource != null) {
                                // The link to the original resource is set on the object but not
                                // saved here.
                                originalResource.setOriginalResourceId(zResource.getId());
                            }
                        }
                    }
                }
            }
        }
    }


    public HashMap<Long, Long> copyAllResources(ZNote srcNote, ZNote dstNote) {
        List<ZResource> zResourceList = srcNote.getResources();
        // Returns a map from source resource ids to copied resource ids, which the
        // structured-content copy uses to remap references.
        HashMap<Long, Long> lookupMap = ZNoteDataHelperExtensionKt.copySpecificResources(this, srcNote, dstNote, zResourceList,false);
        // Saved after the copy so the destination note persists its new resources.
        saveNote(dstNote);
        return lookupMap;
    }


    public void copyContentStructure(ZNote srcNote, ZNote dstNote, HashMap<Long, Long> lookupMap) {
        List<ZStructuredContent> oldStructures = getStrucuturedContentByNoteId(srcNote.getId());

        ZNoteDataHelperExtensionKt.copySpecificStructuredContents(this, srcNote, dstNote, lookupMap, oldStructures);
    }


    public ZNote copyNoteCard(long fromNoteId, ZNotebook toNotebook, ZNoteGroup toNotegroup, String shup) {
        ZNote fromZNote = getNoteForId(fromNoteId);
        // Copying a password card requires the shup value; without it nothing is created and null
        // is returned.
        boolean isPasswordType = fromZNote.getZNoteTypeTemplate().getType().equals("note/password");
        if(isPasswordType && TextUtils.isEmpty(shup)){
            Log.d("Notes", "SHUP is empty in password card copy");
            return null;
        }
        ZNote toZNote = new ZNote();
        toZNote.setLocked(fromZNote.isLocked());
        toZNote.setTitle(fromZNote.getTitle());
        toZNote.setType(fromZNote.getType());
        toZNote.setName(StorageUtils.getFileName());
        // The source note must have a type template, or this line throws.
        toZNote.setZNoteTypeTemplate(getZNoteTypeTemplate(fromZNote.getZNoteTypeTemplate().getType()));
        toZNote.setSmartTemplateId(fromZNote.getSmartTemplateId());
        toZNote.setLastModifiedDate(fromZNote.getLastModifiedDate());
        toZNote.setCreatedDate(new Date());

        toZNote.setShortContent(fromZNote.getShortContent());
        toZNote.setShortStructure(fromZNote.getShortStructure());
        toZNote.setSmartContentAvailable(fromZNote.getSmartContentAvailable());
        toZNote.setAdditionalNotes(fromZNote.getAdditionalNotes());
        toZNote.setOffline(new PrivateShareDataHelper(this).isNoteOrParentSharedWithMe(fromNoteId));
        toZNote.setStructureJSON(fromZNote.getStructureJSON());
        toZNote.setColor(fromZNote.getActualColor());
        toZNote.setTrashed(fromZNote.getTrashed());
        toZNote.setRemoved(fromZNote.getRemoved());
        toZNote.setHasWebContent(fromZNote.getHasWebContent());
        toZNote.setReminderAvailable(fromZNote.getReminderAvailable());

        ZSmartTypeTemplate flightTemplate = getZSmartTypeTemplateBasedOnType("flightreservation".toLowerCase());
        // Non-bookmark notes on the flight reservation template are copied without it. They keep
        // links to their source notebook, group and note and get sync status 13 instead of 2.
        if(fromZNote.getSmartTemplateId().equals(flightTemplate.getId()) && !fromZNote.getZNoteTypeTemplate().getType().equals("note/bookmark")){
            toZNote.setSmartTemplateId(0L);
            toZNote.setPrevnotebook(fromZNote.getZNotebook());
            refreshNoteGroup(fromZNote.getZNoteGroup());
            toZNote.setPrevnotegroup(fromZNote.getZNoteGroup());
            toZNote.setPrevnoteId(fromZNote.getId());
            toZNote.setConstructiveSyncStatus(13);
            toZNote.setCopySyncStatus(13);
        } else {
            toZNote.setConstructiveSyncStatus(2);
        }

        toZNote.setZNotebook(toNotebook);
        if(fromZNote.getSnapshotSourceForGrid() != null && !TextUtils.isEmpty(fromZNote.getSnapshotSourceForGrid())){
            // Only the first occurrence of the source note name is replaced, which rewrites the
            // path to point under the new note's storage.
            String snapshot = fromZNote.getSnapshotSourceForGrid().replaceFirst(fromZNote.getName(), toZNote.getName());
            toZNote.setSnapshotSourceForGrid(snapshot);
        }
        if(fromZNote.getSnapshotSourceForListLandscape() != null && !TextUtils.isEmpty(fromZNote.getSnapshotSourceForListLandscape())){
            String snapshot = fromZNote.getSnapshotSourceForListLandscape().replaceFirst(fromZNote.getName(), toZNote.getName());
            toZNote.setSnapshotSourceForListLandscape(snapshot);
        }
        if(fromZNote.getSnapshotSourceForListPortrait() != null && !TextUtils.isEmpty(fromZNote.getSnapshotSourceForListPortrait())){
            String snapshot = fromZNote.getSnapshotSourceForListPortrait().replaceFirst(fromZNote.getName(), toZNote.getName());
            toZNote.setSnapshotSourceForListPortrait(snapshot);
        }

        // With no target group, a new group is created in the target notebook so the copy has a
        // group of its own.
        if(toNotegroup == null){
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setZNotebook(toNotebook);
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            saveNoteGroup(zNoteGroup);
            toZNote.setZNoteGroup(zNoteGroup);
        } else {
            toZNote.setZNoteGroup(toNotegroup);
        }

        toZNote.setColor(fromZNote.getActualColor());
        toZNote.setLatitude(fromZNote.getLatitude());
        toZNote.setLongitude(fromZNote.getLongitude());
        toZNote.setCity(fromZNote.getCity());
        toZNote.setAdditionalNotes(fromZNote.getAdditionalNotes());

        toZNote.setStatus(8002);

        if(!TextUtils.isEmpty(fromZNote.getSmartContentPath())){
            String path = fromZNote.getSmartContentPath().replaceFirst(fromZNote.getName(), toZNote.getName());
            toZNote.setSmartContentPath(path);
        }
        saveNote(fromZNote);

        setOrderNSaveNote(toZNote);

        refreshNote(toZNote);

        String newToContent = fromZNote.getContent();
        if(StringExtensionsKt.isValidString(newToContent)){
            Document fromContentDoc = Parser.parse(newToContent, "");
            fromContentDoc.outputSettings().prettyPrint(false);

            // Every block gets a fresh id from the current time in milliseconds, so blocks
            // processed in the same millisecond can share an id.
            for(Element div : fromContentDoc.getElementsByClass("zne-block")){
                long line = new Date().getTime();
                div.attr("id", String.valueOf(line));
            }

            newToContent = fromContentDoc.body().html();
        }

        List<ZTag> tagsList = getTagsListForModelTypeAndId(1,fromNoteId);
        if (tagsList != null) {
            for (ZTag zTag : tagsList) {
                // A tag is copied only when both ids exist; associateTagWithNote runs with
                // fromResponse false, so each association is queued for sync.
                if (zTag.getId() != null && toZNote.getId() != null) {
                    associateTagWithNote(zTag.getId(), toZNote.getId(), false);
                }
            }
        }

        HashMap<Long, Long> lookupMap = copyAllResources(fromZNote, toZNote);
        boolean isTextType = fromZNote.getZNoteTypeTemplate().getType().equals("note/mixed");
        boolean isBookmark = fromZNote.getZNoteTypeTemplate().getType().equals("note/bookmark");

        // Text cards that are not bookmarks skip the structure copy; password cards never copy it.
        if(isTextType && !isBookmark){
            Log.d("Notes", "Dont Copy Structure for text card");
        } else if(!isPasswordType){
            copyContentStructure(fromZNote, toZNote, lookupMap);
        } else {
            // A password card's content is kept again under the copy's own key.
            new PasswordCardUtils().copyNote(fromZNote, toZNote, shup);
        }


        if (fromZNote.getZNoteTypeTemplate().getType().equals("note/checklist")) {
            List<ZTodo> todos = fromZNote.getZTodos();
            if (todos != null) {
                for (ZTodo todo : todos) {
                    ZTodo toZtodo = new ZTodo();
                    toZtodo.setZNote(toZNote);
                    toZtodo.setChecked(todo.getChecked());
                    toZtodo.setContent(todo.getContent());
                    saveTodo(toZtodo);
                }
            }
        }

        List<ZResource> newResources = toZNote.getResources();
        List<ZResource> prevResources = fromZNote.getResources();

        // Resource names in the content are swapped pairwise by list position. This assumes both
        // lists have the same order, and it is skipped when their sizes differ.
        if (prevResources != null && prevResources.size() > 0 && newResources != null && prevResources.size() == newResources.size()) {
            saveNote(toZNote);
            for (int i = 0; i < prevResources.size(); i++) {
                ZResource prevResource = prevResources.get(i);
                ZResource newResource = newResources.get(i);

                if (!TextUtils.isEmpty(newToContent)) {
                    newToContent = newToContent.replace(prevResource.getName(), newResource.getName());
                }
            }
        }
        saveContent(toZNote, newToContent);

        updateViewPojo(toZNote);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, toZNote);
        return toZNote;
    }


    public void copyOCR(ZResource source, ZResource dest) {
        zResourceHelper.copyOCR(source, dest);
    }


    public void copyPublicCovers() {
        List<ZPublicCover> zPublicCoverList = zAppDataHelper.getAllPublicCovers();
        // Nothing is done on a null or empty list, and the copied flag stays as it was.
        if (zPublicCoverList == null || zPublicCoverList.size() == 0) {
            return;
        }

        ArrayList<ZCover> zCoverArrayList = new ArrayList<>();

        for (ZPublicCover zPublicCover : zPublicCoverList) {
            if (zPublicCover != null) {
                ZCover zCover = null;
                if (!TextUtils.isEmpty(zPublicCover.getRemoteId())) {
                    // A cover that already exists for the same remote id is updated in place. This
                    // keeps repeated copies from creating duplicates.
                    zCover = getNoteBookCoverForRemoteId(zPublicCover.getRemoteId());
                }

                if (zCover == null) {
                    zCover = new ZCover();
                }

                zCover.setRemoteId(zPublicCover.getRemoteId());
                // Status is 8002 when the cover file is on disk and 8004 when it is not.
                zCover.setStatus(getStorageUtils().checkFileExist(zPublicCover.getPath()) ? 8002 : 8004);
                zCover.setName(zPublicCover.getName());
                zCover.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
                zCover.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
                zCover.setPath(zPublicCover.getPath());
                zCover.setPreviewPath(zPublicCover.getPreviewPath());
                zCover.setIconPath(zPublicCover.getIconPath());
                zCover.setStock(true);
                zCover.setTrashed(false);
                // Any existing default flag is kept. A null value becomes false, and a new cover
                // is never made default here.
                zCover.setIsDefault(zCover.getIsDefault() != null && zCover.getIsDefault());
                zCover.setFeatureId(zPublicCover.getFeatureId());
                zCover.setNew(zPublicCover.isNew());
                zCoverArrayList.add(zCover);
                saveCover(zCover);
            }
        }

        // The copied flag is set only if at least one non-null cover was saved. An empty or
        // all-null list leaves it unset, so the copy is tried again later.
        if (zCoverArrayList.size() > 0) {
            userPreferences.setCoverCopied(true);
        }
    }


    /********************************* Create basic notebook cards **********************************************************************/

    public ZNotebook createAnUntitledNotebook() {
        ZNotebook zNotebook = new ZNotebook();
        zNotebook.setTitle(NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED));
        zNotebook.setCreatedDate(new Date());
        zNotebook.setDeletable(true);
        zNotebook.setLastModifiedDate(new Date());
        zNotebook.setLastAccessDate(new Date());
        zNotebook.setZCover(getRandomNoteBookCover());
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setName(StorageUtils.getFileName());
        zNotebook.setConstructiveSyncStatus(2);
        zNotebook.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        // New notebooks sort 10000 past the current maximum. For example, a max of 20000.0 gives
        // 30000.0, which leaves room to insert between neighbours.
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0);
        saveNoteBook(zNotebook);
        updateViewPojoAndSearchPojo(zNotebook);
        return zNotebook;
    }


    /********************************** Create Audio resource from watch  **********************************************************************/

    public ZResource createAudioResourceFromWatch(ZNote zNote) {
        String filePathWithoutExtension = null;
        String previewPath = null;
        String thumbPath = null;
        String path = null;
        String fileName = null;
        String name = null;

        String pathInStorage = StorageUtils.getInstance().getStoragePath();
        name = zNote.getName();

        // With no note name, every path stays null, and the resource is added with null paths and
        // file name.
        if (name != null && !TextUtils.isEmpty(name)) {
            pathInStorage = StorageUtils.getInstance().getStoragePath();
            // The audio file, preview and thumbnail all share one base name inside the note's
            // folder. They differ only by suffix: ".m4a", ".png" and "_thumb.png".
            String noteDir = pathInStorage + "/" + name;
            StorageUtils.makeFileDir(StorageUtils.getInstance().getStoragePath(), name);
            fileName = StorageUtils.getFileName();
            filePathWithoutExtension = noteDir + File.separator + fileName;
            path = filePathWithoutExtension + ".m4a";
            previewPath = filePathWithoutExtension + ".png";
            thumbPath = filePathWithoutExtension + "_thumb.png";
        }

        return addAudioResourceForTextNote(zNote, previewPath, thumbPath, path, 0L, fileName);

    }


    /********************************* Create Bookmark Note **********************************************************************/

    public ZNote createBookmarkNote(ZSmartContentBase zSmartContentBase, long notebookId, long groupId) {
        ZNote zNote;
        // The note is saved through setOrderNSaveNote before the structured content is built, so
        // that zNote.getId() gives the stored note's id.
        zNote = createEmptyNote(notebookId, groupId, "note/bookmark");

        if (zSmartContentBase.getName() != null) {
            zNote.setTitle(zSmartContentBase.getName());
        }

        setOrderNSaveNote(zNote);

        ZStructuredContent zStructuredContent = new ZStructuredContent();
        zStructuredContent.setStructureType("BOOKMARK_JSON");
        zStructuredContent.setSmartTemplateId(getZSmartTypeTemplateBasedOnType("bookmark").getId());
        zStructuredContent.setNoteId(zNote.getId());
        zStructuredContent.setName(StorageUtils.getFileName());
        zStructuredContent.setParentName(zNote.getName());
        String json = new SmartCardUtils().getJsonFromBookmarkSmartContent(zSmartContentBase);
        zStructuredContent.setStructureObject(json, context);
        saveZStructureContent(zStructuredContent);

        String url = zSmartContentBase.getUrl();
        // The bookmark URL becomes the note's saved content.
        saveContent(zNote, url);
        updateViewPojo(zNote);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, zNote);

        return zNote;
    }


    public ZStructuredContent createBookmarkStructureContent(ZNote zNote, String content) {
        SmartCardUtils smartCardUtils = new SmartCardUtils();
        ZStructuredContent zStructuredContent = null;
        // If no bookmark data can be parsed from the HTML, nothing is saved, the note's short
        // content is untouched, and null is returned.
        ZSmartContentBase zSmartContentBase = smartCardUtils.getSmartContentBaseFromHTML(content);

        if (zSmartContentBase != null) {
            String jsonFromBookmarkSmartContent = smartCardUtils.getJsonFromBookmarkSmartContent(zSmartContentBase);
            // An existing bookmark structure for the note is updated rather than duplicated. Its
            // stored name is kept, and only a new one gets a fresh name.
            zStructuredContent = getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON");

            if (zStructuredContent == null) {
                zStructuredContent = new ZStructuredContent();
                zStructuredContent.setName(StorageUtils.getFileName());
            }

            zStructuredContent.setParentName(zNote.getName());
            zStructuredContent.setNoteId(zNote.getId());
            zStructuredContent.setStructureType("BOOKMARK_JSON");
            zStructuredContent.setSmartTemplateId(getZSmartTypeTemplateBasedOnType("bookmark").getId());
            zStructuredContent.setStructureObject(jsonFromBookmarkSmartContent, context);
            saveZStructureContent(zStructuredContent);

            // The short content is set on the note object only. This method does not save the
            // note.
            zNote.setShortContent(zSmartContentBase.getUrl());
        }

        return zStructuredContent;

    }


    /********************************* Create Note, NoteBook, NoteGroup, StructuredContent based on Type **********************************************************************/

    public ZNote createDocumentNote(String title, ZNotebook notebook, long groupId) {
        return createNoteBasedOnType(title, notebook, groupId, "note/document");
    }


    public ZNote createEmptyNote(long notebookId, long groupId) {
        ZNote zNote = new ZNote();
        ZNotebook zNotebook = getNoteBookForId(notebookId);
        zNote.setZNotebook(zNotebook);
        zNote.setName(StorageUtils.getFileName());
        zNote.setColor(getColorForNote());
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setLastViewedDate(new Date());
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
        zNote.setHasWebContent(true);
        zNote.setStatus(8002);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        // The note is placed 10000 past the largest order in its notebook and, separately, past
        // the largest across all notes.
        zNote.setSortOrder(getMaxChildSortOrderForNotebook(notebookId) + 10000.0);
        zNote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);

        // A group id of 0 means no group was given, so a new unsaved group is made in the same
        // notebook. Otherwise the existing group is looked up.
        if (groupId != 0) {
            zNote.setZNoteGroup(getNoteGroupForId(groupId));
        } else {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setZNotebook(zNotebook);
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNote.setZNoteGroup(zNoteGroup);
        }
        return zNote;

    }


    /**
     * The target notebook follows the watch listing preference of the given mode. Any mode other
     * than the two handled leaves the notebook unset, and the notebook id read below would then
     * fail.
     */
    public ZNote createEmptyNoteFromWatch(ZNote zNote, Long mode, String templateName) {

        UserPreferences userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        ZNote zNoteCopy = new ZNote();
        if (mode.equals(NoteConstants.CREATE_NEW_NOTE_WITH_CURRENT_NOTE_LISTING_PREF)) {
            Long noteListingPreferenceId = userPreferences.getWatchNoteListingPref();
            if (noteListingPreferenceId.equals(NoteConstants.WATCH_NOTEBOOK_SELECT)) {
                long notebookId = userPreferences.getWatchSelectNotebookId();
                ZNotebook zNotebook = getNoteBookForId(notebookId);
                // A notebook that is missing or no longer available falls back to the default
                // notebook and marks the note with an action conflict.
                if (zNotebook != null && isSelectedNoteBookAvailable(notebookId)) {
                    zNoteCopy.setZNotebook(zNotebook);
                    zNoteCopy.setFavorite(zNote.getFavorite());
                } else {
                    zNoteCopy.setZNotebook(getDefaultNoteBook());
                    zNoteCopy.setFavorite(zNote.getFavorite());
                    zNoteCopy.setActionConflict(true);
                }
            } else if (noteListingPreferenceId.equals(NoteConstants.WATCH_FAVOURITES)) {
                zNoteCopy.setZNotebook(getDefaultNoteBook());
                zNoteCopy.setFavorite(true);
            } else {
                zNoteCopy.setZNotebook(getDefaultNoteBook());
                zNoteCopy.setFavorite(zNote.getFavorite());
            }
        } else if (mode.equals(NoteConstants.CREATE_NEW_NOTE_WITH_LAST_NOTE_LISTING_PREF)) {
            Long noteListingPreferenceId = userPreferences.getLastWatchNoteListingPref();
            if (noteListingPreferenceId.equals(NoteConstants.WATCH_NOTEBOOK_SELECT)) {
                long notebookId = userPreferences.getLastWatchSelectNotebookId();
                ZNotebook zNotebook = getNoteBookForId(notebookId);
                if (zNotebook != null && isSelectedNoteBookAvailable(notebookId)) {
                    zNoteCopy.setZNotebook(zNotebook);
                    zNoteCopy.setFavorite(zNote.getFavorite());
                } else {
                    zNoteCopy.setZNotebook(getDefaultNoteBook());
                    zNoteCopy.setFavorite(zNote.getFavorite());
                    zNoteCopy.setActionConflict(true);
                }
            } else if (noteListingPreferenceId.equals(NoteConstants.WATCH_FAVOURITES)) {
                zNoteCopy.setZNotebook(getDefaultNoteBook());
                zNoteCopy.setFavorite(true);
            } else {
                zNoteCopy.setZNotebook(getDefaultNoteBook());
                zNoteCopy.setFavorite(zNote.getFavorite());
            }
        }

        zNoteCopy.setTitle(zNote.getTitle());
        zNoteCopy.setName(StorageUtils.getFileName());
        zNoteCopy.setColor(zNote.getActualColor());
        // The source note's created and modified dates are carried over. Only the last viewed date
        // is set to now.
        zNoteCopy.setCreatedDate(zNote.getCreatedDate());
        zNoteCopy.setLastModifiedDate(zNote.getLastModifiedDate());
        zNoteCopy.setLastViewedDate(new Date());
        zNoteCopy.setStatus(8002);
        zNoteCopy.setHasWebContent(true);
        zNoteCopy.setZNoteTypeTemplate(getZNoteTypeTemplate(templateName));
        zNoteCopy.setTrashed(false);
        zNoteCopy.setRemoved(false);
        zNoteCopy.setDirty(true);
        zNoteCopy.setShouldGenerateSnapshot(true);

        // Notes in notebooks shared with this user are marked offline.
        if (getPrivateShareDataHelper().isNotebookSharedWithMe(zNoteCopy.getZNotebook().getId())) {
            zNoteCopy.setOffline(true);
        }

        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        zNoteGroup.setLastModifiedDate(new Date());
        zNoteGroup.setCreatedDate(new Date());
        zNoteGroup.setZNotebook(zNoteCopy.getZNotebook());
        zNoteCopy.setZNoteGroup(zNoteGroup);

        return zNoteCopy;
    }


    /**
     * The group is returned unsaved and without an order. The caller has to store it.
     */
    public ZNoteGroup createEmptyNoteGroup(long notebookId) {
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setZNotebook(getNoteBookForId(notebookId));
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        return zNoteGroup;
    }


    public ZNote createForkedNote(ZNote zNote, String templateName) {
        ZNote zNoteCopy = new ZNote();

        // If the source note's notebook can no longer be found, the fork falls back to the default
        // notebook. That way it never ends up without a notebook.
        ZNotebook zNotebook = getNoteBookForId(zNote.getNotebookId());
        if (zNotebook == null) {
            zNotebook = getDefaultNoteBook();
        }
        zNoteCopy.setCanParse(false);
        zNoteCopy.setZNotebook(zNotebook);
        zNoteCopy.setName(StorageUtils.getFileName());
        zNoteCopy.setColor(zNote.getActualColor());
        zNoteCopy.setTitle(zNote.getTitle());
        zNoteCopy.setCreatedDate(new Date());
        zNoteCopy.setLastModifiedDate(new Date());
        zNoteCopy.setLastViewedDate(new Date());
        zNoteCopy.setZNoteTypeTemplate(getZNoteTypeTemplate(templateName));
        zNoteCopy.setStatus(8002);
        zNoteCopy.setConstructiveSyncStatus(2);
        zNoteCopy.setTrashed(false);
        zNoteCopy.setRemoved(false);

        // Web content is flagged for mixed templates and for sources with smart content. The check
        // on the template name ignores case. Otherwise the flag is left as the new note's default.
        if (templateName.equalsIgnoreCase("note/mixed") || zNote.getSmartContentAvailable()) {
            zNoteCopy.setHasWebContent(true);
        }
        zNoteCopy.setStructureJSON(zNote.getStructureJSON());

        // A positive group id means the source note already sits in a group, and the fork joins
        // that same group instance. Only when it is 0 or less is a fresh group created and
        // ordered.
        if (zNote.getNotegroupId() > 0) {
            zNoteCopy.setZNoteGroup(zNote.getZNoteGroup());
        } else {
            ZNoteGroup zNoteGroupCopy = new ZNoteGroup();
            zNoteGroupCopy.setName(StorageUtils.getFileName());
            zNoteGroupCopy.setZNotebook(zNotebook);
            zNoteGroupCopy.setTrashed(false);
            zNoteGroupCopy.setRemoved(false);
            // The notebook's group counter is bumped before the group takes it, so the new group
            // gets the next order value. For example, a max of 3 becomes 4 and the group's order
            // is 4.
            zNoteCopy.getZNotebook().setNoteGroupMaxOrder(zNoteCopy.getZNotebook().getNoteGroupMaxOrder() + 1);
            zNoteGroupCopy.setOrder(zNoteCopy.getZNotebook().getNoteGroupMaxOrder());
            // The group is saved before it is attached so the note can point at a stored group
            // when setOrderNSaveNote runs below.
            saveNoteGroup(zNoteGroupCopy);

            zNoteCopy.setZNoteGroup(zNoteGroupCopy);
            // The note order comes from the new group's own counter, bumped first. A fresh group
            // at 0 gives the first note order 1.
            zNoteGroupCopy.setNoteMaxOrder(zNoteGroupCopy.getNoteMaxOrder() + 1);
            zNoteCopy.setOrder(zNoteGroupCopy.getNoteMaxOrder());
        }
        updateNotebookLastModifiedDate(zNotebook);
        setOrderNSaveNote(zNoteCopy);
        // The note is saved before its content, so the content is stored against a note that
        // already has an id.
        saveContent(zNoteCopy, zNote.getContent());
        // Resources are copied first because copyContentStructure takes their result. The content
        // structure can then refer to the copied resources rather than the source note's.
        copyContentStructure(zNote, zNoteCopy, copyAllResources(zNote, zNoteCopy));
        updateViewPojo(zNoteCopy);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, zNoteCopy);
        return zNoteCopy;
    }


    public ZNotebook createGeneralNoteBook() {
        ZNotebook zNotebook = new ZNotebook();
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0);
        zNotebook.setTitle(context.getString(R.string.COM_NOTEBOOK_MY_NOTEBOOK));
        zNotebook.setCreatedDate(new Date());
        // This is the only notebook built here that cannot be deleted. Untitled notebooks are
        // deletable.
        zNotebook.setDeletable(false);
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setLastModifiedDate(new Date());
        zNotebook.setLastAccessDate(new Date());
        zNotebook.setName(StorageUtils.getFileName());
        ZCover zCover = getNoteBookCoverForRemoteId("9et0ffb3c2a45202345268dd18ab4db1202cd");
        zNotebook.setZCover(zCover);
        zNotebook.setConstructiveSyncStatus(2);
        zNotebook.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        saveNoteBook(zNotebook);
        updateViewPojoAndSearchPojo(zNotebook);
        return zNotebook;
    }


    /********************************** Guest creation  *********************************************************************************/

    public void createGuest() {
        Log.d("Notes", "Creating Guest");
        getAccountUtil().createGuest();
        // A general notebook is made only when no default notebook id exists yet.
        if (getDefaultNotebookId() == 0) {
            try {
                getDaoSession().getZNotebookDao();

            } catch (Exception e) {
                Log.logException(e);
            }

            createGeneralNoteBook();
        }
    }


    /********************************** Guest Version and resources  ********************************************************************/

    public GuestVersion createGuestVersion(ZNote zNote, String guestPath, boolean isPrimary) {
        GuestVersion guestVersion;
        if (isPrimary) {
            // There is only one primary version per note, always number 1. It is reused if
            // present, and then only its modified date changes. Path and created date are kept.
            guestVersion = getGuestVersionByNoteIdAndNumber(1, zNote.getId());
            if (guestVersion == null) {
                guestVersion = new GuestVersion();
                guestVersion.setNoteId(zNote.getId());
                guestVersion.setVersionNumber(1);
                guestVersion.setCreatedDate(new Date());
                guestVersion.setModifiedDate(new Date());
                guestVersion.setPath(guestPath);
            } else {
                guestVersion.setModifiedDate(new Date());
            }

            if (getDao() != null && getDao().getGuestVersionDao() != null) {
                // If no DAO is available, the version is returned without an id.
                // createGuestVersionResource would then store a null version id.
                guestVersion.setId(getDao().getGuestVersionDao().insertOrReplace(guestVersion));
            }

        } else {
            // The note's counter is raised before it is read back below. Each non-primary call
            // therefore gets a number one higher than the last one.
            incrementGuestVersionForNote(zNote.getId());

            guestVersion = new GuestVersion();
            guestVersion.setNoteId(zNote.getId());
            guestVersion.setVersionNumber(getGuestVersionForNote(zNote.getId()));
            guestVersion.setCreatedDate(new Date());
            guestVersion.setModifiedDate(new Date());
            guestVersion.setPath(guestPath);

            if (getDao() != null && getDao().getGuestVersionDao() != null) {
                // A failed insert is only logged. The returned version then keeps a null id.
                try {
                    guestVersion.setId(getDao().getGuestVersionDao().insertOrReplace(guestVersion));
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        }
        return guestVersion;
    }


    public void createGuestVersionResource(GuestVersion guestVersion, ZResource zResource) {
        GuestVersionResource guestVersionResource = new GuestVersionResource();
        guestVersionResource.setCreatedDate(new Date());
        guestVersionResource.setModifiedDate(new Date());
        guestVersionResource.setVersionId(guestVersion.getId());
        guestVersionResource.setResourceName(zResource.getName());
        // The resource must already be attached to a note, because its note id is read here.
        guestVersionResource.setNoteId(zResource.getZNote().getId());
        guestVersionResource.setPath(zResource.getPath());
        guestVersionResource.setPreviewPath(zResource.getPreviewPath());
        guestVersionResource.setMimeType(zResource.getMimeType());

        if (getDao() != null && getDao().getGuestVersionResourceDao() != null) {
            getDao().getGuestVersionResourceDao().insertOrReplace(guestVersionResource);
        }
    }


    /**************************** Create resource from asset ****************************************************************/

    public ZResource createHelpCardResourceFromAsset(ZNote zNote) {
        ZResource zResource = new ZResource();
        zResource.setName(StorageUtils.getFileName());
        zResource.setConstructiveSyncStatus(2);
        zResource.setStatus(8002);
        zResource.setZNote(zNote);
        zResource.setMimeType("image/jpg");
        // The note's folder is made before the asset is copied into it.
        StorageUtils.makeFileDir(getStorageUtils().getStoragePath(), zNote.getName());

        String rootPath = getStorageUtils().getStoragePath();
        zResource.setPath(rootPath + File.separator + zNote.getName() + File.separator + zResource.getName() + ".jpg");
        // Path, preview and thumbnail all point at the same copied JPEG file.
        zResource.setPreviewPath(getStorageUtils().getStoragePath() + File.separator + zNote.getName() + File.separator + zResource.getName() + ".jpg");
        zResource.setThumbPath(getStorageUtils().getStoragePath() + File.separator + zNote.getName() + File.separator + zResource.getName() + ".jpg");

        getStorageUtils().copyImageFromAsset(zResource.getPath(), "help_notebook_img.jpg");
        saveResource(zResource);

        return zResource;
    }


    public ZNote createImageNote(String title, ZNotebook notebook, long groupId) {
        return createNoteBasedOnType(title, notebook, groupId, "note/image");
    }


    /**
     * Builds and saves a JPEG resource for a sketch note, copying order and name from the template
     * resource. The image and its thumbnail share one generated base name; for example, "abc"
     * gives "abc.jpg" and "abc_thumb.jpg" under the note and template-resource folders.
     */
    public ZResource createImgResForSketchNote(ZResource templateResource, ZNote note) {

        ZResource zResource = new ZResource();
        zResource.setConstructiveSyncStatus(2);
        zResource.setZNote(note);
        zResource.setMimeType("image/jpg");
        zResource.setStatus(8002);
        zResource.setOrder(templateResource.getOrder());
        zResource.setName(templateResource.getName());
        zResource.setNoteName(note.getName());
        zResource.setVersion("2.0");

        String fName = StorageUtils.getFileName();
        File resFile;
        File thumbNail;

        StorageUtils instance = getStorageUtils();

        resFile = instance.getResourceFile(note.getName(), templateResource.getName(), fName + ".jpg");
        thumbNail = instance.getResourceFile(note.getName(), templateResource.getName(), fName + "_thumb.jpg");

        zResource.setPath(resFile.getAbsolutePath());
        zResource.setPreviewPath(thumbNail.getAbsolutePath());
        saveResource(zResource);

        return zResource;
    }


    public ZCover createNewCover() {
        return coverHelper.createNewCover();
    }


    public ZNote createNote(String name, String notebookRemoteid) {
        ZNote zNote = new ZNote();
        zNote.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        zNote.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        zNote.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
        zNote.setName(StorageUtils.getFileName());
        // The notebook must already exist for this remote id; a null result fails on the getId()
        // call below.
        ZNotebook zNotebook = getNoteBookForRemoteId(notebookRemoteid);
        zNote.setZNotebook(zNotebook);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        // The notebook's current maximum child sort order is read before this note is saved, so
        // the new note lands 10000 past the last child. For example, with a maximum of 30000 the
        // note gets 40000.
        double sortOrder = (getMaxChildSortOrderForNotebook(zNotebook.getId())) + 10000.0;
        zNote.setSortOrder(sortOrder);
        zNote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);
        zNote.setRemoteId(name);
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setZNotebook(zNote.getZNotebook());
        // The maximum is read again before the note is saved, so the group gets the same value as
        // the note (40000 in the example above), not one step beyond it.
        zNoteGroup.setSortOrder(getMaxChildSortOrderForNotebook(zNotebook.getId()) + 10000.0);
        saveNoteGroup(zNoteGroup);
        zNote.setZNoteGroup(zNoteGroup);
        saveNote(zNote);
        saveNoteBook(zNotebook);
        return zNote;
    }


    public ZNote createNoteBasedOnType(String noteTypeName, ZNotebook zNotebook, long noteGroupId, String noteTypeTemplate) {
        ZNote zNote = new ZNote();
        ZNoteGroup zNoteGroup = new ZNoteGroup();

        // A noteGroupId of 0 means a fresh group. Any other id loads an existing group, and its
        // notebook, name and sort order are then overwritten below, so that group must exist.
        if (noteGroupId != 0) {
            zNoteGroup = getNoteGroupForId(noteGroupId);
        }
        String fileName = StorageUtils.getFileName();
        zNote.setZNotebook(zNotebook);
        zNote.setTitle(noteTypeName);
        zNote.setImageCount(1);
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate(noteTypeTemplate));
        zNote.setColor(getColorForNote());
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setName(fileName);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        zNote.setStatus(8002);
        zNote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);
        zNote.setSortOrder(getMaxChildSortOrderForNotebook(zNotebook.getId()) + 10000.0);
        // The notebook is saved before its maximum child sort order is read again for the group.
        saveNoteBook(zNotebook);
        zNoteGroup.setZNotebook(zNotebook);
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setSortOrder(getMaxChildSortOrderForNotebook(zNotebook.getId()) + 10000.0);
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        saveNoteGroup(zNoteGroup);
        zNote.setZNoteGroup(zNoteGroup);
        // Notes created in a notebook shared with this user are marked offline.
        if (getPrivateShareDataHelper().isNotebookSharedWithMe(zNotebook.getId())) {
            zNote.setOffline(true);
        }
        // The group's order is set before the note's, and the note is saved last so it refers to
        // the stored group.
        setOrderNoteGroup(zNoteGroup);
        setOrderNSaveNote(zNote);
        return zNote;
    }


    public ZNoteGroup createNoteGroup(String name) {
        return createNoteGroup(name, "", "Untitled");
    }


    public long createNoteLink(Long parentId, Long childId) {
        ZNoteLink link = new ZNoteLink();
        link.setParentNoteId(parentId);
        link.setChildNoteId(childId);
        // insertOrReplace returns the row id; inserting the same link row again replaces it rather
        // than adding a duplicate.
        return getDao().getzNoteLinkDao().insertOrReplace(link);
    }


    public ZNotebook createNotebook(String notebookRemoteId) {
        // "-1" is treated as having no notebook, so null is returned and nothing is created.
        if(notebookRemoteId.equals("-1")){
            return null;
        }
        ZNotebook zNotebook = new ZNotebook();
        zNotebook.setTitle(context.getString(R.string.COM_NOTEBOOK_UNTITLED));
        zNotebook.setDeletable(true);
        zNotebook.setRemoteId(notebookRemoteId);
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0);
        ZCover zCover = getRandomNoteBookCover();
        zNotebook.setZCover(zCover);
        saveNoteBook(zNotebook);
        updateViewPojoAndSearchPojo(zNotebook);
        return zNotebook;
    }


    public ZNotebook createNotebookWithTitle(String noteBookTitle) {
        ZNotebook zNotebook = new ZNotebook();
        // A null or empty title falls back to the localized untitled string.
        String cnTitle = TextUtils.isEmpty(noteBookTitle) ? context.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED) : noteBookTitle;
        zNotebook.setTitle(cnTitle);
        zNotebook.setCreatedDate(new Date());
        zNotebook.setDeletable(true);
        zNotebook.setLastModifiedDate(new Date());
        zNotebook.setLastAccessDate(new Date());
        ZCover zCover = getRandomNoteBookCover();
        zNotebook.setZCover(zCover);
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setName(StorageUtils.getFileName());
        zNotebook.setConstructiveSyncStatus(2);
        zNotebook.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0);
        saveNoteBook(zNotebook);
        updateViewPojoAndSearchPojo(zNotebook);
        return zNotebook;
    }


    public long createNotificationForMeeting(String meetingId) {
        ZNotification zNotification = new ZNotification();
        zNotification.setRemoteId(meetingId);
        return insertNotification(zNotification);
    }


    public long createNotificationForSharedItem(long modelId, int modelType) {
        ZNotification zNotification = new ZNotification();
        zNotification.setModelType(modelType);
        zNotification.setModelId(modelId);
        return insertNotification(zNotification);
    }


    public ZStructuredContent createOCRStructuredContent(String structRemoteId, String remoteId) {
        ZResource zResource = getResourceForRemoteId(remoteId);
        if (zResource == null) {
            return null;
        }
        ZStructuredContent structuredContent = new ZStructuredContent();
        structuredContent.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        structuredContent.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        structuredContent.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
        structuredContent.setName(StorageUtils.getFileName());
        structuredContent.setRemoteId(structRemoteId);
        structuredContent.setStructureType("OCR_HTML");
        structuredContent.setModelId(zResource.getId());
        structuredContent.setModelType(2L);
        structuredContent.setNoteId(zResource.getZNote().getId());
        saveZStructureContent(structuredContent);
        return structuredContent;
    }


    public long createOrUpdate(ZWhiteBoard whiteBoard) {
        return zWhiteBoardDBHelper.createOrUpdateWhiteBoard(whiteBoard);
    }


    public long createPinnedNoteNotification(ZNote zNote) {
        ZNotification zNotification = new ZNotification();
        zNotification.setModelType(7);
        zNotification.setModelId(zNote.getId());
        return insertNotification(zNotification);
    }


    public ZReminder createReminder(ZNote zNote, Date date, String type) {
        return zReminderHelper.createReminder(zNote, date, type);
    }


    public ZResource createResource(String filENameAtUrl, ZNote note) {
        ZResource zResource = new ZResource();
        zResource.setName(StorageUtils.getFileName());
        zResource.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        zResource.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
        zResource.setZNote(note);
        zResource.setUrl(filENameAtUrl);
        saveResource(zResource);
        return zResource;
    }


    public ZNote createSketchNote(long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_SKETCH", "ADD");
        ZNote zNote = new ZNote();
        ZNoteGroup zNoteGroup = new ZNoteGroup();

        // A notebook id of -1 selects the default notebook.
        if (notebookId == -1) {
            notebookId = getDefaultNotebookId();
        }

        if (noteGroupId != 0) {
            zNoteGroup = getNoteGroupForId(noteGroupId);
        }

        ZNotebook notebook = getNoteBookForId(notebookId);

        String fileName = StorageUtils.getFileName();
        zNote.setZNotebook(notebook);
        zNote.setImageCount(1);
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate("note/sketch"));
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setName(fileName);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        zNoteGroup.setZNotebook(notebook);
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        zNote.setStatus(8002);

        saveNoteGroup(zNoteGroup);
        zNote.setZNoteGroup(zNoteGroup);

        if (getPrivateShareDataHelper().isNotebookSharedWithMe(notebookId)) {
            zNote.setOffline(true);
        }
        setOrderNoteGroup(zNoteGroup);
        setOrderNSaveNote(zNote);

        // The image resource is made only after the note has been saved, so the resource points at
        // a stored note.
        setImageResource(zNote, saveImgResForSketchNote(zNote, 0));

        return zNote;
    }


    public void createStockTypeTemplates() {
        typeTemplateHelper.createStockTypeTemplates();
    }


    public void createStructurePivotBySmartType(ZStructuredContent structuredContent, String type) {
        ZStructuredContentPivot pivot = new ZStructuredContentPivot();
        pivot.setPivotName("departureTime");
        // Any type other than "FLIGHT_JSON" is read as a train reservation. If the structure
        // object is not of the expected class, the cast throws.
        if (type.equals("FLIGHT_JSON")) {
            ZSmartFlightReservation reservation = (ZSmartFlightReservation) structuredContent.getStructureObject(context);
            // The departure time is stored as epoch milliseconds from the parsed date, with no
            // timezone applied.
            pivot.setLongValue(DateUtils.convertRemoteDateStringToDateWithoutTimezone(reservation.getReservationFor().getDepartureTime()).getTime());
        } else {
            ZSmartTrainReservation reservation = (ZSmartTrainReservation) structuredContent.getStructureObject(context);
            pivot.setLongValue(DateUtils.convertRemoteDateStringToDateWithoutTimezone(reservation.getReservationFor().getDepartureTime()).getTime());
        }
        pivot.setStructureId(structuredContent.getId());
        getDao().getzStructuredContentPivotDao().save(pivot);
    }


    public ZStructuredContent createStructuredContentForNote(ZNote parentNote, String type) {
        return zStructureContentHelper.createStructuredContentForNote(parentNote, type);
    }


    /**
     * The tag is only built here and is not saved; the caller must persist it. It starts with a
     * count of 0.
     */
    public ZTag createTag(String tagName) {
        ZTag zTag = new ZTag();
        zTag.setLabel(tagName);
        zTag.setCreatedDate(new Date());
        zTag.setModifiedDate(new Date());
        zTag.setConstructiveSyncStatus(8004);
        zTag.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        zTag.setCount(0);
        return zTag;
    }


    /**
     * Builds an unsaved resource with file and thumbnail paths. The name is generated twice, and
     * only the second value is used for the file name and folders.
     */
    public ZResource createTemporaryResource(ZNote note) {
        ZResource zResource = new ZResource();
        zResource.setName(StorageUtils.getFileName());
        zResource.setConstructiveSyncStatus(2);
        zResource.setStatus(8002);
        zResource.setZNote(note);
        zResource.setNoteName(note.getName());
        zResource.setName(StorageUtils.getFileName());
        zResource.setFileName(zResource.getName() + "." + ZResource.getExtension(zResource.getMimeType()));

        StorageUtils instance = StorageUtils.getInstance();
        File resFile = instance.getResourceFile(note.getName(), zResource.getName(), zResource.getFileName());
        String fileName = zResource.getFileName();
        // The file name was built with a "." above, so lastIndexOf always finds one here.
        String fileNameWithOutExt = fileName.substring(0, fileName.lastIndexOf("."));
        File thumbFile = instance.getResourceFile(note.getName(), zResource.getName(), fileNameWithOutExt + "_thumb" + "." + StorageUtils.getExtensionFromPath(zResource.getFileName()));
        zResource.setPath(resFile.getAbsolutePath());
        zResource.setPreviewPath(thumbFile.getAbsolutePath());
        return zResource;
    }


    public void createYetToKnowTypeTemplate() {
        typeTemplateHelper.createYetToKnowTypeTemplate();
    }


    public void deleteAllPlans(){
        // Runs under this helper's lock. The returned cursor is closed so the raw query does not
        // leak it.
        synchronized (this){
            Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.deleteAllPlans());
            if(cursor != null){
                cursor.close();
            }
        }
    }


    public void deleteAllTodo(Long note_id) {
        // The id is concatenated into the SQL. A null id gives "= null", which matches no rows.
        executeSQL("DELETE FROM ZTODO WHERE " + ZTodoDao.Properties.NOTE_ID.columnName + " = " + note_id);
    }


    public void deleteDriveBackupItem(GDriveBackupItem backupItem) {
        gDriveHelper.deleteDriveBackupItem(backupItem);
    }


    public void deleteFeatureMetaAndLimits(Long zohoStoreId, String feature){
        getPaidPlanHelper().deleteFeatureMetaAndLimits(zohoStoreId, feature);
    }


    /**
     * Deletes only view proxy rows whose model type is 2. Failures are logged and swallowed.
     */
    public void deleteGroupItemInViewPorxyPojo() {
        try {
            executeSQL("DELETE FROM ZVIEWPROXYPOJO WHERE " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + " = 2");
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void deleteGuestVersionById(long versionId){
        try{
            // Failures are logged and swallowed, so callers cannot tell whether any row was
            // deleted.
            executeSQL("DELETE FROM " + GuestVersionDao.TABLENAME + " WHERE " + GuestVersionDao.Properties.ID.columnName + " = " + versionId);
        }catch (Exception e){
            Log.logException(e);
        }
    }


    public void deleteGuestVersionResourcesByGuestVersionId(long guestVersionId){
        try{
            executeSQL("DELETE FROM " + GuestVersionResourceDao.TABLENAME + " WHERE " + GuestVersionResourceDao.Properties.VERSION_ID.columnName + " = " + guestVersionId);
        }catch (Exception e){
            Log.logException(e);
        }
    }


    public void deleteKeyPairById(Long id){
        executeSQL(ZQueryHelper.INSTANCE.deleteKeyPairById(id));
    }


    /**
     * A null note is logged and ignored.
     */
    public void deleteNote(ZNote zNote) {
        if (zNote == null) {
            Log.e("deleteNote", "Note is null");
            return;
        }
        PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(this);
        // Notes shared by this user, directly or through a parent, are unshared before being
        // trashed.
        if (shareDataHelper.isNoteOrParentSharedByMe(zNote.getId())) {
            shareDataHelper.unShareSentNote(zNote);
            zNote.setDirty(true);
        }
        // The note is reloaded from the database before the trash fields are set, so the save
        // writes the stored state plus the trash change.
        refreshNote(zNote);
        zNote.setTrashed(true);
        zNote.setStatusChangedTime(new Date());
        zNote.setDestructiveSyncStatus(6);
        saveNote(zNote);
        // Local files are released only after the trashed state has been saved.
        releaseTrashedNoteLocalResources(zNote);
    }


    public void deleteNoteBook(ZNotebook zNotebook) {

        // Notes in the notebook are unshared before the notebook itself is trashed.
        new PrivateShareDataHelper(this).unShareNotesInNotebook(zNotebook.getId());

        refreshNotebook(zNotebook);
        zNotebook.setTrashed(true);
        zNotebook.setStatusChangedTime(new Date());
        zNotebook.setDestructiveSyncStatus(6);
        saveNoteBook(zNotebook);
    }


    public void deleteNoteBookCover(ZCover zCover) {
        zCover.setTrashed(true);
        zCover.setDestructiveSyncStatus(10);
        saveCover(zCover);
    }


    public void deleteNoteFromMultiSelect(ZNote note) {

        PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(this);
        if (shareDataHelper.isNoteOrParentSharedByMe(note.getId())) {
            shareDataHelper.unShareSentNote(note);
            note.setDirty(true);
        }

        // The note is moved into a new, already-trashed group of its own. Its previous group is
        // kept in prevnotegroup so it can be restored.
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setDestructiveSyncStatus(6);
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setZNotebook(note.getZNotebook());
        zNoteGroup.setTrashed(true);
        zNoteGroup.setStatusChangedTime(new Date());
        zNoteGroup.setRemoved(false);

        ZNoteGroup prevNoteGrp = note.getZNoteGroup();
        refreshNoteGroup(prevNoteGrp);
        note.setPrevnotegroup(prevNoteGrp);
        note.setTrashed(true);
        note.setStatusChangedTime(new Date());
        note.setDestructiveSyncStatus(6);
        note.setZNoteGroup(zNoteGroup);
        setOrderNoteGroup(zNoteGroup);
        // This saves without touching the last-modified date, unlike deleteNote.
        setOrderNSaveNoteWithoutLM(note);
        releaseTrashedNoteLocalResources(note);
    }


    public void deleteNoteFromWatch(ZNote note) {
        // The note is ungrouped first, so the group deleted afterwards is the note's own group and
        // not a shared one.
        unGroupNote(note, true);
        deleteNote(note);
        deleteNoteGroup(note.getZNoteGroup());
    }


    public void deleteNoteGroup(ZNoteGroup noteGroup) {
        ZNoteDataHelperExtensionKt.deleteNoteGroupExt(this, noteGroup);
    }


    public void deleteNoteTrash(ZNote note) {
        // For a guest, the note's folder and its row are removed at once. Otherwise the note is
        // only flagged as removed, its folder is queued as garbage, and the row stays.
        if(getAccountUtil().isGuest()){
            String notesDir =  getStorageUtils().getStoragePath() + File.separator + note.getName();
            StaticUtils.Companion.deleteDirectory(notesDir);
            DaoSession daoSession = getDao();
            // With no session or DAO, the folder has already been deleted but the row is left in
            // place.
            if (daoSession == null) {
                return;
            }
            AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
            if (zNoteDao == null) {
                return;
            }
            zNoteDao.delete(note);
        }else {
            note.setRemoved(true);
            note.setDestructiveSyncStatus(10);
            String notesDir = getStorageUtils().getNotesDir(note.getName());
            zAppDataHelper.putInGarbage(notesDir);
            saveNote(note);
        }
    }


    public void deleteNoteTypeTemplate(ZNoteTypeTemplate zNoteTypeTemplate) {
        // A null template, a missing session or a missing DAO is a silent no-op. Failures are
        // logged and not rethrown.
        synchronized (this) {
            if(zNoteTypeTemplate == null){
                return;
            }

            try {
                DaoSession daoSession = getDao();
                if (daoSession == null) {
                    return;
                }
                AbstractDao<ZNoteTypeTemplate, Long> zNoteTypeTemplateDao = daoSession.getZNoteTypeTemplateDao();
                if (zNoteTypeTemplateDao == null) {
                    return;
                }
                zNoteTypeTemplateDao.delete(zNoteTypeTemplate);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }


    /**
     * Same as deleteNote, except the destructive sync status is left as it is and local resources
     * are kept.
     */
    public void deleteNoteWithoutDestructiveStatus(ZNote zNote) {
        PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(this);
        if (shareDataHelper.isNoteOrParentSharedByMe(zNote.getId())) {
            shareDataHelper.unShareSentNote(zNote);
            zNote.setDirty(true);
        }
        refreshNote(zNote);
        zNote.setTrashed(true);
        zNote.setStatusChangedTime(new Date());
        saveNote(zNote);
    }


    public void deletePivotForStrutureId(Long structureId) {
        executeSQL("DELETE FROM ZSTRUCTURED_CONTENT_PIVOT WHERE " + ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName + " = " + structureId);
    }


    public void deletePlanByZohoStoreId(String zohoStoreId){
        getPaidPlanHelper().deletePlanByZohoStoreId(zohoStoreId);
    }


    public void deleteResource(ZResource resource) {
        if(resource == null){
            return;
        }
        // A guest who saves versions keeps an active resource's row, flagged as removed. Other
        // guest resources are removed outright. Non-guests always get the removed flag only.
        if (getAccountUtil().isGuest()) {
            if(userPreferences.isSaveGuestVersions() && isGuestResourceActive(resource)){
                resource.setRemoved(true);
                saveResource(resource);
            }else {
                removeResource(resource);
            }
        } else {
            resource.setRemoved(true);
            saveResource(resource);
        }
    }


    public void deleteStructureContent(ZStructuredContent structureContent) {
        // Pivots are deleted first so that none is left pointing at the deleted content.
        List<ZStructuredContentPivot> pivots = getStructuredContentPivotForStructureContent(structureContent.getId());
        for (ZStructuredContentPivot pivot : pivots) {
            deleteStructureContentPivot(pivot);
        }
        getDao().getzStructuredContentDao().delete(structureContent);
    }


    public void deleteSyncCapsuleByTypeAndId(int type, long id){
        executeSQL(ZQueryHelper.INSTANCE.deleteSyncCapsuleByTypeAndId(type, id));
    }


    public void deleteSyncedGDriveItem(final ZSyncCapsule syncCapsule) {
        gDriveHelper.deleteSyncedGDriveItem(syncCapsule);
    }


    public void deleteTag(ZTag tag) {
        dissociateTagFromAll(tag);
        tag.setRemoved(true);
        tag.setDestructiveSyncStatus(10);
        saveTag(tag);
    }


    public void dirtyAllNotegroups() {
        try {
            String sqlQuery = "UPDATE ZNOTE_GROUP SET " + ZNoteGroupDao.Properties.DIRTY.columnName + " = 1";
            executeSQL(sqlQuery);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void dirtyAllNotes() {
        try {
            String sqlQuery = "UPDATE ZNOTE SET " + ZNoteDao.Properties.DIRTY.columnName + " = 1";
            executeSQL(sqlQuery);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * Only note groups whose CREATED_BY column equals 1 are marked dirty. Other groups keep their
     * current DIRTY value.
     */
    public void dirtyNoteGroupCreatedByUser() {
        try {
            String rawSql = "UPDATE ZNOTE_GROUP SET " + ZNoteGroupDao.Properties.DIRTY.columnName + " = 1 " +
                            "WHERE " + ZNoteGroupDao.Properties.CREATED_BY.columnName + " = 1";
            executeSQL(rawSql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * Deletes only lookup rows whose constructive sync status is 19 and whose MODEL_ID equals the
     * given id. No MODEL_TYPE filter is applied, so matching rows of every model type are removed.
     */
    public void dissociateAllSyncedAssociations(long userId) {
        StringBuilder rawQueryBuilder = new StringBuilder();
        rawQueryBuilder.append("DELETE FROM ZTAGLOOKUP WHERE ");
        rawQueryBuilder.append(ZTagLookupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName);
        rawQueryBuilder.append(" =  19  AND ");
        rawQueryBuilder.append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" = ").append(userId);
        executeSQL(rawQueryBuilder.toString());
    }


    /**
     * Deletes the note group's tag lookups (model type 3) first and then reads the tags for that
     * same group. Because the rows are already gone, the loop below only decrements tags that
     * getTagsListForModelTypeAndId still returns after the delete.
     */
    public void dissociateAllTagsFromNoteGroup(long noteGroupId) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("DELETE FROM ZTAGLOOKUP");
        queryBuilder.append(" ");
        queryBuilder.append("WHERE ").append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" = ").append(noteGroupId);
        queryBuilder.append(" ");
        queryBuilder.append("AND ").append(ZTagLookupDao.Properties.MODEL_TYPE.columnName).append(" = 3");
        String query = queryBuilder.toString();
        executeSQL(query);

        // Runs after the DELETE above, so this list reflects the lookup table without this group's
        // rows.
        List<ZTag> tagsListForModelTypeAndId = getTagsListForModelTypeAndId(3, noteGroupId);
        for(ZTag tag : tagsListForModelTypeAndId){
            decrementTagAssociationCount(tag.getId());
        }
    }


    /**
     * Same order as dissociateAllTagsFromNoteGroup, for notebooks (model type 2). The tag list is
     * fetched after the lookup rows are deleted.
     */
    public void dissociateAllTagsFromNotebook(long notebookId) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("DELETE FROM ZTAGLOOKUP");
        queryBuilder.append(" ");
        queryBuilder.append("WHERE ").append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" = ").append(notebookId);
        queryBuilder.append(" ");
        queryBuilder.append("AND ").append(ZTagLookupDao.Properties.MODEL_TYPE.columnName).append(" = 2");
        String query = queryBuilder.toString();
        executeSQL(query);

        List<ZTag> tagsListForModelTypeAndId = getTagsListForModelTypeAndId(2, notebookId);
        for(ZTag tag : tagsListForModelTypeAndId){
            decrementTagAssociationCount(tag.getId());
        }
    }


    /**
     * Unlike the note group and notebook variants, this does not delete lookup rows. It marks
     * every lookup of the tag with destructive sync status 8004 across all model types, and no
     * association count is decremented here.
     */
    public void dissociateTagFromAll(ZTag tag) {
        executeSQL("UPDATE ZTAGLOOKUP" +
                " SET " + ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName + " = 8004" +
                " WHERE " + ZTagLookupDao.Properties.TAG_ID.columnName + " = " + tag.getId());
    }


    /**
     * Note associations (model type 1) are soft-detached with status 8004 rather than deleted. The
     * tag's association count is then decremented once, and the note's view and search data are
     * refreshed asynchronously.
     */
    public void dissociateTagFromNote(long tagId, long noteId) {
        String sqlQuery = "UPDATE ZTAGLOOKUP" +
                " SET " + ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName + " = 8004" +
                " WHERE " + ZTagLookupDao.Properties.TAG_ID.columnName + " = " + tagId +
                " AND " + ZTagLookupDao.Properties.MODEL_ID.columnName + " = " + noteId +
                " AND " + ZTagLookupDao.Properties.MODEL_TYPE.columnName + " = 1";
        executeSQL(sqlQuery);
        // Decrements exactly once per call, even when the UPDATE matched no row, for example when
        // the tag was never on this note.
        decrementTagAssociationCount(tagId);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, getNoteForId(noteId));
    }


    /**
     * Note group associations are hard-deleted, not marked 8004, and the count is decremented once
     * per call whether or not a row existed.
     */
    public void dissociateTagFromNoteGroup(long noteGroupId, long tagId) {
        String query = "DELETE FROM ZTAGLOOKUP" +
                " WHERE " + ZTagLookupDao.Properties.TAG_ID.columnName + " = " + tagId +
                " AND " + ZTagLookupDao.Properties.MODEL_ID.columnName + " = " + noteGroupId +
                " AND " + ZTagLookupDao.Properties.MODEL_TYPE.columnName + " = 3";
        executeSQL(query);
        decrementTagAssociationCount(tagId);
    }


    /**
     * Same as dissociateTagFromNoteGroup but for notebooks, and here a failure is logged and
     * swallowed. If executeSQL fails internally it returns false without throwing, so the
     * decrement still runs.
     */
    public void dissociateTagFromNotebook(long notebookId, long tagId) {
        try {
            executeSQL("DELETE FROM ZTAGLOOKUP" +
                    " WHERE " + ZTagLookupDao.Properties.TAG_ID.columnName + " = " + tagId +
                    " AND " + ZTagLookupDao.Properties.MODEL_ID.columnName + " = " + notebookId +
                    " AND " + ZTagLookupDao.Properties.MODEL_TYPE.columnName + " = 2");
            decrementTagAssociationCount(tagId);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * Returns null for an empty or null sql, a missing session or database, or any exception.
     * Callers must handle null and close the returned cursor.
     */
    public Cursor executeRawSQL(String sql) {
        try {
            // The lock only covers opening the query. Rows are read from the cursor after the lock
            // has been released.
            synchronized (this) {
                if (!TextUtils.isEmpty(sql)) {
                    AbstractDaoSession abstractDaoSession = getDaoSession();
                    if (abstractDaoSession == null) {
                        return null;
                    }
                    Database db = abstractDaoSession.getDatabase();
                    if (db == null) {
                        return null;
                    }
                    return db.rawQuery(sql, null);
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }


    /**
     * Generic method to execute the sql on greendao.
     *
     * @param sql sql
     * @return true on executed or false.
     */
    public boolean executeSQL(String sql) {
        try {
            synchronized (this) {
                if (!TextUtils.isEmpty(sql)) {
                    AbstractDaoSession abstractDaoSession = getDaoSession();
                    if (abstractDaoSession == null) {
                        return false;
                    }
                    Database db = abstractDaoSession.getDatabase();
                    if (db == null) {
                        return false;
                    }
                    db.execSQL(sql);
                    return true;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }


    // flushes garbage files those are marked for deletion.
    public int flushQueuedGarbage() {
        try {
            List<ZGarbage> queuedGarbageList = zAppDataHelper.getAllGarbages();
            if (queuedGarbageList == null || queuedGarbageList.isEmpty()) {
                Log.d("RESOURCE_CLEANUP", "queued garbage flush skipped reason=empty queuedCount=0");
                return 0;
            }
            int flushedCount = 0;
            int failedCount = 0;
            long deletedBytes = 0L;
            for (ZGarbage queuedGarbage : queuedGarbageList) {
                if (queuedGarbage != null && !TextUtils.isEmpty(queuedGarbage.getPath())) {
                    File file = new File(queuedGarbage.getPath());
                    // Type, existence and size are captured before deleting because afterwards the
                    // file may no longer be readable.
                    boolean wasDirectory = file.isDirectory();
                    boolean existsBeforeDelete = file.exists();
                    long fileSizeBeforeDelete = getFileOrDirectorySize(file);
                    if (wasDirectory) {
                        getStorageUtils().deleteDir(queuedGarbage.getPath());
                    } else {
                        getStorageUtils().deleteFile(queuedGarbage.getPath());
                    }
                    // A path that was already absent counts as flushed. Its size, whatever
                    // getFileOrDirectorySize reports for a missing file, is still added to the
                    // byte total.
                    if (!existsBeforeDelete || !file.exists()) {
                        flushedCount++;
                        deletedBytes += fileSizeBeforeDelete;
                    } else {
                        failedCount++;
                        Log.d("RESOURCE_CLEANUP", "queued garbage delete failed path=" + queuedGarbage.getPath() +
                                " isDirectory=" + wasDirectory);
                    }
                    zAppDataHelper.removeGarbage(queuedGarbage);
                } else if (queuedGarbage != null) {
                    zAppDataHelper.removeGarbage(queuedGarbage);
                    flushedCount++;
                }
            }
            Log.d("RESOURCE_CLEANUP", "queued garbage flush finished" +
                    " queuedCount=" + queuedGarbageList.size() +
                    " deletedCount=" + flushedCount +
                    " failedCount=" + failedCount +
                    " bytesDeleted=" + deletedBytes);
            // Reported as a partial failure when even one file survived. For example, 10 queued
            // entries with 2 survivors returns 2.
            logResourceCleanupMics("GARBAGE_FLUSH", failedCount > 0 ? "PARTIAL_FAILURE" : "SUCCESS");
            return failedCount;
        } catch (Exception e) {
            logResourceCleanupMics("GARBAGE_FLUSH", "FAILURE");
            Log.logException(e);
            return 1;
        }
    }


    public String formatLocalResourceSizeForLog(long sizeInMb) {
        return formatOverallLocalResourceSizeForLog(sizeInMb);
    }


    /**
     * Returns the decoded bitmap even if writing the cache file fails, and returns null if the
     * source is missing or decoding fails. Signing notes are cached as PNG, other notes through
     * writeImage.
     */
    public Bitmap generateThumbImage(File sourceImgFile, File cacheFile, int width, int height, boolean isSigningNote, boolean optimize) {
        Bitmap bitmap = null;
        try {
            if (sourceImgFile.exists()) {
                bitmap = ImageUtil.decodeBitmapFromPath(sourceImgFile.getAbsolutePath(), width, height, false, optimize);

                if (bitmap != null) {
                    if(isSigningNote) {
                        getStorageUtils().writePngImage(cacheFile, bitmap);
                    } else {
                        getStorageUtils().writeImage(cacheFile, bitmap);
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return bitmap;
    }


    public List getActionConflictedNoteGroups() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }
        AbstractDao<ZNoteGroup, Long> dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList();
        }
        QueryBuilder<ZNoteGroup> queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNoteGroupDao.Properties.REMOVED.eq(false),
                ZNoteGroupDao.Properties.TRASHED.eq(false),
                ZNoteGroupDao.Properties.ACTION_CONFLICT.eq(true)));
        // Newest modified first. The same filter (not removed, not trashed, conflicted) is
        // repeated for notebooks and notes below.
        queryBuilder.orderDesc(ZNoteGroupDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }


    public List getActionConflictedNotebook() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }
        AbstractDao<ZNotebook, Long> dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList();
        }
        QueryBuilder<ZNotebook> queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNotebookDao.Properties.REMOVED.eq(false),
                ZNotebookDao.Properties.TRASHED.eq(false),
                ZNotebookDao.Properties.ACTION_CONFLICT.eq(true)));
        queryBuilder.orderDesc(ZNotebookDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }


    public List getActionConflictedNotes() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }
        AbstractDao<ZNote, Long> dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList();
        }
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.ACTION_CONFLICT.eq(true)));
        queryBuilder.orderDesc(ZNoteDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }


    /**
     * to get all the child groups of the note group ids that are passed
     * @return list of ZNotegroup
     */
    public ArrayList<ZNoteGroup> getAllChildGroups(ArrayList<Long> noteGroupIds, String date) {
        if (noteGroupIds == null || noteGroupIds.size() <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao modelDao = daoSession.getZNoteGroupDao();
        if (modelDao == null) {
            return new ArrayList<>();
        }
        return (ArrayList<ZNoteGroup>) modelDao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getAllChildGroups(noteGroupIds, date)));
    }


    /**
     * Returns the custom (non-stock) covers that are not trashed.
     * @return List of ZCover objects.
     */
    public List<ZCover> getAllCustomCovers() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZCover, Long> dao = daoSession.getZCoverDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZCover> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZCoverDao.Properties.STOCK.eq(false), ZCoverDao.Properties.TRASHED.eq(false));
        return queryBuilder.list();
    }


    /**
     * Return mixed-format notes that are not removed and have smart content available,
     * sorted by the user's note sort preference.
     */
    public List<ZNote> getAllFlightCards() {
        // The template lookup for "note/mixed" must return a non-null value, otherwise getId
        // throws.
        ArrayList<ZNote> flightCardList = new ArrayList<>();
        if (getDao() == null) {
            return flightCardList;
        }
        AbstractDao<ZNote, Long> dao = getDao().getZNoteDao();
        if (dao == null) {
            return flightCardList;
        }

        WhereCondition whereCondition = dao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(0),
                ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(getZNoteTypeTemplate("note/mixed").getId()),
                ZNoteDao.Properties.IS_SMART_CONTENT_AVAILABLE.eq(1));
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(whereCondition);
        int sortBy = userPreferences.getNoteSortBy();
        Property sortByProperty = getNoteSortingProperty(sortBy);
        // Direction and column both come from the user's note sort preference.
        if (isSortByAscOrder(sortBy)) {
            queryBuilder.orderAsc(sortByProperty);
        } else {
            queryBuilder.orderDesc(sortByProperty);
        }
        return queryBuilder.list();
    }


    public List<GuestVersion> getAllGuestVersions() {
        return guestVersionHelper.getAllGuestVersions();
    }


    /**
     * Matches on the three listed MIME strings only, exact and case-sensitive. Unlike the other
     * queries, this method does not null-check the session or DAO.
     */
    public List<ZResource> getAllImagesResources() {
        List<ZResource> sourceZImages = new ArrayList<>();

        WhereCondition where = getDao().getZResourceDao().queryBuilder().or(ZResourceDao.Properties.MIME_TYPE.eq("image/jpeg"),
                ZResourceDao.Properties.MIME_TYPE.eq("image/png"),
                ZResourceDao.Properties.MIME_TYPE.eq("image/jpg"));

        QueryBuilder<ZResource> zResourceQueryBuilder = getDao().getZResourceDao().queryBuilder();
        zResourceQueryBuilder.where(where);

        sourceZImages = zResourceQueryBuilder.list();

        return sourceZImages;
    }


    public List<ZKeyStore> getAllKeyStore() {
        return zKeyStoreHelper.getAllKeyStore();
    }


    /**
     * Returns all covers that are not trashed, ordered by name descending.
     * @return list of ZCover objects.
     */
    public List<ZCover> getAllNoteBookCovers() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZCover, Long> dao = daoSession.getZCoverDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZCover> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZCoverDao.Properties.TRASHED.eq(false));
        queryBuilder.orderDesc(ZCoverDao.Properties.NAME);
        return queryBuilder.list();
    }


    /**
     * Returns the notebook covers ordered as premium, custom and then stock covers.
     * @return list of ZCover objects.
     */
    public List<ZCover> getAllNoteBookCoversOrdered() {
        ArrayList<ZCover> notebookCoversList = new ArrayList<>();

        // premium covers
        notebookCoversList.addAll(getPremiumNoteBookCovers());
        // custom covers
        notebookCoversList.addAll(getCustomNoteBookCovers());
        // stock covers
        notebookCoversList.addAll(getStockNoteBookCovers());

        return notebookCoversList;
    }


    public List<ZNotebook> getAllNoteBooks() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZNotebook, Long> dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNotebook> queryBuilder = dao.queryBuilder();
        queryBuilder.orderDesc(ZNotebookDao.Properties.SORT_ORDER);
        return queryBuilder.list();
    }


    /**
     * Includes trashed and removed groups, and has no null check on the session.
     */
    public List<ZNoteGroup> getAllNoteGroups() {
        return getDao().getZNoteGroupDao().loadAll();
    }


    /**
     * to get all the note groups of the notebook id that is passed
     * @return list of ZNotegroup
     */
    public ArrayList<ZNoteGroup> getAllNoteGroupsByBookId(long bookId, String date) {
        if (bookId <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao modelDao = daoSession.getZNoteGroupDao();
        if (modelDao == null) {
            return new ArrayList<>();
        }
        return (ArrayList<ZNoteGroup>) modelDao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getAllNoteGroupsByBookId(bookId, date)));
    }


    /**
     * Passes -1 as the second argument of the overload.
     */
    public List<ZNotebook> getAllNotebooks(String order) {
        return getAllNotebooks(order, -1);
    }


    /**
     * This would return the list of notegroups under a notebook.
     * @param notebookId notebook id
     * @return list of ZNoteGroup under this notebook
     */
    public List<ZNoteGroup> getAllNotegroups(long notebookId) {
        if (notebookId <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZNoteGroup, Long> dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNoteGroup> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(notebookId));
        return queryBuilder.list();
    }


    /**
     * Inner joins on both notebook and note group. Notes whose notebook or group is trashed or
     * removed are excluded, and so are notes whose notebook or group row is missing.
     */
    public List<ZNote> getAllNotes() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZNote, Long> dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.REMOVED.eq(false)));
        queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                .where(ZNotebookDao.Properties.TRASHED.eq(false),
                        ZNotebookDao.Properties.REMOVED.eq(false));

        queryBuilder.join(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID)
                .where(ZNoteGroupDao.Properties.TRASHED.eq(false),
                        ZNoteGroupDao.Properties.REMOVED.eq(false));
        queryBuilder.orderDesc(ZNoteDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }


    public int getAllNotesCount() {
        int count = 0;
        try {
            // Raw queries on this helper are serialized on the instance lock. Any exception yields
            // a count of 0.
            synchronized (this) {
                StringBuilder query = new StringBuilder();
                query.append("SELECT COUNT(*)");
                // Counts active notes, where status is '0' and model type is '1'. Notes whose
                // model id appears in SHARED_LOOK_UP with a real sharer are excluded, so notes
                // shared with this user by others are not counted. A sharer id of '-1' is treated
                // like no sharer.
                query.append(" FROM ").append("ZVIEWPROXYPOJO").append(" ZVP")
                        .append(" WHERE ").append(" ZVP.")
                        .append(ZViewProxyPojoDao.Properties.STATUS.columnName)
                        .append(" = ").append("'0'")
                        .append(" AND ").append("ZVP.")
                        .append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)
                        .append(" = ")
                        .append("'").append("1").append("'")
                        .append(" AND ").append("MODEL_ID")
                        .append(" NOT IN ")
                        .append("(")
                        .append("SELECT ").append("MODEL_ID")
                        .append(" from ").append("SHARED_LOOK_UP")
                        .append(" WHERE ").append("SHARED_BY_USER_ID").append(" IS NOT NULL")
                        .append(" AND ").append("SHARED_BY_USER_ID")
                        .append(" != '").append("-1").append("'")
                        .append(")");
                Cursor cursor = executeRawSQL(query.toString());
                count = getCountValue(cursor);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return count;
    }


    /**
     * Returns the newest notes for one home screen widget, filtered by the notebook that widget is
     * bound to. The list is empty when no DAO session is available.
     */
    public List<ZNote> getAllNotesForWidget(int widgetId) {
        List<ZNote> noteList = new ArrayList<>();
        if (getDao() != null && getDao().getZNoteDao() != null) {
            WhereCondition whereCondition = getNotesWhereConditionWidget();
            QueryBuilder<ZNote> zNoteQueryBuilder = getDao().getZNoteDao().queryBuilder();
            zNoteQueryBuilder.where(whereCondition);
            getNotebookQuery(zNoteQueryBuilder, widgetId);
            Join join = zNoteQueryBuilder.join(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID);
            // Notes whose group is trashed or removed are left out through the join on the note
            // group.
            join.where(ZNoteGroupDao.Properties.TRASHED.eq(false), ZNoteGroupDao.Properties.REMOVED.eq(false));

            long notebookIdBasedOnWidgetId = appPreferences.getNotebookIdBasedOnWidgetId(widgetId);
            int sortBy;
            if (notebookIdBasedOnWidgetId == NoteConstants.WIDGET_FAVOURITES
                    || notebookIdBasedOnWidgetId == NoteConstants.WIDGET_ALL_NOTES) {
                sortBy = userPreferences.getNoteSortBy();
            } else {
                sortBy = userPreferences.getNoteSortBy();
            }
            // Sort option 6 is treated as option 3 for the widget list.
            if (sortBy == 6) sortBy = 3;
            Property sortProperty = getNoteSortingProperty(sortBy);
            // The widget shows at most 20 notes. The limit is applied before the ordering, but
            // both only take effect when list() runs the query.
            zNoteQueryBuilder.limit(20);
            if (isSortByAscOrder(sortBy)) {
                zNoteQueryBuilder.orderAsc(sortProperty);
            } else zNoteQueryBuilder.orderDesc(sortProperty);
            noteList = zNoteQueryBuilder.list();
        }
        return noteList;
    }


    public List<ZNote> getAllNotesNotAssociateWithNotegroup() {
        // The cursor is closed by loadDeepAllAndCloseCursor only on the path that reaches it. The
        // early returns for a missing session or DAO leave it open.
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getAllNotesNotAssociateWithNotegroup());
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNoteDao zNoteDao = daoSession.getZNoteDao();
            if (zNoteDao != null) {
                return zNoteDao.loadDeepAllAndCloseCursor(cursor);
            } else {
                return new ArrayList<>();
            }
        }
        return new ArrayList<ZNote>();
    }


    /**
     * A null template returns an empty list instead of matching notes with no template.
     */
    public List<ZNote> getAllNotesOfType(ZNoteTypeTemplate zNoteTypeTemplate) {
        if (zNoteTypeTemplate != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            AbstractDao abstractDao = daoSession.getZNoteDao();
            if (abstractDao == null) {
                return new ArrayList<>();
            }
            QueryBuilder queryBuilder = abstractDao.queryBuilder();
            queryBuilder.where(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(zNoteTypeTemplate.getId()));
            return queryBuilder.list();
        }
        return new ArrayList<>();
    }


    public List<ZStructuredContent> getAllOCRContent() {
        List<ZStructuredContent> zStructuredContentList = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return zStructuredContentList;
        }
        AbstractDao abstractDao = daoSession.getzStructuredContentDao();
        if (abstractDao == null) {
            return zStructuredContentList;
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        // Only structured content of type OCR_HTML is returned.
        queryBuilder.where(ZStructuredContentDao.Properties.STRUCTURE_TYPE.eq("OCR_HTML"));
        return queryBuilder.list();
    }


    public List<ZNotebook> getAllOwnAndSharedNotebooks() {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getAllOwnAndSharedNotebooks());
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNotebookDao zNotebookDao = daoSession.getZNotebookDao();
            if (zNotebookDao == null) {
                return new ArrayList<>();
            }
            // Loads notebooks together with their related entities in one pass and closes the
            // cursor.
            return zNotebookDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }


    /**
     * Same as the method above, but the query leaves out the notebook with the given id.
     */
    public List<ZNotebook> getAllOwnAndSharedNotebooksExcept(long id) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getAllOwnAndSharedNotebooksExcept(id));
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNotebookDao zNotebookDao = daoSession.getZNotebookDao();
            if (zNotebookDao == null) {
                return new ArrayList<>();
            }
            return zNotebookDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }


    /*
     * @Desc :        Method to retrieve all plans.
     * */

    public List<PaidPlan> getAllPlans() {
        return getPaidPlanHelper().getAllPlans();
    }


    /*
     * @Desc :        Method to retrieve all reminders whose MODEL_TYPE is note.
     * */
    public List<ZReminder> getAllReminderForNotes() {
        // Builds reminders by hand from a raw cursor rather than through the DAO. The result is
        // empty when the session or database is unavailable.
        AbstractDaoSession abstractDaoSession = getDao();
        if (abstractDaoSession == null) {
            return new ArrayList<>();
        }
        Database db = abstractDaoSession.getDatabase();
        if (db == null) {
            return new ArrayList<>();
        }
        StringBuilder query = new StringBuilder();
        // A model type of '1' selects reminders attached to notes.
        query.append("SELECT * FROM ZREMINDER WHERE ")
                .append(ZReminderDao.Properties.MODEL_TYPE.columnName)
                .append(" = ").append("'1'");

        // Columns are read by name with getColumnIndexOrThrow, so a renamed or missing column
        // throws instead of silently reading the wrong value. Boolean columns are stored as
        // integers, where 1 means true.
        synchronized (this) {
            Cursor cursor = db.rawQuery(query.toString(), null);
            if (cursor != null) {
                List<ZReminder> zReminders = new ArrayList<>();
                ZReminder zReminder;
                while (cursor.moveToNext()) {
                    zReminder = new ZReminder(
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.ID.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMOTE_ID.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.TYPE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_VALUE.columnName)),
                            new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMINDER_TIME.columnName))),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.LATITUDE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.LONGITUDE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CITY.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMOVED.columnName)) == 1,
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.NOTE_ID.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.TODO_ID.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.STATUS.columnName)),
                            new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CREATED_DATE.columnName))),
                            new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODIFIED_DATE.columnName))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODEL_TYPE.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.READ.columnName)) == 1,
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODEL_ID.columnName)),
                            dateOrNull(cursor, ZReminderDao.Properties.RECURRENCE_START_DATE.columnName),
                            dateOrNull(cursor, ZReminderDao.Properties.RECURRENCE_END_DATE.columnName),
                            dateOrNull(cursor, ZReminderDao.Properties.RECURRENCE_NEXT_OCCURRENCE.columnName),
                            dateOrNull(cursor, ZReminderDao.Properties.COMPLETED_DUE_DATE.columnName),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.EMAIL_NOTIFICATION.columnName)) == 1
                    );
                    zReminders.add(zReminder);
                }
                cursor.close();
                return zReminders;
            }
        }
        return new ArrayList<>();
    }


    public List<ZReminder> getAllReminders() {
        List<ZReminder> reminders = new ArrayList<>();
        if (getDao() != null && getDao().getZReminderDao() != null) {
            QueryBuilder<ZReminder> reminderQueryBuilder = getDao().getZReminderDao().queryBuilder();
            reminderQueryBuilder.where(ZReminderDao.Properties.REMOVED.eq(false));
            reminders = reminderQueryBuilder.list();
        }
        return reminders;
    }


    /**
     * Orders resource rows by version, lowest first. Versions are stored as text, so numeric
     * versions are compared as numbers ("9" before "10"); a missing version sorts first, and
     * non-numeric versions fall back to text order.
     */
    private static int compareResourceVersions(ZResource first, ZResource second) {
        String firstVersion = first.getVersion();
        String secondVersion = second.getVersion();
        if (firstVersion == null || secondVersion == null) {
            return firstVersion == null ? (secondVersion == null ? 0 : -1) : 1;
        }
        try {
            return Long.compare(Long.parseLong(firstVersion.trim()), Long.parseLong(secondVersion.trim()));
        } catch (NumberFormatException e) {
            return firstVersion.compareTo(secondVersion);
        }
    }


    public List<ZResource> getAllResourcesForName(String name, long noteID) {
        QueryBuilder<ZResource> zResourceQueryBuilder = getDao().getZResourceDao().queryBuilder();
        zResourceQueryBuilder.where(ZResourceDao.Properties.NAME.eq(name), ZResourceDao.Properties.NOTE_ID.eq(noteID));
        List<ZResource> resources = zResourceQueryBuilder.list();
        //sorting of resources
        Collections.sort(resources, ZNoteDataHelper::compareResourceVersions);
        return resources;
    }


    public List<ZTag> getAllTags() {
        List<ZTag> tagList = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return tagList;
        }
        AbstractDao abstractDao = daoSession.getzTagDao();
        if (abstractDao == null) {
            return tagList;
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        // Tags are ordered alphabetically by label, and removed tags are skipped.
        queryBuilder.orderAsc(ZTagDao.Properties.LABEL);
        queryBuilder.where(ZTagDao.Properties.REMOVED.eq(false));
        return queryBuilder.list();
    }


    public List<ZTag> getAllTagsForPopup() {
        List<ZTag> tagList = new ArrayList<>();
        DaoSession daoSession = getDao();
        QueryBuilder queryBuilder = daoSession.getzTagDao().queryBuilder();
        // The popup shows the five most used tags, ordered by count from highest to lowest.
        queryBuilder.limit(5);
        queryBuilder.orderDesc(ZTagDao.Properties.COUNT);
        queryBuilder.where(ZTagDao.Properties.REMOVED.eq(false));
        tagList = queryBuilder.list();
        return tagList;
    }


    public List<ZWhiteBoard> getAllWhiteBoards(int limit, int offset, FilterModel filterModel) {
        return zWhiteBoardDBHelper.getAllWhiteBoards(limit, offset, filterModel);
    }


    public List<ZNoteTypeTemplate> getAllZNoteTypeTemplate() {
        return typeTemplateHelper.getAllZNoteTypeTemplate();
    }


    /**
     * Builds the XML fragment that represents an audio resource inside note content.
     */
    public String getAudioZContent(ZResource zResource, GuestVersion guestVersion) {

        // Null or inactive resources produce an empty string, so callers can append the result
        // without checks.
        if (zResource == null) {
            return "";
        }
        if (!zResource.isActive()) {
            return "";
        }
        // A resource with no remote id, outside a guest version, is serialized as an audio marker
        // instead of a full audio element. The marker holds only duration, local name and mime
        // type.
        if (TextUtils.isEmpty(zResource.getRemoteId()) && guestVersion == null) {
            ZAudioMarker audioMarker = new ZAudioMarker();
            audioMarker.setDuration(zResource.getMediaDuration());
            audioMarker.setResource_id(zResource.getName());
            audioMarker.setType(zResource.getMimeType());
            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(audioMarker, writer);
            } catch (Exception e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
            // If serialization throws, whatever was written so far is returned, which may be an
            // empty string.
            return String.valueOf(writer.getBuffer());
        } else {
            ZAudio audio = new ZAudio();
            audio.setDuration(zResource.getMediaDuration());
            // A guest version uses the local resource name as its id and also creates a guest copy
            // of the resource. Otherwise the server's remote id is used.
            if (guestVersion != null) {
                audio.setResource_id(zResource.getName());
                createGuestVersionResource(guestVersion, zResource);
            } else {
                audio.setResource_id(zResource.getRemoteId());
            }
            audio.setType(zResource.getMimeType());
            if (!TextUtils.isEmpty(zResource.getEmbedSource())) {
                audio.setSource(zResource.getEmbedSource());
            }
            // Get zSmartTranscript from the resource's structured content if available
            String zSmartTranscript = null;
            String templateId = null;
            boolean transcriptSaved = false;
            // Only a RICHTEXT_HTML structured content with a non-empty path counts as a saved
            // transcript.
            ZStructuredContent transcriptStructuredContent = getStructuredContentForResource(zResource.getId(), "RICHTEXT_HTML");
            if (transcriptStructuredContent != null && !TextUtils.isEmpty(transcriptStructuredContent.getPath())) {
                transcriptSaved = true;
            }

            try {
                // The file is read only when it exists on disk. If the path is recorded but the
                // file is gone, zSmartTranscript stays null and the plain content is used below.
                if (transcriptSaved && transcriptStructuredContent != null && !TextUtils.isEmpty(transcriptStructuredContent.getPath())) {
                    File transcriptFile = new File(transcriptStructuredContent.getPath());
                    if (transcriptFile.exists()) {
                        zSmartTranscript = StorageUtils.getInstance().readHTMLFile(transcriptStructuredContent.getPath());
                        Log.d("TRANSCRIPT_LOGS", "Got smart transcript from resource file: " + transcriptStructuredContent.getPath() + 
                                ", length: " + (zSmartTranscript != null ? zSmartTranscript.length() : 0));

                        // Read template if template file exists
                        java.io.File templateFile = new java.io.File(transcriptStructuredContent.getPath() + ".template");
                        if (templateFile.exists()) {
                            templateId = StorageUtils.getInstance().readHTMLFile(templateFile.getAbsolutePath());
                            if (templateId != null) {
                                templateId = templateId.trim();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("TRANSCRIPT_LOGS", "Error reading smart transcript file: " + e.getMessage());
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
            // A saved transcript and the plain resource content are mutually exclusive. When the
            // transcript file was read, content is cleared so the serialized audio carries only
            // the transcript.
            if (transcriptSaved && zSmartTranscript != null) {
                audio.setZSmartTranscript(zSmartTranscript);
                audio.setContent(null);
            } else {
                audio.setContent(zResource.getContent());
            }
            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(audio, writer);
            } catch (Exception e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
            String serializedAudio = String.valueOf(writer.getBuffer());
            if (transcriptSaved && zSmartTranscript != null) {
                // The stored transcript may be wrapped in content tags. Stripping them leaves only
                // the inner markup, which is then rewrapped in a zsmarttranscript element.
                String transcriptInner = zSmartTranscript
                        .replaceAll("<content>", "")
                        .replaceAll("</content>", "");
                // Matcher.quoteReplacement keeps any "$" or "\" in the transcript from being read
                // as group references by replaceFirst. For example, a transcript containing "$5"
                // would otherwise fail or lose text.
                String newTranscriptBlock = buildZSmartTranscriptOpenTag(templateId, zResource.getTemplateId())
                        + Matcher.quoteReplacement(transcriptInner)
                        + "</zsmarttranscript>";
                // The transcript is spliced in as text after serialization, so the serializer's
                // own escaped copy of the zsmarttranscript element is swapped for the raw file
                // contents with a template-aware opening tag. The (?s) flag lets the non-greedy
                // match span line breaks, and replaceFirst touches only the first such element.
                serializedAudio = serializedAudio.replaceFirst("(?s)<zsmarttranscript>.*?</zsmarttranscript>", newTranscriptBlock);
            }
            return serializedAudio;
        }


    }


    public ZAssociation getBoardAssociationByNoteId(long noteId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return null;
        }
        AbstractDao abstractDao = daoSession.getzAssociationDao();
        if (abstractDao == null) {
            return null;
        }
        // A model type of 1 restricts the association to notes. The limit of 1 keeps unique() from
        // throwing when several rows match.
        WhereCondition whereCondition = abstractDao.queryBuilder()
                .and(ZAssociationDao.Properties.MODEL_ID.eq(noteId),
                        ZAssociationDao.Properties.MODEL_TYPE.eq(1));
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(whereCondition);
        queryBuilder.limit(1);
        return (ZAssociation) queryBuilder.unique();
    }


    /**
     * Returns the local note group id for a remote id. It returns 0 for an empty id, no match, or
     * any exception.
     */
    public long getBoardIdByRemoteId(String remoteID) {
        try {
            if (!TextUtils.isEmpty(remoteID)) {
                synchronized (this) {
                    Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getBoardIdByRemoteId(remoteID));
                    if (cursor != null) {
                        // An empty result closes the cursor and falls through to return 0, so 0
                        // means no board was found for that remote id.
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            long boardId = cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteGroupDao.Properties.ID.columnName));
                            cursor.close();
                            return boardId;
                        } else {
                            cursor.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
        return 0;
    }


    public int getBookmarkNoteCount() {
        int bookmarkCount = 0;
        try {
            synchronized (this) {
                StringBuilder query = new StringBuilder();
                query.append("SELECT COUNT(*)");
                query.append(" FROM ").append("ZNOTE").append(" ZN").append(" INNER JOIN ").append("ZNOTEBOOK").
                        append(" ZNB").append(" ON ").append(" ZNB.").append(ZNotebookDao.Properties.REMOVED.columnName).append(" = ")
                        .append("'").append("0").append("'").append(" AND ").append("ZN.")
                        .append(ZNoteDao.Properties.NOTEBOOK_ID.columnName).append(" = ").append("ZNB.").append(ZNotebookDao.Properties.ID.columnName);

                Cursor cursor = executeRawSQL(query.toString());
                bookmarkCount = getCountValue(cursor);
            }
        } catch (Exception e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
        return bookmarkCount;
    }


    /**
     * Chooses the text used to sort a bookmark. It tries, in order: the name, the page name from
     * the URL, the source, then the URL without its protocol. The domain branch is reached only
     * when the name is set but the earlier steps still gave an empty string.
     */
    public String getBookmarkNoteSortingColumn(ZSmartContentBase bookmark) {
        String excerpt = "";
        if (bookmark != null) {
            if (!TextUtils.isEmpty(bookmark.getName())) {
                excerpt = bookmark.getName();
            } else {
                excerpt = StringUtil.getPageNameFromUrl(bookmark.getUrl());
            }
            if (TextUtils.isEmpty(excerpt)) {
                if (!TextUtils.isEmpty(bookmark.getSource())) {
                    excerpt = bookmark.getSource();
                } else {
                    if (TextUtils.isEmpty(bookmark.getName())) {
                        excerpt = StringUtil.getUrlWithoutProtocol(bookmark.getUrl());
                    } else {
                        excerpt = StringUtil.getDomainFromUrl(bookmark.getUrl());
                    }
                }
            }
        }
        return excerpt;
    }


    public String getCheckListTag(String checkListItem, Boolean checkListItemImp) {

        Checkbox checkbox = new Checkbox(checkListItemImp, checkListItem);
        Serializer serializer = new Persister(new AnnotationStrategy());

        StringWriter writer = new StringWriter();
        try {
            serializer.write(checkbox, writer);
        } catch (Exception e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }

        // The serialized checkbox is wrapped in a div so it forms its own block in note HTML. If
        // serialization fails, an empty div is returned.
        return "<div>" + writer.getBuffer() + "</div>";
    }




    public List<ZNote> getCheckNotesForWidget() {
        List<ZNote> zNotes = new ArrayList<>();
        if (getDao() == null) {
            return zNotes;
        }
        AbstractDao dao = (AbstractDao) getDao().getZNoteDao();
        if (dao == null) {
            return zNotes;
        }
        WhereCondition trashedConditionDefaultEQ0 = ZNoteDao.Properties.TRASHED.eq(0);
        WhereCondition removedConditionDefaultEQ0 = ZNoteDao.Properties.REMOVED.eq(0);
        WhereCondition isLockedDefaultEQ0 = ZNoteDao.Properties.IS_LOCKED.eq(0);
        // Only checklist-type notes are kept, along with the filters for not trashed, not removed
        // and not locked. A locked checklist never reaches the widget.
        WhereCondition checkTypeID = ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(getZNoteTypeTemplate("note/checklist").getId());
        WhereCondition trashedEQ0RAndRemovedEQ0Condition = getDao().getZNoteDao().queryBuilder().and(trashedConditionDefaultEQ0,
                removedConditionDefaultEQ0,
                isLockedDefaultEQ0,
                checkTypeID);
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(trashedEQ0RAndRemovedEQ0Condition);
        int noteSortBy = userPreferences.getNoteSortBy();
        Property sortingProperty = getNoteSortingProperty(noteSortBy);
        // The sort column and direction both come from the user's note sort setting, so the widget
        // shows the same order as the note list.
        if (isSortByAscOrder(noteSortBy)) {
            queryBuilder.orderAsc(sortingProperty);
        } else {
            queryBuilder.orderDesc(sortingProperty);
        }
        return queryBuilder.list();
    }


    public ArrayList<ZNoteGroup> getChildGroupByParentGroupId(long parentGroupId, String orderBy) {
        // Non-positive IDs are never stored, so an empty list is returned without a query.
        if (parentGroupId <= 0) return new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        // loadDeepAllAndCloseCursor closes the cursor that the raw query returns.
        return (ArrayList) dao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getChildGroupByParentGroupId(parentGroupId, orderBy)));
    }


    /**
     * Returns 0 for an empty remote ID, for no match, or for a failed query, so 0 also means "not
     * found".
     */
    public long getCollectionIdByRemoteId(String remoteId) {
        try {
            if (TextUtils.isEmpty(remoteId)) return 0;
            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getCollectionIdByRemoteId(remoteId));
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        long collectionId = cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteGroupDao.Properties.ID.columnName));
                        cursor.close();
                        return collectionId;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return 0;
    }


    public ArrayList<ZNoteGroup> getCollectionsByNotebookId(long notebookId) {
        if (notebookId <= 0) return new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        return (ArrayList) dao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getCollectionsByNotebookId(notebookId)));
    }


    public int getColorForNote() {
        if (isColorLessNoteEnabled()) {
            return Color.WHITE;
        }
        // A stored default colour of 0 means none is chosen, so a random colour is used then. When
        // colour-less notes are turned on, white wins over both.
        return userPreferences.getDefaultColor() == 0 ? getRandomColor() : userPreferences.getDefaultColor();
    }


    public int getConstructiveSyncStatus(long notebookId) {
        try {
            // The column is read from ZNOTE but the filter uses the notebook ID column name, so
            // the match is on the row's own ID column against notebookId.
            String rawQuery = "SELECT "
                    + ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName
                    + " FROM ZNOTE ZNB WHERE "
                    + " ZNB." + ZNotebookDao.Properties.ID.columnName + " = '" + notebookId + "'";

            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = executeRawSQL(rawQuery);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName));
                        cursor.close();
                        return status;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        // The query finds no row, or it fails; in both cases 19 is returned as the fallback
        // status.
        return SYNC_STATUS_SYNCED;
    }


    public String getContactCardStructuredContent(ZContact zContact){
        try {
            StringWriter stringWriter = new StringWriter();
            Serializer serializer= new Persister(new AnnotationStrategy());
            serializer.write(zContact,stringWriter);
            // The XML is written with annotation-based converters, then the extra tags are
            // stripped out. Null is returned when writing fails.
            return zContact.removeUnwantedTags(String.valueOf(stringWriter.getBuffer()));
        } catch (Exception e){
            Log.logException(e);
        }
        return null;
    }


    public String getContentFromCheck(String content) {
        // Content with no div holds no checkbox rows, so it maps to an empty string and no parse
        // is tried. A null content throws here, unlike the ZNML and short variants, which check
        // for empty input first.
        if(!content.contains("<div")){
            return "";
        }
        Document document = org.jsoup.parser.Parser.parse(content, "");
        // Pretty printing is off so the body HTML goes on to the XML reader without added
        // whitespace or line breaks.
        document.outputSettings().prettyPrint(false);
        // Every br tag is removed before the XML read, because br is written without a closing tag
        // and the strict read would fail on it.
        Elements brElement = document.getElementsByTag("br");
        if (!brElement.isEmpty()) {
            for (Element element : brElement) {
                element.remove();
            }
        }
        String checkContentXml = HtmlHelper.getSanitizedXmlContents(document.body().html());
        Persister serializer = new Persister();
        CheckContent check;

        String todoItems = "";
        List<Checkbox> listCheckBox = new ArrayList<>();
        try {
            check = serializer.read(CheckContent.class, checkContentXml);
            if (check != null) {
                for (CheckDiv div : check.getDivList()) {
                    listCheckBox.add(div.getCheckbox());
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            Analytics.INSTANCE.logEvent("SYNC", "NOTE_CHECK", "CHECK_PARSE_ERROR");
            listCheckBox=parseCheckNote(checkContentXml);
        }

        // Null boxes and boxes with empty text are skipped, so an empty row adds nothing to the
        // result.
        for (Checkbox box : listCheckBox) {
            if (box != null) {
                if (!TextUtils.isEmpty(box.getValue())) {
                    // Escapes any '|' inside an item's text with a backslash, since '|' also
                    // separates the fields; for example "a|b" ticked becomes "a\|b|1|".
                    todoItems += box.getValue().replaceAll("\\|", "\\\\\\\\|") + "|" + (box.isChecked() ? 1 : 0) + "|";
                }
            }
        }
        if (!TextUtils.isEmpty(todoItems)) {
            // The result is the fixed prefix "10" and then the items, each as text|state| with
            // state 1 for ticked and 0 for unticked; for example two items "Milk" (ticked) and
            // "Eggs" give "10Milk|1|Eggs|0|".
            return "1" + "0" + todoItems;
        }
        return "";
    }


    /**
     * Does the same parse as getContentFromCheck but returns ZTodo objects, each keeping the raw
     * text with no '|' escaping. It returns an empty list for null, empty or div-free content.
     */
    public List<ZTodo> getContentFromCheckNoteZNML(String content) {
        List<ZTodo> listZTodo =new ArrayList<>();
        if(TextUtils.isEmpty(content) || !content.contains("<div")){
            return listZTodo;
        }
        Document document = org.jsoup.parser.Parser.parse(content, "");
        document.outputSettings().prettyPrint(false);
        Elements brElement = document.getElementsByTag("br");
        if (!brElement.isEmpty()) {
            for (Element element : brElement) {
                element.remove();
            }
        }
        String checkContentXml = HtmlHelper.getSanitizedXmlContents(document.body().html());
        Persister serializer = new Persister();
        CheckContent check;

        List<Checkbox> listCheckBox = new ArrayList<>();
        try {
            check = serializer.read(CheckContent.class, checkContentXml);
            if (check != null) {
                for (CheckDiv div : check.getDivList()) {
                    listCheckBox.add(div.getCheckbox());
                }
            }
        } catch (Exception e) {
            Analytics.INSTANCE.logEvent("SYNC", "NOTE_CHECK", "CHECK_PARSE_ERROR");
            Log.logException(e);
            listCheckBox=parseCheckNote(checkContentXml);
        }

        for (Checkbox box : listCheckBox) {
            if (box != null) {
                if (!TextUtils.isEmpty(box.getValue())) {
                    ZTodo zTodo = new ZTodo();
                    zTodo.setChecked(box.isChecked());
                    zTodo.setContent(box.getValue());
                    listZTodo.add(zTodo);
                }
            }
        }
        return listZTodo;
    }


    /**
     * Unlike getContentFromCheck, any failure outside the XML read, such as a jsoup or sanitizing
     * error, is caught and logged. Items gathered before the failure are still returned with the
     * "10" prefix.
     */
    public String getContentFromShortCheck(String content) {
        if(TextUtils.isEmpty(content)){
            return "";
        }
        String todoItems = "";
        try {
            Document document = org.jsoup.parser.Parser.parse(content, "");
            document.outputSettings().prettyPrint(false);
            Elements brElement = document.getElementsByTag("br");
            if (!brElement.isEmpty()) {
                for (Element element : brElement) {
                    element.remove();
                }
            }
            String checkContentXml = HtmlHelper.getSanitizedXmlContents(document.body().html());
            Persister serializer = new Persister();
            CheckContent check;

            List<Checkbox> listCheckBox = new ArrayList<>();
            try {
                check = serializer.read(CheckContent.class, checkContentXml);
                if (check != null) {
                    for (CheckDiv div : check.getDivList()) {
                        listCheckBox.add(div.getCheckbox());
                    }
                }
            } catch (Exception e) {
                Analytics.INSTANCE.logEvent("SYNC", "NOTE_CHECK", "CHECK_PARSE_ERROR");
                Log.logException(e);
                listCheckBox=parseCheckNote(checkContentXml);
            }

            for (Checkbox box : listCheckBox) {
                if (box != null) {
                    if (!TextUtils.isEmpty(box.getValue())) {
                        todoItems += box.getValue().replaceAll("\\|", "\\\\\\\\|") + "|" + (box.isChecked() ? 1 : 0) + "|";
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        if (!TextUtils.isEmpty(todoItems)) {
            return "1" + "0" + todoItems;
        }
        return "";
    }


    public String getContentFromZNote(String content) {
        Serializer serializer = new Persister();
        com.zoho.notebook.nb_core.models.zn.ZNote zNote = null;
        try {
            zNote = serializer.read(com.zoho.notebook.nb_core.models.zn.ZNote.class, content);
        } catch (Exception e) {
            Log.logException(e);
        }
        if (zNote != null) {
            return zNote.getZContent();
        } else return "";
    }


    public Context getContext() {
        return context;
    }


    /**
     * Reads the first column of the first row as the count. The cursor is closed only when it has
     * rows, and an empty or null cursor gives 0.
     */
    public int getCountValue(Cursor cursor) {
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        }
        return count;
    }


    public List<ZCover> getCoversToDownload() {
        // Selects only custom covers, meaning not stock, whose status is 8004. getDao is not
        // checked for null here, so a missing session throws.
        WhereCondition customCovers = getDao().getZCoverDao().queryBuilder().and(ZCoverDao.Properties.STOCK.eq(false),
                ZCoverDao.Properties.STATUS.eq(DOWNLOAD_NOT_YET_STARTED_STATUS));
        QueryBuilder<ZCover> queryBuilder = getDao().getZCoverDao().queryBuilder();
        queryBuilder.where(customCovers);
        return queryBuilder.list();
    }


    public LocationInfo getCurrentLatitudeLongitude(Context context) {
        LocationUtil locationUtil = new LocationUtil(context, this);
        LocationInfo locationInfo = NoteBookBaseApplication.getInstance().getAppPreferences().getLatitudeLongitude();
        // A missing or expired cached location starts a fresh lookup, and "0.0"/"0.0" is returned
        // at once in the meantime. The new result arrives later through the LocationResult
        // callback, so callers must treat 0.0 as "not yet known".
        if (locationInfo == null || isRequestLocationExceedsTime(locationInfo.createdTimeStamp)) {
            locationUtil.getLocation();
            locationInfo = new LocationInfo();
            locationInfo.latitude = "0.0";
            locationInfo.longitude = "0.0";
        }
        return locationInfo;
    }


    public PaidPlan getCurrentPlan(String organizationId) {
        return getPaidPlanHelper().getCurrentPlan(organizationId);
    }


    public List<ZCover> getCustomNoteBookCovers() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = (AbstractDao) daoSession.getZCoverDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition trashedCondition = ZCoverDao.Properties.TRASHED.eq(false);
        WhereCondition stockCondition = ZCoverDao.Properties.STOCK.eq(false);
        WhereCondition featureIdCondition = ZCoverDao.Properties.FEATURE_ID.isNull();
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(trashedCondition, stockCondition, featureIdCondition);
        // Newest custom covers come first, by descending ID. Covers that have a feature ID are
        // left out.
        queryBuilder.orderDesc(ZCoverDao.Properties.ID);
        return queryBuilder.list();
    }


    /**
     * Two modes. When useParam is set, each call opens the named database and returns a new
     * session, with nothing cached. Otherwise the first call opens the database for the current
     * user and caches the master and session, and later calls return the same session. Any failure
     * is logged and null is returned, so callers must check for null.
     */
    public DaoSession getDao() {
        try {
            synchronized (ZNoteDataHelper.this) {
                if (useParam) {
                    DaoMaster.DevOpenHelper devOpenHelper = getNotesDbHelperWithUser(dbName);
                    if (devOpenHelper != null) {
                        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(db);
                        return daoMaster.newSession();
                    }
                } else {
                    if (daoMaster1 != null) {
                        // The master can exist while the session does not, so the session is
                        // created on its own here.
                        if (cachedDaoSession == null) {
                            cachedDaoSession = daoMaster1.newSession();
                        }
                        return cachedDaoSession;
                    } else {
                        DaoMaster.DevOpenHelper devOpenHelper = getNotesDbHelper(getAccountUtil().getZUID());
                        if (devOpenHelper != null) {
                            SQLiteDatabase db = devOpenHelper.getWritableDatabase();
                            daoMaster1 = new DaoMaster(db);
                            cachedDaoSession = daoMaster1.newSession();
                            return cachedDaoSession;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }


    public DaoSession getDaoSession() {
        return getDao();
    }


    public String getDatabaseName() {
        // This uses the per-user helper directly and not the cached session. A null helper throws
        // here.
        DaoMaster.DevOpenHelper devOpenHelper = getNotesDbHelper(accountUtil.getZUID());
        return devOpenHelper.getDatabaseName();
    }


    /**
     * The default notebook is the one marked non-deletable. If there is none, the notebook stored
     * under the saved default remote ID is used. If both are missing, the first notebook that is
     * neither removed nor trashed is returned. This returns null only when the session is missing
     * or none of these exist.
     */
    public ZNotebook getDefaultNoteBook() {
        synchronized (ZNoteDataHelper.this) {
            DaoSession daoSession = getDao();
            if (daoSession == null || daoSession.getZNotebookDao() == null) {
                return null;
            }
            List<ZNotebook> deleteAbleNotebooks = daoSession.getZNotebookDao().queryBuilder().where(
                    ZNotebookDao.Properties.DELETABLE.eq(false)).list();
            ZNotebook deleteAbleNotebook = getNoteBookForRemoteId(userPreferences.getDefaultNotebookID());
            if (((deleteAbleNotebooks == null) || deleteAbleNotebooks.size() == 0) && (deleteAbleNotebook == null)) {
                QueryBuilder queryBuilder = daoSession.getZNotebookDao().queryBuilder().where(ZNotebookDao.Properties.REMOVED.eq(false),
                        ZNotebookDao.Properties.TRASHED.eq(false)).limit(1);
                List<ZNotebook> zNotebooks = queryBuilder.list();
                if (zNotebooks != null && zNotebooks.size() > 0) {
                    return zNotebooks.get(0);
                }
            }
            // A non-deletable notebook is preferred over the one found by the saved remote ID.
            return (deleteAbleNotebooks == null || deleteAbleNotebooks.size() <= 0) ? deleteAbleNotebook : deleteAbleNotebooks.get(0);
        }
    }


    public String getDefaultNotebookCoverPath() {
        try {
            AbstractDaoSession daoSession = getDao();
            if (daoSession == null) {
                // With no session, the "untitled" string is returned in place of a path. Callers
                // get a title-like value and not a file path in this case.
                return NoteBookBaseApplication.getInstance().getApplicationContext().getString(R.string.COM_NOTEBOOK_UNTITLED);
            }
            // The non-deletable, non-removed notebook is joined to its cover so its preview path
            // can be read. Only the first row is used.
            String rawQuery = "SELECT PREVIEW_PATH"
                    + " FROM ZCOVER ZC INNER JOIN ZNOTEBOOK ZNB ON " +
                    " ZNB." + ZNotebookDao.Properties.REMOVED.columnName
                    + " = '" + 0 + "'" +
                    " AND ZNB." + ZNotebookDao.Properties.DELETABLE.columnName
                    + " = '" + 0 + "'" +
                    " AND ZC." + ZCoverDao.Properties.ID.columnName
                    + " = ZNB." + ZNotebookDao.Properties.COVER_ID.columnName;

            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = daoSession.getDatabase().rawQuery(rawQuery, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.PREVIEW_PATH.columnName));
                        cursor.close();
                        return path;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }


    /**
     * The first non-deletable notebook that is neither trashed nor removed is returned. If none is
     * found, or the query fails, this falls back to the notebook with the saved remote ID, and
     * returns 0 when that is missing too.
     */
    public long getDefaultNotebookId() {
        try {
            String rawQuery = "SELECT _id FROM ZNOTEBOOK ZNB WHERE "
                    + " ZNB." + ZNotebookDao.Properties.DELETABLE.columnName
                    + " = '" + 0 + "'" +
                    " AND ZNB." + ZNotebookDao.Properties.TRASHED.columnName
                    + " = '" + 0 + "'" +
                    " AND ZNB." + ZNotebookDao.Properties.REMOVED.columnName
                    + " = '" + 0 + "'";
            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = executeRawSQL(rawQuery);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        long defaultNoteBookId = cursor.getLong(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.ID.columnName));
                        cursor.close();
                        return defaultNoteBookId;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        ZNotebook deleteAbleNotebook = getNoteBookForRemoteId(userPreferences.getDefaultNotebookID());
        if (deleteAbleNotebook != null) {
            return deleteAbleNotebook.getId();
        }
        return 0;
    }


    /**
     * Only the deletable flag is checked here, not trashed or removed. The fallbacks are the
     * saved-remote-ID notebook's title, then the localized "untitled" string.
     */
    public String getDefaultNotebookTitle() {
        try {
            String rawQuery = "SELECT TITLE FROM ZNOTEBOOK ZNB WHERE "
                    + " ZNB." + ZNotebookDao.Properties.DELETABLE.columnName
                    + " = '" + 0 + "'";
            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = executeRawSQL(rawQuery);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String deFaultNoteBookTitle = cursor.getString(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.TITLE.columnName));
                        cursor.close();
                        return deFaultNoteBookTitle;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        ZNotebook deleteAbleNotebook = getNoteBookForRemoteId(userPreferences.getDefaultNotebookID());
        if (deleteAbleNotebook != null) {
            return deleteAbleNotebook.getTitle();
        }
        return NoteBookBaseApplication.getInstance().getApplicationContext().getString(R.string.COM_NOTEBOOK_UNTITLED);
    }


    public String getFileZContent(ZResource file, GuestVersion guestVersion) {
        if (file == null) return "";
       if (!file.isActive()) return "";
        ZFile zfile = new ZFile();
        // A resource with no remote id that is not being saved into a guest version has nothing on
        // the server yet, so only a local marker is written, keyed by the local name.
        if (TextUtils.isEmpty(file.getRemoteId())&&guestVersion==null) {
            ZFileMarker zFileMarker = new ZFileMarker();
            zFileMarker.setFileSize(StorageUtils.getFileSize(file.getPath()));
            zFileMarker.setResource_id(file.getName());
            zFileMarker.setType(file.getMimeType());
            zFileMarker.setFileName(file.getFileName());
            zFileMarker.setVersion(file.getVersion());

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zFileMarker, writer);
            } catch (Exception e) {
                Log.logException(e);
            }
            // If serialization throws, whatever the writer holds so far is returned, which may be
            // an empty string.
            return String.valueOf(writer.getBuffer());
        }
        zfile.setFileSize(StorageUtils.getFileSize(file.getPath()));
        // For guest versions the resource is referenced by its local name and recorded against the
        // version, instead of by remote id.
        if(guestVersion!=null){
            zfile.setResource_id(file.getName());
            createGuestVersionResource(guestVersion,file);
        }else {
            zfile.setResource_id(file.getRemoteId());
        }
        zfile.setType(file.getMimeType());
        zfile.setFileName(file.getFileName());
        // A missing version is written as "1.0" here, while the marker branch above passes it
        // through unchanged.
        zfile.setVersion(file.getVersion() == null ? "1.0" : file.getVersion());

        boolean showSmartContent = false;
        String transcript = null;
        String templateName = null;
        ZStructuredContent structuredRichTextHTML = getStructuredContentForResource(file.getId(), "RICHTEXT_HTML");
        if(structuredRichTextHTML != null && !TextUtils.isEmpty(structuredRichTextHTML.getPath())){
            showSmartContent = true;
        }
        if(showSmartContent){
            try {
                File docFile = new File(structuredRichTextHTML.getPath());
                if(docFile.exists()) {
                    transcript = StorageUtils.getInstance().readHTMLFile(structuredRichTextHTML.getPath());
                    // The template name lives in a sibling file with ".template" appended to the
                    // HTML path; its absence leaves templateName null.
                    File templateFile = new File(structuredRichTextHTML.getPath() + ".template");
                    if (templateFile.exists()) {
                        templateName = StorageUtils.getInstance().readHTMLFile(templateFile.getAbsolutePath());
                        if (templateName != null) {
                            templateName = templateName.trim();
                        }
                    }
                }
            }catch (Exception ex){
                Log.logException(ex);
            }
        }

        // The transcript is also set on the model so the serializer emits a zsmarttranscript
        // element for the later replaceFirst to find; without it the splice below matches nothing.
        if(showSmartContent && transcript != null){ // sending zsmart transcript only when zsmart is available
            String textContent = transcript;
            textContent = textContent.replaceAll("<content>", "");
            textContent = textContent.replaceAll("</content>", "");
            zfile.setZSmartTranscript(textContent);
        }

        Serializer serializer = new Persister(new AnnotationStrategy());
        StringWriter writer = new StringWriter();
        try {
            serializer.write(zfile, writer);
        } catch (Exception e) {
            Log.logException(e);
        }
        String zFileContent = String.valueOf(writer.getBuffer());
        if(showSmartContent && transcript != null){
            String textContent = transcript;
            textContent = textContent.replaceAll("<content>", "");
            textContent = textContent.replaceAll("</content>", "");
            // The transcript is spliced in after serialization, replacing the escaped element the
            // serializer wrote, so the HTML stays raw markup; quoteReplacement keeps any '$' or
            // '\' in it from being read as group references by replaceFirst.
            String replaceSmartTranscript = buildZSmartTranscriptOpenTag(templateName, file.getTemplateId()) + Matcher.quoteReplacement(textContent) + "</zsmarttranscript>";
            // (?s) lets '.' cross newlines so a multi-line transcript element is matched, and the
            // lazy '.*?' stops at the first closing tag; only the first element is replaced.
            zFileContent = zFileContent.replaceFirst("(?s)<zsmarttranscript>.*?</zsmarttranscript>",replaceSmartTranscript);
        }
        return  zFileContent;
    }


    public String getDocumentZContent(ZResource documentResource, GuestVersion guestVersion) {
        if (documentResource == null) return "";
        if (!documentResource.isActive()) return "";
        // Resource type 1 produces no content at all.
        if (documentResource.getResourceType().intValue() == 1) {
            return "";
        } else {
            // Operator precedence groups this as (has remote id AND not a URL) OR guestVersion
            // present; a guest version always takes the full image branch even without a remote id
            // or for a URL.
            if (!TextUtils.isEmpty(documentResource.getRemoteId())&&!ZResource.isUrl(documentResource)||guestVersion!=null) {
                ZImage zImage = new ZImage();
                zImage.setHeight(documentResource.getImageHeight());
                zImage.setWidth(documentResource.getImageWidth());
                zImage.setResource_id(documentResource.getRemoteId());
                if(documentResource.getOriginalResourceId()!=null){
                    ZResource zOriginalResource = getResourceForId(documentResource.getOriginalResourceId());
                    if(zOriginalResource!=null){
                        if(!TextUtils.isEmpty(zOriginalResource.getRemoteId())){
                            zImage.setOriginalResourceId(zOriginalResource.getRemoteId());
                        }if(guestVersion!=null){
                            createGuestVersionResource(guestVersion, zOriginalResource);
                        }
                    }
                }
                // This overwrites the resource id set a few lines above; guest versions use the
                // local name.
                if(guestVersion!=null){
                    zImage.setResource_id(documentResource.getName());
                    createGuestVersionResource(guestVersion,documentResource);
                }else {
                    zImage.setResource_id(documentResource.getRemoteId());
                }
                int filterType = (documentResource.getFilterType() == null ? 0 : documentResource.getFilterType().intValue());
                String originalLocation = getFilterTypeValue(filterType);
                zImage.setFilterType(originalLocation);
                getStructuredContentForResource(documentResource.getId(), "OCR_HTML");

                String mimeType = null;
                if(!TextUtils.isEmpty(documentResource.getMimeType())){
                    mimeType = documentResource.getMimeType();
                } else{
                    String extn = StorageUtils.getExtensionFromPath(documentResource.getPath());
                    mimeType = ZResource.getMimeTypeForExtension(extn, "NHelper");
                }
                // Falls back to a generic binary type when neither the stored mime type nor the
                // path extension yields one.
                zImage.setType(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType);

                Serializer serializer = new Persister(new AnnotationStrategy());
                StringWriter writer = new StringWriter();
                try {
                    serializer.write(zImage, writer);
                } catch (Exception e) {
                    Log.logException(e);
                }
                return String.valueOf(writer.getBuffer());
            } else {
                ZImageMarker zimageMarker = new ZImageMarker();
                zimageMarker.setHeight(documentResource.getImageHeight());
                zimageMarker.setWidth(documentResource.getImageWidth());

                ZStructuredContent zStructuredContent = getStructuredContentForResource(documentResource.getId(), "OCR_HTML");
                if (zStructuredContent != null && !TextUtils.isEmpty(zStructuredContent.getRemoteId())) {
                    zimageMarker.setOcrResourceId(zStructuredContent.getRemoteId());
                }

                // For URL resources the URL is stored as the resource id and no type is set.
                if (ZResource.isUrl(documentResource)) {
                    zimageMarker.setResource_id(documentResource.getUrl());
                } else {
                    // Local images are referenced by a client-id prefix plus the local name until
                    // they have a remote id.
                    zimageMarker.setResource_id("com.zoho.notebook.android.client-id." + documentResource.getName());
                    zimageMarker.setType(documentResource.getMimeType());
                }
                Serializer serializer = new Persister(new AnnotationStrategy());
                StringWriter writer = new StringWriter();
                try {
                    serializer.write(zimageMarker, writer);
                } catch (Exception e) {
                    Log.logException(e);
                }
                return String.valueOf(writer.getBuffer());
            }
        }
    }


    /**
     * Maps stored filter codes to names: 1 is "black_and_white", 2 is "grey_scale", and 0,
     * null-as-0 or any other value is "original".
     */
    public String getFilterTypeValue(int filterType) {
        switch (filterType) {
            case 2:
                return "grey_scale";
            case 1:
                return "black_and_white";
        }
        return "original";
    }


    /**
     * Returns the structure id of the upcoming trip with the earliest departure time, or if none
     * departs after now, the earliest departure overall; -1 when the note has no matching
     * structure.
     */
    public Long getFlightStructureTobeShown(ZNote zNote,boolean isTrain){
        String structureType="FLIGHT_JSON";
        if(isTrain) {
            structureType = "TRAIN_JSON";
        }
        // Queries run under this object's lock, shared with the guest version queries below.
        synchronized (this) {
            // The current time in epoch milliseconds is compared to LONG_VALUE, so departure times
            // must be stored in the same unit; ascending order puts the soonest departure first.
            String sql = "SELECT " + ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName + " FROM " + "ZSTRUCTURED_CONTENT_PIVOT" + " WHERE " + ZStructuredContentPivotDao.Properties.PIVOT_NAME.columnName + " = \"" + "departureTime" + "\"" + " AND " +ZStructuredContentPivotDao.Properties.LONG_VALUE.columnName + ">"+(new Date()).getTime() + " AND " +
                    ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName + " in " + "(SELECT " + "_id" + " FROM " + "ZSTRUCTURED_CONTENT" + " WHERE " + ZStructuredContentDao.Properties.NOTE_ID.columnName + "=" + String.valueOf(zNote.getId()) + " and "+ZStructuredContentDao.Properties.STRUCTURE_TYPE.columnName+" = \""+structureType+"\")"+" order by "+ZStructuredContentPivotDao.Properties.LONG_VALUE.columnName+" asc" ;
            Cursor cursor = getDao().getDatabase().rawQuery(sql, null);
            if(cursor.getCount() != 0){
                if(cursor.moveToFirst()){
                    long structureId = cursor.getLong(cursor.getColumnIndexOrThrow(ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName));
                    cursor.close();
                    return structureId;
                }
                cursor.close();
            }else{
                // Fallback drops the time filter so a note whose trips are all in the past still
                // yields its earliest one.
                String sql1 = "SELECT " + ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName + " FROM " + "ZSTRUCTURED_CONTENT_PIVOT" + " WHERE " + ZStructuredContentPivotDao.Properties.PIVOT_NAME.columnName + " = \"" + "departureTime" + "\"" + " AND " +
                        ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName + " in " + "(SELECT " + "_id" + " FROM " + "ZSTRUCTURED_CONTENT" + " WHERE " + ZStructuredContentDao.Properties.NOTE_ID.columnName + "=" + String.valueOf(zNote.getId()) +" and "+ZStructuredContentDao.Properties.STRUCTURE_TYPE.columnName+" = \""+structureType+"\")"+" order by "+ZStructuredContentPivotDao.Properties.LONG_VALUE.columnName+" asc" ;
                Cursor cursor1 = getDao().getDatabase().rawQuery(sql1, null);
                if(cursor1 != null){
                    if(cursor1.getCount() != 0){
                        if(cursor1.moveToFirst()){
                            long structureId = cursor1.getLong(cursor1.getColumnIndexOrThrow(ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName));
                            cursor1.close();
                            return structureId;
                        }
                    }
                    cursor1.close();
                }
            }
        }
        return -1L;
    }


    public ArrayList<ZNoteGroup> getGroupedAndDeletedChildGroupIdByParentId(long parentId) {
        // Ids of zero or below are treated as absent and give an empty list without touching the
        // database.
        if (parentId<=0){
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao zNoteGroupDao = daoSession.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return new ArrayList<>();
        }
        // The cast relies on loadDeepAllAndCloseCursor returning an ArrayList.
        return  (ArrayList<ZNoteGroup>) zNoteGroupDao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getGroupedAndDeletedChildGroupIdByParentId(parentId)));
    }


    public int getDriveItemCountByType(int type) {
        return gDriveHelper.getDriveItemCountByType(type);
    }


    public GDriveBackupItem getDriveBackupItemByType(int type) {
        return gDriveHelper.getDriveBackupItemByType(type);
    }


    public GDriveBackupItem getDriveBackupItemByName(String name) {
        return gDriveHelper.getDriveBackupItemByName(name);
    }


    public GDriveBackupItem getDriveBackupItemByFolderId(String remoteFolderId) {
        return gDriveHelper.getDriveBackupItemByFolderId(remoteFolderId);
    }


    public GDriveBackupItem getDriveBackupItemByFileId(String remoteId) {
        return gDriveHelper.getDriveBackupItemByFileId(remoteId);
    }


    public GDriveBackupItem getDriveBackupItemByJsonId(String remoteJsonId) {
        return gDriveHelper.getDriveBackupItemByJsonId(remoteJsonId);
    }


    public GDriveBackupItem getDriveItemByProperty(Property property, String value) {
        return gDriveHelper.getDriveItemByProperty(property,value);
    }


    public GDriveBackupItem getDriveBackupItemByTypeAndModelId(int type, long modelId) {
        return gDriveHelper.getDriveBackupItemByTypeAndModelId(type, modelId);
    }


    public int getDriveResourceCount() {
        return gDriveHelper.getDriveResourceCount();
    }


    public ZNote getFavouriteNoteForIdForWatch(Long noteId) {
        return zNoteHelper.getFavouriteNoteForIdForWatch(noteId);
    }


    public List<ZNote> getFavouriteNotesForWatch(int noOfNotes){
        return zNoteHelper.getFavouriteNotesForWatch(noOfNotes);
    }


    public FeatureMetaData getFeatureMetaForFeatureId(String featureId, Long noteId){
        return getPaidPlanHelper().getFeatureMetaForFeatureId(featureId,noteId);
    }


    /**
     * Both file card lookups return an empty list, never null, when the query, session or DAO is
     * unavailable; the cursor is closed by loadDeepAllAndCloseCursor.
     */
    public List<ZResource> getFileCardResourcesWithEmptyRemoteIdAndUploadId(long notebookId) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getFileCardResourcesWithEmptyRemoteIdAndUploadIdQuery(notebookId));
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZResourceDao zResourceDao = daoSession.getZResourceDao();
            if (zResourceDao == null) {
                return new ArrayList<>();
            }
            return zResourceDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }


    public List<ZResource> getFileCardResourcesWithEmptyRemoteId(long notebookId) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getFileCardResourcesWithEmptyRemoteIdQuery(notebookId));
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZResourceDao zResourceDao = daoSession.getZResourceDao();
            if (zResourceDao == null) {
                return new ArrayList<>();
            }
            return zResourceDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }


    /**
     * Returns notes flagged as having smart content but with no RECIPE_JSON or BOOKMARK_JSON
     * structure; if no such structures exist at all, every flagged note is returned unfiltered.
     */
    public List<ZNote> getFlightCardWithoutSmartContent() {
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        queryBuilder.where(ZNoteDao.Properties.IS_SMART_CONTENT_AVAILABLE.eq(true));
        List<ZNote> zNotes = queryBuilder.list();
        if (zNotes != null && !zNotes.isEmpty()) {
            WhereCondition whereCondition = getDao().getzStructuredContentDao().queryBuilder().or(ZStructuredContentDao.Properties.STRUCTURE_TYPE.eq("RECIPE_JSON"), ZStructuredContentDao.Properties.STRUCTURE_TYPE.eq("BOOKMARK_JSON"));
            QueryBuilder<ZStructuredContent> zStructuredContentQueryBuilder = getDao().getzStructuredContentDao().queryBuilder();
            zStructuredContentQueryBuilder.where(whereCondition);
            List<ZStructuredContent> zStructuredContents = zStructuredContentQueryBuilder.list();
            if (zStructuredContents != null && !zStructuredContents.isEmpty()) {
                Set<Long> hasSmartContentNoteIds = new HashSet<>();
                for (ZStructuredContent zStructuredContent : zStructuredContents) {
                    if (zStructuredContent != null && zStructuredContent.getNoteId() != null) {
                        hasSmartContentNoteIds.add(zStructuredContent.getNoteId());
                    }
                }
                List<ZNote> zNotesWithoutSmartContent = new ArrayList<>();
                for (ZNote zNote : zNotes) {
                    // Notes with a null id are dropped here, though they are kept in the
                    // unfiltered return below.
                    if (zNote == null || zNote.getId() == null || hasSmartContentNoteIds.contains(zNote.getId())) {
                        continue;
                    }
                    zNotesWithoutSmartContent.add(zNote);
                }
                return zNotesWithoutSmartContent;
            }
            return zNotes;
        }
        return new ArrayList<>();
    }


    public GuestVersion getGuestVersionById(long versionId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return null;
        }
        AbstractDao abstractDao = daoSession.getGuestVersionDao();
        if (abstractDao == null) {
            return null;
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(GuestVersionDao.Properties.ID.eq(versionId));
        // The limit keeps unique() from throwing if more than one row shares the id.
        queryBuilder.limit(1);
        return (GuestVersion) queryBuilder.unique();
    }


    /**
     * Returns the first match when several versions share a note and number, or null when none
     * match.
     */
    public GuestVersion getGuestVersionByNoteIdAndNumber(int versionNumber, long noteId) {
        List<GuestVersion> guestVersions = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return null;
        }
        AbstractDao abstractDao = daoSession.getGuestVersionDao();
        if (abstractDao == null) {
            return null;
        }
        WhereCondition whereCondition = abstractDao.queryBuilder().and(GuestVersionDao.Properties.NOTE_ID.eq(noteId), GuestVersionDao.Properties.VERSION_NUMBER.eq(versionNumber));
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        queryBuilder.where(whereCondition);
        guestVersions = queryBuilder.list();
        if (guestVersions != null && !guestVersions.isEmpty()) {
            return guestVersions.get(0);
        }
        return null;
    }


    public List<GuestVersion> getGuestVersionsForNoteId(long noteId) {
        List<GuestVersion> guestVersions = new ArrayList<>();
        if (getDao() == null) {
            return guestVersions;
        }
        if (getDao().getGuestVersionDao() == null) {
            return guestVersions;
        }
        QueryBuilder<GuestVersion> guestVersionQueryBuilder = getDao().getGuestVersionDao().queryBuilder();
        guestVersionQueryBuilder.where(GuestVersionDao.Properties.NOTE_ID.eq(noteId));
        guestVersions = guestVersionQueryBuilder.list();
        // Never returns null; an absent session or DAO also gives an empty list.
        return guestVersions == null ? new ArrayList<GuestVersion>() : guestVersions;
    }


    /**
     * Returns 0 when the note is missing, the session is null or the query fails, so 0 cannot be
     * told apart from a stored version 0.
     */
    public int getGuestVersionForNote(long noteId) {
        try {
            AbstractDaoSession session = getDao();
            if (session != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT ");
                builder.append("GUEST_VERSION");
                builder.append(" FROM ");
                builder.append("ZNOTE");
                builder.append(" WHERE ");
                builder.append(ZNoteDao.Properties.ID.columnName).append(" = ").append(noteId);
                Cursor cursor = null;
                synchronized (this) {
                    cursor = session.getDatabase().rawQuery(builder.toString(), null);
                    if (cursor != null) {
                        // Only the first row is read; the id filter should match at most one.
                        if (cursor.moveToNext()) {
                            int guestVersion = cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.GUEST_VERSION.columnName));
                            cursor.close();
                            return guestVersion;
                        }
                        cursor.close();
                    }
                    return 0;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return 0;
    }


    /**
     * Returns an empty list on failure; names read before an exception are still returned,
     * possibly incomplete.
     */
    public List<String> getGuestVersionResourceName(long versionId, long noteId) {
        List<String> resourceNames = new ArrayList<>();
        try {
            AbstractDaoSession session = getDao();
            if (session != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT ");
                builder.append("RESOURCE_NAME");
                builder.append(" FROM ");
                builder.append(GuestVersionResourceDao.TABLENAME);
                builder.append(" WHERE ");
                builder.append(GuestVersionResourceDao.Properties.VERSION_ID.columnName).append(" = ").append(versionId);
                builder.append(" AND "+GuestVersionResourceDao.Properties.NOTE_ID.columnName).append(" = ").append(noteId);
                Cursor cursor = null;
                synchronized (this) {
                    cursor = session.getDatabase().rawQuery(builder.toString(), null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String resourceName = cursor.getString(cursor.getColumnIndexOrThrow(GuestVersionResourceDao.Properties.RESOURCE_NAME.columnName));
                            resourceNames.add(resourceName);
                        }
                        cursor.close();
                    }
                    return resourceNames;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return resourceNames;
    }


    public long getGreatestNoteModifiedTime() {
        return zNoteHelper.getGreatestNoteModifiedTime();
    }


    public long getGreatestNotebookModifiedTime() {
        return zNotebookHelper.getGreatestNotebookModifiedTime();
    }


    /**
     * Builds a new ZNoteHelper on each call instead of using the zNoteHelper field.
     */
    public List<ZNote> getFileNotesWithoutRemoteId() {
        ZNoteHelper zNoteHelper = new ZNoteHelper(this);
        return zNoteHelper.getFileNotesWithoutRemoteId();
    }


    /**
     * Returns the XML fragment that embeds an image resource in note content. A null or inactive
     * resource yields "". A synced resource, or any guest-version export, becomes a ZImage.
     * Everything else becomes a ZImageMarker that points at the local copy.
     */
    public String getImageZContent(ZResource resource, GuestVersion guestVersion) {
        if (resource == null) {
            return "";
        }
        if (!resource.isActive()) {
            return "";
        }
        // && binds tighter than ||, so this reads as (has a remote id AND is not a URL resource)
        // OR a guest version is given. A guest version therefore always takes the full ZImage
        // path, even for a resource that was never synced.
        if (!TextUtils.isEmpty(resource.getRemoteId()) && !ZResource.isUrl(resource) || guestVersion != null) {
            ZImage zImage = new ZImage();
            zImage.setHeight(resource.getImageHeight());
            zImage.setWidth(resource.getImageWidth());
            if (guestVersion != null) {
                if (ZResource.isUrl(resource)) {
                    zImage.setResource_id(resource.getUrl());
                } else {
                    zImage.setResource_id(resource.getName());
                    // Only file-backed resources are registered with the guest version. URL
                    // resources are referenced by their URL and have nothing to copy.
                    createGuestVersionResource(guestVersion, resource);
                }
            } else {
                zImage.setResource_id(resource.getRemoteId());
            }
            if (!TextUtils.isEmpty(resource.getMimeType())) {
                zImage.setType(resource.getMimeType());
            } else {
                String extension = StorageUtils.getExtensionFromPath(resource.getPath());
                String mimeType = ZResource.getMimeTypeForExtension(extension, "NHelper");
                zImage.setType(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType);
            }
            Serializer serializer = new Persister(new AnnotationStrategy());

            StringWriter writer = new StringWriter();
            try {
                // If serialization throws, the exception is only logged. The method still returns
                // whatever reached the writer, which may be empty or partial XML.
                serializer.write(zImage, writer);
            } catch (Exception e) {
                Log.logException(e);
            }
            
            return String.valueOf(writer.getBuffer());
        }
        // Not yet synced: reference the resource by its local client id
        ZImageMarker zImageMarker=new ZImageMarker();
        zImageMarker.setHeight(resource.getImageHeight());
        zImageMarker.setWidth(resource.getImageWidth());
        if (ZResource.isUrl(resource)) {
            zImageMarker.setResource_id(resource.getUrl());
        }else {
            zImageMarker.setResource_id("com.zoho.notebook.android.client-id."+resource.getName());
            zImageMarker.setType(resource.getMimeType());
        }
        Serializer serializer = new Persister(new AnnotationStrategy());

        StringWriter writer = new StringWriter();
        try {
            serializer.write(zImageMarker, writer);
        } catch (Exception e) {
            Log.logException(e);
        }
        return String.valueOf(writer.getBuffer());
    }


    public long getKeyPairIdFromNoteId(long noteId) {
        return zNoteHelper.getKeyPairIdFromNoteId(noteId);
    }


    public ZKeyStore getKeyStoreById(long id) {
        return zKeyStoreHelper.getKeyStoreById(id);
    }


    public ZKeyStore getKeyStoreByKeyPairId(String keyPairID) {
        return zKeyStoreHelper.getKeyStoreByKeyPairId(keyPairID);
    }


    public ZKeyStore getKeyStoreByName(String name) {
        return zKeyStoreHelper.getKeyStoreByName(name);
    }


    /**
     * Returns up to limit notebooks that are neither removed nor trashed, most recently used
     * first. A missing session or DAO gives an empty list rather than null.
     */
    public List<ZNotebook> getLastUsedNotebooks(int limit) {
        DaoSession daoSession = getDao();
        if(daoSession == null){
            return new ArrayList<>();
        }
        ZNotebookDao dao = daoSession.getZNotebookDao();
        if(dao == null){
            return new ArrayList<>();
        }
        QueryBuilder<ZNotebook> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.TRASHED.eq(false));
        // The direction string is passed verbatim into the ORDER BY clause, hence the leading
        // space before DESC.
        queryBuilder.orderDesc(ZNotebookDao.Properties.LAST_USED_DATE);
        queryBuilder.limit(limit);
        return queryBuilder.list();
    }


    /**
     * Returns the last row among rows with model type 1 and status 0, optionally limited to one
     * note template type. Returns null when nothing matches, the cursor is null, or the query
     * throws.
     */
    public ZViewProxyPojo getLatestNote(String type) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT * FROM ").append("ZVIEWPROXYPOJO").append(" ZVP").append(" WHERE ").append("ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = ").append(1).append(" AND ").append("( ").append("ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName).append(" = '").append(0).append("')");
            if (!TextUtils.isEmpty(type)) {
                // Single quotes in type are doubled so the value stays inside its SQL string
                // literal. A null or empty type skips the template filter entirely.
                stringBuilder.append(" AND ").append("ZVP.").append(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName).append(" == ").append("( select ").append(ZNoteTypeTemplateDao.Properties.ID.columnName).append(" from ").append("ZNOTE_TYPE_TEMPLATE").append(" ZNT").append(" where ").append("(ZNT.").append(ZNoteTypeTemplateDao.Properties.TYPE.columnName).append(" = ").append("'").append(type.replace("'", "''")).append("'").append("))");
            }
            // Raw queries through this helper are serialized on the instance. The same lock is
            // used in getLatestNoteForZiaShare and getNonAssociatedTagsForModelTypeAndId.
            synchronized(this){
                Cursor cursor = executeRawSQL(stringBuilder.toString());
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        // The query has no ORDER BY, so "last" means the last row in whatever
                        // order SQLite returns them.
                        cursor.moveToLast();
                        // Columns are read by name, so the constructor argument order must match
                        // ZViewProxyPojo, not the table layout. Timestamp columns are read as
                        // epoch milliseconds into Date.
                        ZViewProxyPojo pojo = new ZViewProxyPojo(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)), cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)), cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)), new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_MODIFIED_TIME.columnName))), new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CREATED_TIME.columnName))), cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CUSTOM_ORDER.columnName)), cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SORTING_TITLE.columnName)), new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SHARED_TIME.columnName))), new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_VIEWED_DATE.columnName))));
                        // The cursor is closed on both the found and the empty path before
                        // returning.
                        cursor.close();
                        return pojo;
                    } else {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }


    /**
     * Same lookup as getLatestNote, but the template subquery targets the bookmark and contact
     * note types instead of a caller-supplied type.
     */
    public ZViewProxyPojo getLatestNoteForZiaShare() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT * FROM ").append("ZVIEWPROXYPOJO").append(" ZVP")
                    .append(" WHERE ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = ").append(1)
                    .append(" AND ").append("( ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName).append(" = '")
                    .append(0).append("') AND ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName).append(" != ")
                    .append("( select ").append(ZNoteTypeTemplateDao.Properties.ID.columnName).append(" from ").append("ZNOTE_TYPE_TEMPLATE").append(" ZNT")
                    .append(" where ").append("(ZNT.").append(ZNoteTypeTemplateDao.Properties.TYPE.columnName).append(" = 'note/bookmark'")
                    .append("OR ZNT.").append(ZNoteTypeTemplateDao.Properties.TYPE.columnName).append(" = 'note/contact'))");
            synchronized(this){
                Cursor cursor = executeRawSQL(stringBuilder.toString());
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToLast();
                        ZViewProxyPojo pojo = new ZViewProxyPojo(
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)),
                                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_MODIFIED_TIME.columnName))),
                                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CREATED_TIME.columnName))),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CUSTOM_ORDER.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SORTING_TITLE.columnName)),
                                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SHARED_TIME.columnName))),
                                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_VIEWED_DATE.columnName))));
                        cursor.close();
                        return pojo;
                    } else {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }


    public List<ZNotebook> getListNotebookByProperty(Property property, String arg) {
        return zNotebookHelper.getListNotebookByProperty(property, arg);
    }


    /**
     * Lists locked notes in one notebook that are neither trashed nor removed. The session is used
     * without a null check here, unlike in getLastUsedNotebooks.
     */
    public List<ZNote> getLockedNotesForNoteBookId(long notebookId) {
        List<ZNote> zNotes = new ArrayList<>();
        DaoSession daoSession = getDao();
        QueryBuilder<ZNote> queryBuilder = daoSession.getZNoteDao().queryBuilder();
        WhereCondition condition = queryBuilder.and(ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.IS_LOCKED.eq(true),ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId));
        QueryBuilder<ZNote> query = daoSession.queryBuilder(ZNote.class);
        query.where(condition);
        return query.list();
    }


    public double getMaxChildSortOrderForNoteGroup(long noteGroupId) {
        return zNoteHelper.getMaxChildSortOrderForNoteGroup(noteGroupId);
    }


    public double getMaxChildSortOrderForNotebook(long notebookId) {
        return zNoteHelper.getMaxChildSortOrderForNotebook(notebookId);
    }


    public double getMaxSortOrderAmongAllNotecards() {
        return zNoteHelper.getMaxSortOrderAmongAllNotecards();
    }


    public double getMaxSortOrderAmongNotebooks() {
        return zNotebookHelper.getMaxSortOrderAmongNotebooks();
    }


    public ZNoteGroup getNewNoteGroupForNote(ZNote zNote) {
        return zNotegroupHelper.getNewNoteGroupForNote(zNote);
    }


    public ZNote getNextNoteForAllNotesNoteId(long noteId) {
        return zNoteHelper.getNextNoteForAllNotesNoteId(noteId);
    }


    /**
     * Only a collection parent scopes the search to its own group id. Otherwise null is passed and
     * the helper applies no group restriction.
     */
    public ZNote getNextNoteForNoteId(long groupNoteId, Long sortOrder, ZNoteGroup parentNoteGroup) {
        if (parentNoteGroup.isCollection())
            return zNoteHelper.getNextNoteForNoteId(groupNoteId, sortOrder, parentNoteGroup.getId());
        else
            return zNoteHelper.getNextNoteForNoteId(groupNoteId, sortOrder, null);
    }


    /**
     * Mirrors getNextNoteForNoteId. The parent id is forwarded only when the group is a
     * collection.
     */
    public ZNoteGroup getNextNoteGroupForNoteGroupId(ZNoteGroup noteGroup) {
        if (noteGroup.isCollection())
            return zNotegroupHelper.getNextNoteGroupForNoteGroupId(noteGroup.getId(), noteGroup.getNotebookId(), noteGroup.getParentId());
        else
            return zNotegroupHelper.getNextNoteGroupForNoteGroupId(noteGroup.getId(), noteGroup.getNotebookId(), null);
    }


    public ZNotebook getNextNotebookForBookId(long notebookId) {
        return zNotebookHelper.getNextNotebookForBookId(notebookId);
    }


    /**
     * Returns non-removed tags ordered by label, excluding tags already linked to the given model
     * through a lookup row whose destructive sync status is 19. Returns an empty list if the
     * session is missing or the query fails.
     */
    public List<ZTag> getNonAssociatedTagsForModelTypeAndId(int modelType, long modelId) {
        ArrayList<ZTag> zTags = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ").append("ZTAG").append(" T").append(" WHERE ").append("T.").append(ZTagDao.Properties.REMOVED.columnName).append(" = 0").append(" AND ").append("T.").append(ZTagDao.Properties.ID.columnName).append(" NOT IN  ").append("(SELECT ").append("L.").append("TAG_ID").append(" FROM ").append("ZTAGLOOKUP").append(" L").append(" WHERE ").append("L.").append(ZTagLookupDao.Properties.MODEL_TYPE.columnName).append(" = ").append(modelType).append(" AND ").append("L.").append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" = ").append(modelId).append(" AND ").append("L.").append(ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName).append(" = ").append(19).append(" )  ORDER BY T.LABEL");

        Cursor rawQuery = null;
        AbstractDaoSession dao = getDao();

        if (dao != null) {
            try {
                synchronized(this){
                    rawQuery = dao.getDatabase().rawQuery(builder.toString(), null);
                    if(rawQuery!=null) {
                        while (rawQuery.moveToNext()) {
                            ZTag tag = new ZTag();
                            tag.setId(rawQuery.getLong(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.ID.columnName)));
                            tag.setCreatedDate(new Date(rawQuery.getLong(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.CREATED_DATE.columnName))));
                            tag.setModifiedDate(new Date(rawQuery.getLong(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.MODIFIED_DATE.columnName))));
                            // The REMOVED flag is stored as an integer, and any nonzero value
                            // counts as removed.
                            tag.setRemoved(rawQuery.getShort(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.REMOVED.columnName)) != 0);
                            tag.setRemoteId(rawQuery.getString(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.REMOTE_ID.columnName)));
                            tag.setConstructiveSyncStatus(rawQuery.getInt(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName)));
                            tag.setDestructiveSyncStatus(rawQuery.getInt(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName)));
                            tag.setLabel(rawQuery.getString(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.LABEL.columnName)));
                            tag.setCount(rawQuery.getInt(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.COUNT.columnName)));
                            zTags.add(tag);
                        }
                        // The cursor is closed here on the normal path. The finally block covers
                        // an exception thrown mid-iteration, and the isClosed check prevents a
                        // double close.
                        rawQuery.close();
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            } finally {
                if (rawQuery != null && !rawQuery.isClosed()) {
                    rawQuery.close();
                }
            }
        }
        return zTags;
    }


    /**
     * Loads sync capsules using SQL built by ZQueryHelper. Always returns a non-null list, and
     * that list is empty when there is no cursor, no DAO, or no rows.
     */
    public ArrayList<ZSyncCapsule> getNonErrorSyncCapsuleByIdASCOrder(int sync_status, int limit, int defaultError) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNonErrorSyncCapsuleByIdASCOrder(sync_status, limit, defaultError));
        if(cursor!=null){
            DaoSession dao = getDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            ZSyncCapsuleDao capsuleDao = dao.getZSyncCapsuleDao();
            if (capsuleDao == null) {
                return new ArrayList<>();
            }
            // loadDeepAllAndCloseCursor both materializes the rows with their related entities and
            // closes the cursor.
            List<ZSyncCapsule> capsules = capsuleDao.loadDeepAllAndCloseCursor(cursor);
            if (capsules != null && capsules.size()>0) {
                // This cast relies on the DAO returning an ArrayList instance.
                return (ArrayList<ZSyncCapsule>)capsules;
            }
        }
        return new ArrayList<>();
    }


    /**
     * The second argument fills the same position that the ASC variant uses for its limit. Result
     * handling is identical to getNonErrorSyncCapsuleByIdASCOrder.
     */
    public ArrayList<ZSyncCapsule> getNonErrorSyncCapsuleByIdDESCOrder(int status, int sortOrder, int defaultError) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNonErrorSyncCapsuleByIdDESCOrder(status, sortOrder, defaultError));
        if(cursor!=null){
            DaoSession dao = getDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            ZSyncCapsuleDao capsuleDao = dao.getZSyncCapsuleDao();
            if (capsuleDao == null) {
                return new ArrayList<>();
            }
            List<ZSyncCapsule> capsules = capsuleDao.loadDeepAllAndCloseCursor(cursor);
            if (capsules != null && capsules.size()>0) {
                return (ArrayList<ZSyncCapsule>)capsules;
            }
        }
    return new ArrayList<>();
    }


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
        qb.orderDesc(ZNotebookDao.Properties.SORT_ORDER);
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
        qb.orderDesc(ZNotebookDao.Properties.SORT_ORDER);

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
        qb.orderDesc(ZNotebookDao.Properties.SORT_ORDER);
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
        qb.orderDesc(ZNoteGroupDao.Properties.SORT_ORDER);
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
                ZNote groupNote = (ZNote) iterator.next();
                if (groupNote.getId() != null) {
                    noteIdsInGroup.add(groupNote.getId());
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
                    List<Long> linkIds = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        linkIds.add(cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteLinkDao.Properties.ID.columnName)));
                    }
                    cursor.close();
                    return linkIds;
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
                ZTagLookupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED),
                ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(SYNC_STATUS_SYNCED));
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
                // A title sort is done in Java, not SQL. Sort mode 0 is ascending; equal titles
                // are ordered by id, as in the paged title sort.
                if (isTitleSort(noteSortBy))
                    zNotes = CommonUtils.sortByTitle(zNotes, noteSortBy == 0,
                            ZNote::getTitle, ZNote::getId);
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
                ZNoteDao.Properties.STATUS.eq(DOWNLOAD_NOT_YET_STARTED_STATUS)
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
            return queryBuilder.unique();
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
                queryBuilder.orderAsc(ZNotebookDao.Properties.CREATED_DATE);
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
                queryBuilder.orderAsc(ZNoteDao.Properties.CREATED_DATE);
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
        queryBuilder.where(ZCoverDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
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
                ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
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
                ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED),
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
                ZNoteGroupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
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
        queryBuilder.where(ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED),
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
        queryBuilder.where(ZTagDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
        return queryBuilder.list();
    }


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
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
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
        WhereCondition whereCondition = ZCoverDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED);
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
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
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
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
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
        WhereCondition whereCondition = abstractDao.queryBuilder().and(ZNoteGroupDao.Properties.REMOVED.eq(false), ZNoteGroupDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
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
        WhereCondition whereCondition = ZReminderDao.Properties.DESTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED);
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
        queryBuilder.orderDesc(ZCoverDao.Properties.ID);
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
                    ZCover cover = arrayList.get(i);
                    // The check is an exact match against the split entries, not a substring
                    // test on the joined string.
                    if(!TextUtils.isEmpty(usedCovers) && !Arrays.asList(coversArray).contains(cover.getRemoteId())){
                        usedCovers += ","+cover.getRemoteId();
                        userPreferences.setRandomCoverRemoteIds(usedCovers);
                        return cover;
                    } else {
                        if(TextUtils.isEmpty(usedCovers)){
                            userPreferences.setRandomCoverRemoteIds(cover.getRemoteId());
                            return cover;
                        }
                    }
                }
            }
        }
        // Reached when every eligible cover is already in the used list without the counts
        // matching; this returns the first eligible cover and leaves the stored list as it is. With
        // no eligible cover at all (a guest has none) the notebook gets no cover, as in ZCoverUseCase.
        return arrayList.isEmpty() ? null : arrayList.get(0);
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
        queryBuilder1.orderDesc(ZNotebookDao.Properties.LAST_USED_DATE);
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
            queryBuilder.orderAsc(sortByProperty);
        } else {
            queryBuilder.orderDesc(sortByProperty);
        }
        return queryBuilder.list();
    }


    public List<ZNote> getRecentOpenedNotes(int limit) {
        return zNoteHelper.getRecentlyOpenedNotes(limit);
    }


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
     * The resource of the given note whose id (its name, as the editor's element id carries it)
     * is resourceId; null without a note id or when the note has no such resource.
     */
    public ZResource getResourceForId(Long noteId, String resourceId) {
        if (noteId == null || TextUtils.isEmpty(resourceId)) {
            return null;
        }
        return getResourceForName(resourceId, noteId);
    }


    /**
     * The note's resource named resourceName (a sketch, an audio clip and the like inserted in a
     * text note); null when the note is unsaved or has no resource of that name.
     */
    public ZResource getZResourceForResourceName(ZNote note, String resourceName) {
        if (note == null || note.getId() == null || TextUtils.isEmpty(resourceName)) {
            return null;
        }
        return getResourceForName(resourceName, note.getId());
    }


    /**
     * Makes the audio file recorded at path (in the note's folder) an audio resource of the text
     * note: named after the file, with its preview and thumbnail paths beside it, status 8002 to
     * be synced, and the duration read from the file. The recorder reports the same file when the
     * placeholder is inserted and again when recording stops, so a resource already made for that
     * file is updated (path, duration) and returned instead of a second one being made. Null
     * without a note or path.
     */
    public ZResource createAudioResource(ZNote note, String path) {
        if (note == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File audioFile = new File(path);
        String fileName = audioFile.getName();
        int extensionIndex = fileName.lastIndexOf('.');
        String name = extensionIndex > 0 ? fileName.substring(0, extensionIndex) : fileName;
        ZResource existing = note.getId() != null ? getResourceForName(name, note.getId()) : null;
        // A bare resource name (no folder) stands for <storage>/<note name>/<name>.m4a.
        String audioPath = audioFile.getParent() != null ? path : existing != null && !TextUtils.isEmpty(existing.getPath())
                ? existing.getPath()
                : StorageUtils.getInstance().getStoragePath() + File.separator + note.getName() + File.separator + name + ".m4a";
        String pathWithoutExtension = audioPath.endsWith(".m4a") ? audioPath.substring(0, audioPath.length() - 4) : audioPath;
        long duration = DisplayUtils.getDurationOfAudio(audioPath);
        if (existing != null) {
            existing.setPath(audioPath);
            existing.setMediaDuration(duration);
            saveResource(existing);
            return existing;
        }
        return addAudioResourceForTextNote(note, pathWithoutExtension + ".png",
                pathWithoutExtension + "_thumb.png", audioPath, duration, name);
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
        queryBuilder.orderDesc(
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


    /**
     * Searches whiteboard view proxy pojos by keyword and created dates
     */
    public List<ZViewProxyPojo> getSearchWhiteboardViewPojo(String keyword, int offset, int limit, ArrayList<Date> selectedDateList) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT ZVP.*, ZSP.TITLE, ZN.LAST_MODIFIED_DATE FROM ").append("ZVIEWPROXYPOJO").append(" ZVP ");
            sb.append("INNER JOIN ").append("ZSEARCHPROXYPOJO").append(" ZSP ON ").append("ZVP.").append(ZViewProxyPojoDao.Properties.ID.columnName).append(" = ");
            sb.append(" ZSP.").append(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName);
            sb.append(" INNER JOIN ").append(ZWhiteBoardDao.TABLENAME).append(" ZN ON ").append("ZN.").append(ZWhiteBoardDao.Properties.ID.columnName).append(" = ");
            sb.append(" ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName);

            if (!TextUtils.isEmpty(keyword)) {
                // The keyword is escaped by handleSqlQueryString and then placed straight inside
                // the LIKE literal, so the query text holds whatever that method returns.
                keyword = handleSqlQueryString(keyword);
                // These keyword conditions are added to the ON clause of the whiteboard join. With
                // an inner join that filters rows the same way a WHERE clause would.
                sb.append(" AND ( ZSP.").append(ZSearchProxyPojoDao.Properties.SEARCH_CONTENT.columnName).append(" LIKE '%").append(keyword).append("%'");
                sb.append(" OR ZSP.").append(ZSearchProxyPojoDao.Properties.TITLE.columnName).append(" LIKE '%").append(keyword).append("%')");
            }

            // The model type and status are written as quoted text, '10' and '0'. SQLite's column
            // affinity makes them compare as numbers against integer columns.
            sb.append(" AND ( ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = '").append(10).append("')");
            sb.append(" AND ( ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName).append(" = '").append(0).append("')");

            // Each selected date adds one half-open range [start of day, end of day) on
            // CREATED_DATE, and the ranges are joined with OR. The first range opens the outer
            // bracket and the last one closes it. With two dates this gives "AND ((a) OR (b))". A
            // null list adds no date filter. An empty list also adds none, because the loop never
            // runs.
            if (selectedDateList != null) {
                for (int i = 0; i < selectedDateList.size(); i++) {
                    Date date = selectedDateList.get(i);
                    sb.append(i == 0 ? " AND ( (ZN." : " OR (ZN.");
                    sb.append(ZWhiteBoardDao.Properties.CREATED_DATE.columnName).append(" >= ");
                    sb.append(DateUtils.atStartOfDay(date).getTime());
                    sb.append(" AND ");
                    sb.append(ZWhiteBoardDao.Properties.CREATED_DATE.columnName).append(" < ");
                    sb.append(DateUtils.atEndOfDay(date).getTime());
                    sb.append(")");

                    if (selectedDateList.size() - 1 == i) {
                        sb.append(")");
                    }
                }
            }

            // SQLite reads "LIMIT a,b" as offset a then count b, so the limit argument is used as
            // the row offset and offset as the row count. Callers must pass the values in that
            // order.
            sb.append(" ORDER BY ").append(ZWhiteBoardDao.Properties.LAST_MODIFIED_DATE.columnName).append(" DESC ").append(" LIMIT ").append(limit).append(",").append(offset);
            // The raw query and cursor read are serialized on this helper instance. The query
            // string is still built outside the lock.
            synchronized (this) {
                Cursor cur = daoSession.getDatabase().rawQuery(sb.toString(), null);
                if (cur != null) {
                    ArrayList<ZViewProxyPojo> list = new ArrayList<>();
                    while (cur.moveToNext()) {
                        ZViewProxyPojo viewProxyPojo = new ZViewProxyPojo();
                        viewProxyPojo.setId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                        viewProxyPojo.setModelType(cur.getInt(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)));
                        viewProxyPojo.setModelId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)));
                        viewProxyPojo.setParentModelType(cur.getInt(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)));
                        viewProxyPojo.setParentModelId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)));
                        viewProxyPojo.setPretendModelType(cur.getInt(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                        viewProxyPojo.setPretendModelId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                        viewProxyPojo.setModelName(cur.getString(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)));
                        viewProxyPojo.setSnapPath(cur.getString(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)));
                        viewProxyPojo.setNoteTemplateId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)));
                        viewProxyPojo.setSmartTemplateId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)));
                        viewProxyPojo.setStatus(cur.getInt(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)));

                        // The search table's TITLE column is stored as the notebook title. ZVP.*
                        // plus ZSP.TITLE means the cursor has only one TITLE column for
                        // getColumnIndexOrThrow to find.
                        viewProxyPojo.setNoteBookTitle(cur.getString(cur.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.TITLE.columnName)));
                        list.add(viewProxyPojo);
                    }
                    cur.close();
                    return list;
                }
            }
        } catch (Exception ex) {
            Log.logException(ex);
        }
        // A failed query, a null session or a null cursor gives an empty list here, never null.
        // Any exception is logged and then swallowed.
        return new ArrayList<>();
    }


    /**
     * Fetches tags matching search query directly from database
     */
    public List<ZTag> getSearchedTags(String keyword) {
        android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags called with pattern: '" + keyword + "'");
        List<ZTag> tags = new ArrayList<>();
        DaoSession daoSession = getDao();
        
        if (daoSession == null) {
            android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: daoSession is null");
            return tags;
        }
        
        AbstractDao<ZTag, Long> zTagDao = daoSession.getzTagDao();
        if (zTagDao == null) {
            android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: zTagDao is null");
            return tags;
        }

        // Trim whitespace from keyword before using in query
        String trimmedKeyword = keyword != null ? keyword.trim() : "";
        // A null keyword or one that is only whitespace returns no tags. It does not match every
        // tag.
        if (trimmedKeyword.isEmpty()) {
            android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: pattern is empty after trimming");
            return tags;
        }
        
        // The trimmed keyword goes into the LIKE pattern with no escaping. Any % or _ typed by the
        // user acts as a wildcard.
        String pattern = "%" + trimmedKeyword + "%";
        android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: using LIKE pattern: '" + pattern + "'");

        // Only tags that are not removed are matched, and the result has no defined order.
        WhereCondition condition1 = zTagDao.queryBuilder().and(
                ZTagDao.Properties.REMOVED.eq(false), ZTagDao.Properties.LABEL.like(pattern));
        QueryBuilder<ZTag> queryBuilder = zTagDao.queryBuilder().where(condition1);

        // Every match is logged one line each, so a broad keyword writes a lot of log output.
        tags = queryBuilder.list();
        android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: found " + tags.size() + " tags");
        for (ZTag tag : tags) {
            android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: tag found - id: " + tag.getId() + ", label: '" + tag.getLabel() + "'");
        }
        
        return tags;
    }


    /**
     * Fetches the selected note of a notebook for the watch
     */
    public ZNote getSelectedNoteForNoteBookIdForWatch(Long noteId, Long noteBookId) {
        return zNoteHelper.getSelectedNoteForNoteBookIdForWatch(noteId, noteBookId);
    }


    /**
     * Fetch list of notes from watch
     */
    public List<ZNote> getSelectedNotesFromWatch(Long parentId, int maxLimit) {
        return zNoteHelper.getSelectedNotesFromWatch(parentId, maxLimit);
    }


    /**
     * Gets Shared With Me Items
     */
    public List<ZViewProxyPojo> getSharedWithMeItems(FilterModel filterModel) {
        // A filter limited to collections and favourites or reminders never matches shared items,
        // so the query is skipped.
        if (filterModel != null && filterModel.isApplied() && filterModel.isOnlyCollectionAndFavOrReminder()) {
            return new ArrayList<>();
        }
        // The value -1 is passed straight through to the query builder.
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSharedWithMeQuery(-1,
                userPreferences.getSharedWithMeSortBy(), filterModel));
        if (cursor != null) {
            ArrayList<ZViewProxyPojo> list = new ArrayList<>();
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
                // The DIRTY column is read only when the query returns it. If it is absent, the
                // pojo keeps its default dirty state. Only a value of 1 counts as dirty.
                if (cursor.getColumnIndex(ZNoteDao.Properties.DIRTY.columnName) > -1) {
                    int dirty = cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.DIRTY.columnName));
                    viewProxyPojo.setDirty(dirty == 1);
                }
                list.add(viewProxyPojo);
            }
            // On this path the cursor is closed only after the loop ends normally. If a column
            // lookup throws, the exception leaves the method with the cursor still open.
            cursor.close();
            return list;
        }
        return new ArrayList<>();
    }


    /**
     * Fetches shared with me models
     */
    public ArrayList<ZSharedLookUp> getSharedWithMeModels() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZSharedLookUpDao zSharedLookUpDao = daoSession.getSharedLookUpDao();
        if (zSharedLookUpDao == null) {
            return new ArrayList<>();
        }

        Cursor cur = executeRawSQL(ZQueryHelper.INSTANCE.getSharedWithMeModels());
        if (cur != null) {
            // loadDeepAllAndCloseCursor closes the cursor itself. The cast assumes the returned
            // list is an ArrayList.
            return (ArrayList<ZSharedLookUp>) zSharedLookUpDao.loadDeepAllAndCloseCursor(cur);
        }
        return new ArrayList<>();
    }


    /**
     * Fetches Sketch Content
     */
    public String getSketchZContent(ZResource zResource, GuestVersion guestVersion) {
        // A missing or inactive resource gives an empty string rather than XML.
        if (zResource == null) {
            return "";
        }
        if (!zResource.isActive()) {
            return "";
        }
        // Resources with a remote id, or any resource when a guest version is given, are written
        // as an image. All others are written as an image marker that refers to the local name.
        // With a guest version the local name is used even if a remote id exists, and
        // createGuestVersionResource runs as a side effect.
        if (!TextUtils.isEmpty(zResource.getRemoteId()) || guestVersion != null) {
            ZImage zImage = new ZImage();
            zImage.setHeight(zResource.getImageHeight());
            zImage.setWidth(zResource.getImageWidth());
            if (guestVersion != null) {
                zImage.setResource_id(zResource.getName());
                createGuestVersionResource(guestVersion, zResource);
            } else {
                zImage.setResource_id(zResource.getRemoteId());
            }
            zImage.setType(zResource.getMimeType());
            zImage.setConsumers("com.zoho.notebook.sketch");
            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                // If serialization fails, the error is logged and whatever reached the writer is
                // returned, which may be partial or empty.
                serializer.write(zImage, writer);
            } catch (Exception e) {
                Log.logException(e);
            }
            return String.valueOf(writer.getBuffer());
        } else {
            ZImageMarker zImageMarker = new ZImageMarker();
            zImageMarker.setHeight(zResource.getImageHeight());
            zImageMarker.setWidth(zResource.getImageWidth());
            zImageMarker.setResource_id(zResource.getName());
            zImageMarker.setType(zResource.getMimeType());
            zImageMarker.setConsumers("com.zoho.notebook.sketch");

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zImageMarker, writer);
            } catch (Exception e) {
                Log.logException(e);
            }
            return String.valueOf(writer.getBuffer());
        }
    }


    /**
     * Fetches smart search pojo, via view proxy pojo id
     */
    public List<ZSearchProxyPojo> getSmartSearchPojoByViewId(long viewProxyId) {
        // Unlike the other lookups, there is no null check on the session, so a null DAO session
        // throws here.
        QueryBuilder<ZSearchProxyPojo> query = getDao().getzSearchProxyPojoDao().queryBuilder();
        query.where(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.eq(viewProxyId),
                ZSearchProxyPojoDao.Properties.IS_SMART_CONTENTS.eq(1L));
        // forCurrentThread() returns a query instance bound to the calling thread, so the built
        // query can be used from any thread.
        return query.build().forCurrentThread().list();
    }


    /**
     * Fetches list of notes, with sort filter applied
     */
    public List<ZNote> getSortedAllNotes(int parentId, int sortBy, FilterModel filterModel) {

        if (filterModel != null && filterModel.isApplied() && filterModel.isOnlyCollectionAndFavOrReminder()) {
            return new ArrayList<>();
        }
        // Title sorts go through a paged path that uses a fixed parent of -1 and the title sort
        // columns. The parentId is passed separately to that path.
        if (isTitleSort(sortBy)) {
            return getTitleSortedNotesPage(ZQueryHelper.INSTANCE.getSortedNoteQuery(0L,
                    0L, -1, sortBy,
                    filterModel, ZQueryHelper.NOTE_TITLE_SORT_COLUMNS), parentId, sortBy);
        }
        // The session is checked only after the cursor is obtained. If the session or DAO is null,
        // the cursor is returned early without being closed.
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSortedNoteQuery(0L, 0L, parentId, sortBy, filterModel));
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNoteDao zNoteDao = daoSession.getZNoteDao();
            if (zNoteDao == null) {
                return new ArrayList<>();
            }
            return zNoteDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }


    /**
     * Get sorted notebook list for sort filter options
     */
    public List<ZNotebook> getSortedNoteBooksList(int parentId, int sortBy) {

        // Sort options 0 and 1 are title sorts
        if (sortBy == 0 || sortBy == 1) {
            // The parentId goes to the title page method, and the query there is built separately.
            return getTitleSortedNoteBooksPage(parentId, sortBy);
        }
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSortedNotebookQuery(parentId, sortBy));
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNotebookDao zNotebookDao = daoSession.getZNotebookDao();
            if (zNotebookDao == null) {
                return new ArrayList<>();
            }
            return zNotebookDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }


    /**
     * Gets List of sorted Notegroup list from the sortfilter
     */
    public ArrayList<ZNoteGroup> getSortedNoteGroupsForNoteBookIdOrder(long noteBookId, int parentId, int sortBy, FilterModel filterModel) {

        if (filterModel != null && filterModel.isApplied() && filterModel.isOnlyCollectionAndFavOrReminder()) {
            return new ArrayList<>();
        }
        if (isTitleSort(sortBy)) {
            return getTitleSortedNoteGroupsPage(ZQueryHelper.INSTANCE.getSortedNoteGroupQuery(noteBookId,
                    -1, sortBy, filterModel, ZQueryHelper.NOTE_GROUP_TITLE_SORT_COLUMNS), parentId, sortBy, filterModel);
        }
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSortedNoteGroupQuery(noteBookId, parentId, sortBy, filterModel));
        // The cursor may be null here, and getSortedNoteGroupFromCusror is expected to handle
        // that.
        return getSortedNoteGroupFromCusror(cursor, filterModel);
    }


    /**
     * Returns List of notegroup entity corresponding a notegroup
     */
    public ArrayList<ZNoteGroup> getSortedNoteGroupsForNoteGroupIdOrder(long noteGroupId, int parentId, int sortBy, FilterModel filterModel) {

        // Unlike the notebook variant, there is no early return for a collection-only filter here.
        if (isTitleSort(sortBy)) {
            return getTitleSortedNoteGroupsPage(ZQueryHelper.INSTANCE.getSortedInsideNoteGroupQuery(noteGroupId,
                    -1, sortBy, filterModel, ZQueryHelper.NOTE_GROUP_TITLE_SORT_COLUMNS), parentId, sortBy, filterModel);
        }

        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSortedInsideNoteGroupQuery(noteGroupId, parentId, sortBy, filterModel));
        return getSortedNoteGroupFromCusror(cursor, filterModel);
    }


    /**
     * Gets Stock NoteBook covers
     */
    public List<ZCover> getStockNoteBookCovers() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZCover, Long> zCoversDao = daoSession.getZCoverDao();
        if (zCoversDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZCover> queryBuilder = zCoversDao.queryBuilder();
        queryBuilder.where(ZCoverDao.Properties.TRASHED.eq(false), ZCoverDao.Properties.STOCK.eq(true));
        // Covers tied to a feature id are excluded even if they are stock covers.
        queryBuilder.where(ZCoverDao.Properties.FEATURE_ID.isNull());
        // Newest covers come first, by descending id.
        queryBuilder.orderDesc(ZCoverDao.Properties.ID);
        return queryBuilder.list();
    }


    /**
     * Fetches stock note colors
     */
    public List<Integer> getStockNoteColors() {
        int[] colorArray = context.getResources().getIntArray(R.array.stock_colors);
        List<Integer> colors = new ArrayList<>(colorArray.length);
        for (int i = 0, colorArrayLength = colorArray.length; i < colorArrayLength; i++) {
            int c = colorArray[i];
            // The list keeps the resource array order, so index i matches colorArray[i].
            colors.add(i, c);
        }
        return colors;
    }


    /**
     * Fetches stock colors for sketch
     */
    public List<Integer> getStockNoteColorsSketch() {
        int[] colorArray = context.getResources().getIntArray(R.array.stock_colors_sketch);
        List<Integer> colors = new ArrayList<>(colorArray.length);
        for (int i = 0, colorArrayLength = colorArray.length; i < colorArrayLength; i++) {
            int c = colorArray[i];
            colors.add(i, c);
        }
        return colors;
    }


    public StorageUtils getStorageUtils() {
        // StorageUtils is fetched lazily the first time it is needed. Access is not synchronized.
        if (storageUtils == null) {
            storageUtils = StorageUtils.getInstance();
        }
        return storageUtils;
    }


    public ZStructuredContent getStructureContentForId(Long id) {
        return zStructureContentHelper.getStructureContentForId(id);
    }


    public ZStructuredContent getStructureContentForRemoteId(String id) {
        return zStructureContentHelper.getStructureContentForRemoteId(id);
    }


    /**
     * Fetches structured content of the given type for a note
     */
    public ZStructuredContent getStructuredContentByNoteIdAndType(ZNote zNote, String contentIdentifier) {
        return zStructureContentHelper.getStructuredContentByNoteIdAndType(zNote, contentIdentifier);
    }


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
                ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(SYNC_STATUS_SYNCED));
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
        builder.orderAsc(ZTagDao.Properties.LABEL);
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
                ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.eq(SYNC_STATUS_SYNCED),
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
        builder.orderDesc(ZNotebookDao.Properties.SORT_ORDER);
        groupList.addAll(builder.list());

        builder = getDao().getZNoteGroupDao().queryBuilder();
        builder.where(ZNoteGroupDao.Properties.TRASHED.eq(true), ZNoteGroupDao.Properties.REMOVED.eq(false));
        builder.orderDesc(ZNoteGroupDao.Properties.LAST_MODIFIED_DATE);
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
        whiteboardBuilder.orderDesc(ZWhiteBoardDao.Properties.LAST_MODIFIED_DATE);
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
        queryBuilder.orderDesc(ZNotebookDao.Properties.STATUS_CHANGED_TIME);
        return queryBuilder.list();
    }


    public List<ZNote> getTrashedNotes() {
        QueryBuilder qb = getDao().getZNoteDao().queryBuilder();
        // Unlike the other trash queries, removed notes are not excluded; results are in ascending
        // id order.
        qb.where(ZNoteDao.Properties.TRASHED.eq(true));
        qb.orderAsc(ZNoteDao.Properties.ID);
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
        groupBuilder.orderDesc(ZNoteGroupDao.Properties.STATUS_CHANGED_TIME);
        return groupBuilder.list();
    }


	/**
	 * Returns reminders that are due: unread, not removed, and with a reminder time at or before
	 * the current time. They are then narrowed to those whose note can still be seen.
	 */
	public List<ZReminder> getUnReadReminder() {
		if (getDao() == null || getDao().getZReminderDao() == null) {
			return new ArrayList<>();
		}
		QueryBuilder builder = getDao().getZReminderDao().queryBuilder();
		WhereCondition nameSearchCondition = builder.and(ZReminderDao.Properties.READ.eq(false)
				, ZReminderDao.Properties.REMOVED.eq(false)
				, ZReminderDao.Properties.REMINDER_TIME.le(new Date().getTime()));

		// The condition was built from the first builder, but the query runs on a new builder.
		builder = getDao().getZReminderDao().queryBuilder();
		builder.where(nameSearchCondition);
		List<ZReminder> zReminderList = builder.list();
		if (zReminderList != null && zReminderList.size() > 0) {
			ArrayList<ZReminder> finalRemList = new ArrayList<>();
			PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(this);
			// A reminder attached directly to a note is checked through that note. Otherwise it is
			// checked through the note of its structured content. A reminder with neither is
			// dropped.
			for (ZReminder reminder : zReminderList) {
				ZNote note = reminder.getZNote();
				ZStructuredContent content = reminder.getzStructuredContent();
				if (note != null) {
					// Notes shared with the user are kept without checking their notebook or note
					// group, since those may not exist locally.
					if (privateShareDataHelper.isNoteSharedWithMe(note.getId())) {
						finalRemList.add(reminder);
					} else {
						ZNotebook notebook = note.getZNotebook();
						// An owned note is kept only if its notebook, its note group and the note
						// itself all exist and are neither trashed nor removed.
						if (notebook == null
								|| notebook.getTrashed() || notebook.getRemoved()
								|| note.getTrashed() || note.getRemoved()
								|| note.getZNoteGroup() == null || note.getZNoteGroup().getTrashed() || note.getZNoteGroup().getRemoved()) {
							//do nothing
						} else {
							finalRemList.add(reminder);
						}
					}
				} else if (content != null) {
					ZNote note1 = content.getZNote();
					if (note1 != null) {
						if (privateShareDataHelper.isNoteSharedWithMe(note1.getId())) {
							finalRemList.add(reminder);
						} else {
							ZNotebook notebook = note1.getZNotebook();
							if (notebook == null
									|| notebook.getTrashed() || notebook.getRemoved()
									|| note1.getTrashed() || note1.getRemoved()
									|| note1.getZNoteGroup() == null || note1.getZNoteGroup().getTrashed() || note1.getZNoteGroup().getRemoved()) {
								//do nothing
							} else {
								finalRemList.add(reminder);
							}
						}
					}
				}
			}
			return finalRemList;
		} else {
			return new ArrayList<ZReminder>();
		}
	}


	/**
	 * Counts notebooks that are neither trashed nor removed. The DESC ordering has no effect on
	 * the count, and a missing session or DAO returns 0.
	 */
	public int getUnTrashedNotobookCount() {
		int count = 0;
		DaoSession daoSession = getDaoSession();
		if (daoSession == null) {
			return count;
		}
		AbstractDao zNotebookDao = daoSession.getZNotebookDao();
		if (zNotebookDao == null) {
			return count;
		}

		QueryBuilder queryBuilder = zNotebookDao.queryBuilder();
		WhereCondition nameSearchCondition = queryBuilder.and(ZNotebookDao.Properties.TRASHED.eq(false)
				, ZNotebookDao.Properties.REMOVED.eq(false));
		queryBuilder = zNotebookDao.queryBuilder();
		queryBuilder.where(nameSearchCondition);
		queryBuilder.orderDesc(ZNotebookDao.Properties.SORT_ORDER);
		List<ZNotebook> zNotebooks = queryBuilder.list();

		if (zNotebooks != null) {
			count = zNotebooks.size();
		}
		return count;
	}


	public List<ZNote> getUnsyncNotes() {
		DaoSession daoSession = getDao();
		if (daoSession == null) {
			return new ArrayList<>();
		}
		AbstractDao zNoteDao = daoSession.getZNoteDao();
		if (zNoteDao == null) {
			return new ArrayList<>();
		}
		// A note counts as unsynced when its sync status is not 19, or when it has no remote id
		// (null or empty).
		WhereCondition nameSearchCondition = zNoteDao.queryBuilder().or(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED),
				ZNoteDao.Properties.REMOTE_ID.isNull(), ZNoteDao.Properties.REMOTE_ID.eq(""));
		QueryBuilder builder = zNoteDao.queryBuilder();
		builder.where(nameSearchCondition);
		return builder.list();
	}


	public List<ZNote> getUnsyncNotesInGroup(long noteGroupId) {
		DaoSession daoSession = getDao();
		if (daoSession == null) {
			return new ArrayList<ZNote>();
		}
		AbstractDao zNoteDao = daoSession.getZNoteDao();
		if (zNoteDao == null) {
			return new ArrayList<>();
		}
		// Unlike getUnsyncNotes, this looks only at sync status, so a note with status 19 and no
		// remote id is not returned. The noteGroupId must match NOTEGROUP_ID exactly.
		WhereCondition nameSearchCondition = zNoteDao.queryBuilder().and(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED),
				ZNoteDao.Properties.NOTEGROUP_ID.eq(noteGroupId));
		QueryBuilder builder = zNoteDao.queryBuilder();
		builder.where(nameSearchCondition);
		return builder.list();
	}


	/**
	 * Passes the call on to gDriveHelper. The limit and the reminder flag are forwarded unchanged.
	 */
	public List<ZSyncCapsule> getUnsyncedGDriveItems(boolean isFromReminder, int limit) {
		return gDriveHelper.getUnsyncedGDriveItems(isFromReminder, limit);
	}


	public List<ZReminder> getUpcomingReminder() {
		if (getDao() == null || getDao().getZReminderDao() == null) {
			return new ArrayList<ZReminder>();
		} else {
			QueryBuilder builder = getDao().getZReminderDao().queryBuilder();
			// A reminder matches if it is unread and not removed, or if its reminder time or next
			// recurrence is at or after now. The two conditions are joined by whereOr below, not
			// by and.
			WhereCondition nameSearchCondition = builder.or(ZReminderDao.Properties.REMINDER_TIME.ge(new Date().getTime()),
					ZReminderDao.Properties.RECURRENCE_NEXT_OCCURRENCE.ge(new Date().getTime()));
			WhereCondition unreadActiveCondition = builder.and(ZReminderDao.Properties.READ.eq(false), ZReminderDao.Properties.REMOVED.eq(false));
			builder = getDao().getZReminderDao().queryBuilder();
			builder.whereOr(unreadActiveCondition, nameSearchCondition);
			// Results are sorted by REMINDER_TIME, earliest first. The filter loop keeps that
			// order.
			builder.orderAsc(ZReminderDao.Properties.REMINDER_TIME);
			List<ZReminder> zReminderList = builder.list();
			if (zReminderList != null && zReminderList.size() > 0) {
				ArrayList<ZReminder> finalRemList = new ArrayList<>();
				PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(this);
				for(ZReminder reminder : zReminderList) {
					ZNote note = reminder.getZNote();
					ZStructuredContent content = reminder.getzStructuredContent();
					if(note != null) {
						if (privateShareDataHelper.isNoteSharedWithMe(note.getId())) {
							finalRemList.add(reminder);
						} else {
							ZNotebook notebook = note.getZNotebook();
							if(notebook == null
									|| notebook.getTrashed() || notebook.getRemoved()
									|| note.getTrashed() || note.getRemoved()
									|| note.getZNoteGroup() == null || note.getZNoteGroup().getTrashed() || note.getZNoteGroup().getRemoved()) {
								//do nothing
							} else {
								finalRemList.add(reminder);
							}
						}
					} else if(content != null) {
						ZNote note1 = content.getZNote();
						if(note1 != null) {
							if (privateShareDataHelper.isNoteSharedWithMe(note1.getId())) {
								finalRemList.add(reminder);
							} else {
								ZNotebook notebook = note1.getZNotebook();
								if(notebook == null
										|| notebook.getTrashed() || notebook.getRemoved()
										|| note1.getTrashed() || note1.getRemoved()
										|| note1.getZNoteGroup() == null || note1.getZNoteGroup().getTrashed() || note1.getZNoteGroup().getRemoved()) {
									//do nothing
								} else {
									finalRemList.add(reminder);
								}
							}
						}
					}
				}
				return finalRemList;
			} else {
				return new ArrayList<>();
			}
		}
	}


	public UserPreferences getUserPreferences() {
		return userPreferences;
	}


	/**
	 * Returns the untrashed note groups of a notebook that hold at least one note, ordered by
	 * SORT_ORDER descending. Groups with no notes are left out. This method also writes to the
	 * data it reads.
	 */
	public List<ZNoteGroup> getValidNotegroups(long notebookId) {
		QueryBuilder builder = getDao().getZNoteGroupDao().queryBuilder();
		WhereCondition nameSearchCondition = getDao().getZNoteGroupDao().queryBuilder().and(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(notebookId),
				ZNoteGroupDao.Properties.TRASHED.eq(false));
		builder.where(nameSearchCondition);
		builder.orderDesc(ZNoteGroupDao.Properties.SORT_ORDER);
		List<ZNoteGroup> noteGroupList = builder.list();
		ArrayList<ZNoteGroup> validNoteGroups = new ArrayList<ZNoteGroup>();
		for(ZNoteGroup noteGroup : noteGroupList) {
			if(noteGroup.getNotes().size() != 0) {
				// The group's first note is moved to the group's notebook when the two differ, and
				// that change is saved. Only the first note is checked.
				if(!noteGroup.getNotebookId().equals(noteGroup.getNotes().get(0).getNotebookId())) {
					noteGroup.getNotes().get(0).setNotebookId(noteGroup.getNotebookId());
					saveNote(noteGroup.getNotes().get(0));
				}
				// The group's modified date is raised to the first note's date when it is older.
				// This change is made only in memory; the group is not saved here.
				if(noteGroup.getLastModifiedDate().before(noteGroup.getNotes().get(0).getLastModifiedDate())) {
					noteGroup.setLastModifiedDate(noteGroup.getNotes().get(0).getLastModifiedDate());
				}
				validNoteGroups.add(noteGroup);
			}
		}

		return validNoteGroups;
	}


	public List<ZResource> getVideoResources() {
		List<ZResource> zResources = new ArrayList<>();
		try {
			DaoSession daoSession = getDao();
			if (daoSession == null) {
				return zResources;
			}
			AbstractDao zResourceDao = daoSession.getZResourceDao();
			if (zResourceDao == null) {
				return zResources;
			}

			QueryBuilder queryBuilder = zResourceDao.queryBuilder();
			// Only resources whose MIME type is in ZResource's supported video list are returned.
			// Any failure is logged, and an empty or partial list comes back.
			queryBuilder.where(ZResourceDao.Properties.MIME_TYPE.in(ZResource.getSupportedVideoMimeTypes()));
			zResources = queryBuilder.list();
		} catch (Throwable e) {
			Log.logException(e);
		}
		return zResources;
	}


	public ZViewProxyPojo getViewPojoByModelId(long modelId, int model_type) {
		try {
			AbstractDaoSession daoSession = getDao();
			if (daoSession == null) {
				return null;
			}
			// The model type and id are numbers built straight into the SQL text, so no selection
			// arguments are needed. Only the first matching row is read.
			StringBuilder buider = new StringBuilder();
			buider.append("SELECT * FROM ZVIEWPROXYPOJO ZVP WHERE ");
			buider.append(" ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = ").append(model_type);
			buider.append(" AND ").append("ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName).append(" = ").append(modelId);

			// Locks on this helper, so two raw cursor lookups through the same helper never run at
			// the same time.
			synchronized (this) {
				Cursor cursor = daoSession.getDatabase().rawQuery(buider.toString(), null);
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						// Columns are looked up by name with getColumnIndexOrThrow. If a column is
						// missing, this throws and the catch below returns null. The date columns
						// are read as epoch millis, so a NULL column becomes new Date(0).
						ZViewProxyPojo viewProxyPojo = new ZViewProxyPojo(
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)),
								cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)),
								cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)),
								new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_MODIFIED_TIME.columnName))),
								new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CREATED_TIME.columnName))),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CUSTOM_ORDER.columnName)),
								cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SORTING_TITLE.columnName)),
								new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SHARED_TIME.columnName))),
								new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_VIEWED_DATE.columnName)))
						);
						// The cursor is closed on both the found path and the empty path. If an
						// exception is thrown between opening and closing, the cursor is left to
						// the catch block, which does not close it.
						cursor.close();
						return viewProxyPojo;
					}
					cursor.close();
				}
			}
		} catch (Exception e) {
			Log.logException(e);
		}
		return null;
	}


	public ZWhiteBoard getWhiteBoardForId(long whiteboardId) {
		return zWhiteBoardDBHelper.getWhiteBoardById(whiteboardId);
	}


	public ZWhiteBoard getWhiteBoardForRemoteId(String remoteId) {
		return zWhiteBoardDBHelper.getWhiteBoardByRemoteId(remoteId);
	}


	public String getWhiteBoardTitleForId(long whiteboardId) {
		return zWhiteBoardDBHelper.getWhiteboardTitleForId(whiteboardId);
	}


	/**
	 * Selects notes whose NOTE_TYPE_TEMPLATE_ID is 10 and that already have a remote id.
	 */
	public List<ZNote> getYetToKnowNoteTypeNotes() {
		QueryBuilder builder = getDao().getZNoteDao().queryBuilder();
		WhereCondition nameSearchCondition = builder.and(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(10),
				ZNoteDao.Properties.REMOTE_ID.isNotNull());
		builder = getDao().getZNoteDao().queryBuilder();
		builder.where(nameSearchCondition);

		return builder.list();
	}


	/**
	 * Parses contact-card XML into a ZContact. Parse errors are logged and return null.
	 */
	public ZContact getZContactObj(String xmlStr) {
		try {
			Serializer serializer = new Persister();
			return serializer.read(ZContact.class, xmlStr);
		} catch (Exception e) {
			Log.logException(e);
		}
		return null;
	}


	public String getZContent(ZNote note, GuestVersion guestVersion) {
		com.zoho.notebook.nb_core.models.zn.ZNote note1 = getZNoteFromContent(note, guestVersion);
		String xml = "";
		// AnnotationStrategy lets converters declared on the model take part in writing the XML.
		Serializer serializer = new Persister(new AnnotationStrategy());
		StringWriter writer = new StringWriter();
		try {
			// If writing fails, the error is logged and whatever reached the writer is still
			// returned, which may be an empty string.
			serializer.write(note1, writer);
		} catch (Exception e) {
			Log.logException(e);
		}
		StringBuffer sb = writer.getBuffer();
		xml = String.valueOf(sb);
		CommonUtils utils = CommonUtils.INSTANCE;
		// Characters that are not valid in XML are removed before getCleanedXml runs. After that,
		// every CR, LF and tab is deleted, even inside text, so the result is one line.
		xml = utils.getCleanedXml(utils.stripNonValidXMLCharacters(xml));
		xml = xml.replaceAll("(\\r|\\n|\\t)","");
		return xml;
	}


	public List<ZNoteLink> getZLinksForNoteId(long zNoteId) {
		DaoSession daoSession = getDao();
		if (daoSession == null) {
			return new ArrayList<>();
		}
		AbstractDao zNoteLinkdao = daoSession.getzNoteLinkDao();
		if(zNoteLinkdao == null) {
			return new ArrayList<>();
		}
		QueryBuilder queryBuilder = zNoteLinkdao.queryBuilder();
		queryBuilder.where(ZNoteLinkDao.Properties.PARENT_NOTE_ID.eq(zNoteId));
		// forCurrentThread gives a query instance tied to the calling thread, as greenDAO requires
		// when a built query is used across threads.
		return queryBuilder.build().forCurrentThread().list();
	}


    /**
     * Builds the XML for one resource of a note. An inactive resource yields an empty string.
     * Media attributes depend on mime type: images get height and width, audio gets a duration,
     * and video gets one only when its duration is positive. File size and name are added only
     * when the owning note is a file or video note.
     */
    public String getZNResourceContent(ZResource resource, String userId, GuestVersion guestVersion) {
        if(!resource.isActive())
            return "";
        ZNResource znResource = new ZNResource();
        if(ZResource.isImage(resource.getMimeType())){
            znResource.setHeight(String.valueOf(resource.getImageHeight()));
            znResource.setWidth(String.valueOf(resource.getImageWidth()));
        } else if(ZResource.isAudio(resource.getMimeType())
                || (ZResource.isVideo(resource.getMimeType()) && resource.getMediaDuration()>0)) {
            znResource.setDuration(String.valueOf(resource.getMediaDuration()));
        }
        znResource.setLocalId(resource.getName());
        znResource.setType(resource.getMimeType());
        znResource.setContent(resource.getContent());
        // A null or empty content becomes "" so the element is always written.
        if(TextUtils.isEmpty(znResource.getContent()))
            znResource.setContent("");
        if(resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file") ||
                resource.getZNote().getZNoteTypeTemplate().getType().equals("note/video")){
            znResource.setFileSize(String.valueOf(resource.getFileSize()));
            znResource.setFileName(resource.getFileName());
        }
        if (!TextUtils.isEmpty(resource.getEmbedSource())) {
            znResource.setSource(resource.getEmbedSource());
        }

        if (!TextUtils.isEmpty(resource.getRecordingUrl())) {
            znResource.setRecordingUrl(resource.getRecordingUrl());
        }

        if(!TextUtils.isEmpty(resource.getTemplateId()))
            znResource.setTemplateId(resource.getTemplateId());

        if (!TextUtils.isEmpty(userId))
            znResource.setConsumers(userId);
        // Called for its side effect on the guest version record; the returned XML does not
        // change.
        if (guestVersion != null) {
            createGuestVersionResource(guestVersion, resource);
        }
        ZStructuredContent zStructuredContent = getStructuredContentForResource(resource.getId(), "RICHTEXT_HTML");
        // True only when a RICHTEXT_HTML structured content exists for this resource and has a
        // non-empty path; the file itself may still be missing.
        boolean shouldReferToFile = !(zStructuredContent == null || TextUtils.isEmpty(zStructuredContent.getPath()));
        String zSmartTranscriptText = null;
        String zSmartTranscriptTemplateId = null;
        if(shouldReferToFile) {
            try {
                File zTranscriptFile = new File(zStructuredContent.getPath());
                if(zTranscriptFile.exists()) {
                    zSmartTranscriptText = StorageUtils.getInstance().readHTMLFile(zStructuredContent.getPath());
                    // The transcript's template id is kept beside it in a ".template" file
                    File zTemplateFile = new File(zStructuredContent.getPath() + ".template");
                    if(zTemplateFile.exists()) {
                        zSmartTranscriptTemplateId = StorageUtils.getInstance().readHTMLFile(zTemplateFile.getAbsolutePath());
                        if (zSmartTranscriptTemplateId != null) {
                            zSmartTranscriptTemplateId = zSmartTranscriptTemplateId.trim();
                        }
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        if(shouldReferToFile && zSmartTranscriptText != null) {
            // The transcript is set on the bean first so the serializer emits a zsmarttranscript
            // element, which the later replaceFirst then finds.
            znResource.setZsmarttranscript(zSmartTranscriptText.replaceAll("<content>", "").replaceAll("</content>", ""));
        }
        Persister persister = new Persister(new AnnotationStrategy());
        StringWriter writer = new StringWriter();
        try {
            persister.write(znResource, writer);
        } catch (Exception e) {
            Log.logException(e);
        }
        // If serialization throws, this holds whatever was written so far, possibly an empty
        // string.
        String resourceObject = String.valueOf(writer.getBuffer());
       
        // The serializer escapes the transcript's markup, so the escaped copy is swapped for the
        // raw HTML here with a hand-built opening tag; only the first such element is touched.
        if(shouldReferToFile && zSmartTranscriptText != null) {
            zSmartTranscriptText = zSmartTranscriptText.replaceAll("<content>", "").replaceAll("</content>", "");
            String zSmartTranscriptTag = buildZSmartTranscriptOpenTag(zSmartTranscriptTemplateId, resource.getTemplateId());
            String replaceRegexText = "<zsmarttranscript>.*?</zsmarttranscript>";
            zSmartTranscriptText = Matcher.quoteReplacement(zSmartTranscriptText);
            // replaceFirst with a regex: quoteReplacement on the transcript keeps any '$' or '\'
            // in it literal, and "(?s)" lets ".*?" span newlines so a multi-line escaped
            // transcript element is replaced whole.
            resourceObject = resourceObject.replaceFirst("(?s)" + replaceRegexText, zSmartTranscriptTag + zSmartTranscriptText + "</zsmarttranscript>");
        }

        return resourceObject;
    }


    /**
     * Returns null when the raw content can't be read as a note; the error is only logged.
     */
    public com.zoho.notebook.nb_core.models.zn.ZNote getZNoteFromRawContent(String rawContent) {
        Serializer serializer = new Persister();
        com.zoho.notebook.nb_core.models.zn.ZNote zNote = null;
        try {
            zNote = serializer.read(com.zoho.notebook.nb_core.models.zn.ZNote.class, rawContent);
        } catch (Exception e) {
            Log.logException(e);
        }
        return zNote;
    }


    public ZNoteTypeTemplate getZNoteTypeTemplateBasedOnType(String type) {
       return typeTemplateHelper.getZNoteTypeTemplateBasedOnType(type);
    }


    public ZSmartTypeTemplate getZSmartTypeTemplateForId(Long typeId) {
        return typeTemplateHelper.getZSmartTypeTemplateForId(typeId);
    }


    public ZSmartTypeTemplate getZSmartTypeTemplateBasedOnType(String type) {
        return typeTemplateHelper.getZSmartTypeTemplateBasedOnType(type);
    }


    public ZNoteTypeTemplate getZNoteTypeTemplate(String versionId) {
        return typeTemplateHelper.getZNoteTypeTemplate(versionId);
    }


    public ZNoteTypeTemplate getZNoteTypeTemplateByNoteId(long noteId) {
        return typeTemplateHelper.getZNoteTypeTemplateByNoteId(noteId);
    }


    public List<ZNoteTypeTemplate> getZNoteTypeTemplateByType(String type) {
        return typeTemplateHelper.getZNoteTypeTemplateByType(type);
    }


    /**
     * Returns null when the string can't be parsed; the error is only logged.
     */
    public ZPassword getZPasswordObj(String zPassword) {
        Serializer serializer = new Persister();
        ZPassword passWord = null;
        try {
            passWord = serializer.read(ZPassword.class, zPassword);
        } catch (Exception e) {
            Log.logException(e);
        }
        return passWord;
    }


    @Override
    public void gotLocation(Location location) {
        // A null location is ignored. Preferences and empty note and notebook locations are
        // written on a new background thread, so this callback returns at once without waiting for
        // those updates.
        if (location != null) {
            final LocationInfo locationInfo = new LocationInfo();
            locationInfo.latitude = String.valueOf(location.getLatitude());
            locationInfo.longitude = String.valueOf(location.getLongitude());
            locationInfo.createdTimeStamp = System.currentTimeMillis();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    NoteBookBaseApplication.getInstance().getAppPreferences().setLatitudeLongitude(locationInfo);
                    updateEmptyLocationForAllNotebooks(locationInfo);
                    updateEmptyLocationForAllNotes(locationInfo);
                }
            });
            thread.start();
        }
    }


    /**
     * Increments GUEST_VERSION in the database for one note; noteId is a long, so the concatenated
     * SQL holds only digits.
     */
    public void incrementGuestVersionForNote(long noteId) {
        AbstractDaoSession abstractDaoSession = getDao();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE ").append("ZNOTE");
        builder.append(" SET ").append(ZNoteDao.Properties.GUEST_VERSION.columnName);
        builder.append(" = ").append(ZNoteDao.Properties.GUEST_VERSION.columnName);
        builder.append(" + ").append("1").append(" WHERE ");
        builder.append(ZNoteDao.Properties.ID.columnName).append(" = ").append(noteId);
        abstractDaoSession.getDatabase().execSQL(builder.toString());
    }


    /**
     * Returns the id of the row for the notification's model type and model id, inserting it only
     * if none exists, so a repeated call does not add a duplicate. unique() throws if more than
     * one row matches; that and any other failure, or a null argument or DAO, give 0.
     */
    public long insertNotification(ZNotification zNotification) {
        try {
            if (zNotification != null && getDao() != null && getDao().getzNotificationDao() != null) {
                QueryBuilder<ZNotification> notificationQueryBuilder = getDao().getzNotificationDao().queryBuilder();
                notificationQueryBuilder.where(ZNotificationDao.Properties.MODEL_TYPE.eq(zNotification.getModelType()),
                        ZNotificationDao.Properties.MODEL_ID.eq(zNotification.getModelId()));
                ZNotification existingNotification = notificationQueryBuilder.unique();
                if (existingNotification == null) {
                    return getDao().getzNotificationDao().insert(zNotification);
                }
                return existingNotification.getId();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return 0L;
    }


    /**
     * Returns the first match or null; the same pattern is used by the two lookups below.
     */
    public ZViewProxyPojo getZViewProxyBasedOnId(long proxyId) {
        DaoSession daoSession = getDao();
        ZViewProxyPojo zViewProxyPojo = null;
        if(daoSession != null && getDao().getzViewProxyPojoDao() != null) {
            QueryBuilder<ZViewProxyPojo> zViewProxyPojoQueryBuilder = getDao().getzViewProxyPojoDao().queryBuilder();
            zViewProxyPojoQueryBuilder.where(ZViewProxyPojoDao.Properties.ID.eq(proxyId));
            List<ZViewProxyPojo> zViewProxyPojos = zViewProxyPojoQueryBuilder.list();
            if(zViewProxyPojos != null && zViewProxyPojos.size() > 0)
                zViewProxyPojo = zViewProxyPojos.get(0);
        }
        return zViewProxyPojo;
    }


    public ZViewProxyPojo getZViewProxyBasedOnModelIdAndModelType(long modelId, int modelType) {
        DaoSession daoSession = getDao();
        ZViewProxyPojo zViewProxyPojo = null;
        if(daoSession != null && getDao().getzViewProxyPojoDao() != null) {
            QueryBuilder<ZViewProxyPojo> zViewProxyPojoQueryBuilder = getDao().getzViewProxyPojoDao().queryBuilder();
            zViewProxyPojoQueryBuilder.where(ZViewProxyPojoDao.Properties.MODEL_ID.eq(modelId),
                    ZViewProxyPojoDao.Properties.MODEL_TYPE.eq(modelType));
            List<ZViewProxyPojo> viewProxyPojos = zViewProxyPojoQueryBuilder.list();
            if(viewProxyPojos != null && viewProxyPojos.size() > 0)
                zViewProxyPojo = viewProxyPojos.get(0);
        }
        return zViewProxyPojo;
    }


    /**
     * Despite the parameter name, the match is on VIEWPROXYPOJO_ID.
     */
    public ZSearchProxyPojo getZSearchProxyBasedOnId(long modelId) {
        DaoSession daoSession = getDao();
        ZSearchProxyPojo zViewProxyPojo = null;
        if(daoSession != null && getDao().getzSearchProxyPojoDao() != null) {
            QueryBuilder<ZSearchProxyPojo> zViewProxyPojoQueryBuilder = getDao().getzSearchProxyPojoDao().queryBuilder();
            zViewProxyPojoQueryBuilder.where(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.eq(modelId));
            List<ZSearchProxyPojo> viewProxyPojos = zViewProxyPojoQueryBuilder.list();
            if(viewProxyPojos != null && viewProxyPojos.size() > 0)
                zViewProxyPojo = viewProxyPojos.get(0);
        }
        return zViewProxyPojo;
    }


    /**
     * Builds the exchange model for a note: meta data first, then content chosen by the note's
     * type. An unlisted type leaves the content unset.
     */
    public com.zoho.notebook.nb_core.models.zn.ZNote getZNoteFromContent(ZNote zNote, GuestVersion guestVersion) {
        com.zoho.notebook.nb_core.models.zn.ZNote zn = new com.zoho.notebook.nb_core.models.zn.ZNote();

        ZMeta zMeta = new ZMeta();
        // An empty title is sent as "Untitled"; a null colour is passed as -1.
        zMeta.setzTitle((TextUtils.isEmpty(zNote.getTitle())) ? "Untitled" : zNote.getTitle());
        if (zNote.getCreatedDate() != null)
            zMeta.setzCreatedDate(DateUtils.convertRemoteDateToString(zNote.getCreatedDate()));
        if (zNote.getLastModifiedDate() != null)
            zMeta.setzModifiedDate(DateUtils.convertRemoteDateToString(zNote.getLastModifiedDate()));
        zMeta.setzNoteColor(ColorUtil.getColorAsHex((zNote.getActualColor() != null) ? zNote.getActualColor() : -1));
        // A failure while computing the type leaves the meta without a note type; it is logged and
        // reported to analytics instead of aborting the export.
        try {
            ZNoteType zNoteType = new ZNoteType();
            String typeXml = zNote.getZNoteTypeTemplate().getType();
            String content = "";
            try {
                content = zNote.getContent();
            } catch (Exception ignore) {
            }
            // A null type version counts as 0.
            long typeVersionId = zNote.getTypeVersion() != null ? zNote.getTypeVersion() : 0 ;
            String typeVersion;
            if ("note/text".equals(typeXml) || "note/mixed".equals(typeXml)){
                typeVersion = NoteTypeVersion.computeMixedText(content, typeVersionId);
            }else if ("note/audio".equals(typeXml)){
                typeVersion = NoteTypeVersion.computeAudioNote(content, typeVersionId);
            }else if ("note/video".equals(typeXml)){
                typeVersion = NoteTypeVersion.computeVideoNote(content, typeVersionId);
            }else{
                typeVersion = NoteTypeVersion.defaultEmitted(typeVersionId);
            }
            zNoteType.setTypeVersion(String.valueOf(typeVersion));
            zNoteType.setType(typeXml);
            zMeta.setzNoteType(zNoteType);
        } catch (Exception e) {
            Log.logException(e);
            HashMap<String, Object> stringMap = new HashMap<>();
            stringMap.put("type", zNote.getType());
            Analytics.INSTANCE.logEvent("NoteDataHelper", "NoteTypeException", "Exception", stringMap);
        }

        // Missing location parts default to "UnKnown" and "0.0".
        String city = (TextUtils.isEmpty(zNote.getCity()))? "UnKnown" : zNote.getCity();
        String latitude = (TextUtils.isEmpty(zNote.getLatitude()))? "0.0" : zNote.getLatitude();
        String longitude = (TextUtils.isEmpty(zNote.getLongitude()))? "0.0" : zNote.getLongitude();

        // For a note shared with this user, directly or through a parent, the location is always
        // blanked.
        if (new PrivateShareDataHelper(this).isNoteOrParentSharedWithMe(zNote.getId())) {
            latitude = "0.0";
            longitude = "0.0";
            city = "UnKnown";
        }

        ZLocation zLocation = new ZLocation();
        zLocation.setZCity(city);
        zLocation.setZLongitude(longitude);
        zLocation.setZLatitude(latitude);
        zMeta.setzLocation(zLocation);
        zn.setzMeta(zMeta);

        switch (zNote.getZNoteTypeTemplate().getType()) {
            case "note/checklist":
                String checklistContent = "";

                if(zNote.getZTodos().size() > 0){
                    for(ZTodo zTodo: zNote.getZTodos()) {
                        checklistContent += getCheckListTag(zTodo.getContent(), zTodo.getChecked());
                    }
                } else {
                    for(Check check : zNote.getChecks()) {
                        checklistContent += getCheckListTag(check.getText(), check.isChecked());
                    }
                }
                zn.setZContent("<content>" + checklistContent + "</content>");
                break;
            case "note/bookmark":
                ZStructuredContent bookmarkTable = getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON");
                // The href is left empty when there is no bookmark data or URL.
                String bookmarkContent = "<content><div><a href=\"";
                if (bookmarkTable != null) {
                    Object object = bookmarkTable.getStructureObject(context);
                    if (object != null) {
                        ZSmartContentBase contentBase = new SmartCardUtils().getBookmarkSmartContent(String.valueOf(object));
                        if (contentBase != null) {
                            bookmarkContent = bookmarkContent + contentBase.getUrl();
                        }
                    }
                }
                bookmarkContent = bookmarkContent + "\"/><br /></div></content>";

                ZStructuredContent readerViewStructure = getStructuredContentByNoteIdAndType(zNote, "READER_VIEW_HTML");

                if (readerViewStructure != null) {
                    String path = readerViewStructure.getPath();
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        String html = ZFileUtils.readFile(path);
                        if (!TextUtils.isEmpty(html)) {
                            Document doc = Parser.parse(html, "");
                            doc.outputSettings().prettyPrint(false);
                            for(Element image : doc.getElementsByTag("img")) {
                                ZResource resource = getResourceForName(image.id(), zNote.getId());
                                if (resource != null) {

                                    // A missing dimension defaults to 400. Note the crossed
                                    // setters: a missing width sets the resource's height and a
                                    // missing height sets its width, so with both missing both
                                    // become 400.
                                    if (!image.hasAttr("width")) {
                                        image.attr("width", "400");
                                        resource.setImageHeight(400);
                                    }
                                    if (!image.hasAttr("height")) {
                                        image.attr("height", "400");
                                        resource.setImageWidth(400);
                                    }

                                    String cardXML = getImageZContent(resource, guestVersion);

                                    // Each img tied to a resource is replaced in place by that
                                    // resource's card XML; images without a resource stay as they
                                    // are.
                                    image.after(cardXML);
                                    image.remove();
                                }
                            }

                            // Non-breaking space entities become plain spaces in the reader
                            // content.
                            zn.setzReaderContent(("<content>" + doc.body().html() + "</content>").replaceAll("&nbsp;", " "));
                        }
                    }
                }

                zn.setZContent(bookmarkContent);
                if (zNote.getAdditionalNotes() != null && !TextUtils.isEmpty(zNote.getAdditionalNotes().trim())) {
                    zn.setZDescription(zNote.getAdditionalNotes().trim());
                }
                break;
            case "note/image":
                String noteImageContent = "<content>";
                for(ZResource resource : zNote.getResources()) {
                    noteImageContent = noteImageContent + getImageZContent(resource, guestVersion);
                }
                zn.setZContent(noteImageContent + "</content>");
                break;
            case "note/sketch":
                String noteSketchContent = "<content>";
                // Only the first resource that is neither removed nor deleted is exported; any
                // others are skipped.
                if(zNote.getResources().size() > 1) {
                    Log.d("Notes","2 resources found for sketch card, could convey sync issue");
                }
                for(ZResource resource : zNote.getResources()) {
                    if(!resource.getRemoved() && !resource.isDeleted()) {
                        noteSketchContent = "<content>" +
                                getImageZContent(resource, guestVersion);
                        break;
                    }
                }
                zn.setZContent(noteSketchContent + "</content>");
                break;
            case "note/audio":
                String noteAudioContent = "<content>";
                // Only the first resource is exported, even if the note has more.
                if(zNote.getResources().size() > 0) {
                    noteAudioContent  = "<content>" +
                            getAudioZContent(zNote.getResources().get(0), guestVersion);
                }
                zn.setZContent(noteAudioContent + "</content>");
                break;
            case "note/document":
                StringBuilder noteDocumentContent = new StringBuilder("<content>");
                List<ZResource> documentResources = zNote.getResources();
                if(documentResources!=null) {
                    for (ZResource resource : documentResources) {
                        noteDocumentContent.append(getDocumentZContent(resource, guestVersion));
                    }
                }
                noteDocumentContent.append("</content>");
                zn.setZContent(noteDocumentContent.toString());
                break;
            case "note/password":
                // Card content comes first, then any attached images, inside one content element.
                String noteSecureCardContent = "<content> "+new ContentHelper(this, context).getPasswordCardZContent(zNote);

                List<ZResource> nzResources = zNote.getResources();
                if(nzResources!=null && nzResources.size() > 0) {
                    for(ZResource resource : nzResources) {
                        noteSecureCardContent = noteSecureCardContent + getImageZContent(resource, guestVersion);
                    }
                }

                zn.setZContent(noteSecureCardContent+ "</content>");
                break;
            case "note/file":
                String noteFileContent ="<content>";
                // As with audio, only the first resource is exported.
                if(zNote.getResources().size() > 0)
                    noteFileContent = "<content>" +
                            getFileZContent(zNote.getResources().get(0), guestVersion);
                zn.setZContent(noteFileContent+ "</content>");
                break;
            case "note/text":
            case "note/mixed":
                // Encrypted text is never exported; an empty content element is sent in its place.
                if(zNote.getIsEncrypted()) {
                    String encryptedText = "<content></content>";
                    zn.setZContent(encryptedText);
                } else {
                    String htmlContent = HtmlHelper.getHTMLFromNote(context, zNote, this, guestVersion);
                    zn.setZContent(htmlContent);
                }
                break;
            case "note/contact":
                String contactContent = "<content>" ;

                ZStructuredContent contactTable = getStructuredContentByNoteIdAndType(zNote, "CONTACT_XML");
                if (contactTable != null) {
                    contactContent = contactContent + contactTable.getStructureObject(context);
                }

                contactContent = contactContent + "</content>";

                Document contactDoc = Parser.parse(contactContent, "");
                contactDoc.outputSettings().prettyPrint(false);
                // Each zimage with a non-empty resource-id is replaced by that resource's image
                // card. Long.valueOf throws on a non-numeric id.
                for (Element image : contactDoc.getElementsByTag("zimage")) {
                    if (image.hasAttr("resource-id") && !TextUtils.isEmpty(image.attr("resource-id"))) {
                        String cardXML = getImageZContent(getResourceForId(Long.valueOf(image.attr("resource-id"))), guestVersion);
                        image.after(cardXML);
                        image.remove();
                    }
                }
                zn.setZContent(contactDoc.body().html());
                break;
        }
        return zn;
    }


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
                ArrayList<Long> templateIds = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // Looked up by column name, so the SELECT above must keep
                    // NOTE_TYPE_TEMPLATE_ID under that exact name.
                    long noteTypeTemplateId = cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName));
                    templateIds.add(noteTypeTemplateId);
                }
                cursor.close();
                // Only non-null when the cursor opened; an empty id list yields invalid SQL and an
                // empty cursor makes templateIds.get(0) throw, and both cases fall to the catch and
                // return false.
                return Collections.frequency(templateIds, templateIds.get(0)) == templateIds.size();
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
                ZTagLookupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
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
            // A non-zero id whose template is missing counts as unsupported.
            ZSmartTypeTemplate zSmartTypeTemplate = getZSmartTypeTemplateForId(note.getSmartTemplateId());
            return zSmartTypeTemplate != null && ZSmartType.isSmartTypeSupported(zSmartTypeTemplate.getType());
        }
    }



    /**
     * Returns the path of every stored search. With no rows this is an empty array.
     */
    public String[] justGetAllSearchRecordsPath() {
        String path[] = new String[]{};
        List<ZSearch> searches = getDao().getZSearchDao().loadAll();
        ArrayList<String> strings = new ArrayList<>();
        for(ZSearch search:searches){
            strings.add(search.getPath());
        }
        return strings.toArray(path);
    }


    /**
     * Any failure, including a missing session or DAO, gives an empty list instead of an
     * exception.
     */
    public List<ZSyncCapsule> justGetAllSyncCapsules(){
        try{
            DaoSession daoSession = getDao();
            if(daoSession == null) {
                return new ArrayList<>();
            }
            AbstractDao capsuleDao = daoSession.getZSyncCapsuleDao();
            if(capsuleDao == null){
                return new ArrayList<>();
            }
            return capsuleDao.loadAll();

        }catch (Exception e){
            Log.logException(e);
            return new ArrayList<>();
        }
    }


    public List<ZTagLookup> justGetAllTagLookup(){
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao zTagLookupDao = daoSession.getzTagLookupDao();
        if(zTagLookupDao == null){
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = zTagLookupDao.queryBuilder();
        return queryBuilder.list();
    }


    public List<ZTag> justGetAllTags(){
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao zTagDao = daoSession.getzTagDao();
        if(zTagDao == null){
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = zTagDao.queryBuilder();
        return queryBuilder.list();
    }


    /**
     * Ids of 0 or below return an empty list without querying. The cast needs the loader to return
     * an ArrayList.
     */
    public ArrayList<ZNoteGroup> justGetNoteGroupByParentId(long parentId){
        if(parentId <= 0){
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao noteGroupDao = daoSession.getZNoteGroupDao();
        if(noteGroupDao == null){
            return new ArrayList<>();
        }

        String query = ZQueryHelper.INSTANCE.justGetNoteGroupByParentId(parentId);
        return (ArrayList<ZNoteGroup>) noteGroupDao.loadDeepAllAndCloseCursor(executeRawSQL(query));
    }


    public List<ZNote> justGetNotesForNoteBookId(long notebookId){
        if(notebookId <= 0){
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao noteDao = daoSession.getZNoteDao();
        if(noteDao == null){
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = noteDao.queryBuilder();
        queryBuilder.where(ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId));

        return queryBuilder.list();
    }


    /**
     * The group is deleted only if a row with its id still loads. Missing or unsaved groups are
     * ignored.
     */
    public void justRemoveNotegroup(ZNoteGroup group){
        if(group == null || group.getId() == null){
            return;
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return;
        }
        AbstractDao noteGroupDao = daoSession.getZNoteGroupDao();
        if(noteGroupDao == null){
            return ;
        }
        ZNoteGroup loadedNoteGroup = (ZNoteGroup) noteGroupDao.load(group.getId());
        if(loadedNoteGroup == null){
            return;
        }
        getDao().getZNoteGroupDao().delete(group);
    }


    public String loadContentSubStringFromNote(Long noteId){
        return zNoteHelper.loadContentSubStringFromNote(noteId);
    }


    /**
     * Logs one summary line. It counts resources of non-removed, non-trashed notes that fail the
     * offline-cleanup check, those the guard allows to be evicted, and each block reason with its
     * count. If the scan throws, nothing is logged. Reason order in the line follows HashMap
     * iteration and is not stable.
     */
    public void logEvictionSkipReasonSummary(OfflineResourceEvictionGuard evictionGuard) {
        if (evictionGuard == null || getDao() == null || getDao().getZNoteDao() == null) {
            return;
        }
        HashMap<String, Integer> reasonCounts = new HashMap<>();
        int eligibleCanEvict = 0;
        int notEligible = 0;
        try {
            QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
            queryBuilder.where(
                    ZNoteDao.Properties.REMOVED.eq(Boolean.FALSE),
                    ZNoteDao.Properties.TRASHED.eq(Boolean.FALSE));
            for (ZNote note : queryBuilder.list()) {
                List<ZResource> resources = note.getResources();
                if (resources == null) {
                    continue;
                }
                for (ZResource resource : resources) {
                    if (!isResourceEligibleForOfflineCleanup(resource)) {
                        notEligible++;
                        continue;
                    }
                    String reason = evictionGuard.getEvictionBlockReason(note, resource);
                    if (reason == null) {
                        eligibleCanEvict++;
                    } else {
                        Integer current = reasonCounts.get(reason);
                        reasonCounts.put(reason, current == null ? 1 : current + 1);
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("eviction skip summary")
                .append(" not_eligible=").append(notEligible)
                .append(" eligible_can_evict=").append(eligibleCanEvict);
        for (String reason : reasonCounts.keySet()) {
            builder.append(' ').append(reason).append('=').append(reasonCounts.get(reason));
        }
        Log.d("RESOURCE_CLEANUP", builder.toString());
    }


    public void logOverallLocalResourceSizeSessionEvent(String eventLabel) {
        Log.d("RESOURCE_CLEANUP", eventLabel
                + " overallLocalResourceSize="
                + formatOverallLocalResourceSizeForLog(getTotalLocalResourceFileSizeBytes()));
    }


    public void markAsDirty(ZNoteGroup noteGroup){
        noteGroup.setDirty(true);
        saveNoteGroup(noteGroup);
    }


    public void markAsRemoved(ZWhiteBoard whiteBoard){
        zWhiteBoardDBHelper.remove(whiteBoard);
    }


    /**
     * Sets constructive sync status 19 on the tag-note link. The lookup must exist, or this
     * throws.
     */
    public void markAssociationSyncedForNote(long tagId, long noteId) {
        ZTagLookup lookup = getTagLookup(tagId, noteId);
        lookup.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        saveTagLookup(lookup);
    }


    /**
     * Model type 1 selects tags attached to notes. Every link between those tags and noteId is
     * marked with sync status 19.
     */
    public void markAssociationsSyncedForNote(long noteId) {
        List<ZTag> tags = getTagsListForModelTypeAndId(1, noteId);
        for (ZTag tag : tags) {
            ZTagLookup lookup = getTagLookup(tag.getId().longValue(), noteId);
            lookup.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
            saveTagLookup(lookup);
        }
    }


    /**
     * Skips the update when the session or cover DAO is unavailable.
     */
    public void markCreatedCoverStatusAsSyncedInDB() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return;
        }
        AbstractDao coverDao = daoSession.getZCoverDao();
        if (coverDao == null) {
            return;
        }
        executeSQL(ZQueryHelper.INSTANCE.markCreatedCoverStatusAsSyncedInDB());
    }


    public void markDirtyForNoteGroup(ZNoteGroup noteGroup){
        String query = ZQueryHelper.INSTANCE.markDirtyForNoteGroup(noteGroup.getId());
        executeSQL(query);
    }


    public void markFavourite(long noteId){
        String query = ZQueryHelper.INSTANCE.markFavouriteByNoteId(noteId);
        executeSQL(query);
    }


    /**
     * The group is changed only when its createdBy is not 1. A null group throws a
     * NullPointerException here, unlike markNoteDeleted and markNoteRemoved, which check for null.
     */
    public void markNoteAsActionConflicted(ZNote note, boolean actionConflicted) {
        note.setActionConflict(actionConflicted);
        if(note.getZNoteGroup().getCreatedBy().intValue() != 1){
            note.getZNoteGroup().setActionConflict(actionConflicted);
            saveNoteGroup(note.getZNoteGroup());
        }
        saveNote(note);
    }


    /**
     * Untrashes the note, sets its view pojo status to 0 (model type 1), then reactivates its
     * group. Any failure is logged, and statements already run are not rolled back.
     */
    public void markNoteAsActive(long noteId) {
        try {
            executeSQL("UPDATE ZNOTE SET " + ZNoteDao.Properties.TRASHED.columnName + " = 0, "
                            + ZNoteDao.Properties.REMOVED.columnName + " = 0 WHERE " + ZNoteDao.Properties.ID.columnName
                            + " = " + noteId);
            executeSQL("UPDATE ZVIEWPROXYPOJO"
                    + " SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = 0 WHERE "
                    + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = " + noteId + " AND "
                    + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + " = 1");
            markNoteGroupAsActiveByNoteId(noteId);
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }


    public void markNoteAsClean(ZNote note) {
        setCleanForParticularNotes(note.getId());
    }


    public void markNoteAsNotDownloaded(ZNote note){
        note.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
        saveNote(note);
    }


    public void markNoteAsRemoved(long noteId){
        try {
            markOnlyNoteAsRemoved(noteId);
            markNoteGroupAsRemovedByNoteId(noteId);
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }


    /**
     * Trashing sets destructive sync status 6 and view pojo status 1, then trashes the group.
     * Removed is cleared so a trashed note never stays removed.
     */
    public void markNoteAsTrashed(long noteId) {
        try {
            executeSQL("UPDATE ZNOTE SET " + ZNoteDao.Properties.TRASHED.columnName + " = 1, "
                            + ZNoteDao.Properties.REMOVED.columnName + " = 0, "
                            + ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName + " = 6 WHERE "
                            + ZNoteDao.Properties.ID.columnName + " = " + noteId);
            executeSQL("UPDATE ZVIEWPROXYPOJO"
                    + " SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = 1 WHERE "
                    + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = " + noteId + " AND "
                    + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + " = 1");
            markNoteGroupAsTrashedByNoteId(noteId);
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }


    /**
     * The notebook is reloaded before the flag changes, so stale fields are not written back.
     */
    public void markNoteBookAsClean(ZNotebook notebook) {
        refreshNotebook(notebook);
        notebook.setDirty(false);
        saveNoteBook(notebook);
    }


    public void markNoteBookAsUnTrashed(ZNotebook notebook){
        refreshNotebook(notebook);
        notebook.setTrashed(false);
        saveNoteBook(notebook);
    }


    /**
     * The group follows the note into trash only when its createdBy is not 1. The note is saved
     * before its local resources are released.
     */
    public void markNoteDeleted(ZNote note){
        note.setTrashed(true);
        note.setStatusChangedTime(new Date());
        note.setDirty(true);
        if(note.getZNoteGroup() != null && note.getZNoteGroup().getCreatedBy().intValue() != 1) {
            note.getZNoteGroup().setTrashed(true);
            note.getZNoteGroup().setStatusChangedTime(new Date());
            saveNoteGroup(note.getZNoteGroup());
        }
        saveNote(note);
        releaseTrashedNoteLocalResources(note);
    }


    public void markNoteGroupAsActionConflicted(ZNoteGroup group, boolean actionConflicted) {
        group.setActionConflict(actionConflicted);
        saveNoteGroup(group);
    }


    public void markNoteGroupAsClean(ZNoteGroup noteGroup) {
        setCleanForParticularNoteGroup(noteGroup.getId());
    }


    public void markNoteGroupDeleted(ZNoteGroup noteGroup){
        if(noteGroup == null){
            return;
        }

        noteGroup.setTrashed(true);
        noteGroup.setStatusChangedTime(new Date());
        saveNoteGroup(noteGroup);
    }


    public void markNoteRemoved(ZNote note) {
        note.setRemoved(true);
        if (note.getZNoteGroup() != null && note.getZNoteGroup().getCreatedBy().intValue() != 1) {
            note.getZNoteGroup().setRemoved(true);
            saveNoteGroup(note.getZNoteGroup());
        }
        saveNote(note);
    }


    public void markNoteTrashedByGroupId(long groupId){
        String query = ZQueryHelper.INSTANCE.markNoteTrashedByGroupId(groupId);
        executeSQL(query);
    }


    public void markNotebookAsActionConflicted(ZNotebook notebook, boolean actionConflicted) {
        notebook.setActionConflict(actionConflicted);
        saveNoteBook(notebook);
    }


    public void markNotebookTrashed(ZNotebook notebook){
        if(notebook == null){
            return;
        }

        notebook.setTrashed(true);
        notebook.setStatusChangedTime(new Date());

        saveNoteBook(notebook);
    }


    public void markNotegroupAsUnTrashed(ZNoteGroup noteGroup){
        refreshNoteGroup(noteGroup);
        noteGroup.setTrashed(false);

        saveNoteGroup(noteGroup);
    }


    /**
     * Removal sets both trashed and removed, and view pojo status 3. The group is left alone, and
     * markNoteAsRemoved handles that.
     */
    public void markOnlyNoteAsRemoved(long noteId) {
        try {
            executeSQL("UPDATE ZNOTE SET " + ZNoteDao.Properties.TRASHED.columnName + " = 1, "
                    + ZNoteDao.Properties.REMOVED.columnName + " = 1 WHERE " + ZNoteDao.Properties.ID.columnName
                    + " = " + noteId);
            executeSQL("UPDATE ZVIEWPROXYPOJO SET " + ZViewProxyPojoDao.Properties.STATUS.columnName
                    + " = 3 WHERE " + ZViewProxyPojoDao.Properties.MODEL_ID.columnName
                    + " = " + noteId + " AND " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName
                    + " = 1");
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }


    public void markSharedWithMe(long noteId){
        String query = ZQueryHelper.INSTANCE.markSharedWithMe(noteId);
        executeSQL(query);
    }


    public void markUnFavourite(long noteId){
        String query = ZQueryHelper.INSTANCE.markUnFavouriteByNoteId(noteId);
        executeSQL(query);
    }


    public void migrateLongNotesToFile() {
        zNoteHelper.migrateLongNotesToFile();
    }


    /**
     * Notes in notebookId with pending create, move or update sync are moved into the default
     * notebook and flagged as action conflicted. Create-pending notes ask for move sync only if
     * they already have a remote id. Unsynced notes have nothing to move on the server.
     */
    public void moveConstrctiveSyncPendingNotesToDefaultNotebook(long notebookId) {
        List<ZNote> createSyncPendingNotes = getPendingCreateSyncsForNote(notebookId);
        List<ZNote> moveSyncPendingNotes = getPendingMoveSyncsForNote(notebookId);
        // addAll mutates the list returned by getPendingMoveSyncsForNote, so that method must
        // return a modifiable list.
        moveSyncPendingNotes.addAll(getPendingUpdateSyncsForNote(notebookId));
        ZNotebook defaultNoteBook = getDefaultNoteBook();

        for (ZNote note : createSyncPendingNotes) {
            // The default notebook is looked up again inside the loop in case the first lookup
            // returned null. moveNoteCard ignores a null target and returns.
            if (null == defaultNoteBook) {
                defaultNoteBook = getDefaultNoteBook();
            }
            moveNoteCard(note, defaultNoteBook, !TextUtils.isEmpty(note.getRemoteId()));
            // markNoteAsActionConflicted already saves the note, so the saveNote call that follows
            // is a second write.
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }

        for (ZNote note : moveSyncPendingNotes) {
            if (null == defaultNoteBook) {
                defaultNoteBook = getDefaultNoteBook();
            }
            moveNoteCard(note, defaultNoteBook, true);
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }

    }


    /**
     * Same flow as the notebook variant, but notes are selected by group id. The parameter is
     * named notebookId yet is passed to the ByGroupId queries.
     */
    public void moveNonSyncedNotesToDefaultNotebookByGroupId(long notebookId) {
        List<ZNote> createSyncPendingNotes = getPendingCreateSyncsForNoteByGroupId(notebookId);
        List<ZNote> moveSyncPendingNotes = getPendingMoveSyncsForNoteByGroupId(notebookId);
        moveSyncPendingNotes.addAll(getPendingUpdateSyncsForNoteByGroupId(notebookId));
        ZNotebook defaultNoteBook = getDefaultNoteBook();

        for (ZNote note : createSyncPendingNotes) {
            if (null == defaultNoteBook) {
                defaultNoteBook = getDefaultNoteBook();
            }
            moveNoteCard(note, defaultNoteBook, !TextUtils.isEmpty(note.getRemoteId()));
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }

        for (ZNote note : moveSyncPendingNotes) {
            if (null == defaultNoteBook) {
                defaultNoteBook = getDefaultNoteBook();
            }
            moveNoteCard(note, defaultNoteBook, true);
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }

    }


    /**
     * The previous group and notebook are recorded before they are overwritten, so sync can tell
     * where the note came from. A move sync status of 11 is set only when requested. The order is
     * then saved, and both the view and search pojos are refreshed.
     */
    public void moveNoteCard(ZNote note, ZNoteGroup noteGroup, boolean shouldMarkForMoveSync) {
        if (null == note || null == noteGroup) {
            return;
        }
        note.setPrevnotegroup(note.getZNoteGroup());
        note.setPrevnotebook(note.getZNotebook());
        note.setZNoteGroup(noteGroup);
        note.setZNotebook(noteGroup.getZNotebook());
        if (shouldMarkForMoveSync) {
            note.setMoveSyncStatus(11);
        }
        note.setDirty(true);
        setOrderForMoveActionNSaveNote(note);
        updateViewPojo(note);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, note);
    }


    /**
     * parentId is reset to 0, which detaches the group from any parent collection. The order is
     * assigned and the group reloaded before its notes are dirtied and given the new notebook id.
     * notebook must not be null.
     */
    public void moveNoteGroup(ZNoteGroup noteGroup, ZNotebook notebook){
        noteGroup.setPrevnotebook(noteGroup.getZNotebook());
        noteGroup.setZNotebook(notebook);
        noteGroup.setParentId(0L);
        setOrderForMoveNoteGroup(noteGroup);
        refreshNoteGroup(noteGroup);

        setDirtyForNotesInNotegroup(noteGroup.getId());
        updateNotebookIdInAssociatedNoteByGroupId(noteGroup.getId(), notebook.getId());
        ZNoteDataHelperExtensionKt.modifyNoteBookId(noteGroup, notebook.getId(), this);
    }


    /**
     * Each group gets its own order plus one. Relative order is kept and only shifted, and the
     * list position is not used.
     */
    public void noteGroupReOrder(List<ZNoteGroup> groups){
        int order = 0;
        for (ZNoteGroup noteGroup : groups) {
            order = noteGroup.getOrder();
            order = order + 1;
            noteGroup.setOrder(order);
            saveNoteGroup(noteGroup);
        }
    }


    /**
     * Recomputes the sort order of the entry at index from its neighbours, then marks groupId
     * dirty. If groupId is a group holding a single note, that note's sortOrder is updated.
     * Otherwise the group's own sortOrder is updated. index must be within groups, or get(index)
     * throws.
     */
    public void noteGroupReOrderInsideCollection(List<ZNoteGroup> groups, int index, long groupId) {
        boolean isFirst = index == 0;
        boolean isLast = index == groups.size() - 1;

        double prevSortOrder = 0;
        double nextSortOrder = 0;
        ZNoteGroup currentGroup = groups.get(index);

        // Case: Single Note Group inside the collection
        if (Objects.equals(currentGroup.getId(), groupId) && currentGroup.getNotes().size() == 1) {
            if (index > 0 && groups.get(index - 1).getCreatedBy().intValue() == 1) {
                prevSortOrder = groups.get(index - 1).getSortOrder();
            }
            if (index < groups.size() - 1) {
                nextSortOrder = groups.get(index + 1).getSortOrder();
            }
        } else {
            // Case: Multi Note Group inside the collection - Swapping the order of cards inside the Collection
            if (index > 0 && groups.get(index - 1).getCreatedBy().intValue() == 1) {
                prevSortOrder = groups.get(index - 1).getSortOrder();
            } else if (index > 0 && !groups.get(index - 1).getNotes().isEmpty()) {
                prevSortOrder = groups.get(index - 1).getNotes().get(0).getSortOrder();
            }

            // The next bound prefers the first note of the following group. It falls back to the
            // group's own sortOrder when that group has no notes.
            if (index < groups.size() - 1 && !groups.get(index + 1).getNotes().isEmpty()) {
                nextSortOrder = groups.get(index + 1).getNotes().get(0).getSortOrder();
            } else if (index + 1 < groups.size()) {
                nextSortOrder = groups.get(index + 1).getSortOrder();
            }
        }

        double updatedSortOrder = calculateSortOrder(prevSortOrder, nextSortOrder, isFirst, isLast);

        // This repeats the test at the top but uses longValue(), so a null id on currentGroup
        // throws here. The Objects.equals check above would not throw on it.
        if (currentGroup.getId().longValue() == groupId && currentGroup.getNotes().size() == 1) {
            ZNote note = currentGroup.getNotes().get(0);
            note.setSortOrder(updatedSortOrder);
            saveNote(note);
        } else {
            currentGroup.setSortOrder(updatedSortOrder);
            saveNoteGroup(currentGroup);
        }

        // The whole group is marked dirty by raw SQL even when only one note's order changed, so
        // the move is picked up by sync.
        executeSQL(ZQueryHelper.INSTANCE.markDirtyForNoteGroup(groupId));
    }


    /**
     * Only the moved notebook gets a new sortOrder. It is placed between its neighbours, and the
     * others keep their values.
     */
    public void notebookReOrder(List<ZNotebook> orderedNotebooks , int movedItem){
        boolean isFirstItem = movedItem == 0;
        boolean isLastItem = movedItem == orderedNotebooks.size() - 1;

        double previousItemOrder = 0;
        if (movedItem > 0) {
            previousItemOrder = orderedNotebooks.get(movedItem - 1).getSortOrder();
        }

        // With no next item the upper bound is the previous order plus 10000. For example, a
        // previous order of 30000 gives a range of 30000 to 40000. If the moved item is also
        // first, both bounds start from 0.
        double nextItemOrder = previousItemOrder + 10000;
        if (movedItem < orderedNotebooks.size() - 1) {
            nextItemOrder = orderedNotebooks.get(movedItem + 1).getSortOrder();
        }
        double updatedSortValue = calculateSortOrder(previousItemOrder, nextItemOrder, isFirstItem, isLastItem);
        ZNotebook zNotebook = orderedNotebooks.get(movedItem);
        zNotebook.setSortOrder(updatedSortValue);
        saveNoteBook(zNotebook);
    }


    /**
     * Renumbers order from the highest existing value downward, so the first note in the list gets
     * the maximum. For example, orders {3, 7, 5} become 7, 6, 5 in list order. afterMove and
     * movedItem are not read. An empty list saves nothing.
     */
    public void notesReOrder(List<ZNote> orderedNotes, boolean afterMove, int movedItem){
        int order = 0;
        for (ZNote note : orderedNotes) {
            if(note.getOrder() > order)
                order = note.getOrder();
        }
        for (ZNote note : orderedNotes) {
            note.setOrder(order);
            order -= 1;
        }
        saveBulkNotes(orderedNotes);
    }


    public void notesReorder(List<ZNote> list, int position) {
        // Gives the moved note an all-notes order between its neighbours. The first slot uses 0.0
        // as its lower bound. The last slot uses the previous note's order plus 10000 as its upper
        // bound, so a note dropped at the end lands past the previous one. With position = 0 in a
        // single-item list, the bounds are 0.0 and 10000.0.
        double calculateSortOrder = calculateSortOrder(position > 0 ? list.get(position - 1).getAllNotesOrder() : 0.0d,
                position < list.size() - 1 ? list.get(position + 1).getAllNotesOrder() : 10000.0d + (position > 0 ? list.get(position - 1).getAllNotesOrder() : 0.0d),
                position == 0,
                position == list.size() - 1);
        ZNote zNote = list.get(position);
        zNote.setAllNotesOrder(calculateSortOrder);
        saveNote(zNote);
    }


    public void notesShuffleReOrder(List<ZNote> list) {
        // Gives the first note an order one past the last note's, so it moves to the end. Assumes
        // the list is not empty; an empty list throws.
        int order = list.get(list.size() - 1).getOrder();
        list.get(0).setOrder(order + 1);
        saveNote(list.get(0));
    }


    public List<Checkbox> parseCheckNote(String html) {
        ArrayList checkboxes = new ArrayList();
        Document document = Parser.parse(html, "");
        document.outputSettings().prettyPrint(false);
        Elements checkboxElements = document.getElementsByTag("checkbox");
        if (!checkboxElements.isEmpty()) {
            Iterator<Element> it = checkboxElements.iterator();
            while (it.hasNext()) {
                Element checkboxElement = it.next();
                Checkbox checkbox = new Checkbox();
                // A missing checked attribute counts as unchecked, and so does any value other
                // than "true", ignoring case. Parse with prettyPrint off so the text of each
                // checkbox keeps its own whitespace.
                checkbox.setChecked(checkboxElement.hasAttr("checked") ? Boolean.parseBoolean(checkboxElement.attr("checked")) : false);
                checkbox.setValue(checkboxElement.text());
                checkboxes.add(checkbox);
            }
        }
        return checkboxes;
    }


    public void putBackNote(ZNote zNote, boolean markForSync) {
        zNote.setTrashed(false);
        // Guest accounts keep their current status. Only signed-in accounts are marked with 8004.
        if (!getAccountUtil().isGuest()) {
            zNote.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
        }
        if (zNote.getLastModifiedDate() == null) {
            zNote.setLastModifiedDate(new Date());
        }
        if (markForSync) {
            zNote.setDestructiveSyncStatus(8);
        }
        // Returns the note to its previous group only when that group still exists, is neither
        // trashed nor removed, has an active parent, and sits in a notebook that is not removed or
        // trashed. Otherwise the note stays in its current group.
        if (!Objects.equals(zNote.getNotegroupId(), zNote.getPrevnotegroupId()) && zNote.getPrevnotegroup() != null && !zNote.getPrevnotegroup().getTrashed() && !zNote.getPrevnotegroup().getRemoved() && ZNoteDataHelperExtensionKt.isParentActive(this, zNote.getPrevnotegroupId()) && !isNotebookRemovedOrTrashed(zNote.getPrevnotegroup().getNotebookId())) {
            zNote.setZNoteGroup(zNote.getPrevnotegroup());
        }
        // Places the restored note after every other note, both in the all-notes order and inside
        // its notebook. For example, if the current max is 30000, the new order is 40000.
        zNote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0d);
        zNote.setSortOrder(getMaxChildSortOrderForNotebook(zNote.getNotebookId()) + 10000.0d);
        saveNote(zNote);
    }


    public void putBackNoteBook(ZNotebook zNotebook) {
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setDestructiveSyncStatus(8);
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0d);
        saveNoteBook(zNotebook);
    }


    public void putBackNoteGroup(ZNoteGroup zNoteGroup, boolean markForSync) {
        // Restores both active and trashed notes before the group itself, so each note's check on
        // its previous group sees the group state as it was before the restore.
        for (ZNote zNote : zNoteGroup.getNotes()) {
            putBackNote(zNote, markForSync);
        }
        for (ZNote trashedNote : zNoteGroup.getTrashedNotes()) {
            putBackNote(trashedNote, markForSync);
        }
        if (markForSync) {
            zNoteGroup.setDestructiveSyncStatus(8);
        }
        if (zNoteGroup.getLastModifiedDate() == null && zNoteGroup.getNotes() != null) {
            // A group with createdBy 1 is stamped with the current time. Any other group takes the
            // modified date of its first note, and gets no date when it has no notes.
            if (zNoteGroup.getCreatedBy().intValue() == 1) {
                zNoteGroup.setLastModifiedDate(new Date());
            } else if (((long) zNoteGroup.getNotes().size()) > 0) {
                zNoteGroup.setLastModifiedDate(zNoteGroup.getNotes().get(0).getLastModifiedDate());
            }
        }
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        zNoteGroup.setSortOrder(getMaxChildSortOrderForNotebook(zNoteGroup.getNotebookId()) + 10000.0d);
        saveNoteGroup(zNoteGroup);
    }


    public void putBackNoteUndo(ZNote zNote) {
        zNote.setTrashed(false);
        // Assumes the note has a group; a null group throws. The group is saved before the note.
        zNote.getZNoteGroup().setTrashed(false);
        saveNoteGroup(zNote.getZNoteGroup());
        saveNote(zNote);
    }


    public ZStructuredContent readStructuredContentEntityFromCursor(Cursor cursor) {
        return zStructureContentHelper.readStructuredContentEntityFromCursor(cursor);
    }


    public void refreshCover(ZCover zCover) {
        // Refreshes only when the cover is already stored. Refreshing an unsaved or deleted entity
        // would fail, so a missing row is skipped silently.
        if (zCover != null && zCover.getId() != null && getDao() != null && getDao().getZCoverDao() != null && getDao().getZCoverDao().load(zCover.getId()) != null) {
            getDao().getZCoverDao().refresh(zCover);
        }
    }


    public void refreshCroppedResource(ZResource zResource) {
        // Clears the remote id and sets the constructive sync status to 2, so the cropped image is
        // treated as a new upload.
        zResource.setRemoteId("");
        zResource.setConstructiveSyncStatus(2);
        saveResource(zResource);
    }


    public void refreshNote(ZNote zNote) {
        zNoteHelper.refreshNote(zNote);
    }


    public void refreshNoteGroup(ZNoteGroup zNoteGroup) {
        zNotegroupHelper.refreshNoteGroup(zNoteGroup);
    }


    public void refreshNotebook(ZNotebook zNotebook) {
        zNotebookHelper.refreshNotebook(zNotebook);
    }


    public void refreshResource(ZResource zResource) {
        if (zResource != null && zResource.getId() != null && getDao() != null && getDao().getZResourceDao() != null && getDao().getZResourceDao().load(zResource.getId()) != null) {
            getDao().getZResourceDao().refresh(zResource);
        }
    }


    public void refreshStructuredContent(ZStructuredContent zStructuredContent) {
        if (zStructuredContent != null && zStructuredContent.getId() != null && getDao() != null && getDao().getzStructuredContentDao() != null && getDao().getzStructuredContentDao().load(zStructuredContent.getId()) != null) {
            getDao().getzStructuredContentDao().refresh(zStructuredContent);
        }
    }


    public int releaseLocalResourcesForAllTrashedNotes() {
        String logTag = "RESOURCE_CLEANUP";
        // Guests who keep saved versions need the local files for those versions, so no resources
        // are released for them.
        if (getAccountUtil().isGuest() && userPreferences.isSaveGuestVersions()) {
            logResourceCleanupMics("TRASH_MIGRATION_SWEEP", "SKIPPED_GUEST_SAVE_VERSIONS");
            return 0;
        }
        List<ZNote> notesInTrash = getNotesInTrash();
        if (notesInTrash == null || notesInTrash.isEmpty()) {
            logResourceCleanupMics("TRASH_MIGRATION_SWEEP", "NO_CANDIDATE");
            return 0;
        }
        int releasedResourceCount = 0;
        int releasedNoteCount = 0;
        for (ZNote zNote : notesInTrash) {
            if (zNote != null) {
                // Passes false for the per-note flag during the bulk sweep. The garbage queue is
                // flushed once after the loop instead.
                int releaseTrashedNoteLocalResourcesInternal = releaseTrashedNoteLocalResourcesInternal(zNote, false);
                if (releaseTrashedNoteLocalResourcesInternal > 0) {
                    releasedNoteCount++;
                    releasedResourceCount += releaseTrashedNoteLocalResourcesInternal;
                }
            }
        }
        int flushQueuedGarbage = flushQueuedGarbage();
        StringBuilder sb = new StringBuilder();
        sb.append("trashed-notes migration sweep notes=");
        sb.append(releasedNoteCount);
        sb.append(" resourcesReleased=");
        sb.append(releasedResourceCount);

        Log.d(logTag, sb.toString());
        String result;
        // Any garbage that fails to flush makes the whole sweep a failure, even if resources were
        // released. The return value still counts the resources released.
        if (flushQueuedGarbage > 0) {
            result = "FAILURE";
        } else if (releasedResourceCount > 0) {
            result = "SUCCESS";
        } else {
            result = "NO_CANDIDATE";
        }
        logResourceCleanupMics("TRASH_MIGRATION_SWEEP", result);
        return releasedResourceCount;
    }


    public void releaseTrashedNoteLocalResources(ZNote zNote) {
        if (zNote != null) {
            if (getAccountUtil().isGuest() && userPreferences.isSaveGuestVersions()) {
                logResourceCleanupMics("TRASH_NOTE_CLEANUP", "SKIPPED_GUEST_SAVE_VERSIONS");
                return;
            }
            try {
                // Passes true for the per-note flag here; the bulk sweep above passes false.
                int releaseTrashedNoteLocalResourcesInternal = releaseTrashedNoteLocalResourcesInternal(zNote, true);
                logResourceCleanupMics("TRASH_NOTE_CLEANUP",
                        flushQueuedGarbage() > 0 ? "FAILURE" :
                                releaseTrashedNoteLocalResourcesInternal > 0 ? "SUCCESS" : "NO_CANDIDATE");
            } catch (Exception e) {
                logResourceCleanupMics("TRASH_NOTE_CLEANUP", "FAILURE");
                Log.logException(e);
            }
        }
    }


    public void removeAllAssociationsFromNote(long noteId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append("ZTAGLOOKUP");
        sb.append(" WHERE ");
        sb.append(ZTagLookupDao.Properties.MODEL_ID.columnName);
        sb.append(" = ");
        sb.append(noteId);
        sb.append(" AND ");
        sb.append(ZTagLookupDao.Properties.MODEL_TYPE.columnName);
        sb.append(" = ");
        // Model type 1 limits the delete to note rows, so tag links held by other model types with
        // the same id stay in place. The id is a long, so building the SQL from it cannot inject
        // text.
        sb.append(1);
        executeSQL(sb.toString());
    }


    public void removeAllGuestVersionsData(long noteId) {
        DaoSession dao = getDao();
        if (dao == null) {
            return;
        }
        AbstractDao<GuestVersion, Long> guestVersionDao = dao.getGuestVersionDao();
        if (guestVersionDao == null) {
            return;
        }
        List<GuestVersion> guestVersionsForNoteId = getGuestVersionsForNoteId(noteId);
        if (guestVersionsForNoteId != null && !guestVersionsForNoteId.isEmpty()) {
            for (GuestVersion next : guestVersionsForNoteId) {
                // Deletes each version's resources before the version row, so no resource is left
                // pointing at a deleted version.
                deleteGuestVersionResourcesByGuestVersionId(next.getId());
                guestVersionDao.delete(next);
            }
        }
    }


    public void removeDissociatedTagFromNote(long noteId, long tagId) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("DELETE FROM ");
            sb.append("ZTAGLOOKUP");
            sb.append(" WHERE ");
            sb.append(ZTagLookupDao.Properties.TAG_ID.columnName);
            sb.append(" = ");
            sb.append(tagId);
            sb.append(" AND ");
            sb.append(ZTagLookupDao.Properties.MODEL_ID.columnName);
            sb.append(" = ");
            sb.append(noteId);
            sb.append(" AND ");
            sb.append(ZTagLookupDao.Properties.MODEL_TYPE.columnName);
            sb.append(" = ");
            sb.append(1);
            executeSQL(sb.toString());
            // After the tag link is removed, the note's view and search records are rebuilt so
            // search no longer finds the note by that tag.
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, getNoteForId(Long.valueOf(noteId)));
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void removeLeastAccessedNoteResources(OfflineResourceEvictionGuard offlineResourceEvictionGuard) {
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        // Walks the notes from least recently viewed to most recently viewed, so the stalest notes
        // lose their resources first.
        queryBuilder.orderAsc(ZNoteDao.Properties.LAST_VIEWED_DATE);
        List<ZNote> list = queryBuilder.list();
        for (ZNote candidateNote : list) {
            // Without a guard, only notes and resources with both sync statuses at 19 are evicted.
            // With a guard, every note is a candidate and the decision is left to
            // addResourceToGarbage.
            if (offlineResourceEvictionGuard != null || (candidateNote.getConstructiveSyncStatus().intValue() == SYNC_STATUS_SYNCED && candidateNote.getDestructiveSyncStatus().intValue() == SYNC_STATUS_SYNCED)) {
                List<ZResource> resources = candidateNote.getResources();
                if (resources != null) {
                    for (ZResource resource : resources) {
                        if ((offlineResourceEvictionGuard != null || (resource.getConstructiveSyncStatus().intValue() == SYNC_STATUS_SYNCED && resource.getDestructiveSyncStatus().intValue() == SYNC_STATUS_SYNCED)) && addResourceToGarbage(candidateNote, resource, offlineResourceEvictionGuard)) {
                            candidateNote.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
                            saveNote(candidateNote);
                            // Stops as soon as the storage check with factor 0.8 against the
                            // configured maximum passes, so no more resources are evicted than
                            // needed.
                            if (getStorageUtils().isSpaceAvailable(0.8f, (int) userPreferences.getMaxStorageSize())) {
                                return;
                            }
                        }
                    }
                    if (!getStorageUtils().isSpaceAvailable(0.8f, (int) userPreferences.getMaxStorageSize())) {
                        continue;
                    } else {
                        return;
                    }
                } else {
                    continue;
                }
            }
        }
    }


    public void removeLockInAllNoteBooks() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE ");
            sb.append("ZNOTEBOOK");
            sb.append(" SET ");
            sb.append(ZNotebookDao.Properties.IS_LOCKED.columnName);
            sb.append(" = 0");
            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void removeLockInAllNotes() {
        try {
            String columnName = ZNoteDao.Properties.IS_LOCKED.columnName;
            executeSQL(ZQueryHelper.INSTANCE.removeLockNotes());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void removeNonDBCovers(boolean z) {
        int i;
        StringBuilder sb = new StringBuilder();
        sb.append(getStorageUtils().getStoragePath());
        sb.append(File.separator);
        sb.append("covers");
        String coversPath = sb.toString();
        File file = new File(coversPath);
        String[] coverFileNames = file.list();
        if (coverFileNames != null) {
            int garbagedCount = 0;
            for (String coverFileName : coverFileNames) {
                if (z) {
                    // Cover files are matched by base name. The extension is removed, then a
                    // trailing _thumb, _thump or _icon suffix is cut at the last underscore, so
                    // every variant maps to one cover name.
                    List<String> allPublicCoverNames = zAppDataHelper.getAllPublicCoverNames();
                    String coverName = coverFileName.contains(".") ? coverFileName.substring(0, coverFileName.lastIndexOf(".")) : coverFileName;
                    if (coverName.contains("_thumb") || coverName.contains("_thump") || coverName.contains("_icon")) {
                        coverName = coverName.substring(0, coverName.lastIndexOf("_"));
                    }
                    if (!allPublicCoverNames.contains(coverName)) {
                        Log.d("Notes", "Send Extra Cover File to Garbage " + coverFileName);
                        zAppDataHelper.putInGarbage(file.getAbsolutePath() + File.separator + coverFileName);
                    }
                } else if (getDao() == null || getDao().getZCoverDao().count() == ((long) (coverFileNames.length - garbagedCount))) {
                    return;
                } else {
                    if (coverFileName.contains(".")) {
                        i = coverFileName.lastIndexOf(".");
                    } else {
                        i = coverFileName.length();
                    }
                    String coverBaseName = coverFileName.substring(0, i);
                    if (coverBaseName.contains("_thumb") || coverBaseName.contains("_thump") || coverBaseName.contains("_icon")) {
                        coverBaseName = coverBaseName.substring(0, coverBaseName.lastIndexOf("_"));
                    }
                    QueryBuilder<ZCover> queryBuilder = getDao().getZCoverDao().queryBuilder();
                    queryBuilder.where(ZCoverDao.Properties.NAME.eq(coverBaseName));
                    if (queryBuilder.list().size() == 0) {
                        Log.d("Notes", "Send Extra Cover File to Garbage " + coverFileName);
                        zAppDataHelper.putInGarbage(file.getAbsolutePath() + File.separator + coverFileName);
                        garbagedCount++;
                    }
                }
            }
        }
    }


    public void removeNonDBNotes(boolean z) {
        try {
            if (getStorageUtils().getStoragePath() != null) {
                File file = new File(getStorageUtils().getStoragePath());
                String[] fileNames = file.list();
                int garbagedCount = 0;
                for (String fileName : fileNames) {
                    // Only entries with a name of at least 36 characters are treated as note
                    // folders. When z is true, every such entry goes to garbage without a database
                    // check.
                    if (fileName.length() >= 36) {
                        if (z) {
                            zAppDataHelper.putInGarbage(file.getAbsolutePath() + File.separator + fileName);
                        } else if (getDao().getZNoteDao().count() + 1 == ((long) (fileNames.length - garbagedCount))) {
                            return;
                        } else {
                            QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
                            queryBuilder.where(ZNoteDao.Properties.NAME.eq(fileName));
                            if (queryBuilder.list().size() == 0) {
                                Log.d("Notes", "Send Extra File to Garbage " + fileName);
                                zAppDataHelper.putInGarbage(file.getAbsolutePath() + File.separator + fileName);
                                garbagedCount++;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void removeNonOfflineNotesFromSharedNoteGroup(long sharedNoteGroupId) {
        List<ZNote> nonOfflineNotesFromSharedNoteGroup = getNonOfflineNotesFromSharedNoteGroup(sharedNoteGroupId);
        for (int i = 0; i < nonOfflineNotesFromSharedNoteGroup.size(); i++) {
            removeNote(nonOfflineNotesFromSharedNoteGroup.get(i));
        }
    }


    public void removeNote(ZNote zNote) {
        if (zNote != null && zNote.getId() != null) {
            DaoSession dao = getDao();
            if (dao != null) {
                AbstractDao<ZNote, Long> zNoteDao = dao.getZNoteDao();
                if (zNoteDao == null) {
                    return;
                }
                ZNote storedNote = zNoteDao.load(zNote.getId());
                if (storedNote == null) {
                    return;
                }
                AbstractDao<ZResource, Long> resourceDao = dao.getZResourceDao();
                if (resourceDao != null) {
                    // Dependent rows and files are removed before the note row. Structured content
                    // files are deleted from disk before their rows, and the note folder is queued
                    // for garbage.
                    resourceDao.deleteInTx(zNote.getResources());
                }
                AbstractDao zReminderDao = dao.getZReminderDao();
                if (zReminderDao != null) {
                    zReminderDao.deleteInTx(zNote.getReminders());
                }
                AbstractDao<ZStructuredContent, Long> zStructuredContentDao = dao.getzStructuredContentDao();
                if (zStructuredContentDao != null) {
                    for (ZStructuredContent next : zNote.getStructureContents()) {
                        getStorageUtils().deleteFile(next.getPath());
                    }
                    zStructuredContentDao.deleteInTx(zNote.getStructureContents());
                }
                zAppDataHelper.putInGarbage(getStorageUtils().getNotesDir(zNote.getName()));
                removeAllAssociationsFromNote(zNote.getId().longValue());
                removeAllGuestVersionsData(zNote.getId().longValue());
                updateTrashInViewPojo(false, true, 1, zNote.getId().longValue());
                PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(this);
                List<ZSharedLookUp> shareLookUpForModelId = privateShareDataHelper.getShareLookUpForModelId(1, zNote.getId());
                // When the note has no share entry of its own, the share entries of its notebook
                // are used instead, with model type 3.
                if (shareLookUpForModelId == null && zNote.getNotebookId() != null) {
                    shareLookUpForModelId = privateShareDataHelper.getShareLookUpForModelId(3, zNote.getNotebookId());
                }
                if (shareLookUpForModelId != null) {
                    for (ZSharedLookUp removeZSharedLookUp : shareLookUpForModelId) {
                        privateShareDataHelper.removeZSharedLookUp(removeZSharedLookUp);
                    }
                }
                // The note row is deleted last. If a step above throws, the row is kept, so the
                // removal can be run again.
                zNoteDao.delete(zNote);
            }
        }
    }


    public void removeNoteBoard(ZBoard zBoard) {
        if (zBoard != null && zBoard.getId() != null) {
            DaoSession dao = getDao();
            if (dao != null) {
                AbstractDao<ZBoard, Long> zBoardDao = dao.getZBoardDao();
                if (zBoardDao == null) {
                    return;
                }
                ZBoard storedBoard = zBoardDao.load(zBoard.getId());
                if (storedBoard == null) {
                    return;
                }
                // Refreshes first so the entity being deleted matches the stored row.
                zBoardDao.refresh(zBoard);
                updateTrashInViewPojo(false, true, 2, zBoard.getId().longValue());
                zBoardDao.delete(zBoard);
            }
        }
    }


    public void removeNoteBookCover(ZCover zCover) {
        zAppDataHelper.putInGarbage(zCover.getPath());
        zAppDataHelper.putInGarbage(zCover.getPreviewPath());
        getDao().getZCoverDao().delete(zCover);
    }


    public void removeNoteBookFromTrash(ZNotebook zNotebook) {
        zNotebook.setRemoved(true);
        // Marks the notebook as removed with destructive sync status 10. This removal is local and
        // waits for sync; no rows are deleted here.
        zNotebook.setDestructiveSyncStatus(10);
        saveNoteBook(zNotebook);
    }


    public boolean removeNoteBookResourcesFromTrash() {
        List<ZNotebook> noteBooksInTrash = getNoteBooksInTrash();
        boolean resourcesDeleted = false;
        for (ZNotebook id : noteBooksInTrash) {
            // Only the result for the last notebook is returned. An empty trash returns false.
            resourcesDeleted = deleteResourcesInNotes(getNotesForNoteBookIdQueryByLastViewed(id.getId()));
        }
        return resourcesDeleted;
    }


    public void removeNoteFromTrash(ZNote zNote) {
        zNote.setRemoved(true);
        zNote.setDestructiveSyncStatus(10);
        saveNote(zNote);
    }


    public void removeNoteGroup(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null && zNoteGroup.getId() != null) {
            DaoSession dao = getDao();
            if (dao != null) {
                ZNoteGroupDao zNoteGroupDao = dao.getZNoteGroupDao();
                if (zNoteGroupDao == null) {
                    return;
                }
                ZNoteGroup storedNoteGroup = zNoteGroupDao.load(zNoteGroup.getId());
                if (storedNoteGroup == null) {
                    return;
                }
                ZNoteDataHelperExtensionKt.permanentlyRemoveNoteGroup(this, zNoteGroup, zNoteGroupDao);
            }
        }
    }


    public void removeNoteGroupFromTrash(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null) {
            // Refreshes first so that getAllNotes reflects the stored notes before each one is
            // marked removed.
            refreshNoteGroup(zNoteGroup);
            for (ZNote removeNoteFromTrash : zNoteGroup.getAllNotes()) {
                removeNoteFromTrash(removeNoteFromTrash);
            }
            if (zNoteGroup.getLastModifiedDate() == null) {
                zNoteGroup.setLastModifiedDate(new Date());
            }
            zNoteGroup.setRemoved(true);
            saveNoteGroup(zNoteGroup);
        }
    }


    public boolean removeNoteGroupResourcesFromTrash() {
        List<ZNoteGroup> noteGroupsInTrash = getNoteGroupsInTrash();
        boolean resourcesDeleted = false;
        for (ZNoteGroup id : noteGroupsInTrash) {
            // As with notebooks, only the last group's result is returned.
            resourcesDeleted = deleteResourcesInNotes(getNotesForNoteGroupQueryByLastViewed(id.getId(), false));
        }
        return resourcesDeleted;
    }


    /**
     * Only links matching both the parent and the child id are removed. Every matching row is
     * deleted, including duplicates.
     */
    public void removeNoteLink(Long parentId, Long childId) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNoteLink, Long> zNoteLinkDao = session.getzNoteLinkDao();
        if (zNoteLinkDao == null) {
            return;
        }
        QueryBuilder<ZNoteLink> noteLinkQueryBuilder = zNoteLinkDao.queryBuilder();
        noteLinkQueryBuilder.where(ZNoteLinkDao.Properties.CHILD_NOTE_ID.eq(childId), ZNoteLinkDao.Properties.PARENT_NOTE_ID.eq(parentId));
        List<ZNoteLink> zNoteLinks = noteLinkQueryBuilder.build().forCurrentThread().list();
        for (ZNoteLink link: zNoteLinks) {
            zNoteLinkDao.delete(link);
        }
    }


    public boolean removeNoteResourcesFromTrash() {
        List<ZNote> notesInTrash = getNotesInTrashQueryByLastViewed();
        return deleteResourcesInNotes(notesInTrash);
    }


    /**
     * Nothing happens unless the notebook has an id and still exists in the database. The deletion
     * order is: cached relations, note groups, each note, the trash view entry, the direct share,
     * and finally the notebook row. The object passed in is the one deleted, not the reloaded
     * copy.
     */
    public void removeNotebook(ZNotebook notebook) {
        if (notebook != null && notebook.getId() != null) {
            DaoSession session = getDao();
            if (session == null) {
                return;
            }
            AbstractDao<ZNotebook, Long> zNotebookDao = session.getZNotebookDao();
            if (zNotebookDao == null) {
                return;
            }
            ZNotebook notebook1 = zNotebookDao.load(notebook.getId());
            if (notebook1 == null) {
                return;
            }

            AbstractDao<ZNoteGroup,Long> zNotegroupDao = session.getZNoteGroupDao();
            if (zNotegroupDao == null) {
                return;
            }
            notebook.resetAllNotes();
            notebook.resetNotes();
            notebook.resetNotegroups();
            zNotegroupDao.deleteInTx(getAllNotegroups(notebook.getId()));
            // Notes go through removeNote one at a time, so each one's own cleanup runs, rather
            // than a bulk delete.
            for (ZNote note : justGetNotesForNoteBookId(notebook.getId())) {
                removeNote(note);
            }
            updateTrashInViewPojo(false, true, 3, notebook.getId());
            new ShortcutUtil().removeDirectShare(context, notebook);
            zNotebookDao.delete(notebook);
        }
    }


    public void removeNotification(ZNotification notification) {
        if (notification != null) {
            DaoSession daoSession = getDao();
            if (daoSession != null && daoSession.getzNotificationDao() != null) {
                daoSession.getzNotificationDao().delete(notification);
            }
        }
    }


    public void removeOldLogFiles() {
        String path = getStorageUtils().getStoragePath() + File.separator + "logs";
        File dir = new File(path);
        String[] nblogTxt = dir.list();

        if (nblogTxt != null) {
            for (String file : nblogTxt) {
                // The current log file is never sent to garbage.
                if (!file.equals("nblog.txt")) {
                    File someFile = new File(dir, file);
                    long days = (someFile.lastModified());
                    Date dateNow = new Date(days);
                    int hours = Math.abs(dateNow.compareTo(new Date()));
                    if (hours > 3) {
                        Log.d("Notes", "Send Old log to Garbage " + file);
                        zAppDataHelper.putInGarbage(getStorageUtils().getStoragePath() + File.separator + "logs" + File.separator + file);
                    }
                }
            }
        }
    }


    public void removeReminder(ZReminder zReminder) {
        zReminderHelper.removeReminder(zReminder);
    }


    /**
     * While guest versions are being kept, an active guest resource is left entirely alone, both
     * its files and its row.
     */
    public void removeResource(ZResource zResource) {
        if (zResource != null) {
            if (getAccountUtil().isGuest() && userPreferences.isSaveGuestVersions() && isGuestResourceActive(zResource)) {
                return;
            }
            // A resource with a note name has its whole directory deleted. Otherwise its path,
            // thumbnail and preview are sent to garbage one by one.
            if (zResource.getNoteName() != null) {
                StaticUtils.Companion.deleteDirectory(getStorageUtils().getStoragePath() + File.separator + zResource.getNoteName() + File.separator + zResource.getName());
            } else {
                zAppDataHelper.putInGarbage(zResource.getPath());
                zAppDataHelper.putInGarbage(zResource.getThumbPath());
                zAppDataHelper.putInGarbage(zResource.getPreviewPath());
            }
            // Files are handled before the row. If no session or DAO is available, the files are
            // gone but the row remains.
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return;
            }
            AbstractDao<ZResource, Long> zResourceAbstractDao = daoSession.getZResourceDao();
            if (zResourceAbstractDao == null) {
                return;
            }
            zResourceAbstractDao.delete(zResource);
        }
    }


    public boolean removeSingleLeastAccessedNoteResource() {
        return removeSingleLeastAccessedNoteResource(null);
    }


    /**
     * Snapshot files whose names contain "onboarding" are kept. A missing directory makes this a
     * no-op.
     */
    public void removeSnapShots() {
        String path = context.getCacheDir().getAbsolutePath() + File.separator + "snapshot";
        File dir = new File(path);
        String[] onBoardingFiles = dir.list();
        if (onBoardingFiles == null) {
            return;
        }
        for (String file : onBoardingFiles) {
            if (!file.contains("onboarding")) {
                Log.d("Notes", "Send SnapShot to Garbage " + file);
                zAppDataHelper.putInGarbage(context.getCacheDir().getAbsolutePath() + File.separator + "snapshot" + File.separator + file);
            }
        }
    }


    /**
     * Tag associations are removed before the tag itself, so no lookup is left pointing at a
     * deleted tag. The session is not null-checked here.
     */
    public void removeTag(ZTag tag) {
        dissociateTagFromAll(tag);
        getDao().getzTagDao().delete(tag);
    }


    public void removeWhiteBoardFromTrash(ZWhiteBoard zWhiteBoard) {
        zWhiteBoardDBHelper.permanentlyRemoveWhiteBoard(zWhiteBoard);
    }


    public void resetDownloadInProgressResourceStatus() {
        try {
            // Every resource whose status is anything other than 8002 is set to 8004, not only
            // those that are downloading.
            String query = "UPDATE ZRESOURCE SET " + ZResourceDao.Properties.STATUS.columnName + " = 8004 WHERE " + ZResourceDao.Properties.STATUS.columnName + " != 8002";
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void resetGuestVersionForNote(long noteId) {
        try {
            // Only the row whose id equals noteId is affected. noteId is a long, so it is
            // concatenated into the SQL as a number.
            String query = "UPDATE ZNOTE SET " + ZNoteDao.Properties.GUEST_VERSION.columnName + " = " + 0 + " WHERE " + ZNoteDao.Properties.ID.columnName + " = " + noteId;
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * Drops the cached per-user DB handles (DaoSession, DaoMaster, OpenHelper) and closes the
     * open database connection.
     */
    public void resetUserDatabaseConnection() {
        // Locking on this lets a reset and other synchronized work on this helper not interleave.
        // The cached session is cleared first, so nothing is handed out from a connection that is
        // about to close.
        synchronized (this) {
            cachedDaoSession = null;
            if (daoMaster1 != null) {
                try {
                    // Close failures are only logged, so the field is still nulled and the next
                    // session opens a fresh connection instead of reusing a half-closed one.
                    daoMaster1.getDatabase().close();
                } catch (Exception e) {
                    Log.logException(e);
                }
                daoMaster1 = null;
            }
            if (helper1 != null) {
                try {
                    helper1.close();
                } catch (Exception e) {
                    Log.logException(e);
                }
                helper1 = null;
            }
            // This also clears the helper held by DaoMaster, not just the references held by this
            // object.
            DaoMaster.invalidDatabaseHelper();
        }
    }


    public void revertPublicShareForNoteFromNoteBooks(long notebookID) {
        try {
            // Every note in the notebook loses its public-share flag. Both values are written as
            // quoted strings.
            String query = "UPDATE ZNOTE SET " + ZNoteDao.Properties.IS_SHARED_PUBLIC.columnName + " = '0' WHERE " + ZNoteDao.Properties.NOTEBOOK_ID.columnName + " = '" + notebookID + "'";
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void saveBulkNoteBook(List<ZNotebook> notebookList) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNotebook, Long> zNotebookDao = session.getZNotebookDao();
        if (zNotebookDao == null) {
            return;
        }
        zNotebookDao.insertOrReplaceInTx(notebookList);
    }


    public void saveBulkNoteGroup(List<ZNoteGroup> groups) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNoteGroup, Long> zNoteGroupDao = session.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return;
        }
        zNoteGroupDao.insertOrReplaceInTx(groups);
    }


    public void saveBulkNotes(List<ZNote> notes) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNote, Long> zNoteDao = session.getZNoteDao();
        if (zNoteDao == null) {
            return;
        }
        zNoteDao.insertOrReplaceInTx(notes);
    }


    /**
     * Unlike the other bulk savers, a failure here is only logged, so the caller cannot tell
     * whether any resource was written.
     */
    public void saveBulkResources(List<ZResource> zResources) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZResource, Long> zResourceDao = session.getZResourceDao();
        if (zResourceDao == null) {
            return;
        }
        try {
            zResourceDao.insertOrReplaceInTx(zResources);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void saveBulkTodo(List<ZTodo> todos) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZTodo, Long> zTodoDao = session.getZTodoDao();
        if (zTodoDao == null) {
            return;
        }
        zTodoDao.insertOrReplaceInTx(todos);
    }


    public void saveBulkZContentStructure(List<ZStructuredContent> structuredContentList) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZStructuredContent, Long> zStructuredDao = session.getzStructuredContentDao();
        if (zStructuredDao == null) {
            return;
        }
        zStructuredDao.insertOrReplaceInTx(structuredContentList);
    }


    public void saveBulkZNoteTemplate(List<ZNoteTypeTemplate> noteTemplateList) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNoteTypeTemplate, Long> zNoteTypeTemplateDao = session.getZNoteTypeTemplateDao();
        if (zNoteTypeTemplateDao == null) {
            return;
        }
        zNoteTypeTemplateDao.insertOrReplaceInTx(noteTemplateList);
    }


    /**
     * This does the same work as saveBulkTodo.
     */
    public void saveBulkZTodo(List<ZTodo> todos) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZTodo, Long> zTodoDao = session.getZTodoDao();
        if (zTodoDao == null) {
            return;
        }
        zTodoDao.insertOrReplaceInTx(todos);
    }


    public void saveContent(ZNote note, String content, String prefix) {
        zNoteHelper.saveContent(note, content, prefix);
    }


    public long saveCover(ZCover zCover) {
        return coverHelper.saveCover(zCover);
    }


    public void saveDriveBackupItem(GDriveBackupItem driveBackupItem) {
        gDriveHelper.saveDriveBackupItem(driveBackupItem);
    }


    public long saveFeatureLimit(FeatureLimit featureLimit) {
        return getPaidPlanHelper().saveFeatureLimit(featureLimit);
    }


    /**
     * The thumbnail file is stored as the preview path. The note order is updated only after the
     * resource row exists.
     */
    public ZResource saveImgResForSketchNote(ZNote zNote, int resourceLoc) {
        ZResource resource = new ZResource();
        resource.setConstructiveSyncStatus(2);
        resource.setZNote(zNote);
        resource.setMimeType("image/jpg");
        resource.setStatus(8002);
        resource.setOrder(resourceLoc);
        resource.setName(StorageUtils.getFileName());
        resource.setNoteName(zNote.getName());
        File resourceFile = getStorageUtils().getResourceFile(zNote.getName(), resource.getName(), resource.getName() + ".jpg");
        File resourceThumbFile = getStorageUtils().getResourceFile(zNote.getName(), resource.getName(), resource.getName() + "_thumb" + ".jpg");
        resource.setPath(resourceFile.getAbsolutePath());
        resource.setPreviewPath(resourceThumbFile.getAbsolutePath());
        saveResource(resource);
        setResourceOrder(zNote, resourceLoc);
        return resource;
    }


    public long saveKeyStore(ZKeyStore zKeyStore) {
        return zKeyStoreHelper.saveKeyStore(zKeyStore);
    }


    /**
     * If the save fails with a stale user database connection, the cached handles are dropped and
     * the save is retried exactly once. A second failure, or any other RuntimeException, reaches
     * the caller.
     */
    public long saveNote(ZNote zNote) {
        try {
            return zNoteHelper.saveNote(zNote);
        } catch (RuntimeException e) {
            if (!isStaleDatabaseException(e)) {
                throw e;
            }
            Log.d("Notes", "Stale user DB connection detected while saving note, reopening");
            resetUserDatabaseConnection();
            return zNoteHelper.saveNote(zNote);
        }
    }


    public long saveNoteBook(ZNotebook zNotebook) {
        return zNotebookHelper.saveNoteBook(zNotebook);
    }


    public long saveNoteGroup(ZNoteGroup group) {
        return zNotegroupHelper.saveNoteGroup(group);
    }


    public void saveNoteLink(ZNoteLink link) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNoteLink, Long> dao = session.getzNoteLinkDao();
        if (dao == null) {
            return;
        }
        dao.insertOrReplace(link);
    }


    public long saveNoteboard(ZBoard zBoard) {
        return zBoardHelper.saveNoteBoard(zBoard);
    }


    public void saveOriginalImage(File source, File targetToCopy) {
        try {
            StorageUtils.copyFile(source, targetToCopy);
        } catch (IOException e) {
            Log.logException(e);
        }
    }


    public long savePaidPlan(PaidPlan paidPlan) {
        return getPaidPlanHelper().savePaidPlan(paidPlan);
    }


    public long saveReminder(ZReminder zReminder) {
        return zReminderHelper.saveReminder(zReminder);
    }


    /**
     * The stored row is read before any defaults are filled in, so the fields copied from it below
     * reflect the database and not the object being saved.
     */
    public Long saveResource(ZResource zResource) {
        ZResource oldRes = null;
        if (zResource.getId() != null && zResource.getId() != 0) {
            oldRes = getResourceForId(zResource.getId());
        }
        if (TextUtils.isEmpty(zResource.getName())) {
            zResource.setName(StorageUtils.getFileName());
        }
        // This needs the resource's ZNote to be set whenever no note id is given; otherwise this
        // line throws.
        if (zResource.getNoteId() == null) {
            zResource.setNoteId(zResource.getZNote().getId());
        }

        if (zResource.getRemoved() == null) {
            zResource.setRemoved(false);
        }

        if (zResource.getDeservedFeaturePoked() == null) {
            zResource.setDeservedFeaturePoked(false);
        }

        if (zResource.getConstructiveSyncStatus() == null) {
            zResource.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        }

        if (zResource.getDestructiveSyncStatus() == null) {
            zResource.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        }

        if (zResource.getImageHeight() == null) {
            zResource.setImageHeight(0);
        }

        if (zResource.getImageWidth() == null) {
            zResource.setImageWidth(0);
        }

        if (zResource.getStatus() == null) {
            zResource.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
        }

        if (zResource.getOrder() == null) {
            zResource.setOrder(0);
        }

        if (zResource.getMediaDuration() == null) {
            zResource.setMediaDuration(0L);
        }

        if (TextUtils.isEmpty(zResource.getFileName())) {
            // The file name is the resource name plus the extension for its MIME type, for example
            // "abc" with an extension of "jpg" gives "abc.jpg".
            zResource.setFileName(zResource.getName() + "." + ZResource.getExtension(zResource.getMimeType()));
        }

        // The size is read from disk only when no size was given and the path is a valid file
        // path. A non-empty file already saved with size 0 picks up its real length here.
        if (zResource.getFileSize() == 0 && StringExtensionsKt.isValidFilePath(zResource.getPath())) {
            zResource.setFileSize(new File(zResource.getPath()).length());
        }
        // A save that carries no remote id keeps the one already stored, so a local edit does not
        // detach the resource from its server copy.
        if (oldRes != null && !TextUtils.isEmpty(oldRes.getRemoteId()) && TextUtils.isEmpty(zResource.getRemoteId())) {
            zResource.setRemoteId(oldRes.getRemoteId());
        }
        // The session is not null-checked here, unlike the bulk savers, so a missing session
        // throws.
        Long id = getDao().getZResourceDao().insertOrReplace(zResource);

        // These two fields are copied from the old row after the insert. They reach the object and
        // the view and search proxies updated below, but not the row written by this call.
        if (zResource.getOriginalResourceId() == null && oldRes != null && oldRes.getOriginalResourceId() != null) {
            zResource.setOriginalResourceId(oldRes.getOriginalResourceId());
        }

        if (zResource.getResourceType() == null && oldRes != null && oldRes.getResourceType() != null) {
            zResource.setResourceType(oldRes.getResourceType());
        }
        updateViewPojoAndSearchPojo(zResource);
        return id;
    }


    public Long saveSearchPojo(ZSearchProxyPojo pojo) {
        return getDao().getzSearchProxyPojoDao().insertOrReplace(pojo);
    }


    public void saveSearchRecord(ZSearch zSearch) {
        getDao().getZSearchDao().insertOrReplace(zSearch);
    }


    /**
     * Null fields get defaults before the save. The created and accessed times default to the
     * moment of saving.
     */
    public long saveTag(ZTag zTag) {
        if (zTag.getRemoved() == null) {
            zTag.setRemoved(false);
        }

        if (zTag.getConstructiveSyncStatus() == null) {
            zTag.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        }

        if (zTag.getDestructiveSyncStatus() == null) {
            zTag.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        }

        if (zTag.getCount() == null) {
            zTag.setCount(0);
        }

        if (zTag.getAccessedTime() == null) {
            zTag.setAccessedTime(new Date());
        }

        if (zTag.getCreatedDate() == null) {
            zTag.setCreatedDate(new Date());
        }

        // The id returned by insertOrReplace is written back, so a new tag comes back with its
        // assigned id.
        zTag.setId(getDao().getzTagDao().insertOrReplace(zTag));
        return zTag.getId();
    }


    /**
     * A return of 0 means nothing was saved, either because the tag id or model id is missing or
     * because no DAO was available.
     */
    public long saveTagLookup(ZTagLookup zTagLookup) {
        if (zTagLookup.getTagId() == null || zTagLookup.getModelId() == null) {
            Log.d("ZTag", "Invalid tag association");
            return 0;
        }
        DaoSession session = getDao();
        if (session == null) {
            return 0;
        }
        AbstractDao<ZTagLookup, Long> zTagLookupDao = session.getzTagLookupDao();
        if (zTagLookupDao == null) {
            return 0;
        }
        return zTagLookupDao.insertOrReplace(zTagLookup);
    }


    public Long saveTodo(ZTodo zTodo) {
        zTodo.setId(getDao().getZTodoDao().insertOrReplace(zTodo));
        return zTodo.getId();
    }


    public Long saveViewProxyPojo(ZViewProxyPojo pojo) {
        return getDao().getzViewProxyPojoDao().insertOrReplace(pojo);
    }


    public void saveWhiteBoard(ZWhiteBoard zWhiteBoard) {
        zWhiteBoardDBHelper.createOrUpdateWhiteBoard(zWhiteBoard);
    }


    /**
     * A return of -1 means no session or DAO was available. The remote id and the name are taken
     * from the stored row only when the incoming content has none.
     */
    public Long saveZStructureContent(ZStructuredContent content) {
        DaoSession session = getDao();
        if (session == null) {
            return -1L;
        }
        ZStructuredContent oldStructuredData = null;
        if (content.getId() != null) {
            oldStructuredData = getStructureContentForId(content.getId());
        }
        if (oldStructuredData != null && !TextUtils.isEmpty(oldStructuredData.getRemoteId()) && TextUtils.isEmpty(content.getRemoteId())) {
            content.setRemoteId(oldStructuredData.getRemoteId());
        }

        if (content.getStatus() == null) {
            content.setStatus(8002);
        }

        if (content.getConstructiveSyncStatus() == null) {
            content.setConstructiveSyncStatus(2);
        }

        if (content.getDestructiveSyncStatus() == null) {
            content.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        }

        // An empty name is replaced with the stored name if there is one, and otherwise with a new
        // file name.
        if (TextUtils.isEmpty(content.getName())) {
            if (oldStructuredData != null) {
                if (!TextUtils.isEmpty(oldStructuredData.getName())) {
                    content.setName(oldStructuredData.getName());
                } else {
                    content.setName(StorageUtils.getFileName());
                }
            } else {
                content.setName(StorageUtils.getFileName());
            }
        }
        AbstractDao<ZStructuredContent, Long> zStructuredDao = session.getzStructuredContentDao();
        if (zStructuredDao == null) {
            return -1L;
        }

        return zStructuredDao.insertOrReplace(content);
    }


    /**
     * Returns an empty list, rather than null, when the session or the DAO is unavailable.
     */
    public ArrayList<ZNoteGroup> searchGroupByQuery(String query) {
        DaoSession dao = getDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao zNoteGroupDao = dao.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return new ArrayList<>();
        }
        query = ZQueryHelper.INSTANCE.searchGroupByQuery(query);
        return (ArrayList<ZNoteGroup>) zNoteGroupDao.loadDeepAllAndCloseCursor(executeRawSQL(query));
    }


    public void setConstructiveStatusAsPatchUpdate(ZNote note) {
        try {
            if (note != null) {
                long noteId = note.getId();
                // A status of 2 is kept as it is, and any other status becomes 21. If the lookup
                // throws, the note still gets 21; the note is known to be non-null here, because
                // getId was already called on it.
                int syncStatus = getConstructiveSyncStatus(noteId);
                if (syncStatus != 2) {
                    note.setConstructiveSyncStatus(21);
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            note.setConstructiveSyncStatus(21);
        }
    }


    public void setCoverStatus(long groupId, int cover) {
        executeSQL(ZQueryHelper.INSTANCE.setCoverStatusQuery(groupId, cover));
    }


    public ZNotebook setDefaultNoteBook(ZNotebook zNotebook) {
        zNotebook.setDeletable(false);
        zNotebook.setConstructiveSyncStatus(4);
        // The notebook is saved before its id is read for changeDefaultNotebook.
        saveNoteBook(zNotebook);
        changeDefaultNotebook(zNotebook.getId());
        return zNotebook;
    }


    /**
     * Marks notes dirty whose template type is exactly "note/audio". The sibling methods follow
     * the same pattern for "note/image" and "note/mixed".
     */
    public void setDirtyForAllAudioNotes() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName)
                    .append(" IN  (SELECT ")
                    .append(ZNoteTypeTemplateDao.Properties.ID.columnName)
                    .append(" FROM ")
                    .append("ZNOTE_TYPE_TEMPLATE")
                    .append(" WHERE ")
                    .append(ZNoteTypeTemplateDao.Properties.TYPE.columnName)
                    .append(" = '").append("note/audio')");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setDirtyForAllImageNotes() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName)
                    .append(" IN  (SELECT ")
                    .append(ZNoteTypeTemplateDao.Properties.ID.columnName)
                    .append(" FROM ")
                    .append("ZNOTE_TYPE_TEMPLATE")
                    .append(" WHERE ")
                    .append(ZNoteTypeTemplateDao.Properties.TYPE.columnName)
                    .append(" = '").append("note/image')");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setDirtyForAllTextNotes() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName)
                    .append(" IN  (SELECT ")
                    .append(ZNoteTypeTemplateDao.Properties.ID.columnName)
                    .append(" FROM ")
                    .append("ZNOTE_TYPE_TEMPLATE")
                    .append(" WHERE ")
                    .append(ZNoteTypeTemplateDao.Properties.TYPE.columnName)
                    .append(" = '").append("note/mixed')");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    // Marks notes dirty whose flight structure holds a time later than now.
    public void setDirtyForFlightNotes() {
        try {
            StringBuilder sb = new StringBuilder();

            long time = new Date().getTime();
            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.ID.columnName)
                    .append(" = ").append("(select ")
                    .append(ZStructuredContentDao.Properties.NOTE_ID.columnName)
                    .append(" from ")
                    .append("ZSTRUCTURED_CONTENT")
                    .append(" WHERE ")
                    .append(ZStructuredContentDao.Properties.STRUCTURE_TYPE.columnName)
                    .append(" = \"FLIGHT_JSON\"")
                    .append(" AND ")
                    .append(ZStructuredContentDao.Properties.ID.columnName)
                    .append(" =  ").append("(")
                    .append("select ")
                    .append(ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName)
                    .append(" from ")
                    .append("ZSTRUCTURED_CONTENT_PIVOT")
                    .append(" WHERE ")
                    .append(ZStructuredContentPivotDao.Properties.LONG_VALUE.columnName)
                    .append(" > ").append(time)
                    .append(")")
                    .append(")");
            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setDirtyForLockedNotes() {
        try {
            String query = ZQueryHelper.INSTANCE.dirtyForLockedNotes();
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setDirtyForNote(long noteId) {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(noteId);

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setDirtyForNoteGroup(long zNoteGroupId) {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE_GROUP")
                    .append(" SET ")
                    .append(ZNoteGroupDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteGroupDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(zNoteGroupId);

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setDirtyForNoteGroupByNBId(long notebookId) {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE_GROUP")
                    .append(" SET ")
                    .append(ZNoteGroupDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteGroupDao.Properties.NOTEBOOK_ID.columnName)
                    .append(" = ").append(notebookId);

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setDirtyForNoteGroupsWithMultipleNotes() {
        try {
            String notegroupIds = getNoteGroupIdsWithMultipleNotes();
            // Returning on an empty id list avoids building "IN()", which is not valid SQL.
            if (TextUtils.isEmpty(notegroupIds)) {
                return;
            }

            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE_GROUP")
                    .append(" SET ")
                    .append(ZNoteGroupDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteGroupDao.Properties.ID.columnName)
                    .append(" IN(").append(notegroupIds).append(")");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * Notes are marked dirty first, then the groups in the same notebook. If the first update
     * throws, the second does not run.
     */
    public void setDirtyForNotesInNotebook(long notebookId) {
        try {
            String query = ZQueryHelper.INSTANCE.dirtyForNotesInNotebook(notebookId);
            executeSQL(query);

            query = ZQueryHelper.INSTANCE.dirtyForNoteGroupInNotebook(notebookId);
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setDirtyForNotesInNotegroup(long zNoteGroupId) {
        try {
            String query = ZQueryHelper.INSTANCE.dirtyForNotesInNotegroup(zNoteGroupId);
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * The IN clause holds a single notebook id, so it matches the same rows as "=".
     */
    public void setDirtyForParticularNotes(long notebookId) {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.NOTEBOOK_ID.columnName)
                    .append(" IN(").append(notebookId).append(")");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setGroupStatus(long groupId, int status) {
        executeSQL(ZQueryHelper.INSTANCE.setGroupStatusQuery(groupId, status));
    }


    public void setImageResource(ZNote note, ZResource resource) {
        note.setSnapshotSourceForGrid(resource.getPreviewPath());
        note.setSnapshotSourceForListPortrait(resource.getPreviewPath());
        note.setSnapshotSourceForListLandscape(resource.getPreviewPath());

        // Only a note that has no remote id yet gets status 2. A note that already has a remote id
        // keeps its status.
        if (TextUtils.isEmpty(note.getRemoteId())) note.setConstructiveSyncStatus(2);
    }


    public void setLastModifiedNSaveNote(ZNote note) {
        note.setLastModifiedDate(new Date());
        saveNote(note);
    }


    public void setMigrationValueForKeypair(Long noteId, Boolean status) {
        executeSQL(ZQueryHelper.INSTANCE.setMigrationValueForKeypair(noteId, status));
    }


    public void setNoteAsTrashed(long noteId) {
        // The row is updated first, and the note is then reloaded, so the release works on the
        // trashed state.
        executeSQL(ZQueryHelper.INSTANCE.setNoteAsTrashedQuery(noteId));
        ZNote zNote = getNoteForId(noteId);
        if (zNote != null) {
            releaseTrashedNoteLocalResources(zNote);
        }
    }


    public void setNoteConstructiveSyncStatus(long noteId, int syncStatus) {
        executeSQL(ZQueryHelper.INSTANCE.setNoteConstructiveSyncStatusQuery(noteId, syncStatus));
    }


    public void setNoteDirtyForNotDownloadedResource() {
        try {
            // Synchronizing on this helper keeps concurrent callers from running this update at
            // the same time.
            synchronized (this) {
                String query = ZQueryHelper.INSTANCE.setNoteDirtyForNotDownloadedResource();
                executeSQL(query);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setNoteErrorMsg(long noteId, @NotNull String syncErrorMsg) {
        executeSQL(ZQueryHelper.INSTANCE.setNoteErrorMsgQuery(noteId, syncErrorMsg));
    }


    public void setNoteGroupSortingColumnForSingleNote(ZNoteGroup notegroup, ZNote note) {
        if ("note/checklist".equals(note.getZNoteTypeTemplate().getType()))
            notegroup.setSortingColumn(CommonUtils.INSTANCE.getSortingColumnContent(note.getTitle(), note.getShortStructure()));
        else
            notegroup.setSortingColumn(CommonUtils.INSTANCE.getSortingColumnContent(note.getTitle(), note.getShortContent()));

    }


    public void setNoteServerId(long noteId, @NotNull String serverId) {
        executeSQL(ZQueryHelper.INSTANCE.setNoteServerIdQuery(noteId, serverId));
    }


    public void setNoteStatus(long noteId, int status) {
        executeSQL(ZQueryHelper.INSTANCE.setNoteStatusQuery(noteId, status));
    }


    /**
     * A note whose group has a parent group is ordered within the notebook; otherwise it is
     * ordered within its own group.
     */
    public ZNote setOrderForMoveActionNSaveNote(ZNote note) {
        double sortorder;
        if (note.getZNoteGroup().isParentIsGroup()) {
            sortorder = getMaxChildSortOrderForNotebook(note.getZNoteGroup().getNotebookId());
        } else {
            sortorder = getMaxChildSortOrderForNoteGroup(note.getZNoteGroup().getId());
        }
        // New sort orders sit 10000 above the current maximum, which leaves room to place items in
        // between. For example, a maximum of 30000 gives 40000.
        note.setSortOrder(sortorder + 10000);
        saveNoteGroup(note.getZNoteGroup());
        saveNote(note);
        return note;
    }


    /**
     * Ordered among the parent group's children when the parent is a group, otherwise among the
     * notebook's children.
     */
    public void setOrderForMoveNoteGroup(ZNoteGroup zNoteGroup) {
        double sortOrder;
        if (zNoteGroup.isParentIsGroup()) {
            sortOrder = getMaxChildSortOrderForNoteGroup(zNoteGroup.getParentId());
        } else {
            sortOrder = getMaxChildSortOrderForNotebook(zNoteGroup.getNotebookId());
        }

        zNoteGroup.setSortOrder(sortOrder + 10000);
        saveNoteGroup(zNoteGroup);
    }


    public void setOrderForResourcesWithImageContent(ZNote note, String webContent) {
        // The markup is read as ImageContent. If parsing fails, content stays null and every
        // resource order is left as it was.
        Serializer serializer = new Persister();
        ImageContent content = null;
        try {
            content = serializer.read(ImageContent.class, webContent);
        } catch (Exception e) {
            Log.logException(e);
        }
        if (content != null) {
            // Each resource whose remote id matches the div's resource id takes that div's index
            // as its order.
            for (int i = 0; i < content.getDivList().size(); i++) {
                ZImage zImage = content.getDivList().get(i);
                for (ZResource resource : note.getResources()) {
                    if (resource.getRemoteId().equals(zImage.getResource_id())) {
                        resource.setOrder(i);
                        saveResource(resource);
                    }
                }
            }

        }
    }


    public ZNote setOrderNSaveNote(ZNote note) {
        try {
            // If the note has no group, nothing is ordered or saved, and the note is returned
            // unchanged.
            if (note.getZNoteGroup() != null){
                double sortorder;
                int createdBy = note.getZNoteGroup().getCreatedBy();
                // When createdBy is 1, the note is ordered among the group's children and the
                // group's own order is left alone. Otherwise the note is ordered within the
                // notebook, and the group takes the same order.
                if (createdBy == 1) {
                    sortorder = getMaxChildSortOrderForNoteGroup(note.getZNoteGroup().getId());
                } else {
                    sortorder = getMaxChildSortOrderForNotebook(note.getZNoteGroup().getNotebookId());
                }

                note.setSortOrder(sortorder + 10000);
                ZNoteGroup zNoteGroup = note.getZNoteGroup();
                if (zNoteGroup.getCreatedBy() != 1) {
                    zNoteGroup.setSortOrder(sortorder + 10000);
                    saveNoteGroup(zNoteGroup);
                }

                note.setLastModifiedDate(new Date());
                saveNote(note);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return note;
    }


    public ZNote setOrderNSaveNoteWithoutLM(ZNote note) {
        double sortorder;
        ZNoteGroup noteNG = note.getZNoteGroup();
        // The group is refreshed first, so that isParentIsGroup and getParentId are read from
        // stored data.
        refreshNoteGroup(noteNG);
        if (note.getZNoteGroup().isParentIsGroup()) {
            sortorder = getMaxChildSortOrderForNoteGroup(note.getZNoteGroup().getParentId());
        } else {
            sortorder = getMaxChildSortOrderForNotebook(note.getZNotebook().getId());
        }
        // The note gets two orders here: a global one across all notecards, and one local to its
        // parent.
        note.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000);
        note.setSortOrder(sortorder + 10000);
        saveNoteGroup(note.getZNoteGroup());
        saveNote(note);
        return note;
    }


    public void setOrderNoteGroup(ZNoteGroup notegroup) {
        if (notegroup == null) return;

        double sortorder;
        Integer createdBy = notegroup.getCreatedBy();
        // The null check avoids a NullPointerException from unboxing a missing createdBy. A null
        // value is treated like any value other than 1.
        if (createdBy != null && createdBy == 1) {
            sortorder = getMaxChildSortOrderForNoteGroup(notegroup.getId());
        } else {
            sortorder = getMaxChildSortOrderForNotebook(notegroup.getNotebookId());
        }

        // Both the created and the modified dates are reset to now, so this method is meant for a
        // group that is being newly placed.
        notegroup.setCreatedDate(new Date());
        notegroup.setLastModifiedDate(new Date());
        notegroup.setSortOrder(sortorder + 10000);
        saveNoteGroup(notegroup);
    }


    public void setPrivateShareDataHelper(PrivateShareDataHelper privateShareDataHelper) {
        this.privateShareDataHelper = privateShareDataHelper;
    }


    public void setRemoveDestructiveStatusToZNote(ZNote zNote) {
        if (zNote != null) {
            zNote.setRemoved(true);
            zNote.setTrashed(true);
            zNote.setStatusChangedTime(new Date());
            zNote.setDestructiveSyncStatus(10);
        }
    }


    public void setRemoveDestructiveStatusToZNoteBook(ZNotebook zNotebook) {
        if (zNotebook != null) {
            zNotebook.setRemoved(true);
            zNotebook.setTrashed(true);
            zNotebook.setStatusChangedTime(new Date());
            zNotebook.setDestructiveSyncStatus(10);
        }
    }


    public void setRemoveDestructiveStatusToZNoteGroup(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null) {
            zNoteGroup.setRemoved(true);
            zNoteGroup.setTrashed(true);
            zNoteGroup.setStatusChangedTime(new Date());
            zNoteGroup.setDestructiveSyncStatus(10);
        }
    }


    // Shifts every resource at or after the insert position one place down.
    public void setResourceOrder(ZNote note, int insertPosition) {

        note.resetResources();
        List<ZResource> resources = note.getResources();
        for (ZResource resource : resources) {
            if (resource.getOrder() >= insertPosition) {
                resource.setOrder(resource.getOrder() + 1);
                saveResource(resource);
            }
        }
    }


    public void setResourceOrderInEditor(String content, long noteId) {
        ZNote localNote = getNoteForId(noteId);
        if (localNote != null && localNote.getHasWebContent()) {
            Document document = Parser.parse(content, "");
            document.outputSettings().prettyPrint(false);
            Elements resources = document.getElementsByTag("img");
            // Orders are packed from 0 in the order the img tags appear in the document. Tags
            // without an id, and ids with no matching resource, are skipped and do not use up a
            // number. For example, img#a, an img with no id, then img#b gives a=0 and b=1.
            int newOrder = 0;
            for (int i = 0, len = resources.size(); i < len; i++) {
                if (resources.get(i).hasAttr("id")) {
                    ZResource resourceForName = getResourceForName(resources.get(i).attr("id"), noteId);
                    if (resourceForName != null) {
                        resourceForName.setOrder(newOrder);
                        saveResource(resourceForName);
                        // The note is refreshed after each save so that its cached resources
                        // reflect the new order.
                        refreshNote(localNote);
                        newOrder ++;
                    }
                }
            }
        }
    }


    public void setResourceStatus(int status, long resourceId) {
        executeSQL(ZQueryHelper.INSTANCE.setResourceStatusQuery(status, resourceId));
    }


    /**
     * Tags with a NULL count get 0, so later arithmetic on the count sees a number.
     */
    public void setTagAssociationCountForApiTags() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZTAG")
                    .append(" SET ")
                    .append(ZTagDao.Properties.COUNT.columnName)
                    .append(" = 0")
                    .append(" WHERE ")
                    .append(ZTagDao.Properties.COUNT.columnName)
                    .append(" IS NULL ");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void setUnTrashDestructiveStatusToZNote(ZNote zNote) {
        if (zNote != null) {
            zNote.setTrashed(false);
            zNote.setRemoved(false);
            zNote.setDestructiveSyncStatus(8);
            double sortorder;

            // Restoring from trash puts the item last, after everything now present, rather than
            // back at its old position.
            sortorder = getMaxSortOrderAmongAllNotecards();
            zNote.setAllNotesOrder(sortorder + 10000);

            // Assumes the note has a group, because getZNoteGroup is dereferenced without a check.
            if (zNote.getZNoteGroup().getCreatedBy() != 1) {
                sortorder = getMaxChildSortOrderForNotebook(zNote.getNotebookId());
                zNote.setSortOrder(sortorder + 10000);
            } else {
                sortorder = getMaxChildSortOrderForNoteGroup(zNote.getZNoteGroup().getId());
                zNote.setSortOrder(sortorder + 10000);
            }
        }
    }


    public void setUnTrashDestructiveStatusToZNoteBook(ZNotebook zNotebook) {
        double sortorder;
        if (zNotebook != null) {
            zNotebook.setTrashed(false);
            zNotebook.setRemoved(false);
            zNotebook.setDestructiveSyncStatus(8);

            sortorder = getMaxSortOrderAmongNotebooks();
            zNotebook.setSortOrder(sortorder + 10000);
        }
    }


    public void setUnTrashDestructiveStatusToZNoteGroup(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null) {
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNoteGroup.setDestructiveSyncStatus(8);

            double sortorder;

            if (zNoteGroup.isParentIsGroup()) {
                sortorder = getMaxChildSortOrderForNoteGroup(zNoteGroup.getParentId());
                zNoteGroup.setSortOrder(sortorder + 10000);
            } else {
                sortorder = getMaxChildSortOrderForNotebook(zNoteGroup.getNotebookId());
                zNoteGroup.setSortOrder(sortorder + 10000);
            }
        }
    }


    public void setUnTrashDestructiveStatusToZWhiteBoard(ZWhiteBoard zWhiteBoard) {
        // Assumes zWhiteBoardDBHelper has been set, because it is used without a null check.
        zWhiteBoardDBHelper.putback(zWhiteBoard);
    }


    public void setUpdateSyncStatus(ZNote note) {
        if (note != null) {
            note.setConstructiveSyncStatus(4);
            saveNote(note);
        }
    }


    /**
     * Empty or null remote ids are ignored.
     */
    public void trashWhiteBoardByRemoteId(String remoteId) {
        if (!TextUtils.isEmpty(remoteId)) {
            zWhiteBoardDBHelper.trash(remoteId);
        }
    }


    public void unGroupNote(ZNote note, boolean isFromGroup) {
        ZNoteGroup notegroup = new ZNoteGroup();
        notegroup.setName(StorageUtils.getFileName());
        notegroup.setZNotebook(note.getZNotebook());
        notegroup.setTrashed(false);
        notegroup.setRemoved(false);
        notegroup.setDirty(true);
        notegroup.setTitle("Untitled");
        if (isFromGroup) {
            // The old group is refreshed before it is recorded as the previous group, so the
            // reference reflects stored data.
            refreshNoteGroup(note.getZNoteGroup());
            note.setPrevnotegroup(note.getZNoteGroup());
        }
        // Only the new group is saved here. The caller has to save the note so that the move to
        // the new group is stored.
        note.setZNoteGroup(notegroup);
        notegroup.setCreatedDate(note.getCreatedDate());
        notegroup.setLastModifiedDate(note.getLastModifiedDate());
        saveNoteGroup(notegroup);
    }


    public void unGroupTrashedNote(ZNote note, boolean isFromGroup) {
        ZNoteGroup notegroup = new ZNoteGroup();
        notegroup.setName(StorageUtils.getFileName());
        notegroup.setZNotebook(note.getZNotebook());
        notegroup.setTrashed(true);
        notegroup.setStatusChangedTime(new Date());
        notegroup.setRemoved(false);
        notegroup.setDirty(true);
        notegroup.setTitle("Untitled");
        if (isFromGroup) {
            refreshNoteGroup(note.getZNoteGroup());
            note.setPrevnotegroup(note.getZNoteGroup());
            // The old group's properties are checked before the note leaves it.
            checkAndresetNotegroupPropsToNoteProps(note.getZNoteGroup());
        }
        // The new group is given its order before the note is attached. setOrderNSaveNoteWithoutLM
        // then refreshes that group and saves both the group and the note.
        setOrderNoteGroup(notegroup);
        note.setZNoteGroup(notegroup);
        setOrderNSaveNoteWithoutLM(note);
    }


    /**
     * Creates a fresh group, titled "Untitled", in the note's notebook and moves the note into it.
     * The new group and the notebook are added to the caller's lists so the caller can act on
     * everything this touched.
     */
    public void ungroupNotesFromMultipleSelect(ZNote note, List<ZNotebook> notebooks, List<ZNoteGroup> noteGroups, List<ZNote> notes) {
        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(note.getZNotebook());
        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        noteGroup.setTitle("Untitled");
        // The old group is recorded as the note's previous group before the note is moved.
        note.setPrevnotegroup(note.getZNoteGroup());
        checkAndresetNotegroupPropsToNoteProps(note.getZNoteGroup());
        // Both maxima are read before anything is saved, so the group takes the notebook's current
        // next slot. Example: a notebook max of 7 gives the group order 7 and raises the notebook
        // max to 8.
        int noteGroupOrder = noteGroup.getZNotebook().getNoteGroupMaxOrder();
        // This is read from a group that has not been saved yet, so it is whatever a new
        // ZNoteGroup starts with. The note takes that value and the group's max becomes one more.
        int noteOrder = noteGroup.getNoteMaxOrder();
        // The group copies the note's created and modified dates, so a one-note group sorts where
        // the note itself would.
        noteGroup.setCreatedDate(note.getCreatedDate());
        noteGroup.setLastModifiedDate(note.getLastModifiedDate());
        setNoteGroupSortingColumnForSingleNote(noteGroup, note);
        noteGroup.setOrder(noteGroupOrder);
        noteGroup.setNoteMaxOrder(noteOrder + 1);
        // The group is saved before it is assigned to the note, so the note's reference points at
        // a stored group.
        saveNoteGroup(noteGroup);
        note.setZNoteGroup(noteGroup);
        note.setOrder(noteOrder);
        // The notebook max is only raised in memory here. It is persisted by whoever saves the
        // notebooks collected in the list.
        noteGroup.getZNotebook().setNoteGroupMaxOrder(noteGroupOrder + 1);
        notebooks.add(noteGroup.getZNotebook());
        noteGroups.add(noteGroup);
        notes.add(note);
    }


    public void updateCoverItemMigration(String remoteId) {
        try {
            // Quotes are doubled so the id stays inside the SQL string literal
            String escapedRemoteId = remoteId == null ? null : remoteId.replace("'", "''");
            // Sets stock to 1 and trashed to 0 on every cover that matches the remote id. Any
            // failure is logged and swallowed.
            String sql = "UPDATE " + "ZCOVER" + " SET " + ZCoverDao.Properties.STOCK.columnName + " = " + 1 + " , " +
                    ZCoverDao.Properties.TRASHED.columnName + " = " + 0 + " " + "WHERE" + " " + ZCoverDao.Properties.REMOTE_ID.columnName + " = '" + escapedRemoteId + "'";
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updateDriveItemFileId(int itemId, String localFileId, String localUid){
        gDriveHelper.updateDriveItemFileId(itemId, localFileId, localUid);
    }


    public void updateDriveItemFolderId(int itemId, String localFolderId, String localUid){
        gDriveHelper.updateDriveItemFolderId(itemId, localFolderId, localUid);
    }


    public void updateE2EShup(Long id, String shup) {
        String sql = ZQueryHelper.INSTANCE.updateE2EShup(id, shup);
        executeSQL(sql);
    }


    /**
     * The note is refreshed first so the group reference is current before its remote id is set. A
     * note with no group fails here.
     */
    public void updateExistingNoteGroup(ZNote note, String contentId) {
        refreshNote(note);
        note.getZNoteGroup().setRemoteId(contentId);
        saveNoteGroup(note.getZNoteGroup());
    }


    public void updateFavouriteStatus(List<Long> noteIds, boolean isFavorite) {
        if (noteIds == null || noteIds.size() == 0) {
            return;
        }
        try {
            StringBuilder sql = new StringBuilder();
            // This builds one statement that ORs every id, for example "... WHERE <id> = 3 OR <id>
            // = 9". The ids are longs, so nothing needs quoting. An empty or null list returns
            // early, because it would otherwise leave a dangling WHERE.
            sql.append("UPDATE ").append("ZNOTE").append(" SET ").append(ZNoteDao.Properties.IS_FAVORITE.columnName).append(isFavorite ? " = " + 1 : " = " + 0).append(" WHERE ");
            for (int i = 0; i < noteIds.size(); i++) {
                long noteId = noteIds.get(i);
                sql.append(ZNoteDao.Properties.ID.columnName).append(" = ").append(noteId);
                // The separator goes only between terms, so there is no trailing OR.
                if (i < noteIds.size() - 1) {
                    sql.append(" OR ");
                }
            }
            executeSQL(sql.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * The image count is taken from the current resource list, so the resources must already be
     * loaded and non-null.
     */
    public long updateImageNote(ZNote note, String title) {
        note.setTitle(title);
        note.setLastModifiedDate(new Date());
        note.setImageCount(note.getResources().size());
        note.setConstructiveSyncStatus(4);
        return saveNote(note);
    }


    /**
     * Same as updateImageNote, except the last-modified date is left unchanged.
     */
    public long updateImageNoteWithOutModified(ZNote note, String title) {
        note.setTitle(title);
        note.setImageCount(note.getResources().size());
        note.setConstructiveSyncStatus(4);
        return saveNote(note);
    }


    /**
     * Copies the modified date into the last-access date for notes, notebooks, groups, boards and
     * view rows, one table at a time. There is no transaction, so a failure partway leaves the
     * earlier tables updated.
     */
    public void updateLastAccessDateFromModifiedDateForAll() {
        updateNoteLastViewedDateFromModifiedDate();
        updateNotebookLastAccessDateFromModifiedDate();
        updateNoteGroupLastAccessDateFromModifiedDate();
        updateZBoardLastAccessDateFromModifiedDate();
        updateZViewProxyPojoLastAccessDateFromModifiedDate();
    }


    /**
     * The caller supplies the complete statement, and it is executed as given.
     */
    public void updateNoteByQuery(@NotNull String queryWithCondition){
        executeSQL(queryWithCondition);
    }


    public void updateNoteGroupLastAccessDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateNoteGroupLastAccessDateFromModifiedDate();
        executeSQL(sql);
    }


    public boolean updateNoteKeyPairId(String remoteNoteId, String keyPairId) {
        String sql = ZQueryHelper.INSTANCE.updateKeyPairId(remoteNoteId, keyPairId);
        return executeSQL(sql);
    }


    public void updateNoteLastViewedDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateNoteLastViewedDateFromModifiedDate();
        executeSQL(sql);
    }


    public void updateNoteOfflineStatus(long noteId, boolean isOffline) {
        String sql = ZQueryHelper.INSTANCE.updateNoteOfflineStatus(noteId, isOffline);
        executeSQL(sql);
    }


    public void updateNoteOffsetForNotebook(long notebookId, int offset) {
        String sql = ZQueryHelper.INSTANCE.updateNoteOffsetForNotebook(notebookId, offset);
        executeSQL(sql);
    }


    public void updateNoteOffsetForNotegroup(long notegroupId, int offset) {
        String sql = ZQueryHelper.INSTANCE.updateNoteOffsetForNotegroup(notegroupId, offset);
        executeSQL(sql);
    }


    public void updateNoteStatus(long noteId, int constructiveStatus) {
        String sql = ZQueryHelper.INSTANCE.updateNoteStatus(constructiveStatus, noteId);
        executeSQL(sql);
    }


    public boolean updateNoteTypeTemplateId(Long noteId, Long id) {
        String sql = ZQueryHelper.INSTANCE.updateNoteTypeTemplateId(noteId, id);
        return executeSQL(sql);
    }


    public long updateNotebook(ZNotebook notebook) {
        // A status of 2 is kept. Every other status becomes 4, and the modified date is always
        // refreshed.
        if (notebook.getConstructiveSyncStatus() != 2) {
            notebook.setConstructiveSyncStatus(4);
        }
        notebook.setLastModifiedDate(new Date());
        return saveNoteBook(notebook);
    }


    public void updateNotebookIdForNote(long oldNotebookId, long newNotebookId) {
        try {
            String sql = "UPDATE " + "ZNOTE" + " SET " + ZNoteDao.Properties.NOTEBOOK_ID.columnName + " = " + newNotebookId + " WHERE " + ZNoteDao.Properties.ID.columnName + " = " + oldNotebookId;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updateNotebookIdForNotegroup(long notegroupId, long notebookId) {
        try {
            String sql = "UPDATE " + "ZNOTE_GROUP" + " SET " + ZNoteGroupDao.Properties.NOTEBOOK_ID.columnName + " = " + notebookId + " WHERE " + ZNoteGroupDao.Properties.ID.columnName + " = " + notegroupId;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updateNotebookIdForTrashedNoteGroup(long oldNotebookid, long newNotebookId) {
        try {
            Property notebookIdProp = ZNoteGroupDao.Properties.NOTEBOOK_ID;
            String sql = "UPDATE " + "ZNOTE_GROUP" + " SET " + notebookIdProp.columnName + " = " + newNotebookId + " WHERE " + notebookIdProp.columnName + " = " + oldNotebookid +
                    " AND " + ZNoteDao.Properties.TRASHED.columnName + " = " + 1 + " AND " + ZNoteDao.Properties.REMOVED.columnName + " = " + 0;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updateNotebookIdForTrashedNotes(long oldNotebookid, long newNotebookId) {
        try {
            Property notebookIdProp = ZNoteDao.Properties.NOTEBOOK_ID;
            String sql = "UPDATE " + "ZNOTE" + " SET " + notebookIdProp.columnName + " = " + newNotebookId + " WHERE " + notebookIdProp.columnName + " = " + oldNotebookid +
                    " AND " + ZNoteDao.Properties.TRASHED.columnName + " = " + 1 + " AND " + ZNoteDao.Properties.REMOVED.columnName + " = " + 0;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updateNotebookIdInAssociatedNoteByGroupId(long noteGroupId, long notebookId) {
        try {
            String sql = ZQueryHelper.INSTANCE.updateNotebookIdInAssociatedNoteByGroupId(notebookId, noteGroupId);
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updateNotebookIdInNoteGroupTable(long noteGroupId, long notebookId) {
        String sql = ZQueryHelper.INSTANCE.updateNotebookIdInNoteGroupTable(noteGroupId, notebookId);
        executeSQL(sql);
    }


    public void updateNotebookIdInNoteTable(long noteId, long notebookId) {
        String sql = ZQueryHelper.INSTANCE.updateNotebookIdInNoteTable(noteId, notebookId);
        executeSQL(sql);
    }


    public void updateNotebookLastAccessDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateNotebookLastAccessDateFromModifiedDate();
        executeSQL(sql);
    }


    public void updateNotegroupIdForNote(long notegroupId, long newNotegroupId) {
        try {
            String sql = "UPDATE " + "ZNOTE" + " SET " + ZNoteDao.Properties.NOTEGROUP_ID.columnName + " = " + newNotegroupId + " WHERE " + ZNoteDao.Properties.ID.columnName + " = " + notegroupId;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * A null notification, or a session or DAO that is not available, is skipped silently. Save
     * inserts or updates by key.
     */
    public void updateNotification(final ZNotification zNotification) {
        try {
            if(zNotification != null){
                if (getDao() != null && getDao().getzNotificationDao() != null) {
                    getDao().getzNotificationDao().save(zNotification);
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updatePatchConstructiveSyncStatus(List<Long> noteIds) {
        if (noteIds == null || noteIds.size() == 0) {
            return;
        }
        try {
            StringBuilder sql = new StringBuilder();
            // Rows whose constructive status is already 2 are left alone; all other listed notes
            // are set to 21. The id terms are wrapped in parentheses so that AND binds to the
            // whole OR list rather than just the first id.
            sql.append("UPDATE ").append("ZNOTE").append(" SET ").append(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName).append(" = ").
                    append(21).append(" WHERE ").append(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName).append(" != ").
                    append(2).append(" AND (");
            for (int i = 0; i < noteIds.size(); i++) {
                long noteId = noteIds.get(i);
                sql.append(ZNoteDao.Properties.ID.columnName).append(" = ").append(noteId);

                if (i < noteIds.size() - 1) {
                    sql.append(" OR ");
                }
            }
            sql.append(")");
            executeSQL(sql.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public ZReminder updateReminder(ZReminder reminderRequest, Boolean snoozeDismiss) {
        return zReminderHelper.updateReminder(reminderRequest, snoozeDismiss);
    }


    public void updateResourceStatus(long resourceId, int status) {
        String sql = ZQueryHelper.INSTANCE.updateResourceStatus(status, resourceId);
        executeSQL(sql);
    }


    public void updateSearchPojo(Long viewId, String remortId, String noteContent) {
        // Any existing search rows for this view are deleted in one transaction before new ones
        // are created, so re-indexing replaces the rows instead of adding to them.
        List<ZSearchProxyPojo> zSearchProxyPojos = getSearchPojoByViewId(viewId);
        if (zSearchProxyPojos != null && zSearchProxyPojos.size() > 0) {
            DaoSession daoSession = getDao();
            if (daoSession != null) {
                AbstractDao abstractDao = daoSession.getzSearchProxyPojoDao();
                if (abstractDao != null) {
                    abstractDao.deleteInTx(zSearchProxyPojos);
                }
            }
        }
        // The records are created even when the content is empty. viewId is unboxed here, so it
        // must not be null.
        ZNoteDataHelperExtensionKt.createSearchRecords(this, remortId, noteContent, viewId.longValue());
        if (TextUtils.isEmpty(noteContent)) {
            Log.d("Notes", "Note Content size: 0");
        } else {
            Log.d("Notes", "Note Content size:" + CommonUtils.INSTANCE.getStringSize(noteContent));
        }
    }


    public void updateStatusInViewPojo(int modelType, long modelId, int status) {
        try {
            String sql = "UPDATE " + "ZVIEWPROXYPOJO" + " SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = " + status + " " +
                    "WHERE" + " " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + " = " + modelType + " " + "AND" + " " + "(" + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = " + modelId + ")";
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updateTagAccessTime(long id) {
        StringBuilder noteQuery = new StringBuilder();
        // The access time is written as epoch milliseconds taken from the device clock.
        noteQuery.append("UPDATE ZTAG SET ").append(ZTagDao.Properties.ACCESSED_TIME.columnName).append(" = ")
                .append(new Date().getTime()).append(" WHERE ");
        noteQuery.append(ZTagDao.Properties.ID.columnName).append(" = ").append(id);
        executeSQL(noteQuery.toString());
    }


    public void updateTagAccessTimeAndAssociationCount(long id) {
        StringBuilder noteQuery = new StringBuilder();
        // The count is incremented inside SQL (COUNT = COUNT + 1), so no stale in-memory value is
        // written back. The access time is stored as epoch milliseconds.
        noteQuery.append("UPDATE ZTAG SET ").append(ZTagDao.Properties.COUNT.columnName).append(" = ")
                .append(ZTagDao.Properties.COUNT.columnName).append(" + 1  ,").append(ZTagDao.Properties.ACCESSED_TIME.columnName).append(" = ")
                .append(new Date().getTime()).append(" WHERE ");
        noteQuery.append(ZTagDao.Properties.ID.columnName).append(" = ").append(id);
        executeSQL(noteQuery.toString());
    }


    /**
     * The note is always switched to the mixed template. How it is saved depends on the caller
     * code: 1013 saves it in place, while 1010 also assigns an order before saving. Any other
     * value saves no note row, but the content is still written.
     */
    public ZNote updateTextNote(ZNote note, String text, String modelName, int where) {
        ZNoteTypeTemplate zNoteTypeTemplate = getZNoteTypeTemplate("note/mixed");
        note.setZNoteTypeTemplate(zNoteTypeTemplate);
        note.setLastModifiedDate(new Date());
        // The group's modified date is kept equal to the note's, so the group sorts along with its
        // latest edit.
        if (note.getZNoteGroup() != null) {
            note.getZNoteGroup().setLastModifiedDate(note.getLastModifiedDate());
        }
        updateNotebookLastModifiedDate(note.getZNotebook());
        if (where == 1013) {
            note.setConstructiveSyncStatus(4);
            saveNote(note);
        } else if (where == 1010) {
            // A note that has no remote id keeps its current sync status when this path is taken.
            if (note.getRemoteId() != null) {
                note.setConstructiveSyncStatus(4);
            }
            setOrderNSaveNote(note);
        }
        // The content is written after the note row, so the note already has its id and template.
        saveContent(note, text);
        return note;
    }


    public void updateTrashInViewPojo(boolean isTrashed, boolean isRemoved, int modelType, long modelId) {
        // Removed takes priority over trashed here, giving 3 before 1. The argument order is
        // (trashed, removed, type, id), while updateStatusInViewPojo takes (type, id, status).
        int status = 0;
        if (isRemoved) {
            status = 3;
        } else if (isTrashed) {
            status = 1;
        }
        try {
            updateStatusInViewPojo(modelType, modelId, status);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    public void updateTypeVersionInZNoteTypeTemplate(String remoteId, int typeVersion) {
        String sql = ZQueryHelper.INSTANCE.updateTypeVersionInZNoteTypeTemplate(remoteId, typeVersion);
        executeSQL(sql);
    }


    /**
     * Upserts the view row for a note: model type 1, and its parent is either the group or the
     * notebook. A null note or a note with no id returns 0L, and callers treat anything that is
     * not above 0 as "nothing saved".
     */
    public Long updateViewPojo(ZNote zNote) {
        if (zNote == null || zNote.getId() == null) {
            return 0L;
        }
        long noteId = zNote.getId();
        // The existing row for this note is reused when there is one, so repeated calls do not
        // create duplicate view rows.
        ZViewProxyPojo zViewProxyPojo = getViewPojoByModelId(noteId, 1);
        if (zViewProxyPojo == null) {
            zViewProxyPojo = new ZViewProxyPojo();
        }
        // The note is filed under its group (parent type 2) only when the group's createdBy is 1.
        // Otherwise it is filed under the notebook (type 3), and the parent id stays unchanged if
        // there is no notebook.
        if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getCreatedBy()==1) {
            zViewProxyPojo.setParentModelId(zNote.getNotegroupId());
            zViewProxyPojo.setParentModelType(2);
        } else {
            if (zNote.getZNotebook() != null) {
                zViewProxyPojo.setParentModelId(zNote.getZNotebook().getId());
            }
            zViewProxyPojo.setParentModelType(3);
        }
        zViewProxyPojo.setModelName(zNote.getName());
        zViewProxyPojo.setModelId(zNote.getId());
        zViewProxyPojo.setModelType(1);
        zViewProxyPojo.setPretendModelId(zNote.getId());
        zViewProxyPojo.setPretendModelType(1);
        zViewProxyPojo.setNoteTemplateId(zNote.getNoteTypeTemplateId());
        zViewProxyPojo.setSmartTemplateId(zNote.getSmartTemplateId());
        int status = 0;
        // Here trashed is checked before removed, which is the reverse of updateTrashInViewPojo. A
        // note flagged both ways gets status 1 here.
        if (zNote.getTrashed()) {
            status = 1;
        } else if (zNote.getRemoved()) {
            status = 3;
        }
        zViewProxyPojo.setStatus(status);
        zViewProxyPojo.setLastModifiedTime(zNote.getLastModifiedDate());
        zViewProxyPojo.setLastViewedTime(zNote.getLastViewedDate());
        zViewProxyPojo.setCreatedTime(zNote.getCreatedDate());
        zViewProxyPojo.setCustomOrder(zNote.getOrder());
        zViewProxyPojo.setSortingTitle(zNote.getSortingColumn());
        List<ZResource> zResources = zNote.getAllResources();
        if (zResources != null && zResources.size() > 0) {
            // The view rows of the note's resources are refreshed before the note's own row is
            // saved. Null entries in the list are skipped.
            for (int i = 0; i < zResources.size(); i++) {
                ZResource zResource = zResources.get(i);
                if (zResource != null) {
                    updateViewPojo(zResource);
                }
            }
        }
        return saveViewProxyPojo(zViewProxyPojo);
    }


    public void updateViewPojoAndSearchPojo(ZNotebook zNotebook) {
        // Search rows are rebuilt only when the view row was saved with a positive id. The
        // notebook title is used both as the remote id argument and as the indexed content.
        Long id = updateViewPojo(zNotebook);
        if (id > 0){
            updateSearchPojo(id, zNotebook.getTitle(), zNotebook.getTitle());
            String sql = ZQueryHelper.INSTANCE.updateTitleInSearchPojo(zNotebook);
            // The helper may return an empty statement, and that case is skipped rather than
            // executed.
            if(!TextUtils.isEmpty(sql)) {
                executeSQL(sql);
            }
        }
    }


    public ZNote updateViewedTime(ZNote zNote) {
        // The viewed time is set to now, and the modified date is left unchanged.
        zNote.setLastViewedDate(new Date());
        saveNote(zNote);
        return zNote;
    }


    public void updateZBoardLastAccessDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateZBoardLastAccessDateFromModifiedDate();
        executeSQL(sql);
    }


    public void updateZViewProxyPojoLastAccessDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateZViewProxyPojoLastAccessDateFromModifiedDate();
        executeSQL(sql);
    }


    public void clearDBNoteContents(long id) {
        zNoteHelper.clearDBNoteContents(id);
    }


    /**
     * The group gets sync status 19 and createdBy 1, and this makes updateViewPojo file its notes
     * under the group. If no notebook matches the remote id, the group is saved without one and no
     * notebook date is touched.
     */
    public ZNoteGroup createNoteGroup(String remoteId, String notebookId, String title) {
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        ZNotebook zNotebook = getNoteBookForRemoteId(notebookId);
        zNoteGroup.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        zNoteGroup.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        zNoteGroup.setCollapsed(false);
        zNoteGroup.setCreatedDate(new Date());
        zNoteGroup.setLastModifiedDate(new Date());
        zNoteGroup.setLastAccessDate(new Date());
        zNoteGroup.setName(StorageUtils.getFileName());
        if (zNotebook != null) {
            zNoteGroup.setZNotebook(zNotebook);
        }
        zNoteGroup.setRemoteId(remoteId);
        zNoteGroup.setTitle(title);
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        zNoteGroup.setCreatedBy(1);
        saveNoteGroup(zNoteGroup);
        if (zNotebook != null) {
            updateNotebookLastModifiedDate(zNotebook);
        }
        return zNoteGroup;
    }


    public ZReminder createReminder(ZStructuredContent zStructuredContent, Date reminderTime, String timeZoneId) {
        return zReminderHelper.createReminder(zStructuredContent, reminderTime, timeZoneId);
    }


    public ZStructuredContent createStructuredContentForNote(long noteId, String contentId, String storedContent) {
        return zStructureContentHelper.createStructuredContentForNote(noteId, contentId, storedContent);
    }


    /**
     * An empty limit returns an empty list without running any query. A cursor that comes back
     * null, or a session or DAO that is not available, also gives an empty list.
     */
    public List<ZNotebook> getAllNotebooks(String limit, int filterType) {
        if(TextUtils.isEmpty(limit)){
            return new ArrayList<>();
        }
        String query = ZQueryHelper.INSTANCE.getAllNotebooksByFilter(limit, filterType);
        Cursor cursor = executeRawSQL(query);
        if (cursor != null) {
            DaoSession dao = getDao();
            if(dao == null){
                return new ArrayList<>();
            }
            ZNotebookDao noteBookDao = dao.getZNotebookDao();
            if(noteBookDao == null){
                return new ArrayList<>();
            }
            // This loads the rows and closes the cursor. The early returns above leave the cursor
            // open.
            return noteBookDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }


    public List<ZWhiteBoard> getAllWhiteBoards() {
        return zWhiteBoardDBHelper.getAllWhiteBoards();
    }


    public ZNoteTypeTemplate getZNoteTypeTemplate(long id) {
        return typeTemplateHelper.getZNoteTypeTemplate(id);
    }


    public void markUnFavourite(ArrayList<Long> noteIds) {
        String sql = ZQueryHelper.INSTANCE.markUnFavouriteByNoteId(noteIds);
        executeSQL(sql);
    }


    /**
     * Evicts at most one offline resource and returns true as soon as one is handed to the garbage
     * step. Notes are walked from least to most recently viewed, skipping removed and trashed
     * notes. Any exception is logged and reported as false, the same as finding nothing to evict.
     */
    public boolean removeSingleLeastAccessedNoteResource(OfflineResourceEvictionGuard guard) {
        try {
            if (getDao() != null && getDao().getZNoteDao() != null) {
                QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
                queryBuilder.where(ZNoteDao.Properties.REMOVED.eq(false),
                        ZNoteDao.Properties.TRASHED.eq(false));
                // Ascending last-viewed order puts the least recently viewed notes first, so they
                // are evicted first.
                queryBuilder.orderAsc(ZNoteDao.Properties.LAST_VIEWED_DATE);
                List<ZNote> notes = queryBuilder.list();
                for (ZNote note : notes) {
                    // Without a guard only notes whose sync statuses are both 19 are considered
                    if (guard != null || (note.getConstructiveSyncStatus() != null && note.getConstructiveSyncStatus() == SYNC_STATUS_SYNCED
                            && note.getDestructiveSyncStatus() != null && note.getDestructiveSyncStatus() == SYNC_STATUS_SYNCED)) {
                        List<ZResource> zResources = note.getResources();
                        if (zResources == null) {
                            // A note with no resource list has nothing to evict, so the next note
                            // is tried.
                            continue;
                        }
                        for (ZResource zResource : zResources) {
                            if (addResourceToGarbage(note, zResource, guard)) {
                                // Stop at the first resource accepted, so each call frees at most
                                // one resource.
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }


    public void saveContent(long noteid, String content, String contentType) {
        zNoteHelper.saveContent(noteid, content, contentType);
    }


    public void saveContent(ZNote note, String content) {
        saveContent(note, content, "RICHTEXT_HTML");
    }


    /**
     * Maps the notebook state to a view status: removed gives 3 and wins over trashed, trashed
     * gives 2, and otherwise 0. Status 0 writes the restored state back to the rows.
     */
    public void updateTrashInViewPojo(ZNotebook zNotebook) {
        try {
            int status = 0;
            if (zNotebook.getRemoved()) {
                status = 3;
            } else if (zNotebook.getTrashed()) {
                status = 2;
            }

            // Rows with status 1 are left untouched
            String query = "UPDATE ZVIEWPROXYPOJO SET "
                    + ZViewProxyPojoDao.Properties.STATUS.columnName + " = " +
                    status + " WHERE (" +
                    ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName + " = " + zNotebook.getId() +
                    ") AND (" +
                    ZViewProxyPojoDao.Properties.STATUS.columnName + " != 1" +
                    ")";

            executeSQL(query);

            // The notebook trash cascade runs only for trashed or removed notebooks. A restore
            // (status 0) only rewrites the view rows.
            if (status > 0) {
                ZNoteDataHelperExtensionKt.trashNoteBook(this, zNotebook);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * Gives the group now sitting at toPosition a sort order between its neighbours. The list must
     * already be in its post-move order. At the top, the previous order is taken as 0.
     */
    public void noteGroupReOrder(List<ZNoteGroup> list, int toPosition) {
        boolean isFirst = false;

        if (toPosition == 0) {
            isFirst = true;
        }
        boolean isLast = false;
        if (toPosition == (list.size() - 1)) {
            isLast = true;
        }

        double prevOrder = 0;
        if (toPosition > 0) {
            prevOrder = list.get(toPosition - 1).getSortOrder();
        }
        // At the end of the list there is no next neighbour, so the upper bound is set 10000 above
        // the previous one. For example, a previous order of 30000 gives 40000.
        double afterOrder = prevOrder + 10000.00;

        if (toPosition < (list.size() - 1)) {
            afterOrder = list.get(toPosition + 1).getSortOrder();
        }

        double sortOrder = calculateSortOrder(prevOrder, afterOrder, isFirst, isLast);

        // The entry at toPosition is the one that was moved, so it is the only group whose order
        // is rewritten.
        ZNoteGroup zNoteGroup = list.get(toPosition);
        zNoteGroup.setSortOrder(sortOrder);
        saveNoteGroup(zNoteGroup);

        // For groups not created by 1, the first note mirrors the group's order. This expects
        // getNotes() to hold at least one note.
        if (zNoteGroup.getCreatedBy() != 1) {
            ZNote note = zNoteGroup.getNotes().get(0);
            note.setSortOrder(sortOrder);
            saveNote(note);
        }
    }


    public Bitmap generateThumbImage(File file, File thumbFile, int maxwidth, int maxheight, boolean crop) {
        return generateThumbImage(file, thumbFile, maxwidth, maxheight, crop, false);
    }


    /**
     * Returns notes that are trashed but not yet removed in the given group. It returns an empty
     * list when no session or DAO is available.
     */
    public List<ZNote> getNotesInTrash(long notegroupId) {
        List<ZNote> list = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return list;
        }
        AbstractDao dao = daoSession.getZNoteDao();
        if (dao == null) {
            return list;
        }
        WhereCondition where = dao.queryBuilder().and(
                ZNoteDao.Properties.TRASHED.eq(true),
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEGROUP_ID.eq(notegroupId)
        );

        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(where);
        return queryBuilder.list();
    }


    /**
     * The search row is refreshed only when the view row update returns a positive id. The board
     * title is passed both as the parent title and as the item title.
     */
    public void updateViewPojoAndSearchPojo(ZBoard zBoard) {
        Long viewProxyPojoId = updateViewPojo(zBoard);
        if (viewProxyPojoId > 0) {
            updateSearchPojo(viewProxyPojoId, zBoard.getTitle(), zBoard.getTitle());
            String sql = ZQueryHelper.INSTANCE.updateTitleInSearchPojo(zBoard);
            // The helper may produce no statement, in which case nothing is executed.
            if (!TextUtils.isEmpty(sql)) {
                executeSQL(sql);
            }
        }
    }


    /**
     * Title matching is a substring LIKE, so any % or _ in the title also act as wildcards. The
     * notebook with the given id and trashed notebooks are excluded.
     */
    public List<ZNotebook> getNotebooksExceptId(String title, long notebookId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition where = dao.queryBuilder().and(
                ZNotebookDao.Properties.ID.notEq(notebookId),
                ZNotebookDao.Properties.TRASHED.eq(false),
                ZNotebookDao.Properties.TITLE.like("%" + title + "%")
        );
        QueryBuilder<ZNotebook> builder = dao.queryBuilder();
        builder.where(where);
        return builder.list();
    }


    public ZNoteDataHelper(Context ctx, String dbName, boolean useParam) {
        userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        appPreferences = NoteBookBaseApplication.getInstance().getAppPreferences();
        zAppDataHelper = NoteBookBaseApplication.getInstance().getAppDataHelper();
        context = NoteBookBaseApplication.getContext();
        this.useParam = useParam;
        this.dbName = dbName;
        initHelpers();
    }


    public ZNotification getNotification(long id) {
        if (getDao() != null && getDao().getzNotificationDao() != null) {
            QueryBuilder<ZNotification> queryBuilder = getDao().getzNotificationDao().queryBuilder();
            queryBuilder.where(ZNotificationDao.Properties.ID.eq(id));
            return queryBuilder.unique();
        }
        return null;
    }


    public ZTagLookup getTagLookup(String clientTagId, String clientNoteId) {
        ZNote zNote = getNoteForRemoteId(clientNoteId);
        ZTag zTag = getTagForRemoteId(clientTagId);
        ZTagLookup zTagLookup = null;
        if (zNote != null && zTag != null) {
            zTagLookup = getTagLookup(zTag.getId(), zNote.getId());
        }
        return zTagLookup;
    }


    /**
     * The previous notebook and parent must be recorded before the parent id is overwritten, or
     * the old location is lost. The ordering, dirty flags and notebook ids of the associated notes
     * are then updated to follow the new parent.
     */
    public void moveNoteGroup(ZNoteGroup zNoteGroup, ZNoteGroup noteGroup) {
        zNoteGroup.setPrevnotebook(zNoteGroup.getZNotebook());
        zNoteGroup.setPrevnotegroupId(zNoteGroup.getParentId());
        zNoteGroup.setParentId(noteGroup.getId());
        zNoteGroup.setNotebookId(noteGroup.getNotebookId());
        setOrderForMoveNoteGroup(zNoteGroup);
        refreshNoteGroup(zNoteGroup);
        setDirtyForNotesInNotegroup(zNoteGroup.getId());
        updateNotebookIdInAssociatedNoteByGroupId(zNoteGroup.getId(), noteGroup.getId());
        ZNoteDataHelperExtensionKt.modifyNoteBookId(zNoteGroup, noteGroup.getNotebookId(), this);
    }


    public void removeNoteLink(Long id) {
        String query = "DELETE FROM ZNOTELINK WHERE " + ZNoteLinkDao.Properties.ID.columnName + " = " + id;
        executeSQL(query);
    }


    /**
     * A note counts as not yet created remotely when its remote id is either null or empty. Both
     * forms are checked.
     */
    private List<ZNote> getPendingCreateSyncsForNote(long notebookId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition conditionCheckRemoteIdNull = dao.queryBuilder().or(
                ZNoteDao.Properties.REMOTE_ID.isNull(),
                ZNoteDao.Properties.REMOTE_ID.eq(""));
        WhereCondition conditionFinalQuery = dao.queryBuilder().and(
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId),
                conditionCheckRemoteIdNull);
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(conditionFinalQuery);
        return queryBuilder.list();
    }


    /**
     * loadDeepAllAndCloseCursor closes the cursor after reading it. An empty result comes back as
     * a new empty list rather than null.
     */
    public ArrayList<ZSyncCapsule> getNonErrorSyncCapsuleBySyncType(int syncType, int status1, int status2, int status3) {
        String query = ZQueryHelper.INSTANCE.getNonErrorSyncCapsuleBySyncType(syncType, status1, status2, status3);
        Cursor cursor = executeRawSQL(query);
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZSyncCapsuleDao dao = daoSession.getZSyncCapsuleDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            List<ZSyncCapsule> capsules = dao.loadDeepAllAndCloseCursor(cursor);
            if (capsules != null && capsules.size() > 0) {
                return (ArrayList<ZSyncCapsule>) capsules;
            }
        }
        return new ArrayList<>();
    }


    /**
     * A null note is ignored. A null notebook falls back to the default notebook, and the move is
     * abandoned if none exists.
     */
    public void moveNoteCard(ZNote zNote, ZNotebook zNotebook, boolean applyMoveSync) {
        if (zNote == null) {
            return;
        }
        if (zNotebook == null) {
            zNotebook = getDefaultNoteBook();
            if (zNotebook == null) {
                return;
            }
        }
        ZNoteGroup zNoteGroup = zNote.getZNoteGroup();
        // A missing group, or one created by 1, cannot be moved as a unit. The note is given a
        // fresh group in the target notebook instead.
        if (zNoteGroup == null || zNoteGroup.getCreatedBy() == 1) {
            ZNoteGroup noteGroup = new ZNoteGroup();
            noteGroup.setTrashed(false);
            noteGroup.setRemoved(false);
            noteGroup.setZNotebook(zNotebook);
            noteGroup.setName(StorageUtils.getFileName());
            // The new group is saved once before it is ordered and dated, and again afterwards so
            // those values are stored.
            saveNoteGroup(noteGroup);
            zNote.setZNoteGroup(noteGroup);
            setOrderForMoveNoteGroup(noteGroup);
            noteGroup.setDirty(true);
            zNote.setSortOrder(noteGroup.getSortOrder());
            noteGroup.setLastModifiedDate(zNote.getLastModifiedDate());
            noteGroup.setCreatedDate(zNote.getCreatedDate());
            saveNoteGroup(noteGroup);
        } else {
            if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getCreatedBy() != 1) {
                // An existing group moves with the note. Its remote id is cleared first, and it is
                // then re-ordered in the target notebook and marked dirty.
                clearNotegroupRemoteId(zNote.getZNoteGroup());
                zNote.getZNoteGroup().setZNotebook(zNotebook);
                setOrderForMoveNoteGroup(zNote.getZNoteGroup());
                zNote.getZNoteGroup().setDirty(true);
                zNote.setSortOrder(zNote.getZNoteGroup().getSortOrder());
            } else {
                ZNoteGroup noteGroup = new ZNoteGroup();
                noteGroup.setTrashed(false);
                noteGroup.setRemoved(false);
                noteGroup.setZNotebook(zNotebook);
                noteGroup.setName(StorageUtils.getFileName());
                saveNoteGroup(noteGroup);
                zNote.setZNoteGroup(noteGroup);
                setOrderForMoveNoteGroup(noteGroup);
                noteGroup.setDirty(true);
                zNote.setSortOrder(noteGroup.getSortOrder());
                noteGroup.setLastModifiedDate(zNote.getLastModifiedDate());
                noteGroup.setCreatedDate(zNote.getCreatedDate());
                saveNoteGroup(noteGroup);
            }
        }

        // The previous notebook must be captured before the notebook is replaced.
        zNote.setPrevnotebook(zNote.getZNotebook());
        zNote.setZNotebook(zNotebook);
        if (applyMoveSync) {
            // A move sync status is set only when the caller asks for the move to be synced.
            zNote.setMoveSyncStatus(11);
        }

        zNote.setDirty(true);
        saveNote(zNote);

        updateViewPojo(zNote);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, zNote);
    }


    /**
     * Finds notes in the given notebook and group whose move sync status is anything other than
     * 19.
     */
    private List<ZNote> getPendingMoveSyncsForNote(long notebookId, long notegroupId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition condition = dao.queryBuilder().and(
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.MOVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED),
                ZNoteDao.Properties.NOTEGROUP_ID.eq(notegroupId),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId)
        );
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(condition);
        return queryBuilder.list();
    }


    /**
     * Finds non-removed notes in the given notebook and group whose constructive sync status is 4.
     */
    private List<ZNote> getPendingUpdateSyncsForNote(long notebookId, long notegroupId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition condition = dao.queryBuilder().and(
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId),
                ZNoteDao.Properties.NOTEGROUP_ID.eq(notegroupId),
                ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(4)
        );
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(condition);
        return queryBuilder.list();
    }


    public List<ZNotebook> getAllNotebooks() {
        String query = ZQueryHelper.INSTANCE.getAllNotebooks();
        Cursor cursor = executeRawSQL(query);
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNotebookDao dao = daoSession.getZNotebookDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            return dao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();

    }


    /**
     * Finds every reminder whose constructive sync status is not 19.
     */
    public List<ZReminder> getPendingConstructiveSyncsForReminder() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZReminderDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZReminder> builder = dao.queryBuilder();
        builder.where(ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(SYNC_STATUS_SYNCED));
        return builder.list();
    }


    /**
     * Uses the same status mapping as the notebook variant: removed 3, trashed 2, otherwise 0.
     * Boolean.TRUE.equals treats null flags as false. There is no trash cascade for boards.
     */
    public void updateTrashInViewPojo(ZBoard zBoard) {
        try {
            int status = 0;
            if (Boolean.TRUE.equals(zBoard.getRemoved())) {
                status = 3;
            } else if (Boolean.TRUE.equals(zBoard.getTrashed())) {
                status = 2;
            }

            // Rows with status 1 are left untouched
            String query = "UPDATE ZVIEWPROXYPOJO SET "
                    + ZViewProxyPojoDao.Properties.STATUS.columnName + " = " +
                    status + " WHERE (" +
                    ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName + " = " + zBoard.getId() +
                    ") AND (" +
                    ZViewProxyPojoDao.Properties.STATUS.columnName + " != 1" +
                    ")";

            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * The record starts with both sync statuses at 19 and status 8004, and is saved before it is
     * returned.
     */
    public ZStructuredContent createOCRStructuredContent(String remoteId) {
        ZStructuredContent zStructuredContent = new ZStructuredContent();
        zStructuredContent.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        zStructuredContent.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        zStructuredContent.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
        zStructuredContent.setName(StorageUtils.getFileName());
        zStructuredContent.setRemoteId(remoteId);
        zStructuredContent.setStructureType("OCR_HTML");
        saveZStructureContent(zStructuredContent);
        return zStructuredContent;
    }


    /**
     * When several resources share a name within a note, they are sorted by version. latestVersion
     * then picks the highest, otherwise the lowest. It returns null when there is no match.
     */
    public ZResource getResourceForName(String resourceName, long noteId, boolean latestVersion) {
        ZResourceDao zResourceDao = getDao().getZResourceDao();
        QueryBuilder<ZResource> builder = zResourceDao.queryBuilder();
        builder.where(ZResourceDao.Properties.NAME.eq(resourceName),
                ZResourceDao.Properties.NOTE_ID.eq(noteId));
        List<ZResource> resources = builder.list();
        ZResource zResource = null;
        if (resources.size() > 1) {
            // Ascending by version: the last entry is the highest version
            Collections.sort(resources, new Comparator<ZResource>() {
                @Override
                public int compare(ZResource resource, ZResource t1) {
                    return resource.getVersion().compareTo(t1.getVersion());
                }
            });
            if (latestVersion) {
                zResource = resources.get(resources.size() - 1);
            } else {
                zResource = resources.get(0);
            }
        } else if (resources.size() > 0) {
            zResource = resources.get(0);
        }
        return zResource;
    }


    /**
     * Only groups created by 1, or groups shared with the current user, get view and search rows
     * here. Groups without an id are skipped.
     */
    public void updateViewPojoAndSearchPojo(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null && zNoteGroup.getId() != null) {
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(this);
            if ((zNoteGroup.getCreatedBy() != null && zNoteGroup.getCreatedBy() == 1) ||
                    privateShareDataHelper.isNoteGroupSharedWithMe(zNoteGroup.getId())) {
                Long viewProxyPojoId = updateViewPojo(zNoteGroup);
                String untitledText = NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED);

                ZNotebook origNotebook = zNoteGroup.getZNotebook();
                // A group without a notebook is indexed under the localized untitled text.
                String notebookTitle = (origNotebook != null) ? origNotebook.getTitle() : untitledText;
                updateSearchPojo(viewProxyPojoId, notebookTitle, zNoteGroup.getTitle());
            }
        }
    }


    public List<ZNotebook> getNoteBooks() {
        String query = ZQueryHelper.INSTANCE.getAllNotebooks();
        Cursor cursor = executeRawSQL(query);
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNotebookDao dao = daoSession.getZNotebookDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            return dao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }


    /**
     * Returns trashed, not removed notebooks, with the most recently status-changed first.
     */
    public List getTrashedNotebook() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition condition = dao.queryBuilder().and(
                ZNotebookDao.Properties.REMOVED.eq(false),
                ZNotebookDao.Properties.TRASHED.eq(true)
        );
        QueryBuilder<ZNotebook> builder = dao.queryBuilder();
        builder.where(condition);
        builder.orderDesc(ZNotebookDao.Properties.STATUS_CHANGED_TIME);
        return builder.list();
    }


    /**
     * Returns trashed, not removed note groups, with the most recently status-changed first.
     */
    public List getTrashedNotegroup() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition condition = dao.queryBuilder().and(
                ZNoteGroupDao.Properties.REMOVED.eq(false),
                ZNoteGroupDao.Properties.TRASHED.eq(true)
        );
        QueryBuilder<ZNoteGroup> builder = dao.queryBuilder();
        builder.where(condition);
        builder.orderDesc(ZNoteGroupDao.Properties.STATUS_CHANGED_TIME);
        return builder.list();
    }


    private List<ZNote> getPendingCreateSyncsForNote(long notebookId, long noteGroupId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteDao noteDao = daoSession.getZNoteDao();
        if (noteDao == null) {
            return new ArrayList<>();
        }
        // A note counts as never synced when its remote id is either null or empty, so both forms
        // are matched.
        WhereCondition remoteIdCondition = noteDao.queryBuilder().or(ZNoteDao.Properties.REMOTE_ID.isNull(), ZNoteDao.Properties.REMOTE_ID.eq(""));
        WhereCondition condition = noteDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId), ZNoteDao.Properties.NOTEGROUP_ID.eq(noteGroupId), remoteIdCondition);
        QueryBuilder<ZNote> queryBuilder = noteDao.queryBuilder();
        queryBuilder.where(condition);
        return queryBuilder.list();
    }


    @SuppressLint("StaticFieldLeak")
    public void noteGroupReOrder(List<ZNoteGroup> noteGroupList, boolean isReOrderUp, long parentNoteGroupId) {
        if (noteGroupList != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    // This reads list positions 1 and size minus 2, so the list must hold at least
                    // two groups, and it is assumed to be sorted by order. When moving up, every
                    // group except the last gets order plus one and the last takes the old order
                    // of the second-to-last. When moving down, every group except the first gets
                    // order minus one and the first takes the old order of the second. For
                    // example, orders 5, 6, 7 moving up become 6, 7, 6. The list is treated as a
                    // window around the group that moved, and its end entries are the ones that
                    // wrap.
                    int oldestOrder = noteGroupList.get(1).getOrder();
                    int lastestOrder = noteGroupList.get(noteGroupList.size() - 2).getOrder();
                    int order;
                    for (ZNoteGroup noteGroup : noteGroupList) {
                        if (isReOrderUp) {
                            order = lastestOrder;
                            // This is a reference comparison, so a group that appears twice in the
                            // list is matched by identity, not by equality.
                            if (noteGroup != noteGroupList.get(noteGroupList.size() - 1)) {
                                order = noteGroup.getOrder() + 1;
                            }
                            noteGroup.setOrder(order);
                        } else {
                            order = oldestOrder;
                            if (noteGroup != noteGroupList.get(0)) {
                                order = noteGroup.getOrder() - 1;
                            }
                            noteGroup.setOrder(order);
                        }
                        saveNoteGroup(noteGroup);
                        // When the moved group holds exactly one note, that note takes the group's
                        // new order so that both stay aligned.
                        if ((noteGroup.getId() == parentNoteGroupId) && (noteGroup.getNotes().size() == 1)) {
                            ZNote note = noteGroup.getNotes().get(0);
                            note.setOrder(order);
                            saveNote(note);
                        }
                    }
                    ZQueryHelper qHelper = ZQueryHelper.INSTANCE;
                    // The parent group is marked dirty only after every save in the loop, so it is
                    // sent for sync once with the final orders.
                    executeSQL(qHelper.markDirtyForNoteGroup(parentNoteGroupId));
                    return null;
                }
            }.execute();
        }
    }


    /**
     * Pending moves and pending updates are handled the same way and merged into the move list.
     * Notes that are still waiting to be created are moved with the last argument false, while the
     * others pass true. Every note is flagged as action-conflicted and saved.
     */
    public void moveConstrctiveSyncPendingNotesToDefaultNotebook(long removedNotebookId, long removedNoteGroupId) {
        List<ZNote> notesRequestedToCreate = getPendingCreateSyncsForNote(removedNotebookId, removedNoteGroupId);
        List<ZNote> notesRequestedToMove = getPendingMoveSyncsForNote(removedNotebookId, removedNoteGroupId);
        List<ZNote> notesRequestedToUpdate = getPendingUpdateSyncsForNote(removedNotebookId, removedNoteGroupId);
        notesRequestedToMove.addAll(notesRequestedToUpdate);
        for (ZNote note : notesRequestedToCreate) {
            moveNoteCard(note, getDefaultNoteBook(), false);
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }
        for (ZNote note : notesRequestedToMove) {
            moveNoteCard(note, getDefaultNoteBook(), true);
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }
    }


    public ZNote createNote(String guid) {
        ZNote note = new ZNote();
        note.setConstructiveSyncStatus(SYNC_STATUS_SYNCED);
        note.setDestructiveSyncStatus(SYNC_STATUS_SYNCED);
        note.setStatus(DOWNLOAD_NOT_YET_STARTED_STATUS);
        note.setName(StorageUtils.getFileName());
        // New notes go 10000 above the current maximum in both the all-notes order and the
        // notebook order, which puts them at the top.
        note.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);
        // getZNotebook is dereferenced here although this method never sets a notebook on the
        // note, so the note must already resolve to one.
        note.setSortOrder(getMaxChildSortOrderForNotebook(note.getZNotebook().getId()) + 10000.0);
        note.setTrashed(false);
        note.setRemoved(false);
        note.setRemoteId(guid);
        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(note.getZNotebook());
        noteGroup.setSortOrder(getMaxChildSortOrderForNotebook(note.getZNotebook().getId()) + 10000.0);
        saveNoteGroup(noteGroup);
        note.setZNoteGroup(noteGroup);
        // The group is saved before the note so that the note can refer to a group that is already
        // stored.
        saveNoteBook(note.getZNotebook());
        saveNote(note);

        return note;
    }


    public ZNote createEmptyNote(long selectedNotebookId, long noteGroupId, String type) {
        ZNote znote = new ZNote();
        ZNotebook zNotebook = getNoteBookForId(selectedNotebookId);
        if (zNotebook == null) {
            zNotebook = this.getDefaultNoteBook();
        }
        znote.setZNotebook(zNotebook);
        znote.setName(StorageUtils.getFileName());
        znote.setColor(getColorForNote());
        znote.setCreatedDate(new Date());
        znote.setLastModifiedDate(new Date());
        znote.setLastViewedDate(new Date());
        znote.setStatus(8002);
        znote.setHasWebContent(true);
        znote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);
        // This reads the notebook id from the note, which relies on setZNotebook above having also
        // set that id.
        znote.setSortOrder(getMaxChildSortOrderForNotebook(znote.getNotebookId()) + 10000.0);
        znote.setZNoteTypeTemplate(getZNoteTypeTemplate(type));
        znote.setTrashed(false);
        znote.setRemoved(false);
        // This branch only holds a reason when the lookup and the default have both failed. Notes
        // in a notebook shared with the current user are marked offline.
        if (zNotebook != null) {
            if (getPrivateShareDataHelper().isNotebookSharedWithMe(zNotebook.getId())) {
                znote.setOffline(true);
            }
        }
        // A positive group id joins an existing group, and zero or below creates a new group. The
        // new group is not saved here; the note is returned unsaved as well.
        if (noteGroupId > 0) {
            ZNoteGroup noteGroup = getNoteGroupForId(noteGroupId);
            znote.setZNoteGroup(noteGroup);
        } else {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNoteGroup.setLastModifiedDate(new Date());
            zNoteGroup.setCreatedDate(new Date());
            zNoteGroup.setZNotebook(zNotebook);
            setOrderNoteGroup(zNoteGroup);
            znote.setZNoteGroup(zNoteGroup);
        }
        return znote;
    }


    public ZResource addImageResourceForNote(ZNote note, String imagePath, String previewPath, String scrapResourceName, int imageWidth, int imageHeight, int order) {
        ZResource web = new ZResource();
        web.setConstructiveSyncStatus(2);
        web.setName(scrapResourceName);
        web.setPath(imagePath);
        web.setPreviewPath(previewPath);
        web.setImageWidth(imageWidth);
        web.setImageHeight(imageHeight);
        web.setNoteName(note.getName());
        web.setOrder(order);
        // Only paths that start with http are also stored as the URL, while local paths stay
        // path-only. The mime type is always text/url regardless.
        if (imagePath != null && imagePath.startsWith("http")) {
            web.setUrl(imagePath);
        }
        web.setMimeType("text/url");
        // The note is saved first so that it has a database id before the resource is linked to
        // it.
        if (note.getId() == null) {
            saveNote(note);
        }
        web.setRemoved(false);
        web.setZNote(note);
        saveResource(web);
        List<ZResource> resources = note.getResources();
        resources.add(web);
        note.setResources(resources);
        return web;
    }


    public void removeLeastAccessedNoteResources() {
        removeLeastAccessedNoteResources(null);
    }


    public void updateViewPojoAndSearchPojo(ZResource resource) {
        Long pojoId = updateViewPojo(resource);
        ZNote note = resource.getZNote();
        String title = NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED);
        if (note != null) {
            if (note.getZNotebook() != null) {
                title = note.getZNotebook().getTitle();
            }
            // For mixed notes, a file resource's file name is appended to the searchable note
            // title so that file names can be found by search.
            if ((note.getZNoteTypeTemplate() != null) && (note.getZNoteTypeTemplate().getType() != null)
                    && "note/mixed".equals(note.getZNoteTypeTemplate().getType())
                    && ZResource.isFile(resource.getMimeType())) {
                updateSearchPojo(pojoId, title, note.getTitle() + " " + resource.getFileName());
            } else {
                updateSearchPojo(pojoId, title, note.getTitle());
            }
        }
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, resource.getZNote());
    }


    public void updateViewPojoAndSearchPojo(ZResource resource, String content) {
        Long pojoId = updateViewPojo(resource);
        ZNote note = resource.getZNote();
        String title = NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED);
        if (note != null) {
            if (note.getZNotebook() != null) {
                title = note.getZNotebook().getTitle();
            }
        }
        updateSearchPojo(pojoId, title, content);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, resource.getZNote());
    }


    public Long updateViewPojo(ZBoard board) {
        long boardId = 0;
        // Boards that are null or have no id yet return 0 and save nothing.
        if (board != null && board.getId() != null) {
            int modelType = 8;
            ZViewProxyPojo pojo = this.getViewPojoByModelId(board.getId(), modelType);
            if (pojo == null) {
                pojo = new ZViewProxyPojo();
            }
            pojo.setModelName(board.getName());
            pojo.setModelId(board.getId());
            pojo.setModelType(modelType);
            pojo.setPretendModelId(board.getId());
            pojo.setPretendModelType(modelType);
            int status = 0;
            // Trashed takes precedence over removed. The view status is 0 for active, 1 for
            // trashed and 3 for removed.
            if (Boolean.TRUE.equals(board.getTrashed())) {
                status = 1;
            } else if (Boolean.TRUE.equals(board.getRemoved())) {
                status = 3;
            }
            pojo.setStatus(status);
            pojo.setLastModifiedTime(board.getLastModifiedDate());
            pojo.setLastViewedTime(board.getLastUsedDate());
            pojo.setCreatedTime(board.getCreatedDate());
            pojo.setCustomOrder(board.getOrder());
            pojo.setSortingTitle(board.getTitle());
            return saveViewProxyPojo(pojo);
        } else return boardId;
    }


    public Long updateViewPojo(ZNotebook notebook) {
        long boardId = 0;
        if (notebook != null && notebook.getId() != null) {
            int modelType = 3;
            ZViewProxyPojo pojo = this.getViewPojoByModelId(notebook.getId(), modelType);
            if (pojo == null) {
                pojo = new ZViewProxyPojo();
            }
            pojo.setModelName(notebook.getName());
            pojo.setModelId(notebook.getId());
            pojo.setModelType(modelType);
            pojo.setPretendModelId(notebook.getId());
            pojo.setPretendModelType(modelType);
            int status = 0;
            // getTrashed and getRemoved are unboxed here, unlike the board version which wraps
            // them in Boolean.TRUE.equals, so a null flag throws.
            if (notebook.getTrashed()) {
                status = 1;
            } else if (notebook.getRemoved()) {
                status = 3;
            }
            pojo.setStatus(status);
            pojo.setLastModifiedTime(notebook.getLastModifiedDate());
            pojo.setLastViewedTime(notebook.getLastAccessDate());
            pojo.setCreatedTime(notebook.getCreatedDate());
            pojo.setCustomOrder(notebook.getOrder());
            pojo.setSortingTitle(notebook.getTitle());
            ZCover cover = notebook.getZCover();
            // When the cover entity has not been loaded, the path is looked up by cover id. An
            // empty result leaves any earlier snap path in place.
            if ((cover == null) && (notebook.getCoverId() != null)) {
                String coverpath = getCoverPath(notebook.getCoverId());
                if (!TextUtils.isEmpty(coverpath)) {
                    pojo.setSnapPath(coverpath);
                }
            } else if (cover != null) {
                pojo.setSnapPath(cover.getPath());
            }
            return saveViewProxyPojo(pojo);
        } else return boardId;
    }


    public String getZNResourceContent(ZResource resource, String consumers, String relativePath, GuestVersion guestVersion) {
        // A resource that is not active contributes an empty string rather than an XML fragment.
        if (!resource.isActive()) {
            return "";
        }
        ZNResource znResource = new ZNResource();
        znResource.setRelativePath(relativePath);
        if (ZResource.isImage(resource.getMimeType())) {
            znResource.setHeight(String.valueOf(resource.getImageHeight()));
            znResource.setWidth(String.valueOf(resource.getImageWidth()));
        } else if (ZResource.isAudio(resource.getMimeType())
                || ZResource.isVideo(resource.getMimeType()) && resource.getMediaDuration() > 0L) {
            znResource.setDuration(String.valueOf(resource.getMediaDuration()));
        }
        znResource.setLocalId(resource.getName());
        znResource.setType(resource.getMimeType());
        znResource.setContent(resource.getContent());
        znResource.setFileSize(String.valueOf(resource.getFileSize()));
        znResource.setFileName(resource.getFileName());
        if (TextUtils.isEmpty(znResource.getContent())) {
            znResource.setContent("");
        }
        // This throws if the resource has no note, or the note has no type template or no type.
        // The fields set here were already written above, so they end up with the same values
        // either way.
        if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")
                || resource.getZNote().getZNoteTypeTemplate().getType().equals("note/video")) {
            znResource.setFileSize(String.valueOf(resource.getFileSize()));
            znResource.setFileName(resource.getFileName());
        }
        if (!TextUtils.isEmpty(resource.getEmbedSource())) {
            znResource.setSource(resource.getEmbedSource());
        }
        if (!TextUtils.isEmpty(resource.getRecordingUrl())) {
            znResource.setRecordingUrl(resource.getRecordingUrl());
        }
        if (!TextUtils.isEmpty(resource.getTemplateId())) {
            znResource.setTemplateId(resource.getTemplateId());
        }
        if (!TextUtils.isEmpty(consumers)) {
            znResource.setConsumers(consumers);
        }
        if (guestVersion != null) {
            createGuestVersionResource(guestVersion, resource);
        }
        ZStructuredContent structuredContent = getStructuredContentForResource(resource.getId(), "RICHTEXT_HTML");
        boolean hasRichText = structuredContent != null && !TextUtils.isEmpty(structuredContent.getPath());
        String transcript = null;
        String transcriptTemplate = null;
        if (hasRichText) {
            // A missing or unreadable HTML file is only logged. The resource is then written
            // without a transcript rather than failing the whole call.
            try {
                if (new File(structuredContent.getPath()).exists()) {
                    transcript = StorageUtils.getInstance().readHTMLFile(structuredContent.getPath());
                    // The template sits beside the HTML file under the same path with ".template"
                    // added. For example, a transcript at a/b.html has its template at
                    // a/b.html.template.
                    File templateFile = new File(structuredContent.getPath() + ".template");
                    if (templateFile.exists()) {
                        transcriptTemplate = StorageUtils.getInstance().readHTMLFile(templateFile.getAbsolutePath());
                        if (transcriptTemplate != null) {
                            transcriptTemplate = transcriptTemplate.trim();
                        }
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        // The transcript goes onto the resource before serialisation so that a zsmarttranscript
        // element exists in the written XML. The replaceFirst further down depends on finding that
        // element.
        if (hasRichText && transcript != null) {
            znResource.setZsmarttranscript(transcript.replaceAll("<content>", "").replaceAll("</content>", ""));
        }
        Persister persister = new Persister(new AnnotationStrategy());
        StringWriter writer = new StringWriter();
        try {
            persister.write(znResource, writer);
        } catch (Exception e) {
            Log.logException(e);
        }
        // If persister.write threw, the writer may hold only part of the XML or nothing at all,
        // and that partial text is still returned.
        String content = String.valueOf(writer.getBuffer());
        if (hasRichText && transcript != null) {
            // Put the transcript HTML back unescaped, with the template attributes on the opening tag
            String transcriptBody = transcript.replaceAll("<content>", "").replaceAll("</content>", "");
            // Swaps the escaped transcript element that the XML writer produced for the raw HTML
            // body, so the markup survives as markup. The regex uses (?s) so the dot also matches
            // newlines, and a non-greedy .*? so the match ends at the first closing tag. The body
            // goes through Matcher.quoteReplacement because replaceFirst would otherwise read any
            // '$' or '\' in the HTML as a group reference or escape.
            content = content.replaceFirst("(?s)<zsmarttranscript>.*?</zsmarttranscript>",
                    buildZSmartTranscriptOpenTag(transcriptTemplate, resource.getTemplateId())
                            + Matcher.quoteReplacement(transcriptBody) + "</zsmarttranscript>");
        }
        return content;
    }


    /** The notebook's modified date is now, on the loaded notebook and in its row (through updateNotebookLastModified). */
    public void updateNotebookLastModifiedDate(ZNotebook zNotebook) {
        if (zNotebook != null && zNotebook.getId() != null) {
            zNotebook.setLastModifiedDate(new Date());
            updateNotebookLastModified(zNotebook.getId());
        }
    }


    /**
     * Sort orders are doubles spaced 10000 apart, so an insert between two neighbours can take the
     * midpoint without renumbering. For example, boundaries 20000 and 30000 give 25000, which is
     * also 10000 to either side of the boundary in the head or tail case. Repeated halving of the
     * same gap will eventually run out of double precision.
     */
    private double calculateSortOrder(double downBoundary,
                                      double upperBoundary,
                                      boolean isInsertAtHead,
                                      boolean isInsertAtTail) {
        // The head check wins when both flags are set.
        if (isInsertAtHead) {
            return upperBoundary + 10000.0;
        }

        if (isInsertAtTail) {
            return downBoundary - 10000.0;
        }

        return (downBoundary + upperBoundary) / 2;
    }


    public Long updateViewPojo(ZNoteGroup zNoteGroup) {
        int modelType = 2;
        ZViewProxyPojo pojo = this.getViewPojoByModelId(zNoteGroup.getId(), modelType);
        if (pojo == null) {
            pojo = new ZViewProxyPojo();
        }
        pojo.setModelName(zNoteGroup.getName());
        pojo.setModelId(zNoteGroup.getId());
        pojo.setModelType(modelType);
        pojo.setPretendModelId(zNoteGroup.getId());
        pojo.setPretendModelType(modelType);
        pojo.setLastModifiedTime(zNoteGroup.getLastModifiedDate());
        pojo.setLastViewedTime(zNoteGroup.getLastAccessDate());
        pojo.setCreatedTime(zNoteGroup.getCreatedDate());
        pojo.setCustomOrder(zNoteGroup.getOrder());
        pojo.setSortingTitle(zNoteGroup.getSortingColumn());
        // Groups whose created-by value is 1 and that have a positive parent id are parented to
        // that group. All others are parented to their notebook.
        if ((zNoteGroup.getCreatedBy() == 1) && (zNoteGroup.getParentId() > 0L)) {
            pojo.setParentModelType(modelType);
            pojo.setParentModelId(zNoteGroup.getParentId());
        } else {
            ZNotebook notebook = zNoteGroup.getZNotebook();
            if (notebook != null) {
                pojo.setParentModelId(notebook.getId());
                pojo.setParentModelType(3);
            }
        }
        int status = 0;
        if (zNoteGroup.getTrashed()) {
            status = 1;
        } else if (zNoteGroup.getRemoved()) {
            status = 3;
        }
        pojo.setStatus(status);
        return saveViewProxyPojo(pojo);
    }


    public Long updateViewPojo(ZResource resource) {
        int modelType = 4;
        ZViewProxyPojo pojo = this.getViewPojoByModelId(resource.getId(), modelType);
        if (pojo == null) {
            pojo = new ZViewProxyPojo();
        }
        pojo.setModelName(resource.getName());
        pojo.setModelId(resource.getId());
        pojo.setModelType(modelType);
        ZNote zNote = resource.getZNote();
        // Resources use status 2, not 1, for trashed. The notebook's state overrides the note's
        // state, and the resource's own removed flag applies only when neither is set.
        int status = 0;
        if (zNote != null) {
            pojo.setPretendModelId(zNote.getId());
            pojo.setPretendModelType(1);
            if (zNote.getTrashed()) {
                status = 2;
            } else if (zNote.getRemoved()) {
                status = 3;
            }
            ZNotebook notebook = zNote.getZNotebook();
            if (notebook != null) {
                pojo.setParentModelId(notebook.getId());
                pojo.setParentModelType(3);
                if (notebook.getTrashed()) {
                    status = 2;
                } else if (notebook.getRemoved()) {
                    status = 3;
                }
            }
            pojo.setNoteTemplateId(zNote.getNoteTypeTemplateId());
            pojo.setSmartTemplateId(zNote.getSmartTemplateId());
        }
        if (status == 0 && resource.getRemoved()) {
            status = 3;
        }
        pojo.setStatus(status);
        return saveViewProxyPojo(pojo);
    }


    public interface OnSavedEditorImageResourceListener {
        void OnSavedImageResource(ZResource[] resources, Bitmap[] images);
    }


    /**
     * Sort codes 0 and 1 sort by title, and codes 0, 2 and 4 sort ascending.
     */
    private static boolean isTitleSort(int sortBy) {
        return sortBy == 0 ||
                sortBy == 1;
    }


    private static boolean isSortByAscOrder(int sortBy) {
        return sortBy == 0 ||
                sortBy == 2 ||
                sortBy == 4;
    }


    /** The id of the note board holding the note, 0 when it is in none. */
    public long getBoardId(Long noteId) {
        if (noteId == null) {
            return 0;
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return 0;
        }
        List<ZAssociation> associations = daoSession.getzAssociationDao().queryBuilder()
                .where(ZAssociationDao.Properties.MODEL_ID.eq(noteId), ZAssociationDao.Properties.MODEL_TYPE.eq(1),
                        ZAssociationDao.Properties.PARENT_MODEL_TYPE.eq(8))
                .list();
        for (ZAssociation association : associations) {
            try {
                return Long.parseLong(association.getParentModelId());
            } catch (NumberFormatException e) {
                Log.logException(e);
            }
        }
        return 0;
    }

    /** Whether the group or one of the groups above it is shared by the user. */
    public boolean isParentGroupIsSharedByMe(ZNoteGroup zNoteGroup, PrivateShareDataHelper privateShareDataHelper) {
        ZNoteGroup group = zNoteGroup;
        while (group != null) {
            if (privateShareDataHelper.isSharedByMe(group.getId(), 2)) {
                return true;
            }
            group = group.getParentGroup();
        }
        return false;
    }
}
