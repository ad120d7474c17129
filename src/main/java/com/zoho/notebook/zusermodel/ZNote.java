/*
 * Holds one note's stored columns plus in-memory view state, and gives lazy access to the note's
 * notebook, note group, previous notebook and group, type template, resources and reminders
 * through a DaoSession attached by __setDaoSession. Until a session is attached, the relation
 * getters return null or an empty list, and delete, update and refresh do nothing. Many getters
 * turn null into a default, so callers of those getters see false, 19, 1, 0, -1 or "0.0" instead
 * of null for trash, sync, version, type, color, order and coordinate values. The checklist
 * structure lives in a JSON file whose path is kept in structurePath, and getStructureJSON moves
 * legacy inline structure text into that file. The two sync setters merge a new state with the
 * pending one instead of simply overwriting it.
 */
package com.zoho.notebook.zusermodel;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.models.Check;
import com.zoho.notebook.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Relation caches are assigned inside synchronized(this), but the DAO loads run outside the lock,
 * so two threads can both query and the last assignment wins.
 */
public class ZNote {

    /**
     * Row key: getResources, getCurrentResources and getAllResources return an empty list while it
     * is null, and getReminders queries with it as is.
     */
    private Long id;
    private String name;
    private String title;
    private Integer type;
    /**
     * Setting this only moves it forward in time; the setter ignores older or null dates once a
     * value is present.
     */
    private Date lastModifiedDate;
    private Date createdDate;
    private Date lastViewedDate;
    private Integer color;
    private String shortContent;
    private String shortStructure;
    private String latitude;
    private String longitude;
    private String city;
    private String snapshotGrid;
    private String snapshotListPortrait;
    private String snapshotListLandscape;

    private String snapshotSourceForGrid;
    private String snapshotSourceForListPortrait;
    private String snapshotSourceForListLandscape;

    private Boolean trashed;
    private Boolean removed;
    private Boolean conflicted;
    /**
     * getDirty reads null as true, so a note whose flag was never set counts as changed.
     */
    private Boolean dirty;
    private Boolean hasWebContent;
    private Boolean isEncrypted;
    private String content;
    /**
     * Legacy inline checklist text; getStructureJSON copies it into the structure file and then
     * blanks it.
     */
    private String structure;
    private String remoteId;
    private String version;
    private String password;
    private Integer order;
    /**
     * Both getters read null as 19, and both setters fold certain pending states together instead
     * of overwriting them.
     */
    private Integer constructiveSyncStatus;
    private Integer destructiveSyncStatus;
    private Integer copySyncStatus;
    private Integer moveSyncStatus;
    /**
     * Raw status; getNoteStatus replaces it with 8002 for guest accounts, and isDownloaded
     * compares the result with 8002.
     */
    private Integer status;
    private Long notebookId;
    private Long notegroupId;
    private Long prevnotebookId;
    private Long prevnotegroupId;
    private String errorMsg;
    private String checkChunk;
    private Boolean isLocked;
    private Long noteTypeTemplateId;
    private Long znmlVersion;
    private Long typeVersion;
    private String smartContentPath;
    private Boolean isSmartContentAvailable;
    /**
     * Location of the structure JSON file. While it is empty, getStructureJSON returns "" and
     * setStructureJSON builds a new path under the storage path.
     */
    private String structurePath;
    private String sortingColumn;
    private Boolean isReminderAvailable;

    /**
     * Cached related objects; each one pairs with its id field and a __resolvedKey field, and the
     * matching setter updates all three together.
     */
    private ZNotebook zNotebook;

    private ZNoteGroup zNoteGroup;

    private ZNotebook prevnotebook;

    private ZNoteGroup prevnotegroup;

    private ZNoteTypeTemplate zNoteTypeTemplate;

    private List<ZResource> resources;

    private List<ZReminder> reminders;

    /**
     * None of these view-state fields is a parameter of the full constructor, so a note built that
     * way starts with Java defaults: 0, false or null.
     */
    private int lockResourceId;
    private boolean isSelected = false;
    private Boolean snapUpdateVerified;
    private boolean isOnboarding = false;
    private int viewedFrom;
    private boolean shouldInvalidateCache = false;
    private int imageCount;
    private boolean shouldGenerateSnapshot;
    private Boolean isNoteBookLockVerified;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ZNoteDao myDao;

