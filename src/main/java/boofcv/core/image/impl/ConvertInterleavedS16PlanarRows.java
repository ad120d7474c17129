/*
 * Runs one of two static routines in ImplConvertImage_MT for a single index y. Each call passes
 * the interleaved image, band, planar image, gray image and startY stored at construction,
 * followed by y. Whether the Planar comes first or second in the constructor sets classId. band
 * and startY are not range-checked here; any bounds rules belong to the routine called.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayS16;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ConvertInterleavedS16PlanarRows implements IntConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Interleaved image first gives classId 0, the first branch.
   */
  public ConvertInterleavedS16PlanarRows(InterleavedS16 interleaved, int band, Planar planar, GrayS16 gray, int startY) {
    this.classId = 0;
    this.interleaved = interleaved;
    this.band = band;
    this.planar = planar;
    this.gray = gray;
    this.startY = startY;
  }

  /**
   * Planar image first gives classId 1, the default branch; the stored fields and their order in
   * the call are identical.
   */
  public ConvertInterleavedS16PlanarRows(Planar planar, InterleavedS16 interleaved, int band, GrayS16 gray, int startY) {
    this.classId = 1;
    this.planar = planar;
    this.interleaved = interleaved;
    this.band = band;
    this.gray = gray;
    this.startY = startY;
  }

  @Override
  public final void accept(int y) {
    switch(classId) {
      // startY and y are passed as separate arguments, unchanged.
      case 0: { ImplConvertImage_MT.$r8$lambda$t75kyLB7cRIWsCHK0YHNs1Wak5s(interleaved, band, planar, gray, startY, y); break;}
      default: { ImplConvertImage_MT.$r8$lambda$AV3nrD7PxYISV9QAHjoNWAwU6Lg(interleaved, band, planar, gray, startY, y); break;}
    }
  }

  public final GrayS16 gray;

  public final InterleavedS16 interleaved;

  public final Planar planar;

  public final int band;

  public final int startY;
}
