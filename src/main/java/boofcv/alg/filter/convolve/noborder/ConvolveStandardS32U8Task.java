/*
 * Packs a convolution row operation from a GrayS32 input to a GrayU8 output as an IntConsumer,
 * with a byte buffer, an int index array and int weights. The first constructor sets classId to 0
 * and the second, which takes x0 before output, sets it to 1. accept passes every stored value and
 * y, in one fixed order, to the ConvolveImageStandard_SB_MT method that classId selects.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class ConvolveStandardS32U8Task implements IntConsumer {
	// Selects which of the two row operations accept() runs
	public final int classId;

	public final GrayS32 input;
	public final GrayU8 output;
	public final int x0;
	public final int stride;
	public final int offset;
	public final byte[] buffer;
	public final int[] indexes;
	public final int[] weights;

	public ConvolveStandardS32U8Task( GrayS32 input, GrayU8 output,
			int x0, int stride, int offset,
			byte[] buffer, int[] indexes, int[] weights ) {
		this.classId = 0;
		this.input = input;
		this.output = output;
		this.x0 = x0;
		this.stride = stride;
		this.offset = offset;
		this.buffer = buffer;
		this.indexes = indexes;
		this.weights = weights;
	}

	/**
	 * Only the position of x0 differs from the first constructor. The resulting classId 1 routes
	 * accept to the default branch.
	 */
	public ConvolveStandardS32U8Task( GrayS32 input, int x0, GrayU8 output,
			int stride, int offset, byte[] buffer, int[] indexes, int[] weights ) {
		this.classId = 1;
		this.input = input;
		this.x0 = x0;
		this.output = output;
		this.stride = stride;
		this.offset = offset;
		this.buffer = buffer;
		this.indexes = indexes;
		this.weights = weights;
	}

	@Override
	public final void accept( int y ) {

		// indexes goes where the other tasks pass pixels, between buffer and weights.
		switch ( this.classId ) {
			case 0:
				ConvolveImageStandard_SB_MT.$r8$lambda$25sfbxiCofQnP0k9HnJSP0j68xs( input, x0, output, stride, offset, buffer, indexes, weights, y );
				break;
			default:
				ConvolveImageStandard_SB_MT.$r8$lambda$bniuA36fG2vmLjDEzakKDxj_Sl0( input, x0, output, stride, offset, buffer, indexes, weights, y );
				break;
		}
	}
}
