/*
 * Wraps a GrayF32 and a GrayF64 as an IntRangeConsumer and passes each start and end unchanged to
 * one of two ImplConvertImage_MT calls, chosen at construction.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;

/**
 * Forwards each index range to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda46 implements IntRangeConsumer {
    public final GrayF32 grayF32;
    public final GrayF64 grayF64;
    public final int classId;

    @Override
    public final void accept(int start, int end) {
        // classId 0 comes from the (GrayF64, GrayF32) constructor and 1 from the (GrayF32,
        // GrayF64) one. Read the argument order to tell which call runs, because the mapping is
        // not shared with other wrappers.
        switch(this.classId){
            case 0: ImplConvertImage_MT.$r8$lambda$e31hpPMMC4s3BtREXHEJRB1naZA(this.grayF32, this.grayF64, start, end); break;
            default: ImplConvertImage_MT.$r8$lambda$Y1vvGrhMzoP6l3FCiDg817SynCc(this.grayF32, this.grayF64, start, end);
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda46(GrayF64 grayF64, GrayF32 grayF32) {
        this.classId = 0;
        this.grayF64 = grayF64;
        this.grayF32 = grayF32;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda46(GrayF32 grayF32, GrayF64 grayF64) {
        this.classId = 1;
        this.grayF32 = grayF32;
        this.grayF64 = grayF64;
    }
}
