/*
 * Keeps an in-memory ProjectData for one whiteboard project and applies every local or
 * collaborator delta to it, publishing each new state through a relay. getRbProject downloads and
 * parses the project, then constructDeltaHandler builds the delta handler around the first
 * document, so getRbProject must succeed before sendDelta, undo, redo or the undo/redo queries
 * touch the lateinit fields. Local edits go through sendDelta, which updates the local copy and
 * then sends the operations to the server. Collaborator edits arrive in accept as RxCollabEvent
 * and take the same updateProjectData path with a different edit type.
 */
package com.zoho.whiteboardeditor.domain

import android.content.Context
import android.util.Log
import com.google.protobuf.Message
import com.googlecode.protobuf.format.JsonFormat
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.collaboration.CollaborationProtos
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.OperationType
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboard.build.DocumentDataProtos
import com.zoho.whiteboard.build.ProjectDataProtos.ProjectData
import com.zoho.whiteboardeditor.api.AuthenticationHelper
import com.zoho.whiteboardeditor.collaboration.Composer
import com.zoho.whiteboardeditor.delta.CompositeDeltaData
import com.zoho.whiteboardeditor.delta.EDIT_TYPE
import com.zoho.whiteboardeditor.deltahandler.api.DeltaHandlerAPI
import com.zoho.whiteboardeditor.deltahandler.api.DeltaHandlerAPIFactory
import com.zoho.whiteboardeditor.deltahandler.api.DocsDeltaHandlerImpl
import com.zoho.whiteboardeditor.deltahandler.api.DocumentDetails
import com.zoho.whiteboardeditor.deltahandler.api.NetworkDetails
import com.zoho.whiteboardeditor.deltahandler.api.OAuthTokenProvider
import com.zoho.whiteboardeditor.deltahandler.model.DeleteAfter4_0ReleaseConverter
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.Version
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxAckEvent
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxCollabDocEvent
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxCollabEvent
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxEvent
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxMSGQueueEvent
import com.zoho.whiteboardeditor.network.EditorNetworkServiceApi
import com.zoho.whiteboardeditor.util.Data
import com.zoho.whiteboardeditor.util.UrlUtils
import com.zoho.whiteboardeditor.viewmodel.LibraryListener
import com.zoho.wms.common.WmsService
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient
import java.util.HashMap
import java.util.UUID

/**
 * The class is also the Consumer<RxEvent> handed to the delta handler factory, so events from the
 * server come back through accept.
 */
