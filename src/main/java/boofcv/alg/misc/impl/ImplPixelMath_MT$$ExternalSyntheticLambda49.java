/*
 * Captures five ints and two short arrays with a class id. Each accept forwards them, followed by
 * the received int, to one of two static ImplPixelMath_MT methods.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT$$ExternalSyntheticLambda49 implements IntConsumer {
   public final int $r8$classId;
   public final int f$0;
   public final int f$1;
   public final int f$2;
   public final int f$3;
   public final int f$4;
   public final short[] f$5;
   public final short[] f$6;

   public ImplPixelMath_MT$$ExternalSyntheticLambda49(int captured0, int captured1, int captured2, int captured3, int captured4, short[] captured5, short[] captured6, int classId) {
      this.$r8$classId = classId;
      this.f$0 = captured0;
      this.f$1 = captured1;
      this.f$2 = captured2;
      this.f$3 = captured3;
      this.f$4 = captured4;
      this.f$5 = captured5;
      this.f$6 = captured6;
   }

   @Override
   public final void accept(int value) {
      // the class id selects which lambda body this instance forwards to
      switch (this.$r8$classId) {
         case 0:
            ImplPixelMath_MT.$r8$lambda$6Tmb4yVqgp_FXhm1o9pfNZSMAlk(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, value);
            return;
         // Any id other than 0 selects this target.
         default:
            ImplPixelMath_MT.$r8$lambda$AKodD7oJM_v23lwo_0jTQR1WQVY(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, value);
      }
   }
}
