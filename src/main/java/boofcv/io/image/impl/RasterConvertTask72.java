/*
 * Carries a GrayI16 image, a row and two short arrays, and on accept forwards them with its int
 * argument to one of three ImplConvertRaster_MT row methods chosen by kind.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayI16;

import java.util.function.IntConsumer;

public final class RasterConvertTask72 implements IntConsumer {
	public final GrayI16 image;
	/**
	 * Set from constructor parameter a, while second comes from b; the callee receives them in
	 * that order.
	 */
	public final short[] first;
	public final short[] second;
	public final int row;
	// selects which conversion this task runs
	public final int kind;

	public RasterConvertTask72(GrayI16 image, int row, short[] a, short[] b, int kind) {
		this.image = image;
		this.first = a;
		this.second = b;
		this.row = row;
		this.kind = kind;
	}

	@Override
	public final void accept(int value) {
		switch (kind) {
			case 0: {
				ImplConvertRaster_MT.convertGrayI16Row(image, row, first, second, value);
				return;
			}

			case 1: {
				ImplConvertRaster_MT.convertGrayI16RowAlt(image, row, first, second, value);
				return;
			}

			// Any kind other than 0 and 1 selects the second alternate.
			default: {
				ImplConvertRaster_MT.convertGrayI16RowAlt2(image, row, first, second, value);
			}
		}
	}
}
