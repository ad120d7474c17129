/*
 * Holds five ints and two double arrays. When accept is called with an int, it passes all seven
 * captured values in field order, followed by that int, to one of two static methods of
 * ImplImageStatistics_MT. It returns the Number that method produces. The captured values are
 * final and never change after construction.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda39 implements IntProducerNumber {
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
    public final /* synthetic */ double[] f$5;
    public final /* synthetic */ double[] f$6;

    /**
     * The selector is the last parameter and comes after the two arrays, even though the
     * constructor stores it first.
     */
    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda39(int i, int i2, int i3, int i4, int i5, double[] dArr, double[] dArr2, int i6) {
        this.$r8$classId = i6;
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = i3;
        this.f$3 = i4;
        this.f$4 = i5;
        this.f$5 = dArr;
        this.f$6 = dArr2;
    }

    @Override // boofcv.concurrency.IntProducerNumber
    public final Number accept(int i) {
        // Only 0 selects the first call; any other selector value, not just 1, falls to the
        // default branch.
        switch (this.$r8$classId) {
            case 0:
                double[] dArr = this.f$5;
                double[] dArr2 = this.f$6;
                // The array fields are copied into locals just before the call, so both branches
                // pass the same arguments in the same order.
                return ImplImageStatistics_MT.$r8$lambda$CgHLvNnXHGWyrRy9Ih4dvbbESrw(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, dArr, dArr2, i);
            default:
                double[] dArr3 = this.f$5;
                double[] dArr4 = this.f$6;
                return ImplImageStatistics_MT.$r8$lambda$B225OjZxbuchTKWS3C5ViXHQkdU(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, dArr3, dArr4, i);
        }
    }
}
