/*
 * Wraps two InterleavedF32 objects, four ints and three float arrays as an IntConsumer. Each
 * accept calls one of two static methods of ConvolveImageStandard_IL_MT with these values in field
 * order and the given int last, and $r8$classId fixes which method that is.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.struct.image.InterleavedF32;

import java.util.function.IntConsumer;

public final /* synthetic */ class ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda28 implements IntConsumer {
    /**
     * Set to 0 by the first constructor and 1 by the second; it is final, so an instance always
     * calls the same method.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedF32 f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ InterleavedF32 f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ float[] f$6;
    public final /* synthetic */ float[] f$7;
    public final /* synthetic */ float[] f$8;

    /**
     * The parameter order matches the forwarding order, f$0 to f$8.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda28(InterleavedF32 interleavedF32, int i, int i2, int i3, InterleavedF32 interleavedF322, int i4, float[] fArr, float[] fArr2, float[] fArr3) {
        this.$r8$classId = 0;
        this.f$0 = interleavedF32;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$4 = interleavedF322;
        this.f$5 = i4;
        this.f$6 = fArr;
        this.f$7 = fArr2;
        this.f$8 = fArr3;
    }

    @Override
    public final void accept(int i) {
        // For example, accept(2) on an instance from the first constructor calls
        // lambda$convolve2D$27 with 2 as the tenth argument; any class id other than 0 takes the
        // default branch.
        switch (this.$r8$classId) {
            case 0:
                ConvolveImageStandard_IL_MT.lambda$convolve2D$27(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
            default:
                ConvolveImageStandard_IL_MT.$r8$lambda$UUBcooODO2LsGaH_1cN7fQJpRS8(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, i);
                return;
        }
    }

    /**
     * Takes both InterleavedF32 values first and keeps the float arrays by reference, so writes
     * made to them elsewhere before accept runs are seen by the called method.
     */
    public /* synthetic */ ConvolveImageStandard_IL_MT$$ExternalSyntheticLambda28(InterleavedF32 interleavedF32, InterleavedF32 interleavedF322, int i, int i2, int i3, int i4, float[] fArr, float[] fArr2, float[] fArr3) {
        this.$r8$classId = 1;
        this.f$0 = interleavedF32;
        this.f$4 = interleavedF322;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
        this.f$5 = i4;
        this.f$6 = fArr;
        this.f$7 = fArr2;
        this.f$8 = fArr3;
    }
}
