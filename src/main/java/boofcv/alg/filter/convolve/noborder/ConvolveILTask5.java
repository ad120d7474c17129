/*
 * Binds an integer interleaved input and output, row and column bounds, an int[] and a short[]
 * buffer, one untyped buffer and two extra ints. On each accept(y) it hands them, with y, to
 * ConvolveImageStandard_IL_MT.verticalI16S32 or verticalI8U16. Each constructor takes concrete
 * types and fixes caseId, and accept casts back to those types, so objects built through these
 * constructors match their branch.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedInteger;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedU16;

import java.util.function.IntConsumer;

/**
 * Per-row task for 1D convolution; caseId selects which image type combination is processed.
 */
public final class ConvolveILTask5 implements IntConsumer {
    /**
     * 0 selects the I16 to S32 branch, and any other value selects I8 to U16.
     */
    public final int caseId;
    public final InterleavedInteger input;
    public final InterleavedInteger output;
    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final int colEnd;
    public final int[] ints;
    /**
     * Holds an int[] for caseId 0 and a byte[] for caseId 1, hence the Object type; accept casts
     * it back.
     */
    public final Object buf;
    public final short[] shorts;
    public final int extraA;
    public final int extraB;

    /**
     * Takes the extra buffer as int[] and sets caseId 0 for the I16 to S32 branch.
     */
    public ConvolveILTask5(InterleavedI16 input, InterleavedS32 output, int rowStart, int rowEnd,
            int colStart, int colEnd, int[] ints, int[] buf, short[] shorts, int extraA, int extraB) {
        this.caseId = 0;
        this.input = input;
        this.output = output;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.ints = ints;
        this.buf = buf;
        this.shorts = shorts;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    @Override
    public void accept(int y) {
        switch ( caseId ) {
            case 0: {
                int extraA = this.extraA;
                int extraB = this.extraB;
                // The argument order here is ints, buf, shorts.
                ConvolveImageStandard_IL_MT.verticalI16S32(( InterleavedI16 ) this.input, ( InterleavedS32 ) this.output, this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.ints, ( int[] ) this.buf, this.shorts, extraA, extraB, y);
                break;
            }
            default: {
                int extraA = this.extraA;
                int extraB = this.extraB;
                // This branch passes shorts, ints, buf, an order different from case 0, so the
                // three buffers fill different slots of verticalI8U16.
                ConvolveImageStandard_IL_MT.verticalI8U16(( InterleavedI8 ) this.input, ( InterleavedU16 ) this.output, this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.shorts, this.ints, ( byte[] ) this.buf, extraA, extraB, y);
                break;
            }
        }
    }

    /**
     * The byte buffer and the I8 and U16 images fix caseId 1.
     */
    public ConvolveILTask5(InterleavedI8 input, InterleavedU16 output, int rowStart, int rowEnd,
            int colStart, int colEnd, short[] shorts, int[] ints, byte[] buf, int extraA, int extraB) {
        this.caseId = 1;
        this.input = input;
        this.output = output;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.shorts = shorts;
        this.ints = ints;
        this.buf = buf;
        this.extraA = extraA;
        this.extraB = extraB;
    }
}
