/*
 * Pairs an InterleavedF32 image with a start offset, a stride and a byte array, and on accept
 * hands them and the int argument to one of two ImplConvertRaster_MT methods.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.InterleavedF32;

import java.util.function.IntConsumer;

public final class RasterConvertTask63 implements IntConsumer {
	public final int startX;
	public final int startY;
	public final InterleavedF32 image;
	public final byte[] bytes;
	public final int stride;
	// selects which conversion this task runs
	public final int kind;

	/**
	 * The two constructors take the same values and differ only in argument order: image first
	 * gives kind 0, and startX first gives kind 1. Swapping the order at a call site therefore
	 * silently switches the conversion.
	 */
	public RasterConvertTask63(InterleavedF32 image, int startX, int startY, int stride, byte[] bytes) {
		this.image = image;
		this.startX = startX;
		this.startY = startY;
		this.stride = stride;
		this.bytes = bytes;
		this.kind = 0;
	}

	public RasterConvertTask63(int startX, int startY, InterleavedF32 image, int stride, byte[] bytes) {
		this.startX = startX;
		this.startY = startY;
		this.image = image;
		this.stride = stride;
		this.bytes = bytes;
		this.kind = 1;
	}

	@Override
	public final void accept(int value) {
		switch (kind) {
			case 0: {
				ImplConvertRaster_MT.convertInterleavedF32Bytes(startX, startY, stride, image, bytes, value);
				return;
			}

			// Only kind 1 can reach here, since neither constructor sets any other value.
			default: {
				ImplConvertRaster_MT.convertInterleavedF32BytesAlt(startX, startY, stride, image, bytes, value);
			}
		}
	}
}
