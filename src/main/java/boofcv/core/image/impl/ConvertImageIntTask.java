/*
 * Wraps thirty row operations behind one IntConsumer so a parallel row loop can run any of them.
 * The creator stores two untyped objects, an integer offset and an id. Each accept(y) casts the
 * objects to the types that id expects and hands them, with offset and y, to a static row method.
 * Most ids convert between interleaved pixel types or pair an interleaved image with a gray one.
 * Ids 1 and 2 forward to the compute methods of two ImplSsdCornerWeighted classes, and id 3 to an
 * NV21 conversion writing a byte array.
 */
package boofcv.core.image.impl;

import boofcv.alg.feature.detect.intensity.impl.ImplSsdCornerBase;
import boofcv.alg.feature.detect.intensity.impl.ImplSsdCornerWeighted_F32_MT;
import boofcv.alg.feature.detect.intensity.impl.ImplSsdCornerWeighted_S16_MT;
import boofcv.core.encoding.impl.ImplConvertNV21_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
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
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

/**
 * Per-row task which runs one of several operations, selected by {@code convertID}.
 */
public final class ConvertImageIntTask implements IntConsumer {

    /**
     * Meant for ids 1 and 2, where input is the algorithm object and output a GrayF32. The id is
     * not checked here, so a mismatch only surfaces as a ClassCastException when accept runs.
     */
    public ConvertImageIntTask(ImplSsdCornerBase input, int offset, GrayF32 output, int convertID) {
        this.convertID = convertID;
        this.input = input;
        this.offset = offset;
        this.output = output;
    }

    /**
     * General form: output is an Object because id 3 writes into a byte[] rather than an image.
     */
    public ConvertImageIntTask(ImageBase input, Object output, int offset, int convertID) {
        this.output = output;
        this.input = input;
        this.offset = offset;
        this.convertID = convertID;
    }

    /**
     * Held as Object so one class can carry every pairing; the id alone decides the real types at
     * cast time.
     */
    public final Object input;
    public final Object output;
    /**
     * Passed unchanged to every target method; its meaning belongs to the callee.
     */
    public final int offset;
    public final int convertID;

    @Override public final void accept( int y ) {
        // The switch is evaluated for every row, so a wrong pairing of id and object types fails
        // on the first row processed.
        switch (convertID) {
            // Argument order follows each callee. For ids 0, 14 to 16, 22 and 26 the input field
            // goes first. For 12, 13, 17 to 21, 23 to 25, 27, 28 and the default, the output field
            // is cast and passed first, so keep that order when adding a case.
            case 0 -> ImplConvertImage_MT.convert((InterleavedS8)input, (InterleavedI8)output, offset, y);
            case 1 -> ImplSsdCornerWeighted_F32_MT.compute((ImplSsdCornerWeighted_F32_MT)input, offset, (GrayF32)output, y);
            case 2 -> ImplSsdCornerWeighted_S16_MT.compute((ImplSsdCornerWeighted_S16_MT)input, offset, (GrayF32)output, y);
            case 3 -> ImplConvertNV21_MT.convertNV21_RGB((GrayU8)input, (byte[])output, offset, y);
            // Ids 4 through 11 each pair an interleaved image with a gray image of the same
            // element type, passing offset along with the row.
            case 4 -> ConvertInterleavedToSingle_MT.convert((InterleavedF32)input, (GrayF32)output, offset, y);
            case 5 -> ConvertInterleavedToSingle_MT.convert((InterleavedF64)input, (GrayF64)output, offset, y);
            case 6 -> ConvertInterleavedToSingle_MT.convert((InterleavedS8)input, (GrayS8)output, offset, y);
            case 7 -> ConvertInterleavedToSingle_MT.convert((InterleavedU16)input, (GrayU16)output, offset, y);
            case 8 -> ConvertInterleavedToSingle_MT.convert((InterleavedS32)input, (GrayS32)output, offset, y);
            case 9 -> ConvertInterleavedToSingle_MT.convert((InterleavedS16)input, (GrayS16)output, offset, y);
            case 10 -> ConvertInterleavedToSingle_MT.convert((InterleavedU8)input, (GrayU8)output, offset, y);
            case 11 -> ConvertInterleavedToSingle_MT.convert((InterleavedS64)input, (GrayS64)output, offset, y);
            case 12 -> ImplConvertImage_MT.convert((InterleavedI16)output, (InterleavedS64)input, offset, y);
            case 13 -> ImplConvertImage_MT.convert((InterleavedF32)output, (InterleavedU8)input, offset, y);
            case 14 -> ImplConvertImage_MT.convert((InterleavedF32)input, (InterleavedI16)output, offset, y);
            case 15 -> ImplConvertImage_MT.convert((InterleavedF32)input, (InterleavedI8)output, offset, y);
            case 16 -> ImplConvertImage_MT.convert((InterleavedF64)input, (InterleavedI8)output, offset, y);
            case 17 -> ImplConvertImage_MT.convert((InterleavedI8)output, (InterleavedU16)input, offset, y);
            case 18 -> ImplConvertImage_MT.convert((InterleavedI16)output, (InterleavedU8)input, offset, y);
            case 19 -> ImplConvertImage_MT.convert((InterleavedF64)output, (InterleavedS16)input, offset, y);
            case 20 -> ImplConvertImage_MT.convert((InterleavedF64)output, (InterleavedS8)input, offset, y);
            case 21 -> ImplConvertImage_MT.convert((InterleavedS32)output, (InterleavedU8)input, offset, y);
            case 22 -> ImplConvertImage_MT.convert((InterleavedU16)input, (InterleavedI16)output, offset, y);
            case 23 -> ImplConvertImage_MT.convert((InterleavedF64)output, (InterleavedU16)input, offset, y);
            case 24 -> ImplConvertImage_MT.convert((InterleavedS64)output, (InterleavedS8)input, offset, y);
            case 25 -> ImplConvertImage_MT.convert((InterleavedI8)output, (InterleavedS32)input, offset, y);
            case 26 -> ImplConvertImage_MT.convert((InterleavedS16)input, (InterleavedI16)output, offset, y);
            case 27 -> ImplConvertImage_MT.convert((InterleavedI8)output, (InterleavedS16)input, offset, y);
            case 28 -> ImplConvertImage_MT.convert((InterleavedI8)output, (InterleavedS64)input, offset, y);
            // Any id outside 0 to 28, negatives included, lands here and treats output as
            // InterleavedS64 and input as InterleavedU8.
            default -> ImplConvertImage_MT.convert((InterleavedS64)output, (InterleavedU8)input, offset, y);
        }
    }
}
