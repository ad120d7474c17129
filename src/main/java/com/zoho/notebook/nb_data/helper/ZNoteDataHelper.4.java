package com.zoho.notebook.nb_data.helper;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZImage;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.html.models.styles.ImageContent;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.greendao.Property;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.simpleframework.xml.core.Persister;

/**
 * Note data facade: many public operations delegate to the per-entity helpers held in the fields
 * below; the rest write entities and raw SQL directly.
 */
public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private final Context context;

    private ZNoteHelper zNoteHelper;
    public ZResourceHelper zResourceHelper;
    private ZNotebookHelper zNotebookHelper;
    public ZNotegroupHelper zNotegroupHelper;
    private ZReminderHelper zReminderHelper;

    public void addContentToSearch(String content, ZNote note) {
        // The search record may not exist yet, so it is built first; the lookup is then repeated
        // because the first result was null.
        if(getSearchRecord(note.getId(), 1) == null){
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, note);
        }
        // If the record still is not there after the rebuild call, the content is silently not
        // added.
        ZSearchProxyPojo searchProxyPojo = getSearchRecord(note.getId(), 1);
        if (searchProxyPojo != null) {
            // Content is appended after a space, so repeated calls accumulate text and duplicates
            // are not filtered.
            searchProxyPojo.setSearchContent(searchProxyPojo.getSearchContent() + " " + content);
            saveSearchPojo(searchProxyPojo);
        }
    }

    public  ZResource addFileResourceToTextNote(ZNote zNote, String path,
                                                       String resourceName, String fileName, String mimetype) {
        ZResource zResource = new ZResource();
        zResource.setName(resourceName);
        zResource.setConstructiveSyncStatus(2);
        zResource.setPath(path);
        zResource.setFileName(fileName);
        zResource.setStatus(8002);
        zResource.setMimeType(mimetype);
        // The resource needs a persisted note to attach to, so an unsaved note is saved first to
        // obtain its id.
        if (zNote.getId() == null) {
            saveNote(zNote);
        }
        zResource.setZNote(zNote);
        saveResource(zResource);
        return zResource;
    }

    public  ZResource addImageResourceForNoteWithOrder(ZNote zNote, String path,
                                                       String imageName, String fileName, int imageWidth, int imageHeight) {
        ZResource zResource =  addImageResourceForNote(zNote, path, imageName, fileName, imageWidth, imageHeight);
        // The order is the note's resource count after the new resource was added, so with two
        // earlier resources the new one gets order 3, not 2.
        zResource.setOrder(zNote.getResources().size());
        // Saved a second time because the order is set only after addImageResourceForNote has
        // already saved it.
        saveResource(zResource);
        return zResource;
    }

    public ZResource addSketchResourceForTextNote(ZNote note, Boolean isTablet) {
        ZResource zResource = new ZResource();
        zResource.setConstructiveSyncStatus(2);
        zResource.setMimeType("image/png");
        if (note.getId() == null) {
            saveNote(note);
        }
        zResource.setZNote(note);
        zResource.setName(StorageUtils.getFileName());
        zResource.setNoteName(note.getName());
        // Both files are named after the resource name with a .jpg suffix even though the mime
        // type is image/png; the thumbnail adds _thumb.
        File mainFile = getStorageUtils().getResourceFile(note.getName(), zResource.getName(), zResource.getName() + ".jpg");
        File thumbFile = getStorageUtils().getResourceFile(note.getName(), zResource.getName(), zResource.getName() + "_thumb.jpg");
        zResource.setPath(mainFile.getAbsolutePath());
        zResource.setPreviewPath(thumbFile.getAbsolutePath());
        int width;
        int height;
        // The sketch canvas is 85% of the screen, with width and height swapped in landscape. For
        // example, a 1000x2000 display gives 850x1700 in portrait and 1700x850 in landscape.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = (int) (DisplayUtils.getDisplayWidth(this.context, isTablet) * 0.85);
            height = (int) (DisplayUtils.getDisplayHeight(this.context) * 0.85);

        } else {
            width = (int) (DisplayUtils.getDisplayHeight(this.context) * 0.85);
            height = (int) (DisplayUtils.getDisplayWidth(this.context, isTablet) * 0.85);
        }
        zResource.setImageHeight(height);
        zResource.setImageWidth(width);
        zResource.setStatus(8002);
        saveResource(zResource);
        // A new list is built so the note's cached resource list includes the new sketch without
        // reloading it from the database.
        ArrayList<ZResource> list = new ArrayList<>();
        list.addAll(note.getResources());
        list.add(zResource);
        note.setResources(list);
        return zResource;
    }

    public void addToGroup(ZNote movingNote, ZNoteGroup toGroup) {
        // Refreshed so the group and its note count reflect the database before deciding whether
        // to delete the old group.
        movingNote.refresh();
        // A group created by the system (createdBy == 1) is never deleted here
        if (movingNote.getZNoteGroup() != null && movingNote.getZNoteGroup().getCreatedBy().intValue() != 1) {
            // The old group is deleted only when this note is its last member; it is removed
            // before the note leaves it.
            if(movingNote.getZNoteGroup().getNotes().size() <= 1){
                getDao().getZNoteGroupDao().delete(movingNote.getZNoteGroup());
            }
        }
        movingNote.setZNoteGroup(toGroup);
        // The previous group is set to the destination too, so both fields point at the new group
        // after the move.
        movingNote.setPrevnotegroup(toGroup);
        saveNote(movingNote);
    }

    public ZResource addUrlResourceForNote(ZNote note, String url, String name, int width, int height, int order) {
        ZResource zResource = new ZResource();
        zResource.setConstructiveSyncStatus(19);
        zResource.setName(name);
        zResource.setImageHeight(height);
        zResource.setImageWidth(width);
        zResource.setNoteName(note.getName());
        zResource.setOrder(order);
        zResource.setUrl(url);
        zResource.setMimeType("text/url");

        if (note.getId() == null) {
            saveNote(note);
        }

        zResource.setRemoved(false);
        zResource.setZNote(note);
        saveResource(zResource);

        // This mutates the note's own resource list in place, unlike the sketch path, which copies
        // it.
        List<ZResource> list = note.getResources();
        list.add(zResource);
        note.setResources(list);
        return zResource;
    }

    public void associateTagWithNote(long tagId, long modelId, boolean fromResponse) {

        // An existing lookup is reused so that associating the same tag twice updates one row
        // instead of adding a duplicate.
        ZTagLookup zTagLookup = getTagLookup(tagId, modelId);

        if(zTagLookup == null){
            zTagLookup = new ZTagLookup();
        }

        zTagLookup.setTagId(tagId);
        zTagLookup.setModelId(modelId);
        zTagLookup.setModelType(1);

        // Associations that came from a server response keep their existing constructive status so
        // they are not queued for upload again.
        if (!fromResponse) {
            zTagLookup.setConstructiveSyncStatus(8004);
        }
        zTagLookup.setDestructiveSyncStatus(19);
        saveTagLookup(zTagLookup);
        updateTagAccessTimeAndAssociationCount(tagId);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, getNoteForId(modelId));
    }

    public void associateTagWithNotes(long tagId, List<Long> noteIds, boolean fromResponse) {

        for(Long noteId : noteIds){
            associateTagWithNote(tagId, noteId, fromResponse);
        }
    }

    /**
     * Ids of zero or below are ignored, so the current default is left unchanged.
     */
    public void changeDefaultNotebook(long notebookId) {

        if(notebookId <= 0){
            return;
        }

        try{
            Property deletableProperty = ZNotebookDao.Properties.DELETABLE;
            String columnName = deletableProperty.columnName;
            // All notebooks are first marked deletable, then only the chosen one is cleared. This
            // leaves exactly one non-deletable (default) notebook if the id exists; if it does
            // not, every notebook ends up deletable.
            executeSQL("UPDATE ZNOTEBOOK SET " + columnName + " = '" + 1 + "'" );
            executeSQL("UPDATE ZNOTEBOOK SET " + columnName + " = '" + 0 + "'" + " WHERE " + ZNotebookDao.Properties.ID.columnName + " = '" + notebookId + "'" );
        }catch (Exception e){
            Log.logException(e);
        }
    }

    public void changeLockStatusAtMultiselect(List<Long>noteIdsForLockOrUnLock, boolean lock) {

        try {
            if(noteIdsForLockOrUnLock == null){
                return;
            }
            if(noteIdsForLockOrUnLock.size() <= 0){
                return;
            }

            // Builds a quoted, comma-separated id list for an SQL IN clause. For example, ids 3
            // and 7 become '3' ,'7'.
            String ids = "";
            for(Iterator<Long> i = noteIdsForLockOrUnLock.iterator(); i.hasNext(); ) {
                Long item = i.next();
                ids = ids + "'" + item + "'";
                if (i.hasNext()) {
                    ids = ids + " ,";
                }
            }

            if(TextUtils.isEmpty(ids)){
                return;
            }

            Property isDirtyProperty = ZNoteDao.Properties.DIRTY;
            String isDirtyColumnName = isDirtyProperty.columnName;

            Property isLockedProperty = ZNoteDao.Properties.IS_LOCKED;
            String isLockedColumnName = isLockedProperty.columnName;

            Property lastModifiedDateProperty = ZNoteDao.Properties.LAST_MODIFIED_DATE;
            String lastModifiedDateColumnName = lastModifiedDateProperty.columnName;

            int intToSet = 0;
            if(lock){
                intToSet = 1;
            }
            // In one statement this sets every listed note dirty, sets its lock flag and stamps
            // the current time in milliseconds as the modification date.
            executeSQL("UPDATE ZNOTE SET " + isDirtyColumnName + " = " + 1 + ", " + isLockedColumnName + " = " + intToSet + ", "
                    + lastModifiedDateColumnName + " = " + new Date().getTime() + " WHERE " + ZNoteDao.Properties.ID.columnName + " IN(" + ids + ")");
            // Runs after the note update and receives the same id list.
            multiSelectLockSubQuery(ids);
        }catch (Exception e){
            Log.logException(e);
        }
    }

    public void checkAndresetNotegroupPropsToNoteProps(ZNoteGroup notegroup) {
        // Trashed groups, groups without a note list, and system-created groups (createdBy == 1)
        // are left untouched.
        if(notegroup.getTrashed()){
            return;
        }

        if(notegroup.getNotes() == null){
            return;
        }

        if(notegroup.getCreatedBy().intValue() == 1){
            return;
        }
        // The dates and sorting column are taken from the first note; an empty but non-null note
        // list would throw here.
        notegroup.setLastModifiedDate(notegroup.getNotes().get(0).getLastModifiedDate());
        notegroup.setCreatedDate(notegroup.getNotes().get(0).getCreatedDate());
        notegroup.setTitle("Untitled");
        notegroup.setSortingColumn(CommonUtils.INSTANCE.getSortingColumnContent(notegroup.getNotes().get(0).getTitle(), notegroup.getNotes().get(0).getShortContent()));
        saveNoteGroup(notegroup);
    }

    public Boolean checkNoteIsExistingOrNot(Long noteId) {
        try{
            // Synchronized on this helper so concurrent existence checks do not share the raw
            // query at the same time.
            synchronized(this){
                final ZQueryHelper zQueryHelper = ZQueryHelper.INSTANCE;
                String query = zQueryHelper.checkNoteIsExistingOrNot(noteId);
                Cursor cursor = executeRawSQL(query);
                boolean isContain = getCountValue(cursor) > 0;
                if(isContain){
                    return true;
                }
            }

        } catch(Exception e) {
            Log.logException(e);
        }
        // Any query failure is reported as "not existing".
        return false;
    }

    public void clearDBNoteContents(ZNote note) {
        zNoteHelper.clearDBNoteContents(note);
    }

    public void clearNoteRemoteId(ZNote note) {
        zNoteHelper.clearNoteRemoteId(note);
    }

    public void clearNotebookRemoteId(ZNotebook notebook) {
        zNotebookHelper.clearNotebookRemoteId(notebook);
    }

    public void clearNotegroupRemoteId(ZNoteGroup notegroup) {
        zNotegroupHelper.clearNotegroupRemoteId(notegroup);
    }

    public void clearReminderRemoteId(ZReminder reminder) {
        zReminderHelper.clearReminderRemoteId(reminder);
    }

    public void clearResourceRemoteId(ZResource resource) {
        resource.setRemoteId(null);
        getDao().getZResourceDao().insertOrReplace(resource);
    }

    public void cloneResource(ZResource src, ZResource dst) {
        // The copy gets a fresh resource name so its storage directory differs from the source's.
        dst.setName(StorageUtils.getFileName());
        dst.setRemoved(src.getRemoved());
        dst.setDeservedFeaturePoked(src.getDeservedFeaturePoked());
        // These source paths are overwritten below with paths under the new name; they remain only
        // if building the new paths fails.
        dst.setPath(src.getPath());
        dst.setPreviewPath(src.getPreviewPath());
        dst.setThumbPath(src.getThumbPath());
        dst.setMimeType(src.getMimeType());
        dst.setConstructiveSyncStatus(src.getConstructiveSyncStatus());
        dst.setDestructiveSyncStatus(src.getDestructiveSyncStatus());
        dst.setImageWidth(src.getImageWidth());
        dst.setImageHeight(src.getImageHeight());

        dst.setStatus(src.getStatus());
        dst.setOrder(src.getOrder());
        dst.setMediaDuration(src.getMediaDuration());
        dst.setNoteId(src.getNoteId());

        dst.setErrorMsg(src.getErrorMsg());

        dst.setFileName(src.getFileName());
        dst.setFileSize(src.getFileSize());
        dst.setUrl(src.getUrl());
        dst.setVersion(src.getVersion());
        dst.setContent(src.getContent());

        // The note name comes from the source's note, so the source must be attached to a note.
        dst.setNoteName(src.getZNote().getName());
        dst.setOriginalResourceId(src.getOriginalResourceId());
        dst.setResourceType(src.getResourceType());

        try {
            File file = getStorageUtils().getResourceFile(dst.getNoteName(),dst.getName(), dst.getFileName());
            String prevResourceName = dst.getFileName();
            // The file name must contain a dot; without one, substring throws and the catch leaves
            // dst pointing at the source files.
            String dstResourceName = prevResourceName.substring(0, prevResourceName.lastIndexOf("."));
            String ext = StorageUtils.getExtensionFromPath(dst.getFileName());
            // The thumbnail is named <base>_thumb.<ext>. For example, photo.png gives
            // photo_thumb.png.
            File thumbFile = getStorageUtils().getResourceFile(dst.getNoteName(), dst.getName(),dstResourceName + "_thumb" + "." + ext);
            dst.setPath(file.getAbsolutePath());
            dst.setPreviewPath(thumbFile.getAbsolutePath());

            StorageUtils.copyFile(src.getPath(), dst.getPath());
            StorageUtils.copyFile(src.getPreviewPath(), dst.getPreviewPath());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void configureDocumentResources(ZNote zNote, String content) {
        Persister persister = new Persister();
        ImageContent imageContent = null;
        try{
            // Content that fails to parse is logged and leaves imageContent null, so no resources
            // are changed.
            imageContent = persister.read(ImageContent.class, content);
        }catch (Exception e){
            Log.logException(e);
        }

        if(imageContent != null && imageContent.getDivList() != null) {
            for(ZImage zImage : imageContent.getDivList()){
                ZResource zResource;
                String originalRemoteId = zImage.getOriginalResourceId();

                if (!TextUtils.isEmpty(originalRemoteId)) {
                    zResource = getResourceForRemoteId(originalRemoteId);
                    if(zResource != null) {
                        // Resources referenced as originals are marked with resource type 1.
                        zResource.setResourceType(1);
                        saveResource(zResource);
                        if(!TextUtils.isEmpty(zImage.getResource_id())){
                            ZResource originalResource = getResourceForRemoteId(zImage.getResource_id());
                            if(originalResource != null) {
                                // The link to the original resource is set on the object but not
                                // saved here.
                                originalResource.setOriginalResourceId(zResource.getId());
                            }
                        }
                    }
                }
            }
        }
    }

    public HashMap<Long, Long> copyAllResources(ZNote srcNote, ZNote dstNote) {
        List<ZResource> zResourceList = srcNote.getResources();
        // Returns a map from source resource ids to copied resource ids, which the
        // structured-content copy uses to remap references.
        HashMap<Long, Long> lookupMap = ZNoteDataHelperExtensionKt.copySpecificResources(this, srcNote, dstNote, zResourceList,false);
        // Saved after the copy so the destination note persists its new resources.
        saveNote(dstNote);
        return lookupMap;
    }

    public void copyContentStructure(ZNote srcNote, ZNote dstNote, HashMap<Long, Long> lookupMap) {
        List<ZStructuredContent> oldStructures = getStrucuturedContentByNoteId(srcNote.getId());

        ZNoteDataHelperExtensionKt.copySpecificStructuredContents(this, srcNote, dstNote, lookupMap, oldStructures);
    }

    public ZNote copyNoteCard(long fromNoteId, ZNotebook toNotebook, ZNoteGroup toNotegroup, String shup) {
        ZNote fromZNote = getNoteForId(fromNoteId);
        // Copying a password card requires the shup value; without it nothing is created and null
        // is returned.
        boolean isPasswordType = fromZNote.getType().equals("note/password");
        if(isPasswordType && TextUtils.isEmpty(shup)){
            Log.d("Notes", "SHUP is empty in password card copy");
            return null;
        }
        ZNote toZNote = new ZNote();
        toZNote.setLocked(fromZNote.isLocked());
        toZNote.setTitle(fromZNote.getTitle());
        toZNote.setType(fromZNote.getType());
        toZNote.setName(StorageUtils.getFileName());
        // The source note must have a type template, or this line throws.
        toZNote.setZNoteTypeTemplate(getZNoteTypeTemplate(fromZNote.getZNoteTypeTemplate().getType()));
        toZNote.setSmartTemplateId(fromZNote.getSmartTemplateId());
        toZNote.setLastModifiedDate(fromZNote.getLastModifiedDate());
        toZNote.setCreatedDate(new Date());

        toZNote.setShortContent(fromZNote.getShortContent());
        toZNote.setShortStructure(fromZNote.getShortStructure());
        toZNote.setSmartContentAvailable(fromZNote.getSmartContentAvailable());
        toZNote.setAdditionalNotes(fromZNote.getAdditionalNotes());
        toZNote.setOffline(new PrivateShareDataHelper(this).isNoteOrParentSharedWithMe(fromNoteId));
        toZNote.setStructureJSON(fromZNote.getStructureJSON());
        toZNote.setColor(fromZNote.getActualColor());
        toZNote.setTrashed(fromZNote.getTrashed());
        toZNote.setRemoved(fromZNote.getRemoved());
        toZNote.setHasWebContent(fromZNote.getHasWebContent());
        toZNote.setReminderAvailable(fromZNote.getReminderAvailable());

        ZSmartTypeTemplate flightTemplate = getZSmartTypeTemplateBasedOnType("flightreservation".toLowerCase());
        // Non-bookmark notes on the flight reservation template are copied without it. They keep
        // links to their source notebook, group and note and get sync status 13 instead of 2.
        if(fromZNote.getSmartTemplateId().equals(flightTemplate.getId()) && !fromZNote.getType().equals("note/bookmark")){
            toZNote.setSmartTemplateId(0L);
            toZNote.setPrevnotebook(fromZNote.getZNotebook());
            refreshNoteGroup(fromZNote.getZNoteGroup());
            toZNote.setPrevnotegroup(fromZNote.getZNoteGroup());
            toZNote.setPrevnoteId(fromZNote.getId());
            toZNote.setConstructiveSyncStatus(13);
            toZNote.setCopySyncStatus(13);
        } else {
            toZNote.setConstructiveSyncStatus(2);
        }

        toZNote.setZNotebook(toNotebook);
        if(fromZNote.getSnapshotSourceForGrid() != null && !TextUtils.isEmpty(fromZNote.getSnapshotSourceForGrid())){
            // Only the first occurrence of the source note name is replaced, which rewrites the
            // path to point under the new note's storage.
            String snapshot = fromZNote.getSnapshotSourceForGrid().replaceFirst(fromZNote.getName(), toZNote.getName());
            toZNote.setSnapshotSourceForGrid(snapshot);
        }
        if(fromZNote.getSnapshotSourceForListLandscape() != null && !TextUtils.isEmpty(fromZNote.getSnapshotSourceForListLandscape())){
            String snapshot = fromZNote.getSnapshotSourceForListLandscape().replaceFirst(fromZNote.getName(), toZNote.getName());
            toZNote.setSnapshotSourceForListLandscape(snapshot);
        }
        if(fromZNote.getSnapshotSourceForListPortrait() != null && !TextUtils.isEmpty(fromZNote.getSnapshotSourceForListPortrait())){
            String snapshot = fromZNote.getSnapshotSourceForListPortrait().replaceFirst(fromZNote.getName(), toZNote.getName());
            toZNote.setSnapshotSourceForListPortrait(snapshot);
        }

        // With no target group, a new group is created in the target notebook so the copy has a
        // group of its own.
        if(toNotegroup == null){
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setZNotebook(toNotebook);
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            saveNoteGroup(zNoteGroup);
            toZNote.setZNoteGroup(zNoteGroup);
        } else {
            toZNote.setZNoteGroup(toNotegroup);
        }

        toZNote.setColor(fromZNote.getActualColor());
        toZNote.setLatitude(fromZNote.getLatitude());
        toZNote.setLongitude(fromZNote.getLongitude());
        toZNote.setCity(fromZNote.getCity());
        toZNote.setAdditionalNotes(fromZNote.getAdditionalNotes());

        toZNote.setStatus(8002);

        if(!TextUtils.isEmpty(fromZNote.getSmartContentPath())){
            String path = fromZNote.getSmartContentPath().replaceFirst(fromZNote.getName(), toZNote.getName());
            toZNote.setSmartContentPath(path);
        }
        saveNote(fromZNote);

        setOrderNSaveNote(toZNote);

        refreshNote(toZNote);

        String newToContent = fromZNote.getContent();
        if(StringExtensionsKt.isValidString(newToContent)){
            Document fromContentDoc = Parser.parse(newToContent, "");
            fromContentDoc.outputSettings().prettyPrint(false);

            // Every block gets a fresh id from the current time in milliseconds, so blocks
            // processed in the same millisecond can share an id.
            for(Element div : fromContentDoc.getElementsByClass("zne-block")){
                long line = new Date().getTime();
                div.attr("id", String.valueOf(line));
            }

            newToContent = fromContentDoc.body().html();
        }

        List<ZTag> tagsList = getTagsListForModelTypeAndId(1,fromNoteId);
        if (tagsList != null) {
            for (ZTag zTag : tagsList) {
                // A tag is copied only when both ids exist; associateTagWithNote runs with
                // fromResponse false, so each association is queued for sync.
                if (zTag.getId() != null && toZNote.getId() != null) {
                    associateTagWithNote(zTag.getId(), toZNote.getId(), false);
                }
            }
        }

        HashMap<Long, Long> lookupMap = copyAllResources(fromZNote, toZNote);
        boolean isTextType = fromZNote.getType().equals("note/mixed");
        boolean isBookmark = fromZNote.getType().equals("note/bookmark");

        // Text cards that are not bookmarks skip the structure copy; password cards never copy it.
        if(isTextType && !isBookmark){
            Log.d("Notes", "Dont Copy Structure for text card");
        } else if(!isPasswordType){
            copyContentStructure(fromZNote, toZNote, lookupMap);
        }


        if (fromZNote.getType().equals("note/checklist")) {
            List<ZTodo> todos = fromZNote.getZTodos();
            if (todos != null) {
                for (ZTodo todo : todos) {
                    ZTodo toZtodo = new ZTodo();
                    toZtodo.setZNote(toZNote);
                    toZtodo.setChecked(todo.getChecked());
                    toZtodo.setContent(todo.getContent());
                    saveTodo(toZtodo);
                }
            }
        }

        List<ZResource> newResources = toZNote.getResources();
        List<ZResource> prevResources = fromZNote.getResources();

        // Resource names in the content are swapped pairwise by list position. This assumes both
        // lists have the same order, and it is skipped when their sizes differ.
        if (prevResources != null && prevResources.size() > 0 && newResources != null && prevResources.size() == newResources.size()) {
            saveNote(toZNote);
            for (int i = 0; i < prevResources.size(); i++) {
                ZResource zResource1 = prevResources.get(i);
                ZResource zResource2 = newResources.get(i);

                if (!TextUtils.isEmpty(newToContent)) {
                    newToContent = newToContent.replace(zResource1.getName(), zResource2.getName());
                }
            }
        }
        saveContent(toZNote, newToContent);

        updateViewPojo(toZNote);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, toZNote);
        return toZNote;
    }

    public void copyOCR(ZResource source, ZResource dest) {
        zResourceHelper.copyOCR(source, dest);
    }
}
