/*
 * Holds an InterleavedF32, an InterleavedF64 and an extra int as an IntConsumer. Accept forwards
 * all three with its own int to one of two ImplConvertImage_MT methods, selected by the
 * constructor's id.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;

import java.util.function.IntConsumer;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda133
	implements IntConsumer
{
	public final int $r8$classId;
	public final InterleavedF32 f$0;
	public final InterleavedF64 f$1;
	/**
	 * Fixed for the instance's lifetime and passed third, before the per-call value.
	 */
	public final int f$2;

	/**
	 * F32-first order sets id 0; F64-first order sets id 1.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda133( InterleavedF32 first, InterleavedF64 second, int extra )
	{
		this.$r8$classId=0;
		this.f$0=first;
		this.f$1=second;
		this.f$2=extra;
	}

	public
	ImplConvertImage_MT$$ExternalSyntheticLambda133( InterleavedF64 second, InterleavedF32 first, int extra )
	{
		this.$r8$classId=1;
		this.f$1=second;
		this.f$0=first;
		this.f$2=extra;
	}

	@Override
	public final void accept( int value )
	{
		InterleavedF32 localR;
		InterleavedF64 localS;
		int localE;
		// Both calls pass InterleavedF32, InterleavedF64, extra, value in that order.
		switch($r8$classId) {
			case 0:
				localS = f$1;
				localE = f$2;
				ImplConvertImage_MT.$r8$lambda$0wGc0FsciTQObuLGStd_rSoef0A(f$0,localS,localE,value);
				break;

			default:
				localR = f$0;
				localE = f$2;
				ImplConvertImage_MT.$r8$lambda$An0y24gOaiWlGPTNZHFBabS7AjY(localR,f$1,localE,value);
				break;
		}
	}
}
