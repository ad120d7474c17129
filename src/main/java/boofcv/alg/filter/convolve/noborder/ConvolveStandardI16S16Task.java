/*
 * Holds the arguments of a GrayI16 to GrayS16 convolution row operation, including the kernelStart
 * and kernelEnd bounds, and exposes it as an IntConsumer over row indices. The first constructor
 * sets classId to 0 and the second sets it to 1. Each accept call forwards all ten stored values
 * plus y, unchanged, to the ConvolveImageStandard_SB_MT method chosen by classId. The instance
 * does no work of its own, so any rule on the values comes from the called method.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

import java.util.function.IntConsumer;

public final class ConvolveStandardI16S16Task implements IntConsumer {
	// Selects which of the two row operations accept() runs
	public final int classId;

	public final GrayI16 input;
	public final GrayS16 output;
	public final int x0;
	public final int stride;
	public final int offset;
	public final short[] buffer;
	public final int[] pixels;
	public final short[] weights;
	public final int kernelStart;
	public final int kernelEnd;

	public ConvolveStandardI16S16Task( GrayI16 input, GrayS16 output,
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
	 * Same ten values as the first constructor, with x0 moved before output. Choosing this one
	 * makes accept run the second method.
	 */
	public ConvolveStandardI16S16Task( GrayI16 input, int x0, GrayS16 output,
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

		// kernelStart and kernelEnd are passed after weights and before y in both branches.
		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$e5gMNIbkzOp2LGPmXxC1mo04KQ8( input, x0, output, stride, offset, buffer, pixels, weights, kernelStart, kernelEnd, y );
				break;
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$qWuk1khKXbpQRvHUuaiY5rTma6k( input, x0, output, stride, offset, buffer, pixels, weights, kernelStart, kernelEnd, y );
				break;
		}
	}
}
