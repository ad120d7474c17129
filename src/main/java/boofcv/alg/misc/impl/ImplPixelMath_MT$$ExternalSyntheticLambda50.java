/*
 * Holds two GrayS16 images, a GrayS32 image and an int. Each accept passes them, with the received
 * int last, to one of two static ImplPixelMath_MT methods picked by the id.
 */
package boofcv.alg.misc.impl;

import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT$$ExternalSyntheticLambda50 implements IntConsumer {
   public final int $r8$classId;
   public final GrayS16 f$0;
   public final GrayS16 f$1;
   public final GrayS32 f$2;
   public final int f$3;

   public ImplPixelMath_MT$$ExternalSyntheticLambda50(GrayS16 captured0, GrayS16 captured1, GrayS32 captured2, int captured3, int classId) {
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
            ImplPixelMath_MT.$r8$lambda$7KkERO49qDkdLJDLTO4CLCse3SU(this.f$0, this.f$1, this.f$2, this.f$3, value);
            return;
         // Any id other than 0 goes here.
         default:
            ImplPixelMath_MT.$r8$lambda$v_0aTGLBACPJ5bQJLhrsfxwQgTU(this.f$0, this.f$1, this.f$2, this.f$3, value);
      }
   }
}
