/*
 * Holds five ints, three floats and two float arrays. On accept(i) it forwards them with i to one
 * of five static ImplPixelMath_MT methods chosen by $r8$classId. Both constructors store the same
 * ten values; one fixes the id to 3 and the other takes it as an argument.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplPixelMath_MT$$ExternalSyntheticLambda63 implements IntConsumer {
    /**
     * Chooses the target in accept. Ids 0 to 3 have their own branches and anything else goes to
     * the default.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    /**
     * Fields are declared and forwarded out of numeric order. Each call passes f$6 before f$5, so
     * a float comes ahead of the first float array.
     */
    public final /* synthetic */ float f$6;
    public final /* synthetic */ float[] f$5;
    public final /* synthetic */ float f$7;
    public final /* synthetic */ float f$8;
    public final /* synthetic */ float[] f$9;

    /**
     * Builds an instance bound to the case 3 target.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda63(int value0, int value1, int value2, int value3, int value4, float value6, float[] value5, float value7, float value8, float[] value9) {
        this.$r8$classId = 3;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$6 = value6;
        this.f$5 = value5;
        this.f$7 = value7;
        this.f$8 = value8;
        this.f$9 = value9;
    }

    @Override
    public final void accept(int i) {
        // Every branch passes the same ten fields in the same order and differs only in the method
        // called. Changing the id therefore changes the target but never the arguments it
        // receives.
        switch (this.$r8$classId) {
            case 0:
                ImplPixelMath_MT.$r8$lambda$VdkULRS_aZEyZVSwPFmd_FT3o0Q(f$0, f$1, f$2, f$3, f$4, f$6, f$5, f$7, f$8, f$9, i);
                return;
            case 1:
                ImplPixelMath_MT.$r8$lambda$umgoPxWXvAormnjXuz4cY_u1MZQ(f$0, f$1, f$2, f$3, f$4, f$6, f$5, f$7, f$8, f$9, i);
                return;
            case 2:
                ImplPixelMath_MT.$r8$lambda$sP_xQMVMCCx2M_DuVaDf3rYM_l4(f$0, f$1, f$2, f$3, f$4, f$6, f$5, f$7, f$8, f$9, i);
                return;
            case 3:
                ImplPixelMath_MT.$r8$lambda$q9wZFbS_SEoaku6fI2D4jqAt7FM(f$0, f$1, f$2, f$3, f$4, f$6, f$5, f$7, f$8, f$9, i);
                return;
            // Reached for id 4 and for any other unlisted value, such as -1.
            default:
                ImplPixelMath_MT.$r8$lambda$BM86ATYoe9LmjA5_mPadalK_VUQ(f$0, f$1, f$2, f$3, f$4, f$6, f$5, f$7, f$8, f$9, i);
                return;
        }
    }

    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda63(int value0, int value1, int value2, int value3, int value4, float value6, float[] value5, float value7, float value8, float[] value9, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$5 = value5;
        this.f$6 = value6;
        this.f$7 = value7;
        this.f$8 = value8;
        this.f$9 = value9;
    }
}
