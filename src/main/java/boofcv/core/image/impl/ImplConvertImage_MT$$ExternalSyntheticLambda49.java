/*
 * Holds an InterleavedU8, a Planar, a GrayU8 and two ints so that one of two ImplConvertImage_MT
 * calls can run per index through IntConsumer. Only the constructor used decides which call runs:
 * interleaved image first sets classId 1 and the default call, and Planar first sets 0. Every call
 * receives the same six arguments in the same order, with the accepted index last.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedU8;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Forwards each index to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda49 implements IntConsumer {
    public final InterleavedU8 interleavedU8;
    public final int offset;
    public final Planar planar;
    public final GrayU8 grayU8;
    /**
     * Captured bound handed to each call along with the per-call index. accept itself never
     * compares the index with it.
     */
    public final int end;
    public final int classId;
    @Override
    public final void accept(int value) {
        switch(classId){
            default: ImplConvertImage_MT.$r8$lambda$_DLhyAFt1HkeCG5DrW_GMWSYofA(this.interleavedU8, this.offset, this.planar, this.grayU8, this.end, value); break;
            case 0: ImplConvertImage_MT.$r8$lambda$_k18J0fHypfTBDFcOoWrGenlDmQ(this.interleavedU8, this.offset, this.planar, this.grayU8, this.end, value); break;
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda49(InterleavedU8 interleavedU8, int offset, Planar planar, GrayU8 grayU8, int end) {

        this.classId = 1;
        this.interleavedU8 = interleavedU8;
        this.offset = offset;
        this.planar = planar;
        this.grayU8 = grayU8;
        this.end = end;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda49(Planar planar, InterleavedU8 interleavedU8, int offset, GrayU8 grayU8, int end) {

        this.classId = 0;
        this.planar = planar;
        this.interleavedU8 = interleavedU8;
        this.offset = offset;
        this.grayU8 = grayU8;
        this.end = end;
    }
}
