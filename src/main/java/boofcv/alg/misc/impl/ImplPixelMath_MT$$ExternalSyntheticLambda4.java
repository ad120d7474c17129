/*
 * Holds three GrayS64 images and an int set at construction. On each accept it hands them, with
 * the received int last, to one of three static ImplPixelMath_MT methods picked by the id. The
 * image references are kept as given, so the targets act on the caller's images.
 */
package boofcv.alg.misc.impl;

import boofcv.struct.image.GrayS64;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT$$ExternalSyntheticLambda4 implements IntConsumer {
   public final int $r8$classId;
   public final GrayS64 f$0;
   public final GrayS64 f$1;
   public final GrayS64 f$2;
   public final int f$3;

   public ImplPixelMath_MT$$ExternalSyntheticLambda4(GrayS64 captured0, GrayS64 captured1, GrayS64 captured2, int captured3, int classId) {
      this.$r8$classId = classId;
      this.f$0 = captured0;
      this.f$1 = captured1;
      this.f$2 = captured2;
      this.f$3 = captured3;
   }

   @Override
   public final void accept(int value) {
      // the class id selects which lambda body this instance forwards to
      switch (this.$r8$classId) {
         case 0:
            ImplPixelMath_MT.$r8$lambda$ae2PagtjORcCUmb_A_6l1g3SoM4(this.f$0, this.f$1, this.f$2, this.f$3, value);
            return;
         case 1:
            ImplPixelMath_MT.$r8$lambda$ab_fmSAcmNyrbJJyG23MvI_iNHI(this.f$0, this.f$1, this.f$2, this.f$3, value);
            return;
         // Id 2 and any other value besides 0 and 1 end here.
         default:
            ImplPixelMath_MT.$r8$lambda$upy566NLgeAfCrYxiiEFcoi3Qx4(this.f$0, this.f$1, this.f$2, this.f$3, value);
      }
   }
}