class EditorRepositoryImpl(
    private val networkServiceApi: EditorNetworkServiceApi,
    private val authenticationHelper: AuthenticationHelper,
    private val okHttpClient: OkHttpClient,
    private val context: Context
) : EditorRepository, Consumer<RxEvent> {

    /**
     * Set only by constructDeltaHandler; reading it earlier throws
     * UninitializedPropertyAccessException, which endCollabSession guards against and the
     * undo/redo methods do not.
     */
    private lateinit var deltaHandlerApi: DeltaHandlerAPI
    /**
     * Never mutated in place: updateProjectData builds a fresh message from a builder copy and
     * reassigns this field once per delta state.
     */
    private lateinit var projectData: ProjectData
    private lateinit var projectId: String
    /**
     * Maps a project id to the random session id generated for it; calling constructDeltaHandler
     * again for the same project overwrites the entry.
     */
    private val uniqueSessionIdMap = HashMap<String, String>()

    /**
     * A PublishRelay replays nothing, so a subscriber sees only states produced after it
     * subscribed.
     */
    private val compositeDeltaDataObservable: PublishRelay<CompositeDeltaData> = PublishRelay.create()

    /**
     * Only document type "2" is handled; any other type leaves docBuilder null, so that operation
     * changes nothing but the relay still emits.
     */
    private fun updateProjectData(deltaState: DeltaState, editType: EDIT_TYPE) {
        val editedProjectData = projectData.toBuilder()
        deltaState.docOpsList.forEach { delta ->
            // Document ids have the form "<id>_<type>"
            val documentId = delta.mutateDocument.mDocId.split("_")
            // For an id such as "abc_2", documentId[0] is "abc" and documentId[1] is "2"; an id
            // without an underscore makes documentId[1] throw IndexOutOfBoundsException.
            var docBuilder: DocumentProtos.Document.Builder? = null
            when (documentId[1]) {
                "2" -> {
                    // Whether the whole component list is custom is decided by its first component
                    // alone.
                    if(!delta.mutateDocument.contentOp.componentList.isCustomOperation()) {
                        // The nested builder belongs to editedProjectData, so composing into it
                        // edits the project copy directly; if no document matches, the !! throws
                        // NullPointerException.
                        docBuilder = editedProjectData.docDatasBuilderList.firstOrNull { data -> data.document.id == documentId[0] }?.documentBuilder!!
                    } else {
                        // Only the first component of a custom operation is read; any others are
                        // ignored.
                        val customOp = delta.mutateDocument.contentOp.getComponent(0)
                        when(customOp.opType) {
                            OperationType.INSERT -> {
                                val data = DocumentDataProtos.DocumentData.newBuilder()
                                val document = DocumentProtos.Document.newBuilder()
                                // The component value holds a Document in protobuf JSON form,
                                // which is merged into the empty builder.
                                JsonFormat.merge(customOp.value.value, document)
                                data.document = document.build()
                                // A newly inserted document starts at version 0 and is appended at
                                // the end of docDatas, so docDatasList[0], used elsewhere as the
                                // primary document, is unchanged.
                                data.baseMetaBuilder.currentBuilder.version = 0
                                editedProjectData.addDocDatas(data.build())
                            }
                            OperationType.DELETE -> {
                                TODO("Delete custom operation pana villai")
                            }
                            else -> {
                                TODO("custom operation implement pana villai")
                            }
                        }
                    }
                }
            }
            // docBuilder stays null after a custom insert, which was already added whole, and for
            // unhandled document types.
            if (docBuilder != null) {
                val composedDocument: com.google.protobuf.Message =
                    Composer.compose(
                        delta.mutateDocument.contentOp.componentList,
                        docBuilder,
                        null
                    )
                // The builder is cleared before merging because protobuf mergeFrom appends
                // repeated fields, which would duplicate existing elements instead of replacing
                // them.
                docBuilder.clear()
                docBuilder.mergeFrom(composedDocument)
            }
        }
        // One build and one emission happen per delta state, after all its operations are applied.
        projectData = editedProjectData.build()
        compositeDeltaDataObservable.accept(
            CompositeDeltaData(
                projectData,
                deltaState.newUiState,
                editType
            )
        )
    }

    override suspend fun addImageToProject(clientKey: String, libraryImageId: Long, projectId: String): Boolean {
        // The image is attached to the first document in the project.
        return networkServiceApi.addImageToProject(clientKey, libraryImageId, projectId, this.projectData.docDatasList[0].document.id)
    }

    override fun addToUndoStack(deltaState: DeltaState) {
        deltaHandlerApi.addToRbUndoStack(deltaState)
    }

    /**
     * get(0) throws on an empty component list, so callers must pass at least one component.
     */
    fun List<CollaborationProtos.DocumentContentOperation.Component>.isCustomOperation() : Boolean {
        return this.get(0).hasCustom()
    }

    /**
     * Reads ids, author and version from the first document, so projectData and projectId must
     * already be set, as getRbProject does before calling this.
     */
    fun constructDeltaHandler(wmsService: WmsService, clientParams: String?) {
        val documentId = projectData.docDatasList[0].document.id
        val collaborationId = projectData.docDatasList[0].baseMeta.collaborationId
        val author = projectData.docDatasList[0].baseMeta.author
        val currentVersion = projectData.docDatasList[0].baseMeta.current.version
        val version = Version(currentVersion)
        // A new UUID is made for each call, so each connection gets its own session id.
        val uniqueSessionId = UUID.randomUUID().toString()
        uniqueSessionIdMap[projectData.id] = uniqueSessionId

        val documentDetails = DocumentDetails(
            documentId,
            projectId,
            collaborationId,
            uniqueSessionId,
            "/delta",
            "",
            wmsService
        )

        val networkDetails = NetworkDetails(
            UrlUtils.wbServerUrl!!,
            author
        )

        // Each getter reads the helper on every access, so values the helper changes later, such
        // as a renewed token, are seen without rebuilding this object.
        val oAuthTokenProvider = object : OAuthTokenProvider {
            override val currentUserZUID: String get() {
                return authenticationHelper.zuid
            }

            override val currentUserDisplayName: String get() {
                return authenticationHelper.userDisplayName
            }

            override val nimbusServerUrl: String get() {
                return authenticationHelper.nimbusServerUrl
            }

            override val nimbusKeyId: String get() {
                return authenticationHelper.nimbusKeyId
            }

            override val expireTime: Long get() {
                return authenticationHelper.expireTime
            }

            override val oAuthToken: String get() {
                return authenticationHelper.oauthToken
            }

            override val wmsDomain: String get() {
                return authenticationHelper.wmsDomain
            }

            override val wmsSubDomain: String get() {
                return authenticationHelper.wmsSubDomain
            }

            override val isUserSignedIn: Boolean get() {
                return authenticationHelper.isUserSignedIn
            }
        }

        val docsDeltaHandlerImpl = DocsDeltaHandlerImpl(
            oAuthTokenProvider,
            UrlUtils.wbServerUrl!!,
            wmsService,
            context,
            networkServiceApi,
            projectId,
            clientParams
        )
        // This handler connects at once, while deltaHandlerApi connects from the background thread
        // started below.
        docsDeltaHandlerImpl.connectToWMS()

        // Passing this as the consumer routes incoming events to accept, observed on the Android
        // main thread.
        deltaHandlerApi = DeltaHandlerAPIFactory.getDefaultDeltaHandlerAPI(
            documentDetails,
            networkDetails,
            okHttpClient,
            version,
            this,
            AndroidSchedulers.mainThread(),
            object : DeleteAfter4_0ReleaseConverter {
                // Database ids are returned unchanged as slide ids.
                override fun getSlideIDForDBID(dbID: String): String {
                    return dbID
                }
            },
            docsDeltaHandlerImpl,
            oAuthTokenProvider,
            clientParams
        )

        // The second connection waits 3000 ms on a separate thread; only PEXException is caught
        // there.
        Thread {
            try {
                Thread.sleep(3000)
                deltaHandlerApi.connectToWMS()
            } catch (e: PEXException) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun endCollabSession() {
        // Does nothing if no project was ever loaded.
        if (this::deltaHandlerApi.isInitialized) {
            deltaHandlerApi.endCollaborationSession()
        }
    }

    override fun getCompositeDeltaDataObservable(): Observable<CompositeDeltaData> {
        return compositeDeltaDataObservable
    }

    override fun getLibraryImages(projectId: String, listener: LibraryListener) {
        networkServiceApi.getLibraryImages(projectId, listener)
    }

    override suspend fun getRbProject(rId: String, wmsService: WmsService, clientParams: String?): Data<ProjectData> {
        return try {
            // getNimbusInfo is called for its side effects only; its result is not checked.
            val response = networkServiceApi.getDocumentData(rId, clientParams)!!
            networkServiceApi.getNimbusInfo(rId,clientParams)
            when {
                response.isSuccessful -> {
                    // An empty body gives null here and leads to the generic error below rather
                    // than an empty ProjectData.
                    val documentData = response.body!!.bytes().takeIf { it.isNotEmpty() }?.let { ProjectData.parseFrom(it) }
                    if (documentData != null) {
                        this.projectData = documentData
                        this.projectId = rId
                        // Exceptions thrown while building the handler are caught below and
                        // returned as Data.Error, although projectData and projectId have already
                        // been replaced.
                        constructDeltaHandler(wmsService, clientParams)
                        Data.Success(this.projectData)
                    } else {
                        Data.Error("Something went wrong")
                    }
                }
                else -> {
                    // A failed HTTP response becomes text such as "404 - Not Found".
                    Data.Error("${response.code} - ${response.message}")
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from the !! on a null response, is turned into an error
            // result instead of propagating.
            Data.Error(e.toString())
        }
    }

    override fun hasRedoOperation(): Boolean {
        return deltaHandlerApi.hasRbRedoDelta()
    }

    override fun hasUndoOperation(): Boolean {
        return deltaHandlerApi.hasRbUndoDelta()
    }

    override fun redo() {
        // A returned delta is applied and sent exactly like a new local edit; when null is
        // returned, nothing happens.
        deltaHandlerApi.getRbRedoDelta()?.let { deltaState ->
            sendDelta(deltaState)
        }
    }

    override fun sendDelta(deltaState: DeltaState) {
        // The local copy is updated before sending, so subscribers see the change without waiting
        // for the server.
        updateProjectData(deltaState, EDIT_TYPE.OWN_DELTA)
        deltaHandlerApi.sendDeltaToServer(deltaState.docOpsList)
    }

    override fun undo() {
        // A returned delta is applied and sent exactly like a new local edit; when null is
        // returned, nothing happens.
        deltaHandlerApi.getRbUndoDelta()?.let { deltaState ->
            sendDelta(deltaState)
        }
    }

    override fun uploadImage(
        clientId: String,
        path: String,
        fileName: String,
        documentId: String,
        shouldAddedToLibrary: String,
        clientParams: String
    ) {
        // Uses the projectId stored by getRbProject, since this method takes none.
        networkServiceApi.uploadImage(clientId, path, fileName, projectId, documentId, shouldAddedToLibrary, clientParams = clientParams)
    }

    /**
     * Only RxCollabEvent changes state; each of its deltas is applied separately and emitted as
     * COLLAB_DELTA, so the relay fires once per delta, while the other event types and null are
     * ignored.
     */
    override fun accept(rxEvent: RxEvent?) {
        when (rxEvent) {
            is RxCollabEvent -> {
                rxEvent.forEach { delta -> updateProjectData(DeltaState(delta.docOpList, rxEvent.documentId), EDIT_TYPE.COLLAB_DELTA) }
                Log.e("WMS", "WMS message received")
            }
            is RxMSGQueueEvent -> {

            }
            is RxAckEvent -> {

            }
            is RxCollabDocEvent -> {

            }
        }
    }
}
