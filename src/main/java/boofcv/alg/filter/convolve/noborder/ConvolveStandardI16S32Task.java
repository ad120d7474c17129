/*
 * Runs one row of a 16-bit or 8-bit integer convolution, exposed as an IntConsumer. It stores the
 * images as GrayI and one array as Object so that a single class can serve two type pairs. The
 * constructor fixes both classId and the concrete types: GrayI16 to GrayS32 for 0, GrayI8 to
 * GrayU16 for 1. accept casts the fields back to those types before calling
 * ConvolveImageStandard_SB_MT.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class ConvolveStandardI16S32Task implements IntConsumer {
	// Selects which image type combination accept() processes
	public final int classId;

	public final GrayI input_I;
	public final GrayI output_I;
	public final int offset;
	public final int stride;
	public final int width;
	public final int[] kernel_S32;
	public final Object kernel;
	public final short[] data_S16;
	public final int start;
	public final int stop;

	public ConvolveStandardI16S32Task( GrayI16 input, GrayS32 output,
			int offset, int stride, int width,
			int[] kernel_S32, int[] kernel_I, short[] data_S16,
			int start, int stop ) {
		this.classId = 0;
		this.input_I = input;
		this.output_I = output;
		this.offset = offset;
		this.stride = stride;
		this.width = width;
		this.kernel_S32 = kernel_S32;
		this.kernel = kernel_I;
		this.data_S16 = data_S16;
		this.start = start;
		this.stop = stop;
	}

	/**
	 * For this case, data_S16 holds the short kernel and kernel holds the byte array. accept
	 * passes them back to the callee in that same order.
	 */
	public ConvolveStandardI16S32Task( GrayI8 input, GrayU16 output,
			int offset, int stride, int width,
			short[] kernel_S16, int[] kernel_S32, byte[] data_S8,
			int start, int stop ) {
		this.classId = 1;
		this.input_I = input;
		this.output_I = output;
		this.offset = offset;
		this.stride = stride;
		this.width = width;
		this.data_S16 = kernel_S16;
		this.kernel_S32 = kernel_S32;
		this.kernel = data_S8;
		this.start = start;
		this.stop = stop;
	}

	@Override
	public final void accept( int y ) {

		// The casts match the types the constructors stored, so they hold as long as classId comes
		// only from the constructor.
		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$hyzL7sof_dx784AP414aPQ2N_pU( (GrayI16)this.input_I, (GrayS32)this.output_I, this.offset, this.stride, this.width, this.kernel_S32, (int[])this.kernel, this.data_S16, this.start, this.stop, y );
				break;
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$2_2_u128nPm9z7jqc6DXBlkXSrs( (GrayI8)this.input_I, (GrayU16)this.output_I, this.offset, this.stride, this.width, this.data_S16, this.kernel_S32, (byte[])this.kernel, this.start, this.stop, y );
				break;
		}
	}
}
