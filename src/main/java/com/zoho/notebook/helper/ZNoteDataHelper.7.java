package com.zoho.notebook.helper;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomFileSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.models.ZNote.ZAudio;
import com.zoho.notebook.models.ZNote.ZAudioMarker;
import com.zoho.notebook.models.ZNote.ZCryptex;
import com.zoho.notebook.models.ZNote.ZFile;
import com.zoho.notebook.models.ZNote.ZFileMarker;
import com.zoho.notebook.models.ZNote.ZImage;
import com.zoho.notebook.models.ZNote.ZImageMarker;
import com.zoho.notebook.sync.models.APIReminder;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.DateUtils;
import com.zoho.notebook.utils.EncryptionUtils;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteDao;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZNotebookDao;
import com.zoho.notebook.zusermodel.ZReminder;
import com.zoho.notebook.zusermodel.ZResource;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

/**
 * Helper class for data operations on note cards, note groups and their related models,
 * including converting them to the XML content format and applying sync packets from the server.
 */
public class ZNoteDataHelper implements LocationUtil.LocationResult{

    private Context context;

    /**
     * Copies a group and its cards into the target notebook. The returned list starts with the new
     * group's id, followed by one id per copied card.
     */
    public List<Long> copyNoteGroup(ZNoteGroup noteGroup, ZNotebook targetNotebook) {
        List<Long> newNoteCardIds = new ArrayList<>();
        // The source group records its current notebook as the previous one and is saved before
        // the copy is built.
        noteGroup.setPrevnotebook(noteGroup.getZNotebook());
        saveNoteGroup(noteGroup);

        ZNoteGroup copyNoteGroup = new ZNoteGroup();
        // The copy gets a fresh storage name and no snapshots. Its resources are copied under that
        // name, and its grid snapshot is regenerated once all cards exist.
        copyNoteGroup.setConstructiveSyncStatus(2);
        copyNoteGroup.setName(StorageUtils.getFileName());
        copyNoteGroup.setZNotebook(targetNotebook);
        copyNoteGroup.setTitle(noteGroup.getTitle());
        copyNoteGroup.setSnapshotGrid(null);
        copyNoteGroup.setSnapshotListPortrait(null);
        copyNoteGroup.setSnapshotListLandscape(null);
        copyNoteGroup.setDirty(true);
        if(copyNoteGroup.getZNotebook()!=null){
            copyNoteGroup.getZNotebook().setLastModifiedDate(new Date());
        }
        // Ordering runs before the id is read, so any id assignment it causes happens before the
        // id is added to the list.
        setOrderNoteGroup(copyNoteGroup);

        newNoteCardIds.add(copyNoteGroup.getId());

        new StorageUtils(context).copyResources(noteGroup.getName(), copyNoteGroup.getName());

        for (ZNote zNote : getNotesForNoteGroup(noteGroup.getId())) {
            newNoteCardIds.add(copyNoteCard(zNote.getId(), targetNotebook,copyNoteGroup).getId());
        }

        /*generating snap*/
        SnapshotUtil snapshotUtil = new SnapshotUtil(context);
        snapshotUtil.generateGroupSnapForGrid(copyNoteGroup);

        return newNoteCardIds;
    }

    /**
     * Moves the group, then repoints and saves every card in it so cards and group stay in the
     * same notebook.
     */
    public void moveNoteGroup(ZNoteGroup noteGroup, ZNotebook zNotebook) {
        noteGroup.setPrevnotebook(noteGroup.getZNotebook());
        noteGroup.setZNotebook(zNotebook);
        setOrderForMoveNoteGroup(noteGroup);
        refreshNoteGroup(noteGroup);

        List<ZNote> zNoteList = getNotesForNoteGroup(noteGroup.getId());
        for (ZNote zNote : zNoteList) {
            zNote.setZNotebook(zNotebook);
            saveNote(zNote);
        }
    }

