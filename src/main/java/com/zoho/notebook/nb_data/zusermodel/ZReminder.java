package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZReminder implements Serializable {
    /**
     * The modelType value for which modelId refers to a structured content; any other value makes
     * getzStructuredContent return null.
     */
    private static final int MODEL_TYPE_SMART_CONTENT = 5;


    private Long id;
    private String remoteId;
    private String type;
    private String recurrence_value;
    private java.util.Date reminder_time;
    private String latitude;
    private String longitude;
    private String city;
    private Boolean removed;
    private Integer constructiveSyncStatus;
    private Integer destructiveSyncStatus;
    private Long noteId;
    private Long todoId;
    private Integer status;
    private java.util.Date created_date;
    private java.util.Date modified_date;
    private Integer modelType;
    private Boolean read;
    /**
     * Foreign key used by getzStructuredContent, read only when modelType is
     * MODEL_TYPE_SMART_CONTENT.
     */
    private Long modelId;
    private java.util.Date recurrenceStartDate;
    private java.util.Date recurrenceEndDate;
    private java.util.Date recurrenceNextOccurrence;
    private java.util.Date completed_due_date;
    private Boolean emailNotification;
    private ZNote zNote;
    /**
     * Key that the cached zNote was loaded for. It is transient, so after deserialization the note
     * is reloaded on first access once a session is attached. zTodo__resolvedKey and
     * zStructuredContent__resolvedKey below work the same way for their links.
     */
    private transient Long zNote__resolvedKey;
    private ZTodo zTodo;
    private transient Long zTodo__resolvedKey;
    private ZStructuredContent zStructuredContent;
    private transient Long zStructuredContent__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ZReminderDao myDao;

    /**
     * Leaves all fields null, so every relation getter queries on first use with a session.
     */
    public ZReminder() {
    }

    public ZReminder(Long id) {
        this.id = id;
    }

    /**
     * Sets every persisted column; the relation caches and the session stay empty until a session
     * is attached.
     */
    public ZReminder(Long id, String remoteId, String type, String recurrence_value, java.util.Date reminder_time, String latitude, String longitude, String city, Boolean removed, Integer constructiveSyncStatus, Integer destructiveSyncStatus, Long noteId, Long todoId, Integer status, java.util.Date created_date, java.util.Date modified_date, Integer modelType, Boolean read, Long modelId, java.util.Date recurrenceStartDate, java.util.Date recurrenceEndDate, java.util.Date recurrenceNextOccurrence, java.util.Date completed_due_date, Boolean emailNotification) {
        this.id = id;
        this.remoteId = remoteId;
        this.type = type;
        this.recurrence_value = recurrence_value;
        this.reminder_time = reminder_time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.removed = removed;
        this.constructiveSyncStatus = constructiveSyncStatus;
        this.destructiveSyncStatus = destructiveSyncStatus;
        this.noteId = noteId;
        this.todoId = todoId;
        this.status = status;
        this.created_date = created_date;
        this.modified_date = modified_date;
        this.modelType = modelType;
        this.read = read;
        this.modelId = modelId;
        this.recurrenceStartDate = recurrenceStartDate;
        this.recurrenceEndDate = recurrenceEndDate;
        this.recurrenceNextOccurrence = recurrenceNextOccurrence;
        this.completed_due_date = completed_due_date;
        this.emailNotification = emailNotification;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too. After that, delete, refresh and update throw, and the
        // relation getters return only what is cached.
        myDao = daoSession != null ? daoSession.getZReminderDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecurrence_value() {
        return recurrence_value;
    }

    public void setRecurrence_value(String recurrence_value) {
        this.recurrence_value = recurrence_value;
    }

    public java.util.Date getReminder_time() {
        return reminder_time;
    }

    public void setReminder_time(java.util.Date reminder_time) {
        this.reminder_time = reminder_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Integer getConstructiveSyncStatus() {
        return constructiveSyncStatus;
    }

    public void setConstructiveSyncStatus(Integer constructiveSyncStatus) {
        this.constructiveSyncStatus = constructiveSyncStatus;
    }

    public Integer getDestructiveSyncStatus() {
        return destructiveSyncStatus;
    }

    public void setDestructiveSyncStatus(Integer destructiveSyncStatus) {
        this.destructiveSyncStatus = destructiveSyncStatus;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public Long getTodoId() {
        return todoId;
    }

    public void setTodoId(Long todoId) {
        this.todoId = todoId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public java.util.Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(java.util.Date created_date) {
        this.created_date = created_date;
    }

    public java.util.Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(java.util.Date modified_date) {
        this.modified_date = modified_date;
    }

    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public java.util.Date getRecurrenceStartDate() {
        return recurrenceStartDate;
    }

    public void setRecurrenceStartDate(java.util.Date recurrenceStartDate) {
        this.recurrenceStartDate = recurrenceStartDate;
    }

    public java.util.Date getRecurrenceEndDate() {
        return recurrenceEndDate;
    }

    public void setRecurrenceEndDate(java.util.Date recurrenceEndDate) {
        this.recurrenceEndDate = recurrenceEndDate;
    }

    public java.util.Date getRecurrenceNextOccurrence() {
        return recurrenceNextOccurrence;
    }

    public void setRecurrenceNextOccurrence(java.util.Date recurrenceNextOccurrence) {
        this.recurrenceNextOccurrence = recurrenceNextOccurrence;
    }

    /**
     * Reads and writes completed_due_date; the accessor names differ from the field name.
     */
    public java.util.Date getCompletedDueDate() {
        return completed_due_date;
    }

    public void setCompletedDueDate(java.util.Date completed_due_date) {
        this.completed_due_date = completed_due_date;
    }

    public Boolean getEmailNotification() {
        return emailNotification;
    }

    public void setEmailNotification(Boolean emailNotification) {
        this.emailNotification = emailNotification;
    }


    /** To-one relationship, resolved on first access. */
    public ZNote getZNote() {
        // Reads noteId once so that the check and the load use the same key.
        Long __key = this.noteId;
        // Loads again only if nothing has been resolved yet or noteId has changed since. With
        // noteId null, the resolved key stays null, so each call with a session repeats the
        // lookup.
        if (zNote__resolvedKey == null || !zNote__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // When detached, returns the cached note, which may belong to an earlier noteId.
                return zNote;
            }
            ZNoteDao targetDao = daoSession.getZNoteDao();
            // The query runs outside the lock; only the assignment is synchronized.
            ZNote zNoteNew = targetDao.load(__key);
            // Cache and key change together, so a concurrent reader never sees a note paired with
            // another key.
            synchronized (this) {
                zNote = zNoteNew;
                zNote__resolvedKey = __key;
            }
        }
        return zNote;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setZNote(ZNote zNote) {
        synchronized (this) {
            this.zNote = zNote;
            noteId = zNote == null ? null : zNote.getId();
            // Marking the new id as resolved lets the next getZNote return this object without a
            // query. A null note clears noteId.
            zNote__resolvedKey = noteId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ZTodo getZTodo() {
        Long __key = this.todoId;
        if (zTodo__resolvedKey == null || !zTodo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return zTodo;
            }
            ZTodoDao targetDao = daoSession.getZTodoDao();
            ZTodo zTodoNew = targetDao.load(__key);
            synchronized (this) {
                zTodo = zTodoNew;
                zTodo__resolvedKey = __key;
            }
        }
        return zTodo;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setZTodo(ZTodo zTodo) {
        synchronized (this) {
            this.zTodo = zTodo;
            todoId = zTodo == null ? null : zTodo.getId();
            zTodo__resolvedKey = todoId;
        }
    }

    /** The structured content this reminder is set on, when its model is a structure. */
    public ZStructuredContent getzStructuredContent() {
        // The key is read before the type check but used only when the type matches.
        Long __key = this.modelId;
        // Any other type, null included, returns null without touching the cache. For example,
        // modelType 5 with modelId 42 loads content 42, while modelType 3 with the same id returns
        // null.
        if (modelType == null || modelType != MODEL_TYPE_SMART_CONTENT) {
            return null;
        }
        // Reloads when nothing has been resolved yet or modelId has changed since. Content loaded
        // for 42 followed by modelId set to 43 triggers a load of 43.
        if (zStructuredContent__resolvedKey == null || !zStructuredContent__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // When detached, returns the cached content even if it belongs to an earlier
                // modelId.
                return zStructuredContent;
            }
            // Loaded through the session's structured-content DAO, outside the lock.
            ZStructuredContent zStructuredContentNew = daoSession.getzStructuredContentDao().load(__key);
            synchronized (this) {
                zStructuredContent = zStructuredContentNew;
                zStructuredContent__resolvedKey = __key;
            }
        }
        return zStructuredContent;
    }

    public void setzStructuredContent(ZStructuredContent zStructuredContent) {
        synchronized (this) {
            this.zStructuredContent = zStructuredContent;
            // Only modelId and the cache change; modelType is left as it is, so
            // getzStructuredContent returns this object only while modelType is
            // MODEL_TYPE_SMART_CONTENT.
            modelId = zStructuredContent == null ? null : zStructuredContent.getId();
            zStructuredContent__resolvedKey = modelId;
        }
    }

    public boolean isRead() {
        // A null counts as unread.
        return Boolean.TRUE.equals(read);
    }

    public boolean isEmailEnabled() {
        // A null counts as email notification being off.
        return Boolean.TRUE.equals(emailNotification);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Reloads this reminder's columns from its row, and needs the same attached session.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes the current field values to this reminder's row through its DAO.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
