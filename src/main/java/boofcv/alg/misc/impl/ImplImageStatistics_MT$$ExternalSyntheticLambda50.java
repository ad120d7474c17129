/*
 * Stores an image of the general ImageBase type along with an int. On accept, it casts the image
 * to the concrete type that the selector names, then forwards the image, the int and the call's
 * argument to the matching static method of ImplImageStatistics_MT.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda50 implements IntProducerNumber {
    public final /* synthetic */ int $r8$classId;
    /**
     * The declared type is general, so the selector and the image's runtime class must agree. For
     * example, selector 1 with a GrayU8 throws ClassCastException.
     */
    public final /* synthetic */ ImageBase f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda50(ImageBase imageBase, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = imageBase;
        this.f$1 = i;
    }

    @Override // boofcv.concurrency.IntProducerNumber
    public final Number accept(int i) {
        // Selector 0 expects a GrayU8, 1 an InterleavedU8 and 2 an InterleavedU16; any other value
        // treats the image as a GrayU16.
        switch (this.$r8$classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$fBi58EJDqM3Ie0ZTwfgB3Z2JkY4((GrayU8) this.f$0, this.f$1, i);
            case 1:
                return ImplImageStatistics_MT.$r8$lambda$AFE7VkG8ctiv5e1nqMrF0YooUF0((InterleavedU8) this.f$0, this.f$1, i);
            case 2:
                return ImplImageStatistics_MT.$r8$lambda$cSd3s534CW3LWKaMKSK2j9G7Oqg((InterleavedU16) this.f$0, this.f$1, i);
            default:
                return ImplImageStatistics_MT.$r8$lambda$7pLsJXvs2T0p94j5Rno_LzphTFk((GrayU16) this.f$0, this.f$1, i);
        }
    }
}
