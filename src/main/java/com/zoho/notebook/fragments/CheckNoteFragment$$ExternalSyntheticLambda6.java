/*
 * Kotlin Function0 bound to a fragment, whose invoke returns whatever one of four static
 * CheckNoteFragment methods returns. The method is chosen by $r8$classId: 0, 1, 2 or any other
 * value.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function0;

public final class CheckNoteFragment$$ExternalSyntheticLambda6 implements Function0 {
    public final int $r8$classId;
    public final CheckNoteFragment f$0;

    public CheckNoteFragment$$ExternalSyntheticLambda6(CheckNoteFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    /**
     * Returns the delegate's value as Object without a cast or wrapping.
     */
    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return CheckNoteFragment.$r8$lambda$unKTvPn0IVTsT9p675ZdUUw7ChY(this.f$0);
            case 1:
                return CheckNoteFragment.$r8$lambda$nG9BrgKIiBqQ5lIvS0mJbaiyeLA(this.f$0);
            case 2:
                return CheckNoteFragment.$r8$lambda$JlOHjYC1n3MOXEWhGLS7bxW_BCY(this.f$0);
            default:
                return CheckNoteFragment.$r8$lambda$P_pV83QL3Hoz2vC6PYku_6kknlQ(this.f$0);
        }
    }
}
