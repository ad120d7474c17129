package com.zoho.notebook.sync.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.editor.helper.HtmlHelper;
import com.zoho.notebook.editor.web.HtmlTagConverter;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBase;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentRecipe;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartResource;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.URLUtil;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.c.a_2;
import org.c.c.h;

public class CloudBroker {

    private Context context;

    private StorageUtils storageUtil;

    private ZSyncCapsuleHelper syncCapsuleHelper;

    private ZNoteDataHelper noteDataHelper;

    private AccountUtil accountUtil;

    /**
     * Downloads a note's smart content, writes it to bookmark storage, links or creates its
     * resources, and queues downloads for those that are missing. A note that is missing, or lacks
     * its own or its notebook's remote id, is marked as an error without any request being made.
     */
    public void downloadSmartContent(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote ID is empty");
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null) {
                Log.d("SyncManager", "Notebook is null");
                syncHandler.markError(syncItem);
            }  else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
            } else {
                b_2<ResponseBody> downloadNoteCall = RestClient.cloud(syncItem.getUrlPrefix(),
                        syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).
                        downloadSmartContent(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                                accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(downloadNoteCall);
                downloadNoteCall.a(new APICallback<ResponseBody>(context) {

                    @Override
                    public void onFailure(b_2<ResponseBody> call, Throwable t) {
                        errorHandle(t, syncItem, syncHandler);
                    }

                    @Override
                    public void failure(APIError apiError) {
                        // Code 1050 trashes the note locally, 1132 queues a type 320 item for the
                        // note, 1064 is ignored, and 1051 removes the local note; each of these
                        // then resumes with false, and any other code goes to the shared failure
                        // handler.
                        if (apiError.getCode() == 1050) {
                            note.setTrashed(true);
                            noteDataHelper.saveNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1132) {
                            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                            zSyncCapsule.setSyncType(320);
                            zSyncCapsule.setModelId(note.getId());
                            syncHandler.addNewSyncItem(zSyncCapsule, 2);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1064) {
                            Log.d("SyncManager", "NoteCard trashed by parent, hence ignoring this call");
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1051) { // note is already deleted, so ignore this call and resume with other calls
                            Log.d("SyncManager", "NoteCard delete hence ignoring this call");
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else {
                            failureHandle(apiError, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void success(ResponseBody responseBody, Headers headers) {
                        // When storage is not writable or the body is null, nothing is done and
                        // the item is never resumed.
                        if(canWrite() && responseBody!= null) {
                            // A pending smart-content upload, status 20, takes priority, so the
                            // downloaded content is discarded to keep local changes.
                            if (note.getConstructiveSyncStatus() == 20) {
                                syncHandler.resume(syncItem, false);
                                Log.d("SyncManager", "Smart content data sync pending, hence ignore this downloaded content.");
                            } else {
                                String rawContent = storageUtil.readFromInputStream(responseBody.byteStream());
                                // The raw body is written first so it can be read back as parsed
                                // smart content, and it is written again after resource ids have
                                // been filled in.
                                new BookmarkUtils().writeBookmarkContent(context, note, rawContent);
                                ZSmartContentBase smartContentBase= new BookmarkUtils().getBookmarkSmartContent(note);
                                for (ZSmartResource zSmartResource: smartContentBase.getResources()) {
                                    if (URLUtil.isNativeURLValidCheck(zSmartResource.getSrc())) {
                                        ZResource zResource = noteDataHelper.getResourceForURL(zSmartResource.getSrc(), note.getId());
                                        if (zResource == null) {
                                            zResource = noteDataHelper.createResource(zSmartResource.getSrc(), note);
                                        }
                                        // A download is queued only for resources that are not yet
                                        // downloaded and have a URL, or a remote id in the zn
                                        // branch.
                                        if (!zResource.isDownloaded() && !TextUtils.isEmpty(zResource.getUrl())) {
                                            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                            zSyncCapsule.setSyncType(801);
                                            zSyncCapsule.setModelId(zResource.getId());
                                            syncHandler.addNewSyncItem(zSyncCapsule, 2);
                                        }
                                        zSmartResource.setzResourceId(zResource.getId());
                                    } else {
                                        String resourceId = null;
                                        if (zSmartResource.getSrc().startsWith("zn://")) {
                                            resourceId = zSmartResource.getSrc().split("//")[1];
                                        }
                                        if (!TextUtils.isEmpty(resourceId)) {
                                            ZResource zResource = noteDataHelper.getResourceForRemoteId(resourceId);
                                            if (zResource == null) {
                                                APIResourceResponse apiResourceResponse = new APIResourceResponse();
                                                apiResourceResponse.setResource_id(resourceId);
                                                apiResourceResponse.setFormat(zSmartResource.getType());
                                                zResource = noteDataHelper.createResource(apiResourceResponse, note);
                                            }
                                            if (!zResource.isDownloaded() && !TextUtils.isEmpty(zResource.getRemoteId())) {
                                                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                                zSyncCapsule.setSyncType(400);
                                                zSyncCapsule.setModelId(zResource.getId());
                                                syncHandler.addNewSyncItem(zSyncCapsule, 2);
                                            }
                                            zSmartResource.setzResourceId(zResource.getId());
                                        }
                                    }
                                }
                                // Recipe content is re-serialized through the recipe model so its
                                // recipe-specific fields are kept; every other type goes through
                                // the base model.
                                switch (smartContentBase.getType().toLowerCase()) {
                                    case "recipe":
                                        ZSmartContentRecipe zSmartContentRecipe = new BookmarkUtils().getBookmarkRecipeSmartContent(note);
                                        zSmartContentRecipe.setResources(smartContentBase.getResources());
                                        new BookmarkUtils().writeBookmarkContent(context, note,
                                                new BookmarkUtils().getJsonFromRecipeSmartContent(zSmartContentRecipe));
                                        break;
                                    default:
                                        ZSmartContentBase smartContentBaseTemp = new BookmarkUtils().getBookmarkSmartContent(note);
                                        smartContentBaseTemp.setResources(smartContentBase.getResources());
                                        String jsonContent = new BookmarkUtils().getJsonFromBookmarkSmartContent(smartContentBaseTemp);
                                        new BookmarkUtils().writeBookmarkContent(context, note, jsonContent);
                                        break;
                                }
                                // The server name fills the title only when the note has no title,
                                // so a title set locally is kept.
                                if (TextUtils.isEmpty(note.getTitle())) {
                                    note.setTitle(smartContentBase.getName());
                                }
                                // The note content is set to the smart content's URL.
                                note.setContent(smartContentBase.getUrl());
                                note.setDirty(true);
                                note.setStatus(8002);
                                noteDataHelper.saveNote(note);
                                noteDataHelper.createSearchIndex(note);
                                syncItem.setCloudSyncPacket(syncCapsuleHelper.
                                        getDownloadFinishedPacket(String.valueOf(note.getId()),
                                                "SMART_DOWNLOAD",
                                                "NOTE"));
                                syncHandler.notify(syncItem);
                                syncHandler.resume(syncItem, true);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Downloads a note body and converts it according to the note's template type. The same checks
     * as the smart-content download apply before any request is made.
     */
    public void downloadNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote ID is empty");
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null) {
                Log.d("SyncManager", "Notebook is null");
                syncHandler.markError(syncItem);
            }  else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
            } else if (note.getStatus() == 8002) {
                Log.d("SyncManager", "Already downloaded... Ignoring this.");
                syncItem.setCloudSyncPacket(syncCapsuleHelper.
                        getDownloadFinishedPacket(String.valueOf(note.getId()),
                                "DOWNLOAD",
                                "NOTE"));
                syncHandler.resume(syncItem, true);
            } else {
                syncItem.setCloudSyncPacket(syncCapsuleHelper.
                        getDownloadStartedPacket(String.valueOf(note.getId()),
                                "DOWNLOAD",
                                "NOTE"));
                syncHandler.notify(syncItem);
                // Status 8000 is saved before the request is made; every failure path below
                // changes it to 8004, except codes 1050 and 1051, which delete or remove the note,
                // and code 1065.
                note.setStatus(8000);
                noteDataHelper.saveNote(note);
                b_2<ResponseBody> downloadNoteCall = RestClient.cloud(syncItem.getUrlPrefix(),
                        syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).
                        downloadNote(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                                accountUtil.getAuthToken(), UserPreferences.getInstance().getLockHashPwd(),
                                UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(downloadNoteCall);
                downloadNoteCall.a(new APICallback<ResponseBody>(context) {
                    @Override
                    public void success(final ResponseBody responseBody, Headers headers) {
                        if(canWrite() && responseBody!= null) {
                            // Robot-triggered downloads defer to pending local edits: any
                            // constructive status other than 19 means local changes have not been
                            // pushed, so the downloaded body is dropped instead of overwriting
                            // them.
                            if (note.getConstructiveSyncStatus() != 19 && syncItem.getRobot()) {
                                Log.d("SyncManager", "Constructive Sync Pending for Note:" + note.getConstructiveSyncStatus());
                                // Statuses 4 and 5 both collapse to 4, and two follow-up items
                                // (308, then 305) are queued for the same note; other pending
                                // statuses just resume without queuing anything.
                                if (note.getConstructiveSyncStatus() == 4 ||
                                        note.getConstructiveSyncStatus() == 5) {
                                    note.setConstructiveSyncStatus(4);
                                    noteDataHelper.saveNote(note);
                                    ZSyncCapsule downloadCapsule = new ZSyncCapsule();
                                    downloadCapsule.setSyncType(308);
                                    downloadCapsule.setSyncObject(note);
                                    downloadCapsule.setModelId(note.getId());
                                    syncHandler.addNewSyncItem(downloadCapsule, 2);

                                    ZSyncCapsule capsuleZNotebook = new ZSyncCapsule();
                                    capsuleZNotebook.setSyncType(305);
                                    capsuleZNotebook.setSyncObject(note);
                                    capsuleZNotebook.setModelId(note.getId());
                                    syncHandler.addNewSyncItem(capsuleZNotebook, 2);

                                    syncHandler.resume(syncItem, true);
                                } else {
                                    syncHandler.resume(syncItem, false);
                                }
                            } else if (note.getDestructiveSyncStatus() != 19 && syncItem.getRobot()) {
                                Log.d("SyncManager", "Destructive Sync Pending for Note:" + note.getDestructiveSyncStatus());
                                syncHandler.resume(syncItem, false);
                            } else {
                                // The response stream is read off the main thread in
                                // doInBackground, while parsing, saving and resuming happen in
                                // onPostExecute on the main thread.
                                new AsyncTask<Void, Void, Void>() {

                                    String html = "";
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        html = storageUtil.readFromInputStream(responseBody.byteStream());
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        // The XML declaration is removed before parsing, and bare
                                        // div tags get an explicit left alignment, so every later
                                        // step sees the same markup.
                                        html = html.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "");
                                        html = html.replaceAll("\\<div\\>", "<div style=\"text-align:left;\">");
                                        String content = noteDataHelper.getContentFromZNote(html);
                                        com.zoho.notebook.models.ZNote.ZNote zNote = noteDataHelper.getZNoteFromRawContent(html);
                                        // When the raw content does not parse into a note, nothing
                                        // is saved and resume is never called for this item, so
                                        // the sync item is left without completion.
                                        if (zNote != null) {
                                            note.setColor(ColorUtil.getColorAsInt(zNote.getzMeta().getzNoteColor()));
                                            // A server title of "untitled", in any letter case, is
                                            // stored as an empty title.
                                            note.setTitle(zNote.getzMeta().getzTitle().equalsIgnoreCase("untitled")?
                                                    "" : zNote.getzMeta().getzTitle());

                                            switch (note.getZNoteTypeTemplate().getType()) {
                                                case "note/checklist":
                                                    content = noteDataHelper.getContentFromCheck(content);
                                                    String tempContent = "";
                                                    // The split pattern uses a negative lookbehind so a
                                                    // pipe escaped with a backslash stays inside its
                                                    // field; only unescaped pipes separate fields.
                                                    String[] checkParts = content.split("(?<!\\\\)" + Pattern.quote("|"));
                                                    // only every other field holds item text
                                                    for (int i = 0; i < checkParts.length; i += 2) {
                                                        tempContent = tempContent + checkParts[i] + " ";
                                                    }
                                                    note.setContent(tempContent);
                                                    note.setStructureJSON(content);
                                                    break;
                                                case "note/text":
                                                case "note/mixed":
                                                    boolean isHandled = true;
                                                    // Content with unsupported tags or nested lists, or
                                                    // a note already flagged as web content, takes the
                                                    // HTML path instead of the structured JSON path, and
                                                    // the flag is set to match.
                                                    if (HtmlHelper.doesContainUnSupportedTags(content)
                                                           || HtmlHelper.doesContainNestedLists(content) || note.getHasWebContent()) {
                                                        isHandled = false;
                                                    }

                                                    if (isHandled) {
                                                        // Paragraphs become divs followed by a line break,
                                                        // and a break is inserted between adjacent image or
                                                        // image-marker elements, with or without one
                                                        // whitespace character between them, so they render
                                                        // on separate lines.
                                                        content = content.replaceAll("\\<p", "<div");
                                                        content = content.replaceAll("\\</p\\>", "</div><br/>");
                                                        content = content.replaceAll("\\</zimagemarker\\>\\<zimage", "</zimagemarker><br/><zimage");
                                                        content = content.replaceAll("\\</zimagemarker\\>\\<zimagemarker", "</zimagemarker><br/><zimagemarker");
                                                        content = content.replaceAll("\\</zimage\\>\\<zimage", "</zimage><br/><zimage");
                                                        content = content.replaceAll("\\</zimage\\>\\<zimagemarker", "</zimage><br/><zimagemarker");
                                                        content = content.replaceAll("\\</zimagemarker\\>\\s\\<zimage", "</zimagemarker><br/><zimage");
                                                        content = content.replaceAll("\\</zimagemarker\\>\\s\\<zimagemarker", "</zimagemarker><br/><zimagemarker");
                                                        content = content.replaceAll("\\</zimage\\>\\s\\<zimage", "</zimage><br/><zimage");
                                                        content = content.replaceAll("\\</zimage\\>\\s\\<zimagemarker", "</zimage><br/><zimagemarker");

                                                        // Index 0 of the returned array is stored as the
                                                        // content and index 1 as the structure JSON.
                                                        String[] finalContent = HtmlHelper.getJSONForHTML(context, content, note.getId());
                                                        note.setContent(finalContent[0]);
                                                        note.setStructureJSON(finalContent[1]);
                                                        note.setHasWebContent(false);
                                                    } else {
                                                        note.setHasWebContent(true);
                                                        content = new HtmlTagConverter(context).znmlToHTML(content, -1L);
                                                        note.setContent(content);
                                                    }
                                                    break;
                                                case "note/image":
                                                    noteDataHelper.setOrderForResourcesWithImageContent(note, content);
                                                    break;
                                                case "note/bookmark":
                                                    ZSmartContentBase zSmartContentBase = new BookmarkUtils().getSmartContentBaseFromHTML(content);
                                                    String jsonFromSmartContent = new BookmarkUtils().getJsonFromBookmarkSmartContent(zSmartContentBase);
                                                    new BookmarkUtils().writeBookmarkContent(context, note, jsonFromSmartContent);
                                                    break;

                                                case "note/audio":
                                                    // Only the first zaudio element is used; its text
                                                    // becomes the note content and is copied to the
                                                    // resource matching its resource-id, if one exists.
                                                    h zAudioElement = a_2.a(content).j("zaudio").c();
                                                    if (zAudioElement!=null) {
                                                        note.setContent(zAudioElement.C());
                                                        ZResource resource = noteDataHelper.getResourceForRemoteId(zAudioElement.d("resource-id"));
                                                        if (resource!=null) {
                                                            resource.setContent(zAudioElement.C());
                                                            noteDataHelper.saveResource(resource);
                                                        }
                                                    }
                                                    break;
                                            }
                                            // Status 8002 marks the note as downloaded, which is
                                            // what downloadNote checks to skip a repeat download;
                                            // the note is also marked dirty.
                                            note.setStatus(8002);
                                            note.setDirty(true);
                                            noteDataHelper.saveNote(note);
                                            noteDataHelper.createSearchIndex(note);
                                            syncItem.setCloudSyncPacket(syncCapsuleHelper.
                                                    getDownloadFinishedPacket(String.valueOf(note.getId()),
                                                            "DOWNLOAD",
                                                            "NOTE"));
                                            syncHandler.resume(syncItem, true);
                                        }
                                    }
                                }.execute();
                            }
                        }
                    }

                    @Override
                    public void failure(APIError apiError) {
                        if (apiError.getCode() == 1051) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1065) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1050) {
                            noteDataHelper.markNoteDeleted(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1064) {
                            // Code 1064 saves status 8004 first and then marks the note deleted.
                            note.setStatus(8004);
                            noteDataHelper.saveNote(note);
                            noteDataHelper.markNoteDeleted(note);
                            syncHandler.resume(syncItem, false);
                        } else {
                            note.setStatus(8004);
                            noteDataHelper.saveNote(note);
                            failureHandle(apiError, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void onFailure(b_2<ResponseBody> call, Throwable t) {
                        note.setStatus(8004);
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }

}
