/*
 * Holds one note as a greenDAO entity. It carries the persisted columns, which the long
 * constructor or the setters fill, plus in-memory UI flags and relations that load lazily only
 * while __setDaoSession has attached a DaoSession. Many getters turn null columns into defaults,
 * and some setters apply rules: titles are normalised, the modified date only moves forward, and
 * pending sync states are merged. The note body may live in a structured-content file: getContent
 * reads that file and falls back to the content column, while getStructureJSON and
 * setStructureJSON move the legacy structure column into a structure.json file. The static
 * resolveDisplayColor overloads swap the note's own colour for a fixed light or dark one when the
 * colour-less preference is on.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword;
import com.zoho.notebook.nb_core.utils.PreferenceCache;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.utils.KeyHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.QueryBuilder;

public class ZNote {
    /**
     * The three fixed colours that resolveDisplayColor returns instead of the note's own colour
     * when the colour-less option is on. Dark mode picks DARK_COLOR_IN_NOTE for the note screen
     * and DARK_COLOR_SNAP for snapshots; light mode always gets LIGHT_COLOR.
     */
    private static final int DARK_COLOR_IN_NOTE = Color.parseColor("#010101");
    private static final int DARK_COLOR_SNAP = Color.parseColor("#171717");
    private static final int LIGHT_COLOR = Color.parseColor("#FFFFFF");
    /**
     * This field and the ones down to supportCache are not parameters of the full constructor, so
     * a note built through it keeps these initial values until a setter changes them.
     */
    private boolean shouldGenerateSnapshot;
    private boolean shouldInvalidateCache = false;
    private boolean isOnboarding = false;
    private boolean isSelected = false;
    private int layout = 0;
    private String shup = "";
    private Boolean isSyncViewAnimated = false;
    private Object supportCache = null;

    /**
     * Holds only compile-time int constants, so they are readable as ZNote.ViewedFrom.VIEW_NOTE
     * without an instance of ZNote or of this inner class.
     */
    public class ViewedFrom{
        public static final int VIEW_NOTEBOOK = 1;
        public static final int VIEW_NOTE = 2;
        public static final int VIEW_NOTEGROUP = 3;
        public static final int VIEW_TRASH = 4;
        public static final int VIEW_CONFLICT = 5;
    }

    /**
     * Local row key. Every relation query below passes it, and each such getter returns an empty
     * list or null while it is null.
     */
    private Long id;
    private String name;
    private String title;
    /**
     * getType reports a null type as 0.
     */
    private Integer type;
    /**
     * getLastModifiedDate never returns null, and setLastModifiedDate lets this date only grow
     * once it is set.
     */
    private java.util.Date lastModifiedDate;
    private java.util.Date createdDate;
    private java.util.Date lastViewedDate;
    /**
     * Raw colour, possibly null. getActualColor maps null to -1, the same int as Color.WHITE, and
     * getColor may replace it with a theme colour.
     */
    private Integer color;
    private String shortContent;
    private String shortStructure;
    /**
     * Stored as strings; the getters return "0.0" for null or empty values.
     */
    private String latitude;
    private String longitude;
    private String city;
    private String snapshotGrid;
    private String snapshotListPortrait;
    private String snapshotListLandscape;
    private String snapshotSourceForGrid;
    private String snapshotSourceForListPortrait;
    private String snapshotSourceForListLandscape;
    /**
     * Nullable Boolean columns. Each getter picks its own default for null: false for most, but
     * true for dirty, hasWebContent and canParse.
     */
    private Boolean trashed;
    private Boolean removed;
    private Boolean conflicted;
    private Boolean dirty;
    private Boolean hasWebContent;
    private Boolean isEncrypted;
    private String content;
    /**
     * @deprecated
     * use {@link #getStructureJSON()} instead.
     * @see #setStructure(String)
     * @see #getStructureJSON()
     * @see #setStructureJSON(String)
     */
    @Deprecated
    private String structure;
    private String remoteId;
    private String version;
    private String password;
    private Integer order;
    /**
     * Sync state codes. Both getters read null as 19, which getSyncStatus counts as synced when
     * both are 19. Their setters merge some transitions; see setConstructiveSyncStatus and
     * setDestructiveSyncStatus.
     */
    private Integer constructiveSyncStatus;
    private Integer destructiveSyncStatus;
    private Integer copySyncStatus;
    private Integer moveSyncStatus;
    private Integer status;
    /**
     * Foreign keys of the relations resolved further down. setZNotebook, setZNoteGroup,
     * setPrevnotebook and setPrevnotegroup keep these ids in step with the objects they hold.
     */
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
     * @deprecated
     * use {@link #getStructureJSON()} instead.
     * @see #setStructurePath(String)
     * @see #getStructureJSON()
     * @see #setStructureJSON(String)
     */
    @Deprecated
    private String structurePath;
    private String sortingColumn;
    private Boolean isReminderAvailable;
    private Boolean isFavorite;
    private Long prevnoteId;
    private Boolean isSharedPublic;
    private java.util.Date shareExpireDate;
    private Long smartTemplateId;
    private Boolean canParse;
    private Boolean isPredictNotebook;
    private Boolean actionConflict;
    private String sharedTypes;
    private Integer guestVersion;
    private String publicShareUrl;
    private Long readerableStatus;
    private Boolean isOffline;
    private Long noteSize;
    private Long serverNoteSize;
    private String entityId;
    private Double sortOrder;
    private Double allNotesOrder;
    /**
     * These fields down to additionalNotes's neighbours are not full-constructor parameters,
     * except isMindMapAvailable, mindMapPath, the two Date fields and additionalNotes. The rest
     * start at Java defaults: null, 0 or false.
     */
    private Boolean isNoteBookLockVerified;
    /**
     * The initial false is overwritten by the full constructor, possibly with null;
     * getIsMindMapAvailable then maps null to false.
     */
    private Boolean isMindMapAvailable=false;
    private String mindMapPath;
    private int favResourceId;
    private int lockResourceId;
    private String viewSnapPath;
    private int viewedFrom;
    private Date recentlyAccessedLastSyncedTime;
    private Date statusChangedTime;
    private int imageCount;
    private Boolean snapUpdateVerified;
    private int action;
    private long structuredContentId;
    private String additionalNotes;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ZNoteDao myDao;

    private List<ZReminder> reminders;
    private List<ZStructuredContent> zStructuredContents;
    private List<ZTodo> zTodos;
    /**
     * Set only through setmPlainAesKey and setzPassword, never by a constructor.
     */
    private String mPlainAesKey;
    private ZPassword zPassword;
    /**
     * The structured content chosen by getContent. Once a lookup finds one, it is reused on every
     * later call; while lookups return null, each call queries again.
     */
    private ZStructuredContent mNoteStructuredContent;
    /** Labels of the tags typed into the note's text while it is open; not a column. */
    private transient List<String> textTags;

    // KEEP FIELDS - put your custom fields here
    private ZNoteGroup zNoteGroup;
    /**
     * Id for which zNoteGroup was last resolved. Comparing it with notegroupId tells whether a new
     * load is needed. The other __resolvedKey fields play the same role for their relations.
     */
    private transient Long zNoteGroup__resolvedKey;
    // KEEP FIELDS END

    private List<ZResource> resources;
    private ZNoteTypeTemplate zNoteTypeTemplate;
    private transient Long zNoteTypeTemplate__resolvedKey;
    private ZNotebook zNotebook;
    private transient Long zNotebook__resolvedKey;
    private ZNotebook prevnotebook;
    private transient Long prevnotebook__resolvedKey;
    private ZNoteGroup prevnotegroup;
    private transient Long prevnotegroup__resolvedKey;


    /**
     * Leaves every field null or at its initial value, so getters fall back to their defaults
     * until the setters run.
     */
    public ZNote() { }

    /**
     * Sets only the row id. The note stays detached until __setDaoSession is called, so relation
     * getters return empty results.
     */
    public ZNote(Long id) {
        this.id = id;
    }

    /**
     * Assigns every parameter straight to its field and bypasses the setter rules: no title
     * trimming, no forward-only modified date, no sync status merging. The parameter order differs
     * from the field order (guestVersion comes before sharedTypes, and entityId after
     * allNotesOrder), so callers must pass values positionally in exactly this sequence.
     */
    public ZNote(Long id, String name, String title, Integer type, Date lastModifiedDate, Date createdDate, Date lastViewedDate, Integer color, String shortContent, String shortStructure, String latitude, String longitude, String city, String snapshotGrid, String snapshotListPortrait, String snapshotListLandscape, String snapshotSourceForGrid, String snapshotSourceForListPortrait, String snapshotSourceForListLandscape, Boolean trashed, Boolean removed, Boolean conflicted, Boolean dirty, Boolean hasWebContent, Boolean isEncrypted, String content, String structure, String remoteId, String version, String password, Integer order, Integer constructiveSyncStatus, Integer destructiveSyncStatus, Integer copySyncStatus, Integer moveSyncStatus, Integer status, Long notebookId, Long notegroupId, Long prevnotebookId, Long prevnotegroupId, String errorMsg, String checkChunk, Boolean isLocked, Long noteTypeTemplateId, Long znmlVersion, Long typeVersion, String smartContentPath, Boolean isSmartContentAvailable, String structurePath, String sortingColumn, Boolean isReminderAvailable, Boolean isFavorite, Long prevnoteId, Boolean isSharedPublic, Date shareExpireDate, Long smartTemplateId, Boolean canParse, Boolean isPredictNotebook, Boolean actionConflict, Integer guestVersion, String sharedTypes, String publicShareUrl, Long readerableStatus, Boolean isOffline, Long noteSize, Long serverNoteSize, Double sortOrder, Double allNotesOrder, String entityId, Boolean isMindMapAvailable, String mindMapPath, Date recentlyAccessedLastSyncedTime, Date statusChangedTime, String additionalNotes) {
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
        this.isFavorite = isFavorite;
        this.prevnoteId = prevnoteId;
        this.isSharedPublic = isSharedPublic;
        this.shareExpireDate = shareExpireDate;
        this.smartTemplateId = smartTemplateId;
        this.canParse = canParse;
        this.isPredictNotebook = isPredictNotebook;
        this.actionConflict = actionConflict;
        this.sharedTypes = sharedTypes;
        this.guestVersion = guestVersion;
        this.publicShareUrl = publicShareUrl;
        this.readerableStatus = readerableStatus;
        this.isOffline = isOffline;
        this.noteSize = noteSize;
        this.serverNoteSize = serverNoteSize;
        this.entityId = entityId;
        this.sortOrder = sortOrder;
        this.allNotesOrder = allNotesOrder;
        this.isMindMapAvailable = isMindMapAvailable;
        this.mindMapPath = mindMapPath;
        this.recentlyAccessedLastSyncedTime = recentlyAccessedLastSyncedTime;
        this.statusChangedTime = statusChangedTime;
        this.additionalNotes = additionalNotes;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the note. myDao becomes null as well, so update, delete and
        // refresh turn into no-ops and the relation getters stop querying.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getZNoteDao() : null;
    }

    private void __throwIfDetached() {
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
        // The check runs before trimming, so " Untitled " misses the match and is stored as
        // "Untitled". "UNTITLED" becomes "", null or "" becomes "", and "  Trip  " becomes "Trip".
        if (!TextUtils.isEmpty(title) &&  title.equalsIgnoreCase("untitled"))
            this.title = "";
        else
            this.title = TextUtils.isEmpty(title) ? "" : title.trim();
    }

    public Integer getType() {
        // Null is reported as 0, so callers can unbox without a null check.
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public java.util.Date getLastModifiedDate() {
        // A missing date is reported as one millisecond before the epoch, so it sorts below every
        // real date.
        return lastModifiedDate == null ? new Date(-1) : lastModifiedDate;
    }

    public void setLastModifiedDate(java.util.Date lastModifiedDate) {
        // The date only moves forward. With 10:00 stored, passing 09:00 or null leaves 10:00, and
        // passing 11:00 stores 11:00. Before the first value is set, any value is taken, null
        // included.
        if (this.lastModifiedDate == null) {
            this.lastModifiedDate = lastModifiedDate;
        } else if (lastModifiedDate != null && lastModifiedDate.getTime() > this.lastModifiedDate.getTime()) {
            this.lastModifiedDate = lastModifiedDate;
        }
    }

    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(java.util.Date createdDate) {
        this.createdDate = createdDate;
    }

    public java.util.Date getLastViewedDate() {
        return lastViewedDate;
    }

    public void setLastViewedDate(java.util.Date lastViewedDate) {
        this.lastViewedDate = lastViewedDate;
    }

    public Integer getActualColor() {
        // Null maps to -1, the int Android uses for opaque white.
        return color == null ? -1 : color;
    }

    public Integer getColor() {
        // Reads the application context and its preference cache. If either is missing,
        // resolveDisplayColor returns the actual colour unchanged.
        return resolveDisplayColor(getActualColor(), NoteBookBaseApplication.getContext(),
                NoteBookBaseApplication.getInstance() != null ? NoteBookBaseApplication.getInstance().getPreferenceCache() : null);
    }

    public Integer getColorForSnap() {
        // Same as getColor, but in dark colour-less mode it yields the snapshot shade instead of
        // the in-note shade.
        return resolveDisplayColor(getActualColor(), NoteBookBaseApplication.getContext(),
                NoteBookBaseApplication.getInstance() != null ? NoteBookBaseApplication.getInstance().getPreferenceCache() : null, true);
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
        // Null and "" both read as "0.0", so parsing the result as a number does not fail on a
        // missing value.
        return TextUtils.isEmpty(latitude) ? "0.0" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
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
        // Null reads as false. getRemoved, getConflicted and getIsEncrypted below follow the same
        // rule.
        return trashed != null && trashed;
    }

    public void setTrashed(Boolean trashed) {
        this.trashed = trashed;
    }

    public Boolean getRemoved() {
        return removed != null && removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }


    public Boolean getConflicted() {
        return conflicted != null && conflicted;
    }

    public void setConflicted(Boolean conflicted) {
        this.conflicted = conflicted;
    }

    public Boolean getDirty() {
        // Unlike most flags, null reads as true, so a note with no stored dirty state counts as
        // dirty.
        return dirty == null || dirty;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public Boolean getHasWebContent() {
        // Null also reads as true here.
        return hasWebContent == null || hasWebContent;
    }

    public void setHasWebContent(Boolean hasWebContent) {
        this.hasWebContent = hasWebContent;
    }

    public Boolean getIsEncrypted() {
        return isEncrypted != null && isEncrypted;
    }

    public void setIsEncrypted(Boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public String getContent() {
        // Picks the structured content once. Audio notes choose RICHTEXT_HTML only when their
        // first resource is a smart transcript, and PLAINTEXT otherwise. Every other note type
        // uses RICHTEXT_HTML. Each lookup also replaces zStructuredContents as a side effect of
        // getStructureContents(String).
        if(mNoteStructuredContent == null) {
            // Audio notes read rich text only when the first resource has a smart transcript
            if(getZNoteTypeTemplate() != null && getZNoteTypeTemplate().getType().equals("note/audio")) {
                // An audio note with no resources takes the PLAINTEXT branch.
                if(getResources() != null && !getResources().isEmpty() && getResources().get(0).getIsSmartTranscript()) {
                    mNoteStructuredContent = getStructuredContentByType("RICHTEXT_HTML");
                }  else {
                    mNoteStructuredContent = getStructuredContentByType("PLAINTEXT");
                }
            } else {
                mNoteStructuredContent = getStructuredContentByType("RICHTEXT_HTML");
            }
        }
        if(mNoteStructuredContent != null){
            String filePath = mNoteStructuredContent.getPath();
            // A missing path or a missing file falls back to the content column, which may itself
            // be "" after setContent wrote the file.
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                Log.d("Note Contents","Structured contents file doesn't exist");
                // This only adds a log line; the fallback to the column is the same either way.
                if(StorageUtils.getInstance().isSDCardMounted(filePath)){
                    Log.d("Note Contents","Structured contents SD card file doesn't exist");
                }
                return content;
            } else {
                // The file text is trimmed. A file holding only whitespace counts as empty and
                // falls back to the column.
                String contentData = StorageUtils.getInstance().readHTMLFile(filePath).trim();
                if(!TextUtils.isEmpty(contentData)){
                    return contentData;
                } else {
                    Log.d("Note Contents","Structured contents file empty");
                    return content;
                }
            }
        } else {
            Log.d("Note Contents","Structured contents null");
            return content;
        }
    }

    public boolean setContent(String content, ZStructuredContent mNoteStructuredContent) {
        try {
            // The parameter shadows the field of the same name. The file path comes from the
            // argument, and the field used by getContent is left unchanged.
            if(mNoteStructuredContent != null && StringExtensionsKt.isValidString(mNoteStructuredContent.getPath())) {
                String filePath = mNoteStructuredContent.getPath();
                boolean isFileWritten = StorageUtils.getInstance().writeTextFile(content, filePath);
                // After a successful write, the column is cleared so the text is stored only in
                // the file. If the write fails, the column keeps the text. Both outcomes return
                // true.
                if (isFileWritten)
                    this.content = "";
                else
                    this.content = content;
                return true;
            } else {
                // Without a usable structured-content path, the text goes only to the column.
                this.content = content;
                return true;
            }
        } catch (Exception e){
            Log.logException(e);
            // False is returned only when an exception was thrown; a plain failed write still
            // reports true.
            return false;
        }
    }

    public void clearContent() {
        // Clears the column only; a structured-content file written by setContent stays on disk.
        content = "";
    }

    /**
     * @deprecated
     * use {@link #getStructureJSON()} instead.
     */
    @Deprecated
    public String getStructure() {
        // Legacy column. getStructureJSON and getFlightStructuredContent copy it into a file and
        // then empty it.
        return structure;
    }

    /**
     * @deprecated
     * use {@link #setStructureJSON(String)} instead.
     * @param structure json
     */
    @Deprecated
    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public List<String> getTextTags() {
        return textTags;
    }

    public void setTextTags(List<String> textTags) {
        this.textTags = textTags;
    }

    /**
     * The remote id of the notebook this note is in, as a note link carries it; null while the
     * notebook is not synced.
     */
    public String getSyncedNoteBookId() {
        ZNotebook notebook = getZNotebook();
        // A notebook with an empty remote id gives null, the same as a detached note or a missing
        // notebook.
        return notebook != null && !android.text.TextUtils.isEmpty(notebook.getRemoteId()) ? notebook.getRemoteId() : null;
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
        // Null is reported as 0.
        return order == null ? 0 : order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getConstructiveSyncStatus() {
        // Null is read as 19, which getSyncStatus treats as having nothing pending.
        return constructiveSyncStatus == null ? 19 : constructiveSyncStatus;
    }

    public void setConstructiveSyncStatus(Integer constructiveSyncStatus) {
        // An edit on a note not yet created on the server keeps it in the created state
        if(this.constructiveSyncStatus != null && this.constructiveSyncStatus == 2 && constructiveSyncStatus == 4 && TextUtils.isEmpty(getRemoteId())) {
            this.constructiveSyncStatus = 2;
        } else
            this.constructiveSyncStatus = constructiveSyncStatus;
    }

    public Integer getDestructiveSyncStatus() {
        return destructiveSyncStatus == null ? 19 : destructiveSyncStatus;
    }

    public void setDestructiveSyncStatus(Integer destructiveSyncStatus) {
        // A put back after a pending trash cancels both
        if(this.destructiveSyncStatus != null && this.destructiveSyncStatus == 6 && destructiveSyncStatus == 8) {
            this.destructiveSyncStatus = 19;
        } else
            this.destructiveSyncStatus = destructiveSyncStatus;
    }

    public String getSyncStatus() {
        Integer constructiveSyncStatus = getConstructiveSyncStatus();
        Integer destructiveSyncStatus = getDestructiveSyncStatus();
        // Constructive states are checked first. A note with constructive 2 and destructive 6
        // reports "Yet to created." and not the trash.
        if (constructiveSyncStatus == 2) {
            return "Yet to created.";
        }
        if (constructiveSyncStatus == 4) {
            return "Yet to updated.";
        }
        if (destructiveSyncStatus == 6) {
            return "Yet to trashed.";
        }
        if (destructiveSyncStatus == 8) {
            return "Yet to putback.";
        }
        // Null in either column already reads as 19, so a note with both columns null reports
        // "Note Synced".
        if (destructiveSyncStatus == 19 && constructiveSyncStatus == 19) {
            return "Note Synced";
        }
        // Any other mix is reported raw; constructive 19 with destructive 3 gives "19, 3 status".
        return constructiveSyncStatus + ", " + destructiveSyncStatus + " status";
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
        // Null comes back as "", so callers can test emptiness without a null check.
        return errorMsg == null ? "" : errorMsg;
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
        // isLocked and getLocked return the same value, with null read as false.
        return isLocked != null && isLocked;
    }

    public Boolean getLocked() {
        return isLocked != null && isLocked;
    }

    /**
     * A locked note whose unlock has run out: lock mode is on and the app's lock session has
     * expired, so the note is shown read only until it is unlocked again.
     */
    public boolean isExpired() {
        NoteBookBaseApplication application = NoteBookBaseApplication.getInstance();
        // Returns false without a running application, without user preferences, or for an
        // unlocked note. Only a locked note can expire.
        if (application == null || application.getUserPreferences() == null || !isLocked()) {
            return false;
        }
        UserPreferences userPreferences = application.getUserPreferences();
        // Both conditions are needed: lock mode has to be enabled and the lock session has to have
        // run out.
        return userPreferences.isLockModeEnable() && userPreferences.isLockSessionExpired();
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public Long getNoteTypeTemplateId() {
        return noteTypeTemplateId;
    }

    public void setNoteTypeTemplateId(Long noteTypeTemplateId) {
        this.noteTypeTemplateId = noteTypeTemplateId;
    }

    public Long getZnmlVersion() {
        // Null and 0 both read as 1, so the version is never below 1 unless a negative value was
        // stored.
        return znmlVersion != null && znmlVersion != 0 ? znmlVersion : 1;
    }

    public void setZnmlVersion(Long znmlVersion) {
        this.znmlVersion = znmlVersion;
    }

    public Long getTypeVersion() {
        // Same rule as getZnmlVersion: null or 0 reads as 1.
        return typeVersion != null && typeVersion != 0 ? typeVersion : 1;
    }

    public void setTypeVersion(Long typeVersion) {
        this.typeVersion = typeVersion;
    }

    /**
     * @deprecated
     * use {@link #getStructureJSON()}
     * {@link #setStructureJSON(String)}
     * {@link #getStructureContents()}
     * instead.
     */
    @Deprecated
    public String getSmartContentPath() {
        return smartContentPath;
    }

    /**
     * @deprecated
     * use {@link #setStructureJSON(String)}
     * {@link #getStructureContents()}
     * {@link #getStructurePath()}
     * instead.
     * @param smartContentPath to save
     */
    @Deprecated
    public void setSmartContentPath(String smartContentPath) {
        this.smartContentPath = smartContentPath;
    }

    public Boolean getSmartContentAvailable() {
        // Null reads as false.
        return isSmartContentAvailable != null && isSmartContentAvailable;
    }

    public void setSmartContentAvailable(Boolean smartContentAvailable) {
        isSmartContentAvailable = smartContentAvailable;
    }

    /**
     * @deprecated use {@link org.greenrobot.greendao.annotation.ToMany} instead.
     * {@link #getStructureContents()}
     * {@link #setStructuredContents(List)} instead.
     */
    @Deprecated
    public String getStructurePath() {
        return structurePath;
    }

    /**
     * @deprecated use {@link org.greenrobot.greendao.annotation.ToMany} instead.
     * {@link #getStructureContents()}
     * {@link #setStructuredContents(List)} instead.
     * @param structurePath JSON file
     */
    @Deprecated
    public void setStructurePath(String structurePath) {
        this.structurePath = structurePath;
    }

    public String getSortingColumn() {
        return sortingColumn;
    }

    public void setSortingColumn(String sortingColumn) {
        this.sortingColumn = sortingColumn;
    }

    public Boolean getReminderAvailable() {
        // Null reads as false.
        return isReminderAvailable != null ? isReminderAvailable : false;
    }

    public void setReminderAvailable(Boolean reminderAvailable) {
        isReminderAvailable = reminderAvailable;
    }

    public Boolean getFavorite() {
        return isFavorite != null && isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public Long getPrevnoteId() {
        return prevnoteId;
    }

    public void setPrevnoteId(Long prevnoteId) {
        this.prevnoteId = prevnoteId;
    }

    public Boolean getSharedPublic() {
        return isSharedPublic != null && isSharedPublic;
    }

    public void setSharedPublic(Boolean sharedPublic) {
        isSharedPublic = sharedPublic;
    }

    public Date getShareExpireDate() {
        return shareExpireDate;
    }

    public void setShareExpireDate(Date shareExpireDate) {
        this.shareExpireDate = shareExpireDate;
    }

    public Long getSmartTemplateId() {
        // Null is reported as 0.
        return smartTemplateId == null ? 0 : smartTemplateId;
    }

    public void setSmartTemplateId(Long smartTemplateId) {
        this.smartTemplateId = smartTemplateId;
    }

    public Boolean getCanParse() {
        // Null reads as true, so parsing is allowed unless it was explicitly turned off.
        return canParse == null || canParse;
    }

    public void setCanParse(Boolean canParse) {
        this.canParse = canParse;
    }

    public Boolean getIsPredictNotebook() {
        return isPredictNotebook != null && isPredictNotebook;
    }

    public void setIsPredictNotebook(Boolean predictNotebook) {
        isPredictNotebook = predictNotebook;
    }

    public Boolean getActionConflict() {
        return actionConflict != null && actionConflict;
    }

    public void setActionConflict(Boolean actionConflict) {
        this.actionConflict = actionConflict;
    }

    public String getSharedTypes() {
        return sharedTypes;
    }

    public void setSharedTypes(String sharedTypes) {
        this.sharedTypes = sharedTypes;
    }

    public Integer getGuestVersion() {
        return guestVersion;
    }

    public void setGuestVersion(Integer guestVersion) {
        this.guestVersion = guestVersion;
    }

    public String getPublicShareUrl() {
        return publicShareUrl;
    }

    public void setPublicShareUrl(String publicShareUrl) {
        this.publicShareUrl = publicShareUrl;
    }

    public Long getReaderableStatus() {
        return readerableStatus;
    }

    public void setReaderableStatus(Long readerableStatus) {
        this.readerableStatus = readerableStatus;
    }

    public Boolean isReaderable() {
        // True only for readerableStatus 1; null and every other value give false.
        return readerableStatus != null && readerableStatus == 1L;
    }

    public Boolean getOffline() {
        return isOffline != null && isOffline;
    }

    public void setOffline(Boolean offline) {
        isOffline = offline;
    }

    public Long getNoteSize() {
        return noteSize;
    }

    public void setNoteSize(Long noteSize) {
        this.noteSize = noteSize;
    }

    public Long getServerNoteSize() {
        return serverNoteSize;
    }

    public void setServerNoteSize(Long serverNoteSize) {
        this.serverNoteSize = serverNoteSize;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Double getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Double sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Double getAllNotesOrder() {
        return allNotesOrder;
    }

    public void setAllNotesOrder(Double allNotesOrder) {
        this.allNotesOrder = allNotesOrder;
    }

    public Boolean getNoteBookLockVerified() {
        // Returns the raw Boolean, which may be null; unboxing it without a check throws.
        return isNoteBookLockVerified;
    }

    public void setNoteBookLockVerified(Boolean noteBookLockVerified) {
        isNoteBookLockVerified = noteBookLockVerified;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getShup() {
        return shup;
    }

    public void setShup(String shup) {
        this.shup = shup;
    }

    public Boolean getIsMindMapAvailable() {
        return isMindMapAvailable!=null && isMindMapAvailable;
    }

    public void setIsMindMapAvailable(Boolean isMindMapAvailable) {
        this.isMindMapAvailable = isMindMapAvailable;
    }

    public String getMindMapPath(){
        return mindMapPath;
    }

    public void setMindMapPath(String mindMapPath) {
        this.mindMapPath = mindMapPath;
    }

    public int getFavResourceId() {
        return favResourceId;
    }

    public void setFavResourceId(int favResourceId) {
        this.favResourceId = favResourceId;
    }

    public int getLockResourceId() {
        return lockResourceId;
    }

    public void setLockResourceId(int lockResourceId) {
        this.lockResourceId = lockResourceId;
    }

    public String getViewSnapPath() {
        return viewSnapPath;
    }

    public void setViewSnapPath(String viewSnapPath) {
        this.viewSnapPath = viewSnapPath;
    }

    public void resetViewSnapPath() {
        viewSnapPath = null;
    }

    public Date getRecentlyAccessedLastSyncedTime() {
        return recentlyAccessedLastSyncedTime;
    }

    public void setRecentlyAccessedLastSyncedTime(Date recentlyAccessedLastSyncedTime) {
        this.recentlyAccessedLastSyncedTime = recentlyAccessedLastSyncedTime;
    }

    public Date getStatusChangedTime() {
        return statusChangedTime;
    }

    public void setStatusChangedTime(Date statusChangedTime) {
        this.statusChangedTime = statusChangedTime;
    }

    public int getViewedFrom() {
        return viewedFrom;
    }

    public void setViewedFrom(int viewedFrom) {
        this.viewedFrom = viewedFrom;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public Boolean isSnapUpdateVerified() {
        // May return null, since the field has no initial value and no constructor sets it.
        return snapUpdateVerified;
    }

    public void setSnapUpdateVerified(Boolean snapUpdateVerified) {
        this.snapUpdateVerified = snapUpdateVerified;
    }

    public long getStructuredContentId() {
        return structuredContentId;
    }

    public void setStructuredContentId(long structuredContentId) {
        this.structuredContentId = structuredContentId;
    }

    public Boolean isSyncViewAnimated() {
        // Starts as false but can be set to null through the setter.
        return isSyncViewAnimated;
    }

    public void setSyncViewAnimated(Boolean syncViewAnimated) {
        isSyncViewAnimated = syncViewAnimated;
    }

    public Object getSupportCache() {
        return supportCache;
    }

    public void setSupportCache(Object supportCache) {
        this.supportCache = supportCache;
    }

    public boolean isShouldGenerateSnapshot() {
        return shouldGenerateSnapshot;
    }

    public void setShouldGenerateSnapshot(boolean shouldGenerateSnapshot) {
        this.shouldGenerateSnapshot = shouldGenerateSnapshot;
    }

    public boolean isShouldInvalidateCache() {
        return shouldInvalidateCache;
    }

    public void setShouldInvalidateCache(boolean shouldInvalidateCache) {
        this.shouldInvalidateCache = shouldInvalidateCache;
    }

    public boolean isOnboarding() {
        return isOnboarding;
    }

    public void setIsOnboarding(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * @return decrypted flight card structures of this note, or null when it has no structured contents
     */
    public ArrayList<String> getFlightStructuredContent(Context context) {
        List<ZStructuredContent> structredContent = getStructureContents();
        // Returns null when the note has no structured contents at all, which includes a detached
        // note. Contents that hold no FLIGHT_JSON entry give an empty list instead.
        if (structredContent != null && structredContent.size() > 0) {
            ArrayList<String> flightCards = new ArrayList<>();
            for (ZStructuredContent structuredContent : structredContent) {
                if (!TextUtils.isEmpty(structuredContent.getStructureType()) &&
                        structuredContent.getStructureType().equals("FLIGHT_JSON")) {
                    // The file is read and then decrypted with the key helper. If decryption
                    // throws, the exception is logged and the raw file text goes into the list
                    // instead.
                    String structure = StorageUtils.getInstance().readContentFromFile(structuredContent.getPath());
                    try {
                        structure = KeyHelper.getInstance(context).decrypt(structure);
                    } catch (Exception e){
                        Log.logException(e);
                    }
                    // An empty result with a non-empty legacy column uses that column. It is then
                    // written out through setStructureJSON to the structure.json path, not to the
                    // flight file, and the column is emptied. Only the first empty card in the
                    // loop can therefore take the legacy text.
                    if (TextUtils.isEmpty(structure) && !TextUtils.isEmpty(this.structure)) {
                        structure = this.structure;
                        setStructureJSON(structure);
                        setStructure("");
                    }
                    flightCards.add(structure);
                }
            }
            return flightCards;
        } else {
            return null;
        }
    }

    /**
     * Reads the structure JSON file, migrating the legacy structure column into it when the file is empty.
     * @return note structure's json
     */
    public String getStructureJSON() {
        // Without a structure path, the result is "", even when the legacy structure column still
        // holds text.
        if (!TextUtils.isEmpty(getStructurePath())) {
            String structure = StorageUtils.getInstance().readJSONFile(getStructurePath());
            // Migrates once. If the file is empty but the legacy column has text, that text is
            // written to the file, the column is cleared, and the legacy text is returned this
            // time.
            if (TextUtils.isEmpty(structure) && !TextUtils.isEmpty(this.structure)) {
                structure = this.structure;
                setStructureJSON(structure);
                setStructure("");
            }
            return structure;
        } else {
            return "";
        }
        
    }

    /**
     * @param structureJSON to save
     */
    public void setStructureJSON(String structureJSON) {
        StorageUtils storageUtils = StorageUtils.getInstance();
        String storagePath = getStructurePath();
        // Without a stored path, the target becomes storage root/name/structure.json, and the
        // note's folder is created first.
        if (TextUtils.isEmpty(storagePath)) {
            String notesDir = storageUtils.getStoragePath() + File.separator;
            StorageUtils.makeFileDir(notesDir, getName());
            storagePath = notesDir + getName() + File.separator + "structure.json";
        }
        // The path is stored whether or not the write succeeded, so later reads look at this file.
        storageUtils.writeTextFile(structureJSON, storagePath);
        setStructurePath(storagePath);
    }

    public void update() {
        // Only acts while attached. The DAO and session are checked here, so a detached note is
        // not written.
        if (myDao != null && daoSession != null) {
            myDao.update(this);
        }
    }

    public void delete() {
        // Does nothing on a detached note.
        if (myDao != null && daoSession != null) {
            myDao.delete(this);
        }
    }

    public void refresh() {
        if (myDao != null && daoSession != null) {
            // Reloads the fields from the database. Exceptions thrown by the DAO are logged and
            // swallowed, so the object may keep stale values.
            try {
                myDao.refresh(this);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    public boolean isCreated() {
        // A note counts as created once it is either pending creation (2) or already has a remote
        // id.
        return getConstructiveSyncStatus() == 2
                || !TextUtils.isEmpty(getRemoteId());
    }

    public boolean isDownloaded() {
        // Compares the status column with 8002; a null status gives false.
        return getNoteStatus() != null && getNoteStatus() == 8002;
    }

    public List<Check> getShortChecks() {
        List<Check> checks = new ArrayList<Check>();
        if(!TextUtils.isEmpty(shortStructure)){
            // Splits on every "|" that is not preceded by a backslash. "Milk|1|Eggs|0" gives the
            // parts Milk, 1, Eggs, 0.
            String sep = "(?<!\\\\)" + Pattern.quote("|");
            final String[] parts = shortStructure.split(sep);
            // Parts are read in text/state pairs, so that example yields Milk checked and Eggs
            // unchecked. With an odd count, as in "Milk|1|Eggs", the last Check gets no state from
            // the string.
            for(int i=0;i<parts.length;i+=2){
                Check c = new Check();
                // Every run of two backslashes followed by "|" in the text is collapsed to a
                // single "|".
                c.setText(parts[i].replaceAll("\\\\\\\\\\|","\\|"));
                if(((i+1) < parts.length))
                    c.setChecked(Integer.parseInt(parts[i+1]) != 0);
                checks.add(c);
            }
        }
       return checks;
    }


    public List<Check> getChecks() {
        List<Check> checks = new ArrayList<Check>();
        try {
            // getStructureJSON runs twice here, and each run reads the file and may perform the
            // legacy migration.
            if(!TextUtils.isEmpty(getStructureJSON())){
                String sep = "(?<!\\\\)" + Pattern.quote("|");
                final String[] parts = getStructureJSON().split(sep);
                for(int i=0;i<parts.length;i+=2){
                    Check c = new Check();
                    c.setText(parts[i].replaceAll("\\\\\\\\\\|","\\|"));
                    if(((i+1) < parts.length))
                        c.setChecked(Integer.parseInt(parts[i+1]) != 0);
                    checks.add(c);
                }
            }
        } catch (Exception e) {
            // A parse error ends the loop. Any checks added before it are kept and still returned.
            Log.logException(e);
        }
        if (checks.size() == 0 && getZTodos().size() > 0) {
            List<ZTodo> todoList = getZTodos();
            for (int i = 0; i < todoList.size(); i++) {
                checks.add(new Check(todoList.get(i).getContent(), todoList.get(i).getChecked()));
            }
        }
        return checks;
    }

    public static int resolveDisplayColor(int actualColor, Context context, PreferenceCache preferenceCache,
                                          boolean isForSnap) {
        // Without a context or preferences, the stored colour is returned unchanged.
        if(context == null || preferenceCache == null) {
            return actualColor;
        }

        // The colour is replaced only when the colour-less preference is on; otherwise the note's
        // own colour is shown.
        boolean isColorLessNote = preferenceCache.isColorLessNote();
        if (!isColorLessNote) {
            return actualColor;
        } else {
            boolean isDark;
            boolean useSystemTheme = preferenceCache.isUseSystemTheme();
            // When following the system theme, dark is read from the night bits of the current
            // configuration's uiMode.
            if(useSystemTheme) {
                isDark = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
            } else {
                // Otherwise dark mode comes from the application's user preferences, not from the
                // preference cache passed in. Without an application instance, the light colour is
                // used.
                isDark = NoteBookBaseApplication.getInstance() != null && NoteBookBaseApplication.getInstance().getUserPreferences().isDarkModeEnabled();
            }
            if (isDark) {
                // Only dark mode distinguishes snapshot from in-note colour; light mode always
                // gives LIGHT_COLOR.
                return isForSnap ? DARK_COLOR_SNAP : DARK_COLOR_IN_NOTE;
            } else {
                return LIGHT_COLOR;
            }
        }
    }

    public static int resolveDisplayColor(int actualColor, Context context, PreferenceCache preferenceCache) {
        // The in-note variant, used by getColor.
        return resolveDisplayColor(actualColor, context, preferenceCache, false);
    }

    public static int resolveDisplayColor(int actualColor, Context context, UserPreferences userPreferences) {
        return resolveDisplayColor(actualColor, context, userPreferences, false);
    }

    public static int resolveDisplayColor(int actualColor, Context context, UserPreferences userPreferences, boolean isForSnap) {
        // Mirrors the PreferenceCache overload, but reads every setting, dark mode included, from
        // the given user preferences.
        if(context == null || userPreferences == null) {
            return actualColor;
        }

        boolean isColorLessNote = userPreferences.isColorLessNote();
        if (!isColorLessNote) {
            return actualColor;
        } else {
            boolean isDark;
            boolean isUseSystemTheme = userPreferences.isUseSystemTheme();
            if(isUseSystemTheme) {
                isDark = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
            } else {
                isDark = userPreferences.isDarkModeEnabled();
            }
            if (isDark) {
                return isForSnap ? DARK_COLOR_SNAP : DARK_COLOR_IN_NOTE;
            } else {
                return LIGHT_COLOR;
            }
        }
    }

    public Integer getNoteStatus() {
        // Same value as getStatus, and null stays null.
        return getStatus();
    }

    public void setAdditionalNotes(String data) {
        this.additionalNotes = data;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public void setZNoteGroup(ZNoteGroup zNoteGroup) {
        // Object, foreign key and resolved key are set under one lock, so getZNoteGroup never sees
        // them out of step. Passing null clears all three.
        synchronized (this) {
            this.zNoteGroup = zNoteGroup;
            notegroupId = zNoteGroup == null ? null : zNoteGroup.getId();
            zNoteGroup__resolvedKey = notegroupId;
        }
    }

    public void setmPlainAesKey(String mPlainAesKey) {
        this.mPlainAesKey = mPlainAesKey;
    }

    public void setStructuredContents(List<ZStructuredContent> structuredContents) {
        this.zStructuredContents = structuredContents;
    }

    /**
     * @return structured contents of this note with the given structure type.
     */
    public List<ZStructuredContent> getStructureContents(String structureType) {
        // Queries on every call, with no caching. The result replaces zStructuredContents, which
        // getStructureContents() and resetStructureContents also touch.
        if (daoSession != null && getId() != null) {
            List<ZStructuredContent> dataModels = daoSession.getzStructuredContentDao()._queryZNote_StrcturedType(id, structureType);
            synchronized (this) {
                zStructuredContents = new ArrayList<ZStructuredContent>();
                zStructuredContents.addAll(dataModels);
                return zStructuredContents;
            }
        }
        // A detached or unsaved note gets a new empty list, which is not stored.
        return new ArrayList<ZStructuredContent>();
    }

    public ZPassword getzPassword() {
        return zPassword;

    }

    public String getmPlainAesKey() {
        return mPlainAesKey;
    }

    public void setzPassword(ZPassword zPassword) {
        this.zPassword = zPassword;
    }

    /**
     * To resolve relations
     */
    public List<ZTodo> getZTodos() {
        // Loaded once and cached until resetTodos. The second null check inside the lock keeps two
        // threads from both filling the list.
        if (zTodos == null) {
            if(daoSession == null || getId() == null) {
                // The empty list for a detached note is not cached, so a later call after
                // attaching will query.
                return new ArrayList<>();
            }
            List<ZTodo> dataModels = daoSession.getZTodoDao()._queryZNote_Todo(id);
            synchronized (this) {
                if (zTodos == null) {
                    zTodos = new ArrayList<ZTodo>();
                    zTodos.addAll(dataModels);
                }
            }
        }
        return zTodos;

    }

    public List<ZReminder> getReminders() {
        if (reminders == null) {
            if (myDao != null && daoSession != null) {
                List<ZReminder> dataModels = daoSession.getZReminderDao()._queryZNote_Reminders(id);
                synchronized (this) {
                    // The query result itself is cached until resetReminders.
                    reminders = dataModels;
                }
            } else {
                return new ArrayList<>();
            }
        }
        return reminders;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStructureContents() {
        // Only drops the field; getStructureContents overwrites it on every call anyway.
        zStructuredContents = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTodos() {
        zTodos = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetReminders() {
        reminders = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetResources() {
        resources = null;
    }

    /**
     * @return structured contents of this note.
     */
    public List<ZStructuredContent> getStructureContents() {
        // Always queries again and replaces the stored list; a detached or unsaved note gets a new
        // empty list.
        if (daoSession != null && getId() != null) {
            List<ZStructuredContent> dataModels = daoSession.getzStructuredContentDao()._queryZNote_Strctured(id);
            synchronized (this) {
                zStructuredContents = new ArrayList<ZStructuredContent>();
                zStructuredContents.addAll(dataModels);
            }
            return zStructuredContents;
        } else {
            return new ArrayList<ZStructuredContent>();
        }
    }

    public List<ZNote> getChildNotes() {
        if (daoSession != null && getId() != null) {
            // Runs a fresh query through the note-link DAO on every call.
            return daoSession.getzNoteLinkDao()._queryZNote_ChildNotes(getId());
        } else {
            return new ArrayList<ZNote>();
        }

    }

    public ZNote getParentNote() {
        if (daoSession != null && getId() != null) {

            List<ZNote> dataModels = daoSession.getzNoteLinkDao()._queryZNote_ParentNote(getId());
            // Several parent links yield only the first row the query returned.
            if (dataModels.size() > 0)
                return dataModels.get(0);
            else
                return null;
        } else {
            return null;
        }

    }

    /**
     * @return structured content with specified structure type
     */
    public ZStructuredContent getStructuredContentByType(String structureType) {
        // Takes the first content of that type, or null when there is none; the query order
        // decides which one is first.
        List<ZStructuredContent> structuredContents = getStructureContents(structureType);
        if (structuredContents != null && structuredContents.size() > 0) {
            return structuredContents.get(0);
        }
        return null;
    }


    public String getBindingContent() {
        // Returns the raw column and never reads the structured-content file, unlike getContent.
        return content;
    }

    /** To resolve relations */
    public List<ZResource> getResources() {
        if (resources == null) {
            if (daoSession != null && getId() != null) {
                // Cached after the first load until resetResources or setResources. A detached or
                // unsaved note gets an uncached empty list.
                List<ZResource> dataModels = daoSession.getZResourceDao()._queryZNote_Resources(id);
                List<ZResource> sortedUniqueResources = new ArrayList<ZResource>();
                // Newest version first, so only the latest version of each resource is kept
                Collections.sort(dataModels, new Comparator<ZResource>() {
                    @Override
                    public int compare(ZResource zResource, ZResource t1) {
                        return t1.getVersion().compareTo(zResource.getVersion());
                    }
                });
                ArrayList<String> addedZuids = new ArrayList<String>();
                for(ZResource fromDB : dataModels) {
                    if (!addedZuids.contains(fromDB.getName())) {
                        sortedUniqueResources.add(fromDB);
                        addedZuids.add(fromDB.getName());
                    }
                }

                // The surviving resources are then put into ascending order by their order value.
                Collections.sort(sortedUniqueResources, new Comparator<ZResource>() {
                    @Override
                    public int compare(ZResource zResource, ZResource t1) {
                        return zResource.getOrder().compareTo(t1.getOrder());
                    }
                });
                synchronized (this) {
                    // If another thread filled the cache meanwhile, its list is kept and this
                    // result is discarded.
                    if (resources == null) {
                        resources = new ArrayList<ZResource>();
                        resources.addAll(sortedUniqueResources);
                    }
                }
            } else {
                return new ArrayList<ZResource>();
            }
        }
        return resources;
    }

    public List<ZResource> getCurrentResources() {
        if (daoSession != null && getId() != null) {
            // Never cached, and it uses the all-resources query.
            List<ZResource> dataModels = daoSession.getZResourceDao()._queryZNote_AllResources(id);
            List<ZResource> sortedUniqueResources = new ArrayList<ZResource>();
            // This sort is ascending by version, so the entry kept for each name is the one with
            // the smallest version.
            Collections.sort(dataModels, new Comparator<ZResource>() {
                @Override
                public int compare(ZResource zResource, ZResource t1) {
                    return zResource.getVersion().compareTo(t1.getVersion());
                }
            });
            ArrayList<String> addedZuids = new ArrayList<String>();
            for(ZResource fromDB : dataModels) {
                if (!addedZuids.contains(fromDB.getName())) {
                    sortedUniqueResources.add(fromDB);
                    addedZuids.add(fromDB.getName());
                }
            }

            Collections.sort(sortedUniqueResources, new Comparator<ZResource>() {
                @Override
                public int compare(ZResource zResource, ZResource t1) {
                    return zResource.getOrder().compareTo(t1.getOrder());
                }
            });
            return sortedUniqueResources;
        } else {
            return new ArrayList<ZResource>();
        }
    }

    /**
     * @return just unlinked(removed) detached resources
     */
    public List<ZResource> getRemovedResources() {
        // Runs a fresh query on every call; nothing is cached.
        return daoSession.getZResourceDao()._queryZNote_RemovedResources(id);
    }

    public void setResources(List<ZResource> resources) {
        this.resources = resources;
    }


    public List<ZResource> getAllResources() {
        if (daoSession != null && getId() != null) {
            // Returns every row of the resource query, with no deduplication by name and no
            // sorting.
            return daoSession.getZResourceDao()._queryZNote_Resources(id);
        } else {
            return new ArrayList<>();
        }
    }

    /** To resolve relations */
    public ZNoteGroup getZNoteGroup() {
        Long __key = this.notegroupId;
        // A load happens only while no group object is held. A loaded group is kept until
        // setZNoteGroup replaces it, even if setNotegroupId later changes the id.
        if ((zNoteGroup__resolvedKey == null || !zNoteGroup__resolvedKey.equals(__key)) && zNoteGroup == null) {
            synchronized (this) {
                if ((zNoteGroup == null) && myDao != null) {
                    DaoSession daoSession = this.daoSession;
                    if (daoSession != null) {
                        ZNoteGroup zNoteGroupNew = daoSession.getZNoteGroupDao().load(__key);
                        zNoteGroup = zNoteGroupNew;
                        zNoteGroup__resolvedKey = __key;
                    } else {
                        return null;
                    }
                } else {
                    return zNoteGroup;
                }
            }
        }
        return zNoteGroup;
    }

    /** To resolve relations */
    public ZNoteTypeTemplate getZNoteTypeTemplate() {
        Long __key = this.noteTypeTemplateId;
        // Loads once per key while no template is held. A detached note skips the load.
        if (zNoteTypeTemplate == null && (zNoteTypeTemplate__resolvedKey == null || !zNoteTypeTemplate__resolvedKey.equals(__key))) {
            __throwIfDetached();
            DaoSession daoSession = this.daoSession;
            if (daoSession != null) {
                ZNoteTypeTemplate zNoteTypeTemplateNew = daoSession.getZNoteTypeTemplateDao().load(__key);
                synchronized (this) {
                    zNoteTypeTemplate = zNoteTypeTemplateNew;
                    zNoteTypeTemplate__resolvedKey = __key;
                }
            }
        }
        // If no template resolved on an attached note, the query for the "note/unknown" template
        // runs on every call, and its result is not cached. If none is stored, a new unsaved
        // template with that type is returned. A detached note gets null.
        if (zNoteTypeTemplate == null && daoSession != null) {
            // Fall back to the unknown note type template
            QueryBuilder<ZNoteTypeTemplate> queryBuilder = daoSession.getZNoteTypeTemplateDao().queryBuilder();
            queryBuilder.where(ZNoteTypeTemplateDao.Properties.TYPE.eq("note/unknown"));
            List<ZNoteTypeTemplate> templates = queryBuilder.build().list();
            ZNoteTypeTemplate unknownTemplate = new ZNoteTypeTemplate();
            unknownTemplate.setType("note/unknown");
            return templates.size() > 0 ? templates.get(0) : unknownTemplate;
        }
        return zNoteTypeTemplate;
    }

    /**
     * Whether this note is of the given note type ("note/checklist", "note/mixed", ...), read from
     * its type template.
     */
    public boolean isAssociatedFile(String noteType) {
        ZNoteTypeTemplate template = getZNoteTypeTemplate();
        // Null noteType and a missing template both give false. The comparison is exact and case
        // sensitive.
        return noteType != null && template != null && noteType.equals(template.getType());
    }

    public void setZNoteTypeTemplate(ZNoteTypeTemplate zNoteTypeTemplate) {
        // Keeps the object, id and resolved key consistent under one lock; passing null clears all
        // three.
        synchronized (this) {
            this.zNoteTypeTemplate = zNoteTypeTemplate;
            noteTypeTemplateId = zNoteTypeTemplate == null ? null : zNoteTypeTemplate.getId();
            zNoteTypeTemplate__resolvedKey = noteTypeTemplateId;
        }
    }

    /** To resolve relations */
    public ZNotebook getZNotebook() {
        Long __key = this.notebookId;
        // Reloads whenever the key changed or no notebook is held. An id that loads nothing is
        // therefore queried again on each call.
        if (zNotebook__resolvedKey == null || !zNotebook__resolvedKey.equals(__key) || zNotebook == null) {
            synchronized (this) {
                if (myDao != null) {
                    DaoSession daoSession = this.daoSession;
                    if (daoSession != null) {
                        ZNotebook zNotebookNew = daoSession.getZNotebookDao().load(__key);
                        zNotebook = zNotebookNew;
                        zNotebook__resolvedKey = __key;
                    } else {
                        return null;
                    }
                } else {
                    // A detached note gets null here, even when a notebook was set earlier, as
                    // long as a reload is due.
                    return null;
                }
            }
        }
        return zNotebook;
    }

    public void setZNotebook(ZNotebook zNotebook) {
        synchronized (this) {
            this.zNotebook = zNotebook;
            notebookId = zNotebook == null ? null : zNotebook.getId();
            zNotebook__resolvedKey = notebookId;
        }
    }

    /** To resolve relations */
    public ZNotebook getPrevnotebook() {
        Long __key = this.prevnotebookId;
        // Reloads only when the key changed. A null load result is cached for that key, and
        // nothing is queried again until prevnotebookId changes.
        if (prevnotebook__resolvedKey == null || !prevnotebook__resolvedKey.equals(__key)) {
            synchronized (this) {
                if (myDao != null) {
                    DaoSession daoSession = this.daoSession;
                    if (daoSession != null) {
                        ZNotebook prevnotebookNew = daoSession.getZNotebookDao().load(__key);
                        prevnotebook = prevnotebookNew;
                        prevnotebook__resolvedKey = __key;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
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

    /** To resolve relations */
    public ZNoteGroup getPrevnotegroup() {
        Long __key = this.prevnotegroupId;
        // Same rule as getPrevnotebook: a reload happens only when prevnotegroupId differs from
        // the last resolved key.
        if (prevnotegroup__resolvedKey == null || !prevnotegroup__resolvedKey.equals(__key)) {
            synchronized (this) {
                if (myDao != null) {
                    DaoSession daoSession = this.daoSession;
                    if (daoSession != null) {
                        ZNoteGroup prevnotegroupNew = daoSession.getZNoteGroupDao().load(__key);
                        prevnotegroup = prevnotegroupNew;
                        prevnotegroup__resolvedKey = __key;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
        return prevnotegroup;
    }

    public void setPrevnotegroup(ZNoteGroup prevnotegroup) {
        synchronized (this) {
            this.prevnotegroup = prevnotegroup;
            prevnotegroupId = prevnotegroup == null ? null : prevnotegroup.getId();
            prevnotegroup__resolvedKey = prevnotegroupId;
        }
    }
}
