/*
 * Holds a GrayF64 image and an int, and exposes one of two static methods of
 * ImplImageStatistics_MT as an IntProducerNumber. Each accept(index) call passes the image, the
 * count and the index.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayF64;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda27 implements IntProducerNumber {
    public final int classId;
    public final GrayF64 image;
    public final int count;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda27(GrayF64 image, int count, int classId) {
        this.classId = classId;
        this.image = image;
        this.count = count;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$lKHYSCu_wxdxmyI1VgO_okVh7Ks(this.image, this.count, index);
            // Every classId except 0, such as 1 or -2, runs this method.
            default:
                return ImplImageStatistics_MT.$r8$lambda$MT3dez2Sf_PhVdWBB64Y1FVXsGw(this.image, this.count, index);
        }
    }
}
