/*
 * Wraps a GrayI8 and a GrayU8 as an IntConsumer whose accept passes both images and the given int
 * to one of two static methods. Which method runs is fixed by the constructor that built the
 * instance.
 */
package boofcv.core.image.impl;

import boofcv.alg.filter.misc.ImplAverageDownSample2_MT;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda117
	implements IntConsumer
{
	public final int $r8$classId;
	public final GrayI8 f$1;
	public final GrayU8 f$0;

	/**
	 * GrayI8-first order sets id 1, routing to ImplAverageDownSample2_MT; the GrayU8-first order
	 * below sets id 0, routing to ImplConvertImage_MT.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda117( GrayI8 grayI8, GrayU8 grayU8 )
	{
		this.$r8$classId=1;
		this.f$1 = grayI8;
		this.f$0 = grayU8;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda117( GrayU8 grayU8, GrayI8 grayI8 )
	{
		this.$r8$classId=0;
		this.f$0 = grayU8;
		this.f$1 = grayI8;
	}

	@Override
	public final void accept( int value )
	{
		GrayU8 localR;
		// Both branches pass GrayI8, GrayU8, then the int, in that order; only the target class
		// differs.
		switch($r8$classId) {
			case 0:
				localR = f$0;
				ImplConvertImage_MT.$r8$lambda$xfb366nj2Ck_AI2lwQ1JSxEUfAs(f$1,localR,value);
				break;

			default:
				localR = f$0;
				ImplAverageDownSample2_MT.$r8$lambda$VaqvURBori87LIM__Mv9y4ZHQsU(f$1, localR, value);
				break;
		}
	}
}
