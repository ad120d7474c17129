/*
 * Connects the sharing screens to the sync layer for notes, note groups, notebooks, noteboards,
 * spaces and whiteboards shared between users. Most public methods check their arguments on the
 * calling thread and report bad input at once through Adapter.onFailure. Otherwise they start the
 * request on a new Dispatchers.IO coroutine scope, and results come back through the Adapter
 * callbacks. Note and notebook cards from the server are written locally through the cloud
 * broker's helper, and the follow-up work they need is queued as ZSyncCapsule items through
 * zUiSyncUseCase. Share details are reconciled into ZSharedLookUp rows and ZShareEntity users via
 * PrivateShareDataHelper, and the item's view proxy receives the shared time. A small Int
 * extension turns a sort code into a sort column string.
 */
package com.obvotec.util.temp

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.obvotec.extension.ConversionExtension
import com.obvotec.extension.ConversionExtension.toAPIFeatureTemplateResponse
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import com.zoho.notebook.nb_data.helper.getBoardId
import com.zoho.notebook.nb_data.helper.getBoardListId
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.nb_sync.sync.api.Cloud
import com.zoho.notebook.nb_sync.sync.api.CloudBroker
import com.zoho.notebook.nb_sync.sync.api.RestClient
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler
import com.zoho.notebook.nb_sync.sync.helper.APINotebookResponseProcessor
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.APINoteBook
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APISharePublicKey
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts
import com.zoho.notebook.nb_sync.sync.models.APIWriteLockDevice
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.serialization.json.Json

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Built either with an explicit CloudBroker or, through the secondary constructor, with one made
 * from the context. The broker supplies the cloudBrokerHelper and syncCapsuleHelper used by the
 * card processing below. Many paths dereference noteDataHelper with !!, so those paths need it
 * non-null. The adapter receives results and failures; when it is null, those outcomes are
 * dropped.
 */
