/*
 * Holds two ints, a GrayF32 and a byte array, and on each accept call passes them with accept's
 * int argument to one of three static methods on ImplConvertRaster_MT, chosen by $r8$classId.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda1 implements IntConsumer {
	// @formatter:off
	public final int f$0, f$1;
	public final byte[] f$3;
	public final GrayF32 f$2;
	public final int $r8$classId;

	public ImplConvertRaster_MT$$ExternalSyntheticLambda1( int start, int stop , GrayF32 image, byte[] bytes, int classId ) {
		this.f$0=start; this.f$1=stop; this.f$2 = image; this.f$3=bytes; this.$r8$classId = classId;
	}

	/**
	 * Takes no classId and always sets $r8$classId to 1, which selects the second call.
	 */
	public ImplConvertRaster_MT$$ExternalSyntheticLambda1( byte[] bytes, int start, int stop , GrayF32 image ) {
		this.f$2 = image; this.f$0=start; this.f$1=stop; this.f$3=bytes; this.$r8$classId = 1;
	}

	@Override public final void accept(final int y) {
		// Values other than 0 and 1 reach the default call; all three calls take their arguments
		// in the same order.
		switch($r8$classId) {
			case 0: {
				ImplConvertRaster_MT.$r8$lambda$MxxAOO5iXFgr6Phs_k7xoWBH8hI(f$0, f$1, f$2, f$3, y);
			} break; case 1: {
				ImplConvertRaster_MT.$r8$lambda$gIhbYOmC3bic2vlYq_CtAYtoiQ0(f$0, f$1, f$2, f$3, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$W84YIx0H2oyVdhr4T9SfDE1mwV0(f$0, f$1, f$2, f$3, y);
			}
		} // @formatter:on
	}
}
