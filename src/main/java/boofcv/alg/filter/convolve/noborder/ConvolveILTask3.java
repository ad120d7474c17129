/*
 * Holds one fixed set of convolution arguments: an interleaved input and output image, row and
 * column bounds, a 2D kernel and three untyped buffers. On each accept(y) it passes them, plus y,
 * to one of seven ConvolveImageStandard_IL_MT routines chosen by caseId. The constructors only
 * fill fields: the typed ones fix caseId, and the others take it from the caller. Each case casts
 * the images, kernel and buffers to the types its routine needs, so a caseId that does not match
 * the stored objects fails with a ClassCastException on the first accept call.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.convolve.Kernel2D;
import boofcv.struct.convolve.Kernel2D_F32;
import boofcv.struct.convolve.Kernel2D_F64;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.ImageInterleaved;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedInteger;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

/**
 * Per-row task for 2D kernel convolution; caseId selects which image type combination is processed.
 */
public final class ConvolveILTask3 implements IntConsumer {
    /**
     * Selects the branch in accept: 0 to 5 name specific type pairs, and any other value, negative
     * ones included, falls to the F32 branch.
     */
    public final int caseId;
    public final ImageInterleaved input;
    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final int colEnd;
    public final ImageInterleaved output;
    public final Kernel2D kernel;
    /**
     * The three buffers are stored as Object because their element type depends on caseId. Their
     * order in each call also differs by case: case 1 passes buf1, buf0, buf2, while case 2 passes
     * buf0, buf2, buf1. The same arrays go to every accept call on this instance.
     */
    public final Object buf0;
    public final Object buf2;
    public final Object buf1;

    /**
     * Fully general form: any image, kernel and buffer types are accepted here and are checked
     * only by the casts in accept, so caseId must agree with them.
     */
    public ConvolveILTask3(ImageInterleaved input, int rowStart, int rowEnd, int colStart, int colEnd,
            ImageInterleaved output, Kernel2D kernel, Object buf0, Object buf2, Object buf1, int caseId) {
        this.caseId = caseId;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.output = output;
        this.kernel = kernel;
        this.buf0 = buf0;
        this.buf2 = buf2;
        this.buf1 = buf1;
    }

