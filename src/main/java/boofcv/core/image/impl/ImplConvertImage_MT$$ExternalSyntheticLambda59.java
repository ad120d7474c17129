/*
 * Wraps an InterleavedF32, an InterleavedS32 and an offset as an IntConsumer and forwards each
 * index with them to one of two ImplConvertImage_MT calls. The constructor's argument order sets
 * classId: F32 first gives 0, and S32 first gives 1. Both calls receive the F32 image, the S32
 * image, the offset and then the index, whatever order they were passed in.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

/**
 * Forwards each index to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda59 implements IntConsumer {
    public final InterleavedF32 interleavedF32;
    public final InterleavedS32 interleavedS32;
    /**
     * Fixed at construction and the same for every index, so only the accepted value varies
     * between calls.
     */
    public final int offset;
    public final int classId;
    @Override
    public final void accept(int value) {
        switch(classId){
            case 0: ImplConvertImage_MT.$r8$lambda$9_T4SnW3VykhLKURolcs2V2y38Y(this.interleavedF32, this.interleavedS32, this.offset, value); break;
            default: ImplConvertImage_MT.$r8$lambda$oUTeYbUUfecgY_jvuqcWUkKYTdk(this.interleavedF32, this.interleavedS32, this.offset, value);
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda59(InterleavedF32 interleavedF32, InterleavedS32 interleavedS32, int offset) {

        this.classId = 0;
        this.interleavedF32 = interleavedF32;
        this.interleavedS32 = interleavedS32;
        this.offset = offset;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda59(InterleavedS32 interleavedS32, InterleavedF32 interleavedF32, int offset) {
        this.classId = 1;
        this.interleavedS32 = interleavedS32;
        this.interleavedF32 = interleavedF32;
        this.offset = offset;
    }

}
