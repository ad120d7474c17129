package com.zoho.notebook.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.helper.HtmlHelper;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.zusermodel.DaoSession;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteDao;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZNotebookDao;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private Context context;
    private StorageUtils storageUtils;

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
        ZNoteGroup newNoteGroup = new ZNoteGroup();
        newNoteGroup.setName(StorageUtils.getFileName());
        newNoteGroup.setZNotebook(note.getZNotebook());
        newNoteGroup.setTrashed(true);
        newNoteGroup.setRemoved(false);

        // The old group is refreshed and remembered as the previous group only when the note is
        // being trashed, so it can be restored later.
        if(isTrashed){
            refreshNoteGroup(note.getZNoteGroup());
            note.setPrevnotegroup(note.getZNoteGroup());
        }

        // The new group must be ordered and saved before the note is attached and given its own
        // order within it.
        setOrderNoteGroup(newNoteGroup);
        note.setZNoteGroup(newNoteGroup);
        setOrderNSaveNoteWithoutLM(note);
    }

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

        // The group's dates are copied from the note after the note is saved, overwriting the
        // fresh dates set by setOrderNoteGroup.
        mZNoteGroup.setCreatedDate(note.getCreatedDate());
        mZNoteGroup.setLastModifiedDate(note.getLastModifiedDate());
        saveNoteGroup(mZNoteGroup);
    }

    /**
     * method used to set order NoteGroup.
     * @param  note
     */
    public void setOrderNoteGroup(ZNoteGroup note) {
        // A group with no notebook gets order 1 and no counter is advanced.
        int order = 1;
        if(note.getZNotebook() != null) {
            order = note.getZNotebook().getNoteGroupMaxOrder();
        }

        note.setCreatedDate(new Date());
        note.setLastModifiedDate(new Date());
        note.setOrder(order);
        saveNoteGroup(note);
        if(note.getZNotebook() != null) {
            // The notebook's max order is the next free slot: the group takes the current value
            // and the counter moves one past it, so groups added in turn get 5, 6, 7 and so on.
            note.getZNotebook().setNoteGroupMaxOrder(order+1);
            saveNoteBook(note.getZNotebook());
        }
    }

    /**
     * Same ordering as setOrderNoteGroup but leaves the created and modified dates as they are,
     * for groups being moved.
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
     * The group is refreshed first so the note order is read from the stored counter and not from
     * a stale copy; the last modified date is left untouched.
     */
    public ZNote setOrderNSaveNoteWithoutLM(ZNote note) {
        refreshNoteGroup(note.getZNoteGroup());
        int order = note.getZNoteGroup().getNoteMaxOrder();
        note.setOrder(order);
        // The group counter is bumped and saved before the note, so two notes taking orders in
        // turn never share a value.
        note.getZNoteGroup().setNoteMaxOrder(order + 1);
        saveNoteGroup(note.getZNoteGroup());

        saveNote(note);
        return note;
    }

    public ZNotebook getDefaultNoteBook() {
        DaoSession mDaoSession = getDao();
        ZNotebook zNotebook = null;
        // Returns null when the session is missing or no notebook has DELETABLE set to false; with
        // several matches the first one is taken.
        if(mDaoSession != null && mDaoSession.getZNotebookDao() != null) {
            List<ZNotebook> notebookList = mDaoSession.getZNotebookDao().queryBuilder()
                                                        .a(ZNotebookDao.Properties.DELETABLE.a(false)).c();
            if(notebookList.size() > 0) {
                zNotebook = notebookList.get(0);
            }
        }
        return zNotebook;
    }

    ZNote createNewNote(String date, String content,long noteSelectedNotebook) {
        // A negative notebook id falls back to the default notebook; if none exists,
        // getDefaultNoteBook returns null and this throws.
        ZNote note = createEmptyNote(noteSelectedNotebook >= 0 ? noteSelectedNotebook : getDefaultNoteBook().getId(), 0, "note/mixed");
        note.setTitle(date);

        content = HtmlHelper.encloseWithDiv(content);
        // Index 0 of the result is used as the content and index 1 as the structure JSON; an
        // unsaved note passes -1 as its id.
        String[] result = HtmlHelper.getJSONForHTML(context, content, note.getId() == null ? -1 : note.getId());

        note.setStructureJSON(result[1]);
        note.setContent(result[0]);
        note.setShortStructure(result[1]);
        note.setShortContent(result[0]);

        note.setConstructiveSyncStatus(2);
        setOrderNSaveNote(note);
        return note;
    }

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

        // A group id of 0 means no existing group, so a new unsaved group is built in memory and
        // attached.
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

    public ZNoteGroup createEmptyNoteGroup(long notebookId) {
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setZNotebook(getNoteBookForId(notebookId));
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        return zNoteGroup;
    }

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

    public int getColorForNote() {
        int color;
        // A stored default of 0 means no default color was chosen, so a random stock color is
        // used.
        if (UserPreferences.getInstance().getDefaultNoteColor() == 0) {
            color = getRandomColor();
        } else {
            color = UserPreferences.getInstance().getDefaultNoteColor();
        }
        return color;
    }

    public int getRandomColor() {
        Random rand = new Random();
        List<Integer> colorList = getStockNoteColors();
        // The last color is taken out first so two notes in a row never get the same stock color;
        // this needs the stock_colors array to hold at least two entries, or nextInt gets zero and
        // throws.
        colorList.remove(new Integer(UserPreferences.getInstance().getLastColor()));
        // The pick is stored as the new last color and then read back, so the returned value is
        // always the one just saved.
        UserPreferences.getInstance().saveLastColor(colorList.get(rand.nextInt(colorList.size())));
        return UserPreferences.getInstance().getLastColor();
    }

    public List<Integer> getStockNoteColors() {
        Resources res = context.getResources();
        int[] stockNoteColorsArray = res.getIntArray(R.array.stock_colors);
        List<Integer> stockNoteColors = new ArrayList<Integer>(stockNoteColorsArray.length);
        for (int color : stockNoteColorsArray) {
            stockNoteColors.add(color);
        }
        return stockNoteColors;
    }

    public List<Integer> getStockNoteColorsSketch() {
        Resources res = context.getResources();
        int[] stockNoteColorsArray = res.getIntArray(R.array.stock_colors_sketch);
        List<Integer> stockNoteColors = new ArrayList<Integer>(stockNoteColorsArray.length);
        for (int color : stockNoteColorsArray) {
            stockNoteColors.add(color);
        }
        return stockNoteColors;
    }

    public ZNote updateViewedTime(ZNote note) {
        note.setLastViewedDate(new Date());
        saveNote(note);
        return note;
    }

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

    private void saveEditorImageResource(final ZNote note, final File[] filesFromGallery,final OnSavedEditorImageResourceListener onSavedEditorImageResourceListener) {
        if(filesFromGallery != null && filesFromGallery.length > 0){
            // Decoding, copying and saving run off the main thread; the dialog is not cancelable,
            // so the user waits until every file is done.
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
                        String mimeType = filesFromGallery[i].getAbsolutePath().contains(".png") ? "image/png" : "image/jpg";
                        resources[i].setMimeType(mimeType);

                        // The note must have an id before a resource can point at it, so an
                        // unsaved note is saved on the first pass; later passes skip this.
                        if(note.getId() == null) {
                            saveNote(note);
                        }

                        resources[i].setZNote(note);
                        resources[i].setName(StorageUtils.getFileName());
                        // The original and its thumbnail always get a ".jpg" name even when the
                        // mime type above is image/png.
                        File imageFile = storageUtils.getImageFile(note.getName(), resources[i].getName() + ".jpg");
                        File thumpNailFile = storageUtils.getImageFile(note.getName(), resources[i].getName() + "_thump" + ".jpg");
                        resources[i].setPath(imageFile.getAbsolutePath());
                        resources[i].setPreviewPath(thumpNailFile.getAbsolutePath());
                        Bitmap thumpnailBitmap;
                        // Thumbnail bounds are 85% of the screen along each axis and follow
                        // orientation, so width is the short side in portrait and the long side in
                        // landscape; on a 1080x1920 portrait screen this gives 918x1632.
                        int THUMP_WIDTH = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (DisplayUtils.getDisplayWidth(context) * 0.85) : (int) (DisplayUtils.getDisplayHeight(context) * 0.85);
                        int THUMP_HEIGHT = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (DisplayUtils.getDisplayHeight(context) * 0.85) : (int) (DisplayUtils.getDisplayWidth(context) * 0.85);
                        thumpnailBitmap = generateThumbImage(filesFromGallery[i], thumpNailFile, THUMP_WIDTH, THUMP_HEIGHT, false);
                        bmpHolder[i] = thumpnailBitmap;
                        if (thumpnailBitmap != null) {
                            // The decoder may return a bitmap wider than the bound, so it is
                            // scaled down to THUMP_WIDTH with the height kept in proportion: a
                            // 1200x900 bitmap with a bound of 918 becomes 918x688.
                            if(thumpnailBitmap.getWidth() > THUMP_WIDTH) {
                                int reducedHeight = (thumpnailBitmap.getHeight() * THUMP_WIDTH) / thumpnailBitmap.getWidth();
                                bmpHolder[i] = Bitmap.createScaledBitmap(bmpHolder[i], THUMP_WIDTH, reducedHeight, true);
                            }
                            resources[i].setImageHeight(bmpHolder[i].getHeight());
                            resources[i].setImageWidth(bmpHolder[i].getWidth());
                        }
                        saveOriginalImage(filesFromGallery[i], imageFile);

                        resources[i].setStatus(8002);
                        saveResource(resources[i]);
                        // A new list is built from the note's current resources plus this one, so
                        // each pass keeps the earlier resources added in this loop.
                        ArrayList<ZResource> resourcesList = new ArrayList<>();
                        resourcesList.addAll(note.getResources());
                        resourcesList.add(resources[i]);
                        note.setResources(resourcesList);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Both arrays are allocated from the file count, so this check only fails when
                    // there were no files; a null listener would throw here.
                    if(resources != null && bmpHolder != null && resources.length > 0 && bmpHolder.length > 0){
                        onSavedEditorImageResourceListener.OnSavedImageResource(resources, bmpHolder);
                    }
                    // The dialog is dismissed after the listener runs, so any work in the listener
                    // happens while the dialog is still showing.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }.execute();

        }
    }

    /**
     * A failed copy is only printed, so the resource is still saved with a path to a file that may
     * not exist.
     */
    private void saveOriginalImage(File filesFromGallery, File imageFile) {
        try {
            StorageUtils.copyFile(filesFromGallery, imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the source file is missing or decoding fails; any exception while writing
     * is printed and the bitmap decoded so far is still returned.
     */
    public Bitmap generateThumbImage(File imageSourceFile, File savedThumbPath, int THUMP_WIDTH, int THUMP_HEIGHT, boolean isPng) {
        Bitmap thumbBitmap = null;
        try {
            if (imageSourceFile.exists()) {
                thumbBitmap = ImageUtil.decodeBitmapFromPath(imageSourceFile.getAbsolutePath(), THUMP_WIDTH, THUMP_HEIGHT);
                if (thumbBitmap != null) {
                    // The source was checked above, so the temporary storage branch runs only if
                    // the file vanishes between the two checks.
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

    public void deleteResource(ZResource resource) {
        resource.setRemoved(true);
        saveResource(resource);
    }

    public void putBackNote(ZNote note, boolean isUndo) {
        note.setTrashed(false);
        note.setStatus(8004);
        // Keeps an existing last modified date and only fills it in when it is missing.
        if (note.getLastModifiedDate() == null) {
            note.setLastModifiedDate(new Date());
        }
        // The destructive sync status is only set for an undo; otherwise any earlier value is
        // kept.
        if (isUndo) {
            note.setDestructiveSyncStatus(8);
        }
        saveNote(note);
    }

    public void deleteNoteTrash(ZNote note) {
        note.setRemoved(true);
        // The note is only flagged removed; its folder is handed to the garbage helper and the row
        // stays in the database.
        note.setDestructiveSyncStatus(10);
        new ZAppDataHelper(context).putInGarbage(storageUtils.getNotesDir(note));
        saveNote(note);
    }

    public List<ZNote> getNotesInTrash() {
        List<ZNote> notesInTrash = new ArrayList<>();

        WhereCondition whereCondition = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(true),
                        ZNoteDao.Properties.REMOVED.a(false));

        return getDao().getZNoteDao().queryBuilder().a(whereCondition).c();
    }

    /**
     * The id passed in is matched against the note group column, not a notebook column.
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
     * Marks every trashed, not yet removed note as removed, one save per note.
     */
    public void EmptyNoteTrash() {
        List<ZNote> notesInTrash = getNotesInTrash();
        for (ZNote note : notesInTrash) {
            deleteNoteTrash(note);
        }
    }

    public long updateImageNote(ZNote note, String imageNoteTitle) {
        note.setTitle(imageNoteTitle);
        note.setLastModifiedDate(new Date());
        note.setImageCount(note.getResources().size());
        note.setConstructiveSyncStatus(4);
        return saveNote(note);
    }

    public long updateImageNoteWithOutModified(ZNote note, String imageNoteTitle) {
        note.setTitle(imageNoteTitle);
        note.setImageCount(note.getResources().size());
        note.setConstructiveSyncStatus(4);
        return saveNote(note);
    }

    /**
     * Unlike setOrderNSaveNoteWithoutLM this does not refresh the group first, so it relies on the
     * group object in memory being current; it also stamps a new last modified date.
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
     * Takes the next order in the group without touching the last modified date, for notes being
     * moved.
     */
    public ZNote setOrderForMoveActionNSaveNote(ZNote note) {
        int order = note.getZNoteGroup().getNoteMaxOrder();
        note.setOrder(order);
        note.getZNoteGroup().setNoteMaxOrder(order + 1);
        saveNoteGroup(note.getZNoteGroup());
        saveNote(note);
        return note;
    }

    public ZNote updateTextNote(ZNote note, String content, int pageLocker) {
        // Code 1010 reorders the note group and the note and stamps the notebook; 1013 only marks
        // the note for sync and saves it; any other code saves nothing.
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
     * The three file paths are handed to the garbage helper before the row is deleted from the
     * database.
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

    public boolean isGroupNotes(ZNote note) {
        // A note loaded without its group is reloaded by id; a note with neither group nor id
        // throws below.
        if(note.getZNoteGroup() == null && note.getId() != null) {
            note = getNoteForId(note.getId());
        }
        List<ZNote> list = getNotesForNoteGroup(note.getZNoteGroup().getId());
        // A group counts as grouped only with two or more notes in it.
        return list.size() > 1;
    }

    public void markAsDirty(ZNoteGroup noteGroup) {
        noteGroup.setDirty(true);
        saveNoteGroup(noteGroup);
    }

    public void putBackNoteUndo(ZNote note) {
        note.setTrashed(false);
        note.getZNoteGroup().setTrashed(false);
        saveNoteGroup(note.getZNoteGroup());
        saveNote(note);
    }

    /**
     * Moves the first note past the last one by giving it the last note's order plus one; the list
     * must be non-empty and sorted by order, and only the first note is saved.
     */
    public void notesShuffleReOrder(List<ZNote> notes) {
        int max_order = notes.get(notes.size() - 1).getOrder();
        notes.get(0).setOrder(max_order + 1);
        saveNote(notes.get(0));
    }

    public void markNoteAsClean(ZNote zNote) {
        setCleanForParticularNotes(zNote.getId());
    }

    public void markNoteGroupAsClean(ZNoteGroup note) {
        setCleanForParticularNoteGroup(note.getId());
    }

    public void markNoteBookAsClean(ZNotebook note) {
        refreshNotebook(note);
        note.setDirty(false);
        saveNoteBook(note);
    }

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
     * The note's resource list is replaced by a list holding only this audio resource, and the
     * order is always 1.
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
     * Returns at most 100 notebooks that are neither trashed nor removed, sorted by order and
     * starting after skipCount rows.
     */
    public List<ZNotebook> getNoteBooks(int skipCount) {
        WhereCondition whereCondition =
                getDao().getZNotebookDao().queryBuilder()
                        .b(ZNotebookDao.Properties.TRASHED.a(false),
                                ZNotebookDao.Properties.REMOVED.a(false));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition)
                .b(ZNotebookDao.Properties.ORDER).b(skipCount).a(100).c();
    }

    public interface OnSavedEditorImageResourceListener{
        void OnSavedImageResource(ZResource[] zResource,Bitmap[] bmps);
    }

}
