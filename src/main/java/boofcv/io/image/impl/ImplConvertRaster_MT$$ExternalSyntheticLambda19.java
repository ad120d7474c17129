/*
 * Holds an InterleavedU8, two ints and an int array, and passes them with accept's argument to one
 * of four static methods on ImplConvertRaster_MT, picked by $r8$classId.
 */
package boofcv.io.image.impl;

import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda19 implements IntConsumer {
	// @formatter:off
	public final InterleavedU8 f$0;
	public final int f$1, f$2;
	public final int[] f$3;
	public final int $r8$classId;

	/**
	 * The two constructors differ only in parameter order; both store start in f$1 and stop in
	 * f$2, so either one yields identical fields.
	 */
	public ImplConvertRaster_MT$$ExternalSyntheticLambda19( int start, int stop , InterleavedU8 interleaved, int[] table, int classId ) {
		this.f$1=start; this.f$2=stop; this.f$0=interleaved; this.f$3=table; this.$r8$classId = classId;
	}

	public ImplConvertRaster_MT$$ExternalSyntheticLambda19( InterleavedU8 interleaved, int start, int stop , int[] table, int classId ) {
		this.f$0=interleaved; this.f$1=start; this.f$2=stop; this.f$3=table; this.$r8$classId = classId;
	}

	@Override public final void accept(final int y) {
		// Values other than 0, 1 and 2 fall to the default call.
		switch($r8$classId) {
			case 0: {
				// Every case passes f$1 and f$2 ahead of f$0, not in field-number order.
				ImplConvertRaster_MT.$r8$lambda$m1UxOoCuFFumq0NdLSGX8J8uj8Q(f$1, f$2, f$0, f$3, y);
			} break; case 1: {
				ImplConvertRaster_MT.$r8$lambda$3XfkUsuvcXwbB0LkeCdVMCXBeRs(f$1, f$2, f$0, f$3, y);
			} break; case 2: {
				ImplConvertRaster_MT.$r8$lambda$xRrBIo_GDA8eGnm9t6X8S89HfsU(f$1, f$2, f$0, f$3, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$7mNms23GedGQcwLJ7cANGT6HBEY(f$1, f$2, f$0, f$3, y);
			}
		} // @formatter:on
	}
}
