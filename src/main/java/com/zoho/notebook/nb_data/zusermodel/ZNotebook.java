/*
 * Holds one notebook row as a greenDAO entity, with its persisted columns, sync bookkeeping,
 * cached relations and UI-only display state in one Serializable object. Once a DaoSession is
 * attached through __setDaoSession, the cover is loaded lazily by coverId, and notes, live notes
 * and note groups are queried lazily by id. The lists stay cached until their reset method clears
 * them, while the cover is reloaded whenever coverId no longer matches the key it was loaded for.
 * Without a session, the relation getters return cached or empty values and delete, refresh and
 * update throw. Several nullable Boolean columns are read through getters that turn null into a
 * fixed default.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZNotebook implements Serializable {

    private Long id;
    private String name;
    private String title;
    private java.util.Date lastModifiedDate;
    private java.util.Date createdDate;
    private String latitude;
    private String longitude;
    private String city;
    private Boolean trashed;
    private Boolean removed;
    private Boolean deletable;
    private Boolean dirty;
    private String remoteId;
    private Integer constructiveSyncStatus;
    private Integer destructiveSyncStatus;
    private Integer noteOffset;
    private Integer noteGroupMaxOrder;
    private Integer order;
    private Long coverId;
    private String synErrorMsg;
    private Boolean isLocked;
    private java.util.Date lastUsedDate;
    private Integer noteGroupSyncMaxOrder;
    private Boolean actionConflict;
    private java.util.Date lastAccessDate;
    private Double sortOrder;
    private java.util.Date recentlyAccessedLastSyncedTime;
    private java.util.Date statusChangedTime;
    private ZCover zCover;
    /**
     * Key that the cached zCover was loaded for, compared with coverId on each getZCover call. It
     * is transient like the session fields, so a deserialized notebook is detached and reloads its
     * cover on first access after a session is attached again.
     */
    private transient Long zCover__resolvedKey;
    /**
     * Cached result of getNotes; null means it has not been queried yet or was cleared by
     * resetNotes.
     */
    private List<ZNote> notes;
    /**
     * Cached result of getAllNotes, kept apart from notes: resetNotes leaves it untouched, and
     * resetAllNotes leaves notes untouched.
     */
    private List<ZNote> allNotes;
    /**
     * Cached result of getNotegroups; null means it has not been queried yet or was cleared by
     * resetNotegroups.
     */
    private List<ZNoteGroup> notegroups;
    /**
     * Shown as a lock icon only when isLocked is also TRUE; see isShowLockIcon.
     */
    private boolean showLockIcon;
    private boolean selected;
    private boolean invalidateCache;
    /**
     * Display resource ids held for the UI. No constructor sets them, so they stay 0 until their
     * setters are called.
     */
    private int infoResourceId;
    private int deleteResourceId;
    private int lockResourceId;
    private int outSideLockResourceId;
    private int tickResourceId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ZNotebookDao myDao;

    /**
     * Leaves every field null, false or 0; getters such as getDeletable and isLocked turn the null
     * Booleans into defaults.
     */
    public ZNotebook() {
    }

    public ZNotebook(Long id) {
        this.id = id;
    }

    /**
     * Sets each persisted column. The relation caches, the session and the display fields keep
     * their defaults, so relations load lazily once a session is attached.
     */
    public ZNotebook(Long id, String name, String title, java.util.Date lastModifiedDate, java.util.Date createdDate, String latitude, String longitude, String city, Boolean trashed, Boolean removed, Boolean deletable, Boolean dirty, String remoteId, Integer constructiveSyncStatus, Integer destructiveSyncStatus, Integer noteOffset, Integer noteGroupMaxOrder, Integer order, Long coverId, String synErrorMsg, Boolean isLocked, java.util.Date lastUsedDate, Integer noteGroupSyncMaxOrder, Boolean actionConflict, java.util.Date lastAccessDate, Double sortOrder, java.util.Date recentlyAccessedLastSyncedTime, java.util.Date statusChangedTime) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.lastModifiedDate = lastModifiedDate;
        this.createdDate = createdDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.trashed = trashed;
        this.removed = removed;
        this.deletable = deletable;
        this.dirty = dirty;
        this.remoteId = remoteId;
        this.constructiveSyncStatus = constructiveSyncStatus;
        this.destructiveSyncStatus = destructiveSyncStatus;
        this.noteOffset = noteOffset;
        this.noteGroupMaxOrder = noteGroupMaxOrder;
        this.order = order;
        this.coverId = coverId;
        this.synErrorMsg = synErrorMsg;
        this.isLocked = isLocked;
        this.lastUsedDate = lastUsedDate;
        this.noteGroupSyncMaxOrder = noteGroupSyncMaxOrder;
        this.actionConflict = actionConflict;
        this.lastAccessDate = lastAccessDate;
        this.sortOrder = sortOrder;
        this.recentlyAccessedLastSyncedTime = recentlyAccessedLastSyncedTime;
        this.statusChangedTime = statusChangedTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Every active operation and lazy relation reads this session.
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getZNotebookDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public java.util.Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(java.util.Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(java.util.Date createdDate) {
        this.createdDate = createdDate;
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

    public Boolean getTrashed() {
        return trashed;
    }

    public void setTrashed(Boolean trashed) {
        this.trashed = trashed;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Boolean getDeletable() {
        // A null reads as the DELETABLE column's DEFAULT 1.
        return deletable == null || deletable;
    }

    public void setDeletable(Boolean deletable) {
        this.deletable = deletable;
    }

    public Boolean getDirty() {
        return dirty;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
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

    public Integer getNoteOffset() {
        return noteOffset;
    }

    public void setNoteOffset(Integer noteOffset) {
        this.noteOffset = noteOffset;
    }

    public Integer getNoteGroupMaxOrder() {
        return noteGroupMaxOrder;
    }

    public void setNoteGroupMaxOrder(Integer noteGroupMaxOrder) {
        this.noteGroupMaxOrder = noteGroupMaxOrder;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Long getCoverId() {
        return coverId;
    }

    public void setCoverId(Long coverId) {
        this.coverId = coverId;
    }

    /**
     * Reads and writes the synErrorMsg field; the accessor names differ from the field name.
     */
    public String getErrorMsg() {
        return synErrorMsg;
    }

    public void setErrorMsg(String synErrorMsg) {
        this.synErrorMsg = synErrorMsg;
    }

    /**
     * Returns FALSE for a null column, so callers never get null despite the boxed return type.
     */
    public Boolean isLocked() {
        return isLocked != null && isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public java.util.Date getLastUsedDate() {
        return lastUsedDate;
    }

    public void setLastUsedDate(java.util.Date lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    public Integer getNoteGroupSyncMaxOrder() {
        return noteGroupSyncMaxOrder;
    }

    public void setNoteGroupSyncMaxOrder(Integer noteGroupSyncMaxOrder) {
        this.noteGroupSyncMaxOrder = noteGroupSyncMaxOrder;
    }

    public Boolean getActionConflict() {
        return actionConflict;
    }

    public void setActionConflict(Boolean actionConflict) {
        this.actionConflict = actionConflict;
    }

    public java.util.Date getLastAccessDate() {
        return lastAccessDate;
    }

    public void setLastAccessDate(java.util.Date lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    public Double getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Double sortOrder) {
        this.sortOrder = sortOrder;
    }

    public java.util.Date getRecentlyAccessedLastSyncedTime() {
        return recentlyAccessedLastSyncedTime;
    }

    public void setRecentlyAccessedLastSyncedTime(java.util.Date recentlyAccessedLastSyncedTime) {
        this.recentlyAccessedLastSyncedTime = recentlyAccessedLastSyncedTime;
    }

    public java.util.Date getStatusChangedTime() {
        return statusChangedTime;
    }

    public void setStatusChangedTime(java.util.Date statusChangedTime) {
        this.statusChangedTime = statusChangedTime;
    }


    /** To-one relationship, resolved on first access. */
    public ZCover getZCover() {
        // Reads coverId once so that the comparison and the load use the same key.
        Long __key = this.coverId;
        // Reloads only when nothing has been resolved yet or coverId has changed since. For
        // example, a cover loaded for 7 followed by coverId set to 9 triggers a load of 9. With
        // coverId null, the resolved key stays null, so each call with a session repeats the
        // lookup.
        if (zCover__resolvedKey == null || !zCover__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // When detached, returns whatever was cached, which may belong to an earlier coverId.
            if (daoSession == null) {
                return zCover;
            }
            ZCoverDao targetDao = daoSession.getZCoverDao();
            // The query runs outside the lock, so a slow load does not hold the monitor.
            ZCover zCoverNew = targetDao.load(__key);
            // The object and its key are set together, so another thread never sees one without
            // the other.
            synchronized (this) {
                zCover = zCoverNew;
                zCover__resolvedKey = __key;
            }
        }
        return zCover;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setZCover(ZCover zCover) {
        synchronized (this) {
            this.zCover = zCover;
            // Marks the new cover as already resolved for its id, so the next getZCover returns it
            // without a query. A null cover clears coverId too.
            coverId = zCover == null ? null : zCover.getId();
            zCover__resolvedKey = coverId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ZNote> getNotes() {
        // Queries only while the cache is empty; the list then stays until resetNotes is called.
        if (notes == null) {
            final DaoSession daoSession = this.daoSession;
            // With no session or no row id there is nothing to query. A fresh empty list is
            // returned and not cached, so a later call after attaching still queries.
            if (daoSession == null || id == null) {
                return new ArrayList<ZNote>();
            }
            // Fetches this notebook's notes by its id through the note DAO.
            List<ZNote> notesNew = daoSession.getZNoteDao()._queryZNotebook_Notes(id);
            synchronized (this) {
                // Re-checks under the lock: if two threads query at once, the first stored list
                // wins and both callers return it.
                if (notes == null) {
                    notes = notesNew;
                }
            }
        }
        return notes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetNotes() {
        // Clearing the field is enough; the next getNotes sees null and queries again.
        notes = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ZNoteGroup> getNotegroups() {
        // Follows the same lazy pattern as getNotes, with its own cache cleared by
        // resetNotegroups.
        if (notegroups == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null || id == null) {
                return new ArrayList<ZNoteGroup>();
            }
            List<ZNoteGroup> notegroupsNew = daoSession.getZNoteGroupDao()._queryZNotebook_Notegroups(id);
            synchronized (this) {
                if (notegroups == null) {
                    notegroups = notegroupsNew;
                }
            }
        }
        return notegroups;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetNotegroups() {
        notegroups = null;
    }

    /** Notes of this notebook that are neither trashed nor removed, newest first. */
    public List<ZNote> getAllNotes() {
        if (allNotes == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null || id == null) {
                return new ArrayList<ZNote>();
            }
            // Filters on this notebook id with TRASHED and REMOVED both false, newest
            // LAST_MODIFIED_DATE first. Unlike getNotes, the query is built here, so changing the
            // filter means editing these conditions.
            List<ZNote> allNotesNew = daoSession.getZNoteDao().queryBuilder()
                    .where(ZNoteDao.Properties.NOTEBOOK_ID.eq(id), ZNoteDao.Properties.TRASHED.eq(false),
                            ZNoteDao.Properties.REMOVED.eq(false))
                    .orderDesc(ZNoteDao.Properties.LAST_MODIFIED_DATE).list();
            synchronized (this) {
                if (allNotes == null) {
                    allNotes = allNotesNew;
                }
            }
        }
        return allNotes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAllNotes() {
        allNotes = null;
    }

    /**
     * Follows the same null-as-false rule as isLocked.
     */
    public Boolean getLocked() {
        return isLocked != null && isLocked;
    }

    /**
     * Writes the same field as setIsLocked.
     */
    public void setLocked(Boolean locked) {
        this.isLocked = locked;
    }

    public boolean isShowLockIcon() {
        // True only when the display flag is set and the stored lock is TRUE; a null or false lock
        // hides the icon whatever showLockIcon says.
        return showLockIcon && Boolean.TRUE.equals(isLocked);
    }

    public void setShowLockIcon(boolean showLockIcon) {
        this.showLockIcon = showLockIcon;
    }

    /**
     * A null counts as not trashed; isRemoved below treats null the same way.
     */
    public boolean isTrashed() {
        return Boolean.TRUE.equals(trashed);
    }

    public boolean isRemoved() {
        return Boolean.TRUE.equals(removed);
    }

    public boolean isDeletable() {
        // A null counts as deletable, the same result getDeletable gives.
        return deletable == null || deletable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isInvalidateCache() {
        return invalidateCache;
    }

    public void setInvalidateCache(boolean invalidateCache) {
        this.invalidateCache = invalidateCache;
    }

    public int getInfoResourceId() {
        return infoResourceId;
    }

    public void setInfoResourceId(int infoResourceId) {
        this.infoResourceId = infoResourceId;
    }

    public int getDeleteResourceId() {
        return deleteResourceId;
    }

    public void setDeleteResourceId(int deleteResourceId) {
        this.deleteResourceId = deleteResourceId;
    }

    public int getLockResourceId() {
        return lockResourceId;
    }

    public void setLockResourceId(int lockResourceId) {
        this.lockResourceId = lockResourceId;
    }

    public int getOutSideLockResourceId() {
        return outSideLockResourceId;
    }

    public void setOutSideLockResourceId(int outSideLockResourceId) {
        this.outSideLockResourceId = outSideLockResourceId;
    }

    public int getTickResourceId() {
        return tickResourceId;
    }

    public void setTickResourceId(int tickResourceId) {
        this.tickResourceId = tickResourceId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao exists only after __setDaoSession with a non-null session; without it the entity
        // cannot reach the database.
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
        // Reloads this entity's columns from its row through the DAO, and needs an attached
        // session just as delete does.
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
        // Writes the current field values to this entity's row, and needs an attached session just
        // as delete and refresh do.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
