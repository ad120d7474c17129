/*
 * Holds a start/end range, a Planar and four untyped arrays, and on each index calls one of four
 * ImplConvertRaster_MT routines picked by classId. Each branch casts the arrays to different
 * types, so a caller must build the instance with arrays matching the branch its id selects. A
 * second constructor fixes the id and the types for the default branch.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTPlanarRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final int start;
    public final int end;
    public final Planar planar;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor: the caller chooses classId and must pass arrays matching that branch's
     * casts. For example, id 1 needs int[] first and byte[] second, third and fourth.
     */
    public ImplConvertRaster_MTPlanarRows(int start, int end, Planar planar, Object first, Object second,
                                          Object third, Object fourth, int classId) {
        this.classId = classId;
        this.start = start;
        this.end = end;
        this.planar = planar;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void accept(int i) {
        // The cast pattern differs per id: 0 is int[] and float[], 1 is int[] and byte[], 2 is all
        // byte[], and the default is byte[] first with float[] for the rest.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$bufferedToPlanar_F32$0(start, end, planar, (int[])first, (float[])second, (float[])third, (float[])fourth, i);
                break;
            case 1:
                ImplConvertRaster_MT.lambda$bufferedToPlanar_U8$2(start, end, planar, (int[])first, (byte[])second, (byte[])third, (byte[])fourth, i);
                break;
            case 2:
                ImplConvertRaster_MT.lambda$bufferedToPlanar_S16$4(start, end, planar, (byte[])first, (byte[])second, (byte[])third, (byte[])fourth, i);
                break;
            default:
                // The routine here receives second before first, so its byte[] argument comes from
                // the field named first.
                ImplConvertRaster_MT.lambda$bufferedToPlanar_U16$6(start, end, planar, (float[])second, (byte[])first, (float[])third, (float[])fourth, i);
                break;
        }

    }

    /**
     * Fixes id 3 and takes first as byte[] and the rest as float[], which is exactly what the
     * default branch's casts expect.
     */
    public ImplConvertRaster_MTPlanarRows(Planar planar, int start, byte[] first, float[] second, float[] third,
                                          float[] fourth, int end) {
        this.classId = 3;
        this.start = start;
        this.end = end;
        this.planar = planar;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }
}
