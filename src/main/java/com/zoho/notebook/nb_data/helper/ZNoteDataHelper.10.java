package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZFile;
import com.zoho.notebook.nb_core.models.zn.ZFileMarker;
import com.zoho.notebook.nb_core.models.zn.ZImage;
import com.zoho.notebook.nb_core.models.zn.ZImageMarker;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData;
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItem;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionDao;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivotDao;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private ZNoteHelper zNoteHelper;
    private ZNotebookHelper zNotebookHelper;
    private GDriveHelper gDriveHelper;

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

                // For URL resources the URL is stored in the type field and no resource id is set.
                if (ZResource.isUrl(documentResource)) {
                    zimageMarker.setType(documentResource.getUrl());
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
        QueryBuilder<ZNote> queryBuilder = getDao().getzNoteDao().queryBuilder();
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
}
