/*
 * Implements IntConsumer for a pair of InterleavedF32 and InterleavedS64 images plus one extra
 * int. The constructor picks which of two ImplConvertImage_MT targets accept calls: an F32-first
 * constructor selects one, and an S64-first constructor selects the other. Each call passes both
 * images, the stored int and the incoming int.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedS64;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplConvertImage_MT$$ExternalSyntheticLambda101 implements IntConsumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InterleavedF32 f$1;
    public final /* synthetic */ InterleavedS64 f$0;
    public final /* synthetic */ int f$2;

    public ImplConvertImage_MT$$ExternalSyntheticLambda101(InterleavedF32 interleavedF32, InterleavedS64 interleavedS64, int i) {
        // Fixed to 1 by this constructor, so accept always takes the default branch.
        this.$r8$classId = 1;
        this.f$1 = interleavedF32;
        this.f$0 = interleavedS64;
        this.f$2 = i;
    }

    @Override
    public final void accept(int i) {
        // Both branches pass the arguments in the same order, F32 image, S64 image, stored int,
        // then the accept argument; only the target differs.
        switch (this.$r8$classId) {
            case 0:
                ImplConvertImage_MT.$r8$lambda$7b_7eoY1x_kKaDsLSraYL9HHu9E(this.f$1, this.f$0, this.f$2, i);
                return;
            default:
                ImplConvertImage_MT.$r8$lambda$zoxe0l4RORD8I407CgzdH1czJYM(this.f$1, this.f$0, this.f$2, i);
                return;
        }
    }

    public ImplConvertImage_MT$$ExternalSyntheticLambda101(InterleavedS64 interleavedS64, InterleavedF32 interleavedF32, int i) {
        // Fixed to 0, so this ordering of parameters always leads to the first case.
        this.$r8$classId = 0;
        this.f$0 = interleavedS64;
        this.f$1 = interleavedF32;
        this.f$2 = i;
    }
}
