package com.zoho.notebook.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.ImageUtil;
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
import com.zoho.notebook.zusermodel.ZReminder;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private Context context;
    private StorageUtils storageUtils;


    /**
     * Sort types come in pairs that share a column, and CommonUtils decides ascending or
     * descending. Any other value sorts by ORDER. Pages hold 100 rows, starting at offset.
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

    public List<ZNotebook> getNoteBooks() {
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(
                ZNotebookDao.Properties.TRASHED.a(false),
                ZNotebookDao.Properties.REMOVED.a(false));
        List<ZNotebook> notebookList = getDao().getZNotebookDao().queryBuilder()
                .a(whereCondition).b(ZNotebookDao.Properties.LAST_USED_DATE).c();
        return notebookList;
    }

    public List<ZNotebook> getNoteBookForDefaultList(String searchText) {
        List<ZNotebook> zNotebooks = new ArrayList<>();
        // searchText is placed inside LIKE wildcards as is, so % or _ in it act as wildcards.
        // Removed notebooks are not filtered out here.
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(
                ZNotebookDao.Properties.TRASHED.a(false),
                ZNotebookDao.Properties.TITLE.a("%" + searchText + "%"));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition).
                b(ZNotebookDao.Properties.ORDER).c();
    }

    /**
     * Only one notebook is kept non-deletable. The previous default is released before the new one
     * is locked, and the new one is marked for sync (4).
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

    public long updateNotebook(ZNotebook notebook) {
        // Status 2 means creation is still pending sync. It is not downgraded to an update (4), so
        // the create still reaches the server.
        if (notebook.getConstructiveSyncStatus() != 2) {
            notebook.setConstructiveSyncStatus(4);
        }
        notebook.setLastModifiedDate(new Date());
        return saveNoteBook(notebook);
    }

    public void updateNotebookLastModifiedDate(ZNotebook notebook) {
        if (notebook != null) {
            notebook.setLastModifiedDate(new Date());
            saveNoteBook(notebook);
        }

    }

    public void changeLastModifiedAndSyncStatus(ZNote zNote) {
        if (zNote != null) {
            // Same rule as updateNotebook: a pending create (2) is kept rather than turned into an
            // update.
            if (zNote.getConstructiveSyncStatus() != 2) {
                zNote.setConstructiveSyncStatus(4);
            } else {
                Log.d("Notes", "Not setting update status as create status is already pending...");
            }
            zNote.setLastModifiedDate(new Date());
            // The parent group's modified date is changed on the object only. Nothing shown saves
            // the group here.
            if (zNote.getZNoteGroup() != null) {
                zNote.getZNoteGroup().setLastModifiedDate(new Date());
            }

            saveNote(zNote);
        }
    }

    /**
     * Clears the user tables. Reminders are not among them.
     */
    public void truncateAllTables() {
        getDao().getZNoteDao().deleteAll();
        getDao().getZNotebookDao().deleteAll();
        getDao().getZNoteGroupDao().deleteAll();
        getDao().getZCoverDao().deleteAll();
        getDao().getZResourceDao().deleteAll();
        getDao().getZSyncCapsuleDao().deleteAll();
    }

    public void putBackNoteBook(ZNotebook zNotebook) {
        zNotebook.setTrashed(false);
        // The destructive status is set to 8 so that restoring from trash is synced.
        zNotebook.setDestructiveSyncStatus(8);
        saveNoteBook(zNotebook);
    }

    public List<ZCover> getAllCustomCovers() {
        List<ZCover> covers = new ArrayList<>();
        // An empty list is returned when the DAO is not available.
        if (getDao() != null && getDao().getZCoverDao() != null) {
            WhereCondition stock = ZCoverDao.Properties.STOCK.a(false);
            WhereCondition trashed = ZCoverDao.Properties.TRASHED.a(false);
            covers = getDao().getZCoverDao().queryBuilder().a(stock, trashed).c();
        }
        return covers;
    }


    public List<ZCover> getAllNoteBookCovers() {
        List<ZCover> covers;
        WhereCondition notTrashed = ZCoverDao.Properties.TRASHED.a(false);
        covers = getDao().getZCoverDao().queryBuilder().a(notTrashed).b(ZCoverDao.Properties.ID).c();
        return covers;
    }

    /**
     * Sorting on the Boolean stock flag puts custom covers (false) before stock ones. The sort is
     * stable, so descending id order is kept within each group.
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

    public void deleteNoteBookCover(ZCover obj) {
        obj.setTrashed(true);
        // Trashing a cover marks it for destructive sync (10). markCoverDeleted trashes it without
        // that status.
        obj.setDestructiveSyncStatus(10);
        saveCover(obj);
    }

    /**
     * Fills in defaults for every null flag so partially built covers can be saved. A cover with
     * no sync status gets 19 and one with no status gets 8004. insertOrReplace overwrites any row
     * with the same key.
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

    public void markCoverDeleted(ZCover obj) {
        obj.setTrashed(true);
        saveCover(obj);
    }

    public List<ZNotebook> getAllNoteBooks() {
        return getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.ORDER).c();
    }

    public List<ZNotebook> getLastUsedNotebooks(int numberToRetrieve) {
        return getDao().getZNotebookDao().queryBuilder().a(
                ZNotebookDao.Properties.REMOVED.a(false),
                ZNotebookDao.Properties.TRASHED.a(false))
                .b(ZNotebookDao.Properties.LAST_USED_DATE).a(numberToRetrieve).c();
    }

    /**
     * Returns -1 when the intent carries no image paths. Only the first selected path is used. An
     * image that cannot be decoded is replaced by the broken-image drawable, so a cover is still
     * created.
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
     * Any failure while processing the image is logged and swallowed. The cover is still saved,
     * with whatever fields were set before the failure, so callers always get a row id rather than
     * an exception.
     */
    public long createCoverBitmap(Bitmap bmp, ZCover cover) throws Resources.NotFoundException {
        try {
            bmp = BitmapUtils.rotateImage(bmp, storageUtils.getTemporaryStoragePath());
            bmp = ImageUtil.prepareCustomImageForCover(bmp, context.getResources().getDimension(R.dimen.note_book_width1), context.getResources().getDimension(R.dimen.note_book_height1));
            // The corner radius scales with the width: a 440 px wide cover gives relmm 20 and a
            // radius of 18. Only one pair of corners is rounded.
            int relmm = bmp.getWidth()/22;
            int radius = relmm - 2;
            Bitmap roundBmp = BitmapUtils.getRoundedCornerBitmap(bmp, 0, 0, radius, radius, radius, radius, 0, 0);
            // The same generated name keys both the cover image file and its icon file.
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
        }
        return saveCover(cover);
    }

    public long createCustomCoverFromCamera(ZCover cover) {
        // The camera is expected to have written to the temporary storage path. A null decode is
        // passed on as is, and createCoverBitmap then logs the failure.
        Bitmap bmp = ImageUtil.decodeBitmapFromPath(storageUtils.getTemporaryStoragePath(), (int) context.getResources().getDimension(R.dimen.note_book_width1), (int) context.getResources().getDimension(R.dimen.note_book_height1));
        Analytics.logEvent("NOTEBOOK_INFO", "NOTEBOOK_COVER", "ADD", "FROM_CAMERA");
        return createCoverBitmap(bmp, cover);
    }

    public List<ZNote> getNoteWithUnknownType() {
        WhereCondition type1 = ZNoteDao.Properties.TYPE.a(0);
        // Matches notes whose type is 0 or at least 5.
        WhereCondition type2 = ZNoteDao.Properties.TYPE.c(5);

        return getDao().getZNoteDao().queryBuilder().a(type1, type2).c();
    }


    public void createStockCovers() {
        for (String filename : storageUtils.listAssetFiles("covers")) {
            ZCover obj = new ZCover();
            obj.setPath(storageUtils.getStoragePath() + File.separator + "covers" + File.separator + filename);
            obj.setStock(true);
            saveCover(obj);
        }
    }

    public ZNotebook createGeneralNoteBook() {
        ZAppDataHelper zAppDataHelper = new ZAppDataHelper(context);
        ZNotebook noteBook = new ZNotebook();
        // The order is read before the save and the counter is incremented after it, so the next
        // notebook gets the following slot.
        noteBook.setOrder(zAppDataHelper.getNotebookMaxOrder());
        noteBook.setTitle(context.getString(R.string.COM_NOTEBOOK_MY_NOTEBOOK));
        noteBook.setCreatedDate(new Date());
        noteBook.setDeletable(false);
        noteBook.setTrashed(false);
        noteBook.setRemoved(false);
        noteBook.setLastModifiedDate(new Date());
        noteBook.setName(StorageUtils.getFileName());
        // The general notebook gets the stock cover with this fixed remote id, and its creation is
        // marked pending sync (2).
        noteBook.setZCover(getNoteBookCoverForRemoteId("9et0ffb3c2a45202345268dd18ab4db1202cd"));
        noteBook.setConstructiveSyncStatus(2);
        noteBook.setDestructiveSyncStatus(19);
        saveNoteBook(noteBook);
        zAppDataHelper.incrementMaxOrder();
        createSearchIndex(noteBook);
        return noteBook;
    }

    /**
     * Picks a stock cover at random without repeating one until all have been used. The used
     * remote ids are kept in UserPreferences as a comma-separated string that persists across
     * calls.
     */
    public ZCover getRandomNoteBookCover() {
        ZCover zCover;
        List<ZCover> zCoverList = getDao().getZCoverDao()
                .queryBuilder().a(ZCoverDao.Properties.STOCK.a(true),
                        ZCoverDao.Properties.STATUS.a(8002)).c();
        // Covers are copied again when no stock cover is ready (status 8002) or the copy flag was
        // never set. The requery drops the status filter, so stock covers whose files are missing
        // (8004) can also be chosen.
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
            String excludeRemoteIds = UserPreferences.getInstance().getRandomCoverRemoteIds();
            // With no saved rotation, the list is seeded from the covers already used by live
            // notebooks. Those covers are then avoided for the next pick.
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
                String[] excludedCoverIds = excludeRemoteIds.split(",");
                // Every cover has been used once, so start the rotation over
                if (zCoverList.size() == excludedCoverIds.length) {
                    UserPreferences.getInstance().saveRandomCoverRemoteIds(null);
                    excludeRemoteIds = null;
                }
                // This loop returns only when it draws a cover whose remote id is not yet in the
                // exclusion list. It relies on the list holding fewer ids than the pool has
                // covers, or it would never end. The match is a substring test on a comma-joined
                // string, so an id that is contained in a longer id counts as already used.
                do {
                    zCover = zCoverList.get(new Random().nextInt(zCoverList.size()));
                    if (!TextUtils.isEmpty(excludeRemoteIds) && !excludeRemoteIds.contains(zCover.getRemoteId())) {
                        excludeRemoteIds += "," + zCover.getRemoteId();
                        UserPreferences.getInstance().saveRandomCoverRemoteIds(excludeRemoteIds);
                        return zCover;
                    }
                } while (!TextUtils.isEmpty(excludeRemoteIds));
                // This is reached only when the exclusion list was reset just above. The loop body
                // has run once, so zCover is set, and that single id starts the new list.
                UserPreferences.getInstance().saveRandomCoverRemoteIds(zCover.getRemoteId());
            } else {
                zCover = zCoverList.get(new Random().nextInt(zCoverList.size()));
                UserPreferences.getInstance().saveRandomCoverRemoteIds(zCover.getRemoteId());
            }
        } else {
            // This branch runs only when the pool is empty and no default cover exists. get(0) on
            // an empty list throws.
            zCover = zCoverList.get(0);
        }
        return zCover;
    }

    public void copyPublicCovers() {
        // The flag is set before the copy runs, so a failure partway still counts as copied.
        // getRandomNoteBookCover then copies again only if it finds no ready stock cover.
        UserPreferences.getInstance().saveCoversCopied(true);
        ZAppDataHelper zAppDataHelper = new ZAppDataHelper(context);

        List<ZPublicCover> publicCovers = zAppDataHelper.getAllPublicCovers();
        for (ZPublicCover zCover : publicCovers) {
            // The cover is matched by remote id and overwritten if it exists, so running this
            // again updates rows instead of duplicating them.
            ZCover cover = getCoverBasedOnRemoteId(zCover.getRemoteId());
            cover = (cover != null) ? cover : new ZCover();
            cover.setRemoteId(zCover.getRemoteId());
            // 8002 marks a cover whose file is on disk and 8004 one whose file is not.
            // getRandomNoteBookCover only prefers 8002.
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
     * Notes are included only if the note and the notebook and group it is joined to are all
     * neither trashed nor removed. Sort types 0 and 1 use SORTING_COLUMN instead of the title.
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

        // Limit and offset are set before ordering. The query builder applies them the same way
        // regardless of call order.
        queryBuilder.a(100).b(offset);
        if (CommonUtils.isSortByAscOrder(sortType)) {
            queryBuilder.a(property);
        } else {
            queryBuilder.b(property);
        }

        List<ZNote> results = queryBuilder.c();

        // This replaces an empty result with a fresh mutable list, so callers can add to it.
        if (results.size() == 0) {
            results = new ArrayList<>();
        }
        return results;
    }

    public List<ZNotebook> justGetAllNotebooks() {
        if (getDao() != null && getDao().getZNotebookDao() != null)
            return getDao().getZNotebookDao().loadAll();
        else
            return new ArrayList<>();
    }

    public List<ZResource> justGetAllResources() {
        if (getDao() != null && getDao().getZResourceDao() != null)
            return getDao().getZResourceDao().loadAll();
        else
            return new ArrayList<>();
    }

    public List<ZReminder> justGetAllReminders() {
        if (getDao() != null && getDao().getZReminderDao() != null)
            return getDao().getZReminderDao().loadAll();
        else
            return new ArrayList<>();
    }

    public List<ZNote> justGetAllNotes() {
        if (getDao() != null && getDao().getZNoteDao() != null)
            return getDao().getZNoteDao().loadAll();
        else
            return new ArrayList<>();
    }

    public List<ZNote> justGetAllTrashedNotes() {
        return getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.TRASHED.a(true)).c();
    }

    public List<ZNote> justGetAllRemovedNotes() {
        return getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.REMOVED.a(true)).c();
    }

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

    public List<ZNote> justGetAllNotesInNotebook(long notebookId) {
        WhereCondition conditionNoteSelf = ZNoteDao.Properties.NOTEBOOK_ID.a(notebookId);
        return getDao().getZNoteDao().queryBuilder().a(conditionNoteSelf).c();
    }

    public List<ZNoteGroup> justGetAllNotegroupsInNotebook(long notebookId) {
        WhereCondition conditionNoteSelf = ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId);
        return getDao().getZNoteGroupDao().queryBuilder().a(conditionNoteSelf).c();
    }
}
