/*
 * Adapts a conversion between an InterleavedS64 and an InterleavedF64 image to an
 * IntRangeConsumer. The S64-first constructor sets id 0 (S64 to F64) and the F64-first one sets id
 * 1 (F64 to S64), so argument order alone picks the direction.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS64;

/**
 * @see ConvertImageIntTask
 */
public final class ConvertImageInterleavedRangeTask implements IntRangeConsumer {

    public ConvertImageInterleavedRangeTask( InterleavedF64 output, InterleavedS64 input ) {
        this.convertID = 1;
        this.output = output;
        this.input = input;
    }

    public ConvertImageInterleavedRangeTask( InterleavedS64 input, InterleavedF64 output ) {
        this.convertID = 0;
        this.input = input;
        this.output = output;
    }

    public final int convertID;

    public final InterleavedF64 output;
    public final InterleavedS64 input;

    /**
     * The two ints arrive in the parameters named band and y and are forwarded in that order to
     * the range method, with no check on their values.
     */
    @Override public final void accept( int band, int y ) {
        if (convertID == 0)
            ImplConvertImage_MT.convertRangeS64ToF64(output, input, band, y);
        else
            ImplConvertImage_MT.convertRangeF64ToS64(output, input, band, y);
    }

}
