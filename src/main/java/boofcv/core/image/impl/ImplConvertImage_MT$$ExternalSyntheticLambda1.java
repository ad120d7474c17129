/*
 * Implements IntRangeConsumer by holding one integer tag and two image references, then forwarding
 * each accept(int, int) call to one of twenty-seven static ImplConvertImage_MT methods. The tag
 * picks the method, the two images are cast to its gray or interleaved parameter types, and both
 * ints are passed on unchanged after them. The fields are final, so each instance always calls the
 * same target with the same images. A wrong pairing of tag and image types shows up only as a
 * ClassCastException when accept runs.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

public final /* synthetic */ class ImplConvertImage_MT$$ExternalSyntheticLambda1 implements IntRangeConsumer {
    /**
     * Cases 0 through 25 each name a target, and any other value falls to the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Declared as ImageBase so that both gray and interleaved images fit; the branch chosen by the
     * tag narrows it with a cast.
     */
    public final /* synthetic */ ImageBase f$1;
    /**
     * Narrowed the same way as f$1; for tags 0, 1, 6 and 12 it must be a GrayF32.
     */
    public final /* synthetic */ ImageBase f$0;

    /**
     * Takes the integer gray image first and stores it in f$1, with the GrayF32 in f$0. Tags 0, 1,
     * 6 and 12 cast f$0 to GrayF32 and f$1 to an integer gray type, so with those tags it gives a
     * consistent pair.
     */
    public /* synthetic */ ImplConvertImage_MT$$ExternalSyntheticLambda1(GrayI grayI, GrayF32 grayF32, int i) {
        this.$r8$classId = i;
        this.f$1 = grayI;
        this.f$0 = grayF32;
    }

    @Override
    public final void accept(int i, int i2) {
        // Exactly one target runs per call, and both ints are forwarded in the order received, i
        // then i2.
        switch (this.$r8$classId) {
            case 0:
                ImplConvertImage_MT.$r8$lambda$cu1JNzRMpUEnRTmUwgnBs1V_lA4((GrayF32) this.f$0, (GrayS16) this.f$1, i, i2);
                return;
            case 1:
                // f$1 is passed first here, so the GrayI8 sits in f$1 and the GrayF32 in f$0.
                ImplConvertImage_MT.$r8$lambda$oNuuUEAjg43arV2kQE_lbNcL3Hk((GrayI8) this.f$1, (GrayF32) this.f$0, i, i2);
                return;
            case 2:
                ImplConvertImage_MT.$r8$lambda$kCTNV8dCKijlbQu4YPQXjCAmd9w((InterleavedI8) this.f$0, (InterleavedS32) this.f$1, i, i2);
                return;
            case 3:
                ImplConvertImage_MT.$r8$lambda$HDMjI6SnEC_OLYpLauf5j2FoRpU((InterleavedI8) this.f$0, (InterleavedS16) this.f$1, i, i2);
                return;
            case 4:
                ImplConvertImage_MT.$r8$lambda$QkiPYmmDDrP3t2fmyTPo0a_FXEM((InterleavedI8) this.f$0, (InterleavedS64) this.f$1, i, i2);
                return;
            case 5:
                ImplConvertImage_MT.$r8$lambda$3xb_1UyqmKve_ks9mP1r_ZmIjx4((InterleavedS64) this.f$0, (InterleavedU8) this.f$1, i, i2);
                return;
            case 6:
                ImplConvertImage_MT.$r8$lambda$KY0ZX_T005xkly1i_aBp2rO3pOU((GrayF32) this.f$0, (GrayU8) this.f$1, i, i2);
                return;
            case 7:
                ImplConvertImage_MT.$r8$lambda$n07Iy5Xs7ixpiZ__s1E8kcyxcbQ((InterleavedS32) this.f$0, (InterleavedS8) this.f$1, i, i2);
                return;
            case 8:
                // Also f$1-first: the InterleavedF64 belongs in f$1 and the InterleavedI16 in f$0.
                ImplConvertImage_MT.$r8$lambda$YUGmTd8Dh4SdQErXv1sac0pgAFI((InterleavedF64) this.f$1, (InterleavedI16) this.f$0, i, i2);
                return;
            case 9:
                ImplConvertImage_MT.$r8$lambda$DYiKwUFVFu39lGME1p8Pjexl8iI((GrayS32) this.f$0, (GrayU16) this.f$1, i, i2);
                return;
            case 10:
                ImplConvertImage_MT.$r8$lambda$khAErhXO_ozrF0SmVLOLT25Szs0((GrayS32) this.f$0, (GrayS8) this.f$1, i, i2);
                return;
            case 11:
                ImplConvertImage_MT.$r8$lambda$YqHDID69_dX1Y2poSyVK6dV_R1o((GrayS64) this.f$0, (GrayS8) this.f$1, i, i2);
                return;
            case 12:
                // Same pattern as tag 1, with a GrayI16 in f$1.
                ImplConvertImage_MT.$r8$lambda$apkDYUI8xHUFapG6CO2mxf9mzWY((GrayI16) this.f$1, (GrayF32) this.f$0, i, i2);
                return;
            case 13:
                ImplConvertImage_MT.$r8$lambda$6qzwu4Hr4M_sl2cOIyLO78Ej1lo((InterleavedF32) this.f$0, (InterleavedS16) this.f$1, i, i2);
                return;
            case 14:
                ImplConvertImage_MT.$r8$lambda$7HJV16E4sr8jfrJY6brEaee3E6c((GrayI8) this.f$0, (GrayS64) this.f$1, i, i2);
                return;
            case 15:
                // The InterleavedS16 in f$1 comes before the InterleavedS32 in f$0.
                ImplConvertImage_MT.$r8$lambda$uwy5izeqczNd2Lz6TElpdO3pzq0((InterleavedS16) this.f$1, (InterleavedS32) this.f$0, i, i2);
                return;
            case 16:
                ImplConvertImage_MT.$r8$lambda$ifEwzFK8x8RX_sNsv5_eAxgMBug((GrayI16) this.f$0, (GrayS32) this.f$1, i, i2);
                return;
            case 17:
                ImplConvertImage_MT.$r8$lambda$DS2P91Horiq5s2DiX1q9Ye5OptE((InterleavedI16) this.f$0, (InterleavedS32) this.f$1, i, i2);
                return;
            case 18:
                ImplConvertImage_MT.$r8$lambda$QQXrxB5tSdc_uA0_WkS1fpt49r8((InterleavedS64) this.f$0, (InterleavedU16) this.f$1, i, i2);
                return;
            case 19:
                ImplConvertImage_MT.$r8$lambda$11gLI2fkeFS_1N0WUP60PKbV2jc((InterleavedF64) this.f$0, (InterleavedU8) this.f$1, i, i2);
                return;
            case 20:
                ImplConvertImage_MT.$r8$lambda$PwMLaQnWh_KlNhq8vpIbhf_bE90((InterleavedI16) this.f$0, (InterleavedS8) this.f$1, i, i2);
                return;
            case 21:
                // f$1 first again, with an InterleavedS16 in f$1 and an InterleavedS64 in f$0.
                ImplConvertImage_MT.$r8$lambda$BffRZz4bpOivOvSWkpWIaZNVc2M((InterleavedS16) this.f$1, (InterleavedS64) this.f$0, i, i2);
                return;
            case 22:
                ImplConvertImage_MT.$r8$lambda$RVL0gMMtFyFwcPOs2GFMG0NRLZM((GrayI8) this.f$0, (GrayU16) this.f$1, i, i2);
                return;
            case 23:
                ImplConvertImage_MT.$r8$lambda$fzmJMvMlBUtmUehye8cdqvst1hY((GrayS64) this.f$0, (GrayU16) this.f$1, i, i2);
                return;
            case 24:
                ImplConvertImage_MT.$r8$lambda$HEc4CYgVjP9L_HTWuLol22cAH8c((InterleavedF32) this.f$0, (InterleavedS8) this.f$1, i, i2);
                return;
            case 25:
                ImplConvertImage_MT.$r8$lambda$AjtqbDZfgkBl72nQv5c1cqQPmMA((InterleavedS32) this.f$0, (InterleavedU16) this.f$1, i, i2);
                return;
            // Reached by every tag outside 0 to 25; it expects an InterleavedF32 in f$0 and an
            // InterleavedU16 in f$1.
            default:
                ImplConvertImage_MT.$r8$lambda$PAxT3MKdLrpnBWkzdreubS0L6ug((InterleavedF32) this.f$0, (InterleavedU16) this.f$1, i, i2);
                return;
        }
    }

    /**
     * Stores the first image in f$0 and the second in f$1 without checking their types, so any
     * type mismatch waits until accept.
     */
    public /* synthetic */ ImplConvertImage_MT$$ExternalSyntheticLambda1(ImageBase imageBase, ImageBase imageBase2, int i) {
        this.$r8$classId = i;
        this.f$0 = imageBase;
        this.f$1 = imageBase2;
    }
}
