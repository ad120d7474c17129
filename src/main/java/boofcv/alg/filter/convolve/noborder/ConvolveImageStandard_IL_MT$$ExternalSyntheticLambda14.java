/*
 * Keeps eleven values and forwards them, with the int given to accept as the twelfth argument, to
 * one of two static methods of ConvolveImageStandard_IL_MT. $r8$classId is set once by the
 * constructor and chooses between lambda$convolve2D_subImage$16 and the other method; both receive
 * the InterleavedI16 first and the InterleavedU16 fifth.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedU16;

import java.util.function.IntConsumer;

public final /* synthetic */ class ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda14 implements IntConsumer {
    /**
     * Set to 0 by the first constructor and 1 by the second.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedI16 f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ InterleavedU16 f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ short[] f$6;
    public final /* synthetic */ int[] f$7;
    public final /* synthetic */ short[] f$8;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ int f$10;

    /**
     * The parameter order matches the order in which accept passes the fields on, f$0 through
     * f$10.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda14(InterleavedI16 interleavedI16, int i, int i2, int i3, InterleavedU16 interleavedU16, int i4, short[] sArr, int[] iArr, short[] sArr2, int i5, int i6) {
        this.$r8$classId = 0;
        this.f$0 = interleavedI16;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$4 = interleavedU16;
        this.f$5 = i4;
        this.f$6 = sArr;
        this.f$7 = iArr;
        this.f$8 = sArr2;
        this.f$9 = i5;
        this.f$10 = i6;
    }

    @Override
    public final void accept(int i) {
        // For example, an instance from the first constructor turns accept(9) into a call to
        // lambda$convolve2D_subImage$16 with 9 after f$10.
        switch (this.$r8$classId) {
            case 0:
                ConvolveImageStandard_IL_MT.lambda$convolve2D_subImage$16(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, i);
                return;
            default:
                ConvolveImageStandard_IL_MT.$r8$lambda$aZvBKamsqYlX9CO_Y7vFWkCtBb8(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, i);
                return;
        }
    }

    /**
     * Moves the InterleavedU16 to second place among the parameters; it is still stored in f$4, so
     * the targets see no difference in layout, and the arrays are held by reference rather than
     * copied.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda14(InterleavedI16 interleavedI16, InterleavedU16 interleavedU16, int i, int i2, int i3, int i4, short[] sArr, int[] iArr, short[] sArr2, int i5, int i6) {
        this.$r8$classId = 1;
        this.f$0 = interleavedI16;
        this.f$4 = interleavedU16;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$5 = i4;
        this.f$6 = sArr;
        this.f$7 = iArr;
        this.f$8 = sArr2;
        this.f$9 = i5;
        this.f$10 = i6;
    }
}
