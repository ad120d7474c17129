/*
 * Adapts a per-row conversion between an InterleavedS64 and an InterleavedF64 image to an
 * IntConsumer, with the band fixed at construction. The F64-first constructor sets id 0 (F64 to
 * S64) and the S64-first one sets id 1 (S64 to F64), so argument order alone picks the direction.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS64;

import java.util.function.IntConsumer;

/**
 * @see ConvertImageIntTask
 */
public final class ConvertImageInterleavedTask implements IntConsumer {

    public ConvertImageInterleavedTask( InterleavedF64 output, InterleavedS64 input, int band ) {
        this.convertID = 0;
        this.output = output;
        this.input = input;
        this.band = band;
    }

    public ConvertImageInterleavedTask( InterleavedS64 input, InterleavedF64 output, int band ) {
        this.convertID = 1;
        this.input = input;
        this.output = output;
        this.band = band;
    }

    public final int convertID;
    /**
     * The same band value is passed on for every row this task handles.
     */
    public final int band;
    public final InterleavedF64 output;
    public final InterleavedS64 input;

    @Override public final void accept( int y ) {
        if (convertID == 0)
            ImplConvertImage_MT.convertRowF64ToS64(output, input, band, y);
        else
            ImplConvertImage_MT.convertRowS64ToF64(output, input, band, y);
    }
}
