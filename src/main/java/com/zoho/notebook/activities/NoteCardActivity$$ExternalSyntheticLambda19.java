/*
 * Provides five no-argument callbacks over one captured NoteCardActivity, picked by $r8$classId.
 * Ids 0 and 3 and the default call NoteCardActivity helpers, while 1 and 2 call helpers in
 * NoteBookActivityExtensionKt that take the same activity. invoke returns whatever the chosen
 * helper returns.
 */
package com.zoho.notebook.activities;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda19 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NoteCardActivity f$0;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda19(NoteCardActivity noteCardActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return NoteCardActivity.$r8$lambda$acKjfEO8BEv25Y5k6OcPlFNv_bI(this.f$0);
            case 1:
                return NoteBookActivityExtensionKt.$r8$lambda$fVIapbpTdtxMsPJBc3x7v0H7qNI(this.f$0);
            case 2:
                return NoteBookActivityExtensionKt.$r8$lambda$cJsdapp6OhIPZRQ8aS1HBSy6dcM(this.f$0);
            case 3:
                return NoteCardActivity.$r8$lambda$_tC2WayvONHYHrcjPllMAS88gu8(this.f$0);
            // Any id outside 0 to 3 falls here.
            default:
                return NoteCardActivity.$r8$lambda$l05nsVtevjmfQIrRgVJOcxaQCBU(this.f$0);
        }
    }
}
