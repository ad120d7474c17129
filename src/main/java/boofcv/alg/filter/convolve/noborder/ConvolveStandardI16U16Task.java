/*
 * Wraps a GrayI16 to GrayU16 convolution row operation as an IntConsumer, so a row loop can call
 * accept with each y. Its fields match the GrayS16 variant, with kernelStart and kernelEnd bounds,
 * but output is unsigned. The constructor chosen sets classId: 0 for the first, 1 for the second.
 * accept sends all stored values and y to the matching ConvolveImageStandard_SB_MT method without
 * changing them.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class ConvolveStandardI16U16Task implements IntConsumer {
	// Selects which of the two row operations accept() runs
	public final int classId;

	public final GrayI16 input;
	public final GrayU16 output;
	public final int x0;
	public final int stride;
	public final int offset;
	public final short[] buffer;
	public final int[] pixels;
	public final short[] weights;
	public final int kernelStart;
	public final int kernelEnd;

	public ConvolveStandardI16U16Task( GrayI16 input, GrayU16 output,
			int x0, int stride, int offset,
			short[] buffer, int[] pixels, short[] weights,
			int kernelStart, int kernelEnd ) {
		this.classId = 0;
		this.input = input;
		this.output = output;
		this.x0 = x0;
		this.stride = stride;
		this.offset = offset;
		this.buffer = buffer;
		this.pixels = pixels;
		this.weights = weights;
		this.kernelStart = kernelStart;
		this.kernelEnd = kernelEnd;
	}

	/**
	 * Identical values to the first constructor, with x0 placed ahead of output, giving classId 1.
	 */
	public ConvolveStandardI16U16Task( GrayI16 input, int x0, GrayU16 output,
			int stride, int offset, short[] buffer, int[] pixels, short[] weights,
			int kernelStart, int kernelEnd ) {
		this.classId = 1;
		this.input = input;
		this.x0 = x0;
		this.output = output;
		this.stride = stride;
		this.offset = offset;
		this.buffer = buffer;
		this.pixels = pixels;
		this.weights = weights;
		this.kernelStart = kernelStart;
		this.kernelEnd = kernelEnd;
	}

	@Override
	public final void accept( int y ) {

		// Both branches pass the same argument list. Only the target method depends on classId.
		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$aT9trrdXuF_Pk4_xSbZjYEK49Eg( input, x0, output, stride, offset, buffer, pixels, weights, kernelStart, kernelEnd, y );
				break;
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$e4rDyyEbyojip_b3SYDz09JSCsU( input, x0, output, stride, offset, buffer, pixels, weights, kernelStart, kernelEnd, y );
				break;
		}
	}
}
