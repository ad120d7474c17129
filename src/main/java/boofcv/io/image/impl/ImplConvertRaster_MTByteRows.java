/*
 * Wraps a Planar image, a BufferedImage, an int start and three byte arrays as an IntConsumer, so
 * a caller can run one of two static ImplConvertRaster_MT routines once for each index it
 * supplies. The constructor that is chosen fixes classId. accept() then forwards all six stored
 * values plus the index, unchanged, to the matching routine.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.Planar;

import java.awt.image.BufferedImage;
import java.util.function.IntConsumer;

/**
 * Every field is final and set only in a constructor, so one instance can receive many accept()
 * calls with the same inputs.
 */
public final class ImplConvertRaster_MTByteRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final Planar planar;
    public final int start;
    public final BufferedImage bufferedImage;
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    /**
     * Giving bufferedImage before the three arrays selects id 1, which accept() sends to its
     * default branch.
     */
    public ImplConvertRaster_MTByteRows(Planar planar, int start, BufferedImage bufferedImage, byte[] first,
                                        byte[] second, byte[] third) {
        this.classId = 1;
        this.planar = planar;
        this.start = start;
        this.bufferedImage = bufferedImage;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The same inputs with bufferedImage last select id 0. Only the parameter order tells the two
     * constructors apart.
     */
    public ImplConvertRaster_MTByteRows(Planar planar, int start, byte[] first, byte[] second, byte[] third,
                                        BufferedImage bufferedImage) {
        this.classId = 0;
        this.planar = planar;
        this.start = start;
        this.first = first;
        this.second = second;
        this.third = third;
        this.bufferedImage = bufferedImage;
    }

    @Override
    public void accept(int y) {
        // Only id 0 reaches lambda$planarToBuffered$6. Any other value runs
        // lambda$planarToBuffered$7.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$planarToBuffered$6(planar, start, bufferedImage, first, second, third, y);
                break;
            default:
                ImplConvertRaster_MT.lambda$planarToBuffered$7(planar, start, bufferedImage, first, second, third, y);
        }

    }
}
