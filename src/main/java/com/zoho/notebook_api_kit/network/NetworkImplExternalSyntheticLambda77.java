/*
 * A Function1 that carries two int values along with a selector. invoke passes firstArg, secondArg
 * and the HttpRequestBuilder to the static function chosen by classId, then returns that
 * function's result.
 */
package com.zoho.notebook_api_kit.network;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class NetworkImplExternalSyntheticLambda77 implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ int firstArg;
    public final /* synthetic */ int secondArg;

    /**
     * Arguments arrive in the order firstArg, secondArg, classId, which differs from the field
     * order, so callers must put the selector last.
     */
    public /* synthetic */ NetworkImplExternalSyntheticLambda77(int firstArg, int secondArg, int classId) {
        this.classId = classId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 routes to NetworkImpl.downloadBin, and ids 1 through 5 route to NoteCardNetworkImpl
        // setups for audio, image and drawing downloads.
        switch (this.classId) {
            case 0:
                return NetworkImpl.downloadBin$lambda$41(this.firstArg, this.secondArg, (HttpRequestBuilder) obj);
            case 1:
                return NoteCardNetworkImpl.downloadLocalNoteCardTitleAudio$lambda$18(this.firstArg, this.secondArg, (HttpRequestBuilder) obj);
            case 2:
                return NoteCardNetworkImpl.downloadLocalNoteCardResourceImage$lambda$51(this.firstArg, this.secondArg, (HttpRequestBuilder) obj);
            case 3:
                return NoteCardNetworkImpl.downloadLocalHtmlNoteCardAudio$lambda$42(this.firstArg, this.secondArg, (HttpRequestBuilder) obj);
            case 4:
                return NoteCardNetworkImpl.downloadLocalHtmlNoteCardImages$lambda$9(this.firstArg, this.secondArg, (HttpRequestBuilder) obj);
            case 5:
                return NoteCardNetworkImpl.downloadLocalHtmlNoteCardDrawing$lambda$54(this.firstArg, this.secondArg, (HttpRequestBuilder) obj);
            // Id 6, and any value not listed above, reaches the reminder snooze setup.
            default:
                return ReminderNetworkImpl.setReminderSnoozeEndDateTime$lambda$6(this.firstArg, this.secondArg, (HttpRequestBuilder) obj);
        }
    }
}
