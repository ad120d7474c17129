/*
 * Captures an int array, an integer gray image, an int and a raw ArrayList. It implements
 * IntRangeConsumer, so accept takes two ints and returns nothing. Each call casts the image to the
 * concrete type that the selector names and passes the four captured values, followed by both ints
 * in their original order, to one of five static methods of ImplImageStatistics_MT. Any effect
 * comes only from what those methods do with the shared array and list.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

import java.util.ArrayList;

public final /* synthetic */ class ImplImageStatistics_MT$$ExternalSyntheticLambda6 implements IntRangeConsumer {
    public final /* synthetic */ int $r8$classId;
    /**
     * Held by reference, so any writes the called method makes land in the caller's array.
     */
    public final /* synthetic */ int[] f$0;
    public final /* synthetic */ GrayI f$1;
    public final /* synthetic */ int f$2;
    /**
     * Raw ArrayList with no element type, and shared by reference with whoever built this object.
     */
    public final /* synthetic */ ArrayList f$3;

    /**
     * The selector is the last parameter even though it is assigned first.
     */
    public /* synthetic */ ImplImageStatistics_MT$$ExternalSyntheticLambda6(int[] iArr, GrayI grayI, int i, ArrayList arrayList, int i2) {
        this.$r8$classId = i2;
        this.f$0 = iArr;
        this.f$1 = grayI;
        this.f$2 = i;
        this.f$3 = arrayList;
    }

    @Override // boofcv.concurrency.IntRangeConsumer
    public final void accept(int i, int i2) {
        // Selector 0 expects a GrayS8, 1 a GrayU8, 2 a GrayU16 and 3 a GrayS16; any other value
        // casts to GrayS32. If the image's runtime class does not match its selector, the cast
        // throws ClassCastException before any work is done.
        switch (this.$r8$classId) {
            case 0:
                // Each branch returns right after its call, so exactly one method runs per accept.
                ImplImageStatistics_MT.$r8$lambda$An2FM1M_vXdR1G56fpKr5BDRMEY(this.f$0, (GrayS8) this.f$1, this.f$2, this.f$3, i, i2);
                return;
            case 1:
                ImplImageStatistics_MT.$r8$lambda$SLLODF15WW7wUcDc7WGFJBKwPlg(this.f$0, (GrayU8) this.f$1, this.f$2, this.f$3, i, i2);
                return;
            case 2:
                ImplImageStatistics_MT.$r8$lambda$hTFO8o9Dg_fRlbE_oNy3LDy8534(this.f$0, (GrayU16) this.f$1, this.f$2, this.f$3, i, i2);
                return;
            case 3:
                ImplImageStatistics_MT.$r8$lambda$UfVkwB8Ho7lYQoCAX_NYlVfVkiM(this.f$0, (GrayS16) this.f$1, this.f$2, this.f$3, i, i2);
                return;
            default:
                ImplImageStatistics_MT.$r8$lambda$mEIHxmDydBs7BqmG_WRs_IKNQ0Q(this.f$0, (GrayS32) this.f$1, this.f$2, this.f$3, i, i2);
                return;
        }
    }
}
