/*
 * Stores five ints and two Object slots, and on accept(i) calls one of seven static targets in
 * ImplPixelMath_MT or ImplAverageDownSampleN_MT chosen by $r8$classId. Three constructors fill the
 * slots with the types particular ids need: short[] and int[] for id 0, two GrayI images with a
 * caller-given id for 1 to 5, and byte[] with short[] for id 6. The slots are cast in accept, so a
 * constructor/id mismatch fails there with ClassCastException.
 */
package boofcv.alg.misc.impl;

import boofcv.alg.filter.misc.ImplAverageDownSampleN_MT;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplPixelMath_MT$$ExternalSyntheticLambda70 implements IntConsumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    /**
     * f$5 and f$6 hold arrays or images depending on the id.
     */
    public final /* synthetic */ Object f$5;
    public final /* synthetic */ Object f$6;

    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda70(int value0, int value1, int value2, int value3, int value4, short[] value5, int[] value6) {
        this.$r8$classId = 0;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$5 = value5;
        this.f$6 = value6;
    }

    @Override
    public final void accept(int i) {
        switch (this.$r8$classId) {
            case 0:
                ImplPixelMath_MT.$r8$lambda$84WMTJ3HhsfKRF1WYYWCusQH9Uc(f$0, f$1, f$2, f$3, f$4, (short[]) this.f$5, (int[]) this.f$6, i);
                return;
            case 1:
                // Image targets receive the two images between the first three ints and f$3, f$4,
                // whereas array targets get all five ints first. Cases 1 and 2 both cast the
                // output to GrayI8, from a GrayS8 or a GrayU8 input.
                ImplAverageDownSampleN_MT.$r8$lambda$LbUSPR46vq0Dbe1duqTznzBZJNk(f$0, f$1, f$2, (GrayS8) this.f$5, (GrayI8) this.f$6, f$3, f$4, i);
                return;
            case 2:
                ImplAverageDownSampleN_MT.$r8$lambda$O1I3Xx_ecEB1J1nzv7XYz87LZzg(f$0, f$1, f$2, (GrayU8) this.f$5, (GrayI8) this.f$6, f$3, f$4, i);
                return;
            case 3:
                ImplAverageDownSampleN_MT.$r8$lambda$6duDCEhSW1ANIOat_1qCzTw30ac(f$0, f$1, f$2, (GrayS32) this.f$5, (GrayS32) this.f$6, f$3, f$4, i);
                return;
            case 4:
                ImplAverageDownSampleN_MT.$r8$lambda$g1UozBQcKLgbUeHqiaQTsqMxn5I(f$0, f$1, f$2, (GrayS16) this.f$5, (GrayI16) this.f$6, f$3, f$4, i);
                return;
            case 5:
                ImplAverageDownSampleN_MT.$r8$lambda$SKIb1f3jTgrttm4f9lDF48MXYKo(f$0, f$1, f$2, (GrayU16) this.f$5, (GrayI16) this.f$6, f$3, f$4, i);
                return;
            // Covers id 6 and any unlisted id. f$6 is passed before f$5 here, the reverse of case
            // 0.
            default:
                ImplPixelMath_MT.$r8$lambda$ERIw90qrye0NiQJiDV_tEECNHhc(f$0, f$1, f$2, f$3, f$4, (byte[]) this.f$6, (short[]) this.f$5, i);
                return;
        }
    }

    /**
     * Takes the images before f$3 and f$4, the same order in which cases 1 to 5 forward them.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda70(int value0, int value1, int value2, GrayI value5, GrayI value6, int value3, int value4, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$5 = value5;
        this.f$6 = value6;
        this.f$3 = value3;
        this.f$4 = value4;
    }

    /**
     * Fixes the id to 6, so the byte[] and short[] reach the default branch.
     */
    public /* synthetic */ ImplPixelMath_MT$$ExternalSyntheticLambda70(byte[] value6, int value0, int value1, short[] value5, int value2, int value3, int value4) {
        this.$r8$classId = 6;
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = value2;
        this.f$3 = value3;
        this.f$4 = value4;
        this.f$6 = value6;
        this.f$5 = value5;
    }
}
