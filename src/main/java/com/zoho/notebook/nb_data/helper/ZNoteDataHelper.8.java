package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.db.NoteConstants;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZAudio;
import com.zoho.notebook.nb_core.models.zn.ZAudioMarker;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.html.models.styles.Checkbox;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.utils.StringUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.PaidPlan;
import com.zoho.notebook.nb_data.zusermodel.ZAssociation;
import com.zoho.notebook.nb_data.zusermodel.ZAssociationDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentDao;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private TypeTemplateHelper typeTemplateHelper;
    private final AppPreferences appPreferences;
    private final UserPreferences userPreferences;
    public ZWhiteBoardDBHelper zWhiteBoardDBHelper;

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
                zNoteQueryBuilder.orderAscOrDesc(" ASC", sortProperty);
            } else zNoteQueryBuilder.orderAscOrDesc(" DESC", sortProperty);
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
                            new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_START_DATE.columnName))),
                            new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_END_DATE.columnName))),
                            new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_NEXT_OCCURRENCE.columnName))),
                            new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.COMPLETED_DUE_DATE.columnName))),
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

    public List<ZResource> getAllResourcesForName(String name, long noteID) {
        QueryBuilder<ZResource> zResourceQueryBuilder = getDao().getZResourceDao().queryBuilder();
        zResourceQueryBuilder.where(ZResourceDao.Properties.NAME.eq(name), ZResourceDao.Properties.NOTE_ID.eq(noteID));
        List<ZResource> resources = zResourceQueryBuilder.list();
        //sorting of resources
        Collections.sort(resources, new ZNoteDataHelper$$ExternalSyntheticLambda1());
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
        queryBuilder.orderAscOrDesc(" ASC", ZTagDao.Properties.LABEL);
        queryBuilder.where(ZTagDao.Properties.REMOVED.eq(false));
        return queryBuilder.list();
    }

    public List<ZTag> getAllTagsForPopup() {
        List<ZTag> tagList = new ArrayList<>();
        DaoSession daoSession = getDao();
        QueryBuilder queryBuilder = daoSession.getzTagDao().queryBuilder();
        // The popup shows the five most used tags, ordered by count from highest to lowest.
        queryBuilder.limit(5);
        queryBuilder.orderAscOrDesc(" DESC", ZTagDao.Properties.COUNT);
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
                        .append(ZNoteDao.Properties.NOTEBOOK_ID.columnName).append(" = ").append("'").append("ZNB.").append(ZNotebookDao.Properties.ID.columnName)
                        .append("'");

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

}
