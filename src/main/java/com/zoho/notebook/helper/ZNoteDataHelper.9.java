package com.zoho.notebook.helper;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.editor.helper.HtmlHelper;
import com.zoho.notebook.editor.models.styles.CheckContent;
import com.zoho.notebook.editor.models.styles.CheckDiv;
import com.zoho.notebook.editor.models.styles.Checkbox;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.models.Check;
import com.zoho.notebook.models.ZNote.ZLocation;
import com.zoho.notebook.models.ZNote.ZMeta;
import com.zoho.notebook.models.ZNote.ZNoteType;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.DateUtils;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZCoverDao;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteDao;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZResource;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.c.a_2;
import org.c.d.g;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private StorageUtils storageUtils;
    private Context context;

    /**
     * Flattens a checklist into the "text|flag|text|flag" form. A parse failure is only printed,
     * and the method then returns "" instead of throwing.
     */
    public String getContentFromShortCheck(String checkList) {
        // The checklist text is passed through a_2.a with an empty base URI and g.b() before
        // parsing, and newlines are stripped so the XML reader gets a single-line document.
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
                // A "|" inside an item's text is replaced with backslashes plus "|" so it is not
                // read as a field separator. Each item adds "value|flag|", where the flag is 1 for
                // checked and 0 otherwise.
                val += checkbox.getValue().replaceAll("\\|", "\\\\\\\\|") + "|" + (checkbox.isChecked() ? 1 : 0) + "|";
            }
        }
        // This drops the trailing "|". Two items, "a" checked and "b" unchecked, give "a|1|b|0".
        // If no item has text, the result is "".
        return TextUtils.isEmpty(val) ? "" : val.substring(0, val.length() - 1);
    }

    public String getContentFromCheck(String content) {
        String val = "";
        // Content without a "<div" is treated as having no checklist items and returns "".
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
                // Each div is guarded on its own here, so one bad item does not stop the rest. In
                // getContentFromShortCheck a single try covers the whole loop.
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
     * Returns "" when the XML cannot be parsed, so callers cannot tell a parse failure from an
     * empty note.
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
     * Unlike getContentFromZNote, this returns null when parsing fails and reports the exception
     * through logException.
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
        // A failure to read the note type is logged and reported to analytics, and the model is
        // still built without a type. The switch below calls getZNoteTypeTemplate again, outside
        // this try.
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
                // Encrypted notes are wrapped as-is in a content tag instead of being rendered
                // through HtmlHelper.
                if (note.getIsEncrypted()) {
                    content = "<content>" + getEncryptedContent(note) + "</content>";
                    zNote.setZContent(content);
                } else {
                    zNote.setZContent(HtmlHelper.getHTMLFromNote(context, note));
                }
                break;
            case "note/audio":
                // Audio and file notes serialize only the first resource, and an empty list gives
                // an empty content element.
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
                // Image notes use getCurrentResources, while sketches use getResources.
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
                // A bookmark stores only its URL, as a self-closing anchor inside a div.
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
     * If serialization fails, the exception is only printed and an empty "<div></div>" is
     * returned.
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
        // Each checkbox is written into its own div. This matches the CheckDiv list that the parse
        // methods read back.
        checkTag += "<div>" + writer.getBuffer() + "</div>";
        return checkTag;
    }

    /**
     * The serialized XML is cleaned, invalid XML characters are removed, and every CR, LF and tab
     * is stripped. Whitespace inside the note's text is removed as well.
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

    public ZNotebook copy(ZNotebook noteBook, APINoteBook apiNoteBook) {
        // A status of 19 on both sync flags is required before server values overwrite the local
        // notebook. Otherwise local pending changes are kept and the notebook is returned
        // unchanged.
        if (noteBook.getConstructiveSyncStatus() != 19) {
            Log.d("Notes", "Constructive Sync Pending in Notebook");
        } else if (noteBook.getDestructiveSyncStatus() != 19) {
            Log.d("Notes", "Destructive Sync Pending in Notebook");
        } else {
            String title = apiNoteBook.getName() == null ? "" : CommonUtils.urlDecode(apiNoteBook.getName());
            // An empty or missing remote name keeps the existing local title.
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
            // When the cover is not known locally, a placeholder with status 8004 is saved under a
            // new file name, keyed by the remote cover id.
            ZCover createCover = new ZCover();
            createCover.setStatus(8004);
            createCover.setName(StorageUtils.getFileName());
            createCover.setRemoteId(apiNoteBook.getCover_image_id());
            saveCover(createCover);
            noteBook.setZCover(createCover);
        }
        // The server's default flag is honoured only while no default notebook exists locally.
        // After that, every incoming notebook is deletable.
        if (getDefaultNoteBook() == null) {
            noteBook.setDeletable(!apiNoteBook.is_default());
        } else {
            noteBook.setDeletable(true);
        }
        noteBook.setCreatedDate(apiNoteBook.getCreated_time());
        noteBook.setRemoteId(apiNoteBook.getId());
        noteBook.setTrashed(false);
        noteBook.setRemoved(false);
        // The order is read before saving and the shared max order is incremented after, so each
        // new notebook takes the next slot.
        noteBook.setOrder(new ZAppDataHelper(context).getNotebookMaxOrder());
        noteBook.setLocked(apiNoteBook.isLocked());
        saveNoteBook(noteBook);
        new ZAppDataHelper(context).incrementMaxOrder();

        createSearchIndex(noteBook);
        return noteBook;
    }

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

    public void markNoteDeleted(ZNote note) {
        note.setTrashed(true);
        // When this note is the last one in its group, the group is trashed along with it.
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

    public void updateExistingNoteGroup(ZNote note, String noteGroupId) {
        // The note is refreshed so its group relation is current before the remote id is set on
        // it.
        refreshNote(note);
        note.getZNoteGroup().setRemoteId(noteGroupId);
        saveNoteGroup(note.getZNoteGroup());
    }

    public void addToGroup(ZNote content, ZNoteGroup collection) {
        content.refresh();
        // A group that would be left empty once this note leaves it is deleted outright.
        if (content.getZNoteGroup() != null && content.getZNoteGroup().getNotes().size() <= 1) {
            getDao().getZNoteGroupDao().delete(content.getZNoteGroup());
        }
        content.setZNoteGroup(collection);
        // The previous group is also set to the new group.
        content.setPrevnotegroup(collection);
        saveNote(content);
    }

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

    public void removeNoteBookCover(ZCover cover) {
        // The cover's files are queued for garbage collection before the row is deleted, so the
        // paths are still readable.
        ZAppDataHelper appDataHelper = new ZAppDataHelper(context);
        appDataHelper.putInGarbage(cover.getPath());
        appDataHelper.putInGarbage(cover.getPreviewPath());
        getDao().getZCoverDao().delete(cover);
    }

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

    public ZResource createResource(APIResourceResponse apiResourceResponse, ZNote note) {
        ZResource resource = new ZResource();
        resource.setRemoteId(apiResourceResponse.getResource_id());
        resource.setName(StorageUtils.getFileName());
        resource.setConstructiveSyncStatus(19);
        resource.setMimeType(apiResourceResponse.getFormat());
        // A resource status of 1 from the server maps to 8004. Any other value maps to 8009.
        resource.setStatus(apiResourceResponse.getResource_status() == 1 ? 8004 : 8009);
        resource.setZNote(note);
        resource.setOrder(apiResourceResponse.getOrder());
        resource.setFileName(apiResourceResponse.getName());
        resource.setFileSize(apiResourceResponse.getFileSize());
        saveResource(resource);
        return resource;
    }

    public ZResource copyResource(APIResourceResponse apiResourceResponse, ZResource resource) {
        resource.setRemoteId(apiResourceResponse.getResource_id());
        resource.setName(StorageUtils.getFileName());
        resource.setConstructiveSyncStatus(19);
        resource.setMimeType(apiResourceResponse.getFormat());
        // On status 1 the local status is kept, so an existing state is not reset. getStatus must
        // not be null, or intValue fails.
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
        boolean removed = false;
        List<ZNotebook> noteBooks = getNoteBooksInTrash();
        // Only the last notebook's result is kept in removed, so an earlier true can be
        // overwritten by false.
        for (ZNotebook noteBook : noteBooks) {
            removed = deleteResourcesInNotes(getNotesForNoteBookIdQueryByLastViewed(noteBook.getId()));
        }
        return removed;
    }

    public boolean removeNoteGroupResourcesFromTrash() {
        boolean removed = false;
        List<ZNoteGroup> noteGroups = getNoteGroupsInTrash();
        // The same overwrite applies here as in the notebook loop.
        for (ZNoteGroup noteGroup : noteGroups) {
            removed = deleteResourcesInNotes(getNotesForNoteGroupQueryByLastViewed(noteGroup.getId(), false));
        }
        return removed;
    }

    public boolean removeNoteResourcesFromTrash() {
        List<ZNote> notes = getNotesInTrashQueryByLastViewed();
        return deleteResourcesInNotes(notes);
    }

    public List<ZNote> getNotesInTrashQueryByLastViewed() {
        WhereCondition isTrashed = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(true), ZNoteDao.Properties.REMOVED.a(false));

        return getDao().getZNoteDao().queryBuilder()
                .a(isTrashed, new WhereCondition[0]).a(new Property[]{ZNoteDao.Properties.LAST_VIEWED_DATE}).c();
    }

    public List<ZNote> getNotesForNoteGroupQueryByLastViewed(long noteGroupId, boolean isInTrash) {
        WhereCondition isTrashedCondition = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(isInTrash),
                        ZNoteDao.Properties.NOTEGROUP_ID.a(noteGroupId));
        return getDao().getZNoteDao().queryBuilder()
                .a(isTrashedCondition, new WhereCondition[0]).a(new Property[]{ZNoteDao.Properties.LAST_VIEWED_DATE}).c();
    }

    public List<ZNote> getNotesForNoteBookIdQueryByLastViewed(long noteBookId) {
        WhereCondition isTrashedCondition = getDao().getZNoteDao().queryBuilder()
                .b(ZNoteDao.Properties.TRASHED.a(false),
                        ZNoteDao.Properties.NOTEBOOK_ID.a(noteBookId));
        return getDao().getZNoteDao().queryBuilder()
                .a(isTrashedCondition, new WhereCondition[0]).a(new Property[]{ZNoteDao.Properties.LAST_VIEWED_DATE}).c();
    }

    /**
     * Frees local files only for fully synced notes and resources, visiting notes in last-viewed
     * order. It stops as soon as storage reports space available at a threshold of 0.8.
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
                // Once any resource has been freed, removed stays true, so every later synced note
                // is also saved with status 8004.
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
        List<ZCover> zCoverList = new ArrayList<>();
        WhereCondition isNotStockCondition = getDao().getZCoverDao().queryBuilder()
                .b(ZCoverDao.Properties.STOCK.a(false),
                        ZCoverDao.Properties.STATUS.a(8004));

        zCoverList = getDao().getZCoverDao().queryBuilder().a(isNotStockCondition, new WhereCondition[0]).c();
        return zCoverList;
    }

    // Mark Resource Inactive.
    public void addResourceToGarbage(ZResource resource) {
        // Files are queued only when the resource is fully synced. Even so, the status and path
        // are always reset and saved, so the local path is forgotten either way.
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
     * Evicts resources from all notes, least recently viewed first. Space is checked after each
     * eviction so that no more than needed is freed.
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
                // This covers notes that have no evictable resources, so the loop still stops once
                // space is available.
                if (storageUtils.isSpaceAvailable(0.8f, false)) {
                    return;
                }
            }
        }
    }
}
