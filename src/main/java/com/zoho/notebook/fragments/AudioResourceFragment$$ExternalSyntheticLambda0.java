/*
 * Runnable that, when run, hands its stored fragment and int to one of two static
 * AudioResourceFragment methods. The id given at construction picks the target: id 0 selects the
 * first, and any other id, such as 1 or 7, falls through to the default target.
 */
package com.zoho.notebook.fragments;

public final /* synthetic */ class AudioResourceFragment$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ AudioResourceFragment f$0;


    public /* synthetic */ AudioResourceFragment$$ExternalSyntheticLambda0(AudioResourceFragment fragment, int index, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
        this.f$1 = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                AudioResourceFragment.$r8$lambda$rHY3ZahMO_heJzslOfPvEibV_tE(this.f$0, this.f$1);
                return;
            default:
                AudioResourceFragment.$r8$lambda$JHjSNNSHF7_B9n6Z7Qt5XbqgeHA(this.f$0, this.f$1);
                return;
        }
    }
}
