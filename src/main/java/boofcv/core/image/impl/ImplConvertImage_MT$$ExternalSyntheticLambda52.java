/*
 * Bundles an InterleavedS32, a Planar, a GrayS32, an offset and an end value so that one of two
 * ImplConvertImage_MT calls runs per index through IntConsumer. Planar first in the constructor
 * gives classId 0 and the case 0 call, and interleaved first gives 1 and the default call. Read
 * the mapping from this file's constructors rather than assuming it from a sibling wrapper.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayS32;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Forwards each index to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda52 implements IntConsumer {
    public final InterleavedS32 interleavedS32;
    public final int offset;
    public final Planar planar;
    public final GrayS32 grayS32;
    /**
     * Passed to each call as the fifth argument, just before the index. accept does no range test
     * of its own.
     */
    public final int end;
    public final int classId;
    @Override
    public final void accept(int value) {
        switch(classId){
            case 0: ImplConvertImage_MT.$r8$lambda$H0y0oMK2uvaenQAvQeuM6LxHeog(this.interleavedS32, this.offset, this.planar, this.grayS32, this.end, value); break;
            default: ImplConvertImage_MT.$r8$lambda$qumuq1OlpDPlm4SevFv4A_G2NLE(this.interleavedS32, this.offset, this.planar, this.grayS32, this.end, value);
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda52(Planar planar, InterleavedS32 interleavedS32, int offset, GrayS32 grayS32, int end) {

        this.classId = 0;
        this.planar = planar;
        this.interleavedS32 = interleavedS32;
        this.offset = offset;
        this.grayS32 = grayS32;
        this.end = end;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda52(InterleavedS32 interleavedS32, int offset, Planar planar, GrayS32 grayS32, int end) {
        this.classId = 1;
        this.interleavedS32 = interleavedS32;
        this.offset = offset;
        this.planar = planar;
        this.grayS32 = grayS32;
        this.end = end;
    }
}
