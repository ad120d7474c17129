/*
 * Holds an InterleavedF32, an int and a BufferedImage, and passes them, with the int given to
 * accept, to one of three static methods on ImplConvertRaster_MT.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.InterleavedF32;

import java.awt.image.BufferedImage;
import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda15 implements IntConsumer {
	// @formatter:off
	public final BufferedImage f$2;
	public final InterleavedF32 f$0;
	public final int f$1;
	public final int $r8$classId;

	public ImplConvertRaster_MT$$ExternalSyntheticLambda15( InterleavedF32 interleaved, int offset, BufferedImage bufferedImage, int classId ) {
		this.f$0=interleaved; this.f$1=offset; this.f$2=bufferedImage; this.$r8$classId = classId;
	}

	@Override public final void accept(final int y) {
		// classId 0 and 1 select the first two methods; any other value, including negatives,
		// selects the third.
		switch($r8$classId) {
			case 0: {
				ImplConvertRaster_MT.$r8$lambda$D5o6U1VMlPpMcpx0Sjyu0oeM7DY(f$0, f$1, f$2, y);
			} break; case 1: {
				ImplConvertRaster_MT.$r8$lambda$5SVnAAdWoziyITBdlQ2h2yqkzhQ(f$0, f$1, f$2, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$fSMVJp3ixOwhvtRxxd6Vxdt0Lc0(f$0, f$1, f$2, y);
			}
		} // @formatter:on
	}
}