    /**
     * Returns an empty list instead of querying when the DAO layer is unavailable. The query is
     * surrounded with '%' wildcards on both sides.
     */
    public List<ZNotebook> getNoteBookforSearch(String searchQuery){
        List<ZNotebook> zNotebooks;
        if(getDao()==null || getDao().getZNotebookDao()==null){
            zNotebooks = new ArrayList<>();
            return zNotebooks;
        }

        WhereCondition condition = getDao().getZNotebookDao().queryBuilder().b(
                ZNotebookDao.Properties.TRASHED.a(false),
                ZNotebookDao.Properties.REMOVED.a(false),
                ZNotebookDao.Properties.TITLE.a("%"+searchQuery+"%")
        );

        zNotebooks = getDao().getZNotebookDao().queryBuilder().a(condition, new WhereCondition[0]).c();

        return zNotebooks;
    }


    /**
     * Returns the XML tag for an image. An inactive resource yields an empty string. A resource
     * with a remote id is written as a ZImage with that id. Otherwise a ZImageMarker is written
     * using the local name, or the span's values when there is no resource. A serialisation error
     * is only printed, so the result may be empty or partial.
     */
    public String getImageZContent(ZResource zResource, CustomImageSpan customImageSpan) {
        String content="";
        if(zResource!=null && !zResource.isActive()){
            return "";
        }
        else if(zResource!=null && !TextUtils.isEmpty(zResource.getRemoteId())){
            ZImage zImage = new ZImage();
            zImage.setHeight(zResource.getImageHeight());
            zImage.setWidth(zResource.getImageWidth());
            zImage.setResource_id(zResource.getRemoteId());
            zImage.setType(zResource.getMimeType());

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zImage, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            content = String.valueOf(writer.getBuffer());
        }
        else{
            ZImageMarker zImageMarker = new ZImageMarker();
            // With a resource, its Integer height and width are unboxed, so the resource must
            // carry both. Without one, the span must be non-null.
            zImageMarker.setHeight((zResource == null)?customImageSpan.getImageHeight():zResource.getImageHeight().intValue());
            zImageMarker.setWidth((zResource == null)?customImageSpan.getImageWidth():zResource.getImageWidth().intValue());
            if(zResource!=null){
                zImageMarker.setResource_id(zResource.getName());
                zImageMarker.setType(zResource.getMimeType());
            }
            else{
                // Null id and type from the span become empty strings so the marker always carries
                // both attributes.
                zImageMarker.setResource_id(customImageSpan.getRemoteId()==null?"":customImageSpan.getRemoteId());
                zImageMarker.setType(customImageSpan.getType()==null?"":customImageSpan.getType());
            }

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zImageMarker, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            content = String.valueOf(writer.getBuffer());
        }
        return content;
    }

    /**
     * Same shape as the image content, but both branches tag the element with the sketch consumer.
     * When there is no resource, the marker gets its size from the span and no id or type.
     */
    public String getSketchZContent(ZResource zResource, CustomHandDrawSpan customHandDrawSpan) {
        String content="";
        if(zResource!=null && !zResource.isActive()){
            return "";
        }
        else if(zResource!=null && !TextUtils.isEmpty(zResource.getRemoteId())){
            ZImage zImage = new ZImage();
            zImage.setHeight(zResource.getImageHeight());
            zImage.setWidth(zResource.getImageWidth());
            zImage.setResource_id(zResource.getRemoteId());
            zImage.setType(zResource.getMimeType());
            zImage.setConsumers("com.zoho.notebook.sketch");

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zImage, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            content = String.valueOf(writer.getBuffer());
        }
        else{
            ZImageMarker zImageMarker = new ZImageMarker();
            zImageMarker.setHeight((zResource == null)?customHandDrawSpan.getImageHeight():zResource.getImageHeight().intValue());
            zImageMarker.setWidth((zResource == null)?customHandDrawSpan.getImageWidth():zResource.getImageWidth().intValue());
            if(zResource!=null){
                zImageMarker.setResource_id(zResource.getName());
                zImageMarker.setType(zResource.getMimeType());
            }

            zImageMarker.setConsumers("com.zoho.notebook.sketch");

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zImageMarker, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            content = String.valueOf(writer.getBuffer());
        }
        return content;
    }

    /**
     * The order is set after the resource is added, so it equals the note's resource count at that
     * moment.
     */
    public ZResource addImageResourceForNoteWithOrder(ZNote zNote, String fileName, String filePath, String url, int displayWidth, int displayHeight) {
        ZResource zResource = addImageResourceForNote(zNote, fileName, filePath, url,displayWidth,displayHeight);
        zResource.setOrder(zNote.getResources().size());
        saveResource(zResource);
        return zResource;
    }

