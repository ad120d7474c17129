/*
 * Binds an integer interleaved input and output, row and column bounds, a Kernel2D_S32, an int[]
 * buffer, two untyped buffers and two extra ints. On each accept(y) it passes them, with y, to one
 * of four ConvolveImageStandard_IL_MT routines chosen by caseId. The general constructor leaves
 * caseId and all buffer types to the caller. accept casts the images and buffers to the types of
 * the selected routine, so a mismatch shows up as a ClassCastException on the first call. Every
 * branch passes extraA and extraB just before y.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedInteger;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

/**
 * Per-row task for 2D integer kernel convolution with two extra integer arguments;
 * caseId selects which image type combination is processed.
 */
public final class ConvolveILTask7 implements IntConsumer {
    /**
     * 0 is S32 to S32, 1 is I8 to U8, 2 is I16 to S16, and any other value is I16 to U16.
     */
    public final int caseId;
    public final InterleavedInteger input;
    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final int colEnd;
    public final InterleavedInteger output;
    public final Kernel2D_S32 kernel;
    /**
     * buf1 and buf2 share an element type in each case: int[] for 0, byte[] for 1, and short[] for
     * 2 and the default.
     */
    public final Object buf1;
    public final int[] ints;
    public final Object buf2;
    public final int extraA;
    public final int extraB;

    /**
     * The caller must pick a caseId that matches the concrete image and buffer types.
     */
    public ConvolveILTask7(InterleavedInteger input, int rowStart, int rowEnd, int colStart, int colEnd,
            InterleavedInteger output, Kernel2D_S32 kernel, Object buf1, int[] ints, Object buf2, int extraA,
            int extraB, int caseId) {
        this.caseId = caseId;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.output = output;
        this.kernel = kernel;
        this.buf1 = buf1;
        this.ints = ints;
        this.buf2 = buf2;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    @Override
    public void accept(int y) {
        switch ( caseId ) {
            case 0: {
                int extraA = this.extraA;
                int extraB = this.extraB;
                // Only case 0 puts ints first, then buf1 and buf2; the other cases put ints
                // between them.
                ConvolveImageStandard_IL_MT.convolveS32S32(( InterleavedS32 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedS32 ) this.output, this.kernel, this.ints, ( int[] ) this.buf1, ( int[] ) this.buf2, extraA, extraB, y);
                break;
            }
            case 1: {
                int extraA = this.extraA;
                int extraB = this.extraB;
                // I8 input to U8 output: both untyped buffers must be byte[].
                ConvolveImageStandard_IL_MT.convolveI8U8(( InterleavedI8 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedU8 ) this.output, this.kernel, ( byte[] ) this.buf1, this.ints, ( byte[] ) this.buf2, extraA, extraB, y);
                break;
            }
            case 2: {
                int extraA = this.extraA;
                int extraB = this.extraB;
                // Same buffer layout as the default branch (short[], int[], short[]), but with an
                // S16 output.
                ConvolveImageStandard_IL_MT.convolveI16S16(( InterleavedI16 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedS16 ) this.output, this.kernel, ( short[] ) this.buf1, this.ints, ( short[] ) this.buf2, extraA, extraB, y);
                break;
            }
            default: {
                int extraA = this.extraA;
                int extraB = this.extraB;
                // Any caseId other than 0, 1 or 2 lands here and needs an I16 input and a U16
                // output.
                ConvolveImageStandard_IL_MT.convolveI16U16(( InterleavedI16 ) this.input, this.rowStart, this.rowEnd, this.colStart, this.colEnd, ( InterleavedU16 ) this.output, this.kernel, ( short[] ) this.buf1, this.ints, ( short[] ) this.buf2, extraA, extraB, y);
                break;
            }
        }
    }

    /**
     * The S32 overload fixes caseId 0; its parameters ints, buf1, buf2 follow the order used in
     * that branch.
     */
    public ConvolveILTask7(InterleavedS32 input, int rowStart, int rowEnd, int colStart, int colEnd,
            InterleavedS32 output, Kernel2D_S32 kernel, int[] ints, int[] buf1, int[] buf2, int extraA, int extraB) {
        this.caseId = 0;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.output = output;
        this.kernel = kernel;
        this.ints = ints;
        this.buf1 = buf1;
        this.buf2 = buf2;
        this.extraA = extraA;
        this.extraB = extraB;
    }
}
