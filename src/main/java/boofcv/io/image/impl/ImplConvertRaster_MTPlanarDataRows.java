/*
 * Carries a Planar, a start offset, a byte array named data and three untyped arrays. For each
 * index it calls one of two ImplConvertRaster_MT routines. classId decides both the routine and
 * the type the three arrays are cast to on each call.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTPlanarDataRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final Planar planar;
    public final int start;
    public final byte[] data;
    /**
     * Typed as Object so one class can hold either byte[] or float[] arrays. The matching type is
     * enforced only by the casts in accept().
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ImplConvertRaster_MTPlanarDataRows(Planar planar, int start, byte[] data, Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.planar = planar;
        this.start = start;
        this.data = data;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void accept(int y) {
        switch(classId) {
            case 0:
                // With id 0, first, second and third must be byte[]. Any other id casts them to
                // float[]. A mismatch throws ClassCastException at call time, not at construction.
                ImplConvertRaster_MT.lambda$planarToBuffered$0(planar, start, data, (byte[])first, (byte[])second, (byte[])third, y);
                break;
            default:
                ImplConvertRaster_MT.lambda$planarToBuffered$1(planar, start, data, (float[])first, (float[])second, (float[])third, y);
        }

    }
}
