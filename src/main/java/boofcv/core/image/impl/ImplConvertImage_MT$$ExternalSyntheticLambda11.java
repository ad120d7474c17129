/*
 * Packs a selector id and two captured objects into one object that a parallel range loop can
 * call. The range-only accept reads the id, casts the two objects to the image types that id
 * expects, and passes them with the range's begin and end to one static method of
 * ImplConvertImage_MT. The three-argument accept ignores the id and forwards to
 * HoughTransformGradient_MT instead, taking a QueueCorner per call. All three fields are final and
 * set once in a constructor.
 */
package boofcv.core.image.impl;

import boofcv.alg.feature.detect.line.HoughTransformGradient_MT;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.concurrency.IntRangeObjectConsumer;
import boofcv.struct.QueueCorner;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedInteger;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

public final
class ImplConvertImage_MT$$ExternalSyntheticLambda11
	implements IntRangeObjectConsumer, IntRangeConsumer
{
	/**
	 * Picks the branch in the range-only accept; it is stored unchecked, so it must match the
	 * runtime types of the two objects, or the casts in that branch throw ClassCastException.
	 */
	public final int $r8$classId;
	/**
	 * In the three-argument accept this must be a GrayU8.
	 */
	public final ImageBase f$1;
	/**
	 * Typed Object so one class can hold any pairing; in the three-argument accept it must be a
	 * HoughTransformGradient_MT.
	 */
	public final Object f$0;

	/**
	 * Parameters arrive second-then-first, the reverse of the other constructor, yet second still
	 * lands in f$1 and first in f$0.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda11( InterleavedInteger second, InterleavedF32 first, int kind )
	{
		this.$r8$classId=kind;
		this.f$1=second;
		this.f$0=first;
	}

	/**
	 * Nothing here checks that kind agrees with the two objects; that only surfaces when accept
	 * casts them.
	 */
	public
	ImplConvertImage_MT$$ExternalSyntheticLambda11( Object first, ImageBase second, int kind )
	{
		this.$r8$classId=kind;
		this.f$0=first;
		this.f$1=second;
	}

	@Override
	public final void accept( int begin, int end )
	{
		Object localF = f$0;
		ImageBase localS = f$1;
		// each id selects one conversion; ids without a case run the default one
		switch( $r8$classId )
		{
			// Example: id 0 with an InterleavedF32 in f$0 and an InterleavedU8 in f$1 hands both
			// over with the range, say begin 0 and end 120.
			case 0:
				ImplConvertImage_MT.$r8$lambda$7QUDcr8Zemo_uX8SIUskLnCX2rA(((InterleavedF32) localF), (InterleavedU8) localS, begin, end);
				return;

			case 2:
				ImplConvertImage_MT.$r8$lambda$ofbbgqPGOAuQeKdZTsInLx8qbO0(((GrayF32) localF), (GrayS8) localS, begin, end);
				return;

			case 3:
				ImplConvertImage_MT.$r8$lambda$8adZi9b_HYzcC3XEQs_ozb0JGkc(((InterleavedI16) localF), (InterleavedS64) localS, begin, end);
				return;

			case 4:
				ImplConvertImage_MT.$r8$lambda$Qla1FIIldmyl_x_jYkJDCWCTGio(((InterleavedF32) localF), ((InterleavedI16) localS), begin, end);
				return;

			case 5:
				ImplConvertImage_MT.$r8$lambda$1Jomm2H6NF_sTQQ11Z9v30frN6w(((GrayI16) localF), (GrayF64) localS, begin, end);
				return;

			case 6:
				ImplConvertImage_MT.$r8$lambda$HZ0O9Kh7xyZx6VZnqRYTtBT3dUE(((InterleavedF32) localF), ((InterleavedI8) localS), begin, end);
				return;

			// Unlike the other cases, the second object is passed first here, so for id 7 f$1 must
			// hold an InterleavedF64 and f$0 an InterleavedI8.
			case 7:
				ImplConvertImage_MT.$r8$lambda$MM2LMXNvpBlyqINDJ7KfMU7z3Js((InterleavedF64) localS, ((InterleavedI8) localF), begin, end);
				return;

			case 8:
				ImplConvertImage_MT.$r8$lambda$G_pCYdQiIoMp3We_Gr_LpvFuSOc(((GrayF64) localF), (GrayS16) localS, begin, end);
				return;

			case 9:
				ImplConvertImage_MT.$r8$lambda$GRkD5FMcbVaOMRbcYTMVugFryHI(((GrayF32) localF), (GrayU16) localS, begin, end);
				return;

			case 10:
				ImplConvertImage_MT.$r8$lambda$WfBbxxDeBurJQSF_za0IlURzxeg(((InterleavedI8) localF), (InterleavedU16) localS, begin, end);
				return;

			case 11:
				ImplConvertImage_MT.$r8$lambda$6rGbPVWLS_HpS7W090ccAi1Kuqs(((InterleavedI16) localF), (InterleavedU8) localS, begin, end);
				return;

			case 12:
				ImplConvertImage_MT.$r8$lambda$_ZrodO8hfxpj3Jj3km4_kl0KFG0(((GrayI8) localF), (GrayS32) localS, begin, end);
				return;

			case 13:
				ImplConvertImage_MT.$r8$lambda$Yq8I_pdeaP70_Q1NtbZI1_Oq_P4(((GrayI8) localF), (GrayF64) localS, begin, end);
				return;

			case 14:
				ImplConvertImage_MT.$r8$lambda$BjIjDvM_67mx7CWt9fkPPh8CQzw(((InterleavedF64) localF), (InterleavedS16) localS, begin, end);
				return;

			case 15:
				ImplConvertImage_MT.$r8$lambda$ONy7fuBNwROFDpYOyNIyflbKH1M(((GrayS64) localF), (GrayS16) localS, begin, end);
				return;

			case 16:
				ImplConvertImage_MT.$r8$lambda$Bx6pVzsgHY1_INdHY1a0favU1qU(((GrayI16) localF), (GrayS64) localS, begin, end);
				return;

			case 17:
				ImplConvertImage_MT.$r8$lambda$kOtWiU_p8eGlk6E4tP5CMyP8huw(((GrayF64) localF), (GrayS8) localS, begin, end);
				return;

			case 18:
				ImplConvertImage_MT.$r8$lambda$5sPo2vmYh2jeJP00zi_D0V6Jhik(((InterleavedS32) localF), (InterleavedU8) localS, begin, end);
				return;

			case 19:
				ImplConvertImage_MT.$r8$lambda$3sJyiKk3mRWLKrK7TlGmL5P0gH8(((InterleavedF64) localF), (InterleavedS8) localS, begin, end);
				return;

			case 20:
				ImplConvertImage_MT.$r8$lambda$STJiyu5JdZVIg1jr7kQfhi8ZUHM(((GrayS64) localF), (GrayU8) localS, begin, end);
				return;

			case 21:
				ImplConvertImage_MT.$r8$lambda$4Al4iuxHnODoLhLUC_FnJpsY9iU(((GrayI8) localF), (GrayS16) localS, begin, end);
				return;

			case 22:
				ImplConvertImage_MT.$r8$lambda$ZbqYmBHdYiWuaPn4RgQk3vqQDb4(((GrayF64) localF), (GrayU16) localS, begin, end);
				return;

			case 23:
				ImplConvertImage_MT.$r8$lambda$3L_lnbzu2V6xlgclgFIOQFwWp_0(((GrayF64) localF), (GrayU8) localS, begin, end);
				return;

			case 24:
				ImplConvertImage_MT.$r8$lambda$B9ZXRKIaSoDQdm23SYdDnuYcqbM(((InterleavedF64) localF), (InterleavedU16) localS, begin, end);
				return;

			case 25:
				ImplConvertImage_MT.$r8$lambda$2TPFB_MvDBzUAiLvf_f_WDCJHx4(((GrayS32) localF), (GrayU8) localS, begin, end);
				return;

			case 26:
				ImplConvertImage_MT.$r8$lambda$j2ia6higPPCrRGhfnqC3ajKKJEw(((GrayI16) localF), (GrayS8) localS, begin, end);
				return;

			case 27:
				ImplConvertImage_MT.$r8$lambda$OPb7HpEwTqoOLWFtzb8Fpd6_ZFQ(((GrayS32) localF), (GrayS16) localS, begin, end);
				return;

			case 28:
				ImplConvertImage_MT.$r8$lambda$_yXz5X2QhT8_sD_F36YHDrp5mbQ(((InterleavedS64) localF), (InterleavedS8) localS, begin, end);
				return;

			// Id 1 has no case and lands here, as do negative ids and ids above 28; the objects
			// must then be a GrayI16 and a GrayU8.
			default:
				ImplConvertImage_MT.$r8$lambda$ehGrJbFMEHSO9EOvaWJnaiYw5SA(((GrayI16) localF), (GrayU8) localS, begin, end);
		}
	}

	/**
	 * The per-call value must be a QueueCorner. Because the id plays no part, an instance built
	 * for this path only needs the Hough object in f$0 and a GrayU8 in f$1.
	 */
	@Override
	public final void accept( Object value, int begin, int end )
	{
		GrayU8 localL = ((GrayU8) f$1);
		QueueCorner localR = ((QueueCorner) value);
		HoughTransformGradient_MT.$r8$lambda$xoRDdi7nRU53rzVI_pgRztA1U0M(((HoughTransformGradient_MT) f$0),  localL,localR, begin, end);
	}
}
