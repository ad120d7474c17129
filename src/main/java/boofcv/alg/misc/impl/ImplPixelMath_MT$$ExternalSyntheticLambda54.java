/*
 * Captures a GrayF32, an int, two floats and a fourth value, then forwards each received int along
 * with them. Id 0 goes to an ImplPixelMath_MT method; the other ids go to four
 * ImplEnhanceFilter_MT methods.
 */
package boofcv.alg.misc.impl;

import boofcv.alg.enhance.impl.ImplEnhanceFilter_MT;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT$$ExternalSyntheticLambda54 implements IntConsumer {
   public final int $r8$classId;
   public final GrayF32 f$0;
   public final int f$1;
   public final float f$3;
   public final float f$4;
   /**
    * Typed as Object because it holds a float array or a GrayF32, depending on the constructor.
    * Accept casts it back according to the id.
    */
   public final Object f$2;

   /**
    * Stores a GrayF32 in f$2, so the id passed here must not be 0. Case 0 casts f$2 to float[] and
    * would throw ClassCastException on an image.
    */
   public ImplPixelMath_MT$$ExternalSyntheticLambda54(GrayF32 captured0, int captured1, float captured3, float captured4, GrayF32 captured2, int classId) {
      this.$r8$classId = classId;
      this.f$0 = captured0;
      this.f$1 = captured1;
      this.f$3 = captured3;
      this.f$4 = captured4;
      this.f$2 = captured2;
   }

   /**
    * Fixes the id at 0, the one case that treats f$2 as a float array.
    */
   public ImplPixelMath_MT$$ExternalSyntheticLambda54(GrayF32 captured0, int captured1, float[] captured2, float captured3, float captured4) {
      this.$r8$classId = 0;
      this.f$0 = captured0;
      this.f$1 = captured1;
      this.f$2 = captured2;
      this.f$3 = captured3;
      this.f$4 = captured4;
   }

   @Override
   public final void accept(int value) {
      // the class id selects which lambda body this instance forwards to; f$2 holds a float[] for id 0 and a GrayF32 otherwise
      switch (this.$r8$classId) {
         case 0:
            ImplPixelMath_MT.$r8$lambda$3bh0qtebkYIfAyhwx6MjTDBrePc(this.f$0, this.f$1, (float[])this.f$2, this.f$3, this.f$4, value);
            return;
         case 1:
            // The ImplEnhanceFilter_MT targets take the two floats before the image. In case 0 the
            // array comes before them.
            ImplEnhanceFilter_MT.$r8$lambda$ccZRMBZtCoixZiNzU8XlzPW9GRA(this.f$0, this.f$1, this.f$3, this.f$4, (GrayF32)this.f$2, value);
            return;
         case 2:
            ImplEnhanceFilter_MT.$r8$lambda$JNAgG4xdTF0uqyuxU6nJWQNST6c(this.f$0, this.f$1, this.f$3, this.f$4, (GrayF32)this.f$2, value);
            return;
         case 3:
            ImplEnhanceFilter_MT.$r8$lambda$WUH4wzz4cq2fUc7Y8Ng1QB7aq0k(this.f$0, this.f$1, this.f$3, this.f$4, (GrayF32)this.f$2, value);
            return;
         // Id 4 and any id outside 0 to 3 reach this target.
         default:
            ImplEnhanceFilter_MT.$r8$lambda$mCpfa8v343_Yc9_MmZxWUjiuneQ(this.f$0, this.f$1, this.f$3, this.f$4, (GrayF32)this.f$2, value);
      }
   }
}
