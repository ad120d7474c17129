/*
 * Binds three GrayF32 images and an int to an IntConsumer whose accept passes them, with the
 * index, to one of ten static methods in ImplPixelMath_MT or ImplGradientToEdgeFeatures_MT.
 * classId picks the method. The images are held by reference, so each target works on the caller's
 * own image objects.
 */
package boofcv.alg.misc.impl;

import boofcv.alg.feature.detect.edge.impl.ImplGradientToEdgeFeatures_MT;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT_Consumer29 implements IntConsumer {
  // Selects which lambda body this consumer forwards to
  public final int classId;
  public final GrayF32 f$0;
  public final GrayF32 f$1;
  public final GrayF32 f$2;
  public final int f$3;

  @Override
  public final void accept(int i) {
    // classId 1 to 4 route to ImplGradientToEdgeFeatures_MT; 0, 5 to 8 and every other value route
    // to ImplPixelMath_MT, and the default takes all values outside 0 to 8.
    switch (classId) {
      case 0: 
              ImplPixelMath_MT.$r8$lambda$U9eZaopQohhCNladH6MSAjummJw(f$0,f$1,f$2,f$3,i);
              return;
      case 1: 
              ImplGradientToEdgeFeatures_MT.$r8$lambda$s6Ql5F6yMcWFZkdr9eyaIwqpGRo(f$0,f$1,f$2,f$3,i);
              return;
      case 2: 
              ImplGradientToEdgeFeatures_MT.$r8$lambda$gISlwsGxf4hoaBPWG6e8Lg6naac(f$0,f$1,f$2,f$3,i);
              return;
      case 3: 
              ImplGradientToEdgeFeatures_MT.$r8$lambda$QH84oC4w7ErnykSOXPM5QSGv6HM(f$0,f$1,f$2,f$3,i);
              return;
      case 4: 
              ImplGradientToEdgeFeatures_MT.$r8$lambda$AT63PXdFcH_GJpFS6o1vUSRA4v0(f$0,f$1,f$2,f$3,i);
              return;
      case 5: 
              ImplPixelMath_MT.$r8$lambda$WCl782ykkCEo34zGjLpLTlsQ4Kw(f$0,f$1,f$2,f$3,i);
              return;
      case 6: 
              ImplPixelMath_MT.$r8$lambda$Xl23n6TJ2vhzHslLtqbNSmdYqIc(f$0,f$1,f$2,f$3,i);
              return;
      case 7: 
              ImplPixelMath_MT.$r8$lambda$YhDzQL8F9eX7jLOP_yRz3bEEH8o(f$0,f$1,f$2,f$3,i);
              return;
      case 8: 
              ImplPixelMath_MT.$r8$lambda$kdiLwMS5pk3sqdU1Nof6rKF2n0k(f$0,f$1,f$2,f$3,i);
              return;
      default: 
              ImplPixelMath_MT.$r8$lambda$6J9_GFM4_Y1F11iZXuIgG9JKODI(f$0,f$1,f$2,f$3,i);
              return;
    }
  }

  /**
   * The last argument becomes classId, and the int before it is the value stored in f$3.
   */
  public ImplPixelMath_MT_Consumer29(GrayF32 grayF32, GrayF32 grayF322, GrayF32 grayF323, int i, int i2) {
    this.classId = i2;
    this.f$0 = grayF32;
    this.f$1 = grayF322;
    this.f$2 = grayF323;
    this.f$3 = i;
  }
}
