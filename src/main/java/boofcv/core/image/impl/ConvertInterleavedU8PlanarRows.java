/*
 * Runs one of two static routines in ImplConvertImage_MT for a single index y. Each call passes an
 * InterleavedU8 image, a band index, a Planar image, a GrayF32 image and noDataValue, then y.
 * Placing the Planar first or second in the constructor sets classId. Unlike the S16 and S64
 * planar classes, this one carries noDataValue in place of startY.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.InterleavedU8;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ConvertInterleavedU8PlanarRows implements IntConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Interleaved image first gives classId 0, the first branch.
   */
  public ConvertInterleavedU8PlanarRows(InterleavedU8 interleavedU8, int band, Planar planar, GrayF32 grayF32, int noDataValue) {
    this.classId = 0;
    this.interleavedU8 = interleavedU8;
    this.band = band;
    this.planar = planar;
    this.grayF32 = grayF32;
    this.noDataValue = noDataValue;
  }

  /**
   * Planar image first gives classId 1, the default branch; band and noDataValue are stored
   * unchecked.
   */
  public ConvertInterleavedU8PlanarRows(Planar planar, InterleavedU8 interleavedU8, int band, GrayF32 grayF32, int noDataValue) {
    this.classId = 1;
    this.planar = planar;
    this.interleavedU8 = interleavedU8;
    this.band = band;
    this.grayF32 = grayF32;
    this.noDataValue = noDataValue;
  }

  @Override
  public final void accept(int y) {
    switch(classId) {
      // noDataValue is passed just before y in both branches.
      case 0: { ImplConvertImage_MT.$r8$lambda$AzfJ6gOoG7c_C1CLOuh9Ev08JuU(interleavedU8, band, planar, grayF32, noDataValue, y); break;}
      default: { ImplConvertImage_MT.$r8$lambda$S2rQ_sqI2g25Y5YR2bGrAWLQpG0(interleavedU8, band, planar, grayF32, noDataValue, y); break;}
    }
  }

  public final InterleavedU8 interleavedU8;

  public final GrayF32 grayF32;

  public final Planar planar;

  public final int band;

  public final int noDataValue;
}
