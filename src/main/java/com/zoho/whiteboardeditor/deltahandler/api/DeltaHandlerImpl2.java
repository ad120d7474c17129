/*
 * Queues local document operations, sends them to the delta server one batch at a time, and
 * applies the delta responses that come back by HTTP or through the messaging connection. Local
 * lists enter eventReceiver, non-empty ones are added to messageQueue, and a gate lets a batch go
 * out only when canShift allows it, the queue is non-empty and no acknowledgement is pending.
 * Sending runs on the single scheduler with exponential backoff, and a retry first fetches applied
 * deltas to check whether the pending batch already arrived. All responses pass through
 * deltaReceiver into processResponse on the callback scheduler, which advances currentVersion,
 * acknowledges this client's delta, transforms remote ones and emits events on rxBus. Each
 * processed response then pushes an empty list into eventReceiver so the next queued batch can be
 * sent.
 */
package com.zoho.whiteboardeditor.deltahandler.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.googlecode.protobuf.format.JsonFormat;
import com.googlecode.protobuf.format.JsonFormat.ParseException;
import com.jakewharton.rxrelay2.PublishRelay;
import com.orhanobut.logger.Logger;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation;
import com.zoho.collaboration.CollaborationProtos.DocumentDelta;
import com.zoho.collaboration.CollaborationProtos.DocumentOperation;
import com.zoho.collaboration.DeltaResponseProtos.DeltaResponse;
import com.zoho.common.RelationshipProtos.Relationship;
import com.zoho.messenger.api.CollaborationAPI;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.ZohoService;
import com.zoho.messenger.api.constants.UserStatus;
import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.whiteboardeditor.deltahandler.model.AnRbUndoRedoStore;
import com.zoho.whiteboardeditor.deltahandler.model.DeleteAfter4_0ReleaseConverter;
import com.zoho.whiteboardeditor.deltahandler.model.DeltaMessageQueue;
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState;
import com.zoho.whiteboardeditor.deltahandler.model.MessageQueue;
import com.zoho.whiteboardeditor.deltahandler.model.Version;
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxAckEvent;
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxBus;
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxCollabDocEvent;
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxCollabEvent;
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxEvent;
import com.zoho.whiteboardeditor.deltahandler.services.NetworkService;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeltaHandlerImpl2 extends DeltaHandlerAPI {

    /**
     * Entry for local operation lists. Empty lists are also pushed here, by processResponse, so
     * the send gate is checked again without queuing anything.
     */
    private PublishRelay<List<DocumentOperation>> eventReceiver;
    /**
     * Every DeltaResponse passes through this relay: replies to sends, verification fetches and
     * deltas pushed by the messaging library. Each accept is wrapped in synchronized on the relay
     * because these calls come from different threads.
     */
    private PublishRelay<DeltaResponse> deltaReceiver;
    private NetworkService networkService;
    private NetworkDetails currentNetworkDetails;
    private RxBus rxBus;
    /**
     * Batches move from the queue into the ack-pending slot through shift, and ackReceived is
     * called when the server echoes this client's delta; xform is applied to remote operations
     * before they are emitted.
     */
    private DeltaMessageQueue messageQueue;
    private Disposable rxBusSubscription;
    private Scheduler callBackScheduler;
    /**
     * The last server version this client has applied; processResponse applies an incoming delta
     * only when its version is exactly one above this.
     */
    private Version currentVersion;
    /**
     * Compared with the unique id of each incoming delta to recognise this client's own delta as
     * its acknowledgement; switchDocumentId replaces it together with currentDocumentDetails.
     */
    private String uniqueId;
    private OAuthTokenProvider oAuthTokenProvider;
    private DocumentDetails currentDocumentDetails;
    private DocsDeltaHandlerApi docsDeltaHandlerApi;
    private DeleteAfter4_0ReleaseConverter deleteAfter4_0ReleaseConverter;
    /**
     * Keyed by user id and filled on first presence event or message, so later events for the same
     * user reuse one CollaboratorDetails and its color.
     */
    private HashMap<String, CollaboratorDetails> collaboratorDetailsMap = new HashMap<>();
    private AnRbUndoRedoStore anRbUndoRedoStore = new AnRbUndoRedoStore();

    /**
     * One-element array so lambdas can change it. It is cleared when a batch passes the send gate
     * and set again only after messageQueue has been shifted, so a trigger arriving in between
     * cannot start a second send.
     */
    private final boolean[] canShift = new boolean[]{true};

    /**
     * Builds the whole pipeline. rxBus must be subscribed before the handler registration and
     * relay subscriptions below, because those paths send events on it from then on.
     */
    public DeltaHandlerImpl2(DocumentDetails currentDocumentDetails, NetworkDetails currentNetworkDetails, OkHttpClient okHttpClient, Version currentVersion, Consumer<RxEvent> rxBusConsumer, Scheduler callBackScheduler, DeleteAfter4_0ReleaseConverter deleteAfter4_0ReleaseConverter, DocsDeltaHandlerApi docsDeltaHandlerApi, OAuthTokenProvider oAuthTokenProvider, @Nullable String mUserAgent) throws PEXException, WMSCommunicationException {


        eventReceiver = PublishRelay.create();
        deltaReceiver = PublishRelay.create();
        rxBus = new RxBus();
        this.currentDocumentDetails = currentDocumentDetails;
        this.docsDeltaHandlerApi = docsDeltaHandlerApi;
        this.uniqueId = currentDocumentDetails.getUniqueID();
        this.currentNetworkDetails = currentNetworkDetails;
        this.currentVersion = currentVersion;
        this.deleteAfter4_0ReleaseConverter = deleteAfter4_0ReleaseConverter;

        networkService = new NetworkService(currentNetworkDetails, docsDeltaHandlerApi.getOAuthTokenProvider(), okHttpClient, mUserAgent);
        this.callBackScheduler = callBackScheduler;

        this.oAuthTokenProvider = oAuthTokenProvider;

        // The queue is built with the same converter that transformWithUndoRedoQueue hands to the
        // undo/redo store.
        messageQueue = new MessageQueue(deleteAfter4_0ReleaseConverter);
        // Events sent on rxBus from any thread reach the caller's consumer on callBackScheduler;
        // endCollaborationSession disposes this subscription.
        rxBusSubscription = rxBus
                .toObservable()
                .observeOn(callBackScheduler)
                .subscribe(rxBusConsumer);

        // Picks one of two messaging server addresses depending on whether the base URL contains
        // "local", and sets it as a system property before the handler is registered and any join
        // happens.
        System.setProperty("wmsserver", currentNetworkDetails.getBaseUrl().contains("local") ? "wss://relay-dev.example" : "wss://relay.example");

        ZohoShowCollaborationHandler collaborationEventListener = new ZohoShowCollaborationHandler();
        // The key is the service product joined to the user id by an underscore; isConnected, join
        // and disconnect below build the same key.
        ZohoService.addCollaborationHandler(currentDocumentDetails.getWmsService().getPrd() + "_" + oAuthTokenProvider.getCurrentUserZUID(), collaborationEventListener);

        // On every reconnect signal, handled on the main thread, the connection is reopened only
        // if it is down and the chat is always joined again; catching both exceptions keeps one
        // failed attempt from ending the subscription.
        docsDeltaHandlerApi.getReconnectListener().observeOn(AndroidSchedulers.mainThread()).subscribe((Unit unit) -> {
            try {
                if (!PEXLibrary.isConnected(DeltaHandlerImpl2.this.currentDocumentDetails.getWmsService().getPrd() + "_" + oAuthTokenProvider.getCurrentUserZUID())) {
                    docsDeltaHandlerApi.connectToWMS();
                }
                joinChat();
            } catch (PEXException pexException) {
                // reconnect failures are ignored
            } catch (WMSCommunicationException wmsException) {
                // reconnect failures are ignored
            }
        });

        // This filter always returns true, so its only effect is queuing; empty lists pass
        // straight on as triggers for the gate below.
        Observable idle = eventReceiver.filter(list -> {
        /*
          Non-empty operation lists are added to the messageQueue
         */
            if (!list.isEmpty()) {
                messageQueue.add(list);
            }
            return true;
        }).filter((list) -> {


            // Blocks the trigger while a send is being set up, when nothing is queued, or while a
            // sent batch awaits its acknowledgement; such lists stay queued until a later trigger.
            if (!canShift[0] || messageQueue.isEmpty() || messageQueue.isAckPending()) {
                if (messageQueue.isAckPending()) {
                    Logger.d("Some other delta is already in flight.");
                    Logger.d("docOps added to messageQueue...dont worry.." + list.toString());
                } else {
                    Logger.d("messageQueue is empty.... there is nothing to send");
                }
                return false;
            } else {
                canShift[0] = false;
                Logger.d("returning TRUE");
                return true;
            }
        });

        // Each list passing the gate starts its own send pipeline; the list itself is used only
        // for logging there, and the batch sent is read from messageQueue.
        idle.subscribe(list -> {
            performExponentialBackoffNetworkRequest((List<DocumentOperation>) list);
        });

        // Responses are processed one at a time on callBackScheduler; errors are only logged.
        Observable responseObservable = deltaReceiver.observeOn(callBackScheduler);
        responseObservable.subscribe(response -> {
            processResponse((DeltaResponse) response);
        }, error -> Logger.d(error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Receives presence and messages from the messaging library and turns them into
     * RxCollabDocEvent values on rxBus: type 1 for a member joining, 2 for leaving, 3 for shape
     * selection changes.
     */
    public class ZohoShowCollaborationHandler extends CollaborationHandler {

        private ZohoShowCollaborationHandler() {
        }

        @Override
        public void onMemberIn(String chid, String userID, String userName, UserStatus userStatus) {
            super.onMemberIn(chid, userID, userName, userStatus);
            Logger.d("onMemberIn called. " + userName + " has opened the doc.");
            Log.e("WMS_IN", chid + " " + userID);

            // Ensures an entry exists so the getColor call below never works on a null lookup.
            if (!collaboratorDetailsMap.containsKey(userID)) {
                collaboratorDetailsMap.put(userID, new CollaboratorDetails(userName));
            }

            CollaboratorDetails collaboratorDetails = collaboratorDetailsMap.get(userID);
            int color = collaboratorDetails.getColor();

            RxCollabDocEvent rxCollabDocEvent = new RxCollabDocEvent(null, null, userName, color, 1);
            rxBus.send(rxCollabDocEvent);
        }

        @Override
        public void onMemberOut(String chid, String userID, String userName, UserStatus userStatus) {
            Logger.d("onMemberOut called. " + userName + " has closed the doc.");
            Log.e("WMS_OUT", chid + " " + userID);
            // An entry is created here too, so a user seen only leaving still gets a color.
            super.onMemberOut(chid, userID, userName, userStatus);
            if (!collaboratorDetailsMap.containsKey(userID)) {
                collaboratorDetailsMap.put(userID, new CollaboratorDetails(userName));
            }

            CollaboratorDetails collaboratorDetails = collaboratorDetailsMap.get(userID);
            int color = collaboratorDetails.getColor();

            RxCollabDocEvent rxCollabDocEvent = new RxCollabDocEvent(null, null, userName, color, 2);
            rxBus.send(rxCollabDocEvent);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onMessage(String chid, String from, String userName, String feedID, Object body, String convID, String feedTime, String appMsgID, boolean createFeed, String appMsgTime, Object meta, String msgType, Hashtable mimeType) {
            super.onMessage(chid, from, userName, feedID, body, convID, feedTime, appMsgID, createFeed, appMsgTime, meta, msgType, mimeType);
            Logger.d("WMS onMessage called. Msg : " + body);
            Log.e("WMS_MSG", "onMessage");
            // Registering the sender here lets the SHAPE_SELECTED branch below find details for
            // anyone who has sent a message.
            if (!collaboratorDetailsMap.containsKey(from)) {
                collaboratorDetailsMap.put(from, new CollaboratorDetails(userName));
            }
            Hashtable<String, Object> content;

            if(body instanceof Hashtable) {
                content = (Hashtable<String, Object>) body;
            }
            else {
                content = null;
            }

            // Bodies that are not a Hashtable carry nothing this handler uses and are dropped.
            if (content == null) {
                return;
            }

            // A "delta" entry holds a DeltaResponse as JSON; once parsed it takes the same path as
            // HTTP replies through deltaReceiver, and a parse failure drops the message after
            // logging.
            if (content.containsKey("delta")) {
                Hashtable<String, String> table = (Hashtable<String, String>) body;
                String deltaStr = table.get("delta");
                DeltaResponse.Builder builder = DeltaResponse.newBuilder();
                try {
                    JsonFormat.merge(deltaStr, builder);
                    synchronized (deltaReceiver) {
                        deltaReceiver.accept(builder.build());
                    }
                } catch (JsonFormat.ParseException e) {
                    Log.d("parseException", e.toString());
                }
            } else if (content.containsKey("sub_module")) {
                if (content.get("sub_module").equals("fetch")) {
                    // A "fetch" request is posted to the main looper and fetches from the version
                    // held at that moment.
                    new Handler(Looper.getMainLooper()).post(() -> performFetchRequest(currentVersion.getVersion()));
                } else if (content.get("sub_module").equals("SHAPE_SELECTED") || content.get("sub_module").equals("SHAPE_UNSELECTED")) {
                    CollaboratorDetails collaboratorDetails = collaboratorDetailsMap.get(from);
                    int color = collaboratorDetails.getColor();
                    RxCollabDocEvent rxCollabDocEvent = new RxCollabDocEvent(content, from, userName, color, 3);
                    rxBus.send(rxCollabDocEvent);
                }
            }
        }
    }

    /**
     * Rewrites components whose fields string starts with "3,2" into the "3,18,1,arr:" form. For
     * example "3,2,arr:5" gives tokens "3", "2" and "arr:5", the part after "arr:" is "5", and the
     * new fields are "3,18,1,arr:5". Matching components need a third token containing "arr:".
     * Only the mutate document id and the components are carried into each rebuilt operation, and
     * the delta keeps version, author and unique id.
     */
    private DocumentDelta.Builder convertSlideOrderingFields(DocumentDelta.Builder builder) throws ParseException {
        List<DocumentOperation> opList = new ArrayList<>();

        for (DocumentOperation op : builder.getDocOpList()) {

            List<DocumentContentOperation.Component> cList = new ArrayList<>(op.getMutateDocument().getContentOp().getComponentList());
            List<DocumentContentOperation.Component> rcList = new ArrayList<>(cList);

            for (int i = 0; i < cList.size(); i++) {
                DocumentContentOperation.Component c = cList.get(i);
                StringTokenizer fieldTokens = new StringTokenizer(c.getFields(), ",");

                // The tokenizer is consumed as the condition runs, so after a match the next token
                // read is the third one.
                if (fieldTokens.hasMoreTokens() && fieldTokens.nextToken().equals("3") && fieldTokens.hasMoreTokens()
                        && fieldTokens.nextToken().equals("2")) {
                    // Removing and reinserting at the same index keeps the component order; both
                    // lists have equal length, so index i stays valid in rcList.
                    rcList.remove(i);
                    DocumentContentOperation.Component.Builder componentBuilder = DocumentContentOperation.Component.newBuilder();
                    componentBuilder.setOpType(c.getOpType());
                    String nFields = fieldTokens.nextToken();
                    nFields = nFields.split("arr:")[1];
                    String fields = "3,18,1,arr:" + nFields;
                    componentBuilder.setFields(fields);

                    DocumentContentOperation.Component.Value value = c.getValue();

                    // An INSERT value is parsed as a Relationship in JSON and only its id is kept;
                    // DELETE keeps the value, REORDER keeps ni, and any other type carries only
                    // type and fields.
                    if (c.getOpType().equals(DocumentContentOperation.Component.OperationType.INSERT)) {
                        Relationship.Builder relationshipBuilder = Relationship.newBuilder();
                        JsonFormat.merge(value.getValue(), relationshipBuilder);
                        String relnId = relationshipBuilder.getId();
                        componentBuilder.getValueBuilder().setValue(relnId);
                    } else if (c.getOpType().equals(DocumentContentOperation.Component.OperationType.DELETE)) {
                        componentBuilder.setValue(value);
                    } else if (c.getOpType().equals(DocumentContentOperation.Component.OperationType.REORDER)) {
                        componentBuilder.setNi(c.getNi());
                    }
                    rcList.add(i, componentBuilder.build());
                }
            }

            cList.clear();
            cList.addAll(rcList);

            DocumentOperation.Builder opBuilder = DocumentOperation.newBuilder();

            opBuilder.setMutateDocument(DocumentOperation.MutateDocument.newBuilder().setMDocId(op.getMutateDocument().getMDocId()).setContentOp(DocumentContentOperation.newBuilder().addAllComponent(cList)));

            DocumentOperation operation = opBuilder.build();

            opList.add(operation);
        }

        DocumentDelta.Builder deltaBuilder = DocumentDelta.newBuilder();
        deltaBuilder.setVersion(builder.getVersion()).setAuthor(builder.getAuthor()).addAllDocOp(opList).setUniqueId(builder.getUniqueId());
        return deltaBuilder;
    }

    private DeltaResponse parseDeltaResponse(byte[] response) throws Exception {
        return DeltaResponse.parseFrom(response);
    }

    /**
     * Step one, on callBackScheduler, moves the queue head into the ack-pending slot if none is
     * pending; otherwise it yields an empty list, which marks a resend. Because retryWhen
     * resubscribes the whole chain, a retry runs step one again, now finds the batch pending, and
     * takes the verification path. Step two, on the single scheduler, fetches applied deltas for a
     * resend and stops the flow if this document's unique id is among them. Step three re-reads
     * the pending batch and version and sends it.
     */
    private void performExponentialBackoffNetworkRequest(List<DocumentOperation> operations) {
        int maxRetries = 5;

        Observable<Boolean> trigger = Observable.just(false).observeOn(callBackScheduler);

        Observable<Pair<List<DocumentOperation>, Integer>> getAckPendingEdit = trigger.map((something) -> {
            Logger.d("Sending delta to server. Should verify for resend : " + messageQueue.isAckPending() + operations.toString());
            if (!messageQueue.isAckPending()) {
                messageQueue.shift();
                canShift[0] = true;
                // After the shift the pending batch is what gets sent, so canShift can be released
                // for later triggers.
                Logger.d("MessageQueue is free, shifting and sending " + messageQueue.getAckPendingEdit().size() + " deltas to server.");
                int version = getDocumentVersion();
                return new Pair<>(messageQueue.getAckPendingEdit(), version);
            }
            return new Pair<>(new ArrayList<>(), getDocumentVersion());
        });

        Observable<Pair<List<DocumentOperation>, Integer>> verifiedEdit = getAckPendingEdit.observeOn(Schedulers.single()).filter((Pair<List<DocumentOperation>, Integer> data) -> {
            // An empty list means a batch was already pending when this flow started or was
            // retried.
            if (data.first.size() == 0) {
                /*
                Fetch deltas from server and match if the response contains this deltas Unique ID.
                If yes exit flow and tell user that delta is saved.
                If no then allow delta to retry.
                 */
                int fetchVersion = data.second;
                byte[] rawDeltaResponse = networkService.fetchDeltasFromServer(currentDocumentDetails.getRid(), currentDocumentDetails.getProjectID(), currentDocumentDetails.getChatID(), "" + fetchVersion, "FETCH", "FETCH_APPLIED_DELTA", "" + System.currentTimeMillis(), currentDocumentDetails.getDeltaURL(), currentDocumentDetails.getWmsService());
                DeltaResponse response = parseFetchedResponse(rawDeltaResponse);

                Logger.d("Fetch request made,  deltas from server = " + response);

                for (int i = 0; i < response.getSuccess().getDocumentDeltaCount(); i++) {
                    if (currentDocumentDetails.getUniqueID().equals(response.getSuccess().getDocumentDelta(i).getUniqueId())) {
                        Logger.d("Looks like sent delta has indeed reached the server, at index " + i);
                        // The fetched response goes through the normal response path, so
                        // processResponse sees the delta and acknowledges it.
                        deliverDeltaResponse(response);
                        return false;
                    }
                }
                Logger.d("our delta has not reached the server .... so sending the same delta again ......");
            }
            return true;
        }).observeOn(callBackScheduler);

        Observable<byte[]> fetchDeltaFromWms = verifiedEdit.map((b) -> {
            // The batch and version are read again on callBackScheduler, since the pending batch
            // may not be the list this flow was started with.
            int version = getDocumentVersion();
            return new Pair<>(messageQueue.getAckPendingEdit(), version);
        }).observeOn(Schedulers.single()).map((Pair<List<DocumentOperation>, Integer> data) -> {
            List<DocumentOperation> delta = data.first;
            int docVersion = data.second;

            return sendDeltaNetworkRequest(delta, docVersion);
        });

        // Each error is paired with the next number from 1 to 5, so at most five retries happen;
        // the zip pairs errors with attempt numbers in order.
        Observable<byte[]> retryLastDeltaRequest = fetchDeltaFromWms.doOnError((Throwable error) -> Logger.d("Unable to send deltas because of : " + error + ". Will retry after rechecking last delta status.")).retryWhen((Observable<Throwable> completedAttempts) -> {
            Observable<Integer> numberOfAttempts = Observable.range(1, maxRetries);

            Observable<Integer> retryInSeconds = Observable.zip(completedAttempts, numberOfAttempts, (error, attempt) -> attempt);

            // waits 2^attempt seconds before each retry
            return retryInSeconds.flatMap((Integer attemptNo) -> {
                // Attempt 1 waits 2 s, then 4, 8, 16 and 32 s for attempts 2 to 5.
                long delaySec = (long) Math.pow(2.0, attemptNo);
                return Observable.timer(Math.max(delaySec, 0), TimeUnit.SECONDS, Schedulers.computation());
            });
        });

        // The server's reply bytes are parsed and handed to deliverDeltaResponse, so a successful
        // send reaches processResponse like any other response.
        Observable<DeltaResponse> responseObservable = retryLastDeltaRequest.map(this::parseDeltaResponse);

        responseObservable.subscribe((response) -> {
            deliverDeltaResponse(response);
        }, error -> Logger.d(error));
    }

    @Override
    public void addToRbUndoStack(@NotNull DeltaState deltaState) throws ParseException {
        anRbUndoRedoStore.newOperation(deltaState);
    }

    @Override
    public void connectToWMS() throws PEXException, WMSCommunicationException {
        joinChat();
    }


    /**
     * Callers run on the single scheduler and on the messaging library's thread, and the lock
     * keeps their accepts on the relay from overlapping.
     */
    private void deliverDeltaResponse(DeltaResponse response) throws Exception {
        synchronized (deltaReceiver) {
            deltaReceiver.accept(response);
        }
    }

    private DeltaResponse parseFetchedResponse(byte[] response) throws Exception {
        return DeltaResponse.parseFrom(response);
    }

    /**
     * Makes the same applied-delta fetch that the resend check uses, starting from the given
     * version.
     */
    private byte[] requestFetchedDeltas(Integer version) throws Exception {
        return networkService.fetchDeltasFromServer(currentDocumentDetails.getRid(), currentDocumentDetails.getProjectID(), currentDocumentDetails.getChatID(), "" + version, "FETCH", "FETCH_APPLIED_DELTA", "" + System.currentTimeMillis(), currentDocumentDetails.getDeltaURL(), currentDocumentDetails.getWmsService());
    }

    /**
     * The fetch and parse run on the single scheduler and the result is processed on
     * callBackScheduler; network and parse errors are logged and the fetch is not retried.
     */
    private void performFetchRequest(int version) {

        Observable<Integer> trigger = Observable.just(version).observeOn(Schedulers.single());

        Observable<byte[]> rawResponse = trigger.map((Integer newVersion) -> requestFetchedDeltas(newVersion));

        Observable<DeltaResponse> responseObservable = rawResponse.map(this::parseFetchedResponse);

        responseObservable.doOnError((error) -> Logger.d("Fetch request failure due to network error")).observeOn(callBackScheduler).subscribe((response) -> {
            processResponse(response);
        }, error -> Logger.d(error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Only SUCCESS responses are handled. With a local version of 10, a delta at 11 is applied and
     * the version becomes 11, so a following 12 in the same response also applies; a delta at 10
     * or lower is ignored, and one at 13 starts a fetch from the current version.
     */
    private void processResponse(DeltaResponse deltaResponse) throws Exception {
        switch (deltaResponse.getResponseStatusCase()) {

            case SUCCESS:
                final RxCollabEvent rxCollabEvent = new RxCollabEvent(currentDocumentDetails.getRid());
                int allResponseSize = deltaResponse.getSuccess().getDocumentDeltaCount();
                for (int i = 0; i < allResponseSize; i++) {
                    DocumentDelta newDelta = deltaResponse.getSuccess().getDocumentDelta(i);
                    String deltaUUID = newDelta.getUniqueId();
                    int version = newDelta.getVersion();
                    int docVersion = getDocumentVersion();
                    int versionDifference = version - docVersion;

                    if (versionDifference == 1) {
                        currentVersion.setVersion(version);
                        // Matching unique id means the server has applied this client's pending
                        // batch, so it is acknowledged rather than applied again; RxAckEvent type
                        // 2 carries the new version.
                        if (uniqueId.equals(deltaUUID)) {

                            /*
                            When Ack pending delta is same as received delta
                             */
                            messageQueue.ackReceived();
                            rxBus.send(new RxAckEvent(2, currentVersion.getVersion()));
                        } else {
                            // Remote operations pass through messageQueue.xform before they are
                            // collected, and all applied remote deltas of this response go out as
                            // one event.
                            List<DocumentOperation> docOps = messageQueue.xform(newDelta.getDocOpList());
                            DocumentDelta.Builder newDeltaBuilder = newDelta.toBuilder();
                            newDeltaBuilder.clearDocOp();
                            newDeltaBuilder.addAllDocOp(docOps);

                            rxCollabEvent.add(newDeltaBuilder.build());
                        }
                    } else if (versionDifference < 1) {
                        Logger.d("ignoring the deltas as wms is sending delta which is less than or equal to our version");
                    } else {
                        // A gap means intermediate deltas were missed; the fetch covers them and
                        // later deltas in this loop are still checked one by one.
                        performFetchRequest(currentVersion.getVersion());
                    }
                }

                if (!rxCollabEvent.isEmpty()) {
                    // The undo/redo store is updated with the remote operations before the event
                    // is sent to the caller.
                    transformWithUndoRedoQueue(rxCollabEvent);
                    rxBus.send(rxCollabEvent);
                }

                // Pushes an empty trigger through the send gate, so a batch queued while the
                // acknowledgement was awaited goes out now.
                eventReceiver.accept(new ArrayList<>());
                break;
            default:
                break;
        }


    }

    /**
     * Joins the document's chat with ZohoShowPexEventHandler, using the product and user key for
     * both the connection and the member.
     */
    private void joinChat() throws WMSCommunicationException, PEXException {
        Log.e("WMS chatID", currentDocumentDetails.getChatID());
        CollaborationAPI.join(currentDocumentDetails.getWmsService().getPrd() + "_" + oAuthTokenProvider.getCurrentUserZUID(), currentDocumentDetails.getChatID(), currentDocumentDetails.getWmsService().getPrd() + "_" + docsDeltaHandlerApi.getOAuthTokenProvider().getCurrentUserZUID(), new ZohoShowPexEventHandler());
    }

    /**
     * Runs on the single scheduler from the send flow. RxAckEvent type 1 with the version is sent
     * to the caller before the request, and the returned bytes are the server's reply, which the
     * caller parses.
     */
    private byte[] sendDeltaNetworkRequest(List<DocumentOperation> operations, int version) throws Exception {
        DocumentDelta delta = getDeltaForDocops(operations, version);
        Logger.d("Sending These deltas....... " + delta);

        rxBus.send(new RxAckEvent(1, version));
        Logger.d("sending......" + JsonFormat.printToString(delta));

        return networkService.sendDeltaToServer(delta, currentDocumentDetails.getRid(), currentDocumentDetails.getChatID(), currentDocumentDetails.getDeltaURL(), "1", "1", currentDocumentDetails.getProjectID());
    }

    /**
     * Cuts text into chunks of size characters, the last one possibly shorter; the list capacity
     * is the rounded-up count. For "abcdefg" with size 3 the capacity is (7 + 2) / 3 = 3 and the
     * parts are "abc", "def" and "g". Empty text gives an empty list, and size must be positive.
     */
    public static List<String> splitEqually(String text, int size) {
        List<String> parts = new ArrayList<>((text.length() + size - 1) / size);
        for (int start = 0; start < text.length(); start += size) {
            parts.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return parts;
    }

    /**
     * Disconnects the messaging connection and stops delivering rxBus events to the caller, then
     * returns the queue with whatever batches it still holds.
     */
    @Override
    public DeltaMessageQueue endCollaborationSession() {
        PEXLibrary.disconnect(currentDocumentDetails.getWmsService().getPrd() + "_" + oAuthTokenProvider.getCurrentUserZUID());
        Log.e("WMS", "PEX connection disconnected");
        rxBusSubscription.dispose();
        return messageQueue;
    }

    /**
     * Hands each delta's operations to the undo/redo store; a failure is printed and the event is
     * still sent by the caller.
     */
    private void transformWithUndoRedoQueue(RxEvent rxEvent) {
        if (rxEvent instanceof RxCollabEvent) {
            RxCollabEvent rxCollabEvent = (RxCollabEvent) rxEvent;
            try {
                for (DocumentDelta delta : rxCollabEvent) {
                    anRbUndoRedoStore.collabOperation(delta.getDocOpList(), deleteAfter4_0ReleaseConverter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each delta carries this user's id as author and the current unique id, which processResponse
     * later uses to recognise it coming back.
     */
    private DocumentDelta getDeltaForDocops(List<DocumentOperation> docOpsList, int version) {
        DocumentDelta.Builder builder = DocumentDelta.newBuilder();
        builder.setAuthor(currentNetworkDetails.getZuid());
        builder.setUniqueId(currentDocumentDetails.getUniqueID());

        builder.addAllDocOp(docOpsList).setVersion(version);
        builder.setDocumentId(currentDocumentDetails.getRid());

        return builder.build();
    }

    /**
     * Unknown users get a new CollaboratorDetails built from the id, which is returned but not
     * stored in the map.
     */
    @Override
    public CollaboratorDetails getCollaboratorDetailsMap(String zuID) {
        CollaboratorDetails temp = new CollaboratorDetails(zuID);
        return collaboratorDetailsMap.containsKey(zuID) ? collaboratorDetailsMap.get(zuID) : temp;
    }

    @Override
    public int getDocumentVersion() {
        return currentVersion.getVersion();
    }

    @NotNull
    @Override
    public DeltaState getRbRedoDelta() throws ParseException {
        return anRbUndoRedoStore.getRedoOperation();
    }

    @NotNull
    @Override
    public DeltaState getRbUndoDelta() throws ParseException {
        return anRbUndoRedoStore.getUndoOperation();
    }

    @Override
    public boolean hasRbRedoDelta() {
        return !anRbUndoRedoStore.isRedoStackEmpty();
    }

    @Override
    public boolean hasRbUndoDelta() {
        return !anRbUndoRedoStore.isUndoStackEmpty();
    }

    @Override
    public void sendDeltaToServer(List<DocumentOperation> docOps) {
        eventReceiver.accept(docOps);
    }

    @Override
    public void switchDocumentId(@NotNull String toDocumentId, @NotNull Version version, @NotNull String toUniqueId) {
        currentDocumentDetails = currentDocumentDetails.copy(toDocumentId, toUniqueId);
        uniqueId = toUniqueId;
        currentVersion = version;
    }
}
