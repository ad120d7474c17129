package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBase;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APINoteCardResponse;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.URLUtil;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs cloud calls for one sync capsule each: it checks the local models, sends the request, then
 * applies the result locally and reports back to the SyncHandler. Each path ends in exactly one of
 * markError, resume, resumeWithFailure or the shared failure handlers. The one exception is a
 * success callback that gets a null response, which returns without telling the handler.
 */
public class CloudBroker {

    private Context context;
    private ZAppDataHelper appDataHelper;
    private ZNoteDataHelper noteDataHelper;
    private AccountUtil accountUtil;
    private ZSyncCapsuleHelper syncCapsuleHelper;

    /** DELETE a resource from the cloud; on success the local copy and its files are removed too. */
    public void deleteResource(final ZSyncCapsule capsule, final SyncHandler handler) {
        // A missing local row, or a missing remote id on the resource, its note or its notebook,
        // is a hard error (markError), because the request URL is built from all three remote ids.
        final ZResource resource = noteDataHelper.getResourceForId(capsule.getModelId());
        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            handler.markError(capsule);
            return;
        }
        // Refreshes before reading the remote id so the check sees the stored value, not a cached
        // object state.
        noteDataHelper.refreshResource(resource);

        if (TextUtils.isEmpty(resource.getRemoteId())) {
            Log.d("SyncManager", "Resource ID is empty");
            handler.markError(capsule);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager", "ZNote is null");
            handler.markError(capsule);
            return;
        }

