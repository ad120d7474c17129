/*
 * Reads and writes the app's notebooks, note groups, notes, resources, covers, reminders,
 * notifications, note-type templates and search records through a greenDAO session. getDao opens
 * that session afresh on each call, for the current account or for a fixed user name when the
 * helper was built with useParam set. The save methods fill null fields with defaults, carry a
 * stored remote id over to an incoming object that lacks one, and write with insertOrReplace; the
 * create, move, copy and trash operations mostly end in them, with order counters kept on the
 * parent notebook and note group. Cloud objects (CloudSyncPacket, APINoteCard, APINoteBook,
 * APIReminder, APIResourceResponse) become local rows through the create and copy methods, and the
 * pending-sync queries pick rows by their constructive and destructive status values. Notes are
 * also serialized to XML with the Simple XML Persister, and storage clean-up methods hand
 * unreferenced files to ZAppDataHelper's garbage.
 */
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
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.style.ImageSpan;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBase;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.StringUtil;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import org.greenrobot.greendao.Property;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import com.zoho.notebook.editor.helper.HtmlHelper;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.widgets.ProgressDialog;
import java.io.IOException;
import java.util.Random;
import android.content.Intent;
import android.graphics.BitmapFactory;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.zmastermodel.ZPublicCover;
import org.greenrobot.greendao.query.QueryBuilder;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.editor.spans.CustomFileSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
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
import com.zoho.notebook.utils.SnapshotUtil;
import java.io.StringWriter;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.zusermodel.ZReminderDao;
import com.zoho.notebook.editor.models.styles.CheckContent;
import com.zoho.notebook.editor.models.styles.CheckDiv;
import com.zoho.notebook.editor.models.styles.Checkbox;
import com.zoho.notebook.models.Check;
import com.zoho.notebook.models.ZNote.ZLocation;
import com.zoho.notebook.models.ZNote.ZMeta;
import com.zoho.notebook.models.ZNote.ZNoteType;
import com.zoho.notebook.sync.models.APINoteBook;
import java.util.HashMap;
import org.c.a_2;
import org.c.d.g;
import android.database.Cursor;
import com.google.a.f;
import com.zoho.notebook.editor.models.styles.ImageContent;
import com.zoho.notebook.reminder.kotlin.utils.ZNotificationUtils;
import com.zoho.notebook.search.BookmarkNoteSearchTemplate;
import com.zoho.notebook.search.MixedNoteSearchTemplate;
import com.zoho.notebook.search.NotebookSearchTemplate;
import com.zoho.notebook.search.SearchUtil;
import com.zoho.notebook.zusermodel.ZNotification;
import com.zoho.notebook.zusermodel.ZNotificationDao;
import com.zoho.notebook.zusermodel.ZSearch;
import com.zoho.notebook.zusermodel.ZSearchDao;
import org.greenrobot.greendao.query.Join;

/**
 * Implements LocationUtil.LocationResult so that a location request started in
 * getCurrentLatitudeLongitude reports back through gotLocation on this same helper.
 */
public class ZNoteDataHelper implements LocationUtil.LocationResult{

    /**
     * When true, getDao opens the database named by userName; when false it asks AccountUtil for
     * the current email on every call, so the helper follows account changes.
     */
    private boolean useParam;
    private Context context;
    /**
     * Only read by getDao when useParam is true; the one-argument constructor fills it from
     * AccountUtil, but getDao ignores it in that case.
     */
    private String userName;
    private StorageUtils storageUtils;

    /**
     * Default helper bound to whichever account is signed in at the time each query runs.
     */
    public ZNoteDataHelper(Context context) {
        this.context = context;
        storageUtils = new StorageUtils(context);
        userName = new AccountUtil(context).getUserEmail();
        useParam = false;
    }

    /**
     * Helper for an explicit user; pass useParam true or the given userName is never used to pick
     * the database.
     */
    public ZNoteDataHelper(Context context,String userName,boolean useParam){
        this.context = context;
        this.userName = userName;
        storageUtils = new StorageUtils(context);
        this.useParam = useParam;
    }

    /**
     * Builds a new DaoMaster and DaoSession over the writable database on every call, so
     * consecutive getDao() calls inside one method each get their own session. The ZUID is always
     * the current account's, even when useParam selects another user name. Returns null when the
     * application has no helper for the account; methods that chain straight onto the result then
     * throw NullPointerException, while the methods that test getDao() != null return empty lists
     * or null instead.
     */
    private DaoSession getDao() {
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

    /**
     * Loads by primary key; returns null when no notebook row has this id.
     */
    public ZNotebook getNoteBookForId(long id) {
        return getDao().getZNotebookDao().load(id);
    }

    /**
     * Refresh is only attempted when the row still exists, because greenDAO's refresh throws when
     * the entity is no longer in the database; a missing row leaves the object unchanged.
     */
    public void refreshNotebook(ZNotebook zNotebook) {
        if (zNotebook != null && zNotebook.getId() != null && getDao() != null && getDao().getZNotebookDao() != null && getDao().getZNotebookDao().load(zNotebook.getId()) != null) {
            getDao().getZNotebookDao().refresh(zNotebook);
        }
    }

    /**
     * A null id returns null without touching the database; otherwise the group row is loaded by
     * primary key.
     */
    public ZNoteGroup getNoteGroupForId(Long id) {
        return id !=null?getDao().getZNoteGroupDao().load(id):null;
    }

    /**
     * Primary-key load; null when absent.
     */
    public ZResource getResourceForId(Long id) {
        return getDao().getZResourceDao().load(id);
    }

    /**
     * Takes the first row from the REMOTE_ID match; if several resources share a remote id, which
     * one comes first depends on the database order.
     */
    public ZResource getResourceForRemoteId(String remoteId) {
        Query zResourceQuery = getDao().getZResourceDao().queryBuilder().where(ZResourceDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZResource> zResourceDaoList = zResourceQuery.list();
        if (zResourceDaoList != null && zResourceDaoList.size() > 0)
            return zResourceDaoList.get(0);
        return null;
    }

    public ZResource getResourceForURL(String localURL, Long noteId) {
        // Matches on both note id and url, so only the resource of this note with this url is
        // returned.
        WhereCondition idCond = getDao().getZResourceDao().queryBuilder().and(ZResourceDao.Properties.NOTE_ID.eq(noteId), ZResourceDao.Properties.URL.eq(localURL));
        // Returns the first matching row, or null when no resource of this note has the url.
        Query zResourceQuery = getDao().getZResourceDao().queryBuilder().where(idCond).build();
        List<ZResource> zResourceDaoList = zResourceQuery.list();
        if (zResourceDaoList != null && zResourceDaoList.size() > 0)
            return zResourceDaoList.get(0);
        return null;
    }

    /**
     * First notebook with this remote id, or null; used by the sync code to tell whether a server
     * notebook already exists locally.
     */
    public ZNotebook getNoteBookForRemoteId(String remoteId) {
        Query zNotebookQuery = getDao().getZNotebookDao().queryBuilder().where(ZNotebookDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZNotebook> zNotebookDaoList = zNotebookQuery.list();
        if (zNotebookDaoList != null && zNotebookDaoList.size() > 0)
            return zNotebookDaoList.get(0);
        return null;
    }

    /**
     * Primary-key load of a cover.
     */
    public ZCover getNoteBookCoverForId(Long id) {
        return getDao().getZCoverDao().load(id);
    }

    /**
     * First cover with this remote id or null; saveNoteBook and createGeneralNoteBook use it to
     * look up the fixed cover remote id.
     */
    public ZCover getNoteBookCoverForRemoteId(String remoteId) {
        Query zCoverQuery = getDao().getZCoverDao().queryBuilder().where(ZCoverDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZCover> zCoverDaoList = zCoverQuery.list();
        if (zCoverDaoList != null && zCoverDaoList.size() > 0)
            return zCoverDaoList.get(0);
        return null;
    }

    /**
     * The raw fragment is appended after the DAO's own select over ZCOVER aliased T, adding a
     * second ZCOVER reference named NB that the WHERE does not constrain, so each matching T row
     * can appear once per cover row; only the first list element is used. The query is built once
     * but list() is run up to three times.
     */
    private ZCover getCoverBasedOnRemoteId(String coverId) {
        ZCover zCover = null;
        Query zCoverQuery = getDao().getZCoverDao().queryRawCreate(" , ZCOVER NB WHERE T." + ZCoverDao.Properties.REMOTE_ID.columnName+"=?", coverId);
        if (zCoverQuery != null && zCoverQuery.list() != null && zCoverQuery.list().size() > 0 ) {
            zCover = (ZCover) zCoverQuery.list().get(0);
        }
        return zCover;
    }

    /**
     * First note group with the remote id, or null; createNote and copy use it to join a note to
     * its server collection.
     */
    public ZNoteGroup getNoteGroupForRemoteId(String remoteId) {
        Query zNotesQuery = getDao().getZNoteGroupDao().queryBuilder().where(ZNoteGroupDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZNoteGroup> zNotesDaoList = zNotesQuery.list();
        if (zNotesDaoList != null && zNotesDaoList.size() > 0)
            return zNotesDaoList.get(0);
        return null;
    }

    /**
     * Primary-key load of a note.
     */
    public ZNote getNoteForId(Long id) {
        return getDao().getZNoteDao().load(id);
    }

    /**
     * Same guarded refresh as refreshNotebook: reloads the note's fields only when its row still
     * exists.
     */
    public void refreshNote(ZNote zNotes) {
        if (zNotes != null && zNotes.getId() != null && getDao() != null && getDao().getZNoteDao() != null && getDao().getZNoteDao().load(zNotes.getId()) != null) {
            getDao().getZNoteDao().refresh(zNotes);
        }
    }

    /**
     * First note with this remote id, or null; reminder sync falls back to creating a placeholder
     * note when this returns null.
     */
    public ZNote getNoteForRemoteId(String remoteId) {
        Query zNotesQuery = getDao().getZNoteDao().queryBuilder().where(ZNoteDao.Properties.REMOTE_ID.eq(remoteId)).build();
        List<ZNote> zNotesDaoList = zNotesQuery.list();
        if (zNotesDaoList != null && zNotesDaoList.size() > 0)
            return zNotesDaoList.get(0);
        return null;
    }

    /**
     * Guarded refresh for a note group; callers such as setOrderNSaveNoteWithoutLM rely on it to
     * pick up the group's current NoteMaxOrder before incrementing it.
     */
    public void refreshNoteGroup(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null && zNoteGroup.getId() != null && getDao() != null && getDao().getZNoteGroupDao() != null && getDao().getZNoteGroupDao().load(zNoteGroup.getId()) != null) {
            getDao().getZNoteGroupDao().refresh(zNoteGroup);
        }
    }

    /**
     * Returns the cached location from AppPreferences when it is younger than three minutes.
     * Otherwise it starts a request whose result arrives later in gotLocation and immediately
     * returns "0.0"/"0.0"; those placeholder strings are what updateEmptyLocationForAllNotebooks
     * and updateEmptyLocationForAllNotes later look for.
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

    /**
     * Elapsed time is converted to whole minutes by integer division, so 179999 ms gives 2 and
     * returns false while 180000 ms gives 3 and returns true; a timestamp in the future gives a
     * negative value and returns false.
     */
    public boolean isRequestLocationExceedsTime(long reqMillis) {
        Date cDate = new Date();
        long timeElapsed = (cDate.getTime() - reqMillis);
        return (int) (timeElapsed / (60 * 1000)) >= 3;
    }

    /**
     * A null location is ignored. Otherwise the preference is saved and the notebook and note rows
     * are updated on a plain background thread, so the database writes do not run on the caller's
     * thread.
     */
    @Override
    public void gotLocation(Location location) {
        if (location != null) {
            final LocationInfo locationInfo = new LocationInfo();
            locationInfo.latitude = String.valueOf(location.getLatitude());
            locationInfo.longitude = String.valueOf(location.getLongitude());
            locationInfo.createdTimeStamp = new Date().getTime();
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
     * Normalizes a notebook before insertOrReplace and returns the row id. Null flags get defaults
     * (not trashed, not removed, deletable, dirty), both sync statuses get 19, and the counters
     * and order get 0. Missing dates become now. A stored remote id is kept when the incoming
     * object has none. A cover is assigned when none is set.
     */
    public long saveNoteBook(ZNotebook zNotebook) {
        ZNotebook existingNoteBook = null;
        // Only a non-null, non-zero id can refer to a stored row; new notebooks skip the lookup.
        if(zNotebook.getId()!=null && zNotebook.getId()!=0){
            existingNoteBook = getNoteBookForId(zNotebook.getId());
        }
        // Without a cover id, the attached ZCover wins; if there is none, the cover with the fixed
        // remote id is used, and if that cover is not in the table the cover id stays null.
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


        // Protects the link to the server: an object built fresh by a caller may lack the remote
        // id the stored row already has, so the stored id is copied in and the constructive status
        // reset to 19.
        if((existingNoteBook!=null && !TextUtils.isEmpty(existingNoteBook.getRemoteId())) && TextUtils.isEmpty(zNotebook.getRemoteId())){
            zNotebook.setRemoteId(existingNoteBook.getRemoteId());
            zNotebook.setConstructiveSyncStatus(19);
        }

        // A notebook that already has a remote id is not left with constructive status 2, the
        // value getNotebooksToCreateOnCloud queries with, so it is not created on the server a
        // second time.
        if(!TextUtils.isEmpty(zNotebook.getRemoteId()) && zNotebook.getConstructiveSyncStatus()== 2){
            zNotebook.setConstructiveSyncStatus(19);
        }

        long id = getDao().getZNotebookDao().insertOrReplace(zNotebook);
        return id;
    }

    /**
     * Fills null removed flag, sync statuses and dates, and keeps the stored reminder time when
     * the incoming object has none. getReminderForId returns null without a session, in which case
     * no time is inherited.
     */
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


        if(existingReminder!=null && zReminder.getReminder_time()==null){
            zReminder.setReminder_time(existingReminder.getReminder_time());
        }

        return getDao().getZReminderDao().insertOrReplace(zReminder);
    }

    /**
     * Hard delete of the reminder row; a null reminder is ignored.
     */
    public void removeReminder(ZReminder zReminder){
        if(zReminder!=null){
            getDao().getZReminderDao().delete(zReminder);
        }
    }

    /**
     * Plain insertOrReplace with no defaults; createStockTypeTemplates fills every field it needs
     * before calling it.
     */
    public long saveNoteTypeTemplate(ZNoteTypeTemplate zNoteTypeTemplate) {
        return getDao().getZNoteTypeTemplateDao().insertOrReplace(zNoteTypeTemplate);
    }


    /**
     * Idempotent: each of the eight stock types is inserted only when
     * getZNoteTypeTemplateBasedOnType finds no row for it, so running it on every start is
     * harmless. The orders 0 to 7 set here define the list order returned by
     * getAllZNoteTypeTemplate. Names come from string resources at insert time and are not updated
     * later. The unknown, file and bookmark templates get no version. Without a session nothing is
     * created.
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
        // A type with no row falls back to the note/unknown template, which relies on
        // createStockTypeTemplates having inserted that row whenever the table has any rows. An
        // empty table returns null, so callers like createEmptyNote then store a note without a
        // template.
        WhereCondition typeCond = ZNoteTypeTemplateDao.Properties.TYPE.eq(type);
        Query query = getDao().getZNoteTypeTemplateDao().queryBuilder().where(typeCond).build();
        List<ZNoteTypeTemplate> noteTypeTemplateList = query.list();

        // The type query has already run at this point; the emptiness check only decides between
        // returning null and using its result.
        if (getDao().getZNoteTypeTemplateDao().loadAll().size() == 0)
            return null;
        else if (noteTypeTemplateList == null || noteTypeTemplateList.size() == 0 || noteTypeTemplateList.get(0) == null)
            return getZNoteTypeTemplate("note/unknown");
        else
            return noteTypeTemplateList.get(0);
    }

    /**
     * Null-safe lookup with no fallback, so createStockTypeTemplates can tell a missing stock type
     * from an existing one.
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

    /**
     * Sorted ascending by ORDER, which for the stock templates is unknown, mixed, audio, image,
     * checklist, sketch, file, bookmark; never returns null.
     */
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

    /**
     * Saves a note after deriving its sorting column and filling defaults, and may also save its
     * note group and notebook. The content part of the sorting column depends on the template: the
     * short structure for checklists, the bookmark display name for bookmarks, nothing for audio,
     * and the short content otherwise. Without a template both contents stay empty.
     */
    public long saveNote(ZNote zNotes) {
        ZNote existingNote = null;
        if(zNotes.getId()!=null && zNotes.getId()!=0){
            existingNote = getNoteForId(zNotes.getId());
        }

        String currentContent = "";
        String existingContent = "";
        if (zNotes.getZNoteTypeTemplate() != null) {
            String noteTemplateType = zNotes.getZNoteTypeTemplate().getType();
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

        // The group's sorting column is rewritten for a new note, when either title or either
        // content is empty, or when title or content changed; an unchanged note with everything
        // filled leaves the group alone.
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

        // The note's own sorting column is always recomputed, whatever happened to the group
        // above.
        zNotes.setSortingColumn(CommonUtils.getSortingColumnContent(zNotes.getTitle(), currentContent));

        // Copies the group's id into the foreign key when only the object link is set; a group
        // that has not been saved yet still has a null id here.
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

        // Same remote-id carry-over as saveNoteBook, so a note rebuilt by a caller keeps its
        // server identity.
        if((existingNote!=null && !TextUtils.isEmpty(existingNote.getRemoteId())) && TextUtils.isEmpty(zNotes.getRemoteId())){
            zNotes.setRemoteId(existingNote.getRemoteId());
            zNotes.setConstructiveSyncStatus(19);
        }

        // A note that already has a remote id is moved off status 2; setSyncStatus therefore has
        // no lasting effect on notes that are already on the server.
        if(!TextUtils.isEmpty(zNotes.getRemoteId()) && zNotes.getConstructiveSyncStatus()== 2){
            zNotes.setConstructiveSyncStatus(19);
        }

        // New notes, and any note with web content, touch the notebook: the default notebook is
        // used when none is set, its last-used date becomes now, and the notebook is saved.
        // hasWebContent was defaulted above, so it is never null here.
        if (zNotes.getId() == null || zNotes.getId() == 0 || (zNotes.getId() != null && zNotes.getHasWebContent())) {
            if(zNotes.getZNotebook() == null){
                zNotes.setZNotebook(getDefaultNoteBook());
            }
            zNotes.getZNotebook().setLastUsedDate(new Date());
            saveNoteBook(zNotes.getZNotebook());
        }

        // Stored coordinates win over the incoming ones unless either stored value is the "0.0"
        // placeholder. So updateEmptyLocationForAllNotes only changes notes that still hold a
        // placeholder; a note matched only by its creation time keeps its stored coordinates.
        if (existingNote!=null && (!existingNote.getLatitude().equals("0.0") && !existingNote.getLongitude().equals("0.0"))) {
            zNotes.setLatitude(existingNote.getLatitude());
            zNotes.setLongitude(existingNote.getLongitude());
        }
        long id = getDao().getZNoteDao().insertOrReplace(zNotes);
        return id;
    }

    /**
     * Selects notebooks whose latitude or longitude is the "0.0" placeholder, or that were created
     * at most three minutes before the fix; the three conditions are combined with or. For a fix
     * at 10:00:00 the cutoff is 09:57:00. Each match is saved through saveNoteBook, so defaults
     * and remote-id carry-over apply.
     */
    public void updateEmptyLocationForAllNotebooks(LocationInfo locationInfo) {
        long minus3MinsMillis = locationInfo.createdTimeStamp - (60 * 1000 * 3);
        Date threeMInsExceededDate = new Date(minus3MinsMillis);

        WhereCondition latiCondition = ZNotebookDao.Properties.LATITUDE.eq("0.0");
        WhereCondition longCondition = ZNotebookDao.Properties.LONGITUDE.eq("0.0");
        WhereCondition timeCondition = ZNotebookDao.Properties.CREATED_DATE.ge(threeMInsExceededDate);
        WhereCondition idCond = getDao().getZNotebookDao().queryBuilder().or(latiCondition, longCondition, timeCondition);
        Query query = getDao().getZNotebookDao().queryBuilder().where(idCond).build();
        List<ZNotebook> list = query.list();
        for (ZNotebook notebook : list) {
            notebook.setLatitude(String.valueOf(locationInfo.latitude));
            notebook.setLongitude(String.valueOf(locationInfo.longitude));
            saveNoteBook(notebook);
        }
    }

    /**
     * Same selection as the notebook version, over notes. Each match goes through saveNote, whose
     * location rule may restore the stored coordinates of a note that had real ones.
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
            saveNote(note);
        }
    }
    /**
     * Queries resources by NAME and NOTE_ID and sorts them by getVersion with String.compareTo, so
     * versions compare as text, "10.0" before "2.0", and every resource in the result needs a
     * non-null version.
     */
    public List<ZResource> getAllResourcesForName(String name, long noteId) {
        List<ZResource> resources = getDao().getZResourceDao().queryBuilder().a(ZResourceDao.Properties.NAME.a((Object) name), new WhereCondition[]{ZResourceDao.Properties.NOTE_ID.a(Long.valueOf(noteId))}).c();
        Collections.sort(resources, new Comparator<ZResource>() {
            @Override
            public int compare(ZResource zResource, ZResource zResource2) {
                return zResource.getVersion().compareTo(zResource2.getVersion());
            }
        });
        return resources;
    }



    /**
     * Counts by loading the full list of resources with this name in the note.
     */
    public int getResourceCountForName(String name, long noteId) {
        return getDao().getZResourceDao().queryBuilder().a(ZResourceDao.Properties.NAME.a((Object) name), new WhereCondition[]{ZResourceDao.Properties.NOTE_ID.a(Long.valueOf(noteId))}).c().size();
    }



    /**
     * A positive noteId limits the search to that note; zero or negative searches every note for
     * the name. With several versions the last one after the ascending version sort is returned,
     * with one it is returned unsorted, and with none the result is null.
     */
    public ZResource getResourceForName(String name, long noteId) {
        ZResource zResource;
        List resources;
        if (noteId > 0) {
            resources = getDao().getZResourceDao().queryBuilder().a(ZResourceDao.Properties.NAME.a((Object) name), new WhereCondition[]{ZResourceDao.Properties.NOTE_ID.a(Long.valueOf(noteId))}).c();
        } else {
            resources = getDao().getZResourceDao().queryBuilder().a(ZResourceDao.Properties.NAME.a((Object) name), new WhereCondition[0]).c();
        }
        if (resources.size() > 1) {
            Collections.sort(resources, new Comparator<ZResource>() {
                @Override
                public int compare(ZResource zResource, ZResource zResource2) {
                    return zResource.getVersion().compareTo(zResource2.getVersion());
                }
            });
            zResource = (ZResource) resources.get(resources.size() - 1);
        } else {
            zResource = resources.size() > 0 ? (ZResource) resources.get(0) : null;
        }
        return zResource;
    }



    /**
     * Like the two-argument lookup but always limited to noteId, and latest picks the highest
     * version instead of the lowest.
     */
    public ZResource getResourceForName(String name, long noteId, boolean latest) {
        ZResource zResource;
        List resources = getDao().getZResourceDao().queryBuilder().a(ZResourceDao.Properties.NAME.a((Object) name), new WhereCondition[]{ZResourceDao.Properties.NOTE_ID.a(Long.valueOf(noteId))}).c();
        if (resources.size() > 1) {
            Collections.sort(resources, new Comparator<ZResource>() {
                @Override
                public int compare(ZResource zResource, ZResource zResource2) {
                    return zResource.getVersion().compareTo(zResource2.getVersion());
                }
            });
            zResource = latest ? (ZResource) resources.get(resources.size() - 1) : (ZResource) resources.get(0);
        } else {
            zResource = resources.size() > 0 ? (ZResource) resources.get(0) : null;
        }
        return zResource;
    }



    /**
     * Fills defaults and writes the resource. A missing name gets a generated file name. A missing
     * noteId is taken from the attached note, so the resource must have a ZNote set by then. A
     * missing file name is built from the name, a dot and ZResource.getExtension of the MIME type.
     * Null sync statuses become 19, status 8004, sizes, order and duration 0. Returns the row id.
     */
    public Long saveResource(ZResource zResource) {
        if (TextUtils.isEmpty(zResource.getName())) {
            zResource.setName(StorageUtils.getFileName());
        }
        if (zResource.getNoteId() == null) {
            zResource.setNoteId(zResource.getZNote().getId());
        }
        if (zResource.getRemoved() == null) {
            zResource.setRemoved(Boolean.valueOf(false));
        }
        if (zResource.getDeservedFeaturePoked() == null) {
            zResource.setDeservedFeaturePoked(false);
        }
        if (zResource.getConstructiveSyncStatus() == null) {
            zResource.setConstructiveSyncStatus(Integer.valueOf(19));
        }
        if (zResource.getDestructiveSyncStatus() == null) {
            zResource.setDestructiveSyncStatus(Integer.valueOf(19));
        }
        if (zResource.getImageHeight() == null) {
            zResource.setImageHeight(Integer.valueOf(0));
        }
        if (zResource.getImageWidth() == null) {
            zResource.setImageWidth(Integer.valueOf(0));
        }
        if (zResource.getStatus() == null) {
            zResource.setStatus(Integer.valueOf(8004));
        }
        if (zResource.getOrder() == null) {
            zResource.setOrder(Integer.valueOf(0));
        }
        if (zResource.getMediaDuration() == null) {
            zResource.setMediaDuration(0L);
        }
        if (TextUtils.isEmpty(zResource.getFileName())) {
            zResource.setFileName(zResource.getName() + "." + ZResource.getExtension(zResource.getMimeType()));
        }
        return getDao().getZResourceDao().insertOrReplace(zResource);
    }



    /**
     * Makes room for a resource inserted at order: every resource of the note at that order or
     * later is moved up by one and saved. With orders 0, 1, 2 and order 1, they become 0, 2, 3.
     */
    private void setResourceOrder(ZNote zNote, int order) {
        for (ZResource resource : zNote.getResources()) {
            if (resource.getOrder() >= order) {
                resource.setOrder(resource.getOrder() + 1);
                saveResource(resource);
            }
        }
    }



    /**
     * Guesses the MIME type from substrings of path: ".png" or "image/png" give image/png,
     * "image/jpeg" gives image/jpeg, anything else image/jpg; the match is case-sensitive, so
     * ".PNG" falls to image/jpg. An unsaved note is saved first so that saveResource can copy its
     * id. The new resource is also appended to the note's resource list, so callers see it without
     * reloading.
     */
    public ZResource addImageResourceForNote(ZNote note, String path, String previewPath, String name, int imageWidth, int imageHeight) {
        ZResource resource = new ZResource();
        resource.setConstructiveSyncStatus(2);
        resource.setName(name);
        resource.setPath(path);
        resource.setPreviewPath(previewPath);
        resource.setImageWidth(imageWidth);
        resource.setImageHeight(imageHeight);
        resource.setStatus(8002);
        String mime = "image/jpg";
        if (path.contains(".png") || path.contains("image/png")) {
            mime = "image/png";
        } else if (path.contains("image/jpeg")) {
            mime = "image/jpeg";
        } else if (path.contains("image/jpg")) {
            mime = "image/jpg";
        }
        resource.setMimeType(mime);
        resource.setRemoved(false);
        if (note.getId() == null) {
            saveNote(note);
        }
        resource.setZNote(note);
        saveResource(resource);
        List<ZResource> rs = note.getResources();
        rs.add(resource);
        note.setResources(rs);
        return resource;
    }



    /**
     * Same as the six-argument version but with an explicit order, and a path starting with "http"
     * is also stored as the url. Status is not set here, so saveResource gives it 8004 instead of
     * the 8002 the other overload uses.
     */
    public ZResource addImageResourceForNote(ZNote note, String path, String previewPath, String name, int imageWidth, int imageHeight, int order) {
        ZResource resource = new ZResource();
        resource.setConstructiveSyncStatus(2);
        resource.setName(name);
        resource.setPath(path);
        resource.setPreviewPath(previewPath);
        resource.setImageWidth(imageWidth);
        resource.setImageHeight(imageHeight);
        resource.setOrder(order);
        if (path != null && path.startsWith("http")) {
            resource.setUrl(path);
        }
        String mime = "image/jpg";
        if (path.contains(".png") || path.contains("image/png")) {
            mime = "image/png";
        } else if (path.contains("image/jpeg")) {
            mime = "image/jpeg";
        } else if (path.contains("image/jpg")) {
            mime = "image/jpg";
        }
        resource.setMimeType(mime);
        if (note.getId() == null) {
            saveNote(note);
        }
        resource.setRemoved(false);
        resource.setZNote(note);
        saveResource(resource);
        List<ZResource> rs = note.getResources();
        rs.add(resource);
        note.setResources(rs);
        return resource;
    }





    /**
     * When the group holds notes, its sorting column comes from the first note (title plus
     * type-specific content) if it is the only note, and from the group's own title with empty
     * content if there are several. Nulls then get defaults; dirty defaults to false, unlike
     * notes. A missing last-modified date becomes now and also touches the notebook.
     */
    public long saveNoteGroup(ZNoteGroup zNoteGroup) {
        ZNoteGroup oldNoteGroup = null;
        if (!(zNoteGroup.getId() == null || zNoteGroup.getId() == 0)) {
            oldNoteGroup = getNoteGroupForId(zNoteGroup.getId());
        }
        if ((zNoteGroup.getNotes() != null) && (zNoteGroup.getNotes().size() > 0)) {
            ZNote note = zNoteGroup.getNotes().get(0);
            String shortNote = note.getShortContent();
            ZNoteTypeTemplate zNoteTypeTemplate = note.getZNoteTypeTemplate();
            if(zNoteTypeTemplate != null) {
                switch (zNoteTypeTemplate.getType()) {
                    case "note/checklist": {
                        shortNote = note.getShortStructure();
                        break;
                    }
                    case "note/bookmark": {
                        ZSmartContentBase zSmartContentBase = new BookmarkUtils().getBookmarkSmartContent(note);
                        shortNote = getBookmarkNoteSortingColumn(zSmartContentBase);
                        break;
                    }
                    case "note/audio" :{
                        shortNote = "";
                        break;
                    }
                }
            }

            if(zNoteGroup.getNotes().size() == 1) {
                zNoteGroup.setSortingColumn(CommonUtils.getSortingColumnContent(note.getTitle(), shortNote));
            } else{
                zNoteGroup.setSortingColumn(CommonUtils.getSortingColumnContent(zNoteGroup.getTitle(), ""));
            }
        }
        if (zNoteGroup.getRemoved() == null) {
            zNoteGroup.setRemoved(false);
        }
        if (zNoteGroup.getTrashed() == null) {
            zNoteGroup.setTrashed(false);
        }
        if (zNoteGroup.getDirty() == null) {
            zNoteGroup.setDirty(false);
        }
        if (zNoteGroup.getCollapsed() == null) {
            zNoteGroup.setCollapsed(false);
        }
        if (zNoteGroup.getCollection() == null) {
            zNoteGroup.setCollection(false);
        }
        if (zNoteGroup.getConstructiveSyncStatus() == null) {
            zNoteGroup.setConstructiveSyncStatus(Integer.valueOf(19));
        }
        if (zNoteGroup.getDestructiveSyncStatus() == null) {
            zNoteGroup.setDestructiveSyncStatus(Integer.valueOf(19));
        }
        if (zNoteGroup.getCopySyncStatus() == null) {
            zNoteGroup.setCopySyncStatus(Integer.valueOf(19));
        }
        if (zNoteGroup.getMoveSyncStatus() == null) {
            zNoteGroup.setMoveSyncStatus(Integer.valueOf(19));
        }
        if (zNoteGroup.getNoteOffset() == null) {
            zNoteGroup.setNoteOffset(0);
        }
        if (zNoteGroup.getNoteMaxOrder() == null) {
            zNoteGroup.setNoteMaxOrder(0);
        }
        if (zNoteGroup.getOrder() == null) {
            zNoteGroup.setOrder(0);
        }
        if (zNoteGroup.getLastModifiedDate() == null) {
            zNoteGroup.setLastModifiedDate(new Date());
            updateNotebookLastModifiedDate(zNoteGroup.getZNotebook());
        }
        if(zNoteGroup.getCreatedDate() == null){
            zNoteGroup.setCreatedDate(new Date());
        }

        // A non-trashed single-note group mirrors its note: dates are copied, the title becomes
        // "Untitled" and the sorting column is rebuilt from short content, replacing the checklist
        // or bookmark value chosen above.
        if(!zNoteGroup.getTrashed()){
            if(zNoteGroup.getNotes() != null
                    && zNoteGroup.getNotes().size() == 1) {
                zNoteGroup.setLastModifiedDate(zNoteGroup.getNotes().get(0).getLastModifiedDate());
                zNoteGroup.setCreatedDate(zNoteGroup.getNotes().get(0).getCreatedDate());
                zNoteGroup.setTitle("Untitled");
                zNoteGroup.setSortingColumn(CommonUtils.getSortingColumnContent(zNoteGroup.getNotes().get(0).getTitle(), zNoteGroup.getNotes().get(0).getShortContent()));
            }
        }

        // Keeps the stored remote id when the incoming group lacks one, as for notes and
        // notebooks, but unlike them there is no separate check for status 2.
        if (oldNoteGroup != null && !TextUtils.isEmpty(oldNoteGroup.getRemoteId()) && TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
            zNoteGroup.setRemoteId(oldNoteGroup.getRemoteId());
            zNoteGroup.setConstructiveSyncStatus(19);
        }
        return getDao().getZNoteGroupDao().insertOrReplace(zNoteGroup);
    }



    /**
     * Picks the bookmark's display text: the name if set, else the page name from the url. If that
     * is empty it uses the source, or the url without its protocol when there is no name. A null
     * smart content gives "".
     */
    public String getBookmarkNoteSortingColumn(ZSmartContentBase zSmartContentBase) {
        String str = "";
        if (zSmartContentBase != null) {
            if (!TextUtils.isEmpty(zSmartContentBase.getName())) {
                str = zSmartContentBase.getName();
            } else {
                str = StringUtil.getPageNameFromUrl(zSmartContentBase.getUrl());
            }
            if (TextUtils.isEmpty(str)) {
                if (!TextUtils.isEmpty(zSmartContentBase.getSource())) {
                    str = zSmartContentBase.getSource();
                } else if (TextUtils.isEmpty(zSmartContentBase.getName())) {
                    str = StringUtil.getUrlWithoutProtocol(zSmartContentBase.getUrl());
                } else {
                    str = StringUtil.getDomainFromUrl(zSmartContentBase.getUrl());
                }
            }
        }
        return str;
    }




    /**
     * Counts every notebook row, trashed and removed ones included.
     */
    public int getNoteBookCount() {
        return (int) getDao().getZNotebookDao().count();
    }



    /**
     * Loads the notebooks matching TRASHED and REMOVED false and returns the list size;
     * getNoteBookCount is the unfiltered count.
     */
    public int getUnTrashedNotobookCount() {
        return getDao().getZNotebookDao().queryBuilder().a(getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)), ZNotebookDao.Properties.REMOVED.a(Boolean.valueOf(false))), new WhereCondition[0]).b(new Property[]{ZNotebookDao.Properties.ORDER}).c().size();
    }



    /**
     * Counts the notebook's groups matching TRASHED false whose getNotes list is not empty.
     */
    public int getNotesCountFromNoteBooKId(long notebookId) {
        List<ZNoteGroup> queryBuilderList = getDao().getZNoteGroupDao().queryBuilder().a(getDao().getZNoteGroupDao().queryBuilder().b(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(Long.valueOf(notebookId)), ZNoteGroupDao.Properties.TRASHED.a(Boolean.valueOf(false))), new WhereCondition[0]).c();
        List<ZNoteGroup> groups = new ArrayList<>();
        for (ZNoteGroup group : queryBuilderList) {
            if (group.getNotes().size() != 0) {
                groups.add(group);
            }
        }
        return groups.size();
    }



    /**
     * Returns the group's notes with trashed ones removed from the returned list; a missing group,
     * or any exception (which is logged), gives an empty list.
     */
    public List<ZNote> getNotesForNoteGroup(long noteGroupId) {
        try {
            ZNoteGroup noteGroup = (ZNoteGroup) getDao().getZNoteGroupDao().load(noteGroupId);
            if (noteGroup != null) {
                List<ZNote> notes = noteGroup.getNotes();
                Iterator<ZNote> rt = notes.iterator();
                while (rt.hasNext()) {
                    if (((ZNote) rt.next()).getTrashed()) {
                        rt.remove();
                    }
                }
                return notes;
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return new ArrayList<>();
    }



    /**
     * Keeps only the trashed notes of the group; the group must exist, since the loaded object is
     * dereferenced without a null check.
     */
    public List<ZNote> getTrashedNotesForNoteGroup(long noteGroupId) {
        List<ZNote> notes = ((ZNoteGroup) getDao().getZNoteGroupDao().load(noteGroupId)).getNotes();
        Iterator<ZNote> rt = notes.iterator();
        while (rt.hasNext()) {
            if (!((ZNote) rt.next()).getTrashed()) {
                rt.remove();
            }
        }
        return notes;
    }



    /**
     * Sorts the text's image spans by start offset and gives their resources orders 1, 2, 3… by
     * position. Only CustomImageSpan and CustomAudioSpan add names; other ImageSpan types are
     * skipped without using a slot. Spans "a" at offset 5 and "b" at offset 40 give a order 1 and
     * b order 2. A null name still takes its position, leaving a gap. Each resource is looked up
     * by name through getResourceForName, which takes the latest version.
     */
    public void setResourceOrder(final Spannable spannable, long noteId) {
        ZNote zNote = getNoteForId(noteId);
        ImageSpan[] imageSpans = (ImageSpan[]) spannable.getSpans(0, spannable.length(), ImageSpan.class);

        // Order the spans by their position in the text
        Arrays.sort(imageSpans, new Comparator() {
            @Override
            public int compare(Object o,Object o1) {
                return Integer.valueOf(spannable.getSpanStart(o)).compareTo(spannable.getSpanStart(o1));
            }
        });
        ArrayList<String> names = new ArrayList<>();
        for(ImageSpan span : imageSpans){
            if(span instanceof CustomImageSpan){
                names.add(((CustomImageSpan) span).getName());
            } else if(span instanceof CustomAudioSpan){
                names.add(((CustomAudioSpan) span).getName());
            }
        }

        for (int pos = 0; pos < names.size(); pos++) {
            if (names.get(pos) != null) {
                ZResource zResource = getResourceForName(names.get(pos), noteId);
                if (zResource != null) {
                    zResource.setOrder(pos + 1);
                    saveResource(zResource);
                    refreshNote(zNote);
                }

            }
        }
    }



    /**
     * Gives every named resource the same order, order + 1, instead of one per position.
     */
    public void setResourceOrder(ArrayList<String> resourceNames, long noteId, int order) {
        ZNote zNote = getNoteForId(noteId);
        for (int pos = 0; pos < resourceNames.size(); pos++) {
            if (resourceNames.get(pos) != null) {
                ZResource zResource = getResourceForName(resourceNames.get(pos), noteId);
                if (zResource != null) {
                    zResource.setOrder(order + 1);
                    saveResource(zResource);
                    refreshNote(zNote);
                }

            }
        }
    }



    /**
     * Audio resource attached to a text note: path holds the audio file, preview path the folder,
     * and thumb path the dummy image. The note is saved first if new. Unlike the image helpers,
     * the note's in-memory resource list is not extended.
     */
    public ZResource addAudioResourceForTextNote(ZNote note, String folderPath, String audioDummyImagePath,
                                                 String audioFileName, long duration, String audioName){
        ZResource resource = new ZResource();
        resource.setName(audioName);
        resource.setConstructiveSyncStatus(2);
        resource.setPath(audioFileName);
        resource.setStatus(8002);
        resource.setPreviewPath(folderPath);
        resource.setThumbPath(audioDummyImagePath);
        resource.setMediaDuration(duration);
        resource.setMimeType("audio/m4a");
        if(note.getId() == null) {
            saveNote(note);
        }
        resource.setZNote(note);
        saveResource(resource);
        return resource;
    }



    /**
     * Creates a sketch resource and reserves its file paths; nothing is drawn or written here.
     * Files are named after the generated resource name with ".jpg" and "_thumb.jpg" even though
     * the MIME type is image/png. Size is 85% of the display: orientation 1.0 matches
     * Configuration.ORIENTATION_PORTRAIT, so on a 1080×1920 portrait screen it is 918×1632, and
     * otherwise width and height swap their display sources.
     */
    public ZResource addSketchResourceForTextNote(ZNote note) {
        ZResource resource = new ZResource();
        resource.setConstructiveSyncStatus(2);
        resource.setMimeType("image/png");
        if(note.getId() == null) {
            saveNote(note);
        }
        resource.setZNote(note);
        resource.setName(StorageUtils.getFileName());
        File imgFile = storageUtils.getImageFile(note.getName(), resource.getName() + ".jpg");
        File thumbFile = storageUtils.getImageFile(note.getName(), resource.getName() + "_thumb.jpg");
        resource.setPath(imgFile.getAbsolutePath());
        resource.setPreviewPath(thumbFile.getAbsolutePath());
        Resources availableResources = context.getResources();
        Configuration newConfig = availableResources.getConfiguration();
        float orientation = 1.0f;
        double percentage = 0.85;
        int width, height;
        if (newConfig.orientation == orientation) {
            width = (int)(DisplayUtils.getDisplayWidth(context) * percentage);
            height = (int)(DisplayUtils.getDisplayHeight(context) * percentage);
        } else{
            width = (int)(DisplayUtils.getDisplayHeight(context) * percentage);
            height = (int)(DisplayUtils.getDisplayWidth(context) * percentage);
        }
        resource.setImageHeight(height);
        resource.setImageWidth(width);
        resource.setStatus(8002);
        saveResource(resource);
        ArrayList<ZResource> resources=new ArrayList<>();
        resources.addAll(note.getResources());
        resources.add(resource);
        note.setResources(resources);
        return resource;
    }



    /**
     * Non-trashed notebooks built from the ID and TRASHED conditions with noteBookId, sorted on
     * LAST_USED_DATE.
     */
    public List<ZNotebook> getNotebooksExceptId(long noteBookId){
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.ID.b(Long.valueOf(noteBookId)), ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition, new WhereCondition[0]).b(new Property[]{ZNotebookDao.Properties.LAST_USED_DATE}).c();
    }



    /**
     * Same ID and TRASHED conditions plus a TITLE condition on the name wrapped in % on both
     * sides, unsorted.
     */
    public List<ZNotebook> getNotebooksExceptId(String exceptNoteBookName,long noteBookId){
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.ID.b(Long.valueOf(noteBookId)), ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)),ZNotebookDao.Properties.TITLE.a("%"+exceptNoteBookName+"%"));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition, new WhereCondition[0]).c();
    }



