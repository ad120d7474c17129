/*
 * Holds an InterleavedS32 and an InterleavedS64 as an IntRangeConsumer. Each range call goes to
 * one of two ImplConvertImage_MT methods, chosen by the id that the constructor's parameter order
 * set.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda13
	implements IntRangeConsumer
{
	public final int $r8$classId;
	public final InterleavedS32 f$0;
	public final InterleavedS64 f$1;

	/**
	 * S32-first order sets id 0; S64-first order below sets id 1.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda13( InterleavedS32 first, InterleavedS64 second )
	{
		this.$r8$classId=0;
		this.f$0=first;
		this.f$1=second;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda13( InterleavedS64 second, InterleavedS32 first )
	{
		this.$r8$classId=1;
		this.f$1=second;
		this.f$0=first;
	}

	@Override
	public final void accept( int begin, int end )
	{
		InterleavedS64 localS;
		// Both branches pass InterleavedS32, InterleavedS64, begin, end; only the callee differs.
		switch($r8$classId) {
			case 0:
				ImplConvertImage_MT.$r8$lambda$vhBQjQf4IsttlJMvtP3StNomHd0(f$0,f$1,begin,end);
				break;

			default:
				localS = f$1;
				ImplConvertImage_MT.$r8$lambda$3q07FdSNqFZjYBwU0ouW1KR1ego(f$0,localS,begin,end);
				break;
		}
	}
}
