package com.zoho.notebook.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.zoho.notebook.R;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteDao;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZNotebookDao;
import com.zoho.notebook.zusermodel.ZReminder;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZResourceDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private  Context context;
    private StorageUtils storageUtils;

    public List<ZNote> getLockedObjectList()
    {
        List<ZNote> lockedNotes=new ArrayList<ZNote>();

        List<ZNotebook> lockedZnotebooks=new ArrayList<>();
        // The result joins the notes of every locked notebook with the notes that are locked on
        // their own. A locked note inside a locked notebook can therefore appear twice.
        lockedZnotebooks.addAll(getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.IS_LOCKED.a(1)).c());


        if(lockedZnotebooks.size()>0)
        {
            ArrayList<Long> listOfLockedNotebookIds=new ArrayList<>();

            for(ZNotebook n:lockedZnotebooks)
            {
                // Notebooks with a null or non-positive id are skipped, so none of their notes are
                // queried.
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

    public List<ZNoteGroup> justGetAllNoteGroups() {
        List<ZNoteGroup> allNotegroupList=new ArrayList<>();
        if (getDao()!=null && getDao().getZNoteGroupDao()!=null)
        {
            allNotegroupList=getDao().getZNoteGroupDao().loadAll();
        }
        return allNotegroupList;
    }

    public List<ZNote> getAllNotesRecentExceptNoteBook(long noteBookId) {
        // This SQL is appended to the note query, where T is the note table. The six ?
        // placeholders are bound in order: five false flags, then the notebook id.
        String joinDirective = " , " + "ZNOTEBOOK" + " NB" + " , " + "ZNOTE_GROUP"
                + " NG" + " WHERE T" + "." + ZNoteDao.Properties.REMOVED.e + "=?" + " AND T" + "."
                + ZNoteDao.Properties.TRASHED.e + "=?" + " AND NG" + "."
                + ZNoteGroupDao.Properties.TRASHED.e + "=?" + " AND NB"
                + "." + ZNotebookDao.Properties.TRASHED.e + "=?" + " AND NB"
                + "." + ZNotebookDao.Properties.REMOVED.e + "=?" + " AND NB"
                + "." + ZNotebookDao.Properties.ID.e + "=?" + " ORDER BY T"
                + "." + ZNoteDao.Properties.LAST_MODIFIED_DATE.e + " DESC";
        // The five false values match the REMOVED, TRASHED and notebook flags in the SQL above.
        // noteBookId fills the final ID placeholder.
        return getDao().getZNoteDao().queryRawCreate(joinDirective, false, false, false, false, false, noteBookId).c();
    }

    public List<ZNote> getNotesForNoteBookId(long noteBookId) {
        List<ZNote> znotes = new ArrayList<>();
        WhereCondition whenCond = getDao().getZNoteDao().queryBuilder().b(ZNoteDao.Properties.TRASHED.a(false),
                ZNoteDao.Properties.REMOVED.a(false), ZNoteDao.Properties.NOTEBOOK_ID.a(noteBookId));
        znotes = getDao().getZNoteDao().queryBuilder().a(whenCond).c();
        return znotes;
    }

    public List<ZNote> justGetNotesForNoteBookId(long noteBookId) {
        List<ZNote> znotes = new ArrayList<>();
        znotes = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.NOTEBOOK_ID.a(noteBookId)).c();
        return znotes;
    }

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

        // The order is read before the save and the counter is bumped after it, so the next
        // notebook created gets the next position.
        int position = new ZAppDataHelper(context).getNotebookMaxOrder();
        zNoteBook.setOrder(position);

        saveNoteBook(zNoteBook);
        new ZAppDataHelper(context).incrementMaxOrder();
        createSearchIndex(zNoteBook);
        return zNoteBook;
    }

    public ZNotebook createNotebookWithTitle(String title) {
        ZNotebook zNoteBook = new ZNotebook();
        // A null or empty title falls back to the localized untitled string.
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

    public List<ZResource> getAllImagesResources() {
        List<ZResource> zResourcesList = new ArrayList<>();
        // Matches any of the three image MIME types. Resources with other types, or with no type,
        // are left out.
        WhereCondition whenCond = getDao().getZResourceDao().queryBuilder().a(
                ZResourceDao.Properties.MIME_TYPE.a("image/jpeg"), ZResourceDao.Properties.MIME_TYPE.a("image/png"),
                new WhereCondition[]{ZResourceDao.Properties.MIME_TYPE.a("image/jpg")});
        zResourcesList = getDao().getZResourceDao().queryBuilder().a(whenCond).c();
        return zResourcesList;
    }

    public void justRemoveNotegroup(ZNoteGroup zNotegroup) {
        if (zNotegroup != null && zNotegroup.getId() != null) {
            if (getDao() != null && getDao().getZNoteGroupDao() != null
                    && getDao().getZNoteGroupDao().load(zNotegroup.getId()) != null) {
                getDao().getZNoteGroupDao().delete(zNotegroup);
            }
        }
    }

    public void removeNoteGroup(ZNoteGroup zNotegroup) {
        if (zNotegroup != null && zNotegroup.getId() != null) {
            if (getDao() != null && getDao().getZNoteGroupDao() != null
                    && getDao().getZNoteGroupDao().load(zNotegroup.getId()) != null) {
                // Refresh first so the notes and trashed notes lists reflect the database. The
                // notes are removed before the group row.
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

    public void removeNote(ZNote note) {
        if (note != null && note.getId() != null) {
            if (getDao() != null && getDao().getZNoteDao() != null
                    && getDao().getZNoteDao().load(note.getId()) != null) {
                // Resources and reminders are deleted before the note row, so no child rows are
                // left behind.
                for (ZResource res : note.getResources()) {
                    getDao().getZResourceDao().delete(res);
                }

                for (ZReminder reminder : note.getReminders()) {
                    getDao().getZReminderDao().delete(reminder);
                }

                // The note's directory is queued as garbage rather than deleted here.
                new ZAppDataHelper(context).putInGarbage(storageUtils.getNotesDir(note));
                getDao().getZNoteDao().delete(note);
            }
        }
    }

    public void deleteNoteBook(ZNotebook notebook) {
        refreshNotebook(notebook);
        notebook.setTrashed(true);
        // The notebook is only marked trashed with a destructive sync status. No rows are deleted.
        notebook.setDestructiveSyncStatus(6);
        saveNoteBook(notebook);
    }

    public ZNote createSketchNote(long noteBookId, long noteGroupId) {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTE_SKETCH", "ADD");
        ZNote noteObj= new ZNote();
        ZNoteGroup noteGroup= new ZNoteGroup();
        // -1 selects the default notebook. A group id of 0 means a fresh group is created instead
        // of loading one.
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
        // The group is saved before it is attached to the note, so the note references a persisted
        // group.
        saveNoteGroup(noteGroup);
        noteObj.setZNoteGroup(noteGroup);
        if(noteGroup.getZNotebook() != null) {
            noteGroup.getZNotebook().setLastModifiedDate(new Date());
        }
        setOrderNoteGroup(noteGroup);
        setOrderNSaveNote(noteObj);
        // The sketch resource starts at order 0. Its files are named from the new resource name
        // with a "_thumb" variant for the preview.
        ZResource imageRes = saveImgResForSketchNote(noteObj,0);
        setImageResource(noteObj, imageRes);
        return noteObj;
    }

    public ZNote createNoteObjForSketch(ZNote note){
        int order = 0;
        ZResource imgRes = addImageResourceForCamera(note, order);
        setImageResource(note, imgRes);
        saveNote(note);
        return note;
    }

    public ZNote createImageNoteUsingCamera(String noteName, ZNotebook noteBook, long notegroupId) {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE",
                "ADD", "FROM_CAMERA");
        ZNote zNote = createImageNote(noteName, noteBook, notegroupId);
        int order = 0;
        ZResource imgRes = addImageResourceForCamera(zNote, order);
        setImageResource(zNote, imgRes);
        return zNote;
    }

    public void setImageResource(ZNote zNote, ZResource imgRes) {
        // All three snapshot sources use the preview path, so grid and list views share one
        // thumbnail.
        zNote.setSnapshotSourceForGrid(imgRes.getPreviewPath());
        zNote.setSnapshotSourceForListPortrait(imgRes.getPreviewPath());
        zNote.setSnapshotSourceForListLandscape(imgRes.getPreviewPath());
        zNote.setConstructiveSyncStatus(2);
    }

    public ZResource addImageResourceForCamera(ZNote zNote, int order) {
        File file = storageUtils.getFileFromTemporaryStoragePath();
        storageUtils.saveImageToGallery(file);
        ZResource imgRes = saveImageResource(zNote, order, file);
        return imgRes;
    }

    public ZResource addImageResourceForGallery(Intent data, ZNote zNote, int order) {
        File file;
        // When the image was picked as a file, the temporary path gets the extension passed in the
        // intent, for example ".png".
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

    public ZNote createImageNoteUsingGallery(String noteName, ZNotebook noteBook, long notegroupId, Intent data) {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE",
                "ADD", "FROM_GALLERY");
        ZNote zNote = createImageNote(noteName, noteBook, notegroupId);
        ArrayList<String> list = ImageUtil.getUriList(data);
        if(list!=null && list.size() > 0) {
            // The loop runs backwards so that the last setImageResource call is for index 0, which
            // makes the first image the note's snapshot. Each resource keeps its list index as its
            // order. Missing files are skipped, but their indices are not reused.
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
            // With no URI list, the single image is read from the temporary storage path.
            ZResource imgRes = addImageResourceForGallery(data, zNote, 0);
            if(imgRes!=null)
                setImageResource(zNote, imgRes);
        }
        return zNote;
    }

    private ZResource saveImgResForSketchNote(ZNote zNote, int order) {
        ZResource res = new ZResource();
        res.setConstructiveSyncStatus(2);
        res.setZNote(zNote);
        res.setMimeType("image/jpg");
        res.setStatus(8002);
        res.setOrder(order);
        res.setName(StorageUtils.getFileName());
        // The original and the thumbnail share the resource name, for example "x.jpg" and
        // "x_thumb.jpg".
        File origFile = storageUtils.getImageFile(zNote.getName(), res.getName() + "." + "jpg");
        File thumbFile = storageUtils.getImageFile(zNote.getName(), res.getName() + "_thumb" + "." + "jpg");
        res.setPath(origFile.getAbsolutePath());
        res.setPreviewPath(thumbFile.getAbsolutePath());
        saveResource(res);
        setResourceOrder(zNote, order);
        return res;
    }

    public ZResource createImgResForSketchNote(ZResource resource, ZNote zNote) {
        ZResource res = new ZResource();
        res.setConstructiveSyncStatus(2);
        res.setZNote(zNote);
        res.setMimeType("image/jpg");
        res.setStatus(8002);
        res.setOrder(resource.getOrder());
        res.setName(resource.getName());
        // The copy keeps the source resource's name and order but gets new file paths.
        res.setVersion("2.0");
        String fileName = StorageUtils.getFileName();
        File origFile = storageUtils.getImageFile(zNote.getName(), fileName + "." + "jpg");
        File thumbFile = storageUtils.getImageFile(zNote.getName(), fileName + "_thumb" + "." + "jpg");
        res.setPath(origFile.getAbsolutePath());
        res.setPreviewPath(thumbFile.getAbsolutePath());
        saveResource(res);
        return res;
    }

    public ZResource saveImageResource(final ZNote zNote, int order, final File file) {
        ZResource res = new ZResource();
        res.setConstructiveSyncStatus(2);
        res.setZNote(zNote);
        // A new resource has no type yet, so the type is taken from the file.
        if(TextUtils.isEmpty(res.getMimeType()))
            res.setMimeType(FileCardSupportUtils.getMimeType(file));
        res.setStatus(8002);
        res.setOrder(order);
        res.setName(StorageUtils.getFileName());
        // The stored file name is made unique within the note before any paths are built from it.
        String fileName = checkAndResetFileName(StorageUtils.getFileNameWithExtension(file.getAbsolutePath()), zNote);
        res.setFileName(fileName);
        final File origFile = storageUtils.getImageFile(zNote.getName(), res.getFileName());
        // checkAndResetFileName always leaves an extension, so lastIndexOf(".") finds one.
        // Example: "photo.png" gives the thumbnail "photo_thumb.png".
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
        // thumbWidth is fixed at 200, so only the display-size branch runs.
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

        // The bitmap is used only to record the thumbnail's dimensions and is recycled right away.
        // If generation fails, no size is stored.
        Bitmap image = generateThumbImage(file, thumbFile, width, height, false);
        if(image != null) {
            res.setImageHeight(image.getHeight());
            res.setImageWidth(image.getWidth());
            image.recycle();
        }
        // The original is copied on a background thread. The resource is saved and returned before
        // the copy finishes, so its path may not exist yet.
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
        String extension = FileCardUtils.getExtensionFromPath(fileName);
        // A name without an extension is treated as JPEG, for example "scan" becomes "scan.jpg".
        if(TextUtils.isEmpty(extension)) {
            fileName += ".jpg";
            extension = "jpg";
        }
        // Long names are cut to 245 characters before the extension is added back.
        if(fileName.length() > 245) {
            String name = StorageUtils.getFileNameFromPath(fileName);
            fileName = name.substring(0, 245) + "." + extension;
        }
        // The cached resource list is reset so the comparison uses the resources currently stored.
        zNote.resetResources();
        if(zNote.getResources() != null && zNote.getResources().size() > 0) {
            int index = 1;
            for(int i = 0; i < zNote.getResources().size(); i++) {
                // Comparison ignores case, so "A.JPG" clashes with "a.jpg". On a clash, a numeric
                // suffix is added to the current name and the scan starts again until no resource
                // matches.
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

    public ZNote createImageNote(String noteTitle, ZNotebook noteBook, long noteGroupId) {
        ZNote zNote= new ZNote();
        ZNoteGroup noteGroup = new ZNoteGroup();
        // A group id of 0 creates a new group. Otherwise the group is loaded and reattached to the
        // given notebook.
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
        // The group gets its order before the note is ordered and saved.
        setOrderNSaveNote(zNote);

        return zNote;

    }

    public void notebookReOrder(List<ZNotebook> allnotebooks, boolean isLess, int startnewOrder,int endNewOrder) {

        // Fewer than two notebooks means there is nothing to shift.
        if (allnotebooks.size()<2)
            return;

        // Both boundary orders are read before the loop, so updating orders inside it does not
        // change them.
        int newOrdStart = allnotebooks.get(1).getOrder();
        int newOrdEnd = allnotebooks.get(allnotebooks.size() - 2).getOrder();
        for (ZNotebook nb : allnotebooks) {
            // When isLess is true, every notebook moves up by one and the last takes the
            // second-to-last's old order. Otherwise, every notebook moves down by one and the
            // first takes the second's old order. Example with orders 3,4,5 and isLess: the result
            // is 4,5,4.
            if (isLess) {
                // Identity comparison: only that exact object is treated as the moved end.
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

    public void putBackNoteGroup(ZNoteGroup group, boolean isDeleteAll) {
        // Notes are restored before the group, so the group becomes visible only once its notes
        // are back.
        for(ZNote note: group.getNotes()) {
            putBackNote(note, isDeleteAll);
        }

        if(isDeleteAll) {
            group.setDestructiveSyncStatus(8);
        }
        // A missing date is filled in: a single note supplies its own date, and several notes use
        // the current time.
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

    public List<ZNoteGroup> getNoteGroupsForNoteBookIdOrder(long notebookId) {
        List<ZNoteGroup> allnotegroupList= getDao().getZNoteGroupDao().queryBuilder().a(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId)).c();
        return allnotegroupList;
    }

    public List<ZNoteGroup> getValidNotegroups(long notebookId) {
        List<ZNoteGroup> allnotegroupList=
                getDao().getZNoteGroupDao().queryBuilder().a(
                        getDao().getZNoteGroupDao().queryBuilder().b(
                                ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId),ZNoteGroupDao.Properties.TRASHED.a(false))).b(ZNoteGroupDao.Properties.ORDER).c();
        List<ZNoteGroup> mallnotegroupList= new ArrayList<>();

        for (ZNoteGroup group: allnotegroupList){

            // Groups without notes are left out of the result.
            if (group.getNotes().size()!=0){
                // The first note's notebook id is realigned with its group and saved, as a side
                // effect of this query.
                if (!group.getNotebookId().equals(group.getNotes().get(0).getNotebookId())){
                    group.getNotes().get(0).setNotebookId(group.getNotebookId());
                    saveNote(group.getNotes().get(0));
                }
                // The group's date is moved forward to its first note's date if that note is
                // newer. It is never moved back.
                if (group.getLastModifiedDate().before(group.getNotes().get(0).getLastModifiedDate())){
                    group.setLastModifiedDate(group.getNotes().get(0).getLastModifiedDate());
                }
                mallnotegroupList.add(group);
            }

        }
        return mallnotegroupList;
    }
}
