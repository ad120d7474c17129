/*
 * Stores two InterleavedS32 objects, four ints and three int arrays. Its accept forwards them,
 * with the given int last, to one of two static methods of ConvolveImageStandard_IL_MT chosen by
 * $r8$classId.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

public final /* synthetic */ class ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda22 implements IntConsumer {
    /**
     * Set to 0 by the first constructor, which selects lambda$convolve2D$21, and to 1 by the
     * second, which selects the other method.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedS32 f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ InterleavedS32 f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int[] f$6;
    public final /* synthetic */ int[] f$7;
    public final /* synthetic */ int[] f$8;

    /**
     * Takes the second InterleavedS32 after three ints and stores it in f$4, the slot that accept
     * sends fifth.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda22(InterleavedS32 interleavedS32, int i, int i2, int i3, InterleavedS32 interleavedS322, int i4, int[] iArr, int[] iArr2, int[] iArr3) {
        this.$r8$classId = 0;
        this.f$0 = interleavedS32;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$4 = interleavedS322;
        this.f$5 = i4;
        this.f$6 = iArr;
        this.f$7 = iArr2;
        this.f$8 = iArr3;
    }

    @Override
    public final void accept(int i) {
        // Both cases pass f$0 to f$8 in field order, then i, so only the called method differs.
        switch (this.$r8$classId) {
            case 0:
                ConvolveImageStandard_IL_MT.lambda$convolve2D$21(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
            default:
                ConvolveImageStandard_IL_MT.$r8$lambda$OSJNphmLNuGrnzVih6ZxVIr1bkI(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
        }
    }

    /**
     * Takes the two InterleavedS32 values first; since they share a type, their position relative
     * to the ints is what tells the overloads apart, and they still land in f$0 and f$4.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda22(InterleavedS32 interleavedS32, InterleavedS32 interleavedS322, int i, int i2, int i3, int i4, int[] iArr, int[] iArr2, int[] iArr3) {
        this.$r8$classId = 1;
        this.f$0 = interleavedS32;
        this.f$4 = interleavedS322;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$5 = i4;
        this.f$6 = iArr;
        this.f$7 = iArr2;
        this.f$8 = iArr3;
    }
}
