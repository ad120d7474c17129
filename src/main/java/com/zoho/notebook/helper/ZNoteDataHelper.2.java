package com.zoho.notebook.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBase;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.StringUtil;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZNotebookDao;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZResourceDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Data helper for notes, note groups, notebooks and their resources, built on greenDAO query
 * builders. Methods that save fill every null column with a default before insertOrReplace, so
 * rows written here never hold nulls in those fields.
 */
public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private Context context;
    private StorageUtils storageUtils;

    /**
     * Returns every version of a named resource in one note, lowest version first. The result is
     * empty when nothing matches.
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

    public int getResourceCountForName(String name, long noteId) {
        return getDao().getZResourceDao().queryBuilder().a(ZResourceDao.Properties.NAME.a((Object) name), new WhereCondition[]{ZResourceDao.Properties.NOTE_ID.a(Long.valueOf(noteId))}).c().size();
    }

    /**
     * Returns the highest-version resource with this name, or null when none matches. A noteId of
     * zero or less drops the note filter, so the match can come from any note.
     */
    public ZResource getResourceForName(String name, long noteId) {
        ZResource zResource;
        List resources;
        if (noteId > 0) {
            resources = getDao().getZResourceDao().queryBuilder().a(ZResourceDao.Properties.NAME.a((Object) name), new WhereCondition[]{ZResourceDao.Properties.NOTE_ID.a(Long.valueOf(noteId))}).c();
        } else {
            resources = getDao().getZResourceDao().queryBuilder().a(ZResourceDao.Properties.NAME.a((Object) name), new WhereCondition[0]).c();
        }
        // Several rows can share a name, one per version. Sorting by version in ascending order
        // puts the newest last.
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
     * Same lookup, always filtered by note. With latest set it returns the highest version,
     * otherwise the lowest, and null when nothing matches.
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
     * Fills every null or empty field with a default before the upsert. An unnamed resource gets a
     * generated name, and the file name is built from that name, so the name step must come first.
     * If the note id is null it is taken from the attached ZNote, so a resource saved this way
     * needs either a note id or a note. Existing values are never overwritten, so callers can set
     * any field before calling.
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
        // Runs after the name default so the file name never starts with an empty name. For
        // example, a name "abc" with an image/png mime type gives "abc.<extension>", where the
        // extension comes from ZResource.getExtension.
        if (TextUtils.isEmpty(zResource.getFileName())) {
            zResource.setFileName(zResource.getName() + "." + ZResource.getExtension(zResource.getMimeType()));
        }
        return getDao().getZResourceDao().insertOrReplace(zResource);
    }

    /**
     * Moves every resource at or after the given order one slot further along, which frees that
     * slot for an insert. For example, orders 0,1,2 with order=1 become 0,2,3. Each shifted
     * resource is saved right away.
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
     * Creates and saves an image resource and appends it to the note's in-memory resource list.
     * The mime type is guessed from substrings of the path and falls back to image/jpg. The path
     * must not be null.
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
        // The note must have an id before the resource links to it, because saveResource copies
        // the note id into the resource.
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

    public ZResource addImageResourceForNote(ZNote note, String path, String previewPath, String name, int imageWidth, int imageHeight, int order) {
        ZResource resource = new ZResource();
        resource.setConstructiveSyncStatus(2);
        resource.setName(name);
        resource.setPath(path);
        resource.setPreviewPath(previewPath);
        resource.setImageWidth(imageWidth);
        resource.setImageHeight(imageHeight);
        resource.setOrder(order);
        // A path that starts with "http" is also stored as the URL. The null check here does not
        // guard the contains calls below, which run on the same path.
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
     * Upserts a group after deriving its sorting column and defaulting its null fields. If the
     * stored copy of the group has a remote id and the incoming object has lost it, the remote id
     * is copied back.
     */
    public long saveNoteGroup(ZNoteGroup zNoteGroup) {
        ZNoteGroup oldNoteGroup = null;
        if (!(zNoteGroup.getId() == null || zNoteGroup.getId() == 0)) {
            oldNoteGroup = getNoteGroupForId(zNoteGroup.getId());
        }
        // The sorting text comes from the first note. Checklist notes use their structure,
        // bookmark notes use the bookmark name or URL, and audio notes use no body text.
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

            // A group holding one note sorts by that note's title. A group holding several sorts
            // by the group title.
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
        // A missing modified date is treated as a fresh edit, so the owning notebook's modified
        // date is bumped as well.
        if (zNoteGroup.getLastModifiedDate() == null) {
            zNoteGroup.setLastModifiedDate(new Date());
            updateNotebookLastModifiedDate(zNoteGroup.getZNotebook());
        }
        if(zNoteGroup.getCreatedDate() == null){
            zNoteGroup.setCreatedDate(new Date());
        }

        // An untrashed group that holds one note mirrors that note's dates and sorting. This
        // overrides the values set above, and the title is reset to "Untitled". Here the sorting
        // always uses the note's short content, so the template-specific text chosen earlier does
        // not apply.
        if(!zNoteGroup.getTrashed()){
            if(zNoteGroup.getNotes() != null
                    && zNoteGroup.getNotes().size() == 1) {
                zNoteGroup.setLastModifiedDate(zNoteGroup.getNotes().get(0).getLastModifiedDate());
                zNoteGroup.setCreatedDate(zNoteGroup.getNotes().get(0).getCreatedDate());
                zNoteGroup.setTitle("Untitled");
                zNoteGroup.setSortingColumn(CommonUtils.getSortingColumnContent(zNoteGroup.getNotes().get(0).getTitle(), zNoteGroup.getNotes().get(0).getShortContent()));
            }
        }

        // Restoring the remote id also resets the constructive sync status to 19.
        if (oldNoteGroup != null && !TextUtils.isEmpty(oldNoteGroup.getRemoteId()) && TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
            zNoteGroup.setRemoteId(oldNoteGroup.getRemoteId());
            zNoteGroup.setConstructiveSyncStatus(19);
        }
        return getDao().getZNoteGroupDao().insertOrReplace(zNoteGroup);
    }

    /**
     * Picks display text for a bookmark in this order: its name, then the page name from the URL,
     * then its source. If all of those are empty, the URL without its protocol is used when the
     * name is empty, otherwise the domain. A null bookmark gives "".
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


    public int getNoteBookCount() {
        return (int) getDao().getZNotebookDao().count();
    }

    public int getUnTrashedNotobookCount() {
        return getDao().getZNotebookDao().queryBuilder().a(getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)), ZNotebookDao.Properties.REMOVED.a(Boolean.valueOf(false))), new WhereCondition[0]).b(new Property[]{ZNotebookDao.Properties.ORDER}).c().size();
    }

    /**
     * Counts untrashed groups in a notebook that still contain at least one note. Empty groups are
     * skipped.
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
     * Returns the group's untrashed notes. A missing group, or any exception, gives an empty list.
     * Trashed notes are removed through the iterator on the list returned by getNotes.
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
     * Returns only the trashed notes. A missing group throws a NullPointerException here, because
     * load returns null and nothing guards against it.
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
     * Renumbers image and audio resources from 1 upward in the order they appear in the text.
     * Other ImageSpan types are skipped and do not take a number.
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
     * Every named resource gets the same order, order + 1, rather than consecutive values.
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
     * Creates and saves an m4a audio resource. Unlike the image variants, it does not add the
     * resource to the note's resource list.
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
     * Creates a png sketch resource whose files sit in the note's image folder. The initial size
     * is 85% of the display, with width and height swapped when the orientation is not 1. The mime
     * type is png while the file names end in .jpg.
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
            // For example, on a 1080x1920 display the size becomes 918x1632, truncated by the cast
            // to int.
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
     * Lists untrashed notebooks other than the given id, ordered by last-used date. Removed
     * notebooks are not excluded here.
     */
    public List<ZNotebook> getNotebooksExceptId(long noteBookId){
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.ID.b(Long.valueOf(noteBookId)), ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition, new WhereCondition[0]).b(new Property[]{ZNotebookDao.Properties.LAST_USED_DATE}).c();
    }

    public List<ZNotebook> getNotebooksExceptId(String exceptNoteBookName,long noteBookId){
        // The title is matched with a LIKE pattern wrapped in %, so any % or _ in the name also
        // act as wildcards.
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.ID.b(Long.valueOf(noteBookId)), ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)),ZNotebookDao.Properties.TITLE.a("%"+exceptNoteBookName+"%"));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition, new WhereCondition[0]).c();
    }

    public List<ZNotebook> getAllNotebooks(){
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)), ZNotebookDao.Properties.REMOVED.a(Boolean.valueOf(false)));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition, new WhereCondition[0]).c();
    }

    public List<ZNotebook> getNotebooksForSketch(String title) {
        WhereCondition whereCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(Boolean.valueOf(false)), ZNotebookDao.Properties.REMOVED.a(Boolean.valueOf(false)),ZNotebookDao.Properties.TITLE.a("%"+title+"%"));
        return getDao().getZNotebookDao().queryBuilder().a(whereCondition, new WhereCondition[0]).c();
    }

    /**
     * Deletion is a soft delete: the group is marked trashed, given destructive sync status 6, and
     * saved. On tablets the group is also marked dirty.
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
     * Soft-deletes the note, then cancels its notification using the note id.
     */
    public void deleteNote(ZNote note) {
        refreshNote(note);
        note.setTrashed(true);
        note.setDestructiveSyncStatus(6);
        saveNote(note);
        cancelNotification(Integer.valueOf(1), note.getId());
    }

    /**
     * Moves the note into a new trashed group created for it alone. The old group is kept as
     * prevnotegroup so the note can be restored. The note is saved without touching its
     * last-modified date.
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
     * The note is ungrouped first, so the group deleted afterwards is the note's new group, not
     * the one it left.
     */
    public void deleteNoteFromGroup(ZNote note) {
        unGroupNote(note, true);
        deleteNote(note);
        deleteNoteGroup(note.getZNoteGroup());
    }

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
     * Moves the note into a new untrashed group at the end of its notebook and bumps the
     * notebook's max group order. The notebook, group and note are only added to the given lists;
     * the caller must save them.
     */
    public void ungroupNotesFromMultipleSelect(ZNote note, List<ZNotebook> zNotebookList, List<ZNoteGroup> noteGroupList, List<ZNote> notesList) {
        ZNoteGroup ZNoteGroup = new ZNoteGroup();
        ZNoteGroup.setName(StorageUtils.getFileName());
        ZNoteGroup.setZNotebook(note.getZNotebook());
        ZNoteGroup.setTrashed(false);
        ZNoteGroup.setRemoved(false);
        note.setPrevnotegroup(note.getZNoteGroup());
        // This is read from a group that has just been created and not yet saved, so it is
        // whatever default the group starts with.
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

}
