/*
 * Runs one of two static routines in ImplConvertImage_MT over the index range given to accept,
 * handing it a GrayF32 and a GrayS64 image. The constructor's parameter order sets classId and so
 * picks the routine. Both images are held in final fields and passed unchanged on every call.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS64;

public final class ConvertGrayF32S64Ranges implements IntRangeConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Float image first gives classId 0, the first branch.
   */
  public ConvertGrayF32S64Ranges(GrayF32 grayF32, GrayS64 grayS64) {
    this.classId = 0;
    this.grayF32 = grayF32;
    this.grayS64 = grayS64;
  }

  /**
   * 64-bit image first gives classId 1, reaching the default branch; argument order in accept does
   * not change.
   */
  public ConvertGrayF32S64Ranges(GrayS64 grayS64, GrayF32 grayF32) {
    this.classId = 1;
    this.grayS64 = grayS64;
    this.grayF32 = grayF32;
  }

  @Override
  public final void accept(int start, int end) {
    switch(classId) {
      case 0: { ImplConvertImage_MT.$r8$lambda$2UNxCdYLuZpKnL9hB_wb_fEIyEE(grayF32, grayS64, start, end); break;}
      default: { ImplConvertImage_MT.$r8$lambda$B3I7EVrgDynezS4GEKwuEg_ynsM(grayF32, grayS64, start, end); }
    }
  }

  public final GrayF32 grayF32;

  public final GrayS64 grayS64;
}
