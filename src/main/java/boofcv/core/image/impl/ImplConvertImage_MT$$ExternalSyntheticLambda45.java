/*
 * Wraps a GrayF32 and a GrayF64 as an IntConsumer, and the order of the constructor's arguments
 * decides which of two ImplConvertImage_MT calls each index reaches.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;

import java.util.function.IntConsumer;

/**
 * Forwards each index to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda45 implements IntConsumer {
    public final GrayF32 grayF32;
    public final GrayF64 grayF64;
    public final int classId;
    @Override
    public final void accept(int value) {
        // Label order does not matter. classId 0 takes the case 0 call, and 1, the only other
        // value the constructors set, takes the default. Both calls get the images in the same
        // order.
        switch(classId){
            default: ImplConvertImage_MT.$r8$lambda$x_Zps_4WRJbfN9SIeA0m71GglmY(this.grayF32, this.grayF64, value); break;
            case 0: ImplConvertImage_MT.$r8$lambda$kxe_IsCSAcmwy8GD2dWkqOvdAGI(this.grayF32, this.grayF64, value); break;
        }
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda45(GrayF32 grayF32, GrayF64 grayF64) {

        this.classId = 0;
        this.grayF32 = grayF32;
        this.grayF64 = grayF64;
    }
    public ImplConvertImage_MT$$ExternalSyntheticLambda45(GrayF64 grayF64, GrayF32 grayF32) {
        this.classId = 1;
        this.grayF64 = grayF64;
        this.grayF32 = grayF32;
    }
}
