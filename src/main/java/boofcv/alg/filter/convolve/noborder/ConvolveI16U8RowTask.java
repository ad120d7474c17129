/*
 * Wraps a row convolution that reads GrayU8 pixels from a byte array and writes shorts into a
 * GrayI16 as an IntConsumer. The constructor fixes classId from its parameter order. accept(row)
 * then sends the same stored fields and the row index to horizontalRow or verticalRow of
 * ConvolveImageStandard_SB_MT. The task holds only final references and ints, and it shares its
 * arrays with whoever built it.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class ConvolveI16U8RowTask implements IntConsumer {
    // Selects which row convolution accept() runs, set by the constructor used
    public final int classId;
    public final GrayI16 dst;
    public final int offset;
    public final GrayU8 src;
    public final int width;
    public final int kernelWidth;
    public final byte[] dataSrc;
    public final int[] dataKernel;
    public final short[] dataDst;

    /**
     * Taking src before offset sets classId 1; accept() handles it in the default branch, calling
     * verticalRow.
     */
    public ConvolveI16U8RowTask(GrayI16 dst, GrayU8 src, int offset, int width, int kernelWidth, byte[] dataSrc, int[] dataKernel, short[] dataDst) {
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
     * Taking offset before src sets classId 0, the horizontalRow case. Callers pick the direction
     * only by argument order, since both signatures use the same types.
     */
    public ConvolveI16U8RowTask(GrayI16 dst, int offset, GrayU8 src, int width, int kernelWidth, byte[] dataSrc, int[] dataKernel, short[] dataDst) {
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
        // Only 0 is matched explicitly; every other value, including the 1 the other constructor
        // sets, runs verticalRow.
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
