/*
 * Bundles a GrayF32 image, a row, a byte array and a float array so that accept can forward them
 * with its int argument to one of three ImplConvertRaster_MT row conversions chosen by kind.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class RasterConvertTask60 implements IntConsumer {
	public final GrayF32 image;
	public final float[] floats;
	public final byte[] bytes;
	public final int row;
	// selects which conversion this task runs
	public final int kind;

	/**
	 * This shorter form fixes kind at 1, so accept always calls convertGrayF32Bytes.
	 */
	public RasterConvertTask60(GrayF32 image, int row, byte[] bytes, float[] floats) {
		this.image = image;
		this.floats = floats;
		this.bytes = bytes;
		this.row = row;
		this.kind = 1;
	}

	public RasterConvertTask60(GrayF32 image, int row, byte[] bytes, float[] floats, int kind) {
		this.image = image;
		this.floats = floats;
		this.bytes = bytes;
		this.row = row;
		this.kind = kind;
	}

	@Override
	public final void accept(int value) {
		switch (kind) {
			case 0: {
				ImplConvertRaster_MT.convertGrayF32Row(image, row, bytes, floats, value);
				return;
			}

			case 1: {
				ImplConvertRaster_MT.convertGrayF32Bytes(image, row, bytes, floats, value);
				return;
			}

			// Reached for every kind except 0 and 1.
			default: {
				ImplConvertRaster_MT.convertGrayF32Floats(image, row, bytes, floats, value);
			}
		}
	}
}
