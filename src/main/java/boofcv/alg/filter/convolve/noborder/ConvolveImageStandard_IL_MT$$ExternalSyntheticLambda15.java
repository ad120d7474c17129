/*
 * Bundles nine values, including an InterleavedS32, an InterleavedU8, a byte array and two int
 * arrays, into an IntConsumer. Its accept calls one of two static methods of
 * ConvolveImageStandard_IL_MT with those values and the given int last, and $r8$classId picks the
 * method.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final /* synthetic */ class ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda15 implements IntConsumer {
    /**
     * Set to 1 by the first constructor, which leads to lambda$convolve2D$15, and to 0 by the
     * second.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedS32 f$0;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    /**
     * Sent fifth by accept, after the three ints in f$2 to f$4.
     */
    public final /* synthetic */ InterleavedU8 f$1;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ byte[] f$6;
    public final /* synthetic */ int[] f$7;
    public final /* synthetic */ int[] f$8;

    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda15(InterleavedS32 interleavedS32, int i, int i2, int i3, InterleavedU8 interleavedU8, int i4, byte[] bArr, int[] iArr, int[] iArr2) {
        this.$r8$classId = 1;
        this.f$0 = interleavedS32;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$1 = interleavedU8;
        this.f$5 = i4;
        this.f$6 = bArr;
        this.f$7 = iArr;
        this.f$8 = iArr2;
    }

    @Override
    public final void accept(int i) {
        // In both branches the arguments go out as f$0, f$2, f$3, f$4, f$1, f$5 to f$8, then i.
        switch (this.$r8$classId) {
            case 0:
                ConvolveImageStandard_IL_MT.$r8$lambda$VhmQ5wqgIYsrs7fTXtDEAlGyu0w(this.f$0, this.f$2, this.f$3, this.f$4, this.f$1, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
            default:
                ConvolveImageStandard_IL_MT.lambda$convolve2D$15(this.f$0, this.f$2, this.f$3, this.f$4, this.f$1, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
        }
    }

    /**
     * Takes the InterleavedU8 second; the stored layout and forwarding order match the first
     * constructor.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda15(InterleavedS32 interleavedS32, InterleavedU8 interleavedU8, int i, int i2, int i3, int i4, byte[] bArr, int[] iArr, int[] iArr2) {
        this.$r8$classId = 0;
        this.f$0 = interleavedS32;
        this.f$1 = interleavedU8;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$5 = i4;
        this.f$6 = bArr;
        this.f$7 = iArr;
        this.f$8 = iArr2;
    }
}
