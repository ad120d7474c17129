/*
 * Captures an InterleavedS16 image and an int. Each accept call passes both, plus the call's own
 * int argument, to one of two static methods of ImplImageStatistics_MT and returns that method's
 * Number unchanged.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedS16;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda41 implements IntProducerNumber {
    /**
     * Chooses the target method: 0 runs the first call in accept, and any other value takes the
     * default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedS16 f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda41(InterleavedS16 interleavedS16, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = interleavedS16;
        this.f$1 = i;
    }

    @Override // boofcv.concurrency.IntProducerNumber
    public final Number accept(int i) {
        // The captured image and int go first, and the argument of accept goes last.
        switch (this.$r8$classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$XVwBk93HYXx25dWOBd52VqrxMfs(this.f$0, this.f$1, i);
            default:
                return ImplImageStatistics_MT.$r8$lambda$1vGQqAEkCW2nwJVrsQabUcBxfVA(this.f$0, this.f$1, i);
        }
    }
}
