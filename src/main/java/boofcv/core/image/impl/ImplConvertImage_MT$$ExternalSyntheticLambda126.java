/*
 * Holds a GrayI16 and a GrayS16 as an IntConsumer that forwards both images and its int to a
 * static method. Id 0 targets ImplConvertImage_MT and id 1 targets ImplAverageDownSample2_MT.
 */
package boofcv.core.image.impl;

import boofcv.alg.filter.misc.ImplAverageDownSample2_MT;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

import java.util.function.IntConsumer;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda126
	implements IntConsumer
{
	public final int $r8$classId;
	public final GrayI16 f$1;
	public final GrayS16 f$0;

	/**
	 * GrayI16-first order sets id 1, so this instance calls ImplAverageDownSample2_MT;
	 * GrayS16-first sets id 0.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda126( GrayI16 grayI16, GrayS16 grayS16 )
	{
		this.$r8$classId=1;
		this.f$1 = grayI16;
		this.f$0 = grayS16;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda126( GrayS16 grayS16, GrayI16 grayI16 )
	{
		this.$r8$classId=0;
		this.f$0 = grayS16;
		this.f$1 = grayI16;
	}

	@Override
	public final void accept( int value )
	{
		GrayS16 localL;
		// Both branches pass GrayI16, GrayS16, then the int.
		switch($r8$classId) {
			case 0:
				localL = f$0;
				ImplConvertImage_MT.$r8$lambda$EhA1OkZZWDx3uMBLOfw23z_j4uo(f$1,localL,value);
				break;

			default:
				localL = f$0;
				ImplAverageDownSample2_MT.$r8$lambda$BlQAtJyqMN7lddrsvhTyVAAxnUs(f$1, localL, value);
				break;
		}
	}
}
