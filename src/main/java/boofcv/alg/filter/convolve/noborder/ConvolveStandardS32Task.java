/*
 * Wraps a GrayS32 to GrayS32 convolution row operation, without kernel bounds, as an IntConsumer
 * that a row loop calls with each y. accept forwards input, x0, output, stride, offset, buffer,
 * pixels, weights and y to one of two ConvolveImageStandard_SB_MT methods, chosen by classId.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

public final class ConvolveStandardS32Task implements IntConsumer {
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

	/**
	 * This first constructor sets classId to 1, so accept takes the default branch.
	 */
	public ConvolveStandardS32Task( GrayS32 input, GrayS32 output,
			int x0, int stride, int offset,
			int[] buffer, int[] pixels, int[] weights ) {
		this.classId = 1;
		this.input = input;
		this.output = output;
		this.x0 = x0;
		this.stride = stride;
		this.offset = offset;
		this.buffer = buffer;
		this.pixels = pixels;
		this.weights = weights;
	}

	/**
	 * Sets classId to 0, which selects the case 0 method, unlike the first constructor.
	 */
	public ConvolveStandardS32Task( GrayS32 input, int x0, GrayS32 output,
			int stride, int offset, int[] buffer, int[] pixels, int[] weights ) {
		this.classId = 0;
		this.input = input;
		this.x0 = x0;
		this.output = output;
		this.stride = stride;
		this.offset = offset;
		this.buffer = buffer;
		this.pixels = pixels;
		this.weights = weights;
	}

	@Override
	public final void accept( int y ) {

		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$h3OC7M_ZL3oePkJho1lzQ4Sjcgg( input, x0, output, stride, offset, buffer, pixels, weights, y );
				break;
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$Og91JNiJ0jiN6E2I0Mft6a9MxoU( input, x0, output, stride, offset, buffer, pixels, weights, y );
				break;
		}
	}
}
