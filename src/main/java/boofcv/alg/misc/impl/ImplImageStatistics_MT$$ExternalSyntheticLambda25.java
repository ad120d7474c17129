/*
 * Holds a GrayS32 image and an int, and exposes one of two static methods of
 * ImplImageStatistics_MT as an IntProducerNumber. Each accept(index) call forwards the image, the
 * count and the index.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayS32;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda25 implements IntProducerNumber {
    public final int classId;
    public final GrayS32 image;
    public final int count;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda25(GrayS32 image, int count, int classId) {
        this.classId = classId;
        this.image = image;
        this.count = count;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$cAxc23fs6l7nSPSOm305wkbKQQU(this.image, this.count, index);
            // Any classId other than 0, for example 1 or 5, takes this branch.
            default:
                return ImplImageStatistics_MT.$r8$lambda$nLYKncEjU78xRAOAJI49FktZGKU(this.image, this.count, index);
        }
    }
}
