/*
 * Bundles an InterleavedF32, a Planar, a GrayU8, an offset and an end value so that one of two
 * ImplConvertImage_MT calls can run per index through IntConsumer. The constructor used decides
 * the call: interleaved image first gives classId 0, and Planar first gives 1. Both calls get the
 * fields in one fixed order, followed by the index.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Forwards each index to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda50 implements IntConsumer {
    public final InterleavedF32 interleavedF32;
    public final int offset;
    public final Planar planar;
    public final GrayU8 grayU8;
    public final int end;
    public final int classId;
    @Override
    public final void accept(int value) {
        // Any classId other than 0, which the constructors here make only 1, reaches the default
        // call with the same arguments.
        switch(classId){
            case 0: ImplConvertImage_MT.$r8$lambda$bBOwjNma3yZjsEWDvcqaR30YvF0(this.interleavedF32, this.offset, this.planar, this.grayU8, this.end, value); break;
            default: ImplConvertImage_MT.$r8$lambda$x_pNo9yN1JLxAlkcuQLk_mSVrkA(this.interleavedF32, this.offset, this.planar, this.grayU8, this.end, value);
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda50(InterleavedF32 interleavedF32, int offset, Planar planar, GrayU8 grayU8, int end) {

        this.classId = 0;
        this.interleavedF32 = interleavedF32;
        this.offset = offset;
        this.planar = planar;
        this.grayU8 = grayU8;
        this.end = end;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda50(Planar planar, InterleavedF32 interleavedF32, int offset, GrayU8 grayU8, int end) {
        this.classId = 1;
        this.planar = planar;
        this.interleavedF32 = interleavedF32;
        this.offset = offset;
        this.grayU8 = grayU8;
        this.end = end;
    }
}
