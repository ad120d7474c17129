/*
 * Holds nine captured values as an IntConsumer and, on each accept, calls one of two static
 * methods of ConvolveImageStandard_IL_MT with those values followed by the given int. The
 * constructor that ran fixes $r8$classId, and that value decides which method is called.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedS16;

import java.util.function.IntConsumer;

public final /* synthetic */ class ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda0 implements IntConsumer {
    /**
     * Set to 0 by the constructor that takes the InterleavedS16 fifth and to 1 by the one that
     * takes it second; it is final, so the target never changes.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedI16 f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ InterleavedS16 f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ short[] f$6;
    public final /* synthetic */ int[] f$7;
    public final /* synthetic */ short[] f$8;

    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda0(InterleavedI16 interleavedI16, int i, int i2, int i3, InterleavedS16 interleavedS16, int i4, short[] sArr, int[] iArr, short[] sArr2) {
        this.$r8$classId = 0;
        this.f$0 = interleavedI16;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$4 = interleavedS16;
        this.f$5 = i4;
        this.f$6 = sArr;
        this.f$7 = iArr;
        this.f$8 = sArr2;
    }

    /**
     * Both branches pass f$0 to f$8 then i; for example, accept(5) on an instance with class id 0
     * runs lambda$convolve2D$2 with 5 as the last argument.
     */
    @Override
    public final void accept(int i) {
        switch (this.$r8$classId) {
            case 0:
                ConvolveImageStandard_IL_MT.lambda$convolve2D$2(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
            // Class id 1, the only other value either constructor sets, is handled here.
            default:
                ConvolveImageStandard_IL_MT.$r8$lambda$7WUt1BUwnmwhHGqNlqMEJ1ju2KM(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
        }
    }

    /**
     * Takes the same values as the first constructor in a different parameter order, which is what
     * lets both overloads exist; the InterleavedS16 still goes to f$4, so the argument order in
     * accept does not change.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda0(InterleavedI16 interleavedI16, InterleavedS16 interleavedS16, int i, int i2, int i3, int i4, short[] sArr, int[] iArr, short[] sArr2) {
        this.$r8$classId = 1;
        this.f$0 = interleavedI16;
        this.f$4 = interleavedS16;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$5 = i4;
        this.f$6 = sArr;
        this.f$7 = iArr;
        this.f$8 = sArr2;
    }
}
