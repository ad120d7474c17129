/*
 * Holds a start and end bound, an InterleavedF32 image and an int index array, and forwards them
 * with each index to one of four ImplConvertRaster_MT routines. Unlike the fixed-id wrappers, the
 * caller passes classId directly.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.InterleavedF32;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MTInterleavedRows implements IntConsumer {
    // selects which row conversion accept() runs
    public final int classId;
    public final int start;
    public final int end;
    public final InterleavedF32 image;
    public final int[] indices;

    /**
     * The caller must supply classId. Values 0, 1 and 2 pick their own routine, and every other
     * int falls to the default case.
     */
    public ImplConvertRaster_MTInterleavedRows(int start, int end, InterleavedF32 image, int[] indices, int classId) {
        this.classId = classId;
        this.start = start;
        this.end = end;
        this.image = image;
        this.indices = indices;
    }

    @Override
    public void accept(int i) {
        // For example, classId 3 or -1 both run lambda$rgbToInterleaved_U16$7, because neither
        // matches a listed case.
        switch(classId) {
            case 0:
                ImplConvertRaster_MT.lambda$rgbToInterleaved_F32$1(start, end, image, indices, i);
                break;
            case 1:
                ImplConvertRaster_MT.lambda$rgbToInterleaved_U8$3(start, end, image, indices, i);
                break;
            case 2:
                ImplConvertRaster_MT.lambda$rgbToInterleaved_S16$5(start, end, image, indices, i);
                break;
            default:
                ImplConvertRaster_MT.lambda$rgbToInterleaved_U16$7(start, end, image, indices, i);
        }

    }

    /**
     * Stores exactly the same fields as the first constructor. Only the parameter order differs.
     */
    public ImplConvertRaster_MTInterleavedRows(InterleavedF32 image, int start, int end, int[] indices, int classId) {
        this.classId = classId;
        this.image = image;
        this.start = start;
        this.end = end;
        this.indices = indices;
    }
}
