/*
 * Captures eleven values, among them two InterleavedS32 objects, three int arrays and six ints,
 * and forwards them with the int from accept to one of two static methods of
 * ConvolveImageStandard_IL_MT. Whichever constructor ran fixes $r8$classId, and that value picks
 * the method.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

public final /* synthetic */ class ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda10 implements IntConsumer {
    /**
     * A value of 1 selects lambda$convolve2D_subImage$19 and 0 selects the other method; no
     * constructor sets any other value.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedS32 f$0;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    public final /* synthetic */ InterleavedS32 f$1;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int[] f$6;
    public final /* synthetic */ int[] f$7;
    public final /* synthetic */ int[] f$8;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ int f$10;

    /**
     * Both InterleavedS32 parameters share a type, so the overloads are told apart only by
     * position; here the second one comes after three ints and is stored in f$1.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda10(InterleavedS32 interleavedS32, int i, int i2, int i3, InterleavedS32 interleavedS322, int i4, int[] iArr, int[] iArr2, int[] iArr3, int i5, int i6) {
        this.$r8$classId = 1;
        this.f$0 = interleavedS32;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$1 = interleavedS322;
        this.f$5 = i4;
        this.f$6 = iArr;
        this.f$7 = iArr2;
        this.f$8 = iArr3;
        this.f$9 = i5;
        this.f$10 = i6;
    }

    @Override
    public final void accept(int i) {
        // Either branch sends f$0, f$2, f$3, f$4, f$1, then f$5 to f$10, then i, so the same order
        // reaches both targets whichever constructor built the instance.
        switch (this.$r8$classId) {
            case 0:
                ConvolveImageStandard_IL_MT.$r8$lambda$0KGQKd59Rcoai18x4NeI6FzdUyY(this.f$0, this.f$2, this.f$3, this.f$4, this.f$1, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, i);
                return;
            default:
                ConvolveImageStandard_IL_MT.lambda$convolve2D_subImage$19(this.f$0, this.f$2, this.f$3, this.f$4, this.f$1, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, i);
                return;
        }
    }

    /**
     * Takes the two InterleavedS32 values first; the fields end up assigned exactly as in the
     * other constructor, apart from $r8$classId.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda10(InterleavedS32 interleavedS32, InterleavedS32 interleavedS322, int i, int i2, int i3, int i4, int[] iArr, int[] iArr2, int[] iArr3, int i5, int i6) {
        this.$r8$classId = 0;
        this.f$0 = interleavedS32;
        this.f$1 = interleavedS322;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$5 = i4;
        this.f$6 = iArr;
        this.f$7 = iArr2;
        this.f$8 = iArr3;
        this.f$9 = i5;
        this.f$10 = i6;
    }
}
