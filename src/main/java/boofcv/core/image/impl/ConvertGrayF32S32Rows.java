/*
 * Runs one of two static routines in ImplConvertImage_MT for a single index y, handing it a
 * GrayF32 and a GrayS32 image. Which routine runs depends on the order of the constructor's
 * parameters. The order-to-id mapping is the reverse of ConvertGrayF32S32Ranges, so ids do not
 * carry over between the two classes.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

public final class ConvertGrayF32S32Rows implements IntConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Float image first gives classId 0, the first branch of accept.
   */
  public ConvertGrayF32S32Rows(GrayF32 grayF32, GrayS32 grayS32) {
    this.classId = 0;
    this.grayF32 = grayF32;
    this.grayS32 = grayS32;
  }

  /**
   * Integer image first gives classId 1; any id other than 0 takes the default branch.
   */
  public ConvertGrayF32S32Rows(GrayS32 grayS32, GrayF32 grayF32) {
    this.classId = 1;
    this.grayS32 = grayS32;
    this.grayF32 = grayF32;
  }

  @Override
  public final void accept(int y) {
    switch(classId) {
      case 0: { ImplConvertImage_MT.$r8$lambda$qclLrJ_WNrN6DElPk4EEIetzaM0(grayF32, grayS32, y); break;}
      default: { ImplConvertImage_MT.$r8$lambda$1nwtKCBvlfuwfSuErWo0SgoT928(grayF32, grayS32, y); }
    }
  }

  public final GrayF32 grayF32;

  public final GrayS32 grayS32;
}
