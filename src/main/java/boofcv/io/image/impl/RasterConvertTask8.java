/*
 * Forwards a start offset, a stride, a target and a data array to one of four ImplConvertRaster_MT
 * fill methods on accept, chosen by kind. target and data are untyped, and each private helper
 * casts them to the pair its method needs, so the caller must match the pair to kind.
 */
package boofcv.io.image.impl;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.function.IntConsumer;

public final class RasterConvertTask8 implements IntConsumer {
	/**
	 * Must be a WritableRaster for kinds 0 and 1, and a BufferedImage for kind 2 and the default.
	 */
	public final Object target;
	/**
	 * Must be a float[] for kind 0 and the default, and a byte[] for kinds 1 and 2.
	 */
	public final Object data;
	public final int startX;
	public final int startY;
	public final int stride;
	// selects which conversion this task runs
	public final int kind;

	public RasterConvertTask8(int startX, int startY, int stride, Object target, Object data, int kind) {
		this.kind = kind;
		this.startX = startX;
		this.startY = startY;
		this.stride = stride;
		this.target = target;
		this.data = data;
	}

	@Override
	public final void accept(int idx0) {
		switch (kind) {
			case 0: {
				acceptRasterFloats(idx0);
				return;
			}

			case 1: {
				acceptRasterBytes(idx0);
				return;
			}

			case 2: {
				acceptImageBytes(idx0);
				return;
			}

			// Every kind other than 0, 1 and 2 fills a BufferedImage from floats. A wrong type in
			// either field throws ClassCastException here rather than at construction.
			default: {
				acceptImageFloats(idx0);
			}
		}
	}

	private void acceptRasterFloats(int idx0) {
		ImplConvertRaster_MT.fillRasterFloats(startX, startY, stride, (WritableRaster) target, (float[]) data, idx0);
	}

	private void acceptRasterBytes(int idx0) {
		ImplConvertRaster_MT.fillRasterBytes(startX, startY, stride, (WritableRaster) target, (byte[]) data, idx0);
	}

	private void acceptImageBytes(int idx0) {
		ImplConvertRaster_MT.fillImageBytes(startX, startY, stride, (BufferedImage) target, (byte[]) data, idx0);
	}

	private void acceptImageFloats(int idx0) {
		ImplConvertRaster_MT.fillImageFloats(startX, startY, stride, (BufferedImage) target, (float[]) data, idx0);
	}
}
