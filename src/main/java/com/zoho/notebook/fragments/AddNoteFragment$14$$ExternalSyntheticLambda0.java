/*
 * Function0 adapter that, when invoked, runs one of the two save callbacks of the API failure
 * adapter and returns that callback's result.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function0;

public final class AddNoteFragment$14$$ExternalSyntheticLambda0 implements Function0 {
    public final int $r8$classId;
    public final AddNoteFragment$14 f$0;

    public AddNoteFragment$14$$ExternalSyntheticLambda0(AddNoteFragment$14 adapter, int i) {
        this.$r8$classId = i;
        this.f$0 = adapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 saves after a permission update and any other value saves after a share
        // deletion. Both callbacks return null, so invoke yields null.
        switch (this.$r8$classId) {
            case 0:
                return AddNoteFragment$14.$r8$lambda$N5CcBhn7iCyJVmGG1_oc3IKO3WI(this.f$0);
            default:
                return AddNoteFragment$14.$r8$lambda$h8rF8iqNe2iuxw0sQB1Nh_R6buc(this.f$0);
        }
    }
}
