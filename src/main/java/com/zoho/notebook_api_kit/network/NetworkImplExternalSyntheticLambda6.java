/*
 * One Function1 class serves many request-setup callbacks. The integer given at construction picks
 * which static function receives the HttpRequestBuilder when invoke runs, and invoke returns that
 * function's result. The targets are in NetworkImpl, NoteBoardNetworkImpl and NoteBookNetworkImpl.
 * An instance holds no other state, so the same classId always routes to the same function.
 */
package com.zoho.notebook_api_kit.network;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class NetworkImplExternalSyntheticLambda6 implements Function1 {
    /**
     * Set once in the constructor and final. For example, classId 3 sends every invoke call to
     * getLocales$lambda$1.
     */
    public final /* synthetic */ int classId;

    public /* synthetic */ NetworkImplExternalSyntheticLambda6(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return NetworkImpl.getProgressiveCategoryRequest$lambda$46((HttpRequestBuilder) obj);
            case 1:
                return NetworkImpl.getIndividualTags$lambda$35((HttpRequestBuilder) obj);
            case 2:
                return NetworkImpl.getAllTags$lambda$28((HttpRequestBuilder) obj);
            case 3:
                return NetworkImpl.getLocales$lambda$1((HttpRequestBuilder) obj);
            case 4:
                return NetworkImpl.getNoteCardResources$lambda$52((HttpRequestBuilder) obj);
            case 5:
                return NetworkImpl.getRemindersUsingIds$lambda$15((HttpRequestBuilder) obj);
            case 6:
                return NetworkImpl.getTodoListUsingLocalIds$lambda$25((HttpRequestBuilder) obj);
            case 7:
                return NetworkImpl.deleteRemindersUsingLocalIds$lambda$77((HttpRequestBuilder) obj);
            case 8:
                return NetworkImpl.deleteLocalTodoListAudio$lambda$53((HttpRequestBuilder) obj);
            case 9:
                return NetworkImpl.deleteLocalTodoList$lambda$49((HttpRequestBuilder) obj);
            case 10:
                return NetworkImpl.uploadDirection$lambda$8((HttpRequestBuilder) obj);
            case 11:
                return NetworkImpl.upgradeUserSubscription$lambda$40((HttpRequestBuilder) obj);
            case 12:
                return NetworkImpl.uploadLocalBookBackground$lambda$26((HttpRequestBuilder) obj);
            case 13:
                return NetworkImpl.addTableColumn$lambda$43((HttpRequestBuilder) obj);
            case 14:
                return NetworkImpl.addLocalTodoList$lambda$11((HttpRequestBuilder) obj);
            case 15:
                return NetworkImpl.getMagicNotesRequest$lambda$76((HttpRequestBuilder) obj);
            case 16:
                return NetworkImpl.getMagicNotesId$lambda$18((HttpRequestBuilder) obj);
            case 17:
                return NetworkImpl.getRemindersUsingLocalIds$lambda$23((HttpRequestBuilder) obj);
            case 18:
                return NetworkImpl.deleteReminders$lambda$73((HttpRequestBuilder) obj);
            case 19:
                return NetworkImpl.createReminders$lambda$4((HttpRequestBuilder) obj);
            case 20:
                return NetworkImpl.updateTodoListInCloud$lambda$56((HttpRequestBuilder) obj);
            // Ids 21 through 28 route to NoteBoardNetworkImpl setup functions for updating,
            // fetching and deleting note boards, drawings and page resources.
            case 21:
                return NoteBoardNetworkImpl.updateLocalPageResource$lambda$29((HttpRequestBuilder) obj);
            case 22:
                return NoteBoardNetworkImpl.updateLocalDrawing$lambda$15((HttpRequestBuilder) obj);
            case 23:
                return NoteBoardNetworkImpl.updateLocalNoteBoard$lambda$8((HttpRequestBuilder) obj);
            case 24:
                return NoteBoardNetworkImpl.getNoteBoardUsingNoteBoardId$lambda$2((HttpRequestBuilder) obj);
            case 25:
                return NoteBoardNetworkImpl.deleteLocalPageResourceType$lambda$35((HttpRequestBuilder) obj);
            case 26:
                return NoteBoardNetworkImpl.deleteLocalImageAnnotation$lambda$31((HttpRequestBuilder) obj);
            case 27:
                return NoteBoardNetworkImpl.deleteLocalDrawing$lambda$13((HttpRequestBuilder) obj);
            case 28:
                return NoteBoardNetworkImpl.deleteNoteBoard$lambda$1((HttpRequestBuilder) obj);
            // Every id outside 0 to 28, including negative ones, falls through to the notebook
            // asset download setup. An unexpected id therefore does not throw but still configures
            // the request as that download.
            default:
                return NoteBookNetworkImpl.downloadLocalNoteBookAssets$lambda$20((HttpRequestBuilder) obj);
        }
    }
}
