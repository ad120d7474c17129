/*
 * Dispatches each index to one of seven row routines that take a Planar plus four more values. Two
 * of them live in ImplConvertRaster_MT and work on raw arrays. Five live in
 * ImplConvertPlanarToGray_MT and work on Gray images of matching type. classId alone decides both
 * the routine and how the four untyped fields are cast.
 */
package boofcv.io.image.impl;

import boofcv.core.image.impl.ImplConvertPlanarToGray_MT;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTPlanarToGrayRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final Planar planar;
    public final Object output1;
    public final Object output2;
    public final Object input1;
    public final Object input2;

    /**
     * The caller supplies classId together with four objects whose types must match that id's
     * casts in accept(). Nothing is checked until accept() runs.
     */
    public ImplConvertRaster_MTPlanarToGrayRows(Planar planar, Object output1, Object output2, Object input1,
                                                Object input2, int classId) {
        this.classId = classId;
        this.planar = planar;
        this.output1 = output1;
        this.output2 = output2;
        this.input1 = input1;
        this.input2 = input2;
    }

    @Override
    public void accept(int y) {
        // Ids 1 to 5 expect four Gray images of a single type (S32, U16, S64, S8, S16 in that
        // order). Id 0 and the default expect three arrays plus an int[] for input2.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$bufferedToGray$9(planar, (byte[])output1, (byte[])output2, (byte[])input1, (int[])input2, y);
                break;
            case 1:
                ImplConvertPlanarToGray_MT.lambda$s32$3(planar, (GrayS32)output1, (GrayS32)output2, (GrayS32)input1, (GrayS32)input2, y);
                break;
            case 2:
                ImplConvertPlanarToGray_MT.lambda$u16$4(planar, (GrayU16)output1, (GrayU16)output2, (GrayU16)input1, (GrayU16)input2, y);
                break;
            case 3:
                ImplConvertPlanarToGray_MT.lambda$s64$5(planar, (GrayS64)output1, (GrayS64)output2, (GrayS64)input1, (GrayS64)input2, y);
                break;
            case 4:
                ImplConvertPlanarToGray_MT.lambda$s8$6(planar, (GrayS8)output1, (GrayS8)output2, (GrayS8)input1, (GrayS8)input2, y);
                break;
            case 5:
                ImplConvertPlanarToGray_MT.lambda$s16$7(planar, (GrayS16)output1, (GrayS16)output2, (GrayS16)input1, (GrayS16)input2, y);
                break;
            default:
                // Any id outside 0 to 5 lands here and casts output1, output2 and input1 to
                // float[].
                ImplConvertRaster_MT.lambda$bufferedToGray$10(planar, (float[])output1, (float[])output2, (float[])input1, (int[])input2, y);
        }

    }
}
