/*
 * Holds a GrayS32 and a GrayU8 as an IntConsumer that forwards both images and its int to a static
 * method. Id 0 calls ImplConvertImage_MT and id 1 calls ImplBinaryImageOps_MT.
 */
package boofcv.core.image.impl;

import boofcv.alg.filter.binary.impl.ImplBinaryImageOps_MT;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda174
	implements IntConsumer
{
	public final int $r8$classId;
	public final GrayS32 f$1;
	public final GrayU8 f$0;

	/**
	 * GrayS32-first order sets id 1, routing to ImplBinaryImageOps_MT; GrayU8-first sets id 0.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda174( GrayS32 grayS32, GrayU8 grayU8 )
	{
		this.$r8$classId=1;
		this.f$1 = grayS32;
		this.f$0 = grayU8;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda174( GrayU8 grayU8, GrayS32 grayS32 )
	{
		this.$r8$classId=0;
		this.f$0 = grayU8;
		this.f$1 = grayS32;
	}

	@Override
	public final void accept( int value )
	{
		GrayU8 localR;
		// Both branches pass GrayS32, GrayU8, then the int.
		switch($r8$classId) {
			case 0:
				localR = f$0;
				ImplConvertImage_MT.$r8$lambda$dSEetLGTiVVbmexFcqUxNWtgRJY(f$1,localR,value);
				break;

			default:
				localR = f$0;
				ImplBinaryImageOps_MT.$r8$lambda$eaewPWM3MEuAphxYXYtvMPKw4Kk(f$1, localR, value);
				break;
		}
	}
}
