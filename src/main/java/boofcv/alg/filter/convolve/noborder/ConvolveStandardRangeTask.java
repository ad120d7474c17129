/*
 * Runs a span of rows of a 2D integer convolution as an IntRangeConsumer, so a range loop hands it
 * start and stop instead of one row. Images are held as GrayI and several arrays as Object, which
 * lets one class cover four input types. accept casts them back according to classId and calls one
 * of four ConvolveImageStandard_SB_MT methods. Shared scratch space comes through workArrays.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

@SuppressWarnings( {"rawtypes", "unchecked"} )
public final class ConvolveStandardRangeTask implements IntRangeConsumer {
	// Selects which image type combination accept() processes
	public final int classId;

	public final IWorkArrays workArrays;
	public final GrayI input_I;
	public final int offset;
	public final int stride;
	public final int length;
	public final Kernel2D_S32 kernel_S32;
	public final Object ker;
	public final int[] ker_S32;
	public final Object kernel;
	public final Object data;
	public final int start;
	public final int stop;

	// classId is taken from the caller here. A value of 1, 2 or anything else must match the types
	// given, or the casts in accept throw ClassCastException. Example: with classId 2, input must
	// be a GrayU8, kernel_I a GrayI8, and data and ker byte arrays.
	public ConvolveStandardRangeTask( IWorkArrays workArrays, GrayI input, int offset, int stride, int length,
			Kernel2D_S32 kernel, Object data, int[] ker_S32, GrayI kernel_I, Object ker, int start, int stop,
			int classId ) {
		this.classId = classId;
		this.workArrays = workArrays;
		this.input_I = input;
		this.offset = offset;
		this.stride = stride;
		this.length = length;
		this.kernel_S32 = kernel;
		this.ker = data;
		this.ker_S32 = ker_S32;
		this.kernel = kernel_I;
		this.data = ker;
		this.start = start;
		this.stop = stop;
	}

	// Always sets classId 0. Here every GrayI is a GrayS32 and every Object is an int array, which
	// is what case 0 casts to.
	public ConvolveStandardRangeTask( IWorkArrays workArrays, GrayS32 input, int offset, int stride, int length,
			Kernel2D_S32 kernel, int[] ker_S32, int[] kernel_S32, GrayS32 ker, int[] data_S32, int start, int stop ) {
		this.classId = 0;
		this.workArrays = workArrays;
		this.input_I = input;
		this.offset = offset;
		this.stride = stride;
		this.length = length;
		this.kernel_S32 = kernel;
		this.ker_S32 = ker_S32;
		this.kernel = kernel_S32;
		this.ker = ker;
		this.data = data_S32;
		this.start = start;
		this.stop = stop;
	}

	@Override
	public final void accept( int start, int stop ) {

		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$s3g8t_g7Weqpc8TPrsJVFoAnfeY( this.workArrays, (GrayS32)this.input_I, this.offset, this.stride, this.length, this.kernel_S32, this.ker_S32, (int[])this.kernel, (GrayS32)this.ker, (int[])this.data, this.start, this.stop, start, stop );
				break;
			case 1:
				ConvolveImageStandard_SB_MT.$r8$lambda$PYceRCTEXYN2ea0lMb1WIDtISm4( this.workArrays, (GrayS16)this.input_I, this.offset, this.stride, this.length, this.kernel_S32, (short[])this.ker, this.ker_S32, (GrayI16)this.kernel, (short[])this.data, this.start, this.stop, start, stop );
				break;
			case 2:
				ConvolveImageStandard_SB_MT.$r8$lambda$iD_p1g8St6dwmM2wOSng87s29So( this.workArrays, (GrayU8)this.input_I, this.offset, this.stride, this.length, this.kernel_S32, (byte[])this.ker, this.ker_S32, (GrayI8)this.kernel, (byte[])this.data, this.start, this.stop, start, stop );
				break;
			// The default case covers every classId other than 0, 1 and 2. It treats input as
			// GrayU16 and kernel as GrayI16, with short arrays.
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$LKysPQEpvMPXuCTlFJSZ4EF2p0Y( this.workArrays, (GrayU16)this.input_I, this.offset, this.stride, this.length, this.kernel_S32, (short[])this.ker, this.ker_S32, (GrayI16)this.kernel, (short[])this.data, this.start, this.stop, start, stop );
				break;
		}
	}
}
