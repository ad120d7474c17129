/*
 * Turns a fixed set of arguments into an IntConsumer. The constructor records five ints, two byte
 * arrays, a double and a class id. Each accept call passes all of them, in field order, with the
 * received int added as the last argument, to one of four static ImplPixelMath_MT methods. Every
 * field is final, so an instance keeps calling the same target with the same values, and only the
 * trailing int changes from call to call.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT$$ExternalSyntheticLambda37 implements IntConsumer {
   public final int $r8$classId;
   public final int f$0;
   public final int f$1;
   public final int f$2;
   public final int f$3;
   public final int f$4;
   public final byte[] f$5;
   public final byte[] f$6;
   public final double f$7;

   /**
    * The class id comes last, after the captured values. The byte array references are stored as
    * given, not copied, so the target works on the caller's own arrays.
    */
   public ImplPixelMath_MT$$ExternalSyntheticLambda37(int captured0, int captured1, int captured2, int captured3, int captured4, byte[] captured5, byte[] captured6, double captured7, int classId) {
      this.$r8$classId = classId;
      this.f$0 = captured0;
      this.f$1 = captured1;
      this.f$2 = captured2;
      this.f$3 = captured3;
      this.f$4 = captured4;
      this.f$5 = captured5;
      this.f$6 = captured6;
      this.f$7 = captured7;
   }

   @Override
   public final void accept(int value) {
      // the class id selects which lambda body this instance forwards to
      switch (this.$r8$classId) {
         case 0:
            ImplPixelMath_MT.$r8$lambda$IILx5cA64yTYN47_FqOhSfLMuHk(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, value);
            return;
         case 1:
            ImplPixelMath_MT.$r8$lambda$_0Itazr4uqwNGymJODBpQJoIwOQ(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, value);
            return;
         case 2:
            ImplPixelMath_MT.$r8$lambda$aQhIgqEVk0sfJZwNI_73gIXGZgc(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, value);
            return;
         // Every id other than 0, 1 or 2 lands here: 3, and also values such as -1 or 7, reach
         // this target rather than failing.
         default:
            ImplPixelMath_MT.$r8$lambda$_9I_nM5bA_933YR9L6Xy1swKARg(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, value);
      }
   }
}
