/*
 * Holds a gray image of the general ImageGray type and a double. On accept, it casts the image to
 * the concrete type that the selector names and passes the image, the double and the call's int
 * argument to the matching static method of ImplImageStatistics_MT. It returns that method's
 * Number. Seven image types are covered by six numbered cases and a default.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda8 implements IntProducerNumber {
    public final /* synthetic */ int $r8$classId;
    /**
     * Declared with the general type, so the image's runtime class must match what the selector
     * expects, or the cast in accept throws ClassCastException.
     */
    public final /* synthetic */ ImageGray f$0;
    public final /* synthetic */ double f$1;

    /**
     * Unlike the other classes here, the selector is the second parameter, between the image and
     * the double, so swapping the argument order changes which branch runs.
     */
    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda8(ImageGray imageGray, int i, double d) {
        this.$r8$classId = i;
        this.f$0 = imageGray;
        this.f$1 = d;
    }

    @Override // boofcv.concurrency.IntProducerNumber
    public final Number accept(int i) {
        // 0 expects GrayU8, 1 GrayU16, 2 GrayS16, 3 GrayF64, 4 GrayS8 and 5 GrayS64; any other
        // value casts to GrayS32. For example, selector 3 with a GrayU8 fails at the cast.
        switch (this.$r8$classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$xZv_NEsPDwGmaHrarve8oFvIGlU((GrayU8) this.f$0, this.f$1, i);
            case 1:
                return ImplImageStatistics_MT.$r8$lambda$DbO6vAekXmYbDsMyEpNo23_dTmg((GrayU16) this.f$0, this.f$1, i);
            case 2:
                return ImplImageStatistics_MT.$r8$lambda$zyS2bVLuTNxunI0_DDwkEHP65EE((GrayS16) this.f$0, this.f$1, i);
            case 3:
                return ImplImageStatistics_MT.$r8$lambda$fQJ_Wao5zsvZtkp_bSa5RzpIaew((GrayF64) this.f$0, this.f$1, i);
            case 4:
                return ImplImageStatistics_MT.$r8$lambda$HgnlXlEDVxA_pO_REXMzlrZX4QI((GrayS8) this.f$0, this.f$1, i);
            case 5:
                return ImplImageStatistics_MT.$r8$lambda$nD49FD4LtL2i9j_tI6GR2e8VwT0((GrayS64) this.f$0, this.f$1, i);
            default:
                return ImplImageStatistics_MT.$r8$lambda$X8SkEzwF_LLx3E9D_LfO3gFAywE((GrayS32) this.f$0, this.f$1, i);
        }
    }
}
