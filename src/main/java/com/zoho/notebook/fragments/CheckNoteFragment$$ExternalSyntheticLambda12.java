/*
 * Runnable binding a fragment and one int, which on run forwards both to one of two static
 * CheckNoteFragment methods chosen by $r8$classId.
 */
package com.zoho.notebook.fragments;

public final class CheckNoteFragment$$ExternalSyntheticLambda12 implements Runnable {
    public final int $r8$classId;
    public final CheckNoteFragment f$0;
    public final int f$1;

    /**
     * The second int, i2, is the selector, not captured data: 0 picks the first method and any
     * other value picks the second.
     */
    public CheckNoteFragment$$ExternalSyntheticLambda12(CheckNoteFragment fragment, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = fragment;
        this.f$1 = i;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                CheckNoteFragment.$r8$lambda$T2WmsJ14MUkjcyCZHoFhABpQV5s(this.f$0, this.f$1);
                return;
            default:
                CheckNoteFragment.$r8$lambda$0QUgoCSuKqghYv_VQPpsKujyDK8(this.f$0, this.f$1);
                return;
        }
    }
}
