/*
 * Holds five ints and two long arrays. When accept is called with an int, it passes all seven
 * captured values in field order, followed by that int, to one of two static methods of
 * ImplImageStatistics_MT. It returns the Number that method produces. The captured values are
 * final and never change after construction.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda45 implements IntProducerNumber {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    /**
     * Both arrays are stored by reference, so the forwarded calls work on the caller's own array
     * objects, not on copies.
     */
    public final /* synthetic */ long[] f$5;
    public final /* synthetic */ long[] f$6;

    /**
     * The selector is the last parameter and comes after the two arrays, even though the
     * constructor stores it first.
     */
    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda45(int i, int i2, int i3, int i4, int i5, long[] jArr, long[] jArr2, int i6) {
        this.$r8$classId = i6;
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = i3;
        this.f$3 = i4;
        this.f$4 = i5;
        this.f$5 = jArr;
        this.f$6 = jArr2;
    }

    @Override // boofcv.concurrency.IntProducerNumber
    public final Number accept(int i) {
        // Only 0 selects the first call; any other selector value, not just 1, falls to the
        // default branch.
        switch (this.$r8$classId) {
            case 0:
                long[] jArr = this.f$5;
                long[] jArr2 = this.f$6;
                // The array fields are copied into locals just before the call, so both branches
                // pass the same arguments in the same order.
                return ImplImageStatistics_MT.$r8$lambda$k1ilVY0GUPTaUuLWKV46xdoFhAQ(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, jArr, jArr2, i);
            default:
                long[] jArr3 = this.f$5;
                long[] jArr4 = this.f$6;
                return ImplImageStatistics_MT.$r8$lambda$HdhfFOQWV7HtDH3CTve1RSI2xf8(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, jArr3, jArr4, i);
        }
    }
}
