/*
 * Holds a GrayF64 and a GrayS64 as an IntRangeConsumer. Each call forwards both images with the
 * begin and end of a range to one of two ImplConvertImage_MT methods, picked by the constructor's
 * id.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS64;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda123
	implements IntRangeConsumer
{
	public final int $r8$classId;
	public final GrayF64 f$0;
	public final GrayS64 f$1;

	/**
	 * Here F64-first order gives id 0 and S64-first gives id 1, the opposite mapping from the
	 * IntConsumer class for the same pair.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda123( GrayF64 grayF64, GrayS64 grayS64 )
	{
		this.$r8$classId=0;
		this.f$0 = grayF64;
		this.f$1 = grayS64;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda123( GrayS64 grayS64, GrayF64 grayF64 )
	{
		this.$r8$classId=1;
		this.f$1 = grayS64;
		this.f$0 = grayF64;
	}

	@Override
	public final void accept( int begin, int end )
	{
		GrayS64 localR;
		GrayF64 localL;
		// Argument order is GrayF64, GrayS64, begin, end in both branches.
		switch($r8$classId) {
			case 0:
				localL = f$0;
				localR = f$1;
				ImplConvertImage_MT.$r8$lambda$HS2Fp4VCnMIQlOwTESYFB2lofqg(localL,localR,begin,end);
				break;

			default:
				localR = f$1;
				ImplConvertImage_MT.$r8$lambda$_cjS_1o8eeN_uUFxDjgEqffv3Q8(f$0,localR,begin,end);
				break;
		}
	}
}
