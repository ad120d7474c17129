/*
 * Binds an I16 input, an S16 output, row and column bounds, two short[] buffers, an int[] buffer
 * and two extra ints. On each accept(y) it passes all of them, with y, to
 * ConvolveImageStandard_IL_MT.verticalI16S16 or horizontalI16S16. The constructor used fixes which
 * one runs, since caseId is set there and never changes.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedS16;

import java.util.function.IntConsumer;

/**
 * Per-row task for 1D convolution between I16 and S16 images; caseId selects the direction.
 */
public final class ConvolveILTask4 implements IntConsumer {
    /**
     * 0 selects verticalI16S16 and any other value selects horizontalI16S16; the two constructors
     * set 0 and 1.
     */
    public final int caseId;
    public final InterleavedI16 input;
    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final InterleavedS16 output;
    public final int colEnd;
    public final short[] shortsA;
    public final int[] ints;
    public final short[] shortsB;
    /**
     * Passed unchanged as the last two arguments before y, in both branches.
     */
    public final int extraA;
    public final int extraB;

    /**
     * The parameter order (input, bounds, output, colEnd) tells this overload apart from the other
     * one and picks the horizontal branch with caseId 1.
     */
    public ConvolveILTask4(InterleavedI16 input, int rowStart, int rowEnd, int colStart,
            InterleavedS16 output, int colEnd, short[] shortsA, int[] ints, short[] shortsB, int extraA, int extraB) {
        this.caseId = 1;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.output = output;
        this.colEnd = colEnd;
        this.shortsA = shortsA;
        this.ints = ints;
        this.shortsB = shortsB;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    /**
     * Both branches pass the same arguments in the same order and differ only in the target
     * routine; the same buffer arrays are reused on every call.
     */
    @Override
    public void accept(int y) {
        switch ( caseId ) {
            case 0: {
                int extraA = this.extraA;
                int extraB = this.extraB;
                ConvolveImageStandard_IL_MT.verticalI16S16(this.input, this.rowStart, this.rowEnd, this.colStart, this.output, this.colEnd, this.shortsA, this.ints, this.shortsB, extraA, extraB, y);
                break;
            }
            default: {
                int extraA = this.extraA;
                int extraB = this.extraB;
                ConvolveImageStandard_IL_MT.horizontalI16S16(this.input, this.rowStart, this.rowEnd, this.colStart, this.output, this.colEnd, this.shortsA, this.ints, this.shortsB, extraA, extraB, y);
                break;
            }
        }
    }

    /**
     * Giving output right after input selects caseId 0, so calls go to verticalI16S16; the stored
     * field values are the same as with the other constructor.
     */
    public ConvolveILTask4(InterleavedI16 input, InterleavedS16 output, int rowStart, int rowEnd,
            int colStart, int colEnd, short[] shortsA, int[] ints, short[] shortsB, int extraA, int extraB) {
        this.caseId = 0;
        this.input = input;
        this.output = output;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.shortsA = shortsA;
        this.ints = ints;
        this.shortsB = shortsB;
        this.extraA = extraA;
        this.extraB = extraB;
    }
}
