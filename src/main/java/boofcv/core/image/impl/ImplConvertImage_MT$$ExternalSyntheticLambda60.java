/*
 * Wraps an InterleavedF32 and an InterleavedS32 as an IntRangeConsumer and hands each start and
 * end unchanged to one of two ImplConvertImage_MT calls. The S32-first constructor sets classId 0,
 * and the F32-first one sets 1.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedS32;

/**
 * Forwards each index range to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda60 implements IntRangeConsumer {
    public final InterleavedF32 interleavedF32;
    public final InterleavedS32 interleavedS32;
    public final int classId;
    @Override
    public final void accept(int start, int end) {
        // The default label is listed first but still catches only values other than 0, which here
        // can only be 1. No check is made that start is at most end.
        switch(classId){
            default: ImplConvertImage_MT.$r8$lambda$KBfp4MeedDPF7aweTIRSg8xKal4(this.interleavedF32, this.interleavedS32, start, end); break;
            case 0: ImplConvertImage_MT.$r8$lambda$_m4f6R0dZ_WvkBSuXFF2HVppK8Q(this.interleavedF32, this.interleavedS32, start, end); break;
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda60(InterleavedS32 interleavedS32, InterleavedF32 interleavedF32) {

        this.classId = 0;
        this.interleavedS32 = interleavedS32;
        this.interleavedF32 = interleavedF32;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda60(InterleavedF32 interleavedF32, InterleavedS32 interleavedS32) {
        this.classId = 1;
        this.interleavedF32 = interleavedF32;
        this.interleavedS32 = interleavedS32;
    }
}
