/*
 * Holds a GrayI8 and a GrayS8 as an IntConsumer that forwards both images and its int to a static
 * method. Id 0 targets ImplConvertImage_MT and id 1 targets ImplAverageDownSample2_MT.
 */
package boofcv.core.image.impl;

import boofcv.alg.filter.misc.ImplAverageDownSample2_MT;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS8;

import java.util.function.IntConsumer;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda148
	implements IntConsumer
{
	public final int $r8$classId;
	public final GrayI8 f$1;
	public final GrayS8 f$0;

	/**
	 * GrayI8-first order sets id 1, which calls ImplAverageDownSample2_MT; GrayS8-first sets id 0.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda148( GrayI8 grayI8, GrayS8 grayS8 )
	{
		this.$r8$classId=1;
		this.f$1 = grayI8;
		this.f$0 = grayS8;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda148( GrayS8 grayS8, GrayI8 grayI8 )
	{
		this.$r8$classId=0;
		this.f$0 = grayS8;
		this.f$1 = grayI8;
	}

	@Override
	public final void accept( int value )
	{
		GrayS8 localL;
		// Both branches pass GrayI8, GrayS8, then the int.
		switch($r8$classId) {
			case 0:
				localL = f$0;
				ImplConvertImage_MT.$r8$lambda$98B7XoNHL2b_FULGMwcMkQMiNYY(f$1,localL,value);
				break;

			default:
				localL = f$0;
				ImplAverageDownSample2_MT.$r8$lambda$4gk1s2JCXH_Q8NQtw_6mNcbYIBI(f$1, localL, value);
				break;
		}
	}
}
