/*
 * Runs one of two static routines in ImplConvertImage_MT over the index range given to accept,
 * handing it a GrayS32 and a GrayS64 image. The constructor's parameter order sets classId. accept
 * always passes grayS32 before grayS64, whichever constructor was used.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;

public final class ConvertGrayS32S64Ranges implements IntRangeConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * 32-bit image first gives classId 1, so accept takes the default branch.
   */
  public ConvertGrayS32S64Ranges(GrayS32 grayS32, GrayS64 grayS64) {
    this.classId = 1;
    this.grayS32 = grayS32;
    this.grayS64 = grayS64;
  }

  /**
   * 64-bit image first gives classId 0, the first branch.
   */
  public ConvertGrayS32S64Ranges(GrayS64 grayS64, GrayS32 grayS32) {
    this.classId = 0;
    this.grayS64 = grayS64;
    this.grayS32 = grayS32;
  }

  @Override
  public final void accept(int start, int end) {
    switch(classId) {
      case 0: { ImplConvertImage_MT.$r8$lambda$clem0xNB1JK73nTEbcGu4vJ__Q8(grayS32, grayS64, start, end); break;}
      default: { ImplConvertImage_MT.$r8$lambda$N5nie1Mlni205j1uINilsUpAPdk(grayS32, grayS64, start, end); }
    }
  }

  public final GrayS64 grayS64;

  public final GrayS32 grayS32;
}
