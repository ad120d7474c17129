package com.zoho.notebook.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.models.LocationInfo;
import com.zoho.notebook.utils.AppPreferences;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.nb_data.zusermodel.DaoMaster;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplateDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult{

    private boolean useParam;
    private Context context;
    private String userName;
    private StorageUtils storageUtils;

    public ZNoteDataHelper(Context context) {
        this.context = context;
        storageUtils = new StorageUtils(context);
        userName = new AccountUtil(context).getUserEmail();
        useParam = false;
    }

    public ZNoteDataHelper(Context context,String userName,boolean useParam){
        this.context = context;
        this.userName = userName;
        storageUtils = new StorageUtils(context);
        this.useParam = useParam;
    }

    /**
     * Opens a new session on every call, so each getDao() in a method is a separate session.
     * Returns null when no helper exists for the account, and callers that don't check for null
     * will throw.
     */
    private DaoSession getDao() {
        // With useParam the given userName selects the database; otherwise the signed-in account's
        // email is used. The ZUID always comes from the signed-in account.
        DaoMaster.DevOpenHelper helper = NoteBookApplication.getInstance().getNotesDbHelper(useParam?userName:new AccountUtil(context).getUserEmail(),new AccountUtil(context).getZUID());
        DaoSession session;
        if (helper != null) {
            SQLiteDatabase db = helper.getWritableDatabase();
            session = new DaoMaster(db).newSession();
        } else {
            session = null;
        }
        return session;
    }

    public ZNotebook getNoteBookForId(long id) {
        return getDao().getZNotebookDao().load(id);
    }

    public void refreshNotebook(ZNotebook zNotebook) {
        // Refreshes only when the row still exists; calling refresh on a row that has been deleted
        // fails.
        if (zNotebook != null && zNotebook.getId() != null && getDao() != null && getDao().getZNotebookDao() != null && getDao().getZNotebookDao().load(zNotebook.getId()) != null) {
            getDao().getZNotebookDao().refresh(zNotebook);
        }
    }

    public ZNoteGroup getNoteGroupForId(Long id) {
        return id !=null?getDao().getZNoteGroupDao().load(id):null;
    }

    public ZResource getResourceForId(Long id) {
        return getDao().getZResourceDao().load(id);
    }

    public ZResource getResourceForRemoteId(String remoteId) {
        Query zResourceQuery = getDao().getZResourceDao().queryBuilder().where(ZResourceDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZResource> zResourceDaoList = zResourceQuery.list();
        if (zResourceDaoList != null && zResourceDaoList.size() > 0)
            return zResourceDaoList.get(0);
        return null;
    }

    public ZResource getResourceForURL(String localURL, Long noteId) {
        // Matches on note id OR url, so this can return any resource of the note rather than the
        // one with this url.
        WhereCondition idCond = getDao().getZResourceDao().queryBuilder().or(ZResourceDao.Properties.NOTE_ID.eq(noteId), ZResourceDao.Properties.URL.eq(localURL));
        Query zResourceQuery = getDao().getZResourceDao().queryBuilder().where(idCond).build();
        List<ZResource> zResourceDaoList = zResourceQuery.list();
        if (zResourceDaoList != null && zResourceDaoList.size() > 0)
            return zResourceDaoList.get(0);
        return null;
    }

    public ZNotebook getNoteBookForRemoteId(String remoteId) {
        Query zNotebookQuery = getDao().getZNotebookDao().queryBuilder().where(ZNotebookDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZNotebook> zNotebookDaoList = zNotebookQuery.list();
        if (zNotebookDaoList != null && zNotebookDaoList.size() > 0)
            return zNotebookDaoList.get(0);
        return null;
    }

    public ZCover getNoteBookCoverForId(Long id) {
        return getDao().getZCoverDao().load(id);
    }

    public ZCover getNoteBookCoverForRemoteId(String remoteId) {
        Query zCoverQuery = getDao().getZCoverDao().queryBuilder().where(ZCoverDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZCover> zCoverDaoList = zCoverQuery.list();
        if (zCoverDaoList != null && zCoverDaoList.size() > 0)
            return zCoverDaoList.get(0);
        return null;
    }

    private ZCover getCoverBasedOnRemoteId(String coverId) {
        ZCover zCover = null;
        // Raw query appended after greenDAO's SELECT over alias T. The extra ZCOVER join can
        // repeat rows, so only the first match is used.
        Query zCoverQuery = getDao().getZCoverDao().queryRawCreate(" , ZCOVER NB WHERE T." + ZCoverDao.Properties.REMOTE_ID.columnName+"=?", coverId);
        if (zCoverQuery != null && zCoverQuery.list() != null && zCoverQuery.list().size() > 0 ) {
            zCover = (ZCover) zCoverQuery.list().get(0);
        }
        return zCover;
    }

    public ZNoteGroup getNoteGroupForRemoteId(String remoteId) {
        Query zNotesQuery = getDao().getZNoteGroupDao().queryBuilder().where(ZNoteGroupDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZNoteGroup> zNotesDaoList = zNotesQuery.list();
        if (zNotesDaoList != null && zNotesDaoList.size() > 0)
            return zNotesDaoList.get(0);
        return null;
    }

    public ZNote getNoteForId(Long id) {
        return getDao().getZNoteDao().load(id);
    }

    public void refreshNote(ZNote zNotes) {
        if (zNotes != null && zNotes.getId() != null && getDao() != null && getDao().getZNoteDao() != null && getDao().getZNoteDao().load(zNotes.getId()) != null) {
            getDao().getZNoteDao().refresh(zNotes);
        }
    }

    public ZNote getNoteForRemoteId(String remoteId) {
        Query zNotesQuery = getDao().getZNoteDao().queryBuilder().where(ZNoteDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZNote> zNotesDaoList = zNotesQuery.list();
        if (zNotesDaoList != null && zNotesDaoList.size() > 0)
            return zNotesDaoList.get(0);
        return null;
    }

    public void refreshNoteGroup(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null && zNoteGroup.getId() != null && getDao() != null && getDao().getZNoteGroupDao() != null && getDao().getZNoteGroupDao().load(zNoteGroup.getId()) != null) {
            getDao().getZNoteGroupDao().refresh(zNoteGroup);
        }
    }

    /**
     * Returns the cached position when it is under three minutes old. Otherwise it starts a fresh
     * fix and returns "0.0"/"0.0" now; rows saved with that value are updated later by
     * gotLocation.
     */
    public LocationInfo getCurrentLatitudeLongitude(Context context) {
        LocationUtil locationUtil = new LocationUtil(context, this);
        LocationInfo locationInfo = AppPreferences.getInstance().getLatitudeLongitude();
        if (locationInfo == null || isRequestLocationExceedsTime(locationInfo.createdTimeStamp)) {
            locationUtil.getLocation();
            locationInfo = new LocationInfo();
            locationInfo.latitude = "0.0";
            locationInfo.longitude = "0.0";
        }
        return locationInfo;
    }

    public boolean isRequestLocationExceedsTime(long reqMillis) {
        Date cDate = new Date();
        long timeElapsed = (cDate.getTime() - reqMillis);
        // Whole minutes elapsed, truncated. 179999 ms gives 2 (still fresh) and 180000 ms gives 3
        // (stale).
        return (int) (timeElapsed / (60 * 1000)) >= 3;
    }

    @Override
    public void gotLocation(Location location) {
        if (location != null) {
            final LocationInfo locationInfo = new LocationInfo();
            locationInfo.latitude = String.valueOf(location.getLatitude());
            locationInfo.longitude = String.valueOf(location.getLongitude());
            locationInfo.createdTimeStamp = new Date().getTime();
            // Saving the position and back-filling every notebook and note runs off the calling
            // thread. Nothing waits for it to finish.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppPreferences.getInstance().saveLatLong(locationInfo);
                    updateEmptyLocationForAllNotebooks(locationInfo);
                    updateEmptyLocationForAllNotes(locationInfo);
                }
            }).start();

        }
    }

    /**
     * Fills every null flag, counter, status and date with a default, then inserts or replaces.
     * Returns the row id.
     */
    public long saveNoteBook(ZNotebook zNotebook) {
        ZNotebook existingNoteBook = null;
        // An id of 0 counts as unsaved, the same as null, so no stored row is loaded for
        // comparison.
        if(zNotebook.getId()!=null && zNotebook.getId()!=0){
            existingNoteBook = getNoteBookForId(zNotebook.getId());
        }
        // Cover resolution order: explicit coverId, then the attached ZCover, then the cover with
        // the fixed remote id. If none of them is found, coverId stays null.
        if (zNotebook.getCoverId() == null) {
            if (zNotebook.getZCover() == null) {
                ZCover defaultZCover = getNoteBookCoverForRemoteId("9et0ffb3c2a45202345268dd18ab4db1202cd");
                if(defaultZCover!=null)
                zNotebook.setCoverId(defaultZCover.getId());
            } else
                zNotebook.setCoverId(zNotebook.getZCover().getId());
        }

        if(zNotebook.getTrashed()==null){
            zNotebook.setTrashed(false);
        }

        if(zNotebook.getRemoved()==null){
            zNotebook.setRemoved(false);
        }

        if(zNotebook.getDeletable()==null){
            zNotebook.setDeletable(true);
        }

        if(zNotebook.getDirty()==null){
            zNotebook.setDirty(true);
        }

        if(zNotebook.getConstructiveSyncStatus()==null){
            zNotebook.setConstructiveSyncStatus(19);
        }

        if(zNotebook.getDestructiveSyncStatus()==null){
            zNotebook.setDestructiveSyncStatus(19);
        }

        if(zNotebook.getNoteGroupMaxOrder()==null){
            zNotebook.setNoteGroupMaxOrder(0);
        }

        if(zNotebook.getNoteOffset()==null){
            zNotebook.setNoteOffset(0);
        }

        if(zNotebook.getOrder()==null){
            zNotebook.setOrder(0);
        }


        if(zNotebook.getCreatedDate()==null){
            zNotebook.setCreatedDate(new Date());
        }

        if(zNotebook.getLastModifiedDate()==null){
            zNotebook.setLastModifiedDate(new Date());
        }


        // Keeps the stored remote id when the incoming notebook has none, and resets constructive
        // status to 19. Same rule as saveNote.
        if((existingNoteBook!=null && !TextUtils.isEmpty(existingNoteBook.getRemoteId())) && TextUtils.isEmpty(zNotebook.getRemoteId())){
            zNotebook.setRemoteId(existingNoteBook.getRemoteId());
            zNotebook.setConstructiveSyncStatus(19);
        }

        // A notebook with a remote id is never stored with constructive status 2.
        if(!TextUtils.isEmpty(zNotebook.getRemoteId()) && zNotebook.getConstructiveSyncStatus()== 2){
            zNotebook.setConstructiveSyncStatus(19);
        }

        long id = getDao().getZNotebookDao().insertOrReplace(zNotebook);
        return id;
    }

    public long saveReminder(ZReminder zReminder){
        ZReminder existingReminder = null;
        if(zReminder.getId()!=null && zReminder.getId()!=0){
            existingReminder = getReminderForId(zReminder.getId());
        }

        if(zReminder.getRemoved()==null){
            zReminder.setRemoved(false);
        }

        if(zReminder.getConstructiveSyncStatus()==null){
            zReminder.setConstructiveSyncStatus(19);
        }

        if(zReminder.getDestructiveSyncStatus()==null){
            zReminder.setDestructiveSyncStatus(19);
        }

        if(zReminder.getCreated_date()==null){
            zReminder.setCreated_date(new Date());
        }

        if(zReminder.getModified_date()==null){
            zReminder.setModified_date(new Date());
        }


        // An update without a reminder time keeps the stored time instead of clearing it.
        if(existingReminder!=null && zReminder.getReminder_time()==null){
            zReminder.setReminder_time(existingReminder.getReminder_time());
        }

        return getDao().getZReminderDao().insertOrReplace(zReminder);
    }

    public void removeReminder(ZReminder zReminder){
        if(zReminder!=null){
            getDao().getZReminderDao().delete(zReminder);
        }
    }

    public long saveNoteTypeTemplate(ZNoteTypeTemplate zNoteTypeTemplate) {
        return getDao().getZNoteTypeTemplateDao().insertOrReplace(zNoteTypeTemplate);
    }


    /**
     * Creates each stock template only when its type is missing, so repeated calls add no
     * duplicates. Orders 0 to 7 set the listing order used by getAllZNoteTypeTemplate.
     */
    public void createStockTypeTemplates() {
        if (getDao() != null) {
            String type;
            ZNoteTypeTemplate noteTypeTemplate;

            type = "note/unknown";
            noteTypeTemplate = getZNoteTypeTemplateBasedOnType(type);
            if (noteTypeTemplate == null) {
                noteTypeTemplate = new ZNoteTypeTemplate();
                noteTypeTemplate.setType(type);
                noteTypeTemplate.setName(NoteBookApplication.getInstance().getApplicationContext().getResources().getString(R.string.unknown_note_type));
                noteTypeTemplate.setOrder(0L);
                noteTypeTemplate.setScore(0L);
                saveNoteTypeTemplate(noteTypeTemplate);
            }

            type = "note/mixed";
            noteTypeTemplate = getZNoteTypeTemplateBasedOnType(type);
            if (noteTypeTemplate == null) {
                noteTypeTemplate = new ZNoteTypeTemplate();
                noteTypeTemplate.setType(type);
                noteTypeTemplate.setName(NoteBookApplication.getInstance().getApplicationContext().getResources().getString(R.string.text_note));
                noteTypeTemplate.setOrder(1L);
                noteTypeTemplate.setScore(0L);
                noteTypeTemplate.setVersion(1L);
                saveNoteTypeTemplate(noteTypeTemplate);
            }

            type = "note/audio";
            noteTypeTemplate = getZNoteTypeTemplateBasedOnType(type);
            if (noteTypeTemplate == null) {
                noteTypeTemplate = new ZNoteTypeTemplate();
                noteTypeTemplate.setType(type);
                noteTypeTemplate.setName(NoteBookApplication.getInstance().getApplicationContext().getResources().getString(R.string.audio_note));
                noteTypeTemplate.setOrder(2L);
                noteTypeTemplate.setScore(0L);
                noteTypeTemplate.setVersion(1L);
                saveNoteTypeTemplate(noteTypeTemplate);
            }

            type = "note/image";
            noteTypeTemplate = getZNoteTypeTemplateBasedOnType(type);
            if (noteTypeTemplate == null) {
                noteTypeTemplate = new ZNoteTypeTemplate();
                noteTypeTemplate.setType(type);
                noteTypeTemplate.setName(NoteBookApplication.getInstance().getApplicationContext().getResources().getString(R.string.image_note));
                noteTypeTemplate.setOrder(3L);
                noteTypeTemplate.setScore(0L);
                noteTypeTemplate.setVersion(1L);
                saveNoteTypeTemplate(noteTypeTemplate);
            }

            type = "note/checklist";
            noteTypeTemplate = getZNoteTypeTemplateBasedOnType(type);
            if (noteTypeTemplate == null) {
                noteTypeTemplate = new ZNoteTypeTemplate();
                noteTypeTemplate.setType(type);
                noteTypeTemplate.setName(NoteBookApplication.getInstance().getApplicationContext().getResources().getString(R.string.check_note));
                noteTypeTemplate.setOrder(4L);
                noteTypeTemplate.setScore(0L);
                noteTypeTemplate.setVersion(1L);
                saveNoteTypeTemplate(noteTypeTemplate);
            }

            type = "note/sketch";
            noteTypeTemplate = getZNoteTypeTemplateBasedOnType(type);
            if (noteTypeTemplate == null) {
                noteTypeTemplate = new ZNoteTypeTemplate();
                noteTypeTemplate.setType(type);
                noteTypeTemplate.setName(NoteBookApplication.getInstance().getApplicationContext().getResources().getString(R.string.sketch_note));
                noteTypeTemplate.setOrder(5L);
                noteTypeTemplate.setScore(0L);
                noteTypeTemplate.setVersion(1L);
                saveNoteTypeTemplate(noteTypeTemplate);
            }

            type = "note/file";
            noteTypeTemplate = getZNoteTypeTemplateBasedOnType(type);
            if (noteTypeTemplate == null) {
                noteTypeTemplate = new ZNoteTypeTemplate();
                noteTypeTemplate.setType(type);
                noteTypeTemplate.setName(NoteBookApplication.getInstance().getApplicationContext().getResources().getString(R.string.file_note));
                noteTypeTemplate.setOrder(6L);
                noteTypeTemplate.setScore(0L);
                saveNoteTypeTemplate(noteTypeTemplate);
            }

            type = "note/bookmark";
            noteTypeTemplate = getZNoteTypeTemplateBasedOnType(type);
            if (noteTypeTemplate == null) {
                noteTypeTemplate = new ZNoteTypeTemplate();
                noteTypeTemplate.setType(type);
                noteTypeTemplate.setName(NoteBookApplication.getInstance().getApplicationContext().getResources().getString(R.string.bookmark_note));
                noteTypeTemplate.setOrder(7L);
                noteTypeTemplate.setScore(0L);
                saveNoteTypeTemplate(noteTypeTemplate);
            }
        }
    }

    /*Mandatory to create all stock ZNoteTypeTemplates prior to invoking in any case*/
    public ZNoteTypeTemplate getZNoteTypeTemplate(String type) {
        WhereCondition typeCond = ZNoteTypeTemplateDao.Properties.TYPE.eq(type);
        Query query = getDao().getZNoteTypeTemplateDao().queryBuilder().where(typeCond).build();
        List<ZNoteTypeTemplate> noteTypeTemplateList = query.list();

        // When the template table is empty this returns null instead of recursing. If the table
        // has rows but no "note/unknown" row, the fallback below recurses without end.
        if (getDao().getZNoteTypeTemplateDao().loadAll().size() == 0)
            return null;
        else if (noteTypeTemplateList == null || noteTypeTemplateList.size() == 0 || noteTypeTemplateList.get(0) == null)
            return getZNoteTypeTemplate("note/unknown");
        else
            return noteTypeTemplateList.get(0);
    }

    /**
     * Exact lookup with no fallback. Returns null when the type is absent or no session is open.
     */
    private ZNoteTypeTemplate getZNoteTypeTemplateBasedOnType(String type) {
        ZNoteTypeTemplate template = null;
        if (getDao() != null) {
            WhereCondition typeCond = ZNoteTypeTemplateDao.Properties.TYPE.eq(type);
            Query query = getDao().getZNoteTypeTemplateDao().queryBuilder().where(typeCond).build();
            List<ZNoteTypeTemplate> noteTypeTemplateList = query.list();
            if (noteTypeTemplateList != null && noteTypeTemplateList.size() != 0 && noteTypeTemplateList.get(0) != null) {
                template = noteTypeTemplateList.get(0);
            }
        }
        return template;
    }

    public List<ZNoteTypeTemplate> getAllZNoteTypeTemplate() {
        List<ZNoteTypeTemplate> zNoteTypeTemplates;
        if (getDao() == null)
            zNoteTypeTemplates = new ArrayList<>();
        else
            zNoteTypeTemplates = getDao().getZNoteTypeTemplateDao().queryBuilder().orderAsc(ZNoteTypeTemplateDao.Properties.ORDER).build().list();
        if (zNoteTypeTemplates == null) {
            zNoteTypeTemplates = new ArrayList<>();
        }
        return zNoteTypeTemplates;
    }

    public long saveNote(ZNote zNotes) {
        ZNote existingNote = null;
        if(zNotes.getId()!=null && zNotes.getId()!=0){
            existingNote = getNoteForId(zNotes.getId());
        }

        String currentContent = "";
        String existingContent = "";
        if (zNotes.getZNoteTypeTemplate() != null) {
            String noteTemplateType = zNotes.getZNoteTypeTemplate().getType();
            // Switching on the type string throws if the template's type is null.
            switch (noteTemplateType) {
                case "note/checklist":
                    currentContent = zNotes.getShortStructure();
                    if (existingNote != null) {
                        existingContent = existingNote.getShortStructure();
                    }
                    break;
                case "note/bookmark":
                    currentContent = getBookmarkNoteSortingColumn(new BookmarkUtils().getBookmarkSmartContent(zNotes));
                    if (existingNote != null) {
                        existingContent = getBookmarkNoteSortingColumn(new BookmarkUtils().getBookmarkSmartContent(existingNote));
                    }
                    break;
                // Audio notes keep currentContent and existingContent as "", so their sorting
                // column comes from the title alone. That also sends every edit into the
                // empty-content branch below.
                case "note/audio": {
                    // audio notes contribute no content to the sorting column
                    break;
                }
                default:
                    currentContent = zNotes.getShortContent();
                    if (existingNote != null) {
                        existingContent = existingNote.getShortContent();
                    }
            }
        }

        // The group's sorting column is rewritten only when the note is new, when any title or
        // content is empty, or when the title or content changed. Otherwise the group is left
        // unsaved.
        if (existingNote == null) {
            if (zNotes.getZNoteGroup() != null) {
                zNotes.getZNoteGroup().setSortingColumn(CommonUtils.getSortingColumnContent(zNotes.getTitle(), currentContent));
                saveNoteGroup(zNotes.getZNoteGroup());
            }
        } else if (TextUtils.isEmpty(existingNote.getTitle()) || TextUtils.isEmpty(zNotes.getTitle()) || TextUtils.isEmpty(existingContent) || TextUtils.isEmpty(currentContent)) {
            if (zNotes.getZNoteGroup() != null) {
                zNotes.getZNoteGroup().setSortingColumn(CommonUtils.getSortingColumnContent(zNotes.getTitle(), currentContent));
                saveNoteGroup(zNotes.getZNoteGroup());
            }
        } else if (!existingNote.getTitle().equals(zNotes.getTitle()) || !existingContent.equals(currentContent)) {
            if (zNotes.getZNoteGroup() != null) {
                zNotes.getZNoteGroup().setSortingColumn(CommonUtils.getSortingColumnContent(zNotes.getTitle(), currentContent));
                saveNoteGroup(zNotes.getZNoteGroup());
            }
        }

        // The note's own sorting column is always recomputed, whatever branch ran above.
        zNotes.setSortingColumn(CommonUtils.getSortingColumnContent(zNotes.getTitle(), currentContent));

        // A new group may get its id only inside saveNoteGroup above, so notegroupId is copied
        // after that save and only when it is still unset.
        if (zNotes.getNotegroupId() == null && zNotes.getZNoteGroup() != null) {
            zNotes.setNotegroupId(zNotes.getZNoteGroup().getId());
        }

        if(zNotes.getRemoved()==null){
            zNotes.setRemoved(false);
        }

        if(zNotes.getTrashed()==null){
            zNotes.setTrashed(false);
        }

        if(zNotes.getConflicted()==null){
            zNotes.setConflicted(false);
        }

        if(zNotes.getDirty()==null){
            zNotes.setDirty(true);
        }
        if(zNotes.getHasWebContent()==null){
            zNotes.setHasWebContent(false);
        }

        if(zNotes.getIsEncrypted()==null){
            zNotes.setIsEncrypted(false);
        }

        if(zNotes.getOrder()==null){
            zNotes.setOrder(0);
        }

        if(zNotes.getConstructiveSyncStatus()==null){
            zNotes.setConstructiveSyncStatus(19);
        }

        if(zNotes.getDestructiveSyncStatus()==null){
            zNotes.setDestructiveSyncStatus(19);
        }

        if(zNotes.getCopySyncStatus()==null){
            zNotes.setCopySyncStatus(19);
        }

        if(zNotes.getMoveSyncStatus()==null){
            zNotes.setMoveSyncStatus(19);
        }

        if(zNotes.getStatus()==null){
            zNotes.setStatus(8004);
        }

        // An edit that arrives without a remote id keeps the one already stored, so an update
        // never loses its server link. Constructive status is then reset to 19.
        if((existingNote!=null && !TextUtils.isEmpty(existingNote.getRemoteId())) && TextUtils.isEmpty(zNotes.getRemoteId())){
            zNotes.setRemoteId(existingNote.getRemoteId());
            zNotes.setConstructiveSyncStatus(19);
        }

        // A note that already has a remote id is never left at constructive status 2; it is moved
        // to 19. This runs after the remote id may have been copied above.
        if(!TextUtils.isEmpty(zNotes.getRemoteId()) && zNotes.getConstructiveSyncStatus()== 2){
            zNotes.setConstructiveSyncStatus(19);
        }

        // The notebook is stamped and saved for every new note (id null or 0) and for every note
        // that has web content. Unboxing getHasWebContent() is safe only because a null was
        // defaulted to false above.
        if (zNotes.getId() == null || zNotes.getId() == 0 || (zNotes.getId() != null && zNotes.getHasWebContent())) {
            // With no notebook set, the note falls back to the default notebook, so
            // zNotes.getZNotebook() is non-null on the next line.
            if(zNotes.getZNotebook() == null){
                zNotes.setZNotebook(getDefaultNoteBook());
            }
            zNotes.getZNotebook().setLastUsedDate(new Date());
            saveNoteBook(zNotes.getZNotebook());
        }

        // Carries a stored position over only when both coordinates differ from "0.0"; a note
        // stored with a null latitude or longitude throws here.
        if (existingNote!=null && (!existingNote.getLatitude().equals("0.0") && !existingNote.getLongitude().equals("0.0"))) {
            zNotes.setLatitude(existingNote.getLatitude());
            zNotes.setLongitude(existingNote.getLongitude());
        }
        long id = getDao().getZNoteDao().insertOrReplace(zNotes);
        return id;
    }

    public void updateEmptyLocationForAllNotebooks(LocationInfo locationInfo) {
        // Cut-off is three minutes before the fix. For a fix at 600000 ms, notes created at or
        // after 420000 ms qualify.
        long minus3MinsMillis = locationInfo.createdTimeStamp - (60 * 1000 * 3);
        Date threeMInsExceededDate = new Date(minus3MinsMillis);

        WhereCondition latiCondition = ZNotebookDao.Properties.LATITUDE.eq("0.0");
        WhereCondition longCondition = ZNotebookDao.Properties.LONGITUDE.eq("0.0");
        WhereCondition timeCondition = ZNotebookDao.Properties.CREATED_DATE.ge(threeMInsExceededDate);
        // OR of the three conditions: a row matches on either coordinate being "0.0" or on a
        // recent creation date. So recently created rows are overwritten even when they already
        // have a position.
        WhereCondition idCond = getDao().getZNotebookDao().queryBuilder().or(latiCondition, longCondition, timeCondition);
        Query query = getDao().getZNotebookDao().queryBuilder().where(idCond).build();
        List<ZNotebook> list = query.list();
        for (ZNotebook notebook : list) {
            notebook.setLatitude(String.valueOf(locationInfo.latitude));
            notebook.setLongitude(String.valueOf(locationInfo.longitude));
            // Each matching notebook goes through saveNoteBook, so null defaults and the
            // sync-status rules apply again.
            saveNoteBook(notebook);
        }
    }

    /**
     * Runs on the background thread started in gotLocation.
     */
    public void updateEmptyLocationForAllNotes(LocationInfo locationInfo) {

        long minus3MinsMillis = locationInfo.createdTimeStamp - (60 * 1000 * 3);
        Date threeMInsExceededDate = new Date(minus3MinsMillis);

        WhereCondition latiCondition = ZNoteDao.Properties.LATITUDE.eq("0.0");
        WhereCondition longCondition = ZNoteDao.Properties.LONGITUDE.eq("0.0");
        WhereCondition timeCondition = ZNoteDao.Properties.CREATED_DATE.ge(threeMInsExceededDate);
        WhereCondition idCond = getDao().getZNoteDao().queryBuilder().or(latiCondition, longCondition, timeCondition);
        Query query = getDao().getZNoteDao().queryBuilder().where(idCond).build();
        List<ZNote> list = query.list();
        for (ZNote note : list) {
            note.setLatitude(String.valueOf(locationInfo.latitude));
            note.setLongitude(String.valueOf(locationInfo.longitude));
            // Each note goes through saveNote, which can also re-save its group and notebook.
            // saveNote keeps an existing non-"0.0" position, so a recent note that already had
            // coordinates retains them.
            saveNote(note);
        }
    }
}
