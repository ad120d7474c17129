/*
 * Keeps five ints, a long and two long arrays, and forwards them with the int given to accept to
 * one of three static ImplPixelMath_MT methods chosen by $r8$classId. The eight-argument
 * constructor fixes the id to 0; the other takes it from the caller.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplPixelMath_MT$$ExternalSyntheticLambda7 implements IntConsumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    public final /* synthetic */ long[] f$5;
    public final /* synthetic */ long f$6;
    public final /* synthetic */ long[] f$7;

    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda7(int value0, int value1, int value2, int value3, int value4, long[] value5, long value6, long[] value7) {
        this.$r8$classId = 0;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$5 = value5;
        this.f$6 = value6;
        this.f$7 = value7;
    }

    @Override
    public final void accept(int i) {
        // Each branch passes f$0 to f$7 in field order with i last. Ids 0 and 1 are matched, and
        // any other value, such as 2, uses the default.
        switch (this.$r8$classId) {
            case 0:
                ImplPixelMath_MT.$r8$lambda$YSWF1EgyMI1eKY1VY8rOwrnYQAQ(f$0, f$1, f$2, f$3, f$4, f$5, f$6, f$7, i);
                return;
            case 1:
                ImplPixelMath_MT.$r8$lambda$kQVTDGVzoE_2aUwfQAVV7lyYbWA(f$0, f$1, f$2, f$3, f$4, f$5, f$6, f$7, i);
                return;
            default:
                ImplPixelMath_MT.$r8$lambda$QuUxdOn9U3GCSDN6V52YzPtqiMA(f$0, f$1, f$2, f$3, f$4, f$5, f$6, f$7, i);
                return;
        }
    }

    /**
     * This constructor assigns f$7 before f$6, unlike the other one. Each field is still set once,
     * so the resulting instance is the same.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda7(int value0, int value1, int value2, int value3, int value4, long[] value5, long value6, long[] value7, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$5 = value5;
        this.f$7 = value7;
        this.f$6 = value6;
    }
}
