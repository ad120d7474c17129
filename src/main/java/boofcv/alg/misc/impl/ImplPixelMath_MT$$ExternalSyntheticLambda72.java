/*
 * Captures five ints and two long arrays, and on accept(i) forwards them unchanged with i to one
 * of two static ImplPixelMath_MT methods. The id given to the single constructor decides which: 0
 * picks the first, and any other value the second.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplPixelMath_MT$$ExternalSyntheticLambda72 implements IntConsumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    public final /* synthetic */ long[] f$5;
    public final /* synthetic */ long[] f$6;

    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda72(int value0, int value1, int value2, int value3, int value4, long[] value5, long[] value6, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$5 = value5;
        this.f$6 = value6;
    }

    @Override
    public final void accept(int i) {
        // Both targets receive the same arguments in the same order, so only the id tells them
        // apart.
        switch (this.$r8$classId) {
            case 0:
                ImplPixelMath_MT.$r8$lambda$O6i3c_Myparzw6zt49_7MRnONfA(f$0, f$1, f$2, f$3, f$4, f$5, f$6, i);
                return;
            default:
                ImplPixelMath_MT.$r8$lambda$2Cd_hPDeVd1g_Pe782yVZJ2nHsI(f$0, f$1, f$2, f$3, f$4, f$5, f$6, i);
                return;
        }
    }
}
