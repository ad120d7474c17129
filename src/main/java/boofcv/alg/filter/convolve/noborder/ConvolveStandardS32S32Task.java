/*
 * Holds the arguments of a GrayS32 to GrayS32 convolution row operation, with int buffer, pixels
 * and weights and the kernelStart and kernelEnd bounds, behind an IntConsumer. The first
 * constructor sets classId to 0 and the second sets it to 1. Each accept call forwards the stored
 * values plus the row index y to the ConvolveImageStandard_SB_MT method picked by classId. The
 * arrays are kept by reference, so changes the callee makes to buffer can be seen by later calls.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

public final class ConvolveStandardS32S32Task implements IntConsumer {
	// Selects which of the two row operations accept() runs
	public final int classId;

	public final GrayS32 input;
	public final GrayS32 output;
	public final int x0;
	public final int stride;
	public final int offset;
	public final int[] buffer;
	public final int[] pixels;
	public final int[] weights;
	public final int kernelStart;
	public final int kernelEnd;

	public ConvolveStandardS32S32Task( GrayS32 input, GrayS32 output,
			int x0, int stride, int offset,
			int[] buffer, int[] pixels, int[] weights,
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
	 * Takes x0 before output and selects the second method through classId 1.
	 */
	public ConvolveStandardS32S32Task( GrayS32 input, int x0, GrayS32 output,
			int stride, int offset, int[] buffer, int[] pixels, int[] weights,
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

		// Any classId other than 0 falls to default. Only the second constructor produces that
		// here.
		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$laDIc5cEULVHwpJSW_s4_dN_tdQ( input, x0, output, stride, offset, buffer, pixels, weights, kernelStart, kernelEnd, y );
				break;
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$lztvbDYTHqCDqrUqwDumPEa51Mk( input, x0, output, stride, offset, buffer, pixels, weights, kernelStart, kernelEnd, y );
				break;
		}
	}
}
