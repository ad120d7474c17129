/*
 * Applies changes reported by the server to the local note database and decides what follow-up
 * sync work each change needs. getSyncCapsuleForOperationType wraps one CloudSyncPacket in an
 * anonymous CloudAdapter and hands it, with the packet and noteDataHelper, to a new
 * CloudSyncPacketHandler; the adapter's callbacks read their data from that captured packet. A
 * callback updates notebooks, notes, collections (note groups), resources, covers, reminders or
 * preferences through noteDataHelper. It then tells the SyncHandler in one of two ways: notify
 * with a capsule carrying the changed object, or addNewSyncItem with a capsule for later work.
 * Many note callbacks also schedule a delayed broadcast that refreshes the notes widget.
 */
package com.zoho.notebook.sync.helper;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.reminder.kotlin.base.ReminderManager;
import com.zoho.notebook.service.WidgetProviderNotes;
import com.zoho.notebook.sync.CloudAdapter;
import com.zoho.notebook.sync.CloudSyncPacketHandler;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.PasswordUtils;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Holds no per-packet state; everything specific to one packet lives in the adapter built for it,
 * so one instance can serve a whole stream of packets.
 */
public class CloudBrokerHelper {


    /**
     * Used to build ZAppDataHelper and ReminderManager inside callbacks and as the sender of the
     * widget refresh broadcast.
     */
    private final Context context;
    /**
     * Every local database read and write in the callbacks goes through this helper; the same
     * instance is also passed to each CloudSyncPacketHandler.
     */
    private ZNoteDataHelper noteDataHelper;
    /**
     * Supplies prepared capsules from numeric arguments for queued follow-up work; capsules that
     * only report a change to the SyncHandler are built directly with new ZSyncCapsule instead.
     */
    private ZSyncCapsuleHelper syncCapsuleHelper;

