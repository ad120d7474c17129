/*
 * Holds an InterleavedF32 and an InterleavedF64 as an IntRangeConsumer that forwards both with a
 * begin and end to one of two ImplConvertImage_MT methods, chosen by the constructor's id.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda134
	implements IntRangeConsumer
{
	public final int $r8$classId;
	public final InterleavedF32 f$1;
	public final InterleavedF64 f$0;

	/**
	 * F32-first order sets id 1; F64-first order below sets id 0.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda134( InterleavedF32 second, InterleavedF64 first )
	{
		this.$r8$classId=1;
		this.f$1=second;
		this.f$0=first;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda134( InterleavedF64 first, InterleavedF32 second )
	{
		this.$r8$classId=0;
		this.f$0=first;
		this.f$1=second;
	}

	@Override
	public final void accept( int begin, int end )
	{
		InterleavedF64 localR;
		// Both calls pass f$1, the InterleavedF32, first and f$0, the InterleavedF64, second, then
		// begin and end.
		switch($r8$classId) {
			case 0:
				ImplConvertImage_MT.$r8$lambda$0_GEh0rU3Rfl36Ea5VZQBvtQcdg(f$1,f$0,begin,end);
				break;

			default:
				localR = f$0;
				ImplConvertImage_MT.$r8$lambda$4Q9vvSPv4P7DjfbXPVrbFuhfSrw(f$1,localR,begin,end);
				break;
		}
	}
}
