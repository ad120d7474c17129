/*
 * Captures five ints, two float arrays and a float, then on each accept passes them with the
 * received int to one of seven static ImplPixelMath_MT methods chosen by the id. Accept always
 * sends the float before the second array, whichever constructor built the instance.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final class ImplPixelMath_MT$$ExternalSyntheticLambda5 implements IntConsumer {
   public final int $r8$classId;
   public final int f$0;
   public final int f$1;
   public final int f$2;
   public final int f$3;
   public final int f$4;
   public final float[] f$5;
   public final float f$7;
   public final float[] f$6;

   /**
    * The float comes before the second array here. The other constructor takes them in the reverse
    * order, and Java picks between the two overloads by the type in the seventh position. Both
    * store the values into the same fields.
    */
   public ImplPixelMath_MT$$ExternalSyntheticLambda5(int captured0, int captured1, int captured2, int captured3, int captured4, float[] captured5, float captured7, float[] captured6, int classId) {
      this.$r8$classId = classId;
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
    * Same captures with the second array in seventh place and the float in eighth. The fields end
    * up identical to those set by the other constructor.
    */
   public ImplPixelMath_MT$$ExternalSyntheticLambda5(int captured0, int captured1, int captured2, int captured3, int captured4, float[] captured5, float[] captured6, float captured7, int classId) {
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
            ImplPixelMath_MT.$r8$lambda$WR4aUPxxLYTzV_EwGSuhc5pzr0Y(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         case 1:
            ImplPixelMath_MT.$r8$lambda$gVx8H2HQFG68ufAGlZk4cQ_Uhk0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         case 2:
            ImplPixelMath_MT.$r8$lambda$nYNjMS66VyA5U6auk8LpnvAuRmY(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         case 3:
            ImplPixelMath_MT.$r8$lambda$ogIRTjeM4E9o_nzZHimz0XPEAF8(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         case 4:
            ImplPixelMath_MT.$r8$lambda$F0GnjNnLJ8rZfHvqItV_VOT9cRo(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         case 5:
            ImplPixelMath_MT.$r8$lambda$6k_vSdmWu6TeLyU1oKYI_v3DCHk(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
            return;
         // Ids of 6 and above, and negative ids, reach this seventh target.
         default:
            ImplPixelMath_MT.$r8$lambda$Ym3ffBVsJbhJrdOuXzPveDGf5x4(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$6, value);
      }
   }
}
