/*
 * Holds a GrayI16, a start offset, a BufferedImage and a short array, and forwards them with each
 * index to one of two ImplConvertRaster_MT routines. Which routine runs depends only on the
 * constructor's parameter order.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayI16;

import java.awt.image.BufferedImage;
import java.util.function.IntConsumer;

public final
class ImplConvertRaster_MTShortRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final GrayI16 gray;
    public final int start;
    public final BufferedImage bufferedImage;
    public final short[] samples;

    /**
     * Passing samples before bufferedImage selects id 1, which accept() handles in its default
     * branch.
     */
    public ImplConvertRaster_MTShortRows(GrayI16 gray, int start, short[] samples, BufferedImage bufferedImage) {
        this.classId = 1;
        this.gray = gray;
        this.start = start;
        this.samples = samples;
        this.bufferedImage = bufferedImage;
    }

    /**
     * Passing bufferedImage before samples selects id 0.
     */
    public ImplConvertRaster_MTShortRows(GrayI16 gray, int start, BufferedImage bufferedImage, short[] samples) {
        this.classId = 0;
        this.gray = gray;
        this.start = start;
        this.bufferedImage = bufferedImage;
        this.samples = samples;
    }

    @Override
    public void accept(int y) {
        // Both routines take the fields in the same order regardless of which constructor stored
        // them: gray, start, bufferedImage, then samples.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$bufferedToGray$3(gray, start, bufferedImage, samples, y);
                break;
            default:
                ImplConvertRaster_MT.lambda$bufferToGray$9(gray, start, bufferedImage, samples, y);
        }

    }
}
