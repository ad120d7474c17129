/*
 * Binds F64 input and output images, row and column bounds and three double[] buffers. On each
 * accept(y) it passes them, with y, to ConvolveImageStandard_IL_MT.verticalF64 or horizontalF64.
 * The choice comes from caseId, which the two constructors set to different values, told apart by
 * their parameter order. Both calls keep the buffers in the order doubles0, doubles1, doubles2.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedF64;

import java.util.function.IntConsumer;

/**
 * Per-row task for 1D convolution of F64 images; caseId selects the direction.
 */
public final class ConvolveILTask6 implements IntConsumer {
    /**
     * 0 runs verticalF64, and any other value runs horizontalF64.
     */
    public final int caseId;
    public final InterleavedF64 input;
    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final InterleavedF64 output;
    public final int colEnd;
    public final double[] doubles0;
    public final double[] doubles1;
    public final double[] doubles2;

    /**
     * Putting output after colStart and before colEnd marks this overload, which sets caseId 1
     * (horizontal).
     */
    public ConvolveILTask6(InterleavedF64 input, int rowStart, int rowEnd, int colStart,
            InterleavedF64 output, int colEnd, double[] doubles0, double[] doubles1, double[] doubles2) {
        this.caseId = 1;
        this.input = input;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.output = output;
        this.colEnd = colEnd;
        this.doubles0 = doubles0;
        this.doubles1 = doubles1;
        this.doubles2 = doubles2;
    }

    /**
     * The same three arrays go to every call on this instance, so calls for different y share
     * them.
     */
    @Override
    public void accept(int y) {
        switch ( caseId ) {
            case 0: {
                double[] doubles = this.doubles1;
                double[] doubles1 = this.doubles2;
                ConvolveImageStandard_IL_MT.verticalF64(this.input, this.rowStart, this.rowEnd, this.colStart, this.output, this.colEnd, this.doubles0, doubles, doubles1, y);
                break;
            }
            default: {
                double[] doubles = this.doubles1;
                double[] doubles1 = this.doubles2;
                ConvolveImageStandard_IL_MT.horizontalF64(this.input, this.rowStart, this.rowEnd, this.colStart, this.output, this.colEnd, this.doubles0, doubles, doubles1, y);
                break;
            }
        }
    }

    /**
     * Giving output second sets caseId 0, so accept calls verticalF64.
     */
    public ConvolveILTask6(InterleavedF64 input, InterleavedF64 output, int rowStart, int rowEnd,
            int colStart, int colEnd, double[] doubles0, double[] doubles1, double[] doubles2) {
        this.caseId = 0;
        this.input = input;
        this.output = output;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.doubles0 = doubles0;
        this.doubles1 = doubles1;
        this.doubles2 = doubles2;
    }
}
