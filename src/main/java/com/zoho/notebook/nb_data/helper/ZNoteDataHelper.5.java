package com.zoho.notebook.nb_data.helper;
import android.content.Context;
import android.text.TextUtils;

import com.zoho.notebook.db.NoteConstants;
import com.zoho.notebook.db.app.entity.ZPublicCover;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.html.Tags$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResource;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    // System
    private final Context context;
    private final UserPreferences userPreferences;

    // Repositories
    private final ZAppDataHelper zAppDataHelper;

    public void copyPublicCovers() {
        List<ZPublicCover> zPublicCoverList = zAppDataHelper.getAllPublicCovers();
        // Nothing is done on a null or empty list, and the copied flag stays as it was.
        if (zPublicCoverList == null || zPublicCoverList.size() == 0) {
            return;
        }

        ArrayList<ZCover> zCoverArrayList = new ArrayList<>();

        for (ZPublicCover zPublicCover : zPublicCoverList) {
            if (zPublicCover != null) {
                ZCover zCover = null;
                if (!TextUtils.isEmpty(zPublicCover.getRemoteId())) {
                    // A cover that already exists for the same remote id is updated in place. This
                    // keeps repeated copies from creating duplicates.
                    zCover = getNoteBookCoverForRemoteId(zPublicCover.getRemoteId());
                }

                if (zCover == null) {
                    zCover = new ZCover();
                }

                zCover.setRemoteId(zPublicCover.getRemoteId());
                // Status is 8002 when the cover file is on disk and 8004 when it is not.
                zCover.setStatus(getStorageUtils().checkFileExist(zPublicCover.getPath()) ? 8002 : 8004);
                zCover.setName(zPublicCover.getName());
                zCover.setConstructiveSyncStatus(19);
                zCover.setDestructiveSyncStatus(19);
                zCover.setPath(zPublicCover.getPath());
                zCover.setPreviewPath(zPublicCover.getPreviewPath());
                zCover.setIconPath(zPublicCover.getIconPath());
                zCover.setStock(true);
                zCover.setTrashed(false);
                // Any existing default flag is kept. A null value becomes false, and a new cover
                // is never made default here.
                zCover.setIsDefault(zCover.getIsDefault() != null && zCover.getIsDefault());
                zCover.setFeatureId(zPublicCover.getFeatureId());
                zCover.setNew(zPublicCover.isNew());
                zCoverArrayList.add(zCover);
                saveCover(zCover);
            }
        }

        // The copied flag is set only if at least one non-null cover was saved. An empty or
        // all-null list leaves it unset, so the copy is tried again later.
        if (zCoverArrayList.size() > 0) {
            userPreferences.setCoverCopied(true);
        }
    }

    /********************************* Create basic notebook cards **********************************************************************/

    public ZNotebook createAnUntitledNotebook() {
        ZNotebook zNotebook = new ZNotebook();
        zNotebook.setTitle(Tags$$ExternalSyntheticOutline0.m().getString(R.string.COM_NOTEBOOK_UNTITLED));
        zNotebook.setCreatedDate(new Date());
        zNotebook.setDeletable(true);
        zNotebook.setLastModifiedDate(new Date());
        zNotebook.setLastAccessDate(new Date());
        zNotebook.setZCover(getRandomNoteBookCover());
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setName(StorageUtils.getFileName());
        zNotebook.setConstructiveSyncStatus(2);
        zNotebook.setDestructiveSyncStatus(19);
        // New notebooks sort 10000 past the current maximum. For example, a max of 20000.0 gives
        // 30000.0, which leaves room to insert between neighbours.
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0);
        saveNoteBook(zNotebook);
        updateViewPojoAndSearchPojo(zNotebook);
        return zNotebook;
    }

    /********************************** Create Audio resource from watch  **********************************************************************/

    public ZResource createAudioResourceFromWatch(ZNote zNote) {
        String filePathWithoutExtension = null;
        String previewPath = null;
        String thumbPath = null;
        String path = null;
        String fileName = null;
        String name = null;

        String pathInStorage = StorageUtils.getInstance().getStoragePath();
        name = zNote.getName();

        // With no note name, every path stays null, and the resource is added with null paths and
        // file name.
        if (name != null && !TextUtils.isEmpty(name)) {
            pathInStorage = StorageUtils.getInstance().getStoragePath();
            // The audio file, preview and thumbnail all share one base name inside the note's
            // folder. They differ only by suffix: ".m4a", ".png" and "_thumb.png".
            String noteDir = pathInStorage + "/" + name;
            StorageUtils.makeFileDir(StorageUtils.getInstance().getStoragePath(), name);
            fileName = StorageUtils.getFileName();
            filePathWithoutExtension = noteDir + File.separator + fileName;
            path = filePathWithoutExtension + ".m4a";
            previewPath = filePathWithoutExtension + ".png";
            thumbPath = filePathWithoutExtension + "_thumb.png";
        }

        return addAudioResourceForTextNote(zNote, previewPath, thumbPath, path, 0L, fileName);

    }

    /********************************* Create Bookmark Note **********************************************************************/

    public ZNote createBookmarkNote(ZSmartContentBase zSmartContentBase, long notebookId, long groupId) {
        ZNote zNote;
        // The note is saved through setOrderNSaveNote before the structured content is built, so
        // that zNote.getId() gives the stored note's id.
        zNote = createEmptyNote(notebookId, groupId, "note/bookmark");

        if (zSmartContentBase.getName() != null) {
            zNote.setTitle(zSmartContentBase.getName());
        }

        setOrderNSaveNote(zNote);

        ZStructuredContent zStructuredContent = new ZStructuredContent();
        zStructuredContent.setStructureType("BOOKMARK_JSON");
        zStructuredContent.setSmartTemplateId(getZSmartTypeTemplateBasedOnType("bookmark").getId());
        zStructuredContent.setNoteId(zNote.getId());
        zStructuredContent.setName(StorageUtils.getFileName());
        zStructuredContent.setParentName(zNote.getName());
        String json = new SmartCardUtils().getJsonFromBookmarkSmartContent(zSmartContentBase);
        zStructuredContent.setStructureObject(json, context);
        saveZStructureContent(zStructuredContent);

        String url = zSmartContentBase.getUrl();
        // The bookmark URL becomes the note's saved content.
        saveContent(zNote, url);
        updateViewPojo(zNote);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, zNote);

        return zNote;
    }

    public ZStructuredContent createBookmarkStructureContent(ZNote zNote, String content) {
        SmartCardUtils smartCardUtils = new SmartCardUtils();
        ZStructuredContent zStructuredContent = null;
        // If no bookmark data can be parsed from the HTML, nothing is saved, the note's short
        // content is untouched, and null is returned.
        ZSmartContentBase zSmartContentBase = smartCardUtils.getSmartContentBaseFromHTML(content);

        if (zSmartContentBase != null) {
            String jsonFromBookmarkSmartContent = smartCardUtils.getJsonFromBookmarkSmartContent(zSmartContentBase);
            // An existing bookmark structure for the note is updated rather than duplicated. Its
            // stored name is kept, and only a new one gets a fresh name.
            zStructuredContent = getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON");

            if (zStructuredContent == null) {
                zStructuredContent = new ZStructuredContent();
                zStructuredContent.setName(StorageUtils.getFileName());
            }

            zStructuredContent.setParentName(zNote.getName());
            zStructuredContent.setNoteId(zNote.getId());
            zStructuredContent.setStructureType("BOOKMARK_JSON");
            zStructuredContent.setSmartTemplateId(getZSmartTypeTemplateBasedOnType("bookmark").getId());
            zStructuredContent.setStructureObject(jsonFromBookmarkSmartContent, context);
            saveZStructureContent(zStructuredContent);

            // The short content is set on the note object only. This method does not save the
            // note.
            zNote.setShortContent(zSmartContentBase.getUrl());
        }

        return zStructuredContent;

    }

    /********************************* Create Note, NoteBook, NoteGroup, StructuredContent based on Type **********************************************************************/

    public ZNote createDocumentNote(String title, ZNotebook notebook, long groupId) {
        return createNoteBasedOnType(title, notebook, groupId, "note/document");
    }

    public ZNote createEmptyNote(long notebookId, long groupId) {
        ZNote zNote = new ZNote();
        ZNotebook zNotebook = getNoteBookForId(notebookId);
        zNote.setZNotebook(zNotebook);
        zNote.setName(StorageUtils.getFileName());
        zNote.setColor(getColorForNote());
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setLastViewedDate(new Date());
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
        zNote.setHasWebContent(true);
        zNote.setStatus(8002);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        // The note is placed 10000 past the largest order in its notebook and, separately, past
        // the largest across all notes.
        zNote.setSortOrder(getMaxChildSortOrderForNotebook(notebookId) + 10000.0);
        zNote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);

        // A group id of 0 means no group was given, so a new unsaved group is made in the same
        // notebook. Otherwise the existing group is looked up.
        if (groupId != 0) {
            zNote.setZNoteGroup(getNoteGroupForId(groupId));
        } else {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setZNotebook(zNotebook);
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNote.setZNoteGroup(zNoteGroup);
        }
        return zNote;

    }

    /**
     * The target notebook follows the watch listing preference of the given mode. Any mode other
     * than the two handled leaves the notebook unset, and the notebook id read below would then
     * fail.
     */
    public ZNote createEmptyNoteFromWatch(ZNote zNote, Long mode, String templateName) {

        UserPreferences userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        ZNote zNoteCopy = new ZNote();
        if (mode.equals(NoteConstants.CREATE_NEW_NOTE_WITH_CURRENT_NOTE_LISTING_PREF)) {
            Long noteListingPreferenceId = userPreferences.getWatchNoteListingPref();
            if (noteListingPreferenceId.equals(NoteConstants.WATCH_NOTEBOOK_SELECT)) {
                long notebookId = userPreferences.getWatchSelectNotebookId();
                ZNotebook zNotebook = getNoteBookForId(notebookId);
                // A notebook that is missing or no longer available falls back to the default
                // notebook and marks the note with an action conflict.
                if (zNotebook != null && isSelectedNoteBookAvailable(notebookId)) {
                    zNoteCopy.setZNotebook(zNotebook);
                    zNoteCopy.setFavorite(zNote.getFavorite());
                } else {
                    zNoteCopy.setZNotebook(getDefaultNoteBook());
                    zNoteCopy.setFavorite(zNote.getFavorite());
                    zNoteCopy.setActionConflict(true);
                }
            } else if (noteListingPreferenceId.equals(NoteConstants.WATCH_FAVOURITES)) {
                zNoteCopy.setZNotebook(getDefaultNoteBook());
                zNoteCopy.setFavorite(true);
            } else {
                zNoteCopy.setZNotebook(getDefaultNoteBook());
                zNoteCopy.setFavorite(zNote.getFavorite());
            }
        } else if (mode.equals(NoteConstants.CREATE_NEW_NOTE_WITH_LAST_NOTE_LISTING_PREF)) {
            Long noteListingPreferenceId = userPreferences.getLastWatchNoteListingPref();
            if (noteListingPreferenceId.equals(NoteConstants.WATCH_NOTEBOOK_SELECT)) {
                long notebookId = userPreferences.getLastWatchSelectNotebookId();
                ZNotebook zNotebook = getNoteBookForId(notebookId);
                if (zNotebook != null && isSelectedNoteBookAvailable(notebookId)) {
                    zNoteCopy.setZNotebook(zNotebook);
                    zNoteCopy.setFavorite(zNote.getFavorite());
                } else {
                    zNoteCopy.setZNotebook(getDefaultNoteBook());
                    zNoteCopy.setFavorite(zNote.getFavorite());
                    zNoteCopy.setActionConflict(true);
                }
            } else if (noteListingPreferenceId.equals(NoteConstants.WATCH_FAVOURITES)) {
                zNoteCopy.setZNotebook(getDefaultNoteBook());
                zNoteCopy.setFavorite(true);
            } else {
                zNoteCopy.setZNotebook(getDefaultNoteBook());
                zNoteCopy.setFavorite(zNote.getFavorite());
            }
        }

        zNoteCopy.setTitle(zNote.getTitle());
        zNoteCopy.setName(StorageUtils.getFileName());
        zNoteCopy.setColor(zNote.getActualColor());
        // The source note's created and modified dates are carried over. Only the last viewed date
        // is set to now.
        zNoteCopy.setCreatedDate(zNote.getCreatedDate());
        zNoteCopy.setLastModifiedDate(zNote.getLastModifiedDate());
        zNoteCopy.setLastViewedDate(new Date());
        zNoteCopy.setStatus(8002);
        zNoteCopy.setHasWebContent(true);
        zNoteCopy.setZNoteTypeTemplate(getZNoteTypeTemplate(templateName));
        zNoteCopy.setTrashed(false);
        zNoteCopy.setRemoved(false);
        zNoteCopy.setDirty(true);
        zNoteCopy.setShouldGenerateSnapshot(true);

        // Notes in notebooks shared with this user are marked offline.
        if (getPrivateShareDataHelper().isNotebookSharedWithMe(zNoteCopy.getZNotebook().getId())) {
            zNoteCopy.setOffline(true);
        }

        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        zNoteGroup.setLastModifiedDate(new Date());
        zNoteGroup.setCreatedDate(new Date());
        zNoteGroup.setZNotebook(zNoteCopy.getZNotebook());
        zNoteCopy.setZNoteGroup(zNoteGroup);

        return zNoteCopy;
    }

    /**
     * The group is returned unsaved and without an order. The caller has to store it.
     */
    public ZNoteGroup createEmptyNoteGroup(long notebookId) {
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setZNotebook(getNoteBookForId(notebookId));
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        return zNoteGroup;
    }

    public ZNote createForkedNote(ZNote zNote, String templateName) {
        ZNote zNoteCopy = new ZNote();

        // If the source note's notebook can no longer be found, the fork falls back to the default
        // notebook. That way it never ends up without a notebook.
        ZNotebook zNotebook = getNoteBookForId(zNote.getNotebookId());
        if (zNotebook == null) {
            zNotebook = getDefaultNoteBook();
        }
        zNoteCopy.setCanParse(false);
        zNoteCopy.setZNotebook(zNotebook);
        zNoteCopy.setName(StorageUtils.getFileName());
        zNoteCopy.setColor(zNote.getActualColor());
        zNoteCopy.setTitle(zNote.getTitle());
        zNoteCopy.setCreatedDate(new Date());
        zNoteCopy.setLastModifiedDate(new Date());
        zNoteCopy.setLastViewedDate(new Date());
        zNoteCopy.setZNoteTypeTemplate(getZNoteTypeTemplate(templateName));
        zNoteCopy.setStatus(8002);
        zNoteCopy.setConstructiveSyncStatus(2);
        zNoteCopy.setTrashed(false);
        zNoteCopy.setRemoved(false);

        // Web content is flagged for mixed templates and for sources with smart content. The check
        // on the template name ignores case. Otherwise the flag is left as the new note's default.
        if (templateName.equalsIgnoreCase("note/mixed") || zNote.getSmartContentAvailable()) {
            zNoteCopy.setHasWebContent(true);
        }
        zNoteCopy.setStructureJSON(zNote.getStructureJSON());

        // A positive group id means the source note already sits in a group, and the fork joins
        // that same group instance. Only when it is 0 or less is a fresh group created and
        // ordered.
        if (zNote.getNotegroupId() > 0) {
            zNoteCopy.setZNoteGroup(zNote.getZNoteGroup());
        } else {
            ZNoteGroup zNoteGroupCopy = new ZNoteGroup();
            zNoteGroupCopy.setName(StorageUtils.getFileName());
            zNoteGroupCopy.setZNotebook(zNotebook);
            zNoteGroupCopy.setTrashed(false);
            zNoteGroupCopy.setRemoved(false);
            // The notebook's group counter is bumped before the group takes it, so the new group
            // gets the next order value. For example, a max of 3 becomes 4 and the group's order
            // is 4.
            zNoteCopy.getZNotebook().setNoteGroupMaxOrder(zNoteCopy.getZNotebook().getNoteGroupMaxOrder() + 1);
            zNoteGroupCopy.setOrder(zNoteCopy.getZNotebook().getNoteGroupMaxOrder());
            // The group is saved before it is attached so the note can point at a stored group
            // when setOrderNSaveNote runs below.
            saveNoteGroup(zNoteGroupCopy);

            zNoteCopy.setZNoteGroup(zNoteGroupCopy);
            // The note order comes from the new group's own counter, bumped first. A fresh group
            // at 0 gives the first note order 1.
            zNoteGroupCopy.setNoteMaxOrder(zNoteGroupCopy.getNoteMaxOrder() + 1);
            zNoteCopy.setOrder(zNoteGroupCopy.getNoteMaxOrder());
        }
        updateNotebookLastModifiedDate(zNotebook);
        setOrderNSaveNote(zNoteCopy);
        // The note is saved before its content, so the content is stored against a note that
        // already has an id.
        saveContent(zNoteCopy, zNote.getContent());
        // Resources are copied first because copyContentStructure takes their result. The content
        // structure can then refer to the copied resources rather than the source note's.
        copyContentStructure(zNote, zNoteCopy, copyAllResources(zNote, zNoteCopy));
        updateViewPojo(zNoteCopy);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, zNoteCopy);
        return zNoteCopy;
    }

    public ZNotebook createGeneralNoteBook() {
        ZNotebook zNotebook = new ZNotebook();
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0);
        zNotebook.setTitle(context.getString(R.string.COM_NOTEBOOK_MY_NOTEBOOK));
        zNotebook.setCreatedDate(new Date());
        // This is the only notebook built here that cannot be deleted. Untitled notebooks are
        // deletable.
        zNotebook.setDeletable(false);
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setLastModifiedDate(new Date());
        zNotebook.setLastAccessDate(new Date());
        zNotebook.setName(StorageUtils.getFileName());
        ZCover zCover = getNoteBookCoverForRemoteId("9et0ffb3c2a45202345268dd18ab4db1202cd");
        zNotebook.setZCover(zCover);
        zNotebook.setConstructiveSyncStatus(2);
        zNotebook.setDestructiveSyncStatus(19);
        saveNoteBook(zNotebook);
        updateViewPojoAndSearchPojo(zNotebook);
        return zNotebook;
    }

    /********************************** Guest creation  *********************************************************************************/

    public void createGuest() {
        Log.d("Notes", "Creating Guest");
        getAccountUtil().createGuest();
        // A general notebook is made only when no default notebook id exists yet.
        if (getDefaultNotebookId() == 0) {
            try {
                getDaoSession().getZNotebookDao();

            } catch (Exception e) {
                Log.logException(e);
            }

            createGeneralNoteBook();
        }
    }

    /********************************** Guest Version and resources  ********************************************************************/

    public GuestVersion createGuestVersion(ZNote zNote, String guestPath, boolean isPrimary) {
        GuestVersion guestVersion;
        if (isPrimary) {
            // There is only one primary version per note, always number 1. It is reused if
            // present, and then only its modified date changes. Path and created date are kept.
            guestVersion = getGuestVersionByNoteIdAndNumber(1, zNote.getId());
            if (guestVersion == null) {
                guestVersion = new GuestVersion();
                guestVersion.setNoteId(zNote.getId());
                guestVersion.setVersionNumber(1);
                guestVersion.setCreatedDate(new Date());
                guestVersion.setModifiedDate(new Date());
                guestVersion.setPath(guestPath);
            } else {
                guestVersion.setModifiedDate(new Date());
            }

            if (getDao() != null && getDao().getGuestVersionDao() != null) {
                // If no DAO is available, the version is returned without an id.
                // createGuestVersionResource would then store a null version id.
                guestVersion.setId(getDao().getGuestVersionDao().insertOrReplace(guestVersion));
            }

        } else {
            // The note's counter is raised before it is read back below. Each non-primary call
            // therefore gets a number one higher than the last one.
            incrementGuestVersionForNote(zNote.getId());

            guestVersion = new GuestVersion();
            guestVersion.setNoteId(zNote.getId());
            guestVersion.setVersionNumber(getGuestVersionForNote(zNote.getId()));
            guestVersion.setCreatedDate(new Date());
            guestVersion.setModifiedDate(new Date());
            guestVersion.setPath(guestPath);

            if (getDao() != null && getDao().getGuestVersionDao() != null) {
                // A failed insert is only logged. The returned version then keeps a null id.
                try {
                    guestVersion.setId(getDao().getGuestVersionDao().insertOrReplace(guestVersion));
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        }
        return guestVersion;
    }

    public void createGuestVersionResource(GuestVersion guestVersion, ZResource zResource) {
        GuestVersionResource guestVersionResource = new GuestVersionResource();
        guestVersionResource.setCreatedDate(new Date());
        guestVersionResource.setModifiedDate(new Date());
        guestVersionResource.setVersionId(guestVersion.getId());
        guestVersionResource.setResourceName(zResource.getName());
        // The resource must already be attached to a note, because its note id is read here.
        guestVersionResource.setNoteId(zResource.getZNote().getId());
        guestVersionResource.setPath(zResource.getPath());
        guestVersionResource.setPreviewPath(zResource.getPreviewPath());
        guestVersionResource.setMimeType(zResource.getMimeType());

        if (getDao() != null && getDao().getGuestVersionResourceDao() != null) {
            getDao().getGuestVersionResourceDao().insertOrReplace(guestVersionResource);
        }
    }

    /**************************** Create resource from asset ****************************************************************/

    public ZResource createHelpCardResourceFromAsset(ZNote zNote) {
        ZResource zResource = new ZResource();
        zResource.setName(StorageUtils.getFileName());
        zResource.setConstructiveSyncStatus(2);
        zResource.setStatus(8002);
        zResource.setZNote(zNote);
        zResource.setMimeType("image/jpg");
        // The note's folder is made before the asset is copied into it.
        StorageUtils.makeFileDir(getStorageUtils().getStoragePath(), zNote.getName());

        String rootPath = getStorageUtils().getStoragePath();
        zResource.setPath(rootPath + File.separator + zNote.getName() + File.separator + zResource.getName() + ".jpg");
        // Path, preview and thumbnail all point at the same copied JPEG file.
        zResource.setPreviewPath(getStorageUtils().getStoragePath() + File.separator + zNote.getName() + File.separator + zResource.getName() + ".jpg");
        zResource.setThumbPath(getStorageUtils().getStoragePath() + File.separator + zNote.getName() + File.separator + zResource.getName() + ".jpg");

        getStorageUtils().copyImageFromAsset(zResource.getPath(), "help_notebook_img.jpg");
        saveResource(zResource);

        return zResource;
    }

    public ZNote createImageNote(String title, ZNotebook notebook, long groupId) {
        return createNoteBasedOnType(title, notebook, groupId, "note/image");
    }

}