    /**
     * Notebooks matching TRASHED and REMOVED false, in database order.
     */
    public List<ZNotebook> getAllNotebooks(){
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)), ZNotebookDao.Properties.REMOVED.a(Boolean.valueOf(false)));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition, new WhereCondition[0]).c();
    }



    /**
     * Like getAllNotebooks with an extra TITLE condition on the title wrapped in %.
     */
    public List<ZNotebook> getNotebooksForSketch(String title) {
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)), ZNotebookDao.Properties.REMOVED.a(Boolean.valueOf(false)),ZNotebookDao.Properties.TITLE.a("%"+title+"%"));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition, new WhereCondition[0]).c();
    }



    /**
     * Soft delete: trashed with destructive status 6, the value the to-delete sync queries use.
     * The dirty flag is raised only on tablets. The group's notes are not touched here.
     */
    public void deleteNoteGroup(ZNoteGroup zNoteGroup) {
        refreshNoteGroup(zNoteGroup);
        zNoteGroup.setTrashed(true);
        zNoteGroup.setDestructiveSyncStatus(6);
        if (DisplayUtils.isTablet()) {
            zNoteGroup.setDirty(true);
        }
        saveNoteGroup(zNoteGroup);
    }



    /**
     * Soft delete of a single note, followed by dismissing its notification; model type 1 is the
     * same value reminders use for notes.
     */
    public void deleteNote(ZNote note) {
        refreshNote(note);
        note.setTrashed(true);
        note.setDestructiveSyncStatus(6);
        saveNote(note);
        cancelNotification(Integer.valueOf(1), note.getId());
    }



    /**
     * Moves the note into a new note group that is already trashed, and remembers the old group as
     * its previous group. setOrderNoteGroup saves the new group at the notebook's next order, then
     * setOrderNSaveNoteWithoutLM places and saves the note without touching its last-modified
     * date.
     */
    public void deleteNoteFromMultiSelect(ZNote note) {
        ZNoteGroup ZNoteGroup = new ZNoteGroup();
        ZNoteGroup.setDestructiveSyncStatus(6);
        ZNoteGroup.setName(StorageUtils.getFileName());
        ZNoteGroup.setZNotebook(note.getZNotebook());
        ZNoteGroup.setTrashed(true);
        ZNoteGroup.setRemoved(false);
        ZNoteGroup zNoteGroup = note.getZNoteGroup();
        refreshNoteGroup(zNoteGroup);
        note.setPrevnotegroup(note.getZNoteGroup());
        note.setTrashed(true);
        note.setDestructiveSyncStatus(6);
        note.setZNoteGroup(ZNoteGroup);
        setOrderNoteGroup(ZNoteGroup);
        setOrderNSaveNoteWithoutLM(note);
    }



    /**
     * unGroupNote first moves the note into a fresh untitled group. deleteNote then trashes the
     * note, and deleteNoteGroup trashes that fresh group, because the note now points at it. The
     * original group is left as it was.
     */
    public void deleteNoteFromGroup(ZNote note) {
        unGroupNote(note, true);
        deleteNote(note);
        deleteNoteGroup(note.getZNoteGroup());
    }



    /**
     * The bulk savers write the list in one insertOrReplaceInTx transaction and skip the defaults
     * and sorting logic of the single save methods, so the objects must already be complete.
     */
    public void saveBulkZNoteTemplate(List<ZNoteTypeTemplate> zTypeTemplateList) {
        getDao().getZNoteTypeTemplateDao().insertOrReplaceInTx(zTypeTemplateList);
    }



    public void saveBulkNoteBook(List<ZNotebook> zNotebookList) {
        getDao().getZNotebookDao().insertOrReplaceInTx(zNotebookList);
    }



    public void saveBulkNoteGroup(List<ZNoteGroup> zNoteGroupList) {
        getDao().getZNoteGroupDao().insertOrReplaceInTx(zNoteGroupList);
    }



    public void saveBulkNotes(List<ZNote> noteList) {
        getDao().getZNoteDao().insertOrReplaceInTx(noteList);
    }



    /**
     * Gives the note a new untrashed group of its own in the same notebook. The group takes the
     * notebook's max order and its sorting column comes from the note. Only the group is saved
     * here. The note and the notebook, whose max order is bumped, are appended to the caller's
     * lists, so the caller can bulk save them afterwards.
     */
    public void ungroupNotesFromMultipleSelect(ZNote note, List<ZNotebook> zNotebookList, List<ZNoteGroup> noteGroupList, List<ZNote> notesList) {
        ZNoteGroup ZNoteGroup = new ZNoteGroup();
        ZNoteGroup.setName(StorageUtils.getFileName());
        ZNoteGroup.setZNotebook(note.getZNotebook());
        ZNoteGroup.setTrashed(false);
        ZNoteGroup.setRemoved(false);
        note.setPrevnotegroup(note.getZNoteGroup());
        int notebookMaxOrder = ZNoteGroup.getZNotebook().getNoteGroupMaxOrder();
        int noteMaxOrder = ZNoteGroup.getNoteMaxOrder();
        ZNoteGroup.setCreatedDate(note.getCreatedDate());
        ZNoteGroup.setLastModifiedDate(note.getLastModifiedDate());
        setNoteGroupSortingColumnForSingleNote(ZNoteGroup, note);
        ZNoteGroup.setOrder(notebookMaxOrder);
        ZNoteGroup.setNoteMaxOrder(noteMaxOrder + 1);
        saveNoteGroup(ZNoteGroup);

        note.setZNoteGroup(ZNoteGroup);
        note.setOrder(noteMaxOrder);

        ZNoteGroup.getZNotebook().setNoteGroupMaxOrder(notebookMaxOrder + 1);
        zNotebookList.add(ZNoteGroup.getZNotebook());
        noteGroupList.add(ZNoteGroup);
        notesList.add(note);
    }
    /**
     * Checklists sort by their short structure, every other type by its short content; the note
     * must have a type template.
     */
    public void setNoteGroupSortingColumnForSingleNote(ZNoteGroup noteGroup, ZNote note){
        if(note.getZNoteTypeTemplate().getType().equals("note/checklist")){
            noteGroup.setSortingColumn(CommonUtils.getSortingColumnContent(note.getTitle(), note.getShortStructure()));
        }else{
            noteGroup.setSortingColumn(CommonUtils.getSortingColumnContent(note.getTitle(), note.getShortContent()));
        }
    }



    /*
    *   moves the note into a new trashed note group of its own
    * */
    public void unGroupTrashedNote(ZNote note,boolean isTrashed){
        // isTrashed only decides whether the old group is refreshed and stored as the note's
        // previous group; the new group is trashed in both cases.
        ZNoteGroup newNoteGroup = new ZNoteGroup();
        newNoteGroup.setName(StorageUtils.getFileName());
        newNoteGroup.setZNotebook(note.getZNotebook());
        newNoteGroup.setTrashed(true);
        newNoteGroup.setRemoved(false);

        if(isTrashed){
            refreshNoteGroup(note.getZNoteGroup());
            note.setPrevnotegroup(note.getZNoteGroup());
        }

        setOrderNoteGroup(newNoteGroup);
        note.setZNoteGroup(newNoteGroup);
        setOrderNSaveNoteWithoutLM(note);
    }



    /**
     * Moves the note into a new untitled group. When isUnGroup_DeletedNoteGroup is true the old
     * group is remembered as the previous group. The new group is saved twice: first by
     * setOrderNoteGroup with the current time, then with the note's created and modified dates
     * copied in.
     */
    public void unGroupNote(ZNote note, boolean isUnGroup_DeletedNoteGroup) {
        ZNoteGroup mZNoteGroup = new ZNoteGroup();
        mZNoteGroup.setName(StorageUtils.getFileName());
        mZNoteGroup.setZNotebook(note.getZNotebook());
        mZNoteGroup.setTrashed(false);
        mZNoteGroup.setRemoved(false);
        mZNoteGroup.setTitle(context.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));

        if(isUnGroup_DeletedNoteGroup) {
            refreshNoteGroup(note.getZNoteGroup());
            note.setPrevnotegroup(note.getZNoteGroup());
        }

        setOrderNoteGroup(mZNoteGroup);
        note.setZNoteGroup(mZNoteGroup);
        setOrderNSaveNoteWithoutLM(note);

        mZNoteGroup.setCreatedDate(note.getCreatedDate());
        mZNoteGroup.setLastModifiedDate(note.getLastModifiedDate());
        saveNoteGroup(mZNoteGroup);
    }



    /**
     * method used to set order NoteGroup.
     * @param  note
     */
    public void setOrderNoteGroup(ZNoteGroup note) {
        // The group takes the notebook's NoteGroupMaxOrder and the notebook's counter becomes that
        // plus one; with a max of 7 the group gets 7 and the notebook 8. Without a notebook the
        // order is 1 and no counter changes. Both dates are reset to now, so callers that want
        // other dates set them afterwards.
        int order = 1;
        if(note.getZNotebook() != null) {
            order = note.getZNotebook().getNoteGroupMaxOrder();
        }

        note.setCreatedDate(new Date());
        note.setLastModifiedDate(new Date());
        note.setOrder(order);
        saveNoteGroup(note);
        if(note.getZNotebook() != null) {
            note.getZNotebook().setNoteGroupMaxOrder(order+1);
            saveNoteBook(note.getZNotebook());
        }
    }



    /**
     * Same order assignment as setOrderNoteGroup but keeps the group's dates, for moves.
     */
    public void setOrderForMoveNoteGroup(ZNoteGroup note) {
        int order = 1;
        if(note.getZNotebook() != null) {
            order = note.getZNotebook().getNoteGroupMaxOrder();
        }
        note.setOrder(order);
        saveNoteGroup(note);
        if(note.getZNotebook() != null) {
            note.getZNotebook().setNoteGroupMaxOrder(order+1);
            saveNoteBook(note.getZNotebook());
        }
    }



    /**
     * The note takes the group's NoteMaxOrder and the group's counter is increased before both are
     * saved. The refresh first makes sure the counter is the stored one. The note's last-modified
     * date is not changed, unlike setOrderNSaveNote.
     */
    public ZNote setOrderNSaveNoteWithoutLM(ZNote note) {
        refreshNoteGroup(note.getZNoteGroup());
        int order = note.getZNoteGroup().getNoteMaxOrder();
        note.setOrder(order);
        note.getZNoteGroup().setNoteMaxOrder(order + 1);
        saveNoteGroup(note.getZNoteGroup());

        saveNote(note);
        return note;
    }



    /**
     * Queries notebooks on DELETABLE with false, the flag setDefaultNoteBook clears on the chosen
     * notebook, and returns the first one. Null when none exists or there is no session;
     * createNewNote and createSketchNote dereference the result.
     */
    public ZNotebook getDefaultNoteBook() {
        DaoSession mDaoSession = getDao();
        ZNotebook zNotebook = null;
        if(mDaoSession != null && mDaoSession.getZNotebookDao() != null) {
            List<ZNotebook> notebookList = mDaoSession.getZNotebookDao().queryBuilder()
                                                        .a(ZNotebookDao.Properties.DELETABLE.a(false)).c();
            if(notebookList.size() > 0) {
                zNotebook = notebookList.get(0);
            }
        }
        return zNotebook;
    }



    /**
     * A negative notebook id means the default notebook. The content is wrapped in a div and
     * converted by HtmlHelper into a pair where index 0 is the content and index 1 the structure
     * JSON; both fill the full and short fields. The note has not been saved yet, so -1 is passed
     * as its id. setOrderNSaveNote then saves the group and the note.
     */
    ZNote createNewNote(String date, String content,long noteSelectedNotebook) {
        ZNote note = createEmptyNote(noteSelectedNotebook >= 0 ? noteSelectedNotebook : getDefaultNoteBook().getId(), 0, "note/mixed");
        note.setTitle(date);

        content = HtmlHelper.encloseWithDiv(content);
        String[] result = HtmlHelper.getJSONForHTML(context, content, note.getId() == null ? -1 : note.getId());

        note.setStructureJSON(result[1]);
        note.setContent(result[0]);
        note.setShortStructure(result[1]);
        note.setShortContent(result[0]);

        note.setConstructiveSyncStatus(2);
        setOrderNSaveNote(note);
        return note;
    }



    /**
     * Builds an unsaved mixed note with a generated name, color and dates. A group id of 0 means a
     * new, also unsaved group in the same notebook. Nothing is written here except what
     * getColorForNote stores in preferences.
     */
    public ZNote createEmptyNote(long notebookId, long noteGroupId) {
        ZNote note = new ZNote();
        ZNotebook zNotebook = getNoteBookForId(notebookId);
        note.setZNotebook(zNotebook);
        note.setName(StorageUtils.getFileName());
        note.setColor(getColorForNote());
        note.setCreatedDate(new Date());
        note.setLastModifiedDate(new Date());
        note.setLastViewedDate(new Date());
        note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
        note.setHasWebContent(false);
        note.setStatus(8002);
        note.setTrashed(false);
        note.setRemoved(false);

        if(noteGroupId != 0 ) {
            note.setZNoteGroup(getNoteGroupForId(noteGroupId));
        } else {
            ZNoteGroup noteGroup = new ZNoteGroup();
            noteGroup.setName(StorageUtils.getFileName());
            noteGroup.setZNotebook(zNotebook);
            noteGroup.setTrashed(false);
            noteGroup.setRemoved(false);
            note.setZNoteGroup(noteGroup);
        }
        return note;
    }



    /**
     * Builds an unsaved, untrashed group for the notebook.
     */
    public ZNoteGroup createEmptyNoteGroup(long notebookId) {
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setZNotebook(getNoteBookForId(notebookId));
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        return zNoteGroup;
    }



    /**
     * Same as the two-argument builder with an explicit type. The new group gets both dates set to
     * now, and the only write is the notebook's last-modified date, which is skipped when the
     * notebook is null.
     */
    public ZNote createEmptyNote(long notebookId, long noteGroupId, String type) {
        ZNote note = new ZNote();
        ZNotebook zNotebook = getNoteBookForId(notebookId);
        note.setZNotebook(zNotebook);
        note.setName(StorageUtils.getFileName());
        note.setColor(getColorForNote());
        note.setCreatedDate(new Date());
        note.setLastModifiedDate(new Date());
        note.setLastViewedDate(new Date());
        note.setStatus(8002);
        note.setHasWebContent(false);
        note.setZNoteTypeTemplate(getZNoteTypeTemplate(type));
        note.setTrashed(false);
        note.setRemoved(false);
        if(noteGroupId != 0 ) {
            note.setZNoteGroup(getNoteGroupForId(noteGroupId));
        } else {
            ZNoteGroup noteGroup = new ZNoteGroup();
            noteGroup.setName(StorageUtils.getFileName());
            noteGroup.setTrashed(false);
            noteGroup.setRemoved(false);
            noteGroup.setLastModifiedDate(new Date());
            noteGroup.setCreatedDate(new Date());
            noteGroup.setZNotebook(zNotebook);

            note.setZNoteGroup(noteGroup);
            updateNotebookLastModifiedDate(zNotebook);
        }
        return note;
    }



    /**
     * A stored default color of 0 means none is chosen, so a random stock color is used.
     */
    public int getColorForNote() {
        int color;
        if (UserPreferences.getInstance().getDefaultNoteColor() == 0) {
            color = getRandomColor();
        } else {
            color = UserPreferences.getInstance().getDefaultNoteColor();
        }
        return color;
    }



    /**
     * The last used color is removed by value (remove(Object), not by index) so that two new notes
     * in a row get different colors; with stock colors A, B, C and last color B the pick is from A
     * and C. The pick is stored and read back. The list must keep at least one color after the
     * removal, or nextInt(0) throws.
     */
    public int getRandomColor() {
        Random rand = new Random();
        List<Integer> colorList = getStockNoteColors();
        colorList.remove(new Integer(UserPreferences.getInstance().getLastColor()));
        UserPreferences.getInstance().saveLastColor(colorList.get(rand.nextInt(colorList.size())));
        return UserPreferences.getInstance().getLastColor();
    }



    /**
     * Copies the stock_colors resource array into a new mutable list, so callers such as
     * getRandomColor can remove entries.
     */
    public List<Integer> getStockNoteColors() {
        Resources res = context.getResources();
        int[] stockNoteColorsArray = res.getIntArray(R.array.stock_colors);
        List<Integer> stockNoteColors = new ArrayList<Integer>(stockNoteColorsArray.length);
        for (int color : stockNoteColorsArray) {
            stockNoteColors.add(color);
        }
        return stockNoteColors;
    }



    /**
     * Same as getStockNoteColors for the sketch palette array.
     */
    public List<Integer> getStockNoteColorsSketch() {
        Resources res = context.getResources();
        int[] stockNoteColorsArray = res.getIntArray(R.array.stock_colors_sketch);
        List<Integer> stockNoteColors = new ArrayList<Integer>(stockNoteColorsArray.length);
        for (int color : stockNoteColorsArray) {
            stockNoteColors.add(color);
        }
        return stockNoteColors;
    }



    /**
     * Stamps the viewed date and saves; the last-modified date is left alone.
     */
    public ZNote updateViewedTime(ZNote note) {
        note.setLastViewedDate(new Date());
        saveNote(note);
        return note;
    }



    /**
     * Turns the paths into Files and hands them to the background saver; an empty or null list
     * does nothing and the listener is not called.
     */
    public void addImageResourceToTextNote(ArrayList<String> imagesList,final ZNote zNote,
                                           final OnSavedEditorImageResourceListener onSavedEditorImageResourceListener){
        if(imagesList != null && imagesList.size() > 0){
            final File[] fileArray = new File[imagesList.size()];
            for(int i=0;i<imagesList.size();i++){
                File file = new File(imagesList.get(i));
                fileArray[i] = file;
            }
            saveEditorImageResource(zNote,fileArray,onSavedEditorImageResourceListener);
        }
    }



    /**
     * Runs in an AsyncTask: a non-cancelable progress dialog is shown first, then each file
     * becomes a resource with a thumbnail and a copied original, and finally the listener receives
     * the arrays on the main thread and the dialog is dismissed. resources[i] and bmpHolder[i]
     * always belong to file i.
     */
    private void saveEditorImageResource(final ZNote note, final File[] filesFromGallery,final OnSavedEditorImageResourceListener onSavedEditorImageResourceListener) {
        if(filesFromGallery != null && filesFromGallery.length > 0){
            new AsyncTask<Void,Void,Void>(){
                ProgressDialog progressDialog;
                ZResource[] resources = new ZResource[filesFromGallery.length];
                Bitmap[] bmpHolder = new Bitmap[filesFromGallery.length];

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog(context, R.style.AppProgressDialogTheme);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    for(int i=0;i<filesFromGallery.length;i++){
                        resources[i] = new ZResource();
                        resources[i].setConstructiveSyncStatus(2);
                        // Only ".png" in the path switches to image/png; everything else is stored
                        // as image/jpg.
                        String mimeType = filesFromGallery[i].getAbsolutePath().contains(".png") ? "image/png" : "image/jpg";
                        resources[i].setMimeType(mimeType);

                        if(note.getId() == null) {
                            saveNote(note);
                        }

                        resources[i].setZNote(note);
                        resources[i].setName(StorageUtils.getFileName());
                        File imageFile = storageUtils.getImageFile(note.getName(), resources[i].getName() + ".jpg");
                        File thumpNailFile = storageUtils.getImageFile(note.getName(), resources[i].getName() + "_thump" + ".jpg");
                        resources[i].setPath(imageFile.getAbsolutePath());
                        resources[i].setPreviewPath(thumpNailFile.getAbsolutePath());
                        Bitmap thumpnailBitmap;
                        // Bounds are 85% of the display in the current orientation: on a portrait
                        // 1080×1920 screen, width 918 and height 1632.
                        int THUMP_WIDTH = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (DisplayUtils.getDisplayWidth(context) * 0.85) : (int) (DisplayUtils.getDisplayHeight(context) * 0.85);
                        int THUMP_HEIGHT = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (DisplayUtils.getDisplayHeight(context) * 0.85) : (int) (DisplayUtils.getDisplayWidth(context) * 0.85);
                        thumpnailBitmap = generateThumbImage(filesFromGallery[i], thumpNailFile, THUMP_WIDTH, THUMP_HEIGHT, false);
                        bmpHolder[i] = thumpnailBitmap;
                        if (thumpnailBitmap != null) {
                            // An oversize thumbnail is scaled to the target width keeping the
                            // aspect ratio: 2000×1500 with width 918 becomes 918×688, because
                            // 1500×918/2000 is truncated to 688.
                            if(thumpnailBitmap.getWidth() > THUMP_WIDTH) {
                                int reducedHeight = (thumpnailBitmap.getHeight() * THUMP_WIDTH) / thumpnailBitmap.getWidth();
                                bmpHolder[i] = Bitmap.createScaledBitmap(bmpHolder[i], THUMP_WIDTH, reducedHeight, true);
                            }
                            // When no thumbnail could be made the sizes stay null and saveResource
                            // turns them into 0.
                            resources[i].setImageHeight(bmpHolder[i].getHeight());
                            resources[i].setImageWidth(bmpHolder[i].getWidth());
                        }
                        saveOriginalImage(filesFromGallery[i], imageFile);

                        resources[i].setStatus(8002);
                        saveResource(resources[i]);
                        ArrayList<ZResource> resourcesList = new ArrayList<>();
                        resourcesList.addAll(note.getResources());
                        resourcesList.add(resources[i]);
                        note.setResources(resourcesList);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if(resources != null && bmpHolder != null && resources.length > 0 && bmpHolder.length > 0){
                        onSavedEditorImageResourceListener.OnSavedImageResource(resources, bmpHolder);
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }.execute();

        }
    }



    /**
     * Copies the picked file into the note's storage; an IOException is only printed, so the
     * resource keeps the target path whether or not the copy succeeded.
     */
    private void saveOriginalImage(File filesFromGallery, File imageFile) {
        try {
            StorageUtils.copyFile(filesFromGallery, imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Decodes the source within the given bounds, rotates it using the source path and writes it
     * to savedThumbPath as PNG or with writeImage. The bitmap is returned even if the write fails,
     * since any exception is caught after decoding. A missing source or a failed decode returns
     * null. The inner exists check repeats the outer one, so the temporary-path branch runs only
     * if the file disappears in between.
     */
    public Bitmap generateThumbImage(File imageSourceFile, File savedThumbPath, int THUMP_WIDTH, int THUMP_HEIGHT, boolean isPng) {
        Bitmap thumbBitmap = null;
        try {
            if (imageSourceFile.exists()) {
                thumbBitmap = ImageUtil.decodeBitmapFromPath(imageSourceFile.getAbsolutePath(), THUMP_WIDTH, THUMP_HEIGHT);
                if (thumbBitmap != null) {
                    if (imageSourceFile.exists()) {
                        thumbBitmap = BitmapUtils.rotateImage(thumbBitmap, imageSourceFile.getPath());
                    } else {
                        thumbBitmap = BitmapUtils.rotateImage(thumbBitmap, storageUtils.getTemporaryStoragePath());
                    }
                    if (isPng) {
                        storageUtils.writePngImage(savedThumbPath, thumbBitmap);
                    } else {
                        storageUtils.writeImage(savedThumbPath, thumbBitmap);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbBitmap;
    }



    /**
     * Soft delete: the row stays with removed set, and files are not touched.
     */
    public void deleteResource(ZResource resource) {
        resource.setRemoved(true);
        saveResource(resource);
    }



    /**
     * Restores a trashed note with status 8004. isUndo additionally sets destructive status 8, the
     * value putBackNoteBook also uses.
     */
    public void putBackNote(ZNote note, boolean isUndo) {
        note.setTrashed(false);
        note.setStatus(8004);
        if (note.getLastModifiedDate() == null) {
            note.setLastModifiedDate(new Date());
        }
        if (isUndo) {
            note.setDestructiveSyncStatus(8);
        }
        saveNote(note);
    }



    /**
     * Marks the note removed with destructive status 10, the value getNotesToBeDeletedFromTrash
     * queries with, and sends the note's storage directory to the garbage before saving.
     */
    public void deleteNoteTrash(ZNote note) {
        note.setRemoved(true);
        note.setDestructiveSyncStatus(10);
        new ZAppDataHelper(context).putInGarbage(storageUtils.getNotesDir(note));
        saveNote(note);
    }



    /**
     * Notes matching TRASHED true and REMOVED false, whatever their group or notebook.
     */
    public List<ZNote> getNotesInTrash() {
        List<ZNote> notesInTrash = new ArrayList<>();

        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(true),
                        ZNoteDao.Properties.REMOVED.a(false));

        return getDao().getZNoteDao().queryBuilder().a(whereCondition).c();
    }



    /**
     * The id is matched against NOTEGROUP_ID, so callers must pass a note group id despite the
     * parameter name.
     */
    public List<ZNote> getNotesInTrash(long notebookId) {
        List<ZNote> notesInTrash = new ArrayList<>();

        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(true),
                        ZNoteDao.Properties.REMOVED.a(false),
                        ZNoteDao.Properties.NOTEGROUP_ID.a(notebookId));

        return getDao().getZNoteDao().queryBuilder().a(whereCondition).c();
    }



    /**
     * Runs deleteNoteTrash for every trashed, not yet removed note.
     */
    public void EmptyNoteTrash() {
        List<ZNote> notesInTrash = getNotesInTrash();
        for (ZNote note : notesInTrash) {
            deleteNoteTrash(note);
        }
    }



    /**
     * Sets the title, the modified date and an image count equal to the size of the resource list,
     * then status 4, the value getNotesToUpdateOnCloud queries with. A note still at status 2 is
     * moved to 4 here, whereas changeLastModifiedAndSyncStatus keeps 2.
     */
    public long updateImageNote(ZNote note, String imageNoteTitle) {
        note.setTitle(imageNoteTitle);
        note.setLastModifiedDate(new Date());
        note.setImageCount(note.getResources().size());
        note.setConstructiveSyncStatus(4);
        return saveNote(note);
    }



    /**
     * As updateImageNote but the modified date is left unchanged.
     */
    public long updateImageNoteWithOutModified(ZNote note, String imageNoteTitle) {
        note.setTitle(imageNoteTitle);
        note.setImageCount(note.getResources().size());
        note.setConstructiveSyncStatus(4);
        return saveNote(note);
    }



    /**
     * The note takes the group's NoteMaxOrder and the group's counter grows by one: with a counter
     * of 3 the note gets 3 and the group 4. The group is saved before the note, so saveNote sees a
     * group with an id. The note must have a group.
     */
    public ZNote setOrderNSaveNote(ZNote note) {
        int order = note.getZNoteGroup().getNoteMaxOrder();
        note.setOrder(order);
        note.getZNoteGroup().setNoteMaxOrder(order + 1);
        saveNoteGroup(note.getZNoteGroup());
        note.setLastModifiedDate(new Date());
        saveNote(note);
        return note;
    }



    /**
     * As setOrderNSaveNote but without changing the last-modified date, for moves.
     */
    public ZNote setOrderForMoveActionNSaveNote(ZNote note) {
        int order = note.getZNoteGroup().getNoteMaxOrder();
        note.setOrder(order);
        note.getZNoteGroup().setNoteMaxOrder(order + 1);
        saveNoteGroup(note.getZNoteGroup());
        saveNote(note);
        return note;
    }



    /**
     * pageLocker 1010 moves the note's group to the top order of its notebook and places and saves
     * the note through setOrderNSaveNote. 1013 sets status 4 and saves. Any other value saves only
     * the notebook's modified date, leaving the template and date changes on the note object
     * unsaved.
     */
    public ZNote updateTextNote(ZNote note, String content, int pageLocker) {
        if(pageLocker == 1010) {
            if(note.getZNoteGroup() != null && note.getZNoteGroup().getZNotebook() != null) {
                note.getZNoteGroup().getZNotebook().setLastModifiedDate(new Date());
            }
            setOrderNoteGroup(note.getZNoteGroup());
        }
        note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
        note.setLastModifiedDate(new Date());
        if(note.getZNoteGroup() != null) {
            note.getZNoteGroup().setLastModifiedDate(note.getLastModifiedDate());
        }

        updateNotebookLastModifiedDate(note.getZNotebook());

        if(pageLocker == 1013){
            note.setConstructiveSyncStatus(4);
            saveNote(note);
        }else if (pageLocker == 1010) {
            setOrderNSaveNote(note);
        }
        return note;
    }



    /**
     * Hard delete: the file, thumb and preview paths go to the garbage and the row is deleted;
     * null is ignored.
     */
    public void removeResource(ZResource resource) {
        ZAppDataHelper mZAppDataHelper = new ZAppDataHelper(context);
        if(resource != null) {
            mZAppDataHelper.putInGarbage(resource.getPath());
            mZAppDataHelper.putInGarbage(resource.getThumbPath());
            mZAppDataHelper.putInGarbage(resource.getPreviewPath());

            getDao().getZResourceDao().delete(resource);
        }
    }



    /**
     * A note whose group link is missing is reloaded by id first; returns true when the group
     * holds more than one untrashed note.
     */
    public boolean isGroupNotes(ZNote note) {
        if(note.getZNoteGroup() == null && note.getId() != null) {
            note = getNoteForId(note.getId());
        }
        List<ZNote> list = getNotesForNoteGroup(note.getZNoteGroup().getId());
        return list.size() > 1;
    }



    /**
     * Sets dirty and saves through saveNoteGroup, so the sorting and date rules run as well.
     */
    public void markAsDirty(ZNoteGroup noteGroup) {
        noteGroup.setDirty(true);
        saveNoteGroup(noteGroup);
    }



    /**
     * Untrashes the note and its group without changing any sync status, unlike putBackNote.
     */
    public void putBackNoteUndo(ZNote note) {
        note.setTrashed(false);
        note.getZNoteGroup().setTrashed(false);
        saveNoteGroup(note.getZNoteGroup());
        saveNote(note);
    }



    /**
     * Moves the first note past the last: with orders [2, 5, 9] the first becomes 10. Only the
     * first note is saved, and an empty list throws.
     */
    public void notesShuffleReOrder(List<ZNote> notes) {
        int max_order = notes.get(notes.size() - 1).getOrder();
        notes.get(0).setOrder(max_order + 1);
        saveNote(notes.get(0));
    }



    /**
     * Clears DIRTY with raw SQL instead of saveNote, so sorting columns, dates and statuses stay
     * as they are.
     */
    public void markNoteAsClean(ZNote zNote) {
        setCleanForParticularNotes(zNote.getId());
    }



    /**
     * Raw-SQL counterpart of markNoteAsClean for a note group.
     */
    public void markNoteGroupAsClean(ZNoteGroup note) {
        setCleanForParticularNoteGroup(note.getId());
    }



    /**
     * Refreshes from the row first so that only the dirty flag changes on the stored values.
     */
    public void markNoteBookAsClean(ZNotebook note) {
        refreshNotebook(note);
        note.setDirty(false);
        saveNoteBook(note);
    }



    /**
     * Refreshes first, then untrashes and saves; sync statuses are left alone.
     */
    public void markNoteBookAsUnTrashed(ZNotebook note){
        refreshNotebook(note);
        note.setTrashed(false);
        saveNoteBook(note);
    }



    public void setLastModifiedNSaveNote(ZNote note) {
        note.setLastModifiedDate(new Date());
        saveNote(note);
    }



    /**
     * The note's in-memory resource list is replaced by a list holding only this resource, with
     * order 1. The note should already be saved, because saveResource copies its id into noteId.
     */
    public ZResource addAudioResource(String filePath, String fileName, long duration, ZNote note) {
        ArrayList<ZResource> zResourceList = new ArrayList<>();
        ZResource resource = new ZResource();
        resource.setConstructiveSyncStatus(2);
        resource.setZNote(note);
        resource.setStatus(8002);
        resource.setPath(filePath);
        resource.setMediaDuration(duration);
        resource.setMimeType("audio/m4a");
        resource.setDeservedFeaturePoked(true);
        resource.setName(fileName);
        resource.setOrder(1);
        saveResource(resource);
        zResourceList.add(resource);
        note.setResources(zResourceList);
        return resource;
    }



    /**
     * Notebooks matching TRASHED and REMOVED false, with ORDER, skipCount and the constant 100
     * passed to the builder for paging.
     */
    public List<ZNotebook> getNoteBooks(int skipCount) {
        WhereCondition whereCondition =
                getDao().getZNotebookDao().queryBuilder()
                        .b(ZNotebookDao.Properties.TRASHED.a(false),
                                ZNotebookDao.Properties.REMOVED.a(false));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition)
                .b(ZNotebookDao.Properties.ORDER).b(skipCount).a(100).c();
    }



    /**
     * Called once after all files are processed; the arrays are parallel by file index and a
     * bitmap entry is null when its thumbnail could not be made.
     */
    public interface OnSavedEditorImageResourceListener{
        void OnSavedImageResource(ZResource[] zResource,Bitmap[] bmps);
    }
    /**
     * sortType comes in pairs per column: 0/1 title, 2/3 last modified, 4/5 created, anything else
     * ORDER. CommonUtils.isSortByAscOrder decides which direction builder call is used. offset and
     * 100 page the result.
     */
    public List<ZNotebook> getSortedNoteBooksList(int offset, int sortType) {
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(
                ZNotebookDao.Properties.TRASHED.a(false),
                ZNotebookDao.Properties.REMOVED.a(false));
        Property property;
        switch (sortType) {
            case 0:
            case 1:
                property = ZNotebookDao.Properties.TITLE;
                break;
            case 2:
            case 3:
                property = ZNotebookDao.Properties.LAST_MODIFIED_DATE;
                break;
            case 4:
            case 5:
                property = ZNotebookDao.Properties.CREATED_DATE;
                break;
            default:
                property = ZNotebookDao.Properties.ORDER;
                break;
        }
        QueryBuilder<ZNotebook> qb;
        if (CommonUtils.isSortByAscOrder(sortType)) {
            qb = getDao().getZNotebookDao().queryBuilder().a(whereCondition).a(property);
        } else {
            qb = getDao().getZNotebookDao().queryBuilder().a(whereCondition).b(property);
        }
        List<ZNotebook> notebooks = qb.b(offset).a(100).c();
        return notebooks;
    }



    /**
     * Untrashed, not removed notebooks sorted on LAST_USED_DATE.
     */
    public List<ZNotebook> getNoteBooks() {
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(
                ZNotebookDao.Properties.TRASHED.a(false),
                ZNotebookDao.Properties.REMOVED.a(false));
        List<ZNotebook> notebookList = getDao().getZNotebookDao().queryBuilder()
                .a(whereCondition).b(ZNotebookDao.Properties.LAST_USED_DATE).c();
        return notebookList;
    }



    /**
     * Filters on TRASHED and TITLE only, so removed notebooks can appear, sorted on ORDER.
     */
    public List<ZNotebook> getNoteBookForDefaultList(String searchText) {
        List<ZNotebook> zNotebooks = new ArrayList<>();
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(
                ZNotebookDao.Properties.TRASHED.a(false),
                ZNotebookDao.Properties.TITLE.a("%" + searchText + "%"));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition).
                b(ZNotebookDao.Properties.ORDER).c();
    }



    /**
     * Keeps a single default: the current default becomes deletable and is saved, then the new one
     * is made non-deletable, marked with status 4 and saved.
     */
    public ZNotebook setDefaultNoteBook(ZNotebook defaultNoteBook) {
        ZNotebook earlierDefaultNotebook = getDefaultNoteBook();
        if (earlierDefaultNotebook != null) {
            earlierDefaultNotebook.setDeletable(true);
            saveNoteBook(earlierDefaultNotebook);
        }
        defaultNoteBook.setDeletable(false);
        defaultNoteBook.setConstructiveSyncStatus(4);
        saveNoteBook(defaultNoteBook);
        return defaultNoteBook;
    }



    /**
     * A notebook still waiting to be created (status 2) keeps that status; any other status
     * becomes 4. The modified date is stamped before saving.
     */
    public long updateNotebook(ZNotebook notebook) {
        if (notebook.getConstructiveSyncStatus() != 2) {
            notebook.setConstructiveSyncStatus(4);
        }
        notebook.setLastModifiedDate(new Date());
        return saveNoteBook(notebook);
    }



    /**
     * Null-safe touch of a notebook's modified date followed by a full saveNoteBook.
     */
    public void updateNotebookLastModifiedDate(ZNotebook notebook) {
        if (notebook != null) {
            notebook.setLastModifiedDate(new Date());
            saveNoteBook(notebook);
        }

    }



    /**
     * Keeps status 2 so a note not yet created on the server is not sent as an update. The group's
     * date is set in memory and reaches the database only when saveNote decides to save the group.
     */
    public void changeLastModifiedAndSyncStatus(ZNote zNote) {
        if (zNote != null) {
            if (zNote.getConstructiveSyncStatus() != 2) {
                zNote.setConstructiveSyncStatus(4);
            } else {
                Log.d("Notes", "Not setting update status as create status is already pending...");
            }
            zNote.setLastModifiedDate(new Date());
            if (zNote.getZNoteGroup() != null) {
                zNote.getZNoteGroup().setLastModifiedDate(new Date());
            }

            saveNote(zNote);
        }
    }



    /**
     * Clears notes, notebooks, groups, covers, resources and sync capsules; reminders, templates,
     * notifications and search records stay.
     */
    public void truncateAllTables() {
        getDao().getZNoteDao().deleteAll();
        getDao().getZNotebookDao().deleteAll();
        getDao().getZNoteGroupDao().deleteAll();
        getDao().getZCoverDao().deleteAll();
        getDao().getZResourceDao().deleteAll();
        getDao().getZSyncCapsuleDao().deleteAll();
    }



    /**
     * Untrashes with destructive status 8 so the restore is sent as its own change.
     */
    public void putBackNoteBook(ZNotebook zNotebook) {
        zNotebook.setTrashed(false);
        zNotebook.setDestructiveSyncStatus(8);
        saveNoteBook(zNotebook);
    }



    /**
     * Passes the STOCK false and TRASHED false conditions; returns an empty list without a
     * session.
     */
    public List<ZCover> getAllCustomCovers() {
        List<ZCover> covers = new ArrayList<>();
        if (getDao() != null && getDao().getZCoverDao() != null) {
            WhereCondition stock = ZCoverDao.Properties.STOCK.a(false);
            WhereCondition trashed = ZCoverDao.Properties.TRASHED.a(false);
            covers = getDao().getZCoverDao().queryBuilder().a(stock, trashed).c();
        }
        return covers;
    }




    /**
     * Covers matching TRASHED false, sorted on ID.
     */
    public List<ZCover> getAllNoteBookCovers() {
        List<ZCover> covers;
        WhereCondition notTrashed = ZCoverDao.Properties.TRASHED.a(false);
        covers = getDao().getZCoverDao().queryBuilder().a(notTrashed).b(ZCoverDao.Properties.ID).c();
        return covers;
    }



    /**
     * Sorts on the stock flag with Boolean.compareTo, so custom covers (false) come before stock
     * ones (true); saveCover guarantees the flag is not null for saved covers.
     */
    public List<ZCover> getAllNoteBookCoversOrdered() {
        List<ZCover> coverList = getAllNoteBookCovers();
        Collections.sort(coverList, new Comparator<ZCover>() {
            @Override
            public int compare(ZCover lhs, ZCover rhs) {
                return lhs.getStock().compareTo(rhs.getStock());
            }
        });
        return coverList;
    }



    /**
     * Trashes the cover with destructive status 10, the value getNoteCoversToDeleteOnCloud queries
     * with.
     */
    public void deleteNoteBookCover(ZCover obj) {
        obj.setTrashed(true);
        obj.setDestructiveSyncStatus(10);
        saveCover(obj);
    }



    /**
     * Defaults: not default, not stock, not trashed, both sync statuses 19 and status 8004;
     * returns the row id.
     */
    public long saveCover(ZCover obj) {
        if (obj.getIsDefault() == null) obj.setIsDefault(false);
        if (obj.getStock() == null) obj.setStock(false);
        if (obj.getTrashed() == null) obj.setTrashed(false);
        if (obj.getConstructiveSyncStatus() == null) obj.setConstructiveSyncStatus(19);
        if (obj.getDestructiveSyncStatus() == null)
            obj.setDestructiveSyncStatus(19);
        if (obj.getStatus() == null) obj.setStatus(8004);
        return getDao().getZCoverDao().insertOrReplace(obj);
    }



    /**
     * Trashes the cover without a destructive status, so the delete queries do not pick it up.
     */
    public void markCoverDeleted(ZCover obj) {
        obj.setTrashed(true);
        saveCover(obj);
    }



    /**
     * Every notebook, including trashed and removed ones, sorted on ORDER.
     */
    public List<ZNotebook> getAllNoteBooks() {
        return getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.ORDER).c();
    }



    /**
     * Untrashed, not removed notebooks sorted on LAST_USED_DATE, with numberToRetrieve passed to
     * the builder as the count.
     */
    public List<ZNotebook> getLastUsedNotebooks(int numberToRetrieve) {
        return getDao().getZNotebookDao().queryBuilder().a(
                ZNotebookDao.Properties.REMOVED.a(false),
                ZNotebookDao.Properties.TRASHED.a(false))
                .b(ZNotebookDao.Properties.LAST_USED_DATE).a(numberToRetrieve).c();
    }



    /**
     * Only the first picked image is used. It is decoded within the cover dimensions, and a
     * broken-image drawable is used when decoding fails. Returns -1 when nothing was picked.
     */
    public long createCustomCoverFromGallery(Intent data, ZCover cover) {
        ArrayList<String> filePaths = ImageUtil.getUriList(data);
        long id = -1;
        if (filePaths != null && filePaths.size() > 0) {
            Bitmap bmp = ImageUtil.decodeBitmapFromPath(filePaths.get(0), (int) context.getResources().getDimension(R.dimen.note_book_width1), (int) context.getResources().getDimension(R.dimen.note_book_height1));
            if (bmp == null)
                bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.broken_image_black);
            Analytics.logEvent("NOTEBOOK_INFO", "NOTEBOOK_COVER", "ADD", "FROM_GALLERY");
            id = createCoverBitmap(bmp, cover);
        }

        return id;
    }



    /**
     * Any failure while processing the image is logged and swallowed. The cover is then not saved
     * and -1 is returned, so callers get -1 rather than an exception.
     */
    public long createCoverBitmap(Bitmap bmp, ZCover cover) throws Resources.NotFoundException {
        // The corner radius scales with the cover width: a 440 px wide bitmap gives 440/22 = 20
        // and a radius of 18. The rounded bitmap is written as the cover's path and preview, an
        // icon is made from that file, and the cover is marked custom with status 8002 and
        // constructive status 2, the value getNoteCoversToCreateOnCloud queries with.
        try {
            bmp = BitmapUtils.rotateImage(bmp, storageUtils.getTemporaryStoragePath());
            bmp = ImageUtil.prepareCustomImageForCover(bmp, context.getResources().getDimension(R.dimen.note_book_width1), context.getResources().getDimension(R.dimen.note_book_height1));
            int relmm = bmp.getWidth()/22;
            int radius = relmm - 2;
            Bitmap roundBmp = BitmapUtils.getRoundedCornerBitmap(bmp, 0, 0, radius, radius, radius, radius, 0, 0);
            cover.setName(StorageUtils.getFileName());

            String path = storageUtils.writeCustomCover(roundBmp, cover.getName());
            cover.setPath(path);
            cover.setPreviewPath(path);

            Bitmap iconBitmap = BitmapUtils.getCoverIcon(context, path);
            path = storageUtils.saveCoverIcon(iconBitmap, cover.getName());
            cover.setIconPath(path);
            cover.setStock(false);
            cover.setStatus(8002);
            cover.setConstructiveSyncStatus(2);
        } catch (Exception e){
            NoteBookApplication.logException(e);
            return -1;
        }
        return saveCover(cover);
    }



    /**
     * Uses the image the camera left at the temporary storage path; a failed decode reaches
     * createCoverBitmap, which then returns -1.
     */
    public long createCustomCoverFromCamera(ZCover cover) {
        Bitmap bmp = ImageUtil.decodeBitmapFromPath(storageUtils.getTemporaryStoragePath(), (int) context.getResources().getDimension(R.dimen.note_book_width1), (int) context.getResources().getDimension(R.dimen.note_book_height1));
        Analytics.logEvent("NOTEBOOK_INFO", "NOTEBOOK_COVER", "ADD", "FROM_CAMERA");
        return createCoverBitmap(bmp, cover);
    }



    /**
     * Notes whose TYPE meets the condition on 0 or the one on 5, combined with or.
     */
    public List<ZNote> getNoteWithUnknownType() {
        WhereCondition type1 = ZNoteDao.Properties.TYPE.a(0);
        WhereCondition type2 = ZNoteDao.Properties.TYPE.c(5);

        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        return queryBuilder.a(queryBuilder.or(type1, type2)).c();
    }




    /**
     * One stock cover per file in the covers asset folder, with the path under the app storage.
     * There is no duplicate check, so calling it twice creates the covers twice.
     */
    public void createStockCovers() {
        for (String filename : storageUtils.listAssetFiles("covers")) {
            ZCover obj = new ZCover();
            obj.setPath(storageUtils.getStoragePath() + File.separator + "covers" + File.separator + filename);
            obj.setStock(true);
            saveCover(obj);
        }
    }



    /**
     * Creates the non-deletable notebook that getDefaultNoteBook later finds. Its order is
     * ZAppDataHelper's max order, which is incremented after the save. The cover is looked up by
     * the fixed remote id, and when it is missing saveNoteBook leaves the cover id null.
     */
    public ZNotebook createGeneralNoteBook() {
        ZAppDataHelper zAppDataHelper = new ZAppDataHelper(context);
        ZNotebook noteBook = new ZNotebook();
        noteBook.setOrder(zAppDataHelper.getNotebookMaxOrder());
        noteBook.setTitle(context.getString(R.string.COM_NOTEBOOK_MY_NOTEBOOK));
        noteBook.setCreatedDate(new Date());
        noteBook.setDeletable(false);
        noteBook.setTrashed(false);
        noteBook.setRemoved(false);
        noteBook.setLastModifiedDate(new Date());
        noteBook.setName(StorageUtils.getFileName());
        noteBook.setZCover(getNoteBookCoverForRemoteId("9et0ffb3c2a45202345268dd18ab4db1202cd"));
        noteBook.setConstructiveSyncStatus(2);
        noteBook.setDestructiveSyncStatus(19);
        saveNoteBook(noteBook);
        zAppDataHelper.incrementMaxOrder();
        createSearchIndex(noteBook);
        return noteBook;
    }



    /**
     * The pool is the stock covers with status 8002. When it is empty, or covers were never
     * copied, the public covers are copied in and every stock cover is used. If that is still
     * empty, a default public cover is used. With no cover at all, the final get(0) throws
     * IndexOutOfBoundsException.
     */
    public ZCover getRandomNoteBookCover() {
        ZCover zCover;
        List<ZCover> zCoverList = getDao().getZCoverDao()
                .queryBuilder().a(ZCoverDao.Properties.STOCK.a(true),
                        ZCoverDao.Properties.STATUS.a(8002)).c();
        if ((zCoverList.size() == 0) || !(UserPreferences.getInstance().isCoversCopied())) {
            copyPublicCovers();
            zCoverList = getDao().getZCoverDao()
                    .queryBuilder().a(ZCoverDao.Properties.STOCK.a(true)).c();
        }
        if (zCoverList.size() == 0) {
            ZCover defaultCover = getDefaultCover();
            if (defaultCover != null) zCoverList.add(defaultCover);
        }
        if (zCoverList.size() > 0) {
            // The exclusion list is a comma-separated string of remote ids kept in preferences.
            // When it is empty it is seeded from the covers already used by notebooks. With pool
            // ids A, B, C and stored "A,B", the loop can only return C and stores "A,B,C"; the
            // next call finds all used, clears the list, draws any cover and stores just its id.
            String excludeRemoteIds = UserPreferences.getInstance().getRandomCoverRemoteIds();
            if (TextUtils.isEmpty(excludeRemoteIds)) {
                List<ZNotebook> noteBookList = getNoteBooks();
                if (noteBookList != null) {
                    for (ZNotebook noteBook : noteBookList) {
                        ZCover cover = noteBook.getZCover();
                        if (cover != null && !TextUtils.isEmpty(cover.getRemoteId())) {
                            if (TextUtils.isEmpty(excludeRemoteIds)) {
                                excludeRemoteIds = cover.getRemoteId();
                            } else if (!excludeRemoteIds.contains(cover.getRemoteId())) {
                                excludeRemoteIds += "," + cover.getRemoteId();
                            }
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(excludeRemoteIds)) {
                // Every cover has been used once, so start the rotation over
                boolean allCoversUsed = true;
                for (ZCover poolCover : zCoverList) {
                    if (poolCover.getRemoteId() != null && !Arrays.asList(excludeRemoteIds.split(",")).contains(poolCover.getRemoteId())) {
                        allCoversUsed = false;
                    }
                }
                if (allCoversUsed) {
                    UserPreferences.getInstance().saveRandomCoverRemoteIds(null);
                    excludeRemoteIds = null;
                }
                // This loop returns only when it draws a cover whose remote id is not yet in the
                // exclusion list. It relies on at least one pool cover being absent from the
                // list, which the check above ensures. The match is exact against the comma-split
                // entries.
                do {
                    zCover = zCoverList.get(new Random().nextInt(zCoverList.size()));
                    if (!TextUtils.isEmpty(excludeRemoteIds) && !Arrays.asList(excludeRemoteIds.split(",")).contains(zCover.getRemoteId())) {
                        excludeRemoteIds += "," + zCover.getRemoteId();
                        UserPreferences.getInstance().saveRandomCoverRemoteIds(excludeRemoteIds);
                        return zCover;
                    }
                } while (!TextUtils.isEmpty(excludeRemoteIds));
                UserPreferences.getInstance().saveRandomCoverRemoteIds(zCover.getRemoteId());
            } else {
                zCover = zCoverList.get(new Random().nextInt(zCoverList.size()));
                UserPreferences.getInstance().saveRandomCoverRemoteIds(zCover.getRemoteId());
            }
        } else {
            zCover = zCoverList.get(0);
        }
        return zCover;
    }



    /**
     * The copied flag is saved first, so a failure later in the loop is not retried by
     * getRandomNoteBookCover. Each public cover is merged into an existing cover with the same
     * remote id or a new one, as a synced stock cover with status 8002 when its file exists and
     * 8004 otherwise.
     */
    public void copyPublicCovers() {
        UserPreferences.getInstance().saveCoversCopied(true);
        ZAppDataHelper zAppDataHelper = new ZAppDataHelper(context);

        List<ZPublicCover> publicCovers = zAppDataHelper.getAllPublicCovers();
        for (ZPublicCover zCover : publicCovers) {
            ZCover cover = getCoverBasedOnRemoteId(zCover.getRemoteId());
            cover = (cover != null) ? cover : new ZCover();
            cover.setRemoteId(zCover.getRemoteId());
            cover.setStatus(storageUtils.checkFileExist(zCover.getPath()) ? 8002 : 8004);
            cover.setName(zCover.getName());
            cover.setConstructiveSyncStatus(19);
            cover.setDestructiveSyncStatus(19);
            cover.setPath(zCover.getPath());
            cover.setPreviewPath(zCover.getPreviewPath());
            cover.setIconPath(zCover.getIconPath());
            cover.setStock(true);
            cover.setTrashed(false);
            saveCover(cover);
        }
    }



    /**
     * Untrashed, unremoved notes, linked through NOTEBOOK_ID to ZNotebook.ID and through
     * NOTEGROUP_ID to ZNoteGroup.ID with both parents also untrashed and unremoved, sorted on
     * LAST_MODIFIED_DATE.
     */
    public List<ZNote> getAllNotes() {
        WhereCondition conditionNoteSelf = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(false),
                ZNoteDao.Properties.REMOVED.a(false));
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder().a(conditionNoteSelf);
        queryBuilder.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                .a(ZNotebookDao.Properties.TRASHED.a(false),
                        ZNotebookDao.Properties.REMOVED.a(false));
        queryBuilder.a(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID)
                .a(ZNoteGroupDao.Properties.TRASHED.a(false),
                        ZNoteGroupDao.Properties.REMOVED.a(false));

        List<ZNote> notes = queryBuilder.b(ZNoteDao.Properties.LAST_MODIFIED_DATE).c();
        return notes;
    }



    /**
     * Same filters as getAllNotes with paging by offset and 100. sortType pairs: 0/1 sorting
     * column, 2/3 last modified, 4/5 created, and others last modified.
     */
    public List<ZNote> getSortedAllNotes(int offset, int sortType) {
        WhereCondition conditionNoteSelf = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(false),
                ZNoteDao.Properties.REMOVED.a(false));
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder().a(conditionNoteSelf);
        queryBuilder.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                .a(ZNotebookDao.Properties.TRASHED.a(false),
                        ZNotebookDao.Properties.REMOVED.a(false));
        queryBuilder.a(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID)
                .a(ZNoteGroupDao.Properties.TRASHED.a(false),
                        ZNoteGroupDao.Properties.REMOVED.a(false));

        Property property;
        switch (sortType) {
            case 0:
            case 1:
                property = ZNoteDao.Properties.SORTING_COLUMN;
                break;
            case 2:
            case 3:
                property = ZNoteDao.Properties.LAST_MODIFIED_DATE;
                break;
            case 4:
            case 5:
                property = ZNoteDao.Properties.CREATED_DATE;
                break;
            default:
                property = ZNoteDao.Properties.LAST_MODIFIED_DATE;
                break;
        }

        queryBuilder.a(100).b(offset);
        if (CommonUtils.isSortByAscOrder(sortType)) {
            queryBuilder.a(property);
        } else {
            queryBuilder.b(property);
        }

        List<ZNote> results = queryBuilder.c();

        if (results.size() == 0) {
            results = new ArrayList<>();
        }
        return results;
    }



    /**
     * loadAll over the notebook table with no filter; an empty list when there is no session.
     */
    public List<ZNotebook> justGetAllNotebooks() {
        if (getDao() != null && getDao().getZNotebookDao() != null)
            return getDao().getZNotebookDao().loadAll();
        else
            return new ArrayList<>();
    }



    /**
     * Unfiltered resources, or an empty list without a session.
     */
    public List<ZResource> justGetAllResources() {
        if (getDao() != null && getDao().getZResourceDao() != null)
            return getDao().getZResourceDao().loadAll();
        else
            return new ArrayList<>();
    }



    /**
     * Unfiltered reminders, or an empty list without a session.
     */
    public List<ZReminder> justGetAllReminders() {
        if (getDao() != null && getDao().getZReminderDao() != null)
            return getDao().getZReminderDao().loadAll();
        else
            return new ArrayList<>();
    }



    /**
     * Unfiltered notes, or an empty list without a session.
     */
    public List<ZNote> justGetAllNotes() {
        if (getDao() != null && getDao().getZNoteDao() != null)
            return getDao().getZNoteDao().loadAll();
        else
            return new ArrayList<>();
    }



    /**
     * Notes matching TRASHED true, removed ones included.
     */
    public List<ZNote> justGetAllTrashedNotes() {
        return getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.TRASHED.a(true)).c();
    }



    public List<ZNote> justGetAllRemovedNotes() {
        return getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.REMOVED.a(true)).c();
    }



    /**
     * The removed argument decides which REMOVED value is matched together with the group id.
     */
    public List<ZNote> justGetAllRemovedNotesForNoteGroupId(long noteGroupId, boolean removed) {
        WhereCondition conditionNoteGroupId = ZNoteDao.Properties.NOTEGROUP_ID.a(noteGroupId);
        WhereCondition conditionNoteRemove = ZNoteDao.Properties.REMOVED.a(removed);
        return getDao().getZNoteDao().queryBuilder().a(conditionNoteRemove, conditionNoteGroupId).c();
    }



    public List<ZNoteGroup> justGetAllRemovedNotegroups() {
        return getDao().getZNoteGroupDao().queryBuilder().a(ZNoteGroupDao.Properties.REMOVED.a(true)).c();
    }



    public List<ZNoteGroup> justGetAllTrashedNotegroups() {
        return getDao().getZNoteGroupDao().queryBuilder().a(ZNoteGroupDao.Properties.TRASHED.a(true)).c();
    }



    /**
     * Every note of the notebook, whatever its trashed or removed state.
     */
    public List<ZNote> justGetAllNotesInNotebook(long notebookId) {
        WhereCondition conditionNoteSelf = ZNoteDao.Properties.NOTEBOOK_ID.a(notebookId);
        return getDao().getZNoteDao().queryBuilder().a(conditionNoteSelf).c();
    }



    public List<ZNoteGroup> justGetAllNotegroupsInNotebook(long notebookId) {
        WhereCondition conditionNoteSelf = ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId);
        return getDao().getZNoteGroupDao().queryBuilder().a(conditionNoteSelf).c();
    }
    /**
     * Collects the notes of notebooks matching IS_LOCKED 1, then appends the notes matching
     * IS_LOCKED 1 themselves. A locked note inside a locked notebook appears twice, and notebooks
     * without a positive id are skipped.
     */
    public List<ZNote> getLockedObjectList()
    {
        List<ZNote> lockedNotes=new ArrayList<ZNote>();

        List<ZNotebook> lockedZnotebooks=new ArrayList<>();
        lockedZnotebooks.addAll(getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.IS_LOCKED.a(1)).c());


        if(lockedZnotebooks.size()>0)
        {
            ArrayList<Long> listOfLockedNotebookIds=new ArrayList<>();

            for(ZNotebook n:lockedZnotebooks)
            {
                if(n.getId()!= null && n.getId()>0)
                    listOfLockedNotebookIds.add(n.getId());

            }

            if(listOfLockedNotebookIds.size()>0) {
                for (Long notebookId : listOfLockedNotebookIds) {
                    List<ZNote> notesWithinNotebook=getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.NOTEBOOK_ID.a(notebookId)).c();
                    if (notesWithinNotebook != null && notesWithinNotebook.size() > 0) {
                        lockedNotes.addAll(notesWithinNotebook);
                    }
                }

            }

        }
        List<ZNote> znotes = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.IS_LOCKED.a(1)).c();

        if(znotes!=null && znotes.size()>0)
            lockedNotes.addAll(znotes);

        return lockedNotes;

    }



    /**
     * Unfiltered groups, or an empty list without a session.
     */
    public List<ZNoteGroup> justGetAllNoteGroups() {
        List<ZNoteGroup> allNotegroupList=new ArrayList<>();
        if (getDao()!=null && getDao().getZNoteGroupDao()!=null)
        {
            allNotegroupList=getDao().getZNoteGroupDao().loadAll();
        }
        return allNotegroupList;
    }



    /**
     * The raw fragment follows greenDAO's select over ZNOTE aliased T, adding ZNOTEBOOK NB and
     * ZNOTE_GROUP NG. The six values bind in order: T.REMOVED, T.TRASHED, NG.TRASHED, NB.TRASHED
     * and NB.REMOVED to false, then NB.ID != noteBookId. Results are newest modified first.
     */
    public List<ZNote> getAllNotesRecentExceptNoteBook(long noteBookId) {
        String joinDirective = " , " + "ZNOTEBOOK" + " NB" + " , " + "ZNOTE_GROUP"
                + " NG" + " WHERE T" + "." + ZNoteDao.Properties.NOTEBOOK_ID.e + "=NB." + ZNotebookDao.Properties.ID.e
                + " AND T" + "." + ZNoteDao.Properties.NOTEGROUP_ID.e + "=NG." + ZNoteGroupDao.Properties.ID.e
                + " AND T" + "." + ZNoteDao.Properties.REMOVED.e + "=?" + " AND T" + "."
                + ZNoteDao.Properties.TRASHED.e + "=?" + " AND NG" + "."
                + ZNoteGroupDao.Properties.TRASHED.e + "=?" + " AND NB"
                + "." + ZNotebookDao.Properties.TRASHED.e + "=?" + " AND NB"
                + "." + ZNotebookDao.Properties.REMOVED.e + "=?" + " AND NB"
                + "." + ZNotebookDao.Properties.ID.e + "!=?" + " ORDER BY T"
                + "." + ZNoteDao.Properties.LAST_MODIFIED_DATE.e + " DESC";
        return getDao().getZNoteDao().queryRawCreate(joinDirective, false, false, false, false, false, noteBookId).c();
    }



    /**
     * Untrashed, not removed notes of one notebook, in database order.
     */
    public List<ZNote> getNotesForNoteBookId(long noteBookId) {
        List<ZNote> znotes = new ArrayList<>();
        WhereCondition whenCond = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(false),
                ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.NOTEBOOK_ID.a(noteBookId));
        znotes = getDao().getZNoteDao().queryBuilder().a(whenCond).c();
        return znotes;
    }



    /**
     * All notes of the notebook with no state filter.
     */
    public List<ZNote> justGetNotesForNoteBookId(long noteBookId) {
        List<ZNote> znotes = new ArrayList<>();
        znotes = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.NOTEBOOK_ID.a(noteBookId)).c();
        return znotes;
    }



    /**
     * Trashed but not removed notes of the notebook; removeNotebook uses it for its second pass.
     */
    public List<ZNote> getTrashedNotesForNoteBookId(long noteBookId) {
        List<ZNote> znotes = new ArrayList<>();
        WhereCondition whenCond = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(true),
                ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.NOTEBOOK_ID.a(noteBookId));
        znotes = getDao().getZNoteDao().queryBuilder().a(whenCond).c();
        return znotes;
    }



    public List<ZNotebook> getNoteBooksForCoverId(long coverId) {
        List<ZNotebook> zNotebooks = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.COVER_ID.a(coverId)).c();
        return zNotebooks;
    }



    /**
     * New deletable notebook with a random cover and constructive status 2, placed at
     * ZAppDataHelper's max order, which is incremented after the save.
     */
    public ZNotebook createAnUntitledNotebook() {
        ZNotebook zNoteBook = new ZNotebook();
        zNoteBook.setTitle(context.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
        zNoteBook.setCreatedDate(new Date());
        zNoteBook.setDeletable(true);
        zNoteBook.setLastModifiedDate(new Date());
        zNoteBook.setZCover(getRandomNoteBookCover());
        zNoteBook.setTrashed(false);
        zNoteBook.setRemoved(false);
        zNoteBook.setName(StorageUtils.getFileName());
        zNoteBook.setConstructiveSyncStatus(2);
        zNoteBook.setDestructiveSyncStatus(19);

        int position = new ZAppDataHelper(context).getNotebookMaxOrder();
        zNoteBook.setOrder(position);

        saveNoteBook(zNoteBook);
        new ZAppDataHelper(context).incrementMaxOrder();
        createSearchIndex(zNoteBook);
        return zNoteBook;
    }



    /**
     * Same as createAnUntitledNotebook but uses the title when it is not empty.
     */
    public ZNotebook createNotebookWithTitle(String title) {
        ZNotebook zNoteBook = new ZNotebook();
        if (TextUtils.isEmpty(title)) {
            zNoteBook.setTitle(context.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
        } else {
            zNoteBook.setTitle(title);
        }

        zNoteBook.setCreatedDate(new Date());
        zNoteBook.setDeletable(true);
        zNoteBook.setLastModifiedDate(new Date());
        zNoteBook.setZCover(getRandomNoteBookCover());
        zNoteBook.setTrashed(false);
        zNoteBook.setRemoved(false);
        zNoteBook.setName(StorageUtils.getFileName());
        zNoteBook.setConstructiveSyncStatus(2);
        zNoteBook.setDestructiveSyncStatus(19);

        int position = new ZAppDataHelper(context).getNotebookMaxOrder();
        zNoteBook.setOrder(position);

        saveNoteBook(zNoteBook);
        new ZAppDataHelper(context).incrementMaxOrder();
        createSearchIndex(zNoteBook);
        return zNoteBook;
    }



    /**
     * Resources matching the image/jpeg, image/png and image/jpg MIME conditions passed together
     * to the builder.
     */
    public List<ZResource> getAllImagesResources() {
        List<ZResource> zResourcesList = new ArrayList<>();
        WhereCondition whenCond = getDao().getZResourceDao().queryBuilder().a(
                ZResourceDao.Properties.MIME_TYPE.a("image/jpeg"), ZResourceDao.Properties.MIME_TYPE.a("image/png"),
                new WhereCondition[]{ZResourceDao.Properties.MIME_TYPE.a("image/jpg")});
        zResourcesList = getDao().getZResourceDao().queryBuilder().a(whenCond).c();
        return zResourcesList;
    }



    /**
     * Deletes only the group row, and only when it exists; its notes keep pointing at the deleted
     * id.
     */
    public void justRemoveNotegroup(ZNoteGroup zNotegroup) {
        if (zNotegroup != null && zNotegroup.getId() != null) {
            if (getDao() != null && getDao().getZNoteGroupDao() != null
                    && getDao().getZNoteGroupDao().load(zNotegroup.getId()) != null) {
                getDao().getZNoteGroupDao().delete(zNotegroup);
            }
        }
    }



    /**
     * Hard delete of a whole group: after a refresh, every untrashed and trashed note goes through
     * removeNote, and the group row is deleted last.
     */
    public void removeNoteGroup(ZNoteGroup zNotegroup) {
        if (zNotegroup != null && zNotegroup.getId() != null) {
            if (getDao() != null && getDao().getZNoteGroupDao() != null
                    && getDao().getZNoteGroupDao().load(zNotegroup.getId()) != null) {
                getDao().getZNoteGroupDao().refresh(zNotegroup);
                for (ZNote note : zNotegroup.getNotes()) {
                    removeNote(note);
                }
                for (ZNote note : zNotegroup.getTrashedNotes()) {
                    removeNote(note);
                }
                getDao().getZNoteGroupDao().delete(zNotegroup);
            }
        }
    }



    /**
     * Deletes the note's resource and reminder rows, sends its storage directory to the garbage
     * and deletes the note row; the guards skip notes without an id or row.
     */
    public void removeNote(ZNote note) {
        if (note != null && note.getId() != null) {
            if (getDao() != null && getDao().getZNoteDao() != null
                    && getDao().getZNoteDao().load(note.getId()) != null) {
                for (ZResource res : note.getResources()) {
                    getDao().getZResourceDao().delete(res);
                }

                for (ZReminder reminder : note.getReminders()) {
                    getDao().getZReminderDao().delete(reminder);
                }

                new ZAppDataHelper(context).putInGarbage(storageUtils.getNotesDir(note));
                getDao().getZNoteDao().delete(note);
            }
        }
    }



    /**
     * Soft delete of a notebook only; its groups and notes are not marked.
     */
    public void deleteNoteBook(ZNotebook notebook) {
        refreshNotebook(notebook);
        notebook.setTrashed(true);
        notebook.setDestructiveSyncStatus(6);
        saveNoteBook(notebook);
    }



    /**
     * -1 selects the default notebook and group id 0 a new group. The group is saved, moved to the
     * notebook's top order and the note placed in it. An image resource at order 0 is then
     * reserved. The snapshot fields set by setImageResource are not saved here, so the caller must
     * save the note.
     */
    public ZNote createSketchNote(long noteBookId, long noteGroupId) {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTE_SKETCH", "ADD");
        ZNote noteObj= new ZNote();
        ZNoteGroup noteGroup= new ZNoteGroup();
        if (noteBookId== -1L)
        {
            noteBookId= getDefaultNoteBook().getId();
        }
        if (noteGroupId!=0L)
            noteGroup=getNoteGroupForId(noteGroupId);

        ZNotebook noteBookObj= getNoteBookForId(noteBookId);
        String noteName= StorageUtils.getFileName();
        noteObj.setZNotebook(noteBookObj);
        noteObj.setImageCount(1);
        noteObj.setZNoteTypeTemplate(getZNoteTypeTemplate("note/sketch"));
        noteObj.setCreatedDate(new Date());
        noteObj.setLastModifiedDate(new Date());
        noteObj.setName(noteName);
        noteObj.setTrashed(false);
        noteObj.setRemoved(false);
        noteGroup.setZNotebook(noteBookObj);
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        noteObj.setStatus(8002);
        saveNoteGroup(noteGroup);
        noteObj.setZNoteGroup(noteGroup);
        if(noteGroup.getZNotebook() != null) {
            noteGroup.getZNotebook().setLastModifiedDate(new Date());
        }
        setOrderNoteGroup(noteGroup);
        setOrderNSaveNote(noteObj);
        ZResource imageRes = saveImgResForSketchNote(noteObj,0);
        setImageResource(noteObj, imageRes);
        return noteObj;
    }



    /**
     * Attaches the camera image from temporary storage at order 0 and saves the note with its
     * snapshot sources.
     */
    public ZNote createNoteObjForSketch(ZNote note){
        int order = 0;
        ZResource imgRes = addImageResourceForCamera(note, order);
        setImageResource(note, imgRes);
        saveNote(note);
        return note;
    }



    /**
     * Like createSketchNote but with an image template and the camera file; the snapshot fields
     * are again left for the caller to save.
     */
    public ZNote createImageNoteUsingCamera(String noteName, ZNotebook noteBook, long notegroupId) {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE",
                "ADD", "FROM_CAMERA");
        ZNote zNote = createImageNote(noteName, noteBook, notegroupId);
        int order = 0;
        ZResource imgRes = addImageResourceForCamera(zNote, order);
        setImageResource(zNote, imgRes);
        return zNote;
    }



    /**
     * Points all three snapshot sources at the resource preview and sets status 2, in memory only.
     */
    public void setImageResource(ZNote zNote, ZResource imgRes) {
        zNote.setSnapshotSourceForGrid(imgRes.getPreviewPath());
        zNote.setSnapshotSourceForListPortrait(imgRes.getPreviewPath());
        zNote.setSnapshotSourceForListLandscape(imgRes.getPreviewPath());
        zNote.setConstructiveSyncStatus(2);
    }



    /**
     * Copies the temporary camera file to the gallery, then stores it as a resource at the given
     * order.
     */
    public ZResource addImageResourceForCamera(ZNote zNote, int order) {
        File file = storageUtils.getFileFromTemporaryStoragePath();
        storageUtils.saveImageToGallery(file);
        ZResource imgRes = saveImageResource(zNote, order, file);
        return imgRes;
    }



    /**
     * With the extra selectImageFromFile set, the temporary file name gets the fileExtension extra
     * appended after a dot; otherwise the plain temporary path is used.
     */
    public ZResource addImageResourceForGallery(Intent data, ZNote zNote, int order) {
        File file;
        if(data.getBooleanExtra("selectImageFromFile", false))
            file = new File(storageUtils.getTemporaryFileStoragePath()+"."+data.getStringExtra("fileExtension"));
        else
            file = new File(storageUtils.getTemporaryStoragePath());
        ZResource imageResource = saveImageResource(zNote, order, file);
        return imageResource;
    }



    public ZResource addImageResource(String path, ZNote zNote, int order) {
        File file = new File(path);
        ZResource imageResource = saveImageResource(zNote, order, file);
        return imageResource;
    }



    /**
     * Picked images are processed from last to first, each at its own index as order, so the last
     * one processed, index 0, sets the snapshot sources; three picks are handled as 2, 1, 0.
     * Missing files are skipped. With no list the single temporary image is used at order 0.
     */
    public ZNote createImageNoteUsingGallery(String noteName, ZNotebook noteBook, long notegroupId, Intent data) {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE",
                "ADD", "FROM_GALLERY");
        ZNote zNote = createImageNote(noteName, noteBook, notegroupId);
        ArrayList<String> list = ImageUtil.getUriList(data);
        if(list!=null && list.size() > 0) {
            for(int i = list.size() - 1; i >= 0;i--) {
                String imgPath = list.get(i);
                File file = new File(imgPath);
                if (file.exists()) {
                    ZResource imgRes = saveImageResource(zNote, i, file);
                    if(imgRes!=null)
                        setImageResource(zNote, imgRes);
                }
            }
        }else {
            ZResource imgRes = addImageResourceForGallery(data, zNote, 0);
            if(imgRes!=null)
                setImageResource(zNote, imgRes);
        }
        return zNote;
    }



    /**
     * Reserves jpg paths for the sketch under the note's directory without writing files, then
     * shifts later resources with setResourceOrder.
     */
    private ZResource saveImgResForSketchNote(ZNote zNote, int order) {
        ZResource res = new ZResource();
        res.setConstructiveSyncStatus(2);
        res.setZNote(zNote);
        res.setMimeType("image/jpg");
        res.setStatus(8002);
        res.setOrder(order);
        res.setName(StorageUtils.getFileName());
        File origFile = storageUtils.getImageFile(zNote.getName(), res.getName() + "." + "jpg");
        File thumbFile = storageUtils.getImageFile(zNote.getName(), res.getName() + "_thumb" + "." + "jpg");
        res.setPath(origFile.getAbsolutePath());
        res.setPreviewPath(thumbFile.getAbsolutePath());
        saveResource(res);
        setResourceOrder(zNote, order);
        return res;
    }



    /**
     * A new row that reuses the old resource's name and order with version "2.0" and fresh file
     * names, so getResourceForName can pick between the versions.
     */
    public ZResource createImgResForSketchNote(ZResource resource, ZNote zNote) {
        ZResource res = new ZResource();
        res.setConstructiveSyncStatus(2);
        res.setZNote(zNote);
        res.setMimeType("image/jpg");
        res.setStatus(8002);
        res.setOrder(resource.getOrder());
        res.setName(resource.getName());
        res.setVersion("2.0");
        String fileName = StorageUtils.getFileName();
        File origFile = storageUtils.getImageFile(zNote.getName(), fileName + "." + "jpg");
        File thumbFile = storageUtils.getImageFile(zNote.getName(), fileName + "_thumb" + "." + "jpg");
        res.setPath(origFile.getAbsolutePath());
        res.setPreviewPath(thumbFile.getAbsolutePath());
        saveResource(res);
        return res;
    }



    /**
     * The stored file name comes from checkAndResetFileName and the thumbnail adds "_thumb" before
     * the extension, so "IMG 1.png" gives "IMG 1_thumb.png". The thumbnail is made synchronously
     * and recycled once its size is read. The original is copied on a separate thread, so the file
     * may not exist yet when this returns. Later resources are shifted after the save.
     */
    public ZResource saveImageResource(final ZNote zNote, int order, final File file) {
        ZResource res = new ZResource();
        res.setConstructiveSyncStatus(2);
        res.setZNote(zNote);
        if(TextUtils.isEmpty(res.getMimeType()))
            res.setMimeType(FileCardSupportUtils.getMimeType(file));
        res.setStatus(8002);
        res.setOrder(order);
        res.setName(StorageUtils.getFileName());
        String fileName = checkAndResetFileName(StorageUtils.getFileNameWithExtension(file.getAbsolutePath()), zNote);
        res.setFileName(fileName);
        final File origFile = storageUtils.getImageFile(zNote.getName(), res.getFileName());
        String fileNameWtExt = res.getFileName().substring(0, res.getFileName().lastIndexOf("."));
        File thumbFile = storageUtils.getImageFile(zNote.getName(), fileNameWtExt + "_thumb" + "."
                + FileCardUtils.getExtensionFromPath(res.getFileName()));
        res.setPath(origFile.getAbsolutePath());
        res.setPreviewPath(thumbFile.getAbsolutePath());
        res.setFileSize(FileCardUtils.getFileSizeInBytes(file));
        int width = 0;
        int height = 0;
        // Thumbnail size is always taken from the display size
        int thumbWidth = 200;
        switch (thumbWidth) {
            case 200:
                width = DisplayUtils.getDisplayWidth(context);
                height = DisplayUtils.getDisplayHeight(context);
                break;

            case 500:

                width = context.getResources().getInteger(R.integer.note_card_margin_perc);
                height = width;
                width = DisplayUtils.getNoteCardWidthAndHeight(width,context);
                height =  width;
                break;

            case 501:

                height = 0;
                width = 0;
                break;
            default:
        }

        Bitmap image = generateThumbImage(file, thumbFile, width, height, false);
        if(image != null) {
            res.setImageHeight(image.getHeight());
            res.setImageWidth(image.getWidth());
            image.recycle();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveOriginalImage(file, origFile);
            }
        }).start();
        saveResource(res);
        setResourceOrder(zNote, order);
        return res;
    }



    // Makes the file name unique among the note's resources. The thumbnail uses the same
    // name with "_thumb" appended.
    public String checkAndResetFileName(String fileName, ZNote zNote) {
        // A name without extension gets ".jpg", and names over 245 characters are cut to 245 plus
        // the extension. resetResources is called before the note's resources are read. Each
        // case-insensitive clash adds "_index" to the current name and restarts the scan, so
        // "a.jpg" with "a.jpg" and "a_1.jpg" taken becomes "a_1.jpg" and then "a_1_2.jpg".
        String extension = FileCardUtils.getExtensionFromPath(fileName);
        if(TextUtils.isEmpty(extension)) {
            fileName += ".jpg";
            extension = "jpg";
        }
        if(fileName.length() > 245) {
            String name = StorageUtils.getFileNameFromPath(fileName);
            fileName = name.substring(0, Math.min(name.length(), 245)) + "." + extension;
        }
        zNote.resetResources();
        if(zNote.getResources() != null && zNote.getResources().size() > 0) {
            int index = 1;
            for(int i = 0; i < zNote.getResources().size(); i++) {
                if(zNote.getResources().get(i).getFileName().equalsIgnoreCase(fileName)) {
                    String name = StorageUtils.getFileNameFromPath(fileName);
                    fileName = name + "_" + index + "." + extension;
                    index++;
                    // restart the scan with the new name
                    i = -1;
                }
            }
        }
        return fileName;
    }



    /**
     * A group id of 0 means a new group. The group is saved, moved to the notebook's top order,
     * and the note placed and saved; no image resource is attached here.
     */
    public ZNote createImageNote(String noteTitle, ZNotebook noteBook, long noteGroupId) {
        ZNote zNote= new ZNote();
        ZNoteGroup noteGroup = new ZNoteGroup();
        if (noteGroupId!=0L)
            noteGroup=getNoteGroupForId(noteGroupId);

        String noteName= StorageUtils.getFileName();
        zNote.setZNotebook(noteBook);
        zNote.setTitle(noteTitle);
        zNote.setImageCount(1);
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate("note/image"));
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setName(noteName);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        noteGroup.setZNotebook(noteBook);
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);

        saveNoteGroup(noteGroup);
        zNote.setZNoteGroup(noteGroup);
        if(noteGroup.getZNotebook() != null)
            noteGroup.getZNotebook().setLastModifiedDate(new Date());

        setOrderNoteGroup(noteGroup);
        setOrderNSaveNote(zNote);

        return zNote;

    }



    /**
     * Fewer than two notebooks returns at once. The replacement orders are read before the loop.
     * With orders [6, 5, 4, 3] and isLess, the first three become 7, 6, 5 and the last takes 4.
     * Otherwise the first takes 5 and the rest become 4, 3, 2. Every notebook is saved.
     */
    public void notebookReOrder(List<ZNotebook> allnotebooks, boolean isLess, int startnewOrder,int endNewOrder) {

        if (allnotebooks.size()<2)
            return;

        int newOrdStart = allnotebooks.get(1).getOrder();
        int newOrdEnd = allnotebooks.get(allnotebooks.size() - 2).getOrder();
        for (ZNotebook nb : allnotebooks) {
            if (isLess) {
                if (nb == allnotebooks.get(allnotebooks.size() - 1)) {
                    nb.setOrder(newOrdEnd);
                } else {
                    nb.setOrder(nb.getOrder() + 1);
                }
                saveNoteBook(nb);
            } else {
                if (nb == allnotebooks.get(0)) {
                    nb.setOrder(newOrdStart);
                } else {
                    nb.setOrder(nb.getOrder() - 1);
                }
                saveNoteBook(nb);
            }

        }
    }



    /**
     * Restores each untrashed-list note with putBackNote. A null modified date is taken from the
     * only note, or set to now for several notes. isDeleteAll also marks the group with
     * destructive status 8.
     */
    public void putBackNoteGroup(ZNoteGroup group, boolean isDeleteAll) {
        for(ZNote note: group.getNotes()) {
            putBackNote(note, isDeleteAll);
        }

        if(isDeleteAll) {
            group.setDestructiveSyncStatus(8);
        }
        if (group.getLastModifiedDate()==null && group.getNotes()!=null) {
            if (group.getNotes().size() == 1) {
                group.setLastModifiedDate(group.getNotes().get(0).getLastModifiedDate());
            } else if (group.getNotes().size() > 1) {
                group.setLastModifiedDate(new Date());
            }
        }
        group.setTrashed(false);
        saveNoteGroup(group);
    }



    public List<ZNoteGroup> getAllNoteGroups() {

        List<ZNoteGroup> noteGroupList= getDao().getZNoteGroupDao().loadAll();
        return noteGroupList;
    }



    /**
     * Every group of the notebook, unfiltered and unsorted.
     */
    public List<ZNoteGroup> getNoteGroupsForNoteBookIdOrder(long notebookId) {
        List<ZNoteGroup> allnotegroupList= getDao().getZNoteGroupDao().queryBuilder().a(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId)).c();
        return allnotegroupList;
    }



    /**
     * Drops empty groups from the result. When the first note's notebook id differs from the
     * group's, the note is corrected and saved. The group's modified date is raised to the first
     * note's when that is later, in memory only.
     */
    public List<ZNoteGroup> getValidNotegroups(long notebookId) {
        List<ZNoteGroup> allnotegroupList=
                getDao().getZNoteGroupDao().queryBuilder().a(
                        getDao().getZNoteGroupDao().queryBuilder().b(
                                ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId),ZNoteGroupDao.Properties.TRASHED.a(false))).b(ZNoteGroupDao.Properties.ORDER).c();
        List<ZNoteGroup> mallnotegroupList= new ArrayList<>();

        for (ZNoteGroup group: allnotegroupList){

            if (group.getNotes().size()!=0){
                if (!group.getNotebookId().equals(group.getNotes().get(0).getNotebookId())){
                    group.getNotes().get(0).setNotebookId(group.getNotebookId());
                    saveNote(group.getNotes().get(0));
                }
                if (group.getLastModifiedDate().before(group.getNotes().get(0).getLastModifiedDate())){
                    group.setLastModifiedDate(group.getNotes().get(0).getLastModifiedDate());
                }
                mallnotegroupList.add(group);
            }

        }
        return mallnotegroupList;
    }
    /**
     * Same per-group clean-up as getValidNotegroups, applied to groups of the notebook selected
     * with the CREATED_DATE condition on date.getTime().
     */
    public List<ZNoteGroup> getNotegroupBasedonCreatedDate(Date date, long notebookId) {
        QueryBuilder<ZNoteGroup> queryBuilder = getDao().getZNoteGroupDao().queryBuilder();
        WhereCondition condition = queryBuilder.b(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId), ZNoteGroupDao.Properties.CREATED_DATE.c(date.getTime()), ZNoteGroupDao.Properties.TRASHED.a(false));
        List<ZNoteGroup> zNoteGroups = queryBuilder.a(condition).b(ZNoteGroupDao.Properties.ORDER).c();
        List<ZNoteGroup> listZnoteGroup = new ArrayList<>();
        for (ZNoteGroup zNoteGroup : zNoteGroups) {
            if(zNoteGroup.getNotes().size() != 0){
                if(!zNoteGroup.getNotebookId().equals(zNoteGroup.getNotes().get(0).getNotebookId())){
                    zNoteGroup.getNotes().get(0).setNotebookId(zNoteGroup.getNotebookId());
                    saveNote(zNoteGroup.getNotes().get(0));
                }
                if(zNoteGroup.getLastModifiedDate().before(zNoteGroup.getNotes().get(0).getLastModifiedDate())){
                    zNoteGroup.setLastModifiedDate(zNoteGroup.getNotes().get(0).getLastModifiedDate());
                }
                listZnoteGroup.add(zNoteGroup);
            }
        }
        return listZnoteGroup;
    }



    /**
     * Pages by pageCount and 100. sorting_value pairs pick the sorting column, last modified or
     * created date, and ORDER is kept for any other value. The same per-group clean-up as
     * getValidNotegroups follows.
     */
    public List<ZNoteGroup> getSortedNoteGroupsForNoteBookIdOrder(long noteBookId, int pageCount, int sorting_value) {
        QueryBuilder<ZNoteGroup> queryBuilder = getDao().getZNoteGroupDao().queryBuilder();
        WhereCondition whereConditonMapReceiver = getDao().getZNoteGroupDao().queryBuilder().b(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(noteBookId), ZNoteGroupDao.Properties.TRASHED.a(false), ZNoteGroupDao.Properties.REMOVED.a(false));

        // Sorting values come in pairs (ascending / descending) per column
        Property property = ZNoteGroupDao.Properties.ORDER;
        switch (sorting_value) {
            case 0:
            case 1:
                property = ZNoteGroupDao.Properties.SORTING_COLUMN;
                break;
            case 2:
            case 3:
                property = ZNoteGroupDao.Properties.LAST_MODIFIED_DATE;
                break;
            case 4:
            case 5:
                property = ZNoteGroupDao.Properties.CREATED_DATE;
                break;
        }

        queryBuilder
                .a(whereConditonMapReceiver).a(100).b(pageCount);


        if (CommonUtils.isSortByAscOrder(sorting_value)) {
            queryBuilder.a(property);
        } else {
            queryBuilder.b(property);
        }
        List<ZNoteGroup> zNoteGroups = queryBuilder.c();


        List<ZNoteGroup> listZnoteGroup = new ArrayList<>();
        for (ZNoteGroup zNoteGroup : zNoteGroups) {
            if(zNoteGroup.getNotes().size() != 0){
                if(!zNoteGroup.getNotebookId().equals(zNoteGroup.getNotes().get(0).getNotebookId())){
                    zNoteGroup.getNotes().get(0).setNotebookId(zNoteGroup.getNotebookId());
                    saveNote(zNoteGroup.getNotes().get(0));
                }
                if(zNoteGroup.getLastModifiedDate().before(zNoteGroup.getNotes().get(0).getLastModifiedDate())){
                    zNoteGroup.setLastModifiedDate(zNoteGroup.getNotes().get(0).getLastModifiedDate());
                }
                listZnoteGroup.add(zNoteGroup);
            }
        }
        return listZnoteGroup;
    }




    /**
     * Newest modified first; a pair with a null date compares as 0.
     */
    private void sortGroupListBasedOnLaseModified(List<ZNoteGroup> zNoteGroups) {
        Collections.sort(zNoteGroups, new Comparator<ZNoteGroup>() {
            @Override
            public int compare(ZNoteGroup d1, ZNoteGroup d2) {
                if (d1.getLastModifiedDate() == null || d2.getLastModifiedDate() == null) {
                    return 0;
                }
                return d2.getLastModifiedDate().getTime() > d1.getLastModifiedDate().getTime() ? 1 : -1;
            }
        });
    }



    /**
     * fullSearch false matches title, short content or content across notebooks matching TRASHED
     * and REMOVED false. fullSearch true matches title or content inside notebookId only.
     * Encrypted, trashed and removed notes are excluded in both, and results are sorted on
     * LAST_MODIFIED_DATE.
     */
    public List<ZNote> getSearchNotes(String notetobesearched, Boolean fullSearch, long notebookId) {
        List<ZNote> zNotes = new ArrayList<>();
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        if (!fullSearch) {
            WhereCondition whereConditontextMapReceiver = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.TITLE.a("%" + notetobesearched + "%"), ZNoteDao.Properties.SHORT_CONTENT.a("%" + notetobesearched + "%"), new WhereCondition[]{ZNoteDao.Properties.CONTENT.a("%" + notetobesearched + "%")});
            WhereCondition whereConditonMapReceiver = getDao().getZNoteDao().queryBuilder().b(whereConditontextMapReceiver, ZNoteDao.Properties.IS_ENCRYPTED.a(false), ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false));
            queryBuilder.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
            queryBuilder.a(whereConditonMapReceiver).b(ZNoteDao.Properties.LAST_MODIFIED_DATE);
            zNotes = queryBuilder.c();
        } else {
            WhereCondition condition = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.TITLE.a("%" + notetobesearched + "%"), ZNoteDao.Properties.CONTENT.a("%" + notetobesearched + "%"), new WhereCondition[0]);
            WhereCondition notebookCondition = getDao().getZNoteDao().queryBuilder().b(condition, ZNoteDao.Properties.NOTEBOOK_ID.a(notebookId), ZNoteDao.Properties.IS_ENCRYPTED.a(false), ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false));
            queryBuilder.a(notebookCondition).b(ZNoteDao.Properties.LAST_MODIFIED_DATE);
            zNotes = queryBuilder.c();
        }
        return zNotes;
    }




    /**
     * Moves every group one order up and saves it.
     */
    public void noteGroupReOrder(List<ZNoteGroup> zNoteGroups) {
        for (ZNoteGroup zNoteGroup : zNoteGroups) {
            zNoteGroup.setOrder(zNoteGroup.getOrder() + 1);
            saveNoteGroup(zNoteGroup);
        }
    }



    /**
     * Same rotation as notebookReOrder for groups, without the size guard, so it needs at least
     * two groups.
     */
    public void noteGroupReOrder(List<ZNoteGroup> zNoteGroups, boolean moveFoward, int scrollToPosition) {
        int firstIndex = zNoteGroups.get(1).getOrder();
        int lastIndex = zNoteGroups.get(zNoteGroups.size() - 2).getOrder();
        for (ZNoteGroup zNoteGroup : zNoteGroups) {
            if (moveFoward) {
                if (zNoteGroup == zNoteGroups.get(zNoteGroups.size() - 1)) {
                    zNoteGroup.setOrder(lastIndex);
                } else {
                    zNoteGroup.setOrder(zNoteGroup.getOrder() + 1);
                }
            } else {
                if (zNoteGroup == zNoteGroups.get(0)) {
                    zNoteGroup.setOrder(firstIndex);
                } else {
                    zNoteGroup.setOrder(zNoteGroup.getOrder() - 1);
                }
            }
            saveNoteGroup(zNoteGroup);
        }
    }



    /**
     * Counts untrashed notes: with more than one, only the first note of the group's list is
     * ungrouped and trashed; with exactly one, both note and group are trashed; an empty group is
     * left alone.
     */
    public void deleteNoteInAllNotes(ZNoteGroup zNoteGroup) {
        List<ZNote> zNotes = getNotesForNoteGroup(zNoteGroup.getId());
        if (zNotes.size() > 1) {
            Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "TRASH_CONFIRM", "IS_GROUP");
            deleteNoteFromGroup(zNoteGroup.getNotes().get(0));
        } else if (zNotes.size() == 1) {
            Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "TRASH_CONFIRM", "IS_SINGLE");
            deleteNote(zNoteGroup.getNotes().get(0));
            deleteNoteGroup(zNoteGroup);
        }
    }




    /**
     * Trashed, not removed notebooks with the title condition, sorted on ORDER.
     */
    public List<ZNotebook> getNoteBooksInTrashSearch(String noteBookToBeSearched){
        List<ZNotebook> zNotebooks = new ArrayList<>();
        WhereCondition whereTrashCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(true), ZNotebookDao.Properties.REMOVED.a(false), ZNotebookDao.Properties.TITLE.a("%" + noteBookToBeSearched + "%"));

        zNotebooks = getDao().getZNotebookDao().queryBuilder().a(whereTrashCondition).b(ZNotebookDao.Properties.ORDER).c();
        return zNotebooks;
    }



    /**
     * One entry per matching note, so a group with several matching notes is listed several times.
     */
    public List<ZNoteGroup> getNoteGroupsInTrashSearch(String noteToBeSearched){
        List<ZNoteGroup> zNoteGroups = new ArrayList<>();
        List<ZNote> zNotes = getTrashedNotesSearch(noteToBeSearched);
        for (ZNote zNote : zNotes) {
            refreshNote(zNote);
            zNoteGroups.add(zNote.getZNoteGroup());
        }
        return zNoteGroups;
    }



    /**
     * Binds the two search patterns, then T.TRASHED and NG.TRASHED to true, and NG.REMOVED,
     * NB.TRASHED and NB.REMOVED to false; the note's own removed flag is not checked.
     */
    public List<ZNote> getTrashedNotesSearch(String noteToBeSearched){
        return  (List<ZNote>) getDao().getZNoteDao().queryRawCreate(
                " , ZNOTEBOOK NB , ZNOTE_GROUP NG" +
                        " WHERE (T." + ZNoteDao.Properties.TITLE.e + " LIKE ?" +
                        " OR T." + ZNoteDao.Properties.CONTENT.e + " LIKE ?)" +
                        " AND T." + ZNoteDao.Properties.NOTEBOOK_ID.e + "=NB." + ZNotebookDao.Properties.ID.e +
                        " AND T." + ZNoteDao.Properties.NOTEGROUP_ID.e + "=NG." + ZNoteGroupDao.Properties.ID.e +
                        " AND T." + ZNoteDao.Properties.TRASHED.e + "=?" +
                        " AND NG." + ZNoteGroupDao.Properties.TRASHED.e + "=?" +
                        " AND NG." + ZNoteGroupDao.Properties.REMOVED.e + "=?" +
                        " AND NB." + ZNotebookDao.Properties.TRASHED.e + "=?" +
                        " AND NB." + ZNotebookDao.Properties.REMOVED.e + "=?" +
                        " ORDER BY T." + ZNoteDao.Properties.LAST_MODIFIED_DATE.e + " DESC",
                "%" + noteToBeSearched + "%", "%" + noteToBeSearched + "%", true, true, false, false, false
        ).c();
    }



    /**
     * A mixed list: trashed notebooks sorted on ORDER first, then trashed groups whose notebook is
     * still active, sorted on modified date; callers must check each element's type.
     */
    public List getTrashList() {
        List itemsInTrash = new ArrayList<>();
        WhereCondition whereTrashCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(true), ZNotebookDao.Properties.REMOVED.a(false));
        List<ZNotebook> zNotebooks = getDao().getZNotebookDao().queryBuilder().a(whereTrashCondition).b(ZNotebookDao.Properties.ORDER).c();
        itemsInTrash.addAll(zNotebooks);

        QueryBuilder<ZNoteGroup> qb = getDao().getZNoteGroupDao().queryBuilder().a(ZNoteGroupDao.Properties.TRASHED.a(true), new WhereCondition[]{ZNoteGroupDao.Properties.REMOVED.a(false)});
        qb.a(ZNoteGroupDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
        List<ZNoteGroup> zNoteGroups = qb.b(ZNoteGroupDao.Properties.LAST_MODIFIED_DATE).c();
        itemsInTrash.addAll(zNoteGroups);

        return itemsInTrash;
    }



    /**
     * Trashed, not removed groups, sorted on ORDER.
     */
    public List<ZNoteGroup> getNoteGroupsInTrash() {
        List<ZNoteGroup> zNoteGroups = new ArrayList<>();
        WhereCondition whereCondition = getDao().getZNoteGroupDao().queryBuilder().b(ZNoteGroupDao.Properties.TRASHED.a(true), ZNoteGroupDao.Properties.REMOVED.a(false));
        zNoteGroups = getDao().getZNoteGroupDao().queryBuilder().a(whereCondition).b(ZNoteGroupDao.Properties.ORDER).c();

        return zNoteGroups;
    }



    /**
     * Marks the notebook removed with destructive status 10; its notes and groups are not marked.
     */
    public void removeNoteBookFromTrash(ZNotebook zNbook) {
        zNbook.setRemoved(true);
        zNbook.setDestructiveSyncStatus(10);
        saveNoteBook(zNbook);
    }



    /**
     * Marks every note of the group, trashed or not, as removed with status 10, then the group
     * itself, giving it a modified date if missing.
     */
    public void removeNoteGroupFromTrash(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null) {
            refreshNoteGroup(zNoteGroup);
            for (ZNote zNote : zNoteGroup.getNotes()) {
                removeNoteFromTrash(zNote);
            }
            for (ZNote zNote : zNoteGroup.getTrashedNotes()) {
                removeNoteFromTrash(zNote);
            }
            if (zNoteGroup.getLastModifiedDate() == null) {
                zNoteGroup.setLastModifiedDate(new Date());
            }
            zNoteGroup.setRemoved(true);
            saveNoteGroup(zNoteGroup);
        }
    }



    /**
     * Marks the note removed with destructive status 10 and saves it.
     */
    public void removeNoteFromTrash(ZNote zNote) {
        zNote.setRemoved(true);
        zNote.setDestructiveSyncStatus(10);
        saveNote(zNote);
    }



    /**
     * Deletes each untrashed note of the notebook together with its group row, then each trashed
     * note the same way, and finally the notebook row.
     */
    public void removeNotebook(ZNotebook zNbook) {
        if (zNbook.getId() != null || getDao() == null || getDao().getZNotebookDao().load(zNbook.getId()) != null) {
            List<ZNote> zNotes = getNotesForNoteBookId(zNbook.getId());
            for (ZNote zNote : zNotes) {
                refreshNote(zNote);
                if (zNote.getZNoteGroup() != null) {
                    getDao().getZNoteGroupDao().delete(zNote.getZNoteGroup());
                }
                removeNote(zNote);
            }
            List<ZNote> trashedNotesFromNoteBook = getTrashedNotesForNoteBookId(zNbook.getId());
            for (ZNote zNote : trashedNotesFromNoteBook) {
                refreshNote(zNote);
                if (zNote.getZNoteGroup() != null) {
                    getDao().getZNoteGroupDao().delete(zNote.getZNoteGroup());
                }
                removeNote(zNote);
            }
            getDao().getZNotebookDao().delete(zNbook);
        }
    }



    public List<ZNotebook> getNoteBooksInTrash() {
        List<ZNotebook> zNotebooks = new ArrayList<>();
        WhereCondition whereTrashCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(true), ZNotebookDao.Properties.REMOVED.a(false));
        zNotebooks = getDao().getZNotebookDao().queryBuilder().a(whereTrashCondition).b(ZNotebookDao.Properties.ORDER).c();
        return zNotebooks;
    }



    /**
     * Notebooks whose COVER_ID condition uses this cover's id.
     */
    public List<ZNotebook> getNotebooksThatUseThisCover(ZCover zCover) {
        return getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.COVER_ID.a(zCover.getId())).c();
    }



    public void refreshCover(ZCover zCover) {
        if (zCover != null && zCover.getId() != null && getDao() != null && getDao().getZCoverDao() != null && getDao().getZCoverDao().load(zCover.getId()) != null) {
            getDao().getZCoverDao().refresh(zCover);
        }
    }



    /**
     * Reassigns consecutive descending orders from the highest current one: orders [2, 7, 4]
     * become [7, 6, 5]. The list is written with saveBulkNotes, so saveNote's defaults and sorting
     * do not run.
     */
    public void notesReOrder(List<ZNote> zNotes, boolean moveFoward, int scrollFromPosition) {
        int lastIndex = 0;
        for (ZNote zNote : zNotes) {
            lastIndex = zNote.getOrder() > lastIndex ? zNote.getOrder() : lastIndex;
        }
        for (ZNote zNote : zNotes) {
            zNote.setOrder(lastIndex);
            lastIndex = lastIndex - 1;
        }
        saveBulkNotes(zNotes);
    }



    /**
     * Guarded refresh for a resource, as for notes and notebooks.
     */
    public void refreshResource(ZResource zResource) {
        if (zResource != null && zResource.getId() != null && getDao() != null && getDao().getZResourceDao() != null && getDao().getZResourceDao().load(zResource.getId()) != null) {
            getDao().getZResourceDao().refresh(zResource);
        }
    }



    /**
     * When the note is the only untrashed note in its group, the whole group moves to the target
     * notebook. Otherwise the note gets a new group there that copies its dates. Either way the
     * old notebook is kept as the previous notebook, move status 11 is set, and the note is placed
     * at the group's next order.
     */
    public void moveNoteCard(ZNote zNote, ZNotebook toNotebook) {
        if (zNote.getZNoteGroup() != null && getNotesForNoteGroup(zNote.getZNoteGroup().getId()).size() == 1) {
            zNote.getZNoteGroup().setZNotebook(toNotebook);
            setOrderForMoveNoteGroup(zNote.getZNoteGroup());
        } else {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNoteGroup.setZNotebook(toNotebook);
            zNoteGroup.setName(StorageUtils.getFileName());
            saveNoteGroup(zNoteGroup);
            zNote.setZNoteGroup(zNoteGroup);
            setOrderForMoveNoteGroup(zNoteGroup);
            zNoteGroup.setLastModifiedDate(zNote.getLastModifiedDate());
            zNoteGroup.setCreatedDate(zNote.getCreatedDate());
            saveNoteGroup(zNoteGroup);
        }
        zNote.setPrevnotebook(zNote.getZNotebook());
        zNote.setZNotebook(toNotebook);
        zNote.setMoveSyncStatus(11);
        setOrderForMoveActionNSaveNote(zNote);
    }



    /**
     * Builds a separate note with a new storage name. Every path is rewritten by replacing the
     * first occurrence of the old note name with the new one. The structure file is copied
     * synchronously, and snapshot source paths are rewritten. Without a target group a new one is
     * created at the top of the notebook. The old note is saved, the copy is placed and saved,
     * then resource rows are copied and the note's directory duplicated.
     */
    public ZNote copyNoteCard(long oldNoteId, ZNotebook toNotebook, ZNoteGroup toZNoteGroup) {
        ZNote oldNote = getNoteForId(oldNoteId);
        ZNote oldToCopyNote = new ZNote();
        oldToCopyNote.setLocked(oldNote.isLocked());
        oldToCopyNote.setTitle(oldNote.getTitle());
        oldToCopyNote.setType(oldNote.getType());
        oldToCopyNote.setName(StorageUtils.getFileName());
        oldToCopyNote.setZNoteTypeTemplate(getZNoteTypeTemplate(oldNote.getZNoteTypeTemplate().getType()));
        oldToCopyNote.setLastModifiedDate(oldNote.getLastModifiedDate());
        oldToCopyNote.setCreatedDate(new Date());
        oldToCopyNote.setShortContent(oldNote.getShortContent());
        oldToCopyNote.setShortStructure(oldNote.getShortStructure());
        if (!TextUtils.isEmpty(oldNote.getStructurePath())) {
            String structuePath = oldNote.getStructurePath().replaceFirst(oldNote.getName(), oldToCopyNote.getName());
            try {
                StorageUtils.copyFile(oldNote.getStructurePath(), structuePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            oldToCopyNote.setStructurePath(structuePath);
        }
        oldToCopyNote.setStructureJSON(oldNote.getStructureJSON());
        oldToCopyNote.setContent(oldNote.getContent());
        oldToCopyNote.setColor(oldNote.getColor());
        oldToCopyNote.setTrashed(oldNote.getTrashed());
        oldToCopyNote.setRemoved(oldNote.getRemoved());
        oldToCopyNote.setHasWebContent(oldNote.getHasWebContent());
        oldToCopyNote.setReminderAvailable(oldNote.getReminderAvailable());
        oldToCopyNote.setConstructiveSyncStatus(2);
        oldToCopyNote.setZNotebook(toNotebook);
        if(oldNote.getSnapshotGrid() != null && !TextUtils.isEmpty(oldNote.getSnapshotGrid())){
            oldToCopyNote.setSnapshotGrid(null);
        }if(oldNote.getSnapshotListLandscape() != null && !TextUtils.isEmpty(oldNote.getSnapshotListLandscape())){
            oldToCopyNote.setSnapshotListLandscape(null);
        }if(oldNote.getSnapshotListPortrait() != null && !TextUtils.isEmpty(oldNote.getSnapshotListPortrait())){
            oldToCopyNote.setSnapshotListPortrait(null);
        }
        if (oldNote.getSnapshotSourceForGrid() != null && !TextUtils.isEmpty(oldNote.getSnapshotSourceForGrid())) {
            oldToCopyNote.setSnapshotSourceForGrid(oldNote.getSnapshotSourceForGrid().replaceFirst(oldNote.getName(),oldToCopyNote.getName()));
        }
        if (oldNote.getSnapshotSourceForListLandscape() != null && !TextUtils.isEmpty(oldNote.getSnapshotSourceForListLandscape())) {
            oldToCopyNote.setSnapshotSourceForListLandscape(oldNote.getSnapshotSourceForListLandscape().replaceFirst(oldNote.getName(),oldToCopyNote.getName()));
        }
        if (oldNote.getSnapshotSourceForListPortrait() != null && !TextUtils.isEmpty(oldNote.getSnapshotSourceForListPortrait())) {
            oldToCopyNote.setSnapshotSourceForListPortrait(oldNote.getSnapshotSourceForListPortrait().replaceFirst(oldNote.getName(),oldToCopyNote.getName()));
        }
        if (toZNoteGroup == null) {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setZNotebook(toNotebook);
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            saveNoteGroup(zNoteGroup);
            oldToCopyNote.setZNoteGroup(zNoteGroup);
            if (zNoteGroup.getZNotebook() != null) {
                zNoteGroup.getZNotebook().setLastModifiedDate(new Date());
            }
            setOrderNoteGroup(zNoteGroup);
        } else {
            oldToCopyNote.setZNoteGroup(toZNoteGroup);
        }

        oldToCopyNote.setColor(oldNote.getColor());
        oldToCopyNote.setLatitude(oldNote.getLatitude());
        oldToCopyNote.setLongitude(oldNote.getLongitude());
        oldToCopyNote.setCity(oldNote.getCity());
        oldToCopyNote.setStatus(8002);
        if (!TextUtils.isEmpty(oldNote.getSmartContentPath())) {
            oldToCopyNote.setSmartContentPath(oldNote.getSmartContentPath().replaceFirst(oldNote.getName(), oldToCopyNote.getName()));
        }
        saveNote(oldNote);
        setOrderNSaveNote(oldToCopyNote);
        copyResources(oldNote, oldToCopyNote);
        new StorageUtils(context).copyResources(oldNote.getName(),oldToCopyNote.getName());
        return oldToCopyNote;
    }



    /**
     * New rows keep name, file name, sizes and order but get status 2 and 8002 and carry no remote
     * id, with paths rewritten to the new note name; the copy's resource list and row are then
     * saved.
     */
    private void copyResources(ZNote oldNote, ZNote oldToUpdateNote) {
        List<ZResource> zResources = oldNote.getResources();
        List<ZResource> oldToUpdateResources = new ArrayList<>();
        for (ZResource zResource : zResources) {
            ZResource oldToUpdateResource = new ZResource();
            oldToUpdateResource.setName(zResource.getName());
            oldToUpdateResource.setFileName(zResource.getFileName());
            oldToUpdateResource.setZNote(oldToUpdateNote);
            oldToUpdateResource.setMediaDuration(zResource.getMediaDuration());
            oldToUpdateResource.setMimeType(zResource.getMimeType());
            oldToUpdateResource.setImageHeight(zResource.getImageHeight());
            oldToUpdateResource.setImageWidth(zResource.getImageWidth());
            oldToUpdateResource.setOrder(zResource.getOrder());
            oldToUpdateResource.setConstructiveSyncStatus(2);
            oldToUpdateResource.setStatus(8002);
            oldToUpdateResource.setFileSize(zResource.getFileSize());

            if(zResource.getPath() != null && !TextUtils.isEmpty(zResource.getPath())){
                oldToUpdateResource.setPath(zResource.getPath().replaceFirst(oldNote.getName(),oldToUpdateNote.getName()));
            }if(zResource.getPreviewPath() != null && !TextUtils.isEmpty(zResource.getPreviewPath())){
                oldToUpdateResource.setPreviewPath(zResource.getPreviewPath().replaceFirst(oldNote.getName(),oldToUpdateNote.getName()));
            }if(zResource.getThumbPath() != null && !TextUtils.isEmpty(zResource.getThumbPath())){
                oldToUpdateResource.setThumbPath(zResource.getThumbPath().replaceFirst(oldNote.getName(),oldToUpdateNote.getName()));
            }
            saveResource(oldToUpdateResource);
            oldToUpdateResources.add(oldToUpdateResource);
        }

        oldToUpdateNote.setResources(oldToUpdateResources);
        saveNote(oldToUpdateNote);

    }
    /**
     * The returned list starts with the new group's id, followed by one id per copied untrashed
     * note. The source group records its current notebook as the previous one. The copy is a dirty
     * group with status 2 at the top of the target notebook, its directory is copied, and a grid
     * snapshot is generated at the end.
     */
    public List<Long> copyNoteGroup(ZNoteGroup noteGroup, ZNotebook targetNotebook) {
        List<Long> newNoteCardIds = new ArrayList<>();
        noteGroup.setPrevnotebook(noteGroup.getZNotebook());
        saveNoteGroup(noteGroup);

        ZNoteGroup copyNoteGroup = new ZNoteGroup();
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
     * The group is saved in its new notebook, refreshed, and its untrashed notes moved one by one;
     * trashed notes keep their old notebook.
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
     * Untrashed, unremoved notebooks with the title condition; an empty list without a session.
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
     * An inactive resource gives "". A resource with a remote id is written as a ZImage pointing
     * at the server id. Otherwise a ZImageMarker is written with the local name, or with the
     * span's remote id and type when there is no resource. At least one argument must be non-null.
     * A serialization error is only printed and may leave the text empty or partial.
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
            zImageMarker.setHeight((zResource == null)?customImageSpan.getImageHeight():zResource.getImageHeight().intValue());
            zImageMarker.setWidth((zResource == null)?customImageSpan.getImageWidth():zResource.getImageWidth().intValue());
            if(zResource!=null){
                zImageMarker.setResource_id(zResource.getName());
                zImageMarker.setType(zResource.getMimeType());
            }
            else{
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
     * Same three cases as getImageZContent with the sketch consumer set; without a resource the
     * span only supplies the size and no resource id is written.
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
     * The order becomes the resource count after the new one was appended, so a note with two
     * resources gets order 3.
     */
    public ZResource addImageResourceForNoteWithOrder(ZNote zNote, String fileName, String filePath, String url, int displayWidth, int displayHeight) {
        ZResource zResource = addImageResourceForNote(zNote, fileName, filePath, url,displayWidth,displayHeight);
        zResource.setOrder(zNote.getResources().size());
        saveResource(zResource);
        return zResource;
    }



    /**
     * Marks every trashed notebook removed with status 10; their notes are not marked.
     */
    public void EmptyNoteBookTrash() {
        List<ZNotebook> zNotebooks = getNoteBooksInTrash();
        for (ZNotebook zNotebook : zNotebooks) {
            removeNoteBookFromTrash(zNotebook);
        }
    }



    /**
     * The split must yield exactly three parts or IllegalArgumentException is thrown. Each decoded
     * part is turned into a String with the platform default charset before being stored in a
     * version 1 ZCryptex, which is returned serialized.
     */
    public String getEncryptedContent(ZNote zNote) {
        // Content is stored as "salt]iv]cipher", each part Base64 encoded
        ZCryptex zCryptex = new ZCryptex();
        zCryptex.setVersion(1);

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
     * The file size is read from disk at call time. A synced resource is written as ZFile with
     * version "1.0" when none is stored; otherwise a ZFileMarker is written with the local name,
     * or only the span's size.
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
     * A synced audio resource is written as ZAudio with duration, server id, type and content;
     * otherwise a ZAudioMarker carries the duration from the resource or span and the local name
     * when available.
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
        // Model type 1 ties the reminder to a note, the same value cancelNotification uses for
        // notes. The reminder time string is parsed as epoch milliseconds, so a non-numeric value
        // throws NumberFormatException.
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
     * Overwrites an existing reminder with the server fields and marks both statuses synced before
     * saving.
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



    /**
     * Server data is applied only when the local modified date is earlier than or equal to the
     * server's. For example local 10:00 and server 10:05 update, but local 10:10 returns null and
     * the local change stays. A missing reminder also returns null.
     */
    public ZReminder updateReminderUsingAPIObject(CloudSyncPacket cloudSyncPacket){

        ZReminder zReminder = getReminderForRemoteId(cloudSyncPacket.getResourceId());

        if (zReminder != null) {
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



    /**
     * Returns null when the notebook already exists. An unknown cover becomes a placeholder custom
     * cover with status 8004, the value getCoversToDownload queries with. The notebook is saved as
     * synced and dirty at the next max order.
     */
    public ZNotebook createNotebookUsingAPIObject(CloudSyncPacket cloudSyncPacket) {
        ZNotebook zNotebook;
        ZCover zCover;
        if (getNoteBookForRemoteId(cloudSyncPacket.getResourceId()) != null) {
            return null;
        }
        zNotebook = new ZNotebook();
        zNotebook.setTitle(cloudSyncPacket.getCloudSyncPacketProperty().getName());
        zNotebook.setLongitude(String.valueOf(cloudSyncPacket.getCloudSyncPacketProperty().getLongitude()));
        zNotebook.setLatitude(String.valueOf(cloudSyncPacket.getCloudSyncPacketProperty().getLatitude()));

        zCover = getNoteBookCoverForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getCoverId());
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
        zNotebook.setOrder(new ZAppDataHelper(context).getNotebookMaxOrder());
        saveNoteBook(zNotebook);
        new ZAppDataHelper(context).incrementMaxOrder();
        createSearchIndex(zNotebook);

        return zNotebook;
    }



    /**
     * Changes only notebooks with constructive status 19, so a pending local change is not
     * overwritten. The title comes from the packet's resource name, and an unknown cover id
     * becomes a placeholder cover.
     */
    public void updateNotebookUsingAPIObject(CloudSyncPacket cloudSyncPacket) {
        ZCover zCover;
        ZNotebook zNotebook = getNoteBookForRemoteId(cloudSyncPacket.getResourceId());
        if (zNotebook != null && zNotebook.getConstructiveSyncStatus() == 19
                && cloudSyncPacket.getCloudSyncPacketProperty() != null) {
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



    /**
     * Not removed notes whose REMOTE_ID condition uses the empty string.
     */
    public List<ZNote> getNotesWithoutRemoteId() {
        WhereCondition condition = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.REMOTE_ID.a((Object) ""));

        List<ZNote> noteList = getDao().getZNoteDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteList;
    }



    /**
     * Not removed notes built with the CONSTRUCTIVE_SYNC_STATUS condition on 19, the synced value.
     */
    public List<ZNote> getPendingConstructiveSyncsForNote(){
        WhereCondition condition = getDao().getZNoteDao().queryBuilder().b(
                ZNoteDao.Properties.REMOVED.a(false),
                ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(19));

        List<ZNote> noteList = getDao().getZNoteDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteList;
    }



    /**
     * Destructive counterpart of getPendingConstructiveSyncsForNote.
     */
    public List<ZNote> getPendingDestructiveSyncsForNote(){
        WhereCondition condition = getDao().getZNoteDao().queryBuilder().b(
                ZNoteDao.Properties.REMOVED.a(false),
                ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(19));

        List<ZNote> noteList = getDao().getZNoteDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteList;
    }



    /**
     * Group counterpart of getNotesWithoutRemoteId.
     */
    public List<ZNoteGroup> getNoteGroupsWithoutRemoteId() {
        WhereCondition condition = getDao().getZNoteGroupDao().queryBuilder().b(
                ZNoteGroupDao.Properties.REMOVED.a(false),
                ZNoteGroupDao.Properties.REMOTE_ID.a((Object) ""));

        List<ZNoteGroup> noteGroupList = getDao().getZNoteGroupDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteGroupList;
    }



    /**
     * Group counterpart of the pending constructive note query, with the same condition on 19.
     */
    public List<ZNoteGroup> getPendingConstructiveSyncsForNoteGroup() {
        WhereCondition condition = getDao().getZNoteGroupDao().queryBuilder().b(
                ZNoteGroupDao.Properties.REMOVED.a(false),
                ZNoteGroupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(19));

        List<ZNoteGroup> noteGroupList = getDao().getZNoteGroupDao().queryBuilder().a(condition, new WhereCondition[0]).c();
        return noteGroupList;
    }
    /**
     * 0x13 is 19, the same value the note queries use.
     */
    public List<ZNoteGroup> getPendingDestructiveSyncsForNoteGroup() {
        WhereCondition destructive = ZNoteGroupDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(0x13);
        WhereCondition removed = ZNoteGroupDao.Properties.REMOVED.a(false);
        WhereCondition condition = getDao().getZNoteGroupDao().queryBuilder().b(removed, destructive);
        QueryBuilder<ZNoteGroup> baseQueryBuilder = getDao().getZNoteGroupDao().queryBuilder().a(condition, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }



    /**
     * Notebook counterpart of the pending constructive queries, also filtered on REMOVED false.
     */
    public List<ZNotebook> getPendingConstructiveSyncsForNoteBook() {
        WhereCondition constructive = ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(0x13);
        WhereCondition removed = ZNotebookDao.Properties.REMOVED.a(false);
        WhereCondition condition = getDao().getZNotebookDao().queryBuilder().b(removed, constructive);
        QueryBuilder<ZNotebook> baseQueryBuilder = getDao().getZNotebookDao().queryBuilder().a(condition, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }



    /**
     * Notebook counterpart of the pending destructive queries.
     */
    public List<ZNotebook> getPendingDestructiveSyncsForNoteBook() {
        WhereCondition destructive = ZNotebookDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(0x13);
        WhereCondition removed = ZNotebookDao.Properties.REMOVED.a(false);
        WhereCondition condition = getDao().getZNotebookDao().queryBuilder().b(removed, destructive);
        QueryBuilder<ZNotebook> baseQueryBuilder = getDao().getZNotebookDao().queryBuilder().a(condition, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }



    /**
     * The reminder and cover pending queries do not filter on REMOVED.
     */
    public List<ZReminder> getPendingConstructiveSyncsForReminder() {
        WhereCondition constructive = ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(0x13);
        QueryBuilder<ZReminder> baseQueryBuilder = getDao().getZReminderDao().queryBuilder().a(constructive, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }



    public List<ZReminder> getPendingDestructiveSyncsForReminder() {
        WhereCondition destructive = ZReminderDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(0x13);
        QueryBuilder<ZReminder> baseQueryBuilder = getDao().getZReminderDao().queryBuilder().a(destructive, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }



    /**
     * Cover counterpart of the pending constructive query.
     */
    public List<ZCover> getPendingConstructiveSyncsForCover() {
        WhereCondition constructive = ZCoverDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(0x13);
        QueryBuilder<ZCover> baseQueryBuilder = getDao().getZCoverDao().queryBuilder().a(constructive, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }



    /**
     * Cover counterpart of the pending destructive query.
     */
    public List<ZCover> getPendingDestructiveSyncsForCover() {
        WhereCondition destructive = ZCoverDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(0x13);
        QueryBuilder<ZCover> baseQueryBuilder = getDao().getZCoverDao().queryBuilder().a(destructive, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }



    /**
     * Only the trashed flag is set, with no destructive status, so the server delete is not queued
     * back.
     */
    public void deleteNotebookUsingAPIObject(CloudSyncPacket cloudSyncPacket) {
        ZNotebook notebook = getNoteBookForRemoteId(cloudSyncPacket.getResourceId());
        if(notebook != null) {
            notebook.setTrashed(true);
            saveNoteBook(notebook);
        }
    }



    /**
     * A placeholder note with status 8004, the value getNotesToBeDownloadedFromCloud queries with,
     * in a new group; no template is set, so saveNote builds the sorting column from the title
     * only.
     */
    public ZNote createNote(String remoteId,String notebookId) {
        ZNote note = new ZNote();
        note.setConstructiveSyncStatus(19);
        note.setDestructiveSyncStatus(19);
        note.setStatus(8004);
        note.setName(StorageUtils.getFileName());
        note.setZNotebook(getNoteBookForRemoteId(notebookId));
        note.setTrashed(false);
        note.setRemoved(false);
        note.setRemoteId(remoteId);

        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(note.getZNotebook());

        saveNoteGroup(noteGroup);
        note.setZNoteGroup(noteGroup);

        saveNote(note);
        return note;

    }



    /**
     * Builds a synced note from a server card and creates its storage directory first. Text and
     * mixed cards use the mixed template with short content parsed from the description HTML.
     * Checklists get a short structure from getContentFromShortCheck. Other non-empty types use
     * their own template, which falls back to note/unknown, and an empty type uses note/unknown.
     * An empty color becomes -1.
     */
    public ZNote createNote(APINoteCard apiCard, boolean post){
        int index = -1;
        ZNote note = new ZNote();
        note.setConstructiveSyncStatus(19);
        note.setDestructiveSyncStatus(19);
        note.setStatus(8004);
        note.setColor(TextUtils.isEmpty(apiCard.getColor())?-1: ColorUtil.getColorAsInt(apiCard.getColor()));
        note.setCreatedDate(apiCard.getCreated_time());
        note.setLastModifiedDate(apiCard.getModified_time());
        note.setTitle(apiCard.getName());
        note.setLatitude(apiCard.getLatitude());
        note.setLongitude(apiCard.getLongitude());
        note.setCity(apiCard.getLocation());
        note.setDirty(false);
        note.setLocked(apiCard.isLocked());
        note.setZnmlVersion(apiCard.getZnmlVersion());
        note.setTypeVersion(apiCard.getTypeVersion());
        note.setSmartContentAvailable(apiCard.isIs_smartcontent_available());
        note.setReminderAvailable(apiCard.isReminder_available());

        note.setName(StorageUtils.getFileName());
        StorageUtils.makeFileDir(storageUtils.getStoragePath(), note.getName());

        ZNotebook zNotebook = getNoteBookForRemoteId(apiCard.getNotebook_id());
        note.setZNotebook(zNotebook == null ? getDefaultNoteBook() : zNotebook);
        note.setRemoteId(apiCard.getId());

        if(!TextUtils.isEmpty(apiCard.getType())) {
            switch (apiCard.getType()){
                case "note/text":
                index = 0;
                    break;
                case "note/mixed":
                    index = 1;
                    break;
                case "note/image":
                    index = 2;
                    break;
                case "note/sketch":
                    index = 3;
                    break;
                case "note/audio":
                    index = 4;
                    break;
                case "note/checklist":
                    index = 5;
                    break;
            }

            switch (index){
                case 0:
                case 1:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
                    String[] values = HtmlHelper.getJSONForHTML(context, apiCard.getDescription(), -1L);
                    note.setShortContent(values[0]);
                    note.setShortStructure(values[1]);
                    break;
                case 2:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case 3:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case 4:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case 5:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    note.setShortStructure(getContentFromShortCheck(apiCard.getDescription()));
                    break;
                default:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
            }
        } else {
            note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/unknown"));
        }

        note.setTrashed(false);
        note.setRemoved(false);
        ZNoteGroup noteGroup = null;
        if(!TextUtils.isEmpty(apiCard.getCollection_id())) {
            noteGroup = getNoteGroupForRemoteId(apiCard.getCollection_id());
        }
        if(noteGroup == null) {
            noteGroup = new ZNoteGroup();
            noteGroup.setName(StorageUtils.getFileName());
            noteGroup.setZNotebook(note.getZNotebook());

            noteGroup.setLastModifiedDate(note.getLastModifiedDate());
            noteGroup.setCreatedDate(note.getCreatedDate());

            if(!TextUtils.isEmpty(apiCard.getCollection_id())){
                noteGroup.setRemoteId(apiCard.getCollection_id());
            }

            // With post the notebook's sync counter is decremented and used, so groups fetched
            // this way get 0-1 = -1, then -2 and so on. Otherwise the max counter is incremented
            // first and used, so a max of 4 gives order 5, unlike setOrderNoteGroup, which uses
            // the value before incrementing.
            if(post){
                note.getZNotebook().setNoteGroupSyncMaxOrder(note.getZNotebook().getNoteGroupSyncMaxOrder() - 1);
                noteGroup.setOrder(note.getZNotebook().getNoteGroupSyncMaxOrder());
            } else{
                note.getZNotebook().setNoteGroupMaxOrder(note.getZNotebook().getNoteGroupMaxOrder() + 1);
                noteGroup.setOrder(note.getZNotebook().getNoteGroupMaxOrder());
            }
            saveNoteBook(note.getZNotebook());
            saveNoteGroup(noteGroup);
        }
        // The note's order inside the group follows the same post rule with the group's note
        // counters.
        if(post) {
            noteGroup.setNoteSyncMaxOrder(noteGroup.getNoteSyncMaxOrder() - 1);
            note.setOrder(noteGroup.getNoteSyncMaxOrder());
        } else {
            noteGroup.setNoteMaxOrder(noteGroup.getNoteMaxOrder() + 1);
            note.setOrder(noteGroup.getNoteMaxOrder());
        }

        saveNoteGroup(noteGroup);
        note.setZNoteGroup(noteGroup);
        saveNote(note);

        CacheUtils.getInstance(context).generateSnapForAllViewMode(note);
        createSearchIndex(note);
        return note;
    }



    /**
     * A synced group for a server collection in the notebook found by remote id, with both dates
     * now; the notebook's modified date is touched afterwards.
     */
    public ZNoteGroup createNoteGroup(String remoteId,String notebookId,String title) {
        ZNoteGroup noteGroup = new ZNoteGroup();
        ZNotebook notebook = getNoteBookForRemoteId(notebookId);
        noteGroup.setConstructiveSyncStatus(19);
        noteGroup.setDestructiveSyncStatus(19);
        noteGroup.setCollapsed(false);
        noteGroup.setCreatedDate(new Date());
        noteGroup.setLastModifiedDate(new Date());
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(notebook);
        noteGroup.setRemoteId(remoteId);
        noteGroup.setTitle(title);
        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        saveNoteGroup(noteGroup);
        updateNotebookLastModifiedDate(notebook);
        return noteGroup;

    }



    /**
     * A synced group whose dates, title and collection id come from the card.
     */
    public ZNoteGroup createNoteGroup(APINoteCard card){
        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setConstructiveSyncStatus(19);
        noteGroup.setDestructiveSyncStatus(19);
        noteGroup.setCreatedDate(card.getCreated_time());
        noteGroup.setLastModifiedDate(card.getModified_time());
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(getNoteBookForRemoteId(card.getNotebook_id()));
        noteGroup.setRemoteId(card.getCollection_id());
        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        noteGroup.setTitle(card.getName());
        saveNoteGroup(noteGroup);
        return noteGroup;
    }



    /**
     * Like createNote for a trashed card, but an unknown notebook becomes a placeholder created
     * with createNotebook, the color is converted without the empty check, and a missing group is
     * created already trashed.
     */
    public ZNote createTrashedNote(APINoteCard apiCard){
        ZNote note = new ZNote();
        note.setConstructiveSyncStatus(19);
        note.setDestructiveSyncStatus(19);
        note.setStatus(8004);
        note.setColor(ColorUtil.getColorAsInt(apiCard.getColor()));
        note.setCreatedDate(apiCard.getCreated_time());
        note.setLastModifiedDate(apiCard.getModified_time());
        note.setTitle(apiCard.getName());
        note.setLatitude(apiCard.getLatitude());
        note.setLongitude(apiCard.getLongitude());
        note.setCity(apiCard.getLocation());
        note.setLocked(apiCard.isLocked());
        note.setZnmlVersion(apiCard.getZnmlVersion());
        note.setTypeVersion(apiCard.getTypeVersion());
        note.setReminderAvailable(apiCard.isReminder_available());
        note.setSmartContentAvailable(apiCard.isIs_smartcontent_available());
        note.setName(StorageUtils.getFileName());

        ZNotebook zNotebook = getNoteBookForRemoteId(apiCard.getNotebook_id());
        if(zNotebook != null) {
            note.setZNotebook(zNotebook);
        } else{
            note.setZNotebook(createNotebook(apiCard.getNotebook_id()));
        }
        note.setRemoteId(apiCard.getId());

        if(!TextUtils.isEmpty(apiCard.getType())) {
            switch (apiCard.getType()){
                case "note/text":
                case "note/mixed":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
                    String[] values = HtmlHelper.getJSONForHTML(context, apiCard.getDescription(), -1L);
                    note.setShortContent(values[0]);
                    note.setShortStructure(values[1]);
                    break;
                case "note/image":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case "note/sketch":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case "note/audio":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case "note/checklist":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    note.setShortStructure(getContentFromShortCheck(apiCard.getDescription()));
                    break;
                default:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
            }
        } else{
            note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
        }

        note.setTrashed(true);
        note.setRemoved(false);
        ZNoteGroup noteGroup = null;
        if(!TextUtils.isEmpty(apiCard.getCollection_id())) {
            noteGroup = getNoteGroupForRemoteId(apiCard.getCollection_id());
        }
        if(noteGroup == null){
            noteGroup = new ZNoteGroup();
            noteGroup.setTrashed(true);
            noteGroup.setName(StorageUtils.getFileName());
            noteGroup.setZNotebook(note.getZNotebook());
            saveNoteGroup(noteGroup);
        }
        note.setZNoteGroup(noteGroup);
        saveNote(note);

        return note;

    }



    /**
     * Returns without changes when the group has any pending local status. Otherwise the card's
     * dates and notebook are applied, every note of the group is untrashed and marked synced, and
     * the group takes card.getId() as its remote id.
     */
    public void copy(ZNoteGroup local,APINoteCard card){
        Integer constructive = local.getConstructiveSyncStatus();
        Integer destructive = local.getDestructiveSyncStatus();
        if(constructive != 19){
            Log.d("Notes", "Constructive Sync Pending for NoteGroup");
            return;
        }
        if(destructive != 19){
            Log.d("Notes", "Destructive Sync Pending for NoteGroup");
            return;
        }
        local.setConstructiveSyncStatus(19);
        local.setDestructiveSyncStatus(19);
        local.setCreatedDate(card.getCreated_time());
        local.setLastModifiedDate(card.getModified_time());
        local.setZNotebook(getNoteBookForRemoteId(card.getNotebook_id()));
        for(ZNote note : local.getNotes()) {
            note.setTrashed(false);
            note.setDestructiveSyncStatus(19);
            saveNote(note);
        }
        for(ZNote note : local.getTrashedNotes()) {
            note.setTrashed(false);
            note.setDestructiveSyncStatus(19);
            saveNote(note);
        }
        local.setRemoteId(card.getId());
        local.setDirty(true);
        local.setTrashed(false);
        local.setTitle(card.getName());
        saveNoteGroup(local);
    }



    /**
     * Leaves the note alone when a local create or update is pending. A pending local trash
     * (destructive 6) is kept and forces the card to count as trashed. A server copy newer than
     * the local one sets status 8004 so the content is fetched again. The server metadata then
     * replaces the local values, and the template and short fields follow the same type rules as
     * createNote.
     */
    public ZNote copy(ZNote note,APINoteCard card) {
        int index = -1;
        Integer constructive = note.getConstructiveSyncStatus();
        if(constructive != 19){
            Log.d("Notes", "Constructive Sync Pending for Note:" + note.getConstructiveSyncStatus());
            return note;
        }
        note.setConstructiveSyncStatus(19);
        if(note.getDestructiveSyncStatus().equals(6)){
            card.setIs_trashed(true);
            note.setDestructiveSyncStatus(6);
        } else{
            note.setDestructiveSyncStatus(19);
        }
        if(note.getLastModifiedDate().getTime() < card.getModified_time().getTime()){
            note.setStatus(8004);
        }

        note.setColor(TextUtils.isEmpty(card.getColor())?-1: ColorUtil.getColorAsInt(card.getColor()));
        note.setCreatedDate(card.getCreated_time());
        note.setLastModifiedDate(card.getModified_time());
        note.setTitle(card.getName());
        note.setLocked(card.isLocked());
        note.setZnmlVersion(card.getZnmlVersion());
        note.setTypeVersion(card.getTypeVersion());
        note.setSmartContentAvailable(card.isIs_smartcontent_available());
        note.setReminderAvailable(card.isReminder_available());
        note.setLatitude(card.getLatitude());
        note.setLongitude(card.getLongitude());
        note.setCity(card.getLocation());
        if(!TextUtils.isEmpty(card.getNotebook_id())) {
            note.setZNotebook(getNoteBookForRemoteId(card.getNotebook_id()));
        }
        note.setRemoteId(card.getId());

        if(!TextUtils.isEmpty(card.getType())) {
            switch (card.getType()){
                case "note/text":
                    index = 0;
                    break;
                case "note/mixed":
                    index = 1;
                    break;
                case "note/image":
                    index = 2;
                    break;
                case "note/sketch":
                    index = 3;
                    break;
                case "note/audio":
                    index = 4;
                    break;
                case "note/checklist":
                    index = 5;
                    break;
            }
        }
        switch (index){
            case 0:
            case 1:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
                String[] values = HtmlHelper.getJSONForHTML(context, card.getDescription(), note.getId());
                note.setShortContent(values[0]);
                note.setShortStructure(values[1]);
                break;
            case 2:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                break;
            case 3:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                break;
            case 4:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                break;
            case 5:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                note.setShortStructure(getContentFromShortCheck(card.getDescription()));
                break;
            default:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                break;
        }
        // With a collection id, the current group row is deleted when its remote id is empty or
        // different, and the note joins the group with that remote id; a missing group is replaced
        // by a new one below. Without a collection id the note leaves a group that holds more than
        // one note, untrashed or trashed.
        ZNoteGroup noteGroup = null;
        if(!TextUtils.isEmpty(card.getCollection_id())) {
            if(note.getZNoteGroup() != null && (TextUtils.isEmpty(note.getZNoteGroup().getRemoteId()) || !note.getZNoteGroup().getRemoteId().equals(card.getCollection_id()))){
                getDao().getZNoteGroupDao().delete(note.getZNoteGroup());
            }

            noteGroup = getNoteGroupForRemoteId(card.getCollection_id());
            note.setZNoteGroup(noteGroup);
            note.setPrevnotegroup(noteGroup);
        } else if(note.getZNoteGroup().getNotes().size() > 1) {
            note.setZNoteGroup(null);
        }
        if(TextUtils.isEmpty(card.getCollection_id()) && note.getZNoteGroup() != null && (note.getZNoteGroup().getNotes().size() > 1 || note.getZNoteGroup().getTrashedNotes().size() > 1)) {
            note.setZNoteGroup(null);
        }

        if(note.getZNoteGroup() == null){
            ZNoteGroup noteGroup1 = new ZNoteGroup();
            noteGroup1.setTrashed(card.is_trashed());
            noteGroup1.setName(StorageUtils.getFileName());
            noteGroup1.setZNotebook(note.getZNotebook());

            noteGroup1.setLastModifiedDate(note.getLastModifiedDate());
            noteGroup1.setCreatedDate(note.getCreatedDate());

            saveNoteGroup(noteGroup1);
            note.setZNoteGroup(noteGroup1);
        }else{
            ZNoteGroup zNoteGroup = note.getZNoteGroup();
            zNoteGroup.setLastModifiedDate(note.getLastModifiedDate());
            zNoteGroup.setCreatedDate(note.getCreatedDate());
            zNoteGroup.setZNotebook(note.getZNotebook());
            zNoteGroup.setTrashed(card.is_trashed());
            zNoteGroup.setRemoved(false);
            zNoteGroup.setDirty(true);

            saveNoteGroup(zNoteGroup);
        }
        note.setRemoved(false);
        note.setDirty(true);

        // Remove local resources that the server no longer lists for this note
        if(card.getEmbed_resources() != null){
            List<String> localIds = new ArrayList<>();
            for(ZResource resource : note.getResources()){
                localIds.add(resource.getRemoteId());
            }
            List<String> serverids = new ArrayList<>();
            for(APIResourceResponse resource : card.getEmbed_resources()){
                serverids.add(resource.getResource_id());
            }

            localIds.removeAll(serverids);
            if(localIds.size() > 0){
                for(String string : localIds){
                    if(!TextUtils.isEmpty(string)) {
                        removeResource(getResourceForRemoteId(string));
                    }
                }
            }
        }
        // An empty embedded resource array means the card has no media, so the snapshot sources
        // are cleared.
        if(card.getEmbed_resources() != null && card.getEmbed_resources().length == 0) {
            if(!TextUtils.isEmpty(note.getSnapshotSourceForGrid()) || !TextUtils.isEmpty(note.getSnapshotSourceForListLandscape()) || !TextUtils.isEmpty(note.getSnapshotSourceForListPortrait())) {
                note.setSnapshotSourceForGrid("");
                note.setSnapshotSourceForListLandscape("");
                note.setSnapshotSourceForListPortrait("");
            }
        }
        note.setTrashed(card.is_trashed());
        saveNote(note);
        createSearchIndex(note);
        return note;
    }
    /**
     * The markup is first passed through a_2.a with g.b(). Newlines are then stripped, the result
     * is read as CheckContent, and each non-empty checkbox becomes "value|flag|" with pipes in the
     * text escaped by two backslashes. "milk" checked and "a|b" unchecked give milk|1|a\\|b|0
     * after the final pipe is cut. Parse errors only leave the list shorter.
     */
    public String getContentFromShortCheck(String checkList) {
        String formattedContent = a_2.a(checkList, "", g.b()).toString().replaceAll("\n", "");

        ArrayList<Checkbox> list = new ArrayList<>();
        Serializer serializer = new Persister();
        CheckContent checkContent = null;
        try {
            checkContent = serializer.read(CheckContent.class, formattedContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (checkContent != null) {
            try {
                for (CheckDiv di : checkContent.getDivList()) {
                    list.add(di.getCheckbox());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String val = "";
        for (Checkbox checkbox : list) {
            if (checkbox != null && !TextUtils.isEmpty(checkbox.getValue())) {
                val += checkbox.getValue().replaceAll("\\|", "\\\\\\\\|") + "|" + (checkbox.isChecked() ? 1 : 0) + "|";
            }
        }
        return TextUtils.isEmpty(val) ? "" : val.substring(0, val.length() - 1);
    }



    /**
     * Same encoding as getContentFromShortCheck without the preprocessing; content without "<div"
     * returns "".
     */
    public String getContentFromCheck(String content) {
        String val = "";
        if (content.contains("<div")) {
            ArrayList<Checkbox> list = new ArrayList<>();
            Serializer serializer = new Persister();
            CheckContent checkContent = null;
            try {
                checkContent = serializer.read(CheckContent.class, content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkContent != null) {
                for (CheckDiv di : checkContent.getDivList()) {
                    try {
                        list.add(di.getCheckbox());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            for (Checkbox checkbox : list) {
                if (checkbox != null && !TextUtils.isEmpty(checkbox.getValue())) {
                    val += checkbox.getValue().replaceAll("\\|", "\\\\\\\\|") + "|" + (checkbox.isChecked() ? 1 : 0) + "|";
                }
            }
            val = TextUtils.isEmpty(val) ? "" : val.substring(0, val.length() - 1);
        }
        return val;
    }



    /**
     * Reads the XML into the model ZNote and returns its content, or "" when parsing fails.
     */
    public String getContentFromZNote(String content) {
        Serializer serializer = new Persister();
        com.zoho.notebook.models.ZNote.ZNote note = null;
        try {
            note = serializer.read(com.zoho.notebook.models.ZNote.ZNote.class, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (note != null) {
            return note.getZContent();
        }
        return "";
    }



    /**
     * Like getContentFromZNote but returns the whole model, or null after logging a parse failure.
     */
    public com.zoho.notebook.models.ZNote.ZNote getZNoteFromRawContent(String content) {
        Serializer serializer = new Persister();
        com.zoho.notebook.models.ZNote.ZNote note = null;
        try {
            note = serializer.read(com.zoho.notebook.models.ZNote.ZNote.class, content);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return note;
    }



    // Stored note to ZNote XML model
    public com.zoho.notebook.models.ZNote.ZNote getZNoteFromContent(ZNote note) {
        // Metadata defaults are "Untitled", "UnKnown" and "0.0". A failure reading the template
        // type is logged and sent to analytics. Mixed and text notes use the encrypted ZCryptex
        // form or HtmlHelper's HTML; audio and file use their first resource, sketch and image
        // serialize each resource, checklists each check, and bookmarks a single anchor with the
        // url. Other types leave the content unset.
        com.zoho.notebook.models.ZNote.ZNote zNote = new com.zoho.notebook.models.ZNote.ZNote();
        ZMeta meta = new ZMeta();
        meta.setzTitle(TextUtils.isEmpty(note.getTitle()) ? "Untitled" : note.getTitle());
        if (note.getCreatedDate() != null) {
            meta.setzCreatedDate(DateUtils.convertRemoteDateToString(note.getCreatedDate()));
        }
        if (note.getLastModifiedDate() != null) {
            meta.setzModifiedDate(DateUtils.convertRemoteDateToString(note.getLastModifiedDate()));
        }
        meta.setzNoteColor(ColorUtil.getColorAsHex(note.getColor()));
        try {
            ZNoteType localConverter = new ZNoteType();
            localConverter.setType(note.getZNoteTypeTemplate().getType());
            meta.setzNoteType(localConverter);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
            HashMap<String, String> params = new HashMap<>();
            params.put("type", note.getType().toString());
            Analytics.logEvent("NoteDataHelper", "NoteTypeException", "Exception", params);
        }
        ZLocation location = new ZLocation();
        location.setZCity(TextUtils.isEmpty(note.getCity()) ? "UnKnown" : note.getCity());
        location.setZLongitude(TextUtils.isEmpty(note.getLongitude()) ? "0.0" : note.getLongitude());
        location.setZLatitude(TextUtils.isEmpty(note.getLatitude()) ? "0.0" : note.getLatitude());
        meta.setzLocation(location);
        zNote.setzMeta(meta);
        String content = "";
        switch (note.getZNoteTypeTemplate().getType()) {
            case "note/mixed":
            case "note/text":
                if (note.getIsEncrypted()) {
                    content = "<content>" + getEncryptedContent(note) + "</content>";
                    zNote.setZContent(content);
                } else {
                    zNote.setZContent(HtmlHelper.getHTMLFromNote(context, note));
                }
                break;
            case "note/audio":
                content = "<content>" + (note.getResources().size() > 0 ? getAudioZContent(note.getResources().get(0), null) : "") + "</content>";
                zNote.setZContent(content);
                break;
            case "note/sketch":
                for (ZResource sketch : note.getResources()) {
                    content += getImageZContent(sketch, null);
                }
                content = "<content>" + content + "</content>";
                zNote.setZContent(content);
                break;
            case "note/checklist":
                content = "";
                for (Check check : note.getChecks()) {
                    content += getCheckListTag(check);
                }
                content = "<content>" + content + "</content>";
                zNote.setZContent(content);
                break;
            case "note/image":
                for (ZResource resource : note.getCurrentResources()) {
                    content += getImageZContent(resource, null);
                }
                content = "<content>" + content + "</content>";
                zNote.setZContent(content);
                break;
            case "note/file":
                content = "<content>" + (note.getResources().size() > 0 ? getFileZContent(note.getResources().get(0), null) : "") + "</content>";
                zNote.setZContent(content);
                break;
            case "note/bookmark":
                content = "<content>";
                BookmarkUtils bookmarkUtils = new BookmarkUtils();
                String url = bookmarkUtils.getBookmarkSmartContent(note).getUrl();
                content += "<div>";
                content += "<a href=\"" + url;
                content += "\"/><br /></div></content>";
                zNote.setZContent(content);
                break;

        }

        return zNote;
    }



    /**
     * Serializes one check as a Checkbox element wrapped in a div; a failed write leaves an empty
     * div.
     */
    private String getCheckListTag(Check check) {
        Checkbox checkbox = new Checkbox(check.isChecked(), check.getText());
        Serializer serializer = new Persister(new AnnotationStrategy());
        StringWriter writer = new StringWriter();
        String checkTag = "";
        try {
            serializer.write(checkbox, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTag += "<div>" + writer.getBuffer() + "</div>";
        return checkTag;
    }



    /**
     * After serializing and cleaning with CommonUtils, every carriage return, newline and tab is
     * removed, including ones inside note text.
     */
    public String getZContent(ZNote note) {
        com.zoho.notebook.models.ZNote.ZNote zNote = getZNoteFromContent(note);
        Serializer serialize = new Persister(new AnnotationStrategy());
        StringWriter writer = new StringWriter();
        try {
            serialize.write(zNote, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String unescapedString = CommonUtils.getCleanedXml(String.valueOf(writer.getBuffer()));
        unescapedString = CommonUtils.cleanInvalidXmlChars(unescapedString);
        unescapedString = unescapedString.replaceAll("(\\r|\\n|\\t)", "");
        return unescapedString;
    }



    /**
     * Skips the update while any local status is pending, and returns the notebook in every case.
     * The title is URL-decoded and applied only when not empty, and the cover only when it is
     * already known locally.
     */
    public ZNotebook copy(ZNotebook noteBook, APINoteBook apiNoteBook) {
        if (noteBook.getConstructiveSyncStatus() != 19) {
            Log.d("Notes", "Constructive Sync Pending in Notebook");
        } else if (noteBook.getDestructiveSyncStatus() != 19) {
            Log.d("Notes", "Destructive Sync Pending in Notebook");
        } else {
            String title = apiNoteBook.getName() == null ? "" : CommonUtils.urlDecode(apiNoteBook.getName());
            if (!TextUtils.isEmpty(title)) {
                noteBook.setTitle(title);
            }
            ZCover cover = getNoteBookCoverForRemoteId(apiNoteBook.getCover_image_id());
            if (cover != null) {
                noteBook.setZCover(cover);
            }
            noteBook.setLastModifiedDate(apiNoteBook.getModified_time());
            noteBook.setConstructiveSyncStatus(19);
            noteBook.setDestructiveSyncStatus(19);
            noteBook.setLocked(apiNoteBook.isLocked());
            saveNoteBook(noteBook);
            createSearchIndex(noteBook);
        }
        return noteBook;
    }



    // Methods to insert data in the database
    public ZNotebook createNotebook(APINoteBook apiNoteBook) {
        // The title is URL-decoded, with the untitled string when it is empty, and an unknown
        // cover becomes a placeholder with status 8004. The server default becomes the
        // non-deletable local default only when no local default exists yet; otherwise it is
        // deletable.
        ZNotebook noteBook = new ZNotebook();
        String title = apiNoteBook.getName() == null ? "" : CommonUtils.urlDecode(apiNoteBook.getName());
        if (!TextUtils.isEmpty(title)) {
            noteBook.setTitle(title);
        } else {
            noteBook.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
        }
        noteBook.setLastModifiedDate(apiNoteBook.getModified_time());
        ZCover cover = getNoteBookCoverForRemoteId(apiNoteBook.getCover_image_id());
        if (cover != null) {
            noteBook.setZCover(cover);
        } else {
            ZCover createCover = new ZCover();
            createCover.setStatus(8004);
            createCover.setName(StorageUtils.getFileName());
            createCover.setRemoteId(apiNoteBook.getCover_image_id());
            saveCover(createCover);
            noteBook.setZCover(createCover);
        }
        if (getDefaultNoteBook() == null) {
            noteBook.setDeletable(!apiNoteBook.is_default());
        } else {
            noteBook.setDeletable(true);
        }
        noteBook.setCreatedDate(apiNoteBook.getCreated_time());
        noteBook.setRemoteId(apiNoteBook.getId());
        noteBook.setTrashed(false);
        noteBook.setRemoved(false);
        noteBook.setOrder(new ZAppDataHelper(context).getNotebookMaxOrder());
        noteBook.setLocked(apiNoteBook.isLocked());
        saveNoteBook(noteBook);
        new ZAppDataHelper(context).incrementMaxOrder();

        createSearchIndex(noteBook);
        return noteBook;
    }



    /**
     * Placeholder for a notebook referenced by a trashed card; saveNoteBook fills both dates with
     * now and the sync statuses with 19.
     */
    public ZNotebook createNotebook(String defaultNoteBookId) {
        ZNotebook noteBook = new ZNotebook();
        noteBook.setTitle(context.getString(R.string.COM_NOTEBOOK_UNTITLED));
        noteBook.setDeletable(true);
        noteBook.setRemoteId(defaultNoteBookId);
        noteBook.setTrashed(false);
        noteBook.setRemoved(false);
        noteBook.setOrder(new ZAppDataHelper(context).getNotebookMaxOrder());
        noteBook.setZCover(getRandomNoteBookCover());
        saveNoteBook(noteBook);

        createSearchIndex(noteBook);
        new ZAppDataHelper(context).incrementMaxOrder();
        return noteBook;
    }



    public void markNoteGroupDeleted(ZNoteGroup noteGroup) {
        if (noteGroup != null) {
            noteGroup.setTrashed(true);
            saveNoteGroup(noteGroup);
        }
    }



    /**
     * Trashes the note, and its group too when the note is the group's only untrashed note; no
     * destructive status is set.
     */
    public void markNoteDeleted(ZNote note) {
        note.setTrashed(true);
        if (note.getZNoteGroup() != null && note.getZNoteGroup().getNotes().size() == 1) {
            note.getZNoteGroup().setTrashed(true);
            saveNoteGroup(note.getZNoteGroup());
        }
        saveNote(note);
    }



    public void markNoteRemoved(ZNote note) {
        note.setRemoved(true);
        saveNote(note);
    }



    /**
     * Refreshes the note, then gives its current group the server id.
     */
    public void updateExistingNoteGroup(ZNote note, String noteGroupId) {
        refreshNote(note);
        note.getZNoteGroup().setRemoteId(noteGroupId);
        saveNoteGroup(note.getZNoteGroup());
    }



    /**
     * A group with at most one note is deleted before the note moves to the collection; the
     * collection is also stored as the previous group.
     */
    public void addToGroup(ZNote content, ZNoteGroup collection) {
        content.refresh();
        if (content.getZNoteGroup() != null && content.getZNoteGroup().getNotes().size() <= 1) {
            getDao().getZNoteGroupDao().delete(content.getZNoteGroup());
        }
        content.setZNoteGroup(collection);
        content.setPrevnotegroup(collection);
        saveNote(content);
    }



    /**
     * Placeholder cover from the packet; status 8004 with stock false makes getCoversToDownload
     * return it.
     */
    public ZCover createCoverUsingAPIObject(CloudSyncPacket syncPacket) {
        ZCover cover = new ZCover();
        cover.setTrashed(false);
        cover.setConstructiveSyncStatus(19);
        cover.setDestructiveSyncStatus(19);
        cover.setStatus(8004);
        cover.setName(syncPacket.getResourceName());
        cover.setRemoteId(syncPacket.getResourceId());
        cover.setStock(false);
        saveCover(cover);
        return cover;
    }



    /**
     * Sends the path and preview to the garbage and deletes the row; the icon path is not sent.
     */
    public void removeNoteBookCover(ZCover cover) {
        ZAppDataHelper appDataHelper = new ZAppDataHelper(context);
        appDataHelper.putInGarbage(cover.getPath());
        appDataHelper.putInGarbage(cover.getPreviewPath());
        getDao().getZCoverDao().delete(cover);
    }



    /**
     * Synced resource that only knows its url; status 8004 marks it for download.
     */
    public ZResource createResource(String imagePath, ZNote note) {
        ZResource resource = new ZResource();
        resource.setName(StorageUtils.getFileName());
        resource.setConstructiveSyncStatus(19);
        resource.setStatus(8004);
        resource.setZNote(note);
        resource.setUrl(imagePath);
        saveResource(resource);
        return resource;
    }



    /**
     * Server resource_status 1 gives status 8004 and anything else 8009.
     */
    public ZResource createResource(APIResourceResponse apiResourceResponse, ZNote note) {
        ZResource resource = new ZResource();
        resource.setRemoteId(apiResourceResponse.getResource_id());
        resource.setName(StorageUtils.getFileName());
        resource.setConstructiveSyncStatus(19);
        resource.setMimeType(apiResourceResponse.getFormat());
        resource.setStatus(apiResourceResponse.getResource_status() == 1 ? 8004 : 8009);
        resource.setZNote(note);
        resource.setOrder(apiResourceResponse.getOrder());
        resource.setFileName(apiResourceResponse.getName());
        resource.setFileSize(apiResourceResponse.getFileSize());
        saveResource(resource);
        return resource;
    }



    /**
     * Keeps the current status when resource_status is 1, otherwise sets 8009. A new generated
     * name replaces the old one on every call, so name lookups for the previous name no longer
     * find this row.
     */
    public ZResource copyResource(APIResourceResponse apiResourceResponse, ZResource resource) {
        resource.setRemoteId(apiResourceResponse.getResource_id());
        resource.setName(StorageUtils.getFileName());
        resource.setConstructiveSyncStatus(19);
        resource.setMimeType(apiResourceResponse.getFormat());
        resource.setStatus(apiResourceResponse.getResource_status() == 1 ? resource.getStatus().intValue() : 8009);
        resource.setOrder(apiResourceResponse.getOrder());
        resource.setFileName(apiResourceResponse.getName());
        resource.setFileSize(apiResourceResponse.getFileSize());
        saveResource(resource);
        return resource;
    }



    public void markNotebookDeleted(ZNotebook noteBook) {
        if (noteBook != null) {
            noteBook.setTrashed(true);
            saveNoteBook(noteBook);
        }
    }



    // Creates a note group that is already in trash
    public ZNoteGroup createTrashedNoteGroup(APINoteCard noteCard) {
        // Group remote id is the card's collection id.
        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setConstructiveSyncStatus(19);
        noteGroup.setDestructiveSyncStatus(19);
        noteGroup.setCreatedDate(noteCard.getCreated_time());
        noteGroup.setLastModifiedDate(noteCard.getModified_time());
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(getNoteBookForRemoteId(noteCard.getNotebook_id()));
        noteGroup.setRemoteId(noteCard.getCollection_id());
        noteGroup.setTrashed(true);
        noteGroup.setRemoved(false);
        saveNoteGroup(noteGroup);
        return noteGroup;
    }



    // Methods to remove data from the database

    public boolean removeNoteBookResourcesFromTrash() {
        // The returned flag is the value from the last trashed notebook processed.
        boolean removed = false;
        List<ZNotebook> noteBooks = getNoteBooksInTrash();
        for (ZNotebook noteBook : noteBooks) {
            removed = deleteResourcesInNotes(getNotesForNoteBookIdQueryByLastViewed(noteBook.getId()));
        }
        return removed;
    }



    /**
     * Group counterpart of removeNoteBookResourcesFromTrash over each trashed group's untrashed
     * notes.
     */
    public boolean removeNoteGroupResourcesFromTrash() {
        boolean removed = false;
        List<ZNoteGroup> noteGroups = getNoteGroupsInTrash();
        for (ZNoteGroup noteGroup : noteGroups) {
            removed = deleteResourcesInNotes(getNotesForNoteGroupQueryByLastViewed(noteGroup.getId(), false));
        }
        return removed;
    }



    /**
     * Frees media files of trashed notes ordered by LAST_VIEWED_DATE.
     */
    public boolean removeNoteResourcesFromTrash() {
        List<ZNote> notes = getNotesInTrashQueryByLastViewed();
        return deleteResourcesInNotes(notes);
    }



    /**
     * Trashed, not removed notes, ordered on LAST_VIEWED_DATE.
     */
    public List<ZNote> getNotesInTrashQueryByLastViewed() {
        WhereCondition isTrashed = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(true), ZNoteDao.Properties.REMOVED.a(false));

        return getDao().getZNoteDao().queryBuilder()
                .a(isTrashed, new WhereCondition[0]).a(new Property[]{ZNoteDao.Properties.LAST_VIEWED_DATE}).c();
    }



    /**
     * isInTrash selects the trashed or untrashed notes of the group.
     */
    public List<ZNote> getNotesForNoteGroupQueryByLastViewed(long noteGroupId, boolean isInTrash) {
        WhereCondition isTrashedCondition = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(isInTrash),
                        ZNoteDao.Properties.NOTEGROUP_ID.a(noteGroupId));
        return getDao().getZNoteDao().queryBuilder()
                .a(isTrashedCondition, new WhereCondition[0]).a(new Property[]{ZNoteDao.Properties.LAST_VIEWED_DATE}).c();
    }



    /**
     * Untrashed notes of the notebook ordered on LAST_VIEWED_DATE.
     */
    public List<ZNote> getNotesForNoteBookIdQueryByLastViewed(long noteBookId) {
        WhereCondition isTrashedCondition = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(false),
                        ZNoteDao.Properties.NOTEBOOK_ID.a(noteBookId));
        return getDao().getZNoteDao().queryBuilder()
                .a(isTrashedCondition, new WhereCondition[0]).a(new Property[]{ZNoteDao.Properties.LAST_VIEWED_DATE}).c();
    }



    /**
     * Only notes and resources whose constructive and destructive statuses are both 19 are
     * touched, since their content can be fetched again. Freed notes get status 8004, and the loop
     * stops as soon as storageUtils.isSpaceAvailable(0.8f, false) reports enough space.
     */
    private boolean deleteResourcesInNotes(List<ZNote> notes) {
        boolean removed = false;
        for (ZNote note : notes) {
            if (note.getConstructiveSyncStatus() == 19 &&
                    note.getDestructiveSyncStatus() == 19) {
                for (ZResource resource : note.getResources()) {
                    if (resource.getPath() != null && !TextUtils.isEmpty(resource.getPath())
                            && resource.getConstructiveSyncStatus() == 19
                            && resource.getDestructiveSyncStatus() == 19
                            ) {
                        addResourceToGarbage(resource);
                        removed = true;
                    }
                }
                if (removed) {
                    note.setStatus(8004);
                    saveNote(note);
                    if (storageUtils.isSpaceAvailable(0.8f, false)) {
                        return removed;
                    }
                }
            }
        }
        return removed;
    }



    // Methods to query data in the database
    public List<ZCover> getCoversToDownload() {
        // Non-stock covers with status 8004, the placeholders created from sync.
        List<ZCover> zCoverList = new ArrayList<>();
        WhereCondition isNotStockCondition = getDao().getZCoverDao().queryBuilder()
                .b(ZCoverDao.Properties.STOCK.a(false),
                        ZCoverDao.Properties.STATUS.a(8004));

        zCoverList = getDao().getZCoverDao().queryBuilder().a(isNotStockCondition, new WhereCondition[0]).c();
        return zCoverList;
    }



    // Mark Resource Inactive.
    public void addResourceToGarbage(ZResource resource) {
        // Files are sent to the garbage only for synced resources, but status 8004 and a null path
        // are set on every resource passed in.
        if (!TextUtils.isEmpty(resource.getPath()) && resource.getConstructiveSyncStatus() == 19
                && resource.getDestructiveSyncStatus() == 19) {
            Analytics.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE", "ADD_RESOURCE_TO_GARBAGE");
            new ZAppDataHelper(context).putInGarbage(resource.getPath());
            if (!TextUtils.isEmpty(resource.getPreviewPath())) {
                new ZAppDataHelper(context).putInGarbage(resource.getPreviewPath());
            }
        }
        resource.setStatus(8004);
        resource.setPath(null);
        saveResource(resource);
    }



    /**
     * Walks notes ordered on LAST_VIEWED_DATE and frees each synced resource of synced notes,
     * checking free space after every resource and every note so it stops as early as possible.
     */
    public void removeLeastAccessedNoteResources() {
        List<ZNote> notes = getDao().getZNoteDao().queryBuilder().a(new Property[]{ZNoteDao.Properties.LAST_VIEWED_DATE}).c();
        for (ZNote note : notes) {
            if (note.getConstructiveSyncStatus() == 19 &&
                    note.getDestructiveSyncStatus() == 19) {
                for (ZResource resource : note.getResources()) {
                    if (resource.getConstructiveSyncStatus() == 19 &&
                            resource.getDestructiveSyncStatus() == 19) {
                        addResourceToGarbage(resource);
                        note.setStatus(8004);
                        saveNote(note);

                        if (storageUtils.isSpaceAvailable(0.8f, false)) {
                            return;
                        }
                    }
                }
                if (storageUtils.isSpaceAvailable(0.8f, false)) {
                    return;
                }
            }
        }
    }
    /**
     * Every entry in the snapshot folder except onboarding files goes to the garbage.
     */
    public void removeSnapShots() {
        File sdcard = new File(storageUtils.getStoragePath()+ File.separator +"snapshot");
        String[] notes = sdcard.list();
        for (String note_file_name:notes){
            if (!note_file_name.contains("onboarding")) {
                Log.d("Notes", "Send SnapShot to Garbage " + note_file_name);
                new ZAppDataHelper(context).putInGarbage(storageUtils.getStoragePath() + File.separator + "snapshot" + File.separator + note_file_name);
            }
        }
    }



    /**
     * Expects one storage entry per note plus 6 fixed entries, or 7 when a profile picture path is
     * set: 10 notes and a picture expect 17 entries. Any other count returns true.
     */
    public boolean isNoteExtra(){
        int onboardinSize = UserPreferences.getInstance().getProfilePicPath()!=null && !TextUtils.isEmpty(UserPreferences.getInstance().getProfilePicPath()) && !UserPreferences.getInstance().getProfilePicPath().equals("") ? 7 : 6;
        if (getDao() != null && getDao().getZNoteDao() != null && getDao().getZNoteDao().count() + onboardinSize == new File(storageUtils.getStoragePath()).list().length) {
            return false;
        } else {
            return true;
        }
    }



    /**
     * Expects two files per cover, so 5 covers expect 10 files; any other count, or no session,
     * returns true.
     */
    public boolean isCoverExtra() {
        if (getDao() != null && getDao().getZCoverDao() != null && 2 * getDao().getZCoverDao().count() == new File(storageUtils.getStoragePath() + File.separator + "covers").list().length) {
            return false;
        }
        return true;
    }



    /**
     * Base names drop the extension and a _thumb, _thump or _icon suffix, so "abc_thumb.jpg"
     * checks "abc". With moveToTrash, files not named after a public cover go to the garbage.
     * Otherwise files with no cover of that name go, and the loop stops once the cover count
     * equals the files left.
     */
    public void removeNonDBCovers(boolean moveToTrash) {
        File sdcard = new File(storageUtils.getStoragePath() + File.separator + "covers");
        String[] notes = sdcard.list();
        ZAppDataHelper zAppDataHelper = new ZAppDataHelper(context);
        // counts files already sent to garbage, so the remaining file count can be compared with the DB
        int withoutDBCoverCount = 0;
        for (String note_file_name : notes) {
            if (moveToTrash) {
                List<String> publicCoverList = zAppDataHelper.getAllPublicCoverFileNames();
                String cover_name = note_file_name.substring(0, note_file_name.lastIndexOf("."));
                if (cover_name.contains("_thumb") || cover_name.contains("_thump") || cover_name.contains("_icon")) {
                    cover_name = cover_name.substring(0, cover_name.lastIndexOf("_"));
                }
                if (!publicCoverList.contains(cover_name)) {
                    Log.d("Notes", "Send Extra Cover File to Garbage " + note_file_name);
                    zAppDataHelper.putInGarbage(sdcard.getAbsolutePath() + File.separator + note_file_name);
                }
            } else {
                if (getDao().getZCoverDao().count() == notes.length - withoutDBCoverCount) {
                    break;
                }
                String cover_name = note_file_name.substring(0, note_file_name.lastIndexOf("."));
                if (cover_name.contains("_thumb") || cover_name.contains("_thump") || cover_name.contains("_icon")) {
                    cover_name = cover_name.substring(0, cover_name.lastIndexOf("_"));
                }
                if (getDao().getZCoverDao().queryBuilder().a(ZCoverDao.Properties.NAME.a(cover_name)).c().size() == 0) {
                    Log.d("Notes", "Send Extra Cover File to Garbage " + note_file_name);
                    zAppDataHelper.putInGarbage(sdcard.getAbsolutePath() + File.separator + note_file_name);
                    withoutDBCoverCount++;
                }
            }
        }
    }



    /**
     * Skips the covers, snapshot, profile, log, analytics and onboarding entries. moveToTrash
     * sends every other entry to the garbage. Otherwise entries with no note of that name go,
     * stopping when the note count plus one equals the entries left. Any exception is only
     * printed.
     */
    public void removeNonDBNotes(boolean moveToTrash) {
        try {
            int withoutDBFile = 0;
            if (storageUtils == null)
                storageUtils = new StorageUtils(context);
            if (storageUtils.getStoragePath() != null) {
                File sdcard = new File(storageUtils.getStoragePath());
                String[] notes = sdcard.list();
                for (String note_file_name : notes) {
                    if (note_file_name.contains("covers") || note_file_name.equals("snapshot") || note_file_name.contains("profile") || note_file_name.contains("note_logs_tmp") || note_file_name.contains("gaClientId") || note_file_name.contains("app_bg") || note_file_name.contains(".Fabric") || note_file_name.contains("AppEventsLogger.persistedevents") || note_file_name.contains("onboarding"))
                        continue;
                    if (moveToTrash) {
                        new ZAppDataHelper(context).putInGarbage(sdcard.getAbsolutePath() + File.separator + note_file_name);
                    } else {
                        if (getDao().getZNoteDao().count() + 1 == notes.length - withoutDBFile) {
                            break;
                        }
                        if (getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.NAME.a(note_file_name)).c().size() == 0) {
                            Log.d("Notes", "Send Extra File to Garbage " + note_file_name);
                            new ZAppDataHelper(context).putInGarbage(sdcard.getAbsolutePath() + File.separator + note_file_name);
                            withoutDBFile++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Notebooks with constructive status 2.
     */
    public List<ZNotebook> getNotebooksToCreateOnCloud() {
        List<ZNotebook> list = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(2)).c();
        return list;
    }



    /**
     * The id-limited form of getNotebooksToCreateOnCloud.
     */
    public List<ZNotebook> getNotebookToCreateOnCloud(long id) {
        WhereCondition whereExcep = getDao().getZNotebookDao().queryBuilder()
                .b(ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(2)
                        , ZNotebookDao.Properties.ID.a(id));
        List<ZNotebook> list = getDao().getZNotebookDao().queryBuilder().a(whereExcep).c();
        return list;
    }



    /**
     * Notebooks with constructive status 4, set by updateNotebook and setDefaultNoteBook.
     */
    public List<ZNotebook> getNotebooksToUpdateOnCloud() {
        List<ZNotebook> list = new ArrayList<ZNotebook>();
        list = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(4)).c();
        return list;
    }




    /**
     * Notebooks with destructive status 6, set by deleteNoteBook.
     */
    public List<ZNotebook> getNotebooksToTrashOnCloud() {
        List<ZNotebook> list = new ArrayList<ZNotebook>();
        list = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.DESTRUCTIVE_SYNC_STATUS.a(6)).c();
        return list;
    }



    /**
     * Covers with constructive status 2, set by createCoverBitmap.
     */
    public List<ZCover> getNoteCoversToCreateOnCloud() {
        List<ZCover> list = getDao().getZCoverDao().queryBuilder().a(ZCoverDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(2)).c();
        return list;
    }



    /**
     * Covers with destructive status 10, set by deleteNoteBookCover.
     */
    public List<ZCover> getNoteCoversToDeleteOnCloud() {
        List<ZCover> list = getDao().getZCoverDao().queryBuilder().a(ZCoverDao.Properties.DESTRUCTIVE_SYNC_STATUS.a(10)).c();

        return list;
    }



    /**
     * Removed notes with destructive status 10, set by deleteNoteTrash and removeNoteFromTrash.
     */
    public List<ZNote> getNotesToBeDeletedFromTrash() {
        List<ZNote> list = new ArrayList<ZNote>();
        WhereCondition whereExcep = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.REMOVED.a(true)
                        , ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.a(10));
        list = getDao().getZNoteDao().queryBuilder().a(whereExcep).c();
        return list;
    }



    /**
     * Notes with status 8004, set by placeholders and by copy when the server is newer.
     */
    public List<ZNote> getNotesToBeDownloadedFromCloud() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.STATUS.a(8004)).c();
        return list;
    }



    /**
     * Notes with constructive status 2.
     */
    public List<ZNote> getNotesToCreateOnCloud() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(2)).c();
        return list;
    }



    /**
     * Notes with constructive status 4.
     */
    public List<ZNote> getNotesToUpdateOnCloud() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(4)).c();
        return list;
    }



    /**
     * Notes with destructive status 6, set by deleteNote and the group delete helpers.
     */
    public List<ZNote> getNotesToDeleteOnCloud() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.a(6)).c();
        return list;
    }



    /**
     * Notebooks matching REMOVED true, set by removeNoteBookFromTrash.
     */
    public List<ZNotebook> getNotebookToBeDeletedFromTrash() {
        List<ZNotebook> list = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.REMOVED.a(true)).c();
        return list;
    }



    /**
     * Trashed notes, including removed ones, sorted on ID.
     */
    public List<ZNote> getTrashedNotes() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.TRASHED.a(true)).a(ZNoteDao.Properties.ID).c();
        return list;
    }



    public List<ZNote> getRemovedNotes() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.REMOVED.a(true)).c();
        return list;
    }



    /**
     * Moves every listed resource one order up and saves it.
     */
    public void setResourceListOrder(List<ZResource> list) {
        for (ZResource zresource : list) {
            zresource.setOrder(zresource.getOrder() + 1);
            saveResource(zresource);

        }
    }



    /**
     * Sets status 2, but saveNote turns it into 19 again when the note already has a remote id.
     */
    public void setSyncStatus(ZNote note) {
        note.setConstructiveSyncStatus(2);
        saveNote(note);
    }



    /**
     * Sets status 4 unconditionally, even over a pending 2.
     */
    public void setUpdateSyncStatus(ZNote note) {
        note.setConstructiveSyncStatus(4);
        saveNote(note);
    }



    /**
     * Counts by loading the full list that getAllNotes would return.
     */
    public long getAllNotesCount() {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(false)
                , ZNoteDao.Properties.REMOVED.a(false));
        QueryBuilder<ZNote> notesqb = getDao().getZNoteDao().queryBuilder().a(whereCondition);

        notesqb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                .a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
        notesqb.a(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID)
                .a(ZNoteGroupDao.Properties.TRASHED.a(false), ZNoteGroupDao.Properties.REMOVED.a(false));
        List<ZNote> noteList = notesqb.b(ZNoteDao.Properties.LAST_MODIFIED_DATE).c();
        return noteList.size();
    }



    /**
     * Not removed notes matching IS_ENCRYPTED true.
     */
    public List<ZNote> getAllEncryptedNotes() {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.REMOVED.a(false)
                , ZNoteDao.Properties.IS_ENCRYPTED.a(true));
        QueryBuilder<ZNote> notesqb = getDao().getZNoteDao().queryBuilder().a(whereCondition);
        return notesqb.c();
    }



    /**
     * Picks a random public cover and reuses its local cover row, or creates a synced stock cover
     * with status 8002 for it. Null when there are no public covers or an exception is logged.
     */
    private ZCover getDefaultCover() {
        try {
            List<ZPublicCover> list = new ZAppDataHelper(context).getAllPublicCovers();
            if (list != null && list.size() > 0) {
                Random random = new Random();
                int nextInt = random.nextInt(list.size());
                int i = nextInt < list.size() ? nextInt : 0;
                ZPublicCover pc = list.get(i);
                ZCover cover = getNoteBookCoverForRemoteId(pc.getRemoteId());
                if (cover == null) {
                    cover = new ZCover();
                    cover.setRemoteId(pc.getRemoteId());
                    cover.setStatus(8002);
                    cover.setName(pc.getName());
                    cover.setConstructiveSyncStatus(19);
                    cover.setDestructiveSyncStatus(19);

                    cover.setPath(pc.getPath());
                    cover.setPreviewPath(pc.getPreviewPath());
                    cover.setStock(true);
                    cover.setTrashed(false);
                    saveCover(cover);
                }
                return cover;
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return null;
    }



    /**
     * Raw SQL marks locked notes dirty, then builds a quoted, comma-separated id list of the
     * locked notebooks, for example '3' ,'9', and marks their notes dirty too. Failures are only
     * logged.
     */
    public void setDirtyForLockedNotes() {
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                String updateSql = "UPDATE ZNOTE" +
                        " SET " + ZNoteDao.Properties.DIRTY.e + " = " + 1 +
                        " WHERE " + ZNoteDao.Properties.IS_LOCKED.e + " = " + 1;
                getDao().getDatabase().a(updateSql);

                //updating notes in locked notebooks
                List<ZNotebook> zNotebooks = new ArrayList<ZNotebook>();
                zNotebooks.addAll(getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.IS_LOCKED.a(1)).c());

                if (zNotebooks.size() > 0) {
                    String notebookIdListString = "";
                    for (Iterator<ZNotebook> iterator = zNotebooks.iterator(); iterator.hasNext(); ) {
                        ZNotebook notebook = iterator.next();
                        if (notebook.getId() != null && notebook.getId() > 0) {
                            notebookIdListString = notebookIdListString + "'" + notebook.getId() + "'";
                            if (iterator.hasNext()) {
                                notebookIdListString = notebookIdListString + " ,";
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(notebookIdListString)) {
                        String updateSqlForNotes = "UPDATE ZNOTE" +
                                " SET " + ZNoteDao.Properties.DIRTY.e + " = " + 1 +
                                " WHERE " + ZNoteDao.Properties.NOTEBOOK_ID.e + " IN" +
                                "(" + notebookIdListString + ")";
                        getDao().getDatabase().a(updateSqlForNotes);
                    }
                }
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }



    /**
     * One raw UPDATE sets DIRTY to 1 on every note.
     */
    public void dirtyAllNotes() {
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                String updateSql = "UPDATE ZNOTE" +
                        " SET " + ZNoteDao.Properties.DIRTY.e + " = " + 1;
                getDao().getDatabase().a(updateSql);
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }



    /**
     * Groups ZNOTE rows by NOTEGROUP_ID and keeps ids with more than one row, trashed and removed
     * notes included, giving for example "3,8,12". No rows give "", and no session or an error
     * gives null. The cursor is closed in finally.
     */
    private String getNoteGroupIdsWithMultipleNotes() {
        String ids = null;
        Cursor cursor = null;
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                StringBuilder idBuilder = new StringBuilder();
                cursor = getDao().getDatabase().a(
                        "SELECT NOTEGROUP_ID, count(*) as c " +
                                "from ZNOTE" +
                                " group by NOTEGROUP_ID having c > 1 ", null);
                if (cursor != null) {
                    if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                        ids = String.valueOf(cursor.getInt(cursor.getColumnIndex("NOTEGROUP_ID")));
                    } else {
                        while (cursor.moveToNext()) {
                            int notegroupIdInt = cursor.getInt(cursor.getColumnIndex("NOTEGROUP_ID"));
                            if (TextUtils.isEmpty(idBuilder)) {
                                idBuilder.append(notegroupIdInt);
                            } else {
                                idBuilder.append(",").append(notegroupIdInt);
                            }
                        }
                        ids = idBuilder.toString();
                    }
                }
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }



    /**
     * Marks those groups dirty with one UPDATE; a null or empty id list does nothing.
     */
    public void setDirtyForNoteGroupsWithMultipleNotes() {
        try {
            String notegroupIds = getNoteGroupIdsWithMultipleNotes();
            if (getDao() != null && getDao().getDatabase() != null && !TextUtils.isEmpty(notegroupIds)) {
                String updateSql = "UPDATE ZNOTE_GROUP" +
                        " SET " + ZNoteGroupDao.Properties.DIRTY.e + " = " + 1 +
                        " WHERE " + ZNoteGroupDao.Properties.ID.e + " IN" +
                        "(" + notegroupIds + ")";
                getDao().getDatabase().a(updateSql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Marks every note of the notebook dirty with raw SQL.
     */
    public void setDirtyForParticularNotes(long nbId) {
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                String updateSql = "UPDATE ZNOTE" +
                        " SET " + ZNoteDao.Properties.DIRTY.e + " = " + 1 +
                        " WHERE " + ZNoteDao.Properties.NOTEBOOK_ID.e + " IN" +
                        "(" + nbId + ")";
                getDao().getDatabase().a(updateSql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Raw-SQL counterpart used by markNoteAsClean.
     */
    private void setCleanForParticularNotes(long noteId) {
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                String updateSql = "UPDATE ZNOTE" +
                        " SET " + ZNoteDao.Properties.DIRTY.e + " = " + 0 +
                        " WHERE " + ZNoteDao.Properties.ID.e + " IN" +
                        "(" + noteId + ")";
                getDao().getDatabase().a(updateSql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Raw-SQL counterpart used by markNoteGroupAsClean.
     */
    private void setCleanForParticularNoteGroup(long groupId) {
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                String updateSql = "UPDATE ZNOTE_GROUP" +
                        " SET " + ZNoteGroupDao.Properties.DIRTY.e + " = " + 0 +
                        " WHERE " + ZNoteGroupDao.Properties.ID.e + " IN" +
                        "(" + groupId + ")";
                getDao().getDatabase().a(updateSql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Ids [3, 9] become '3' ,'9'. One UPDATE sets dirty, the lock flag and the modified date in
     * epoch milliseconds for those notes. multiSelectLockSubQuery then moves them to status 4
     * unless they are at 2. saveNote is bypassed, so groups and sorting columns are untouched.
     */
    public void changeLockStatusAtMultiselect(List<Long> noteIdList, boolean lockStatus) {
        try {
            if (noteIdList != null && noteIdList.size() > 0) {
                String noteIdListString = "";
                for (Iterator<Long> iterator = noteIdList.iterator(); iterator.hasNext(); ) {
                    Long integer = iterator.next();
                    noteIdListString = noteIdListString + "'" + integer + "'";
                    if (iterator.hasNext()) {
                        noteIdListString = noteIdListString + " ,";
                    }
                }
                if (!TextUtils.isEmpty(noteIdListString)) {
                    String updateSql = "UPDATE ZNOTE" +
                            " SET " + ZNoteDao.Properties.DIRTY.e + " = " + 1 + ", " +
                            ZNoteDao.Properties.IS_LOCKED.e + " = " + (lockStatus ? 1 : 0) + ", " +
                            ZNoteDao.Properties.LAST_MODIFIED_DATE.e + " = " + (new Date().getTime()) +
                            " WHERE " + ZNoteDao.Properties.ID.e + " IN" +
                            "(" + noteIdListString + ")";
                    getDao().getDatabase().a(updateSql);
                    multiSelectLockSubQuery(noteIdListString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Gives status 4 to the listed notes except those at 2, so notes not yet created on the server
     * stay pending as creates.
     */
    private void multiSelectLockSubQuery(String noteIdListString) {
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                String sql = "UPDATE ZNOTE" +
                        " SET " + ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.e + " = " +
                        4 + " WHERE " +
                        ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.e + " != " +
                        2 + " AND " +
                        ZNoteDao.Properties.ID.e + " IN" +
                        "(" + noteIdListString + ")";
                getDao().getDatabase().a(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The title is the last path segment without its final extension, so "/a/b/report.final.pdf"
     * gives "report.final", passed through CommonUtils.getValidFileName. -1 selects the default
     * notebook. The group is saved and put on top, the note placed and saved, and the file copied
     * in as a resource. The color is -1 and the snapshot points at the file.
     */
    public ZNote createFileNoteCard(long notebookId, long groupId, String filePath) {
        ZNote note = new ZNote();
        ZNotebook notebook;
        ZNoteGroup group = new ZNoteGroup();
        String extractedFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        if (extractedFileName.contains(".")) {
            extractedFileName = extractedFileName.substring(0, extractedFileName.lastIndexOf("."));
        }
        if (notebookId == -1) {
            notebook = getDefaultNoteBook();
            notebookId = notebook.getId();
        }
        if (groupId != 0) {
            group = getNoteGroupForId(groupId);
        }
        notebook = this.getNoteBookForId(notebookId);
        String uuidName = StorageUtils.getFileName();
        note.setTitle(CommonUtils.getValidFileName(extractedFileName));
        note.setTrashed(false);
        note.setRemoved(false);
        note.setZNotebook(notebook);
        note.setName(uuidName);
        note.setCreatedDate(new Date());
        note.setLastModifiedDate(new Date());
        note.setZNoteTypeTemplate(this.getZNoteTypeTemplate("note/file"));
        note.setConstructiveSyncStatus(2);
        group.setTrashed(false);
        group.setRemoved(false);
        group.setZNotebook(notebook);
        group.setName(StorageUtils.getFileName());
        saveNoteGroup(group);
        note.setZNoteGroup(group);
        if (group.getZNotebook() != null) {
            group.getZNotebook().setLastModifiedDate(new Date());
        }
        setOrderNoteGroup(group);
        setOrderNSaveNote(note);
        ZResource zResource = saveFileResource(note, 0, filePath);
        note.setColor(-1);
        setImageResource(note, zResource);
        saveNote(note);
        createSearchIndex(zResource);
        return note;
    }
    /**
     * Copies the file into the note's file-card path under a cleaned name; a failed copy is only
     * printed and the resource is still saved. The stored file name keeps the original, uncleaned
     * segment.
     */
    private ZResource saveFileResource(ZNote zNote, int order, String filePath) {
        String mimeType = FileCardUtils.getMimeType(new File(filePath));
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        File fileCardPath = storageUtils.getFileCardPath(zNote.getName(), CommonUtils.getValidFileName(fileName));
        try {
            FileCardUtils.copyFileStream(new File(filePath), fileCardPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ZResource zResource = new ZResource();
        zResource.setPath(fileCardPath.getAbsolutePath());
        zResource.setPreviewPath(fileCardPath.getAbsolutePath());
        zResource.setConstructiveSyncStatus(2);
        zResource.setZNote(zNote);
        zResource.setMimeType(mimeType);
        zResource.setFileSize(FileCardUtils.getFileSizeInBytes(fileCardPath));
        zResource.setStatus(8002);
        zResource.setOrder(order);
        zResource.setFileName(fileName);
        zResource.setName(StorageUtils.getFileName());
        saveResource(zResource);
        setResourceOrder(zNote, order);
        return zResource;
    }



    /**
     * Widget list: notes filtered by lock mode, joined to their notebook and group, ordered by the
     * user's sort preference with the same pairs as getSortedAllNotes, and 20 passed to the
     * builder as the count.
     */
    public List<ZNote> getAllNotesForWidget() {
        List<ZNote> notes = new ArrayList<>();
        if (getDao() != null && getDao().getZNoteDao() != null) {
            WhereCondition notesCondition = getNotesWhereConditionWidget();
            QueryBuilder<ZNote> qb = getDao().getZNoteDao().queryBuilder().a(notesCondition);
            getNotebookQuery(qb);
            qb.a(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID)
                    .a(ZNoteGroupDao.Properties.TRASHED.a(false), ZNoteGroupDao.Properties.REMOVED.a(false));
            int sortPreference = UserPreferences.getInstance().getSortByUserPreference();
            Property sortOrderProperty;
            switch (sortPreference) {
                case 0:
                case 1:
                    sortOrderProperty = ZNoteDao.Properties.SORTING_COLUMN;
                    break;
                case 2:
                case 3:
                    sortOrderProperty = ZNoteDao.Properties.LAST_MODIFIED_DATE;
                    break;
                case 4:
                case 5:
                    sortOrderProperty = ZNoteDao.Properties.CREATED_DATE;
                    break;
                default:
                    sortOrderProperty = ZNoteDao.Properties.LAST_MODIFIED_DATE;
                    break;
            }

            qb.a(20);

            if (CommonUtils.isSortByAscOrder(sortPreference)) {
                qb.a(sortOrderProperty);
            } else {
                qb.b(sortOrderProperty);
            }

            notes = qb.c();
        }
        return notes;
    }



    /**
     * With lock mode on, locked notes are also left out.
     */
    private WhereCondition getNotesWhereConditionWidget() {
        WhereCondition notesCondition;
        if (!UserPreferences.getInstance().isLockModeEnable()) {
            notesCondition = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false));
        } else {
            notesCondition = getDao().getZNoteDao().queryBuilder()
                    .b(ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.IS_LOCKED.a(false));
        }
        return notesCondition;
    }



    /**
     * Widget preference 104 with a notebook id other than -1 limits the notes to that notebook,
     * and lock mode also excludes locked notebooks; the join is added to the caller's builder.
     */
    private Join<ZNote, ZNotebook> getNotebookQuery(QueryBuilder<ZNote> qb) {
        long widgetNotebookID = UserPreferences.getInstance().getWidgetNotebookId();
        Join<ZNote, ZNotebook> join;
        if (!UserPreferences.getInstance().isLockModeEnable()) {
            if (UserPreferences.getInstance().getWidgetPreference() == 104 && widgetNotebookID != -1) {
                join = qb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).
                        a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false), ZNotebookDao.Properties.ID.a(widgetNotebookID));
            } else {
                join = qb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).
                        a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
            }
        } else {
            if (UserPreferences.getInstance().getWidgetPreference() == 104 && widgetNotebookID != -1) {
                join = qb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).
                        a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false), ZNotebookDao.Properties.ID.a(widgetNotebookID), ZNotebookDao.Properties.IS_LOCKED.a(false));
            } else {
                join = qb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).
                        a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false), ZNotebookDao.Properties.IS_LOCKED.a(false));
            }
        }
        return join;
    }



    /**
     * Each div of the parsed ImageContent is read as ZImage, and the resource with the same remote
     * id gets the div's index: the first image gets order 0. A parse failure leaves orders
     * unchanged.
     */
    public void setOrderForResourcesWithImageContent(ZNote zNote, String imageSmartContent) {
        Persister persister = new Persister();
        ImageContent imageContent = null;
        try {
            imageContent = persister.read(ImageContent.class, imageSmartContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imageContent != null) {
            for (int i = 0; i < imageContent.getDivList().size(); i++) {
                ZImage zImage = (ZImage) imageContent.getDivList().get(i);
                for (ZResource resource : zNote.getResources()) {
                    if (resource.getRemoteId().equals(zImage.getResource_id())) {
                        resource.setOrder(i);
                        saveResource(resource);
                    }
                }
            }
        }
    }



    /**
     * A missing notebook falls back to the default. With no group id a new group is put after the
     * notebook's incremented max and the note after the group's incremented max; a max of 2 gives
     * order 3. The bookmark JSON is written to a generated file in the note's directory, then the
     * note is saved, which also saves the group and notebook.
     */
    public ZNote createBookmarkNote(ZSmartContentBase zSmartContentBase, long zNotebookId, long zNoteGroupId) {
        ZNote zNote = new ZNote();

        ZNotebook zNotebook = null;
        zNotebook = getNoteBookForId(zNotebookId);
        if (zNotebook == null) {
            zNotebook = getDefaultNoteBook();
        }
        zNote.setZNotebook(zNotebook);
        zNote.setName(StorageUtils.getFileName());
        zNote.setColor(getColorForNote());
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setLastViewedDate(new Date());
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate("note/bookmark"));
        zNote.setStatus(8002);
        zNote.setConstructiveSyncStatus(2);
        zNote.setTrashed(false);
        zNote.setRemoved(false);

        if (zNoteGroupId > 0) {
            zNote.setZNoteGroup(getNoteGroupForId(zNoteGroupId));
        } else {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setZNotebook(zNotebook);
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNote.getZNotebook().setNoteGroupMaxOrder(zNote.getZNotebook().getNoteGroupMaxOrder() + 1);
            zNoteGroup.setOrder(zNote.getZNotebook().getNoteGroupMaxOrder());
            saveNoteGroup(zNoteGroup);
            zNote.setZNoteGroup(zNoteGroup);
            zNoteGroup.setNoteMaxOrder(zNoteGroup.getNoteMaxOrder() + 1);
            zNote.setOrder(zNoteGroup.getNoteMaxOrder());
        }

        updateNotebookLastModifiedDate(zNotebook);
        String path = storageUtils.getStoragePath() + File.separator + zNote.getName() + File.separator + StorageUtils.getFileName();
        storageUtils.createDirIn(zNote.getName(), storageUtils.getStoragePath());
        BookmarkUtils bookmarkUtils = new BookmarkUtils();
        storageUtils.writeTextFile(bookmarkUtils.getJsonFromBookmarkSmartContent(zSmartContentBase), path);
        zNote.setSmartContentPath(path);

        saveNote(zNote);
        return zNote;
    }



    public void createSearchIndex(Object model) {
        // Always false, so no search index is built here
        if (!"DB".equals("DB")) {
            SearchUtil searchUtil = new SearchUtil(context);
            if (model instanceof ZResource) {
                ZResource zResource = (ZResource) model;
                if (ZResource.isIndexable(zResource.getMimeType())) {
                    searchUtil.createSearchRecord(zResource.getPath(), 2, 3, zResource.getId());
                }

            } else if (model instanceof ZNotebook) {
                ZNotebook zNotebook = (ZNotebook) model;
                f gson = new f();
                String result = gson.a(new APIHelper().getNotebookConverted(zNotebook));
                searchUtil.indexKeywords(result, new NotebookSearchTemplate(), zNotebook.getName(), 2, zNotebook.getId());
            } else if (model instanceof ZNote) {
                ZNote zNote = (ZNote) model;

                switch (zNote.getZNoteTypeTemplate().getType()) {
                    case "note/bookmark":
                        ZSmartContentBase zSmartContentBase = new BookmarkUtils().getBookmarkSmartContent(zNote);
                        if (zSmartContentBase != null && zSmartContentBase.getType().equals("bookmark")) {
                            String result = storageUtils.readJSONFile(zNote.getSmartContentPath());
                            searchUtil.indexKeywords(result, new BookmarkNoteSearchTemplate(), zNote.getName(), 1, zNote.getId());
                        } else if (zSmartContentBase != null && zSmartContentBase.getType().equals("recipe")) {
                            String result = storageUtils.readJSONFile(zNote.getSmartContentPath());
                            searchUtil.indexKeywords(result, new BookmarkNoteSearchTemplate(), zNote.getName(), 1, zNote.getId());
                        }
                        break;
                    case "note/mixed":
                    case "note/checklist":
                    case "note/audio":
                    case "note/image":
                    case "note/sketch":
                        f gson = new f();
                        String result = gson.a(new APIHelper().getNoteCardConverted(zNote));
                        searchUtil.indexKeywords(result, new MixedNoteSearchTemplate(), zNote.getName(), 1, zNote.getId());
                        break;
                }
            }

        }
    }



    /**
     * Every note using the template's id.
     */
    public List<ZNote> getAllNotesOfType(ZNoteTypeTemplate noteType) {
        List<ZNote> notes = new ArrayList<>();
        notes = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.a(noteType.getId())).c();
        return notes;
    }



    /**
     * Returns 0 for a null template or one without an id.
     */
    public long getAllNotesCountOfType(ZNoteTypeTemplate noteType) {
        if (noteType != null && noteType.getId() != null) {
            return getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.a(noteType.getId())).e();
        }
        return 0;
    }



    /**
     * Not removed reminders with the RECURRENCE_VALUE condition on "", or an empty list without a
     * session.
     */
    public List<ZReminder> getAllReminders() {
        List<ZReminder> reminders = new ArrayList<>();
        if (getDao() != null && getDao().getZReminderDao() != null) {
            WhereCondition whereCondition = getDao().getZReminderDao().queryBuilder().b(ZReminderDao.Properties.REMOVED.a(false), ZReminderDao.Properties.RECURRENCE_VALUE.b(""));
            reminders = getDao().getZReminderDao().queryBuilder().a(whereCondition).c();
        }
        return reminders;
    }



    public ZSearch getSearchRecordForId(Long id) {
        return getDao().getZSearchDao().load(id);
    }



    /**
     * First search record for the path, or null.
     */
    public ZSearch getSearchRecordForPath(String path) {
        List<ZSearch> zSearches = new ArrayList<>();
        zSearches = getDao().getZSearchDao().queryBuilder().a(ZSearchDao.Properties.PATH.a(path)).c();
        return zSearches.size() > 0 ? zSearches.get(0) : null;
    }



    public void saveSearchRecord(ZSearch zSearch) {
        getDao().getZSearchDao().insertOrReplace(zSearch);
    }



    public List<ZSearch> justGetAllSearchRecords() {
        return getDao().getZSearchDao().loadAll();
    }



    /**
     * The path of every search record, in load order, as an array.
     */
    public String[] justGetAllSearchRecordsPath() {
        List<ZSearch> searches = getDao().getZSearchDao().loadAll();
        List<String> strings = new ArrayList<>();
        for (ZSearch search : searches) {
            strings.add(search.getPath());
        }
        return strings.toArray(new String[0]);
    }



    /**
     * Primary-key load, or null without a session.
     */
    public ZReminder getReminderForId(Long reminderId) {
        ZReminder zReminder = null;
        if (getDao() != null && getDao().getZReminderDao() != null) {
            zReminder = getDao().getZReminderDao().load(reminderId);
        }
        return zReminder;
    }



    /**
     * First reminder with the remote id, or null.
     */
    public ZReminder getReminderForRemoteId(String remoteId) {
        List<ZReminder> reminders = new ArrayList<>();
        ZReminder zReminder = null;
        if (getDao() != null && getDao().getZReminderDao() != null) {
            reminders = getDao().getZReminderDao().queryBuilder().a(ZReminderDao.Properties.REMOTE_ID.a(remoteId)).c();
            if (reminders.size() > 0) {
                zReminder = reminders.get(0);
            }
        }
        return zReminder;
    }



    /**
     * Unread reminders with the REMINDER_TIME condition on the current time, kept only when their
     * note and its group exist and are neither trashed nor removed; never null.
     */
    public List<ZReminder> getUnReadReminder() {
        List<ZReminder> filteredReminders;
        if (getDao() != null && getDao().getZReminderDao() != null) {
            WhereCondition whereCondition = getDao().getZReminderDao().queryBuilder().b(ZReminderDao.Properties.READ.a(false), ZReminderDao.Properties.REMINDER_TIME.d(new Date().getTime()));
            List<ZReminder> reminders = getDao().getZReminderDao().queryBuilder().a(whereCondition).c();
            if (reminders != null && reminders.size() > 0) {
                filteredReminders = new ArrayList<>();
                for (ZReminder zReminder : reminders) {
                    ZNote zNote = zReminder.getZNote();
                    if (zNote != null && !zNote.getTrashed() && !zNote.getRemoved()) {
                        ZNoteGroup zNoteGroup = zNote.getZNoteGroup();
                        if (zNoteGroup != null && !zNoteGroup.getTrashed() && !zNoteGroup.getRemoved()) {
                            filteredReminders.add(zReminder);
                        }
                    }
                }
            } else {
                filteredReminders = new ArrayList<>();
            }
        } else {
            filteredReminders = new ArrayList<>();
        }
        return filteredReminders;
    }



    /**
     * Returns the note only when it exists and is neither trashed nor removed.
     */
    private ZNote getNoteBasedOnId(long zNoteId) {
        ZNote zNote = null;
        if (getDao() != null && getDao().getZNoteDao() != null) {
            WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder()
                    .b(ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.ID.a(zNoteId));
            List<ZNote> notes = getDao().getZNoteDao().queryBuilder().a(whereCondition).c();
            if (notes != null && notes.size() > 0) {
                zNote = notes.get(0);
            }
        }
        return zNote;
    }



    /**
     * One notification per model type and id: an existing row's id is returned instead of
     * inserting a duplicate. Returns 0 for null input, no session or an exception.
     */
    public long insertNotification(ZNotification zNotification) {
        long id = 0;
        try {
            if (zNotification != null) {
                if (getDao() != null && getDao().getzNotificationDao() != null) {
                    ZNotification existedNotification = (ZNotification) getDao().getzNotificationDao().queryBuilder()
                            .a(ZNotificationDao.Properties.MODEL_TYPE.a(zNotification.getModelType()),
                                    ZNotificationDao.Properties.MODEL_ID.a(zNotification.getModelId())).d();
                    if (existedNotification == null) {
                        id = getDao().getzNotificationDao().insert(zNotification);
                    } else {
                        id = existedNotification.getId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }



    /**
     * Saves the notification; errors are only printed.
     */
    public void updateNotification(ZNotification zNotification) {
        try {
            if (zNotification != null) {
                if (getDao() != null && getDao().getzNotificationDao() != null) {
                    getDao().getzNotificationDao().save(zNotification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Non-positive type or id return null without querying.
     */
    public ZNotification getNotification(int modelType, long modelId) {
        try {
            if (modelType > 0 && modelId > 0) {
                if (getDao() != null && getDao().getzNotificationDao() != null) {
                    return (ZNotification) getDao().getzNotificationDao().queryBuilder()
                            .a(ZNotificationDao.Properties.MODEL_TYPE.a(modelType),
                                    ZNotificationDao.Properties.MODEL_ID.a(modelId)).d();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Deletes the notification row when a session exists.
     */
    private void removeNotification(ZNotification zNotification) {
        if (zNotification != null) {
            if (getDao() != null && getDao().getzNotificationDao() != null) {
                getDao().getzNotificationDao().delete(zNotification);
            }
        }
    }



    /**
     * Notification by its own id, or null without a session.
     */
    public ZNotification getNotification(long notificationId) {
        if (getDao() != null && getDao().getzNotificationDao() != null) {
            return (ZNotification) getDao().getzNotificationDao().queryBuilder().a(ZNotificationDao.Properties.ID.a(notificationId)).d();
        }
        return null;
    }



    /**
     * isTitle matches the title inside the notebook among untrashed groups. Otherwise it matches
     * untrashed group titles in any notebook that is not trashed or removed. Both are sorted on
     * modified date.
     */
    public List<ZNoteGroup> getSearchNoteGroups(String keyword, boolean isTitle, long notebookId) {
        List<ZNoteGroup> zNoteGroups = new ArrayList<>();
        if (getDao() != null && getDao().getZNoteGroupDao() != null) {
            QueryBuilder queryBuilder = getDao().getZNoteGroupDao().queryBuilder();
            WhereCondition whereCondition = getDao().getZNoteGroupDao().queryBuilder()
                    .b(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId), ZNoteGroupDao.Properties.TRASHED.a(false));
            if (isTitle) {
                zNoteGroups = queryBuilder.a(whereCondition, ZNoteGroupDao.Properties.TITLE.a("%" + keyword + "%"))
                        .b(ZNoteGroupDao.Properties.LAST_MODIFIED_DATE).c();
            } else {
                queryBuilder.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                        .a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
                zNoteGroups = queryBuilder.a(ZNoteGroupDao.Properties.TITLE.a("%" + keyword + "%"), ZNoteGroupDao.Properties.TRASHED.a(false))
                        .b(ZNoteGroupDao.Properties.LAST_MODIFIED_DATE).c();
            }
        }
        return zNoteGroups;
    }



    /**
     * Dismisses the shown notification using its row id, then deletes the row; null arguments or
     * no match do nothing.
     */
    public void cancelNotification(Integer modelType, Long id) {
        if (id != null && modelType != null) {
            ZNotification existedNotification = getNotification(modelType.intValue(), id.longValue());
            if (existedNotification != null) {
                ZNotificationUtils zNotificationUtils = new ZNotificationUtils(context);
                zNotificationUtils.dismissNotification(existedNotification.getId().intValue());
                removeNotification(existedNotification);
            }
        }
    }



    /**
     * Same as the two-argument form but looks the notification up by its own id, which must not be
     * null.
     */
    public void cancelNotification(Long id) {
        ZNotification existedNotification = getNotification(id.longValue());
        if (existedNotification != null) {
            ZNotificationUtils zNotificationUtils = new ZNotificationUtils(context);
            zNotificationUtils.dismissNotification(existedNotification.getId().intValue());
            removeNotification(existedNotification);
        }
    }



    /**
     * Reuses the note's last non-removed "reminder/time" reminder, or builds a new one. A
     * recurring update keeps the created date. A reminder that has a remote id is marked 4 and a
     * new one 2. Every call sets the time, unread status 101 and model type 1, and returns null
     * only when the note is null.
     */
    public ZReminder createOrUpdateReminder(boolean isRecurring, ZNote zNote, Date date) {
        ZReminder zReminder = null;
        if (zNote != null) {
            zReminder = new ZReminder();
            List<ZReminder> reminders = zNote.getReminders();
            if (reminders != null && reminders.size() > 0) {
                for (ZReminder existedZReminder : reminders) {
                    if (!TextUtils.isEmpty(existedZReminder.getType()) && existedZReminder.getType().equals("reminder/time") && !existedZReminder.getRemoved()) {
                        zReminder = existedZReminder;
                    }
                }
            }
            if (isRecurring) {
                zReminder.setModified_date(new Date());
            } else {
                zReminder.setCreated_date(new Date());
                zReminder.setModified_date(new Date());
            }

            if (!TextUtils.isEmpty(zReminder.getRemoteId())) {
                zReminder.setConstructiveSyncStatus(4);
            } else {
                zReminder.setConstructiveSyncStatus(2);
            }
            zReminder.setNoteId(zNote.getId());
            zReminder.setRemoved(false);
            zReminder.setRead(false);
            zReminder.setType("reminder/time");
            zReminder.setZNote(zNote);
            zReminder.setReminder_time(date);
            zReminder.setStatus(101);
            zReminder.setModelType(1);
            saveReminder(zReminder);
        }
        return zReminder;
    }
}
