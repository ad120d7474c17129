/*
 * Float-array counterpart of the byte wrapper: it holds a Planar, a start offset, a BufferedImage
 * and three float arrays. For each index it calls one of two ImplConvertRaster_MT routines.
 * Parameter order in the constructor decides which routine accept() uses.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.Planar;

import java.awt.image.BufferedImage;
import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTFloatPlanarRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final Planar planar;
    public final int start;
    public final BufferedImage bufferedImage;
    public final float[] first;
    public final float[] second;
    public final float[] third;

    /**
     * Here bufferedImage before the arrays gives id 0, which routes accept() to
     * lambda$planarToBuffered$3. This mapping is the reverse of the byte wrapper's.
     */
    public ImplConvertRaster_MTFloatPlanarRows(Planar planar, int start, BufferedImage bufferedImage, float[] first, float[] second, float[] third) {
        this.classId = 0;
        this.planar = planar;
        this.start = start;
        this.bufferedImage = bufferedImage;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Arrays before bufferedImage give id 1. accept() reaches that routine through its default
     * branch.
     */
    public ImplConvertRaster_MTFloatPlanarRows(Planar planar, int start, float[] first, float[] second, float[] third, BufferedImage bufferedImage) {
        this.classId = 1;
        this.planar = planar;
        this.start = start;
        this.first = first;
        this.second = second;
        this.third = third;
        this.bufferedImage = bufferedImage;
    }

    @Override
    public void accept(int y) {
        // Both branches pass the fields in the same order, start then bufferedImage then the three
        // arrays, whichever constructor stored them.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$planarToBuffered$3(planar, start, bufferedImage, first, second, third, y);
                break;
            default:
                ImplConvertRaster_MT.lambda$planarToBuffered$4(planar, start, bufferedImage, first, second, third, y);
        }

    }
}
