/*
 * Stores ten captured values (five ints, an int array, a double, two more ints and a second int
 * array) with a class id. Each accept passes all ten, then the received int, to one of two static
 * ImplPixelMath_MT methods.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT$$ExternalSyntheticLambda48 implements IntConsumer {
   public final int $r8$classId;
   public final int f$0;
   public final int f$1;
   public final int f$2;
   public final int f$3;
   public final int f$4;
   public final int[] f$5;
   public final double f$6;
   public final int f$7;
   public final int f$8;
   public final int[] f$9;

   public ImplPixelMath_MT$$ExternalSyntheticLambda48(int captured0, int captured1, int captured2, int captured3, int captured4, int[] captured5, double captured6, int captured7, int captured8, int[] captured9, int classId) {
      this.$r8$classId = classId;
      this.f$0 = captured0;
      this.f$1 = captured1;
      this.f$2 = captured2;
      this.f$3 = captured3;
      this.f$4 = captured4;
      this.f$5 = captured5;
      this.f$6 = captured6;
      this.f$7 = captured7;
      this.f$8 = captured8;
      this.f$9 = captured9;
   }

   @Override
   public final void accept(int value) {
      // the class id selects which lambda body this instance forwards to
      switch (this.$r8$classId) {
         case 0:
            ImplPixelMath_MT.$r8$lambda$ikEXMB4F6onPxlwLx3tjB12HkdA(
               this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, value
            );
            // This break has the same effect as the return used in the other cases, because
            // nothing follows the switch.
            break;
         // Every id except 0 reaches this target, whether it is 1 or 5.
         default:
            ImplPixelMath_MT.$r8$lambda$fRffkZ_k3TQwsXNYUZCcFL9boyg(
               this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, value
            );
      }
   }
}
