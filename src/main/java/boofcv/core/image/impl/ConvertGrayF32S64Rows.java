/*
 * Runs one of two static routines in ImplConvertImage_MT for a single index y, handing it a
 * GrayF32 and a GrayS64 image. The constructor's parameter order sets classId. Here float-first
 * maps to 1, the reverse of ConvertGrayF32S64Ranges.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS64;

import java.util.function.IntConsumer;

public final class ConvertGrayF32S64Rows implements IntConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Float image first gives classId 1, so accept goes to the default branch.
   */
  public ConvertGrayF32S64Rows(GrayF32 grayF32, GrayS64 grayS64) {
    this.classId = 1;
    this.grayF32 = grayF32;
    this.grayS64 = grayS64;
  }

  /**
   * 64-bit image first gives classId 0, the first branch.
   */
  public ConvertGrayF32S64Rows(GrayS64 grayS64, GrayF32 grayF32) {
    this.classId = 0;
    this.grayS64 = grayS64;
    this.grayF32 = grayF32;
  }

  @Override
  public final void accept(int y) {
    switch(classId) {
      case 0: { ImplConvertImage_MT.$r8$lambda$kqazYxFXMHu1qVSi_t9Rr2CvRZo(grayF32, grayS64, y); break;}
      default: { ImplConvertImage_MT.$r8$lambda$Y7c13rjlYnAllGIqfws8jat06fk(grayF32, grayS64, y); }
    }
  }

  public final GrayF32 grayF32;

  public final GrayS64 grayS64;
}
