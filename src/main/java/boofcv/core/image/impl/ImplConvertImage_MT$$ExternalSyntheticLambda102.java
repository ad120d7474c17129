/*
 * Implements IntRangeConsumer over one InterleavedF32 and one InterleavedS64 image, and calls one
 * of two ImplConvertImage_MT methods with both images and both range ints. The constructor fixes
 * the choice: F32-first selects tag 0, and S64-first selects tag 1. The two images are passed in
 * the same order either way.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedS64;

public final /* synthetic */ class ImplConvertImage_MT$$ExternalSyntheticLambda102 implements IntRangeConsumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedF32 f$0;
    public final /* synthetic */ InterleavedS64 f$1;

    public /* synthetic */ ImplConvertImage_MT$$ExternalSyntheticLambda102(InterleavedF32 interleavedF32, InterleavedS64 interleavedS64) {
        // The F32-first constructor always sets tag 0, so this instance uses the first branch.
        this.$r8$classId = 0;
        this.f$0 = interleavedF32;
        this.f$1 = interleavedS64;
    }

    @Override
    public final void accept(int i, int i2) {
        // The order of the four arguments is the same in both branches, so only the tag decides
        // which target receives them.
        switch (this.$r8$classId) {
            case 0:
                ImplConvertImage_MT.$r8$lambda$RL0RbgVswm61rtwEFMgI1odH5wc(this.f$0, this.f$1, i, i2);
                return;
            default:
                ImplConvertImage_MT.$r8$lambda$YiTd0mRCJUMV_XFMpy_vdJTm1VU(this.f$0, this.f$1, i, i2);
                return;
        }
    }

    public /* synthetic */ ImplConvertImage_MT$$ExternalSyntheticLambda102(InterleavedS64 interleavedS64, InterleavedF32 interleavedF32) {
        // Tag 1 sends every call to the default branch, even though the fields hold the same types
        // as with tag 0.
        this.$r8$classId = 1;
        this.f$1 = interleavedS64;
        this.f$0 = interleavedF32;
    }
}
