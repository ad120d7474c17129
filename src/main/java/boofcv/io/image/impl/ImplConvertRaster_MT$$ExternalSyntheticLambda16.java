/*
 * Holds a GrayU8, a byte array and an int array, and passes them with accept's argument to one of
 * two static methods on ImplConvertRaster_MT.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda16 implements IntConsumer {
	// @formatter:off
	public final byte[] f$1;
	public final GrayU8 f$0;
	public final int[] f$2;
	public final int $r8$classId;

	public ImplConvertRaster_MT$$ExternalSyntheticLambda16( GrayU8 gray, byte[] bytes, int[] ints, int classId ) {
		this.f$0=gray; this.f$1=bytes; this.f$2=ints; this.$r8$classId = classId;
	}

	@Override public final void accept(final int y) {
		// classId 0 selects the first call; every other value selects the second.
		switch($r8$classId) {
			case 0: {
				ImplConvertRaster_MT.$r8$lambda$fcJInV7vRd1dE3kn0ChHUuTOQlA(f$0, f$1, f$2, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$mNrZdKlFT1Wk2gn_YnHBfhAp5To(f$0, f$1, f$2, y);
			}
		} // @formatter:on
	}
}
