/*
 * Bundles one integer tag and two object references into an IntConsumer, so one class serves
 * thirty separate call sites. When accept(int) runs, the tag picks a static method on
 * ImplConvertImage_MT, HoughTransformBinary_MT, ImplBinaryImageOps_MT, ImplAverageDownSample2_MT
 * or ImplConvertNV21_MT. The two stored references are cast to that method's parameter types and
 * passed with the incoming int. The fields are final and set only in the constructors, so one
 * instance can be called repeatedly, and the casts are checked only inside accept.
 */
package boofcv.core.image.impl;

import boofcv.alg.feature.detect.line.HoughTransformBinary_MT;
import boofcv.alg.filter.binary.impl.ImplBinaryImageOps_MT;
import boofcv.alg.filter.misc.ImplAverageDownSample2_MT;
import boofcv.core.encoding.impl.ImplConvertNV21_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final /* synthetic */ class ImplConvertImage_MT$$ExternalSyntheticLambda0 implements IntConsumer {
    /**
     * Selects the branch in accept: 0 through 28 each have their own case, and any other value,
     * including a negative one, reaches the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Its runtime type must match the cast in the branch the tag selects, or accept throws
     * ClassCastException; for example, a GrayU8 stored here with tag 0 fails the GrayS16 cast.
     */
    public final /* synthetic */ Object f$0;
    /**
     * Checked the same way as f$0; for tag 2 it must be an int array rather than an image.
     */
    public final /* synthetic */ Object f$1;

    /**
     * Stores the arguments without any type check, so a mismatched pair is only caught on the
     * first accept call.
     */
    public /* synthetic */ ImplConvertImage_MT$$ExternalSyntheticLambda0(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void accept(int i) {
        // Each branch returns right after its call, so exactly one target runs per accept, and the
        // int argument is forwarded unchanged as the last parameter.
        switch (this.$r8$classId) {
            case 0:
                ImplConvertImage_MT.$r8$lambda$mCNChSOSRaGBKeZkiBwq7x8lC5E((GrayS16) this.f$0, (GrayF32) this.f$1, i);
                return;
            case 1:
                HoughTransformBinary_MT.$r8$lambda$3qiWOIjAV83SXyOYIfYjGwT_cRs((HoughTransformBinary_MT) this.f$0, (GrayU8) this.f$1, i);
                return;
            case 2:
                ImplBinaryImageOps_MT.$r8$lambda$hfUn60DsChtcHKQfeZEov9aGXmg((GrayS32) this.f$0, (int[]) this.f$1, i);
                return;
            case 3:
                ImplAverageDownSample2_MT.$r8$lambda$zPP3QRMtEt5AHM_kJmleU2W6MSI((GrayF64) this.f$0, (GrayF64) this.f$1, i);
                return;
            case 4:
                ImplAverageDownSample2_MT.$r8$lambda$ChMdkCNDd5tl7wwfrZgczUs7ojM((GrayS32) this.f$0, (GrayS32) this.f$1, i);
                return;
            case 5:
                // This branch passes f$1 before f$0, so the byte array must be in f$0 and the
                // GrayF32 in f$1 even though the target takes the image first.
                ImplConvertNV21_MT.$r8$lambda$jtJNazBabefTuZSwwm9iHazJhBI((GrayF32) this.f$1, (byte[]) this.f$0, i);
                return;
            case 6:
                ImplConvertImage_MT.$r8$lambda$qKt4X57C03VCfxE4zoAecKW7wyo((GrayF64) this.f$0, (GrayI16) this.f$1, i);
                return;
            case 7:
                ImplConvertImage_MT.$r8$lambda$1p_v4O1S7VXR_YUOh74XjpEDBH0((GrayS16) this.f$0, (GrayF64) this.f$1, i);
                return;
            case 8:
                ImplConvertImage_MT.$r8$lambda$yHcU_5YHCbHXDHV8Ng2hP7L_owo((GrayU16) this.f$0, (GrayF32) this.f$1, i);
                return;
            case 9:
                ImplConvertImage_MT.$r8$lambda$CXjkKcHlJAs5j_H3hcaIVJGU6yQ((GrayS32) this.f$0, (GrayI8) this.f$1, i);
                return;
            case 10:
                ImplConvertImage_MT.$r8$lambda$qSmQtuR3h19Cl8ZQryaU4zF2wuk((GrayF64) this.f$0, (GrayI8) this.f$1, i);
                return;
            case 11:
                ImplConvertImage_MT.$r8$lambda$fV7O_r0no_tQeZQ17hSIECCwUmg((GrayS16) this.f$0, (GrayS64) this.f$1, i);
                return;
            case 12:
                ImplConvertImage_MT.$r8$lambda$MNEgyUYgzSL6AZuW8f9w5DW5m9I((GrayS64) this.f$0, (GrayI16) this.f$1, i);
                return;
            case 13:
                ImplConvertImage_MT.$r8$lambda$F80f3B9WncbbSI6F88BLnh1qQbA((GrayS8) this.f$0, (GrayF64) this.f$1, i);
                return;
            case 14:
                ImplConvertImage_MT.$r8$lambda$lsVMgQk8qiv3ebYcMhUnM_IFH0I((GrayU8) this.f$0, (GrayS64) this.f$1, i);
                return;
            case 15:
                ImplConvertImage_MT.$r8$lambda$4N5gGA466rkuEwKqzs9OLnSc5W4((GrayS16) this.f$0, (GrayI8) this.f$1, i);
                return;
            case 16:
                ImplConvertImage_MT.$r8$lambda$w6XYEU7kPFyRDVknlM8C3YsGaLg((GrayU16) this.f$0, (GrayF64) this.f$1, i);
                return;
            case 17:
                ImplConvertImage_MT.$r8$lambda$tjHU9f18FkJSCSpcIFe_VS7ZXHY((GrayU8) this.f$0, (GrayF64) this.f$1, i);
                return;
            case 18:
                ImplConvertImage_MT.$r8$lambda$grs4xaRrPsQy_MBU9MPxSpZhqHU((GrayS8) this.f$0, (GrayI16) this.f$1, i);
                return;
            case 19:
                ImplConvertImage_MT.$r8$lambda$XRwA3z2WNjKT5POmNVayEaAyFrE((GrayS16) this.f$0, (GrayS32) this.f$1, i);
                return;
            case 20:
                // Again f$1 goes first: the GrayF32 belongs in f$1 and the GrayI8 in f$0.
                ImplConvertImage_MT.$r8$lambda$7U95onugIA7WqtOBJbpQZnXlKzQ((GrayF32) this.f$1, (GrayI8) this.f$0, i);
                return;
            case 21:
                ImplConvertImage_MT.$r8$lambda$FL2dOj_8x3teY4QRDeOMD6NBITg((GrayU8) this.f$0, (GrayI16) this.f$1, i);
                return;
            case 22:
                ImplConvertImage_MT.$r8$lambda$BflXgb4YVUCziA8GuBAwvXS2nJI((GrayU8) this.f$0, (GrayF32) this.f$1, i);
                return;
            case 23:
                ImplConvertImage_MT.$r8$lambda$cXWTiSe04OPUHyJO3_butWnR2K4((GrayU16) this.f$0, (GrayS32) this.f$1, i);
                return;
            case 24:
                ImplConvertImage_MT.$r8$lambda$PPhOcE0RYG9e3KtervXuaofOEto((GrayS8) this.f$0, (GrayS32) this.f$1, i);
                return;
            case 25:
                ImplConvertImage_MT.$r8$lambda$urrW4aF1eZSJ4PVgBJke12K6GuA((GrayS8) this.f$0, (GrayS64) this.f$1, i);
                return;
            case 26:
                // Same swapped order as tag 20, with a GrayI16 expected in f$0.
                ImplConvertImage_MT.$r8$lambda$MpJ1j13GJgyJdBF_Xt5taK8xyMo((GrayF32) this.f$1, (GrayI16) this.f$0, i);
                return;
            case 27:
                ImplConvertImage_MT.$r8$lambda$ny5NADTP_lCpGYY6TuvwVDpxcbE((GrayS64) this.f$0, (GrayI8) this.f$1, i);
                return;
            case 28:
                ImplConvertImage_MT.$r8$lambda$DoHjv3aHorneOf1ng_fHHkH8QUw((GrayS32) this.f$0, (GrayI16) this.f$1, i);
                return;
            // Takes every tag outside 0 to 28, so an unexpected tag still makes a call; it reaches
            // this GrayU16 target and fails the cast if the fields hold other types.
            default:
                ImplConvertImage_MT.$r8$lambda$CNAq1hJqdAbeNKnTY4FR9ZzDd6U((GrayU16) this.f$0, (GrayI8) this.f$1, i);
                return;
        }
    }

    /**
     * Takes the GrayF32 first and stores it in f$1, with the other object in f$0. The tag still
     * decides the casts; branches 0, 5, 8, 20, 22 and 26 are the ones that cast f$1 to GrayF32.
     */
    public /* synthetic */ ImplConvertImage_MT$$ExternalSyntheticLambda0(GrayF32 grayF32, Object obj, int i) {
        this.$r8$classId = i;
        this.f$1 = grayF32;
        this.f$0 = obj;
    }
}