    /**
     * Stores the helpers as given; every adapter created later shares these same instances.
     */
    public CloudBrokerHelper(Context context, ZNoteDataHelper noteDataHelper, ZSyncCapsuleHelper syncCapsuleHelper) {
        this.context=context;
        this.noteDataHelper = noteDataHelper;
        this.syncCapsuleHelper = syncCapsuleHelper;
    }
    /**
     * Returns the received packets as a list; no packets are merged or removed.
     * @param cloudSyncPackets
     * @return the packets in their received order
     */
    public List<CloudSyncPacket> optimizeSyncPackets(CloudSyncPacket[] cloudSyncPackets) {
        // Arrays.asList gives a fixed-size view backed by the caller's array, so callers cannot
        // add or remove packets from the result, and replacing an element also changes the
        // original array.
        List<CloudSyncPacket> newCloudSyncPackets =  Arrays.asList(cloudSyncPackets);
        List<CloudSyncPacket> temClouSyncPackets = new ArrayList<>();
        return newCloudSyncPackets;
    }
    /**
     * checking the connection between new packet with existing packet
     * @param cloudSyncPacket
     * @param cloudSyncPackets
     * @return whether need to add this packet or not
     */
    private boolean mayAddPacket(CloudSyncPacket cloudSyncPacket, List<CloudSyncPacket> cloudSyncPackets) {
        // A packet with an empty operation name is never added: control skips the loop and reaches
        // the final return false. Only a named packet whose resource id matches no listed packet,
        // or matches only in combinations no branch handles, yields true.
        if(!TextUtils.isEmpty(cloudSyncPacket.getOperationName())){
            for (CloudSyncPacket cloudSyncPacketNew : cloudSyncPackets) {
                // equals is called on each listed packet's resource id, so every packet already in
                // the list must have a non-null resource id.
                if(cloudSyncPacketNew.getResourceId().equals(cloudSyncPacket.getResourceId())){
                    // The incoming name is known to be non-empty here, so this test really guards
                    // the listed packet; a listed packet with an empty name swallows the incoming
                    // one through the else branch.
                    if(!TextUtils.isEmpty(cloudSyncPacketNew.getOperationName()) && !TextUtils.isEmpty(cloudSyncPacket.getOperationName())){
                        if(cloudSyncPacketNew.getOperationName().equals(cloudSyncPacket.getOperationName())){
                            // Only a strictly newer packet overwrites the listed one. Example:
                            // listed UPDATE at time 100 and incoming UPDATE at time 200 give the
                            // listed packet time 200 with the incoming property, event id and
                            // name. An incoming time of 100 or less changes nothing, but the
                            // packet is still not added.
                            if(cloudSyncPacketNew.getOperationTime() < cloudSyncPacket.getOperationTime()){
                                //update the latest pack with new values;
                                cloudSyncPacketNew.setCloudSyncPacketProperty(cloudSyncPacket.getCloudSyncPacketProperty());
                                cloudSyncPacketNew.setEventId(cloudSyncPacket.getEventId());
                                cloudSyncPacketNew.setOperationTime(cloudSyncPacket.getOperationTime());
                                cloudSyncPacketNew.setResourceName(cloudSyncPacket.getResourceName());
                            }
                            // Same operation on the same resource always collapses into the packet
                            // already in the list, newer or not.
                            return false;
                        } else if(cloudSyncPacketNew.getOperationName().equals("CREATE") && cloudSyncPacket.getOperationName().equals("UPDATE")) {
                            //create and update is equal to create
                            return false;
                        } else if(cloudSyncPacketNew.getOperationName().equals("UPDATE") && cloudSyncPacket.getOperationName().equals("CREATE")) {
                            //update and create is equal to create
                            cloudSyncPacketNew.setOperationName("CREATE");
                            // The listed packet is relabelled CREATE but keeps its own time and
                            // property values; nothing from the incoming packet is copied.
                            return false;
                        } else if(cloudSyncPacketNew.getOperationName().equals("DELETE")){
                            //if deleted never try to update
                            return false;
                        }else if(cloudSyncPacket.getOperationName().equals("DELETE")){
                            //if need to delete , there wont be any update to do we directly enter the delete operation
                            cloudSyncPacketNew.setOperationName("DELETE");
                            // Checked after the listed-DELETE branch, so an existing DELETE always
                            // wins. Example: listed CREATE plus incoming DELETE falls through the
                            // first four tests and turns the listed packet into DELETE, keeping
                            // its old time.
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            }
            // Also reached when a matching packet pairs operations none of the branches cover,
            // such as a listed CREATE and an incoming MOVE; the loop then keeps looking, and with
            // no other match both packets stay in the list.
            return true;
        }
        return false;
    }
    /**
     *
     * @param cloudSyncPacket to determine the type of operation to be done by the sync service on local DB and ui
     *                        ops to be done here are
     *                        {create} {delete} {move} {update}
     *                        that are performed by sync service like creating a new note using server data.
     * @param syncHandler to add new operations to be down by sync service eg. creating new collection trigger
     */
    public void getSyncCapsuleForOperationType(CloudSyncPacket cloudSyncPacket, SyncHandler syncHandler) {
        // A new adapter is created for every packet so each callback closes over this packet and
        // this syncHandler. Callbacks that use notify attach the changed object; those that use
        // addNewSyncItem pass a second argument of 1 or 2 as chosen per callback.
        new CloudSyncPacketHandler(new CloudAdapter(){

            @Override
            public boolean onNoteBookCreate(ZNotebook zNotebook) {
                // Both branches queue the same follow-up capsule; the only difference is that an
                // unknown notebook is first created from the packet so the capsule has a local id.
                if(zNotebook == null) {
                    zNotebook = noteDataHelper.createNotebookUsingAPIObject(cloudSyncPacket);
                    // The pair (107, 5) queued with 2 is the combination this adapter uses
                    // wherever a notebook is created or re-created locally, also in the update,
                    // restore, note-create and note-move callbacks.
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(107, 5);
                    zSyncCapsule.setModelId(zNotebook.getId());
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsule, 2);
                } else {
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(107, 5);
                    zSyncCapsule.setModelId(zNotebook.getId());
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsule, 2);
                }
                return true;
            }

            @Override
            public boolean onNoteBookTrash(ZNotebook zNotebook) {
                // The notebook must be non-null here because getTrashed is called on it directly.
                // A notebook already trashed is left alone, so a repeated trash packet neither
                // touches the database nor notifies.
                if(!zNotebook.getTrashed()) {
                    noteDataHelper.deleteNotebookUsingAPIObject(cloudSyncPacket);
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNotebook.getId());
                    zSyncCapsule.setSyncObject(zNotebook);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return true;
            }

            @Override
            public boolean onNoteBookDelete(ZNotebook zNotebook, String operationName) {
                // A notebook unknown locally has nothing to remove, so no notification is sent
                // either.
                if(zNotebook != null) {
                    noteDataHelper.removeNotebook(zNotebook);
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNotebook.getId());
                    zSyncCapsule.setSyncObject(zNotebook);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return true;
            }

            @Override
            public boolean onNoteBookUpdate(ZNotebook zNotebook) {
                // The local row is updated from the packet, not from the passed notebook, which is
                // used only for its id and as the notified object and must therefore be non-null.
                noteDataHelper.updateNotebookUsingAPIObject(cloudSyncPacket);

                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                zSyncCapsule.setModelId(zNotebook.getId());
                zSyncCapsule.setSyncObject(zNotebook);
                zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                syncHandler.notify(zSyncCapsule);

                // Queued after the notify, using the same capsule values the create path uses.
                ZSyncCapsule zSyncCapsuleCreateNbOnServer = syncCapsuleHelper.getSyncCapsule(107, 5);
                zSyncCapsuleCreateNbOnServer.setModelId(zNotebook.getId());
                zSyncCapsuleCreateNbOnServer.setCloudSyncPacket(cloudSyncPacket);
                syncHandler.addNewSyncItem(zSyncCapsuleCreateNbOnServer, 2);
                return true;
            }

            @Override
            public boolean onNoteBookRestore(ZNotebook zNotebook) {
                // An existing notebook that is not trashed is left unchanged and nothing is
                // queued.
                if(zNotebook != null) {
                    if (zNotebook.getTrashed()) {
                        noteDataHelper.markNoteBookAsUnTrashed(zNotebook);
                        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                        zSyncCapsule.setModelId(zNotebook.getId());
                        zSyncCapsule.setSyncObject(zNotebook);
                        zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                        syncHandler.notify(zSyncCapsule);
                        // Besides the notification, a (300, 5) capsule carrying the notebook
                        // itself is queued with 2.
                        ZSyncCapsule zSyncCapsuleToFetchNB = syncCapsuleHelper.getSyncCapsule(300, 5);
                        zSyncCapsuleToFetchNB.setModelId(zNotebook.getId());
                        zSyncCapsuleToFetchNB.setSyncObject(zNotebook);
                        syncHandler.addNewSyncItem(zSyncCapsuleToFetchNB, 2);
                    }
                } else {
                    // With no local notebook there is no model id to set; the queued capsule
                    // carries only the packet.
                    ZSyncCapsule zSyncCapsuleCreateNbOnServer = syncCapsuleHelper.getSyncCapsule(107, 5);
                    zSyncCapsuleCreateNbOnServer.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsuleCreateNbOnServer, 2);
                }
                return true;
            }

            /**
             * Creates the note locally when it is missing, otherwise copies the
             * packet's card data onto the existing note.
             */
            @Override
            public boolean onNoteCreate(ZNote zNote) {
                // A missing note is built either from a full card when the packet property has a
                // type, or as a bare note from its remote id and parent id; an existing note is
                // only refreshed from the card.
                if(zNote == null) {
                    // In this path the packet's parent id is used as the notebook id of the card.
                    if(!TextUtils.isEmpty(cloudSyncPacket.getCloudSyncPacketProperty().getType())) {
                        APINoteCard apiNoteCard = new APINoteCard();
                        apiNoteCard.setColor(cloudSyncPacket.getCloudSyncPacketProperty().getColor());
                        apiNoteCard.setType(cloudSyncPacket.getCloudSyncPacketProperty().getType());
                        apiNoteCard.setNotebook_id(cloudSyncPacket.getCloudSyncPacketProperty().getParentId());
                        apiNoteCard.setId(cloudSyncPacket.getResourceId());
                        apiNoteCard.setName(cloudSyncPacket.getResourceName());
                        // The name is compared case-insensitively, so "untitled" or "UNTITLED"
                        // also become an empty name; the packet must carry a non-null resource
                        // name.
                        if(apiNoteCard.getName().equalsIgnoreCase("Untitled")){
                            apiNoteCard.setName("");
                        }
                        apiNoteCard.setCollection_id(cloudSyncPacket.getCloudSyncPacketProperty().getCollectionId());
                        apiNoteCard.setDescription(cloudSyncPacket.getCloudSyncPacketProperty().getDescription());
                        // Both modified and created times come from the packet's created time, so
                        // a note made here starts with equal timestamps.
                        apiNoteCard.setModified_time(cloudSyncPacket.getCloudSyncPacketProperty().getCreatedTime());
                        apiNoteCard.setCreated_time(cloudSyncPacket.getCloudSyncPacketProperty().getCreatedTime());
                        zNote = noteDataHelper.createNote(apiNoteCard, false);

                        // The notebook's last-modified date only moves forward. Example: notebook
                        // at 1000 ms and note created at 2000 ms gives the notebook 2000; a note
                        // created at 500 ms leaves it at 1000.
                        if(zNote.getZNotebook() != null && zNote.getZNotebook().getLastModifiedDate().getTime()<cloudSyncPacket.getCloudSyncPacketProperty().getCreatedTime().getTime()){
                            zNote.getZNotebook().setLastModifiedDate(cloudSyncPacket.getCloudSyncPacketProperty().getCreatedTime());
                            noteDataHelper.saveNoteBook(zNote.getZNotebook());

                        }

                    } else {
                        // If the parent notebook is not known locally, it is created from the
                        // parent id and an item for it is queued before the note is attached.
                        ZNotebook zNotebook = noteDataHelper.getNoteBookForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getParentId());
                        if (zNotebook == null) {
                            zNotebook = noteDataHelper.createNotebook(cloudSyncPacket.getCloudSyncPacketProperty().getParentId());
                            ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(107, 5);
                            zSyncCapsule.setModelId(zNotebook.getId());
                            zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                            syncHandler.addNewSyncItem(zSyncCapsule, 2);
                        }
                        // The bare note is created against the parent id, which by now has a local
                        // notebook because of the step above.
                        zNote = noteDataHelper.createNote(cloudSyncPacket.getResourceId(), cloudSyncPacket.getCloudSyncPacketProperty().getParentId());
                        // This path compares against the packet's operation time rather than a
                        // created time, since no card data is read here.
                        if(zNote.getZNotebook() != null && zNote.getZNotebook().getLastModifiedDate().getTime()<cloudSyncPacket.getOperationTime()){
                            zNote.getZNotebook().setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime()));
                            noteDataHelper.saveNoteBook(zNote.getZNotebook());

                        }
                    }

                    // Both creation paths end here: a (309, 1) capsule for the new note is queued
                    // with 1, then a separate capsule reports the note through notify.
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(309, 1);
                    zSyncCapsule.setModelId(zNote.getId());
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsule, 1);

                    // The variable is reused; the queued capsule was already handed over, so this
                    // second object is a distinct capsule used only for notify.
                    zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNote.getId());
                    zSyncCapsule.setSyncObject(zNote);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                } else {
                    // For a note that already exists, nothing is queued and no notify is sent;
                    // without a type in the packet the note is left untouched.
                    if(!TextUtils.isEmpty(cloudSyncPacket.getCloudSyncPacketProperty().getType())) {
                        APINoteCard apiNoteCard = new APINoteCard();
                        apiNoteCard.setColor(cloudSyncPacket.getCloudSyncPacketProperty().getColor());
                        apiNoteCard.setType(cloudSyncPacket.getCloudSyncPacketProperty().getType());
                        // Unlike the creation path, the card's notebook id comes from
                        // getNotebookId, and the card is marked as not trashed before being copied
                        // onto the note.
                        apiNoteCard.setNotebook_id(cloudSyncPacket.getCloudSyncPacketProperty().getNotebookId());
                        apiNoteCard.setId(cloudSyncPacket.getResourceId());
                        apiNoteCard.setName(cloudSyncPacket.getResourceName());
                        if(apiNoteCard.getName().equalsIgnoreCase("Untitled")){
                            apiNoteCard.setName("");
                        }
                        apiNoteCard.setCollection_id(cloudSyncPacket.getCloudSyncPacketProperty().getCollectionId());
                        apiNoteCard.setDescription(cloudSyncPacket.getCloudSyncPacketProperty().getDescription());
                        apiNoteCard.setModified_time(cloudSyncPacket.getCloudSyncPacketProperty().getCreatedTime());
                        apiNoteCard.setCreated_time(cloudSyncPacket.getCloudSyncPacketProperty().getCreatedTime());
                        apiNoteCard.setIs_trashed(false);
                        noteDataHelper.copy(zNote, apiNoteCard);
                    }
                }
                // Runs for both new and existing notes, whether or not anything was written.
                updateWidget();
                return true;
            }

            @Override
            public boolean onNoteDelete(ZNote zNote, String operationName) {
                // The note's group is removed first, then the note; notifications are cancelled
                // afterwards for each reminder still held by the in-memory note object.
                if(zNote != null) {
                    noteDataHelper.removeNoteGroup(zNote.getZNoteGroup());
                    noteDataHelper.removeNote(zNote);
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNote.getId());
                    zSyncCapsule.setSyncObject(zNote);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                    for (ZReminder zReminder : zNote.getReminders()) {
                        noteDataHelper.cancelNotification(zReminder.getModelType(), zReminder.getNoteId());
                    }
                }
                updateWidget();
                return true;
            }

            @Override
            public boolean onNoteTrash(ZNote zNote) {

                if(zNote != null) {
                    // The packet's parent id is treated as a collection remote id here; the note
                    // is ungrouped only when that id is non-empty and names a collection known
                    // locally.
                    String collectionRemoteId = cloudSyncPacket.getCloudSyncPacketProperty().getParentId();
                    boolean isGrouped = !TextUtils.isEmpty(collectionRemoteId) && noteDataHelper.getNoteGroupForRemoteId(collectionRemoteId) != null;
                    if (isGrouped)
                        noteDataHelper.unGroupTrashedNote(zNote, true);
                    noteDataHelper.markNoteDeleted(zNote);
                    // The dirty flag is set after marking the note deleted and before the save, so
                    // both changes are written by that one save.
                    zNote.setDirty(true);
                    noteDataHelper.saveNote(zNote);
                    // Marks whatever group the note holds after the optional ungroup step.
                    noteDataHelper.markNoteGroupDeleted(zNote.getZNoteGroup());
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNote.getId());
                    zSyncCapsule.setSyncObject(zNote);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                    for (ZReminder zReminder : zNote.getReminders()) {
                        noteDataHelper.cancelNotification(zReminder.getModelType(), zReminder.getNoteId());
                    }
                }
                updateWidget();

                return true;
            }

            @Override
            public boolean onNoteUpdate(ZNote zNote) {
                // For a known note, the (309, id, 1) capsule is queued with 1 before the notify,
                // and the note's notebook must be non-null because its date is read without a
                // check.
                if(zNote != null) {
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(309, zNote.getId(), 1);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsule, 1);

                    zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNote.getId());
                    zSyncCapsule.setSyncObject(zNote);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                    // Same forward-only rule as on create: the notebook date is raised to the
                    // operation time only if that time is later.
                    if (zNote.getZNotebook().getLastModifiedDate().getTime() < cloudSyncPacket.getOperationTime()) {
                        zNote.getZNotebook().setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime()));
                        noteDataHelper.saveNoteBook(zNote.getZNotebook());
                    }
                } else{
                    // An update for an unknown note creates a bare note and queues the same (309,
                    // 1) item as on create, but sends no notify.
                    zNote = noteDataHelper.createNote(cloudSyncPacket.getResourceId(),
                            cloudSyncPacket.getCloudSyncPacketProperty().getParentId());
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(309, 1);
                    zSyncCapsule.setModelId(zNote.getId());
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsule, 1);
                }
                updateWidget();
                return true;
            }

            @Override
            public boolean onNoteConflicted(ZNote conflictedNote) {
                // Requires a non-null note. The conflicted and dirty flags are saved together
                // before the notify.
                conflictedNote.setConflicted(true);
                conflictedNote.setDirty(true);
                noteDataHelper.saveNote(conflictedNote);
                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                zSyncCapsule.setModelId(conflictedNote.getId());
                zSyncCapsule.setSyncObject(conflictedNote);
                zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                syncHandler.notify(zSyncCapsule);
                return true;
            }

            @Override
            public boolean onResourceUpdate(ZResource zResource, String noteRemoteId) {
                if(zResource != null){
                    // The status is set to 8004, the same value onNoteRestore gives a note, and
                    // saved before a (400, 1) item is queued with 1.
                    zResource.setStatus(8004);
                    noteDataHelper.saveResource(zResource);
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(400, 1);
                    zSyncCapsule.setModelId(zResource.getId());
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsule, 1);
                }
                return true;
            }

            @Override
            public boolean onResourceDelete(ZResource zResource, String noteRemoteId) {
                if(zResource != null){
                    // The file and its preview both go to garbage before the database row is
                    // removed; no notify or queued item follows.
                    new ZAppDataHelper(context).putInGarbage(zResource.getPath());
                    new ZAppDataHelper(context).putInGarbage(zResource.getPreviewPath());
                    noteDataHelper.removeResource(zResource);
                }
                return true;
            }

            @Override
            public boolean onRemoveFromGroup(ZNote zNote) {
                if(zNote != null) {
                    noteDataHelper.unGroupNote(zNote,false);
                    // Unlike most callbacks here, the notebook date is set to the operation time
                    // unconditionally, even if that moves it backwards. The note must have a
                    // notebook.
                    zNote.getZNotebook().setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime()));
                    noteDataHelper.saveNoteBook(zNote.getZNotebook());
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNote.getId());
                    zSyncCapsule.setSyncObject(zNote);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return true;
            }

            @Override
            public boolean onAddToGroup(ZNote zNote) {
                // The destination id names the target collection. If that collection is unknown
                // locally nothing happens at all, even for an unknown note.
                ZNoteGroup zNoteGroup = noteDataHelper.getNoteGroupForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getDestination_id());
                if(zNoteGroup != null) {
                    if(zNote == null) {
                        // The collection's notebook is refreshed before a bare note is created
                        // from the resource id and the packet's source id.
                        noteDataHelper.refreshNotebook(zNoteGroup.getZNotebook());
                        zNote = noteDataHelper.createNote(cloudSyncPacket.getResourceId(), cloudSyncPacket.getCloudSyncPacketProperty().getSource_id());
                        ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(309, 1);
                        zSyncCapsule.setModelId(zNote.getId());
                        zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                        syncHandler.addNewSyncItem(zSyncCapsule, 1);
                    }
                    // Dates are adjusted only when both the note and the collection have one, and
                    // always before addToGroup.
                    if(zNote.getLastModifiedDate() != null && zNoteGroup.getLastModifiedDate() != null){
                        // Example: note at 5000 ms and collection at 3000 ms give the collection
                        // the packet's operation time, not the note's time. If the note is not
                        // newer and the collection has no notes yet, the collection takes the
                        // note's date.
                        if (zNote.getLastModifiedDate().getTime() > zNoteGroup.getLastModifiedDate().getTime()) {
                            zNoteGroup.setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime()));
                        } else if (zNoteGroup.getNotes().size() == 0) {
                            zNoteGroup.setLastModifiedDate(zNote.getLastModifiedDate());
                        }
                        noteDataHelper.saveNoteGroup(zNoteGroup);
                    }
                    noteDataHelper.addToGroup(zNote, zNoteGroup);
                }
                return true;
            }

            @Override
            public boolean onNoteMove(ZNote zNote) {
                ZNotebook nbDest;
                // The passed note is ignored; the note is looked up again by the packet's resource
                // id, and an unknown note makes the callback do nothing.
                zNote = noteDataHelper.getNoteForRemoteId(cloudSyncPacket.getResourceId());
                if(zNote != null) {
                    nbDest = noteDataHelper.getNoteBookForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getDestination_id());
                    // A non-empty destination that is unknown locally is created and queued for
                    // creation first; in this branch neither notebook's date is changed before the
                    // move.
                    if (nbDest == null && !TextUtils.isEmpty(cloudSyncPacket.getCloudSyncPacketProperty().getDestination_id())) {
                        nbDest = noteDataHelper.createNotebook(cloudSyncPacket.getCloudSyncPacketProperty().getDestination_id());
                        ZSyncCapsule zSyncCapsuleToCreateNb = syncCapsuleHelper.getSyncCapsule(107, 5);
                        zSyncCapsuleToCreateNb.setModelId(nbDest.getId());
                        zSyncCapsuleToCreateNb.setCloudSyncPacket(cloudSyncPacket);
                        syncHandler.addNewSyncItem(zSyncCapsuleToCreateNb, 2);
                        noteDataHelper.moveNoteCard(zNote, nbDest);
                    } else {
                        if(zNote.getZNotebook() != null &&
                                zNote.getZNotebook().getLastModifiedDate().getTime() < cloudSyncPacket.getOperationTime()) {
                            zNote.getZNotebook().setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime()));
                            noteDataHelper.saveNoteBook(zNote.getZNotebook());

                        }
                        // The destination gets one millisecond more than the operation time.
                        // Example: operation time 10000 gives the source 10000 and the destination
                        // 10001.
                        if(nbDest != null && nbDest.getLastModifiedDate().getTime() < cloudSyncPacket.getOperationTime()) {
                            nbDest.setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime() + 1));
                            noteDataHelper.saveNoteBook(nbDest);
                        }
                        // If the destination id was empty, nbDest is null here and the move is
                        // still requested with it.
                        noteDataHelper.moveNoteCard(zNote, nbDest);
                    }
                }
                return true;
            }

            @Override
            public boolean onNoteRestore(ZNote zNote) {
                if(zNote!=null) {
                    // The note is put back and its destructive status set to 19 before the
                    // constructive status decides which follow-up is queued.
                    noteDataHelper.putBackNote(zNote, false);
                    zNote.setDestructiveSyncStatus(19);
                    // Status 19 also sets the note status to 8004 and saves it before a (309, 5)
                    // item is queued; status 4 queues a (305, 5) item; any other value queues
                    // nothing.
                    if(zNote.getConstructiveSyncStatus() == 19){
                        zNote.setStatus(8004);
                        noteDataHelper.saveNote(zNote);
                        ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(309, 5);
                        zSyncCapsule.setModelId(zNote.getId());
                        zSyncCapsule.setSyncObject(zNote);
                        syncHandler.addNewSyncItem(zSyncCapsule, 2);
                    } else if(zNote.getConstructiveSyncStatus() == 4){
                        ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(305, 5);
                        zSyncCapsule.setModelId(zNote.getId());
                        zSyncCapsule.setSyncObject(zNote);
                        syncHandler.addNewSyncItem(zSyncCapsule, 2);
                    }
                    // Refreshed from the database before its group is checked, so the group test
                    // sees the stored state.
                    noteDataHelper.refreshNote(zNote);
                    // A restored note with no collection gets a new one in its notebook, named by
                    // StorageUtils.getFileName and dated from the note; the group is saved before
                    // the note links to it.
                    if(zNote.getZNoteGroup() == null){
                        ZNoteGroup zNoteGroup = new ZNoteGroup();
                        zNoteGroup.setName(StorageUtils.getFileName());
                        zNoteGroup.setZNotebook(zNote.getZNotebook());
                        zNoteGroup.setLastModifiedDate(zNote.getLastModifiedDate());
                        zNoteGroup.setCreatedDate(zNote.getCreatedDate());
                        noteDataHelper.saveNoteGroup(zNoteGroup);
                        zNote.setZNoteGroup(zNoteGroup);
                        noteDataHelper.saveNote(zNote);
                    } else {
                        noteDataHelper.putBackNoteGroup(zNote.getZNoteGroup() , false);
                    }
                } else {
                    // An unknown note is created bare from its remote id and parent id, saved, and
                    // a (309, 5) item carrying it is queued with 2; no notify is sent.
                    zNote = noteDataHelper.createNote(cloudSyncPacket.getResourceId(), cloudSyncPacket.getCloudSyncPacketProperty().getParentId());
                    noteDataHelper.saveNote(zNote);
                    ZSyncCapsule zSyncCapsuleToFetchNote = syncCapsuleHelper.getSyncCapsule(309, 5);
                    zSyncCapsuleToFetchNote.setModelId(zNote.getId());
                    zSyncCapsuleToFetchNote.setSyncObject(zNote);
                    syncHandler.addNewSyncItem(zSyncCapsuleToFetchNote, 2);
                }
                updateWidget();
                return true;
            }

            @Override
            public boolean onGroupCreate(ZNoteGroup zNoteGroup) {
                // A collection already known locally is left unchanged and nothing is reported.
                if(zNoteGroup == null){
                    zNoteGroup = noteDataHelper.createNoteGroup(cloudSyncPacket.getResourceId(),
                            cloudSyncPacket.getCloudSyncPacketProperty().getParentId(),
                            cloudSyncPacket.getResourceName());
                    // The parent notebook's date is raised to the new collection's date only when
                    // it is older.
                    if(zNoteGroup.getZNotebook().getLastModifiedDate().getTime() < zNoteGroup.getLastModifiedDate().getTime()){
                        zNoteGroup.getZNotebook().setLastModifiedDate(zNoteGroup.getLastModifiedDate());
                        noteDataHelper.saveNoteBook(zNoteGroup.getZNotebook());
                    }

                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNoteGroup.getId());
                    zSyncCapsule.setSyncObject(zNoteGroup);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);

                    // The (711, id, 1) item is queued with 1 only when the created collection has
                    // a non-empty remote id.
                    if(!TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
                        ZSyncCapsule zSyncCapsuleToFetchNoteGroup = syncCapsuleHelper.getSyncCapsule(711, zNoteGroup.getId(), 1);
                        zSyncCapsuleToFetchNoteGroup.setCloudSyncPacket(cloudSyncPacket);
                        syncHandler.addNewSyncItem(zSyncCapsuleToFetchNoteGroup, 1);
                    }
                }
                return true;
            }

            @Override
            public boolean onGroupUpdate(ZNoteGroup zNoteGroup) {
                if(zNoteGroup != null) {
                    // For a known collection the (711, id, 1) item is queued with 1 before the
                    // notebook date check and the notify.
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(711, zNoteGroup.getId(), 1);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsule, 1);
                    if(zNoteGroup.getZNotebook()!=null && zNoteGroup.getZNotebook().getLastModifiedDate().getTime()< cloudSyncPacket.getOperationTime()){
                        zNoteGroup.getZNotebook().setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime()));
                        noteDataHelper.saveNoteBook(zNoteGroup.getZNotebook());
                    }

                    zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNoteGroup.getId());
                    zSyncCapsule.setSyncObject(zNoteGroup);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                } else {
                    // An unknown collection is created the same way as in onGroupCreate, but no
                    // (711) item is queued.
                    zNoteGroup = noteDataHelper.createNoteGroup(
                            cloudSyncPacket.getResourceId(),
                            cloudSyncPacket.getCloudSyncPacketProperty().getParentId(),
                            cloudSyncPacket.getResourceName());
                    if( zNoteGroup.getZNotebook().getLastModifiedDate().getTime()<zNoteGroup.getLastModifiedDate().getTime()){
                        zNoteGroup.getZNotebook().setLastModifiedDate(zNoteGroup.getLastModifiedDate());
                        noteDataHelper.saveNoteBook(zNoteGroup.getZNotebook());
                    }
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNoteGroup.getId());
                    zSyncCapsule.setSyncObject(zNoteGroup);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return true;
            }

            @Override
            public boolean onGroupDelete(ZNoteGroup zNoteGroup, String operationName) {
                if(zNoteGroup != null) {
                    // The collection is deleted only when it and every one of its notes have
                    // constructive status 19. An empty collection depends on its own status alone.
                    // Otherwise nothing is removed and no notify is sent.
                    boolean canDeleteCollection = true;
                    for (ZNote note : zNoteGroup.getNotes()) {
                        if (note.getConstructiveSyncStatus() != 19) {
                            canDeleteCollection = false;
                            // Only the first blocking note is logged, since the loop stops there.
                            Log.d("Notes", "Constructive sync pending for a note in this collection. Can't delete.");
                            break;
                        }
                    }

                    if (zNoteGroup.getConstructiveSyncStatus() != 19) {
                        canDeleteCollection = false;
                    }

                    if (canDeleteCollection) {
                        noteDataHelper.removeNoteGroup(zNoteGroup);
                        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                        zSyncCapsule.setModelId(zNoteGroup.getId());
                        zSyncCapsule.setSyncObject(zNoteGroup);
                        zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                        syncHandler.notify(zSyncCapsule);
                    }
                }
                return true;
            }

            @Override
            public boolean onGroupTrash(ZNoteGroup zNoteGroup) {
                if(zNoteGroup != null) {
                    // The collection is refreshed first; then it and each note it lists are marked
                    // deleted, and a single notify covers them all.
                    noteDataHelper.refreshNoteGroup(zNoteGroup);
                    noteDataHelper.markNoteGroupDeleted(zNoteGroup);

                    for (ZNote note : zNoteGroup.getNotes()) {
                        noteDataHelper.markNoteDeleted(note);
                    }

                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNoteGroup.getId());
                    zSyncCapsule.setSyncObject(zNoteGroup);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return true;
            }

            @Override
            public boolean onGroupPutBack(ZNoteGroup zNoteGroup) {
                if(zNoteGroup != null) {
                    // A known collection is put back and notified, then two items follow: (706, 5)
                    // queued with 2 and (711, id, 1) queued with 1.
                    noteDataHelper.putBackNoteGroup(zNoteGroup, false);
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNoteGroup.getId());
                    zSyncCapsule.setSyncObject(zNoteGroup);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                    ZSyncCapsule zSyncCapsuleRefresh = syncCapsuleHelper.getSyncCapsule(706, 5);
                    zSyncCapsuleRefresh.setModelId(zNoteGroup.getId());
                    zSyncCapsuleRefresh.setSyncObject(zNoteGroup);
                    syncHandler.addNewSyncItem(zSyncCapsuleRefresh, 2);

                    ZSyncCapsule zSyncCapsuleToFetchNoteGroup = syncCapsuleHelper.getSyncCapsule(711, zNoteGroup.getId(), 1);
                    zSyncCapsuleToFetchNoteGroup.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsuleToFetchNoteGroup, 1);
                } else {
                    // For an unknown collection only its parent notebook is looked up; if that is
                    // known, a (300, 5) item for the notebook is queued with 2, otherwise nothing
                    // happens.
                    ZNotebook zNotebook = noteDataHelper.getNoteBookForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getParentId());
                    if(zNotebook != null){
                        ZSyncCapsule zSyncCapsuleRefresh = syncCapsuleHelper.getSyncCapsule(300, 5);
                        zSyncCapsuleRefresh.setModelId(zNotebook.getId());
                        syncHandler.addNewSyncItem(zSyncCapsuleRefresh, 2);
                    }
                }
                return true;
            }

            @Override
            public boolean onGroupMove(ZNoteGroup zNoteGroup, ZNotebook zNotebook) {
                if(zNoteGroup != null) {
                    // Same dating rule as onNoteMove: source notebook raised to the operation
                    // time, destination notebook to one millisecond later.
                    if(zNoteGroup.getZNotebook()!=null && zNoteGroup.getZNotebook().getLastModifiedDate().getTime()<cloudSyncPacket.getOperationTime()){
                        zNoteGroup.getZNotebook().setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime()));
                        noteDataHelper.saveNoteBook(zNoteGroup.getZNotebook());
                    }
                    if(zNotebook != null && zNotebook.getLastModifiedDate().getTime() < cloudSyncPacket.getOperationTime()) {
                        zNotebook.setLastModifiedDate(new Date(cloudSyncPacket.getOperationTime() + 1));
                        noteDataHelper.saveNoteBook(zNotebook);
                    }
                    noteDataHelper.moveNoteGroup(zNoteGroup, zNotebook);
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zNoteGroup.getId());
                    zSyncCapsule.setSyncObject(zNoteGroup);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return true;
            }

            @Override
            public boolean onCoverCreate(ZCover zCover) {
                // Only an unknown cover is created. The capsule is built directly with sync type
                // 202 and queued with 1, and no packet is attached to it.
                if(zCover == null){
                    zCover = noteDataHelper.createCoverUsingAPIObject(cloudSyncPacket);
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setSyncObject(zCover);
                    zSyncCapsule.setSyncType(202);
                    zSyncCapsule.setModelId(zCover.getId());
                    syncHandler.addNewSyncItem(zSyncCapsule, 1);
                }
                return true;
            }

            @Override
            public boolean onCoverUpload(ZCover zCover) {
                // Same steps as onCoverCreate: an unknown cover is created and queued with type
                // 202; a known cover is left unchanged.
                if(zCover == null){
                    zCover = noteDataHelper.createCoverUsingAPIObject(cloudSyncPacket);
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setSyncObject(zCover);
                    zSyncCapsule.setSyncType(202);
                    zSyncCapsule.setModelId(zCover.getId());
                    syncHandler.addNewSyncItem(zSyncCapsule, 1);
                }
                return true;
            }

            @Override
            public boolean onCoverDelete(ZCover zCover, String operationName) {
                if(zCover != null) {
                    // The notebooks using the cover are read before the cover is removed. Each is
                    // given a random cover, constructive status 4, saved, and queued with sync
                    // type 105.
                    List<ZNotebook> zNotebooks = noteDataHelper.getNotebooksThatUseThisCover(zCover);
                    noteDataHelper.removeNoteBookCover(zCover);
                    for (ZNotebook zNotebook : zNotebooks) {
                        zNotebook.setZCover(noteDataHelper.getRandomNoteBookCover());
                        zNotebook.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNoteBook(zNotebook);
                        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                        zSyncCapsule.setSyncObject(zNotebook);
                        zSyncCapsule.setSyncType(105);
                        zSyncCapsule.setModelId(zNotebook.getId());
                        syncHandler.addNewSyncItem(zSyncCapsule, 1);
                    }
                }
                return true;
            }

            @Override
            public boolean onUserPrefUpdate(String key, String value, String dateTime, String operationName) {
                // The superclass handles the preference first, and its return value is ignored. A
                // capsule of sync type 600 is then queued with 2 whatever the key or value.
                super.onUserPrefUpdate(key, value, dateTime, operationName);
                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                zSyncCapsule.setSyncType(600);
                syncHandler.addNewSyncItem(zSyncCapsule, 2);
                return true;
            }

            @Override
            public boolean onUserPasswordCreateOrUpdate() {
                // A capsule of sync type 613 is queued with 2, then the app-lock timing preference
                // is set to false.
                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                zSyncCapsule.setSyncType(613);
                syncHandler.addNewSyncItem(zSyncCapsule, 2);
                UserPreferences.getInstance().setAppLockCertainTime(false);
                return true;
            }

            @Override
            public boolean onUserPasswordDelete() {
                // Only local state changes: the passcode is cleared and the stored old hash
                // becomes an empty string; nothing is queued.
                PasswordUtils.clearPasscode();
                UserPreferences.getInstance().saveOldHashedPassword("");
                return true;
            }

            @Override
            public boolean onMigrationFinished() {
                // The re-fetch flag is saved before the notify, whose capsule carries only the
                // packet; the result comes from the superclass.
                UserPreferences.getInstance().saveMigrationReFetch(true);
                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                syncHandler.notify(zSyncCapsule);
                return super.onMigrationFinished();
            }

            @Override
            public boolean onFullSync() {
                // Queues a capsule of sync type 108 with 2, then a capsule of sync type 500 with
                // 2.
                ZSyncCapsule zSyncCapsuleUserResources = new ZSyncCapsule();
                zSyncCapsuleUserResources.setSyncType(108);
                syncHandler.addNewSyncItem(zSyncCapsuleUserResources, 2);

                // The trash offset is reset to -1 before the type 500 item is queued, so that item
                // finds the reset value.
                UserPreferences.getInstance().saveTrashOffset(-1);

                ZSyncCapsule zSyncCapsuleTrash = new ZSyncCapsule();
                zSyncCapsuleTrash.setSyncType(500);
                syncHandler.addNewSyncItem(zSyncCapsuleTrash, 2);

                return true;
            }

            @Override
            public boolean onResourceDownload(int downloadServiceId, ZResource resourceId, int downloadServiceType) {
                // Only adds a widget refresh; the result still comes from the superclass.
                updateWidget();
                return super.onResourceDownload(downloadServiceId, resourceId, downloadServiceType);
            }

            @Override
            public boolean onNoteDownload(int downloadServiceType, ZNote noteId) {
                // Only adds a widget refresh; the result still comes from the superclass.
                updateWidget();
                return super.onNoteDownload(downloadServiceType, noteId);
            }

            @Override
            public boolean onReminderRead(ZReminder reminder) {
                // Acts only when the local reminder time equals the packet's reminder time; the
                // local reminder's time must be non-null. Example: times differ and nothing
                // changes.
                if (reminder != null &&
                        reminder.getReminder_time().equals(cloudSyncPacket.getCloudSyncPacketProperty().getReminder_time())) {
                    noteDataHelper.cancelNotification(reminder.getModelType(), reminder.getNoteId());
                    // A read status of 1 marks the reminder read; any other value, including 0,
                    // marks it unread.
                    reminder.setRead(cloudSyncPacket.getCloudSyncPacketProperty().getRead_status() == 1);
                    noteDataHelper.saveReminder(reminder);
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(reminder.getId());
                    zSyncCapsule.setSyncObject(reminder);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                // Returns false whether or not the reminder was updated.
                return false;
            }

            @Override
            public boolean onReminderUpdate(ZReminder reminder) {
                ZReminder zReminder;
                if (reminder != null) {
                    // A known reminder is updated from the packet and an unknown one is created
                    // from it; either call can yield null, in which case nothing else happens.
                    zReminder = noteDataHelper.updateReminderUsingAPIObject(cloudSyncPacket);
                } else {
                    zReminder = noteDataHelper.createReminderUsingAPIObject(cloudSyncPacket);
                }
                if (zReminder != null) {
                    // The reminder's existing notification is cancelled before ReminderManager
                    // handles the reminder, and its note, if any, is marked dirty and saved.
                    noteDataHelper.cancelNotification(zReminder.getModelType(), zReminder.getNoteId());
                    new ReminderManager(context).handleReminder(zReminder.getModelType(), zReminder);
                    if (zReminder.getZNote() != null) {
                        zReminder.getZNote().setDirty(true);
                        noteDataHelper.saveNote(zReminder.getZNote());
                    }
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zReminder.getId());
                    zSyncCapsule.setSyncObject(zReminder);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return true;
            }

            @Override
            public boolean onReminderDelete(ZReminder reminder) {
                if (reminder != null) {
                    // ReminderManager removes the reminder before the database row is removed; its
                    // note, if any, is then marked dirty and saved.
                    new ReminderManager(context).removeReminder(reminder.getModelType(), reminder);
                    noteDataHelper.removeReminder(reminder);
                    if (reminder.getZNote() != null) {
                        reminder.getZNote().setDirty(true);
                        noteDataHelper.saveNote(reminder.getZNote());
                    }
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(reminder.getId());
                    zSyncCapsule.setSyncObject(reminder);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return true;
            }

            @Override
            public boolean onReminderCreate(ZReminder reminder) {
                // Only an unknown reminder is created. The created reminder is used without a null
                // check, and false is returned in both cases.
                if (reminder == null) {
                    ZReminder zReminder = noteDataHelper.createReminderUsingAPIObject(cloudSyncPacket);
                    new ReminderManager(context).handleReminder(zReminder.getModelType(), zReminder);
                    if (zReminder.getZNote() != null) {
                        zReminder.getZNote().setDirty(true);
                        noteDataHelper.saveNote(zReminder.getZNote());
                    }
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(zReminder.getId());
                    zSyncCapsule.setSyncObject(zReminder);
                    zSyncCapsule.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.notify(zSyncCapsule);
                }
                return false;
            }


            @Override
            public boolean onNoteLocked(ZNote note) {
                // Only cancels the notifications of the note's reminders; the database is not
                // changed and nothing is reported.
                if (note != null) {
                    for (ZReminder zReminder : note.getReminders()) {
                        noteDataHelper.cancelNotification(zReminder.getModelType(), zReminder.getNoteId());
                    }
                }
                return true;
            }

            @Override
            public boolean onSmartContentUpdate(ZNote zNote) {
                if(zNote != null) {
                    // A known note gets a (318, 5) item queued with 2; false is returned either
                    // way.
                    ZSyncCapsule zSyncCapsuleToData = syncCapsuleHelper.getSyncCapsule(318, 5);
                    zSyncCapsuleToData.setModelId(zNote.getId());
                    zSyncCapsuleToData.setCloudSyncPacket(cloudSyncPacket);
                    syncHandler.addNewSyncItem(zSyncCapsuleToData, 2);
                }
                return false;
            }

        }, cloudSyncPacket, noteDataHelper);
    }

    /**
     * Each call posts its own broadcast 3000 ms later, so three note packets in a row produce
     * three refreshes. new Handler() binds to the calling thread's Looper, so the callbacks that
     * use it must run on a thread that has one.
     */
    private void updateWidget() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The intent names WidgetProviderNotes explicitly and uses the standard app-widget
                // update action, so only that provider gets it.
                Intent intent = new Intent(context, WidgetProviderNotes.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                int[] ids = {R.id.widget_listview};
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
        }, 3000);
    }
}
