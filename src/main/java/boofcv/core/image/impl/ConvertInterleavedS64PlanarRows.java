/*
 * Runs one of two static routines in ImplConvertImage_MT for a single index y. Each call passes an
 * InterleavedS64 image, a band index, a Planar image, a GrayS64 image and startY, then y. Placing
 * the Planar first or second in the constructor selects the routine through classId. All values
 * are fixed at construction, so one instance always works on the same images, band and startY.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayS64;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ConvertInterleavedS64PlanarRows implements IntConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Interleaved image first gives classId 0, the first branch.
   */
  public ConvertInterleavedS64PlanarRows(InterleavedS64 interleavedS64, int band, Planar planar, GrayS64 grayS64,
                                          int startY) {
    this.classId = 0;
    this.interleavedS64 = interleavedS64;
    this.band = band;
    this.planar = planar;
    this.grayS64 = grayS64;
    this.startY = startY;
  }

  /**
   * Planar image first gives classId 1, the default branch; Planar is held as a raw type, so band
   * images are not type-checked here.
   */
  public ConvertInterleavedS64PlanarRows(Planar planar, InterleavedS64 interleavedS64, int band, GrayS64 grayS64,
                                          int startY) {
    this.classId = 1;
    this.planar = planar;
    this.interleavedS64 = interleavedS64;
    this.band = band;
    this.grayS64 = grayS64;
    this.startY = startY;
  }

  @Override
  public final void accept(int y) {
    switch(classId) {
      // Both branches receive the same six arguments in the same order, so only classId tells them
      // apart.
      case 0: { ImplConvertImage_MT.$r8$lambda$i6TXImMm1lw8ssoYyc7f6M_dq2A(interleavedS64, band, planar, grayS64, startY, y); break;}
      default: { ImplConvertImage_MT.$r8$lambda$JZrlWRYro81qYGPezhI_6U8g_xA(interleavedS64, band, planar, grayS64, startY, y); break;}
    }
  }

  public final GrayS64 grayS64;

  public final InterleavedS64 interleavedS64;

  public final Planar planar;

  public final int band;

  public final int startY;
}
