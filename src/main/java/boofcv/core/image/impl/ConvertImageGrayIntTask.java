/*
 * Adapts a row conversion between a GrayS32 and a GrayF64 image to an IntConsumer, so each call
 * converts only row y. The constructor's argument order fixes the direction once: GrayF64 first
 * sets id 1 (F64 to S32), and GrayS32 first sets id 0 (S32 to F64).
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

/**
 * @see ConvertImageIntTask
 */
public final class ConvertImageGrayIntTask implements IntConsumer {

    public ConvertImageGrayIntTask( GrayF64 output, GrayS32 input ) {
        this.convertID = 1;
        this.output = output;
        this.input = input;
    }

    public ConvertImageGrayIntTask( GrayS32 input, GrayF64 output ) {
        this.convertID = 0;
        this.input = input;
        this.output = output;
    }

    public final int convertID;
    public final GrayF64 output;
    public final GrayS32 input;


    /**
     * accept only reads final fields, so it adds no shared state of its own.
     */
    @Override public final void accept( int y ) {
        if (convertID == 0)
            ImplConvertImage_MT.convertRowS32ToF64(output, input, y);
        else
            ImplConvertImage_MT.convertRowF64ToS32(output, input, y);
    }
}
