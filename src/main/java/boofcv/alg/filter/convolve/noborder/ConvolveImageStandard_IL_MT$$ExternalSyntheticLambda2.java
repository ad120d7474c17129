/*
 * Holds eleven values (an InterleavedI8, an InterleavedU8, two byte arrays, an int array and six
 * ints) and on accept passes them plus the supplied int to one of two static methods of
 * ConvolveImageStandard_IL_MT. The constructor used decides the method through $r8$classId, but
 * the argument order does not depend on it.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final /* synthetic */ class ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda2 implements IntConsumer {
    /**
     * A value of 1 leads to lambda$convolve2D_subImage$12 and 0 leads to
     * $r8$lambda$9IQq6x64TmY3ZcMVya7LyAuHqbw.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedI8 f$0;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    /**
     * Forwarded fifth, after f$2, f$3 and f$4.
     */
    public final /* synthetic */ InterleavedU8 f$1;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ byte[] f$6;
    public final /* synthetic */ int[] f$7;
    public final /* synthetic */ byte[] f$8;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ int f$10;

    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda2(InterleavedI8 interleavedI8, int i, int i2, int i3, InterleavedU8 interleavedU8, int i4, byte[] bArr, int[] iArr, byte[] bArr2, int i5, int i6) {
        this.$r8$classId = 1;
        this.f$0 = interleavedI8;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$1 = interleavedU8;
        this.f$5 = i4;
        this.f$6 = bArr;
        this.f$7 = iArr;
        this.f$8 = bArr2;
        this.f$9 = i5;
        this.f$10 = i6;
    }

    @Override
    public final void accept(int i) {
        // For example, accept(4) on an instance from the second constructor calls
        // $r8$lambda$9IQq6x64TmY3ZcMVya7LyAuHqbw with 4 as its twelfth argument.
        switch (this.$r8$classId) {
            case 0:
                ConvolveImageStandard_IL_MT.$r8$lambda$9IQq6x64TmY3ZcMVya7LyAuHqbw(this.f$0, this.f$2, this.f$3, this.f$4, this.f$1, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, i);
                return;
            default:
                ConvolveImageStandard_IL_MT.lambda$convolve2D_subImage$12(this.f$0, this.f$2, this.f$3, this.f$4, this.f$1, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, i);
                return;
        }
    }

    /**
     * Takes the same eleven values with the InterleavedU8 moved to second place; that different
     * position is what keeps the two overloads apart.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda2(InterleavedI8 interleavedI8, InterleavedU8 interleavedU8, int i, int i2, int i3, int i4, byte[] bArr, int[] iArr, byte[] bArr2, int i5, int i6) {
        this.$r8$classId = 0;
        this.f$0 = interleavedI8;
        this.f$1 = interleavedU8;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$5 = i4;
        this.f$6 = bArr;
        this.f$7 = iArr;
        this.f$8 = bArr2;
        this.f$9 = i5;
        this.f$10 = i6;
    }
}
