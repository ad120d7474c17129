/*
 * Stores nine values and, when accept gets an int, passes them with that int last to one of two
 * static methods of ConvolveImageStandard_IL_MT, picked by $r8$classId at construction. Both
 * targets receive the InterleavedI16, then three ints, then the InterleavedU16, which matches the
 * first constructor's parameter order.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedU16;

import java.util.function.IntConsumer;

public final /* synthetic */ class ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda1 implements IntConsumer {
    /**
     * Set to 1 by the first constructor and 0 by the second; any non-zero value takes the default
     * branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedI16 f$0;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    /**
     * Sent as the fifth argument, after f$2, f$3 and f$4.
     */
    public final /* synthetic */ InterleavedU16 f$1;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ short[] f$6;
    public final /* synthetic */ int[] f$7;
    public final /* synthetic */ short[] f$8;

    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda1(InterleavedI16 interleavedI16, int i, int i2, int i3, InterleavedU16 interleavedU16, int i4, short[] sArr, int[] iArr, short[] sArr2) {
        this.$r8$classId = 1;
        this.f$0 = interleavedI16;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$1 = interleavedU16;
        this.f$5 = i4;
        this.f$6 = sArr;
        this.f$7 = iArr;
        this.f$8 = sArr2;
    }

    @Override
    public final void accept(int i) {
        // For example, with class id 0, accept(3) calls
        // $r8$lambda$gFIpeEXXU_65J4jwyMsEwIPe37c(f$0, f$2, f$3, f$4, f$1, f$5, f$6, f$7, f$8, 3).
        switch (this.$r8$classId) {
            case 0:
                ConvolveImageStandard_IL_MT.$r8$lambda$gFIpeEXXU_65J4jwyMsEwIPe37c(this.f$0, this.f$2, this.f$3, this.f$4, this.f$1, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
            default:
                ConvolveImageStandard_IL_MT.lambda$convolve2D$3(this.f$0, this.f$2, this.f$3, this.f$4, this.f$1, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
        }
    }

    /**
     * Takes the InterleavedU16 second, yet accept still sends it fifth, so both constructors feed
     * their targets the same argument layout.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda1(InterleavedI16 interleavedI16, InterleavedU16 interleavedU16, int i, int i2, int i3, int i4, short[] sArr, int[] iArr, short[] sArr2) {
        this.$r8$classId = 0;
        this.f$0 = interleavedI16;
        this.f$1 = interleavedU16;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$5 = i4;
        this.f$6 = sArr;
        this.f$7 = iArr;
        this.f$8 = sArr2;
    }
}
