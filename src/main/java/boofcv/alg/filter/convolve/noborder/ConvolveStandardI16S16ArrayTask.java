/*
 * Wraps a short-weight convolution row operation from GrayI16 to GrayS16 as an IntConsumer that a
 * row loop calls with each y. classId is chosen only by which constructor runs: 0 for the first, 1
 * for the second. accept passes input, x0, output, stride, offset, buffer, pixels, weights and y,
 * in that order, to the matching ConvolveImageStandard_SB_MT method.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

import java.util.function.IntConsumer;

public final class ConvolveStandardI16S16ArrayTask implements IntConsumer {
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

	public ConvolveStandardI16S16ArrayTask( GrayI16 input, GrayS16 output,
			int x0, int stride, int offset,
			short[] buffer, int[] pixels, short[] weights ) {
		this.classId = 0;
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
	 * Argument order differs from the first constructor only in x0 coming before output.
	 */
	public ConvolveStandardI16S16ArrayTask( GrayI16 input, int x0, GrayS16 output,
			int stride, int offset, short[] buffer, int[] pixels, short[] weights ) {
		this.classId = 1;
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

		// classId is never set to anything but 0 or 1 here, so default handles exactly the second
		// constructor's case.
		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$htdzqmhXYVpCGoyhs6mGn0K_pyA( input, x0, output, stride, offset, buffer, pixels, weights, y );
				break;
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$myB2jsQScr_Bf_N_4ZXT_j0LuZ8( input, x0, output, stride, offset, buffer, pixels, weights, y );
				break;
		}
	}
}