    /**
     * Holds the notebookId that the cached zNotebook was loaded for; getZNotebook loads again when
     * this no longer equals notebookId.
     */
    private transient Long zNotebook__resolvedKey;


    /**
     * Same role for zNoteGroup and notegroupId, though getZNoteGroup also needs the cache to be
     * empty before it loads again.
     */
    private transient Long zNoteGroup__resolvedKey;


    private transient Long prevnotebook__resolvedKey;


    private transient Long prevnotegroup__resolvedKey;

    private transient Long zNoteTypeTemplate__resolvedKey;

    /**
     * Plain int constants; because they are compile-time constants they can be read as
     * ZNote.ViewedFrom.VIEW_NOTE without an outer instance.
     */
    public class ViewedFrom {
        public static final int VIEW_NOTEBOOK = 1;
        public static final int VIEW_NOTE = 2;
        public static final int VIEW_NOTEGROUP = 3;
        public static final int VIEW_TRASH = 4;

    }

    /**
     * Leaves every field unset, so the defaulting getters apply: dirty reads true and both sync
     * states read 19.
     */
    public ZNote() {
    }

    public ZNote(Long id) {
        this.id = id;
    }

    /**
     * Assigns each stored column directly, bypassing the setters' rules, so the title is not
     * trimmed, lastModifiedDate may move backwards and sync states are not merged.
     */
    public ZNote(Long id, String name, String title, Integer type, Date lastModifiedDate, Date createdDate,
                 Date lastViewedDate, Integer color, String shortContent, String shortStructure, String latitude,
                 String longitude, String city, String snapshotGrid, String snapshotListPortrait,
                 String snapshotListLandscape, String snapshotSourceForGrid,
                 String snapshotSourceForListPortrait, String snapshotSourceForListLandscape, Boolean trashed,
                 Boolean removed, Boolean conflicted, Boolean dirty, Boolean hasWebContent, Boolean isEncrypted, String content,
                 String structure, String remoteId, String version, String password, Integer order, Integer constructiveSyncStatus,
                 Integer destructiveSyncStatus, Integer copySyncStatus, Integer moveSyncStatus, Integer status, Long notebookId,
                 Long notegroupId, Long prevnotebookId, Long prevnotegroupId, String errorMsg,
                 String checkChunk, Boolean isLocked, Long noteTypeTemplateId, Long znmlVersion, Long typeVersion,String smartContentPath,Boolean isSmartContentAvailable,String structurePath, String sortingColumn, Boolean isReminderAvailable) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.type = type;
        this.lastModifiedDate = lastModifiedDate;
        this.createdDate = createdDate;
        this.lastViewedDate = lastViewedDate;
        this.color = color;
        this.shortContent = shortContent;
        this.shortStructure = shortStructure;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.snapshotGrid = snapshotGrid;
        this.snapshotListPortrait = snapshotListPortrait;
        this.snapshotListLandscape = snapshotListLandscape;
        this.snapshotSourceForGrid = snapshotSourceForGrid;
        this.snapshotSourceForListPortrait = snapshotSourceForListPortrait;
        this.snapshotSourceForListLandscape = snapshotSourceForListLandscape;
        this.trashed = trashed;
        this.removed = removed;
        this.conflicted = conflicted;
        this.dirty = dirty;
        this.hasWebContent = hasWebContent;
        this.isEncrypted = isEncrypted;
        this.content = content;
        this.structure = structure;
        this.remoteId = remoteId;
        this.version = version;
        this.password = password;
        this.order = order;
        this.constructiveSyncStatus = constructiveSyncStatus;
        this.destructiveSyncStatus = destructiveSyncStatus;
        this.copySyncStatus = copySyncStatus;
        this.moveSyncStatus = moveSyncStatus;
        this.status = status;
        this.notebookId = notebookId;
        this.notegroupId = notegroupId;
        this.prevnotebookId = prevnotebookId;
        this.prevnotegroupId = prevnotegroupId;
        this.errorMsg = errorMsg;
        this.checkChunk = checkChunk;
        this.isLocked = isLocked;
        this.noteTypeTemplateId = noteTypeTemplateId;
        this.znmlVersion = znmlVersion;
        this.typeVersion = typeVersion;
        this.smartContentPath = smartContentPath;
        this.isSmartContentAvailable = isSmartContentAvailable;
        this.structurePath = structurePath;
        this.sortingColumn = sortingColumn;
        this.isReminderAvailable = isReminderAvailable;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Session and DAO are set together; passing null clears both, which puts the relation
        // getters and delete, update and refresh back into their detached behaviour.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getZNoteDao() : null;
    }

    public Boolean getReminderAvailable() {
        // A null flag is reported as false.
        return isReminderAvailable == null ? false : isReminderAvailable;
    }

    public void setReminderAvailable(Boolean reminderAvailable) {
        isReminderAvailable = reminderAvailable;
    }

    public String getSortingColumn() {
        return sortingColumn;
    }

    public void setSortingColumn(String sortingColumn) {
        this.sortingColumn = sortingColumn;
    }

    public String getStructurePath() {
        return structurePath;
    }

    public void setStructurePath(String structurePath) {
        this.structurePath = structurePath;
    }

    public Boolean getSmartContentAvailable() {
        // A null flag is reported as false.
        return isSmartContentAvailable == null ? false : isSmartContentAvailable;
    }

    public void setSmartContentAvailable(Boolean smartContentAvailable) {
        this.isSmartContentAvailable = smartContentAvailable;
    }

    public String getSmartContentPath() {
        return smartContentPath;
    }

    public void setSmartContentPath(String smartContentPath) {
        this.smartContentPath = smartContentPath;
    }

    public Long getZnmlVersion() {
        // Null and 0 both read as 1; for example a stored 0 reads as 1, while 3 reads as 3.
        return znmlVersion == null || znmlVersion == 0 ? 1 : znmlVersion;
    }

    public void setZnmlVersion(Long znmlVersion) {
        this.znmlVersion = znmlVersion;
    }

    public Long getTypeVersion() {
        // Same rule as getZnmlVersion: null or 0 reads as 1.
        return typeVersion == null || typeVersion == 0 ? 1 : typeVersion;
    }

    public void setTypeVersion(Long typeVersion) {
        this.typeVersion = typeVersion;
    }

    public Boolean getLocked() {
        // Returns the raw value, which can be null; isLocked() maps null to false.
        return isLocked;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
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
        // Null or empty input is stored as "" rather than null; any other title is trimmed, so "
        // Shopping " becomes "Shopping".
        if(TextUtils.isEmpty(title)){
            this.title = "";
            return;
        }
        this.title = title.trim();
    }

    public Integer getType() {
        // An unset type reads as 0.
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getLastModifiedDate() {
        // When unset, each call returns a new Date of the current time without storing it, so two
        // reads of the same note can differ.
        return lastModifiedDate == null ? new Date() : lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        // The first non-null value is always taken; after that a date replaces the stored one only
        // if it is strictly later. For example, with 10:00 stored, 09:00 is ignored and 11:00 is
        // kept, and null never clears the field.
        if (this.lastModifiedDate == null) {
            this.lastModifiedDate = lastModifiedDate;
        } else {
            if (lastModifiedDate != null && lastModifiedDate.getTime() > this.lastModifiedDate.getTime()) {
                this.lastModifiedDate = lastModifiedDate;
            }
        }
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getLastViewedDate() {
        return lastViewedDate;
    }

    public void setLastViewedDate(Date lastViewedDate) {
        this.lastViewedDate = lastViewedDate;
    }

    public Integer getColor() {
        // An unset color reads as -1.
        return color == null ? -1 : color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public String getShortStructure() {
        return shortStructure;
    }

    public void setShortStructure(String shortStructure) {
        this.shortStructure = shortStructure;
    }

    public String getLatitude() {
        // Null or empty text reads as "0.0", so callers always get a non-empty coordinate string.
        return TextUtils.isEmpty(latitude) ? "0.0" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        // Same default as getLatitude: null or empty reads as "0.0".
        return TextUtils.isEmpty(longitude) ? "0.0" : longitude;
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

    public String getSnapshotGrid() {
        return snapshotGrid;
    }

    public void setSnapshotGrid(String snapshotGrid) {
        this.snapshotGrid = snapshotGrid;
    }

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

    public String getSnapshotSourceForGrid() {
        return snapshotSourceForGrid;
    }

    public void setSnapshotSourceForGrid(String snapshotSourceForGrid) {
        this.snapshotSourceForGrid = snapshotSourceForGrid;
    }

    public String getSnapshotSourceForListPortrait() {
        return snapshotSourceForListPortrait;
    }

    public void setSnapshotSourceForListPortrait(String snapshotSourceForListPortrait) {
        this.snapshotSourceForListPortrait = snapshotSourceForListPortrait;
    }

    public String getSnapshotSourceForListLandscape() {
        return snapshotSourceForListLandscape;
    }

    public void setSnapshotSourceForListLandscape(String snapshotSourceForListLandscape) {
        this.snapshotSourceForListLandscape = snapshotSourceForListLandscape;
    }

    public Boolean getTrashed() {
        // Null is reported as false here, and likewise in getRemoved, getConflicted and
        // getHasWebContent below.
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

    public Boolean getConflicted() {
        return conflicted == null ? false : conflicted;
    }

    public void setConflicted(Boolean conflicted) {
        this.conflicted = conflicted;
    }

    public Boolean getDirty() {
        // Unlike the other flags, null reads as true here, so an unset note is treated as dirty.
        return dirty == null ? true : dirty;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public Boolean getHasWebContent() {
        return hasWebContent == null ? false : hasWebContent;
    }

    public void setHasWebContent(Boolean hasWebContent) {
        this.hasWebContent = hasWebContent;
    }

    public Boolean getIsEncrypted() {
        // A null flag is reported as false.
        return isEncrypted == null?false:isEncrypted;
    }

    public void setIsEncrypted(Boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) { this.content = content; }

    /**
     * Returns only the inline field, which is blank once getStructureJSON has moved its text into
     * the file.
     */
    @Deprecated
    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getStructureJSON() {
        // With no file path this returns "" at once, even when the inline structure field still
        // holds text.
        if (TextUtils.isEmpty(getStructurePath())) return "";
        String file = new StorageUtils(NoteBookApplication.getInstance().getApplicationContext()
                ).readJSONFile(getStructurePath());
        // If the file yields nothing but the inline field has text, that text is written to the
        // existing path and used as the result, and the inline field is blanked. Nothing here
        // saves the row, so the blank field is stored only when the note is later updated.
        if (TextUtils.isEmpty(file) && !TextUtils.isEmpty(structure)) {
            file = structure;
            setStructureJSON(file);
            setStructure("");
        }
        return file;
    }

    public void setStructureJSON(String json) {
        StorageUtils storageUtils = new StorageUtils(NoteBookApplication.getInstance().getApplicationContext());
        String filePath = getStructurePath();
        // With no path set, it builds one under the storage path: for a note named abc the file
        // becomes <storage path>/abc/structure.json, after its directory is made.
        if (TextUtils.isEmpty(filePath)) {
            String path = storageUtils.getStoragePath() + File.separator;
            StorageUtils.makeFileDir(path, getName());
            path += getName() + File.separator;
            filePath = path + "structure.json";
        }
        // The path is recorded only after the write, so later getStructureJSON calls read from
        // this file.
        storageUtils.writeTextFile(json, filePath);
        setStructurePath(filePath);
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getOrder() {
        // An unset order reads as 0.
        return order == null ? 0 : order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Long getNoteTypeTemplateId() {
        return noteTypeTemplateId;
    }

    public void setNoteTypeTemplateId(Long noteTypeTemplateId) {
        this.noteTypeTemplateId = noteTypeTemplateId;
    }

    /**
     * Builds checklist items from the structure file. Each call reads the file twice through
     * getStructureJSON, and either read may run its inline-to-file move.
     */
    public List<Check> getChecks() {
        List<Check> checks = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(getStructureJSON())) {
                // Splits on any '|' that has no backslash directly before it, so an escaped pipe
                // stays inside the item text.
                String regex = "(?<!\\\\)" + Pattern.quote("|");
                String[] arr = getStructureJSON().split(regex);
                // The parts alternate text and flag, so the step is 2. For "Milk|1|Eggs|0" the
                // items are Milk checked and Eggs unchecked. A trailing text part with no flag
                // still becomes an item, and its checked state is left as the Check default.
                for (int i = 0; i < arr.length; i = i + 2) {
                    Check check = new Check();
                    // Each run of two backslashes followed by '|' in the text is turned into a
                    // bare '|'.
                    check.setText(arr[i].replaceAll("\\\\\\\\\\|", "\\|"));
                    if (i + 1 < arr.length) {
                        // Any non-zero integer marks the item checked; a flag that is not an
                        // integer throws NumberFormatException.
                        check.setChecked(Integer.parseInt(arr[i + 1]) != 0);
                    }
                    checks.add(check);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checks;
    }

    public List<Check> getShortChecks() {
        List<Check> checks = new ArrayList<>();
        // Same parsing as getChecks, but on the in-memory shortStructure. There is no catch here,
        // so a non-integer flag throws to the caller.
        if (!TextUtils.isEmpty(shortStructure)) {
            String regex = "(?<!\\\\)" + Pattern.quote("|");
            String[] arr = shortStructure.split(regex);
            for (int i = 0; i < arr.length; i = i + 2) {
                Check check = new Check();
                check.setText(arr[i].replaceAll("\\\\\\\\\\|", "\\|"));
                if (i + 1 < arr.length) {
                    check.setChecked(Integer.parseInt(arr[i + 1]) != 0);
                }
                checks.add(check);
            }
        }
        return checks;
    }

    public boolean isDownloaded(Context context) {
        // Null status gives false; otherwise only 8002 counts, and a guest account always yields
        // 8002.
        Integer noteStatus = getNoteStatus(context);
        return noteStatus != null && noteStatus == 8002;
    }

    public String getSyncStatus() {
        // Checks run in this order and the first match wins. Pending constructive states (2, 4)
        // are reported before destructive ones (6, 8), and "Note Synced" needs both fields at 19.
        // This reads the defaulting getters, so an unset field counts as 19.
        Integer constructiveSyncStatus = getConstructiveSyncStatus();
        Integer destructiveSyncStatus = getDestructiveSyncStatus();
        if (constructiveSyncStatus == 2) {
            return "Yet to created.";
        } else if (constructiveSyncStatus == 4) {
            return "Yet to updated.";
        } else if (destructiveSyncStatus == 6) {
            return "Yet to trashed.";
        } else if (destructiveSyncStatus == 8) {
            return "Yet to putback.";
        } else if (destructiveSyncStatus == 19 &&
                constructiveSyncStatus == 19) {
            return "Note Synced";
        } else {
            // Any other pair is reported raw; for example constructive 19 with destructive 10
            // gives "19, 10 status".
            return constructiveSyncStatus + ", " + destructiveSyncStatus + " status";
        }
    }

    public Integer getConstructiveSyncStatus() {
        // Null reads as 19, the value getSyncStatus needs on both fields to report "Note Synced".
        return constructiveSyncStatus == null ? 19 : constructiveSyncStatus;
    }

    public void setConstructiveSyncStatus(Integer status) {
        // a note still waiting to be created stays in the created state when it is updated
        if (constructiveSyncStatus != null && constructiveSyncStatus == 2 && status == 4) {
            constructiveSyncStatus = 2;
        } else {
            constructiveSyncStatus = status;
        }
    }

    public Integer getDestructiveSyncStatus() {
        // Null reads as 19, as for the constructive state.
        return destructiveSyncStatus == null ? 19 : destructiveSyncStatus;
    }

    public void setDestructiveSyncStatus(Integer status) {
        // a pending trash followed by a put back cancels out
        if (destructiveSyncStatus != null && destructiveSyncStatus == 6 && status == 8) {
            destructiveSyncStatus = 19;
        } else {
            destructiveSyncStatus = status;
        }
    }

    public boolean isCreated() {
        // True while creation is pending (constructive state 2) or once a remote id exists; a note
        // with neither returns false.
        return getConstructiveSyncStatus() == 2 || !TextUtils.isEmpty(getRemoteId());
    }

    public int getLockResourceId() {
        return lockResourceId;
    }

    public void setLockResourceId(int lockResourceId) {
        this.lockResourceId = lockResourceId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Boolean isSnapUpdateVerified() {
        return snapUpdateVerified;
    }

    public void setSnapUpdateVerified(Boolean snapUpdateVerified) {
        this.snapUpdateVerified = snapUpdateVerified;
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

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public boolean isShouldGenerateSnapshot() {
        return shouldGenerateSnapshot;
    }

    public void setShouldGenerateSnapshot(boolean shouldGenerateSnapshot) {
        this.shouldGenerateSnapshot = shouldGenerateSnapshot;
    }

    public Integer getCopySyncStatus() {
        // Unlike the two sync states above, these two return the raw value, which may be null.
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;

    }

    /**
     * Needs a Context only for the guest-account check; for other accounts it returns the raw
     * status, which may be null.
     */
    public Integer getNoteStatus(Context context){
        // guest notes are always local, so they count as downloaded
        if(new AccountUtil(context).isGuest()){
            return 8002;
        }else {
            return status;
        }
    }

    public Long getNotebookId() {
        return notebookId;
    }

    public void setNotebookId(Long notebookId) {
        this.notebookId = notebookId;
    }

    public Long getNotegroupId() {
        return notegroupId;
    }

    public void setNotegroupId(Long notegroupId) {
        this.notegroupId = notegroupId;
    }

    public Long getPrevnotebookId() {
        return prevnotebookId;
    }

    public void setPrevnotebookId(Long prevnotebookId) {
        this.prevnotebookId = prevnotebookId;
    }

    public Long getPrevnotegroupId() {
        return prevnotegroupId;
    }

    public void setPrevnotegroupId(Long prevnotegroupId) {
        this.prevnotegroupId = prevnotegroupId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCheckChunk() {
        return checkChunk;
    }

    public void setCheckChunk(String checkChunk) {
        this.checkChunk = checkChunk;
    }

    public Boolean isLocked() {
        // Null is reported as false; getLocked returns the same field without that default.
        return isLocked == null?false:isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    /** To-one relationship, resolved on first access. */
    public ZNotebook getZNotebook() {
        // Loads again when nothing was loaded yet, when notebookId changed since the last load, or
        // when the cached notebook is null. A null notebookId leaves the resolved key null, so
        // each call queries again.
        Long __key = this.notebookId;
        if (zNotebook__resolvedKey == null || !zNotebook__resolvedKey.equals(__key) || zNotebook == null) {
            // Detached notes return null without touching the cached notebook.
            if(myDao == null || daoSession == null){
                return null;
            }
            final DaoSession daoSession = this.daoSession;
            ZNotebookDao targetDao = daoSession.getZNotebookDao();
            ZNotebook zNotebookNew = targetDao.load(__key);
            // Object and key are stored under one lock so that other synchronized code sees them
            // as a pair.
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
            // Keeps the id and the resolved key equal to the given notebook's id, so the next
            // getZNotebook returns this object without a query; null clears all three.
            notebookId = zNotebook == null ? null : zNotebook.getId();
            zNotebook__resolvedKey = notebookId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ZNoteGroup getZNoteGroup() {
        Long __key = this.notegroupId;
        // Loads only when nothing is cached and the key changed or was never resolved. A group
        // already cached is returned as is, and changing notegroupId alone does not trigger a new
        // load.
        if ((zNoteGroup__resolvedKey == null || !zNoteGroup__resolvedKey.equals(__key)) && zNoteGroup == null) {
            if(myDao == null || daoSession == null){
                return null;
            }
            final DaoSession daoSession = this.daoSession;
            ZNoteGroupDao targetDao = daoSession.getZNoteGroupDao();
            ZNoteGroup zNoteGroupNew = targetDao.load(__key);
            synchronized (this) {
                zNoteGroup = zNoteGroupNew;
            	zNoteGroup__resolvedKey = __key;
            }
        }
        return zNoteGroup;
    }

    public void setZNoteGroup(ZNoteGroup zNoteGroup) {
        synchronized (this) {
            this.zNoteGroup = zNoteGroup;
            // Setting the group object also rewrites notegroupId and the resolved key, and null
            // clears them.
            notegroupId = zNoteGroup == null ? null : zNoteGroup.getId();
            zNoteGroup__resolvedKey = notegroupId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ZNotebook getPrevnotebook() {
        Long __key = this.prevnotebookId;
        // Loads whenever the resolved key is null or differs from prevnotebookId. A null result is
        // cached like any other result as long as the key still matches.
        if (prevnotebook__resolvedKey == null || !prevnotebook__resolvedKey.equals(__key)) {
            if(myDao == null || daoSession == null){
                return null;
            }
            final DaoSession daoSession = this.daoSession;
            ZNotebookDao targetDao = daoSession.getZNotebookDao();
            ZNotebook prevnotebookNew = targetDao.load(__key);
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
            // Keeps prevnotebookId and the resolved key in step with the given object.
            prevnotebookId = prevnotebook == null ? null : prevnotebook.getId();
            prevnotebook__resolvedKey = prevnotebookId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ZNoteGroup getPrevnotegroup() {
        Long __key = this.prevnotegroupId;
        // Same loading rule as getPrevnotebook, applied to prevnotegroupId.
        if (prevnotegroup__resolvedKey == null || !prevnotegroup__resolvedKey.equals(__key)) {
            if(myDao == null || daoSession == null){
                return null;
            }
            final DaoSession daoSession = this.daoSession;
            ZNoteGroupDao targetDao = daoSession.getZNoteGroupDao();
            ZNoteGroup prevnotegroupNew = targetDao.load(__key);
            synchronized (this) {
                prevnotegroup = prevnotegroupNew;
            	prevnotegroup__resolvedKey = __key;
            }
        }
        return prevnotegroup;
    }

    public void setPrevnotegroup(ZNoteGroup prevnotegroup) {
        synchronized (this) {
            this.prevnotegroup = prevnotegroup;
            // Keeps prevnotegroupId and the resolved key in step with the given object.
            prevnotegroupId = prevnotegroup == null ? null : prevnotegroup.getId();
            prevnotegroup__resolvedKey = prevnotegroupId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     * Falls back to the unknown note type template when none is linked.
     */
    public ZNoteTypeTemplate getZNoteTypeTemplate() {
        Long __key = this.noteTypeTemplateId;
        // Loads only when no template is cached and noteTypeTemplateId changed or was never
        // resolved. Without a session this returns null.
        if (zNoteTypeTemplate == null && (zNoteTypeTemplate__resolvedKey == null || !zNoteTypeTemplate__resolvedKey.equals(__key))) {
            __throwIfDetached();
            if(daoSession == null) return null;
            ZNoteTypeTemplateDao targetDao = daoSession.getZNoteTypeTemplateDao();
            ZNoteTypeTemplate zNoteTypeTemplateNew = targetDao.load(__key);
            synchronized (this) {
                zNoteTypeTemplate = zNoteTypeTemplateNew;
                zNoteTypeTemplate__resolvedKey = __key;
            }
        }

        ZNoteTypeTemplate template;
        // When no linked template exists, a query on the TYPE property with the value note/unknown
        // runs on every call, because its result is not cached.
        if(zNoteTypeTemplate == null && daoSession != null) {
            List<ZNoteTypeTemplate> zNoteTypeTemplateList = daoSession.getZNoteTypeTemplateDao()
                    .queryBuilder().a(ZNoteTypeTemplateDao.Properties.TYPE.a((Object) "note/unknown")).a().c();

            template = new ZNoteTypeTemplate();
            template.setType("note/unknown");
            // The first query result is used when there is one; otherwise a new template holding
            // only the note/unknown type is returned, and it is not stored.
            if(zNoteTypeTemplateList.size() > 0) template = zNoteTypeTemplateList.get(0);
        } else {
            template = zNoteTypeTemplate;
        }
        return template;
    }

    public void setZNoteTypeTemplate(ZNoteTypeTemplate zNoteTypeTemplate) {
        synchronized (this) {
            this.zNoteTypeTemplate = zNoteTypeTemplate;
            // Keeps noteTypeTemplateId and the resolved key in step with the given template.
            noteTypeTemplateId = zNoteTypeTemplate == null ? null : zNoteTypeTemplate.getId();
            zNoteTypeTemplate__resolvedKey = noteTypeTemplateId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Keeps only the newest version of each resource name, ordered by resource order.
     */
    public List<ZResource> getResources() {
        // An empty list returned while detached or without an id is not cached, so a later call
        // after a session is attached still runs the query.
        if (resources == null) {
            if(daoSession == null || getId() == null) {
                return new ArrayList<>();
            }
            List<ZResource> temp = daoSession.getZResourceDao()._queryZNote_Resources(id);
            List<ZResource> newList = new ArrayList<>();

            // Sorts descending by version, so the first resource seen for each name is the one
            // with the highest version.
            Collections.sort(temp, new Comparator<ZResource>() {
                @Override
                public int compare(ZResource one, ZResource other) {
                    return other.getVersion().compareTo(one.getVersion());
                }
            });

            List<String> names = new ArrayList<>();
            for(ZResource resource : temp) {
                // Keeps one resource per name. For versions 3 and 1 of "a.png", only version 3
                // survives. The contains check makes this quadratic in the number of resources.
                if(!names.contains(resource.getName())) {
                    newList.add(resource);
                    names.add(resource.getName());
                }
            }

            // The survivors are then ordered by ascending order value for display.
            Collections.sort(newList, new Comparator<ZResource>() {
                @Override
                public int compare(ZResource one, ZResource other) {
                    return one.getOrder().compareTo(other.getOrder());
                }
            });

            synchronized (this) {
                // Checked again inside the lock, so a list assigned by another caller in the
                // meantime is kept, and this query's result is dropped.
                if(resources == null) {
                    resources = new ArrayList<>();
                    resources.addAll(newList);
                }
            }
        }
        return resources;
    }

    public void setResources(List<ZResource> resources) {
        // Replaces the cache as given; null makes the next getResources query again.
        this.resources = resources;
    }

    public List<ZResource> getRemovedResources() {
        // Queries on every call with no cache and no de-duplication.
        return daoSession.getZResourceDao()._queryZNote_RemovedResources(id);
    }

    public List<ZResource> getCurrentResources() {
        if(daoSession == null || getId() == null) {
            return new ArrayList<ZResource>();
        }

        // Uses a different DAO query from getResources, and the result is never cached.
        List<ZResource> temp = daoSession.getZResourceDao()._queryZNote_AllResources(id);
        List<ZResource> newList = new ArrayList<>();
        // Sorts by ascending version, so the loop below keeps the lowest version of each name,
        // unlike getResources.
        Collections.sort(temp, new Comparator<ZResource>() {
            @Override
            public int compare(ZResource one, ZResource other) {
                return one.getVersion().compareTo(other.getVersion());
            }
        });

        List<String> names = new ArrayList<>();
        // First occurrence per name wins; for versions 1 and 3 of "a.png", version 1 is kept, and
        // the version order stays in the returned list.
        for(ZResource resource : temp) {
            if(!names.contains(resource.getName())) {
                newList.add(resource);
                names.add(resource.getName());
            }
        }
       return newList;
    }

    public List<ZResource> getAllResources() {
        // The same query getResources uses, returned raw with no sorting, de-duplication or
        // caching.
        return daoSession == null || getId() == null ? new ArrayList<ZResource>() : daoSession.getZResourceDao()._queryZNote_Resources(id);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetResources() {
        // Clears the cache so that the next getResources call runs the query and filtering again.
        resources = null;
    }

    public List<ZReminder> getReminders() {
        // The loaded list is cached until resetReminders, while the empty list returned when
        // detached is not cached.
        if (reminders == null) {
            if(myDao == null || daoSession == null){
                return new ArrayList<>();
            }
            final DaoSession daoSession = this.daoSession;
            ZReminderDao targetDao = daoSession.getZReminderDao();
            // Reminders come back in the DAO's order, without the sorting or filtering applied to
            // resources.
            List<ZReminder> remindersNew = targetDao._queryZNote_Reminders(id);
            synchronized (this) {
                 reminders = remindersNew;
            }
        }
        return reminders;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetReminders() {
        // Clears the cache so that the next getReminders call queries again.
        reminders = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     */
    public void delete() {
        // A detached note is silently not deleted, and no error reaches the caller.
        if(myDao != null && daoSession != null)
            myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     */
    public void update() {
        // A detached note is silently not saved, so setter changes stay only in memory.
        if(myDao != null && daoSession != null)
            myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     */
    public void refresh() {
        // A detached note keeps its in-memory values, because no reload happens.
        if(myDao != null && daoSession != null)
            myDao.refresh(this);
    }

    /**
     * Has an empty body, so getZNoteTypeTemplate relies on its own daoSession check right after
     * this call.
     */
    private void __throwIfDetached() {
    }

    public Boolean getNoteBookLockVerified() {
        // Returns the raw value, which may be null; there is no default as there is for the lock
        // flag.
        return isNoteBookLockVerified;
    }

    public void setNoteBookLockVerified(Boolean noteBookLockVerified) {
        isNoteBookLockVerified = noteBookLockVerified;
    }
}
