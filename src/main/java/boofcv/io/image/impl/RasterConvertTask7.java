/*
 * Dispatches one of five ImplConvertRaster_MT conversions on accept, selected by kind, over a
 * single image plus two untyped slots, target and extra. The required type of both slots changes
 * with kind, so the caller must build them to match.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.Planar;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.function.IntConsumer;

public final class RasterConvertTask7 implements IntConsumer {
	/**
	 * Declared as the common ImageBase and narrowed per kind to Planar, GrayF32, GrayU8 or
	 * GrayI16. A mismatch throws ClassCastException inside accept.
	 */
	public final ImageBase image;
	public final Object target;
	/**
	 * Must be a byte[][] for kind 0, a BufferedImage for kinds 1 and 2, a short[] for kind 3, and
	 * a float[][] otherwise.
	 */
	public final Object extra;
	public final int row;
	// selects which conversion this task runs
	public final int kind;

	public RasterConvertTask7(ImageBase image, int row, Object target, Object x0, int kind) {
		this.image = image;
		this.target = target;
		this.extra = x0;
		this.row = row;
		this.kind = kind;
	}

	@Override
	public final void accept(int value) {
		switch (kind) {
			case 0: {
				ImplConvertRaster_MT.convertPlanarBytes((Planar) image, row, (byte[]) target, (byte[][]) extra, value);
				return;
			}

			case 1: {
				convertGrayF32(value);
				return;
			}

			case 2: {
				convertGrayU8(value);
				return;
			}

			case 3: {
				convertGrayI16(value);
				return;
			}

			// Kinds 4 and up, and negative kinds, all take this planar float path.
			default: {
				ImplConvertRaster_MT.convertPlanarFloats((Planar) image, row, (byte[]) target, (float[][]) extra, value);
			}
		}
	}

	/**
	 * Kinds 1 to 3 go through these private helpers, which only cast the fields and forward the
	 * call.
	 */
	private void convertGrayF32(int value) {
		ImplConvertRaster_MT.convertGrayF32Image((GrayF32) image, row, (float[]) target, (BufferedImage) extra, value);
	}

	private void convertGrayU8(int value) {
		ImplConvertRaster_MT.convertGrayU8Image((GrayU8) image, row, (byte[]) target, (BufferedImage) extra, value);
	}

	private void convertGrayI16(int value) {
		ImplConvertRaster_MT.convertGrayI16Raster((GrayI16) image, row, (WritableRaster) target, (short[]) extra, value);
	}
}
