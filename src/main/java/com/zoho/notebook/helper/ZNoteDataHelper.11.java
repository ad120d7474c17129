package com.zoho.notebook.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.a.f;
import com.zoho.notebook.editor.models.styles.ImageContent;
import com.zoho.notebook.models.ZNote.ZImage;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBase;
import com.zoho.notebook.reminder.kotlin.utils.ZNotificationUtils;
import com.zoho.notebook.search.BookmarkNoteSearchTemplate;
import com.zoho.notebook.search.MixedNoteSearchTemplate;
import com.zoho.notebook.search.NotebookSearchTemplate;
import com.zoho.notebook.search.SearchUtil;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteDao;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZNotebookDao;
import com.zoho.notebook.zusermodel.ZNotification;
import com.zoho.notebook.zusermodel.ZNotificationDao;
import com.zoho.notebook.zusermodel.ZReminder;
import com.zoho.notebook.zusermodel.ZReminderDao;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSearch;
import com.zoho.notebook.zusermodel.ZSearchDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private StorageUtils storageUtils;

    private Context context;

    public interface OnSavedEditorImageResourceListener {
        void OnSavedImageResource(ZResource[] zResources, Bitmap[] bitmaps);
    }

    /**
     * Copies the file into the note's file-card storage and records it as a resource. A failed
     * copy is only logged, so the resource is still saved pointing at the target path.
     */
    private ZResource saveFileResource(ZNote zNote, int order, String filePath) {
        String mimeType = FileCardUtils.getMimeType(new File(filePath));
        // Takes the text after the last "/"; with no slash the whole path becomes the file name.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        File fileCardPath = storageUtils.getFileCardPath(zNote.getName(), CommonUtils.getValidFileName(fileName));
        try {
            FileCardUtils.copyFileStream(new File(filePath), fileCardPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ZResource zResource = new ZResource();
        zResource.setPath(fileCardPath.getAbsolutePath());
        zResource.setPreviewPath(fileCardPath.getAbsolutePath());
        zResource.setConstructiveSyncStatus(2);
        zResource.setZNote(zNote);
        zResource.setMimeType(mimeType);
        zResource.setFileSize(FileCardUtils.getFileSizeInBytes(fileCardPath));
        zResource.setStatus(8002);
        zResource.setOrder(order);
        zResource.setFileName(fileName);
        zResource.setName(StorageUtils.getFileName());
        saveResource(zResource);
        // Runs after the resource is saved so the note's resource ordering includes it.
        setResourceOrder(zNote, order);
        return zResource;
    }

    public List<ZNote> getAllNotesForWidget() {
        List<ZNote> notes = new ArrayList<>();
        if (getDao() != null && getDao().getZNoteDao() != null) {
            WhereCondition notesCondition = getNotesWhereConditionWidget();
            QueryBuilder<ZNote> qb = getDao().getZNoteDao().queryBuilder().a(notesCondition);
            // Adds the notebook join to qb in place; the returned join is not needed here.
            getNotebookQuery(qb);
            // Joins the note group so notes whose group is trashed or removed are excluded even
            // when the note itself is live.
            qb.a(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID)
                    .a(ZNoteGroupDao.Properties.TRASHED.a(false), ZNoteGroupDao.Properties.REMOVED.a(false));
            int sortPreference = UserPreferences.getInstance().getSortByUserPreference();
            Property sortOrderProperty;
            // Preference values pair up as ascending/descending of the same column: 0/1 sorting
            // column, 2/3 last modified, 4/5 created. Any other value falls back to last modified.
            switch (sortPreference) {
                case 0:
                case 1:
                    sortOrderProperty = ZNoteDao.Properties.SORTING_COLUMN;
                    break;
                case 2:
                case 3:
                    sortOrderProperty = ZNoteDao.Properties.LAST_MODIFIED_DATE;
                    break;
                case 4:
                case 5:
                    sortOrderProperty = ZNoteDao.Properties.CREATED_DATE;
                    break;
                default:
                    sortOrderProperty = ZNoteDao.Properties.LAST_MODIFIED_DATE;
                    break;
            }

            // Caps the widget list at 20 notes, applied together with the sort order below.
            qb.a(20);

            // The direction comes from the same preference value, so e.g. 2 and 3 both sort on
            // last modified date but in opposite directions.
            if (CommonUtils.isSortByAscOrder(sortPreference)) {
                qb.a(sortOrderProperty);
            } else {
                qb.b(sortOrderProperty);
            }

            notes = qb.c();
        }
        return notes;
    }

    private WhereCondition getNotesWhereConditionWidget() {
        WhereCondition notesCondition;
        // In lock mode locked notes are also hidden from the widget.
        if (!UserPreferences.getInstance().isLockModeEnable()) {
            notesCondition = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false));
        } else {
            notesCondition = getDao().getZNoteDao().queryBuilder()
                    .b(ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.IS_LOCKED.a(false));
        }
        return notesCondition;
    }

    /**
     * Joins notebooks and filters out trashed or removed ones. With widget preference 104 and a
     * notebook id other than -1, only that notebook is kept; in lock mode locked notebooks are
     * also dropped.
     */
    private Join<ZNote, ZNotebook> getNotebookQuery(QueryBuilder<ZNote> qb) {
        long widgetNotebookID = UserPreferences.getInstance().getWidgetNotebookId();
        Join<ZNote, ZNotebook> join;
        if (!UserPreferences.getInstance().isLockModeEnable()) {
            if (UserPreferences.getInstance().getWidgetPreference() == 104 && widgetNotebookID != -1) {
                join = qb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).
                        a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false), ZNotebookDao.Properties.ID.a(widgetNotebookID));
            } else {
                join = qb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).
                        a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
            }
        } else {
            if (UserPreferences.getInstance().getWidgetPreference() == 104 && widgetNotebookID != -1) {
                join = qb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).
                        a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false), ZNotebookDao.Properties.ID.a(widgetNotebookID), ZNotebookDao.Properties.IS_LOCKED.a(false));
            } else {
                join = qb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).
                        a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false), ZNotebookDao.Properties.IS_LOCKED.a(false));
            }
        }
        return join;
    }

    /**
     * Parses the image smart content and gives each matching resource the index of its image in
     * the div list as its order. Parse failures are logged and leave all orders untouched.
     */
    public void setOrderForResourcesWithImageContent(ZNote zNote, String imageSmartContent) {
        Persister persister = new Persister();
        ImageContent imageContent = null;
        try {
            imageContent = persister.read(ImageContent.class, imageSmartContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imageContent != null) {
            for (int i = 0; i < imageContent.getDivList().size(); i++) {
                ZImage zImage = (ZImage) imageContent.getDivList().get(i);
                for (ZResource resource : zNote.getResources()) {
                    // A resource whose remote id is null would throw here, since equals is called
                    // on it.
                    if (resource.getRemoteId().equals(zImage.getResource_id())) {
                        resource.setOrder(i);
                        saveResource(resource);
                    }
                }
            }
        }
    }

    public ZNote createBookmarkNote(ZSmartContentBase zSmartContentBase, long zNotebookId, long zNoteGroupId) {
        ZNote zNote = new ZNote();

        ZNotebook zNotebook = null;
        zNotebook = getNoteBookForId(zNotebookId);
        if (zNotebook == null) {
            zNotebook = getDefaultNoteBook();
        }
        zNote.setZNotebook(zNotebook);
        zNote.setName(StorageUtils.getFileName());
        zNote.setColor(getColorForNote());
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setLastViewedDate(new Date());
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate("note/bookmark"));
        zNote.setStatus(8002);
        zNote.setConstructiveSyncStatus(2);
        zNote.setTrashed(false);
        zNote.setRemoved(false);

        // A positive group id attaches the note to that existing group; otherwise a new group is
        // made at the end of the notebook's group order.
        if (zNoteGroupId > 0) {
            zNote.setZNoteGroup(getNoteGroupForId(zNoteGroupId));
        } else {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setZNotebook(zNotebook);
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            // Increments the notebook's max group order first and then uses it, e.g. max 4 becomes
            // 5 and the new group gets order 5.
            zNote.getZNotebook().setNoteGroupMaxOrder(zNote.getZNotebook().getNoteGroupMaxOrder() + 1);
            zNoteGroup.setOrder(zNote.getZNotebook().getNoteGroupMaxOrder());
            saveNoteGroup(zNoteGroup);
            zNote.setZNoteGroup(zNoteGroup);
            // The new group's note counter is bumped the same way and the note takes that value as
            // its order.
            zNoteGroup.setNoteMaxOrder(zNoteGroup.getNoteMaxOrder() + 1);
            zNote.setOrder(zNoteGroup.getNoteMaxOrder());
        }

        updateNotebookLastModifiedDate(zNotebook);
        // The smart content file lives in a directory named after the note inside the storage
        // root; the directory is created before the file is written.
        String path = storageUtils.getStoragePath() + File.separator + zNote.getName() + File.separator + StorageUtils.getFileName();
        storageUtils.createDirIn(zNote.getName(), storageUtils.getStoragePath());
        BookmarkUtils bookmarkUtils = new BookmarkUtils();
        storageUtils.writeTextFile(bookmarkUtils.getJsonFromBookmarkSmartContent(zSmartContentBase), path);
        zNote.setSmartContentPath(path);

        // Saved last so the note is stored with its smart content path already set.
        saveNote(zNote);
        return zNote;
    }

    public void createSearchIndex(Object model) {
        // Always false, so no search index is built here
        if (!"DB".equals("DB")) {
            SearchUtil searchUtil = new SearchUtil(context);
            if (model instanceof ZResource) {
                ZResource zResource = (ZResource) model;
                if (ZResource.isIndexable(zResource.getMimeType())) {
                    searchUtil.createSearchRecord(zResource.getPath(), 2, 3, zResource.getId());
                }

            } else if (model instanceof ZNotebook) {
                ZNotebook zNotebook = (ZNotebook) model;
                f gson = new f();
                String result = gson.a(new APIHelper().getNotebookConverted(zNotebook));
                searchUtil.indexKeywords(result, new NotebookSearchTemplate(), zNotebook.getName(), 2, zNotebook.getId());
            } else if (model instanceof ZNote) {
                ZNote zNote = (ZNote) model;

                switch (zNote.getZNoteTypeTemplate().getType()) {
                    case "note/bookmark":
                        ZSmartContentBase zSmartContentBase = new BookmarkUtils().getBookmarkSmartContent(zNote);
                        if (zSmartContentBase != null && zSmartContentBase.getType().equals("bookmark")) {
                            String result = storageUtils.readJSONFile(zNote.getSmartContentPath());
                            searchUtil.indexKeywords(result, new BookmarkNoteSearchTemplate(), zNote.getName(), 1, zNote.getId());
                        } else if (zSmartContentBase != null && zSmartContentBase.getType().equals("recipe")) {
                            String result = storageUtils.readJSONFile(zNote.getSmartContentPath());
                            searchUtil.indexKeywords(result, new BookmarkNoteSearchTemplate(), zNote.getName(), 1, zNote.getId());
                        }
                        break;
                    case "note/mixed":
                    case "note/checklist":
                    case "note/audio":
                    case "note/image":
                    case "note/sketch":
                        f gson = new f();
                        String result = gson.a(new APIHelper().getNoteCardConverted(zNote));
                        searchUtil.indexKeywords(result, new MixedNoteSearchTemplate(), zNote.getName(), 1, zNote.getId());
                        break;
                }
            }

        }
    }

    public List<ZNote> getAllNotesOfType(ZNoteTypeTemplate noteType) {
        List<ZNote> notes = new ArrayList<>();
        notes = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.a(noteType.getId())).c();
        return notes;
    }

    /**
     * Returns 0 for a null template or one without an id instead of querying.
     */
    public long getAllNotesCountOfType(ZNoteTypeTemplate noteType) {
        if (noteType != null && noteType.getId() != null) {
            return getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.a(noteType.getId())).e();
        }
        return 0;
    }

    public List<ZReminder> getAllReminders() {
        List<ZReminder> reminders = new ArrayList<>();
        if (getDao() != null && getDao().getZReminderDao() != null) {
            // Only live reminders with an empty recurrence value, i.e. non-recurring ones.
            WhereCondition whereCondition = getDao().getZReminderDao().queryBuilder().b(ZReminderDao.Properties.REMOVED.a(false), ZReminderDao.Properties.RECURRENCE_VALUE.b(""));
            reminders = getDao().getZReminderDao().queryBuilder().a(whereCondition).c();
        }
        return reminders;
    }

    public ZSearch getSearchRecordForId(Long id) {
        return getDao().getZSearchDao().load(id);
    }

    public ZSearch getSearchRecordForPath(String path) {
        List<ZSearch> zSearches = new ArrayList<>();
        zSearches = getDao().getZSearchDao().queryBuilder().a(ZSearchDao.Properties.PATH.a(path)).c();
        // When several records share a path, the first one returned is used; null when none match.
        return zSearches.size() > 0 ? zSearches.get(0) : null;
    }

    public void saveSearchRecord(ZSearch zSearch) {
        getDao().getZSearchDao().insertOrReplace(zSearch);
    }

    public List<ZSearch> justGetAllSearchRecords() {
        return getDao().getZSearchDao().loadAll();
    }

    public String[] justGetAllSearchRecordsPath() {
        List<ZSearch> searches = getDao().getZSearchDao().loadAll();
        List<String> strings = new ArrayList<>();
        for (ZSearch search : searches) {
            strings.add(search.getPath());
        }
        return strings.toArray(new String[0]);
    }

    public ZReminder getReminderForId(Long reminderId) {
        ZReminder zReminder = null;
        if (getDao() != null && getDao().getZReminderDao() != null) {
            zReminder = getDao().getZReminderDao().load(reminderId);
        }
        return zReminder;
    }

    public ZReminder getReminderForRemoteId(String remoteId) {
        List<ZReminder> reminders = new ArrayList<>();
        ZReminder zReminder = null;
        if (getDao() != null && getDao().getZReminderDao() != null) {
            reminders = getDao().getZReminderDao().queryBuilder().a(ZReminderDao.Properties.REMOTE_ID.a(remoteId)).c();
            if (reminders.size() > 0) {
                zReminder = reminders.get(0);
            }
        }
        return zReminder;
    }

    public List<ZReminder> getUnReadReminder() {
        List<ZReminder> filteredReminders;
        if (getDao() != null && getDao().getZReminderDao() != null) {
            // Unread reminders whose time is compared to now; each is then kept only if its note
            // and that note's group are both present and neither trashed nor removed.
            WhereCondition whereCondition = getDao().getZReminderDao().queryBuilder().b(ZReminderDao.Properties.READ.a(false), ZReminderDao.Properties.REMINDER_TIME.d(new Date().getTime()));
            List<ZReminder> reminders = getDao().getZReminderDao().queryBuilder().a(whereCondition).c();
            if (reminders != null && reminders.size() > 0) {
                filteredReminders = new ArrayList<>();
                for (ZReminder zReminder : reminders) {
                    ZNote zNote = zReminder.getZNote();
                    if (zNote != null && !zNote.getTrashed() && !zNote.getRemoved()) {
                        ZNoteGroup zNoteGroup = zNote.getZNoteGroup();
                        if (zNoteGroup != null && !zNoteGroup.getTrashed() && !zNoteGroup.getRemoved()) {
                            filteredReminders.add(zReminder);
                        }
                    }
                }
            } else {
                filteredReminders = new ArrayList<>();
            }
        } else {
            filteredReminders = new ArrayList<>();
        }
        return filteredReminders;
    }

    /**
     * Returns null for a missing, trashed or removed note.
     */
    private ZNote getNoteBasedOnId(long zNoteId) {
        ZNote zNote = null;
        if (getDao() != null && getDao().getZNoteDao() != null) {
            WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder()
                    .b(ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.ID.a(zNoteId));
            List<ZNote> notes = getDao().getZNoteDao().queryBuilder().a(whereCondition).c();
            if (notes != null && notes.size() > 0) {
                zNote = notes.get(0);
            }
        }
        return zNote;
    }

    /**
     * Inserts only when no notification exists for the same model type and model id, and otherwise
     * returns the existing id. Returns 0 for null input, a missing DAO or any failure.
     */
    public long insertNotification(ZNotification zNotification) {
        long id = 0;
        try {
            if (zNotification != null) {
                if (getDao() != null && getDao().getzNotificationDao() != null) {
                    ZNotification existedNotification = (ZNotification) getDao().getzNotificationDao().queryBuilder()
                            .a(ZNotificationDao.Properties.MODEL_TYPE.a(zNotification.getModelType()),
                                    ZNotificationDao.Properties.MODEL_ID.a(zNotification.getModelId())).d();
                    if (existedNotification == null) {
                        id = getDao().getzNotificationDao().insert(zNotification);
                    } else {
                        id = existedNotification.getId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public void updateNotification(ZNotification zNotification) {
        try {
            if (zNotification != null) {
                if (getDao() != null && getDao().getzNotificationDao() != null) {
                    getDao().getzNotificationDao().save(zNotification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-positive model type or id returns null without querying.
     */
    public ZNotification getNotification(int modelType, long modelId) {
        try {
            if (modelType > 0 && modelId > 0) {
                if (getDao() != null && getDao().getzNotificationDao() != null) {
                    return (ZNotification) getDao().getzNotificationDao().queryBuilder()
                            .a(ZNotificationDao.Properties.MODEL_TYPE.a(modelType),
                                    ZNotificationDao.Properties.MODEL_ID.a(modelId)).d();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void removeNotification(ZNotification zNotification) {
        if (zNotification != null) {
            if (getDao() != null && getDao().getzNotificationDao() != null) {
                getDao().getzNotificationDao().delete(zNotification);
            }
        }
    }

    public ZNotification getNotification(long notificationId) {
        if (getDao() != null && getDao().getzNotificationDao() != null) {
            return (ZNotification) getDao().getzNotificationDao().queryBuilder().a(ZNotificationDao.Properties.ID.a(notificationId)).d();
        }
        return null;
    }

    public List<ZNoteGroup> getSearchNoteGroups(String keyword, boolean isTitle, long notebookId) {
        List<ZNoteGroup> zNoteGroups = new ArrayList<>();
        if (getDao() != null && getDao().getZNoteGroupDao() != null) {
            QueryBuilder queryBuilder = getDao().getZNoteGroupDao().queryBuilder();
            WhereCondition whereCondition = getDao().getZNoteGroupDao().queryBuilder()
                    .b(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId), ZNoteGroupDao.Properties.TRASHED.a(false));
            if (isTitle) {
                // Title search matches the keyword anywhere in the title; it is concatenated into
                // the LIKE pattern as is, so % or _ in it act as wildcards.
                zNoteGroups = queryBuilder.a(whereCondition, ZNoteGroupDao.Properties.TITLE.a("%" + keyword + "%"))
                        .b(ZNoteGroupDao.Properties.LAST_MODIFIED_DATE).c();
            } else {
                queryBuilder.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                        .a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
                zNoteGroups = queryBuilder.a(ZNoteGroupDao.Properties.TITLE.a("%" + keyword + "%"), ZNoteGroupDao.Properties.TRASHED.a(false))
                        .b(ZNoteGroupDao.Properties.LAST_MODIFIED_DATE).c();
            }
        }
        return zNoteGroups;
    }

    /**
     * Dismisses the shown notification by its row id, then deletes the row; null arguments do
     * nothing.
     */
    public void cancelNotification(Integer modelType, Long id) {
        if (id != null && modelType != null) {
            ZNotification existedNotification = getNotification(modelType.intValue(), id.longValue());
            if (existedNotification != null) {
                ZNotificationUtils zNotificationUtils = new ZNotificationUtils(context);
                zNotificationUtils.dismissNotification(existedNotification.getId().intValue());
                removeNotification(existedNotification);
            }
        }
    }

    /**
     * id must not be null; it is unboxed here without a check.
     */
    public void cancelNotification(Long id) {
        ZNotification existedNotification = getNotification(id.longValue());
        if (existedNotification != null) {
            ZNotificationUtils zNotificationUtils = new ZNotificationUtils(context);
            zNotificationUtils.dismissNotification(existedNotification.getId().intValue());
            removeNotification(existedNotification);
        }
    }

    /**
     * Reuses the note's existing live "reminder/time" reminder if there is one, otherwise builds a
     * new one. Returns null only when zNote is null.
     */
    public ZReminder createOrUpdateReminder(boolean isRecurring, ZNote zNote, Date date) {
        ZReminder zReminder = null;
        if (zNote != null) {
            zReminder = new ZReminder();
            List<ZReminder> reminders = zNote.getReminders();
            if (reminders != null && reminders.size() > 0) {
                for (ZReminder existedZReminder : reminders) {
                    // When several live time reminders exist, the last one in list order wins;
                    // removed ones and ones with an empty type are skipped.
                    if (!TextUtils.isEmpty(existedZReminder.getType()) && existedZReminder.getType().equals("reminder/time") && !existedZReminder.getRemoved()) {
                        zReminder = existedZReminder;
                    }
                }
            }
            // A recurring reschedule keeps the original created date and only bumps the modified
            // date; a one-off reminder gets both dates reset.
            if (isRecurring) {
                zReminder.setModified_date(new Date());
            } else {
                zReminder.setCreated_date(new Date());
                zReminder.setModified_date(new Date());
            }

            // A reminder that already has a remote id is marked with sync status 4, one without it
            // gets 2, so sync can tell updates from first uploads.
            if (!TextUtils.isEmpty(zReminder.getRemoteId())) {
                zReminder.setConstructiveSyncStatus(4);
            } else {
                zReminder.setConstructiveSyncStatus(2);
            }
            zReminder.setNoteId(zNote.getId());
            zReminder.setRemoved(false);
            zReminder.setRead(false);
            zReminder.setType("reminder/time");
            zReminder.setZNote(zNote);
            zReminder.setReminder_time(date);
            zReminder.setStatus(101);
            zReminder.setModelType(1);
            saveReminder(zReminder);
        }
        return zReminder;
    }
}
