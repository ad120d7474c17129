package com.zoho.notebook.sync.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.a.f;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.editor.web.HtmlTagConverter;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ResourceDetail;
import com.zoho.notebook.models.TempNote;
import com.zoho.notebook.models.ZNote.ZNoteType;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.sync.models.VersionNote;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.c.a_2;
import org.c.c.h;
import org.c.f.c_2;
import org.json.JSONObject;

public class CloudBroker {
    private Context context;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private AccountUtil accountUtil;
    private ZNoteDataHelper noteDataHelper;
    private StorageUtils storageUtil;

    public void downloadNoteFromVersion(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());

        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        // The note is reloaded before the checks, so they see the latest stored remote ids and
        // version rather than the copy taken when the item was queued.
        noteDataHelper.refreshNote(note);

        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        if (note.getVersion() == null) {
            Log.d("SyncManager", "Version null");
            syncHandler.markError(syncItem);
            return;
        }
        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).downloadNoteFromVersion(note.getZNotebook().getRemoteId(), note.getRemoteId(), note.getVersion(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<ResponseBody>(context) {
            @Override
            public void success(final ResponseBody response, Headers headers) {
                new AsyncTask<Void, Void, Void>() {

                    String html = "";

                    @Override
                    protected Void doInBackground(Void... params) {
                        // The response stream is read here, on the background thread. The parsing
                        // and the handler calls in onPostExecute run on the main thread
                        // afterwards.
                        html = storageUtil.readFromInputStream(response.byteStream());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // The XML declaration is removed before the content is parsed, so parsing
                        // starts at the note markup itself.
                        html = html.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "");
                        com.zoho.notebook.models.ZNote.ZNote zNote = noteDataHelper.getZNoteFromRawContent(html);
                        String content = noteDataHelper.getContentFromZNote(html);
                        TempNote tempNote = new TempNote();
                        tempNote.setRemoteId(note.getRemoteId());
                        tempNote.setType(zNote.getzMeta().getzNoteType().getType());
                        tempNote.setColor(ColorUtil.getColorAsInt(zNote.getzMeta().getzNoteColor()));
                        // A stored title of "untitled", in any letter case, is shown as an empty
                        // title.
                        tempNote.setTitle(zNote.getzMeta().getzTitle().equalsIgnoreCase("untitled") ? "" : zNote.getzMeta().getzTitle());
                        tempNote.setVersion(note.getVersion());
                        switch (tempNote.getType()) {
                            case "note/text":
                            case "note/mixed":
                                tempNote.setHasWebContent(true);
                                tempNote.setContent(new HtmlTagConverter(context).znmlToHTML(content, -1L));
                                break;
                            case "note/image":
                                c_2 images = a_2.a(content).j("zimage");
                                if (images != null && images.size() > 0) {
                                    ArrayList<ResourceDetail> resourceDetails = new ArrayList<>();
                                    for (int j = 0; j < images.size(); j++) {
                                        ResourceDetail resourceDetail = new ResourceDetail();
                                        resourceDetail.setRemoteId(images.get(j).d("resource-id"));
                                        resourceDetail.setMimeType(images.get(j).d("type"));
                                        // The order follows the position of the zimage element in
                                        // the content, starting at 0, so images keep their
                                        // sequence from the downloaded version.
                                        resourceDetail.setOrder(j);
                                        resourceDetails.add(resourceDetail);
                                    }
                                    tempNote.setResourceDetailsList(resourceDetails);
                                }
                                break;
                            case "note/sketch":
                                ResourceDetail resourceDetail = new ResourceDetail();
                                h sketchElement = a_2.a(content).j("zimage").c();
                                if (sketchElement != null) {
                                    resourceDetail.setRemoteId(sketchElement.d("resource-id"));
                                    ArrayList<ResourceDetail> resourceDetails = new ArrayList<>();
                                    resourceDetails.add(resourceDetail);
                                    tempNote.setResourceDetailsList(resourceDetails);
                                    // Queue the download of the sketch resource for this version
                                    ZSyncCapsule sketchCapsule = new ZSyncCapsule();
                                    sketchCapsule.setSyncType(404);
                                    // The sketch download item is addressed by notebook remote id,
                                    // note remote id and resource remote id, joined with '|' in
                                    // that order. Whatever reads this item must split it in the
                                    // same order.
                                    sketchCapsule.setSyncObject(note.getZNotebook().getRemoteId() + "|" + note.getRemoteId() + "|" + resourceDetails.get(0).getRemoteId());
                                    syncHandler.addNewSyncItem(sketchCapsule, 2);
                                }
                                break;
                            case "note/file":
                                ResourceDetail filedetail = new ResourceDetail();
                                h fileElement = a_2.a(content).j("zfile").c();
                                if (fileElement != null) {
                                    filedetail.setRemoteId(fileElement.d("resource-id"));
                                    filedetail.setVersion(fileElement.d("version"));
                                    // Long.parseLong throws NumberFormatException when "file-size"
                                    // is missing or not numeric. That would end onPostExecute
                                    // before syncHandler.resume is reached.
                                    filedetail.setFileSize(Long.parseLong(fileElement.d("file-size")));
                                    filedetail.setFileName(fileElement.d("file-name"));
                                    filedetail.setMimeType(fileElement.d("type"));
                                }
                                // A file note always gets a list of exactly one entry. When no
                                // zfile element is present, that entry has none of its fields set.
                                ArrayList<ResourceDetail> fileresourceDetails = new ArrayList<>();
                                fileresourceDetails.add(filedetail);
                                tempNote.setResourceDetailsList(fileresourceDetails);
                                break;
                            case "note/checklist":
                                String check_content = noteDataHelper.getContentFromCheck(content);
                                String contentArray[] = check_content.split("\\|");
                                String checkText = "";
                                // Only the even positions of the '|'-separated structure are kept
                                // as the text of the items. For example, "Milk|0|Eggs|1" gives
                                // "Milk Eggs ", with a trailing space. The full string is stored
                                // unchanged as the structure.
                                for (int i = 0; i < contentArray.length; i += 2) {
                                    checkText += contentArray[i] + " ";
                                }
                                tempNote.setContent(checkText);
                                tempNote.setStructure(check_content);
                                break;
                        }
                        // The result capsule reuses the id and sync type of the original item, so
                        // the handler resumes that same item. The rebuilt note travels in both the
                        // sync object and the packet.
                        ZSyncCapsule syncCapsule1 = new ZSyncCapsule();
                        syncCapsule1.setId(syncItem.getId());
                        syncCapsule1.setSyncType(syncItem.getSyncType());
                        syncCapsule1.setSyncObject(tempNote);
                        CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getSuccessPacket("", "DOWNLOAD_VERSION", "NOTE", syncItem.getSessionToken());
                        cloudSyncPacket.setTempNote(tempNote);
                        syncCapsule1.setCloudSyncPacket(cloudSyncPacket);
                        syncHandler.resume(syncCapsule1, true);
                    }
                }.execute();
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    public void createNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());

        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        // The note is reloaded before its notebook and remote id are checked, so the checks use
        // the latest stored values.
        noteDataHelper.refreshNote(note);

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            return;
        }

        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            note.setErrorMsg("ZNotebook ID is empty");
            // The notebook is flagged as well as the note. The note cannot be created until its
            // notebook has a remote id.
            note.getZNotebook().setConstructiveSyncStatus(2);
            noteDataHelper.saveNoteBook(note.getZNotebook());
            noteDataHelper.saveNote(note);
            return;
        }
        // A note that already has a remote id was created on an earlier attempt. It is marked and
        // resumed as successful instead of being sent again, which avoids creating a second copy
        // on the server.
        if (!TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "ZNote Already Created.");
            note.setConstructiveSyncStatus(19);
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, true);
            return;
        }
        // Unsupported note types are reported to analytics and resumed with false. No error
        // message is written to the note.
        if (!ZNoteType.isNoteTypeSupported(note.getZNoteTypeTemplate().getType())) {
            Log.d("SyncManager", "UnsupportedNoteType creation");
            HashMap<String, String> exception = new HashMap<>();
            exception.put("type", note.getZNoteTypeTemplate().getType());
            Analytics.logEvent("CloudBroker", "USNT_Create", "Exception", exception);
            syncHandler.resume(syncItem, false);
            return;
        }
        VersionNote versionNote = NoteBookApplication.getInstance().getVersionNote();
        // The metadata sends the creation time in epoch milliseconds and the version info as a
        // quoted JSON string. For example:
        // {"created_time":1500000000000,"notes":"{...}","is_locked":false}.
        String versionnote = String.format("{\"created_time\":%s,\"notes\":%s,\"is_locked\":%s}", note.getCreatedDate().getTime(), JSONObject.quote(new f().a(versionNote)), note.isLocked() ? "true" : "false");

        String znmlContent = noteDataHelper.getZContent(note);
        // The status is changed and saved before the request is sent, so the stored note already
        // shows a create in progress while the call is pending.
        note.setConstructiveSyncStatus(3);

        noteDataHelper.saveNote(note);
        RequestBody noteBody = RequestBody.a(MediaType.a("text/xml"), znmlContent);
        RequestBody jsonNote = RequestBody.a(MediaType.a("text/json"), versionnote);
        Map<String, RequestBody> map = new HashMap<>();
        // The keys "JSONString" and "attachment" name the two multipart parts: JSON metadata and
        // the note content as XML.
        map.put("JSONString", jsonNote);
        map.put("attachment", noteBody);
        b_2<APINoteCard> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).createNote(note.getZNotebook().getRemoteId(), map, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APINoteCard>(context) {
            @Override
            public void success(APINoteCard response, Headers headers) {
                if (canWrite() && response != null) {
                        if (response.getCode() == 201) {
                            // The note is reloaded before the remote id is written, so local
                            // changes made while the request was pending are not overwritten with
                            // stale fields.
                            noteDataHelper.refreshNote(note);
                            note.setRemoteId(response.getId());

                            // Only bookmarks whose smart content type is "recipe" (in any letter
                            // case) queue an extra sync item for their bookmark data. All other
                            // notes get the plain created status.
                            if(note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                                if(new BookmarkUtils().getBookmarkSmartContent(note).getType().toLowerCase().equals("recipe")) {
                                    note.setConstructiveSyncStatus(20);
                                    noteDataHelper.saveNote(note);
                                    ZSyncCapsule bookmarkDataSyncCapsule = syncCapsuleHelper.getSyncCapsule(319, note.getId(), 5);
                                    syncHandler.addNewSyncItem(bookmarkDataSyncCapsule, 2);
                                } else {
                                    note.setConstructiveSyncStatus(19);
                                }
                            } else {
                                note.setConstructiveSyncStatus(19);
                            }
                            noteDataHelper.saveNote(note);

                            if(note.getZNoteTypeTemplate().getType().equals("note/mixed") ||
                                    note.getZNoteTypeTemplate().getType().equals("note/image") ||
                                    note.getZNoteTypeTemplate().getType().equals("note/audio") ||
                                    note.getZNoteTypeTemplate().getType().equals("note/sketch") ||
                                    note.getZNoteTypeTemplate().getType().equals("note/file")
                                    ) {
                                // Resources become uploadable only once the note has a remote id.
                                // So, after a successful create, each resource still marked with
                                // status 2 is queued here for these attachment-bearing types.
                                for (ZResource resource:note.getAllResources()) {
                                    if(resource.getConstructiveSyncStatus() == 2) {
                                        ZSyncCapsule resourceSyncCapsule = syncCapsuleHelper.getSyncCapsule(401, resource.getId(), 5);
                                        syncHandler.addNewSyncItem(resourceSyncCapsule, 2);
                                    }
                                }
                            }
                            syncHandler.resume(syncItem, true);
                        } else {
                            // Any response code other than 201 is treated as a failed create. The
                            // note is flagged and the item resumes with failure.
                            note.setErrorMsg("Note Status not as CREATE");
                            note.setConstructiveSyncStatus(2);
                            noteDataHelper.saveNote(note);
                            syncHandler.resumeWithFailure(syncItem);
                        }
                } else {
                    note.setErrorMsg("Cannot write note");
                    noteDataHelper.saveNote(note);
                }
            }

            @Override
            public void failure(APIError error) {
                // For these error codes, the note is moved into the default notebook and a new
                // item for the same note is queued. The current item is then resumed as done, not
                // as failed.
                if (error.getCode() == 1080 ||
                        error.getCode() == 1044 ||
                        error.getCode() == 1045) {
                    noteDataHelper.moveNoteCard(note, noteDataHelper.getDefaultNoteBook());
                    note.setMoveSyncStatus(19);
                    note.setErrorMsg("Moved, coz parent is inactive");
                    noteDataHelper.saveNote(note);

                    // The message is expected to look like "text - id". The trimmed part after the
                    // first '-' is compared with the default notebook's remote id. When they
                    // match, an item with id -1 is queued ahead of the retry. A message with no
                    // '-' skips this check.
                    String messages[] = error.getMessage().split("-");
                    if (messages.length > 1 && noteDataHelper.getDefaultNoteBook().getRemoteId().equals(messages[1].trim())) {
                        ZSyncCapsule buildDefault = syncCapsuleHelper.getSyncCapsule(600, -1, 5);
                        syncHandler.addNewSyncItem(buildDefault, 2);
                    }

                    ZSyncCapsule newSyncItem = syncCapsuleHelper.getSyncCapsule(301, note.getId(), 5);
                    syncHandler.addNewSyncItem(newSyncItem, 2);
                    syncHandler.resume(syncItem, true);
                } else {
                    note.setErrorMsg(error.getMessage());
                    note.setConstructiveSyncStatus(2);
                    noteDataHelper.saveNote(note);
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(b_2<APINoteCard> call, Throwable t) {
                // The full stack trace of the network failure is saved on the note as its error
                // message.
                note.setErrorMsg(getStackTrace(t));
                note.setConstructiveSyncStatus(2);
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

}
