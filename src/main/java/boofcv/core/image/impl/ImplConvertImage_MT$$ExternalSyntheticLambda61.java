/*
 * Wraps a GrayI16 and a GrayU16 as an IntConsumer and sends each index either to an
 * ImplConvertImage_MT call or to an ImplAverageDownSample2_MT call.
 */
package boofcv.core.image.impl;

import boofcv.alg.filter.misc.ImplAverageDownSample2_MT;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

/**
 * Forwards each index to the lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda61 implements IntConsumer {
    public final GrayI16 grayI16;
    public final GrayU16 grayU16;
    public final int classId;
    @Override
    public final void accept(int value) {
        // The (GrayU16, GrayI16) constructor sets 0 and reaches the ImplConvertImage_MT call. The
        // (GrayI16, GrayU16) constructor sets 1 and reaches the ImplAverageDownSample2_MT call in
        // the default branch. Both calls get the images in the order I16 then U16.
        switch(classId){
            default: ImplAverageDownSample2_MT.$r8$lambda$tU4raIp5unnrKpkXcnbefcJ4ZjI(this.grayI16, this.grayU16, value); break;
            case 0: ImplConvertImage_MT.$r8$lambda$UCmrm54tnkJM0s1ITA5iUkOPXTU(this.grayI16, this.grayU16, value);
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda61(GrayI16 grayI16, GrayU16 grayU16) {

        this.classId = 1;
        this.grayI16 = grayI16;
        this.grayU16 = grayU16;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda61(GrayU16 grayU16, GrayI16 grayI16) {
        this.classId = 0;
        this.grayU16 = grayU16;
        this.grayI16 = grayI16;
    }
}
