/*
 * Holds two ints, a GrayU8 and a byte array, and passes them with accept's argument to one of
 * three static methods on ImplConvertRaster_MT, chosen by $r8$classId.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda23 implements IntConsumer {
	// @formatter:off
	public final int f$0, f$1;
	public final byte[] f$3;
	public final GrayU8 f$2;
	public final int $r8$classId;

	public ImplConvertRaster_MT$$ExternalSyntheticLambda23( int start, int stop , GrayU8 gray, byte[] bytes, int classId ) {
		this.f$0=start; this.f$1=stop; this.f$2 = gray; this.f$3=bytes; this.$r8$classId = classId;
	}

	/**
	 * Always sets $r8$classId to 1; start and stop land in f$0 and f$1, as in the other
	 * constructor.
	 */
	public ImplConvertRaster_MT$$ExternalSyntheticLambda23( GrayU8 gray, byte[] bytes, int start, int stop ) {
		this.f$2 = gray; this.f$0=start; this.f$1=stop; this.f$3=bytes; this.$r8$classId = 1;
	}

	@Override public final void accept(final int y) {
		// Any value other than 0 or 1 reaches the default call.
		switch($r8$classId) {
			case 0: {
				ImplConvertRaster_MT.$r8$lambda$fWheCdmwzMEsGNCqnxtiUtFHEYI(f$0, f$1, f$2, f$3, y);
			} break; case 1: {
				ImplConvertRaster_MT.$r8$lambda$0jwpFxk_DCm6KVGVqNeoSfMw0Fg(f$0, f$1, f$2, f$3, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$hCjAfuCeRq6Ym7G69UBtQj63DZg(f$0, f$1, f$2, f$3, y);
			}
		} // @formatter:on
	}
}