    /**
     * Permanently removes every notebook currently in the trash, one by one.
     */
    public void EmptyNoteBookTrash() {
        List<ZNotebook> zNotebooks = getNoteBooksInTrash();
        for (ZNotebook zNotebook : zNotebooks) {
            removeNoteBookFromTrash(zNotebook);
        }
    }

    /**
     * Builds the cryptex XML for an encrypted note. The stored content must hold exactly three
     * ']'-separated parts. Any other count throws IllegalArgumentException before anything is
     * serialised. Each Base64 part is decoded and turned into a String with the platform default
     * charset.
     */
    public String getEncryptedContent(ZNote zNote) {
        // Content is stored as "salt]iv]cipher", each part Base64 encoded
        ZCryptex zCryptex = new ZCryptex();
        zCryptex.setVersion(1);

        // For example, "c2FsdA==]aXY=]Y2lwaGVy" splits into three parts. A value with a fourth ']'
        // or a missing part fails the length check below.
        String[] strings = zNote.getContent().split("]");
        if (strings.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }

        byte[] saltBytes = EncryptionUtils.fromBase64(strings[0]);
        byte[] iv = EncryptionUtils.fromBase64(strings[1]);
        byte[] contentBytes = EncryptionUtils.fromBase64(strings[2]);
        String salt = new String(saltBytes);
        String secret = new String(iv);
        String cipher = new String(contentBytes);

        zCryptex.setSalt(salt);
        zCryptex.setInitialVector(secret);
        zCryptex.setCipherText(cipher);

        Serializer serializer = new Persister(new AnnotationStrategy());
        StringWriter writer = new StringWriter();
        try {
            serializer.write(zCryptex, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(writer.getBuffer());
    }

    /**
     * File content uses the remote id once the resource is uploaded and the local name before
     * that. The file size is always read from the local path when a resource exists, and from the
     * span only when there is none.
     */
    public String getFileZContent(ZResource zResource, CustomFileSpan customFileSpan) {
        String content="";
        if(zResource!=null && !zResource.isActive()){
            return "";
        }
        else if(zResource!=null && !TextUtils.isEmpty(zResource.getRemoteId())){
            ZFile zFile = new ZFile();
            zFile.setFileSize(StorageUtils.getFileSize(zResource.getPath()));
            zFile.setResource_id(zResource.getRemoteId());
            zFile.setType(zResource.getMimeType());
            zFile.setFileName(zResource.getFileName());
            // A missing version is sent as "1.0" for uploaded files. The marker branch passes the
            // version through as it is, including null.
            zFile.setVersion((zResource.getVersion()==null)?"1.0":zResource.getVersion());

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zFile, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            content = String.valueOf(writer.getBuffer());
        }
        else{
            ZFileMarker zFileMarker = new ZFileMarker();
            zFileMarker.setFileSize((zResource == null)?customFileSpan.getFileSize():StorageUtils.getFileSize(zResource.getPath()));
            if(zResource!=null){
                zFileMarker.setResource_id(zResource.getName());
                zFileMarker.setType(zResource.getMimeType());
                zFileMarker.setFileName(zResource.getFileName());
                zFileMarker.setVersion(zResource.getVersion());
            }

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zFileMarker, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            content = String.valueOf(writer.getBuffer());
        }
        return content;
    }

    /**
     * Audio content follows the same pattern. The uploaded form also carries the resource's
     * content, while the marker carries only duration, local name and type.
     */
    public String getAudioZContent(ZResource zResource, CustomAudioSpan customAudioSpan) {
        String content="";
        if(zResource!=null && !zResource.isActive()){
            return "";
        }
        else if(zResource!=null && !TextUtils.isEmpty(zResource.getRemoteId())){
            ZAudio zAudio = new ZAudio();
            zAudio.setDuration(zResource.getMediaDuration());
            zAudio.setResource_id(zResource.getRemoteId());
            zAudio.setType(zResource.getMimeType());
            zAudio.setContent(zResource.getContent());

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zAudio, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            content = String.valueOf(writer.getBuffer());
        }
        else{
            ZAudioMarker zAudioMarker = new ZAudioMarker();
            // The resource's media duration is unboxed here, so it must be set whenever a resource
            // is passed.
            zAudioMarker.setDuration((zResource == null)?customAudioSpan.getDuration():zResource.getMediaDuration().longValue());
            if(zResource!=null){
                zAudioMarker.setResource_id(zResource.getName());
            }

            if(zResource!=null){
                zAudioMarker.setType(zResource.getMimeType());
            }

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zAudioMarker, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            content = String.valueOf(writer.getBuffer());
        }
        return content;
    }

    // Reminder status: 100 completed, 101 not completed; sync status 19 marks a synced record
    public ZReminder createReminder(ZNote zNote, APIReminder apiReminder) {
        ZReminder zReminder = new ZReminder();
        zReminder.setModelType(1);
        zReminder.setZNote(zNote);
        zReminder.setType(apiReminder.getType());
        zReminder.setStatus((apiReminder.getIs_reminder_completed()==1)?100:101);
        zReminder.setRead((apiReminder.getIs_reminder_read() == 1));
        zReminder.setRemoved(false);
        zReminder.setCreated_date(DateUtils.convertRemoteDateStringToDate(apiReminder.getCreated_time()));
        zReminder.setModified_date(DateUtils.convertRemoteDateStringToDate(apiReminder.getModified_time()));
        zReminder.setRemoteId(apiReminder.getReminder_id());
        zReminder.setReminder_time(new Date(Long.parseLong(apiReminder.getReminder_time())));
        zReminder.setDestructiveSyncStatus(19);
        zReminder.setConstructiveSyncStatus(19);
        saveReminder(zReminder);
        return zReminder;
    }

    /**
     * Overwrites an existing reminder with the API values and the same synced status. Its note and
     * model type are kept.
     */
    public ZReminder copyReminder(APIReminder apiReminder, ZReminder zReminder) {
        zReminder.setType(apiReminder.getType());
        zReminder.setStatus((apiReminder.getIs_reminder_completed()==1)?100:101);
        zReminder.setRead((apiReminder.getIs_reminder_read() == 1));
        zReminder.setRemoved(false);
        zReminder.setCreated_date(DateUtils.convertRemoteDateStringToDate(apiReminder.getCreated_time()));
        zReminder.setModified_date(DateUtils.convertRemoteDateStringToDate(apiReminder.getModified_time()));
        zReminder.setRemoteId(apiReminder.getReminder_id());
        zReminder.setReminder_time(new Date(Long.parseLong(apiReminder.getReminder_time())));
        zReminder.setDestructiveSyncStatus(19);
        zReminder.setConstructiveSyncStatus(19);
        saveReminder(zReminder);
        return zReminder;
    }

    public ZReminder createReminderUsingAPIObject(CloudSyncPacket cloudSyncPacket){
        ZReminder zReminder = null;
        // A reminder with this remote id already exists locally, so nothing is created and null is
        // returned. Callers must treat null as "already present", not as a failure.
        if (getReminderForRemoteId(cloudSyncPacket.getResourceId()) != null) {
            return null;
        }

        zReminder = new ZReminder();
        zReminder.setReminder_time(cloudSyncPacket.getCloudSyncPacketProperty().getReminder_time());
        zReminder.setRemoteId(cloudSyncPacket.getResourceId());
        zReminder.setModified_date(cloudSyncPacket.getCloudSyncPacketProperty().getModifiedTime());
        zReminder.setCreated_date(cloudSyncPacket.getCloudSyncPacketProperty().getCreatedTime());
        zReminder.setRemoved(false);
        zReminder.setType(cloudSyncPacket.getCloudSyncPacketProperty().getReminder_type());
        zReminder.setStatus((cloudSyncPacket.getCloudSyncPacketProperty().getCompleted_status() == 1) ? 100 : 101);
        zReminder.setRead((cloudSyncPacket.getCloudSyncPacketProperty().getRead_status() == 1));

        if (cloudSyncPacket.getCloudSyncPacketProperty().getParent_type().equals("NOTE")) {
            zReminder.setModelType(1);
            ZNote zNote = null;
            zNote = getNoteForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getNotecard_id());
            // When the server refers to a note card not yet stored here, a note is created from
            // its remote id and notebook id. This lets the reminder hold a parent before the
            // card's own packet arrives.
            if (zNote == null) {
                zNote = createNote(cloudSyncPacket.getCloudSyncPacketProperty().getNotecard_id(),cloudSyncPacket.getCloudSyncPacketProperty().getNotebookId());
                zReminder.setZNote(zNote);
            } else {
                zReminder.setZNote(zNote);
            }

        } else if (cloudSyncPacket.getCloudSyncPacketProperty().getParent_type().equals("TODO")) {

            Log.d("Notes","Future Implemenation");

        }

        saveReminder(zReminder);

        return zReminder;
    }

    public ZReminder updateReminderUsingAPIObject(CloudSyncPacket cloudSyncPacket){

        ZReminder zReminder = getReminderForRemoteId(cloudSyncPacket.getResourceId());

        if (zReminder != null) {
            // A local reminder is overwritten only when its modified date is earlier than or equal
            // to the server's. Ties count as the server winning. A newer local copy is left
            // untouched and null is returned so the caller can tell nothing was applied.
            if(
                    zReminder.getModified_date().before(cloudSyncPacket.getCloudSyncPacketProperty().getModifiedTime()) ||
                            zReminder.getModified_date().equals(cloudSyncPacket.getCloudSyncPacketProperty().getModifiedTime())

                    ){
                zReminder.setReminder_time(cloudSyncPacket.getCloudSyncPacketProperty().getReminder_time());
                zReminder.setRemoteId(cloudSyncPacket.getResourceId());
                zReminder.setModified_date(cloudSyncPacket.getCloudSyncPacketProperty().getModifiedTime());
                zReminder.setCreated_date(cloudSyncPacket.getCloudSyncPacketProperty().getCreatedTime());
                zReminder.setRemoved(false);
                zReminder.setType(cloudSyncPacket.getCloudSyncPacketProperty().getReminder_type());
                zReminder.setStatus((cloudSyncPacket.getCloudSyncPacketProperty().getCompleted_status() == 1) ? 100 : 101);
                zReminder.setRead((cloudSyncPacket.getCloudSyncPacketProperty().getRead_status() == 1));

                if (cloudSyncPacket.getCloudSyncPacketProperty().getParent_type().equals("NOTE")) {
                    zReminder.setModelType(1);
                    ZNote zNote = null;
                    zNote = getNoteForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getNotecard_id());
                    if (zNote == null) {
                        zNote = createNote(cloudSyncPacket.getCloudSyncPacketProperty().getNotecard_id(),cloudSyncPacket.getCloudSyncPacketProperty().getNotebookId());
                        zReminder.setZNote(zNote);
                    } else {
                        zReminder.setZNote(zNote);
                    }

                } else if (cloudSyncPacket.getCloudSyncPacketProperty().getParent_type().equals("TODO")) {

                    Log.d("Notes","Future Implemenation");
                }

                saveReminder(zReminder);
            }
            else {
                // Reaching here means the local date is not before or equal to the server's. This
                // branch only logs when the local copy is strictly newer, so its change is still
                // waiting to go up.
                if(zReminder.getModified_date().after(cloudSyncPacket.getCloudSyncPacketProperty().getModifiedTime())){
                    Log.d("Notes","Reminder sync pending in this device.");
                }
                return null;
            }

        } else {
            return null;
        }

        return zReminder;
    }

