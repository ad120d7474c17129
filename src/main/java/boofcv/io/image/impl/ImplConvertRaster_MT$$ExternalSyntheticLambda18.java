/*
 * Holds an image, a second object and two ints, and on each accept call passes them with accept's
 * int argument to one of eight static methods chosen by $r8$classId: one on ImplConvertRaster_MT
 * and seven on ImplConvolveBox_MT. f$0 is typed ImageGray and f$3 Object, so every case casts both
 * to the concrete types its target expects. A classId that does not match the stored types causes
 * a ClassCastException.
 */
package boofcv.io.image.impl;

import boofcv.alg.filter.convolve.noborder.ImplConvolveBox_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

import java.util.function.IntConsumer;

public final class ImplConvertRaster_MT$$ExternalSyntheticLambda18 implements IntConsumer {
	// @formatter:off
	public final int f$1, f$2;
	public final Object f$3;
	public final ImageGray f$0;
	public final int $r8$classId;

	public ImplConvertRaster_MT$$ExternalSyntheticLambda18( ImageGray src, ImageGray dst, int start, int stop , int classId ) {
		this.f$0=src; this.f$3=dst; this.f$1=start; this.f$2=stop; this.$r8$classId = classId;
	}

	/**
	 * Sets classId 0, the only case that casts f$3 to short[] rather than to an image.
	 */
	public ImplConvertRaster_MT$$ExternalSyntheticLambda18( GrayI16 src, int start, int stop , short[] dst ) {
		this.f$0=src; this.f$1=start; this.f$2=stop; this.f$3=dst; this.$r8$classId = 0;
	}

	/**
	 * The dst parameter is stored in f$3, and cases 1, 5 and 6 pass f$3 before f$0, so those calls
	 * receive dst ahead of src.
	 */
	public ImplConvertRaster_MT$$ExternalSyntheticLambda18( GrayI dst, GrayI16 src, int start, int stop , int classId ) {
		this.f$3=dst; this.f$0=src; this.f$1=start; this.f$2=stop; this.$r8$classId = classId;
	}

	@Override public final void accept(final int y) {
		// Any classId outside 0 to 6 reaches the default case, which expects both images to be
		// GrayS32.
		switch($r8$classId) {
			case 0: {
				ImplConvertRaster_MT.$r8$lambda$Hi47r_FBJn_FyS2gzxbPLC0isec((GrayI16)f$0, f$1, f$2, (short[])f$3, y);
			} break; case 1: {
				ImplConvolveBox_MT.$r8$lambda$zDyKh5qIDJTqAqfh1A_n1jlFJXQ((GrayU16)f$3, (GrayI16)f$0, f$1, f$2, y);
			} break; case 2: {
				// Cases 2, 3 and 4 pass f$0 before f$3, which matches the src-then-dst order of
				// the first constructor.
				ImplConvolveBox_MT.$r8$lambda$1Vfyi0J3OO_yUdwBV8D4sGh9rAs((GrayF32)f$0, (GrayF32)f$3, f$1, f$2, y);
			} break; case 3: {
				ImplConvolveBox_MT.$r8$lambda$4PBmwvONDKpCUwkt8WI4FhVLN7k((GrayF64)f$0, (GrayF64)f$3, f$1, f$2, y);
			} break; case 4: {
				ImplConvolveBox_MT.$r8$lambda$41hWJ31b7EIfzoaCkaaC3Rx9AaQ((GrayU8)f$0, (GrayS32)f$3, f$1, f$2, y);
			} break; case 5: {
				ImplConvolveBox_MT.$r8$lambda$KgUTpuVmWNklDxJPnq__6YXh338((GrayS16)f$3, (GrayI16)f$0, f$1, f$2, y);
			} break; case 6: {
				ImplConvolveBox_MT.$r8$lambda$TtPTsAFCHf8xfWcmvrfZSQMAnek((GrayU8)f$3, (GrayI16)f$0, f$1, f$2, y);
			} break; default: {
				ImplConvolveBox_MT.$r8$lambda$mdsFXniVSJQFP0zkyh3YORdLLcY((GrayS32)f$0, (GrayS32)f$3, f$1, f$2, y);
			}
		}
	}
}
