/*
 * Stores five ints and two int arrays and, on each accept, passes them with the index to one of
 * two static methods in ImplPixelMath_MT.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT_Consumer30 implements IntConsumer {
  // Selects which lambda body this consumer forwards to
  public final int classId;
  public final int f$0;
  public final int f$1;
  public final int f$2;
  public final int f$3;
  public final int f$4;
  public final int[] f$5;
  public final int[] f$6;

  @Override
  public final void accept(int i) {
    // Only classId 0 selects the second call; every nonzero value, negative ones included, selects
    // the first.
    if (classId != 0) {
      ImplPixelMath_MT.$r8$lambda$GNDGs9R87k3Lbed28NPBMy_8Hj8(f$0,f$1,f$2,f$3,f$4,f$5,f$6,i);
    } else {
      ImplPixelMath_MT.$r8$lambda$WVhZng_N5aek4YZkxrUuReUSOKA(f$0,f$1,f$2,f$3,f$4,f$5,f$6,i);
    }
  }

  public ImplPixelMath_MT_Consumer30(int i, int i2, int i3, int i4, int i5, int[] iArr, int[] iArr2, int i6) {
    this.classId = i6;
    this.f$0 = i;
    this.f$1 = i2;
    this.f$2 = i3;
    this.f$3 = i4;
    this.f$4 = i5;
    this.f$5 = iArr;
    this.f$6 = iArr2;
  }
}
