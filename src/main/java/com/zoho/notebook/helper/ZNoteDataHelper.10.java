package com.zoho.notebook.helper;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zmastermodel.ZPublicCover;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZCoverDao;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteDao;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZNotebookDao;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Helper for note, cover and notebook data; it compares local storage files with DB rows and runs
 * raw dirty-flag updates.
 */
public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private Context context;

    private StorageUtils storageUtils;

    public void removeSnapShots() {
        File sdcard = new File(storageUtils.getStoragePath()+ File.separator +"snapshot");
        String[] notes = sdcard.list();
        for (String note_file_name:notes){
            // Onboarding snapshots are kept; all other snapshot files are sent to garbage.
            if (!note_file_name.contains("onboarding")) {
                Log.d("Notes", "Send SnapShot to Garbage " + note_file_name);
                new ZAppDataHelper(context).putInGarbage(storageUtils.getStoragePath() + File.separator + "snapshot" + File.separator + note_file_name);
            }
        }
    }

    public boolean isNoteExtra(){
        int onboardinSize = UserPreferences.getInstance().getProfilePicPath()!=null && !TextUtils.isEmpty(UserPreferences.getInstance().getProfilePicPath()) && !UserPreferences.getInstance().getProfilePicPath().equals("") ? 7 : 6;
        // The folder is expected to hold one entry per note plus the fixed onboarding entries (7
        // when a profile picture path is set, 6 otherwise). For example, 10 notes with a profile
        // picture need exactly 17 entries; any other count reports extra files.
        if (getDao() != null && getDao().getZNoteDao() != null && getDao().getZNoteDao().count() + onboardinSize == new File(storageUtils.getStoragePath()).list().length) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isCoverExtra() {
        // Each cover is expected to occupy two files in the covers folder, so 5 covers need
        // exactly 10 entries. Any other count, or a missing DAO, reports extra files.
        if (getDao() != null && getDao().getZCoverDao() != null && 2 * getDao().getZCoverDao().count() == new File(storageUtils.getStoragePath() + File.separator + "covers").list().length) {
            return false;
        }
        return true;
    }

    public void removeNonDBCovers(boolean moveToTrash) {
        File sdcard = new File(storageUtils.getStoragePath() + File.separator + "covers");
        String[] notes = sdcard.list();
        ZAppDataHelper zAppDataHelper = new ZAppDataHelper(context);
        // counts files already sent to garbage, so the remaining file count can be compared with the DB
        int withoutDBCoverCount = 0;
        for (String note_file_name : notes) {
            if (moveToTrash) {
                // The public cover names are fetched again for every file in the loop.
                List<String> publicCoverList = zAppDataHelper.getAllPublicCoverFileNames();
                // Drops the extension and then a "_thumb", "_thump" or "_icon" suffix, so every
                // variant file maps to its cover name. For example, "abc_thumb.png" becomes "abc".
                // A name without a dot makes substring throw.
                String cover_name = note_file_name.substring(0, note_file_name.lastIndexOf("."));
                if (cover_name.contains("_thumb") || cover_name.contains("_thump") || cover_name.contains("_icon")) {
                    cover_name = cover_name.substring(0, cover_name.lastIndexOf("_"));
                }
                // In trash mode, only files whose base name matches a public cover are kept; every
                // other file goes to garbage regardless of the DB.
                if (!publicCoverList.contains(cover_name)) {
                    Log.d("Notes", "Send Extra Cover File to Garbage " + note_file_name);
                    zAppDataHelper.putInGarbage(sdcard.getAbsolutePath() + File.separator + note_file_name);
                }
            } else {
                // Stops once the DB cover count equals the listed files minus those already sent
                // to garbage; after that point no further file is checked against the DB.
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

    public void removeNonDBNotes(boolean moveToTrash) {
        try {
            int withoutDBFile = 0;
            // The storage path can be resolved lazily here; the other file methods assume
            // storageUtils is already set.
            if (storageUtils == null)
                storageUtils = new StorageUtils(context);
            if (storageUtils.getStoragePath() != null) {
                File sdcard = new File(storageUtils.getStoragePath());
                String[] notes = sdcard.list();
                for (String note_file_name : notes) {
                    // Skips covers, snapshots, profile, log, analytics and onboarding entries, so
                    // they are never sent to garbage in either mode.
                    if (note_file_name.contains("covers") || note_file_name.equals("snapshot") || note_file_name.contains("profile") || note_file_name.contains("note_logs_tmp") || note_file_name.contains("gaClientId") || note_file_name.contains("app_bg") || note_file_name.contains(".Fabric") || note_file_name.contains("AppEventsLogger.persistedevents") || note_file_name.contains("onboarding"))
                        continue;
                    // In trash mode every remaining file is sent to garbage without any DB lookup.
                    if (moveToTrash) {
                        new ZAppDataHelper(context).putInGarbage(sdcard.getAbsolutePath() + File.separator + note_file_name);
                    } else {
                        // Stops as soon as the DB note count plus one equals the files still left
                        // in the listing, so the scan ends once the remaining files can all be
                        // accounted for by notes.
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

    public List<ZNotebook> getNotebooksToCreateOnCloud() {
        List<ZNotebook> list = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(2)).c();
        return list;
    }

    public List<ZNotebook> getNotebookToCreateOnCloud(long id) {
        // Matches the given notebook only while its constructive status is 2, so the list is empty
        // otherwise.
        WhereCondition whereExcep = getDao().getZNotebookDao().queryBuilder()
                .b(ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(2)
                        , ZNotebookDao.Properties.ID.a(id));
        List<ZNotebook> list = getDao().getZNotebookDao().queryBuilder().a(whereExcep).c();
        return list;
    }

    public List<ZNotebook> getNotebooksToUpdateOnCloud() {
        List<ZNotebook> list = new ArrayList<ZNotebook>();
        list = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(4)).c();
        return list;
    }


    public List<ZNotebook> getNotebooksToTrashOnCloud() {
        List<ZNotebook> list = new ArrayList<ZNotebook>();
        list = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.DESTRUCTIVE_SYNC_STATUS.a(6)).c();
        return list;
    }

    public List<ZCover> getNoteCoversToCreateOnCloud() {
        List<ZCover> list = getDao().getZCoverDao().queryBuilder().a(ZCoverDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(2)).c();
        return list;
    }

    public List<ZCover> getNoteCoversToDeleteOnCloud() {
        List<ZCover> list = getDao().getZCoverDao().queryBuilder().a(ZCoverDao.Properties.DESTRUCTIVE_SYNC_STATUS.a(10)).c();

        return list;
    }

    public List<ZNote> getNotesToBeDeletedFromTrash() {
        List<ZNote> list = new ArrayList<ZNote>();
        // Both conditions must hold: removed and destructive status 10.
        WhereCondition whereExcep = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.REMOVED.a(true)
                        , ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.a(10));
        list = getDao().getZNoteDao().queryBuilder().a(whereExcep).c();
        return list;
    }

    public List<ZNote> getNotesToBeDownloadedFromCloud() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.STATUS.a(8004)).c();
        return list;
    }

    public List<ZNote> getNotesToCreateOnCloud() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(2)).c();
        return list;
    }

    public List<ZNote> getNotesToUpdateOnCloud() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.a(4)).c();
        return list;
    }

    public List<ZNote> getNotesToDeleteOnCloud() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.a(6)).c();
        return list;
    }

    public List<ZNotebook> getNotebookToBeDeletedFromTrash() {
        List<ZNotebook> list = getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.REMOVED.a(true)).c();
        return list;
    }

    public List<ZNote> getTrashedNotes() {
        // Trashed notes are returned ordered by id.
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.TRASHED.a(true)).a(ZNoteDao.Properties.ID).c();
        return list;
    }

    public List<ZNote> getRemovedNotes() {
        List<ZNote> list = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.REMOVED.a(true)).c();
        return list;
    }

    public void setResourceListOrder(List<ZResource> list) {
        for (ZResource zresource : list) {
            // Each resource moves down one position and is saved immediately, freeing order slots
            // before an insert.
            zresource.setOrder(zresource.getOrder() + 1);
            saveResource(zresource);

        }
    }

    public void setSyncStatus(ZNote note) {
        note.setConstructiveSyncStatus(2);
        saveNote(note);
    }

    public void setUpdateSyncStatus(ZNote note) {
        note.setConstructiveSyncStatus(4);
        saveNote(note);
    }

    public long getAllNotesCount() {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(false)
                , ZNoteDao.Properties.REMOVED.a(false));
        QueryBuilder<ZNote> notesqb = getDao().getZNoteDao().queryBuilder().a(whereCondition);

        // The count includes only notes whose own row, notebook and group are all neither trashed
        // nor removed.
        notesqb.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                .a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
        notesqb.a(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID)
                .a(ZNoteGroupDao.Properties.TRASHED.a(false), ZNoteGroupDao.Properties.REMOVED.a(false));
        List<ZNote> noteList = notesqb.b(ZNoteDao.Properties.LAST_MODIFIED_DATE).c();
        return noteList.size();
    }

    public List<ZNote> getAllEncryptedNotes() {
        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.REMOVED.a(false)
                , ZNoteDao.Properties.IS_ENCRYPTED.a(true));
        QueryBuilder<ZNote> notesqb = getDao().getZNoteDao().queryBuilder().a(whereCondition);
        return notesqb.c();
    }

    private ZCover getDefaultCover() {
        try {
            List<ZPublicCover> list = new ZAppDataHelper(context).getAllPublicCovers();
            if (list != null && list.size() > 0) {
                Random random = new Random();
                int nextInt = random.nextInt(list.size());
                // nextInt(n) already returns a value below n, so the fallback to 0 never triggers.
                int i = nextInt < list.size() ? nextInt : 0;
                ZPublicCover pc = list.get(i);
                // Reuses an existing cover with the same remote id so a public cover is stored
                // only once locally.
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
        // Returns null when there are no public covers or any step throws; the exception is logged
        // rather than rethrown.
        return null;
    }

    public void setDirtyForLockedNotes() {
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                // First marks individually locked notes dirty; notes inside locked notebooks are
                // handled by the next update.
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
                        // Notebooks with a null or non-positive id are left out of the IN list.
                        // The separator depends only on whether more notebooks follow, so skipping
                        // the last one can leave a trailing comma.
                        if (notebook.getId() != null && notebook.getId() > 0) {
                            notebookIdListString = notebookIdListString + "'" + notebook.getId() + "'";
                            if (iterator.hasNext()) {
                                notebookIdListString = notebookIdListString + " ,";
                            }
                        }
                    }

                    // Runs the second update only when at least one notebook id was collected.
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

    private String getNoteGroupIdsWithMultipleNotes() {
        // Stays null when there is no database or the query fails; an empty result gives an empty
        // string, and callers treat both as "nothing to update".
        String ids = null;
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                Cursor cursor;
                StringBuilder idBuilder = new StringBuilder();
                cursor = getDao().getDatabase().a(
                        "SELECT NOTEGROUP_ID, count(*) as c " +
                                "from ZNOTE" +
                                " group by NOTEGROUP_ID having c > 1 ", null);
                if (cursor != null) {
                    // A single row is read directly. Otherwise the rows are joined with commas,
                    // giving something like "3,7,12", for direct use inside an SQL IN list.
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
        }
        return ids;
    }

    public void setDirtyForNoteGroupsWithMultipleNotes() {
        try {
            String notegroupIds = getNoteGroupIdsWithMultipleNotes();
            // Skips the update when no group holds more than one note, since "IN()" with an empty
            // list would not be valid SQL.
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
                // The dirty flag, lock flag and modification time are set in one statement for all
                // ids, and then the sync status is adjusted for the same ids.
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

    private void multiSelectLockSubQuery(String noteIdListString) {
        try {
            if (getDao() != null && getDao().getDatabase() != null) {
                // Moves notes to constructive status 4 but leaves notes still at status 2
                // unchanged, so a note not yet created on the cloud keeps that state.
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

    public ZNote createFileNoteCard(long notebookId, long groupId, String filePath) {
        ZNote note = new ZNote();
        ZNotebook notebook;
        ZNoteGroup group = new ZNoteGroup();
        // The title is the last path segment without its extension; for example,
        // "/a/b/report.v2.pdf" gives "report.v2".
        String extractedFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        if (extractedFileName.contains(".")) {
            extractedFileName = extractedFileName.substring(0, extractedFileName.lastIndexOf("."));
        }
        // A notebook id of -1 means "use the default notebook", whose id then replaces the
        // argument.
        if (notebookId == -1) {
            notebook = getDefaultNoteBook();
            notebookId = notebook.getId();
        }
        // A group id of 0 means a brand new group is created; otherwise the existing group is
        // loaded and reused.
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
        // The group must be saved before the note is attached to it, so that the note can refer to
        // a persisted group.
        saveNoteGroup(group);
        note.setZNoteGroup(group);
        if (group.getZNotebook() != null) {
            group.getZNotebook().setLastModifiedDate(new Date());
        }
        // Ordering runs for the group first and then for the note, before the file resource is
        // attached.
        setOrderNoteGroup(group);
        setOrderNSaveNote(note);
        // The resource is saved at order 0 and then used as the note's image resource before the
        // final save and the search indexing.
        ZResource zResource = saveFileResource(note, 0, filePath);
        note.setColor(-1);
        setImageResource(note, zResource);
        saveNote(note);
        createSearchIndex(zResource);
        return note;
    }
}
