/*
 * Holds a GrayU8 image, a row and two byte arrays, and on accept passes them with the int argument
 * to convertGrayU8Row when kind is 0.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class RasterConvertTask66 implements IntConsumer {
	public final GrayU8 image;
	public final byte[] bytesA;
	public final byte[] bytesB;
	public final int row;
	// selects which conversion this task runs
	public final int kind;

	public RasterConvertTask66(GrayU8 image, int row, byte[] bytesA, byte[] bytesB, int kind) {
		this.image = image;
		this.bytesA = bytesA;
		this.bytesB = bytesB;
		this.row = row;
		this.kind = kind;
	}

	@Override
	public final void accept(int value) {
		switch (kind) {
			case 0: {
				ImplConvertRaster_MT.convertGrayU8Row(image, row, bytesA, bytesB, value);
				return;
			}

			// Every nonzero kind, not only 1, runs the alternate row conversion.
			default: {
				ImplConvertRaster_MT.convertGrayU8RowAlt(image, row, bytesA, bytesB, value);
			}
		}
	}
}
