/*
 * Captures five ints, one more int and two int arrays, and forwards them with the int given to
 * accept to one of three static ImplPixelMath_MT methods chosen by $r8$classId. One constructor
 * takes the id from the caller; the other fixes it to 0.
 */
package boofcv.alg.misc.impl;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplPixelMath_MT$$ExternalSyntheticLambda77 implements IntConsumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    public final /* synthetic */ int[] f$5;
    public final /* synthetic */ int[] f$7;
    public final /* synthetic */ int f$6;

    /**
     * The id comes between value5 and value7 rather than last, so callers must pass it in that
     * position.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda77(int value0, int value1, int value2, int value3, int value4, int value6, int[] value5, int classId, int[] value7) {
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

    @Override
    public final void accept(int i) {
        // i is passed second to last, ahead of f$7, and f$6 precedes f$5. Ids 0 and 1 are matched;
        // any other, such as 2, uses the default.
        switch (this.$r8$classId) {
            case 0:
                ImplPixelMath_MT.$r8$lambda$OwSGOIp3WMQT4GXFjNcGH0cWRFM(f$0, f$1, f$2, f$3, f$4, f$6, f$5, i, f$7);
                return;
            case 1:
                ImplPixelMath_MT.$r8$lambda$H_O_Og60dCNjQy6hJCtmtKEai3o(f$0, f$1, f$2, f$3, f$4, f$6, f$5, i, f$7);
                return;
            default:
                ImplPixelMath_MT.$r8$lambda$_vNAkJVteZSeRkx9ETpHJBC5QUs(f$0, f$1, f$2, f$3, f$4, f$6, f$5, i, f$7);
                return;
        }
    }

    /**
     * Binds the case 0 target; its parameters follow field order except that value6 comes last.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda77(int value0, int value1, int value2, int value3, int value4, int[] value5, int[] value7, int value6) {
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
}
