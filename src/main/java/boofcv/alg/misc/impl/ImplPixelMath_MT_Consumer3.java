/*
 * Captures five ints and two double arrays so that an IntConsumer callback forwards them, together
 * with its index argument, to one of four static methods in ImplPixelMath_MT selected by classId.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT_Consumer3 implements IntConsumer {
  // Selects which lambda body this consumer forwards to
  public final int classId;
  public final int f$0;
  public final int f$1;
  public final int f$2;
  public final int f$3;
  public final int f$4;
  public final double[] f$5;
  public final double[] f$6;

  @Override
  public final void accept(int i) {
    // 0, 1 and 2 each have a target; any other classId reaches the default, whose break ends the
    // method just as return does in the other cases.
    switch (classId) {
      case 0: 
            ImplPixelMath_MT.$r8$lambda$RzR0vCAS78CpCdaTGwG2loLEhds(f$0,f$1,f$2,f$3,f$4,f$5,f$6,i);
            return;
      case 1: 
            ImplPixelMath_MT.$r8$lambda$wiemRoNQjNzE2E_DvHQuE_iFOmQ(f$0,f$1,f$2,f$3,f$4,f$5,f$6,i);
            return;
      case 2: 
            ImplPixelMath_MT.$r8$lambda$tuK98mRrNvVisZO033wkXbavmTY(f$0,f$1,f$2,f$3,f$4,f$5,f$6,i);
            return;
      default:
        ImplPixelMath_MT.$r8$lambda$fJZJsnnXYIOnakklx_rvtqHyB7U(f$0,f$1,f$2,f$3,f$4,f$5,f$6,i);
        break;
    }
  }

  public ImplPixelMath_MT_Consumer3(int i, int i2, int i3, int i4, int i5, double[] dArr, double[] dArr2, int i6) {
    this.classId = i6;
    this.f$0 = i;
    this.f$1 = i2;
    this.f$2 = i3;
    this.f$3 = i4;
    this.f$4 = i5;
    this.f$5 = dArr;
    this.f$6 = dArr2;
  }
}