class PrivateSharingCloudBroker(
    val context: Context?,
    val noteDataHelper: ZNoteDataHelper?,
    val adapter: Adapter?,
    val cloudBroker: CloudBroker?
) {
    /**
     * Shared Gson instance, used by notifyShareResult to read error JSON produced by kotlinx
     * serialization into APIJSONResponse objects.
     */
    val gson: Gson = RestClient.getGsonObject()
    /**
     * Tag for the debug logs written by this class; several methods log with the literal
     * "SyncManager" instead, which has the same value.
     */
    val logTag = "SyncManager"

    /** Handles API errors of sync items; the context constructor makes its own. */
    var failureHandler: FailureHandler? = cloudBroker?.failureHandler

    /**
     * Created on first use, by addNewSyncItem or by a call into its syncManager, so building a
     * broker does not build the use case.
     */
    val zUiSyncUseCase: ZUiSyncUseCase by lazy {
        ZUiSyncUseCase()
    }

    val zStructureContentHelper by lazy {
        ZStructureContentHelper(noteDataHelper!!)
    }

    /**
     * Creates a CloudBroker from the same context and data helper. The !! in the body throws
     * NullPointerException when noteDataHelper is null, so this constructor needs a data helper.
     */
    constructor(context: Context, noteDataHelper: ZNoteDataHelper?, adapter: Adapter?) :
            this(context, noteDataHelper, adapter, CloudBroker(context, noteDataHelper)) {
        failureHandler = FailureHandler(context, noteDataHelper!!)
    }

    /**
     * Suspends the caller until the block has run on Dispatchers.Main, so adapter callbacks that
     * touch views run on the UI thread even when called from an IO coroutine.
     */
    private suspend fun callOnMain(function: () -> Unit) {
        withContext(Dispatchers.Main) {
            function()
        }
    }

    /**
     * Passes the server code through unchanged to onFailure on the main thread, unlike
     * handleUnshareReceiverResponse, which reports null on failure.
     */
    internal suspend fun handleUnshareReceiverError(code: Int?) {
        withContext(Dispatchers.Main) {
            adapter?.onFailure(code)
        }
    }

    /**
     * For example, status 500 with code 204 counts as success, as does status 200 with a null
     * code. Status 403 with code 4001 reaches onFailure(null), dropping both values.
     */
    internal suspend fun handleUnshareReceiverResponse(status: Int, code: Int?) {
        // Either the HTTP status or the response code may report the success
        val isSuccess = isUnshareSuccessCode(status) || isUnshareSuccessCode(code)
        withContext(Dispatchers.Main) {
            if (isSuccess) {
                adapter?.onShareDeleteSuccess()
            } else {
                adapter?.onFailure(null)
            }
        }
    }

    /**
     * Writes the notebook card locally through APINotebookResponseProcessor and gets back the
     * local id. It then queues two follow-up capsules for that id, sync type 356 and then 109,
     * both at priority 30, and returns the id. Needs noteDataHelper and
     * cloudBroker.cloudBrokerHelper, which are dereferenced with !!.
     */
    internal fun processApiNotebook(book: APINoteBook): Long {
        val notebookId = APINotebookResponseProcessor(noteDataHelper!!, cloudBroker?.cloudBrokerHelper!!).process(book, null, true)

        val unimportantSyncCapsule = ZSyncCapsule()
        unimportantSyncCapsule.syncType = 356
        unimportantSyncCapsule.modelId = notebookId
        unimportantSyncCapsule.priority = 30
        addNewSyncItem(unimportantSyncCapsule)

        val addSharedItemSyncCapsule = ZSyncCapsule()
        addSharedItemSyncCapsule.syncType = 109
        addSharedItemSyncCapsule.modelId = notebookId
        addSharedItemSyncCapsule.priority = 30
        addNewSyncItem(addSharedItemSyncCapsule)
        return notebookId
    }

    /**
     * Saves one note card from the server, queues the work it needs and returns the local id of
     * the note or note group. Collection cards update or create a note group. Other cards update
     * or create a note, then handle content download, embedded resources, smart content,
     * reminders, tags and share details. Without a handler most follow-up capsules are built but
     * not queued. download = false forces the content capsule for the listed note types, and
     * notifyReceiver gates the cover capsule and the inline share-detail fetch.
     */
    suspend fun processApiNotecard(card: APINoteCard, handler: SyncHandler? = null, download: Boolean = true, notifyReceiver: Boolean = true): Long {

        val helper = PrivateShareDataHelper(noteDataHelper)
        val mZNoteGroup: ZNoteGroup?

        if (card.isCollection) {
            // A collection card matches a local note group by its collection_id. A match is
            // updated from the card; otherwise a group is created.
            val notesForRemoteIds = noteDataHelper!!.getNoteGroupForRemoteId(card.collection_id)
            if (notesForRemoteIds != null) {
                mZNoteGroup = notesForRemoteIds
                Log.d("Notes", "Notegroup not null remoteId : " + notesForRemoteIds.remoteId + " collectionId : " + card.collection_id)
                // The trashed flag is cleared on the card before the card is copied into the
                // existing group.
                card.isIs_trashed = false
                mZNoteGroup.let {
                    // A parent group made as a placeholder gets its details fetched through the handler's queue
                    cloudBroker?.cloudBrokerHelper?.copy(it, card ) { parent ->
                        handler?.addNewSyncItem(cloudBroker.syncCapsuleHelper?.getSyncCapsule(711, parent.id, 30))
                    }
                }
            } else {
                // When no local group carries this collection_id, one is created from the card,
                // with the same parent callback as the copy above.
                mZNoteGroup = cloudBroker?.cloudBrokerHelper?.createNoteGroup(card) { parent ->
                    handler?.addNewSyncItem(cloudBroker.syncCapsuleHelper?.getSyncCapsule(711, parent.id, 30))
                }
            }
            // With a handler, sync types 357 and then 713 are queued for the group at priority 30,
            // through addNewSyncItem of this broker.
            if(handler != null) {
                val folderSyncCapsule = ZSyncCapsule()
                folderSyncCapsule.syncType = 357
                folderSyncCapsule.modelId = mZNoteGroup?.id
                folderSyncCapsule.priority = 30
                addNewSyncItem(folderSyncCapsule)

                val addSharedItemSyncCapsule = ZSyncCapsule()
                addSharedItemSyncCapsule.syncType = 713
                addSharedItemSyncCapsule.modelId = mZNoteGroup?.id
                addSharedItemSyncCapsule.priority = 30
                addNewSyncItem(addSharedItemSyncCapsule)
            }

            // The !! throws when no group was produced, for instance when cloudBroker is null on
            // the create path.
            return mZNoteGroup?.id!!
        } else {
            val mZNote: ZNote?
            val note: ZNote? = noteDataHelper!!.getNoteForRemoteId(card.id)
            // Other cards are matched to a local note by the card id used as remote id.
            if (note != null) {
                // An existing note is first moved to the notebook named by the card's notebook_id
                // and saved. This happens before the local-change check below, so the move holds
                // even when the remote content is skipped.
                if(!TextUtils.isEmpty(card.notebook_id)) {
                    val zNoteBook = noteDataHelper.getNoteBookForRemoteId(card.notebook_id)
                    note.zNotebook = zNoteBook
                    noteDataHelper.saveNote(note)
                }

                // The local copy wins only when it was modified after the card and its
                // constructiveSyncStatus is 4. A note edited locally a minute after the card's
                // modifiedTime, with status 4, keeps its content, and only the sharer details are
                // processed. With any other status, or an equal or older time, the card is copied
                // over it.
                if (note.lastModifiedDate.time > card.modifiedTime.time && note.constructiveSyncStatus == 4) {
                    Log.d("SyncManager", "Note has an update in local. Ignoring remote update")
                    processSharedNoteDetails(card, note)

                    // The cover capsule, sync type 344, is queued only when the note, its group
                    // and its notebook are all not shared with the current user, the caller asked
                    // for receiver notification and a handler was given.
                    if (!helper.isNotebookSharedWithMe(note.notebookId)
                        && !helper.isNoteGroupSharedWithMe(note.notegroupId)
                        && !helper.isNoteSharedWithMe(note.id) && notifyReceiver && handler != null) {
                        val coverSyncCapsule = ZSyncCapsule()
                        coverSyncCapsule.syncType = 344
                        coverSyncCapsule.modelId = note.id
                        coverSyncCapsule.priority = 30
                        addNewSyncItem(coverSyncCapsule)
                    }
                    return note.id
                }
                // Otherwise the card is copied onto the existing note, or a new note is built from
                // it; the handler is passed on in both cases.
                mZNote = cloudBroker?.cloudBrokerHelper?.copy(note, card, handler)
            } else {
                mZNote = cloudBroker?.cloudBrokerHelper?.createNote(card, false, handler)
            }
            // The !! throws when cloudBroker is null, as neither helper call then runs. Inside
            // this block, bare names such as notebookId and isDownloaded refer to mZNote, and the
            // returns below leave processApiNotecard itself.
            with(mZNote!!) {
                val notebookSharedWithMe = helper.isNotebookSharedWithMe(notebookId)
                val noteGroupSharedWithMe = helper.isNoteGroupSharedWithMe(notegroupId)
                // Counts only a shared parent, notebook or group; a note shared on its own is
                // checked separately below.
                val isSharedWithMe = notebookSharedWithMe || noteGroupSharedWithMe

                // Sharer details are processed here only for a note outside any shared parent
                // whose card has no parent_id.
                if (!isSharedWithMe && TextUtils.isEmpty(card.parent_id)) {
                    processSharedNoteDetails(card, mZNote)
                }

                // The content capsule applies only to these six template types. It is queued when
                // any one of these holds: the note is not downloaded and has no shared parent; the
                // note itself is shared with the user; the note is inside a shared parent, marked
                // offline and not yet downloaded; or download is false. Example: a mixed note that
                // is not downloaded and has no shared parent qualifies. It gets sync type 308, or
                // 342 if isNoteOrParentSharedWithMe reports it shared. This capsule is queued
                // whether or not a handler was given.
                if ((mZNote.zNoteTypeTemplate.type == "note/mixed"
                            || mZNote.zNoteTypeTemplate.type == "note/audio"
                            || mZNote.zNoteTypeTemplate.type == "note/checklist"
                            || mZNote.zNoteTypeTemplate.type == "note/contact"
                            || mZNote.zNoteTypeTemplate.type == "note/password"
                            || mZNote.zNoteTypeTemplate.type == "note/bookmark")
                    && (!isDownloaded && !isSharedWithMe || helper.isNoteSharedWithMe(mZNote.id) || (isSharedWithMe && mZNote.offline && !mZNote.isDownloaded) || !download)) {

                    val noteSyncCapsule = ZSyncCapsule()
                    noteSyncCapsule.syncType = if(helper.isNoteOrParentSharedWithMe(mZNote.id)) 342 else 308
                    noteSyncCapsule.modelId = mZNote.id
                    noteSyncCapsule.priority = 30
                    addNewSyncItem(noteSyncCapsule)
                }

                // Embedded resources keep the card's order. Each entry's position plus one becomes
                // its order, so the third entry gets order 3, whether the resource is new or
                // already stored.
                val embedList = card.embed_resources
                if (embedList != null && embedList.isNotEmpty()) {
                    embedList.forEachIndexed { index, response ->
                        val resourceForId = noteDataHelper.getResourceForRemoteId(response.resource_id)
                        val orderId = index + 1
                        // A resource not yet stored locally is created from the entry and may get
                        // download and thumbnail capsules. A stored one is updated from the entry
                        // and reattached to this note.
                        if (resourceForId == null) {
                            response.order = orderId
                            val resource = cloudBroker?.cloudBrokerHelper?.createResource(response, mZNote)
                            val type = resource?.zNote?.zNoteTypeTemplate?.type
                            // Files are downloaded only below the size limit, unknown types never
                            val canDownload = if (type == "note/file") {
                                // The limit is strict: a 999999-byte file qualifies, a
                                // 1000000-byte file does not. The !! throws if the resource was
                                // not created.
                                resource!!.fileSize < 1000000L
                            } else {
                                type != "note/unknown"
                            }
                            // Status 0 means no download capsule; 411 is the sync type queued for
                            // the download.
                            val syncStatus = if (canDownload) 411 else 0
                            if (syncStatus > 0) {
                                // The capsule is built even without a handler but is queued only
                                // when one was given. The !! throws if no resource was created.
                                val resourceSyncCapsule = cloudBroker?.syncCapsuleHelper?.getSyncCapsule(syncStatus, resource?.id!!, 30)
                                if (handler != null) {
                                    addNewSyncItem(resourceSyncCapsule)
                                }
                                Log.i("SyncManager", "Download request added: " + resource?.name)
                            }

                            // Images without a thumbnail path get a capsule of sync type 410,
                            // independent of the download decision above, again queued only with a
                            // handler.
                            if(ZResource.isImage(resource?.mimeType) && TextUtils.isEmpty(resource?.thumbPath)) {
                                val resourceSyncCapsule = cloudBroker?.syncCapsuleHelper?.getSyncCapsule(410, resource?.id!!, 30)
                                if (handler != null) {
                                    addNewSyncItem(resourceSyncCapsule)
                                }
                            }
                        } else {
                            // copy resource
                            val resource = cloudBroker?.cloudBrokerHelper?.copyResource(response, resourceForId)
                            resource!!.zNote = mZNote
                            resource.order = orderId
                            // For a note whose constructiveSyncStatus is 19, the resource's
                            // removed flag is cleared; other statuses leave it as copied.
                            if (mZNote.constructiveSyncStatus == 19) {
                                resource.removed = false
                            }
                            noteDataHelper.saveResource(resource)
                            // The note is marked dirty and saved after each stored resource, not
                            // once after the loop.
                            mZNote.dirty = true
                            noteDataHelper.saveNote(mZNote)
                        }
                    }
                }

                // If any smart detail has an unsupported type, the note gets the "unknown" smart
                // template and no insight capsule. Otherwise, including when the list is empty or
                // missing, sync type 343 is queued at priority 30 when a handler exists.
                if(card.isIs_smartcontent_available) {
                    val smartDetails = card.smart_details
                    val isUnknown = smartDetails != null && smartDetails.isNotEmpty()
                            && smartDetails.any { !ZSmartType.isSmartTypeSupported(it.smart_type) }
                    if(isUnknown) {
                        val template = noteDataHelper.getZSmartTypeTemplateBasedOnType("unknown")
                        mZNote.setSmartTemplateId(template.id)
                    } else {
                        val insightSyncCapsule = cloudBroker?.syncCapsuleHelper?.getSyncCapsule(343, mZNote.id, 30)
                        if (handler != null) {
                            addNewSyncItem(insightSyncCapsule)
                        }
                    }
                }

                // Reminder and tag capsules use priority 20, where the other capsules in this
                // method use 30.
                if(card.isReminder_available) {
                    val reminderSyncCapsule = cloudBroker?.syncCapsuleHelper?.getSyncCapsule(346, mZNote.id, 20)
                    if (handler != null) {
                        addNewSyncItem(reminderSyncCapsule)
                    }
                }

                // A tagged card queues sync type 347. For an untagged one,
                // dissociateAllSyncedAssociations runs for the note at once, with or without a
                // handler.
                if(card.isIs_tagged) {
                    val tagAssociationSyncCapsule = cloudBroker?.syncCapsuleHelper?.getSyncCapsule(347, mZNote.id, 20)
                    if (handler != null) {
                        addNewSyncItem(tagAssociationSyncCapsule)
                    }
                } else {
                    noteDataHelper.dissociateAllSyncedAssociations(mZNote.id)
                }

                // The share-detail fetch is called directly in this coroutine rather than
                // launched, and only for a note that already has a remote id.
                if(handler != null && !TextUtils.isEmpty(mZNote.remoteId) && notifyReceiver) {
                    getShareNoteShareDetailFlow(mZNote.remoteId, null)
                }

                return mZNote.id
            }
        }
    }

    /**
     * A null id fails at once. Otherwise validateAndGetModels runs on the calling thread and
     * reports its own failures, and the six-argument overload receives the models on an IO
     * coroutine.
     */
    fun getUsersForPrivateSharedNote(modelId: Long?, modelType: Int, modelRemoteId: String?)  {
        if(modelId == null) {
            adapter?.onFailure(null)
        } else {
            val (mZNote, mZNoteGroup, mZNotebook) = validateAndGetModels(modelId, modelType)
            CoroutineScope(Dispatchers.IO).launch {
                getUsersForPrivateSharedNote(modelType, mZNote, mZNotebook, mZNoteGroup, modelRemoteId, modelId)
            }
        }
    }

    /**
     * Reconciles each entry of the server's share list with local data for the given model. A
     * privately shared entry triggers a fresh users fetch for the model. Any other entry updates
     * public-share fields where relevant and picks or creates one ZSharedLookUp. It then links the
     * sharer, owner, organization or group entity and saves the look-up and view proxy. Model type
     * 1 is a note, as in validateAndGetModels.
     */
    fun processShareDetails(apiShareDetailResponse: APIShareDetailResponse?, modelId: Long, modelType: Int, zNote: ZNote?) {
        apiShareDetailResponse?.shared_list?.forEach { detail ->
            if(detail.is_shared_private) {
                // Each private entry starts its own fetch, so a list with two private entries
                // launches two.
                getUsersForPrivateSharedNote(modelId, modelType, null)
            } else {
                val helper = PrivateShareDataHelper(noteDataHelper)

                // A public share is written to the stored note for model type 1 and also to the
                // zNote passed in. With expiry_time 0, the stored note gets Date(0) while the
                // passed note keeps its previous expiry date, since only a positive value is
                // applied there.
                if(detail.shared_type == "PUBLIC") {
                    if(modelType == 1 && noteDataHelper != null) {
                        noteDataHelper.getNoteForId(modelId)?.let { note ->
                            note.setSharedPublic(true)
                            note.setPublicShareUrl(detail.public_shared_url)
                            detail.expiry_time?.let { note.setShareExpireDate(Date(it.toLong())) }
                            noteDataHelper.saveNote(note)
                        }
                    }
                    zNote?.let { note ->
                        note.setSharedPublic(true)
                        note.setPublicShareUrl(detail.public_shared_url)
                        detail.expiry_time?.let { expiry ->
                            if(expiry.toLong() > 0) note.setShareExpireDate(Date(expiry.toLong()))
                        }
                        noteDataHelper?.saveNote(note)
                    }
                }

                // Example: two PUBLIC look-ups with ids 7 and 9 for the model leave 7 in use and 9
                // deleted. With none, the model's DEFAULT look-up is reused, and with neither a
                // new look-up is made. A null shared_type goes straight to the DEFAULT look-up.
                val lookUp =
                    detail.shared_type?.let { sharedType ->
                        helper.getShareLookUps(sharedType, modelId, modelType)?.takeIf { it.isNotEmpty() }?.let { lookUps ->
                            val mZSharedLookUp: ZSharedLookUp = lookUps[0]
                            // Keep only the first look up of this share type
                            if(lookUps.size > 1) {
                                lookUps.forEach {
                                    if(it.id != mZSharedLookUp.id) {
                                        helper.removeZSharedLookUp(it)
                                    }
                                }
                            }
                            mZSharedLookUp
                        }
                    } ?: helper.getShareLookUp("DEFAULT", modelId, modelType)
                    ?: ZSharedLookUp()
                // Each of these fields is overwritten from the entry, so a missing expiry_time or
                // shared_time sets the stored value to null.
                lookUp.modelType = modelType
                lookUp.modelId = modelId
                lookUp.permission = detail.permission
                lookUp.shareType = detail.shared_type
                lookUp.expiryTime = detail.expiry_time?.toLong()
                lookUp.sharedTime = detail.shared_time?.toLong()

                // Sharer and owner are recorded only when the sharer's zuid differs from the
                // signed-in user's, compared case-sensitively. In that case owner_user_details,
                // its zuid and shared_type must be present, as the !! operators throw otherwise.
                detail.shared_by_user_details?.let {
                    val zuid = it.zuid
                    if (zuid != null && !zuid.equals(AccountUtil().getZUID(), ignoreCase = false)) {
                        lookUp.sharedByUserId = checkAndCreateShareUser(lookUp.sharedByUserId, detail.shared_by_user_details, detail.shared_type!!)
                        lookUp.ownerUserId = checkAndCreateShareUser(lookUp.ownerUserId, detail.owner_user_details, detail.shared_type!!)
                        val ownerZuid = detail.owner_user_details!!.zuid!!
                        // The owner's plan features are fetched and stored for this owner.
                        CoroutineScope(Dispatchers.IO).launch {
                            // The result is parsed by PaidFrameworkUtils and saved under the
                            // owner's zuid as a Long. Failures are only logged, and
                            // processShareDetails does not wait for either outcome.
                            zUiSyncUseCase.syncManager.getFeatureMetaForUser(ownerZuid, { meta ->
                                meta?.let { PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(null, it.response.toAPIFeatureTemplateResponse(), ownerZuid.toLong()) }
                            }, { Log.d(logTag, "Error in getFeatureMetaForUser $it") })
                        }
                    }
                }

                // An organization share links the look-up to one entity for the current zoid. That
                // entity is the one already linked, else the stored organization for that zoid,
                // else a new one.
                if(detail.shared_type == "ORGANIZATION") {
                    val existingEntityId: Long = lookUp.sharedWithUserId
                    val zoid = NoteBookBaseApplication.getInstance().userPreferences.zoid.toString()
                    val sharedType = detail.shared_type!!
                    val orgHelper = PrivateShareDataHelper(noteDataHelper)
                    val entity = orgHelper.getShareUserForId(existingEntityId) ?: orgHelper.getSharedOrgForZOID(zoid) ?: ZShareEntity()
                    // For shared_type ORGANIZATION the first test always holds, so the entity type
                    // becomes ORG.
                    entity.type = if (sharedType != "PERSONAL" && sharedType != "ORG_PERSONAL") "ORG" else "USER"
                    entity.entityId = zoid
                    lookUp.sharedWithUserId = orgHelper.saveZSharedUser(entity)
                }

                // A group share needs a zuid or an email; with neither, the look-up's shared-with
                // link becomes null. Otherwise the entity is found by the existing link, then by
                // entity id with type GROUP, then by email if that user is typed GROUP. A new
                // entity is created if none match. Its type, ids and names are then overwritten
                // from the entry.
                if(detail.shared_type == "GROUP" || detail.shared_type == "IAM_GROUP_PERSONAL") {
                    val existingEntityId: Long = lookUp.sharedWithUserId
                    val entityId = detail.zuid?.toString()
                    val email = detail.email_id
                    val fullName = detail.full_name
                    lookUp.sharedWithUserId = if (!entityId.isNullOrEmpty() || !email.isNullOrEmpty()) {
                        val groupHelper = PrivateShareDataHelper(noteDataHelper)
                        var entity = groupHelper.getShareUserForId(existingEntityId)
                        if (entity == null && !entityId.isNullOrEmpty()) {
                            entity = groupHelper.getSharedEntityForEntityId(entityId, "GROUP")
                        }
                        if (entity == null && !email.isNullOrEmpty()) {
                            val userForEmail = groupHelper.getSharedUserForEmail(email)
                            if (userForEmail?.type == "GROUP") {
                                entity = userForEmail
                            }
                        }
                        if (entity == null) {
                            entity = ZShareEntity()
                        }
                        entity.type = "GROUP"
                        entity.entityId = entityId
                        entity.email = email
                        entity.display_name = fullName
                        entity.full_name = fullName
                        groupHelper.saveZSharedUser(entity)
                    } else {
                        null
                    }
                }

                // Looks for a look-up of this model recorded for the same sharer. Its id is
                // adopted when the chosen look-up has none, so the save updates that row.
                val sharedByUser = lookUp.sharedByUserId?.let {
                    helper.getShareLookUpOnShareById(it, modelId, modelType)
                }

                if(lookUp.id == null && sharedByUser != null) {
                    lookUp.id = sharedByUser.id
                }

                // The save runs when the look-up has an id, whether found or adopted, and also
                // when no sharer row exists.
                if(sharedByUser == null && lookUp.id == null) {
                    updateShareLookup(modelType, modelId, lookUp, helper)
                } else if(lookUp.id != null) {
                    updateShareLookup(modelType, modelId, lookUp, helper)
                }
            }
        }
    }

    /**
     * Records who shared a note with the user. A card without a sharer email is ignored. When the
     * sharer is the signed-in user, compared case-insensitively, the full user list is fetched
     * instead. Otherwise the sharer is saved by email. The note's look-up is then found by that
     * sharer, else its DEFAULT look-up, else created as READ_ONLY DEFAULT, and is linked to the
     * sharer and saved.
     */
    fun processSharedNoteDetails(apiNoteCard: APINoteCard, mZNote: ZNote) {
        val sharedByEmail = apiNoteCard.shared_by?.email_id
        if (sharedByEmail.isNullOrEmpty()) {
            return
        }
        if (apiNoteCard.shared_by?.email_id!!.equals(AccountUtil().getUserEmail(), ignoreCase = true)) {
            getUsersForPrivateSharedNote(mZNote.id, 1, null)
        } else {
            val sharedUser = PrivateShareDataHelper(noteDataHelper).getSharedUserForEmail(apiNoteCard.shared_by.email_id) ?: ZShareEntity()
            sharedUser.full_name = apiNoteCard.shared_by.full_name
            sharedUser.email = apiNoteCard.shared_by.email_id
            // The saved id is written back so the look-up search below finds rows for this sharer.
            sharedUser.id = PrivateShareDataHelper(noteDataHelper).saveZSharedUser(sharedUser)
            var lookUp = PrivateShareDataHelper(noteDataHelper).getShareLookUpOnShareById(sharedUser.id, mZNote.id, 1)
                ?: PrivateShareDataHelper(noteDataHelper).getShareLookUp("DEFAULT", mZNote.id, 1)
            if (lookUp == null) {
                lookUp = ZSharedLookUp()
                lookUp.permission = "READ_ONLY"
                lookUp.shareType = "DEFAULT"
            }
            lookUp.modelId = mZNote.id
            lookUp.modelType = 1
            lookUp.sharedByUserId = sharedUser.id
            PrivateShareDataHelper(noteDataHelper).saveZSharedLookUp(lookUp)
        }
    }

    /**
     * Saves the look-up, then copies its shared time onto the view proxy of the model. When no
     * proxy exists for a note group (2) or notebook (3), the view and search pojos are rebuilt
     * from the stored model and the proxy is read again. Other model types are not rebuilt and are
     * skipped if no proxy exists.
     */
    fun updateShareLookup(modelType: Int, modelId: Long, shareLookUp: ZSharedLookUp, privateShareDataHelper: PrivateShareDataHelper) {
        privateShareDataHelper.saveZSharedLookUp(shareLookUp)
        var proxyPojo: ZViewProxyPojo? = noteDataHelper?.getZViewProxyBasedOnModelIdAndModelType(modelId, modelType)
        if (proxyPojo == null) {
            if(modelType == 2) {
                noteDataHelper?.getNoteGroupForId(modelId)?.let { group ->
                    noteDataHelper?.updateViewPojoAndSearchPojo(group)
                    proxyPojo = noteDataHelper?.getZViewProxyBasedOnModelIdAndModelType(modelId, modelType)
                }
            } else if(modelType == 3) {
                noteDataHelper?.getNoteBookForId(modelId)?.let { notebook ->
                    noteDataHelper?.updateViewPojoAndSearchPojo(notebook)
                    proxyPojo = noteDataHelper?.getZViewProxyBasedOnModelIdAndModelType(modelId, modelType)
                }
            }
        }
        proxyPojo?.let {
            // The shared time is copied only when present; the look-up field is copied from the
            // response and may be absent.
            shareLookUp.sharedTime?.let { time -> it.sharedTime = Date(time) }
            noteDataHelper?.saveViewProxyPojo(it)
        }
    }

    /**
     * Finds or creates the share entity for an API user and returns its saved id. The entity is
     * the one with existingEntityId, else the one with the user's zuid, else a new one, and its
     * fields are then overwritten. Example: shared_type ORG_PERSONAL or GROUP gives type USER,
     * while PUBLIC or ORGANIZATION gives ORG.
     */
    fun checkAndCreateShareUser(existingEntityId: Long, apiShareUser: APIShareUser?, shareType: String): Long? {

        fun getEntityType(shareType: String): String? {
            return when (shareType) {
                "PERSONAL",
                "ORG_PERSONAL",
                "GROUP",
                "IAM_GROUP_PERSONAL" ->
                    "USER"
                else -> "ORG"
            }
        }
        with(PrivateShareDataHelper(noteDataHelper)) {
            val entity = getShareUserForId(existingEntityId) ?: getSharedUserForZUID(apiShareUser?.zuid.toString()) ?: ZShareEntity()
            entity.type = getEntityType(shareType)
            entity.display_name = apiShareUser?.display_name
            entity.full_name = apiShareUser?.full_name
            entity.email = apiShareUser?.email_id
            entity.entityId = apiShareUser?.zuid.toString()
            return saveZSharedUser(entity)
        }
    }

    /**
     * Does nothing without a cloudBroker. Otherwise it requests a token for the current user and
     * lets CreateNoteTokenCallback carry on with the broker and note. The !! throws when no user
     * is signed in.
     */
    fun createNote(note: ZNote) {
        cloudBroker?.let {
            IAMOAuth2SDK.getInstance(context).getToken(IAMOAuth2SDK.getInstance(context).currentUser!!, CreateNoteTokenCallback(it, note))
        }
    }

    /**
     * Suspends until PrivateSharingCloudBrokerGetToken2_1 resumes the continuation with the OAuth
     * token for the current ZUID; callers here treat null or empty as failure.
     */
    suspend fun getToken(): String? = suspendCoroutine{ cont ->
        val util = AccountUtil()
        util.getOAuthToken(util.getZUID(), PrivateSharingCloudBrokerGetToken2_1(this, cont))
    }

    /**
     * The share client for the signed-in user's data centre; null when the user or its data-centre
     * details are missing.
     */
    fun getRestClient(token: String): Cloud? {
        val user = IAMOAuth2SDK.getInstance(context).getUser(NoteBookBaseApplication.getInstance().loginPreferences.getZuid()) ?: return null
        val dclData = user.dclData ?: return null
        return RestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed, token)
    }

    /**
     * Only the remote id is checked; the offset is passed on to shareNoteVersionDeferred together
     * with this broker.
     */
    fun getShareNoteVersionDeferred(note: ZNote, offset : Int) {
        if(note.remoteId.isNullOrEmpty()) {
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            shareNoteVersionDeferred(this@PrivateSharingCloudBroker, note, offset)
        }
    }

    /**
     * Both the remote id and the version number must be non-empty before
     * downloadSharedNoteFromVersionDefferedBody runs.
     */
    fun downloadSharedNoteFromVersionDeferred(zNote: ZNote, versionNumber : String) {
        if (zNote.remoteId.isEmpty()) {
            adapter?.onFailure(null)
            return
        }
        if (versionNumber.isEmpty()) {
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            downloadSharedNoteFromVersionDefferedBody(zNote, versionNumber)
        }
    }

    fun getShareNotebookShareDetailDefferred(rId : String) {
        if (rId.isEmpty()) {
            Log.d(logTag, "Notebook Id is null")
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            ShareNotebookShareDetailFetch(this@PrivateSharingCloudBroker, rId).execute()
        }
    }

    /**
     * includeShareCreate is passed unchanged to NoteGroupDetailFetch.
     */
    fun getSharedNoteGroupDetailDeferred(rId : String, includeShareCreate: Boolean) {
        if (rId.isEmpty()) {
            Log.d(logTag, "Note is null")
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            NoteGroupDetailFetch(this@PrivateSharingCloudBroker, rId, includeShareCreate).execute()
        }
    }

    /**
     * Only rId is checked; note may be null and is passed on as it is.
     */
    fun getSharedNoteGroupShareDetailDeferred(note: ZNote?, rId : String) {
        if (rId.isEmpty()) {
            Log.d(logTag, "Note is null")
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            sharedNoteGroupShareDetailCoroutine(note, rId)
        }
    }

    /**
     * Sharing a note checks, in order: the note has a remote id; if neither the note nor a parent
     * is shared with the user, its notebook exists and has a remote id; the list is not empty; and
     * no recipient is the signed-in user. A null note id is checked as 0.
     */
    fun shareNotePrivate(note: ZNote, shareEntityList: List<ZShareEntity>) {
        if (note.remoteId.isNullOrEmpty()) {
            adapter?.onFailure(null)
            return
        }
        val noteOrParentSharedWithMe = PrivateShareDataHelper(noteDataHelper).isNoteOrParentSharedWithMe(note.id ?: 0L)
        if (!noteOrParentSharedWithMe && note.zNotebook == null) {
            Log.d(logTag, "Notebook null")
            adapter?.onFailure(null)
            return
        }
        if (!noteOrParentSharedWithMe && note.zNotebook.remoteId.isNullOrEmpty()) {
            Log.d(logTag, "Notebook ID empty")
            adapter?.onFailure(null)
            return
        }
        if (shareEntityList.isEmpty()) {
            adapter?.onFailure(null)
            return
        }
        shareEntityList.forEach {
            // The return inside forEach leaves shareNotePrivate itself. So when any recipient's
            // email matches the user's, ignoring case, onFailure(4002) is reported once and
            // nothing is launched.
            if (it.email.equals(AccountUtil().getUserEmail(), ignoreCase = true)) {
                adapter?.onFailure(4002)
                return
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            shareNotePrivate(shareEntityList, note, noteOrParentSharedWithMe)
        }
    }

    /**
     * Applies the same recipient checks as for notes; only the noteboard id must be present.
     */
    fun shareNoteboardPrivate(notebookId: String?, shareEntityList: ArrayList<ZShareEntity>) {
        if (notebookId.isNullOrEmpty()) {
            adapter?.onFailure(null)
            return
        }
        if (shareEntityList.isEmpty()) {
            adapter?.onFailure(null)
            return
        }
        shareEntityList.forEach {
            if (it.email.equals(AccountUtil().getUserEmail(), ignoreCase = true)) {
                adapter?.onFailure(4002)
                return
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            shareNoteboardPrivate(shareEntityList, notebookId)
        }
    }

    /**
     * Queries failing isValidString are rejected; the contacts task receives the launching
     * coroutine scope.
     */
    fun getUserContacts(query : String) {
        Log.d("SyncManagerQWERTY", "Fetching user contacts")
        if(!query.isValidString()) {
            adapter?.onFailure(null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            PrivateSharingCloudBrokerGetUserContacts1(this@PrivateSharingCloudBroker, query).invoke(this)
        }
    }

    /**
     * Applies the same checks as shareNoteboardPrivate, with the space id required.
     */
    fun shareSpacePrivate(spaceId: String?, shareEntityList: ArrayList<ZShareEntity>) {
        if (spaceId.isNullOrEmpty()) {
            Log.d(logTag, "Space ID empty")
            adapter?.onFailure(null)
            return
        }
        if (shareEntityList.isEmpty()) {
            adapter?.onFailure(null)
            return
        }
        shareEntityList.forEach {
            if (it.email.equals(AccountUtil().getUserEmail(), ignoreCase = true)) {
                adapter?.onFailure(4002)
                return
            }
        }

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            shareSpacePrivate(this@PrivateSharingCloudBroker, shareEntityList, spaceId)
        }
    }

    /**
     * An empty query, a missing token or an exception while starting the request each hand
     * onSuccess an empty list rather than an error.
     */
    suspend fun getUserContactsDeferred(query : String, onSuccess: (ArrayList<APIUserContacts>) -> Unit) {
        if(query.isEmpty()) {
            onSuccess.invoke(ArrayList<APIUserContacts>())
            return
        }

        val token = getToken()
        if(token.isNullOrEmpty()) {
            onSuccess.invoke(ArrayList<APIUserContacts>())
            return
        }

        try {
            // Both callbacks hand over a list of contacts, or an empty list.
            @Suppress("UNCHECKED_CAST")
            val contactsCallback: (Any?) -> Unit = { onSuccess((it as? ArrayList<APIUserContacts>) ?: ArrayList()) }
            val responseCallback = PrivateSharingCloudBrokerGetUserContactsDeferred2(this, contactsCallback)
            val failureCallback = PrivateSharingCloudBrokerGetUserContactsDeferred3(contactsCallback)
            zUiSyncUseCase.syncManager.getContactsDeferred(query, responseCallback, failureCallback)
        } catch (e: java.lang.Exception) {
            Log.logException(e)
            onSuccess.invoke(ArrayList<APIUserContacts>())
        }
    }

    /**
     * Only the recipient list is checked here; model lookup is left to ShareUpdateNotePrivate.
     */
    fun shareUpdateNotePrivate(modelId : Long, modelType : Int, mZNoteRemoteId : String?, shareEntityList: ArrayList<ZShareEntity>) {
        if(shareEntityList.isEmpty()) {
            adapter?.onFailure(null)
            return
        }
        shareEntityList.forEach {
            if (it.email.equals(AccountUtil().getUserEmail(), ignoreCase = true)) {
                adapter?.onFailure(4002)
                return
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            ShareUpdateNotePrivate(this@PrivateSharingCloudBroker, shareEntityList, modelType, modelId, mZNoteRemoteId).invoke()
        }
    }

    /**
     * Loads the model for a share operation: type 1 a note, 2 a note group, 3 a notebook. Any
     * failure is reported through onFailure(null) and returns three nulls; other types return
     * three nulls with no failure. Example: a note not shared with the user whose notebook has an
     * empty remote id fails. A note shared with the user returns (note, null, null) without
     * needing a notebook.
     */
    fun validateAndGetModels(modelId: Long, modelType: Int): Triple<ZNote?, ZNoteGroup?, ZNotebook?> {
        var mZNote: ZNote? = null
        var mZNoteGroup: ZNoteGroup? = null
        var mZNotebook: ZNotebook? = null

        when(modelType) {
            1 -> {
                mZNote = noteDataHelper?.getNoteForId(modelId)
                if (mZNote == null || mZNote.remoteId.isNullOrEmpty()) {
                    adapter?.onFailure(null)
                    return Triple(null, null, null)
                }
                if(!PrivateShareDataHelper(noteDataHelper).isNoteOrParentSharedWithMe(modelId)) {
                    if (mZNote.zNotebook == null) {
                        Log.d(logTag, "Notebook null")
                        adapter?.onFailure(null)
                        return Triple(null, null, null)
                    } else if (mZNote.zNotebook?.remoteId.isNullOrEmpty()) {
                        Log.d(logTag, "Notebook ID empty")
                        adapter?.onFailure(null)
                        return Triple(null, null, null)
                    } else {
                        mZNotebook = mZNote.zNotebook
                    }
                }
            }
            2 -> {
                mZNoteGroup = noteDataHelper?.getNoteGroupForId(modelId)
                if (mZNoteGroup == null || mZNoteGroup.remoteId.isNullOrEmpty()) {
                    adapter?.onFailure(null)
                    return Triple(null, null, null)
                }
                // For a group only a direct share counts, unlike notes, which also accept a shared
                // parent.
                if(!PrivateShareDataHelper(noteDataHelper).isNoteGroupSharedWithMe(modelId)) {
                    if (mZNoteGroup.zNotebook == null) {
                        Log.d(logTag, "Notebook null")
                        adapter?.onFailure(null)
                        return Triple(null, null, null)
                    } else if (mZNoteGroup.zNotebook?.remoteId.isNullOrEmpty()) {
                        Log.d(logTag, "Notebook ID empty")
                        adapter?.onFailure(null)
                        return Triple(null, null, null)
                    } else {
                        mZNotebook = mZNoteGroup.zNotebook
                    }
                }
            }
            3 -> {
                mZNotebook = noteDataHelper?.getNoteBookForId(modelId)
                if (mZNotebook == null || mZNotebook.remoteId.isNullOrEmpty()) {
                    adapter?.onFailure(null)
                    return Triple(null, null, null)
                }
            }
        }

        return Triple(mZNote, mZNoteGroup, mZNotebook)
    }

    /**
     * Validation runs on the calling thread, and the IO task receives the models it returned.
     */
    fun unshareNote(modelId: Long, modelType: Int, modelRemoteId: String?, shareEntityList: List<ZShareEntity>) {
        val (mZNote, mZNoteGroup, mZNotebook) = validateAndGetModels(modelId, modelType)

        CoroutineScope(Dispatchers.IO).launch {
            PrivateSharingCloudBrokerUnshareNote(this@PrivateSharingCloudBroker, shareEntityList, modelType, mZNote, mZNoteGroup, mZNotebook, modelRemoteId).invoke()
        }
    }

    /**
     * Uses the same validation as unshareNote; the suspend overload does the work.
     */
    fun unshareOnRecieverSide(modelType: Int, modelId: Long) {
        val (mZNote, mZNoteGroup, mZNotebook) = validateAndGetModels(modelId, modelType)

        CoroutineScope(Dispatchers.IO).launch {
            unshareOnRecieverSide(modelType, mZNote, mZNoteGroup, mZNotebook, modelId)
        }
    }

    /**
     * Both the list and the parent remote id must be present. Each list entry is turned into a
     * string with toString, so ids of any type can be passed.
     */
    fun trashSharedModelOnReceiverEndDeffered(remoteId: String?, noteList: ArrayList<*>, isForce: Boolean = false, isSilent: Boolean = false) {
        if (noteList.isEmpty()) {
            Log.d(logTag, "Note is null")
            adapter?.onFailure(null)
            return
        }
        if (remoteId.isNullOrEmpty()) {
            Log.d(logTag, "Parent id is empty")
            adapter?.onFailure(null)
            return
        }
        // isForce marks a note group, isSilent a note inside a note group; neither, a note in a notebook.
        CoroutineScope(Dispatchers.IO).launch(block = TrashSharedModelOnReceiverEndDeffered(this, isForce, remoteId, ArrayList(noteList.map { it.toString() }), isSilent))
    }

    /**
     * Fails with code -1 if any argument is empty. The temp file path is chosen by mime type
     * before the download starts: image/png gets a PNG file, any other image a JPG, audio/mp3 an
     * MP3, audio/mpeg an MPEG, audio/m4a and video/mp4 an M4A, and video/quicktime a 3gp file. For
     * anything else, the part after the slash is passed to getResourceFile, e.g. pdf for
     * application/pdf.
     */
    fun getSharedNoteTempResourceDeferred(resourceId: String, noteId: String, mimeType: String) {
        if(resourceId.isNullOrEmpty()) {
            Log.e("APIUtil", "resource id is empty")
            adapter?.onFailure(-1)
            return
        }

        if(noteId.isNullOrEmpty()) {
            Log.e("APIUtil", "note id is empty")
            adapter?.onFailure(-1)
            return
        }

        if(mimeType.isNullOrEmpty()) {
            Log.e("APIUtil", "mime type is empty")
            adapter?.onFailure(-1)
            return
        }

        // context and noteDataHelper must be non-null, as the !! operators throw otherwise.
        val tempResourceProcessor = TempResourceProcessor(noteDataHelper!!, context!!, resourceId)
        val path = when {
            mimeType.contains("image") -> {
                when (mimeType) {
                    "image/png" -> {
                        TempResourceProcessor.getStorageUtil().getPNGResourceFile("${StorageUtils.getFileName()}_temp", "${StorageUtils.getFileName()}_temp").absolutePath
                    }
                    else -> {
                        TempResourceProcessor.getStorageUtil().getJPGResourceFile("${StorageUtils.getFileName()}_temp", "${StorageUtils.getFileName()}_temp").absolutePath
                    }
                }
            }
            mimeType == "audio/mp3" -> {
                TempResourceProcessor.getStorageUtil().getMP3File("${StorageUtils.getFileName()}_temp", "${StorageUtils.getFileName()}_temp").absolutePath
            }
            mimeType == "audio/mpeg" -> {
                TempResourceProcessor.getStorageUtil().getMPEGFile("${StorageUtils.getFileName()}_temp", "${StorageUtils.getFileName()}_temp").absolutePath
            }
            mimeType == "audio/m4a" || mimeType == "video/mp4" -> {
                TempResourceProcessor.getStorageUtil().getM4AFile("${StorageUtils.getFileName()}_temp", "${StorageUtils.getFileName()}_temp").absolutePath
            }
            mimeType == "video/quicktime" -> {
                TempResourceProcessor.getStorageUtil().get3gpFile("${StorageUtils.getFileName()}_temp", "${StorageUtils.getFileName()}_temp").absolutePath
            }
            else -> {
                val mime = mimeType.split("/".toRegex()).toTypedArray()
                TempResourceProcessor.getStorageUtil()
                    .getResourceFile("${StorageUtils.getFileName()}_temp", "${StorageUtils.getFileName()}_temp", "${StorageUtils.getFileName()}_temp", mime[1]).absolutePath
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            downloadSharedNoteTempResource(noteId, resourceId, path, tempResourceProcessor, mimeType)
        }
    }

    /**
     * An empty id is reported to both the broker's adapter and customAdapter; otherwise the
     * arguments go to shareNoteDetailDeferred.
     */
    fun getShareNoteDetailDeffered(rId: String, returnResponse: Boolean, includeShareCreate: Boolean, customAdapter: Adapter?) {
        if (rId.isEmpty()) {
            Log.d(logTag, "Note is null")
            adapter?.onFailure(null)
            customAdapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            shareNoteDetailDeferred(customAdapter, rId, includeShareCreate, returnResponse)
        }
    }

    fun getShareNoteShareDetailDeffered(rId: String) {
        if (rId.isEmpty()) {
            Log.d(logTag, "Note is null")
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            shareNoteShareDetailDeferred(rId)
        }
    }

    /**
     * Runs in the caller's coroutine and reports to both adapters. The callbacks given to the sync
     * manager call the adapters directly, with no switch to the main thread.
     */
    suspend fun getShareNoteShareDetailFlow(noteRemoteId: String, customAdapter: Adapter? = null) {
        if (noteRemoteId.isEmpty()) {
            Log.d(logTag, "Note is null")
            adapter?.onFailure(null)
            customAdapter?.onFailure(null)
            return
        }
        val token = getToken()
        if (token.isNullOrEmpty()) {
            adapter?.onFailure(null)
            customAdapter?.onFailure(null)
            return
        }

        try {
            val shareDetailParams = HashMap<String, String>()
            noteDataHelper?.let { dataHelper ->
                val note = dataHelper.getNoteForRemoteId(noteRemoteId)
                if (note != null) {
                    // Notes in a noteboard shared with me carry their board list
                    val boardId = dataHelper.getBoardId(note.id)
                    if (boardId > 0L && PrivateShareDataHelper(dataHelper).isNoteboardSharedWithMe(boardId)) {
                        val boardListId = dataHelper.getBoardListId(note.id)
                        if (boardListId != null && !TextUtils.isEmpty(boardListId)) {
                            shareDetailParams["boardlist_id"] = boardListId
                        }
                    }
                }
            }
            // A non-null response reports the local note id for the remote id, or 0 when the note
            // is not stored. A null response or the error callback reports onFailure(null).
            zUiSyncUseCase.syncManager.getSharedNoteShareDetailDeferred(
                noteRemoteId,
                { response ->
                    if (response != null) {
                        val noteId = noteDataHelper?.getNoteForRemoteId(noteRemoteId)?.id ?: 0L
                        adapter?.onShareDetailSuccess(noteId)
                        customAdapter?.onShareDetailSuccess(noteId)
                    } else {
                        adapter?.onFailure(null)
                        customAdapter?.onFailure(null)
                    }
                },
                {
                    adapter?.onFailure(null)
                    customAdapter?.onFailure(null)
                }
            )
        } catch (e: java.lang.Exception) {
            Log.logException(e)
            adapter?.onFailure(null)
            customAdapter?.onFailure(null)
        }
    }

    fun getSharedNoteboardShareDetailDeferred(rId : String) {
        if(rId.isEmpty()) {
            Log.d(logTag, "Note is null")
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            fetchSharedNoteboardShareDetail(rId)
        }
    }

    fun getSharedWhiteboardShareDetailDefferred(rId : String) {
        if(rId.isEmpty()) {
            Log.d(logTag, "Notebook Id is null")
            adapter?.onFailure(null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch(block = PrivateSharingCloudBrokerGetSharedWhiteboardShareDetailDefferred1(this, rId))
    }

    fun getShareWhiteboardDetailDeffered(mWhiteBoardRemoteId : String?) {
        if(mWhiteBoardRemoteId.isNullOrEmpty()) {
            Log.d(logTag, "Whiteboard is null")
            adapter?.onFailure(null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            ShareWhiteboardDetailFetch(this@PrivateSharingCloudBroker, mWhiteBoardRemoteId).execute()
        }
    }

    fun blockUser(email : String) {
        if(email.isEmpty()) {
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            blockUserCoroutine(email)
        }
    }

    /**
     * There is no argument to check, so the load task always starts.
     */
    fun getBlockedUsers() {
        CoroutineScope(Dispatchers.IO).launch {
            BlockedUsersLoadTask(this@PrivateSharingCloudBroker).run()
        }
    }

    fun unblockUser(email : String) {
        if(email.isEmpty()) {
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            unblockUserBody(email)
        }
    }

    /**
     * Only the remote id is checked before writeLockRequest runs.
     */
    fun getWriteLock(note: ZNote) {
        if(note.remoteId.isNullOrEmpty()) {
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            writeLockRequest(note)
        }
    }

    fun revokeWriteLock(note: ZNote) {
        if(note.remoteId.isNullOrEmpty()) {
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            RevokeWriteLockTask(this@PrivateSharingCloudBroker, note).run()
        }
    }

    /**
     * Looks the note up by local id; a missing note or one without a remote id fails.
     */
    fun saveOfflineSharedNoteDeferred(nodeId: Long) {
        val note = noteDataHelper?.getNoteForId(nodeId)
        if (note == null || note.remoteId.isNullOrEmpty()) {
            Log.d(logTag, "Note is null")
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            SaveOfflineSharedNoteDeferredTask(this@PrivateSharingCloudBroker, note).run()
        }
    }

    fun getShareNotebookDetailDeffered(mZNotebookRemoteId: String?, isAlbum: Boolean) {
        if(mZNotebookRemoteId.isNullOrEmpty()) {
            Log.d(logTag, "mZNotebook is null")
            adapter?.onFailure(null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            shareNotebookDetailDeffered(this@PrivateSharingCloudBroker, mZNotebookRemoteId, isAlbum)
        }
    }

    /**
     * A missing group or remote id only logs and returns, with no adapter callback; the
     * cloudAdapter is handed to the task.
     */
    fun getNotesInSharedWithMeCollectionDeffered(modelId: Long, filterModel: FilterModel?, cloudAdapter: CloudAdapter?) {
        val mZNoteGroup = noteDataHelper?.getNoteGroupForId(modelId)
        if (mZNoteGroup == null || TextUtils.isEmpty(mZNoteGroup.remoteId)) {
            Log.d(logTag, "Notegroup is null")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            fetchNotesInSharedCollection(this, this@PrivateSharingCloudBroker, mZNoteGroup, filterModel, cloudAdapter)
        }
    }

    /**
     * The notebook is refreshed from storage before its remote id is checked. Both failures return
     * without a callback, and the !! throws without a data helper.
     */
    fun getNotesInSharedWithMeNotebookDeffered(modelId: Long, filterModel: FilterModel?, cloudAdapter: CloudAdapter? ) {
        val mZNotebook = noteDataHelper!!.getNoteBookForId(modelId)
        if (mZNotebook == null) {
            Log.d(logTag, "Notebook is null")
            return
        }
        noteDataHelper.refreshNotebook(mZNotebook)
        if (TextUtils.isEmpty(mZNotebook.remoteId)) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            notesSharedWithMeFetchTask(this, this@PrivateSharingCloudBroker, mZNotebook, filterModel, cloudAdapter)
        }
    }

    fun downloadSharedWithMeNoteDeferred(mZNote: ZNote?) {
        if (mZNote == null) {
            Log.d(logTag, "ZNote is null")
            adapter?.onFailure(null)
            return
        }
        if (TextUtils.isEmpty(mZNote.remoteId)) {
            Log.e(logTag, "ZNote ID is empty")
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            DownloadSharedWithMeNoteTask(this@PrivateSharingCloudBroker, mZNote).run()
        }
    }

    /**
     * For a co-owner the notebook checks are skipped. The JSON body carries the current time in
     * milliseconds, so a time of 5000 gives
     * {"is_org_shared":true,"shared_time":5000,"permission":"1"}. That string is what
     * shareNoteToOrg receives.
     */
    fun shareNoteToOrg(mZNote: ZNote, isCoOwner: Boolean) {
        Log.d("SyncManagerQWERTY", "Sharing note to org")
        if (TextUtils.isEmpty(mZNote.remoteId)) {
            Log.e("SyncManager", "ZNote Remote id is empty, sending create command")
            adapter?.onFailure(null)
            return
        }

        if (!isCoOwner && mZNote.zNotebook == null) {
            Log.d("SyncManager", "ZNotebook is null")
            adapter?.onFailure(null)
            return
        }

        if (!isCoOwner && TextUtils.isEmpty(mZNote.zNotebook?.remoteId)) {
            Log.e("SyncManager", "ZNotebook ID is empty")
            adapter?.onFailure(null)
            return
        }
        val shareTime = Date().time
        var jsonQuery = "{\"is_org_shared\":true,\"shared_time\":%s,\"permission\":\"1\"}"
        jsonQuery = String.format(jsonQuery, shareTime)

        val body: RequestBody = jsonQuery.toRequestBody("text/json".toMediaTypeOrNull())
        val block = HashMap<String, RequestBody>()
        block["JSONString"] = body

        CoroutineScope(Dispatchers.IO).launch {
            shareNoteToOrg(jsonQuery, isCoOwner, mZNote)
        }
    }

    /**
     * Unlike shareNoteToOrg there is no co-owner case: the notebook and its remote id are always
     * required.
     */
    fun unShareNoteToOrg(mZNote: ZNote) {
        if (TextUtils.isEmpty(mZNote.remoteId)) {
            Log.e("SyncManager", "ZNote Remote id is empty, sending create command")
            adapter?.onFailure(null)
            return
        }

        if (mZNote.zNotebook == null) {
            Log.d("SyncManager", "ZNotebook is null")
            adapter?.onFailure(null)
            return
        }

        if (TextUtils.isEmpty(mZNote.zNotebook?.remoteId)) {
            Log.e("SyncManager", "ZNotebook ID is empty")
            adapter?.onFailure(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            unShareNoteToOrgBody(mZNote)
        }
    }

    interface Listener
    /**
     * Every callback has an empty default body, so a screen overrides only those it needs.
     */
    abstract class Adapter : Listener {
        open fun onShareSuccess(users: List<APIShareUser>?) {

        }
        open fun onShareUserPublicKeys(response: ArrayList<APISharePublicKey>) {

        }
        /**
         * In this class, code is null for most failures, 4002 when a recipient is the signed-in
         * user and -1 for temp resource argument errors. handleUnshareReceiverError passes the
         * server code unchanged.
         */
        open fun onFailure(code: Int?) {

        }
        open fun onShareNoteVersionsDownload(tempNote: TempNote) {

        }
        open fun onSuccess() {

        }
        open fun onShareNoteVersions(apiVersionResponse: APIVersionResponse) {

        }
        open fun onVersionResourceDownload(resourceDetail : ResourceDetail) {

        }
        open fun onSharedNoteDetail(apiNoteCard: APINoteCard) {}
        open fun onShareFailure(error: List<APIJSONResponse>?) {

        }
        open fun onShareDeleteSuccess() {

        }
        open fun onShareUpdateSuccess(id: Any) {

        }
        open fun onOrgShareSuccess() {

        }
        open fun onWriteLockFailure(user: APIShareUser, apiWriteLockDevice: APIWriteLockDevice?) {

        }
        open fun onWriteLockSuccess(noteSize: Long) {

        }
        open fun onWriteLockSuccess(noteSize: Long, note: ZNote) {

        }
        open fun onSaveOffline(id: Long) {

        }
        open fun onSharedNoteBookDetail(apiNoteBook: APINoteBook) {

        }
        open fun onTrashedSharedNote(id: Long) {

        }
        open fun onShareDetailSuccess(id: Long) {}
        open fun onUserContactsFetch(contacts: ArrayList<APIUserContacts>?) {}
        open fun onSharedNoteDetailSuccess(id: Long) {}
        open fun onSharedNoteBookDetailSuccess(id: Long) {}
        open fun onSharedWhiteboardDetail(model: ZWhiteBoardApi?) {}
        /** Collaborators of an item shared to the current user (OwnerInfoView). */
        open fun onOtherCollaboratorsFetched(users: List<APIShareUser>?) {}
    }

    /**
     * modelId must not be null, as the !! throws. For type 10 the three validated models are all
     * null and only the whiteboard reaches the task; other types pass a null whiteboard.
     */
    fun getOtherCollaboratorsFromReceiver(modelId: Long?, modelType: Int) {
        var mZWhiteBoard : ZWhiteBoard? = null
        val (mZNote, mZNoteGroup, mZNotebook) = validateAndGetModels(modelId!!, modelType)
        // Whiteboards are not covered by validateAndGetModels
        if(modelType == 10) {
            mZWhiteBoard = noteDataHelper?.getWhiteBoardForId(modelId)
            if (mZWhiteBoard?.remoteId.isNullOrEmpty()) {
                adapter?.onFailure(null)
                return
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            GetOtherCollaboratorsFromReceiverCoroutine(this@PrivateSharingCloudBroker, modelId, modelType, mZNote, mZNoteGroup, mZNotebook, mZWhiteBoard).run()
        }
    }

    /**
     * The answer to a private share: 200 or 201 reaches the adapter as onShareSuccess with the
     * users shared with, any other code as onShareFailure with the per-user errors; on the main
     * thread.
     */
    internal suspend fun notifyShareResult(response: UserListResponse) {
        if (response.code == 200 || response.code == 201) {
            val users = response.users?.map { ConversionExtension.toApiShareUser(it) }
            callOnMain { adapter?.onShareSuccess(users) }
        } else {
            val errors = response.shareErrorResponse?.map {
                // Each error is encoded to JSON with its kotlinx serializer and read back by Gson
                // as APIJSONResponse, so fields map by their JSON names.
                gson.fromJson(Json.encodeToString(ErrorResponse.serializer(), it), APIJSONResponse::class.java)
            }
            callOnMain { adapter?.onShareFailure(errors) }
        }
    }

    /**
     * Null capsules are ignored, so results of syncCapsuleHelper?.getSyncCapsule can be passed
     * without a check.
     */
    fun addNewSyncItem(capsule: ZSyncCapsule?) {
        capsule?.let {
            zUiSyncUseCase.addNewSyncItem(it)
        }
    }

    companion object {
        /**
         * Any other code, such as 202 or null, counts as failure.
         */
        internal fun isUnshareSuccessCode(code: Int?): Boolean {
            return code == 200 || code == 201 || code == 204
        }
    }
}

/**
 * Maps a sort code to a sort column string: 0 gives Alphabet, 1 -Alphabet, 2 LastModifiedTime, 4
 * CreatedTime and 5 -CreatedTime. Code 3 and any other value, including negatives, give
 * -LastModifiedTime.
 */
fun Int.getSortByColumnForSharedWithMe(): String {
    return when (this) {
        0 -> {
            "Alphabet"
        }

        1 -> {
            "-Alphabet"
        }

        2 -> {
            "LastModifiedTime"
        }

        4 -> {
            "CreatedTime"
        }

        5 -> {
            "-CreatedTime"
        }

        else -> {
            "-LastModifiedTime"
        }
    }
}
