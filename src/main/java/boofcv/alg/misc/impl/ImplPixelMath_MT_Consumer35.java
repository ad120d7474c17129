/*
 * Keeps two GrayU16 images, a GrayS32 image and an int, and on accept hands them with the index to
 * one of three static methods in ImplPixelMath_MT chosen by classId.
 */
package boofcv.alg.misc.impl;

import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT_Consumer35 implements IntConsumer {
  // Selects which lambda body this consumer forwards to
  public final int classId;
  public final GrayU16 f$0;
  public final GrayS32 f$1;
  public final GrayU16 f$2;
  public final int f$3;

  @Override
  public final void accept(int i) {
    // Every value other than 0 and 1 goes to the default target.
    switch (classId) {
      case 0: 
              ImplPixelMath_MT.$r8$lambda$NEF2VICl2DGujTpBrtbPrb8A0QE(f$0,f$1,f$2,f$3,i);
              return;
      case 1: 
              ImplPixelMath_MT.$r8$lambda$jcaVWK4YuBHpULNYfsEBwM6ATVY(f$0,f$1,f$2,f$3,i);
              return;
      default:
              ImplPixelMath_MT.$r8$lambda$O4sTwZ_GzYJYPbxNGEgtNodeRMY(f$0,f$1,f$2,f$3,i);
              return;
    }
  }

  public ImplPixelMath_MT_Consumer35(GrayU16 grayU16, GrayS32 grayS32, GrayU16 grayU162, int i, int i2) {
    this.classId = i2;
    this.f$0 = grayU16;
    this.f$1 = grayS32;
    this.f$2 = grayU162;
    this.f$3 = i;
  }

  /**
   * This constructor takes no classId argument and fixes classId to 0, so its instances always run
   * the case 0 target.
   */
  public ImplPixelMath_MT_Consumer35(GrayU16 grayU16, GrayS32 grayS32, GrayU16 grayU162, int i) {
    this.classId = 0;
    this.f$0 = grayU16;
    this.f$1 = grayS32;
    this.f$2 = grayU162;
    this.f$3 = i;
  }
}
