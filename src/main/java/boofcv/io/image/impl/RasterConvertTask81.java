/*
 * Keeps a start offset, a stride, an InterleavedU8 image and a byte array. On accept it sends them
 * with its int argument to convertInterleavedU8Row when kind is 0, or to the alternate otherwise.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final class RasterConvertTask81 implements IntConsumer {
	public final int startX;
	public final int startY;
	public final InterleavedU8 image;
	public final byte[] bytes;
	public final int stride;
	// selects which conversion this task runs
	public final int kind;

	/**
	 * Unlike RasterConvertTask63, kind is an explicit argument here, so any int is accepted, and
	 * every value other than 0 runs the alternate.
	 */
	public RasterConvertTask81(int startX, int startY, int stride, InterleavedU8 image, byte[] bytes, int kind) {
		this.kind = kind;
		this.image = image;
		this.startX = startX;
		this.startY = startY;
		this.bytes = bytes;
		this.stride = stride;
	}

	@Override
	public final void accept(int value) {
		switch (kind) {
			case 0: {
				ImplConvertRaster_MT.convertInterleavedU8Row(startX, startY, stride, image, bytes, value);
				return;
			}

			default: {
				ImplConvertRaster_MT.convertInterleavedU8RowAlt(startX, startY, stride, image, bytes, value);
			}
		}
	}
}
