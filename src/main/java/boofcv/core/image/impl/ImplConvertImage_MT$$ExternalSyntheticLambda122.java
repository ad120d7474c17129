/*
 * Holds a GrayF64 and a GrayS64 as an IntConsumer. Accept passes both images and its int to one of
 * two ImplConvertImage_MT methods, and the constructor's parameter order decides which.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS64;

import java.util.function.IntConsumer;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda122
	implements IntConsumer
{
	public final int $r8$classId;
	public final GrayF64 f$1;
	public final GrayS64 f$0;

	/**
	 * F64-first order sets id 1 and takes the default branch; S64-first order sets id 0.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda122( GrayF64 grayF64, GrayS64 grayS64 )
	{
		this.$r8$classId=1;
		this.f$1 = grayF64;
		this.f$0 = grayS64;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda122( GrayS64 grayS64, GrayF64 grayF64 )
	{
		this.$r8$classId=0;
		this.f$0 = grayS64;
		this.f$1 = grayF64;
	}

	@Override
	public final void accept( int value )
	{
		GrayS64 localR;
		// Both calls receive GrayF64, then GrayS64, then the int.
		switch($r8$classId) {
			case 0:
				localR = f$0;
				ImplConvertImage_MT.$r8$lambda$ilvsacICzmV8_yV7nYZCailllxU(f$1,localR,value);
				break;

			default:
				localR = f$0;
				ImplConvertImage_MT.$r8$lambda$24ccfxOg5HHgR_1hd9zx8jQxtHs(f$1,localR,value);
				break;
		}
	}
}
