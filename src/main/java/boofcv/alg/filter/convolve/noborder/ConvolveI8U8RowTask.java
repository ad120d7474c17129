/*
 * Wraps a row convolution from a GrayU8 byte source into a GrayI8 byte destination as an
 * IntConsumer. Unlike the other row tasks here, it also stores halfDivisor and divisor and hands
 * both to the row methods. The constructor's parameter order sets classId. accept(row) then calls
 * ConvolveImageStandard_SB_MT.horizontalRow or verticalRow with all stored fields and the row. All
 * state is final, and the arrays are shared references.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class ConvolveI8U8RowTask implements IntConsumer {
    // Selects which row convolution accept() runs, set by the constructor used
    public final int classId;
    public final GrayI8 dst;
    public final int offset;
    public final GrayU8 src;
    public final int width;
    public final int kernelWidth;
    public final byte[] dataSrc;
    public final int[] dataKernel;
    public final byte[] dataDst;
    /**
     * Stored only to be passed on, with divisor, to both row methods; this class does no
     * arithmetic with either value.
     */
    public final int halfDivisor;
    public final int divisor;

    /**
     * Taking src before offset sets classId 1, which accept() routes to verticalRow by default.
     */
    public ConvolveI8U8RowTask(GrayI8 dst, GrayU8 src, int offset, int width, int kernelWidth, byte[] dataSrc, int[] dataKernel, byte[] dataDst, int halfDivisor, int divisor) {
        this.classId = 1;
        this.dst = dst;
        this.src = src;
        this.offset = offset;
        this.width = width;
        this.kernelWidth = kernelWidth;
        this.dataSrc = dataSrc;
        this.dataKernel = dataKernel;
        this.dataDst = dataDst;
        this.halfDivisor = halfDivisor;
        this.divisor = divisor;
    }

    /**
     * Taking offset before src sets classId 0, the horizontalRow case. Apart from that order, both
     * constructors take the same ten arguments, including both divisor values.
     */
    public ConvolveI8U8RowTask(GrayI8 dst, int offset, GrayU8 src, int width, int kernelWidth, byte[] dataSrc, int[] dataKernel, byte[] dataDst, int halfDivisor, int divisor) {
        this.classId = 0;
        this.dst = dst;
        this.offset = offset;
        this.src = src;
        this.width = width;
        this.kernelWidth = kernelWidth;
        this.dataSrc = dataSrc;
        this.dataKernel = dataKernel;
        this.dataDst = dataDst;
        this.halfDivisor = halfDivisor;
        this.divisor = divisor;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int row) {
        // Both branches pass halfDivisor and divisor just before row, matching the longer
        // signatures of the two row methods.
        switch (this.classId) {
            case 0:
                ConvolveImageStandard_SB_MT.horizontalRow(this.dst, this.offset, this.src, this.width, this.kernelWidth, this.dataSrc, this.dataKernel, this.dataDst, this.halfDivisor, this.divisor, row);
                return;
            default:
                ConvolveImageStandard_SB_MT.verticalRow(this.dst, this.offset, this.src, this.width, this.kernelWidth, this.dataSrc, this.dataKernel, this.dataDst, this.halfDivisor, this.divisor, row);
                return;
        }
    }
}
