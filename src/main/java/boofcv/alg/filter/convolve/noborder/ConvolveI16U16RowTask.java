/*
 * Wraps a row convolution from a GrayU16 source with short data into a GrayI16 destination as an
 * IntConsumer. Each accept(row) call forwards the stored image references, offset, width, kernel
 * width and the short and int arrays, with the row, to one of two ConvolveImageStandard_SB_MT
 * methods. The constructor that built the task chooses the method. Nothing is computed here; every
 * field is final and only passed through.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class ConvolveI16U16RowTask implements IntConsumer {
    // Selects which row convolution accept() runs, set by the constructor used
    public final int classId;
    public final GrayI16 dst;
    public final int offset;
    public final GrayU16 src;
    public final int width;
    public final int kernelWidth;
    public final short[] dataSrc;
    public final int[] dataKernel;
    public final short[] dataDst;

    /**
     * Taking src before offset sets classId 0, which here selects verticalRow. In
     * ConvolveF64RowTask the same parameter order gives 1, so across these classes the parameter
     * order, not the number, marks the direction.
     */
    public ConvolveI16U16RowTask(GrayI16 dst, GrayU16 src, int offset, int width, int kernelWidth, short[] dataSrc, int[] dataKernel, short[] dataDst) {
        this.classId = 0;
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
     * Taking offset before src sets classId 1, which reaches horizontalRow through the default
     * branch.
     */
    public ConvolveI16U16RowTask(GrayI16 dst, int offset, GrayU16 src, int width, int kernelWidth, short[] dataSrc, int[] dataKernel, short[] dataDst) {
        this.classId = 1;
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
        // Case 0 is the vertical call in this class, the reverse of the F64 and U8-source tasks,
        // though each maps constructor order to method the same way.
        switch (this.classId) {
            case 0:
                ConvolveImageStandard_SB_MT.verticalRow(this.dst, this.offset, this.src, this.width, this.kernelWidth, this.dataSrc, this.dataKernel, this.dataDst, row);
                return;
            default:
                ConvolveImageStandard_SB_MT.horizontalRow(this.dst, this.offset, this.src, this.width, this.kernelWidth, this.dataSrc, this.dataKernel, this.dataDst, row);
                return;
        }
    }
}
