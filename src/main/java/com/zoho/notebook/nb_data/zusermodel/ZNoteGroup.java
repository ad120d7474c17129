/*
 * Holds one note group: its persisted columns, its links to a notebook, a previous notebook, a
 * parent group and its notes, and display state that is never stored. Relations load lazily
 * through the DaoSession given to __setDaoSession. Until then, or after Java deserialization nulls
 * the transient session fields, the to-one getters return null, uncached note lists come back as
 * new empty lists, and delete, update and refresh do nothing. Each to-one cache is tied to the id
 * it was loaded for, while each list cache lasts until its reset method runs. Some setters merge
 * rather than overwrite: lastModifiedDate only moves forward, and both sync-status setters
 * special-case one transition.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.text.TextUtils;
import android.view.View;

import com.zoho.notebook.activities.NoteGroupType;
import com.zoho.notebook.nb_data.utils.FilterModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZNoteGroup implements Serializable,Cloneable {

    private Long id;
    private String name;
    private Boolean trashed;
    private Boolean removed;
    private Boolean dirty;
    private Boolean collapsed;
    private Boolean collection;
    private java.util.Date lastModifiedDate;
    private java.util.Date createdDate;
    private String remoteId;
    private Integer constructiveSyncStatus;
    private Integer destructiveSyncStatus;
    private Integer copySyncStatus;
    private Integer moveSyncStatus;
    private Integer noteOffset;
    private Integer noteMaxOrder;
    private Integer order;
    private String snapshotGrid;
    private Long notebookId;
    private Long prevnotebookId;
    private String errorMsg;
    private Integer noteSyncMaxOrder;
    private String title;
    private String sortingColumn;
    private String snapshotListPortrait;
    private String snapshotListLandscape;
    /**
     * notegroupId is not a parameter of the full constructor, so it stays null until
     * setNotegroupId is called.
     */
    private Long notegroupId;
    private Boolean actionConflict;
    private java.util.Date lastAccessDate;
    private Integer notesCount;
    private Long parentId = 0L; // a top-level group: callers read it unboxed and walk up while it is above 0
    /**
     * The initializers on parentId, createdBy, parentStatus and isLocked apply only to the
     * no-argument and id-only constructors. The full constructor overwrites them with whatever it
     * is given, null included.
     */
    private Integer createdBy = 0;
    private Long previousNoteGroupId;
    private Integer parentStatus = 0;
    private Boolean isLocked = false;
    private Double sortOrder;
    private java.util.Date recentlyAccessedLastSyncedTime;
    private java.util.Date statusChangedTime;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ZNoteGroupDao myDao;

    private ZNotebook zNotebook;
    /**
     * Holds the id that the cached zNotebook was loaded for, and getZNotebook reloads whenever it
     * differs from notebookId. Being transient, it is null after deserialization, which also
     * forces a reload.
     */
    private transient Long zNotebook__resolvedKey;

    private ZNotebook prevnotebook;
    private transient Long prevnotebook__resolvedKey;

    /**
     * None of the fields from here on is a constructor parameter, so each keeps its initializer or
     * Java default (false, 0 or null) until it is set. They hold display state and cached
     * relations.
     */
    private boolean showMoreOption;
    private boolean showGroupIndicator;
    private boolean selected;
    /**
     * Being transient, the view is skipped when the group is serialized and is null afterwards.
     */
    private transient View moreOptionView;
    private boolean isOnboarding = false;
    private boolean shouldInvalidateCache;
    /**
     * These caches are filled on the first call to getNotes, getTrashedNotes and getAllNotes. A
     * null value means not loaded yet, and each list is cleared by its own reset method.
     */
    private List<ZNote> notes;
    private List<ZNote> trashedNotes;
    private int lockResourceId;
    private int favResourceId;
    private List<ZNote> allNotes;
    private ZNoteGroup parentGroup;
    private transient Long parentGroup__resolvedKey;
    private FilterModel filterModel;
    private boolean refreshFilterSnap;
    private String filterViewSnapPath;
    private String viewSnapPath;
    private int layout = 0;
    private boolean showDummyGroupSnap;
    /**
     * An untyped slot for whatever a caller stores. Nothing in this class reads it.
     */
    private Object supportCache = null;
    private int currentViewType;
    /** Screen the group is shown on (ZNote.ViewedFrom codes; 4 = trash), not a table column. */
    private int viewedFrom;
    public ZNoteGroup() {
    }

    public ZNoteGroup(Long id) {
        this.id = id;
    }

    /**
     * Assigns fields directly and bypasses the merging setters, so a stored lastModifiedDate or
     * sync status is taken exactly as given.
     */
    public ZNoteGroup(Long id, String name, Boolean trashed, Boolean removed, Boolean dirty, Boolean collapsed, Boolean collection, java.util.Date lastModifiedDate, java.util.Date createdDate, String remoteId, Integer constructiveSyncStatus, Integer destructiveSyncStatus, Integer copySyncStatus, Integer moveSyncStatus, Integer noteOffset, Integer noteMaxOrder, Integer order, String snapshotGrid, Long notebookId, Long prevnotebookId, String errorMsg, Integer noteSyncMaxOrder, String title, String sortingColumn, String snapshotListPortrait, String snapshotListLandscape, Boolean actionConflict, java.util.Date lastAccessDate, Integer notesCount, Long parentId, Integer createdBy, Long previousNoteGroupId, Integer parentStatus, Boolean isLocked, Double sortOrder, java.util.Date recentlyAccessedLastSyncedTime, java.util.Date statusChangedTime) {
        this.id = id;
        this.name = name;
        this.trashed = trashed;
        this.removed = removed;
        this.dirty = dirty;
        this.collapsed = collapsed;
        this.collection = collection;
        this.lastModifiedDate = lastModifiedDate;
        this.createdDate = createdDate;
        this.remoteId = remoteId;
        this.constructiveSyncStatus = constructiveSyncStatus;
        this.destructiveSyncStatus = destructiveSyncStatus;
        this.copySyncStatus = copySyncStatus;
        this.moveSyncStatus = moveSyncStatus;
        this.noteOffset = noteOffset;
        this.noteMaxOrder = noteMaxOrder;
        this.order = order;
        this.snapshotGrid = snapshotGrid;
        this.notebookId = notebookId;
        this.prevnotebookId = prevnotebookId;
        this.errorMsg = errorMsg;
        this.noteSyncMaxOrder = noteSyncMaxOrder;
        this.title = title;
        this.sortingColumn = sortingColumn;
        this.snapshotListPortrait = snapshotListPortrait;
        this.snapshotListLandscape = snapshotListLandscape;
        this.actionConflict = actionConflict;
        this.lastAccessDate = lastAccessDate;
        this.notesCount = notesCount;
        this.parentId = parentId;
        this.createdBy = createdBy;
        this.previousNoteGroupId = previousNoteGroupId;
        this.parentStatus = parentStatus;
        this.isLocked = isLocked;
        this.sortOrder = sortOrder;
        this.recentlyAccessedLastSyncedTime = recentlyAccessedLastSyncedTime;
        this.statusChangedTime = statusChangedTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The group's DAO is resolved from the session, and a null session detaches the entity by
        // clearing both fields.
        myDao = daoSession != null ? daoSession.getZNoteGroupDao() : null;
    }


    public String getSortingColumn() {
        return sortingColumn;
    }

    public void setSortingColumn(String sortingColumn) {
        this.sortingColumn = sortingColumn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Null or empty becomes an empty string, and anything else is trimmed: "  Work " gives
        // "Work" and "   " gives "". So once this setter has run, the title is never null.
        this.title = (TextUtils.isEmpty(title)) ? "" : title.trim();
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

    public Boolean getTrashed() {
        // Null reads as false here, as it does in getRemoved and getCollapsed. getDirty and
        // getCollection return the raw value, which may be null, while the is-methods return a
        // primitive that treats null as false.
        return trashed == null ? false : trashed;
    }

    public void setTrashed(Boolean trashed) {
        this.trashed = trashed;
    }

    public Boolean getRemoved() {
        return removed == null ? false : removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Boolean getDirty() {
        return dirty;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public Boolean getCollapsed() {
        return collapsed == null ? false : collapsed;
    }

    public void setCollapsed(Boolean collapsed) {
        this.collapsed = collapsed;
    }

    public Boolean getCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }

    public java.util.Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(java.util.Date lastModifiedDate) {
        // The first value is taken as is, even null, and after that only a strictly later date
        // replaces it. For example, with 1000 ms stored, passing 900 keeps 1000, passing 1200
        // stores 1200, and passing null keeps 1000.
        if(this.lastModifiedDate == null){
            this.lastModifiedDate = lastModifiedDate;
        } else {
            if(lastModifiedDate != null && lastModifiedDate.getTime() > this.lastModifiedDate.getTime()){
                this.lastModifiedDate = lastModifiedDate;
            }
        }
    }

    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(java.util.Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    /** SYNCED_GROUP once the group has a remote id, else LOCAL_GROUP. Not a table column. */
    public NoteGroupType getType() {
        // An empty remoteId counts the same as a missing one.
        return TextUtils.isEmpty(remoteId) ? NoteGroupType.LOCAL_GROUP : NoteGroupType.SYNCED_GROUP;
    }

    public Integer getConstructiveSyncStatus() {
        return constructiveSyncStatus;
    }

    public void setConstructiveSyncStatus(Integer constructiveSyncStatus) {
        // status 2 is kept when 4 is set over it
        if (this.constructiveSyncStatus != null &&
                this.constructiveSyncStatus.intValue() == 2 &&
                constructiveSyncStatus.intValue() == 4) {
            this.constructiveSyncStatus = 2;
            return;
        }
        // Every other combination overwrites: with 2 stored, passing 3 stores 3, and with 4
        // stored, passing 2 stores 2.
        this.constructiveSyncStatus = constructiveSyncStatus;
    }

    public Integer getDestructiveSyncStatus() {
        return destructiveSyncStatus;
    }

    public void setDestructiveSyncStatus(Integer destructiveSyncStatus) {
        // status 8 set over 6 becomes 19
        if (this.destructiveSyncStatus != null &&
                this.destructiveSyncStatus.intValue() == 6 &&
                destructiveSyncStatus.intValue() == 8) {
            this.destructiveSyncStatus = 19;
            return;
        }
        // Apart from that one transition, the value is stored as given. A stored 19 is not 6, so
        // the next set overwrites it normally.
        this.destructiveSyncStatus = destructiveSyncStatus;
    }

    public Integer getCopySyncStatus() {
        return copySyncStatus;
    }

    public void setCopySyncStatus(Integer copySyncStatus) {
        this.copySyncStatus = copySyncStatus;
    }

    public Integer getMoveSyncStatus() {
        return moveSyncStatus;
    }

    public void setMoveSyncStatus(Integer moveSyncStatus) {
        this.moveSyncStatus = moveSyncStatus;
    }

    public Integer getNoteOffset() {
        return noteOffset;
    }

    public void setNoteOffset(Integer noteOffset) {
        this.noteOffset = noteOffset;
    }

    public Integer getNoteMaxOrder() {
        // Null reads as 0, as it does in getNoteSyncMaxOrder, so callers can unbox the result
        // without checking.
        return noteMaxOrder == null ? 0 : noteMaxOrder;
    }

    public void setNoteMaxOrder(Integer noteMaxOrder) {
        this.noteMaxOrder = noteMaxOrder;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getSnapshotGrid() {
        return snapshotGrid;
    }

    public void setSnapshotGrid(String snapshotGrid) {
        this.snapshotGrid = snapshotGrid;
    }

    public Long getNotebookId() {
        return notebookId;
    }

    public void setNotebookId(Long notebookId) {
        this.notebookId = notebookId;
    }

    public Long getPrevnotebookId() {
        return prevnotebookId;
    }

    public void setPrevnotebookId(Long prevnotebookId) {
        this.prevnotebookId = prevnotebookId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Integer getNoteSyncMaxOrder() {
        return noteSyncMaxOrder == null ? 0 : noteSyncMaxOrder;
    }

    public void setNoteSyncMaxOrder(Integer noteSyncMaxOrder) {
        this.noteSyncMaxOrder = noteSyncMaxOrder;
    }

    /** To-one relationship, resolved on first access. */
    public ZNotebook getZNotebook() {
        // The key is re-read on each call, so a changed notebookId invalidates the cache: with 5
        // resolved and notebookId now 7, notebook 7 is loaded. A null resolved key counts as
        // unresolved.
        Long __key = this.notebookId;
        if (zNotebook__resolvedKey == null || !zNotebook__resolvedKey.equals(__key)) {
            // When detached there is no session to load from, so null is returned and nothing is
            // cached, and the next call made after attaching performs the load.
            if (myDao == null)
                return null;
            if (daoSession == null) {
                return null;
            }
            // The load runs outside the lock, so concurrent callers may each query. The lock only
            // ensures that the object and its key change together.
            ZNotebook zNotebookNew = daoSession.getZNotebookDao().load(__key);
            synchronized (this) {
                zNotebook = zNotebookNew;
            	zNotebook__resolvedKey = __key;
            }
        }
        return zNotebook;
    }

    public void setZNotebook(ZNotebook zNotebook) {
        synchronized (this) {
            this.zNotebook = zNotebook;
            // Keeps notebookId and the resolved key in step with the object, so the next
            // getZNotebook returns it without a query. Passing null clears the id as well.
            notebookId = zNotebook == null ? null : zNotebook.getId();
            zNotebook__resolvedKey = notebookId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ZNotebook getPrevnotebook() {
        // Uses the same caching rule as getZNotebook, keyed on prevnotebookId.
        Long __key = this.prevnotebookId;
        if (prevnotebook__resolvedKey == null || !prevnotebook__resolvedKey.equals(__key)) {
            if (myDao == null)
                return null;
            if (daoSession == null) {
                return null;
            }
            ZNotebook prevnotebookNew = daoSession.getZNotebookDao().load(__key);
            synchronized (this) {
                prevnotebook = prevnotebookNew;
            	prevnotebook__resolvedKey = __key;
            }
        }
        return prevnotebook;
    }

    public void setPrevnotebook(ZNotebook prevnotebook) {
        synchronized (this) {
            this.prevnotebook = prevnotebook;
            prevnotebookId = prevnotebook == null ? null : prevnotebook.getId();
            prevnotebook__resolvedKey = prevnotebookId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ZNote> getNotes() {
        // Null means not loaded yet. An empty list returned by the query is still cached and is
        // not reloaded.
        if (notes == null) {
            // The detached fallback is a new list that is not cached, so a call made after
            // attaching still queries.
            if (myDao == null)
                return new ArrayList<>();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            // The query result is kept only if no other thread cached a list first. The cached
            // list itself is returned, so a caller that changes it changes what later calls see.
            List<ZNote> notesNew = daoSession.getZNoteDao()._queryZNoteGroup_Notes(id);
            synchronized (this) {
                if(notes == null) {
                    notes = notesNew;
                }
            }
        }
        return notes;
    }

    public void setNotes(List<ZNote> notes) {
        this.notes = notes;
    }

    /** To-many relationship, resolved on first access; returns a copy of the cached list. */
    public List<ZNote> getTrashedNotes() {
        // This checks only daoSession, not myDao; __setDaoSession sets both together.
        if (trashedNotes == null) {
            if (daoSession == null) {
                return new ArrayList<>();
            }
            List<ZNote> trashedNotesNew = daoSession.getZNoteDao()._queryZNoteGroup_Notes_Trashed(id);
            synchronized (this) {
                if(trashedNotes == null) {
                    trashedNotes = trashedNotesNew;
                }
            }
        }
        // Returning a copy lets callers sort or edit the result without disturbing the cache,
        // which resetTrashedNotes clears.
        List<ZNote> sortedTrashedNotes = new ArrayList<>();
        sortedTrashedNotes.addAll(trashedNotes);
        return sortedTrashedNotes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetNotes() {
        // Only notes is cleared; trashedNotes and allNotes have their own reset methods.
        notes = null;
    }

    /** Deletes this entity through its DAO; does nothing when detached. */
    public void delete() {
        if (myDao == null) {
            return;
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO; does nothing when detached. */
    public void update() {
        if (myDao == null) {
            return;
        }
        myDao.update(this);
    }

    /** Refreshes this entity through its DAO; does nothing when detached. */
    public void refresh() {
        if (myDao == null) {
            return;
        }
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
    }

    public boolean isShowMoreOption() {
        return showMoreOption;
    }

    public void setShowMoreOption(boolean showMoreOption) {
        this.showMoreOption = showMoreOption;
    }

    public boolean isShowGroupIndicator() {
        return showGroupIndicator;
    }

    public void setShowGroupIndicator(boolean showGroupIndicator) {
        this.showGroupIndicator = showGroupIndicator;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public View getMoreOptionView() {
        return moreOptionView;
    }

    public void setMoreOptionView(View moreOptionView) {
        this.moreOptionView = moreOptionView;
    }

    public boolean isOnboarding() {
        return isOnboarding;
    }

    public void setIsOnboarding(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    public int getViewedFrom() {
        return viewedFrom;
    }

    public void setViewedFrom(int viewedFrom) {
        this.viewedFrom = viewedFrom;
    }

    public boolean isShouldInvalidateCache() {
        return shouldInvalidateCache;
    }

    public void setShouldInvalidateCache(boolean shouldInvalidateCache) {
        this.shouldInvalidateCache = shouldInvalidateCache;
    }

    public int getLockResourceId() {
        return lockResourceId;
    }

    public void setLockResourceId(int lockResourceId) {
        this.lockResourceId = lockResourceId;
    }

    /**
     * Can return null if the full constructor was given null, despite the false initializer.
     */
    public Boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Boolean locked) {
        isLocked = locked;
    }

    public Long getNotegroupId() {
        return notegroupId;
    }

    public void setNotegroupId(Long notegroupId) {
        this.notegroupId = notegroupId;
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

    public Integer getNotesCount() {
        return notesCount;
    }

    public void setNotesCount(Integer notesCount) {
        this.notesCount = notesCount;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Despite the Prevnotegroup naming, this getter and its setter read and write
     * previousNoteGroupId.
     */
    public Long getPrevnotegroupId() {
        return previousNoteGroupId;
    }

    public void setPrevnotegroupId(Long previousNoteGroupId) {
        this.previousNoteGroupId = previousNoteGroupId;
    }

    public Integer getParentStatus() {
        return parentStatus;
    }

    public void setParentStatus(Integer parentStatus) {
        this.parentStatus = parentStatus;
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

    public boolean isParentIsGroup() {
        // Null, 0 and negative ids all mean the group has no parent group.
        return parentId != null && parentId > 0;
    }

    /** To-one relationship to the parent group, resolved on first access. */
    public ZNoteGroup getParentGroup() {
        Long __key = this.parentId;
        // This is checked before the cache, so a top-level group returns null without touching the
        // session. For example, parentId 0 gives null, while parentId 12 loads group 12 and caches
        // it under key 12.
        if (!isParentIsGroup()) {
            return null;
        }
        if (parentGroup__resolvedKey == null || !parentGroup__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                return null;
            }
            ZNoteGroup parentGroupNew = daoSession.getZNoteGroupDao().load(__key);
            synchronized (this) {
                parentGroup = parentGroupNew;
                parentGroup__resolvedKey = __key;
            }
        }
        return parentGroup;
    }

    public boolean isCollection() {
        // Boolean.TRUE.equals treats null as false, so these methods return a primitive and never
        // fail on an unset field.
        return Boolean.TRUE.equals(collection);
    }

    public boolean isTrashed() {
        return Boolean.TRUE.equals(trashed);
    }

    public boolean isRemoved() {
        return Boolean.TRUE.equals(removed);
    }

    public boolean isDirty() {
        return Boolean.TRUE.equals(dirty);
    }

    /** All notes of the group, trashed ones included, resolved on first access. */
    public List<ZNote> getAllNotes() {
        // Uses the same lazy, first-result-wins caching as getNotes. The cached list itself is
        // returned, not a copy, and resetAllNotes clears it.
        if (allNotes == null) {
            if (daoSession == null) {
                return new ArrayList<>();
            }
            List<ZNote> allNotesNew = daoSession.getZNoteDao()._queryZNoteGroup_All_Notes(id);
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

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTrashedNotes() {
        trashedNotes = null;
    }

    public int getFavResourceId() {
        return favResourceId;
    }

    public void setFavResourceId(int favResourceId) {
        this.favResourceId = favResourceId;
    }

    public FilterModel getFilterModel() {
        return filterModel;
    }

    public void setFilterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public boolean isRefreshFilterSnap() {
        return refreshFilterSnap;
    }

    public void setRefreshFilterSnap(boolean refreshFilterSnap) {
        this.refreshFilterSnap = refreshFilterSnap;
    }

    public String getFilterViewSnapPath() {
        return filterViewSnapPath;
    }

    public void setFilterViewSnapPath(String filterViewSnapPath) {
        this.filterViewSnapPath = filterViewSnapPath;
    }

    public String getViewSnapPath() {
        return viewSnapPath;
    }

    public void setViewSnapPath(String viewSnapPath) {
        this.viewSnapPath = viewSnapPath;
    }

    public void resetViewSnapPath() {
        // Clears the plain and the filtered snapshot paths together.
        this.viewSnapPath = null;
        this.filterViewSnapPath = null;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public boolean isShowDummyGroupSnap() {
        return showDummyGroupSnap;
    }

    public void setShowDummyGroupSnap(boolean showDummyGroupSnap) {
        this.showDummyGroupSnap = showDummyGroupSnap;
    }

    public Object getSupportCache() {
        return supportCache;
    }

    public void setSupportCache(Object supportCache) {
        this.supportCache = supportCache;
    }

    public int getCurrentViewType() {
        return currentViewType;
    }

    public void setCurrentViewType(int currentViewType) {
        this.currentViewType = currentViewType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly. The clone shares the note lists, Dates, related
        // objects, session and view with the original, so changing any of those through either
        // copy shows in both.
        return super.clone();
    }

    /**
     * The portrait and landscape list snapshots are kept separately from snapshotGrid. Each is a
     * string set by the full constructor or by its setter.
     */
    public String getSnapshotListPortrait() {
        return snapshotListPortrait;
    }

    public void setSnapshotListPortrait(String snapshotListPortrait) {
        this.snapshotListPortrait = snapshotListPortrait;
    }

    public String getSnapshotListLandscape() {
        return snapshotListLandscape;
    }

    public void setSnapshotListLandscape(String snapshotListLandscape) {
        this.snapshotListLandscape = snapshotListLandscape;
    }

}
