/*
 * Holds five ints, two short arrays and one more int so that an IntConsumer callback can forward
 * them, with the index it receives, to one of six static methods in ImplPixelMath_MT. classId
 * chooses the method. All state is final and is set once by either constructor.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT_Consumer26 implements IntConsumer {
  // Selects which lambda body this consumer forwards to
  public final int classId;
  public final int f$0;
  public final int f$1;
  public final int f$2;
  public final int f$3;
  public final int f$4;
  public final short[] f$5;
  public final short[] f$6;
  public final int f$7;

  @Override
  public final void accept(int i) {
    // Every target takes the trailing int f$7 before the second array f$6, so the argument order
    // differs from the field order; 0 to 4 pick distinct targets and any other classId uses the
    // default.
    switch (classId) {
      case 0: 
              ImplPixelMath_MT.$r8$lambda$i6tso0Wc0kK9kU_Cv_UJ1l6Eaio(f$0,f$1,f$2,f$3,f$4,f$5,f$7,f$6,i);
              return;
      case 1: 
              ImplPixelMath_MT.$r8$lambda$lK_Zs6DK5sVsiJ_hFJGqn6LkunU(f$0,f$1,f$2,f$3,f$4,f$5,f$7,f$6,i);
              return;
      case 2: 
              ImplPixelMath_MT.$r8$lambda$XNlrfppZBMGAMwb9CuSAU5TTiEM(f$0,f$1,f$2,f$3,f$4,f$5,f$7,f$6,i);
              return;
      case 3: 
              ImplPixelMath_MT.$r8$lambda$KbEeZMmyTP8xvcYiQwmOGd61A7k(f$0,f$1,f$2,f$3,f$4,f$5,f$7,f$6,i);
              return;
      case 4: 
              ImplPixelMath_MT.$r8$lambda$P44dSvQN3XTzNO2oBxyf__2mWy4(f$0,f$1,f$2,f$3,f$4,f$5,f$7,f$6,i);
              return;
      default: 
              ImplPixelMath_MT.$r8$lambda$mcRATzbSIUTS0pfPHL2Fa_ZHWmM(f$0,f$1,f$2,f$3,f$4,f$5,f$7,f$6,i);
              return;
    }
  }

  /**
   * Both constructors fill the same fields and differ only in whether the second array or the int
   * comes first.
   */
  public ImplPixelMath_MT_Consumer26(int i, int i2, int i3, int i4, int i5, short[] sArr, short[] sArr2, int i6, int i7) {
    this.classId = i7;
    this.f$0 = i;
    this.f$1 = i2;
    this.f$2 = i3;
    this.f$3 = i4;
    this.f$4 = i5;
    this.f$5 = sArr;
    this.f$6 = sArr2;
    this.f$7 = i6;
  }

  /**
   * Here the int comes before the second array, which matches the order in which the targets
   * receive them.
   */
  public ImplPixelMath_MT_Consumer26(int i, int i2, int i3, int i4, int i5, short[] sArr, int i6, short[] sArr2, int i7) {
    this.classId = i7;
    this.f$0 = i;
    this.f$1 = i2;
    this.f$2 = i3;
    this.f$3 = i4;
    this.f$4 = i5;
    this.f$5 = sArr;
    this.f$7 = i6;
    this.f$6 = sArr2;
  }
}
