/*
 * Runs one of two static routines in ImplConvertImage_MT for a single index y. Unlike the sibling
 * classes, the caller passes classId directly, and the images are stored under their general types
 * GrayI and ImageGray. They are cast to concrete types only when accept runs.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.ImageGray;

import java.util.function.IntConsumer;

public final class ConvertGrayIRows implements IntConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Nothing is checked here. With classId 0, grayI must be a GrayU16 and imageGray a GrayS64. With
   * any other value they must be GrayS8 and GrayF32; otherwise each accept call throws
   * ClassCastException.
   */
  public ConvertGrayIRows(GrayI grayI, ImageGray imageGray, int classId) {
    this.classId = classId;
    this.grayI = grayI;
    this.imageGray = imageGray;
  }

  @Override
  public final void accept(int y) {
    switch(classId) {
      case 0: { ImplConvertImage_MT.$r8$lambda$rV928XN0KxdHPryv3z_Av94N_Io((GrayU16) grayI, (GrayS64) imageGray, y); break;}
      // Every non-zero classId, including values such as 2 or -1, lands here.
      default: { ImplConvertImage_MT.$r8$lambda$fTtNhTGDw1EW8rcnl2nb1NMSY7Q((GrayS8) grayI, (GrayF32) imageGray, y); }
    }
  }

  public final ImageGray imageGray;

  public final GrayI grayI;
}
