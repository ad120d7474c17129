/*
 * Packs three reference values and an int into an IntConsumer that forwards them, with the index,
 * to one of thirteen static methods. These lie in ImplPixelMath_MT, ImplEnhanceHistogram_MT, the
 * two weighted SSD corner classes, ImplXCornerAbeles2019Intensity_MT and GradientSobel_Outer_MT.
 * The fields are typed Object, so accept casts them to the types the chosen classId expects.
 * Values that do not match those types are not caught at construction and only fail with
 * ClassCastException when accept runs. classId is set by the constructor and never changes
 * afterwards.
 */
package boofcv.alg.misc.impl;

import boofcv.alg.enhance.impl.ImplEnhanceHistogram_MT;
import boofcv.alg.feature.detect.intensity.impl.ImplSsdCornerWeighted_F32_MT;
import boofcv.alg.feature.detect.intensity.impl.ImplSsdCornerWeighted_S16_MT;
import boofcv.alg.feature.detect.intensity.impl.ImplXCornerAbeles2019Intensity_MT;
import boofcv.alg.filter.derivative.impl.GradientSobel_Outer_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT_Consumer36 implements IntConsumer {
  // Selects which lambda body this consumer forwards to
  public final int classId;
  /**
   * Depending on classId, this holds an image, an instance of a corner intensity class, or a byte
   * or float array.
   */
  public final Object f$0;
  public final Object f$1;
  /**
   * Holds an image, an int[], a float[] or a short[], according to classId.
   */
  public final Object f$2;
  public final int f$3;

  /**
   * Fixes classId to 6 and stores the float array in f$2, which case 6 passes after f$3 rather
   * than before it.
   */
  public ImplPixelMath_MT_Consumer36(GrayF32 grayF32, GrayF32 grayF322, int i, float[] fArr) {
    this.classId = 6;
    this.f$0 = grayF32;
    this.f$1 = grayF322;
    this.f$3 = i;
    this.f$2 = fArr;
  }

  @Override
  public final void accept(int i) {
    // In cases 4 and 5, f$0 is an instance of the target's own class and is passed as the first
    // argument.
    switch (classId) {
      case 0: 
            ImplPixelMath_MT.$r8$lambda$cwbghTTiIt4wpy_ogwx1X7aLchI((GrayU8) this.f$0,(GrayU8) this.f$1,(GrayU8) this.f$2,this.f$3,i);
            return;
      case 1: 
            ImplEnhanceHistogram_MT.$r8$lambda$jm2K6033Db9MwejpWmpoE4upXfk((GrayS16) this.f$0,(GrayS16) this.f$1,(int[]) this.f$2,this.f$3,i);
            return;
      case 2: 
            ImplEnhanceHistogram_MT.$r8$lambda$AgXOmEyBcoMzo4_Lzd60DEfBFlY((GrayS8) this.f$0,(GrayS8) this.f$1,(int[]) this.f$2,this.f$3,i);
            return;
      case 3: 
            ImplEnhanceHistogram_MT.$r8$lambda$9aAphj0i1WTcHFSkZEPCgC8zCMA((GrayS32) this.f$0,(GrayS32) this.f$1,(int[]) this.f$2,this.f$3,i);
            return;
      case 4: 
            ImplSsdCornerWeighted_F32_MT.$r8$lambda$QnYtYCd38t4Xl8TjbjuceJiMn_M((ImplSsdCornerWeighted_F32_MT) this.f$0,(GrayF32) this.f$1,(GrayF32) this.f$2,this.f$3,i);
            return;
      case 5: 
            ImplSsdCornerWeighted_S16_MT.$r8$lambda$gu5b_2egf95kG0LPLf4zr1o_7SA((ImplSsdCornerWeighted_S16_MT) this.f$0,(GrayS16) this.f$1,(GrayS16) this.f$2,this.f$3,i);
            return;
      case 6: 
            ImplXCornerAbeles2019Intensity_MT.$r8$lambda$9U0DzJZLQJAeQ0XpMzSsv7WXax8((GrayF32) this.f$0,(GrayF32) this.f$1,this.f$3,(float[]) this.f$2,i);
            return;
      case 7: 
        // Cases 7 and 8 pass f$3 first and treat all three object fields as primitive arrays
        // rather than images.
        int i2 = this.f$3;
        GradientSobel_Outer_MT.$r8$lambda$3kP8FjCIGsKngKgbaxBDzuvN1to(i2,(byte[]) this.f$0,(short[]) this.f$1,(short[]) this.f$2,i);
        return;
      case 8: 
        int i3 = this.f$3;
        GradientSobel_Outer_MT.$r8$lambda$B9sIM9ft5pG27aqnvkSc399oDik(i3,(float[]) this.f$0,(float[]) this.f$1,(float[]) this.f$2,i);
        return;
      case 9: 
            ImplPixelMath_MT.$r8$lambda$6t47_RkNuhj9bcXwT_cR7leGGBY((GrayU8) this.f$0,(GrayU8) this.f$1,(GrayI16) this.f$2,this.f$3,i);
            return;
      case 10: 
            ImplPixelMath_MT.$r8$lambda$2bvmD9nD3L7K8n0V7Q5Wt0SiM3s((GrayU16) this.f$0,(GrayU16) this.f$1,(GrayU16) this.f$2,this.f$3,i);
            return;
      case 11: 
            ImplPixelMath_MT.$r8$lambda$yv1s4oQ0xLcAZR99C4dzSDtync4((GrayS8) this.f$0,(GrayS8) this.f$1,(GrayS8) this.f$2,this.f$3,i);
            return;
      // Covers classId 12 and every value outside 0 to 11.
      default: 
            ImplPixelMath_MT.$r8$lambda$l9n8OdWFUt32WV2C17gBNZSvAV8((GrayS16) this.f$0,(GrayS16) this.f$1,(GrayS16) this.f$2,this.f$3,i);
            return;
    }
  }

  /**
   * The compiler checks only that f$1 is an ImageGray; f$0 and f$2 stay unchecked until accept
   * casts them.
   */
  public ImplPixelMath_MT_Consumer36(Object obj, ImageGray imageGray, Object obj2, int i, int i2) {
    this.classId = i2;
    this.f$3 = i;
    this.f$0 = obj;
    this.f$1 = imageGray;
    this.f$2 = obj2;
  }

  /**
   * Accepts any objects, so the caller alone must make sure they match the casts of the case
   * chosen by the last argument.
   */
  public ImplPixelMath_MT_Consumer36(Object obj, Object obj2, int i, Object obj3, int i2) {
    this.classId = i2;
    this.f$3 = i;
    this.f$0 = obj;
    this.f$1 = obj2;
    this.f$2 = obj3;
  }
}
