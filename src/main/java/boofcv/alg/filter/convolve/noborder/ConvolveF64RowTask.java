/*
 * Wraps a single-band double-precision row convolution as an IntConsumer, so a caller can run it
 * one row index at a time. The constructor used fixes classId. accept(row) then passes every
 * stored field, plus the row, to either ConvolveImageStandard_SB_MT.horizontalRow or verticalRow.
 * The fields are final and set only in the constructors, so accept only reads them. The three
 * arrays are stored as references, so the caller and this task share them.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayF64;

import java.util.function.IntConsumer;

public final class ConvolveF64RowTask implements IntConsumer {
    // Selects which row convolution accept() runs, set by the constructor used
    public final int classId;
    public final GrayF64 dst;
    public final int offset;
    public final GrayF64 src;
    public final int width;
    public final int kernelWidth;
    public final double[] dataSrc;
    public final double[] dataKernel;
    public final double[] dataDst;

    /**
     * Taking src before offset sets classId 1, so accept() takes its default branch to
     * verticalRow.
     */
    public ConvolveF64RowTask(GrayF64 dst, GrayF64 src, int offset, int width, int kernelWidth, double[] dataSrc, double[] dataKernel, double[] dataDst) {
        this.classId = 1;
        this.dst = dst;
        this.src = src;
        this.offset = offset;
        this.width = width;
        this.kernelWidth = kernelWidth;
        this.dataSrc = dataSrc;
        this.dataKernel = dataKernel;
        this.dataDst = dataDst;
    }

    /**
     * Taking offset before src sets classId 0, the horizontalRow path. The two constructors differ
     * only in this parameter order, so swapping those two arguments at a call site changes which
     * method runs.
     */
    public ConvolveF64RowTask(GrayF64 dst, int offset, GrayF64 src, int width, int kernelWidth, double[] dataSrc, double[] dataKernel, double[] dataDst) {
        this.classId = 0;
        this.dst = dst;
        this.offset = offset;
        this.src = src;
        this.width = width;
        this.kernelWidth = kernelWidth;
        this.dataSrc = dataSrc;
        this.dataKernel = dataKernel;
        this.dataDst = dataDst;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int row) {
        // A classId other than 0 falls to default; the constructors only ever set 0 or 1.
        switch (this.classId) {
            case 0:
                ConvolveImageStandard_SB_MT.horizontalRow(this.dst, this.offset, this.src, this.width, this.kernelWidth, this.dataSrc, this.dataKernel, this.dataDst, row);
                return;
            default:
                ConvolveImageStandard_SB_MT.verticalRow(this.dst, this.offset, this.src, this.width, this.kernelWidth, this.dataSrc, this.dataKernel, this.dataDst, row);
                return;
        }
    }
}
