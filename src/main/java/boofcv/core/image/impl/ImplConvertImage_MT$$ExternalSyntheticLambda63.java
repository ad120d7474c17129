/*
 * Bundles an InterleavedF32, a Planar, a GrayF32, an offset and an end value so that one of two
 * ImplConvertImage_MT calls runs per index through IntConsumer. Interleaved image first in the
 * constructor gives classId 0, and Planar first gives 1, which reaches the default call. Each call
 * gets the interleaved image, offset, Planar, GrayF32, end and the index, in that order.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Forwards each index to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda63 implements IntConsumer {
    public final InterleavedF32 interleavedF32;
    public final int offset;
    public final Planar planar;
    public final GrayF32 grayF32;
    /**
     * The same for every index the consumer receives, so only the final argument changes between
     * calls.
     */
    public final int end;
    public final int classId;
    @Override
    public final void accept(int value) {
        switch(classId){
            case 0: ImplConvertImage_MT.$r8$lambda$cZti8NA9DBKaW5HCMiBYYMz200w(this.interleavedF32, this.offset, this.planar, this.grayF32, this.end, value); break;
            default: ImplConvertImage_MT.$r8$lambda$7pelCL__Dc4GIXfWI2zuo_YqrIQ(this.interleavedF32, this.offset, this.planar, this.grayF32, this.end, value);
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda63(InterleavedF32 interleavedF32, int offset, Planar planar, GrayF32 grayF32, int end) {

        this.classId = 0;
        this.interleavedF32 = interleavedF32;
        this.offset = offset;
        this.planar = planar;
        this.grayF32 = grayF32;
        this.end = end;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda63(Planar planar, InterleavedF32 interleavedF32, int offset, GrayF32 grayF32, int end) {
        this.classId = 1;
        this.planar = planar;
        this.interleavedF32 = interleavedF32;
        this.offset = offset;
        this.grayF32 = grayF32;
        this.end = end;
    }
}
