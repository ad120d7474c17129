/*
 * Packs the arguments of a float convolution row operation into an IntConsumer, so a loop over
 * rows can call accept once for each row index y. The constructor used fixes classId. accept then
 * forwards every stored field except classId, plus y, to one of two static methods of
 * ConvolveImageStandard_SB_MT. The constructors store references, so the arrays are shared with
 * the caller and every call on this instance.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class ConvolveStandardF32Task implements IntConsumer {
	// Selects which of the two row operations accept() runs
	public final int classId;

	public final GrayF32 input;
	public final GrayF32 output;
	public final int x0;
	public final int stride;
	public final int offset;
	public final float[] pixels;
	public final float[] weights;
	public final float[] buffer;

	/**
	 * Sets classId to 0. The second constructor takes the same values with x0 before output and
	 * sets classId to 1.
	 */
	public ConvolveStandardF32Task( GrayF32 input, GrayF32 output,
			int x0, int stride, int offset,
			float[] pixels, float[] weights, float[] buffer ) {
		this.classId = 0;
		this.input = input;
		this.output = output;
		this.x0 = x0;
		this.stride = stride;
		this.offset = offset;
		this.pixels = pixels;
		this.weights = weights;
		this.buffer = buffer;
	}

	public ConvolveStandardF32Task( GrayF32 input, int x0, GrayF32 output,
			int stride, int offset, float[] pixels, float[] weights, float[] buffer ) {
		this.classId = 1;
		this.input = input;
		this.x0 = x0;
		this.output = output;
		this.stride = stride;
		this.offset = offset;
		this.pixels = pixels;
		this.weights = weights;
		this.buffer = buffer;
	}

	@Override
	public final void accept( int y ) {

		// Any classId other than 0 takes the default branch, so 1 from the second constructor
		// selects the second method.
		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$O7GA4W5iXEKhZofYQbxOOtxkrs0( input, x0, output, stride, offset, pixels, weights, buffer, y );
				break;
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$zoYq367_MTEaE3PKsPZz1py4LDY( input, x0, output, stride, offset, pixels, weights, buffer, y );
				break;
		}
	}
}
