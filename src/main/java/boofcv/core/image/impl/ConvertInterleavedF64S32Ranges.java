/*
 * Runs one of two static routines in ImplConvertImage_MT over the start and end indices given to
 * accept, handing it an InterleavedF64 and an InterleavedS32 image. The constructor's parameter
 * order decides the routine through classId. Both images are kept in final fields, so repeated or
 * concurrent accept calls see the same pair.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS32;

public final class ConvertInterleavedF64S32Ranges implements IntRangeConsumer {
  /** Selects which of the two conversions this instance runs. */
  public final int classId;

  /**
   * Double image first gives classId 1, so accept falls to the default branch.
   */
  public ConvertInterleavedF64S32Ranges(InterleavedF64 interleavedF64, InterleavedS32 interleavedS32) {
    this.classId = 1;
    this.interleavedF64 = interleavedF64;
    this.interleavedS32 = interleavedS32;
  }

  /**
   * Integer image first gives classId 0, the first branch; accept passes the images in the same
   * order either way.
   */
  public ConvertInterleavedF64S32Ranges(InterleavedS32 interleavedS32, InterleavedF64 interleavedF64) {
    this.classId = 0;
    this.interleavedS32 = interleavedS32;
    this.interleavedF64 = interleavedF64;
  }

  @Override
  public final void accept(int start, int end) {
    switch(classId) {
      case 0: { ImplConvertImage_MT.$r8$lambda$rIPdObyjNbCylCSpQZYnA3onOhI(interleavedF64, interleavedS32, start, end); break;}
      default: { ImplConvertImage_MT.$r8$lambda$PkFU89Z7rC5h2gm8G0c7dvcaorY(interleavedF64, interleavedS32, start, end); }
    }
  }

  public final InterleavedF64 interleavedF64;

  public final InterleavedS32 interleavedS32;
}
