/*
 * Packs work arrays, images, ints and an optional list into one IntRangeConsumer that can run any
 * of thirteen static range methods. These methods live in ImplImageStatistics_MT,
 * ImplEnhanceHistogram_MT and ImplConvolveBox_MT. The three constructors fill the same untyped
 * fields from different argument types. accept(start, end) then casts each field back to the type
 * the chosen method needs, so classId must match the constructor and argument types used. If they
 * do not match, the casts fail with ClassCastException at call time, not at construction.
 */
package boofcv.alg.misc.impl;

import boofcv.alg.enhance.impl.ImplEnhanceHistogram_MT;
import boofcv.alg.filter.convolve.noborder.ImplConvolveBox_MT;
import boofcv.concurrency.DWorkArrays;
import boofcv.concurrency.FWorkArrays;
import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.concurrency.WorkArrays;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

import java.util.ArrayList;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda23 implements IntRangeConsumer {
    public final int classId;
    /**
     * Holds an int[] or a WorkArrays subtype, depending on which constructor was used. Each case
     * casts it accordingly.
     */
    public final Object arrays;
    public final int first;
    public final int second;
    public final ImageGray image;
    /**
     * Holds either a second image or an ArrayList. The cases decide which by casting.
     */
    public final Object other;
    public final int third;

    /**
     * Always sets classId to 1, so objects built here run only the ImplEnhanceHistogram_MT branch
     * with two GrayU16 images.
     */
    public ImplImageStatistics_MT$$ExternalSyntheticLambda23(IWorkArrays arrays, int first, int second, GrayU16 image, GrayU16 other, int third) {
        this.classId = 1;
        this.arrays = arrays;
        this.first = first;
        this.second = second;
        this.image = image;
        this.other = other;
        this.third = third;
    }

    /**
     * Used by the ImplConvolveBox_MT cases 2 to 8. The argument order is image, int, other image,
     * int, int. The fields are filled in that order, so the ints reach the target as first, second
     * and third.
     */
    public ImplImageStatistics_MT$$ExternalSyntheticLambda23(WorkArrays arrays, ImageGray image, int first, ImageGray other, int second, int third, int classId) {
        this.classId = classId;
        this.arrays = arrays;
        this.image = image;
        this.first = first;
        this.other = other;
        this.second = second;
        this.third = third;
    }

    /**
     * Serves the ImplImageStatistics_MT cases 0 and 9 to 12 and the default branch. The int[] and
     * the ArrayList are stored as Object and cast back in accept.
     */
    public ImplImageStatistics_MT$$ExternalSyntheticLambda23(int[] arrays, GrayI image, int first, int second, int third, ArrayList other, int classId) {
        this.classId = classId;
        this.arrays = arrays;
        this.image = image;
        this.first = first;
        this.second = second;
        this.third = third;
        this.other = other;
    }

    // classId selects which captured lambda body to run
    @Override
    public final void accept(int start, int end) {
        switch (this.classId) {
            case 0:
                // The image is cast to GrayS16 here. A GrayI of another subtype passed with
                // classId 0 fails this cast.
                ImplImageStatistics_MT.$r8$lambda$gkP2_rpc_Cs7PlVi_JLqq29oFqM((int[])this.arrays, (GrayS16)this.image, this.first, this.second, this.third, (ArrayList)this.other, start, end);
                return;
            case 1:
                ImplEnhanceHistogram_MT.$r8$lambda$Ge7wCLuy4GGV1Ej6z8KguhjQdgs((IWorkArrays)this.arrays, this.first, this.second, (GrayU16)this.image, (GrayU16)this.other, this.third, start, end);
                return;
            case 2:
                // Cases 2 to 8 each pair a WorkArrays subtype with a matching image type. Case 6
                // uses DWorkArrays with GrayF64, case 8 uses FWorkArrays with GrayF32, and the
                // rest use IWorkArrays with integer images.
                ImplConvolveBox_MT.$r8$lambda$647wH0MB0vQOrugzIy3HAaulnt0((IWorkArrays)this.arrays, (GrayU16)this.image, this.first, (GrayI16)this.other, this.second, this.third, start, end);
                return;
            case 3:
                ImplConvolveBox_MT.$r8$lambda$9tXEp_N7fvWHQthFpmCl7Qc3_QM((IWorkArrays)this.arrays, (GrayU8)this.image, this.first, (GrayI16)this.other, this.second, this.third, start, end);
                return;
            case 4:
                ImplConvolveBox_MT.$r8$lambda$YTuFOhs_K_RXiEhfQdD5CaL7KSM((IWorkArrays)this.arrays, (GrayU8)this.image, this.first, (GrayS32)this.other, this.second, this.third, start, end);
                return;
            case 5:
                ImplConvolveBox_MT.$r8$lambda$tWDh5nzOcNi15b5o4akqTeIPeQ8((IWorkArrays)this.arrays, (GrayS32)this.image, this.first, (GrayS32)this.other, this.second, this.third, start, end);
                return;
            case 6:
                ImplConvolveBox_MT.$r8$lambda$dxiGJjIE9E2o_SqqWajBVPe0vMQ((DWorkArrays)this.arrays, (GrayF64)this.image, this.first, (GrayF64)this.other, this.second, this.third, start, end);
                return;
            case 7:
                ImplConvolveBox_MT.$r8$lambda$qxuP_a54TCsycPMPqpnBYn0HqcQ((IWorkArrays)this.arrays, (GrayS16)this.image, this.first, (GrayI16)this.other, this.second, this.third, start, end);
                return;
            case 8:
                ImplConvolveBox_MT.$r8$lambda$dhpmhfpU3RWpq1Gq8trxPm8ARUY((FWorkArrays)this.arrays, (GrayF32)this.image, this.first, (GrayF32)this.other, this.second, this.third, start, end);
                return;
            case 9:
                ImplImageStatistics_MT.$r8$lambda$6FqyvzFyT54kVq7tzN_K_yNuCq8((int[])this.arrays, (GrayS32)this.image, this.first, this.second, this.third, (ArrayList)this.other, start, end);
                return;
            case 10:
                ImplImageStatistics_MT.$r8$lambda$_3utsLYWHY8cUD0cGMHyQrMaHeU((int[])this.arrays, (GrayU16)this.image, this.first, this.second, this.third, (ArrayList)this.other, start, end);
                return;
            case 11:
                ImplImageStatistics_MT.$r8$lambda$kfwgXW4Ryf8mCFuvMM0L36Obsks((int[])this.arrays, (GrayU8)this.image, this.first, this.second, this.third, (ArrayList)this.other, start, end);
                return;
            // Any classId not listed, such as 13 or -1, runs this GrayS8 method. It needs an
            // int[], a GrayS8 and an ArrayList.
            default:
                ImplImageStatistics_MT.$r8$lambda$I8mFjLoplsS3z3ZDhNzP_vAOEU4((int[])this.arrays, (GrayS8)this.image, this.first, this.second, this.third, (ArrayList)this.other, start, end);
                return;
        }
    }
}
