/*
 * Function0 bound to a CheckNoteFragment$16 instance. With $r8$classId 0, invoke runs the
 * close-after-permission-update step; any other value runs the close-after-share-delete step. Both
 * end in backPressed(false) on the fragment.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function0;

public final class CheckNoteFragment$16$$ExternalSyntheticLambda0 implements Function0 {
    public final int $r8$classId;
    public final CheckNoteFragment$16 f$0;

    public CheckNoteFragment$16$$ExternalSyntheticLambda0(CheckNoteFragment$16 adapter, int i) {
        this.$r8$classId = i;
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return CheckNoteFragment$16.$r8$lambda$j9XhW5g7ETEGyY8LrRVEnbO_42Q(this.f$0);
            default:
                return CheckNoteFragment$16.$r8$lambda$llmsTHvs1j9UOx32m8XLY6NbsWs(this.f$0);
        }
    }
}
