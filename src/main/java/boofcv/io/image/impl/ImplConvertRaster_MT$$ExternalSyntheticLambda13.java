/*
 * Holds three ints and a byte array, and passes them with accept's argument to one of two static
 * methods on ImplConvertRaster_MT.
 */
package boofcv.io.image.impl;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda13 implements IntConsumer {
	// @formatter:off
	public final int f$0, f$1;
	public final byte[] f$3;
	public final int $r8$classId;
	public final int f$2;

	public ImplConvertRaster_MT$$ExternalSyntheticLambda13( int start, int stop , int offset, byte[] bytes, int classId ) {
		this.f$0=start; this.f$1=stop; this.f$2=offset; this.f$3=bytes; this.$r8$classId = classId;
	}

	@Override public final void accept( final int y ) {
		// classId 0 picks the first method and any other value picks the second; both get the same
		// argument order.
		switch ($r8$classId) {
			case 0: ImplConvertRaster_MT.$r8$lambda$aINLSF6_59ikY5Acaa6wOKL9BB8(f$0, f$1, f$2, f$3, y); break;
			default: ImplConvertRaster_MT.$r8$lambda$RMadja6PCyzhiH9ZDG4K_KQoS9k(f$0, f$1, f$2, f$3, y); break;
		} // @formatter:on
	}
}
