/*
 * Runs one of two static routines in ImplConvertImage_MT over the index range given to accept,
 * handing it a GrayF32 and a GrayS32 image. Which routine runs depends on the order of the
 * constructor's parameters, recorded in classId. All fields are final and set once, so an instance
 * holds no changing state.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS32;

public final class ConvertGrayF32S32Ranges implements IntRangeConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Taking the float image first sets classId to 1, so accept always uses the default branch.
   */
  public ConvertGrayF32S32Ranges(GrayF32 grayF32, GrayS32 grayS32) {
    this.classId = 1;
    this.grayF32 = grayF32;
    this.grayS32 = grayS32;
  }

  /**
   * Taking the integer image first sets classId to 0; accept still passes grayF32 before grayS32.
   */
  public ConvertGrayF32S32Ranges(GrayS32 grayS32, GrayF32 grayF32) {
    this.classId = 0;
    this.grayS32 = grayS32;
    this.grayF32 = grayF32;
  }

  @Override
  public final void accept(int start, int end) {
    switch(classId) {
      case 0: { ImplConvertImage_MT.$r8$lambda$PBfcgONL_X_SRNP_jL8qakC6h_g(grayF32, grayS32, start, end); break;}
      default: { ImplConvertImage_MT.$r8$lambda$_hhmeX0hF3fwnJUdiKqFiW5KSMU(grayF32, grayS32, start, end); }
    }
  }

  public final GrayF32 grayF32;

  public final GrayS32 grayS32;
}
