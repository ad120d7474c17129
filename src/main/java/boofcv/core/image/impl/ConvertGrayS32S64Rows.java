/*
 * Runs one of two static routines in ImplConvertImage_MT for a single index y, handing it a
 * GrayS32 and a GrayS64 image. The constructor's parameter order sets classId. The mapping is the
 * reverse of ConvertGrayS32S64Ranges.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;

import java.util.function.IntConsumer;

public final class ConvertGrayS32S64Rows implements IntConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * 32-bit image first gives classId 0, the first branch.
   */
  public ConvertGrayS32S64Rows(GrayS32 grayS32, GrayS64 grayS64) {
    this.classId = 0;
    this.grayS32 = grayS32;
    this.grayS64 = grayS64;
  }

  /**
   * 64-bit image first gives classId 1, reaching the default branch.
   */
  public ConvertGrayS32S64Rows(GrayS64 grayS64, GrayS32 grayS32) {
    this.classId = 1;
    this.grayS64 = grayS64;
    this.grayS32 = grayS32;
  }

  @Override
  public final void accept(int y) {
    switch(classId) {
      case 0: { ImplConvertImage_MT.$r8$lambda$H50uTUiu9CPeRsayvWwqZyLcMCM(grayS32, grayS64, y); break;}
      default: { ImplConvertImage_MT.$r8$lambda$5fFJ_f_TcR8vG85liSjsk_07E_U(grayS32, grayS64, y); }
    }
  }

  public final GrayS32 grayS32;

  public final GrayS64 grayS64;
}
