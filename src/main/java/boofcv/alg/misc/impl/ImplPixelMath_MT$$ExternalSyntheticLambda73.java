/*
 * Captures five ints, a float array, a float and an int array, and hands them with each i to one
 * of five static ImplPixelMath_MT methods picked by $r8$classId. One constructor binds id 1. The
 * other accepts an id, where 0 to 3 select their own targets and any other value the default.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplPixelMath_MT$$ExternalSyntheticLambda73 implements IntConsumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    /**
     * Field numbers and argument order diverge. Calls pass f$5, then f$7, then f$6, so the float
     * sits between the two arrays.
     */
    public final /* synthetic */ float[] f$5;
    public final /* synthetic */ float f$7;
    public final /* synthetic */ int[] f$6;

    /**
     * Builds an instance wired to the case 1 target.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda73(int value0, int value1, int value2, int value3, int value4, float[] value5, float value7, int[] value6) {
        this.$r8$classId = 1;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$5 = value5;
        this.f$7 = value7;
        this.f$6 = value6;
    }

    @Override
    public final void accept(int i) {
        // Every branch forwards the identical argument list; changing the id swaps the method but
        // not what it receives.
        switch (this.$r8$classId) {
            case 0:
                ImplPixelMath_MT.$r8$lambda$_r0oCWZPVeH1r6_eHDwX8ohe988(f$0, f$1, f$2, f$3, f$4, f$5, f$7, f$6, i);
                return;
            case 1:
                ImplPixelMath_MT.$r8$lambda$yNxW553G5QzEfh6HJ0r3JYScREk(f$0, f$1, f$2, f$3, f$4, f$5, f$7, f$6, i);
                return;
            case 2:
                ImplPixelMath_MT.$r8$lambda$UFFAtonuV740SQfIlH6fzEtRri4(f$0, f$1, f$2, f$3, f$4, f$5, f$7, f$6, i);
                return;
            case 3:
                ImplPixelMath_MT.$r8$lambda$_ozyzCZ4bJmWI_Bygi1QyBWctB8(f$0, f$1, f$2, f$3, f$4, f$5, f$7, f$6, i);
                return;
            // Handles id 4 and any other value outside 0 to 3.
            default:
                ImplPixelMath_MT.$r8$lambda$5E6cG1lnMeZ5qaLpuciTSRz_02g(f$0, f$1, f$2, f$3, f$4, f$5, f$7, f$6, i);
                return;
        }
    }

    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda73(int value0, int value1, int value2, int value3, int value4, float[] value5, float value7, int[] value6, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$5 = value5;
        this.f$6 = value6;
        this.f$7 = value7;
    }
}
