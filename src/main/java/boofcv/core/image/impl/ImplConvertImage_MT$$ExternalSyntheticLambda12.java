/*
 * Holds an InterleavedS32, an InterleavedS64 and an extra int as an IntConsumer. Each accept call
 * forwards all three plus its own int to one of two ImplConvertImage_MT methods, chosen by the id
 * that the constructor set.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;

import java.util.function.IntConsumer;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda12
	implements IntConsumer
{
	public final int $r8$classId;
	public final InterleavedS32 f$1;
	public final InterleavedS64 f$0;
	/**
	 * The extra int is passed ahead of the per-call value, so the callee gets the fixed int third
	 * and the varying one fourth.
	 */
	public final int f$2;

	/**
	 * S32-first order sets id 1; S64-first order sets id 0.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda12( InterleavedS32 second, InterleavedS64 first, int extra )
	{
		this.$r8$classId=1;
		this.f$1=second;
		this.f$0=first;
		this.f$2=extra;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda12( InterleavedS64 first, InterleavedS32 second, int extra )
	{
		this.$r8$classId=0;
		this.f$0=first;
		this.f$1=second;
		this.f$2=extra;
	}

	@Override
	public final void accept( int value )
	{
		InterleavedS32 localL;
		InterleavedS64 localR;
		int localE;
		// Both branches pass the same argument order, InterleavedS32, InterleavedS64, extra,
		// value; only the target method changes.
		switch($r8$classId) {
			case 0:
				localL = f$1;
				localE = f$2;
				ImplConvertImage_MT.$r8$lambda$mny5zGrMu2iJumZUjPCto9Dg1hI(localL,f$0,localE,value);
				break;

			default:
				localR = f$0;
				localE = f$2;
				ImplConvertImage_MT.$r8$lambda$itC6mvKQ_OnGL9tdc63mn73ESYw(f$1,localR,localE,value);
				break;
		}
	}
}
