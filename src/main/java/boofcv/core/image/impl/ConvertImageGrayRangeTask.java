/*
 * Adapts a conversion between a GrayS32 and a GrayF64 image to an IntRangeConsumer, so each call
 * converts the rows from y0 to y1. Here the GrayF64-first constructor sets id 0 (F64 to S32), the
 * reverse of the numbering in the per-row task.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS32;

/**
 * @see ConvertImageIntTask
 */
public final class ConvertImageGrayRangeTask implements IntRangeConsumer {

    public ConvertImageGrayRangeTask( GrayF64 output, GrayS32 input ) {
        this.convertID = 0;
        this.output = output;
        this.input = input;
    }

    public ConvertImageGrayRangeTask( GrayS32 input, GrayF64 output ) {
        this.convertID = 1;
        this.input = input;
        this.output = output;
    }

    public final int convertID;
    public final GrayF64 output;
    public final GrayS32 input;


    /**
     * Both bounds are forwarded as given, with no check on their values.
     */
    @Override public final void accept( int y0, int y1 ) {
        if (convertID == 0)
            ImplConvertImage_MT.convertRangeF64ToS32(output, input, y0, y1);
        else
            ImplConvertImage_MT.convertRangeS32ToF64(output, input, y0, y1);
    }
}
