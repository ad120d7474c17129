/*
 * Holds a long, three ints and a long array. When accept is called with an int, it passes those
 * five values in field order, followed by that int, to one of three static methods of
 * ImplImageStatistics_MT. It returns the resulting Number. The fields are final, so every call on
 * one instance uses the same captured values.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda76 implements IntProducerNumber {
    /**
     * Three-way selector: 0 and 1 pick the first two calls, and every other value, including
     * negative ones, picks the third.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ long f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    /**
     * Stored by reference, so the forwarded methods see the caller's array object itself.
     */
    public final /* synthetic */ long[] f$4;

    /**
     * The long comes first in the parameter list and the selector comes last, after the array.
     */
    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda76(long j, int i, int i2, int i3, long[] jArr, int i4) {
        this.$r8$classId = i4;
        this.f$0 = j;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$4 = jArr;
    }

    @Override // boofcv.concurrency.IntProducerNumber
    public final Number accept(int i) {
        // The branches differ only in the static method called; the argument list is identical in
        // all three.
        switch (this.$r8$classId) {
            case 0:
                int i2 = this.f$3;
                long[] jArr = this.f$4;
                return ImplImageStatistics_MT.$r8$lambda$b_5ctmfWVWbDB8TR_yhGQ7b__0A(this.f$0, this.f$1, this.f$2, i2, jArr, i);
            case 1:
                int i3 = this.f$3;
                long[] jArr2 = this.f$4;
                return ImplImageStatistics_MT.$r8$lambda$cYuXtxeipW9cgCYavFaUR6s_zbA(this.f$0, this.f$1, this.f$2, i3, jArr2, i);
            default:
                int i4 = this.f$3;
                long[] jArr3 = this.f$4;
                return ImplImageStatistics_MT.$r8$lambda$52fkAdsAoubddgf7_8d682Cy_S4(this.f$0, this.f$1, this.f$2, i4, jArr3, i);
        }
    }
}
