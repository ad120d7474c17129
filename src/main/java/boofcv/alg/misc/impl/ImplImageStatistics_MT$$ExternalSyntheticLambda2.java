/*
 * Holds an InterleavedS32 image and an int, and exposes one of two static methods of
 * ImplImageStatistics_MT as an IntProducerNumber. Each accept(index) call passes the image, the
 * count and the index.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedS32;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda2 implements IntProducerNumber {
    public final int classId;
    public final InterleavedS32 image;
    public final int count;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda2(InterleavedS32 image, int count, int classId) {
        this.classId = classId;
        this.image = image;
        this.count = count;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$EX_Qd7BVpt0HpDuyMhWCnTw24Xo(this.image, this.count, index);
            // Any classId except 0, such as 1 or 2, selects this second method.
            default:
                return ImplImageStatistics_MT.$r8$lambda$jpqhtZk2UUJjVhx_CXDLhw5llNA(this.image, this.count, index);
        }
    }
}
