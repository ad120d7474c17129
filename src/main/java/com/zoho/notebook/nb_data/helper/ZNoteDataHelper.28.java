package com.zoho.notebook.nb_data.helper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZNResource;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.html.Tags$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZBoard;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private List<ZNote> getPendingCreateSyncsForNote(long notebookId, long noteGroupId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteDao noteDao = daoSession.getZNoteDao();
        if (noteDao == null) {
            return new ArrayList<>();
        }
        // A note counts as never synced when its remote id is either null or empty, so both forms
        // are matched.
        WhereCondition remoteIdCondition = noteDao.queryBuilder().or(ZNoteDao.Properties.REMOTE_ID.isNull(), ZNoteDao.Properties.REMOTE_ID.eq(""));
        WhereCondition condition = noteDao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId), ZNoteDao.Properties.NOTEGROUP_ID.eq(noteGroupId), remoteIdCondition);
        QueryBuilder<ZNote> queryBuilder = noteDao.queryBuilder();
        queryBuilder.where(condition);
        return queryBuilder.list();
    }

    @SuppressLint("StaticFieldLeak")
    public void noteGroupReOrder(List<ZNoteGroup> noteGroupList, boolean isReOrderUp, long parentNoteGroupId) {
        if (noteGroupList != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    // This reads list positions 1 and size minus 2, so the list must hold at least
                    // two groups, and it is assumed to be sorted by order. When moving up, every
                    // group except the last gets order plus one and the last takes the old order
                    // of the second-to-last. When moving down, every group except the first gets
                    // order minus one and the first takes the old order of the second. For
                    // example, orders 5, 6, 7 moving up become 6, 7, 6. The list is treated as a
                    // window around the group that moved, and its end entries are the ones that
                    // wrap.
                    int oldestOrder = noteGroupList.get(1).getOrder();
                    int lastestOrder = noteGroupList.get(noteGroupList.size() - 2).getOrder();
                    int order;
                    for (ZNoteGroup noteGroup : noteGroupList) {
                        if (isReOrderUp) {
                            order = lastestOrder;
                            // This is a reference comparison, so a group that appears twice in the
                            // list is matched by identity, not by equality.
                            if (noteGroup != noteGroupList.get(noteGroupList.size() - 1)) {
                                order = noteGroup.getOrder() + 1;
                            }
                            noteGroup.setOrder(order);
                        } else {
                            order = oldestOrder;
                            if (noteGroup != noteGroupList.get(0)) {
                                order = noteGroup.getOrder() - 1;
                            }
                            noteGroup.setOrder(order);
                        }
                        saveNoteGroup(noteGroup);
                        // When the moved group holds exactly one note, that note takes the group's
                        // new order so that both stay aligned.
                        if ((noteGroup.getId() == parentNoteGroupId) && (noteGroup.getNotes().size() == 1)) {
                            ZNote note = noteGroup.getNotes().get(0);
                            note.setOrder(order);
                            saveNote(note);
                        }
                    }
                    ZQueryHelper qHelper = ZQueryHelper.INSTANCE;
                    // The parent group is marked dirty only after every save in the loop, so it is
                    // sent for sync once with the final orders.
                    executeSQL(qHelper.markDirtyForNoteGroup(parentNoteGroupId));
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Pending moves and pending updates are handled the same way and merged into the move list.
     * Notes that are still waiting to be created are moved with the last argument false, while the
     * others pass true. Every note is flagged as action-conflicted and saved.
     */
    public void moveConstrctiveSyncPendingNotesToDefaultNotebook(long removedNotebookId, long removedNoteGroupId) {
        List<ZNote> notesRequestedToCreate = getPendingCreateSyncsForNote(removedNotebookId, removedNoteGroupId);
        List<ZNote> notesRequestedToMove = getPendingMoveSyncsForNote(removedNotebookId, removedNoteGroupId);
        List<ZNote> notesRequestedToUpdate = getPendingUpdateSyncsForNote(removedNotebookId, removedNoteGroupId);
        notesRequestedToMove.addAll(notesRequestedToUpdate);
        for (ZNote note : notesRequestedToCreate) {
            moveNoteCard(note, getDefaultNoteBook(), false);
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }
        for (ZNote note : notesRequestedToMove) {
            moveNoteCard(note, getDefaultNoteBook(), true);
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }
    }

    public ZNote createNote(String guid) {
        ZNote note = new ZNote();
        note.setConstructiveSyncStatus(19);
        note.setDestructiveSyncStatus(19);
        note.setStatus(8004);
        note.setName(StorageUtils.getFileName());
        // New notes go 10000 above the current maximum in both the all-notes order and the
        // notebook order, which puts them at the top.
        note.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);
        // getZNotebook is dereferenced here although this method never sets a notebook on the
        // note, so the note must already resolve to one.
        note.setSortOrder(getMaxChildSortOrderForNotebook(note.getZNotebook().getId()) + 10000.0);
        note.setTrashed(false);
        note.setRemoved(false);
        note.setRemoteId(guid);
        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(note.getZNotebook());
        noteGroup.setSortOrder(getMaxChildSortOrderForNotebook(note.getZNotebook().getId()) + 10000.0);
        saveNoteGroup(noteGroup);
        note.setZNoteGroup(noteGroup);
        // The group is saved before the note so that the note can refer to a group that is already
        // stored.
        saveNoteBook(note.getZNotebook());
        saveNote(note);

        return note;
    }

    public ZNote createEmptyNote(long selectedNotebookId, long noteGroupId, String type) {
        ZNote znote = new ZNote();
        ZNotebook zNotebook = getNoteBookForId(selectedNotebookId);
        if (zNotebook == null) {
            zNotebook = this.getDefaultNoteBook();
        }
        znote.setZNotebook(zNotebook);
        znote.setName(StorageUtils.getFileName());
        znote.setColor(getColorForNote());
        znote.setCreatedDate(new Date());
        znote.setLastModifiedDate(new Date());
        znote.setLastViewedDate(new Date());
        znote.setStatus(8002);
        znote.setHasWebContent(true);
        znote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);
        // This reads the notebook id from the note, which relies on setZNotebook above having also
        // set that id.
        znote.setSortOrder(getMaxChildSortOrderForNotebook(znote.getNotebookId()) + 10000.0);
        znote.setZNoteTypeTemplate(getZNoteTypeTemplate(type));
        znote.setTrashed(false);
        znote.setRemoved(false);
        // This branch only holds a reason when the lookup and the default have both failed. Notes
        // in a notebook shared with the current user are marked offline.
        if (zNotebook != null) {
            if (getPrivateShareDataHelper().isNotebookSharedWithMe(zNotebook.getId())) {
                znote.setOffline(true);
            }
        }
        // A positive group id joins an existing group, and zero or below creates a new group. The
        // new group is not saved here; the note is returned unsaved as well.
        if (noteGroupId > 0) {
            ZNoteGroup noteGroup = getNoteGroupForId(noteGroupId);
            znote.setZNoteGroup(noteGroup);
        } else {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNoteGroup.setLastModifiedDate(new Date());
            zNoteGroup.setCreatedDate(new Date());
            zNoteGroup.setZNotebook(zNotebook);
            setOrderNoteGroup(zNoteGroup);
            znote.setZNoteGroup(zNoteGroup);
        }
        return znote;
    }

    public ZResource addImageResourceForNote(ZNote note, String imagePath, String previewPath, String scrapResourceName, int imageWidth, int imageHeight, int order) {
        ZResource web = new ZResource();
        web.setConstructiveSyncStatus(2);
        web.setName(scrapResourceName);
        web.setPath(imagePath);
        web.setPreviewPath(previewPath);
        web.setImageWidth(imageWidth);
        web.setImageHeight(imageHeight);
        web.setNoteName(note.getName());
        web.setOrder(order);
        // Only paths that start with http are also stored as the URL, while local paths stay
        // path-only. The mime type is always text/url regardless.
        if (imagePath != null && imagePath.startsWith("http")) {
            web.setUrl(imagePath);
        }
        web.setMimeType("text/url");
        // The note is saved first so that it has a database id before the resource is linked to
        // it.
        if (note.getId() == null) {
            saveNote(note);
        }
        web.setRemoved(false);
        web.setZNote(note);
        saveResource(web);
        List<ZResource> resources = note.getResources();
        resources.add(web);
        note.setResources(resources);
        return web;
    }

    public void removeLeastAccessedNoteResources() {
        removeLeastAccessedNoteResources(null);
    }

    public void updateViewPojoAndSearchPojo(ZResource resource) {
        Long pojoId = updateViewPojo(resource);
        ZNote note = resource.getZNote();
        String title = Tags$$ExternalSyntheticOutline0.m().getString(R.string.COM_NOTEBOOK_UNTITLED);
        if (note != null) {
            if (note.getZNotebook() != null) {
                title = note.getZNotebook().getTitle();
            }
            // For mixed notes, a file resource's file name is appended to the searchable note
            // title so that file names can be found by search.
            if ((note.getZNoteTypeTemplate() != null) && (note.getZNoteTypeTemplate().getType() != null)
                    && ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/mixed")
                    && ZResource.isFile(resource.getMimeType())) {
                updateSearchPojo(pojoId, title, note.getTitle() + " " + resource.getFileName());
            } else {
                updateSearchPojo(pojoId, title, note.getTitle());
            }
        }
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, resource.getZNote());
    }

    public void updateViewPojoAndSearchPojo(ZResource resource, String content) {
        Long pojoId = updateViewPojo(resource);
        ZNote note = resource.getZNote();
        String title = Tags$$ExternalSyntheticOutline0.m().getString(R.string.COM_NOTEBOOK_UNTITLED);
        if (note != null) {
            if (note.getZNotebook() != null) {
                title = note.getZNotebook().getTitle();
            }
        }
        updateSearchPojo(pojoId, title, content);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, resource.getZNote());
    }

    public Long updateViewPojo(ZBoard board) {
        long boardId = 0;
        // Boards that are null or have no id yet return 0 and save nothing.
        if (board != null && board.getId() != null) {
            int modelType = 8;
            ZViewProxyPojo pojo = this.getViewPojoByModelId(board.getId(), modelType);
            if (pojo == null) {
                pojo = new ZViewProxyPojo();
            }
            pojo.setModelName(board.getName());
            pojo.setModelId(board.getId());
            pojo.setModelType(modelType);
            pojo.setPretendModelId(board.getId());
            pojo.setPretendModelType(modelType);
            int status = 0;
            // Trashed takes precedence over removed. The view status is 0 for active, 1 for
            // trashed and 3 for removed.
            if (Boolean.TRUE.equals(board.getTrashed())) {
                status = 1;
            } else if (Boolean.TRUE.equals(board.getRemoved())) {
                status = 3;
            }
            pojo.setStatus(status);
            pojo.setLastModifiedTime(board.getLastModifiedDate());
            pojo.setLastViewedTime(board.getLastUsedDate());
            pojo.setCreatedTime(board.getCreatedDate());
            pojo.setCustomOrder(board.getOrder());
            pojo.setSortingTitle(board.getTitle());
            return saveViewProxyPojo(pojo);
        } else return boardId;
    }

    public Long updateViewPojo(ZNotebook notebook) {
        long boardId = 0;
        if (notebook != null && notebook.getId() != null) {
            int modelType = 3;
            ZViewProxyPojo pojo = this.getViewPojoByModelId(notebook.getId(), modelType);
            if (pojo == null) {
                pojo = new ZViewProxyPojo();
            }
            pojo.setModelName(notebook.getName());
            pojo.setModelId(notebook.getId());
            pojo.setModelType(modelType);
            pojo.setPretendModelId(notebook.getId());
            pojo.setPretendModelType(modelType);
            int status = 0;
            // getTrashed and getRemoved are unboxed here, unlike the board version which wraps
            // them in Boolean.TRUE.equals, so a null flag throws.
            if (notebook.getTrashed()) {
                status = 1;
            } else if (notebook.getRemoved()) {
                status = 3;
            }
            pojo.setStatus(status);
            pojo.setLastModifiedTime(notebook.getLastModifiedDate());
            pojo.setLastViewedTime(notebook.getLastAccessDate());
            pojo.setCreatedTime(notebook.getCreatedDate());
            pojo.setCustomOrder(notebook.getOrder());
            pojo.setSortingTitle(notebook.getTitle());
            ZCover cover = notebook.getZCover();
            // When the cover entity has not been loaded, the path is looked up by cover id. An
            // empty result leaves any earlier snap path in place.
            if ((cover == null) && (notebook.getCoverId() != null)) {
                String coverpath = getCoverPath(notebook.getCoverId());
                if (!TextUtils.isEmpty(coverpath)) {
                    pojo.setSnapPath(coverpath);
                }
            } else if (cover != null) {
                pojo.setSnapPath(cover.getPath());
            }
            return saveViewProxyPojo(pojo);
        } else return boardId;
    }

    public String getZNResourceContent(ZResource resource, String consumers, String relativePath, GuestVersion guestVersion) {
        // A resource that is not active contributes an empty string rather than an XML fragment.
        if (!resource.isActive()) {
            return "";
        }
        ZNResource znResource = new ZNResource();
        znResource.setRelativePath(relativePath);
        if (ZResource.isImage(resource.getMimeType())) {
            znResource.setHeight(String.valueOf(resource.getImageHeight()));
            znResource.setWidth(String.valueOf(resource.getImageWidth()));
        } else if (ZResource.isAudio(resource.getMimeType())
                || ZResource.isVideo(resource.getMimeType()) && resource.getMediaDuration() > 0L) {
            znResource.setDuration(String.valueOf(resource.getMediaDuration()));
        }
        znResource.setLocalId(resource.getName());
        znResource.setType(resource.getMimeType());
        znResource.setContent(resource.getContent());
        znResource.setFileSize(String.valueOf(resource.getFileSize()));
        znResource.setFileName(resource.getFileName());
        if (TextUtils.isEmpty(znResource.getContent())) {
            znResource.setContent("");
        }
        // This throws if the resource has no note, or the note has no type template or no type.
        // The fields set here were already written above, so they end up with the same values
        // either way.
        if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")
                || resource.getZNote().getZNoteTypeTemplate().getType().equals("note/video")) {
            znResource.setFileSize(String.valueOf(resource.getFileSize()));
            znResource.setFileName(resource.getFileName());
        }
        if (!TextUtils.isEmpty(resource.getEmbedSource())) {
            znResource.setSource(resource.getEmbedSource());
        }
        if (!TextUtils.isEmpty(resource.getRecordingUrl())) {
            znResource.setRecordingUrl(resource.getRecordingUrl());
        }
        if (!TextUtils.isEmpty(resource.getTemplateId())) {
            znResource.setTemplateId(resource.getTemplateId());
        }
        if (!TextUtils.isEmpty(consumers)) {
            znResource.setConsumers(consumers);
        }
        if (guestVersion != null) {
            createGuestVersionResource(guestVersion, resource);
        }
        ZStructuredContent structuredContent = getStructuredContentForResource(resource.getId(), "RICHTEXT_HTML");
        boolean hasRichText = structuredContent != null && !TextUtils.isEmpty(structuredContent.getPath());
        String transcript = null;
        String transcriptTemplate = null;
        if (hasRichText) {
            // A missing or unreadable HTML file is only logged. The resource is then written
            // without a transcript rather than failing the whole call.
            try {
                if (new File(structuredContent.getPath()).exists()) {
                    transcript = StorageUtils.getInstance().readHTMLFile(structuredContent.getPath());
                    // The template sits beside the HTML file under the same path with ".template"
                    // added. For example, a transcript at a/b.html has its template at
                    // a/b.html.template.
                    File templateFile = new File(structuredContent.getPath() + ".template");
                    if (templateFile.exists()) {
                        transcriptTemplate = StorageUtils.getInstance().readHTMLFile(templateFile.getAbsolutePath());
                        if (transcriptTemplate != null) {
                            transcriptTemplate = transcriptTemplate.trim();
                        }
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        // The transcript goes onto the resource before serialisation so that a zsmarttranscript
        // element exists in the written XML. The replaceFirst further down depends on finding that
        // element.
        if (hasRichText && transcript != null) {
            znResource.setZsmarttranscript(transcript.replaceAll("<content>", "").replaceAll("</content>", ""));
        }
        Persister persister = new Persister(new AnnotationStrategy());
        StringWriter writer = new StringWriter();
        try {
            persister.write(znResource, writer);
        } catch (Exception e) {
            Log.logException(e);
        }
        // If persister.write threw, the writer may hold only part of the XML or nothing at all,
        // and that partial text is still returned.
        String content = String.valueOf(writer.getBuffer());
        if (hasRichText && transcript != null) {
            // Put the transcript HTML back unescaped, with the template attributes on the opening tag
            String transcriptBody = transcript.replaceAll("<content>", "").replaceAll("</content>", "");
            // Swaps the escaped transcript element that the XML writer produced for the raw HTML
            // body, so the markup survives as markup. The regex uses (?s) so the dot also matches
            // newlines, and a non-greedy .*? so the match ends at the first closing tag. The body
            // goes through Matcher.quoteReplacement because replaceFirst would otherwise read any
            // '$' or '\' in the HTML as a group reference or escape.
            content = content.replaceFirst("(?s)<zsmarttranscript>.*?</zsmarttranscript>",
                    buildZSmartTranscriptOpenTag(transcriptTemplate, resource.getTemplateId())
                            + Matcher.quoteReplacement(transcriptBody) + "</zsmarttranscript>");
        }
        return content;
    }

    public void updateNotebookLastModifiedDate(ZNotebook zNotebook) {
    }

    /**
     * Sort orders are doubles spaced 10000 apart, so an insert between two neighbours can take the
     * midpoint without renumbering. For example, boundaries 20000 and 30000 give 25000, which is
     * also 10000 to either side of the boundary in the head or tail case. Repeated halving of the
     * same gap will eventually run out of double precision.
     */
    private double calculateSortOrder(double downBoundary,
                                      double upperBoundary,
                                      boolean isInsertAtHead,
                                      boolean isInsertAtTail) {
        // The head check wins when both flags are set.
        if (isInsertAtHead) {
            return upperBoundary + 10000.0;
        }

        if (isInsertAtTail) {
            return downBoundary - 10000.0;
        }

        return (downBoundary + upperBoundary) / 2;
    }

    public Long updateViewPojo(ZNoteGroup zNoteGroup) {
        int modelType = 2;
        ZViewProxyPojo pojo = this.getViewPojoByModelId(zNoteGroup.getId(), modelType);
        if (pojo == null) {
            pojo = new ZViewProxyPojo();
        }
        pojo.setModelName(zNoteGroup.getName());
        pojo.setModelId(zNoteGroup.getId());
        pojo.setModelType(modelType);
        pojo.setPretendModelId(zNoteGroup.getId());
        pojo.setPretendModelType(modelType);
        pojo.setLastModifiedTime(zNoteGroup.getLastModifiedDate());
        pojo.setLastViewedTime(zNoteGroup.getLastAccessDate());
        pojo.setCreatedTime(zNoteGroup.getCreatedDate());
        pojo.setCustomOrder(zNoteGroup.getOrder());
        pojo.setSortingTitle(zNoteGroup.getSortingColumn());
        // Groups whose created-by value is 1 and that have a positive parent id are parented to
        // that group. All others are parented to their notebook.
        if ((zNoteGroup.getCreatedBy() == 1) && (zNoteGroup.getParentId() > 0L)) {
            pojo.setParentModelType(modelType);
            pojo.setParentModelId(zNoteGroup.getParentId());
        } else {
            ZNotebook notebook = zNoteGroup.getZNotebook();
            if (notebook != null) {
                pojo.setParentModelId(notebook.getId());
                pojo.setParentModelType(3);
            }
        }
        int status = 0;
        if (zNoteGroup.getTrashed()) {
            status = 1;
        } else if (zNoteGroup.getRemoved()) {
            status = 3;
        }
        pojo.setStatus(status);
        return saveViewProxyPojo(pojo);
    }

    public Long updateViewPojo(ZResource resource) {
        int modelType = 4;
        ZViewProxyPojo pojo = this.getViewPojoByModelId(resource.getId(), modelType);
        if (pojo == null) {
            pojo = new ZViewProxyPojo();
        }
        pojo.setModelName(resource.getName());
        pojo.setModelId(resource.getId());
        pojo.setModelType(modelType);
        ZNote zNote = resource.getZNote();
        // Resources use status 2, not 1, for trashed. The notebook's state overrides the note's
        // state, and the resource's own removed flag applies only when neither is set.
        int status = 0;
        if (zNote != null) {
            pojo.setPretendModelId(zNote.getId());
            pojo.setPretendModelType(1);
            if (zNote.getTrashed()) {
                status = 2;
            } else if (zNote.getRemoved()) {
                status = 3;
            }
            ZNotebook notebook = zNote.getZNotebook();
            if (notebook != null) {
                pojo.setParentModelId(notebook.getId());
                pojo.setParentModelType(3);
                if (notebook.getTrashed()) {
                    status = 2;
                } else if (notebook.getRemoved()) {
                    status = 3;
                }
            }
            pojo.setNoteTemplateId(zNote.getNoteTypeTemplateId());
            pojo.setSmartTemplateId(zNote.getSmartTemplateId());
        }
        if (status == 0 && resource.getRemoved()) {
            status = 3;
        }
        pojo.setStatus(status);
        return saveViewProxyPojo(pojo);
    }

    public interface OnSavedEditorImageResourceListener {
        void OnSavedImageResource(ZResource[] resources, Bitmap[] images);
    }

    /**
     * Sort codes 0 and 1 sort by title, and codes 0, 2 and 4 sort ascending.
     */
    private static boolean isTitleSort(int sortBy) {
        return sortBy == 0 ||
                sortBy == 1;
    }

    private static boolean isSortByAscOrder(int sortBy) {
        return sortBy == 0 ||
                sortBy == 2 ||
                sortBy == 4;
    }

    public static final class TitleRow {
        private final Long id;
        private final String title;
        public TitleRow(Long id, String title) {
            this.id = id;
            this.title = title;
        }
        public Long getId() {
            return id;
        }
        public String getTitle() {
            return title;
        }
    }
}
