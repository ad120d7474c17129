/*
 * Binds an I16 input, a U8 output, row and column bounds and byte[], int[] and short[] buffers. On
 * each accept(y) it passes them, with y, to ConvolveImageStandard_IL_MT.horizontalI16U8 or
 * verticalI16U8. Which routine runs depends only on the constructor used, since each one sets a
 * fixed caseId.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

/**
 * Per-row task for 1D convolution between I16 and U8 images; caseId selects the direction.
 */
public final class ConvolveILTask8 implements IntConsumer {
    /**
     * 0 runs horizontalI16U8, and any other value runs verticalI16U8.
     */
    public final int caseId;
    public final InterleavedI16 input;
    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final InterleavedU8 output;
    public final int colEnd;
    public final byte[] bytes;
    public final int[] ints;
    public final short[] shorts;

    /**
     * Putting output between colStart and colEnd picks this overload, which sets caseId 0
     * (horizontal).
     */
    public ConvolveILTask8(InterleavedI16 input, int rowStart, int rowEnd, int colStart,
            InterleavedU8 output, int colEnd, byte[] bytes, int[] ints, short[] shorts) {
        this.caseId = 0;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.output = output;
        this.colEnd = colEnd;
        this.bytes = bytes;
        this.ints = ints;
        this.shorts = shorts;
    }

    /**
     * Both branches pass bytes, ints, shorts in that order and reuse the same arrays for every y.
     */
    @Override
    public void accept(int y) {
        switch ( caseId ) {
            case 0: {
                int[] ints = this.ints;
                short[] shorts = this.shorts;
                ConvolveImageStandard_IL_MT.horizontalI16U8(this.input, this.rowStart, this.rowEnd, this.colStart, this.output, this.colEnd, this.bytes, ints, shorts, y);
                break;
            }
            default: {
                int[] ints = this.ints;
                short[] shorts = this.shorts;
                ConvolveImageStandard_IL_MT.verticalI16U8(this.input, this.rowStart, this.rowEnd, this.colStart, this.output, this.colEnd, this.bytes, ints, shorts, y);
                break;
            }
        }
    }

    /**
     * Giving output second selects caseId 1, so calls go to verticalI16U8.
     */
    public ConvolveILTask8(InterleavedI16 input, InterleavedU8 output, int rowStart, int rowEnd,
            int colStart, int colEnd, byte[] bytes, int[] ints, short[] shorts) {
        this.caseId = 1;
        this.input = input;
        this.output = output;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.bytes = bytes;
        this.ints = ints;
        this.shorts = shorts;
    }
}
