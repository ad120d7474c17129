/*
 * Holds a float, three ints and a float array. When accept is called with an int, it passes those
 * five values in field order, followed by that int, to one of three static methods of
 * ImplImageStatistics_MT. It returns the resulting Number. The fields are final, so every call on
 * one instance uses the same captured values.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda44 implements IntProducerNumber {
    /**
     * Three-way selector: 0 and 1 pick the first two calls, and every other value, including
     * negative ones, picks the third.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ float f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    /**
     * Stored by reference, so the forwarded methods see the caller's array object itself.
     */
    public final /* synthetic */ float[] f$4;

    /**
     * The float comes first in the parameter list and the selector comes last, after the array.
     */
    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda44(float f, int i, int i2, int i3, float[] fArr, int i4) {
        this.$r8$classId = i4;
        this.f$0 = f;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$4 = fArr;
    }

    @Override // boofcv.concurrency.IntProducerNumber
    public final Number accept(int i) {
        // The branches differ only in the static method called; the argument list is identical in
        // all three.
        switch (this.$r8$classId) {
            case 0:
                int i2 = this.f$3;
                float[] fArr = this.f$4;
                return ImplImageStatistics_MT.$r8$lambda$mlN_gjY2rhb9Ouh_ZLsHPzwp_l4(this.f$0, this.f$1, this.f$2, i2, fArr, i);
            case 1:
                int i3 = this.f$3;
                float[] fArr2 = this.f$4;
                return ImplImageStatistics_MT.$r8$lambda$QrTcP_CEmSWl8dYPE1bayxzqWC8(this.f$0, this.f$1, this.f$2, i3, fArr2, i);
            default:
                int i4 = this.f$3;
                float[] fArr3 = this.f$4;
                return ImplImageStatistics_MT.$r8$lambda$RupTMOVnycoByWZp47t6y_lAYmk(this.f$0, this.f$1, this.f$2, i4, fArr3, i);
        }
    }
}
