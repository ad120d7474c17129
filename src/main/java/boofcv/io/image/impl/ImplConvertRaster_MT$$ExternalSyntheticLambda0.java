/*
 * Holds two ints and up to three objects given at construction, and on each accept call passes
 * them with accept's int argument to one of six static methods on ImplConvertRaster_MT or
 * GradientSobel_UnrolledOuter_MT, chosen by $r8$classId. The objects are stored as Object, so each
 * switch case casts them to the array or image types its target expects. A constructor must
 * therefore pair a classId with matching arguments, or accept throws ClassCastException.
 */
package boofcv.io.image.impl;

import boofcv.alg.filter.derivative.impl.GradientSobel_UnrolledOuter_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda0 implements IntConsumer {
	// @formatter:off
	public final int f$0, f$1;
	public final Object f$2;
	public final Object f$3, f$4;
	public final int $r8$classId;

	/**
	 * Stores buf1 in f$3 and buf2 in f$4, the reverse of their parameter order; case 0 reads f$3
	 * before f$4, so buf1 is passed first.
	 */
	public ImplConvertRaster_MT$$ExternalSyntheticLambda0( int start, int stop , ImageBase src, Object buf2, byte[] buf1, int classId ) {
		this.f$0=start; this.f$1=stop; this.f$2=src; this.f$4=buf2; this.f$3=buf1; this.$r8$classId = classId;
	}

	public ImplConvertRaster_MT$$ExternalSyntheticLambda0( int start, int stop , int classId, Object src, Object buf1, Object buf2 ) {
		this.f$0=start; this.f$1=stop; this.f$2=src; this.f$3=buf1; this.f$4=buf2; this.$r8$classId = classId;
	}

	/**
	 * Fixes $r8$classId at 1, so objects built this way always reach the
	 * GradientSobel_UnrolledOuter_MT call, which casts src to short[] and buf1 to byte[].
	 */
	public ImplConvertRaster_MT$$ExternalSyntheticLambda0( int start, byte[] buf1, short[] src, short[] buf2, int stop ) {
		this.f$0=start; this.f$1=stop; this.f$3=buf1; this.f$2=src; this.f$4=buf2; this.$r8$classId = 1;
	}

	@Override public final void accept(final int y) {
		// Any classId other than 0 through 4 falls to the default case, which casts f$3 to int[]
		// and f$4 to float[].
		switch($r8$classId) {
			case 0: {
				ImplConvertRaster_MT.$r8$lambda$tnJM9wtybaSDYndIjJbzkL56Kkc(f$0, f$1, (Planar)f$2, (byte[])f$3, (byte[])f$4, y);
			} break; case 1: {
				GradientSobel_UnrolledOuter_MT.$r8$lambda$6t89suL63aCl6ki_2VlPu_oFkQk(f$0, f$1, (byte[])f$3, (short[])f$2, (short[])f$4, y);
			} break; case 2: {
				GradientSobel_UnrolledOuter_MT.$r8$lambda$_0Am3GD4ShODtDERk42zcnidAIg(f$0, f$1, (float[])f$2, (float[])f$3, (float[])f$4, y);
			} break; case 3: {
				// This case passes f$4 before f$3, the opposite of case 0.
				ImplConvertRaster_MT.$r8$lambda$pvjZYvDXakhtZXr1KkEaWhp2VT0(f$0, f$1, (Planar)f$2, (float[])f$4, (byte[])f$3, y);
			} break; case 4: {
				ImplConvertRaster_MT.$r8$lambda$9kN8cdUqLkbLJVHF1Od2FND1SJs(f$0, f$1, (GrayU8)f$2, (int[])f$4, (byte[])f$3, y);
			} break; default: {
				ImplConvertRaster_MT.$r8$lambda$1UUIco9DthaOG1w7BXbj_4mKjSU(f$0, f$1, (GrayF32)f$2, (int[])f$3, (float[])f$4, y);
			}
		} // @formatter:on
	}

}
