package com.zoho.notebook.nb_data.zusermodel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation;
import com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer.ZSmartFlightDeserializer;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.utils.KeyHelper;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
@Entity
public class ZStructuredContent {

    @Id
    private Long id;

    private String structureType;

    private String path;

    private Long noteId;

    private String name;

    private String remoteId;

    private Long smartTemplateId;

    private Long modelType;

    private Long modelId;

    private Integer status;

    private Integer constructiveSyncStatus;

    private Integer destructiveSyncStatus;

    private boolean isOcrEdited;

    private Date createdDate;

    private Date modifiedDate;

    @ToOne(joinProperty = "noteId")
    private ZNote zNote;

    @Transient
    private transient Object structureObject;

    @Transient private transient String parentName;

    @Transient private transient List<ZReminder> reminders;

    @Generated(hash = 618824645)
    private transient Long zNote__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1183280101)
    private transient ZStructuredContentDao myDao;

    @Generated(hash = 1746852267)
    public ZStructuredContent(Long id, String structureType, String path, Long noteId, String name, String remoteId,
            Long smartTemplateId, Long modelType, Long modelId, Integer status, Integer constructiveSyncStatus,
            Integer destructiveSyncStatus, boolean isOcrEdited, Date createdDate, Date modifiedDate) {
        this.id = id;
        this.structureType = structureType;
        this.path = path;
        this.noteId = noteId;
        this.name = name;
        this.remoteId = remoteId;
        this.smartTemplateId = smartTemplateId;
        this.modelType = modelType;
        this.modelId = modelId;
        this.status = status;
        this.constructiveSyncStatus = constructiveSyncStatus;
        this.destructiveSyncStatus = destructiveSyncStatus;
        this.isOcrEdited = isOcrEdited;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    public ZStructuredContent(Long id) {
        this.id = id;
    }

    @Generated(hash = 158039528)
    public ZStructuredContent() {
    }

    public static String getExtensionForStructureType(String structureType) {
        String extension = "";
        switch (structureType) {
            case ZStructuredContent.Type.TYPE_CONTACT_XML:
            case ZStructuredContent.Type.TYPE_PASSWORD_XML:
                extension = "xml";
                break;
            case ZStructuredContent.Type.TYPE_FLIGHT_JSON:
            case ZStructuredContent.Type.TYPE_TRAIN_JSON:
            case ZStructuredContent.Type.TYPE_BOOKMARK_JSON:
            case ZStructuredContent.Type.TYPE_RECIPE_JSON:
            case ZStructuredContent.Type.TYPE_EDITOR_JSON:
            case ZStructuredContent.Type.TYPE_TRANSCRIPT_JSON:
                extension = "json";
                break;
            case ZStructuredContent.Type.TYPE_OCR_HTML:
                extension = "html";
                break;
        }
        return extension;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getStructureObject(Context context) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            String structureContent = StorageUtils.getInstance().readContentFromFile(path);
            if (structureType.equals(ZStructuredContent.Type.TYPE_CONTACT_XML) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_PASSWORD_XML) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_TRAIN_JSON) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_FLIGHT_JSON) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_TRANSCRIPT_JSON)) {
                try {
                    structureContent = KeyHelper.getInstance(context).decrypt(structureContent);
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
            if (structureType.equals(ZStructuredContent.Type.TYPE_FLIGHT_JSON)) {
                GsonBuilder builder = new GsonBuilder();

                builder.registerTypeAdapter(
                        ZSmartFlightReservation.class, new ZSmartFlightDeserializer());
                structureObject = builder.create().fromJson(structureContent,
                        ZSmartFlightReservation.class);
            } else if (structureType.equals(ZStructuredContent.Type.TYPE_TRAIN_JSON)) {
                GsonBuilder builder = new GsonBuilder();
                structureObject = builder.create().fromJson(structureContent,
                        ZSmartTrainReservation.class);
            } else if (structureType.equals(ZStructuredContent.Type.TYPE_CONTACT_XML) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_BOOKMARK_JSON) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_PASSWORD_XML) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_RECIPE_JSON) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_EDITOR_JSON) ||
                    structureType.equals(ZStructuredContent.Type.TYPE_TRANSCRIPT_JSON)) {
                structureObject = structureContent;
            }
            return structureObject;
        }
        return null;
    }

    public void setStructureObject(Object object, Context context) {
        this.structureObject = object;
        String structureContent = null;
        if (structureType.equals(ZStructuredContent.Type.TYPE_FLIGHT_JSON)) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(ZSmartFlightReservation.class, new ZSmartFlightDeserializer());
            structureContent = builder.create().toJson(object, ZSmartFlightReservation.class);
        } else if (structureType.equals(ZStructuredContent.Type.TYPE_TRAIN_JSON)) {
            GsonBuilder builder = new GsonBuilder();
            structureContent = builder.create().toJson(object, ZSmartTrainReservation.class);
        } else if (structureType.equals(ZStructuredContent.Type.TYPE_CONTACT_XML) ||
                structureType.equals(ZStructuredContent.Type.TYPE_PASSWORD_XML) ||
                structureType.equals(ZStructuredContent.Type.TYPE_BOOKMARK_JSON) ||
                structureType.equals(ZStructuredContent.Type.TYPE_RECIPE_JSON) ||
                structureType.equals(ZStructuredContent.Type.TYPE_EDITOR_JSON)||
                structureType.equals(ZStructuredContent.Type.TYPE_TRANSCRIPT_JSON)){
            structureContent = String.valueOf(object);
        }
        StorageUtils storageUtils = StorageUtils.getInstance();
        if (TextUtils.isEmpty(path)) {
            path = storageUtils.getStoragePath() + File.separator;
            StorageUtils.makeFileDir(path, getParentName());
            path += getParentName() + File.separator;
            path += getName() + "_" + structureType + "." + getExtensionForStructureType(structureType);
        }

        if (structureType.equals(ZStructuredContent.Type.TYPE_CONTACT_XML) ||
                structureType.equals(ZStructuredContent.Type.TYPE_PASSWORD_XML) ||
                structureType.equals(ZStructuredContent.Type.TYPE_TRAIN_JSON) ||
                structureType.equals(ZStructuredContent.Type.TYPE_FLIGHT_JSON) ||
                structureType.equals(ZStructuredContent.Type.TYPE_TRANSCRIPT_JSON)) {
            try {
                structureContent = KeyHelper.getInstance(context).encrypt(structureContent);
                storageUtils.writeTextFile(structureContent, path);
            } catch (Exception e) {
                Log.logException(e);
            }
        } else {
            storageUtils.writeTextFile(structureContent, path);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStructureType() {
        return structureType;
    }

    public void setStructureType(String structureType) {
        this.structureType = structureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public void setModelType(Long modelType) {
        this.modelType = modelType;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public Long getModelType() {
        return modelType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

      public boolean isOcrEdited() {
          return isOcrEdited;
      }
  
      public void setOcrEdited(boolean isOcrEdited) {
          this.isOcrEdited = isOcrEdited;
      }public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Long getSmartTemplateId() {
        return smartTemplateId;
    }

    public void setSmartTemplateId(Long smartTemplateId) {
        this.smartTemplateId = smartTemplateId;
    }

    public Integer getConstructiveSyncStatus() {
        return constructiveSyncStatus == null ? 19 : constructiveSyncStatus;
    }

    public void setConstructiveSyncStatus(Integer constructiveSyncStatus) {
        if(this.constructiveSyncStatus != null &&
                (this.constructiveSyncStatus == 2 &&
                        constructiveSyncStatus == 4)){
            this.constructiveSyncStatus = 2;
        }else {
            this.constructiveSyncStatus = constructiveSyncStatus;
        }
    }

    public Integer getDestructiveSyncStatus() {
        return destructiveSyncStatus == null ? 19 : destructiveSyncStatus;
    }

    public void setDestructiveSyncStatus(Integer destructiveSyncStatus) {
        if(this.destructiveSyncStatus != null &&
                (this.destructiveSyncStatus == 6 &&
                        destructiveSyncStatus == 8)){
            this.destructiveSyncStatus = 19;
        }else {
            this.destructiveSyncStatus = destructiveSyncStatus;
        }
    }

    public class Models {
        public static final long TYPE_NOTE = 1;
        public static final long TYPE_RESOURCE = 2;
    }

    public class Type {
        public final static String TYPE_PLAINTEXT = "PLAINTEXT";
        public final static String TYPE_RICHTEXT_HTML = "RICHTEXT_HTML";
        public final static String TYPE_READER_VIEW_HTML = "READER_VIEW_HTML";
        public final static String TYPE_OCR_HTML = "OCR_HTML";
        public final static String TYPE_FLIGHT_JSON = "FLIGHT_JSON";
        public final static String TYPE_TRAIN_JSON = "TRAIN_JSON";
        public final static String TYPE_CONTACT_XML = "CONTACT_XML";
        public final static String TYPE_PASSWORD_XML = "PASSWORD_XML";
        public final static String TYPE_BOOKMARK_JSON = "BOOKMARK_JSON";
        public final static String TYPE_RECIPE_JSON = "RECIPE_JSON";
        public final static String TYPE_TRANSCRIPT_JSON = "TRANSCRIPT_JSON";
        public final static String TYPE_EDITOR_JSON = "EDITOR_JSON";
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 765214711)
    public void setZNote(ZNote zNote) {
        synchronized (this) {
            this.zNote = zNote;
            noteId = zNote == null ? null : zNote.getId();
            zNote__resolvedKey = noteId;
        }
    }

    /**
     * To-one relationship, resolved on first access. Returns null while detached.
     */
    @Keep
    public ZNote getZNote() {
        Long __key = this.noteId;
        if (zNote__resolvedKey == null || !zNote__resolvedKey.equals(__key)) {
            if (myDao == null) {
                return null;
            }
            ZNoteDao targetDao = daoSession.getZNoteDao();
            ZNote zNoteNew = targetDao.load(__key);
            synchronized (this) {
                zNote = zNoteNew;
                zNote__resolvedKey = __key;
            }
        }
        return zNote;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Keep
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getzStructuredContentDao() : null;
    }

    public List<ZReminder> getReminders() {
        if(reminders == null){
            if (myDao == null) {
                return new ArrayList<>();
            }
            DaoSession daoSession = this.daoSession;
            if(daoSession != null) {
                List<ZReminder> allReminders = daoSession.getZReminderDao()._queryZStructure_Reminders(id);
                synchronized (this) {
                    reminders = allReminders;
                }
            }else{
                return new ArrayList<>();
            }
        }
        return reminders;
    }

    public void setReminders(List<ZReminder> reminders) {
        this.reminders = reminders;
    }

    public void resetReminders(){
        this.reminders = null;
    }

}
