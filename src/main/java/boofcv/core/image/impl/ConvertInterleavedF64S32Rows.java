/*
 * Runs one of two static routines in ImplConvertImage_MT for a single index y. It hands the
 * routine an InterleavedF64 image, an InterleavedS32 image and the stored noDataValue. The
 * constructor's parameter order sets classId. noDataValue is fixed at construction, so every row
 * handled by one instance gets the same value.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

public final class ConvertInterleavedF64S32Rows implements IntConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Double image first gives classId 0, the first branch of accept.
   */
  public ConvertInterleavedF64S32Rows(InterleavedF64 interleavedF64, InterleavedS32 interleavedS32, int noDataValue) {
    this.classId = 0;
    this.interleavedF64 = interleavedF64;
    this.interleavedS32 = interleavedS32;
    this.noDataValue = noDataValue;
  }

  /**
   * Integer image first gives classId 1. No check is made on noDataValue; it is passed through
   * unchanged.
   */
  public ConvertInterleavedF64S32Rows(InterleavedS32 interleavedS32, InterleavedF64 interleavedF64, int noDataValue) {
    this.classId = 1;
    this.interleavedS32 = interleavedS32;
    this.interleavedF64 = interleavedF64;
    this.noDataValue = noDataValue;
  }

  @Override
  public final void accept(int y) {
    switch(classId) {
      // The routine receives noDataValue before y in both branches.
      case 0: { ImplConvertImage_MT.$r8$lambda$fBeznGpcCBO_2kDMxh_tFYftFg8(interleavedF64, interleavedS32, noDataValue, y); break;}
      default: { ImplConvertImage_MT.$r8$lambda$uFrqzdTYYECIKgtSFTUi_tEoaEI(interleavedF64, interleavedS32, noDataValue, y); break;}
    }
  }

  public final InterleavedF64 interleavedF64;

  public final InterleavedS32 interleavedS32;

  public final int noDataValue;
}
