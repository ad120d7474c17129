/*
 * Holds five ints, a float array, a float, a long array and a class id, and forwards them with
 * each received int to one of five static ImplPixelMath_MT methods chosen by the id. The float is
 * passed before the long array, in the same order the constructors take them. Two constructors
 * exist: one fixes the id and one accepts it.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT$$ExternalSyntheticLambda38 implements IntConsumer {
   public final int $r8$classId;
   public final int f$0;
   public final int f$1;
   public final int f$2;
   public final int f$3;
   public final int f$4;
   public final float[] f$5;
   public final float f$7;
   public final long[] f$6;

   /**
    * Takes no id and fixes it at 3, so an instance built here always forwards to the case 3 target
    * below.
    */
   public ImplPixelMath_MT$$ExternalSyntheticLambda38(int captured0, int captured1, int captured2, int captured3, int captured4, float[] captured5, float captured7, long[] captured6) {
      this.$r8$classId = 3;
      this.f$0 = captured0;
      this.f$1 = captured1;
      this.f$2 = captured2;
      this.f$3 = captured3;
      this.f$4 = captured4;
      this.f$5 = captured5;
      this.f$7 = captured7;
      this.f$6 = captured6;
   }

   /**
    * Takes the same captures plus an explicit id. Setting f$6 before f$7 here, the reverse of the
    * other constructor, has no effect because each final field is assigned exactly once.
    */
   public ImplPixelMath_MT$$ExternalSyntheticLambda38(int captured0, int captured1, int captured2, int captured3, int captured4, float[] captured5, float captured7, long[] captured6, int classId) {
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
            ImplPixelMath_MT.$r8$lambda$SaAFcX9xDvMKQ9WGmDlDNoU8zHU(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         case 1:
            ImplPixelMath_MT.$r8$lambda$Anq2UW2lcyy7SL_r9oC5qHB2pfg(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         case 2:
            ImplPixelMath_MT.$r8$lambda$57kfel5_pP5jUuW3NZZXtEzDu5c(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         case 3:
            ImplPixelMath_MT.$r8$lambda$oFcO3twUe_E2vYQOOyPj54APBqw(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         // Reached for id 4 and for any id outside 0 to 3.
         default:
            ImplPixelMath_MT.$r8$lambda$Xe_6ib7saMl9hnMVipeoHyRx5QA(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
      }
   }
}
