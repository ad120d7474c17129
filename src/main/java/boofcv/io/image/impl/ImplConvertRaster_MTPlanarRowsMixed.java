/*
 * Like the four-array planar wrapper but with a fifth array and an ImageBase field. This lets one
 * class also host a GradientThree_Standard_MT routine alongside four ImplConvertRaster_MT
 * conversions. classId chooses the routine, and image is cast to Planar for every branch except id
 * 1, where it and two other fields are cast to Gray images. The two specialised constructors fix
 * ids 1 and 3 and type their arguments to match.
 */
package boofcv.io.image.impl;

import boofcv.alg.filter.derivative.impl.GradientThree_Standard_MT;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTPlanarRowsMixed implements IntConsumer {
    // selects which row task accept() runs
    public final int classId;
    public final int start;
    public final int end;
    /**
     * Declared as ImageBase so it can hold either a Planar or a GrayS32, depending on which
     * constructor is used.
     */
    public final ImageBase image;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Takes a Planar for image, so it suits ids 0, 2, 3 and the default branch. Id 1 casts image
     * to GrayS32 and needs the constructor built for it.
     */
    public ImplConvertRaster_MTPlanarRowsMixed(int start, int end, Planar planar, Object first, Object second,
                                               Object third, Object fourth, Object fifth, int classId) {
        this.classId = classId;
        this.start = start;
        this.end = end;
        this.image = planar;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void accept(int i) {
        // Field roles change per id. For example, with id 1 second and third are gray images
        // rather than arrays, while with id 0 they are float[].
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$bufferedToPlanar_F32$1(start, end, (Planar)image, (int[])first, (float[])second, (float[])third, (float[])fourth, (float[])fifth, i);
                break;
            case 1:
                // Arguments are reordered for this routine: image, second and third come first,
                // then the range, then first, fourth and fifth.
                GradientThree_Standard_MT.lambda$horizontal$0((GrayS32)image, (GrayS32)second, (GrayU8)third, start, end, (int[])first, (byte[])fourth, (int[])fifth, i);
                break;
            case 2:
                ImplConvertRaster_MT.lambda$bufferedToPlanar_S16$5(start, end, (Planar)image, (int[])first, (byte[])second, (byte[])third, (byte[])fourth, (byte[])fifth, i);
                break;
            case 3:
                // As in the four-array wrapper, second is passed ahead of first, so the byte[]
                // argument comes from first.
                ImplConvertRaster_MT.lambda$bufferedToPlanar_U16$7(start, end, (Planar)image, (float[])second, (byte[])first, (float[])third, (float[])fourth, (float[])fifth, i);
                break;
            default:
                ImplConvertRaster_MT.lambda$bufferedToPlanar_F32$9(start, end, (Planar)image, (byte[])first, (byte[])second, (byte[])third, (byte[])fourth, (byte[])fifth, i);
        }

    }

    /**
     * Fixes id 1 and types every argument to match the casts used in that branch.
     */
    public ImplConvertRaster_MTPlanarRowsMixed(GrayS32 image, GrayS32 second, GrayU8 third, int start, int end,
                                               int[] first, byte[] fourth, int[] fifth) {
        this.classId = 1;
        this.image = image;
        this.second = second;
        this.third = third;
        this.start = start;
        this.end = end;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Fixes id 3 with byte[] first and float[] second through fifth, matching the casts in case 3.
     */
    public ImplConvertRaster_MTPlanarRowsMixed(Planar planar, int start, byte[] first, float[] second, float[] third,
                                               float[] fourth, float[] fifth, int end) {
        this.classId = 3;
        this.start = start;
        this.end = end;
        this.image = planar;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
