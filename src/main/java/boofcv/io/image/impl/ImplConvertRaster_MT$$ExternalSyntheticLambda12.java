/*
 * Holds an InterleavedU8, an int offset and a BufferedImage so that accept can pass them, with its
 * int argument, to one of two static methods on ImplConvertRaster_MT.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.InterleavedU8;

import java.awt.image.BufferedImage;
import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda12 implements IntConsumer {
	// @formatter:off
	public final InterleavedU8 f$0;
	public final BufferedImage f$2;
	public final int f$1;
	public final int $r8$classId;

	public ImplConvertRaster_MT$$ExternalSyntheticLambda12( InterleavedU8 interleaved, int offset, BufferedImage bufferedImage, int classId ) {
		this.f$0=interleaved; this.f$1=offset; this.f$2=bufferedImage; this.$r8$classId = classId;
	}

	@Override public final void accept(final int y) {
		// Only classId 0 selects the first method; every other value, negatives included, selects
		// the second.
		switch($r8$classId) {
			case 0: {
				ImplConvertRaster_MT.$r8$lambda$HBY_jg7YWpPPQaHN_CyoAYc_a_8(f$0, f$1, f$2, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$DXGV7EOZjMrngT5b9yQJpP3vW9c(f$0, f$1, f$2, y);
			}
		} // @formatter:on
	}
}
