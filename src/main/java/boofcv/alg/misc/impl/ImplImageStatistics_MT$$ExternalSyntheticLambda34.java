/*
 * Captures an InterleavedF64 image and an int. Each accept call passes both, plus the call's own
 * int argument, to one of two static methods of ImplImageStatistics_MT and returns that method's
 * Number unchanged.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedF64;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda34 implements IntProducerNumber {
    /**
     * Chooses the target method: 0 runs the first call in accept, and any other value takes the
     * default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedF64 f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda34(InterleavedF64 interleavedF64, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = interleavedF64;
        this.f$1 = i;
    }

    @Override // boofcv.concurrency.IntProducerNumber
    public final Number accept(int i) {
        // The captured image and int go first, and the argument of accept goes last.
        switch (this.$r8$classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$a4n3qGz1Yvi4O2YkXnSUkpPxRek(this.f$0, this.f$1, i);
            default:
                return ImplImageStatistics_MT.$r8$lambda$XOqZdvc_ciSzkT3CtUvZ6QmW2tQ(this.f$0, this.f$1, i);
        }
    }
}
