package com.zoho.notebook.nb_data;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook_api_kit.response.NetworkResponse;

import java.util.HashMap;

/**
 * The sync layer's callbacks to the current screen: those of the sync module's adapter and the ones
 * below. Every callback does nothing and returns false, so a subclass overrides only the events it handles.
 */
public abstract class CloudAdapter extends com.zoho.notebook.nb_sync.sync.CloudAdapter {

    public void getNoteColor(HashMap<String, Object> pojo) {
    }

    public void notifyOnlineStatus(int pingLevel) {
    }

    public void getDefaultSettings(boolean success, boolean isAsync) {
    }

    public void executeCommand(HashMap<String, Object> pojo) {
    }

    public boolean onSubscriptionRetry(String sku) {
        return false;
    }

    public boolean onNoteReorder(ZNote note) {
        return false;
    }

    public boolean onNotebookReorder(ZNotebook notebook) {
        return false;
    }

    public boolean onNotegroupReorder(ZNoteGroup noteGroup) {
        return false;
    }

    public boolean onAllNoteReorder(ZNote note) {
        return false;
    }

    public boolean onTranscript(String resourceId) {
        return false;
    }

    public boolean onAck(String notebookId, String noteId) {
        return false;
    }

    public boolean onCreateWhiteBoard(String resourceId) {
        return false;
    }

    public boolean onUpdateWhiteBoard(String resourceId) {
        return false;
    }

    public boolean onTrashWhiteBoard(String resourceId) {
        return false;
    }

    public boolean newSyncStatus(boolean isSyncing) {
        return false;
    }

    public boolean onServerResponse(NetworkResponse response, long sessionToken) {
        return false;
    }

    public boolean onDownloadUpdate(String gid, long resourceId, String filePath, int progress, long sessionToken) {
        return false;
    }

    public boolean onStartSortOrderMigration() {
        return false;
    }

    public boolean onGetMigratedSortOrders() {
        return false;
    }

    public boolean onResetSortOrderMigration() {
        return false;
    }

    public boolean onNotebookAccessed(ZNotebook notebook) {
        return false;
    }

    public boolean onNoteAccessed(ZNote note) {
        return false;
    }

    public boolean onMindMapCreate(ZNote note) {
        return false;
    }

    public boolean onNoteReorderReset() {
        return false;
    }

    /**
     * Whether a server response answers a request of this session about the given note: the
     * response's request capsule is for the note's id and carries the same session token.
     */
    public boolean isRelativeEntity(NetworkResponse response, long sessionToken, ZNote note) {
        if (response == null || note == null || note.getId() == null) {
            return false;
        }
        ZSyncCapsule request = response.getRequest();
        return request != null && note.getId().equals(request.getModelId())
                && request.getSessionToken() == sessionToken;
    }

    /** The sync layer asks the open group's screen to check whether the group has become empty. */
    public void checkIfGroupIsEmpty() {
    }

    /** The sync layer put a new resource in place of one of the open note's (e.g. a converted file). */
    public void replaceResource(ZResource resource) {
    }

    /** The sync layer's progress indicator for the current screen: shown (true) or hidden (false). */
    public void showProgressBar(boolean show) {
    }

    public void dismissProgressBar() {
    }

    /**
     * A resource download reported by sync, with its request code and download status; the
     * resource-download callback below passes every downloaded resource here.
     */
    public void processDownloadedResource(int syncStatus, ZResource zResource, int status) {
    }

    @Override
    public boolean onResourceDownload(int resID, ZResource res, int downloadStatus) {
        if (res != null) {
            processDownloadedResource(resID, res, downloadStatus);
        }
        return super.onResourceDownload(resID, res, downloadStatus);
    }
}