        noteDataHelper.refreshNote(resource.getZNote());

        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote ID is empty");
            handler.markError(capsule);
            return;
        }
        if (resource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            handler.markError(capsule);
            return;
        }
        noteDataHelper.refreshNotebook(resource.getZNote().getZNotebook());

        if (TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            handler.markError(capsule);
            return;
        }

        b_2<APIJSONResponse> apiJSONResponse = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken()).deleteResource(
                resource.getZNote().getZNotebook().getRemoteId(),
                resource.getZNote().getRemoteId(),
                resource.getRemoteId(),
                accountUtil.getAuthToken(),
                UserPreferences.getInstance().getSyncRegistrationId());
        // Only logs the request URL. The call does not start until it is enqueued below.
        Log.logUrl(apiJSONResponse);
        apiJSONResponse.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void success(APIJSONResponse response, Headers headers) {
                // If the callback may no longer write, it returns with nothing removed and without
                // calling the handler.
                if (!canWrite()) {
                    return;
                }
                if (response != null) {
                    if (response.getCode() == 200) {
                        // The files are queued as garbage, not deleted here. This runs before
                        // removeResource, while the resource object still holds both paths.
                        appDataHelper.putInGarbage(resource.getPath());
                        appDataHelper.putInGarbage(resource.getPreviewPath());
                        noteDataHelper.removeResource(resource);
                        handler.resume(capsule, true);
                    } else {
                        // Any code other than 200 inside a success body counts as a failure, and
                        // the local resource is kept.
                        handler.resumeWithFailure(capsule);
                    }
                }
            }

            @Override
            public void failure(APIError err) {
                failureHandle(err, capsule, handler);
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                errorHandle(t, capsule, handler);
            }
        });
    }

    /** POST a local resource to the cloud, storing the returned remote id locally. */
    public void createResource(final ZSyncCapsule capsule, final SyncHandler handler) {
        // Unlike deleteResource, nothing is refreshed here, so these checks read the objects as
        // the helper returned them.
        final ZResource resource = noteDataHelper.getResourceForId(capsule.getModelId());
        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            handler.markError(capsule);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager", "ZNote is null");
            handler.markError(capsule);
            return;
        }

        if (resource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            handler.markError(capsule);
            return;
        }
        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote ID empty");
            handler.markError(capsule);
            return;
        }

        if (TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notebook ID empty");
            handler.markError(capsule);
            return;
        }

        // Status 2 marks a resource waiting to be created. Any other status, or an existing remote
        // id, means the work is not needed, so the capsule resumes with false instead of an error.
        if (resource.getConstructiveSyncStatus().intValue() != 2) {
            Log.d("SyncManager", "Resource does not have create status");
            handler.resume(capsule, false);
            return;
        }
        if (!TextUtils.isEmpty(resource.getRemoteId())) {
            Log.d("SyncManager", "Resource is already created.");
            handler.resume(capsule, false);
            return;
        }

        String resPath;
        // Image notes upload the preview file and all other note types upload the main file. The
        // existence and size checks below test this chosen path.
        if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/image")) {
            resPath = resource.getPreviewPath();
        } else {
            resPath = resource.getPath();
        }
        if (TextUtils.isEmpty(resPath)) {
            Log.d("SyncManager", "Resource does not have a path");
            handler.resume(capsule, false);
            return;
        }

        // This checks getPath() and not resPath, so an image whose main path is a native URL is
        // skipped even if its preview exists locally.
        if (URLUtil.isNativeURLValidCheck(resource.getPath())) {
            Log.d("SyncManager", "Resource is from alien cloud and not yet downloaded");
            handler.resume(capsule, false);
            return;
        }

        if (TextUtils.isEmpty(resource.getMimeType())) {
            Log.d("SyncManager", "Resource does not have a mime Type");
            handler.resume(capsule, false);
            return;
        }
        if (!(new File(resPath).exists())) {
            Log.d("SyncManager", "Resource  is not in the path");
            handler.resume(capsule, false);
            return;
        }
        // An oversized file is skipped quietly (resume false) and is not marked as an error, so it
        // does not fail the sync run.
        if (!FileCardUtils.isValidFileSize(new File(resPath))) {
            Log.d("SyncManager", "Resource exceeds greater than allowed size: 30");
            handler.resume(capsule, false);
            return;
        }
        String name = resource.getFileName();
        if (TextUtils.isEmpty(name)) {
            // With no stored file name, one is built from the name and an extension taken from the
            // MIME type, for example "photo" and image/png give "photo.<ext>".
            name = resource.getName() + "." + ZResource.getExtension(resource.getMimeType());
        }
        // The JSON is built by string concatenation. The name is only passed through
        // getValidFileName and is not JSON-escaped. isfile is true only for "note/file" notes.
        String pObj = "{\"name\":\"" + CommonUtils.getValidFileName(name) + "\",\"isfile\":"
                + resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")
                + "}";
        RequestBody file = RequestBody.a(MediaType.a(resource.getMimeType()), new File(resPath));
        RequestBody body = RequestBody.a(MediaType.a("text/json"), pObj);

        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("JSONString", body);
        // This key injects the multipart filename into the part's Content-Disposition header. The
        // name must match the one sent in the JSON part.
        maps.put("attachment\"; filename=\"" + CommonUtils.getValidFileName(name), file);
        b_2<APIResourceResponse> call = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken()).createResource(resource.getZNote().getZNotebook().getRemoteId(),
                resource.getZNote().getRemoteId(),
                maps, accountUtil.getAuthToken(),
                UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIResourceResponse>(context) {
            @Override
            public void success(APIResourceResponse response, Headers headers) {
                if (!canWrite()) {
                    return;
                }
                if (response != null) {
                    // 201 Created is the only success code. Status 19 plus the remote id ends the
                    // pending create, so a later run stops at the remote id check above.
                    if (response.getCode() == 201) {
                        resource.setConstructiveSyncStatus(19);
                        resource.setRemoteId(response.getResource_id());
                        // When the server reports a different format, the MIME type from the file
                        // extension wins. The server's value is used, and logged, only when the
                        // extension gives none.
                        if(!response.getFormat().equals(resource.getMimeType())){
                            String mimeType = ZResource.getMimeTypeForExtension(FileCardUtils.getExtensionFromPath(resource.getPath()), "createResource");
                            if(!TextUtils.isEmpty(mimeType)){
                                resource.setMimeType(mimeType);
                            }else {
                                resource.setMimeType(response.getFormat());
                                Analytics.logEvent("SYNC_RESOURCE", "FILE_MIME_TYPE_SERVER", response.getFormat());
                            }
                        }
                        // The version is set to "2.0" only when this is the only resource with
                        // this name in the note.
                        if (noteDataHelper.getResourceCountForName(resource.getName(), resource.getZNote().getId().longValue()) == 1) {
                            resource.setVersion("2.0");
                        }
                        noteDataHelper.saveResource(resource);
                        // The note is marked with status 4, and a 305 capsule is queued for it.
                        // This keeps the note in step with its new resource.
                        resource.getZNote().setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(resource.getZNote());
                        ZSyncCapsule zs = syncCapsuleHelper.getSyncCapsule(305, resource.getZNote().getId().longValue(), 5);
                        handler.addNewSyncItem(zs, 2);
                        handler.resume(capsule, true);
                    } else {
                        // A non-201 success puts the status back to 2 so the create is tried
                        // again.
                        resource.setConstructiveSyncStatus(2);
                        noteDataHelper.saveResource(resource);
                        handler.resumeWithFailure(capsule);
                    }
                }
            }

            @Override
            public void failure(APIError err) {
                // 1701 is handled only for "note/file" notes. For any other type this branch does
                // nothing, so the handler is never told and the capsule is not resumed.
                if (err.getCode() == 1701) {
                    if(resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")){
                        UserPreferences.getInstance().saveSpaceNotAvailableInDocs(false);
                        resource.getZNote().setDirty(true);
                        resource.getZNote().setStatus(1701);
                        resource.getZNote().setErrorMsg("Space Not available in docs");
                        noteDataHelper.saveNote(resource.getZNote());
                        Analytics.logEvent("SYNC","SYNC","SPACE_NOT_AVAILABLE");
                        handler.resume(capsule, false);
                    }
                } else if (err.getCode() == 1050) {
                    Log.d("SyncManager", "Create Resource pending for trashed notecard, Hence restoring the card.");
                    // 1050 queues a 502 capsule for the note, then another 401 create for this
                    // resource. The restore must run first for the retry to work, which is why the
                    // two use different second arguments (2 then 1).
                    ZSyncCapsule unTrashNote = syncCapsuleHelper.getSyncCapsule(502, resource.getZNote().getId().longValue(), 5);
                    handler.addNewSyncItem(unTrashNote, 2);

                    ZSyncCapsule createResourceSync = syncCapsuleHelper.getSyncCapsule(401, resource.getId().longValue(), 5);
                    handler.addNewSyncItem(createResourceSync, 1);
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1051 || err.getCode() == 1081 || err.getCode() == 1080) {
                    Log.d("SyncManager", "Notecard Deleted, Hence create resource is ignored.");
                    // The note is gone on the server, so the create is dropped. Status 19 stops
                    // retries before the local note is removed.
                    resource.setConstructiveSyncStatus(19);
                    noteDataHelper.saveResource(resource);
                    noteDataHelper.removeNote(resource.getZNote());
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1042) {
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1045) {
                    // parent is deleted
                    noteDataHelper.removeNotebook(resource.getZNote().getZNotebook());
                    // clearing the resource's sync status
                    resource.setConstructiveSyncStatus(19);
                    noteDataHelper.saveResource(resource);
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1044) {
                    //parent is inactive
                    //So move the note(with error and mark the parent as deleted) & its resources - create a sync item to move the note and retry
                    noteDataHelper.markNotebookDeleted(resource.getZNote().getZNotebook());

                    // Before any requeue, the note is moved into the default notebook, because the
                    // notebook was marked deleted just above.
                    noteDataHelper.moveNoteCard(resource.getZNote(), noteDataHelper.getDefaultNoteBook());
                    resource.getZNote().setErrorMsg("Moved, coz parent is inactive");
                    noteDataHelper.saveNote(resource.getZNote());

                    ZSyncCapsule zs = syncCapsuleHelper.getSyncCapsule(314, resource.getId().longValue(), 5);
                    handler.addNewSyncItem(zs, 2);

                    // The message is expected to look like "text - id". When the part after the
                    // first '-' equals the default notebook's remote id, a 600 capsule is queued
                    // so that notebook syncs before the create is retried. A message with no '-'
                    // skips this step.
                    String[] strings = err.getMessage().split("-");
                    if(strings.length>1){
                        if(noteDataHelper.getDefaultNoteBook().getRemoteId().equals(strings[1].trim())){
                            ZSyncCapsule syncNotebook = syncCapsuleHelper.getSyncCapsule(600, -1L, 5);
                            handler.addNewSyncItem(syncNotebook, 2);
                        }
                    }

                    //create a sync item to create the resource
                    ZSyncCapsule createResourceSync = syncCapsuleHelper.getSyncCapsule(401, resource.getId().longValue(), 5);
                    handler.addNewSyncItem(createResourceSync, 2);

                    handler.resume(capsule, false);
                } else if (err.getCode() == 1064) {
                    //marking the parent note deleted
                    noteDataHelper.markNoteDeleted(resource.getZNote());

                    // clearing the resource's sync status
                    resource.setConstructiveSyncStatus(19);
                    noteDataHelper.saveResource(resource);
                    handler.resume(capsule, false);
                } else {
                    failureHandle(err, capsule, handler);
                }
            }

            @Override
            public void onFailure(b_2<APIResourceResponse> call, Throwable t) {
                // On a transport failure the status goes back to 2 so the resource can be uploaded
                // again later.
                resource.setConstructiveSyncStatus(2);
                noteDataHelper.saveResource(resource);
                errorHandle(t, capsule, handler);
            }
        });
    }

    /** GET a page of notes in a collection, starting at the capsule's start index, and save them locally. */
    public void getNotesInCollection(final ZSyncCapsule capsule, final SyncHandler handler) {
        // The leading '-' is part of the requested field list, presumably a descending sort on
        // last modified time. Page size is fixed at 10 from capsule.getStartIndex().
        final String noteCardReturnedParams = "-Notecard.LastModifiedTime";
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(capsule.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            handler.markError(capsule);
            return;
        }
        noteDataHelper.refreshNoteGroup(noteGroup);

        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "ZNoteGroup ID is empty");
            handler.markError(capsule);
            return;
        }

        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            handler.markError(capsule);
            return;
        }
        noteDataHelper.refreshNotebook(noteGroup.getZNotebook());

        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            handler.markError(capsule);
            return;
        }

        final b_2<APINoteCardResponse> apiJSONResponse = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken()).getNotesInCollection(noteGroup.getZNotebook().getRemoteId()
                , noteGroup.getRemoteId()
                , 10, noteCardReturnedParams,
                capsule.getStartIndex(),
                true,
                accountUtil.getAuthToken(),
                UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(apiJSONResponse);
        apiJSONResponse.a(new APICallback<APINoteCardResponse>(context) {
            @Override
            public void success(final APINoteCardResponse response, final Headers header) {
                if (!canWrite()) {
                    return;
                }
                if (response != null && response.getCode() == 200) {
                    List<Long> noteIdList = new ArrayList<>();
                    if (response.getApiNoteCards() != null) {
                        // Each card updates the existing local note with the same remote id, or
                        // creates a new one. A 321 capsule is queued only for new notes that
                        // report a reminder.
                        for (APINoteCard note : response.getApiNoteCards()) {

                            ZNote localNote = noteDataHelper.getNoteForRemoteId(note.getId());
                            if (localNote != null) {
                                noteDataHelper.copy(localNote, note);
                            } else {
                                localNote = noteDataHelper.createNote(note, true);
                                if (note.isReminder_available()) {
                                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(321, localNote.getId().longValue(), 1);
                                    handler.addNewSyncItem(zSyncCapsule, 1);
                                }
                            }
                            boolean isImageToBePreViewed = false;
                            if (note.getEmbed_resources() != null) {
                                // count numbers only the resources that are new locally, starting
                                // at 1, so the order they are given skips any already stored.
                                int count = 0;
                                for (int i = 0; i < note.getEmbed_resources().length; i++) {
                                    APIResourceResponse res = note.getEmbed_resources()[i];
                                    ZResource resource = noteDataHelper.getResourceForRemoteId(res.getResource_id());
                                    if (resource == null) {
                                        count++;
                                        res.setOrder(count);
                                        resource = noteDataHelper.createResource(res, localNote);
                                        // A 403 preview fetch is queued only for the first new
                                        // image in each note, to cap preview downloads per note.
                                        if (ZResource.isImage(resource.getMimeType()) && !isImageToBePreViewed) {
                                            isImageToBePreViewed = true;
                                            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                            zSyncCapsule.setSyncType(403);
                                            zSyncCapsule.setSyncObject(resource);
                                            zSyncCapsule.setModelId(resource.getId());
                                            handler.addNewSyncItem(zSyncCapsule, 1);
                                            //Get only first(initial) image for preview
                                        }
                                    }
                                }
                            }

                            // Refreshes so the template and id are read back from storage after
                            // the copy or create.
                            noteDataHelper.refreshNote(localNote);
                            noteIdList.add(localNote.getId());
                            if(localNote.getZNoteTypeTemplate().getType().equals("note/bookmark")){
                                // For bookmark notes the description is parsed as HTML. When that
                                // yields content, it is written to the note's content and the URL
                                // becomes the short content. A 318 capsule is queued whenever the
                                // server flags smart content, whether or not the parsing worked.
                                ZSmartContentBase smartContentBase = new BookmarkUtils().getSmartContentBaseFromHTML(note.getDescription());
                                if(smartContentBase != null){
                                    String smartContentBaseJson = new BookmarkUtils().getJsonFromBookmarkSmartContent(smartContentBase);
                                    new BookmarkUtils().writeBookmarkContent(CloudBroker.this.context, localNote, smartContentBaseJson);
                                    localNote.setShortContent(smartContentBase.getUrl());
                                    noteDataHelper.saveNote(localNote);
                                }
                                if(note.isIs_smartcontent_available()){
                                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                    zSyncCapsule.setSyncType(318);
                                    zSyncCapsule.setModelId(localNote.getId());
                                    handler.addNewSyncItem(zSyncCapsule, 2);
                                }
                            }
                        }
                    }
                    // The list holds the local ids of every note on this page, in response order,
                    // and is empty when the response had no cards.
                    capsule.setSyncObject(noteIdList);
                    capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(noteIdList, "FETCH", "COLLECTION"));
                    handler.resume(capsule, true);
                }
            }

            @Override
            public void failure(APIError err) {
                // A deleted collection is removed locally. A trashed one (1066) is kept but is
                // marked deleted along with each of its notes.
                if (err.getCode() == 1049
                        || err.getCode() == 1082) {
                    Log.d("Notes", "This Collection is deleted and marked with the same status");
                    noteDataHelper.removeNoteGroup(noteGroup);
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1066) {
                    Log.d("Notes", "This Collection is trashed and marked with the same status");
                    noteDataHelper.markNoteGroupDeleted(noteGroup);
                    for (ZNote note : noteGroup.getNotes()){
                        noteDataHelper.markNoteDeleted(note);
                    }
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1067) {
                    handler.resume(capsule, false);
                } else {
                    failureHandle(err, capsule, handler);
                }
            }

            @Override
            public void onFailure(b_2<APINoteCardResponse> call, Throwable t) {
                errorHandle(t, capsule, handler);
            }
        });
    }

}
