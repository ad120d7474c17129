/*
 * Holds a GrayF32, a float array and an int array, and passes them with accept's argument to one
 * of two static methods on ImplConvertRaster_MT.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda25 implements IntConsumer {
	// @formatter:off
	public final int $r8$classId;
	public final float[] f$1;
	public final GrayF32 f$0;
	public final int[] f$2;

	public ImplConvertRaster_MT$$ExternalSyntheticLambda25( GrayF32 gray, float[] floats, int[] ints, int classId ) {
		this.f$0=gray; this.f$1=floats; this.f$2=ints; this.$r8$classId = classId;
	}

	@Override public final void accept(final int y) {
		// classId 0 selects the first call; any other value selects the second, with the arguments
		// in the same order.
		switch($r8$classId) {
			case 0: {
				ImplConvertRaster_MT.$r8$lambda$wjKbC22f9ULTK6B833SRImdo75U(f$0, f$1, f$2, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$fI3rA1mZwtL8Lb3MKs9JOBquwHc(f$0, f$1, f$2, y);
			}
		} // @formatter:on
	}
}