    public ZNotebook createNotebookUsingAPIObject(CloudSyncPacket cloudSyncPacket) {
        ZNotebook zNotebook;
        ZCover zCover;
        // Creation is skipped with a null return when a notebook with this remote id already
        // exists, so replaying the same packet is harmless.
        if (getNoteBookForRemoteId(cloudSyncPacket.getResourceId()) != null) {
            return null;
        }
        zNotebook = new ZNotebook();
        zNotebook.setTitle(cloudSyncPacket.getCloudSyncPacketProperty().getName());
        zNotebook.setLongitude(String.valueOf(cloudSyncPacket.getCloudSyncPacketProperty().getLongitude()));
        zNotebook.setLatitude(String.valueOf(cloudSyncPacket.getCloudSyncPacketProperty().getLatitude()));

        zCover = getNoteBookCoverForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getCoverId());
        // A missing cover is created on the spot with status 8004 and a fresh file name. Later
        // packets with the same cover id then find and reuse this record instead of creating
        // another.
        if (zCover == null) {
            zCover = new ZCover();
            zCover.setRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getCoverId());
            zCover.setStock(false);
            zCover.setName(StorageUtils.getFileName());
            zCover.setStatus(8004);
            saveCover(zCover);
            zNotebook.setZCover(zCover);
        } else {
            zNotebook.setZCover(zCover);
        }
        zNotebook.setRemoteId(cloudSyncPacket.getResourceId());
        zNotebook.setConstructiveSyncStatus(19);
        zNotebook.setDestructiveSyncStatus(19);
        zNotebook.setDeletable(true);
        zNotebook.setDirty(true);
        zNotebook.setRemoved(false);
        zNotebook.setTrashed(false);
        // The order is read before the save and the shared maximum is bumped after it. Each new
        // notebook therefore takes the current maximum, and the next one gets the following slot.
        zNotebook.setOrder(new ZAppDataHelper(context).getNotebookMaxOrder());
        saveNoteBook(zNotebook);
        new ZAppDataHelper(context).incrementMaxOrder();
        createSearchIndex(zNotebook);

        return zNotebook;
    }

    public void updateNotebookUsingAPIObject(CloudSyncPacket cloudSyncPacket) {
        ZCover zCover;
        ZNotebook zNotebook = getNoteBookForRemoteId(cloudSyncPacket.getResourceId());
        // Server updates apply only to notebooks whose constructive sync status is 19. A notebook
        // with local changes still pending is left as is. A packet without properties is ignored.
        if (zNotebook != null && zNotebook.getConstructiveSyncStatus() == 19
                && cloudSyncPacket.getCloudSyncPacketProperty() != null) {
            // An empty name or cover id in the packet keeps the existing value rather than
            // clearing it.
            if(!TextUtils.isEmpty(cloudSyncPacket.getResourceName())){
                zNotebook.setTitle(cloudSyncPacket.getResourceName());
            }
            if(!TextUtils.isEmpty(cloudSyncPacket.getCloudSyncPacketProperty().getCoverId())){
                zCover = getNoteBookCoverForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getCoverId());
                if (zCover == null) {
                    zCover = new ZCover();
                    zCover.setName(StorageUtils.getFileName());
                    zCover.setStatus(8004);
                    zCover.setRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getCoverId());
                    saveCover(zCover);
                    zNotebook.setZCover(zCover);
                } else {
                    zNotebook.setZCover(zCover);
                }
            }
            zNotebook.setDirty(true);
            saveNoteBook(zNotebook);
            createSearchIndex(zNotebook);
        }
    }

    public List<ZNote> getNotesWithoutRemoteId() {
        // Notes that are not removed and have an empty remote id, that is, ones not yet created on
        // the server.
        WhereCondition condition = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.REMOTE_ID.a((Object) ""));

        List<ZNote> noteList = getDao().getZNoteDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteList;
    }

    /**
     * These queries pick out records that are not removed and whose sync status is checked against
     * 19, the synced value.
     */
    public List<ZNote> getPendingConstructiveSyncsForNote(){
        WhereCondition condition = getDao().getZNoteDao().queryBuilder().b(
                ZNoteDao.Properties.REMOVED.a(false),
                ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(19));

        List<ZNote> noteList = getDao().getZNoteDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteList;
    }

    public List<ZNote> getPendingDestructiveSyncsForNote(){
        WhereCondition condition = getDao().getZNoteDao().queryBuilder().b(
                ZNoteDao.Properties.REMOVED.a(false),
                ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(19));

        List<ZNote> noteList = getDao().getZNoteDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteList;
    }

    public List<ZNoteGroup> getNoteGroupsWithoutRemoteId() {
        WhereCondition condition = getDao().getZNoteGroupDao().queryBuilder().b(
                ZNoteGroupDao.Properties.REMOVED.a(false),
                ZNoteGroupDao.Properties.REMOTE_ID.a((Object) ""));

        List<ZNoteGroup> noteGroupList = getDao().getZNoteGroupDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteGroupList;
    }

    public List<ZNoteGroup> getPendingConstructiveSyncsForNoteGroup() {
        WhereCondition condition = getDao().getZNoteGroupDao().queryBuilder().b(
                ZNoteGroupDao.Properties.REMOVED.a(false),
                ZNoteGroupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(19));

        List<ZNoteGroup> noteGroupList = getDao().getZNoteGroupDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteGroupList;
    }

}
