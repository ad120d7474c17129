/*
 * Packages a Planar, two output and two input arrays and an index table for one of two
 * ImplConvertRaster_MT routines. classId chooses both the routine and whether the four arrays are
 * cast as byte[] or float[].
 */
package boofcv.io.image.impl;

import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTPlanarIndexRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final Planar planar;
    public final Object output1;
    public final Object output2;
    public final Object input1;
    public final Object input2;
    public final int[] indices;

    /**
     * No check is made here. The four Object arguments must match the element type that classId
     * will later cast them to.
     */
    public ImplConvertRaster_MTPlanarIndexRows(Planar planar, Object output1, Object output2, Object input1,
                                               Object input2, int[] indices, int classId) {
        this.classId = classId;
        this.planar = planar;
        this.output1 = output1;
        this.output2 = output2;
        this.input1 = input1;
        this.input2 = input2;
        this.indices = indices;
    }

    @Override
    public void accept(int y) {
        // Id 0 treats all four arrays as byte[]. Every other id treats them as float[] and calls
        // lambda$planarToBuffered$5.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$planarToBuffered$2(planar, (byte[])output1, (byte[])output2, (byte[])input1, (byte[])input2, indices, y);
                break;
            default:
                ImplConvertRaster_MT.lambda$planarToBuffered$5(planar, (float[])output1, (float[])output2, (float[])input1, (float[])input2, indices, y);
        }

    }
}
