/*
 * Wraps captured values in one IntConsumer whose accept(i) uses the stored $r8$classId to pick a
 * static method on ImplPixelMath_MT, ThresholdBlock_MT, ImplAverageDownSampleN_MT or
 * ImplConvertNV21_MT, then calls it with those values plus i. The four constructors fill the same
 * five value fields but take different static types. The constructor used has to match the case
 * its id selects. Nothing is checked when the object is built, so a mismatch surfaces only at the
 * casts in accept.
 */
package boofcv.alg.misc.impl;

import boofcv.alg.filter.binary.ThresholdBlock_MT;
import boofcv.alg.filter.misc.ImplAverageDownSampleN_MT;
import boofcv.core.encoding.impl.ImplConvertNV21_MT;
import boofcv.struct.image.GrayF;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;
import boofcv.struct.image.ImageInterleaved;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplPixelMath_MT$$ExternalSyntheticLambda62 implements IntConsumer {
    /**
     * Selects the switch branch in accept. It is set once per instance, so repeated accept calls
     * reach the same target.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    /**
     * f$0 and f$2 are typed Object so that one field pair can hold images, arrays or a
     * ThresholdBlock_MT. accept casts them back per case, so a value of the wrong type throws
     * ClassCastException at the first accept, not in the constructor.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$2;

    /**
     * Parameter order does not follow field numbers; each valueN goes to f$N. The ImageInterleaved
     * and byte[] taken here fit the casts in case 8 and the default branch.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda62(int value1, int value3, int value4, ImageInterleaved value0, byte[] value2, int classId) {
        this.$r8$classId = classId;
        this.f$1 = value1;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$0 = value0;
        this.f$2 = value2;
    }

    @Override
    public final void accept(int i) {
        // Each branch makes one call and returns, so one accept reaches exactly one target.
        switch (this.$r8$classId) {
            case 0:
                // Argument order differs between targets. Here f$0 leads, cases 2 and 3 put f$1
                // first, and case 1 passes f$2 after the three ints.
                ImplPixelMath_MT.$r8$lambda$ekcqCpAgcGdVXZQSajaN6OClW8g((GrayU8) this.f$0, f$1, (byte[]) this.f$2, f$3, f$4, i);
                return;
            case 1:
                ThresholdBlock_MT.$r8$lambda$A_SfUZzdujV7dIxQsb6nOmjL2zo((ThresholdBlock_MT) this.f$0, f$1, f$3, f$4, (ImageGray) this.f$2, i);
                return;
            case 2:
                ImplAverageDownSampleN_MT.$r8$lambda$4_39oG4LTSl8sMnzlQ9veOhw49o(f$1, (GrayF64) this.f$0, (GrayF64) this.f$2, f$3, f$4, i);
                return;
            case 3:
                ImplAverageDownSampleN_MT.$r8$lambda$Zm1kHDvoEC69ufjXN_kEW1eeYMc(f$1, (GrayF32) this.f$0, (GrayF32) this.f$2, f$3, f$4, i);
                return;
            case 4:
                ImplPixelMath_MT.$r8$lambda$MkiViyb7bbxJfsTz9hmVjCovIiU((GrayS32) this.f$0, f$1, (int[]) this.f$2, f$3, f$4, i);
                return;
            case 5:
                ImplPixelMath_MT.$r8$lambda$NZThJGty7ZQN93ig_Lw7JYi0ODo((GrayS16) this.f$0, f$1, (short[]) this.f$2, f$3, f$4, i);
                return;
            case 6:
                ImplPixelMath_MT.$r8$lambda$54FaHeDwme7gmvG_mMzAbtI75rM((GrayS8) this.f$0, f$1, (byte[]) this.f$2, f$3, f$4, i);
                return;
            case 7:
                ImplPixelMath_MT.$r8$lambda$3i4RXMiG5Ph812urFRzdE7jyZr8((GrayU16) this.f$0, f$1, (short[]) this.f$2, f$3, f$4, i);
                return;
            case 8:
                ImplConvertNV21_MT.$r8$lambda$apRghLACDiZctqg9X5WIhbM3gEM(f$1, f$3, f$4, (InterleavedF32) this.f$0, (byte[]) this.f$2, i);
                return;
            // Any unlisted id, for example 9 or 42, lands here and casts f$0 to InterleavedU8
            // instead of failing on the id.
            default:
                ImplConvertNV21_MT.$r8$lambda$VmvGZ4xZ2N3plxn7a4rLPN0_VTQ(f$1, f$3, f$4, (InterleavedU8) this.f$0, (byte[]) this.f$2, i);
                return;
        }
    }

    /**
     * The two GrayF values fit the casts in cases 2 and 3: id 2 expects GrayF64 images and id 3
     * expects GrayF32 images.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda62(int value1, GrayF value0, GrayF value2, int value3, int value4, int classId) {
        this.$r8$classId = classId;
        this.f$1 = value1;
        this.f$0 = value0;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
    }

    /**
     * Fixes the id to 1, so the ThresholdBlock_MT and ImageGray given here go to the case 1 call.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda62(ThresholdBlock_MT value0, int value1, int value3, int value4, ImageGray value2) {
        this.$r8$classId = 1;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$2 = value2;
    }

    /**
     * A GrayI with an untyped array fits cases 0 and 4 to 7. Their casts pair GrayU8 and GrayS8
     * with byte[], GrayS16 and GrayU16 with short[], and GrayS32 with int[].
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda62(GrayI value0, int value1, Object value2, int value3, int value4, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
    }
}
