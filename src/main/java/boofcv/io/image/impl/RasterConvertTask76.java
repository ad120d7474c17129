/*
 * Holds only an InterleavedF32 image and a kind. On accept it passes the image and its int
 * argument to one of three ImplConvertRaster_MT row methods, so any per-call position can only
 * come from that int.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.InterleavedF32;

import java.util.function.IntConsumer;

public final class RasterConvertTask76 implements IntConsumer {
	public final InterleavedF32 image;
	// selects which conversion this task runs
	public final int kind;

	public RasterConvertTask76(InterleavedF32 image, int kind) {
		this.image = image;
		this.kind = kind;
	}

	@Override
	public final void accept(int value) {
		switch (kind) {
			case 0: {
				ImplConvertRaster_MT.convertInterleavedF32Row(image, value);
				return;
			}

			case 1: {
				ImplConvertRaster_MT.convertInterleavedF32RowAlt(image, value);
				return;
			}

			// Used for kind 2 and for any value outside 0 and 1.
			default: {
				ImplConvertRaster_MT.convertInterleavedF32RowAlt2(image, value);
			}
		}
	}
}
