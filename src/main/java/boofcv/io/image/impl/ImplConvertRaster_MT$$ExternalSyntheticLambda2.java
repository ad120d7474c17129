/*
 * Holds a GrayI16, an int, a byte array and a short array, and passes them with accept's argument
 * to one of three static methods on ImplConvertRaster_MT, selected by $r8$classId.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.GrayI16;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda2 implements IntConsumer {
	// @formatter:off
	public final GrayI16 f$0;
	public final int f$1;
	public final byte[] f$3;
	public final short[] f$2;
	public final int $r8$classId;

	/**
	 * Takes no classId parameter and fixes $r8$classId at 1, which selects the second call.
	 */
	public ImplConvertRaster_MT$$ExternalSyntheticLambda2( GrayI16 gray, int start, byte[] bytes, short[] shorts ) {
		this.f$0=gray; this.f$1=start; this.f$3=bytes; this.f$2=shorts; this.$r8$classId = 1;
	}

	public ImplConvertRaster_MT$$ExternalSyntheticLambda2( GrayI16 gray, int start, byte[] bytes, short[] shorts, int classId ) {
		this.f$0=gray; this.f$1=start; this.f$2=shorts; this.f$3=bytes; this.$r8$classId = classId;
	}

	@Override public final void accept(final int y) {
		switch($r8$classId) {
			case 0: {
				// Every case passes f$3, the byte array, before f$2, the short array.
				ImplConvertRaster_MT.$r8$lambda$kYxl_HYIlP_yzW_KpKi_F5lfCJA(f$0, f$1, f$3, f$2, y);
			} break; case 1: {
				ImplConvertRaster_MT.$r8$lambda$NvlOsE7U3ww0cOYMqvFS1ThAJuY(f$0, f$1, f$3, f$2, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$4baGrN55LqF_dQoMjvlqGzKZYu0(f$0, f$1, f$3, f$2, y);
			}
		} // @formatter:on
	}
}
