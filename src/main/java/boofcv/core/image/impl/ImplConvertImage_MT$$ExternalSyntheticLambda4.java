/*
 * Adapts one of twenty static image calls to the IntConsumer interface, so a caller that hands out
 * int indices can drive any of them through a single type. The constructor captures a multi-band
 * image, a second image and an int offset, and classId fixes which call accept makes. Every field
 * is final, so an instance holds no mutable state of its own. Each accept casts the two stored
 * images to the types its case expects, then passes them, the offset and the incoming index to a
 * static method of ImplConvertImage_MT or ImplConvertPlanarToGray_MT.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageMultiBand;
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
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Forwards each index to the conversion lambda selected by {@code classId}.
 */
public final class ImplConvertImage_MT$$ExternalSyntheticLambda4 implements IntConsumer {
    /**
     * Passed unchanged to every target call, placed just before the index that accept receives.
     */
    public final int offset;
    /**
     * Cast to an Interleaved type in cases 0 to 12 and to Planar in every other case, so the
     * stored object must match the case chosen by classId or accept throws ClassCastException.
     */
    public final ImageMultiBand band;
    /**
     * Cast to the second image type of the chosen case: an Interleaved type in cases 0 to 12 and a
     * Gray type from case 13 on.
     */
    public final ImageBase base;
    /**
     * Picks the branch in accept. Values 0 to 19 have their own case, and any other value,
     * negative or above 19, falls to the default call, which casts to Planar and GrayU8.
     */
    public final int classId;
    @Override
    public final void accept(int value) {
        // Example: classId 13 with a Planar band and a GrayS32 base makes accept(5) call the case
        // 13 ImplConvertPlanarToGray_MT method with (band, base, offset, 5).
        switch(classId){
            case 0: ImplConvertImage_MT.$r8$lambda$oCz1UgnEaGuOBOcW1mJ_Z3WfuJM((InterleavedS16) this.band, (InterleavedS32) this.base, this.offset, value); break;
            case 1: ImplConvertImage_MT.$r8$lambda$Fhz6VMoickCHIWQ1wIKftcUxBsQ((InterleavedS32) this.base, (InterleavedS8) this.band, this.offset, value); break;
            case 2: ImplConvertImage_MT.$r8$lambda$AfzlT_rXMYGLhX5d0vg9vZdRsYE((InterleavedF64) this.band, (InterleavedI16) this.base, this.offset, value); break;
            case 3: ImplConvertImage_MT.$r8$lambda$KkT8UrEi3_tci7Bo0WS_SzxBrEU((InterleavedF32) this.base, (InterleavedS16) this.band, this.offset, value); break;
            case 4: ImplConvertImage_MT.$r8$lambda$ZsxEslkc_qacG6X2DWZtCdW2ySQ((InterleavedU8) this.band, (InterleavedI8) this.base, this.offset, value); break;
            case 5: ImplConvertImage_MT.$r8$lambda$K_2hbCiZjtG_X9LYLlvj8IMzOeo((InterleavedF64) this.base, (InterleavedU8) this.band, this.offset, value); break;
            case 6: ImplConvertImage_MT.$r8$lambda$WeIUJuNanN3UZOxih_50qP_L4LU((InterleavedI16) this.band, (InterleavedS32) this.base, this.offset, value); break;
            case 7: ImplConvertImage_MT.$r8$lambda$XoBC99N5narx1DanZ953O3P1hSs((InterleavedS64) this.base, (InterleavedU16) this.band, this.offset, value); break;
            case 8: ImplConvertImage_MT.$r8$lambda$jsjt9_fDUaOjng6j0nokgDea00g((InterleavedI16) this.base, (InterleavedS8) this.band, this.offset, value); break;
            case 9: ImplConvertImage_MT.$r8$lambda$LbeY6Rvt2i_kaqPaJRLPkDagof0((InterleavedS16) this.band, (InterleavedS64) this.base, this.offset, value); break;
            case 10: ImplConvertImage_MT.$r8$lambda$d9cAqSCUONagiOjovL_J7Ui8W58((InterleavedF32) this.base, (InterleavedS8) this.band, this.offset, value); break;
            case 11: ImplConvertImage_MT.$r8$lambda$fbpY8ylWWIwTrN3th4FmWiSqPVY((InterleavedS32) this.base, (InterleavedU16) this.band, this.offset, value); break;
            case 12: ImplConvertImage_MT.$r8$lambda$_AJiTtx0a7YfyZUKw87q8_4A9U0((InterleavedF32) this.base, (InterleavedU16) this.band, this.offset, value); break;
            // From this case on, band is cast to Planar and base to the Gray type named in the
            // cast.
            case 13: ImplConvertPlanarToGray_MT.$r8$lambda$DNGKJhP51LGsE8kCGUrfQ0goswc((Planar) this.band, (GrayS32) this.base, this.offset, value); break;
            case 14: ImplConvertPlanarToGray_MT.$r8$lambda$EPsbTrbjZT6Z_ss6cSVk_0SN_G4((Planar) this.band, (GrayU16) this.base, this.offset, value); break;
            case 15: ImplConvertPlanarToGray_MT.$r8$lambda$yf8qdaHiVZb2SdvrxPrFPpwWF2s((Planar) this.band, (GrayS64) this.base, this.offset, value); break;
            case 16: ImplConvertPlanarToGray_MT.$r8$lambda$9aKDVmw16Bu83saXcvlHJxW_x_I((Planar) this.band, (GrayF64) this.base, this.offset, value); break;
            case 17: ImplConvertPlanarToGray_MT.$r8$lambda$CkqFFBMQnpUL_qu3fIK_S_rzbAk((Planar) this.band, (GrayS8) this.base, this.offset, value); break;
            case 18: ImplConvertPlanarToGray_MT.$r8$lambda$Ar___zjdIGgFxRAeHnhsQ2rC5yw((Planar) this.band, (GrayF32) this.base, this.offset, value); break;
            case 19: ImplConvertPlanarToGray_MT.$r8$lambda$sG6sABLv7fUAxFH2BFt05jSA01k((Planar) this.band, (GrayS16) this.base, this.offset, value); break;
            default: ImplConvertPlanarToGray_MT.$r8$lambda$_ANHPtn_U9_8_VSVtPPVfcAaCFA((Planar) this.band, (GrayU8) this.base, this.offset, value);
        }
    }
    /**
     * General constructor. The caller must pair classId with images of the types that case casts
     * to, because nothing is checked until accept runs.
     */
    public ImplConvertImage_MT$$ExternalSyntheticLambda4(ImageMultiBand band, ImageBase base, int offset, int classId) {

        this.classId = classId;
        this.band = band;
        this.base = base;
        this.offset = offset;
    }
    /**
     * Fixed to case 6, whose casts expect exactly these two types, so this form cannot be built
     * with mismatched images. Here base is the InterleavedS32 and band the InterleavedI16.
     */
    public ImplConvertImage_MT$$ExternalSyntheticLambda4(InterleavedS32 base, InterleavedI16 band, int offset) {
        this.classId = 6;
        this.base = base;
        this.band = band;
        this.offset = offset;
    }
}