    /**
     * Runs the routine for caseId with the stored arguments and the given y; rowStart and rowEnd
     * are passed along too, so y is forwarded as is and is not checked against them here.
     */
    @Override
    public void accept(int y) {
        switch ( caseId ) {
            case 0: {
                int[] ints = (int[]) (this.buf1);
                short[] shorts = (short[]) (this.buf2);
                // I16 input to U16 output with an S32 kernel; buf0 and buf2 must be short[] and
                // buf1 must be int[].
                ConvolveImageStandard_IL_MT.convolveI16U16(( InterleavedI16 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedU16 ) this.output, ( Kernel2D_S32 ) this.kernel, ( short[] ) this.buf0, ints, shorts, y);
                break;
            }
            case 1: {
                int[] ints = (int[]) (this.buf0);
                int[] ints1 = (int[]) (this.buf2);
                // S32 to S32: all three buffers must be int[], and they are passed as buf1, buf0,
                // buf2.
                ConvolveImageStandard_IL_MT.convolveS32S32(( InterleavedS32 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedS32 ) this.output, ( Kernel2D_S32 ) this.kernel, ( int[] ) this.buf1, ints, ints1, y);
                break;
            }
            case 2: {
                double[] doubles = (double[]) (this.buf2);
                double[] doubles1 = (double[]) (this.buf1);
                // F64 branch: the buffers must be double[] and the kernel a Kernel2D_F64, passed
                // in the order buf0, buf2, buf1.
                ConvolveImageStandard_IL_MT.convolveF64(( InterleavedF64 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedF64 ) this.output, ( Kernel2D_F64 ) this.kernel, ( double[] ) this.buf0, doubles, doubles1, y);
                break;
            }
            case 3: {
                int[] ints = (int[]) (this.buf1);
                short[] shorts = (short[]) (this.buf0);
                // I16 to U8: buf2 is the byte[] and goes first, then buf1 as int[] and buf0 as
                // short[].
                ConvolveImageStandard_IL_MT.convolveI16U8(( InterleavedI16 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedU8 ) this.output, ( Kernel2D_S32 ) this.kernel, ( byte[] ) this.buf2, ints, shorts, y);
                break;
            }
            case 4: {
                int[] ints = (int[]) (this.buf1);
                short[] shorts = (short[]) (this.buf2);
                // I16 to S16 uses the same buffer layout as case 0 (short[], int[], short[] from
                // buf0, buf1, buf2) but writes a signed output.
                ConvolveImageStandard_IL_MT.convolveI16S16(( InterleavedI16 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedS16 ) this.output, ( Kernel2D_S32 ) this.kernel, ( short[] ) this.buf0, ints, shorts, y);
                break;
            }
            case 5: {
                int[] ints = (int[]) (this.buf1);
                int[] ints1 = (int[]) (this.buf2);
                // S32 to U8: buf0 must be byte[], and buf1 and buf2 must be int[].
                ConvolveImageStandard_IL_MT.convolveS32U8(( InterleavedS32 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedU8 ) this.output, ( Kernel2D_S32 ) this.kernel, ( byte[] ) this.buf0, ints, ints1, y);
                break;
            }
            default: {
                float[] floats = (float[]) (this.buf2);
                float[] floats1 = (float[]) (this.buf1);
                // Reached for every caseId outside 0 to 5; it expects F32 images, a Kernel2D_F32
                // and float[] buffers in the order buf0, buf2, buf1.
                ConvolveImageStandard_IL_MT.convolveF32(( InterleavedF32 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedF32 ) this.output, ( Kernel2D_F32 ) this.kernel, ( float[] ) this.buf0, floats, floats1, y);
                break;
            }
        }
    }

    /**
     * Fixes caseId to 3. Its buffer parameters are listed as buf2, buf1, buf0, the same order in
     * which case 3 passes them on, so the typed arguments line up with the byte[], int[], short[]
     * slots.
     */
    public ConvolveILTask3(InterleavedI16 input, int rowStart, int rowEnd, int colStart, int colEnd,
            InterleavedU8 output, Kernel2D_S32 kernel, byte[] buf2, int[] buf1, short[] buf0) {
        this.caseId = 3;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.output = output;
        this.kernel = kernel;
        this.buf2 = buf2;
        this.buf1 = buf1;
        this.buf0 = buf0;
    }

    /**
     * Integer-image form with a caller-given caseId. It suits cases 0, 1, 3, 4 and 5, where buf1
     * is an int[]. Other values lead to the F64 or F32 casts, which need non-integer images.
     */
    public ConvolveILTask3(InterleavedInteger input, int rowStart, int rowEnd, int colStart, int colEnd,
            InterleavedInteger output, Kernel2D_S32 kernel, Object buf0, int[] buf1, Object buf2, int caseId) {
        this.caseId = caseId;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.output = output;
        this.kernel = kernel;
        this.buf0 = buf0;
        this.buf1 = buf1;
        this.buf2 = buf2;
    }

    /**
     * Fixes caseId to 1; the parameters come in the order buf1, buf0, buf2, matching the order in
     * which case 1 hands them to convolveS32S32.
     */
    public ConvolveILTask3(InterleavedS32 input, int rowStart, int rowEnd, int colStart, int colEnd,
            InterleavedS32 output, Kernel2D_S32 kernel, int[] buf1, int[] buf0, int[] buf2) {
        this.caseId = 1;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.output = output;
        this.kernel = kernel;
        this.buf1 = buf1;
        this.buf0 = buf0;
        this.buf2 = buf2;
    }
}
