/*
 * Stores a start offset, a stride and an int pixel array, with no image object. On accept it
 * forwards them plus its int argument to convertIntPixelsRow for kind 0, or to its alternate
 * otherwise.
 */
package boofcv.io.image.impl;

import java.util.function.IntConsumer;

public final class RasterConvertTask79 implements IntConsumer {
	public final int startX;
	public final int startY;
	public final int stride;
	public final int[] pixels;
	// selects which conversion this task runs
	public final int kind;

	public RasterConvertTask79(int startX, int startY, int stride, int kind, int[] pixels) {
		this.kind = kind;
		this.startX = startX;
		this.startY = startY;
		this.stride = stride;
		this.pixels = pixels;
	}

	@Override
	public final void accept(int value) {
		switch (kind) {
			case 0: {
				// Here the int argument goes before pixels, unlike the other tasks, where it comes
				// last.
				ImplConvertRaster_MT.convertIntPixelsRow(startX, startY, stride, value, pixels);
				return;
			}

			default: {
				ImplConvertRaster_MT.convertIntPixelsRowAlt(startX, startY, stride, value, pixels);
			}
		}
	}
}
