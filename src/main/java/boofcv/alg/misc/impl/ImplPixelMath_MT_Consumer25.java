/*
 * Wraps five ints, two double arrays and a double as an IntConsumer, so that a per-index callback
 * can run one of seven static methods in ImplPixelMath_MT. Each accept call forwards every stored
 * value, plus the index it receives, without changing them. The classId fixed at construction
 * chooses which method runs.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT_Consumer25 implements IntConsumer {
  // Selects which lambda body this consumer forwards to
  public final int classId;
  public final int f$0;
  public final int f$1;
  public final int f$2;
  public final int f$3;
  public final int f$4;
  /**
   * Stored by reference, not copied, so the target reads the caller's array as it is at the time
   * of each call.
   */
  public final double[] f$5;
  public final double f$6;
  public final double[] f$7;

  @Override
  public final void accept(int i) {
    // classId values 0 to 5 each pick their own target; any other value, negatives included, falls
    // to the default target.
    switch (classId) {
      case 0: 
              ImplPixelMath_MT.$r8$lambda$pgP15cucWo7EY58NZfLxdVlcEnM(f$0,f$1,f$2,f$3,f$4,f$5,f$6,f$7,i);
              return;
      case 1: 
              ImplPixelMath_MT.$r8$lambda$BMrlJZQdBZ3yE9zIG14TMy_Gb6w(f$0,f$1,f$2,f$3,f$4,f$5,f$6,f$7,i);
              return;
      case 2: 
              ImplPixelMath_MT.$r8$lambda$poFOL7_ySXrMiBHPvMNgzFtEpbU(f$0,f$1,f$2,f$3,f$4,f$5,f$6,f$7,i);
              return;
      case 3: 
              ImplPixelMath_MT.$r8$lambda$IuSkRjTz7MuA_RAy1BxwASVYJOI(f$0,f$1,f$2,f$3,f$4,f$5,f$6,f$7,i);
              return;
      case 4: 
              ImplPixelMath_MT.$r8$lambda$j2zqGL1DNkbA3n526s8wQVOx8w4(f$0,f$1,f$2,f$3,f$4,f$5,f$6,f$7,i);
              return;
      case 5: 
              ImplPixelMath_MT.$r8$lambda$hWOd2bvDyo0cVsQ8Q6QCai70mdk(f$0,f$1,f$2,f$3,f$4,f$5,f$6,f$7,i);
              return;
      default: 
              ImplPixelMath_MT.$r8$lambda$WdcijsHA3bqtoVP17_UdYghaoto(f$0,f$1,f$2,f$3,f$4,f$5,f$6,f$7,i);
              return;
    }
  }

  /**
   * Takes the second array before the double, while the other constructor takes the double first;
   * both assign by field, so either order yields the same instance.
   */
  public ImplPixelMath_MT_Consumer25(int i, int i2, int i3, int i4, int i5, double[] dArr, double[] dArr2, double d, int i6) {
    this.classId = i6;
    this.f$0 = i;
    this.f$1 = i2;
    this.f$2 = i3;
    this.f$3 = i4;
    this.f$4 = i5;
    this.f$5 = dArr;
    this.f$7 = dArr2;
    this.f$6 = d;
  }

  public ImplPixelMath_MT_Consumer25(int i, int i2, int i3, int i4, int i5, double[] dArr, double d, double[] dArr2, int i6) {
    this.classId = i6;
    this.f$0 = i;
    this.f$1 = i2;
    this.f$2 = i3;
    this.f$3 = i4;
    this.f$4 = i5;
    this.f$5 = dArr;
    this.f$6 = d;
    this.f$7 = dArr2;
  }
}
