/*
 * Holds a GrayS64 image and an int, and exposes one of two static methods of
 * ImplImageStatistics_MT as an IntProducerNumber. Each accept(index) call forwards the image, the
 * count and the index.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayS64;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda17 implements IntProducerNumber {
    public final int classId;
    public final GrayS64 image;
    public final int count;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda17(GrayS64 image, int count, int classId) {
        this.classId = classId;
        this.image = image;
        this.count = count;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$h4BRQc9eKVnWcDBRBTxnTRsQTPg(this.image, this.count, index);
            // A classId of 0 takes the first branch. Every other value, such as 1 or -3, lands
            // here.
            default:
                return ImplImageStatistics_MT.$r8$lambda$TK5Wr5axQQFkwc_cPZdyWgaxceE(this.image, this.count, index);
        }
    }
}
