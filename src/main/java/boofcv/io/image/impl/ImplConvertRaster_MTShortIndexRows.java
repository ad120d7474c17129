/*
 * Binds a GrayI16 image, a short array and an index table to one of two ImplConvertRaster_MT
 * routines. The choice is made per instance by classId.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayI16;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTShortIndexRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final GrayI16 gray;
    public final short[] samples;
    public final int[] indices;

    public ImplConvertRaster_MTShortIndexRows(GrayI16 gray, short[] samples, int[] indices, int classId) {
        this.classId = classId;
        this.gray = gray;
        this.samples = samples;
        this.indices = indices;
    }

    @Override
    public void accept(int y) {
        // Id 0 calls lambda$bufferToGray$8, and every other id calls lambda$bufferToGray$10 with
        // the same three values and the index.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$bufferToGray$8(gray, samples, indices, y);
				break;
            default:
                ImplConvertRaster_MT.lambda$bufferToGray$10(gray, samples, indices, y);
		}

    }
}
