package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZTodo implements Serializable {

    private Long id;
    private String remoteId;
    private String content;
    private Boolean checked;
    private Long noteId;
    private ZNote zNote;
    private transient Long zNote__resolvedKey;
    private List<ZReminder> reminders;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ZTodoDao myDao;

    public ZTodo() {
    }

    public ZTodo(Long id) {
        this.id = id;
    }

    public ZTodo(Long id, String remoteId, String content, Boolean checked, Long noteId) {
        this.id = id;
        this.remoteId = remoteId;
        this.content = content;
        this.checked = checked;
        this.noteId = noteId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getZTodoDao() : null;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }


    /** To-one relationship, resolved on first access. */
    public ZNote getZNote() {
        Long __key = this.noteId;
        if (zNote__resolvedKey == null || !zNote__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return zNote;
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
    public void setZNote(ZNote zNote) {
        synchronized (this) {
            this.zNote = zNote;
            noteId = zNote == null ? null : zNote.getId();
            zNote__resolvedKey = noteId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ZReminder> getReminders() {
        if (reminders == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null || id == null) {
                return new ArrayList<ZReminder>();
            }
            List<ZReminder> remindersNew = daoSession.getZReminderDao()._queryZTodo_Reminders(id);
            synchronized (this) {
                if (reminders == null) {
                    reminders = remindersNew;
                }
            }
        }
        return reminders;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetReminders() {
        reminders = null;
    }

    public boolean isChecked() {
        return Boolean.TRUE.equals(checked);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
