/*
 * Binds an InterleavedU8 image to one of three ImplConvertRaster_MT routines. Each accept() call
 * passes that image and the received index to the routine chosen by classId.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTInterleavedU8Rows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final InterleavedU8 image;

    public ImplConvertRaster_MTInterleavedU8Rows(InterleavedU8 image, int classId) {
        this.classId = classId;
        this.image = image;
    }

    @Override
    public void accept(int y) {
        // 0 and 1 have their own routines, and any other id runs
        // lambda$bgra_splitInterleaved_U8$5.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$rgbToInterleaved_U8$5(image, y);
                break;
            case 1:
                ImplConvertRaster_MT.lambda$bgrToInterleaved_U8$6(image, y);
                break;
            default:
                ImplConvertRaster_MT.lambda$bgra_splitInterleaved_U8$5(image, y);
        }

    }
}
