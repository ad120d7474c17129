/*
 * Wraps one conversion call as an IntConsumer: the int given to accept is forwarded, together with
 * the stored planar image, row and four arrays, to a static method of ImplConvertRaster_MT picked
 * by kind. Every field is final, so it is set once in the constructor and only read afterward.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.Planar;

import java.awt.image.BufferedImage;
import java.util.function.IntConsumer;

public final class RasterConvertTask6 implements IntConsumer {
	public final Object image;
	/**
	 * Holds the constructor's x0, and arr4 to arr6 hold x1 to x3 in that order; the callee
	 * receives them in the same order.
	 */
	public final Object arr3;
	public final Object arr4;
	public final Object arr5;
	public final Object arr6;
	public final Planar planar;
	public final int row;
	// selects which conversion this task runs
	public final int kind;

	public RasterConvertTask6(Planar planar, int row, Object image, Object x0, Object x1, Object x2, Object x3,
							  int kind) {
		this.image = image;
		this.arr3 = x0;
		this.arr4 = x1;
		this.arr5 = x2;
		this.arr6 = x3;
		this.planar = planar;
		this.row = row;
		this.kind = kind;
	}

	@Override
	public final void accept(int idx0) {
		// The casts are checked here, not in the constructor, so an argument of the wrong array
		// type for the chosen kind only shows up as a ClassCastException when accept runs.
		switch (kind) {
			case 0: {
				ImplConvertRaster_MT.processPlanarBytes(planar, row, (byte[]) image, (byte[]) arr3, (byte[]) arr4,
						(byte[]) arr5, (byte[]) arr6, idx0);
				return;
			}

			case 1: {
				ImplConvertRaster_MT.processPlanarBufferedImage(planar, row, (BufferedImage) image, (float[]) arr3,
						(float[]) arr4, (float[]) arr5, (float[]) arr6, idx0);
				return;
			}

			// Any kind other than 0 or 1, for example 2 or -1, lands here and treats image as
			// byte[] and the four arrays as float[].
			default: {
				ImplConvertRaster_MT.processPlanarFloats(planar, row, (byte[]) image, (float[]) arr3, (float[]) arr4,
						(float[]) arr5, (float[]) arr6, idx0);
			}
		}
	}
}
