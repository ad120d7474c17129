/*
 * Implements IntConsumer by capturing a Planar image, an InterleavedU16 image, a GrayU16 image and
 * two ints, and forwards each accept(int) to one of two ImplConvertImage_MT methods. The
 * constructor's parameter order sets the tag, and the tag alone picks the target. Both targets
 * receive the same six values in the same order.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayU16;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplConvertImage_MT$$ExternalSyntheticLambda103 implements IntConsumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Planar f$0;
    public final /* synthetic */ InterleavedU16 f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ GrayU16 f$3;
    public final /* synthetic */ int f$4;

    public ImplConvertImage_MT$$ExternalSyntheticLambda103(InterleavedU16 interleavedU16, int i, Planar planar, GrayU16 grayU16, int i2) {
        // Interleaved-first construction fixes the tag at 1, so accept always uses the default
        // branch.
        this.$r8$classId = 1;
        this.f$1 = interleavedU16;
        this.f$2 = i;
        // The Planar image is stored in f$0 but passed to the target third, after the
        // InterleavedU16 and f$2.
        this.f$0 = planar;
        this.f$3 = grayU16;
        this.f$4 = i2;
    }

    public ImplConvertImage_MT$$ExternalSyntheticLambda103(Planar planar, InterleavedU16 interleavedU16, int i, GrayU16 grayU16, int i2) {
        // Planar-first construction fixes the tag at 0, which selects the first case.
        this.$r8$classId = 0;
        this.f$0 = planar;
        this.f$1 = interleavedU16;
        this.f$2 = i;
        this.f$3 = grayU16;
        this.f$4 = i2;
    }

    @Override
    public final void accept(int i) {
        // Both branches pass f$1, f$2, f$0, f$3 and f$4, then the accept argument, so the stored
        // ints keep their places next to the images they were captured with.
        switch (this.$r8$classId) {
            case 0:
                ImplConvertImage_MT.$r8$lambda$xCx0gYVttwKdUui5D7y3nv_CQLQ(this.f$1, this.f$2, this.f$0, this.f$3, this.f$4, i);
                return;
            default:
                ImplConvertImage_MT.$r8$lambda$Lh3VOzV8mfXieAN4YGPNNtvESTM(this.f$1, this.f$2, this.f$0, this.f$3, this.f$4, i);
                return;
        }
    }
}
