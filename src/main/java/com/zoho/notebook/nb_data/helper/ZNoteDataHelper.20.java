package com.zoho.notebook.nb_data.helper;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.db.LocationInfo;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.ZLocation;
import com.zoho.notebook.nb_core.models.zn.ZMeta;
import com.zoho.notebook.nb_core.models.zn.ZNResource;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.utils.ZFileUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.html.Tags$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_data.utils.ContentHelper;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotification;
import com.zoho.notebook.nb_data.zusermodel.ZNotificationDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private final Context context;

    private TypeTemplateHelper typeTemplateHelper;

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
            locationInfo.createdTimeStamp = ContentUtil$$ExternalSyntheticOutline0.m();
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
                                ZResource resource = Tags$$ExternalSyntheticOutline0.m(this, zNote, image.id());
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

}
